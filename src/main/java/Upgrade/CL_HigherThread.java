package Upgrade;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.JOptionPane;

/**
 * @description Thread chargé de récupérer le numéro de version logiciel et de le comparer à la version installé.<br>
 * En cas de version supérieur, propose de télécharger la mise à jour.
 */
public class CL_HigherThread extends Thread implements CL_Constants {
	
	// ********************************************************
	// **************** Constructeur 
	// ********************************************************
	public CL_HigherThread() {
		// Any file at PATH_PIRATES is deleted on every start, before the version check begins.
		if (new File(PATH_PIRATES).exists())
			new File(PATH_PIRATES).delete();
		// The thread starts itself from the constructor, so creating the object is enough to
		// launch the check.
		start();
	}
	// ********************************************************
	// **************** Run
	// ********************************************************
	public void run() {
		// **************** Téléchargement du fichier de version
		if (CL_HTTPGetFile.getFile("http://www.software-vendor.example/upgrade/perf.txt", PATH_UPGRADE)) {
			// **************** La vesion est elle supérieur ?
			if (CL_UpgradeSoftwares.versionIsHigher(PATH_UPGRADE, "2012.9.0")) {
				// **************** Confirmation de la mise à jour
				int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller,
	                    CL_AWT.createLabel(CL_Translations.translateByIndex(3003, CL_Application.m_strLang)),
	                    "Perf " + CL_UpgradeSoftwares.VERSIONUPGRADE,
	                    JOptionPane.YES_NO_OPTION);
				// Accepting exits the program even when the browser cannot be opened or browse
				// throws.
				if (n == JOptionPane.YES_OPTION) {
					if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
						try {
							Desktop.getDesktop().browse(new URI("http://www.software-vendor.example/default.aspx?l=" + CL_Application.m_strLang));
						} catch (IOException e1) {
							e1.printStackTrace();
						} catch (URISyntaxException e1) {
							e1.printStackTrace();
						}
					}
					System.exit(0);
				}
			} else {
				// This message is shown when the downloaded version is not higher; nothing is
				// shown when the download fails.
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
			    		CL_AWT.createLabel(CL_Translations.translateByIndex(543, CL_Application.m_strLang)),
			    		"Perf",
			    		JOptionPane.ERROR_MESSAGE);
			}
		}
	}
}
