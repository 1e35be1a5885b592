/*
 * Holds the settings DoughnutGraph.paintGraph reads to size and draw the rings. Width and height
 * choose the outer box, and the hole size and series count split that box into rings. Border,
 * transparency, start angle and depth go to PieGraph.paintRing for each ring.
 */
package com.cydevia.graphx.doughnut;

import com.cydevia.graphx.GraphGradientDetail;
import java.awt.Color;
import java.util.Vector;

/**
 * How the rings of a doughnut graph are drawn: a colour (RowInfo) per slice, border,
 * transparency, start angle, width and height in percent of the space (0 fits it), hole size in
 * percent, depth, gradient and tooltip text.
 */
public class GraphDonutDetail extends GraphGradientDetail
{
	private static final long serialVersionUID = 1L;

	protected Vector m_vDonutColors = new Vector();

	/**
	 * When true, each ring is outlined with a stroke at least 1 pixel wide, even if the width is 0
	 * or less.
	 */
	protected boolean m_bBorderVisible = true;

	protected int m_nBorderWidth = 1;

	protected Color m_BorderColor = Color.black;

	protected int m_nTransperancyInPercent = 0;

	/**
	 * In degrees; paintGraph also sets each series name along this start line.
	 */
	protected int m_nStartAngle = 0;

	/**
	 * Percent of the space's width; 0 or less hands -1 to PieGraph.fit.
	 */
	protected int m_nDonutWidth = 0;

	protected int m_nHeightInPercent = 0;

	/**
	 * Clamped to 0..100, and the rest of the radius is split evenly among the rings. With 25 and 3
	 * series, each ring takes 0.25 of the outer size, so the innermost ring spans 0.5 down to
	 * 0.25.
	 */
	protected int m_nHoleSizeInPercent = 25;

	/**
	 * Depths below 0 are drawn as 0.
	 */
	protected int m_nDepth = 0;

	public Vector getDonutColors()
	{
		return m_vDonutColors;
	}

	public void setDonutColors(Vector p_vDonutColors)
	{
		m_vDonutColors = p_vDonutColors;
	}

	public boolean getBorderVisible()
	{
		return m_bBorderVisible;
	}

	public void setBorderVisible(boolean p_bBorderVisible)
	{
		m_bBorderVisible = p_bBorderVisible;
	}

	public int getBorderWidth()
	{
		return m_nBorderWidth;
	}

	public void setBorderWidth(int p_nBorderWidth)
	{
		m_nBorderWidth = p_nBorderWidth;
	}

	public Color getBorderColor()
	{
		return m_BorderColor;
	}

	public void setBorderColor(Color p_BorderColor)
	{
		m_BorderColor = p_BorderColor;
	}

	public int getTransperancyInPercent()
	{
		return m_nTransperancyInPercent;
	}

	public void setTransperancyInPercent(int p_nTransperancyInPercent)
	{
		m_nTransperancyInPercent = p_nTransperancyInPercent;
	}

	public int getStartAngle()
	{
		return m_nStartAngle;
	}

	public void setStartAngle(int p_nStartAngle)
	{
		m_nStartAngle = p_nStartAngle;
	}

	public int getDonutWidth()
	{
		return m_nDonutWidth;
	}

	public void setDonutWidth(int p_nDonutWidth)
	{
		m_nDonutWidth = p_nDonutWidth;
	}

	public int getHeightInPercent()
	{
		return m_nHeightInPercent;
	}

	public void setHeightInPercent(int p_nHeightInPercent)
	{
		m_nHeightInPercent = p_nHeightInPercent;
	}

	public int getHoleSizeInPercent()
	{
		return m_nHoleSizeInPercent;
	}

	public void setHoleSizeInPercent(int p_nHoleSizeInPercent)
	{
		m_nHoleSizeInPercent = p_nHoleSizeInPercent;
	}

	public int getDepth()
	{
		return m_nDepth;
	}

	public void setDepth(int p_nDepth)
	{
		m_nDepth = p_nDepth;
	}

}
