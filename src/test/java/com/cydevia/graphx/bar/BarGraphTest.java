package com.cydevia.graphx.bar;

import static com.cydevia.graphx.GraphPanelTest.COLORS;
import static com.cydevia.graphx.GraphPanelTest.find;
import static com.cydevia.graphx.GraphPanelTest.paint;
import static com.cydevia.graphx.GraphPanelTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphPanelTest;
import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.candle.CandleGraph;
import com.cydevia.graphx.histogram.HistogramGraph;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.Vector;

import org.junit.Test;

/**
 * What the bar, histogram and candle graphs draw, read back from the pixels of a painted image.
 */
public class BarGraphTest
{
	private static final String[][] PRICES = { { "Price", "Year", "Value" }, { "Open", "2019", "42" }, { "High", "2019", "55" },
		{ "Low", "2019", "38" }, { "Close", "2019", "50" }, { "Open", "2020", "50" }, { "High", "2020", "61" }, { "Low", "2020", "44" },
		{ "Close", "2020", "47" } };

	/**
	 * Gives a graph of the given subtype its data, without legend, 3D effect and bar border.
	 */
	private static BufferedImage paintBars(BarGraph g, int p_nType, String[][] p_Data)
	{
		g.setGraphType(p_nType);
		g.getZAxisProperties().setZAxisVisible(false);
		g.getBarProperties().setBarBorderVisible(false);
		g.getBarProperties().setBarWidth(-1);
		Vector colors = g instanceof CandleGraph ? ((CandleGraph) g).getCandleProperties().getBarColors() : g.getBarProperties().getBarColors();
		GraphPanelTest.setData(g, colors, p_Data);
		return paint(g, 500, 400);
	}

	/**
	 * The topmost bar pixel in a column of the image.
	 */
	private static int top(BufferedImage img, int x)
	{
		for (int y = 0; y < img.getHeight(); y++)
			for (int i = 0; i < COLORS.length; i++)
				if (img.getRGB(x, y) == COLORS[i].getRGB())
					return y;
		return -1;
	}

	/**
	 * Each subtype set through GraphEx, as the designer does, draws every item in its colour, and
	 * the histogram keeps its code 17.
	 */
	@Test
	public void testSubtypesThroughGraphEx()
	{
		int[] codes = { 1, 2, 11, 12, 24, 25, 29, 17, 52, 53 };
		for (int i = 0; i < codes.length; i++)
		{
			GraphEx ex = new GraphEx();
			ex.setGraphSubType(codes[i]);
			assertEquals(codes[i], ex.getGraphSubType());
			GraphPanel g = ex.getGraph();
			assertEquals(codes[i] == 17, g instanceof HistogramGraph);
			assertEquals(codes[i] >= 52, g instanceof CandleGraph);
			((BarGraph) g).getBarProperties().setBarTransperancyInPercent(0);
			g.setItemAxisLabel("Price");
			g.setSerialAxisLabel("Year");
			g.setNumericalAxisLabel("Value");
			ex.setGraphData(rows(PRICES));
			ex.populateGraph();
			ex.setSize(700, 450);
			BufferedImage img = new BufferedImage(700, 450, BufferedImage.TYPE_INT_RGB);
			ex.paintEx(img.createGraphics());
			Vector colors = g instanceof CandleGraph ? ((CandleGraph) g).getCandleProperties().getBarColors() : ((BarGraph) g).getBarProperties().getBarColors();
			for (int item = 0; item < 4; item++)
				assertNotNull(codes[i] + " item " + item, find(img, ((RowInfo) colors.elementAt(item)).color, new Rectangle(0, 0, 560, 450)));
		}
	}

	/**
	 * A larger value gives a longer bar from the zero line, a negative one runs the other way;
	 * vertical bars stand up and horizontal ones run sideways.
	 */
	@Test
	public void testVerticalAndHorizontalBars()
	{
		String[][] data = { { "Item", "Series", "Value" }, { "A", "S", "20" }, { "B", "S", "40" }, { "C", "S", "-10" } };
		BufferedImage img = paintBars(new BarGraph(), 1, data);
		Rectangle a = find(img, COLORS[0]), b = find(img, COLORS[1]), c = find(img, COLORS[2]);
		assertEquals(2 * a.height, b.height, 2);
		assertEquals(a.height / 2.0, c.height, 2);
		assertEquals(a.y + a.height, b.y + b.height, 1);
		assertEquals(a.y + a.height, c.y, 1);
		assertTrue(a.x < b.x && b.x < c.x);

		img = paintBars(new BarGraph(), 2, data);
		a = find(img, COLORS[0]);
		b = find(img, COLORS[1]);
		c = find(img, COLORS[2]);
		assertEquals(2 * a.width, b.width, 2);
		assertTrue(b.width > b.height);
		assertEquals(a.x, b.x, 1);
		assertEquals(a.x, c.x + c.width, 1);
		assertTrue(a.y < b.y && b.y < c.y);
	}

	/**
	 * Stacked bars pile the items of a series in one column; percentage bars pile their shares,
	 * so that columns of different totals reach the same top.
	 */
	@Test
	public void testStackedAndPercentageBars()
	{
		String[][] data = { { "Item", "Series", "Value" }, { "A", "S1", "10" }, { "B", "S1", "20" }, { "C", "S1", "30" }, { "A", "S2", "5" },
			{ "B", "S2", "5" }, { "C", "S2", "20" } };
		BufferedImage img = paintBars(new BarGraph(), 11, data);
		Rectangle a = find(img, COLORS[0]), c = find(img, COLORS[2]);
		int x1 = c.x + 2, x2 = c.x + c.width - 3, bottom = a.y + a.height;
		int h1 = bottom - top(img, x1);
		assertEquals(h1, 2 * (bottom - top(img, x2)), 2);
		double[] heights = { 1 / 12.0, 1 / 3.0, 11 / 12.0 };
		for (int i = 0; i < heights.length; i++)
			assertEquals(COLORS[i].getRGB(), img.getRGB(x1, bottom - (int) (h1 * heights[i])));

		img = paintBars(new BarGraph(), 24, data);
		c = find(img, COLORS[2]);
		assertEquals(top(img, c.x + 2), top(img, c.x + c.width - 3));
	}

	/**
	 * A histogram's bars fill their series' room and touch those of the next series, where bars
	 * leave a gap.
	 */
	@Test
	public void testHistogram()
	{
		String[][] data = { { "Item", "Series", "Value" }, { "A", "S1", "10" }, { "A", "S2", "20" } };
		HistogramGraph h = new HistogramGraph();
		BufferedImage img = paintBars(h, 1, data);
		assertEquals(17, h.getGraphType());
		Rectangle a = find(img, COLORS[0]);
		for (int x = a.x; x < a.x + a.width; x++)
			assertEquals(COLORS[0].getRGB(), img.getRGB(x, a.y + a.height - 2));
		img = paintBars(new BarGraph(), 1, data);
		a = find(img, COLORS[0]);
		assertTrue(img.getRGB(a.x + a.width / 2, a.y + a.height - 2) != COLORS[0].getRGB());
	}

	/**
	 * A candle spans its low to its high on a scale from the lowest to the highest price; its body
	 * is in the close colour when the price rose and the open colour when it fell. The
	 * high-low-open-close line shows the open to the left and the close to the right.
	 */
	@Test
	public void testCandles()
	{
		String[][] data = { { "Item", "Series", "Value" }, { "Open", "S1", "40" }, { "High", "S1", "60" }, { "Low", "S1", "20" },
			{ "Close", "S1", "50" }, { "Open", "S2", "50" }, { "High", "S2", "55" }, { "Low", "S2", "30" }, { "Close", "S2", "35" } };
		CandleGraph g = new CandleGraph();
		Color axis = new Color(1, 2, 3);
		g.getXAxisProperties().setAxisLineColor(axis);
		g.getYAxisProperties().setAxisLineColor(axis);
		BufferedImage img = paintBars(g, 52, data);
		Rectangle plot = find(img, axis), open = find(img, COLORS[0]), high = find(img, COLORS[1]), low = find(img, COLORS[2]),
				close = find(img, COLORS[3]);
		assertEquals(plot.y, high.y, 2);
		assertEquals(plot.y + plot.height, low.y + low.height, 2);
		assertTrue(close.x + close.width < open.x);
		assertEquals(close.y + close.height, low.y, 2);

		img = paintBars(g, 53, new String[][] { data[0], data[1], data[2], data[3], data[4] });
		open = find(img, COLORS[0]);
		high = find(img, COLORS[1]);
		close = find(img, COLORS[3]);
		assertTrue(open.x + open.width <= high.x + high.width && open.x < high.x - 2);
		assertTrue(close.x + close.width > high.x + high.width + 2);
	}
}
