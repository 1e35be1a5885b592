package com.cydevia.toolbar;

import com.cydevia.common.RGBGrayScaleFilter;
import com.cydevia.common.ResourceManager;
import com.cydevia.statusbar.StatusDisplayer;

import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Action;
import javax.swing.ImageIcon;

/**
 * A button with an image and a tooltip
 */
public class ImageButton extends javax.swing.JToggleButton implements MouseListener {
	/**
	 * Protected class members*
	 */
	/**
	 * image from file
	 */
	protected Image image = null;
	/**
	 * choose if we need to resize this image or not
	 */
	protected boolean resizeImage;
	/**
	 * choose if we need to show the label or not.
	 */
	protected boolean showLabel;
	/**
	 * tooltip
	 */
	protected boolean visibleToolTip;
	/**
	 * Help context for a button, shown as tooltip instead of the text
	 */
	protected String helpContext;

	/**
	 * imageSizeKnown method
	 * 
	 * @return boolean
	 */
	public boolean imageSizeKnown() {
		return imageSizeKnown;
	}

	/**
	 * mouseClicked method
	 * 
	 * @param e
	 *            java.awt.event.MouseEvent
	 */
	public void mouseClicked(java.awt.event.MouseEvent e) {
	}

	/**
	 * mouseEntered method
	 * 
	 * @param e
	 *            java.awt.event.MouseEvent
	 */
	public void mouseEntered(MouseEvent e) {
		showToolTip(true);
	}

	/**
	 * mouseExited method
	 * 
	 * @param e
	 *            java.awt.event.MouseEvent
	 */
	public void mouseExited(MouseEvent e) {
		showToolTip(false);
	}

	/**
	 * mousePressed method
	 * 
	 * @param e
	 *            java.awt.event.MouseEvent
	 */
	public void mousePressed(MouseEvent e) {
	}

	/**
	 * mouseReleased method
	 * 
	 * @param e
	 *            java.awt.event.MouseEvent
	 */
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * 
	 * @param action
	 *            javax.swing.Action
	 */
	public ImageButton(Action action) {
		// The no-argument constructor adds no mouse listener, so buttons built from an Action
		// never send their tooltip to a status display.
		this();
		// Replaces the toggle model. A plain button model does not stay selected after a click, so
		// the button acts as a push button.
		setModel(new javax.swing.DefaultButtonModel());
		setAction(action);
		showLabel = false;
	}

	/**
	 * ImageButton constructor
	 * 
	 * @param directory
	 *            java.lang.String
	 * @param fileName
	 *            java.lang.String
	 * @param helpContext
	 *            java.lang.String
	 * @param resizeImage
	 *            boolean
	 * @param showLabel
	 *            boolean
	 */
	public ImageButton(String directory, String fileName, String helpContext, boolean resizeImage,boolean showLabel) {
		// The image is loaded only after the base constructor has run, because loading needs this
		// component.
		this((Image) null, helpContext, resizeImage,showLabel);
		setImage(LoadImage(this, directory, fileName));
	}

	/**
	 * Create internal resource
	 * 
	 * @param component
	 * @param directory
	 * @param fileName
	 * @return Image
	 */
	public static Image LoadImage(Component component, String directory, String fileName) {
		return ResourceManager.getImage(component, directory, fileName);
	}

	/**
	 * Create internal resource
	 * 
	 * @param component
	 * @param fileName
	 * @return Image
	 */
	public static Image LoadImage(Component component, String fileName) {
		return ResourceManager.getImage(component, fileName);
	}

	/**
	 * Create internal resource for this button
	 * 
	 * @param fileName
	 * @return Image
	 */
	public Image LoadImage(String fileName) {
		return LoadImage(this, fileName);
	}

	/**
	 * ImageButton constructor
	 * 
	 * @param imageName
	 *            java.lang.String
	 * @param resizeImage
	 *            boolean
	 */
	public ImageButton(String imageName, String helpContext, boolean resizeImage,boolean showLabel) {
		this((Image) null, helpContext, resizeImage,showLabel);
		setImage(LoadImage(imageName));
	}

	/**
	 * ImageButton constructor
	 * 
	 * @param imageName
	 *            java.lang.String
	 * @param helpContext
	 *            java.lang.String
	 */
	public ImageButton(String imageName, String helpContext) {
		this(imageName, helpContext, false, false);
	}

	/**
	 * ImageButton constructor
	 * 
	 * @param helpContext
	 *            java.lang.String
	 */
	public ImageButton(String helpContext) {
		this((Image) null, helpContext, 2, 2, false, true, 10);
	}

	/**
	 * ImageButton constructor
	 */
	public ImageButton() {
		resizeImage = true;
		showLabel = true;
		setMargin(new Insets(1, 1, 1, 1));
	}

	/**
	 * This method is used to show help context when cursor enters/exits the button
	 * 
	 * @param display
	 *            boolean, 'true' if need to show text, 'false' if nead to clear status bar.
	 */
	protected void showToolTip(boolean display) {
		// Nothing is sent while tooltips are off. On exit an empty string is sent to clear the
		// status.
		if (visibleToolTip) {
			String text = "";
			if (display)
				text = getToolTip();
			javax.swing.JApplet applet = com.cydevia.common.Common.GetJApplet(this);
			if (applet != null) {
				applet.showStatus(text);
			}
			Component c = getParent();
			// Every StatusDisplayer ancestor gets the text, not just the nearest one.
			while (c != null) {
				if (c instanceof StatusDisplayer) {
					((StatusDisplayer) c).showStatus(text);
				}
				c = c.getParent();
			}
		}
	}

	/**
	 * ImageButton constructor
	 * 
	 * @param image
	 *            java.awt.Image
	 * @param helpContext
	 *            java.lang.String
	 */
	public ImageButton(Image image, String helpContext) {
		this(image, helpContext, 2, 2, false, true, 10);
	}

	/**
	 * ImageButton constructor
	 * 
	 * @param image
	 *            java.awt.Image
	 * @param helpContext
	 *            java.lang.String
	 * @param hGap
	 *            int
	 * @param vGap
	 *            int
	 * @param resizeImage
	 *            boolean
	 * @param showLabel
	 *            boolean
	 */
	public ImageButton(Image image, String helpContext, int hGap, int vGap, boolean resizeImage,
			boolean showLabel) {
		this(image, helpContext, hGap, vGap, resizeImage, showLabel, 10);
	}

	/**
	 * ImageButton method
	 * 
	 * @param image
	 *            java.awt.Image
	 * @param helpContext
	 *            java.lang.String
	 * @param hGap
	 *            int
	 * @param vGap
	 *            int
	 * @param size
	 *            int
	 */
	public ImageButton(Image image, String helpContext, int hGap, int vGap, boolean resizeImage,
			boolean showLabel, int size) {
		this(image, helpContext, hGap, vGap, resizeImage, showLabel, size, size);
	}

	/**
	 * ImageButton constructor
	 * 
	 * @param image
	 *            java.awt.Image
	 * @param helpContext
	 *            java.lang.String
	 * @param resizeImage
	 *            boolean
	 * @param showLabel
	 *            boolean
	 */
	public ImageButton(Image image, String helpContext, boolean resizeImage, boolean showLabel) {
		this(image, helpContext, 2, 2, resizeImage, showLabel, 10);
	}

	/**
	 * getImage method
	 * 
	 * @return java.awt.Image
	 */
	public java.awt.Image getImage() {
		return image;
	}

	/**
	 * getResizeImage method
	 * 
	 * @return boolean
	 */
	public boolean getResizeImage() {
		return resizeImage;
	}

	/**
	 * getShowLabel method
	 * 
	 * @return boolean
	 */
	public boolean getShowLabel() {
		return showLabel;
	}

	/**
	 * getText method
	 * 
	 * @return java.lang.String
	 */
	public String getText() {
		// Hides the label only when an image or icon exists, so a button without an image always
		// shows its text.
		if (showLabel == false && (image != null || getIcon() != null)) {
			return null;
		} else {
			return super.getText();
		}
	}

	/**
	 * getToolTip method
	 * 
	 * @return java.lang.String
	 */
	public String getToolTip() {
		if (visibleToolTip) {
			// Without a help context the tooltip falls back to the raw text. super.getText skips
			// the label hiding done in getText.
			if (helpContext == null)
				return super.getText();
			else
				return helpContext;
		} else
			return null;
	}

	/**
	 * imageUpdate method
	 * 
	 * @return boolean
	 * @param img
	 *            java.awt.Image
	 * @param infoflags
	 *            int
	 * @param x
	 *            int
	 * @param y
	 *            int
	 * @param w
	 *            int
	 * @param h
	 *            int
	 */
	public boolean imageUpdate(Image img, int infoflags, int x, int y, int w, int h) {
		return super.imageUpdate(img, infoflags, x, y, w, h);
	}

	/**
	 * Mnemonics are ignored.
	 * 
	 * @param mnemonic
	 *            int
	 */
	public void setMnemonic(int mnemonic) {
	}

	/**
	 * setResizeImage method
	 * 
	 * @param b
	 *            boolean
	 */
	public void setResizeImage(boolean b) {
		resizeImage = b;
	}

	/**
	 * setHelpContext method
	 * 
	 * @param helpContext
	 *            java.lang.String
	 */
	public void setHelpContext(String helpContext) {
		this.helpContext = helpContext;
		// The tooltip text is kept in sync whenever the help context, text or tooltip switch
		// changes.
		setToolTipText(getToolTip());
	}

	/**
	 * setImage method
	 * 
	 * @param image
	 *            java.awt.Image
	 */
	public void setImage(java.awt.Image image) {
		this.image = image;
		if (this.image != null) {
			RGBGrayScaleFilter filter = new RGBGrayScaleFilter();
			// The gray disabled image is built and fully loaded here. If the wait is interrupted,
			// that is ignored and the image may be incomplete.
			imageDisable = createImage(new java.awt.image.FilteredImageSource(this.image.getSource(),
					filter));
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(imageDisable, 0);
			try {
				tracker.waitForAll();
			} catch (InterruptedException e) {
			}
			imageIcon = new javax.swing.ImageIcon(this.image);
			setIcon(imageIcon);
			setDisabledIcon(new javax.swing.ImageIcon(imageDisable));
		}
	}

	/**
	 * setImage method
	 * 
	 * @param imageName
	 *            java.lang.String
	 */
	public void setImage(String imageName) {
		setImage(LoadImage(imageName));
	}

	/**
	 * setSelected method
	 * 
	 * @param b
	 *            boolean
	 */
	public void setSelected(boolean b) {
		// An unchanged state returns early, so no events fire.
		if (b == isSelected()) {
			return;
		}
		super.setSelected(b);
	}

	/**
	 * setShowLabel method
	 * 
	 * @param b
	 *            boolean
	 */
	public void setShowLabel(boolean b) {
		showLabel = b;
	}

	/**
	 * Sets the selection state without notifying the item listeners.
	 * 
	 * @param button
	 *            javax.swing.AbstractButton
	 * @param state
	 *            boolean
	 */
	public static void setState(javax.swing.AbstractButton button, boolean state) {
		ItemListener[] il;
		int i;
		ItemListener listener;
		il = button.getListeners(ItemListener.class);
		for (i = 0; i < il.length; i++) {
			listener = il[i];
			// All item listeners are detached so the change fires no ItemEvent to them. They are
			// then re-added in the order getListeners returned.
			button.removeItemListener(listener);
		}
		button.setSelected(state);
		for (i = 0; i < il.length; i++) {
			listener = il[i];
			button.addItemListener(listener);
		}
	}

	/**
	 * setText method
	 * 
	 * @param text
	 *            java.lang.String
	 */
	public void setText(String text) {
		super.setText(text);
		setToolTipText(getToolTip());
	}

	/**
	 * setVisibleToolTip method
	 * 
	 * @param b
	 *            boolean
	 */
	public void setVisibleToolTip(boolean b) {
		visibleToolTip = b;
		setToolTipText(getToolTip());
	}

	protected Image imageDisable = null; // save disable image.
	protected ImageIcon imageIcon = null; // use icon instead of image now
	/**
	 * True only when the constructor got a null image. setImage does not update it.
	 */
	protected boolean imageSizeKnown = false; // whether or not image known size
	protected boolean imageLoaded = false; // whether or not image preload
	static final long serialVersionUID = -5075113471395805920L;

	/**
	 * ImageButton method
	 * 
	 * @param image
	 *            java.awt.Image
	 * @param helpContext
	 *            java.lang.String
	 * @param hGap
	 *            int
	 * @param vGap
	 *            int
	 * @param resizeImage
	 *            boolean
	 * @param showLabel
	 *            boolean
	 * @param maxWidth
	 *            int
	 * @param maxHeight
	 *            int
	 */
	public ImageButton(java.awt.Image image, String helpContext, int hGap, int vGap,
			boolean resizeImage, boolean showLabel, int maxWidth, int maxHeight) {
		super((String) null);

		// A plain button model, as in the Action constructor, so the button does not toggle.
		setModel(new javax.swing.DefaultButtonModel());
		setMargin(new Insets(1, 1, 1, 1));
		if (image == null) {
			imageSizeKnown = true; // Null image no download required
		}
		this.image = image;
		if (this.image != null) {
			RGBGrayScaleFilter filter = new RGBGrayScaleFilter();
			imageDisable = createImage(new java.awt.image.FilteredImageSource(this.image.getSource(),
					filter));
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(imageDisable, 0);
			try {
				tracker.waitForAll();
			} catch (InterruptedException e) {
			}
			imageIcon = new ImageIcon(image);
			setIcon(imageIcon);
			setDisabledIcon(new ImageIcon(imageDisable));
		}
		this.resizeImage = resizeImage;
		this.showLabel = showLabel;
		// helpContext here becomes the button text, not the helpContext field. A blank value gives
		// null text.
		if (helpContext != null) {
			if (helpContext.trim().length() == 0)
				setText(null);
			else
				setText(helpContext);
		} else
			setText(helpContext);
		// Enables the hover messages sent through showToolTip.
		addMouseListener(this);
	}
}
