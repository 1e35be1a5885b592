package com.cydevia.graphx;

import java.util.Vector;

/**
 * The Y (numerical) axis: besides the common axis settings, the format of its value labels as
 * FormatDialog keeps it ([value type, negative format, decimals, comma, unit text, unit as
 * suffix]); null shows plain numbers.
 */
public class GraphYAxisDetail extends GraphAxisDetail
{
	private static final long serialVersionUID = 1L;

	protected Vector m_vValueFormat = null;

	public Vector getValueFormat()
	{
		return m_vValueFormat;
	}

	public void setValueFormat(Vector p_vValueFormat)
	{
		m_vValueFormat = p_vValueFormat;
	}

}
