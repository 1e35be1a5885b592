package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.GraphPanel;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * A bar graph: subtypes 1 vertical, 2 horizontal, 11 and 12 stacked vertical and horizontal, 24
 * and 25 percentage vertical and horizontal; any other code draws vertical bars. Each series is a
 * group of bars along the category axis, one bar per item in the item's colour. Stacked graphs pile
 * the items of a series into one column (positive values upwards, negative ones downwards), and
 * percentage graphs pile their shares of the series total, so that the column reaches 100.
 */
public class BarGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	public GraphBarDetail m_GraphBarDetail = new GraphBarDetail();

	public GraphBarDetail getBarProperties()
	{
		return m_GraphBarDetail;
	}

	/**
	 * The detail the bars are drawn with.
	 */
	protected GraphBarDetail getBarDetail()
	{
		return m_GraphBarDetail;
	}

	protected Vector getColors()
	{
		return getBarDetail().getBarColors();
	}

	protected String getTooltipText()
	{
		return getBarDetail().getTooltipText();
	}

	protected boolean isHorizontal()
	{
		return m_nGraphType == 2 || m_nGraphType == 12 || m_nGraphType == 25;
	}

	protected boolean isStacked()
	{
		return m_nGraphType == 11 || m_nGraphType == 12 || isPercentage();
	}

	protected boolean isPercentage()
	{
		return m_nGraphType == 24 || m_nGraphType == 25;
	}

	/**
	 * The length a value is drawn with: its share in percent of the total of its series' absolute
	 * values on a percentage graph, else the value itself.
	 */
	protected double getBarValue(int p_nItem, int p_nSeries)
	{
		double v = getValue(p_nItem, p_nSeries);
		if (!isPercentage() || Double.isNaN(v))
			return v;
		double total = 0;
		for (int i = 0; i < getItemCount(); i++)
			total += Double.isNaN(getValue(i, p_nSeries)) ? 0 : Math.abs(getValue(i, p_nSeries));
		return total == 0 ? 0 : 100 * v / total;
	}

	/**
	 * Stacked graphs need the range of their columns: the sums of the positive and of the negative
	 * values of each series.
	 */
	protected double[] getValueRange()
	{
		if (!isStacked())
			return super.getValueRange();
		double min = 0, max = 0;
		for (int s = 0; s < getSeriesCount(); s++)
		{
			double[] stack = new double[2];
			for (int i = 0; i < getItemCount(); i++)
				stack(stack, getBarValue(i, s));
			min = Math.min(min, stack[0]);
			max = Math.max(max, stack[1]);
		}
		return new double[] { min, max };
	}

	/**
	 * Adds a value to a stack {negative sum, positive sum} and returns where its bar starts.
	 */
	private static double stack(double[] p_Stack, double p_dValue)
	{
		if (Double.isNaN(p_dValue))
			return 0;
		int side = p_dValue < 0 ? 0 : 1;
		double from = p_Stack[side];
		p_Stack[side] += p_dValue;
		return from;
	}

	/**
	 * The thickness of a bar when p_nColumns bars share the room of a series. With the gap at -1 a
	 * positive bar width is taken in pixels (as far as the bars fit); otherwise the bars fill the
	 * room but for the gap in percent, 30 when it is -1.
	 */
	protected double getBarWidth(double p_dRoom, int p_nColumns)
	{
		GraphBarDetail d = getBarDetail();
		int gap = d.getBarGapInPercent();
		if (gap < 0 && d.getBarWidth() > 0)
			return Math.min(d.getBarWidth(), p_dRoom / p_nColumns);
		return p_dRoom * (100 - (gap < 0 ? 30 : Math.min(gap, 95))) / 100 / p_nColumns;
	}

	/**
	 * Each series' group of bars, centred on its place along the category axis. Horizontal graphs
	 * draw from the bottom up, so that the 3D top faces lie behind the bars above them.
	 */
	protected void paintData(Graphics2D g, Rectangle p_Plot)
	{
		int items = getItemCount(), series = getSeriesCount();
		int columns = isStacked() ? 1 : Math.max(1, items);
		double w = getBarWidth(getCategoryWidth(), columns);
		boolean up = isHorizontal();
		for (int n = 0; n < series; n++)
		{
			int s = up ? series - 1 - n : n;
			double[] stack = new double[2];
			double start = getCategoryCenter(s) - columns * w / 2;
			for (int m = 0; m < items; m++)
			{
				int i = up && !isStacked() ? items - 1 - m : m;
				double v = getBarValue(i, s);
				if (Double.isNaN(v))
					continue;
				double from = isStacked() ? stack(stack, v) : 0;
				Rectangle bar = getBar(start + (isStacked() ? 0 : i * w), w, from, from + v);
				paintBar(g, bar, getItemColor(i), getBarDetail().getBarTransperancyInPercent());
				addHitArea(bar, i, s, getValue(i, s));
			}
		}
	}

	/**
	 * The front face of a bar p_dWidth thick at p_dAt along the category axis, from one value to
	 * another. Its edges lie on whole pixels, so that touching bars leave no seam.
	 */
	protected Rectangle getBar(double p_dAt, double p_dWidth, double p_dFrom, double p_dTo)
	{
		long a = Math.round(valueToPixel(p_dFrom)), b = Math.round(valueToPixel(p_dTo));
		long at = Math.round(p_dAt), thick = Math.round(p_dAt + p_dWidth) - at;
		if (isHorizontal())
			return new Rectangle((int) Math.min(a, b), (int) at, (int) Math.abs(b - a), (int) thick);
		return new Rectangle((int) at, (int) Math.min(a, b), (int) thick, (int) Math.abs(b - a));
	}

	/**
	 * A bar: with the 3D effect its top face (lighter) and right face (darker) first, then the front
	 * face with the detail's gradient and the border when it is visible.
	 */
	protected void paintBar(Graphics2D g, Rectangle r, Color c, int p_nTransparency)
	{
		GraphBarDetail d = getBarDetail();
		int dx = getDepthX(), dy = getDepthY();
		if (dx != 0 || dy != 0)
		{
			int right = r.x + r.width;
			fillShape(g, new Polygon(new int[] { r.x, right, right + dx, r.x + dx }, new int[] { r.y, r.y, r.y - dy, r.y - dy }, 4),
					c.brighter(), p_nTransparency, false, 0, 0, 0);
			fillShape(g, new Polygon(new int[] { right, right + dx, right + dx, right }, new int[] { r.y, r.y - dy, r.y + r.height - dy, r.y + r.height }, 4),
					c.darker(), p_nTransparency, false, 0, 0, 0);
		}
		fillShape(g, r, c, p_nTransparency, d.getGradientVisible(), d.getGradientMode(), d.getGradientAngle(), d.getGradientExtent());
		AWTBorder b = d.getBarBorder();
		if (d.getBarBorderVisible() && b != null)
			paintBorder(g, r, b.getBorderType() - AWTBorder.SIMPLE, b.getBorderWidth(), b.getBorderColor());
	}
}
