package com.cydevia.toolbar;

import com.cydevia.common.CommandString;
import com.cydevia.common.Common;
import com.cydevia.common.ResourceManager;
import com.cydevia.statusbar.StatusDisplayer;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * combobox component to be used in toolbar
 * the combo is editable only when an image resource is found
 */
public class ToolBarComboBox extends JComboBox implements MouseListener {

// variables to keep track of the action command associated to the editor text field
	protected String actualActionCommand;
	
	// flag if the tooltip can be shown or not
	protected boolean visibleToolTip = false;
	// help context
	protected String helpContext = null;

	static final long serialVersionUID = 7744503733675568612L;
	
/**
 * Show tool tip text on status bar.
 */
protected void showToolTip(boolean in) {
	// The status text is mirrored only after setVisibleToolTip(true); until then mouse enter and
	// exit do nothing here.
	if (!visibleToolTip) return;
	
	// On exit an empty string is sent, which clears the status text rather than leaving the last
	// tip showing.
	String toolTip = "";
	if (in) {
		toolTip = getToolTip();
	}
	
	JApplet jApplet = Common.GetJApplet(this);
	if (jApplet != null) {
		jApplet.showStatus(toolTip);
	}
	
	// Every ancestor is visited, not just the nearest one, so each enclosing StatusDisplayer gets
	// the same text.
	Component c = getParent();
	StatusDisplayer displayer;
	while (c != null) {
		if (c instanceof StatusDisplayer) {
			displayer = (StatusDisplayer) c;
			displayer.showStatus(toolTip);
		}
		
		// get parent component
		c = c.getParent();
	}
}

/**
 * ToolBarComboBox constructor without image resource.
 * @param v java.util.Vector
 */
 public ToolBarComboBox(Vector v) {
	this(null, v);
}
/**
 * ToolBarComboBox constructor.
 * @param imageRscName java.lang.String
 * @param comboItems java.util.Vector
 */
 public ToolBarComboBox(String imageRscName, Vector comboItems) {
	super(comboItems);

	ImageIcon imageRsc = null;
	if (imageRscName != null) imageRsc = ResourceManager.getImageIcon(this, imageRscName);
	
	// The combo is editable only when a resource name was given and the image was found.
	if (imageRsc == null) {
		this.setEditable(false);
	}
	else {
		this.setEditable(true);	
	}
	
	// The combo listens to its own mouse events so that entering and leaving it drive the status
	// text.
	this.addMouseListener(this);
}

/**
 * Get action command to set on the internal text field
 */
public String getActionCommand() {
	
	// get the actual action command
	String sAction = getActualActionCommand();

	Object o = getSelectedItem();
	
	// if no item is selected, return the actual action command only
	if (o == null) return sAction;
	
	// A plain item is appended to the stored command, e.g. "font" with the item "Arial" gives
	// "fontArial".
	String command;
	if (o instanceof CommandString) {
		// a CommandString carries its own full command name
		command = ((CommandString)o).m_strCommandName;
	}
	else {
		// not instance of CommandString object, append its text
		command = sAction + o.toString();			
	}

	return command;
}

/**
 * Get actual action command set
 */
public String getActualActionCommand() {
	return actualActionCommand;
}

/**
 * Get tooltip on over
 */
public String getToolTip() {
	String toolTip = null;
	
	if (!visibleToolTip) return null;
	
	// With no help context the tip is the command kept by JComboBox, which setActualActionCommand
	// sets.
	if (helpContext == null) toolTip = super.getActionCommand();
	else toolTip = helpContext;
	
	return toolTip;
}

/**
 * Invoked when the mouse button has been clicked (pressed
 * and released) on a component.
 */
public void mouseClicked(MouseEvent e) {
}

/**
 * Invoked when the mouse enters a component.
 */
public void mouseEntered(MouseEvent e) {
	showToolTip(true);
}

/**
 * Invoked when the mouse exits a component.
 */
public void mouseExited(MouseEvent e) {
	showToolTip(false);
}

/**
 * Invoked when a mouse button has been pressed on a component.
 */
public void mousePressed(MouseEvent e) {
}

/**
 * Invoked when a mouse button has been released on a component.
 */
public void mouseReleased(MouseEvent e) {
}

static public void setSelected(ToolBarComboBox combo, Object item) {
	// select the item without notifying the registered listeners
	// get the item listeners
	ItemListener[] li = combo.getListeners(ItemListener.class);
	// remove them first
	for (int i=0; i<li.length; i++) {
		combo.removeItemListener(li[i]);	
	}

	// get the action listeners
	ActionListener[] ai = combo.getListeners(ActionListener.class);
	// remove them first
	for (int i=0; i<ai.length; i++) {
		combo.removeActionListener(ai[i]);	
	}

	// set selected item
	combo.setSelectedItem(item);

	// re-add item listeners
	for (int i = 0; i < li.length; i++) {
		combo.addItemListener(li[i]);
		
	}

	// re-add action listeners	
	for (int i = 0; i < ai.length; i++) {
		combo.addActionListener(ai[i]);
	}
}
/**
 * Set actual action command for this combo
 */
public void setActualActionCommand(String command) {
	// The overridden getActionCommand appends the selected item, so the base value is set through
	// super.
	super.setActionCommand(command);
	this.actualActionCommand = command;
	
	// set the action command on the editor text field
	if (getEditor().getEditorComponent() instanceof JTextField) {
		((JTextField)(getEditor().getEditorComponent())).setActionCommand(command);
	}
	
	// The Swing tooltip depends on the command, so it is refreshed; it is null while tooltips are
	// disabled.
	setToolTipText(getToolTip());
}
/**
 * Set help context used as the tool tip
 */
public void setHelpContext(String help)
{
	this.helpContext = help;
	setToolTipText(getToolTip());
}
/**
 * Set show tool tip on status bar.
 */
public void setVisibleToolTip(boolean visible)
{
	visibleToolTip = visible;
	setToolTipText(getToolTip());
}
}
