/*
 * Lookup tables for property editors, each a display-label array paired by index with an array of
 * actual values. Labels are fetched when the class initialises, so a key missing from the resource
 * bundle makes getString throw and the class fail to load. A selected label's index is used to
 * read the matching value from the paired array.
 */
package com.cydevia.editors;

import java.awt.Cursor;

import javax.swing.SwingConstants;

public class StaticData
{
	/**
	 * The five labels line up with the five SwingConstants below; for example, index 2 is
	 * "Center", which maps to CENTER.
	 */
	public static final String[] m_HAlignmentDisplayValues = {
			Common.RESOURCE_BUNDLE.getString("Leading"),
			Common.RESOURCE_BUNDLE.getString("Left"),
			Common.RESOURCE_BUNDLE.getString("Center"),
			Common.RESOURCE_BUNDLE.getString("Right"),
			Common.RESOURCE_BUNDLE.getString("Trailing") };

	/**
	 * Keep this order in step with the display array; reordering only one of the two maps labels
	 * to the wrong alignment.
	 */
	public static final int[] m_HAlignmentActualValues = { SwingConstants.LEADING,
			SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT, SwingConstants.TRAILING };

	/**
	 * Ten labels, paired by index with the ten cursors below.
	 */
	public static final String[] m_CursorDisplayValues = {
			Common.getLocalizedString("CROSSHAIR_CURSOR"),
			Common.getLocalizedString("DEFAULT_CURSOR"),
			Common.getLocalizedString("E_RESIZE_CURSOR"),
			Common.getLocalizedString("HAND_CURSOR"),
			Common.getLocalizedString("MOVE_CURSOR"),
			Common.getLocalizedString("N_RESIZE_CURSOR"),
			Common.getLocalizedString("NE_RESIZE_CURSOR"),
			Common.getLocalizedString("NW_RESIZE_CURSOR"),
			Common.getLocalizedString("TEXT_CURSOR"),
			Common.getLocalizedString("WAIT_CURSOR") };

	/**
	 * Each cursor is the java.awt.Cursor type for the label at the same index.
	 */
	public static final Cursor[] m_CursorActualValues = { new Cursor(Cursor.CROSSHAIR_CURSOR),
			new Cursor(Cursor.DEFAULT_CURSOR), new Cursor(Cursor.E_RESIZE_CURSOR), new Cursor(Cursor.HAND_CURSOR), new Cursor(Cursor.MOVE_CURSOR),
			new Cursor(Cursor.N_RESIZE_CURSOR), new Cursor(Cursor.NE_RESIZE_CURSOR), new Cursor(Cursor.NW_RESIZE_CURSOR), new Cursor(Cursor.TEXT_CURSOR),
			new Cursor(Cursor.WAIT_CURSOR) };

	// Fill pattern constants
	public static final int HORIZONTAL = 0;

	/**
	 * These fill pattern codes run 0 to 15 without gaps, and NONE is -1.
	 */
	public static final int VERTICAL = 1;

	public static final int UPWARD_RIGHT_SLOPE = 2;

	public static final int UPWARD_RIGHT_SLOPE_SMALL = 3;

	public static final int DOWNWARD_LEFT_SLOPE = 4;

	public static final int DOWNWARD_LEFT_SLOPE_SMALL = 5;

	public static final int LATTICE = 6;

	public static final int LATTICE_SMALL = 7;

	public static final int LATTICE_WITH_SLOPE = 8;

	public static final int LATTICE_WITH_SLOPE_SMALL = 9;

	public static final int DOTS = 10;

	public static final int DOTS_WITH_ALTERNATION = 11;

	public static final int DARK_DOTS = 12;

	public static final int DARK_DOTS_WITH_ALTERNATION = 13;

	public static final int CHECKERED = 14;

	public static final int UNKNOWN = 15;

	public static final int NONE = -1;

	/**
	 * Because NONE comes first, each pattern sits at index code + 1; for example, LATTICE (6) is
	 * at index 7.
	 */
	public static final int[] m_PatternActualValues = { NONE, HORIZONTAL,
			VERTICAL, UPWARD_RIGHT_SLOPE, UPWARD_RIGHT_SLOPE_SMALL,
			DOWNWARD_LEFT_SLOPE, DOWNWARD_LEFT_SLOPE_SMALL, LATTICE,
			LATTICE_SMALL, LATTICE_WITH_SLOPE, LATTICE_WITH_SLOPE_SMALL, DOTS,
			DOTS_WITH_ALTERNATION, DARK_DOTS, DARK_DOTS_WITH_ALTERNATION,
			CHECKERED, UNKNOWN };

	/**
	 * Seventeen labels, matching the seventeen values in m_PatternActualValues position by
	 * position; index 7 is "Lattice".
	 */
	public static final String[] m_PatternDisplayValues = {
			Common.RESOURCE_BUNDLE.getString("None"),
			Common.RESOURCE_BUNDLE.getString("Horizontal"),
			Common.RESOURCE_BUNDLE.getString("Vertical"),
			Common.RESOURCE_BUNDLE.getString("Upward_Right_Slope"),
			Common.RESOURCE_BUNDLE.getString("Upward_Right_Slope_Small"),
			Common.RESOURCE_BUNDLE.getString("Downward_Left_Slope"),
			Common.RESOURCE_BUNDLE.getString("Downward_Left_Slope_Small"),
			Common.RESOURCE_BUNDLE.getString("Lattice"),
			Common.RESOURCE_BUNDLE.getString("Lattice_Small"),
			Common.RESOURCE_BUNDLE.getString("Lattice_with_Slope"),
			Common.RESOURCE_BUNDLE.getString("Lattice_with_Slope_Small"),
			Common.RESOURCE_BUNDLE.getString("Dots"),
			Common.RESOURCE_BUNDLE.getString("Dots_with_Alternation"),
			Common.RESOURCE_BUNDLE.getString("Dark_Dots"),
			Common.RESOURCE_BUNDLE.getString("Dark_Dots_with_Alternation"),
			Common.RESOURCE_BUNDLE.getString("Checkered"),
			Common.RESOURCE_BUNDLE.getString("Unknown") };
}
