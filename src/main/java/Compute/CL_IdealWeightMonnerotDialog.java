/*
 * Shows a modal dialog that takes two decimal inputs, both labelled with the length unit, and
 * displays a weight computed from them by CL_Compute.computeWeightIdealMonnerot. The constructor
 * builds the form and leaves it hidden, so the owner has to make it visible. When the compute
 * button is pressed, actionPerformed checks m_txtTaille and then m_txtPoignet, and only if both
 * pass does it compute and format the result. The cancel path calls reset and hides the dialog.
 * The three component fields are the only state these methods share, and a rejected input leaves
 * its field red and the result at 0,0.
 */
package Compute;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Compute;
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
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

//----+-----------------------------------------------------------------------------------------+----
// Poids de forme selon MONNEROT-DUMAINE
//----+-----------------------------------------------------------------------------------------+----
@SuppressWarnings("serial")
public class CL_IdealWeightMonnerotDialog extends JDialog implements CL_Constants, ActionListener, Serializable
	{
	private static final long		serialVersionUID	= 4790804931016682934L;
	
	//----+-------------------------------------------------------------------------------------+----
	// Instance variables
	//----+-------------------------------------------------------------------------------------+----
	private JButton					m_btnCompute		= null;
	private JButton					m_btnCancel			= null;
	/**
	 * First argument to computeWeightIdealMonnerot; accepted between 0 and 300 inclusive.
	 */
	private JFormattedTextField		m_txtTaille			= null;
	/**
	 * Second argument to computeWeightIdealMonnerot; accepted between 0 and 60 inclusive.
	 */
	private JFormattedTextField		m_txtPoignet		= null;
	/**
	 * A label, not a text field, that shows the formatted result, or 0,0 after any rejected input.
	 */
	private JLabel					m_txtWeightIdeal	= null;
	
	//----+-------------------------------------------------------------------------------------+----
	// Constructeur
	//----+-------------------------------------------------------------------------------------+----
	public CL_IdealWeightMonnerotDialog(CL_Controller _controller)
		{ // PERF
		super();
		
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle(CL_Translations.translateByIndex(35, CL_Application.m_strLang) + " - " +
				"MONNEROT-DUMAINE");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		// Modal, so a setVisible(true) call by the owner blocks until the dialog is hidden again.
		this.setModal(true);

		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		
		// Column 0 holds the labels and column 1 the inputs. Each label appends the unit read from
		// CL_Parameters in parentheses, so the unit shown follows that setting.
		c.gridx = 0; c.gridy = 0; pnlC.add(CL_AWT.createLabel300B
				(CL_Translations.translateByIndex(
				117, CL_Application.m_strLang) + "(" + CL_Parameters.get("LONGUNIT") + ")"), c);
		c.gridx = 1; c.gridy = 0; pnlC.add(m_txtTaille = CL_AWT.createDecimal50
				("0.0", "0,0"), c);
		
		c.gridx = 0; c.gridy = 1; pnlC.add(CL_AWT.createLabel300B
				(CL_Translations.translateByIndex(
				600, CL_Application.m_strLang) + "(" + CL_Parameters.get("LONGUNIT") + ")"), c);
		c.gridx = 1; c.gridy = 1; pnlC.add(m_txtPoignet = CL_AWT.createDecimal50
				("0.0", "0,0"), c);
		
		c.gridx = 0; c.gridy = 2; pnlC.add(CL_AWT.createLabel300B24
				(CL_Translations.translateByIndex(
				149, CL_Application.m_strLang) + 
				"(" + CL_Parameters.get("WEIGHTUNIT") + ") = "), c);
		c.gridx = 1; c.gridy = 2; pnlC.add(m_txtWeightIdeal = CL_AWT.createLabel120B24
				("0,0"), c);
		
		this.getContentPane().add(pnlC, BorderLayout.CENTER);
		
		JPanel pnlS = new JPanel();
		
		// The dialog is handed to each button factory. actionPerformed tells the two buttons apart
		// by comparing the event source with these fields.
		pnlS.add(m_btnCompute = CL_AWT.createButton120(this, CL_Translations.translateByIndex(
				127, CL_Application.m_strLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(
				128, CL_Application.m_strLang)));
		
		this.getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		// Visualisation
		this.pack();
		// Positioned after pack so that the packed size is used when placing the dialog relative
		// to the controller.
		this.setLocationRelativeTo(_controller);
		this.setResizable(false);
		// Built hidden; nothing is shown until the owner displays the dialog.
		this.setVisible(false);
		
		} // Constructeur
		
	//----+-------------------------------------------------------------------------------------+----
	// ACTIONS SUR LA DIALOG
	//----+-------------------------------------------------------------------------------------+----
	public void actionPerformed(ActionEvent e)
		{
		if (e.getSource() == m_btnCompute)
			{
			// Clears any red mark left by an earlier attempt, so a corrected field loses its mark
			// on the next compute.
			m_txtTaille.setBackground(Color.WHITE);
			m_txtPoignet.setBackground(Color.WHITE);
			
			// Test taille
			if (m_txtTaille.getText().equals(""))
				{
				m_txtTaille.setBackground(Color.RED);
				m_txtWeightIdeal.setText("0,0");
				return;
				} // if
			// Each failed check returns at once, so m_txtPoignet is only tested after m_txtTaille
			// passes, and at most one field is marked red. For example, 320 in m_txtTaille exceeds
			// 300: that field turns red and the remaining checks are skipped.
			if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())) < 0)
				{
				m_txtTaille.setBackground(Color.RED);
				m_txtWeightIdeal.setText("0,0");
				return;
				} // if			
			if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())) > 300)
				{
				m_txtTaille.setBackground(Color.RED);
				m_txtWeightIdeal.setText("0,0");
				return;
				} // if
			
			// Test poignet
			if (m_txtPoignet.getText().equals(""))
				{
				m_txtPoignet.setBackground(Color.RED);
				m_txtWeightIdeal.setText("0,0");
				return;
				} // if
			if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtPoignet.getText())) < 0)
				{
				m_txtPoignet.setBackground(Color.RED);
				m_txtWeightIdeal.setText("0,0");
				return;
				} // if			
			// This is the last range check; 60 passes and 60,5 (60.5 after commaToPoint) is
			// rejected. Once it passes, both texts are converted with commaToPoint and passed as
			// strings to the compute method. The float result is then turned back to comma form
			// and cut by maxDigits with 2 before display.
			if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtPoignet.getText())) > 60)
				{
				m_txtPoignet.setBackground(Color.RED);
				m_txtWeightIdeal.setText("0,0");
				return;
				} // if
			
			// Tests de faisabilités
			if (CL_Util.isFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())))
				m_txtWeightIdeal.setText(CL_String.maxDigits(CL_TimeANDDate.pointToComma(
						"" + CL_Compute.computeWeightIdealMonnerot(
						CL_TimeANDDate.commaToPoint(m_txtTaille.getText()), 
						CL_TimeANDDate.commaToPoint(m_txtPoignet.getText()))), 
						2));
			} // if
		else if (e.getSource() == m_btnCancel)
			{
			
			// Cancel clears the inputs and the result before hiding, so the next opening starts
			// again from 0,0.
			this.reset();
			this.setVisible(false);
			} // if
		} // actionPerformed
	
	//----+-------------------------------------------------------------------------------------+----
	// Remise à zéro des champs
	//----+-------------------------------------------------------------------------------------+----
	public void reset()
		{ // reset
		// Restores the white backgrounds and the 0,0 texts the constructor starts with. It is
		// public, so it can also be called from outside the dialog.
		m_txtTaille.setBackground(Color.WHITE);
		m_txtPoignet.setBackground(Color.WHITE);
		
		m_txtTaille.setText("0,0");
		m_txtPoignet.setText("0,0");
		m_txtWeightIdeal.setText("0,0");
		} // reset
	
	} // class
