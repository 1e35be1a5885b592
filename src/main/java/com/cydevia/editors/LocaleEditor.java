/*
 * Edits a java.util.Locale property and offers every locale the runtime reports as available. The
 * static arrays share one index: m_nValues holds the locales and m_strDisplay holds their display
 * names. getAsText and setAsText convert between a locale and its name by finding the matching
 * index, getTags lists the names, and getJavaInitializationString writes the value as a Java
 * source expression.
 */
package com.cydevia.editors;

import java.beans.PropertyEditorSupport;
import java.util.Locale;

public class LocaleEditor extends PropertyEditorSupport
{
	static final Locale m_Locale[] = Locale.getAvailableLocales();

    /**
     * mapping between the display value and the return value
     */
    static final Locale m_nValues[] = m_Locale;
    static final String m_strInit[] = new String[m_Locale.length];
    static final String m_strDisplay[] = new String[m_Locale.length];

    protected String strJavaInitializationStringPrefix = "";

	public String getAsText()
    {
        String strDisplay[] = m_strDisplay;
        Locale nValues[] = m_nValues;

        Locale nValue = (Locale) getValue();

        if (nValue == null)
        {
          // A null value shows as the first entry, the same as a locale that is not in the list.
          return m_strDisplay[0];
        }

        for (int i = 0; i < nValues.length; ++i)
			{
          if (nValue.equals(nValues[i]))
			  return strDisplay[i];
        }
		return strDisplay[0];
    }

	/**
	 * Refills the shared static name arrays from each locale's display name in the current display
	 * locale, so the most recent construction decides the names that all instances see.
	 */
	public LocaleEditor()
	{
		int i;
		for (i=0;i<m_Locale.length;i++)
			m_strInit[i]=m_Locale[i].getDisplayName().toUpperCase();
		for (i=0;i<m_Locale.length;i++)
			m_strDisplay[i]=m_Locale[i].getDisplayName();
	}

    public String getJavaInitializationString()
    {
        Locale nValues[] = m_nValues;
        String strInits[] = m_strDisplay;

        Locale nValue = (Locale) getValue();
		String strJustString;
        if(null != nValue)
        {
			// The variant is emitted only when non-empty, e.g. language "en", country "US" gives
			// new java.util.Locale("en","US"). A script, which no constructor takes, is kept by
			// writing the language tag, e.g. java.util.Locale.forLanguageTag("sr-Latn-RS").
			if(nValue.getScript().length() != 0)
			{
				strJustString="java.util.Locale.forLanguageTag(\""+nValue.toLanguageTag()+"\")";
			}
			else if(nValue.getVariant().length() != 0)
			{
				strJustString="new java.util.Locale(\""+nValue.getLanguage()+"\",\""+nValue.getCountry()+"\",\""+nValue.getVariant()+"\")";
			}
			else
			{
				strJustString="new java.util.Locale(\""+nValue.getLanguage()+"\",\""+nValue.getCountry()+"\")";
			}

        }
        else
        {
			// With no value set, the expression describes the JVM default locale as it is when
			// this method is called.
			nValue=Locale.getDefault();
			if(nValue.getVariant().length() != 0)
			{
				strJustString="new java.util.Locale(\""+nValue.getLanguage()+"\",\""+nValue.getCountry()+"\",\""+nValue.getVariant()+"\")";
			}
			else
			{
				strJustString="new java.util.Locale(\""+nValue.getLanguage()+"\",\""+nValue.getCountry()+"\")";
			}
        }

        return strJavaInitializationStringPrefix + strJustString;
    }

	public void setAsText(String strValues)
	{
        String strDisplay[] = m_strDisplay;
        Locale nValues[] = m_nValues;

        // Matching ignores case, so "english" selects the locale displayed as "English". If two
        // locales share a display name the first one wins, and text that matches no name leaves
        // the value unchanged.
        String strValue = strValues.toLowerCase();

        for(int i = 0; i < strDisplay.length; ++i)
        {
            if(strDisplay[i].toLowerCase().equals(strValue))
            {
				setValue(nValues[i]);
				return;
            }
        }
	}

	public String[] getTags()
	{
		// Returns a copy, so changes made to the result do not reach the shared display array.
		return m_strDisplay.clone();
	}
}
