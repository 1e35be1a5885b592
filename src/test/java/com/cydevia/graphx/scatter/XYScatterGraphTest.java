/*
 * Checks that scatter points are placed by the numbers in their X column and follow the x axis
 * limits the user sets.
 */
package com.cydevia.graphx.scatter;

import static com.cydevia.graphx.line.LineGraphTest.*;
import static org.junit.Assert.*;

import com.cydevia.graphx.GraphPanel;

import java.util.List;

import org.junit.Test;

public class XYScatterGraphTest
{
	@Test
	public void seriesStandAtTheirNumbersWithinTheXAxisLimits()
	{
		GraphPanel g = graph(19, data("Item,X,Value", "A,1,10", "A,2,10", "A,10,10"));
		List<double[]> a = spots(paint(g), A);
		double unit = a.get(1)[0] - a.get(0)[0];
		// The X values 1, 2 and 10 give gaps of 1 and 8 units.
		assertEquals(8 * unit, a.get(2)[0] - a.get(1)[0], 1);
		g.getXAxisProperties().setXAxisMinLabelValue(0);
		g.getXAxisProperties().setXAxisMaxLabelValue(20);
		a = spots(paint(g), A);
		// Widening the axis from 0 to 15 out to 0 to 20 shrinks the unit to 15/20 of its length.
		assertEquals("an axis from 0 to 20 instead of 0 to 15", 0.75 * unit, a.get(1)[0] - a.get(0)[0], 0.5);
	}
}
