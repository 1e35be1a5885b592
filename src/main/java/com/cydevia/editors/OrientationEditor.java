/*
 * Supplies IntegerEditor with Swing's horizontal and vertical orientation constants, the field
 * names used for generated source, and the labels shown to the user.
 */
package com.cydevia.editors;

public class OrientationEditor extends IntegerEditor
{
	/**
	 * The three arrays are parallel: index 0 pairs HORIZONTAL with "HORIZONTAL" and "Horizontal",
	 * so their orders must stay aligned.
	 */
	private static final int valueArray[] = { javax.swing.SwingConstants.HORIZONTAL, javax.swing.SwingConstants.VERTICAL };
	private static final String initStrings[] = { "HORIZONTAL", "VERTICAL" };
	private static final String displayStrings[] = { "Horizontal", "Vertical" };

	public OrientationEditor()
	{
		// The prefix becomes "javax.swing.SwingConstants.".
		strJavaInitializationStringPrefix = javax.swing.SwingConstants.class.getName()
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

	public String[] getDisplayArray()
	{
		return displayStrings;
	}
}
