/*
 * A JavaBeans property editor for a float[] dash pattern, with a Swing panel where the pattern is
 * picked from presets or edited as rows of length and space pairs. The value lives in the panel's
 * m_DashDots array: setValue writes it and calls refresh to rebuild the table, getValue reads it
 * back, and each table change goes through tableChanged, which flattens the rows into a new array,
 * repaints the preview and fires a property change. While refresh repopulates the widgets,
 * m_bRefreshed is false, so the listeners ignore the events that rebuilding fires.
 */
package com.cydevia.editors;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyEditorSupport;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

public class DashDotsEditor extends PropertyEditorSupport
{
	public Component getCustomEditor()
	{
		
		return gui;
	}

	/**
	 * Built in the field initializer, which runs before the constructor body, so the setValue call
	 * there already has a panel to fill.
	 */
	DashDotsEditorGUI gui = new DashDotsEditorGUI(this,this);

	public String getAsText()
	{
		// By the PropertyEditorSupport convention, null means the value has no text form, so a
		// property sheet falls back to the custom editor.
		return null;
	}

	public DashDotsEditor()
	{
		// An empty array stands for a solid line, as preview shows.
		this.setValue(new float[0]);
	}

	public Object getValue()
	{
		// Reads the panel's array rather than the value stored by super.setValue, because
		// tableChanged replaces m_DashDots without calling setValue.
		return gui.m_DashDots;
	}

	public boolean isPaintable()
	{
		return true;
	}

	public void paintValue(Graphics gfx, Rectangle box)
	{
		// The property sheet cell shows a centred localized prompt instead of drawing the pattern.
		String str = Common.RESOURCE_BUNDLE.getString("Click_Edit");
		TextCenterer.centerBoth ( gfx, box, str );
	}

	/**
	 * v must be a float[], or null for a solid line; another type fails the cast. The panel is
	 * rebuilt from it before listeners are told, so they read the new value.
	 */
	public void setValue(Object v)
	{
		gui.m_DashDots = v == null ? new float[0] : (float[])v;
		gui.refresh();
		super.setValue(v);
	}

	public boolean supportsCustomEditor()
	{
		return true;
	}

	/**
	 * Produces, for example, "new float[] { 20.0f, 4.0f }". An empty value gives "new float[] {  }".
	 */
	public String getJavaInitializationString()
	{
		String str = "new float[] { ";
		float f[] = (float[])getValue();
		for(int i = 0; i < f.length; i++)
		{
			if(i == 0)
			{
				// String.valueOf(20.0f) gives "20.0", so the suffix makes the Java literal
				// "20.0f".
				str += String.valueOf(f[i]) + "f";
			}
			else
			{
				str += ", " + String.valueOf(f[i]) + "f";
			}
		}
		return str + " }";
	}

	/**
	 * The panel is the single listener for the combo box, the three buttons, the table model and
	 * the slider, and tells them apart by event source.
	 */
	static class DashDotsEditorGUI extends JPanel implements ActionListener,TableModelListener,ChangeListener
	{
		static final long serialVersionUID = -5013599113422990277L;
		private JLabel m_labelDashDotType;
		private JLabel m_labelThickness;

		private JComboBox m_comboDashDotType;
		private JButton m_buttonAddDash;
		private JButton m_buttonAddDot;
		private JButton m_buttonRemove;
		private JTable m_tableDashDots;
		private JPanel m_panelPreview;
		private JSlider m_sliderThickness;

		private DefaultTableModel m_tableModel;

		private boolean m_bRefreshed;

		private DashDotsEditor	m_DashDotsEditor;
		float[] m_DashDots;
		private final DashDotsEditor editor;


		/**
		 * Both arguments are the owning editor; the second must not be null, because tableChanged
		 * fires property changes through it.
		 */
		public DashDotsEditorGUI(DashDotsEditor editor, DashDotsEditor editor2) throws NullPointerException
		{
			this.editor = editor;
			m_DashDotsEditor = null;
			m_DashDots = null;
			m_bRefreshed = true;
			if(editor2 == null) throw new NullPointerException();
			m_DashDotsEditor = editor2;

			init ();
		}

		public void stateChanged(ChangeEvent e)
		{
			if(!m_bRefreshed) return;
			// The slider changes only the preview's line width, never the edited value.
			if(e.getSource() == m_sliderThickness)
				m_panelPreview.repaint();
		}

		public void actionPerformed(ActionEvent e)
		{
			if(!m_bRefreshed) return;
			Object eventSource = e.getSource();

			if(eventSource == m_comboDashDotType)
			{
				int index = m_comboDashDotType.getSelectedIndex();
				if(index == -1) return;

				// Every preset clears the table first; each following addRow fires tableChanged,
				// so the value is rebuilt row by row. "None" at index 0 leaves no rows, an empty
				// array, a solid line. For index 3 the rows (20,4),(4,4) give {20,4,4,4}.
				m_tableModel.setRowCount(0);

				switch(index)
				{
					case 1: // Dash
					{
						m_tableModel.addRow(new Object[] { new Float((float)20), new Float((float)4) });
						break;
					}
					case 2: // Dots
					{
						m_tableModel.addRow(new Object[] { new Float((float)4), new Float((float)4) });
						break;
					}
					case 3: // Dash Dots
					{
						m_tableModel.addRow(new Object[] { new Float((float)20), new Float((float)4) });
						m_tableModel.addRow(new Object[] { new Float((float)4), new Float((float)4) });
						break;
					}
					case 4: // Dash Dot Dot
					{
						m_tableModel.addRow(new Object[] { new Float((float)20), new Float((float)4) });
						m_tableModel.addRow(new Object[] { new Float((float)4), new Float((float)4) });
						m_tableModel.addRow(new Object[] { new Float((float)4), new Float((float)4) });
						break;
					}
				}
				// Only the last item, Custom, enables the add and remove buttons.
				boolean editable = index == m_comboDashDotType.getItemCount()-1;
				m_buttonAddDash.setEnabled(editable);
				m_buttonAddDot.setEnabled(editable);
				m_buttonRemove.setEnabled(editable);
			}
			else if(eventSource == m_buttonAddDash)
			{
				int index = m_tableDashDots.getSelectedRow();
				// With no selection the new row is appended; otherwise it goes in before the
				// selected row.
				if(index == -1) index = m_tableDashDots.getRowCount();

				m_tableModel.insertRow(index, new Object[] { new Float((float)20), new Float((float)4) });
			}
			else if(eventSource == m_buttonAddDot)
			{
				int index = m_tableDashDots.getSelectedRow();
				if(index == -1) index = m_tableDashDots.getRowCount();

				m_tableModel.insertRow(index, new Object[] { new Float((float)4), new Float((float)4) });
			}
			else if(eventSource == m_buttonRemove)
			{
				int index = m_tableDashDots.getSelectedRow();
				// Without a selected row this does nothing.
				if(index != -1)
					m_tableModel.removeRow(index);
			}
		}

		private void init()
		{
			m_labelDashDotType = new JLabel(Common.RESOURCE_BUNDLE.getString("Dash_Dot_Type"));
			m_comboDashDotType = new JComboBox<String>(new String[] {
				Common.RESOURCE_BUNDLE.getString("None"),
				Common.RESOURCE_BUNDLE.getString("Dash"),
				Common.RESOURCE_BUNDLE.getString("Dots"),
				Common.RESOURCE_BUNDLE.getString("Dash_Dots"),
				Common.RESOURCE_BUNDLE.getString("Dash_Dot_Dot"),
				Common.RESOURCE_BUNDLE.getString("Custom")
			});

			// Declaring Float for every column makes JTable edit and store cells as Float, which
			// tableChanged casts to.
			m_tableModel = new DefaultTableModel(new String[]{
				Common.RESOURCE_BUNDLE.getString("Length"),
				Common.RESOURCE_BUNDLE.getString("After_Space")
				}, 0
				)
			{
				static final long serialVersionUID = 2331228579004537465L;
				public Class getColumnClass(int col)
				{
					return Float.class;
				}
			};

			m_tableDashDots = new JTable(m_tableModel);
			// Single selection lets getSelectedRow name the one row the buttons act on.
			m_tableDashDots.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			JScrollPane scroller = new JScrollPane(m_tableDashDots);

			m_buttonAddDash = new JButton(Common.RESOURCE_BUNDLE.getString("Add_Dash"));
			m_buttonAddDot = new JButton(Common.RESOURCE_BUNDLE.getString("Add_Dot"));
			m_buttonRemove = new JButton(Common.RESOURCE_BUNDLE.getString("Remove"));

			m_panelPreview = new JPanel()
			{
				static final long serialVersionUID = 864304020233288359L;

				public void paint(Graphics g)
				{
					super.paint(g);
					// The line is drawn after the normal panel painting, so it sits on top of the
					// background.
					preview((Graphics2D)g);
				}
			};

			m_labelThickness = new JLabel(Common.RESOURCE_BUNDLE.getString("Preview_Thickness"));
			// Range 1 to 100, starting at 4.
			m_sliderThickness = new JSlider(JSlider.HORIZONTAL, 1, 100, 4);

			m_comboDashDotType.addActionListener(this);
			m_tableModel.addTableModelListener(this);
			m_buttonAddDash.addActionListener(this);
			m_buttonAddDot.addActionListener(this);
			m_buttonRemove.addActionListener(this);
			m_sliderThickness.addChangeListener(this);

			m_labelDashDotType.setBounds(10, 10, 100, 20);
			m_comboDashDotType.setBounds(120, 10, 100, 20);
			scroller.setBounds(10, 40, 210, 150);
			m_buttonAddDash.setBounds(240, 40, 100, 20);
			m_buttonAddDot.setBounds(240, 70, 100, 20);
			m_buttonRemove.setBounds(240, 100, 100, 20);
			m_labelThickness.setBounds(10, 200, 110, 20);
			m_sliderThickness.setBounds(130, 200, 90, 20);
			m_panelPreview.setBounds(10, 230, 210, 100);

			// With no layout manager, the absolute bounds set above place every widget, inside the
			// 350 by 350 size from getPreferredSize.
			setLayout(null);
			add(m_labelDashDotType);
			add(m_comboDashDotType);
			add(scroller);
			add(m_buttonAddDash);
			add(m_buttonAddDot);
			add(m_buttonRemove);
			add(m_labelThickness);
			add(m_sliderThickness);
			add(m_panelPreview);
		}

		public void tableChanged(TableModelEvent e)
		{
			if(!m_bRefreshed) return;
			Object source = e.getSource();
			if(source == m_tableModel)
			{
				Float length = null;
				Float space = null;

				// Each row gives two entries, length then space, so rows (20,4),(4,4) become
				// {20,4,4,4}. A null space, which refresh leaves for an odd-length array, is
				// stored as 0.
				m_DashDots = new float[m_tableModel.getRowCount()*2];

				for(int i = 0; i < m_tableModel.getRowCount(); i++)
				{
					length = (Float)m_tableModel.getValueAt(i, 0);
					m_DashDots[i*2+0] = length.floatValue();
					space = (Float)m_tableModel.getValueAt(i, 1);
					m_DashDots[i*2+1] = space == null ? 0 : space.floatValue();
				}

				m_panelPreview.repaint();
				// Listeners notified here read the new array through getValue.
				m_DashDotsEditor.firePropertyChange();
			}
		}

		protected void preview(Graphics2D g2d)
		{
			Stroke oldStroke = g2d.getStroke();

			// An empty array becomes a null dash, which draws a solid line; BasicStroke does not
			// accept an empty dash array. Negative or all-zero values, which BasicStroke refuses
			// too, draw no line.
			try
			{
				if(m_DashDots.length == 0)
					g2d.setStroke(new BasicStroke(m_sliderThickness.getValue(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, null, 0));
				else
					g2d.setStroke(new BasicStroke(m_sliderThickness.getValue(), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, m_DashDots, 0));
			}
			catch(IllegalArgumentException e)
			{
				return;
			}

			// A horizontal line across the middle of the 210 by 100 preview panel.
			g2d.drawLine(10, 50, 210, 50);

			g2d.setStroke(oldStroke);
		}

		protected void refresh()
		{
			m_bRefreshed = false;
			// Selecting Custom fires actionPerformed, and the table edits below fire tableChanged;
			// with m_bRefreshed false both return at once. Without that, tableChanged would
			// replace m_DashDots with the partly built table while this loop is still reading it.
			m_comboDashDotType.setSelectedIndex(m_comboDashDotType.getItemCount()-1);
			// Custom enables the row buttons, as actionPerformed would have done.
			m_buttonAddDash.setEnabled(true);
			m_buttonAddDot.setEnabled(true);
			m_buttonRemove.setEnabled(true);
			m_tableModel.setRowCount(0);

			// i also advances inside the row, so each row takes one pair. An odd-length array
			// leaves the last row's space null, which tableChanged reads as 0.
			for(int i = 0; i < m_DashDots.length; i++)
			{
				Object rowData[] = {
					new Float(m_DashDots[i++]),
					null
				};
				// For {20,4,4} the rows are (20,4) and (4,null).
				if(i < m_DashDots.length)
					rowData[1] = new Float(m_DashDots[i]);
				m_tableModel.addRow(rowData);
			}
			// No property change is fired here; setValue does that through super.setValue after
			// refresh returns.
			m_bRefreshed = true;
			m_panelPreview.repaint();
		}
	public Dimension getPreferredSize()
	{
		return new Dimension ( 350, 350 );
	}

	}
}
