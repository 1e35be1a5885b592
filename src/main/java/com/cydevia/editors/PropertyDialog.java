/*
 * A modal Swing dialog that shows a caller-supplied body component above a centred Done button and
 * records whether it was closed by OK or by cancel. Every constructor chain ends in a JDialog
 * super constructor, which runs dialogInit to set the defaults: dispose on exit, exit status
 * CANCEL, and an Escape key listener. Constructors that take a body then call init, which installs
 * the dialog itself as the content pane's layout manager. The dialog therefore sizes itself inside
 * layoutContainer rather than through preferredLayoutSize. Callers read getExitStatus once the
 * dialog closes.
 */
package com.cydevia.editors;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyEditor;

import javax.swing.JButton;
import javax.swing.JDialog;

public class PropertyDialog extends JDialog implements ActionListener, LayoutManager, KeyListener
{
	public static final String ACTION_CMD_OK = "OK";

	public static final String ACTION_CMD_CANCEL = "Cancel";

	public static final int CANCEL = 0;

	public static final int OK = 1;

	/**
	 * Starts as CANCEL in dialogInit and becomes OK only in ok(), so Escape, the close box and
	 * cancel() all leave CANCEL.
	 */
	protected int m_nExitStatus;

	private JButton doneButton;

	/**
	 * Placed and sized by layoutContainer from its own preferred size; init or setBodyComponent
	 * must set it before any layout pass.
	 */
	private Component body;

	private static final int hPad = 4;

	private static final int vPad = 5;

	/**
	 * When false, ok() and cancel() only record the status and leave the dialog open for the
	 * caller to close.
	 */
	private boolean m_bDisposeOnExit;

	/**
	 * Shows the editor's custom component with a title looked up under the editor's simple class
	 * name, so "a.b.ColorEditor" uses the key "ColorEditor". Because the chain creates a modal
	 * dialog, setVisible(true) does not return until it is closed.
	 */
	public PropertyDialog(Frame owner, PropertyEditor pe, int x, int y)
	{
		this(owner, "", pe.getCustomEditor(), x, y);

		String title = pe.getClass().getName();
		int index = title.lastIndexOf(".");
		if (index != -1)
			title = title.substring(index + 1, title.length());

		setTitle(Common.RESOURCE_BUNDLE.getString(title));

		setVisible(true);
	}

	public PropertyDialog(Frame owner, PropertyEditor pe)
	{
		this(owner, pe, -1, -1);
	}

	public PropertyDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	public PropertyDialog(Frame owner, String title)
	{
		this(owner, title, true);
	}

	public PropertyDialog(Frame owner, String title, Component body, int x,
			int y)
	{
		this(owner, title, body);

		// A value of -1 for either coordinate centres the dialog, using the size pack() gave it in
		// init. For example, a 1920x1080 screen and a 214x170 dialog give (853, 455).
		if ((x == -1) || (y == -1))
		{
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dialogSize = getSize();
			x = (screenSize.width - dialogSize.width) / 2;
			y = (screenSize.height - dialogSize.height) / 2;
		}
		setLocation(x, y);
	}

	public PropertyDialog(Frame owner, String title, Component body)
	{
		this(owner, title, true);
		init(body);
	}

	public PropertyDialog(Frame owner, Component body)
	{
		this(owner, "", body);
	}

	public PropertyDialog(Dialog owner, String title, boolean modal)
	{
		super(owner, title, modal);
	}

	public PropertyDialog(Dialog owner, String title)
	{
		this(owner, title, true);
	}

	public PropertyDialog(Dialog owner, String title, Component body, int x,
			int y)
	{
		this(owner, title, body);

		if ((x == -1) || (y == -1))
		{
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension dialogSize = getSize();
			x = (screenSize.width - dialogSize.width) / 2;
			y = (screenSize.height - dialogSize.height) / 2;
		}
		setLocation(x, y);
	}

	public PropertyDialog(Dialog owner, String title, Component body)
	{
		this(owner, title, true);
		init(body);
	}

	public PropertyDialog(Dialog owner, Component body, int x, int y)
	{
		this(owner, "", body, x, y);
	}

	public PropertyDialog(Dialog owner, Component body)
	{
		this(owner, "", body);
	}

	/**
	 * The Done button is an OK button, so clicking it sets the exit status to OK. pack() must
	 * follow setLayout so that layoutContainer computes the final size.
	 */
	protected void init(Component body)
	{
		this.body = body;
		getContentPane().add(this.body);
		doneButton = createOKJButton(Common.RESOURCE_BUNDLE.getString("Done"));
		doneButton.setMnemonic('D');
		getContentPane().add(doneButton);
		getContentPane().setLayout(this);
		pack();
		doLayout();
	}

	protected void dialogInit()
	{
		super.dialogInit();
		m_bDisposeOnExit = true;
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		// The listener is on the dialog itself, so it only hears key events delivered to the
		// dialog.
		addKeyListener(this);
		m_nExitStatus = CANCEL;
	}

	protected Button createCancelButton(String cancelLabel)
	{
		return createButton(cancelLabel, ACTION_CMD_CANCEL);
	}

	protected Button createCancelButton()
	{
		return createCancelButton(Common.RESOURCE_BUNDLE.getString("Cancel"));
	}

	protected JButton createCancelJButton(String cancelLabel)
	{
		return createJButton(cancelLabel, ACTION_CMD_CANCEL);
	}

	protected JButton createCancelJButton()
	{
		return createCancelJButton(Common.RESOURCE_BUNDLE.getString("Cancel"));
	}

	protected void cancel()
	{
		if (m_bDisposeOnExit)
		{
			this.dispose();
		}
	}

	protected Button createOKButton(String okLabel)
	{
		return createButton(okLabel, ACTION_CMD_OK);
	}

	protected Button createOKButton()
	{
		return createOKButton(Common.RESOURCE_BUNDLE.getString("Ok"));
	}

	protected JButton createOKJButton(String okLabel)
	{
		return createJButton(okLabel, ACTION_CMD_OK);
	}

	protected JButton createOKJButton()
	{
		return createOKJButton(Common.RESOURCE_BUNDLE.getString("Ok"));
	}

	private JButton createJButton(String label, String actionCommand)
	{
		JButton but = new JButton(label);
		but.setActionCommand(actionCommand);
		but.addActionListener(this);
		return but;
	}

	/**
	 * Both button factories set the action command that actionPerformed dispatches on and register
	 * this dialog as the listener.
	 */
	private Button createButton(String label, String actionCommand)
	{
		Button but = new Button(label);
		but.setActionCommand(actionCommand);
		but.addActionListener(this);
		return but;
	}

	protected void ok()
	{
		m_nExitStatus = OK;
		if (m_bDisposeOnExit)
		{
			this.dispose();
		}
	}

	/**
	 * The top inset is 25 and the others are vPad (5); layoutContainer subtracts 25 from the top
	 * again, so the body starts at y = 0.
	 */
	public Insets getInsets()
	{
		return new Insets(25, vPad, vPad, vPad);
	}

	public void addLayoutComponent(String name, Component comp)
	{
	}

	public void removeLayoutComponent(Component comp)
	{
	}

	public Dimension preferredLayoutSize(Container parent)
	{
		return new Dimension(0, 0);
	}

	public Dimension minimumLayoutSize(Container parent)
	{
		return new Dimension(0, 0);
	}

	/**
	 * For example, with a 200x100 body and an 80x20 button, the width is 5+4+5+200 = 214 and the
	 * height is 25+5+5+100+20 = 155. The body goes at (5,0), the button at ((214-80)/2, 25+100-15)
	 * = (67,110), and the dialog is sized 214x170.
	 */
	public void layoutContainer(Container parent)
	{
		Insets insets = getInsets();

		Dimension bodyD = body.getPreferredSize();
		Dimension buttonD = doneButton.getPreferredSize();
		int totalWidth = insets.left + hPad + insets.right + bodyD.width;
		int totalHeight = insets.top + vPad + insets.bottom + bodyD.height
				+ buttonD.height;

		body.setBounds(insets.left, insets.top - 25, bodyD.width, bodyD.height);
		doneButton
				.setBounds((totalWidth - buttonD.width) / 2, insets.top
						+ bodyD.height - 15, buttonD.width, buttonD.height);
		if (body instanceof Container)
			((Container) body).doLayout();

		setSize(totalWidth, totalHeight + 15);
	}

	/**
	 * Commands other than OK and Cancel are ignored.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		String cmd = evt.getActionCommand();

		if (cmd.equals(ACTION_CMD_OK))
		{
			ok();
		} else if (cmd.equals(ACTION_CMD_CANCEL))
		{
			cancel();
		}
	}

	public int getExitStatus()
	{
		return m_nExitStatus;
	}

	public void setDisposeOnExit(boolean b)
	{
		m_bDisposeOnExit = b;
	}

	public boolean getDisposeOnExit()
	{
		return m_bDisposeOnExit;
	}

	/**
	 * The new body goes in at index 0 and pack() runs the custom layout again to resize the
	 * dialog.
	 */
	public void setBodyComponent(Component comp)
	{
		if (body != null)
			remove(body);
		body = comp;
		getContentPane().add(body, 0);
		this.pack();
		this.doLayout();
	}

	public void keyTyped(KeyEvent e)
	{
	}

	public void keyPressed(KeyEvent e)
	{
		// Disposes directly, whatever m_bDisposeOnExit says, and leaves the exit status unchanged.
		if (e.getKeyChar() == KeyEvent.VK_ESCAPE)
		{
			dispose();// closing this dialog and destroying it
		}
	}

	public void keyReleased(KeyEvent e)
	{
	}

	static final long serialVersionUID = -984657995679199578L;
}
