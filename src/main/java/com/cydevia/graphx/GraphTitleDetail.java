/*
 * Holds every setting for drawing a graph title as plain serializable state. Each field is read
 * and written only through its own get/set pair, and no setter checks, clamps or copies its
 * argument. A caller can therefore store a null colour or font, a negative width or a zero line
 * count, and the drawing code must cope with such values.
 */
package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * The title of a graph: its text and the box it is drawn in (font, colours, border and
 * shadow, alignment as DrawText flags, at most MaxLine lines).
 */
public class GraphTitleDetail implements Serializable
{
	/**
	 * Fixed at 1, so the serialized form stays loadable only while the fields stay compatible with
	 * it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty rather than null, so a title that was never set can be read without a null
	 * check; setGraphTitle still accepts null.
	 */
	protected String m_strGraphTitle = "";

	protected int m_nGraphTitleAlign = 1;

	protected boolean m_bGraphTitleBackgroundVisible = false;

	protected Color m_GraphTitleBackground = Color.white;

	/**
	 * Defaults to -1, the same starting value as the shadow style; the width and colour settings
	 * are held even while the style keeps this default.
	 */
	protected int m_nGraphTitleBorderStyle = -1;

	protected int m_nGraphTitleBorderWidth = 1;

	protected Color m_GraphTitleBorderColor = Color.black;

	protected int m_nGraphTitleShadowStyle = -1;

	protected int m_nGraphTitleShadowWidth = 2;

	protected Color m_GraphTitleShadowColor = Color.gray;

	/**
	 * Bold 16-point Dialog, a logical font name that Java maps to an installed font on each
	 * platform.
	 */
	protected Font m_GraphTitleFont = new Font("Dialog", Font.BOLD, 16);

	protected Color m_GraphTitleForeground = Color.black;

	/**
	 * Starts at 1; setGraphTitleMaxLine stores any int, so zero or a negative count reaches the
	 * drawing code unchanged.
	 */
	protected int m_nGraphTitleMaxLine = 1;

	/**
	 * Kept apart from the background flag; neither setter changes the other.
	 */
	protected boolean m_bGraphTitleVisible = true;

	public String getGraphTitle()
	{
		return m_strGraphTitle;
	}

	public void setGraphTitle(String p_strGraphTitle)
	{
		m_strGraphTitle = p_strGraphTitle;
	}

	public int getGraphTitleAlign()
	{
		return m_nGraphTitleAlign;
	}

	public void setGraphTitleAlign(int p_nGraphTitleAlign)
	{
		m_nGraphTitleAlign = p_nGraphTitleAlign;
	}

	public boolean getGraphTitleBackgroundVisible()
	{
		return m_bGraphTitleBackgroundVisible;
	}

	public void setGraphTitleBackgroundVisible(boolean p_bGraphTitleBackgroundVisible)
	{
		m_bGraphTitleBackgroundVisible = p_bGraphTitleBackgroundVisible;
	}

	public Color getGraphTitleBackground()
	{
		return m_GraphTitleBackground;
	}

	public void setGraphTitleBackground(Color p_GraphTitleBackground)
	{
		m_GraphTitleBackground = p_GraphTitleBackground;
	}

	public int getGraphTitleBorderStyle()
	{
		return m_nGraphTitleBorderStyle;
	}

	public void setGraphTitleBorderStyle(int p_nGraphTitleBorderStyle)
	{
		m_nGraphTitleBorderStyle = p_nGraphTitleBorderStyle;
	}

	public int getGraphTitleBorderWidth()
	{
		return m_nGraphTitleBorderWidth;
	}

	public void setGraphTitleBorderWidth(int p_nGraphTitleBorderWidth)
	{
		m_nGraphTitleBorderWidth = p_nGraphTitleBorderWidth;
	}

	public Color getGraphTitleBorderColor()
	{
		return m_GraphTitleBorderColor;
	}

	public void setGraphTitleBorderColor(Color p_GraphTitleBorderColor)
	{
		m_GraphTitleBorderColor = p_GraphTitleBorderColor;
	}

	public int getGraphTitleShadowStyle()
	{
		return m_nGraphTitleShadowStyle;
	}

	public void setGraphTitleShadowStyle(int p_nGraphTitleShadowStyle)
	{
		m_nGraphTitleShadowStyle = p_nGraphTitleShadowStyle;
	}

	public int getGraphTitleShadowWidth()
	{
		return m_nGraphTitleShadowWidth;
	}

	public void setGraphTitleShadowWidth(int p_nGraphTitleShadowWidth)
	{
		m_nGraphTitleShadowWidth = p_nGraphTitleShadowWidth;
	}

	public Color getGraphTitleShadowColor()
	{
		return m_GraphTitleShadowColor;
	}

	public void setGraphTitleShadowColor(Color p_GraphTitleShadowColor)
	{
		m_GraphTitleShadowColor = p_GraphTitleShadowColor;
	}

	public Font getGraphTitleFont()
	{
		return m_GraphTitleFont;
	}

	/**
	 * Stores the given reference as is, so later reads return that same object, or null if null
	 * was passed.
	 */
	public void setGraphTitleFont(Font p_GraphTitleFont)
	{
		m_GraphTitleFont = p_GraphTitleFont;
	}

	public Color getGraphTitleForeground()
	{
		return m_GraphTitleForeground;
	}

	public void setGraphTitleForeground(Color p_GraphTitleForeground)
	{
		m_GraphTitleForeground = p_GraphTitleForeground;
	}

	public int getGraphTitleMaxLine()
	{
		return m_nGraphTitleMaxLine;
	}

	public void setGraphTitleMaxLine(int p_nGraphTitleMaxLine)
	{
		m_nGraphTitleMaxLine = p_nGraphTitleMaxLine;
	}

	public boolean getGraphTitleVisible()
	{
		return m_bGraphTitleVisible;
	}

	public void setGraphTitleVisible(boolean p_bGraphTitleVisible)
	{
		m_bGraphTitleVisible = p_bGraphTitleVisible;
	}

}
