package com.cydevia.graphx.line;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;

/**
 * How one item of a line graph is drawn: its line colour (the RowInfo colour), the shape of its
 * data points (the RowInfo style) and their colour.
 */
public class LineGraphRowInfo extends RowInfo
{
	private static final long serialVersionUID = 1L;

	public Color dpShapeColor;

	public LineGraphRowInfo(String p_strName, Color p_LineColor, int p_nShape, Color p_DPShapeColor)
	{
		super(p_strName, p_LineColor, p_nShape);
		dpShapeColor = p_DPShapeColor;
	}

	public void setLineColor(Color p_Color)
	{
		color = p_Color;
	}

	public void setDPShapeColor(Color p_Color)
	{
		dpShapeColor = p_Color;
	}
}
