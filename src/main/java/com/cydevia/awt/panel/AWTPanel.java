/*
 * Panel that draws an optional titled border around its children and reports changes to its
 * standard properties as bound property change events. Each setter compares the old and new
 * values, applies the change through the AWT superclass, then fires through firePropertyChange,
 * which creates the shared PropertyChangeSupport on first use. The border object drives both
 * painting (paint, paintBorder, paintTitle) and the insets set in setBorder, so children are laid
 * out inside the frame. Adding a component goes through addInternal, which picks a BorderLayout
 * region from the component's position or registers a generated CardLayout name that showCard
 * later looks up. writeExternal and readExternal store and restore state in one fixed order.
 */
package com.cydevia.awt.panel;

import com.cydevia.editors.AWTBorder;
import com.cydevia.editors.AWTTitleBorder;
import com.cydevia.editors.Validator;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Hashtable;
import java.util.Locale;

public class AWTPanel extends Panel implements Externalizable {
	  public Validator validator;
	  PropertyChangeSupport propertyChangeSupport;
	  Dimension m_diff = null;
	  Insets m_insets;
	  String licenseKey = "";
	  /**
	   * Shared by painting and inset calculation; replaced only through setBorder, which also
	   * recomputes the insets.
	   */
	  AWTTitleBorder awtTitleBorder =  new AWTTitleBorder();
	  /**
	   * Maps each component added under a CardLayout to its generated card name so showCard can
	   * find it again.
	   */
	  private Hashtable cardNames = new Hashtable();
	  /**
	   * Suffix for the next generated card name; saved with the map so names stay unique after
	   * deserialization.
	   */
	  private int cardCounter=0;
	
	  public AWTPanel() {
	    this((LayoutManager)null);
		}
	  
	  public AWTPanel(LayoutManager layout) {
	  	super();
	  	// Calls Panel's setLayout directly, bypassing the overridden version with its component
	  	// re-adding and Layout event; the no-argument constructor therefore leaves a null layout,
	  	// so children keep their own bounds.
	  	super.setLayout(layout);
	  	validator = new Validator("AWTPanel");
	  	validator.setEvalKey("6kFMUORMahOELTNQLZgXFcaXJXPXLUZOJWWdcaYgDJ");
	  }
	  
	public Locale getLocale() {
	    try {
	      // Component.getLocale throws when neither this panel nor any parent has a locale; that
	      // case yields null here, so setLocale and writeExternal get null instead of an
	      // exception.
	      return super.getLocale();
	    }
	    catch (Exception e) {
	      return null;
	    }
	  }

	  public void paint(Graphics g) {
	    super.paint(g);
	    String title = awtTitleBorder.getTitle();
	    Font titleFont = awtTitleBorder.getTitleFont();
	    Color titleColor = awtTitleBorder.getTitleColor();
			
	    g.setFont(titleFont);
	    FontMetrics fm = g.getFontMetrics();
	    int ascent = fm.getMaxAscent();
	    int descent = fm.getMaxDescent();
	    int width = fm.stringWidth(title);
	    // With an empty title the border starts at the top edge; otherwise the metrics shift the
	    // border down by half the text height, so the title sits on its top line.
	    paintBorder(g, title.equals("") ? 0 : ascent, title.equals("") ? 0 : descent, width);
	    // Drawn after the border so the title's cleared background covers the border line.
	    paintTitle(g, title,titleFont,titleColor, ascent, descent, width);
	  }

	  public void setBounds(int x, int y, int width, int height) {
	    Rectangle oldValue = null;
	    Rectangle newValue = new Rectangle(x, y, width, height);
	    oldValue = getBounds();
	    if (newValue==null || (newValue!=null && oldValue==newValue))
	      return;
	    super.setBounds(x, y, width, height);
	    firePropertyChange("Bounds", oldValue, newValue);
	    repaint();
	  }

	  void paintBorder(Graphics g, int ascent, int descent, int width) {
	    int i = 0;
	    int j = 1;
	    int k = awtTitleBorder.getBorderWidth();
	    Color borderColor = awtTitleBorder.getBorderColor();
			switch(awtTitleBorder.getBorderType()) {
				case AWTBorder.RAISED:
			  	g.setColor(borderColor);
			    for (i=0; i<k; i++) {
			      // Ring i is inset by i pixels and j grows by two per ring, so each ring is two
			      // pixels smaller; e.g. border width 2 on a 100x50 panel without a title draws
			      // ring 0 at (0,0) sized 99x49 and ring 1 at (1,1) sized 97x47.
			      g.draw3DRect(0 + i, 0 + i + (ascent + descent) / 2,
															getSize().width - j,
			                       getSize().height - j - (ascent + descent) / 2, true);
			      j++; j++;
			    }
			    break;
				case AWTBorder.LOWERED:
			  	g.setColor(borderColor);
			    for (i=0; i<k; i++) {
			      // Same ring geometry as the raised case, drawn with sunken shading.
			      g.draw3DRect(0 + i, 0 + i + (ascent + descent) / 2,
															getSize().width - j,
			                       getSize().height - j - (ascent + descent) / 2, false);
			      j++; j++;
			    }
			    break;
				case AWTBorder.SIMPLE:
			  	g.setColor(borderColor);
			    for (i=0; i<k; i++) {
			      g.drawRect(0 + i, 0 + i + (ascent + descent) / 2,
											 getSize().width - j,
			                 getSize().height - j - (ascent + descent) / 2);
			      j++; j++;
			    }
			    break;
				// Any other type, including NONE, draws no border.
				default:
	    }
  	}

	  public Insets getInsets() {
	    // Created on first use with one pixel on each side, until setBorder or setInsets replaces
	    // it.
	    if (m_insets==null)
	      m_insets = new Insets(1, 1, 1, 1);
	    return m_insets;
	  }

	  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
	    if (propertyChangeSupport == null)
	      propertyChangeSupport = new PropertyChangeSupport(this);
	    propertyChangeSupport.firePropertyChange(propertyName, oldValue, newValue);
	  }

	  public void setVisible(boolean newValue) {
	  	boolean oldValue = isVisible();
	    if (oldValue==newValue)
	      return;
	    super.setVisible(newValue);
	    // Booleans are boxed because the event carries objects.
	    firePropertyChange("Visible", new Boolean(oldValue), new Boolean(newValue));
	  }

	  public void setBorder(AWTTitleBorder newValue) {
	    AWTTitleBorder oldValue = getBorder();
	    if (newValue==null || (newValue!=null && oldValue==newValue))
	      return;
	    awtTitleBorder = newValue;
	    FontMetrics fm = getFontMetrics(newValue.getTitleFont());
	    int ascent = fm.getMaxAscent();
	    int descent = fm.getMaxDescent();
	    int borderWidth = newValue.getBorderWidth();
	    // border type 6 draws no border
	    if (newValue.getBorderType()==AWTBorder.NONE)
	      borderWidth = 0;
	    // without a title only the border width is reserved at the top
	    if (newValue.getTitle().equals("")) {
	      ascent = borderWidth;
	      descent = 0;
	    }
	    // Reserves the title height at the top and the border width on the other three sides, e.g.
	    // ascent 12, descent 3 and border width 2 give insets (15, 2, 2, 2).
	    setTitleInsets(ascent, descent, borderWidth);
	    firePropertyChange("Border", oldValue, newValue);
	    repaint();
	  }

	  public Validator getValidator() {
	    return validator;
	  }
	
	  void paintTitle(Graphics g, String title, Font titleFont, Color titleColor,int ascent,int descent,int width) {
	    int borderWidth = awtTitleBorder.getBorderWidth();
	    // border type 6 draws no border
	    if (awtTitleBorder.getBorderType()==AWTBorder.NONE)
	      borderWidth = 0;

	    g.setFont(titleFont);
			g.setColor(titleColor);
			
	    int just = awtTitleBorder.getTitlePosition();
	    if (just == AWTTitleBorder.LEFT) {
	      // The text area is cleared to the background first so the border line does not run
	      // through the title; left-placed text starts five pixels plus the border width from the
	      // left edge.
	      g.clearRect(5 + borderWidth, 0, width, ascent + descent);
	      g.drawString(title, 5 + borderWidth, ascent);
	    }
	    else if (just == AWTTitleBorder.CENTER) {
	      // Centred without regard to border width, e.g. a panel 200 wide and a title 60 wide give
	      // x = 70.
	      g.clearRect((getSize().width - width)/2, 0, width, ascent + descent);
	      g.drawString(title, (getSize().width - width)/2, ascent);
	    }
	    else if (just == AWTTitleBorder.RIGHT) {
	      // Mirrors the left case, measured from the right edge.
	      g.clearRect(getSize().width - 5 - borderWidth - width, 0, width, ascent + descent);
	      g.drawString(title, getSize().width - 5 - borderWidth - width, ascent);
	    }
	  }
	  
	  public void showCard(Component comp) {
	  	LayoutManager layout = super.getLayout();
			if (layout==null)
				return;
			if (layout instanceof CardLayout) {
		    Component cp = comp;
		    // At design time the map is searched with the component's parent rather than the
		    // component itself.
		    if (Beans.isDesignTime())
		    	cp = comp.getParent();
		    String cardName = (String)cardNames.get(cp);
		    // Components not added under a CardLayout have no name and are ignored.
		    if (cardName!=null)
		      ((CardLayout)layout).show(this, cardName);
		  }
	  }

	  public AWTTitleBorder getBorder() {
	    return awtTitleBorder;
	  }

		public LayoutManager getLayout() {
	    LayoutManager layout = super.getLayout();
	    if (layout instanceof LayoutManager)
	      return (LayoutManager)layout;
	    else
	      return null;
	  }

    public Dimension getMinimumSize() {
	    // A zero minimum lets any layout holding this panel shrink it completely.
	    return new Dimension(0, 0);
	  }

	  public void remove(int index) throws ArrayIndexOutOfBoundsException {
	    try {
	      // Drops the card name before removal; an out-of-range index is swallowed here so that
	      // super.remove raises it instead.
	      Component comp = getComponent(index);
	      cardNames.remove(comp);
	    }
	    catch (Exception e) {}
	    super.remove(index);
	    doLayout();
	  }

	  private void setTitleInsets(int top,int bottom, int the_rest) {
	    setInsets(new Insets(top+bottom, the_rest, the_rest, the_rest));
	  }

	  public void setBackground(Color newValue) {
	    Color oldValue = getBackground();
	    if (newValue==null || (newValue!=null && oldValue==newValue))
	      return;
	    super.setBackground(newValue);
	    firePropertyChange("Background", oldValue, newValue);
	    repaint();
	  }
	  public String getLicenseKey() {
	    return licenseKey;
	  }
	  public void removePropertyChangeListener(PropertyChangeListener l) {
	    if (l == null)
	      return;
	    if (propertyChangeSupport == null)
	      propertyChangeSupport = new PropertyChangeSupport(this);
	    propertyChangeSupport.removePropertyChangeListener(l);
	  }

	  public Dimension getPreferredSize() {
	  	Dimension dim = super.getPreferredSize();
	  	// When the layout yields no usable size, e.g. with a null layout and no children, a fixed
	  	// 350x150 default is reported.
	  	if (dim==null || dim.width<=0 || dim.height<=0)
	    	return new Dimension(350, 150);
	    return super.getPreferredSize();
	  }

	  public void setEnabled(boolean newValue) {
	  	boolean oldValue = isEnabled();
	    if (oldValue==newValue)
	      return;
	    super.setEnabled(newValue);
	    firePropertyChange("Enabled", new Boolean(oldValue), new Boolean(newValue));
	  }

	  public void addPropertyChangeListener(PropertyChangeListener l) {
	    if (l == null)
	      return;
	    if (propertyChangeSupport == null)
	      propertyChangeSupport = new PropertyChangeSupport(this);
	    propertyChangeSupport.addPropertyChangeListener(l);
	  }

	  public void readExternal(ObjectInput ois) throws IOException, ClassNotFoundException {
	    // Reads in exactly the order writeExternal writes; each value passes through its setter,
	    // so listeners already registered receive change events.
	    setLicenseKey((String)ois.readObject());
	    setBounds((Rectangle)ois.readObject());
	    setLayout((LayoutManager)ois.readObject());
	    // The border's computed insets are later overridden by the stored insets, which are
	    // restored last.
	    setBorder((AWTTitleBorder)ois.readObject());
	    setFont((Font)ois.readObject());
	    setBackground((Color)ois.readObject());
	    setForeground((Color)ois.readObject());
	    cardCounter = ois.readInt();
	    cardNames = (Hashtable)ois.readObject();
	    // Cleared so setParentSize does nothing until a new offset is stored.
	    m_diff=null;
	    setEnabled(ois.readBoolean());
	    setVisible(ois.readBoolean());
	    setLocale((Locale)ois.readObject());
	    setCursor((Cursor)ois.readObject());
	    setInsets((Insets)ois.readObject());
	  }

	  public void setInsets(Insets newValue) {
	    Insets oldValue = getInsets();
	    if (newValue==null || (newValue!=null && oldValue==newValue))
	      return;
	    // Returned by getInsets, which AWT layout managers use to keep children inside the border.
	    m_insets = newValue;
	    firePropertyChange("Insets", oldValue, newValue);
	    // Re-places the children at once with the new insets.
	    doLayout();
	  }

	  public void setCursor(Cursor newValue) {
	    Cursor oldValue = getCursor();
	    if (newValue==null || (newValue!=null && oldValue==newValue))
	      return;
	    super.setCursor(newValue);
	    firePropertyChange("Cursor", oldValue, newValue);
	    repaint();
	  }

	  public void setForeground(Color newValue) {
	    Color oldValue = getForeground();
	    if (newValue==null || (newValue!=null && oldValue==newValue))
	      return;
	    super.setForeground(newValue);
	    firePropertyChange("Foreground", oldValue, newValue);
	    repaint();
	  }

	  public void setFont(Font newValue) {
	    Font oldValue = getFont();
	    if (newValue==null || (newValue!=null && oldValue==newValue))
	      return;
	    super.setFont(newValue);
	    firePropertyChange("Font", oldValue, newValue);
	    repaint();
	  }

	  public void setLocale(Locale newValue) {
	    Locale oldValue = getLocale();
	    if (newValue==null || (newValue!=null && oldValue==newValue))
	      return;
	    super.setLocale(newValue);
	    firePropertyChange("Locale", oldValue, newValue);
	  }

	  public void setLayout(LayoutManager newValue) {
	    LayoutManager oldValue = getLayout();
			Component[] list = getComponents();
	    super.setLayout(newValue);
			// Remove and re-add the existing components so that they are
			// placed according to the new layout.
			if (list!=null)
				for (int i=0; i<list.length; i++)
      		remove(list[i]);
			if (list!=null)
				for (int i=0; i<list.length; i++) {
      		// Re-adding goes through add(Component), so under a BorderLayout each child gets a
      		// region from its position and under a CardLayout a fresh card name.
      		add(list[i]);
		      // Every re-added child is made visible, whatever visibility the previous layout gave
		      // it.
		      list[i].setVisible(true);
		    }
	    doLayout();
	    firePropertyChange("Layout", oldValue, newValue);
	    repaint();
	  }

	  protected void setParentSize(int width, int height) {
	    // Without a stored size difference the parent is left alone.
	    if (m_diff == null)
	      return;
	    Component container = getParent();
	    if (container == null)
	    	return;
	    Dimension d = container.getSize();
	    // The stored difference is subtracted from the requested size to get the parent's target,
	    // e.g. a request of 300x200 with a difference of 10x30 gives 290x170, applied only if the
	    // parent is not already that size.
	    width -= m_diff.width;
	    height -= m_diff.height;

	    if (d.width != width || d.height != height)
	      container.setSize(width, height);
	}

	  public void writeExternal(ObjectOutput oos) throws IOException {
	    // The order of these writes is the stream format; readExternal must read the same
	    // sequence.
	    oos.writeObject(getLicenseKey());
	    oos.writeObject(getBounds());
	    oos.writeObject(getLayout());
	    oos.writeObject(getBorder());
	    oos.writeObject(getFont());
	    oos.writeObject(getBackground());
	    oos.writeObject(getForeground());
	    oos.writeInt(cardCounter);
	    oos.writeObject(cardNames);
	    oos.writeBoolean(isEnabled());
	    oos.writeBoolean(isVisible());
	    oos.writeObject(getLocale());
	    oos.writeObject(getCursor());
	    oos.writeObject(getInsets());
	  }

	  private Component addInternal(Component comp) {
	    LayoutManager layout = getLayout();
					
	    int height = getSize().height;
	    int width = getSize().width;
					
	    if (layout!=null) {
		    if (layout instanceof BorderLayout) {
	        // The panel is split into quarter bands; for a 400x200 panel northH is 49, westW 99,
	        // southH 149 and eastW 299.
	        int northH = height/4 - 1;
	        int westW = width/4 - 1;
		      int southH = 3*height/4 - 1;
		      int eastW = 3*width/4 - 1;
		      Point p = null;
		      p = comp.getLocation();
		      // Regions are tested in the order North, South, West, East and the first containing
		      // the component's current location wins, e.g. (10,10) goes North and (10,100) goes
		      // West; any other point goes to Center.
		      if ((new Rectangle(0, 0, width - 1, northH)).contains(p))
		        return add("North",comp);
		      if ((new Rectangle(0, southH, width - 1, height - 1)).contains(p))
		        return add("South",comp);
		      if ((new Rectangle(0, northH, westW, southH)).contains(p))
		        return add("West",comp);
		      if ((new Rectangle(eastW, northH, width - 1, southH)).contains(p))
		      	return add("East",comp);
	        return add("Center",comp);
		    }
		    else if (layout instanceof CardLayout) {
		      // Builds the next card name from the counter and records it so showCard can bring
		      // this component forward later.
		      String cardName = "JRADCard" + cardCounter;
		      cardCounter++;
		      cardNames.put(comp, cardName);
		      // Uses the constraint form of add, which does not pass back through add(Component).
		      add(comp, cardName);
		      return comp;
		    }
	    }		        		
	    // A null layout or any other layout manager gets a plain add.
	    return super.add(comp);
	  }

	  public void setLicenseKey(String newValue) {
	    String oldValue = getLicenseKey();
	    // Compared by content, so setting the same text again fires no event; null is ignored.
	    if (newValue==null || newValue.equals(oldValue))
	      return;
	    licenseKey = newValue;
	    // The validator receives the key before listeners are notified.
	    validator.setLicenseKey(newValue);
	    firePropertyChange("LicenseKey", oldValue, newValue);
	  }

	  public Component add(Component comp) {
	    Component retVal = addInternal(comp);
	    // Every add is followed by an immediate layout pass.
	    doLayout();
	    return retVal;
	  }
	}
