package com.cydevia.graphx;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class GraphExTest
{
	/** The first two item colours of GraphEx's colour theme. */
	public static final Color ITEM0 = new Color(204, 204, 0), ITEM1 = new Color(102, 153, 0);

	/**
	 * A 400x300 GraphEx of the subtype on rows "item,series,value", without title, legend and X
	 * axis labels, so that only the graph's own drawing has the item colours.
	 */
	public static GraphEx graph(int p_nSubType, String... p_strRows)
	{
		GraphEx ex = new GraphEx();
		ex.setGraphSubType(p_nSubType);
		ex.setSize(400, 300);
		String[][] data = new String[p_strRows.length + 1][];
		data[0] = new String[] { "Item", "Series", "Value" };
		for (int i = 0; i < p_strRows.length; i++)
			data[i + 1] = p_strRows[i].split(",");
		ex.setGraphData(GraphPanelTest.rows(data));
		ex.getGraph().getTitleProperties().setGraphTitleVisible(false);
		ex.getGraph().getZAxisProperties().setZAxisVisible(false);
		ex.getGraph().getXAxisProperties().setAxisLabelVisible(false);
		return ex;
	}

	/**
	 * Populates the graph and paints it with paintEx into an image of the GraphEx's size.
	 */
	public static BufferedImage paint(GraphEx ex)
	{
		ex.populateGraph();
		BufferedImage img = new BufferedImage(ex.getWidth(), ex.getHeight(), BufferedImage.TYPE_INT_RGB);
		ex.paintEx(img.getGraphics());
		return img;
	}

	@Test
	public void everySubtypePaintsAndClones()
	{
		assertEquals(33, GraphEx.GRAPH_SUBTYPES.length);
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log));
		try
		{
			for (int code : GraphEx.GRAPH_SUBTYPES)
			{
				GraphEx ex = new GraphEx();
				ex.setGraphSubType(code);
				ex.setSize(400, 300);
				BufferedImage img = paint(ex);
				assertEquals(code, ex.getGraphSubType());
				assertEquals(GraphEx.getBasicGraphType(code), ex.getGraphType());
				// Something is drawn in the middle, away from the title and the legend.
				int drawn = 0;
				for (int y = 75; y < 225; y++)
					for (int x = 50; x < 300; x++)
						drawn += img.getRGB(x, y) == Color.white.getRGB() ? 0 : 1;
				assertTrue("subtype " + code, drawn > 100);
				GraphEx copy = (GraphEx) ex.clone();
				assertSame(ex.getGraph().getClass(), copy.getGraph().getClass());
				assertEquals(code, copy.getGraphSubType());
			}
		}
		finally
		{
			System.setErr(err);
		}
		assertEquals("", log.toString());
	}

	/**
	 * A GraphEx as built, its band name unset, is written and read back with its graph.
	 */
	@Test
	public void serializesAsBuilt() throws Exception
	{
		GraphEx ex = new GraphEx();
		ex.setGraphSubType(GraphEx.GRAPH_SUBTYPES[5]);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(ex);
		out.close();
		GraphEx copy = (GraphEx) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
		assertEquals(ex.getGraphSubType(), copy.getGraphSubType());
	}
}
