/*
 * Plots a user's sport performances and body measurements over a chosen date range as a Swing
 * panel, with a right-click menu, click-to-inspect panels, a two-click zoom and one-page printing.
 * Each paint reads the range from the controller's option dialog and maps days to x through dayToX
 * and values to y through a per-series unit. It then draws measurement report bars, measurement
 * lines and, for up to four sports, performance lines and report bars, followed by the axes,
 * title, info panels, zoom marks and a rotated footer. The trace helpers share layout state set at
 * the top of paint (m_thisWidth, m_thisHeight, m_douScaleTextX/Y, m_intDiffDays,
 * m_intPositionText), so they only give sensible output when paint calls them after that setup.
 * Series flags, units, sports and zones arrive through the setters and the scale and zone dialogs,
 * mouse clicks fill the "Near" lists that paint turns into info panels, and menu actions toggle
 * the grid, average lines and heart-rate zones before calling repaint.
 */
package Graphics;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_ColorsDatas;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_ReportMeas;
import Application.Model.CL_ReportPerf;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanColorData;
import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanReportMeas;
import Bean.CL_BeanReportPerf;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_DATEFORMAT;
import Util.CL_Date;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_Scales;
import Util.CL_String;
import Util.CL_Util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

/**
* The CL_GraphCanvas class is in charge of displaying all the measures in a specific time period.<br>
* <br>
* <b>Note  :</b> It is remarkable that this class does not involve any logic linked to the measures but only to their displays.<br>
* <br>
* @see Application.Controller.CL_Controller
*/

public class CL_GraphCanvas extends JPanel implements ActionListener, CL_Constants, Pageable, Printable
{
  private static final long serialVersionUID = 3307290273117723833L;

  
	// VARIABLES
	
	private CL_Controller          m_controller       = null; // Main controller of the application
	/**
	 * Dialog whose unit getters seed every m_intUnit* field in the constructor. Its
	 * getAutoScales() decides, each time a trace helper runs, whether the unit is recomputed from
	 * the largest value in the data.
	 */
	private CL_GraphScalesDialog   m_scalesAllDlg     = null; // Panel to define the scales
	/**
	 * Dialog holding the lower (b) and upper (h) bounds of four heart-rate zones, in percent of
	 * the maximum heart rate. Its values are copied into the m_intZone* fields at construction and
	 * again each time the add-frequency menu item is chosen.
	 */
	private CL_GraphZonesDialog    m_zonesDlg         = null; // Panel to define the areas of interest (level beats by minute)
	/**
	 * Reference to this panel, used by paint for the component size and returned by getPrintable
	 * as the page renderer.
	 */
	private CL_GraphCanvas         m_this             = null;

	/**
	 * Period code passed unchanged to every report search in CL_ReportPerf and CL_ReportMeas; its
	 * meaning belongs to those classes.
	 */
	private int                    m_intPeriod        = 0;
	
	/**
	 * Names of up to four sports plotted side by side. paint skips a null name or one that starts
	 * with "----". When m_strSport1 is "*", a click searches records of every sport instead of
	 * filtering by m_iSportIndex.
	 */
	private String            m_strSport1        = "";
	private String            m_strSport2        = "";
	private String            m_strSport3        = "";
	private String            m_strSport4        = "";

	/**
	 * Value covered by one grid step on the y axis for each series. A point of value v sits v /
	 * unit steps above the baseline, and the scale labels read 0, unit, 2 x unit, up to 9 x unit.
	 * With auto scale on, a trace helper replaces the unit for that one call without writing it
	 * back here.
	 */
	private int                    m_intUnitDistance       = 0;
	private int                    m_intUnitTime           = 0;
	private int                    m_intUnitPulsation      = 0;
	private int                    m_intUnitCible          = 0;
	private int                    m_intUnitConsom         = 0;
	private int                    m_intUnitForme          = 0;
	private int                    m_intUnitVitesse        = 0;
	private int                    m_intUnitVitMax         = 0;
	private int                    m_intUnitIMC            = 0;
	private int                    m_intUnitTGC            = 0;
	private int                    m_intUnitTH2O           = 0;
	private int                    m_intUnitTMM            = 0;
	private int                    m_intUnitTaille         = 0;
	private int                    m_intUnitTourTaille     = 0;
	private int                    m_intUnitWeight         = 0;
	private int                    m_intUnitDistanceMoy    = 0;
	private int                    m_intUnitTimeMoy        = 0;
	private int                    m_intUnitPulsationMoy   = 0;
	private int                    m_intUnitCibleMoy       = 0;
	private int                    m_intUnitKcalMoy        = 0;
	private int                    m_intUnitFormeMoy       = 0;
	private int                    m_intUnitSpeedMoy       = 0;
	private int                    m_intUnitSpeedMaxMoy    = 0;
	private int                    m_intUnitIMCMoy         = 0;
	private int                    m_intUnitTGCMoy         = 0;
	private int                    m_intUnitTH2OMoy        = 0;
	private int                    m_intUnitTMMMoy         = 0;
	private int                    m_intUnitTailleMoy      = 0;
	private int                    m_intUnitTourTailleMoy  = 0;
	private int                    m_intUnitWeightMoy      = 0;
	private int                    m_intUnitDistanceTot    = 0;
	private int                    m_intUnitTimeTot        = 0;
	private int                    m_intUnitCibleTot       = 0;
	private int                    m_intUnitKcalTot        = 0;
	
	/**
	 * Lower bounds of the four heart-rate zones in percent. tracePerformance multiplies them by
	 * 220 minus the user's age to get beats per minute.
	 */
	private int                    m_intZone1b        = 0;
	private int                    m_intZone2b        = 0;
	private int                    m_intZone3b        = 0;
	private int                    m_intZone4b        = 0;

	/**
	 * Upper bounds of the same four zones, also in percent of the maximum heart rate.
	 */
	private int                    m_intZone1h        = 0;
	private int                    m_intZone2h        = 0;
	private int                    m_intZone3h        = 0;
	private int                    m_intZone4h        = 0;

	/**
	 * Turns on the translucent heart-rate zone bands behind the pulse series. It is set by the add
	 * and delete frequency menu items or by setTraceFreq.
	 */
	private boolean                m_bTraceFreq       = false;

	/**
	 * Flags for the per-record series: performances (distance to maximum speed) and measurements
	 * (IMC to weight). Each true flag adds one line chart in paint and makes a click search the
	 * matching record family.
	 */
	private boolean                m_bDistance        = false;
	private boolean                m_bTime            = false;
	private boolean                m_bPulsation       = false;
	private boolean                m_bCible           = false;
	private boolean                m_bConsom          = false;
	private boolean                m_bForme           = false;
	private boolean                m_bVitesse         = false;
	private boolean                m_bVitMax          = false;
	private boolean                m_bIMC             = false;
	private boolean                m_bTGC             = false;
	private boolean                m_bTH2O            = false;
	private boolean                m_bTMM             = false;
	private boolean                m_bTaille          = false;
	private boolean                m_bTourTaille      = false;
	private boolean                m_bWeight          = false;

	/**
	 * Flags for the per-period report series drawn as bars: averages (Moy) and totals (Tot) of
	 * performances per sport, and averages of measurements.
	 */
	private boolean                m_bDistanceMoy     = false;
	private boolean                m_bTimeMoy         = false;
	private boolean                m_bPulsationMoy    = false;
	private boolean                m_bCibleMoy        = false;
	private boolean                m_bKcalMoy         = false;
	private boolean                m_bFormeMoy        = false;
	private boolean                m_bVitesseMoy      = false;
	private boolean                m_bVitMaxMoy       = false;
	private boolean                m_bDistanceTot     = false;
	private boolean                m_bTimeTot         = false;
	private boolean                m_bCibleTot        = false;
	private boolean                m_bKcalTot         = false;
	private boolean                m_bIMCMoy          = false;
	private boolean                m_bTGCMoy          = false;
	private boolean                m_bTH2OMoy         = false;
	private boolean                m_bTMMMoy          = false;
	private boolean                m_bTailleMoy       = false;
	private boolean                m_bTourTailleMoy   = false;
	private boolean                m_bPoidsMoy        = false;

	/**
	 * Overall averages copied from the right-hand view by getValuesMoy. paint draws a horizontal
	 * average line only for a value other than zero, so zero means no line. Time and target-zone
	 * averages are stored in minutes.
	 */
	private float                  m_fDistanceMoy     = 0;
	private float                  m_fTimeMoy         = 0;
	private float                  m_fPulsationMoy    = 0;
	private float                  m_fCibleMoy        = 0;
	private float                  m_fConsomMoy       = 0;
	private float                  m_fFormeMoy        = 0;
	private float                  m_fVitesseMoy      = 0;
	private float                  m_fVitMaxMoy       = 0;
	private float                  m_fImcMoy          = 0;
	private float                  m_fTgcMoy          = 0;
	private float                  m_fTH2OMoy         = 0;
	private float                  m_fTMMMoy          = 0;
	private float                  m_fTailleMoy       = 0;
	private float                  m_fTourTailleMoy   = 0;
	private float                  m_fPoidsMoy        = 0;

	/**
	 * Range bounds as strings. They are passed through CL_Date.inv before being parsed with the
	 * ddMMyyyy format, and paint reloads both from the option dialog on every call.
	 */
	private String                 m_datStart         = null;
	private String                 m_datEnd           = null;
	/**
	 * Number of divisions of the time axis. It sets how many vertical grid lines and date labels
	 * are drawn.
	 */
	private int                    m_intDivisionTime  = 12;
	
	/**
	 * Pixel size of one x division and of one y grid step. paint computes both with integer
	 * division before storing them, so a plot width of 570 over 12 divisions gives 47, not 47.5.
	 */
	private double                 m_douScaleTextX    = 0;
	private double                 m_douScaleTextY    = 0;
	
	/**
	 * Right end of the x axis and y of the baseline, each equal to the panel size minus 50.
	 */
	private int                    m_thisWidth        = 0;
	private int                    m_thisHeight       = 0;
	/**
	 * Index of the scale column being drawn. Each paint resets it to -1, and every trace helper
	 * that draws a scale raises it by one, so computePositionTextX puts the first column at x 5
	 * and each next one 42 px further right.
	 */
	private int                    m_intPositionText  = 0;
	/**
	 * Number of days between range start and end, used as the denominator in dayToX.
	 */
	private int                    m_intDiffDays      = 0;

	/**
	 * Right-click menu. actionPerformed matches items by identity, so the JMenuItem references
	 * stored below must be the ones added to this menu.
	 */
	private JPopupMenu m_GraphicMenu    = new JPopupMenu(); // Menu
	private JMenuItem m_mnuScales 			= null;
	private JMenuItem m_mnuZones 				= null;
	private JMenuItem m_munAddMoys 			= null;
	private JMenuItem m_mnuDeleteMoys 	= null;
	private JMenuItem m_mnuAddFreq 			= null;
	private JMenuItem m_mnuDeleteFreq 	= null;
	private JMenuItem m_mnuGraph1 			= null;
	private JMenuItem m_mnuGraph2 			= null;
	private JMenuItem m_mnuGraph3 			= null;
	private JMenuItem m_mnuGraph4 			= null;
	private JMenuItem m_mnuGraph5 			= null;
	private JMenuItem m_mnuGraph6 			= null;
	private JMenuItem m_mnuGraph7 			= null;
	private JMenuItem m_mnuGraph8 			= null;
	private JMenuItem m_mnuGraph9 			= null;
	private JMenuItem m_mnuGraph10 			= null;
	private JMenuItem m_mnuAddHori 			= null;
	private JMenuItem m_mnuDeleteHori 	= null;
	private JMenuItem m_mnuAddVert 			= null;
	private JMenuItem m_mnuDeleteVert 	= null;
	
    /**
     * Panel points where the zoom selection started and where it currently ends.
     */
    private Point m_pntStart            = null;
    private Point m_pntEnd              = null;
    
	/**
	 * setZoomStart arms m_isZoomStart so the next left clicks define a zoom, and m_isZooming is
	 * true between the first and second of those clicks. m_bLine makes paint show the dotted
	 * marker and info panels for the last clicked position.
	 */
	private boolean m_isZooming           = false;
	private boolean	m_isZoomStart         = false;
	private boolean m_bLine               = false;

	/**
	 * Records found near the last clicked x position: single performances and measurements, and
	 * the period reports that contain that day. paint only shows the first element of each list.
	 */
	private ArrayList<CL_BeanPerformance>     m_alPerformancesNear       = new ArrayList<CL_BeanPerformance>();
	private ArrayList<CL_BeanReportPerf>      m_alPerformancesMTNear     = new ArrayList<CL_BeanReportPerf>();
	private ArrayList<CL_BeanMeasurement>     m_alMeasurementsNear       = new ArrayList<CL_BeanMeasurement>();
	private ArrayList<CL_BeanReportMeas>      m_alMeasurementsMTNear     = new ArrayList<CL_BeanReportMeas>();

	/**
	 * Toggles for average lines, horizontal grid and vertical grid. m_bOnceTraceFreq is cleared at
	 * the start of each paint and set when the heart-rate zones are drawn, so the zones appear
	 * once per paint even when several sports plot a pulse series.
	 */
	private boolean                m_bTraceMoys       = false;
	private boolean                m_bTraceHori       = false;
	private boolean                m_bTraceVert       = false;
	private boolean                m_bOnceTraceFreq   = false;
	
	/**
	 * Graph title, drawn starting at half the plot width. It is set from the ten title menu items
	 * or from setTitleGraphique.
	 */
	private String                 m_sTitle           = "";
	
	/**
	 * Sport indexes of the four selected sports. They are rebuilt at the start of each paint and
	 * passed to the sport-filtered searches.
	 */
	private int[]                  m_iSportIndex      = null;

	
	// PUBLIC METHODS
	
	/**
	* 	Constructor
	* 
	* 	@param _controller Controller using this class
	*/
	public CL_GraphCanvas(CL_Controller _controller)
	{
		// The controller links this panel to the graph dialog, its option dialog and the
		// right-hand view, all of which paint and the handlers reach through it.
		m_controller 	 = _controller;
		m_this         = this;
		// The zones dialog is built here and read at the end of the constructor to seed the zone
		// bounds.
		m_zonesDlg     = new CL_GraphZonesDialog(m_controller);

    // One MouseHandler serves both registrations: click events drive zoom and record picking, and
    // motion events move the zoom end point.
    MouseHandler handler = new MouseHandler();
    addMouseListener(handler);
    addMouseMotionListener(handler);
		
		// Each item is created by CL_AWT.createMenuItem11 with this panel and a translated label,
		// then added in display order. JPopupMenu.add returns the same item, which is kept for the
		// identity checks in actionPerformed. Separators split the menu into averages, horizontal
		// grid, vertical grid, heart-rate zones, the two dialogs, and the ten graph titles.
		m_munAddMoys     = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(360, CL_Application.m_strLang)));
		m_mnuDeleteMoys  = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(361, CL_Application.m_strLang)));
		m_GraphicMenu.addSeparator();
		m_mnuAddHori     = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(362, CL_Application.m_strLang)));
		m_mnuDeleteHori  = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(363, CL_Application.m_strLang)));
		m_GraphicMenu.addSeparator();
		m_mnuAddVert     = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(364, CL_Application.m_strLang)));
		m_mnuDeleteVert  = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(365, CL_Application.m_strLang)));
		m_GraphicMenu.addSeparator();
		m_mnuAddFreq     = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, "**" + CL_Translations.translateByIndex(20007, CL_Application.m_strLang)));
		m_mnuDeleteFreq  = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, "**" + CL_Translations.translateByIndex(20008, CL_Application.m_strLang)));
		m_GraphicMenu.addSeparator();
		m_mnuScales      = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(366, CL_Application.m_strLang)));
		m_mnuZones       = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(20009, CL_Application.m_strLang)));
		m_GraphicMenu.addSeparator();
		m_mnuGraph1      = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(367, CL_Application.m_strLang)));
		m_mnuGraph2      = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(368, CL_Application.m_strLang)));
		m_mnuGraph3      = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(369, CL_Application.m_strLang)));
		m_mnuGraph4      = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(370, CL_Application.m_strLang)));
		m_mnuGraph5      = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(371, CL_Application.m_strLang)));
		m_mnuGraph6      = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(372, CL_Application.m_strLang)));
		m_mnuGraph7      = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(373, CL_Application.m_strLang)));
		m_mnuGraph8      = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(374, CL_Application.m_strLang)));
		m_mnuGraph9 		 = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(375, CL_Application.m_strLang)));
		m_mnuGraph10 		 = m_GraphicMenu.add(CL_AWT.createMenuItem11(CL_GraphCanvas.this, CL_Translations.translateByIndex(376, CL_Application.m_strLang)));

		// Icons are loaded from images/ under CL_Path.getDefault(). Each add/delete pair shares
		// the same two images, and each graph item has its own numbered image.
		m_munAddMoys.setIcon(new ImageIcon(CL_Path.getDefault() + "images/add.png"));
		m_mnuDeleteMoys.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		m_mnuAddHori.setIcon(new ImageIcon(CL_Path.getDefault() + "images/add.png"));
		m_mnuDeleteHori.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		m_mnuAddVert.setIcon(new ImageIcon(CL_Path.getDefault() + "images/add.png"));
		m_mnuDeleteVert.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		m_mnuAddFreq.setIcon(new ImageIcon(CL_Path.getDefault() + "images/add.png"));
		m_mnuDeleteFreq.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		m_mnuScales.setIcon(new ImageIcon(CL_Path.getDefault() + "images/scales.png"));
		m_mnuZones.setIcon(new ImageIcon(CL_Path.getDefault() + "images/zones.png"));
		m_mnuGraph1.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique1.gif"));
		m_mnuGraph2.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique2.gif"));
		m_mnuGraph3.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique3.gif"));
		m_mnuGraph4.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique4.gif"));
		m_mnuGraph5.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique5.gif"));
		m_mnuGraph6.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique6.gif"));
		m_mnuGraph7.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique7.gif"));
		m_mnuGraph8.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique8.gif"));
		m_mnuGraph9.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique9.gif"));
		m_mnuGraph10.setIcon(new ImageIcon(CL_Path.getDefault() + "images/graphique10.gif"));
		
		// The popup is also added as a child of the panel, in addition to being shown by the mouse
		// handler.
		add(m_GraphicMenu);
		
		// The scales dialog is built after the menu. Its current units become the starting unit of
		// every series, so a new canvas draws with the dialog's settings before any setter is
		// called.
		m_scalesAllDlg = new CL_GraphScalesDialog(m_controller);
		
		m_intUnitDistance       = m_scalesAllDlg.getDistanceUnit();
		m_intUnitTime           = m_scalesAllDlg.getTimeUnit();
		m_intUnitPulsation      = m_scalesAllDlg.getPulsationUnit();
		m_intUnitCible          = m_scalesAllDlg.getCibleUnit();
		m_intUnitConsom         = m_scalesAllDlg.getKcalUnit();
		m_intUnitForme          = m_scalesAllDlg.getFormeUnit();
		m_intUnitVitesse        = m_scalesAllDlg.getVitesseUnit();
		m_intUnitVitMax         = m_scalesAllDlg.getVitMaxUnit();
		m_intUnitIMC            = m_scalesAllDlg.getIMCUnit();
		m_intUnitTGC            = m_scalesAllDlg.getTGCUnit();
		m_intUnitTH2O           = m_scalesAllDlg.getTH2OUnit();
		m_intUnitTMM            = m_scalesAllDlg.getTMMUnit();
		m_intUnitTaille         = m_scalesAllDlg.getTailleUnit();
		m_intUnitTourTaille     = m_scalesAllDlg.getTourTailleUnit();
		m_intUnitWeight         = m_scalesAllDlg.getPoidsUnit();
		m_intUnitDistanceMoy    = m_scalesAllDlg.getDistanceMoyUnit();
		m_intUnitTimeMoy        = m_scalesAllDlg.getTimeMoyUnit();
		m_intUnitPulsationMoy   = m_scalesAllDlg.getPulsationMoyUnit();
		m_intUnitCibleMoy       = m_scalesAllDlg.getCibleMoyUnit();
		m_intUnitKcalMoy        = m_scalesAllDlg.getKcalMoyUnit();
		m_intUnitFormeMoy       = m_scalesAllDlg.getFormeMoyUnit();
		m_intUnitSpeedMoy       = m_scalesAllDlg.getVitesseMoyUnit();
		m_intUnitSpeedMaxMoy    = m_scalesAllDlg.getVitMaxMoyUnit();
		m_intUnitIMCMoy         = m_scalesAllDlg.getIMCMoyUnit();
		m_intUnitTGCMoy         = m_scalesAllDlg.getTGCMoyUnit();
		m_intUnitTH2OMoy        = m_scalesAllDlg.getTH2OMoyUnit();
		m_intUnitTMMMoy         = m_scalesAllDlg.getTMMMoyUnit();
		m_intUnitTailleMoy      = m_scalesAllDlg.getTailleMoyUnit();
		m_intUnitTourTailleMoy  = m_scalesAllDlg.getTourTailleMoyUnit();
		m_intUnitWeightMoy      = m_scalesAllDlg.getPoidsMoyUnit();
		m_intUnitDistanceTot    = m_scalesAllDlg.getDistanceTotUnit();
		m_intUnitTimeTot        = m_scalesAllDlg.getTimeTotUnit();
		m_intUnitCibleTot       = m_scalesAllDlg.getCibleTotUnit();
		m_intUnitKcalTot        = m_scalesAllDlg.getKcalTotUnit();

		// Zone bounds are copied only here and in the add-frequency action. Later edits in the
		// zones dialog reach the canvas only through that action or the setZone setters.
		m_intZone1b             = m_zonesDlg.getZone1b();
		m_intZone2b             = m_zonesDlg.getZone2b();
		m_intZone3b             = m_zonesDlg.getZone3b();
		m_intZone4b             = m_zonesDlg.getZone4b();
		m_intZone1h             = m_zonesDlg.getZone1h();
		m_intZone2h             = m_zonesDlg.getZone2h();
		m_intZone3h             = m_zonesDlg.getZone3h();
		m_intZone4h             = m_zonesDlg.getZone4h();
	}

	
	
	// OVERRIDES JPanel CLASS

	/**
	* 	Method called to paint the UI elements
	* 
	* 	@param g Graphics used to draw the object
	*/
	@Override
	public void paint(Graphics g)
	{
		// Per-paint reset: the zones may be drawn again, and the sport indexes are recomputed from
		// the names so that a setter call before repaint takes effect.
		m_bOnceTraceFreq  = false;
		m_iSportIndex     = new int[4];
		m_iSportIndex[0]  = CL_Sport.selectIndexBySport(m_strSport1);
		m_iSportIndex[1]  = CL_Sport.selectIndexBySport(m_strSport2);
		m_iSportIndex[2]  = CL_Sport.selectIndexBySport(m_strSport3);
		m_iSportIndex[3]  = CL_Sport.selectIndexBySport(m_strSport4);
			
    // Layout for this paint. A 650 x 450 panel gives m_thisWidth 600 and m_thisHeight 400, so the
    // x step is (600 - 30) / 12 = 47 and the y step is (400 - 30) / 10 = 37, both computed with
    // integer division. Every trace helper and the mouse handler reuse these values.
    m_thisWidth       = m_this.getWidth()  - 50;
    m_thisHeight      = m_this.getHeight() - 50;
  	m_douScaleTextX   = (m_thisWidth - 30) / m_intDivisionTime;
		m_douScaleTextY   = (m_thisHeight - 30) / 10;
		
		Graphics2D g2D    = (Graphics2D) g;
		
		g2D.setFont(FONT_ARIAL_PLAIN_12);
		g2D.setColor(Color.WHITE);

		// The white background is sized from the graph dialog's canvas, not from this panel's own
		// getWidth and getHeight.
		g2D.fillRect(0,0, m_controller.getGraphAllDlg().getCanvas().getWidth(), m_controller.getGraphAllDlg().getCanvas().getHeight());

		// Starting at -1 lets the first trace helper that draws a scale raise the index to 0.
		m_intPositionText = -1;
			
		// The range always comes from the option dialog, overriding any earlier setStartDate or
		// setEndDate. Nothing at all is drawn while either date is null.
		m_datStart = m_controller.getGraphAllDlg().getOptionAllDlg().getStartDate();
		m_datEnd   = m_controller.getGraphAllDlg().getOptionAllDlg().getEndDate();
		
		if((m_datStart!=null)&&(m_datEnd!=null))
		{
			try 
			{
				// Span in days used by dayToX; 01/01 to 31/01 of the same year gives 30.
				m_intDiffDays = calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datEnd)));
			}
			catch (Exception e) 
			{
				// A bad date leaves the span at 0; the x mappings further down then give 30.
				m_intDiffDays = 0;
			}

			// Horizontal lines
			if (m_bTraceHori)
				traceHorizontals(g2D);

			// Vertical lines
			if (m_bTraceVert)
				traceVerticals(g2D);

			// Measurement report bars are drawn before every line series, so the lines and dots
			// painted later sit on top of the filled bars. Each call also draws its own scale
			// column.
			if(m_bPoidsMoy)
				traceMensurationMT(g2D, m_intUnitWeightMoy, "p(" + CL_Parameters.get("WEIGHTUNIT") + ")", "poidsmoy");

			if(m_bTailleMoy)
				traceMensurationMT(g2D, m_intUnitTailleMoy, "t(" + CL_Parameters.get("LONGUNIT") + ")", "taillemoy");

			if(m_bTourTailleMoy)
				traceMensurationMT(g2D, m_intUnitTourTailleMoy, "tt(" + CL_Parameters.get("LONGUNIT") + ")", "tourtaillemoy");

			if(m_bIMCMoy)
				traceMensurationMT(g2D, m_intUnitIMCMoy, "imc", "imcmoy");

			if(m_bTGCMoy)
				traceMensurationMT(g2D, m_intUnitTGCMoy, "tgc(%)", "tgcmoy");

			if(m_bTH2OMoy)
				traceMensurationMT(g2D, m_intUnitTH2OMoy, "th2o(%)", "th2omoy");

			if(m_bTMMMoy)
				traceMensurationMT(g2D, m_intUnitTMMMoy, "tmm(%)", "tmmmoy");

			if(m_bIMC)
			{
				// The measurement averages used in this and the following blocks come from the
				// last getValuesMoy call. Within a paint that call happens later, in the sport
				// loop, so these lines use values from the previous paint or from the add-averages
				// menu item.
				int unite = traceMensuration(g2D, m_intUnitIMC, "imc", "imc");

				if ((m_fImcMoy!=0)&&(m_bTraceMoys))
				{
					// With Moy
					g2D.setStroke(new BasicStroke(2.0f));
					// traceMensuration returns the unit it actually used, which may be
					// auto-scaled, so the average line matches the plotted points. Example: an
					// average of 24.5 with unit 5 and a 37 px step gives 24.5 x 37 / 5 = 181.3, so
					// y = (int)(400 - 181.3) = 218. The value is printed 20 px left of the right
					// end.
					g2D.drawLine(30, (int)(m_thisHeight - m_fImcMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fImcMoy * m_douScaleTextY / unite));
					g2D.drawString((new Float(m_fImcMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fImcMoy * m_douScaleTextY / unite));
				}
			}
				
			if(m_bTGC)
			{
				// In these calls the first text selects both the colour entry and the value field,
				// and the second is the caption and scale heading.
				int unite = traceMensuration(g2D, m_intUnitTGC, "tgc", "tgc(%)");

				if ((m_fTgcMoy!=0)&&(m_bTraceMoys))
				{
					// With Moy
					g2D.setStroke(new BasicStroke(2.0f));
					g2D.drawLine(30, (int)(m_thisHeight - m_fTgcMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fTgcMoy * m_douScaleTextY / unite));
					g2D.drawString((new Float(m_fTgcMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fTgcMoy * m_douScaleTextY / unite));
				}
			}

			if(m_bTH2O)
			{
				// Same pattern for total body water; the scale heading "th2o(%)" is split into
				// "th2o" and "(%)" by the helper.
				int unite = traceMensuration(g2D, m_intUnitTH2O, "th2o", "th2o(%)");
					
				if ((m_fTH2OMoy!=0)&&(m_bTraceMoys))
				{
					// With Moy
					g2D.setStroke(new BasicStroke(2.0f));
					g2D.drawLine(30, (int)(m_thisHeight - m_fTH2OMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fTH2OMoy * m_douScaleTextY / unite));
					g2D.drawString((new Float(m_fTH2OMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fTH2OMoy * m_douScaleTextY / unite));
				}
			}
				
			if(m_bTMM)
			{
				// Same pattern for muscle mass, with its own colour entry "tmm".
				int unite = traceMensuration(g2D, m_intUnitTMM, "tmm", "tmm(%)");
					
				if ((m_fTMMMoy!=0)&&(m_bTraceMoys))
				{
					// With Moy
					g2D.setStroke(new BasicStroke(2.0f));
					g2D.drawLine(30, (int)(m_thisHeight - m_fTMMMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fTMMMoy * m_douScaleTextY / unite));
					g2D.drawString((new Float(m_fTMMMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fTMMMoy * m_douScaleTextY / unite));
				}
			}

			if(m_bTaille)
			{
				// Length series take their unit text from the LONGUNIT parameter, so the heading
				// reads "t(" + LONGUNIT + ")".
				int unite = traceMensuration(g2D, m_intUnitTaille, "taille", "t(" + CL_Parameters.get("LONGUNIT") + ")");
					
				if ((m_fTailleMoy!=0)&&(m_bTraceMoys))
				{
					// With Moy
					g2D.setStroke(new BasicStroke(2.0f));
					g2D.drawLine(30, (int)(m_thisHeight - m_fTailleMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fTailleMoy * m_douScaleTextY / unite));
					g2D.drawString((new Float(m_fTailleMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fTailleMoy * m_douScaleTextY / unite));
				}
			}

			if(m_bTourTaille)
			{
				// The waist series shares the LONGUNIT parameter with the height series above.
				int unite = traceMensuration(g2D, m_intUnitTourTaille, "tourtaille", "tt(" + CL_Parameters.get("LONGUNIT") + ")");
					
				if ((m_fTourTailleMoy!=0)&&(m_bTraceMoys))
				{
					// With Moy
					g2D.setStroke(new BasicStroke(2.0f));
					g2D.drawLine(30, (int)(m_thisHeight - m_fTourTailleMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fTourTailleMoy * m_douScaleTextY / unite));
					g2D.drawString((new Float(m_fTourTailleMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fTourTailleMoy * m_douScaleTextY / unite));
				}
			}

			if(m_bWeight)
			{
				// Weight uses the WEIGHTUNIT parameter in its heading and in the measurement info
				// panel further down.
				int unite = traceMensuration(g2D, m_intUnitWeight, "poids", "p(" + CL_Parameters.get("WEIGHTUNIT") + ")");
					
				if ((m_fPoidsMoy!=0)&&(m_bTraceMoys))
				{
					// With Moy
					g2D.setStroke(new BasicStroke(2.0f));
					g2D.drawLine(30, (int)(m_thisHeight - m_fPoidsMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fPoidsMoy * m_douScaleTextY / unite));
					g2D.drawString((new Float(m_fPoidsMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fPoidsMoy * m_douScaleTextY / unite));
				}
			}

			// For each sport
			for (int k = 0; k < 4; k++)
			{
				// The four sport slots share one pass. Only the first (k == 0) sets bY, so only it
				// draws scale columns and moves m_intPositionText; the other sports plot without a
				// scale. k + 1 is passed as the sport number so each slot gets its own colour
				// entries, such as "distance1" to "distance4".
				String aSport = null;
				boolean bY = false;
				
				if (k==0)
				{
					aSport = m_strSport1;
					bY = true;
				}
				
				else if (k==1)
					aSport = m_strSport2;
				
				else if (k==2)
					aSport = m_strSport3;
				
				else if (k==3)
					aSport = m_strSport4;
					
				// A null slot or a name beginning with "----" is skipped, so an unused slot draws
				// nothing.
				if ((aSport!=null)&&(!aSport.startsWith("----")))
				{
					// Averages are per sport. The right-hand view receives this sport and the
					// range and recomputes its statistics, then getValuesMoy copies the averages
					// that the blocks below draw as horizontal lines for this sport.
					if (m_bTraceMoys)
					{
						m_controller.getView().getViewRight().setStartDate(m_datStart);
						m_controller.getView().getViewRight().setEndDate(m_datEnd);
						m_controller.getView().getViewRight().setSport(aSport);
						m_controller.getView().getViewRight().computeStats();
	
						getValuesMoy();
					}

					if(m_bPulsation)
					{
						// Pulse is traced first for each sport. When zones are on,
						// tracePerformance paints the translucent bands under the pulse points the
						// first time this is reached in a paint.
						int unite = tracePerformance(g2D, m_intUnitPulsation, "pulsation", "bpm", aSport, bY, k + 1);

						if ((m_fPulsationMoy!=0)&&(m_bTraceMoys))
						{
							// With Moy
							g2D.setStroke(new BasicStroke(2.0f));
							g2D.drawLine(30, (int)(m_thisHeight - m_fPulsationMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fPulsationMoy * m_douScaleTextY / unite));
							g2D.drawString((new Float(m_fPulsationMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fPulsationMoy * m_douScaleTextY / unite));
						}
					}

					// Report bars for totals and averages come before the per-record lines of the
					// same sport, so those lines stay visible over the bars.
					if(m_bDistanceTot)
						tracePerformanceMT(g2D, m_intUnitDistanceTot, "d(" + CL_Parameters.get("DISTANCEUNIT") + ")", "distancetot", aSport, bY, k + 1);

					if(m_bTimeTot)
						tracePerformanceMT(g2D, m_intUnitTimeTot, "t(min)", "tempstot", aSport, bY, k + 1);

					if(m_bCibleTot)
						tracePerformanceMT(g2D, m_intUnitCibleTot, "z(min)", "cibletot", aSport, bY, k + 1);

					if(m_bKcalTot)
						tracePerformanceMT(g2D, m_intUnitKcalTot, "c(kcal)", "kcaltot", aSport, bY, k + 1);

					if(m_bDistanceMoy)
						tracePerformanceMT(g2D, m_intUnitDistanceMoy, "d(" + CL_Parameters.get("DISTANCEUNIT") + ")", "distancemoy", aSport, bY, k + 1);

					if(m_bTimeMoy)
						tracePerformanceMT(g2D, m_intUnitTimeMoy, "t(min)", "tempsmoy", aSport, bY, k + 1);

					if(m_bPulsationMoy)
						tracePerformanceMT(g2D, m_intUnitPulsationMoy, "bpm", "pulsationmoy", aSport, bY, k + 1);

					if(m_bCibleMoy)
						tracePerformanceMT(g2D, m_intUnitCibleMoy, "z(min)", "ciblemoy", aSport, bY, k + 1);

					if(m_bKcalMoy)
						tracePerformanceMT(g2D, m_intUnitKcalMoy, "c(kcal)", "kcalmoy", aSport, bY, k + 1);

					if(m_bFormeMoy)
						tracePerformanceMT(g2D, m_intUnitFormeMoy, "f", "formemoy", aSport, bY, k + 1);

					if(m_bVitesseMoy)
						tracePerformanceMT(g2D, m_intUnitSpeedMoy, "v(" + CL_Parameters.get("SPEEDUNIT") + ")", "vitessemoy", aSport, bY, k + 1);

					if(m_bVitMaxMoy)
						tracePerformanceMT(g2D, m_intUnitSpeedMaxMoy, "vm(" + CL_Parameters.get("SPEEDUNIT") + ")", "vitmaxmoy", aSport, bY, k + 1);

					if(m_bDistance)
					{
						// Per-record series return the unit they used, and the average line below
						// is placed with that unit, as in the measurement blocks.
						int unite = tracePerformance(g2D, m_intUnitDistance, "distance", "d(" + CL_Parameters.get("DISTANCEUNIT") + ")", aSport, bY, k + 1);
							
						if ((m_fDistanceMoy!=0)&&(m_bTraceMoys))
						{
							// With Moy
							g2D.setStroke(new BasicStroke(2.0f));
							g2D.drawLine(30, (int)(m_thisHeight - m_fDistanceMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fDistanceMoy * m_douScaleTextY / unite));
							g2D.drawString((new Float(m_fDistanceMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fDistanceMoy * m_douScaleTextY / unite));
						}
					}

					if(m_bTime)
					{
						// Time values are plotted in minutes; getValuesMoy stores the time average
						// in minutes too, so the line and the points share one scale.
						int unite = tracePerformance(g2D, m_intUnitTime, "temps", "t(min)", aSport, bY, k + 1);
							
						if ((m_fTimeMoy!=0)&&(m_bTraceMoys))
						{
							// With Moy
							g2D.setStroke(new BasicStroke(2.0f));
							g2D.drawLine(30, (int)(m_thisHeight - m_fTimeMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fTimeMoy * m_douScaleTextY / unite));
							g2D.drawString((new Float(m_fTimeMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fTimeMoy * m_douScaleTextY / unite));
						}
					}

					if(m_bCible)
					{
						// The target-zone series is also in minutes; its average line is drawn
						// with whatever stroke is currently set.
						int unite = tracePerformance(g2D, m_intUnitCible, "zonecible", "z(min)", aSport, bY, k + 1);
							
						if ((m_fCibleMoy!=0)&&(m_bTraceMoys))
						{
							// With Moy
							g2D.drawLine(30, (int)(m_thisHeight - m_fCibleMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fCibleMoy * m_douScaleTextY / unite));
							g2D.drawString((new Float(m_fCibleMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fCibleMoy * m_douScaleTextY / unite));
						}
					}

					if(m_bConsom)
					{
						// Energy values are plotted as stored, with "c(kcal)" as the heading.
						int unite = tracePerformance(g2D, m_intUnitConsom, "consommation", "c(kcal)", aSport, bY, k + 1);

						if ((m_fConsomMoy!=0)&&(m_bTraceMoys))
						{
							// With Moy
							g2D.setStroke(new BasicStroke(2.0f));
							g2D.drawLine(30, (int)(m_thisHeight - m_fConsomMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fConsomMoy * m_douScaleTextY / unite));
							g2D.drawString((new Float(m_fConsomMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fConsomMoy * m_douScaleTextY / unite));
						}
					}

					if(m_bForme)
					{
						int unite = tracePerformance(g2D, m_intUnitForme, "forme", "f", aSport, bY, k + 1);

						if ((m_fFormeMoy!=0)&&(m_bTraceMoys))
						{
							// With Moy
							g2D.setStroke(new BasicStroke(2.0f));
							g2D.drawLine(30, (int)(m_thisHeight - m_fFormeMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fFormeMoy * m_douScaleTextY / unite));
							g2D.drawString((new Float(m_fFormeMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fFormeMoy * m_douScaleTextY / unite));
						}
					}

					if(m_bVitesse)
					{
						// Speed series take their unit text from the SPEEDUNIT parameter.
						int unite = tracePerformance(g2D, m_intUnitVitesse, "vitesse", "v(" + CL_Parameters.get("SPEEDUNIT") + ")", aSport, bY, k + 1);

						if ((m_fVitesseMoy!=0)&&(m_bTraceMoys))
						{
							// With Moy
							g2D.setStroke(new BasicStroke(2.0f));
							g2D.drawLine(30, (int)(m_thisHeight - m_fVitesseMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fVitesseMoy * m_douScaleTextY / unite));
							g2D.drawString((new Float(m_fVitesseMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fVitesseMoy * m_douScaleTextY / unite));
						}
					}

					if(m_bVitMax)
					{
						int unite = tracePerformance(g2D, m_intUnitVitMax, "vitessemax", "vm(" + CL_Parameters.get("SPEEDUNIT") + ")", aSport, bY, k + 1);

						if ((m_fVitMaxMoy!=0)&&(m_bTraceMoys))
						{
							// With Moy
							g2D.setStroke(new BasicStroke(2.0f));
							g2D.drawLine(30, (int)(m_thisHeight - m_fVitMaxMoy * m_douScaleTextY / unite), m_thisWidth, (int)(m_thisHeight - m_fVitMaxMoy * m_douScaleTextY / unite));
							g2D.drawString((new Float(m_fVitMaxMoy)).toString(), m_thisWidth - 20, (int)(m_thisHeight - m_fVitMaxMoy * m_douScaleTextY / unite));
						}
					}
				}
			}
			
			// Date labels first, then both axes drawn with a 3 px stroke over everything plotted,
			// each ending in an arrow head made of two short strokes.
			displayTimeAxe(g2D);

			// Vertical axis
			g2D.setPaint(Color.black);
			g2D.setStroke(new BasicStroke(3.0f));

			// The y axis runs from y 30 at the top down to the baseline at x 30, with its arrow
			// head at the top.
			g2D.drawLine(30,30,30,m_thisHeight);
			g2D.drawLine(30,30,35,35);
			g2D.drawLine(30,30,25,35);
			
			// Horizontal axis
			g2D.drawLine(30,m_thisHeight,m_thisWidth,m_thisHeight);
			g2D.drawLine(m_thisWidth,m_thisHeight,m_thisWidth-5,m_thisHeight-5);
			g2D.drawLine(m_thisWidth,m_thisHeight,m_thisWidth-5,m_thisHeight+5);
		
			// Draw the title
			drawTitle(g2D);
			
			// Info mode after a click outside zoom. The first non-empty Near list, in the order
			// performances, measurements, performance reports, measurement reports, gives the
			// marked date. Reports also give an end date, so a period is marked by two dotted
			// lines.
			if (m_bLine)
			{
				// The panels sit in a 105 px strip at the right edge; text starts 90 px left of
				// the right end and moves down 13 px per line.
				int intX = m_thisWidth - 90;
				int intY = 20;
				int intInterval = 13;

				String datPointed1 = null;
				String datPointed2 = null;

				if ((m_alMeasurementsNear.size()>0)||(m_alMeasurementsMTNear.size()>0)||
            				(m_alPerformancesNear.size()>0)||(m_alPerformancesMTNear.size()>0))
				{
					if (m_alPerformancesNear.size()>0)
						datPointed1 = m_alPerformancesNear.get(0).getDate();
					
					else if (m_alMeasurementsNear.size()>0)
						datPointed1 = m_alMeasurementsNear.get(0).getDate();
					
					else if (m_alPerformancesMTNear.size()>0)
					{
						datPointed1 = m_alPerformancesMTNear.get(0).getStartDate();
						datPointed2 = m_alPerformancesMTNear.get(0).getEndDate();
					}
					
					else if (m_alMeasurementsMTNear.size()>0)
					{
						datPointed1 = m_alMeasurementsMTNear.get(0).getStartDate();
						datPointed2 = m_alMeasurementsMTNear.get(0).getEndDate();
					}

					// Trace the vertical line
					if (datPointed1!=null)
					{
						int intDiffDays        = 0;
						
						try 
						{
							// Day offset of the marked date from the range start. m_datStart goes
							// through CL_Date.inv, while the record date is parsed as stored. A
							// parse failure leaves the offset at 0, which puts the line at x 30.
							intDiffDays = calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)), DATEFORMATddMMyyyy.parse(datPointed1));
						}
						catch (Exception e) 
						{
						}

						int x = dayToX(intDiffDays);
						// Dotted line: each step adds 10 and then 1, so ii takes 0, 11, 22, 33 and
						// so on, and only even values draw. The result is a 2 px dash every 22 px
						// from the top down to the baseline.
						for(int ii=0; ii<m_thisHeight; ii+=10, ii++)
							if ((ii%2)==0)
								g2D.drawLine(x, ii, x, ii+2);
					}

					// Trace the vertical line
					if (datPointed2!=null)
					{
						int intDiffDays        = 0;
						
						try 
						{
							// The end of a report period gets a second dotted line computed the
							// same way.
							intDiffDays = calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)), DATEFORMATddMMyyyy.parse(datPointed2));
						}
						catch (Exception e) 
						{
						}

						int x = dayToX(intDiffDays);
						for(int ii=0; ii<m_thisHeight; ii+=10, ii++)
							if ((ii%2)==0)
								g2D.drawLine(x, ii, x, ii+2);
					}

					// Panel for the pointed day
					if ((m_alPerformancesNear.size()>0)||(m_alMeasurementsNear.size()>0))
					{
						// The day panel appears only for single records. It shows the date, the
						// sport name when a performance was found, and then the values.
						g2D.setPaint(Color.LIGHT_GRAY);
						g2D.fillRect(m_thisWidth - 100, 2, 105, 251);
						
						g2D.setPaint(Color.black);
						g2D.drawRect(m_thisWidth - 100, 2, 105, 251);

						g2D.setFont(FONT_ARIAL_BOLD_14);
						g2D.drawString(CL_Date.inv(datPointed1), intX, intY);
						intY+=intInterval;
						
						if (m_alPerformancesNear.size()>0)
							g2D.drawString(CL_Sport.selectSportByIndex(m_alPerformancesNear.get(0).getSportIndex()), intX, intY);

						g2D.setFont(FONT_ARIAL_PLAIN_11);
						intY+=intInterval;
						intY+=6;
					}
					
					if (m_alPerformancesNear.size()>0)
					{
						// Numbers go through CL_String.maxDigits with the digit count given as the
						// second argument; time and target zone go through CL_Util.floatTohhmmss;
						// unit texts come from CL_Parameters.
						g2D.drawString("d= " + CL_String.maxDigits(m_alPerformancesNear.get(0).getDistance() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT"), intX, intY);
						intY+=intInterval;
						g2D.drawString("t= " + CL_Util.floatTohhmmss(m_alPerformancesNear.get(0).getTime()), intX, intY);
						intY+=intInterval;
						g2D.drawString("bpm= " + CL_String.maxDigits(m_alPerformancesNear.get(0).getPulse() + "", 0), intX, intY);
						intY+=intInterval;
						g2D.drawString("z= " + CL_Util.floatTohhmmss(m_alPerformancesNear.get(0).getCible()), intX, intY);
						intY+=intInterval;
						g2D.drawString("c= " + CL_String.maxDigits(m_alPerformancesNear.get(0).getConso() + "", 0) + " kcal", intX, intY);
						intY+=intInterval;
						g2D.drawString("f= " + CL_String.maxDigits(m_alPerformancesNear.get(0).getForme() + "", 0), intX, intY);
						intY+=intInterval;
						g2D.drawString("v= " + CL_String.maxDigits(m_alPerformancesNear.get(0).getSpeed() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), intX, intY);
						intY+=intInterval;
						g2D.drawString("vm= " + CL_String.maxDigits(m_alPerformancesNear.get(0).getSpeedMax() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), intX, intY);
						intY+=intInterval;
						// The double step leaves a blank line before the measurement block.
						intY+=intInterval;
					}
						
					if (m_alMeasurementsNear.size()>0)
					{
						// Measurement values in the day panel use 2 as the maxDigits argument,
						// while the period panel below uses 3.
						g2D.drawString("imc= " + CL_String.maxDigits(m_alMeasurementsNear.get(0).getImc() + "", 2), intX, intY);
						intY+=intInterval;
						g2D.drawString("tgc= " + CL_String.maxDigits(m_alMeasurementsNear.get(0).getTgc() + "", 2) + " %", intX, intY);
						intY+=intInterval;
						g2D.drawString("th2o= " + CL_String.maxDigits(m_alMeasurementsNear.get(0).getH2O() + "", 2) + " %", intX, intY);
						intY+=intInterval;
						g2D.drawString("tmm= " + CL_String.maxDigits(m_alMeasurementsNear.get(0).getMuscles() + "", 2) + " %", intX, intY);
						intY+=intInterval;
						g2D.drawString("t= " + CL_String.maxDigits(m_alMeasurementsNear.get(0).getTaille() + "", 2) + " " + CL_Parameters.get("LONGUNIT"), intX, intY);
						intY+=intInterval;
						g2D.drawString("tt= " + CL_String.maxDigits(m_alMeasurementsNear.get(0).getTourTaille() + "", 2) + " " + CL_Parameters.get("LONGUNIT"), intX, intY);
						intY+=intInterval;
						g2D.drawString("p= " + CL_String.maxDigits(m_alMeasurementsNear.get(0).getPoids() + "", 2) + " " + CL_Parameters.get("WEIGHTUNIT"), intX, intY);
						intY+=intInterval;
						intY+=intInterval;
					}

					// Panel for the pointed period
					intY = 273;
					if ((m_alPerformancesMTNear.size()>0)||(m_alMeasurementsMTNear.size()>0))
					{
						g2D.setPaint(Color.LIGHT_GRAY);
						g2D.fillRect(m_thisWidth - 100, 257, 105, 373);
						
						g2D.setPaint(Color.black);
						g2D.drawRect(m_thisWidth - 100, 257, 105, 373);

						g2D.setFont(FONT_ARIAL_BOLD_14);

						// A performance report takes precedence for the header. Only a performance
						// report shows a sport, and a measurement report shows just its two dates.
						if (m_alPerformancesMTNear.size()>0)
						{
							g2D.drawString(CL_Date.inv(m_alPerformancesMTNear.get(0).getStartDate()), intX, intY);
							intY+=intInterval;
							g2D.drawString(CL_Date.inv(m_alPerformancesMTNear.get(0).getEndDate()), intX, intY);
							intY+=intInterval;
							g2D.drawString(CL_Sport.selectSportByIndex(m_alPerformancesMTNear.get(0).getSportIndex()), intX, intY);
						}
						
						else if (m_alMeasurementsMTNear.size()>0)
						{
							g2D.drawString(CL_Date.inv(m_alMeasurementsMTNear.get(0).getStartDate()), intX, intY);
							intY+=intInterval;
							g2D.drawString(CL_Date.inv(m_alMeasurementsMTNear.get(0).getEndDate()), intX, intY);
						}

						intY+=intInterval;
						intY+=6;

						// Heading of the averages block, taken from translation entry 387.
						g2D.drawString(CL_Translations.translateByIndex(387, CL_Application.m_strLang), intX, intY);

						g2D.setFont(FONT_ARIAL_PLAIN_11);
						intY+=intInterval;
						intY+=6;
					}
					
					if (m_alPerformancesMTNear.size()>0)
					{
						// Report averages are shown with the same labels as the day panel, but the
						// values are per-period averages.
						g2D.drawString("d= " + CL_String.maxDigits(m_alPerformancesMTNear.get(0).getDistanceMoy() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT"), intX, intY);
						intY+=intInterval;
						g2D.drawString("t= " + CL_Util.floatTohhmmss(m_alPerformancesMTNear.get(0).getTimeMoy()), intX, intY);
						intY+=intInterval;
						g2D.drawString("bpm= " + CL_String.maxDigits(m_alPerformancesMTNear.get(0).getPulsationMoy() + "", 3), intX, intY);
						intY+=intInterval;
						g2D.drawString("z= " + CL_Util.floatTohhmmss(m_alPerformancesMTNear.get(0).getCibleMoy()), intX, intY);
						intY+=intInterval;
						g2D.drawString("c= " + CL_String.maxDigits(m_alPerformancesMTNear.get(0).getConsommationMoy() + "", 3) + " kcal", intX, intY);
						intY+=intInterval;
						g2D.drawString("f= " + CL_String.maxDigits(m_alPerformancesMTNear.get(0).getFormeMoy() + "", 3), intX, intY);
						intY+=intInterval;
						g2D.drawString("v= " + CL_String.maxDigits(m_alPerformancesMTNear.get(0).getVitesseMoy() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), intX, intY);
						intY+=intInterval;
						g2D.drawString("vm= " + CL_String.maxDigits(m_alPerformancesMTNear.get(0).getVitMaxMoy() + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), intX, intY);
						intY+=intInterval;
						intY+=intInterval;
					}
						
					if (m_alMeasurementsMTNear.size()>0)
					{
						g2D.drawString("imc= " + CL_String.maxDigits(m_alMeasurementsMTNear.get(0).getImc() + "", 3), intX, intY);
						intY+=intInterval;
						g2D.drawString("tgc= " + CL_String.maxDigits(m_alMeasurementsMTNear.get(0).getTgc() + "", 3) + " %", intX, intY);
						intY+=intInterval;
						g2D.drawString("th2o= " + CL_String.maxDigits(m_alMeasurementsMTNear.get(0).getH2O() + "", 3) + " %", intX, intY);
						intY+=intInterval;
						g2D.drawString("tmm= " + CL_String.maxDigits(m_alMeasurementsMTNear.get(0).getMuscles() + "", 3) + " %", intX, intY);
						intY+=intInterval;
						g2D.drawString("t= " + CL_String.maxDigits(m_alMeasurementsMTNear.get(0).getTaille() + "", 3) + " " + CL_Parameters.get("LONGUNIT"), intX, intY);
						intY+=intInterval;
						g2D.drawString("tt= " + CL_String.maxDigits(m_alMeasurementsMTNear.get(0).getTourTaille() + "", 3) + " " + CL_Parameters.get("LONGUNIT"), intX, intY);
						intY+=intInterval;
						g2D.drawString("p= " + CL_String.maxDigits(m_alMeasurementsMTNear.get(0).getPoids() + "", 3) + " " + CL_Parameters.get("WEIGHTUNIT"), intX, intY);
						intY+=intInterval;
						intY+=intInterval;
					}
						
					// Totals block, for performance reports only, under the heading from
					// translation entry 388; measurement reports have no totals.
					if (m_alPerformancesMTNear.size()>0)
					{
						g2D.setFont(FONT_ARIAL_BOLD_14);
						g2D.drawString(CL_Translations.translateByIndex(388, CL_Application.m_strLang), intX, intY);

						g2D.setFont(FONT_ARIAL_PLAIN_11);
						intY+=intInterval;
						intY+=6;

						g2D.drawString("d= " + CL_String.maxDigits(m_alPerformancesMTNear.get(0).getDistanceTot() + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT"), intX, intY);
						intY+=intInterval;
						g2D.drawString("t= " + CL_Util.floatTohhmmss(m_alPerformancesMTNear.get(0).getTimeTot()), intX, intY);
						intY+=intInterval;
						g2D.drawString("z= " + CL_Util.floatTohhmmss(m_alPerformancesMTNear.get(0).getCibleTot()), intX, intY);
						intY+=intInterval;
						g2D.drawString("c= " + CL_String.maxDigits(m_alPerformancesMTNear.get(0).getConsommationTot() + "", 0) + " kcal", intX, intY);
					}
				}
			}
			
			// Zoom marks and footer come last. drawText rotates the shared Graphics2D, so anything
			// drawn after it would also be rotated.
			drawArrows(g2D);

			drawText(g2D);
		}
	}
	
	/**
	 * Draws the zoom selection while a zoom is under way: the dates under the start point and the
	 * current end point, a cross at each end, and a 10 px bar between them at half the plot
	 * height. Pixels become whole days: with a 30-day range, a plot width of 570 and x = 220, the
	 * offset is 30 x 190 / 570 = 10 days after the start.
	 */
	private void drawArrows(Graphics2D g2D)
	{
		Date ds = null;
		Date de = null;
		
		if ((m_isZooming)&&(m_isZoomStart))
		{
			try 
			{
				// The bracketed part is integer arithmetic, so the division happens before
				// multiplying by the day length and the offset is a whole number of days.
				ds = new Date(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)).getTime() + ONEDAYINMILLISECONDS * (calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datEnd))) * (m_pntStart.x - 30) / (m_thisWidth - 30)));
			} 
			catch (Exception e1) 
			{
			}

			try 
			{
				de = new Date(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)).getTime() + ONEDAYINMILLISECONDS * (calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datEnd))) * (m_pntEnd.x - 30) / (m_thisWidth - 30)));
			} 
			catch (Exception e1) 
			{
			}

	        g2D.setFont(FONT_ARIAL_BOLD_12);
	        g2D.setColor(Color.BLACK);
	        // The start date is printed 10 px above the middle line and the end date 20 px below
	        // it, each starting at its point's x.
	        g2D.drawString(CL_Date.inv(DATEFORMATddMMyyyy.format(ds)), (int)m_pntStart.getX(), m_thisHeight / 2 - 10);
	        g2D.drawString(CL_Date.inv(DATEFORMATddMMyyyy.format(de)), (int)m_pntEnd.getX(), m_thisHeight / 2 + 20);

	        // Draw the cross
	        g2D.setStroke(new BasicStroke(5.0f));
			g2D.drawLine((int)m_pntStart.getX() + 5, m_thisHeight / 2 +5, (int)m_pntStart.getX() - 5, m_thisHeight / 2 -5);
			g2D.drawLine((int)m_pntStart.getX() - 5, m_thisHeight / 2 +5, (int)m_pntStart.getX() + 5, m_thisHeight / 2 -5);

	        g2D.setStroke(new BasicStroke(10.0f));
			// The thick bar joins the two points; the crosses drawn with a 5 px stroke mark each
			// end.
			g2D.drawLine((int)m_pntStart.getX(), m_thisHeight / 2, (int)m_pntEnd.getX(), m_thisHeight / 2);

	        g2D.setStroke(new BasicStroke(5.0f));
			g2D.drawLine((int)m_pntEnd.getX() + 5, m_thisHeight / 2 +5, (int)m_pntEnd.getX() - 5, m_thisHeight / 2 -5);
			g2D.drawLine((int)m_pntEnd.getX() - 5, m_thisHeight / 2 +5, (int)m_pntEnd.getX() + 5, m_thisHeight / 2 -5);
		}
	}
	
	/**
	* 	Method to draw the title of the graphic
	* 
	* 	@param _g2D Graphic to display on the screen
	*/
	private void drawTitle (Graphics2D _g2D)
	{
    // The title starts at half the plot width and 50 px from the top; it is not centred on its own
    // width.
    _g2D.setFont(FONT_ARIAL_BOLD_20);
  	_g2D.drawString(m_sTitle, m_thisWidth / 2, 50);		
	}
	
	/**
	* 	Method to draw the footnote of the graphic
	* 
	* 	@param _g2D Graphic to display on the screen
	*/
	private void drawText(Graphics2D _g2D)
	{
		// Rotate by -90 degrees to write vertically
		_g2D.setFont(FONT_ARIAL_ITALIC_11);
  
	  // The rotation by -90 degrees about (200, 200) is applied to the graphics object itself and
	  // stays in force after return, which is why paint calls this method last.
	  AffineTransform at = new AffineTransform ();
	  at.setToRotation(-Math.PI/2, 200, 200);
		_g2D.transform(at);

		_g2D.drawString (" © Perf - " + CL_DATEFORMAT.getddMMyyyyHHmm().format(new Date ()) + " - " + CL_Application.m_bp.getName(),0, m_this.getWidth () - 10);
	}
	
	
	
	// PRIVATE INNER CLASS
	
  /**
   * Mouse events management
   */
  class MouseHandler extends MouseInputAdapter 
  {
      // MEMBERS
    
      // Called when user pushes a mouse button
      public void mousePressed(MouseEvent e) 
      {
      	// Some platforms (X11) report the popup trigger on press, others on release.
      	if (e.isPopupTrigger()) 
      		m_GraphicMenu.show ((Component) e.getSource (), e.getX (), e.getY ());
      }
      
      // Called when user release a button
      public void mouseReleased (MouseEvent e) 
      {
      	// The popup is shown on release where the platform reports the popup trigger there.
      	if (e.isPopupTrigger()) 
      	{
	        m_GraphicMenu.show ((Component) e.getSource (), e.getX (), e.getY ());
      	}
      }
      
      // Called when user move the pointer of the mouse
      @Override
      public void mouseMoved(MouseEvent e) 
      {
        // Motion matters only between the two zoom clicks: the end point follows the pointer, and
        // each move repaints so drawArrows shows the growing selection.
        if ((m_isZooming)&&(m_isZoomStart))
        {
	        m_pntEnd = e.getPoint();
	        repaint();
        }
      }
      
      // Called when user click the mouse
      @Override
      public void mouseClicked(MouseEvent e) 
      {
      	// Only left-button clicks are handled here; the popup menu comes from the press and
      	// release handlers.
      	if ((e.getModifiers() & InputEvent.BUTTON1_MASK) != 0)
      	{
          // With zoom armed, the first click fixes both points at the click position and the
          // second click ends the selection.
          if (m_isZoomStart)
          {
            if (m_isZooming == false)
            {
              m_isZooming = true;
              m_pntStart  = e.getPoint();
              m_pntEnd    = e.getPoint();
            }
            
            else
            {
              // Second click: both points become dates as in drawArrows, with whole days. The
              // range changes only when they are more than one day apart, and the earlier date
              // always becomes the start, whichever side was clicked first.
              m_isZooming  = false;
              m_pntEnd     = e.getPoint();

			        Date ds = null;
			        Date de = null;
			        
			        try 
			        {
				        ds = new Date(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)).getTime() + ONEDAYINMILLISECONDS * (calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datEnd))) * (m_pntStart.x - 30) / (m_thisWidth - 30)));
				      } 
				      catch (Exception e1) 
				      {
				      }

				      try 
				      {
					      de = new Date(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)).getTime() + ONEDAYINMILLISECONDS * (calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datEnd))) * (m_pntEnd.x - 30) / (m_thisWidth - 30)));
				      } 
				      catch (Exception e1) 
				      {
				      }

				      int diff = 0;
				      try 
				      {
					      // calculateDifference never returns a negative value because it orders
					      // its arguments, so the direction is tested separately with before.
					      diff = calculateDifference(ds, de);
				      } 
				      catch (Exception e1) 
				      {
				      }

              // A selection of 0 or 1 day leaves the range unchanged, but the zoom still ends
              // below.
              if (diff>1)
              {
  				      if (ds.before(de))
  				      {
					        m_controller.getGraphAllDlg().getOptionAllDlg().setStartDate(CL_Date.inv(DATEFORMATddMMyyyy.format(ds)));
					        m_controller.getGraphAllDlg().getOptionAllDlg().setEndDate(CL_Date.inv(DATEFORMATddMMyyyy.format(de)));
  				      }
  				      
					      else 
					      {
					        m_controller.getGraphAllDlg().getOptionAllDlg().setStartDate(CL_Date.inv(DATEFORMATddMMyyyy.format(de)));
					        m_controller.getGraphAllDlg().getOptionAllDlg().setEndDate(CL_Date.inv(DATEFORMATddMMyyyy.format(ds)));
					      }
              }

				      // Both the graph dialog and this panel drop the zoom state, so the next left
				      // click is a normal pick.
				      m_controller.getGraphAllDlg().resetZoomStart();
				      m_isZoomStart = false;
            }
            
          repaint();
          }
          
        	else
        	{
  		      // Pick mode. The Near lists are emptied first, so a family whose flags are all off
  		      // keeps an empty list and paint shows nothing for it.
  		      Point pntLine = e.getPoint();
  		      
  		      m_alPerformancesNear.clear();
  		      m_alPerformancesMTNear.clear();
  		      m_alMeasurementsNear.clear();
  		      m_alMeasurementsMTNear.clear();

			      Date searchDate1 = null;
			      Date searchDate2 = null;
			        
			      try 
			      {
				      // A window of one pixel on either side of the click is turned into dates.
				      // Here the day length is multiplied before the division, so fractions of a
				      // day remain: with a 30-day range and a plot width of 570, x = 220 gives 30
				      // x 189 / 570 = 9.95 days after the start.
				      searchDate1 = new Date(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)).getTime() + ONEDAYINMILLISECONDS * calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datEnd))) * (pntLine.x - 30 - 1) / (m_thisWidth - 30));
				    }
				    catch (Exception e1) 
				    {
				    }

				    try 
				    {
					    // The right end of the window: 30 x 191 / 570 = 10.05 days. After both are
					    // formatted as ddMMyyyy, the window covers the two calendar days around
					    // the click.
					    searchDate2 = new Date(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)).getTime() + ONEDAYINMILLISECONDS * calculateDifference(DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datEnd))) * (pntLine.x - 30 + 1) / (m_thisWidth - 30));
				    }
				    catch (Exception e1) 
				    {
				    }

				    // Select the part corresponding to the selected sport
				    if (m_strSport1.equals("*"))
				    {
				    	// Select performances for a specific period
				    	if ((m_bDistance)||(m_bTime)||(m_bPulsation)||(m_bCible)||(m_bConsom)||(m_bForme)||(m_bVitesse)||(m_bVitMax))
				    		m_alPerformancesNear   = CL_Performances.searchRecordNearDay(DATEFORMATddMMyyyy.format(searchDate1), DATEFORMATddMMyyyy.format(searchDate2));

							// Select performance reports of the period containing the day
							if ((m_bDistanceMoy)||(m_bTimeMoy)||(m_bPulsationMoy)||(m_bCibleMoy)||(m_bKcalMoy)||(m_bFormeMoy)||(m_bVitesseMoy)||(m_bVitMaxMoy)||
              					(m_bDistanceTot)||(m_bTimeTot)||(m_bCibleTot)||(m_bKcalTot))
								m_alPerformancesMTNear = CL_ReportPerf.searchRecordInDay(DATEFORMATddMMyyyy.format(searchDate1), m_intPeriod);
				    }
				    
				    else
				    {
				    	// Select performances for a specific period
				    	if ((m_bDistance)||(m_bTime)||(m_bPulsation)||(m_bCible)||(m_bConsom)||(m_bForme)||(m_bVitesse)||(m_bVitMax))
				    		m_alPerformancesNear   = CL_Performances.searchRecordNearDayBySport(DATEFORMATddMMyyyy.format(searchDate1), DATEFORMATddMMyyyy.format(searchDate2), m_iSportIndex);

							// Select performance reports of the period containing the day
							if ((m_bDistanceMoy)||(m_bTimeMoy)||(m_bPulsationMoy)||(m_bCibleMoy)||(m_bKcalMoy)||(m_bFormeMoy)||(m_bVitesseMoy)||(m_bVitMaxMoy)||
              					(m_bDistanceTot)||(m_bTimeTot)||(m_bCibleTot)||(m_bKcalTot))
								m_alPerformancesMTNear = CL_ReportPerf.searchRecordInDayBySport(DATEFORMATddMMyyyy.format(searchDate1), m_intPeriod, m_iSportIndex);
              
				    }

				    // Select measurements for a specific period
				    if ((m_bIMC)||(m_bTGC)||(m_bTH2O)||(m_bTMM)||(m_bTourTaille)||(m_bTaille)||(m_bWeight))
				    	m_alMeasurementsNear   = CL_Measurements.searchRecordNearDay(DATEFORMATddMMyyyy.format(searchDate1), DATEFORMATddMMyyyy.format(searchDate2));

						// Select measurement reports of the period containing the day
						if ((m_bIMCMoy)||(m_bTGCMoy)||(m_bTH2OMoy)||(m_bTMMMoy)||(m_bTourTailleMoy)||(m_bTailleMoy)||(m_bPoidsMoy))
							m_alMeasurementsMTNear = CL_ReportMeas.searchRecordInDay(DATEFORMATddMMyyyy.format(searchDate1), m_intPeriod);
			        
				    // The searches above run only for families with at least one flag set. Single
				    // records use the window; reports use the day of searchDate1 with m_intPeriod.
				    // Performances and their reports are filtered by m_iSportIndex unless the
				    // first sport is "*", and measurements are never filtered by sport. Setting
				    // m_bLine makes the next paint draw the markers and panels.
				    m_bLine = true;
				    repaint();
      	  }
        }
     }
  }
  
	/**
	* 	Method that paints horizontal lines
	* 
	* 	@param _g2D Graphics used to draw the object
	*/
	private void traceHorizontals(Graphics2D _g2D)
	{
		// Draws ten grey lines across the plot at i x y step above the baseline, for i = 0 to 9,
		// matching the scale ticks drawn by the trace helpers.
		int i = 0;        

		_g2D.setPaint(Color.GRAY);
		_g2D.setStroke(new BasicStroke(1.0f));

		// With a 37 px step and a baseline at 400, the lines sit at y 400, 363 and so on up to 67.
		for(i=0; i<10; i++)
			_g2D.drawLine(30, (int)(m_thisHeight - m_douScaleTextY * i), m_thisWidth, (int)(m_thisHeight - m_douScaleTextY * i));
			
		// Paint goes back to black for the steps that follow.
		_g2D.setPaint(Color.black);
	}
	
	/**
	* 	Method that paints vertical lines
	* 
	* 	@param _g2D Graphics used to draw the object
	*/
	private void traceVerticals(Graphics2D _g2D)
	{
		// Draws grey lines from the top margin down to the baseline, one per time division.
		int i = 0;        

		_g2D.setPaint(Color.GRAY);
		_g2D.setStroke(new BasicStroke(1.0f));

		// The lines run leftwards from the right end. With 12 divisions of 47 px starting at x 600
		// they sit at 600, 553 and so on down to 83, while the plot starts at 30.
		for(i=0; i<m_intDivisionTime; i++)
			_g2D.drawLine((int)(m_thisWidth - m_douScaleTextX * i), 30, (int)(m_thisWidth - m_douScaleTextX * i), m_thisHeight);
		
		_g2D.setPaint(Color.black);
	}
	
	/**
	* 	Method used to display values provided by a column from real sports measures
	* 
	* 	@param _g2D 				Graphics used to draw the object
	* 	@param _unit        Value to divided the numbers
	* 	@param _scaleText   Text that will be displayed
	* 	@param _strColor    Color to display the graph
	* 	@param _sSport      Sport to be trace
	* 	@param _bY          Draw or not the scales
	* 	@param _r           Real number of the sport
	*/
	private void tracePerformanceMT(Graphics2D _g2D, int _unit, String _scaleText, String _strColor, String _sSport, boolean _bY, int _r)
	{
	  // Draws one per-period performance series as bars, one bar per report of the chosen period
	  // in range, and optionally its scale column. Unlike tracePerformance it returns nothing, so
	  // paint draws no average line for these series.
	  float fPoint        = 0; // Value of the different elements
	  float fPointMax     = 0;
		String sDate1       = null; // Date of start
		String sDate2       = null; // Date of end
		int diffDays1       = 0;
		int diffDays2       = 0;
		
		int X1              = 0; // Position on X to display information
		int X2              = 0; // Position on X to display information
		int Y               = 0; // Position on Y to display information
		int i               = 0; // Counter
		
		Color color         = null;
		ArrayList<CL_BeanColorData> alColor = null;
		
		// Only the sport that draws the scale takes a new scale column.
		if (_bY)
  			m_intPositionText ++;

		_g2D.setFont(FONT_ARIAL_BOLD_12);

		// The colour key is the series name plus the sport number, for example "distancetot1".
		// Each entry found overwrites color and the paint, so the last entry wins, and color stays
		// null when none is found.
		alColor = CL_ColorsDatas.selectBySport(_strColor + _r);
        
   	for(i=0; i< alColor.size(); i++)
  	{
      color = new Color(alColor.get(i).getR(), alColor.get(i).getG(), alColor.get(i).getB());
      _g2D.setPaint(color);
  	}

		// Auto scale: the largest value of this series among the reports in range is handed to
		// CL_Scales.autoScale, whose result replaces _unit for this call only. This search for the
		// maximum filters by m_iSportIndex, while the drawing search below filters by the sport
		// name.
		if (m_scalesAllDlg.getAutoScales())
  	{
			ArrayList<CL_BeanReportPerf> al = null;
    	
    	if (_sSport.equals("*"))
    		al = CL_ReportPerf.searchRecordNearDay(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd), m_intPeriod);
    	
    	else
    		al = CL_ReportPerf.searchRecordNearDayBySport(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd), m_intPeriod, m_iSportIndex);
	 			
	  for (i=0; i<al.size(); i++)
	  {
	  	// fPoint is reset for each report, so a series name that matches none of the cases counts
	  	// as 0.
	  	fPoint = 0;
			
			if(_strColor.equals("tempsmoy"))
				fPoint = al.get(i).getTimeMoy() / 60.0f; // Put it in min
	  
			if(_strColor.equals("tempstot"))
				fPoint = al.get(i).getTimeTot() / 60.0f; // Put it in min
	  
			if(_strColor.equals("ciblemoy"))
				fPoint = al.get(i).getCibleMoy() / 60.0f; // Put it in min
	  
			if(_strColor.equals("cibletot"))
				fPoint = al.get(i).getCibleTot() / 60.0f; // Put it in min
	  
			if(_strColor.equals("pulsationmoy"))
				fPoint = al.get(i).getPulsationMoy();
			
			if(_strColor.equals("formemoy"))
				fPoint = al.get(i).getFormeMoy();
			
			if(_strColor.equals("distancemoy"))
				fPoint = al.get(i).getDistanceMoy();
			
			if(_strColor.equals("distancetot"))
				fPoint = al.get(i).getDistanceTot();
			
			if(_strColor.equals("kcalmoy"))
				fPoint = al.get(i).getConsommationMoy();
			
			if(_strColor.equals("kcaltot"))
				fPoint = al.get(i).getConsommationTot();
			
			if(_strColor.equals("vitessemoy"))
				fPoint = al.get(i).getVitesseMoy();
			
			if(_strColor.equals("vitmaxmoy"))
				fPoint = al.get(i).getVitMaxMoy();
	  	
	  	if (fPoint > fPointMax)
	  		fPointMax = fPoint;
      }

	    // The maximum is truncated to int before scaling, so 7.8 becomes 7.
	    _unit = CL_Scales.autoScale((int)fPointMax, _unit);
		}
	
	 	ArrayList<CL_BeanReportPerf> al = null;
    
    if (_sSport.equals("*"))
    	al = CL_ReportPerf.searchRecordNearDay(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd), m_intPeriod);
    
    else
    	al = CL_ReportPerf.searchRecordNearDayBySport(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd), m_intPeriod, _sSport);
	  
	  // Drawing pass over the reports of this sport, in the order the search returns them.
	  for (i=0; i<al.size(); i++)
  	{
			fPoint = 0;
			
			// Each report becomes a bar from the day of its start date to the day of its end date,
			// rising from the baseline to its value. A report missing either date draws no bar.
			sDate1 = al.get(i).getStartDate();
			sDate2 = al.get(i).getEndDate();
			
			if(_strColor.equals("tempsmoy"))
				fPoint = al.get(i).getTimeMoy() / 60.0f; // Put it in min
	  
			if(_strColor.equals("tempstot"))
				fPoint = al.get(i).getTimeTot() / 60.0f; // Put it in min
	  
			if(_strColor.equals("ciblemoy"))
				fPoint = al.get(i).getCibleMoy() / 60.0f; // Put it in min
	  
			if(_strColor.equals("cibletot"))
				fPoint = al.get(i).getCibleTot() / 60.0f; // Put it in min
	  
			if(_strColor.equals("pulsationmoy"))
				fPoint = al.get(i).getPulsationMoy();
			
			if(_strColor.equals("formemoy"))
				fPoint = al.get(i).getFormeMoy();
			
			if(_strColor.equals("distancemoy"))
				fPoint = al.get(i).getDistanceMoy();
			
			if(_strColor.equals("distancetot"))
				fPoint = al.get(i).getDistanceTot();
			
			if(_strColor.equals("kcalmoy"))
				fPoint = al.get(i).getConsommationMoy();
			
			if(_strColor.equals("kcaltot"))
				fPoint = al.get(i).getConsommationTot();
			
			if(_strColor.equals("vitessemoy"))
				fPoint = al.get(i).getVitesseMoy();
			
			if(_strColor.equals("vitmaxmoy"))
				fPoint = al.get(i).getVitMaxMoy();
	  	
	  	if ((sDate1!=null)&&(sDate2!=null))
				{
					// Example: a value of 150 with unit 20 and a 37 px step gives a height of
					// (int)(150 x 37 / 20) = 277 px, so Y = 123 for a baseline at 400.
					Y = m_thisHeight - (int)(fPoint * m_douScaleTextY / _unit);
					try 
					{
						// Because calculateDifference orders its arguments, the offset is the
						// unsigned number of days between the report date and the range start. A
						// parse failure keeps the value from the previous report.
						diffDays1 = calculateDifference(DATEFORMATddMMyyyy.parse(sDate1), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)));
					}
					catch (ParseException e) 
					{
					}
					X1  = dayToX(diffDays1);
					try 
					{
						diffDays2 = calculateDifference(DATEFORMATddMMyyyy.parse(sDate2), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)));
					}
					catch (ParseException e) 
					{
					}
					X2  = dayToX(diffDays2);
	
					// The bar is X2 - X1 wide and reaches down to the baseline.
					_g2D.fillRect(X1, Y, X2 - X1, m_thisHeight - Y);
				}

				// The last report in the list carries the "sport - label" caption, 5 px right of
				// its left edge and 5 px above its top.
				if (i==al.size()-1)
				{
					_g2D.setColor(color);
					_g2D.drawString(_sSport + " - " + _scaleText, X1 + 5, Y - 5);
				}
        }
		
	  // Scale column: ten 5 px ticks on the y axis, each with a 40 x 14 box in the series colour
	  // holding the white value unit x i.
	  if (_bY)
		{
			for(i=0; i<10; i++)
			{
				// Pulse labels stop below 221 and form labels below 6. With unit 30 the pulse
				// scale shows 0 to 210 and hides 240 and 270; with unit 1 the form scale shows 0
				// to 5.
				if (_strColor.equals("pulsationmoy"))
				{
					if ((_unit * i)<221)
					{
						_g2D.setColor(Color.BLACK);
						_g2D.drawLine( 30, (int)(m_thisHeight - m_douScaleTextY * i), 35, (int)(m_thisHeight - m_douScaleTextY * i));
	
						_g2D.setColor(color);
						_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight - 12 - m_douScaleTextY * i), 40, 14);
								 
						_g2D.setColor(Color.WHITE);
						_g2D.drawString((_unit * i) + "", computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * i));
					}
			  }
				
			  else if (_strColor.equals("formemoy"))
				{
					if ((_unit * i)<6)
					{
						_g2D.setColor(Color.BLACK);
						_g2D.drawLine( 30, (int)(m_thisHeight - m_douScaleTextY * i), 35, (int)(m_thisHeight - m_douScaleTextY * i));
	
						_g2D.setColor(color);
						_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight - 12 - m_douScaleTextY * i), 40, 14);
								 
						_g2D.setColor(Color.WHITE);
						_g2D.drawString((_unit * i) + "", computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * i));
					}
			  }
				
			  else
				{
					_g2D.setColor(Color.BLACK);
					_g2D.drawLine( 30, (int)(m_thisHeight - m_douScaleTextY * i), 35, (int)(m_thisHeight - m_douScaleTextY * i));
	
					_g2D.setColor(color);
					_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight - 12 - m_douScaleTextY * i), 40, 14);
							 
					_g2D.setColor(Color.WHITE);
					_g2D.drawString((_unit * i) + "", computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * i));
				}
			}
		    
			_g2D.setColor(color);
			
			// A heading such as "t(min)" is split into "t" at the top of the column, ten steps up,
			// and "(min)" 10 px below it; a heading without "(" is drawn whole.
			if(_scaleText.contains("("))
			{
					_g2D.drawString(_scaleText.substring(0, _scaleText.indexOf("(")), computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10));
					_g2D.drawString(_scaleText.substring(_scaleText.indexOf("("), _scaleText.indexOf(")") + 1), computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10 + 10));
			}
			
			else
			{
				_g2D.drawString(_scaleText, computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10));
			}
		}
	}
	
	/**
	* 	Method that displays the measurement averages of each period
	* 
	* 	@param _g2D 				Graphics used to draw the object
	* 	@param _unit        Value to divided the numbers
	* 	@param _scaleText   Text that will be displayed on the top of the scale
	* 	@param _strColor    Color to display each period
	*/
	private void traceMensurationMT(Graphics2D _g2D, int _unit, String _scaleText, String _strColor)
	{
	    // Draws one per-period measurement series as bars, one bar per report in range, and always
	    // draws its scale column; paint draws no average line for it.
	    float fPoint                                     = 0;
	    float fPointMax                                  = 0;
	    String sDate1                                    = null;
	    String sDate2                                    = null;

        int diffDays1                                    = 0;
          int diffDays2                                    = 0;

	    int X1                                           = 0;
		int X2                                           = 0;
		int Y                                            = 0;
		int i                                            = 0;
		
		Color color                                      = null;

		// Always takes a new scale column, unlike the performance helpers, which do so only for
		// the first sport.
		m_intPositionText ++;

		_g2D.setFont(FONT_ARIAL_BOLD_12);

		// The colour key is the series name alone, for example "poidsmoy", with no sport number.
		ArrayList<CL_BeanColorData> alColor = CL_ColorsDatas.selectBySport(_strColor);
        
    for(i=0; i< alColor.size(); i++)
    {
      color = new Color(alColor.get(i).getR(), alColor.get(i).getG(), alColor.get(i).getB());
      _g2D.setPaint(color);
    }

    // One search serves both the auto-scale pass and the drawing pass; measurement reports are
    // never filtered by sport.
    ArrayList<CL_BeanReportMeas> al = CL_ReportMeas.searchRecordNearDay(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd), m_intPeriod);

	 	if (m_scalesAllDlg.getAutoScales())
      {
			for(i=0; i<al.size(); i++)
			{
			    fPoint = 0;

				if(_strColor.equals("poidsmoy"))
  				  fPoint = al.get(i).getPoids();

			  	if(_strColor.equals("taillemoy"))
					fPoint = al.get(i).getTaille();

			  	if(_strColor.equals("tourtaillemoy"))
					fPoint = al.get(i).getTourTaille();

			  	if(_strColor.equals("imcmoy"))
					fPoint = al.get(i).getImc();

			  	if(_strColor.equals("tgcmoy"))
					fPoint = al.get(i).getTgc();

			  	if(_strColor.equals("th2omoy"))
					fPoint = al.get(i).getH2O();

			  	if(_strColor.equals("tmmmoy"))
					fPoint = al.get(i).getMuscles();

			  	if(fPoint > fPointMax)
					fPointMax = fPoint;
          }

		  	// autoScale receives the maximum truncated to int, and the result replaces _unit for
		  	// this call only.
		  	_unit  = CL_Scales.autoScale((int)fPointMax, _unit);
      }
	  
	  	for(i=0; i<al.size(); i++)
	  	{
		  	fPoint = 0;
			// Every report is drawn. Its start and end dates are parsed as stored, and a parse
			// failure keeps the previous offset.
			sDate1 = al.get(i).getStartDate();
			sDate2 = al.get(i).getEndDate();
		  
		  	if(_strColor.equals("poidsmoy"))
 	 			fPoint = al.get(i).getPoids();

		  	if(_strColor.equals("tourtaillemoy"))
			fPoint = al.get(i).getTourTaille();
		  	
		  	if(_strColor.equals("taillemoy"))
				fPoint = al.get(i).getTaille();
		  	
		  	if(_strColor.equals("imcmoy"))
				fPoint = al.get(i).getImc();
		  	
		  	if(_strColor.equals("tgcmoy"))
				fPoint = al.get(i).getTgc();
		  	
		  	if(_strColor.equals("th2omoy"))
				fPoint = al.get(i).getH2O();
		  	
		  	if(_strColor.equals("tmmmoy"))
				fPoint = al.get(i).getMuscles();
		  	
	  		// The same mapping as the performance bars: value x step / unit above the baseline.
	  		Y = m_thisHeight - (int)(fPoint * m_douScaleTextY / _unit);
		  	try 
		  	{
	         diffDays1 = calculateDifference(DATEFORMATddMMyyyy.parse(sDate1), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)));
	      }
	      catch (ParseException e) 
	      {
	      }
		  	X1 = dayToX(diffDays1);
		  	try 
		  	{
		  	   diffDays2 = calculateDifference(DATEFORMATddMMyyyy.parse(sDate2), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)));
		    }
		  	catch (ParseException e) 
		  	{
        }
		  	X2 = dayToX(diffDays2);
		  	// Bar from the start day to the end day, down to the baseline.
		  	_g2D.fillRect(X1, Y, X2 - X1, m_thisHeight - Y);
		  	
		  	// The last report carries the scale text as its caption.
		  	if (i==al.size()-1)
		    {
		  		_g2D.setColor(color);
			    _g2D.drawString(_scaleText, X1 + 5, Y - 5);
			}
		}

		// The scale always shows all ten labels, 0 to 9 x unit, with no upper limit.
		for(i=0; i<10; i++)
		{
			_g2D.setColor(Color.BLACK);
			_g2D.drawLine(30, (int)(m_thisHeight - m_douScaleTextY * i), 35, (int)(m_thisHeight - m_douScaleTextY * i));

			_g2D.setColor(color);
			_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight - 12 - m_douScaleTextY * i), 40, 14);
		  		
			_g2D.setColor(Color.WHITE);
			_g2D.drawString((_unit * i) + "", computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * i));
		}

		_g2D.setColor(color);
	
		// Headings with a unit in brackets, such as "tgc(%)", are split over two lines as in the
		// other helpers.
		if(_scaleText.contains("("))
		{
			_g2D.drawString(_scaleText.substring(0, _scaleText.indexOf("(")), computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10));
			_g2D.drawString(_scaleText.substring(_scaleText.indexOf("("), _scaleText.indexOf(")") + 1), computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10 + 10));
		}
	
		else
		{
			_g2D.drawString(_scaleText, computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10));
		}		
    }

	/**
	* 	Method used to display values provided by a column from real sports measures
	* 
	* 	@param _g2D 				Graphics used to draw the elements
	* 	@param _intUnit         Value to divided the number
	* 	@param _strColor        Color to display this value
	* 	@param _strScaleTop     Text that will be displayed on the scale
	* 	@param _sSport          Sport to be traced
	* 	@param _bY              Draw or not the scales
	* 	@param _r               Real number of the sport
	*
	*  @return unit
	*/
	private int tracePerformance(Graphics2D _g2D, int _intUnit, String _strColor, String _strScaleTop, String _sSport, boolean _bY, int _r)
	{
	  // Plots one per-record performance series for one sport as dots joined by lines and returns
	  // the unit it used. For pulse with zones on, it first paints the heart-rate zone bands once
	  // per paint.
	  float fPoint                                     = 0;
	  float fPointMax                                  = 0;

	    int intNumberPoints                              = 0;

	    int intDiffDays                                  = 0;
		int intX                                         = 0;
		int intY                                         = 0;
		int intXMem                                      = 0;
		int intYMem                                      = 0;
		int i                                            = 0;
		
		Color color                                      = null;
        Color color2                                     = null;
		
		// Only the first sport takes a new scale column.
		if (_bY)
  			m_intPositionText ++;
	  
		_g2D.setFont(FONT_ARIAL_BOLD_12);

		// The colour key is the series name plus the sport number, for example "pulsation1"; the
		// last entry found wins.
		ArrayList<CL_BeanColorData> alColor = CL_ColorsDatas.selectBySport(_strColor + _r);
        
        for(i=0; i< alColor.size(); i++)
        {
          color = new Color(alColor.get(i).getR(), alColor.get(i).getG(), alColor.get(i).getB());
          _g2D.setPaint(color);
        }
        
 	 	// Auto scale: the largest value among all performances in range, of all sports when the
 	 	// name is "*" or of the selected sport indexes otherwise, is turned into a unit by
 	 	// CL_Scales.autoScale.
 	 	if (m_scalesAllDlg.getAutoScales())
	  	{
    		ArrayList<CL_BeanPerformance> al = null;
    		
    	    if (_sSport.equals("*"))
	    		al = CL_Performances.searchRecordNearDay(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd));
    		
    	    else
	    		al = CL_Performances.searchRecordNearDayBySport(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd), m_iSportIndex);
      
    	  	for (i=0; i<al.size(); i++)
    	  	{
    		  	fPoint = 0;
				
				if(_strColor.equals("temps"))
        			fPoint = al.get(i).getTime() / 60.0f; // Put it in min
	  
				if(_strColor.equals("zonecible"))
					fPoint = al.get(i).getCible() / 60.0f; // Put it in min
	  
				if(_strColor.equals("pulsation"))
					fPoint = al.get(i).getPulse();
				
				if(_strColor.equals("forme"))
					fPoint = al.get(i).getForme();
				
				if(_strColor.equals("distance"))
					fPoint = al.get(i).getDistance();
				
				if(_strColor.equals("consommation"))
					fPoint = al.get(i).getConso();
				
				if(_strColor.equals("vitesse"))
					fPoint = al.get(i).getSpeed();
				
				if(_strColor.equals("vitessemax"))
					fPoint = al.get(i).getSpeedMax();
      	  	
    	  		if (fPoint > fPointMax)
    	  			fPointMax = fPoint;
          }

      		// The unit changes only for this call and is returned so paint can place the matching
      		// average line.
      		_intUnit = CL_Scales.autoScale((int)fPointMax, _intUnit);
	  	}
      
        // The drawing search uses the sport name, or no filter for "*".
        ArrayList<CL_BeanPerformance> al = null;
        
        if (_sSport.equals("*"))
        	al = CL_Performances.searchRecordNearDay(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd));
        
        else
        	al = CL_Performances.searchRecordNearDayBySport(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd), _sSport);
	  
	  	// Zone bands are drawn only for pulse, with zones on, and not yet in this paint, so
	  	// several sports with pulse share one set of bands.
	  	if ((_strColor.equals("pulsation"))&&(m_bTraceFreq)&&(!m_bOnceTraceFreq))
	    {
	    	m_bOnceTraceFreq = true;
	    	
	    	int iFmaxStart = 0;
	    	int iFmaxEnd   = 0;
	    	
	    	try 
	    	{
					// The maximum heart rate is 220 minus the age on the range start, and the
					// range end gets its own value, so the bands slope when the user has a
					// birthday inside the range: ages 39 and 40 give 181 and 180 bpm. Here the
					// range dates are parsed with CL_DATEFORMAT.getddMMyyyy() without CL_Date.inv,
					// and a parse failure leaves 0.
					iFmaxStart = 220 - computeAge(DATEFORMATddMMyyyy.parse(CL_Application.m_bp.getDateNaissance()), CL_DATEFORMAT.getddMMyyyy().parse(m_datStart));
				} 
	    	catch (ParseException e) 
	    	{
				}

	    	try 
	    	{
					iFmaxEnd = 220 - computeAge(DATEFORMATddMMyyyy.parse(CL_Application.m_bp.getDateNaissance()), CL_DATEFORMAT.getddMMyyyy().parse(m_datEnd));
				} 
	    	catch (ParseException e) 
	    	{
				}
	    	
	   		// Zone 1
	   		color2                                           = null;
	   	    // Zone colours come from the entries "zone1" to "zone4" with alpha 60, so the bands
	   	    // stay translucent.
	   	    ArrayList<CL_BeanColorData> alColor2             = CL_ColorsDatas.selectBySport("zone1");
	        
		    for(i=0; i< alColor.size(); i++)
	        {
		      color2 = new Color(alColor2.get(i).getR(), alColor2.get(i).getG(), alColor2.get(i).getB(), 60);
		      _g2D.setPaint(color2);
	        }
			
	        // Each zone is a quadrilateral from x 30 to the right end, and each edge at percent x
	        // Fmax / 100 bpm is placed like a pulse value. Example: 60% and 70% of 180 give 108
	        // and 126 bpm; with unit 20, a 37 px step and a baseline at 400, the left edges fall
	        // at y 200 and 166.
	        Polygon p1 = new Polygon();
	        
	        // Bottom left corner
	        p1.addPoint(30, (int)(m_thisHeight - (m_intZone1b * iFmaxStart) * m_douScaleTextY / _intUnit / 100));
	        // Top left corner
	        p1.addPoint(30, (int)(m_thisHeight - (m_intZone1h * iFmaxStart) * m_douScaleTextY / _intUnit / 100));
	        // Top right corner
	        p1.addPoint(m_thisWidth, (int)(m_thisHeight - (m_intZone1h * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));
	        // Bottom right corner
	        p1.addPoint(m_thisWidth, (int)(m_thisHeight - (m_intZone1b * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));

	        _g2D.fillPolygon(p1);

			// Zone 1 labels both of its bounds at the right edge; zones 2 to 4 below label only
			// their upper bound.
			_g2D.drawString(m_intZone1h + "%", m_thisWidth, (int)(m_thisHeight - (m_intZone1h * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));
			_g2D.drawString(m_intZone1b + "%", m_thisWidth, (int)(m_thisHeight - (m_intZone1b * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));

			
   	    	// Zone 2
	   		alColor2             = CL_ColorsDatas.selectBySport("zone2");
	        
    	    for(i=0; i< alColor.size(); i++)
	        {
		      color2 = new Color(alColor2.get(i).getR(), alColor2.get(i).getG(), alColor2.get(i).getB(), 60);
		      _g2D.setPaint(color2);
	        }
			
	        Polygon p2 = new Polygon();
	        
	        // Bottom left corner
	        p2.addPoint(30, (int)(m_thisHeight - (m_intZone2b * iFmaxStart) * m_douScaleTextY / _intUnit / 100));
	        // Top left corner
	        p2.addPoint(30, (int)(m_thisHeight - (m_intZone2h * iFmaxStart) * m_douScaleTextY / _intUnit / 100));
	        // Top right corner
	        p2.addPoint(m_thisWidth, (int)(m_thisHeight - (m_intZone2h * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));
	        // Bottom right corner
	        p2.addPoint(m_thisWidth, (int)(m_thisHeight - (m_intZone2b * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));

	        _g2D.fillPolygon(p2);
			
			_g2D.drawString(m_intZone2h + "%", m_thisWidth, (int)(m_thisHeight - (m_intZone2h * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));
			
			
			// Zone 3
	   		alColor2             = CL_ColorsDatas.selectBySport("zone3");
	        
    	    for(i=0; i< alColor.size(); i++)
	        {
		      color2 = new Color(alColor2.get(i).getR(), alColor2.get(i).getG(), alColor2.get(i).getB(), 60);
		      _g2D.setPaint(color2);
	        }
			
	        Polygon p3 = new Polygon();
	        
	        // Bottom left corner
	        p3.addPoint(30, (int)(m_thisHeight - (m_intZone3b * iFmaxStart) * m_douScaleTextY / _intUnit / 100));
	        // Top left corner
	        p3.addPoint(30, (int)(m_thisHeight - (m_intZone3h * iFmaxStart) * m_douScaleTextY / _intUnit / 100));
	        // Top right corner
	        p3.addPoint(m_thisWidth, (int)(m_thisHeight - (m_intZone3h * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));
	        // Bottom right corner
	        p3.addPoint(m_thisWidth, (int)(m_thisHeight - (m_intZone3b * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));

	        _g2D.fillPolygon(p3);
			
			_g2D.drawString(m_intZone3h + "%", m_thisWidth, (int)(m_thisHeight - (m_intZone3h * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));
			
			
			// Zone 4
	   		alColor2             = CL_ColorsDatas.selectBySport("zone4");
	        
    	    for(i=0; i< alColor.size(); i++)
	        {
		      color2 = new Color(alColor2.get(i).getR(), alColor2.get(i).getG(), alColor2.get(i).getB(), 60);
		      _g2D.setPaint(color2);
	        }
			
	        Polygon p4 = new Polygon();
	        
	        // Bottom left corner
	        p4.addPoint(30, (int)(m_thisHeight - (m_intZone4b * iFmaxStart) * m_douScaleTextY / _intUnit / 100));
	        // Top left corner
	        p4.addPoint(30, (int)(m_thisHeight - (m_intZone4h * iFmaxStart) * m_douScaleTextY / _intUnit / 100));
	        // Top right corner
	        p4.addPoint(m_thisWidth, (int)(m_thisHeight - (m_intZone4h * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));
	        // Bottom right corner
	        p4.addPoint(m_thisWidth, (int)(m_thisHeight - (m_intZone4b * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));

	        _g2D.fillPolygon(p4);

			_g2D.drawString(m_intZone4h + "%", m_thisWidth, (int)(m_thisHeight - (m_intZone4h * iFmaxEnd) * m_douScaleTextY / _intUnit / 100));

        }
	  
        // Back to the series colour after the zone bands.
        _g2D.setPaint(color);
        
	  	for (i=0; i<al.size(); i++)
	  	{
		  	// Records are drawn in the order the search returns them; each line segment joins a
		  	// point to the one plotted just before it.
		  	String sDatPerf = al.get(i).getDate();
		  	fPoint = 0;

   			if(_strColor.equals("temps"))
				fPoint = al.get(i).getTime() / 60.0f; // Put it in min

   			if(_strColor.equals("zonecible"))
  				fPoint = al.get(i).getCible() / 60.0f; // Put it in min

   			if(_strColor.equals("pulsation"))
  				fPoint = al.get(i).getPulse();

   			if(_strColor.equals("forme"))
  				fPoint = al.get(i).getForme();

  			if(_strColor.equals("distance"))
				fPoint = al.get(i).getDistance();

  			if(_strColor.equals("consommation"))
				fPoint = al.get(i).getConso();

  			if(_strColor.equals("vitesse"))
				fPoint = al.get(i).getSpeed();

  			if(_strColor.equals("vitessemax"))
				fPoint = al.get(i).getSpeedMax();

  			// Records with a value of 0 or less are skipped. The connecting line joins only
  			// plotted points, so missing data is bridged by a straight segment.
  			if(fPoint>0)
		  	{
        		intNumberPoints++;
	        	
	        	intY = m_thisHeight - (int)(fPoint * m_douScaleTextY / _intUnit);
        		
	  			try 
	  			{
	           // An unsigned day offset from the range start; a parse failure keeps the previous
	           // record's offset.
	           intDiffDays = calculateDifference(DATEFORMATddMMyyyy.parse(sDatPerf), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)));
	        }
        		catch (ParseException e) 
        		{
	        }
	        
	  	  	intX = dayToX(intDiffDays);
	
	  	  	_g2D.setStroke(new BasicStroke(1.0f)); 	
	  	  	// Each point is an 8 px dot centred on it. From the second plotted point on, a 3 px
	  	  	// segment goes back to the previous one.
	  	  	_g2D.fillOval(intX - 4, intY - 4, 8, 8);

	        _g2D.setStroke(new BasicStroke(3.0f)); 	
	        if (intNumberPoints>1)
	        	_g2D.drawLine(intX, intY, intXMem, intYMem);
	        
	        // The current point becomes the start of the next segment.
	        intXMem = intX;
	        intYMem = intY;
		  	}
            
		  	// The caption uses the last plotted point, which is earlier than the last record when
		  	// that record's value was skipped.
		  	if (i==al.size()-1)
		    {
		  		_g2D.setColor(color);
		  		_g2D.drawString(_sSport + " - " + _strScaleTop, intX + 5, intY - 5);
			}
	    }
		
		// Scale column with the same limits as in tracePerformanceMT: pulse labels below 221, form
		// labels below 6, all others 0 to 9 x unit.
		if (_bY)
		{
      	for(i=0; i<10; i++)
    		{
				if (_strColor.equals("pulsation"))
      			{
					if ((_intUnit * i)<221)
					{
	    				_g2D.setColor(Color.BLACK);
		    			_g2D.drawLine(30, (int)(m_thisHeight - m_douScaleTextY * i), 35, (int)(m_thisHeight - m_douScaleTextY * i));

	    				_g2D.setColor(color);
		    			_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight - 12 - m_douScaleTextY * i), 40, 14);
								 
	    				_g2D.setColor(Color.WHITE);
	    				_g2D.drawString((_intUnit * i) + "", computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * i));
	      			}
				}
				
				else if (_strColor.equals("forme"))
      			{
					if ((_intUnit * i)<6)
					{
	    				_g2D.setColor(Color.BLACK);
		    			_g2D.drawLine(30, (int)(m_thisHeight - m_douScaleTextY * i), 35, (int)(m_thisHeight - m_douScaleTextY * i));

	    				_g2D.setColor(color);
		    			_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight - 12 - m_douScaleTextY * i), 40, 14);
								 
	    				_g2D.setColor(Color.WHITE);
	    				_g2D.drawString((_intUnit * i) + "", computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * i));
	      			}
				}
				
				else
				{
					_g2D.setColor(Color.BLACK);
	    			_g2D.drawLine(30, (int)(m_thisHeight - m_douScaleTextY * i), 35, (int)(m_thisHeight - m_douScaleTextY * i));

					_g2D.setColor(color);
	    			_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight - 12 - m_douScaleTextY * i), 40, 14);
							 
					_g2D.setColor(Color.WHITE);
					_g2D.drawString((_intUnit * i) + "", computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * i));
				}
			}
	  
			_g2D.setColor(color);
			
			if(_strScaleTop.contains("("))
			{
					_g2D.drawString(_strScaleTop.substring(0, _strScaleTop.indexOf("(")), computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10));
					_g2D.drawString(_strScaleTop.substring(_strScaleTop.indexOf("("), _strScaleTop.indexOf(")") + 1), computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10 + 10));
			}
			
			else
			{
				_g2D.drawString(_strScaleTop, computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10));
			}
		}
	  
	 	// Returned so paint can draw the average line on the same scale as the points.
	 	return _intUnit;
	}

	/**
	 * Plots one body-measurement series for every record in range as dots joined by lines and
	 * returns the unit it used. It always takes a new scale column and draws its scale, and
	 * measurements are not filtered by sport.
	 */
	private int traceMensuration(Graphics2D _g2D, int _intUnit, String _strColor, String _strScaleTop)
	{
	  float fPoint                                     = 0;
	  float fPointMax                                  = 0;

	    int intNumberPoints                              = 0;

	    int intDiffDays                                  = 0;
		int intX                                         = 0;
		int intY                                         = 0;
		int intXMem                                      = 0;
		int intYmem                                      = 0;
		int i                                            = 0;
		
		Color color                                      = null;
		
		m_intPositionText ++;

		_g2D.setFont(FONT_ARIAL_BOLD_12);

        // The colour key is the series name alone; each entry also resets the stroke to 1 px.
        ArrayList<CL_BeanColorData> alColor = CL_ColorsDatas.selectBySport(_strColor);
        
        for(i=0; i< alColor.size(); i++)
        {
          color = new Color(alColor.get(i).getR(), alColor.get(i).getG(), alColor.get(i).getB());
      	  _g2D.setStroke(new BasicStroke(1.0f)); 	
          _g2D.setPaint(color);
        }

		ArrayList<CL_BeanMeasurement> al = CL_Measurements.searchRecordNearDay(CL_Date.inv(m_datStart), CL_Date.inv(m_datEnd));

        // Auto scale from the largest value of this series among the records in range, truncated
        // to int before CL_Scales.autoScale.
        if (m_scalesAllDlg.getAutoScales())
        {
  	  	for (i=0; i<al.size(); i++)
  	  	{
      	    fPoint = 0;

      	   	if(_strColor.equals("poids"))
            fPoint = al.get(i).getPoids();

       	    if(_strColor.equals("tourtaille"))
       	    	fPoint = al.get(i).getTourTaille();

      	    if(_strColor.equals("taille"))
            fPoint = al.get(i).getTaille();

      	    if(_strColor.equals("imc"))
            fPoint = al.get(i).getImc();

      	    if(_strColor.equals("tgc"))
            fPoint = al.get(i).getTgc();

      	    if(_strColor.equals("th2o"))
            fPoint = al.get(i).getH2O();

      	    if(_strColor.equals("tmm"))
            fPoint = al.get(i).getMuscles();

      	    if(fPoint > fPointMax)
      	    	fPointMax = fPoint;
          }

      	    _intUnit      = CL_Scales.autoScale((int)fPointMax, _intUnit);
        }
	  
  	  	// Drawing pass; fPoint is not reset here, so the matching case always supplies it.
  	  	for(i=0; i<al.size(); i++)
  	  	{
    	    String sDate = al.get(i).getDate();

   	    	if(_strColor.equals("poids"))
      	 	    fPoint = al.get(i).getPoids();

   	    	if(_strColor.equals("taille"))
            fPoint = al.get(i).getTaille();

   	    	if(_strColor.equals("tourtaille"))
            fPoint = al.get(i).getTourTaille();

   	    	if(_strColor.equals("imc"))
            fPoint = al.get(i).getImc();

   	    	if(_strColor.equals("tgc"))
            fPoint = al.get(i).getTgc();

   	    	if(_strColor.equals("th2o"))
            fPoint = al.get(i).getH2O();

            if(_strColor.equals("tmm"))
                fPoint = al.get(i).getMuscles();
            
            // Only positive values are plotted, and a skipped record leaves a straight segment
            // between its neighbours.
            if(fPoint>0)
            {
            	intNumberPoints++;
	        	
	        	// Example: weight 72.5 with unit 10 and a 37 px step gives (int)(72.5 x 37 / 10) =
	        	// 268, so y = 132 for a baseline at 400.
	        	intY       = m_thisHeight - (int)(fPoint * m_douScaleTextY / _intUnit);

	  			try 
	  			{
	  	           intDiffDays  = calculateDifference(DATEFORMATddMMyyyy.parse(sDate), DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart)));
   	    		} 
  				catch (Exception e) 
   	    		{
                }
	        
	  	  	intX       = dayToX(intDiffDays);
	
	  	  	_g2D.setStroke(new BasicStroke(1.0f)); 	
	  	  	_g2D.fillOval(intX - 4, intY - 4, 8, 8);

	        _g2D.setStroke(new BasicStroke(3.0f)); 	
	        if (intNumberPoints>1)
	        	_g2D.drawLine(intX, intY, intXMem, intYmem);
	        
	        intXMem  = intX;
	        intYmem  = intY;
            }
            
            // The last record's caption sits at the last plotted point.
            if (i==al.size()-1)
		{
    	   	    _g2D.setColor(color);
			_g2D.drawString(_strScaleTop, intX + 5, intY - 5);
			}
        }

   	  	// Ten labelled ticks with no upper limit, as in traceMensurationMT.
   	  	for(i=0; i<10; i++)
  		{
			_g2D.setColor(Color.BLACK);
			_g2D.drawLine(30, (int)(m_thisHeight - m_douScaleTextY * i), 35, (int)(m_thisHeight - m_douScaleTextY * i));

			_g2D.setColor(color);
			_g2D.fillRect(computePositionTextX(), (int)(m_thisHeight - 12 - m_douScaleTextY * i), 40, 14);
					 
			_g2D.setColor(Color.WHITE);
			_g2D.drawString((_intUnit * i) + "", computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * i));
        }
	  
        _g2D.setColor(color);
        
        // Headings such as "p(" + WEIGHTUNIT + ")" are split into name and bracketed unit.
        if(_strScaleTop.contains("("))
		{
    	    _g2D.drawString(_strScaleTop.substring(0, _strScaleTop.indexOf("(")), computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10));
    	    _g2D.drawString(_strScaleTop.substring(_strScaleTop.indexOf("("), _strScaleTop.indexOf(")") + 1), computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10 + 10));
		}
		
      	else
		{
    	    _g2D.drawString(_strScaleTop, computePositionTextX(), (int)(m_thisHeight - m_douScaleTextY * 10));
        }
	  
 	    return _intUnit;
	}

	/**
	* 	Method that displays dates on the used period
	* 
	* 	@param _g2D Graphics used to draw the object
	*/
	private void displayTimeAxe(Graphics2D _g2D)
	{
		// Draws the tick marks and date labels of the time axis, one per division.
		_g2D.setPaint(Color.BLACK);
		_g2D.setStroke(new BasicStroke(1.0f));

		long diffMilliSeconds = 0;
		Date dateStart        = null;
		Date dateEnd          = null;
		int  diff             = 0;
		long Xl               = 0;

		try 
		{
		    dateStart       = DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datStart));
		}
		catch (ParseException e) 
		{
		}
			
		try 
		{
			dateEnd         = DATEFORMATddMMyyyy.parse(CL_Date.inv(m_datEnd));
		}
    	catch (ParseException e) 
    	{
        }

		// diffMilliSeconds is the length of one division: 30 days over 12 divisions gives 2.5
		// days.
		diff                = calculateDifference(dateStart, dateEnd);
		diffMilliSeconds    = ONEDAYINMILLISECONDS * diff / m_intDivisionTime;

		for(int i=0; i<m_intDivisionTime; i++)
		{
			// Label i shows the range start plus i divisions plus one day, so with a 30-day range
			// the labels fall 1, 3.5, 6 days and so on after the start, and the calendar keeps
			// only the date part.
			Xl = i * diffMilliSeconds + dateStart.getTime() + ONEDAYINMILLISECONDS;
		    
			GregorianCalendar calendar = new GregorianCalendar();
			calendar.setTime(new Date(Xl));

			_g2D.setPaint(Color.BLACK);
			// Tick marks are placed leftwards from the right end, while the 66 x 16 black label
			// boxes are placed rightwards from x 28.
			_g2D.drawLine((int)(m_thisWidth - m_douScaleTextX * i), m_thisHeight, (int)(m_thisWidth - m_douScaleTextX * i), m_thisHeight - 5);
			_g2D.fillRect((int)(28 + m_douScaleTextX * i), m_thisHeight + 18, 66, 16);
			_g2D.setPaint(Color.WHITE);
			// The text is built as day/month/year with leading zeros, where Calendar months count
			// from 0, hence the + 1. It is then passed through CL_Date.inv and drawn in white
			// inside the box.
			_g2D.drawString(CL_Date.inv(CL_Util.addZero(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + CL_Util.addZero(calendar.get(Calendar.MONTH)+1) + "/" + calendar.get(Calendar.YEAR)), (int)(30 + m_douScaleTextX * i), m_thisHeight + 30);
		}
	}
	
	// Cette méthode retourne l'âge exacte en années en fonction
	// d'une date de naissance et d'une date de mesure
	public int computeAge(Date birthday, Date today) 
	{
		// Compares years first, then moves the birthday into the measurement year to see whether
		// the anniversary has passed. Example: born 15/06/1980 and measured 10/06/2020 gives 39;
		// measured 20/06/2020 gives 40. Only a birthday strictly before the measurement date
		// counts the new year.
		Calendar cBirthday = new GregorianCalendar();
		Calendar cToday = new GregorianCalendar();
		cBirthday.setTime(birthday);
		cToday.setTime(today);
		int yearDiff = cToday.get(Calendar.YEAR) - cBirthday.get(Calendar.YEAR);
		cBirthday.set(Calendar.YEAR, cToday.get(Calendar.YEAR));
		// retourne 0 si mesure avant naissance
		return cBirthday.before(cToday) ? yearDiff : Math.max(0, yearDiff - 1);
	}

	/**
	 * Returns the unsigned number of calendar days between two dates. The dates are ordered first,
	 * then the earlier one moves forward in 365-day steps until the years match, and the
	 * day-of-year difference, which may be negative, is added.
	 */
	private int calculateDifference(Date dateOne, Date dateTwo)
	{
		int tempDifference = 0;
		int difference;
		Calendar earlier;
		Calendar later;
		if (dateOne.compareTo(dateTwo) < 0) 
		{
			earlier = Calendar.getInstance();
			later = Calendar.getInstance();
			earlier.setTime(dateOne);
			later.setTime(dateTwo);
		} 
		else 
		{
			earlier = Calendar.getInstance();
			later = Calendar.getInstance();
			earlier.setTime(dateTwo);
			later.setTime(dateOne);
		}
		difference = 0;
		// Example: 20/12/2021 (day 354) to 05/01/2022 (day 5). One step of 365 days moves the
		// earlier date to 20/12/2022, and 5 - 354 = -349 brings the total to 16. A step across 29
		// February lands one day early, and the day-of-year difference below makes up for it.
		while (earlier.get(Calendar.YEAR) != later.get(Calendar.YEAR)) 
		{
			tempDifference = 365 * (later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR));
			difference = difference + tempDifference;
			earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
		}
		if (earlier.get(Calendar.DAY_OF_YEAR) != later.get(Calendar.DAY_OF_YEAR)) 
		{
			tempDifference = later.get(Calendar.DAY_OF_YEAR) - earlier.get(Calendar.DAY_OF_YEAR);
			difference = difference + tempDifference;
		}
		return difference;
	}
	
	// Maps a day offset from the start date to x: 30 + plotWidth * days / totalDays. With
	// plotWidth 570, 10 days out of 30 gives x = 30 + 190 = 220. A span of 0 days, as after a
	// parse failure or when start equals end, puts every day at 30.
	private int dayToX(int _iDays)
	{
		return 30 + (m_intDiffDays == 0 ? 0 : (m_thisWidth - 30) * _iDays / m_intDiffDays);
	}

	// Provoque le calcul de la position en X du texte sur l'axe en X valable
	// uniquement pour le nom du sport et l'échelle correspondante
	private int computePositionTextX()
	{
		// Column 0 gives x 5, column 1 gives 47 and column 2 gives 89; the 40 px label boxes leave
		// 2 px between columns.
		return 42 * m_intPositionText + 5;
	}
	
	
	// INTERFACE ActionListener METHODS
	
	/**
	* 	Method called when an action is done
	* 
	* 	@param e Object Event
	*/
	public void actionPerformed(ActionEvent e)
	{
		// Menu dispatch by the identity of the source item.
		if (e.getSource() == m_mnuScales)
		{
			// The two dialogs are only shown here, placed relative to the graph dialog.
			m_scalesAllDlg.setLocationRelativeTo(m_controller.getGraphAllDlg());
			m_scalesAllDlg.setVisible(true);
		}
		
		else if (e.getSource() == m_mnuZones)
		{
			m_zonesDlg.setLocationRelativeTo(m_controller.getGraphAllDlg());
			m_zonesDlg.setVisible(true);
		}

		else if (e.getSource() == m_munAddMoys)
		{
			// Averages are read from the right-hand view's last computed statistics; the next
			// paint recomputes them per sport.
			m_bTraceMoys = true;
			getValuesMoy();
			repaint();
		}

		else if (e.getSource() == m_mnuAddFreq)
		{
			// The zone bounds are re-read, so edits made in the zones dialog apply to the bands
			// from this repaint on.
			m_bTraceFreq = true;
			m_intZone1b = m_zonesDlg.getZone1b();
			m_intZone2b = m_zonesDlg.getZone2b();
			m_intZone3b = m_zonesDlg.getZone3b();
			m_intZone4b = m_zonesDlg.getZone4b();
			m_intZone1h = m_zonesDlg.getZone1h();
			m_intZone2h = m_zonesDlg.getZone2h();
			m_intZone3h = m_zonesDlg.getZone3h();
			m_intZone4h = m_zonesDlg.getZone4h();
			repaint();
		}

		else if (e.getSource() == m_mnuDeleteMoys)
		{
			// The delete items only clear their flag and repaint; the stored averages and zone
			// bounds are kept.
			m_bTraceMoys = false;
			repaint();
		}

		else if (e.getSource() == m_mnuDeleteFreq)
		{
			m_bTraceFreq = false;
			repaint();
		}

		else if (e.getSource() == m_mnuAddHori)
		{
			m_bTraceHori = true;
			repaint();
		}

		else if (e.getSource() == m_mnuDeleteHori)
		{
			m_bTraceHori = false;
			repaint();
		}
		
		else if (e.getSource() == m_mnuAddVert)
		{
			m_bTraceVert = true;
			repaint();
		}

		else if (e.getSource() == m_mnuDeleteVert)
		{
			m_bTraceVert = false;
			repaint();
		}
		
		else if (e.getSource() == m_mnuGraph1)
		{
			// Asks for a title, with the saved GRAPH1 value as the default, and a null answer
			// changes nothing. Otherwise the graph dialog's updateGraphic receives slot 1 and the
			// current toggles, the title is saved under GRAPH1, set as the description of that
			// dialog's matching action, and drawn as the title. Slots 2 to 10 below repeat this
			// with their own index, translation entry and parameter key.
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(367, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 1"),CL_Parameters.get("GRAPH1"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(1, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH1", sText);
        m_controller.getGraphAllDlg().getMnuGraph1().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
		
		else if (e.getSource() == m_mnuGraph2)
		{
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(368, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 2"),CL_Parameters.get("GRAPH2"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(2, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH2", sText);
        m_controller.getGraphAllDlg().getMnuGraph2().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
		
		else if (e.getSource() == m_mnuGraph3)
		{
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(369, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 3"),CL_Parameters.get("GRAPH3"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(3, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH3", sText);
        m_controller.getGraphAllDlg().getMnuGraph3().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
		
		else if (e.getSource() == m_mnuGraph4)
		{
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(370, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 4"),CL_Parameters.get("GRAPH4"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(4, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH4", sText);
        m_controller.getGraphAllDlg().getMnuGraph4().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
		
		else if (e.getSource() == m_mnuGraph5)
		{
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(371, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 5"),CL_Parameters.get("GRAPH5"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(5, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH5", sText);
        m_controller.getGraphAllDlg().getMnuGraph5().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
		
		else if (e.getSource() == m_mnuGraph6)
		{
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(372, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 6"),CL_Parameters.get("GRAPH6"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(6, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH6", sText);
        m_controller.getGraphAllDlg().getMnuGraph6().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
		
		else if (e.getSource() == m_mnuGraph7)
		{
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(373, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 7"),CL_Parameters.get("GRAPH7"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(7, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH7", sText);
        m_controller.getGraphAllDlg().getMnuGraph7().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
		
		else if (e.getSource() == m_mnuGraph8)
		{
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(374, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 8"),CL_Parameters.get("GRAPH8"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(8, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH8", sText);
        m_controller.getGraphAllDlg().getMnuGraph8().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
		
		else if (e.getSource() == m_mnuGraph9)
		{
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(375, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 9"),CL_Parameters.get("GRAPH9"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(9, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH9", sText);
        m_controller.getGraphAllDlg().getMnuGraph9().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
		
		else if (e.getSource() == m_mnuGraph10)
		{
			String sText = CL_OptionPane.showInputDialog(m_controller.getGraphAllDlg(), CL_Translations.translateByIndex(376, CL_Application.m_strLang), CL_AWT.createLabel(CL_Translations.translateByIndex(99, CL_Application.m_strLang) + " : 10"),CL_Parameters.get("GRAPH10"), 50);
      
      if (sText!=null)
      {
        m_controller.getGraphAllDlg().updateGraphic(10, m_bTraceMoys, m_bTraceHori, m_bTraceVert, m_bTraceFreq);
        CL_Parameters.set("GRAPH10", sText);
        m_controller.getGraphAllDlg().getMnuGraph10().putValue(AbstractAction.SHORT_DESCRIPTION, sText);

        m_sTitle = sText;
        repaint();
      }
		}
	}
	
	/**
	 * Copies the averages from the right-hand view for each enabled per-record series and sets the
	 * others to 0, which paint treats as no average line. It relies on computeStats having run for
	 * the wanted sport and range, as the sport loop in paint does just before calling it.
	 */
	private void getValuesMoy()
	{
		if (m_bDistance)
			m_fDistanceMoy    = m_controller.getView().getViewRight().getDistanceMoy();
		else
			m_fDistanceMoy    = 0;

		if (m_bTime)
			m_fTimeMoy      = Float.parseFloat(CL_String.maxDigits((m_controller.getView().getViewRight().getTimeMoy() / 60.0f) + "", 2));
		else
			m_fTimeMoy    = 0;

		if (m_bPulsation)
			m_fPulsationMoy = m_controller.getView().getViewRight().getPulsationMoy();
		else
			m_fPulsationMoy    = 0;

		if (m_bCible)
			m_fCibleMoy    = Float.parseFloat(CL_String.maxDigits((m_controller.getView().getViewRight().getCibleMoy() / 60.0f) + "", 2));
		else
			m_fCibleMoy    = 0;

		if (m_bConsom)
			m_fConsomMoy    = m_controller.getView().getViewRight().getConsoMoy();
		else
			m_fConsomMoy    = 0;

		if (m_bForme)
			m_fFormeMoy    = m_controller.getView().getViewRight().getFormeMoy();
		else
			m_fFormeMoy    = 0;

		if (m_bVitesse)
			m_fVitesseMoy    = m_controller.getView().getViewRight().getVitesseMoy();
		else
			m_fVitesseMoy    = 0;

		if (m_bVitMax)
			m_fVitMaxMoy    = m_controller.getView().getViewRight().getVitMaxMoy();
		else
			m_fVitMaxMoy    = 0;

		if (m_bIMC)
			m_fImcMoy    = m_controller.getView().getViewRight().getImcMoy();
		else
			m_fImcMoy    = 0;

		if (m_bTGC)
			m_fTgcMoy    = m_controller.getView().getViewRight().getTgcMoy();
		else
			m_fTgcMoy    = 0;

		if (m_bTH2O)
			m_fTH2OMoy    = m_controller.getView().getViewRight().getTH2OMoy();
		else
			m_fTH2OMoy    = 0;

		if (m_bTMM)
			m_fTMMMoy    = m_controller.getView().getViewRight().getTMMMoy();
		else
			m_fTMMMoy    = 0;

		if (m_bTourTaille)
			m_fTourTailleMoy    = m_controller.getView().getViewRight().getTourTailleMoy();
		else
			m_fTourTailleMoy    = 0;

		if (m_bWeight)
			m_fPoidsMoy    = m_controller.getView().getViewRight().getPoidsMoy();
		else
			m_fPoidsMoy    = 0;
		
	}
	
	public int getNumberOfPages() 
	{
        // The whole graph always prints on a single page.
        return 1;
    }
	
    public PageFormat getPageFormat(int pageIndex)
        throws IndexOutOfBoundsException 
    {
        // Starts from the default page of a new printer job and turns it to landscape when the
        // panel is wider than it is tall.
        PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();

        Rectangle rect = getBounds();
        if (rect.width > rect.height) 
        {
           pageFormat.setOrientation(PageFormat.LANDSCAPE);
        } 
        else 
        {
            pageFormat.setOrientation(PageFormat.PORTRAIT);
        }

        return pageFormat;
    }
    
    public Printable getPrintable(int pageNumber)
        throws IndexOutOfBoundsException 
    {
        // This panel renders every page number it is asked for.
        return m_this;
    }
    
    public int print(Graphics g, PageFormat pageFormat, int pageIndex)
        throws PrinterException 
    {
        // Only one page exists; any index above 0 returns NO_SUCH_PAGE.
        if (pageIndex > 0) 
        {
            return NO_SUCH_PAGE;
        }

        Graphics2D g2D = (Graphics2D) g;
        Rectangle rect = new Rectangle(getSize());
        
        // The origin moves to the printable area, then one uniform scale fits the whole panel: an
        // 800 x 600 panel on a 468 x 648 area gives min(0.585, 1.08) = 0.585.
        g2D.translate((int) pageFormat.getImageableX(),
                      (int) pageFormat.getImageableY());

        double scaleX = pageFormat.getImageableWidth() / rect.width;
        double scaleY = pageFormat.getImageableHeight() / rect.height;
        double scaleXY = Math.min(scaleX, scaleY);
        g2D.scale(scaleXY, scaleXY);
        // g and g2D are the same object, so paint draws with the translation and scale applied.
        paint(g);
        return PAGE_EXISTS;
    }
	
	// GETTERS AND SETTERS

	public void setStartDate(String _datStart)
	{
		// The value lasts only until the next paint, which reloads the range from the option
		// dialog.
		m_datStart = _datStart;
	}
	
	public void setEndDate(String _datEnd)
	{
		m_datEnd = _datEnd;
	}
	
	public String getStartDate()
	{
		return m_datStart;
	}
	
	public String getEndDate()
	{
		return m_datEnd;
	}

	public void setIsDistance(boolean _bDistance)
	{
		// None of these flag setters repaints; the change shows on the next paint.
		m_bDistance = _bDistance;
	}
	
	public void setIsTime(boolean _bTime)
	{
		m_bTime = _bTime;
	}
	
	public void setIsPulsation(boolean _bPulsation)
	{
		m_bPulsation = _bPulsation;
	}
	
	public void setIsCible(boolean _bCible)
	{
		m_bCible = _bCible;
	}
	
	public void setIsKcal(boolean _bConsom)
	{
		m_bConsom = _bConsom;
	}
	
	public void setIsForme(boolean _bForme)
	{
		m_bForme = _bForme;
	}
	
	public void setIsVitesse(boolean _bVitesse)
	{
		m_bVitesse = _bVitesse;
	}
	
	public void setIsVitMax(boolean _bVitMax)
	{
		m_bVitMax = _bVitMax;
	}
  
	public void setIsIMC(boolean _bIMC)
	{
		m_bIMC = _bIMC;
	}		
  
	public void setIsTGC(boolean _bTGC)
	{
		m_bTGC = _bTGC;
	}	
  
	public void setIsTH2O(boolean _bTH2O)
	{
		m_bTH2O = _bTH2O;
	}
	
	public void setIsTMM(boolean _bTMM)
	{
		m_bTMM = _bTMM;
	}
	
	public void setIsTaille(boolean _bTaille)
	{
		m_bTaille = _bTaille;
	}
  
	public void setIsTourTaille(boolean _bTourTaille)
	{
		m_bTourTaille = _bTourTaille;
	}		
  
	public void setIsPoids(boolean _bWeight)
	{
		m_bWeight = _bWeight;
	}

	public void setUnitDistance(int _intUnitDistance)
	{
		// Units set here are used as they are unless auto scale is on in the scales dialog.
		m_intUnitDistance = _intUnitDistance;
	}
	
	public void setUnitTime(int _intUnitTime)
	{
		m_intUnitTime = _intUnitTime;
	}
	
	public void setUnitPulsation(int _intUnitPulsation)
	{
		m_intUnitPulsation = _intUnitPulsation;
	}
	
	public void setUnitCible(int _intUnitCible)
	{
		m_intUnitCible = _intUnitCible;
	}
	
	public void setUnitKcal(int _intUnitConsom)
	{
		m_intUnitConsom = _intUnitConsom;
	}
	
	public void setUnitForme(int _intUnitForme)
	{
		m_intUnitForme = _intUnitForme;
	}
	
	public void setUnitVitesse(int _intUnitVitesse)
	{
		m_intUnitVitesse = _intUnitVitesse;
	}
	
	public void setUnitVitMax(int _intUnitVitMax)
	{
		m_intUnitVitMax = _intUnitVitMax;
	}
  
	public void setUnitIMC(int _intUnitIMC)
	{
		m_intUnitIMC = _intUnitIMC;
	}		
  
	public void setUnitTGC(int _intUnitTGC)
	{
		m_intUnitTGC = _intUnitTGC;
	}	
  
	public void setUnitTH2O(int _intUnitTH2O)
	{
		m_intUnitTH2O = _intUnitTH2O;
	}
	
	public void setUnitTMM(int _intUnitTMM)
	{
		m_intUnitTMM = _intUnitTMM;
	}
	
	public void setUnitTaille(int _intUnitTaille)
	{
		m_intUnitTaille = _intUnitTaille;
	}
  
	public void setUnitTourTaille(int _intUnitTourTaille)
	{
		m_intUnitTourTaille = _intUnitTourTaille;
	}		
  
	public void setUnitPoids(int _intUnitWeight)
	{
		m_intUnitWeight = _intUnitWeight;
	}

	public void setUnitIMCMoy(int _intUnitIMC)
	{
		m_intUnitIMCMoy = _intUnitIMC;
	}		
  
	public void setUnitTGCMoy(int _intUnitTGC)
	{
		m_intUnitTGCMoy = _intUnitTGC;
	}	
  
	public void setUnitTH2OMoy(int _intUnitTH2O)
	{
		m_intUnitTH2OMoy = _intUnitTH2O;
	}
	
	public void setUnitTMMMoy(int _intUnitTMM)
	{
		m_intUnitTMMMoy = _intUnitTMM;
	}
	
	public void setUnitTailleMoy(int _intUnitTaille)
	{
		m_intUnitTailleMoy = _intUnitTaille;
	}
  
	public void setUnitTourTailleMoy(int _intUnitTourTaille)
	{
		m_intUnitTourTailleMoy = _intUnitTourTaille;
	}		
  
	public void setUnitPoidsMoy(int _intUnitWeight)
	{
		m_intUnitWeightMoy = _intUnitWeight;
	}
	
	public void setTraceMoys(boolean _bTraceMoys)
	{
		// Turns the per-sport average lines on or off without reading the averages.
		m_bTraceMoys = _bTraceMoys;
	}
	
	public void setTraceHori(boolean _bTraceHori)
	{
		m_bTraceHori = _bTraceHori;
	}
	
	public void setTraceVert(boolean _bTraceVert)
	{
		m_bTraceVert = _bTraceVert;
	}
	
	public void setTraceFreq(boolean _bTraceFreq)
	{
		// Turns the zone bands on or off without re-reading the zone bounds from the dialog.
		m_bTraceFreq = _bTraceFreq;
	}
	
	public void setIsDistanceMoy(boolean isDistanceMoy) 
	{
		// Per-period flags select which report bars paint draws for each sport.
		m_bDistanceMoy = isDistanceMoy;
	}

	public void setIsTimeMoy(boolean isTimeMoy) 
	{
		m_bTimeMoy = isTimeMoy;
	}

	public void setIsPulsationMoy(boolean isPulsationMoy) 
	{
		m_bPulsationMoy = isPulsationMoy;
	}

	public void setIsCibleMoy(boolean isCibleMoy) 
	{
		m_bCibleMoy = isCibleMoy;
	}

	public void setIsKcalMoy(boolean isKcalMoy) 
	{
		m_bKcalMoy = isKcalMoy;
	}

	public void setIsFormeMoy(boolean isFormeMoy) 
	{
		m_bFormeMoy = isFormeMoy;
	}

	public void setIsVitesseMoy(boolean isVitesseMoy) 
	{
		m_bVitesseMoy = isVitesseMoy;
	}

	public void setIsVitMaxMoy(boolean isVitMaxMoy) 
	{
		m_bVitMaxMoy = isVitMaxMoy;
	}
  
	public void setIsIMCMoy(boolean _bIMC)
	{
		m_bIMCMoy = _bIMC;
	}		
  
	public void setIsTGCMoy(boolean _bTGC)
	{
		m_bTGCMoy = _bTGC;
	}	
  
	public void setIsTH2OMoy(boolean _bTH2O)
	{
		m_bTH2OMoy = _bTH2O;
	}
	
	public void setIsTMMMoy(boolean _bTMM)
	{
		m_bTMMMoy = _bTMM;
	}
	
	public void setIsTailleMoy(boolean _bTaille)
	{
		m_bTailleMoy = _bTaille;
	}
  
	public void setIsTourTailleMoy(boolean _bTourTaille)
	{
		m_bTourTailleMoy = _bTourTaille;
	}		
  
	public void setIsPoidsMoy(boolean _bWeight)
	{
		m_bPoidsMoy = _bWeight;
	}
	
	public void setIsDistanceTot(boolean isDistanceTot) 
	{
		m_bDistanceTot = isDistanceTot;
	}

	public void setIsTimeTot(boolean isTimeTot) 
	{
		m_bTimeTot = isTimeTot;
	}

	public void setIsCibleTot(boolean isCibleTot) 
	{
		m_bCibleTot = isCibleTot;
	}

	public void setIsKcalTot(boolean isKcalTot) 
	{
		m_bKcalTot = isKcalTot;
	}
	
	public void setUnitDistanceMoy(int unitDistanceMoy) 
	{
		// Units for the per-period performance series, used as the first argument to
		// CL_Scales.autoScale when auto scale is on.
		this.m_intUnitDistanceMoy = unitDistanceMoy;
	}

	public void setUnitTimeMoy(int unitTimeMoy) 
	{
		this.m_intUnitTimeMoy = unitTimeMoy;
	}

	public void setUnitPulsationMoy(int unitPulsationMoy) 
	{
		this.m_intUnitPulsationMoy = unitPulsationMoy;
	}

	public void setUnitCibleMoy(int unitCibleMoy) 
	{
		this.m_intUnitCibleMoy = unitCibleMoy;
	}

	public void setUnitKcalMoy(int unitKcalMoy) 
	{
		this.m_intUnitKcalMoy = unitKcalMoy;
	}

	public void setUnitFormeMoy(int unitFormeMoy) 
	{
		this.m_intUnitFormeMoy = unitFormeMoy;
	}

	public void setUnitVitesseMoy(int unitVitesseMoy) 
	{
		this.m_intUnitSpeedMoy = unitVitesseMoy;
	}

	public void setUnitVitMaxMoy(int unitVitMaxMoy) 
	{
		this.m_intUnitSpeedMaxMoy = unitVitMaxMoy;
	}

	public void setUnitDistanceTot(int unitDistanceTot) 
	{
		this.m_intUnitDistanceTot = unitDistanceTot;
	}

	public void setUnitTimeTot(int unitTimeTot) 
	{
		this.m_intUnitTimeTot = unitTimeTot;
	}

	public void setUnitCibleTot(int unitCibleTot) 
	{
		this.m_intUnitCibleTot = unitCibleTot;
	}

	public void setUnitKcalTot(int unitKcalTot) 
	{
		this.m_intUnitKcalTot = unitKcalTot;
	}
	
	public boolean getIsDistance()
	{
		return m_bDistance;
	}
	
	public boolean getIsTime()
	{
		return m_bTime;
	}
	
	public boolean getIsPulse()
	{
		return m_bPulsation;
	}
	
	public boolean getIsCible()
	{
		return m_bCible;
	}
	
	public boolean getIsConso()
	{
		return m_bConsom;
	}
	
	public boolean getIsForme()
	{
		return m_bForme;
	}
	
	public boolean getIsSpeed()
	{
		return m_bVitesse;
	}
	
	public boolean getIsSpeedMax()
	{
		return m_bVitMax;
	}
	
	public boolean getIsImc()
	{
		return m_bIMC;
	}
	
	public boolean getIsTgc()
	{
		return m_bTGC;
	}
	
	public boolean getIsTH2O()
	{
		return m_bTH2O;
	}
	
	public boolean getIsTMM()
	{
		return m_bTMM;
	}
	
	public boolean getIsTaille()
	{
		return m_bTaille;
	}
	
	public boolean getIsTourTaille()
	{
		return m_bTourTaille;
	}
	
	public boolean getIsPoids()
	{
		return m_bWeight;
	}
	
	public boolean getIsDistanceMoy()
	{
		return m_bDistanceMoy;
	}

	public boolean getIsDistanceTot()
	{
		return m_bDistanceTot;
	}

	public boolean getIsTimeMoy()
	{
		return m_bTimeMoy;
	}

	public boolean getIsTimeTot()
	{
		return m_bTimeTot;
	}

	public boolean getIsPulseMoy()
	{
		return m_bPulsationMoy;
	}

	public boolean getIsCibleMoy()
	{
		return m_bCibleMoy;
	}

	public boolean getIsCibleTot()
	{
		return m_bCibleTot;
	}

	public boolean getIsConsoMoy()
	{
		return m_bKcalMoy;
	}

	public boolean getIsConsoTot()
	{
		return m_bKcalTot;
	}

	public boolean getIsFormeMoy()
	{
		return m_bFormeMoy;
	}

	public boolean getIsSpeedMoy()
	{
		return m_bVitesseMoy;
	}

	public boolean getIsSpeedMaxMoy()
	{
		return m_bVitMaxMoy;
	}
	
	public int getPeriod()
	{
		// Period code currently used for all report searches.
		return m_intPeriod;
	}

	public boolean getIsImcMoy()
	{
		return m_bIMCMoy;
	}
	
	public boolean getIsTgcMoy()
	{
		return m_bTGCMoy;
	}
	
	public boolean getIsTH2OMoy()
	{
		return m_bTH2OMoy;
	}
	
	public boolean getIsTMMMoy()
	{
		return m_bTMMMoy;
	}
	
	public boolean getIsTailleMoy()
	{
		return m_bTailleMoy;
	}
	
	public boolean getIsTourTailleMoy()
	{
		return m_bTourTailleMoy;
	}
	
	public boolean getIsPoidsMoy()
	{
		return m_bPoidsMoy;
	}
	
	public boolean getMoys()
	{
		return m_bTraceMoys;
	}
	
	public boolean getHori()
	{
		return m_bTraceHori;
	}
	
	public boolean getVert()
	{
		return m_bTraceVert;
	}
	
	public boolean getFreq()
	{
		return m_bTraceFreq;
	}

	public int getSport1()
	{
		// An empty first sport returns 0 without a lookup; the other three getters always look up
		// their name.
		if (m_strSport1.equals(""))
			return 0;
		else
			return CL_Sport.selectIndexBySport(m_strSport1);
	}
	
	public int getSport2()
	{
		return CL_Sport.selectIndexBySport(m_strSport2);
	}
	
	public int getSport3()
	{
		return CL_Sport.selectIndexBySport(m_strSport3);
	}
	
	public int getSport4()
	{
		return CL_Sport.selectIndexBySport(m_strSport4);
	}
	
	public void setStrSport1(String _value)
	{
		// Setting "*" here makes clicks search records of every sport; the indexes used for
		// filtering are rebuilt on the next paint.
		m_strSport1 = _value;
	}
	
	public void setStrSport2(String _value)
	{
		m_strSport2 = _value;
	}
	
	public void setStrSport3(String _value)
	{
		m_strSport3 = _value;
	}
	
	public void setStrSport4(String _value)
	{
		m_strSport4 = _value;
	}

	public void setPeriod(int _value)
	{
		// The new period applies to the report bars and click searches from the next paint on.
		m_intPeriod = _value;
	}
		
	public void setbLine(boolean _value)
	{
		// Passing false hides the dotted markers and info panels on the next paint.
		m_bLine = _value;
	}
		
	public void setZone1b(int _value)
	{
		// Zone bounds are percents of the maximum heart rate.
		m_intZone1b = _value;
	}
		
	public void setZone2b(int _value)
	{
		m_intZone2b = _value;
	}
		
	public void setZone3b(int _value)
	{
		m_intZone3b = _value;
	}
		
	public void setZone4b(int _value)
	{
		m_intZone4b = _value;
	}
		
	public void setZone1h(int _value)
	{
		m_intZone1h = _value;
	}
		
	public void setZone2h(int _value)
	{
		m_intZone2h = _value;
	}
		
	public void setZone3h(int _value)
	{
		m_intZone3h = _value;
	}
		
	public void setZone4h(int _value)
	{
		m_intZone4h = _value;
	}
		
	public void setTitleGraphique(String _s)
	{
		// Sets the title without saving it to the GRAPH parameters and without repainting.
		m_sTitle = _s;
	}
	
	public void setZoomStart()
	{
		// Arms the zoom: the next two left clicks select a range, and the panel repaints at once.
		m_isZoomStart = true;
		repaint();
	}
	
	public void resetZoomStart()
	{
		// Clears both zoom flags, so a zoom is abandoned at any stage, then repaints.
		m_isZoomStart   = false;
	  m_isZooming     = false;
		repaint();
	}
}
