package com.cydevia.graphx.bar;

import com.cydevia.graphx.GraphPanel;

import java.util.Vector;

/**
 * A bar graph: subtypes 1 vertical, 2 horizontal, 11 and 12 stacked, 24 and 25 percentage.
 */
public class BarGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphBarDetail m_GraphBarDetail = new GraphBarDetail();

	public GraphBarDetail getBarProperties()
	{
		return m_GraphBarDetail;
	}

	protected Vector getColors()
	{
		return m_GraphBarDetail.getBarColors();
	}

	protected String getTooltipText()
	{
		return m_GraphBarDetail.getTooltipText();
	}
}
