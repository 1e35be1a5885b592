package com.cydevia.graphx;

import static org.junit.Assert.*;

import com.cydevia.graphx.mix.CombinedGraph;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Templates saved with GraphPanel.writeToXML and read back with GraphEx.loadFromXML.
 */
public class XMLGraphReaderTest
{
	@Rule
	public TemporaryFolder m_Folder = new TemporaryFolder();

	/**
	 * One subtype of each basic type comes back with its class, subtype, title, colours and, when
	 * embedded, its data; writing the loaded graph again gives the same file, so every property,
	 * nulls and characters XML treats specially included, survived.
	 */
	@Test
	public void testEachTypeRoundTrips() throws Exception
	{
		int[] nSubTypes = {1, 3, 9, 6, 14, 16, 17, 18, 20, 52, 54};
		for (int i = 0; i < nSubTypes.length; i++)
		{
			GraphEx objGraphEx = new GraphEx();
			objGraphEx.setGraphSubType(nSubTypes[i]);
			objGraphEx.populateGraph();
			GraphPanel objGraph = objGraphEx.getGraph();
			objGraph.getTitleProperties().setGraphTitle("Sales & \"Costs\"\n<2024>\t" + i);
			objGraph.getXAxisProperties().setAxisLabelForeground(null);
			boolean bEmbeded = i % 2 == 0;
			if (bEmbeded)
			{
				objGraph.setGraphData(new Vector(Arrays.asList(new Vector(Arrays.asList("Region", "Year", "Sales")),
						new Vector(Arrays.asList("North", "2024", "12.5")))));
				objGraph.setGraphDataEmbeded(true);
			}
			File file = m_Folder.newFile("g" + i + ".ejxml");
			objGraph.writeToXML(file);

			GraphPanel objRead = GraphEx.loadFromXML(file.getPath());
			assertEquals(objGraph.getClass(), objRead.getClass());
			assertEquals(nSubTypes[i], objRead.getGraphType());
			assertEquals(objGraph.getTitleProperties().getGraphTitle(), objRead.getTitleProperties().getGraphTitle());
			Vector vColors = getColors(objGraph), vReadColors = getColors(objRead);
			assertEquals(vColors.size(), vReadColors.size());
			for (int c = 0; c < vColors.size(); c++)
				assertEquals(((RowInfo) vColors.get(c)).color, ((RowInfo) vReadColors.get(c)).color);
			assertEquals(bEmbeded ? objGraph.getGraphData() : new Vector(), objRead.getGraphData());

			File fileAgain = m_Folder.newFile("again" + i + ".ejxml");
			objRead.writeToXML(fileAgain);
			assertEquals(new String(Files.readAllBytes(file.toPath()), "UTF-8"), new String(Files.readAllBytes(fileAgain.toPath()), "UTF-8"));
		}
	}

	/**
	 * The item colours, those of the bar part for a combined graph.
	 */
	private static Vector getColors(GraphPanel p_Graph)
	{
		return p_Graph instanceof CombinedGraph ? ((GraphPanel) ((CombinedGraph) p_Graph).getBarGraph()).getColors() : p_Graph.getColors();
	}

	/**
	 * A file that is not XML, and XML that is not a graph, give null.
	 */
	@Test
	public void testNotAGraphGivesNull() throws Exception
	{
		File file = m_Folder.newFile("text.ejxml");
		Files.write(file.toPath(), "Region,Year,Sales".getBytes());
		assertNull(GraphEx.loadFromXML(file.getPath()));
		Files.write(file.toPath(), "<list><item/></list>".getBytes());
		assertNull(GraphEx.loadFromXML(file.getPath()));
	}
}
