package com.cydevia.graphx;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.lang.invoke.MethodType;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a graph saved by GraphPanel.writeToXML, and writes it (write). The file holds the fields
 * that serialization keeps, one element per object: the root "graph" is the graph, and each object
 * in a field (a detail, an AWTBorder, a part of a combined graph, a Vector) is a child element
 * named after the field. An element names
 * its class in "class"; its simple fields (numbers, booleans, strings, colours as "r,g,b,a", fonts
 * as "name,style,size", dimensions as "w,h", bytes in Base64) are attributes named after the
 * fields, and a graph adds its background, foreground and font. A field holding null is an element
 * without a class. A Vector holds "v" elements, a simple value in "value". Example:
 * {@code <graph class="com.cydevia.graphx.bar.BarGraph" m_nGraphType="1" ...><m_GraphTitleDetail
 * class="com.cydevia.graphx.GraphTitleDetail" m_strGraphTitle="Sales" .../>...</graph>}
 */
public class XMLGraphReader extends DefaultHandler
{
	/** Properties a graph keeps in the Swing component it extends. */
	private static final String[] COMPONENT_PROPERTIES = {"background", "foreground", "font"};

	private GraphPanel m_Graph;

	private GraphEx m_GraphEx;

	/** The objects whose elements are open, the innermost last; null inside an unknown element. */
	private Vector m_vOpen = new Vector();

	public XMLGraphReader(GraphPanel p_Graph, GraphEx p_GraphEx)
	{
		m_Graph = p_Graph;
		m_GraphEx = p_GraphEx;
	}

	public GraphPanel getGraph()
	{
		return m_Graph;
	}

	/**
	 * The root switches the GraphEx to the file's subtype and fills the graph it then holds. Other
	 * elements refill the object already in the field, or make a new one (always for a Vector and
	 * its entries); an element of a field the class no longer has is skipped with its content.
	 */
	public void startElement(String p_strUri, String p_strLocalName, String p_strName, Attributes p_Attrs) throws SAXException
	{
		try
		{
			Object objParent = m_vOpen.isEmpty() ? null : m_vOpen.lastElement();
			Field f = objParent == null || objParent instanceof Vector ? null : getField(objParent.getClass(), p_strName);
			Object obj = f == null ? null : f.get(objParent);
			String strClass = p_Attrs.getValue("class");
			if (m_vOpen.isEmpty())
			{
				m_GraphEx.setGraphSubType(Integer.parseInt(p_Attrs.getValue("m_nGraphType")));
				obj = m_Graph = m_GraphEx.getGraph();
			}
			else if (objParent instanceof Vector)
				((Vector) objParent).addElement(obj = create(strClass, p_Attrs));
			else if (f != null && (obj == null || obj instanceof Vector || strClass == null))
				f.set(objParent, obj = create(strClass, p_Attrs));
			if (obj != null && !isText(obj.getClass()))
				for (int i = 0; i < p_Attrs.getLength(); i++)
					setValue(obj, p_Attrs.getQName(i), p_Attrs.getValue(i));
			m_vOpen.addElement(obj);
		}
		catch (Exception e)
		{
			throw new SAXException(e);
		}
	}

	public void endElement(String p_strUri, String p_strLocalName, String p_strName)
	{
		m_vOpen.removeElementAt(m_vOpen.size() - 1);
	}

	/**
	 * Like GraphPanel.readObject: a background image that was not embedded is read from its path.
	 */
	public void endDocument()
	{
		if (m_Graph.m_BgImageBytes == null && m_Graph.m_strBgImagePath != null)
			m_Graph.setBgImageFromPath(m_Graph.m_strBgImagePath);
	}

	/**
	 * null without a class, a simple value from "value", otherwise a new object made with its
	 * shortest constructor given nulls and zeros (RowInfo has none without parameters).
	 */
	private static Object create(String p_strClass, Attributes p_Attrs) throws Exception
	{
		if (p_strClass == null)
			return null;
		Class c = Class.forName(p_strClass);
		if (isText(c))
			return fromText(c, p_Attrs.getValue("value"));
		Constructor k = null;
		for (Constructor kc : c.getDeclaredConstructors())
			if (k == null || kc.getParameterCount() < k.getParameterCount())
				k = kc;
		Object[] args = new Object[k.getParameterCount()];
		for (int i = 0; i < args.length; i++)
			if (k.getParameterTypes()[i].isPrimitive())
				args[i] = Array.get(Array.newInstance(k.getParameterTypes()[i], 1), 0);
		k.setAccessible(true);
		return k.newInstance(args);
	}

	/**
	 * Sets a field, or a component property of a graph; names the class does not have are ignored.
	 */
	private static void setValue(Object p_Obj, String p_strName, String p_strValue) throws Exception
	{
		Field f = getField(p_Obj.getClass(), p_strName);
		if (f != null)
			f.set(p_Obj, fromText(f.getType(), p_strValue));
		else if (p_Obj instanceof Component && Arrays.asList(COMPONENT_PROPERTIES).contains(p_strName))
		{
			PropertyDescriptor pd = new PropertyDescriptor(p_strName, p_Obj.getClass());
			pd.getWriteMethod().invoke(p_Obj, fromText(pd.getPropertyType(), p_strValue));
		}
	}

	/**
	 * The saved field of that name in the class or its superclasses, or null.
	 */
	private static Field getField(Class p_Class, String p_strName)
	{
		for (Class c = p_Class; c != null && !c.getName().startsWith("java"); c = c.getSuperclass())
			for (Field f : c.getDeclaredFields())
				if (f.getName().equals(p_strName) && isSaved(f))
				{
					f.setAccessible(true);
					return f;
				}
		return null;
	}

	/**
	 * The fields that serialization keeps, of a type the file can hold; not the compiler's own
	 * (an inner object's link to its outer one).
	 */
	private static boolean isSaved(Field p_Field)
	{
		Class c = p_Field.getType();
		return (p_Field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !p_Field.isSynthetic()
				&& (isText(c) || c == Vector.class || c.getName().startsWith("com.cydevia"));
	}

	/**
	 * The types written as text.
	 */
	private static boolean isText(Class p_Class)
	{
		return p_Class.isPrimitive() || p_Class == String.class || p_Class == Boolean.class || Number.class.isAssignableFrom(p_Class)
				|| Color.class.isAssignableFrom(p_Class) || Font.class.isAssignableFrom(p_Class) || p_Class == Dimension.class || p_Class == byte[].class;
	}

	private static String toText(Object p_Value)
	{
		if (p_Value instanceof Color)
		{
			Color c = (Color) p_Value;
			return c.getRed() + "," + c.getGreen() + "," + c.getBlue() + "," + c.getAlpha();
		}
		if (p_Value instanceof Font)
			return ((Font) p_Value).getName() + "," + ((Font) p_Value).getStyle() + "," + ((Font) p_Value).getSize();
		if (p_Value instanceof Dimension)
			return ((Dimension) p_Value).width + "," + ((Dimension) p_Value).height;
		if (p_Value instanceof byte[])
			return Base64.getEncoder().encodeToString((byte[]) p_Value);
		return String.valueOf(p_Value);
	}

	private static Object fromText(Class p_Class, String p_strText) throws Exception
	{
		if (p_Class == String.class)
			return p_strText;
		if (p_Class == byte[].class)
			return Base64.getDecoder().decode(p_strText);
		String[] s = p_strText.split(",");
		if (Color.class.isAssignableFrom(p_Class))
			return new Color(Integer.parseInt(s[0]), Integer.parseInt(s[1]), Integer.parseInt(s[2]), Integer.parseInt(s[3]));
		if (Font.class.isAssignableFrom(p_Class))
			return new Font(s[0], Integer.parseInt(s[1]), Integer.parseInt(s[2]));
		if (p_Class == Dimension.class)
			return new Dimension(Integer.parseInt(s[0]), Integer.parseInt(s[1]));
		// numbers and booleans, primitive or not, through the wrapper's valueOf(String)
		return MethodType.methodType(p_Class).wrap().returnType().getMethod("valueOf", String.class).invoke(null, p_strText);
	}

	/**
	 * Writes the graph to the file in UTF-8.
	 */
	public static void write(GraphPanel p_Graph, File p_File) throws Exception
	{
		StringBuffer sb = new StringBuffer("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		write(sb, "graph", p_Graph);
		Files.write(p_File.toPath(), sb.toString().getBytes("UTF-8"));
	}

	/**
	 * One element: simple fields as attributes, the other fields and Vector entries as children.
	 * Like GraphPanel.writeObject, a graph's data rows and image bytes are written only when they
	 * are embedded; its items and series are left out, as populateGraph builds them from the data,
	 * and so is the licence key, which the designer gives every graph it shows.
	 */
	private static void write(StringBuffer p_sb, String p_strTag, Object p_Obj) throws Exception
	{
		StringBuffer sbChildren = new StringBuffer();
		p_sb.append('<').append(p_strTag);
		if (p_Obj != null)
			addAttribute(p_sb, "class", p_Obj.getClass().getName());
		if (p_Obj != null && isText(p_Obj.getClass()))
			addAttribute(p_sb, "value", toText(p_Obj));
		else if (p_Obj instanceof Vector)
			for (Object objValue : (Vector) p_Obj)
				write(sbChildren, "v", objValue);
		else if (p_Obj != null)
		{
			if (p_Obj instanceof Component)
				for (String strName : COMPONENT_PROPERTIES)
				{
					Object objValue = new PropertyDescriptor(strName, p_Obj.getClass()).getReadMethod().invoke(p_Obj);
					if (objValue != null)
						addAttribute(p_sb, strName, toText(objValue));
				}
			for (Field f : getFields(p_Obj.getClass()))
			{
				Object objValue = f.get(p_Obj);
				if (p_Obj instanceof GraphPanel && isLeftOut((GraphPanel) p_Obj, f.getName()))
					continue;
				if (objValue != null && isText(f.getType()))
					addAttribute(p_sb, f.getName(), toText(objValue));
				else
					write(sbChildren, f.getName(), objValue);
			}
		}
		p_sb.append(sbChildren.length() == 0 ? "/>\n" : ">\n" + sbChildren + "</" + p_strTag + ">\n");
	}

	private static boolean isLeftOut(GraphPanel p_Graph, String p_strField)
	{
		return p_strField.equals("m_vItems") || p_strField.equals("m_vSeries") || p_strField.equals("m_strInternalLicenseKey")
				|| p_strField.equals("m_vGraphData") && !p_Graph.m_bGraphDataEmbeded
				|| p_strField.equals("m_BgImageBytes") && !p_Graph.m_bBgImageEmbedded;
	}

	/**
	 * The saved fields of a class, those of its superclasses first.
	 */
	private static Vector<Field> getFields(Class p_Class)
	{
		if (p_Class.getName().startsWith("java"))
			return new Vector();
		Vector<Field> vFields = getFields(p_Class.getSuperclass());
		for (Field f : p_Class.getDeclaredFields())
			if (isSaved(f))
			{
				f.setAccessible(true);
				vFields.addElement(f);
			}
		return vFields;
	}

	/**
	 * Characters that XML gives a meaning, and line breaks and tabs, become references.
	 */
	private static void addAttribute(StringBuffer p_sb, String p_strName, String p_strValue)
	{
		p_sb.append(' ').append(p_strName).append("=\"");
		for (char c : p_strValue.toCharArray())
			p_sb.append(c == '&' ? "&amp;" : c == '<' ? "&lt;" : c == '"' ? "&quot;" : c < ' ' ? "&#" + (int) c + ";" : String.valueOf(c));
		p_sb.append('"');
	}
}
