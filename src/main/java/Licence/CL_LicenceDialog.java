/*
 * Shows the licence entry dialog and, at start, decides whether to open the application directly,
 * offer the trial, or report a blocked install. Save runs the online pirate check first and only
 * then CL_Licence.controlLicence; on success the pair is stored through CL_RegistryUser and
 * recorded with CL_IP before the application starts. Demo starts the application while CL_Registry
 * still reports trial days left. Closing the window ends the process.
 */
package Licence;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPPirates;

import Pirates.CL_PiratesDlg;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

//*****************************************************************************************
//*** CLASS CL_LicenceDialog
//*****************************************************************************************
public class CL_LicenceDialog extends JDialog implements ActionListener, CL_Constants
{
	private static final long serialVersionUID = 8774626589910221950L;
	// buttons
	private JButton m_btnDemo = null;
	private JButton m_btnSave = null;
	// text fields
	private JTextField m_TxtUser = null;
	private JTextField m_TxtCode = null;
	// other
	private CL_Application m_theApp = null;
	/**
	 * Handed to controlLicence so it can hide this dialog before showing the pirate notice.
	 */
	private CL_LicenceDialog m_licenceDlg = null;

	//******************************************************************
	//*** Constructeur
	//******************************************************************
	public CL_LicenceDialog(CL_Application _theApp)
	{
		// Main Dialog
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(47, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		// Stores the trial start keys if absent; this must run before the verifyKEYS call below,
		// which parses them as integers and would throw on empty values.
		CL_Registry.insertKEYS();

		m_theApp = _theApp;
		m_licenceDlg = this;
		// Panel User, Code
		JPanel licencePane = new JPanel();
		licencePane.setLayout(new GridLayout(2, 2, 3, 3));

		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(48, CL_Application.m_strLang)));
		licencePane.add(m_TxtUser = CL_AWT.createTextField300L());
		licencePane.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(49, CL_Application.m_strLang)));
		licencePane.add(m_TxtCode = CL_AWT.createTextField300L());

		getContentPane().add(licencePane, BorderLayout.CENTER);

		// Panel South : Demo and Save
		JPanel pnlS = new JPanel();

		// The Demo label begins with the days left; this verifyKEYS call already writes the BLOCK
		// key when the trial is over.
		pnlS.add(m_btnDemo = CL_AWT.createButton200(this, CL_Registry.verifyKEYS() + " " + CL_Translations.translateByIndex(51, CL_Application.m_strLang)));
		pnlS.add(m_btnSave = CL_AWT.createButton200(this, CL_Translations.translateByIndex(52, CL_Application.m_strLang)));

		getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		addWindowListener(new WindowHandler());

		// resume
		pack();
		setResizable(false);
		setLocationRelativeTo(null);
		setVisible(false);
	}

	//*****************************************************************************************
	//*** class WindowHandler - exit on close
	//*****************************************************************************************
	class WindowHandler extends WindowAdapter
	{
		/**
		 * Closing the dialog ends the whole program, so it cannot be dismissed without a licence
		 * or the trial.
		 */
		@Override
		public void windowClosing(WindowEvent e)
		{
			System.exit(0);
		}
	}

	//******************************************************************
	//*** Start
	//******************************************************************
	public void start()
	{
		// A pirate-flagged install skips the licence check and goes to the message branch.
		if (!CL_Registry.verifyPirate())
		{
			// A stored name and code that pass controlLicence start the application without
			// showing the dialog; controlLicence may also end the process here.
			if (CL_RegistryUser.verifyKEYS())
			{
				m_theApp.initApp();
			}
			else 
			{
				// verifyKEYS is called twice and may update the stored keys; the web page opens
				// only for 0 to 30 days left and only where browsing is supported.
				if (CL_Registry.verifyKEYS() >= 0 && CL_Registry.verifyKEYS() < 31 && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
				{
					try
					{
						Desktop.getDesktop().browse(new URI("http://www.vendor.example/perf/perf.aspx?l=" + CL_Application.m_strLang));
					}
					catch (IOException | URISyntaxException e) 
					{
					}
				}
				setVisible(true);
			}
		}
		else 
		{
			if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
			{
				try
				{
					Desktop.getDesktop().browse(new URI("http://www.vendor.example/perf/perf.aspx?l=" + CL_Application.m_strLang));
				}
				catch (IOException | URISyntaxException e) 
				{
				}
			}
			// Message 8000 follows the web page, and the dialog still opens so a licence can be
			// entered.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(8000, CL_Application.m_strLang)), "Perf", JOptionPane.INFORMATION_MESSAGE);
			setVisible(true);
		}
	}

	//********************************************************
	//** call for the end
	//********************************************************
	public void windowClosing(WindowEvent e)
	{
		System.exit(0);
	}

	//*******************************************************************************
	//*** call for event
	//*******************************************************************************
	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == m_btnDemo)
		{
			setVisible(false);
			// A count of zero, which is also what a blocked trial returns, shows message 453 and
			// ends the process.
			if (CL_Registry.verifyKEYS() <= 0)
			{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(453, CL_Application.m_strLang)), "Perf", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
			m_theApp.initApp();
		}
		else if (e.getSource() == m_btnSave)
		{
			// The fields are trimmed in place so the pirate list check, the checksum check and the
			// stored keys all use the same text.
			m_TxtUser.setText(m_TxtUser.getText().trim());
			m_TxtCode.setText(m_TxtCode.getText().trim());
			// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
			// Test First : Pirates => Return 1 if Internet error, 2 if is a Pirate, 0 if is OK.
			// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
			int result = CL_IPPirates.forceTest(m_TxtUser.getText());
			if (result == 0)
			{
				// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
				// Test Second : Controle Licencing
				// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - 
				if (CL_Licence.controlLicence(m_licenceDlg, m_TxtUser.getText(), m_TxtCode.getText()))
				{
					// Storing the pair lets start() accept it on later launches; BASE receives
					// today's date formatted with DATEFORMATyyyyMMdd.
					CL_RegistryUser.insertKEYS(m_TxtUser.getText(), m_TxtCode.getText());
					CL_IP.insertIP(m_TxtUser.getText(), m_TxtCode.getText());
					CL_Parameters.set("BASE", DATEFORMATyyyyMMdd.format(new Date()));
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(1000, CL_Application.m_strLang)), "Perf", JOptionPane.INFORMATION_MESSAGE);
					setVisible(false);
					m_theApp.initApp();
				}
				else
				{
					// A wrong code keeps the dialog open for another try.
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(1001, CL_Application.m_strLang)), "Perf", JOptionPane.INFORMATION_MESSAGE);
				}
			}
			else if (result == 1)
			{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(15000, CL_Application.m_strLang)), "Perf", JOptionPane.INFORMATION_MESSAGE);
				System.exit(0);
			}
			else if (result == 2)
			{
				// Same pirate sequence as in CL_Licence; forceTest has already blocked the
				// registry before returning 2.
				setVisible(false);
				CL_Parameters.set("TRYS", "true");
				CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
				piratesDlg.setVisible(true);
				piratesDlg.update(piratesDlg.getGraphics());
				try
				{
					Thread.sleep(30000L);
				}
				catch (InterruptedException e1)
				{
				}
				piratesDlg.setVisible(false);
				System.exit(0);
			}
		}
	}
}
