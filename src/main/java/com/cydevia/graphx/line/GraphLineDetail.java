/*
 * Holds the settings LineGraph reads while painting. The item vector supplies each line's RowInfo,
 * and the position places points within their series' room. When the shadow is on, every item is
 * first drawn offset in the shadow colour, and then the real lines go over it.
 */
package com.cydevia.graphx.line;

import java.awt.Color;
import java.io.Serializable;
import java.util.Vector;

/**
 * How the lines of a line graph are drawn: a LineGraphRowInfo per item, the position of the
 * lines, their shadow, transparency and tooltip text.
 */
public class GraphLineDetail implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Entries that are not RowInfo are passed over, and a plain RowInfo gives a width of 2 and a
	 * solid line.
	 */
	protected Vector m_vLineProperties = new Vector();

	/**
	 * Shifts points by (position − 1) half room widths: with a 40-pixel room, 0 puts them 20 left
	 * of centre and 2 puts them 20 right.
	 */
	protected int m_nLinePosition = 1;

	protected boolean m_bLineShadowVisible = false;

	protected Color m_LineShadowColor = Color.lightGray;

	protected int m_nTransperancyInPercent = 0;

	protected String m_strLineTooltipText = "";

	public Vector getLineProperties()
	{
		return m_vLineProperties;
	}

	public void setLineProperties(Vector p_vLineProperties)
	{
		m_vLineProperties = p_vLineProperties;
	}

	public int getLinePosition()
	{
		return m_nLinePosition;
	}

	public void setLinePosition(int p_nLinePosition)
	{
		m_nLinePosition = p_nLinePosition;
	}

	public boolean getLineShadowVisible()
	{
		return m_bLineShadowVisible;
	}

	public void setLineShadowVisible(boolean p_bLineShadowVisible)
	{
		m_bLineShadowVisible = p_bLineShadowVisible;
	}

	public Color getLineShadowColor()
	{
		return m_LineShadowColor;
	}

	public void setLineShadowColor(Color p_LineShadowColor)
	{
		m_LineShadowColor = p_LineShadowColor;
	}

	public int getTransperancyInPercent()
	{
		return m_nTransperancyInPercent;
	}

	public void setTransperancyInPercent(int p_nTransperancyInPercent)
	{
		m_nTransperancyInPercent = p_nTransperancyInPercent;
	}

	public String getLineTooltipText()
	{
		return m_strLineTooltipText;
	}

	public void setLineTooltipText(String p_strLineTooltipText)
	{
		m_strLineTooltipText = p_strLineTooltipText;
	}

}
