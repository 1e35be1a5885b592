package com.cydevia.graphx.bubble;

import com.cydevia.graphx.RowInfo;
import com.cydevia.graphx.scatter.XYScatterGraph;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;

/**
 * A bubble graph (subtype 20): each value of an item at a series is a bubble centred at the
 * series' X (as on an XY scatter graph) and at the value's height. The bubble's area is
 * proportional to its size: the number in the column after the value column of the same row when
 * the data has one (the sample's "Size"), else the value itself. The biggest bubble is a fifth of
 * the plot's smaller side across. GraphBubbleDetail gives the bubbles' transparency, gradient,
 * border and a mark at their centre.
 */
public class BubbleGraph extends XYScatterGraph
{
	private static final long serialVersionUID = 1L;

	public GraphBubbleDetail m_GraphBubbleDetail = new GraphBubbleDetail();

	/**
	 * The size of each value, [item][series] as the values; NaN where the row has no size.
	 */
	protected double[][] m_dSizes = new double[0][0];

	public GraphBubbleDetail getBubbleProperties()
	{
		return m_GraphBubbleDetail;
	}

	protected Vector getColors()
	{
		return m_GraphBubbleDetail.getBubbleColors();
	}

	/**
	 * Bubbles are coloured by plain RowInfo entries, as GraphEx themes them.
	 */
	protected RowInfo createRowInfo(Color p_Color)
	{
		return new RowInfo("", p_Color, 0);
	}

	protected String getTooltipText()
	{
		return m_GraphBubbleDetail.getTooltipText();
	}

	/**
	 * Reads the sizes from the column after the value column, then the values.
	 */
	public void populateGraph()
	{
		populateFromNextColumn();
		m_dSizes = m_dValues;
		super.populateGraph();
	}

	/**
	 * The sizes, built from the data, are written only with it, as GraphPanel writes the values.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		double[][] sizes = m_dSizes;
		if (!m_bGraphDataEmbeded)
			m_dSizes = new double[0][0];
		try
		{
			out.defaultWriteObject();
		}
		finally
		{
			m_dSizes = sizes;
		}
	}

	/**
	 * The size of a value: its own size, else the value itself.
	 */
	protected double getSize(int p_nItem, int p_nSeries)
	{
		double d = m_dSizes[p_nItem][p_nSeries];
		return Math.abs(Double.isNaN(d) ? getValue(p_nItem, p_nSeries) : d);
	}

	/**
	 * The values' range widened by a tenth upwards (and downwards below 0), so that the bubbles at
	 * the ends keep room.
	 */
	protected double[] getValueRange()
	{
		double[] r = super.getValueRange();
		double pad = (r[1] - r[0]) / 10;
		return new double[] { r[0] < 0 ? r[0] - pad : r[0], r[1] + pad };
	}

	protected void paintData(Graphics2D g, Rectangle p)
	{
		GraphBubbleDetail d = m_GraphBubbleDetail;
		double max = 0;
		for (int i = 0; i < getItemCount(); i++)
			for (int s = 0; s < getSeriesCount(); s++)
				if (!Double.isNaN(getValue(i, s)))
					max = Math.max(max, getSize(i, s));
		double big = Math.min(p.width, p.height) / 10.0;
		for (int i = 0; i < getItemCount(); i++)
			for (int s = 0; s < getSeriesCount(); s++)
			{
				double v = getValue(i, s);
				if (Double.isNaN(v))
					continue;
				double r = max == 0 ? 0 : big * Math.sqrt(getSize(i, s) / max);
				double x = xToPixel(getSeriesX(s)), y = valueToPixel(v);
				Ellipse2D.Double e = new Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r);
				fillShape(g, e, getItemColor(i), d.getTransperancyInPercent(), d.getGradientVisible(), d.getGradientMode(), d.getGradientAngle(),
						d.getGradientExtent());
				if (d.getBorderVisible())
				{
					g.setColor(d.getBorderColor());
					g.setStroke(createStroke(d.getBorderWidth(), 0));
					g.draw(e);
					g.setStroke(createStroke(1, 0));
				}
				if (d.getCenterVisible())
				{
					g.setColor(getItemColor(i).darker());
					g.fill(new Ellipse2D.Double(x - 2, y - 2, 4, 4));
				}
				addHitArea(e, i, s, v);
			}
	}
}
