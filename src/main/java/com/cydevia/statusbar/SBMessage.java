/*
 * Shows one line of status text on a lowered bevel and keeps it painted. setText stores the text
 * and, for non-blank text, starts a low-priority thread that calls paint every 200 ms until
 * setText or finalize interrupts it. paint and setText are both synchronized on the component, so
 * a repaint never reads the text while it is being changed.
 */
package com.cydevia.statusbar;

import com.cydevia.common.DrawText;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/**
 * Status Bar status message
 */
class SBMessage extends javax.swing.JComponent implements Runnable {
	/**
	 * Holds either "" or the caller's text with one leading space; when it trims to empty, paint
	 * draws only the background.
	 */
	protected String m_text;
	protected java.awt.Image m_imageText;
	protected Thread m_thread;
	static final long serialVersionUID = -2433917717209970988L;

	/**
	 * paint method
	 * 
	 * @param g
	 *            java.awt.Graphics
	 */
	public synchronized void paint(java.awt.Graphics g) {
		javax.swing.border.Border b = getBorder();
		if (b != null)
			b.paintBorder(this, g, 0, 0, getWidth(), getHeight());
		java.awt.Insets i = getInsets();
		java.awt.Dimension size = getSize();
		// Removing the insets keeps the fill and the text inside the border painted just above.
		size.width -= i.left + i.right;
		size.height -= i.top + i.bottom;
		g.translate(i.left, i.top);
		Color background = UIManager.getColor("Label.background");
		Color foreground = UIManager.getColor("Label.foreground");
		g.setColor(background);
		g.fillRect(0, 0, size.width, size.height);
		if (m_text.trim().length() > 0) {
			g.setColor(foreground);
			DrawText.drawText(g, m_text, 1, 1, size.width - 2, size.height - 2,
					DrawText.VCENTER);
		}
	}

	/**
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		while (true) {
			// getGraphics returns null while the component is not displayable, so the loop only
			// sleeps until it can paint.
			java.awt.Graphics g = getGraphics();
			if (g != null) {
				paint(g);
				g.dispose();
			}
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				// An interrupt is the only way this loop ends; setText and finalize send it.
				return;
			}
		}
	}

	/**
	 * setText mothod
	 * 
	 * @param text
	 *            java.lang.String
	 */
	public synchronized void setText(String text) {
		if(text ==null)
			text ="";
		// At most one repaint thread is kept: the running one is told to stop before a new one may
		// start.
		if (m_thread != null) {
			if(m_thread.isAlive()){
				m_thread.interrupt();
				m_thread = null;
			}
		}
		m_text = text != null ? " " + text : "";
		// Blank text such as "  " leaves no thread running.
		if (m_text.trim().length() > 0) {
			m_thread = new Thread(this, "SBMessage");
			m_thread.setPriority(4);
			m_thread.start();
		}
		repaint();
	}

	/**
	 * SBMessage constructor
	 */
	public SBMessage() {
		super();
		m_text = "";
		m_imageText = null;
		m_thread = null;
		setBorder(BorderFactory.createLoweredBevelBorder());
	}

	/**
	 * Stops the repaint thread.
	 * 
	 * @exception java.lang.Throwable
	 */
	protected void finalize() throws Throwable {
		if (m_thread != null) {
			if(m_thread.isAlive()){
				m_thread.interrupt();
				m_thread = null;
			}
		}
	}

	/**
	 * getMinimumSize method
	 * 
	 * @return java.awt.Dimension
	 */
	public java.awt.Dimension getMinimumSize() {
		java.awt.Dimension size = super.getMinimumSize();
		java.awt.Font f = getFont();
		if (f != null)
			size.height = getFontMetrics(f).getHeight() + 2;
		return size;
	  }

	/**
	 * getPreferredSize method
	 * 
	 * @return java.awt.Dimension
	 */
	public java.awt.Dimension getPreferredSize() {
		return getMinimumSize();
	}
}
