/*
 * A modal dialog gathers a name, a birth date typed through a ##/##/#### mask, and a
 * three-character value headed XXX that is prefilled from CL_Personnes.maxIndex padded to three
 * digits. Pressing the add button runs controls, which marks every bad field red. Only when all
 * fields pass does actionPerformed build a CL_BeanPersonne, store it through
 * CL_Personnes.addRecord, hide the dialog and refresh the persons list reached through the
 * controller.
 */
package Personnes;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Personnes;
import Application.Model.CL_Translations;

import Bean.CL_BeanPersonne;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_DATEFORMAT;
import Util.CL_Date;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_AddPersonneDialog extends JDialog implements ActionListener, CL_Constants{

	private static final long serialVersionUID = -7821497888177722419L;
	private CL_Controller m_controller = null;
	private JButton m_btnAdd = null;
	private JButton m_btnCancel = null;
	private JFormattedTextField m_txtDateNaissance = null;
	private JFormattedTextField m_txtTri = null;
	private JTextField m_txtName = null;
	
	public CL_AddPersonneDialog(CL_Controller _controller){
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle(CL_Translations.translateByIndex(5,CL_Application.m_strLang));
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		this.setModal(true);
		
		m_controller = _controller;
		
		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 15;
		c.ipady = 5;
		c.gridx = 0;
		c.gridy = 0;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(15, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(m_txtName = CL_AWT.createTextField300(),c);
		
		c.gridx = 0;
		c.gridy = 1;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(17, CL_Application.m_strLang)), c);
		c.gridx = 1;
		c.gridy = 1;
		pnlC.add(m_txtDateNaissance = CL_AWT.createFormattedTextField120("##/##/####"),c);
		
		c.gridx = 0;
		c.gridy = 2;
		pnlC.add(CL_AWT.createLabel200("XXX"), c);
		c.gridx = 1;
		c.gridy = 2;
		pnlC.add(m_txtTri = CL_AWT.createFormattedTextField50("***"),c);
		// addZero pads to three digits, so a maxIndex of 7 shows 007 and 42 shows 042.
		m_txtTri.setText(addZero(CL_Personnes.maxIndex()));
		
		this.getContentPane().add(pnlC);

		JPanel pnlS = new JPanel();
		pnlS.add(m_btnAdd = CL_AWT.createButton120(this, CL_Translations.translateByIndex(158, CL_Application.m_strLang)));		
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));		
		this.getContentPane().add(pnlS,BorderLayout.SOUTH);
		
		this.pack();
		this.setLocationRelativeTo(_controller);
		this.setResizable(false);
		// The dialog starts hidden; because it is modal, the caller's setVisible(true) blocks
		// until the dialog hides itself on add or cancel.
		this.setVisible(false);
		
		m_txtName.setBackground(Color.WHITE);
		m_txtDateNaissance.setBackground(Color.WHITE);
		m_txtTri.setBackground(Color.WHITE);

	}
	
	/**
	 * All three backgrounds go back to white first so marks from a previous attempt clear. Every
	 * check runs even after one fails, so the user sees all bad fields at once; the XXX field
	 * fails when it is empty or when CL_Personnes.existTri reports its value.
	 */
	private boolean controls(){
	boolean bOK = true;
		
		m_txtName.setBackground(Color.WHITE);
		m_txtDateNaissance.setBackground(Color.WHITE);
		m_txtTri.setBackground(Color.WHITE);
			
		if(m_txtName.getText().equals("")){
			m_txtName.setBackground(Color.RED);
			bOK = false;
		}
		
		
		if(m_txtTri.getText().equals("")){
			m_txtTri.setBackground(Color.RED);
			bOK = false;
		}
		if(CL_Personnes.existTri(m_txtTri.getText(),0)){
			m_txtTri.setBackground(Color.RED);
			bOK = false;
		}

		if(!CL_Date.isDateValid(m_txtDateNaissance.getText(), CL_DATEFORMAT.getddMMyyyy())){
			m_txtDateNaissance.setBackground(Color.RED);
			bOK = false;
		}
		
		return bOK;
		
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		
		if(e.getSource() == m_btnCancel){
			this.setVisible(false);
		}
		else if(e.getSource() == m_btnAdd){
			if(controls()){
				CL_BeanPersonne bp = new CL_BeanPersonne();
				bp.setName(m_txtName.getText());
				// The date passes through CL_Date.inv before storage, and CL_PersonnesDialog
				// applies CL_Date.inv again when it displays the stored value.
				bp.setDateNaissance(CL_Date.inv(m_txtDateNaissance.getText()));
				bp.setTri(m_txtTri.getText());
				bp.setIsSelected(false);
				CL_Personnes.addRecord(bp);
				this.setVisible(false);
				// The refresh comes after addRecord so the new person appears in the table.
				m_controller.getPersonnesDlg().displayAll();
			}
		}

	}
	
	/**
	 * Pads by value: below 10 gets two zeros, below 100 gets one zero, and 100 or more is returned
	 * as is, so 5 gives 005 and 1000 gives 1000.
	 */
	private String addZero(int _i){
		if(_i < 10) {
			return "00"+_i;
		}
		else if(_i < 100) {
			return "0"+_i;
		}
		else return _i+"";
	}
	
}
