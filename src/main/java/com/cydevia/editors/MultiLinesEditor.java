/*
 * Edits an int[] of alternating line widths and gaps, the layout MultiLinesBorder paints, through
 * a panel holding a preset combo box, a two-column table and a preview. The value itself lives in
 * the panel's m_Lines: setValue stores it and rebuilds the table, while table edits rebuild
 * m_Lines and fire a property change through the outer editor. The m_bRefreshed flag keeps the
 * table and combo listeners silent while refresh rewrites the table, so a programmatic rebuild
 * never clears or overwrites the value.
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
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

/**
 * A property editor for the multiple lines of a thickness like the
 * 	case of "a=a=a=a=a=a".
 * 
 */
public class MultiLinesEditor extends PropertyEditorSupport {
	/**
	 * Created in the field initializer so it exists before the constructor's setValue, which
	 * writes into it.
	 */
	MultiLinesEditorGUI gui = new MultiLinesEditorGUI(this, this);

	public MultiLinesEditor() {
		setValue(new int[0]);
	}
	
	public String getJavaInitializationString() {
		int[] lines = (int[])getValue();
		// For {2, 1, 2} this yields "new int[] { 2, 1, 2 }"; an empty value gives "new int[] {
		// }".
		String ret = "new int[] { ";
		for (int i = 0; i < lines.length; i ++) {
			if (i == 0) {
				ret += String.valueOf(lines[i]);
			} else {
				ret += ", " + String.valueOf(lines[i]);
			}
		}
		return ret + " }";
	}
	
	public boolean isPaintable() {
		return true;
	}
	
	public void paintValue(Graphics gfx, Rectangle box) {
		TextCenterer.centerBoth(gfx, box, Common.RESOURCE_BUNDLE.getString("Click_Edit"));
	}
	
	public boolean supportsCustomEditor() {
		return true;
	}

	/**
	 * Expects an int[] of alternating line widths and gaps, or null for no lines. The panel's table
	 * is rebuilt from it before listeners are told, so they read the new value.
	 */
	public void setValue(Object value) {
		// null is stored as an empty array so getValue, refresh and preview see an array, while
		// super.setValue still receives the original argument.
		gui.m_Lines = value == null ? new int[0] : (int[]) value;
		gui.refresh();
		super.setValue(value);
	}

	public Object getValue() {
		// Read from the panel rather than from the superclass, so table edits show here even
		// though they never call setValue.
		return gui.m_Lines;
	}

	public String getAsText() {
		return null;
	}

	public java.awt.Component getCustomEditor() {
		return gui;
	}

	static class MultiLinesEditorGUI
		extends JPanel
		implements ActionListener, TableModelListener {
        static final long serialVersionUID = -3035242511307426618L;

        private final MultiLinesEditor editor;
		
		/**
		 * The edited value; even indexes hold line thickness, odd indexes the space after it.
		 */
		int m_Lines[] = null;

		private MultiLinesEditor m_MultiLinesEditor = null;

		/**
		 * False only while refresh rebuilds the table; tableChanged and actionPerformed return at
		 * once then.
		 */
		private boolean m_bRefreshed = true;

		private JLabel m_labelLinesType;
		private JComboBox m_comboLinesType;

		private DefaultTableModel m_tableModel;
		private JTable m_tableLines;
		private JButton m_buttonAdd;
		private JButton m_buttonRemove;
		private JPanel m_panelPreview;

		protected void preview(Graphics2D g) {
			Stroke oldStroke = g.getStroke();

			// Each line is stroked from x 10 to 210 with its centre half its width below y, so its
			// top edge sits at y; y then advances by the width and the following gap. For {4, 4,
			// 8} the lines are centred at y 12 and 22.
			for (int y = 10, i = 0; i < m_Lines.length; i++) {
				g.setStroke(new BasicStroke(m_Lines[i]));
				g.drawLine(10 + m_Lines[i] / 2, y + m_Lines[i] / 2,
								210, y + m_Lines[i] / 2);
				y += m_Lines[i];
				i++;
				if (i < m_Lines.length) {
					y += m_Lines[i];
				}
			}

			g.setStroke(oldStroke);
		}

		public void tableChanged(TableModelEvent e) {
			if (!m_bRefreshed)
				return;

			// Each row becomes two entries, e.g. rows (8, 4) and (4, 4) give {8, 4, 4, 4}; a
			// missing space cell counts as 0.
			if (e.getSource() == m_tableModel) {
				Integer oLineSize = null;
				Integer oLineSpace = null;
				m_Lines = new int[m_tableModel.getRowCount() * 2];

				for (int i = 0; i < m_tableModel.getRowCount(); i++) {
					oLineSize = (Integer) m_tableModel.getValueAt(i, 0);
					m_Lines[i * 2 + 0] = oLineSize.intValue();
					oLineSpace = (Integer) m_tableModel.getValueAt(i, 1);
					m_Lines[i * 2 + 1] = oLineSpace == null ? 0 : oLineSpace.intValue();
				}
				m_panelPreview.repaint();
				// Listeners learn of every table change, including each row a preset adds.
				m_MultiLinesEditor.firePropertyChange();
			}
		}

		protected void refresh() {
			m_bRefreshed = false;
			
			// The guard is off here, so any action this selection fires returns early in
			// actionPerformed and the rows about to be added are not replaced by a preset.
			m_comboLinesType.setSelectedIndex(
				m_comboLinesType.getItemCount() - 1
			); // Set to Custom state.
			// Custom lets rows be added and removed, as actionPerformed would have set.
			m_buttonAdd.setEnabled(true);
			m_buttonRemove.setEnabled(true);
			
			// Rows are added with tableChanged silenced, so m_Lines keeps the exact value given,
			// odd length included.
			m_tableModel.setRowCount(0);

			for (int i = 0; i < m_Lines.length; i++) {
				Object data[] = new Object[2];
				data[0] = new Integer(m_Lines[i]); // line width
				i++;
				// With an odd-length value the last row has no space cell, which tableChanged reads
				// as 0.
				if (i < m_Lines.length) {
					data[1] = new Integer(m_Lines[i]); // space width
				}
				m_tableModel.addRow(data);
			}

			m_bRefreshed = true;

			m_panelPreview.repaint();
		}

		/**
		 * Only the second editor is checked and is the one notified of changes; a null one throws
		 * before any component is built.
		 */
		public MultiLinesEditorGUI(
			MultiLinesEditor editor,
			MultiLinesEditor l_MultiLinesEditor)
			throws NullPointerException {
	        this.editor = editor;
	        m_Lines = null;
			m_MultiLinesEditor = null;
			m_bRefreshed = true;

			if (l_MultiLinesEditor == null) {
				throw new NullPointerException();
			}

			m_MultiLinesEditor = l_MultiLinesEditor;

			init();
		}

		public void actionPerformed(ActionEvent e) {
			if (!m_bRefreshed)
				return;

			Object source = e.getSource();

			if (source == m_comboLinesType) {
				int selectedPatternIndex = m_comboLinesType.getSelectedIndex();

				if (selectedPatternIndex == -1) {
					return;
				}

				// Every choice clears the table first, so None leaves no lines and Custom starts
				// empty.
				m_tableModel.setRowCount(0);

				// Indexes follow the combo order built in init: 1 double, 2 heavier upper, 3
				// heavier lower, 4 triple with a heavier centre; each row is a thickness and the
				// space after it.
				if (selectedPatternIndex == 1) {
					m_tableModel.addRow(new Object[] {
							new Integer(4), new Integer(4)
					});
					m_tableModel.addRow(new Object[] {
							new Integer(4), new Integer(4)
					});
				}
				else if (selectedPatternIndex == 2) {
					m_tableModel.addRow(new Object[] {
							new Integer(8), new Integer(4)
					});
					m_tableModel.addRow(new Object[] {
							new Integer(4), new Integer(4)
					});
				}
				else if (selectedPatternIndex == 3) {
					m_tableModel.addRow(new Object[] {
							new Integer(4), new Integer(4)
					});
					m_tableModel.addRow(new Object[] {
							new Integer(8), new Integer(4)
					});
				}
				else if (selectedPatternIndex == 4) {
					m_tableModel.addRow(new Object[] {
							new Integer(4), new Integer(4)
					});
					m_tableModel.addRow(new Object[] {
							new Integer(8), new Integer(4)
					});
					m_tableModel.addRow(new Object[] {
							new Integer(4), new Integer(4)
					});
				}

				// Only the last item, Custom, lets rows be added or removed.
				boolean editable =
					selectedPatternIndex == m_comboLinesType.getItemCount()
							- 1;
				m_buttonAdd.setEnabled(editable);
				m_buttonRemove.setEnabled(editable);
			}
			else if (source == m_buttonAdd) {
				// A new 4/4 row goes above the selected row, or at the end when nothing is
				// selected.
				int selectedRow = m_tableLines.getSelectedRow();
				if (selectedRow == -1) {
					selectedRow = m_tableLines.getRowCount();
				}

				m_tableModel.insertRow(selectedRow, new Object[] {
						new Integer(4), new Integer(4)
				});
			}
			else if (source == m_buttonRemove) {
				int selectedRow = m_tableLines.getSelectedRow();
				if (selectedRow == -1) {
					return;
				}

				m_tableModel.removeRow(selectedRow);
			}

			return;
		}

		public Dimension getPreferredSize() {
			return new Dimension(350, 350);
		}

		private void init() {
			m_labelLinesType = new JLabel(Common.RESOURCE_BUNDLE.getString("Lines_Type"));

			// The item order must match the indexes tested in actionPerformed, and Custom must
			// stay last because refresh and the editable check use the final index.
			m_comboLinesType = new JComboBox(new Object[] {
					Common.RESOURCE_BUNDLE.getString("None"), 
					Common.RESOURCE_BUNDLE.getString("Double"),
					Common.RESOURCE_BUNDLE.getString("Upper_Weight_Double"), 
					Common.RESOURCE_BUNDLE.getString("Lower_Weight_Double"),
					Common.RESOURCE_BUNDLE.getString("Center_Weight_Tripple"), 
					Common.RESOURCE_BUNDLE.getString("Custom")
			});

			m_tableModel = new DefaultTableModel(new Object[] {
					Common.RESOURCE_BUNDLE.getString("Thickness"), 
					Common.RESOURCE_BUNDLE.getString("After_Space")
					}, 0) {
                static final long serialVersionUID = 8395833507996599105L;

                // Every column holds integer widths.
                public Class getColumnClass(int columnIndex) {
					// Reporting Integer makes JTable edit cells as numbers, so edited cells come
					// back as Integer, matching the casts in tableChanged.
					return Integer.class;
				}
			};

			m_tableLines = new JTable(m_tableModel);
			m_tableLines.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			JScrollPane scroll = new JScrollPane(m_tableLines);

			m_buttonAdd = new JButton(Common.RESOURCE_BUNDLE.getString("Add"));
			m_buttonRemove = new JButton(Common.RESOURCE_BUNDLE.getString("Remove"));

			m_panelPreview = new JPanel() {
                static final long serialVersionUID = -2313705398621484907L;

                public void paint(Graphics gfx) {
					super.paint(gfx);
					preview((Graphics2D) gfx);
				}
			};

			m_comboLinesType.addActionListener(this);
			m_tableModel.addTableModelListener(this);
			m_buttonAdd.addActionListener(this);
			m_buttonRemove.addActionListener(this);

			m_labelLinesType.setBounds(10, 10, 100, 20);
			m_comboLinesType.setBounds(120, 10, 100, 20);
			scroll.setBounds(10, 40, 210, 150);
			m_buttonAdd.setBounds(240, 40, 100, 20);
			m_buttonRemove.setBounds(240, 70, 100, 20);
			m_panelPreview.setBounds(10, 230, 210, 100);

			setLayout(null);
			add(m_labelLinesType);
			add(m_comboLinesType);
			add(scroll);
			add(m_buttonAdd);
			add(m_buttonRemove);
			add(m_panelPreview);
		}
	}
}
