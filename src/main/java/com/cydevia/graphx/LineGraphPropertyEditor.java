package com.cydevia.graphx;

import com.cydevia.graphx.line.LineGraphRowInfo;

import java.awt.Color;
import java.util.Vector;

/**
 * Turns the line properties of a line graph (its Vector of LineGraphRowInfo, one per item) into
 * text and back, one text line per item: the line colour, the data point shape, the data point
 * colour, the line width, the line style and the item name, separated by ";", colours as #RRGGBB
 * and an empty field for no colour, e.g. "#CCCC00;0;#CCCC00;2;0;North". The Advance page of a line
 * graph edits the lines in this form.
 */
public class LineGraphPropertyEditor
{
	public static String VectorToString(Vector p_vLines)
	{
		StringBuffer s = new StringBuffer();
		for (int i = 0; i < p_vLines.size(); i++)
		{
			RowInfo row = (RowInfo) p_vLines.elementAt(i);
			LineGraphRowInfo line = row instanceof LineGraphRowInfo ? (LineGraphRowInfo) row
					: new LineGraphRowInfo(row.name, row.color, row.style, row.color);
			s.append(toText(line.color)).append(';').append(line.style).append(';').append(toText(line.dpShapeColor)).append(';')
					.append(line.lineWidth).append(';').append(line.lineStyle).append(';').append(line.name == null ? "" : line.name)
					.append('\n');
		}
		return s.toString();
	}

	/**
	 * The lines read back from that text, blank lines skipped; the name takes the rest of its line.
	 * A line with too few fields or a field that is no colour or number throws
	 * IllegalArgumentException (NumberFormatException for a number).
	 */
	public static Vector getLineProperty(String p_strText)
	{
		Vector lines = new Vector();
		String[] text = p_strText.split("\n");
		for (int i = 0; i < text.length; i++)
		{
			if (text[i].trim().length() == 0)
				continue;
			String[] f = text[i].split(";", 6);
			if (f.length < 6)
				throw new IllegalArgumentException(text[i]);
			LineGraphRowInfo line = new LineGraphRowInfo(f[5], toColor(f[0]), Integer.parseInt(f[1].trim()), toColor(f[2]));
			line.lineWidth = Integer.parseInt(f[3].trim());
			line.lineStyle = Integer.parseInt(f[4].trim());
			lines.addElement(line);
		}
		return lines;
	}

	private static String toText(Color p_Color)
	{
		return p_Color == null ? "" : String.format("#%06X", Integer.valueOf(p_Color.getRGB() & 0xffffff));
	}

	private static Color toColor(String p_strText)
	{
		return p_strText.trim().length() == 0 ? null : Color.decode(p_strText.trim());
	}
}
