package com.cydevia.graphx;

import java.awt.Color;
import java.io.Serializable;

/**
 * How one item (one legend entry) of a graph is drawn: its name, its colour and a drawing style
 * (the data point shape of a line; 0 elsewhere).
 */
public class RowInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public String name;

	public Color color;

	public int style;

	public RowInfo(String p_strName, Color p_Color, int p_nStyle)
	{
		name = p_strName;
		color = p_Color;
		style = p_nStyle;
	}
}
