/*
 * Keeps the state of one graph document: its GraphEx, numeric id, modified flag, NEW or OPEN
 * status, file path, display name, template path and extension. The setters for path, template
 * path and extension ignore null, so once one of those fields holds a value it cannot be cleared
 * through the setter. setGraphName reads the status, so setGraphStatus(NEW) must come first for a
 * new graph to get a numbered name. That number comes from a counter shared by every handler.
 */
package com.dorvoria;

import com.cydevia.graphx.GraphEx;

 /*************************************************
 / Class: GraphHandler  
 */ /***********************************************/

public class GraphHandler
    {
    // Members
    private boolean graphModified;
    private long graphId;
    private String extension; 
    /**
     * This is 0 until setGraphStatus is called, and 0 equals OPEN, so a fresh handler counts as
     * opened.
     */
    private int graphStatus;
    private String graphPath;
    private String graphName;
    private String graphTempletPath;
    

    private GraphEx graphEx = null;


   public static final int NEW = 1;
   public static final int OPEN = 0;
   

    /**
     * Because this is static, numbering runs across all handlers and is never reset.
     */
    private static int newNameId = 0;
    
    
    /*************************************************
    / Constructors:
    /			
    /*************************************************/

	
	// Constructor
	public GraphHandler(GraphEx graphEx, long graphId)
    {
        graphTempletPath = null;
        // The extension starts empty rather than null, and setExtension cannot make it null.
        extension = "";
        this.graphEx = graphEx;
        this.graphId = graphId;
    }

    // Constructor
	public GraphHandler(GraphEx graphEx)
    {
		// The id defaults to 0.
		this(graphEx, 0);
    }

	/*************************************************
    / Method: setTempletPath  
    /*************************************************/

	public void setTempletPath(String path)	{
		// Null is ignored, keeping the earlier template path.
		if (path == null) return;
		
		graphTempletPath = path;
	}

	/*************************************************
    / Method: getTempletPath  
    /*************************************************/
    public String getTempletPath() {
    	return graphTempletPath;
    }
    
    /*************************************************
    / Method: getGraphEx  
    /*************************************************/

    public GraphEx getGraphEx()	{ 
        return this.graphEx;
    }

	/*************************************************
    / Method: getExtension  
    /*************************************************/

    public String getExtension() {
		return extension;
	}			

	/*************************************************
    / Method: isGraphModified  
    / Description: Returns value of Modified flag
    /*************************************************/
	
    public boolean isGraphModified() {
		return graphModified;
	}


	/*************************************************
    / Method: setGraphId  
    /*************************************************/
	public void setGraphId(long id) { 
		this.graphId = id; 
	}

	/*************************************************
    / Method: setGraphModified  
    / Description: Change status of Modified flag
    /*************************************************/

    public void setGraphModified(boolean modified) { 
        graphModified = modified; 
    }



	/*************************************************
    / Method: setGraphEx  
    /*************************************************/

    public void setGraphEx(GraphEx graphEx) { 
        this.graphEx = graphEx; 
    }

    /*************************************************
    / Method: getGraphStatus  
    /*************************************************/
   	
    public int getGraphStatus() {
    	return graphStatus;
    }
   
	/*************************************************
    / Method: setExtension  
    /*************************************************/

	public void setExtension(String ext) {
		// Null is ignored, so the extension stays a string.
		if (ext == null) return;
		
		extension = ext;
	}
   	 	
	/*************************************************
    / Method: getGraphId  
    /*************************************************/

	public long getGraphId() { 
		return graphId; 
	}

	/*************************************************
    / Method: getGraphName  
    /*************************************************/
	public String getGraphName() {
		return graphName;
	}

	/*************************************************
    / Method: getGraphPath  
    /*************************************************/
	public String getGraphPath() { 
		return graphPath; 
	}
	
    /*************************************************
    / Method: setGraphPath  
    /*************************************************/
    public void setGraphPath(String path) 
	{
		// Null is ignored, keeping the earlier path.
		if (path == null) return;
		
		graphPath = path; 
	}
   	 
   	 /*************************************************
    / Method: setGraphName  
    /*************************************************/

	
	public void setGraphName(String name) {
		// The pre-increment makes the first number 1: with status NEW, "Graph" becomes "Graph1",
		// and the next call from any handler gives "Graph2". Each call while the status is NEW
		// uses up a new number, even when it is the same handler again.
		if (getGraphStatus() == NEW) {
			name += ++newNameId;
		}

		this.graphName = name;
	}
	
	
	/*************************************************
    / Method: setGraphStatus  
    /*************************************************/
	public void setGraphStatus(int status)
    {
    	// Any other value falls back to NEW, so 5 stores NEW (1).
    	if (status == NEW || status == OPEN) 
    		graphStatus = status;
    	else 
    		graphStatus = NEW;
    }

}
