package com.cydevia.graphx;

import com.cydevia.common.DrawText;
import com.cydevia.common.ErrorLog;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.PaintContext;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.LinearGradientPaint;
import java.awt.RadialGradientPaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JToolTip;
import javax.swing.ToolTipManager;
import javax.swing.border.BevelBorder;

/**
 * The base of every graph. It keeps the data, the properties shared by all graphs, and draws
 * everything around the data itself: the background (colour, gradient, image, border), the
 * title, the legend (the Z axis) and, for graphs with axes, the graph area with the X axis, the
 * Y axis and their grids. Subclasses draw the data with paintData, or the whole graph area with
 * paintGraph when they have no axes.
 *
 * The data is a Vector of row Vectors whose row 0 is the header. The item column (named by
 * getItemAxisLabel) gives the items: each has a colour and an entry in the legend. The serial
 * column (getSerialAxisLabel) gives the series, which lie along the X axis; without one, the
 * numerical column is the one series. The numerical column (getNumericalAxisLabel) gives the
 * values. Where a column is not named, the first column gives the items, the second the series
 * and the third the values (a data of two columns has no series). populateGraph builds m_vItems, m_vSeries and m_dValues[item][series] from it; a graph
 * that has no data yet shows a small sample so that it can be previewed.
 *
 * Codes used by the properties: box border styles -1 none, 0 line, 1 raised, 2 lowered,
 * 3 dashed; shadow styles -1 none, 0 bottom right, 1 bottom left, 2 top right, 3 top left; line
 * styles 0 solid, 1 dashed, 2 dotted; tick positions 1 outside, 2 inside, 3 across; gradient modes
 * 0 linear, 1 conical, 2 radial, 3 square; alignments are DrawText flags (the CALCRECT bit
 * ignored); legend positions are SwingConstants compass values: 1 north and 5 south lay the
 * entries in a row, 6 to 8 put the legend on the west side and the others on the east side.
 */
public class GraphPanel extends JPanel implements MouseListener, MouseMotionListener, MouseWheelListener
{
	private static final long serialVersionUID = 1L;

	public static final String DATA_VALUE = "_%DATA_VALUE";

	public static final String SERIES_NAME = "_%SERIES_NAME";

	public static final String SERIES_INDEX = "_%SERIES_INDEX";

	public static final String ITEM_NAME = "_%ITEM_NAME";

	/**
	 * The action command sent to the action listeners when a drawn value or label is clicked with
	 * drill-down enabled; getDrillDownItem and getDrillDownSeries tell what was clicked.
	 */
	public static final String CMD_DRILLDOWN = "CMD_NAME_DRILLDOWN";

	private static final int GAP = 4;

	protected int m_nGraphType = 1;

	protected String m_strInternalLicenseKey = "";

	// data
	protected Vector m_vGraphData = new Vector();

	protected boolean m_bGraphDataEmbeded;

	protected String m_strItemAxisLabel = "";

	protected String m_strSerialAxisLabel = "";

	protected String m_strNumericalAxisLabel = "";

	protected Vector m_vItems = new Vector();

	protected Vector m_vSeries = new Vector();

	protected double[][] m_dValues = new double[0][0];

	// size
	protected Dimension m_GraphSize = new Dimension(-1, -1);

	protected boolean m_bGraphFitToSize;

	protected boolean m_bPrinting;

	// background
	protected boolean m_bGradientVisible;

	protected Color m_GradientColor = Color.white;

	protected int m_nGradientMode;

	protected int m_nGradientAngle;

	protected int m_nGradientExtent = 100;

	protected int m_nGraphBorderStyle = -1;

	protected int m_nGraphBorderWidth = 1;

	protected Color m_GraphBorderColor = Color.black;

	protected boolean m_bBgImageVisible;

	protected int m_nBgImageDisplay = 2;

	protected int m_nBgImageFlipType = -1;

	protected boolean m_bBgImageEmbedded;

	protected String m_strBgImagePath;

	/**
	 * The image file's bytes, kept with the graph only when the image is embedded.
	 */
	protected byte[] m_BgImageBytes;

	protected transient Image m_BackgroundImage;

	// graph area
	protected boolean m_bGraphAreaBackgroundVisible;

	protected Color m_GraphAreaBackground = Color.white;

	protected boolean m_bGraphAreaGradientVisible;

	protected Color m_GraphAreaGradientColor = Color.white;

	protected int m_nGraphAreaGradientMode;

	protected int m_nGraphAreaGradientAngle;

	protected int m_nGraphAreaGradientExtent = 100;

	protected boolean m_bGraph3DEffect;

	protected int m_nGraph3DHorizontalOffset = 10;

	protected int m_nGraph3DVerticalOffset = 7;

	// behaviour
	protected boolean m_bDrillDownEnable;

	protected boolean m_bZoomEnable;

	protected boolean m_bSortDataEnable;

	protected transient double m_dZoom = 1;

	// mouse over
	protected boolean m_bMouseOverEffectEnable;

	protected boolean m_bMouseOverTextEnable;

	protected boolean m_bMouseOverStaticTextEnable;

	protected String m_strMouseOverText = DATA_VALUE;

	protected int m_nMouseOverTextMaxLen = 20;

	protected int m_nMouseOverTextAlignment = 1;

	protected Font m_MouseOverTextFont = new Font("Dialog", Font.BOLD, 12);

	protected Color m_MouseOverTextForeground = Color.white;

	protected boolean m_bMouseOverTextBackgroundVisible = true;

	protected Color m_MouseOverTextBackground = Color.gray;

	protected int m_nMouseOverTextBorderStyle = -1;

	protected int m_nMouseOverTextBorderWidth = 1;

	protected Color m_MouseOverTextBorderColor = Color.black;

	protected int m_nMouseOverTextShadowStyle = -1;

	protected int m_nMouseOverTextShadowWidth = 2;

	protected Color m_MouseOverTextShadowColor = Color.gray;

	// tooltip
	protected boolean m_bTooltipVisible;

	protected String m_strDefaultTooltipText = "";

	protected long m_lTooltipShowInterval = 200;

	protected long m_lTooltipVisibleInterval = 1500;

	protected Color m_TooltipBackground = new Color(250, 250, 150);

	protected Color m_TooltipForeground = Color.black;

	protected int m_nTooltipBorderStyle = -1;

	protected int m_nTooltipBorderWidth = 1;

	protected Color m_TooltipBorderColor = Color.black;

	// title, axes and legend
	protected GraphTitleDetail m_GraphTitleDetail = new GraphTitleDetail();

	protected GraphXAxisDetail m_GraphXAxisDetail = new GraphXAxisDetail();

	protected GraphYAxisDetail m_GraphYAxisDetail = new GraphYAxisDetail();

	protected GraphZAxisDetail m_GraphZAxisDetail = new GraphZAxisDetail();

	protected String m_strYAxisUnitLabel = "";

	/**
	 * The most characters a legend entry shows; setLegendAreaWidth of GraphEx sets it to the
	 * longest item.
	 */
	protected int m_nExplainNotesStrLen = 10;

	// state of the last paint and of the mouse
	protected transient Rectangle m_PlotRect;

	protected transient double m_dAxisMin;

	protected transient double m_dAxisMax = 1;

	protected transient double m_dAxisStep = 1;

	protected transient double m_dXAxisMin;

	protected transient double m_dXAxisMax = 1;

	protected transient double m_dXAxisStep = 1;

	protected transient Vector m_vHitAreas = new Vector();

	protected transient HitArea m_MouseOverArea;

	protected transient Point m_MousePoint;

	protected transient Graphics2D m_Graphics;

	protected transient Vector m_vActionListeners;

	protected transient String m_strDrillDownItem;

	protected transient String m_strDrillDownSeries;

	/**
	 * A drawn value or label the mouse can point at: its shape, the item and series it stands for
	 * (-1 when it stands for no item or series), its value, the text its tooltip is made from,
	 * whether a click on it drills down and whether it is a label (which gets no mouse-over).
	 */
	protected static class HitArea
	{
		public Shape shape;

		public int item;

		public int series;

		public double value;

		public String tooltip;

		public boolean drillDown;

		public boolean label;

		public HitArea(Shape p_Shape, int p_nItem, int p_nSeries, double p_dValue, String p_strTooltip, boolean p_bDrillDown)
		{
			shape = p_Shape;
			item = p_nItem;
			series = p_nSeries;
			value = p_dValue;
			tooltip = p_strTooltip;
			drillDown = p_bDrillDown;
		}
	}

	public GraphPanel()
	{
		setBackground(Color.white);
		setForeground(Color.black);
		addMouseListener(this);
		addMouseMotionListener(this);
	}

	// ------------------------------------------------------------------ type and data

	public int getGraphType()
	{
		return m_nGraphType;
	}

	public void setGraphType(int p_nGraphType)
	{
		m_nGraphType = p_nGraphType;
		repaint();
	}

	/**
	 * Keeps the key the designer hands on; nothing is checked here.
	 */
	public void setInternalLicenseKey(String p_strKey)
	{
		m_strInternalLicenseKey = p_strKey;
	}

	public Vector getGraphData()
	{
		return m_vGraphData;
	}

	public void setGraphData(Vector p_vData)
	{
		m_vGraphData = p_vData == null ? new Vector() : p_vData;
	}

	public boolean isGraphDataEmbeded()
	{
		return m_bGraphDataEmbeded;
	}

	public void setGraphDataEmbeded(boolean p_bEmbeded)
	{
		m_bGraphDataEmbeded = p_bEmbeded;
	}

	public String getItemAxisLabel()
	{
		return m_strItemAxisLabel;
	}

	public void setItemAxisLabel(String p_strLabel)
	{
		m_strItemAxisLabel = p_strLabel;
	}

	public String getSerialAxisLabel()
	{
		return m_strSerialAxisLabel;
	}

	public void setSerialAxisLabel(String p_strLabel)
	{
		m_strSerialAxisLabel = p_strLabel;
	}

	public String getNumericalAxisLabel()
	{
		return m_strNumericalAxisLabel;
	}

	public void setNumericalAxisLabel(String p_strLabel)
	{
		m_strNumericalAxisLabel = p_strLabel;
	}

	/**
	 * The data shown by a graph that has none yet: four items, whose values at each series are in
	 * the order open, high, low and close, four numerical series and a size column.
	 */
	protected static Vector getSampleData()
	{
		String[][] rows = { { "Item", "Series", "Value", "Size" },
			{ "North", "1", "30", "4" }, { "North", "2", "42", "6" }, { "North", "3", "35", "3" }, { "North", "4", "40", "5" },
			{ "East", "1", "45", "7" }, { "East", "2", "55", "5" }, { "East", "3", "48", "8" }, { "East", "4", "58", "6" },
			{ "South", "1", "20", "3" }, { "South", "2", "30", "4" }, { "South", "3", "25", "5" }, { "South", "4", "32", "2" },
			{ "West", "1", "38", "5" }, { "West", "2", "36", "3" }, { "West", "3", "44", "6" }, { "West", "4", "50", "4" } };
		Vector v = new Vector();
		for (int i = 0; i < rows.length; i++)
		{
			Vector row = new Vector();
			for (int j = 0; j < rows[i].length; j++)
				row.addElement(rows[i][j]);
			v.addElement(row);
		}
		return v;
	}

	/**
	 * The rows populateGraph reads: the graph's data, or the sample while it has none. Row 0 is the
	 * header.
	 */
	protected Vector getDrawnData()
	{
		if (m_vGraphData != null && m_vGraphData.size() > 1)
			return m_vGraphData;
		return getSampleData();
	}

	/**
	 * The index of a column in the header, or -1.
	 */
	protected int getColumnIndex(String p_strName)
	{
		Vector header = (Vector) getDrawnData().elementAt(0);
		return p_strName == null ? -1 : header.indexOf(p_strName);
	}

	/**
	 * The value column: the numerical column, else the third column (the second of a data with
	 * two).
	 */
	protected int getValueColumn()
	{
		int i = getColumnIndex(m_strNumericalAxisLabel);
		int n = ((Vector) getDrawnData().elementAt(0)).size();
		return i >= 0 ? i : Math.min(2, n - 1);
	}

	/**
	 * A cell as a number: NaN when it is empty or not a number.
	 */
	protected static double toDouble(Object p_Value)
	{
		if (p_Value instanceof Number)
			return ((Number) p_Value).doubleValue();
		try
		{
			return Double.parseDouble(p_Value.toString().trim());
		}
		catch (Exception e)
		{
			return Double.NaN;
		}
	}

	/**
	 * Builds the drawn items, series and values from the data. Items and series keep the order in
	 * which they first appear, or are sorted (numbers by value) when sorting is enabled; values of
	 * the same item and series add up. Each item then has an entry in the graph's colour Vector.
	 */
	public void populateGraph()
	{
		Vector data = getDrawnData();
		int nValue = getValueColumn();
		int nItem = getColumnIndex(m_strItemAxisLabel);
		if (nItem < 0)
			nItem = nValue == 0 ? -1 : 0;
		int nSerial = getColumnIndex(m_strSerialAxisLabel);
		if (nSerial < 0 && nValue == 2)
			nSerial = 1;
		if (nSerial == nItem || nSerial == nValue)
			nSerial = -1;
		Vector items = new Vector();
		Vector series = new Vector();
		for (int i = 1; i < data.size(); i++)
		{
			Vector row = (Vector) data.elementAt(i);
			String item = cell(row, nItem, m_strNumericalAxisLabel);
			String serie = cell(row, nSerial, m_strNumericalAxisLabel);
			if (!items.contains(item))
				items.addElement(item);
			if (!series.contains(serie))
				series.addElement(serie);
		}
		if (m_bSortDataEnable)
		{
			Collections.sort(items, NAME_ORDER);
			Collections.sort(series, NAME_ORDER);
		}
		double[][] values = new double[items.size()][series.size()];
		for (int i = 0; i < values.length; i++)
			java.util.Arrays.fill(values[i], Double.NaN);
		for (int i = 1; i < data.size(); i++)
		{
			Vector row = (Vector) data.elementAt(i);
			double d = toDouble(row.size() > nValue ? row.elementAt(nValue) : null);
			if (Double.isNaN(d))
				continue;
			int it = items.indexOf(cell(row, nItem, m_strNumericalAxisLabel));
			int se = series.indexOf(cell(row, nSerial, m_strNumericalAxisLabel));
			values[it][se] = Double.isNaN(values[it][se]) ? d : values[it][se] + d;
		}
		m_vItems = items;
		m_vSeries = series;
		m_dValues = values;
		Vector colors = getColors();
		if (colors != null)
			for (int i = colors.size(); i < items.size(); i++)
				colors.addElement(createRowInfo(PALETTE.elementAt(i % PALETTE.size())));
		repaint();
	}

	private static String cell(Vector p_Row, int p_nIndex, String p_strDefault)
	{
		if (p_nIndex < 0)
			return p_strDefault == null ? "" : p_strDefault;
		Object o = p_nIndex < p_Row.size() ? p_Row.elementAt(p_nIndex) : null;
		return o == null ? "" : o.toString();
	}

	/**
	 * Numbers in numerical order, before texts in alphabetical order.
	 */
	private static final Comparator NAME_ORDER = new Comparator() {
		public int compare(Object a, Object b)
		{
			double da = toDouble(a), db = toDouble(b);
			if (!Double.isNaN(da) && !Double.isNaN(db))
				return Double.compare(da, db);
			if (Double.isNaN(da) != Double.isNaN(db))
				return Double.isNaN(da) ? 1 : -1;
			return a.toString().compareTo(b.toString());
		}
	};

	/**
	 * The colours of items that the colour Vector leaves without one.
	 */
	private static final GraphColor PALETTE = new GraphColor();

	/**
	 * The Vector of RowInfo that colours the items, from the graph's detail; null when the graph
	 * keeps none.
	 */
	protected Vector getColors()
	{
		return null;
	}

	/**
	 * A new entry of the colour Vector.
	 */
	protected RowInfo createRowInfo(Color p_Color)
	{
		return new RowInfo("", p_Color, 0);
	}

	/**
	 * The colour of an item: from the colour Vector, else from the GraphColor palette.
	 */
	protected Color getItemColor(int p_nItem)
	{
		Vector colors = getColors();
		if (colors != null && p_nItem < colors.size() && colors.elementAt(p_nItem) instanceof RowInfo)
		{
			Color c = ((RowInfo) colors.elementAt(p_nItem)).color;
			if (c != null)
				return c;
		}
		return PALETTE.elementAt(p_nItem % PALETTE.size());
	}

	public int getItemCount()
	{
		return m_vItems.size();
	}

	public int getSeriesCount()
	{
		return m_vSeries.size();
	}

	public String getItemName(int p_nItem)
	{
		return m_vItems.elementAt(p_nItem).toString();
	}

	public String getSeriesName(int p_nSeries)
	{
		return m_vSeries.elementAt(p_nSeries).toString();
	}

	/**
	 * The value of an item at a series: NaN where the data has none.
	 */
	public double getValue(int p_nItem, int p_nSeries)
	{
		return m_dValues[p_nItem][p_nSeries];
	}

	// ------------------------------------------------------------------ size

	public Dimension getGraphSize()
	{
		return new Dimension(m_GraphSize);
	}

	/**
	 * (-1,-1) leaves the size to the graph: its preferred size is then its natural size.
	 */
	public void setGraphSize(Dimension p_Size)
	{
		m_GraphSize = new Dimension(p_Size);
		if (p_Size.width > 0 && p_Size.height > 0)
			setSize(p_Size);
		revalidate();
		repaint();
	}

	public boolean isGraphFitToSize()
	{
		return m_bGraphFitToSize;
	}

	public void setGraphFitToSize(boolean p_bFit)
	{
		m_bGraphFitToSize = p_bFit;
	}

	public Dimension getPreferredSize()
	{
		if (m_GraphSize.width > 0 && m_GraphSize.height > 0)
			return getGraphSize();
		return getNaturalSize();
	}

	/**
	 * The size the graph needs for its data: 40 pixels for every series along the category axis
	 * and room for the legend, at least 400x300. It is measured with the Graphics of setGraphics,
	 * else with that of an image, so it needs no display.
	 */
	protected Dimension getNaturalSize()
	{
		Graphics2D g = m_Graphics != null ? m_Graphics : new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		Dimension legend = getLegendSize(g, m_GraphZAxisDetail);
		boolean across = isLegendAcross(m_GraphZAxisDetail);
		int series = 40 * getSeriesCount();
		int w = Math.max(160 + (isHorizontal() ? 0 : series), across ? legend.width : 0) + (across ? 0 : legend.width);
		int h = Math.max(160 + (isHorizontal() ? series : 0), across ? 0 : legend.height) + (across ? legend.height : 0);
		return new Dimension(Math.max(400, w), Math.max(300, h));
	}

	/**
	 * Gives the graph a Graphics to measure itself with; null ends the measuring.
	 */
	public void setGraphics(Graphics2D p_Graphics)
	{
		m_Graphics = p_Graphics;
	}

	/**
	 * The natural area of the graph, at its origin.
	 */
	public Rectangle getVisibleGraphRect()
	{
		Dimension d = m_GraphSize.width > 0 && m_GraphSize.height > 0 ? getGraphSize() : getNaturalSize();
		return new Rectangle(0, 0, d.width, d.height);
	}

	public void setPrinting(boolean p_bPrinting)
	{
		m_bPrinting = p_bPrinting;
	}

	/**
	 * The extension of a file name with its leading dot, or "" when it has none.
	 */
	public static String getExtension(File p_File)
	{
		String name = p_File.getName();
		int i = name.lastIndexOf('.');
		return i > 0 ? name.substring(i) : "";
	}

	// ------------------------------------------------------------------ background

	public boolean getGradientVisible()
	{
		return m_bGradientVisible;
	}

	public void setGradientVisible(boolean p_bVisible)
	{
		m_bGradientVisible = p_bVisible;
		repaint();
	}

	public Color getGradientColor()
	{
		return m_GradientColor;
	}

	public void setGradientColor(Color p_Color)
	{
		m_GradientColor = p_Color;
		repaint();
	}

	public int getGradientMode()
	{
		return m_nGradientMode;
	}

	public void setGradientMode(int p_nMode)
	{
		m_nGradientMode = p_nMode;
		repaint();
	}

	public int getGradientAngle()
	{
		return m_nGradientAngle;
	}

	public void setGradientAngle(int p_nAngle)
	{
		m_nGradientAngle = p_nAngle;
		repaint();
	}

	public int getGradientExtent()
	{
		return m_nGradientExtent;
	}

	public void setGradientExtent(int p_nExtent)
	{
		m_nGradientExtent = p_nExtent;
		repaint();
	}

	public int getGraphBorderStyle()
	{
		return m_nGraphBorderStyle;
	}

	public void setGraphBorderStyle(int p_nStyle)
	{
		m_nGraphBorderStyle = p_nStyle;
		repaint();
	}

	public int getGraphBorderWidth()
	{
		return m_nGraphBorderWidth;
	}

	public void setGraphBorderWidth(int p_nWidth)
	{
		m_nGraphBorderWidth = p_nWidth;
		repaint();
	}

	public Color getGraphBorderColor()
	{
		return m_GraphBorderColor;
	}

	public void setGraphBorderColor(Color p_Color)
	{
		m_GraphBorderColor = p_Color;
		repaint();
	}

	public boolean getBgImageVisible()
	{
		return m_bBgImageVisible;
	}

	public void setBgImageVisible(boolean p_bVisible)
	{
		m_bBgImageVisible = p_bVisible;
		repaint();
	}

	/**
	 * 2 centre, 0 stretch, 1 tile.
	 */
	public int getBgImageDisplay()
	{
		return m_nBgImageDisplay;
	}

	public void setBgImageDisplay(int p_nDisplay)
	{
		m_nBgImageDisplay = p_nDisplay;
		repaint();
	}

	/**
	 * -1 none, 0 horizontal, 1 vertical, 2 both.
	 */
	public int getBgImageFlipType()
	{
		return m_nBgImageFlipType;
	}

	public void setBgImageFlipType(int p_nFlip)
	{
		m_nBgImageFlipType = p_nFlip;
		repaint();
	}

	/**
	 * An embedded image is saved with the graph; otherwise only its path is.
	 */
	public boolean getBgImageEmbedded()
	{
		return m_bBgImageEmbedded;
	}

	public void setBgImageEmbedded(boolean p_bEmbedded)
	{
		m_bBgImageEmbedded = p_bEmbedded;
	}

	/**
	 * Reads the background image from a file path or URL. Null keeps the current image: the
	 * background page passes it when the user chose no new file.
	 */
	public void setBgImageFromPath(String p_strPath)
	{
		if (p_strPath == null)
			return;
		m_strBgImagePath = p_strPath;
		m_BgImageBytes = null;
		m_BackgroundImage = null;
		try
		{
			File f = new File(p_strPath);
			m_BgImageBytes = f.exists() ? Files.readAllBytes(f.toPath()) : new URL(p_strPath).openStream().readAllBytes();
		}
		catch (IOException e)
		{
			ErrorLog.printError(e);
		}
		repaint();
	}

	public Image getBackgroundImage()
	{
		if (m_BackgroundImage == null && m_BgImageBytes != null)
			m_BackgroundImage = new ImageIcon(m_BgImageBytes).getImage();
		return m_BackgroundImage;
	}

	// ------------------------------------------------------------------ graph area and 3D

	public boolean getGraphAreaBackgroundVisible()
	{
		return m_bGraphAreaBackgroundVisible;
	}

	public void setGraphAreaBackgroundVisible(boolean p_bVisible)
	{
		m_bGraphAreaBackgroundVisible = p_bVisible;
		repaint();
	}

	public Color getGraphAreaBackground()
	{
		return m_GraphAreaBackground;
	}

	public void setGraphAreaBackground(Color p_Color)
	{
		m_GraphAreaBackground = p_Color;
		repaint();
	}

	public boolean getGraphAreaGradientVisible()
	{
		return m_bGraphAreaGradientVisible;
	}

	public void setGraphAreaGradientVisible(boolean p_bVisible)
	{
		m_bGraphAreaGradientVisible = p_bVisible;
		repaint();
	}

	public Color getGraphAreaGradientColor()
	{
		return m_GraphAreaGradientColor;
	}

	public void setGraphAreaGradientColor(Color p_Color)
	{
		m_GraphAreaGradientColor = p_Color;
		repaint();
	}

	public int getGraphAreaGradientMode()
	{
		return m_nGraphAreaGradientMode;
	}

	public void setGraphAreaGradientMode(int p_nMode)
	{
		m_nGraphAreaGradientMode = p_nMode;
		repaint();
	}

	public int getGraphAreaGradientAngle()
	{
		return m_nGraphAreaGradientAngle;
	}

	public void setGraphAreaGradientAngle(int p_nAngle)
	{
		m_nGraphAreaGradientAngle = p_nAngle;
		repaint();
	}

	public int getGraphAreaGradientExtent()
	{
		return m_nGraphAreaGradientExtent;
	}

	public void setGraphAreaGradientExtent(int p_nExtent)
	{
		m_nGraphAreaGradientExtent = p_nExtent;
		repaint();
	}

	public boolean getGraph3DEffect()
	{
		return m_bGraph3DEffect;
	}

	public void setGraph3DEffect(boolean p_b3D)
	{
		m_bGraph3DEffect = p_b3D;
		repaint();
	}

	public int getGraph3DHorizontalOffset()
	{
		return m_nGraph3DHorizontalOffset;
	}

	public void setGraph3DHorizontalOffset(int p_nOffset)
	{
		m_nGraph3DHorizontalOffset = p_nOffset;
		repaint();
	}

	public int getGraph3DVerticalOffset()
	{
		return m_nGraph3DVerticalOffset;
	}

	public void setGraph3DVerticalOffset(int p_nOffset)
	{
		m_nGraph3DVerticalOffset = p_nOffset;
		repaint();
	}

	/**
	 * The 3D depth the data is drawn with: the offsets while the effect is on, else 0.
	 */
	protected int getDepthX()
	{
		return m_bGraph3DEffect ? m_nGraph3DHorizontalOffset : 0;
	}

	protected int getDepthY()
	{
		return m_bGraph3DEffect ? m_nGraph3DVerticalOffset : 0;
	}

	// ------------------------------------------------------------------ behaviour

	public boolean getDrillDownEnable()
	{
		return m_bDrillDownEnable;
	}

	public void setDrillDownEnable(boolean p_bEnable)
	{
		m_bDrillDownEnable = p_bEnable;
	}

	/**
	 * While zoom is enabled the mouse wheel zooms the drawing; otherwise the wheel is left to a
	 * scroll pane around the graph.
	 */
	public boolean getZoomEnable()
	{
		return m_bZoomEnable;
	}

	public void setZoomEnable(boolean p_bEnable)
	{
		m_bZoomEnable = p_bEnable;
		removeMouseWheelListener(this);
		if (p_bEnable)
			addMouseWheelListener(this);
		else
			m_dZoom = 1;
		repaint();
	}

	public boolean getSortDataEnable()
	{
		return m_bSortDataEnable;
	}

	public void setSortDataEnable(boolean p_bEnable)
	{
		m_bSortDataEnable = p_bEnable;
	}

	// ------------------------------------------------------------------ mouse over

	public boolean getMouseOverEffectEnable()
	{
		return m_bMouseOverEffectEnable;
	}

	/**
	 * Outlines the value the mouse is over.
	 */
	public void setMouseOverEffectEnable(boolean p_bEnable)
	{
		m_bMouseOverEffectEnable = p_bEnable;
	}

	public boolean getMouseOverTextEnable()
	{
		return m_bMouseOverTextEnable;
	}

	public void setMouseOverTextEnable(boolean p_bEnable)
	{
		m_bMouseOverTextEnable = p_bEnable;
	}

	/**
	 * A static mouse-over text stands at the value it tells of, instead of following the mouse.
	 */
	public boolean getMouseOverStaticTextEnable()
	{
		return m_bMouseOverStaticTextEnable;
	}

	public void setMouseOverStaticTextEnable(boolean p_bEnable)
	{
		m_bMouseOverStaticTextEnable = p_bEnable;
	}

	public String getMouseOverText()
	{
		return m_strMouseOverText;
	}

	public void setMouseOverText(String p_strText)
	{
		m_strMouseOverText = p_strText;
	}

	public int getMouseOverTextMaxLen()
	{
		return m_nMouseOverTextMaxLen;
	}

	public void setMouseOverTextMaxLen(int p_nLen)
	{
		m_nMouseOverTextMaxLen = p_nLen;
	}

	public int getMouseOverTextAlignment()
	{
		return m_nMouseOverTextAlignment;
	}

	public void setMouseOverTextAlignment(int p_nAlignment)
	{
		m_nMouseOverTextAlignment = p_nAlignment;
	}

	public void setMouseOverTextFont(Font p_Font)
	{
		m_MouseOverTextFont = p_Font;
	}

	public Color getMouseOverTextForeground()
	{
		return m_MouseOverTextForeground;
	}

	public void setMouseOverTextForeground(Color p_Color)
	{
		m_MouseOverTextForeground = p_Color;
	}

	public boolean getMouseOverTextBackgroundVisible()
	{
		return m_bMouseOverTextBackgroundVisible;
	}

	public void setMouseOverTextBackgroundVisible(boolean p_bVisible)
	{
		m_bMouseOverTextBackgroundVisible = p_bVisible;
	}

	public Color getMouseOverTextBackground()
	{
		return m_MouseOverTextBackground;
	}

	public void setMouseOverTextBackground(Color p_Color)
	{
		m_MouseOverTextBackground = p_Color;
	}

	public int getMouseOverTextBorderStyle()
	{
		return m_nMouseOverTextBorderStyle;
	}

	public void setMouseOverTextBorderStyle(int p_nStyle)
	{
		m_nMouseOverTextBorderStyle = p_nStyle;
	}

	public int getMouseOverTextBorderWidth()
	{
		return m_nMouseOverTextBorderWidth;
	}

	public void setMouseOverTextBorderWidth(int p_nWidth)
	{
		m_nMouseOverTextBorderWidth = p_nWidth;
	}

	public Color getMouseOverTextBorderColor()
	{
		return m_MouseOverTextBorderColor;
	}

	public void setMouseOverTextBorderColor(Color p_Color)
	{
		m_MouseOverTextBorderColor = p_Color;
	}

	public int getMouseOverTextShadowStyle()
	{
		return m_nMouseOverTextShadowStyle;
	}

	public void setMouseOverTextShadowStyle(int p_nStyle)
	{
		m_nMouseOverTextShadowStyle = p_nStyle;
	}

	public int getMouseOverTextShadowWidth()
	{
		return m_nMouseOverTextShadowWidth;
	}

	public void setMouseOverTextShadowWidth(int p_nWidth)
	{
		m_nMouseOverTextShadowWidth = p_nWidth;
	}

	public Color getMouseOverTextShadowColor()
	{
		return m_MouseOverTextShadowColor;
	}

	public void setMouseOverTextShadowColor(Color p_Color)
	{
		m_MouseOverTextShadowColor = p_Color;
	}

	// ------------------------------------------------------------------ tooltip

	public boolean getTooltipVisible()
	{
		return m_bTooltipVisible;
	}

	public void setTooltipVisible(boolean p_bVisible)
	{
		m_bTooltipVisible = p_bVisible;
		if (!p_bVisible)
			setToolTipText(null);
	}

	/**
	 * The tooltip shown where the mouse is over no value.
	 */
	public String getDefaultTooltipText()
	{
		return m_strDefaultTooltipText;
	}

	public void setDefaultTooltipText(String p_strText)
	{
		m_strDefaultTooltipText = p_strText;
	}

	public long getTooltipShowInterval()
	{
		return m_lTooltipShowInterval;
	}

	public void setTooltipShowInterval(long p_lInterval)
	{
		m_lTooltipShowInterval = p_lInterval;
	}

	public long getTooltipVisibleInterval()
	{
		return m_lTooltipVisibleInterval;
	}

	public void setTooltipVisibleInterval(long p_lInterval)
	{
		m_lTooltipVisibleInterval = p_lInterval;
	}

	public Color getTooltipBackground()
	{
		return m_TooltipBackground;
	}

	public void setTooltipBackground(Color p_Color)
	{
		m_TooltipBackground = p_Color;
	}

	public Color getTooltipForeground()
	{
		return m_TooltipForeground;
	}

	public void setTooltipForeground(Color p_Color)
	{
		m_TooltipForeground = p_Color;
	}

	public int getTooltipBorderStyle()
	{
		return m_nTooltipBorderStyle;
	}

	public void setTooltipBorderStyle(int p_nStyle)
	{
		m_nTooltipBorderStyle = p_nStyle;
	}

	public int getTooltipBorderWidth()
	{
		return m_nTooltipBorderWidth;
	}

	public void setTooltipBorderWidth(int p_nWidth)
	{
		m_nTooltipBorderWidth = p_nWidth;
	}

	public Color getTooltipBorderColor()
	{
		return m_TooltipBorderColor;
	}

	public void setTooltipBorderColor(Color p_Color)
	{
		m_TooltipBorderColor = p_Color;
	}

	/**
	 * The tooltip in the graph's tooltip colours and border.
	 */
	public JToolTip createToolTip()
	{
		JToolTip tip = super.createToolTip();
		tip.setBackground(m_TooltipBackground);
		tip.setForeground(m_TooltipForeground);
		if (m_nTooltipBorderStyle == 1 || m_nTooltipBorderStyle == 2)
			tip.setBorder(BorderFactory.createBevelBorder(m_nTooltipBorderStyle == 1 ? BevelBorder.RAISED : BevelBorder.LOWERED));
		else if (m_nTooltipBorderStyle >= 0)
			tip.setBorder(BorderFactory.createLineBorder(m_TooltipBorderColor, Math.max(1, m_nTooltipBorderWidth)));
		return tip;
	}

	// ------------------------------------------------------------------ title, axes, legend

	public GraphTitleDetail getTitleProperties()
	{
		return m_GraphTitleDetail;
	}

	public void setTitleProperties(GraphTitleDetail p_Detail)
	{
		m_GraphTitleDetail = p_Detail;
		repaint();
	}

	public GraphXAxisDetail getXAxisProperties()
	{
		return m_GraphXAxisDetail;
	}

	public void setXAxisProperties(GraphXAxisDetail p_Detail)
	{
		m_GraphXAxisDetail = p_Detail;
		repaint();
	}

	public GraphYAxisDetail getYAxisProperties()
	{
		return m_GraphYAxisDetail;
	}

	public void setYAxisProperties(GraphYAxisDetail p_Detail)
	{
		m_GraphYAxisDetail = p_Detail;
		repaint();
	}

	public GraphZAxisDetail getZAxisProperties()
	{
		return m_GraphZAxisDetail;
	}

	public void setZAxisProperties(GraphZAxisDetail p_Detail)
	{
		m_GraphZAxisDetail = p_Detail;
		repaint();
	}

	/**
	 * A unit written after each value label of the Y axis.
	 */
	public String getYAxisUnitLabel()
	{
		return m_strYAxisUnitLabel;
	}

	public void setYAxisUnitLabel(String p_strLabel)
	{
		m_strYAxisUnitLabel = p_strLabel;
	}

	public void setExplainNotesStrLen(int p_nLen)
	{
		m_nExplainNotesStrLen = p_nLen;
	}

	public void setGraphTitleFont(Font p_Font)
	{
		getTitleProperties().setGraphTitleFont(p_Font);
	}

	public void setXAxisNameFont(Font p_Font)
	{
		getXAxisProperties().setAxisNameFont(p_Font);
	}

	public void setYAxisNameFont(Font p_Font)
	{
		getYAxisProperties().setAxisNameFont(p_Font);
	}

	public void setZAxisNameFont(Font p_Font)
	{
		getZAxisProperties().setAxisNameFont(p_Font);
	}

	public void setXAxisLabelFont(Font p_Font)
	{
		getXAxisProperties().setAxisLabelFont(p_Font);
	}

	public void setYAxisLabelFont(Font p_Font)
	{
		getYAxisProperties().setAxisLabelFont(p_Font);
	}

	public void setZAxisLabelFont(Font p_Font)
	{
		getZAxisProperties().setAxisLabelFont(p_Font);
	}

	// ------------------------------------------------------------------ painting

	protected void paintComponent(Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g.create();
		try
		{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			int w = getWidth(), h = getHeight();
			if (m_dZoom != 1)
			{
				g2.translate(w / 2.0, h / 2.0);
				g2.scale(m_dZoom, m_dZoom);
				g2.translate(-w / 2.0, -h / 2.0);
			}
			m_vHitAreas = new Vector();
			Rectangle r = new Rectangle(0, 0, w, h);
			paintBackground(g2, r);
			int inset = (m_nGraphBorderStyle >= 0 ? Math.max(1, m_nGraphBorderWidth) : 0) + GAP;
			r.grow(-inset, -inset);
			r = paintTitle(g2, r);
			r = paintLegend(g2, r);
			paintGraph(g2, r);
			if (!m_bPrinting)
				paintMouseOver(g2);
		}
		finally
		{
			g2.dispose();
		}
	}

	/**
	 * The background colour, the gradient over it, the image and the graph's border.
	 */
	protected void paintBackground(Graphics2D g, Rectangle r)
	{
		g.setColor(getBackground());
		g.fill(r);
		if (m_bGradientVisible)
		{
			g.setPaint(createGradient(r, getBackground(), m_GradientColor, m_nGradientMode, m_nGradientAngle, m_nGradientExtent));
			g.fill(r);
		}
		Image img = m_bBgImageVisible ? getBackgroundImage() : null;
		if (img != null && img.getWidth(this) > 0)
			paintImage(g, img, r);
		paintBorder(g, r, m_nGraphBorderStyle, m_nGraphBorderWidth, m_GraphBorderColor);
	}

	private void paintImage(Graphics2D g, Image p_Image, Rectangle r)
	{
		int iw = p_Image.getWidth(this), ih = p_Image.getHeight(this);
		Graphics2D g2 = (Graphics2D) g.create();
		g2.clip(r);
		boolean flipX = m_nBgImageFlipType == 0 || m_nBgImageFlipType == 2;
		boolean flipY = m_nBgImageFlipType == 1 || m_nBgImageFlipType == 2;
		Rectangle[] cells;
		if (m_nBgImageDisplay == 0)
			cells = new Rectangle[] { r };
		else if (m_nBgImageDisplay == 1)
		{
			Vector v = new Vector();
			for (int y = r.y; y < r.y + r.height; y += ih)
				for (int x = r.x; x < r.x + r.width; x += iw)
					v.addElement(new Rectangle(x, y, iw, ih));
			cells = (Rectangle[]) v.toArray(new Rectangle[0]);
		}
		else
			cells = new Rectangle[] { new Rectangle(r.x + (r.width - iw) / 2, r.y + (r.height - ih) / 2, iw, ih) };
		for (int i = 0; i < cells.length; i++)
		{
			Rectangle c = cells[i];
			g2.drawImage(p_Image, flipX ? c.x + c.width : c.x, flipY ? c.y + c.height : c.y,
					flipX ? c.x : c.x + c.width, flipY ? c.y : c.y + c.height, 0, 0, iw, ih, this);
		}
		g2.dispose();
	}

	/**
	 * Draws the title at the top and returns what is left below it.
	 */
	protected Rectangle paintTitle(Graphics2D g, Rectangle r)
	{
		GraphTitleDetail t = m_GraphTitleDetail;
		if (!t.getGraphTitleVisible() || t.getGraphTitle() == null || t.getGraphTitle().length() == 0)
			return r;
		Font f = t.getGraphTitleFont() != null ? t.getGraphTitleFont() : getFont();
		int h = getTextHeight(g, t.getGraphTitle(), f, r.width - 2 * GAP, t.getGraphTitleMaxLine())
				+ 2 * GAP + boxExtra(t.getGraphTitleBorderStyle(), t.getGraphTitleBorderWidth(), t.getGraphTitleShadowStyle(), t.getGraphTitleShadowWidth());
		Rectangle box = new Rectangle(r.x, r.y, r.width, h);
		paintBox(g, box, t.getGraphTitleBackgroundVisible(), t.getGraphTitleBackground(), t.getGraphTitleBorderStyle(),
				t.getGraphTitleBorderWidth(), t.getGraphTitleBorderColor(), t.getGraphTitleShadowStyle(), t.getGraphTitleShadowWidth(),
				t.getGraphTitleShadowColor());
		Rectangle in = inner(box, t.getGraphTitleBorderStyle(), t.getGraphTitleBorderWidth(), t.getGraphTitleShadowStyle(), t.getGraphTitleShadowWidth());
		in.grow(-GAP, 0);
		paintText(g, t.getGraphTitle(), in, f, t.getGraphTitleForeground(), t.getGraphTitleAlign(), t.getGraphTitleMaxLine());
		return new Rectangle(r.x, r.y + h + GAP, r.width, r.height - h - GAP);
	}

	/**
	 * The entries of the legend: the item names, in order or reversed as the show order asks.
	 */
	protected String[] getLegendEntries(GraphZAxisDetail p_Detail)
	{
		String[] entries = new String[getItemCount()];
		for (int i = 0; i < entries.length; i++)
			entries[p_Detail.getZAxisLabelShowOrder() == 1 ? entries.length - 1 - i : i] = getItemName(i);
		return entries;
	}

	/**
	 * An entry as the legend shows it: at most ExplainNotesStrLen characters.
	 */
	private String legendText(String p_strEntry)
	{
		int max = Math.max(1, m_nExplainNotesStrLen);
		return p_strEntry.length() <= max ? p_strEntry : p_strEntry.substring(0, max);
	}

	private boolean isLegendAcross(GraphZAxisDetail z)
	{
		return z.getZAxisPosition() == 1 || z.getZAxisPosition() == 5;
	}

	/**
	 * The size of the box of a legend, (0,0) when it is hidden.
	 */
	protected Dimension getLegendSize(Graphics2D g, GraphZAxisDetail z)
	{
		String[] entries = getLegendEntries(z);
		if (!z.getZAxisVisible() || entries.length == 0)
			return new Dimension(0, 0);
		FontMetrics fm = g.getFontMetrics(labelFont(z));
		int sw = fm.getAscent();
		int w = 0, across = 0;
		for (int i = 0; i < entries.length; i++)
		{
			int ew = sw + GAP + fm.stringWidth(legendText(entries[i]));
			w = Math.max(w, ew);
			across += ew + 2 * GAP;
		}
		int h = isLegendAcross(z) ? fm.getHeight() : entries.length * (fm.getHeight() + 2);
		w = isLegendAcross(z) ? across : w;
		String name = getAxisName(z, m_strItemAxisLabel);
		if (z.getAxisNameVisible() && name.length() > 0)
		{
			w = Math.max(w, g.getFontMetrics(nameFont(z)).stringWidth(name) + 2 * GAP
					+ boxExtra(z.getAxisNameBorderStyle(), z.getAxisNameBorderWidth(), z.getAxisNameShadowStyle(), z.getAxisNameShadowWidth()));
			h += getNameBoxHeight(g, z, name, w) + GAP;
		}
		int extra = boxExtra(z.getZAxisBorderStyle(), z.getZAxisBorderWidth(), z.getZAxisShadowStyle(), z.getZAxisShadowWidth());
		return new Dimension(w + 2 * GAP + extra, h + 2 * GAP + extra);
	}

	/**
	 * Draws the legend on the side its position names and returns the rest.
	 */
	protected Rectangle paintLegend(Graphics2D g, Rectangle r)
	{
		return paintLegend(g, r, m_GraphZAxisDetail, 0);
	}

	/**
	 * Draws a legend for the given Z axis; p_nItemOffset is added to the item numbers of its hit
	 * areas (a graph with two legends numbers the second one's items after the first's).
	 */
	protected Rectangle paintLegend(Graphics2D g, Rectangle r, GraphZAxisDetail z, int p_nItemOffset)
	{
		Dimension d = getLegendSize(g, z);
		if (d.width == 0)
			return r;
		int pos = z.getZAxisPosition();
		int align = z.getZAxisAlignment();
		Rectangle box;
		Rectangle rest;
		if (isLegendAcross(z))
		{
			int x = (align & 3) == DrawText.CENTER ? r.x + (r.width - d.width) / 2 : (align & 3) == DrawText.RIGHT ? r.x + r.width - d.width : r.x;
			int y = pos == 1 ? r.y : r.y + r.height - d.height;
			box = new Rectangle(x, y, Math.min(d.width, r.width), d.height);
			rest = new Rectangle(r.x, pos == 1 ? r.y + d.height + GAP : r.y, r.width, r.height - d.height - GAP);
		}
		else
		{
			boolean west = pos >= 6;
			int y = (align & 0x0c) == DrawText.VCENTER ? r.y + (r.height - d.height) / 2 : (align & 0x0c) == DrawText.BOTTOM ? r.y + r.height - d.height : r.y;
			box = new Rectangle(west ? r.x : r.x + r.width - d.width, Math.max(r.y, y), d.width, Math.min(d.height, r.height));
			rest = new Rectangle(west ? r.x + d.width + GAP : r.x, r.y, r.width - d.width - GAP, r.height);
		}
		paintBox(g, box, z.getZAxisBackgroundVisible(), z.getZAxisBackground(), z.getZAxisBorderStyle(), z.getZAxisBorderWidth(),
				z.getZAxisBorderColor(), z.getZAxisShadowStyle(), z.getZAxisShadowWidth(), z.getZAxisShadowColor());
		Rectangle in = inner(box, z.getZAxisBorderStyle(), z.getZAxisBorderWidth(), z.getZAxisShadowStyle(), z.getZAxisShadowWidth());
		in.grow(-GAP, -GAP);
		String name = getAxisName(z, m_strItemAxisLabel);
		if (z.getAxisNameVisible() && name.length() > 0)
			in = paintAxisName(g, z, name, in);
		Font f = labelFont(z);
		FontMetrics fm = g.getFontMetrics(f);
		String[] entries = getLegendEntries(z);
		int x = in.x, y = in.y;
		for (int i = 0; i < entries.length; i++)
		{
			int item = z.getZAxisLabelShowOrder() == 1 ? entries.length - 1 - i : i;
			String text = legendText(entries[i]);
			int ew = fm.getAscent() + GAP + fm.stringWidth(text);
			Rectangle entry = new Rectangle(x, y, ew, fm.getHeight());
			if (z.getAxisLabelBackgroundVisible())
			{
				g.setColor(z.getAxisLabelBackground());
				g.fill(entry);
			}
			g.setColor(getItemColor(item));
			g.fillRect(x, y + (fm.getHeight() - fm.getAscent()) / 2, fm.getAscent(), fm.getAscent());
			g.setColor(z.getAxisLabelForeground() != null ? z.getAxisLabelForeground() : getForeground());
			g.setFont(f);
			g.drawString(text, x + fm.getAscent() + GAP, y + fm.getAscent());
			addLabelHitArea(entry, item + p_nItemOffset, -1, Double.NaN, z);
			if (isLegendAcross(z))
				x += ew + 2 * GAP;
			else
				y += fm.getHeight() + 2;
		}
		return rest;
	}

	/**
	 * The graph area: the axes and their grid around the data, which paintData draws. Graphs
	 * without axes override it.
	 */
	protected void paintGraph(Graphics2D g, Rectangle r)
	{
		double[] range = getValueRange();
		double[] scale = getScale(range[0], range[1], m_GraphYAxisDetail.getDivisionValue());
		m_dAxisMin = scale[0];
		m_dAxisMax = scale[1];
		m_dAxisStep = scale[2];
		if (isNumericXAxis())
		{
			double[] xr = getXRange();
			GraphXAxisDetail x = m_GraphXAxisDetail;
			double[] xs = getScale(x.getXAxisMinLabelValue() != Double.MAX_VALUE ? x.getXAxisMinLabelValue() : xr[0],
					x.getXAxisMaxLabelValue() != Double.MAX_VALUE ? x.getXAxisMaxLabelValue() : xr[1], x.getDivisionValue());
			m_dXAxisMin = xs[0];
			m_dXAxisMax = xs[1];
			m_dXAxisStep = xs[2];
		}
		Rectangle plot = getPlotRect(g, r);
		m_PlotRect = plot;
		paintGraphArea(g, plot);
		Shape clip = g.getClip();
		g.clip(new Rectangle(plot.x, plot.y - getDepthY(), plot.width + getDepthX() + 1, plot.height + getDepthY() + 1));
		paintData(g, plot);
		g.setClip(clip);
		paintAxes(g, plot);
	}

	/**
	 * Draws the data into the plot rectangle, registering a hit area for each drawn value.
	 */
	protected void paintData(Graphics2D g, Rectangle p_Plot)
	{
	}

	/**
	 * The lowest and highest value the Y axis must show; 0 is always included.
	 */
	protected double[] getValueRange()
	{
		double min = 0, max = 0;
		for (int i = 0; i < m_dValues.length; i++)
			for (int j = 0; j < m_dValues[i].length; j++)
				if (!Double.isNaN(m_dValues[i][j]))
				{
					min = Math.min(min, m_dValues[i][j]);
					max = Math.max(max, m_dValues[i][j]);
				}
		return new double[] { min, max };
	}

	/**
	 * True when the values run along the horizontal axis and the series down the vertical one.
	 */
	protected boolean isHorizontal()
	{
		return false;
	}

	/**
	 * True when the X axis shows numbers (see getXRange and getSeriesX) instead of the series names.
	 */
	protected boolean isNumericXAxis()
	{
		return false;
	}

	/**
	 * The position of a series on a numerical X axis: the series name as a number, or its place
	 * (1, 2, ...) where the name is not a number.
	 */
	protected double getSeriesX(int p_nSeries)
	{
		double d = toDouble(getSeriesName(p_nSeries));
		return Double.isNaN(d) ? p_nSeries + 1 : d;
	}

	/**
	 * The lowest and highest X of a numerical X axis.
	 */
	protected double[] getXRange()
	{
		double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
		for (int s = 0; s < getSeriesCount(); s++)
		{
			min = Math.min(min, getSeriesX(s));
			max = Math.max(max, getSeriesX(s));
		}
		return getSeriesCount() == 0 ? new double[] { 0, 1 } : new double[] { min, max };
	}

	/**
	 * A round axis scale {min, max, step} around the given range: the step is the division value
	 * when it is positive, else 1, 2 or 5 times a power of ten giving about five divisions.
	 */
	protected static double[] getScale(double p_dMin, double p_dMax, double p_dDivision)
	{
		double min = p_dMin, max = p_dMax;
		if (max <= min)
			max = min + 1;
		double step = p_dDivision;
		if (!(step > 0) || (max - min) / step > 1000)
		{
			double raw = (max - min) / 5;
			double pow = Math.pow(10, Math.floor(Math.log10(raw)));
			double f = raw / pow - 1e-9; // sums such as 100.00000000001 still count as 100
			step = f <= 1 ? pow : f <= 2 ? 2 * pow : f <= 5 ? 5 * pow : 10 * pow;
		}
		min = Math.floor(min / step + 1e-9) * step;
		max = Math.ceil(max / step - 1e-9) * step;
		if (max <= min)
			max = min + step;
		return new double[] { min, max, step };
	}

	/**
	 * The pixel of a value along the value axis of the last paint.
	 */
	protected double valueToPixel(double p_dValue)
	{
		return valueToPixel(p_dValue, m_dAxisMin, m_dAxisMax);
	}

	protected double valueToPixel(double p_dValue, double p_dMin, double p_dMax)
	{
		Rectangle p = m_PlotRect;
		double f = (p_dValue - p_dMin) / (p_dMax - p_dMin);
		return isHorizontal() ? p.x + f * p.width : p.y + p.height - f * p.height;
	}

	/**
	 * The horizontal pixel of an X on a numerical X axis.
	 */
	protected double xToPixel(double p_dX)
	{
		Rectangle p = m_PlotRect;
		return p.x + (p_dX - m_dXAxisMin) / (m_dXAxisMax - m_dXAxisMin) * p.width;
	}

	/**
	 * The room one series has along the category axis.
	 */
	protected double getCategoryWidth()
	{
		Rectangle p = m_PlotRect;
		return (isHorizontal() ? p.height : p.width) / (double) Math.max(1, getSeriesCount());
	}

	/**
	 * The centre of a series along the category axis.
	 */
	protected double getCategoryCenter(int p_nSeries)
	{
		Rectangle p = m_PlotRect;
		return (isHorizontal() ? p.y : p.x) + (p_nSeries + 0.5) * getCategoryWidth();
	}

	/**
	 * The plot rectangle inside r, after room for the axis names, labels, ticks and 3D depth.
	 */
	protected Rectangle getPlotRect(Graphics2D g, Rectangle r)
	{
		GraphAxisDetail bottom = isHorizontal() ? (GraphAxisDetail) m_GraphYAxisDetail : m_GraphXAxisDetail;
		GraphAxisDetail left = isHorizontal() ? (GraphAxisDetail) m_GraphXAxisDetail : m_GraphYAxisDetail;
		int l = r.x + getAxisNameHeight(g, left, r.height) + getLabelRoom(g, left, false) + GAP;
		int t = r.y + getDepthY() + GAP + g.getFontMetrics(labelFont(left)).getHeight() / 2;
		int w = r.x + r.width - l - getDepthX() - GAP - g.getFontMetrics(labelFont(bottom)).stringWidth("0000") / 2;
		int h = r.y + r.height - t - getAxisNameHeight(g, bottom, r.width) - getLabelRoom(g, bottom, true) - GAP;
		return new Rectangle(l, t, Math.max(1, w), Math.max(1, h));
	}

	/**
	 * The texts of an axis' labels: the value labels of the value axis, the series names (or
	 * numbers) of the X axis.
	 */
	protected String[] getAxisLabels(GraphAxisDetail p_Axis)
	{
		if (p_Axis == m_GraphYAxisDetail)
			return getValueLabels(m_dAxisMin, m_dAxisMax, m_dAxisStep);
		if (isNumericXAxis())
			return getValueLabels(m_dXAxisMin, m_dXAxisMax, m_dXAxisStep);
		String[] s = new String[getSeriesCount()];
		for (int i = 0; i < s.length; i++)
			s[i] = getSeriesName(i);
		return s;
	}

	private String[] getValueLabels(double p_dMin, double p_dMax, double p_dStep)
	{
		int n = (int) Math.round((p_dMax - p_dMin) / p_dStep);
		String[] s = new String[n + 1];
		for (int i = 0; i <= n; i++)
			s[i] = formatValue(p_dMin + i * p_dStep);
		return s;
	}

	/**
	 * The value of the i-th label of the value axis or of a numerical X axis.
	 */
	private double getLabelValue(int i, boolean p_bValueAxis)
	{
		return p_bValueAxis ? m_dAxisMin + i * m_dAxisStep : m_dXAxisMin + i * m_dXAxisStep;
	}

	private int getMaxLabelWidth(Graphics2D g, GraphAxisDetail p_Axis)
	{
		FontMetrics fm = g.getFontMetrics(labelFont(p_Axis));
		String[] labels = getAxisLabels(p_Axis);
		int w = 0;
		for (int i = 0; i < labels.length; i++)
			w = Math.max(w, fm.stringWidth(labels[i]));
		return w;
	}

	/**
	 * A value as the Y axis labels and the mouse-over texts show it: in the Y axis' value format
	 * when it has one (see FormatDialog), followed by the unit label.
	 */
	public String formatValue(double p_dValue)
	{
		Vector f = m_GraphYAxisDetail.getValueFormat();
		String s;
		if (f != null && f.size() >= 6 && toDouble(f.elementAt(0)) == FormatDialog.NUMBER_FORMAT)
		{
			int dec = (int) toDouble(f.elementAt(2));
			StringBuffer pattern = new StringBuffer(Boolean.TRUE.equals(f.elementAt(3)) ? "#,##0" : "0");
			for (int i = 0; i < dec; i++)
				pattern.append(i == 0 ? ".0" : "0");
			s = new DecimalFormat(pattern.toString()).format(Math.abs(p_dValue));
			int neg = (int) toDouble(f.elementAt(1));
			if (p_dValue < 0)
				s = neg == 1 ? "(" + s + ")" : neg == 2 ? s + "-" : "-" + s;
			String unit = f.elementAt(4) == null ? "" : f.elementAt(4).toString();
			s = Boolean.TRUE.equals(f.elementAt(5)) ? s + unit : unit + s;
		}
		else if (f != null && f.size() >= 3 && toDouble(f.elementAt(0)) == FormatDialog.DATE_FORMAT)
		{
			String pattern = ((f.elementAt(1) == null ? "" : f.elementAt(1) + " ") + (f.elementAt(2) == null ? "" : f.elementAt(2))).trim();
			s = new SimpleDateFormat(pattern.length() == 0 ? "yyyy-MM-dd" : pattern).format(new Date((long) p_dValue));
		}
		else
			s = p_dValue == Math.rint(p_dValue) && Math.abs(p_dValue) < 1e15 ? String.valueOf((long) p_dValue)
					: new DecimalFormat("0.##").format(p_dValue);
		return m_strYAxisUnitLabel == null ? s : s + m_strYAxisUnitLabel;
	}

	/**
	 * The graph area's background and gradient, the 3D walls, grid strips and grid lines. With the
	 * 3D effect the area is the back wall, the left wall and the floor, the walls shaded.
	 */
	protected void paintGraphArea(Graphics2D g, Rectangle p)
	{
		int dx = getDepthX(), dy = getDepthY();
		int bottom = p.y + p.height;
		Shape left = polygon(new int[] { p.x, p.x + dx, p.x + dx, p.x }, new int[] { bottom, bottom - dy, p.y - dy, p.y });
		Shape floor = polygon(new int[] { p.x, p.x + p.width, p.x + p.width + dx, p.x + dx }, new int[] { bottom, bottom, bottom - dy, bottom - dy });
		Area area = new Area(new Rectangle(p.x + dx, p.y - dy, p.width, p.height));
		area.add(new Area(left));
		area.add(new Area(floor));
		if (m_bGraphAreaBackgroundVisible)
		{
			g.setColor(m_GraphAreaBackground);
			g.fill(area);
		}
		if (m_bGraphAreaGradientVisible)
		{
			g.setPaint(createGradient(area.getBounds(), m_bGraphAreaBackgroundVisible ? m_GraphAreaBackground : getBackground(), m_GraphAreaGradientColor,
					m_nGraphAreaGradientMode, m_nGraphAreaGradientAngle, m_nGraphAreaGradientExtent));
			g.fill(area);
		}
		if (dx != 0 || dy != 0)
		{
			g.setColor(new Color(0, 0, 0, 40));
			g.fill(left);
			g.fill(floor);
		}
		paintGrid(g, p, m_GraphYAxisDetail, true);
		paintGrid(g, p, m_GraphXAxisDetail, false);
	}

	private static Shape polygon(int[] xs, int[] ys)
	{
		return new java.awt.Polygon(xs, ys, xs.length);
	}

	/**
	 * The strips and grid lines of one axis. A grid line runs from the plot's left or bottom edge
	 * back along the 3D wall or floor and then across the back wall.
	 */
	private void paintGrid(Graphics2D g, Rectangle p, GraphAxisDetail a, boolean p_bValueAxis)
	{
		boolean across = p_bValueAxis != isHorizontal();
		double[] lines = getGridPositions(a, p_bValueAxis);
		int dx = getDepthX(), dy = getDepthY();
		int[][] line = new int[lines.length][];
		for (int i = 0; i < lines.length; i++)
		{
			int v = (int) Math.round(lines[i]);
			line[i] = across ? new int[] { p.x, v, p.x + dx, v - dy, p.x + dx + p.width, v - dy }
					: new int[] { v, p.y + p.height, v + dx, p.y + p.height - dy, v + dx, p.y - dy };
		}
		for (int i = 0; a.getAxisGridStripVisible() && i + 1 < lines.length; i += 2)
		{
			int[] l1 = line[i], l2 = line[i + 1];
			g.setColor(a.getAxisGridStripColor());
			g.fill(polygon(new int[] { l1[0], l1[2], l1[4], l2[4], l2[2], l2[0] }, new int[] { l1[1], l1[3], l1[5], l2[5], l2[3], l2[1] }));
		}
		for (int i = 0; a.getAxisGridLineVisible() && i < lines.length; i++)
		{
			g.setColor(a.getAxisGridLineColor());
			g.setStroke(createStroke(a.getAxisGridLineWidth(), a.getAxisGridLineStyle()));
			g.drawPolyline(new int[] { line[i][0], line[i][2], line[i][4] }, new int[] { line[i][1], line[i][3], line[i][5] }, 3);
		}
		g.setStroke(new BasicStroke(1));
	}

	/**
	 * The pixels along its axis at which an axis has labels and grid lines: the value steps of a
	 * value axis, the borders between the series of the category axis.
	 */
	protected double[] getGridPositions(GraphAxisDetail a, boolean p_bValueAxis)
	{
		if (p_bValueAxis || isNumericXAxis())
		{
			double min = p_bValueAxis ? m_dAxisMin : m_dXAxisMin, max = p_bValueAxis ? m_dAxisMax : m_dXAxisMax;
			double step = p_bValueAxis ? m_dAxisStep : m_dXAxisStep;
			int n = (int) Math.round((max - min) / step);
			double[] d = new double[n + 1];
			for (int i = 0; i <= n; i++)
				d[i] = p_bValueAxis ? valueToPixel(min + i * step) : xToPixel(min + i * step);
			return d;
		}
		double[] d = new double[getSeriesCount() + 1];
		for (int i = 0; i < d.length; i++)
			d[i] = getCategoryCenter(i) - getCategoryWidth() / 2;
		return d;
	}

	/**
	 * The zero line, both axes with their lines, ticks and labels, and the axis names.
	 */
	protected void paintAxes(Graphics2D g, Rectangle p)
	{
		GraphYAxisDetail y = m_GraphYAxisDetail;
		if (y.getZeroGridLineVisible() && m_dAxisMin < 0 && m_dAxisMax > 0)
		{
			int z = (int) Math.round(valueToPixel(0));
			g.setColor(y.getZeroGridLineColor() != null ? y.getZeroGridLineColor() : getForeground());
			g.setStroke(createStroke(y.getZeroGridLineWidth(), y.getZeroGridLineStyle()));
			if (isHorizontal())
				g.drawLine(z, p.y, z, p.y + p.height);
			else
				g.drawLine(p.x, z, p.x + p.width, z);
		}
		GraphXAxisDetail x = m_GraphXAxisDetail;
		if (isNumericXAxis() && x.getZeroGridLineVisible() && m_dXAxisMin < 0 && m_dXAxisMax > 0)
		{
			int z = (int) Math.round(xToPixel(0));
			g.setColor(x.getZeroGridLineColor() != null ? x.getZeroGridLineColor() : getForeground());
			g.setStroke(createStroke(x.getZeroGridLineWidth(), x.getZeroGridLineStyle()));
			g.drawLine(z, p.y, z, p.y + p.height);
		}
		paintAxis(g, p, y, true, m_strNumericalAxisLabel);
		paintAxis(g, p, x, false, m_strSerialAxisLabel);
	}

	/**
	 * One axis: its line along the bottom or left side of the plot, its ticks and labels at the
	 * grid positions (the labels of the category axis between them) and its name.
	 */
	protected void paintAxis(Graphics2D g, Rectangle p, GraphAxisDetail a, boolean p_bValueAxis, String p_strDefaultName)
	{
		boolean bottom = p_bValueAxis == isHorizontal();
		double[] pos = getGridPositions(a, p_bValueAxis);
		String[] labels = getAxisLabels(a);
		boolean between = !p_bValueAxis && !isNumericXAxis();
		g.setColor(a.getAxisLineColor() != null ? a.getAxisLineColor() : getForeground());
		g.setStroke(new BasicStroke(Math.max(1, a.getAxisLineWidth())));
		if (bottom)
			g.drawLine(p.x, p.y + p.height, p.x + p.width, p.y + p.height);
		else
			g.drawLine(p.x, p.y, p.x, p.y + p.height);
		g.setStroke(new BasicStroke(Math.max(1, a.getAxisTickLineWidth())));
		int th = a.getAxisTickLineHeight();
		int out = a.getAxisTickLinePosition() == 2 ? 0 : th;
		int in = a.getAxisTickLinePosition() == 1 ? 0 : th;
		if (a.getAxisTickLineVisible())
		{
			g.setColor(a.getAxisTickLineColor() != null ? a.getAxisTickLineColor() : getForeground());
			for (int i = 0; i < pos.length; i++)
			{
				int v = (int) Math.round(pos[i]);
				if (bottom)
					g.drawLine(v, p.y + p.height - in, v, p.y + p.height + out);
				else
					g.drawLine(p.x - out, v, p.x + in, v);
			}
		}
		g.setStroke(new BasicStroke(1));
		if (a.getAxisLabelVisible())
		{
			Font f = labelFont(a);
			FontMetrics fm = g.getFontMetrics(f);
			int gap = m_GraphXAxisDetail.getAxisLabelGap() + (a.getAxisTickLineVisible() ? out : 0);
			for (int i = 0; i < labels.length; i++)
			{
				double c = between ? getCategoryCenter(i) : pos[Math.min(i, pos.length - 1)];
				int lw = fm.stringWidth(labels[i]);
				Rectangle lr;
				if (bottom)
				{
					int cw = between ? (int) getCategoryWidth() : lw;
					lr = new Rectangle((int) Math.round(c - Math.max(cw, lw) / 2.0), p.y + p.height + gap, Math.max(cw, lw), fm.getHeight());
				}
				else
					lr = new Rectangle(p.x - gap - lw, (int) Math.round(c - fm.getHeight() / 2.0), lw, fm.getHeight());
				if (a.getAxisLabelBackgroundVisible())
				{
					g.setColor(a.getAxisLabelBackground());
					g.fill(lr);
				}
				int align = a == m_GraphXAxisDetail && bottom ? m_GraphXAxisDetail.getAxisLabelAlign() & 3 : DrawText.RIGHT;
				paintText(g, labels[i], lr, f, a.getAxisLabelForeground(), align | DrawText.SINGLELINE, 1);
				addLabelHitArea(lr, -1, between ? i : -1, between ? Double.NaN : getLabelValue(i, p_bValueAxis), a);
			}
		}
		String name = getAxisName(a, p_strDefaultName);
		if (a.getAxisNameVisible() && name.length() > 0)
		{
			int room = getLabelRoom(g, a, bottom);
			if (bottom)
				paintAxisName(g, a, name, new Rectangle(p.x, p.y + p.height + room, p.width, 0));
			else
			{
				// drawn turned a quarter to the left, reading upwards along the axis
				AffineTransform at = g.getTransform();
				int left = p.x - room - getNameBoxHeight(g, a, name, p.height);
				g.rotate(-Math.PI / 2, left, p.y + p.height);
				paintAxisName(g, a, name, new Rectangle(left, p.y + p.height, p.height, 0));
				g.setTransform(at);
			}
		}
	}

	/**
	 * The room an axis' labels and outside ticks take beside the plot: their height below it,
	 * their width left of it.
	 */
	private int getLabelRoom(Graphics2D g, GraphAxisDetail a, boolean p_bBottom)
	{
		int labels = !a.getAxisLabelVisible() ? 0 : m_GraphXAxisDetail.getAxisLabelGap()
				+ (p_bBottom ? g.getFontMetrics(labelFont(a)).getHeight() : getMaxLabelWidth(g, a));
		return labels + (a.getAxisTickLineVisible() && a.getAxisTickLinePosition() != 2 ? a.getAxisTickLineHeight() : 0);
	}

	/**
	 * The name of an axis: its own name, else the column it shows.
	 */
	protected static String getAxisName(GraphAxisDetail a, String p_strDefault)
	{
		if (a.getAxisName() != null && a.getAxisName().length() > 0)
			return a.getAxisName();
		return p_strDefault == null ? "" : p_strDefault;
	}

	private int getAxisNameHeight(Graphics2D g, GraphAxisDetail a, int p_nWidth)
	{
		String name = getAxisName(a, a == m_GraphYAxisDetail ? m_strNumericalAxisLabel : m_strSerialAxisLabel);
		if (!a.getAxisNameVisible() || name.length() == 0)
			return 0;
		return getNameBoxHeight(g, a, name, p_nWidth);
	}

	/**
	 * The height of the box of an axis name whose text wraps into the given width.
	 */
	protected int getNameBoxHeight(Graphics2D g, GraphAxisDetail a, String p_strName, int p_nWidth)
	{
		int extra = boxExtra(a.getAxisNameBorderStyle(), a.getAxisNameBorderWidth(), a.getAxisNameShadowStyle(), a.getAxisNameShadowWidth());
		return getTextHeight(g, p_strName, nameFont(a), p_nWidth - 2 * GAP - extra, a.getAxisNameMaxLine()) + 2 * GAP + extra;
	}

	/**
	 * An axis name in its box at the top of r, as wide as its text; returns what is left below.
	 */
	protected Rectangle paintAxisName(Graphics2D g, GraphAxisDetail a, String p_strName, Rectangle r)
	{
		Font f = nameFont(a);
		int extra = boxExtra(a.getAxisNameBorderStyle(), a.getAxisNameBorderWidth(), a.getAxisNameShadowStyle(), a.getAxisNameShadowWidth());
		int w = Math.min(r.width, g.getFontMetrics(f).stringWidth(p_strName) + 2 * GAP + extra);
		int h = getNameBoxHeight(g, a, p_strName, r.width);
		int align = a.getAxisNameAlign() & 3;
		int x = align == DrawText.CENTER ? r.x + (r.width - w) / 2 : align == DrawText.RIGHT ? r.x + r.width - w : r.x;
		Rectangle box = new Rectangle(x, r.y, w, h);
		paintBox(g, box, a.getAxisNameBackgroundVisible(), a.getAxisNameBackground(), a.getAxisNameBorderStyle(), a.getAxisNameBorderWidth(),
				a.getAxisNameBorderColor(), a.getAxisNameShadowStyle(), a.getAxisNameShadowWidth(), a.getAxisNameShadowColor());
		paintText(g, p_strName, inner(box, a.getAxisNameBorderStyle(), a.getAxisNameBorderWidth(), a.getAxisNameShadowStyle(), a.getAxisNameShadowWidth()),
				f, a.getAxisNameForeground(), DrawText.CENTER | DrawText.VCENTER, a.getAxisNameMaxLine());
		return new Rectangle(r.x, r.y + h + GAP, r.width, r.height - h - GAP);
	}

	protected Font labelFont(GraphAxisDetail a)
	{
		return a.getAxisLabelFont() != null ? a.getAxisLabelFont() : getFont();
	}

	protected Font nameFont(GraphAxisDetail a)
	{
		return a.getAxisNameFont() != null ? a.getAxisNameFont() : getFont();
	}

	// ------------------------------------------------------------------ drawing helpers

	/**
	 * The height of a text wrapped into the given width, of at most p_nMaxLine lines.
	 */
	protected static int getTextHeight(Graphics2D g, String p_strText, Font f, int p_nWidth, int p_nMaxLine)
	{
		Font old = g.getFont();
		g.setFont(f);
		Dimension d = DrawText.drawText(g, p_strText, 0, 0, Math.max(1, p_nWidth), 10000, DrawText.WORDBREAK | DrawText.CALCRECT);
		g.setFont(old);
		int line = g.getFontMetrics(f).getHeight();
		return Math.min(d.height, Math.max(1, p_nMaxLine) * line);
	}

	/**
	 * Draws a text wrapped into r with DrawText alignment flags, cut to p_nMaxLine lines.
	 */
	protected void paintText(Graphics2D g, String p_strText, Rectangle r, Font f, Color c, int p_nAlign, int p_nMaxLine)
	{
		Graphics2D g2 = (Graphics2D) g.create();
		g2.setFont(f);
		g2.setColor(c != null ? c : getForeground());
		int h = Math.min(r.height, Math.max(1, p_nMaxLine) * g2.getFontMetrics().getHeight());
		int top = (p_nAlign & DrawText.VCENTER) != 0 ? r.y + (r.height - h) / 2 : (p_nAlign & DrawText.BOTTOM) != 0 ? r.y + r.height - h : r.y;
		g2.clipRect(r.x, top, r.width, h);
		int format = (p_nAlign & ~DrawText.CALCRECT) | ((p_nAlign & DrawText.SINGLELINE) == 0 ? DrawText.WORDBREAK : 0);
		DrawText.drawText(g2, p_strText, r.x, top, r.width, h, format);
		g2.dispose();
	}

	/**
	 * The room a box's border and shadow take on top of its content.
	 */
	protected static int boxExtra(int p_nBorderStyle, int p_nBorderWidth, int p_nShadowStyle, int p_nShadowWidth)
	{
		return 2 * (p_nBorderStyle >= 0 ? Math.max(1, p_nBorderWidth) : 0) + (p_nShadowStyle >= 0 ? p_nShadowWidth : 0);
	}

	/**
	 * The content area of a box.
	 */
	protected static Rectangle inner(Rectangle box, int p_nBorderStyle, int p_nBorderWidth, int p_nShadowStyle, int p_nShadowWidth)
	{
		Rectangle r = new Rectangle(box);
		int s = p_nShadowStyle >= 0 ? p_nShadowWidth : 0;
		r.width -= s;
		r.height -= s;
		if (p_nShadowStyle == 1 || p_nShadowStyle == 3)
			r.x += s;
		if (p_nShadowStyle == 2 || p_nShadowStyle == 3)
			r.y += s;
		int b = p_nBorderStyle >= 0 ? Math.max(1, p_nBorderWidth) : 0;
		r.grow(-b, -b);
		return r;
	}

	/**
	 * A box: its shadow (only beside the box, which may have no background), background and
	 * border.
	 */
	protected static void paintBox(Graphics2D g, Rectangle box, boolean p_bBackgroundVisible, Color p_Background, int p_nBorderStyle,
			int p_nBorderWidth, Color p_BorderColor, int p_nShadowStyle, int p_nShadowWidth, Color p_ShadowColor)
	{
		Rectangle r = inner(box, -1, 0, p_nShadowStyle, p_nShadowWidth);
		if (p_nShadowStyle >= 0)
		{
			int s = p_nShadowWidth;
			Area shadow = new Area(new Rectangle(r.x + (p_nShadowStyle == 1 || p_nShadowStyle == 3 ? -s : s), r.y + (p_nShadowStyle >= 2 ? -s : s), r.width, r.height));
			shadow.subtract(new Area(r));
			g.setColor(p_ShadowColor);
			g.fill(shadow);
		}
		if (p_bBackgroundVisible && p_Background != null)
		{
			g.setColor(p_Background);
			g.fill(r);
		}
		paintBorder(g, r, p_nBorderStyle, p_nBorderWidth, p_BorderColor);
	}

	/**
	 * A border inside r: -1 none, 0 line, 1 raised, 2 lowered, 3 dashed.
	 */
	protected static void paintBorder(Graphics2D g, Rectangle r, int p_nStyle, int p_nWidth, Color p_Color)
	{
		if (p_nStyle < 0)
			return;
		int w = Math.max(1, p_nWidth);
		Color c = p_Color != null ? p_Color : Color.black;
		Stroke old = g.getStroke();
		Rectangle2D.Double s = new Rectangle2D.Double(r.x + w / 2.0, r.y + w / 2.0, r.width - w, r.height - w);
		if (p_nStyle == 1 || p_nStyle == 2)
		{
			g.setStroke(new BasicStroke(w));
			g.setColor(p_nStyle == 1 ? c.brighter() : c.darker());
			g.drawLine((int) s.x, (int) s.y, (int) (s.x + s.width), (int) s.y);
			g.drawLine((int) s.x, (int) s.y, (int) s.x, (int) (s.y + s.height));
			g.setColor(p_nStyle == 1 ? c.darker() : c.brighter());
			g.drawLine((int) s.x, (int) (s.y + s.height), (int) (s.x + s.width), (int) (s.y + s.height));
			g.drawLine((int) (s.x + s.width), (int) s.y, (int) (s.x + s.width), (int) (s.y + s.height));
		}
		else
		{
			g.setColor(c);
			g.setStroke(createStroke(w, p_nStyle == 3 ? 1 : 0));
			g.draw(s);
		}
		g.setStroke(old);
	}

	/**
	 * A stroke of the given width and line style: 0 solid, 1 dashed, 2 dotted.
	 */
	protected static Stroke createStroke(int p_nWidth, int p_nStyle)
	{
		float w = Math.max(1, p_nWidth);
		if (p_nStyle == 1)
			return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] { 4 * w, 3 * w }, 0);
		if (p_nStyle == 2)
			return new BasicStroke(w, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, new float[] { w, 2 * w }, 0);
		return new BasicStroke(w);
	}

	/**
	 * A colour made transparent by the given percent.
	 */
	protected static Color getTransparentColor(Color c, int p_nPercent)
	{
		int a = Math.max(0, Math.min(255, (int) Math.round(c.getAlpha() * (100 - p_nPercent) / 100.0)));
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), a);
	}

	/**
	 * The paint of a gradient over r from c1 to c2: mode 0 linear along the angle (degrees,
	 * counter-clockwise from the right), 1 conical around the centre starting at the angle,
	 * 2 radial and 3 square outwards from the centre. The blend goes back and forth every extent
	 * pixels (at least 2).
	 */
	public static Paint createGradient(Rectangle r, Color c1, Color c2, int p_nMode, int p_nAngle, int p_nExtent)
	{
		final Color from = c1 != null ? c1 : Color.white, to = c2 != null ? c2 : Color.white;
		final int extent = Math.max(2, p_nExtent);
		final double cx = r.getCenterX(), cy = r.getCenterY();
		final double angle = Math.toRadians(p_nAngle);
		Color[] colors = { from, to };
		float[] fractions = { 0f, 1f };
		if (p_nMode == 2)
			return new RadialGradientPaint(new Point2D.Double(cx, cy), extent, fractions, colors, MultipleGradientPaint.CycleMethod.REFLECT);
		if (p_nMode == 0)
			return new LinearGradientPaint(new Point2D.Double(r.x, r.y),
					new Point2D.Double(r.x + extent * Math.cos(angle), r.y - extent * Math.sin(angle)), fractions, colors,
					MultipleGradientPaint.CycleMethod.REFLECT);
		final boolean conical = p_nMode == 1;
		return new Paint() {
			public int getTransparency()
			{
				return from.getAlpha() == 255 && to.getAlpha() == 255 ? OPAQUE : TRANSLUCENT;
			}

			public PaintContext createContext(ColorModel cm, Rectangle db, Rectangle2D ub, final AffineTransform xform, RenderingHints hints)
			{
				return new PaintContext() {
					public void dispose()
					{
					}

					public ColorModel getColorModel()
					{
						return ColorModel.getRGBdefault();
					}

					public java.awt.image.Raster getRaster(int x, int y, int w, int h)
					{
						WritableRaster raster = getColorModel().createCompatibleWritableRaster(w, h);
						int[] px = new int[w * h];
						Point2D.Double p = new Point2D.Double();
						for (int j = 0; j < h; j++)
							for (int i = 0; i < w; i++)
							{
								p.setLocation(x + i, y + j);
								try
								{
									xform.inverseTransform(p, p);
								}
								catch (Exception e)
								{
								}
								double dx = p.x - cx, dy = p.y - cy, t;
								if (conical)
								{
									t = ((Math.atan2(-dy, dx) - angle) / (2 * Math.PI)) % 1;
									t = t < 0 ? t + 1 : t;
									t = 1 - Math.abs(2 * t - 1);
								}
								else
								{
									t = (Math.max(Math.abs(dx), Math.abs(dy)) / extent) % 2;
									t = t > 1 ? 2 - t : t;
								}
								px[j * w + i] = blend(from, to, t);
							}
						raster.setDataElements(0, 0, w, h, px);
						return raster;
					}
				};
			}
		};
	}

	private static int blend(Color a, Color b, double t)
	{
		int r = (int) (a.getRed() + (b.getRed() - a.getRed()) * t);
		int g = (int) (a.getGreen() + (b.getGreen() - a.getGreen()) * t);
		int bl = (int) (a.getBlue() + (b.getBlue() - a.getBlue()) * t);
		int al = (int) (a.getAlpha() + (b.getAlpha() - a.getAlpha()) * t);
		return (al << 24) | (r << 16) | (g << 8) | bl;
	}

	/**
	 * Fills a shape in a colour made transparent by the given percent, or with a gradient from
	 * that colour to a lighter one when the gradient is visible.
	 */
	protected static void fillShape(Graphics2D g, Shape s, Color c, int p_nTransparency, boolean p_bGradient, int p_nMode, int p_nAngle, int p_nExtent)
	{
		Color fill = getTransparentColor(c, p_nTransparency);
		if (p_bGradient)
			g.setPaint(createGradient(s.getBounds(), fill, getTransparentColor(Color.white, p_nTransparency), p_nMode, p_nAngle, p_nExtent));
		else
			g.setColor(fill);
		g.fill(s);
	}

	// ------------------------------------------------------------------ mouse over, tooltip, drill-down

	/**
	 * The tooltip text of the data, from the graph's detail; the default tooltip text here.
	 */
	protected String getTooltipText()
	{
		return m_strDefaultTooltipText;
	}

	/**
	 * Registers a drawn value for the mouse-over text, the tooltip and drill-down (which a click on
	 * it starts while the graph's drill-down is enabled).
	 */
	protected void addHitArea(Shape p_Shape, int p_nItem, int p_nSeries, double p_dValue)
	{
		m_vHitAreas.addElement(new HitArea(p_Shape, p_nItem, p_nSeries, p_dValue, getTooltipText(), true));
	}

	/**
	 * Registers an axis label or legend entry, with the value a value label shows (else NaN): it
	 * takes its axis' tooltip text and drills down when the axis' label drill-down is enabled.
	 */
	protected void addLabelHitArea(Shape p_Shape, int p_nItem, int p_nSeries, double p_dValue, GraphAxisDetail a)
	{
		HitArea h = new HitArea(p_Shape, p_nItem, p_nSeries, p_dValue, a.getAxisLabelTooltipText(), a.getAxisLabelDrillDownEnable());
		h.label = true;
		m_vHitAreas.addElement(h);
	}

	/**
	 * The hit area at a point of the last paint (the one drawn last, which is on top), or null.
	 */
	protected HitArea getHitArea(Point p)
	{
		if (m_vHitAreas == null)
			return null;
		Point2D q = toGraph(p);
		for (int i = m_vHitAreas.size() - 1; i >= 0; i--)
		{
			HitArea a = (HitArea) m_vHitAreas.elementAt(i);
			if (a.shape.contains(q))
				return a;
		}
		return null;
	}

	/**
	 * A point of the component in the coordinates of the drawing, which the zoom scales about the
	 * centre.
	 */
	private Point2D toGraph(Point p)
	{
		return new Point2D.Double((p.x - getWidth() / 2.0) / m_dZoom + getWidth() / 2.0, (p.y - getHeight() / 2.0) / m_dZoom + getHeight() / 2.0);
	}

	/**
	 * A text with its placeholders replaced by what the hit area stands for.
	 */
	protected String replacePlaceholders(String p_strText, HitArea a)
	{
		if (p_strText == null)
			return "";
		String s = p_strText;
		s = s.replace(DATA_VALUE, Double.isNaN(a.value) ? "" : formatValue(a.value));
		s = s.replace(SERIES_NAME, a.series >= 0 && a.series < getSeriesCount() ? getSeriesName(a.series) : "");
		s = s.replace(SERIES_INDEX, a.series >= 0 ? String.valueOf(a.series + 1) : "");
		s = s.replace(ITEM_NAME, getHitItemName(a));
		return s;
	}

	/**
	 * The name of the item a hit area stands for.
	 */
	protected String getHitItemName(HitArea a)
	{
		return a.item >= 0 && a.item < getItemCount() ? getItemName(a.item) : "";
	}

	/**
	 * Outlines the value under the mouse and shows the mouse-over text.
	 */
	protected void paintMouseOver(Graphics2D g)
	{
		HitArea a = m_MouseOverArea;
		if (a == null || !m_vHitAreas.contains(a) && (a = getHitArea(m_MousePoint)) == null)
			return;
		if (m_bMouseOverEffectEnable && !a.label)
		{
			g.setColor(new Color(255, 255, 255, 120));
			g.fill(a.shape);
			g.setColor(Color.black);
			g.setStroke(new BasicStroke(2));
			g.draw(a.shape);
			g.setStroke(new BasicStroke(1));
		}
		if (!m_bMouseOverTextEnable || a.label)
			return;
		String text = replacePlaceholders(m_strMouseOverText, a);
		if (m_nMouseOverTextMaxLen > 0 && text.length() > m_nMouseOverTextMaxLen)
			text = text.substring(0, m_nMouseOverTextMaxLen);
		Font f = m_MouseOverTextFont != null ? m_MouseOverTextFont : getFont();
		FontMetrics fm = g.getFontMetrics(f);
		int extra = boxExtra(m_nMouseOverTextBorderStyle, m_nMouseOverTextBorderWidth, m_nMouseOverTextShadowStyle, m_nMouseOverTextShadowWidth);
		int w = fm.stringWidth(text) + 2 * GAP + extra, h = fm.getHeight() + 2 * GAP + extra;
		Rectangle b = a.shape.getBounds();
		Point2D m = m_MousePoint == null ? null : toGraph(m_MousePoint);
		Point at = m_bMouseOverStaticTextEnable || m == null ? new Point(b.x + b.width / 2 - w / 2, b.y - h - 2)
				: new Point((int) m.getX() + 12, (int) m.getY() - h - 2);
		Rectangle box = new Rectangle(Math.max(0, Math.min(at.x, getWidth() - w)), Math.max(0, at.y), w, h);
		paintBox(g, box, m_bMouseOverTextBackgroundVisible, m_MouseOverTextBackground, m_nMouseOverTextBorderStyle, m_nMouseOverTextBorderWidth,
				m_MouseOverTextBorderColor, m_nMouseOverTextShadowStyle, m_nMouseOverTextShadowWidth, m_MouseOverTextShadowColor);
		paintText(g, text, inner(box, m_nMouseOverTextBorderStyle, m_nMouseOverTextBorderWidth, m_nMouseOverTextShadowStyle, m_nMouseOverTextShadowWidth),
				f, m_MouseOverTextForeground, m_nMouseOverTextAlignment | DrawText.VCENTER | DrawText.SINGLELINE, 1);
	}

	public void addActionListener(ActionListener l)
	{
		if (m_vActionListeners == null)
			m_vActionListeners = new Vector();
		m_vActionListeners.addElement(l);
	}

	public void removeActionListener(ActionListener l)
	{
		if (m_vActionListeners != null)
			m_vActionListeners.removeElement(l);
	}

	/**
	 * The item of the last drill-down click, or null when the click was on a series label.
	 */
	public String getDrillDownItem()
	{
		return m_strDrillDownItem;
	}

	/**
	 * The series of the last drill-down click, or null when the click was on a legend entry.
	 */
	public String getDrillDownSeries()
	{
		return m_strDrillDownSeries;
	}

	public void mouseClicked(MouseEvent e)
	{
		HitArea a = getHitArea(e.getPoint());
		if (a == null || !a.drillDown || !m_bDrillDownEnable || m_vActionListeners == null)
			return;
		String item = getHitItemName(a);
		m_strDrillDownItem = item.length() == 0 ? null : item;
		m_strDrillDownSeries = a.series >= 0 && a.series < getSeriesCount() ? getSeriesName(a.series) : null;
		ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, CMD_DRILLDOWN);
		Vector v = (Vector) m_vActionListeners.clone();
		for (int i = 0; i < v.size(); i++)
			((ActionListener) v.elementAt(i)).actionPerformed(ev);
	}

	public void mouseMoved(MouseEvent e)
	{
		m_MousePoint = e.getPoint();
		HitArea a = getHitArea(m_MousePoint);
		if (a != m_MouseOverArea || a != null && !m_bMouseOverStaticTextEnable)
			repaint();
		m_MouseOverArea = a;
		if (m_bTooltipVisible)
		{
			String tip = a != null ? replacePlaceholders(a.tooltip, a) : m_strDefaultTooltipText;
			setToolTipText(tip == null || tip.trim().length() == 0 ? null : tip);
		}
		setCursor(java.awt.Cursor.getPredefinedCursor(a != null && a.drillDown && m_bDrillDownEnable ? java.awt.Cursor.HAND_CURSOR : java.awt.Cursor.DEFAULT_CURSOR));
	}

	public void mouseEntered(MouseEvent e)
	{
		if (m_bTooltipVisible)
		{
			ToolTipManager.sharedInstance().setInitialDelay((int) m_lTooltipShowInterval);
			ToolTipManager.sharedInstance().setDismissDelay((int) m_lTooltipVisibleInterval);
		}
	}

	public void mouseExited(MouseEvent e)
	{
		m_MouseOverArea = null;
		m_MousePoint = null;
		repaint();
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}

	public void mouseDragged(MouseEvent e)
	{
	}

	/**
	 * Zooms in or out by a tenth a wheel step, between 1 and 8 times.
	 */
	public void mouseWheelMoved(MouseWheelEvent e)
	{
		m_dZoom = Math.max(1, Math.min(8, m_dZoom * Math.pow(1.1, -e.getWheelRotation())));
		repaint();
	}

	// ------------------------------------------------------------------ saving

	/**
	 * The data, and the items, series and values built from it, are written only when it is
	 * embedded; the listeners of drill-down clicks never are.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException
	{
		Vector data = m_vGraphData, items = m_vItems, series = m_vSeries;
		double[][] values = m_dValues;
		byte[] image = m_BgImageBytes;
		if (!m_bGraphDataEmbeded)
		{
			m_vGraphData = new Vector();
			m_vItems = new Vector();
			m_vSeries = new Vector();
			m_dValues = new double[0][0];
		}
		if (!m_bBgImageEmbedded)
			m_BgImageBytes = null;
		try
		{
			out.defaultWriteObject();
		}
		finally
		{
			m_vGraphData = data;
			m_vItems = items;
			m_vSeries = series;
			m_dValues = values;
			m_BgImageBytes = image;
		}
	}

	/**
	 * A background image that was not embedded is read again from its path.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		m_vHitAreas = new Vector();
		m_dZoom = 1;
		if (m_BgImageBytes == null && m_strBgImagePath != null)
			setBgImageFromPath(m_strBgImagePath);
	}

	/**
	 * Saves the graph as an XML template (see XMLGraphReader); errors are logged.
	 */
	public void writeToXML(File p_File)
	{
		try
		{
			XMLGraphReader.write(this, p_File);
		}
		catch (Exception e)
		{
			ErrorLog.printError(e);
		}
	}
}
