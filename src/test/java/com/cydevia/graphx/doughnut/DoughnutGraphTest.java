package com.cydevia.graphx.doughnut;

import static com.cydevia.graphx.GraphExTest.*;
import static com.cydevia.graphx.GraphPanelTest.find;
import static org.junit.Assert.*;

import com.cydevia.graphx.GraphEx;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DoughnutGraphTest
{
	@Test
	public void ringsGoOutsideInAroundAnEmptyHole()
	{
		GraphEx ex = graph(54, "A,s1,1", "B,s1,1", "A,s2,1", "B,s2,3");
		GraphDonutDetail d = ((DoughnutGraph) ex.getGraph()).getDonutProperties();
		d.setDepth(0);
		d.setHoleSizeInPercent(50);
		BufferedImage img = paint(ex);
		Rectangle all = find(img, ITEM0).union(find(img, ITEM1));
		double cx = all.getCenterX(), cy = all.getCenterY(), r = all.width / 2.0;
		// The hole (below half the radius) is empty; the outer ring s1 is half A, the inner ring s2 a
		// quarter, both clockwise from the right.
		for (double f = 0; f < 0.45; f += 0.05)
			assertEquals(Color.white.getRGB(), img.getRGB((int) (cx - f * r), (int) cy - 1));
		int[] dx = { 1, -1 };
		for (int i = 0; i < 2; i++)
		{
			double c = dx[i] * Math.sqrt(0.5);
			assertEquals(ITEM0.getRGB(), img.getRGB((int) (cx + c * 0.87 * r), (int) (cy + 0.87 * r * Math.sqrt(0.5))));
			assertEquals((i == 0 ? ITEM0 : ITEM1).getRGB(), img.getRGB((int) (cx + c * 0.62 * r), (int) (cy + 0.62 * r * Math.sqrt(0.5))));
		}
	}
}
