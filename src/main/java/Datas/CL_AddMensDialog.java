/*
 * A modal Swing dialog that collects one body measurement entry, checks it, and stores it. The
 * constructor builds the form and prefills the sex, moment and height from saved parameters; when
 * a calendar day is supplied, the date is locked to that day. Pressing add runs controls() first.
 * Only if it passes does actionPerformed derive fat and IMC, save the last-used parameters, add a
 * measurement record, copy the values onto the day and refresh the views. Cancel only hides the
 * dialog.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Bean.CL_BeanMeasurement;

import Calendar.CL_Day;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Compute;
import Util.CL_Cvt;
import Util.CL_Date;
import Util.CL_OptionPane;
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
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

public class CL_AddMensDialog extends JDialog implements CL_Constants, ActionListener {
	private static final long serialVersionUID = -7821497888177722419L;
	private CL_Controller m_controller = null;
	private JButton m_btnAdd = null;
	private JButton m_btnCancel = null;
	private JFormattedTextField m_txtDate = null;
	private JFormattedTextField m_txtWeight = null;
	private JFormattedTextField m_txtFat = null;
	private JFormattedTextField m_txtTourTaille = null;
	private JFormattedTextField m_txtTaille = null;
	private JFormattedTextField m_txtH2O = null;
	private JFormattedTextField m_txtMuscles = null;
	private JTextField m_txtComment = null;
	/**
	 * Optional day this entry belongs to; when non-null the date field is locked and the saved
	 * values are also written back to this object.
	 */
	private CL_Day m_day = null;	
	/**
	 * Day text built from the zero-padded day and month plus the year, then passed through
	 * CL_Date.inv, the same call controls() and the save apply to the field text.
	 */
	private String m_strDay = null; 
	private JRadioButton m_radWoman = null;
	private JRadioButton m_radMan = null;
	private JComboBox<String> m_cboMoment = null;
	
	/**
	 * Builds the whole form but leaves the dialog hidden; the caller must make it visible, and
	 * because it is modal that call blocks until add or cancel hides it.
	 */
	public CL_AddMensDialog(CL_Controller _controller, CL_Day _day) {
		super();	
		
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle(CL_Translations.translateByIndex(499, CL_Application.m_strLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		this.setModal(true);
		
		m_controller = _controller;	
		m_day = _day;
		
		if (m_day != null) {
			m_strDay = CL_Date.inv(CL_Util.addZero(m_day.getDay()) + "/" + CL_Util.addZero(m_day.getMonth()) + "/" + m_day.getYear());
		}

		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		c.gridx = 0;
		c.gridy = 0;			
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(168, CL_Application.m_strLang)), c);
		
		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(m_txtDate = CL_AWT.createFormattedTextField120("##/##/####"), c);
		if (m_day != null) {
			m_txtDate.setText(m_strDay);
			m_txtDate.setEnabled(false);
		}
			
		c.gridx = 1;
		c.gridy = 1;
		pnlC.add(m_radWoman = CL_AWT.createRadio120(CL_Translations.translateByIndex(124, CL_Application.m_strLang), false), c);

		c.gridx = 2;
		c.gridy = 1;
		pnlC.add(m_radMan = CL_AWT.createRadio120(CL_Translations.translateByIndex(125, CL_Application.m_strLang), true), c);
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(m_radWoman);
		buttonGroup.add(m_radMan);	
		// parseBoolean yields false for anything but "true" in any case, including a missing
		// parameter, so the woman button then ends up selected.
		m_radMan.setSelected(Boolean.parseBoolean(CL_Parameters.get("MENSHOMME")));
		// Inside a ButtonGroup, setSelected(false) on the man button does not clear it; selecting
		// the woman button here is what actually switches the pair.
		m_radWoman.setSelected(!m_radMan.isSelected());
		
		c.gridx = 0;
		c.gridy = 2;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(7000, CL_Application.m_strLang)), c);
		
		// Index 0 is a blank entry that controls() rejects, which forces a real choice; the
		// selected index itself is what gets stored as the moment.
		String[] sList = {
				"",
				CL_Translations.translateByIndex(7001, CL_Application.m_strLang),
				CL_Translations.translateByIndex(7002, CL_Application.m_strLang),
				CL_Translations.translateByIndex(7003, CL_Application.m_strLang)};
		c.gridx = 1;
		c.gridy = 2;
		pnlC.add(m_cboMoment = CL_AWT.createCombo120(sList), c);
		// The saved index must parse as an integer from 0 to 3; a missing or other value throws
		// here and the dialog is not built.
		m_cboMoment.setSelectedIndex(Integer.parseInt(CL_Parameters.get("MENSMOMENT")));
		
		c.gridx = 0;
		c.gridy = 3;
		// Fat percentage and waist measure are alternatives: controls() rejects both filled, and
		// actionPerformed computes fat from the waist when fat is left empty.
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(513, CL_Application.m_strLang) + "*"), c);

		c.gridx = 1;
		c.gridy = 3;
		pnlC.add(m_txtFat = CL_AWT.createDecimal50("0.0",""), c);
		
		c.gridx = 0;
		c.gridy = 4;
		pnlC.add(CL_AWT.createLabel300("> " + CL_Translations.translateByIndex(118, CL_Application.m_strLang) + " (" + CL_Parameters.get("LONGUNIT") + ")**"), c);
		
		// Padding is zeroed while the nested waist panel is added so its own c2 padding is not
		// added on top; padding and gridwidth are restored below.
		c.ipadx=0;
		c.ipady=0;	
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c2 = new GridBagConstraints();
		c2.fill = GridBagConstraints.NONE;
		c2.anchor = GridBagConstraints.WEST;
		c2.ipadx = 5;
		c2.ipady = 5;
		c2.gridx = 0;
		c2.gridy = 0;
		pnl.add(m_txtTourTaille = CL_AWT.createDecimal50("0.0", ""), c2);
		
		c2.gridx = 1;
		c2.gridy = 0;
		pnl.add(CL_AWT.createLabel150R("(" + CL_Translations.translateByIndex(100, CL_Application.m_strLang) + ")"), c2);
		
		c.gridx = 1;
		c.gridy = 4;
		// The waist panel spans two columns so its unit label fits beside the field.
		c.gridwidth = 2;
		pnlC.add(pnl, c);
		
		c.ipadx = 5;
		c.ipady = 5;
		c.gridx = 0;
		c.gridy = 5;
		c.gridwidth = 1;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(509, CL_Application.m_strLang)), c);
		
		c.gridx = 1;
		c.gridy = 5;
		pnlC.add(m_txtH2O = CL_AWT.createDecimal50("0.0", ""), c);
		
		c.gridx = 0;
		c.gridy = 6;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(510, CL_Application.m_strLang)), c);
		
		c.gridx = 1;
		c.gridy = 6;
		pnlC.add(m_txtMuscles = CL_AWT.createDecimal50("0.0", ""), c);
		
		c.gridx = 0;
		c.gridy = 7;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(117, CL_Application.m_strLang) + " (" + CL_Parameters.get("LONGUNIT") + ")"), c);
		
		c.gridx = 1;
		c.gridy = 7;
		pnlC.add(m_txtTaille = CL_AWT.createDecimal50("0.0", ""), c);
		// Height is prefilled with the last saved value, which actionPerformed writes back on each
		// successful add.
		m_txtTaille.setText(CL_Parameters.get("MENSTAILLE"));

		c.gridx = 0;
		c.gridy = 8;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(116, CL_Application.m_strLang) + " (" + CL_Parameters.get("WEIGHTUNIT") + ")"), c);
		
		c.gridx = 1;
		c.gridy = 8;
		pnlC.add(m_txtWeight = CL_AWT.createDecimal50("0.0", ""), c);
		
		c.gridx = 0;
		c.gridy = 9;
		pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(20010, CL_Application.m_strLang)), c);
		
		c.gridx = 1;
		c.gridy = 9;
		pnlC.add(m_txtComment = CL_AWT.createTextField90(), c);
		// Comment is limited to 9 characters
		m_txtComment.addKeyListener(new KeyListener() {
			
			@Override
			public void keyTyped(KeyEvent e) {
			}
			
			@Override
			public void keyReleased(KeyEvent arg0) {
				// Trimming happens on key release, so text over 9 characters is cut back and a
				// beep sounds on the next key released in the field.
				if (m_txtComment.getText().length() > 9) {
					m_txtComment.setText(m_txtComment.getText().substring(0, 9));
					Toolkit.getDefaultToolkit().beep();
				}
			}
			
			@Override
			public void keyPressed(KeyEvent e) {
			}
		});
		
		this.getContentPane().add(pnlC, BorderLayout.CENTER);
				
		JPanel pnlButton = new JPanel();
		m_btnAdd = CL_AWT.createButton120(this, CL_Translations.translateByIndex(158, CL_Application.m_strLang));
		pnlButton.add(m_btnAdd);
		
		m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang));
		pnlButton.add(m_btnCancel);	
		
		this.getContentPane().add(pnlButton, BorderLayout.SOUTH);
				
		pack();
		setResizable(false);
		// Left hidden here; showing it is up to the caller.
		setVisible(false);
	}
	
	
	/**
	 * Returns true only if every check passes. It does not stop at the first failure, so every bad
	 * field is turned red at once. It also changes the fields: zero placeholders are emptied so
	 * later code treats them as not entered, and an empty date becomes today.
	 */
	public boolean controls() {
		boolean ok = true;
		
		// Reset all highlights first so red marks from an earlier failed attempt disappear once
		// corrected.
		m_txtDate.setBackground(Color.white);
		m_txtWeight.setBackground(Color.white);
		m_txtTaille.setBackground(Color.white);
		m_txtFat.setBackground(Color.white);
		m_txtMuscles.setBackground(Color.white);
		m_txtH2O.setBackground(Color.white);
		m_txtTourTaille.setBackground(Color.white);
		m_cboMoment.setBackground(Color.white);
		
		if (m_cboMoment.getSelectedIndex() == 0) {
			m_cboMoment.setBackground(Color.red);
			ok = false;
		}
		// A field still showing the zero value "0,0" is treated as not entered and emptied, which
		// turns the optional checks below off for it.
		if (m_txtFat.getText().equals("0,0")) {
			m_txtFat.setText("");
		}
		if (m_txtH2O.getText().equals("0,0")) {
			m_txtH2O.setText("");
		}
		if (m_txtMuscles.getText().equals("0,0")) {
			m_txtMuscles.setText("");
		}
		if (m_txtTourTaille.getText().equals("0,0")) {
			m_txtTourTaille.setText("");
		}
		DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
		// The date mask leaves this pattern when nothing was typed; today's date is then filled in
		// as dd/MM/yyyy and passed through inv like the locked day value.
		if (m_txtDate.getText().equals("  /  /    ")){
			m_txtDate.setText(CL_Date.inv(df.format(new Date())));	
		}
		if (!CL_Date.isDateValid(CL_Date.inv(m_txtDate.getText()), true, "dd/MM/yyyy")) {
			ok = false;
			m_txtDate.setBackground(Color.red);
		}
		
		// POIDS
		if (m_txtWeight.getText().equals("")) {
			ok = false;
			m_txtWeight.setBackground(Color.red);
		} else {
			// Weight is mandatory and must lie in 0..500 inclusive after the comma becomes a
			// point; for example "72,5" reads as 72.5 and passes, while 501 fails.
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtWeight.getText())) > 500) {
				m_txtWeight.setBackground(Color.RED);
				ok = false;
			}
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtWeight.getText())) < 0) {
				m_txtWeight.setBackground(Color.RED);
				ok = false;
			}
		}
		
		// TAILLE
		if (m_txtTaille.getText().equals("")) {
			ok = false;
			m_txtTaille.setBackground(Color.red);
		} else {
			// Height follows the same mandatory 0..500 rule as weight.
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())) > 500) {
				m_txtTaille.setBackground(Color.RED);
				ok = false;
			}
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())) < 0) {
				m_txtTaille.setBackground(Color.RED);
				ok = false;
			}
		}
		
		
		// TGC & TOUR DE TAILLE
		if (m_txtTourTaille.getText().equals("")) {
			if (!m_txtFat.getText().equals("")) {
				if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtFat.getText())) > 100) {
					m_txtFat.setBackground(Color.RED);
					ok = false;
				}
				if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtFat.getText())) < 0) {
					m_txtFat.setBackground(Color.RED);
					ok = false;
				}
			}
		} else {
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtTourTaille.getText())) > 500) {
				m_txtTourTaille.setBackground(Color.RED);
				ok = false;
			}
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtTourTaille.getText())) < 0) {
				m_txtTourTaille.setBackground(Color.RED);
				ok = false;
			}
		}	
		
		
		// MUSCLES
		if (!m_txtMuscles.getText().equals("")) {
			// Muscle and water are optional percentages limited to 0..100 when entered.
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtMuscles.getText())) > 100) {
				m_txtMuscles.setBackground(Color.RED);
				ok = false;
			}
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtMuscles.getText())) < 0) {
				m_txtMuscles.setBackground(Color.RED);
				ok = false;
			}
		}
		
		// H2O
		if (!m_txtH2O.getText().equals("")) {
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtH2O.getText())) > 100) {
				m_txtH2O.setBackground(Color.RED);
				ok = false;
			}
			if (CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtH2O.getText())) < 0) {
				m_txtH2O.setBackground(Color.RED);
				ok = false;
			}
		}
		
		// CONTROL
		if (!m_txtFat.getText().equals("") && !m_txtTourTaille.getText().equals("")) {
			ok = false;
			m_txtFat.setBackground(Color.red);
			m_txtTourTaille.setBackground(Color.red);
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(538, CL_Application.m_strLang)), "Perf", JOptionPane.ERROR_MESSAGE);
		}

		return ok;		
	}
	
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Cancel hides the dialog without saving anything, and the entered values stay in the
		// fields.
		if (e.getSource() == m_btnCancel) {
			this.setVisible(false);
		} else if (e.getSource() == m_btnAdd) {
			float imc = 0.0f;
			float tgc = 0.0f;
			float tourTaille = 0.0f;
			float fltH2O = 0.0f;
			float fltMM = 0.0f;
			// When the checks fail nothing is stored and the dialog stays open with the red fields
			// showing.
			if (controls()) {
				CL_Controller.hasChanged = true;
				
				try {
					// Empty fat means it is derived from the waist, the weight and the selected
					// sex; otherwise the typed percentage is used as is.
					if (m_txtFat.getText().equals("")) {
						tgc = CL_Compute.computeFat(CL_TimeANDDate.commaToPoint(m_txtTourTaille.getText()), CL_TimeANDDate.commaToPoint(m_txtWeight.getText()), m_radMan.isSelected());
					} else {
						tgc = CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtFat.getText()));
					}
					if (!m_txtTourTaille.getText().equals("")) {
						tourTaille = CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtTourTaille.getText()));
					} else {
						tourTaille = 0.0f;
					}
					if (!m_txtH2O.getText().equals("")) {
						fltH2O = CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtH2O.getText()));
					} else {
						fltH2O = 0.0f;
					}
					if (!m_txtMuscles.getText().equals("")) {
						fltMM = CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtMuscles.getText()));
					} else {
						fltMM = 0.0f;
					}
					// IMC is always derived from height and weight; it is never typed in.
					imc = CL_Compute.computeIMC(CL_TimeANDDate.commaToPoint(m_txtTaille.getText()), CL_TimeANDDate.commaToPoint(m_txtWeight.getText()));
				} catch (IOException e1) {
					e1.printStackTrace();
				}
		
				try {
					// Moment, height and sex are stored so the next dialog opens with the same
					// choices.
					CL_Parameters.set("MENSMOMENT", "" + m_cboMoment.getSelectedIndex());	
					CL_Parameters.set("MENSTAILLE", m_txtTaille.getText());	
					CL_Parameters.set("MENSHOMME", "" + m_radMan.isSelected());	
					// The record takes the moment index, the date after inv, then the weight,
					// height, waist, IMC, fat, water and muscle values, and the comment.
					CL_Measurements.addRecord(new CL_BeanMeasurement(0,
																	m_cboMoment.getSelectedIndex(),
																	CL_Date.inv(m_txtDate.getText()),
																	CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtWeight.getText())), 
																	CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())),
																	tourTaille,
																	imc,
																	tgc,
																	fltH2O,
																	fltMM,
																	m_txtComment.getText()));
				} catch (NumberFormatException e1) {
					// A parse failure is only printed; the record is then not added, but the day
					// update and refresh below still run.
					e1.printStackTrace();
				}
				// For a calendar day the same values, including the derived fat and IMC, are also
				// copied onto the day object so the calendar can show them.
				if (m_day != null) {
					m_day.setPoids(CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtWeight.getText())));
					m_day.setTaille(CL_Cvt.StoF(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())));
					m_day.setTourTaille(tourTaille);
					m_day.setTGC(tgc);
					m_day.setIMC(imc);
					m_day.setH2O(fltH2O);
					m_day.setMuscles(fltMM);
					m_day.setMoment(m_cboMoment.getSelectedIndex());
				}

				this.setVisible(false);
				// The measurement list dialog is refreshed only if the controller holds one; the
				// calendar is always redrawn.
				if (m_controller.getMensDlg() != null) {
					m_controller.getMensDlg().displayAll();	
				}	
				m_controller.getView().getViewRight().displayCalendar();
			}			
		}
	}
}
