package com.cydevia.editors;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * Editor of a Rectangle (a component's bounds), edited in a BoundsEditorGUI. It paints and
 * answers like InsetsEditor: no text form, a custom editor instead.
 */
public class BoundsEditor extends InsetsEditor
{
	public String getJavaInitializationString()
	{
		Rectangle r = (Rectangle) getValue();
		return "new java.awt.Rectangle( " + r.x + " , " + r.y + " , " + r.width + " , " + r.height + " )";
	}

	/**
	 * A new panel on each call, showing the current value.
	 */
	public Component getCustomEditor()
	{
		return new BoundsEditorGUI(this);
	}
}
