/*
 * A file chooser accessory: the constructor registers it for selection changes, each change loads
 * the chosen file as an image, and painting draws that image centred, shrunk to fit but never
 * enlarged.
 */
package com.cydevia.graphx;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * The accessory of a file chooser that shows the selected image, scaled to fit.
 */
public class ImagePreview extends JComponent implements PropertyChangeListener
{
	private static final long serialVersionUID = 1L;

	private Image m_Image;

	public ImagePreview(JFileChooser p_Chooser)
	{
		setPreferredSize(new Dimension(120, 100));
		p_Chooser.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
	}

	public void propertyChange(PropertyChangeEvent e)
	{
		File f = (File) e.getNewValue();
		// A null or directory selection clears the preview instead of keeping the last image.
		m_Image = f == null || f.isDirectory() ? null : new ImageIcon(f.getPath()).getImage();
		repaint();
	}

	protected void paintComponent(Graphics g)
	{
		// A width of 0 or less means the image has no usable size, and skipping also avoids
		// dividing by it below.
		if (m_Image == null || m_Image.getWidth(this) <= 0)
			return;
		// Capped at 1: a 240x200 image in 120x100 gets min(0.5, 0.5) = 0.5; a 60x50 image stays
		// 60x50 at offset (30, 25).
		double scale = Math.min(1, Math.min((double) getWidth() / m_Image.getWidth(this), (double) getHeight() / m_Image.getHeight(this)));
		int w = (int) (m_Image.getWidth(this) * scale), h = (int) (m_Image.getHeight(this) * scale);
		g.drawImage(m_Image, (getWidth() - w) / 2, (getHeight() - h) / 2, w, h, this);
	}
}
