package com.cydevia.editors;

import java.awt.Cursor;
import java.beans.PropertyEditorSupport;

public class CursorEditor extends PropertyEditorSupport
{

    /**
     * Type codes passed to new Cursor(int). Each must be a valid cursor type, or the constructor
     * throws IllegalArgumentException. Their order fixes the order of getTags.
     */
    static final int m_strInit[] =
    {
        1, 0, 11, 12, 13, 8, 7, 6, 9, 5,
        4, 2, 10, 3
    };
    /**
     * Shared by all instances but filled by the constructor, so they hold nulls until the first
     * instance is built.
     */
    static final String m_strDisplay[] = new String[m_strInit.length];
    static final Cursor m_nValues[] = new Cursor[m_strInit.length];
    protected String strJavaInitializationStringPrefix = "";

    @Override
    public String getAsText()
    {
        String as[] = m_strDisplay;
        Cursor acursor[] = m_nValues;
        Cursor cursor = (Cursor)getValue();
        if(cursor != null)
        {
            for(int i = 0; i < acursor.length; i++)
                if(cursor.getType() == acursor[i].getType())
                    return as[i];

        }
        // A null or unmatched cursor falls back to the second entry.
        return as[1];
    }

    public CursorEditor()
    {
        for(int i = 0; i < m_strInit.length; i++)
            m_nValues[i] = new Cursor(m_strInit[i]);

        for(int j = 0; j < m_nValues.length; j++)
            m_strDisplay[j] = m_nValues[j].getName();

    }

    @Override
    public String getJavaInitializationString()
    {
        Cursor acursor[] = m_nValues;
        String as[] = m_strDisplay;
        Cursor cursor = (Cursor)getValue();
        String s = "";
        if(cursor != null)
            s = "new java.awt.Cursor(" + cursor.getType() + ")";
        else
        {
            cursor = Cursor.getDefaultCursor();
            s = "new java.awt.Cursor(" + cursor.getType() + ")";
        }
        return strJavaInitializationStringPrefix + s;
    }

    @Override
    public void setAsText(String s)
    {
        String as[] = m_strDisplay;
        Cursor acursor[] = m_nValues;
        // Matching ignores case. An unknown name leaves the value unchanged.
        String s1 = s.toLowerCase();
        for(int i = 0; i < as.length; i++)
            if(as[i].toLowerCase().equals(s1))
            {
                setValue(new Cursor(acursor[i].getType()));
                return;
            }

    }

    @Override
    public String[] getTags()
    {
        // Returns a copy, so callers cannot alter the shared array.
        return (String[])m_strDisplay.clone();
    }
}
