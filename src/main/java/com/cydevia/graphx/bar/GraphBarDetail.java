package com.cydevia.graphx.bar;

import com.cydevia.editors.AWTBorder;
import com.cydevia.graphx.GraphGradientDetail;
import java.util.Vector;

/**
 * How the bars of a bar graph are drawn: a colour (RowInfo) per item, border (shown while it is
 * visible), transparency in percent, the width of a bar in pixels and the gap between the groups
 * of bars in percent of a series' room (-1 chooses them from the space, see
 * BarGraph.getBarWidth), gradient and tooltip text.
 */
public class GraphBarDetail extends GraphGradientDetail
{
	private static final long serialVersionUID = 1L;

	protected Vector m_vBarColors = new Vector();

	protected boolean m_bBarBorderVisible = true;

	protected AWTBorder m_BarBorder = new AWTBorder();

	protected int m_nBarTransperancyInPercent = 0;

	protected int m_nBarGapInPercent = -1;

	protected int m_nBarWidth = -1;

	public Vector getBarColors()
	{
		return m_vBarColors;
	}

	public void setBarColors(Vector p_vBarColors)
	{
		m_vBarColors = p_vBarColors;
	}

	public boolean getBarBorderVisible()
	{
		return m_bBarBorderVisible;
	}

	public void setBarBorderVisible(boolean p_bBarBorderVisible)
	{
		m_bBarBorderVisible = p_bBarBorderVisible;
	}

	public AWTBorder getBarBorder()
	{
		return m_BarBorder;
	}

	public void setBarBorder(AWTBorder p_BarBorder)
	{
		m_BarBorder = p_BarBorder;
	}

	public int getBarTransperancyInPercent()
	{
		return m_nBarTransperancyInPercent;
	}

	public void setBarTransperancyInPercent(int p_nBarTransperancyInPercent)
	{
		m_nBarTransperancyInPercent = p_nBarTransperancyInPercent;
	}

	public int getBarGapInPercent()
	{
		return m_nBarGapInPercent;
	}

	public void setBarGapInPercent(int p_nBarGapInPercent)
	{
		m_nBarGapInPercent = p_nBarGapInPercent;
	}

	public int getBarWidth()
	{
		return m_nBarWidth;
	}

	public void setBarWidth(int p_nBarWidth)
	{
		m_nBarWidth = p_nBarWidth;
	}

}
