package com.cydevia.graphx.surface;

import com.cydevia.graphx.GraphGradientDetail;
import java.awt.Color;
import java.util.Vector;

/**
 * How the areas of an area graph are drawn: a colour (RowInfo) per item, border,
 * transparency, the width and gap of a depth area (-1 chooses them from the space), gradient and
 * tooltip text.
 */
public class GraphAreaDetail extends GraphGradientDetail
{
	private static final long serialVersionUID = 1L;

	protected Vector m_vAreaColors = new Vector();

	protected boolean m_bAreaBorderVisible = true;

	protected Color m_AreaBorderColor = Color.black;

	protected int m_nAreaTransperancyInPercent = 0;

	protected int m_nAreaGapInPercent = -1;

	protected int m_nAreaWidth = -1;

	public Vector getAreaColors()
	{
		return m_vAreaColors;
	}

	public void setAreaColors(Vector p_vAreaColors)
	{
		m_vAreaColors = p_vAreaColors;
	}

	public boolean getAreaBorderVisible()
	{
		return m_bAreaBorderVisible;
	}

	public void setAreaBorderVisible(boolean p_bAreaBorderVisible)
	{
		m_bAreaBorderVisible = p_bAreaBorderVisible;
	}

	public Color getAreaBorderColor()
	{
		return m_AreaBorderColor;
	}

	public void setAreaBorderColor(Color p_AreaBorderColor)
	{
		m_AreaBorderColor = p_AreaBorderColor;
	}

	public int getAreaTransperancyInPercent()
	{
		return m_nAreaTransperancyInPercent;
	}

	public void setAreaTransperancyInPercent(int p_nAreaTransperancyInPercent)
	{
		m_nAreaTransperancyInPercent = p_nAreaTransperancyInPercent;
	}

	public int getAreaGapInPercent()
	{
		return m_nAreaGapInPercent;
	}

	public void setAreaGapInPercent(int p_nAreaGapInPercent)
	{
		m_nAreaGapInPercent = p_nAreaGapInPercent;
	}

	public int getAreaWidth()
	{
		return m_nAreaWidth;
	}

	public void setAreaWidth(int p_nAreaWidth)
	{
		m_nAreaWidth = p_nAreaWidth;
	}

}
