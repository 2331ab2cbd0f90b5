/*
 * Shows a modal dialog that lists performance or body-measurement report rows in a read-only
 * table, filtered by the rubrique, year, period and sport combos. The select button queries
 * CL_ReportPerf or CL_ReportMeas and keeps the beans in m_alPerf or m_alMeas. It then turns the
 * rows that pass the year filter into the string grid m_strDatas and pushes that grid into the
 * table model. Double-clicking the table sorts the kept list with the shared comparator and
 * rebuilds the grid the same way, so sorting needs a prior selection. The print button hands the
 * dialog itself to a PrinterJob, whose print callback cuts the painted table into pages.
 */
package Reports;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_ReportMeas;
import Application.Model.CL_ReportPerf;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.Model.CL_Years;

import Bean.CL_BeanReportMeas;
import Bean.CL_BeanReportPerf;
import Bean.CL_BeanSport;
import Bean.CL_BeanYear;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Array;
import Util.CL_Date;
import Util.CL_Path;
import Util.CL_String;
import Util.CL_Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Acts as its own button and combo listener and as its own Printable, so every control and the
 * print job lead back into actionPerformed or print on this instance.
 */
public class CL_ReportDialog extends JDialog implements CL_Constants, ActionListener, Printable {
	
	private static final long serialVersionUID = 873788225930156395L;
	
	/**
	 * The table, its model and the combos are created once in the constructor; the table model is
	 * replaced in place by setDataVector rather than rebuilt.
	 */
	private JTable m_table = null;
	private DefaultTableModel m_tableModel = null;
	private JScrollPane m_scrReports = null;
	private JButton m_btnPrint = null;
	private JButton m_btnCancel = null;
	private JButton m_btnSelect = null;
	private JComboBox<String> m_cboPeriod = null;
	private JComboBox<String> m_cboSport = null;
	private JComboBox<String> m_cboRubrique = null;
	private JComboBox<String> m_cboYears = null;
	private JLabel m_lblRecords = null;
	/**
	 * Row-major grid of display strings currently shown: 15 columns for performances, 9 for
	 * measurements, with one row per bean that passed the year filter.
	 */
	private String[][] m_strDatas = null;
	/**
	 * Performance headers, translated once when the dialog is built, so a later change of
	 * CL_Application.m_strLang is not reflected until a new dialog is created; their order must
	 * match the column indexes 0 to 14 filled below.
	 */
	private String[] m_strColumns = {CL_Translations.translateByIndex(294, CL_Application .m_strLang), CL_Translations.translateByIndex(295, CL_Application .m_strLang), CL_Translations.translateByIndex(106, CL_Application .m_strLang), CL_Translations.translateByIndex(297, CL_Application .m_strLang), CL_Translations.translateByIndex(298, CL_Application .m_strLang), CL_Translations.translateByIndex(299, CL_Application .m_strLang), CL_Translations.translateByIndex(300, CL_Application .m_strLang), CL_Translations.translateByIndex(301, CL_Application .m_strLang), CL_Translations.translateByIndex(302, CL_Application .m_strLang), CL_Translations.translateByIndex(303, CL_Application .m_strLang), CL_Translations.translateByIndex(304, CL_Application .m_strLang), CL_Translations.translateByIndex(305, CL_Application .m_strLang), CL_Translations.translateByIndex(306, CL_Application .m_strLang), CL_Translations.translateByIndex(307, CL_Application .m_strLang), CL_Translations.translateByIndex(308, CL_Application .m_strLang)};
	/**
	 * Measurement headers with unit suffixes read from CL_Parameters at construction; order
	 * matches grid indexes 0 to 8.
	 */
	private String[] m_strColumnsMeas = {CL_Translations.translateByIndex(294, CL_Application.m_strLang), CL_Translations.translateByIndex(295, CL_Application .m_strLang), CL_Translations.translateByIndex(120, CL_Application .m_strLang), CL_Translations.translateByIndex(119, CL_Application .m_strLang) + " (%)", CL_Translations.translateByIndex(514, CL_Application .m_strLang) + " (%)", CL_Translations.translateByIndex(515, CL_Application .m_strLang) + " (%)", CL_Translations.translateByIndex(117, CL_Application .m_strLang) + " (" + CL_Parameters.get("LONGUNIT") + ")", CL_Translations.translateByIndex(118, CL_Application .m_strLang) + " (" + CL_Parameters.get("LONGUNIT") + ")", CL_Translations.translateByIndex(116, CL_Application .m_strLang) + " (" + CL_Parameters.get("WEIGHTUNIT") + ")"};
	/**
	 * Both the next row index while the grid is filled and, once filling ends, the number of rows
	 * shown.
	 */
	private int m_intLine = 0;
	/**
	 * Last query results, kept so a double-click can re-sort them without querying again; they
	 * stay null until the select button has been used for that rubrique.
	 */
	private ArrayList<CL_BeanReportPerf> m_alPerf = null;
	private ArrayList<CL_BeanReportMeas> m_alMeas = null;
	/**
	 * One comparator is shared by both lists; each double-click only changes its column index
	 * before sorting.
	 */
	private CL_Comparator m_comparator = null;
	
// ******************************************************
// **** Constructeurs	
// ****************************************************** 
	
	public CL_ReportDialog(CL_Controller inController) {
								
		  // Modal, so making the dialog visible blocks the caller until it is hidden again by the
		  // cancel button.
		  setFont(FONT_ARIAL_PLAIN_12);
		  setTitle(CL_Translations.translateByIndex(309, CL_Application .m_strLang));
		  setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		  setModal (true);
		    
		  // Starts with zero rows and 15 columns, matching the performance layout selected by
		  // default.
		  m_strDatas =  new String[0][15];
		  m_comparator = new CL_Comparator();

		  // Mise en place des composants de l'IHM
		  getContentPane().setLayout(new BorderLayout());		
		  // The custom model makes every cell read-only, so a double-click reaches the sort
		  // listener instead of opening a cell editor.
		  m_tableModel = new myTableModel();
		  m_table = new JTable(m_tableModel);
		  m_table.setFont(FONT_ARIAL_PLAIN_12);
		  m_table.setDefaultRenderer(Object.class, new AttributiveCellRenderer());
		  m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		  m_table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		  // A double-click on any cell sorts by that cell's column. The click's x coordinate is
		  // given to the header's columnAtPoint, which works because header and body columns share
		  // the same horizontal layout.
		  m_table.addMouseListener(new MouseAdapter() {
		      
			  	public void mouseClicked(MouseEvent e) {
		         	 if(e.getClickCount() == 2) {
		         		 m_comparator.setColumn(m_table.getTableHeader().columnAtPoint(e.getPoint())  );
		         		 // The rubrique combo decides which list is sorted: index 0 means
		         		 // performances, any other index means measurements. The combo is read at
		         		 // click time, not at selection time.
		         		 if(m_cboRubrique.getSelectedIndex() == 0) {
		         		 	// m_alPerf and m_alMeas are only filled by the selection button, so
		         		 	// sorting before a selection was made on that rubrique does
		         		 	// nothing.
		         		 	if(m_alPerf == null) return;
		         		 	Collections.sort(m_alPerf, m_comparator);
		         		 	m_intLine = 0;
		         		 	m_strDatas = new String[0][15]; 
			         	 	// Same conversion as the select button. The year filter is re-applied
			         	 	// from the current year combo. With "*" (index 0), every row is kept.
			         	 	// Otherwise both dates must end with the chosen year text, e.g. year
			         	 	// 2019 keeps a row whose start and end dates both end in "2019".
			         	 	for(int i=0;i<m_alPerf.size();i++) {
			         	 		if(m_cboYears.getSelectedIndex() == 0 || ( m_alPerf.get(i).getStartDate().endsWith(m_cboYears.getSelectedItem().toString()) && m_alPerf.get(i).getEndDate().endsWith(m_cboYears.getSelectedItem().toString()))) {
					         		// The grid is expanded before each row is written so that
					         		// index m_intLine exists.
					         		m_strDatas = CL_Array.arrayExpand(m_strDatas);
					         		m_strDatas[m_intLine][0] = CL_Date.inv( m_alPerf.get(i).getStartDate() + "");
					         		m_strDatas[m_intLine][1] = CL_Date.inv( m_alPerf.get(i).getEndDate() + "");
					         		m_strDatas[m_intLine][2] = CL_Sport.selectSportByIndex( m_alPerf.get(i).getSportIndex());
					         		m_strDatas[m_intLine][3] = CL_String.maxDigits( m_alPerf.get(i).getDistanceMoy() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT");
					         		m_strDatas[m_intLine][4] = CL_String.maxDigits( m_alPerf.get(i).getDistanceTot() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT");
					         		m_strDatas[m_intLine][5] = CL_Util.floatTohhmmss( m_alPerf.get(i).getTimeMoy());
					         		m_strDatas[m_intLine][6] = CL_Util.floatTohhmmss( m_alPerf.get(i).getTimeTot());
					         		m_strDatas[m_intLine][7] = CL_String.maxDigits( m_alPerf.get(i).getPulsationMoy() + "", 3) + " bpm";
					         		m_strDatas[m_intLine][8] = CL_Util.floatTohhmmss( m_alPerf.get(i).getCibleMoy());
					         		m_strDatas[m_intLine][9] = CL_Util.floatTohhmmss( m_alPerf.get(i).getCibleTot());
					         		m_strDatas[m_intLine][10] = CL_String.maxDigits( m_alPerf.get(i).getConsommationMoy() + "", 3) + " kcal";
					         		m_strDatas[m_intLine][11] = CL_String.maxDigits( m_alPerf.get(i).getConsommationTot() + "", 0) + " kcal";
					         		m_strDatas[m_intLine][12] = CL_String.maxDigits( m_alPerf.get(i).getFormeMoy() + "", 3);
					         		m_strDatas[m_intLine][13] = CL_String.maxDigits( m_alPerf.get(i).getVitesseMoy() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT");
					         		m_strDatas[m_intLine][14] = CL_String.maxDigits( m_alPerf.get(i).getVitMaxMoy() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT");
					        		m_intLine++;				   
					         	}       			
			         		}				         
				         	// Replacing the data vector rebuilds the table columns, which drops
				         	// earlier widths; that is why the loop just below sets them again.
				         	m_tableModel.setDataVector(m_strDatas, m_strColumns)	;
				         	for (int i = 0; i < m_table.getColumnCount(); i++) { m_table.getColumnModel().getColumn(i).setPreferredWidth(70); }
		         		} else {
		         		 	// Measurement path: the same steps with the nine-column layout and the
		         		 	// measurement headers.
		         		 	if(m_alMeas == null) return;
		         		 	Collections.sort(m_alMeas, m_comparator);
		         		 	m_intLine = 0;
		         		 	m_strDatas = new String[0][9];
			         	 	for(int i=0;i<m_alMeas.size();i++) {
			         	 		if(m_cboYears.getSelectedIndex() == 0 || ( m_alMeas.get(i).getStartDate().endsWith(m_cboYears.getSelectedItem().toString()) && m_alMeas.get(i).getEndDate().endsWith(m_cboYears.getSelectedItem().toString()))) {
			         	 			m_strDatas = CL_Array.arrayExpand(m_strDatas);
			         	 			m_strDatas[m_intLine][0] = CL_Date.inv( m_alMeas.get(i).getStartDate());
					         		m_strDatas[m_intLine][1] = CL_Date.inv( m_alMeas.get(i).getEndDate());
					         		m_strDatas[m_intLine][2] = CL_String.maxDigits( m_alMeas.get(i).getImc() + "", 3);
					         		m_strDatas[m_intLine][3] = CL_String.maxDigits( m_alMeas.get(i).getTgc() + "", 3) + " %";
					         		m_strDatas[m_intLine][4] = CL_String.maxDigits( m_alMeas.get(i).getH2O() + "", 3) + " %";
					         		m_strDatas[m_intLine][5] = CL_String.maxDigits( m_alMeas.get(i).getMuscles() + "", 3) + " %";
					         		m_strDatas[m_intLine][6] = CL_String.maxDigits( m_alMeas.get(i).getTaille() + "", 3) + " " + CL_Parameters.get("LONGUNIT");
					         		m_strDatas[m_intLine][7] = CL_String.maxDigits( m_alMeas.get(i).getTourTaille() + "", 3) + " " + CL_Parameters.get("LONGUNIT");
					         		m_strDatas[m_intLine][8] = CL_String.maxDigits( m_alMeas.get(i).getPoids() + "", 3) + " " + CL_Parameters.get("WEIGHTUNIT");
			         	 			m_intLine++;
			         	 		}
			         	 	}
			         	 	m_tableModel.setDataVector(m_strDatas, m_strColumnsMeas);
				         	for (int i = 0; i < m_table.getColumnCount(); i++) { m_table.getColumnModel().getColumn(i).setPreferredWidth(70); }
		         		}
		         	 }
		      }
		  });
		  // The table sits in a scroll pane in the centre; the filter combos and buttons go in a
		  // single row along the top.
		  m_scrReports = new JScrollPane(m_table);
		  getContentPane().add(m_scrReports, java.awt.BorderLayout.CENTER);
		  
		  JPanel pnlN = new JPanel();
		  // One row of seven cells; the eight components added below, including the empty label
		  // used as a spacer, wrap into extra rows as GridLayout requires.
		  pnlN.setLayout(new GridLayout(1, 7, 3, 3));
		  
		  m_cboRubrique = CL_AWT.createCombo120();
		  m_cboRubrique.addItem(CL_Translations.translateByIndex(265, CL_Application .m_strLang));
		  m_cboRubrique.addItem(CL_Translations.translateByIndex(249, CL_Application .m_strLang));
		  // Changing the rubrique resets the other combos to "*" in actionPerformed; the rows
		  // already shown are not cleared.
		  m_cboRubrique.addActionListener(this);
		  pnlN.add(m_cboRubrique);
		  
		  ArrayList<CL_BeanYear> alYears = CL_Years.selectAll();
		  m_cboYears = CL_AWT.createCombo120();
		  // Index 0 ("*") on this and the period and sport combos means no filter; real entries
		  // start at index 1.
		  m_cboYears.addItem("*");
		  for (int i = 0; i < alYears.size(); i++) m_cboYears.addItem(alYears.get(i).getYear() + "");
		  pnlN.add(m_cboYears);
		  
		  m_cboPeriod = CL_AWT.createCombo120();
		  // Period entries are later passed on as their combo index minus one, so the order of
		  // these three items must match what CL_ReportPerf and CL_ReportMeas expect.
		  m_cboPeriod.addItem("*");
		  m_cboPeriod.addItem(CL_Translations.translateByIndex(310, CL_Application .m_strLang));
		  m_cboPeriod.addItem(CL_Translations.translateByIndex(311, CL_Application .m_strLang));
		  m_cboPeriod.addItem(CL_Translations.translateByIndex(312, CL_Application .m_strLang));
		  pnlN.add(m_cboPeriod);
		  
		  m_cboSport = CL_AWT.createCombo120();
		  m_cboSport.addItem("*");
		  ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
		  // Sports are added by display text, and the report query later receives that same text,
		  // not an index.
		  for (int i = 0; i < al.size(); i++) m_cboSport.addItem(al.get(i).getText());
		  pnlN.add(m_cboSport);
		  
		  m_btnSelect = CL_AWT.createButton120(this, CL_Translations.translateByIndex(314, CL_Application .m_strLang));
		  pnlN.add(m_btnSelect);
		  pnlN.add(new JLabel(""));
		  
		  m_btnPrint = CL_AWT.createButton120(this, CL_Translations.translateByIndex(316, CL_Application .m_strLang));
		  pnlN.add(m_btnPrint);
		  m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application .m_strLang));
		  pnlN.add(m_btnCancel);
		  getContentPane().add(pnlN, java.awt.BorderLayout.NORTH);
		  
		  JPanel pnlS = new JPanel();
		  // m_intLine is still 0 here, so the label first shows zero records.
		  pnlS.add(m_lblRecords = CL_AWT.createLabel(m_intLine + " " + CL_Translations.translateByIndex(318, CL_Application .m_strLang)));
		  getContentPane().add(pnlS, java.awt.BorderLayout.SOUTH);
		  
		  // Size comes from the APPWIDTH and APPHEIGHT parameters, which must parse as integers or
		  // construction throws NumberFormatException.
		  setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
		  setResizable(false);
		  setLocationRelativeTo(inController);
		  // The dialog is built hidden; the caller shows it.
		  setVisible(false);
	  }

// ******************************************************
// **** Impression de la table	
// ****************************************************** 
	
	public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException{

	    Graphics2D g2 = (Graphics2D) g;
	    g2.setColor(Color.black);
	    
	    // The bottom line of the printable area is kept for the page-number footer, so the table
	    // gets the imageable height minus one font line.
	    int fontHeight = g2.getFontMetrics().getHeight();
	    int fontDescent = g2.getFontMetrics().getDescent();
	    double pageHeight = pageFormat.getImageableHeight() - fontHeight;
	    double pageWidth = pageFormat.getImageableWidth();
	    double tableWidth = (double)m_table.getColumnModel().getTotalColumnWidth();
	    double scale = 1;
	    // Wide tables are shrunk to fit the page width and never enlarged. For example, a
	    // 1050-point table on a 525-point page gives scale 0.5, and heights are scaled by the same
	    // factor.
	    if (tableWidth >= pageWidth) scale =  pageWidth / tableWidth;
	
	    double headerHeightOnPage =  m_table.getTableHeader().getHeight() * scale;
	    double tableWidthOnPage = tableWidth * scale;
	
	    double oneRowHeight = (m_table.getRowHeight() + m_table.getRowMargin()) * scale;
	    // Worked example: imageable height 720 and font height 12 give pageHeight 708. A header of
	    // 20 and rows of 17 at scale 1 give (708 - 20) / 17 = 40.47, which is truncated to 40
	    // rows. That makes pageHeightForTable 680, and 95 rows need ceil(95 / 40) = 3 pages.
	    int numRowsOnAPage = (int)((pageHeight - headerHeightOnPage) / oneRowHeight);
	    double pageHeightForTable = oneRowHeight * numRowsOnAPage;
	    int totalNumPages = (int)Math.ceil(((double)m_table.getRowCount()) / numRowsOnAPage);
	    // The print system keeps asking for pages until NO_SUCH_PAGE, so this return is what ends
	    // the job.
	    if (pageIndex >= totalNumPages) return NO_SUCH_PAGE;
	
	    g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
	    // The page number is drawn roughly centred, on the baseline of the reserved bottom line.
	    g2.drawString(CL_Translations.translateByIndex(319, CL_Application .m_strLang) + " " + (pageIndex + 1), (int)pageWidth/2-35, (int)(pageHeight + fontHeight-fontDescent));
	
	    // The origin moves below the header, then up by every earlier page's slice, so this page's
	    // first row lands just under the header.
	    g2.translate(0f, headerHeightOnPage);
	    g2.translate(0f, -pageIndex * pageHeightForTable);
	    
	    // On the last page the clip is cut to the rows that remain. In the example, page index 2
	    // starts after 80 rows, leaving 15 rows and a clip of 15 × 17 = 255 points, so nothing is
	    // drawn below the last row.
	    if (pageIndex + 1 == totalNumPages) {
	        int lastRowPrinted = numRowsOnAPage * pageIndex;
	        int numRowsLeft = m_table.getRowCount() - lastRowPrinted;
	        g2.setClip(0, (int)(pageHeightForTable * pageIndex), (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(oneRowHeight * numRowsLeft));
	    } else {
	        g2.setClip(0, (int)(pageHeightForTable * pageIndex), (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(pageHeightForTable));  
	    }

	    g2.scale(scale, scale);
	    // The whole table is painted, but only the clipped slice for this page reaches the paper.
	    m_table.paint(g2);
	    // These steps undo the scale and both translations so the header can be painted at the top
	    // of the page in unshifted coordinates.
	    g2.scale(1/scale, 1/scale);
	    g2.translate(0f, pageIndex * pageHeightForTable);
	    g2.translate(0f, -headerHeightOnPage);
	    g2.setClip(0, 0, (int) Math.ceil(tableWidthOnPage), (int) Math.ceil(headerHeightOnPage));
	    g2.scale(scale, scale);
	    m_table.getTableHeader().paint(g2);
	
	    return Printable.PAGE_EXISTS;
	}
   
// ******************************************************
// **** Traitement des composants cliques
// ****************************************************** 
 
	public void actionPerformed(ActionEvent e) {
		// The select button picks one of four queries from the sport and period combos for
		// performances, or one of two for measurements; the year filter is applied afterwards on
		// the returned rows.
		if(e.getSource() == m_btnSelect) {
			if(m_cboRubrique.getSelectedIndex() == 0) {
	 			if(m_cboSport.getSelectedIndex() == 0) {
		 			if(m_cboPeriod.getSelectedIndex() == 0) {
		 				m_alPerf = CL_ReportPerf.selectAll();
		 			} else {
				 		// The period index is reduced by one to drop the "*" entry, so the first
				 		// real period is passed as 0.
				 		m_alPerf = CL_ReportPerf.selectByPeriod(m_cboPeriod.getSelectedIndex() - 1);
		 			}
		 		} else {
		 			if(m_cboPeriod.getSelectedIndex() == 0) {
		 				m_alPerf = CL_ReportPerf.selectBySport(m_cboSport.getSelectedItem().toString());
		 			} else {
		 				m_alPerf = CL_ReportPerf.selectByPeriodBySport(m_cboPeriod.getSelectedIndex() - 1, m_cboSport.getSelectedItem().toString());
		 			}
		 		}
	 			// Starting the counter and the grid from empty means each selection fully replaces
	 			// the earlier rows.
	 			m_intLine = 0;
	 			m_strDatas = new String[0][15];
	 			for(int i=0;i<m_alPerf.size();i++) {
	 				if(m_cboYears.getSelectedIndex() == 0 || ( m_alPerf.get(i).getStartDate().endsWith(m_cboYears.getSelectedItem().toString()) && m_alPerf.get(i).getEndDate().endsWith(m_cboYears.getSelectedItem().toString()))) {
		         		m_strDatas = CL_Array.arrayExpand(m_strDatas);
		         		m_strDatas[m_intLine][0] = CL_Date.inv( m_alPerf.get(i).getStartDate() + "");
		         		m_strDatas[m_intLine][1] = CL_Date.inv( m_alPerf.get(i).getEndDate() + "");
		         		m_strDatas[m_intLine][2] = CL_Sport.selectSportByIndex( m_alPerf.get(i).getSportIndex());
		         		m_strDatas[m_intLine][3] = CL_String.maxDigits( m_alPerf.get(i).getDistanceMoy() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT");
		         		m_strDatas[m_intLine][4] = CL_String.maxDigits( m_alPerf.get(i).getDistanceTot() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT");
		         		m_strDatas[m_intLine][5] = CL_Util.floatTohhmmss( m_alPerf.get(i).getTimeMoy());
		         		m_strDatas[m_intLine][6] = CL_Util.floatTohhmmss( m_alPerf.get(i).getTimeTot());
		         		m_strDatas[m_intLine][7] = CL_String.maxDigits( m_alPerf.get(i).getPulsationMoy() + "", 3) + " bpm";
		         		m_strDatas[m_intLine][8] = CL_Util.floatTohhmmss( m_alPerf.get(i).getCibleMoy());
		         		m_strDatas[m_intLine][9] = CL_Util.floatTohhmmss( m_alPerf.get(i).getCibleTot());
		         		m_strDatas[m_intLine][10] = CL_String.maxDigits( m_alPerf.get(i).getConsommationMoy() + "", 3) + " kcal";
		         		m_strDatas[m_intLine][11] = CL_String.maxDigits( m_alPerf.get(i).getConsommationTot() + "", 0) + " kcal";
		         		m_strDatas[m_intLine][12] = CL_String.maxDigits( m_alPerf.get(i).getFormeMoy() + "", 3);
		         		m_strDatas[m_intLine][13] = CL_String.maxDigits( m_alPerf.get(i).getVitesseMoy() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT");
		         		m_strDatas[m_intLine][14] = CL_String.maxDigits( m_alPerf.get(i).getVitMaxMoy() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT");
		         		m_intLine++;
	 				}	         		
		        }
	 			
	 			m_tableModel.setDataVector(m_strDatas, m_strColumns)	;	
	 		} else {
	 			// Measurements ignore the sport combo; only the period and year filters apply.
	 			if(m_cboPeriod.getSelectedIndex() == 0) {
	 				m_alMeas = CL_ReportMeas.selectAll();
	 			} else {
		 			m_alMeas = CL_ReportMeas.selectByPeriod(m_cboPeriod.getSelectedIndex() - 1);
	 			}
	 			m_intLine = 0;
	 			m_strDatas = new String[0][9];
	 			for(int i=0;i<m_alMeas.size();i++) {
	 				if(m_cboYears.getSelectedIndex() == 0 || ( m_alMeas.get(i).getStartDate().endsWith(m_cboYears.getSelectedItem().toString()) && m_alMeas.get(i).getEndDate().endsWith(m_cboYears.getSelectedItem().toString()))) {
	         			m_strDatas = CL_Array.arrayExpand(m_strDatas);
	         			m_strDatas[m_intLine][0] = CL_Date.inv( m_alMeas.get(i).getStartDate());
		         		m_strDatas[m_intLine][1] = CL_Date.inv( m_alMeas.get(i).getEndDate());
		         		m_strDatas[m_intLine][2] = CL_String.maxDigits( m_alMeas.get(i).getImc() + "", 3);
		         		m_strDatas[m_intLine][3] = CL_String.maxDigits( m_alMeas.get(i).getTgc() + "", 3) + " %";
		         		m_strDatas[m_intLine][4] = CL_String.maxDigits( m_alMeas.get(i).getH2O() + "", 3) + " %";
		         		m_strDatas[m_intLine][5] = CL_String.maxDigits( m_alMeas.get(i).getMuscles() + "", 3) + " %";
		         		m_strDatas[m_intLine][6] = CL_String.maxDigits( m_alMeas.get(i).getTaille() + "", 3) + " " + CL_Parameters.get("LONGUNIT");
		         		m_strDatas[m_intLine][7] = CL_String.maxDigits( m_alMeas.get(i).getTourTaille() + "", 3) + " " + CL_Parameters.get("LONGUNIT");
		         		m_strDatas[m_intLine][8] = CL_String.maxDigits( m_alMeas.get(i).getPoids() + "", 3) + " " + CL_Parameters.get("WEIGHTUNIT");
	         			m_intLine++;
	         		}
	         	}
	         	m_tableModel.setDataVector(m_strDatas, m_strColumnsMeas);	
	 		}
			// The record label is updated only here, so sorting leaves the count from the last
			// selection in place.
			m_lblRecords.setText(m_intLine + " lignes");
		} else if(e.getSource() == m_btnPrint) {
			PrinterJob pj = PrinterJob.getPrinterJob();
			// The dialog itself is the Printable, so print below is called once per page index.
			pj.setPrintable(this);
			// printDialog returns false when the user cancels, and then nothing is printed.
			if (pj.printDialog()) {
				try {
					pj.print();
				} catch (Exception ex){}
			}
		} else if(e.getSource() == m_btnCancel) {
			// The dialog is hidden rather than disposed, so its rows, lists and combo choices are
			// still there when it is shown again.
			setVisible(false);
		} else if(e.getSource() == m_cboRubrique) {
			// Resetting the filters to "*" when the rubrique changes stops a period or year chosen
			// for one report type from carrying over into the other.
			m_cboSport.setSelectedIndex(0);
			m_cboPeriod.setSelectedIndex(0);
			m_cboYears.setSelectedIndex(0);
		}
	}
	
// ***************************************************************************************************************
// **** Modèle et rendu des cellules de la table
// *************************************************************************************************************** 
 
  //  Table model adjusted so it can't be edited by the user
  class myTableModel extends DefaultTableModel {
    
	  private static final long serialVersionUID = 8978872185985240302L;
  
	  public boolean isCellEditable (int row, int column) {
      
    	return (false);
     
      }
    }

   // Renders cells with alternating row colours and highlights the selected row
  class AttributiveCellRenderer extends JLabel implements TableCellRenderer {
    
	  private static final long serialVersionUID = 2871120209159693402L;
      
	  public AttributiveCellRenderer() {
      
		  super();
        // Opaque is needed or the label would not paint the background colours set below.
        setOpaque(true);
      }
  
	  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      	
		  if (value != null)
        
        	this.setText(value.toString());
      	this.setFont(FONT_ARIAL_PLAIN_12);
                    
      	// Even rows are light grey and odd rows white; the selected row's cyan is applied
      	// afterwards, so it overrides the stripe.
      	if (row % 2 == 0)
        
          this.setBackground(Color.LIGHT_GRAY);
      
      	else
        
          this.setBackground(Color.WHITE);
      
      	if (isSelected)
        
          this.setBackground(Color.CYAN);
      
      	return(this);
      
      }
    }

}
