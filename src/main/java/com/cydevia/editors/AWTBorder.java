package com.cydevia.editors;

import java.awt.Color;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AWTBorder implements Externalizable
{
/*
/**
/** Constants...
/**
*/

public static final int NONE = 			6;
/**
 * Types NONE to LOWERED must stay contiguous, because validation is a single range check.
 */
public static final int SIMPLE = 		7;
public static final int RAISED = 		8;
public static final int LOWERED = 		9;

/**
 * Widths are range-checked as POINT1 to POINT5, that is 1 to 5.
 */
public static final int POINT1 = 1;
public static final int POINT2 = 2;
public static final int POINT3 = 3;
public static final int POINT4 = 4;
public static final int POINT5 = 5;

/**
* width of the border
*/
int borderWidth = POINT1;

/**
* color of the border
*/
Color borderColor = Color.black;

/**
* type of the border
*/
int borderType = AWTBorder.SIMPLE;

/**
 * Field order must match writeExternal: type, width, color. Out-of-range values throw
 * IllegalArgumentException, and a null color keeps the current one.
 */
public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
{
	setBorderType(in.readInt());
	setBorderWidth(in.readInt());
	setBorderColor((Color)in.readObject());
}
public void writeExternal(ObjectOutput out) throws IOException
{
	out.writeInt(getBorderType());
	out.writeInt(getBorderWidth());
	out.writeObject(getBorderColor());
}
/**
* Constructs an AWTBorder object with default values.
*/		
public AWTBorder()
{	this(SIMPLE, POINT1, Color.black);}
/**
* Constructs an AWTBorder object based upon user parms.
*/		
public 
AWTBorder(final int type, final int width, final Color color)
{
	super();
	// Checked here because the setters skip validation when the value equals the current field.
	if ((type < NONE) || (type > LOWERED))
		throw new IllegalArgumentException("invalid border type");
	if ((width < POINT1) || (width > POINT5))
		throw new IllegalArgumentException("invalid border width");
	setBorderType(type);
	setBorderWidth(width);
	// A null color leaves the default black.
	if (color != null)
		setBorderColor(color);
}
/**
* Gets the borderColor.
* @return the borderColor
*/
public	Color getBorderColor()
{	return borderColor;}
/**
* Gets the borderType.
* Possible value are:<br>
* AWTBorder.NONE<br>
* AWTBorder.SIMPLE<br>
* AWTBorder.RAISED<br>
* AWTBorder.LOWERED<br><br>
*/
public	int getBorderType()
{	return borderType;}
/**
* Gets the borderWidth.
*/
public int getBorderWidth()
{	return borderWidth;}
/**
* Sets the borderColor.
* @param color The borderColor to set
*/
public	void setBorderColor(final Color color)
{		
	Color old = getBorderColor();
	// Compared by identity, so an equal but distinct Color still replaces the field.
	if ((color == null) || color == old)
		return;
	borderColor = color;
}
/**
* Sets the borderType.
* @param type The borderType to set
*/
public	void setBorderType(final int type)
{
	int old = getBorderType();
	// This early return happens before the range check.
	if (type == old)
		return;
	if ((type < NONE) || (type > LOWERED))
		throw new IllegalArgumentException("invalid border type");
	borderType = type;
}
/**
* Sets the borderWidth.
* @param width The borderWidth to set
*/
public void setBorderWidth(final int width)
{
	int old = getBorderWidth();
	if (width == old)
		return;
	if ((width < POINT1) || (width > POINT5))
		throw new IllegalArgumentException("invalid border width");
	borderWidth = width;
}
}
