package com.cydevia.graphx;

import java.io.Serializable;

/**
 * What the details of the filled graphs share: the gradient their shapes are filled with
 * (mode as GraphPanel.createGradient, angle in degrees, extent in pixels) and the tooltip text of
 * their values.
 */
public class GraphGradientDetail implements Serializable
{
	private static final long serialVersionUID = 1L;

	protected boolean m_bGradientVisible = false;

	protected int m_nGradientMode = 0;

	protected int m_nGradientAngle = 0;

	protected int m_nGradientExtent = 50;

	protected String m_strTooltipText = "";

	public boolean getGradientVisible()
	{
		return m_bGradientVisible;
	}

	public void setGradientVisible(boolean p_bGradientVisible)
	{
		m_bGradientVisible = p_bGradientVisible;
	}

	public int getGradientMode()
	{
		return m_nGradientMode;
	}

	public void setGradientMode(int p_nGradientMode)
	{
		m_nGradientMode = p_nGradientMode;
	}

	public int getGradientAngle()
	{
		return m_nGradientAngle;
	}

	public void setGradientAngle(int p_nGradientAngle)
	{
		m_nGradientAngle = p_nGradientAngle;
	}

	public int getGradientExtent()
	{
		return m_nGradientExtent;
	}

	public void setGradientExtent(int p_nGradientExtent)
	{
		m_nGradientExtent = p_nGradientExtent;
	}

	public String getTooltipText()
	{
		return m_strTooltipText;
	}

	public void setTooltipText(String p_strTooltipText)
	{
		m_strTooltipText = p_strTooltipText;
	}

}
