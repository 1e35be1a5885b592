package com.cydevia.graphx.histogram;

import com.cydevia.graphx.bar.BarGraph;

/**
 * A histogram (subtype 17): vertical bars that fill the whole room of their series, so that the
 * bars touch each other and those of the next series.
 */
public class HistogramGraph extends BarGraph
{
	private static final long serialVersionUID = 1L;

	/**
	 * A histogram has the one subtype 17, whatever code it is given: GraphEx hands a new histogram
	 * the bar graph's default 1.
	 */
	public void setGraphType(int p_nGraphType)
	{
		super.setGraphType(17);
	}

	protected double getBarWidth(double p_dRoom, int p_nColumns)
	{
		return p_dRoom / p_nColumns;
	}
}
