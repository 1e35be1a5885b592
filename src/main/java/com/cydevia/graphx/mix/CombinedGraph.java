package com.cydevia.graphx.mix;

import com.cydevia.common.DrawText;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;

import java.awt.BasicStroke;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.util.Vector;

/**
 * A combined graph (subtype 16): a bar graph and a line graph over one X axis, the bars measured on
 * the left Y axis (Y axis 1) and the lines on the right one (Y axis 2), each part with its own
 * range, its own legend (Z axis 1 and 2) and its own item column.
 *
 * Both parts read the same rows with the combined graph's serial and numerical columns, so they
 * share the series along the X axis. Each part groups the rows by its own item column
 * (getItemAxisLabel1 and 2; setItemAxisLabel names it for both). The bars show the numerical
 * column; the lines show the column after it when the data has one (the second value column of a
 * four-column data, as its Volume or the sample's Size), else the numerical column too.
 *
 * The combined graph's own Y and Z axis properties are those of the bar part; its title, X axis,
 * background, graph area, drill-down and mouse-over settings are its own, and its 3D effect,
 * sorting, font, colours and data, embedded in its file or not, reach both parts. The mouse-over
 * text of a value shows when its part's mouse-over text is enabled.
 */
public class CombinedGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	private static final int GAP = 4;

	protected BarPart m_BarGraph = new BarPart();

	protected LinePart m_LineGraph = new LinePart();

	/**
	 * The scale {min, max, step} of the right Y axis at the last paint.
	 */
	protected transient double[] m_dLineScale = { 0, 1, 1 };

	public CombinedGraph()
	{
		m_LineGraph.setGraphType(3);
		m_GraphYAxisDetail = m_BarGraph.getYAxisProperties();
		m_GraphZAxisDetail = m_BarGraph.getZAxisProperties();
	}

	public BarGraph getBarGraph()
	{
		return m_BarGraph;
	}

	public LineGraph getLineGraph()
	{
		return m_LineGraph;
	}

	public GraphBarDetail getBarProperties()
	{
		return m_BarGraph.getBarProperties();
	}

	public GraphLineDetail getLineProperties()
	{
		return m_LineGraph.getLineProperties();
	}

	public String getItemAxisLabel1()
	{
		return m_BarGraph.getItemAxisLabel();
	}

	public String getItemAxisLabel2()
	{
		return m_LineGraph.getItemAxisLabel();
	}

	public void setItemAxisLabel(String p_strLabel)
	{
		super.setItemAxisLabel(p_strLabel);
		m_BarGraph.setItemAxisLabel(p_strLabel);
		m_LineGraph.setItemAxisLabel(p_strLabel);
	}

	public void setYAxisProperties(GraphYAxisDetail p_Detail)
	{
		super.setYAxisProperties(p_Detail);
		m_BarGraph.setYAxisProperties(p_Detail);
	}

	public void setZAxisProperties(GraphZAxisDetail p_Detail)
	{
		super.setZAxisProperties(p_Detail);
		m_BarGraph.setZAxisProperties(p_Detail);
	}

	public GraphYAxisDetail getYAxis1Properties()
	{
		return getYAxisProperties();
	}

	public void setYAxis1Properties(GraphYAxisDetail p_Detail)
	{
		setYAxisProperties(p_Detail);
	}

	public GraphYAxisDetail getYAxis2Properties()
	{
		return m_LineGraph.getYAxisProperties();
	}

	public void setYAxis2Properties(GraphYAxisDetail p_Detail)
	{
		m_LineGraph.setYAxisProperties(p_Detail);
	}

	public GraphZAxisDetail getZAxis1Properties()
	{
		return getZAxisProperties();
	}

	public void setZAxis1Properties(GraphZAxisDetail p_Detail)
	{
		setZAxisProperties(p_Detail);
	}

	public GraphZAxisDetail getZAxis2Properties()
	{
		return m_LineGraph.getZAxisProperties();
	}

	public void setZAxis2Properties(GraphZAxisDetail p_Detail)
	{
		m_LineGraph.setZAxisProperties(p_Detail);
	}

	public void setMouseOverTextEnable(boolean p_bEnable)
	{
		super.setMouseOverTextEnable(p_bEnable);
		m_BarGraph.setMouseOverTextEnable(p_bEnable);
		m_LineGraph.setMouseOverTextEnable(p_bEnable);
	}

	public void setBarMouseOverTextEnable(boolean p_bEnable)
	{
		m_BarGraph.setMouseOverTextEnable(p_bEnable);
	}

	public void setBarZAxisVisible(boolean p_bVisible)
	{
		getZAxis1Properties().setZAxisVisible(p_bVisible);
	}

	public void setBarYAxisNameVisible(boolean p_bVisible)
	{
		getYAxis1Properties().setAxisNameVisible(p_bVisible);
	}

	public void setLineMouseOverTextEnable(boolean p_bEnable)
	{
		m_LineGraph.setMouseOverTextEnable(p_bEnable);
	}

	public void setLineZAxisVisible(boolean p_bVisible)
	{
		getZAxis2Properties().setZAxisVisible(p_bVisible);
	}

	public void setLineYAxisNameVisible(boolean p_bVisible)
	{
		getYAxis2Properties().setAxisNameVisible(p_bVisible);
	}

	public void setGraphData(Vector p_vData)
	{
		super.setGraphData(p_vData);
		m_BarGraph.setGraphData(p_vData);
		m_LineGraph.setGraphData(p_vData);
	}

	public void setGraphDataEmbeded(boolean p_bEmbeded)
	{
		super.setGraphDataEmbeded(p_bEmbeded);
		m_BarGraph.setGraphDataEmbeded(p_bEmbeded);
		m_LineGraph.setGraphDataEmbeded(p_bEmbeded);
	}

	public void populateGraph()
	{
		share(m_BarGraph);
		share(m_LineGraph);
		super.populateGraph();
		m_BarGraph.populateGraph();
		m_LineGraph.populateGraph();
	}

	/**
	 * Hands the columns and the settings the parts read and draw with on to a part.
	 */
	private void share(GraphPanel p)
	{
		p.setSerialAxisLabel(m_strSerialAxisLabel);
		p.setNumericalAxisLabel(m_strNumericalAxisLabel);
		p.setSortDataEnable(m_bSortDataEnable);
		p.setGraph3DEffect(m_bGraph3DEffect);
		p.setGraph3DHorizontalOffset(m_nGraph3DHorizontalOffset);
		p.setGraph3DVerticalOffset(m_nGraph3DVerticalOffset);
		p.setFont(getFont());
		p.setForeground(getForeground());
	}

	/**
	 * The bar part's legend, then the line part's beside it; the line part numbers its items after
	 * the bar part's.
	 */
	protected Rectangle paintLegend(Graphics2D g, Rectangle r)
	{
		share(m_BarGraph);
		share(m_LineGraph);
		Rectangle rest = m_BarGraph.paintPartLegend(g, r, m_vHitAreas);
		int n = m_vHitAreas.size();
		rest = m_LineGraph.paintPartLegend(g, rest, m_vHitAreas);
		shiftLineItems(n);
		return rest;
	}

	/**
	 * The lines' range gives the scale of the right axis, the bars' (see getValueRange) the left.
	 */
	protected void paintGraph(Graphics2D g, Rectangle r)
	{
		double[] range = m_LineGraph.getPartRange();
		m_dLineScale = getScale(range[0], range[1], getYAxis2Properties().getDivisionValue());
		super.paintGraph(g, r);
	}

	protected double[] getValueRange()
	{
		return m_BarGraph.getPartRange();
	}

	/**
	 * The plot leaves room on its right for the right Y axis.
	 */
	protected Rectangle getPlotRect(Graphics2D g, Rectangle r)
	{
		Rectangle p = super.getPlotRect(g, r);
		GraphYAxisDetail a = getYAxis2Properties();
		int w = getTickOut(a) + getLabelsWidth(g, a) + getRightNameHeight(g, a, p.height) + GAP;
		p.width = Math.max(1, p.width - w);
		return p;
	}

	protected void paintData(Graphics2D g, Rectangle p)
	{
		m_BarGraph.paintPartData(g, p, new double[] { m_dAxisMin, m_dAxisMax });
		int n = m_vHitAreas.size();
		m_LineGraph.paintPartData(g, p, m_dLineScale);
		shiftLineItems(n);
	}

	/**
	 * The graph area, then the right Y axis' grid strips, grid lines and zero line at the lines'
	 * scale, laid as the left axis' are.
	 */
	protected void paintGraphArea(Graphics2D g, Rectangle p)
	{
		super.paintGraphArea(g, p);
		GraphYAxisDetail a = getYAxis2Properties();
		int dx = getDepthX(), dy = getDepthY(), n = getLineLabels().length;
		for (int i = 0; i < n; i++)
		{
			int y = getLineLabelY(i), y2 = i + 1 < n ? getLineLabelY(i + 1) : y;
			int[] xs = { p.x, p.x + dx, p.x + dx + p.width };
			if (a.getAxisGridStripVisible() && i % 2 == 0)
			{
				g.setColor(a.getAxisGridStripColor());
				g.fill(new Polygon(new int[] { xs[0], xs[1], xs[2], xs[2], xs[1], xs[0] }, new int[] { y, y - dy, y - dy, y2 - dy, y2 - dy, y2 }, 6));
			}
			g.setColor(a.getAxisGridLineColor());
			g.setStroke(createStroke(a.getAxisGridLineWidth(), a.getAxisGridLineStyle()));
			if (a.getAxisGridLineVisible())
				g.drawPolyline(xs, new int[] { y, y - dy, y - dy }, 3);
		}
		double[] s = m_dLineScale;
		g.setColor(a.getZeroGridLineColor() != null ? a.getZeroGridLineColor() : getForeground());
		g.setStroke(createStroke(a.getZeroGridLineWidth(), a.getZeroGridLineStyle()));
		int zero = (int) Math.round(valueToPixel(0, s[0], s[1]));
		if (a.getZeroGridLineVisible() && s[0] < 0 && s[1] > 0)
			g.drawLine(p.x, zero, p.x + p.width, zero);
		g.setStroke(new BasicStroke(1));
	}

	protected void paintAxes(Graphics2D g, Rectangle p)
	{
		super.paintAxes(g, p);
		paintRightAxis(g, p);
	}

	private int getTickOut(GraphYAxisDetail a)
	{
		return a.getAxisTickLineVisible() && a.getAxisTickLinePosition() != 2 ? a.getAxisTickLineHeight() : 0;
	}

	/**
	 * The value labels of the right Y axis, in the line part's format.
	 */
	private String[] getLineLabels()
	{
		double[] s = m_dLineScale;
		String[] labels = new String[(int) Math.round((s[1] - s[0]) / s[2]) + 1];
		for (int i = 0; i < labels.length; i++)
			labels[i] = m_LineGraph.formatValue(s[0] + i * s[2]);
		return labels;
	}

	/**
	 * The pixel height of the right Y axis' i-th label value.
	 */
	private int getLineLabelY(int i)
	{
		double[] s = m_dLineScale;
		return (int) Math.round(valueToPixel(s[0] + i * s[2], s[0], s[1]));
	}

	private int getLabelsWidth(Graphics2D g, GraphYAxisDetail a)
	{
		if (!a.getAxisLabelVisible())
			return 0;
		FontMetrics fm = g.getFontMetrics(labelFont(a));
		String[] labels = getLineLabels();
		int w = 0;
		for (int i = 0; i < labels.length; i++)
			w = Math.max(w, fm.stringWidth(labels[i]));
		return w + m_GraphXAxisDetail.getAxisLabelGap();
	}

	/**
	 * The name of the right Y axis: its own, else the header of the column the lines show.
	 */
	private String getRightName(GraphYAxisDetail a)
	{
		Vector header = (Vector) getDrawnData().elementAt(0);
		int n = Math.min(getValueColumn() + 1, header.size() - 1);
		return getAxisName(a, String.valueOf(header.elementAt(n)));
	}

	private int getRightNameHeight(Graphics2D g, GraphYAxisDetail a, int p_nWidth)
	{
		String name = getRightName(a);
		if (!a.getAxisNameVisible() || name.length() == 0)
			return 0;
		return getNameBoxHeight(g, a, name, p_nWidth);
	}

	/**
	 * The right Y axis past the 3D depth: its line, ticks and labels at the line part's scale, and
	 * its name reading downwards.
	 */
	private void paintRightAxis(Graphics2D g, Rectangle p)
	{
		GraphYAxisDetail a = getYAxis2Properties();
		int x = p.x + p.width + getDepthX();
		g.setColor(a.getAxisLineColor() != null ? a.getAxisLineColor() : getForeground());
		g.setStroke(new BasicStroke(Math.max(1, a.getAxisLineWidth())));
		g.drawLine(x, p.y, x, p.y + p.height);
		g.setStroke(new BasicStroke(Math.max(1, a.getAxisTickLineWidth())));
		int out = getTickOut(a);
		int in = a.getAxisTickLineVisible() && a.getAxisTickLinePosition() != 1 ? a.getAxisTickLineHeight() : 0;
		String[] labels = getLineLabels();
		Font f = labelFont(a);
		FontMetrics fm = g.getFontMetrics(f);
		for (int i = 0; i < labels.length; i++)
		{
			int y = getLineLabelY(i);
			g.setColor(a.getAxisTickLineColor() != null ? a.getAxisTickLineColor() : getForeground());
			if (a.getAxisTickLineVisible())
				g.drawLine(x - in, y, x + out, y);
			Rectangle lr = new Rectangle(x + out + m_GraphXAxisDetail.getAxisLabelGap(), y - fm.getHeight() / 2, fm.stringWidth(labels[i]), fm.getHeight());
			if (a.getAxisLabelVisible() && a.getAxisLabelBackgroundVisible())
			{
				g.setColor(a.getAxisLabelBackground());
				g.fill(lr);
			}
			if (!a.getAxisLabelVisible())
				continue;
			paintText(g, labels[i], lr, f, a.getAxisLabelForeground(), DrawText.LEFT | DrawText.SINGLELINE, 1);
			addLabelHitArea(lr, -1, -1, m_dLineScale[0] + i * m_dLineScale[2], a);
		}
		g.setStroke(new BasicStroke(1));
		int h = getRightNameHeight(g, a, p.height);
		if (h == 0)
			return;
		int left = x + out + getLabelsWidth(g, a);
		AffineTransform at = g.getTransform();
		g.rotate(Math.PI / 2, left, p.y);
		paintAxisName(g, a, getRightName(a), new Rectangle(left, p.y - h, p.height, h));
		g.setTransform(at);
	}

	/**
	 * The item a hit area stands for: a bar part's item, or after them a line part's.
	 */
	protected String getHitItemName(HitArea a)
	{
		int n = m_BarGraph.getItemCount();
		if (a.item < 0)
			return "";
		return a.item < n ? m_BarGraph.getItemName(a.item) : m_LineGraph.getItemName(a.item - n);
	}

	/**
	 * The mouse-over text shows as the part of the value under the mouse allows.
	 */
	protected void paintMouseOver(Graphics2D g)
	{
		HitArea a = m_MousePoint == null ? null : getHitArea(m_MousePoint);
		boolean own = m_bMouseOverTextEnable;
		m_bMouseOverTextEnable = a != null && a.item >= 0
				&& (a.item < m_BarGraph.getItemCount() ? m_BarGraph.getMouseOverTextEnable() : m_LineGraph.getMouseOverTextEnable());
		super.paintMouseOver(g);
		m_bMouseOverTextEnable = own;
	}

	/**
	 * Numbers the items of the hit areas added from p_nFrom on after the bar part's items.
	 */
	private void shiftLineItems(int p_nFrom)
	{
		for (int i = p_nFrom; i < m_vHitAreas.size(); i++)
		{
			HitArea a = (HitArea) m_vHitAreas.elementAt(i);
			if (a.item >= 0)
				a.item += m_BarGraph.getItemCount();
		}
	}

	/**
	 * The bar part, whose legend, range and bars the combined graph draws; its hit areas go to the
	 * combined graph's.
	 */
	protected static class BarPart extends BarGraph
	{
		private static final long serialVersionUID = 1L;

		Rectangle paintPartLegend(Graphics2D g, Rectangle r, Vector p_vHits)
		{
			m_vHitAreas = p_vHits;
			return paintLegend(g, r);
		}

		double[] getPartRange()
		{
			return getValueRange();
		}

		void paintPartData(Graphics2D g, Rectangle p, double[] p_dScale)
		{
			m_PlotRect = p;
			m_dAxisMin = p_dScale[0];
			m_dAxisMax = p_dScale[1];
			paintData(g, p);
		}
	}

	/**
	 * The line part, drawn as the bar part is. It reads its values from the column after the
	 * numerical column, and a legend length of 0 (GraphEx measures no length for it when both parts
	 * name the same item column) leaves its legend entries whole.
	 */
	protected static class LinePart extends LineGraph
	{
		private static final long serialVersionUID = 1L;

		public void populateGraph()
		{
			populateFromNextColumn();
		}

		public void setExplainNotesStrLen(int p_nLen)
		{
			super.setExplainNotesStrLen(p_nLen > 0 ? p_nLen : Integer.MAX_VALUE);
		}

		Rectangle paintPartLegend(Graphics2D g, Rectangle r, Vector p_vHits)
		{
			m_vHitAreas = p_vHits;
			return paintLegend(g, r);
		}

		double[] getPartRange()
		{
			return getValueRange();
		}

		void paintPartData(Graphics2D g, Rectangle p, double[] p_dScale)
		{
			m_PlotRect = p;
			m_dAxisMin = p_dScale[0];
			m_dAxisMax = p_dScale[1];
			paintData(g, p);
		}
	}
}
