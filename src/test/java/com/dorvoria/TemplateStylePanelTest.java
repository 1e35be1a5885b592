package com.dorvoria;

import static org.junit.Assert.*;

import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.line.LineGraph;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * File > New, "start from an existing template", with the templates shipped in templates/.
 */
public class TemplateStylePanelTest
{
	/** The template folders, in the order of GraphEx.GRAPH_TYPES. */
	private static final List FOLDERS = Arrays.asList("Bar", "Line", "Area", "Pie", "Radar", "Combined", "Histogram",
			"XY Scatter", "Bubble", "Stock", "Doughnut");

	/**
	 * Every template type previews a graph of its own type, alone; Finish opens the chosen one in a new
	 * tab, drawn from graphdata.csv.
	 */
	@Test(timeout = 60000)
	public void testTemplateOpensThroughWizard() throws Exception
	{
		JFrame frame = new JFrame();
		GraphContainer[] container = new GraphContainer[1];
		SwingUtilities.invokeAndWait(() -> {
			container[0] = new GraphContainer(frame);
			frame.add(container[0]);
			frame.setSize(900, 700);
			frame.setVisible(true);
			container[0].newGraph();
			click(AbstractButton.class, SelectionPanel.RESOURCE_BUNDLE.getString("SELECT_FROM_EXISTING_TEMPLATE"));
			click(AbstractButton.class, SelectionPanel.RESOURCE_BUNDLE.getString("CHART_WIZARD_NEXT_BUTTON"));
			TemplateStylePanel panel = (TemplateStylePanel) find(null, TemplateStylePanel.class, null);
			JComboBox cmbType = (JComboBox) find(panel, JComboBox.class, null);
			assertEquals(FOLDERS.size(), cmbType.getItemCount());
			for (int i = 0; i < cmbType.getItemCount(); i++)
			{
				cmbType.setSelectedIndex(i);
				int nType = GraphEx.getBasicGraphType(panel.geX.getGraph().getGraphType());
				assertEquals(cmbType.getItemAt(i), FOLDERS.get(nType));
				assertEquals(1, panel.geX.getComponentCount());
			}
			cmbType.setSelectedItem("Line");
			assertTrue(panel.getTemplatePath().endsWith("Line/Classic.ejxml"));
			click(AbstractButton.class, SelectionPanel.RESOURCE_BUNDLE.getString("CHART_WIZARD_FINISH_BUTTON"));
		});
		SwingUtilities.invokeAndWait(() -> {
			GraphPanel graph = (GraphPanel) find(frame, GraphPanel.class, null);
			assertTrue(graph instanceof LineGraph);
			assertEquals(3, graph.getGraphType());
			assertFalse(graph.isGraphDataEmbeded());
			assertTrue(graph.getGraphData().size() > 1);
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	private static void click(Class p_Class, String p_strText)
	{
		((AbstractButton) find(null, p_Class, p_strText)).doClick();
	}

	/**
	 * The first component of the class (with that button text, if given) in the container, or in
	 * any window shown when the container is null.
	 */
	private static Component find(Container p_Container, Class p_Class, String p_strText)
	{
		Component[] comps = p_Container != null ? p_Container.getComponents() : Window.getWindows();
		for (Component c : comps)
		{
			if (!c.isShowing())
				continue;
			if (p_Class.isInstance(c) && (p_strText == null || p_strText.equals(((AbstractButton) c).getText())))
				return c;
			Component found = c instanceof Container ? find((Container) c, p_Class, p_strText) : null;
			if (found != null)
				return found;
		}
		return null;
	}
}
