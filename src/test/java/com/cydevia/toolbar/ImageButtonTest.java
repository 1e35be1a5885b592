/*
 * Checks that a toolbar image button starts with an icon 16 pixels wide and, given an all-red
 * image and disabled, keeps a red icon while its disabled icon is grey.
 */
package com.cydevia.toolbar;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

import org.junit.Test;

public class ImageButtonTest
{
	private static int pixel(Icon icon)
	{
		BufferedImage img = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		icon.paintIcon(null, img.getGraphics(), 0, 0);
		// Reads the centre pixel, which lies inside the painted icon whatever its size.
		return img.getRGB(icon.getIconWidth() / 2, icon.getIconHeight() / 2);
	}

	@Test
	public void showsItsImageAndAGreyOneWhenDisabled()
	{
		ImageButton b = FrameToolBar.createImageButton("images/", "new.gif", "New", "CMD_NEW", null);
		assertEquals(16, b.getIcon().getIconWidth());

		BufferedImage red = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics g = red.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 8, 8);
		b.setImage(red);
		b.setEnabled(false);
		Color grey = new Color(pixel(b.getDisabledIcon()));
		assertEquals(Color.red, new Color(pixel(b.getIcon())));
		// Grey here means equal red, green and blue.
		assertTrue(grey.getRed() == grey.getGreen() && grey.getGreen() == grey.getBlue());
	}
}
