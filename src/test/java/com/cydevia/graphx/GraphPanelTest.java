package com.cydevia.graphx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cydevia.graphx.bar.BarGraph;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

import javax.imageio.ImageIO;

import org.junit.Test;

/**
 * The rules of the graph base: the mouse-over text, tooltips and drill-down clicks over what is
 * drawn, the legend and the background image, and what serialization keeps.
 */
public class GraphPanelTest
{
	public static final Color[] COLORS = { new Color(200, 0, 0), new Color(0, 150, 0), new Color(0, 0, 200), new Color(200, 0, 200) };

	/**
	 * Data rows with a header row.
	 */
	public static Vector rows(String[][] p_Data)
	{
		Vector v = new Vector();
		for (int i = 0; i < p_Data.length; i++)
		{
			Vector row = new Vector();
			for (int j = 0; j < p_Data[i].length; j++)
				row.addElement(p_Data[i][j]);
			v.addElement(row);
		}
		return v;
	}

	/**
	 * Gives a graph its data with the column labels of the header, item colours COLORS and no 3D
	 * effect, and populates it.
	 */
	public static void setData(GraphPanel g, Vector p_vColors, String[][] p_Data)
	{
		g.setGraphData(rows(p_Data));
		g.setItemAxisLabel(p_Data[0][0]);
		g.setSerialAxisLabel(p_Data[0][1]);
		g.setNumericalAxisLabel(p_Data[0][2]);
		g.setGraph3DEffect(false);
		for (int i = 0; p_vColors != null && i < COLORS.length; i++)
			p_vColors.addElement(new RowInfo("", COLORS[i], 0));
		g.populateGraph();
	}

	public static BufferedImage paint(GraphPanel g, int w, int h)
	{
		g.setSize(w, h);
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = img.createGraphics();
		g.paint(g2);
		g2.dispose();
		return img;
	}

	/**
	 * The bounds of the pixels of exactly this colour, or null.
	 */
	public static Rectangle find(BufferedImage img, Color c)
	{
		return find(img, c, new Rectangle(0, 0, img.getWidth(), img.getHeight()));
	}

	/**
	 * The same within a region of the image.
	 */
	public static Rectangle find(BufferedImage img, Color c, Rectangle p_Region)
	{
		Rectangle r = null;
		for (int y = p_Region.y; y < p_Region.y + p_Region.height; y++)
			for (int x = p_Region.x; x < p_Region.x + p_Region.width; x++)
				if (img.getRGB(x, y) == c.getRGB())
				{
					if (r == null)
						r = new Rectangle(x, y, 1, 1);
					else
						r.add(new Rectangle(x, y, 1, 1));
				}
		return r;
	}

	private static final String[][] SALES = { { "Region", "Quarter", "Sales" }, { "North", "Q1", "30" }, { "South", "Q1", "18" },
		{ "North", "Q2", "12" }, { "South", "Q2", "22" } };

	/**
	 * Where the bars of salesGraph stand, left of the legend.
	 */
	private static final Rectangle PLOT = new Rectangle(0, 0, 500, 400);

	private static BarGraph salesGraph()
	{
		BarGraph g = new BarGraph();
		g.getBarProperties().setBarBorderVisible(false);
		setData(g, g.getBarProperties().getBarColors(), SALES);
		return g;
	}

	private static Point center(Rectangle r)
	{
		return new Point(r.x + r.width / 2, r.y + r.height / 2);
	}

	private static void mouse(GraphPanel g, int p_nId, Point p)
	{
		g.dispatchEvent(new MouseEvent(g, p_nId, 0, 0, p.x, p.y, 1, false));
	}

	/**
	 * Over a bar the mouse-over text shows with its placeholders replaced and cut to the maximum
	 * length: its box is as wide as that text. It is not shown over the legend.
	 */
	@Test
	public void testMouseOverText()
	{
		BarGraph g = salesGraph();
		Color back = new Color(255, 0, 255);
		g.setMouseOverTextEnable(true);
		g.setMouseOverText("_%ITEM_NAME in _%SERIES_NAME (_%SERIES_INDEX): _%DATA_VALUE");
		g.setMouseOverTextMaxLen(18);
		g.setMouseOverTextBackground(back);
		Font f = new Font("Dialog", Font.PLAIN, 12);
		g.setMouseOverTextFont(f);
		BufferedImage img = paint(g, 600, 400);
		assertNull(find(img, back));
		Rectangle south = find(img, COLORS[1], PLOT);
		mouse(g, MouseEvent.MOUSE_MOVED, new Point(south.x + south.width - 3, south.y + 3));
		img = paint(g, 600, 400);
		Rectangle box = find(img, back);
		assertNotNull(box);
		Graphics2D g2 = img.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		int expected = g2.getFontMetrics(f).stringWidth("South in Q2 (2): 2") + 8;
		assertEquals(expected, box.width, 1);

		g.getZAxisProperties().setZAxisPosition(7);
		img = paint(g, 600, 400);
		mouse(g, MouseEvent.MOUSE_MOVED, find(img, COLORS[1], new Rectangle(0, 0, 100, 400)).getLocation());
		assertNull(find(paint(g, 600, 400), back));
	}

	/**
	 * A click on a bar drills down to its item and series, one on an X axis label to its series
	 * and one on a legend entry to its item, each with its own tooltip; without drill-down a click
	 * sends nothing.
	 */
	@Test
	public void testDrillDownAndTooltips()
	{
		BarGraph g = salesGraph();
		final Vector events = new Vector();
		g.addActionListener(e -> events.addElement(e));
		g.setTooltipVisible(true);
		g.getXAxisProperties().setAxisLabelDrillDownEnable(true);
		g.getXAxisProperties().setAxisLabelTooltipText("_%SERIES_NAME");
		g.getZAxisProperties().setAxisLabelDrillDownEnable(true);
		g.getZAxisProperties().setAxisLabelTooltipText("_%ITEM_NAME");
		g.getBarProperties().setTooltipText("_%DATA_VALUE");
		BufferedImage img = paint(g, 600, 400);
		Rectangle north = find(img, COLORS[0], PLOT);
		Point bar = new Point(north.x + 2, north.y + north.height - 2);
		mouse(g, MouseEvent.MOUSE_CLICKED, bar);
		assertTrue(events.isEmpty());

		g.setDrillDownEnable(true);
		mouse(g, MouseEvent.MOUSE_MOVED, bar);
		assertEquals("30", g.getToolTipText());
		mouse(g, MouseEvent.MOUSE_CLICKED, bar);
		assertEquals(GraphPanel.CMD_DRILLDOWN, ((ActionEvent) events.lastElement()).getActionCommand());
		assertEquals("North", g.getDrillDownItem());
		assertEquals("Q1", g.getDrillDownSeries());

		Point label = new Point(north.x + north.width - 2, north.y + north.height + 12);
		mouse(g, MouseEvent.MOUSE_MOVED, label);
		assertEquals("Q2", g.getToolTipText());
		mouse(g, MouseEvent.MOUSE_CLICKED, label);
		assertNull(g.getDrillDownItem());
		assertEquals("Q2", g.getDrillDownSeries());

		Point entry = find(img, COLORS[1], new Rectangle(500, 0, 100, 400)).getLocation();
		entry.translate(20, 2);
		mouse(g, MouseEvent.MOUSE_MOVED, entry);
		assertEquals("South", g.getToolTipText());
		mouse(g, MouseEvent.MOUSE_CLICKED, entry);
		assertEquals("South", g.getDrillDownItem());
		assertNull(g.getDrillDownSeries());
		assertEquals(3, events.size());
	}

	/**
	 * The legend stands on the side its position names: its colour boxes are found there.
	 */
	@Test
	public void testLegendPosition()
	{
		GraphPanel g = new GraphPanel();
		setData(g, null, SALES);
		Color c = g.getItemColor(0);
		int[] positions = { 1, 3, 5, 7 };
		for (int i = 0; i < positions.length; i++)
		{
			g.getZAxisProperties().setZAxisPosition(positions[i]);
			Rectangle r = find(paint(g, 600, 400), c);
			Point p = center(r);
			boolean ok = i == 0 ? p.y < 100 : i == 1 ? p.x > 500 : i == 2 ? p.y > 300 : p.x < 100;
			assertTrue("position " + positions[i] + " at " + p, ok);
		}
	}

	/**
	 * A background image is stretched over the graph and flipped; a null path, as the background
	 * page passes when no new file was chosen, keeps it.
	 */
	@Test
	public void testBackgroundImage() throws Exception
	{
		BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = img.createGraphics();
		g2.setColor(Color.red);
		g2.fillRect(0, 0, 10, 10);
		g2.setColor(Color.blue);
		g2.fillRect(10, 0, 10, 10);
		g2.dispose();
		File f = File.createTempFile("background", ".png");
		f.deleteOnExit();
		ImageIO.write(img, "png", f);

		GraphPanel g = new GraphPanel();
		g.getTitleProperties().setGraphTitleVisible(false);
		g.setBgImageFromPath(f.getPath());
		g.setBgImageFromPath(null);
		g.setBgImageVisible(true);
		g.setBgImageDisplay(0);
		BufferedImage shown = paint(g, 400, 300);
		assertEquals(Color.red.getRGB(), shown.getRGB(1, 150));
		assertEquals(Color.blue.getRGB(), shown.getRGB(398, 150));
		g.setBgImageFlipType(0);
		shown = paint(g, 400, 300);
		assertEquals(Color.blue.getRGB(), shown.getRGB(1, 150));
		assertEquals(Color.red.getRGB(), shown.getRGB(398, 150));
	}

	/**
	 * Serialization keeps a bar graph's properties, but its data only when it is embedded.
	 */
	@Test
	public void testSerialization() throws Exception
	{
		BarGraph g = salesGraph();
		g.setGraphType(12);
		g.getBarProperties().setBarWidth(21);
		g.getTitleProperties().setGraphTitle("Sales");
		BarGraph copy = (BarGraph) copy(g);
		assertEquals(12, copy.getGraphType());
		assertEquals(21, copy.getBarProperties().getBarWidth());
		assertEquals("Sales", copy.getTitleProperties().getGraphTitle());
		assertEquals(COLORS[1], ((RowInfo) copy.getBarProperties().getBarColors().elementAt(1)).color);
		assertTrue(copy.getGraphData().isEmpty());
		assertEquals(5, g.getGraphData().size());

		g.setGraphDataEmbeded(true);
		assertEquals(5, copy(g).getGraphData().size());
	}

	private static GraphPanel copy(GraphPanel g) throws Exception
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ObjectOutputStream o = new ObjectOutputStream(out);
		o.writeObject(g);
		o.close();
		return (GraphPanel) new ObjectInputStream(new ByteArrayInputStream(out.toByteArray())).readObject();
	}
}
