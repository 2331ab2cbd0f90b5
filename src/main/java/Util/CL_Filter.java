/*
 * Lets a Swing file chooser show folders and the files whose name ends with a dot and the given
 * extension, under the given description.
 */
package Util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter on one extension.
 */
public class CL_Filter extends FileFilter {
	private String m_strExtension;
	private String m_strDescription;

	public CL_Filter(String _sExtension, String _sDescription) {
		m_strExtension = _sExtension;
		m_strDescription = _sDescription;
	}

	public boolean accept(File _file) {
		// Folders always pass so the user can browse into them. Case is ignored on both sides, so
		// the extension "JPG" matches photo.Jpg.
		return _file.isDirectory() || _file.getName().toLowerCase().endsWith("." + m_strExtension.toLowerCase());
	}

	public String getDescription() {
		return m_strDescription;
	}
}
