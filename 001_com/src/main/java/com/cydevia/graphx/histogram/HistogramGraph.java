package com.cydevia.graphx.histogram;

import com.cydevia.graphx.bar.BarGraph;

/**
 * A histogram (subtype 17): bars that touch each other.
 */
public class HistogramGraph extends BarGraph
{
	private static final long serialVersionUID = 1L;
}
