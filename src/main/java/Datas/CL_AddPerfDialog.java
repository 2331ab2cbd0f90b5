/*
 * Modal Swing dialog that takes one training performance (date, hour, sport, distance, time,
 * pulse, target, consumption, form, speed, max speed and a short comment) and saves it. The
 * constructor lays the fields out in a grid and fills the sport combo. The Add button runs
 * controls(), which can fill blank fields with defaults and turns invalid fields red. Only if
 * every check passes does actionPerformed build a CL_BeanPerformance for each sport whose name
 * matches the combo text, save it, close the dialog and refresh the performance dialog and the
 * calendar. The static CL_Controller.hasChanged flag is set on each successful add.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanPerformance;
import Bean.CL_BeanSport;

import Calendar.CL_Day;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Cvt;
import Util.CL_Date;
import Util.CL_Path;
import Util.CL_TimeANDDate;
import Util.CL_Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class CL_AddPerfDialog 	extends JDialog 
								implements CL_Constants, ActionListener {

	private static final long serialVersionUID = -7821497888177722419L;
	
	// Variables
	private CL_AddSportDialog 	m_addSportDlg 		= null;
	/**
	 * Gives access to the performance dialog and the calendar view that are refreshed after a
	 * save, and is the component the sport dialog is centred on.
	 */
	private CL_Controller		m_controller		= null;

	private JButton 			m_btnAdd 			= null;
	private JButton 			m_btnAddSport 		= null;
	private JButton    			m_btnCancel 		= null;
	
	private JFormattedTextField	m_txtDate			= null;
	private JFormattedTextField	m_txtHour			= null;
	private JFormattedTextField	m_txtDistance		= null;
	private JFormattedTextField	m_txtTime			= null;
	private JFormattedTextField	m_txtPulsation		= null;
	private JFormattedTextField	m_txtCible			= null;
	private JFormattedTextField	m_txtConsom			= null;
	private JSpinner 			m_spinForme 		= null;
	private JFormattedTextField	m_txtVitesse		= null;
	private JFormattedTextField	m_txtVitMax			= null;
	private JTextField			m_txtComment		= null;
	private JComboBox<String>   m_cboSport 			= null;
	private JCheckBox			m_chkValuesNull		= null;

	/**
	 * When non-null, the date field is filled from this day and locked; when null the user types
	 * the date.
	 */
	private CL_Day				m_day				= null;
	/**
	 * Text shown in the date field for m_day, already passed through CL_Date.inv; stays null when
	 * no day was given.
	 */
	private String				m_strDay			= null;

	/**
	 * Create the dialog.
	 */
	public CL_AddPerfDialog (	CL_Controller 	_controller,
								CL_Day			_day		) 
	{		
		// Settings du Job
		setFont(FONT_ARIAL_PLAIN_12);		
		setTitle(CL_Translations.translateByIndex(498,CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		setModal(true);
		
		m_controller = _controller;
		
		// One sport dialog is created per performance dialog and reused on every click of the "+"
		// button.
		m_addSportDlg = new CL_AddSportDialog(m_controller);
		m_day = _day;
		if (m_day != null) {
			// Joins the day, month and year, each through CL_Util.addZero, with slashes in
			// day/month/year order, then converts the result with CL_Date.inv; controls() and the
			// save apply CL_Date.inv to the field text again when reading it back.
			m_strDay = 	CL_Date.inv(
				CL_Util.addZero(m_day.getDay()) 	+
				"/" 								+ 
				CL_Util.addZero(m_day.getMonth()) 	+ 
				"/"									+
				m_day.getYear());
		}
		
		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		// One constraints object serves every cell; each row sets gridx and gridy before add, and
		// fill, anchor and padding carry over unchanged to all cells.
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		
		// Date
		c.gridx = 0;
		c.gridy = 0;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(168,CL_Application.m_strLang)),c);		
		// With this mask an untouched field reads "  /  /    ", the exact text controls() treats
		// as an empty date.
		m_txtDate = CL_AWT.createFormattedTextField120("##/##/####");
		// Renseigner la date
		if (m_day != null) {
			m_txtDate.setText(m_strDay);
			// Locked so a performance opened from a calendar day is always saved on that day.
			m_txtDate.setEnabled(false);
		}
		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(m_txtDate,c);

		// Heure
		c.gridx = 0;
		c.gridy = 1;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(107,CL_Application.m_strLang)+"(HH:mm)"),c);		
		c.gridx = 1;
		c.gridy = 1;
		pnlC.add(m_txtHour = CL_AWT.createFormattedTextField70("##:##"),c);

		// Sport
		c.gridx = 0;
		c.gridy = 2;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(106,CL_Application.m_strLang)),c);	
		c.gridx = 1;
		c.gridy = 2;
		pnlC.add(m_cboSport = CL_AWT.createCombo120(),c);		
		c.gridx = 2;
		c.gridy = 2;
		pnlC.add(m_btnAddSport = CL_AWT.createButton50(this,"+"),c);		 
		
		// Distance
		c.gridx = 0;
		c.gridy = 3;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(90,CL_Application.m_strLang)+" ("+CL_Parameters.get("DISTANCEUNIT")+")"),c);		
		c.gridx = 1;
		c.gridy = 3;
		pnlC.add(m_txtDistance = CL_AWT.createDecimal50("0.00",""),c);		

		// Temps
		c.gridx = 0;
		c.gridy = 4;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(91,CL_Application.m_strLang)+"(HH:mm:ss)"),c);		
		c.gridx = 1;
		c.gridy = 4;
		pnlC.add(m_txtTime = CL_AWT.createFormattedTextField70("##:##:##"),c);
		
		// Puls
		c.gridx = 0;
		c.gridy = 5;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(92,CL_Application.m_strLang)+"(p/min)"),c);		
		c.gridx = 1;
		c.gridy = 5;
		pnlC.add(m_txtPulsation = CL_AWT.createDecimal50("0",""),c);
				
		// Cible
		c.gridx = 0;
		c.gridy = 6;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(93,CL_Application.m_strLang)+"(HH:mm:ss)"),c);		
		c.gridx = 1;
		c.gridy = 6;
		pnlC.add(m_txtCible = CL_AWT.createFormattedTextField70("##:##:##"),c);

		// Consommation
		c.gridx = 0;
		c.gridy = 7;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(94,CL_Application.m_strLang)+"(kcal)"),c);		
		c.gridx = 1;
		c.gridy = 7;
		pnlC.add(m_txtConsom = CL_AWT.createDecimal50("0",""),c);
		
		// forme
		c.gridx = 0;
		c.gridy = 8;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(95,CL_Application.m_strLang)+"(1-5=TOP)"),c);		
		// Form starts at 3 and can only be 1 to 5 in steps of 1.
		SpinnerNumberModel spinnerModel = new SpinnerNumberModel(3,1,5,1);
		m_spinForme = new JSpinner(spinnerModel);
		m_spinForme.setFont(FONT_ARIAL_BOLD_14);
		((JSpinner.NumberEditor)m_spinForme.getEditor()).getTextField().setEditable(false);
		((JSpinner.NumberEditor)m_spinForme.getEditor()).getTextField().setHorizontalAlignment(JTextField.LEFT);
		c.gridx = 1;
		c.gridy = 8;
		pnlC.add(m_spinForme,c);		
		
		// Vitesse
		c.gridx = 0;
		c.gridy = 9;
		// The asterisk marks speed as the one optional value: controls() accepts it blank and the
		// save then derives it from distance and time.
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(96,CL_Application.m_strLang)+" ("+CL_Parameters.get("SPEEDUNIT")+")"+"*"),c);		
		c.gridx = 1;
		c.gridy = 9;
		pnlC.add(m_txtVitesse = CL_AWT.createDecimal50("0.00",""),c);		

		// Vitesse Max
		c.gridx = 0;
		c.gridy = 10;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(97,CL_Application.m_strLang)+" ("+CL_Parameters.get("SPEEDUNIT")+")"),c);		
		c.gridx = 1;
		c.gridy = 10;
		pnlC.add(m_txtVitMax = CL_AWT.createDecimal50("0.00",""),c);	

		// Commentaires
		c.gridx = 0;
		c.gridy = 11;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(20010,CL_Application.m_strLang)),c);
		c.gridx = 1;
		c.gridy = 11;
		pnlC.add(m_txtComment = CL_AWT.createTextField90(),c);
		// After each key release, text longer than 9 characters is cut back to its first 9 and a
		// beep sounds; longer text set any other way is trimmed only at the next key release.
		m_txtComment.addKeyListener(
			new KeyListener() {
				public void keyPressed(KeyEvent e) {}
				public void keyReleased(KeyEvent e) {
					// pour un texte de 9 caracteres
					if(m_txtComment.getText().length() > 9) {
						m_txtComment.setText(
							m_txtComment.getText().substring(0,9));
						Toolkit.getDefaultToolkit().beep();
					}
				}
				public void keyTyped(KeyEvent e) {}
		    }
		);
		
		// Valeurs a NULL
		c.gridx = 0;
		c.gridy = 12;
		pnlC.add(m_chkValuesNull = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(537,CL_Application.m_strLang)),c);
		// The checkbox starts from the VALUESNULL parameter; a successful add writes the current
		// state back, so the choice persists to the next dialog.
		if (CL_Parameters.get("VALUESNULL").equals("TRUE")) {
			m_chkValuesNull.setSelected(true);
		}
		else {
			m_chkValuesNull.setSelected(false);
		}

		getContentPane().add(pnlC, BorderLayout.CENTER);

		// ********
		// buttons
		// ********
		JPanel buttonPane = new JPanel();
		m_btnAdd = CL_AWT.createButton120(this, CL_Translations.translateByIndex(158,CL_Application.m_strLang));
		buttonPane.add(m_btnAdd);
		m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128,CL_Application.m_strLang));
		buttonPane.add(m_btnCancel);		
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		
		// Filled before pack() so the combo is sized with its items in place.
		fillCombo();
		
		pack();
		setResizable(false);
		// Built hidden; callers show it, and Cancel or a successful add hides it again without
		// clearing the fields.
		setVisible(false);
	}
		
	//**************************************************************************
	public void fillCombo() {
	//**************************************************************************
		m_cboSport.removeAllItems();
		ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
		for (int i = 0 ; i < al.size() ; i++) {
			m_cboSport.addItem(al.get(i).getText());
		}
	}
	
	//**************************************************************************
	public boolean controls() {
	//**************************************************************************
		boolean	ok = true;
		
		// All backgrounds are reset first so a field corrected since the last attempt no longer
		// stays red.
		m_txtDate.setBackground(Color.white);
		m_txtHour.setBackground(Color.white);
		m_cboSport.setBackground(Color.white);
		m_txtDistance.setBackground(Color.white);
		m_txtTime.setBackground(Color.white);
		m_txtPulsation.setBackground(Color.white);
		m_txtCible.setBackground(Color.white);
		m_txtConsom.setBackground(Color.white);
		m_txtVitesse.setBackground(Color.white);
		m_txtVitMax.setBackground(Color.white);
		
		// Date
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// With the "values null" box checked, an untouched date becomes today, converted with
		// CL_Date.inv like the field's other contents.
		if (m_txtDate.getText().equals("  /  /    ") && m_chkValuesNull.isSelected()) {
			m_txtDate.setText(CL_Date.inv(df.format(new Date())));
		}
		if (!CL_Date.isDateValid(CL_Date.inv(m_txtDate.getText()), true, "dd/MM/yyyy"))	{
			ok = false; 
			m_txtDate.setBackground(Color.red);
		}	
		
		// Heure
		DateFormat df2 = new SimpleDateFormat("HH:mm");
		// With the box checked, an untouched hour becomes the current time as HH:mm.
		if (m_txtHour.getText().equals("  :  ") && m_chkValuesNull.isSelected()) {
			m_txtHour.setText(df2.format(new Date()));
		}		
		if (!CL_TimeANDDate.verifyHHmm(m_txtHour)) {	
			ok = false; 
			m_txtHour.setBackground(Color.red);
		}
		
		// Sport
		if (m_cboSport.getSelectedItem() == null ||
			m_cboSport.getSelectedItem().toString().equals("") || 
			m_cboSport.getSelectedItem().toString().equals("tous")) {
			ok = false; 
			m_cboSport.setBackground(Color.red);
		}
		
		// Distance
		if (m_txtDistance.getText().equals("") && m_chkValuesNull.isSelected()) { 
			// The default uses a comma; every numeric read goes through commaToPoint, so "0,00"
			// parses as 0.
			m_txtDistance.setText("0,00");
		}
		if (m_txtDistance.getText().equals("")) {	
			ok = false; 
			m_txtDistance.setBackground(Color.red);
		} 
		else {
			// Distance may be zero but not negative.
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtDistance.getText())) < 0) {		
				m_txtDistance.setBackground(Color.RED);
				ok = false; 
			}
		}
		
		// Temps
		if (m_txtTime.getText().equals("  :  :  ") && m_chkValuesNull.isSelected()) {
			 m_txtTime.setText("00:00:00");
		}	
		if (!CL_TimeANDDate.verifyHHmmss(m_txtTime)) {	
			ok = false; 
			m_txtTime.setBackground(Color.red);
		}
		
		// Pulsations
		if (m_txtPulsation.getText().equals("") && m_chkValuesNull.isSelected()) { 
			m_txtPulsation.setText("0");
		}
		if (m_txtPulsation.getText().equals("")) {
			ok = false;
			m_txtPulsation.setBackground(Color.red);
		} 
		else {
			// Pulse must lie between 0 and 220 inclusive; both bounds are tested separately and
			// either one turns the field red.
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtPulsation.getText())) > 220) {
				// verifier si 220 max
				m_txtPulsation.setBackground(Color.RED);
				ok = false; 
			}			
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtPulsation.getText())) < 0) {		
				m_txtPulsation.setBackground(Color.RED);
				ok = false; 
			}
		}
		
		// Cible
		if (m_txtCible.getText().equals("  :  :  ") && m_chkValuesNull.isSelected()) {
			m_txtCible.setText("00:00:00");
		}
		if (!CL_TimeANDDate.verifyHHmmss(m_txtCible)) {	
			ok = false; 
			m_txtCible.setBackground(Color.red);
		}
		
		// Consommation
		if (m_txtConsom.getText().equals("") && m_chkValuesNull.isSelected()) { 
			m_txtConsom.setText("0");
		}	
		if (m_txtConsom.getText().equals("")) {	
			ok = false; 
			m_txtConsom.setBackground(Color.red);
		} 
		else {
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtConsom.getText())) < 0) {		
				m_txtConsom.setBackground(Color.RED);
				ok = false; 
			}
		}
		
		// Vitesse
		if (!m_txtVitesse.getText().equals("")) {
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtVitesse.getText())) > 200) {
				// vitesse max (200) 
				m_txtVitesse.setBackground(Color.RED);
				ok = false; 
			}			
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtVitesse.getText())) < 0) {		
				m_txtVitesse.setBackground(Color.RED);
				ok = false; 
			}
		}
		
		// Vit Max		
		if (m_txtVitMax.getText().equals("") && m_chkValuesNull.isSelected()) { 
			// Filled as "0,0" when blank and the box is checked; otherwise a blank max speed
			// fails, and a value must lie between 0 and 200.
			m_txtVitMax.setText("0,0");
		}	
		if (m_txtVitMax.getText().equals("")) {	
			ok = false; 
			m_txtVitMax.setBackground(Color.red);
		} 
		else {
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtVitMax.getText())) > 200) {
				// vitesse max (200) 
				m_txtVitMax.setBackground(Color.RED);
				ok = false; 
			}			
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtVitMax.getText())) < 0) {		
				m_txtVitMax.setBackground(Color.RED);
				ok = false; 
			}
		}
		
		// Every field is checked with no early return, so all bad fields are red at once; the
		// result is false if any one failed.
		return 	ok;
	}
	
	//**************************************************************************
	public void actionPerformed (ActionEvent e) {
	//**************************************************************************
		 
		// *********
    	// Quitter 
    	// *********
        if (e.getSource() == m_btnCancel) {
            // Cancel only hides the dialog; typed values remain if the same instance is shown
            // again.
            setVisible(false);
        }	
        // ************
    	// Add Sport 
    	// ************
        else if (e.getSource() == m_btnAddSport) {
        	// Centred on the controller window; being its own dialog, its sport list is separate
        	// from this dialog's combo.
        	m_addSportDlg.setLocationRelativeTo(m_controller);
    		m_addSportDlg.setVisible(true);
        }
        // ***************
    	// Ajout record 
    	// ***************
        else if (e.getSource() == m_btnAdd) {
        	// Stays 0 when speed is blank and the time is zero, which avoids dividing by zero.
        	float fltSpeed=0;
        	if (controls() == true) {
        		// Set before saving so the rest of the application knows data changed.
        		CL_Controller.hasChanged = true;
        		
        		// vitesse 
        		if (m_txtVitesse.getText().toString().equals("")) {
        			if (CL_Util.hhmmssToFloat(m_txtTime.getText())>0) {
        				// The division by 3600 treats hhmmssToFloat as seconds: distance 10 with
        				// time 00:30:00 gives 1800 seconds, 0.5 hours, so speed 10 / 0.5 = 20.
        				fltSpeed = CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtDistance.getText())) / 
        						   (CL_Util.hhmmssToFloat(m_txtTime.getText())/3600);
        			}
        		}
        		else {
        			fltSpeed = CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtVitesse.getText()));
        		}
        		        		
        		// Recherche de l'index du sport s'il y a eu un tri sinon index == combo
        		ArrayList<CL_BeanSport> al = CL_Sport.selectBySport(m_cboSport.getSelectedItem().toString());

        		// One record is added per sport whose name matches the combo text; with no match
        		// nothing is saved, yet the dialog still closes and refreshes.
        		for (int i = 0 ; i < al.size() ; i++) {
				
        			if (m_chkValuesNull.isSelected()) {
						// The checkbox state is written inside the loop, so it is saved once per
						// matching sport and not at all when none match.
						CL_Parameters.set("VALUESNULL", "TRUE");
					}
					else {
						CL_Parameters.set("VALUESNULL", "FALSE");
					}
		    		
        			// A NumberFormatException while building or adding a record prints its stack
        			// trace and skips only that record; the loop continues.
        			try {
        				// The id is passed as 0, the date goes back through CL_Date.inv, times are
        				// stored through hhmmssToFloat, and pulse, consumption and form are parsed
        				// as integers without commaToPoint.
        				CL_Performances.addRecord(
    		    			new CL_BeanPerformance (
    		    					0, 
    		    					CL_Date.inv(m_txtDate.getText()), 
    		    					m_txtHour.getText(), 
    		    					CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtDistance.getText())), 
    		    					CL_Util.hhmmssToFloat(m_txtTime.getText()), 
    		    					CL_Cvt.StoI(m_txtPulsation.getText()), 
    		    					CL_Util.hhmmssToFloat(m_txtCible.getText()), 
    		    					CL_Cvt.StoI(m_txtConsom.getText()), 
    		    					CL_Cvt.StoI(m_spinForme.getValue().toString()),
    		    					fltSpeed, 
    		    					CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtVitMax.getText())), 
    		    					al.get(i).getIndex(), 
    		    					m_txtComment.getText()
    		    					)
    	    					);
        			} catch (NumberFormatException e1) {e1.printStackTrace();}
        		}
    			
				// Hidden before refreshing, so the refreshed views already include the new record
				// when they redraw.
				setVisible(false);
				
				// Gestion CL_PerfDialog   			
    			if (m_controller.getPerfDlg() != null) {
					// The performance dialog is refreshed only when the controller has one.
					m_controller.getPerfDlg().displayAll();
				}
    			
				// Rafraichissement calendrier
				m_controller.getView().getViewRight().displayCalendar();
				
        	}
        }
    	return;
	}
	
	/**
	 * Empty handler that does nothing.
	 */
	public void propertyChange(PropertyChangeEvent e) {}
}
