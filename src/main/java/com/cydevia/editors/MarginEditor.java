/*
 * Edits an Insets value: it gives Java source for the current value, paints a localized prompt
 * instead of text, and opens a MarginEditorGUI that writes edits back through setValue.
 */
package com.cydevia.editors;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyEditorSupport;

/**
 * A property editor for margins (Insets).
 */
public class MarginEditor extends PropertyEditorSupport {
	MarginEditorGUI gui = null;

	public MarginEditor() {
		
	}

	public String getJavaInitializationString() {
		Insets in = (Insets)getValue();
		return "new Insets( " + in.top + " , " + in.left + " , " + in.bottom 
		    + " , " + in.right + " )";	
	}
	
	public boolean isPaintable() {
		return true;
	}
	
	public void paintValue(Graphics gfx, Rectangle box) {
		TextCenterer.centerBoth(gfx, box, Common.RESOURCE_BUNDLE.getString("Click_Change"));
	}

	/**
	 * Returning null tells callers the value has no text form, so only the custom editor changes
	 * it.
	 */
	public String getAsText() {
		return null;
	}

	public boolean supportsCustomEditor() {
		return true;
	}

	public java.awt.Component getCustomEditor() {
		gui = new MarginEditorGUI(this);
		return gui;
	}
}
