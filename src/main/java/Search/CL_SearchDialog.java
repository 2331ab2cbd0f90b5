/*
 * Collects a date range, a calendar kind (performances or measurements), a sport filter and a
 * comment text, checks them, and runs a comment search through the model classes. The hits can
 * then be stepped through one at a time, and each step moves the main view's calendar to the hit's
 * date. The form values are saved to and restored from application parameters, so the last search
 * reappears when the dialog is built. The hit on show is published through two static fields, with
 * a static flag on CL_Day that records which kind it is. refresh rebuilds the sport list after the
 * sports change.
 */
package Search;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanSport;

import Calendar.CL_Day;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_DATEFORMAT;
import Util.CL_Date;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog is its own action listener, and actionPerformed tells the four buttons apart by
 * comparing the event source with each button field.
 */
public class CL_SearchDialog extends JDialog implements CL_Constants,
		ActionListener, Serializable {
	private static final long serialVersionUID = 4790804931016682934L;
	private CL_Controller m_controller = null;
	private JComboBox<String> m_cboSport = null;
	private JComboBox<String> m_cboType = null;
	private JButton m_btnSearch = null;
	private JButton m_btnPrevious = null;
	private JButton m_btnNext = null;
	private JButton m_btnCancel = null;
	private JFormattedTextField m_txtStartDate = null;;
	private JFormattedTextField m_txtEndDate = null;;
	private JTextField m_txtComment = null;
	private JLabel m_lblCount = null;
	/**
	 * Index into whichever result list the last successful search filled; every such search resets
	 * it to 0.
	 */
	private int m_iCurrent = 0;
	/**
	 * Combo index taken at search time: 0 means performances, anything else means measurements.
	 */
	private int m_iSearchType = 0;
	/**
	 * Each search replaces one of these two lists, and only the list that matches m_iSearchType is
	 * read while browsing.
	 */
	private ArrayList<CL_BeanPerformance> m_alPerformances = null;
	private ArrayList<CL_BeanMeasurement> m_alMeasurements = null;
	/**
	 * Static, so the last hit shown is held per class rather than per dialog; setCalendar writes
	 * these fields.
	 */
	public static CL_BeanPerformance m_bp = null;
	public static CL_BeanMeasurement m_bm = null;

	public CL_SearchDialog(CL_Controller _controller) {
		// Parameters
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(103,
				CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				new StringBuilder(String.valueOf(CL_Path.getDefault())).append("Images/perf.gif").toString()));
		// Attributes
		m_controller = _controller;
		// Creates the view
		JPanel pnlC = new JPanel();
		// Six rows of label/field pairs: start date, end date, type, sport, comment, and a blank
		// cell beside the result count.
		pnlC.setLayout(new GridLayout(6, 2, 3, 3));
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(528,
				CL_Application.m_strLang)));
		// The mask puts day, month and year in the same order that the ddMMyyyy format checks
		// later.
		pnlC.add(m_txtStartDate = CL_AWT.createFormattedTextField120("##/##/####"));
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(529,
				CL_Application.m_strLang)));
		pnlC.add(m_txtEndDate = CL_AWT.createFormattedTextField120("##/##/####"));
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(40,
				CL_Application.m_strLang)));
		pnlC.add(m_cboType = CL_AWT.createCombo120());
		m_cboType.addItem(CL_Translations.translateByIndex(265,
				CL_Application.m_strLang));
		m_cboType.addItem(CL_Translations.translateByIndex(249,
				CL_Application.m_strLang));
		// The sport filter only applies to performance searches (index 0), so it is disabled for
		// measurements. m_cboSport is created further down, so the listener is attached only after
		// both items have been added.
		m_cboType.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (e.getStateChange() == ItemEvent.SELECTED) {
					m_cboSport.setEnabled(m_cboType.getSelectedIndex() == 0);
				}
			}
		});
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(106,
				CL_Application.m_strLang)));
		pnlC.add(m_cboSport = CL_AWT.createCombo120());
		// Slot 0 holds "*", which means all sports; a search with index 0 calls searchComment, and
		// any other index passes the sport name to searchCommentBySport.
		ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
		m_cboSport.removeAllItems();
		m_cboSport.addItem("*");
		for (int i = 0; i < al.size(); i++)
			m_cboSport.addItem(al.get(i).getText());
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(20010,
				CL_Application.m_strLang)));
		pnlC.add(m_txtComment = CL_AWT.createTextField120(""));
		pnlC.add(new JLabel(""));
		pnlC.add(m_lblCount = CL_AWT.createLabelB("0 "
				+ CL_Translations.translateByIndex(104,
						CL_Application.m_strLang)));
		getContentPane().add(pnlC, BorderLayout.CENTER);
		JPanel pnlS = new JPanel();
		pnlS.add(m_btnPrevious = CL_AWT.createButton50(this, "<"));
		pnlS.add(m_btnSearch = CL_AWT.createButton120(this,
				CL_Translations.translateByIndex(102, CL_Application.m_strLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this,
				CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
		pnlS.add(m_btnNext = CL_AWT.createButton50(this, ">"));
		getContentPane().add(pnlS, BorderLayout.SOUTH);
		// Init
		m_btnPrevious.setEnabled(false);
		m_btnNext.setEnabled(false);
		// Restore values with values from last time
		this.restoreParameters();
		// Dimensions
		pack();
		setResizable(false);
		setLocationRelativeTo(_controller);
		// Built hidden; the caller decides when to show it.
		setVisible(false);
	}

	/**
	 * Reads the same four keys that updateParameters writes. SEARCHCALENDAR must hold an integer
	 * text, or parseInt throws NumberFormatException.
	 */
	private void restoreParameters() {
		m_txtStartDate.setText(CL_Parameters.get("SEARCHSTARTDATE"));
		m_txtEndDate.setText(CL_Parameters.get("SEARCHENDDATE"));
		m_cboSport.setSelectedItem(CL_Parameters.get("SEARCHACTIVITY"));
		m_cboType.setSelectedIndex(Integer.parseInt(CL_Parameters.get("SEARCHCALENDAR")));
	}

	/**
	 * Stores the type as the decimal text of its index, for example "1" for measurements; the
	 * comment text is not stored.
	 */
	private void updateParameters() {
		CL_Parameters.set("SEARCHSTARTDATE", m_txtStartDate.getText());
		CL_Parameters.set("SEARCHENDDATE", m_txtEndDate.getText());
		CL_Parameters.set("SEARCHACTIVITY", m_cboSport.getSelectedItem().toString());
		CL_Parameters.set("SEARCHCALENDAR", new StringBuilder().append(m_cboType.getSelectedIndex()).toString());
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnSearch) {
			boolean ok = true;
			// Reset background colours
			m_txtStartDate.setBackground(Color.WHITE);
			m_txtEndDate.setBackground(Color.WHITE);
			m_txtComment.setBackground(Color.WHITE);
			// Check dates
			if (!CL_Date.isDateValid(m_txtStartDate.getText(), CL_DATEFORMAT
					.getddMMyyyy())) {
				m_txtStartDate.setBackground(Color.RED);
				ok = false;
			}
			if (!CL_Date.isDateValid(m_txtEndDate.getText(), CL_DATEFORMAT
					.getddMMyyyy())) {
				m_txtEndDate.setBackground(Color.RED);
				ok = false;
			}
			// A comment made only of spaces counts as empty.
			if (m_txtComment.getText().trim().equals("")) {
				m_txtComment.setBackground(Color.RED);
				ok = false;
			}
			try {
				// The dates are parsed only once both are valid. A start after the end, such as
				// 05/03/2020 to 01/03/2020, marks both fields red, while equal dates are accepted.
				if (ok
						&& CL_DATEFORMAT.getddMMyyyy().parse(
								m_txtStartDate.getText()).after(
								CL_DATEFORMAT.getddMMyyyy().parse(
										m_txtEndDate.getText()))) {
					m_txtStartDate.setBackground(Color.RED);
					m_txtEndDate.setBackground(Color.RED);
					ok = false;
				}
			} catch (ParseException ee) {
			}
			if (ok) {
				// Parameters are saved only for input that passed every check.
				updateParameters();
				// Browsing later relies on this value, not on the combo's current state.
				m_iSearchType = m_cboType.getSelectedIndex();
				if (m_cboType.getSelectedIndex() == 0) {
					if (m_cboSport.getSelectedIndex() == 0) {
						m_iCurrent = 0;
						// Both dates go through CL_Date.inv before the model search runs.
						m_alPerformances = CL_Performances.searchComment(
								CL_Date.inv(m_txtStartDate.getText()), CL_Date
										.inv(m_txtEndDate.getText()),
								m_txtComment.getText());
						m_lblCount
								.setText(m_alPerformances.size()
										+ " "
										+ CL_Translations
												.translateByIndex(
														104,
														CL_Application.m_strLang));
						// With n hits, Previous is off, Next turns on only when n > 1, and hit 0
						// is shown; for example, 3 hits show the first one with Next enabled.
						if (m_alPerformances.size() > 0) {
							m_btnPrevious.setEnabled(false);
							m_btnNext.setEnabled(false);
							if (m_alPerformances.size() > 1)
								m_btnNext.setEnabled(true);
							setCalendar(m_alPerformances.get(m_iCurrent));
						} else {
							m_btnPrevious.setEnabled(false);
							m_btnNext.setEnabled(false);
							
							CL_OptionPane
							.showMessageDialog(
									CL_Application.m_controller,
									CL_AWT
											.createLabel(CL_Translations
													.translateByIndex(
															105,
															CL_Application.m_strLang)),
									"Perf",
									JOptionPane.INFORMATION_MESSAGE);
						}
					} else {
						m_iCurrent = 0;
						m_alPerformances = CL_Performances.searchCommentBySport(
								m_cboSport.getSelectedItem().toString(),
								CL_Date.inv(m_txtStartDate.getText()), CL_Date
										.inv(m_txtEndDate.getText()),
								m_txtComment.getText());
						m_lblCount
								.setText(m_alPerformances.size()
										+ " "
										+ CL_Translations
												.translateByIndex(
														104,
														CL_Application.m_strLang));
						if (m_alPerformances.size() > 0) {
							m_btnPrevious.setEnabled(false);
							m_btnNext.setEnabled(false);
							if (m_alPerformances.size() > 1)
								m_btnNext.setEnabled(true);
							setCalendar(m_alPerformances.get(m_iCurrent));
						} else {
							m_btnPrevious.setEnabled(false);
							m_btnNext.setEnabled(false);
							
							CL_OptionPane
							.showMessageDialog(
									CL_Application.m_controller,
									CL_AWT
											.createLabel(CL_Translations
													.translateByIndex(
															105,
															CL_Application.m_strLang)),
									"Perf",
									JOptionPane.INFORMATION_MESSAGE);
						}
					}
				} else {
					// The measurement search ignores the sport combo entirely.
					m_iCurrent = 0;
					m_alMeasurements = CL_Measurements.searchComment(CL_Date
							.inv(m_txtStartDate.getText()), CL_Date
							.inv(m_txtEndDate.getText()), m_txtComment.getText());
					m_lblCount.setText(m_alMeasurements.size()
							+ " "
							+ CL_Translations.translateByIndex(104,
									CL_Application.m_strLang));
					if (m_alMeasurements.size() > 0) {
						m_btnPrevious.setEnabled(false);
						m_btnNext.setEnabled(false);
						if (m_alMeasurements.size() > 1)
							m_btnNext.setEnabled(true);
						setCalendar(m_alMeasurements.get(m_iCurrent));
					} else {
						m_btnPrevious.setEnabled(false);
						m_btnNext.setEnabled(false);
						
						CL_OptionPane
						.showMessageDialog(
								CL_Application.m_controller,
								CL_AWT
										.createLabel(CL_Translations
												.translateByIndex(
														105,
														CL_Application.m_strLang)),
								"Perf",
								JOptionPane.INFORMATION_MESSAGE);
					}
				}
			}
		} else if (e.getSource() == m_btnPrevious) {
			// Previous is disabled at index 0, so the >= 0 guard only matters if it is triggered
			// from there; for example, going from 1 to 0 shows the first hit and turns Previous
			// off.
			m_iCurrent--;
			// Browsing reads the type used for the last search, not the current type combo;
			// changing the type without searching again keeps browsing the same list.
			if (m_iSearchType == 0) {
				if (m_iCurrent >= 0) {
					m_btnNext.setEnabled(true);
					setCalendar(m_alPerformances.get(m_iCurrent));
					if (m_iCurrent == 0)
						m_btnPrevious.setEnabled(false);
				}
			} else {
				if (m_iCurrent >= 0) {
					m_btnNext.setEnabled(true);
					setCalendar(m_alMeasurements.get(m_iCurrent));
					if (m_iCurrent == 0)
						m_btnPrevious.setEnabled(false);
				}
			}
		} else if (e.getSource() == m_btnNext) {
			// For example, with 3 hits, going from index 1 to 2 shows the last hit, and because 2
			// + 1 == 3, Next is turned off.
			m_iCurrent++;
			if (m_iSearchType == 0) {
				if (m_iCurrent < m_alPerformances.size()) {
					m_btnPrevious.setEnabled(true);
					setCalendar(m_alPerformances.get(m_iCurrent));
					if ((m_iCurrent + 1) == m_alPerformances.size())
						m_btnNext.setEnabled(false);
				}
			} else {
				if (m_iCurrent < m_alMeasurements.size()) {
					m_btnPrevious.setEnabled(true);
					setCalendar(m_alMeasurements.get(m_iCurrent));
					if ((m_iCurrent + 1) == m_alMeasurements.size())
						m_btnNext.setEnabled(false);
				}
			}
		} else if (e.getSource() == m_btnCancel) { // Quit
			// The dialog is only hidden, so the result list and index survive; showing it again
			// resumes the same browsing.
			setVisible(false);
		}
	}

	/**
	 * The flag and bean are updated before the calendar moves, so they already describe the new
	 * hit when the view changes. If the date fails to parse, the stack trace is printed, the
	 * calendar stays put, and the flag and bean keep the new values.
	 */
	private void setCalendar(CL_BeanPerformance _bp) {
		try {
			CL_Day.m_bPerfs = true;
			m_bp = _bp;
			m_controller.getView().getViewRight().setCalendar(
					DATEFORMATddMMyyyy.parse(_bp.getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as the performance version, with the flag cleared to mark a measurement.
	 */
	private void setCalendar(CL_BeanMeasurement _bm) {
		try {
			CL_Day.m_bPerfs = false;
			m_bm = _bm;
			m_controller.getView().getViewRight().setCalendar(
					DATEFORMATddMMyyyy.parse(_bm.getDate()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the sport list the same way the constructor does. The previous selection is
	 * dropped, and the saved SEARCHACTIVITY is not applied again.
	 */
	public void refresh() {
		ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
		m_cboSport.removeAllItems();
		m_cboSport.addItem("*");
		for (int i = 0; i < al.size(); i++)
			m_cboSport.addItem(al.get(i).getText());		
	}
}
