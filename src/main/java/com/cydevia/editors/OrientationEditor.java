package com.cydevia.editors;

public class OrientationEditor extends IntegerEditor
{
	/**
	 * These three arrays stay index-aligned: entry i of each describes the same constant.
	 */
	private static final int valueArray[] = { javax.swing.SwingConstants.HORIZONTAL, javax.swing.SwingConstants.VERTICAL };
	private static final String initStrings[] = { "HORIZONTAL", "VERTICAL" };
	private static final String displayStrings[] = { "Horizontal", "Vertical" };

	public OrientationEditor()
	{
		// The prefix becomes "javax.swing.SwingConstants.". The Class is cached in a static field,
		// so it is looked up once.
		strJavaInitializationStringPrefix = (swingConstantsClass == null ? (swingConstantsClass = loadClass("javax.swing.SwingConstants"))
				: swingConstantsClass).getName()
				+ ".";
	}

	public int[] getValueArray()
	{
		return valueArray;
	}

	public String[] getInitArray()
	{
		return initStrings;
	}

	static Class loadClass(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch (ClassNotFoundException classnotfoundexception)
		{
			// The checked exception is rethrown as an Error.
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	public String[] getDisplayArray()
	{
		return displayStrings;
	}

	static Class swingConstantsClass;
}
