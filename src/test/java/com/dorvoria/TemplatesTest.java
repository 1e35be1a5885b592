package com.dorvoria;

import static org.junit.Assert.*;

import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.mix.CombinedGraph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The chart wizard and templates in the designer: the chart type preview, File > New "start from an
 * existing template" with the templates shipped in templates/, and Save As a template that is opened
 * again.
 */
public class TemplatesTest
{
	/** The template folders, in the order of GraphEx.GRAPH_TYPES. */
	private static final List FOLDERS = Arrays.asList("Bar", "Line", "Area", "Pie", "Radar", "Combined", "Histogram",
			"XY Scatter", "Bubble", "Stock", "Doughnut");

	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	private JFrame m_Frame = new JFrame();

	private GraphContainer m_Container;

	@After
	public void tearDown() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	/**
	 * The chart type preview fills its panel after every pick, the subtype already shown picked
	 * again included.
	 */
	@Test(timeout = 60000)
	public void testChartTypePreviewFillsItsPanel() throws Exception
	{
		GraphTypePanel[] panels = new GraphTypePanel[1];
		SwingUtilities.invokeAndWait(() -> {
			showContainer();
			m_Container.newGraph();
			click(SelectionPanel.RESOURCE_BUNDLE.getString("CHART_WIZARD_NEXT_BUTTON"));
			// the bubble category shows its one subtype, which is picked then
			panels[0] = (GraphTypePanel) find(null, GraphTypePanel.class, null);
			panels[0].tree.setSelectionRow(FOLDERS.indexOf("Bubble"));
		});
		SwingUtilities.invokeAndWait(() -> {
			panels[0].tree.expandRow(FOLDERS.indexOf("Bubble"));
			panels[0].tree.setSelectionRow(FOLDERS.indexOf("Bubble") + 1);
		});
		SwingUtilities.invokeAndWait(() -> {
			GraphEx preview = panels[0].geX;
			Insets in = preview.getInsets();
			assertEquals(preview.getWidth() - in.left - in.right, preview.getGraph().getWidth());
		});
	}

	/**
	 * Every template type previews a graph of its own type, alone, drawn anew, and the Pie
	 * template's pies show at the preview's size; Finish opens the chosen one in a new tab, drawn
	 * from graphdata.csv.
	 */
	@Test(timeout = 60000)
	public void testTemplateOpensThroughWizard() throws Exception
	{
		TemplateStylePanel[] panels = new TemplateStylePanel[1];
		SwingUtilities.invokeAndWait(() -> {
			showContainer();
			m_Container.newGraph();
			click(SelectionPanel.RESOURCE_BUNDLE.getString("SELECT_FROM_EXISTING_TEMPLATE"));
			click(SelectionPanel.RESOURCE_BUNDLE.getString("CHART_WIZARD_NEXT_BUTTON"));
			TemplateStylePanel panel = panels[0] = (TemplateStylePanel) find(null, TemplateStylePanel.class, null);
			JComboBox cmbType = (JComboBox) find(panel, JComboBox.class, null);
			assertEquals(FOLDERS.size(), cmbType.getItemCount());
			for (int i = 0; i < cmbType.getItemCount(); i++)
			{
				cmbType.setSelectedIndex(i);
				int nType = GraphEx.getBasicGraphType(panel.geX.getGraph().getGraphType());
				assertEquals(cmbType.getItemAt(i), FOLDERS.get(nType));
				assertEquals(1, panel.geX.getComponentCount());
			}
			cmbType.setSelectedItem("Pie");
			assertFalse("the preview is drawn anew", RepaintManager.currentManager(panel).getDirtyRegion(panel.previewPanel).isEmpty());
		});
		SwingUtilities.invokeAndWait(() -> {
			// the Pie template's pies show at the preview's size: coloured pixels below the title
			// and left of the legend
			TemplateStylePanel panel = panels[0];
			GraphPanel pie = panel.geX.getGraph();
			BufferedImage img = new BufferedImage(pie.getWidth(), pie.getHeight(), BufferedImage.TYPE_INT_RGB);
			pie.paint(img.getGraphics());
			int coloured = 0;
			for (int y = 25; y < img.getHeight(); y++)
				for (int x = 0; x < 100; x++)
				{
					Color c = new Color(img.getRGB(x, y));
					coloured += Math.max(c.getRed(), Math.max(c.getGreen(), c.getBlue()))
							- Math.min(c.getRed(), Math.min(c.getGreen(), c.getBlue())) > 60 ? 1 : 0;
				}
			assertTrue("coloured pixels: " + coloured, coloured > 500);
			((JComboBox) find(panel, JComboBox.class, null)).setSelectedItem("Line");
			assertTrue(panel.getTemplatePath().endsWith("Line/Classic.ejxml"));
			click(SelectionPanel.RESOURCE_BUNDLE.getString("CHART_WIZARD_FINISH_BUTTON"));
		});
		SwingUtilities.invokeAndWait(() -> {
			GraphPanel graph = (GraphPanel) find(m_Frame, GraphPanel.class, null);
			assertTrue(graph instanceof LineGraph);
			assertEquals(3, graph.getGraphType());
			assertFalse(graph.isGraphDataEmbeded());
			assertTrue(graph.getGraphData().size() > 1);
		});
	}

	/**
	 * Save As with the ".ejxml" extension, keeping the data in the file, writes a template that
	 * openGraph shows in a new tab with its data.
	 */
	@Test(timeout = 60000)
	public void testSaveAsTemplateAndOpen() throws Exception
	{
		File file = new File(m_Folder.getRoot(), "Sales.ejxml");
		GraphPanel[] graph = new GraphPanel[1];
		SwingUtilities.invokeAndWait(() -> {
			showContainer();
			GraphEx graphEx = new GraphEx();
			graphEx.setGraphSubType(16);
			m_Container.setGraphEx(graphEx);
			graph[0] = graphEx.getGraph();
		});
		SwingUtilities.invokeLater(() -> m_Container.actionPerformed(
				new ActionEvent(m_Container, 0, GraphContainer.RESOURCE_BUNDLE.getString("CMD_SAVE_AS"))));
		JFileChooser chooser = (JFileChooser) waitFor(JFileChooser.class);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		JOptionPane question = (JOptionPane) waitFor(JOptionPane.class);
		SwingUtilities.invokeAndWait(() -> question.setValue(JOptionPane.YES_OPTION));
		// Save As has returned once the EDT runs the next task; the saved file is open under its own
		// name, so a copy of it is opened
		SwingUtilities.invokeAndWait(() -> {});
		File copy = new File(m_Folder.getRoot(), "Copy.ejxml");
		Files.copy(file.toPath(), copy.toPath());
		SwingUtilities.invokeAndWait(() -> {
			m_Container.openGraph(copy.getPath());
			GraphPanel opened = (GraphPanel) find(m_Frame, GraphPanel.class, null);
			assertNotSame(graph[0], opened);
			assertTrue(opened instanceof CombinedGraph);
			assertTrue(opened.isGraphDataEmbeded());
			assertEquals(graph[0].getGraphData(), opened.getGraphData());
		});
	}

	/**
	 * The style panel is built when the templates folder is missing, and a plain file beside the
	 * template folders, chosen as a type, lists no style.
	 */
	@Test(timeout = 60000)
	public void testStylePanelWithoutTemplateFolders() throws Exception
	{
		File templates = new File("templates"), away = new File("templates.away"), stray = new File(templates, "notes.txt");
		assertTrue(templates.renameTo(away));
		try
		{
			SwingUtilities.invokeAndWait(() -> assertNull(new TemplateStylePanel().getTemplatePath()));
		}
		finally
		{
			assertTrue(away.renameTo(templates));
		}
		assertTrue(stray.createNewFile());
		try
		{
			SwingUtilities.invokeAndWait(() -> {
				TemplateStylePanel panel = new TemplateStylePanel();
				m_Frame.add(panel);
				m_Frame.setSize(900, 700);
				m_Frame.setVisible(true);
				((JComboBox) find(panel, JComboBox.class, null)).setSelectedItem(stray.getName());
				assertEquals(0, ((JList) find(panel, JList.class, null)).getModel().getSize());
			});
		}
		finally
		{
			stray.delete();
		}
	}

	private void showContainer()
	{
		m_Container = new GraphContainer(m_Frame);
		m_Frame.add(m_Container);
		m_Frame.setSize(900, 700);
		m_Frame.setVisible(true);
	}

	/**
	 * Waits for a modal dialog holding a component of the class.
	 */
	private static Component waitFor(Class p_Class) throws Exception
	{
		Component[] found = new Component[1];
		while (found[0] == null)
		{
			Thread.sleep(100);
			SwingUtilities.invokeAndWait(() -> found[0] = find(null, p_Class, null));
		}
		return found[0];
	}

	private static void click(String p_strText)
	{
		((AbstractButton) find(null, AbstractButton.class, p_strText)).doClick();
	}

	/**
	 * The first component shown of the class (with that button text, if given) in the container,
	 * or in any window when the container is null.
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
