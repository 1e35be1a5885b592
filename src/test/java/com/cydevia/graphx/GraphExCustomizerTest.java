/*
 * Drives the graph property pages end to end. setUp builds a shown frame holding a GraphContainer
 * with a new GraphEx. Each test opens a page by sending a command to the container from an
 * invokeLater task; the modal dialog blocks that task until it closes. Meanwhile the test thread
 * polls the open windows for the dialog, finds components by class or label text, and queues
 * clicks for the event thread. The m_Done latch joins open to close, so a test reads the graph
 * back only after the command has returned.
 */
package com.cydevia.graphx;

import static org.junit.Assert.*;

import com.cydevia.common.ResourceManager;
import com.cydevia.common.propertysheet.CustomizerDialog;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.line.LineGraphRowInfo;
import com.dorvoria.GraphContainer;
import com.dorvoria.GraphHandler;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Opens the property pages through GraphContainer's commands, as View > Property does, and works
 * their modal dialogs from the test thread while the event thread runs them.
 */
public class GraphExCustomizerTest
{
	/**
	 * Button texts come from resource table 2, and press matches buttons by these exact texts;
	 * with no match, press fails with an IndexOutOfBoundsException.
	 */
	private static final String OK = ResourceManager.getString(2, "MSG_TEXT_OK");

	private static final String CANCEL = ResourceManager.getString(2, "MSG_TEXT_CANCEL");

	private static final String APPLY = ResourceManager.getString(2, "MSG_TEXT_Apply");

	/**
	 * These three are set on the event thread in setUp. The test thread may read them afterwards
	 * because onEdt's FutureTask.get orders the writes before the reads.
	 */
	private JFrame m_Frame;

	private GraphContainer m_Container;

	private GraphEx m_GraphEx;

	/**
	 * Counts down when the command that opened the current dialog has returned.
	 */
	private CountDownLatch m_Done;

	/**
	 * setUp waits for the whole build to finish, so every test starts with the frame shown and the
	 * GraphEx in place.
	 */
	@Before
	public void setUp() throws Exception
	{
		onEdt(() -> {
			m_Frame = new JFrame();
			m_Container = new GraphContainer(m_Frame);
			m_Frame.getContentPane().add(m_Container);
			// paint builds a BufferedImage of the graph's own width and height, which must both be
			// above zero, so the frame is given a size and shown.
			m_Frame.setSize(1000, 750);
			m_Frame.setVisible(true);
			m_GraphEx = new GraphEx();
			m_Container.setGraphEx(m_GraphEx);
			return null;
		});
	}

	@After
	public void tearDown() throws Exception
	{
		// invokeLater queues each dispose on the event thread. This also closes any dialog a
		// failed test left open, which would otherwise keep blocking its command.
		for (Window w : Window.getWindows())
			SwingUtilities.invokeLater(w::dispose);
	}

	/**
	 * Runs the task on the event thread and blocks for at most 10 seconds. An exception from the
	 * task reaches the caller wrapped in an ExecutionException, and a stall ends in a
	 * TimeoutException. onEdt(() -> null) returns only after every event queued before it has run,
	 * so it serves as a barrier behind clicks queued by press.
	 */
	private static <T> T onEdt(Callable<T> p_Task) throws Exception
	{
		FutureTask<T> task = new FutureTask<T>(p_Task);
		SwingUtilities.invokeLater(task);
		return task.get(10, TimeUnit.SECONDS);
	}

	private GraphPanel graph()
	{
		return m_GraphEx.getGraph();
	}

	private GraphHandler handler() throws Exception
	{
		// m_GraphHandler is private, so it is read by reflection. Its modified flag is what the
		// tests reset and check around each edit.
		Field f = GraphContainer.class.getDeclaredField("m_GraphHandler");
		f.setAccessible(true);
		return (GraphHandler) f.get(m_Container);
	}

	/**
	 * Runs a command of the container on the event thread and returns the dialog it shows.
	 */
	private CustomizerDialog open(String p_strCommand) throws Exception
	{
		// Each open makes a new latch and stores it in m_Done, so the following close waits for
		// this command and no earlier one.
		CountDownLatch done = m_Done = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			try
			{
				// actionPerformed does not return while the modal dialog is shown. onEdt would
				// wait for it and time out, so this runs from a plain invokeLater task instead.
				m_Container.actionPerformed(new ActionEvent(m_Container, ActionEvent.ACTION_PERFORMED, p_strCommand));
			}
			finally
			{
				// Counting down in finally lets close finish even when the command throws.
				done.countDown();
			}
		});
		return waitFor(CustomizerDialog.class);
	}

	/**
	 * Presses OK or Cancel of the customizer dialog and waits until the command has returned.
	 */
	private void close(CustomizerDialog p_Dialog, String p_strButton) throws Exception
	{
		press(p_Dialog, p_strButton, 0);
		// The latch reaches zero only after actionPerformed returns, which follows the dialog's
		// closing. Any page edit has therefore been written to the graph before the next
		// assertion.
		assertTrue("the dialog closes", m_Done.await(10, TimeUnit.SECONDS));
	}

	private static <T extends Window> T waitFor(Class<T> p_Class) throws InterruptedException
	{
		// Polls 200 times at 50 ms, about 10 seconds in all. It returns the first showing window
		// of the class in Window.getWindows order.
		for (int i = 0; i < 200; i++)
		{
			for (Window w : Window.getWindows())
				if (p_Class.isInstance(w) && w.isShowing())
					return p_Class.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no " + p_Class.getSimpleName() + " shown");
	}

	private static <T extends Component> List<T> find(Container p_Container, Class<T> p_Class)
	{
		List<T> found = new ArrayList<T>();
		// Searches depth first in component order, so get(0) on the result means the first match
		// in tree order, nested panels included.
		for (Component c : p_Container.getComponents())
		{
			if (p_Class.isInstance(c))
				found.add(p_Class.cast(c));
			if (c instanceof Container)
				found.addAll(find((Container) c, p_Class));
		}
		return found;
	}

	/**
	 * Clicks the n-th button with the text; later, as it may open a modal dialog.
	 */
	private static void press(Container p_Container, String p_strText, int p_nIndex)
	{
		List<AbstractButton> buttons = new ArrayList<AbstractButton>();
		for (AbstractButton b : find(p_Container, AbstractButton.class))
			if (p_strText.equals(b.getText()))
				buttons.add(b);
		// doClick is queued, not called, because a click that opens a modal dialog would block the
		// caller until the dialog closed. For example, press(d, APPLY, 0) clicks the first Apply
		// button found.
		SwingUtilities.invokeLater(buttons.get(p_nIndex)::doClick);
	}

	/**
	 * Clicks the n-th "click to change" button of a page and returns the dialog it opens.
	 */
	private static <T extends Window> T openFrom(CustomizerDialog p_Dialog, int p_nIndex, Class<T> p_Class) throws InterruptedException
	{
		// The index chooses among the page's buttons with this text. The tests use 1 for the
		// border dialog and 0 for the gradient dialog on the background page, and 2 for the format
		// dialog on the Y axis page.
		press(p_Dialog, GraphCustomizer.VIEW_NAME_CLICK_TO_CHNAGE, p_nIndex);
		return waitFor(p_Class);
	}

	private static void pressAndWait(Window p_Dialog, String p_strButton) throws InterruptedException
	{
		press(p_Dialog, p_strButton, 0);
		// Waits up to about 10 seconds for the queued click to hide the dialog, then fails if it
		// is still showing.
		for (int i = 0; i < 200 && p_Dialog.isShowing(); i++)
			Thread.sleep(50);
		assertFalse(p_Dialog.isShowing());
	}

	/**
	 * The editor of a property on a page: the component after the last label of its name.
	 */
	private static Component editor(Container p_Page, String p_strProperty)
	{
		Component editor = null;
		// A label's z-order is its index in its parent, so index plus one is the next component
		// added. When several labels match, the last one wins. With no match the result is null.
		for (JLabel label : find(p_Page, JLabel.class))
			if (label.getText().equals(ResourceManager.getString(19, "LABEL_" + p_strProperty)))
				editor = label.getParent().getComponent(label.getParent().getComponentZOrder(label) + 1);
		return editor;
	}

	private static boolean applyEnabled(CustomizerDialog p_Dialog) throws Exception
	{
		return onEdt(() -> Boolean.valueOf(p_Dialog.isApplyEnabled())).booleanValue();
	}

	private BufferedImage paint() throws Exception
	{
		return onEdt(() -> {
			// The graph paints straight into the image rather than through the frame, so the
			// pixels show only the graph's own drawing.
			BufferedImage img = new BufferedImage(graph().getWidth(), graph().getHeight(), BufferedImage.TYPE_INT_RGB);
			graph().paint(img.getGraphics());
			return img;
		});
	}

	@Test(timeout = 60000)
	public void eachPageAppliesItsEditAndCancelKeepsTheGraph() throws Exception
	{
		GraphPanel g = graph();
		// Each row pairs a page command with a getter for one boolean property, which the page's
		// first check box is expected to toggle. The cast in the first row works only while a new
		// GraphEx holds a BarGraph.
		Object[][] pages = {
			{ "CMD_NAME_ADVANCE", (Callable) () -> ((BarGraph) g).getBarProperties().getBarBorderVisible() },
			{ "CMD_NAME_COMMON", (Callable) () -> g.getGraph3DEffect() },
			{ "CMD_NAME_BACKGROUND", (Callable) () -> g.getBgImageVisible() },
			{ "CMD_NAME_TITLE", (Callable) () -> g.getTitleProperties().getGraphTitleVisible() },
			{ "CMD_NAME_TOOLTIP", (Callable) () -> g.getMouseOverEffectEnable() },
			{ "CMD_NAME_XAXIS", (Callable) () -> g.getXAxisProperties().getAxisNameVisible() },
			{ "CMD_NAME_YAXIS", (Callable) () -> g.getYAxisProperties().getAxisNameVisible() },
			{ "CMD_NAME_ZAXIS", (Callable) () -> g.getZAxisProperties().getZAxisVisible() },
		};
		for (Object[] page : pages)
		{
			String cmd = (String) page[0];
			Callable value = (Callable) page[1];
			Object before = value.call();
			// Clearing the flag first means each page's check sees only its own change.
			handler().setGraphModified(false);

			CustomizerDialog d = open(cmd);
			JCheckBox check = find(d, JCheckBox.class).get(0);
			// A check box opens no dialog, so it is clicked directly on the event thread and the
			// test waits for it there.
			onEdt(() -> { check.doClick(); return null; });
			assertTrue(cmd, applyEnabled(d));
			close(d, CANCEL);
			assertEquals(cmd + " cancelled", before, value.call());
			assertFalse(cmd, handler().isGraphModified());

			d = open(cmd);
			JCheckBox check2 = find(d, JCheckBox.class).get(0);
			onEdt(() -> { check2.doClick(); return null; });
			press(d, APPLY, 0);
			// This barrier lets the queued Apply click finish before the property is read.
			onEdt(() -> null);
			assertEquals(cmd + " applied", Boolean.valueOf(!((Boolean) before).booleanValue()), value.call());
			assertTrue(cmd, handler().isGraphModified());
			assertFalse("Apply is off again", applyEnabled(d));
			close(d, OK);
		}
	}

	@Test(timeout = 60000)
	public void backgroundGradientAndBorderShowInThePaintedGraph() throws Exception
	{
		BufferedImage before = paint();
		CustomizerDialog d = open("CMD_NAME_BACKGROUND");

		// OK without a change and Cancel after one report no change: nothing to apply
		String[] buttons = { GRFCommandNameList.VIEW_NAME_OK, GRFCommandNameList.VIEW_NAME_CANCEL, GRFCommandNameList.VIEW_NAME_OK };
		// Index 0 presses OK without an edit, 1 edits and then cancels, and 2 edits and presses
		// OK. Only the last leaves Apply enabled on the page.
		for (int i = 0; i < buttons.length; i++)
		{
			BorderShadowProperty border = openFrom(d, 1, BorderShadowProperty.class);
			if (i > 0)
				onEdt(() -> {
					// Style entry 2 and width 12 are what the assertions below read back as border
					// style 1 and border width 12.
					find(border, JComboBox.class).get(0).setSelectedIndex(2);
					find(border, JTextField.class).get(0).setText("12");
					return null;
				});
			pressAndWait(border, buttons[i]);
			assertEquals(i == 2, applyEnabled(d));
		}

		GradientDialog gradient = openFrom(d, 0, GradientDialog.class);
		onEdt(() -> { find(gradient, JCheckBox.class).get(0).setSelected(true); return null; });
		pressAndWait(gradient, GRFCommandNameList.VIEW_NAME_OK);
		close(d, OK);

		assertTrue(graph().getGradientVisible());
		assertEquals(1, graph().getGraphBorderStyle());
		assertEquals(12, graph().getGraphBorderWidth());
		assertTrue(handler().isGraphModified());
		BufferedImage after = paint();
		int y = after.getHeight() / 2;
		// The OR sets full alpha, so the pixel compares equal to Color.white's ARGB value. Column
		// 8 at mid-height lies inside the old border but under the new one, which is 12 pixels
		// wide.
		assertEquals("inside the old border the background was white", Color.white.getRGB(), before.getRGB(8, y) | 0xff000000);
		assertNotEquals("the wider border covers it now", Color.white.getRGB(), after.getRGB(8, y) | 0xff000000);
		Color corner = new Color(after.getRGB(14, 14));
		// Pixel (14, 14) is inside the border. Green above red by more than 20 shows the
		// gradient's tint.
		assertTrue("the gradient tints the background: " + corner, corner.getGreen() > corner.getRed() + 20);
	}

	@Test(timeout = 60000)
	public void yAxisValueFormatShowsInThePaintedLabels() throws Exception
	{
		BufferedImage before = paint();
		CustomizerDialog d = open("CMD_NAME_YAXIS");

		// FormatDialog edits a copy, so Cancel leaves nothing to apply
		String[] buttons = { GRFCommandNameList.VIEW_NAME_CANCEL, GraphCustomizer.VIEW_NAME_OK };
		// A cancelled format leaves Apply off; an accepted one turns it on. In both cases the
		// graph's format stays null until the page itself is closed with OK.
		for (int i = 0; i < buttons.length; i++)
		{
			FormatDialog format = openFrom(d, 2, FormatDialog.class);
			onEdt(() -> {
				JTextField decimals = find(format, JTextField.class).get(0);
				decimals.setText("2");
				// Posting the action event commits the typed decimals, as pressing Enter would.
				decimals.postActionEvent();
				return null;
			});
			pressAndWait(format, buttons[i]);
			assertEquals(i == 1, applyEnabled(d));
			assertNull(graph().getYAxisProperties().getValueFormat());
		}
		close(d, OK);

		// Element 2 of the format vector holds the decimals: with 2, the value 1.5 formats as
		// "1.50".
		assertEquals(Integer.valueOf(2), graph().getYAxisProperties().getValueFormat().elementAt(2));
		assertEquals("1.50", graph().formatValue(1.5));
		BufferedImage after = paint();
		int w = 0;
		// Counts changed pixels in the left quarter, where the Y labels stand. More than 50 shows
		// they were redrawn with the new format.
		for (int x = 0; x < after.getWidth() / 4; x++)
			for (int y = 0; y < after.getHeight(); y++)
				if (before.getRGB(x, y) != after.getRGB(x, y))
					w++;
		assertTrue("the Y labels are drawn anew", w > 50);
	}

	/**
	 * Given its caller's table, FormatDialog leaves it as it was on Cancel.
	 */
	@Test(timeout = 60000)
	public void formatDialogCancelLeavesTheCallersTable() throws Exception
	{
		Hashtable formats = new Hashtable();
		// Element 2 of the vector, here 0, is the decimals entry that the dialog's first text
		// field edits.
		formats.put("Value", new Vector(Arrays.asList(Integer.valueOf(FormatDialog.NUMBER_FORMAT), 0, 0, Boolean.FALSE, "", Boolean.TRUE)));
		// setVisible on a modal dialog blocks, so the dialog is shown from a queued task rather
		// than through onEdt.
		SwingUtilities.invokeLater(() -> {
			FormatDialog dialog = new FormatDialog(m_Frame);
			dialog.setValues(formats);
			dialog.setVisible(true);
		});
		FormatDialog format = waitFor(FormatDialog.class);
		onEdt(() -> {
			JTextField decimals = find(format, JTextField.class).get(0);
			decimals.setText("2");
			decimals.postActionEvent();
			return null;
		});
		pressAndWait(format, GRFCommandNameList.VIEW_NAME_CANCEL);
		assertEquals(Integer.valueOf(0), ((Vector) formats.get("Value")).elementAt(2));
	}

	/**
	 * Made with the customizer and the bean, the dialog hands the bean over, so an edit reaches it.
	 */
	@Test(timeout = 60000)
	public void dialogGivenTheBeanEditsIt() throws Exception
	{
		boolean before = graph().getGraph3DEffect();
		CountDownLatch done = m_Done = new CountDownLatch(1);
		SwingUtilities.invokeLater(() -> {
			// The latch counts down only when the constructor returns, which close awaits after
			// OK.
			new CustomizerDialog(m_Frame, new GraphExCustomizer(false, true, "CMD_NAME_COMMON"), (Object) graph());
			done.countDown();
		});
		CustomizerDialog d = waitFor(CustomizerDialog.class);
		JCheckBox check = find(d, JCheckBox.class).get(0);
		onEdt(() -> { check.doClick(); return null; });
		close(d, OK);
		assertEquals(!before, graph().getGraph3DEffect());
	}

	@Test(timeout = 60000)
	public void lineGraphPageChangesTheSubtypeAndTheLines() throws Exception
	{
		onEdt(() -> {
			// Switching the graph type opens no dialog, so onEdt can wait for it. Afterwards
			// graph() returns a LineGraph.
			m_Container.actionPerformed(new ActionEvent(m_Container, ActionEvent.ACTION_PERFORMED, "CMD_NAME_GRAPH_LINE_LINE"));
			return null;
		});
		LineGraph line = (LineGraph) graph();
		CustomizerDialog d = open("CMD_NAME_ADVANCE");
		JTextArea lines = find(d, JTextArea.class).get(0);
		String text = lines.getText();
		// The text area holds one line per LineGraphRowInfo.
		assertEquals(line.getLineDetailProperties().size(), text.split("\n").length);

		// text that is no line list is not applied; the subtype is
		onEdt(() -> {
			JComboBox subtype = find(d, JComboBox.class).get(0);
			subtype.setSelectedItem(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_POINT);
			// "circle" stands where a number belongs, so the list is rejected while the subtype
			// change is still applied.
			lines.setText("#FF0000;circle;#FF0000;2;0;North");
			return null;
		});
		press(d, APPLY, 0);
		onEdt(() -> null);
		assertEquals(4, line.getGraphType());
		assertEquals(text, LineGraphPropertyEditor.VectorToString(line.getLineDetailProperties()));

		onEdt(() -> {
			// The new first line reads colour, style, shape colour, line width, line style and
			// name. The substring keeps every later line as it was.
			lines.setText("#FF0000;3;#0000FF;4;1;North\n" + text.substring(text.indexOf('\n') + 1));
			return null;
		});
		close(d, OK);
		LineGraphRowInfo first = (LineGraphRowInfo) line.getLineDetailProperties().elementAt(0);
		assertEquals(Color.red, first.color);
		assertEquals(3, first.style);
		assertEquals(Color.blue, first.dpShapeColor);
		assertEquals(4, first.lineWidth);
		assertEquals(1, first.lineStyle);
		assertEquals("North", first.name);
		assertEquals(4, m_GraphEx.getGraphSubType());
	}

	@Test(timeout = 60000)
	public void barBorderWidthIsChosenAmongTheWidthsTheBorderTakes() throws Exception
	{
		CustomizerDialog d = open("CMD_NAME_ADVANCE");
		JComboBox width = (JComboBox) editor(d, "BorderWidth");
		// The combo offers five widths, and "5" must be one of them.
		assertEquals(5, width.getItemCount());
		onEdt(() -> { width.setSelectedItem("5"); return null; });
		close(d, OK);
		assertEquals(5, ((BarGraph) graph()).getBarProperties().getBarBorder().getBorderWidth());
	}

	/**
	 * The designer's own alignments show in their combos as the graph draws them: its X axis
	 * labels (16) as left, its legend (8) at the right as bottom and above the graph as left.
	 */
	@Test(timeout = 60000)
	public void alignmentCombosShowTheDesignersDefaults() throws Exception
	{
		assertEquals(16, graph().getXAxisProperties().getAxisLabelAlign());
		assertEquals(8, graph().getZAxisProperties().getZAxisAlignment());
		CustomizerDialog d = open("CMD_NAME_XAXIS");
		assertEquals(0, ((JComboBox) editor(d, "AxisLabelAlign")).getSelectedIndex());
		close(d, CANCEL);
		d = open("CMD_NAME_ZAXIS");
		assertEquals(2, ((JComboBox) editor(d, "ZAxisAlignment")).getSelectedIndex());
		close(d, CANCEL);
		// Position 1 puts the legend above the graph. There the same alignment 8 shows as index 0
		// rather than 2.
		graph().getZAxisProperties().setZAxisPosition(1);
		d = open("CMD_NAME_ZAXIS");
		assertEquals(0, ((JComboBox) editor(d, "ZAxisAlignment")).getSelectedIndex());
		close(d, CANCEL);
	}
}
