/*
 * Holds the settings PieGraph reads each time it paints. The accessors only store and return
 * values, so limits come from the painter: the gap is cut to a tenth of the smaller side of the
 * graph area, the depth to half of what a pie's cell leaves above its label, and the border width
 * to at least 1.
 */
package com.cydevia.graphx.pie;

import com.cydevia.graphx.GraphGradientDetail;
import java.awt.Color;
import java.util.Vector;

/**
 * How the pies of a pie graph are drawn: a colour (RowInfo) per slice, border, transparency,
 * start angle, width and height (-1 fits the space), depth, gap, the rows and columns of pies when
 * there are several series, gradient and tooltip text.
 */
public class GraphPieDetail extends GraphGradientDetail
{
	private static final long serialVersionUID = 1L;

	/**
	 * The setter keeps the given Vector itself rather than a copy, and PieGraph's getColors
	 * returns this same object.
	 */
	protected Vector m_vPieColors = new Vector();

	protected boolean m_bPieBorderVisible = true;

	protected int m_nPieBorderWidth = 1;

	protected Color m_PieBorderColor = Color.black;

	protected int m_nPieTransperancyInPercent = 0;

	/**
	 * Degrees counter-clockwise from the right at which the first slice begins; the slices then
	 * run clockwise.
	 */
	protected int m_nPieStartAngle = 0;

	/**
	 * Any value not above 0, not only -1, lets fit derive this side; e.g. width -1 and height 100
	 * in a 200 by 300 cell with no depth give a 100 by 100 pie.
	 */
	protected int m_nPieWidth = -1;

	protected int m_nPieHeight = -1;

	protected int m_nPieDepth = 0;

	protected int m_nPieGap = 10;

	/**
	 * A positive column count wins; otherwise a positive row count R gives columns (n + R - 1) /
	 * R, e.g. 7 pies in 3 rows give 3 columns, and the rows drawn are the larger of R and what
	 * those columns need.
	 */
	protected int m_nPieRow = -1;

	protected int m_nPieCol = -1;

	public Vector getPieColors()
	{
		return m_vPieColors;
	}

	public void setPieColors(Vector p_vPieColors)
	{
		m_vPieColors = p_vPieColors;
	}

	public boolean getPieBorderVisible()
	{
		return m_bPieBorderVisible;
	}

	public void setPieBorderVisible(boolean p_bPieBorderVisible)
	{
		m_bPieBorderVisible = p_bPieBorderVisible;
	}

	public int getPieBorderWidth()
	{
		return m_nPieBorderWidth;
	}

	public void setPieBorderWidth(int p_nPieBorderWidth)
	{
		m_nPieBorderWidth = p_nPieBorderWidth;
	}

	public Color getPieBorderColor()
	{
		return m_PieBorderColor;
	}

	public void setPieBorderColor(Color p_PieBorderColor)
	{
		m_PieBorderColor = p_PieBorderColor;
	}

	public int getPieTransperancyInPercent()
	{
		return m_nPieTransperancyInPercent;
	}

	public void setPieTransperancyInPercent(int p_nPieTransperancyInPercent)
	{
		m_nPieTransperancyInPercent = p_nPieTransperancyInPercent;
	}

	public int getPieStartAngle()
	{
		return m_nPieStartAngle;
	}

	public void setPieStartAngle(int p_nPieStartAngle)
	{
		m_nPieStartAngle = p_nPieStartAngle;
	}

	public int getPieWidth()
	{
		return m_nPieWidth;
	}

	public void setPieWidth(int p_nPieWidth)
	{
		m_nPieWidth = p_nPieWidth;
	}

	public int getPieHeight()
	{
		return m_nPieHeight;
	}

	public void setPieHeight(int p_nPieHeight)
	{
		m_nPieHeight = p_nPieHeight;
	}

	public int getPieDepth()
	{
		return m_nPieDepth;
	}

	public void setPieDepth(int p_nPieDepth)
	{
		m_nPieDepth = p_nPieDepth;
	}

	public int getPieGap()
	{
		return m_nPieGap;
	}

	public void setPieGap(int p_nPieGap)
	{
		m_nPieGap = p_nPieGap;
	}

	public int getPieRow()
	{
		return m_nPieRow;
	}

	public void setPieRow(int p_nPieRow)
	{
		m_nPieRow = p_nPieRow;
	}

	public int getPieCol()
	{
		return m_nPieCol;
	}

	public void setPieCol(int p_nPieCol)
	{
		m_nPieCol = p_nPieCol;
	}

}
