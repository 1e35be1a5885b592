/*
 * Holds the settings BubbleGraph.paintData reads for each bubble: it fills the bubble with this
 * transparency and the inherited gradient settings, then adds the border and centre dot when they
 * are on. BubbleGraph.getColors returns the colour vector.
 */
package com.cydevia.graphx.bubble;

import com.cydevia.graphx.GraphGradientDetail;
import java.awt.Color;
import java.util.Vector;

/**
 * How the bubbles of a bubble graph are drawn: a colour (RowInfo) per item, border, centre
 * mark, transparency, gradient and tooltip text.
 */
public class GraphBubbleDetail extends GraphGradientDetail
{
	private static final long serialVersionUID = 1L;

	/**
	 * Returned as held, not copied; the setter only swaps the reference.
	 */
	protected Vector m_vBubbleColors = new Vector();

	protected boolean m_bBorderVisible = false;

	/**
	 * Stroke width of the border alone; paintData sets the stroke back to width 1 after each
	 * border.
	 */
	protected int m_nBorderWidth = 1;

	protected Color m_BorderColor = Color.black;

	/**
	 * When true, each bubble gets a 4-pixel dot at its centre in a darker shade of its item
	 * colour.
	 */
	protected boolean m_bCenterVisible = false;

	protected int m_nTransperancyInPercent = 0;

	public Vector getBubbleColors()
	{
		return m_vBubbleColors;
	}

	public void setBubbleColors(Vector p_vBubbleColors)
	{
		m_vBubbleColors = p_vBubbleColors;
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

	public boolean getCenterVisible()
	{
		return m_bCenterVisible;
	}

	public void setCenterVisible(boolean p_bCenterVisible)
	{
		m_bCenterVisible = p_bCenterVisible;
	}

	public int getTransperancyInPercent()
	{
		return m_nTransperancyInPercent;
	}

	public void setTransperancyInPercent(int p_nTransperancyInPercent)
	{
		m_nTransperancyInPercent = p_nTransperancyInPercent;
	}

}
