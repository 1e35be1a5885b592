package com.cydevia.graphx.surface;

import static com.cydevia.graphx.GraphExTest.*;
import static com.cydevia.graphx.GraphPanelTest.find;
import static org.junit.Assert.*;

import com.cydevia.graphx.GraphEx;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class AreaGraphTest
{
	private static final String[] DATA = { "A,s1,10", "B,s1,30", "A,s2,20", "B,s2,60" };

	/**
	 * The height of an item's colour in the image's column.
	 */
	private static int height(BufferedImage img, Color c, int x)
	{
		return find(img, c, new Rectangle(x, 0, 1, img.getHeight())).height;
	}

	@Test
	public void stackedAreasPileUpAndPercentagesFillTheScale()
	{
		BufferedImage img = paint(graph(10, DATA));
		Rectangle a = find(img, ITEM0);
		int left = a.x + 3, right = a.x + a.width - 4;
		// B stands on A, each as high as its value; the second series is twice the first.
		assertEquals(find(img, ITEM0, new Rectangle(left, 0, 1, 300)).y, find(img, ITEM1, new Rectangle(left, 0, 1, 300)).y
				+ find(img, ITEM1, new Rectangle(left, 0, 1, 300)).height, 3);
		assertEquals(3 * height(img, ITEM0, left), height(img, ITEM1, left), 6);
		assertEquals(2 * height(img, ITEM0, left), height(img, ITEM0, right), 6);
		assertEquals(2 * height(img, ITEM1, left), height(img, ITEM1, right), 6);

		img = paint(graph(33, DATA));
		a = find(img, ITEM0);
		left = a.x + 3;
		right = a.x + a.width - 4;
		// Both series are 25% A and 75% B.
		assertEquals(height(img, ITEM0, left), height(img, ITEM0, right), 2);
		assertEquals(height(img, ITEM1, left), height(img, ITEM1, right), 2);
		assertEquals(3 * height(img, ITEM0, left), height(img, ITEM1, left), 6);
	}

	@Test
	public void depthAreasStandInRowsBehindEachOther()
	{
		GraphEx ex = graph(9, DATA);
		ex.getGraph().setGraph3DEffect(false);
		BufferedImage img = paint(ex);
		Rectangle a = find(img, ITEM0), b = find(img, ITEM1);
		// B's row is behind A's, so it shows above and to the right of it, though the 3D effect is off.
		assertTrue(b.y < a.y && b.x + b.width > a.x + a.width + 10);
	}
}
