/*
 * A panel that holds one label, whose text comes from the translation table in the application's
 * current language.
 */
package Application.View;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Util.CL_AWT;

import javax.swing.JPanel;

public class CL_StatusBar extends JPanel {
	private static final long serialVersionUID = -855652165993472150L;

	public CL_StatusBar() 
	{
		add(CL_AWT.createLabel(CL_Translations.translateByIndex(63, CL_Application.m_strLang)));
	}
}
