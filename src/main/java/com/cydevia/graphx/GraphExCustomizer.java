package com.cydevia.graphx;

import com.cydevia.common.Common;
import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.common.propertysheet.ICustomizer;
import com.cydevia.data.dataviewer.NumericDocument;
import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.ColorChooser;
import com.cydevia.editors.ExGridLayout;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.bubble.BubbleGraph;
import com.cydevia.graphx.bubble.GraphBubbleDetail;
import com.cydevia.graphx.candle.CandleGraph;
import com.cydevia.graphx.candle.GraphCandleDetail;
import com.cydevia.graphx.doughnut.DoughnutGraph;
import com.cydevia.graphx.doughnut.GraphDonutDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.mix.CombinedGraph;
import com.cydevia.graphx.pie.GraphPieDetail;
import com.cydevia.graphx.pie.PieGraph;
import com.cydevia.graphx.radar.GraphRadarDetail;
import com.cydevia.graphx.radar.RadarGraph;
import com.cydevia.graphx.surface.AreaGraph;
import com.cydevia.graphx.surface.GraphAreaDetail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * The customizer of a graph behind View > Property: the command it is made with picks the one
 * page it shows. Advance: the subtype and the detail of the graph's type; Common: the general
 * settings and the graph area (GraphAreaProperty); Background (BackgroundProperty); Title;
 * Tooltip: the mouse-over text and the tooltip; X axis; Y axis with the format of its values;
 * Legend: the Z axis. setObject loads the graph's values into the page; edits wait in a table
 * until apply writes them into the graph and tells the graph's listeners that it changed.
 *
 * A row of a page edits one bean property, found by name through its getter and setter, with an
 * editor for its type: a check box for a boolean, a combo for an int with fixed choices (CHOICES),
 * a numeric field for other numbers, a text field for a String, a colour button for a Color, width
 * and height fields for a Dimension, a button opening FormatDialog for the value format, and a
 * text area for the lines of a line graph (as LineGraphPropertyEditor writes them). A name the
 * bean has no getter for is a border or a shadow: a button opening BorderShadowProperty edits its
 * Style, Width and Color properties together.
 */
public class GraphExCustomizer extends GraphCustomizer implements ICustomizer
{
	private static final long serialVersionUID = 1L;

	/**
	 * The fixed choices of int properties, found by the end of the property name (the first match
	 * counts): the key of their labels (one text split on ";") and the values they stand for.
	 */
	private static final Object[][] CHOICES = {
		{ "GraphTitleAlign", "LABEL_CHOICES_ALIGN", new int[] { 8, 9, 10 } },
		{ "ZAxisAlignment", "LABEL_CHOICES_LEGEND_ALIGN", new int[] { 0, 5, 10 } },
		{ "Align", "LABEL_CHOICES_ALIGN", new int[] { 0, 1, 2 } },
		{ "TextAlignment", "LABEL_CHOICES_ALIGN", new int[] { 0, 1, 2 } },
		{ "BorderStyle", "LABEL_CHOICES_BORDER", new int[] { -1, 0, 1, 2, 3 } },
		{ "ShadowStyle", "LABEL_CHOICES_SHADOW", new int[] { -1, 0, 1, 2, 3 } },
		{ "LineStyle", "LABEL_CHOICES_LINE_STYLE", new int[] { 0, 1, 2 } },
		{ "GradientMode", "LABEL_CHOICES_GRADIENT", new int[] { 0, 1, 2, 3 } },
		{ "TickLinePosition", "LABEL_CHOICES_TICK_POSITION", new int[] { 1, 2, 3 } },
		{ "LinePosition", "LABEL_CHOICES_LINE_POSITION", new int[] { 0, 1, 2 } },
		{ "ZAxisPosition", "LABEL_CHOICES_LEGEND_POSITION", new int[] { 1, 3, 5, 7 } },
		{ "ShowOrder", "LABEL_CHOICES_ORDER", new int[] { 0, 1 } },
		{ "BorderType", "LABEL_CHOICES_BAR_BORDER", new int[] { 6, 7, 8, 9 } },
	};

	/**
	 * The rows of the Advance page for each kind of detail bean; a bean gets the rows of every
	 * class it is an instance of.
	 */
	private static final Object[][] DETAIL_ROWS = {
		{ GraphBarDetail.class, "BarBorderVisible BarTransperancyInPercent BarGapInPercent BarWidth" },
		{ GraphCandleDetail.class, "CandleTransperancyInPercent" },
		{ GraphBubbleDetail.class, "BorderVisible BorderWidth BorderColor CenterVisible TransperancyInPercent" },
		{ GraphAreaDetail.class, "AreaBorderVisible AreaBorderColor AreaTransperancyInPercent AreaGapInPercent AreaWidth" },
		{ GraphPieDetail.class, "PieBorderVisible PieBorderWidth PieBorderColor PieTransperancyInPercent PieStartAngle PieWidth"
				+ " PieHeight PieDepth PieGap PieRow PieCol" },
		{ GraphDonutDetail.class, "BorderVisible BorderWidth BorderColor TransperancyInPercent StartAngle DonutWidth"
				+ " HeightInPercent HoleSizeInPercent Depth" },
		{ GraphRadarDetail.class, "RadarBorderVisible RadarBorderWidth RadarBorderColor RadarTransperancyInPercent RadarDiameter" },
		{ GraphGradientDetail.class, "GradientVisible GradientMode GradientAngle GradientExtent" },
		{ GraphLineDetail.class, "LinePosition LineShadowVisible LineShadowColor TransperancyInPercent" },
	};

	protected boolean m_bStandalone;

	/**
	 * The command that picks the page, e.g. CMD_NAME_TITLE; also the name of the property change
	 * that apply reports.
	 */
	protected String m_strCommand;

	protected GraphPanel m_Graph;

	/**
	 * The edited values not yet applied, by row.
	 */
	protected HashtableEx m_hPending = new HashtableEx();

	protected JPanel m_Page;

	/**
	 * The section the next rows go to.
	 */
	protected JPanel m_Section;

	protected BackgroundProperty m_BackgroundProperty;

	protected GraphAreaProperty m_GraphAreaProperty;

	/**
	 * The dialog always shows its Apply button, so p_bShowApply changes nothing here.
	 */
	public GraphExCustomizer(boolean p_bStandalone, boolean p_bShowApply, String p_strCommand)
	{
		m_bStandalone = p_bStandalone;
		m_strCommand = p_strCommand;
		setLayout(new BorderLayout());
	}

	/**
	 * Builds the page for the given graph, its editors holding the graph's current values.
	 */
	public void setObject(Object p_Graph)
	{
		m_Graph = (GraphPanel) p_Graph;
		m_hPending.clear();
		removeAll();
		m_Page = new JPanel(new ExGridLayout(0, 1, 5, 5));
		m_Page.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
		add(m_Page, BorderLayout.CENTER);
		Object[] details = getDetails();
		switch (m_strCommand)
		{
		case "CMD_NAME_ADVANCE":
			addSection(null, 4);
			Vector codes = GraphEx.getGraphSubTypes(GraphEx.getBasicGraphType(m_Graph.getGraphType()));
			int[] nCodes = new int[codes.size()];
			for (int i = 0; i < nCodes.length; i++)
				nCodes[i] = ((Integer) codes.elementAt(i)).intValue();
			Vector names = GraphEx.getGraphSubTypesName(GraphEx.getBasicGraphType(m_Graph.getGraphType()));
			if (nCodes.length > 0)
				addRow(new Row(m_Graph, "GraphType", (String[]) names.toArray(new String[0]), nCodes));
			for (int i = 0; i < details.length; i++)
				addDetailRows(details[i]);
			break;
		case "CMD_NAME_COMMON":
			addSection(null, 4);
			addRows(m_Graph, "Graph3DEffect Graph3DHorizontalOffset Graph3DVerticalOffset DrillDownEnable ZoomEnable SortDataEnable"
					+ " GraphSize GraphFitToSize");
			m_Page.add(m_GraphAreaProperty = new GraphAreaProperty(this, m_Graph));
			break;
		case "CMD_NAME_BACKGROUND":
			m_Page.add(m_BackgroundProperty = new BackgroundProperty(this, m_Graph, m_bStandalone));
			break;
		case "CMD_NAME_TITLE":
			addSection(null, 4);
			addRows(m_Graph.getTitleProperties(), "GraphTitleVisible GraphTitle GraphTitleAlign GraphTitleMaxLine GraphTitleForeground"
					+ " GraphTitleBackgroundVisible GraphTitleBackground GraphTitleBorder GraphTitleShadow");
			break;
		case "CMD_NAME_TOOLTIP":
			addSection("LABEL_SECTION_MOUSE_OVER", 4);
			addRows(m_Graph, "MouseOverEffectEnable MouseOverTextEnable MouseOverStaticTextEnable MouseOverText MouseOverTextMaxLen"
					+ " MouseOverTextAlignment MouseOverTextForeground MouseOverTextBackgroundVisible MouseOverTextBackground"
					+ " MouseOverTextBorder MouseOverTextShadow");
			addSection("LABEL_SECTION_TOOLTIP", 4);
			addRows(m_Graph, "TooltipVisible DefaultTooltipText TooltipShowInterval TooltipVisibleInterval TooltipForeground"
					+ " TooltipBackground TooltipBorder");
			for (int i = 0; i < details.length; i++)
				addRows(details[i], details[i] instanceof GraphLineDetail ? "LineTooltipText" : "TooltipText");
			break;
		case "CMD_NAME_XAXIS":
			addAxisRows(m_Graph.getXAxisProperties());
			addRows(m_Graph.getXAxisProperties(), "AxisLabelAlign AxisLabelGap");
			break;
		case "CMD_NAME_YAXIS":
			addAxisRows(m_Graph.getYAxisProperties());
			addRows(m_Graph.getYAxisProperties(), "ValueFormat");
			addRows(m_Graph, "YAxisUnitLabel");
			break;
		case "CMD_NAME_ZAXIS":
			addSection(null, 4);
			addRows(m_Graph.getZAxisProperties(), "ZAxisVisible ZAxisPosition ZAxisAlignment ZAxisLabelShowOrder ZAxisBackgroundVisible"
					+ " ZAxisBackground ZAxisBorder ZAxisShadow AxisNameVisible AxisName AxisNameMaxLine AxisNameForeground"
					+ " AxisLabelForeground AxisLabelBackgroundVisible AxisLabelBackground AxisLabelDrillDownEnable AxisLabelTooltipText");
			break;
		}
	}

	/**
	 * Writes the pending values into the graph, lets the Background and graph area panels apply
	 * theirs, populates the graph again (sorting may have changed) and reports the change with the
	 * graph as its source.
	 */
	public boolean apply()
	{
		try
		{
			for (Enumeration e = m_hPending.keys(); e.hasMoreElements();)
			{
				Row row = (Row) e.nextElement();
				row.m_Setter.invoke(row.m_Bean, m_hPending.get(row));
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException(e);
		}
		m_hPending.clear();
		if (m_BackgroundProperty != null)
			m_BackgroundProperty.okClicked();
		if (m_GraphAreaProperty != null)
			m_GraphAreaProperty.okClicked();
		m_Graph.populateGraph();
		m_Graph.firePropertyChange(m_strCommand, false, true);
		setApplyEnabled(false);
		return true;
	}

	/**
	 * The fixed choices of an int property: its labels (String[]) and their values (int[]), or
	 * null when it takes any number.
	 */
	public static Object[] getChoices(String p_strProperty)
	{
		for (int i = 0; i < CHOICES.length; i++)
			if (p_strProperty.endsWith((String) CHOICES[i][0]))
				return new Object[] { Common.tokenize(ResourceManager.getString(19, (String) CHOICES[i][1]), ";"), CHOICES[i][2] };
		return null;
	}

	/**
	 * The position of a value among the choices, -1 when it is none of them.
	 */
	public static int indexOf(int[] p_nValues, int p_nValue)
	{
		for (int i = 0; i < p_nValues.length; i++)
			if (p_nValues[i] == p_nValue)
				return i;
		return -1;
	}

	/**
	 * The beans that hold the detail of the graph's type (two for a combined graph).
	 */
	protected Object[] getDetails()
	{
		GraphPanel g = m_Graph;
		if (g instanceof CombinedGraph)
			return new Object[] { ((CombinedGraph) g).getBarProperties(), ((CombinedGraph) g).getLineProperties() };
		if (g instanceof CandleGraph)
			return new Object[] { ((CandleGraph) g).getCandleProperties() };
		if (g instanceof BarGraph)
			return new Object[] { ((BarGraph) g).getBarProperties() };
		if (g instanceof BubbleGraph)
			return new Object[] { ((BubbleGraph) g).getBubbleProperties() };
		if (g instanceof LineGraph)
			return new Object[] { ((LineGraph) g).getLineProperties() };
		if (g instanceof AreaGraph)
			return new Object[] { ((AreaGraph) g).getAreaProperties() };
		if (g instanceof PieGraph)
			return new Object[] { ((PieGraph) g).getPieProperties() };
		if (g instanceof RadarGraph)
			return new Object[] { ((RadarGraph) g).getRadarProperties() };
		if (g instanceof DoughnutGraph)
			return new Object[] { ((DoughnutGraph) g).getDonutProperties() };
		return new Object[0];
	}

	/**
	 * The Advance rows of a detail bean; the border of bars and the lines of a line graph come
	 * last.
	 */
	protected void addDetailRows(Object p_Detail)
	{
		for (int i = 0; i < DETAIL_ROWS.length; i++)
			if (((Class) DETAIL_ROWS[i][0]).isInstance(p_Detail))
				addRows(p_Detail, (String) DETAIL_ROWS[i][1]);
		if (p_Detail instanceof GraphBarDetail)
		{
			// the border takes the widths 1 to 5 only
			AWTBorder border = ((GraphBarDetail) p_Detail).getBarBorder();
			addRows(border, "BorderType");
			addRow(new Row(border, "BorderWidth", new String[] { "1", "2", "3", "4", "5" },
					new int[] { AWTBorder.POINT1, AWTBorder.POINT2, AWTBorder.POINT3, AWTBorder.POINT4, AWTBorder.POINT5 }));
			addRows(border, "BorderColor");
		}
		if (p_Detail instanceof GraphLineDetail)
		{
			addSection("LABEL_SECTION_LINES", 2);
			addRows(p_Detail, "LineProperties");
		}
	}

	/**
	 * The sections of an axis: its name, its lines and its labels, the labels last so that the
	 * caller can add rows of its own to them.
	 */
	protected void addAxisRows(GraphAxisDetail p_Axis)
	{
		addSection("LABEL_SECTION_AXIS_NAME", 4);
		addRows(p_Axis, "AxisNameVisible AxisName AxisNameAlign AxisNameMaxLine AxisNameForeground AxisNameBackgroundVisible"
				+ " AxisNameBackground AxisNameBorder AxisNameShadow");
		addSection("LABEL_SECTION_AXIS_LINES", 4);
		addRows(p_Axis, "AxisLineWidth AxisLineColor AxisTickLineVisible AxisTickLineColor AxisTickLineWidth AxisTickLineHeight"
				+ " AxisTickLinePosition AxisGridLineVisible AxisGridLineColor AxisGridLineWidth AxisGridLineStyle AxisGridStripVisible"
				+ " AxisGridStripColor ZeroGridLineVisible ZeroGridLineColor ZeroGridLineWidth ZeroGridLineStyle DivisionValue");
		addSection("LABEL_SECTION_AXIS_LABELS", 4);
		addRows(p_Axis, "AxisLabelVisible AxisLabelForeground AxisLabelBackgroundVisible AxisLabelBackground AxisLabelDrillDownEnable"
				+ " AxisLabelTooltipText");
	}

	/**
	 * Starts a section of label and editor pairs, p_nColumns / 2 pairs across, under a title when
	 * a key is given.
	 */
	protected void addSection(String p_strTitleKey, int p_nColumns)
	{
		m_Section = new JPanel(new ExGridLayout(0, p_nColumns, 8, 3));
		LineBorder line = new LineBorder(Color.black);
		m_Section.setBorder(BorderFactory.createCompoundBorder(p_strTitleKey == null ? line
				: new TitledBorder(line, ResourceManager.getString(19, p_strTitleKey)), BorderFactory.createEmptyBorder(5, 10, 10, 10)));
		m_Page.add(m_Section);
	}

	/**
	 * Adds a row for each of the space separated property names of the bean.
	 */
	protected void addRows(Object p_Bean, String p_strNames)
	{
		String[] names = p_strNames.split(" ");
		for (int i = 0; i < names.length; i++)
			addRow(new Row(p_Bean, names[i], null, null));
	}

	/**
	 * Adds the row's label (the text of LABEL_ and its property name) and its editor.
	 */
	protected void addRow(Row p_Row)
	{
		m_Section.add(new JLabel(ResourceManager.getString(19, "LABEL_" + p_Row.m_strName), JLabel.LEFT));
		m_Section.add(p_Row.createEditor());
	}

	private static Method findMethod(Class p_Class, String p_strName, Class[] p_Params)
	{
		try
		{
			return p_Class.getMethod(p_strName, p_Params);
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
	}

	/**
	 * One edited property of a bean and its editor. Its pending value is kept in m_hPending; text
	 * that is no valid value takes the row's pending value away.
	 */
	protected class Row implements ActionListener, ItemListener, PropertyChangeListener, DocumentListener
	{
		protected Object m_Bean;

		protected String m_strName;

		protected Method m_Getter;

		protected Method m_Setter;

		protected String[] m_Labels;

		protected int[] m_nValues;

		/**
		 * The style, width and colour rows of a border or shadow, else null.
		 */
		protected Row[] m_Parts;

		protected JComponent m_Editor;

		protected JTextComponent[] m_Fields;

		/**
		 * A row of the bean's property; p_Labels and p_nValues give its choices, or are null to take
		 * them from CHOICES.
		 */
		public Row(Object p_Bean, String p_strName, String[] p_Labels, int[] p_nValues)
		{
			m_Bean = p_Bean;
			m_strName = p_strName;
			m_Getter = findMethod(p_Bean.getClass(), "get" + p_strName, null);
			if (m_Getter == null)
				m_Getter = findMethod(p_Bean.getClass(), "is" + p_strName, null);
			if (m_Getter == null)
			{
				m_Parts = new Row[] { new Row(p_Bean, p_strName + "Style", null, null), new Row(p_Bean, p_strName + "Width", null, null),
						new Row(p_Bean, p_strName + "Color", null, null) };
				return;
			}
			m_Setter = findMethod(p_Bean.getClass(), "set" + p_strName, new Class[] { m_Getter.getReturnType() });
			Object[] choices = p_Labels == null && m_Getter.getReturnType() == Integer.TYPE ? getChoices(p_strName) : null;
			m_Labels = choices != null ? (String[]) choices[0] : p_Labels;
			m_nValues = choices != null ? (int[]) choices[1] : p_nValues;
		}

		/**
		 * The pending value, else the bean's.
		 */
		public Object getValue()
		{
			if (m_hPending.containsKey(this))
				return m_hPending.get(this);
			try
			{
				return m_Getter.invoke(m_Bean);
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException(e);
			}
		}

		public void setValue(Object p_Value)
		{
			m_hPending.put(this, p_Value);
			setApplyEnabled(true);
		}

		/**
		 * The editor, holding the current value.
		 */
		public JComponent createEditor()
		{
			Class type = m_Parts != null ? null : m_Getter.getReturnType();
			Object value = m_Parts != null ? null : getValue();
			if (m_Parts != null || m_strName.equals("ValueFormat"))
			{
				JButton button = new JButton(VIEW_NAME_CLICK_TO_CHNAGE);
				button.addActionListener(this);
				button.addKeyListener(GraphExCustomizer.this);
				m_Editor = button;
			}
			else if (type == Boolean.TYPE)
			{
				JCheckBox check = new JCheckBox();
				check.setSelected(((Boolean) value).booleanValue());
				check.addItemListener(this);
				m_Editor = check;
			}
			else if (m_nValues != null)
			{
				JComboBox combo = new JComboBox(m_Labels);
				int n = ((Integer) value).intValue(), index = indexOf(m_nValues, n);
				combo.setSelectedIndex(index < 0 && m_strName.contains("Align") ? indexOfDrawn(n) : index);
				combo.addItemListener(this);
				m_Editor = combo;
			}
			else if (type == Color.class)
			{
				ColorChooser chooser = new ColorChooser();
				chooser.getColorPalette().setNoColorVisible(false);
				chooser.setColor((Color) value);
				chooser.addPropertyChangeListener("Color", this);
				m_Editor = chooser;
			}
			else if (type == Dimension.class)
			{
				Dimension d = (Dimension) value;
				m_Fields = new JTextComponent[] { createField(type, Integer.valueOf(d.width)), createField(type, Integer.valueOf(d.height)) };
				m_Editor = new JPanel(new GridLayout(1, 2, 3, 0));
				m_Editor.add(m_Fields[0]);
				m_Editor.add(m_Fields[1]);
			}
			else if (type == Vector.class)
			{
				m_Fields = new JTextComponent[] { new JTextArea(LineGraphPropertyEditor.VectorToString((Vector) value), 6, 30) };
				m_Editor = new JScrollPane(m_Fields[0]);
			}
			else
			{
				m_Fields = new JTextComponent[] { createField(type, value) };
				m_Editor = m_Fields[0];
			}
			for (int i = 0; m_Fields != null && i < m_Fields.length; i++)
				m_Fields[i].getDocument().addDocumentListener(this);
			return m_Editor;
		}

		/**
		 * The choice of an alignment that is none of the choices, found by the bits the graph draws
		 * it with: those across, or those down for a legend at a side. The designer's X axis labels
		 * (16, left with the CALCRECT bit) thus show as left, and its legend at the right (8, bottom
		 * and left) as bottom.
		 */
		protected int indexOfDrawn(int p_nValue)
		{
			int pos = m_strName.equals("ZAxisAlignment") ? ((GraphZAxisDetail) m_Bean).getZAxisPosition() : 1;
			int mask = pos == 1 || pos == 5 ? 3 : 12;
			for (int i = 0; i < m_nValues.length; i++)
				if ((m_nValues[i] & mask) == (p_nValue & mask))
					return i;
			return -1;
		}

		/**
		 * A text field; one for whole numbers takes digits only.
		 */
		protected JTextField createField(Class p_Type, Object p_Value)
		{
			JTextField field = new JTextField(p_Type == String.class ? 15 : 6);
			if (p_Type == Integer.TYPE || p_Type == Long.TYPE || p_Type == Dimension.class)
				field.setDocument(new NumericDocument(true, 10));
			field.setText(p_Value == null ? "" : p_Value.toString());
			return field;
		}

		/**
		 * The value the editor shows, null when its text is no valid value.
		 */
		protected Object read()
		{
			try
			{
				if (m_Editor instanceof JCheckBox)
					return Boolean.valueOf(((JCheckBox) m_Editor).isSelected());
				if (m_Editor instanceof JComboBox)
					return Integer.valueOf(m_nValues[((JComboBox) m_Editor).getSelectedIndex()]);
				if (m_Editor instanceof ColorChooser)
					return ((ColorChooser) m_Editor).getColor();
				Class type = m_Getter.getReturnType();
				String text = m_Fields[0].getText();
				if (type == Integer.TYPE)
					return Integer.valueOf(text.trim());
				if (type == Long.TYPE)
					return Long.valueOf(text.trim());
				if (type == Double.TYPE)
					return Double.valueOf(text.trim());
				if (type == Dimension.class)
					return new Dimension(Integer.parseInt(text.trim()), Integer.parseInt(m_Fields[1].getText().trim()));
				if (type == Vector.class)
					return LineGraphPropertyEditor.getLineProperty(text);
				return text;
			}
			catch (RuntimeException e)
			{
				return null;
			}
		}

		/**
		 * Takes the editor's value as pending, or drops the pending value when the text is invalid.
		 */
		protected void edited()
		{
			Object value = read();
			if (value == null)
				m_hPending.remove(this);
			else
				setValue(value);
		}

		/**
		 * The button of a border or shadow opens BorderShadowProperty, the one of the value format
		 * FormatDialog on a copy of the format; their values are kept only when the dialog reports
		 * them.
		 */
		public void actionPerformed(ActionEvent e)
		{
			if (m_Parts != null)
			{
				BorderShadowProperty dialog = new BorderShadowProperty(getParentFrame(GraphExCustomizer.this), true,
						m_strName.endsWith("Shadow"));
				dialog.setBorder(((Integer) m_Parts[0].getValue()).intValue(), ((Integer) m_Parts[1].getValue()).intValue(),
						(Color) m_Parts[2].getValue());
				dialog.setVisible(true);
				if (dialog.isValueChanged())
				{
					m_Parts[0].setValue(Integer.valueOf(dialog.brStyle));
					m_Parts[1].setValue(Integer.valueOf(dialog.brWidth));
					m_Parts[2].setValue(dialog.brColor);
				}
				return;
			}
			String column = m_Graph.getNumericalAxisLabel();
			if (column == null || column.length() == 0)
				column = ResourceManager.getString(19, "LABEL_TAB_YAXIS");
			Vector format = (Vector) getValue();
			Hashtable formats = new Hashtable();
			formats.put(column, format != null ? new Vector(format) : new Vector(Arrays.asList(new Object[] {
					Integer.valueOf(FormatDialog.NUMBER_FORMAT), Integer.valueOf(0), Integer.valueOf(0), Boolean.FALSE, "", Boolean.TRUE })));
			FormatDialog dialog = new FormatDialog(GraphExCustomizer.this);
			dialog.setValues(formats);
			dialog.setVisible(true);
			if (dialog.isOkPressed())
				setValue(formats.get(column));
		}

		public void itemStateChanged(ItemEvent e)
		{
			edited();
		}

		public void propertyChange(PropertyChangeEvent e)
		{
			edited();
		}

		public void insertUpdate(DocumentEvent e)
		{
			edited();
		}

		public void removeUpdate(DocumentEvent e)
		{
			edited();
		}

		public void changedUpdate(DocumentEvent e)
		{
			edited();
		}
	}
}
