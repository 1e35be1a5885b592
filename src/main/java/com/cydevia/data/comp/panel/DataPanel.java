/*
 * A bordered panel whose pattern number and colour are turned into a PatternHighlighter overlay,
 * which is painted over the normal panel. It implements DatabaseColumn but holds no column data:
 * only the band name and layered flag are kept. Each property setter fires a change event under a
 * capitalised name and then repaints. writeExternal and readExternal must keep the same field
 * order.
 */
package com.cydevia.data.comp.panel;

import com.cydevia.common.ResourceManager;
import com.cydevia.data.comp.DatabaseColumn;
import com.cydevia.editors.PatternEditor;
import com.cydevia.editors.PatternHighlighter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Externalizable;
import java.util.ResourceBundle;

import javax.swing.JPanel;
import javax.swing.border.Border;

/**
* 数据面板<p>
* (提供图案高亮和分层属性)
*/
public class DataPanel extends JPanel implements Externalizable , DatabaseColumn
{
	/** 资源映射将被加载一次 */
	public final static transient ResourceBundle RESOURCE_BUNDLE = ResourceManager.getBundle("com/cydevia/data/comp/panel/datapanel");

	/** 像素模式的颜色 */
	private Color patternColor = java.awt.Color.lightGray;

	/** 分层标志 */
	private boolean layered = true;

	/** 存储PatternEditor的pattern的值(在PatternEditor里有多种图形模式值) */
	private int pattern = -1;

	/** 所属Band的名字 */
	private String bandName = null;

	private static final long serialVersionUID = -4617087826454251343L;

	/** 像素突出显示 */
	private PatternHighlighter highlighter = new PatternHighlighter();
public DataPanel()
{
	super();

	/** 找到默认的pattern颜色方案以实现像素高亮 */
	PatternEditor.setPattern(highlighter, pattern, patternColor);

	/** 安装像素高亮 */
	highlighter.install(this);

	this.setOpaque(true);

	/**
	* 为标签设置默认的边框和尺寸
	*/
	this.setBorder(new javax.swing.border.LineBorder(java.awt.Color.black, 1, false));
	// The overridden setOpaque and setBorder already fire change events during construction.
	this.setPreferredSize(new Dimension(100, 100));

	/** 定义一个空层的名称 */
	bandName = null;
}
public String getBandName()
{
	return bandName;
}
public void clone(DataPanel target, DataPanel source)
{
	target.setBackground(source.getBackground());
	target.setOpaque(source.isOpaque());
	// The same Border instance is shared by source and target.
	target.setBorder(source.getBorder());
	target.setCursor(source.getCursor());
	target.setVisible(source.isVisible());

	// pattern is set directly without updating the highlighter; setPatternColor then reapplies
	// both values, so pattern must be copied first.
	target.pattern = source.pattern;
	target.setPatternColor(source.getPatternColor());

	target.bandName = source.bandName == null ? null : new String(source.bandName);
	target.layered = source.layered;
}
public java.lang.Object clone()
{
	try
	{
		// A fresh panel supplies the defaults, and clone then overwrites them; size and preferred
		// size keep the constructor values.
		DataPanel copy = new DataPanel();
		this.clone(copy, this);
		return copy;
	}
	catch (Exception e)
	{
		// Rethrown as unchecked so clone declares no exception; only the message is kept, not the
		// cause.
		throw new RuntimeException(e.getMessage());
	}
}
public java.awt.Color getPatternColor()
{
	return patternColor;
}
public int getPattern()
{
	return pattern;
}
public boolean isColumnField()
{
	return false;
}
public boolean isLayered()
{
	return this.layered;
}
public void setLayered(boolean value)
{
	boolean oldLayered = isLayered();
	this.layered = value;
	this.firePropertyChange("Layered", new Boolean(oldLayered), new Boolean(value));

	repaint();
}
public void readExternal(java.io.ObjectInput ois) throws java.io.IOException, java.lang.ClassNotFoundException
{
	// Reads in exactly the order writeExternal writes.
	this.setBackground((Color) ois.readObject());
	this.setBorder((javax.swing.border.Border) ois.readObject());
	this.setOpaque(ois.readBoolean());
	this.setSize((Dimension) ois.readObject());
	this.setPattern(ois.readInt());
	this.setPatternColor((Color) ois.readObject());
	// A band name written as null comes back as "", not null.
	this.setBandName(ois.readUTF());
	this.setLayered(ois.readBoolean());
	this.setVisible(ois.readBoolean());
}
public void setBackground(java.awt.Color value)
{
	java.awt.Color oldBackground = getBackground();
	super.setBackground(value);
	this.firePropertyChange("Background", oldBackground, value);

	repaint();
}
public void setBandName(java.lang.String value)
{
	String oldBandName = this.bandName;
	this.bandName = value;
	// No event is delivered when the old and new names are equal.
	this.firePropertyChange("BandName", oldBandName, bandName);

	repaint();
}
public void setBorder(Border border)
{
	Border oldBorder = getBorder();
	super.setBorder(border);
	this.firePropertyChange("Border", oldBorder, border);

	repaint();
}
/**
 * A panel carries no column data: these setters ignore their value, and the getters return null or
 * -1.
 */
public void setColumnNo(int value)
{}
public void setColumnName(String value)
{}

public void setDataValue(java.lang.Object value)
{}
public Object getDataValue()
{
	return null;
}
public void setDisplayValue(java.lang.Object value)
{}
public int getColumnNo()
{
	return -1;
}
public String getColumnName()
{
	return null;
}
public Object getDisplayValue()
{
	return null;
}
public void paint(Graphics g)
{
	super.paint(g);
	if (highlighter != null)
	{
		// Drawn after super.paint, so the overlay sits above the background, border and children.
		highlighter.paint(g);
	}
}
public void setPattern(int value)
{
	int oldPattern = getPattern();
	pattern = value;
	// The highlighter is rebuilt from both the current pattern and the current colour whenever
	// either one changes.
	PatternEditor.setPattern(highlighter, pattern, patternColor);

	this.firePropertyChange("Pattern", new Integer(oldPattern), new Integer(value));

	repaint();
}
public void setPatternColor(java.awt.Color value)
{
	java.awt.Color oldPatternColor = getPatternColor();
	patternColor = value;
	PatternEditor.setPattern(highlighter, pattern, patternColor);

	this.firePropertyChange("PatternColor", oldPatternColor, value);

	repaint();
}
public void setOpaque(boolean value)
{
	boolean oldOpaque = isOpaque();
	super.setOpaque(value);

	this.firePropertyChange("Opaque", new Boolean(oldOpaque), new Boolean(value));
	repaint();
}
public void writeExternal(java.io.ObjectOutput oop) throws java.io.IOException
{
	oop.writeObject(this.getBackground());
	oop.writeObject(this.getBorder());
	oop.writeBoolean(this.isOpaque());
	// This writes the current size, not the preferred size; readExternal restores it with setSize.
	oop.writeObject(this.getSize());
	oop.writeInt(this.getPattern());
	oop.writeObject(this.getPatternColor());
	// writeUTF takes no null, so the unset band name goes out as "".
	oop.writeUTF(this.getBandName() == null ? "" : this.getBandName());
	oop.writeBoolean(this.isLayered());
	oop.writeBoolean(this.isVisible());
}
}
