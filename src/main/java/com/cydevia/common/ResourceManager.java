package com.cydevia.common;

import java.awt.Component;
import java.awt.Image;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;

/**
 * Reads the texts and images of the program from the class path. Bundles are asked for by
 * number or by resource path; images are looked up beside the caller's class first and then
 * from the class path root.
 */
public class ResourceManager
{
	/**
	 * Bundle numbers and the resource path each one is read from: 2 application texts, 4 and 12
	 * the value format dialog, 16 characters used in text layout, 19 graph texts.
	 */
	private static final String[][] BUNDLES = {
		{ "2", "com/cydevia/common/application" },
		{ "4", "com/cydevia/graphx/format" },
		{ "12", "com/cydevia/graphx/format" },
		{ "16", "com/cydevia/common/characters" },
		{ "19", "com/cydevia/graphx/graphx" }
	};

	public static ResourceBundle getBundle(String p_strName)
	{
		return ResourceBundle.getBundle(p_strName.replace('/', '.'));
	}

	public static ResourceBundle getBundle(int p_nBundle)
	{
		for (int i = 0; i < BUNDLES.length; i++)
		{
			if (BUNDLES[i][0].equals(String.valueOf(p_nBundle)))
				return getBundle(BUNDLES[i][1]);
		}
		throw new MissingResourceException("No bundle " + p_nBundle, ResourceManager.class.getName(), "");
	}

	/**
	 * A key the bundle does not hold gives null.
	 */
	public static String getString(int p_nBundle, String p_strKey)
	{
		try
		{
			return getBundle(p_nBundle).getString(p_strKey);
		}
		catch (MissingResourceException e)
		{
			return null;
		}
	}

	public static Image getImage(Component p_Component, String p_strFileName)
	{
		return getImage(p_Component, "", p_strFileName);
	}

	/**
	 * Null when the image is found in neither place.
	 */
	public static Image getImage(Component p_Component, String p_strDirectory, String p_strFileName)
	{
		ImageIcon icon = getImageIcon(p_Component, (p_strDirectory == null ? "" : p_strDirectory) + p_strFileName);
		return icon == null ? null : icon.getImage();
	}

	/**
	 * Null when the image is found in neither place or cannot be read.
	 */
	public static ImageIcon getImageIcon(Component p_Component, String p_strFileName)
	{
		if (p_strFileName == null || p_strFileName.length() == 0)
			return null;
		URL url = null;
		if (p_Component != null)
			url = p_Component.getClass().getResource(p_strFileName);
		if (url == null)
			url = ResourceManager.class.getClassLoader().getResource(p_strFileName);
		ImageIcon icon = url == null ? null : new ImageIcon(url);
		return icon == null || icon.getIconWidth() <= 0 ? null : icon;
	}
}
