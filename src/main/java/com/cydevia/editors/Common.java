package com.cydevia.editors;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import com.cydevia.common.ResourceManager;

/**
 * The texts of the property editors.
 */
public class Common
{
	public static final ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle("com/cydevia/editors/editors");

	/**
	 * The text for a key, or the key itself when the bundle has none.
	 */
	public static String getLocalizedString(String p_strKey)
	{
		try
		{
			return RESOURCE_BUNDLE.getString(p_strKey);
		}
		catch (MissingResourceException e)
		{
			return p_strKey;
		}
	}
}
