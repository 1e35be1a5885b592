package com.cydevia.graphx;

/**
 * The X axis: besides the common axis settings, the alignment of its labels, the gap between
 * labels and axis, and for a numerical X axis the lowest and highest value shown
 * (Double.MAX_VALUE chooses them from the data).
 */
public class GraphXAxisDetail extends GraphAxisDetail
{
	private static final long serialVersionUID = 1L;

	protected int m_nAxisLabelAlign = 1;

	protected int m_nAxisLabelGap = 3;

	protected double m_dXAxisMinLabelValue = Double.MAX_VALUE;

	protected double m_dXAxisMaxLabelValue = Double.MAX_VALUE;

	public int getAxisLabelAlign()
	{
		return m_nAxisLabelAlign;
	}

	public void setAxisLabelAlign(int p_nAxisLabelAlign)
	{
		m_nAxisLabelAlign = p_nAxisLabelAlign;
	}

	public int getAxisLabelGap()
	{
		return m_nAxisLabelGap;
	}

	public void setAxisLabelGap(int p_nAxisLabelGap)
	{
		m_nAxisLabelGap = p_nAxisLabelGap;
	}

	public double getXAxisMinLabelValue()
	{
		return m_dXAxisMinLabelValue;
	}

	public void setXAxisMinLabelValue(double p_dXAxisMinLabelValue)
	{
		m_dXAxisMinLabelValue = p_dXAxisMinLabelValue;
	}

	public double getXAxisMaxLabelValue()
	{
		return m_dXAxisMaxLabelValue;
	}

	public void setXAxisMaxLabelValue(double p_dXAxisMaxLabelValue)
	{
		m_dXAxisMaxLabelValue = p_dXAxisMaxLabelValue;
	}

}
