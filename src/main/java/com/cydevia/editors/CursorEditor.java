/*
 * Edits a java.awt.Cursor property by offering the names of fourteen predefined cursor types as
 * tags, converting between those names and Cursor objects by type, and writing a constructor call
 * as Java source. The constructor fills two static arrays shared by every instance: m_nValues with
 * a Cursor per type and m_strDisplay with each one's name at the same index. getAsText, setAsText
 * and getTags all rely on that index match.
 */
package com.cydevia.editors;

import java.awt.Cursor;
import java.beans.PropertyEditorSupport;

public class CursorEditor extends PropertyEditorSupport
{

    static final int m_strInit[] =
    {
        Cursor.CROSSHAIR_CURSOR, Cursor.DEFAULT_CURSOR, Cursor.E_RESIZE_CURSOR, Cursor.HAND_CURSOR,
        Cursor.MOVE_CURSOR, Cursor.N_RESIZE_CURSOR, Cursor.NE_RESIZE_CURSOR, Cursor.NW_RESIZE_CURSOR,
        Cursor.S_RESIZE_CURSOR, Cursor.SE_RESIZE_CURSOR, Cursor.SW_RESIZE_CURSOR, Cursor.TEXT_CURSOR,
        Cursor.W_RESIZE_CURSOR, Cursor.WAIT_CURSOR
    };
    /**
     * Filled in the constructor, not here, so the entries stay null until the first CursorEditor
     * is created; each later instance refills them.
     */
    static final String m_strDisplay[] = new String[m_strInit.length];
    static final Cursor m_nValues[] = new Cursor[m_strInit.length];
    /**
     * Text put before the generated constructor call; empty unless a subclass or package code
     * changes it.
     */
    protected String strJavaInitializationStringPrefix = "";

    @Override
    public String getAsText()
    {
        String strDisplay[] = m_strDisplay;
        Cursor nValues[] = m_nValues;
        Cursor cursor = (Cursor)getValue();
        if(cursor != null)
        {
            // Matching is by cursor type, so any Cursor of a listed type shows that type's name.
            for(int i = 0; i < nValues.length; i++)
                if(cursor.getType() == nValues[i].getType())
                    return strDisplay[i];

        }
        // A null or unlisted cursor shows entry 1, the DEFAULT_CURSOR name.
        return strDisplay[1];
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
        Cursor cursor = (Cursor)getValue();
        String s = "";
        if(cursor != null)
            s = "new java.awt.Cursor(" + cursor.getType() + ")";
        else
        {
            // A null value falls back to the default cursor's type, so a constructor call is
            // produced either way.
            cursor = Cursor.getDefaultCursor();
            s = "new java.awt.Cursor(" + cursor.getType() + ")";
        }
        return strJavaInitializationStringPrefix + s;
    }

    @Override
    public void setAsText(String s)
    {
        String strDisplay[] = m_strDisplay;
        Cursor nValues[] = m_nValues;
        // Matching ignores case. Text that matches no name leaves the value unchanged, and a null
        // s throws at toLowerCase.
        String strValue = s.toLowerCase();
        for(int i = 0; i < strDisplay.length; i++)
            if(strDisplay[i].toLowerCase().equals(strValue))
            {
                setValue(new Cursor(nValues[i].getType()));
                return;
            }

    }

    @Override
    public String[] getTags()
    {
        // Returns a copy, so callers cannot alter the shared static names.
        return m_strDisplay.clone();
    }
}
