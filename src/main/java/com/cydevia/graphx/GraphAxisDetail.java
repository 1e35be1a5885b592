/*
 * Holds one axis's display settings as plain fields with defaults, each read and written only
 * through its matching get and set pair. GraphExCustomizer's addAxisRows edits them by name: for
 * each name it looks up get<Name>, then set<Name> taking the getter's return type, and picks the
 * editor from that type. A name with no getter, such as AxisNameBorder, is edited as its Style,
 * Width and Color trio in one BorderShadowProperty dialog. Edits stay pending in the customizer
 * until its apply calls the setters, so the bean changes only then.
 */
package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/**
 * What an axis of a graph draws: its name in a box, its labels, axis line, tick lines, grid
 * lines, grid strips and zero line, and the step between values (-1 chooses it from the data).
 * The X, Y and Z (legend) axes each extend it.
 */
public class GraphAxisDetail implements Serializable
{
	/**
	 * Kept fixed so that serialized axis settings still read back after compatible changes such as
	 * an added field; every field type here (String, Color, Font and primitives) is serializable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * An empty string shows as an empty text field; a null set here would show the same way, since
	 * the customizer writes null as "".
	 */
	protected String m_strAxisName = "";

	/**
	 * The Align entry of CHOICES matches this name by its ending and offers 0, 1 and 2, so the
	 * default 1 selects the second choice; a value outside them is matched on its low two bits by
	 * indexOfDrawn, e.g. 5 (binary 101) gives 1 and so the second choice.
	 */
	protected int m_nAxisNameAlign = 1;

	protected boolean m_bAxisNameBackgroundVisible = false;

	protected Color m_AxisNameBackground = Color.white;

	/**
	 * -1 is the first of the BorderStyle choices -1, 0, 1, 2, 3 that BorderShadowProperty offers,
	 * so its dialog opens on the first entry; style, width and colour are written back together,
	 * and only when that dialog reports a change.
	 */
	protected int m_nAxisNameBorderStyle = -1;

	protected int m_nAxisNameBorderWidth = 1;

	protected Color m_AxisNameBorderColor = Color.black;

	/**
	 * The shadow trio follows the same scheme under the ShadowStyle choices, also starting from
	 * -1.
	 */
	protected int m_nAxisNameShadowStyle = -1;

	protected int m_nAxisNameShadowWidth = 2;

	protected Color m_AxisNameShadowColor = Color.gray;

	protected Font m_AxisNameFont = new Font("Dialog", Font.BOLD, 12);

	protected Color m_AxisNameForeground = Color.black;

	/**
	 * An int without fixed choices, so it is edited in a numeric text field; empty or overflowing
	 * text fails Integer.valueOf, and the edit is dropped rather than stored.
	 */
	protected int m_nAxisNameMaxLine = 1;

	protected boolean m_bAxisNameVisible = true;

	protected boolean m_bAxisLabelVisible = true;

	protected Font m_AxisLabelFont = new Font("Dialog", Font.PLAIN, 12);

	protected Color m_AxisLabelForeground = Color.black;

	protected boolean m_bAxisLabelBackgroundVisible = false;

	protected Color m_AxisLabelBackground = Color.lightGray;

	protected boolean m_bAxisLabelDrillDownEnable = false;

	protected String m_strAxisLabelTooltipText = "";

	protected int m_nAxisLineWidth = 1;

	protected Color m_AxisLineColor = Color.black;

	protected boolean m_bAxisTickLineVisible = true;

	protected Color m_AxisTickLineColor = Color.black;

	protected int m_nAxisTickLineWidth = 1;

	protected int m_nAxisTickLineHeight = 5;

	/**
	 * The name matches both TickLinePosition and LinePosition in CHOICES; TickLinePosition is
	 * listed first and wins, giving the values 1, 2 and 3, of which the default 1 is the first.
	 */
	protected int m_nAxisTickLinePosition = 1;

	protected boolean m_bAxisGridLineVisible = true;

	protected Color m_AxisGridLineColor = Color.lightGray;

	protected int m_nAxisGridLineWidth = 1;

	/**
	 * The name ends with LineStyle, so it is edited as a combo over 0, 1 and 2; the zero line
	 * style below is matched the same way.
	 */
	protected int m_nAxisGridLineStyle = 0;

	protected boolean m_bAxisGridStripVisible = false;

	protected Color m_AxisGridStripColor = Color.lightGray;

	protected boolean m_bZeroGridLineVisible = false;

	protected Color m_ZeroGridLineColor = Color.black;

	protected int m_nZeroGridLineWidth = 1;

	protected int m_nZeroGridLineStyle = 0;

	/**
	 * A double, so its row is a plain text field without the digit filter; text that
	 * Double.valueOf rejects, such as "abc", removes the pending value and leaves this field as it
	 * was.
	 */
	protected double m_dDivisionValue = -1;

	/**
	 * Each getter and setter must keep the exact name of its row and a setter parameter of the
	 * getter's return type, because the customizer finds both with Class.getMethod by that name
	 * and type; boolean getters use get, which the customizer tries before is.
	 */
	public String getAxisName()
	{
		return m_strAxisName;
	}

	public void setAxisName(String p_strAxisName)
	{
		m_strAxisName = p_strAxisName;
	}

	public int getAxisNameAlign()
	{
		return m_nAxisNameAlign;
	}

	public void setAxisNameAlign(int p_nAxisNameAlign)
	{
		m_nAxisNameAlign = p_nAxisNameAlign;
	}

	public boolean getAxisNameBackgroundVisible()
	{
		return m_bAxisNameBackgroundVisible;
	}

	public void setAxisNameBackgroundVisible(boolean p_bAxisNameBackgroundVisible)
	{
		m_bAxisNameBackgroundVisible = p_bAxisNameBackgroundVisible;
	}

	public Color getAxisNameBackground()
	{
		return m_AxisNameBackground;
	}

	public void setAxisNameBackground(Color p_AxisNameBackground)
	{
		m_AxisNameBackground = p_AxisNameBackground;
	}

	public int getAxisNameBorderStyle()
	{
		return m_nAxisNameBorderStyle;
	}

	public void setAxisNameBorderStyle(int p_nAxisNameBorderStyle)
	{
		m_nAxisNameBorderStyle = p_nAxisNameBorderStyle;
	}

	public int getAxisNameBorderWidth()
	{
		return m_nAxisNameBorderWidth;
	}

	public void setAxisNameBorderWidth(int p_nAxisNameBorderWidth)
	{
		m_nAxisNameBorderWidth = p_nAxisNameBorderWidth;
	}

	public Color getAxisNameBorderColor()
	{
		return m_AxisNameBorderColor;
	}

	public void setAxisNameBorderColor(Color p_AxisNameBorderColor)
	{
		m_AxisNameBorderColor = p_AxisNameBorderColor;
	}

	public int getAxisNameShadowStyle()
	{
		return m_nAxisNameShadowStyle;
	}

	public void setAxisNameShadowStyle(int p_nAxisNameShadowStyle)
	{
		m_nAxisNameShadowStyle = p_nAxisNameShadowStyle;
	}

	public int getAxisNameShadowWidth()
	{
		return m_nAxisNameShadowWidth;
	}

	public void setAxisNameShadowWidth(int p_nAxisNameShadowWidth)
	{
		m_nAxisNameShadowWidth = p_nAxisNameShadowWidth;
	}

	public Color getAxisNameShadowColor()
	{
		return m_AxisNameShadowColor;
	}

	public void setAxisNameShadowColor(Color p_AxisNameShadowColor)
	{
		m_AxisNameShadowColor = p_AxisNameShadowColor;
	}

	public Font getAxisNameFont()
	{
		return m_AxisNameFont;
	}

	public void setAxisNameFont(Font p_AxisNameFont)
	{
		m_AxisNameFont = p_AxisNameFont;
	}

	public Color getAxisNameForeground()
	{
		return m_AxisNameForeground;
	}

	public void setAxisNameForeground(Color p_AxisNameForeground)
	{
		m_AxisNameForeground = p_AxisNameForeground;
	}

	public int getAxisNameMaxLine()
	{
		return m_nAxisNameMaxLine;
	}

	public void setAxisNameMaxLine(int p_nAxisNameMaxLine)
	{
		m_nAxisNameMaxLine = p_nAxisNameMaxLine;
	}

	public boolean getAxisNameVisible()
	{
		return m_bAxisNameVisible;
	}

	public void setAxisNameVisible(boolean p_bAxisNameVisible)
	{
		m_bAxisNameVisible = p_bAxisNameVisible;
	}

	public boolean getAxisLabelVisible()
	{
		return m_bAxisLabelVisible;
	}

	public void setAxisLabelVisible(boolean p_bAxisLabelVisible)
	{
		m_bAxisLabelVisible = p_bAxisLabelVisible;
	}

	public Font getAxisLabelFont()
	{
		return m_AxisLabelFont;
	}

	public void setAxisLabelFont(Font p_AxisLabelFont)
	{
		m_AxisLabelFont = p_AxisLabelFont;
	}

	public Color getAxisLabelForeground()
	{
		return m_AxisLabelForeground;
	}

	public void setAxisLabelForeground(Color p_AxisLabelForeground)
	{
		m_AxisLabelForeground = p_AxisLabelForeground;
	}

	public boolean getAxisLabelBackgroundVisible()
	{
		return m_bAxisLabelBackgroundVisible;
	}

	public void setAxisLabelBackgroundVisible(boolean p_bAxisLabelBackgroundVisible)
	{
		m_bAxisLabelBackgroundVisible = p_bAxisLabelBackgroundVisible;
	}

	public Color getAxisLabelBackground()
	{
		return m_AxisLabelBackground;
	}

	public void setAxisLabelBackground(Color p_AxisLabelBackground)
	{
		m_AxisLabelBackground = p_AxisLabelBackground;
	}

	public boolean getAxisLabelDrillDownEnable()
	{
		return m_bAxisLabelDrillDownEnable;
	}

	public void setAxisLabelDrillDownEnable(boolean p_bAxisLabelDrillDownEnable)
	{
		m_bAxisLabelDrillDownEnable = p_bAxisLabelDrillDownEnable;
	}

	public String getAxisLabelTooltipText()
	{
		return m_strAxisLabelTooltipText;
	}

	/**
	 * A String property: the customizer passes the field's text as typed, untrimmed, whereas it
	 * trims numeric text before parsing.
	 */
	public void setAxisLabelTooltipText(String p_strAxisLabelTooltipText)
	{
		m_strAxisLabelTooltipText = p_strAxisLabelTooltipText;
	}

	public int getAxisLineWidth()
	{
		return m_nAxisLineWidth;
	}

	public void setAxisLineWidth(int p_nAxisLineWidth)
	{
		m_nAxisLineWidth = p_nAxisLineWidth;
	}

	public Color getAxisLineColor()
	{
		return m_AxisLineColor;
	}

	public void setAxisLineColor(Color p_AxisLineColor)
	{
		m_AxisLineColor = p_AxisLineColor;
	}

	public boolean getAxisTickLineVisible()
	{
		return m_bAxisTickLineVisible;
	}

	public void setAxisTickLineVisible(boolean p_bAxisTickLineVisible)
	{
		m_bAxisTickLineVisible = p_bAxisTickLineVisible;
	}

	public Color getAxisTickLineColor()
	{
		return m_AxisTickLineColor;
	}

	public void setAxisTickLineColor(Color p_AxisTickLineColor)
	{
		m_AxisTickLineColor = p_AxisTickLineColor;
	}

	public int getAxisTickLineWidth()
	{
		return m_nAxisTickLineWidth;
	}

	public void setAxisTickLineWidth(int p_nAxisTickLineWidth)
	{
		m_nAxisTickLineWidth = p_nAxisTickLineWidth;
	}

	public int getAxisTickLineHeight()
	{
		return m_nAxisTickLineHeight;
	}

	public void setAxisTickLineHeight(int p_nAxisTickLineHeight)
	{
		m_nAxisTickLineHeight = p_nAxisTickLineHeight;
	}

	public int getAxisTickLinePosition()
	{
		return m_nAxisTickLinePosition;
	}

	public void setAxisTickLinePosition(int p_nAxisTickLinePosition)
	{
		m_nAxisTickLinePosition = p_nAxisTickLinePosition;
	}

	public boolean getAxisGridLineVisible()
	{
		return m_bAxisGridLineVisible;
	}

	public void setAxisGridLineVisible(boolean p_bAxisGridLineVisible)
	{
		m_bAxisGridLineVisible = p_bAxisGridLineVisible;
	}

	public Color getAxisGridLineColor()
	{
		return m_AxisGridLineColor;
	}

	public void setAxisGridLineColor(Color p_AxisGridLineColor)
	{
		m_AxisGridLineColor = p_AxisGridLineColor;
	}

	public int getAxisGridLineWidth()
	{
		return m_nAxisGridLineWidth;
	}

	public void setAxisGridLineWidth(int p_nAxisGridLineWidth)
	{
		m_nAxisGridLineWidth = p_nAxisGridLineWidth;
	}

	public int getAxisGridLineStyle()
	{
		return m_nAxisGridLineStyle;
	}

	public void setAxisGridLineStyle(int p_nAxisGridLineStyle)
	{
		m_nAxisGridLineStyle = p_nAxisGridLineStyle;
	}

	public boolean getAxisGridStripVisible()
	{
		return m_bAxisGridStripVisible;
	}

	public void setAxisGridStripVisible(boolean p_bAxisGridStripVisible)
	{
		m_bAxisGridStripVisible = p_bAxisGridStripVisible;
	}

	public Color getAxisGridStripColor()
	{
		return m_AxisGridStripColor;
	}

	public void setAxisGridStripColor(Color p_AxisGridStripColor)
	{
		m_AxisGridStripColor = p_AxisGridStripColor;
	}

	public boolean getZeroGridLineVisible()
	{
		return m_bZeroGridLineVisible;
	}

	public void setZeroGridLineVisible(boolean p_bZeroGridLineVisible)
	{
		m_bZeroGridLineVisible = p_bZeroGridLineVisible;
	}

	public Color getZeroGridLineColor()
	{
		return m_ZeroGridLineColor;
	}

	public void setZeroGridLineColor(Color p_ZeroGridLineColor)
	{
		m_ZeroGridLineColor = p_ZeroGridLineColor;
	}

	public int getZeroGridLineWidth()
	{
		return m_nZeroGridLineWidth;
	}

	public void setZeroGridLineWidth(int p_nZeroGridLineWidth)
	{
		m_nZeroGridLineWidth = p_nZeroGridLineWidth;
	}

	public int getZeroGridLineStyle()
	{
		return m_nZeroGridLineStyle;
	}

	public void setZeroGridLineStyle(int p_nZeroGridLineStyle)
	{
		m_nZeroGridLineStyle = p_nZeroGridLineStyle;
	}

	public double getDivisionValue()
	{
		return m_dDivisionValue;
	}

	public void setDivisionValue(double p_dDivisionValue)
	{
		m_dDivisionValue = p_dDivisionValue;
	}

}
