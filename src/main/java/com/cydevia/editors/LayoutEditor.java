/*
 * Swing panel that works as a JavaBeans property editor for a container's LayoutManager. Radio
 * buttons pick Null, Border, Flow, Card, Grid or GridBag, and text fields and a combo edit rows,
 * columns, gaps and flow alignment. The current value lives in the layout field. A button click
 * replaces it with a default of that kind, and leaving a text field or pressing Enter rebuilds it
 * from the field texts through updateAllLayouts. setValue goes the other way, filling the controls
 * from a given layout. Each replacement is reported to the listeners as a "Layout" event, and
 * paintValue and getJavaInitializationString present the value as a drawn summary and as Java
 * source.
 */
package com.cydevia.editors;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Layout manager editor and customizer
 */
public class LayoutEditor extends JPanel
    implements ItemListener, KeyListener, PropertyEditor, FocusListener
{

    /**
     * Current value; null means no layout manager and goes with the Null button. Its class, not
     * the buttons, picks the branch in updateAllLayouts, so it must hold a layout of the selected
     * kind before field text is committed.
     */
    LayoutManager layout = null;

    /**
     * Labels of the six buttons; NULL_LAYOUT is also the text paintValue draws for a null value.
     */
    public static final String NULL_LAYOUT = "Null";
    public static final String BORDER_LAYOUT = "Border";
    public static final String FLOW_LAYOUT = "Flow";
    public static final String GRID_BAG_LAYOUT = "GridBag";
    public static final String GRID_LAYOUT = "Grid";
    public static final String CARD_LAYOUT = "Card";
    public static final String DEFAULT_LAYOUT = NULL_LAYOUT;

    JRadioButton m_checkNull, m_checkBorder, m_checkFlow, m_checkGridBag, m_checkGrid, m_checkCard;

    public LayoutEditor()
    {
	// Eight rows of two cells, filled row by row. The six buttons take the first three rows and
	// five label and control pairs take the rest (6 + 10 = 16 cells), so the add calls below must
	// keep this order.
	setLayout(new GridLayout(8,2,4,4));

	m_propertyChange = new PropertyChangeSupport(this);

	m_group = new ButtonGroup();
	// Every button is built selected, but ButtonGroup.add deselects a selected button once the
	// group already has a selection. Only Null, added first, stays selected, which matches the
	// null value the editor starts with.
	m_checkNull = new JRadioButton(NULL_LAYOUT, true);
	m_group.add(m_checkNull);
	m_checkBorder = new JRadioButton(BORDER_LAYOUT, true);
	m_group.add(m_checkBorder);
	m_checkFlow = new JRadioButton(FLOW_LAYOUT, true);
	m_group.add(m_checkFlow);
	// The item index is used as the FlowLayout alignment. Left 0, Center 1, Right 2, Leading 3 and
	// Trailing 4 are the values of FlowLayout's LEFT, CENTER, RIGHT, LEADING and TRAILING, so the
	// items must keep this order.
	flowAlignmentCombo = new JComboBox();
	flowAlignmentCombo.addItem(new String("Left"));
	flowAlignmentCombo.addItem(new String("Center"));
	flowAlignmentCombo.addItem(new String("Right"));
	flowAlignmentCombo.addItem(new String("Leading"));
	flowAlignmentCombo.addItem(new String("Trailing"));
	flowAlignmentCombo.setEditable(false);
	flowAlignmentCombo.setEnabled(false);
	// Registered after the items are added, so the first item's automatic selection during addItem
	// fires nothing here.
	flowAlignmentCombo.addItemListener(this);
	m_checkCard = new JRadioButton(CARD_LAYOUT, true);
 	m_group.add(m_checkCard);
	m_checkGrid = new JRadioButton(GRID_LAYOUT, true);
 	m_group.add(m_checkGrid);
	m_checkGridBag = new JRadioButton(GRID_BAG_LAYOUT, true);
 	m_group.add(m_checkGridBag);

	// Listeners are added only after every button has joined the group, so the deselections the
	// group made while adding them reach no handler.
	m_checkNull.addItemListener(this);
	m_checkBorder.addItemListener(this);
	m_checkFlow.addItemListener(this);
 	m_checkCard.addItemListener(this);
 	m_checkGrid.addItemListener(this);
 	m_checkGridBag.addItemListener(this);

	add(m_checkNull);
	add(m_checkBorder);
	add(m_checkFlow);
 	add(m_checkCard);
 	add(m_checkGrid);
 	add(m_checkGridBag);

	// Each numeric field starts disabled to match the Null selection. restrictKeyInput filters its
	// key presses, and losing focus commits its text through focusLost.
	m_textRow = new JTextField(5);
	m_textRow.setBackground(Color.white);
	m_textRow.setEnabled(false);
	m_textRow.addKeyListener(this);
	m_textRow.addFocusListener(this);

	m_textCol = new JTextField(5);
	m_textCol.setBackground(Color.white);
	m_textCol.setEnabled(false);
	m_textCol.addKeyListener(this);
	m_textCol.addFocusListener(this);

	m_textHgap = new JTextField(5);
	m_textHgap.setBackground(Color.white);
	m_textHgap.setEnabled(false);
	m_textHgap.addKeyListener(this);
	m_textHgap.addFocusListener(this);

	m_textVgap = new JTextField(5);
	m_textVgap.setBackground(Color.white);
	m_textVgap.setEnabled(false);
	m_textVgap.addKeyListener(this);
	m_textVgap.addFocusListener(this);

	add(new JLabel("  Rows :  "));
	add(m_textRow);

	add(new JLabel("  Columns :  "));
	add(m_textCol);

	add(new JLabel("  HGap :  "));
	add(m_textHgap);

	add(new JLabel("  VGap :  "));
	add(m_textVgap);

	add(new JLabel("  Alignment :  "));
	add(flowAlignmentCombo);
    }

    public void focusGained(FocusEvent fe)
    {
    }

    public void focusLost(FocusEvent fe)
    {
 	// Leaving any field commits its value by rebuilding the layout. Text that makes no layout (not
 	// an int, or no rows and no columns) is refused: the fields show the layout kept again.
 	try {
 	    updateAllLayouts();
 	} catch (IllegalArgumentException ex) {
 	    setValue(layout);
 	}
    }

    /**
     * Handles two sources. The alignment combo rebuilds a FlowLayout from the gap fields and the
     * chosen item. For each button, its kind resets the fields to defaults, enables only the
     * fields that kind uses and reports a fresh default layout.
     */
    public void itemStateChanged(ItemEvent ie)
    {
	if (ie.getSource() == flowAlignmentCombo) {
	    int alignment, hgap=0, vgap=0;
	    if (m_textHgap.getText() == null || m_textHgap.getText().equals("")) {
		hgap = 0;
	    } else {
		hgap = Integer.parseInt(m_textHgap.getText());
	    }
	    if (m_textVgap.getText() == null || m_textVgap.getText().equals("")) {
		vgap = 0;
	    } else {
		vgap = Integer.parseInt(m_textVgap.getText());
	    }
	    // getSelectedIndex is -1 when nothing is selected; that, like index 0, gives alignment 0
	    // (LEFT). Choosing Right gives index 2, which is FlowLayout.RIGHT.
	    if (flowAlignmentCombo.getSelectedIndex() > 0){
		alignment = flowAlignmentCombo.getSelectedIndex();
	    } else {
		alignment = 0;
	    }
	    layout = new FlowLayout(alignment,hgap,vgap);
	    firePropertyChange("Layout",null,layout);
	} else if (ie.getSource() != flowAlignmentCombo) {
	}
	// The combo's events also reach this point; the cast of a JComboBox fails and the catch ends
	// the call.
	JRadioButton src;
	try {
	    src = (JRadioButton) ie.getSource();
	} catch (Exception ex) {
	    return;
 	}
	if (!src.isEnabled()) {
	    return;
 	}
	// Changing the selected button gives two events: DESELECTED for the button losing the
	// selection, then SELECTED for the new one. Only SELECTED events match a branch below.
	if (src == m_checkGrid && ie.getStateChange() == ItemEvent.SELECTED) {
	    m_textRow.setEnabled(true);
	    m_textCol.setEnabled(true);
	    m_textHgap.setEnabled(true);
	    m_textVgap.setEnabled(true);
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setText("1");
	    m_textCol.setText("1");
	    m_textHgap.setText("0");
	    m_textVgap.setText("0");
	    layout = new GridLayout(1,1,0,0);
	    firePropertyChange("Layout",null,layout);
	    repaint();
	} else if (src == m_checkFlow && ie.getStateChange() == ItemEvent.SELECTED) {
	    m_textRow.setEnabled(false);
	    m_textCol.setEnabled(false);
	    m_textHgap.setEnabled(true);
	    m_textVgap.setEnabled(true);
	    flowAlignmentCombo.setEnabled(true);
	    m_textRow.setText("");
	    m_textCol.setText("");
	    m_textHgap.setText("0");
	    m_textVgap.setText("0");
	    // Setting the combo fires its item events, which build a FlowLayout from the gap fields
	    // already set to 0. The next line replaces that result with the same default.
	    flowAlignmentCombo.setSelectedItem("Center");
	    layout = new FlowLayout(FlowLayout.CENTER,0,0);
	    firePropertyChange("Layout",null,layout);
	    repaint();
	} else if (src == m_checkBorder && ie.getStateChange() == ItemEvent.SELECTED) {
	    m_textRow.setEnabled(false);
	    m_textCol.setEnabled(false);
	    m_textHgap.setEnabled(true);
	    m_textVgap.setEnabled(true);
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setText("");
	    m_textCol.setText("");
	    m_textHgap.setText("0");
	    m_textVgap.setText("0");
	    layout = new BorderLayout(0,0);
	    firePropertyChange("Layout",null,layout);
	    repaint();
	} else if (src == m_checkCard && ie.getStateChange() == ItemEvent.SELECTED) {
	    m_textRow.setEnabled(false);
	    m_textCol.setEnabled(false);
	    m_textHgap.setEnabled(true);
	    m_textVgap.setEnabled(true);
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setText("");
	    m_textCol.setText("");
	    m_textHgap.setText("0");
	    m_textVgap.setText("0");
	    layout = new CardLayout(0,0);
	    firePropertyChange("Layout",null,layout);
	    repaint();
	} else if (src == m_checkNull && ie.getStateChange() == ItemEvent.SELECTED) {
	    m_textRow.setEnabled(false);
	    m_textCol.setEnabled(false);
	    m_textHgap.setEnabled(false);
	    m_textVgap.setEnabled(false);
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setText("");
	    m_textCol.setText("");
	    m_textHgap.setText("");
	    m_textVgap.setText("");
	    layout = null;
	    firePropertyChange("Layout",null,layout);
	    repaint();
	} else if (src == m_checkGridBag && ie.getStateChange() == ItemEvent.SELECTED) {
	    m_textRow.setEnabled(false);
	    m_textCol.setEnabled(false);
	    m_textHgap.setEnabled(false);
	    m_textVgap.setEnabled(false);
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setText("");
	    m_textCol.setText("");
	    m_textHgap.setText("");
	    m_textVgap.setText("");
	    layout = new GridBagLayout();
	    firePropertyChange("Layout",null,layout);
	    repaint();
	} else {
	    m_textRow.setEnabled(false);
	    m_textCol.setEnabled(false);
	    m_textHgap.setEnabled(false);
	    m_textVgap.setEnabled(false);
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setText("");
	    m_textCol.setText("");
	    m_textHgap.setText("");
	    m_textVgap.setText("");
	    layout = null;
	    firePropertyChange("Layout",null,layout);
	    repaint();
	}
    }

    /**
     * Under the PropertyEditor rules, a null text means the value cannot be given as text, leaving
     * the custom editor and paintValue to show it.
     */
    public String getAsText()
    {
	return null; // not possible
    }

    public void setAsText(String str)
    {
   	return; // not possible
    }

    public String[] getTags()
    {
	return null; // not possible
    }

    /**
     * The panel itself is the editor component, so what the user sees and what getValue returns
     * are the same state.
     */
    public Component getCustomEditor()
    {
	return this;               // this is the editor
    }

    public Object getValue()
    {
	return layout;               // return the possible layout
    }

    /**
     * Shows a given layout: it selects the matching button, copies rows, columns, gaps or
     * alignment into the fields and enables those its kind uses. The value must be a LayoutManager
     * or null, or the cast throws ClassCastException. focusLost also calls it to restore the
     * fields.
     */
    public void setValue(Object value)
    {
	// A local copy: selecting a button below fires itemStateChanged, which replaces the field
	// with a default layout of that kind and tells the listeners; they are told of the value
	// given at the end.
	LayoutManager layout = (LayoutManager)value;
	if (layout instanceof FlowLayout) {
	    // If this changes the selected button, the button events run now and write defaults into
	    // the fields, so the real values are written after it. If Flow was already selected, no
	    // events fire.
	    m_group.setSelected(m_checkFlow.getModel(),true);
	    if (((FlowLayout)layout).getHgap() >= 0)
		m_textHgap.setText(""+((FlowLayout)layout).getHgap());
	    else
		m_textHgap.setText("0");
	    if (((FlowLayout)layout).getVgap() >= 0)
		m_textVgap.setText(""+((FlowLayout)layout).getVgap());
	    else
		m_textVgap.setText("0");
	    // The alignment is used directly as the combo index, 0 to 4; JComboBox.setSelectedIndex
	    // throws IllegalArgumentException for a larger one. A changed selection runs the combo
	    // branch of itemStateChanged, which builds a FlowLayout from the gap fields just filled.
	    if (((FlowLayout)layout).getAlignment() >= 0)
		flowAlignmentCombo.setSelectedIndex(((FlowLayout)layout).getAlignment());
	    else
		flowAlignmentCombo.setSelectedIndex(0);
	    m_textRow.setEnabled  (false);
	    m_textCol.setEnabled  (false);
	    m_textHgap.setEnabled (true);
	    m_textVgap.setEnabled (true);
	    flowAlignmentCombo.setEnabled(true);
	} else if (layout instanceof GridLayout) {
	    m_group.setSelected(m_checkGrid.getModel(),true);
	    // Negative rows or columns are shown as 1, negative gaps as 0. A 0 is shown as it is, since
	    // it means any number of rows or columns.
	    if (((GridLayout)layout).getRows() >= 0)
		m_textRow.setText(""+((GridLayout)layout).getRows());
	    else
		m_textRow.setText("1");
	    if (((GridLayout)layout).getColumns() >= 0)
		m_textCol.setText(""+((GridLayout)layout).getColumns());
	    else
		m_textCol.setText("1");
	    if (((GridLayout)layout).getHgap() >= 0)
		m_textHgap.setText(""+((GridLayout)layout).getHgap());
	    else
		m_textHgap.setText("0");
	    if (((GridLayout)layout).getVgap() >= 0)
		m_textVgap.setText(""+((GridLayout)layout).getVgap());
	    else
		m_textVgap.setText("0");
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setEnabled  (true);
	    m_textCol.setEnabled  (true);
	    m_textHgap.setEnabled (true);
	    m_textVgap.setEnabled (true);
	} else if (layout instanceof CardLayout) {
	    m_group.setSelected(m_checkCard.getModel(),true);
	    if (((CardLayout)layout).getHgap() >= 0)
		m_textHgap.setText(""+((CardLayout)layout).getHgap());
	    else
		m_textHgap.setText("0");
	    if (((CardLayout)layout).getVgap() >= 0)
		m_textVgap.setText(""+((CardLayout)layout).getVgap());
	    else
		m_textVgap.setText("0");
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setEnabled  (false);
	    m_textCol.setEnabled  (false);
	    m_textHgap.setEnabled (true);
	    m_textVgap.setEnabled (true);
	} else if (layout instanceof BorderLayout) {
	    m_group.setSelected(m_checkBorder.getModel(),true);
	    if (((BorderLayout)layout).getHgap() >= 0)
		m_textHgap.setText(""+((BorderLayout)layout).getHgap());
	    else
		m_textHgap.setText("0");
	    if (((BorderLayout)layout).getVgap() >= 0)
		m_textVgap.setText(""+((BorderLayout)layout).getVgap());
	    else
		m_textVgap.setText("0");
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setEnabled  (false);
	    m_textCol.setEnabled  (false);
	    m_textHgap.setEnabled (true);
	    m_textVgap.setEnabled (true);
	} else if (layout instanceof GridBagLayout) {
	    // GridBag has no values to show; the button event cleared the fields when the selection
	    // changed.
	    m_group.setSelected(m_checkGridBag.getModel(),true);
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setEnabled  (false);
	    m_textCol.setEnabled  (false);
	    m_textHgap.setEnabled (false);
	    m_textVgap.setEnabled (false);
	} else {
	    // A layout of any other class also selects Null, yet the object given is still stored
	    // below, so getValue and getJavaInitializationString see it.
	    m_group.setSelected(m_checkNull.getModel(),true);
	    flowAlignmentCombo.setEnabled(false);
	    m_textRow.setEnabled  (false);
	    m_textCol.setEnabled  (false);
	    m_textHgap.setEnabled (false);
	    m_textVgap.setEnabled (false);
	}
	this.layout = layout;            // set the internal selection: the value given is kept
	// Fired after the button and combo events, so the last "Layout" event carries the given value,
	// not a default. With a null old value, PropertyChangeSupport never skips it as unchanged.
	firePropertyChange("Layout",null,layout);
    }

    public boolean isPaintable()
    {
	return true;               // yes we can paint
    }

    public void paintValue(Graphics g, Rectangle rectangle)
    {
	g.setColor(Color.black);
	g.drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
	FontMetrics f_metr = g.getFontMetrics();
	// Moves the baseline so the text sits near the middle. With height 20, max ascent 12 and max
	// descent 3, fm is 9 and the baseline is (20 + 9) / 2 = 14.
	int fm = f_metr.getMaxAscent() - f_metr.getMaxDescent();
	if (getValue() == null)
	    g.drawString(NULL_LAYOUT, 2, (rectangle.height + fm) / 2);
	else
	    g.drawString(getValue().toString(), 2, (rectangle.height + fm) / 2);
    }

    /**
     * A 15 pixel margin on every side of the grid of controls.
     */
    public Insets getInsets()
    {
 	return new Insets(15,15,15,15);
    }

    public void keyTyped(KeyEvent ke)
    {
    }

    public void keyReleased(KeyEvent ke)
    {
    }

    /**
     * In the constructor only the four text fields are given this listener, so the cast holds for
     * them.
     */
    public void keyPressed(KeyEvent ke)
    {
	restrictKeyInput((JTextField)ke.getSource(),ke);
    }

    /**
     * Listeners are kept in m_propertyChange rather than the component's own list, and this is
     * where the "Layout" events go; a null listener is ignored.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl)
    {
	if(pcl==null) return;
	if(m_propertyChange==null)
	    m_propertyChange = new PropertyChangeSupport(this);
	m_propertyChange.addPropertyChangeListener(pcl);
    }

    /**
     * Public and overriding Component's protected method, so property changes the panel reports
     * about itself also go through m_propertyChange. The null check covers calls that can come
     * while the superclass constructor runs, before the constructor body creates the support.
     */
    public void firePropertyChange(String property_name, Object old_obj, Object new_obj)
    {
	if(m_propertyChange==null) m_propertyChange = new PropertyChangeSupport(this);
	m_propertyChange.firePropertyChange(property_name,old_obj,new_obj);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl)
    {
	if(pcl==null) return;
	if(m_propertyChange==null)
	    m_propertyChange = new PropertyChangeSupport(this);
	m_propertyChange.removePropertyChangeListener(pcl);
    }

    /**
     * Runs on key press, before the key's character reaches the field. Digits, numpad digits,
     * Enter, Delete and Backspace leave the field editable; any other key makes it read-only so
     * its character is dropped, until the next allowed key. A minus sign is refused, so negative
     * numbers cannot be typed.
     */
    private void restrictKeyInput(JTextField txt, KeyEvent ke)
    {
	int keyCode = ke.getKeyCode();

	if (keyCode == KeyEvent.VK_0||
	    keyCode == KeyEvent.VK_1||
	    keyCode == KeyEvent.VK_2||
	    keyCode == KeyEvent.VK_3||
	    keyCode == KeyEvent.VK_4||
	    keyCode == KeyEvent.VK_5||
	    keyCode == KeyEvent.VK_6||
	    keyCode == KeyEvent.VK_7||
	    keyCode == KeyEvent.VK_8||
	    keyCode == KeyEvent.VK_9||
	    keyCode == KeyEvent.VK_NUMPAD0||
	    keyCode == KeyEvent.VK_NUMPAD1||
	    keyCode == KeyEvent.VK_NUMPAD2||
	    keyCode == KeyEvent.VK_NUMPAD3||
	    keyCode == KeyEvent.VK_NUMPAD4||
	    keyCode == KeyEvent.VK_NUMPAD5||
	    keyCode == KeyEvent.VK_NUMPAD6||
	    keyCode == KeyEvent.VK_NUMPAD7||
	    keyCode == KeyEvent.VK_NUMPAD8||
	    keyCode == KeyEvent.VK_NUMPAD9||
	    keyCode == KeyEvent.VK_ENTER||
	    keyCode == KeyEvent.VK_DELETE||
	    keyCode == KeyEvent.VK_BACK_SPACE)
	    txt.setEditable(true);
	else
	    txt.setEditable(false);
	// Enter commits the field the same way leaving it does; focusLost does not read its event, so
	// null is passed.
	if (ke.getKeyChar() == '\n' && (txt == m_textHgap || txt == m_textVgap || txt == m_textRow || txt == m_textCol)) {
	    focusLost(null);
	}
    }

    public Dimension getPreferredSize()
    {
	return new Dimension(200,250);
    }

    // rebuilds the current kind of layout from the values in the text fields
    public void updateAllLayouts()
    {
	// An empty field counts as 0. Text that is not an int makes Integer.parseInt throw
	// NumberFormatException, which is an IllegalArgumentException that focusLost catches.
	int alignment=0, rows=0, cols=0, hgap=0, vgap=0;
 	if (layout instanceof FlowLayout){
	    if (m_textHgap.getText() == null || m_textHgap.getText().equals("")) {
		hgap = 0;
	    } else {
		hgap = Integer.parseInt(m_textHgap.getText());
	    }
	    if (m_textVgap.getText() == null || m_textVgap.getText().equals("")) {
		vgap = 0;
	    } else {
		vgap = Integer.parseInt(m_textVgap.getText());
	    }
	    if (flowAlignmentCombo.getSelectedIndex() >= 0) {
		alignment = flowAlignmentCombo.getSelectedIndex();
	    } else {
		alignment = 0;
	    }
	    layout = new FlowLayout(alignment,hgap,vgap);
	    firePropertyChange("Layout",null,layout);
	} else if (layout instanceof GridLayout){
	    if (m_textRow.getText() == null || m_textRow.getText().equals("")) {
		rows = 0;
	    } else {
		rows = Integer.parseInt(m_textRow.getText());
	    }
	    if (m_textCol.getText() == null || m_textCol.getText().equals("")) {
		cols = 0;
	    } else {
		cols = Integer.parseInt(m_textCol.getText());
	    }
	    if (m_textHgap.getText() == null || m_textHgap.getText().equals("")) {
		hgap = 0;
	    } else {
		hgap = Integer.parseInt(m_textHgap.getText());
	    }
	    if (m_textVgap.getText() == null || m_textVgap.getText().equals("")) {
		vgap = 0;
	    } else {
		vgap = Integer.parseInt(m_textVgap.getText());
	    }
	    // Either count may be 0, meaning as many as needed: rows "" and columns "3" give
	    // GridLayout(0,3,...). When both are 0, the constructor throws IllegalArgumentException
	    // and focusLost puts the kept layout back into the fields.
	    layout = new GridLayout(rows,cols,hgap,vgap);
	    firePropertyChange("Layout",null,layout);
	} else if (layout instanceof BorderLayout){
	    if (m_textHgap.getText() == null || m_textHgap.getText().equals("")) {
		hgap = 0;
	    } else {
		hgap = Integer.parseInt(m_textHgap.getText());
	    }
	    if (m_textVgap.getText() == null || m_textVgap.getText().equals("")) {
		vgap = 0;
	    } else {
		vgap = Integer.parseInt(m_textVgap.getText());
	    }
	    layout = new BorderLayout(hgap,vgap);
	    firePropertyChange("Layout",null,layout);
	} else if (layout instanceof CardLayout){
	    if (m_textHgap.getText() == null || m_textHgap.getText().equals("")) {
		hgap = 0;
	    } else {
		hgap = Integer.parseInt(m_textHgap.getText());
	    }
	    if (m_textVgap.getText() == null || m_textVgap.getText().equals("")) {
		vgap = 0;
	    } else {
		vgap = Integer.parseInt(m_textVgap.getText());
	    }
	    layout = new CardLayout(hgap,vgap);
	    firePropertyChange("Layout",null,layout);
	} else if (layout instanceof GridBagLayout){
 	    layout = new GridBagLayout();
	    firePropertyChange("Layout",null,layout);
	} else {
	    // A layout of another class kept by setValue is also replaced by null here.
	    layout = null;
 	    firePropertyChange("Layout",null,null);
	}
    }

    public boolean supportsCustomEditor()
    {
	return true;            // true we have a custom editor
    }

    /**
     * Builds a Java expression that recreates the value from the same getters setValue reads. For
     * example, a centred FlowLayout with gaps 5 and 2 gives new java.awt.FlowLayout(1,5,2).
     */
    public  String getJavaInitializationString()
    {
 	LayoutManager layout = (LayoutManager)getValue();
	String ret = "";

	if (layout == null) {
	    ret = "null";
 	} else if (layout instanceof FlowLayout) {
	    FlowLayout f = ((FlowLayout)layout);
	    ret = "FlowLayout(" + f.getAlignment() + "," + f.getHgap() + "," + f.getVgap() + ")";
	} else if (layout instanceof BorderLayout) {
	    BorderLayout f = ((BorderLayout)layout);
	    ret = "BorderLayout(" + f.getHgap() + "," + f.getVgap() + ")";
	} else if (layout instanceof CardLayout) {
	    CardLayout f = ((CardLayout)layout);
	    ret = "CardLayout(" + f.getHgap() + "," + f.getVgap() + ")";
	} else if (layout instanceof GridLayout) {
	    GridLayout f = ((GridLayout)layout);
	    ret = "GridLayout(" + f.getRows() + "," + f.getColumns() + "," + f.getHgap() + "," + f.getVgap() + ")";
	} else if (layout instanceof GridBagLayout) {
	    ret = "GridBagLayout()";
	} else {
	    // Another kind of layout is made with its own class and no arguments.
	    return "new " + layout.getClass().getCanonicalName() + "()";
	}
	// The package prefix is added last to every built-in kind, while the null case stays the bare
	// literal null.
	if (!ret.equals("null")) ret = "new java.awt." + ret;
	return ret;
    }
    JTextField m_textCol, m_textVgap, m_textHgap, m_textRow;
    ButtonGroup m_group;
    PropertyChangeSupport m_propertyChange;
    /**
     * Enabled only while Flow is selected.
     */
    JComboBox flowAlignmentCombo;
}
