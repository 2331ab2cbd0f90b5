/*
 * A modal dialog for editing the application's stored parameters: start mode, units, language,
 * look-and-feel style, date format and first day of the week. Each setting is a combo box.
 * restoreParameters copies the values from CL_Parameters into the combos, and updateParameters
 * writes the combo values back. The constructor restores the values and then stores
 * DATEFORMAT_IS_FR from the date combo, so that flag matches DATES every time the dialog is built.
 * Save writes the values and confirms with a message. Cancel restores the combos so they match
 * what is stored again.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Languages;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class  CL_ParametersDialog extends JDialog implements CL_Constants, ActionListener, Serializable {
	
	private static final long serialVersionUID = 4790804931016682934L;

	// BUTTON
	private JButton m_btnSave 		   = null;
	private	JButton m_btnCancel 	   = null;
	
	private	JComboBox<String> m_cboStart 	   = null;
	private	JComboBox<String> m_cboDistance    = null;
	private	JComboBox<String> m_cboWeight      = null;
	private	JComboBox<String> m_cboSpeed    	= null;
	private	JComboBox<String> m_cboLong    	= null;
	private	JComboBox<String> m_cboLang		= null;
	private	JComboBox<String> m_cboStyle    	= null;
	private	JComboBox<String> m_cboDates		= null;
	private	JComboBox<String> m_cboFirstDay    = null;

	public CL_ParametersDialog(CL_Controller _controller) {
		this.setFont(FONT_ARIAL_PLAIN_12);

		// informations
		this.setTitle(CL_Translations.translateByIndex(284, CL_Application.m_strLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		this.setModal(true);
		
		// COMBOS
    	String firstday[] = {CL_Translations.translateByIndex(20013, CL_Application.m_strLang), CL_Translations.translateByIndex(20014, CL_Application.m_strLang)};
    	// Position matters here: index 0 maps to MODE "false" and index 1 to MODE "true" in both
    	// restore and update.
    	String start[]    = {CL_Translations.translateByIndex(249, CL_Application.m_strLang),  CL_Translations.translateByIndex(265, CL_Application.m_strLang)};
        String distance[] = {"km", "mil"};
        String weight[]   = {"kg", "lbs"};
        String speed[]    = {"km/h", "mph"};
        String height[]   = {"cm", "inch"};
        // The chosen style name is stored in STYLE as the literal text shown in this list.
        String style[]    = {"Java", "Windows", "Motif", "GTK", "Kunststoff", "MacOS"};
        
        m_cboFirstDay = CL_AWT.createCombo120(firstday);
        m_cboStart    = CL_AWT.createCombo120(start);
        m_cboDistance = CL_AWT.createCombo120(distance);
        m_cboWeight   = CL_AWT.createCombo120(weight);
        m_cboSpeed    = CL_AWT.createCombo120(speed);
        m_cboLong     = CL_AWT.createCombo120(height);
        // Languages are added in selectAll order. Restore and update treat the combo position as
        // the CL_Languages index, so the two orderings must agree.
        m_cboLang     = CL_AWT.createCombo120();
        ArrayList<CL_BeanLanguage> al = CL_Languages.selectAll();        
        for (int i = 0; i < al.size(); i++)
        	m_cboLang.addItem(al.get(i).getCountry());        	
        m_cboStyle    = CL_AWT.createCombo120(style);
        		
		// --- CONTENT PANE ---
		// MAIN-PANEL 
        JPanel pnlC = new JPanel();
        pnlC.setLayout(new GridBagLayout());
        
        GridBagConstraints c = new GridBagConstraints();
        // One constraints object is reused for every cell. The labels go in column 0 and the
        // combos in column 1, left-aligned and unstretched, with 5 pixels of internal padding
        // added to each component.
        c.fill   = GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.WEST;
        c.ipadx = 5;
        c.ipady = 5;

        // line - combo : firstday of week
        c.gridx  = 0;
        c.gridy  = 0;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(20015, CL_Application.m_strLang)), c);
        c.gridx  = 1;
        c.gridy  = 0;
        pnlC.add(m_cboFirstDay, c);
        
        // line - combo : start parameter
        c.gridx  = 0;
        c.gridy  = 1;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(3, CL_Application.m_strLang)), c);
        c.gridx  = 1;
        c.gridy  = 1;
        pnlC.add(m_cboStart, c);

        // line - combo : distance unit
        c.gridx  = 0;
        c.gridy  = 2;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(343, CL_Application.m_strLang)), c);
        c.gridx  = 1;
        c.gridy  = 2;
        pnlC.add(m_cboDistance, c);

        // line - combo : weight unit
        c.gridx  = 0;
        c.gridy  = 3;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(440, CL_Application.m_strLang)), c);
        c.gridx  = 1;
        c.gridy  = 3;
        pnlC.add(m_cboWeight, c);

        // line - combo : speed unit
        c.gridx  = 0;
        c.gridy  = 4;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(349, CL_Application.m_strLang)), c);
        c.gridx  = 1;
        c.gridy  = 4;
        pnlC.add(m_cboSpeed, c);
        
        // line - combo : long unit
        c.gridx  = 0;
        c.gridy  = 5;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(441, CL_Application.m_strLang)), c);
        c.gridx  = 1;
        c.gridy  = 5;
        pnlC.add(m_cboLong, c);
        
        // line - combo : lang
        c.gridx  = 0;
        c.gridy  = 6;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(490, CL_Application.m_strLang)), c);
        c.gridx  = 1;
        c.gridy  = 6;
        pnlC.add(m_cboLang, c);
        
        // line - combo : style
        c.gridx  = 0;
        c.gridy  = 7;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(491, CL_Application.m_strLang)), c);
        c.gridx  = 1;
        c.gridy  = 7;
        pnlC.add(m_cboStyle, c);

        // line - combo : date format
        c.gridx  = 0;
        c.gridy  = 8;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(7200, CL_Application.m_strLang)), c);
        c.gridx  = 1;
        c.gridy  = 8;
        // Index 0 ("dd/MM/yyyy") is the format that makes DATEFORMAT_IS_FR true.
        pnlC.add(m_cboDates = CL_AWT.createCombo120(), c);
        m_cboDates.addItem("dd/MM/yyyy");
        m_cboDates.addItem("MM/dd/yyyy");
        
        this.getContentPane().add(pnlC, BorderLayout.CENTER);

		// --- BUTTONS ---
		JPanel pnlS = new JPanel();
	
		pnlS.add(m_btnSave  = CL_AWT.createButton120(this, CL_Translations.translateByIndex(52, CL_Application.m_strLang)));
		pnlS.add(m_btnCancel  = CL_AWT.createButton120(this, CL_Translations.translateByIndex(20016, CL_Application.m_strLang)));
	
		this.getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		// Restore parameters
		restoreParameters();

		// save dateformat
		CL_Parameters.set("DATEFORMAT_IS_FR",  "" + (m_cboDates.getSelectedIndex() == 0));			
		
		// Configuration	
		this.pack();
		this.setResizable(false);
		// Centres the dialog over the controller component.
		this.setLocationRelativeTo(_controller);
		this.setVisible(false);

	} // constructor
	
	/**
	 * Does not write anything. It only moves the combo selections to match the stored values.
	 */
	private void restoreParameters() {
		//
		// restore
		//
		if (Boolean.parseBoolean(CL_Parameters.get("MODE")))
			m_cboStart.setSelectedIndex(1);
		else
			m_cboStart.setSelectedIndex(0);
		
		// For these non-editable combos, JComboBox.setSelectedItem leaves the current selection in
		// place when the stored text is not one of the items.
		m_cboDistance.setSelectedItem(CL_Parameters.get("DISTANCEUNIT"));
    	m_cboWeight.setSelectedItem  (CL_Parameters.get("WEIGHTUNIT"));
    	m_cboLong.setSelectedItem	  (CL_Parameters.get("LONGUNIT"));
    	m_cboSpeed.setSelectedItem   (CL_Parameters.get("SPEEDUNIT"));
    	// The language record's index is used directly as the combo position.
    	m_cboLang.setSelectedIndex   (CL_Languages.selectByCode(CL_Parameters.get("LANG")).getIndex());
    	m_cboStyle.setSelectedItem   (CL_Parameters.get("STYLE"));
    	m_cboDates.setSelectedItem   (CL_Parameters.get("DATES"));
    	// FIRSTDAY must hold an integer string. Integer.parseInt throws NumberFormatException
    	// otherwise, and the value must be 0 or 1 to be a valid combo index.
    	m_cboFirstDay.setSelectedIndex(Integer.parseInt(CL_Parameters.get("FIRSTDAY")));
	}
	
	/**
	 * Writes every setting, including those the user did not change.
	 */
	private void updateParameters() {
		//
		// update
		//
		if (m_cboStart.getSelectedIndex() == 1)
			CL_Parameters.set("MODE", "true");
		else
			CL_Parameters.set("MODE", "false");
		
		CL_Parameters.set("DISTANCEUNIT", 	  m_cboDistance.getSelectedItem().toString());
		CL_Parameters.set("WEIGHTUNIT",   	  m_cboWeight.getSelectedItem().toString());
		CL_Parameters.set("LONGUNIT", 	  	  m_cboLong.getSelectedItem().toString());
		CL_Parameters.set("SPEEDUNIT",    	  m_cboSpeed.getSelectedItem().toString());
		// The reverse of the restore step: combo position, then CL_Languages record, then its
		// code. For example, position 2 stores the code of the language whose index is 2.
		CL_Parameters.set("LANG",         	  CL_Languages.selectByIndex(m_cboLang.getSelectedIndex()).getCode());
		CL_Parameters.set("STYLE",        	  m_cboStyle.getSelectedItem().toString());
		CL_Parameters.set("DATES",        	  m_cboDates.getSelectedItem().toString());
		// Stored as "0" or "1", which restoreParameters reads back with parseInt.
		CL_Parameters.set("FIRSTDAY",     	  "" + m_cboFirstDay.getSelectedIndex());
		// Recomputed on every save so the flag never drifts from the DATES value written just
		// above.
		CL_Parameters.set("DATEFORMAT_IS_FR", "" + (m_cboDates.getSelectedIndex() == 0));
	}
	
	// ACTION PERFORMED
	public void actionPerformed(ActionEvent e) {
		// The settings are written before the confirmation message appears. The dialog is hidden
		// only after the user closes that message.
		if (e.getSource() == m_btnSave) {
			updateParameters();
			JOptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(442, CL_Application.m_strLang)), "Perf", JOptionPane.INFORMATION_MESSAGE);
			this.setVisible(false);
		} else if (e.getSource() == m_btnCancel) {
			// Resets the combos from storage, so reopening the dialog shows the stored values
			// rather than the discarded edits.
			restoreParameters();
			this.setVisible(false);
		}
	}

	/**
	 * Reads the combo's current position (0 or 1), not the stored FIRSTDAY text. After save,
	 * cancel or construction, the two match.
	 */
	public int getFirstDayOfWeek() {
		return m_cboFirstDay.getSelectedIndex();
	}
}
