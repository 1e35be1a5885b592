/*
 * Plain serializable legend state: each getter returns its field and each setter stores the value
 * exactly as given, with no range check, no copy and no null test. Because the class holds no
 * logic, every default below is what a new graph's legend starts with, and the fields are read and
 * written independently in any order.
 */
package com.cydevia.graphx;

import java.awt.Color;

/**
 * The Z axis is the legend: the axis name is its title and the axis labels its entries. Its
 * box has a position (SwingConstants compass value), an alignment along that side (DrawText flags),
 * background, border and shadow, and an order in which the entries are listed (0 in order, 1
 * reversed).
 */
public class GraphZAxisDetail extends GraphAxisDetail
{
	/**
	 * Fixed so that graphs serialized earlier still read back as long as the class changes only in
	 * compatible ways.
	 */
	private static final long serialVersionUID = 1L;

	protected boolean m_bZAxisVisible = true;

	/**
	 * 3 is SwingConstants.EAST, so a new legend starts on the right side of the graph.
	 */
	protected int m_nZAxisPosition = 3;

	protected int m_nZAxisAlignment = 4;

	/**
	 * The background colour below is only meaningful while this flag is true; the default false
	 * leaves it unused.
	 */
	protected boolean m_bZAxisBackgroundVisible = false;

	protected Color m_ZAxisBackground = Color.white;

	protected int m_nZAxisBorderStyle = 0;

	protected int m_nZAxisBorderWidth = 1;

	protected Color m_ZAxisBorderColor = Color.gray;

	protected int m_nZAxisShadowStyle = -1;

	protected int m_nZAxisShadowWidth = 2;

	protected Color m_ZAxisShadowColor = Color.gray;

	/**
	 * 0 lists the entries in the order of the axis labels and 1 reverses them; any other int is
	 * stored unchanged.
	 */
	protected int m_nZAxisLabelShowOrder = 0;

	public boolean getZAxisVisible()
	{
		return m_bZAxisVisible;
	}

	public void setZAxisVisible(boolean p_bZAxisVisible)
	{
		m_bZAxisVisible = p_bZAxisVisible;
	}

	public int getZAxisPosition()
	{
		return m_nZAxisPosition;
	}

	/**
	 * Accepts any int; nothing here checks that the value is one of the SwingConstants compass
	 * values.
	 */
	public void setZAxisPosition(int p_nZAxisPosition)
	{
		m_nZAxisPosition = p_nZAxisPosition;
	}

	public int getZAxisAlignment()
	{
		return m_nZAxisAlignment;
	}

	public void setZAxisAlignment(int p_nZAxisAlignment)
	{
		m_nZAxisAlignment = p_nZAxisAlignment;
	}

	public boolean getZAxisBackgroundVisible()
	{
		return m_bZAxisBackgroundVisible;
	}

	public void setZAxisBackgroundVisible(boolean p_bZAxisBackgroundVisible)
	{
		m_bZAxisBackgroundVisible = p_bZAxisBackgroundVisible;
	}

	public Color getZAxisBackground()
	{
		return m_ZAxisBackground;
	}

	/**
	 * A null colour is stored as given, so readers of getZAxisBackground must allow for it.
	 */
	public void setZAxisBackground(Color p_ZAxisBackground)
	{
		m_ZAxisBackground = p_ZAxisBackground;
	}

	public int getZAxisBorderStyle()
	{
		return m_nZAxisBorderStyle;
	}

	public void setZAxisBorderStyle(int p_nZAxisBorderStyle)
	{
		m_nZAxisBorderStyle = p_nZAxisBorderStyle;
	}

	public int getZAxisBorderWidth()
	{
		return m_nZAxisBorderWidth;
	}

	public void setZAxisBorderWidth(int p_nZAxisBorderWidth)
	{
		m_nZAxisBorderWidth = p_nZAxisBorderWidth;
	}

	public Color getZAxisBorderColor()
	{
		return m_ZAxisBorderColor;
	}

	public void setZAxisBorderColor(Color p_ZAxisBorderColor)
	{
		m_ZAxisBorderColor = p_ZAxisBorderColor;
	}

	public int getZAxisShadowStyle()
	{
		return m_nZAxisShadowStyle;
	}

	public void setZAxisShadowStyle(int p_nZAxisShadowStyle)
	{
		m_nZAxisShadowStyle = p_nZAxisShadowStyle;
	}

	public int getZAxisShadowWidth()
	{
		return m_nZAxisShadowWidth;
	}

	public void setZAxisShadowWidth(int p_nZAxisShadowWidth)
	{
		m_nZAxisShadowWidth = p_nZAxisShadowWidth;
	}

	public Color getZAxisShadowColor()
	{
		return m_ZAxisShadowColor;
	}

	public void setZAxisShadowColor(Color p_ZAxisShadowColor)
	{
		m_ZAxisShadowColor = p_ZAxisShadowColor;
	}

	public int getZAxisLabelShowOrder()
	{
		return m_nZAxisLabelShowOrder;
	}

	public void setZAxisLabelShowOrder(int p_nZAxisLabelShowOrder)
	{
		m_nZAxisLabelShowOrder = p_nZAxisLabelShowOrder;
	}

}
