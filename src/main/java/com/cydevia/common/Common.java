package com.cydevia.common;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JApplet;

/**
 * Helpers shared by the program's classes.
 */
public class Common
{
	/**
	 * False on a machine without a display: messages are then logged instead of shown.
	 */
	public static boolean HAS_GUI = !GraphicsEnvironment.isHeadless();

	/**
	 * The folder the program was started from, ending with a separator.
	 */
	public static String getAppPath()
	{
		return System.getProperty("user.dir") + File.separator;
	}

	/**
	 * The text after the last dot of a file name, or null when there is none.
	 */
	public static String getFileExt(String p_strFileName)
	{
		int i = p_strFileName.lastIndexOf('.');
		if (i < 0 || i == p_strFileName.length() - 1)
			return null;
		return p_strFileName.substring(i + 1);
	}

	/**
	 * The frame that holds the component, or null.
	 */
	public static Frame GetFrame(Component p_Component)
	{
		Component c = p_Component;
		while (c != null && !(c instanceof Frame))
			c = c.getParent();
		return (Frame) c;
	}

	/**
	 * The applet that holds the component, or null.
	 */
	public static JApplet GetJApplet(Component p_Component)
	{
		Component c = p_Component;
		while (c != null && !(c instanceof JApplet))
			c = c.getParent();
		return (JApplet) c;
	}

	public static String[] tokenize(String p_strText, String p_strDelimiters)
	{
		if (p_strText == null)
			return new String[0];
		StringTokenizer st = new StringTokenizer(p_strText, p_strDelimiters);
		String[] tokens = new String[st.countTokens()];
		for (int i = 0; i < tokens.length; i++)
			tokens[i] = st.nextToken();
		return tokens;
	}
}
