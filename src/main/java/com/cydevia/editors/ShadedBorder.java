package com.cydevia.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;

/**
 * ShadedBorder paints the supplied border together with a shade of the
 * given color and depth. The corner on which the shade is drawn is
 * specified using the dir argument.
 */

public class ShadedBorder extends AbstractBorder
{
	protected Border border;

	protected Color color;

	protected int depth;

	protected int position;

	public static final int BOTTOM_RIGHT = 0;

	public static final int BOTTOM_LEFT = 1;

	public static final int TOP_RIGHT = 2;

	public static final int TOP_LEFT = 3;

	/**
	 * dir must be 0 to 3; depth and color are not checked.
	 */
	public ShadedBorder(Border border, Color shadeColor, int shadeDepth, int dir)
	{
		if (dir < 0 || dir > 3)
			throw new IllegalArgumentException("Invalid Shade Position");
		this.border = border;
		this.color = shadeColor;
		this.depth = shadeDepth;
		this.position = dir;
	}

	public ShadedBorder(Border border)
	{
		this(border, Color.darkGray, 5, BOTTOM_RIGHT);
	}

	public ShadedBorder(Border border, Color shadeColor)
	{
		this(border, shadeColor, 5, BOTTOM_RIGHT);
	}

	public ShadedBorder(Border border, Color shadeColor, int shadeDepth)
	{
		this(border, shadeColor, shadeDepth, BOTTOM_RIGHT);
	}

	public ShadedBorder(Border border, int shadeDepth, int dir)
	{
		this(border, Color.darkGray, shadeDepth, dir);
	}

	public Color getShadeColor()
	{
		return color;
	}

	public int getDepth()
	{
		return depth;
	}

	public int getPosition()
	{
		return position;
	}

	public Border getBorder()
	{
		return border;
	}

	public Insets getBorderInsets(Component c)
	{
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}

	/**
	 * With an inner border, its returned Insets object is grown and returned, and the argument is
	 * ignored. Otherwise the argument is cleared and then grown. Inner (1,1,1,1) with depth 5 at
	 * BOTTOM_RIGHT gives (1,1,6,6).
	 */
	public Insets getBorderInsets(Component c, Insets insets)
	{
		if (border != null)
			insets = border.getBorderInsets(c);
		else
			insets.set(0, 0, 0, 0);
		if (position == TOP_LEFT)
		{
			insets.top += depth;
			insets.left += depth;
		} else if (position == TOP_RIGHT)
		{
			insets.top += depth;
			insets.right += depth;
		} else if (position == BOTTOM_LEFT)
		{
			insets.bottom += depth;
			insets.left += depth;
		} else if (position == BOTTOM_RIGHT)
		{
			insets.bottom += depth;
			insets.right += depth;
		}
		return insets;
	}

	public boolean isBorderOpaque()
	{
		return true;
	}

	/**
	 * The inner border gets the area left after the shade strips. For BOTTOM_RIGHT with w=100,
	 * h=50 and depth 5, it is painted in (0,0,95,45). The strips are (5,45,95,5) and (95,5,5,45),
	 * moved by x and y. The graphics color is restored afterwards.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int w, int h)
	{
		Color oldColor = g.getColor();

		if (position == BOTTOM_RIGHT)
		{
			if (border != null)
				border.paintBorder(c, g, x, y, w - depth, h - depth);
			g.setColor(color);
			g.fillRect(x + depth, y + h - depth, w - depth, depth);
			g.fillRect(x + w - depth, y + depth, depth, h - depth);
		} else if (position == BOTTOM_LEFT)
		{
			if (border != null)
				border.paintBorder(c, g, x + depth, y, w - depth, h - depth);
			g.setColor(color);
			g.fillRect(x, y + h - depth, w - depth, depth);
			g.fillRect(x, y + depth, depth, h - depth);
		} else if (position == TOP_RIGHT)
		{
			if (border != null)
				border.paintBorder(c, g, x, y + depth, w - depth, h - depth);
			g.setColor(color);
			g.fillRect(x + depth, y, w - depth, depth);
			g.fillRect(x + w - depth, y, depth, h - depth);
		} else if (position == TOP_LEFT)
		{
			if (border != null)
				border.paintBorder(c, g, x + depth, y + depth, w - depth, h
						- depth);
			g.setColor(color);
			g.fillRect(x, y, w - depth, depth);
			g.fillRect(x, y, depth, h - depth);
		}
		g.setColor(oldColor);
	}

	static final long serialVersionUID = 6698146093821809534L;
}
