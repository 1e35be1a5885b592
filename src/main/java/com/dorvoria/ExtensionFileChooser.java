package com.dorvoria;

import com.cydevia.editors.ExtFileFilter;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * File chooser that makes sure that the selected file to save
 * has one of the known extensions
 */
class ExtensionFileChooser extends JFileChooser {
	// member variables
	private final GraphContainer owner;
	private final String inMessage;
	private String m_sMessage;
	private final String[] inExt;
	private String[] m_sExtension;
	static final long serialVersionUID = -1990826948632598116L;

/**
 * ExtensionFileChooser constructor.
 */
ExtensionFileChooser(GraphContainer container, String message, String[] ext) {
	super();

	owner = container;
	inMessage = message;
	inExt = ext;
	m_sMessage = inMessage;
	m_sExtension = inExt;	
}
/**
 * Approve selection
 */
public void approveSelection() {
	// getSelectedFile is overridden below; in save dialogs it may already carry the filter's
	// extension.
	File selected = getSelectedFile();
	if (selected == null) {
		owner.showMessageBox(m_sMessage);
		return;
	}

	String ext = owner.getExtension(selected);
		
	if (getDialogType() == JFileChooser.SAVE_DIALOG) {
		boolean bCannotUse = false;
		if (ext == null) bCannotUse = true;
		if (!bCannotUse) {
			// bCannotUse stays true unless a match breaks out; an empty list leaves it false and
			// accepts the file.
			for (int i = 0; i < m_sExtension.length; i++) {
				if (ext.equalsIgnoreCase(m_sExtension[i])) {
					bCannotUse = false;
					break;
				}
				bCannotUse = true;
			}
		}

		if (bCannotUse) {		
			// extension not accepted, always save using the first extension
			selected = new File(selected.getPath() + "." + m_sExtension[0]);
			setSelectedFile(selected);
		}	
	
		if (selected.exists()) {
			int choice = owner.showYesNoMessageBox("\t \" " 
					+ selected.getName() + " \" " 
					+ "is already exists in this folder." 
					+ " Do u want to replace it?");
			// Declining the overwrite returns without approving, so the chooser stays open.
			if (choice != JOptionPane.YES_OPTION) {
				return;
			}	
		}
	}
	else {
		boolean bCannotUse = false;
		if (ext == null) bCannotUse = true;
		if (!bCannotUse) {
			for (int i = 0; i < m_sExtension.length; i++) {
				if (ext.equalsIgnoreCase(m_sExtension[i])) {
					bCannotUse = false;
					break;
				}
				bCannotUse = true;
			}
		}

		// In open dialogs a wrong or missing extension shows the message and keeps the chooser
		// open.
		if (bCannotUse) {		
			owner.showMessageBox(m_sMessage);
			return;
		}	
	}
	
	super.approveSelection();
}
/**
 * Return selected file but ensures it has the required extension
 */
public File getSelectedFile() {
	File selected = super.getSelectedFile();
	
	// if no file was chosen, return null
	if (selected == null) return null;
	
	// if this file chooser is used for viewing/reading a file
	// ignore the filter
	if (getDialogType() != JFileChooser.SAVE_DIALOG) return selected;
	
	// Only an ExtFileFilter carries extensions; any other filter leaves the name unchanged.
	if (!(getFileFilter() instanceof ExtFileFilter)) return selected;
	
	String ext = owner.getExtension(selected);
	String[] filterExt = ((ExtFileFilter)getFileFilter()).getExtensions();
	// check if the real extension is here
	for (int i = 0; ext != null && !ext.equals("") && i < filterExt.length; i++) {
		if (ext.equalsIgnoreCase(filterExt[i]))	{
			return selected;
		}
	}
	
	// extension doesn't match, change the name
	if (filterExt.length != 0) {
		// e.g. "report" with the filter {"gif", "jpg"} becomes "report.gif"; an empty filter list
		// keeps the name.
		selected = new File(selected.getPath() + "." + filterExt[0]);
	}
	
	return selected;
}
}
