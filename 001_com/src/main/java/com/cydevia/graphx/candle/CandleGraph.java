package com.cydevia.graphx.candle;

import com.cydevia.graphx.bar.BarGraph;

import java.util.Vector;

/**
 * A stock graph: subtypes 52 candle stick, 53 high-low-open-close. Each series draws one candle
 * from its first four items, taken as open, high, low and close.
 */
public class CandleGraph extends BarGraph
{
	private static final long serialVersionUID = 1L;

	public GraphCandleDetail m_GraphCandleDetail = new GraphCandleDetail();

	public GraphCandleDetail getCandleProperties()
	{
		return m_GraphCandleDetail;
	}

	protected Vector getColors()
	{
		return m_GraphCandleDetail.getBarColors();
	}

	protected String getTooltipText()
	{
		return m_GraphCandleDetail.getTooltipText();
	}
}
