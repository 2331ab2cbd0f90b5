/*
 * Builds a modal about dialog with translated labels, the user name from CL_RegistryUser, a
 * read-only wrapped text area, two link labels and one button, stacked in a single GridBag column.
 * The constructor sizes, positions and hides the dialog, and actionPerformed hides it again
 * whatever the event source.
 */
package Help;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Licence.CL_RegistryUser;

import Util.CL_AWT;
import Util.CL_LinkLabel;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * -----------------------------------------------------------------------------
 * About Dialog
 * 
 * -----------------------------------------------------------------------------
 */
public class CL_AboutDialog extends JDialog implements ActionListener, CL_Constants
{
	// ---------------------------------------
	// Serial Version UID for Serializable 
	// ---------------------------------------
	private static final long serialVersionUID = -7821497888177722419L;
	
	// ---------------------------------------
	// Method section
	// ---------------------------------------
	/**
	 * CL_AboutDialog : Constructor
	 * @param _controller: Controller
	 */
	public CL_AboutDialog(CL_Controller _controller)
	{	
		super();		
		
		// Default params fon and picture icon
		setFont(FONT_ARIAL_PLAIN_12);
		// The title and every other text in this dialog come from the translation table in the
		// current application language.
		setTitle(CL_Translations.translateByIndex(29, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		         
		// Modal
		setModal(true);
		
		// Create  panel
		JPanel pnl = new JPanel();
		pnl.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();	
		
		// label
	    c.fill = GridBagConstraints.HORIZONTAL;
		// Each row reuses the same constraints and only gridy changes, so rows 0 to 4 stack top to
		// bottom and stretch to the column width.
		c.ipadx = 15;
		c.ipady = 5;
		c.gridx = 0; c.gridy = 0;		
		pnl.add(CL_AWT.createLabelB	(	CL_Translations.translateByIndex(2000, CL_Application.m_strLang)
									+ " "
									+ "2012.9.0"), c);
		
		// label
	    c.fill = GridBagConstraints.HORIZONTAL;
		c.ipadx = 15;
		c.ipady = 5;
		c.gridx = 0; c.gridy = 1;		
		pnl.add(CL_AWT.createLabelB	(	CL_Translations.translateByIndex(2003, CL_Application.m_strLang)
									+ " "
									+ CL_RegistryUser.getName()), c);

		// TextArea
	    c.fill = GridBagConstraints.HORIZONTAL;
		c.ipadx = 15;
		c.ipady = 5;
		c.gridx = 0; c.gridy = 2;
		// The preferred size is set on the scroll pane rather than the text area, so long text
		// wraps and scrolls inside a fixed 400 by 100 area instead of enlarging the dialog.
		JTextArea txtArea = new JTextArea(CL_Translations.translateByIndex(2001, CL_Application.m_strLang));
		JScrollPane scroll = new JScrollPane(txtArea);
		scroll.setPreferredSize(new Dimension(400, 100));
		txtArea.setFont(FONT_ARIAL_PLAIN_12);
		txtArea.setLineWrap(true);
		txtArea.setEditable(false);
		pnl.add(scroll, c);
			
		// URL website
		c.fill = GridBagConstraints.HORIZONTAL;
		c.ipadx = 15;
		c.ipady = 5;
		c.gridx = 0; c.gridy = 3;		
		// The target address has the current application language code appended to it.
		pnl.add(new CL_LinkLabel("http://www.vendor.example/", "http://www.vendor.example/default.aspx?l=" + CL_Application.m_strLang), c);
		
		// URL support
		c.fill = GridBagConstraints.HORIZONTAL;
		c.ipadx = 15;
		c.ipady = 5;
		c.gridx = 0; c.gridy = 4;		
		// The second argument is the mailto form of the address that is displayed.
		pnl.add(new CL_LinkLabel("support@vendor.example", "mailto:support@vendor.example"), c);

		// Add panel		 
		getContentPane().add(pnl, BorderLayout.CENTER);	
		
		// Real buttons
		 JPanel buttonPane = new JPanel();
		 // The button is created with this dialog as its first argument; because actionPerformed
		 // does not check the source, any action event it receives closes the dialog.
		 JButton button = CL_AWT.createButton120 (this, CL_Translations.translateByIndex(128, CL_Application.m_strLang) );
		 buttonPane.add(button);
		 getContentPane().add(buttonPane, BorderLayout.SOUTH);	 	
		 		
		// pack dialog
		pack();
		
		// resizable
		setResizable(false); 	 	  

		// Centred on parent
		setLocationRelativeTo(_controller);
	       
		// hidden until shown
		setVisible(false);      		   	  		 
	}
	
	/**
	 *  actionPerformed Method
	 *  @param  _evt Event
	 */
	@Override
	public void actionPerformed( ActionEvent _evt )
	{	
		// Hide				
		setVisible(false);
	}
}
