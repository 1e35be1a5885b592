/*
 * Paints radar graphs through the GraphExTest helpers. It then checks how far the first item's
 * colour reaches along each spoke and how stacked items widen.
 */
package com.cydevia.graphx.radar;

import static com.cydevia.graphx.GraphExTest.*;
import static com.cydevia.graphx.GraphPanelTest.find;
import static org.junit.Assert.*;

import com.cydevia.graphx.GraphEx;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class RadarGraphTest
{
	private static BufferedImage paintRadar(int p_nSubType, String... p_strRows)
	{
		GraphEx ex = graph(p_nSubType, p_strRows);
		((RadarGraph) ex.getGraph()).getRadarProperties().setRadarTransperancyInPercent(0);
		return paint(ex);
	}

	@Test
	public void largerValuesReachFartherAndStackedOnesPileUp()
	{
		// Spokes clockwise from the top: s1 up, s2 right, s3 down, s4 left.
		BufferedImage img = paintRadar(14, "A,s1,10", "A,s2,40", "A,s3,20", "A,s4,10");
		Rectangle a = find(img, ITEM0);
		// The radar's centre is taken as (200, 150). left is the length of the s4 spoke for value
		// 10. The right spoke (40) should be 4 times that, the top (10) equal to it, and the
		// bottom (20) double it.
		double cx = 200, cy = 150, left = cx - a.x;
		assertEquals(4 * left, a.x + a.width - cx, 6);
		assertEquals(left, cy - a.y, 3);
		assertEquals(2 * left, a.y + a.height - cy, 4);

		String[] twice = { "A,s1,10", "A,s2,10", "A,s3,10", "B,s1,10", "B,s2,10", "B,s3,10" };
		img = paintRadar(15, twice);
		// Stacked, B reaches 10+10 on each spoke, so its shape is twice as wide as A's.
		assertEquals(2 * find(img, ITEM0).width, find(img, ITEM1).width, 4);
		img = paintRadar(14, twice);
		// Unstacked, the equal shapes coincide, and no ITEM1 pixel is left.
		assertNull(find(img, ITEM1));
	}
}
