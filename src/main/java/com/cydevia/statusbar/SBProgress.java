/*
 * Draws an indeterminate progress bar, a 50-pixel block that slides back and forth inside a
 * lowered bevel. setStart(true) resets the position and starts a low-priority thread; every 50 ms
 * it paints the current frame and steps m_iCount by one between 0 and 30, turning at each end.
 * setStart(false) clears the running flag and interrupts the thread, which then returns. The flag,
 * the count and the direction are read and written by both the caller's thread and the animation
 * thread without locking.
 */
package com.cydevia.statusbar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/**
 * Status Bar progress bar
 */
class SBProgress extends javax.swing.JComponent implements Runnable {
	protected Thread m_thread;
	protected boolean m_bGo = false;
	/**
	 * Each step moves the block 5 pixels, so at 30 steps its right edge would be at 150.
	 */
	protected static final int m_iTotalCount = 30;
	protected int m_iCount;
	/**
	 * While true the count grows and the block moves right; it flips at 30 and flips back at 0.
	 */
	protected boolean m_bLeft;
	static final long serialVersionUID = 8357052411596045263L;

	/**
	 * getMaximumSize method
	 * 
	 * @return java.awt.Dimension
	 */
	public Dimension getMaximumSize() {
		return getMinimumSize();
	}

	/**
	 * getMinimumSize method
	 * 
	 * @return java.awt.Dimension
	 */
	public java.awt.Dimension getMinimumSize() {
		java.awt.Dimension size = super.getMinimumSize();
		// Fixed 102-pixel width; getMaximumSize and getPreferredSize return the same size, so
		// layouts keep the bar at it.
		size.width = 61 + 41;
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

	/**
	 * Stops the animation thread.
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
	 * run method
	 */
	public void run() {
		while (true) {
			java.awt.Graphics g = getGraphics();
			if (g != null) {
				// The count keeps stepping even in frames where nothing is painted.
				if (m_bGo)
					paint(g);
				if (m_bLeft) {
					if (++m_iCount == SBProgress.m_iTotalCount) /* right to left */
						m_bLeft = false;
				} else if (--m_iCount == 0) /* left to right */
					m_bLeft = true;
				g.dispose();
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// setStart(false) interrupts this thread to end the animation.
				return;
			}
		}
	}

	/**
	 * SBProgress constructor
	 */
	public SBProgress() {
		super();
		m_bLeft = true;
		m_iCount = 0;
		m_thread = null;
		setBorder(BorderFactory.createLoweredBevelBorder());
	}

	/**
	 * setStart method
	 * 
	 * @param bStart
	 *            boolean
	 */
	public void setStart(boolean bStart) {
		// A repeated call with the same state does nothing, so a second start does not reset the
		// animation.
		if (bStart == m_bGo)
			return;
		if (bStart) {
			m_bGo = true;
			m_bLeft = true;
			m_iCount = 0;
			if (m_thread == null) {
				m_thread = new Thread(this, "SBProgress");
				m_thread.setPriority(4);
				m_thread.start();
			}
		} else {
			m_bGo = false;
			m_iCount = 0;
			if (m_thread != null) {
				if (m_thread.isAlive())
					m_thread.interrupt();
				// Cleared even when the thread had already ended, so the next start always creates
				// a new one.
				m_thread = null;
			}
		}
		repaint();
	}

	/**
	 * Draws the moving bar for the current step.
	 * 
	 * @param g
	 *            java.awt.Graphics
	 */
	public void drawBar(Graphics g) {
		Insets i = getInsets();
		g.translate(i.left, i.top);
		int iPaintBegin;
		int iPaintEnd;
		int iPaintHeight;
		int iPaintWidth;
		int iBarWidth;
		iPaintBegin = 0;
		iBarWidth = 50;
		iPaintHeight = getSize().height - i.bottom - i.top;
		iPaintWidth = getSize().width - i.right - i.left;
		int iLastBegin;
		int iLastEnd;
		// Example: m_iCount 12 gives a block from 10 to 60; m_iCount 4 gives -30, clamped to 0,
		// with its end at 20, so the block grows in from the left edge.
		iLastBegin = m_iCount * 5 - iBarWidth;
		iLastEnd = m_iCount * 5;
		iLastBegin = Math.max(iLastBegin, 0);
		iLastEnd = Math.min(iLastEnd, iPaintWidth);
		
		Color background = UIManager.getColor("ProgressBar.background");
		Color foreground = UIManager.getColor("ProgressBar.foreground");
		g.setColor(background);
		// The three fills cover the whole inner area (background, block, background), so no
		// earlier frame has to be cleared first.
		g.fillRect(0, iPaintBegin,      iLastBegin,  iPaintHeight);
		g.setColor(foreground);
		g.fillRect(iLastBegin, iPaintBegin,  iLastEnd-iLastBegin,  iPaintHeight);
		g.setColor(background);
		g.fillRect(iLastEnd,  iPaintBegin,   iPaintWidth-iLastEnd , iPaintHeight);
	}

	/**
	 * paint method
	 * 
	 * @param g
	 *            java.awt.Graphics
	 */
	public void paint(java.awt.Graphics g) {
		if (g != null) {
			javax.swing.border.Border b;
			b = getBorder();
			if (b != null)
				b.paintBorder(this, g, 0, 0, getWidth(), getHeight());
			if (m_bGo)
				drawBar(g);
		}
	}
}
