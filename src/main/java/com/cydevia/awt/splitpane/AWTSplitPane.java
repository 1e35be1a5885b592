/*
 * Lays out two panels, each wrapping one component, on either side of a divider that the mouse can
 * drag, side by side or stacked. doLayout places the three children from the divider's current
 * bounds and recenters the divider when it lies outside the pane. The setters for location, size
 * and orientation clamp or check their input, move or redraw the divider, lay out again and fire
 * property changes. A drag is split between classes: SplitPaneDivider stores the press points in
 * this pane's fields, and processMouseReleased maps the release point into pane coordinates and
 * moves the divider. Externalization writes and reads the state in one fixed order.
 */
package com.cydevia.awt.splitpane;

import com.cydevia.awt.panel.AWTPanel;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.IllegalComponentStateException;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Panel split into two parts, each holding one component, separated by a
 * divider that can be moved with the mouse.
 */

public class AWTSplitPane  extends AWTPanel implements Externalizable{

	/**
	 * Wraps leftComponent in a BorderLayout; in VERTICAL orientation it is the top part.
	 */
	Panel leftPanel;
	
	public final void setInsets(Insets insets){
		super.setInsets( insets);
	}

	private static final int DEFAULT_MARGIN = 10;


	/**
	 * The divider's x (or y) plus dividerSize at mouse press, stored by SplitPaneDivider and read
	 * by processMouseReleased.
	 */
	Point previousDividerLocationPoint;

	Component leftComponent;

	/**
	 * Left or top edge of the divider in pane coordinates; doLayout resyncs it from the divider's
	 * bounds.
	 */
	int dividerLocation;

	int orientation = HORIZONTAL;
	
	

	public static final int VERTICAL = 1;


	/**
	 * Press position in pane coordinates, set by SplitPaneDivider; processMouseReleased measures
	 * the drag from it, so a press must come before a release.
	 */
	Point dividerMousePressedPoint;

	Component rightComponent;

	public static final int HORIZONTAL = 0;


	Panel rightPanel;

	
	SplitPaneDivider divider;

	
	/**
	 * Width of the divider in HORIZONTAL orientation, height in VERTICAL.
	 */
	int dividerSize = 12;


	/**
	 * Starts with placeholder buttons; the two panels and the divider become children of the pane
	 * only on the first doLayout.
	 */
	public AWTSplitPane(){

		dividerLocation = 0;
		validator.setBeanName("AWTSplitPane");
		validator.setEvalKey("6kFMUORMahOELTNQLZgXFcaaYVTfcOSKFOdSNaahWUSaHg");

				leftComponent = new Button("Button 1");
				rightComponent = new Button("Button 2");	
				
				leftPanel = new Panel();
				leftPanel.setLayout(new BorderLayout());
				leftPanel.add(leftComponent);


				rightPanel = new Panel( );
				rightPanel.setLayout(new BorderLayout());
				rightPanel.add(rightComponent);



				divider = new SplitPaneDivider(this);
				// The same cursor setOrientation sets for HORIZONTAL, which is the default
				// orientation.
				divider.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));

	}

	public final void setLayout(LayoutManager layoutManager){
		super.setLayout(layoutManager);
	}


	/**
	 * Discards the color, as setForeground and setFont discard theirs; the bean info hides these
	 * properties.
	 */
	public final void setBackground(Color color){
		
	}

	public final Color getBackground(){
		return super.getBackground();
	}

	public final void setForeground(Color color){
		
	}
	
	public final Color getForeground(){
		
		return super.getForeground();
		
	}
	
	public final void setFont(Font font){
		
	}
	
	public final Font getFont(){
		
		return super.getFont();
		
	}
	

	public int getDividerSize(){
		return dividerSize;
	}

	/**
	 * Treats the divider's current bounds as the source of truth and fits the two panels around
	 * it, filling the area inside the insets.
	 */
	public void doLayout(){

		Insets insets = getInsets();


		


		if(leftPanel!=null && divider!=null && rightPanel!=null){

			if(getOrientation()==HORIZONTAL){
	
				int dividerPtX = divider.getBounds().x;

				// A divider outside the insets is recentered; e.g. width 400 with insets of 10 and
				// a fresh divider at x 0 gives (400-12)/2 = 194.
				if(dividerPtX<insets.left || dividerPtX > this.getSize().width-insets.right)
					dividerPtX =  ((getSize().width - getDividerSize() )/2);	


				// The left panel ends where the divider starts: with the numbers above it is 184
				// wide from x 10.
				leftPanel.setBounds(insets.left, insets.top, dividerPtX-insets.left
					, getSize().height - insets.top - insets.bottom);
				
				if(leftPanel.getParent()!=this)
					this.add(leftPanel);

				
				divider.setBounds(dividerPtX, insets.top, getDividerSize(),
						getSize().height - insets.top-insets.bottom );
				
				if(divider.getParent()!=this)
					this.add(divider);	


				dividerLocation = divider.getBounds().x;



				// The right panel takes what is left after the divider: from 206, 400-10-194-12 =
				// 184 wide.
				rightPanel.setBounds(dividerPtX+getDividerSize(),insets.top,getSize().width-insets.right-dividerPtX-getDividerSize()
						, getSize().height - insets.top - insets.bottom);			
				
				if(rightPanel.getParent()!=this)
					this.add(rightPanel);

	

			}else{

				int dividerPtY = divider.getBounds().y;



				if(dividerPtY<insets.top || dividerPtY > this.getSize().height - insets.bottom)
					dividerPtY = ((getSize().height - getDividerSize())/2);				


				leftPanel.setBounds(insets.left, insets.top, getSize().width - insets.left-insets.right, 
						dividerPtY-insets.top);
				
				if(leftPanel.getParent()!=this)
					this.add(leftPanel);

				
				divider.setBounds(insets.left,dividerPtY , getSize().width - insets.left-insets.right
						,getDividerSize());	
				
				if(divider.getParent()!=this)
					this.add(divider);	


				dividerLocation = divider.getBounds().y;

				rightPanel.setBounds(insets.left,dividerPtY+getDividerSize(),getSize().width-insets.left-insets.right
						, getSize().height - insets.bottom-dividerPtY-getDividerSize());	
				
				if(rightPanel.getParent()!=this)
					this.add(rightPanel);



			}

			// Lays out every nested container too, so the wrapped components resize along with the
			// panels.
			doLayoutRecursively(this);

		}
	}

	/**
	 * New location = release x - press x + old divider x (prev point minus dividerSize); e.g.
	 * divider at 100, size 12, pressed 5 px into it (105) and released at 150 gives 112-12+45 =
	 * 145, then kept within 0..width-dividerSize and clamped again to the insets by
	 * setDividerLocation.
	 */
	void processMouseReleased(MouseEvent newEvent){

		Point p1 = convertPoint(divider, newEvent.getPoint(), this);

		int newDividerLocationX = 0;
		int newDividerLocationY=0;


		if(getOrientation()==HORIZONTAL){

			newDividerLocationX = p1.x - dividerMousePressedPoint.x;
			newDividerLocationX = (previousDividerLocationPoint.x - getDividerSize())+newDividerLocationX;


			if(newDividerLocationX<0)
				newDividerLocationX = 0;

			else if(newDividerLocationX>this.getSize().width-getDividerSize())
				newDividerLocationX = this.getSize().width-getDividerSize();			


			setDividerLocation(newDividerLocationX);



		}else if(getOrientation()==VERTICAL){

			newDividerLocationY = p1.y - dividerMousePressedPoint.y;
			newDividerLocationY = (previousDividerLocationPoint.y - getDividerSize())+newDividerLocationY;

			if(newDividerLocationY<0)
				newDividerLocationY = 0;

			else if(newDividerLocationY>this.getSize().height-this.getDividerSize())
				newDividerLocationY = this.getSize().height-this.getDividerSize();			

			setDividerLocation(newDividerLocationY);


		}


	}

	/**
	 * Adds the x/y of source and of each ancestor up to and including the first Window or Applet;
	 * for an Applet its screen location is used.
	 */
	private static void addAncestorOffsets(Point p, Component source){
	      Point p1;
	      int x1, y1;
	      Component c = source;
	      
	      do{
	         if(c instanceof Applet){
	            p1 = c.getLocationOnScreen();
	            x1 = p1.x;
	            y1 = p1.y;
	         }
	         else{
	            Rectangle r = c.getBounds();
	            x1 = r.x;
	            y1 = r.y;
	         }

	         p.x += x1;
	         p.y += y1;
	      if (c instanceof Window || c instanceof Applet)
	        break;
	        
	      c = c.getParent();
	 
	      }while(c != null);
	}
	
	/**
	 * Same walk as addAncestorOffsets, subtracting instead, applied to the destination's chain.
	 */
	private static void subtractAncestorOffsets(Point p, Component source){
	      Point p1;
	      int x1, y1;
	      Component c = source;
	      
	      do{
	         if(c instanceof Applet){
	            p1 = c.getLocationOnScreen();
	            x1 = p1.x;
	            y1 = p1.y;
	         }
	         else{
	            Rectangle r = c.getBounds();
	            x1 = r.x;
	            y1 = r.y;
	         }

	         p.x -= x1;
	         p.y -= y1;
	      if (c instanceof Window || c instanceof Applet)
	        break;

	      c = c.getParent();

	      }while(c != null);
	}
	
	/**
	 * Maps p from source's coordinates to dest's; offsets of shared ancestors cancel, so from the
	 * divider to this pane the net shift is the divider's own x and y. A null side is replaced by
	 * the Window enclosing the other; both null returns p unchanged.
	 */
	Point convertPoint(Component source, Point p, Component dest){

      if ((source == null) && (dest == null)) return p;

      if (source == null){
         source = findWindow(dest);
         if (source == null)
            throw new Error("Source component not connected to component tree hierarchy");
      }
      
      // Works on a copy, so the caller's point, here the event's, is not shifted.
      p = new Point(p);  //Create very quick clone
      addAncestorOffsets(p, source);
         
      if (dest == null){
         dest = findWindow(source);
         if (dest == null)
            throw new Error("Destination component not connected to component tree hierarchy");
      }
   
      subtractAncestorOffsets(p,dest);

      return p;
	}
	
	/**
	 * Starts at c's parent, so c itself is never returned even if it is a Window.
	 */
	private static Window findWindow(Component c){
      Component parent = c.getParent();

      while(null != parent){
         if (parent instanceof Window)
            return (Window)parent;
         parent = parent.getParent();
      }

      return null;
	}

	public int getOrientation(){
		return orientation;
	}

	/**
	 * Returns null when leftPanel has no children, even though the field still holds the last
	 * component.
	 */
	public Component getLeftComponent(){

		if(leftPanel.getComponentCount()>0)
			return leftComponent;

		return null;
	}



	public void setLeftComponent( Component leftComponent){

		Component temp = getLeftComponent();

		// A null or the current component is ignored, and no property change fires.
		if(leftComponent==null || (temp!=null && leftComponent==temp) ){
			return;
		}


		// Clearing first leaves the panel holding only the new component, in CENTER.
		leftPanel.removeAll();
		this.leftComponent = leftComponent;
		leftPanel.add(leftComponent, BorderLayout.CENTER);

		firePropertyChange("LeftComponent", temp ,leftComponent);

	}
	
	public Component getRightComponent(){
		
		if(rightPanel.getComponentCount()>0)
			return rightComponent;
		
		return null;
		
	}
	
	public void setRightComponent(Component rightComponent){
		
		Component temp = getRightComponent();
		
		if(rightComponent==null || (temp!=null && rightComponent==temp) ){
			return;
		}
		

		
		rightPanel.removeAll();
		this.rightComponent = rightComponent;
		rightPanel.add(rightComponent, BorderLayout.CENTER);
		
		firePropertyChange("RightComponent", temp ,rightComponent);		
		
	}
	
	public void setOrientation(int orientation){

		int temp = getOrientation();
		
		// The equality check runs before validation, so passing the current value returns without
		// an exception.
		if(orientation == temp)
			return;

		if(orientation!=HORIZONTAL && orientation!=VERTICAL)
			throw new IllegalArgumentException("orientation is invalid");


		this.orientation = orientation;

		getInsets();

		if(orientation==HORIZONTAL){
			this.divider.setCursor(new Cursor(Cursor.W_RESIZE_CURSOR));

			// Changing orientation recenters the divider along the new axis; e.g. height 300 and
			// size 12 give 144 in the VERTICAL branch.
			setDividerLocation ((getSize().width-getDividerSize())/2);

		}else if(orientation==VERTICAL){
			this.divider.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));

			setDividerLocation ((getSize().height-getDividerSize())/2);

		}

		this.firePropertyChange("Orientation", new Integer(temp),new Integer(orientation));

		doLayout();
	}

	public void setDividerBackground(Color dividerBackground){


		Color previousColor =  getDividerBackground();

		// Compares by identity, so an equal but distinct Color is still applied.
		if(dividerBackground==null || dividerBackground==previousColor)
			return;


		divider.setBackground(dividerBackground);

		firePropertyChange("DividerBackground", previousColor, dividerBackground);
	}

	public Color getDividerBackground(){
		return divider.getBackground();
	}

	public int getDividerLocation (){
		return dividerLocation;
	}


	/**
	 * Clamps the value to the area inside the insets; e.g. width 400, insets of 10, size 12 allow
	 * 10..378, so 500 becomes 378.
	 */
	public void setDividerLocation(int dividerLocation){
		

		int temp = getDividerLocation();
		
		// Compared before clamping, so an out-of-range value still runs the clamp and layout.
		if(dividerLocation == temp)
			return;
		
		Insets insets = getInsets();

		if(orientation==HORIZONTAL){

			if(dividerLocation<insets.left)
				dividerLocation = insets.left;

			else if(dividerLocation>getSize().width-insets.right-getDividerSize())
				dividerLocation = getSize().width-insets.right-getDividerSize();

		}

		if(orientation==VERTICAL){

			if(dividerLocation<insets.top)
				dividerLocation = insets.top;

			else if(dividerLocation>getSize().height-insets.bottom-getDividerSize())
				dividerLocation = getSize().height-insets.bottom-getDividerSize();

		}

		this.dividerLocation = dividerLocation;

		// The divider must move before doLayout, which reads the location back from the divider's
		// bounds.
		if(orientation==HORIZONTAL)
			divider.setLocation(dividerLocation, divider.getLocation().y );
		else if(orientation==VERTICAL)
			divider.setLocation(divider.getLocation().x, dividerLocation);

		doLayout();
		
		firePropertyChange("DividerLocation", new Integer(temp) , new Integer(dividerLocation));
		
	}
	
	public void setDividerSize(int dividerSize){
		
		
		int temp = getDividerSize();
		
		if(dividerSize==temp)
			return;
		
		// Checked only while showing; e.g. width 200 with no insets rejects sizes above 180.
		if(isShowing() && orientation==HORIZONTAL && dividerSize>(getSize().width-getInsets().left-getInsets().right-20))
				throw new IllegalArgumentException("dividerSize is out of bounds");
		
		if(isShowing() && orientation==VERTICAL && dividerSize>(getSize().height-getInsets().top-getInsets().bottom-20))
			throw new IllegalArgumentException("dividerSize is out of bounds");
		
		
		this.dividerSize = dividerSize;
	
		this.firePropertyChange("DividerSize", new Integer(temp), new Integer(dividerSize));
	
		doLayout();		
	}

	/**
	 * Calls doLayout on each child container, then on its children, depth first.
	 */
	private void doLayoutRecursively(Container c){


			int componentsCount = c.getComponentCount();

			for(int i=0;i<componentsCount;i++){

				Component component = c.getComponent(i);

				if(component!=null && component instanceof Container){

					((Container)component).doLayout();

					doLayoutRecursively((Container) component);

				}

			}

	}
	
	/**
	 * Field order here must match readExternal.
	 */
	public void writeExternal(ObjectOutput out)throws IOException, IllegalComponentStateException{
		
		super.writeExternal(out);
		out.writeObject(this.getLeftComponent());
		out.writeObject(this.getRightComponent());
		out.writeObject(this.getDividerBackground());
		out.writeInt(this.getOrientation());
		out.writeInt(this.getDividerSize());
		out.writeInt(this.getDividerLocation());
	}
	
	public void readExternal(ObjectInput in)throws IOException, ClassNotFoundException{
		
		super.readExternal(in);
		
		this.setLeftComponent((Component) in.readObject());
		this.setRightComponent((Component) in.readObject());
		this.setDividerBackground((Color) in.readObject());
		// Orientation is restored before size and location because setOrientation recenters the
		// divider, and the size must be in place before setDividerLocation clamps with it. A null
		// component read back is ignored and the current one stays.
		this.setOrientation(in.readInt());
		this.setDividerSize(in.readInt());
		this.setDividerLocation(in.readInt());
	}
}
