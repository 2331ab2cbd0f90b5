/*
 * Builds a modal dialog where the user edits the scale steps used by the graph canvas of the
 * controller's graph dialog, and keeps those steps in the shared CL_Parameters store. The
 * constructor lays out a grid of 34 integer text fields in three columns: a plain column, a "Moy"
 * column and a "Tot" column. It then calls retrieveDatas, which fills every field from
 * CL_Parameters and parses the text into the matching int fields. When the validate button fires,
 * actionPerformed parses the fields again and pushes each value to the canvas. It then writes the
 * raw text back to CL_Parameters, hides the dialog and repaints the canvas. The public getters
 * expose the ints as of the last load or validation.
 */
package Graphics;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Cvt;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Implementing CL_Constants lets the constructor use FONT_ARIAL_PLAIN_12 unqualified. Implementing
 * ActionListener lets the dialog itself handle the validate button's action.
 */
public class CL_GraphScalesDialog extends JDialog implements CL_Constants, ActionListener {

	private static final long serialVersionUID = 8292877599168417956L;
	
	/**
	 * actionPerformed uses this controller to reach the graph dialog's canvas, and the constructor
	 * uses it to position this dialog beside that dialog.
	 */
	private CL_Controller	m_controller = null;
	
	/**
	 * actionPerformed compares each event's source with this button, so events from any other
	 * source are ignored.
	 */
	private JButton		 	m_btnValidate = null;

	/**
	 * The checkbox state is saved only as the "SCAALLAUTOSCALES" parameter; getAutoScales reads
	 * the live checkbox rather than a cached copy.
	 */
	private JCheckBox	 	m_chkAutoScales = null;

	/**
	 * Fields in the plain column, one per row from 1 to 15. Each is read by actionPerformed and
	 * retrieveDatas and mapped to its default_*_unit int of the same row.
	 */
	private JTextField		distance = null;
	private JTextField		time = null;
	private JTextField		pulsation = null;
	private JTextField		cible = null;
	private JTextField		kcal = null;
	private JTextField		forme = null;
	private JTextField		vitesse = null;
	private JTextField		vitMax = null;
	private JTextField		imc = null;
	private JTextField		tgc = null;
	private JTextField		th2o = null;
	private JTextField		tmm = null;
	private JTextField		taille = null;
	private JTextField		tourtaille = null;
	private JTextField		poids = null;
	
	/**
	 * Fields in the "Moy" column, one for each of the same 15 rows as the plain column, each
	 * paired with a default_*_moy_unit int.
	 */
	private JTextField		distanceMoy = null;
	private JTextField		timeMoy = null;
	private JTextField		pulsationMoy = null;
	private JTextField		cibleMoy = null;
	private JTextField		kcalMoy = null;
	private JTextField		formeMoy = null;
	private JTextField		vitesseMoy = null;
	private JTextField		vitmaxMoy = null;
	private JTextField		imcMoy = null;
	private JTextField		tgcMoy = null;
	private JTextField		th2oMoy = null;
	private JTextField		tmmMoy = null;
	private JTextField		tailleMoy = null;
	private JTextField		tourtailleMoy = null;
	private JTextField		poidsMoy = null;

	/**
	 * Fields in the "Tot" column. Only four rows (distance, time, cible and kcal) have one, so
	 * rows 3 and 6 to 15 leave column 3 empty.
	 */
	private JTextField		distanceTot = null;
	private JTextField		timeTot = null;
	private JTextField		cibleTot = null;
	private JTextField		kcalTot = null;
	
	//	
	//	*******		Scales units ...
	
	private int				default_distance_unit = 200;
	/**
	 * Starting values for the scale ints. The constructor turns them into the fields' initial
	 * text, for example 200 becomes "200". retrieveDatas then replaces that text with stored
	 * parameters and overwrites each int, so these numbers last only until construction ends.
	 */
	private int				default_time_unit = 5;
	private int				default_pulsation_unit = 20;
	private int				default_cible_unit = 5;
	private int				default_kcal_unit = 100;
	private int				default_forme_unit = 1;
	private int				default_vitesse_unit = 1;
	private int				default_vitmax_unit = 1;
	private int				default_imc_unit = 5;
	private int				default_tgc_unit = 5;
	private int				default_th2o_unit = 5;
	private int				default_tmm_unit = 5;
	private int				default_taille_unit = 5;
	private int				default_tourtaille_unit = 15;
	private int				default_poids_unit = 15;
	
	/**
	 * Starting values for the "Moy" column. Most match their plain counterpart, but taille
	 * differs: 15 here against 5 in the plain column.
	 */
	private int				default_distance_moy_unit = 200;
	private int				default_time_moy_unit = 5;
	private int				default_pulsation_moy_unit = 20;
	private int				default_cible_moy_unit = 5;
	private int				default_kcal_moy_unit = 100;
	private int				default_forme_moy_unit = 1;
	private int				default_vitesse_moy_unit = 1;
	private int				default_vitmax_moy_unit = 1;
	private int				default_imc_moy_unit = 5;
	private int				default_tgc_moy_unit = 5;
	private int				default_th2o_moy_unit = 5;
	private int				default_tmm_moy_unit = 5;
	private int				default_taille_moy_unit = 15;
	private int				default_tourtaille_moy_unit = 15;
	private int				default_poids_moy_unit = 15;
	
	/**
	 * Starting values for the four "Tot" fields. They equal the plain column's values for
	 * distance, time, cible and kcal.
	 */
	private int				default_distance_tot_unit = 200;
	private int				default_time_tot_unit = 5;
	private int				default_cible_tot_unit = 5;
	private int				default_kcal_tot_unit = 100;
	
	/**
	 * Builds the whole dialog hidden. The caller shows it later with setVisible(true), which
	 * blocks because the dialog is modal, until the validate button hides it again.
	 */
	public CL_GraphScalesDialog(CL_Controller _controller) {
		
		super();
		
		setFont(FONT_ARIAL_PLAIN_12);
		setTitle(CL_Translations.translateByIndex(340, CL_Application.m_strLang));
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault()+"Images/perf.gif"));
		// Because the dialog is modal, a caller that shows it only continues after actionPerformed
		// calls setVisible(false), so it can read the getters right after that call.
		setModal(true);
		
		m_controller = _controller;

		// The centre panel is a grid with row labels in column 0, plain fields in column 1, "Moy"
		// fields in column 2 and "Tot" fields in column 3. Row 0 holds headers and row 16 holds
		// the checkbox.
		JPanel	pnlC = new JPanel();
		pnlC.setLayout(new GridBagLayout());	
		
		// A single constraints object is reused for every cell. This works because GridBagLayout
		// copies the constraints when a component is added, so changing gridx, gridy or anchor
		// afterwards does not move cells already placed.
		GridBagConstraints	c = new GridBagConstraints();
		// With fill NONE, each component keeps its preferred size. The 5-pixel internal padding
		// enlarges each cell in both directions.
		c.fill = GridBagConstraints.NONE;
		c.ipadx = 5;
		c.ipady = 5;
		
		// Only columns 2 and 3 get a header label; the label column and the plain column have
		// none.
		c.gridx = 2;
		c.gridy = 0;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(CL_AWT.createLabel100B(CL_Translations.translateByIndex(323, CL_Application.m_strLang)), c);

		c.gridx = 3;
		c.gridy = 0;
		// Column 3 is anchored WEST while columns 1 and 2 are centred, and the same anchoring is
		// used again for every "Tot" field below.
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel100B(CL_Translations.translateByIndex(332, CL_Application.m_strLang)), c);
		
		c.gridx = 0;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(343, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 1;
		c.anchor = GridBagConstraints.CENTER;
		// Each field is created with "0" and its starting value as text, then stored in its field
		// by the assignment inside the add call. retrieveDatas depends on these assignments, so
		// every field must be built before it runs.
		pnlC.add(distance = CL_AWT.createDecimal50("0", default_distance_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 1;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(distanceMoy = CL_AWT.createDecimal50("0", default_distance_moy_unit+""), c);
		
		c.gridx = 3;
		c.gridy = 1;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(distanceTot = CL_AWT.createDecimal50("0", default_distance_tot_unit+""), c);

		c.gridx = 0;
		c.gridy = 2;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(344, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 2;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(time = CL_AWT.createDecimal50("0", default_time_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 2;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(timeMoy = CL_AWT.createDecimal50("0", default_time_moy_unit+""), c);
		
		c.gridx = 3;
		c.gridy = 2;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(timeTot = CL_AWT.createDecimal50("0", default_time_tot_unit+""), c);

		c.gridx = 0;
		c.gridy = 3;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(345, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 3;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(pulsation = CL_AWT.createDecimal50("0", default_pulsation_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 3;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(pulsationMoy = CL_AWT.createDecimal50("0", default_pulsation_moy_unit+""), c);
		
		// Row 3 stops at column 2 because there is no "Tot" field for pulsation, and the same
		// holds for every row from 6 down to 15.
		c.gridx = 0;
		c.gridy = 4;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(346, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 4;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(cible = CL_AWT.createDecimal50("0", default_cible_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 4;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(cibleMoy = CL_AWT.createDecimal50("0", default_cible_moy_unit+""), c);
		
		c.gridx = 3;
		c.gridy = 4;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(cibleTot = CL_AWT.createDecimal50("0", default_cible_tot_unit+""), c);

		c.gridx = 0;
		c.gridy = 5;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(347, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 5;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(kcal = CL_AWT.createDecimal50("0", default_kcal_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 5;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(kcalMoy = CL_AWT.createDecimal50("0", default_kcal_moy_unit+""), c);
		
		c.gridx = 3;
		c.gridy = 5;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(kcalTot = CL_AWT.createDecimal50("0", default_kcal_tot_unit+""), c);

		c.gridx = 0;
		c.gridy = 6;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(348, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 6;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(forme = CL_AWT.createDecimal50("0", default_forme_unit+""), c);

		c.gridx = 2;
		c.gridy = 6;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(formeMoy = CL_AWT.createDecimal50("0", default_forme_moy_unit+""), c);

		c.gridx = 0;
		c.gridy = 7;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(349, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 7;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(vitesse = CL_AWT.createDecimal50("0", default_vitesse_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 7;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(vitesseMoy = CL_AWT.createDecimal50("0", default_vitesse_moy_unit+""), c);

		c.gridx = 0;
		c.gridy = 8;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(350, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 8;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(vitMax = CL_AWT.createDecimal50("0", default_vitmax_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 8;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(vitmaxMoy = CL_AWT.createDecimal50("0", default_vitmax_moy_unit+""), c);
		
		c.gridx = 0;
		c.gridy = 9;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(351, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 9;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(imc = CL_AWT.createDecimal50("0", default_imc_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 9;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(imcMoy = CL_AWT.createDecimal50("0", default_imc_moy_unit+""), c);
		
		c.gridx = 0;
		c.gridy = 10;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(352, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 10;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(tgc = CL_AWT.createDecimal50("0", default_tgc_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 10;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(tgcMoy = CL_AWT.createDecimal50("0", default_tgc_moy_unit+""), c);

		c.gridx = 0;
		c.gridy = 11;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(353, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 11;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(th2o = CL_AWT.createDecimal50("0", default_th2o_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 11;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(th2oMoy = CL_AWT.createDecimal50("0", default_th2o_moy_unit+""), c);

		c.gridx = 0;
		c.gridy = 12;
		c.anchor = GridBagConstraints.WEST;
		// The translation indices are not in row order: row 12 uses 342 and row 13 uses 341, while
		// rows 1 to 11 use 343 to 353. Reordering rows means moving the index together with its
		// field.
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(342, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 12;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(tmm = CL_AWT.createDecimal50("0", default_tmm_unit+""), c);

		c.gridx = 2;
		c.gridy = 12;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(tmmMoy = CL_AWT.createDecimal50("0", default_tmm_moy_unit+""), c);

		c.gridx = 0;
		c.gridy = 13;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(341, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 13;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(taille = CL_AWT.createDecimal50("0", default_taille_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 13;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(tailleMoy = CL_AWT.createDecimal50("0", default_taille_moy_unit+""), c);
		
		c.gridx = 0;
		c.gridy = 14;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(354, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 14;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(tourtaille = CL_AWT.createDecimal50("0", default_tourtaille_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 14;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(tourtailleMoy = CL_AWT.createDecimal50("0", default_tourtaille_moy_unit+""), c);
		
		c.gridx = 0;
		c.gridy = 15;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(355, CL_Application.m_strLang)), c);

		c.gridx = 1;
		c.gridy = 15;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(poids = CL_AWT.createDecimal50("0", default_poids_unit+""), c);
		
		c.gridx = 2;
		c.gridy = 15;
		c.anchor = GridBagConstraints.CENTER;
		pnlC.add(poidsMoy = CL_AWT.createDecimal50("0", default_poids_moy_unit+""), c);

		// The auto-scales checkbox sits alone in column 0 of row 16, below the last field row.
		c.gridx = 0;
		c.gridy = 16;
		c.anchor = GridBagConstraints.WEST;
		pnlC.add(m_chkAutoScales = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(493, CL_Application.m_strLang)), c);
		
		// The grid panel goes in the content pane's centre and the button panel goes in the south
		// region.
		getContentPane().add(pnlC, BorderLayout.CENTER);
		
		JPanel pnlS = new JPanel();
		// The button's text comes from translation index 52, and m_btnValidate is kept so
		// actionPerformed can recognise its events.
		pnlS.add(m_btnValidate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(52, CL_Application.m_strLang)));

		getContentPane().add(pnlS, BorderLayout.SOUTH);
		
		// Must run after every field above exists, since it calls setText on each one. It
		// overwrites the starting text and the default_*_unit ints with the stored parameter
		// values.
		retrieveDatas();
		
		// pack sizes the dialog to the preferred sizes of the filled grid. The dialog is then made
		// non-resizable.
		pack();
		setResizable(false);
		// The dialog is placed relative to the controller's graph dialog. Swing centres it on the
		// screen instead if that reference is null.
		setLocationRelativeTo(m_controller.getGraphAllDlg());
		// The dialog is built hidden and is shown only by an outside setVisible(true) call.
		setVisible(false);

	}

	/**
	 * Runs only for the validate button. It follows a fixed order: parse every field into its int,
	 * push each int to the canvas, save the raw text to CL_Parameters, hide the dialog, then
	 * repaint.
	 */
	public void actionPerformed(ActionEvent e) {
		
		// Any other action source leaves the fields, the ints and the parameters unchanged.
		if (e.getSource() == m_btnValidate) {
			
			// Each int receives whatever CL_Cvt.StoI returns for the field's current text, so the
			// getters reflect what the user typed even before the canvas is updated below.
			default_distance_unit = CL_Cvt.StoI(distance.getText());
			default_time_unit = CL_Cvt.StoI(time.getText());
			default_pulsation_unit = CL_Cvt.StoI(pulsation.getText());
			default_cible_unit = CL_Cvt.StoI(cible.getText());
			default_kcal_unit = CL_Cvt.StoI(kcal.getText());
			default_forme_unit = CL_Cvt.StoI(forme.getText());
			default_vitesse_unit = CL_Cvt.StoI(vitesse.getText());
			default_vitmax_unit = CL_Cvt.StoI(vitMax.getText());
			default_imc_unit = CL_Cvt.StoI(imc.getText());
			default_tgc_unit = CL_Cvt.StoI(tgc.getText());
			default_th2o_unit = CL_Cvt.StoI(th2o.getText());
			default_tmm_unit = CL_Cvt.StoI(tmm.getText());
			default_taille_unit = CL_Cvt.StoI(taille.getText());
			default_tourtaille_unit = CL_Cvt.StoI(tourtaille.getText());
			default_poids_unit = CL_Cvt.StoI(poids.getText());
			
			default_distance_moy_unit = CL_Cvt.StoI(distanceMoy.getText());
			default_time_moy_unit = CL_Cvt.StoI(timeMoy.getText());
			default_pulsation_moy_unit = CL_Cvt.StoI(pulsationMoy.getText());
			default_cible_moy_unit = CL_Cvt.StoI(cibleMoy.getText());
			default_kcal_moy_unit = CL_Cvt.StoI(kcalMoy.getText());
			default_forme_moy_unit = CL_Cvt.StoI(formeMoy.getText());
			default_vitesse_moy_unit = CL_Cvt.StoI(vitesseMoy.getText());
			default_vitmax_moy_unit = CL_Cvt.StoI(vitmaxMoy.getText());
			default_imc_moy_unit = CL_Cvt.StoI(imcMoy.getText());
			default_tgc_moy_unit = CL_Cvt.StoI(tgcMoy.getText());
			default_th2o_moy_unit = CL_Cvt.StoI(th2oMoy.getText());
			default_tmm_moy_unit = CL_Cvt.StoI(tmmMoy.getText());
			default_taille_moy_unit = CL_Cvt.StoI(tailleMoy.getText());
			default_tourtaille_moy_unit = CL_Cvt.StoI(tourtailleMoy.getText());
			default_poids_moy_unit = CL_Cvt.StoI(poidsMoy.getText());
			
			default_distance_tot_unit = CL_Cvt.StoI(distanceTot.getText());
			default_time_tot_unit = CL_Cvt.StoI(timeTot.getText());
			default_cible_tot_unit = CL_Cvt.StoI(cibleTot.getText());
			default_kcal_tot_unit = CL_Cvt.StoI(kcalTot.getText());
			
			// Each call fetches the canvas again through the controller and passes one int. All 34
			// setters run before the repaint at the end, so the repaint sees every new scale at
			// once.
			m_controller.getGraphAllDlg().getCanvas().setUnitDistance(default_distance_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTime(default_time_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitPulsation(default_pulsation_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitCible(default_cible_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitKcal(default_kcal_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitForme(default_forme_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitVitesse(default_vitesse_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitVitMax(default_vitmax_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitIMC(default_imc_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTGC(default_tgc_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTH2O(default_th2o_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTMM(default_tmm_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTaille(default_taille_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTourTaille(default_tourtaille_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitPoids(default_poids_unit);
			
			// The "Moy" ints go to the canvas setters whose names carry the Moy suffix, one setter
			// per row.
			m_controller.getGraphAllDlg().getCanvas().setUnitDistanceMoy(default_distance_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTimeMoy(default_time_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitPulsationMoy(default_pulsation_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitCibleMoy(default_cible_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitKcalMoy(default_kcal_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitFormeMoy(default_forme_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitVitesseMoy(default_vitesse_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitVitMaxMoy(default_vitmax_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitIMCMoy(default_imc_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTGCMoy(default_tgc_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTH2OMoy(default_th2o_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTMMMoy(default_tmm_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTailleMoy(default_taille_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTourTailleMoy(default_tourtaille_moy_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitPoidsMoy(default_poids_moy_unit);
			
			// Only four "Tot" setters exist here, matching the four "Tot" fields.
			m_controller.getGraphAllDlg().getCanvas().setUnitDistanceTot(default_distance_tot_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitTimeTot(default_time_tot_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitCibleTot(default_cible_tot_unit);
			m_controller.getGraphAllDlg().getCanvas().setUnitKcalTot(default_kcal_tot_unit);
			
			// The text is stored exactly as typed, not as the parsed int. A field containing "250"
			// is saved as "250" under SCAALLDISTANCE, and the next retrieveDatas reads that text
			// back.
			CL_Parameters.set("SCAALLDISTANCE", distance.getText());
			CL_Parameters.set("SCAALLTIME", time.getText());
			CL_Parameters.set("SCAALLPULSE", pulsation.getText());
			CL_Parameters.set("SCAALLTARGET", cible.getText());
			CL_Parameters.set("SCAALLCONSUMPTION", kcal.getText());
			CL_Parameters.set("SCAALLFORME", forme.getText());
			CL_Parameters.set("SCAALLSPEED", vitesse.getText());
			CL_Parameters.set("SCAALLSPEEDMAX", vitMax.getText());
			CL_Parameters.set("SCAALLIMC", imc.getText());
			CL_Parameters.set("SCAALLTGC", tgc.getText());
			CL_Parameters.set("SCAALLTH2O", th2o.getText());
			CL_Parameters.set("SCAALLTMM", tmm.getText());
			CL_Parameters.set("SCAALLTAILLE", taille.getText());
			CL_Parameters.set("SCAALLWAIST", tourtaille.getText());
			CL_Parameters.set("SCAALLWEIGHT", poids.getText());
			
			// Each "Moy" key adds MOY to the plain key of the same row. Some keys use different
			// words from the field names, such as TARGET for cible, WAIST for tourtaille and
			// WEIGHT for poids.
			CL_Parameters.set("SCAALLDISTANCEMOY", distanceMoy.getText());
			CL_Parameters.set("SCAALLTIMEMOY", timeMoy.getText());
			CL_Parameters.set("SCAALLPULSEMOY", pulsationMoy.getText());
			CL_Parameters.set("SCAALLTARGETMOY", cibleMoy.getText());
			CL_Parameters.set("SCAALLCONSUMPTIONMOY", kcalMoy.getText());
			CL_Parameters.set("SCAALLFORMEMOY", formeMoy.getText());
			CL_Parameters.set("SCAALLSPEEDMOY", vitesseMoy.getText());
			CL_Parameters.set("SCAALLSPEEDMAXMOY", vitmaxMoy.getText());
			CL_Parameters.set("SCAALLIMCMOY", imcMoy.getText());
			CL_Parameters.set("SCAALLTGCMOY", tgcMoy.getText());
			CL_Parameters.set("SCAALLTH2OMOY", th2oMoy.getText());
			CL_Parameters.set("SCAALLTMMMOY", tmmMoy.getText());
			CL_Parameters.set("SCAALLTAILLEMOY", tailleMoy.getText());
			CL_Parameters.set("SCAALLWAISTMOY", tourtailleMoy.getText());
			CL_Parameters.set("SCAALLWEIGHTMOY", poidsMoy.getText());
			
			// Each "Tot" key ends in TOT and follows the same naming as the plain keys.
			CL_Parameters.set("SCAALLDISTANCETOT", distanceTot.getText());
			CL_Parameters.set("SCAALLTIMETOT", timeTot.getText());
			CL_Parameters.set("SCAALLTARGETTOT", cibleTot.getText());
			CL_Parameters.set("SCAALLCONSUMPTIONTOT", kcalTot.getText());
			
			// The checkbox is stored as the literal text "true" or "false", which is the form
			// retrieveDatas compares against.
			if (m_chkAutoScales.isSelected()) CL_Parameters.set("SCAALLAUTOSCALES", "true");
			else CL_Parameters.set("SCAALLAUTOSCALES", "false");
			
			// Hiding the dialog ends the modal wait of the caller that showed it. The dialog is
			// hidden rather than disposed, so the same instance and its field text are reused the
			// next time it is shown.
			setVisible(false);
			// Repaints only after all new units are set and saved, so the canvas draws with the
			// updated scales.
			m_controller.getGraphAllDlg().getCanvas().repaint();
			
		}
		
	}
	
	/**
	 * Called only from the constructor. Later showings therefore keep whatever text the fields
	 * hold, including edits from a showing that was closed without validating.
	 */
	private void retrieveDatas() {
		
		// Each plain field is loaded from its SCAALL* parameter. These keys must match the ones
		// written in actionPerformed, or saved values will not come back.
		distance.setText(CL_Parameters.get("SCAALLDISTANCE"));
		time.setText(CL_Parameters.get("SCAALLTIME"));
		pulsation.setText(CL_Parameters.get("SCAALLPULSE"));
		cible.setText(CL_Parameters.get("SCAALLTARGET"));
		kcal.setText(CL_Parameters.get("SCAALLCONSUMPTION"));
		forme.setText(CL_Parameters.get("SCAALLFORME"));
		vitesse.setText(CL_Parameters.get("SCAALLSPEED"));
		vitMax.setText(CL_Parameters.get("SCAALLSPEEDMAX"));
		imc.setText(CL_Parameters.get("SCAALLIMC"));
		tgc.setText(CL_Parameters.get("SCAALLTGC"));
		th2o.setText(CL_Parameters.get("SCAALLTH2O"));
		tmm.setText(CL_Parameters.get("SCAALLTMM"));
		taille.setText(CL_Parameters.get("SCAALLTAILLE"));
		tourtaille.setText(CL_Parameters.get("SCAALLWAIST"));
		poids.setText(CL_Parameters.get("SCAALLWEIGHT"));

		// The "Moy" fields are loaded from the keys ending in MOY.
		distanceMoy.setText(CL_Parameters.get("SCAALLDISTANCEMOY"));
		timeMoy.setText(CL_Parameters.get("SCAALLTIMEMOY"));
		pulsationMoy.setText(CL_Parameters.get("SCAALLPULSEMOY"));
		cibleMoy.setText(CL_Parameters.get("SCAALLTARGETMOY"));
		kcalMoy.setText(CL_Parameters.get("SCAALLCONSUMPTIONMOY"));
		formeMoy.setText(CL_Parameters.get("SCAALLFORMEMOY"));
		vitesseMoy.setText(CL_Parameters.get("SCAALLSPEEDMOY"));
		vitmaxMoy.setText(CL_Parameters.get("SCAALLSPEEDMAXMOY"));
		imcMoy.setText(CL_Parameters.get("SCAALLIMCMOY"));
		tgcMoy.setText(CL_Parameters.get("SCAALLTGCMOY"));
		th2oMoy.setText(CL_Parameters.get("SCAALLTH2OMOY"));
		tmmMoy.setText(CL_Parameters.get("SCAALLTMMMOY"));
		tailleMoy.setText(CL_Parameters.get("SCAALLTAILLEMOY"));
		tourtailleMoy.setText(CL_Parameters.get("SCAALLWAISTMOY"));
		poidsMoy.setText(CL_Parameters.get("SCAALLWEIGHTMOY"));
		
		// The four "Tot" fields are loaded from the keys ending in TOT.
		distanceTot.setText(CL_Parameters.get("SCAALLDISTANCETOT"));
		timeTot.setText(CL_Parameters.get("SCAALLTIMETOT"));
		cibleTot.setText(CL_Parameters.get("SCAALLTARGETTOT"));
		kcalTot.setText(CL_Parameters.get("SCAALLCONSUMPTIONTOT"));
		
		// The checkbox is selected only when the stored text equals exactly "true". Any other
		// text, including a different letter case, leaves it cleared.
		if(CL_Parameters.get("SCAALLAUTOSCALES").equals("true"))
			m_chkAutoScales.setSelected(true);
		else
			m_chkAutoScales.setSelected(false);
		
		// The ints are parsed from the freshly loaded text rather than read from the parameters
		// directly, so the getters report the same values the fields show.
		default_distance_unit = CL_Cvt.StoI(distance.getText());
		default_time_unit = CL_Cvt.StoI(time.getText());
		default_pulsation_unit = CL_Cvt.StoI(pulsation.getText());
		default_cible_unit = CL_Cvt.StoI(cible.getText());
		default_kcal_unit = CL_Cvt.StoI(kcal.getText());
		default_forme_unit = CL_Cvt.StoI(forme.getText());
		default_vitesse_unit = CL_Cvt.StoI(vitesse.getText());
		default_vitmax_unit = CL_Cvt.StoI(vitMax.getText());
		default_imc_unit = CL_Cvt.StoI(imc.getText());
		default_tgc_unit = CL_Cvt.StoI(tgc.getText());
		default_th2o_unit = CL_Cvt.StoI(th2o.getText());
		default_tmm_unit = CL_Cvt.StoI(tmm.getText());
		default_taille_unit = CL_Cvt.StoI(taille.getText());
		default_tourtaille_unit = CL_Cvt.StoI(tourtaille.getText());
		default_poids_unit = CL_Cvt.StoI(poids.getText());
		
		default_distance_moy_unit = CL_Cvt.StoI(distanceMoy.getText());
		default_time_moy_unit = CL_Cvt.StoI(timeMoy.getText());
		default_pulsation_moy_unit = CL_Cvt.StoI(pulsationMoy.getText());
		default_cible_moy_unit = CL_Cvt.StoI(cibleMoy.getText());
		default_kcal_moy_unit = CL_Cvt.StoI(kcalMoy.getText());
		default_forme_moy_unit = CL_Cvt.StoI(formeMoy.getText());
		default_vitesse_moy_unit = CL_Cvt.StoI(vitesseMoy.getText());
		default_vitmax_moy_unit = CL_Cvt.StoI(vitmaxMoy.getText());
		default_imc_moy_unit = CL_Cvt.StoI(imcMoy.getText());
		default_tgc_moy_unit = CL_Cvt.StoI(tgcMoy.getText());
		default_th2o_moy_unit = CL_Cvt.StoI(th2oMoy.getText());
		default_tmm_moy_unit = CL_Cvt.StoI(tmmMoy.getText());
		default_taille_moy_unit = CL_Cvt.StoI(tailleMoy.getText());
		default_tourtaille_moy_unit = CL_Cvt.StoI(tourtailleMoy.getText());
		default_poids_moy_unit = CL_Cvt.StoI(poidsMoy.getText());
		
		// After this step every default_*_unit reflects the stored parameters, and the starting
		// values declared above are no longer in use.
		default_distance_tot_unit = CL_Cvt.StoI(distanceTot.getText());
		default_time_tot_unit = CL_Cvt.StoI(timeTot.getText());
		default_cible_tot_unit = CL_Cvt.StoI(cibleTot.getText());
		default_kcal_tot_unit = CL_Cvt.StoI(kcalTot.getText());
		
	}
	
	/**
	 * The plain-column getters return the int from the last load or validation, not the field's
	 * current text, so typing without validating does not change them.
	 */
	public int getDistanceUnit() { return default_distance_unit; }
	
	public int getTimeUnit() { return default_time_unit; }
	
	public int getPulsationUnit() { return default_pulsation_unit; }
	
	public int getCibleUnit() { return default_cible_unit; }
	
	public int getKcalUnit() { return default_kcal_unit; }
	
	public int getFormeUnit() { return default_forme_unit; }
	
	public int getVitesseUnit() { return default_vitesse_unit; }
	
	public int getVitMaxUnit() { return default_vitmax_unit; }
	
	public int getIMCUnit() { return default_imc_unit; }

	public int getTGCUnit() { return default_tgc_unit; }
	
	public int getTH2OUnit() { return default_th2o_unit; }
	
	public int getTMMUnit() { return default_tmm_unit; }
	
	public int getTailleUnit() { return default_taille_unit; }
	
	public int getTourTailleUnit() { return default_tourtaille_unit; }
	
	public int getPoidsUnit() { return default_poids_unit; }

	/**
	 * The "Moy" getters follow the same rule: each value changes only in retrieveDatas or when the
	 * validate button is pressed.
	 */
	public int getDistanceMoyUnit() { return default_distance_moy_unit; }
	
	public int getTimeMoyUnit() { return default_time_moy_unit; }
	
	public int getPulsationMoyUnit() { return default_pulsation_moy_unit; }
	
	public int getCibleMoyUnit() { return default_cible_moy_unit; }
	
	public int getKcalMoyUnit() { return default_kcal_moy_unit; }
	
	public int getFormeMoyUnit() { return default_forme_moy_unit; }
	
	public int getVitesseMoyUnit() { return default_vitesse_moy_unit; }
	
	public int getVitMaxMoyUnit() { return default_vitmax_moy_unit; }
	
	public int getIMCMoyUnit() { return default_imc_moy_unit; }

	public int getTGCMoyUnit() { return default_tgc_moy_unit; }
	
	public int getTH2OMoyUnit() { return default_th2o_moy_unit; }
	
	public int getTMMMoyUnit() { return default_tmm_moy_unit; }
	
	public int getTailleMoyUnit() { return default_taille_moy_unit; }
	
	public int getTourTailleMoyUnit() { return default_tourtaille_moy_unit; }
	
	public int getPoidsMoyUnit() { return default_poids_moy_unit; }

	/**
	 * The "Tot" getters exist only for the four rows that have a "Tot" field.
	 */
	public int getDistanceTotUnit() { return default_distance_tot_unit; }
	
	public int getTimeTotUnit() { return default_time_tot_unit; }
	
	public int getCibleTotUnit() { return default_cible_tot_unit; }
	
	public int getKcalTotUnit() { return default_kcal_tot_unit; }
	
	/**
	 * Unlike the other getters, this one reads the checkbox directly, so it reflects an
	 * unvalidated click as soon as it is made.
	 */
	public boolean getAutoScales() { return m_chkAutoScales.isSelected(); }
	
}
