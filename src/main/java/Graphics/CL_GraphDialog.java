/*
 * Shows a fixed-size dialog built around a graph canvas. Above it is a toolbar of ten saved-graph
 * actions, and below it is a row of command buttons. Each toolbar action reads its slot's stored
 * settings through CL_GraphicAll, copies them into both the canvas and the options dialog, sets
 * the canvas title and then asks the options dialog to trace. The command buttons toggle zoom
 * selection, trace, clear the canvas flags, export the canvas as JPEG or GIF, print it, open the
 * options dialog or hide this dialog. updateGraphic goes the other way and writes the canvas's
 * current settings back into a numbered slot.
 */
package Graphics;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_GraphicAll;
import Application.Model.CL_Parameters;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanGraphicAll;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Date;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;
import Util.CL_Util;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * Serves as the ActionListener for its own command buttons, so every button click ends in the
 * outer actionPerformed, which tells the buttons apart by event source.
 */
public class CL_GraphDialog extends JDialog implements CL_Constants, ActionListener,
		Serializable {

	private static final long serialVersionUID = 4790804931016682934L;
	/**
	 * Supplies the dialog's location and the options dialog's and canvas's construction. During
	 * export it is also asked for the graph dialog whose canvas is written to disk.
	 */
	private CL_Controller m_controller = null;
	/**
	 * The one canvas that is drawn, printed as a Pageable, zoomed, cleared and read back by
	 * updateGraphic.
	 */
	private CL_GraphCanvas m_canvasGraphAll = null;
	/**
	 * Receives the loaded settings in affectValues; its trace() is what both the Trace button and
	 * every toolbar action call to draw.
	 */
	private CL_GraphOptionsDialog m_optionAllDlg = null;
	private JToolBar m_toolbar = null;
	private JButton m_btnTrace = null, m_btnOption = null, m_btnCancel = null,
			m_btnRaz = null, m_btnPrint = null, m_btnExport = null;
	private JButton m_btnZoom = null;
	/**
	 * Each action's NAME is the GRAPHn parameter value, and the inner actionPerformed uses that
	 * name to find out which slot it stands for.
	 */
	private FileAction graph1Action = null, graph2Action = null,
			graph3Action = null;
	private FileAction graph4Action = null, graph5Action = null, graph6Action = null;
	private FileAction graph7Action = null, graph8Action = null, graph9Action = null;
	private FileAction graph10Action = null;
	/**
	 * Holds the dialog itself and is used as the parent of the GIF export error message.
	 */
	private CL_GraphDialog m_this = null;
    /**
     * True while no zoom selection is armed; the zoom button flips it, and resetZoomStart sets it
     * back to true.
     */
    private boolean m_bZoomToggle = true;

	public CL_GraphDialog(CL_Controller _controller) {
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(457, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				CL_Path.getDefault() + "Images/perf.gif"));

		m_controller = _controller;
		m_this = this;
		JPanel pnlButtons = new JPanel();

		// The buttons are created with this dialog as their listener, so adding a button here also
		// needs a matching branch in the outer actionPerformed, or its clicks do nothing.
		pnlButtons.add(m_btnZoom = CL_AWT.createButton120(this, "<< + >>"));
				
		pnlButtons.add(m_btnTrace = CL_AWT.createButton120(this, CL_Translations
				.translateByIndex(397, CL_Application.m_strLang)));

		pnlButtons.add(m_btnRaz = CL_AWT.createButton120(this, CL_Translations
				.translateByIndex(398, CL_Application.m_strLang)));

		pnlButtons.add(m_btnExport = CL_AWT.createButton120(this,
				CL_Translations.translateByIndex(399, CL_Application.m_strLang)));


		pnlButtons.add(m_btnPrint = CL_AWT.createButton120(this, CL_Translations
				.translateByIndex(316, CL_Application.m_strLang)));

		pnlButtons.add(m_btnOption = CL_AWT.createButton120(this, CL_Translations
				.translateByIndex(16, CL_Application.m_strLang)));

		pnlButtons.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations
				.translateByIndex(128, CL_Application.m_strLang)));

		getContentPane().add(pnlButtons, "South");

		JPanel pnlCanvas = new JPanel();

		// The options dialog and the canvas are built before the toolbar actions, because those
		// actions write into both when triggered.
		m_optionAllDlg = new CL_GraphOptionsDialog(m_controller);
		m_canvasGraphAll = new CL_GraphCanvas(m_controller);
		m_canvasGraphAll.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
		// The canvas gets the full window width and 100 pixels less than its height to leave room
		// for the toolbar and the button row; with APPWIDTH 1024 and APPHEIGHT 768 it asks for
		// 1024x668. Both parameters must parse as integers or parseInt throws.
		m_canvasGraphAll.setPreferredSize(new Dimension(Integer
				.parseInt(CL_Parameters.get("APPWIDTH")), Integer
				.parseInt(CL_Parameters.get("APPHEIGHT")) - 100));

		pnlCanvas.add(m_canvasGraphAll);

		getContentPane().add(pnlCanvas, "Center");

		// One action per saved graphic
		graph1Action = new FileAction(CL_Parameters.get("GRAPH1"), null, CL_Parameters
				.get("GRAPH1"));
		// The name and the tooltip both come from the same parameter, and the keystroke is null,
		// so no accelerator is set.
		graph2Action = new FileAction(CL_Parameters.get("GRAPH2"), null, CL_Parameters
				.get("GRAPH2"));
		graph3Action = new FileAction(CL_Parameters.get("GRAPH3"), null, CL_Parameters
				.get("GRAPH3"));
		graph4Action = new FileAction(CL_Parameters.get("GRAPH4"), null, CL_Parameters
				.get("GRAPH4"));
		graph5Action = new FileAction(CL_Parameters.get("GRAPH5"), null, CL_Parameters
				.get("GRAPH5"));
		graph6Action = new FileAction(CL_Parameters.get("GRAPH6"), null, CL_Parameters
				.get("GRAPH6"));
		graph7Action = new FileAction(CL_Parameters.get("GRAPH7"), null, CL_Parameters
				.get("GRAPH7"));
		graph8Action = new FileAction(CL_Parameters.get("GRAPH8"), null, CL_Parameters
				.get("GRAPH8"));
		graph9Action = new FileAction(CL_Parameters.get("GRAPH9"), null, CL_Parameters
				.get("GRAPH9"));
		graph10Action = new FileAction(CL_Parameters.get("GRAPH10"), null, CL_Parameters
				.get("GRAPH10"));

		// Icons are loaded from the Images folder under CL_Path.getDefault(); the buttons show
		// only these icons, because addToolBarButton clears their text.
		graph1Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique1.gif"));
		graph2Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique2.gif"));
		graph3Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique3.gif"));
		graph4Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique4.gif"));
		graph5Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique5.gif"));
		graph6Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique6.gif"));
		graph7Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique7.gif"));
		graph8Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique8.gif"));
		graph9Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique9.gif"));
		graph10Action.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault()
				+ "Images/graphique10.gif"));

		// Create a toolbar
		m_toolbar = new JToolBar();

		addToolBarButton(graph1Action);
		addToolBarButton(graph2Action);
		addToolBarButton(graph3Action);
		addToolBarButton(graph4Action);
		addToolBarButton(graph5Action);
		// The separator splits the ten slots into two groups of five on the toolbar.
		m_toolbar.addSeparator();
		addToolBarButton(graph6Action);
		addToolBarButton(graph7Action);
		addToolBarButton(graph8Action);
		addToolBarButton(graph9Action);
		addToolBarButton(graph10Action);
		m_toolbar.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createLineBorder(Color.darkGray), BorderFactory.createEmptyBorder(2,
				2, 4, 2)));
		m_toolbar.setFloatable(false);
		getContentPane().add(m_toolbar, "North");

		setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer
				.parseInt(CL_Parameters.get("APPHEIGHT")));
		// Fixed size means the window only changes size through resizeAll, which rereads the same
		// parameters.
		setResizable(false);

		// The dialog starts centred on the controller and hidden; it appears only when some other
		// code makes it visible.
		setLocationRelativeTo(_controller);
		setVisible(false);

	}

	// This method adds a new button to the toolbar
	private JButton addToolBarButton(Action _action) {
		// JToolBar.add builds a button bound to the action, so a click runs
		// FileAction.actionPerformed and the action's icon and tooltip appear on the button.
		JButton button = m_toolbar.add(_action);
		button.setBorder(BorderFactory.createRaisedBevelBorder());
		button.setFont(FONT_ARIAL_PLAIN_12);
		// Clearing the text leaves an icon-only button, while the action name stays available as
		// its tooltip.
		button.setText(null);
		return button;
	}

	/**
	 * Rereads size and position from the parameters; unlike the constructor it places the window
	 * at APPX/APPY instead of centring it, and it reapplies the same minus-100 rule to the canvas
	 * height.
	 */
	public void resizeAll() {
		setSize(Integer.parseInt(CL_Parameters.get("APPWIDTH")), Integer
				.parseInt(CL_Parameters.get("APPHEIGHT")));
		setLocation(Integer.parseInt(CL_Parameters.get("APPX")), Integer
				.parseInt(CL_Parameters.get("APPY")));
		m_canvasGraphAll.setPreferredSize(new Dimension(Integer
				.parseInt(CL_Parameters.get("APPWIDTH")), Integer
				.parseInt(CL_Parameters.get("APPHEIGHT")) - 100));
	}

	/**
	 * Inner, not static, so each action reaches the enclosing dialog's canvas, options dialog and
	 * graph actions.
	 */
	class FileAction extends AbstractAction {

		private static final long serialVersionUID = 2684659201641493276L;
		private String nameAction;

		// Constructor for actions without accelerators but with tooltips

		FileAction(String name, String tooltip) {
			super(name);
			nameAction = name;

			if (tooltip != null)
				putValue(SHORT_DESCRIPTION, tooltip);
		}

		// Constructor for action with accelerators and tooltips

		FileAction(String name, KeyStroke keyStroke, String tooltip) {
			this(name, tooltip);

			if (keyStroke != null)
				putValue(ACCELERATOR_KEY, keyStroke);

			if (tooltip != null)
				putValue(SHORT_DESCRIPTION, tooltip);
		}

		/**
		 * Copies one stored record into the canvas trace switches and period and into every option
		 * field of the options dialog, including dates, display flags, sports and period.
		 */
		private void affectValues(CL_BeanGraphicAll bg) {
			// set canvas
			m_canvasGraphAll.setTraceMoys(bg.getMoys());
			m_canvasGraphAll.setTraceHori(bg.getHori());
			m_canvasGraphAll.setTraceVert(bg.getVert());
			m_canvasGraphAll.setTraceFreq(bg.getFreq());
			m_canvasGraphAll.setPeriod(bg.getPeriod());
			// set option dialog
			m_optionAllDlg.setStartDate(CL_Date.inv(bg.getStartDate()));
			m_optionAllDlg.setEndDate(CL_Date.inv(bg.getEndDate()));
			m_optionAllDlg.setIsDistance(bg.getDistance());
			m_optionAllDlg.setIsTime(bg.getTime());
			m_optionAllDlg.setIsPulsation(bg.getPulse());
			m_optionAllDlg.setIsCible(bg.getCible());
			m_optionAllDlg.setIsKcal(bg.getConso());
			m_optionAllDlg.setIsForme(bg.getForme());
			m_optionAllDlg.setIsVitesse(bg.getSpeed());
			m_optionAllDlg.setIsVitMax(bg.getSpeedMax());
			m_optionAllDlg.setIsDistanceTot(bg.getDistanceTot());
			m_optionAllDlg.setIsDistanceMoy(bg.getDistanceMoy());
			m_optionAllDlg.setIsTimeTot(bg.getTimeTot());
			m_optionAllDlg.setIsTimeMoy(bg.getTimeMoy());
			m_optionAllDlg.setIsPulsationMoy(bg.getPulseMoy());
			m_optionAllDlg.setIsCibleTot(bg.getCibleTot());
			m_optionAllDlg.setIsCibleMoy(bg.getCibleMoy());
			m_optionAllDlg.setIsKcalTot(bg.getConsoTot());
			m_optionAllDlg.setIsKcalMoy(bg.getConsoMoy());
			m_optionAllDlg.setIsFormeMoy(bg.getFormeMoy());
			m_optionAllDlg.setIsVitesseMoy(bg.getSpeedMoy());
			m_optionAllDlg.setIsVitMaxMoy(bg.getSpeedMaxMoy());
			m_optionAllDlg.setIsIMC(bg.getImc());
			m_optionAllDlg.setIsTGC(bg.getTgc());
			m_optionAllDlg.setIsTH2O(bg.getTH2O());
			m_optionAllDlg.setIsTMM(bg.getTMM());
			m_optionAllDlg.setIsTourTaille(bg.getTourTaille());
			m_optionAllDlg.setIsPoids(bg.getPoids());
			m_optionAllDlg.setIsIMCMoy(bg.getImcMoy());
			m_optionAllDlg.setIsTGCMoy(bg.getTgcMoy());
			m_optionAllDlg.setIsTH2OMoy(bg.getTH2OMoy());
			m_optionAllDlg.setIsTMMMoy(bg.getTMMMoy());
			m_optionAllDlg.setIsTourTailleMoy(bg.getTourTailleMoy());
			m_optionAllDlg.setIsPoidsMoy(bg.getPoidsMoy());
			// Stored sports are indexes, and they are turned back into sport names for the dialog.
			// updateGraphic saves whatever the canvas getSport methods return: 0 for "*" or the
			// dashes, which selects the combo's first item again.
			if (bg.getSportIndex1() == 0) m_optionAllDlg.setSport1(0); else m_optionAllDlg.setStrSport1(CL_Sport.selectSportByIndex(bg.getSportIndex1()));
			if (bg.getSportIndex2() == 0) m_optionAllDlg.setSport2(0); else m_optionAllDlg.setStrSport2(CL_Sport.selectSportByIndex(bg.getSportIndex2()));
			if (bg.getSportIndex3() == 0) m_optionAllDlg.setSport3(0); else m_optionAllDlg.setStrSport3(CL_Sport.selectSportByIndex(bg.getSportIndex3()));
			if (bg.getSportIndex4() == 0) m_optionAllDlg.setSport4(0); else m_optionAllDlg.setStrSport4(CL_Sport.selectSportByIndex(bg.getSportIndex4()));
			// The period is set on the options dialog as well as on the canvas, so both hold the
			// loaded value before trace() runs.
			m_optionAllDlg.setPeriod(bg.getPeriod());
			
		}

		/**
		 * Finds its own slot by comparing its name with each graph action's name in order; if two
		 * GRAPHn parameters share a name, the lower-numbered slot is the one loaded.
		 */
		public void actionPerformed(ActionEvent e) {
			if (nameAction.equals(graph1Action.getValue(Action.NAME))) {
				// Every bean in the list is applied in turn, so with several records the last
				// one's values are what remain; with an empty list nothing is changed, yet the
				// title is still set and trace() still runs.
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(1);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH1"));
				// Drawing goes through the options dialog's trace(), the same call the Trace
				// button makes, after its fields have been filled from the record.
				m_optionAllDlg.trace();
			} else if (nameAction.equals(graph2Action.getValue(Action.NAME))) {
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(2);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH2"));
				m_optionAllDlg.trace();
			} else if (nameAction.equals(graph3Action.getValue(Action.NAME))) {
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(3);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH3"));
				m_optionAllDlg.trace();
			} else if (nameAction.equals(graph4Action.getValue(Action.NAME))) {
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(4);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH4"));
				m_optionAllDlg.trace();
			} else if (nameAction.equals(graph5Action.getValue(Action.NAME))) {
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(5);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH5"));
				m_optionAllDlg.trace();
			} else if (nameAction.equals(graph6Action.getValue(Action.NAME))) {
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(6);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH6"));
				m_optionAllDlg.trace();
			} else if (nameAction.equals(graph7Action.getValue(Action.NAME))) {
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(7);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH7"));
				m_optionAllDlg.trace();
			} else if (nameAction.equals(graph8Action.getValue(Action.NAME))) {
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(8);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH8"));
				m_optionAllDlg.trace();
			} else if (nameAction.equals(graph9Action.getValue(Action.NAME))) {
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(9);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH9"));
				m_optionAllDlg.trace();
			} else if (nameAction.equals(graph10Action.getValue(Action.NAME))) {
				ArrayList<CL_BeanGraphicAll> al = CL_GraphicAll.getBooleanValues(10);
				for (int i = 0; i < al.size(); i++)
					affectValues(al.get(i));
				m_canvasGraphAll.setTitleGraphique(CL_Parameters.get("GRAPH10"));
				m_optionAllDlg.trace();
			}
		}
	}

	/**
	 * Handles the bottom buttons only; toolbar clicks go to FileAction.actionPerformed instead.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == m_btnZoom) {
            // The first click arms zoom selection on the canvas and colours the button red; the
            // second click cancels it and restores grey. resetZoomStart restores the flag and
            // colour without calling the canvas.
            if (m_bZoomToggle) {
                m_bZoomToggle = false;
                m_canvasGraphAll.setZoomStart();
                m_btnZoom.setBackground(Color.RED);
            } else {
                m_bZoomToggle = true;                
                m_canvasGraphAll.resetZoomStart();
                m_btnZoom.setBackground(Color.LIGHT_GRAY);
             }
        } else if (e.getSource() == m_btnPrint) {
			PrinterJob m_btnPrintJob = PrinterJob.getPrinterJob();
			// The canvas itself serves as the Pageable, so it decides the page count and the page
			// content.
			m_btnPrintJob.setPageable(m_canvasGraphAll);
			// printDialog returns false when the user cancels, and then nothing is printed; a
			// failure during printing is logged and reported in a message box.
			if (m_btnPrintJob.printDialog()) {
				try {
					m_btnPrintJob.print();
				} catch (PrinterException pe) {
					pe.printStackTrace();
					CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT
							.createLabel(CL_Translations.translateByIndex(429,
									CL_Application.m_strLang)), "Perf", JOptionPane.ERROR_MESSAGE);
				}
			}
		} else if (e.getSource() == m_btnExport) {
			// Only these two extensions lead to a file being written below, so any other extension
			// chosen in the dialog ends with nothing saved.
			ArrayList<CL_Filter> alFiltersICMOUT = new ArrayList<CL_Filter>();
			alFiltersICMOUT.add(new CL_Filter("jpg", "JPG - Image"));
			alFiltersICMOUT.add(new CL_Filter("gif", "GIF - Image"));
			// save file dialog
			File file = CL_OptionSavePane.showSaveDialogFileForImages(m_controller
					.getGraphAllDlg(), new JFileChooser(), alFiltersICMOUT,
					CL_Translations.translateByIndex(400, CL_Application.m_strLang),
					CL_Translations.translateByIndex(399, CL_Application.m_strLang),
					new File(CL_Parameters.get("EXPORT_GRAPHIC") + File.separator
							+ "graphic.gif"));
			// test the file.
			if (file != null) {
				if (file.exists()) {
					// The only answer that aborts is 1, JOptionPane.NO_OPTION; any other result,
					// including a closed dialog, goes on and overwrites the existing file.
					switch (CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT
							.createLabel(file.getName()
									+ " "
									+ CL_Translations.translateByIndex(30,
											CL_Application.m_strLang)), CL_Translations.translateByIndex(
									43, CL_Application.m_strLang), JOptionPane.YES_NO_OPTION)) {
					case 1:
						return;
					default:
					}
				}
				// test the extension
				CL_Parameters.set("EXPORT_GRAPHIC", file.getParent());
				// The export directory is stored before the write, so the next export opens in
				// this folder even if the write then fails. The extension is lowered first, so
				// "Chart.JPG" still takes the JPEG path.
				if (CL_Util.getExtension(file).toLowerCase().equals("jpg"))
					saveComponentAsJPEG(m_controller.getGraphAllDlg().getCanvas(), file
							.getPath());
				if (CL_Util.getExtension(file).toLowerCase().equals("gif"))
					saveComponentAsGIF(m_controller.getGraphAllDlg().getCanvas(), file
							.getPath());
			}
		} else if (e.getSource() == m_btnTrace) {
			// Redraws from whatever the options dialog currently holds.
			m_optionAllDlg.trace();
		} else if (e.getSource() == m_btnRaz) {
			// Turns off the title, every display flag and the line setting on the canvas, then
			// repaints. Dates, sports, period and the options dialog's own fields are left as they
			// were.
			m_canvasGraphAll.setTitleGraphique("");
			m_canvasGraphAll.setIsDistance(false);
			m_canvasGraphAll.setIsDistanceMoy(false);
			m_canvasGraphAll.setIsDistanceTot(false);
			// set parameters for Time
			m_canvasGraphAll.setIsTime(false);
			m_canvasGraphAll.setIsTimeMoy(false);
			m_canvasGraphAll.setIsTimeTot(false);
			// set parameters for Pulse
			m_canvasGraphAll.setIsPulsation(false);
			m_canvasGraphAll.setIsPulsationMoy(false);
			// set parameters for Cible
			m_canvasGraphAll.setIsCible(false);
			m_canvasGraphAll.setIsCibleMoy(false);
			m_canvasGraphAll.setIsCibleTot(false);
			// set parameters for Conso
			m_canvasGraphAll.setIsKcal(false);
			m_canvasGraphAll.setIsKcalMoy(false);
			m_canvasGraphAll.setIsKcalTot(false);
			// set parameters for Forme
			m_canvasGraphAll.setIsForme(false);
			m_canvasGraphAll.setIsFormeMoy(false);
			// set parameters for Speed
			m_canvasGraphAll.setIsVitesse(false);
			m_canvasGraphAll.setIsVitesseMoy(false);
			m_canvasGraphAll.setIsVitMax(false);
			m_canvasGraphAll.setIsVitMaxMoy(false);
			// set IMC mesures
			m_canvasGraphAll.setIsIMC(false);
			m_canvasGraphAll.setIsTGC(false);
			m_canvasGraphAll.setIsTH2O(false);
			m_canvasGraphAll.setIsTMM(false);
			m_canvasGraphAll.setIsTourTaille(false);
			m_canvasGraphAll.setIsPoids(false);
			m_canvasGraphAll.setIsIMCMoy(false);
			m_canvasGraphAll.setIsTGCMoy(false);
			m_canvasGraphAll.setIsTH2OMoy(false);
			m_canvasGraphAll.setIsTMMMoy(false);
			m_canvasGraphAll.setIsTourTailleMoy(false);
			m_canvasGraphAll.setIsPoidsMoy(false);
			m_canvasGraphAll.setbLine(false);
			m_canvasGraphAll.repaint();
		} else if (e.getSource() == m_btnCancel) {
			// Only hides the dialog; its canvas and settings stay in memory for the next time it
			// is shown.
			setVisible(false);
		} else if (e.getSource() == m_btnOption) {			
			// Opens the options dialog; the graph is drawn only when that dialog's trace() is
			// called.
			m_optionAllDlg.setVisible(true);
		}
	}

	// This method saves the specified image as a .gif file
	// Param: the image as a component
	// Params: the file name as a string
	private void saveComponentAsGIF(Component myComponent, String filename) {
		// Get the Component bounds
		Rectangle dim = m_canvasGraphAll.getBounds();
		// The image size comes from this dialog's canvas bounds, whatever component is passed. The
		// canvas must already be laid out, because BufferedImage rejects a zero width or height.
		int width = (int) dim.getWidth(); // Get the Component
		// width
		int height = (int) dim.getHeight(); // Get the Component
		// height
		// create image
		BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// Get a Graphics context
		Graphics2D g2D = myImage.createGraphics();
		// A new TYPE_INT_RGB image starts black, so it is filled with white first and any area the
		// component leaves unpainted comes out white.
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());
		myComponent.paint(g2D);
		// write the image to the file
		try {
			// Any exception from ImageIO during the write is caught and shown to the user as an
			// error message instead of being passed on.
			ImageIO.write(myImage, "gif", new File(filename));
		} catch (Exception e) {
			JOptionPane.showMessageDialog(m_this, CL_AWT.createLabel(CL_Translations
					.translateByIndex(45, CL_Application.m_strLang)), "Perf",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	// This method saves the specified image as a .jpeg file
	// Param: the image as a component
	// Params: the file name as a string
	private void saveComponentAsJPEG(Component myComponent, String filename) {
		// Get the Component bounds
		Rectangle dim = m_canvasGraphAll.getBounds();
		// Sized and painted exactly as in saveComponentAsGIF; only the encoder differs.
		int width = (int) dim.getWidth(); // Get the Component
		// width
		int height = (int) dim.getHeight(); // Get the Component
		// height
		// create image
		BufferedImage myImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

		// Get a Graphics context
		Graphics2D g2D = myImage.createGraphics();
		g2D.setColor(Color.WHITE);
		g2D.fillRect(0, 0, myImage.getWidth(), myImage.getHeight());
		myComponent.paint(g2D);
		// write the image to the file
		try {
			// The file is encoded with the com.sun JPEG codec using default parameters derived
			// from the image, then the stream is closed after encoding.
			OutputStream out = new FileOutputStream(filename);
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(myImage);

			encoder.setJPEGEncodeParam(param);
			encoder.encode(myImage);
			out.close();
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT
					.createLabel(CL_Translations.translateByIndex(435,
							CL_Application.m_strLang)), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Saves into slot numgraph the canvas's current dates, every display flag, the four sports and
	 * the period, together with the four trace switches passed in by the caller. Because nearly
	 * all arguments are booleans, their order must follow CL_GraphicAll.updateRecord's parameter
	 * order exactly, or values land in the wrong columns without any error.
	 */
	public void updateGraphic(int numgraph, boolean traceMoys, boolean traceHori,
			boolean traceVert, boolean traceFreq) {
		// on recupere les infos graphiques du canvas pour les sauver en
		// Base.
		// et on recupere les boolean pour le trace. just params.

		CL_GraphicAll.updateRecord(numgraph, CL_Date.inv(m_canvasGraphAll.getStartDate()),
				CL_Date.inv(m_canvasGraphAll.getEndDate()), m_canvasGraphAll
						.getIsDistanceMoy(), m_canvasGraphAll.getIsDistanceTot(),
				m_canvasGraphAll.getIsTimeMoy(), m_canvasGraphAll.getIsTimeTot(),
				m_canvasGraphAll.getIsPulseMoy(), m_canvasGraphAll.getIsCibleMoy(),
				m_canvasGraphAll.getIsCibleTot(), m_canvasGraphAll.getIsConsoMoy(),
				m_canvasGraphAll.getIsConsoTot(), m_canvasGraphAll.getIsFormeMoy(),
				m_canvasGraphAll.getIsSpeedMoy(), m_canvasGraphAll.getIsSpeedMaxMoy(),
				m_canvasGraphAll.getIsDistance(), m_canvasGraphAll.getIsTime(),
				m_canvasGraphAll.getIsPulse(), m_canvasGraphAll.getIsCible(),
				m_canvasGraphAll.getIsConso(), m_canvasGraphAll.getIsForme(),
				m_canvasGraphAll.getIsSpeed(), m_canvasGraphAll.getIsSpeedMax(),
				m_canvasGraphAll.getIsImc(), m_canvasGraphAll.getIsTgc(),
				m_canvasGraphAll.getIsTH2O(), m_canvasGraphAll.getIsTMM(),
				m_canvasGraphAll.getIsTourTaille(), m_canvasGraphAll.getIsPoids(),

				m_canvasGraphAll.getIsImcMoy(), m_canvasGraphAll.getIsTgcMoy(),
				m_canvasGraphAll.getIsTH2OMoy(), m_canvasGraphAll.getIsTMMMoy(),
				m_canvasGraphAll.getIsTourTailleMoy(), m_canvasGraphAll.getIsPoidsMoy(),

				m_canvasGraphAll.getSport1(), m_canvasGraphAll.getSport2(),
				m_canvasGraphAll.getSport3(), m_canvasGraphAll.getSport4(),
				m_canvasGraphAll.getPeriod(),

				traceMoys, traceHori, traceVert, traceFreq);
	}

	/**
	 * The export branch reaches the canvas through this getter on the controller's graph dialog.
	 */
	public CL_GraphCanvas getCanvas() {
		return m_canvasGraphAll;
	}

	public CL_GraphOptionsDialog getOptionAllDlg() {
		return m_optionAllDlg;
	}

	/**
	 * These getters hand out the same action objects the toolbar uses, so a menu built from them
	 * loads the same slot and shares its name, icon and tooltip.
	 */
	public FileAction getMnuGraph1() {
		return graph1Action;
	}

	public FileAction getMnuGraph2() {
		return graph2Action;
	}

	public FileAction getMnuGraph3() {
		return graph3Action;
	}

	public FileAction getMnuGraph4() {
		return graph4Action;
	}

	public FileAction getMnuGraph5() {
		return graph5Action;
	}

	public FileAction getMnuGraph6() {
		return graph6Action;
	}

	public FileAction getMnuGraph7() {
		return graph7Action;
	}

	public FileAction getMnuGraph8() {
		return graph8Action;
	}

	public FileAction getMnuGraph9() {
		return graph9Action;
	}

	public FileAction getMnuGraph10() {
		return graph10Action;
	}

    /**
     * Puts the zoom button back in its unarmed state, so the next click arms a new selection;
     * unlike the button's own second click, it does not call the canvas.
     */
    public void resetZoomStart() {
        m_bZoomToggle = true;
        m_btnZoom.setBackground(Color.LIGHT_GRAY);
     }
}
