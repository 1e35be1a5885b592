/*
 * Paints a border of thickness pixels as nested lines, reading lines as alternating line widths
 * and gaps and repeating that pattern inward until the thickness is filled. Each line is drawn by
 * a new LineBorder or DashDotsBorder that copies the template border's settings with its own
 * width. The constructor rejects other border types, so the casts in paintBorder hold.
 */
package com.cydevia.editors;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;

/**
 * A border mixed with multiple lines.
 * 
 */
public class MultiLinesBorder extends AbstractBorder {
	static final long serialVersionUID = -4913188667423727465L;

	protected int thickness;

	/**
	 * Even indexes are line widths, odd indexes the gaps after them.
	 */
	protected int[] lines;

	protected Border border;

	// The gaps between the lines are not painted.
	public boolean isBorderOpaque() {
		return false;
	}

	public Insets getBorderInsets(Component c) {
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}

	public Insets getBorderInsets(Component c, Insets insets) {
		insets.right = insets.top = insets.left = insets.bottom = thickness;
		return insets;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int r_width,
	    int r_height) {
		int total = 0;
		int[] lines = this.lines == null ? new int[0] : this.lines;
		int pattern = 0;
		for (int i = 0; i < lines.length; i++)
			pattern += lines[i];
		// Lines that add nothing (none, or only zeros) paint one line at the full thickness.
		if (pattern <= 0)
			lines = new int[] { thickness };
		// For thickness 5 and lines {2, 1}: a 2-pixel line at offset 0, gap to 3, a second line
		// clamped to 2 pixels at offset 3, total 6, stop.
		while (total < thickness) {
			for (int i = 0; i < lines.length && total < thickness; i++) {
				int width = Math.min(lines[i], thickness - total);
				Border lineBorder = null;
				if (border instanceof DashDotsBorder) {
					lineBorder = new DashDotsBorder(((DashDotsBorder) border)
					    .getLineColor(), width, ((DashDotsBorder) border)
					    .getRoundedCorners(), ((DashDotsBorder) border)
					    .getDashDots());
				}
				else {
					lineBorder = new LineBorder(((LineBorder) border)
					    .getLineColor(), width, ((LineBorder) border)
					    .getRoundedCorners());
				}
				// Offsetting by total on every side nests each line inside the ones already drawn.
				lineBorder.paintBorder(c, g,
				    x + total,
				    y + total, r_width - total - total,
				    r_height - total - total);
				total += width;
				// Steps past the gap entry so the loop's own increment lands on the next line
				// width.
				i++;
				if (i < lines.length)
					total += lines[i];
			}
		}
	}

	public Border getBorder() {
		return border;
	}

	public int getThickness() {
		return thickness;
	}

	public int[] getLines() {
		return lines;
	}

	public MultiLinesBorder(Border border) {
		this(border, 1, null);
	}

	public MultiLinesBorder(Border border, int thickness) {
		this(border, thickness, null);
	}

	public MultiLinesBorder(Border border, int thickness, int[] lines) {
		if (!(border instanceof LineBorder || border instanceof DashDotsBorder)) {
			throw new IllegalArgumentException(
			    "only LineBorder or DashDotsBorder supported");
		}

		this.border = border;
		this.thickness = thickness;
		this.lines = lines;
	}
}
