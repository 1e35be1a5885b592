package com.cydevia.graphx.pie;

import com.cydevia.graphx.GraphPanel;

import java.util.Vector;

/**
 * A pie graph (subtypes 6 and 13): one pie per series, a slice per item.
 */
public class PieGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphPieDetail m_GraphPieDetail = new GraphPieDetail();

	public GraphPieDetail getPieProperties()
	{
		return m_GraphPieDetail;
	}

	protected Vector getColors()
	{
		return m_GraphPieDetail.getPieColors();
	}

	protected String getTooltipText()
	{
		return m_GraphPieDetail.getTooltipText();
	}
}
