/*
 * Starts the Perf desktop application: main records an optional argument and calls init, which
 * checks the install marker, brings the XML data files up to date from an XMLNEW folder, applies
 * the stored look and feel, runs a licence base check and shows a splash screen. init then either
 * opens the start language dialog on a first start or calls start, which adds a missing year and
 * hands control to CL_LicenceDialog with this instance. initApp builds the controller frame and
 * view, sizes them from stored parameters and opens the people dialog on a first start. The
 * language, style, current user, controller and first-start flag are kept in public static fields.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;
import Application.Model.CL_Performances;
import Application.Model.CL_Personnes;
import Application.Model.CL_Sport;
import Application.Model.CL_Sport3;
import Application.Model.CL_Translations;
import Application.Model.CL_Years;
import Application.View.CL_View;

import Bean.CL_BeanParameter;
import Bean.CL_BeanPersonne;
import Bean.CL_BeanSport;

import Constants.CL_Constants;

import IP.CL_IPPirates;
import IP.CL_IPTraces;

import Licence.CL_LicenceDialog;
import Licence.CL_RegistryUser;

import Options.CL_StartLangDialog;

import Pirates.CL_PiratesDlg;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Util.CL_AWT;
import Util.CL_Base;
import Util.CL_CopyFiles;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * This class is aim to define the Perf application.
 */
public class CL_Application implements CL_Constants
{
	/**
	 * Built by initApp around the controller; stays null until then, so getView returns null
	 * before that.
	 */
	private CL_View                   m_view           = null;
	/**
	 * Public static so code outside this instance can reach the main frame; assigned only in
	 * initApp, so it is still null throughout init and start.
	 */
	public static CL_Controller       m_controller     = null;
	/**
	 * Language code read from the LANG parameter; init sets it, start reads it again, and it is
	 * passed to every CL_Translations lookup here.
	 */
	public static String              m_strLang        = null;
	public static String              m_strStyle       = null;
	/**
	 * Current person as returned by CL_Personnes.getUser during init.
	 */
	public static CL_BeanPersonne     m_bp             = null;
	/**
	 * Set by init when FIRSTSTART is true; initApp reads it to choose a fixed centred size and to
	 * open the people dialog.
	 */
	public static boolean                m_bFirstStart    = false;
	/**
	 * Holds the single command-line argument when exactly one is given, otherwise stays null.
	 */
	public static String              DEFAULT_JAR      = null;

	/**
	 * Migrates the XML data files, applies the look and feel, runs the start checks and shows the splash screen.
	 */
	public void init()
	{
		// The PERF.HERE marker under the default path must exist; if it is missing, or the check
		// throws, a usage line showing how to launch the jar with the install path is shown and
		// the process exits before any data file is touched.
		try
		{
			if (!new File(CL_Path.getDefault() + "XML/PERF.HERE").exists())
			{
				CL_OptionPane.showMessageDialog(m_controller, "java -jar 'INSTALL_PATH/src/perf.jar' 'INSTALL_PATH/src/'", "Perf", JOptionPane.ERROR_MESSAGE);

				System.exit(0);
			}
		}
		catch (Exception e)
		{
			CL_OptionPane.showMessageDialog(m_controller, "java -jar 'INSTALL_PATH/src/perf.jar' 'INSTALL_PATH/src/'", "Perf", JOptionPane.ERROR_MESSAGE);

			System.exit(0);
		}

		// Records a trace with the registered user name and licence before the data migration
		// begins.
		CL_IPTraces.insertTrace(CL_RegistryUser.getName(), CL_RegistryUser.getLicence());

		//Verify new DTD CAT_DON.XML
		if (!new File(CL_Path.getDefault() + "XML/CAT_DON.XML").exists())
		{
			// Pattern for each data file: a file shipped in XMLNEW is copied into XML only when
			// the XML one is missing, so existing user data is not overwritten, and the XMLNEW
			// copy is deleted once used.
			if (new File(CL_Path.getDefault() + "XMLNEW/CAT_DON.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/CAT_DON.XML"), new File(CL_Path.getDefault() + "XML/CAT_DON.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/CAT_DON.XML").delete();
			}
		}

		//Verify new DTD PERSONNES.XML
		if (!new File(CL_Path.getDefault() + "XML/PERSONNES.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW/PERSONNES.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/PERSONNES.XML"), new File(CL_Path.getDefault() + "XML/PERSONNES.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PERSONNES.XML").delete();
			}
		}


		//Remove a leftover temporary categories file
		if (new File(CL_Path.getDefault() + "XML/CATEGORIES3.XML").exists())
		{
			new File(CL_Path.getDefault() + "XML/CATEGORIES3.XML").delete();
		}

		// CATEGORIES.XML is merged rather than replaced when both exist: the empty template is
		// copied to CATEGORIES3.XML, every sport from CL_Sport.selectAll is added through
		// CL_Sport3.addRecord, and CATEGORIES3.XML is then copied over CATEGORIES.XML. With no
		// existing file, the new one is copied straight in. The leftover delete above makes each
		// merge start from a fresh CATEGORIES3.XML.
		if (new File(CL_Path.getDefault() + "XMLNEW/CATEGORIES.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XML/CATEGORIES.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/CATEGORYEMPTY.XML"), new File(CL_Path.getDefault() + "XML/CATEGORIES3.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/CATEGORIES.XML").delete();
				new File(CL_Path.getDefault() + "XMLNEW/CATEGORYEMPTY.XML").delete();

				//Restore the existing sports into the new file
				ArrayList<CL_BeanSport> al = CL_Sport.selectAll();

				// Example: with three sports in the current file, three addRecord calls run before
				// the copy back.
				for (int i=0; i<al.size();i++)
				{
					CL_Sport3.addRecord(al.get(i));
				}

				// The copy back comes only after every record is added, so if the loop throws,
				// XML/CATEGORIES.XML keeps its old content.
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XML/CATEGORIES3.XML"), new File(CL_Path.getDefault() + "XML/CATEGORIES.XML"));
			}
			else
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/CATEGORIES.XML"), new File(CL_Path.getDefault() + "XML/CATEGORIES.XML"));
			}
		}

		//Verify new DTD DATAS.XML
		if (!new File(CL_Path.getDefault() + "XML/DATAS.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW/DATAS.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/DATAS.XML"), new File(CL_Path.getDefault() + "XML/DATAS.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/DATAS.XML").delete();
			}
		}

		//Verify new DTD GRAPHICSALL.XML
		if (!new File(CL_Path.getDefault() + "XML/GRAPHICSALL.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW/GRAPHICSALL.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/GRAPHICSALL.XML"), new File(CL_Path.getDefault() + "XML/GRAPHICSALL.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/GRAPHICSALL.XML").delete();
			}
		}

		//Verify new DTD MEASEMPTY.XML
		if (!new File(CL_Path.getDefault() + "XML/MEASEMPTY.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW/MEASEMPTY.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/MEASEMPTY.XML"), new File(CL_Path.getDefault() + "XML/MEASEMPTY.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/MEASEMPTY.XML").delete();
			}
		}

		//Remove a leftover temporary parameters file
		if (new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").exists())
		{
			new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").delete();
		}

		// PARAMETERS.XML follows the same merge: the new file becomes PARAMETERS3.XML, each stored
		// name and value from CL_Parameters.selectAll is written with CL_Parameters3.updateRecord,
		// and the result replaces PARAMETERS.XML, so stored values are carried into the file
		// shipped with XMLNEW.
		if (new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();

				//Carry the existing parameter values over into the new file
				ArrayList<CL_BeanParameter> al = CL_Parameters.selectAll();

				for (int i=0; i<al.size();i++)
				{
					CL_Parameters3.updateRecord(al.get(i).getName(), al.get(i).getValue());
				}

				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
			}
			else
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
			}
		}

		//Verify new DTD PERFEMPTY.XML
		if (!new File(CL_Path.getDefault() + "XML/PERFEMPTY.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW/PERFEMPTY.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/PERFEMPTY.XML"), new File(CL_Path.getDefault() + "XML/PERFEMPTY.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PERFEMPTY.XML").delete();
			}
		}

		//Verify new DTD PERIODS.XML
		if (!new File(CL_Path.getDefault() + "XML/PERIODS.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW/PERIODS.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/PERIODS.XML"), new File(CL_Path.getDefault() + "XML/PERIODS.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/PERIODS.XML").delete();
			}
		}

		//Verify new DTD REPORTMEAS.XML
		if (!new File(CL_Path.getDefault() + "XML/REPORTMEAS.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW/REPORTMEAS.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/REPORTMEAS.XML"), new File(CL_Path.getDefault() + "XML/REPORTMEAS.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/REPORTMEAS.XML").delete();
			}
		}

		//Verify new DTD REPORTPERF.XML
		if (!new File(CL_Path.getDefault() + "XML/REPORTPERF.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW/REPORTPERF.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/REPORTPERF.XML"), new File(CL_Path.getDefault() + "XML/REPORTPERF.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/REPORTPERF.XML").delete();
			}
		}

		//Verify new DTD VERSION.XML
		if (new File(CL_Path.getDefault() + "XMLNEW/VERSION.XML").exists())
		{
			// VERSION.XML is the one file copied unconditionally, replacing any existing
			// XML/VERSION.XML.
			CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/VERSION.XML"), new File(CL_Path.getDefault() + "XML/VERSION.XML"));
			new File(CL_Path.getDefault() + "XMLNEW/VERSION.XML").delete();
		}

		//Verify new DTD YEARS.XML
		if (!new File(CL_Path.getDefault() + "XML/YEARS.XML").exists())
		{
			if (new File(CL_Path.getDefault() + "XMLNEW/YEARS.XML").exists())
			{
				CL_CopyFiles.copyFile(new File(CL_Path.getDefault() + "XMLNEW/YEARS.XML"), new File(CL_Path.getDefault() + "XML/YEARS.XML"));
				new File(CL_Path.getDefault() + "XMLNEW/YEARS.XML").delete();
			}
		}

		// When the XMLNEW folder exists, every file it may hold is deleted, then the folder
		// itself; File.delete removes a directory only once it is empty, so any unlisted file left
		// inside keeps the folder in place. CONFIGURATIONS.XML is dropped and performances and
		// measurements are reindexed in the same block, so these steps run whenever an XMLNEW
		// folder is present.
		if (new File(CL_Path.getDefault() + "XMLNEW").exists())
		{
			new File(CL_Path.getDefault() + "XMLNEW/CAT_DON.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/PERSONNES.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/CATEGORIES.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/CATEGORYEMPTY.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/DATAS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/GRAPHICSALL.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/MEASEMPTY.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/MEASUREMENTS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/PERFEMPTY.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/PERFORMANCES.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/PERIODS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/PERSONNES.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/REPORTMEAS.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/REPORTPERF.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/VERSION.XML").delete();
			new File(CL_Path.getDefault() + "XMLNEW/YEARS.XML").delete();

			new File(CL_Path.getDefault() + "XMLNEW").delete();

			new File(CL_Path.getDefault() + "XML/CONFIGURATIONS.XML").delete();

			CL_Performances.reIndexAll();
			CL_Measurements.reIndexAll();
		}

		// These reads come after migration so they see the merged PARAMETERS.XML.
		m_strLang  = CL_Parameters.get("LANG");
		m_strStyle = CL_Parameters.get("STYLE");

		m_bp = CL_Personnes.getUser();

		// The look and feel is chosen before any frame or dialog below is built, so they take it
		// on. Java only turns on decorated frames and dialogs; the other names load a look and
		// feel class by name, and a failure is printed while startup continues with the current
		// one. Any other STYLE value leaves Swing's default in place.
		if (m_strStyle.equals("Java"))
		{
			JFrame.setDefaultLookAndFeelDecorated(true);
			JDialog.setDefaultLookAndFeelDecorated(true);
		}
		else if (m_strStyle.equals("Windows"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
			}
			catch (ClassNotFoundException ex)
			{
				ex.printStackTrace();
			}
			catch (InstantiationException ex)
			{
				ex.printStackTrace();
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException ex)
			{
				ex.printStackTrace();
			}
		}
		else if (m_strStyle.equals("Motif"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
			}
			catch (ClassNotFoundException ex)
			{
				ex.printStackTrace();
			}
			catch (InstantiationException ex)
			{
				ex.printStackTrace();
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException ex)
			{
				ex.printStackTrace();
			}
		}
		else if (m_strStyle.equals("GTK"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
			}
			catch (ClassNotFoundException ex)
			{
				ex.printStackTrace();
			}
			catch (InstantiationException ex)
			{
				ex.printStackTrace();
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException ex)
			{
				ex.printStackTrace();
			}
		}
		else if (m_strStyle.equals("MacOS"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.macos.MacOsLookAndFeel");
			}
			catch (ClassNotFoundException ex)
			{
				ex.printStackTrace();
			}
			catch (InstantiationException ex)
			{
				ex.printStackTrace();
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException ex)
			{
				ex.printStackTrace();
			}
		}
		else if (m_strStyle.equals("Kunststoff"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.kunststoff.KunststoffLookAndFeel");
			}
			catch (ClassNotFoundException ex)
			{
				ex.printStackTrace();
			}
			catch (InstantiationException ex)
			{
				ex.printStackTrace();
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException ex)
			{
				ex.printStackTrace();
			}
		}
		else if (m_strStyle.equals("Metal"))
		{
			try
			{
				UIManager.setLookAndFeel("com.sun.java.swing.plaf.metal.MetalLookAndFeel");
			}
			catch (ClassNotFoundException ex)
			{
				ex.printStackTrace();
			}
			catch (InstantiationException ex)
			{
				ex.printStackTrace();
			}
			catch (IllegalAccessException ex)
			{
				ex.printStackTrace();
			}
			catch (UnsupportedLookAndFeelException ex)
			{
				ex.printStackTrace();
			}
		}		

		// BASE holds a yyyyMMdd date unless it already equals the fixed value. Seven days are
		// added, and the online test runs only when the result is still before
		// CL_Base.getMaxDate(); e.g. a BASE ten days before the max date gives three days before
		// it, so the test runs, while a BASE three days before gives four days after, so it is
		// skipped.
		if (!CL_Parameters.get("BASE").equals("20090101"))
		{
			try
			{
				Calendar cal = Calendar.getInstance();
				cal.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("BASE")));
				cal.add(Calendar.DAY_OF_YEAR, 7);

				if (cal.getTime().before(CL_Base.getMaxDate()))
				{
					System.out.println("passe" + CL_RegistryUser.getName());

					// Result 0 resets BASE, 1 shows translated message 15000 and exits, 2 sets
					// TRYS and resets BASE; any other result changes nothing, so the check repeats
					// on the next start.
					int result = CL_IPPirates.forceTest(CL_RegistryUser.getName());

					if (result == 0)
					{
						//Normal base
						CL_Parameters.set("BASE", "20090101");
					}
					else if (result == 1)
					{
						//Suspect code user
						CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(15000, m_strLang)), "Perf", JOptionPane.INFORMATION_MESSAGE);

						System.exit(0);
					}
					else if (result == 2)
					{
						//Force try
						CL_Parameters.set("TRYS", "true");
						CL_Parameters.set("BASE", "20090101");
					}
				}
			}
			catch (ParseException e)
			{
				// An unparseable BASE sets TRYS but leaves BASE unchanged, which leads to the
				// dialog-and-exit step below.
				CL_Parameters.set("TRYS", "true");
			}			
		}

		//Flagged copy: show the pirates dialog, then quit
		if (Boolean.parseBoolean(CL_Parameters.get("TRYS")))
		{
			// When TRYS is true, whether set above or stored earlier, CL_PiratesDlg is shown for
			// 30 seconds on this thread and the process exits; an interrupt only ends the wait
			// early. TRYS is not reset here, so every later start ends the same way.
			CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
			piratesDlg.setVisible(true);

			try
			{
				Thread.sleep(30000L);
			}
			catch (InterruptedException e)
			{

			}

			piratesDlg.setVisible(false);

			System.exit(0);
		}

		// The splash is shown centred and CL_AsyncImageLoader is started with it and the image
		// path; this thread then sleeps three seconds and hides the splash.
		CL_SplashScreen splash = new CL_SplashScreen();
		splash.setUndecorated(true);
		splash.positionAtCenter(1, 1);
		splash.setVisible(true);

		CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splash, CL_Path.getDefault()  + "Images/splashimage.gif");
		loader.start();

		try
		{
			Thread.sleep(3000L);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		splash.setVisible(false);

		// On a first start the language dialog receives this instance instead of start being
		// called here; otherwise start runs at once.
		if (Boolean.parseBoolean(CL_Parameters.get("FIRSTSTART")))
		{
			CL_StartLangDialog startDlg = new CL_StartLangDialog(this);
			startDlg.setVisible(true);
			m_bFirstStart = true;
		}
		else
		{
			start();
		}
	}

	/**
	 * Adds a year if the current one is missing, then starts the licence dialog.
	 */
	public void start()
	{
		// LANG is read again rather than reusing init's value, so a language stored after init
		// read it is used.
		m_strLang = CL_Parameters.get("LANG");

		// The current four-digit year is compared with the highest stored year; when it is larger,
		// createOneMoreYear runs while the dialog title is built and its result becomes the title.
		// Example: a highest stored year one below the current one gives one new year; only one
		// year is added per call even when several are missing.
		if (Integer.parseInt(DATEFORMATyyyy.format(new Date())) > CL_Years.maxYear())
		{
			CL_OptionPane.showMessageDialog(m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(494, m_strLang)), CL_Years.createOneMoreYear() + "", JOptionPane.INFORMATION_MESSAGE);
		}

		// Control passes to the licence dialog, which is given this instance.
		CL_LicenceDialog ls = new CL_LicenceDialog(this);
		ls.start();
	}

	public void initApp()
	{
		// Title comes from translation index 1; the controller is assigned before the view is
		// built because the view receives it.
		m_controller = new CL_Controller(CL_Translations.translateByIndex(1, m_strLang), this);
		m_view = new CL_View(m_controller);

		// APPWIDTH, APPHEIGHT, APPX and APPY must hold integers, or Integer.parseInt throws and
		// the frame is never shown; a first start ignores them and uses 1024 by 738 centred on
		// screen.
		if (m_bFirstStart)
		{
			m_controller.setSize(1024, 738);
			m_controller.setLocationRelativeTo(null);
		}
		else
		{
			m_controller.setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer.parseInt(CL_Parameters.get("APPHEIGHT")));
			m_controller.setLocation(Integer.parseInt(CL_Parameters.get("APPX")), Integer.parseInt(CL_Parameters.get("APPY")));
		}

		m_controller.addWindowListener(new WindowHandler());

		m_controller.setVisible(true);

		// The calendar is drawn only after the frame is visible.
		m_controller.getView().getViewRight().displayCalendar();

		// On the first start the people dialog opens straight away so a person can be entered
		// before anything else; it needs the view, which its Select redraws.
		if (m_bFirstStart)
		{
			m_controller.getPersonnesDlg().setLocationRelativeTo(m_controller);
			m_controller.getPersonnesDlg().setVisible(true);
		}

		// When CL_RegistryUser.verifyKEYS returns false, the controller's displayMaterials is
		// called after the frame is up.
		if (!CL_RegistryUser.verifyKEYS())
		{
			m_controller.displayMaterials();
		}
	}

	/**
	 * Disposes the controller frame and exits; it is a plain method of this class, while the
	 * listener attached in initApp is WindowHandler, which exits without disposing.
	 */
	public void windowClosing(WindowEvent e)
	{
		m_controller.dispose();
		System.exit(0);
	}

	/**
	 * Registered on the controller frame in initApp, so closing the main window ends the process.
	 */
	class WindowHandler extends WindowAdapter
	{
		@Override
		public void windowClosing(WindowEvent e)
		{
			System.exit(0);
		}
	}

	/**
	 * Main thread runs at minimum priority; a single argument is kept in DEFAULT_JAR, and any
	 * other count leaves it null. All startup work then happens inside init on this thread.
	 */
	public static void main(String[] args)
	{
		Thread.currentThread().setPriority(Thread.MIN_PRIORITY);

		if (args.length == 1)
		{
			DEFAULT_JAR = args[0];
		}

		CL_Application theApp = new CL_Application();
		theApp.init();
	}

	/**
	 * Returns the static controller, null until initApp has run.
	 */
	public CL_Controller getController()
	{
		return m_controller;
	}

	/**
	 * Returns the view, null until initApp has run.
	 */
	public CL_View getView()
	{
		return m_view;
	}
}
