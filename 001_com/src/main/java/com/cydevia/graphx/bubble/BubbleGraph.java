package com.cydevia.graphx.bubble;

import com.cydevia.graphx.scatter.XYScatterGraph;

import java.util.Vector;

/**
 * A bubble graph (subtype 20): each value is a bubble at its series' X and its value's Y, sized by
 * the size column.
 */
public class BubbleGraph extends XYScatterGraph
{
	private static final long serialVersionUID = 1L;

	public GraphBubbleDetail m_GraphBubbleDetail = new GraphBubbleDetail();

	public GraphBubbleDetail getBubbleProperties()
	{
		return m_GraphBubbleDetail;
	}

	protected Vector getColors()
	{
		return m_GraphBubbleDetail.getBubbleColors();
	}

	protected String getTooltipText()
	{
		return m_GraphBubbleDetail.getTooltipText();
	}
}
