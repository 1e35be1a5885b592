package com.cydevia.editors;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyEditor;

import javax.swing.JButton;
import javax.swing.JDialog;

public class PropertyDialog extends JDialog implements ActionListener,LayoutManager
	,KeyListener
{
	public PropertyDialog(Dialog dialog,String strTitle,Component comp,int x,int y)
	{
		this(dialog, strTitle, comp);
		setLocation(x, y);
	}
	/**
	 * The title is the editor's simple class name, e.g. "a.b.FooEditor" becomes "FooEditor". The
	 * dialog is modal, so setVisible blocks until it closes.
	 */
	public PropertyDialog(Frame frame, PropertyEditor propEdit, int x, int y)
	{
		this(frame,"",propEdit.getCustomEditor(),x,y);
		String strPropClass = propEdit.getClass().getName();
		int nLastPeriod = strPropClass.lastIndexOf(".");
		if(nLastPeriod != -1)
		{
			strPropClass = strPropClass.substring(nLastPeriod + 1,strPropClass.length());
		}
		setTitle(strPropClass);
		setVisible(true);
	}
	public PropertyDialog(Frame frame,String strTitle,Component comp,int x,int y)
	{
		this(frame, strTitle, comp);
		setLocation(x, y);
	}
	public PropertyDialog(Dialog dialog,Component comp,int x,int y)
	{
		this(dialog, "", comp, x, y);
	}
	public PropertyDialog(Frame frame,Component comp)
	{
		this(frame, "", comp);
	}
	public PropertyDialog(Dialog dialog,Component comp)
	{
		this(dialog, "", comp);
	}
	public PropertyDialog(Frame frame,String strTitle,Component comp)
	{
		this(frame,strTitle,true);
		init(comp);
	}
	public PropertyDialog(Dialog dialog,String strTitle,Component comp)
	{
		this(dialog, strTitle, true);
		init(comp);
	}
	/**
	 * Replaces the body component, then packs and lays out the dialog. */
	public void setBodyComponent(Component comp)
	{
		if (this.comp != null)
		 	remove(this.comp);
		this.comp=comp;
		pack();
		doLayout();
	}


	/**
	 * The body component goes to the upper left and the button is
	 * centered below it.
	 */
   public void layoutContainer(java.awt.Container parent)
   {
       // getInsets is fixed at (25,5,5,5). With a 200x100 body and a 60x25 button: width 214, body
       // at y 0, button at (77,110), dialog 214x150.
       java.awt.Insets insets = getInsets();
       java.awt.Dimension dimBody = comp.getPreferredSize();
       java.awt.Dimension dimButton = okButton.getPreferredSize();

       int nWidth = insets.left + HORIZONTAL_PADDING + insets.right;
       nWidth += dimBody.width;
       int nHeight = insets.top + VERTICAL_PADDING + insets.bottom;
       nHeight += dimBody.height + dimButton.height;
       // Subtracting 25 cancels the top inset, so the body starts at y 0.
       comp.setBounds(insets.left, insets.top - 25, dimBody.width,
               dimBody.height);
       okButton.setBounds((nWidth - dimButton.width) / 2, insets.top +
               dimBody.height - 15, dimButton.width, dimButton.height);
       if (comp instanceof Container) {
			((Container) comp).doLayout();
		}
       setSize(nWidth, nHeight + 15);
   }
	public java.awt.Insets getInsets()
	{
		return new java.awt.Insets(25, 5, 5, 5);
	}
   /**
    * Both sizes are zero, so pack() does not set the real size. layoutContainer sets it with
    * setSize.
    */
   public Dimension minimumLayoutSize(Container parent) {
   		return new Dimension(0,0);
   	}
	public Dimension preferredLayoutSize(Container parent) {
		return new Dimension(0,0);
	}
   public void addLayoutComponent(String name,Component comp) {

	}
	public void removeLayoutComponent(Component comp) {

	}
	protected Button createOKButton()
	{
		return createOKButton("OK");
	}
	protected Button createOKButton(String strTitle)
	{
		return createButton(strTitle, ACTION_CMD_OK);
	}
	protected Button createCancelButton()
	{
		return createCancelButton("Cancel");
	}
	protected Button createCancelButton(String strTitle)
	{
		return createButton(strTitle, ACTION_CMD_CANCEL);
	}
	private Button createButton(String strTitle, String strActionCmd)
	{
		Button button = new Button(strTitle);
		button.setActionCommand(strActionCmd);
		button.addActionListener(this);
		return button;
	}


	protected JButton createOKJButton() {
		return createOKJButton("OK");
	}
	/**
	 * Derived Components must call dialogInit to correctly follow the
	 * inheritance hierarchy
	 * */
	protected void dialogInit()
	{
		// JDialog's constructor calls this, before this class's field initializers run. Those
		// fields have no initializers, so the values set here persist. Adding one would overwrite
		// them.
		super.dialogInit();
		disposeOnExit=true;
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		addKeyListener(this);
		// Only ok() changes this, so window close, Escape or cancel all report CANCEL.
		m_nExitStatus = CANCEL;
	}
	protected void init(Component comp)
	{
		this.comp=comp;
		getContentPane().add(comp);
		// The button reads "Done" but sends ACTION_CMD_OK, so pressing it records OK.
		okButton=createOKJButton("Done");
		okButton.setMnemonic('D');
		getContentPane().add(okButton);
		// The layout is set after both components are added, so layoutContainer can place the body
		// and the button.
		getContentPane().setLayout(this);
		pack();
		doLayout();
	}
	private JButton createJButton(String strTitle, String strActionCommand)
	{
		JButton button = new JButton(strTitle);
		button.setActionCommand(strActionCommand);
		button.addActionListener(this);
		return button;
	}
	protected JButton createOKJButton(String strTitle)
	{
		return createJButton(strTitle, ACTION_CMD_OK);
	}
	protected JButton createCancelJButton()
	{
		return createCancelJButton("Cancel");
	}
	protected JButton createCancelJButton(String s)
	{
		return createJButton(s, ACTION_CMD_CANCEL);
	}
	public PropertyDialog(Frame frame,String strTitle,boolean bModal)
	{
		super(frame, strTitle, bModal);
	}
	public PropertyDialog(Dialog dialog,String strTitle,boolean bModal)
	{
		super(dialog, strTitle, bModal);
	}
	public PropertyDialog(Frame frame,String strTitle)
	{
		this(frame,strTitle,true);
	}
	public PropertyDialog(Dialog dialog,String strTitle)
	{
		this(dialog, strTitle, true);
	}
	protected void cancel()
	{
		// The exit status is left as it was, normally CANCEL.
		if(disposeOnExit)
			dispose();
	}
	protected void ok()
	{

		m_nExitStatus = OK;
		if(disposeOnExit)
			dispose();
		return;
	}
	public void actionPerformed(ActionEvent action)
	{
		String s = action.getActionCommand();
		// Any other action command is ignored.
		if (s.equals(ACTION_CMD_OK))
			ok();
		else
		if (s.equals(ACTION_CMD_CANCEL))
			cancel();
	}
	public void keyPressed(KeyEvent keyEvent)
	{
		// Character 27 is Escape. It disposes even when disposeOnExit is false, and the status is
		// left unchanged.
		if(keyEvent.getKeyChar()==(char)27)
			dispose();
	}
	public void keyReleased(KeyEvent keyEvent)
	{

	}
	public void keyTyped(KeyEvent keyEvent)
	{
	}
	public void	setDisposeOnExit(boolean bDispose)
	{
		disposeOnExit=bDispose;
	}
	public boolean	getDisposeOnExit()
	{
		return disposeOnExit;
	}
	public int getExitStatus() {
		return m_nExitStatus;
	}
	private JButton okButton;
	private Component comp;
	public static final String ACTION_CMD_CANCEL = "Cancel";
	public static final String ACTION_CMD_OK = "OK";
	public static final int OK = 1;
	public static final int CANCEL=0;
	private static final int HORIZONTAL_PADDING=4;
	private static final int VERTICAL_PADDING=5;
	private boolean disposeOnExit;
	protected int m_nExitStatus;
}
