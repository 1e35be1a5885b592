package com.cydevia.editors;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

/**
 * 文件过滤器.<br>
 * A convenience implementation of FileFilter that filters out
 * all files except for those type extensions that it knows about.
 * Directories are always accepted.
 *
 * Extensions are of the type ".foo", which is typically found on Windows
 * and Unix boxes, but not on Macinthosh. Case is ignored.
 * <p>
 * Example - create a new filter that filters out all files
 * but gif and jpg image files:
 * <pre>
 *     JFileChooser fc = new JFileChooser();
 *     ExtFileFilter filter = new ExtFileFilter(
 *                   new String[] {"gif", "jpg"});
 *     fc.addChoosableFileFilter(filter);
 *     fc.showOpenDialog(this);
 * </pre>
 */

public class ExtFileFilter extends FileFilter {

    /**
     * Keys are lower-cased extensions without the dot. The value is only a presence marker, so
     * lookups test get() against null.
     */
    private Hashtable filters = new Hashtable();
    private String description = null;
    private String fullDescription = null;
    private boolean useExtensionsInDescription = true;
    private final static String TYPE_UNKNOWN = "Type Unknown";
    private final static String HIDDEN_FILE = "Hidden File";

    /**
     * Creates a file filter with no extensions; only directories
     * are accepted until extensions are added.
     *
     * @see #addExtension
     */
    public ExtFileFilter() {
	this((String[])null);
    }

    public void setDescription(String description) {
	this.description = description;
	fullDescription = null;
    }

    /**
     * Built lazily and cached. Every setter that changes the text or the extension set clears the
     * cache. For example, description "Images" with gif and jpg gives "Images(*.gif, *.jpg)", in
     * whatever order the Hashtable enumerates its keys.
     */
    public String getDescription() {
	if(fullDescription == null) {
	    if(description == null || isExtensionListInDescription()) {
		fullDescription = description==null ? "":description;
		fullDescription += "";
		if(filters.size()>0) {
		    fullDescription += "(";
		}
		for(Enumeration e = filters.keys(); e.hasMoreElements();) {
		    fullDescription += "*." + (String) e.nextElement() + ", ";
		}
		if(filters.size()>0)
		{
		    // Drops the trailing ", " left after the last extension.
		    fullDescription = fullDescription.substring(0, fullDescription.length()-2);
		    fullDescription+=")";
		}
	    } else {
		fullDescription = description;
	    }
	}
	return fullDescription;
    }

    public void setExtensionListInDescription(boolean b) {
	useExtensionsInDescription = b;
	fullDescription = null;
    }

    public boolean isExtensionListInDescription()
    {
	return useExtensionsInDescription;
    }

    /**
     * Creates a file filter from the given string array.
     * <p>
     * Example - create a new filter that filters out all files
     * but gif and jpg image files:
     * <pre>
     *     ExtFileFilter filter = new ExtFileFilter(
     *                   new String[] {"gif", "jpg"});
     * </pre>
     * @param filters the extensions to filter by
     * @see #addExtension
     */
    public ExtFileFilter(String[] filters) {
	this(filters, null);
    }

    public String[] getExtensions()
    {
	String[] retV=null;
	if(filters!=null)
	{
	    // The order is that of the Hashtable's key set, not the order in which extensions were
	    // added.
	    retV=(String[])filters.keySet().toArray(new String[0]);
	}
	else
	{
	    retV=new String[0];
	}
	return retV;
    }

    /**
     * Return true if this file should be shown in the directory pane,
     * false if it shouldn't.
     *
     * @see #getExtension
     * @see FileFilter#accept
     */
    public boolean accept(File f) {
	// A null file is rejected. Directories pass whatever their extension, so the user can still
	// move between folders.
	if(f != null) {
	    if(f.isDirectory()) {
		return true;
	    }
	    if( getExtension(f)!=null && filters.get(getExtension(f)) != null) {
		return true;
	    }
	}
	return false;
    }

    /**
     * Adds a filetype extension to filter against.
     *
     * For example: the following code will create a filter that filters
     * out all files except those that end in ".jpg" and ".tif":
     *
     *   ExtFileFilter filter = new ExtFileFilter();
     *   filter.addExtension("jpg");
     *   filter.addExtension("tif");
     *
     * The extension is given without the leading ".".
     */
    public void addExtension(String extension) {
	if(filters == null) {
	    filters = new Hashtable();
	}
	// Lower-casing here and in getExtension makes matching ignore case. Adding the same extension
	// twice keeps one entry. The extension must not be null.
	filters.put(extension.toLowerCase(), this);
	fullDescription = null;
    }


    /**
     * Return the extension portion of the file's name .
     *
     * @see #getExtension
     * @see FileFilter#accept
     */
    public String getExtension(File f) {
	String retV=null;
	if(f != null) {
	    String filename = f.getName();
	    // The dot must be neither the first nor the last character. "photo.JPG" yields "jpg",
	    // while ".profile" and "name." yield null and so never match.
	    int i = filename.lastIndexOf('.');
	    if(i>0 && i<filename.length()-1) {
		retV=filename.substring(i+1).toLowerCase();
	    }
	}
	return retV;
    }

    /**
     * Creates a file filter that accepts the given file type.
     * <p>
     * Example - create a new filter that filters out all files
     * but gif and jpg image files:
     * <pre>
     *     ExtFileFilter filter = new ExtFileFilter(
     *                   new String[] {"gif", "jpg"},
     *                   "JPEG & GIF Images")
     * </pre>
     * The extensions are given without the leading ".".
     */
    public ExtFileFilter(String[] filters, String description) {
	this.description = null;
	this.fullDescription = null;
	this.useExtensionsInDescription = true;
	if(filters!=null) {
	    for(int i = 0; i < filters.length; i++) {
		// add filters one by one
		addExtension(filters[i]);
	    }
	}
	// With a null description the text is only the extension list, e.g. "(*.gif, *.jpg)".
	if(description!=null){
	    setDescription(description);
	}
    }

}
