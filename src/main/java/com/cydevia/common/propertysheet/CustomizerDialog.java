/*
 * Wraps a body component, usually a java.beans.Customizer that is also a Component, in a modal
 * dialog with OK, Cancel and Apply buttons. Every constructor chain ends in init(Component), which
 * builds the layout. The customizer constructors then bind the customizer, pass the dialog to an
 * ICustomizer through setParent so it can switch Apply on and off through IApplyDialog, and show
 * the dialog. Apply starts disabled. OK commits through ICustomizer.apply only while Apply is
 * enabled, and closes only if that commit succeeds. Cancel closes without applying.
 */
package com.cydevia.common.propertysheet;

import com.cydevia.common.ResourceManager;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Toolkit;
import java.beans.Customizer;

import javax.swing.JOptionPane;

public class CustomizerDialog extends javax.swing.JDialog implements java.awt.event.ActionListener, IApplyDialog
{
	static final long serialVersionUID = -1845284328304494446L;
	private Customizer customizer = null;
	private javax.swing.JButton applyButton = null;
	private javax.swing.JButton cancelButton = null;
	private java.awt.Component body = null;
	private javax.swing.JButton okButton = null;
public CustomizerDialog(Dialog frame,
						Customizer customizer,
						Object bean)
{
	// The customizer must also be a Component, or this cast throws ClassCastException; the body is
	// laid out before init binds the bean and shows the dialog.
	this(frame, (java.awt.Component) customizer);
	init(customizer, bean);
}
public CustomizerDialog(Dialog frame,
						java.awt.Component body,
						int x,
						int y)
{
	this(frame, "", body, x, y);
}
public CustomizerDialog(Dialog frame,
						String title,
						java.awt.Component body,
						int x,
						int y)
{
	this(frame, title, body);
	setLocation(x,y);
}
public CustomizerDialog(Dialog frame,
						String title,
						java.awt.Component body)
{
	// The dialog is modal, so a setVisible(true) call blocks until done disposes it.
	super(frame, title, true);
	init(body);
}
public CustomizerDialog(Dialog frame,
						java.awt.Component body)
{
	this(frame, "", body);
}
public CustomizerDialog(Frame frame,
						Customizer customizer,
						Object bean)
{
	this(frame, (java.awt.Component) customizer);
	init(customizer, bean);
}
/**
 * Shows the customizer with the given title.
 */
public CustomizerDialog(Frame frame,
						Customizer customizer,
						String title)
{
	// No setObject call is made here, so the customizer shows whatever object it already holds.
	this(frame, (Component) customizer);
	this.customizer = customizer;
	if (customizer instanceof ICustomizer)
	{
		((ICustomizer) customizer).setParent(this);
	}
	this.setTitle(title);
	// Because the dialog is modal, this constructor returns only after the dialog has closed.
	this.setVisible(true);
}
public CustomizerDialog(Frame frame,
						java.awt.Component body,
						int x,
						int y)
{
	this(frame, "", body, x, y);
}
public CustomizerDialog(Frame frame,
						String title,
						java.awt.Component body,
						int x,
						int y)
{
	this(frame, title, body);
	// This replaces the centred position set by the three-argument constructor.
	setLocation(x,y);
}
public CustomizerDialog(Frame frame,
						String title,
						java.awt.Component body)
{
	super(frame, title, true);
	init(body);
	// center the dialog on the screen
	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	Dimension size = getSize();
	// Centres the packed size on the screen: a 400x300 dialog on a 1920x1080 screen goes to (760,
	// 390). The Dialog-owner constructors do not centre.
	setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
}
public CustomizerDialog(Frame frame,
						java.awt.Component body)
{
	this(frame, "", body);
}
public void done()
{
	// After this, Apply events find no customizer and OK closes without applying.
	customizer = null;
	this.dispose();
}
public boolean isApplyEnabled()
{
	if (this.applyButton != null)
	{
		return applyButton.isEnabled();
	}
	else
	{
		// Reports false before init has created the button.
		return false;
	}
}
/**
 * Lays out the body with the OK, Cancel and Apply buttons below it.
 */
protected void init(java.awt.Component body)
{
	this.body = body;
	getContentPane().setLayout(new java.awt.BorderLayout(5, 5));
	getContentPane().add(body, java.awt.BorderLayout.CENTER);
	applyButton = new javax.swing.JButton(ResourceManager.getString(2,"MSG_TEXT_Apply"));
	applyButton.setMnemonic('A');
	applyButton.addActionListener(this);
	// Stays disabled until the ICustomizer calls setApplyEnabled(true) on its parent.
	applyButton.setEnabled(false);
	
	okButton = new javax.swing.JButton(ResourceManager.getString(2,"MSG_TEXT_OK"));
	okButton.setMnemonic('O');
	okButton.addActionListener(this);
	cancelButton = new javax.swing.JButton(ResourceManager.getString(2,"MSG_TEXT_CANCEL"));
	cancelButton.setMnemonic('C');
	cancelButton.addActionListener(this);
	javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.FlowLayout(FlowLayout.CENTER, 5, 5));
	panel.add(okButton);
	panel.add(cancelButton);
	panel.add(applyButton);
	getContentPane().add(panel, java.awt.BorderLayout.SOUTH);
	// Packing sizes the dialog to the body's preferred size, which is then fixed because resizing
	// is turned off.
	this.pack();
	this.setResizable(false);
}
public void actionPerformed(java.awt.event.ActionEvent e)
{
	Object source = e.getSource();
	if (source == applyButton)
	{
		// If apply returns false, Apply stays enabled so the user can retry.
		if ((customizer instanceof ICustomizer) && ((ICustomizer)customizer).apply())
		{
			this.setApplyEnabled(false);
		}
	}
	else if (source == okButton)
	{
		int result = JOptionPane.YES_OPTION;
		// If nothing is pending, OK closes at once; if apply fails, the dialog stays open.
		if (customizer != null && isApplyEnabled())
		{
			if (((ICustomizer)customizer).apply())
			{
				this.done();
			}
		}
		else
		{
			this.done();
		}
	}
	else if (source == cancelButton)
	{
		done();
	}
}
/**
 * Binds the customizer, titles the dialog after its class and shows it.
 */
protected void init(Customizer customizer,
						Object bean)
{
	this.customizer = customizer;
	// The customizer builds its page for the bean; packing again sizes the dialog to it.
	customizer.setObject(bean);
	this.pack();
	String title = ResourceManager.getString(2,"MSG_TEXT_CUSTOMIZER");
	// beanName starts as null, so the title always falls back to the class name.
	String beanName = null;
	if (customizer instanceof ICustomizer)
	{
		((ICustomizer) customizer).setParent(this);
	}
	if (beanName == null)
	{
		beanName = customizer.getClass().getName();
		if (beanName.lastIndexOf(".") != -1)
		{
			// Keeps only the text after the last dot, so "a.b.FooCustomizer" becomes
			// "FooCustomizer".
			beanName = beanName.substring(beanName.lastIndexOf(".") + 1, beanName.length());
		}
	}
	this.setTitle(title + " - " + beanName);
	this.setVisible(true);
}
public void setApplyEnabled(boolean value)
{
	if (applyButton != null)
	{
		// The button is changed only when the requested state differs from its current state.
		if (applyButton.isEnabled() != value)
		{
			applyButton.setEnabled(value);
		}
	}
}
}
