/*
 * Holds fixed English captions as public String constants and maps a command name to its caption
 * by reflection: ActionNameToViewName turns a leading CMD_NAME_ into VIEW_NAME_ and reads the
 * static field of that name. BorderShadowProperty labels its two buttons with the OK and Cancel
 * captions, and GraphCustomizer republishes the OK one as its own constant.
 */
package com.cydevia.graphx;

/**
 * The display names of the graph commands: the menu and button captions and the names of the
 * graph types and subtypes (each subtype name is unique, as GraphEx looks subtypes up by name).
 */
public class GRFCommandNameList
{
	/**
	 * Looked up by ActionNameToViewName for the command CMD_NAME_ADVANCE, the same command string
	 * that makes GraphExCustomizer show its Advance page; a caption reached this way must keep a
	 * field name equal to the command with VIEW_NAME_ in place of CMD_NAME_.
	 */
	public static final String VIEW_NAME_ADVANCE = "Advanced";

	public static final String VIEW_NAME_BACKGROUND = "Background";

	public static final String VIEW_NAME_CANCEL = "Cancel";

	public static final String VIEW_NAME_COMMON = "General";

	public static final String VIEW_NAME_DRILLUP = "Drill Up";

	public static final String VIEW_NAME_GRAPH_AREA_DEPTH = "Depth Area";

	public static final String VIEW_NAME_GRAPH_AREA_PERCENTAGE = "Percentage Area";

	public static final String VIEW_NAME_GRAPH_AREA_STACK = "Stacked Area";

	public static final String VIEW_NAME_GRAPH_BAR_HORIZONTAL = "Horizontal Bar";

	public static final String VIEW_NAME_GRAPH_BAR_VERTICAL = "Vertical Bar";

	public static final String VIEW_NAME_GRAPH_BUBBLE = "Bubble";

	public static final String VIEW_NAME_GRAPH_CANDLE_STICK = "Candlestick";

	public static final String VIEW_NAME_GRAPH_COMBINED = "Combined Bar and Line";

	public static final String VIEW_NAME_GRAPH_DOUGHNUT = "Doughnut";

	public static final String VIEW_NAME_GRAPH_HIGH_LOW_OPEN_CLOSE = "High-Low-Open-Close";

	public static final String VIEW_NAME_GRAPH_HISTOGRAM = "Histogram";

	public static final String VIEW_NAME_GRAPH_LINE_LINE = "Line";

	public static final String VIEW_NAME_GRAPH_LINE_POINT = "Point";

	public static final String VIEW_NAME_GRAPH_LINE_STRIP = "Strip";

	public static final String VIEW_NAME_GRAPH_PERCENTAGE_BAR_HORIZONTAL = "Percentage Horizontal Bar";

	public static final String VIEW_NAME_GRAPH_PERCENTAGE_BAR_VERTICAL = "Percentage Vertical Bar";

	public static final String VIEW_NAME_GRAPH_PERCENTAGE_LINE = "Percentage Line";

	public static final String VIEW_NAME_GRAPH_PERCENTAGE_POINT = "Percentage Point";

	public static final String VIEW_NAME_GRAPH_PERCENTAGE_STRIP = "Percentage Strip";

	public static final String VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER = "Percentage XY Scatter";

	public static final String VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_LINE = "Percentage XY Scatter Line";

	public static final String VIEW_NAME_GRAPH_PERCENTAGE_XYSCATTER_POINT = "Percentage XY Scatter Point";

	public static final String VIEW_NAME_GRAPH_PIE = "Pie";

	public static final String VIEW_NAME_GRAPH_RADAR = "Radar";

	public static final String VIEW_NAME_GRAPH_SCATTER_LINE = "XY Scatter Line";

	public static final String VIEW_NAME_GRAPH_SCATTER_POINT = "XY Scatter Point";

	public static final String VIEW_NAME_GRAPH_STACKED_BAR_HORIZONTAL = "Stacked Horizontal Bar";

	public static final String VIEW_NAME_GRAPH_STACKED_BAR_VERTICAL = "Stacked Vertical Bar";

	public static final String VIEW_NAME_GRAPH_STACKED_LINE = "Stacked Line";

	public static final String VIEW_NAME_GRAPH_STACKED_POINT = "Stacked Point";

	public static final String VIEW_NAME_GRAPH_STACKED_RADAR = "Stacked Radar";

	public static final String VIEW_NAME_GRAPH_STACKED_STRIP = "Stacked Strip";

	public static final String VIEW_NAME_GRAPH_STACKED_XYSCATTER = "Stacked XY Scatter";

	public static final String VIEW_NAME_GRAPH_STACKED_XYSCATTER_LINE = "Stacked XY Scatter Line";

	public static final String VIEW_NAME_GRAPH_STACKED_XYSCATTER_POINT = "Stacked XY Scatter Point";

	public static final String VIEW_NAME_GRAPH_TYPE = "Graph Type";

	public static final String VIEW_NAME_GRAPH_TYPE_AREA = "Area Graphs";

	public static final String VIEW_NAME_GRAPH_TYPE_BAR = "Bar Graphs";

	public static final String VIEW_NAME_GRAPH_TYPE_LINE = "Line Graphs";

	public static final String VIEW_NAME_GRAPH_TYPE_PIE = "Pie Graphs";

	public static final String VIEW_NAME_GRAPH_TYPE_RADAR = "Radar Graphs";

	public static final String VIEW_NAME_GRAPH_TYPE_STOCK = "Stock Graphs";

	public static final String VIEW_NAME_GRAPH_TYPE_XYSCATTER = "XY Scatter Graphs";

	public static final String VIEW_NAME_OK = "OK";

	public static final String VIEW_NAME_PROPERTY = "Properties";

	public static final String VIEW_NAME_TITLE = "Title";

	public static final String VIEW_NAME_TOOLTIP = "Tooltip";

	public static final String VIEW_NAME_XAXIS = "X Axis";

	public static final String VIEW_NAME_YAXIS = "Y Axis";

	/**
	 * The Z axis is the legend here: CMD_NAME_ZAXIS maps to this caption, and GraphExCustomizer's
	 * page for that command edits the legend's position and alignment.
	 */
	public static final String VIEW_NAME_ZAXIS = "Legend";

	/**
	 * The display name of a command: "CMD_NAME_X" gives VIEW_NAME_X, or null when there is none.
	 */
	public static String ActionNameToViewName(String p_strActionName)
	{
		try
		{
			// The pattern is anchored, so only a leading CMD_NAME_ is replaced; a name without it
			// is looked up unchanged, so "VIEW_NAME_OK" also gives "OK". Class.getField sees
			// public fields only, and get(null) works because every field here is static. Example:
			// "CMD_NAME_XAXIS" becomes "VIEW_NAME_XAXIS" and yields "X Axis".
			return (String) GRFCommandNameList.class.getField(p_strActionName.replaceFirst("^CMD_NAME_", "VIEW_NAME_")).get(null);
		}
		catch (Exception e)
		{
			// Any failure means no caption: a null name fails with NullPointerException and an
			// unknown one with NoSuchFieldException, and both end here.
			return null;
		}
	}
}
