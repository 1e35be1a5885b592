package com.cydevia.awt.panel;

import com.cydevia.beaninfo.awt.ContainerBeanInfo;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class AWTPanelBeanInfo extends ContainerBeanInfo {

	public PropertyDescriptor[] getPropertyDescriptors() {
  	// Adds Border and LicenseKey to the inherited descriptors and marks all of them bound, to
  	// match the events AWTPanel fires.
  	PropertyDescriptor[] pdl = super.getPropertyDescriptors();

		try {
			PropertyDescriptor borderpds = getPropertyDescriptor("Border");
		  // The editor class is loaded once and cached in a static field.
		  borderpds.setPropertyEditorClass(
		  	(awtTitleBorderEditorClass==null) ? (awtTitleBorderEditorClass = loadClass("com.cydevia.editors.AWTTitleBorderEditor")) : awtTitleBorderEditorClass);
		  PropertyDescriptor licensepds = getPropertyDescriptor("LicenseKey");
			PropertyDescriptor[] list = new PropertyDescriptor[]{borderpds,licensepds};
			pdl = add(pdl,list);
			for (int i=0;i<pdl.length;i++)
				pdl[i].setBound(true);
	  }
		catch (Exception x) {
			// Returns whatever pdl holds when the exception occurs.
			System.err.println("Exception occured AWTPanelBeanInfo : getPropertyDescriptors()");
		}
		return pdl;
	}
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException x) {
			// This is an Error, so the catch of Exception in getPropertyDescriptors does not stop
			// it.
			throw new NoClassDefFoundError(x.getMessage());
		}
	}

	static Class awtPanelClass;
	static Class awtTitleBorderEditorClass;
	
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(
          (awtPanelClass==null) ? (awtPanelClass = loadClass("com.cydevia.awt.panel.AWTPanel")) : awtPanelClass, null);
		bd.setDisplayName("AWTPanel");
		return bd;
	}
}
