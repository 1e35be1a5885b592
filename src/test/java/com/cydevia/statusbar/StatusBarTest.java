/*
 * Tests a StatusBar in a showing frame: a message adds dark pixels and an empty one restores the
 * blank count, while startProgress runs an animation thread on the bar's first child that
 * stopProgress clears and lets end.
 */
package com.cydevia.statusbar;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class StatusBarTest
{
	/**
	 * Painted on the event thread, as the frame paints it, beside the message's own thread.
	 */
	private static int darkPixels(StatusBar bar) throws Exception
	{
		BufferedImage img = new BufferedImage(bar.getWidth(), bar.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> bar.paint(img.getGraphics()));
		int n = 0;
		// The low byte of an RGB pixel is blue, so a pixel counts as dark when its blue is below
		// 80.
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xff) < 80)
					n++;
		return n;
	}

	@Test
	public void showsMessageAndRunsProgress() throws Exception
	{
		JFrame frame = new JFrame();
		StatusBar bar = new StatusBar();
		frame.getContentPane().add(bar);
		frame.setSize(400, 60);
		frame.setVisible(true);
		try
		{
			int blank = darkPixels(bar);
			bar.showStatus("Saving the graph");
			assertTrue("the message is drawn", darkPixels(bar) > blank + 20);
			SBProgress progress = (SBProgress) bar.getComponent(0);
			bar.startProgress();
			// The thread is read before stopProgress nulls the field, so join can still wait on
			// it.
			Thread animation = progress.m_thread;
			assertTrue(animation.isAlive());
			bar.stopProgress();
			assertNull(progress.m_thread);
			animation.join(2000);
			assertFalse("the animation thread ends", animation.isAlive());
			bar.showStatus("");
			assertEquals(blank, darkPixels(bar));
		}
		finally
		{
			frame.dispose();
		}
	}
}
