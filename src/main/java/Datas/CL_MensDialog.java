package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Translations;
import Application.Model.CL_Years;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanYear;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Array;
import Util.CL_Date;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_String;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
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
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * This window allows to manage measurements i.e. create a measure, modify and delete a measure.<br>
 * It inherits of JDialog in order to manage windows in modal mode.
 */ 
public class CL_MensDialog extends JDialog implements CL_Constants, ActionListener
{	
	// ****************************
	// ******** ATTRIBUTS *********
	// ****************************
	private static final long serialVersionUID = -7766979574375537608L;

	/*
	 * references
	 */	
	/**
	 * Save the CL_Controller reference
	 */	
	private CL_Controller       m_controller    = null;
	
	/**
	 * Save the reference of the measurements interface for to display him
	 * according to the parental position
	 */	
	private CL_MensDialog       m_this          = null;
	
	/*
	 * controls and components
	 */
	/**
	 * button to create a measure
	 */	
	private JButton             m_btnNew        = null;
	
	/**
	 * button to display measurements of the selected year
	 */	
	private JButton             m_btnYear       = null;
	
	/**
	 * button to modify a measure
	 */	
	private JButton             m_btnUpdate     = null;

	/**
	 * button to delete a measure
	 */	
	private JButton             m_btnDelete     = null;

	/**
	 * button to closing window
	 */	
	private JButton             m_btnCancel     = null;

	/**
	 * scrollable menu for measurement display
	 */	
	private JScrollPane         m_scrMensuration= null;
	
	/**
	 * combobox for the selection of the year
	 */	
	private JComboBox<String>   m_cboYears      = null;
	
	/**
	 * table to display measurements
	 */	
	private JTable              m_tabMensuration= null; 
	
	/*
	 * values
	 */
	/**
	 * Save the default model table
	 */	
	private DefaultTableModel   m_tabMensurationModel = null;
	
	/**
	 * Save the list of indexes for measurements
	 */	
	private int[]               m_iDatas        = null;
	
	/**
	 * Save the current row number 
	 */	
	private int                 m_intLine       = 0;	
	
	/**
	 * Save the list of datas which will be displayed 
	 */	
	private Object[][]          m_objDatas      = null;	

	/**
	 * Save the column's name of the table
	 */
	private String[]            m_strColumns    = 
	{
		CL_Translations.translateByIndex(7000,CL_Application.m_strLang),
		CL_Translations.translateByIndex( 168,CL_Application.m_strLang),
		CL_Translations.translateByIndex( 120,CL_Application.m_strLang),
		CL_Translations.translateByIndex( 119,CL_Application.m_strLang),
		CL_Translations.translateByIndex( 514,CL_Application.m_strLang),
		CL_Translations.translateByIndex( 515,CL_Application.m_strLang),
		CL_Translations.translateByIndex( 117,CL_Application.m_strLang),
		CL_Translations.translateByIndex( 118,CL_Application.m_strLang),
		CL_Translations.translateByIndex( 116,CL_Application.m_strLang),
		CL_Translations.translateByIndex(20010,CL_Application.m_strLang),
	};		

	// ****************************
	// ****** CONSTRUCTOR *********
	// ****************************
	/**
	 * Constructor, with the CL_Controller as parameter, allows you to initialize the reference of
	 * the CL_Controller, to define the title of the window, set the window icon,
	 * display the buttons at the bottom and top, and display a scrollable table of measurements
	 * @param _controller - reference to the CL_Controller
	 */	
	public CL_MensDialog(CL_Controller _controller)
	{
    	setFont(FONT_ARIAL_PLAIN_12);
        setTitle(CL_Translations.translateByIndex(249,CL_Application.m_strLang));
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/perf.gif"));
        setModal(true);
   		m_controller = _controller;    	
    	m_this = this;

    	// buttons panel at bottom
    	JPanel buttonPane = new JPanel();
      	buttonPane.add(m_btnNew    = CL_AWT.createButton120(this,CL_Translations.translateByIndex(224,CL_Application.m_strLang)));
      	buttonPane.add(m_btnUpdate = CL_AWT.createButton120(this,CL_Translations.translateByIndex(225,CL_Application.m_strLang)));
      	buttonPane.add(m_btnDelete = CL_AWT.createButton120(this,CL_Translations.translateByIndex(226,CL_Application.m_strLang)));
      	buttonPane.add(m_btnCancel = CL_AWT.createButton120(this,CL_Translations.translateByIndex(128,CL_Application.m_strLang)));
      	getContentPane().add(buttonPane, BorderLayout.SOUTH);

		// panel at top
    	JPanel selectPane = new JPanel();
    	selectPane.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(382,CL_Application.m_strLang)));
    	ArrayList<CL_BeanYear> alYears = CL_Years.selectAll();
		m_cboYears = CL_AWT.createCombo120();
		// Entry 0 is blank and entry 1 is "*". displayAll() relies on this order, so years must
		// always follow these two entries.
		m_cboYears.addItem("");
		m_cboYears.addItem("*");
		for(int i=0;i<alYears.size();i++)
		{
			m_cboYears.addItem(""+alYears.get(i).getYear());
		}
		selectPane.add(m_cboYears);
    	selectPane.add(m_btnYear = CL_AWT.createButton120(this,CL_Translations.translateByIndex(314,CL_Application.m_strLang)));
      	getContentPane().add(selectPane, BorderLayout.NORTH);
     	
		// measures table
		m_tabMensurationModel = new DefaultTableModel();
		m_tabMensuration = new JTable(m_tabMensurationModel);
		// With SINGLE_INTERVAL_SELECTION, several adjacent rows can be selected together for
		// deletion.
		m_tabMensuration.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		m_tabMensuration.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		// Every cell holds a String, so this Object renderer draws all cells, including the red
		// marker for invalid values.
		m_tabMensuration.setDefaultRenderer(Object.class, new AttributiveCellRenderer());
       	m_scrMensuration = new JScrollPane(m_tabMensuration);
       	m_scrMensuration.setPreferredSize(new Dimension(610,500));
    	getContentPane().add(m_scrMensuration, BorderLayout.CENTER);   
				
    	// window management
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        pack();
    	setResizable(false);
		setLocationRelativeTo(_controller);
        // The dialog is built hidden and modal. The caller decides when to show it.
        setVisible(false);	
	}
	
	// ****************************
	// *********** DISPLAY ********
	// ****************************
	/**
	 * Allows you to display all of the measurements for the selected year
	 */
	public void displayAll()
	{
		try 
		{
			// Index 0 is the blank entry and loads nothing. Index 1 is "*" and loads every year.
			// Any higher index holds a year string that is passed as the filter.
			if(m_cboYears.getSelectedIndex()>0)
			{
				if(m_cboYears.getSelectedIndex()==1)
				{
						displayResultSet(CL_Measurements.selectAll());				
				}
				else
				{
					displayResultSet(CL_Measurements.selectAllByYear(m_cboYears.getSelectedItem().toString()));
				}
			}
		} 
		catch (SQLException e1) {}
	}

	// ****************************
	// *********** EVENT **********
	// ****************************
	/**
	 * Event for management of all the interface's buttons
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// *******************************************************************
		// new measurement
		// *******************************************************************
      	if(e.getSource() == m_btnNew)
		{
      		CL_AddMensDialog addMensDlg = new CL_AddMensDialog(m_controller,null);
      		addMensDlg.setLocationRelativeTo(m_this);
			addMensDlg.setVisible(true);
		}		
		// *******************************************************************
		// update a measurement
		// *******************************************************************
		else if (e.getSource() == m_btnUpdate)
		{	
			if (m_tabMensuration.isEditing())
			{
				m_tabMensuration.getCellEditor().stopCellEditing();
			}
			// control
			if(controls())
			{
				// menu's management
				setMenuEnabled(false);
				// update measures
				if(m_objDatas!=null)
				{
					for(int i=0;i<m_objDatas.length;i++)
					{
						// A row counts as edited when any of its ten cells differs, as text, from
						// the snapshot taken at load time. Only such rows are written back, so
						// unchanged rows never reach the database.
						if(!m_objDatas[i][0].toString().equals(m_tabMensuration.getValueAt(i, 0).toString())||
						   !m_objDatas[i][1].toString().equals(m_tabMensuration.getValueAt(i, 1).toString())||
						   !m_objDatas[i][2].toString().equals(m_tabMensuration.getValueAt(i, 2).toString())||
						   !m_objDatas[i][3].toString().equals(m_tabMensuration.getValueAt(i, 3).toString())||
						   !m_objDatas[i][4].toString().equals(m_tabMensuration.getValueAt(i, 4).toString())||
						   !m_objDatas[i][5].toString().equals(m_tabMensuration.getValueAt(i, 5).toString())||
						   !m_objDatas[i][6].toString().equals(m_tabMensuration.getValueAt(i, 6).toString())||
						   !m_objDatas[i][7].toString().equals(m_tabMensuration.getValueAt(i, 7).toString())||
						   !m_objDatas[i][8].toString().equals(m_tabMensuration.getValueAt(i, 8).toString())||
						   !m_objDatas[i][9].toString().equals(m_tabMensuration.getValueAt(i, 9).toString()))
						{
							CL_BeanMeasurement bm = new CL_BeanMeasurement();
							// m_iDatas runs parallel to the table rows, so row i maps to the
							// record index stored at position i when the data was loaded.
							bm.setIndex(m_iDatas[i]);
							// Turns the displayed moment label back into its code 0 to 3. Text
							// that matches no label is stored as 0.
							bm.setMoment(textToCbo(m_tabMensuration.getValueAt(i, 0).toString()));
							// The date is passed as shown; updateRecord turns it back with
							// CL_Date.inv.
							bm.setDate(m_tabMensuration.getValueAt(i, 1).toString());
							// Each numeric cell is passed through maxDigits with 2 before parsing.
							// controls() has already checked that these cells parse, so a failed
							// check stops the update before this point.
							bm.setImc(Float.parseFloat(CL_String.maxDigits(m_tabMensuration.getValueAt(i, 2).toString(),2)));
							bm.setTgc(Float.parseFloat(CL_String.maxDigits(m_tabMensuration.getValueAt(i, 3).toString(),2)));
							bm.setH2O(Float.parseFloat(CL_String.maxDigits(m_tabMensuration.getValueAt(i, 4).toString(),2)));
							bm.setMuscles(Float.parseFloat(CL_String.maxDigits(m_tabMensuration.getValueAt(i, 5).toString(),2)));
							bm.setTaille(Float.parseFloat(CL_String.maxDigits(m_tabMensuration.getValueAt(i, 6).toString(),2)));
							bm.setTourTaille(Float.parseFloat(CL_String.maxDigits(m_tabMensuration.getValueAt(i, 7).toString(),2)));
							bm.setPoids(Float.parseFloat(CL_String.maxDigits(m_tabMensuration.getValueAt(i, 8).toString(),2)));
							// The comment is cut by maxLetters with a limit of 8 before it is
							// stored.
							bm.setComment(CL_String.maxLetters(m_tabMensuration.getValueAt(i, 9).toString(),8));
							CL_Measurements.updateRecord(bm, m_objDatas[i][1].toString());
						}
					}
				}
				// menu's management
				setMenuEnabled(true);
				// update the table
				displayAll();
				// update the calendar
				m_controller.getView().getViewRight().displayCalendar();
			}
		}		
		// *******************************************************************
		// delete a measurement
		// *******************************************************************
		else if (e.getSource() == m_btnDelete)
		{
			// Nothing is deleted unless at least one row is selected. deleteRecord receives both
			// the table and the index list, so the row positions must still match m_iDatas.
			if(m_tabMensuration.getSelectedRowCount()>0)
 			{
				// menu's management
				setMenuEnabled(false);
				
				// delete measures, from the month file of the date they were loaded with
				for (int row : m_tabMensuration.getSelectedRows())
					m_tabMensuration.setValueAt(m_objDatas[row][1], row, 1);
				CL_Measurements.deleteRecord(m_tabMensuration,m_iDatas);
				
				// menu's management
				setMenuEnabled(true);
				
				// update the table
			   	displayAll();
			   	
				// update the calendar
				m_controller.getView().getViewRight().displayCalendar();
	        }
	    }
		// *******************************************************************
		// cancel changes and close window
		// *******************************************************************
		else if (e.getSource() == m_btnCancel)
		{
			// The closing path also validates first. Invalid edits block closing and show an error
			// message instead of the confirmation.
			if(controls())
			{
				if(isUpdated())
				{
					// An answer of NO leaves the dialog open with the edited cells as they are. Any
					// other answer goes on to hide the dialog.
					if(CL_OptionPane.showConfirmDialog(CL_Application.m_controller,CL_AWT.createLabel(CL_Translations.translateByIndex(20017,CL_Application.m_strLang)), "Perf", JOptionPane.YES_NO_OPTION)==JOptionPane.NO_OPTION)
					{
						return;
					}
				}
				// The dialog is hidden, not disposed, so the same instance and its loaded table
				// can be shown again.
				setVisible(false);
			}
			else
			{
				CL_OptionPane.showMessageDialog(CL_Application.m_controller,CL_Translations.translateByIndex(228,CL_Application.m_strLang), "Perf",JOptionPane.ERROR_MESSAGE);	
			}
		}
		// *******************************************************************
		// display measurements of the selected year
		// *******************************************************************
		else if (e.getSource() == m_btnYear)
		{
			// menu's management
			setMenuEnabled(false);
			
			// update the table
			displayAll();
		   	
			// menu's management
			setMenuEnabled(true);
		}
	}

	/**
	 * Verify if data are different than from originals values
	 * @return true or false
	 */
	private boolean isUpdated()
	{
		if(m_objDatas!=null)
		{
			for(int i=0;i<m_objDatas.length;i++)
			{
				if(!m_objDatas[i][0].toString().equals(m_tabMensuration.getValueAt(i, 0).toString())||
				   !m_objDatas[i][1].toString().equals(m_tabMensuration.getValueAt(i, 1).toString())||
				   !m_objDatas[i][2].toString().equals(m_tabMensuration.getValueAt(i, 2).toString())||
				   !m_objDatas[i][3].toString().equals(m_tabMensuration.getValueAt(i, 3).toString())||
				   !m_objDatas[i][4].toString().equals(m_tabMensuration.getValueAt(i, 4).toString())||
				   !m_objDatas[i][5].toString().equals(m_tabMensuration.getValueAt(i, 5).toString())||
				   !m_objDatas[i][6].toString().equals(m_tabMensuration.getValueAt(i, 6).toString())||
				   !m_objDatas[i][7].toString().equals(m_tabMensuration.getValueAt(i, 7).toString())||
				   !m_objDatas[i][8].toString().equals(m_tabMensuration.getValueAt(i, 8).toString())||
				   !m_objDatas[i][9].toString().equals(m_tabMensuration.getValueAt(i, 9).toString()))
				{
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Verify if data are ok, highlight incorrect data in red
	 * @return true or false
	 */
	private boolean controls()
	{
		boolean bOK = true;
		// Only rows that differ from the loaded snapshot are validated and marked. Untouched rows
		// are left alone.
		for(int i=0;i<m_tabMensuration.getRowCount();i++)
		{
			if(!m_objDatas[i][0].toString().equals(m_tabMensuration.getValueAt(i, 0).toString())||
			   !m_objDatas[i][1].toString().equals(m_tabMensuration.getValueAt(i, 1).toString())||
			   !m_objDatas[i][2].toString().equals(m_tabMensuration.getValueAt(i, 2).toString())||
			   !m_objDatas[i][3].toString().equals(m_tabMensuration.getValueAt(i, 3).toString())||
			   !m_objDatas[i][4].toString().equals(m_tabMensuration.getValueAt(i, 4).toString())||
			   !m_objDatas[i][5].toString().equals(m_tabMensuration.getValueAt(i, 5).toString())||
			   !m_objDatas[i][6].toString().equals(m_tabMensuration.getValueAt(i, 6).toString())||
			   !m_objDatas[i][7].toString().equals(m_tabMensuration.getValueAt(i, 7).toString())||
			   !m_objDatas[i][8].toString().equals(m_tabMensuration.getValueAt(i, 8).toString())||
			   !m_objDatas[i][9].toString().equals(m_tabMensuration.getValueAt(i, 9).toString()))
			{
				// The last column, the comment, is excluded from normalisation and from the checks
				// that follow.
				for(int j=0;j<m_tabMensuration.getColumnCount()-1;j++)
				{
					// A decimal comma becomes a dot, so that Float.parseFloat accepts it: "72,5"
					// becomes "72.5". The normalised text is written back into the cell.
					m_tabMensuration.setValueAt(((String) m_tabMensuration.getValueAt(i,j)).replace(",", "."),i,j);
				}

				for(int j=0;j<m_tabMensuration.getColumnCount()-1;j++)
				{
					if(((String) m_tabMensuration.getValueAt(i,j))=="XXXXX")
					{
						bOK = false;
					}
				}
				// The loop starts at column 1 because the moment column may legitimately be blank,
				// which means code 0.
				for(int j=1;j<m_tabMensuration.getColumnCount()-1;j++)
				{
					if(((String)m_tabMensuration.getValueAt(i,j)).equals(""))
					{
						// The "XXXXX" marker makes the renderer paint the cell red. It also fails
						// the later parse checks and differs from the snapshot, so the row is
						// examined again on the next attempt.
						m_tabMensuration.setValueAt("XXXXX",i,j);
						bOK = false;
					}
				}
				try
				{
					// The cell is inverted back to day-month-year order before being parsed with
					// the ddMMyyyy format. Unparsable text marks the date cell.
					DATEFORMATddMMyyyy.parse(CL_Date.inv((String) m_tabMensuration.getValueAt(i,1)));
				}
				catch (ParseException e1) 
				{
					m_tabMensuration.setValueAt("XXXXX",i,1);
					bOK = false;
				}
				try {
					// Columns 2 to 8 must each parse as a float. Any exception marks that cell and
					// fails the check.
					Float.parseFloat(((String) m_tabMensuration.getValueAt(i,2)));}
				catch(Exception e1){
					m_tabMensuration.setValueAt("XXXXX",i,2);bOK = false;}
				try {
					Float.parseFloat(((String) m_tabMensuration.getValueAt(i,3)));}
				catch(Exception e1){
					m_tabMensuration.setValueAt("XXXXX",i,3);bOK = false;}
				try {
					Float.parseFloat(((String) m_tabMensuration.getValueAt(i,4)));}
				catch(Exception e1){
					m_tabMensuration.setValueAt("XXXXX",i,4);bOK = false;}
				try {
					Float.parseFloat(((String) m_tabMensuration.getValueAt(i,5)));}
				catch(Exception e1){
					m_tabMensuration.setValueAt("XXXXX",i,5);bOK = false;}
				try {
					Float.parseFloat(((String) m_tabMensuration.getValueAt(i,6)));}
				catch(Exception e1){
					m_tabMensuration.setValueAt("XXXXX",i,6);bOK = false;}
				try {
					Float.parseFloat(((String) m_tabMensuration.getValueAt(i,7)));}
				catch(Exception e1){
					m_tabMensuration.setValueAt("XXXXX",i,7);bOK = false;}
				try {
					Float.parseFloat(((String) m_tabMensuration.getValueAt(i,8)));}
				catch(Exception e1){
					m_tabMensuration.setValueAt("XXXXX",i,8);bOK = false;}
			}
		}
		// Returns true only when no edited row has an empty, unparsable or marked cell.
		return bOK;
	}

	/**
	 * List selection handler, does nothing
	 * @param arg0 - selection event
	 */
	public void valueChanged(ListSelectionEvent arg0) 
	{
	}	
	
	// ****************************
	// ******** ABSTRACTS *********
	// ****************************
	/**
	 * Display the measurements by year
	 * @param al - the list from the database
	 * @throws SQLException
	 */
	private void displayResultSet(ArrayList<CL_BeanMeasurement> al) throws SQLException
	{
		// initializing data for the header
		m_intLine = 0;
		m_objDatas = new String[0][9];
		m_iDatas = new int[0];
		// add members to Object table
		for(int i=0;i<al.size();i++)
		{
			// Both arrays grow by one for each bean, so position m_intLine is the same row in
			// each.
			m_objDatas = CL_Array.arrayExpand(m_objDatas);
			m_iDatas = CL_Array.arrayExpand(m_iDatas);
			m_iDatas[m_intLine] = al.get(i).getIndex();
			// Moment codes are shown as labels, and they are converted back by textToCbo on
			// update.
			m_objDatas[m_intLine][0] = cboToText(al.get(i).getMoment());
			// The date is stored inverted for display. The update and validation code inverts it
			// back.
			m_objDatas[m_intLine][1] = CL_Date.inv(al.get(i).getDate()+"");
			m_objDatas[m_intLine][2] = al.get(i).getImc()+"";
			m_objDatas[m_intLine][3] = al.get(i).getTgc()+"";
			m_objDatas[m_intLine][4] = al.get(i).getH2O()+"";
			m_objDatas[m_intLine][5] = al.get(i).getMuscles()+"";
			m_objDatas[m_intLine][6] = al.get(i).getTaille()+"";
			m_objDatas[m_intLine][7] = al.get(i).getTourTaille()+"";
			m_objDatas[m_intLine][8] = al.get(i).getPoids()+"";
			m_objDatas[m_intLine][9] = al.get(i).getComment();
			m_intLine++;
		}
		// fill the table
		m_tabMensurationModel.setDataVector(m_objDatas,m_strColumns);
		// add combobox to table
		addColumnComboBox();
		// size table's columns
		setTableColumnsSize();
	}	
	
	/**
	 * Size the columns of the View's table Mensuration
	 */
	private void setTableColumnsSize()
	{
      	TableColumn column = null;
		for (int i = 0; i < m_tabMensuration.getColumnCount(); i++) 
		{
			column = m_tabMensuration.getColumnModel().getColumn(i);
			if (i == 0)
			{
				column.setPreferredWidth(70);
			}
			else if (i == 1)
			{
				column.setPreferredWidth(70);
			}
			else if (i == 2)
			{
				column.setPreferredWidth(50);
			}
			else if (i == 3)
			{
				column.setPreferredWidth(50);
			}
			else if (i == 4)
			{
				column.setPreferredWidth(50);
			}
			else if (i == 5)
			{
				column.setPreferredWidth(50);
			}
			else if (i == 6)
			{
				column.setPreferredWidth(50);
			}
			else if (i == 7)
			{
				column.setPreferredWidth(50);
			}
			else if (i == 8)
			{
				column.setPreferredWidth(50);
			}
			else if (i == 9)
			{
				column.setPreferredWidth(100);
			}
		}
	}
	
	/**
	 * Add a combobox in the first column of the table
	 */
	private void addColumnComboBox()
	{
		// The order of the list matches the codes: position 0 is blank for code 0, then the labels
		// for 1, 2 and 3, the same mapping used by cboToText and textToCbo.
		String[] sList = {"",CL_Translations.translateByIndex(7001,CL_Application.m_strLang),
							 CL_Translations.translateByIndex(7002,CL_Application.m_strLang),
							 CL_Translations.translateByIndex(7003,CL_Application.m_strLang)};
		JComboBox<String> cboMoment = new JComboBox<>(sList);
		TableColumn sportColumn = m_tabMensuration.getColumnModel().getColumn(0);
		sportColumn.setCellEditor(new DefaultCellEditor(cboMoment));
	}
	
	/**
	 * Convert int to string
	 * @param  _value - integer
	 * @return string corresponding to the integer
	 */
	private String cboToText(int _value)
	{
		// Any value other than 0, 1 or 2 is shown with the label for code 3.
		if(_value==0){return "";}
		else
		if(_value==1){return CL_Translations.translateByIndex(7001,CL_Application.m_strLang);}
		else
		if(_value==2){return CL_Translations.translateByIndex(7002,CL_Application.m_strLang);}
		else
		return CL_Translations.translateByIndex(7003,CL_Application.m_strLang);
	}
	
	/**
	 * Activate or deactivate menu
	 * @param _b - boolean true or false
	 */
	private void setMenuEnabled(boolean _b)
	{
		// The cancel button is never disabled, so the dialog can always be closed.
		m_btnNew.setEnabled(_b);
		m_btnYear.setEnabled(_b);
		m_btnUpdate.setEnabled(_b);
		m_btnDelete.setEnabled(_b);
	}
	
	/**
	 * Convert string to int
	 * @param  _value - string
	 * @return integer corresponding to the string
	 */
	private static int textToCbo(String _value)
	{
		if(_value.equals(CL_Translations.translateByIndex(7001,CL_Application.m_strLang))){return 1;}
		else
		if(_value.equals(CL_Translations.translateByIndex(7002,CL_Application.m_strLang))){return 2;}
		else
		if(_value.equals(CL_Translations.translateByIndex(7003,CL_Application.m_strLang))){return 3;}
		else
		return 0;
	}
	
	// ****************************
	// ******* INNER CLASS ********
	// ****************************
	/**
	  * Cell rendering (color)
	  */
	 class AttributiveCellRenderer extends JLabel implements TableCellRenderer 
	 {
		private static final long serialVersionUID = -6021478807915090L;
		
		public AttributiveCellRenderer() 
		{
	        setOpaque(true);
	     }

	     public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
	                                                    boolean hasFocus, int row, int column) 
	     {
	    	 if(value!=null){setText(value.toString());}
	    	 setFont(FONT_ARIAL_PLAIN_12);
	         // Rows alternate grey and white. Selection overrides the stripe colour, and the
	         // "XXXXX" marker overrides both.
	         if ( (row % 2 == 0) ) 
	         {
	             setBackground(Color.LIGHT_GRAY);
	         } 
	         else 
	         {
	             setBackground(Color.WHITE);
	         }
	         if (isSelected) 
	         {
	        	 setBackground(Color.CYAN);
	         }
	         // The comparison is on the cell text, so a value typed as "XXXXX" is also painted
	         // red.
	         if ("XXXXX".equals(value)) 
	         {
                 setBackground(Color.RED);
	         }
	         return this;
	      }
	 }
}
