/*
 * Checks the combined graph that GraphEx makes for subtype 16. Its bars use the first value column
 * on the left axis, and its line part uses the next column on the right axis. The line part is
 * drawn as blue points, so spots can tell them from the bars in colour A.
 */
package com.cydevia.graphx.mix;

import static com.cydevia.graphx.line.LineGraphTest.*;
import static org.junit.Assert.*;

import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import org.junit.Test;

public class CombinedGraphTest
{
	/** A combined graph from GraphEx whose lines are blue points, bars and lines opaque. */
	private static CombinedGraph combined(Vector p_vData)
	{
		CombinedGraph g = (CombinedGraph) graph(16, p_vData);
		g.getZAxis2Properties().setZAxisVisible(false);
		g.getBarProperties().setBarTransperancyInPercent(0);
		g.getLineProperties().setTransperancyInPercent(0);
		// Subtype 4 is the one LineGraphTest paints as points. The graph is populated again after
		// that change.
		g.getLineGraph().setGraphType(4);
		g.populateGraph();
		RowInfo line = (RowInfo) g.getLineGraph().getLineDetailProperties().elementAt(0);
		// The row colour and the point shape colour are both set to blue, so the points can be
		// told from the bars.
		line.color = Color.blue;
		((com.cydevia.graphx.line.LineGraphRowInfo) line).dpShapeColor = Color.blue;
		return g;
	}

	@Test
	public void barsOnTheLeftAxisAndTheNextColumnsLinesOnTheRight()
	{
		CombinedGraph g = combined(data("Item,Series,Value,Volume", "A,1,50,3", "A,2,100,6"));
		List<double[]> bars = spots(paint(g), A), points = spots(paint(g), Color.blue);
		assertEquals(2, bars.size());
		assertTrue(bars.get(1)[3] < bars.get(0)[3]);
		// The right axis runs 0 to 6 as the left runs 0 to 100. Volume 6 therefore meets the top
		// of the 100 bar, and volume 3 meets the top of the 50 bar.
		assertEquals("6 of 0 to 6 as high as 100 of 0 to 100", bars.get(1)[3], points.get(1)[1], 2);
		assertEquals(bars.get(0)[3], points.get(0)[1], 2);
	}

	@Test
	public void aLinePointsTooltipNamesTheLinePartsItem()
	{
		CombinedGraph g = combined(data("Item,Group,Series,Value,Volume", "A,G,1,50,3", "A,G,2,100,6"));
		g.setItemAxisLabel("Item");
		g.setSerialAxisLabel("Series");
		g.setNumericalAxisLabel("Value");
		// The line part takes its item name from the Group column, so the point's tooltip shows G
		// and its volume, 6.
		g.getLineGraph().setItemAxisLabel("Group");
		g.populateGraph();
		g.setTooltipVisible(true);
		g.getLineProperties().setLineTooltipText("_%ITEM_NAME _%DATA_VALUE");
		double[] p = spots(paint(g), Color.blue).get(1);
		g.mouseMoved(new MouseEvent(g, MouseEvent.MOUSE_MOVED, 0, 0, (int) p[0], (int) p[1], 0, false));
		assertEquals("G 6", g.getToolTipText());
	}
}
