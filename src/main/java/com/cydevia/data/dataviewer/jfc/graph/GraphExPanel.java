package com.cydevia.data.dataviewer.jfc.graph;

import com.cydevia.common.HashtableEx;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.toolbar.ImageButton;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A panel that shows a graph (a GraphEx and its GraphPanel) drawn from the rows getData gives, and
 * lets the user drill down into it: with drill-down enabled, a click on an item of the graph shows
 * the next level, that item's rows, whose series become the items; the top panel then shows the
 * path with a drill-up button that returns one level.
 */
public class GraphExPanel extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;

	protected GraphPanel m_Graph;

	protected GraphEx m_oGraphEx;

	protected JScrollPane m_graphScrollPane;

	protected Container m_parent;

	/**
	 * Holds m_hierarchy and m_drillUpButton while a lower level is shown.
	 */
	protected JPanel m_TopPanel;

	protected JLabel m_hierarchy;

	protected ImageButton m_drillUpButton;

	/**
	 * The column labels of the data: the series column, the item (row) column, the value columns.
	 */
	protected Vector theColColLabels;

	protected Vector theRowColLabels;

	protected Vector theDataColLabels;

	protected Vector theRowColLabels2;

	protected Vector theDataColLabels2;

	protected Vector m_ColInfo;

	protected HashtableEx m_mapValues;

	protected Hashtable m_dataFormat;

	protected boolean m_isInitialized;

	/**
	 * The levels above the one shown, each {rows, item label, serial label, name clicked, GraphEx}.
	 */
	protected Vector m_vLevels = new Vector();

	public GraphExPanel()
	{
	}

	public GraphExPanel(Container p_Parent)
	{
		m_parent = p_Parent;
	}

	/**
	 * The rows of the graph, row 0 the header; a panel without a source of data has none.
	 */
	public Vector getData(int option1, int option2, int option3, int option4, int option5, int option6, int option7)
	{
		return new Vector();
	}

	/**
	 * Hands the rows of getData to the graph with the column labels as its item, serial and
	 * numerical axis labels, and sizes its legend; false when there is no data.
	 */
	protected boolean setGraphData()
	{
		Vector rows = getData(0, 0, 0, 0, 0, 0, 0);
		if (m_oGraphEx == null || rows == null || rows.size() < 2)
			return false;
		m_oGraphEx.getGraph().setNumericalAxisLabel(label(theDataColLabels));
		setGraphData(m_oGraphEx, rows, label(theRowColLabels), label(theColColLabels));
		return true;
	}

	private static String label(Vector p_vLabels)
	{
		return p_vLabels == null || p_vLabels.isEmpty() ? "" : p_vLabels.elementAt(0).toString();
	}

	private static void setGraphData(GraphEx p_GraphEx, Vector p_vRows, String p_strItem, String p_strSerial)
	{
		p_GraphEx.getGraph().setItemAxisLabel(p_strItem);
		p_GraphEx.getGraph().setSerialAxisLabel(p_strSerial);
		p_GraphEx.setGraphData(p_vRows);
		p_GraphEx.setLegendAreaWidth(p_vRows);
	}

	/**
	 * The graph starts again at the top level of its data (the path is cleared and the top panel
	 * hidden), and its drill-down clicks come here.
	 */
	protected void resetGraphObject()
	{
		m_vLevels = new Vector();
		if (m_hierarchy != null)
			m_hierarchy.setText("");
		setTopPanelVisible(false);
		if (m_Graph != null)
		{
			m_Graph.removeActionListener(this);
			m_Graph.addActionListener(this);
		}
	}

	/**
	 * Back at the top level: a graph left at a lower level, e.g. when another tab is chosen, first
	 * gets the rows of its top level back.
	 */
	protected void resetIndex()
	{
		if (!m_vLevels.isEmpty())
		{
			Object[] top = (Object[]) m_vLevels.firstElement();
			setGraphData((GraphEx) top[4], (Vector) top[0], (String) top[1], (String) top[2]);
			((GraphEx) top[4]).populateGraph();
		}
		resetGraphObject();
	}

	protected void setTopPanelVisible(boolean p_bVisible)
	{
		if (m_TopPanel == null)
			return;
		if (p_bVisible && m_TopPanel.getComponentCount() == 0)
		{
			m_TopPanel.add(m_drillUpButton, BorderLayout.WEST);
			m_TopPanel.add(m_hierarchy, BorderLayout.CENTER);
		}
		m_TopPanel.setVisible(p_bVisible);
		m_TopPanel.revalidate();
	}

	/**
	 * Drill-down clicks from the graph and the drill-up button.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_Graph && GraphPanel.CMD_DRILLDOWN.equals(e.getActionCommand()))
			drillDown();
		else if ("CMD_NAME_DRILLUP".equals(e.getActionCommand()))
			drillUp();
	}

	/**
	 * Shows the rows of the clicked item (or series), with its series (or items) as the items.
	 */
	protected void drillDown()
	{
		String item = m_Graph.getDrillDownItem();
		String serie = m_Graph.getDrillDownSeries();
		String column = item != null ? m_Graph.getItemAxisLabel() : m_Graph.getSerialAxisLabel();
		String next = item != null ? m_Graph.getSerialAxisLabel() : m_Graph.getItemAxisLabel();
		String name = item != null ? item : serie;
		Vector rows = m_oGraphEx.getGraphData();
		int index = rows.isEmpty() ? -1 : ((Vector) rows.elementAt(0)).indexOf(column);
		// the lowest level has no other column to show as items
		if (index < 0 || name == null || next == null || next.length() == 0)
			return;
		Vector level = new Vector();
		level.addElement(rows.elementAt(0));
		for (int i = 1; i < rows.size(); i++)
			if (name.equals(String.valueOf(((Vector) rows.elementAt(i)).elementAt(index))))
				level.addElement(rows.elementAt(i));
		m_vLevels.addElement(new Object[] { rows, m_Graph.getItemAxisLabel(), m_Graph.getSerialAxisLabel(), name, m_oGraphEx });
		showLevel(level, next, "");
	}

	/**
	 * Returns one level up.
	 */
	protected void drillUp()
	{
		if (m_vLevels.isEmpty())
			return;
		Object[] level = (Object[]) m_vLevels.remove(m_vLevels.size() - 1);
		showLevel((Vector) level[0], (String) level[1], (String) level[2]);
	}

	private void showLevel(Vector p_vRows, String p_strItem, String p_strSerial)
	{
		setGraphData(m_oGraphEx, p_vRows, p_strItem, p_strSerial);
		m_oGraphEx.populateGraph();
		StringBuffer path = new StringBuffer();
		for (int i = 0; i < m_vLevels.size(); i++)
			path.append(" > ").append(((Object[]) m_vLevels.elementAt(i))[3]);
		if (m_hierarchy != null)
			m_hierarchy.setText(path.toString());
		setTopPanelVisible(!m_vLevels.isEmpty());
		m_Graph.repaint();
	}
}
