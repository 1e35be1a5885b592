package com.cydevia.graphx.surface;

import com.cydevia.graphx.GraphPanel;

import java.util.Vector;

/**
 * An area graph: subtypes 9 depth, 10 stacked, 33 percentage.
 */
public class AreaGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphAreaDetail m_GraphAreaDetail = new GraphAreaDetail();

	public GraphAreaDetail getAreaProperties()
	{
		return m_GraphAreaDetail;
	}

	protected Vector getColors()
	{
		return m_GraphAreaDetail.getAreaColors();
	}

	protected String getTooltipText()
	{
		return m_GraphAreaDetail.getTooltipText();
	}
}
