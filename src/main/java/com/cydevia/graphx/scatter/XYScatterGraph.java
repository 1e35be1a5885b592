package com.cydevia.graphx.scatter;

import com.cydevia.graphx.line.LineGraph;

/**
 * An XY scatter graph: a line graph whose X axis is numerical, each series standing at its name
 * as a number (at its place 1, 2, ... where the name is not a number), between the X axis' lowest
 * and highest label values when they are set. Subtypes: 18 line (lines through the points in the
 * order of the series, with the data point shapes), 19 point (the shapes alone), 39 and 40 the same
 * stacked, 41 and 42 as percentages of each series' total.
 */
public class XYScatterGraph extends LineGraph
{
	private static final long serialVersionUID = 1L;

	protected boolean isNumericXAxis()
	{
		return true;
	}

	protected double getPointX(int p_nSeries)
	{
		return xToPixel(getSeriesX(p_nSeries));
	}

	/**
	 * The series' X range widened by a tenth on each side (not below 0 when it starts at 0 or
	 * above), so that no point stands on the plot's edge.
	 */
	protected double[] getXRange()
	{
		double[] r = super.getXRange();
		double pad = (r[1] - r[0]) / 10;
		return new double[] { r[0] >= 0 ? Math.max(0, r[0] - pad) : r[0] - pad, r[1] + pad };
	}
}
