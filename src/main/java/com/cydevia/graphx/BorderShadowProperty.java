package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Objects;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog that edits a border, or with p_bShadow a shadow: its style, width and colour. After
 * it closes, isValueChanged tells whether OK was pressed with a value changed; brStyle, brWidth
 * and brColor then hold the new values.
 */
public class BorderShadowProperty extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;

	public Color brColor;

	public int brWidth;

	public int brStyle;

	protected boolean m_bValueChanged;

	/**
	 * The style values in the order of the style combo.
	 */
	protected int[] m_nStyles;

	protected JComboBox m_StyleChoice;

	protected JTextField m_WidthField;

	protected ColorChooser m_ColorButton;

	protected JButton m_OkButton;

	public BorderShadowProperty(Frame p_Owner, boolean p_bModal, boolean p_bShadow)
	{
		super(p_Owner, ResourceManager.getString(19, p_bShadow ? "LABEL_SHADOW_DIALOG_TITLE" : "LABEL_BORDER_DIALOG_TITLE"), p_bModal);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(false);
		Object[] choices = GraphExCustomizer.getChoices(p_bShadow ? "ShadowStyle" : "BorderStyle");
		m_nStyles = (int[]) choices[1];
		m_StyleChoice = new JComboBox((String[]) choices[0]);
		m_WidthField = new JTextField(5);
		m_WidthField.setDocument(new NumericDocument(false, 3));
		m_ColorButton = new ColorChooser();
		m_ColorButton.getColorPalette().setNoColorVisible(false);

		JPanel rows = new JPanel(new ExGridLayout(0, 2, 8, 3));
		rows.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		rows.add(new JLabel(ResourceManager.getString(19, "LABEL_BORDER_DIALOG_STYLE"), JLabel.LEFT));
		rows.add(m_StyleChoice);
		rows.add(new JLabel(ResourceManager.getString(19, "LABEL_BORDER_DIALOG_WIDTH"), JLabel.LEFT));
		rows.add(m_WidthField);
		rows.add(new JLabel(ResourceManager.getString(19, "LABEL_BORDER_DIALOG_COLOR"), JLabel.LEFT));
		rows.add(m_ColorButton);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 5));
		m_OkButton = new JButton(GRFCommandNameList.VIEW_NAME_OK);
		m_OkButton.addActionListener(this);
		JButton cancelButton = new JButton(GRFCommandNameList.VIEW_NAME_CANCEL);
		cancelButton.addActionListener(this);
		buttons.add(m_OkButton);
		buttons.add(cancelButton);

		getContentPane().add(rows, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(p_Owner);
	}

	/**
	 * The values the dialog starts from.
	 */
	public void setBorder(int p_nStyle, int p_nWidth, Color p_Color)
	{
		brStyle = p_nStyle;
		brWidth = p_nWidth;
		brColor = p_Color;
		m_StyleChoice.setSelectedIndex(GraphExCustomizer.indexOf(m_nStyles, p_nStyle));
		m_WidthField.setText(String.valueOf(p_nWidth));
		m_ColorButton.setColor(p_Color);
	}

	public boolean isValueChanged()
	{
		return m_bValueChanged;
	}

	/**
	 * OK takes the shown values (an empty width or no style keeps the old one) and notes whether
	 * any differs; both buttons close the dialog.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_OkButton)
		{
			int i = m_StyleChoice.getSelectedIndex();
			int style = i < 0 ? brStyle : m_nStyles[i];
			String width = m_WidthField.getText().trim();
			int nWidth = width.length() == 0 ? brWidth : Integer.parseInt(width);
			Color color = m_ColorButton.getColor();
			m_bValueChanged = style != brStyle || nWidth != brWidth || !Objects.equals(color, brColor);
			brStyle = style;
			brWidth = nWidth;
			brColor = color;
		}
		dispose();
	}
}
