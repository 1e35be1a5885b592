/*
 * Runs a tabbed chart designer: each chart being edited is a GraphHandler in graphList, tied to
 * its tab by a numeric id, and the current one is mirrored in m_GraphHandler, m_oGraphEx and
 * m_Graph. Menus, toolbar buttons and type combos report to actionPerformed or itemStateChanged,
 * which create, open, save, close, retype or customize the current chart. Selecting a tab runs
 * stateChanged, which finds the handler by id and reinstalls its graph through setGraphHandler.
 * Listeners attached during customizing mark the chart modified, so close and exit ask to save. A
 * license file read at class load sets bValidKey, which gates Open and registration.
 */
package com.dorvoria;

import com.cydevia.common.CommandString;
import com.cydevia.common.Common;
import com.cydevia.common.ErrorLog;
import com.cydevia.common.HashtableEx;
import com.cydevia.common.ResourceManager;
import com.cydevia.common.propertysheet.CustomizerDialog;
import com.cydevia.common.propertysheet.ICustomizer;
import com.cydevia.data.dataviewer.jfc.graph.GraphExPanel;
import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.C10;
import com.cydevia.editors.ExtFileFilter;
import com.cydevia.editors.LicenseChecker;
import com.cydevia.graphx.GRFCommandNameList;
import com.cydevia.graphx.GraphCustomizer;
import com.cydevia.graphx.GraphEx;
import com.cydevia.graphx.GraphExCustomizer;
import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphTitleDetail;
import com.cydevia.graphx.GraphXAxisDetail;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.LineGraphPropertyEditor;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.bubble.BubbleGraph;
import com.cydevia.graphx.bubble.GraphBubbleDetail;
import com.cydevia.graphx.candle.CandleGraph;
import com.cydevia.graphx.candle.GraphCandleDetail;
import com.cydevia.graphx.doughnut.DoughnutGraph;
import com.cydevia.graphx.doughnut.GraphDonutDetail;
import com.cydevia.graphx.histogram.HistogramGraph;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;
import com.cydevia.graphx.mix.CombinedGraph;
import com.cydevia.graphx.pie.GraphPieDetail;
import com.cydevia.graphx.pie.PieGraph;
import com.cydevia.graphx.radar.GraphRadarDetail;
import com.cydevia.graphx.radar.RadarGraph;
import com.cydevia.graphx.surface.AreaGraph;
import com.cydevia.graphx.surface.GraphAreaDetail;
import com.cydevia.statusbar.ProgressDisplayer;
import com.cydevia.statusbar.StatusDisplayer;
import com.cydevia.toolbar.FrameToolBar;
import com.cydevia.toolbar.ImageButton;
import com.cydevia.toolbar.ToolBar;
import com.cydevia.toolbar.ToolBarComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultSingleSelectionModel;
import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel of the graph designer that creates, opens, saves and customizes graphs,
 * each graph shown in its own tab.
 */

public class GraphContainer extends GraphExPanel
		implements ItemListener, ChangeListener, PropertyChangeListener, WindowListener {
	/**
	 * Window title prefix, filled from the resource bundle in the static block below;
	 * setFrameTitle puts it before the file path.
	 */
	public static String TITLE_PREFIX = null;
	private JMenuItem prop_yaxis;
	private JMenuItem prop_title;
	private JMenuItem file_close;
	/**
	 * One GraphHandler per open chart, in the order the charts were added; closeGraph falls back
	 * to the last element, and isOpenFile and stateChanged search it.
	 */
	private Vector graphList;
	private JMenu viewMenu;
	private JMenuItem prop_advance;
	private ImageButton ImgbtnFile_New;

	/**
	 * Type and subtype combos: updateComboState swaps their items and selection with the listeners
	 * detached, so these programmatic changes do not loop back into doGraphChanged.
	 */
	private ToolBarComboBox cmbGraphType = null;
	private ToolBarComboBox cmbGraphSubType = null;

	private static final String ENCODING = "UTF-8";

	/**
	 * Declared before the static block and NEW_GRAPH that read it, because static initializers run
	 * in the order they appear.
	 */
	public static final ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle(2);
	static {
		TITLE_PREFIX = RESOURCE_BUNDLE.getString("TITLE");
	}

	private ImageButton imgbtnBackground;
	private ImageButton ImgbtnFile_Close;
	private JMenu graphTypeMenu;
	private JMenuItem prop_xaxis;
	private JMenuItem prop_background;
	private ImageButton ImgbtnFile_Open;

	/**
	 * Handler of the chart in the selected tab, or null once the last chart is closed; the file
	 * and property commands act on it.
	 */
	private GraphHandler m_GraphHandler;
	private JPanel m_GraphDataPanel = new JPanel();
	private JMenu view_propertySheet;
	private JMenuItem file_exit;
	private ImageButton imgbtnXAxis;
	private ImageButton ImgbtnFile_Saveas;
	private ImageButton imgbtnTitle;
	/**
	 * Gray panel inside the scroll pane that holds the current graph as its only child;
	 * setGraphHandler, doGraphChanged and closeGraph empty and refill it.
	 */
	protected JPanel m_GraphPanel;
	private JMenuItem file_closeall;
	/**
	 * Text of license.bin, stored by validateKey only when the check passes.
	 */
	private static String licenseKey = null;

	private ImageButton imgbtnYAxis;
	/**
	 * One chooser shared by Open, Save As and the save prompt, built in initPanel with the chart
	 * and template filters.
	 */
	private JFileChooser fileChooser;
	private ImageButton ImgbtnFile_Exit;
	private JMenu fileMenu;
	private ImageButton imgbtnCommon;
	private ImageButton imgbtnPropertySheet;
	/**
	 * Each tab's component is a TabLabel carrying the graph id, while the tab title is the chart
	 * name.
	 */
	private JTabbedPane graphTabPane;

	/**
	 * Initialized here, before the static block that calls validateKey, since that method uses it
	 * and static initializers run top to bottom.
	 */
	public static transient C10 c10 = new C10("CydeViaChartDesigner");

	/**
	 * Checks the key the user registers, with the same check as c10.
	 */
	public static final LicenseChecker keyChecker = new LicenseChecker("CydeViaChartDesigner", false);
	
	static {
		// Runs once per class load; any failure in reading or checking the file is swallowed,
		// leaving bValidKey false.
		validateKey();
	}
	
	private ImageButton imgbtnTooltip;
	private JMenuItem file_open;
	private JMenuItem file_save;
	private JMenuItem file_new;
	private JMenuItem prop_tooltip;
	/**
	 * Static counter shared by every instance; addGraphId raises it before each new handler, so
	 * ids start at 1 and do not repeat within a run, even after tabs close.
	 */
	public static long graphID = 0;
	// no initializer: the value is set by validateKey() during class initialization
	private static boolean bValidKey;
	private JMenuItem file_saveas;
	private JPanel graphTabpanel;
	/**
	 * Static, set by the constructor only when the parent is a DorvoRia; the title and
	 * look-and-feel code skip their work while it is null.
	 */
	private static DorvoRia parentFrame = null;

	/**
	 * New Graph
	 */
	public static final String NEW_GRAPH = RESOURCE_BUNDLE.getString("NEW_GRAPH");
	private JMenu helpMenu;
	/**
	 * Never changed in this class, so the tooltip button and menu item are always added; it is
	 * also passed to every GraphExCustomizer.
	 */
	private boolean m_standalone = false;
	private JMenuItem prop_zaxis;
	private JMenuItem prop_common;
	private ImageButton ImgbtnFile_Save;
	private ImageButton imgbtnZAxis;

	/**
	 * Save As flow: asks for a file, refuses one already open, asks whether to embed the graph
	 * data, normalizes the extension, writes through saveGraph(String) and then points the
	 * handler, tab and title at the new path. Returns true only after a successful write;
	 * cancelling the dialog or any failure returns false.
	 */
	private boolean saveGraph() {
		// Clears the previous selection so the dialog does not offer the last chosen name.
		this.fileChooser.setSelectedFile(null);
		int returnVal = this.fileChooser.showSaveDialog(null);
		try {
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				File selectedFile = this.fileChooser.getSelectedFile();
				// The canonical form lets isOpenFile match paths that differ only in spelling,
				// such as relative segments.
				String filePath = selectedFile.getCanonicalPath();
				// Any open tab counts, so saving the current chart over its own file through Save
				// As is refused as well.
				if (isOpenFile(filePath)) {
					this.showMessageBox(RESOURCE_BUNDLE.getString("MSG_TEXT_ALREADY_OPEN"));
					return false;
				}
				// Asked before writing because the embed flag travels with the graph; openGraph
				// reads it back to choose between drawGraph and populateGraph.
				m_Graph.setGraphDataEmbeded(showYesNoMessageBox(RESOURCE_BUNDLE.getString("MSG_TEXT_DO_YOU_WANT_TO_SAVE_GRAPH_DATA")) == JOptionPane.YES_OPTION);
				String fileName = getFileName(filePath);
				String ext = getExtension(selectedFile);
				// getExtension returns the extension without its dot, or null when the name has
				// none; for example "sales" becomes "sales.grf".
				if (ext == null) {
					ext = ".grf";
					selectedFile = new File(selectedFile.getPath() + ext);
				}
				// Restores the dot, so "grf" becomes ".grf" for the comparisons below.
				if (!ext.startsWith(".")) {
					ext = "." + ext;
				}
				// Any other extension keeps its text and gains ".grf": "notes.txt" is written as
				// "notes.txt.grf".
				if (!(ext.equalsIgnoreCase(".grf") || ext.equalsIgnoreCase(".ejxml"))) {
					ext = ".grf";
					selectedFile = new File(selectedFile.getPath() + ext);
				}
				// the file is written, and a failure shown, as Save does
				if (!saveGraph(selectedFile.getCanonicalPath()))
					return false;
				// An .ejxml save also records the path through setTempletPath.
				if (ext.equalsIgnoreCase(".ejxml"))
					m_GraphHandler.setTempletPath(filePath);

				// From here a plain Save writes straight to the stored path without asking.
				if (m_GraphHandler.getGraphStatus() != GraphHandler.OPEN)
					m_GraphHandler.setGraphStatus(GraphHandler.OPEN);
				m_GraphHandler.setGraphName(fileName);
				m_GraphHandler.setGraphPath(filePath);
				m_GraphHandler.setExtension(ext);
				m_GraphHandler.setGraphModified(false);
				// Renames and selects this chart's tab; fileName is the path's last segment
				// without extension.
				setSeletedTab(fileName, m_GraphHandler.getGraphId());
				setFrameTitle(filePath);
				return true;
			}
		} catch (Exception e) {
			ErrorLog.printError(e);
			showMessageBox(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_NOT_SAVED") + e);
		}
		return false;
	}

	/**
	 * Dispatches every menu, button and combo command by its action command string. The eight
	 * property commands share one sequence and differ only in the customizer command and tab
	 * label; the chart-type commands retype the current chart; the rest are compared with resource
	 * bundle strings, since those items and buttons were created with bundle strings as their
	 * commands, and the first equal branch wins.
	 */
	public void actionPerformed(ActionEvent e) {
		// The inherited handler sees every command first, such as the drill-up button created in
		// initPanel.
		super.actionPerformed(e);
		Object source = e.getSource();
		String cmd = e.getActionCommand();
		String nameAction = null;
		if (cmd.equals("CMD_NAME_ADVANCE")) {
			if (m_Graph == null) {
				return;
			}
			// Listening while the customizer works on m_Graph lets propertyChange flag the chart
			// modified; removeListeners below detaches it again.
			this.attachListeners();
			this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_CUSTOMIZER"));
			// Kept so that, if the customizer changed the subtype, the combos are brought back in
			// line afterwards.
			int oldType = m_Graph.getGraphType();
			ICustomizer customizer = new GraphExCustomizer(this.m_standalone,true, "CMD_NAME_ADVANCE");
			customizer.setObject(m_Graph);
			this.stopProgress();
			CustomizerDialog customizerDlg = new CustomizerDialog(GraphContainer.getParentFrame(this), customizer,
					ResourceManager.getString(19, "LABEL_TAB_ADVANCE"));
			if (oldType != m_Graph.getGraphType())

				updateComboState(m_oGraphEx.getGraphType());

			// Reapplies the graph's stored size, or the preferred-size fallback, before the
			// relayout.
			this.setGraphBound();
			removeListeners();
			reDrawGraph();
			if (m_Graph instanceof LineGraph) {
				LineGraphPropertyEditor.getLineProperty(LineGraphPropertyEditor.VectorToString(((LineGraph) m_Graph)
						.getLineDetailProperties()));
			}
		} else if (cmd.equals("CMD_NAME_COMMON")) {
			if (m_Graph == null) {
				return;
			}
			this.attachListeners();
			this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_CUSTOMIZER"));
			int oldType = m_Graph.getGraphType();
			ICustomizer customizer = new GraphExCustomizer(this.m_standalone,true, cmd);
			customizer.setObject(m_Graph);
			this.stopProgress();
			CustomizerDialog customizerDlg = new CustomizerDialog(GraphContainer.getParentFrame(this), customizer,
					ResourceManager.getString(19, "LABEL_TAB_GENERAL"));
			if (oldType != m_Graph.getGraphType())

				updateComboState(m_oGraphEx.getGraphType());

			this.setGraphBound();
			removeListeners();
			reDrawGraph();
			if (m_Graph instanceof LineGraph) {
				LineGraphPropertyEditor.getLineProperty(LineGraphPropertyEditor.VectorToString(((LineGraph) m_Graph)
						.getLineDetailProperties()));
			}
		} else if (cmd.equals("CMD_NAME_BACKGROUND")) {
			if (m_Graph == null) {
				return;
			}
			this.attachListeners();
			this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_CUSTOMIZER"));
			int oldType = m_Graph.getGraphType();
			ICustomizer customizer = new GraphExCustomizer(this.m_standalone,true, cmd);
			customizer.setObject(m_Graph);
			this.stopProgress();
			CustomizerDialog customizerDlg = new CustomizerDialog(GraphContainer.getParentFrame(this), customizer,
					ResourceManager.getString(19, "LABEL_TAB_BACKGROUND"));
			if (oldType != m_Graph.getGraphType())

				updateComboState(m_oGraphEx.getGraphType());

			this.setGraphBound();
			removeListeners();
			reDrawGraph();
			if (m_Graph instanceof LineGraph) {
				LineGraphPropertyEditor.getLineProperty(LineGraphPropertyEditor.VectorToString(((LineGraph) m_Graph)
						.getLineDetailProperties()));
			}
		} else if (cmd.equals("CMD_NAME_TITLE")) {
			if (m_Graph == null) {
				return;
			}
			this.attachListeners();
			this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_CUSTOMIZER"));
			int oldType = m_Graph.getGraphType();
			ICustomizer customizer = new GraphExCustomizer(this.m_standalone,true,cmd);
			customizer.setObject(m_Graph);
			this.stopProgress();
			CustomizerDialog customizerDlg = new CustomizerDialog(GraphContainer.getParentFrame(this), customizer,
					ResourceManager.getString(19, "LABEL_TAB_TITLE"));
			if (oldType != m_Graph.getGraphType())

				updateComboState(m_oGraphEx.getGraphType());

			this.setGraphBound();
			removeListeners();
			reDrawGraph();
			if (m_Graph instanceof LineGraph) {
				LineGraphPropertyEditor.getLineProperty(LineGraphPropertyEditor.VectorToString(((LineGraph) m_Graph)
						.getLineDetailProperties()));
			}
		} else if (cmd.equals("CMD_NAME_TOOLTIP")) {
			if (m_Graph == null) {
				return;
			}
			this.attachListeners();
			this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_CUSTOMIZER"));
			int oldType = m_Graph.getGraphType();
			ICustomizer customizer = new GraphExCustomizer(this.m_standalone,true,cmd);
			customizer.setObject(m_Graph);
			this.stopProgress();
			CustomizerDialog customizerDlg = new CustomizerDialog(GraphContainer.getParentFrame(this), customizer,
					ResourceManager.getString(19, "LABEL_TAB_TOOLTIP"));
			if (oldType != m_Graph.getGraphType())

				updateComboState(m_oGraphEx.getGraphType());

			this.setGraphBound();
			removeListeners();
			reDrawGraph();
			if (m_Graph instanceof LineGraph) {
				LineGraphPropertyEditor.getLineProperty(LineGraphPropertyEditor.VectorToString(((LineGraph) m_Graph)
						.getLineDetailProperties()));
			}
		} else if (cmd.equals("CMD_NAME_XAXIS")) {
			if (m_Graph == null) {
				return;
			}
			this.attachListeners();
			this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_CUSTOMIZER"));
			int oldType = m_Graph.getGraphType();
			ICustomizer customizer = new GraphExCustomizer(this.m_standalone,true,cmd);
			customizer.setObject(m_Graph);
			this.stopProgress();
			CustomizerDialog customizerDlg = new CustomizerDialog(GraphContainer.getParentFrame(this), customizer,
					ResourceManager.getString(19, "LABEL_TAB_XAXIS"));
			if (oldType != m_Graph.getGraphType())

				updateComboState(m_oGraphEx.getGraphType());

			this.setGraphBound();
			removeListeners();
			reDrawGraph();
			if (m_Graph instanceof LineGraph) {
				LineGraphPropertyEditor.getLineProperty(LineGraphPropertyEditor.VectorToString(((LineGraph) m_Graph)
						.getLineDetailProperties()));
			}
		} else if (cmd.equals("CMD_NAME_YAXIS")) {
			if (m_Graph == null) {
				return;
			}
			this.attachListeners();
			this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_CUSTOMIZER"));
			int oldType = m_Graph.getGraphType();
			ICustomizer customizer = new GraphExCustomizer(this.m_standalone,true, cmd);
			customizer.setObject(m_Graph);
			this.stopProgress();
			CustomizerDialog customizerDlg = new CustomizerDialog(GraphContainer.getParentFrame(this), customizer,
					ResourceManager.getString(19, "LABEL_TAB_YAXIS"));
			if (oldType != m_Graph.getGraphType())

				updateComboState(m_oGraphEx.getGraphType());

			this.setGraphBound();
			removeListeners();
			reDrawGraph();
			if (m_Graph instanceof LineGraph) {
				LineGraphPropertyEditor.getLineProperty(LineGraphPropertyEditor.VectorToString(((LineGraph) m_Graph)
						.getLineDetailProperties()));
			}
		} else if (cmd.equals("CMD_NAME_ZAXIS")) {
			if (m_Graph == null) {
				return;
			}
			this.attachListeners();
			this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_CUSTOMIZER"));
			int oldType = m_Graph.getGraphType();
			ICustomizer customizer = new GraphExCustomizer(this.m_standalone,true, cmd);
			customizer.setObject(m_Graph);
			this.stopProgress();
			// The Z-axis command opens its customizer under the legend tab label.
			CustomizerDialog customizerDlg = new CustomizerDialog(GraphContainer.getParentFrame(this), customizer,
					ResourceManager.getString(19, "LABEL_TAB_LEGEND"));
			if (oldType != m_Graph.getGraphType())

				updateComboState(m_oGraphEx.getGraphType());

			this.setGraphBound();
			removeListeners();
			reDrawGraph();
			if (m_Graph instanceof LineGraph) {
				LineGraphPropertyEditor.getLineProperty(LineGraphPropertyEditor.VectorToString(((LineGraph) m_Graph)
						.getLineDetailProperties()));
			}

		} else if (cmd.equals("CMD_NAME_GRAPH_BAR_VERTICAL")
				|| cmd.equals("CMD_NAME_GRAPH_BAR_HORIZONTAL")
				|| cmd.equals("CMD_NAME_GRAPH_STACKED_BAR_VERTICAL")
				|| cmd.equals("CMD_NAME_GRAPH_STACKED_BAR_HORIZONTAL")
				|| cmd.equals("CMD_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL")
				|| cmd.equals("CMD_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL")
				|| cmd.equals("CMD_NAME_GRAPH_LINE_LINE")
				|| cmd.equals("CMD_NAME_GRAPH_LINE_STRIP")
				|| cmd.equals("CMD_NAME_GRAPH_LINE_POINT")
				|| cmd.equals("CMD_NAME_GRAPH_SCATTER_LINE")
				|| cmd.equals("CMD_NAME_GRAPH_SCATTER_POINT")
				|| cmd.equals("CMD_NAME_GRAPH_STACKED_XYSCATTER_LINE")
				|| cmd.equals("CMD_NAME_GRAPH_STACKED_XYSCATTER_POINT")
				|| cmd.equals("CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE")
				|| cmd.equals("CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT")
				|| cmd.equals("CMD_NAME_GRAPH_AREA_DEPTH")
				|| cmd.equals("CMD_NAME_GRAPH_AREA_STACK")
				|| cmd.equals("CMD_NAME_GRAPH_AREA_PERCENTAGE")
				|| cmd.equals("CMD_NAME_GRAPH_PIE")
				|| cmd.equals("CMD_NAME_GRAPH_DOUGHNUT")
				|| cmd.equals("CMD_NAME_GRAPH_RADAR")
				|| cmd.equals("CMD_NAME_GRAPH_STACKED_RADAR")
				|| cmd.equals("CMD_NAME_GRAPH_COMBINED")
				|| cmd.equals("CMD_NAME_GRAPH_HISTOGRAM")
				|| cmd.equals("CMD_NAME_GRAPH_CANDLE_STICK")
				|| cmd.equals("CMD_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE")
				|| cmd.equals("CMD_NAME_GRAPH_BUBBLE")
				|| cmd.equals("CMD_NAME_GRAPH_STACKED_LINE")
				|| cmd.equals("CMD_NAME_GRAPH_STACKED_STRIP")
				|| cmd.equals("CMD_NAME_GRAPH_STACKED_POINT")
				|| cmd.equals("CMD_NAME_GRAPH_PERCENTAGE_LINE")
				|| cmd.equals("CMD_NAME_GRAPH_PERCENTAGE_STRIP")
				|| cmd.equals("CMD_NAME_GRAPH_PERCENTAGE_POINT")) {
			// Each chart-type command is mapped to its display name, which both selects the combos
			// and drives doGraphChanged.
			int graphType = m_Graph.getGraphType();
			nameAction = GRFCommandNameList.ActionNameToViewName(cmd);
			updateComboState(nameAction);
			doGraphChanged(nameAction);
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("CMD_NEW"))) {
			newGraph();
			this.stopProgress();
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("CMD_SAVE"))) {
			if (m_Graph == null) {
				return;
			}
			// A chart never saved goes through the Save As dialog; a chart opened or saved before
			// is written back to its stored path.
			if (m_GraphHandler.getGraphStatus() == GraphHandler.NEW)
				saveGraph();
			else if (m_GraphHandler.getGraphStatus() == GraphHandler.OPEN) {
				this.saveGraph(this.m_GraphHandler.getGraphPath());
			}
			this.stopProgress();
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("CMD_SAVE_AS"))) {
			if (m_Graph == null) {
				return;
			}
			this.saveGraph();
			this.stopProgress();
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("CMD_OPEN"))) {
			openGraph();
			this.stopProgress();
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("CMD_CLOSE"))) {
			if (m_Graph == null) {
				return;
			}
			closeGraph();
			this.stopProgress();
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("CMD_CLOSE_ALL"))) {
			if (m_Graph == null) {
				return;
			}
			closeAllGraph();
			this.stopProgress();
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("CMD_EXIT"))) {
			closeGraphApp();
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_WINDOW"))
				|| cmd.equals(RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_CUSTOM"))
				|| cmd.equals(RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_METAL"))
				|| cmd.equals(RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL_MOTIF"))) {
			// Only acts when the parent frame is a DorvoRia, which performs the switch.
			if (GraphContainer.parentFrame != null) {
				GraphContainer.parentFrame.setLookAndFeel(cmd);
				// The chooser is not placed in any container here, so it is refreshed directly to
				// take the new look and feel.
				if (fileChooser != null) {
					fileChooser.updateUI();

				}
			}
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("MSG_TEXT_HELP"))) {
			// help has no action
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("MSG_TEXT_REGISTER_EJCHARTS"))) {
			// Shown only while no valid key is loaded; createJMenuBar disables the item when one
			// is.
			if (!bValidKey) {
				RegisterDialog dialog = new RegisterDialog(GraphContainer.getParentFrame(this));
				dialog.setVisible(true);
			}
		} else if (cmd.equals(RESOURCE_BUNDLE.getString("MSG_TEXT_ABOUT_EJCHARTS"))) {
			AboutDialog dialog = new AboutDialog(GraphContainer.getParentFrame(this));
			dialog.setVisible(true);
		}
	}

	/**
	 * Reports the result of validateKey at class load; nothing else in this class sets the flag.
	 */
	public static boolean isValidKey() {
		return GraphContainer.bValidKey;
	}

	/**
	 * For example, with path "C:\charts\a.grf" the title becomes the prefix followed by " -
	 * [C:\charts\a.grf]"; a null or empty path leaves the prefix alone.
	 */
	public void setFrameTitle(String filePath) {
		if (GraphContainer.parentFrame == null)
			return;
		if (filePath != null && (!filePath.equals("")))
			GraphContainer.parentFrame.setTitle(GraphContainer.TITLE_PREFIX + " - " + "[" + filePath + "]");
		else
			GraphContainer.parentFrame.setTitle(GraphContainer.TITLE_PREFIX);
	}

	/**
	 * Retypes the current chart to the subtype named by strChartTypeStr. After setGraphSubType the
	 * graph is fetched again from GraphEx, sized and placed back into the panel. When the base
	 * type changes, default properties are reapplied and drawGraph reloads the data; within one
	 * base type only a relayout is done.
	 */
	protected void doGraphChanged(String strChartTypeStr) {
		if (m_oGraphEx == null || m_Graph == null)
			return;
		int oldType = m_Graph.getGraphType();
		int oldExType = m_oGraphEx.getGraphType();
		// Converts the display name to the numeric subtype id used by both GraphEx and the graph.
		int ChartTypeId = GraphEx.getGraphType(strChartTypeStr);
		m_oGraphEx.setGraphSubType(ChartTypeId);

		setGraph(m_oGraphEx.getGraph());
		this.setGraphBound();

		// A base-type change starts the new graph from the designer's defaults.
		if (oldExType != m_oGraphEx.getGraphType())
			this.setDefaultProperties();

		m_Graph.setGraphType(ChartTypeId);
		m_GraphPanel.removeAll();
		m_GraphPanel.add(m_Graph);
		m_graphScrollPane.setViewportView(m_GraphPanel);

		// The modified flag is raised only when the subtype id really changed, so reselecting the
		// current subtype leaves the chart clean.
		if (oldType != m_Graph.getGraphType() && m_GraphHandler != null)
			m_GraphHandler.setGraphModified(true);

		// Comparing base types rather than subtypes decides between a full draw with data reload
		// and a plain relayout.
		if (oldExType != m_oGraphEx.getGraphType())
			drawGraph();
		else
			reDrawGraph();
	}

	/**
	 * A mnemonic of -1 means none; a null group leaves the item unlinked from other radio items.
	 */
	public static JRadioButtonMenuItem createJRadioMenuItem(String text, int mnemonic, String actionCommand,
			ActionListener l, ButtonGroup group) {
		JRadioButtonMenuItem rbmi = null;
		rbmi = new JRadioButtonMenuItem(text);
		if (mnemonic != -1)
			rbmi.setMnemonic(mnemonic);
		rbmi.setActionCommand(actionCommand);
		rbmi.addActionListener(l);
		if (group != null)
			group.add(rbmi);
		return rbmi;
	}

	/**
	 * The change listener runs stateChanged on each selection change; the methods that add, remove
	 * or rename tabs detach it first, so that only their explicit setGraphHandler calls switch the
	 * current chart.
	 */
	protected JPanel createTabbedPane() {
		graphTabPane = new JTabbedPane();
		graphTabPane.addChangeListener(this);
		graphTabPane.setModel(new DefaultSingleSelectionModel());
		// Scroll layout keeps all tabs on one row.
		graphTabPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		graphTabpanel = new JPanel();
		graphTabpanel.setLayout(new BorderLayout());
		graphTabpanel.add(graphTabPane, BorderLayout.CENTER);
		return graphTabpanel;
	}

	/**
	 * Full draw: resetGraphObject clears the inherited state, setGraphData loads the data,
	 * populateGraph fills the graph and reDrawGraph lays it out. Returns false when no chart is
	 * current, when setGraphData declines, or when any step throws, which is logged.
	 */
	public boolean drawGraph() {
		if (m_Graph == null || m_oGraphEx == null)
			return false;
		resetGraphObject();
		try {
			if (!setGraphData())
				return false;
			m_oGraphEx.populateGraph();
			reDrawGraph();
			return true;
		} catch (Exception e) {
			ErrorLog.printError(e, ResourceManager.getString(19, "MSG_TEXT_GRAPH_DRAWING_FAILED"));
			return false;
		}
	}

	/**
	 * Only a parent that implements StatusDisplayer shows the message; otherwise it is dropped.
	 */
	protected void setStatus(String message) {
		Container panel = m_parent;
		if (panel != null && (panel instanceof StatusDisplayer))
			((StatusDisplayer) panel).showStatus(message);
	}

	/**
	 * Exact string match against stored paths, so callers pass canonical paths; charts never saved
	 * have a null path and never match.
	 */
	public boolean isOpenFile(String filePath) {
		for (int index = 0; index < graphList.size(); index++) {
			GraphHandler handler = (GraphHandler) graphList.elementAt(index);
			if (handler != null) {
				String path = handler.getGraphPath();
				if (path != null && path.equals(filePath))
					return true;
			}
		}
		return false;
	}

	/**
	 * Finds where the graph's subtype sits in GraphEx's subtype list for base type type and passes
	 * the display name at that position on; a subtype third in the list selects the third name. A
	 * subtype missing from the list leaves the combos as they are.
	 */
	protected void updateComboState(int type) {
		if (m_Graph == null)
			return;
		Vector graphSubTypesName = GraphEx.getGraphSubTypesName(type);
		int index = GraphEx.getGraphSubTypes(type).indexOf(Integer.valueOf(m_Graph.getGraphType()));
		if (index != -1)
			updateComboState(graphSubTypesName.elementAt(index).toString());
	}

	/**
	 * Asks whether to save the current chart and returns YES_OPTION, NO_OPTION or CANCEL_OPTION
	 * from the dialog. A YES whose save fails comes back as CANCEL_OPTION, so callers stop closing
	 * instead of dropping the changes; with no current handler the result is CANCEL_OPTION without
	 * asking.
	 */
	private int saveConfirmation() {
		int ret = JOptionPane.CANCEL_OPTION;
		if (m_GraphHandler != null) {
			this.stopProgress();
			String dlgTitle = RESOURCE_BUNDLE.getString("MSG_TEXT_CONFORMATION_DLG_TITLE");
			StringBuffer buffer = new StringBuffer();
			buffer.append(RESOURCE_BUNDLE.getString("MSG_TEXT_DO_YOU_WANT_TO_SAVE_CHANGES_TO"));
			buffer.append(m_GraphHandler.getGraphName());
			buffer.append(m_GraphHandler.getExtension());
			buffer.append(" ?");
			ret = JOptionPane.showConfirmDialog(GraphContainer.getParentFrame(this), buffer.toString(), dlgTitle,
					JOptionPane.YES_NO_CANCEL_OPTION);
			if (ret == JOptionPane.YES_OPTION) {
				setStatus(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_SAVING") + " ...");
				this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				boolean saved;
				// An opened chart is written in place; a new chart goes through the Save As
				// dialog, which the user may also cancel.
				if (m_GraphHandler.getGraphStatus() == GraphHandler.OPEN) {
					saved = this.saveGraph(this.m_GraphHandler.getGraphPath());
				} else {
					saved = this.saveGraph();
				}

				if (!saved) {
					ret = JOptionPane.CANCEL_OPTION;
				}
			}
		}
		return ret;
	}

	/**
	 * New and the File, View and Help menus stay enabled in every state, and Open follows
	 * bValidKey rather than bEnable; the other controls and the tab strip follow bEnable, which
	 * callers pass as true while a chart is open.
	 */
	public void setToolBarEnable(boolean bEnable) {
		ImgbtnFile_New.setEnabled(true);
		ImgbtnFile_Save.setEnabled(bEnable);
		ImgbtnFile_Saveas.setEnabled(bEnable);
		ImgbtnFile_Open.setEnabled(GraphContainer.bValidKey);

		imgbtnPropertySheet.setEnabled(bEnable);
		imgbtnCommon.setEnabled(bEnable);
		imgbtnBackground.setEnabled(bEnable);
		imgbtnTitle.setEnabled(bEnable);
		imgbtnTooltip.setEnabled(bEnable);
		imgbtnXAxis.setEnabled(bEnable);
		imgbtnYAxis.setEnabled(bEnable);
		imgbtnZAxis.setEnabled(bEnable);

		ImgbtnFile_Close.setEnabled(bEnable);

		fileMenu.setEnabled(true);
		viewMenu.setEnabled(true);
		view_propertySheet.setEnabled(bEnable);
		graphTypeMenu.setEnabled(bEnable);
		helpMenu.setEnabled(true);

		file_new.setEnabled(true);
		file_open.setEnabled(GraphContainer.bValidKey);
		file_save.setEnabled(bEnable);
		file_saveas.setEnabled(bEnable);
		file_close.setEnabled(bEnable);
		file_closeall.setEnabled(bEnable);
		cmbGraphType.setEnabled(bEnable);
		cmbGraphSubType.setEnabled(bEnable);
		this.setGraphTabVisible(bEnable);

	}

	/**
	 * Advances the shared counter; callers read graphID right after it for the new handler's id.
	 */
	private void addGraphId() {
		graphID++;
	}

	public void propertyChange(PropertyChangeEvent evt) {

		if (m_Graph != null && m_GraphHandler != null) {
			// a change coming from the current graph marks it as modified
			Object source = evt.getSource();
			if (source == m_Graph)
				m_GraphHandler.setGraphModified(true);
		}
	}

	public void windowDeiconified(WindowEvent e) {
	}

	public void windowActivated(WindowEvent e) {
	}

	/**
	 * Builds the panel body: toolbar on top, then the tab strip above a scroll pane showing
	 * m_GraphPanel, and last the shared file chooser. It must run after createJMenuBar, because
	 * createToolBar ends with setToolBarEnable, which touches the menu items.
	 */
	protected void initPanel() {
		// Clearing first lets a second call rebuild the panel instead of adding a second copy.
		if (this.getComponentCount() > 0)
			this.removeAll();
		// Its command goes to actionPerformed, which passes it on to the inherited handler.
		m_drillUpButton = FrameToolBar.createImageButton("images/", "drillup.gif",
				GRFCommandNameList.VIEW_NAME_DRILLUP, "CMD_NAME_DRILLUP", this);
		m_GraphPanel = new JPanel() {
			public void paint(Graphics g) {
				super.paint(g);
			}
		};
		m_GraphPanel.setBackground(new Color(225, 225, 225));
		GridBagLayout gbl = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		c.insets = new Insets(5, 5, 5, 5);
		c.gridx = 0;
		c.gridy = 0;
		c.gridwidth = 1;
		c.gridheight = 1;
		c.fill = GridBagConstraints.BOTH;
		m_GraphPanel.setLayout(gbl);
		gbl.setConstraints(m_GraphPanel, c);

		// Created before createToolBar, whose setToolBarEnable call hides the tab strip through
		// setGraphTabVisible.
		JPanel tabPane = createTabbedPane();

		// Scrolling moves 15 pixels per unit step.
		m_graphScrollPane = new JScrollPane();
		m_graphScrollPane.getHorizontalScrollBar().setUnitIncrement(15);
		m_graphScrollPane.getVerticalScrollBar().setUnitIncrement(15);

		m_graphScrollPane.setViewportView(m_GraphPanel);

		JPanel panel1 = new JPanel();
		panel1.setLayout(new BorderLayout());
		panel1.add(m_graphScrollPane, BorderLayout.CENTER);

		// An empty label stands in when the inherited hierarchy label has not been set.
		if (m_hierarchy == null)
			m_hierarchy = new JLabel("");

		m_TopPanel = new JPanel(new BorderLayout(0, 0));
		panel1.add(m_TopPanel, BorderLayout.NORTH);

		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BorderLayout());

		mainPanel.add(panel1, BorderLayout.CENTER);
		mainPanel.add(tabPane, BorderLayout.NORTH);
		this.add(createToolBar(), BorderLayout.NORTH);
		this.add(mainPanel, BorderLayout.CENTER);

		// Each filter is a two-element list of an extension array without dots and a description,
		// so ".grf" is cut to "grf". The chart filter is added first, which makes "grf" the
		// extension approveSelection appends.
		String ext = ".grf";
		ext = ext.substring(1, ext.length());
		String[] extArr = new String[1];
		extArr[0] = ext;
		String graphFileDescription = RESOURCE_BUNDLE.getString("MSG_GRAPH_FILE_DESCRIPTION");
		// the chart file filter, listed first so that it is the one selected
		ArrayList grfFilter = new ArrayList();
		grfFilter.add(extArr);
		grfFilter.add(graphFileDescription);
		ext = ".ejxml";
		ext = ext.substring(1, ext.length());
		extArr = new String[1];
		extArr[0] = ext;
		String templateFileDescription = RESOURCE_BUNDLE.getString("MSG_TEMPLATE_FILE_DESCRIPTION");

		ArrayList ejxmlFilter = new ArrayList();
		ejxmlFilter.add(extArr);
		ejxmlFilter.add(templateFileDescription);

		ArrayList tmp = new ArrayList();
		tmp.add(grfFilter);
		tmp.add(ejxmlFilter);
		fileChooser = createOpenSaveFileDialog(RESOURCE_BUNDLE.getString("MSG_SPECIFY_GRAPH_OR_TEMPLATE_FILE"),
				RESOURCE_BUNDLE.getString("MSG_SPECIFY_GRAPH_OR_TEMPLATE_FILE"), tmp);

	}

	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Shows the chart wizard with this container as its target; the progress started here is
	 * stopped by actionPerformed after the call returns.
	 */
	protected void newGraph() {
		this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_CREATING"));
		ChartWizard dlg = new ChartWizard(GraphContainer.getParentFrame(this), this, RESOURCE_BUNDLE
				.getString("VIEW_NAME_CHART_WIZARD"));
		dlg.setVisible(true);
	}

	/**
	 * Finds the tab whose TabLabel carries iGraphId and removes it, with the listener detached so
	 * the selection change from removal does not switch the current chart mid-close. An unknown id
	 * changes nothing.
	 */
	protected void removeSeletedTab(long iGraphId) {
		for (int nIndex = 0; nIndex < graphTabPane.getTabCount(); nIndex++) {
			if (graphTabPane.getComponentAt(nIndex) instanceof TabLabel) {
				long id = ((TabLabel) graphTabPane.getComponentAt(nIndex)).getGraphID();
				if (id == iGraphId) {
					graphTabPane.removeChangeListener(this);
					graphTabPane.remove(nIndex);
					graphTabPane.addChangeListener(this);
					break;
				}
			}
		}
	}

	/**
	 * Appends a tab for the new chart and selects it; with one tab the index is 0 either way,
	 * otherwise it is the new last tab. Callers follow with setGraphHandler, since the detached
	 * listener leaves the switch to them. Any exception is ignored.
	 */
	protected void addTabInGraphTab(String newName, long iGraphId) {
		try {
			graphTabPane.removeChangeListener(this);
			graphTabPane.addTab(newName, new TabLabel(this, iGraphId));
			graphTabPane.setSelectedIndex((graphTabPane.getTabCount() > 1) ? graphTabPane.getTabCount() - 1 : 0);
			graphTabPane.addChangeListener(this);
		} catch (Exception err) {
		}
	}

	/**
	 * Writes the current chart to graphName: .ejxml as XML through the graph, any other extension
	 * as a Java-serialized graph through a 16 KB buffer. On success the modified flag is cleared
	 * and true returned; an I/O or other exception is reported in a message box and returns false.
	 */
	private boolean saveGraph(String graphName) {
		try {
			File selectedFile = new File(graphName);
			String ext = getExtension(selectedFile);
			if (!ext.startsWith(".")) {
				ext = "." + ext;
			}
			// The comparison ignores case, so "A.EJXML" is written as XML too.
			if (ext.equalsIgnoreCase(".ejxml")) {
				writeToXML(selectedFile);
			} else {
				// writeObject closes the object stream itself; the finally also closes the file
				// when creating or writing the stream throws.
				FileOutputStream fos = new FileOutputStream(graphName);
				try {
					BufferedOutputStream bos = new BufferedOutputStream(fos, 16384);
					ObjectOutputStream oos = new ObjectOutputStream(bos);
					writeObject(oos);
				} finally {
					fos.close();
				}
			}
			m_GraphHandler.setGraphModified(false);
			return true;
		} catch (IOException fne) {
			fne.printStackTrace();
			showMessageBox(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_NOT_SAVED") + fne.getMessage());
		} catch (Exception e) {
			ErrorLog.printError(e);
			showMessageBox(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_NOT_SAVED") + e);
		}
		return false;
	}

	/**
	 * Loads a chart file and adds it as a new tab. An .ejxml file is read by GraphEx.loadFromXML;
	 * any other file is deserialized with a class filter. The result is wrapped in a fresh GraphEx
	 * and a handler with status OPEN. A file already open only shows a message, a file not holding
	 * a GraphPanel is logged, and other exceptions are shown.
	 */
	protected void openGraph(String fileName) {
		if (fileName == null)
			return;
		try {
			String path = "";
			String graphName = "";

			this.startProgress(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_OPENING"));
			this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			path = fileName;
			File file = new File(path);
			// The canonical path is stored so isOpenFile and later saves see one spelling per
			// file.
			path = file.getCanonicalPath();
			String ext = getExtension(file);
			if (!ext.startsWith(".")) {
				ext = "." + ext;
			}
			if (isOpenFile(path)) {
				showMessageBox(RESOURCE_BUNDLE.getString("MSG_TEXT_ALREADY_OPEN"));
				return;
			}
			graphName = getFileName(path);
			Object loadedGraph = null;
			if (ext.equalsIgnoreCase(".ejxml")) {
				loadedGraph = GraphEx.loadFromXML(path);
			} else {
				FileInputStream gin = new FileInputStream(file);
				try {
					BufferedInputStream bin = new BufferedInputStream(gin, 16384);
					ObjectInputStream oin = new ObjectInputStream(bin);
					// a chart file holds the graph classes, the AWT, Swing and java.lang/java.util
					// values of its fields and, once View > Properties has listened to the graph, the
					// change support that java.awt.Component writes; any other class is refused
					// before it is created
					oin.setObjectInputFilter(ObjectInputFilter.Config.createFilter("com.cydevia.**;java.awt.**;java.beans.PropertyChangeSupport;java.lang.*;java.util.*;javax.swing.**;!*"));
					loadedGraph = ReadObject(oin);
				} finally {
					gin.close();
				}
			}
			// Cleared first so no field refers to the previous chart while the new one is being
			// set up.
			if (loadedGraph != null) {
				m_oGraphEx = null;
				m_Graph = null;
				GraphEx graphEx = new GraphEx();
				graphEx.setGraph((GraphPanel) loadedGraph);
				m_oGraphEx = graphEx;

				// Without embedded data, drawGraph loads the data afresh below; with it,
				// populateGraph uses what the file holds.
				boolean graphDataEmbeded = ((GraphPanel) loadedGraph).isGraphDataEmbeded();

				addGraphId();
				GraphHandler handler = new GraphHandler(m_oGraphEx, graphID);
				handler.setGraphName(graphName);
				handler.setGraphPath(path);
				handler.setExtension(ext);
				handler.setGraphStatus(GraphHandler.OPEN);
				graphList.addElement(handler);
				addTabInGraphTab(graphName, graphID);
				// The first chart to open turns the controls on; later ones find them on already.
				if (graphList.size() == 1)
					this.setToolBarEnable(true);
				// No tab reselection is needed, as addTabInGraphTab already selected it, and
				// loaded charts keep their stored properties instead of defaults.
				setGraphHandler(handler, false, false);
				if (graphDataEmbeded == false) {
					drawGraph();
				} else {
					m_oGraphEx.populateGraph();
				}
			}
		} catch (ClassCastException cce) {
			// if the graph file is not of proper format.
			ErrorLog.printMessage("GraphContainer::open()::Read Graph ClassCastException");
			return;
		} catch (Exception e) {
			ErrorLog.printError(e);
			showMessageBox(RESOURCE_BUNDLE.getString("MSG_TEXT_GRAPH_NOT_OPENED") + e);
			return;
		}
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.stopProgress();
	}

	/**
	 * Reads one object and closes the stream, and with it the buffered file stream beneath.
	 */
	public Object ReadObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		Object obj = in.readObject();
		in.close();
		return obj;
	}

	/**
	 * Undoes attachListeners once a customizer dialog has been handled.
	 */
	public void removeListeners() {
		if (m_Graph != null) {
			m_Graph.removePropertyChangeListener(this);
		}
	}

	/**
	 * Lowercased text after the last dot of the file name, without the dot, or null: "Chart.GRF"
	 * gives "grf", while ".grf" with the dot first and "chart." with the dot last give null.
	 */
	protected String getExtension(File f) {
		String ext = null;
		if (f != null) {
			String filename = f.getName();
			int i = filename.lastIndexOf('.');

			if (i > 0 && i < filename.length() - 1) {
				ext = filename.substring(i + 1).toLowerCase();
			}
		}
		return ext;
	}

	/**
	 * The parent must be a JApplet or a JFrame, since init installs the menu bar on it by casting;
	 * a DorvoRia parent is also remembered for titles and look and feel.
	 */
	public GraphContainer(Container parent) {
		super(null);
		graphList = new Vector();
		this.m_parent = parent;
		if (parent instanceof DorvoRia) {
			GraphContainer.parentFrame = (DorvoRia) parent;
		}
		init();
	}

	public static Frame getParentFrame(Component comp) {
		// the frame of the component's window, or of the windows that own it
		return GraphCustomizer.getParentFrame(comp);
	}

	/**
	 * Installs tmpG as the current graph; when bValidKey is set it also receives the fixed
	 * internal key, otherwise its internal key is set to an empty string.
	 */
	public void setGraph(GraphPanel tmpG) {
		this.m_Graph = tmpG;
		if (GraphContainer.bValidKey) {
			m_Graph.setInternalLicenseKey("@oH:wwyyFB.8HOWQTOcjQKQKcfVbiUYVJVJQYSVQUbSMSMehhOz");
		} else {
			m_Graph.setInternalLicenseKey("");
		}
	}

	/**
	 * Closes the current chart, asking first if it is modified; returns false only when that
	 * prompt is cancelled or the save behind it fails. With other charts open, the last one in
	 * graphList becomes current and its tab is selected; closing the last chart also clears the
	 * panel, disables the controls, clears the title and nulls the current fields. With an empty
	 * list it returns true without acting.
	 */
	protected boolean closeGraph() {
		if (m_GraphHandler == null) {
			return false;
		}
		long graphId = m_GraphHandler.getGraphId();
		if (graphList.size() > 1) {
			int ret = 0;

			if (m_GraphHandler.isGraphModified()) {
				ret = saveConfirmation();
				if (ret == JOptionPane.CANCEL_OPTION) {
					return false;
				}
			}
			this.removeSeletedTab(graphId);
			graphList.removeElement(m_GraphHandler);
			// The list keeps the order charts were added, so the most recently added remaining
			// chart becomes current, not necessarily the neighboring tab.
			this.setGraphHandler((GraphHandler) graphList.elementAt(graphList.size() - 1), true, false);
			return true;
		} else if (graphList.size() == 1) {
			int ret = 0;
			if (m_GraphHandler.isGraphModified()) {
				ret = saveConfirmation();
				if (ret == JOptionPane.CANCEL_OPTION) {
					return false;
				}
			}
			this.removeSeletedTab(graphId);
			graphList.removeAllElements();
			resetIndex();
			m_GraphPanel.removeAll();
			this.reDrawGraph();
			setToolBarEnable(false);
			this.setFrameTitle("");
			m_GraphHandler = null;
			m_Graph = null;
			m_oGraphEx = null;
			return true;
		}
		return true;
	}

	/**
	 * Last path segment with its extension removed: "C:\charts\sales.v2.grf" becomes "sales.v2". A
	 * string without the platform separator is returned unchanged, extension included.
	 */
	public static String getFileName(String s) {
		String name = s;
		try {
			int ind = s.lastIndexOf(File.separator);
			if (ind > -1) {
				name = s.substring(ind + 1, s.length());
				int pos = name.lastIndexOf(".");
				if (pos > -1) {
					name = name.substring(0, pos);
				}
			}
		} catch (Exception e) {
		}
		return name;
	}

	/**
	 * Same mnemonic rule as createJRadioMenuItem: -1 means none.
	 */
	public static JMenu createJMenu(String text, int mnemonic, String actionCommand, ActionListener l) {
		JMenu menu = null;
		menu = new JMenu(text);
		if (mnemonic != -1)
			menu.setMnemonic(mnemonic);
		menu.setActionCommand(actionCommand);
		menu.addActionListener(l);
		return menu;
	}

	/**
	 * Selects the tab carrying iGraphId and retitles it with newName, with the change listener
	 * detached since the caller has already made that chart current. An unknown id changes
	 * nothing.
	 */
	protected void setSeletedTab(String newName, long iGraphId) {
		for (int nIndex = 0; nIndex < graphTabPane.getTabCount(); nIndex++) {
			if (graphTabPane.getComponentAt(nIndex) instanceof TabLabel) {
				long id = ((TabLabel) graphTabPane.getComponentAt(nIndex)).getGraphID();
				if (id == iGraphId) {
					graphTabPane.removeChangeListener(this);
					graphTabPane.setSelectedIndex(nIndex);
					graphTabPane.setTitleAt(nIndex, newName);
					graphTabPane.addChangeListener(this);
					break;
				}
			}
		}
	}

	/**
	 * Lists the subtypes of a base type as CommandString pairs of display name and action command,
	 * in the order the subtype combo shows them; the commands are among those actionPerformed
	 * handles. An unknown type gives an empty Vector.
	 */
	public static Vector getGraphSubTypesName(int type) {
		Vector vn = new Vector();
		switch (type) {
		case GraphEx.BAR_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_BAR_VERTICAL,
					"CMD_NAME_GRAPH_BAR_VERTICAL"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_BAR_HORIZONTAL,
					"CMD_NAME_GRAPH_BAR_HORIZONTAL"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL,
					"CMD_NAME_GRAPH_STACKED_BAR_VERTICAL"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL,
					"CMD_NAME_GRAPH_STACKED_BAR_HORIZONTAL"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL,
					"CMD_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL,
					"CMD_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL"));
			break;
		case GraphEx.LINE_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_LINE,
					"CMD_NAME_GRAPH_LINE_LINE"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_STRIP,
					"CMD_NAME_GRAPH_LINE_STRIP"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_POINT,
					"CMD_NAME_GRAPH_LINE_POINT"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_LINE,
					"CMD_NAME_GRAPH_STACKED_LINE"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_STRIP,
					"CMD_NAME_GRAPH_STACKED_STRIP"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_POINT,
					"CMD_NAME_GRAPH_STACKED_POINT"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_LINE,
					"CMD_NAME_GRAPH_PERCENTAGE_LINE"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_STRIP,
					"CMD_NAME_GRAPH_PERCENTAGE_STRIP"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_POINT,
					"CMD_NAME_GRAPH_PERCENTAGE_POINT"));
			break;
		case GraphEx.AREA_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_DEPTH,
					"CMD_NAME_GRAPH_AREA_DEPTH"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_STACK,
					"CMD_NAME_GRAPH_AREA_STACK"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_PERCENTAGE,
					"CMD_NAME_GRAPH_AREA_PERCENTAGE"));
			break;
		case GraphEx.PIE_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_PIE, "CMD_NAME_GRAPH_PIE"));
			break;
		case GraphEx.RADAR_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_RADAR,
					"CMD_NAME_GRAPH_RADAR"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_RADAR,
					"CMD_NAME_GRAPH_STACKED_RADAR"));
			break;
		case GraphEx.COMBINED_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_COMBINED,
					"CMD_NAME_GRAPH_COMBINED"));
			break;
		case GraphEx.HISTOGRAM_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_HISTOGRAM,
					"CMD_NAME_GRAPH_HISTOGRAM"));
			break;
		case GraphEx.XYSCATTER_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_LINE,
					"CMD_NAME_GRAPH_SCATTER_LINE"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_POINT,
					"CMD_NAME_GRAPH_SCATTER_POINT"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE,
					"CMD_NAME_GRAPH_STACKED_XYSCATTER_LINE"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT,
					"CMD_NAME_GRAPH_STACKED_XYSCATTER_POINT"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE,
					"CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT,
					"CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT"));
			break;
		case GraphEx.BUBBLE_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_BUBBLE,
					"CMD_NAME_GRAPH_BUBBLE"));
			break;
		case GraphEx.STOCK_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_CANDLE_STICK,
					"CMD_NAME_GRAPH_CANDLE_STICK"));
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE,
					"CMD_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE"));
			break;
		case GraphEx.DOUGHNUT_GRAPH:
			vn.addElement(new CommandString(GRFCommandNameList.VIEW_NAME_GRAPH_DOUGHNUT,
					"CMD_NAME_GRAPH_DOUGHNUT"));
			break;
		default:
			break;
		}
		return vn;
	}

	/**
	 * Builds the toolbar: file buttons, the type and subtype combos starting on the bar subtypes,
	 * the property buttons and Exit, all reporting to this container. Everything but New starts
	 * disabled through setToolBarEnable(false) until a chart opens, with Open following bValidKey.
	 */
	public JToolBar createToolBar() {
		Vector v = new Vector();
		for (int i = 0; i < GraphEx.GRAPH_TYPE_NAMES.length; i++) {
			v.addElement(GraphEx.GRAPH_TYPE_NAMES[i]);
		}
		Vector graphSubTypesName = getGraphSubTypesName(GraphEx.BAR_GRAPH);
		cmbGraphType = FrameToolBar.createComboBox(v, "", RESOURCE_BUNDLE.getString("VIEW_NAME_GRAPH_TYPE"),
				RESOURCE_BUNDLE.getString("VIEW_NAME_GRAPH_TYPE"), this, this);
		cmbGraphSubType = FrameToolBar.createComboBox(graphSubTypesName, "", RESOURCE_BUNDLE
				.getString("VIEW_NAME_GRAPH_SUB_TYPE"), RESOURCE_BUNDLE.getString("VIEW_NAME_GRAPH_SUB_TYPE"), this,
				this);
		ImgbtnFile_New = FrameToolBar.createImageButton("images/", "new.gif", RESOURCE_BUNDLE.getString("CMD_NEW"),
				RESOURCE_BUNDLE.getString("CMD_NEW"), this);
		ImgbtnFile_Save = FrameToolBar.createImageButton("images/", "save.gif", RESOURCE_BUNDLE.getString("CMD_SAVE"),
				RESOURCE_BUNDLE.getString("CMD_SAVE"), this);
		ImgbtnFile_Saveas = FrameToolBar.createImageButton("images/", "saveas.gif", RESOURCE_BUNDLE
				.getString("CMD_SAVE_AS"), RESOURCE_BUNDLE.getString("CMD_SAVE_AS"), this);
		ImgbtnFile_Open = FrameToolBar.createImageButton("images/", "open.gif", RESOURCE_BUNDLE.getString("CMD_OPEN"),
				RESOURCE_BUNDLE.getString("CMD_OPEN"), this);
		ImgbtnFile_Close = FrameToolBar.createImageButton("images/", "close.gif", RESOURCE_BUNDLE
				.getString("CMD_CLOSE"), RESOURCE_BUNDLE.getString("CMD_CLOSE"), this);
		ImgbtnFile_Exit = FrameToolBar.createImageButton("images/", "exit.gif", RESOURCE_BUNDLE.getString("CMD_EXIT"),
				RESOURCE_BUNDLE.getString("CMD_EXIT"), this);
		imgbtnPropertySheet = FrameToolBar.createImageButton("images/", "advance.gif",
				GRFCommandNameList.VIEW_NAME_ADVANCE, "CMD_NAME_ADVANCE", this);
		imgbtnCommon = FrameToolBar.createImageButton("images/", "common.gif", GRFCommandNameList.VIEW_NAME_COMMON,
				"CMD_NAME_COMMON", this);
		imgbtnBackground = FrameToolBar.createImageButton("images/", "background.gif",
				GRFCommandNameList.VIEW_NAME_BACKGROUND, "CMD_NAME_BACKGROUND", this);
		imgbtnTitle = FrameToolBar.createImageButton("images/", "title.gif", GRFCommandNameList.VIEW_NAME_TITLE,
				"CMD_NAME_TITLE", this);
		imgbtnTooltip = FrameToolBar.createImageButton("images/", "tooltip.gif", GRFCommandNameList.VIEW_NAME_TOOLTIP,
				"CMD_NAME_TOOLTIP", this);
		imgbtnXAxis = FrameToolBar.createImageButton("images/", "xaxis.gif", GRFCommandNameList.VIEW_NAME_XAXIS,
				"CMD_NAME_XAXIS", this);
		imgbtnYAxis = FrameToolBar.createImageButton("images/", "yaxis.gif", GRFCommandNameList.VIEW_NAME_YAXIS,
				"CMD_NAME_YAXIS", this);
		imgbtnZAxis = FrameToolBar.createImageButton("images/", "zaxis.gif", GRFCommandNameList.VIEW_NAME_ZAXIS,
				"CMD_NAME_ZAXIS", this);

		ToolBar toolBar = new ToolBar();
		toolBar.add(ImgbtnFile_New);
		toolBar.add(ImgbtnFile_Open);
		toolBar.add(ImgbtnFile_Save);
		toolBar.add(ImgbtnFile_Saveas);
		toolBar.add(ImgbtnFile_Close);
		toolBar.add(FrameToolBar.createSeparator());
		toolBar.add(cmbGraphType);
		toolBar.add(cmbGraphSubType);
		toolBar.add(FrameToolBar.createSeparator());
		toolBar.add(imgbtnPropertySheet);
		toolBar.add(imgbtnCommon);
		toolBar.add(imgbtnBackground);
		toolBar.add(imgbtnTitle);
		// The tooltip button is left out in standalone mode, as is the matching property menu
		// item.
		if(!m_standalone)
		toolBar.add(imgbtnTooltip);
		toolBar.add(imgbtnXAxis);
		toolBar.add(imgbtnYAxis);
		toolBar.add(imgbtnZAxis);

		toolBar.add(FrameToolBar.createSeparator());
		toolBar.add(ImgbtnFile_Exit);
		toolBar.setVisibleToolTip(true);
		setToolBarEnable(false);
		return toolBar;
	}

	/**
	 * A new base type in cmbGraphType refills cmbGraphSubType with that type's subtypes and
	 * applies the first one. The selected index is passed as the base type code, so the combo
	 * order has to match the type codes getGraphSubTypesName switches on.
	 */
	public void itemStateChanged(ItemEvent e) {
		Object source = e.getSource();
		if (source == cmbGraphType) {
			int selIndex = cmbGraphType.getSelectedIndex();
			Vector graphSubTypesName = getGraphSubTypesName(selIndex);
			cmbGraphSubType.removeAllItems();
			// Detached while the items are replaced so the subtype combo's own events do not reach
			// actionPerformed; the change is applied once, below.
			cmbGraphSubType.removeActionListener(this);
			for (int iIndex = 0; iIndex < graphSubTypesName.size(); iIndex++) {
				cmbGraphSubType.addItem(graphSubTypesName.elementAt(iIndex));
			}
			cmbGraphSubType.setSelectedIndex(0);
			cmbGraphSubType.addActionListener(this);
			doGraphChanged(cmbGraphSubType.getSelectedItem().toString());
		}
	}

	/**
	 * Resets the current graph to the designer's defaults: size, colors, gradients, mouse-over
	 * text, tooltips, title, the three axes, and then one block for the concrete graph class. It
	 * runs for new charts and when doGraphChanged moves to another base type; opened files keep
	 * their own settings.
	 */
	public void setDefaultProperties() {
		if (m_Graph == null || m_oGraphEx == null)
			return;

		m_Graph.setBackground(Color.white);
		m_Graph.setForeground(Color.black);
		m_Graph.setFont(this.getFont());

		// Neither side is -1, so setGraphBound uses this size as it is instead of the
		// preferred-size fallback.
		m_Graph.setGraphSize(new Dimension(750, 450));
		m_Graph.setGradientVisible(false);
		m_Graph.setGradientColor(new Color(7, 121, 79));
		m_Graph.setGradientMode(3);
		m_Graph.setGradientAngle(0);
		m_Graph.setGradientExtent(400);
		m_Graph.setGraphBorderColor(new Color(0, 0, 0));
		m_Graph.setGraphBorderWidth(3);
		m_Graph.setGraphBorderStyle(0);

		m_Graph.setDrillDownEnable(true);
		m_Graph.setZoomEnable(true);
		m_Graph.setSortDataEnable(false);

		m_Graph.setGraph3DEffect(true);
		m_Graph.setGraph3DHorizontalOffset(14);
		m_Graph.setGraph3DVerticalOffset(10);

		m_Graph.setMouseOverEffectEnable(true);

		if (m_Graph instanceof DoughnutGraph)
			m_Graph.setMouseOverTextEnable(true);
		else
			m_Graph.setMouseOverTextEnable(true);

		m_Graph.setMouseOverStaticTextEnable(false);

		// Doughnut charts show the series name on mouse-over, all others the data value.
		if (m_Graph instanceof DoughnutGraph)
			m_Graph.setMouseOverText("_%SERIES_NAME");
		else
			m_Graph.setMouseOverText("_%DATA_VALUE");

		m_Graph.setMouseOverTextMaxLen(12);
		m_Graph.setMouseOverTextAlignment(1);
		m_Graph.setMouseOverTextFont(new Font("Dialog", Font.BOLD, 12));
		m_Graph.setMouseOverTextForeground(new Color(255, 255, 255));
		m_Graph.setMouseOverTextBackgroundVisible(true);
		m_Graph.setMouseOverTextBackground(new Color(128, 128, 128));
		m_Graph.setMouseOverTextBorderStyle(-1);
		m_Graph.setMouseOverTextBorderWidth(1);
		m_Graph.setMouseOverTextBorderColor(new Color(100, 10, 200));
		m_Graph.setMouseOverTextShadowStyle(-1);
		m_Graph.setMouseOverTextShadowWidth(4);
		m_Graph.setMouseOverTextShadowColor(new Color(100, 10, 200));

		m_Graph.setTooltipVisible(false);
		m_Graph.setDefaultTooltipText("");
		m_Graph.setTooltipShowInterval(200L);
		m_Graph.setTooltipVisibleInterval(1500L);
		m_Graph.setTooltipBackground(new Color(250, 250, 150));
		m_Graph.setTooltipForeground(new Color(10, 150, 10));
		m_Graph.setTooltipBorderStyle(-1);
		m_Graph.setTooltipBorderWidth(1);
		m_Graph.setTooltipBorderColor(new Color(100, 10, 200));

		m_Graph.setGraphAreaBackgroundVisible(false);
		m_Graph.setGraphAreaBackground(new Color(255, 255, 255));
		m_Graph.setGraphAreaGradientVisible(false);
		m_Graph.setGraphAreaGradientColor(new Color(20, 25, 255));
		m_Graph.setGraphAreaGradientMode(0);
		m_Graph.setGraphAreaGradientAngle(30);
		m_Graph.setGraphAreaGradientExtent(200);

		GraphTitleDetail props = m_Graph.getTitleProperties();
		props.setGraphTitleVisible(true);
		props.setGraphTitle(ResourceManager.getString(19, "DEFAULT_GRAPH_TITLE"));
		props.setGraphTitleMaxLine(1);
		props.setGraphTitleFont(new Font("Dialog", Font.BOLD, 16));
		props.setGraphTitleAlign(9);
		props.setGraphTitleForeground(new Color(255, 255, 255));
		props.setGraphTitleBackgroundVisible(true);
		props.setGraphTitleBackground(new Color(0, 128, 128));
		props.setGraphTitleBorderStyle(-1);
		props.setGraphTitleBorderWidth(2);
		props.setGraphTitleBorderColor(new Color(100, 10, 200));
		props.setGraphTitleShadowStyle(-1);
		props.setGraphTitleShadowWidth(5);
		props.setGraphTitleShadowColor(new Color(10, 10, 20));
		m_Graph.setTitleProperties(props);

		GraphXAxisDetail xAxisProps = m_Graph.getXAxisProperties();
		xAxisProps.setAxisNameVisible(true);
		xAxisProps.setAxisName("");
		xAxisProps.setAxisNameMaxLine(1);
		xAxisProps.setAxisNameAlign(1);
		xAxisProps.setAxisNameFont(new Font("Dialog", Font.BOLD, 12));
		xAxisProps.setAxisNameForeground(new Color(255, 255, 255));
		xAxisProps.setAxisNameBackgroundVisible(true);
		xAxisProps.setAxisNameBackground(new Color(153, 204, 0));
		xAxisProps.setAxisNameBorderStyle(-1);
		xAxisProps.setAxisNameBorderWidth(2);
		xAxisProps.setAxisNameBorderColor(new Color(100, 10, 200));
		xAxisProps.setAxisNameShadowStyle(-1);
		xAxisProps.setAxisNameShadowWidth(4);
		xAxisProps.setAxisNameShadowColor(new Color(100, 10, 200));
		xAxisProps.setAxisLabelDrillDownEnable(true);
		xAxisProps.setAxisLabelTooltipText(" _%SERIES_NAME ");
		// Doughnut charts hide the X-axis labels.
		if (m_Graph instanceof DoughnutGraph)
			xAxisProps.setAxisLabelVisible(false);
		else
			xAxisProps.setAxisLabelVisible(true);
		xAxisProps.setAxisLabelAlign(16);
		xAxisProps.setAxisLabelGap(5);
		xAxisProps.setAxisLabelForeground(Color.black);
		xAxisProps.setAxisLabelBackgroundVisible(false);
		xAxisProps.setAxisLabelBackground(new Color(200, 200, 200));

		xAxisProps.setAxisLineWidth(2);
		xAxisProps.setAxisLineColor(Color.black);

		xAxisProps.setAxisTickLineVisible(true);
		xAxisProps.setAxisTickLineColor(new Color(0, 0, 240));
		xAxisProps.setAxisTickLineWidth(1);
		xAxisProps.setAxisTickLineHeight(10);
		xAxisProps.setAxisTickLinePosition(3);

		xAxisProps.setAxisGridLineVisible(true);
		xAxisProps.setAxisGridLineColor(new Color(204, 204, 204));
		xAxisProps.setAxisGridLineWidth(1);
		xAxisProps.setAxisGridLineStyle(0);

		xAxisProps.setZeroGridLineVisible(true);
		xAxisProps.setZeroGridLineColor(new Color(20, 50, 250));
		xAxisProps.setZeroGridLineWidth(3);
		xAxisProps.setZeroGridLineStyle(0);

		xAxisProps.setAxisGridStripVisible(false);
		xAxisProps.setAxisGridStripColor(new Color(200, 200, 200));
		m_Graph.setXAxisProperties(xAxisProps);

		GraphYAxisDetail yAxisProps = m_Graph.getYAxisProperties();
		yAxisProps.setAxisNameVisible(true);
		yAxisProps.setAxisName("");
		yAxisProps.setAxisNameMaxLine(1);
		yAxisProps.setAxisNameFont(new Font("Dialog", Font.BOLD, 12));
		yAxisProps.setAxisNameAlign(1);
		yAxisProps.setAxisNameForeground(new Color(255, 255, 255));
		yAxisProps.setAxisNameBackgroundVisible(true);
		yAxisProps.setAxisNameBackground(new Color(153, 204, 0));
		yAxisProps.setAxisNameBorderStyle(-1);
		yAxisProps.setAxisNameBorderWidth(2);
		yAxisProps.setAxisNameBorderColor(new Color(200, 150, 50));

		yAxisProps.setAxisNameShadowStyle(-1);
		yAxisProps.setAxisNameShadowWidth(4);
		yAxisProps.setAxisNameShadowColor(new Color(10, 10, 20));
		yAxisProps.setAxisLabelDrillDownEnable(false);
		yAxisProps.setAxisLabelTooltipText("value :_%DATA_VALUE ");
		yAxisProps.setAxisLabelVisible(true);
		yAxisProps.setAxisLabelForeground(new Color(55, 120, 10));
		yAxisProps.setAxisLabelBackgroundVisible(false);
		yAxisProps.setAxisLabelBackground(new Color(200, 200, 200));
		yAxisProps.setAxisLineWidth(2);
		yAxisProps.setAxisLineColor(Color.black);

		yAxisProps.setAxisTickLineVisible(true);
		yAxisProps.setAxisTickLineColor(new Color(0, 100, 150));
		yAxisProps.setAxisTickLineWidth(1);
		yAxisProps.setAxisTickLineHeight(10);
		yAxisProps.setAxisTickLinePosition(3);

		yAxisProps.setAxisGridLineVisible(true);
		yAxisProps.setAxisGridLineColor(new Color(204, 204, 204));
		yAxisProps.setAxisGridLineWidth(1);
		yAxisProps.setAxisGridLineStyle(0);

		yAxisProps.setAxisGridStripVisible(false);
		yAxisProps.setAxisGridStripColor(new Color(200, 200, 200));

		yAxisProps.setZeroGridLineVisible(true);
		yAxisProps.setZeroGridLineColor(new Color(255, 204, 0));
		yAxisProps.setZeroGridLineWidth(3);
		yAxisProps.setZeroGridLineStyle(0);
		yAxisProps.setDivisionValue(-1.0);

		m_Graph.setYAxisUnitLabel("");
		m_Graph.setYAxisProperties(yAxisProps);

		GraphZAxisDetail zAxisProps = m_Graph.getZAxisProperties();
		zAxisProps.setZAxisVisible(true);
		zAxisProps.setZAxisPosition(3);
		zAxisProps.setZAxisAlignment(8);
		zAxisProps.setZAxisBackgroundVisible(true);
		zAxisProps.setZAxisBackground(new Color(255, 255, 255));
		zAxisProps.setZAxisBorderStyle(0);
		zAxisProps.setZAxisBorderWidth(2);
		zAxisProps.setZAxisBorderColor(new Color(150, 150, 150));
		zAxisProps.setZAxisShadowStyle(-1);
		zAxisProps.setZAxisShadowWidth(2);
		zAxisProps.setZAxisShadowColor(new Color(0, 0, 255));

		zAxisProps.setAxisNameVisible(true);
		zAxisProps.setAxisName("");
		zAxisProps.setAxisNameMaxLine(3);
		zAxisProps.setAxisNameAlign(1);
		zAxisProps.setAxisNameFont(new Font("Dialog", Font.BOLD, 12));
		zAxisProps.setAxisNameForeground(new Color(255, 255, 255));
		zAxisProps.setAxisNameBackgroundVisible(true);
		zAxisProps.setAxisNameBackground(new Color(128, 128, 128));
		zAxisProps.setAxisNameBorderStyle(-1);
		zAxisProps.setAxisNameBorderWidth(2);
		zAxisProps.setAxisNameBorderColor(new Color(100, 10, 200));
		zAxisProps.setAxisNameShadowStyle(-1);
		zAxisProps.setAxisNameShadowWidth(4);
		zAxisProps.setAxisNameShadowColor(new Color(100, 10, 200));
		zAxisProps.setAxisLabelDrillDownEnable(true);
		zAxisProps.setAxisLabelTooltipText(" _%ITEM_NAME ");
		zAxisProps.setAxisLabelForeground(new Color(6, 66, 6));
		zAxisProps.setAxisLabelBackgroundVisible(false);
		zAxisProps.setAxisLabelBackground(new Color(255, 255, 255));

		m_Graph.setExplainNotesStrLen(10);

		m_Graph.setZAxisProperties(zAxisProps);
		// Candle charts replace the mouse-over text set above with a prefixed one and a maximum
		// length of 30.
		if (m_Graph instanceof CandleGraph) {
			m_Graph.setMouseOverText("Value: _%DATA_VALUE");
			m_Graph.setMouseOverTextMaxLen(30);
		}
		// Only the first matching instanceof branch runs, so the histogram and candle blocks,
		// placed before the bar block, take precedence for any class matching more than one.
		if (m_Graph instanceof HistogramGraph) {
			GraphBarDetail barProperties = ((HistogramGraph) m_Graph).getBarProperties();
			barProperties.setBarBorderVisible(true);
			AWTBorder border = new AWTBorder();
			border.setBorderColor(new Color(100, 220, 230));
			border.setBorderWidth(1);
			border.setBorderType(AWTBorder.NONE);
			barProperties.setBarBorder(border);
			barProperties.setBarTransperancyInPercent(50);
			barProperties.setGradientVisible(false);
			barProperties.setGradientMode(0);
			barProperties.setGradientAngle(200);
			barProperties.setGradientExtent(50);
			barProperties.setBarGapInPercent(0);
			barProperties.setBarWidth(8);
			barProperties.setTooltipText(" value : _%DATA_VALUE ");
		} else if (m_Graph instanceof CandleGraph) {
			GraphCandleDetail barProperties = ((CandleGraph) m_Graph).getCandleProperties();
			barProperties.setBarBorderVisible(true);
			AWTBorder border = new AWTBorder();
			border.setBorderColor(new Color(0, 0, 0));
			border.setBorderWidth(1);
			border.setBorderType(AWTBorder.NONE);
			barProperties.setBarBorder(border);
			barProperties.setCandleTransperancyInPercent(25);
			barProperties.setBarGapInPercent(-1);
			barProperties.setBarWidth(8);
			barProperties.setTooltipText(" value : _%DATA_VALUE ");
		} else if (m_Graph instanceof BarGraph) {
			GraphBarDetail barProperties = ((BarGraph) m_Graph).getBarProperties();
			barProperties.setBarBorderVisible(true);
			AWTBorder border = new AWTBorder();
			border.setBorderColor(new Color(100, 220, 230));
			border.setBorderWidth(1);
			border.setBorderType(AWTBorder.NONE);
			barProperties.setBarBorder(border);
			barProperties.setBarTransperancyInPercent(25);
			barProperties.setGradientVisible(false);
			barProperties.setGradientMode(0);
			barProperties.setGradientAngle(200);
			barProperties.setGradientExtent(50);
			barProperties.setBarGapInPercent(-1);
			barProperties.setBarWidth(8);
			barProperties.setTooltipText(" value : _%DATA_VALUE ");
		} else if (m_Graph instanceof AreaGraph) {
			GraphAreaDetail areaProps = ((AreaGraph) m_Graph).getAreaProperties();
			areaProps.setAreaBorderVisible(false);
			areaProps.setAreaBorderColor(new Color(100, 220, 230));
			areaProps.setGradientVisible(false);
			areaProps.setGradientMode(0);
			areaProps.setGradientAngle(200);
			areaProps.setGradientExtent(50);
			areaProps.setAreaTransperancyInPercent(25);
			areaProps.setAreaGapInPercent(-1);
			areaProps.setAreaWidth(10);
			areaProps.setTooltipText(" value : _%DATA_VALUE ");

		} else if (m_Graph instanceof PieGraph) {
			GraphPieDetail pieProps = ((PieGraph) m_Graph).getPieProperties();
			pieProps.setPieBorderVisible(false);
			pieProps.setPieTransperancyInPercent(25);
			pieProps.setPieBorderColor(new Color(0, 255, 255));
			pieProps.setPieBorderWidth(2);
			pieProps.setGradientVisible(false);
			pieProps.setGradientMode(0);
			pieProps.setGradientAngle(200);
			pieProps.setGradientExtent(50);
			pieProps.setPieStartAngle(0);
			pieProps.setPieWidth(-1);
			pieProps.setPieHeight(-1);
			pieProps.setPieDepth(20);
			pieProps.setPieRow(0);
			pieProps.setPieCol(0);
			pieProps.setPieGap(20);
			pieProps.setTooltipText(" value : _%DATA_VALUE ");

		} else if (m_Graph instanceof RadarGraph) {
			GraphRadarDetail radarProps = ((RadarGraph) m_Graph).getRadarProperties();
			radarProps.setRadarTransperancyInPercent(25);
			radarProps.setRadarBorderVisible(false);
			radarProps.setRadarBorderWidth(1);
			radarProps.setRadarBorderColor(new Color(100, 220, 230));
			radarProps.setGradientVisible(false);
			radarProps.setGradientMode(0);
			radarProps.setGradientAngle(200);
			radarProps.setGradientExtent(50);
			radarProps.setRadarDiameter(-1);
			radarProps.setTooltipText(" value : _%DATA_VALUE ");
		} else if (m_Graph instanceof BubbleGraph) {
			GraphBubbleDetail bubbleProps = ((BubbleGraph) m_Graph).getBubbleProperties();
			bubbleProps.setTransperancyInPercent(25);
			bubbleProps.setBorderVisible(false);
			bubbleProps.setBorderWidth(2);
			bubbleProps.setBorderColor(new Color(100, 220, 230));
			bubbleProps.setCenterVisible(true);
			bubbleProps.setGradientVisible(false);
			bubbleProps.setGradientMode(0);
			bubbleProps.setGradientAngle(200);
			bubbleProps.setGradientExtent(50);
			bubbleProps.setTooltipText(" value : _%DATA_VALUE ");
		} else if (m_Graph instanceof LineGraph) {
			GraphLineDetail lineProps = ((LineGraph) m_Graph).getLineProperties();
			lineProps.getLineProperties();
			lineProps.setLineTooltipText(" value : _%DATA_VALUE ");
			lineProps.setLinePosition(1);
			lineProps.setLineShadowVisible(false);
			lineProps.setLineShadowColor(new Color(180, 180, 180));
			lineProps.setTransperancyInPercent(25);
		} else if (m_Graph instanceof CombinedGraph) {
			GraphBarDetail barProperties = ((CombinedGraph) m_Graph).getBarProperties();
			barProperties.setBarBorderVisible(true);
			AWTBorder border = new AWTBorder();
			border.setBorderColor(new Color(100, 220, 230));
			border.setBorderWidth(1);
			border.setBorderType(AWTBorder.NONE);
			barProperties.setBarBorder(border);
			barProperties.setBarTransperancyInPercent(25);
			barProperties.setGradientVisible(false);
			barProperties.setGradientMode(0);
			barProperties.setGradientAngle(200);
			barProperties.setGradientExtent(50);
			barProperties.setBarGapInPercent(-1);
			barProperties.setBarWidth(8);
			barProperties.setTooltipText(" value : _%DATA_VALUE ");
			GraphLineDetail lineProps = ((CombinedGraph) m_Graph).getLineProperties();
			lineProps.setTransperancyInPercent(0);
			lineProps.getLineProperties();
			lineProps.setLineTooltipText(" value : _%DATA_VALUE ");
			lineProps.setLinePosition(1);
			lineProps.setLineShadowVisible(false);
			lineProps.setLineShadowColor(new Color(180, 180, 180));

		} else if (m_Graph instanceof DoughnutGraph) {
			GraphDonutDetail donutProps = ((DoughnutGraph) m_Graph).getDonutProperties();
			donutProps.setTransperancyInPercent(25);
			donutProps.setBorderVisible(false);
			donutProps.setBorderWidth(2);
			donutProps.setBorderColor(new Color(100, 220, 230));
			donutProps.setDonutWidth(0);
			donutProps.setHeightInPercent(0);
			donutProps.setHoleSizeInPercent(50);
			donutProps.setDepth(20);
			donutProps.setStartAngle(0);
			donutProps.setGradientVisible(false);
			donutProps.setGradientMode(0);
			donutProps.setGradientAngle(200);
			donutProps.setGradientExtent(50);
			donutProps.setTooltipText(" value : _%DATA_VALUE ");
		}

	}

	/**
	 * Shows or hides both the tab pane and the panel around it.
	 */
	protected void setGraphTabVisible(boolean isVisible) {
		graphTabPane.setVisible(isVisible);
		graphTabpanel.setVisible(isVisible);
	}

	/**
	 * Applies the stored graph size; when either side is -1 the preferred size is used, raised to
	 * at least 500x300. A preferred 420x360 gives 500x360, while a stored 750x450 is used
	 * unchanged.
	 */
	protected void setGraphBound() {
		if (m_Graph == null || m_oGraphEx == null)
			return;
		Dimension d = m_Graph.getGraphSize();
		m_Graph.setSize(new Dimension(-1, -1));
		if (d.width == -1 || d.height == -1) {
			d = m_Graph.getPreferredSize();
						
			int pWidth = 500, pHeight = 300;
			d.width = d.width < pWidth ? pWidth : d.width; 
			d.height = d.height< pHeight ? pHeight : d.height;
		}
		m_Graph.setSize(d);

	}

	/**
	 * An empty or null message shows nothing.
	 */
	public void showMessageBox(String message) {
		if (message == null || message.equals("")) {
			return;
		}
		JOptionPane.showMessageDialog(GraphContainer.getParentFrame(this), message);
	}

	/**
	 * Reads license.bin from the application path byte by byte, decodes it as UTF-8 and passes the
	 * text to c10 through z; bValidKey and licenseKey are set only when c10.d() then returns true.
	 * A missing file or any other exception leaves both unset.
	 */
	private final static void validateKey() {
		
		try {
			InputStream  in = null;
			in = new BufferedInputStream(new FileInputStream(Common.getAppPath() + "license.bin"));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int calc;

			for (calc = in.read(); calc != -1; calc = in.read()) {
				out.write(calc);
			}

			in.close();
			out.close();

			String text = new String(out.toByteArray(), GraphContainer.ENCODING);
			if (text == null) {
				return;
			}

			c10.z(text);
				
			if (c10.d() == true) {
				GraphContainer.licenseKey = text;
				GraphContainer.bValidKey = true;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Closes charts one at a time, each time the current one, at most as many times as there were
	 * open charts, and stops at the first cancelled prompt. Returns true at once when no chart is
	 * current.
	 */
	protected boolean closeAllGraph() {
		if (m_Graph == null) {
			return true;
		}
		boolean bRet = true;
		int count = graphList.size();
		// After the first close the current chart is the last in graphList, so the loop works back
		// from the most recently added.
		while (count-- > 0) {
			bRet = closeGraph();
			if (!bRet) {
				break;
			}
		}
		if (!bRet) {
			return bRet;
		}
		m_Graph = null;
		m_GraphHandler = null;
		m_oGraphEx = null;

		return bRet;
	}

	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * Creates the inherited maps if absent, installs the menu bar on the parent and builds the
	 * panel; createJMenuBar must run before initPanel, whose toolbar code enables and disables the
	 * menu items it creates.
	 */
	public void init() {
		if (m_mapValues == null)
			m_mapValues = new HashtableEx();
		if (m_dataFormat == null)
			m_dataFormat = new Hashtable();
		this.setLayout(new BorderLayout(3, 3));
		JPanel dummy = new JPanel();
		// The parent is cast to JFrame whenever it is not a JApplet.
		if (m_parent instanceof JApplet) {
			((JApplet) m_parent).setJMenuBar(createJMenuBar());
		} else {
			((JFrame) m_parent).setJMenuBar(createJMenuBar());
		}
		initPanel();
	}

	/**
	 * Builds the shared chooser. extFilter holds one two-element list per filter, an extension
	 * array and its description, in the order the filters are offered; the flattened extensions,
	 * stripped of dots, drive the checks in approveSelection. Only files can be chosen, the
	 * accept-all filter is hidden and browsing starts in the working directory.
	 */
	protected JFileChooser createOpenSaveFileDialog(String strTitle, String strDescFileExt, ArrayList extFilter) {
		ArrayList strAllExtList = new ArrayList();
		String[] arr;
		ArrayList listArr;
		for (int iIndex = 0; iIndex < extFilter.size(); iIndex++) {
			listArr = (ArrayList) extFilter.get(iIndex);
			arr = (String[]) listArr.get(0);
			for (int nJndex = 0; nJndex < arr.length; nJndex++)
				strAllExtList.add(arr[nJndex]);
		}

		final String[] strAllExtArr = (String[]) strAllExtList.toArray(new String[0]);
		for (int iJndex = 0; iJndex < strAllExtArr.length; iJndex++) {
			if (strAllExtArr[iJndex].startsWith("."))
				strAllExtArr[iJndex] = strAllExtArr[iJndex].substring(1, strAllExtArr[iJndex].length());
		}
		JFileChooser fileChooser = new JFileChooser(strDescFileExt) {
			// Runs when the user confirms. In a save dialog a name without an accepted extension
			// gets the first one appended; an existing file whose extension matches none in the
			// list is refused with a question; a save over an existing file needs a yes. Only then
			// is the selection approved.
			public void approveSelection() {
				File f = this.getSelectedFile();
				// a name saved without one of the extensions gets the first, as saveGraph writes it, so
				// that the replace question below and saveGraph's checks see the name written
				String strTypedExt = getExtension(f);
				// For example "sales" becomes "sales.grf", "sales.txt" becomes "sales.txt.grf",
				// and "sales.ejxml" stays as it is.
				if (this.getDialogType() == SAVE_DIALOG
						&& (strTypedExt == null || !Arrays.asList(strAllExtArr).contains(strTypedExt))) {
					f = new File(f.getPath() + "." + strAllExtArr[0]);
					this.setSelectedFile(f);
				}
				// Applies only to files that already exist, as chosen in the open dialog.
				if (strAllExtArr != null && f.isFile()) {
					String strFileName = f.getName();
					boolean bIsExtmatch = false;
					String strFileext = Common.getFileExt(strFileName);
					if (strFileext != null) {
						for (int iIndex = 0; iIndex < strAllExtArr.length; iIndex++) {
							String strExt = strAllExtArr[iIndex];
							if (strExt == null)
								continue;
							if (strExt.endsWith(strFileext))
								bIsExtmatch = true;
						}
					}
					// Either answer to the question returns without approving, so the dialog stays
					// open with the selection cleared.
					if (!bIsExtmatch) {
						f = null;
						this.setSelectedFile(null);
						int result = JOptionPane.showConfirmDialog(this, GraphContainer.RESOURCE_BUNDLE
								.getString("MSG_TEXT_FILE_SELECT_WRONG_EXT"), GraphContainer.RESOURCE_BUNDLE
								.getString("MSG_TEXT_FILE_SELECT_WRONG_EXT_DLGTITLE"), JOptionPane.YES_NO_OPTION);
						if (result == JOptionPane.YES_OPTION)
							return;
						else
							return;
					}
				}
				// Applies only to save dialogs, where approving would overwrite the file.
				if (this.getSelectedFile() != null && this.getSelectedFile().isFile() && this.getSelectedFile().exists()
						&& this.getDialogType() == SAVE_DIALOG) {
					int result = JOptionPane.showConfirmDialog(this, GraphContainer.RESOURCE_BUNDLE
							.getString("MSG_FILE_ALREADY_EXISTS"), GraphContainer.RESOURCE_BUNDLE
							.getString("MSG_FILE_ALREADY_EXISTS_DLGTITLE"), JOptionPane.YES_NO_OPTION);
					if (result != JOptionPane.YES_OPTION)
						return;
				}

				super.approveSelection();
			}
		};
		fileChooser.setDialogTitle(strTitle);
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setCurrentDirectory(new File("."));
		for (int nIndex = 0; nIndex < extFilter.size(); nIndex++) {
			ArrayList ls = (ArrayList) extFilter.get(nIndex);
			String[] ext = (String[]) ls.get(0);
			String sDesc = (String) ls.get(1);
			fileChooser.addChoosableFileFilter(new ExtFileFilter(ext, sDesc));
		}

		return fileChooser;
	}

	/**
	 * Writes licenseKey into license.bin in the application path, which validateKey reads at the
	 * next class load; the bytes use the platform's default charset and any exception is ignored.
	 */
	public static final void writeKey(String licenseKey) {
		try {
			BufferedOutputStream bout = new BufferedOutputStream(new FileOutputStream(Common.getAppPath() + "license.bin"));
			byte[] licenseKeyB = licenseKey.getBytes();
			bout.write(licenseKeyB, 0, licenseKeyB.length);
			bout.close();
		}

		catch (Exception e) {
		}

	}

	/**
	 * Shows the open dialog and loads the chosen file through openGraph(String). Cancelling or any
	 * exception returns at once, leaving the cursor and progress to the caller; after a load they
	 * are reset here too.
	 */
	protected void openGraph() {
		this.fileChooser.setSelectedFile(null);
		int returnVal = this.fileChooser.showOpenDialog(null);
		try {
			if (returnVal != JFileChooser.APPROVE_OPTION) {
				return;
			}
			// The canonical path lets the same file reached two ways count as already open.
			openGraph(this.fileChooser.getSelectedFile().getCanonicalPath());
		} catch (ClassCastException cce) {
			// if the graph file is not of proper format.
			ErrorLog.printMessage("GraphContainer::open()::Read Graph ClassCastException");
			return;
		} catch (Exception e) {
			return;
		}
		this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		this.stopProgress();
	}

	/**
	 * Sets no parent here; init still needs m_parent to be a JApplet or a JFrame.
	 */
	public GraphContainer() {
		graphList = new Vector();
		init();
	}

	/**
	 * Follows the selected tab: the TabLabel's id finds the handler, which becomes current without
	 * reselecting the tab. Tab changes made by this class detach this listener, so it reacts to
	 * the user's selections.
	 */
	public void stateChanged(ChangeEvent event) {

		Object selectedTabLabel = graphTabPane.getSelectedComponent();
		if (selectedTabLabel instanceof TabLabel) {
			long curGraphID = ((TabLabel) selectedTabLabel).getGraphID();
			for (int index = 0; index < graphList.size(); index++) {
				GraphHandler handler = (GraphHandler) graphList.elementAt(index);
				if (handler.getGraphId() == curGraphID) {
					int gType = m_Graph.getGraphType();

					setGraphHandler(handler, false, false);
					break;
				}
			}
		}

	}

	/**
	 * With mnemonic -1 no mnemonic is set.
	 */
	public static JMenuItem createJMenuItem(String text, int mnemonic, String actionCommand, ActionListener l) {
		JMenuItem mi = null;
		if (mnemonic != -1) {
			mi = new JMenuItem(text, mnemonic);
		} else {
			mi = new JMenuItem(text);
		}
		mi.setActionCommand(actionCommand);
		mi.addActionListener(l);
		return mi;
	}

	/**
	 * Makes both combos show typeName: the name is turned into a subtype id and then its base
	 * type, the matching entry of GraphEx.GRAPH_TYPES is selected in cmbGraphType, and
	 * cmbGraphSubType is refilled with that base type's subtypes, selecting the one whose display
	 * name equals typeName.
	 */
	protected void updateComboState(String typeName) {
		if (m_oGraphEx == null)
			return;
		int iType = GraphEx.getGraphType(typeName);
		iType = GraphEx.getBasicGraphType(iType);

		for (int iIndex = 0; iIndex < GraphEx.GRAPH_TYPES.length; iIndex++) {
			if (iType == GraphEx.GRAPH_TYPES[iIndex]) {
				// Both listeners come off while selecting, so itemStateChanged does not refill the
				// subtypes and retype the chart by itself.
				cmbGraphType.removeItemListener(this);
				cmbGraphType.removeActionListener(this);
				cmbGraphType.setSelectedIndex(iIndex);
				cmbGraphType.addItemListener(this);
				cmbGraphType.addActionListener(this);
				break;
			}
		}

		Vector graphSubTypesName = getGraphSubTypesName(iType);

		cmbGraphSubType.removeAllItems();
		cmbGraphSubType.removeActionListener(this);
		for (int iIndex = 0; iIndex < graphSubTypesName.size(); iIndex++) {
			cmbGraphSubType.addItem(graphSubTypesName.elementAt(iIndex));
			CommandString cmd = (CommandString) graphSubTypesName.elementAt(iIndex);
			String str = cmd.m_strDisplayName;
			if (str.equals(typeName)) {
				cmbGraphSubType.setSelectedIndex(iIndex);
			}
		}

		cmbGraphSubType.addActionListener(this);
	}

	/**
	 * Writes the current graph, or nothing when there is none, then flushes and closes the stream,
	 * which also closes the file under it.
	 */
	public void writeObject(ObjectOutputStream out) throws IOException {
		if (m_Graph != null)
			out.writeObject(m_Graph);
		out.flush();
		out.close();
	}

	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Sets the wait cursor and, when the parent implements them, shows message in its status area
	 * and starts its progress display; stopProgress undoes all three.
	 */
	protected void startProgress(String message) {
		Container panel = m_parent;
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		if (panel != null && (panel instanceof StatusDisplayer))
			((StatusDisplayer) panel).showStatus(message);
		if (panel != null && (panel instanceof ProgressDisplayer))
			((ProgressDisplayer) panel).startProgress();
	}

	/**
	 * Returns NO_OPTION without asking for an empty or null message; otherwise the dialog's
	 * answer, which can also be CLOSED_OPTION.
	 */
	public int showYesNoMessageBox(String message) {
		int returnVal = JOptionPane.NO_OPTION;
		if (message == null || message.equals("")) {
			return returnVal;
		}
		returnVal = JOptionPane.showConfirmDialog(GraphContainer.getParentFrame(this), message, GraphContainer
				.RESOURCE_BUNDLE.getString("MSG_TEXT_CONFORMATION_DLG_TITLE"), JOptionPane.YES_NO_OPTION,
				JOptionPane.QUESTION_MESSAGE);
		return returnVal;
	}

	/**
	 * Closing the window follows the Exit command, so modified charts are offered for saving
	 * first.
	 */
	public void windowClosing(WindowEvent e) {
		this.closeGraphApp();
	}

	/**
	 * Restores the default cursor, stops the progress display and clears the status text.
	 */
	protected void stopProgress() {
		Container panel = m_parent;
		setCursor(Cursor.getDefaultCursor());
		if (panel != null && (panel instanceof ProgressDisplayer))
			((ProgressDisplayer) panel).stopProgress();
		if (panel != null && (panel instanceof StatusDisplayer))
			((StatusDisplayer) panel).showStatus("");
	}

	/**
	 * Treats graphEx as a brand-new chart, so default properties are applied.
	 */
	public void setGraphEx(GraphEx graphEx) {
		this.setGraphEx(graphEx, true);
	}

	/**
	 * Loads sample rows from the graphdata.csv resource on the class path and resets the label
	 * vectors. Each line is split at commas, tokens trimmed and empty fields skipped, so "a,,b"
	 * gives two values; every line, the header included, becomes a row of vRows. A missing
	 * resource, an empty file or any read error is logged, returning the rows read so far.
	 */
	public Vector getData(int option1, int option2, int option3, int option4, int option5, int option6, int option7) {
		Vector vRows = new Vector();
		theColColLabels = new Vector();
		theRowColLabels = new Vector();
		theDataColLabels = new Vector();
		theRowColLabels2 = new Vector();
		theDataColLabels2 = new Vector();
		m_ColInfo = new Vector();

		try {
			URL urlToResource;
			ClassLoader classLoader;
			classLoader = this.getClass().getClassLoader();
			urlToResource = classLoader.getResource("graphdata.csv");
			InputStreamReader fin = new InputStreamReader(urlToResource.openStream());
			BufferedReader br = new BufferedReader(fin);
			String s = br.readLine();

			s = s.trim();
			boolean firstLine = true;
			while (s != null) {
				StringTokenizer st = new StringTokenizer(s.trim(), "\n,");
				Vector tmpRow = new Vector();
				while (st.hasMoreTokens()) {
					tmpRow.addElement(st.nextToken().trim());
				}
				vRows.addElement(tmpRow);
				// the first line holds the column labels
				if (firstLine) {
					// The header's width picks the labels: four columns give row, column and two
					// data labels, three give row, column and data, two give row and data, any
					// other count none. "Region,Quarter,Sales" sets row label Region, column label
					// Quarter and data label Sales.
					if (tmpRow.size() == 4) {
						theRowColLabels.addElement(tmpRow.elementAt(0));
						theColColLabels.addElement(tmpRow.elementAt(1));
						theDataColLabels.addElement(tmpRow.elementAt(2));
						theDataColLabels.addElement(tmpRow.elementAt(3));
					}

					else if (tmpRow.size() == 3) {
						theRowColLabels.addElement(tmpRow.elementAt(0));
						theColColLabels.addElement(tmpRow.elementAt(1));
						theDataColLabels.addElement(tmpRow.elementAt(2));
					}

					else if (tmpRow.size() == 2) {
						theRowColLabels.addElement(tmpRow.elementAt(0));
						theDataColLabels.addElement(tmpRow.elementAt(1));
					}
					firstLine = false;
				}
				s = br.readLine();
			}
			// Column info keeps the order column, row, data labels.
			Vector tmpVector = new Vector();
			tmpVector.add(theColColLabels);
			tmpVector.add(theRowColLabels);
			tmpVector.add(theDataColLabels);
			m_ColInfo = tmpVector;
			br.close();

		} catch (Exception e) {
			ErrorLog.printMessage(("Error Occurred While Reading Data From Graphdata.csv : \n" + e));
		}

		return vRows;
	}

	/**
	 * Nothing is written when no chart is current.
	 */
	private void writeToXML(File selectedFile) {
		if (m_Graph == null)
			return;
		m_Graph.writeToXML(selectedFile);
	}

	/**
	 * Registers graphEx as a new, unsaved chart named NEW_GRAPH: drill-down is switched on, a
	 * handler with a fresh id and status NEW is added with its tab, the handler is installed,
	 * applying defaults when isNewGraph is true, and the chart is drawn. The controls are enabled
	 * at the end. A null graphEx does nothing.
	 */
	public void setGraphEx(GraphEx graphEx, boolean isNewGraph) {

		if (graphEx == null) {
			return;
		}
		m_oGraphEx = graphEx;
		m_oGraphEx.setDrillDownGraph(true);
		addGraphId();
		GraphHandler handler = new GraphHandler(graphEx, graphID);
		handler.setGraphStatus(GraphHandler.NEW);
		handler.setGraphName(NEW_GRAPH);
		graphList.addElement(handler);
		this.addTabInGraphTab(handler.getGraphName(), handler.getGraphId());
		setTopPanelVisible(false);
		setGraphHandler(handler, false, isNewGraph);
		resetIndex();
		// Without embedded data drawGraph loads it; with it, populateGraph fills the graph from
		// what it holds.
		if (m_Graph.isGraphDataEmbeded() == false) {
			drawGraph();
		} else {
			m_oGraphEx.populateGraph();

			reDrawGraph();
		}
		m_isInitialized = true;

		this.setToolBarEnable(true);
	}

	/**
	 * Lays out the scroll pane again so a graph whose size or content changed gets new bounds.
	 */
	public void reDrawGraph() {
		m_graphScrollPane.invalidate();
		m_graphScrollPane.validate();
	}

	/**
	 * Builds the File, View and Help menus, every item reporting to actionPerformed with the
	 * command set here. Graph-type items nest by base type with the commands actionPerformed
	 * recognizes, and the property items mirror the toolbar buttons. It also assigns the menu
	 * fields setToolBarEnable needs.
	 */
	public JMenuBar createJMenuBar() {
		JMenuBar mb = new JMenuBar();
		fileMenu = createJMenu(RESOURCE_BUNDLE.getString("VIEW_NAME_FILE"), KeyEvent.VK_F, RESOURCE_BUNDLE
				.getString("VIEW_NAME_FILE"), this);
		viewMenu = createJMenu(RESOURCE_BUNDLE.getString("VIEW_NAME_VIEW"), KeyEvent.VK_V, RESOURCE_BUNDLE
				.getString("VIEW_NAME_VIEW"), this);
		helpMenu = createJMenu(RESOURCE_BUNDLE.getString("VIEW_NAME_HELP"), KeyEvent.VK_H, RESOURCE_BUNDLE
				.getString("VIEW_NAME_HELP"), this);
		graphTypeMenu = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_TYPE, KeyEvent.VK_G, "CMD_NAME_GRAPH_TYPE",
				this);
		JMenu bar = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_BAR, KeyEvent.VK_B, GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_BAR,
				this);
		JMenu line = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_LINE, KeyEvent.VK_L, "CMD_NAME_GRAPH_TYPE_LINE",
				this);
		JMenu xyscTR = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_XYSCATTER, KeyEvent.VK_X,
				"CMD_NAME_GRAPH_TYPE_XYSCATTER", this);
		JMenu Area = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_AREA, KeyEvent.VK_A, "CMD_NAME_GRAPH_TYPE_AREA",
				this);
		JMenu Pie = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_PIE, KeyEvent.VK_A, "CMD_NAME_GRAPH_TYPE_PIE",
				this);
		JMenu Radar = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_RADAR, KeyEvent.VK_R, "CMD_NAME_GRAPH_TYPE_RADAR",
				this);
		JMenu xyscTRStacked = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER, KeyEvent.VK_S,
				"CMD_NAME_GRAPH_STACKED_XYSCATTER", this);
		JMenu xyscTRPercent = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER, KeyEvent.VK_P,
				"CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER", this);
		JMenuItem xyscTRStacked_Line = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE, KeyEvent.VK_L,
				"CMD_NAME_GRAPH_STACKED_XYSCATTER_LINE", this);
		JMenuItem xyscTRStacked_Point = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT, KeyEvent.VK_P,
				"CMD_NAME_GRAPH_STACKED_XYSCATTER_POINT", this);
		JMenuItem xyscTRPercent_Line = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE, KeyEvent.VK_L,
				"CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE", this);
		JMenuItem xyscTRPercent_Point = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT, KeyEvent.VK_P,
				"CMD_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT", this);
		JMenuItem Bubble = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_BUBBLE, KeyEvent.VK_U, "CMD_NAME_GRAPH_BUBBLE",
				this);

		JMenuItem Donut = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_DOUGHNUT, KeyEvent.VK_D, "CMD_NAME_GRAPH_DOUGHNUT",
				this);
		JMenuItem barVer = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_BAR_VERTICAL, KeyEvent.VK_V, "CMD_NAME_GRAPH_BAR_VERTICAL",
				this);
		JMenuItem barHor = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_BAR_HORIZONTAL, KeyEvent.VK_H, "CMD_NAME_GRAPH_BAR_HORIZONTAL",
				this);
		JMenuItem barVer_Stacked = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL, KeyEvent.VK_S,
				"CMD_NAME_GRAPH_STACKED_BAR_VERTICAL", this);
		JMenuItem barHor_Stacked = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL, KeyEvent.VK_B,
				"CMD_NAME_GRAPH_STACKED_BAR_HORIZONTAL", this);
		JMenuItem barVer_Percent = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL, KeyEvent.VK_P,
				"CMD_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL", this);
		JMenuItem barHor_Percent = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL, KeyEvent.VK_P,
				"CMD_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL", this);

		JMenuItem Line_Line = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_LINE, KeyEvent.VK_L, "CMD_NAME_GRAPH_LINE_LINE",
				this);
		JMenuItem Line_Strip = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_STRIP, KeyEvent.VK_S, "CMD_NAME_GRAPH_LINE_STRIP",
				this);
		JMenuItem Line_Point = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_POINT, KeyEvent.VK_P, "CMD_NAME_GRAPH_LINE_POINT",
				this);

		JMenuItem DataStream_Line = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_LINE, KeyEvent.VK_L,
				"CMD_NAME_GRAPH_SCATTER_LINE", this);
		JMenuItem DataStream_Point = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_POINT, KeyEvent.VK_P,
				"CMD_NAME_GRAPH_SCATTER_POINT", this);
		JMenuItem Area_Depth = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_DEPTH, KeyEvent.VK_A, "CMD_NAME_GRAPH_AREA_DEPTH",
				this);
		JMenuItem Area_Stack = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_STACK, KeyEvent.VK_S, "CMD_NAME_GRAPH_AREA_STACK",
				this);
		JMenuItem Pie_Pie = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_PIE, KeyEvent.VK_P, "CMD_NAME_GRAPH_PIE", this);
		JMenuItem Radar_Normal = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_RADAR, KeyEvent.VK_R, "CMD_NAME_GRAPH_RADAR", this);
		JMenuItem Radar_Stacked = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_RADAR, KeyEvent.VK_D, "CMD_NAME_GRAPH_STACKED_RADAR",
				this);
		JMenuItem combined = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_COMBINED, KeyEvent.VK_C, "CMD_NAME_GRAPH_COMBINED",
				this);
		JMenuItem histogram = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_HISTOGRAM, KeyEvent.VK_H, "CMD_NAME_GRAPH_HISTOGRAM",
				this);

		JMenu stock_Menu = createJMenu(GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_STOCK, KeyEvent.VK_S, GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_STOCK,
				this);
		JMenuItem CandleStick = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_CANDLE_STICK, KeyEvent.VK_C,
				"CMD_NAME_GRAPH_CANDLE_STICK", this);
		JMenuItem Stock_High_Low = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE, KeyEvent.VK_H,
				"CMD_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE", this);

		JMenu lookAndFeelMenu = createJMenu(RESOURCE_BUNDLE.getString("MSG_TEXT_LOOK_AND_FEEL"), KeyEvent.VK_L, RESOURCE_BUNDLE
				.getString("MSG_TEXT_LOOK_AND_FEEL"), this);
		ButtonGroup group = new ButtonGroup();
		JRadioButtonMenuItem windowsLF = createJRadioMenuItem(RESOURCE_BUNDLE
				.getString("MSG_TEXT_LOOK_AND_FEEL_WINDOW"), KeyEvent.VK_W, RESOURCE_BUNDLE
				.getString("MSG_TEXT_LOOK_AND_FEEL_WINDOW"), this, group);
		JRadioButtonMenuItem customLF = createJRadioMenuItem(RESOURCE_BUNDLE
				.getString("MSG_TEXT_LOOK_AND_FEEL_CUSTOM"), KeyEvent.VK_C, RESOURCE_BUNDLE
				.getString("MSG_TEXT_LOOK_AND_FEEL_CUSTOM"), this, group);
		JRadioButtonMenuItem metalLF = createJRadioMenuItem(RESOURCE_BUNDLE
				.getString("MSG_TEXT_LOOK_AND_FEEL_METAL"), KeyEvent.VK_M, RESOURCE_BUNDLE
				.getString("MSG_TEXT_LOOK_AND_FEEL_METAL"), this, group);
		JRadioButtonMenuItem motifLF = createJRadioMenuItem(RESOURCE_BUNDLE
				.getString("MSG_TEXT_LOOK_AND_FEEL_MOTIF"), KeyEvent.VK_F, RESOURCE_BUNDLE
				.getString("MSG_TEXT_LOOK_AND_FEEL_MOTIF"), this, group);

		// The custom look and feel starts selected in the radio group.
		customLF.setSelected(true);
		JMenuItem help = createJMenuItem(RESOURCE_BUNDLE.getString("MSG_TEXT_HELP"), KeyEvent.VK_H, RESOURCE_BUNDLE.getString("MSG_TEXT_HELP"), this);
		JMenuItem registerLicku = createJMenuItem(RESOURCE_BUNDLE.getString("MSG_TEXT_REGISTER_EJCHARTS"), KeyEvent.VK_R, RESOURCE_BUNDLE
				.getString("MSG_TEXT_REGISTER_EJCHARTS"), this);
		
		// Registering is offered only while no valid key is loaded.
		if(GraphContainer.bValidKey) registerLicku.setEnabled(false); else registerLicku.setEnabled(true);
		
		JMenuItem aboutGraph = createJMenuItem(RESOURCE_BUNDLE.getString("MSG_TEXT_ABOUT_EJCHARTS"), KeyEvent.VK_E, RESOURCE_BUNDLE
				.getString("MSG_TEXT_ABOUT_EJCHARTS"), this);
		file_new = createJMenuItem(RESOURCE_BUNDLE.getString("CMD_NEW"), KeyEvent.VK_N, RESOURCE_BUNDLE.getString("CMD_NEW"), this);
		file_open = createJMenuItem(RESOURCE_BUNDLE.getString("CMD_OPEN"), KeyEvent.VK_O, RESOURCE_BUNDLE.getString("CMD_OPEN"), this);
		file_save = createJMenuItem(RESOURCE_BUNDLE.getString("CMD_SAVE"), KeyEvent.VK_S, RESOURCE_BUNDLE.getString("CMD_SAVE"), this);
		file_saveas = createJMenuItem(RESOURCE_BUNDLE.getString("CMD_SAVE_AS"), KeyEvent.VK_A, RESOURCE_BUNDLE.getString("CMD_SAVE_AS"), this);
		file_close = createJMenuItem(RESOURCE_BUNDLE.getString("CMD_CLOSE"), KeyEvent.VK_C, RESOURCE_BUNDLE.getString("CMD_CLOSE"), this);
		file_closeall = createJMenuItem(RESOURCE_BUNDLE.getString("CMD_CLOSE_ALL"), KeyEvent.VK_L, RESOURCE_BUNDLE
				.getString("CMD_CLOSE_ALL"), this);
		file_exit = createJMenuItem(RESOURCE_BUNDLE.getString("CMD_EXIT"), KeyEvent.VK_E, RESOURCE_BUNDLE.getString("CMD_EXIT"), this);

		view_propertySheet = createJMenu(GRFCommandNameList.VIEW_NAME_PROPERTY, KeyEvent.VK_P, "CMD_NAME_PROPERTY", this);
		prop_advance = createJMenuItem(GRFCommandNameList.VIEW_NAME_ADVANCE, KeyEvent.VK_A, "CMD_NAME_ADVANCE", this);
		prop_common = createJMenuItem(GRFCommandNameList.VIEW_NAME_COMMON, KeyEvent.VK_C, "CMD_NAME_COMMON", this);
		prop_background = createJMenuItem(GRFCommandNameList.VIEW_NAME_BACKGROUND, KeyEvent.VK_B, "CMD_NAME_BACKGROUND", this);
		prop_title = createJMenuItem(GRFCommandNameList.VIEW_NAME_TITLE, KeyEvent.VK_T, "CMD_NAME_TITLE", this);
		prop_tooltip = createJMenuItem(GRFCommandNameList.VIEW_NAME_TOOLTIP, KeyEvent.VK_O, "CMD_NAME_TOOLTIP", this);
		prop_xaxis = createJMenuItem(GRFCommandNameList.VIEW_NAME_XAXIS, KeyEvent.VK_X, "CMD_NAME_XAXIS", this);
		prop_yaxis = createJMenuItem(GRFCommandNameList.VIEW_NAME_YAXIS, KeyEvent.VK_Y, "CMD_NAME_YAXIS", this);
		prop_zaxis = createJMenuItem(GRFCommandNameList.VIEW_NAME_ZAXIS, KeyEvent.VK_Z, "CMD_NAME_ZAXIS", this);
		JMenuItem Line_Stacked_Line = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_LINE, KeyEvent.VK_L,
				"CMD_NAME_GRAPH_STACKED_LINE", this);
		JMenuItem Line_Stacked_Strip = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_STRIP, KeyEvent.VK_S,
				"CMD_NAME_GRAPH_STACKED_STRIP", this);
		JMenuItem Line_Stacked_Point = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_POINT, KeyEvent.VK_P,
				"CMD_NAME_GRAPH_STACKED_POINT", this);
		JMenuItem Line_Percent_Line = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_LINE, KeyEvent.VK_L,
				"CMD_NAME_GRAPH_PERCENTAGE_LINE", this);
		JMenuItem Line_Percent_Strip = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_STRIP, KeyEvent.VK_S,
				"CMD_NAME_GRAPH_PERCENTAGE_STRIP", this);
		JMenuItem Line_Percent_Point = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_POINT, KeyEvent.VK_P,
				"CMD_NAME_GRAPH_PERCENTAGE_POINT", this);
		JMenuItem Area_Percent = createJMenuItem(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_PERCENTAGE, KeyEvent.VK_A,
				"CMD_NAME_GRAPH_AREA_PERCENTAGE", this);

		fileMenu.add(file_new);
		fileMenu.add(file_open);
		fileMenu.add(file_save);
		fileMenu.add(file_saveas);
		fileMenu.add(file_close);
		fileMenu.add(file_closeall);
		fileMenu.addSeparator();
		fileMenu.add(file_exit);

		viewMenu.add(graphTypeMenu);

		graphTypeMenu.add(bar);
		bar.add(barVer);
		bar.add(barHor);
		bar.add(barVer_Stacked);
		bar.add(barHor_Stacked);
		bar.add(barVer_Percent);
		bar.add(barHor_Percent);

		graphTypeMenu.add(line);
		line.add(Line_Line);
		line.add(Line_Strip);
		line.add(Line_Point);
		line.add(Line_Stacked_Line);
		line.add(Line_Stacked_Strip);
		line.add(Line_Stacked_Point);
		line.add(Line_Percent_Line);
		line.add(Line_Percent_Strip);
		line.add(Line_Percent_Point);

		graphTypeMenu.add(xyscTR);
		xyscTR.add(DataStream_Line);
		xyscTR.add(DataStream_Point);

		graphTypeMenu.add(xyscTRStacked);
		xyscTRStacked.add(xyscTRStacked_Line);
		xyscTRStacked.add(xyscTRStacked_Point);

		graphTypeMenu.add(xyscTRPercent);
		xyscTRPercent.add(xyscTRPercent_Line);
		xyscTRPercent.add(xyscTRPercent_Point);

		graphTypeMenu.add(Area);
		Area.add(Area_Depth);
		Area.add(Area_Stack);
		Area.add(Area_Percent);

		graphTypeMenu.add(Pie);
		Pie.add(Pie_Pie);

		graphTypeMenu.add(Donut);

		graphTypeMenu.add(Radar);
		Radar.add(Radar_Normal);
		Radar.add(Radar_Stacked);
		graphTypeMenu.add(combined);
		graphTypeMenu.add(histogram);
		graphTypeMenu.add(stock_Menu);
		stock_Menu.add(CandleStick);
		stock_Menu.add(Stock_High_Low);

		graphTypeMenu.add(Bubble);

		viewMenu.add(view_propertySheet);
		view_propertySheet.add(prop_advance);
		view_propertySheet.add(prop_common);
		view_propertySheet.add(prop_background);
		view_propertySheet.add(prop_title);
		// The tooltip property item is left out in standalone mode, as on the toolbar.
		if(!m_standalone)
		view_propertySheet.add(prop_tooltip);
		view_propertySheet.add(prop_xaxis);
		view_propertySheet.add(prop_yaxis);
		view_propertySheet.add(prop_zaxis);

		viewMenu.addSeparator();
		viewMenu.add(lookAndFeelMenu);
		lookAndFeelMenu.add(windowsLF);
		lookAndFeelMenu.add(customLF);
		lookAndFeelMenu.add(metalLF);
		lookAndFeelMenu.add(motifLF);

		helpMenu.add(help);
		helpMenu.add(registerLicku);
		helpMenu.add(aboutGraph);

		mb.add(fileMenu);
		mb.add(viewMenu);
		mb.add(helpMenu);
		return mb;
	}

	public void attachListeners() {
		if (m_Graph != null)
			m_Graph.addPropertyChangeListener(this);
	}

	/**
	 * Exits the JVM once every chart is closed; a cancelled save prompt keeps the application
	 * running.
	 */
	public void closeGraphApp() {
		if (closeAllGraph() == false) {
			this.stopProgress();
			return;
		}
		System.exit(0);
	}

	public void windowIconified(WindowEvent e) {
	}

	/**
	 * Makes grh the current chart: title from its path, or its name when unsaved; its tab selected
	 * when setSelectTab is true; its graph installed through setGraph; defaults applied for a new
	 * chart; size applied; combos synced; and the graph placed as the only child of m_GraphPanel.
	 * A null handler or one without a GraphEx is ignored.
	 */
	protected void setGraphHandler(GraphHandler grh, boolean setSelectTab, boolean isNewGraph) {
		if (grh == null)
			return;
		GraphEx graphEx = grh.getGraphEx();
		if (graphEx == null)
			return;
		m_GraphHandler = null;
		m_GraphHandler = grh;
		String name = grh.getGraphName();
		String path = grh.getGraphPath();
		long gID = grh.getGraphId();
		if (path == null || path == "")
			path = name;
		this.setFrameTitle(path);

		if (setSelectTab == true) {
			setSeletedTab(name, gID);
		}
		m_oGraphEx = graphEx;
		this.setGraph(graphEx.getGraph());

		if (isNewGraph == true)
			this.setDefaultProperties();
		this.setGraphBound();
		// Comes after setGraph because updateComboState reads m_Graph's subtype.
		updateComboState(m_oGraphEx.getGraphType());
		resetIndex();
		m_GraphPanel.removeAll();
		m_GraphPanel.add(m_Graph);
		this.m_graphScrollPane.setViewportView(m_GraphPanel);

	}

	/**
	 * Component placed in each tab; it carries the graph id that links the tab to its
	 * GraphHandler, while the visible title belongs to the tab itself.
	 */
	protected static class TabLabel extends JLabel {
		/**
		 * Stays -1 until a constructor sets it; ids from graphID start at 1.
		 */
		long gID = -1;
		private final GraphContainer container;

		public TabLabel(GraphContainer container, String text, long ID) {
			super(text);
			this.container = container;
			gID = ID;
		}

		public long getGraphID() {
			return gID;
		}

		public void setGraphID(long id) {
			gID = id;
		}

		public TabLabel(GraphContainer container, long ID) {
			this(container, "", ID);
		}

	}

}
