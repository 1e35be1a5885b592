package com.cydevia.graphx;

import com.cydevia.common.propertysheet.ICustomizer;

/**
 * The customizer of a graph: the command it is made with picks the one property page it shows.
 */
public class GraphExCustomizer extends GraphCustomizer implements ICustomizer
{
	private static final long serialVersionUID = 1L;

	public GraphExCustomizer(boolean p_bStandalone, boolean p_bShowApply, String p_strCommand)
	{
	}

	public void setObject(Object p_Graph)
	{
	}

	public boolean apply()
	{
		return true;
	}
}
