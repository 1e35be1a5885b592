package com.cydevia.graphx.line;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.RowInfo;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * A line graph: each item is a line through its values at the series, which stand side by side
 * along the X axis. Subtypes: 3 line (lines with the items' data point shapes), 5 strip (steps:
 * each value holds level across the whole room of its series and the line steps up or down at the
 * borders between series, with the data point shapes), 4 point (the shapes alone); 21, 22 and 23
 * draw them stacked (each item on top of the items before it) and 26, 27 and 28 as percentages
 * (the stacked share of each series' total, on an axis from 0 to 100).
 *
 * The line position of GraphLineDetail is where a point stands across the room of its series:
 * 0 at its start, 1 at its centre, 2 at its end. Each item's LineGraphRowInfo gives the line's
 * colour, width and style and the data points' shape and colour. With the 3D effect each line is a
 * ribbon going back by the 3D depth. A visible shadow is every line and shape drawn once more,
 * down and to the right, in the shadow colour; the transparency applies to all of them.
 */
public class LineGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	private static final int[] STACKED = { 21, 22, 23, 26, 27, 28, 39, 40, 41, 42 };

	private static final int[] PERCENTAGE = { 26, 27, 28, 41, 42 };

	private static final int[] POINTS = { 4, 23, 28, 19, 40, 42 };

	private static final int[] STRIPS = { 5, 22, 27 };

	private static final int SHADOW_OFFSET = 3;

	private static final int POINT_ROOM = 12;

	public GraphLineDetail m_GraphLineDetail = new GraphLineDetail();

	public GraphLineDetail getLineProperties()
	{
		return m_GraphLineDetail;
	}

	protected Vector getColors()
	{
		return m_GraphLineDetail.getLineProperties();
	}

	public Vector getLineDetailProperties()
	{
		return m_GraphLineDetail.getLineProperties();
	}

	protected RowInfo createRowInfo(Color p_Color)
	{
		return new LineGraphRowInfo("", p_Color, 0, p_Color);
	}

	protected String getTooltipText()
	{
		return m_GraphLineDetail.getLineTooltipText();
	}

	/**
	 * Populates from a copy of the drawn rows in which each row's value cell holds the next
	 * column's, where the row has one: this reads a second number of every row for the same items
	 * and series (a bubble's size, the values of a combined graph's lines).
	 */
	protected void populateFromNextColumn()
	{
		Vector data = getDrawnData();
		Vector copy = new Vector();
		int n = getValueColumn();
		copy.addElement(data.elementAt(0));
		for (int i = 1; i < data.size(); i++)
		{
			Vector row = new Vector((Vector) data.elementAt(i));
			if (row.size() > n + 1)
				row.setElementAt(row.elementAt(n + 1), n);
			copy.addElement(row);
		}
		Vector own = m_vGraphData;
		m_vGraphData = copy;
		super.populateGraph();
		m_vGraphData = own;
	}

	/**
	 * True when the subtype is one of the given codes.
	 */
	protected boolean isGraphType(int[] p_nTypes)
	{
		for (int i = 0; i < p_nTypes.length; i++)
			if (p_nTypes[i] == m_nGraphType)
				return true;
		return false;
	}

	/**
	 * The height a value is drawn at: the value itself, or when stacked the sum of the values of
	 * the items up to this one at its series, as a percentage of the series' total for the
	 * percentage subtypes. NaN where the item has no value.
	 */
	protected double getDrawnValue(int p_nItem, int p_nSeries)
	{
		double v = getValue(p_nItem, p_nSeries);
		if (Double.isNaN(v) || !isGraphType(STACKED))
			return v;
		double sum = 0, total = 0;
		for (int i = 0; i < getItemCount(); i++)
		{
			double d = getValue(i, p_nSeries);
			if (Double.isNaN(d))
				continue;
			total += d;
			if (i <= p_nItem)
				sum += d;
		}
		if (!isGraphType(PERCENTAGE))
			return sum;
		return total == 0 ? 0 : 100 * sum / total;
	}

	/**
	 * The range of the drawn values with 0; 0 to 100 for the percentage subtypes.
	 */
	protected double[] getValueRange()
	{
		if (isGraphType(PERCENTAGE))
			return new double[] { 0, 100 };
		double min = 0, max = 0;
		for (int i = 0; i < getItemCount(); i++)
			for (int s = 0; s < getSeriesCount(); s++)
			{
				double d = getDrawnValue(i, s);
				if (!Double.isNaN(d))
				{
					min = Math.min(min, d);
					max = Math.max(max, d);
				}
			}
		return new double[] { min, max };
	}

	/**
	 * The horizontal pixel of a series' points: its place in the series' room by the line
	 * position.
	 */
	protected double getPointX(int p_nSeries)
	{
		return getCategoryCenter(p_nSeries) + (m_GraphLineDetail.getLinePosition() - 1) * getCategoryWidth() / 2;
	}

	/**
	 * The shadows of all items first, then their lines and data points. The clip is widened so
	 * that the data points at the ends of the axes show whole.
	 */
	protected void paintData(Graphics2D g, Rectangle p)
	{
		GraphLineDetail d = m_GraphLineDetail;
		Rectangle clip = g.getClipBounds();
		clip.grow(POINT_ROOM, POINT_ROOM);
		g.setClip(clip);
		for (int i = 0; d.getLineShadowVisible() && i < getItemCount(); i++)
			paintItem(g, i, d.getLineShadowColor(), d.getLineShadowColor(), SHADOW_OFFSET);
		for (int i = 0; i < getItemCount(); i++)
		{
			RowInfo info = getRowInfo(i);
			Color shape = info instanceof LineGraphRowInfo ? ((LineGraphRowInfo) info).dpShapeColor : null;
			paintItem(g, i, getItemColor(i), shape != null ? shape : getItemColor(i), 0);
		}
	}

	private RowInfo getRowInfo(int p_nItem)
	{
		Vector v = getColors();
		return v != null && p_nItem < v.size() && v.elementAt(p_nItem) instanceof RowInfo ? (RowInfo) v.elementAt(p_nItem) : null;
	}

	/**
	 * One item's line (with its 3D ribbon) and data points, moved by p_nOffset pixels down and to
	 * the right; the unmoved points register their hit areas.
	 */
	private void paintItem(Graphics2D g, int p_nItem, Color p_Line, Color p_Shape, int p_nOffset)
	{
		RowInfo info = getRowInfo(p_nItem);
		LineGraphRowInfo line = info instanceof LineGraphRowInfo ? (LineGraphRowInfo) info : null;
		int width = line != null ? line.lineWidth : 2;
		int t = m_GraphLineDetail.getTransperancyInPercent();
		double r = isGraphType(POINTS) ? 3 + 2 * width : 2 + width;
		Path2D.Double path = new Path2D.Double();
		boolean pen = false;
		for (int s = 0; s < getSeriesCount(); s++)
		{
			double v = getDrawnValue(p_nItem, s);
			if (Double.isNaN(v))
			{
				pen = false;
				continue;
			}
			double x = getPointX(s) + p_nOffset, y = valueToPixel(v) + p_nOffset;
			double from = isGraphType(STRIPS) ? getCategoryCenter(s) + p_nOffset - getCategoryWidth() / 2 : x;
			if (pen)
				path.lineTo(from, y);
			else
				path.moveTo(from, y);
			if (isGraphType(STRIPS))
				path.lineTo(from + getCategoryWidth(), y);
			pen = true;
		}
		if (!isGraphType(POINTS))
		{
			paintRibbon(g, path, getTransparentColor(p_Line, t), getTransparentColor(p_Line.darker(), t));
			g.setColor(getTransparentColor(p_Line, t));
			g.setStroke(createStroke(width, line != null ? line.lineStyle : 0));
			g.draw(path);
			g.setStroke(createStroke(1, 0));
		}
		for (int s = 0; s < getSeriesCount(); s++)
		{
			double v = getDrawnValue(p_nItem, s);
			if (Double.isNaN(v))
				continue;
			double x = getPointX(s) + p_nOffset, y = valueToPixel(v) + p_nOffset, h = Math.max(r, 5);
			Shape shape = createPointShape(info != null ? info.style : 0, x, y, r);
			if (shape != null)
			{
				fillShape(g, shape, p_Shape, t, false, 0, 0, 0);
				g.setColor(getTransparentColor(p_Shape.darker(), t));
				g.draw(shape);
			}
			if (p_nOffset == 0)
				addHitArea(new Ellipse2D.Double(x - h, y - h, 2 * h, 2 * h), p_nItem, s, getValue(p_nItem, s));
		}
	}

	/**
	 * The 3D ribbon behind each segment of a path, as deep as the 3D offsets, with darker edges.
	 */
	private void paintRibbon(Graphics2D g, Path2D p_Path, Color c, Color p_Edge)
	{
		int dx = getDepthX(), dy = getDepthY();
		if (dx == 0 && dy == 0)
			return;
		double[] pt = new double[6];
		double lx = 0, ly = 0;
		for (PathIterator it = p_Path.getPathIterator(null); !it.isDone(); it.next())
		{
			if (it.currentSegment(pt) == PathIterator.SEG_LINETO)
			{
				Polygon face = new Polygon(new int[] { (int) lx, (int) pt[0], (int) pt[0] + dx, (int) lx + dx },
						new int[] { (int) ly, (int) pt[1], (int) pt[1] - dy, (int) ly - dy }, 4);
				g.setColor(c);
				g.fill(face);
				g.setColor(p_Edge);
				g.draw(face);
			}
			lx = pt[0];
			ly = pt[1];
		}
	}

	/**
	 * A data point shape of radius r around (x, y): 0 circle, 1 square, 2 diamond, 3 triangle,
	 * 4 cross; null for -1 (none).
	 */
	protected static Shape createPointShape(int p_nShape, double x, double y, double r)
	{
		double[][] outline;
		switch (p_nShape)
		{
			case -1:
				return null;
			case 1:
				return new Rectangle2D.Double(x - r, y - r, 2 * r, 2 * r);
			case 2:
				outline = new double[][] { { 0, 1, 0, -1 }, { -1, 0, 1, 0 } };
				break;
			case 3:
				outline = new double[][] { { 0, 1, -1 }, { -1, 1, 1 } };
				break;
			case 4:
				double a = 0.35;
				outline = new double[][] { { -1, -a, -a, a, a, 1, 1, a, a, -a, -a, -1 }, { -a, -a, -1, -1, -a, -a, a, a, 1, 1, a, a } };
				break;
			default:
				return new Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r);
		}
		Path2D.Double s = new Path2D.Double();
		for (int i = 0; i < outline[0].length; i++)
			if (i == 0)
				s.moveTo(x + r * outline[0][i], y + r * outline[1][i]);
			else
				s.lineTo(x + r * outline[0][i], y + r * outline[1][i]);
		s.closePath();
		return s;
	}
}
