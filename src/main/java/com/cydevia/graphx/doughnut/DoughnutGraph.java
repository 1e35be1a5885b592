package com.cydevia.graphx.doughnut;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.pie.PieGraph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * A doughnut graph (subtype 54): one ring per series, the first outermost, around a hole; a slice
 * per item in the item's colour, its angle the item's share of the series' total. The rings are
 * drawn as the pies of PieGraph are, and each is labelled with its series name on its start line
 * as the X axis labels are.
 */
public class DoughnutGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphDonutDetail m_GraphDonutDetail = new GraphDonutDetail();

	public GraphDonutDetail getDonutProperties()
	{
		return m_GraphDonutDetail;
	}

	protected Vector getColors()
	{
		return m_GraphDonutDetail.getDonutColors();
	}

	protected String getTooltipText()
	{
		return m_GraphDonutDetail.getTooltipText();
	}

	/**
	 * The rings from the innermost out, so that the hole's wall lies under them all.
	 */
	protected void paintGraph(Graphics2D g, Rectangle r)
	{
		PieGraph.paintGraphAreaBackground(this, g, r);
		GraphDonutDetail d = m_GraphDonutDetail;
		int n = getSeriesCount(), depth = Math.max(0, d.getDepth());
		if (n == 0)
			return;
		Rectangle2D outer = PieGraph.fit(r, d.getDonutWidth() > 0 ? r.width * d.getDonutWidth() / 100.0 : -1,
				d.getHeightInPercent() > 0 ? r.height * d.getHeightInPercent() / 100.0 : -1, depth);
		double hole = Math.max(0, Math.min(100, d.getHoleSizeInPercent())) / 100.0, ring = (1 - hole) / n;
		Color[] colors = new Color[getItemCount()];
		for (int i = 0; i < colors.length; i++)
			colors[i] = getItemColor(i);
		for (int s = n - 1; s >= 0; s--)
		{
			double size = 1 - s * ring;
			Shape[] slices = PieGraph.paintRing(g, PieGraph.scale(outer, size), (size - ring) / size, depth, s == 0, s == n - 1, d.getStartAngle(),
					PieGraph.getSeriesValues(this, s), colors, d.getTransperancyInPercent(), d, d.getBorderVisible() ? new BasicStroke(Math.max(1, d.getBorderWidth())) : null,
					d.getBorderColor());
			for (int i = 0; i < slices.length; i++)
				if (slices[i] != null)
					addHitArea(slices[i], i, s, getValue(i, s));
		}
		GraphXAxisDetail x = m_GraphXAxisDetail;
		if (!x.getAxisLabelVisible())
			return;
		double a = Math.toRadians(d.getStartAngle());
		for (int s = 0; s < n; s++)
		{
			double f = (1 - (s + 0.5) * ring) / 2;
			addLabelHitArea(PieGraph.paintLabel(this, g, s, outer.getCenterX() + f * outer.getWidth() * Math.cos(a),
					outer.getCenterY() - f * outer.getHeight() * Math.sin(a), 0.5), -1, s, Double.NaN, x);
		}
	}
}
