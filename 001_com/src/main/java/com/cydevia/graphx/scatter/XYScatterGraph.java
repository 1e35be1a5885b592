package com.cydevia.graphx.scatter;

import com.cydevia.graphx.line.LineGraph;

/**
 * An XY scatter graph: subtypes 18 line, 19 point, 39 and 40 stacked, 41 and 42 percentage. The
 * X axis is numerical: each series stands at its name as a number.
 */
public class XYScatterGraph extends LineGraph
{
	private static final long serialVersionUID = 1L;

	protected boolean isNumericXAxis()
	{
		return true;
	}
}
