package com.cydevia.graphx.radar;

import com.cydevia.graphx.GraphPanel;

import java.util.Vector;

/**
 * A radar graph: subtypes 14 radar, 15 stacked radar.
 */
public class RadarGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphRadarDetail m_GraphRadarDetail = new GraphRadarDetail();

	public GraphRadarDetail getRadarProperties()
	{
		return m_GraphRadarDetail;
	}

	protected Vector getColors()
	{
		return m_GraphRadarDetail.getRadarColors();
	}

	protected String getTooltipText()
	{
		return m_GraphRadarDetail.getTooltipText();
	}
}
