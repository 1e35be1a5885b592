package com.cydevia.editors;

import java.beans.PropertyEditorSupport;

/**
 * Editor of an int property that takes one of a few named values. A subclass gives three
 * index-aligned arrays: the values, their names in Java code (after
 * strJavaInitializationStringPrefix) and their texts shown as tags. A value missing from the
 * arrays is shown and written as its number.
 */
public abstract class IntegerEditor extends PropertyEditorSupport
{
	/**
	 * Put before the name of the value in getJavaInitializationString, e.g.
	 * "javax.swing.SwingConstants.".
	 */
	protected String strJavaInitializationStringPrefix = "";

	public abstract int[] getValueArray();

	public abstract String[] getInitArray();

	public abstract String[] getDisplayArray();

	/**
	 * The position of p_nValue in the value array, or -1 when it is not there. Throws when the
	 * three arrays differ in length, since the positions would then name different values.
	 */
	public int indexOf(int p_nValue) throws IntegerEditorInvalidArraysException
	{
		int[] nValues = getValueArray();
		if (nValues.length != getInitArray().length || nValues.length != getDisplayArray().length)
			throw new IntegerEditorInvalidArraysException();
		for (int i = 0; i < nValues.length; i++)
			if (nValues[i] == p_nValue)
				return i;
		return -1;
	}

	// position of the current value; the arrays' fault surfaces as an IllegalStateException
	private int currentIndex()
	{
		try
		{
			return indexOf(((Integer) getValue()).intValue());
		}
		catch (IntegerEditorInvalidArraysException e)
		{
			throw new IllegalStateException(e.toString());
		}
	}

	public String[] getTags()
	{
		return getDisplayArray();
	}

	public String getAsText()
	{
		int i = currentIndex();
		return i < 0 ? String.valueOf(getValue()) : getDisplayArray()[i];
	}

	/**
	 * Takes a tag, ignoring case; any other text is refused.
	 */
	public void setAsText(String p_strText) throws IllegalArgumentException
	{
		String[] strDisplay = getDisplayArray();
		for (int i = 0; i < strDisplay.length; i++)
			if (strDisplay[i].equalsIgnoreCase(p_strText))
			{
				setValue(Integer.valueOf(getValueArray()[i]));
				return;
			}
		throw new IllegalArgumentException(p_strText);
	}

	public String getJavaInitializationString()
	{
		int i = currentIndex();
		return i < 0 ? String.valueOf(getValue()) : strJavaInitializationStringPrefix + getInitArray()[i];
	}
}
