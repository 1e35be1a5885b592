package com.dorvoria;

import com.cydevia.common.ResourceManager;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.util.ResourceBundle;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * AboutDialog  - Dialog to show about the program
 */
public class AboutDialog extends JDialog implements java.awt.event.ActionListener {
	// Initialize resource bundle
	public static final ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle(2);

	/**
	 * The button label is read from the bundle when the field is initialized, before the
	 * constructor body runs.
	 */
	private JButton doneButton = new JButton(RESOURCE_BUNDLE.getString("MSG_TEXT_OK"));

	static final long serialVersionUID = -2205200673032335050L;
/**
 * AboutDialog constructor.
 * @param owner java.awt.Frame
 */
public AboutDialog(java.awt.Frame owner) {
	// The dialog is modal, so it blocks input to the owner until it is disposed.
	super(owner, RESOURCE_BUNDLE.getString("MSG_TEXT_ABOUT_TITLE"), true);
		
	doneButton.addActionListener(this);
	doneButton.setMnemonic('O');
	// let the background show through the button
	doneButton.setOpaque(false);

	JPanel jPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
	jPanel.setOpaque(false);
	jPanel.add(doneButton);
		
	// set image icon for background
	String img_about_us = "images/" + RESOURCE_BUNDLE.getString("IMG_ABOUT_US");
	// The path is relative to this class's package, with the file name taken from the bundle.
	ImageIcon bkIcon = new ImageIcon(loadImage(img_about_us));

	JLabel jLabel = new JLabel(bkIcon);

	// add button panel to the background
	jLabel.setLayout(new BorderLayout(0, 0));
	jLabel.add(jPanel, BorderLayout.SOUTH);
	
	getContentPane().setLayout(new BorderLayout(0, 0));
	getContentPane().add(jLabel, BorderLayout.CENTER);

	// pack sizes the dialog to the background image; only then can it be centred on the owner.
	pack();
	setLocationRelativeTo(owner);
	setResizable(false);
	
}
/**
 * Event callback.
 */
public void actionPerformed(java.awt.event.ActionEvent e) {
	Object source = e.getSource();
	// Only the OK button is registered, so this is the only way this handler closes the dialog.
	if (source == doneButton) {
				dispose();
	}
}
/**
 * Load image file contained in the same location as the class object provided
 * This static version simply uses the AboutDialog.class to load the image
 */
public static Image loadImage(String filename) {
	return loadImage(AboutDialog.class, filename);
}
/**
 * Load image file contained in the same location as the class object provided
 */
public static Image loadImage(Class cls, String filename) {
	try {
		Image img = null;
		java.net.URL urlImg = null;
		// The lookup is relative to the class first, then from the class path root; any exception
		// yields null.
		if (urlImg == null && cls != null) urlImg = cls.getResource(filename);
		if (urlImg == null) urlImg = ClassLoader.getSystemResource(filename);

		if (urlImg != null) {
			img = java.awt.Toolkit.getDefaultToolkit().getImage(urlImg);
		}
		
		return img;
	}
	catch (Exception e) {
		return null;		
	}
}
}
