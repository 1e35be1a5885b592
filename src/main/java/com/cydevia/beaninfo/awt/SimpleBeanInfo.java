package com.cydevia.beaninfo.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.IndexedPropertyDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.util.Collection;
import java.util.Hashtable;

/** SimpleBeanInfo
 *  extends java.beans.SimpleBeanInfo
 */
public abstract class SimpleBeanInfo extends java.beans.SimpleBeanInfo
{
	/*
	/**====================================
	/** AddPropertyDescriptors             |
	/**====================================
	*
	* Adds a set of PropertyDescriptors to another set
	*
	* @param pds1 The source PropertyDescriptor set.
	* @param pds2 The set to be added.
	*
	* @return A PropertyDescriptor set with the
	*         added PropertyDescriptor set.
	*/

	public PropertyDescriptor[] add(PropertyDescriptor[] pds1, PropertyDescriptor[] pds2)
	{
		// Sized to the exact count of non-null entries in both arrays. A null array counts as
		// empty. This must stay in step with the copy loops below, or the result has trailing
		// nulls or overflows.
		PropertyDescriptor[] ret = new PropertyDescriptor[countNonNull(pds1, pds2)];
		int k = 0;
		if (pds1 != null)
			for (int i=0; i<pds1.length; i++)
				if (pds1[i] != null)
					ret[k++] = pds1[i];
		// Entries of pds2 follow those of pds1 in their own order. Duplicates are kept, not
		// merged.
		if (pds2 != null)
			for (int i=0; i<pds2.length; i++)
				if (pds2[i] != null)
					ret[k++] = pds2[i];
		return ret;
	}
	/*
	/**====================================
	/** RemovePropertyDescriptor           |
	/**====================================
	*
	* Gets rid of a pd in a set.
	*
	* @param pds The pd array
	* @param name name of the property
	*
	* @return The PropertyDescriptor[] array
	*         without that pd.
	*/

	public PropertyDescriptor[] removePropertyDescriptor(PropertyDescriptor[] pds, String name)
	{
		String[] toRemove = { name };
		return removePropertyDescriptors(pds, toRemove);
	}
	/*
	/**====================================
	/** RemovePropertyDescriptors          |
	/**====================================
	*
	* Gets rid of pds in a set.
	*
	* @param pds The pd array
	* @param names array of property names
	*
	* @return The PropertyDescriptor[] array
	*         without those pds.
	*/

	public PropertyDescriptor[] removePropertyDescriptors(PropertyDescriptor[] pds, String[] names)
	{
		// Keyed by lower-cased name, so matching ignores case. If two descriptors share a name,
		// the later one wins. The result follows Hashtable order, not input order. pds, names and
		// every element in them must be non-null.
		Hashtable ht = new Hashtable();
		for (int i=0 ; i<pds.length; i++)
			ht.put(pds[i].getName().toLowerCase(), pds[i]);
		for (int i=0 ; i<names.length ; i++)
			ht.remove(names[i].toLowerCase());
		Collection c = ht.values();
		return (PropertyDescriptor[])c.toArray(new PropertyDescriptor[0]);
	}
	/*
	/**====================================
	/** getPropertyDescriptor              |
	/**====================================
	*
	* Gets a pd from a set.
	*
	* @param pds The pd array
	* @param name name of the property
	*
	* @return The its PropertyDescriptor.
	*/

	public PropertyDescriptor getPropertyDescriptor(PropertyDescriptor[] pds, String name)
	{
		// Case-insensitive lookup. Returns null when no descriptor has that name, and the last one
		// wins on duplicate names.
		Hashtable ht = new Hashtable();
		for (int i=0 ; i<pds.length; i++)
			ht.put(pds[i].getName().toLowerCase(), pds[i]);
		return (PropertyDescriptor)ht.get(name.toLowerCase());
	}
	/*
	/**====================================
	/** getPropertyDescriptors             |
	/**====================================
	*
	* Returns information about the properties of a bean.
	* Default implementation returns an empty PropertyDescriptor[].
	*
	* @return An array of PropertyDescriptors describing the
	* editable properties supported by this bean.
	*/

    public PropertyDescriptor[] getPropertyDescriptors() {
		return new PropertyDescriptor[0];
	}
	/*
	/**====================================
	/** getIcon                            |
	/**====================================
	*
	* Returns icons for the kind requested. If an icon is not
	* found for the kind requested, the superclass result is returned.
	*
	* @param kind The kind of icon to return, 1 == 16 color, etc.
	*
	* @return The icon loaded from the resource associated with
	*         BeanDescriptor's name, ala "ButtonIconColor16.gif"
	*/

	public Image getIcon(int kind)
	{
		// Any of these fields may still be null.
		if (kind == ICON_COLOR_16x16)
			return iconColor16;
		if (kind == ICON_COLOR_32x32)
			return iconColor32;
		if (kind == ICON_MONO_16x16)
			return iconMono16;
		if (kind == ICON_MONO_32x32)
			return iconMono32;

		return super.getIcon(kind);
	}
	/*
	/**====================================
	/** gets a simple PD                   |
	/**====================================
	*
	* For a given property name, gets
	* a new bound PropertyDescriptor.
	*
	* @param name Name of the property.
	*
	* @return Its PropertyDescriptor, or null on failure.
	*/

	protected final
	PropertyDescriptor getPropertyDescriptor(String name)
	{
		// Needs isX or getX and setX methods on the bean class. Every descriptor made here is
		// marked bound. On failure it prints to System.err and returns null, so callers must
		// filter nulls, for example through add().
		Class beanClass = getBeanClass();
		try
		{
			PropertyDescriptor returnValue =
				new PropertyDescriptor(name, beanClass);
			returnValue.setBound(true);
			return returnValue;
		}
		catch (IntrospectionException ex)
		{	System.err.println("Unable to get PropertyDescriptor for " + name +
				" in class " + beanClass.getName());
			System.err.println("Reason given: " + ex);
			return null;
		}
	}
	/*
	/**====================================
	/** Indexed PD                         |
	/**====================================
	*/

	protected final
	IndexedPropertyDescriptor getIndexedPropertyDescriptor(String name)
	{
		Class beanClass = getBeanClass();
		try
		{
			IndexedPropertyDescriptor returnValue =
				new IndexedPropertyDescriptor(name, beanClass);
			returnValue.setBound(true);
			return returnValue;
		}
		catch (Exception ex)
		{
			System.err.println("Unable to get IndexedPropertyDescriptor for " + name +
				" in class " + beanClass.getName());
			System.err.println("Reason given: " + ex);
			return null;
		}
	}
	/*
	/**====================================
	/** Write Only PD                      |
	/**====================================
	*/

	protected final
	PropertyDescriptor getWriteOnlyPropertyDescriptor(String name)
	{
		Class beanClass = getBeanClass();
		try
		{
			// The name is used verbatim in the method name, so "Text" looks for setText. The name
			// must already carry the method's capitalisation.
			PropertyDescriptor returnValue =
				new PropertyDescriptor(name, beanClass, null, "set" + name);
			returnValue.setBound(true);
			return returnValue;
		}
		catch (Exception ex)
		{
			System.err.println("Unable to get WriteOnlyPropertyDescriptor for " + name +
				" in class " + beanClass.getName());
			System.err.println("Reason given: " + ex);
			return null;
		}
	}
	/*
	/**====================================
	/** Read Only PD                       |
	/**====================================
	*/

	protected final
	PropertyDescriptor getReadOnlyPropertyDescriptor(String name)
	{
		Class beanClass = getBeanClass();
		try
		{
			// Only a "get" reader is looked up, so a boolean "is" getter is not found here.
			PropertyDescriptor returnValue =
				new PropertyDescriptor(name, beanClass, "get" + name, null);
			returnValue.setBound(true);
			return returnValue;
		}
		catch (Exception ex)
		{
			System.err.println("Unable to get ReadOnlyIndexedPropertyDescriptor for " + name +
				" in class " + beanClass.getName());
			System.err.println("Reason given: " + ex);
			return null;
		}
	}
	/*
	/**====================================
	/** CountNonNull                       |
	/**====================================
	*/

	private int countNonNull(Object[] obj1, Object[] obj2)
	{
		// Null arrays and null entries are skipped, matching what add() copies.
		int ret = 0;
		if (obj1 != null)
			for (int i=0 ; i<obj1.length; i++)
				if (obj1[i] != null)
					ret++;
		if (obj2 != null)
			for (int i=0 ; i<obj2.length; i++)
				if (obj2[i] != null)
					ret++;
		return ret;
	}
	/*
	/**====================================
	/** getBeanClass                       |
	/**====================================
	*/

	private Class getBeanClass()
	{	return getBeanDescriptor().getBeanClass();}
	/*
	/**====================================
	/** getBeanDescriptor - utility        |
	/**====================================
	*
	* Returns a BeanDescriptor providing overall information
	* about the bean, including its Java class.
	*
	* @return A BeanDescriptor providing overall information about
	*         the bean, including its Java class.
	*/

	abstract public BeanDescriptor getBeanDescriptor();
	/*
	/**====================================
	/** Program                            |
	/**====================================
	*/
	private Image iconColor16;
	private Image iconMono16;
	private Image iconColor32;
	private Image iconMono32;

	public SimpleBeanInfo()
	{
		// This runs inside the base constructor, so the subclass getBeanDescriptor() executes
		// before the subclass fields are initialised. It must not rely on them.
		String beanName = getBeanDescriptor().getName();
		getBeanClass();

		// loadImage returns null when the resource is missing. For a bean named "Button" this
		// looks for ButtonIconColor16.gif and so on.
		iconColor16 = loadImage(beanName + "IconColor16.gif");
		iconColor32 = loadImage(beanName + "IconColor32.gif");
		iconMono16 = loadImage(beanName + "IconMono16.gif");
		iconMono32 = loadImage(beanName + "IconMono32.gif");

		// Only when none of the four files exists is a single Icon.gif shared by all kinds. It may
		// be null too.
		if ( (iconColor16 == null)	&&
			(iconColor32 == null)	&&
			(iconMono16 == null)	&&
			(iconMono32 == null))			{
			Image i = loadImage(beanName + "Icon.gif");
			iconColor16 = i;
			iconColor32 = i;
			iconMono16 = i;
			iconMono32 = i;
		}
		else {
			// Each 16 size borrows from the other 16 size, and each 32 size from its same-colour
			// 16. A 16 slot is never filled from a 32 image, so if only ButtonIconColor32.gif
			// exists, both 16 slots and mono32 stay null.
			if (iconColor16 == null)
				iconColor16 = iconMono16==null ? null : iconMono16;
			if (iconMono16 == null)
				iconMono16 = iconColor16;
			if (iconColor32 == null)
				iconColor32 = iconColor16;
			if (iconMono32 == null)
				iconMono32 = iconMono16;
		}
	}
}
