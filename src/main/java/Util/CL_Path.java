package Util;

import Application.CL_Application;

import java.io.File;

/**
 * The data folder given on the command line, the one that holds XML/, Images/, Help/ and Training/.
 */
public class CL_Path {
	// ********************************************************
	// **************** Dossier des données
	// ********************************************************
	/**
	 * @return The folder with a trailing separator, or "" (the current folder) when no folder was given.
	 */
	public static String getDefault() {
		// null leaves every data path relative to the current folder.
		String sPath = CL_Application.DEFAULT_JAR;
		if (sPath == null)
			return "";
		// Either '/' or the platform separator counts as the end, so "data" and "data/" both give
		// a prefix to which "XML/..." can be appended.
		if (!sPath.endsWith("/") && !sPath.endsWith(File.separator))
			sPath += File.separator;
		return sPath;
	}
}
