/*
 * Shows a modal dialog that lists performance records in an editable twelve-column table, filtered
 * by a year picked in a combo box, and saves, adds or deletes them through the model classes.
 * displayResultSet loads the records into m_objDatas as display strings and into m_iDatas as
 * record indexes, both in table-row order. The table model keeps its own copy, so m_objDatas holds
 * the loaded values and every change check compares it with the table cell by cell. Update and
 * Cancel first run controls(), which normalizes and validates edited rows and marks bad cells with
 * "XXXXX"; the inner renderer paints those cells red. After an update or delete the list is
 * reloaded with displayAll and the main view's calendar is redrawn.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.Model.CL_Years;

import Bean.CL_BeanPerformance;
import Bean.CL_BeanSport;
import Bean.CL_BeanYear;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Array;
import Util.CL_Date;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_String;
import Util.CL_Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Performances main dialog
 */
public class CL_PerfDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = -7766979574375537608L;

	/**
	 * Application controller
	 */
	private CL_Controller m_controller = null;
    
	/**
	 * Local reference
	 */
	private CL_PerfDialog m_this = null;
    
    /**
     * New button
     */
    private JButton m_btnNew = null;
    
    /**
     * Update button
     */
    private JButton m_btnUpdate = null;
    
    /**
     * Delete button
     */
    private JButton m_btnDelete = null;    
    
    /**
     * Select year button
     */
    private JButton m_btnYear = null;
    
    /**
     * Cancel button
     */
    private JButton m_btnCancel = null;
    
    /**
     * Scroll pane
     */
    private JScrollPane m_scrPerformance = null;
    
    /**
     * Year list box
     */
    private JComboBox<String> m_cboYears = null;

    /**
     * Records table
     */
    private JTable m_tabPerformance = null;
    
    /**
     * Table model
     */
    private DefaultTableModel m_tabPerformanceModel = null; 
    
    /**
     * Datas
     */
    private Object m_objDatas[][] = null;
    
    /** 
     * Keep a backup of table's records datas
     */
    private Object m_objMems[][] = null;
    
    /**
     * Table columns names
     */
    private String m_strColumns[] = {  CL_Translations.translateByIndex(168, CL_Application.m_strLang),
            						   CL_Translations.translateByIndex(107, CL_Application.m_strLang),
    								   CL_Translations.translateByIndex(90, CL_Application.m_strLang),
    								   CL_Translations.translateByIndex(91, CL_Application.m_strLang),
    								   CL_Translations.translateByIndex(92, CL_Application.m_strLang),
    								   CL_Translations.translateByIndex(93, CL_Application.m_strLang),
                                       CL_Translations.translateByIndex(94, CL_Application.m_strLang),
                                       CL_Translations.translateByIndex(95, CL_Application.m_strLang),
                                       CL_Translations.translateByIndex(96, CL_Application.m_strLang),
                                       CL_Translations.translateByIndex(97, CL_Application.m_strLang),
                                       CL_Translations.translateByIndex(106, CL_Application.m_strLang),
                                       CL_Translations.translateByIndex(20010, CL_Application.m_strLang) };
    
    /**
     * Lines number
     */
    private int m_intLine = 0;
    
    /**
     * Performance records indexes
     */
    private int m_iDatas[] = null;

    /**
     * Constructor
     * @param _controller Controller
     */
    public CL_PerfDialog(CL_Controller _controller) {
        
    	setFont(FONT_ARIAL_PLAIN_12);
        
    	setTitle(CL_Translations.translateByIndex(265, CL_Application.m_strLang));
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

        // Because the dialog is modal, a caller's setVisible(true) blocks until the Cancel button
        // hides the dialog again.
        setModal(true);
        
        m_controller = _controller;        
        
        // m_this keeps this dialog reachable as a parent component for the message and child
        // dialogs opened from actionPerformed.
        m_this = this;
        
        JPanel pnlButton = new JPanel();
        
        // Each button gets this dialog as its listener, and actionPerformed tells them apart by
        // comparing the event source with these fields.
        pnlButton.add(m_btnNew = CL_AWT.createButton120(this, CL_Translations.translateByIndex(224, CL_Application.m_strLang)));
        pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(225, CL_Application.m_strLang)));
        pnlButton.add(m_btnDelete = CL_AWT.createButton120(this, CL_Translations.translateByIndex(226, CL_Application.m_strLang)));
        pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
        getContentPane().add(pnlButton, BorderLayout.SOUTH);
                
        // The model starts empty; rows and column headers arrive only through setDataVector in
        // displayResultSet.
        m_tabPerformanceModel = new DefaultTableModel();
        m_tabPerformance = new JTable(m_tabPerformanceModel);    
        m_tabPerformance.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Single-interval selection means the Delete handler gets one contiguous block of rows
        // from getSelectedRows.
        m_tabPerformance.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        
        // Every cell is painted by AttributiveCellRenderer, so rows alternate in colour and cells
        // marked "XXXXX" show in red.
        m_tabPerformance.setDefaultRenderer(Object.class, new AttributiveCellRenderer());
        
        m_scrPerformance = new JScrollPane(m_tabPerformance);
        getContentPane().add(m_scrPerformance, BorderLayout.CENTER);    
                
        JPanel selectPane = new JPanel();        
        selectPane.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(382, CL_Application.m_strLang)));
        
        ArrayList<CL_BeanYear> alYears = CL_Years.selectAll();
        
        m_cboYears = CL_AWT.createCombo120();
        // Combo index 0 is this blank entry and loads nothing, index 1 is "*" for all years, and
        // from index 2 on come the stored years; displayAll relies on this order.
        m_cboYears.addItem("");
        m_cboYears.addItem("*");
                
        // Each year is added as text because selectAllByYear later receives the selected item's
        // string.
        for(int i = 0; i < alYears.size(); i++)
        	m_cboYears.addItem(alYears.get(i).getYear() + "");
        
        selectPane.add(m_cboYears);        
        selectPane.add(m_btnYear = CL_AWT.createButton120(this, CL_Translations.translateByIndex(314, CL_Application.m_strLang)));        
        getContentPane().add(selectPane, BorderLayout.NORTH);
        
        // The window's close box does nothing, so the Cancel button, with its validation and
        // unsaved-changes prompt, is the only way to hide the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                
        pack();
        setResizable(true);        
        setLocationRelativeTo(_controller);
        // The dialog is built hidden, and a caller must show it.
        setVisible(false);
    }
    
    /**
     * Display all performances records
     */
    public void displayAll() {
    	
    	try {
    		
    		// With the blank entry selected (index 0), or no selection (index -1), the table is
    		// left as it is.
    		if(m_cboYears.getSelectedIndex() > 0) {
    			
    			// For example, selecting "*" (index 1) loads every record, while selecting a year
    			// string such as the third entry queries by that year.
    			if(m_cboYears.getSelectedIndex() == 1)
    				displayResultSet(CL_Performances.selectAll());
    			else
    				displayResultSet(CL_Performances.selectAllByYear(m_cboYears.getSelectedItem().toString()));
    		}
    	}
    	catch(SQLException e) { }
    }

    /**
     * Action listener
     * @param e Action event 
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // The SQLException catch above swallows load errors, so a failed query leaves the previous
        // rows and m_objDatas unchanged.
        if(e.getSource() == m_btnNew) {
        	
        	// A new performance is only allowed when CL_Sport.maxIndex() is above 1; otherwise
        	// message 20011 is shown and no dialog opens.
        	if(CL_Sport.maxIndex() > 1) {
        		
	        	// The add dialog receives the controller and null, and this table is not reloaded
	        	// here; rows added there appear after the next displayAll.
	        	CL_AddPerfDialog addPerfDlg = new CL_AddPerfDialog(m_controller, null);	            
	            addPerfDlg.setLocationRelativeTo(m_this);
	            addPerfDlg.setVisible(true);
        	}
        	else
        		JOptionPane.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations.translateByIndex(20011, CL_Application.m_strLang)), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        else if(e.getSource() == m_btnUpdate) {
        	// Stopping an active cell edit first pushes the value being typed into the model, so
        	// the comparisons below see it.
        	if (m_tabPerformance.isEditing())
        	{
        		m_tabPerformance.getCellEditor().stopCellEditing();
        	}
        	
        	// controls() both validates and rewrites edited rows, for example commas to dots, so
        	// the save loop reads the normalized values.
        	if(controls()) {
        	
	        	// The action buttons stay disabled while records are written; Cancel stays
	        	// enabled.
	        	setMenuEnabled(false);
	        	
	        	/**
	        	 *  Update datas in table
	        	 */
	        	if(m_objDatas != null) {
	        		
	        		// m_objDatas still holds the values as loaded, so only rows whose shown text
	        		// differs in at least one of the twelve columns are written.
	        		for (int i = 0; i < m_objDatas.length; i++) {
	      
	        			if(!m_objDatas[i][0].toString().equals(m_tabPerformance.getValueAt(i, 0).toString()) ||
	        			   !m_objDatas[i][1].toString().equals(m_tabPerformance.getValueAt(i, 1).toString()) ||
	        	           !m_objDatas[i][2].toString().equals(m_tabPerformance.getValueAt(i, 2).toString()) ||
	        	           !m_objDatas[i][3].toString().equals(m_tabPerformance.getValueAt(i, 3).toString()) ||
	        	           !m_objDatas[i][4].toString().equals(m_tabPerformance.getValueAt(i, 4).toString()) ||
	        	           !m_objDatas[i][5].toString().equals(m_tabPerformance.getValueAt(i, 5).toString()) ||
        			       !m_objDatas[i][6].toString().equals(m_tabPerformance.getValueAt(i, 6).toString()) ||
        			       !m_objDatas[i][7].toString().equals(m_tabPerformance.getValueAt(i, 7).toString()) ||
        			       !m_objDatas[i][8].toString().equals(m_tabPerformance.getValueAt(i, 8).toString()) ||
        			       !m_objDatas[i][9].toString().equals(m_tabPerformance.getValueAt(i, 9).toString()) ||
        			       !m_objDatas[i][10].toString().equals(m_tabPerformance.getValueAt(i, 10).toString()) ||
        			       !m_objDatas[i][11].toString().equals(m_tabPerformance.getValueAt(i, 11).toString())) {
	        				
	        					// The bean is rebuilt from the table text by reversing the
	        					// conversions made in displayResultSet: hh:mm:ss strings back to
	        					// floats and the sport name back to its index.
	        					CL_BeanPerformance bm = new CL_BeanPerformance();
	        	            	
	        	            	// m_iDatas[i] is the stored record index for table row i, because
	        	            	// both arrays were filled in the same loop.
	        	            	bm.setIndex(m_iDatas[i]);
	        	            	// The date is passed as shown; updateRecord turns it back with CL_Date.inv.
	        	            	bm.setDate(m_tabPerformance.getValueAt(i, 0).toString());
	        	            	bm.setHour(m_tabPerformance.getValueAt(i, 1).toString());
	        	            	// Distance, speed and maximum speed pass through
	        	            	// CL_String.maxDigits with 3 before parsing; a dot decimal is
	        	            	// guaranteed because controls() already replaced commas.
	        	            	bm.setDistance(Float.parseFloat(CL_String.maxDigits(m_tabPerformance.getValueAt(i, 2).toString(), 3)));
	        	            	bm.setTime(CL_Util.hhmmssToFloat(m_tabPerformance.getValueAt(i, 3).toString()));
        			            bm.setPulse(Integer.parseInt(m_tabPerformance.getValueAt(i, 4).toString()));
        			            bm.setCible(CL_Util.hhmmssToFloat(m_tabPerformance.getValueAt(i, 5).toString()));
        			            bm.setConso(Integer.parseInt(m_tabPerformance.getValueAt(i, 6).toString()));
        			            bm.setForme(Integer.parseInt(m_tabPerformance.getValueAt(i, 7).toString()));
        			            bm.setSpeed(Float.parseFloat(CL_String.maxDigits(m_tabPerformance.getValueAt(i, 8).toString(), 3)));
        			            bm.setSpeedMax(Float.parseFloat(CL_String.maxDigits(m_tabPerformance.getValueAt(i, 9).toString(), 3)));
        			            // Column 10 holds the sport name chosen from the combo editor set
        			            // up in addColumnComboBox, and it is turned back into an index
        			            // here.
        			            bm.setSportIndex(CL_Sport.selectIndexBySport(m_tabPerformance.getValueAt(i, 10).toString()));
        			            // The comment text is passed through CL_String.maxLetters with 8
        			            // before it is stored.
        			            bm.setComment(CL_String.maxLetters(m_tabPerformance.getValueAt(i, 11).toString(), 8));
	        	            
	        	            // The loaded date, not the edited one, goes along as the second
	        	            // argument, so the record is located by where it was stored before the
	        	            // edit.
	        	            CL_Performances.updateRecord(bm, m_objDatas[i][0].toString());
	        			}
	        		}
	        	}
	        	
	        	setMenuEnabled(true);
	        	
	        	// Reloading rebuilds m_objDatas from storage, so the saved values become the new
	        	// baseline for later change checks.
	        	displayAll();
	            
	        	m_controller.getView().getViewRight().displayCalendar();
        	}
        }
        else if(e.getSource() == m_btnDelete) {
        	
            // Without a selection the Delete button does nothing.
            if(m_tabPerformance.getSelectedRowCount() > 0) {

            	setMenuEnabled(false);
                               
            	// The selected table rows are mapped to record indexes through m_iDatas, which is
            	// in the same order as the table rows. Their loaded date picks the month file, even
            	// if it was edited since.
            	for (int row : m_tabPerformance.getSelectedRows()) m_tabPerformance.setValueAt(m_objDatas[row][0], row, 0);
            	// deleteRecord gets the whole table and the full index array and works out the
            	// selected rows from the table itself.
            	CL_Performances.deleteRecord(m_tabPerformance, m_iDatas);

            	// The reload drops the deleted rows and rebuilds m_iDatas, so row positions and
            	// record indexes line up again.
            	displayAll();
            	
            	setMenuEnabled(true);
            	
            	m_controller.getView().getViewRight().displayCalendar();
            }
        }
        else if(e.getSource() == m_btnCancel) {
        	
        	// Invalid edits block closing: the dialog stays open with message 228 until the marked
        	// cells are corrected.
        	if(controls()) {
        		
		       	if(isUpdated()) {
		       	
		    	    // If any cell differs from the loaded values, the user is asked before unsaved
		    	    // edits are left behind.
		    	    int nAnswer = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, 
		    	                                                  CL_AWT.createLabel(CL_Translations.translateByIndex(20017, CL_Application.m_strLang)), 
		    	    			                                  "Perf", JOptionPane.YES_NO_OPTION);
		    	    
		    	    // Answering No keeps the dialog open, while Yes falls through and hides it
		    	    // without saving.
		    	    if(nAnswer == JOptionPane.NO_OPTION)
		    	    	return;
		       	}
		    
		       	setVisible(false);
        	}
        	else {
        		
		       	CL_OptionPane.showMessageDialog(CL_Application.m_controller, 
    	                                        CL_AWT.createLabel(CL_Translations.translateByIndex(228, CL_Application.m_strLang)), 
    	                                        "Perf", JOptionPane.ERROR_MESSAGE);
        	}
        }
        else if(e.getSource() == m_btnYear) {

        	// Reloading the selected year runs with the action buttons disabled and enables them
        	// again afterwards.
        	setMenuEnabled(false);
        	
        	displayAll();
        	
        	setMenuEnabled(true);
        }
    }
    
    /**
     * Turn menu to enabled / disabled
     * @param _b Enabled or disabled
     */
    private void setMenuEnabled(boolean _b) {
        
    	// Cancel is left out on purpose, so the dialog can always be left.
    	m_btnYear.setEnabled(_b);
        m_btnNew.setEnabled(_b);
        m_btnUpdate.setEnabled(_b);
        m_btnDelete.setEnabled(_b);
    }
    
    /**
     * Tell whether some data have been modified in the table
     * @return True or false
     */
    private boolean isUpdated() {
        
    	// While m_objDatas is null, before any load, nothing counts as changed.
    	if(m_objDatas != null) {
    		
            // Returns true at the first row that has a column differing from its loaded value, for
            // example a distance edited from "10.0" to "12.5".
            for (int i = 0; i < m_objDatas.length; i++)
            	
                if(!m_objDatas[i][0].toString().equals(m_tabPerformance.getValueAt(i, 0).toString()) ||
                   !m_objDatas[i][1].toString().equals(m_tabPerformance.getValueAt(i, 1).toString()) ||
                   !m_objDatas[i][2].toString().equals(m_tabPerformance.getValueAt(i, 2).toString()) ||
                   !m_objDatas[i][3].toString().equals(m_tabPerformance.getValueAt(i, 3).toString()) ||
                   !m_objDatas[i][4].toString().equals(m_tabPerformance.getValueAt(i, 4).toString()) ||
                   !m_objDatas[i][5].toString().equals(m_tabPerformance.getValueAt(i, 5).toString()) ||
                   !m_objDatas[i][6].toString().equals(m_tabPerformance.getValueAt(i, 6).toString()) ||
                   !m_objDatas[i][7].toString().equals(m_tabPerformance.getValueAt(i, 7).toString()) ||
                   !m_objDatas[i][8].toString().equals(m_tabPerformance.getValueAt(i, 8).toString()) ||
                   !m_objDatas[i][9].toString().equals(m_tabPerformance.getValueAt(i, 9).toString()) ||
                   !m_objDatas[i][10].toString().equals(m_tabPerformance.getValueAt(i, 10).toString()) ||
                   !m_objDatas[i][11].toString().equals(m_tabPerformance.getValueAt(i, 11).toString()))
                                
                	return true;                   
    	}
    	
        return false;
    }
    
    /**
     * Check values 
     * @return True or false
     */
    private boolean controls() {
    	
    	// bOK only drops to false when a check marks a cell, and every check in a row still runs,
    	// so one call marks all bad cells of every changed row.
    	boolean bOK = true;
    	
    	/**
       	 *  Check datas
       	 */
    	for (int i = 0; i < m_tabPerformance.getRowCount(); i++) {
  	   	
    		if(!m_objDatas[i][0].toString().equals(m_tabPerformance.getValueAt(i, 0).toString()) ||
    		   !m_objDatas[i][1].toString().equals(m_tabPerformance.getValueAt(i, 1).toString()) ||
     	       !m_objDatas[i][2].toString().equals(m_tabPerformance.getValueAt(i, 2).toString()) ||
     	       !m_objDatas[i][3].toString().equals(m_tabPerformance.getValueAt(i, 3).toString()) ||
     	       !m_objDatas[i][4].toString().equals(m_tabPerformance.getValueAt(i, 4).toString()) ||
     	       !m_objDatas[i][5].toString().equals(m_tabPerformance.getValueAt(i, 5).toString()) ||
     	       !m_objDatas[i][6].toString().equals(m_tabPerformance.getValueAt(i, 6).toString()) ||
     	       !m_objDatas[i][7].toString().equals(m_tabPerformance.getValueAt(i, 7).toString()) ||
     	       !m_objDatas[i][8].toString().equals(m_tabPerformance.getValueAt(i, 8).toString()) ||
     	       !m_objDatas[i][9].toString().equals(m_tabPerformance.getValueAt(i, 9).toString()) ||
     	       !m_objDatas[i][10].toString().equals(m_tabPerformance.getValueAt(i, 10).toString()) ||
     	       !m_objDatas[i][11].toString().equals(m_tabPerformance.getValueAt(i, 11).toString())) {
    			
	        	// Only the first ten columns are normalized, skipping sport and comment; for
	        	// example "12,5" becomes "12.5" so that Float.parseFloat accepts it.
	        	for(int j = 0; j < m_tabPerformance.getColumnCount() - 2; j++)
	        		m_tabPerformance.setValueAt(((String)m_tabPerformance.getValueAt(i, j)).replace(",", "."), i, j);
		    	
		    	/**
		    	 *  Quit if the line still contains an error mark from a previous check
		    	 */
		    	for(int j = 0; j < m_tabPerformance.getColumnCount(); j++) {
		    		
		    		// A row still holding a mark from an earlier call stops the whole check at
		    		// once with false, so no save or close happens until every marked cell is
		    		// retyped.
		    		if((String)m_tabPerformance.getValueAt(i, j) == "XXXXX")
		    			return false;
		    	}	    	
	    	
		    	/**
		    	 *  Check if some column is empty
		    	 */
		    	for(int j = 0; j < m_tabPerformance.getColumnCount() - 2; j++) {
		    		
		    		// Sport and comment may be empty; any other empty column is marked and also
		    		// fails its own parse check below.
		    		if(((String)m_tabPerformance.getValueAt(i, j)).equals("")) {
		    			
		    			m_tabPerformance.setValueAt("XXXXX", i, j);
		    			bOK = false;
		    		}
		    	}
		    	
		    	/**
		    	 *  Check date
		    	 */
		    	try {
		    		
		    		// The date is shown in the form produced by CL_Date.inv and turned back with
		    		// CL_Date.inv before being parsed as dd/MM/yyyy-style via DATEFORMATddMMyyyy.
		    		DATEFORMATddMMyyyy.parse(CL_Date.inv((String)m_tabPerformance.getValueAt(i, 0)));
				}
				catch(ParseException e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 0);
					bOK = false;
				}
		    	
		    	/**
		    	 *  Check time
		    	 */
		    	try {
		    		
		    		// The hour column must parse with DATEFORMATHHmm, the time-of-day pattern.
		    		DATEFORMATHHmm.parse((String)m_tabPerformance.getValueAt(i, 1));
				}
				catch(ParseException e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 1);
					bOK = false;
				}
		    	
		    	/**
		    	 *  Check distance
		    	 */
		    	try {
		    		
		    		Float.parseFloat((String)m_tabPerformance.getValueAt(i, 2));
				}
				catch(Exception e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 2);
					bOK = false;
				}
		    	
		    	/**
		    	 *  Check duration
		    	 */
		    	try {
		    		
		    		// Duration and target, in columns 3 and 5, must match DATEFORMATHHmmss because
		    		// the update converts them with CL_Util.hhmmssToFloat.
		    		DATEFORMATHHmmss.parse((String)m_tabPerformance.getValueAt(i, 3));
				}
				catch(ParseException e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 3);
					bOK = false;
				}
		    	
		    	/**
		    	 *  Check pulse
		    	 */
		    	try {
		    		
		    		// Pulse, consumption and form must be plain integers, since the update parses
		    		// them with Integer.parseInt.
		    		Integer.parseInt((String)m_tabPerformance.getValueAt(i, 4));
				}
				catch(Exception e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 4);
					bOK = false;
				}
		    	
		    	/**
		    	 *  Check target
		    	 */
		    	try {
		    		
		    		DATEFORMATHHmmss.parse((String)m_tabPerformance.getValueAt(i, 5));
				}
				catch(ParseException e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 5);
					bOK = false;
				}
		    	
		    	/**
		    	 *  Check consumption 
		    	 */	
		    	try {
		    		
		    		Integer.parseInt((String)m_tabPerformance.getValueAt(i, 6));
				}
				catch(Exception e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 6);
					bOK = false;
				}
		    	
		    	/**
		    	 *  Check form
		    	 */
		    	try {
		    		
		    		int iForme = Integer.parseInt((String)m_tabPerformance.getValueAt(i, 7));
		    		
		    		// Form must also lie between 1 and 5 inclusive; for example "0" or "6" is
		    		// marked.
		    		if(iForme < 1 || iForme > 5) {
		    		
		    			m_tabPerformance.setValueAt("XXXXX", i, 7);
		    			bOK = false;
		    		}
				}
		    	catch(Exception e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 7);
					bOK = false;
				}
		    	
		    	/**
		    	 *  Check speed
		    	 */
		    	try {
		    		
		    		// Speed and maximum speed must parse as floats, as distance must.
		    		Float.parseFloat((String)m_tabPerformance.getValueAt(i, 8));
				}
				catch(Exception e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 8);
					bOK = false;
				}
		    	
		    	/**
		    	 *  Check maximum speed
		    	 */
		    	try {
		    		
		    		Float.parseFloat((String)m_tabPerformance.getValueAt(i, 9));
				}
				catch(Exception e) {
					
					m_tabPerformance.setValueAt("XXXXX", i, 9);
					bOK = false;
				}
    		}  
    	}
    	
    	// true means every changed row passed all checks, or no row was changed.
    	return bOK;
    }
     
    /**
     * Display performances datas into JTable 
     * @param al Records list
     * @throws SQLException SQL exception fired on any error
     */    
    private void displayResultSet(ArrayList<CL_BeanPerformance> al) throws SQLException {

    	// m_intLine counts the rows built so far and ends equal to the number of records.
    	m_intLine = 0;
    	   
        // Both arrays restart empty, and each record grows them by one row so that m_objDatas and
        // m_iDatas stay the same length and in the same order.
        m_objDatas = new String[0][12];
        
        m_iDatas = new int[0];        
        
        for(int i = 0; i < al.size(); i++) {
        	
            m_objDatas = CL_Array.arrayExpand(m_objDatas);
            
            m_iDatas = CL_Array.arrayExpand(m_iDatas);
            // The record's stored index is kept apart from the shown columns, because no table
            // column holds it.
            m_iDatas[m_intLine] = al.get(i).getIndex();
            
            // The stored date is passed through CL_Date.inv for display, and controls() and
            // updateRecord apply CL_Date.inv again to read it back.
            m_objDatas[m_intLine][0] = CL_Date.inv(al.get(i).getDate() + "");
            m_objDatas[m_intLine][1] = al.get(i).getHour() + "";
            m_objDatas[m_intLine][2] = al.get(i).getDistance() + "";
            // Duration and target are stored as floats and shown as hh:mm:ss strings via
            // CL_Util.floatTohhmmss.
            m_objDatas[m_intLine][3] = CL_Util.floatTohhmmss(al.get(i).getTime()) + "";
            m_objDatas[m_intLine][4] = al.get(i).getPulse() + "";
            m_objDatas[m_intLine][5] = CL_Util.floatTohhmmss(al.get(i).getCible()) + "";
            m_objDatas[m_intLine][6] = al.get(i).getConso() + "";
            m_objDatas[m_intLine][7] = al.get(i).getForme() + "";
            m_objDatas[m_intLine][8] = al.get(i).getSpeed() + "";
            m_objDatas[m_intLine][9] = al.get(i).getSpeedMax() + "";            
            // The sport index is shown as the sport's name so that it matches the entries of the
            // column's combo editor.
            m_objDatas[m_intLine][10] = CL_Sport.selectSportByIndex(al.get(i).getSportIndex());
            m_objDatas[m_intLine][11] = al.get(i).getComment();
            
            m_intLine++;
        }
        
        // setDataVector copies the arrays into the model's own vectors, so table edits leave
        // m_objDatas holding the loaded values used by every change check.
        m_tabPerformanceModel.setDataVector(m_objDatas, m_strColumns);
        
        // m_objMems receives a cell-by-cell copy of the loaded values, in the same row order.
        m_objMems = new Object[m_objDatas.length][12];
        
        for (int i = 0; i < m_objDatas.length; i++) {
        	
            m_objMems[i][0] = m_objDatas[i][0];
            m_objMems[i][1] = m_objDatas[i][1];
            m_objMems[i][2] = m_objDatas[i][2];
            m_objMems[i][3] = m_objDatas[i][3];
            m_objMems[i][4] = m_objDatas[i][4];
            m_objMems[i][5] = m_objDatas[i][5];
            m_objMems[i][6] = m_objDatas[i][6];
            m_objMems[i][7] = m_objDatas[i][7];
            m_objMems[i][8] = m_objDatas[i][8];
            m_objMems[i][9] = m_objDatas[i][9];
            m_objMems[i][10] = m_objDatas[i][10];
            m_objMems[i][11] = m_objDatas[i][11];
        }
        
        // The sport editor is installed after setDataVector because that call rebuilds the table's
        // columns, which would drop an editor set earlier.
        addColumnComboBox();
    }
    
    /**
     * Add sport combo list box
     */
    private void addColumnComboBox() {

       	JComboBox<String> cboSport = new JComboBox<String>();
       	
       	// The combo lists every sport's text in the order CL_Sport.selectAll returns it, and a
       	// chosen text becomes the cell value of column 10.
       	ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
       	        
        for(int i = 0; i < al.size(); i++)
        	cboSport.addItem(al.get(i).getText());
                   
        TableColumn sportColumn = m_tabPerformance.getColumnModel().getColumn(10);        
        sportColumn.setCellEditor(new DefaultCellEditor(cboSport));
    }
    
    /**
	 * Inner class that handle error display into JTable
	 */
	class AttributiveCellRenderer extends JLabel implements TableCellRenderer {

		private static final long serialVersionUID = -6021478807915090L;

		public AttributiveCellRenderer() {			
			// A JLabel does not paint its background unless opaque, so without this the row,
			// selection and error colours would not show.
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {

			if(value != null)
				setText(value.toString());
			
			setFont(FONT_ARIAL_PLAIN_12);

			// The background is chosen in priority order: even rows light gray and odd rows white,
			// then cyan for selected cells, and finally red for an "XXXXX" mark, which overrides
			// both.
			if(row % 2 == 0)
				setBackground(Color.LIGHT_GRAY);
			else
				setBackground(Color.WHITE);
			
			if(isSelected)
				setBackground(Color.CYAN);
			
			if("XXXXX".equals(value))
				setBackground(Color.RED);
			
			// One label instance is reused for every cell, which is why font and background are
			// set again on each call.
			return this;
		}
	}       
}
