/*
 * Hosts one interchangeable chart panel inside a data panel and manages choosing its chart family,
 * default styling, colour palette, painting, serialization and loading from XML. setGraphType and
 * setGraphSubType lead to doGraphChanged, which asks getGraphObject for a new GraphPanel and then
 * installs it as the child. getGraphObject briefly swaps the new panel into m_Graph so that
 * setDefaultProperties and populateGraph style it, and then restores the previous reference.
 * Painting shows the live child, a cached snapshot set through setGraphImage, or an off-screen
 * rendering in paintEx that getScaledSize can scale to fit. The static tables and lookup methods
 * translate between family codes, subtype codes and display names, which are kept in parallel
 * order.
 */
package com.cydevia.graphx;

import com.cydevia.common.ErrorLog;
import com.cydevia.common.MessageBox;
import com.cydevia.common.ResourceManager;
import com.cydevia.data.comp.panel.DataPanel;
import com.cydevia.editors.AWTBorder;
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
import com.cydevia.graphx.line.LineGraphRowInfo;
import com.cydevia.graphx.mix.CombinedGraph;
import com.cydevia.graphx.pie.GraphPieDetail;
import com.cydevia.graphx.pie.PieGraph;
import com.cydevia.graphx.radar.GraphRadarDetail;
import com.cydevia.graphx.radar.RadarGraph;
import com.cydevia.graphx.scatter.XYScatterGraph;
import com.cydevia.graphx.surface.AreaGraph;
import com.cydevia.graphx.surface.GraphAreaDetail;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.dnd.DropTarget;
import java.awt.event.ContainerListener;
import java.awt.event.MouseListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Holds at most one child GraphPanel at a time. setGraph and doGraphChanged keep m_nGraphType
 * matching the class of that child, and the forwarding setters for font, colours, printing and
 * data act on whichever child is current.
 */
public class GraphEx extends DataPanel {

	private static final long serialVersionUID = -5748595939858271740L;

	public static final transient ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle("com/cydevia/graphx/graphx");

	/**
	 * Chart family codes. Each value equals its position in GRAPH_TYPES and GRAPH_TYPE_NAMES, and
	 * these are the values that m_nGraphType, getGraphObject, doGraphChanged and getGraphSubTypes
	 * switch on. Subtype codes use a separate numbering.
	 */
	public static final int BAR_GRAPH = 0;

	public static final int LINE_GRAPH = 1;

	public static final int AREA_GRAPH = 2;

	public static final int PIE_GRAPH = 3;

	public static final int RADAR_GRAPH = 4;

	public static final int COMBINED_GRAPH = 5;

	public static final int HISTOGRAM_GRAPH = 6;

	public static final int XYSCATTER_GRAPH = 7;

	public static final int BUBBLE_GRAPH = 8;

	public static final int STOCK_GRAPH = 9;

	public static final int DOUGHNUT_GRAPH = 10;

	/**
	 * Lists the family codes in the order of GRAPH_TYPE_NAMES, so GRAPH_TYPES[i] is the family
	 * named by GRAPH_TYPE_NAMES[i]. A new family has to be added to both arrays at the same
	 * position.
	 */
	public static final int[] GRAPH_TYPES =  new int[] {
		BAR_GRAPH, LINE_GRAPH, AREA_GRAPH, PIE_GRAPH, RADAR_GRAPH, COMBINED_GRAPH, HISTOGRAM_GRAPH, XYSCATTER_GRAPH, BUBBLE_GRAPH, STOCK_GRAPH, DOUGHNUT_GRAPH
	};

	public static final String[] GRAPH_TYPE_NAMES =  new String[] {
			GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_BAR,
			GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_LINE,
			GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_AREA,
			GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_PIE,
			GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_RADAR,
			GRFCommandNameList.VIEW_NAME_GRAPH_COMBINED,
			GRFCommandNameList.VIEW_NAME_GRAPH_HISTOGRAM,
			GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_XYSCATTER,
			GRFCommandNameList.VIEW_NAME_GRAPH_BUBBLE,
			GRFCommandNameList.VIEW_NAME_GRAPH_TYPE_STOCK,
			GRFCommandNameList.VIEW_NAME_GRAPH_DOUGHNUT
	};

	public static final int[] GRAPH_SUBTYPES =  new int[] {
		 1
		,2
		,11
		,12
		,24
		,25
		,3
		,5
		,4
		,21
		,22
		,23
		,26
		,27
		,28
		,9
		,10
		,33
		,6
		,14
		,15
		,16
		,17
		,18
		,19
		,39
		,40
		,41
		,42
		,20
		,52
		,53
		,54
	};

	/**
	 * Display names parallel to GRAPH_SUBTYPES, with 33 entries in each array. Example: index 7
	 * holds VIEW_NAME_GRAPH_LINE_STRIP and GRAPH_SUBTYPES[7] is 5, which getBasicGraphType maps to
	 * LINE_GRAPH.
	 */
	public static final String[] GRAPH_SUBTYPE_NAMES =  new String[] {
			GRFCommandNameList.VIEW_NAME_GRAPH_BAR_VERTICAL,
			GRFCommandNameList.VIEW_NAME_GRAPH_BAR_HORIZONTAL,
			GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL,
			GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL,
			GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL,
			GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL,
			GRFCommandNameList.VIEW_NAME_GRAPH_LINE_LINE,
			GRFCommandNameList.VIEW_NAME_GRAPH_LINE_STRIP,
			GRFCommandNameList.VIEW_NAME_GRAPH_LINE_POINT,
			GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_LINE,
			GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_STRIP,
			GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_POINT,
			GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_LINE,
			GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_STRIP,
			GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_POINT,
			GRFCommandNameList.VIEW_NAME_GRAPH_AREA_DEPTH,
			GRFCommandNameList.VIEW_NAME_GRAPH_AREA_STACK,
			GRFCommandNameList.VIEW_NAME_GRAPH_AREA_PERCENTAGE,
			GRFCommandNameList.VIEW_NAME_GRAPH_PIE,
			GRFCommandNameList.VIEW_NAME_GRAPH_RADAR,
			GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_RADAR,
			GRFCommandNameList.VIEW_NAME_GRAPH_COMBINED,
			GRFCommandNameList.VIEW_NAME_GRAPH_HISTOGRAM,
			GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_LINE,
			GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_POINT,
			GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE,
			GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT,
			GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE,
			GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT,
			GRFCommandNameList.VIEW_NAME_GRAPH_BUBBLE,
			GRFCommandNameList.VIEW_NAME_GRAPH_CANDLE_STICK,
			GRFCommandNameList.VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE,
			GRFCommandNameList.VIEW_NAME_GRAPH_DOUGHNUT
		};

	/**
	 * Family code of the current child, or -1 when none has been chosen. writeExternal and
	 * readExternal treat -1 as the marker that no graph object follows in the stream. setGraphType
	 * compares against this field to skip rebuilding for the same family.
	 */
	private int m_nGraphType = -1; //default

	/**
	 * The chart panel currently added to this container. Inside getGraphObject it briefly points
	 * at a freshly built panel, so that the instance methods setDefaultProperties and
	 * populateGraph work on that panel. It is restored before getGraphObject returns.
	 */
	private GraphPanel m_Graph = null;

	/**
	 * Holds the previous m_Graph only while getGraphObject has a new panel swapped in.
	 * setDefaultProperties reads it to carry the serial, numerical and item axis labels over to
	 * the new panel. It is null at all other times.
	 */
	private GraphPanel m_OrgGraph = null;

	/**
	 * Last mouse listener registered on this panel. getGraphObject adds it to every new chart
	 * panel, so events keep reaching the same handler after a type switch. Only the most recent
	 * listener is remembered.
	 */
	private MouseListener mouseListener = null;

	/**
	 * Plays the same role as mouseListener for container events: the last one added is attached to
	 * each newly built chart panel.
	 */
	private ContainerListener containerListener = null;

	/**
	 * Snapshot that replaces live drawing. While it is non-null the child panel is hidden, and
	 * paint, outside drill-down mode, draws this image at the top-left corner instead of painting
	 * the children.
	 */
	private BufferedImage m_GraphImage = null;

	/**
	 * Selects the drill-down paths. In this mode setBounds sizes the child to the inner area,
	 * paint positions the child and paints children directly, and paintEx skips the fit-to-size
	 * scaling.
	 */
	private boolean m_bIsDrillDownGraph = false;

	/**
	 * Produces a copy whose chart panel is independent of this one, so changing styles or data on
	 * the copy leaves the source untouched.
	 */
	public Object clone() {
		try
		{
			// The constructor runs init, which already builds a default bar graph; setGraph below
			// replaces it with the deserialized copy.
			GraphEx copy = new GraphEx();
			super.clone(copy,this);
			// Writing m_Graph to a byte stream and reading it back yields a deep copy of the panel
			// and of every detail object it references. This requires all of them to be
			// serializable; any failure lands in the catch below.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			oos.writeObject(this.m_Graph);
			oos.close();
			ByteArrayInputStream bais = new ByteArrayInputStream(baos.toByteArray());
			ObjectInputStream ois = new ObjectInputStream(bais);
			// Copied first, although setGraph recomputes the family from the class of the copied
			// panel anyway.
			copy.m_nGraphType = this.m_nGraphType;
			copy.setGraph((GraphPanel)ois.readObject());
			ois.close();
			return copy;
		}
		catch (Exception e)
		{
			// Checked failures from serialization or class loading are rethrown unchecked with
			// their message text, because clone cannot declare them.
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * Refreshes the current chart. With bOption true, all styling is first reset to the built-in
	 * defaults; then the data is repopulated, the colour palette is reapplied and the layout is
	 * revalidated. If any step throws, the error is reported and logged and false is returned.
	 * getGraphObject relies on this method to style each panel it creates.
	 */
	public boolean setGraph(boolean bOption) {

		try
		{
			if (bOption)
				setDefaultProperties();
			// populateGraph overwrites the first eight series colours with the fixed palette of
			// getColorTheme, so a call with bOption false also discards custom colours for those
			// series.
			populateGraph();
			reDrawGraph();
		}
		catch(Exception ex)
		{
			// The dialog and the log entry share this message text.
			String errMsg = ResourceManager.getString(19,"MSG_TEXT_GRAPH_DRAWING_FAILED");
			MessageBox msg = new MessageBox(this,
									ResourceManager.getString(19,"MSG_TITLE_ERROR"),
									errMsg,
									MessageBox.OK);
			ErrorLog.printError(ex, errMsg);
			return false;
		}
		return true;
	}

	public void setDrillDownGraph(boolean p_bFlag) {
		this.m_bIsDrillDownGraph = p_bFlag;
	}

	/**
	 * Writes the DataPanel state, then the family code, then the chart panel unless the code is
	 * -1. readExternal reads them back in exactly this order, so the two methods must change
	 * together.
	 */
	public void writeExternal(ObjectOutput out)
		throws IOException {
		super.writeExternal(out);
		out.writeInt(this.m_nGraphType);
		if (this.m_nGraphType != -1)
			out.writeObject(this.m_Graph);
	}

	/**
	 * Sizes the legend text area from the data. It finds the column whose header equals the item
	 * axis label and passes the length of that column's longest value to setExplainNotesStrLen. A
	 * combined graph has two item columns, one for its bar part and one for its line part. Nothing
	 * happens when there is no chart panel.
	 */
	public void setLegendAreaWidth(Vector p_vData){
		if(this.m_Graph == null)
			return;

		GraphZAxisDetail zAxis1Properties = null;
		GraphZAxisDetail zAxis2Properties = null;
		int iMaxLen1 = 0;
		int iMaxLen2 = 0;
		int iIndex2 = -1;

		if(m_Graph instanceof CombinedGraph)
		{
			zAxis1Properties = ((CombinedGraph)m_Graph).getZAxis1Properties();
			zAxis2Properties = ((CombinedGraph)m_Graph).getZAxis2Properties();
		}
		else
			zAxis1Properties = m_Graph.getZAxisProperties();

		// Returns early only when a combined graph's two legend axes are both hidden.
		if(!zAxis1Properties.getZAxisVisible() && zAxis2Properties != null && !zAxis2Properties.getZAxisVisible())
			return;

		// Row 0 is the header row. p_vData must therefore hold at least one row, and every row
		// must be at least as long as the item columns found in the header.
		Vector vHeader = (Vector)p_vData.elementAt(0);
		int iIndex1;
		if(m_Graph instanceof CombinedGraph)
		{
			String strItemLabel1 = ((CombinedGraph)m_Graph).getItemAxisLabel1();
			String strItemLabel2 = ((CombinedGraph)m_Graph).getItemAxisLabel2();
			iIndex1 = vHeader.indexOf(strItemLabel1);
			iIndex2 = vHeader.indexOf(strItemLabel2);
			// One matching column is enough for a combined graph; the part whose label is missing
			// keeps a length of 0.
			if(iIndex1 < 0 && iIndex2 < 0)
				return;
		}
		else
		{
			// A single-series graph needs its item label among the headers; otherwise the previous
			// legend width stays in place.
			iIndex1 = vHeader.indexOf(m_Graph.getItemAxisLabel());
			if(iIndex1 < 0)
				return;
		}

		// longest item text of each item column
		for(int i = 0; i < p_vData.size(); i++)
		{
			// The loop starts at row 0, so the header text itself counts. Example: header Region
			// with values North and Southwest gives lengths 6, 5 and 9, so the result is 9.
			Vector vRow = (Vector)p_vData.elementAt(i);
			if(iIndex1 > -1 && vRow.elementAt(iIndex1) != null)
			{
				String strValue = vRow.elementAt(iIndex1).toString();
				if(iMaxLen1 < strValue.length())
					iMaxLen1 = strValue.length();
			}
			// When both labels point at the same column, only the first length is measured, which
			// leaves the line part at 0.
			if(iIndex2 > -1 && iIndex1 != iIndex2 && vRow.elementAt(iIndex2) != null)
			{
				String strValue = vRow.elementAt(iIndex2).toString();
				if(iMaxLen2 < strValue.length())
					iMaxLen2 = strValue.length();
			}
		}

		// The bar part receives the first column's length and the line part the second column's.
		if(m_Graph instanceof CombinedGraph)
		{
			((CombinedGraph)m_Graph).getBarGraph().setExplainNotesStrLen(iMaxLen1);
			((CombinedGraph)m_Graph).getLineGraph().setExplainNotesStrLen(iMaxLen2);
		}
		else
			m_Graph.setExplainNotesStrLen(iMaxLen1);
	}

	/**
	 * Replaces the child with a new panel of the requested family, gives it that family's default
	 * subtype and lays out again. At most one of the blocks below can match. For a code none of
	 * them knows, the current panel is kept and only its subtype is reset.
	 */
	protected void doGraphChanged(int p_nNewGraphType){
		boolean bAdd = false;
		if(p_nNewGraphType == HISTOGRAM_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			// Clearing m_Graph is what forces a new panel. setGraphType has already stored the new
			// family in m_nGraphType, so with the old panel still set, getGraphObject would take
			// its shortcut and return the old panel. Each family block below repeats this step.
			m_Graph = null;
			// getGraphObject builds and styles the panel but does not add it to this container;
			// the add below makes it the visible child.
			m_Graph = getGraphObject(HISTOGRAM_GRAPH);
			m_nGraphType = HISTOGRAM_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == STOCK_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(STOCK_GRAPH);
			m_nGraphType = STOCK_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == BAR_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(BAR_GRAPH);
			m_nGraphType = BAR_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == LINE_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(LINE_GRAPH);
			m_nGraphType = LINE_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == XYSCATTER_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(XYSCATTER_GRAPH);
			m_nGraphType = XYSCATTER_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == AREA_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(AREA_GRAPH);
			m_nGraphType = AREA_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == BUBBLE_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(BUBBLE_GRAPH);
			m_nGraphType = BUBBLE_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == PIE_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(PIE_GRAPH);
			m_nGraphType = PIE_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == RADAR_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(RADAR_GRAPH);
			m_nGraphType = RADAR_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == COMBINED_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(COMBINED_GRAPH);
			m_nGraphType = COMBINED_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		if(p_nNewGraphType == DOUGHNUT_GRAPH)
		{
			if(m_Graph != null)
				remove(m_Graph);
			m_Graph = null;
			m_Graph = getGraphObject(DOUGHNUT_GRAPH);
			m_nGraphType = DOUGHNUT_GRAPH;
			bAdd = true;
			add(m_Graph, BorderLayout.CENTER);
		}

		// Tests run top to bottom and the first match wins, so Candle is checked before Bar, and
		// Bubble and XYScatter are checked before Line. Each code is the same subtype that
		// setDefaultProperties assigns to that class. Pie gets 13, which getBasicGraphType also
		// maps to PIE_GRAPH.
		if(m_Graph instanceof CandleGraph)
		{
			((CandleGraph)m_Graph).setGraphType(52);
		}
		else
		if(m_Graph instanceof BarGraph)
		{
			((BarGraph)m_Graph).setGraphType(1);
		}
		else
		if(m_Graph instanceof AreaGraph)
		{
			((AreaGraph)m_Graph).setGraphType(9);
		}
		else
		if(m_Graph instanceof PieGraph)
		{
			((PieGraph)m_Graph).setGraphType(13);
		}
		else
		if(m_Graph instanceof RadarGraph)
		{
			((RadarGraph)m_Graph).setGraphType(14);
		}
		else
		if(m_Graph instanceof BubbleGraph)
		{
			((BubbleGraph)m_Graph).setGraphType(20);
		}
		else
		if(m_Graph instanceof XYScatterGraph)
		{
			((XYScatterGraph)m_Graph).setGraphType(18);
		}
		else
		if(m_Graph instanceof LineGraph)
		{
			((LineGraph)m_Graph).setGraphType(3);
		}
		else
		if(m_Graph instanceof CombinedGraph)
		{
			((CombinedGraph)m_Graph).setGraphType(16);
		}
		else
		if(m_Graph instanceof DoughnutGraph)
		{
			((DoughnutGraph)m_Graph).setGraphType(54);
		}
		// Revalidates this panel and the new child so that the layout takes the replacement into
		// account.
		reDrawGraph();
	}

	public int getGraphType(){
		return this.m_nGraphType;
	}


	/**
	 * Switching to the family already in use does nothing, so repeating the call keeps the current
	 * panel and its styling. The new code is stored before doGraphChanged runs, and doGraphChanged
	 * depends on that order.
	 */
	public void setGraphType(int p_nType){
		if(p_nType == this.m_nGraphType)
			return;
		this.m_nGraphType = p_nType;
		doGraphChanged(this.m_nGraphType);
	}

	/**
	 * Selects a subtype by first switching to its family and then applying the exact code.
	 * Example: asking for 11 while a line graph is shown maps to BAR_GRAPH, so a new bar panel is
	 * built with default subtype 1 and then set to 11. Asking for 2 while a bar graph is current
	 * keeps the panel and only sets 2.
	 */
	public void setGraphSubType(int p_nSubType){
		if(p_nSubType == getGraphSubType())
			return;
		int nGraphType = getBasicGraphType(p_nSubType);
		setGraphType(nGraphType);
		if(this.m_Graph != null)
		{
			this.m_Graph.setGraphType(p_nSubType);
		}
	}

	/**
	 * Maps a subtype code to its family code, or to -1 for an unknown code. The bar group also
	 * accepts 29 to 32, 34 to 38 and 43 to 51, which are not in GRAPH_SUBTYPES. The pie group also
	 * accepts 13, the code that doGraphChanged and setDefaultProperties assign.
	 */
	public static int getBasicGraphType(int p_nSubType){
		switch(p_nSubType)
		{
			case 1:
			case 2:
			case 11:
			case 12:
			case 24:
			case 25:
			case 29:
			case 30:
			case 31:
			case 32:
			case 34:
			case 35:
			case 36:
			case 37:
			case 38:
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
			case 48:
			case 49:
			case 50:
			case 51:
				return BAR_GRAPH;
			case 3:
			case 4:
			case 5:
			case 21:
			case 22:
			case 23:
			case 26:
			case 27:
			case 28:
				return LINE_GRAPH;
			case 9:
			case 10:
			case 33:
				return AREA_GRAPH;
			case 6:
			case 13:
				return PIE_GRAPH;
			case 14:
			case 15:
				return RADAR_GRAPH;
			case 16:
				return COMBINED_GRAPH;
			case 17:
				return HISTOGRAM_GRAPH;
			case 18:
			case 19:
			case 39:
			case 40:
			case 41:
			case 42:
				return XYSCATTER_GRAPH;
			case 20:
				return BUBBLE_GRAPH;
			case 52:
			case 53:
				return STOCK_GRAPH;
			case 54:
				return DOUGHNUT_GRAPH;
			default:
				return -1;
		}
	}

	/**
	 * Reads the subtype from the child itself, so it reflects changes made directly on the panel.
	 * Returns -1 when there is no child.
	 */
	public int getGraphSubType(){
		if(this.m_Graph != null)
			return this.m_Graph.getGraphType();
		return -1;
	}


	/**
	 * Mirrors writeExternal: DataPanel state, then the family code, then the chart panel only when
	 * the code is not -1. setGraph installs the panel that was read in place of the one created by
	 * init, and derives the family again from its class.
	 */
	public void readExternal(ObjectInput in)
		throws ClassNotFoundException, IOException {
		super.readExternal(in);
		this.m_nGraphType = in.readInt();
		if (this.m_nGraphType != -1)
			this.setGraph((GraphPanel)in.readObject());
	}

	/**
	 * Only drill-down mode positions the child here: it receives the area inside the insets and is
	 * told that size. In other modes, paintEx sets the child's bounds when it draws.
	 */
	public void setBounds(int x, int y, int width, int height) {

		super.setBounds(x,y,width,height);

		if(isDrillDownGraph() && m_Graph != null)
		{
			// A panel with no width or height yields null, and the child then keeps its old
			// bounds.
			if(getVisibleGraphRect()!= null)
			{
				Rectangle rectGraph = getVisibleGraphRect();
				m_Graph.setBounds(rectGraph);
				m_Graph.setGraphSize(rectGraph.getSize());
			}
		}
	}

	/**
	 * Behaves like the four-argument overload; both overloads apply the drill-down sizing, so
	 * either way of resizing this panel reaches it.
	 */
	public void setBounds(java.awt.Rectangle r) {

		super.setBounds(r);

		if(isDrillDownGraph() && m_Graph != null)
		{
			if(getVisibleGraphRect() != null)
			{
				Rectangle rectGraph = getVisibleGraphRect();
				m_Graph.setBounds(rectGraph);
				m_Graph.setGraphSize(rectGraph.getSize());
			}
		}
	}

	/**
	 * Installs an existing panel as the child, such as one read from a stream or built from XML,
	 * and sets m_nGraphType from its class. Passing the current panel does nothing.
	 */
	public void setGraph(GraphPanel p_Graph){
		if(this.m_Graph == p_Graph)
			return;
		// The previous graph is taken out, so that the panel shows only the new one.
		if(this.m_Graph != null)
			remove(this.m_Graph);
		this.m_Graph = p_Graph;
		// A cached snapshot keeps the new panel hidden, as setGraphImage does.
		if(this.m_Graph != null)
			this.m_Graph.setVisible(m_GraphImage == null);
		// Histogram and Candle are tested before Bar, and Bubble and XYScatter before Line,
		// because the first match wins. A class that none of these tests covers leaves
		// m_nGraphType unchanged.
		if(this.m_Graph instanceof HistogramGraph)
			this.m_nGraphType = HISTOGRAM_GRAPH;
		else
		if(this.m_Graph instanceof CandleGraph)
			this.m_nGraphType = STOCK_GRAPH;
		else
		if(this.m_Graph  instanceof BarGraph)
			this.m_nGraphType = BAR_GRAPH;
		else
		if(this.m_Graph  instanceof BubbleGraph)
			this.m_nGraphType = BUBBLE_GRAPH;
		else
		if(this.m_Graph  instanceof XYScatterGraph)
			this.m_nGraphType = XYSCATTER_GRAPH;
		else
		if(this.m_Graph  instanceof LineGraph)
			this.m_nGraphType = LINE_GRAPH;
		else
		if(this.m_Graph  instanceof AreaGraph)
			this.m_nGraphType = AREA_GRAPH;
		else
		if(this.m_Graph  instanceof PieGraph)
			this.m_nGraphType = PIE_GRAPH;
		else
		if(this.m_Graph  instanceof RadarGraph)
			this.m_nGraphType = RADAR_GRAPH;
		else
		if(this.m_Graph instanceof CombinedGraph)
			this.m_nGraphType = COMBINED_GRAPH;
		else
		if(this.m_Graph instanceof DoughnutGraph)
			this.m_nGraphType = DOUGHNUT_GRAPH;
		// Removing before adding ensures the panel ends up added once, with the CENTER constraint,
		// whether or not it was already a child.
		remove(this.m_Graph);
		add(this.m_Graph, BorderLayout.CENTER);
		reDrawGraph();
	}

	public GraphPanel getGraph(){
		return this.m_Graph;
	}

	/**
	 * Draws with antialiasing on and restores the caller's hint afterwards. Exceptions are logged
	 * and not rethrown.
	 */
	public void paint(Graphics g){

		try
		{
			Object hint = null;
			if(g instanceof Graphics2D)
			{
				Graphics2D g2D = (Graphics2D)g;
				hint = g2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			}

			if(isDrillDownGraph())
			{
				// The child is moved to the inner area before painting, because in this mode
				// nothing else positions it.
				Rectangle rectGraph = getVisibleGraphRect();
				this.m_Graph.setBounds(rectGraph);
				super.paint(g);
				super.paintChildren(g);

			}
			else
			{
				// When a snapshot exists, only the image is drawn and the hidden child is not
				// painted. Without one, normal container painting draws the child.
				BufferedImage bufferedImage = getGraphImage();
				if(bufferedImage == null)
					super.paint(g);
				else
				{
					g.drawImage(bufferedImage, 0, 0, this);
				}
			}
			// The caller's antialiasing hint is put back, so later painting with the same Graphics
			// is unaffected.
			if(g instanceof Graphics2D)
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);
		}
		catch(Exception ex)
		{
			ErrorLog.printError(ex);
		}
	}


	public BufferedImage getGraphImage(){
		return this.m_GraphImage;
	}

	/**
	 * Caches an image to show instead of the live chart, or clears the cache when given null. The
	 * child is hidden while an image is cached and shown again once the cache is cleared.
	 */
	public void setGraphImage(Image p_Image){

		if(this.m_Graph != null)
			this.m_Graph.setVisible(p_Image == null);
		// The old snapshot is dropped first, so passing null simply returns to live drawing.
		m_GraphImage = null;
		if(p_Image == null)
			return;

		if(p_Image instanceof BufferedImage)
			m_GraphImage = (BufferedImage)p_Image;
		else
		{
			// Other image kinds are copied into a BufferedImage. getWidth(null) and
			// getHeight(null) return -1 for an image that is still loading, and BufferedImage
			// rejects sizes below 1, so the image must be fully loaded. The copy has no alpha
			// channel, so transparent source pixels do not stay transparent.
			int width = p_Image.getWidth(null);
			int height = p_Image.getHeight(null);

			m_GraphImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB );
			Graphics g = m_GraphImage.getGraphics();
			g.drawImage(p_Image,0,0,null);
			g.dispose();
			g = null;
		}
	}

	/**
	 * Forwards the colour to the child when one exists, so the chart follows the panel.
	 * setBackground and setFont follow the same pattern.
	 */
	public void setForeground(Color p_Color){
		super.setForeground(p_Color);

		if(this.m_Graph != null)
			this.m_Graph.setForeground(p_Color);
	}

	/**
	 * Returns the area inside the borders in this panel's own coordinates, or null when the panel
	 * has no width or height. Example: bounds of 300 by 200 at (50, 40) with insets of 5 on every
	 * side give (5, 5, 290, 190).
	 */
	protected Rectangle getVisibleGraphRect(){

		Rectangle rect = this.getBounds();
		if(rect.width <= 0 || rect.height <= 0)
			return null;
		Insets insets = getInsets();
		// getBounds is relative to the parent, so the origin is reset to 0 before the insets are
		// added.
		rect.y = 0;
		rect.x = 0;
		rect.x += insets.left;
		rect.y += insets.top;
		rect.width = rect.width - (insets.left + insets.right);
		rect.height = rect.height - (insets.top + insets.bottom);
		return rect;
	}

	/**
	 * Fits the chart's natural size into p_graphRect by scaling g. The panel reports the rectangle
	 * it needs for the given Graphics and receives those bounds and that size. g is then scaled
	 * per axis by target size over natural size, and the natural rectangle is returned so the
	 * caller paints in unscaled units. The target is returned unchanged for a non-2D Graphics or
	 * when fitting is off.
	 */
	protected Rectangle getScaledSize(Graphics g, Rectangle p_graphRect, boolean p_bFitToHeight){

		Rectangle rect = p_graphRect;
		Rectangle boundsNew = null;
		if(!(g instanceof Graphics2D))
			return p_graphRect;

		Graphics2D g2D = (Graphics2D)g;
		if(p_bFitToHeight)
		{
			// The panel is given the Graphics to measure against, and the reference is cleared on
			// every exit from this branch.
			this.m_Graph.setGraphics(g2D);
			boundsNew = this.m_Graph.getVisibleGraphRect();
			// A missing or empty natural size returns before the division below, so no infinite
			// scale is applied.
			if(boundsNew == null || boundsNew.width == 0 || boundsNew.height == 0 )
			{
				this.m_Graph.setGraphics(null);
				return rect;
			}

			this.m_Graph.setBounds(boundsNew);

			// Example: a target of 400 by 300 and a natural size of 200 by 150 give scales of 2.0
			// and 2.0, so the chart drawn at 200 by 150 fills the 400 by 300 image.
			double scaleX = (double) rect.width/ boundsNew.width;
			double scaleY = (double) rect.height / boundsNew.height;

			AffineTransform tran = new AffineTransform();
			tran.scale(scaleX,scaleY);
			this.m_Graph.setGraphSize(new Dimension(boundsNew.width, boundsNew.height));
			// The scale is combined with g's current transform; paintEx saves and restores that
			// transform around the drawing.
			g2D.transform(tran);
			this.m_Graph.setGraphics(null);
			return boundsNew;
		}
		return rect;
	}
	/**
	 * Renders the chart off-screen. The child is drawn into a new image the size of the inner
	 * area, scaled to fit when the child asks for it, and the image is copied onto g at the inner
	 * area's origin. Because the child's paint is called directly, this works even while the child
	 * is hidden. Nothing happens without a child, and errors after the container painting are
	 * logged.
	 */
	public void paintEx(Graphics g){
		if(this.m_Graph == null)
			return;

		Object hint = null;
		if(g instanceof Graphics2D)
		{
			Graphics2D g2D = (Graphics2D)g;
			hint = g2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
			g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		}

		// The container is painted first, so the chart image drawn later covers the inner area.
		super.paint(g);

		Rectangle boundsOld = null;
		Rectangle bounds = null;

		try
		{
			// The child gets the inner area as its bounds before it is measured and painted.
			bounds = getVisibleGraphRect();
			this.m_Graph.setBounds(bounds);

		//set clipping area of the graphics
			boundsOld = g.getClipBounds();
			if ( boundsOld == null )
				g.clipRect( bounds.x, bounds.y, bounds.width, bounds.height);
			else
			{
				// When a clip already exists, the new clip is its intersection with the inner
				// area, so drawing stays inside both.
				Rectangle rectIntersection = boundsOld.intersection( bounds );
			//set the clipping of the Graphics
				g.clipRect(rectIntersection.x, rectIntersection.y, rectIntersection.width, rectIntersection.height);
				rectIntersection = null;
			}

			// The image matches the inner area. Drawing goes through graphImage, whose transform
			// getScaledSize may scale.
			Image imgGraph = new BufferedImage(bounds.width, bounds.height, BufferedImage.TYPE_INT_RGB);

			Graphics graphImage = imgGraph.getGraphics();

			AffineTransform transformCurrent = null;
			if(graphImage instanceof Graphics2D)
			{
				Graphics2D g2D = (Graphics2D)graphImage;
				// The transform is saved before getScaledSize can scale it, and it is set back
				// after the chart is drawn.
				transformCurrent = g2D.getTransform();
			}
			Rectangle rectPaint = bounds;
			// Drill-down charts are drawn at the panel's own size. Otherwise a chart flagged
			// fit-to-size is scaled into the image, and rectPaint becomes its natural size.
			if(!isDrillDownGraph())
				rectPaint = getScaledSize(graphImage, bounds, this.m_Graph.isGraphFitToSize());

			Object hintGI = null;

			if(graphImage instanceof Graphics2D)
			{
				Graphics2D g2D = (Graphics2D)graphImage;
				hintGI = g2D.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
				g2D.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			}

			graphImage.setColor(this.getBackground());
			// Filling rectPaint under a scaled transform covers the whole image, because the
			// natural size times the scale equals the inner area.
			graphImage.fillRect(0,0,rectPaint.width,rectPaint.height);
			graphImage.setColor(this.getForeground());
			graphImage.setFont(this.getFont());

		//set clipping area of the graphics
			graphImage.clipRect(0,0,rectPaint.width, rectPaint.height);

			// The child's own paint draws into the off-screen image whether or not the child is
			// visible in the container.
			this.m_Graph.paint(graphImage);

			if(graphImage instanceof Graphics2D)
				((Graphics2D)graphImage).setRenderingHint(RenderingHints.KEY_ANTIALIASING, hintGI);

			if(graphImage instanceof Graphics2D)
			{
				Graphics2D g2D = (Graphics2D)graphImage;
				g2D.setTransform(transformCurrent);
			}

			graphImage.dispose();

			// Copies the finished image to the inner area's origin, inside the clip set above.
			g.drawImage(imgGraph, bounds.x, bounds.y, this);

			// The caller's previous clip is restored, so later painting on g is not limited to the
			// chart area.
			if ( boundsOld != null )
			//set the clipping of the Graphics
				g.setClip( boundsOld.x, boundsOld.y, boundsOld.width, boundsOld.height );

			boundsOld = null;
			bounds = null;
			imgGraph = null;

			if(g instanceof Graphics2D)
				((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, hint);

		}
		catch(Exception ex)
		{
			ErrorLog.printError(ex);
		}
	}

	/**
	 * Registers the listener as usual and also remembers it, so getGraphObject can attach it to
	 * each chart panel built later. A second call replaces the remembered listener.
	 */
	public void addContainerListener(ContainerListener l) {
		super.addContainerListener(l);
		containerListener = l;
	}

	/**
	 * Same as addContainerListener: the listener is registered here and remembered for panels
	 * built by getGraphObject.
	 */
	public void addMouseListener(MouseListener l) {
		super.addMouseListener(l);
		mouseListener = l;
	}

	/**
	 * Sets up a new panel: white background, a preferred size of 300 by 200, no layout manager,
	 * and a bar chart as the child unless one already exists.
	 */
	public void init() {
		setBackground(Color.white);
		setPreferredSize(new Dimension(300, 200));
		// With a null layout, the child's position comes from the explicit setBounds calls in the
		// drill-down paths and in paintEx.
		setLayout(null);

		if(m_Graph == null)
		{
			// getGraphObject builds, styles and populates the bar panel; the add below then makes
			// it the child.
			m_Graph = getGraphObject(BAR_GRAPH);
			m_nGraphType = BAR_GRAPH;
		}

		this.add(m_Graph, BorderLayout.CENTER);
	}

	/**
	 * Resets every style property of the current chart to fixed defaults: subtype, colours and
	 * font, gradients, border, 3D offsets, mouse-over text, tooltip, title, the three axes and the
	 * family-specific detail object. Combined graphs take their own path through
	 * setCombinedGraphProperties. Nothing happens without a chart.
	 */
	public void setDefaultProperties(){

		// This test comes before the null check, but instanceof is false for null, so a null
		// m_Graph falls through to the check below.
		if(m_Graph instanceof CombinedGraph)
		{
			setCombinedGraphProperties();
			return;
		}
		if(m_Graph == null)
			return;

		Font fontAxisTitle = null;

		// A cached snapshot keeps the panel hidden here as well.
		if(m_Graph != null)
			m_Graph.setVisible(m_GraphImage == null);
		// Uses the same first-match order and codes as doGraphChanged. The CombinedGraph test here
		// cannot match, because combined panels have already returned above.
		if(m_Graph instanceof CandleGraph)
			((CandleGraph)m_Graph).setGraphType(52);
		else
		if(m_Graph instanceof BarGraph)
			((BarGraph)m_Graph).setGraphType(1);
		else
		if(m_Graph instanceof BubbleGraph)
			((BubbleGraph)m_Graph).setGraphType(20);
		else
		if(m_Graph instanceof XYScatterGraph)
			((XYScatterGraph)m_Graph).setGraphType(18);
		else
		if(m_Graph instanceof LineGraph)
			((LineGraph)m_Graph).setGraphType(3);
		else
		if(m_Graph instanceof AreaGraph)
			((AreaGraph)m_Graph).setGraphType(9);
		else
		if(m_Graph instanceof PieGraph)
			((PieGraph)m_Graph).setGraphType(13);
		else
		if(m_Graph instanceof RadarGraph)
			((RadarGraph)m_Graph).setGraphType(14);
		else
		if(m_Graph instanceof CombinedGraph)
			((CombinedGraph)m_Graph).setGraphType(16);
		else
		if(m_Graph instanceof DoughnutGraph)
			((DoughnutGraph)m_Graph).setGraphType(54);

		// m_OrgGraph is set only while getGraphObject has a new panel swapped in. In that case the
		// new chart takes over the previous chart's serial, numerical and item axis labels, so
		// these labels carry across a type change.
		if(m_OrgGraph != null)
		{
			m_Graph.setSerialAxisLabel(m_OrgGraph.getSerialAxisLabel());
			m_Graph.setNumericalAxisLabel(m_OrgGraph.getNumericalAxisLabel());
			m_Graph.setItemAxisLabel(m_OrgGraph.getItemAxisLabel());
		}

		// Default colors
		m_Graph.setBackground(Color.white);
		m_Graph.setForeground(Color.black);
		Font f = getFont();
		m_Graph.setFont(f);

		//graph properties
		m_Graph.setGraphSize(new Dimension(-1,-1));
		m_Graph.setGradientVisible(false);
		m_Graph.setGradientColor(new Color(7,121,79));
		m_Graph.setGradientMode(3);
		m_Graph.setGradientAngle(0);
		m_Graph.setGradientExtent(0x190);
		m_Graph.setGraphBorderColor(new Color(100,10,200));
		m_Graph.setGraphBorderWidth(5);
		m_Graph.setGraphBorderStyle(-1);
		m_Graph.setDrillDownEnable(true);
		m_Graph.setZoomEnable(true);
		m_Graph.setSortDataEnable(false);
		m_Graph.setGraph3DEffect(true);
		m_Graph.setGraph3DHorizontalOffset(10);
		m_Graph.setGraph3DVerticalOffset(7);

		//mouse over
		m_Graph.setMouseOverEffectEnable(false);

		// MouseOverText properties
		m_Graph.setMouseOverTextEnable(false);
		m_Graph.setMouseOverStaticTextEnable(false);
		m_Graph.setMouseOverText("item : _%SERIES_INDEX");
		m_Graph.setMouseOverTextMaxLen(12);
		m_Graph.setMouseOverTextAlignment(1);
		m_Graph.setMouseOverTextForeground(new Color(255,255,255));
		m_Graph.setMouseOverTextBackgroundVisible(true);
		m_Graph.setMouseOverTextBackground(new Color(128,128,128));
		m_Graph.setMouseOverTextBorderStyle(-1);
		m_Graph.setMouseOverTextBorderWidth(1);
		m_Graph.setMouseOverTextBorderColor(new Color(100,10,200));
		m_Graph.setMouseOverTextShadowStyle(-1);
		m_Graph.setMouseOverTextShadowWidth(4);
		m_Graph.setMouseOverTextShadowColor(new Color(100,10,200));

		// TooltipText properties
		m_Graph.setTooltipVisible(false);
		m_Graph.setDefaultTooltipText("");
		m_Graph.setTooltipShowInterval(200L);
		m_Graph.setTooltipVisibleInterval(1500L);
		m_Graph.setTooltipBackground(new Color(250,250,150));
		m_Graph.setTooltipForeground(new Color(10,150,10));
		m_Graph.setTooltipBorderStyle(-1);
		m_Graph.setTooltipBorderWidth(1);
		m_Graph.setTooltipBorderColor(new Color(100,10,200));

		m_Graph.setGraphAreaBackgroundVisible(false);
		m_Graph.setGraphAreaBackground(new Color(0xff,0xff,0xff));
		m_Graph.setGraphAreaGradientVisible(false);
		m_Graph.setGraphAreaGradientColor(new Color(20,25,255));
		m_Graph.setGraphAreaGradientMode(0);
		m_Graph.setGraphAreaGradientAngle(30);
		m_Graph.setGraphAreaGradientExtent(200);

		// Title properties
		fontAxisTitle = new Font("Dialog", Font.BOLD, 16);

		// Each detail object is read, changed and then handed back with its matching setter; the
		// same pattern is repeated for each axis below.
		GraphTitleDetail   titlePro = m_Graph.getTitleProperties();

		titlePro.setGraphTitleFont(fontAxisTitle);

		titlePro.setGraphTitleVisible(true);
		titlePro.setGraphTitle(ResourceManager.getString(19,"DEFAULT_GRAPH_TITLE"));
		titlePro.setGraphTitleMaxLine(1);
		titlePro.setGraphTitleAlign(9);
		titlePro.setGraphTitleForeground(new Color(0,0,0));
		titlePro.setGraphTitleBackgroundVisible(false);
		titlePro.setGraphTitleBackground(new Color(0,128,128));
		titlePro.setGraphTitleBorderStyle(-1);
		titlePro.setGraphTitleBorderWidth(2);
		titlePro.setGraphTitleBorderColor(new Color(100,10,200));
		titlePro.setGraphTitleShadowStyle(-1);
		titlePro.setGraphTitleShadowWidth(5);
		titlePro.setGraphTitleShadowColor(new Color(10,10,20));
		m_Graph.setTitleProperties(titlePro);

		// Axis properties for X, Y and Z
		fontAxisTitle = new Font("Dialog", Font.BOLD, 12);

		//XAxis properties
		GraphXAxisDetail xAxisProperties = m_Graph.getXAxisProperties();

		xAxisProperties.setAxisNameVisible(true);
		xAxisProperties.setAxisName("");
		xAxisProperties.setAxisNameMaxLine(1);
		xAxisProperties.setAxisNameAlign(1);
		xAxisProperties.setAxisNameFont(fontAxisTitle);
		xAxisProperties.setAxisNameForeground(new Color(128,128,128));
		xAxisProperties.setAxisNameBackgroundVisible(false);
		xAxisProperties.setAxisNameBackground(new Color(153,204,0));
		xAxisProperties.setAxisNameBorderStyle(-1);
		xAxisProperties.setAxisNameBorderWidth(2);
		xAxisProperties.setAxisNameBorderColor(new Color(100,10,200));
		xAxisProperties.setAxisNameShadowStyle(-1);
		xAxisProperties.setAxisNameShadowWidth(4);
		xAxisProperties.setAxisNameShadowColor(new Color(100,10,200));
		xAxisProperties.setAxisLabelDrillDownEnable(false);
		xAxisProperties.setAxisLabelTooltipText(" _%SERIES_NAME ");
		xAxisProperties.setAxisLabelVisible(true);
		xAxisProperties.setAxisLabelForeground(Color.black);
		xAxisProperties.setAxisLabelBackgroundVisible(false);
		xAxisProperties.setAxisLabelBackground(new Color(200,200,200));
		xAxisProperties.setAxisLineWidth(1);
		xAxisProperties.setAxisLineColor(new Color(0xC0,0xC0,0xC0));
		xAxisProperties.setAxisTickLineVisible(true);
		xAxisProperties.setAxisTickLineColor(new Color(0xC0,0xC0,0xC0));
		xAxisProperties.setAxisTickLineWidth(1);
		xAxisProperties.setAxisTickLineHeight(7);
		xAxisProperties.setAxisTickLinePosition(1);
		xAxisProperties.setAxisGridLineVisible(true);
		xAxisProperties.setAxisGridLineColor(new Color(0xCC,0xCC,0xCC));
		xAxisProperties.setAxisGridLineWidth(1);
		xAxisProperties.setAxisGridLineStyle(0);
		xAxisProperties.setZeroGridLineVisible(true);
		xAxisProperties.setZeroGridLineColor(new Color(20,50,250));
		xAxisProperties.setZeroGridLineWidth(3);
		xAxisProperties.setZeroGridLineStyle(0);
		xAxisProperties.setAxisGridStripVisible(false);
		xAxisProperties.setAxisGridStripColor(new Color(200,200,200));
		m_Graph.setXAxisProperties(xAxisProperties);

		//YAxis properties
		GraphYAxisDetail yAxisProperties = m_Graph.getYAxisProperties();

		yAxisProperties.setAxisNameVisible(true);
		yAxisProperties.setAxisName("");
		yAxisProperties.setAxisNameMaxLine(1);
		yAxisProperties.setAxisNameFont(fontAxisTitle);
		yAxisProperties.setAxisNameAlign(1);
		yAxisProperties.setAxisNameForeground(new Color(128,128,128));
		yAxisProperties.setAxisNameBackgroundVisible(false);
		yAxisProperties.setAxisNameBackground(new Color(153,204,00));
		yAxisProperties.setAxisNameBorderStyle(-1);
		yAxisProperties.setAxisNameBorderWidth(2);
		yAxisProperties.setAxisNameBorderColor(new Color(200,150,50));
		yAxisProperties.setAxisNameShadowStyle(-1);
		yAxisProperties.setAxisNameShadowWidth(4);
		yAxisProperties.setAxisNameShadowColor(new Color(10,10,20));
		yAxisProperties.setAxisLabelDrillDownEnable(false);
		yAxisProperties.setAxisLabelTooltipText("value :_%DATA_VALUE ");
		yAxisProperties.setAxisLabelVisible(true);
		yAxisProperties.setAxisLabelForeground(new Color(0,0,0));
		yAxisProperties.setAxisLabelBackgroundVisible(false);
		yAxisProperties.setAxisLabelBackground(new Color(200,200,200));
		yAxisProperties.setAxisLineWidth(1);
		yAxisProperties.setAxisLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setAxisTickLineVisible(true);
		yAxisProperties.setAxisTickLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setAxisTickLineWidth(1);
		yAxisProperties.setAxisTickLineHeight(7);
		yAxisProperties.setAxisTickLinePosition(1);
		yAxisProperties.setAxisGridLineVisible(true);
		yAxisProperties.setAxisGridLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setAxisGridLineWidth(1);
		yAxisProperties.setAxisGridLineStyle(0);
		yAxisProperties.setAxisGridStripVisible(false);
		yAxisProperties.setAxisGridStripColor(new Color(200,200,200));
		yAxisProperties.setZeroGridLineVisible(true);
		yAxisProperties.setZeroGridLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setZeroGridLineWidth(1);
		yAxisProperties.setZeroGridLineStyle(0);
		yAxisProperties.setDivisionValue(-1.0);
		m_Graph.setYAxisUnitLabel("");
		m_Graph.setYAxisProperties(yAxisProperties);

		//ZAxis properties
		GraphZAxisDetail   zAxisProperties = m_Graph.getZAxisProperties();

		zAxisProperties.setZAxisVisible(true);
		zAxisProperties.setZAxisPosition(3);
		zAxisProperties.setZAxisAlignment(8);
		zAxisProperties.setZAxisBackgroundVisible(false);
		zAxisProperties.setZAxisBackground(new Color(0xC0,0xC0,0xC0));
		zAxisProperties.setZAxisBorderStyle(0);
		zAxisProperties.setZAxisBorderWidth(2);
		zAxisProperties.setZAxisBorderColor(new Color(150,120,132));
		zAxisProperties.setZAxisShadowStyle(-1);
		zAxisProperties.setZAxisShadowWidth(2);
		zAxisProperties.setZAxisShadowColor(new Color(0,0,255));
		zAxisProperties.setAxisNameVisible(true);
		zAxisProperties.setAxisName("");
		zAxisProperties.setAxisNameMaxLine(3);
		zAxisProperties.setAxisNameAlign(1);
		zAxisProperties.setAxisNameFont(fontAxisTitle);
		zAxisProperties.setAxisNameForeground(new Color(128,128,128));
		zAxisProperties.setAxisNameBackgroundVisible(false);
		zAxisProperties.setAxisNameBackground(new Color(128,128,128));
		zAxisProperties.setAxisNameBorderStyle(-1);
		zAxisProperties.setAxisNameBorderWidth(2);
		zAxisProperties.setAxisNameBorderColor(new Color(100,10,200));
		zAxisProperties.setAxisNameShadowStyle(-1);
		zAxisProperties.setAxisNameShadowWidth(4);
		zAxisProperties.setAxisNameShadowColor(new Color(100,10,200));
		zAxisProperties.setAxisLabelDrillDownEnable(false);
		zAxisProperties.setAxisLabelTooltipText(" _%ITEM_NAME ");
		zAxisProperties.setAxisLabelForeground(new Color(0,0,0));
		zAxisProperties.setAxisLabelBackgroundVisible(false);
		zAxisProperties.setAxisLabelBackground(new Color(0xff,0xff,0xff));
		// 10 is only a starting width; setLegendAreaWidth replaces it with the length of the
		// longest item text once data is known.
		m_Graph.setExplainNotesStrLen(10);
		m_Graph.setZAxisProperties(zAxisProperties);

		// Data Graph properties
		if(m_Graph instanceof CandleGraph)
		{
			// Only the detail object that matches the chart's class is styled, tested in
			// first-match order with Candle ahead of Bar. These edits go directly to the object
			// the getter returns, with no setter call afterwards.
			GraphCandleDetail   candleProperties = null;
			candleProperties = ((CandleGraph)m_Graph).getCandleProperties();
			candleProperties.setCandleTransperancyInPercent(0);
			candleProperties.setBarBorderVisible(true);
			AWTBorder awtBorder;
			awtBorder = new AWTBorder();
			awtBorder.setBorderColor(new Color(0,0,0));
			awtBorder.setBorderWidth(1);
			awtBorder.setBorderType(6);
			candleProperties.setBarBorder(awtBorder);
			candleProperties.setBarGapInPercent(-1);
			candleProperties.setBarWidth(8);
			candleProperties.setTooltipText(" value : _%DATA_VALUE ");
		}
		else
		if(m_Graph instanceof BarGraph)
		{
			GraphBarDetail   barProperties = null;
			barProperties = ((BarGraph)m_Graph).getBarProperties();
			barProperties.setBarTransperancyInPercent(10);
			barProperties.setBarBorderVisible(true);
			AWTBorder awtBorder;
			awtBorder = new AWTBorder();
			awtBorder.setBorderColor(new Color(100,220,230));
			awtBorder.setBorderWidth(1);
			awtBorder.setBorderType(6);
			barProperties.setBarBorder(awtBorder);
			barProperties.setGradientVisible(false);
			barProperties.setGradientMode(0);
			barProperties.setGradientAngle(200);
			barProperties.setGradientExtent(50);
			barProperties.setBarGapInPercent(-1);
			barProperties.setBarWidth(8);
			barProperties.setTooltipText(" value : _%DATA_VALUE ");
		}
		else
		if(m_Graph instanceof AreaGraph)
		{
			GraphAreaDetail   areaProperties = null;
			areaProperties = ((AreaGraph)m_Graph).getAreaProperties();
			areaProperties.setAreaTransperancyInPercent(0);
			areaProperties.setAreaBorderVisible(true);
			areaProperties.setAreaBorderColor(new Color(100,220,230));
			areaProperties.setGradientVisible(false);
			areaProperties.setGradientMode(0);
			areaProperties.setGradientAngle(200);
			areaProperties.setGradientExtent(50);
			areaProperties.setAreaGapInPercent(-1);
			areaProperties.setAreaWidth(10);
			areaProperties.setTooltipText(" value : _%DATA_VALUE ");
		}
		else
		if(m_Graph instanceof PieGraph)
		{
			GraphPieDetail   pieProperties = null;
			pieProperties = ((PieGraph)m_Graph).getPieProperties();
			pieProperties.setPieTransperancyInPercent(0);
			pieProperties.setPieBorderVisible(true);
			pieProperties.setPieBorderColor(new Color(0,255,255));
			pieProperties.setGradientVisible(false);
			pieProperties.setGradientMode(0);
			pieProperties.setGradientAngle(200);
			pieProperties.setGradientExtent(50);
			pieProperties.setPieStartAngle(0);
			pieProperties.setPieWidth(-1);
			pieProperties.setPieHeight(-1);
			pieProperties.setPieDepth(20);
			pieProperties.setTooltipText(" value : _%DATA_VALUE ");
		}
		else
		if(m_Graph instanceof RadarGraph)
		{
			GraphRadarDetail   radarProperties = null;
			radarProperties = ((RadarGraph)m_Graph).getRadarProperties();
			radarProperties.setRadarTransperancyInPercent(10);
			radarProperties.setRadarBorderVisible(false);
			radarProperties.setRadarBorderWidth(1);
			radarProperties.setRadarBorderColor(new Color(100,220,230));
			radarProperties.setGradientVisible(false);
			radarProperties.setGradientMode(0);
			radarProperties.setGradientAngle(200);
			radarProperties.setGradientExtent(50);
			radarProperties.setRadarDiameter(-1);
			radarProperties.setTooltipText(" value : _%DATA_VALUE ");
		}
		else
		if(m_Graph instanceof BubbleGraph)
		{
			GraphBubbleDetail   bubbleProperties = null;
			bubbleProperties = ((BubbleGraph)m_Graph).getBubbleProperties();
			bubbleProperties.setTransperancyInPercent(10);
			bubbleProperties.setBorderVisible(false);
			bubbleProperties.setBorderWidth(2);
			bubbleProperties.setBorderColor(new Color(100,220,230));
			bubbleProperties.setCenterVisible(true);
			bubbleProperties.setGradientVisible(false);
			bubbleProperties.setGradientMode(0);
			bubbleProperties.setGradientAngle(200);
			bubbleProperties.setGradientExtent(50);
			bubbleProperties.setTooltipText(" value : _%DATA_VALUE ");
		}
		else
		if(m_Graph instanceof LineGraph)
		{
			GraphLineDetail   lineProperties = null;
			lineProperties = ((LineGraph)m_Graph).getLineProperties();
			lineProperties.setTransperancyInPercent(0);
			lineProperties.getLineProperties();
			lineProperties.setLineTooltipText(" value : _%DATA_VALUE ");
			lineProperties.setLinePosition(1);
			lineProperties.setLineShadowVisible(false);
			lineProperties.setLineShadowColor(new Color(180,180,180));
			// Of the two transparency calls in this branch, this later one is the one that stays
			// in effect, leaving the value at 10.
			lineProperties.setTransperancyInPercent(10);
		}
		else
		if(m_Graph instanceof DoughnutGraph)
		{
			GraphDonutDetail   donutProperties = null;
			donutProperties = ((DoughnutGraph)m_Graph).getDonutProperties();
			donutProperties.setTransperancyInPercent(0);
			donutProperties.setBorderVisible(true);
			donutProperties.setBorderWidth(1);
			donutProperties.setBorderColor(new Color(192,192,192));
			donutProperties.setDonutWidth(0);
			donutProperties.setHeightInPercent(0);
			donutProperties.setHoleSizeInPercent(25);
			donutProperties.setDepth(25);
			donutProperties.setStartAngle(0);
			donutProperties.setGradientVisible(false);
			donutProperties.setGradientMode(0);
			donutProperties.setGradientAngle(200);
			donutProperties.setGradientExtent(50);
			donutProperties.setTooltipText(" value : _%DATA_VALUE ");
		}
	}

	public void setBackground(Color p_Color){
		super.setBackground(p_Color);

		if(this.m_Graph != null)
			this.m_Graph.setBackground(p_Color);
	}

	public void setFont(Font p_Font){
		super.setFont(p_Font);

		if(this.m_Graph != null)
			this.m_Graph.setFont(p_Font);
	}

	/**
	 * Passes the printing flag to the child only; without a child the call has no effect.
	 */
	public void setPrinting(boolean b) {
		if(this.m_Graph != null)
			this.m_Graph.setPrinting(b);
	}

	/**
	 * Default styling for a combined bar and line chart, which has one X axis, two Y axes and two
	 * legend (Z) axes. Unlike setDefaultProperties, it sets neither the subtype nor the chart font
	 * and does not copy axis labels from m_OrgGraph. m_Graph must be a CombinedGraph because it is
	 * cast without a test; setDefaultProperties calls this method only after that test.
	 */
	public void setCombinedGraphProperties(){
		Font fontAxisTitle = null;
		Font fontAxisLabel = null;

		// Default colors
		m_Graph.setBackground(Color.white);
		m_Graph.setForeground(Color.black);
		//graph properties
		m_Graph.setGraphSize(new Dimension(-1,-1));
		m_Graph.setGradientVisible(false);
		m_Graph.setGradientColor(new Color(7,121,79));
		m_Graph.setGradientMode(3);
		m_Graph.setGradientAngle(0);
		m_Graph.setGradientExtent(0x190);
		m_Graph.setGraphBorderColor(new Color(100,10,200));
		m_Graph.setGraphBorderWidth(5);
		m_Graph.setGraphBorderStyle(-1);
		m_Graph.setDrillDownEnable(true);
		m_Graph.setZoomEnable(true);
		m_Graph.setSortDataEnable(false);
		m_Graph.setGraph3DEffect(true);
		m_Graph.setGraph3DHorizontalOffset(10);
		m_Graph.setGraph3DVerticalOffset(7);
		m_Graph.setGraphAreaBackgroundVisible(false);
		m_Graph.setGraphAreaBackground(new Color(0xff,0xff,0xff));
		// Unlike the single-chart defaults, the plot area gradient is switched on here.
		m_Graph.setGraphAreaGradientVisible(true);
		m_Graph.setGraphAreaGradientColor(new Color(20,25,255));
		m_Graph.setGraphAreaGradientMode(0);
		m_Graph.setGraphAreaGradientAngle(30);
		m_Graph.setGraphAreaGradientExtent(200);


		// Title properties
		fontAxisTitle = new Font("Dialog", Font.BOLD, 16);
		GraphTitleDetail   titlePro = m_Graph.getTitleProperties();
		titlePro.setGraphTitleVisible(true);

		titlePro.setGraphTitle(ResourceManager.getString(19,"DEFAULT_GRAPH_TITLE"));

		titlePro.setGraphTitleMaxLine(1);
		titlePro.setGraphTitleFont(fontAxisTitle);
		titlePro.setGraphTitleAlign(9);
		titlePro.setGraphTitleForeground(new Color(0,0,0));
		titlePro.setGraphTitleBackgroundVisible(false);
		titlePro.setGraphTitleBackground(new Color(0,128,128));
		titlePro.setGraphTitleBorderStyle(-1);
		titlePro.setGraphTitleBorderWidth(2);
		titlePro.setGraphTitleBorderColor(new Color(100,10,200));
		titlePro.setGraphTitleShadowStyle(-1);
		titlePro.setGraphTitleShadowWidth(5);
		titlePro.setGraphTitleShadowColor(new Color(10,10,20));
		m_Graph.setTitleProperties(titlePro);

		fontAxisTitle = new Font("Dialog", Font.BOLD, 12);
		fontAxisLabel = new Font("Dialog", Font.BOLD, 12);
		//XAxis properties
		GraphXAxisDetail xAxisProperties = m_Graph.getXAxisProperties();
		xAxisProperties.setXAxisMaxLabelValue(Double.MAX_VALUE);
		xAxisProperties.setXAxisMinLabelValue(Double.MAX_VALUE);
		xAxisProperties.setDivisionValue(-1.0);
		xAxisProperties.setAxisNameVisible(true);
		xAxisProperties.setAxisName("");
		xAxisProperties.setAxisNameMaxLine(1);
		xAxisProperties.setAxisNameAlign(1);
		xAxisProperties.setAxisNameFont(fontAxisTitle);
		xAxisProperties.setAxisNameForeground(new Color(128,128,128));
		xAxisProperties.setAxisNameBackgroundVisible(false);
		xAxisProperties.setAxisNameBackground(new Color(153,204,0));
		xAxisProperties.setAxisNameBorderStyle(-1);
		xAxisProperties.setAxisNameBorderWidth(2);
		xAxisProperties.setAxisNameBorderColor(new Color(100,10,200));
		xAxisProperties.setAxisNameShadowStyle(-1);
		xAxisProperties.setAxisNameShadowWidth(4);
		xAxisProperties.setAxisNameShadowColor(new Color(100,10,200));
		// X axis labels allow drill-down here, whereas setDefaultProperties turns it off.
		xAxisProperties.setAxisLabelDrillDownEnable(true);
		xAxisProperties.setAxisLabelTooltipText(" _%SERIES_NAME ");
		xAxisProperties.setAxisLabelVisible(true);
		xAxisProperties.setAxisLabelForeground(Color.black);
		xAxisProperties.setAxisLabelBackgroundVisible(false);
		xAxisProperties.setAxisLabelBackground(new Color(200,200,200));
		xAxisProperties.setAxisLineWidth(1);
		xAxisProperties.setAxisLineColor(new Color(0xC0,0xC0,0xC0));
		xAxisProperties.setAxisTickLineVisible(true);
		xAxisProperties.setAxisTickLineColor(new Color(0xC0,0xC0,0xC0));
		xAxisProperties.setAxisTickLineWidth(1);
		xAxisProperties.setAxisTickLineHeight(7);
		xAxisProperties.setAxisTickLinePosition(1);
		xAxisProperties.setAxisGridLineVisible(true);
		xAxisProperties.setAxisGridLineColor(new Color(0xCC,0xCC,0xCC));
		xAxisProperties.setAxisGridLineWidth(1);
		xAxisProperties.setAxisGridLineStyle(0);
		xAxisProperties.setAxisGridStripVisible(false);
		xAxisProperties.setAxisGridStripColor(new Color(200,200,200));

		m_Graph.setXAxisProperties(xAxisProperties);

		// Y1Axis
		GraphYAxisDetail yAxisProperties = ((CombinedGraph)m_Graph).getYAxis1Properties();
		// The two Y axes get almost the same settings; they differ only in the width of the name
		// border.
		yAxisProperties.setAxisNameVisible(true);
		yAxisProperties.setAxisName("");
		yAxisProperties.setAxisNameMaxLine(1);
		yAxisProperties.setAxisNameAlign(1);
		yAxisProperties.setAxisNameFont(fontAxisTitle);
		yAxisProperties.setAxisNameForeground(new Color(128,128,128));
		yAxisProperties.setAxisNameBackgroundVisible(false);
		yAxisProperties.setAxisNameBackground(new Color(153,204,00));
		yAxisProperties.setAxisNameBorderStyle(-1);
		yAxisProperties.setAxisNameBorderWidth(2);
		yAxisProperties.setAxisNameBorderColor(new Color(200,150,50));
		yAxisProperties.setAxisNameShadowStyle(-1);
		yAxisProperties.setAxisNameShadowWidth(4);
		yAxisProperties.setAxisNameShadowColor(new Color(10,10,20));
		yAxisProperties.setAxisLabelDrillDownEnable(false);
		yAxisProperties.setAxisLabelTooltipText("value :_%DATA_VALUE_%SERIES_NAME  ");
		yAxisProperties.setAxisLabelVisible(true);
		yAxisProperties.setAxisLabelForeground(new Color(0,0,0));
		yAxisProperties.setAxisLabelBackgroundVisible(false);
		yAxisProperties.setAxisLabelBackground(new Color(200,200,200));
		yAxisProperties.setAxisLineWidth(1);
		yAxisProperties.setAxisLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setAxisTickLineVisible(true);
		yAxisProperties.setAxisTickLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setAxisTickLineWidth(1);
		yAxisProperties.setAxisTickLineHeight(7);
		yAxisProperties.setAxisTickLinePosition(1);
		yAxisProperties.setAxisGridLineVisible(true);
		yAxisProperties.setAxisGridLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setAxisGridLineWidth(1);
		yAxisProperties.setAxisGridLineStyle(0);
		yAxisProperties.setAxisGridStripVisible(false);
		yAxisProperties.setAxisGridStripColor(new Color(200,200,200));
		yAxisProperties.setZeroGridLineVisible(true);
		yAxisProperties.setZeroGridLineColor(new Color(255,204,00));
		yAxisProperties.setZeroGridLineWidth(1);
		yAxisProperties.setZeroGridLineStyle(0);
		yAxisProperties.setDivisionValue(-1.0);

		((CombinedGraph)m_Graph).setYAxis1Properties(yAxisProperties);

		// Y2Axis
		yAxisProperties = ((CombinedGraph)m_Graph).getYAxis2Properties();
		yAxisProperties.setAxisNameVisible(true);
		yAxisProperties.setAxisName("");
		yAxisProperties.setAxisNameMaxLine(1);
		yAxisProperties.setAxisNameAlign(1);
		yAxisProperties.setAxisNameFont(fontAxisTitle);
		yAxisProperties.setAxisNameForeground(new Color(128,128,128));
		yAxisProperties.setAxisNameBackgroundVisible(false);
		yAxisProperties.setAxisNameBackground(new Color(153,204,00));
		yAxisProperties.setAxisNameBorderStyle(-1);
		yAxisProperties.setAxisNameBorderWidth(1);
		yAxisProperties.setAxisNameBorderColor(new Color(200,150,50));
		yAxisProperties.setAxisNameShadowStyle(-1);
		yAxisProperties.setAxisNameShadowWidth(4);
		yAxisProperties.setAxisNameShadowColor(new Color(10,10,20));
		yAxisProperties.setAxisLabelDrillDownEnable(false);
		yAxisProperties.setAxisLabelTooltipText("value :_%DATA_VALUE_%SERIES_NAME  ");
		yAxisProperties.setAxisLabelVisible(true);
		yAxisProperties.setAxisLabelForeground(new Color(0,0,0));
		yAxisProperties.setAxisLabelBackgroundVisible(false);
		yAxisProperties.setAxisLabelBackground(new Color(200,200,200));
		yAxisProperties.setAxisLineWidth(1);
		yAxisProperties.setAxisLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setAxisTickLineVisible(true);
		yAxisProperties.setAxisTickLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setAxisTickLineWidth(1);
		yAxisProperties.setAxisTickLineHeight(7);
		yAxisProperties.setAxisTickLinePosition(1);
		yAxisProperties.setAxisGridLineVisible(true);
		yAxisProperties.setAxisGridLineColor(new Color(0xC0,0xC0,0xC0));
		yAxisProperties.setAxisGridLineWidth(1);
		yAxisProperties.setAxisGridLineStyle(0);
		yAxisProperties.setAxisGridStripVisible(false);
		yAxisProperties.setAxisGridStripColor(new Color(200,200,200));
		yAxisProperties.setZeroGridLineVisible(true);
		yAxisProperties.setZeroGridLineColor(new Color(255,204,00));
		yAxisProperties.setZeroGridLineWidth(1);
		yAxisProperties.setZeroGridLineStyle(0);
		yAxisProperties.setDivisionValue(-1.0);

		((CombinedGraph)m_Graph).setYAxis2Properties(yAxisProperties);

		//Z1Axis properties
		GraphZAxisDetail   zAxisProperties = ((CombinedGraph)m_Graph).getZAxis1Properties();

		zAxisProperties.setZAxisVisible(true);
		zAxisProperties.setZAxisPosition(3);
		zAxisProperties.setZAxisAlignment(1);
		zAxisProperties.setZAxisBackgroundVisible(false);
		zAxisProperties.setZAxisBackground(new Color(0xff,0xff,0xff));
		zAxisProperties.setZAxisBorderStyle(0);
		zAxisProperties.setZAxisBorderWidth(1);
		zAxisProperties.setZAxisBorderColor(new Color(192,192,192));
		zAxisProperties.setZAxisShadowStyle(-1);
		zAxisProperties.setZAxisShadowWidth(2);
		zAxisProperties.setZAxisShadowColor(new Color(0,0,255));
		zAxisProperties.setAxisNameVisible(true);
		zAxisProperties.setAxisName("");
		zAxisProperties.setAxisNameMaxLine(3);
		zAxisProperties.setAxisNameAlign(1);
		zAxisProperties.setAxisNameFont(fontAxisTitle);
		zAxisProperties.setAxisNameForeground(new Color(128,128,128));
		zAxisProperties.setAxisNameBackgroundVisible(false);
		zAxisProperties.setAxisNameBackground(new Color(128,128,128));
		zAxisProperties.setAxisNameBorderStyle(-1);
		zAxisProperties.setAxisNameBorderWidth(1);
		zAxisProperties.setAxisNameBorderColor(new Color(192,192,192));
		zAxisProperties.setAxisNameShadowStyle(-1);
		zAxisProperties.setAxisNameShadowWidth(4);
		zAxisProperties.setAxisNameShadowColor(new Color(100,10,200));
		zAxisProperties.setAxisLabelDrillDownEnable(true);
		zAxisProperties.setAxisLabelTooltipText(" _%ITEM_NAME ");
		// The two legend axes get show orders 1 and 0. Apart from that, they differ only in shadow
		// width, name font and name border colour.
		zAxisProperties.setZAxisLabelShowOrder(1);
		zAxisProperties.setAxisLabelFont(fontAxisLabel);
		zAxisProperties.setAxisLabelForeground(new Color(0,0,0));
		zAxisProperties.setAxisLabelBackgroundVisible(false);
		zAxisProperties.setAxisLabelBackground(new Color(0xff,0xff,0xff));

		((CombinedGraph)m_Graph).setZAxis1Properties(zAxisProperties);

		//Z2Axis properties
		zAxisProperties = ((CombinedGraph)m_Graph).getZAxis2Properties();
		zAxisProperties.setZAxisVisible(true);
		zAxisProperties.setZAxisPosition(3);
		zAxisProperties.setZAxisAlignment(1);
		zAxisProperties.setZAxisBackgroundVisible(false);
		zAxisProperties.setZAxisBackground(new Color(0xff,0xff,0xff));
		zAxisProperties.setZAxisBorderStyle(0);
		zAxisProperties.setZAxisBorderWidth(1);
		zAxisProperties.setZAxisBorderColor(new Color(192,192,192));
		zAxisProperties.setZAxisShadowStyle(-1);
		zAxisProperties.setZAxisShadowWidth(1);
		zAxisProperties.setZAxisShadowColor(new Color(0,0,255));

		zAxisProperties.setAxisNameVisible(true);
		zAxisProperties.setAxisName("");
		zAxisProperties.setAxisNameMaxLine(3);
		zAxisProperties.setAxisNameAlign(1);
		zAxisProperties.setAxisNameForeground(new Color(128,128,128));
		zAxisProperties.setAxisNameBackgroundVisible(false);
		zAxisProperties.setAxisNameBackground(new Color(128,128,128));
		zAxisProperties.setAxisNameBorderStyle(-1);
		zAxisProperties.setAxisNameBorderWidth(1);
		zAxisProperties.setAxisNameBorderColor(new Color(100,10,200));
		zAxisProperties.setAxisNameShadowStyle(-1);
		zAxisProperties.setAxisNameShadowWidth(4);
		zAxisProperties.setAxisNameShadowColor(new Color(100,10,200));
		zAxisProperties.setAxisLabelDrillDownEnable(true);
		zAxisProperties.setAxisLabelTooltipText(" _%ITEM_NAME ");
		zAxisProperties.setZAxisLabelShowOrder(0);
		zAxisProperties.setAxisLabelFont(fontAxisLabel);
		zAxisProperties.setAxisLabelForeground(new Color(0,0,0));
		zAxisProperties.setAxisLabelBackgroundVisible(false);
		zAxisProperties.setAxisLabelBackground(new Color(0xff,0xff,0xff));

		((CombinedGraph)m_Graph).setZAxis2Properties(zAxisProperties);
	}

	/**
	 * Lays out this panel again and then invalidates and revalidates the child, so changes to the
	 * child's properties reach its own layout. Called after every graph replacement and property
	 * reset.
	 */
	public void reDrawGraph(){

		doLayout();
		validate();

		if(this.m_Graph != null)
		{
			m_Graph.invalidate();
			m_Graph.validate();
		}
	}

	/**
	 * Loads a chart from a file name, accepting only the .ejxml extension in any letter case;
	 * other extensions return null. Example: report.EJXML is read, report.xml is not.
	 */
	public static GraphPanel loadFromXML(String p_strFileName){

		File file = null;
		try
		{
			String strExt = GraphPanel.getExtension(new File(p_strFileName));

			// A dot is added when it is missing, so both forms of the extension compare equal to
			// .ejxml.
			if(!strExt.startsWith("."))
				strExt = "." + strExt;

			if(strExt.equalsIgnoreCase(".ejxml"))
				file = new File (p_strFileName);
			else
				return null;
		}
		catch(Exception ex)
		{
			ErrorLog.printError(ex);
		}

		// If the name check threw, file is still null. The File overload then fails on it, logs
		// the error and returns null.
		return loadFromXML(file);
	}

	/**
	 * Opens the file by its canonical path and parses it. Any I/O or parse failure is logged and
	 * yields null.
	 */
	public static GraphPanel loadFromXML(java.io.File p_objFile){

		try
		{
			return loadFromXML(new FileInputStream(p_objFile.getCanonicalPath()));
		}
		catch(Exception ex)
		{
			ErrorLog.printError(ex);
		}
		return null;
	}

	/**
	 * Parses graph XML with SAX into a chart panel. A temporary GraphEx supplies its default bar
	 * panel and itself to XMLGraphReader, which fills them from the elements. The handler's
	 * getGraph result is returned, or null when parsing fails.
	 */
	public static GraphPanel loadFromXML(java.io.InputStream p_objInputStream)
	{
		org.xml.sax.XMLReader reader= null;
		try
		{
			reader=SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// keep external entities out of the parsed graph file
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (SAXException ex)
		{
			ErrorLog.printError(ex);
		}
		catch (Exception ex)
		{
			ErrorLog.printError(ex);
		}

		// The constructor runs init, so getGraph below returns a fully styled default bar panel
		// for the reader to start from.
		GraphEx objGraphEx = new GraphEx();

		GraphPanel objGraph = objGraphEx.getGraph();

		XMLGraphReader objHandler = new XMLGraphReader(objGraph,objGraphEx);

		reader.setContentHandler(objHandler);

		try
		{
			 reader.parse(new InputSource(p_objInputStream));

			 return objHandler.getGraph();
		}
		catch (SAXException ex)
		{
			 ErrorLog.printError(ex);
		}
		catch (IOException ex)
		{
			 ErrorLog.printError(ex);
		}
		catch (Exception ex)
		{
			 ErrorLog.printError(ex);
		}

		return null;
	}

	/**
	 * Builds an image file name by replacing each space with an underscore and adding .gif; for
	 * example, Sales by Region becomes Sales_by_Region.gif.
	 */
	public static String getImageName(String p_strGraphName){

		return  p_strGraphName.replace(' ','_') + ".gif";
	}

	/**
	 * Builds a template file name the same way, with .ejxml added; for example, Sales by Region
	 * becomes Sales_by_Region.ejxml.
	 */
	public static String getTempletName(String p_strGraphName){

		return p_strGraphName.replace(' ','_')  + ".ejxml";

	}

	public boolean isDrillDownGraph(){
		return this.m_bIsDrillDownGraph;
	}

	/**
	 * Returns a chart panel for the family code. When the code matches m_nGraphType and a panel
	 * exists, the current panel is returned; otherwise a new panel is built that is already styled
	 * and populated. The new panel is not added to this container, and m_Graph is left as it was;
	 * callers such as doGraphChanged and init install it.
	 */
	public GraphPanel getGraphObject(int graphType){

		// The shortcut applies only when a panel exists; doGraphChanged clears m_Graph to get past
		// it.
		if(graphType == this.m_nGraphType && this.m_Graph != null){
			return this.m_Graph;
		}
		GraphPanel graph = null;
		switch(graphType)
		{
			case BAR_GRAPH:
				graph = new BarGraph();
				break;
			case LINE_GRAPH:
				graph = new LineGraph();
				break;
			case AREA_GRAPH:
				graph = new AreaGraph();
				break;
			case PIE_GRAPH:
				graph = new PieGraph();
				break;
			case RADAR_GRAPH:
				graph = new RadarGraph();
				break;
			case COMBINED_GRAPH:
				graph = new CombinedGraph();
				break;
			case HISTOGRAM_GRAPH:
				graph = new HistogramGraph();
				break;
			case XYSCATTER_GRAPH:
				graph = new XYScatterGraph();
				break;
			case BUBBLE_GRAPH:
				graph = new BubbleGraph();
				break;
			case STOCK_GRAPH:
				graph = new CandleGraph();
				break;
			case DOUGHNUT_GRAPH:
				graph = new DoughnutGraph();
				break;
			default:
				// An unknown code keeps the current panel, so the swap below is skipped and the
				// current panel, possibly null, is returned without restyling.
				graph = this.m_Graph;
				break;
		}
		// While the new panel sits in m_Graph, the instance methods below act on it, and
		// m_OrgGraph keeps the old panel so setDefaultProperties can copy its labels.
		if(graph != this.m_Graph)
		{
			this.m_OrgGraph = m_Graph;
			this.m_Graph = graph;
			if(this.mouseListener != null)
				this.m_Graph.addMouseListener(this.mouseListener);
			if(this.containerListener != null)
				this.m_Graph.addContainerListener (this.containerListener);
			// DropTarget implements DropTargetListener, so the panel's own drop target becomes the
			// listener of a new drop target on the chart, and drops on the chart are passed to it.
			new DropTarget(this.m_Graph, getDropTarget());
			// Applies defaults, data population with the palette, and a new layout to the new
			// panel. If this fails, the failure is reported, but the panel is still returned.
			setGraph(true);
			// Restoring the previous reference undoes the swap; the caller decides when the new
			// panel replaces it.
			m_Graph = m_OrgGraph;
			m_OrgGraph = null;
		}
		return graph;
	}

	/**
	 * init runs after DataPanel's constructor, so every new instance already holds a styled bar
	 * chart.
	 */
	public GraphEx(){
		super();
		init();
	}

	/**
	 * Applies a fixed eight-colour palette to a series list and returns that list. Line-style
	 * charts (LineGraph but not BubbleGraph) use LineGraphRowInfo rows with line and point
	 * colours; all other charts use RowInfo rows. A null or empty list receives eight new rows.
	 * Otherwise the first eight rows are recoloured, null entries are replaced, rows past the
	 * eighth are kept, and a shorter list is padded to eight. Example: 3 rows become 8; with 10
	 * rows, rows 9 and 10 stay unchanged.
	 */
	public Vector getColorTheme(GraphPanel p_objGraph, Vector p_vColors){

		Vector vTmp = p_vColors;

		Color colors[] = { new Color(204,204,0),new Color(102,153,0),new Color(255,153,0),new Color(0,102,102) ,  new Color(153,153,255), new Color(255,153,153),  new Color(0,153,153),  new Color(102,102,102) };

		if(p_objGraph instanceof LineGraph && !(p_objGraph instanceof BubbleGraph))
		{
			if(p_vColors == null || p_vColors.size() == 0)
			{
				// An empty list that is passed in is filled in place; only null needs a new
				// Vector.
				if(vTmp == null)
					vTmp = new Vector();
				for (int i = 0; i < colors.length; i++ )
					vTmp.addElement(new LineGraphRowInfo("",  colors[i], 0, colors[i]));
				return vTmp;
			}
			else
			{
				// Changes the caller's Vector in place. Its elements must be of the row class
				// chosen above, or the cast fails.
				for (int i = 0; i < vTmp.size(); i++ ){
					if(i >= colors.length)
						break;
					LineGraphRowInfo objRow = (LineGraphRowInfo) vTmp.elementAt(i);
					if(objRow == null)
						objRow = new LineGraphRowInfo("", colors[i], 0, colors[i]);
					else
					{
						objRow.setLineColor(colors[i]);
						objRow.setDPShapeColor(colors[i]);
					}
					vTmp.setElementAt(objRow, i);
				}

				if(vTmp.size() < colors.length)
				{
					int iInitialSize = vTmp.size();
					for ( int i = iInitialSize; i < colors.length; i++ )
						vTmp.addElement( new LineGraphRowInfo( "", colors[i], 0, colors[i] ) );
					return vTmp;
				}

				return vTmp;
			}
		}
		else
		{
			if(p_vColors == null || p_vColors.size() == 0)
			{
				if(vTmp == null)
					vTmp = new Vector();
				for (int i = 0; i < colors.length; i++ )
					vTmp.addElement(new RowInfo("",  colors[i], 0));
				return vTmp;
			}
			else
			{

				for (int i = 0; i < vTmp.size(); i++ ){
					if(i >= colors.length)
						break;
					RowInfo objRow = (RowInfo) vTmp.elementAt(i);
					if(objRow == null)
						objRow = new RowInfo("", colors[i], 0);
					else
						objRow.color = colors[i];

					vTmp.setElementAt(objRow, i);
				}

				if(vTmp.size() < colors.length)
				{
					int iInitialSize = vTmp.size();
					for ( int i = iInitialSize; i < colors.length; i++ )
						vTmp.addElement( new RowInfo( "", colors[i], 0 ) );
					return vTmp;
				}

				return vTmp;
			}
		}
	}

	/**
	 * Has the child rebuild its data, then overwrites its series colours with the palette from
	 * getColorTheme. Each family keeps its colour list in its own detail object, so the branches
	 * differ only in which list is read and written back. Nothing happens without a child.
	 */
	public void populateGraph()
	{
		if (this.m_Graph != null)
			this.m_Graph.populateGraph();
		Vector vColors = null;
		// Histogram and Candle are tested before Bar, because only the first matching branch is
		// applied.
		if(m_Graph instanceof HistogramGraph)
		{
			vColors = ((HistogramGraph)m_Graph).m_GraphBarDetail.getBarColors();
			vColors = getColorTheme(m_Graph , vColors);
			((HistogramGraph)m_Graph).m_GraphBarDetail.setBarColors(vColors);
		}
		else
		if(m_Graph instanceof CandleGraph)
		{
			vColors = ((CandleGraph)m_Graph).m_GraphCandleDetail.getBarColors();
			vColors = getColorTheme(m_Graph , vColors);
			((CandleGraph)m_Graph).m_GraphCandleDetail.setBarColors(vColors);
		}
		else
		if(m_Graph instanceof BarGraph)
		{
			vColors = ((BarGraph)m_Graph).m_GraphBarDetail.getBarColors();
			vColors = getColorTheme(m_Graph , vColors);
			((BarGraph)m_Graph).m_GraphBarDetail.setBarColors(vColors);
		}
		else
		if(m_Graph instanceof BubbleGraph)
		{
			vColors = ((BubbleGraph)m_Graph).m_GraphBubbleDetail.getBubbleColors();
			vColors = getColorTheme(m_Graph , vColors);
			((BubbleGraph)m_Graph).m_GraphBubbleDetail.setBubbleColors(vColors);
		}
		else
		if(m_Graph instanceof LineGraph)
		{
			vColors = ((LineGraph)m_Graph).m_GraphLineDetail.getLineProperties();
			vColors = getColorTheme(m_Graph , vColors);
			((LineGraph)m_Graph).m_GraphLineDetail.setLineProperties(vColors);
		}
		else
		if(m_Graph instanceof AreaGraph)
		{
			vColors = ((AreaGraph)m_Graph).m_GraphAreaDetail.getAreaColors();
			vColors = getColorTheme(m_Graph , vColors);
			((AreaGraph)m_Graph).m_GraphAreaDetail.setAreaColors(vColors);
		}
		else
			if(m_Graph instanceof PieGraph)
		{
			vColors = ((PieGraph)m_Graph).m_GraphPieDetail.getPieColors();
			vColors = getColorTheme(m_Graph , vColors);
			((PieGraph)m_Graph).m_GraphPieDetail.setPieColors(vColors);
		}
		else
		if(m_Graph instanceof RadarGraph)
		{
			vColors = ((RadarGraph)m_Graph).m_GraphRadarDetail.getRadarColors();
			vColors = getColorTheme(m_Graph , vColors);
			((RadarGraph)m_Graph).m_GraphRadarDetail.setRadarColors(vColors);
		}
		else
		if(m_Graph instanceof CombinedGraph)
		{
			// A combined chart holds a bar part and a line part. Each part gets the palette in its
			// own row format, so both start with the same colour sequence.
			CombinedGraph objCombinedGraph = (CombinedGraph) this.m_Graph;
			BarGraph objGraph = objCombinedGraph.getBarGraph();
			vColors = objGraph.m_GraphBarDetail.getBarColors();
			vColors = getColorTheme(objGraph , vColors);
			objGraph.m_GraphBarDetail.setBarColors(vColors);
			LineGraph objLineGraph = objCombinedGraph.getLineGraph();
			vColors = objLineGraph.m_GraphLineDetail.getLineProperties();
			vColors = getColorTheme(objLineGraph , vColors);
			objLineGraph.m_GraphLineDetail.setLineProperties(vColors);
		}
		else
		if(m_Graph instanceof DoughnutGraph)
		{
			vColors = ((DoughnutGraph)m_Graph).m_GraphDonutDetail.getDonutColors();
			vColors = getColorTheme(m_Graph , vColors);
			((DoughnutGraph)m_Graph).m_GraphDonutDetail.setDonutColors(vColors);
		}
	}

	/**
	 * Forwards the data to the child; without a child the data is dropped.
	 */
	public void setGraphData(Vector p_vData)
	{
		if(this.m_Graph != null)
			this.m_Graph.setGraphData(p_vData);
	}

	/**
	 * Without a child a new empty Vector is returned, never null.
	 */
	public Vector getGraphData()
	{
		if(this.m_Graph != null)
			return this.m_Graph.getGraphData();
		else
			return new Vector();
	}

	/**
	 * Lists the subtype codes of a family as Integer objects, in the same order as GRAPH_SUBTYPES
	 * and getGraphSubTypesName, so index i in both lists describes the same subtype. An unknown
	 * family gives an empty list.
	 */
	public static Vector getGraphSubTypes(int graphTYpe){
		Vector vSubTypes = new Vector();
		switch(graphTYpe)
		{
			case BAR_GRAPH:
				vSubTypes.addElement(new Integer (1));
				vSubTypes.addElement(new Integer (2));

				vSubTypes.addElement(new Integer ( 11));
				vSubTypes.addElement(new Integer ( 12));

				vSubTypes.addElement(new Integer ( 24));
				vSubTypes.addElement(new Integer ( 25));
				break;
			case LINE_GRAPH:
				vSubTypes.addElement(new Integer (3));
				vSubTypes.addElement(new Integer (5));
				vSubTypes.addElement(new Integer (4));

				vSubTypes.addElement(new Integer ( 21));
				vSubTypes.addElement(new Integer ( 22));
				vSubTypes.addElement(new Integer ( 23));

				vSubTypes.addElement(new Integer ( 26));
				vSubTypes.addElement(new Integer ( 27));
				vSubTypes.addElement(new Integer ( 28));
				break;
			case AREA_GRAPH:
				vSubTypes.addElement(new Integer (9));
				vSubTypes.addElement(new Integer (10));
				vSubTypes.addElement(new Integer (33));
				break;
			case PIE_GRAPH:
				vSubTypes.addElement(new Integer (6));
				break;
			case STOCK_GRAPH:
				vSubTypes.addElement(new Integer (52));
				vSubTypes.addElement(new Integer (53));
				break;
			case RADAR_GRAPH:
				vSubTypes.addElement(new Integer (14));
				vSubTypes.addElement(new Integer (15));
				break;
			case COMBINED_GRAPH:
				vSubTypes.addElement(new Integer (16));
				break;
			case DOUGHNUT_GRAPH:
				vSubTypes.addElement(new Integer (54));
				break;
			case HISTOGRAM_GRAPH:
				vSubTypes.addElement(new Integer (17));
				break;
			case XYSCATTER_GRAPH:
				vSubTypes.addElement(new Integer (18));
				vSubTypes.addElement(new Integer (19));
				vSubTypes.addElement(new Integer (39));
				vSubTypes.addElement(new Integer (40));
				vSubTypes.addElement(new Integer (41));
				vSubTypes.addElement(new Integer (42));
				break;
			case BUBBLE_GRAPH:
				vSubTypes.addElement(new Integer (20));
				break;
		}
		return vSubTypes;

	}

	/**
	 * Display names that match getGraphSubTypes position by position; for example, LINE_GRAPH
	 * starts with the line, strip and point names for codes 3, 5 and 4.
	 */
	public static Vector getGraphSubTypesName(int graphTYpe)
	{
		Vector vSubTypes = new Vector();
		switch(graphTYpe)
		{
			case BAR_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_BAR_VERTICAL);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_BAR_HORIZONTAL);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL);
				break;
			case LINE_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_LINE);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_STRIP);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_LINE_POINT);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_LINE);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_STRIP);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_POINT);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_LINE);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_STRIP);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_POINT);
				break;
			case AREA_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_DEPTH);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_STACK);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_AREA_PERCENTAGE);
				break;
			case PIE_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PIE);
				break;
			case RADAR_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_RADAR);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_RADAR);
				break;
			case COMBINED_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_COMBINED);
				break;
			case HISTOGRAM_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_HISTOGRAM);
				break;
			case XYSCATTER_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_LINE);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_SCATTER_POINT);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT);
				break;
			case BUBBLE_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_BUBBLE);
				break;
			case STOCK_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_CANDLE_STICK);
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE);
				break;
			case DOUGHNUT_GRAPH:
				vSubTypes.addElement(GRFCommandNameList.VIEW_NAME_GRAPH_DOUGHNUT);
				break;
		}
		return vSubTypes;

	}

	/**
	 * Looks up a display name in GRAPH_SUBTYPE_NAMES and returns the subtype code at the same
	 * position, or -1 when the name is absent. Example: VIEW_NAME_GRAPH_LINE_STRIP is at index 7,
	 * so the result is 5. The name must not be null, because equals is called on it.
	 */
	public static int getGraphType(String p_strGraphViewName)
	{
		int iIndex = -1;
		for(int i = 0 ; i < GRAPH_SUBTYPE_NAMES.length ; i++)
		{
			if(p_strGraphViewName.equals(GRAPH_SUBTYPE_NAMES[i]))
			{
				iIndex = GRAPH_SUBTYPES[i];
				break;
			}
		}
		return iIndex;
	}

	/**
	 * Performs the same search but returns the position itself, or -1 when the name is absent;
	 * VIEW_NAME_GRAPH_LINE_STRIP gives 7.
	 */
	public static int getGraphIndex(String p_strGraphViewName)
	{
		int iIndex = -1;
		for(int i = 0 ; i < GRAPH_SUBTYPE_NAMES.length ; i++)
		{
			if(p_strGraphViewName.equals(GRAPH_SUBTYPE_NAMES[i]))
			{
				iIndex = i;
				break;
			}
		}
		return iIndex;
	}
}
