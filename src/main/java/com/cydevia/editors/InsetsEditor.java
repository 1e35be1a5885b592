package com.cydevia.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyEditorSupport;

/**
 * This PropertyEditor supplies a Insets editor for the Swing based
 * components.
 */
public class InsetsEditor extends PropertyEditorSupport {
    /* the custom editor component */
    InsetsEditorGUI gui   = null;
    /**
     * Construct an instance
     */
    public InsetsEditor() {}

    /**
     * Overriding supportsCustomEditor() method.
     *
     * @return boolean a boolean to indicate whether the custom editor is exists or not.
     */
    public boolean supportsCustomEditor() {
        return true;
    }

    /**
     * Overriding getJavaInitializationString() method.
     * This method is intended to help Java code generators construct
     * a fragment of Java source code that could be used to set a
     * property or argument to the value represented by this PropertyEditor.
     * @return String, a string which is an initialization of the Insets object.
     */
    public String getJavaInitializationString() {
        Insets value = (Insets)getValue();
        // The order top, left, bottom, right matches the Insets constructor, so the generated code
        // rebuilds the same value. The cast fails if the value is not an Insets.
        return "new Insets( " + value.top + " , "
        + value.left + " , "
        + value.bottom + " , "
        + value.right + " )";
    }

    /**
     * Overriding paintValue() method.
     * @param gfx Graphics object
     * @param box rectangle object
     */
    public void paintValue(Graphics gfx, Rectangle box) {
        /* prepare color for background */
        gfx.setColor(Color.lightGray);
        gfx.fillRect(box.x, box.y, box.width, box.height);
        /* prepare color for text */
        gfx.setColor(Color.black);
        /* prepare a default string */
        String s = " Click To Change ";
        /* calculate the offsets to center the string */
        FontMetrics fm = gfx.getFontMetrics();
        // Example: a box 100 wide and a string 80 wide give an offset of 10. The metrics come from
        // the font in effect before the setFont below.
        int xOffset = (box.width - fm.stringWidth(s)) / 2;
        // This is the baseline, not the top of the text. Example: height 20, ascent 12 and descent
        // 3 give (20 + 12 - 3) / 2 = 14.
        int yOffset = (box.height + fm.getMaxAscent() - fm.getMaxDescent())/2;
        /* draw the string */
        gfx.setFont(new Font("Helvetica", Font.BOLD, 12) );
        gfx.drawString(s, box.x + xOffset, box.y + yOffset );
    }

    /**
     * Overriding isPaintable() method.
     * Allow InsetsEditor to inform the rest of the world that
     * it can participate in painting the value.
     * @return boolean a boolean to indicate whether the InsetsEditor is
     * available to paint the value of the Insets object.
     */
    public boolean isPaintable() {
        return true;
    }

    /**
     * Overriding getAsText() method.
     * The Insets value has no text form, so null is returned.
     * @return String, always null.
     */
    public String getAsText() {
        return null;
    }

    /**
     * Overriding getCustomEditor() method.
     * @return Component, the custom editor for Insets object.
     */
    public Component getCustomEditor() {
        // A new panel is built on every call. It reads the editor's current value when it is
        // built, and the field keeps only the latest one.
        gui = new InsetsEditorGUI( this );
        return gui;
    }
};
