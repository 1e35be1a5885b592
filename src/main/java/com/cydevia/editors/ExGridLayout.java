package com.cydevia.editors;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

/**
 * A grid in which each column is as wide as its widest cell and each row as high as its highest
 * cell, unlike GridLayout's equal cells; the last column takes the spare width. Used for
 * label and editor pairs.
 */
public class ExGridLayout extends GridLayout
{
	private static final long serialVersionUID = 1L;

	public ExGridLayout(int rows, int cols, int hgap, int vgap)
	{
		super(rows, cols, hgap, vgap);
	}

	private int[][] sizes(Container parent)
	{
		int n = parent.getComponentCount();
		int cols = getColumns() > 0 ? getColumns() : (n + getRows() - 1) / getRows();
		int rows = (n + cols - 1) / cols;
		int[][] s = { new int[cols], new int[rows] };
		for (int i = 0; i < n; i++)
		{
			Dimension d = parent.getComponent(i).getPreferredSize();
			s[0][i % cols] = Math.max(s[0][i % cols], d.width);
			s[1][i / cols] = Math.max(s[1][i / cols], d.height);
		}
		return s;
	}

	private static int sum(int[] a, int gap)
	{
		int t = 0;
		for (int i = 0; i < a.length; i++)
			t += a[i] + (i > 0 ? gap : 0);
		return t;
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		int[][] s = sizes(parent);
		Insets in = parent.getInsets();
		return new Dimension(sum(s[0], getHgap()) + in.left + in.right, sum(s[1], getVgap()) + in.top + in.bottom);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent)
	{
		int[][] s = sizes(parent);
		Insets in = parent.getInsets();
		int cols = s[0].length;
		if (cols > 0)
			s[0][cols - 1] += Math.max(0, parent.getWidth() - in.left - in.right - sum(s[0], getHgap()));
		int y = in.top;
		for (int r = 0; r < s[1].length; r++)
		{
			int x = in.left;
			for (int c = 0; c < cols && r * cols + c < parent.getComponentCount(); c++)
			{
				Component comp = parent.getComponent(r * cols + c);
				comp.setBounds(x, y, s[0][c], s[1][r]);
				x += s[0][c] + getHgap();
			}
			y += s[1][r] + getVgap();
		}
	}
}
