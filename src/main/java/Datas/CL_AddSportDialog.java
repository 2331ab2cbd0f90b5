/*
 * A modal dialog that collects a new sport's short code, its label and an RGB colour, checks them,
 * and stores them as a new sport record. The colour can be typed into three numeric fields, or
 * picked with a colour chooser that fills those fields. On Add, controls() marks each bad field
 * red and stops the save. On success the record is added, the dialog hides, several views reached
 * through the controller are refreshed, and a display dialog opens with the new code selected. The
 * dialog is built hidden, so the caller must show it.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Options.CL_DisplayDialog;

import Util.CL_AWT;
import Util.CL_Cvt;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CL_AddSportDialog extends JDialog implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = -7821497888177722419L;
	private CL_Controller m_controller = null;
	private JButton m_btnAdd = null;
	private JButton m_btnCancel = null;
	private JButton m_btnRGB = null;
	private JTextField m_txtSport = null;
	private JTextField m_txtLabel = null;
	private JFormattedTextField m_txtR = null;
	private JFormattedTextField m_txtG = null;
	private JFormattedTextField m_txtB = null;
	/**
	 * Self reference, used as the parent window of the colour chooser opened from actionPerformed.
	 */
	private CL_AddSportDialog m_this = null;
	
	public CL_AddSportDialog(CL_Controller _controller)
	{
		super();
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle(CL_Translations.translateByIndex(108, CL_Application.m_strLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		// Because the dialog is modal, a caller's setVisible(true) blocks until Add or Cancel
		// hides it.
		this.setModal(true);
		this.m_controller = _controller;
		this.m_this = this;
		
		//
		// center panel
		//
		JPanel pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		
		c.gridx = 0;		
		c.gridy = 0;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(154, CL_Application.m_strLang)),c);
		c.gridx = 1;
		c.gridy = 0;
		pnlC.add(this.m_txtLabel = CL_AWT.createTextField300(),c);
		
		c.gridx = 0;		
		c.gridy = 1;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(106, CL_Application.m_strLang)),c);
		c.gridx = 1;
		c.gridy = 1;
		pnlC.add(this.m_txtSport = CL_AWT.createTextField90(),c);
		// 8 characters max
		this.m_txtSport.addKeyListener(new KeyListener()
		{
			public void keyPressed(KeyEvent e)
			{
			}
			
			public void keyReleased(KeyEvent e)
			{
				if (m_txtSport.getText().length() > 8)
				{
					m_txtSport.setText(m_txtSport.getText().substring(0,8));
					Toolkit.getDefaultToolkit().beep();
				}
			}
			
			public void keyTyped(KeyEvent e)
			{
			}
		}
		);
				
		c.gridx = 0;		
		c.gridy = 2;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(155, CL_Application.m_strLang)),c);
		c.gridx = 1;
		c.gridy = 2;
		pnlC.add(this.m_txtR = CL_AWT.createDecimal50("0","0"), c);

		c.gridx = 0;		
		c.gridy = 3;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(156, CL_Application.m_strLang)),c);
		c.gridx = 1;
		c.gridy = 3;
		pnlC.add(this.m_txtG = CL_AWT.createDecimal50("0","0"), c);

		c.gridx = 0;		
		c.gridy = 4;
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(157, CL_Application.m_strLang)),c);
		c.gridx = 1;
		c.gridy = 4;
		pnlC.add(this.m_txtB = CL_AWT.createDecimal50("0","0"), c);
		
		this.getContentPane().add(pnlC, BorderLayout.CENTER);
		
		//
		// south panel
		//
		JPanel pnlS = new JPanel();		
		pnlS.add(this.m_btnRGB = CL_AWT.createButton120(this, "RVB / RGB"));
		pnlS.add(this.m_btnAdd = CL_AWT.createButton120(this, CL_Translations.translateByIndex(158, CL_Application.m_strLang)));
		pnlS.add(this.m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
		this.getContentPane().add(pnlS, BorderLayout.SOUTH);

		this.pack();
		this.setLocationRelativeTo(_controller);
		this.setResizable(false);
		// Stays hidden after layout; the controller decides when to show it.
		this.setVisible(false);

		// White is the same baseline that controls() restores before each check, so no field
		// starts out marked red.
		this.m_txtSport.setBackground(Color.WHITE);
		this.m_txtLabel.setBackground(Color.WHITE);
		this.m_txtR.setBackground(Color.WHITE);
		this.m_txtG.setBackground(Color.WHITE);
		this.m_txtB.setBackground(Color.WHITE);
	}
	
	/**
	 * controls any value in the form
	 * @return true if form is ok
	 */
	private boolean controls()
	{
		// Every rule is checked even after one fails, so all bad fields turn red in a single pass.
		boolean bOK = true;
		
		// Clears the red marks left by the previous Add attempt before checking again.
		this.m_txtSport.setBackground(Color.WHITE);
		this.m_txtLabel.setBackground(Color.WHITE);
		this.m_txtR.setBackground(Color.WHITE);
		this.m_txtG.setBackground(Color.WHITE);
		this.m_txtB.setBackground(Color.WHITE);
		
		if (this.m_txtSport.getText().toString().equals("")) { this.m_txtSport.setBackground(Color.RED); bOK = false; }
		if (this.m_txtLabel.getText().toString().equals("")) { this.m_txtLabel.setBackground(Color.RED); bOK = false; }

		// Each colour part must be non-empty and convert to a value from 0 to 255; for example,
		// "300" turns the field red through the upper-bound test.
		if (this.m_txtR.getText().toString().equals(""))
		{
			this.m_txtR.setBackground(Color.RED); bOK = false;
		}
		else 
		{ 
			if (CL_Cvt.StoI(this.m_txtR.getText()) > 255) { this.m_txtR.setBackground(Color.RED); bOK = false; } 
			if (CL_Cvt.StoI(this.m_txtR.getText()) < 0) { this.m_txtR.setBackground(Color.RED); bOK = false; } 
		}
		
		if (this.m_txtG.getText().toString().equals(""))
		{
			this.m_txtG.setBackground(Color.RED); bOK = false;
		}
		else
		{ 
			if (CL_Cvt.StoI(this.m_txtG.getText()) > 255) { this.m_txtG.setBackground(Color.RED); bOK = false; }
			if (CL_Cvt.StoI(this.m_txtG.getText()) < 0) { this.m_txtG.setBackground(Color.RED); bOK = false; } 
		}
		
		if (this.m_txtB.getText().toString().equals(""))
		{
			this.m_txtB.setBackground(Color.RED); bOK = false;
		}
		else
		{
			if (CL_Cvt.StoI(this.m_txtB.getText()) > 255) { this.m_txtB.setBackground(Color.RED); bOK = false; }
			if (CL_Cvt.StoI(this.m_txtB.getText()) < 0) { this.m_txtB.setBackground(Color.RED); bOK = false; }
		}
				
		return bOK;
	}

	/**
	 * ActionListener :<br>
	 * - _btnCancel & _btnRGB<br>
	 * - _btnAdd<br>
	 */
	public void actionPerformed(ActionEvent e)
	{
		// Cancel only hides the dialog; nothing clears the fields, so they keep what was typed.
		if (e.getSource() == this.m_btnCancel)
		{
			this.setVisible(false);
		}
		else if (e.getSource() == this.m_btnRGB)
		{
			// JColorChooser returns null when the user cancels, and then the three fields keep
			// their values.
			Color color = JColorChooser.showDialog(this.m_this, "RVB / RGB", null);
			if (color != null)
			{
				this.m_txtR.setText(color.getRed() + "");
				this.m_txtG.setText(color.getGreen() + "");
				this.m_txtB.setText(color.getBlue() + "");
			}
		}
		else if (e.getSource() == this.m_btnAdd)
		{
			// Nothing is written unless every field passed; otherwise the red marks stay and the
			// dialog stays open.
			if (this.controls())
			{
				// add sport
				CL_Sport.addRecord(new CL_BeanSport(0,
						this.m_txtSport.getText(),
						CL_Cvt.StoI(this.m_txtR.getText()),
						CL_Cvt.StoI(this.m_txtG.getText()),
						CL_Cvt.StoI(this.m_txtB.getText()),
						this.m_txtLabel.getText()
						));
				
				// Hides first, then refreshes the sport list, the calendar, the right-hand view
				// and the search dialog so they all include the new sport.
				this.setVisible(false);
				this.m_controller.getSportDlg().displayAll();
				this.m_controller.getView().getCalendar().refresh();
				this.m_controller.getView().getViewRight().refresh();
				this.m_controller.getSearchDlg().refresh();
				
				// The fields still hold their values after hiding, so the code just saved can be
				// preselected in the display dialog.
				CL_DisplayDialog m_dlgDisplay = new CL_DisplayDialog(this.m_controller);
				m_dlgDisplay.setLocationRelativeTo(this.m_controller);
				m_dlgDisplay.setSelected(this.m_txtSport.getText());
				m_dlgDisplay.setVisible(true);
			}
		}
	}
}
