/*
 * Draws one of four record lists as a paginated table on a fixed 840 by 1160 canvas, and prints
 * that same drawing through the Java printing API. The type string given at construction picks the
 * list, the column layout and how many entries fit on a page. Each paint calls computeLines to
 * work out the visible index range, and pushes the page counter, line range and arrow-button
 * states to the owning print view dialog. It then draws the frame, the column titles,
 * zebra-striped rows and the footer. The page-changing methods update the page number and repaint,
 * and print scales the same painting onto the printable area.
 */
package Prints;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanReportMeas;
import Bean.CL_BeanReportPerf;

import Constants.CL_Constants;

import Util.CL_DATEFORMAT;
import Util.CL_Date;
import Util.CL_String;
import Util.CL_Util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.GregorianCalendar;

import javax.swing.JPanel;

/**
 * Holds mutable paging state that paint and computeLines share. The current page number comes in
 * from the constructor or the page-changing methods. The first and last row indices are recomputed
 * on every paint. Of the four lists, only the one matching m_strType is ever read.
 */
public class CL_PrintCanvas extends JPanel implements CL_Constants, Pageable, Printable {
	
	private static final long serialVersionUID = 3307290273117723833L;
	
	/**
	 * Rows per page for "perfs", "meas" and "measMT". "perfsMT" uses half of this (25 entries)
	 * because each entry takes two rows. Rows start at baseline 140 and step by 20, so the 50th
	 * row sits at 140 + 49*20 = 1120, just above the footer rule at 1135.
	 */
	public static final int NUMBER_OF_LINES_PER_PAGE 		= 50;
	
	/**
	 * Every horizontal rule and row stripe runs to this x value, while the preferred width set in
	 * the constructor is 20 pixels narrower.
	 */
	public static final int CANVASWIDTH						= 840;
	public static final int CANVASHEIGHT					= 1160;
	
	private CL_PrintViewDialog m_dlgPrintView 		= null;
	
	/**
	 * Expected to be "perfs", "meas", "perfsMT" or "measMT". Any other value paints only the frame
	 * and footer, and getMaxPages returns 0. It must not be null, because equals is called on it.
	 */
	private String m_strType 						= null;
	
	/**
	 * One-based page number. The setters do not check it against getMaxPages.
	 */
	private int    m_intNumPage						= 1;
	/**
	 * First row index drawn, inclusive. m_intLastLine is exclusive; both are set by computeLines.
	 */
	private int    m_intFirstLine					= 0;
	private int    m_intLastLine					= 0;
	
	private ArrayList<CL_BeanPerformance> m_alPerformance 		= null;
	private ArrayList<CL_BeanReportPerf>  m_alPerformanceMT 	= null;
			
	private ArrayList<CL_BeanMeasurement> m_alMeasurement 		= null;
	private ArrayList<CL_BeanReportMeas>  m_alMeasurementMT 	= null;
	
	public CL_PrintCanvas(CL_PrintViewDialog _printViewDlg,String _type, ArrayList<CL_BeanPerformance> _alPerformance,ArrayList<CL_BeanReportPerf> _alPerformanceMT,	ArrayList<CL_BeanMeasurement> _alMeasurement,  ArrayList<CL_BeanReportMeas> _alMeasurementMT, int _numPage){
		super();
		m_dlgPrintView 		= _printViewDlg;
		
		m_strType 			= _type;
		
		m_alPerformance 	= _alPerformance;
		m_alPerformanceMT 	= _alPerformanceMT;
		m_alMeasurement 	= _alMeasurement;
		m_alMeasurementMT 	= _alMeasurementMT;
		m_intNumPage 		= _numPage;
		
		// Sets the preferred size only; paint and print use the live component size and the fixed
		// constants.
		setPreferredSize((new Dimension(CANVASWIDTH - 20, CANVASHEIGHT)));
	}
	
	/**
	 * Steps run in a fixed order: a white background, three thick rules at y = 80, 110 and 1135,
	 * then the footer date and page number, then the type-specific title, headers and rows.
	 */
	public void paint(Graphics g) {
		Graphics2D g2D = (Graphics2D)g;
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, getWidth(), getHeight());
		int x0 = 21;
		int x = x0;

		g2D.setPaint(Color.black);
		g2D.setStroke(new BasicStroke((float)3));
		g2D.drawLine(x, 80, CANVASWIDTH, 80);
		g2D.drawLine(x, 110, CANVASWIDTH, 110);
		g2D.drawLine(x, 1135, CANVASWIDTH, 1135);
		
		GregorianCalendar calendar = new GregorianCalendar();
		g2D.setFont(new Font("Helvetica", Font.PLAIN, 12));
		g2D.drawString(CL_DATEFORMAT.getddMMyyyyHHmm().format(calendar.getTime()),740, 1150);
		g2D.drawString(m_intNumPage + "", 420, 1150);
		
		// Runs on every paint, so the dialog's "page/max" label also catches up after incNumPage,
		// which does not set it itself.
		m_dlgPrintView.setPages(m_intNumPage + "/" + getMaxPages());

		// Baseline of the first data row; each row moves down by intervalY.
		int y = 140;
		int intervalY = 20;
		
		if(m_strType.equals("perfs")){
			// Column x positions are built by adding tweaked steps to this base spacing. Each
			// header step must equal the matching row step below, or titles and values drift
			// apart. For example, the second column starts at 21 + 115 = 136.
			int intervalX = 90;
			g2D.setFont(new Font("Helvetica", Font.BOLD, 30));
			g2D.drawString(CL_Translations.translateByIndex(265, CL_Application.m_strLang),x,50);
			g2D.setFont(new Font("Helvetica", Font.BOLD, 16));
			
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(106, CL_Application.m_strLang),10),x,100);
			x+=intervalX+25;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(168, CL_Application.m_strLang),7),x,100);
			x+=intervalX-5;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(107, CL_Application.m_strLang),7),x,100);
			x+=intervalX-35;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(90, CL_Application.m_strLang),7),x,100);
			x+=intervalX-10;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(91, CL_Application.m_strLang),7),x,100);
			x+=intervalX-15;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(92, CL_Application.m_strLang),7),x,100);
			x+=intervalX-25;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(93, CL_Application.m_strLang),7),x,100);
			x+=intervalX-10;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(94, CL_Application.m_strLang),6),x,100);
			x+=intervalX-10;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(95, CL_Application.m_strLang),2),x,100);
			x+=intervalX-60;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(96, CL_Application.m_strLang),7),x,100);
			x+=intervalX-5;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(97, CL_Application.m_strLang),9),x,100);
			x+=intervalX;
			
			// Must run before the range is read below. It also enables or disables the dialog's
			// left and right arrows.
			computeLines();
			g2D.setFont(new Font("Helvetica", Font.PLAIN, 12));
			m_dlgPrintView.setLines(m_intFirstLine+1,m_intLastLine);
			// The footer shows a one-based range. For page 2 of 120 entries, computeLines gives 50
			// and 100, so the footer reads "51 - 100".
			g2D.drawString((m_intFirstLine+1) + " - " + m_intLastLine,x0, 1150);
			g2D.setFont(new Font("Helvetica", Font.PLAIN, 16));
			
			for(int i=m_intFirstLine;i<m_intLastLine;i++){
				CL_BeanPerformance bp = m_alPerformance.get(i);
				x = x0;
					
				// Parity uses the absolute list index, so striping carries on across pages: page 2
				// starts at index 50, which is shaded. The 20-pixel stripe starting 15 above the
				// baseline covers one text row.
				if(isEven(i)){
					g2D.setColor(Color.LIGHT_GRAY);
					g2D.fillRect(x, y - 15, CANVASWIDTH - x0, 20);					
				}
				
				
				g2D.setColor(Color.BLACK);
				
				g2D.drawString(CL_Sport.selectSportByIndex(bp.getSportIndex()), x, y);
				x+=intervalX+25;
				g2D.drawString(CL_Date.inv(bp.getDate()), x, y);
				x+=intervalX-5;
				// Takes the first five characters of the hour, so any hour string shorter than
				// five characters throws StringIndexOutOfBoundsException.
				g2D.drawString(bp.getHour().substring(0,5), x, y);
				x+=intervalX-35;
				g2D.drawString(CL_String.maxDigits(bp.getDistance() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT"), x, y);
				x+=intervalX-10;
				g2D.drawString(CL_Util.floatTohhmmss(bp.getTime()) + "", x, y);
				x+=intervalX-15;
				g2D.drawString(CL_String.maxDigits(bp.getPulse() + "", 0), x, y);
				x+=intervalX-25;
				g2D.drawString(CL_Util.floatTohhmmss(bp.getCible()) + "", x, y);
				x+=intervalX-10;
				g2D.drawString(CL_String.maxDigits(bp.getConso() + "", 0) + " kcal", x, y);
				x+=intervalX-10;
				g2D.drawString(CL_String.maxDigits(bp.getForme() + "", 0), x, y);
				x+=intervalX-60;
				g2D.drawString(CL_String.maxDigits(bp.getSpeed() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), x, y);
				x+=intervalX-5;
				g2D.drawString(CL_String.maxDigits(bp.getSpeedMax() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), x, y);
				
				y+=intervalY;
			}
		}else if(m_strType.equals("meas")){
			// Uses an even 110-pixel step, so the seven columns start at 21, 131, 241 and so on up
			// to 681.
			int intervalX = 110;
			g2D.setFont(new Font("Helvetica", Font.BOLD, 30));
			g2D.drawString(CL_Translations.translateByIndex(249, CL_Application.m_strLang),x,50);
			g2D.setFont(new Font("Helvetica", Font.BOLD, 16));
			
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(168, CL_Application.m_strLang),10),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(120, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(119, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(514, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(515, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(118, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(116, CL_Application.m_strLang),7),x,100);

			computeLines();
			g2D.setFont(new Font("Helvetica", Font.PLAIN, 12));
			m_dlgPrintView.setLines(m_intFirstLine+1,m_intLastLine);
			g2D.drawString((m_intFirstLine+1) + " - " + m_intLastLine,x0, 1150);
			g2D.setFont(new Font("Helvetica", Font.PLAIN, 16));

			for(int i=m_intFirstLine;i<m_intLastLine;i++){
				CL_BeanMeasurement bp = m_alMeasurement.get(i);
				x = x0;
				
				if(isEven(i)){
					g2D.setColor(Color.LIGHT_GRAY);
					g2D.fillRect(x, y - 15, CANVASWIDTH - x0, 20);					
				}
				
				
				g2D.setColor(Color.BLACK);
				
				g2D.drawString(CL_Date.inv(bp.getDate()), x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getImc() + "", 2), x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getTgc() + "", 2) + " %", x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getH2O() + "", 2) + " %", x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getMuscles() + "", 2) + " %", x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getTourTaille() + "", 2) + " " + CL_Parameters.get("LONGUNIT"), x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getPoids() + "", 2) + " " + CL_Parameters.get("WEIGHTUNIT"), x, y);

				y+=intervalY;
			}
		}else if(m_strType.equals("perfsMT")){
			// Two-row report layout. The first row holds the sport, start date and averages, and
			// the second row holds the end date and totals under the same columns.
			int intervalX = 80;
			g2D.setFont(new Font("Helvetica", Font.BOLD, 30));
			g2D.drawString(CL_Translations.translateByIndex(525, CL_Application.m_strLang),x,50);
			g2D.setFont(new Font("Helvetica", Font.BOLD, 16));
			
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(106, CL_Application.m_strLang),10),x,100);
			x+=intervalX+35;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(536, CL_Application.m_strLang),7),x,100);
	        x+=intervalX+10;
	        g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(90, CL_Application.m_strLang),7),x,100);
	        x+=intervalX+10;
	        g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(91, CL_Application.m_strLang),7),x,100);
	        x+=intervalX;
	        g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(92, CL_Application.m_strLang),7),x,100);
	        x+=intervalX-10;
	        g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(93, CL_Application.m_strLang),7),x,100);
	        x+=intervalX-10;
	        g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(94, CL_Application.m_strLang),6),x,100);
	        x+=intervalX+20;
	        g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(95, CL_Application.m_strLang),2),x,100);
	        x+=intervalX-40;
	        g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(96, CL_Application.m_strLang),7),x,100);
	        x+=intervalX;
	        g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(97, CL_Application.m_strLang),9),x,100);
	        x+=intervalX;
			
			computeLines();
			g2D.setFont(new Font("Helvetica", Font.PLAIN, 12));
			m_dlgPrintView.setLines(m_intFirstLine+1,m_intLastLine);
			g2D.drawString((m_intFirstLine+1) + " - " + m_intLastLine,x0, 1150);
			g2D.setFont(new Font("Helvetica", Font.PLAIN, 16));
			
			for(int i=m_intFirstLine;i<m_intLastLine;i++){
				CL_BeanReportPerf bp = m_alPerformanceMT.get(i);
				x = x0;
				
				if(isEven(i)){
					g2D.setColor(Color.LIGHT_GRAY);
					// The stripe is 40 pixels high so it covers both rows of a two-row entry.
					g2D.fillRect(x, y - 15, CANVASWIDTH - x0, 40);					
				}
				
				g2D.setColor(Color.BLACK);
				
				g2D.drawString(CL_Sport.selectSportByIndex(bp.getSportIndex()), x, y);
				x+=intervalX+35;
				g2D.drawString(CL_Date.inv(bp.getStartDate()), x, y);
				x+=intervalX+10;
				g2D.drawString(CL_String.maxDigits(bp.getDistanceMoy() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT"), x, y);
				x+=intervalX+10;
				g2D.drawString(CL_Util.floatTohhmmss(bp.getTimeMoy()) + "", x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getPulsationMoy() + "", 3), x, y);
				x+=intervalX-10;
				g2D.drawString(CL_Util.floatTohhmmss(bp.getCibleMoy()) + "", x, y);
				x+=intervalX-10;
				g2D.drawString(CL_String.maxDigits(bp.getConsommationMoy() + "", 3) + " kcal", x, y);
				x+=intervalX+20;
				g2D.drawString(CL_String.maxDigits(bp.getFormeMoy() + "", 3), x, y);
				x+=intervalX-40;
				g2D.drawString(CL_String.maxDigits(bp.getVitesseMoy() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getVitMaxMoy() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), x, y);

				// second line of the entry: end date and totals
				y+=intervalY;
				// The second row has no sport value, so x is reset and advanced past the first
				// column before the end date is drawn.
				x = x0;
				x+=intervalX+35;
				g2D.drawString(CL_Date.inv(bp.getEndDate()), x, y);
				x+=intervalX+10;
				g2D.drawString(CL_String.maxDigits(bp.getDistanceTot() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT"), x, y);
				x+=intervalX+10;
				g2D.drawString(CL_Util.floatTohhmmss(bp.getTimeTot()) + "", x, y);
				x+=intervalX;
				// The pulse column gets no total, so x takes that column's step and the next one
				// without drawing anything.
				x+=intervalX-10;
				g2D.drawString(CL_Util.floatTohhmmss(bp.getCibleTot()) + "", x, y);
				x+=intervalX-10;
				g2D.drawString(CL_String.maxDigits(bp.getConsommationTot() + "", 0) + " kcal", x, y);
				
				// Each entry moves y down twice, so 25 entries fill the same 50 rows as the
				// single-row layouts.
				y+=intervalY;
			}
		}else if(m_strType.equals("measMT")){
			// Eight columns at 100 pixels each. The first header spans both the start and end date
			// columns, so x advances two steps before the second title.
			int intervalX = 100;
			g2D.setFont(new Font("Helvetica", Font.BOLD, 30));
			g2D.drawString(CL_Translations.translateByIndex(527, CL_Application.m_strLang),x,50);
			g2D.setFont(new Font("Helvetica", Font.BOLD, 16));
			
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(536, CL_Application.m_strLang),10),x,100);
			x+=intervalX;
	        x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(120, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(119, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(514, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(515, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(118, CL_Application.m_strLang),7),x,100);
			x+=intervalX;
			g2D.drawString(CL_String.maxLetters(CL_Translations.translateByIndex(116, CL_Application.m_strLang),7),x,100);

			computeLines();
			g2D.setFont(new Font("Helvetica", Font.PLAIN, 12));
			m_dlgPrintView.setLines(m_intFirstLine+1,m_intLastLine);
			g2D.drawString((m_intFirstLine+1) + " - " + m_intLastLine,x0, 1150);
			g2D.setFont(new Font("Helvetica", Font.PLAIN, 16));
			
			for(int i=m_intFirstLine;i<m_intLastLine;i++){
				
				CL_BeanReportMeas bp = m_alMeasurementMT.get(i);
				x = x0;
				if(isEven(i)){
					g2D.setColor(Color.LIGHT_GRAY);
					g2D.fillRect(x, y - 15, CANVASWIDTH - x0, 20);					
				}
				
				g2D.setColor(Color.BLACK);
				
				g2D.drawString(CL_Date.inv(bp.getStartDate()), x, y);
				x+=intervalX;
				g2D.drawString(CL_Date.inv(bp.getEndDate()), x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getImc() + "", 3), x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getTgc() + "", 3) + " %", x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getH2O() + "", 3) + " %", x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getMuscles() + "", 3) + " %", x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getTourTaille() + "", 3) + " " + CL_Parameters.get("LONGUNIT"), x, y);
				x+=intervalX;
				g2D.drawString(CL_String.maxDigits(bp.getPoids() + "", 3) + " " + CL_Parameters.get("WEIGHTUNIT"), x, y);

				y+=intervalY;
			}
		}
	}
	
	/**
	 * Page n covers indices from per*(n-1) up to min(size, per*n), where per is 50, or 25 for
	 * "perfsMT". The left arrow is disabled only on page 1, and the right arrow is disabled once
	 * the page reaches the end of the list. Example: 120 performances on page 3 give first 100,
	 * and since 120 <= 150 the last index is 120 with the right arrow off. An empty list gives 0
	 * to 0, so no rows are drawn and the footer reads "1 - 0". A page past the end leaves first
	 * above last, so the row loop does not run.
	 */
	private void computeLines(){
		if(m_strType.equals("perfs")){
			if(m_intNumPage == 1){
				m_dlgPrintView.setEnabledLeft(false);
				m_dlgPrintView.setEnabledRight(true);
				
				m_intFirstLine = 0;
				if(m_alPerformance.size() <= NUMBER_OF_LINES_PER_PAGE){
					m_dlgPrintView.setEnabledRight(false);
					m_intLastLine = m_alPerformance.size();
				}else{
					m_intLastLine = NUMBER_OF_LINES_PER_PAGE;
				}
			}else{
				m_dlgPrintView.setEnabledLeft(true);
				m_dlgPrintView.setEnabledRight(true);
					
				m_intFirstLine = NUMBER_OF_LINES_PER_PAGE*(m_intNumPage-1);
				if(m_alPerformance.size() <= NUMBER_OF_LINES_PER_PAGE*m_intNumPage){
					m_dlgPrintView.setEnabledRight(false);
					m_intLastLine = m_alPerformance.size();
				}else{
					m_intLastLine = NUMBER_OF_LINES_PER_PAGE*m_intNumPage;
				}
			}
		}else if(m_strType.equals("perfsMT")){
			// each entry takes two lines, so half as many entries per page
			if(m_intNumPage == 1){
				m_dlgPrintView.setEnabledLeft(false);
				m_dlgPrintView.setEnabledRight(true);
				
				m_intFirstLine = 0;
				if(m_alPerformanceMT.size() <= NUMBER_OF_LINES_PER_PAGE>>1){
					m_dlgPrintView.setEnabledRight(false);
					m_intLastLine = m_alPerformanceMT.size();
				}else{
					m_intLastLine = NUMBER_OF_LINES_PER_PAGE>>1;
				}
			}else{
				m_dlgPrintView.setEnabledLeft(true);
				m_dlgPrintView.setEnabledRight(true);
					
				// Example with 60 entries: page 2 starts at 25, and since 60 > 50 it ends at 50,
				// leaving the right arrow on.
				m_intFirstLine = (NUMBER_OF_LINES_PER_PAGE>>1)*(m_intNumPage-1);
				if(m_alPerformanceMT.size() <= (NUMBER_OF_LINES_PER_PAGE>>1)*m_intNumPage){
					m_dlgPrintView.setEnabledRight(false);
					m_intLastLine = m_alPerformanceMT.size();
				}else{
					m_intLastLine = (NUMBER_OF_LINES_PER_PAGE>>1)*m_intNumPage;
				}
			}
		}else if(m_strType.equals("meas")){
			if(m_intNumPage == 1){
				m_dlgPrintView.setEnabledLeft(false);
				m_dlgPrintView.setEnabledRight(true);
				
				m_intFirstLine = 0;
				if(m_alMeasurement.size() <= NUMBER_OF_LINES_PER_PAGE){
					m_dlgPrintView.setEnabledRight(false);
					m_intLastLine = m_alMeasurement.size();
				}else{
					m_intLastLine = NUMBER_OF_LINES_PER_PAGE;
				}
			}else{
				m_dlgPrintView.setEnabledLeft(true);
				m_dlgPrintView.setEnabledRight(true);
					
				m_intFirstLine = NUMBER_OF_LINES_PER_PAGE*(m_intNumPage-1);
				if(m_alMeasurement.size() <= NUMBER_OF_LINES_PER_PAGE*m_intNumPage){
					m_dlgPrintView.setEnabledRight(false);
					m_intLastLine = m_alMeasurement.size();
				}else{
					m_intLastLine = NUMBER_OF_LINES_PER_PAGE*m_intNumPage;
				}
			}
		}else if(m_strType.equals("measMT")){
			if(m_intNumPage == 1){
				m_dlgPrintView.setEnabledLeft(false);
				m_dlgPrintView.setEnabledRight(true);
				
				m_intFirstLine = 0;
				if(m_alMeasurementMT.size() <= NUMBER_OF_LINES_PER_PAGE){
					m_dlgPrintView.setEnabledRight(false);
					m_intLastLine = m_alMeasurementMT.size();
				}else{
					m_intLastLine = NUMBER_OF_LINES_PER_PAGE;
				}
			}else{
				m_dlgPrintView.setEnabledLeft(true);
				m_dlgPrintView.setEnabledRight(true);
					
				m_intFirstLine = NUMBER_OF_LINES_PER_PAGE*(m_intNumPage-1);
				if(m_alMeasurementMT.size() <= NUMBER_OF_LINES_PER_PAGE*m_intNumPage){
					m_dlgPrintView.setEnabledRight(false);
					m_intLastLine = m_alMeasurementMT.size();
				}else{
					m_intLastLine = NUMBER_OF_LINES_PER_PAGE*m_intNumPage;
				}
			}
		}
	}
	
	/**
	 * Uses the remainder, so a negative odd index yields -1 and is treated as odd.
	 */
	private boolean isEven(int _i){
		if(_i%2 == 0){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * The page index is ignored and PAGE_EXISTS is always returned, so whichever page the canvas
	 * currently shows is printed. A uniform scale keeps the aspect ratio. For example, an 820 by
	 * 1160 component on a 468 by 648 area gives 0.571 and 0.559, and the smaller value, 0.559, is
	 * used.
	 */
	public int print(Graphics g, PageFormat pageFormat, int page) {
		Graphics2D g2d=(Graphics2D)g;
		Rectangle rect = new Rectangle(super.getSize());
		// Uses the component's current on-screen size; a zero width or height gives an infinite
		// scale.
		double scaleX = pageFormat.getImageableWidth() / rect.width;
		double scaleY = pageFormat.getImageableHeight() / rect.height;
		double scaleXY = Math.min(scaleX, scaleY);

		// The translation is applied before scaling so the imageable offset stays in page units
		// rather than being scaled down.
		g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
		g2d.scale(scaleXY, scaleXY);
		// This paint also updates the dialog's page label, line range and arrow states while
		// printing.
		paint(g2d);

		return Printable.PAGE_EXISTS;

	}
	
	/**
	 * No upper bound is checked here. The right arrow state set by computeLines is the only limit
	 * in the code shown.
	 */
	public void incNumPage(){
		m_intNumPage++;
		invalidate();
		repaint();
	}
	
	/**
	 * Values below 1 are not rejected. Page 0 would make computeLines produce a first index of
	 * -50.
	 */
	public void decNumPage(){
		m_intNumPage--;
		m_dlgPrintView.setPages(m_intNumPage + "/" + getMaxPages());
		invalidate();
		repaint();
	}
	
	public void setNumPage(int _value){
		m_intNumPage = _value;
		m_dlgPrintView.setPages(m_intNumPage + "/" + getMaxPages());
		invalidate();
		repaint();
	}

	/**
	 * Reports a single page, so a job that uses this Pageable prints only the currently shown
	 * page.
	 */
	public int getNumberOfPages() {
		return 1;
	}

	/**
	 * Ignores the index and returns a fresh default page of the platform printer job, forced to
	 * portrait.
	 */
	public PageFormat getPageFormat(int _intIndex) throws IndexOutOfBoundsException {
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
		pageFormat.setOrientation(PageFormat.PORTRAIT);
		return pageFormat;
	}

	public Printable getPrintable(int _intIndex) throws IndexOutOfBoundsException {
		return this;
	}
	
	/**
	 * Example: 120 performances give 3 pages, and 60 "perfsMT" entries at 25 per page also give 3.
	 * An empty list gives 0, so the label reads "1/0".
	 */
	public int getMaxPages(){
		if(m_strType.equals("perfs")){
			return rd(m_alPerformance.size(),NUMBER_OF_LINES_PER_PAGE);
		}else if(m_strType.equals("perfsMT")){
			return rd(m_alPerformanceMT.size(),NUMBER_OF_LINES_PER_PAGE>>1);
		}else if(m_strType.equals("meas")){
			return rd(m_alMeasurement.size(),NUMBER_OF_LINES_PER_PAGE);
		}else if(m_strType.equals("measMT")){
			return rd(m_alMeasurementMT.size(),NUMBER_OF_LINES_PER_PAGE);
		}else{
			return 0;
		}
	}
	
	// number of pages needed for _fSize lines, rounded up
	private int rd(float _fSize, int _iNumberOfLinesPerPage){
		// The int size is promoted to float, so the division is fractional. For 120 and 50 the
		// remainder is 20, so 2.4 + 1 = 3.4 is truncated to 3. For 100 and 50 the remainder is 0,
		// giving exactly 2.
		if(_fSize % _iNumberOfLinesPerPage != 0){
			return (int)(_fSize / _iNumberOfLinesPerPage + 1);
		}else{
			return (int)(_fSize / _iNumberOfLinesPerPage);
		}
	}
}
