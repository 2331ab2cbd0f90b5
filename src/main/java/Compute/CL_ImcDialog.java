/*
 * Shows a modal dialog that takes two decimal inputs, one labelled with the length unit and one
 * with the weight unit, and displays the value CL_Compute.computeIMC returns for them. The
 * constructor lays out the form and leaves it hidden. When the compute button is pressed,
 * actionPerformed checks m_txtTaille and then m_txtWeight, then computes and formats the result. A
 * checked IOException raised during that work is reported in an error message box. Cancel calls
 * reset and hides the dialog, and the three component fields are the state these methods share.
 */
package Compute;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Compute;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_String;
import Util.CL_TimeANDDate;
import Util.CL_Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

// ----+-----------------------------------------------------------------------------------------+----
// Calcul de l'IMC
// ----+-----------------------------------------------------------------------------------------+----
@SuppressWarnings("serial")
public class CL_ImcDialog extends JDialog implements CL_Constants,
		ActionListener, Serializable {
	private static final long serialVersionUID = 4790804931016682934L;

	// ----+-------------------------------------------------------------------------------------+----
	// Instance variables
	// ----+-------------------------------------------------------------------------------------+----
	private JButton m_btnCompute = null;
	private JButton m_btnCancel = null;
	/**
	 * First argument to computeIMC; accepted between 0 and 300 inclusive.
	 */
	private JFormattedTextField m_txtTaille = null;
	/**
	 * Second argument to computeIMC; accepted between 0 and 600 inclusive.
	 */
	private JFormattedTextField m_txtWeight = null;
	/**
	 * A label that shows the result, or 0,0 after any rejected input.
	 */
	private JLabel m_txtImc = null;

	// ----+-------------------------------------------------------------------------------------+----
	// Constructeur
	// ----+-------------------------------------------------------------------------------------+----
	public CL_ImcDialog(CL_Controller _controller) { // IMC
		super();

		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle(CL_Translations.translateByIndex(130,
				CL_Application.m_strLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(
				CL_Path.getDefault() + "Images/perf.gif"));
		// Modal, so the owner's setVisible(true) blocks until the dialog is hidden again.
		this.setModal(true);

		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;

		c.gridx = 0;
		c.gridy = 0;
		// Each input label appends its unit from CL_Parameters in parentheses: LONGUNIT for
		// m_txtTaille and WEIGHTUNIT for m_txtWeight.
		pnlC.add(CL_AWT.createLabel120B(CL_Translations.translateByIndex(117,
				CL_Application.m_strLang)
				+ "(" + CL_Parameters.get("LONGUNIT") + ")"), c);
		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(m_txtTaille = CL_AWT.createDecimal50("0.0", "0,0"), c);

		c.gridx = 0;
		c.gridy = 1;
		pnlC.add(CL_AWT.createLabel120B(CL_Translations.translateByIndex(116,
				CL_Application.m_strLang)
				+ "(" + CL_Parameters.get("WEIGHTUNIT") + ")"), c);
		c.gridx = 1;
		c.gridy = 1;
		pnlC.add(m_txtWeight = CL_AWT.createDecimal50("0.0", "0,0"), c);

		c.gridx = 0;
		// The result row uses gridy 3, which leaves row 2 without any component.
		c.gridy = 3;
		pnlC.add(CL_AWT.createLabel120B24(CL_Translations.translateByIndex(120,
				CL_Application.m_strLang)
				+ " = "), c);
		c.gridx = 1;
		c.gridy = 3;
		pnlC.add(m_txtImc = CL_AWT.createLabel120B24("0,0"), c);

		this.getContentPane().add(pnlC, BorderLayout.CENTER);

		JPanel pnlS = new JPanel();

		// The dialog is passed to both button factories. actionPerformed identifies the pressed
		// button by comparing the event source with these fields.
		pnlS.add(m_btnCompute = CL_AWT.createButton120(this,
				CL_Translations.translateByIndex(127, CL_Application.m_strLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this,
				CL_Translations.translateByIndex(128, CL_Application.m_strLang)));

		this.getContentPane().add(pnlS, BorderLayout.SOUTH);

		// Visualisation
		this.pack();
		this.setLocationRelativeTo(_controller);
		this.setResizable(false);
		// Built hidden; the owner decides when to show it.
		this.setVisible(false);

	} // Constructeur

	// ----+-------------------------------------------------------------------------------------+----
	// ACTIONS SUR LA DIALOG
	// ----+-------------------------------------------------------------------------------------+----
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnCompute)
			try {
				m_txtTaille.setBackground(Color.WHITE);
				m_txtWeight.setBackground(Color.WHITE);

				if (m_txtTaille.getText().equals("")) {
					m_txtTaille.setBackground(Color.RED);
					m_txtImc.setText("0,0");
					return;
				} // if
				// The checks run in order and stop at the first failure, so at most one field
				// turns red. For example, 0 in m_txtTaille passes, and then -2 in m_txtWeight
				// marks only m_txtWeight.
				if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtTaille
						.getText())) < 0) {
					m_txtTaille.setBackground(Color.RED);
					m_txtImc.setText("0,0");
					return;
				} // if
				if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtTaille
						.getText())) > 300) {
					m_txtTaille.setBackground(Color.RED);
					m_txtImc.setText("0,0");
					return;
				} // if

				if (m_txtWeight.getText().equals("")) {
					m_txtWeight.setBackground(Color.RED);
					m_txtImc.setText("0,0");
					return;
				} // if
				if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtWeight
						.getText())) < 0) {
					m_txtWeight.setBackground(Color.RED);
					m_txtImc.setText("0,0");
					return;
				} // if
				// The upper weight limit is 600 inclusive: 600 passes and 600,1 is marked red.
				if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtWeight
						.getText())) > 600) {
					m_txtWeight.setBackground(Color.RED);
					m_txtImc.setText("0,0");
					return;
				} // if

				// Tests de faisabilités
				if (CL_Util.isFloat(CL_TimeANDDate.commaToPoint(m_txtTaille
						.getText()))
						&& CL_Util.isFloat(CL_TimeANDDate.commaToPoint(m_txtWeight
								.getText()))) {
					// Both converted strings go to computeIMC. The float it returns is made a
					// string, switched to comma form with pointToComma and cut by maxDigits with 2
					// before display.
					float imc = CL_Compute.computeIMC(
							CL_TimeANDDate.commaToPoint(m_txtTaille.getText()),
							CL_TimeANDDate.commaToPoint(m_txtWeight.getText()));
					m_txtImc.setText(CL_String.maxDigits(CL_TimeANDDate
							.pointToComma("" + imc), 2));
				} // if
			} catch (IOException e1) {
				// The error box is owned by the application's controller rather than this dialog
				// and shows translated text 144 titled Perf. The result label keeps whatever text
				// it had before.
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(
								144, CL_Application.m_strLang)), "Perf",
						JOptionPane.ERROR_MESSAGE);
			}
		else if (e.getSource() == m_btnCancel) {

			// Cancel resets the inputs and the result before hiding, so a reopened dialog starts
			// from 0,0.
			this.reset();
			this.setVisible(false);
		} // if
	} // actionPerformed

	// ----+-------------------------------------------------------------------------------------+----
	// Remise à zéro des champs
	// ----+-------------------------------------------------------------------------------------+----
	public void reset() { // reset
		// Puts back the white backgrounds and the 0,0 texts set at construction. It is public, so
		// callers outside the dialog can clear it too.
		m_txtTaille.setBackground(Color.WHITE);
		m_txtWeight.setBackground(Color.WHITE);

		m_txtTaille.setText("0,0");
		m_txtWeight.setText("0,0");
		m_txtImc.setText("0,0");
	} // reset

} // class
