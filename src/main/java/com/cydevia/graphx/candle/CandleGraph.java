package com.cydevia.graphx.candle;

import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
 * A stock graph: subtypes 52 candle stick, 53 high-low-open-close (any other code draws candles).
 * Each series draws one price from the values of its first four items, taken as open, high, low
 * and close, and each part is drawn in its item's colour: the line from the body up to the high
 * and down to the low in the high and low colours; a candle's body from open to close in the
 * close colour when the price rose and in the open colour when it fell; the high-low-open-close
 * line has the open as a tick to the left and the close as a tick to the right, each as long as a
 * candle is wide.
 */
public class CandleGraph extends BarGraph
{
	private static final long serialVersionUID = 1L;

	private static final int OPEN = 0, HIGH = 1, LOW = 2, CLOSE = 3;

	public GraphCandleDetail m_GraphCandleDetail = new GraphCandleDetail();

	public GraphCandleDetail getCandleProperties()
	{
		return m_GraphCandleDetail;
	}

	protected GraphBarDetail getBarDetail()
	{
		return m_GraphCandleDetail;
	}

	protected boolean isHorizontal()
	{
		return false;
	}

	protected boolean isStacked()
	{
		return false;
	}

	/**
	 * From the lowest to the highest price, 0 not included.
	 */
	protected double[] getValueRange()
	{
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (int s = 0; s < getSeriesCount(); s++)
			for (int i = 0; i < Math.min(4, getItemCount()); i++)
				if (!Double.isNaN(getValue(i, s)))
				{
					min = Math.min(min, getValue(i, s));
					max = Math.max(max, getValue(i, s));
				}
		return min > max ? new double[] { 0, 1 } : new double[] { min, max };
	}

	/**
	 * The prices of the series that have all four values. Each value gets a hit area: a band the
	 * width of the candle around its level.
	 */
	protected void paintData(Graphics2D g, Rectangle p_Plot)
	{
		double w = getBarWidth(getCategoryWidth(), 1);
		int transparency = m_GraphCandleDetail.getCandleTransperancyInPercent();
		for (int s = 0; s < getSeriesCount() && getItemCount() >= 4; s++)
		{
			double[] v = { getValue(OPEN, s), getValue(HIGH, s), getValue(LOW, s), getValue(CLOSE, s) };
			if (Double.isNaN(v[OPEN] + v[HIGH] + v[LOW] + v[CLOSE]))
				continue;
			// the lines fall on whole pixels
			double c = Math.floor(getCategoryCenter(s)) + (m_nGraphType == 53 ? 0 : 0.5), left = c - w / 2;
			Rectangle box = getBar(left, w, v[OPEN], v[CLOSE]);
			box.height = Math.max(1, box.height);
			double top = box.y, bottom = box.y + box.height;
			int body = v[CLOSE] < v[OPEN] ? OPEN : CLOSE;
			g.setStroke(new BasicStroke(m_nGraphType == 53 ? 2 : 1));
			paintLine(g, c, top, c, valueToPixel(v[HIGH]), HIGH, transparency);
			paintLine(g, c, valueToPixel(v[LOW]), c, bottom, LOW, transparency);
			if (m_nGraphType == 53)
			{
				paintLine(g, c, bottom, c, top, body, transparency);
				paintLine(g, c - w, valueToPixel(v[OPEN]), c, valueToPixel(v[OPEN]), OPEN, transparency);
				paintLine(g, c, valueToPixel(v[CLOSE]), c + w, valueToPixel(v[CLOSE]), CLOSE, transparency);
			}
			else
				paintBar(g, box, getItemColor(body), transparency);
			for (int i = OPEN; i <= CLOSE; i++)
				addHitArea(new Rectangle2D.Double(left, valueToPixel(v[i]) - 3, w, 7), i, s, v[i]);
		}
		g.setStroke(new BasicStroke(1));
	}

	/**
	 * A line in an item's colour.
	 */
	private void paintLine(Graphics2D g, double x1, double y1, double x2, double y2, int p_nItem, int p_nTransparency)
	{
		g.setColor(getTransparentColor(getItemColor(p_nItem), p_nTransparency));
		g.draw(new Line2D.Double(x1, y1, x2, y2));
	}
}
