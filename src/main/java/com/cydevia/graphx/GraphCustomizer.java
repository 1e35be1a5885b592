package com.cydevia.graphx;

import com.cydevia.common.propertysheet.IApplyDialog;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The panel that holds a graph's property pages in a customizer dialog. The pages enable the
 * dialog's Apply button through it whenever a value changes, and it is the key listener of their
 * buttons: Enter presses a button, Escape closes the dialog.
 */
public class GraphCustomizer extends JPanel implements KeyListener
{
	private static final long serialVersionUID = 1L;

	public static final String VIEW_NAME_CLICK_TO_CHNAGE = "Click to change...";

	public static final String VIEW_NAME_OK = GRFCommandNameList.VIEW_NAME_OK;

	protected IApplyDialog m_ApplyDialog;

	public void setParent(IApplyDialog p_Dialog)
	{
		m_ApplyDialog = p_Dialog;
	}

	public void setApplyEnabled(boolean p_bEnabled)
	{
		if (m_ApplyDialog != null)
			m_ApplyDialog.setApplyEnabled(p_bEnabled);
	}

	/**
	 * The frame a component stands in, or Swing's shared frame when it stands in none.
	 */
	public static Frame getParentFrame(Component p_Component)
	{
		Component c = p_Component;
		while (c != null && !(c instanceof Frame))
			c = c instanceof Window ? ((Window) c).getOwner() : c.getParent();
		return c != null ? (Frame) c : JOptionPane.getRootFrame();
	}

	public void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getSource() instanceof AbstractButton)
			((AbstractButton) e.getSource()).doClick();
		else if (e.getKeyCode() == KeyEvent.VK_ESCAPE && SwingUtilities.getWindowAncestor(this) != null)
			SwingUtilities.getWindowAncestor(this).dispose();
	}

	public void keyReleased(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}
}
