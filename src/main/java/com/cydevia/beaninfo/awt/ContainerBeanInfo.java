package com.cydevia.beaninfo.awt;

import com.cydevia.editors.BoundsEditor;
import com.cydevia.editors.CursorEditor;
import com.cydevia.editors.InsetsEditor;
import com.cydevia.editors.LayoutEditor;
import com.cydevia.editors.LocaleEditor;

import java.beans.PropertyDescriptor;

/**
 * BeanInfo of an AWT container: gives the properties a builder shows for any container, those
 * whose type has an editor here with that editor. A subclass names the bean in
 * getBeanDescriptor and adds its own properties to these. A property the bean lacks is left out.
 */
public abstract class ContainerBeanInfo extends SimpleBeanInfo
{
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		PropertyDescriptor[] pds = {
			getPropertyDescriptor("Background"),
			getPropertyDescriptor("Foreground"),
			getPropertyDescriptor("Font"),
			getPropertyDescriptor("Enabled"),
			getPropertyDescriptor("Visible"),
			getPropertyDescriptor("Bounds", BoundsEditor.class),
			getPropertyDescriptor("Cursor", CursorEditor.class),
			getPropertyDescriptor("Insets", InsetsEditor.class),
			getPropertyDescriptor("Layout", LayoutEditor.class),
			getPropertyDescriptor("Locale", LocaleEditor.class) };
		// add drops the nulls of missing properties
		return add(super.getPropertyDescriptors(), pds);
	}

	// the descriptor of a property edited by p_EditorClass, or null when the bean lacks it
	private PropertyDescriptor getPropertyDescriptor(String p_strName, Class p_EditorClass)
	{
		PropertyDescriptor pd = getPropertyDescriptor(p_strName);
		if (pd != null)
			pd.setPropertyEditorClass(p_EditorClass);
		return pd;
	}
}
