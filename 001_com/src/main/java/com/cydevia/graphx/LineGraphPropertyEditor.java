package com.cydevia.graphx;

import java.util.Vector;

/**
 * Turns the line properties of a line graph into text and back.
 */
public class LineGraphPropertyEditor
{
	public static String VectorToString(Vector p_vLines)
	{
		return "";
	}

	public static void getLineProperty(String p_strText)
	{
	}
}
