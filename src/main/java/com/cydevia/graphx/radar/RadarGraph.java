package com.cydevia.graphx.radar;

import com.cydevia.common.DrawText;
import com.cydevia.graphx.GraphAxisDetail;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.pie.PieGraph;
import com.cydevia.graphx.surface.AreaGraph;

import java.awt.BasicStroke;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.util.Arrays;
import java.util.Vector;

/**
 * A radar graph: subtypes 14 radar, 15 stacked radar. A spoke per series, clockwise from the
 * top, labelled with its series name as the X axis labels are; rings at the steps of the Y axis
 * scale with its grid and labels; a polygon per item joining its values on the spokes, in the
 * stacked radar each item's values added on the previous items'.
 */
public class RadarGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphRadarDetail m_GraphRadarDetail = new GraphRadarDetail();

	public GraphRadarDetail getRadarProperties()
	{
		return m_GraphRadarDetail;
	}

	protected Vector getColors()
	{
		return m_GraphRadarDetail.getRadarColors();
	}

	protected String getTooltipText()
	{
		return m_GraphRadarDetail.getTooltipText();
	}

	protected double[] getValueRange()
	{
		return AreaGraph.getRange(AreaGraph.getTops(this, m_nGraphType == 15, false));
	}

	/**
	 * The web of rings and spokes, the polygons (the last item's first, so that the first is in
	 * front and the stacked ones do not hide each other) and the labels, around the centre of the
	 * space.
	 */
	protected void paintGraph(Graphics2D g, Rectangle r)
	{
		int n = getSeriesCount();
		if (n == 0)
			return;
		GraphRadarDetail d = m_GraphRadarDetail;
		GraphXAxisDetail x = m_GraphXAxisDetail;
		GraphYAxisDetail y = m_GraphYAxisDetail;
		double[] range = getValueRange();
		double[] scale = getScale(range[0], range[1], y.getDivisionValue());
		m_dAxisMin = scale[0];
		m_dAxisMax = scale[1];
		m_dAxisStep = scale[2];
		FontMetrics fm = g.getFontMetrics(labelFont(x));
		int lw = 0;
		for (int s = 0; s < n && x.getAxisLabelVisible(); s++)
			lw = Math.max(lw, fm.stringWidth(getSeriesName(s)) + x.getAxisLabelGap());
		int lh = x.getAxisLabelVisible() ? fm.getHeight() + x.getAxisLabelGap() : 0;
		double radius = d.getRadarDiameter() > 0 ? d.getRadarDiameter() / 2.0 : Math.max(1, Math.min(r.width / 2.0 - lw, r.height / 2.0 - lh));
		double cx = r.getCenterX(), cy = r.getCenterY();
		PieGraph.paintGraphAreaBackground(this, g, getRing(cx, cy, radius, n));
		int steps = (int) Math.round((m_dAxisMax - m_dAxisMin) / m_dAxisStep);
		for (int i = 0; i <= steps; i++)
		{
			Shape ring = getRing(cx, cy, radius * i / steps, n);
			if (y.getAxisGridStripVisible() && i % 2 == 0 && i < steps)
			{
				Area strip = new Area(getRing(cx, cy, radius * (i + 1) / steps, n));
				strip.subtract(new Area(ring));
				g.setColor(y.getAxisGridStripColor());
				g.fill(strip);
			}
			paintGridLine(g, y, ring);
		}
		for (int s = 0; s < n; s++)
			paintGridLine(g, x, new Line2D.Double(cx, cy, getX(cx, radius, s, n), getY(cy, radius, s, n)));
		g.setColor(y.getAxisLineColor() != null ? y.getAxisLineColor() : getForeground());
		g.setStroke(new BasicStroke(Math.max(1, y.getAxisLineWidth())));
		g.draw(new Line2D.Double(cx, cy, cx, cy - radius));
		paintPolygons(g, cx, cy, radius);
		for (int i = 0; i <= steps && y.getAxisLabelVisible(); i++)
		{
			String text = formatValue(m_dAxisMin + i * m_dAxisStep);
			FontMetrics yfm = g.getFontMetrics(labelFont(y));
			Rectangle lr = new Rectangle((int) cx - yfm.stringWidth(text) - 4, (int) Math.round(cy - radius * i / steps - yfm.getHeight() / 2.0),
					yfm.stringWidth(text), yfm.getHeight());
			if (y.getAxisLabelBackgroundVisible())
			{
				g.setColor(y.getAxisLabelBackground());
				g.fill(lr);
			}
			paintText(g, text, lr, labelFont(y), y.getAxisLabelForeground(), DrawText.RIGHT | DrawText.SINGLELINE, 1);
			addLabelHitArea(lr, -1, -1, m_dAxisMin + i * m_dAxisStep, y);
		}
		for (int s = 0; s < n && x.getAxisLabelVisible(); s++)
		{
			double a = getAngle(s, n), gap = x.getAxisLabelGap();
			addLabelHitArea(PieGraph.paintLabel(this, g, s, getX(cx, radius + gap, s, n), getY(cy, radius + gap, s, n) - Math.sin(a) * fm.getHeight() / 2,
					(1 - Math.cos(a)) / 2), -1, s, Double.NaN, x);
		}
	}

	/**
	 * The polygon of each item, filled and outlined as the detail asks, and a hit area at each of
	 * its points that has a value.
	 */
	private void paintPolygons(Graphics2D g, double cx, double cy, double p_dRadius)
	{
		GraphRadarDetail d = m_GraphRadarDetail;
		int n = getSeriesCount(), items = getItemCount();
		double[][] tops = AreaGraph.getTops(this, m_nGraphType == 15, false);
		for (int k = 0; k < items; k++)
		{
			int i = items - 1 - k;
			double[] radii = new double[n];
			for (int s = 0; s < n; s++)
				radii[s] = getRadius(tops[i][s], p_dRadius);
			Shape p = getPolygon(cx, cy, radii);
			fillShape(g, p, getItemColor(i), d.getRadarTransperancyInPercent(), d.getGradientVisible(), d.getGradientMode(), d.getGradientAngle(),
					d.getGradientExtent());
			if (d.getRadarBorderVisible())
			{
				g.setColor(d.getRadarBorderColor());
				g.setStroke(new BasicStroke(Math.max(1, d.getRadarBorderWidth())));
				g.draw(p);
			}
		}
		for (int i = 0; i < items; i++)
			for (int s = 0; s < n; s++)
				if (!Double.isNaN(getValue(i, s)))
				{
					double v = getRadius(tops[i][s], p_dRadius);
					addHitArea(new Ellipse2D.Double(getX(cx, v, s, n) - 4, getY(cy, v, s, n) - 4, 8, 8), i, s, getValue(i, s));
				}
	}

	/**
	 * The distance from the centre of a value on the Y axis scale.
	 */
	private double getRadius(double p_dValue, double p_dRadius)
	{
		return Math.max(0, p_dRadius * (p_dValue - m_dAxisMin) / (m_dAxisMax - m_dAxisMin));
	}

	/**
	 * The angle of a spoke: the first points up, the others follow clockwise.
	 */
	private static double getAngle(int p_nSeries, int p_nCount)
	{
		return Math.PI / 2 - 2 * Math.PI * p_nSeries / p_nCount;
	}

	private static double getX(double cx, double p_dRadius, int p_nSeries, int p_nCount)
	{
		return cx + p_dRadius * Math.cos(getAngle(p_nSeries, p_nCount));
	}

	private static double getY(double cy, double p_dRadius, int p_nSeries, int p_nCount)
	{
		return cy - p_dRadius * Math.sin(getAngle(p_nSeries, p_nCount));
	}

	/**
	 * A ring of the web: the polygon through the spokes at the radius, a circle with fewer than
	 * three spokes.
	 */
	private static Shape getRing(double cx, double cy, double p_dRadius, int p_nCount)
	{
		if (p_nCount < 3)
			return new Ellipse2D.Double(cx - p_dRadius, cy - p_dRadius, 2 * p_dRadius, 2 * p_dRadius);
		double[] radii = new double[p_nCount];
		Arrays.fill(radii, p_dRadius);
		return getPolygon(cx, cy, radii);
	}

	/**
	 * The polygon through the spokes at the given distances from the centre.
	 */
	private static Shape getPolygon(double cx, double cy, double[] p_dRadii)
	{
		Path2D.Double p = new Path2D.Double();
		p.moveTo(getX(cx, p_dRadii[0], 0, p_dRadii.length), getY(cy, p_dRadii[0], 0, p_dRadii.length));
		for (int s = 1; s < p_dRadii.length; s++)
			p.lineTo(getX(cx, p_dRadii[s], s, p_dRadii.length), getY(cy, p_dRadii[s], s, p_dRadii.length));
		p.closePath();
		return p;
	}

	private void paintGridLine(Graphics2D g, GraphAxisDetail a, Shape s)
	{
		if (!a.getAxisGridLineVisible())
			return;
		g.setColor(a.getAxisGridLineColor());
		g.setStroke(createStroke(a.getAxisGridLineWidth(), a.getAxisGridLineStyle()));
		g.draw(s);
	}
}
