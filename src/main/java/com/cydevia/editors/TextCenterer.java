/*
 * Static helpers that draw a string inside a rectangle, optionally centred on each axis; the four
 * shortcuts all delegate to centerText.
 */
package com.cydevia.editors;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

public class TextCenterer
{
	public static void centerBoth(Graphics g, Rectangle rect, String str)
	{
		centerText(g, rect, str, true, true);
	}

	public static void centerHorz(Graphics g, Rectangle rect, String str)
	{
		centerText(g, rect, str, true, false);
	}

	public static void centerVert(Graphics g, Rectangle rect, String str)
	{
		centerText(g, rect, str, false, true);
	}

	public static void centerNone(Graphics g, Rectangle rect, String str)
	{
		centerText(g, rect, str, false, false);
	}

	public static void centerText(Graphics g, Rectangle rect, String str,
			boolean bHorz, boolean bVert)
	{
		FontMetrics fm = g.getFontMetrics();
		int xPos = bHorz ? (rect.width - fm.stringWidth(str)) / 2 : 0;
		// The y value is a baseline offset: a rectangle height of 20, ascent 12 and descent 4
		// gives (20+12-4)/2 = 14. Without vertical centring, the baseline sits at the maximum
		// ascent below the top.
		int yPos = bVert ? (rect.height + fm.getMaxAscent() - fm
				.getMaxDescent()) / 2 : fm.getMaxAscent();
		g.drawString(str, rect.x + xPos, rect.y + yPos);
	}
}
