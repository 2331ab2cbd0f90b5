/*
 * Rebuilds the weekly, monthly and yearly report tables from stored performances and measurements
 * while showing a progress bar. fillTable clears both report tables and reads the sport list and
 * year range into fields. It then runs the week, month and year passes in that order. Each pass
 * builds day/month/year start and end strings for every period, asks CL_Performances for per-sport
 * statistics and CL_Measurements for period statistics, and stores the non-empty ones with a
 * period code of 0, 1 or 2. Each pass advances the shared progress counter once per year, so the
 * bar's maximum is three steps per year.
 */
package Reports;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_ReportMeas;
import Application.Model.CL_ReportPerf;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.Model.CL_Years;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanReportMeas;
import Bean.CL_BeanReportPerf;
import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Util.CL_Path;
import Util.CL_Util;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

public class CL_ComputeDialog extends JDialog implements CL_Constants {
	
	private static final long serialVersionUID = 4217886936314738368L;
	
	private CL_Controller m_controller = null;
	/**
	 * Shared by all three passes and reset only in fillTable, so the passes must run from there,
	 * in order, for the bar to count up from 0.
	 */
	private int m_intProgress = 0;
	private JProgressBar m_progressBar = null;
	
	private ArrayList<CL_BeanSport> m_alSport = null;
	private int m_minYear = 0, m_maxYear = 0;
	
	public CL_ComputeDialog(CL_Controller _controller) {
		
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(291, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		// The window cannot be closed while a computation is running.
		setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		
		m_controller = _controller;
		 
		// Three steps per year, one for each pass. For example, a range of three years gives a
		// maximum of 9.
		m_progressBar = new JProgressBar(0, (CL_Years.maxYear() + 1 - CL_Years.minYear()) * 3);
		m_progressBar.setPreferredSize(new Dimension(300, 25));	
		m_progressBar.setDoubleBuffered(true);
		getContentPane().add(m_progressBar, BorderLayout.CENTER);
		
		pack();
		setLocationRelativeTo(m_controller);
		setResizable(false);

		setVisible(false);	
	}
	
	public void fillTable() {
		
		// JDialog is non-modal unless set otherwise, so this returns at once and the computation
		// below runs while the dialog is shown.
		setVisible(true);	
		m_intProgress = 0;
		m_progressBar.setValue(0);
		 
		// Both tables are emptied first, because the passes below only call addRecord and never
		// update or delete rows.
		CL_ReportPerf.deleteAll();
		CL_ReportMeas.deleteAll();

		// The passes read these fields, so they must be loaded before any fill method is called.
		m_alSport = CL_Sport.selectAll();
		m_minYear = CL_Years.minYear();
		m_maxYear = CL_Years.maxYear();
		
		fillTableperWeek();
		fillTableperMonth();
		fillTableperYear();
		
		// The controller's static change flag is cleared only after all three passes complete.
		CL_Controller.hasChanged =  false;
		setVisible(false);
	}
	
	public void fillTableperWeek() {
		
		CL_BeanReportPerf stats;
		CL_BeanMeasurement statsMeas;
		Calendar calendar = new GregorianCalendar();		
		
		// The loop includes the last year.
		for (int year = m_minYear ; year < m_maxYear + 1 ; year++) {    //years 
   			calendar.set(Calendar.YEAR, year);
   			
   			// Weeks run from 1 to 53 inclusive; the calendar field is set without checking how
   			// many weeks the year has.
   			for (int week = 1 ; week < 54 ; week++) {    //53 weeks
   				
     			setTitle(CL_Translations.translateByIndex(291, CL_Application.m_strLang) + " - " + week + "/" + year);			
   				calendar.set(Calendar.WEEK_OF_YEAR, week);
				
    			// Moves back to the first day of the locale's week. For example, with Monday first
    			// and a Wednesday date, DAY_OF_WEEK is 4 and the first day is 2, so the date goes
    			// back 2 days.
    			calendar.add(Calendar.DAY_OF_YEAR, - ((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));	
     			
   				// Calendar.MONTH is zero-based, hence the + 1.
   				String date1 = CL_Util.addZero(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + 
		                       CL_Util.addZero(calendar.get(Calendar.MONTH) + 1) + "/" +       		   				
					               calendar.get(Calendar.YEAR); 					
   				
 				// Moves to the sixth day after the start, so each week spans seven days and its
 				// end may fall in the next month or year.
 				calendar.add(Calendar.DAY_OF_YEAR, 6);    				    				
     			String date2 = CL_Util.addZero(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + 
		                       CL_Util.addZero(calendar.get(Calendar.MONTH) + 1) + "/" +       		   				
					               calendar.get(Calendar.YEAR); 

				// Measurements do not depend on the sport, so they are fetched once per period
				// inside the sport loop. With no sports, no measurement rows are written.
				boolean oneTime = true;
   	
       			for (int i = 0; i < m_alSport.size(); i++) {    //sports
       				int intSportIndex = m_alSport.get(i).getIndex();    				
       				stats = CL_Performances.getStats(intSportIndex, date1, date2);      
   					// A zero average forme means the sport has no data in the period, so no row is
   					// stored. The trailing 0 marks week rows; the month and year passes pass 1 and
   					// 2.
   					if (stats.getFormeMoy() > 0)
       					CL_ReportPerf.addRecord(date1, date2, intSportIndex, stats.getDistanceMoy(), 
       								                stats.getDistanceTot(), stats.getTimeMoy(), stats.getTimeTot(), stats.getPulsationMoy(),
       								                stats.getCibleMoy(), stats.getCibleTot(), stats.getConsommationMoy(), stats.getConsommationTot(), 
       								                stats.getFormeMoy(), stats.getVitesseMoy(), stats.getVitMaxMoy(), 0);
       				if (oneTime) {
       					oneTime = false;
       					statsMeas = CL_Measurements.getStats(date1, date2);  	
       					// Only periods with a recorded weight produce a measurement row.
       					if (statsMeas.getPoids() > 0)
       	  					CL_ReportMeas.addRecord(new CL_BeanReportMeas(0,
                                statsMeas.getPoids(), statsMeas.getTaille(), statsMeas.getTourTaille(),
                                statsMeas.getImc(), statsMeas.getTgc(), statsMeas.getH2O(), statsMeas.getMuscles(), 0,
                                date1, date2, 0));
       				}	
       			}
       			
        		// Yields after each week so other threads can run during the long loop.
        		Thread.yield();
   			}
       		
       		// Sets the current count and then increments it, so the first value shown is 0.
       		m_progressBar.setValue(m_intProgress++);
       		// Paints the bar directly instead of waiting for a queued repaint.
       		m_progressBar.update(m_progressBar.getGraphics());
       		Thread.yield();
		}
	}
	
	public void fillTableperMonth() {

		CL_BeanReportPerf stats;
		CL_BeanMeasurement statsMeas;
  		
   		for (int year = m_minYear ; year < m_maxYear + 1 ; year++) {    //years   				
   			
   			for (int month = 1 ; month < 13 ; month++) {    //12 months  
   				
     			setTitle(CL_Translations.translateByIndex(291, CL_Application.m_strLang) + " - " + month + "/" + year);		
     			
     			// Months run from 1 to 12. The start is always the first day, and the end day
     			// comes from CL_Util.getNumberOfDaysInMonth.
     			String date1 = "01/" + CL_Util.addZero(month) + "/" + year;    				    				
     			String date2 = CL_Util.getNumberOfDaysInMonth(month, year) + "/" + CL_Util.addZero(month) + "/" + year;
     			
				boolean oneTime = true;
				
       			for (int i = 0; i < m_alSport.size(); i++) {
       				int intSportIndex = m_alSport.get(i).getIndex();
       				stats = CL_Performances.getStats(intSportIndex, date1, date2);      
   					// Uses the same filter as the weekly pass, but rows carry period code 1.
   					if (stats.getFormeMoy() > 0)
       					CL_ReportPerf.addRecord(date1, date2, intSportIndex, stats.getDistanceMoy(), 
       								                stats.getDistanceTot(), stats.getTimeMoy(), stats.getTimeTot(), stats.getPulsationMoy(),
       								                stats.getCibleMoy(), stats.getCibleTot(), stats.getConsommationMoy(), stats.getConsommationTot(), 
       								                stats.getFormeMoy(), stats.getVitesseMoy(), stats.getVitMaxMoy(), 1);
   					if (oneTime) {
   						oneTime = false;
       					statsMeas = CL_Measurements.getStats(date1, date2);  	
       					if (statsMeas.getPoids() > 0)
       	  					CL_ReportMeas.addRecord(new CL_BeanReportMeas(0,
                                statsMeas.getPoids(), statsMeas.getTaille(), statsMeas.getTourTaille(),
                                statsMeas.getImc(), statsMeas.getTgc(), statsMeas.getH2O(), statsMeas.getMuscles(), 0,
                                date1, date2, 1));
   					}	
       			}
       			
        		Thread.yield();
   			}  	
     		m_progressBar.setValue(m_intProgress++);
     		m_progressBar.update(m_progressBar.getGraphics());
    		Thread.yield();
		}
	}
	
	public void fillTableperYear() {
		   		
		CL_BeanReportPerf stats;
		CL_BeanMeasurement statsMeas;
  		
  	  	for (int year = m_minYear ; year < m_maxYear + 1 ; year++) {    //years 
  	  		
			setTitle(CL_Translations.translateByIndex(291, CL_Application.m_strLang) + " - " + year);	
			// A year period runs from the first of January to the thirty-first of December.
			String date1 = "01/01/" + year;
			String date2 = "31/12/" + year;
			
			boolean oneTime = true;
			
   			for (int i = 0; i < m_alSport.size(); i++) {    
  				int intSportIndex = m_alSport.get(i).getIndex();
  				stats = CL_Performances.getStats(intSportIndex, date1, date2);  				
  				// Period code 2 marks year rows.
  				if (stats.getFormeMoy() > 0)
       					CL_ReportPerf.addRecord(date1, date2, intSportIndex, stats.getDistanceMoy(), 
       								                stats.getDistanceTot(), stats.getTimeMoy(), stats.getTimeTot(), stats.getPulsationMoy(),
       								                stats.getCibleMoy(), stats.getCibleTot(), stats.getConsommationMoy(), stats.getConsommationTot(), 
       								                stats.getFormeMoy(), stats.getVitesseMoy(), stats.getVitMaxMoy(), 2);
    				if (oneTime) {
       					oneTime = false;
       					statsMeas = CL_Measurements.getStats(date1, date2);  	
       					if (statsMeas.getPoids() > 0)
       	  					CL_ReportMeas.addRecord(new CL_BeanReportMeas(0,
                                statsMeas.getPoids(), statsMeas.getTaille(), statsMeas.getTourTaille(),
                                statsMeas.getImc(), statsMeas.getTgc(), statsMeas.getH2O(), statsMeas.getMuscles(), 0,
                                date1, date2, 2));
       				}	
   			
        		Thread.yield();
       			}
  		
  		// One progress step per year here as well, completing the three steps per year counted in
  		// the constructor.
  		m_progressBar.setValue(m_intProgress++);
  		m_progressBar.update(m_progressBar.getGraphics());
 		Thread.yield();
	  	}
	}
}
