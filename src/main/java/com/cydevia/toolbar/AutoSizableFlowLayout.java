/*
 * Reports a preferred size for a FlowLayout that wraps at the container's current width, so a
 * narrow toolbar asks for more rows instead of more width.
 */
package com.cydevia.toolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

/**
 * AutoResizable FlowLayout
 */
public class AutoSizableFlowLayout extends java.awt.FlowLayout {
	static final long serialVersionUID = -4624407759444269450L;

	/**
	 * AutoSizableFlowLayout constructor
	 */
	public AutoSizableFlowLayout() {
		super();
	}

	/**
	 * preferredLayoutSize method
	 * 
	 * @param target
	 *            java.awt.Container
	 * @return java.awt.Dimension
	 */
	public Dimension preferredLayoutSize(Container target) {
		synchronized (target.getTreeLock()) {
			int hgap = getHgap();
			int vgap = getVgap();
			Insets insets = target.getInsets();
			Dimension size = target.getSize();
			// The returned width is this value plus the same insets and gaps, which is the
			// container's current width whatever the children need.
			int maxwidth = size.width - (insets.left + insets.right + hgap * 2);
			int nmembers = target.getComponentCount();
			int x = 0, y = 0;
			int rowh = 0;
			int maxy = 0;
			boolean ltr = target.getComponentOrientation().isLeftToRight();
			for (int i = 0; i < nmembers; i++) {
				Component m = target.getComponent(i);
				if (m.isVisible()) {
					Dimension d = m.getPreferredSize();
					// The first component starts the first row, even when wider than it.
					if (x == 0 || (x + d.width) <= maxwidth) {
						if (x > 0) {
							x += hgap;
						}
						x += d.width;
						rowh = Math.max(rowh, d.height);
					} else {
						// Example: with maxwidth 90, hgap 5 and three visible 40x20 children, the
						// first two bring x to 85, the third wraps, and the height becomes 20 +
						// vgap + 20.
						x = d.width;
						y += rowh + vgap;
						maxy += y;
						rowh = d.height;
					}
				}
			}
			// An empty container, or one with only hidden children, gets a height of just its
			// insets plus two vgaps.
			Dimension dim = new Dimension(maxwidth, y + rowh);
			dim.width += insets.left + insets.right + hgap * 2;
			dim.height += insets.top + insets.bottom + vgap * 2;
			return dim;
		}
	}
}
