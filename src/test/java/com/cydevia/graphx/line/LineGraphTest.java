/*
 * Holds the pixel helpers that the bubble, combined and scatter tests import, together with this
 * class's own line graph tests. data builds rows, graph makes a populated panel through GraphEx,
 * and paint draws it into a 600×400 image. spots and near then read colour positions back from
 * that image. Image y grows downward, so a smaller y means a larger value.
 */
package com.cydevia.graphx.line;

import static org.junit.Assert.*;

import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class LineGraphTest
{
	/** The colours GraphEx themes the first three items with. */
	public static final Color A = new Color(204, 204, 0), B = new Color(102, 153, 0), C = new Color(255, 153, 0);

	/**
	 * Item A takes 10, 40 and 20 over series 1 to 3, while item B stays at 30.
	 */
	static final Vector DATA = data("Item,Series,Value", "A,1,10", "A,2,40", "A,3,20", "B,1,30", "B,2,30", "B,3,30");

	/** Rows of comma-separated cells, the first one the header. */
	public static Vector data(String... p_strRows)
	{
		Vector v = new Vector();
		for (String row : p_strRows)
		{
			Vector r = new Vector();
			// String.split drops trailing empty cells, so a row ending in a comma gives one cell
			// fewer.
			for (String cell : row.split(","))
				r.addElement(cell);
			v.addElement(r);
		}
		return v;
	}

	/** A graph of the subtype made and populated by GraphEx, without title, legend or 3D. */
	public static GraphPanel graph(int p_nSubType, Vector p_vData)
	{
		GraphEx ex = new GraphEx();
		ex.setGraphSubType(p_nSubType);
		GraphPanel g = ex.getGraph();
		g.setGraph3DEffect(false);
		g.getTitleProperties().setGraphTitleVisible(false);
		g.getZAxisProperties().setZAxisVisible(false);
		// The size matches the 600×400 image that paint draws into.
		g.setSize(600, 400);
		ex.setGraphData(p_vData);
		ex.populateGraph();
		if (g instanceof LineGraph)
			((LineGraph) g).getLineProperties().setTransperancyInPercent(0);
		return g;
	}

	public static BufferedImage paint(GraphPanel p_Graph)
	{
		BufferedImage img = new BufferedImage(600, 400, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		p_Graph.paint(g);
		g.dispose();
		return img;
	}

	public static boolean matches(BufferedImage img, int x, int y, Color c)
	{
		Color p = new Color(img.getRGB(x, y));
		// The sum of the channel differences must stay under 40. The half-transparent
		// (229,229,127) against A (204,204,0) gives 25+25+127=177, so it does not match.
		return Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen()) + Math.abs(p.getBlue() - c.getBlue()) < 40;
	}

	/** True when the colour is within two pixels above or below (x, y). */
	static boolean near(BufferedImage img, double x, double y, Color c)
	{
		for (int d = -2; d <= 2; d++)
			if (matches(img, (int) Math.round(x), (int) Math.round(y) + d, c))
				return true;
		return false;
	}

	/** The spots of a colour from left to right: {centre x, centre y, pixels, top y}. */
	public static List<double[]> spots(BufferedImage img, Color c)
	{
		// Columns are scanned left to right. Each column that holds the colour joins the current
		// spot, and a column without it ends that spot. Shapes whose columns touch therefore merge
		// into one spot. For example, pixels (10,5), (10,6) and (11,6) give sums 31 and 17 over 3
		// pixels, so the centre is (10.33, 5.67).
		List<double[]> list = new ArrayList<double[]>();
		double[] spot = null;
		for (int x = 0; x < img.getWidth(); x++)
		{
			double sx = 0, sy = 0, n = 0, top = img.getHeight();
			for (int y = 0; y < img.getHeight(); y++)
				if (matches(img, x, y, c))
				{
					sx += x;
					sy += y;
					n++;
					top = Math.min(top, y);
				}
			if (n == 0)
				spot = null;
			else if (spot == null)
				list.add(spot = new double[] { sx, sy, n, top });
			else
			{
				spot[0] += sx;
				spot[1] += sy;
				spot[2] += n;
				spot[3] = Math.min(spot[3], top);
			}
		}
		// Only now are the coordinate sums turned into means. The pixel count in s[2] is kept.
		for (double[] s : list)
		{
			s[0] /= s[2];
			s[1] /= s[2];
		}
		return list;
	}

	@Test
	public void pointsStandAtTheirValuesAndAtTheLinePosition()
	{
		GraphPanel g = graph(4, DATA);
		List<double[]> a = spots(paint(g), A), b = spots(paint(g), B);
		assertEquals(3, a.size());
		// From left to right the points are series 1 to 3. Value 40 stands highest and 10 lowest.
		// Pixels per unit are the same between 10 and 40 as between 10 and 20.
		assertTrue(a.get(1)[1] < a.get(2)[1] && a.get(2)[1] < a.get(0)[1]);
		assertEquals("linear", (a.get(0)[1] - a.get(1)[1]) / 30, (a.get(0)[1] - a.get(2)[1]) / 10, 0.1);
		// B at series 3 (value 30) is 20 units above A at series 1 (value 10).
		assertEquals(a.get(0)[1], b.get(2)[1] + (a.get(0)[1] - a.get(1)[1]) * 20 / 30, 1);
		((LineGraph) g).getLineProperties().setLinePosition(2);
		// step is the distance between series. Line position 2 moves each point half a step to the
		// right.
		double step = a.get(1)[0] - a.get(0)[0];
		assertEquals("at the end of its series", a.get(1)[0] + step / 2, spots(paint(g), A).get(1)[0], 1);
	}

	@Test
	public void stackedItemsStandOnTheOnesBeforeAndPercentagesReachTheTop()
	{
		List<double[]> a = spots(paint(graph(23, DATA)), A), b = spots(paint(graph(23, DATA)), B);
		assertEquals("B at series 1 stands at 10 + 30, A at series 2 at 40", a.get(1)[1], b.get(0)[1], 1);
		assertTrue("B stays above A", b.get(1)[1] < a.get(1)[1]);
		BufferedImage img = paint(graph(28, DATA));
		a = spots(img, A);
		b = spots(img, B);
		// In percentages, B is the top item of every series, so it stays at 100%.
		assertEquals(b.get(0)[1], b.get(1)[1], 0.5);
		assertEquals(b.get(0)[1], b.get(2)[1], 0.5);
		// A is 10 of 40 in series 1 and 40 of 70 in series 2. Their distances below the top are
		// compared.
		assertEquals("A is 25% then 4/7 of 100%", (100 - 25) / (100 - 400 / 7.0), (b.get(0)[1] - a.get(0)[1]) / (b.get(0)[1] - a.get(1)[1]), 0.05);
	}

	@Test
	public void linesJoinThePointsAndStripsStepAtTheBorders()
	{
		List<double[]> a = spots(paint(graph(4, DATA)), A);
		// x is a quarter of the way from series 1 to series 2. slope is where a straight join
		// crosses it, and flat keeps the level of the first point.
		double x = a.get(0)[0] + (a.get(1)[0] - a.get(0)[0]) / 4;
		double flat = a.get(0)[1], slope = a.get(0)[1] + (a.get(1)[1] - a.get(0)[1]) / 4;
		BufferedImage line = paint(graph(3, DATA)), strip = paint(graph(5, DATA));
		assertTrue(near(line, x, slope, A) && !near(line, x, flat, A));
		assertTrue(near(strip, x, flat, A) && !near(strip, x, slope, A));
	}

	private static int pixels(BufferedImage img, Color c)
	{
		int n = 0;
		for (double[] s : spots(img, c))
			n += s[2];
		return n;
	}

	@Test
	public void shadowDepthAndTransparencyAreDrawn()
	{
		GraphPanel g = graph(3, DATA);
		GraphLineDetail d = ((LineGraph) g).getLineProperties();
		d.setLineShadowVisible(true);
		d.setLineShadowColor(Color.magenta);
		// The shadow is checked through its own colour, magenta, which no item uses.
		assertTrue(pixels(paint(g), Color.magenta) > 100);
		int flat = pixels(paint(g), A);
		g.setGraph3DEffect(true);
		assertTrue("the ribbons", pixels(paint(g), A) > 2 * flat);
		g = graph(4, DATA);
		((LineGraph) g).getLineProperties().setTransperancyInPercent(50);
		BufferedImage img = paint(g);
		// At 50% over a white background, A blends to about (229,229,127). No pixel keeps pure A.
		assertEquals(0, pixels(img, A));
		assertTrue(pixels(img, new Color(229, 229, 127)) > 100);
	}

	@Test
	public void aPointsTooltipTellsItsItemAndOwnValue()
	{
		GraphPanel g = graph(23, DATA);
		g.setTooltipVisible(true);
		((LineGraph) g).getLineProperties().setLineTooltipText("_%ITEM_NAME=_%DATA_VALUE at _%SERIES_NAME");
		// In this stacked subtype, B's second point stands at 40+30. The tooltip must still give
		// B's own value, 30.
		double[] p = spots(paint(g), B).get(1);
		g.mouseMoved(new MouseEvent(g, MouseEvent.MOUSE_MOVED, 0, 0, (int) p[0], (int) p[1], 0, false));
		assertEquals("B=30 at 2", g.getToolTipText());
	}
}
