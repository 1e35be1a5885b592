package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Frame;

import javax.swing.JDialog;

/**
 * The dialog that edits a border: its style, width and colour.
 */
public class BorderShadowProperty extends JDialog
{
	private static final long serialVersionUID = 1L;

	public Color brColor;

	public int brWidth;

	public int brStyle;

	public BorderShadowProperty(Frame p_Owner, boolean p_bModal, boolean p_bShadow)
	{
		super(p_Owner, p_bModal);
	}

	public void setBorder(int p_nStyle, int p_nWidth, Color p_Color)
	{
		brStyle = p_nStyle;
		brWidth = p_nWidth;
		brColor = p_Color;
	}

	public boolean isValueChanged()
	{
		return false;
	}
}
