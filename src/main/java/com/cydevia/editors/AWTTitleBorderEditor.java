/*
 * Provides a Swing panel that edits an AWTTitleBorder as a JavaBeans property editor. It has combo
 * boxes for border type, width and title position, a text field for the title, and colour buttons
 * and a read-only font field that open nested Color and Font editors in a PropertyDialog. setValue
 * copies a border into the widgets and getValue builds a fresh border back out of them, so the
 * widgets themselves hold the current state, colours included as button backgrounds. Results from
 * the nested editors return through propertyChange. Every edit is announced to this editor's own
 * listeners as a nameless property change, so they re-read getValue.
 */
package com.cydevia.editors;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Acts as its own listener for every widget and nested editor, so the handlers below either tell
 * sources apart by identity or ignore the source.
 */
public class AWTTitleBorderEditor extends JPanel
        implements MouseListener, ActionListener, ItemListener, PropertyEditor, PropertyChangeListener, FocusListener
{
    PropertyEditor titleColorEditor;
    JComboBox titlePositionComboBox;
    JTextField titleTextField;
    PropertyEditor borderColorEditor;
    /**
     * The colour buttons store their colour as their background: setValue and propertyChange write
     * it there, and getValue reads it back.
     */
    JButton titleColorButton;
    JButton borderColorButton;

    /**
     * Read-only display of the title font; mouseClicked and getValue both parse its text back into
     * a Font, so its format is part of the data path.
     */
    JTextField titleFontTextField;
    PropertyChangeSupport m_propertyChange;
    JLabel borderWidthLabel;
    JLabel titleLabel;
    PropertyEditor titleFontEditor;
    JLabel titleColorLabel;
    JLabel titlePositionLabel;

    JLabel borderColorLabel;
    JLabel borderTypeLabel;
    JComboBox borderWidthComboBox;
    JComboBox borderTypeComboBox;
    JLabel titleFontLabel;

    /**
     * True while setValue fills the widgets, so the item events it causes are not reported as
     * edits of a half-copied border.
     */
    boolean settingValue;


    /**
     * The panel is its own custom editor, so a host shows these widgets directly.
     */
    public Component getCustomEditor()
    {
        return this;
    }

    public boolean supportsCustomEditor()
    {
        return true;
    }

    /**
     * A 15-pixel margin on every side around the 7-by-2 grid.
     */
    public Insets getInsets()
    {
        return new Insets(15, 15, 15, 15);
    }

    /**
     * True tells hosts they may call paintValue to draw a summary of the value.
     */
    public boolean isPaintable()
    {
        return true;
    }

    public void mouseClicked(MouseEvent mouseevent)
    {

        // The font field holds "name, style, size"
        String fontText = titleFontTextField.getText();
        // Each comma-separated part is trimmed. The field must have at least three parts with an
        // integer style and size, or elementAt or parseInt throws; text ending ", 1, 14" gives a
        // bold 14-point font.
        StringTokenizer stringtokenizer = new StringTokenizer(fontText, ",");
        Vector vector = new Vector();
        while (stringtokenizer.hasMoreElements())
            vector.addElement(stringtokenizer.nextElement().toString().trim());

        Font font = new Font(vector.elementAt(0).toString(), Integer.parseInt(vector.elementAt(1).toString()), Integer.parseInt(vector.elementAt(2).toString()));


        // findFrame returns null when the panel is not inside a Frame, and that null is passed on
        // as the dialog owner.
        Frame frame = findFrame(getParent());

        // Seeding the font editor with the current font lets the dialog start from it; whatever
        // the font editor then reports comes back through propertyChange, which rewrites the
        // field.
        titleFontEditor.setValue(font);
        new PropertyDialog(frame, titleFontEditor, 0, 0);
    }

    public void mousePressed(MouseEvent mouseevent)
    {
    }

    public void mouseExited(MouseEvent mouseevent)
    {
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
    }


    /**
     * value must be a non-null AWTTitleBorder, or the cast or the first getter throws. A type,
     * width or position that matches none of the listed constants leaves that combo box on its
     * previous choice.
     */
    public void setValue(Object value)
    {
        settingValue = true;

        AWTTitleBorder border = (AWTTitleBorder) value;
        int type = border.getBorderType();
        // Each constant maps to the combo item with the same spelling. getValue and paintValue use
        // the same names, so a new border type needs all three lists and the constructor's items
        // updated together.
        if (type == AWTBorder.NONE)
            borderTypeComboBox.setSelectedItem("NONE");
        if (type == AWTBorder.SIMPLE)
            borderTypeComboBox.setSelectedItem("SIMPLE");
        if (type == AWTBorder.RAISED)
            borderTypeComboBox.setSelectedItem("RAISED");
        if (type == AWTBorder.LOWERED)
            borderTypeComboBox.setSelectedItem("LOWERED");


        int width = border.getBorderWidth();
        if (width == AWTBorder.POINT1)
            borderWidthComboBox.setSelectedItem("POINT1");
        if (width == AWTBorder.POINT2)
            borderWidthComboBox.setSelectedItem("POINT2");
        if (width == AWTBorder.POINT3)
            borderWidthComboBox.setSelectedItem("POINT3");
        if (width == AWTBorder.POINT4)
            borderWidthComboBox.setSelectedItem("POINT4");
        if (width == AWTBorder.POINT5)
            borderWidthComboBox.setSelectedItem("POINT5");


        Color color = border.getBorderColor();
        borderColorButton.setBackground(color);

        String title = border.getTitle();
        // setText on the title field raises no item or focus event, so it sends no change
        // notification.
        titleTextField.setText(title);


        Font font = border.getTitleFont();
        // The style is written as Font's style number: 0 plain, 1 bold, 2 italic, 3 bold italic.
        titleFontTextField.setText(font.getFontName() + ", " + font.getStyle() + ", " + font.getSize());



        Color titleColor = border.getTitleColor();
        titleColorButton.setBackground(titleColor);


        int position = border.getTitlePosition();
        if (position == AWTTitleBorder.LEFT)
            titlePositionComboBox.setSelectedItem("LEFT");
        if (position == AWTTitleBorder.CENTER)
            titlePositionComboBox.setSelectedItem("CENTER");
        if (position == AWTTitleBorder.RIGHT)
            titlePositionComboBox.setSelectedItem("RIGHT");

        settingValue = false;
    }


    /**
     * Builds a new AWTTitleBorder on every call, so callers never share an object with the editor
     * or with the value given to setValue. Names that match no item leave type, width or position
     * at 0.
     */
    public Object getValue()
    {

        AWTTitleBorder border = new AWTTitleBorder();


        int type = 0;
        // getSelectedItem is not null here, because adding the first item to an empty JComboBox
        // selects it.
        String typeName = borderTypeComboBox.getSelectedItem().toString();
        if (typeName.equals("NONE"))
            type = AWTBorder.NONE;
        if (typeName.equals("SIMPLE"))
            type = AWTBorder.SIMPLE;
        if (typeName.equals("RAISED"))
            type = AWTBorder.RAISED;
        if (typeName.equals("LOWERED"))
            type = AWTBorder.LOWERED;


        int width = 0;
        String widthName = borderWidthComboBox.getSelectedItem().toString();
        if (widthName.equals("POINT1"))
            width = AWTBorder.POINT1;
        if (widthName.equals("POINT2"))
            width = AWTBorder.POINT2;
        if (widthName.equals("POINT3"))
            width = AWTBorder.POINT3;
        if (widthName.equals("POINT4"))
            width = AWTBorder.POINT4;
        if (widthName.equals("POINT5"))
            width = AWTBorder.POINT5;


        Color color = borderColorButton.getBackground();


        String title = titleTextField.getText();



        String fontText = titleFontTextField.getText();


        // Same parse as mouseClicked: text written by setValue or propertyChange that ends in ",
        // 0, 12" yields a plain 12-point font.
        StringTokenizer stringtokenizer = new StringTokenizer(fontText, ",");
        Vector vector = new Vector();
        while (stringtokenizer.hasMoreElements())
            vector.addElement(stringtokenizer.nextElement().toString().trim());

        Font font = new Font(vector.elementAt(0).toString(), Integer.parseInt(vector.elementAt(1).toString()), Integer.parseInt(vector.elementAt(2).toString()));


        Color titleColor = titleColorButton.getBackground();



        int position = 0;
        String positionName = titlePositionComboBox.getSelectedItem().toString();
        if (positionName.equals("LEFT"))
            position = AWTTitleBorder.LEFT;
        if (positionName.equals("CENTER"))
            position = AWTTitleBorder.CENTER;
        if (positionName.equals("RIGHT"))
            position = AWTTitleBorder.RIGHT;


        // The seven properties are set only after every widget has been read, so a parse failure
        // above throws before any border is returned.
        border.setBorderType(type);
        border.setBorderWidth(width);
        border.setBorderColor(color);
        border.setTitle(title);
        border.setTitleFont(font);
        border.setTitleColor(titleColor);
        border.setTitlePosition(position);

        return border;
    }

    /**
     * Null tells a PropertyEditor host that the value has no text form, so the host uses the
     * custom editor or paintValue instead.
     */
    public String getAsText()
    {
        return null;
    }

    public void setAsText(String s)
    {
    }

    /**
     * Null means there is no fixed list of choices for this value.
     */
    public String[] getTags()
    {
        return null;
    }

    /**
     * Draws an outline of the given area with the border type name and the integer width inside
     * it.
     */
    public void paintValue(Graphics g, Rectangle rectangle)
    {
        Color color = Color.black;
        g.setColor(color);
        g.drawRect(rectangle.x, rectangle.y, rectangle.width, rectangle.height);
        FontMetrics fontMetrics = g.getFontMetrics();
        // Offset that centres the text vertically. For a 20-pixel box with ascent 12 and descent
        // 3, i = 9 and the baseline is (20 + 9) / 2 = 14, measured from 0 rather than from
        // rectangle.y.
        int i = fontMetrics.getMaxAscent() - fontMetrics.getMaxDescent();
        if (getValue() == null)
            g.drawString("null", 2, (rectangle.height + i) / 2);
        else
        {
            AWTBorder border = (AWTTitleBorder) getValue();
            int type = border.getBorderType();
            // Stays empty if the type matches none of the four constants.
            String typeName = "";
            if (type == AWTBorder.NONE)
                typeName = "NONE";
            if (type == AWTBorder.SIMPLE)
                typeName = "SIMPLE";
            if (type == AWTBorder.RAISED)
                typeName = "RAISED";
            if (type == AWTBorder.LOWERED)
                typeName = "LOWERED";
            // The width is printed as its integer value, not as a POINT name.
            g.drawString(typeName + ", " + border.getBorderWidth(), 2, (rectangle.height + i) / 2);
        }
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        // Both buttons run the same steps on their own editor: seed it with the button's
        // background, then open the dialog. A colour chosen there returns through propertyChange.
        if (actionevent.getSource() == borderColorButton)
        {
            Frame frame = findFrame(getParent());
            borderColorEditor.setValue(borderColorButton.getBackground());
            new PropertyDialog(frame, borderColorEditor, 0, 0);
        }

        if (actionevent.getSource() == titleColorButton)
        {
            Frame frame = findFrame(getParent());
            titleColorEditor.setValue(titleColorButton.getBackground());
            new PropertyDialog(frame, titleColorEditor, 0, 0);
        }

    }

    /**
     * Width and colour only matter when there is a border, so they are disabled for NONE. A choice
     * in any of the three combo boxes is an edit, reported to this editor's listeners.
     */
    @Override
    public void itemStateChanged(ItemEvent itemevent)
    {
        // The null checks matter during construction. borderTypeComboBox gets this listener before
        // its items, so adding "NONE" fires an item event while the width box and colour button
        // are still null.
        if (borderTypeComboBox.getSelectedItem().toString().equals("NONE"))
        {
            if (borderWidthComboBox != null)
                borderWidthComboBox.setEnabled(false);
            if (borderColorButton != null)
                borderColorButton.setEnabled(false);
        } else
        {
            if (borderWidthComboBox != null)
                borderWidthComboBox.setEnabled(true);
            if (borderColorButton != null)
                borderColorButton.setEnabled(true);
        }
        // A new choice produces a DESELECTED and then a SELECTED event, so reacting only to
        // SELECTED gives one notification per choice.
        if (!settingValue && itemevent.getStateChange() == ItemEvent.SELECTED)
            firePropertyChange(null, null, null);
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener propertychangelistener)
    {
        if (propertychangelistener == null)
            return;
        if (m_propertyChange == null)
            m_propertyChange = new PropertyChangeSupport(this);
        m_propertyChange.addPropertyChangeListener(propertychangelistener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener propertychangelistener)
    {
        if (propertychangelistener == null)
            return;
        if (m_propertyChange == null)
            m_propertyChange = new PropertyChangeSupport(this);
        m_propertyChange.removePropertyChangeListener(propertychangelistener);
    }

    /**
     * Overrides Component's protected method of the same signature, so changes Swing reports for
     * this panel, such as setBackground on it, also reach m_propertyChange. The lazy creation
     * covers calls made while the JPanel constructor runs, before this class's constructor body.
     * Because both values are null, PropertyChangeSupport does not drop the event as unchanged.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
    {
        if (m_propertyChange == null)
            m_propertyChange = new PropertyChangeSupport(this);
        m_propertyChange.firePropertyChange(propertyName, oldValue, newValue);
    }


    // Walks up the parent chain to the enclosing Frame, or null if there is none
    private static Frame findFrame(Component c)
    {
        while (true)
        {
            if (c == null)
                break;
            if (c instanceof Frame)
                break;
            c = c.getParent();
        }
        return (Frame) c;
    }

    /**
     * Routes changes from the three child editors back into the widgets, matching the source by
     * identity. The two colour editors must therefore be distinct instances. Each is an edit,
     * reported to this editor's listeners, as is leaving the title field in focusLost.
     */
    @Override
    public void propertyChange(PropertyChangeEvent event)
    {
        // The cast assumes a PropertyEditor source; this panel registers itself only with the
        // three nested editors.
        PropertyEditor propertyeditor = (PropertyEditor) event.getSource();
        if (propertyeditor == borderColorEditor)
            borderColorButton.setBackground((Color) borderColorEditor.getValue());
        else if (propertyeditor == titleFontEditor)
        {
            Font font = (Font) titleFontEditor.getValue();
            // Rewritten in the same "name, style, size" form that setValue uses, so getValue and
            // mouseClicked can parse it.
            titleFontTextField.setText(font.getFontName() + ", " + font.getStyle() + ", " + font.getSize());
        } else if (propertyeditor == titleColorEditor)
            titleColorButton.setBackground((Color) titleColorEditor.getValue());
        // As the PropertyEditor contract asks: no property name, and listeners read getValue.
        firePropertyChange(null, null, null);
    }

    public void focusGained(FocusEvent focusevent)
    {
    }

    /**
     * Fires on every exit from the title field, whether or not the text changed; listeners then
     * read the new title through getValue.
     */
    public void focusLost(FocusEvent focusevent)
    {
        firePropertyChange(null, null, null);
    }

    @Override
    public Dimension getPreferredSize()
    {
        // Fixed preferred size; the grid shares it among its 7 rows, less the 15-pixel insets.
        return new Dimension(400, 200);
    }

    /**
     * Builds a constructor call whose arguments are type, width, border colour, title, font, title
     * colour and position code, in that order. Example: new com.cydevia.editors.AWTTitleBorder(7,
     * 1, new java.awt.Color(0, 0, 0), "Name", new java.awt.Font("Serif", 0, 12), new
     * java.awt.Color(255, 0, 0), followed by the position code.
     */
    public String getJavaInitializationString()
    {
        // Reads the widgets through getValue, so the string reflects what is shown now.
        AWTTitleBorder border = (AWTTitleBorder) getValue();

        int type = border.getBorderType();
        int width = border.getBorderWidth();
        Color color = border.getBorderColor();

        Font font = border.getTitleFont();
        Color titleColor = border.getTitleColor();

        String javaInitializationString = "new " + "com.cydevia.editors.AWTTitleBorder(";
        // Type and width are written as their integer codes.
        javaInitializationString = javaInitializationString + type + ", " + width + ", ";


        // Only red, green and blue are emitted, so the colour's alpha is not carried into the
        // generated code.
        javaInitializationString = javaInitializationString + "new java.awt.Color(" + color.getRed() + ", " + color.getGreen() + ", " + color.getBlue() + "), ";

        // Backslashes and quotes are escaped so the title stays one string literal.
        javaInitializationString = javaInitializationString + "\"" + border.getTitle().replace("\\", "\\\\").replace("\"", "\\\"") + "\"" + ", ";

        // The font is written by family, with style and size as integers.
        javaInitializationString = javaInitializationString + "new java.awt.Font(\"" + font.getFamily() + "\"" + ", " + font.getStyle() + ", " + font.getSize() + "), ";

        javaInitializationString = javaInitializationString + "new java.awt.Color(" + titleColor.getRed() + ", " + titleColor.getGreen() + ", " + titleColor.getBlue() + "), ";

        javaInitializationString = javaInitializationString + border.getTitlePosition() + ")";

        return javaInitializationString;
    }


    /**
     * Widgets are created and wired first, then added in label and control pairs, which the 7-by-2
     * GridLayout fills row by row in add order.
     */
    public AWTTitleBorderEditor()
    {
        setLayout(new GridLayout(7, 2, 4, 4));

        // Replaces any support object created lazily while the JPanel constructor ran.
        m_propertyChange = new PropertyChangeSupport(this);

        // findEditor must return an editor for both Color and Font; a null result fails at the
        // addPropertyChangeListener call.
        borderColorEditor = PropertyEditorManager.findEditor(Color.class);
        borderColorEditor.addPropertyChangeListener(this);

        titleFontEditor = PropertyEditorManager.findEditor(Font.class);
        titleFontEditor.addPropertyChangeListener(this);

        titleColorEditor = PropertyEditorManager.findEditor(Color.class);
        titleColorEditor.addPropertyChangeListener(this);


        borderTypeLabel = new JLabel("Border Type");
        borderWidthLabel = new JLabel("Border Width");
        borderColorLabel = new JLabel("Border Color");

        borderTypeComboBox = new JComboBox();
        // The listener is added before the items, so the first addItem already runs
        // itemStateChanged; see its null checks.
        borderTypeComboBox.addItemListener(this);
        borderTypeComboBox.addItem("NONE");
        borderTypeComboBox.addItem("SIMPLE");
        borderTypeComboBox.addItem("RAISED");
        borderTypeComboBox.addItem("LOWERED");

        borderWidthComboBox = new JComboBox();
        borderWidthComboBox.addItem("POINT1");
        borderWidthComboBox.addItem("POINT2");
        borderWidthComboBox.addItem("POINT3");
        borderWidthComboBox.addItem("POINT4");
        borderWidthComboBox.addItem("POINT5");
        // Here the listener comes after the items, so filling this box raises no event.
        borderWidthComboBox.addItemListener(this);


        borderColorButton = new JButton("");
        borderColorButton.addActionListener(this);
        // Opaque so the background colour, which is the stored value, is actually painted.
        borderColorButton.setOpaque(true);


        titleLabel = new JLabel("Title");
        titleFontLabel = new JLabel("Title Font");
        titleColorLabel = new JLabel("Title Color");
        titlePositionLabel = new JLabel("Title Position");


        titleTextField = new JTextField();
        // Only focus is watched, so typing a title raises no change until the field loses focus.
        titleTextField.addFocusListener(this);


        titleFontTextField = new JTextField("");
        // Not editable, so the font can change only through the dialog opened by clicking the
        // field.
        titleFontTextField.setEditable(false);
        titleFontTextField.addMouseListener(this);

        titleColorButton = new JButton("");
        titleColorButton.addActionListener(this);
        titleColorButton.setOpaque(true);


        titlePositionComboBox = new JComboBox();
        titlePositionComboBox.addItem("LEFT");
        titlePositionComboBox.addItem("CENTER");
        titlePositionComboBox.addItem("RIGHT");
        titlePositionComboBox.addItemListener(this);


        add(borderTypeLabel);
        add(borderTypeComboBox);

        add(borderWidthLabel);
        add(borderWidthComboBox);

        add(borderColorLabel);
        add(borderColorButton);


        add(titleLabel);
        add(titleTextField);


        add(titleFontLabel);
        add(titleFontTextField);


        add(titleColorLabel);
        add(titleColorButton);


        add(titlePositionLabel);
        add(titlePositionComboBox);

    }
}
