package com.cydevia.editors;

import java.awt.Color;
import java.awt.Font;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Adds title stuff to AWTBorder
 */
public class AWTTitleBorder extends AWTBorder implements Externalizable
{
/**
* Constructs an AWTTitleBorder object with default values.
*/
public 
AWTTitleBorder()
{
	// Defaults are an empty title, plain 10pt Dialog, black, centred.
	this(AWTTitleBorder.SIMPLE, AWTTitleBorder.POINT1, Color.black, "", 
		 new Font("Dialog", Font.PLAIN, 10), Color.black, AWTTitleBorder.CENTER);
}
/**
 * Constructs an AWTTitleBorder object based upon user parms.
 */
public 
AWTTitleBorder(int type, int width, Color color, String title, Font font, Color titleColor, int position)
{
	// Type and width are validated first. Null title, font or colour arguments keep the field
	// defaults, and a position outside LEFT to RIGHT throws.
	super(type, width, color);
	setTitle(title);
	setTitleFont(font);
	setTitleColor(titleColor);
	setTitlePosition(position);
}
/**
* Gets the title.
* @return the title
*/
public 
String getTitle()
{	return title;}
/**
* Gets the titleColor.
* @return the title color
*/
public 
Color getTitleColor()
{	return titleColor;}
/**
* Gets the titleFont.
* @return the title font
*/
public 
Font getTitleFont()
{	return titleFont;}
/**
* Gets the titlePosition.
* @return the title position
*/
public 
int getTitlePosition()
{	return titlePosition;}
/**
 * Base fields are read first, then title, font, colour, position. This must mirror writeExternal
 * exactly.
 */
public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
{
	super.readExternal(in);
	setTitle((String)in.readObject());
	setTitleFont((Font)in.readObject());
	setTitleColor((Color)in.readObject());
	setTitlePosition(in.readInt());
}
/**
* Sets the title.
* @param title2 The title to set
*/
public 
void setTitle(String title2)
{
	String old = getTitle();
	// A null title is ignored, so a title can never be cleared to null.
	if ((title2 == null) || title2.equals(old))
		return;
	title = title2;
}
/**
* Sets the titleColor.
* @param titleColor The titleColor to set
*/
public 
void setTitleColor(Color titleColor)
{
	Color old = getTitleColor();
	if ((titleColor == null) || titleColor == old)
		return;
	this.titleColor = titleColor;
}
/**
* Sets the titleFont.
* @param titleFont The titleFont to set
*/
public 
void setTitleFont(Font titleFont)
{
	Font old = getTitleFont();
	if ((titleFont == null) || titleFont.equals(old))
		return;
	this.titleFont = titleFont;
}
/**
* Sets the titlePosition.
* @param position The titlePosition to set
*/
public 
void setTitlePosition(int position)
{
	int old = getTitlePosition();
	if (position == old)
		return;
	// Relies on LEFT, CENTER and RIGHT being contiguous 0 to 2. These constants are not final, so
	// reassigning them changes what is accepted.
	if ((position < LEFT) || (position > RIGHT))
		throw new IllegalArgumentException("invalid title position");
	titlePosition = position;
}
public void writeExternal(ObjectOutput out) throws IOException
{
	super.writeExternal(out);
	out.writeObject(getTitle());
	out.writeObject(getTitleFont());
	out.writeObject(getTitleColor());
	out.writeInt(getTitlePosition());
}
/*
/**
/** Constants
/**
*/

public static int RIGHT = 2;	
public static int CENTER = 1;	
public static int LEFT = 0;	

/*
/**
/** Fields
/**
*/

String title = "";
/**
 * These initialisers run after the AWTBorder constructor but before this constructor body, so the
 * setters compare against these defaults.
 */
Font titleFont = new Font("Dialog", Font.PLAIN, 10);
Color titleColor = Color.black;
int titlePosition = CENTER;
}
