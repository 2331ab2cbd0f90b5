/*
 * Asks for the interface language before the application's normal start. The combo lists every
 * known language in CL_Languages order and preselects the stored LANG code. Pressing save stores
 * the chosen language code, sets FIRSTSTART to "false", hides the dialog and calls the
 * application's start(). The close button keeps JDialog's default of hiding the window, so start()
 * is reached only through the save button.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class CL_StartLangDialog extends JDialog implements CL_Constants, ActionListener, Serializable {
	
	private static final long serialVersionUID = 4790804931016682934L;

	private           CL_Application m_application = null;
	
	private			  JButton 		 m_btnSave  = null;
	private 		  JComboBox<String>   m_cboLang = null;

	public CL_StartLangDialog(CL_Application _application) {
		this.setFont(FONT_ARIAL_PLAIN_12);

		// informations
		this.setTitle(CL_Translations.translateByIndex(6001, CL_Application.m_strLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));
		
		m_application = _application;
		
		// Center panel
		JPanel pnlDatas = new JPanel();

		// layout
		pnlDatas.setLayout(new GridLayout(1, 2, 3, 3));
		
		pnlDatas.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(490, CL_Application.m_strLang)));
		m_cboLang = CL_AWT.createCombo120();
        // Items are added in selectAll order. The combo position is later used as the CL_Languages
        // index in both directions.
        ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();        
        for (int i = 0; i < al.size(); i++)
        	m_cboLang.addItem(al.get(i).getCountry());        	
		pnlDatas.add(m_cboLang);
		
		// CONTENT
		this.getContentPane().add(pnlDatas, BorderLayout.CENTER);
		
		// Buttons
		JPanel pnlButtons = new JPanel();
	
		pnlButtons.add(m_btnSave   = CL_AWT.createButton120(this, CL_Translations.translateByIndex(52, CL_Application.m_strLang)));
	
		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		// Restore all
		restoreParameters();
		
		// Configuration	
		this.pack();
		this.setResizable(false);

		this.setLocationRelativeTo(null);

		this.setVisible(false);
	}
	
	private void restoreParameters() {
		// Requires LANG to hold a code that selectByCode can find, because its index becomes the
		// selected position.
		m_cboLang.setSelectedIndex(CL_Languages.selectByCode(CL_Parameters.get("LANG")).getIndex());
	}
	
	private void updateParameters() {
		CL_Parameters.set("LANG", CL_Languages.selectByIndex(m_cboLang.getSelectedIndex()).getCode());
		// Marks the first-start step as done in storage, alongside the chosen language.
		CL_Parameters.set("FIRSTSTART", "false");
	}
	
	// ACTION PERFORMED
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnSave) {
			updateParameters();
			
			this.setVisible(false);
			// Runs only after the parameters are written and the dialog is hidden, so the
			// application starts with the new LANG already stored.
			m_application.start();
		}
	}

}
