/*
 * Modal dialog that collects the parameters for one of four print types, fixed at construction.
 * The type decides which fields exist: both dates always, a sport combo for the performance types,
 * and a period combo for the MT types. Print checks the dates and their order, saves the entries
 * to CL_Parameters and loads the matching model data into one list. It then hides itself and opens
 * a new CL_PrintViewDialog with all four lists. Cancel only hides the dialog. The next dialog of
 * the same type starts with the saved entries, because the constructor restores them.
 */
package Prints;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_ReportMeas;
import Application.Model.CL_ReportPerf;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanReportMeas;
import Bean.CL_BeanReportPerf;
import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_DATEFORMAT;
import Util.CL_Date;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

public class CL_PrintSelectDialog extends JDialog implements CL_Constants, ActionListener, Serializable {
	private static final long					serialVersionUID	= 4790804931016682934L;

	/**
	 * The constructor compares the type with these constants using equals. Any other string gets
	 * the four-row grid with neither combo, and retrieveDatas fills no list.
	 */
	public static final String					PRINT_PERF			= "perfs";
	public static final String					PRINT_PERFMT		= "perfsMT";
	public static final String					PRINT_MEAS			= "meas";
	public static final String					PRINT_MEASMT		= "measMT";

	private CL_Controller						m_controller		= null;

	private JButton								m_btnPrint			= null;
	private JButton								m_btnCancel			= null;
	/**
	 * Each combo is created only for the types that use it and stays null otherwise. This is why
	 * every access is guarded by the same type test.
	 */
	private JComboBox<String>					m_cboSport			= null;
	private JComboBox<String>					m_cboPeriod			= null;

	private String								m_strType			= null;
	private JFormattedTextField					m_txtStartDate		= null;
	private JFormattedTextField					m_txtEndDate		= null;

	/**
	 * m_strType is never reassigned, so only the list matching this dialog's type is ever set. The
	 * other three reach the view as null.
	 */
	private ArrayList<CL_BeanPerformance>		m_alPerformance		= null;
	private ArrayList<CL_BeanReportPerf>		m_alPerformanceMT	= null;
	private ArrayList<CL_BeanMeasurement>		m_alMeasurement		= null;
	private ArrayList<CL_BeanReportMeas>		m_alMeasurementMT	= null;

	private CL_PrintViewDialog					printView			= null;

	public CL_PrintSelectDialog(CL_Controller _controller, String _type) {
		// Create the dialog, using the specified controller objects

		// Initialisation of the dialog
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(523, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		setModal(true);

		m_controller = _controller;
		m_strType = _type;

		JPanel pnlC = new JPanel();
		// Rows are label/field pairs. MEAS has the two dates, MEASMT adds the period, and PERFMT
		// adds both the sport and the period. PERF also takes this branch, and its six components
		// fill three of the four rows.
		if (m_strType.equals(PRINT_MEAS)) {
			// GridLayout : 2 lines, 2 columns, 3 = space between lines and columns
			pnlC.setLayout(new GridLayout(2, 2, 3, 3));
		} else if (m_strType.equals(PRINT_MEASMT)) {
			// GridLayout : 3 lines, 2 columns, 3 = space between lines and columns
			pnlC.setLayout(new GridLayout(3, 2, 3, 3));
		} else {
			// GridLayout : 4 lines, 2 columns, 3 = space between lines and columns
			pnlC.setLayout(new GridLayout(4, 2, 3, 3));
		}


		// Start date
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(528, CL_Application.m_strLang)));
		pnlC.add(m_txtStartDate = CL_AWT.createFormattedTextField120("##/##/####"));

		// End date
		pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(529, CL_Application.m_strLang)));
		pnlC.add(m_txtEndDate = CL_AWT.createFormattedTextField120("##/##/####"));

		if (m_strType.equals(PRINT_PERF) || m_strType.equals(PRINT_PERFMT)) {
			// Sport select
			pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(106, CL_Application.m_strLang)));
			pnlC.add(m_cboSport = CL_AWT.createCombo120());
			// The "*" entry sits at index 0, and retrieveDatas reads that index as "all sports".
			// Real sport names follow in the order selectAll returns them.
			ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
			m_cboSport.removeAllItems();
			m_cboSport.addItem("*");
			for (int i = 0; i < al.size(); i++) {
				m_cboSport.addItem(al.get(i).getText());
			}
		}

		if (m_strType.equals(PRINT_PERFMT) || m_strType.equals(PRINT_MEASMT)) {
			// Period select
			pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(383, CL_Application.m_strLang)));
			pnlC.add(m_cboPeriod = CL_AWT.createCombo120());
			// The order of these three entries matters, because the selected index (0 to 2) is
			// what the report queries receive.
			m_cboPeriod.addItem(CL_Translations.translateByIndex(310, CL_Application.m_strLang));
			m_cboPeriod.addItem(CL_Translations.translateByIndex(311, CL_Application.m_strLang));
			m_cboPeriod.addItem(CL_Translations.translateByIndex(312, CL_Application.m_strLang));
		}

		getContentPane().add(pnlC, BorderLayout.CENTER);

		// Buttons
		JPanel pnlS = new JPanel();
		pnlS.add(m_btnPrint = CL_AWT.createButton120(this, CL_Translations.translateByIndex(530, CL_Application.m_strLang)));
		pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
		getContentPane().add(pnlS, BorderLayout.SOUTH);

		// The restore must run after the combos exist, since it selects items in them. It also
		// runs before pack.
		restoreParameters();

		this.pack();

		this.setResizable(false);
		this.setLocationRelativeTo(_controller);
		this.setVisible(false);
	}

	private void restoreParameters() {
		// A stored value that is not among the items of a non-editable combo leaves the current
		// selection unchanged.
		m_txtStartDate.setText(CL_Parameters.get("STARTDATE"));
		m_txtEndDate.setText(CL_Parameters.get("ENDDATE"));
		if (m_strType.equals(PRINT_PERF) || m_strType.equals(PRINT_PERFMT)) {
			m_cboSport.setSelectedItem(CL_Parameters.get("ACTIVITY"));
		}
		if (m_strType.equals(PRINT_PERFMT) || m_strType.equals(PRINT_MEASMT)) {
			m_cboPeriod.setSelectedItem(CL_Parameters.get("PERIOD"));
		}
	}

	/**
	 * This is called only after the dates have passed validation, so only valid date text is
	 * stored.
	 */
	private void updateParameters() {
		CL_Parameters.set("STARTDATE", m_txtStartDate.getText());
		CL_Parameters.set("ENDDATE", m_txtEndDate.getText());
		if (m_strType.equals(PRINT_PERF) || m_strType.equals(PRINT_PERFMT)) {
			CL_Parameters.set("ACTIVITY", m_cboSport.getSelectedItem().toString());
		}
		if (m_strType.equals(PRINT_PERFMT) || m_strType.equals(PRINT_MEASMT)) {
			CL_Parameters.set("PERIOD", m_cboPeriod.getSelectedItem().toString());
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Global Action listener
		if (e.getSource() == m_btnPrint) {
			// Verify fields
			boolean ok = true;
			// Both date fields are reset and then checked independently, so each bad date is
			// marked separately.
			m_txtStartDate.setBackground(Color.WHITE);
			m_txtEndDate.setBackground(Color.WHITE);
			if (!CL_Date.isDateValid(m_txtStartDate.getText(), CL_DATEFORMAT.getddMMyyyy())) {
				m_txtStartDate.setBackground(Color.RED);
				ok = false;
			}
			if (!CL_Date.isDateValid(m_txtEndDate.getText(), CL_DATEFORMAT.getddMMyyyy())) {
				m_txtEndDate.setBackground(Color.RED);
				ok = false;
			}

			// The order check runs only when both dates already parse. A start later than the end
			// turns both red. Equal dates pass, because after is strict.
			try {
				if (ok) {
					if (CL_DATEFORMAT.getddMMyyyy().parse(m_txtStartDate.getText())
							.after(CL_DATEFORMAT.getddMMyyyy().parse(m_txtEndDate.getText()))) {
						m_txtStartDate.setBackground(Color.RED);
						m_txtEndDate.setBackground(Color.RED);
						ok = false;
					}
				}
			} catch (ParseException e1) {
			}

			if (ok) {
				updateParameters();
				// The data is loaded before the view is built, so the view receives the lists
				// filled for this click.
				retrieveDatas();
				this.setVisible(false);
				// Each successful print creates a new view. The field keeps the latest one for
				// getPrintView.
				printView = new CL_PrintViewDialog(m_controller, m_strType, m_alPerformance, m_alPerformanceMT, m_alMeasurement,
						m_alMeasurementMT);
				printView.setLocationRelativeTo(m_controller);
				printView.setVisible(true);
			}
		} else if (e.getSource() == m_btnCancel) {
			this.setVisible(false);
		}
	}

	/**
	 * Dates are converted with CL_Date.inv before querying. The MT reports keep the reports of the
	 * period index and optional sport that lie wholly between the entered dates.
	 */
	private void retrieveDatas() {
		if (m_strType.equals(PRINT_PERF)) {
			// Index 0 is the "*" entry, which queries every sport. Any other index passes the
			// selected sport's text.
			if (m_cboSport.getSelectedIndex() == 0) {
				m_alPerformance = CL_Performances.searchRecordNearDay(CL_Date.inv(m_txtStartDate.getText()),
						CL_Date.inv(m_txtEndDate.getText()));
			} else {
				m_alPerformance = CL_Performances.searchRecordNearDayBySport(CL_Date.inv(m_txtStartDate.getText()),
						CL_Date.inv(m_txtEndDate.getText()), m_cboSport.getSelectedItem().toString());
			}
		} else if (m_strType.equals(PRINT_PERFMT)) {
			if (m_cboSport.getSelectedIndex() == 0) {
				// The period combo's index, from 0 to 2, is passed through as-is along with the
				// inv-converted dates.
				m_alPerformanceMT = CL_ReportPerf.searchRecordNearDay(CL_Date.inv(m_txtStartDate.getText()),
						CL_Date.inv(m_txtEndDate.getText()), m_cboPeriod.getSelectedIndex());
			} else {
				m_alPerformanceMT = CL_ReportPerf.searchRecordNearDayBySport(CL_Date.inv(m_txtStartDate.getText()),
						CL_Date.inv(m_txtEndDate.getText()), m_cboPeriod.getSelectedIndex(), m_cboSport.getSelectedItem().toString());
			}
		} else if (m_strType.equals(PRINT_MEAS)) {
			m_alMeasurement = CL_Measurements.searchRecordNearDay(CL_Date.inv(m_txtStartDate.getText()), CL_Date.inv(m_txtEndDate
					.getText()));
		} else if (m_strType.equals(PRINT_MEASMT)) {
			m_alMeasurementMT = CL_ReportMeas.searchRecordNearDay(CL_Date.inv(m_txtStartDate.getText()), CL_Date.inv(m_txtEndDate
					.getText()), m_cboPeriod.getSelectedIndex());
		}
	}

	/**
	 * Returns null until the first successful print of this dialog.
	 */
	public CL_PrintViewDialog getPrintView() {
		return printView;
	}

}
