package com.cydevia.graphx.pie;

import static com.cydevia.graphx.GraphExTest.*;
import static com.cydevia.graphx.GraphPanelTest.find;
import static org.junit.Assert.*;

import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PieGraphTest
{
	@Test
	public void eachSeriesIsAPieWhoseSlicesFollowTheShares()
	{
		GraphEx ex = graph(6, "A,s1,1", "B,s1,3", "A,s2,1", "B,s2,1");
		((PieGraph) ex.getGraph()).getPieProperties().setPieDepth(0);
		BufferedImage img = paint(ex);
		// Two pies side by side: A is a quarter of the first and half of the second, clockwise
		// from the right.
		for (int s = 0; s < 2; s++)
		{
			Rectangle half = new Rectangle(s * 200, 0, 200, 300), pie = find(img, ITEM0, half).union(find(img, ITEM1, half));
			double cx = pie.getCenterX(), cy = pie.getCenterY(), r = 0.6 * pie.width / 2;
			int a = 0;
			for (int deg = 0; deg < 360; deg++)
				a += img.getRGB((int) (cx + r * Math.cos(Math.toRadians(deg))), (int) (cy + r * Math.sin(Math.toRadians(deg)))) == ITEM0.getRGB() ? 1 : 0;
			assertEquals(s == 0 ? 90 : 180, a, 4);
			assertEquals(ITEM0.getRGB(), img.getRGB((int) (cx + r * 0.7), (int) (cy + r * 0.7)));
		}

		// A click on a slice drills down to its item and series.
		GraphPanel g = ex.getGraph();
		Rectangle b = find(img, ITEM1, new Rectangle(0, 0, 200, 300));
		g.addActionListener(e -> assertEquals(GraphPanel.CMD_DRILLDOWN, e.getActionCommand()));
		g.mouseClicked(new MouseEvent(g, MouseEvent.MOUSE_CLICKED, 0, 0, b.x + 5 - g.getX(), (int) b.getCenterY() - g.getY(), 1, false));
		assertEquals("B", g.getDrillDownItem());
		assertEquals("s1", g.getDrillDownSeries());
	}

	@Test
	public void aDeepPieStandsOnItsWall()
	{
		GraphEx ex = graph(13, "A,s1,1", "B,s1,1");
		BufferedImage img = paint(ex);
		Rectangle a = find(img, ITEM0), top = a.union(find(img, ITEM1));
		// The top is seen at a slant, half as high as wide; A, the front half, has its wall below.
		assertEquals(top.width, 2 * top.height, 4);
		assertTrue(a.y > top.y);
		assertEquals(ITEM0.darker().getRGB(), img.getRGB((int) a.getCenterX(), a.y + a.height + 10));
	}
}
