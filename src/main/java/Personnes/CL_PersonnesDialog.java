/*
 * A modal dialog shows every person from CL_Personnes in a read-only three-column table and lets
 * the user make one the current user, or add, edit or delete persons. displayAll reloads the list
 * and rebuilds the table model together with the arrays m_alPersonnes and m_bDatas, whose
 * positions match the table rows. The button handlers look persons up by selected row, and the
 * renderer reads m_bDatas by row, so these must be rebuilt whenever the list changes. A change of
 * current user is copied into CL_Application.m_bp and followed by a calendar refresh in the main
 * view.
 */
package Personnes;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_Personnes;
import Application.Model.CL_Translations;

import Bean.CL_BeanPersonne;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_DATEFORMAT;
import Util.CL_Date;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EventObject;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.CellEditorListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CL_PersonnesDialog extends JDialog implements CL_Constants, ActionListener{

	private static final long serialVersionUID = -7766979574375537608L;

	private CL_Controller m_controller = null;
	private int m_intLine = 0;

	// Panel BUTTON
	
		private JButton m_btnSelect = null;
		private JButton m_btnNew = null;
		private JButton m_btnModify = null;
		private JButton m_btnDelete = null;
		private JButton m_btnCancel = null;
	
	// Panel TABLE
	
		private JScrollPane m_scrPersonnes = null;
		private JTable m_tabPersonnes = null;
		private DefaultTableModel m_modPersonnes = null;
		/**
		 * Per-row arrays rebuilt by displayAll: the person index, the current-user flag read by
		 * the renderer, and the name, birth-date and XXX cell texts.
		 */
		private int m_iDatas[] = null;
		private boolean m_bDatas[] = null;
		private String m_sDatas[][] = null;
		/**
		 * Element i is the person shown on table row i, so it must match the last data set on the
		 * model.
		 */
		private ArrayList<CL_BeanPersonne> m_alPersonnes = null;
		private String m_sColumns[] = {CL_Translations.translateByIndex(15, CL_Application.m_strLang), 
									CL_Translations.translateByIndex(17, CL_Application.m_strLang),
									"XXX"};
		
		/**
		 * Created once and reused for every edit; it is handed the person with setBeanPersonne
		 * before each showing.
		 */
		private CL_UpdatePersonneDialog m_dlgEditPersonne = null;
	
	public CL_PersonnesDialog(CL_Controller _controller){
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle(CL_Translations.translateByIndex(11, CL_Application.m_strLang));
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		this.setModal(true);
		
		m_controller = _controller;
		
		m_dlgEditPersonne = new CL_UpdatePersonneDialog(_controller);
		
// BUTTON PANEL		
		JPanel pnlButton = new JPanel();
		pnlButton.add(m_btnSelect = CL_AWT.createButton120(this,CL_Translations.translateByIndex(314, CL_Application.m_strLang)));
		pnlButton.add(m_btnNew = CL_AWT.createButton120(this,CL_Translations.translateByIndex(224, CL_Application.m_strLang)));
		pnlButton.add(m_btnModify = CL_AWT.createButton120(this,CL_Translations.translateByIndex(225, CL_Application.m_strLang)));
		pnlButton.add(m_btnDelete = CL_AWT.createButton120(this,CL_Translations.translateByIndex(226, CL_Application.m_strLang)));
		pnlButton.add(m_btnCancel = CL_AWT.createButton120(this,CL_Translations.translateByIndex(128, CL_Application.m_strLang)));		
		this.getContentPane().add(pnlButton,BorderLayout.SOUTH);

//TABLE PANEL		
		
				m_modPersonnes = new DefaultTableModel();
				m_tabPersonnes = new JTable(m_modPersonnes);
				// With auto-resize off, the widths set in displayAll (300, 280 and 50, 630 in all)
				// fit inside the 650-pixel scroll pane.
				m_tabPersonnes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
				m_tabPersonnes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
				m_tabPersonnes.setDefaultRenderer(Object.class, new AttributiveCellRenderer());
				m_tabPersonnes.setDefaultEditor(Object.class, new AttributiveCellEditor());
				m_scrPersonnes = new JScrollPane(m_tabPersonnes);
				m_scrPersonnes.setPreferredSize(new Dimension(650,300));
				this.getContentPane().add(m_scrPersonnes,BorderLayout.CENTER);

		displayAll();

		this.pack();		
		this.setResizable(false);
		this.setLocationRelativeTo(_controller);
		this.setVisible(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		if(e.getSource() == m_btnSelect){
			// Single-selection mode allows at most one row, and with none selected the button does
			// nothing. displayAll runs after the user changes so the orange highlight moves to the
			// new current user.
			if(m_tabPersonnes.getSelectedRows().length == 1){
				CL_Personnes.setUserByIndex(m_alPersonnes.get(m_tabPersonnes.getSelectedRow()).getIndex());
				CL_Application.m_bp = CL_Personnes.getUser();
				displayAll();
				
				m_controller.getView().getViewRight().displayCalendar();
			}			
		}
		else if(e.getSource() == m_btnNew){
			// A fresh dialog each time, so its fields and prefilled XXX value start over. Its add
			// path refreshes this table through the controller, so no displayAll call is needed
			// here.
			CL_AddPersonneDialog addPersonneDlg = new CL_AddPersonneDialog(m_controller);
			addPersonneDlg.setLocationRelativeTo(m_controller.getPersonnesDlg());
			addPersonneDlg.setVisible(true);
		}
		else if(e.getSource() == m_btnModify){
			if(m_tabPersonnes.getSelectedRowCount() > 0){
				m_dlgEditPersonne.setBeanPersonne(m_alPersonnes.get(m_tabPersonnes.getSelectedRow()));				
				// The edit dialog is modal, so setVisible blocks until it closes, and displayAll
				// then shows any changes.
				m_dlgEditPersonne.setVisible(true);
				displayAll();
			}
		}
		else if(e.getSource() == m_btnDelete){
			if(m_tabPersonnes.getSelectedRowCount() > 0){
			int ret =  CL_OptionPane.showConfirmDialog(  CL_Application.m_controller,
					 CL_AWT.createLabel(CL_Translations.translateByIndex(31,CL_Application.m_strLang) 
											 + " (" + m_alPersonnes.get(m_tabPersonnes.getSelectedRow()).getName() + ")"), 
					 "Perf", JOptionPane.OK_CANCEL_OPTION);
			
				if(ret == JOptionPane.OK_OPTION){			
					// m_alPersonnes still holds the list from before the deletion, so the lookups
					// below still reach the deleted person's XXX value and selection flag.
					// displayAll must stay after them, or the row would point at a different
					// person.
					CL_Personnes.deleteByIndex(m_alPersonnes.get(m_tabPersonnes.getSelectedRow()).getIndex());
					// REMOVE ALL PERFORMANCE AND MEASUREMENT FILES FOR THIS USER
					CL_Performances.deleteAllFiles(m_alPersonnes.get(m_tabPersonnes.getSelectedRow()).getTri());
					CL_Measurements.deleteAllFiles(m_alPersonnes.get(m_tabPersonnes.getSelectedRow()).getTri());
					// the selected person is gone: the first person, who is never removed, takes over
					if(m_alPersonnes.get(m_tabPersonnes.getSelectedRow()).getIsSelected())
						CL_Personnes.setUserByIndex(1);
					CL_Application.m_bp = CL_Personnes.getUser();
					displayAll();
					m_controller.getView().getViewRight().displayCalendar();
				}
			}
		}
		else if(e.getSource() == m_btnCancel){
			this.setVisible(false);

		}
	
	}

	public void displayAll(){
		
		Date dDateNaissance = null;
		
		m_alPersonnes = CL_Personnes.selectAll();
		// Arrays are sized from the fresh list so they match the new row count; an empty list
		// gives an empty table.
		m_sDatas = new String[m_alPersonnes.size()][3];
		m_iDatas = new int[m_alPersonnes.size()];
		m_bDatas = new boolean[m_alPersonnes.size()];

		m_intLine = 0;
		for(int i = 0 ; i < m_alPersonnes.size() ; i++){
			m_iDatas[m_intLine] = m_alPersonnes.get(i).getIndex();
			m_sDatas[m_intLine][0] = m_alPersonnes.get(i).getName();
			try {
				// The stored birth date is parsed with DATEFORMATddMMyyyy to compute the age. The
				// cell shows the date through CL_Date.inv, then the age and 220 minus the age, so
				// an age of 40 shows FCmax = 180 bpm. When parsing fails, the cell is left null.
				dDateNaissance = DATEFORMATddMMyyyy.parse(m_alPersonnes.get(i).getDateNaissance());
				int iAge = computeAge(dDateNaissance, new Date());
				m_sDatas[m_intLine][1] = CL_Date.inv(m_alPersonnes.get(i).getDateNaissance()) + " (" + CL_Translations.translateByIndex(605,CL_Application.m_strLang) + " = " + iAge + " / FCmax = " + (220 -iAge) + " bpm)";
			} catch (ParseException e) {
			}
			
			m_sDatas[m_intLine][2] = m_alPersonnes.get(i).getTri();
			
			m_bDatas[m_intLine] = m_alPersonnes.get(i).getIsSelected();	
			m_intLine += 1;
		}

		// setDataVector rebuilds the table's columns, which drops their widths, so the preferred
		// widths are applied again after every reload.
		m_modPersonnes.setDataVector(m_sDatas, m_sColumns);
		TableColumnModel tcm = m_tabPersonnes.getColumnModel();
		TableColumn tc = tcm.getColumn(0);
		tc.setPreferredWidth(300);
		tc = tcm.getColumn(1);
		tc.setPreferredWidth(280);
		tc = tcm.getColumn(2);
		tc.setPreferredWidth(50);
	}
	
	/**
	 * One label instance renders every cell, so the font and background it uses are set again on
	 * each call.
	 */
	class AttributiveCellRenderer extends JLabel implements TableCellRenderer {

		private static final long serialVersionUID = -6021478807915090L;

		public AttributiveCellRenderer(){
			setOpaque(true);
		}
	
		@Override
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
		{
			if(value != null){
				setText(value.toString());
			}
		
			setFont(CL_PersonnesDialog.FONT_ARIAL_PLAIN_14);
		
			// Background precedence, where the last write wins: even rows light gray, odd rows
			// white, the current user orange over either, and a selected row cyan over all. For
			// example, the current user on row 2 shows orange, and cyan once selected.
			if(row%2 == 0){
				setBackground(Color.LIGHT_GRAY);
			}
			else{
				setBackground(Color.WHITE);
			}
		
			// m_bDatas is indexed by view row; no sorter is set on the table, so view rows and
			// model rows are the same.
			if(m_bDatas[row]){
				setBackground(Color.ORANGE);
			}
			
			
			if (isSelected) {
				setBackground(Color.CYAN);
			}
			return this;
		   }
						
	}

	/**
	 * isCellEditable returns false, so the table never starts editing a cell and stays read-only.
	 */
	class AttributiveCellEditor extends JLabel implements TableCellEditor{

		private static final long serialVersionUID = 966306323481420694L;

		public AttributiveCellEditor(){
			setOpaque(true);
		}
		
		@Override
		public void addCellEditorListener(CellEditorListener arg0) {
		}

		@Override
		public void cancelCellEditing() {
		}

		@Override
		public Object getCellEditorValue() {
			return null;
		}

		@Override
		public Component getTableCellEditorComponent(JTable arg0, Object arg1,	boolean arg2, int arg3, int arg4) {
			return null;
		}

		@Override
		public boolean isCellEditable(EventObject e) {
			return false;
		}

		@Override
		public void removeCellEditorListener(CellEditorListener arg0) {
		}

		@Override
		public boolean shouldSelectCell(EventObject arg0) {
			return false;
		}

		@Override
		public boolean stopCellEditing() {
			return false;
		}
		
	}

	/**
	 * Counts whole years: it takes the year difference, moves the birthday into today's year, and
	 * subtracts one unless that moment is already before today. Born in June and checked in March
	 * 34 years later: yearDiff is 34, the birthday has not yet passed, and the result is 33. When
	 * the birth date carries no time of day, the birthday itself counts as passed; a birth date
	 * later than today yields 0 through Math.max.
	 */
	private int computeAge(Date birthday, Date today) {
		  Calendar cBirthday = new GregorianCalendar();
		  Calendar cToday = new GregorianCalendar();
		  cBirthday.setTime(birthday);
		  cToday.setTime(today);

		  int yearDiff = cToday.get(Calendar.YEAR) - cBirthday.get(Calendar.YEAR);
		  cBirthday.set(Calendar.YEAR, cToday.get(Calendar.YEAR));  //reuse object      
		  if( cBirthday.before(cToday) ) {      
			  return yearDiff;
		  } else {                              
			  return Math.max( 0, yearDiff - 1 );
		  }
	}

}
