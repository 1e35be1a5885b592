/*
 * Tells bean tools about AWTSplitPane's properties and display name. The seven descriptors for the
 * pane's own properties are combined with the inherited ones by add. Orientation gets
 * OrientationEditor, internal properties and the fixed appearance properties are hidden, and every
 * descriptor is marked bound.
 */
package com.cydevia.awt.splitpane;

import com.cydevia.awt.panel.AWTPanelBeanInfo;
import com.cydevia.editors.OrientationEditor;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class AWTSplitPaneBeanInfo extends AWTPanelBeanInfo{

    public PropertyDescriptor[] getPropertyDescriptors(){

	PropertyDescriptor newDescs[] = null;

	PropertyDescriptor descs[] = super.getPropertyDescriptors();

	try{

	    PropertyDescriptor pd1 = getPropertyDescriptor("LicenseKey");
	    PropertyDescriptor pd2 = getPropertyDescriptor("LeftComponent");
	    PropertyDescriptor pd3 = getPropertyDescriptor("RightComponent");
	    PropertyDescriptor pd4 = getPropertyDescriptor("DividerBackground");
	    PropertyDescriptor pd5 = getPropertyDescriptor("DividerSize");
	    PropertyDescriptor pd6 = getPropertyDescriptor("Orientation");
	    // Orientation is edited through OrientationEditor rather than as a plain int.
	    pd6.setPropertyEditorClass(OrientationEditor.class);
	    PropertyDescriptor pd7 = getPropertyDescriptor("DividerLocation");

	    // The components and the divider location are kept off property sheets.
	    pd2.setHidden(true);
	    pd3.setHidden(true);
	    pd7.setHidden(true);

	    PropertyDescriptor newArry[] = new PropertyDescriptor[7];
	    newArry[0] = pd1;
	    newArry[1] = pd2;
	    newArry[2] = pd3;
	    newArry[3] = pd4;
	    newArry[4] = pd5;
	    newArry[5] = pd6;
	    newArry[6] = pd7;


	    newDescs = add(descs, newArry);

	    // Hides Font, Background, Foreground, Insets and Layout, whose AWTSplitPane setters are
	    // final, and marks every descriptor bound.
	    for ( int i=0;i<newDescs.length;i++ ){
		if (newDescs[i].getName().equals("Font") || newDescs[i].getName().equals("Background") ||
		    newDescs[i].getName().equals("Foreground") || newDescs[i].getName().equals("Insets")
		    || newDescs[i].getName().equals("Layout") ){
		    newDescs[i].setHidden(true);
		}
		newDescs[i].setBound(true);

	    }

	    return newDescs;

	}catch(Exception e){
	    System.err.println("Exception occured AWTSplitPaneBeanInfo : getPropertyDescriptors()");
	}

	return descs;

    }
    
    public BeanDescriptor getBeanDescriptor() {
		// No customizer is given.
		BeanDescriptor beanDescriptor = new BeanDescriptor(AWTSplitPane.class, null);
		beanDescriptor.setDisplayName("AWTSplitPane");
		return beanDescriptor;
	}
}
