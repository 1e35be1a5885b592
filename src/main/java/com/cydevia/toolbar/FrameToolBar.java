package com.cydevia.toolbar;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Vector;

/**
 * ToolBar within the Frame/Dialog. Contains a static set of methods to create components in the
 * Frame/Dialog toolbar.
 */
public abstract class FrameToolBar extends ToolBar {
	static final long serialVersionUID = -456550077585879923L;

	/**
	 * FrameToolBar constructor
	 */
	public FrameToolBar() {
		// Frame and dialog toolbars are fixed in place.
		setFloatable(false);
	}

	/**
	 * Creates the buttons of the toolbar.
	 * 
	 * @param listener
	 *            java.awt.event.ActionListener
	 * @param itemListener
	 *            java.awt.event.ItemListener
	 */
	public abstract void CreateButton(ActionListener listener, ItemListener itemListener);

	/**
	 * createComboBox method
	 * 
	 * @param v
	 *            java.util.Vector
	 * @param bVolatile
	 *            boolean
	 * @param command
	 *            java.lang.String
	 * @param title
	 *            java.lang.String
	 * @return com.cydevia.toolbar.ToolBarComboBox
	 */
	public static ToolBarComboBox createComboBox(Vector v, boolean bVolatile, String command,
			String title, ActionListener listener, ItemListener itemListener) {
		ToolBarComboBox cb = new ToolBarComboBox(v);
		cb.setEditable(bVolatile);
		cb.setHelpContext(title);
		cb.setActualActionCommand(command);
		cb.addActionListener(listener);
		cb.addItemListener(itemListener);
		return cb;
	}

	/**
	 * createComboBox method
	 * 
	 * @param v
	 *            java.util.Vector
	 * @param listener
	 *            java.awt.event.ActionListener
	 * @param itemListener
	 *            java.awt.event.ItemListener
	 * @return com.cydevia.toolbar.ToolBarComboBox
	 */
	public static ToolBarComboBox createComboBox(Vector v, String label, String command,
			String title, ActionListener listener, ItemListener itemListener) {
		ToolBarComboBox cb = new ToolBarComboBox(label, v);
		cb.setHelpContext(title);
		cb.setActualActionCommand(command);
		cb.addActionListener(listener);
		cb.addItemListener(itemListener);
		return cb;
	}

	/**
	 * createImageButton method
	 * 
	 * @param imageName
	 *            java.lang.String
	 * @param helpContext
	 *            java.lang.String
	 * @param command
	 *            java.lang.String
	 * @param listener
	 *            java.awt.event.ActionListener
	 * @return com.cydevia.toolbar.ImageButton
	 */
	public static ImageButton createImageButton(String imageName, String helpContext, String command,
			ActionListener listener) {
		ImageButton b = new ImageButton(imageName, helpContext);
		b.setActionCommand(command);
		b.addActionListener(listener);
		return b;
	}

	/**
	 * createImageButton method with an image loaded from a directory
	 * 
	 * @param directory
	 *            java.lang.String
	 * @param fileName
	 *            java.lang.String
	 * @param helpContext
	 *            java.lang.String
	 * @param command
	 *            java.lang.String
	 * @param listener
	 *            java.awt.event.ActionListener
	 * @return com.cydevia.toolbar.ImageButton
	 */
	public static ImageButton createImageButton(String directory, String fileName, String helpContext,
			String command, ActionListener listener) {
		ImageButton b = new ImageButton(directory, fileName, helpContext, false, false);
		b.setActionCommand(command);
		b.addActionListener(listener);
		return b;
	}

	/**
	 * createImageButton method with an item listener
	 * 
	 * @param imageName
	 *            java.lang.String
	 * @param helpContext
	 *            java.lang.String
	 * @param command
	 *            java.lang.String
	 * @param listener
	 *            java.awt.event.ActionListener
	 * @param itemListener
	 *            java.awt.event.ItemListener
	 * @return com.cydevia.toolbar.ImageButton
	 */
	public static ImageButton createImageButton(String imageName, String helpContext, String command,
			ActionListener listener, ItemListener itemListener) {
		ImageButton b = new ImageButton(imageName, helpContext);
		b.setActionCommand(command);
		b.addActionListener(listener);
		b.addItemListener(itemListener);
		return b;
	}

	/**
	 * createSeparator method
	 * 
	 * @return javax.swing.JToolBar.Separator
	 */
	public static Separator createSeparator() {
		return new Separator();
	}
}
