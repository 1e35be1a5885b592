package com.cydevia.graphx.line;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;

/**
 * How one item of a line graph is drawn: its line colour (the RowInfo colour), the shape of its
 * data points (the RowInfo style: 0 circle, 1 square, 2 diamond, 3 triangle, 4 cross, -1 none)
 * and their colour, and the width and style of its line (0 solid, 1 dashed, 2 dotted).
 */
public class LineGraphRowInfo extends RowInfo
{
	private static final long serialVersionUID = 1L;

	public Color dpShapeColor;

	public int lineWidth = 2;

	public int lineStyle = 0;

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
