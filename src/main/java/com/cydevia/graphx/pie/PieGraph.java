package com.cydevia.graphx.pie;

import com.cydevia.graphx.GraphGradientDetail;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphXAxisDetail;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Arc2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * A pie graph (subtypes 6 and 13, drawn alike): one pie per series, in a grid of pies, each
 * labelled with its series name as the X axis labels are; a slice per item in the item's colour,
 * its angle the item's share of the series' total. A pie with a depth stands that high, seen from
 * above at a slant.
 */
public class PieGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphPieDetail m_GraphPieDetail = new GraphPieDetail();

	public GraphPieDetail getPieProperties()
	{
		return m_GraphPieDetail;
	}

	protected Vector getColors()
	{
		return m_GraphPieDetail.getPieColors();
	}

	protected String getTooltipText()
	{
		return m_GraphPieDetail.getTooltipText();
	}

	/**
	 * The pies in rows and columns (-1 or 0 chooses them so the pies are as large as the space
	 * allows), the gap apart, the last row centred.
	 */
	protected void paintGraph(Graphics2D g, Rectangle r)
	{
		paintGraphAreaBackground(this, g, r);
		GraphPieDetail d = m_GraphPieDetail;
		// the gap takes at most a tenth of the graph area, and the depth at most half a pie's height, so
		// that a small graph still shows its pies
		int n = getSeriesCount(), gap = Math.min(d.getPieGap(), Math.min(r.width, r.height) / 10);
		if (n == 0)
			return;
		int cols = d.getPieCol() > 0 ? d.getPieCol() : d.getPieRow() > 0 ? rowsOf(n, d.getPieRow()) : 0;
		if (cols <= 0)
			for (int c = cols = 1; c <= n; c++)
				if (getCellSize(r, n, c, gap) > getCellSize(r, n, cols, gap))
					cols = c;
		int rows = Math.max(d.getPieRow(), rowsOf(n, cols));
		double cw = (r.width - (cols - 1) * gap) / (double) cols, ch = (r.height - (rows - 1) * gap) / (double) rows;
		GraphXAxisDetail x = m_GraphXAxisDetail;
		FontMetrics fm = g.getFontMetrics(labelFont(x));
		int lh = x.getAxisLabelVisible() ? fm.getHeight() + x.getAxisLabelGap() : 0;
		int depth = (int) Math.max(0, Math.min(d.getPieDepth(), (ch - lh) / 2));
		Color[] colors = new Color[getItemCount()];
		for (int i = 0; i < colors.length; i++)
			colors[i] = getItemColor(i);
		Stroke border = d.getPieBorderVisible() ? new BasicStroke(Math.max(1, d.getPieBorderWidth())) : null;
		for (int s = 0; s < n; s++)
		{
			int row = s / cols, inRow = Math.min(cols, n - row * cols);
			double cx = r.x + (s % cols) * (cw + gap) + (cols - inRow) * (cw + gap) / 2, cy = r.y + row * (ch + gap);
			Rectangle2D pie = fit(new Rectangle2D.Double(cx, cy, cw, ch - lh), d.getPieWidth(), d.getPieHeight(), depth);
			Shape[] slices = paintRing(g, pie, 0, depth, true, false, d.getPieStartAngle(), getSeriesValues(this, s), colors,
					d.getPieTransperancyInPercent(), d, border, d.getPieBorderColor());
			for (int i = 0; i < slices.length; i++)
				if (slices[i] != null)
					addHitArea(slices[i], i, s, getValue(i, s));
			if (lh > 0)
				addLabelHitArea(paintLabel(this, g, s, pie.getCenterX(), pie.getMaxY() + depth + lh - fm.getHeight() / 2.0, 0.5), -1, s, Double.NaN, x);
		}
	}

	private static int rowsOf(int p_nPies, int p_nCols)
	{
		return (p_nPies + p_nCols - 1) / p_nCols;
	}

	/**
	 * The side of the largest square a pie has in the given number of columns.
	 */
	private static double getCellSize(Rectangle r, int p_nPies, int p_nCols, int p_nGap)
	{
		int rows = rowsOf(p_nPies, p_nCols);
		return Math.min((r.width - (p_nCols - 1) * p_nGap) / (double) p_nCols, (r.height - (rows - 1) * p_nGap) / (double) rows);
	}

	/**
	 * A series' name as the X axis labels are drawn, for the graphs without axes: its middle at
	 * p_dY and its left edge at p_dX less p_dAlign times its width (0 left, 0.5 centred, 1 right).
	 * Returns its box for the label's hit area.
	 */
	public static Rectangle paintLabel(GraphPanel p_Graph, Graphics2D g, int p_nSeries, double p_dX, double p_dY, double p_dAlign)
	{
		GraphXAxisDetail x = p_Graph.getXAxisProperties();
		Font f = x.getAxisLabelFont() != null ? x.getAxisLabelFont() : p_Graph.getFont();
		FontMetrics fm = g.getFontMetrics(f);
		String name = p_Graph.getSeriesName(p_nSeries);
		Rectangle lr = new Rectangle((int) Math.round(p_dX - p_dAlign * fm.stringWidth(name)), (int) Math.round(p_dY - fm.getHeight() / 2.0),
				fm.stringWidth(name), fm.getHeight());
		if (x.getAxisLabelBackgroundVisible())
		{
			g.setColor(x.getAxisLabelBackground());
			g.fill(lr);
		}
		g.setFont(f);
		g.setColor(x.getAxisLabelForeground() != null ? x.getAxisLabelForeground() : p_Graph.getForeground());
		g.drawString(name, lr.x, lr.y + fm.getAscent());
		return lr;
	}

	/**
	 * The values of the items at a series.
	 */
	public static double[] getSeriesValues(GraphPanel p_Graph, int p_nSeries)
	{
		double[] v = new double[p_Graph.getItemCount()];
		for (int i = 0; i < v.length; i++)
			v[i] = p_Graph.getValue(i, p_nSeries);
		return v;
	}

	/**
	 * Fills the graph area of a graph without axes with its background and gradient when they are
	 * visible.
	 */
	public static void paintGraphAreaBackground(GraphPanel p_Graph, Graphics2D g, Shape r)
	{
		if (p_Graph.getGraphAreaBackgroundVisible())
		{
			g.setColor(p_Graph.getGraphAreaBackground());
			g.fill(r);
		}
		if (p_Graph.getGraphAreaGradientVisible())
		{
			g.setPaint(createGradient(r.getBounds(), p_Graph.getGraphAreaBackgroundVisible() ? p_Graph.getGraphAreaBackground() : p_Graph.getBackground(),
					p_Graph.getGraphAreaGradientColor(), p_Graph.getGraphAreaGradientMode(), p_Graph.getGraphAreaGradientAngle(),
					p_Graph.getGraphAreaGradientExtent()));
			g.fill(r);
		}
	}

	/**
	 * The top ellipse of a pie or ring in the space: the given width and height, each chosen to
	 * fit the space where it is not positive, centred, and leaving room below for the depth. With a
	 * depth the ellipse is seen at a slant, half as high as wide.
	 */
	public static Rectangle2D fit(Rectangle2D p_Space, double p_dWidth, double p_dHeight, int p_nDepth)
	{
		double tilt = p_nDepth > 0 ? 0.5 : 1, room = Math.max(1, p_Space.getHeight() - p_nDepth);
		double w = Math.min(p_Space.getWidth(), p_dWidth > 0 ? p_dWidth : Math.min(p_dHeight > 0 ? p_dHeight : room, room) / tilt);
		double h = Math.min(room, p_dHeight > 0 ? p_dHeight : w * tilt);
		return new Rectangle2D.Double(p_Space.getCenterX() - w / 2, p_Space.getY() + (room - h) / 2, w, h);
	}

	/**
	 * Draws a pie or one ring of a doughnut and returns each item's top face (null where the item
	 * has no slice). The slices go clockwise from the start angle (degrees, counter-clockwise from
	 * the right), each as wide as its share of the positive values. p_dHole is the hole's size as
	 * a part of the ellipse. With a depth, the front of the outer wall and the back of the inner
	 * wall (seen through the hole) are drawn below the top where asked. A null border draws none.
	 */
	public static Shape[] paintRing(Graphics2D g, Rectangle2D p_Outer, double p_dHole, int p_nDepth, boolean p_bOuterWall, boolean p_bInnerWall,
			double p_dStart, double[] p_dValues, Color[] p_Colors, int p_nTransparency, GraphGradientDetail p_Gradient, Stroke p_Border, Color p_BorderColor)
	{
		double total = 0;
		for (int i = 0; i < p_dValues.length; i++)
			total += p_dValues[i] > 0 ? p_dValues[i] : 0;
		Shape[] tops = new Shape[p_dValues.length];
		if (total <= 0)
			return tops;
		// Each slice's angles, clockwise from the start.
		double[] from = new double[p_dValues.length], ext = new double[p_dValues.length];
		double a = p_dStart;
		for (int i = 0; i < p_dValues.length; i++)
		{
			ext[i] = p_dValues[i] > 0 ? 360 * p_dValues[i] / total : 0;
			a -= ext[i];
			from[i] = a;
		}
		Rectangle2D inner = scale(p_Outer, p_dHole);
		Rectangle2D[] walls = { p_Outer, inner };
		boolean[] wallVisible = { p_bOuterWall && p_nDepth > 0, p_bInnerWall && p_nDepth > 0 && p_dHole > 0 };
		// The inner wall's back half, then the outer wall's front half, then the tops.
		for (int w = 1; w >= 0; w--)
		{
			Rectangle2D low = new Rectangle2D.Double(walls[w].getX(), walls[w].getY() + p_nDepth, walls[w].getWidth(), walls[w].getHeight());
			for (int i = 0; i < p_dValues.length && wallVisible[w]; i++)
			{
				double lo = (from[i] % 360 + 360) % 360;
				for (double half = w == 0 ? 180 : 0; half < 720; half += 360)
				{
					double f = Math.max(lo, half), t = Math.min(lo + ext[i], half + 180);
					if (t > f)
						paintFace(g, band(walls[w], low, f, t - f), p_Colors[i].darker(), p_nTransparency, p_Gradient, p_Border, p_BorderColor);
				}
			}
		}
		for (int i = 0; i < p_dValues.length; i++)
			if (ext[i] > 0)
			{
				tops[i] = band(p_Outer, inner, from[i], ext[i]);
				paintFace(g, tops[i], p_Colors[i], p_nTransparency, p_Gradient, p_Border, p_BorderColor);
			}
		return tops;
	}

	/**
	 * The ellipse r scaled around its centre.
	 */
	public static Rectangle2D scale(Rectangle2D r, double p_dScale)
	{
		return new Rectangle2D.Double(r.getCenterX() - r.getWidth() * p_dScale / 2, r.getCenterY() - r.getHeight() * p_dScale / 2,
				r.getWidth() * p_dScale, r.getHeight() * p_dScale);
	}

	/**
	 * The shape between the arcs of two ellipses from an angle over an extent (degrees,
	 * counter-clockwise): a slice's top between its outer and inner ellipse, or a wall between its
	 * top and its bottom ellipse.
	 */
	private static Shape band(Rectangle2D r1, Rectangle2D r2, double p_dAngle, double p_dExtent)
	{
		Path2D.Double p = new Path2D.Double();
		p.append(new Arc2D.Double(r1, p_dAngle, p_dExtent, Arc2D.OPEN), false);
		p.append(new Arc2D.Double(r2, p_dAngle + p_dExtent, -p_dExtent, Arc2D.OPEN), true);
		p.closePath();
		return p;
	}

	private static void paintFace(Graphics2D g, Shape s, Color c, int p_nTransparency, GraphGradientDetail p_Gradient, Stroke p_Border, Color p_BorderColor)
	{
		fillShape(g, s, c, p_nTransparency, p_Gradient.getGradientVisible(), p_Gradient.getGradientMode(), p_Gradient.getGradientAngle(),
				p_Gradient.getGradientExtent());
		if (p_Border != null)
		{
			g.setColor(p_BorderColor);
			g.setStroke(p_Border);
			g.draw(s);
		}
	}
}
