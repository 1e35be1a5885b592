package com.cydevia.graphx.candle;

import com.cydevia.graphx.bar.GraphBarDetail;

/**
 * How the candles of a stock graph are drawn: as bars (a colour per item, border, width and gap,
 * gradient and tooltip text), with a transparency of their own.
 */
public class GraphCandleDetail extends GraphBarDetail
{
	private static final long serialVersionUID = 1L;

	protected int m_nCandleTransperancyInPercent = 0;

	public int getCandleTransperancyInPercent()
	{
		return m_nCandleTransperancyInPercent;
	}

	public void setCandleTransperancyInPercent(int p_nCandleTransperancyInPercent)
	{
		m_nCandleTransperancyInPercent = p_nCandleTransperancyInPercent;
	}
}
