package com.cydevia.util.combobox;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of line thicknesses: its items are Integers from 1 to 10, each drawn as a line of that
 * thickness beside its number.
 */
public class LineThicknessComboBox extends JComboBox
{
	private static final long serialVersionUID = 1L;

	public LineThicknessComboBox()
	{
		for (int i = 1; i <= 10; i++)
			addItem(Integer.valueOf(i));
		setRenderer(new DefaultListCellRenderer() {
			private int thickness;

			public Component getListCellRendererComponent(JList list, Object value, int index,
					boolean isSelected, boolean cellHasFocus)
			{
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				thickness = value == null ? 0 : ((Integer) value).intValue();
				return this;
			}

			protected void paintComponent(Graphics g)
			{
				super.paintComponent(g);
				Graphics2D g2 = (Graphics2D) g;
				g2.setColor(getForeground());
				g2.setStroke(new BasicStroke(thickness));
				g2.drawLine(30, getHeight() / 2, getWidth() - 5, getHeight() / 2);
			}
		});
	}

	/**
	 * Selects the given thickness, adding it when it is not among the items.
	 */
	public void setLineThickness(int p_nThickness)
	{
		Integer item = Integer.valueOf(p_nThickness);
		for (int i = 0; i < getItemCount(); i++)
		{
			if (item.equals(getItemAt(i)))
			{
				setSelectedIndex(i);
				return;
			}
		}
		addItem(item);
		setSelectedItem(item);
	}
}
