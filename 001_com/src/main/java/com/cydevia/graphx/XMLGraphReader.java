package com.cydevia.graphx;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a graph saved by GraphPanel.writeToXML.
 */
public class XMLGraphReader extends DefaultHandler
{
	private GraphPanel m_Graph;

	public XMLGraphReader(GraphPanel p_Graph, GraphEx p_GraphEx)
	{
		m_Graph = p_Graph;
	}

	public GraphPanel getGraph()
	{
		return m_Graph;
	}
}
