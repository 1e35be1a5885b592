package com.cydevia.toolbar;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;

/**
 * Toolbar base class
 *  
 */

public class ToolBar extends javax.swing.JToolBar {
	/**
	 * gap java.awt.FlowLayout.
	 */
	protected int  gap = 3;
	/**
	 * showLabel boolean.
	 */
	protected boolean  showLabel = true;
	/**
	 * Tool buttons size.
	 */
	protected int buttonSize = LARGE;
	/**
	 * Toolbar name
	 */
	private String name;
	/**
	 * Default base name.
	 */
	private static final String  base = "Toolbar";
	/**
	 * counter of created toolbars
	 */
	private static int nameCounter = 0;
	static final long serialVersionUID = 1671818096432361027L;

	
	/**
	 * Large button dimensions and the constant to indicate that large buttons are to be used
	 * for the <code>ToolBar<code>.
	 */
	protected static final int LargeButtonWidth = 70;
	protected static final int LargeButtonHeight = 45;
	public static final int LARGE = 0;

	/**
	 * Small button dimensions and the constant to indicate that small buttons are to be used
	 * for the <code>ToolBar<code>.
	 */
	protected static final int SmallButtonWidth = 25;
	protected static final int SmallButtonHeight = 25;
	public static final int SMALL = 1;

	protected Font font = null;

	/**
	 * ToolBar constructor
	 */
	public ToolBar() {
		// Defaults: gap 3, no labels, small buttons.
		this(3, false);
	}

	/**
	 * ToolBar constructor with small buttons
	 * 
	 * @param _gap int
	 * @param _showLabel boolean
	 */
	public ToolBar(int _gap, boolean _showLabel) {
		this(_gap, _showLabel, SMALL);
	}

	/**
	 * ToolBar contructor
	 * 
	 * @param _gap int
	 * @param _showLabel boolean
	 * @param _buttonSize int
	 */
	public  ToolBar(int _gap, boolean _showLabel, int _buttonSize) {
		super();
		setFloatable(false);
		gap = _gap;
		showLabel = _showLabel;
		buttonSize = _buttonSize;
		// Each instance takes the next number, giving Toolbar0, Toolbar1, and so on.
		name =ToolBar.base +Integer.toString(ToolBar.nameCounter++);
		AutoSizableFlowLayout layout = new AutoSizableFlowLayout();
		// Align buttons to the left
		layout.setAlignment(java.awt.FlowLayout.LEFT);
		setLayout(layout);
	}

	/**
	 * add method
	 * 
	 * @param c java.awt.Component
	 * @return java.awt.Component
	 */
	public Component add(Component c) {
		if (c instanceof ImageButton) {
			// Labels can appear only on large buttons. Small buttons always hide them.
			if (buttonSize == LARGE)
				((ImageButton) c).setShowLabel(showLabel);
			else
				((ImageButton) c).setShowLabel(false);
		}

		if (c instanceof ImageButton) {
			((ImageButton) c).setResizeImage(true);
		}
		
		super.add(c);
		// Any component that has a font gets the toolbar's font field instead.
		if(c.getFont() !=null)
			c.setFont(font);
		return c;
	}

	/**
	 * addSeparator method
	 */
	public void addSeparator() {
		// Calls super.add directly, so the ImageButton setup in add does not run.
		super.add(new Separator());
	}

	/**
	 * getButtonCount method
	 * 
	 * @return int
	 */
	public int getButtonCount() {
		// Counts every child, including separators and combo boxes.
		return getComponentCount();
	}

	/**
	 * setbuttonSize method
	 * 
	 * @param newsize int
	 */
	public void setButtonSize(int newsize) {
		buttonSize = newsize;
		Container parent = getParent();
		if (parent != null) {
			// Only revalidates the parent. Buttons already added keep the label setting they were
			// given in add.
			parent.validate();
		}
	}

	/**
	 * Turn on/off visible tool tips for all buttons and combo boxes
	 */
	public void setVisibleToolTip(boolean b) {
		int count =getComponentCount();
		for(int i =0;i<count; i++)
		{
			Component c =getComponent(i);
			// Only ImageButton and ToolBarComboBox children are affected. Other components are
			// skipped.
			if(c instanceof ImageButton)
			{
				((ImageButton)c).setVisibleToolTip(b);
			}
			else if(c instanceof ToolBarComboBox)
			{
				((ToolBarComboBox)c).setVisibleToolTip(b);
			}
		}
		
	}
}
