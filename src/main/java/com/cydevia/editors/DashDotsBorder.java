package com.cydevia.editors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;

import javax.swing.border.AbstractBorder;

/**
 * A ROUNDED-corner shaped border with DASH-DOT 
 */ 
public class 
DashDotsBorder 
	extends AbstractBorder
{
	static final long serialVersionUID = 7206944216432904870L;
	/** border's color */
	protected Color lineColor;
	/** container corner's arc width, 0 for squared corner */
	protected int roundedCorners;
	/** dash-dot shape */
	protected float[] dashDots;
	/** border's thickness */
	protected int thickness;					

	/**
	 * Creates a squared, solid DashDotsBorder 1-pixel thickness with specified color
	 * @param color border's color
	 */
	public DashDotsBorder(Color color)
	{
		this(color,1,0,null);
	}
	
	/**
	 * Creates a squared, solid DashDotsBorder with specified color and thickness
	 * @param color border's color
	 */
	public DashDotsBorder(Color color,int thickness)
	{
		this(color,thickness,0,null);
	}
	
	/**
	 * Creates a solid DashDotsBorder with specified color, thickness and rounded corners' width
	 * @param color border's color
	 * @param roundedCorners corners' width ; 0 to have squared corners
	 */
	public DashDotsBorder(Color color,int thickness,int roundedCorners)
	{
		this(color, thickness, roundedCorners, null);
	}
	
	/**
	 * Creates a DashDotsBorder with specified color, thickness, rounded corners' width and dash-dot display
	 * @param color border's color
	 * @param roundedCorners corners' width ; 0 to have squared corners
	 * @param dashDots dash-dot display
	 */
	public DashDotsBorder(Color color,int thickness,int roundedCorners,float[] dashDots)
	{
		lineColor		= color;
		this.thickness	= thickness;
		this.roundedCorners	= roundedCorners;
		this.dashDots		= dashDots;
	}
	
	/**
	 * Creates a squared, DASHED DashDotsBorder 1-pixel thickness with specified color and dash-dot display
	 * @param dashDots dash-dot display
	 */
	public DashDotsBorder(Color color,float[] dashDots)
	{
		this(color,1,0,dashDots);
	}
	
	/**
	 * Creates a squared, thickness-pixel, DASHED DashDotsBorder with specified color,thickness and dash-dot display
	 * @param dashDots dash-dot display
	 */
	public DashDotsBorder(Color color,int thickness,float[] dashDots)
	{
		this(color,thickness, 0, dashDots);
	}
	
	public int
	getThickness()
	{
		return thickness;
	}
	
	/**
	 * A new Insets is created on each call, so callers may change the result freely.
	 */
	public Insets
	getBorderInsets(Component c)       
	{     
		return getBorderInsets(c, new Insets(0, 0, 0, 0));     
	}     

	/**
	 * All four sides equal thickness. The passed Insets is overwritten and returned.
	 */
	public Insets
	getBorderInsets(Component c, Insets borderInsets)			
	{     
		borderInsets.bottom = thickness;     
		borderInsets.right	= thickness;     
		borderInsets.top	= thickness;     
		borderInsets.left	= thickness;     
		return borderInsets;     
	}     
	
	public boolean
	isBorderOpaque() 
	{     
		return true;     
	}

	public Color
	getLineColor()
	{
		return lineColor;
	}	
	
	public int
	getRoundedCorners()
	{
		return roundedCorners;
	}	
	
	public float[] 
	getDashDots()
	{
		return dashDots;
	}	
	
	/**
	 * Paints the border around the given component 
	 * @param c the component for which this border is being painted;
	 * @param g the paint graphics 
	 * @param x, the x position of the left border 
	 * @param y, the y position of the top border 
	 * @param width, the width of the painting surface width of the component
	 * @param height, the max height of the painting surface 
	 */
	public void
	paintBorder(Component c, 
		Graphics g, 
		int x, 
		int y, 
		int width, 
		int height) 
	{     
		// The caller's colour and stroke are saved here and restored at the end, so painting
		// leaves the Graphics as it was.
		Color old = g.getColor();
		g.setColor(lineColor);
		if(!(g instanceof Graphics2D))
		{
			// Without Graphics2D there is no stroke. Thickness is built from nested 1-pixel
			// outlines, each one pixel further in on every side, and dashDots is ignored.
			for(int _i=0;_i<thickness;_i++)
				if(roundedCorners<=0)
					g.drawRect(x + _i, y + _i, width - _i-_i -1, height - _i-_i -1);
				else
					g.drawRoundRect(x + _i, y + _i, width -_i- _i - 1, height - _i-_i - 1, roundedCorners, roundedCorners);
		}
		else
		{
			Graphics2D g2 = (Graphics2D) g;     
			Stroke oldStroke = g2.getStroke();
			if(dashDots != null && dashDots.length > 0)		// draw a dashdot line 
			{
				// BasicStroke throws IllegalArgumentException when the dash values are negative or
				// all zero.
				g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10,dashDots,0));
			}
			else
				g2.setStroke(new BasicStroke(thickness, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER));

			// A stroke is centred on its path, so the outline is inset by half its thickness to
			// keep it inside the component. For thickness 4 the offset is 2 and the width shrinks
			// by 4+1. Integer division makes thickness 3 give an offset of 1.
			int halfLineThinckness=thickness/2;

			if(roundedCorners<=0)
				g2.drawRect(x + halfLineThinckness, y + halfLineThinckness, width - halfLineThinckness - halfLineThinckness - 1, height - halfLineThinckness - halfLineThinckness - 1);
			else
				g2.drawRoundRect(x + halfLineThinckness, y + halfLineThinckness, width - halfLineThinckness - halfLineThinckness - 1, height - halfLineThinckness - halfLineThinckness - 1, roundedCorners, roundedCorners);
			g2.setStroke(oldStroke);
		}
		g.setColor(old);
	}     
}
