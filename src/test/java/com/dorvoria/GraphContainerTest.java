package com.dorvoria;

import static org.junit.Assert.*;

import com.cydevia.common.Common;
import com.cydevia.graphx.GRFCommandNameList;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.mix.CombinedGraph;
import com.cydevia.graphx.pie.PieGraph;
import com.cydevia.toolbar.ToolBarComboBox;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The designer's jobs done in a DorvoRia frame through its menus, toolbar and dialogs. Modal
 * dialogs are answered from a background thread that finds the showing dialog and presses its
 * button.
 */
public class GraphContainerTest
{
	private static final String YES = UIManager.getString("OptionPane.yesButtonText");
	private static final String NO = UIManager.getString("OptionPane.noButtonText");
	private static final String CANCEL = UIManager.getString("OptionPane.cancelButtonText");
	private static final String OK = UIManager.getString("OptionPane.okButtonText");

	private static LookAndFeel s_LookAndFeel;
	private static MetalTheme s_Theme;

	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	private DorvoRia m_Frame;

	@BeforeClass
	public static void setUpClass()
	{
		s_LookAndFeel = UIManager.getLookAndFeel();
		s_Theme = MetalLookAndFeel.getCurrentTheme();
	}

	@AfterClass
	public static void tearDownClass() throws Exception
	{
		MetalLookAndFeel.setCurrentTheme(s_Theme);
		UIManager.setLookAndFeel(s_LookAndFeel);
	}

	@Before
	public void setUp() throws Exception
	{
		onEdt(() -> {
			m_Frame = new DorvoRia("test");
			m_Frame.setSize(1100, 750);
			m_Frame.setVisible(true);
		});
	}

	@After
	public void tearDown() throws Exception
	{
		onEdt(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof Dialog || w == m_Frame)
					w.dispose();
		});
	}

	@Test(timeout = 60000)
	public void wizardDrawsNewChartFromDataFile() throws Exception
	{
		GraphPanel graph = newChart();
		assertEquals(BarGraph.class, graph.getClass());
		assertEquals(1, graph.getGraphType());
		assertEquals("Price", graph.getItemAxisLabel());
		assertEquals("Year", graph.getSerialAxisLabel());
		assertEquals(25, graph.getGraphData().size());
		JTabbedPane tabs = find(m_Frame, JTabbedPane.class, null);
		assertEquals(1, tabs.getTabCount());
		assertTrue(tabs.getTitleAt(0).startsWith(GraphContainer.NEW_GRAPH));
		assertTrue(m_Frame.getTitle().endsWith("[" + tabs.getTitleAt(0) + "]"));
		assertFalse("Open needs a licence key", menuItem(GraphContainer.RESOURCE_BUNDLE.getString("CMD_OPEN")).isEnabled());
		assertSame("dialogs are owned by the frame", m_Frame, GraphContainer.getParentFrame(container()));
	}

	@Test(timeout = 60000)
	public void typeChangesThroughComboAndMenu() throws Exception
	{
		newChart();
		ToolBarComboBox types = find(m_Frame, ToolBarComboBox.class, null);
		ToolBarComboBox subtypes = (ToolBarComboBox) types.getParent().getComponent(types.getParent().getComponentZOrder(types) + 1);
		onEdt(() -> types.setSelectedIndex(3));
		assertEquals(PieGraph.class, graph().getClass());
		assertEquals(GRFCommandNameList.VIEW_NAME_GRAPH_PIE, subtypes.getSelectedItem().toString());
		menu("CMD_NAME_GRAPH_BAR_HORIZONTAL");
		assertEquals(2, graph().getGraphType());
		assertEquals(0, types.getSelectedIndex());
		assertEquals(GRFCommandNameList.VIEW_NAME_GRAPH_BAR_HORIZONTAL, subtypes.getSelectedItem().toString());
		assertEquals(25, graph().getGraphData().size());
	}

	@Test(timeout = 60000)
	public void savedChartOpensWithItsTypeAndTitle() throws Exception
	{
		newChart();
		menu("CMD_NAME_GRAPH_LINE_POINT");
		graph().getTitleProperties().setGraphTitle("Sales");
		// as View > Properties does: the graph then writes its change support with it
		onEdt(() -> {
			container().attachListeners();
			container().removeListeners();
		});
		saveAs(new File(m_Folder.getRoot(), "sales"), YES);
		File file = new File(m_Folder.getRoot(), "sales.grf");
		assertTrue(m_Frame.getTitle().endsWith("[" + file.getCanonicalPath() + "]"));
		String content = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
		assertFalse("no designer object is saved with the graph", content.contains("com.dorvoria"));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_CLOSE"));
		assertNull(graph());
		onEdt(() -> container().openGraph(file.getPath()));
		GraphPanel graph = graph();
		assertEquals(LineGraph.class, graph.getClass());
		assertEquals(4, graph.getGraphType());
		assertEquals("Sales", graph.getTitleProperties().getGraphTitle());
		assertTrue(graph.isGraphDataEmbeded());
		assertEquals(25, graph.getGraphData().size());
	}

	/**
	 * The data question is asked at every save and its answer counts: a chart saved without its
	 * data holds none of it and is drawn from graphdata.csv when opened.
	 */
	@Test(timeout = 60000)
	public void chartSavedWithoutDataHoldsNone() throws Exception
	{
		newChart();
		File with = new File(m_Folder.getRoot(), "with.grf"), without = new File(m_Folder.getRoot(), "without.grf");
		saveAs(with, YES);
		saveAs(without, NO);
		assertTrue(new String(Files.readAllBytes(with.toPath()), "ISO-8859-1").contains("High"));
		String content = new String(Files.readAllBytes(without.toPath()), "ISO-8859-1");
		assertFalse("no item name", content.contains("High"));
		assertFalse("no series name", content.contains("2019"));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_CLOSE"));
		onEdt(() -> container().openGraph(without.getPath()));
		assertFalse(graph().isGraphDataEmbeded());
		assertEquals(25, graph().getGraphData().size());
		assertEquals("High", graph().getItemName(1));
	}

	/**
	 * A combined chart saved with its data, as .grf and as .ejxml, opens again with that data in
	 * its bar and line parts, which draw it.
	 */
	@Test(timeout = 60000)
	public void combinedChartSavedWithDataOpensWithItInItsParts() throws Exception
	{
		newChart();
		menu("CMD_NAME_GRAPH_COMBINED");
		File grf = new File(m_Folder.getRoot(), "combo.grf"), ejxml = new File(m_Folder.getRoot(), "combo.ejxml");
		saveAs(grf, YES);
		saveAs(ejxml, YES);
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_CLOSE"));
		for (File file : new File[] { grf, ejxml })
		{
			onEdt(() -> container().openGraph(file.getPath()));
			CombinedGraph graph = (CombinedGraph) graph();
			assertEquals("High", ((GraphPanel) graph.getBarGraph()).getItemName(1));
			assertEquals("High", ((GraphPanel) graph.getLineGraph()).getItemName(1));
			menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_CLOSE"));
		}
	}

	/**
	 * A name typed without its extension is asked about and named as the file written: the tab of
	 * "fruit.v2" reads "fruit.v2", and saving another chart under that name asks to replace the
	 * file, then refuses as it is open.
	 */
	@Test(timeout = 60000)
	public void nameTypedWithoutExtensionIsCheckedAsWritten() throws Exception
	{
		newChart();
		File typed = new File(m_Folder.getRoot(), "fruit.v2"), written = new File(m_Folder.getRoot(), "fruit.v2.grf");
		saveAs(typed, NO);
		JTabbedPane tabs = find(m_Frame, JTabbedPane.class, null);
		assertEquals("fruit.v2", tabs.getTitleAt(0));
		byte[] content = Files.readAllBytes(written.toPath());
		newChart();
		String title = tabs.getTitleAt(1);
		Answers answers = answer(choose(typed), press(YES), press(OK));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_SAVE_AS"));
		answers.finish();
		assertEquals(title, tabs.getTitleAt(1));
		assertArrayEquals(content, Files.readAllBytes(written.toPath()));
	}

	/**
	 * A save that fails says so: Save As into a folder that is not there, and Save after the
	 * chart's folder was removed.
	 */
	@Test(timeout = 60000)
	public void failedSaveIsReported() throws Exception
	{
		newChart();
		File folder = m_Folder.newFolder("charts"), file = new File(folder, "sales.grf");
		Answers answers = answer(choose(new File(folder, "gone/sales.grf")), press(NO), press(OK));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_SAVE_AS"));
		answers.finish();
		saveAs(file, NO);
		assertTrue(file.delete() && folder.delete());
		answers = answer(press(OK));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_SAVE"));
		answers.finish();
	}

	/**
	 * Open reads only what chart files hold: a file holding another class is refused before that
	 * class is read, and the refusal is shown.
	 */
	@Test(timeout = 60000)
	public void openRefusesFileHoldingOtherClasses() throws Exception
	{
		File file = new File(m_Folder.getRoot(), "other.grf");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file)))
		{
			out.writeObject(new Stranger());
		}
		Answers answers = answer(press(OK));
		onEdt(() -> container().openGraph(file.getPath()));
		answers.finish();
		assertFalse(Stranger.s_bRead);
		assertNull(graph());
	}

	/**
	 * In a save dialog whose filter is not one of the extensions, a name typed without one is
	 * selected with the first extension.
	 */
	@Test(timeout = 60000)
	public void extensionChooserSelectsNameWithExtension() throws Exception
	{
		onEdt(() -> {
			ExtensionFileChooser chooser = new ExtensionFileChooser(container(), "", new String[] { "grf" });
			chooser.setDialogType(JFileChooser.SAVE_DIALOG);
			chooser.setFileFilter(chooser.getAcceptAllFileFilter());
			chooser.setSelectedFile(new File(m_Folder.getRoot(), "sales"));
			chooser.approveSelection();
			assertEquals(new File(m_Folder.getRoot(), "sales.grf"), chooser.getSelectedFile());
		});
	}

	@Test(timeout = 60000)
	public void closeAsksToSaveChangedChart() throws Exception
	{
		newChart();
		menu("CMD_NAME_GRAPH_PIE");
		Answers answers = answer(press(CANCEL));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_CLOSE"));
		answers.finish();
		assertNotNull("Cancel keeps the chart", graph());
		answers = answer(press(NO));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_CLOSE"));
		answers.finish();
		assertNull(graph());
		assertEquals(GraphContainer.TITLE_PREFIX, m_Frame.getTitle());
		assertFalse(menuItem(GraphContainer.RESOURCE_BUNDLE.getString("CMD_SAVE")).isEnabled());
	}

	@Test(timeout = 60000)
	public void drillDownAndUpAndBackOnOtherTab() throws Exception
	{
		GraphPanel graph = newChart();
		drillDown(graph);
		assertEquals("Open", graph.getDrillDownItem());
		assertEquals("Year", graph.getItemAxisLabel());
		Vector rows = graph.getGraphData();
		assertEquals(7, rows.size());
		for (int i = 1; i < rows.size(); i++)
			assertEquals("Open", ((Vector) rows.elementAt(i)).elementAt(0));
		assertNotNull(find(m_Frame, JLabel.class, " > Open"));
		onEdt(() -> find(m_Frame, AbstractButton.class, "CMD_NAME_DRILLUP").doClick());
		assertEquals("Price", graph.getItemAxisLabel());
		assertEquals(25, graph.getGraphData().size());
		assertNull(find(m_Frame, JLabel.class, " > Open"));

		// a chart left at a lower level is back at its top level when its tab is chosen again
		drillDown(graph);
		assertEquals(7, graph.getGraphData().size());
		newChart();
		onEdt(() -> find(m_Frame, JTabbedPane.class, null).setSelectedIndex(0));
		assertSame(graph, graph());
		assertEquals(25, graph.getGraphData().size());
		assertNull(find(m_Frame, JLabel.class, " > Open"));
	}

	@Test(timeout = 60000)
	public void registerRefusesMadeUpKey() throws Exception
	{
		File key = new File(Common.getAppPath() + "license.bin");
		assertFalse(key.exists());
		String ok = GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_OK");
		Answers answers = answer(type("AB12-CD34-EF56-GH78-IJ90-KL12"), press(ok), press(ok));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("MSG_TEXT_REGISTER_EJCHARTS"));
		answers.finish();
		assertFalse(GraphContainer.keyChecker.isValid());
		assertFalse(GraphContainer.isValidKey());
		assertFalse(key.exists());
	}

	/**
	 * File > New, Next and Finish in the wizard with its first chart type.
	 */
	private GraphPanel newChart() throws Exception
	{
		Answers answers = answer(press(StatusPanel.RESOURCE_BUNDLE.getString("CHART_WIZARD_NEXT_BUTTON")),
				press(StatusPanel.RESOURCE_BUNDLE.getString("CHART_WIZARD_FINISH_BUTTON")));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_NEW"));
		answers.finish();
		return graph();
	}

	/**
	 * File > Save As under the name, answering the data question.
	 */
	private void saveAs(File p_File, String p_strData) throws Exception
	{
		Answers answers = answer(choose(p_File), press(p_strData));
		menu(GraphContainer.RESOURCE_BUNDLE.getString("CMD_SAVE_AS"));
		answers.finish();
	}

	/**
	 * Paints the graph, finds the first place (from the right, where the legend is) where the hand
	 * cursor shows a drill-down, and clicks it.
	 */
	private static void drillDown(GraphPanel p_Graph) throws Exception
	{
		Point[] found = new Point[1];
		onEdt(() -> {
			p_Graph.paint(new BufferedImage(p_Graph.getWidth(), p_Graph.getHeight(), BufferedImage.TYPE_INT_RGB).getGraphics());
			for (int x = p_Graph.getWidth() - 1; x > 0 && found[0] == null; x -= 2)
				for (int y = 0; y < p_Graph.getHeight() && found[0] == null; y += 2)
				{
					p_Graph.dispatchEvent(new MouseEvent(p_Graph, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
					if (p_Graph.getCursor().getType() == Cursor.HAND_CURSOR)
						found[0] = new Point(x, y);
				}
			p_Graph.dispatchEvent(new MouseEvent(p_Graph, MouseEvent.MOUSE_CLICKED, 0, 0, found[0].x, found[0].y, 1, false, MouseEvent.BUTTON1));
		});
	}

	/**
	 * A class that no chart file holds; reading it notes that it was created.
	 */
	private static class Stranger implements Serializable
	{
		static boolean s_bRead;

		private void readObject(ObjectInputStream p_In) throws Exception
		{
			p_In.defaultReadObject();
			s_bRead = true;
		}
	}

	private GraphContainer container()
	{
		return find(m_Frame, GraphContainer.class, null);
	}

	private GraphPanel graph()
	{
		return find(container(), GraphPanel.class, null);
	}

	private JMenuItem menuItem(String p_strCommand)
	{
		return menuItem(m_Frame.getJMenuBar(), p_strCommand);
	}

	private static JMenuItem menuItem(MenuElement p_Menu, String p_strCommand)
	{
		for (MenuElement e : p_Menu.getSubElements())
		{
			if (e instanceof JMenuItem && p_strCommand.equals(((JMenuItem) e).getActionCommand()))
				return (JMenuItem) e;
			JMenuItem item = menuItem(e, p_strCommand);
			if (item != null)
				return item;
		}
		return null;
	}

	/**
	 * Chooses the menu item with the given command and waits until it is done, modal dialogs
	 * included.
	 */
	private void menu(String p_strCommand) throws Exception
	{
		JMenuItem item = menuItem(p_strCommand);
		onEdt(item::doClick);
	}

	private static void onEdt(Runnable p_Runnable) throws Exception
	{
		SwingUtilities.invokeAndWait(p_Runnable);
	}

	/**
	 * The first showing component of the class in the tree, with the text or action command given
	 * (any when null).
	 */
	private static <T> T find(Component p_Root, Class<T> p_Class, String p_strText)
	{
		if (p_Class.isInstance(p_Root) && p_Root.isShowing() && (p_strText == null
				|| p_Root instanceof JLabel && p_strText.equals(((JLabel) p_Root).getText())
				|| p_Root instanceof AbstractButton && (p_strText.equals(((AbstractButton) p_Root).getText())
						|| p_strText.equals(((AbstractButton) p_Root).getActionCommand()))))
			return p_Class.cast(p_Root);
		if (p_Root instanceof Container)
			for (Component c : ((Container) p_Root).getComponents())
			{
				T found = find(c, p_Class, p_strText);
				if (found != null)
					return found;
			}
		return null;
	}

	/**
	 * One answer to a dialog: the action on the component it finds in the dialog, or null while
	 * the dialog does not show it.
	 */
	private interface Step
	{
		Runnable find(Window p_Dialog);
	}

	private static Step press(String p_strButton)
	{
		return w -> {
			AbstractButton b = find(w, AbstractButton.class, p_strButton);
			return b == null ? null : b::doClick;
		};
	}

	private static Step type(String p_strText)
	{
		return w -> {
			JTextField f = find(w, JTextField.class, null);
			return f == null ? null : () -> f.setText(p_strText);
		};
	}

	private static Step choose(File p_File)
	{
		return w -> {
			JFileChooser c = find(w, JFileChooser.class, null);
			return c == null ? null : () -> {
				c.setSelectedFile(p_File);
				c.approveSelection();
			};
		};
	}

	private static Answers answer(Step... p_Steps)
	{
		Answers answers = new Answers(p_Steps);
		answers.start();
		return answers;
	}

	/**
	 * Takes the steps in turn, each on the newest showing dialog that has its component, waiting
	 * up to ten seconds for it.
	 */
	private static class Answers extends Thread
	{
		private final Step[] m_Steps;
		private volatile int m_nDone;

		Answers(Step[] p_Steps)
		{
			m_Steps = p_Steps;
			setDaemon(true);
		}

		public void run()
		{
			try
			{
				for (Step step : m_Steps)
				{
					Runnable[] action = new Runnable[1];
					for (int i = 0; i < 100 && action[0] == null; i++)
					{
						Thread.sleep(100);
						onEdt(() -> {
							Window[] windows = Window.getWindows();
							for (int w = windows.length - 1; w >= 0 && action[0] == null; w--)
								if (windows[w] instanceof Dialog && windows[w].isShowing())
									action[0] = step.find(windows[w]);
						});
					}
					if (action[0] == null)
						return;
					SwingUtilities.invokeLater(action[0]);
					m_nDone++;
				}
			}
			catch (Exception e)
			{
			}
		}

		/**
		 * Waits for the last answer and the work it started on the event thread.
		 */
		void finish() throws Exception
		{
			join(15000);
			onEdt(() -> {
			});
			assertEquals("dialogs answered", m_Steps.length, m_nDone);
		}
	}
}
