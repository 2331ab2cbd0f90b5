/*
 * Modal dialog for editing one person's name, birth date and tri value. The caller must pass the
 * bean through setBeanPersonne before showing the dialog, because controls and actionPerformed
 * both read m_bp. On Update, controls checks every field and paints each failing one red. When all
 * checks pass, the edits are written into that same bean and saved through
 * CL_Personnes.updateByIndex. The dialog then hides and asks the controller's persons dialog to
 * redraw its list.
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

public class CL_UpdatePersonneDialog extends JDialog implements ActionListener, CL_Constants {
	private static final long			serialVersionUID		= -7821497888177722419L;

	private CL_Controller				m_controller			= null;

	private JButton						m_btnUpdate				= null;
	private JButton						m_btnCancel				= null;
	private JFormattedTextField			m_txtDateNaissance		= null;
	private JFormattedTextField			m_txtTri				= null;
	private JTextField					m_txtName				= null;
	private CL_BeanPersonne				m_bp					= null;

	public CL_UpdatePersonneDialog(CL_Controller _controller) {
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(7, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		setModal(true);

		m_controller = _controller;

		JPanel pnlC = new JPanel();
		{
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
			pnlC.add(m_txtName = CL_AWT.createTextField300(), c);

			c.gridx = 0;
			c.gridy = 1;
			pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(17, CL_Application.m_strLang)), c);
			c.gridx = 1;
			c.gridy = 1;
			pnlC.add(m_txtDateNaissance = CL_AWT.createFormattedTextField120("##/##/####"), c);

			c.gridx = 0;
			c.gridy = 2;
			pnlC.add(CL_AWT.createLabel200("XXX"), c);
			c.gridx = 1;
			c.gridy = 2;
			pnlC.add(m_txtTri = CL_AWT.createFormattedTextField50("***"), c);
			// The tri field is greyed out, so the user cannot type in it, but controls still
			// checks it and the update still copies it back.
			m_txtTri.setEnabled(false);

			getContentPane().add(pnlC);
		}

		JPanel pnlButton = new JPanel();
		{
			pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(225, CL_Application.m_strLang)));
			pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
			getContentPane().add(pnlButton, BorderLayout.SOUTH);
		}

		this.pack();

		this.setLocationRelativeTo(_controller);
		this.setResizable(false);
		// The dialog starts hidden. Because it is modal, a caller's setVisible(true) blocks until
		// Update succeeds or Cancel is pressed.
		this.setVisible(false);

		// These backgrounds are the neutral state that controls resets to before each check.
		m_txtName.setBackground(Color.WHITE);
		m_txtDateNaissance.setBackground(Color.WHITE);
		m_txtTri.setBackground(Color.WHITE);
	}

	/**
	 * The bean is kept by reference, so a successful update changes the caller's object directly.
	 * The date is shown after passing through CL_Date.inv, and save passes it back through the
	 * same call.
	 */
	public void setBeanPersonne(CL_BeanPersonne _bp) {
		m_bp = _bp;
		m_txtName.setText(_bp.getName());
		m_txtDateNaissance.setText(CL_Date.inv(_bp.getDateNaissance()));
		m_txtTri.setText(_bp.getTri());
	}

	/**
	 * Every check runs, even after one has failed, so all bad fields turn red together instead of
	 * one per click. The reset at the start clears red marks left by an earlier attempt.
	 */
	private boolean controls() {
		boolean bOK = true;

		m_txtName.setBackground(Color.WHITE);
		m_txtDateNaissance.setBackground(Color.WHITE);
		m_txtTri.setBackground(Color.WHITE);

		if (m_txtName.getText().equals("")) {
			m_txtName.setBackground(Color.RED);
			bOK = false;
		}


		if (m_txtTri.getText().equals("")) {
			m_txtTri.setBackground(Color.RED);
			bOK = false;
		}

		// The tri is also refused when CL_Personnes.existTri reports it for this text and this
		// person's index, so the field can be marked red even when it is not empty.
		if (CL_Personnes.existTri(m_txtTri.getText(), m_bp.getIndex())) {
			m_txtTri.setBackground(Color.RED);
			bOK = false;
		}

		// The birth date must parse with the dd/MM/yyyy format, which matches the ##/##/####
		// field.
		if (!CL_Date.isDateValid(m_txtDateNaissance.getText(), CL_DATEFORMAT.getddMMyyyy())) {
			m_txtDateNaissance.setBackground(Color.RED);
			bOK = false;
		}

		return bOK;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnCancel) {
			setVisible(false);
		} else if (e.getSource() == m_btnUpdate) {
			// Nothing in the bean changes unless controls passes. On failure the dialog stays open
			// with the red fields showing.
			if (controls()) {
				m_bp.setName(m_txtName.getText());
				m_bp.setDateNaissance(CL_Date.inv(m_txtDateNaissance.getText()));
				if (m_bp.getIndex() != 1) { // The person with index 1 keeps its tri
					m_bp.setTri(m_txtTri.getText());
				}
				// The save happens before the refresh, so displayAll reads the updated data.
				CL_Personnes.updateByIndex(m_bp);
				setVisible(false);
				m_controller.getPersonnesDlg().displayAll();
			}
		}
	}
}
