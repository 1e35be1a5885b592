/*
 * Draws the divider bar as a raised bevel and passes mouse presses and releases on it to its
 * AWTSplitPane, which keeps the drag state and moves the divider.
 */
package com.cydevia.awt.splitpane;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.MouseEvent;

public class SplitPaneDivider extends Panel{

    AWTSplitPane splitPane;
    
    public SplitPaneDivider(AWTSplitPane sp){
	super();
        this.splitPane = sp;
    
	this.setBackground(Color.lightGray);
	// Turns on mouse events so processMouseEvent runs without any registered listener.
	this.enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    /**
     * Draws inside a one-pixel margin: w and h are the size minus 2 and the origin moves to (1,1),
     * restored at the end along with the color.
     */
    public void paint(Graphics graphics) {
    
	int x = 1;
	int y = 1;
	int w = getSize().width-2;
	int h = getSize().height-2;
    
 	Color oldColor = graphics.getColor();

	graphics.translate(x,y);
    
	Color c = getBackground();

	Color brightest = c.brighter().brighter();
	Color brighter  = c.brighter();
	Color darkest   = c.darker().darker();
	Color darker    = c.darker();
 
	// Draw the "raised border"
	graphics.setColor(brightest);
	graphics.drawLine(0,0,0,h-1);
	graphics.drawLine(1,0,w-1,0);

	graphics.setColor(brighter);
	graphics.drawLine(1,1,1,h-2);
	graphics.drawLine(2,1,w-2,1);

	// Darker shades on the bottom and right edges finish the raised look.
	graphics.setColor(darkest);
	graphics.drawLine(1,h-1,w-1,h-1);
	graphics.drawLine(w-1,1,w-1,h-2);
	graphics.setColor(darker);
	graphics.drawLine(2,h-2,w-2,h-2);
	graphics.drawLine(w-2,2,w-2,h-3);


	graphics.translate(-x,-y);
	graphics.setColor(oldColor);
    }

    public void processMouseEvent(MouseEvent e){    
    
	super.processMouseEvent(e);

	
	// Records points in pane coordinates as the divider's x or y plus the offset of the press;
	// e.g. divider at x 194, press at 5 stores 199 and 194+12 = 206.
	if(e.getID() == MouseEvent.MOUSE_PRESSED){

	    if(splitPane.getOrientation()==AWTSplitPane.HORIZONTAL){
		splitPane.dividerMousePressedPoint = new Point(this.getBounds().x+e.getX(), 0 );
		splitPane.previousDividerLocationPoint = new Point(this.getBounds().x+splitPane.getDividerSize(), 0 );
	    }else 
		if(splitPane.getOrientation()==AWTSplitPane.VERTICAL){
		    splitPane.dividerMousePressedPoint = new Point(0 , this.getBounds().y+e.getY() );
		    splitPane.previousDividerLocationPoint = new Point(0, this.getBounds().y+splitPane.getDividerSize());
		}


	}
    
	else if(e.getID() == MouseEvent.MOUSE_CLICKED){
	   
	}
    
	else if(e.getID() == MouseEvent.MOUSE_RELEASED){
	     

	    // The pane converts the event point itself and computes the new location.
	    splitPane.processMouseReleased(e);
	    
	}
    
	else if(e.getID() == MouseEvent.MOUSE_ENTERED || e.getID() == MouseEvent.MOUSE_EXITED){
	  
	}
    }
}
