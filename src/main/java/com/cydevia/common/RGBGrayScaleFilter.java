package com.cydevia.common;

import java.awt.image.RGBImageFilter;

/**
 * Turns each pixel grey by its brightness, keeping its alpha: the image of a disabled button.
 */
public class RGBGrayScaleFilter extends RGBImageFilter
{
	public RGBGrayScaleFilter()
	{
		canFilterIndexColorModel = true;
	}

	public int filterRGB(int x, int y, int rgb)
	{
		int r = (rgb >> 16) & 0xff;
		int g = (rgb >> 8) & 0xff;
		int b = rgb & 0xff;
		// lighter than the plain brightness, as a disabled control looks
		int grey = 128 + (r * 30 + g * 59 + b * 11) / 200;
		return (rgb & 0xff000000) | (grey << 16) | (grey << 8) | grey;
	}
}
