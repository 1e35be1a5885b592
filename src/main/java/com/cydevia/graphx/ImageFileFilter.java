package com.cydevia.graphx;

import com.cydevia.common.ResourceManager;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets a file chooser show folders and the image files a graph background can hold.
 */
public class ImageFileFilter extends FileFilter
{
	private static final String[] EXTENSIONS = { ".gif", ".jpg", ".jpeg", ".png" };

	public boolean accept(File f)
	{
		if (f.isDirectory())
			return true;
		String ext = GraphPanel.getExtension(f).toLowerCase();
		for (int i = 0; i < EXTENSIONS.length; i++)
			if (EXTENSIONS[i].equals(ext))
				return true;
		return false;
	}

	public String getDescription()
	{
		return ResourceManager.getString(19, "LABEL_IMAGE_FILES");
	}
}
