/*
 * Edits the background visibility, background color and gradient of a GraphPanel's graph area. The
 * constructor builds the controls in init() and then loads the graph's current values in
 * initComponent(), so init must run first. Check box and color chooser changes go into a pending
 * table through setHashTableValues, which also turns on the parent's Apply button. Gradient
 * settings are kept in plain fields and filled from a modal GradientDialog. okClicked then writes
 * both the table and the gradient fields to the graph and turns Apply off again.
 */
package com.cydevia.graphx;

import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Registers itself as item, property-change and action listener, so each callback dispatches on
 * the event source to tell its controls apart.
 */
public class GraphAreaProperty extends JPanel implements ActionListener, PropertyChangeListener, ItemListener {
    static final long serialVersionUID = 5015150594811686646L;
    GraphPanel m_Object; // The graph to be modified. Could be null
    JPanel m_Parent;

    JCheckBox graphAreaBgVisibleChoice;
    ColorChooser graphAreaBgColorButton;

    // Color Gradient parameters.
    boolean graphAreaGrVisible;
    int graphAreaGrStyle;
    int graphAreaGrAngle;
    int graphAreaGrExtent;
    Color graphAreaGrColor;
    JButton graphAreaGrButton;

    // Pending property changes, applied in okClicked.
    protected HashtableEx m_hLabelPropertyTable = null;

    public GraphAreaProperty(JPanel panel, GraphPanel chart) {
        m_Object = chart;
        m_Parent = panel;
        init();
        initComponent();
    }

    /**
     * Records the new check box state as a pending change, so nothing reaches the graph until
     * okClicked.
     */
    public void itemStateChanged(ItemEvent event) {
        if (event.getSource() == graphAreaBgVisibleChoice) {
            setHashTableValues("BackgroundVisible", new Boolean(graphAreaBgVisibleChoice.isSelected()));
        }
    }

    protected void removeEntryFromHashtable(Object entry) {
        m_hLabelPropertyTable.remove(entry);
    }

    /**
     * Unlike getHashTableValues, this also returns null for a null entry and does not pass it to
     * the table.
     */
    public Object getHashTableValue(String entry) {
        if (m_hLabelPropertyTable != null && entry != null) return m_hLabelPropertyTable.get(entry);
        else return null;
    }

    public Object getHashTableValues(String entry) {
        if (m_hLabelPropertyTable == null) return null;
        else return m_hLabelPropertyTable.get(entry);
    }

    // Stores a pending property value and enables the parent's Apply button.
    public void setHashTableValues(String entry, Object value) {
        Object prevValue = getHashTableValues(entry);
        if (prevValue != null && value != null && prevValue.equals(value) && !(prevValue instanceof Hashtable)) return;
        if (m_hLabelPropertyTable == null) m_hLabelPropertyTable = new HashtableEx();
        if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer) m_Parent).setApplyEnabled(true);
        m_hLabelPropertyTable.put(entry, value);
    }

    /**
     * Does nothing without a graph, leaving the controls at their defaults. The setHashTableValues
     * calls below enable Apply, so the last line turns it off again to show that nothing has
     * changed yet.
     */
    public void initComponent() {
        if (m_Object == null) return;
        boolean visible;
        Color color;
        // Initialize the controls with the graph's values.
        visible = m_Object.getGraphAreaBackgroundVisible();
        graphAreaBgVisibleChoice.setSelected(visible);
        setHashTableValues("BackgroundVisible", new Boolean(visible));
        color = m_Object.getGraphAreaBackground();
        // The graph may report no background, so white is used for both the chooser and the
        // pending entry.
        if (color == null) color = Color.white;
        setHashTableValues("BackgroundColor", color);
        // The listener is detached while the color is set from code, so that propertyChange does
        // not record it a second time. The value is already stored just above.
        graphAreaBgColorButton.removePropertyChangeListener(this);
        graphAreaBgColorButton.setColor(color);
        graphAreaBgColorButton.addPropertyChangeListener(this);
        graphAreaGrVisible = m_Object.getGraphAreaGradientVisible();
        graphAreaGrStyle = m_Object.getGraphAreaGradientMode();
        graphAreaGrAngle = m_Object.getGraphAreaGradientAngle();
        graphAreaGrExtent = m_Object.getGraphAreaGradientExtent();
        graphAreaGrColor = m_Object.getGraphAreaGradientColor();
        // A null gradient color from the graph is also replaced with white before it is handed to
        // GradientDialog.
        if (graphAreaGrColor == null) graphAreaGrColor = Color.white;
        if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer) m_Parent).setApplyEnabled(false);
    }

    public void init() {
        JPanel fullBrdPanel = new JPanel() {
            static final long serialVersionUID = -8722101095418781975L;
            public Insets getInsets() {
                // Gives 10 pixels of padding on every side inside the black line border.
                return new Insets(10, 10, 10, 10);
            }
        };
        fullBrdPanel.setLayout(new BorderLayout(3, 3));
        fullBrdPanel.setBorder(BorderFactory.createLineBorder(Color.black));
        m_hLabelPropertyTable = new HashtableEx();
        graphAreaBgVisibleChoice = new JCheckBox();
        graphAreaBgVisibleChoice.addItemListener(this);
        graphAreaBgColorButton = new ColorChooser();
        graphAreaBgColorButton.getColorPalette().setNoColorVisible(false);
        graphAreaBgColorButton.addPropertyChangeListener(this);
        graphAreaGrButton = new JButton(GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE);
        graphAreaGrButton.addActionListener(this);
        // The parent must implement KeyListener, or this cast throws.
        graphAreaGrButton.addKeyListener((KeyListener) m_Parent);
        JPanel firstPanel = new JPanel();
        firstPanel.setLayout(new ExGridLayout(0, 2, 3, 3));
        firstPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_GRAPHAREA_BG_VISIBLE"), JLabel.LEFT));
        firstPanel.add(graphAreaBgVisibleChoice);
        firstPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_GRAPHAREA_BG_COLOR"), JLabel.LEFT));
        firstPanel.add(graphAreaBgColorButton);
        firstPanel.add(new JLabel(ResourceManager.getString(19, "LABEL_GRAPHAREA_GRADIENT"), JLabel.LEFT));
        firstPanel.add(graphAreaGrButton);
        fullBrdPanel.add(firstPanel);
        this.setLayout(new BorderLayout());
        this.add(fullBrdPanel, BorderLayout.CENTER);
    }

    public void propertyChange(PropertyChangeEvent pcEvent) {
        if (pcEvent.getSource() == graphAreaBgColorButton) {
            setHashTableValues("BackgroundColor", graphAreaBgColorButton.getColor());
        }
    }

    public void actionPerformed(ActionEvent event) {
        if (event.getSource() == graphAreaGrButton) {
            // The dialog is modal, so show() blocks and the fields below are read only after the
            // user closes it. A cancelled dialog leaves all five gradient fields unchanged.
            GradientDialog grDialog = new GradientDialog(GraphCustomizer.getParentFrame(this), ResourceManager.getString(19, "LABEL_GRADIENT_DIALOG_TITLE"), true);
            grDialog.initComponents(graphAreaGrVisible, graphAreaGrStyle, graphAreaGrAngle, graphAreaGrExtent, graphAreaGrColor);
            grDialog.show();
            if (grDialog.isOkClicked()) {
                graphAreaGrVisible = grDialog.grVisible;
                graphAreaGrStyle = grDialog.grStyle;
                graphAreaGrAngle = grDialog.grAngle;
                graphAreaGrExtent = grDialog.grExtent;
                graphAreaGrColor = grDialog.grColor;
                if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer) m_Parent).setApplyEnabled(true);
            }
        }
    }

    /**
     * The pending table is not cleared here, so every entry is written to the graph again on each
     * call.
     */
    public void okClicked() {
        if (m_Object == null) return;

        //
        // Enumerate through the hashTable. It's organized like this:
        //      key    ==> Property name
        //      value  ==> Value of property
        //
        for (Enumeration e = m_hLabelPropertyTable.keys(); e.hasMoreElements();) {
            Object key = e.nextElement();
            String label = String.valueOf(key);
            Object value = m_hLabelPropertyTable.get(key);

            // BackgroundVisible is only ever stored as a Boolean by the code here, which makes
            // this cast hold.
            if (label.equals("BackgroundVisible")) {
                m_Object.setGraphAreaBackgroundVisible(((Boolean) value).booleanValue());
            } else if (label.equals("BackgroundColor")) {
                // Values that are not a Color, such as null, are skipped, and the graph keeps its
                // background.
                if (value instanceof Color) m_Object.setGraphAreaBackground((Color) value);
            }
        }
        m_Object.setGraphAreaGradientVisible(graphAreaGrVisible);
        m_Object.setGraphAreaGradientMode(graphAreaGrStyle);
        m_Object.setGraphAreaGradientAngle(graphAreaGrAngle);
        // Extents below 2 are raised to 2. For example, 0 becomes 2, and the corrected value is
        // also kept in the field for later calls.
        if (graphAreaGrExtent < 2) graphAreaGrExtent = 2;
        m_Object.setGraphAreaGradientExtent(graphAreaGrExtent);
        m_Object.setGraphAreaGradientColor(graphAreaGrColor);

        if (m_Parent instanceof GraphCustomizer) ((GraphCustomizer) m_Parent).setApplyEnabled(false);
    }
}
