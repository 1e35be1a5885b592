/*
 * Status bar panel that lays out an SBProgress, an SBMessage and, optionally, a license label in
 * one row. It implements Progress and StatusDisplayer by handing each call to the matching child:
 * startProgress and stopProgress drive the animation, and showStatus replaces the message text.
 */
package com.cydevia.statusbar;

import com.cydevia.common.ResourceManager;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * Status Bar
 */
public class StatusBar extends javax.swing.JPanel implements Progress, StatusDisplayer {
	static final long serialVersionUID = 6884137085227520128L;
	private com.cydevia.statusbar.SBMessage m_message;
	private com.cydevia.statusbar.SBProgress m_progress;

	/**
	 * StatusBar constructor without license label
	 */
	public StatusBar() {
		// No license label is added.
		this(false, false, null);
	}

	/**
	 * StatusBar constructor with license label
	 */
	public StatusBar(boolean bEvaluation, String sDate) {
		// Always adds the label; bEvaluation chooses between the evaluation text and the license
		// text.
		this(true, bEvaluation, sDate);
	}

	/**
	 * stopProgress method
	 */
	public void stopProgress() {
		m_progress.setStart(false);
	}

	/**
	 * showStatus method
	 * 
	 * @param text
	 *            java.lang.String
	 */
	public void showStatus(java.lang.String text) {
		m_message.setText(text);
	}

	/**
	 * startProgress method
	 */
	public void startProgress() {
		m_progress.setStart(true);
	}

	/**
	 * StatusBar constructor
	 */
	protected StatusBar(boolean bShowLicense, boolean bEvaluation, String expiredDate) {
		super();
		m_progress = new com.cydevia.statusbar.SBProgress();
		m_message = new com.cydevia.statusbar.SBMessage();
		/*
		 * progress on the left, message in the center, optional license label on the right
		 */
		GridBagLayout gridbag = new GridBagLayout();
		setLayout(gridbag);
		GridBagConstraints c = new GridBagConstraints();
		c.weightx = 0.0;
		c.gridwidth = 1;
		c.fill = GridBagConstraints.VERTICAL;
		gridbag.setConstraints(m_progress, c);
		add(m_progress);
		// The message takes all extra horizontal space, so the progress bar and the label keep
		// their own sizes.
		c.weightx = 1.0;
		c.gridwidth = 10;
		c.fill = GridBagConstraints.BOTH;
		gridbag.setConstraints(m_message, c);
		add(m_message);
		if (bShowLicense) {
			JLabel label = null;
			String text;
			if (bEvaluation)
				text = ResourceManager.getString(2, "EVALUATION_TEXT");
			else
				text = ResourceManager.getString(2, "LICENSE_TEXT");
			// A null or blank date adds nothing; otherwise the label reads "text - date".
			if (expiredDate != null && expiredDate.trim().length() > 0) {
				text = text + " - " + expiredDate;
			}
			// The spaces pad the text away from the bevel border.
			label = new JLabel(" " + text + " ");
			label.setBorder(BorderFactory.createLoweredBevelBorder());
			c.weightx = 0.0;
			c.gridwidth = 1;
			c.fill = GridBagConstraints.NONE;
			gridbag.setConstraints(label, c);
			add(label);
		}
	}
}
