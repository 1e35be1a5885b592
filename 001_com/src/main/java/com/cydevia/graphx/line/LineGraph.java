package com.cydevia.graphx.line;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.util.Vector;

/**
 * A line graph: subtypes 3 line, 5 strip, 4 point, 21 to 23 stacked, 26 to 28 percentage.
 */
public class LineGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphLineDetail m_GraphLineDetail = new GraphLineDetail();

	public GraphLineDetail getLineProperties()
	{
		return m_GraphLineDetail;
	}

	protected Vector getColors()
	{
		return m_GraphLineDetail.getLineProperties();
	}

	public Vector getLineDetailProperties()
	{
		return m_GraphLineDetail.getLineProperties();
	}

	protected RowInfo createRowInfo(Color p_Color)
	{
		return new LineGraphRowInfo("", p_Color, 0, p_Color);
	}

	protected String getTooltipText()
	{
		return m_GraphLineDetail.getLineTooltipText();
	}
}
