package com.cydevia.graphx.doughnut;

import com.cydevia.graphx.GraphPanel;

import java.util.Vector;

/**
 * A doughnut graph (subtype 54): one ring per series, a slice per item.
 */
public class DoughnutGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphDonutDetail m_GraphDonutDetail = new GraphDonutDetail();

	public GraphDonutDetail getDonutProperties()
	{
		return m_GraphDonutDetail;
	}

	protected Vector getColors()
	{
		return m_GraphDonutDetail.getDonutColors();
	}

	protected String getTooltipText()
	{
		return m_GraphDonutDetail.getTooltipText();
	}
}
