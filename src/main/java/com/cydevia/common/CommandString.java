package com.cydevia.common;

/**
*  CommandString: holds a display name, a command name and an
*    optional image file name.
*
**/
public class CommandString
{
    /**
    *  CommandString: constructs a Command string object 
    * 
    */
    public CommandString( String a_strDisplayName, String a_strCommandName, String a_strImageFile )
    {
        // The first argument becomes the display name returned by toString and the second the
        // command name; the image file may be null.
        m_strDisplayName = a_strDisplayName;
        m_strCommandName = a_strCommandName;
	m_strImageFile = a_strImageFile;
    }

    public CommandString( String a_strDisplayName, String a_strCommandName )
    {
	this( a_strDisplayName, a_strCommandName, null );
    }

    /**
    *  toString: returns the display name
    *  @return the display name
    */
    public String toString()
    {
        return( m_strDisplayName );
    }

    /**
     * Equal only when display name, command name and image file all match; a null field matches
     * only null in the other object.
     */
    public boolean equals(Object obj) {
        if( obj instanceof CommandString ) {
            CommandString t = (CommandString) obj;
            boolean ret = 
                (m_strDisplayName == null  ? t.m_strDisplayName == null : (t.m_strDisplayName != null && m_strDisplayName.equals(t.m_strDisplayName))) &&
                (m_strCommandName == null  ? t.m_strCommandName == null : (t.m_strCommandName != null && m_strCommandName.equals(t.m_strCommandName))) &&
                (m_strImageFile == null  ? t.m_strImageFile == null : (t.m_strImageFile != null && m_strImageFile.equals(t.m_strImageFile))) ;

            if( !ret ) return false;
            else return true;
        } else {
            return false;
        }
    }

    /**
    *  m_strDisplayName: name of the menu item (for GUI purposes)
    */
    public String m_strDisplayName = null;

    /**
    *  m_strCommandName: name of the command to invoke
    */
    public String m_strCommandName = null;

    /**
    *  m_strImageFile: name of the image file to use
    */
    public String m_strImageFile = null;

}
