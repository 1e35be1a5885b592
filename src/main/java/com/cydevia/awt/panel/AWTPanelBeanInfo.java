/*
 * Bean metadata for AWTPanel that appends the Border and LicenseKey properties to the inherited
 * descriptor list, attaches the title border editor to Border and marks every descriptor bound,
 * matching the change events the panel fires.
 */
package com.cydevia.awt.panel;

import com.cydevia.beaninfo.awt.ContainerBeanInfo;
import com.cydevia.editors.AWTTitleBorderEditor;

import java.beans.BeanDescriptor;
import java.beans.PropertyDescriptor;

public class AWTPanelBeanInfo extends ContainerBeanInfo {

	public PropertyDescriptor[] getPropertyDescriptors() {
  	PropertyDescriptor[] pdl = super.getPropertyDescriptors();

		try {
			PropertyDescriptor borderpds = getPropertyDescriptor("Border");
		  borderpds.setPropertyEditorClass(AWTTitleBorderEditor.class);
		  PropertyDescriptor licensepds = getPropertyDescriptor("LicenseKey");
			PropertyDescriptor[] list = new PropertyDescriptor[]{borderpds,licensepds};
			pdl = add(pdl,list);
			for (int i=0;i<pdl.length;i++)
				pdl[i].setBound(true);
	  }
		catch (Exception x) {
			// On any exception the list as built so far is returned.
			System.err.println("Exception occured AWTPanelBeanInfo : getPropertyDescriptors()");
		}
		return pdl;
	}
	
	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor bd = new BeanDescriptor(AWTPanel.class, null);
		bd.setDisplayName("AWTPanel");
		return bd;
	}
}
