/*
 * Builds the panel that edits a Rectangle held by a BoundsEditor: four fields for x, y, width and
 * height, and a read-only summary line above them. The constructor stores the editor, then
 * creates, places and wires the widgets and fills them from the editor's current value, in that
 * order, because each step uses what the one before it made. Leaving any of the four fields, or
 * pressing Enter in one, runs focusLost, which parses every field and pushes a new Rectangle into
 * the editor.
 */
package com.cydevia.editors;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class BoundsEditorGUI extends JPanel implements KeyListener, FocusListener
{
    JLabel m_labelWidth;
    JTextField m_textHeight;
    JTextField m_textResult;
    JLabel m_labelHeight;
    JLabel m_labelX;
    /**
     * The editor whose value this panel shows and replaces; the constructor sets it and rejects
     * null.
     */
    BoundsEditor m_BoundsEditor = null;
    JTextField m_textY;
    JTextField m_textX;
    JLabel m_labelY;
    JTextField m_textWidth;

    @Override
    public void keyTyped(KeyEvent keyevent) {}

    void instantiateComponents()
    {
        m_labelX = new JLabel("X");
        m_labelY = new JLabel("Y");
        m_labelWidth = new JLabel("Width");
        m_labelHeight = new JLabel("Height");
        
        m_textX = new JTextField();
        m_textY = new JTextField();
        m_textWidth = new JTextField();
        m_textHeight = new JTextField();
        m_textResult = new JTextField();
    }

    @Override
    public void keyReleased(KeyEvent keyevent) {}

    /**
     * Reads all four fields at once, whichever one lost focus. Text that isn't an integer is
     * replaced by "0" in its field and used as 0, so "12a" in X gives x = 0; an empty field keeps
     * the value it had.
     */
    @Override
    public void focusLost(FocusEvent focusevent)
    {
        // The current value supplies the number for any field left empty, so the editor must hold
        // a Rectangle.
        Rectangle rectangle = (Rectangle)m_BoundsEditor.getValue();

        int x = 0; 
        try { x = Integer.parseInt(m_textX.getText());
		} catch(Exception exception) { if(m_textX.getText().length() > 0) m_textX.setText("0"); x = 0; }
        
        int width = 0; 
        try { width = Integer.parseInt(m_textWidth.getText());
        } catch(Exception exception) { if(m_textWidth.getText().length() > 0) m_textWidth.setText("0"); width = 0; }
        
        int y = 0; 
        try { y = Integer.parseInt(m_textY.getText());
        } catch(Exception exception) { if(m_textY.getText().length() > 0) m_textY.setText("0"); y = 0; }
        
        int height = 0; 
        try { height = Integer.parseInt(m_textHeight.getText());
        } catch(Exception exception) { if(m_textHeight.getText().length() > 0) m_textHeight.setText("0"); height = 0; }

        // An empty field fails parseInt but is not rewritten, because the catch writes "0" only
        // into non-empty text; this check then restores the old number.
        if(m_textX.getText().length() == 0) x = rectangle.x;
        if(m_textWidth.getText().length() == 0) width = rectangle.width;
        if(m_textY.getText().length() == 0) y = rectangle.y;
        if(m_textHeight.getText().length() == 0) height = rectangle.height;

        // The summary is built from the field text, so an empty field shows as a blank entry even
        // though the old number was used.
        m_textResult.setText(" " + m_textX.getText() + " , " + m_textY.getText() + " , " + m_textWidth.getText() + " , " + m_textHeight.getText() + " ");
        // A new Rectangle is handed over on every call, even when no number changed.
        m_BoundsEditor.setValue(new Rectangle(x, y, width, height));
    }

    @Override
    public void focusGained(FocusEvent focusevent) {}

    /**
     * A null editor is rejected at once, since every later step reads from it.
     */
    public BoundsEditorGUI(BoundsEditor propertyeditor)
        throws NullPointerException
    {
        if(propertyeditor == null)
            throw new NullPointerException();
        m_BoundsEditor = propertyeditor;
        instantiateComponents();
        putComponents();
        addListeners();
        initComponentStatus();
        initTextValues();
    }

    @Override
    public void keyPressed(KeyEvent keyevent)
    {
        // Enter commits the typed values
        if(keyevent.getKeyCode() == KeyEvent.VK_ENTER)
        {
            // focusLost ignores its event, so this one only needs a source; the key event's id is
            // reused as its id.
            focusLost(new FocusEvent(keyevent.getComponent(), keyevent.getID()));
        }
    }

    void initTextValues()
    {
        // Runs last in the constructor, after the fields exist; the editor must already hold a
        // Rectangle.
        Rectangle rectangle = (Rectangle)m_BoundsEditor.getValue();
        m_textX.setText(String.valueOf(rectangle.x));
        m_textY.setText(String.valueOf(rectangle.y));
        m_textWidth.setText(String.valueOf(rectangle.width));
        m_textHeight.setText(String.valueOf(rectangle.height));
        m_textResult.setText(" " + m_textX.getText() + " , " + m_textY.getText() + " , " + m_textWidth.getText() + " , " + m_textHeight.getText() + " ");
    }

    void putComponents()
    {
        // With no layout manager, each widget keeps the pixel bounds set below: labels at x 15,
        // fields at x 85, rows 30 pixels apart from y 40, and the summary on top at y 10.
        setLayout(null);
        
        m_textX.setBounds(85, 40, 50, 20);
        add(m_textX);
        
        m_textY.setBounds(85, 70, 50, 20);
        add(m_textY);
        
        m_textWidth.setBounds(85, 100, 50, 20);
        add(m_textWidth);
        
        m_textHeight.setBounds(85, 130, 50, 20);
        add(m_textHeight);
        
        m_textResult.setBounds(15, 10, 120, 20);
        add(m_textResult);
        
    	m_labelX.setBounds(15, 40, 50, 20);
        add(m_labelX);
        
        m_labelY.setBounds(15, 70, 50, 20);
        add(m_labelY);
        
        m_labelWidth.setBounds(15, 100, 50, 20);
        add(m_labelWidth);
        
        m_labelHeight.setBounds(15, 130, 50, 20);
        add(m_labelHeight);
    }

    void addListeners()
    {
        // Only the four editable fields get listeners; the summary field has none.
        m_textX.addKeyListener(this);
        m_textWidth.addKeyListener(this);
        m_textY.addKeyListener(this);
        m_textHeight.addKeyListener(this);
        m_textX.addFocusListener(this);
        m_textWidth.addFocusListener(this);
        m_textY.addFocusListener(this);
        m_textHeight.addFocusListener(this);
    }

    void initComponentStatus()
    {
        // The summary only displays the combined values.
        m_textResult.setEditable(false);
        m_textX.requestFocus();
    }

    @Override
    public Dimension getPreferredSize()
    {
        // Sized to the fixed layout, whose lowest row ends at y 150.
        return new Dimension(150, 150);
    }
}
