/*
 * Shows a modal dialog that edits eight integer percentages, a zone?b and a zone?h value for each
 * of four zones. Validated values are copied into the graph canvas of the controller's graph
 * dialog and into the stored parameters. The constructor builds the grid, then fills it through
 * retrieveDatas, so stored parameter values replace the defaults the fields were first created
 * with. When the validate button is pressed, controls checks every field, and only if all pass
 * does actionPerformed update the default_ fields, the canvas and the parameters, hide the dialog
 * and repaint the canvas. The getters expose the default_ fields, the values last loaded or
 * accepted.
 */
package Graphics;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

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

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

/**
 * -----------------------------------------------------------------------------
 * Dialog for editing the low / high bounds (in %) of the graph zones
 * 
 * -----------------------------------------------------------------------------
 */
public class CL_GraphZonesDialog extends JDialog implements CL_Constants, ActionListener
{
	// ---------------------------------------
	// Serial Version UID for Serializable 
	// ---------------------------------------
	private static final long serialVersionUID = 8292877599168417956L;
	
	// ---------------------------------------
	// Private fields
	// ---------------------------------------	
	private CL_Controller m_controller = null;
	/**
	 * actionPerformed recognises the validate button by comparing the event source with this
	 * reference, so it must be assigned when the button is created.
	 */
	private JButton    m_btnValidate = null;
	// ---------------------------------------
	// Fields
	// ---------------------------------------
	private JFormattedTextField zone1b = null;
	/**
	 * These entry fields are only created in the constructor, so controls, retrieveDatas and
	 * actionPerformed all depend on the constructor having built them first.
	 */
	private JFormattedTextField zone1h = null;
	private JFormattedTextField zone2b = null;
	private JFormattedTextField zone2h = null;
	private JFormattedTextField zone3b = null;
	private JFormattedTextField zone3h = null;
	private JFormattedTextField zone4b = null;
	private JFormattedTextField zone4h = null;

	/**
	 * Field initializers run before the constructor body, so these are the numbers the fields
	 * first display (50 and 60 for zone 1). retrieveDatas then overwrites them from the
	 * parameters, and actionPerformed overwrites them after a valid edit.
	 */
	private int default_zone1b = 50;
	private int default_zone1h = 60;
	private int default_zone2b = 60;
	private int default_zone2h = 70;
	private int default_zone3b = 70;
	private int default_zone3h = 85;
	private int default_zone4b = 85;
	private int default_zone4h = 95;
	
	// ---------------------------------------
	// Method section
	// ---------------------------------------
	/**
	 * CL_GraphZonesDialog : Constructor
	 * @param _controller: Controller
	 */
	public CL_GraphZonesDialog(CL_Controller _controller)
	{
		super();		
		
		// Default params fon and picture icon
		setFont(FONT_ARIAL_PLAIN_12);
		// The title is looked up in the translation table for the current application language, as
		// every label in this dialog is.
		setTitle(CL_Translations.translateByIndex(20001, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		         
		// Modal
		setModal(true);
		
		// Set the controller
		m_controller = _controller;
		
		// JPanel
		JPanel pnlC = new JPanel();	
		// Column 0 holds each zone's label, column 1 its zone?b field and column 2 its zone?h
		// field; zones 1 to 4 sit on rows 2 to 5.
		pnlC.setLayout(new GridBagLayout());
		
		// One constraints object is reused for every cell; GridBagLayout copies the constraints
		// when a component is added, so changing gridx and gridy afterwards does not move
		// components already placed.
		GridBagConstraints c = new GridBagConstraints();	
		
		// ----------------------
		// Zone 1
		// ----------------------
	    c.fill = GridBagConstraints.NONE;	   
	    c.anchor = GridBagConstraints.WEST;
		c.ipadx = 5;
		c.ipady = 5;
		c.gridx = 0;
		c.gridy = 2;		
		pnlC.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(20002, CL_Application.m_strLang) + " (%)"), c);
		
		c.gridx = 1;
		c.gridy = 2;		
		// The field starts with the default_ value as text; retrieveDatas replaces it before the
		// dialog is ever shown.
		pnlC.add(zone1b = CL_AWT.createDecimal50("0", String.valueOf(default_zone1b)), c);
		
		c.gridx = 2;
		c.gridy = 2;		
		pnlC.add(zone1h = CL_AWT.createDecimal50("0", String.valueOf(default_zone1h)), c);
		
		// ----------------------
		// Zone 2
		// ----------------------
		c.gridx = 0;
		c.gridy = 3;		
		pnlC.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(20003, CL_Application.m_strLang) + " (%)"), c);
		
		c.gridx = 1;
		c.gridy = 3;		
		pnlC.add(zone2b = CL_AWT.createDecimal50("0", String.valueOf(default_zone2b)), c);
		
		c.gridx = 2;
		c.gridy = 3;		
		pnlC.add(zone2h = CL_AWT.createDecimal50("0", String.valueOf(default_zone2h)), c);
		
		// ----------------------
		// Zone 3
		// ----------------------
		c.gridx = 0;
		c.gridy = 4;		
		pnlC.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(20004, CL_Application.m_strLang) + " (%)"), c);
		
		c.gridx = 1;
		c.gridy = 4;		
		pnlC.add(zone3b = CL_AWT.createDecimal50("0", String.valueOf(default_zone3b)), c);
		
		c.gridx = 2;
		c.gridy = 4;		
		pnlC.add(zone3h = CL_AWT.createDecimal50("0", String.valueOf(default_zone3h)), c);
		
		// ----------------------
		// Zone 4
		// ----------------------
		c.gridx = 0;
		c.gridy = 5;		
		pnlC.add(CL_AWT.createLabel400B(CL_Translations.translateByIndex(20005, CL_Application.m_strLang) + " (%)"), c);
		
		c.gridx = 1;
		c.gridy = 5;		
		pnlC.add(zone4b = CL_AWT.createDecimal50("0", String.valueOf(default_zone4b)), c);
		
		c.gridx = 2;
		c.gridy = 5;		
		pnlC.add(zone4h = CL_AWT.createDecimal50("0", String.valueOf(default_zone4h)), c);
		
		// Add panel		 
		getContentPane().add(pnlC, BorderLayout.CENTER);	
		// ----------------------------------------------------------------------------- 	 	

		// Real buttons	 
		JPanel pnlS = new JPanel();

		// The button is built with this dialog as its first argument and kept in m_btnValidate so
		// the event source can be matched later.
		pnlS.add( m_btnValidate = CL_AWT.createButton120 (this, CL_Translations.translateByIndex(52, CL_Application.m_strLang) ) );	
		
		// retrieveDatas is called just after this, once all eight fields exist, because it writes
		// straight into them.
		getContentPane().add(pnlS, BorderLayout.SOUTH);	
	
		// -----------------------------------------------------------------------------
		// retrieve datas
		retrieveDatas();
		
		// -----------------------------------------------------------------------------
		
		// pack dialog
		pack();
		
		// resizable
		setResizable(false); 	
		
		// Centred on parent
		setLocationRelativeTo(m_controller.getGraphAllDlg());
	       
		// hidden until shown
		setVisible(false);      		   	  		 
	}
	
	/**
	 * controls Method
	 * @return => true (no error) / false (error)
	 */
	private boolean controls()
	{
		// ok starts true and is only ever set to false, so one bad field makes the result false
		// while the remaining fields are still checked and coloured.
		boolean ok = true;
		
		// Clear
		zone1b.setBackground(Color.WHITE);
		// All fields are reset to white first, so a field marked red by an earlier failed attempt
		// loses its mark once it has been corrected.
		zone2b.setBackground(Color.WHITE);
		zone3b.setBackground(Color.WHITE);
		zone4b.setBackground(Color.WHITE);
		
		zone1h.setBackground(Color.WHITE);
		zone2h.setBackground(Color.WHITE);
		zone3h.setBackground(Color.WHITE);
		zone4h.setBackground(Color.WHITE);
		
		// ---------------------------------------------------------------------------------------------------------------
		// Bounds must lie between 0 and 100
		// ---------------------------------------------------------------------------------------------------------------	
		if (zone1b.getText().equals(""))
		{
			// Erreur color
			zone1b.setBackground(Color.RED);
			// Empty text is caught before parsing, so parseInt is only reached with non-empty
			// text.
			ok = false;
		}									
		else if  ( (Integer.parseInt(zone1b.getText()) < 0 )  || (Integer.parseInt(zone1b.getText()) > 100 )   )
		{
			// Erreur color
			zone1b.setBackground(Color.RED);
			// The range is inclusive: "0" and "100" pass, while "-1" or "120" turns the field red.
			ok = false;
		}

		if (zone2b.getText().equals(""))
		{
			// Erreur color
			zone2b.setBackground(Color.RED);
			ok = false;
		}									
		else if  ( (Integer.parseInt(zone2b.getText()) < 0 )  || (Integer.parseInt(zone2b.getText()) > 100 )   )
		{
			// Erreur color
			zone2b.setBackground(Color.RED);
			ok = false;
		}

		if (zone3b.getText().equals(""))
		{
			// Erreur color
			zone3b.setBackground(Color.RED);
			ok = false;
		}									
		else if  ( (Integer.parseInt(zone3b.getText()) < 0 )  || (Integer.parseInt(zone3b.getText()) > 100 )   )
		{
			// Erreur color
			zone3b.setBackground(Color.RED);
			ok = false;
		}

		if (zone4b.getText().equals(""))
		{
			// Erreur color
			zone4b.setBackground(Color.RED);
			ok = false;
		}									
		else if  ( (Integer.parseInt(zone4b.getText()) < 0 )  || (Integer.parseInt(zone4b.getText()) > 100 )   )
		{
			// Erreur color
			zone4b.setBackground(Color.RED);
			ok = false;
		}

		// The zone?h fields get the same empty check and 0 to 100 check as the zone?b fields.
		if (zone1h.getText().equals(""))
		{
			// Erreur color
			zone1h.setBackground(Color.RED);
			ok = false;
		}									
		else if  ( (Integer.parseInt(zone1h.getText()) < 0 )  || (Integer.parseInt(zone1h.getText()) > 100 )   )
		{
			// Erreur color
			zone1h.setBackground(Color.RED);
			ok = false;
		}

		if (zone2h.getText().equals(""))
		{
			// Erreur color
			zone2h.setBackground(Color.RED);
			ok = false;
		}									
		else if  ( (Integer.parseInt(zone2h.getText()) < 0 )  || (Integer.parseInt(zone2h.getText()) > 100 )   )
		{
			// Erreur color
			zone2h.setBackground(Color.RED);
			ok = false;
		}

		if (zone3h.getText().equals(""))
		{
			// Erreur color
			zone3h.setBackground(Color.RED);
			ok = false;
		}									
		else if  ( (Integer.parseInt(zone3h.getText()) < 0 )  || (Integer.parseInt(zone3h.getText()) > 100 )   )
		{
			// Erreur color
			zone3h.setBackground(Color.RED);
			ok = false;
		}

		if (zone4h.getText().equals(""))
		{
			// Erreur color
			zone4h.setBackground(Color.RED);
			ok = false;
		}									
		else if  ( (Integer.parseInt(zone4h.getText()) < 0 )  || (Integer.parseInt(zone4h.getText()) > 100 )   )
		{
			// Erreur color
			zone4h.setBackground(Color.RED);
			ok = false;
		}
		
		// The result is true only when all eight fields are non-empty and within 0 to 100.
		return(ok);
	}
	
	/**
	 *  actionPerformed Method
	 *  @param  _evt Event
	 */
	@Override
	public void actionPerformed( ActionEvent _evt )
	{			
		// Validate			
		if( _evt.getSource() == m_btnValidate ) 
		{
			// If controls fails, nothing is copied or saved, and the dialog stays open with the
			// red fields showing.
			if ( controls() == true)
			{
				// The default_ fields are updated before the canvas and parameters, so the getters
				// report the new values from here on.
				default_zone1b = CL_Cvt.StoI(zone1b.getText());
				default_zone1h = CL_Cvt.StoI(zone1h.getText());
				default_zone2b = CL_Cvt.StoI(zone2b.getText());
				default_zone2h = CL_Cvt.StoI(zone2h.getText());
				default_zone3b = CL_Cvt.StoI(zone3b.getText());
				default_zone3h = CL_Cvt.StoI(zone3h.getText());
				default_zone4b = CL_Cvt.StoI(zone4b.getText());
				default_zone4h = CL_Cvt.StoI(zone4h.getText());
				
				// Set zones
				m_controller.getGraphAllDlg().getCanvas().setZone1b(default_zone1b);
				// Each setter call fetches the graph dialog and its canvas from the controller
				// again; the canvas gets the same integers that were just stored.
				m_controller.getGraphAllDlg().getCanvas().setZone1h(default_zone1h);
				m_controller.getGraphAllDlg().getCanvas().setZone2b(default_zone2b);
				m_controller.getGraphAllDlg().getCanvas().setZone2h(default_zone2h);
				m_controller.getGraphAllDlg().getCanvas().setZone3b(default_zone3b);
				m_controller.getGraphAllDlg().getCanvas().setZone3h(default_zone3h);
				m_controller.getGraphAllDlg().getCanvas().setZone4b(default_zone4b);
				m_controller.getGraphAllDlg().getCanvas().setZone4h(default_zone4h);
				
				// Set the parameters
				CL_Parameters.set("ZONE1B", zone1b.getText());
				// The raw text is stored under the same keys that retrieveDatas reads, so a dialog
				// built later starts from these values.
				CL_Parameters.set("ZONE1H", zone1h.getText());
				CL_Parameters.set("ZONE2B", zone2b.getText());
				CL_Parameters.set("ZONE2H", zone2h.getText());
				CL_Parameters.set("ZONE3B", zone3b.getText());
				CL_Parameters.set("ZONE3H", zone3h.getText());
				CL_Parameters.set("ZONE4B", zone4b.getText());
				CL_Parameters.set("ZONE4H", zone4h.getText());
				
				// Hide				
				setVisible(false);					
				
				// The repaint comes after all eight setters, so the canvas is redrawn with the
				// complete new set of zones.
				m_controller.getGraphAllDlg().getCanvas().repaint();
			}
		}		
	}
	
	/**
	 * retrieveDatas method
	 */
	private void retrieveDatas()
	{
		// zone 1
		zone1b.setText(CL_Parameters.get("ZONE1B"));
		// Each field shows the stored parameter text for its key; the keys match those written by
		// actionPerformed.
		zone1h.setText(CL_Parameters.get("ZONE1H"));
		// zone 2
		zone2b.setText(CL_Parameters.get("ZONE2B"));
		zone2h.setText(CL_Parameters.get("ZONE2H"));
		// zone 3
		zone3b.setText(CL_Parameters.get("ZONE3B"));
		zone3h.setText(CL_Parameters.get("ZONE3H"));
		// zone 4
		zone4b.setText(CL_Parameters.get("ZONE4B"));
		zone4h.setText(CL_Parameters.get("ZONE4H"));
		
		// The default_ fields are then converted from the loaded text, so they follow the stored
		// parameters rather than the initializer values.
		default_zone1b = CL_Cvt.StoI(zone1b.getText());
		default_zone1h = CL_Cvt.StoI(zone1h.getText());
		default_zone2b = CL_Cvt.StoI(zone2b.getText());
		default_zone2h = CL_Cvt.StoI(zone2h.getText());
		default_zone3b = CL_Cvt.StoI(zone3b.getText());
		default_zone3h = CL_Cvt.StoI(zone3h.getText());
		default_zone4b = CL_Cvt.StoI(zone4b.getText());
		default_zone4h = CL_Cvt.StoI(zone4h.getText());
	}
	
	/**
	 * getZone1b method
	 * @return => int
	 */
	public int getZone1b()
	{
		// Returns the value last loaded by retrieveDatas or accepted by the validate button, not
		// text still being typed; the other seven getters work the same way.
		return(default_zone1b);
	}	
	
	/**
	 * getZone2b method
	 * @return => int
	 */
	public int getZone2b()
	{
		return(default_zone2b);
	}
	
	/**
	 * getZone3b method
	 * @return => int
	 */
	public int getZone3b()
	{
		return(default_zone3b);
	}
	
	/**
	 * getZone4b method
	 * @return => int
	 */
	public int getZone4b()
	{
		return(default_zone4b);
	}
	
	/**
	 * getZone1h method
	 * @return => int
	 */
	public int getZone1h()
	{
		return(default_zone1h);
	}	
	
	/**
	 * getZone2h method
	 * @return => int
	 */
	public int getZone2h()
	{
		return(default_zone2h);
	}
	
	/**
	 * getZone3h method
	 * @return => int
	 */
	public int getZone3h()
	{
		return(default_zone3h);
	}
	
	/**
	 * getZone4h method
	 * @return => int
	 */
	public int getZone4h()
	{
		return(default_zone4h);
	}
}
