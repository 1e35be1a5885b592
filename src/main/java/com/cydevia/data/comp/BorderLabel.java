/*
 * A bordered panel with no layout manager and a preferred size of 340x40. Each add places a
 * component at the given x, y and width, with a fixed height of 18 pixels. comp keeps the last
 * component added.
 */
package com.cydevia.data.comp;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

public class BorderLabel extends JPanel
{
	JComponent comp = null;
	static final long serialVersionUID = 8167230465480841840L;
public BorderLabel(Border border)
{
	super();
	setLayout(null);
	setBorder(border);
	setPreferredSize(new Dimension(340, 40));
}
public void add(JComponent component, int x, int y, int width)
{
	this.comp = component;
	component.setBounds(x, y, width, 18);
	super.add(component);
}
}
