/*
 * ColorPalette is an inner class, so its clicks call the enclosing button's setColor and read
 * m_Color as the starting colour of the full chooser dialog. Each button builds its one palette
 * when it is created and reuses it on every click.
 */
package com.cydevia.editors;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * A button showing a colour. A click opens its palette; the colour picked there is set on the
 * button, which reports it as a "Color" property change. Null means no colour.
 */
public class ColorChooser extends JButton implements ActionListener
{
	private static final long serialVersionUID = 1L;

	private Color m_Color = null;

	private final ColorPalette m_Palette = new ColorPalette();

	public ColorChooser()
	{
		setPreferredSize(new Dimension(60, 20));
		addActionListener(this);
	}

	public Color getColor()
	{
		return m_Color;
	}

	public void setColor(Color p_Color)
	{
		Color old = m_Color;
		m_Color = p_Color;
		setBackground(p_Color);
		// A null colour shows the localized "None" text, or the key itself when the bundle lacks
		// it; any other colour clears the text so only the background shows.
		setText(p_Color == null ? Common.getLocalizedString("None") : "");
		// Listeners get no event when the old and new colours are equal, e.g. when the colour
		// already set is picked again.
		firePropertyChange("Color", old, p_Color);
	}

	public ColorPalette getColorPalette()
	{
		return m_Palette;
	}

	public void actionPerformed(ActionEvent e)
	{
		// Opens the palette just under the button's lower-left corner.
		m_Palette.show(this, 0, getHeight());
	}

	/**
	 * The popup of colour cells, with a "None" choice (when visible) and one for any other
	 * colour.
	 */
	public class ColorPalette extends JPopupMenu implements ActionListener
	{
		private static final long serialVersionUID = 1L;

		private final JButton m_NoColor = new JButton(Common.getLocalizedString("None"));

		private final JButton m_More = new JButton(Common.getLocalizedString("More"));

		ColorPalette()
		{
			// Zero rows with eight columns lets rows grow as needed, so the sixteen colours fill
			// two rows.
			JPanel cells = new JPanel(new GridLayout(0, 8, 1, 1));
			Color[] colors = { Color.black, Color.darkGray, Color.gray, Color.lightGray, Color.white,
				Color.red, Color.orange, Color.yellow, Color.green, Color.cyan, Color.blue,
				Color.magenta, Color.pink, new Color(128, 0, 0), new Color(0, 128, 0), new Color(0, 0, 128) };
			for (int i = 0; i < colors.length; i++)
			{
				JButton cell = new JButton();
				cell.setBackground(colors[i]);
				cell.setPreferredSize(new Dimension(16, 16));
				cell.addActionListener(this);
				cells.add(cell);
			}
			add(cells);
			m_NoColor.addActionListener(this);
			m_More.addActionListener(this);
			add(m_NoColor);
			add(m_More);
		}

		public void setNoColorVisible(boolean p_bVisible)
		{
			m_NoColor.setVisible(p_bVisible);
		}

		public void actionPerformed(ActionEvent e)
		{
			// The popup is hidden before any choice is handled, including before the modal colour
			// dialog opens.
			setVisible(false);
			if (e.getSource() == m_NoColor)
				setColor(null);
			else if (e.getSource() == m_More)
			{
				// JPopupMenu has no getText, so the title is the button's own text: "None" when no
				// colour is set, otherwise empty. Cancel returns null and leaves the colour
				// unchanged.
				Color c = JColorChooser.showDialog(ColorChooser.this, getText(), m_Color);
				if (c != null)
					setColor(c);
			}
			else
				setColor(((JButton) e.getSource()).getBackground());
		}
	}
}
