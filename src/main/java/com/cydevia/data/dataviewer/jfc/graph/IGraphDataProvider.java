/*
 * Contract for graph code to get column names, column types by index or name, and data for chosen
 * column vectors. It also has a getter and setter pair for the graph's column vector.
 */
package com.cydevia.data.dataviewer.jfc.graph;

import java.util.Vector;

public interface IGraphDataProvider
{
public int getColumnIndex(String name);

public String[] getColumnsArray();
public Vector getColumnNames();
public int getColumnType(int column);
public int getColumnType(String columnName);
public Vector getColColumnNames();
public Vector getData(Vector columnsVector, Vector data2ColumnsVector);
public Vector getData2ColumnNames();
public Vector getGraphColumns();

public Vector getDataColumnNames();
public Vector getRow2ColumnNames();
public Vector getRowColumnNames();

public void setGraphColumns(Vector vector);
}
