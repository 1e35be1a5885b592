package com.cydevia.graphx.mix;

import com.cydevia.graphx.GraphPanel;
import com.cydevia.graphx.GraphYAxisDetail;
import com.cydevia.graphx.GraphZAxisDetail;
import com.cydevia.graphx.bar.BarGraph;
import com.cydevia.graphx.bar.GraphBarDetail;
import com.cydevia.graphx.line.GraphLineDetail;
import com.cydevia.graphx.line.LineGraph;

import java.util.Vector;

/**
 * A combined graph (subtype 16): a bar graph and a line graph over one X axis, the bars measured on
 * the left Y axis (Y axis 1) and the lines on the right one (Y axis 2), each part with its own
 * legend (Z axis 1 and 2) and its own item column.
 */
public class CombinedGraph extends GraphPanel
{
	private static final long serialVersionUID = 1L;

	protected BarGraph m_BarGraph = new BarGraph();

	protected LineGraph m_LineGraph = new LineGraph();

	public BarGraph getBarGraph()
	{
		return m_BarGraph;
	}

	public LineGraph getLineGraph()
	{
		return m_LineGraph;
	}

	public GraphBarDetail getBarProperties()
	{
		return m_BarGraph.getBarProperties();
	}

	public GraphLineDetail getLineProperties()
	{
		return m_LineGraph.getLineProperties();
	}

	public String getItemAxisLabel1()
	{
		return m_BarGraph.getItemAxisLabel();
	}

	public String getItemAxisLabel2()
	{
		return m_LineGraph.getItemAxisLabel();
	}

	public GraphYAxisDetail getYAxis1Properties()
	{
		return m_BarGraph.getYAxisProperties();
	}

	public void setYAxis1Properties(GraphYAxisDetail p_Detail)
	{
		m_BarGraph.setYAxisProperties(p_Detail);
	}

	public GraphYAxisDetail getYAxis2Properties()
	{
		return m_LineGraph.getYAxisProperties();
	}

	public void setYAxis2Properties(GraphYAxisDetail p_Detail)
	{
		m_LineGraph.setYAxisProperties(p_Detail);
	}

	public GraphZAxisDetail getZAxis1Properties()
	{
		return m_BarGraph.getZAxisProperties();
	}

	public void setZAxis1Properties(GraphZAxisDetail p_Detail)
	{
		m_BarGraph.setZAxisProperties(p_Detail);
	}

	public GraphZAxisDetail getZAxis2Properties()
	{
		return m_LineGraph.getZAxisProperties();
	}

	public void setZAxis2Properties(GraphZAxisDetail p_Detail)
	{
		m_LineGraph.setZAxisProperties(p_Detail);
	}

	public void setBarMouseOverTextEnable(boolean p_bEnable)
	{
		m_BarGraph.setMouseOverTextEnable(p_bEnable);
	}

	public void setBarZAxisVisible(boolean p_bVisible)
	{
		getZAxis1Properties().setZAxisVisible(p_bVisible);
	}

	public void setBarYAxisNameVisible(boolean p_bVisible)
	{
		getYAxis1Properties().setAxisNameVisible(p_bVisible);
	}

	public void setLineMouseOverTextEnable(boolean p_bEnable)
	{
		m_LineGraph.setMouseOverTextEnable(p_bEnable);
	}

	public void setLineZAxisVisible(boolean p_bVisible)
	{
		getZAxis2Properties().setZAxisVisible(p_bVisible);
	}

	public void setLineYAxisNameVisible(boolean p_bVisible)
	{
		getYAxis2Properties().setAxisNameVisible(p_bVisible);
	}

	public void setGraphData(Vector p_vData)
	{
		super.setGraphData(p_vData);
		m_BarGraph.setGraphData(p_vData);
		m_LineGraph.setGraphData(p_vData);
	}

	public void populateGraph()
	{
		super.populateGraph();
		m_BarGraph.populateGraph();
		m_LineGraph.populateGraph();
	}
}
