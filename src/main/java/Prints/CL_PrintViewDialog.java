/*
 * Shows a modal preview of a report built from performance or measurement lists, with a column of
 * controls for paging, printing and closing. The dialog builds one CL_PrintCanvas, puts it in a
 * scroll pane on the left of a fixed split pane, and sends every button through actionPerformed.
 * The paging buttons forward to the canvas. Print hands that same canvas to a PrinterJob as its
 * Pageable, while Print All builds a fresh canvas per page into a Book. The public setters let
 * code holding this dialog update the page label, the line range and the arrow buttons; the canvas
 * is given this dialog as its first argument.
 */
package Prints;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Translations;
import Application.View.CL_StatusBar;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanReportMeas;
import Bean.CL_BeanReportPerf;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

public class CL_PrintViewDialog extends JDialog implements
		CL_Constants, ActionListener {

	private static final long serialVersionUID = 4790804931016682934L;
	
   /**
    * Holds the same reference as this; it is what gets passed to each canvas built here.
    */
   private CL_PrintViewDialog m_this = null;
   
	private JButton m_btnPrint = null;
	private JButton m_btnPrintAll = null;
	private JButton m_btnCancel = null;
	private JButton m_btnLeft = null;
	private JButton m_btnRight = null;
	private JLabel m_lblPages = null;
	private JLabel m_lblLines = null;
	
	private CL_PrintCanvas m_canvas = null;
	
	private ArrayList<CL_BeanPerformance> m_alPerformance = null;
	private ArrayList<CL_BeanReportPerf> m_alPerformanceMT = null;
	private ArrayList<CL_BeanMeasurement> m_alMeasurement = null;
	private ArrayList<CL_BeanReportMeas> m_alMeasurementMT = null;	
	/**
	 * The report type is passed unchanged to every canvas, together with the four lists; the
	 * dialog itself never reads their contents.
	 */
	private String m_strType = null;
	
	public CL_PrintViewDialog(CL_Controller _controller, String _type,
			                    ArrayList<CL_BeanPerformance> _alPerformance,
			                    ArrayList<CL_BeanReportPerf> _alPerformanceMT, 
			                    ArrayList<CL_BeanMeasurement> _alMeasurement,
			                    ArrayList<CL_BeanReportMeas> _alMeasurementMT) {
		
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(530, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		// Because the dialog is modal, showing it blocks the caller until Cancel hides it.
		setModal(true);
		
		m_this = this;		
		m_strType = _type;
		m_alPerformance = _alPerformance;
		m_alPerformanceMT = _alPerformanceMT;
		m_alMeasurement = _alMeasurement;
		m_alMeasurementMT = _alMeasurementMT;
		
		JPanel pnlOptions = new JPanel();
		// The fifteen rows match the fifteen components added below. The empty labels are spacers,
		// so adding or removing one moves every later control to a different row.
		pnlOptions.setLayout(new GridLayout(15, 1, 3, 3));	
		pnlOptions.add(m_btnLeft = CL_AWT.createButton120(this, CL_Translations.translateByIndex(532, CL_Application.m_strLang)));
		pnlOptions.add(m_btnRight = CL_AWT.createButton120(this, CL_Translations.translateByIndex(531, CL_Application.m_strLang)));	
		pnlOptions.add(new JLabel(""));
		pnlOptions.add(m_btnPrint = CL_AWT.createButton120(this, CL_Translations.translateByIndex(316, CL_Application.m_strLang)));
		pnlOptions.add(m_btnPrintAll = CL_AWT.createButton120(this, CL_Translations.translateByIndex(533, CL_Application.m_strLang)));
		pnlOptions.add(new JLabel(""));
		pnlOptions.add(new JLabel(""));
		pnlOptions.add(new JLabel(""));
		pnlOptions.add(m_lblPages = CL_AWT.createLabelB24C("0/0"));
		pnlOptions.add(m_lblLines = CL_AWT.createLabelBC("(0 - 0)"));
		pnlOptions.add(new JLabel(""));
		pnlOptions.add(new JLabel(""));
		pnlOptions.add(new JLabel(""));
		pnlOptions.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
		pnlOptions.add(CL_AWT.createLabelBC("\u00A9 Perf"));
		
		// The trailing 1 is the page index this preview canvas is built with; Print All passes
		// indexes 1 to getMaxPages in the same argument.
		m_canvas = new CL_PrintCanvas(m_this, m_strType, m_alPerformance, m_alPerformanceMT, 
                                    m_alMeasurement, m_alMeasurementMT, 1);
		JScrollPane scroll = new JScrollPane(m_canvas, 
		                       JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
		                       JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);	
		// The canvas takes the left side and the controls the right. With the divider at 880 of
		// the 1024-pixel width and the pane disabled, the user cannot move the split.
		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scroll, pnlOptions);
		splitPane.setOneTouchExpandable(false);
		splitPane.setDividerSize(3);
		splitPane.setDividerLocation(880);
		splitPane.setEnabled(false);
		getContentPane().add(splitPane, BorderLayout.CENTER);
		
		CL_StatusBar statusBar = new CL_StatusBar();
		getContentPane().add(statusBar, BorderLayout.SOUTH);

		setSize(1024, 738);
		setLocationRelativeTo(_controller);
		setResizable(false);

		// The dialog is built hidden and the caller decides when to show it. Cancel only hides it,
		// so the same instance and its canvas can be shown again.
		setVisible(false);
	}
	
	public void actionPerformed(ActionEvent e) {
		
		if (e.getSource() == m_btnPrint) {
			
			PrinterJob m_btnPrintJob = PrinterJob.getPrinterJob();
			// The canvas itself serves as the Pageable, so the job prints whatever pages the
			// canvas reports.
			m_btnPrintJob.setPageable(m_canvas);
			// printDialog returns false when the user cancels, and then nothing is sent.
			if (m_btnPrintJob.printDialog()) {
				try {
					m_btnPrintJob.print();
				} catch (PrinterException pe) {
					pe.printStackTrace();
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(429, CL_Application.m_strLang)), "Perf", JOptionPane.ERROR_MESSAGE);
				}
			}
			
		} else if (e.getSource() == m_btnPrintAll) {
			
		    PrinterJob printJob = PrinterJob.getPrinterJob();
	    	Book myBook = new Book(); 
	    	// Every page in the book shares this one portrait format, taken from the job's default
	    	// page.
	    	PageFormat pageFormat = printJob.defaultPage();
	    	pageFormat.setOrientation(PageFormat.PORTRAIT);
	    	
	    	// Pages run from 1 to getMaxPages inclusive, each wrapped around its own canvas built
	    	// for that index; a maximum of 0 leaves the book empty.
	    	for (int i=1 ; i<=m_canvas.getMaxPages() ; i++)
		      myBook.append(new CL_BookComponentPrintable(new CL_PrintCanvas(m_this, m_strType,
                        m_alPerformance, m_alPerformanceMT,	m_alMeasurement, m_alMeasurementMT, i)), pageFormat);
	    	
	    	printJob.setPageable(myBook);		    	
		    if (printJob.printDialog()) {
		    	try {
		    		printJob.print();
		    	} catch (PrinterException pe) { 
		    		pe.printStackTrace();
		    		CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(429, CL_Application.m_strLang)), "Perf", JOptionPane.ERROR_MESSAGE);
		    	}
		    }  
			
		} else if (e.getSource() == m_btnLeft) {
			m_canvas.decNumPage();
		} else if (e.getSource() == m_btnRight) {
			m_canvas.incNumPage();
			
		} else if (e.getSource() == m_btnCancel) {
			// Hides the dialog without disposing of it, which ends the modal wait in the caller.
			setVisible(false);
		}
	}
	
	public CL_PrintCanvas getCanvas() {
		return m_canvas;
	}
	
	public void setEnabledLeft(boolean _value) {
		m_btnLeft.setEnabled(_value);
	}

	public void setEnabledRight(boolean _value) {
		m_btnRight.setEnabled(_value);
	}
	
	public void setPages(String _s) {
		m_lblPages.setText(_s);
	}

	/**
	 * Formats the range as "(first - last)", matching the "(0 - 0)" text the label starts with.
	 */
	public void setLines(int _iFirst, int _iLast) {
		m_lblLines.setText("(" + _iFirst + " - " + _iLast + ")");
	}
}
