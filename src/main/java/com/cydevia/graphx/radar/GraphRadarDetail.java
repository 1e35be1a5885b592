/*
 * Holds the settings RadarGraph reads on each paint. The accessors only store and return values,
 * so limits come from the painter, which outlines each item's polygon only when the border is
 * visible, at least 1 pixel wide, and passes the transparency and gradient settings to every
 * polygon's fill.
 */
package com.cydevia.graphx.radar;

import com.cydevia.graphx.GraphGradientDetail;
import java.awt.Color;
import java.util.Vector;

/**
 * How the polygons of a radar graph are drawn: a colour (RowInfo) per item, border,
 * transparency, diameter (-1 fits the space), gradient and tooltip text.
 */
public class GraphRadarDetail extends GraphGradientDetail
{
	private static final long serialVersionUID = 1L;

	/**
	 * The setter keeps the given Vector rather than a copy; RadarGraph's getColors returns this
	 * same object.
	 */
	protected Vector m_vRadarColors = new Vector();

	protected boolean m_bRadarBorderVisible = true;

	protected int m_nRadarBorderWidth = 1;

	protected Color m_RadarBorderColor = Color.black;

	protected int m_nRadarTransperancyInPercent = 0;

	/**
	 * A positive value sets the radius to half of it; otherwise the radius is the smaller of half
	 * the width less the widest series label with its gap and half the height less a label's
	 * height with its gap, at least 1, e.g. 400 by 300 with 50 and 20 gives 130.
	 */
	protected int m_nRadarDiameter = -1;

	public Vector getRadarColors()
	{
		return m_vRadarColors;
	}

	public void setRadarColors(Vector p_vRadarColors)
	{
		m_vRadarColors = p_vRadarColors;
	}

	public boolean getRadarBorderVisible()
	{
		return m_bRadarBorderVisible;
	}

	public void setRadarBorderVisible(boolean p_bRadarBorderVisible)
	{
		m_bRadarBorderVisible = p_bRadarBorderVisible;
	}

	public int getRadarBorderWidth()
	{
		return m_nRadarBorderWidth;
	}

	public void setRadarBorderWidth(int p_nRadarBorderWidth)
	{
		m_nRadarBorderWidth = p_nRadarBorderWidth;
	}

	public Color getRadarBorderColor()
	{
		return m_RadarBorderColor;
	}

	public void setRadarBorderColor(Color p_RadarBorderColor)
	{
		m_RadarBorderColor = p_RadarBorderColor;
	}

	public int getRadarTransperancyInPercent()
	{
		return m_nRadarTransperancyInPercent;
	}

	public void setRadarTransperancyInPercent(int p_nRadarTransperancyInPercent)
	{
		m_nRadarTransperancyInPercent = p_nRadarTransperancyInPercent;
	}

	public int getRadarDiameter()
	{
		return m_nRadarDiameter;
	}

	public void setRadarDiameter(int p_nRadarDiameter)
	{
		m_nRadarDiameter = p_nRadarDiameter;
	}

}
