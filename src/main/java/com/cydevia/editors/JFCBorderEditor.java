/*
 * Provides a Swing panel that serves as a JavaBeans property editor for a Border value, so the
 * user can pick one of nine border kinds, or none, and edit its settings. A top combo box chooses
 * the kind. setValue then rebuilds a two-column grid of label and control rows for that kind and
 * loads the border's settings into those controls. Each control's listener builds a new border
 * from the current one with the single changed setting, stores it in value and notifies the
 * editor's own listeners. Nested settings such as inner borders, fonts, insets, line arrays and
 * dash arrays are edited through further property editors shown in a PropertyDialog, and the value
 * can be rendered as a kind name or as Java source that recreates it.
 */
package com.cydevia.editors;

import com.cydevia.util.combobox.LineThicknessComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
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
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

/**
 * One instance is both the editing panel and the PropertyEditor, and it listens to its own
 * controls. Buttons and text fields report actions, combo boxes report item changes, text fields
 * also report focus loss, and color choosers report property changes. Unless they return early,
 * all four handlers read value, replace it with a rebuilt border and then call firePropertyChange.
 */
public class JFCBorderEditor extends JPanel implements PropertyEditor, ActionListener, ItemListener, FocusListener, PropertyChangeListener {
	static final long serialVersionUID = -8074954903428358098L;
	/**
	 * False while setValue loads a border into the controls, so the item events those updates
	 * trigger return at once instead of rebuilding value from the old border. It also stays false
	 * until the constructor has run init, because a boolean field starts out false.
	 */
	private boolean canRefresh;
	/**
	 * The Border being edited, or null for none. Handlers never change it in place; each one
	 * replaces it with a newly constructed border that copies every other setting from the current
	 * one.
	 */
	private Object value;
	/**
	 * Helper editors for nested settings. initEditors creates them on first use rather than in the
	 * constructor, because borderEditor is itself a JFCBorderEditor and creating it during
	 * construction would nest without end.
	 */
	private PropertyEditor fontEditor, marginEditor, borderEditor, multiLinesEditor, dashDotsEditor;
	//** Variables used by PropertyEditor
	private JPanel panelBorder, panelProperties, panelNorth, panelCenter;
	/**
	 * Listeners registered through addPropertyChangeListener. The vector is created on the first
	 * registration, and both registration methods guard it with this object's monitor.
	 */
	private Vector listeners;
	/**
	 * Holds the dialog most recently opened for a nested setting; each button handler replaces it
	 * with a new dialog.
	 */
	private PropertyDialog pd;
	//** Variables used by Border Panel
	protected LineThicknessComboBox lineThicknessCMB, multilineThicknessCMB, dashDotsThicknessCMB;
	/**
	 * Each chooser is created with this editor as its property change listener, and propertyChange
	 * tells them apart by comparing the event source.
	 */
	private ColorChooser btBevelHighlightOuterColor, btBevelHighlightInnerColor;
	private ColorChooser btBevelShadowOuterColor, btBevelShadowInnerColor;
	/**
	 * These buttons open a dialog for a nested value and then show a short summary of it as their
	 * text.
	 */
	private JButton btCompoundOutsideBorder, btCompoundInsideBorder, btEmptyInsets;
	private ColorChooser btEtchedHighlightColor, btEtchedShadowColor, btLineColor;
	private JButton btTitledBorder, btTitledTitleFont;
	private ColorChooser btTitledTitleColor; 
	private JButton btMultiLinesBorder, btMultiLinesLines, btDashDotsDashDots, btShadedBorder;
	private ColorChooser btDashDotsColor, btShadedColor;
	/**
	 * Besides cbBorder, the combo boxes here map their selected index to a border constant in
	 * itemStateChanged, and initValues maps the constant back to an index.
	 */
	private JComboBox cbBorder, cbBevelType, cbEtchedType, cbLineRoundedCorners, cbTitledTitleJustification, cbTitledTitlePosition, cbShadedPostion;
	/**
	 * Each text field applies its edit both on Enter and on focus loss.
	 */
	private JTextField tfTitledTitle, tfDashDotsRoundedCorners, tfShadedDepth;
	private JLabel lBorder, lBevelType, lBevelHighlightOuterColor,lBevelHighlightInnerColor, lBevelShadowOuterColor, lBevelShadowInnerColor;
	private JLabel lCompoundOutsideBorder, lCompoundInsideBorder, lEmptyInsets;
	private JLabel lEtchedType, lEtchedHighlightColor, lEtchedShadowColor, lLineColor, lLineThickness, lLineRoundedCorners;
	private JLabel lTitledBorder, lTitledTitle, lTitledTitleJustification, lTitledTitlePosition, lTitledTitleFont, lTitledTitleColor,
					lMultiLinesBorder, lMultiLinesThickness, lMultiLinesLines, lDashDotsColor, lDashDotsThickness,lDashDotsRoundedCorners, lDashDotsDashDots,
					lShadedBorder, lShadedColor, lShadedDepth, lShadedPosition;

	/**
	 * The layout leaves 10 pixel gaps between the top row and the properties area. canRefresh is
	 * set only after init, so any listener callback fired while the controls are being built does
	 * nothing. value starts as null and no setValue runs here, so the properties grid starts
	 * empty.
	 */
	public JFCBorderEditor() {
		super(new BorderLayout(10, 10));
		init();
		canRefresh = true;
	}
	/**
	 * The two leading spaces indent the text inside its grid cell. An empty argument gives a
	 * spacer label, which init uses to pad the properties area.
	 */
	private JLabel createJLabel(String label) {
		JLabel l = new JLabel("  " + label, JLabel.LEFT);
		l.setForeground(Color.black);
		return l;
	}
	/**
	 * The field registers for both action and focus events, so an edit is applied when Enter is
	 * pressed and again when the field loses focus.
	 */
	private JTextField createJTextField() {
		JTextField tf = new JTextField();
		tf.addActionListener(this);
		tf.addFocusListener(this);
		return tf;
	}
	/**
	 * The no-color entry of the palette is hidden, and this editor is registered for the chooser's
	 * property changes; propertyChange then keeps only events named Color.
	 */
	private ColorChooser createColorChooser() {
		ColorChooser c = new ColorChooser();
		c.getColorPalette().setNoColorVisible(false);
		c.addPropertyChangeListener(this);
		return c;
	}
	private JButton createJButton() {
		JButton bt = new JButton();
		bt.addActionListener(this);
		return bt;
	}
	/**
	 * Registers this editor for item events; itemStateChanged tells the combo boxes apart by
	 * comparing the event source.
	 */
	private JComboBox createJComboBox(Object[] strArray) {
		JComboBox comboBox = new JComboBox(strArray);
		comboBox.addItemListener(this);
		return comboBox;
	}
	/**
	 * Parses a whole number for the depth and corner fields. Negatives are clamped to 0, and
	 * anything unparsable becomes 0. For example, "12" gives 12 and "-5" gives 0. Both "abc" and a
	 * value beyond the int range, such as "3000000000", fail to parse and give 0.
	 */
	private int getNumericValue(String str) {
		int result = 0;
		try {
			result = Math.max(Integer.parseInt(str), 0);
		} catch (Exception ex) {
		}
		return result;
	}
	/**
	 * Called at the top of each control handler. Each helper editor is created only while it is
	 * still null, so later calls reuse the same instances. PropertyEditorManager.findEditor
	 * returns null when no Font editor is registered.
	 */
	private void initEditors() {
		if (fontEditor == null)
			fontEditor = PropertyEditorManager.findEditor(Font.class);
		if (marginEditor == null)
			marginEditor = new MarginEditor();
		if (borderEditor == null)
			borderEditor = new JFCBorderEditor();
		if (multiLinesEditor == null)
			multiLinesEditor = new MultiLinesEditor();
		if (dashDotsEditor == null)
			dashDotsEditor = new DashDotsEditor();
	}
	/**
	 * Handles color chooser changes. Nothing happens while canRefresh is false, for events not
	 * named Color (in any letter case), or when no border is set. The source chooser decides which
	 * color slot is replaced. The border is rebuilt with that color and every other setting is
	 * copied from the current value, which is cast to the kind whose controls are shown.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (!canRefresh)
			return;
		String name = evt.getPropertyName();
		if (!name.equalsIgnoreCase("Color"))
			return;
		Object obj = evt.getSource();
		if (value == null)
			return;
			
		if (obj == btBevelHighlightOuterColor) {
			value = new BevelBorder(((BevelBorder) value).getBevelType(), btBevelHighlightOuterColor.getColor(),
										((BevelBorder) value).getHighlightInnerColor(),
										((BevelBorder) value).getShadowOuterColor(),
										((BevelBorder) value).getShadowInnerColor());
		} else if (obj == btBevelHighlightInnerColor) {
			value = new BevelBorder(((BevelBorder) value).getBevelType(),
										((BevelBorder) value).getHighlightOuterColor(),
										btBevelHighlightInnerColor.getColor(),
										((BevelBorder) value).getShadowOuterColor(),
										((BevelBorder) value).getShadowInnerColor());
		} else if (obj == btBevelShadowOuterColor) {
			value = new BevelBorder(((BevelBorder) value).getBevelType(),
										((BevelBorder) value).getHighlightOuterColor(),
										((BevelBorder) value).getHighlightInnerColor(),
										btBevelShadowOuterColor.getColor(),
										((BevelBorder) value).getShadowInnerColor());
		} else if (obj == btBevelShadowInnerColor) {
			value = new BevelBorder(((BevelBorder) value).getBevelType(),
										((BevelBorder) value).getHighlightOuterColor(),
										((BevelBorder) value).getHighlightInnerColor(),
										((BevelBorder) value).getShadowOuterColor(),
										btBevelShadowInnerColor.getColor());
		} else if (obj == btEtchedHighlightColor) {
			value = new EtchedBorder(((EtchedBorder) value).getEtchType(),
										btEtchedHighlightColor.getColor(),
										((EtchedBorder) value).getShadowColor());
		} else if (obj == btEtchedShadowColor) {
			value = new EtchedBorder(((EtchedBorder) value).getEtchType(),
										((EtchedBorder) value).getHighlightColor(),
										btEtchedShadowColor.getColor());
		} else if (obj == btLineColor) {
			value = new LineBorder(btLineColor.getColor(),
										((LineBorder) value).getThickness(),
										((LineBorder) value).getRoundedCorners());
		} else if (obj == btTitledTitleColor) {
			value = new TitledBorder(((TitledBorder) value).getBorder(),
										((TitledBorder) value).getTitle(),
										((TitledBorder) value).getTitleJustification(),
										((TitledBorder) value).getTitlePosition(),
										((TitledBorder) value).getTitleFont(),
										btTitledTitleColor.getColor());
		} else if (obj == btDashDotsColor) {
			value = new DashDotsBorder(btDashDotsColor.getColor(),
										((DashDotsBorder) value).getThickness(),
										((DashDotsBorder) value).getRoundedCorners(),
										((DashDotsBorder) value).getDashDots());
		} else if (obj == btShadedColor) {
			value = new ShadedBorder(((ShadedBorder) value).getBorder(),
										btShadedColor.getColor(),
										((ShadedBorder) value).getDepth(),
										((ShadedBorder) value).getPosition());
		}
		// This runs after any Color event that passed the early checks, even when the source
		// matched none of the choosers, so listeners can get an event with value unchanged.
		firePropertyChange();
	}
	//*********************************************
	//**  Implementation of PropertyEditor
	//*********************************************
	public boolean supportsCustomEditor() {
		// Always true, so a host shows the panel from getCustomEditor rather than a text field.
		return true;
	}
	public Component getCustomEditor() {
		// The panel itself is the custom editor, and its controls edit value directly.
		return this;
	}
	public String[] getTags() {
		// Null tells the host that there is no fixed set of text tags to offer.
		return null;
	}
	public String getAsText() {
		// Gives only the localized kind name, not the border's settings.
		return getAsText((Border) value);
	}
	public boolean isPaintable() {
		return true;
	}
	public void paintValue(Graphics g, Rectangle rect) {
		// Draws the same kind name centered in the given area, using TextCenterer.
		TextCenterer.centerBoth(g, rect, getAsText());
	}
	/**
	 * Text is accepted only when the current value is a String. For a Border or a null value, any
	 * text raises IllegalArgumentException with the text as its message.
	 */
	public void setAsText(String text) throws IllegalArgumentException {
		if (value instanceof String)
			setValue(text);
		else
			throw new IllegalArgumentException(text);
	}
	public String getJavaInitializationString() {
		// Concatenating with an empty string turns a null border into the text "null", which is
		// still a valid Java initializer.
		return "" + toString((Border) getValue());
	}
	//*********************************************
	//** Property change listener support
	//*********************************************
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		// Removing before any registration is a no-op.
		if (listeners == null)
			return;
		listeners.removeElement(l);
	}
	/**
	 * This overrides the Component method without calling super. Listeners added here therefore
	 * hear only the no-argument firePropertyChange below, not Swing's own bound-property events.
	 */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		if (listeners == null) {
			listeners = new Vector();
		}
		listeners.addElement(l);
	}
	/**
	 * The listener list is copied under the lock and the events are sent outside it. A listener
	 * that adds or removes listeners during dispatch therefore changes only later rounds.
	 */
	public void firePropertyChange() {
		Vector targets = null;
		synchronized (this) {
			if (listeners == null) {
				return;
			}
			targets = (Vector) listeners.clone();
		}
		// The event carries no property name and no old or new value, so listeners must call
		// getValue to see the change.
		PropertyChangeEvent evt = new PropertyChangeEvent(this, null, null, null);
		for (int i = 0; i < targets.size(); i++) {
			PropertyChangeListener target = (PropertyChangeListener) targets.elementAt(i);
			target.propertyChange(evt);
		}
	}
	//*********************************************
	//**  Implementation of ActionListener
	//*********************************************
	public void actionPerformed(ActionEvent evt) {
		if (!canRefresh)
			return;
		initEditors();
			
		Object obj = evt.getSource();
		try {
			if (obj == btCompoundOutsideBorder) {
				// The single borderEditor serves every nested border. Its value is overwritten
				// before each dialog, so the dialog starts from the part being edited.
				borderEditor.setValue(((CompoundBorder) value).getOutsideBorder());
				pd = new PropertyDialog(getParentFrame(), borderEditor);
				btCompoundOutsideBorder.setText(getAsText((Border) borderEditor.getValue()));
				value = new CompoundBorder((Border) borderEditor.getValue(),
											((CompoundBorder) value).getInsideBorder());
			} else if (obj == btCompoundInsideBorder) {
				borderEditor.setValue(((CompoundBorder) value).getInsideBorder());
				pd = new PropertyDialog(getParentFrame(), borderEditor);
				btCompoundInsideBorder.setText(getAsText((Border) borderEditor.getValue()));
				value = new CompoundBorder(((CompoundBorder) value).getOutsideBorder() ,
											(Border) borderEditor.getValue());
			} else if (obj == btEmptyInsets) {
				marginEditor.setValue(((EmptyBorder) value).getBorderInsets());
				pd = new PropertyDialog(getParentFrame(), marginEditor);
				// The button text lists the insets in top, left, bottom, right order.
				btEmptyInsets.setText(toString((Insets) marginEditor.getValue()));
				value = new EmptyBorder((Insets) marginEditor.getValue());
			} else if (obj == btTitledBorder) {
				borderEditor.setValue(((TitledBorder) value).getBorder());
				pd = new PropertyDialog(getParentFrame(), borderEditor);
				btTitledBorder.setText(getAsText((Border) borderEditor.getValue()));
				value = new TitledBorder((Border) borderEditor.getValue(),
											((TitledBorder) value).getTitle(),
											((TitledBorder) value).getTitleJustification(),
											((TitledBorder) value).getTitlePosition(),
											((TitledBorder) value).getTitleFont(),
											((TitledBorder) value).getTitleColor());
			} else if (obj == btTitledTitleFont) {
				fontEditor.setValue(((TitledBorder) value).getTitleFont());
				pd = new PropertyDialog(getParentFrame(), fontEditor);
				btTitledTitleFont.setText(getAsText((Font) fontEditor.getValue()));
				value = new TitledBorder(((TitledBorder) value).getBorder(),
											((TitledBorder) value).getTitle(),
											((TitledBorder) value).getTitleJustification(),
											((TitledBorder) value).getTitlePosition(),
											(Font) fontEditor.getValue(),
											((TitledBorder) value).getTitleColor());
			} else if (obj == tfTitledTitle) {
				// The title color comes from the chooser rather than from value. initValues sets
				// the chooser to the border's title color whenever a TitledBorder is loaded, so
				// the two agree.
				value = new TitledBorder(((TitledBorder) value).getBorder(),
											tfTitledTitle.getText(),
											((TitledBorder) value).getTitleJustification(),
											((TitledBorder) value).getTitlePosition(),
											((TitledBorder) value).getTitleFont(),
											btTitledTitleColor.getColor());
			} else if (obj == btMultiLinesBorder) {
				// The inner border is saved before the dialog, because borderEditor's value is
				// replaced by whatever the user picks and the old inner border may need restoring.
				Border border = ((MultiLinesBorder) value).getBorder();
				borderEditor.setValue(((MultiLinesBorder) value).getBorder());
				pd = new PropertyDialog(getParentFrame(), borderEditor);
				// Only a LineBorder or a DashDotsBorder may be the inner border. Any other choice,
				// including none, shows a message and rebuilds the border with the saved inner
				// border, so nothing changes.
				if (!(borderEditor.getValue() instanceof LineBorder) && !(borderEditor.getValue() instanceof DashDotsBorder)) {
					JOptionPane.showMessageDialog(this, Common.getLocalizedString("ONLY_LINE_BORDER_AND_DASH_DOT_BORDER_IS_ALLOWED"));
					btMultiLinesBorder.setText(getAsText(border));
					value = new MultiLinesBorder(border,
											((MultiLinesBorder) value).getThickness(),
											((MultiLinesBorder) value).getLines());
				} else {
					btMultiLinesBorder.setText(getAsText((Border) borderEditor.getValue()));
					value = new MultiLinesBorder((Border) borderEditor.getValue(),
											((MultiLinesBorder) value).getThickness(),
											((MultiLinesBorder) value).getLines());
				}
			} else if (obj == btMultiLinesLines) {
				multiLinesEditor.setValue(((MultiLinesBorder) value).getLines());
				pd = new PropertyDialog(getParentFrame(), multiLinesEditor);
				btMultiLinesLines.setText(getAsText((int[]) multiLinesEditor.getValue()));
				value = new MultiLinesBorder(((MultiLinesBorder) value).getBorder(),
											((MultiLinesBorder) value).getThickness(),
											(int[])multiLinesEditor.getValue());
			} else if (obj == tfDashDotsRoundedCorners) {
				// The clamped number is written back to the field, so "-3" shows as 0 and "07"
				// becomes "7" before the border is rebuilt.
				int i = getNumericValue(tfDashDotsRoundedCorners.getText());
				tfDashDotsRoundedCorners.setText(String.valueOf(i));
				value = new DashDotsBorder(((DashDotsBorder) value).getLineColor(),
											((DashDotsBorder) value).getThickness(),
											i,
											((DashDotsBorder) value).getDashDots());
			} else if (obj == btDashDotsDashDots) {
				dashDotsEditor.setValue(((DashDotsBorder) value).getDashDots());
				pd = new PropertyDialog(getParentFrame(), dashDotsEditor);
				btDashDotsDashDots.setText(getAsText((float[]) dashDotsEditor.getValue()));
				value = new DashDotsBorder(((DashDotsBorder) value).getLineColor(),
											((DashDotsBorder) value).getThickness(),
											((DashDotsBorder) value).getRoundedCorners(),
											(float[])dashDotsEditor.getValue());
			} else if (obj == btShadedBorder) {
				borderEditor.setValue(((ShadedBorder) value).getBorder());
				pd = new PropertyDialog(getParentFrame(), borderEditor);
				btShadedBorder.setText(getAsText((Border) borderEditor.getValue()));
				value = new ShadedBorder((Border) borderEditor.getValue(),
											((ShadedBorder) value).getShadeColor(),
											((ShadedBorder) value).getDepth(),
											((ShadedBorder) value).getPosition());
			} else if (obj == tfShadedDepth) {
				// The depth follows the same rule as the corner field: negative or unparsable text
				// is stored and shown as 0.
				int i = getNumericValue(tfShadedDepth.getText());
				tfShadedDepth.setText(String.valueOf(i));
				value = new ShadedBorder(((ShadedBorder) value).getBorder(),
											((ShadedBorder) value).getShadeColor(),
											i,
											((ShadedBorder) value).getPosition());
			}
		} catch (NoSuchMethodError error) {
		}
		firePropertyChange();
	}
	//*********************************************
	//**  Implementation of ItemListener
	//*********************************************
	public void itemStateChanged(ItemEvent evt) {
		if (!canRefresh)
			return;
		initEditors();
		Object obj = evt.getSource();
		try {
			if (obj == cbBorder) {
				switch (cbBorder.getSelectedIndex()) {
					// Index 0 is None. The defaults are a raised bevel, an empty compound, 2 pixel
					// empty insets on each side, a default etched border and a black line. Titled
					// gets no inner border and no title. MultiLines gets thickness 3 around a
					// black line with lines {1, 1}, DashDots a black line with dash dots {6f, 1f,
					// 1f, 1f}, and Shaded a black line.
					case 0:	setValue(null); break;
					case 1:	setValue(new BevelBorder(BevelBorder.RAISED)); break;
					case 2:	setValue(new CompoundBorder()); break;
					case 3:	setValue(new EmptyBorder(2, 2, 2, 2)); break;
					case 4:	setValue(new EtchedBorder()); break;
					case 5:	setValue(new LineBorder(Color.black)); break;
					case 6:	setValue(new TitledBorder(null, null)); break;
					case 7:	setValue(new MultiLinesBorder(new LineBorder(Color.black), 3, new int[] { 1, 1 })); break;
					case 8:	setValue(new DashDotsBorder(Color.black, new float[] {6f, 1f, 1f, 1f})); break;
					case 9: setValue(new ShadedBorder(new LineBorder(Color.black))); break;
				}
			} else if (obj == cbBevelType) {
				// Index 1 is Lowered. Any other index, including -1 when nothing is selected,
				// gives RAISED.
				value = new BevelBorder(cbBevelType.getSelectedIndex() == 1 ? BevelBorder.LOWERED : BevelBorder.RAISED,
										((BevelBorder) value).getHighlightOuterColor(),
										((BevelBorder) value).getHighlightInnerColor(),
										((BevelBorder) value).getShadowOuterColor(),
										((BevelBorder) value).getShadowInnerColor());
			} else if (obj == cbEtchedType) {
				value = new EtchedBorder(cbEtchedType.getSelectedIndex() == 1 ? EtchedBorder.LOWERED : EtchedBorder.RAISED,
										((EtchedBorder) value).getHighlightColor(),
										((EtchedBorder) value).getShadowColor());
			} else if (obj == cbLineRoundedCorners) {
				// Entry 0 in init is True, so index 0 means rounded corners and any other index
				// means square ones.
				value = new LineBorder(((LineBorder) value).getLineColor(),
										((LineBorder) value).getThickness(),
										cbLineRoundedCorners.getSelectedIndex() == 0);
			} else if (obj == cbTitledTitleJustification) {
				// The six entries in init follow this order, so each index maps one-to-one; the -1
				// default is reached only when nothing is selected.
				int i = cbTitledTitleJustification.getSelectedIndex();
				switch (i) {
					case 0:	i = TitledBorder.DEFAULT_JUSTIFICATION; break;
					case 1: i = TitledBorder.LEFT; break;
					case 2: i = TitledBorder.CENTER; break;
					case 3: i = TitledBorder.RIGHT; break;
					case 4: i = TitledBorder.LEADING; break;
					case 5: i = TitledBorder.TRAILING; break;
					default: i = -1; break;
				}
				value = new TitledBorder(((TitledBorder) value).getBorder(),
											((TitledBorder) value).getTitle(),
											i,
											((TitledBorder) value).getTitlePosition(),
											((TitledBorder) value).getTitleFont(),
											((TitledBorder) value).getTitleColor());
			} else if (obj == lineThicknessCMB) {
				// The selected item is cast to an Integer thickness; the catch covers only
				// NumberFormatException.
				Object object = lineThicknessCMB.getSelectedItem();
				try {
					int i = ((Integer) object).intValue();
					value = new LineBorder(((LineBorder) value).getLineColor(),
											i,
											((LineBorder) value).getRoundedCorners());
				} catch (NumberFormatException ex) {
				}
			} else if (obj == multilineThicknessCMB) {
				Object object = multilineThicknessCMB.getSelectedItem();
				try {
					int i = ((Integer) object).intValue();
					value = new MultiLinesBorder(((MultiLinesBorder) value).getBorder(),
											i,
											((MultiLinesBorder) value).getLines());
				} catch (NumberFormatException ex) {
				}
			} else if (obj == dashDotsThicknessCMB) {
				Object object = dashDotsThicknessCMB.getSelectedItem();
				try {
					int i = ((Integer) object).intValue();
					value = new DashDotsBorder(((DashDotsBorder) value).getLineColor(),
											i,
											((DashDotsBorder) value).getRoundedCorners(),
											((DashDotsBorder) value).getDashDots());
				} catch (NumberFormatException ex) {
				}
			} else if (obj == cbTitledTitlePosition) {
				// The seven entries in init follow this order, and initValues applies the reverse
				// mapping when a TitledBorder is loaded.
				int i = cbTitledTitlePosition.getSelectedIndex();
				switch (i) {
					case 0:	i = TitledBorder.DEFAULT_POSITION; break;
					case 1: i = TitledBorder.ABOVE_TOP; break;
					case 2: i = TitledBorder.TOP; break;
					case 3: i = TitledBorder.BELOW_TOP; break;
					case 4: i = TitledBorder.ABOVE_BOTTOM; break;
					case 5: i = TitledBorder.BOTTOM; break;
					case 6: i = TitledBorder.BELOW_BOTTOM; break;
					default: i = -1; break;
				}
				value = new TitledBorder(((TitledBorder) value).getBorder(),
											((TitledBorder) value).getTitle(),
											((TitledBorder) value).getTitleJustification(),
											i,
											((TitledBorder) value).getTitleFont(),
											((TitledBorder) value).getTitleColor());
			} else if (obj == cbShadedPostion) {
				// Maps the combo index to the ShadedBorder position. Any other index gives -1.
				int i = cbShadedPostion.getSelectedIndex();
				switch (i) {
					case 0:	i = ShadedBorder.TOP_LEFT; break;
					case 1: i = ShadedBorder.BOTTOM_LEFT; break;
					case 2: i = ShadedBorder.TOP_RIGHT; break;
					case 3: i = ShadedBorder.BOTTOM_RIGHT; break;
					default: i = -1; break;
				}
				value = new ShadedBorder(((ShadedBorder) value).getBorder(),
											((ShadedBorder) value).getShadeColor(),
											((ShadedBorder) value).getDepth(),
											i);
			}
		} catch (NoSuchMethodError error) {
		}
		firePropertyChange();
	}
	//*********************************************
	//**  Implementation of FocusListener
	//*********************************************
	public void focusGained(FocusEvent event) {
	}
	/**
	 * Applies a text field's edit when focus leaves it, the same way actionPerformed does on
	 * Enter, so the edit counts even without Enter. Pressing Enter and then leaving the field
	 * applies the same value twice and notifies listeners twice.
	 */
	public void focusLost(FocusEvent event) {
		if (!canRefresh)
			return;
		initEditors();
		Object obj = event.getSource();
		try {
			if (obj == tfTitledTitle) {
				value = new TitledBorder(((TitledBorder) value).getBorder(),
											tfTitledTitle.getText(),
											((TitledBorder) value).getTitleJustification(),
											((TitledBorder) value).getTitlePosition(),
											((TitledBorder) value).getTitleFont(),
											btTitledTitleColor.getColor());
			} else if (obj == tfDashDotsRoundedCorners) {
				int i = getNumericValue(tfDashDotsRoundedCorners.getText());
				tfDashDotsRoundedCorners.setText(String.valueOf(i));
				value = new DashDotsBorder(((DashDotsBorder) value).getLineColor(),
											((DashDotsBorder) value).getThickness(),
											i,
											((DashDotsBorder) value).getDashDots());
			} else if (obj == tfShadedDepth) {
				int i = getNumericValue(tfShadedDepth.getText());
				tfShadedDepth.setText(String.valueOf(i));
				value = new ShadedBorder(((ShadedBorder) value).getBorder(),
											((ShadedBorder) value).getShadeColor(),
											i,
											((ShadedBorder) value).getPosition());
			}
		} catch (NoSuchMethodError error) {
		}
		firePropertyChange();
	}
	//**************************************************
	//**  Layout components
	//**************************************************
	private void addComponents(Object componentValue) {
		panelProperties.removeAll();
		if (componentValue != null) {
			if (componentValue instanceof BevelBorder) {
				panelProperties.add(lBevelType);
					panelProperties.add(cbBevelType);
				panelProperties.add(lBevelHighlightOuterColor);
					panelProperties.add(btBevelHighlightOuterColor);
				panelProperties.add(lBevelHighlightInnerColor);
					panelProperties.add(btBevelHighlightInnerColor);
				panelProperties.add(lBevelShadowOuterColor);
					panelProperties.add(btBevelShadowOuterColor);
				panelProperties.add(lBevelShadowInnerColor);
					panelProperties.add(btBevelShadowInnerColor);
			} else if (componentValue instanceof CompoundBorder) {
				panelProperties.add(lCompoundOutsideBorder);
					panelProperties.add(btCompoundOutsideBorder);
				panelProperties.add(lCompoundInsideBorder);
					panelProperties.add(btCompoundInsideBorder);
			} else if (componentValue instanceof EmptyBorder) {
				panelProperties.add(lEmptyInsets);
					panelProperties.add(btEmptyInsets);
			} else if (componentValue instanceof EtchedBorder) {
				panelProperties.add(lEtchedType);
					panelProperties.add(cbEtchedType);
				panelProperties.add(lEtchedHighlightColor);
					panelProperties.add(btEtchedHighlightColor);
				panelProperties.add(lEtchedShadowColor);
					panelProperties.add(btEtchedShadowColor);
			} else if (componentValue instanceof LineBorder) {
				panelProperties.add(lLineColor);
					panelProperties.add(btLineColor);
				panelProperties.add(lLineThickness);
					panelProperties.add(lineThicknessCMB);
				panelProperties.add(lLineRoundedCorners);
					panelProperties.add(cbLineRoundedCorners);
			} else if (componentValue instanceof TitledBorder) {
				panelProperties.add(lTitledBorder);
					panelProperties.add(btTitledBorder);
				panelProperties.add(lTitledTitle);
					panelProperties.add(tfTitledTitle);
				panelProperties.add(lTitledTitleJustification);
					panelProperties.add(cbTitledTitleJustification);
				panelProperties.add(lTitledTitlePosition);
					panelProperties.add(cbTitledTitlePosition);
				panelProperties.add(lTitledTitleFont);
					panelProperties.add(btTitledTitleFont);
				panelProperties.add(lTitledTitleColor);
					panelProperties.add(btTitledTitleColor);
			} else if (componentValue instanceof MultiLinesBorder) {
				panelProperties.add(lMultiLinesBorder);
					panelProperties.add(btMultiLinesBorder);
				panelProperties.add(lMultiLinesThickness);
					panelProperties.add(multilineThicknessCMB);
				panelProperties.add(lMultiLinesLines);
					panelProperties.add(btMultiLinesLines);
			} else if (componentValue instanceof DashDotsBorder) {
				panelProperties.add(lDashDotsColor);
					panelProperties.add(btDashDotsColor);
				panelProperties.add(lDashDotsThickness);
					panelProperties.add(dashDotsThicknessCMB);
				panelProperties.add(lDashDotsRoundedCorners);
					panelProperties.add(tfDashDotsRoundedCorners);
				panelProperties.add(lDashDotsDashDots);
					panelProperties.add(btDashDotsDashDots);
			} else if (componentValue instanceof ShadedBorder) {
				panelProperties.add(lShadedBorder);
					panelProperties.add(btShadedBorder);
				panelProperties.add(lShadedColor);
					panelProperties.add(btShadedColor);
				panelProperties.add(lShadedDepth);
					panelProperties.add(tfShadedDepth);
				panelProperties.add(lShadedPosition);
					panelProperties.add(cbShadedPostion);
			}
		}
		validate();
		repaint();
	}
	private void initProperties(Object componentValue) {
		// The rows are rebuilt only when the kind changes. For example, a LineBorder replacing a
		// LineBorder keeps the rows and only reloads them. A BevelBorder replacing a subclass of
		// BevelBorder rebuilds them, because the old class is not assignable from the new one. The
		// values are always reloaded.
		if (value == null || componentValue == null) {
			addComponents(componentValue);
		} else if (!value.getClass().isAssignableFrom(componentValue.getClass())) {
			addComponents(componentValue);
		}
		initValues(componentValue);
	}
	/**
	 * Copies componentValue's settings into the controls and selects its entry in cbBorder. When
	 * called from setValue, canRefresh is false, so the item events these setters fire leave value
	 * alone.
	 */
	private void initValues(Object componentValue) {
		if (componentValue == null) {
			cbBorder.setSelectedIndex(0);
		} else if (componentValue instanceof BevelBorder) {
			cbBorder.setSelectedIndex(1);
			// Any bevel type other than RAISED selects Lowered.
			cbBevelType.setSelectedIndex(((BevelBorder) componentValue).getBevelType() == BevelBorder.RAISED ? 0 : 1);
			try {
				btBevelHighlightOuterColor.setColor(((BevelBorder) componentValue).getHighlightOuterColor());
				btBevelHighlightInnerColor.setColor(((BevelBorder) componentValue).getHighlightInnerColor());
				btBevelShadowOuterColor.setColor(((BevelBorder) componentValue).getShadowOuterColor());
				btBevelShadowInnerColor.setColor(((BevelBorder) componentValue).getShadowInnerColor());
			} catch (NoSuchMethodError error) {
			}
		} else if (componentValue instanceof CompoundBorder) {
			cbBorder.setSelectedIndex(2);
			btCompoundOutsideBorder.setText(getAsText(((CompoundBorder) componentValue).getOutsideBorder()));
			btCompoundInsideBorder.setText(getAsText(((CompoundBorder) componentValue).getInsideBorder()));
		} else if (componentValue instanceof EmptyBorder) {
			cbBorder.setSelectedIndex(3);
			try {
				btEmptyInsets.setText(toString(((EmptyBorder) componentValue).getBorderInsets()));
			} catch (NoSuchMethodError error) {
				// If the no-argument getBorderInsets is missing at run time, the component-taking
				// overload is used with a null component.
				btEmptyInsets.setText(toString(((EmptyBorder) componentValue).getBorderInsets((Component) null)));
			}
		} else if (componentValue instanceof EtchedBorder) {
			cbBorder.setSelectedIndex(4);
			cbEtchedType.setSelectedIndex(((EtchedBorder) componentValue).getEtchType() == EtchedBorder.RAISED ? 0 : 1);
			try {
				btEtchedHighlightColor.setColor(((EtchedBorder) componentValue).getHighlightColor());
				btEtchedShadowColor.setColor(((EtchedBorder) componentValue).getShadowColor());
			} catch (NoSuchMethodError error) {
			}
		} else if (componentValue instanceof LineBorder) {
			cbBorder.setSelectedIndex(5);
			btLineColor.setColor(((LineBorder) componentValue).getLineColor());
			lineThicknessCMB.setLineThickness(((LineBorder) componentValue).getThickness());
			try {
				cbLineRoundedCorners.setSelectedIndex(((LineBorder) componentValue).getRoundedCorners() ? 0 : 1);
			} catch (NoSuchMethodError error) {
			}
		} else if (componentValue instanceof TitledBorder) {
			cbBorder.setSelectedIndex(6);
			btTitledBorder.setText(getAsText(((TitledBorder) componentValue).getBorder()));
			tfTitledTitle.setText(((TitledBorder) componentValue).getTitle());

			// The index starts at -1, so a justification matching no case clears the combo's
			// selection.
			int index = -1;
			switch (((TitledBorder) componentValue).getTitleJustification()) {
				case TitledBorder.DEFAULT_JUSTIFICATION: index = 0; break;
				case TitledBorder.LEFT: index = 1; break;
				case TitledBorder.CENTER: index = 2; break;
				case TitledBorder.RIGHT: index = 3; break;
				case TitledBorder.LEADING: index = 4; break;
				case TitledBorder.TRAILING: index = 5; break;
			}
			cbTitledTitleJustification.setSelectedIndex(index);

			index = -1;
			switch (((TitledBorder) componentValue).getTitlePosition()) {
				case TitledBorder.DEFAULT_POSITION : index = 0; break;
				case TitledBorder.ABOVE_TOP : index = 1; break;
				case TitledBorder.TOP : index = 2; break;
				case TitledBorder.BELOW_TOP : index = 3; break;
				case TitledBorder.ABOVE_BOTTOM : index = 4; break;
				case TitledBorder.BOTTOM : index = 5; break;
				case TitledBorder.BELOW_BOTTOM : index = 6; break;
			}
			cbTitledTitlePosition.setSelectedIndex(index);
			btTitledTitleFont.setText(getAsText(((TitledBorder) componentValue).getTitleFont()));
			btTitledTitleColor.setColor(((TitledBorder) componentValue).getTitleColor());
		} else if (componentValue instanceof MultiLinesBorder) {
			cbBorder.setSelectedIndex(7);
			btMultiLinesBorder.setText(getAsText(((MultiLinesBorder) componentValue).getBorder()));
			multilineThicknessCMB.setLineThickness(((MultiLinesBorder) componentValue).getThickness());
			btMultiLinesLines.setText(getAsText(((MultiLinesBorder) componentValue).getLines()));
		} else if (componentValue instanceof DashDotsBorder) {
			cbBorder.setSelectedIndex(8);
			btDashDotsColor.setColor(((DashDotsBorder) componentValue).getLineColor());
			dashDotsThicknessCMB.setLineThickness(((DashDotsBorder) componentValue).getThickness());
			// The corner count is written as plain digits, which getNumericValue reads back
			// unchanged when the field is later committed.
			tfDashDotsRoundedCorners.setText(String.valueOf(((DashDotsBorder) componentValue).getRoundedCorners()));
			btDashDotsDashDots.setText(getAsText(((DashDotsBorder) componentValue).getDashDots()));
		} else if (componentValue instanceof ShadedBorder) {
			cbBorder.setSelectedIndex(9);
			btShadedBorder.setText(getAsText(((ShadedBorder) componentValue).getBorder()));
			btShadedColor.setColor(((ShadedBorder) componentValue).getShadeColor());
			tfShadedDepth.setText(String.valueOf(((ShadedBorder) componentValue).getDepth()));
			// the inverse of the index to position mapping in itemStateChanged
			cbShadedPostion.setSelectedIndex(new int[] {3, 1, 2, 0}[((ShadedBorder) componentValue).getPosition()]);
		} else {
			// Every other Border class ends here.
			cbBorder.setSelectedItem(Common.getLocalizedString("Unknown"));
		}
	}
	//*********************************************
	//**  Initialize
	//*********************************************
	private void init() {
		lBorder = createJLabel(Common.RESOURCE_BUNDLE.getString("Border"));
		lBevelType = createJLabel(Common.RESOURCE_BUNDLE.getString("Type"));
		lBevelHighlightOuterColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Highlight_Outer_Color"));
		lBevelHighlightInnerColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Highlight_Inner_Color"));
		lBevelShadowOuterColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Shadow_Outer_Color"));
		lBevelShadowInnerColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Shadow_Inner_Color"));
		lCompoundOutsideBorder = createJLabel(Common.RESOURCE_BUNDLE.getString("Outside_Border"));
		lCompoundInsideBorder = createJLabel(Common.RESOURCE_BUNDLE.getString("Inside_Border"));
		lEmptyInsets = createJLabel(Common.RESOURCE_BUNDLE.getString("Insets"));
		lEtchedType = createJLabel(Common.RESOURCE_BUNDLE.getString("Type"));
		lEtchedHighlightColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Highlight_Color"));
		lEtchedShadowColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Shadow_Color"));
		lLineColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Color"));
		lLineThickness = createJLabel(Common.RESOURCE_BUNDLE.getString("Thickness"));
		lLineRoundedCorners = createJLabel(Common.RESOURCE_BUNDLE.getString("Rounded_Corners"));
		lTitledBorder = createJLabel(Common.RESOURCE_BUNDLE.getString("Border"));
		lTitledTitle = createJLabel(Common.RESOURCE_BUNDLE.getString("Title"));
		lTitledTitleJustification = createJLabel(Common.RESOURCE_BUNDLE.getString("Title_Justification"));
		lTitledTitlePosition = createJLabel(Common.RESOURCE_BUNDLE.getString("Title_Position"));
		lTitledTitleFont = createJLabel(Common.RESOURCE_BUNDLE.getString("Title_Font"));
		lTitledTitleColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Title_Color"));
		lMultiLinesBorder = createJLabel(Common.RESOURCE_BUNDLE.getString("Border"));
		lMultiLinesThickness = createJLabel(Common.RESOURCE_BUNDLE.getString("Thickness"));
		lMultiLinesLines = createJLabel(Common.RESOURCE_BUNDLE.getString("Lines"));
		lDashDotsColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Color"));
		lDashDotsThickness = createJLabel(Common.RESOURCE_BUNDLE.getString("Thickness"));
		lDashDotsRoundedCorners = createJLabel(Common.RESOURCE_BUNDLE.getString("Rounded_Corners"));
		lDashDotsDashDots = createJLabel(Common.RESOURCE_BUNDLE.getString("Dash_Dots"));
		lShadedBorder = createJLabel(Common.RESOURCE_BUNDLE.getString("Border"));
		lShadedColor = createJLabel(Common.RESOURCE_BUNDLE.getString("Color"));
		lShadedDepth = createJLabel(Common.RESOURCE_BUNDLE.getString("Depth"));
		lShadedPosition = createJLabel(Common.RESOURCE_BUNDLE.getString("Position"));

		btBevelHighlightOuterColor = createColorChooser();
		btBevelHighlightInnerColor = createColorChooser();
		btBevelShadowOuterColor = createColorChooser();
		btBevelShadowInnerColor = createColorChooser();
		btCompoundOutsideBorder = createJButton();
		btCompoundInsideBorder = createJButton();
		btEmptyInsets = createJButton();
		btEtchedHighlightColor = createColorChooser();
		btEtchedShadowColor = createColorChooser();
		btLineColor = createColorChooser();
		btTitledBorder = createJButton();
		btTitledTitleFont = createJButton();
		btTitledTitleColor = createColorChooser();
		btMultiLinesBorder = createJButton();
		btMultiLinesLines = createJButton();
		btDashDotsColor = createColorChooser();
		btDashDotsDashDots = createJButton();
		btShadedBorder = createJButton();
		btShadedColor = createColorChooser();

		// There are ten entries, with None first. Index n here is the kind built by case n in
		// itemStateChanged and the index chosen by initValues.
		cbBorder = createJComboBox(new Object[] {
										Common.RESOURCE_BUNDLE.getString("None"),
										Common.RESOURCE_BUNDLE.getString("Bevel_Border"),
										Common.RESOURCE_BUNDLE.getString("Compound_Border"),
										Common.RESOURCE_BUNDLE.getString("Empty_Border"),
										Common.RESOURCE_BUNDLE.getString("Etched_Border"),
										Common.RESOURCE_BUNDLE.getString("Line_Border"),
										Common.RESOURCE_BUNDLE.getString("Titled_Border"),
										Common.RESOURCE_BUNDLE.getString("MultiLines_Border"),
										Common.RESOURCE_BUNDLE.getString("DashDots_Border"),
										Common.RESOURCE_BUNDLE.getString("Shaded_Border")
										});
		cbBevelType = createJComboBox(new Object[] {
										Common.RESOURCE_BUNDLE.getString("Raised"),
										Common.RESOURCE_BUNDLE.getString("Lowered")
										});
		cbEtchedType = createJComboBox(new Object[] {
										Common.RESOURCE_BUNDLE.getString("Raised"),
										Common.RESOURCE_BUNDLE.getString("Lowered")
										});
		cbLineRoundedCorners = createJComboBox(new Object[] {
										Common.RESOURCE_BUNDLE.getString("True"),
										Common.RESOURCE_BUNDLE.getString("False")
										});
		cbTitledTitleJustification = createJComboBox(new Object[] {
										Common.RESOURCE_BUNDLE.getString("Default"),
										Common.RESOURCE_BUNDLE.getString("Left"),
										Common.RESOURCE_BUNDLE.getString("Center"),
										Common.RESOURCE_BUNDLE.getString("Right"),
										Common.RESOURCE_BUNDLE.getString("Leading"),
										Common.RESOURCE_BUNDLE.getString("Trailing")
										});
		cbTitledTitlePosition = createJComboBox(new Object[] {
										Common.RESOURCE_BUNDLE.getString("Default"),
										Common.RESOURCE_BUNDLE.getString("Above_Top"),
										Common.RESOURCE_BUNDLE.getString("Top"),
										Common.RESOURCE_BUNDLE.getString("Below_Top"),
										Common.RESOURCE_BUNDLE.getString("Above_Bottom"),
										Common.RESOURCE_BUNDLE.getString("Bottom"),
										Common.RESOURCE_BUNDLE.getString("Below_Bottom")
										});
		cbShadedPostion = createJComboBox(new Object[] {
										Common.RESOURCE_BUNDLE.getString("Left-Top"),
										Common.RESOURCE_BUNDLE.getString("Left-Bottom"),
										Common.RESOURCE_BUNDLE.getString("Right-Top"),
										Common.RESOURCE_BUNDLE.getString("Right-Bottom")
										});

		// The thickness combos are not built through createJComboBox, so their item listener is
		// added separately below.
		lineThicknessCMB = new LineThicknessComboBox();
		multilineThicknessCMB = new LineThicknessComboBox();
		dashDotsThicknessCMB = new LineThicknessComboBox();
		lineThicknessCMB.addItemListener(this);
		multilineThicknessCMB.addItemListener(this);
		dashDotsThicknessCMB.addItemListener(this);
		
		tfTitledTitle = createJTextField();
		tfDashDotsRoundedCorners = createJTextField();
		tfShadedDepth = createJTextField();

		// These three buttons take a combo box's preferred size.
		btCompoundOutsideBorder.setPreferredSize(cbEtchedType.getPreferredSize());
		btCompoundInsideBorder.setPreferredSize(cbEtchedType.getPreferredSize());
		btEmptyInsets.setPreferredSize(cbEtchedType.getPreferredSize());

		panelBorder = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		// Zero rows lets the grid grow one row per label and control pair, in two columns.
		panelProperties = new JPanel(new GridLayout(0, 2, 5, 5));
		panelNorth = new JPanel(new BorderLayout(5, 5));
		panelCenter = new JPanel(new BorderLayout(5, 5));
		panelBorder.add(lBorder);
		panelBorder.add(new JLabel("    "));
		panelBorder.add(cbBorder);
		panelNorth.add(panelBorder, BorderLayout.WEST);

		//** Properties panel border settings
		TitledBorder tb = new TitledBorder(new LineBorder(Color.black), Common.RESOURCE_BUNDLE.getString("Properties"));
		tb.setTitleColor(Color.black);
		panelCenter.setBorder(tb);		
		//** Empty labels pad the inside of the titled border
		panelCenter.add(createJLabel(""), BorderLayout.SOUTH);
		panelCenter.add(createJLabel(""), BorderLayout.EAST);
		panelCenter.add(createJLabel(""), BorderLayout.WEST);
		panelCenter.add(createJLabel(""), BorderLayout.CENTER);
		// Placed in NORTH, the grid keeps its preferred height instead of stretching over the
		// whole area.
		panelCenter.add(panelProperties, BorderLayout.NORTH);

		add(panelNorth, BorderLayout.NORTH);
		add(panelCenter, BorderLayout.CENTER);
	}
	/**
	 * Walks up the container chain until it reaches a Frame, which serves as the owner passed to
	 * each PropertyDialog.
	 */
	public Frame getParentFrame() {
		Container parent = this;
		while (!(parent instanceof Frame))
			parent = parent.getParent();
		return (Frame) parent;
	}
	//*********************************************
	//** The following are getter/setter methods
	//*********************************************
	public Object getValue() {
		return value;
	}
	/**
	 * The order matters here. canRefresh is cleared before the controls are updated.
	 * initProperties runs before value is replaced, because it compares the old value's class with
	 * the new one. canRefresh is restored only after listeners have been told.
	 */
	public void setValue(Object obj) {
		canRefresh = false;
		initProperties(obj);
		value = obj;
		firePropertyChange();
		canRefresh = true;
	}
	private String getAsText(Border border) {
		// The checks run in order, so a subclass gets the name of the first listed type it
		// extends; any other border gives Unknown.
		if (border == null)
			return Common.getLocalizedString("None");
		else if (border instanceof BevelBorder)
			return Common.getLocalizedString("Bevel_Border");
		else if (border instanceof CompoundBorder)
			return Common.getLocalizedString("Compound_Border");
		else if (border instanceof EmptyBorder)
			return Common.getLocalizedString("Empty_Border");
		else if (border instanceof EtchedBorder)
			return Common.getLocalizedString("Etched_Border");
		else if (border instanceof LineBorder)
			return Common.getLocalizedString("Line_Border");
		else if (border instanceof TitledBorder)
			return Common.getLocalizedString("Titled_Border");
		else if (border instanceof MultiLinesBorder)
			return Common.getLocalizedString("MultiLines_Border");
		else if (border instanceof DashDotsBorder)
			return Common.getLocalizedString("DashDots_Border");
		else if (border instanceof ShadedBorder)
			return Common.getLocalizedString("Shaded_Border");
		else
			return Common.getLocalizedString("Unknown");
	}
	/**
	 * A bold 12 point Dialog font gives "Dialog ,1 ,12", since Font.BOLD is 1.
	 */
	private String getAsText(Font font) {
		if (font == null)
			return null;
		return font.getFontName() + " ," + font.getStyle() + " ," + font.getSize();
	}
	/**
	 * {6f, 1f} gives "6.0, 1.0", and an empty array gives an empty string.
	 */
	private String getAsText(float[] floatArray) {
		if (floatArray == null)
			return null;
		String str = "";
		for (int i = 0; i < floatArray.length; i++) {
			if (i == 0)
				str += floatArray[i];
			else
				str += ", " + floatArray[i];
		}
		return str + "";
	}
	/**
	 * {1, 1} gives "1, 1", and an empty array gives an empty string.
	 */
	private String getAsText(int[] intArray) {
		if (intArray == null)
			return null;
		String str = "";
		for (int i = 0; i < intArray.length; i++) {
			if (i == 0)
				str += intArray[i];
			else
				str += ", " + intArray[i];
		}
		return str + "";
	}
	public Dimension getPreferredSize() {
		// A fixed 300 by 300 size, whatever the current rows are.
		return new Dimension(300, 300);
	}
	public Insets getInsets() {
		// A fixed 5 pixel margin on every side, whatever border is set on the panel.
		return new Insets(5, 5, 5, 5);
	}
	/**
	 * Builds Java source that recreates the border, recursing into nested borders. For example, an
	 * EmptyBorder with insets 1, 2, 3, 4 gives "new javax.swing.border.EmptyBorder(1 ,2 ,3 ,4)".
	 */
	private String toString(Border border) {
		if (border == null)
			return null;
		String str = "";
		if (border instanceof BevelBorder) {
			// Class names are written fully qualified, so the generated code needs no imports.
			str += "new " + BevelBorder.class.getName() + "(";
			str += ((BevelBorder) border).getBevelType();
			try {
				// If a color getter is missing at run time, the argument list stops after the
				// bevel type, and the closing parenthesis is still added.
				str += "," + toString(((BevelBorder) border).getHighlightOuterColor());
				str += "," + toString(((BevelBorder) border).getHighlightInnerColor());
				str += "," + toString(((BevelBorder) border).getShadowOuterColor());
				str += "," + toString(((BevelBorder) border).getShadowInnerColor());
			} catch (NoSuchMethodError error) {
			}
			str += ")";
		} else if (border instanceof CompoundBorder) {
			str += "new " + CompoundBorder.class.getName() + "(";
			// Nested borders recurse, and a null part is written as the text null.
			str += toString(((CompoundBorder) border).getOutsideBorder()) + "," + toString(((CompoundBorder) border).getInsideBorder());
			str += ")";
		} else if (border instanceof EmptyBorder) {
			str += "new " + EmptyBorder.class.getName() + "(";
			try {
				str += toString(((EmptyBorder) border).getBorderInsets());
			} catch (NoSuchMethodError error) {
				str += toString(((EmptyBorder) border).getBorderInsets((Component) null));
			}
			str += ")";
		} else if (border instanceof EtchedBorder) {
			str += "new " + EtchedBorder.class.getName() + "(";
			str += ((EtchedBorder) border).getEtchType();
			try {
				str += "," + toString(((EtchedBorder) border).getHighlightColor());
				str += "," + toString(((EtchedBorder) border).getShadowColor());
			} catch (NoSuchMethodError error) {
			}
			str += ")";
		} else if (border instanceof LineBorder) {
			str += "new " + LineBorder.class.getName() + "(";
			// The thickness and rounded flag are written as plain int and boolean literals.
			str += toString(((LineBorder) border).getLineColor()) + "," + ((LineBorder) border).getThickness();
			try {
				str += "," + ((LineBorder) border).getRoundedCorners();
			} catch (NoSuchMethodError error) {
			}
			str += ")";
		} else if (border instanceof TitledBorder) {
			str += "new " + TitledBorder.class.getName() + "(";
			// The title goes through toString(String), so quotes and backslashes are escaped; a
			// title a"b is written as "a\"b". The justification and position are written as their
			// int values.
			str += toString(((TitledBorder) border).getBorder()) + "," + toString(((TitledBorder) border).getTitle()) + "," +
					((TitledBorder) border).getTitleJustification() + "," +
					((TitledBorder) border).getTitlePosition() + "," +
					toString(((TitledBorder) border).getTitleFont()) + "," +
					toString(((TitledBorder) border).getTitleColor());
			str += ")";
			
		} else if (border instanceof MultiLinesBorder) {
			str += "new " + MultiLinesBorder.class.getName() + "(";
			str += toString(((MultiLinesBorder) border).getBorder()) + "," + ((MultiLinesBorder) border).getThickness() + "," +
					toString(((MultiLinesBorder) border).getLines());
			str += ")";
		} else if (border instanceof DashDotsBorder) {
			str += "new " + DashDotsBorder.class.getName() + "(";
			str += toString(((DashDotsBorder) border).getLineColor()) + "," + ((DashDotsBorder) border).getThickness() + "," +
					((DashDotsBorder) border).getRoundedCorners() + "," +
					toString(((DashDotsBorder) border).getDashDots());
			str += ")";
		} else if (border instanceof ShadedBorder) {
			str += "new " + ShadedBorder.class.getName() + "(";
			str += toString(((ShadedBorder) border).getBorder()) + "," + toString(((ShadedBorder) border).getShadeColor()) + "," +
					((ShadedBorder) border).getDepth() + "," +
					((ShadedBorder) border).getPosition();
			str += ")";
		} else {
			// Any other border class is written as a no-argument constructor call, so its settings
			// are not carried over.
			str += "new " + border.getClass().getName() + "()";
		}
		return str;
	}
	private String toString(Font font) {
		if (font == null)
			return null;
		// A bold 12 point Dialog font gives new java.awt.Font("Dialog",1,12).
		return "new " + Font.class.getName() +
					"(" + "\"" + font.getFontName() + "\"," + font.getStyle() + "," + font.getSize() + ")";
	}
	private String toString(Color color) {
		if (color == null)
			return null;
		// Only red, green and blue are written, through the three-int Color constructor; black
		// gives new java.awt.Color(0,0,0).
		return "new " + Color.class.getName() +
					"(" + color.getRed() + "," + color.getGreen() + "," + color.getBlue() + ")";
	}
	private String toString(Insets insets) {
		if (insets == null)
			return null;
		// The order top, left, bottom, right matches the EmptyBorder(int, int, int, int)
		// constructor. The same text serves as the insets button label and inside generated code.
		return insets.top+" ," + insets.left + " ," + insets.bottom + " ," + insets.right;
	}
	private String toString(float[] floatArray) {
		if (floatArray == null)
			return null;
		String str = "new float[] { ";
		for (int i = 0; i < floatArray.length; i++) {
			// float literals, as a double does not fit a float[] initializer
			if (i == 0)
				str += floatArray[i] + "f";
			else
				str += ", " + floatArray[i] + "f";
		}
		return str + " }";
	}
	private String toString(int[] intArray) {
		if (intArray == null)
			return null;
		// {1, 1} gives "new int[] { 1, 1 }", and an empty array gives "new int[] {  }".
		String str = "new int[] { ";
		for (int i = 0; i < intArray.length; i++) {
			if (i == 0)
				str += intArray[i];
			else
				str += ", " + intArray[i];
		}
		return str + " }";
	}
	/**
	 * Wraps the text in double quotes as a Java literal, with backslashes and quotes escaped; null
	 * stays null.
	 */
	private String toString(String str) {
		if (str == null)
			return null;
		return "\""+str.replace("\\", "\\\\").replace("\"", "\\\"")+"\"";
	}
}
