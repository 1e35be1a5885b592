/*
 * Shows a margin as four text fields, one per side, plus a read-only summary field, and writes
 * changes back to the owning MarginEditor. The constructor builds, places and wires the
 * components, then fills them from the editor's current Insets. When a side field loses focus, or
 * Enter is pressed in it, focusLost parses all four fields together and passes a new Insets to the
 * editor's setValue.
 */
package com.cydevia.editors;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class provides the GUI portion of the property editor for margins.
 */
class MarginEditorGUI extends JPanel implements KeyListener, FocusListener {

	static final long serialVersionUID = -3366250621028040113L;

	/**
	 * The editor that supplies the starting Insets and receives each new value; the constructor
	 * rejects null.
	 */
	MarginEditor m_MarginEditor = null;

	JLabel m_labelLeft;
	JLabel m_labelTop;
	JLabel m_labelRight;
	JLabel m_labelBottom;

	JTextField m_textLeft;
	JTextField m_textTop;
	JTextField m_textRight;
	JTextField m_textBottom;
	JTextField m_textResult;

	void addListeners() {
		m_textTop.addKeyListener(this);
		m_textLeft.addKeyListener(this);
		m_textBottom.addKeyListener(this);
		m_textRight.addKeyListener(this);

		m_textTop.addFocusListener(this);
		m_textLeft.addFocusListener(this);
		m_textBottom.addFocusListener(this);
		m_textRight.addFocusListener(this);

	}

	public void focusLost(FocusEvent e) {
		Insets margins = (Insets)m_MarginEditor.getValue();
		
		int rtop, rleft, rbottom, rright;
		
		// Text that is not a whole int, such as "abc", "2.5" or a number beyond int range, makes
		// parseInt throw; the field is reset to "0" and that side becomes 0.
		try {
			rtop = Integer.parseInt(m_textTop.getText());
		} catch (Exception f) {
			m_textTop.setText("0");
			rtop = 0;
		}
		
		try {
			rleft = Integer.parseInt(m_textLeft.getText());
		} catch (Exception f) {
			m_textLeft.setText("0");
			rleft = 0;
		}
		
		try {
			rbottom = Integer.parseInt(m_textBottom.getText());
		} catch (Exception f) {
			m_textBottom.setText("0");
			rbottom = 0;
		}
		
		try {
			rright = Integer.parseInt(m_textRight.getText());
		} catch (Exception f) {
			m_textRight.setText("0");
			rright = 0;
		}
		
		// If the text fields are empty use the old values for these fields.
		if (m_textTop.getText().length() == 0) {
			rtop = margins.top;			
		}
		
		if (m_textLeft.getText().length() == 0) {
			rleft = margins.left;			
		}
		
		if (m_textBottom.getText().length() == 0) {
			rbottom = margins.bottom;			
		}
		
		if (m_textRight.getText().length() == 0) {
			rright = margins.right;			
		}
				
		// The summary repeats the field texts in Insets order top, left, bottom, right, e.g. " 5 ,
		// 10 , 5 , 10 " for those entries.
		m_textResult.setText(" " + m_textTop.getText() 
				+ " , " + m_textLeft.getText()
				+ " , " + m_textBottom.getText()
				+ " , " + m_textRight.getText()
				+ " " );				
		
		m_MarginEditor.setValue(new Insets(rtop, rleft, rbottom, rright));

	}

	public void focusGained(FocusEvent e) {
	}

	public void keyPressed(KeyEvent e) {
		// Enter applies the fields at once; focusLost never reads its event, so the synthetic one
		// only fills the parameter.
		if (e.getKeyCode() == KeyEvent.VK_ENTER)
			focusLost(
				new FocusEvent(e.getComponent(), e.getID()));
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
	}

	void initTextValues() {
        // Called last by the constructor, so the editor must already hold a non-null Insets when
        // getCustomEditor is called.
        Insets margins = (Insets) m_MarginEditor.getValue();
		m_textTop.setText(String.valueOf(margins.top));
		m_textBottom.setText(String.valueOf(margins.bottom));
		m_textLeft.setText(String.valueOf(margins.left));
		m_textRight.setText(String.valueOf(margins.right));
		m_textResult.setText(" " + m_textTop.getText() 
				+ " , " + m_textLeft.getText()
				+ " , " + m_textBottom.getText()
				+ " , " + m_textRight.getText()
				+ " " );			
	}

	void instantiateComponents() {
		m_labelTop = new JLabel(Common.RESOURCE_BUNDLE.getString("Top"));
		m_labelBottom = new JLabel(Common.RESOURCE_BUNDLE.getString("Bottom"));
		m_labelLeft = new JLabel(Common.RESOURCE_BUNDLE.getString("Left"));
		m_labelRight = new JLabel(Common.RESOURCE_BUNDLE.getString("Right"));

		m_textTop = new JTextField();
		m_textBottom = new JTextField();
		m_textLeft = new JTextField();
		m_textRight = new JTextField();
		m_textResult = new JTextField();
	}

	void putComponents() {
		// With no layout manager each component is placed by hand: labels at x 15, fields at x 85,
		// rows 30 pixels apart from y 40, all within the 150 by 150 preferred size.
		setLayout(null);

		m_textTop.setBounds(85, 40, 50, 20);
		this.add(m_textTop);

		m_textLeft.setBounds(85, 70, 50, 20);
		this.add(m_textLeft);

		m_textBottom.setBounds(85, 100, 50, 20);
		this.add(m_textBottom);

		m_textRight.setBounds(85, 130, 50, 20);
		this.add(m_textRight);

		m_textResult.setBounds(15, 10, 120, 20);
		this.add(m_textResult);

		m_labelTop.setBounds(15, 40, 50, 20);
		this.add(m_labelTop);

		m_labelLeft.setBounds(15, 70, 50, 20);
		this.add(m_labelLeft);

		m_labelBottom.setBounds(15, 100, 50, 20);
		this.add(m_labelBottom);

		m_labelRight.setBounds(15, 130, 50, 20);
		this.add(m_labelRight);
	}

	public Dimension getPreferredSize() {
		return new Dimension(150,150);
	}

	void initComponentStatus() {
		// The summary is display-only; it is rewritten from the side fields by focusLost and
		// initTextValues.
		m_textResult.setEditable(false);
		m_textTop.requestFocus();
	}

	public MarginEditorGUI(MarginEditor marginEditor)
	    throws NullPointerException {
		if (marginEditor == null) {
			throw new NullPointerException();
		}
		
		m_MarginEditor = marginEditor;

		// Components must exist before they are placed, given listeners or filled with text.
		instantiateComponents();
		putComponents();
		addListeners();
		initComponentStatus();
		initTextValues();
	}
}
