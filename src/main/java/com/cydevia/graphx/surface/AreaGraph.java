package com.cydevia.graphx.surface;

import com.cydevia.graphx.GraphPanel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * An area graph: subtypes 9 depth, 10 stacked, 33 percentage. Each item is an area joining its
 * values at the series along the X axis. The depth graph stands each item's area in its own row,
 * the first in front and each next one behind it; the stacked graph piles each item's area on the
 * previous ones; the percentage graph piles the items' shares of each series' total, 0 to 100.
 */
public class AreaGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphAreaDetail m_GraphAreaDetail = new GraphAreaDetail();

	public GraphAreaDetail getAreaProperties()
	{
		return m_GraphAreaDetail;
	}

	protected Vector getColors()
	{
		return m_GraphAreaDetail.getAreaColors();
	}

	protected String getTooltipText()
	{
		return m_GraphAreaDetail.getTooltipText();
	}

	/**
	 * The top of each item's area at each series: its value in the depth graph, the running total
	 * of the items up to it in the stacked one, that total in percent of the series' total in the
	 * percentage one.
	 */
	protected double[][] getTops()
	{
		return getTops(this, m_nGraphType != 9, m_nGraphType == 33);
	}

	/**
	 * The values of a graph's items at its series, each added on the previous items' when stacked,
	 * and then in percent of the series' total when asked. A missing value counts as 0.
	 */
	public static double[][] getTops(GraphPanel p_Graph, boolean p_bStacked, boolean p_bPercent)
	{
		double[][] tops = new double[p_Graph.getItemCount()][p_Graph.getSeriesCount()];
		for (int s = 0; s < p_Graph.getSeriesCount(); s++)
		{
			double sum = 0;
			for (int i = 0; i < tops.length; i++)
			{
				double v = Double.isNaN(p_Graph.getValue(i, s)) ? 0 : p_Graph.getValue(i, s);
				sum = p_bStacked ? sum + v : v;
				tops[i][s] = sum;
			}
			for (int i = 0; i < tops.length && p_bPercent; i++)
				tops[i][s] = sum == 0 ? 0 : tops[i][s] * 100 / sum;
		}
		return tops;
	}

	protected double[] getValueRange()
	{
		return m_nGraphType == 33 ? new double[] { 0, 100 } : getRange(getTops());
	}

	/**
	 * The lowest and highest of the values and 0.
	 */
	public static double[] getRange(double[][] p_dValues)
	{
		double min = 0, max = 0;
		for (int i = 0; i < p_dValues.length; i++)
			for (int s = 0; s < p_dValues[i].length; s++)
			{
				min = Math.min(min, p_dValues[i][s]);
				max = Math.max(max, p_dValues[i][s]);
			}
		return new double[] { min, max };
	}

	/**
	 * The depth of one row of the depth graph: the area width, or a share of the space when it is
	 * -1.
	 */
	private double getRowWidth()
	{
		int w = m_GraphAreaDetail.getAreaWidth();
		return w > 0 ? w : Math.max(2, Math.min(getWidth(), getHeight()) / (5.0 * Math.max(1, getItemCount())));
	}

	/**
	 * The distance from one row of the depth graph to the next: the row width and the gap, in
	 * percent of that width (half of it when -1).
	 */
	private double getRowStep()
	{
		int gap = m_GraphAreaDetail.getAreaGapInPercent();
		return getRowWidth() * (1 + (gap >= 0 ? gap : 50) / 100.0);
	}

	/**
	 * The unit step into the depth, along the 3D offsets.
	 */
	private double[] getDepthDirection()
	{
		double h = m_nGraph3DHorizontalOffset, v = m_nGraph3DVerticalOffset, l = Math.hypot(h, v);
		return l == 0 ? new double[] { 0, 0 } : new double[] { h / l, v / l };
	}

	/**
	 * The depth graph is as deep as its rows whether the 3D effect is on or not; the others have
	 * the 3D effect's depth.
	 */
	protected int getDepthX()
	{
		return m_nGraphType == 9 ? (int) Math.round(getTotalDepth() * getDepthDirection()[0]) : super.getDepthX();
	}

	protected int getDepthY()
	{
		return m_nGraphType == 9 ? (int) Math.round(getTotalDepth() * getDepthDirection()[1]) : super.getDepthY();
	}

	private double getTotalDepth()
	{
		return (getItemCount() - 1) * getRowStep() + getRowWidth();
	}

	/**
	 * Draws the areas, the back ones first. Each area is its front face, and where it has depth
	 * its top and its right side.
	 */
	protected void paintData(Graphics2D g, Rectangle p)
	{
		int n = getSeriesCount(), items = getItemCount();
		if (n == 0)
			return;
		double[][] tops = getTops();
		double base = valueToPixel(Math.max(m_dAxisMin, Math.min(m_dAxisMax, 0)));
		boolean depth = m_nGraphType == 9;
		double[] dir = getDepthDirection();
		double rowDx = depth ? getRowWidth() * dir[0] : getDepthX(), rowDy = depth ? -getRowWidth() * dir[1] : -getDepthY();
		// One series spans its whole category; otherwise the points stand at the category centres.
		double[] xs = new double[Math.max(2, n)];
		for (int s = 0; s < xs.length; s++)
			xs[s] = n == 1 ? p.x + s * p.width : getCategoryCenter(s);
		for (int k = 0; k < items; k++)
		{
			int i = depth ? items - 1 - k : k;
			double ox = depth ? i * getRowStep() * dir[0] : 0, oy = depth ? -i * getRowStep() * dir[1] : 0;
			double[] ys = new double[xs.length], bottom = new double[xs.length];
			for (int s = 0; s < xs.length; s++)
			{
				int se = Math.min(s, n - 1);
				ys[s] = valueToPixel(tops[i][se]) + oy;
				bottom[s] = (depth || i == 0 ? base : valueToPixel(tops[i - 1][se])) + oy;
			}
			Path2D.Double front = new Path2D.Double();
			front.moveTo(xs[0] + ox, ys[0]);
			for (int s = 1; s < xs.length; s++)
				front.lineTo(xs[s] + ox, ys[s]);
			for (int s = xs.length - 1; s >= 0; s--)
				front.lineTo(xs[s] + ox, bottom[s]);
			front.closePath();
			Color c = getItemColor(i);
			if (rowDx != 0 || rowDy != 0)
			{
				int last = xs.length - 1;
				for (int s = 0; s <= last; s++)
				{
					// The top between this point and the next, then the right side at the last one.
					double x2 = s < last ? xs[s + 1] + ox : xs[last] + ox, y2 = s < last ? ys[s + 1] : bottom[last];
					Path2D.Double face = new Path2D.Double();
					face.moveTo(xs[s] + ox, ys[s]);
					face.lineTo(x2, y2);
					face.lineTo(x2 + rowDx, y2 + rowDy);
					face.lineTo(xs[s] + ox + rowDx, ys[s] + rowDy);
					face.closePath();
					paintFace(g, face, c.darker());
				}
			}
			paintFace(g, front, c);
			for (int s = 0; s < n; s++)
			{
				if (Double.isNaN(getValue(i, s)))
					continue;
				// The part of the area in the series' category.
				Area hit = new Area(front);
				double cw = getCategoryWidth();
				hit.intersect(new Area(new Rectangle2D.Double(getCategoryCenter(s) - cw / 2 + ox, p.y - p.height, cw, 3 * p.height)));
				addHitArea(hit, i, s, getValue(i, s));
			}
		}
	}

	/**
	 * Fills a face of an area with the transparency and gradient of the detail and outlines it
	 * when the border is visible.
	 */
	private void paintFace(Graphics2D g, Shape s, Color c)
	{
		GraphAreaDetail d = m_GraphAreaDetail;
		fillShape(g, s, c, d.getAreaTransperancyInPercent(), d.getGradientVisible(), d.getGradientMode(), d.getGradientAngle(), d.getGradientExtent());
		if (d.getAreaBorderVisible())
		{
			g.setColor(d.getAreaBorderColor());
			g.setStroke(new BasicStroke(1));
			g.draw(s);
		}
	}
}
