/*
 * Builds the main application window: a JFrame whose menus and toolbar are bound to named actions,
 * whose dialogs are built once and reused, and whose size, position and menu choices are written
 * to CL_Parameters. The constructor builds the translated menus, four radio groups preselected
 * from stored parameters, the icons and the toolbar, and last the dialogs, each owned by this
 * frame. Every command is a FileAction. Its actionPerformed finds the command by comparing its own
 * name with each action's name, then shows a dialog, opens a local page or the browser, exports or
 * prints the calendar, or exits. itemStateChanged stores the radio choices as numbers, and
 * componentResized and both close paths store the window bounds; the constructor and the report
 * command read these values back.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;
import Application.View.CL_View;

import Calendar.CL_Day;

import Compute.CL_FatDialog;
import Compute.CL_IdealWeightCreffDialog;
import Compute.CL_IdealWeightLorentzDialog;
import Compute.CL_IdealWeightMonnerotDialog;
import Compute.CL_ImcDialog;

import Constants.CL_Constants;

import Datas.CL_ColorsDatasDialog;
import Datas.CL_MensDialog;
import Datas.CL_PerfDialog;
import Datas.CL_SportDialog;

import Graphics.CL_GraphDialog;

import Help.CL_AboutDialog;

import Licence.CL_RegistryUser;

import Options.CL_DisplayDialog;
import Options.CL_ParametersDialog;

import Personnes.CL_PersonnesDialog;

import Prints.CL_PrintSelectDialog;

import Reports.CL_ComputeDialog;
import Reports.CL_ReportDialog;

import Search.CL_SearchDialog;

import Upgrade.CL_HigherThread;

import Util.CL_AWT;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;
import Util.CL_Util;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Controller for view management
 */
public class CL_Controller extends JFrame implements CL_Constants, ComponentListener, ItemListener
{
	private static final long serialVersionUID				=	8787025445078676454L;

	/**
	 * Application object that the handlers use to reach the frame, the view and the calendar,
	 * through getController() and getView(), rather than through this; set first in the
	 * constructor so that every later step can rely on it.
	 */
	private CL_Application m_theApp							=	null;

	/**
	 * Top-level menus, added to the bar in the fixed order shown near the end of the constructor;
	 * the calendar menu holds the export and print commands, and the help menu uses the literal
	 * label "?".
	 */
	private JMenu m_mnufile									=	null;
	private JMenu m_mnuCalendar								=	null;
	private JMenu m_mnuSearch								=	null;
	private JMenu m_mnuData									=	null;
	private JMenu m_mnuHelp									=	null;
	private JMenu m_mnuOption								=	null;
	private JMenu m_mnuStat									=	null;
	private JMenu m_mnuTraining								=	null;
	private JMenu m_mnuCompute								=	null;
	private JMenu m_mnuReport								=	null;
	private JMenu m_mnuPrints								=	null;
	private JMenu m_mnuPersonnes							=	null;
	/**
	 * Submenu of the compute menu that groups the four radio submenus below it, performances first
	 * and then weights, split by a separator.
	 */
	private JMenu m_mnuPerfWeight							=	null;
	private JMenu m_mnuLessPerf								=	null;
	private JMenu m_mnuMostPerf								=	null;
	private JMenu m_mnuLessWeight							=	null;
	private JMenu m_mnuMostWeight							=	null;

	/**
	 * Radio items for the LESSPERF parameter; their order here matches the stored values 1 to 8,
	 * which itemStateChanged writes and the constructor compares against.
	 */
	private JMenuItem m_mnuDistance							=	null;
	private JMenuItem m_mnuTime								=	null;
	private JMenuItem m_mnuPulse							=	null;
	private JMenuItem m_mnuZoneCible						=	null;
	private JMenuItem m_mnuConso							=	null;
	private JMenuItem m_mnuForm								=	null;
	private JMenuItem m_mnuSpeed							=	null;
	private JMenuItem m_mnuSpeedMax							=	null;

	/**
	 * Radio items for the MOSTPERF parameter, using the same 1 to 8 numbering as the LESSPERF
	 * items, so the two groups must keep matching positions.
	 */
	private JMenuItem m_mnuDistance2						=	null;
	private JMenuItem m_mnuTime2							=	null;
	private JMenuItem m_mnuPulse2							=	null;
	private JMenuItem m_mnuZoneCible2						=	null;
	private JMenuItem m_mnuForm2								=	null;
	private JMenuItem m_mnuConso2							=	null;
	private JMenuItem m_mnuSpeed2							=	null;
	private JMenuItem m_mnuSpeedMax2						=	null;

	/**
	 * Radio items for the LESSWEIGHT parameter, numbered 1 to 7 in declaration order by both the
	 * constructor and itemStateChanged.
	 */
	private JMenuItem m_mnuI								=	null;
	private JMenuItem m_mnuTF								=	null;
	private JMenuItem m_mnuTH								=	null;
	private JMenuItem m_mnuTM								=	null;
	private JMenuItem m_mnuT								=	null;
	private JMenuItem m_mnuTT								=	null;
	private JMenuItem m_mnuW								=	null;

	/**
	 * Radio items for the MOSTWEIGHT parameter, with the same 1 to 7 numbering as the LESSWEIGHT
	 * items.
	 */
	private JMenuItem m_mnuI2								=	null;
	private JMenuItem m_mnuTF2								=	null;
	private JMenuItem m_mnuTH2								=	null;
	private JMenuItem m_mnuTM2								=	null;
	private JMenuItem m_mnuT2								=	null;
	private JMenuItem m_mnuTT2								=	null;
	private JMenuItem m_mnuW2								=	null;

    /**
     * Each FileAction drives a menu item and sometimes a toolbar button; its NAME value is also
     * the key that actionPerformed matches, so no two actions may carry equal names.
     */
    private FileAction m_actSearchComment             		=   null;
    private FileAction m_actClose           				=   null;
    private FileAction m_actExport                 			=   null;
	private FileAction m_actPrint							= 	null;

	/**
	 * Document actions; each one opens a Training page whose file name ends in the current
	 * language code.
	 */
	private FileAction m_actDocMaterial						= 	null;
	private FileAction m_actDocCardio						= 	null;
	private FileAction m_actDocIMC							= 	null;
	private FileAction m_actDocPertedePoids					= 	null;
	private FileAction m_actDocHypertension					= 	null;
	private FileAction m_actDocCholesterol					= 	null;
	private FileAction m_actDocEntrainement					= 	null;
	private FileAction m_actDocEquation						= 	null;
	private FileAction m_actDocMGPoignet					= 	null;
	private FileAction m_actDocPeser						= 	null;
	private FileAction m_actDocTriathlon					= 	null;
	private FileAction m_actDocVMA							= 	null;
	private FileAction m_actDocVo2max						= 	null;

    private FileAction m_actAbout                  			=   null;
    private FileAction m_actOnLine                 			=   null;
	private FileAction m_actParameters           			=  	null;
	private FileAction m_actDisplays 						= 	null;
	private FileAction m_actDatas 							= 	null;
	private FileAction m_actPerf 							= 	null;
	private FileAction m_actSport 							= 	null;
	private FileAction m_actMens 							= 	null;
	private FileAction m_actGraphAll 						= 	null;
	private FileAction m_actWeightLorentz 					= 	null;
	private FileAction m_actWeightCreff 					= 	null;
	private FileAction m_actWeightMonnerot 					= 	null;
	private FileAction m_actFat								= 	null;
	private FileAction m_actImc 							= 	null;
	private FileAction m_actReport 							= 	null;
	private FileAction m_actStats 							= 	null;

	/**
	 * Print actions; each opens a fresh CL_PrintSelectDialog tagged with one of the PRINT_
	 * constants below.
	 */
	private FileAction m_actPrintsPerfs						= 	null;
	private FileAction m_actPrintsPerfsMT					= 	null;
	private FileAction m_actPrintsMeas						= 	null;
	private FileAction m_actPrintsMeasMT					= 	null;

    private FileAction m_actBuy                 			=   null;
	private FileAction m_actNewVersion             			=   null;
	private FileAction m_actPersonnes             			=   null;
    /**
     * Bar and toolbar are created at field initialisation, so they already exist when the
     * constructor body starts filling them.
     */
    private JMenuBar m_menuBar                     			=   new JMenuBar();
    private JToolBar m_toolbar                     			=   new JToolBar();
    /**
     * Dialogs are built once at the end of the constructor and then reused by the actions and
     * getters; they stay null until then.
     */
    private CL_ColorsDatasDialog m_dlgDatas               	= 	null;
    private CL_ParametersDialog m_dlgParameters           	= 	null;
    private CL_GraphDialog m_dlgGraphAll                 	= 	null;
    private CL_PerfDialog m_dlgPerf                 		= 	null;
    private CL_SportDialog m_dlgSport               		= 	null;
    private CL_MensDialog m_dlgMens                			= 	null;
    private CL_FatDialog m_dlgFat               			= 	null;
    private CL_PersonnesDialog m_dlgPersonnes               = 	null;
    private CL_IdealWeightLorentzDialog m_dlgWeightLorentz  = 	null;
    private CL_IdealWeightCreffDialog m_dlgWeightCreff      = 	null;
    private CL_IdealWeightMonnerotDialog m_dlgWeightMonnerot= 	null;
    private CL_ImcDialog m_dlgImc              				= 	null;
    private CL_ReportDialog m_dlgReport            			= 	null;
    private CL_ComputeDialog m_dlgStats              		= 	null;
    private CL_AboutDialog m_dlgAbout              			= 	null;
    private CL_SearchDialog m_dlgSearch            			= 	null;
    private CL_Controller m_this							=	null;

	/**
	 * Tags passed to CL_PrintSelectDialog, one for each of the four print actions.
	 */
	public static final String PRINT_PERF					=	"perfs";
	public static final String PRINT_PERFMT					=	"perfsMT";
	public static final String PRINT_MEAS					=	"meas";
	public static final String PRINT_MEASMT					=	"measMT";


    /**
     * Shared flag read by the report command: when true the statistics table is refilled before
     * the report is shown. No code here sets or clears it.
     */
    public static boolean hasChanged                        =   false;


    /**
     * Builds the main window: menus, toolbar and dialogs
     */
    public CL_Controller(String _strTitle, CL_Application _theApp)
    {
    	// Icon Title
    	setTitle(_strTitle);
    	// Image path is built from CL_Path.getDefault(); Toolkit.getImage loads lazily, so a
    	// missing file gives no icon rather than an exception here.
    	setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

    	// System exit management
		this.addWindowListener( new WindowHandler() );

		// Stored before anything else because the window handler and every action reach the frame
		// and view through this field.
		m_theApp = _theApp;

        setJMenuBar( m_menuBar );

		// Menus
		m_mnufile = CL_AWT.createMenu(CL_Translations.translateByIndex(2, CL_Application.m_strLang));
		// Menu labels come from translateByIndex, using a numeric index and the current language
		// held in CL_Application.m_strLang.
		m_mnuCalendar = CL_AWT.createMenu(CL_Translations.translateByIndex(40, CL_Application.m_strLang));
		m_mnuData = CL_AWT.createMenu(CL_Translations.translateByIndex(6, CL_Application.m_strLang));
		m_mnuSearch = CL_AWT.createMenu(CL_Translations.translateByIndex(102, CL_Application.m_strLang));
		m_mnuPersonnes = CL_AWT.createMenu(CL_Translations.translateByIndex(13, CL_Application.m_strLang));
		m_mnuStat = CL_AWT.createMenu(CL_Translations.translateByIndex(8, CL_Application.m_strLang));
		m_mnuCompute = CL_AWT.createMenu(CL_Translations.translateByIndex(10, CL_Application.m_strLang));
		m_mnuReport = CL_AWT.createMenu(CL_Translations.translateByIndex(12, CL_Application.m_strLang));
		m_mnuTraining = CL_AWT.createMenu(CL_Translations.translateByIndex(14, CL_Application.m_strLang));
		m_mnuPrints = CL_AWT.createMenu(CL_Translations.translateByIndex(523, CL_Application.m_strLang));
		m_mnuOption = CL_AWT.createMenu(CL_Translations.translateByIndex(16, CL_Application.m_strLang));
		m_mnuHelp = CL_AWT.createMenu("?");

		// FileAction gets the same translated text as its name and its tooltip, and no
		// accelerator; export and print go to the calendar menu, close to the file menu.
		m_actExport = new FileAction(CL_Translations.translateByIndex(20, CL_Application.m_strLang), null, CL_Translations.translateByIndex(20, CL_Application.m_strLang));
		m_actPrint = new FileAction(CL_Translations.translateByIndex(21, CL_Application.m_strLang), null, CL_Translations.translateByIndex(21, CL_Application.m_strLang));
		m_actClose = new FileAction(CL_Translations.translateByIndex(22, CL_Application.m_strLang), null, CL_Translations.translateByIndex(22, CL_Application.m_strLang));

		CL_AWT.createMenuItem(m_mnuCalendar, m_actExport);
		CL_AWT.createMenuItem(m_mnuCalendar, m_actPrint);
		CL_AWT.createMenuItem(m_mnufile, m_actClose);

		// Menu personnes
		m_actPersonnes = new FileAction(CL_Translations.translateByIndex(11, CL_Application.m_strLang), null, CL_Translations.translateByIndex(11, CL_Application.m_strLang));
		CL_AWT.createMenuItem(m_mnuPersonnes, m_actPersonnes);

		// Menu data
		m_actDatas = new FileAction(CL_Translations.translateByIndex(23, CL_Application.m_strLang), null, CL_Translations.translateByIndex(23, CL_Application.m_strLang));
		m_actSport = new FileAction(CL_Translations.translateByIndex(24, CL_Application.m_strLang), null, CL_Translations.translateByIndex(24, CL_Application.m_strLang));
		m_actMens = new FileAction(CL_Translations.translateByIndex(25, CL_Application.m_strLang), null, CL_Translations.translateByIndex(25, CL_Application.m_strLang));
		m_actPerf = new FileAction(CL_Translations.translateByIndex(26, CL_Application.m_strLang), null, CL_Translations.translateByIndex(26, CL_Application.m_strLang));

		CL_AWT.createMenuItem(m_mnuData, m_actDatas);
		m_mnuData.addSeparator();
		CL_AWT.createMenuItem(m_mnuData, m_actSport);
		CL_AWT.createMenuItem(m_mnuData, m_actMens);
		CL_AWT.createMenuItem(m_mnuData, m_actPerf);

		// Menu training
		m_actDocIMC = new FileAction(CL_Translations.translateByIndex(5001, CL_Application.m_strLang), null, CL_Translations.translateByIndex(5001, CL_Application.m_strLang));
		m_actDocEntrainement = new FileAction(CL_Translations.translateByIndex(5002, CL_Application.m_strLang), null, CL_Translations.translateByIndex(5002, CL_Application.m_strLang));
		m_actDocEquation = new FileAction(CL_Translations.translateByIndex(5003, CL_Application.m_strLang), null, CL_Translations.translateByIndex(5003, CL_Application.m_strLang));
		m_actDocPertedePoids = new FileAction(CL_Translations.translateByIndex(5004, CL_Application.m_strLang), null, CL_Translations.translateByIndex(5004, CL_Application.m_strLang));
		m_actDocHypertension = new FileAction(CL_Translations.translateByIndex(5005, CL_Application.m_strLang), null, CL_Translations.translateByIndex(5005, CL_Application.m_strLang));
		m_actDocCholesterol = new FileAction(CL_Translations.translateByIndex(5006, CL_Application.m_strLang), null, CL_Translations.translateByIndex(5006, CL_Application.m_strLang));
	    m_actDocCardio = new FileAction(CL_Translations.translateByIndex(500, CL_Application.m_strLang), null, CL_Translations.translateByIndex(500, CL_Application.m_strLang));
	    m_actDocMaterial = new FileAction(CL_Translations.translateByIndex(519, CL_Application.m_strLang), null, CL_Translations.translateByIndex(519, CL_Application.m_strLang));
	    m_actDocPeser = new FileAction(CL_Translations.translateByIndex(7005, CL_Application.m_strLang), null, CL_Translations.translateByIndex(7005, CL_Application.m_strLang));
	    m_actDocMGPoignet = new FileAction(CL_Translations.translateByIndex(20018, CL_Application.m_strLang), null, CL_Translations.translateByIndex(20018, CL_Application.m_strLang));
		m_actDocTriathlon = new FileAction(CL_Translations.translateByIndex(20012, CL_Application.m_strLang), null, CL_Translations.translateByIndex(20012, CL_Application.m_strLang));
		m_actDocVMA = new FileAction("VMA", null, "VMA");
		m_actDocVo2max = new FileAction("VO2 Max", null, "VO2 Max");

		CL_AWT.createMenuItem(m_mnuTraining, m_actDocCardio);
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocIMC);
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocPeser);
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocEquation);
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocMGPoignet);
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocPertedePoids);
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocHypertension);
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocCholesterol);
		m_mnuTraining.addSeparator();
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocEntrainement);
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocVMA);
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocVo2max);
		m_mnuTraining.addSeparator();
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocTriathlon);
		m_mnuTraining.addSeparator();
		CL_AWT.createMenuItem(m_mnuTraining, m_actDocMaterial);

		// Menu help
		m_actNewVersion = new FileAction(CL_Translations.translateByIndex(522, CL_Application.m_strLang) + " (free)", null, CL_Translations.translateByIndex(522, CL_Application.m_strLang) + " (free)");
		m_actOnLine	= new FileAction(CL_Translations.translateByIndex(28, CL_Application.m_strLang), null, CL_Translations.translateByIndex(28, CL_Application.m_strLang));
		m_actBuy = new FileAction(CL_Translations.translateByIndex(3000, CL_Application.m_strLang), null, CL_Translations.translateByIndex(3000, CL_Application.m_strLang));
		m_actAbout = new FileAction(CL_Translations.translateByIndex(29, CL_Application.m_strLang), null, CL_Translations.translateByIndex(29, CL_Application.m_strLang));
		// Buy entry and its separator are added only when CL_RegistryUser.verifyKEYS() returns
		// false; the action object is still created and given an icon in both cases.
		if (!CL_RegistryUser.verifyKEYS()){CL_AWT.createMenuItem(m_mnuHelp, m_actBuy); m_mnuHelp.addSeparator();}
		CL_AWT.createMenuItem(m_mnuHelp, m_actNewVersion); 
		m_mnuHelp.addSeparator();
		CL_AWT.createMenuItem(m_mnuHelp, m_actOnLine);
		CL_AWT.createMenuItem(m_mnuHelp, m_actAbout);

		//*****************************************
		// Statistics
		//*****************************************
		m_actGraphAll = new FileAction(CL_Translations.translateByIndex(457, CL_Application.m_strLang), null, CL_Translations.translateByIndex(457, CL_Application.m_strLang));
		CL_AWT.createMenuItem(m_mnuStat, m_actGraphAll);

		//*****************************************
		// Options
		//*****************************************
		m_actDisplays = new FileAction(CL_Translations.translateByIndex(283, CL_Application.m_strLang), null, CL_Translations.translateByIndex(283, CL_Application.m_strLang));
		m_actParameters = new FileAction(CL_Translations.translateByIndex(284, CL_Application.m_strLang), null, CL_Translations.translateByIndex(284, CL_Application.m_strLang));
		CL_AWT.createMenuItem(m_mnuOption, m_actDisplays);
		CL_AWT.createMenuItem(m_mnuOption, m_actParameters);

		//*****************************************
		// Compute
		//*****************************************
		m_actWeightLorentz = new FileAction(CL_Translations.translateByIndex(35, CL_Application.m_strLang) + " - LORENTZ", null, CL_Translations.translateByIndex(35, CL_Application.m_strLang) + " - LORENTZ");
		m_actWeightCreff = new FileAction(CL_Translations.translateByIndex(35, CL_Application.m_strLang) + " - CREFF", null, CL_Translations.translateByIndex(35, CL_Application.m_strLang) + " - CREFF");
		m_actWeightMonnerot = new FileAction(CL_Translations.translateByIndex(35, CL_Application.m_strLang) + " - MONNEROT-DUMAINE", null, CL_Translations.translateByIndex(35, CL_Application.m_strLang) + " - MONNEROT-DUMAINE");
		// Fat label joins two translated texts with " - "; name and tooltip are built the same way
		// so that they stay equal.
		m_actFat = new FileAction(CL_Translations.translateByIndex(36, CL_Application.m_strLang) + " - " + CL_Translations.translateByIndex(100, CL_Application.m_strLang), null, CL_Translations.translateByIndex(36, CL_Application.m_strLang) + " - "+ CL_Translations.translateByIndex(100, CL_Application.m_strLang));
		m_actImc = new FileAction(CL_Translations.translateByIndex(37, CL_Application.m_strLang), null, CL_Translations.translateByIndex(37, CL_Application.m_strLang));

		// Submenu label and icon; it is placed at the bottom of the compute menu after the three
		// weight formulas, the IMC and the fat entries.
		m_mnuPerfWeight = CL_AWT.createMenu("[+/-] " + CL_Translations.translateByIndex(265, CL_Application.m_strLang) + " & " + CL_Translations.translateByIndex(249, CL_Application.m_strLang));
		m_mnuPerfWeight.setIcon(new ImageIcon(CL_Path.getDefault() + "Images/minmax.png"));
		m_mnuLessPerf = CL_AWT.createMenu("[-] " + CL_Translations.translateByIndex(503, CL_Application.m_strLang));
		m_mnuMostPerf = CL_AWT.createMenu("[+] " + CL_Translations.translateByIndex(502, CL_Application.m_strLang));
		m_mnuLessWeight = CL_AWT.createMenu("[-] " + CL_Translations.translateByIndex(505, CL_Application.m_strLang));
		m_mnuMostWeight = CL_AWT.createMenu("[+] " + CL_Translations.translateByIndex(504, CL_Application.m_strLang));
		// Each item starts selected only if LESSPERF parses to its position; for example "3"
		// selects m_mnuPulse. A missing or non-numeric value makes Integer.parseInt throw and
		// stops construction. The controller is passed to CL_AWT, and itemStateChanged matches
		// events whose source is one of these items.
		m_mnuDistance = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(90, CL_Application.m_strLang) + " (" + "[+] " + CL_Translations.translateByIndex(91, CL_Application.m_strLang) + ")", Integer.parseInt(CL_Parameters.get("LESSPERF")) == 1); 
		m_mnuTime = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(91, CL_Application.m_strLang) + " (" + "[-] " + CL_Translations.translateByIndex(90, CL_Application.m_strLang) + ")", Integer.parseInt(CL_Parameters.get("LESSPERF")) == 2); 
		m_mnuPulse = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(92, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSPERF")) == 3); 
		m_mnuZoneCible = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(93, CL_Application.m_strLang) + " (" + "[-] " + CL_Translations.translateByIndex(91, CL_Application.m_strLang) + ")", Integer.parseInt(CL_Parameters.get("LESSPERF")) == 4); 
		m_mnuConso = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(94, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSPERF")) == 5); 
		m_mnuForm = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(95, CL_Application.m_strLang) + " (" + "[-] " + CL_Translations.translateByIndex(91, CL_Application.m_strLang) + ")", Integer.parseInt(CL_Parameters.get("LESSPERF")) == 6); 
		m_mnuSpeed = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(96, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSPERF")) == 7); 
		m_mnuSpeedMax = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(97, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSPERF")) == 8); 

		// ButtonGroup keeps at most one item selected; a stored value outside 1 to 8 leaves the
		// whole group unselected until the user picks one.
		final ButtonGroup bp 	= 	new ButtonGroup();
		bp.add(m_mnuDistance); 
		bp.add(m_mnuTime); 
		bp.add(m_mnuPulse); 
		bp.add(m_mnuZoneCible); 
		bp.add(m_mnuConso); 
		bp.add(m_mnuForm); 
		bp.add(m_mnuSpeed); 
		bp.add(m_mnuSpeedMax);

		// Items are added in the same order as their stored numbers, so the menu position matches
		// the value.
		CL_AWT.addMenuItem(m_mnuLessPerf, m_mnuDistance);
		CL_AWT.addMenuItem(m_mnuLessPerf, m_mnuTime);
		CL_AWT.addMenuItem(m_mnuLessPerf, m_mnuPulse);
		CL_AWT.addMenuItem(m_mnuLessPerf, m_mnuZoneCible);
		CL_AWT.addMenuItem(m_mnuLessPerf, m_mnuConso);
		CL_AWT.addMenuItem(m_mnuLessPerf, m_mnuForm);
		CL_AWT.addMenuItem(m_mnuLessPerf, m_mnuSpeed);
		CL_AWT.addMenuItem(m_mnuLessPerf, m_mnuSpeedMax);

		// Same scheme as LESSPERF, driven by the MOSTPERF parameter; for example "8" preselects
		// m_mnuSpeedMax2.
		m_mnuDistance2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(90, CL_Application.m_strLang) + " (" + "[-] " + CL_Translations.translateByIndex(91, CL_Application.m_strLang) + ")", Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 1); 
		m_mnuTime2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(91, CL_Application.m_strLang) + " (" + "[+] " + CL_Translations.translateByIndex(90, CL_Application.m_strLang) + ")", Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 2); 
		m_mnuPulse2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(92, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 3); 
		m_mnuZoneCible2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(93, CL_Application.m_strLang) + " (" + "[+] " + CL_Translations.translateByIndex(91, CL_Application.m_strLang) + ")", Integer.parseInt(CL_Parameters.get("MOSTPERF")) ==4); 
		m_mnuConso2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(94, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 5); 
		m_mnuForm2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(95, CL_Application.m_strLang) + " (" + "[+] " + CL_Translations.translateByIndex(91, CL_Application.m_strLang) + ")", Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 6); 
		m_mnuSpeed2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(96, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 7); 
		m_mnuSpeedMax2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(97, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTPERF")) == 8); 

		// Separate group so that choosing a MOSTPERF item never clears the LESSPERF choice.
		final ButtonGroup bp2 	= 	new ButtonGroup();
		bp2.add(m_mnuDistance2); 
		bp2.add(m_mnuTime2); 
		bp2.add(m_mnuPulse2); 
		bp2.add(m_mnuZoneCible2); 
		bp2.add(m_mnuConso2); 
		bp2.add(m_mnuForm2); 
		bp2.add(m_mnuSpeed2); 
		bp2.add(m_mnuSpeedMax2);

		CL_AWT.addMenuItem(m_mnuMostPerf, m_mnuDistance2);
		CL_AWT.addMenuItem(m_mnuMostPerf, m_mnuTime2);
		CL_AWT.addMenuItem(m_mnuMostPerf, m_mnuPulse2);
		CL_AWT.addMenuItem(m_mnuMostPerf, m_mnuZoneCible2);
		CL_AWT.addMenuItem(m_mnuMostPerf, m_mnuConso2);
		CL_AWT.addMenuItem(m_mnuMostPerf, m_mnuForm2);
		CL_AWT.addMenuItem(m_mnuMostPerf, m_mnuSpeed2);
		CL_AWT.addMenuItem(m_mnuMostPerf, m_mnuSpeedMax2);

		// Weight items read LESSWEIGHT, valid from 1 to 7; for example "5" preselects m_mnuT, and
		// any other number selects nothing.
		m_mnuI = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(120, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 1); 
		m_mnuTF = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(119, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 2); 
		m_mnuTH = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(514, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 3); 
		m_mnuTM = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(515, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 4); 
		m_mnuT = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(117, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 5); 
		m_mnuTT = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(448, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 6); 
		m_mnuW = CL_AWT.createRadioButtonMenuItem(this, "[-] " + CL_Translations.translateByIndex(449, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("LESSWEIGHT")) == 7); 

		// Own group so that the LESSWEIGHT choice is independent of the other three groups.
		final ButtonGroup bp3 	= 	new ButtonGroup();
		bp3.add(m_mnuI); 
		bp3.add(m_mnuTF); 
		bp3.add(m_mnuTH); 
		bp3.add(m_mnuTM); 
		bp3.add(m_mnuT); 
		bp3.add(m_mnuTT); 
		bp3.add(m_mnuW);

		CL_AWT.addMenuItem(m_mnuLessWeight, m_mnuI);
		CL_AWT.addMenuItem(m_mnuLessWeight, m_mnuTF);
		CL_AWT.addMenuItem(m_mnuLessWeight, m_mnuTH);
		CL_AWT.addMenuItem(m_mnuLessWeight, m_mnuTM);
		CL_AWT.addMenuItem(m_mnuLessWeight, m_mnuT);
		CL_AWT.addMenuItem(m_mnuLessWeight, m_mnuTT);
		CL_AWT.addMenuItem(m_mnuLessWeight, m_mnuW);

		// Same scheme driven by MOSTWEIGHT; a non-numeric value also aborts the constructor here.
		m_mnuI2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(120, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 1); 
		m_mnuTF2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(119, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 2); 
		m_mnuTH2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(514, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 3); 
		m_mnuTM2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(515, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 4); 
		m_mnuT2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(117, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 5); 
		m_mnuTT2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(448, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 6); 
		m_mnuW2 = CL_AWT.createRadioButtonMenuItem(this, "[+] " + CL_Translations.translateByIndex(449, CL_Application.m_strLang), Integer.parseInt(CL_Parameters.get("MOSTWEIGHT")) == 7); 

		// Fourth group, so that exactly four independent choices can be active at once.
		final ButtonGroup bp4 	= 	new ButtonGroup();
		bp4.add(m_mnuI2); 
		bp4.add(m_mnuTF2); 
		bp4.add(m_mnuTH2); 
		bp4.add(m_mnuTM2); 
		bp4.add(m_mnuT2); 
		bp4.add(m_mnuTT2); 
		bp4.add(m_mnuW2);

		CL_AWT.addMenuItem(m_mnuMostWeight, m_mnuI2);
		CL_AWT.addMenuItem(m_mnuMostWeight, m_mnuTF2);
		CL_AWT.addMenuItem(m_mnuMostWeight, m_mnuTH2);
		CL_AWT.addMenuItem(m_mnuMostWeight, m_mnuTM2);
		CL_AWT.addMenuItem(m_mnuMostWeight, m_mnuT2);
		CL_AWT.addMenuItem(m_mnuMostWeight, m_mnuTT2);
		CL_AWT.addMenuItem(m_mnuMostWeight, m_mnuW2);

		// Submenu order: most then least for performances, a separator, then most then least for
		// weights.
		m_mnuPerfWeight.add(m_mnuMostPerf);
		m_mnuPerfWeight.add(m_mnuLessPerf);
		m_mnuPerfWeight.addSeparator();
		m_mnuPerfWeight.add(m_mnuMostWeight);
		m_mnuPerfWeight.add(m_mnuLessWeight);

		// Compute menu: the three weight formulas, then IMC, then fat, each separated, with the
		// min/max submenu last.
		CL_AWT.createMenuItem(m_mnuCompute, m_actWeightLorentz);
		CL_AWT.createMenuItem(m_mnuCompute, m_actWeightCreff);
		CL_AWT.createMenuItem(m_mnuCompute, m_actWeightMonnerot);
		m_mnuCompute.addSeparator();
		CL_AWT.createMenuItem(m_mnuCompute, m_actImc);
		m_mnuCompute.addSeparator();
		CL_AWT.createMenuItem(m_mnuCompute, m_actFat);
		m_mnuCompute.addSeparator();
		m_mnuCompute.add(m_mnuPerfWeight);

		//*****************************************
		// Reports
		//*****************************************
		m_actReport	= new FileAction(CL_Translations.translateByIndex(38, CL_Application.m_strLang), null, CL_Translations.translateByIndex(38, CL_Application.m_strLang));
		m_actStats = new FileAction(CL_Translations.translateByIndex(39, CL_Application.m_strLang), null, CL_Translations.translateByIndex(39, CL_Application.m_strLang));
		CL_AWT.createMenuItem(m_mnuReport, m_actReport);
		CL_AWT.createMenuItem(m_mnuReport, m_actStats);

		//*****************************************
		// Search
		//*****************************************
		m_actSearchComment = new FileAction(CL_Translations.translateByIndex(103, CL_Application.m_strLang), null, CL_Translations.translateByIndex(103, CL_Application.m_strLang));
		CL_AWT.createMenuItem(m_mnuSearch, m_actSearchComment);

		//*****************************************
		// Prints
		//*****************************************
		m_actPrintsPerfs = new FileAction(CL_Translations.translateByIndex(265, CL_Application.m_strLang), null, CL_Translations.translateByIndex(265, CL_Application.m_strLang));
		m_actPrintsPerfsMT = new FileAction(CL_Translations.translateByIndex(525, CL_Application.m_strLang), null, CL_Translations.translateByIndex(525, CL_Application.m_strLang));
		m_actPrintsMeas = new FileAction(CL_Translations.translateByIndex(249, CL_Application.m_strLang), null, CL_Translations.translateByIndex(249, CL_Application.m_strLang));
		m_actPrintsMeasMT = new FileAction(CL_Translations.translateByIndex(527, CL_Application.m_strLang), null, CL_Translations.translateByIndex(527, CL_Application.m_strLang));

		CL_AWT.createMenuItem(m_mnuPrints, m_actPrintsMeas);
		CL_AWT.createMenuItem(m_mnuPrints, m_actPrintsMeasMT);
		m_mnuPrints.addSeparator();
		CL_AWT.createMenuItem(m_mnuPrints, m_actPrintsPerfs);
		CL_AWT.createMenuItem(m_mnuPrints, m_actPrintsPerfsMT);

		//*****************************************
		// Icons
		//*****************************************
		m_actExport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/export.png"));
		m_actSearchComment.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/search.png"));
		m_actPrint.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/print.png"));
		m_actClose.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/close.png"));
		m_actSport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/bases.png"));
		m_actMens.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/basem.png"));
		m_actPerf.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/basep.png"));
		m_actDatas.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/based.png"));
		m_actOnLine.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/help.png"));
		m_actGraphAll.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/graphall.png"));
		m_actParameters.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/parameters.png"));
		m_actDisplays.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/donnees.png"));
		m_actWeightLorentz.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/poids.png"));
		m_actWeightCreff.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/poids.png"));
		m_actWeightMonnerot.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/poids.png"));
		m_actFat.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/graisse.png"));
		m_actImc.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/imc.png"));
		m_actReport.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/report.png"));
		m_actStats.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/stats.png"));
		m_actBuy.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/buy.png"));
		m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/version.png"));
		m_actDocCardio.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocMGPoignet.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocIMC.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocMaterial.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocEntrainement.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocCholesterol.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocHypertension.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocEquation.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocPertedePoids.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocPeser.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocTriathlon.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocVMA.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));
		m_actDocVo2max.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/document.png"));

		m_actPrintsMeas.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/etat.png"));
		m_actPrintsMeasMT.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/etat.png"));
		m_actPrintsPerfs.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/etat.png"));
		m_actPrintsPerfsMT.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/etat.png"));

		m_actNewVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/telechargement.png"));
		m_actPersonnes.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/user.png"));

		//*****************************************
		// Menu
		//*****************************************
		m_menuBar.add(m_mnufile);
		m_menuBar.add(m_mnuCalendar);
		m_menuBar.add(m_mnuData);
		m_menuBar.add(m_mnuStat);
		m_menuBar.add(m_mnuCompute);
		m_menuBar.add(m_mnuSearch);
		m_menuBar.add(m_mnuReport);
		m_menuBar.add(m_mnuTraining);
		m_menuBar.add(m_mnuPrints);
		m_menuBar.add(m_mnuPersonnes);
		m_menuBar.add(m_mnuOption);
		m_menuBar.add(m_mnuHelp);

		//*****************************************
		// ToolBar
		//*****************************************
		addToolBarButton(m_actExport);
		addToolBarButton(m_actPrint);
		m_toolbar.addSeparator();
		addToolBarButton(m_actSport);
		addToolBarButton(m_actMens);
		addToolBarButton(m_actPerf);
		m_toolbar.addSeparator();
		addToolBarButton(m_actGraphAll);
		m_toolbar.addSeparator();
		addToolBarButton(m_actWeightLorentz);
		addToolBarButton(m_actWeightCreff);
		addToolBarButton(m_actWeightMonnerot);
		addToolBarButton(m_actImc);
		m_toolbar.addSeparator();
		addToolBarButton(m_actSearchComment);
		m_toolbar.addSeparator();
		addToolBarButton(m_actReport);
		addToolBarButton(m_actStats);
		m_toolbar.addSeparator();
		addToolBarButton(m_actPersonnes);
		m_toolbar.addSeparator();
		addToolBarButton(m_actParameters);
		addToolBarButton(m_actDisplays);
		m_toolbar.addSeparator();
		addToolBarButton(m_actOnLine);

		// Dark line border with 2-pixel padding, and 4 pixels at the bottom; the toolbar cannot be
		// dragged away.
		m_toolbar.setBorder( BorderFactory.createCompoundBorder( BorderFactory.createLineBorder( Color.darkGray ), BorderFactory.createEmptyBorder( 2, 2, 4, 2 ) ) );
		m_toolbar.setFloatable( false );

		// Toolbar sits in the north of the content pane, leaving the other regions free.
		getContentPane().add(m_toolbar, BorderLayout.NORTH);

	    // Sizing happens before the component listener is registered, so this first layout is not
	    // written to the parameters.
	    pack();

	    // Boolean.parseBoolean yields true only for "true" in any case; null or any other text
	    // gives false.
	    CL_Day.m_bPerfs		=	Boolean.parseBoolean(CL_Parameters.get("MODE"));

	    // From here on every resize stores the window bounds through componentResized.
	    addComponentListener(this);

	    // Dialogs are built last, with this frame as owner; the actions and getters rely on these
	    // fields, which stay null until this point, so the frame should not be used before the
	    // constructor returns.
	    m_dlgParameters = new CL_ParametersDialog(this);
	    m_dlgDatas = new CL_ColorsDatasDialog(this);
	    m_dlgSport = new CL_SportDialog(this);
	    m_dlgMens = new CL_MensDialog(this);
	    m_dlgPerf = new CL_PerfDialog(this);
	    m_dlgGraphAll = new CL_GraphDialog(this);
	    m_dlgWeightLorentz = new CL_IdealWeightLorentzDialog(this);
	    m_dlgWeightCreff = new CL_IdealWeightCreffDialog(this);
	    m_dlgWeightMonnerot = new CL_IdealWeightMonnerotDialog(this);
	    m_dlgFat = new CL_FatDialog(this);
	    m_dlgImc = new CL_ImcDialog(this);
	    m_dlgStats = new CL_ComputeDialog(this);
	    m_dlgAbout = new CL_AboutDialog(this);
	    m_dlgReport = new CL_ReportDialog(this);
	    m_dlgSearch = new CL_SearchDialog(this);
	    m_dlgPersonnes = new CL_PersonnesDialog(this);
    }

	/**
	 * Handles the window close button: saves the view size and the frame bounds to the parameters,
	 * then ends the JVM.
	 */
	class WindowHandler extends WindowAdapter
	{
		public void windowClosing( WindowEvent e )
		{
			// View size is saved first, then position and size; the Close action repeats this same
			// sequence.
			m_theApp.getController().getView().saveSize();
			CL_Parameters.set("APPX", m_theApp.getController().getX()+"");
			CL_Parameters.set("APPY", m_theApp.getController().getY()+"");
			// Width and height are cast to int so the stored text is a whole number that
			// Integer.parseInt can read back in the report command.
			CL_Parameters.set("APPWIDTH", (int)m_theApp.getController().getBounds().getWidth()+"");
			CL_Parameters.set("APPHEIGHT", (int)m_theApp.getController().getBounds().getHeight()+"");

			// System.exit(0) ends the whole program, so any dialogs still open close with it.
			System.exit(0);
		}
	}

    /**
     * Adds a toolbar button for the given action and styles it; returns the button so callers
     * could change it further, though the constructor ignores it.
     */
    private JButton addToolBarButton(final Action _action)
    {
    	// JToolBar.add(Action) creates a JButton bound to the action, so a click runs the same
    	// actionPerformed as the menu item.
    	final JButton button 	= 	m_toolbar.add(_action);
		button.setBorder( BorderFactory.createRaisedBevelBorder() );
		// Text is cleared after creation because the button takes the action name as its label;
		// without this the toolbar would show text and icon.
		button.setText( null );
		button.setFont(CL_Constants.FONT_ARIAL_PLAIN_12);
		return button;
    }

    /**
     * Menu and toolbar action, dispatched by its name
     */
    public class FileAction extends AbstractAction
    {
		private static final long serialVersionUID	=	-5401948103402060774L;
		/**
		 * Copy of the label given at construction; actionPerformed compares it with each action's
		 * NAME to find which command fired.
		 */
		private String m_strName				=	null;

		/**
		 * Sets the name and, when a tooltip is given, the SHORT_DESCRIPTION value shown on hover.
		 */
		FileAction(final String _strName, final String _strTooltip)
        {
			super(_strName);
			m_strName	=	_strName;
			if (_strTooltip != null) {putValue(SHORT_DESCRIPTION, _strTooltip);}
        }

		/**
		 * Adds an accelerator only when a keystroke is given; every action built here passes null.
		 */
		FileAction(final String _strName, final KeyStroke _keyStroke, final String _strTooltip)
        {
			this(_strName, _strTooltip);
			if (_keyStroke != null) {putValue( ACCELERATOR_KEY, _keyStroke);}
			if (_strTooltip != null) {putValue(SHORT_DESCRIPTION, _strTooltip);}
        }

        /**
         * Dispatches by text: the chain compares this action's name with every known action's
         * name, and the first match wins. Renaming an action keeps working, but two actions with
         * equal names would both run the earlier branch.
         */
        public void actionPerformed(final ActionEvent e)
        {
        	// Print branches build a new CL_PrintSelectDialog on each call. The persons, about,
        	// search, parameters and other dialogs are reused fields. Document and help branches
        	// open a local page only when Desktop supports OPEN, and an IOException is only
        	// printed. Buy browses a URL with the language code.
        	if (m_strName.equals(m_actPrintsPerfs.getValue(Action.NAME))) {CL_PrintSelectDialog m_dlgPrint = new CL_PrintSelectDialog(m_theApp.getController(), CL_Controller.PRINT_PERF);m_dlgPrint.setLocationRelativeTo(m_theApp.getController());m_dlgPrint.setVisible(true);}
        	else if (m_strName.equals(m_actPrintsPerfsMT.getValue(Action.NAME))) {CL_PrintSelectDialog m_dlgPrint = new CL_PrintSelectDialog(m_theApp.getController(), CL_Controller.PRINT_PERFMT);m_dlgPrint.setLocationRelativeTo(m_theApp.getController());m_dlgPrint.setVisible(true);}
        	else if (m_strName.equals(m_actPrintsMeas.getValue(Action.NAME))) {CL_PrintSelectDialog m_dlgPrint = new CL_PrintSelectDialog(m_theApp.getController(), CL_Controller.PRINT_MEAS);m_dlgPrint.setLocationRelativeTo(m_theApp.getController());m_dlgPrint.setVisible(true);}
        	else if (m_strName.equals(m_actPrintsMeasMT.getValue(Action.NAME))) {CL_PrintSelectDialog m_dlgPrint = new CL_PrintSelectDialog(m_theApp.getController(), CL_Controller.PRINT_MEASMT);m_dlgPrint.setLocationRelativeTo(m_theApp.getController());m_dlgPrint.setVisible(true);}
        	else if (m_strName.equals(m_actPersonnes.getValue(Action.NAME))) {m_dlgPersonnes.setLocationRelativeTo(m_theApp.getController());m_dlgPersonnes.setVisible(true);}
        	else if (m_strName.equals(m_actStats.getValue(Action.NAME))) {m_dlgStats.fillTable();}
        	else if (m_strName.equals(m_actGraphAll.getValue(Action.NAME))) {m_dlgGraphAll.resizeAll();m_dlgGraphAll.setLocationRelativeTo(m_theApp.getController());m_dlgGraphAll.setVisible(true);}
            else if (m_strName.equals(m_actDocMGPoignet.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/mg_poignet_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocPertedePoids.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/pertedepoids_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocHypertension.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/hypertension_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocPeser.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/pesage_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocCholesterol.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/cholesterol_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocEntrainement.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/entrainement_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocEquation.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/equation_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocMaterial.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/materiel_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocIMC.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/imc_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocCardio.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/cardio_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocTriathlon.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/triathlon_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocVMA.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/vma_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
            else if (m_strName.equals(m_actDocVo2max.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/vo2max_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
        	else if (m_strName.equals(m_actAbout.getValue(Action.NAME))) {m_dlgAbout.setLocationRelativeTo(m_theApp.getController());m_dlgAbout.setVisible(true);}
        	else if (m_strName.equals(m_actSearchComment.getValue(Action.NAME))) {m_dlgSearch.setLocationRelativeTo(m_theApp.getController());m_dlgSearch.setVisible(true);}
            else if (m_strName.equals(m_actBuy.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {try {Desktop.getDesktop().browse(new URI("http://www.vendor.example/perf/perf.aspx?l=" + CL_Application.m_strLang));	} catch (IOException e1) {e1.printStackTrace();} catch (URISyntaxException e1) {e1.printStackTrace();}	}}
        	else if (m_strName.equals(m_actOnLine.getValue(Action.NAME))) {if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {try {Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Help/help_" + CL_Application.m_strLang + ".htm"));	} catch (IOException e1) {e1.printStackTrace();}}}
        	else if (m_strName.equals(m_actClose.getValue(Action.NAME))) {m_theApp.getController().getView().saveSize();CL_Parameters.set("APPX", m_theApp.getController().getX()+"");CL_Parameters.set("APPY", m_theApp.getController().getY()+"");CL_Parameters.set("APPWIDTH", (int)m_theApp.getController().getBounds().getWidth()+"");CL_Parameters.set("APPHEIGHT", (int)m_theApp.getController().getBounds().getHeight()+"");System.exit(0);}
        	else if (m_strName.equals(m_actWeightLorentz.getValue(Action.NAME))) {m_dlgWeightLorentz.setLocationRelativeTo(m_theApp.getController());m_dlgWeightLorentz.setVisible(true);m_dlgWeightLorentz.reset();}
        	else if (m_strName.equals(m_actWeightMonnerot.getValue(Action.NAME))) {m_dlgWeightMonnerot.setLocationRelativeTo(m_theApp.getController());m_dlgWeightMonnerot.setVisible(true);m_dlgWeightMonnerot.reset();}
        	else if (m_strName.equals(m_actWeightCreff.getValue(Action.NAME))) {m_dlgWeightCreff.setLocationRelativeTo(m_theApp.getController());m_dlgWeightCreff.setVisible(true);m_dlgWeightCreff.reset();}
        	else if (m_strName.equals(m_actImc.getValue(Action.NAME))) {m_dlgImc.setLocationRelativeTo(m_theApp.getController());m_dlgImc.setVisible(true);m_dlgImc.reset();}
        	else if (m_strName.equals(m_actFat.getValue(Action.NAME))) {m_dlgFat.setLocationRelativeTo(m_theApp.getController());m_dlgFat.setVisible(true);m_dlgFat.reset();}
        	else if (m_strName.equals(m_actParameters.getValue(Action.NAME))) {m_dlgParameters.setLocationRelativeTo(m_theApp.getController());m_dlgParameters.setVisible(true);}
            else if (m_strName.equals(m_actDisplays.getValue(Action.NAME))) {CL_DisplayDialog m_dlgDisplay = new CL_DisplayDialog(m_theApp.getController());m_dlgDisplay.setLocationRelativeTo(m_theApp.getController());m_dlgDisplay.setVisible(true);}
            else if (m_strName.equals(m_actPerf.getValue(Action.NAME))) {m_dlgPerf.displayAll();m_dlgPerf.setLocationRelativeTo(m_theApp.getController());m_dlgPerf.setVisible(true);}
            else if (m_strName.equals(m_actDatas.getValue(Action.NAME))) {m_dlgDatas.displayAll();m_dlgDatas.setLocationRelativeTo(m_theApp.getController());m_dlgDatas.setVisible(true);}
            else if (m_strName.equals(m_actSport.getValue(Action.NAME))) {m_dlgSport.displayAll();m_dlgSport.setLocationRelativeTo(m_theApp.getController());m_dlgSport.setVisible(true);}
            else if (m_strName.equals(m_actMens.getValue(Action.NAME))) {m_dlgMens.displayAll();m_dlgMens.setLocationRelativeTo(m_theApp.getController());m_dlgMens.setVisible(true);}

            // Export
            else if (m_strName.equals(m_actExport.getValue(Action.NAME)))
            {
            	// Only JPG and GIF are offered; the chosen file's extension decides which writer
            	// runs below.
            	ArrayList<CL_Filter> alFiltersICMOUT = new ArrayList<CL_Filter>();
            	alFiltersICMOUT.add(new CL_Filter("jpg", "JPG - Image"));
            	alFiltersICMOUT.add(new CL_Filter("gif", "GIF - Image"));

            	// Default target is calendar.gif inside the last export folder stored under
            	// EXPORT_CALENDAR; a null result means the user cancelled and nothing happens.
            	File file = CL_OptionSavePane.showSaveDialogFileForImages(m_theApp.getController(), new JFileChooser(), alFiltersICMOUT, 
            			CL_Translations.translateByIndex(20, CL_Application.m_strLang),
            			CL_Translations.translateByIndex(399, CL_Application.m_strLang),
            			new File(CL_Parameters.get("EXPORT_CALENDAR") + File.separator + "calendar.gif"));
        		if (file != null)
            	{
        			// For an existing file the user is asked to confirm; a result of 1 returns at
        			// once, so nothing is written and the stored folder is unchanged.
        			if (file.exists())
                    {
                        if (1 == CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(file.getName() + " " + CL_Translations.translateByIndex(30, CL_Application.m_strLang)),
                        		CL_Translations.translateByIndex(43, CL_Application.m_strLang), JOptionPane.YES_NO_OPTION)) {return;}
                    }
        			// The chosen file's folder is stored before writing, so it is kept even when the
        			// extension is neither jpg nor gif and no image is produced.
        			CL_Parameters.set("EXPORT_CALENDAR", file.getParent());
        			// Extension is compared in lower case, so "Cal.JPG" also goes to the JPEG
        			// writer; any extension other than jpg or gif writes nothing, without a
        			// message.
        			if (CL_Util.getExtension(file).toLowerCase().equals("jpg")) 
                    {
        				saveComponentAsJPEG(m_theApp.getView().getCalendar(), file.getPath());
                    }
                    if (CL_Util.getExtension(file).toLowerCase().equals("gif")) 
                    {
                    	saveComponentAsGIF(m_theApp.getView().getCalendar(), file.getPath());
                    }
            	}
            }
            else if (m_strName.equals(m_actReport.getValue(Action.NAME)))
            {
            	// Statistics are refilled only when the shared flag is set, then the report takes
            	// the window's saved size and position.
            	if (CL_Controller.hasChanged) m_dlgStats.fillTable();
            	// Values come from the last resize or close; Integer.parseInt throws if any of the
            	// four parameters is missing or not a whole number.
            	m_dlgReport.setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
            	m_dlgReport.setLocation(Integer.parseInt(CL_Parameters.get("APPX")), Integer.parseInt(CL_Parameters.get("APPY")));
            	m_dlgReport.setVisible(true);
            }
            else if (m_strName.equals(m_actNewVersion.getValue(Action.NAME)))
            {
            	// Only builds a CL_HigherThread; whatever it does after construction is up to that
            	// class.
            	new CL_HigherThread();
            }
            else if (m_strName.equals(m_actPrint.getValue(Action.NAME)))
            {
                // Calendar is given as the Pageable, so it supplies the page count and page layout
                // for the job.
                PrinterJob printJob = PrinterJob.getPrinterJob();
                printJob.setPageable(m_theApp.getView().getCalendar());
                // printDialog returns false when the user cancels, and then nothing is printed.
                if (printJob.printDialog())
                {
            		try 
                	{
                        printJob.print();
                    } catch (PrinterException pe) {
                		// Print failures show a translated error message with the title "Perf"
                		// instead of propagating.
                		JOptionPane.showMessageDialog(m_theApp.getController(),
                				CL_AWT.createLabel(CL_Translations.translateByIndex(464, CL_Application.m_strLang)),
                			    "Perf",
                			    JOptionPane.ERROR_MESSAGE);
                    }
                }
            }
        }
    }

    /**
     * Opens the same materials page as the materials training entry; does nothing when Desktop
     * does not support OPEN, and an IOException is only printed.
     */
    public void displayMaterials()
    {
        if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
        {
        	try
        	{
				Desktop.getDesktop().open(new File(CL_Path.getDefault() + "Training/materiel_" + CL_Application.m_strLang + ".htm"));
			} catch (IOException e1) {
				e1.printStackTrace();
			}
        }
    }

	/**
	 * Renders a component into an RGB image and writes it as JPEG; any failure while writing shows
	 * a translated error message.
	 */
	private void saveComponentAsJPEG(final Component myComponent, final String filename) 
	{
		// Image size comes from the calendar's bounds, not from myComponent; both callers pass the
		// calendar, so the two match.
		Rectangle dim = m_theApp.getView().getCalendar().getBounds();

	    int width = (int) dim.getWidth();
	    int height = (int) dim.getHeight();

	    // A new TYPE_INT_RGB image starts black; a zero width or height makes this constructor
	    // throw before the try block is reached.
	    BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	    Graphics2D g2D = myImage.createGraphics();
	    // White fill gives a white background wherever the component paints nothing, instead of
	    // the image's initial black.
	    g2D.setColor(Color.WHITE);
	    g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());
	    // paint draws the component at its own origin, so an image the size of its bounds holds
	    // the whole component.
	    myComponent.paint(g2D);
	    try 
	    {
	    	OutputStream out = new FileOutputStream(filename);
	    	// Encoder from the com.sun JPEG codec with its default parameters for this image; the
	    	// stream is closed after encode returns.
	    	JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
	    	JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(myImage);
	    	encoder.setJPEGEncodeParam(param);
	    	encoder.encode(myImage);
	    	out.close();
	    } catch (Exception e) {
	    	JOptionPane.showMessageDialog(m_this, 
                   CL_AWT.createLabel(CL_Translations.translateByIndex(45, CL_Application.m_strLang)),
                   "Perf", JOptionPane.ERROR_MESSAGE);
	    }  
	}

	/**
	 * Same rendering as the JPEG export, but written with ImageIO in GIF format.
	 */
	private void saveComponentAsGIF(final Component myComponent, final String filename) 
	{
		Rectangle dim = m_theApp.getView().getCalendar().getBounds();
	    int width = (int) dim.getWidth();
	    int height = (int) dim.getHeight();

	    BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	    Graphics2D g2D = myImage.createGraphics();
	    g2D.setColor(Color.WHITE);
	    g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());
	    myComponent.paint(g2D);
	    try 
	    {
	    	// ImageIO.write creates or overwrites the file; a thrown exception shows the shared
	    	// error message.
	    	ImageIO.write(myImage, "gif", new File(filename));
	    } catch (Exception e) {
	    	JOptionPane.showMessageDialog(m_this, 
                   CL_AWT.createLabel(CL_Translations.translateByIndex(45, CL_Application.m_strLang)),
                   "Perf", JOptionPane.ERROR_MESSAGE);
	    }  
	}


	/**
	 * Delegates to the application, so the frame and other code reach the same view object.
	 */
	public CL_View getView()
	{
		return m_theApp.getView();
	}

    /**
     * Getters return the dialogs built at the end of the constructor; they are null if called
     * before then.
     */
    public CL_GraphDialog getGraphAllDlg() {return m_dlgGraphAll;}
    public CL_ParametersDialog getParameterDlg() {return m_dlgParameters;}
    public CL_MensDialog getMensDlg() {return m_dlgMens;}
    public CL_PerfDialog getPerfDlg() {return m_dlgPerf;}
    public CL_SportDialog getSportDlg() {return m_dlgSport;}
    public CL_PersonnesDialog getPersonnesDlg() {return m_dlgPersonnes;}
    public CL_ComputeDialog getComputReportDlg() {return m_dlgStats;}
    public CL_SearchDialog getSearchDlg() {return m_dlgSearch;}

	@Override
	public void componentHidden(ComponentEvent e) {}

	/**
	 * Moving alone stores nothing; APPX and APPY are updated only on a resize or when the window
	 * closes.
	 */
	@Override
	public void componentMoved(ComponentEvent e) {}

	/**
	 * Writes the frame's position and size to the parameters after each resize, in the same format
	 * the close handler uses.
	 */
	@Override
	public void componentResized(ComponentEvent e)
	{
		// Guard for when the application has no controller yet; without it the getX call below
		// would fail on null.
		if (m_theApp.getController() != null)
		{
			CL_Parameters.set("APPX", m_theApp.getController().getX()+"");
			CL_Parameters.set("APPY", m_theApp.getController().getY()+"");
			CL_Parameters.set("APPWIDTH", (int)m_theApp.getController().getBounds().getWidth()+"");
			CL_Parameters.set("APPHEIGHT", (int)m_theApp.getController().getBounds().getHeight()+"");
		}
	}

	@Override
    public void componentShown(ComponentEvent e) {}

	/**
	 * Stores the chosen radio item of any group as its position number under that group's
	 * parameter key.
	 */
	@Override
	public void itemStateChanged(ItemEvent e)
	{
		// Switching items in a ButtonGroup fires DESELECTED for the old item and SELECTED for the
		// new one; only the new one is stored.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			// Numbers must match the comparisons in the constructor; for example choosing
			// m_mnuPulse2 stores MOSTPERF as "3", and on the next start the constructor preselects
			// that same item.
			if (e.getSource() == m_mnuDistance){CL_Parameters.set("LESSPERF", "1");}
			else if (e.getSource() == m_mnuTime){CL_Parameters.set("LESSPERF", "2");}
			else if (e.getSource() == m_mnuPulse){CL_Parameters.set("LESSPERF", "3");}
			else if (e.getSource() == m_mnuZoneCible){CL_Parameters.set("LESSPERF", "4");}
			else if (e.getSource() == m_mnuConso){CL_Parameters.set("LESSPERF", "5");}
			else if (e.getSource() == m_mnuForm){CL_Parameters.set("LESSPERF", "6");}
			else if (e.getSource() == m_mnuSpeed){CL_Parameters.set("LESSPERF", "7");}
			else if (e.getSource() == m_mnuSpeedMax){CL_Parameters.set("LESSPERF", "8");}

			else if (e.getSource() == m_mnuDistance2){CL_Parameters.set("MOSTPERF", "1");}
			else if (e.getSource() == m_mnuTime2){CL_Parameters.set("MOSTPERF", "2");}
			else if (e.getSource() == m_mnuPulse2){CL_Parameters.set("MOSTPERF", "3");}
			else if (e.getSource() == m_mnuZoneCible2){CL_Parameters.set("MOSTPERF", "4");}
			else if (e.getSource() == m_mnuConso2){CL_Parameters.set("MOSTPERF", "5");}
			else if (e.getSource() == m_mnuForm2){CL_Parameters.set("MOSTPERF", "6");}
			else if (e.getSource() == m_mnuSpeed2){CL_Parameters.set("MOSTPERF", "7");}
			else if (e.getSource() == m_mnuSpeedMax2){CL_Parameters.set("MOSTPERF", "8");}

			else if (e.getSource() == m_mnuI){CL_Parameters.set("LESSWEIGHT", "1");}
			else if (e.getSource() == m_mnuTF){CL_Parameters.set("LESSWEIGHT", "2");}
			else if (e.getSource() == m_mnuTH){CL_Parameters.set("LESSWEIGHT", "3");}
			else if (e.getSource() == m_mnuTM){CL_Parameters.set("LESSWEIGHT", "4");}
			else if (e.getSource() == m_mnuT){CL_Parameters.set("LESSWEIGHT", "5");}
			else if (e.getSource() == m_mnuTT){CL_Parameters.set("LESSWEIGHT", "6");}
			else if (e.getSource() == m_mnuW){CL_Parameters.set("LESSWEIGHT", "7");}

			else if (e.getSource() == m_mnuI2){CL_Parameters.set("MOSTWEIGHT", "1");}
			else if (e.getSource() == m_mnuTF2){CL_Parameters.set("MOSTWEIGHT", "2");}
			else if (e.getSource() == m_mnuTH2){CL_Parameters.set("MOSTWEIGHT", "3");}
			else if (e.getSource() == m_mnuTM2){CL_Parameters.set("MOSTWEIGHT", "4");}
			else if (e.getSource() == m_mnuT2){CL_Parameters.set("MOSTWEIGHT", "5");}
			else if (e.getSource() == m_mnuTT2){CL_Parameters.set("MOSTWEIGHT", "6");}
			else if (e.getSource() == m_mnuW2){CL_Parameters.set("MOSTWEIGHT", "7");}
		}
	}
}
