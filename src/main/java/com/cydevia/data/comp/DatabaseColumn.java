/*
 * Describes a cloneable component tied to a database column: its band name, column name and
 * number, data and display values, and a layered flag. isColumnField tells whether it really
 * carries column data.
 */
package com.cydevia.data.comp;

public interface DatabaseColumn extends Cloneable {
	public String getBandName();

	public String getColumnName();

	public int getColumnNo();

	public Object getDataValue();

	public Object getDisplayValue();

	public boolean isColumnField();

	public boolean isLayered();

	public void setBandName(String value);

	public void setColumnName(String value);

	public void setColumnNo(int value);

	public void setDataValue(Object value);

	public void setDisplayValue(Object value);

	public void setLayered(boolean value);

	public Object clone();
}
