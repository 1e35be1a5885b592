/*
 * Checks bubble graphs by painting them and measuring the spots of the first item's colour with
 * the LineGraphTest helpers, which give each bubble's centre and pixel count.
 */
package com.cydevia.graphx.bubble;

import static com.cydevia.graphx.line.LineGraphTest.*;
import static org.junit.Assert.*;

import com.cydevia.graphx.GraphPanel;

import java.util.List;

import org.junit.Test;

public class BubbleGraphTest
{
	/**
	 * Bubbles are made opaque and drawn without a centre mark, so each bubble's pixels match
	 * colour A.
	 */
	private static List<double[]> bubbles(GraphPanel g)
	{
		GraphBubbleDetail d = ((BubbleGraph) g).getBubbleProperties();
		d.setTransperancyInPercent(0);
		d.setCenterVisible(false);
		return spots(paint(g), A);
	}

	@Test
	public void bubbleAreasFollowTheSizeColumnElseTheValues()
	{
		// Both A bubbles have value 10 and so the same height. Their sizes are 1 and 4, so the
		// second bubble has about four times the area.
		List<double[]> a = bubbles(graph(20, data("Item,X,Value,Size", "A,1,10,1", "A,2,10,4", "B,1,30,2")));
		assertEquals(a.get(0)[1], a.get(1)[1], 0.5);
		assertEquals(4, a.get(1)[2] / a.get(0)[2], 0.3);
		a = bubbles(graph(20, data("Item,X,Value", "A,1,10", "A,2,40")));
		assertTrue(a.get(1)[1] < a.get(0)[1]);
		assertEquals(4, a.get(1)[2] / a.get(0)[2], 0.3);
	}
}
