/*
 * Builds the right-hand panel of the window and keeps it in sync with the controller's calendar.
 * The top part holds month and year navigation, and below it a period form with start and end date
 * fields. Two tabs show averages and totals for performances and measurements, and four tinted
 * panes describe the best and worst performance and measurement in the chosen range.
 * actionPerformed receives the button and period-combo events. It either rewrites the date fields,
 * steps the selected month, or validates the dates and runs computeStats. computeStats fills the
 * labels and stores the best and worst records in four static fields, which the ">" buttons later
 * read to jump the calendar to that record's month through displayCalendar.
 */
package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.Model.CL_Years;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanReportPerf;
import Bean.CL_BeanSport;
import Bean.CL_BeanYear;

import Calendar.CL_Day;
import Calendar.CL_Month;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Cvt;
import Util.CL_DATEFORMAT;
import Util.CL_Date;
import Util.CL_String;
import Util.CL_Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Implements CL_Constants so that constants such as DATEFORMATddMMyyyy and FONT_ARIAL_PLAIN_12 can
 * be used without qualification. Acts as the listener for its own buttons and its period combo,
 * and tells them apart by comparing the event source against each field.
 */
public class CL_ViewRight extends JPanel implements CL_Constants, ActionListener
{
	/**
	 * JPanel is Serializable, and a fixed id keeps the serialized form stable when the class is
	 * recompiled.
	 */
	private static final long serialVersionUID = 5091394596127177994L;

	// the current panel
	private JScrollPane 	scrollpane = null; 

	// the current controller
	private CL_Controller 			m_controller 	= null;
	
	// Panel1
	private JSplitPane 				splitPaneV 		= null;
	/**
	 * The split panes nest top to bottom: this one holds navigation over title, V holds that over
	 * the stats form, V2 adds the tabs, V3 and V4 add the best and worst performance panes, and V5
	 * and V6 add the best and worst measurement panes.
	 */
	private JSplitPane 				splitPaneVI			= null;	
	/**
	 * Holds splitPaneV above the tabbed pane, with a zero-width divider so the user cannot drag
	 * it.
	 */
	private JSplitPane 				splitPaneV2		= null;	
	/**
	 * Adds the best-performance pane under splitPaneV2.
	 */
	private JSplitPane 				splitPaneV3		= null;	
	/**
	 * Adds the worst-performance pane under splitPaneV3.
	 */
	private JSplitPane 				splitPaneV4		= null;	
	/**
	 * Adds the best-measurement pane under splitPaneV4.
	 */
	private JSplitPane 				splitPaneV5		= null;	
	/**
	 * Outermost split, which adds the worst-measurement pane and is what the scroll pane wraps.
	 */
	private JSplitPane 				splitPaneV6		= null;	
	
	/**
	 * The month of the calendar
	 */
	private JComboBox<String> 		m_monthSelected = null;
	
	/**
	 * The year of the calendar
	 */
	private JComboBox<String> 		m_cboYears	= null;
	
	/**
	 * sport
	 */
	private JComboBox<String> 		m_cboSport	= null;
	
	/**
	 * period
	 */
	private JComboBox<String> 		m_cboPeriod	= null;
	
	/**
	 * Le texte date 1
	 */
	private JFormattedTextField 	m_txtStartDate = null;
	/**
	 * Le texte date 2
	 */
	private JFormattedTextField 	m_txtEndDate	= null;
	
	/**
	 * Moves the calendar to the month of bpLess. It starts disabled and is enabled by a compute
	 * only when bpLess has a date.
	 */
	private JButton					m_btnLessPerf	= null;
	
	/**
	 * Moves the calendar to the month of bpMost, under the same enabling rule as m_btnLessPerf.
	 */
	private JButton					m_btnMostPerf	= null;
	
	/**
	 * Moves the calendar to the month of bmLess and sets CL_Day.m_bPerfs to false before
	 * redrawing.
	 */
	private JButton					m_btnLessWeight	= null;
	
	/**
	 * Moves the calendar to the month of bmMost, under the same rules as m_btnLessWeight.
	 */
	private JButton					m_btnMostWeight	= null;
	
	/**
	 * The compute button
	 */
	private JButton 				compute	= null;
	/**
	 * Shows "(n: count)" for the performances the last compute found, in the last cell of the
	 * performance grid.
	 */
	private JLabel 					lbl_Number	= null;
	
	/**
	 * The computeMens button
	 */
	private JButton 				computeMens	= null;
	/**
	 * Shows "(n: count)" for the measurements the last compute found.
	 */
	private JLabel 					lbl_NumberMens	= null;
	
	/**
	 * The conso label
	 */
	private JLabel	 				consoMoy	= null;
	/**
	 * Holds the total consumption cast to int, so the fraction is cut off rather than rounded.
	 */
	private JLabel	 				consoTot = null;
	
	/**
	 * The cible label
	 */
	private JLabel	 				cibleMoy = null;
	/**
	 * Holds the total of the cible values, formatted as hh:mm:ss.
	 */
	private JLabel	 				cibleTot = null;

	/**
	 * The pulsation label
	 */
	private JLabel	 				pulsationMoy = null;

	/**
	 * The time label
	 */
	private JLabel	 				timeMoy = null;
	/**
	 * Holds the total time, formatted as hh:mm:ss.
	 */
	private JLabel	 				timeTot = null;
	
	/**
	 * The distance label
	 */
	private JLabel	 				distanceMoy = null;
	/**
	 * Holds the total distance, in the unit read from the DISTANCEUNIT parameter.
	 */
	private JLabel	 				distanceTot = null; 
	
	/**
	 * The forme label
	 */
	private JLabel	 				formeMoy = null;					
	
	/**
	 * The vitesse label
	 */
	private JLabel	 				vitesseMoy = null;					
	/**
	 * Holds the average of the maximum speeds. Like the other average labels, getVitMaxMoy parses
	 * it back.
	 */
	private JLabel	 				vitMaxMoy = null;
	 													
	/**
	 * Holds the measurement average labels, each filled by computeStats from
	 * CL_Measurements.getStats and read back by the matching getter.
	 */
	private JLabel	 				imcMoy = null;							
	/**
	 * Holds the average from statsMens.getTgc(), shown as a percentage.
	 */
	private JLabel	 				tgcMoy = null;	
	/**
	 * Holds the average from statsMens.getH2O(), shown as a percentage.
	 */
	private JLabel	 				h2OMoy = null;	
	/**
	 * Holds the average from statsMens.getMuscles(), shown as a percentage.
	 */
	private JLabel	 				tmMoy = null;	
	/**
	 * Holds the average from statsMens.getTaille(), in LONGUNIT. No getter below reads this one
	 * back.
	 */
	private JLabel	 				tailleMoy = null;
	/**
	 * Holds the average from statsMens.getTourTaille(), in LONGUNIT.
	 */
	private JLabel	 				tourTailleMoy = null;
	/**
	 * Holds the average from statsMens.getPoids(), in WEIGHTUNIT.
	 */
	private JLabel	 				poidsMoy = null;
	
	/**
	 * The refresh button
	 */
	private JButton 				refresh	= null;
	/**
	 * Selects the current month and year, then redraws.
	 */
	private JButton 				aujourdhui	= null;
	/**
	 * Steps back one month, wrapping from January to December of the previous combo year.
	 */
	private JButton 				moins	= null;
	/**
	 * Steps forward one month, wrapping from December to January of the next combo year.
	 */
	private JButton 				plus	= null;
	/**
	 * Holds the first line of the worst-performance summary: date, distance, time, pulse and
	 * cible.
	 */
	private JLabel 					lblLess1 = null;
	/**
	 * Holds the second line: consumption, forme, speed, maximum speed and sport name.
	 */
	private JLabel 					lblLess2 = null;						
	/**
	 * Holds the first line of the best-performance summary, built the same way as lblLess1.
	 */
	private JLabel 					lblMost1 = null;
	/**
	 * Holds the second line of the best-performance summary.
	 */
	private JLabel 					lblMost2 = null;	
	
	/**
	 * Holds the one-line summary of the worst measurement: date, moment, IMC, the optional
	 * percentages and waist, then height and weight.
	 */
	private JLabel 					lblWeightLess = null;	
	/**
	 * Holds the one-line summary of the best measurement, built the same way.
	 */
	private JLabel 					lblWeightMost = null;
	
	/**
	 * The calendar
	 */
	private Calendar 				 calendar	= null;
		
	/**
	 * The progress bar
	 */
	private JProgressBar 			 progressbar	= new JProgressBar();

	/**
	 * The JTabbedPane
	 * 
	 */
	private JTabbedPane 				tabbedPane = null;
	
	/**
	 * BeanPerfLess
	 */
	public static CL_BeanPerformance 	bpLess = null;
	
	/**
	 * BeanPerfMost
	 */
	public static CL_BeanPerformance 	bpMost = null;
	
	/**
	 * BeanWeightLess
	 */
	public static CL_BeanMeasurement 	bmLess = null;
	
	/**
	 * BeanWeightMost
	 */
	public static CL_BeanMeasurement 	bmMost = null;

	/**
	 * CL_ViewRight
	 * 
	 * @param controller
	 */
	public CL_ViewRight( CL_Controller controller )
	{
		// create the tabbed pane
		tabbedPane 						= new JTabbedPane();
		// Sets the font on the tab strip that holds the performance and measurement tabs.
		tabbedPane.setFont( FONT_ARIAL_PLAIN_12 );
		// create the Calendar
		calendar 						= new GregorianCalendar();
		// store the controller
		m_controller 					= controller;		
		// Create the list of months
		final String[] monthList 		= {	 CL_Translations.translateByIndex(64, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(65, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(66, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(67, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(68, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(69, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(70, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(71, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(72, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(73, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(74, CL_Application.m_strLang)
				   							,CL_Translations.translateByIndex(75, CL_Application.m_strLang) };
		// The years of the calendar
		int year 						= calendar.get(Calendar.YEAR);				
						
/////////////////////////// ONGLET COORD /////////////////////////////////////////////
		
		// Panel4' top of the first panel
		JPanel pnlCoord 						= new JPanel();		
		// GridLayout fills cells row by row, so the ten components added below pair up as five
		// label/value rows.
		pnlCoord.setLayout( new GridLayout(5,2, 3, 3) );
		// GridLayout ignores the BorderLayout.NORTH constraint, so only the order of the add calls
		// places this label.
		pnlCoord.add( CL_AWT.createLabelW120(CL_Translations.translateByIndex(76, CL_Application.m_strLang)),BorderLayout.NORTH );
		// Shows today's date formatted with DATEFORMATddMMyyyy and passed through CL_Date.inv. It
		// is fixed when the panel is built and not updated afterwards.
		pnlCoord.add( CL_AWT.createLabel120B20(CL_Date.inv(DATEFORMATddMMyyyy.format( new Date() ))) );
		pnlCoord.add( CL_AWT.createLabelW120(CL_Translations.translateByIndex(77, CL_Application.m_strLang)) );
		// The twelve month names are in Calendar.MONTH order, so combo index 0 to 11 lines up with
		// the 0-based month from Calendar.
		pnlCoord.add( m_monthSelected	= CL_AWT.createComboW120(monthList) );
		// set selected month
		m_monthSelected.setSelectedIndex(calendar.get( Calendar.MONTH ));	
		pnlCoord.add( CL_AWT.createLabelW120(CL_Translations.translateByIndex(78, CL_Application.m_strLang)) );
		// The year combo lists whatever CL_Years.selectAll returns, in that order. displayCalendar
		// turns an index back into a year by adding CL_Years.minYear(), which matches only when
		// the years run consecutively upward from that minimum.
		m_cboYears						= CL_AWT.createComboW120();
		ArrayList<CL_BeanYear> alYears	= CL_Years.selectAll();
		for ( int i = 0; i < alYears.size(); i++ )
		{
			// Items are stored as strings, so later lookups select by ""+year rather than by int.
			m_cboYears.addItem( ""+(alYears.get(i).getYear() ));
		}
		pnlCoord.add(m_cboYears);	
		// A non-editable JComboBox ignores setSelectedItem for a value it does not contain, so a
		// current year missing from the table leaves the first year selected.
		m_cboYears.setSelectedItem( ""+calendar.get( Calendar.YEAR ) );
		// Passes this view to CL_AWT.createButtonW120, and actionPerformed matches these buttons
		// by identity.
		pnlCoord.add( moins 			= CL_AWT.createButtonW120( this, "<" ) );
		pnlCoord.add( plus				= CL_AWT.createButtonW120( this, ">" ) );
		pnlCoord.add( aujourdhui	 	= CL_AWT.createButtonW120( this, CL_Translations.translateByIndex(79, CL_Application.m_strLang) ) );
		pnlCoord.add( refresh	 		= CL_AWT.createButtonW120( this, CL_Translations.translateByIndex(80, CL_Application.m_strLang) ) );
////////////////////////////////////////////////////////////////////////////////////////////			
		// create panel pnl
		JPanel pnlTitle					= new JPanel();
		// The title label uses BorderLayout.CENTER, but a JPanel's default layout is FlowLayout,
		// so the label is simply centered in the flow.
		pnlTitle.add(CL_AWT.createLabelBB(CL_Translations.translateByIndex(81, CL_Application.m_strLang)),BorderLayout.CENTER);
		// create the JSplitPane
		splitPaneVI					= new JSplitPane( JSplitPane.VERTICAL_SPLIT, pnlCoord, pnlTitle );
		// A one-pixel divider keeps the navigation block and the title visually together.
		splitPaneVI.setDividerSize(1);
///////////////////////////         ONGLET STATS ///////////////////////////////////////////////		
		// Panel8' top of the first panel
		JPanel pnlStats 				= new JPanel();	
		// GridLayout derives the column count when rows is nonzero. Six components in 2 rows give
		// 3 columns: combo, start, end on the first row, then two blanks and the compute button.
		pnlStats.setLayout( new GridLayout(2,2, 3, 3) );
		// period
		pnlStats.add( m_cboPeriod	= CL_AWT.createComboW80() );
		// The listener is registered before the items are added. The blank item at index 0 matches
		// no branch in actionPerformed, so selecting it leaves the date fields untouched.
		m_cboPeriod.addActionListener(this);
		// Initialisation du combo
		m_cboPeriod.addItem("");
		// Indices 1 to 6 select the branches in actionPerformed: previous week, current week,
		// previous month, current month, previous year and current year. Reordering these items
		// changes which dates each one produces.
		m_cboPeriod.addItem(CL_Translations.translateByIndex(82, CL_Application.m_strLang));
		m_cboPeriod.addItem(CL_Translations.translateByIndex(83, CL_Application.m_strLang));
		m_cboPeriod.addItem(CL_Translations.translateByIndex(84, CL_Application.m_strLang));
		m_cboPeriod.addItem(CL_Translations.translateByIndex(85, CL_Application.m_strLang));
		m_cboPeriod.addItem(CL_Translations.translateByIndex(86, CL_Application.m_strLang));
		m_cboPeriod.addItem(CL_Translations.translateByIndex(87, CL_Application.m_strLang));
		// date 1
		pnlStats.add( m_txtStartDate = CL_AWT.createFormattedTextFieldW80 ( "##/##/####" ) );
		// By default the range covers the whole current year, for example 01/01/2024 to
		// 31/12/2024, passed through CL_Date.inv.
		m_txtStartDate.setText( (CL_Date.inv("01/01/"+year ) ).toString() );	 
		// date 2
		pnlStats.add( m_txtEndDate = CL_AWT.createFormattedTextFieldW80( "##/##/####" ) );			
		m_txtEndDate.setText( (CL_Date.inv("31/12/"+year ) ).toString() );
		// These two empty labels only fill cells so that the compute button lands in the last
		// cell.
		pnlStats.add( new JLabel("") );
		pnlStats.add( new JLabel("") );	
		// Clicking this button validates both date fields before computeStats runs.
		pnlStats.add( compute = CL_AWT.createButtonW80( this, CL_Translations.translateByIndex(98, CL_Application.m_strLang) ) );		
		////////////////////////////////////////////////////////////////////////////////////////////
		splitPaneV						= new JSplitPane( JSplitPane.VERTICAL_SPLIT, splitPaneVI, pnlStats );
		// The stats form sits under the navigation block, and this split becomes the upper half of
		// splitPaneV2.
		splitPaneV.setDividerSize(1);	

/////////////////// ONGLET PANEL9 ////////////////////////////////////////////////////		
		// Sport
		JPanel pnlPerf					= new JPanel();
		// The grid is 9 rows by 3 columns, with a name, an average and a total per row. The header
		// row holds the sport combo, and the last row puts lbl_Number in the total column.
		pnlPerf.setLayout( new GridLayout(9,3, 3, 3) );
		// The sport combo takes the top-left cell, so it acts as the header for the name column.
		pnlPerf.add( m_cboSport	= CL_AWT.createComboW80() );
		// Initialisation du combo
		ArrayList<CL_BeanSport> al	= CL_Sport.selectAll();
		// Index 0 is "*", and computeStats treats index 0 as all sports while any other index
		// filters by the selected name. The same order is rebuilt in refresh.
		m_cboSport.removeAllItems();
		m_cboSport.addItem("*");
		for ( int i = 0; i < al.size(); i++ )
			m_cboSport.addItem( al.get(i).getText() );
		// add labels
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(88, CL_Application.m_strLang)));
		// The header labels cover the average and total columns. The measurement tab reuses the
		// same text for its single value column.
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(89, CL_Application.m_strLang)));
		// add labels distance
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(90, CL_Application.m_strLang)+" ("+CL_Parameters.get("DISTANCEUNIT")+")"));
		pnlPerf.add( distanceMoy		= CL_AWT.createLabelW80("") );
		pnlPerf.add( distanceTot		= CL_AWT.createLabelW80("") );		
		// add labels time
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(91, CL_Application.m_strLang)+"(HH:mm:ss)"));
		pnlPerf.add( timeMoy		= CL_AWT.createLabelW80("") );
		pnlPerf.add( timeTot		= CL_AWT.createLabelW80("") );	
		// add labels pulsation
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(92, CL_Application.m_strLang)+ "(p/min)"));
		pnlPerf.add( pulsationMoy		= CL_AWT.createLabelW80("") );
		// Pulse has no total, so an empty label keeps the three-column alignment.
		pnlPerf.add(CL_AWT.createLabelW80(""));	
		// add labels cible
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(93, CL_Application.m_strLang)+"(HH:mm:ss)"));
		pnlPerf.add( cibleMoy		= CL_AWT.createLabelW80("") );
		pnlPerf.add( cibleTot		= CL_AWT.createLabelW80("") );
		// add labels conso
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(94, CL_Application.m_strLang)+"(kcal)"));
		pnlPerf.add( consoMoy		= CL_AWT.createLabelW80("") );
		pnlPerf.add( consoTot		= CL_AWT.createLabelW80("") );
		// add labels forme
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(95, CL_Application.m_strLang)+"(1-5=TOP)"));
		pnlPerf.add( formeMoy		= CL_AWT.createLabelW80("") );
		// Forme has only an average, so this empty label fills the total column.
		pnlPerf.add(CL_AWT.createLabelW80(""));
		// add labels vitesse
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(96, CL_Application.m_strLang)+" ("+CL_Parameters.get("SPEEDUNIT")+")"));
		pnlPerf.add( vitesseMoy		= CL_AWT.createLabelW80("") );
		// Speed has only an average, so this empty label fills the total column.
		pnlPerf.add(CL_AWT.createLabelW80(""));
		// add labels vitesse Max
		pnlPerf.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(97, CL_Application.m_strLang)+" ("+CL_Parameters.get("SPEEDUNIT")+")"));
		pnlPerf.add( vitMaxMoy		= CL_AWT.createLabelW80("") );
		// The count shares the maximum-speed row because that row has no total.
		pnlPerf.add(lbl_Number		= CL_AWT.createLabelW80(""));
//////////////////// ONGLET PANEL 10 ///////////////////////////////////////////////
		JPanel pnlMens					= new JPanel();
		// Nine label/value pairs fill nine of the ten rows. With rows fixed at 10, GridLayout
		// computes 18 / 10 rounded up = 2 columns.
		pnlMens.setLayout( new GridLayout(10,2, 3, 3) );
		// The blank corner cell puts the header text over the value column.
		pnlMens.add(CL_AWT.createLabelWB80(""));	
		pnlMens.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(88, CL_Application.m_strLang)));
		// add labels imc
		pnlMens.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(120, CL_Application.m_strLang)));
		// add labels imcMoy
		pnlMens.add( imcMoy		= CL_AWT.createLabelW80("") );
		// add labels Tgc
		pnlMens.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(119,CL_Application.m_strLang)	+"(%)"));
		// add labels TgcMoy
		pnlMens.add( tgcMoy		= CL_AWT.createLabelW80("") );
		// add labels H2O
		pnlMens.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(514, CL_Application.m_strLang)+"(%)"));
		// add labels H2OMoy
		pnlMens.add( h2OMoy		= CL_AWT.createLabelW80("") );
		// add labels muscles
		pnlMens.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(515,CL_Application.m_strLang) +"(%)"));
		// add labels TMMoy
		pnlMens.add( tmMoy		= CL_AWT.createLabelW80("") );
		// add labels taille
		pnlMens.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(117, CL_Application.m_strLang)+" ("+CL_Parameters.get("LONGUNIT")+")"));
		// add labels 
		pnlMens.add( tailleMoy		= CL_AWT.createLabelW80("") );
		// add labels TourDeTaille
		pnlMens.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(448, CL_Application.m_strLang)+" ("+CL_Parameters.get("LONGUNIT")+")"));
		// add labels TourTailleMoy
		pnlMens.add( tourTailleMoy		= CL_AWT.createLabelW80("") );
		// add labels poids
		pnlMens.add(CL_AWT.createLabelWB80(CL_Translations.translateByIndex(449, CL_Application.m_strLang)+" ("+CL_Parameters.get("WEIGHTUNIT")+")"));
		// add labels poidsMoy
		pnlMens.add( poidsMoy		= CL_AWT.createLabelW80("") );
				// The count takes the label column of the last pair, and an empty label fills its
				// value cell.
				lbl_NumberMens		= CL_AWT.createLabelW80("");
		pnlMens.add(lbl_NumberMens);
		pnlMens.add(CL_AWT.createLabelW80(""));
		// End Mens
///////////// TABS ///////////////////////////////////////////////////////
		// create computer tab
		tabbedPane.addTab( CL_Translations.translateByIndex(265, CL_Application.m_strLang), null, pnlPerf, null );
		/////////////////////////////////////////////////////////	///////////////////
		
		tabbedPane.addTab( CL_Translations.translateByIndex(249, CL_Application.m_strLang), null, pnlMens, null );
		///////////////////////////////////////////////////////////////////////////////
		// create the JSplitPane	
		splitPaneV2						= new JSplitPane( JSplitPane.VERTICAL_SPLIT, splitPaneV, tabbedPane );
		// A zero-width divider stops the user from resizing the tabs against the form above.
		splitPaneV2.setDividerSize(0);
		//////////////////////////////////////////////////
		// most pane (create the panel to the perfs )
		JPanel mostPane					= new JPanel();
		// The two "[+]" panes share this background, and the two "[-]" panes share the other one.
		mostPane.setBackground( new Color(153, 255, 153) );
		// use GridBagLayout
		mostPane.setLayout(new GridBagLayout());
		
		// GridBagLayout copies the constraints on each add, so reusing c2 and changing its fields
		// between adds does not move components added earlier.
		GridBagConstraints c2			= new GridBagConstraints();
		// NONE keeps each component at its preferred size inside its cell.
		c2.fill 						= GridBagConstraints.NONE;
		// ipadx and ipady add 8 pixels of internal padding to every component placed with these
		// constraints.
		c2.ipadx						= 8;
		c2.ipady						= 8;
		// add most perf
		c2.gridx						= 0;
		c2.gridy						= 0;
		c2.anchor						= GridBagConstraints.WEST;
		// Row 0, column 0: the pane title, anchored left.
		mostPane.add(CL_AWT.createLabel220B("[+] "+CL_Translations.translateByIndex(502, CL_Application.m_strLang)), c2);
		c2.gridx						= 1;
		c2.gridy						= 0;
		c2.anchor						= GridBagConstraints.EAST;
		// Row 0, column 1: the jump button, anchored right next to the title.
		mostPane.add(m_btnMostPerf	 = CL_AWT.createButton30(this,">"), c2);	
		// add most perf labels
		c2.gridx						= 0;
		c2.gridy						= 1;
		// gridwidth 2 lets each detail line span under both the title and the button. It stays at
		// 2 for the next add as well.
		c2.gridwidth					= 2;
		c2.anchor						= GridBagConstraints.WEST;
		// A single space gives the label some height before computeStats fills it.
		mostPane.add(lblMost1 = CL_AWT.createLabelI(" "), c2);	
		c2.gridx						= 0;
		c2.gridy						= 2;
		c2.gridwidth					= 2;
		c2.anchor						= GridBagConstraints.WEST;
		// The second detail line sits on row 2 and spans both columns.
		mostPane.add(lblMost2 = CL_AWT.createLabelI(" "), c2);	
		// create the JSplitPane 
		splitPaneV3						= new JSplitPane( JSplitPane.VERTICAL_SPLIT, splitPaneV2, mostPane );
		// The best-performance pane is stacked under the tabs.
		splitPaneV3.setDividerSize(0);
		/////////////////////////////////////////////////////////////////////
		// less pane (create the panel to the perfs )
		JPanel lessPane					= new JPanel();
		// The worst-performance pane uses the same GridBag arrangement as the best-performance
		// pane, on the other background.
		lessPane.setBackground( new Color(255, 130, 130) );
		// use GridBagLayout
		lessPane.setLayout(new GridBagLayout());
		
		// This separate constraints object c1 is set up just like c2.
		GridBagConstraints c1			= new GridBagConstraints();
		c1.fill 						= GridBagConstraints.NONE;
		c1.ipadx						= 8;
		c1.ipady						= 8;
		// add less perf
		c1.gridx						= 0;
		c1.gridy						= 0;
		c1.anchor						= GridBagConstraints.WEST;
		
		// Row 0, column 0: the title of the worst-performance pane.
		lessPane.add(CL_AWT.createLabel220B("[-] "+CL_Translations.translateByIndex(503, CL_Application.m_strLang)), c1);
		c1.gridx						= 1;
		c1.gridy						= 0;
		c1.anchor						= GridBagConstraints.EAST;
		// Row 0, column 1: the button that jumps to the month of bpLess.
		lessPane.add(m_btnLessPerf	 = CL_AWT.createButton30(this,">"), c1);	
		// add less perf labels
		c1.gridx						= 0;
		c1.gridy						= 1;
		c1.gridwidth					= 2;
		c1.anchor						= GridBagConstraints.WEST;
		lessPane.add(lblLess1 = CL_AWT.createLabelI(" ") , c1);	
		c1.gridx						= 0;
		c1.gridy						= 2;
		c1.gridwidth					= 2;
		c1.anchor						= GridBagConstraints.WEST;
		// The second line of the worst-performance summary, on row 2.
		lessPane.add(lblLess2 = CL_AWT.createLabelI(" "), c1);	
				
		// create the JSplitPane 
		splitPaneV4						= new JSplitPane( JSplitPane.VERTICAL_SPLIT, splitPaneV3, lessPane );
		// The worst-performance pane is stacked under the best one.
		splitPaneV4.setDividerSize(0);
		///////////////////////////////////////////////////////////////////////////////
		// most pane (create the panel to the measurements )
		JPanel mostWeightPane			= new JPanel();
		// The best-measurement pane has one detail line instead of two.
		mostWeightPane.setBackground( new Color(153, 255, 153) );
		// use GridBagLayout
		mostWeightPane.setLayout(new GridBagLayout());
		
		// The constraints for the best-measurement pane, set up like c2.
		GridBagConstraints c4			= new GridBagConstraints();
		c4.fill 						= GridBagConstraints.NONE;
		c4.ipadx						= 8;
		c4.ipady						= 8;
		// add most measurement
		c4.gridx						= 0;
		c4.gridy						= 0;
		c4.anchor						= GridBagConstraints.WEST;
		mostWeightPane.add(CL_AWT.createLabel220B("[+] "+CL_Translations.translateByIndex(504, CL_Application.m_strLang)), c4);
		c4.gridx						= 1;
		c4.gridy						= 0;
		c4.anchor						= GridBagConstraints.EAST;
		mostWeightPane.add(m_btnMostWeight	 = CL_AWT.createButton30(this,">"), c4);	
		// add most measurement labels
		c4.gridx						= 0;
		c4.gridy						= 1;
		c4.gridwidth					= 2;
		c4.anchor						= GridBagConstraints.WEST;
		// The single summary line for bmMost spans both columns on row 1.
		mostWeightPane.add(lblWeightMost = CL_AWT.createLabelI(" "), c4);
		// create the JSplitPane
		splitPaneV5						= new JSplitPane( JSplitPane.VERTICAL_SPLIT, splitPaneV4, mostWeightPane );
		// The best-measurement pane is stacked under the worst-performance pane.
		splitPaneV5.setDividerSize(0);
		/////////////////////////////////////////////////////////////////////
		// less pane (create the panel to the measurements )
		JPanel lessWeightPane			= new JPanel();
		// The worst-measurement pane, which is the last pane in the stack.
		lessWeightPane.setBackground( new Color(255, 130, 130) );
		// use GridBagLayout
		lessWeightPane.setLayout(new GridBagLayout());
		
		GridBagConstraints c3			= new GridBagConstraints();
		c3.fill 						= GridBagConstraints.NONE;
		c3.ipadx						= 8;
		c3.ipady						= 8;
		// add less measurement
		c3.gridx						= 0;
		c3.gridy						= 0;
		c3.anchor						= GridBagConstraints.WEST;
		// Row 0: the title of the worst-measurement pane, with its jump button beside it.
		lessWeightPane.add(CL_AWT.createLabel220B("[-] "+CL_Translations.translateByIndex(505, CL_Application.m_strLang)), c3);
		c3.gridx						= 1;
		c3.gridy						= 0;
		c3.anchor						= GridBagConstraints.EAST;
		lessWeightPane.add(m_btnLessWeight	 = CL_AWT.createButton30(this,">"), c3);	
		// add less measurement labels
		c3.gridx						= 0;
		c3.gridy						= 1;
		c3.gridwidth					= 2;
		c3.anchor						= GridBagConstraints.WEST;
		// The single summary line for bmLess spans both columns on row 1.
		lessWeightPane.add(lblWeightLess = CL_AWT.createLabelI(" ") , c3);
				
		// create the JSplitPane 
		splitPaneV6						= new JSplitPane( JSplitPane.VERTICAL_SPLIT, splitPaneV5, lessWeightPane );
		// The outermost split. The scroll pane below wraps it.
		splitPaneV6.setDividerSize(0);
		///////////////////////////////////////////////////////////////////////////////
		
		// create scroll pane
		scrollpane 						= new JScrollPane ( splitPaneV6
								 									, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED
								 									, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		
		// disable btns
		m_btnLessPerf.setEnabled(false);
		m_btnMostPerf.setEnabled(false);
		m_btnLessWeight.setEnabled(false);
		m_btnMostWeight.setEnabled(false);
		
	}

	/**
	 * Returns the scroll pane holding this view
	 */
	public JScrollPane getSplitPaneV()
	{
		// Returns the scroll pane that wraps the whole split stack, which is the component a
		// caller has to place in the window.
		return scrollpane;
	}
	
	/**
	 * Callback for the buttons and the period combo
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		// The period combo only rewrites the two date fields. It does not run a compute.
		if ( e.getSource() == m_cboPeriod )
		{
			// Semaine precedente
			if ( m_cboPeriod.getSelectedIndex() == 1 )
			{
				// The shared calendar field is reset to now in each branch, so earlier navigation
				// never affects the dates produced here.
				calendar.setTime( new Date() );
				// Going back to the first day of the current week, as the weekly reports do. For
				// example, on a Sunday (DAY_OF_WEEK 1) with Monday first (2), the move is
				// -((1-2+7)%7) = -6 days, which is Monday. Both values follow the Calendar's
				// default locale.
				calendar.add(Calendar.DAY_OF_YEAR, - ((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
				// Subtracting 7 from the current week's first day gives the previous week's first
				// day. For example, with Monday first, Wednesday the 10th becomes Monday the 8th
				// and then Monday the 1st.
				calendar.add(Calendar.DAY_OF_YEAR, -7);
				// Calendar.MONTH is 0-based, hence the +1. The day and month go through
				// CL_Util.addZero, and the text is built in day/month/year order before
				// CL_Date.inv.
				m_txtStartDate.setText( CL_Date.inv( new StringBuilder().append( CL_Util.addZero(calendar.get(Calendar.DATE)) ).append( "/"  )
										.append( CL_Util.addZero(calendar.get(Calendar.MONTH ) + 1 )).append( "/" )
										.append (calendar.get( Calendar.YEAR) ).toString() ));
				// Adding 6 days gives the last day of that week. Calendar.add carries across
				// months and years, so a week starting on 29/12 ends on 04/01 of the next year.
				calendar.add(Calendar.DAY_OF_YEAR, 6 );
				m_txtEndDate.setText( CL_Date.inv( new StringBuilder().append( CL_Util.addZero(calendar.get(Calendar.DATE)) ).append( "/"  )
										.append( CL_Util.addZero(calendar.get(Calendar.MONTH ) + 1) ).append( "/" )
										.append (calendar.get( Calendar.YEAR) ).toString() ));
			}
			// Semaine en cours
			else if( m_cboPeriod.getSelectedIndex() == 2)
			{
				calendar.setTime( new Date() );
				// This is the same start-of-week step as the branch above, without going back a
				// further 7 days.
				calendar.add(Calendar.DAY_OF_YEAR, - ((calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7));
				m_txtStartDate.setText( CL_Date.inv( new StringBuilder().append( CL_Util.addZero(calendar.get(Calendar.DATE)) ).append( "/"  )
										.append( CL_Util.addZero(calendar.get(Calendar.MONTH ) + 1 )).append( "/" )
										.append (calendar.get( Calendar.YEAR) ).toString() ));
				calendar.add(Calendar.DAY_OF_YEAR, 6 );
				m_txtEndDate.setText( CL_Date.inv( new StringBuilder().append( CL_Util.addZero(calendar.get(Calendar.DATE)) ).append( "/"  )
										.append( CL_Util.addZero(calendar.get(Calendar.MONTH ) + 1) ).append( "/" )
										.append (calendar.get( Calendar.YEAR) ).toString() ));
			}
			else if( m_cboPeriod.getSelectedIndex() == 3)
			{
				calendar.setTime( new Date() );
				// Calendar.add carries into the year. For example, from 15/01/2024 one month back
				// is December 2023, so monthPrevious is 12 and yearPrevious is 2023. Only the
				// month and year are read, so clamping the day does not matter.
				calendar.add(Calendar.MONTH, -1 );
				int monthPrevious = calendar.get(Calendar.MONTH ) +1;
				int yearPrevious = calendar.get( Calendar.YEAR );
				m_txtStartDate.setText(  CL_Date.inv( new StringBuilder().append( "01/" ).append( CL_Util.addZero(monthPrevious)).append( "/" ).append( yearPrevious ).toString() ));
				// The end day comes from CL_Util.getNumberOfDaysInMonth with a 1-based month.
				// Month lengths are at least 28, so the day already has two digits without
				// addZero.
				m_txtEndDate.setText(  CL_Date.inv( new StringBuilder().append(  CL_Util.getNumberOfDaysInMonth(monthPrevious, yearPrevious) ).append( "/" ).append( CL_Util.addZero(monthPrevious) ).append( "/" )
										.append( yearPrevious ).toString() ));
			}
			else if( m_cboPeriod.getSelectedIndex() == 4)
			{
				calendar.setTime( new Date() );
				// The current month converted to 1-based, for the first and last day of this
				// month.
				int monthCurrent 	= calendar.get(Calendar.MONTH ) +1;
				int yearCurrent 	= calendar.get( Calendar.YEAR );
				m_txtStartDate.setText( CL_Date.inv( new StringBuilder().append( "01/" ).append( CL_Util.addZero(monthCurrent))
						.append("/").append( yearCurrent ).toString() ));
				// The end date is the last day of the current month, for example 29/02/2024 in a
				// leap February if getNumberOfDaysInMonth accounts for leap years.
				m_txtEndDate.setText(CL_Date.inv( new StringBuilder().append(CL_Util.getNumberOfDaysInMonth(monthCurrent, yearCurrent))
						.append( "/" ).append( CL_Util.addZero(monthCurrent) ).append( "/" )
						.append( yearCurrent ).toString() ));
			}
			// Annee precedente
			else if( m_cboPeriod.getSelectedIndex() == 5)
			{
				calendar.setTime( new Date() );
				// Only the year is used, so the period covers 01/01 to 31/12 of the year before
				// today.
				int yearPrevious = calendar.get( Calendar.YEAR )-1;
				m_txtStartDate.setText( CL_Date.inv( "01/01/"+yearPrevious ) );
				m_txtEndDate.setText( CL_Date.inv( "31/12/"+yearPrevious ));
			}
			// Annee en cours
			else if( m_cboPeriod.getSelectedIndex() == 6)
			{
				// Sets the whole current year, the same range the constructor puts in the fields.
				calendar.setTime( new Date() );
				int yearCurrent = calendar.get( Calendar.YEAR );
				m_txtStartDate.setText( CL_Date.inv( "01/01/"+yearCurrent ) );
				m_txtEndDate.setText( CL_Date.inv( "31/12/"+yearCurrent) );				
			}
		}
		else if (e.getSource() == refresh )
		{
			// Redraws the month and year currently selected in the combos, without changing them.
			displayCalendar();
		}
		else if (e.getSource() == m_btnLessPerf )
		{
			// bpLess stays null until computeStats assigns it, and the click does nothing until
			// then.
			if ( bpLess != null)
			{
				try
				{
					// A record without a date cannot give a month to jump to, so the click is
					// ignored.
					if ( bpLess.getDate() != null )
					{
						Calendar c1 = new GregorianCalendar();
						// If the stored date does not parse, the empty catch below ends the branch
						// and the selection stays as it was.
						c1.setTime( DATEFORMATddMMyyyy.parse( bpLess.getDate() ) );
						// The 0-based Calendar month matches the combo index directly.
						m_monthSelected.setSelectedIndex( c1.get(Calendar.MONTH ) );
				    	// A year that is not in the combo leaves the year selection unchanged, so
				    	// the calendar then shows that month in the previously selected year.
				    	m_cboYears.setSelectedItem( ""+c1.get(Calendar.YEAR) );
				    	// The static flag on CL_Day is set before displayCalendar builds the new
				    	// CL_Month. Performance jumps set it to true and measurement jumps set it
				    	// to false.
				    	CL_Day.m_bPerfs = true;
						displayCalendar();
						// disable button
				    	m_btnLessPerf.setEnabled(false);
				    	// disable button more perf if equal
				    	if ( bpMost != null )
				    	{
				    		if ( bpMost.getDate() != null )
				    		{
				    			Calendar c2 = new GregorianCalendar();
				    			c2.setTime( DATEFORMATddMMyyyy.parse( bpMost.getDate() ) );
				    			// When the best record falls in the same month and year, the
				    			// calendar already shows it, so its button is disabled as well.
				    			if ( ( c1.get(Calendar.MONTH ) == c2.get(Calendar.MONTH ) ) 
				    				  && 
				    				 (  c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) ) )
				    				m_btnMostPerf.setEnabled(false);
				    		}
				    	}	
					}
				}
				catch (ParseException e1){}
			}
		}
		else if (e.getSource() == m_btnMostPerf )
		{
			// This mirrors the bpLess branch with the roles of the two performance records
			// swapped.
			if ( bpMost != null)
			{
				try
				{
					if ( bpMost.getDate() != null )
					{
						Calendar c1 = new GregorianCalendar();
						c1.setTime( DATEFORMATddMMyyyy.parse( bpMost.getDate() ) );
						// Selects the month of the best performance. The year follows on the next
						// line.
						m_monthSelected.setSelectedIndex( c1.get(Calendar.MONTH ) );
				    	m_cboYears.setSelectedItem( ""+c1.get(Calendar.YEAR) );
				    	// display calendar
				    	CL_Day.m_bPerfs = true;
						// The CL_Day flag is set just before this call so that the rebuilt month
						// uses it.
						displayCalendar();
						// The button disables itself after the jump and is enabled again by the
						// next compute.
						m_btnMostPerf.setEnabled(false);
						// disable button less perf if equal
				    	if ( bpLess != null )
				    	{
				    		if ( bpLess.getDate() != null )
				    		{
				    			Calendar c2 = new GregorianCalendar();
				    			c2.setTime( DATEFORMATddMMyyyy.parse( bpLess.getDate() ) );
				    			// If the worst record is in the same month and year, its button is
				    			// disabled too.
				    			if ( ( c1.get(Calendar.MONTH ) == c2.get(Calendar.MONTH ) ) 
				    				  && 
				    				 (  c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) ) )
				    				m_btnLessPerf.setEnabled(false);
				    		}
				    	}	
					}
				}
				catch (ParseException e1){}
			}
		}
		else if (e.getSource() == m_btnLessWeight )
		{
			// Runs only after computeStats has stored a worst measurement. Unlike the performance
			// branches, the date is parsed without a separate null check.
			if ( bmLess != null && bmLess != null)
			{
				try
				{
					Calendar c1 = new GregorianCalendar();
					// A ParseException here is swallowed below, which leaves the calendar and the
					// buttons unchanged.
					c1.setTime( DATEFORMATddMMyyyy.parse( bmLess.getDate() ) );
					m_monthSelected.setSelectedIndex( c1.get(Calendar.MONTH ) );
			    	m_cboYears.setSelectedItem( ""+c1.get(Calendar.YEAR) );
			    	// display calendar
			    	CL_Day.m_bPerfs = false;
					displayCalendar();
					// disable button
			    	m_btnLessWeight.setEnabled(false);
			    	// disable button more weight if equal
			    	if ( bmMost != null )
			    	{
			    		if ( bmMost.getDate() != null )
			    		{
			    			Calendar c2 = new GregorianCalendar();
			    			c2.setTime( DATEFORMATddMMyyyy.parse( bmMost.getDate() ) );
			    			// If the best measurement shares the month and year, its button is
			    			// disabled too.
			    			if ( ( c1.get(Calendar.MONTH ) == c2.get(Calendar.MONTH ) ) 
			    				  && 
			    				 (  c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) ) )
			    				m_btnMostWeight.setEnabled(false);
			    		}
			    	}
				}
				catch (ParseException e1){}
			}
		}
		else if (e.getSource() == m_btnMostWeight )
		{
			if ( bmMost != null && bmMost != null)
			{
				try
				{
					Calendar c1 = new GregorianCalendar();
					c1.setTime( DATEFORMATddMMyyyy.parse( bmMost.getDate() ) );
					m_monthSelected.setSelectedIndex( c1.get(Calendar.MONTH ) );
			    	m_cboYears.setSelectedItem( ""+c1.get(Calendar.YEAR) );
			    	// display calendar
			    	CL_Day.m_bPerfs = false;
					// Redraws with the measurement flag already set on CL_Day.
					displayCalendar();
					// disable button
			    	m_btnMostWeight.setEnabled(false);
			    	// disable button less weight if equal
			    	if ( bmLess != null )
			    	{
			    		if ( bmLess.getDate() != null )
			    		{
			    			Calendar c2 = new GregorianCalendar();
			    			c2.setTime( DATEFORMATddMMyyyy.parse( bmLess.getDate() ) );
			    			if ( ( c1.get(Calendar.MONTH ) == c2.get(Calendar.MONTH ) ) 
			    				  && 
			    				 (  c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) ) )
			    				m_btnLessWeight.setEnabled(false);
			    		}
			    	}
				}
				catch (ParseException e1){}
			}
		}
		else if (e.getSource() == aujourdhui )
		{
			// Uses today from the shared calendar. As with the record jumps, a current year
			// missing from the combo leaves the year unchanged.
			calendar.setTime( new Date() );
			m_monthSelected.setSelectedIndex( calendar.get( Calendar.MONTH ));
			m_cboYears.setSelectedItem( ""+calendar.get( Calendar.YEAR ) );
			displayCalendar();
		}
		else if (e.getSource() == moins )
		{
			// The back step moves only while the year index is above 0, or is 0 with a month after
			// January. This button can therefore go no earlier than January of the first year.
			if ( (m_cboYears.getSelectedIndex() > 0)
				 ||
				 (m_cboYears.getSelectedIndex() == 0 && m_monthSelected.getSelectedIndex() > 0) )
			{
				// mois is only used to detect the step back past January.
				int mois = m_monthSelected.getSelectedIndex() - 1;
				if ( mois < 0 )
				{
					// The wrap selects December and the previous year index. The guard above
					// ensures that index is at least 1 at this point.
					m_monthSelected.setSelectedIndex(11);
					m_cboYears.setSelectedIndex( m_cboYears.getSelectedIndex() - 1 );
				}
				else
					m_monthSelected.setSelectedIndex( m_monthSelected.getSelectedIndex() - 1 );
				// displayCalendar sets CL_Calendar.m_iPerf to 1 again itself.
				CL_Calendar.m_iPerf = 1;
				displayCalendar();
			}	
		}
		else if (e.getSource() == plus && ( m_cboYears.getSelectedIndex() < m_cboYears.getItemCount() - 1 || m_monthSelected.getSelectedIndex() < 11 ) )
		{
			// The branch is entered only while the year index is below the last one or the month
			// is before December. On the last year with December selected, the click does nothing.
			int mois = m_monthSelected.getSelectedIndex() + 1;
			if ( mois > 11 )
			{
				// The wrap selects January and the next year index, which the guard keeps within
				// the list.
				m_monthSelected.setSelectedIndex(0);
				m_cboYears.setSelectedIndex( m_cboYears.getSelectedIndex() + 1 );
			}
			else
				m_monthSelected.setSelectedIndex( m_monthSelected.getSelectedIndex() + 1 );
			// Sets the static CL_Calendar field before redrawing, as the back step does.
			CL_Calendar.m_iPerf = 1;
			displayCalendar();
		}
		else if (e.getSource() == compute || e.getSource() == computeMens )
		{
			// ok collects the result of every check, so both fields are marked before the method
			// decides whether to compute.
			boolean ok = true;
			// Resetting both backgrounds first clears the red mark from an earlier failed attempt
			// once the text is valid again.
			m_txtStartDate.setBackground(Color.WHITE);
			m_txtEndDate.setBackground(Color.WHITE);
			// Both fields are checked against the same CL_DATEFORMAT.getddMMyyyy() format that
			// parses them below.
			if ( !CL_Date.isDateValid( m_txtStartDate.getText(), CL_DATEFORMAT.getddMMyyyy() ) )
			{
				m_txtStartDate.setBackground(Color.RED);
				ok = false;
			}
			// The end field is checked on its own, so both fields can be marked red at once.
			if ( !CL_Date.isDateValid( m_txtEndDate.getText() , CL_DATEFORMAT.getddMMyyyy()) )
			{
				m_txtEndDate.setBackground(Color.RED);
				ok = false;
			}
			try 
			{
				// The order is checked only when both dates are valid. after is strict, so a start
				// equal to the end is accepted as a one-day range. A start after the end marks
				// both fields red.
				if ( ok && CL_DATEFORMAT.getddMMyyyy().parse( m_txtStartDate.getText() ).after(CL_DATEFORMAT.getddMMyyyy().parse( m_txtEndDate.getText() ) ) )
				{
					m_txtStartDate.setBackground(Color.RED);
					m_txtEndDate.setBackground(Color.RED);
					ok = false;
				}
			} catch (ParseException e1)
			{}
			
			// Nothing is recomputed or redrawn when any check failed. The labels keep their
			// previous values.
			if(ok)
			{
				///////////////
				// Compute Sports
				computeStats();
				//////////////
				// ENABLE LABEL
				if ( bpMost != null )
				{
					// The jump button is enabled only when the new record has a date to jump to.
					// When bpMost is null, the button keeps whatever state it had.
					if ( bpMost.getDate() != null )
						m_btnMostPerf.setEnabled(true);
					else
						m_btnMostPerf.setEnabled(false);
				}
				// The same rule applies to the worst performance.
				if ( bpLess != null )
				{
					{
						if ( bpLess.getDate() != null )
							m_btnLessPerf.setEnabled(true);
						else
							m_btnLessPerf.setEnabled(false);
					}
				}
				// Compute Poids
				if ( bmMost != null )
				{
					// The measurement buttons follow the same rule, using bmMost and bmLess.
					if ( bmMost.getDate() != null )
						m_btnMostWeight.setEnabled(true);
					else
						m_btnMostWeight.setEnabled(false);
				}
				if ( bmLess != null )
				{
					{
						if ( bmLess.getDate() != null )
							m_btnLessWeight.setEnabled(true);
						else
							m_btnLessWeight.setEnabled(false);
					}
				}
				// Redraws the selected month after the static records have been replaced.
				displayCalendar();
			}
		}
	}
	
	/**
	 * Compute stats
	 */
	public void computeStats()
	{
		// Queries the performance stats for the selected sport and the two dates, each passed
		// through CL_Date.inv. It then fetches the worst and best performance, the measurement
		// averages, and the worst and best measurement, and finally builds the summary lines. The
		// measurement queries take only the dates, so the sport combo does not filter them. Any
		// exception, such as a non-numeric LESSPERF value, reaches the empty catch at the end:
		// labels set before that point show the new values and the rest keep the old ones.
		try 
		{
			// COMPUTE Sports
			// STATISTIQUES
			CL_BeanReportPerf stats = CL_Performances.getStats( CL_Sport.selectIndexBySport( m_cboSport.getSelectedItem().toString() )
																,CL_Date.inv(m_txtStartDate.getText()) 
																,CL_Date.inv(m_txtEndDate.getText()) );
			// distance
			distanceMoy.setText( CL_String.maxDigits(stats.getDistanceMoy()+"",3) ); 
			// Numbers are turned into text by concatenation and passed through CL_String.maxDigits
			// with 3. The getters below parse this displayed text, not the raw values.
			distanceTot.setText( CL_String.maxDigits(stats.getDistanceTot()+"",3) );
			// Time values are floats converted with CL_Util.floatTohhmmss. getTimeMoy and
			// getCibleMoy reverse this with hhmmssToFloat.
			timeTot.setText( ""+CL_Util.floatTohhmmss(stats.getTimeTot()) );
			// time
			timeMoy.setText( ""+CL_Util.floatTohhmmss(stats.getTimeMoy()) );
			// pulsation
			pulsationMoy.setText( CL_String.maxDigits(stats.getPulsationMoy()+"",3) );
			// cible
			cibleTot.setText( ""+CL_Util.floatTohhmmss(stats.getCibleTot()) );
			// The cible average is formatted like the time average, and getCibleMoy parses this
			// text back.
			cibleMoy.setText( ""+CL_Util.floatTohhmmss(stats.getCibleMoy()) );
			// conso
			consoMoy.setText( CL_String.maxDigits(stats.getConsommationMoy()+"",3) );
			// The cast drops the fraction. For example, 1234.9 kcal is shown as 1234.
			consoTot.setText( (int) stats.getConsommationTot()+"" );
			//  forme
			formeMoy.setText( CL_String.maxDigits( stats.getFormeMoy()+"",3) );
			//  vitesse
			vitesseMoy.setText( CL_String.maxDigits( stats.getVitesseMoy()+"",3) );
			// Both speeds come from the report bean. No total is shown for either.
			vitMaxMoy.setText( CL_String.maxDigits( stats.getVitMaxMoy()+"",3) );
			// NOMBRE
			lbl_Number.setText("  (n: "+stats.getCount()+")  ");
			// search the worse, criterion given by the LESSPERF parameter
			if ( m_cboSport.getSelectedIndex() == 0 )
			{
				// Index 0 ("*") uses CL_Performances.getWorse over all sports. The LESSPERF
				// parameter is parsed, and a value from 1 to 8 is passed on unchanged as the last
				// argument, so "3" calls getWorse(start, end, 3). Any other number assigns
				// nothing, and bpLess keeps its previous record.
				if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 1 )
					bpLess 		= CL_Performances.getWorse(CL_Date.inv( m_txtStartDate.getText() )
					   									  ,CL_Date.inv( m_txtEndDate.getText() ),1 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 2 )
					bpLess 		= CL_Performances.getWorse(CL_Date.inv( m_txtStartDate.getText() )
		   									  				 ,CL_Date.inv( m_txtEndDate.getText() ),2 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 3 )
					bpLess 		= CL_Performances.getWorse(CL_Date.inv( m_txtStartDate.getText() )
		   									  				 ,CL_Date.inv( m_txtEndDate.getText() ),3 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 4 )
					bpLess 		= CL_Performances.getWorse(CL_Date.inv( m_txtStartDate.getText() )
		   									  				 ,CL_Date.inv( m_txtEndDate.getText() ),4 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 5 )
					bpLess 		= CL_Performances.getWorse(CL_Date.inv( m_txtStartDate.getText() )
		   									  				 ,CL_Date.inv( m_txtEndDate.getText() ),5 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 6 )
					bpLess 		= CL_Performances.getWorse(CL_Date.inv( m_txtStartDate.getText() )
		   									  				 ,CL_Date.inv( m_txtEndDate.getText() ),6 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 7 )
					bpLess 		= CL_Performances.getWorse(CL_Date.inv( m_txtStartDate.getText() )
		   									  				 ,CL_Date.inv( m_txtEndDate.getText() ),7 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 8 )
					bpLess 		= CL_Performances.getWorse(CL_Date.inv( m_txtStartDate.getText() )
		   									  				 ,CL_Date.inv( m_txtEndDate.getText() ),8 );
			}
			else /* selected sport */
			{
				// With a specific sport selected, the same 1-to-8 choice goes to getWorseBySport
				// along with the selected sport's name.
				if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 1 )
					bpLess 		= CL_Performances.getWorseBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() )
																   									  			   ,CL_Date.inv( m_txtEndDate.getText() ),1 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 2 )
					bpLess 		= CL_Performances.getWorseBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() )
						   									  				 							       ,CL_Date.inv( m_txtEndDate.getText() ),2 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 3 )
					bpLess 		= CL_Performances.getWorseBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() )
						   									  				 						  ,CL_Date.inv( m_txtEndDate.getText() ),3 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 4 )
					bpLess 		= CL_Performances.getWorseBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() )
						   									  				 						  ,CL_Date.inv( m_txtEndDate.getText() ),4 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 5 )
					bpLess 		= CL_Performances.getWorseBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() )
						   									  				 						  ,CL_Date.inv( m_txtEndDate.getText() ),5 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 6 )
					bpLess 		= CL_Performances.getWorseBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() )
						   									  			  						  		  ,CL_Date.inv( m_txtEndDate.getText() ),6 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 7 )
					bpLess 		= CL_Performances.getWorseBySport(m_cboSport.getSelectedItem().toString()
							 			  				,CL_Date.inv( m_txtStartDate.getText() )
							 			  				,CL_Date.inv( m_txtEndDate.getText() ),7 );
				else if ( Integer.parseInt(CL_Parameters.get("LESSPERF")) == 8 )
					bpLess 		= CL_Performances.getWorseBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() )
						   									  				 						  ,CL_Date.inv( m_txtEndDate.getText() ),8 );
			}
			// search the better, criterion given by the MOSTPERF parameter
			if ( m_cboSport.getSelectedIndex() == 0 )
			{
				// The best performance follows the same pattern using the MOSTPERF parameter and
				// getBetter. A value outside 1 to 8 leaves bpMost unchanged.
				if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 1 )
				{
					bpMost = CL_Performances.getBetter(CL_Date.inv( m_txtStartDate.getText() )
					  									  ,CL_Date.inv( m_txtEndDate.getText() ),1 );
				}
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 2 )
					bpMost = CL_Performances.getBetter(CL_Date.inv( m_txtStartDate.getText() )
											 				 ,CL_Date.inv( m_txtEndDate.getText() ),2 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 3 )
					bpMost = CL_Performances.getBetter(CL_Date.inv( m_txtStartDate.getText() )
											 				 ,CL_Date.inv( m_txtEndDate.getText() ),3 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 4 )
					bpMost = CL_Performances.getBetter(CL_Date.inv( m_txtStartDate.getText() )
											  			      ,CL_Date.inv( m_txtEndDate.getText() ),4 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 5 )
					bpMost = CL_Performances.getBetter(CL_Date.inv( m_txtStartDate.getText() )
				  					 			   ,CL_Date.inv( m_txtEndDate.getText() ),5 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 6 )
					bpMost = CL_Performances.getBetter(CL_Date.inv( m_txtStartDate.getText() )
				 						   ,CL_Date.inv( m_txtEndDate.getText() ),6 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 7 )
					bpMost = CL_Performances.getBetter(CL_Date.inv( m_txtStartDate.getText() )
									   				  ,CL_Date.inv( m_txtEndDate.getText() ),7 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 8 )
					bpMost = CL_Performances.getBetter(CL_Date.inv( m_txtStartDate.getText() )
					  			  	  			  	  ,CL_Date.inv( m_txtEndDate.getText() ),8 );
			}
			else
			{
				// For a specific sport, getBetterBySport receives the name, both dates and the
				// MOSTPERF value. After this, the measurement averages are filled, then bmLess and
				// bmMost are chosen the same way from the LESSWEIGHT and MOSTWEIGHT parameters,
				// which only take values 1 to 7.
				if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 1 )
					bpMost = CL_Performances.getBetterBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() ),CL_Date.inv( m_txtEndDate.getText() ),1 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 2 )
					bpMost = CL_Performances.getBetterBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() ),CL_Date.inv( m_txtEndDate.getText() ),2 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 3 )
					bpMost = CL_Performances.getBetterBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() ),CL_Date.inv( m_txtEndDate.getText() ),3 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 4 )
					bpMost = CL_Performances.getBetterBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() ),CL_Date.inv( m_txtEndDate.getText() ),4 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 5 )
					bpMost = CL_Performances.getBetterBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() ),CL_Date.inv( m_txtEndDate.getText() ),5 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 6 )
					bpMost = CL_Performances.getBetterBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() ),CL_Date.inv( m_txtEndDate.getText() ),6 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 7 )
					bpMost = CL_Performances.getBetterBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() ),CL_Date.inv( m_txtEndDate.getText() ),7 );
				else if ( Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 8 )
					bpMost = CL_Performances.getBetterBySport(m_cboSport.getSelectedItem().toString(),CL_Date.inv( m_txtStartDate.getText() ),CL_Date.inv( m_txtEndDate.getText() ),8 );
			}
			
			// COMPUTE MEASUREMENTS
			CL_BeanMeasurement statsMens = CL_Measurements.getStats( CL_Date.inv(m_txtStartDate.getText())
					   												, CL_Date.inv(m_txtEndDate.getText()) );
			// IndiceMasseCorporelle
			imcMoy.setText( CL_String.maxDigits( statsMens.getImc()+"",3) );
			// Tgc
			tgcMoy.setText( CL_String.maxDigits( statsMens.getTgc()+"",3) );
			// H2O
			h2OMoy.setText( CL_String.maxDigits( statsMens.getH2O()+"",3) );
			// TM
			tmMoy.setText( CL_String.maxDigits( statsMens.getMuscles()+"",3) );
			// Taille
			tailleMoy.setText( CL_String.maxDigits( statsMens.getTaille()+"",3) );
			// Tour de taille
			tourTailleMoy.setText( CL_String.maxDigits( statsMens.getTourTaille()+"",3) );
			// Poids
			poidsMoy.setText( CL_String.maxDigits( statsMens.getPoids()+"",3) );
			// NOMBRE
			lbl_NumberMens.setText("  (n: "+statsMens.getCount()+")  ");
			
			// search the worse, criterion given by the LESSWEIGHT parameter
			if ( Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 1 )
				bmLess = CL_Measurements.getWorse(CL_Date.inv( m_txtStartDate.getText() )
					   									,CL_Date.inv( m_txtEndDate.getText() ),1 );
			else if ( Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 2 )
				bmLess = CL_Measurements.getWorse(CL_Date.inv( m_txtStartDate.getText() )
					   									,CL_Date.inv( m_txtEndDate.getText() ),2 );
			else if ( Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 3 )
				bmLess = CL_Measurements.getWorse(CL_Date.inv( m_txtStartDate.getText() )
					  									,CL_Date.inv( m_txtEndDate.getText() ),3 );
			else if ( Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 4 )
				bmLess = CL_Measurements.getWorse(CL_Date.inv( m_txtStartDate.getText() )
					   									,CL_Date.inv( m_txtEndDate.getText() ),4 );
			else if ( Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 5 )
				bmLess = CL_Measurements.getWorse(CL_Date.inv( m_txtStartDate.getText() )
					   									,CL_Date.inv( m_txtEndDate.getText() ),5 );
			else if ( Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 6 )
				bmLess = CL_Measurements.getWorse(CL_Date.inv( m_txtStartDate.getText() )
					   									,CL_Date.inv( m_txtEndDate.getText() ),6 );
			else if ( Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 7 )
				bmLess = CL_Measurements.getWorse(CL_Date.inv( m_txtStartDate.getText() )
	   									,CL_Date.inv( m_txtEndDate.getText() ),7 );
			
			// search the better, criterion given by the MOSTWEIGHT parameter
			if ( Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 1 )			
				bmMost = CL_Measurements.getBetter(CL_Date.inv( m_txtStartDate.getText() )
					  									,CL_Date.inv( m_txtEndDate.getText() ),1 );
			else if ( Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 2 )			
				bmMost = CL_Measurements.getBetter(CL_Date.inv( m_txtStartDate.getText() )
					  									,CL_Date.inv( m_txtEndDate.getText() ),2 );
			else if ( Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 3 )			
				bmMost = CL_Measurements.getBetter(CL_Date.inv( m_txtStartDate.getText() )
					  									,CL_Date.inv( m_txtEndDate.getText() ),3 );
			else if ( Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 4 )			
				bmMost = CL_Measurements.getBetter(CL_Date.inv( m_txtStartDate.getText() )
						  									,CL_Date.inv( m_txtEndDate.getText() ),4 );
			else if ( Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 5 )			
				bmMost = CL_Measurements.getBetter(CL_Date.inv( m_txtStartDate.getText() )
						  									,CL_Date.inv( m_txtEndDate.getText() ),5 );
			else if ( Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 6 )			
				bmMost = CL_Measurements.getBetter(CL_Date.inv( m_txtStartDate.getText() )
						  									,CL_Date.inv( m_txtEndDate.getText() ),6 );
			else if ( Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 7 )			
				bmMost = CL_Measurements.getBetter(CL_Date.inv( m_txtStartDate.getText() )
						  									,CL_Date.inv( m_txtEndDate.getText() ),7 );
			
			// The summaries below are built from the static records just assigned, or from the
			// previous ones if a parameter value matched no branch.
			if ( bpMost != null )
			{
				// IsDateNull receives what CL_Date.inv returns and shows "--/--/----" when that is
				// null.
				lblMost1.setText( new StringBuilder()
												 .append(IsDateNull(CL_Date.inv(bpMost.getDate()))).append("    >>  ")
												 .append(CL_String.maxDigits(bpMost.getDistance()+"",3)).append(" ").append(CL_Parameters.get("DISTANCEUNIT")).append(", ")
												 .append(CL_Util.floatTohhmmss(bpMost.getTime())).append(", ")
												 .append(bpMost.getPulse()).append(" p/min, ")
												 .append(CL_Util.floatTohhmmss(bpMost.getCible())).append(", ")
												 .toString() );
				// The leading spaces line the second line up under the text after the date on the
				// first line.
				lblMost2.setText( new StringBuilder()
														 .append("                      >>  ").append( bpMost.getConso() ).append(" kcal,")
														 .append( bpMost.getForme() ).append(", ")
														 .append(CL_String.maxDigits(bpMost.getSpeed()+"",3)).append(" ").append(CL_Parameters.get("SPEEDUNIT")).append(", ")
												         .append(CL_String.maxDigits(bpMost.getSpeedMax()+"",3)).append(" ").append(CL_Parameters.get("SPEEDUNIT")).append(", ")
														 .append(IsSportEmpty(CL_Sport.selectSportByIndex(bpMost.getSportIndex()))).toString() );
			}
			else
			{
				// Clearing both lines keeps an empty result from showing an earlier summary.
				lblMost1.setText( "" );
				lblMost2.setText( "" );
			}
			// The worst-performance lines use exactly the same layout as the best-performance
			// lines.
			if ( bpLess != null )
			{
				// The first line for bpLess: date, distance, time, pulse and cible.
				lblLess1.setText( new StringBuilder()
												 .append(IsDateNull(CL_Date.inv(bpLess.getDate()))).append("    >>  ")
												 .append(CL_String.maxDigits(bpLess.getDistance()+"",3)).append(" ").append(CL_Parameters.get("DISTANCEUNIT")).append(", ")
												 .append(CL_Util.floatTohhmmss(bpLess.getTime())).append(", ")
												 .append(bpLess.getPulse()).append(" p/min, ")
												 .append(CL_Util.floatTohhmmss(bpLess.getCible())).append(", ")
												 .toString() );
				// The second line for bpLess ends with the sport name, or "-----" when that name
				// is empty.
				lblLess2.setText( new StringBuilder()
														 .append("                      >>  ").append( bpLess.getConso() ).append(" kcal,")
														 .append( bpLess.getForme() ).append(", ")
														 .append(CL_String.maxDigits(bpLess.getSpeed()+"",3)).append(" ").append(CL_Parameters.get("SPEEDUNIT")).append(", ")
												         .append(CL_String.maxDigits(bpLess.getSpeedMax()+"",3)).append(" ").append(CL_Parameters.get("SPEEDUNIT")).append(", ")
														 .append(IsSportEmpty(CL_Sport.selectSportByIndex(bpLess.getSportIndex()))).toString() );
			}
			else
			{
				lblLess1.setText( "" );
				lblLess2.setText( "" );
			}
			////////////////////////////////////////////
			if ( bmMost != null )
			{
				
				// All seven values are formatted up front, but only some are appended below.
				String strImc = CL_String.maxDigits(bmMost.getImc()+"",3);
				String strTgc = CL_String.maxDigits(bmMost.getTgc()+"",3);
				String strH2O = CL_String.maxDigits(bmMost.getH2O()+"",3);
				String strMuscles = CL_String.maxDigits(bmMost.getMuscles()+"",3);
				String strTaille = CL_String.maxDigits(bmMost.getTaille()+"",3);
				String strTourTaille = CL_String.maxDigits(bmMost.getTourTaille()+"",3);
				String strPoids = CL_String.maxDigits(bmMost.getPoids()+"",3);
				
				// The date, the moment text and the IMC come first, for example "date >> moment,
				// 22.5".
				String sMost = new StringBuilder().append(IsDateNull(CL_Date.inv(bmMost.getDate()))).append( " >> " ).append(getMomentText(bmMost.getMoment())).append(", ")
				.append( strImc )
				.toString();
				
				// Tgc, H2O, muscles and waist are appended only when greater than 0. With tgc 0
				// and H2O 55, the line gets ", 55%" and no tgc entry.
				if ( bmMost.getTgc() > 0 )
					sMost = new StringBuilder().append(sMost).append(", ").append( strTgc ).append( "%" ).toString();
				
				if ( bmMost.getH2O() > 0 )
					sMost = new StringBuilder().append(sMost).append(", ").append( strH2O ).append( "%" ).toString();
				
				if ( bmMost.getMuscles() > 0 )
					sMost = new StringBuilder().append(sMost).append(", ").append( strMuscles ).append( "%" ).toString();
				
				// The waist uses the LONGUNIT parameter, the same unit as height.
				if ( bmMost.getTourTaille() > 0 )
					sMost = new StringBuilder().append(sMost).append(", ").append( strTourTaille ).append( " " ).append( CL_Parameters.get("LONGUNIT") ).toString();
				
				// toujours afficher la taille et le poids
				sMost = new StringBuilder().append(sMost).append(", ").append( strTaille ).append( " " ).append( CL_Parameters.get("LONGUNIT") )
				.append(", ").append( strPoids ).append( " " ).append( CL_Parameters.get("WEIGHTUNIT") ).toString();
						
				// Height and weight have been appended after the optional values, so the line
				// always ends with them.
				lblWeightMost.setText( sMost );
			}
			else
				lblWeightMost.setText( "" );
			
			// The worst measurement is summarised with the same rules as the best one.
			if ( bmLess != null )
			{
				String strImc = CL_String.maxDigits(bmLess.getImc()+"",3);
				String strTgc = CL_String.maxDigits(bmLess.getTgc()+"",3);
				String strH2O = CL_String.maxDigits(bmLess.getH2O()+"",3);
				String strMuscles = CL_String.maxDigits(bmLess.getMuscles()+"",3);
				String strTaille = CL_String.maxDigits(bmLess.getTaille()+"",3);
				String strTourTaille = CL_String.maxDigits(bmLess.getTourTaille()+"",3);
				String strPoids = CL_String.maxDigits(bmLess.getPoids()+"",3);
				
				// The line starts with the date, the moment text and the IMC of bmLess.
				String sLess = new StringBuilder().append(IsDateNull(CL_Date.inv(bmLess.getDate()))).append( " >> " ).append(getMomentText(bmLess.getMoment())).append(", ")
				.append( strImc )
				.toString();
				
				// Zero or negative tgc, H2O, muscles and waist values are left out of the
				// worst-measurement line.
				if ( bmLess.getTgc() > 0 )
					sLess = new StringBuilder().append(sLess).append(", ").append( strTgc ).append( "%" ).toString();
				
				if ( bmLess.getH2O() > 0 )
					sLess = new StringBuilder().append(sLess).append(", ").append( strH2O ).append( "%" ).toString();
				
				if ( bmLess.getMuscles() > 0 )
					sLess = new StringBuilder().append(sLess).append(", ").append( strMuscles ).append( "%" ).toString();
				
				if ( bmLess.getTourTaille() > 0 )
					sLess = new StringBuilder().append(sLess).append(", ").append( strTourTaille ).append( " " ).append( CL_Parameters.get("LONGUNIT") ).toString();
				
				// toujours afficher la taille et le poids
				sLess = new StringBuilder().append(sLess).append(", ").append( strTaille ).append( " " ).append( CL_Parameters.get("LONGUNIT") )
				.append(", ").append( strPoids ).append( " " ).append( CL_Parameters.get("WEIGHTUNIT") ).toString();
						
				// When bmLess is null, the label is cleared below instead.
				lblWeightLess.setText( sLess );
			}
			else
				lblWeightLess.setText( "" );
				
		}
		catch (Exception e){}
	}	
	
	
	/**
	 * Maps a measurement's moment code to display text. Codes 1 to 3 are translated, while 0 and
	 * any other value show the same dashed placeholder.
	 */
	private String getMomentText(int _iValue)
	{
		switch( _iValue )
		{
			case 0 :
				return "-----------";
			case 1 :
				return CL_Translations.translateByIndex(7001, CL_Application.m_strLang);
			case 2 :
				return CL_Translations.translateByIndex(7002, CL_Application.m_strLang);
			case 3 :
				return CL_Translations.translateByIndex(7003, CL_Application.m_strLang);
			default:
				return "-----------";
		}
	}
	
	/**
	 * Replaces a null date with "--/--/----" so the summary lines keep their shape.
	 */
	private String IsDateNull(String _sValue)
	{
		if ( _sValue == null)
			return "--/--/----";
		return _sValue;
	}
	
	/**
	 * Replaces an empty sport name with "-----". The value must not be null, because equals is
	 * called on it.
	 */
	private String IsSportEmpty(String _sValue)
	{
		if ( _sValue.equals("") )
			return "-----";
		return _sValue;
	}
	
	/**
	 * Display the selected calendar
	 */
	public void displayCalendar()
	{
		// Resets the static CL_Calendar field, then builds a CL_Month with a 1-based month and a
		// year equal to the combo index plus CL_Years.minYear(). For example, with a minimum year
		// of 2010, index 3 gives 2013.
		CL_Calendar.m_iPerf = 1; 	
		CL_Month month = new CL_Month(m_controller
				 ,m_monthSelected.getSelectedIndex()+1
				 ,m_cboYears.getSelectedIndex() + CL_Years.minYear() ); 
		// The new month replaces the one in the controller view's calendar, and repaint then shows
		// it.
		this.m_controller.getView().getCalendar().setMonth( month );
		// repaint
		this.m_controller.getView().getCalendar().repaint();
	}

	/**
	 * Refresh this panel
	 */
	public void refresh()
	{
		// refetch the componentes
		m_cboSport.removeAllItems();
		// Initialisation du combo
		ArrayList<CL_BeanSport> al	= CL_Sport.selectAll();
		// "*" is put back at index 0 so that computeStats still reads index 0 as all sports. The
		// earlier sport selection is not restored.
		m_cboSport.addItem("*");
		for ( int i = 0; i < al.size(); i++ )
			m_cboSport.addItem( al.get(i).getText() );
	}
	
	/**
	 * Display the month of the given date
	 * 
	 * @param 	_d the date to show
	 */
	public void setCalendar(final Date _d )
	{
		// A Calendar is used to split the date into its 0-based month and its year for the two
		// combos.
		Calendar c = new GregorianCalendar();
		c.setTime(_d);
		m_monthSelected.setSelectedIndex( c.get(Calendar.MONTH ) );
    	// As with the other jumps, a year missing from the combo leaves the year selection
    	// unchanged before the redraw.
    	m_cboYears.setSelectedItem( ""+c.get(Calendar.YEAR) );
		displayCalendar();
	}

	/**
	 * The average getters parse the label text set by the last computeStats, so they return the
	 * rounded figure that is displayed, not the raw value.
	 */
	public float getDistanceMoy()
	{
		return ( CL_Cvt.StoF(distanceMoy.getText()) );
	}
	
	public float getConsoMoy()
	{
		return ( CL_Cvt.StoF(consoMoy.getText()) );
	}
	
	/**
	 * The cible average is shown as hh:mm:ss, so it is converted back with CL_Util.hhmmssToFloat.
	 */
	public float getCibleMoy()
	{
		return CL_Util.hhmmssToFloat(cibleMoy.getText());
	}
	
	/**
	 * The time average is converted back from its hh:mm:ss text in the same way.
	 */
	public float getTimeMoy()
	{
		return CL_Util.hhmmssToFloat(timeMoy.getText());
	}
	
	/**
	 * Reads back the pulse average as displayed.
	 */
	public float getPulsationMoy()
	{
		return CL_Cvt.StoF(pulsationMoy.getText());
	}
	
	public float getFormeMoy()
	{
		return CL_Cvt.StoF(formeMoy.getText());

	}
	
	public float getVitesseMoy()
	{
		return CL_Cvt.StoF(vitesseMoy.getText());

	}
	
	public float getVitMaxMoy()
	{
		return CL_Cvt.StoF(vitMaxMoy.getText());

	}
	
	/**
	 * Reads back the IMC average from the measurement tab.
	 */
	public float getImcMoy()
	{
		return CL_Cvt.StoF(imcMoy.getText());

	}
	
	public float getTgcMoy()
	{
		return CL_Cvt.StoF(tgcMoy.getText());

	}
	
	/**
	 * Reads back the H2O percentage average from the measurement tab.
	 */
	public float getTH2OMoy()
	{
		return CL_Cvt.StoF(h2OMoy.getText());

	}
	
	/**
	 * Reads back the muscles percentage average from the measurement tab.
	 */
	public float getTMMMoy()
	{
		return CL_Cvt.StoF(tmMoy.getText());

	}
	
	public float getTourTailleMoy()
	{
		return CL_Cvt.StoF(tourTailleMoy.getText());

	}
	
	public float getPoidsMoy()
	{
		return CL_Cvt.StoF(poidsMoy.getText());

	}
	
	/**
	 * Writes the text as given, without validation. The compute branch checks it against ddMMyyyy
	 * before using it.
	 */
	public void setStartDate(String _txtStartDate)
	{
		m_txtStartDate.setText(_txtStartDate);
	}
	
	/**
	 * Like setStartDate, this is only validated when compute is clicked.
	 */
	public void setEndDate(String _txtEndDate)
	{
		m_txtEndDate.setText(_txtEndDate);
	}
	
	/**
	 * A name that is not in the combo leaves the current sport selected.
	 */
	public void setSport( final String value )
	{
		m_cboSport.setSelectedItem( value );
	}
	
	/**
	 * Returns the combo index, where 0 is "*" (all sports) and higher indices follow the order of
	 * CL_Sport.selectAll.
	 */
	public int getSport()
	{
		return m_cboSport.getSelectedIndex();
	}
	
	/**
	 * Selects the blank entry at index 0. That index matches no period branch in actionPerformed,
	 * so the date fields keep their text.
	 */
	public void setPeriod( final int value )
	{
		m_cboPeriod.setSelectedIndex(0);
	}
	
	/**
	 * Puts the progress bar back to zero.
	 */
	public void resetProgress()
	{
		progressbar.setValue(0);
		// updateUI reinstalls the look-and-feel delegate of the bar after the reset.
		progressbar.updateUI();
	}
	
	/**
	 * Sets the bar to the given value. JProgressBar keeps it within its own minimum and maximum.
	 */
	public void setValueProgress( final int value )
	{
		progressbar.setValue(value);
	}
	
	/**
	 * Returns the translated month name shown in the combo, not a number.
	 */
	public String getMonthCalendar()
	{
		return m_monthSelected.getSelectedItem().toString();
	}
	
	/**
	 * Parses the selected year string back to an int, which requires a year to be selected.
	 */
	public int getYearCalendar()
	{
		return Integer.parseInt( m_cboYears.getSelectedItem().toString() );
	}
	
	/**
	 * Lets other classes enable or disable the jump buttons outside the compute flow.
	 */
	public void setBtnLessPerf( boolean _b)
	{
		m_btnLessPerf.setEnabled(_b);
	}
	
	public void setBtnMostPerf( boolean _b)
	{
		m_btnMostPerf.setEnabled(_b);
	}
	
	public void setBtnLessWeight( boolean _b)
	{
		m_btnLessWeight.setEnabled(_b);
	}
	
	public void setBtnMostWeight( boolean _b)
	{
		m_btnMostWeight.setEnabled(_b);
	}
}
