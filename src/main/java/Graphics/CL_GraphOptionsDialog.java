package Graphics;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_DATEFORMAT;
import Util.CL_Date;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Options du graphe d'évolution d'un sport à travers le temps
 */
public class CL_GraphOptionsDialog extends JDialog
implements ActionListener, CL_Constants {

  /**
   * Version series
   */
  private static final long serialVersionUID = 1067996349933075930L;

  /** Controleur */
  private         CL_Controller        m_controller   = null;

  /** Champs */
  private         JFormattedTextField  m_txtStartDate = null;
  private         JFormattedTextField  m_txtEndDate   = null;

  private         JComboBox <String>   m_cboSport1    = null;
  private         JComboBox <String>   m_cboSport2    = null;
  private         JComboBox <String>   m_cboSport3    = null;
  private         JComboBox <String>   m_cboSport4    = null;

  private         JCheckBox            m_chkDistance  = null;
  private         JCheckBox            m_chkTime      = null;
  private         JCheckBox            m_chkPulsation = null;
  private         JCheckBox            m_chkCible     = null;
  private         JCheckBox            m_chkKcal      = null;
  private         JCheckBox            m_chkForme     = null;
  private         JCheckBox            m_chkVitesse   = null;
  private         JCheckBox            m_chkVitMax    = null;
  private         JCheckBox            m_chkIMC       = null;
  private         JCheckBox            m_chkTGC       = null;
  private         JCheckBox            m_chkTH2O      = null;
  private         JCheckBox            m_chkTMM       = null;
  private         JCheckBox            m_chkTaille    = null;
  private         JCheckBox            m_chkTourTaille    = null;
  private         JCheckBox            m_chkPoids     = null;

  private         JCheckBox            m_chkDistanceMoy  = null;
  private         JCheckBox            m_chkDistanceTot  = null;
  private         JCheckBox            m_chkTimeMoy      = null;
  private         JCheckBox            m_chkTimeTot      = null;
  private         JCheckBox            m_chkPulsationMoy = null;
  private         JCheckBox            m_chkCibleMoy     = null;
  private         JCheckBox            m_chkCibleTot     = null;
  private         JCheckBox            m_chkKcalMoy      = null;
  private         JCheckBox            m_chkKcalTot      = null;
  private         JCheckBox            m_chkFormeMoy     = null;
  private         JCheckBox            m_chkVitesseMoy   = null;
  private         JCheckBox            m_chkVitMaxMoy    = null;
  private         JCheckBox            m_chkIMCMoy       = null;
  private         JCheckBox            m_chkTGCMoy       = null;
  private         JCheckBox            m_chkTH2OMoy      = null;
  private         JCheckBox            m_chkTMMMoy       = null;
  private         JCheckBox            m_chkTailleMoy    = null;
  private         JCheckBox            m_chkTourTailleMoy= null;
  private         JCheckBox            m_chkPoidsMoy     = null;

  private         JComboBox <String>   m_cboPeriod    = null;

  /** Boutons */
  private         JButton              m_btnTrace = null;
  private         JButton              m_btnCancel = null;

  /**
   * Constructeur
   * @param _controller Controleur
   */
  public CL_GraphOptionsDialog(final CL_Controller _controller) {
    // The dialog is created with no owner, so its modality and placement do not depend on a parent
    // frame.
    super();

    setFont(FONT_ARIAL_PLAIN_12);
    setTitle(CL_Translations.translateByIndex(16, CL_Application.m_strLang));
    setIconImage(Toolkit.getDefaultToolkit().getImage(
                new StringBuilder().append(CL_Path.getDefault())
                .append("Images/perf.gif").toString()));
    // Because the dialog is modal, setVisible(true) does not return until the dialog is hidden
    // again.
    setModal(true); // Boite de dialogue modale

    m_controller = _controller;

    Calendar clCal = new GregorianCalendar();

    /** Centre */
    JPanel pnlC = new JPanel();

    /** Layout */
    pnlC.setLayout(new GridLayout(23, 3, 3, 3));

    /** Composants */
    // Ligne 1
    pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(383, CL_Application.m_strLang)));
    pnlC.add(m_txtStartDate =
            CL_AWT.createFormattedTextField120("##/##/####"));
    // The default range is the current calendar year, running from 01/01 to 31/12. The text is
    // built as dd/MM/yyyy and passed through CL_Date.inv before being placed in the ##/##/####
    // field.
    m_txtStartDate.setText(CL_Date.inv(new StringBuilder("01/01/").append(
                clCal.get(Calendar.YEAR)).toString()));
    pnlC.add(m_txtEndDate =
            CL_AWT.createFormattedTextField120("##/##/####"));
    m_txtEndDate.setText(CL_Date.inv(new StringBuilder("31/12/").append(
                clCal.get(Calendar.YEAR)).toString()));

    // Ligne 2
    pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(458, CL_Application.m_strLang)));
    pnlC.add(m_cboPeriod = CL_AWT.createCombo120());
    m_cboPeriod.addItem(
        CL_Translations.translateByIndex(310, CL_Application.m_strLang)); // Semaine
    m_cboPeriod.addItem(
        CL_Translations.translateByIndex(311, CL_Application.m_strLang)); // Mois
    m_cboPeriod.addItem(
        CL_Translations.translateByIndex(312, CL_Application.m_strLang)); // An
    // Four blank cells fill out the period row and leave an empty row between the period row and
    // the sport section.
    pnlC.add(new JLabel(""));
    pnlC.add(new JLabel(""));
    pnlC.add(new JLabel(""));
    pnlC.add(new JLabel(""));

    pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(265, CL_Application.m_strLang)));
    pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(387, CL_Application.m_strLang)));
    pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(388, CL_Application.m_strLang)));
    // Combo 1 starts with "*" while combos 2-4 start with a dash placeholder. The validation code
    // relies on index 0 being that placeholder in all four combos.
    pnlC.add(CL_AWT.createLabelB(CL_Translations.translateByIndex(106, CL_Application.m_strLang)));
    pnlC.add(m_cboSport1 = CL_AWT.createCombo120());
    // The sports list is read once and reused for all four combos, so they share the same order.
    // The index comparisons in actionPerformed depend on that shared order.
    ArrayList <CL_BeanSport> al = CL_Sport.selectAll();
    m_cboSport1.addItem("*");
    for(int i = 0; i < al.size(); i++) {
      m_cboSport1.addItem(al.get(i).getText());
    }
    // The combo was already added in the assignment above, and Swing removes a component from its
    // parent before adding it again. The layout still ends up with one cell per combo.
    pnlC.add(m_cboSport1);
    pnlC.add(m_cboSport2 = CL_AWT.createCombo120());
    m_cboSport2.addItem("----------");
    for(int i = 0; i < al.size(); i++) {
      m_cboSport2.addItem(al.get(i).getText());
    }
    pnlC.add(m_cboSport2);
    pnlC.add(new JLabel(""));

    pnlC.add(m_cboSport3 = CL_AWT.createCombo120());
    m_cboSport3.addItem("----------");
    for(int i = 0; i < al.size(); i++) {
      m_cboSport3.addItem(al.get(i).getText());
    }
    pnlC.add(m_cboSport3);
    pnlC.add(m_cboSport4 = CL_AWT.createCombo120());
    m_cboSport4.addItem("----------");
    for(int i = 0; i < al.size(); i++) {
      m_cboSport4.addItem(al.get(i).getText());
    }
    pnlC.add(m_cboSport4);

    pnlC.add(m_chkDistance =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(90, CL_Application.m_strLang)));
    pnlC.add(m_chkDistanceMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(90, CL_Application.m_strLang)));
    pnlC.add(m_chkDistanceTot =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(90, CL_Application.m_strLang)));

    pnlC.add(m_chkTime =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(91, CL_Application.m_strLang)));
    pnlC.add(m_chkTimeMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(91, CL_Application.m_strLang)));
    pnlC.add(m_chkTimeTot =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(91, CL_Application.m_strLang)));

    // The plain pulsation box carries a "**" prefix in its label, unlike its average counterpart.
    pnlC.add(m_chkPulsation = CL_AWT.createCheckBox120(new StringBuilder("**").append(
                            CL_Translations.translateByIndex(92,
                              CL_Application.m_strLang)).toString()));
    pnlC.add(m_chkPulsationMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(92, CL_Application.m_strLang)));
    // The pulsation, form, speed and maximum-speed rows have no total column, so a blank cell
    // fills that slot.
    pnlC.add(new JLabel(""));

    pnlC.add(m_chkCible =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(93, CL_Application.m_strLang)));
    pnlC.add(m_chkCibleMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(93, CL_Application.m_strLang)));
    pnlC.add(m_chkCibleTot =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(93, CL_Application.m_strLang)));

    pnlC.add(m_chkKcal =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(94, CL_Application.m_strLang)));
    pnlC.add(m_chkKcalMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(94, CL_Application.m_strLang)));
    pnlC.add(m_chkKcalTot =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(94, CL_Application.m_strLang)));

    pnlC.add(m_chkForme = CL_AWT.createCheckBox120(
                            CL_Translations.translateByIndex(95, CL_Application.m_strLang)));
    pnlC.add(m_chkFormeMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(95, CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    pnlC.add(m_chkVitesse = CL_AWT.createCheckBox120(
                            CL_Translations.translateByIndex(96, CL_Application.m_strLang)));
    pnlC.add(m_chkVitesseMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(96, CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    pnlC.add(m_chkVitMax = CL_AWT.createCheckBox120(
                            CL_Translations.translateByIndex(97, CL_Application.m_strLang)));
    pnlC.add(m_chkVitMaxMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(97, CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    // This blank row separates the sport metrics from the body measurements.
    pnlC.add(new JLabel(""));
    pnlC.add(new JLabel(""));
    pnlC.add(new JLabel(""));

    // Body measurements have only a value column and an average column, with no total. The third
    // cell of each of these rows is left blank.
    pnlC.add(
        CL_AWT.createLabel120(CL_Translations.translateByIndex(249, CL_Application.m_strLang)));
    pnlC.add(CL_AWT.createLabel120(CL_Translations.translateByIndex(387, CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    pnlC.add(m_chkIMC =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(120, CL_Application.m_strLang)));
    pnlC.add(m_chkIMCMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(120, CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    pnlC.add(m_chkTGC =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(119, CL_Application.m_strLang)));
    pnlC.add(m_chkTGCMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(119, CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    pnlC.add(m_chkTH2O =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(514, CL_Application.m_strLang)));
    pnlC.add(m_chkTH2OMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(514, CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    pnlC.add(m_chkTMM =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(515, CL_Application.m_strLang)));
    pnlC.add(m_chkTMMMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(515, CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    pnlC.add(m_chkTaille =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(117, CL_Application.m_strLang)));
    pnlC.add(m_chkTailleMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(117,
                                 CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    pnlC.add(m_chkTourTaille =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(118, CL_Application.m_strLang)));
    pnlC.add(m_chkTourTailleMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(118,
                                 CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));
    pnlC.add(m_chkPoids =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(116, CL_Application.m_strLang)));
    pnlC.add(m_chkPoidsMoy =
             CL_AWT.createCheckBox120(CL_Translations.translateByIndex(116,
                                 CL_Application.m_strLang)));
    pnlC.add(new JLabel(""));

    getContentPane().add(pnlC, BorderLayout.CENTER);

    /** Sud */
    JPanel pnlS = new JPanel();
    pnlS.add(m_btnTrace = CL_AWT.createButton120(this, CL_Translations.translateByIndex(397,
                      CL_Application.m_strLang))); // Trace
    pnlS.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128,
                      CL_Application.m_strLang))); // Cancel
    getContentPane().add(pnlS, BorderLayout.SOUTH);

    pack();
    setResizable(false);

    // The dialog is positioned relative to the controller's graph dialog, so that dialog must
    // already exist when this constructor runs.
    setLocationRelativeTo(m_controller.getGraphAllDlg());
    // The dialog is built hidden and is shown later by its owner. Because it is modal, the
    // setVisible(true) call blocks until the Trace or Cancel button hides it.
    setVisible(false);
  }

  /**
   * Actions sur les boutons
   * @param e evenement
   */
  public void actionPerformed(final ActionEvent e) {
    // Trace
    if(e.getSource() == m_btnTrace) {
      // Check date et sport
      boolean ok = true;
      // All highlights are reset to white before validating, so a field that was red from an
      // earlier attempt clears as soon as it is correct.
      m_txtStartDate.setBackground(Color.WHITE);
      m_txtEndDate.setBackground(Color.WHITE);
      m_cboSport1.setBackground(Color.WHITE);
      m_cboSport2.setBackground(Color.WHITE);
      m_cboSport3.setBackground(Color.WHITE);
      m_cboSport4.setBackground(Color.WHITE);

      // Both dates are checked before returning, rather than stopping at the first error, so that
      // every invalid field is marked red in the same click.
      if(!CL_Date.isDateValid(m_txtStartDate.getText(),
                             CL_DATEFORMAT.getddMMyyyy())) {
        m_txtStartDate.setBackground(Color.RED);
        ok = false;
      }

      if(!CL_Date.isDateValid(m_txtEndDate.getText(),
                             CL_DATEFORMAT.getddMMyyyy())) {
        m_txtEndDate.setBackground(Color.RED);
        ok = false;
      }

      // The start-after-end comparison runs only once both fields have passed isDateValid, so
      // parse is not expected to fail here. A ParseException would leave ok unchanged and the
      // dialog would go on to trace.
      try {
        if(ok) {
          if(CL_DATEFORMAT.getddMMyyyy().parse(m_txtStartDate.getText()).after(
             CL_DATEFORMAT.getddMMyyyy().parse(m_txtEndDate.getText()))) {
            m_txtStartDate.setBackground(Color.RED);
            m_txtEndDate.setBackground(Color.RED);
            ok = false;
          }
        }
      } catch(ParseException pe) {
        ;
      }

      // Index 0 of every sport combo is a placeholder ("*" in combo 1, dashes in combos 2-4), so a
      // duplicate is only reported when both indexes are above 0. Two combos both left on their
      // placeholder are never flagged as clashing.
      if(m_cboSport1.getSelectedIndex() > 0 && m_cboSport2.getSelectedIndex() > 0 &&
         m_cboSport1.getSelectedIndex() == m_cboSport2.getSelectedIndex()) {
        m_cboSport2.setBackground(Color.RED);
        ok = false;
      }

      // Here only combo 3 must be past its placeholder, because combo 1 at index 0 cannot equal an
      // index above 0. The same reasoning covers the other pairwise checks below, so together they
      // reject any real sport chosen twice.
      if(m_cboSport3.getSelectedIndex() > 0 &&
         m_cboSport1.getSelectedIndex() == m_cboSport3.getSelectedIndex()) {
        m_cboSport3.setBackground(Color.RED);
        ok = false;
      }

      if(m_cboSport4.getSelectedIndex() > 0 &&
         m_cboSport1.getSelectedIndex() == m_cboSport4.getSelectedIndex()) {
        m_cboSport4.setBackground(Color.RED);
        ok = false;
      }

      // When two checks flag the same combo, it is simply painted red again. Each check clears ok
      // on its own, so every clashing combo is highlighted in the same pass.
      if(m_cboSport3.getSelectedIndex() > 0 &&
         m_cboSport2.getSelectedIndex() == m_cboSport3.getSelectedIndex()) {
        m_cboSport3.setBackground(Color.RED);
        ok = false;
      }

      if(m_cboSport4.getSelectedIndex() > 0 &&
         m_cboSport2.getSelectedIndex() == m_cboSport4.getSelectedIndex()) {
        m_cboSport4.setBackground(Color.RED);
        ok = false;
      }

      // The six pairwise checks compare indexes rather than item text. This holds only while all
      // four combos list the sports in the same order after their single placeholder, which the
      // constructor and refreshSport both guarantee.
      if(m_cboSport4.getSelectedIndex() > 0 &&
         m_cboSport3.getSelectedIndex() == m_cboSport4.getSelectedIndex()) {
        m_cboSport4.setBackground(Color.RED);
        ok = false;
      }

      // The dialog hides only after a successful trace. On any validation failure it stays open
      // with the offending fields shown in red.
      if(ok) {
        // Trace
        trace();

        // Masquage de la fenêtre
        setVisible(false); // Masquage de la fenêtre
      }
    }
    // Cancel
    else if(e.getSource() == m_btnCancel) {
      setVisible(false); // Masquage de la fenêtre
    }
  }

  /**
   * Trace l'évolution du sport choisi
   */
  public void trace() {
    // Maj infos des stats de la barre de statut
    m_controller.getView().getViewRight().setStartDate(m_txtStartDate.getText());
    m_controller.getView().getViewRight().setEndDate(m_txtEndDate.getText());

    // With "*" always added first, combo 1 is never empty after construction or refreshSport, so
    // in practice the else branch is the one that runs.
    if(m_cboSport1.getItemCount() == 0) {
      m_controller.getView().getViewRight().setSport("*");
    } else {
      // The status-bar statistics receive only sport 1. Sports 2-4 affect the graph alone.
      m_controller.getView().getViewRight().setSport(m_cboSport1.getSelectedItem().toString());
    }

    // The statistics are recomputed after the dates and sport are set, so that the figures use the
    // new range.
    m_controller.getView().getViewRight().computeStats();

    // Maj infos de la classe contenant le graphique
    m_controller.getGraphAllDlg().getCanvas().setStartDate(m_txtStartDate.getText());
    m_controller.getGraphAllDlg().getCanvas().setEndDate(m_txtEndDate.getText());
    // If combo 1 is empty, none of the sport-based flags, secondary sports, or Moy/Tot options are
    // pushed to the canvas, and it keeps its previous values for them. The period and the
    // body-measure flags below are always pushed.
    if(m_cboSport1.getItemCount() == 0) {
      m_controller.getGraphAllDlg().getCanvas().setStrSport1("");
    } else {
      m_controller.getGraphAllDlg().getCanvas().setStrSport1(m_cboSport1.getSelectedItem().toString());
      // When one of combos 2-4 is left on its placeholder, the dash text itself is passed to the
      // canvas as the sport name.
      m_controller.getGraphAllDlg().getCanvas().setStrSport2(m_cboSport2.getSelectedItem().toString());
      m_controller.getGraphAllDlg().getCanvas().setStrSport3(m_cboSport3.getSelectedItem().toString());
      m_controller.getGraphAllDlg().getCanvas().setStrSport4(m_cboSport4.getSelectedItem().toString());
      m_controller.getGraphAllDlg().getCanvas().setIsDistance(m_chkDistance.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsTime(m_chkTime.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsPulsation(m_chkPulsation.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsCible(m_chkCible.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsKcal(m_chkKcal.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsForme(m_chkForme.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsVitesse(
        m_chkVitesse.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsVitMax(m_chkVitMax.isSelected());
      // Moy
      m_controller.getGraphAllDlg().getCanvas().setIsDistanceMoy(m_chkDistanceMoy.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsTimeMoy(m_chkTimeMoy.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsPulsationMoy(m_chkPulsationMoy.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsCibleMoy(m_chkCibleMoy.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsKcalMoy(m_chkKcalMoy.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsFormeMoy(m_chkFormeMoy.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsVitesseMoy(m_chkVitesseMoy.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsVitMaxMoy(m_chkVitMaxMoy.isSelected());
      // Total
      m_controller.getGraphAllDlg().getCanvas().setIsDistanceTot(m_chkDistanceTot.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsTimeTot(m_chkTimeTot.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsCibleTot(m_chkCibleTot.isSelected());
      m_controller.getGraphAllDlg().getCanvas().setIsKcalTot(m_chkKcalTot.isSelected());
    }
    // The period is passed as a bare index in insertion order: 0 = week, 1 = month, 2 = year.
    // Adding or reordering items in the period combo changes its meaning for the canvas.
    m_controller.getGraphAllDlg().getCanvas().setPeriod(m_cboPeriod.getSelectedIndex());
    m_controller.getGraphAllDlg().getCanvas().setIsIMC(m_chkIMC.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTGC(m_chkTGC.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTH2O(m_chkTH2O.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTMM(m_chkTMM.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTaille(m_chkTaille.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTourTaille(m_chkTourTaille.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsPoids(m_chkPoids.isSelected());

    // Moy
    m_controller.getGraphAllDlg().getCanvas().setIsIMCMoy(m_chkIMCMoy.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTGCMoy(m_chkTGCMoy.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTH2OMoy(m_chkTH2OMoy.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTMMMoy(m_chkTMMMoy.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTailleMoy(m_chkTailleMoy.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsTourTailleMoy(m_chkTourTailleMoy.isSelected());
    m_controller.getGraphAllDlg().getCanvas().setIsPoidsMoy(m_chkPoidsMoy.isSelected());

    // Maj du graphe
    m_controller.getGraphAllDlg().getCanvas().setbLine(false);
    // All canvas setters are called before repaint, so the redraw reads a consistent set of
    // options.
    m_controller.getGraphAllDlg().getCanvas().repaint();
  }

  /**
   * Valeur moyenne de la distance
   * @param isDistanceMoy true si distance moyenne sélectionnée
   */
  public void setIsDistanceMoy(final boolean isDistanceMoy) {
    m_chkDistanceMoy.setSelected(isDistanceMoy);
  }

  /**
   * Valeur moyenne du temps
   * @param isTimeMoy true si temps moyenne sélectionné
   */
  public void setIsTimeMoy(final boolean isTimeMoy) {
    m_chkTimeMoy.setSelected(isTimeMoy);
  }

  /**
   * Valeur moyenne des pulsations
   * @param isPulsationMoy true si pulsations moyennes sélectionnées
   */
  public void setIsPulsationMoy(final boolean isPulsationMoy) {
    m_chkPulsationMoy.setSelected(isPulsationMoy);
  }

  /**
   * Valeur moyenne de la cible
   * @param isCibleMoy true si cible moyenne sélectionnée
   */
  public void setIsCibleMoy(final boolean isCibleMoy) {
    m_chkCibleMoy.setSelected(isCibleMoy);
  }

  /**
   * Valeur moyenne de kcal
   * @param isKcalMoy true si kcal moyens sélectionnés
   */
  public void setIsKcalMoy(final boolean isKcalMoy) {
    m_chkKcalMoy.setSelected(isKcalMoy);
  }

  /**
   * Valeur moyenne de la forme
   * @param isFormeMoy true si forme moyenne sélectionnée
   */
  public void setIsFormeMoy(final boolean isFormeMoy) {
    m_chkFormeMoy.setSelected(isFormeMoy);
  }

  /**
   * Valeur moyenne de la vitesse
   * @param isVitesseMoy true si vitesse moyenne sélectionnée
   */
  public void setIsVitesseMoy(final boolean isVitesseMoy) {
    m_chkVitesseMoy.setSelected(isVitesseMoy);
  }

  /**
   * Valeur moyenne de la vitesse max
   * @param isVitMaxMoy true si vitesse max moyenne sélectionnée
   */
  public void setIsVitMaxMoy(final boolean isVitMaxMoy) {
    m_chkVitMaxMoy.setSelected(isVitMaxMoy);
  }

  /**
   * Valeur totale de la distance
   * @param isDistanceTot true si distance totale sélectionnée
   */
  public void setIsDistanceTot(final boolean isDistanceTot) {
    m_chkDistanceTot.setSelected(isDistanceTot);
  }

  /**
   * Valeur totale du temps
   * @param isTimeTot true si temps total sélectionné
   */
  public void setIsTimeTot(final boolean isTimeTot) {
    m_chkTimeTot.setSelected(isTimeTot);
  }

  /**
   * Valeur totale de la cible
   * @param isCibleTot true si cible totale sélectionnée
   */
  public void setIsCibleTot(final boolean isCibleTot) {
    m_chkCibleTot.setSelected(isCibleTot);
  }

  /**
   * Valeur totale des kcal
   * @param isKcalTot true si kcal totaux sélectionnés
   */
  public void setIsKcalTot(final boolean isKcalTot) {
    m_chkKcalTot.setSelected(isKcalTot);
  }

  /**
   * Date de début
   * @param _datStart Date de début
   */
  public void setStartDate(final String _datStart) {
    m_txtStartDate.setText(_datStart);
  }

  /**
   * Date de fin
   * @param _datEnd Date de fin
   */
  public void setEndDate(final String _datEnd) {
    m_txtEndDate.setText(_datEnd);
  }

  /**
   * Distance sélectionnée ou pas?
   * @param _bDistance Distance sélectionnée ou pas
   */
  public void setIsDistance(final boolean _bDistance) {
    m_chkDistance.setSelected(_bDistance);
  }

  /**
   * Temps sélectionné ou pas?
   * @param _bTime Temps sélectionné ou pas
   */
  public void setIsTime(final boolean _bTime) {
    m_chkTime.setSelected(_bTime);
  }

  /**
   * Fréquence cardiaque sélectionnée ou pas?
   * @param _bPulsation Fréquence cardiaque sélectionnée ou pas
   */
  public void setIsPulsation(final boolean _bPulsation) {
    m_chkPulsation.setSelected(_bPulsation);
  }

  /**
   * FC cible sélectionnée ou pas?
   * @param _bCible FC cible sélectionnée ou pas
   */
  public void setIsCible(final boolean _bCible) {
    m_chkCible.setSelected(_bCible);
  }

  /**
   * Calories dépensées sélectionnées ou pas?
   * @param _bConsom Calories dépensées sélectionnées ou pas
   */
  public void setIsKcal(final boolean _bConsom) {
    m_chkKcal.setSelected(_bConsom);
  }

  /**
   * Forme physique sélectionnée ou pas?
   * @param _bForme Forme physique sélectionnée ou pas
   */
  public void setIsForme(final boolean _bForme) {
    m_chkForme.setSelected(_bForme);
  }

  /**
   * Vitesse sélectionnée ou pas?
   * @param _bVitesse Vitesse sélectionnée ou pas
   */
  public void setIsVitesse(final boolean _bVitesse) {
    m_chkVitesse.setSelected(_bVitesse);
  }

  /**
   * Vitesse max sélectionnée ou pas?
   * @param _bVitMax Vitesse max sélectionnée ou pas
   */
  public void setIsVitMax(final boolean _bVitMax) {
    m_chkVitMax.setSelected(_bVitMax);
  }

  /**
   * IMC sélectionné ou pas?
   * @param _bIMC IMC sélectionné ou pas
   */
  public void setIsIMC(final boolean _bIMC) {
    m_chkIMC.setSelected(_bIMC);
  }

  /**
   * TGC sélectionné ou pas?
   * @param _bTGC TGC sélectionné ou pas
   */
  public void setIsTGC(final boolean _bTGC) {
    m_chkTGC.setSelected(_bTGC);
  }

  /**
   * TH2O sélectionné ou pas?
   * @param _bTH2O TH2O sélectionné ou pas
   */
  public void setIsTH2O(final boolean _bTH2O) {
    m_chkTH2O.setSelected(_bTH2O);
  }

  /**
   * TMM sélectionné ou pas?
   * @param _bTMM TMM sélectionné ou pas
   */
  public void setIsTMM(final boolean _bTMM) {
    m_chkTMM.setSelected(_bTMM);
  }

  /**
   * Taille sélectionnée ou pas?
   * @param _bTaille Taille sélectionnée ou pas
   */
  public void setIsTaille(final boolean _bTaille) {
    m_chkTaille.setSelected(_bTaille);
  }

  /**
   * Tour de taille sélectionnée ou pas?
   * @param _bTourTaille Tour de taille sélectionnée ou pas
   */
  public void setIsTourTaille(final boolean _bTourTaille) {
    m_chkTourTaille.setSelected(_bTourTaille);
  }

  /**
   * Poids sélectionné ou pas?
   * @param _bWeight Poids sélectionné ou pas
   */
  public void setIsPoids(final boolean _bWeight) {
    m_chkPoids.setSelected(_bWeight);
  }

  /**
   * IMC moyen sélectionné ou pas?
   * @param _bIMC IMC moyen sélectionné ou pas
   */
  public void setIsIMCMoy(final boolean _bIMC) {
    m_chkIMCMoy.setSelected(_bIMC);
  }

  /**
   * TGC moyen sélectionné ou pas?
   * @param _bTGC TGC moyen sélectionné ou pas
   */
  public void setIsTGCMoy(final boolean _bTGC) {
    m_chkTGCMoy.setSelected(_bTGC);
  }

  /**
   * TH2O moyen sélectionné ou pas?
   * @param _bTH2O TH2O moyen sélectionné ou pas
   */
  public void setIsTH2OMoy(final boolean _bTH2O) {
    m_chkTH2OMoy.setSelected(_bTH2O);
  }

  /**
   * TMM moyen sélectionné ou pas?
   * @param _bTMM TMM moyen sélectionné ou pas
   */
  public void setIsTMMMoy(final boolean _bTMM) {
    m_chkTMMMoy.setSelected(_bTMM);
  }

  /**
   * Taille moyenne sélectionnée ou pas?
   * @param _bTaille Taille moyenne sélectionnée ou pas
   */
  public void setIsTailleMoy(final boolean _bTaille) {
    m_chkTailleMoy.setSelected(_bTaille);
  }

  /**
   * Tour de taille moyen sélectionné ou pas?
   * @param _bTourTaille Tour de taille moyen sélectionné ou pas
   */
  public void setIsTourTailleMoy(final boolean _bTourTaille) {
    m_chkTourTailleMoy.setSelected(_bTourTaille);
  }

  /**
   * Poids moyen sélectionné ou pas?
   * @param _bWeight Poids moyen sélectionné ou pas
   */
  public void setIsPoidsMoy(final boolean _bWeight) {
    m_chkPoidsMoy.setSelected(_bWeight);
  }

  /**
   * Sélectionne le sport 1 par son index
   * @param _intSport Index du sport 1
   */
  public void setSport1(final int _intSport) {
    // The index includes the placeholder at position 0, so the first real sport is at index 1. An
    // index outside the combo's range makes JComboBox throw IllegalArgumentException.
    m_cboSport1.setSelectedIndex(_intSport);
  }

  /**
   * Sélectionne le sport 2 par son index
   * @param _intSport Index du sport 2
   */
  public void setSport2(final int _intSport) {
    m_cboSport2.setSelectedIndex(_intSport);
  }

  /**
   * Sélectionne le sport 3 par son index
   * @param _intSport Index du sport 3
   */
  public void setSport3(final int _intSport) {
    m_cboSport3.setSelectedIndex(_intSport);
  }

  /**
   * Sélectionne le sport 4 par son index
   * @param _intSport Index du sport 4
   */
  public void setSport4(final int _intSport) {
    m_cboSport4.setSelectedIndex(_intSport);
  }

  /**
  * Le sport 1
  * @param _strSport Nom du sport
  */
 public void setStrSport1(final String _strSport) {
   // A name that is not in the list leaves the current selection unchanged, since JComboBox
   // ignores items it does not contain.
   m_cboSport1.setSelectedItem(_strSport);
 }

 /**
  * Le sport 2
  * @param _strSport Nom du sport
  */
 public void setStrSport2(final String _strSport) {
   m_cboSport2.setSelectedItem(_strSport);
 }

 /**
  * Le sport 3
  * @param _strSport Nom du sport
  */
 public void setStrSport3(final String _strSport) {
   m_cboSport3.setSelectedItem(_strSport);
 }

 /**
  * Le sport 4
  * @param _strSport Nom du sport
  */
 public void setStrSport4(final String _strSport) {
   m_cboSport4.setSelectedItem(_strSport);
 }

 /**
  * Selects the period by index: 0 = week, 1 = month, 2 = year. The same index is what trace passes
  * on to the canvas.
  */
 public void setPeriod(final int _intPeriod) {
   m_cboPeriod.setSelectedIndex(_intPeriod);
 }

  /**
   * Retour de la date de début
   * @return Date de début
   */
  public String getStartDate() {
    // Returns the raw field text as typed, with no validation.
    return m_txtStartDate.getText();
  }

  /**
   * Retour de la date de fin
   * @return Date de fin
   */
  public String getEndDate() {
    return m_txtEndDate.getText();
  }

  /**
   * Raffraichit le JCombobox sport
   */
  public void refreshSport() {
    // Every combo is rebuilt with its placeholder first, followed by the sports in one shared
    // order, which keeps the index checks in actionPerformed valid. Any previous selection is lost
    // and reset to the placeholder.
    ArrayList <CL_BeanSport> al = CL_Sport.selectAll();

    // The null checks let this method run even before the constructor has built the combos.
    if(m_cboSport1 != null) {
      m_cboSport1.removeAllItems();
      m_cboSport1.addItem("*");
      for(int i = 0; i < al.size(); i++) {
        m_cboSport1.addItem(al.get(i).getText());
      }
    }

    if(m_cboSport2 != null) {
      m_cboSport2.removeAllItems();
      m_cboSport2.addItem("----------");
      for(int i = 0; i < al.size(); i++) {
        m_cboSport2.addItem(al.get(i).getText());
      }
    }

    if(m_cboSport3 != null) {
      m_cboSport3.removeAllItems();
      m_cboSport3.addItem("----------");
      for(int i = 0; i < al.size(); i++) {
        m_cboSport3.addItem(al.get(i).getText());
      }
    }

    if(m_cboSport4 != null) {
      m_cboSport4.removeAllItems();
      m_cboSport4.addItem("----------");
      for(int i = 0; i < al.size(); i++) {
        m_cboSport4.addItem(al.get(i).getText());
      }
    }
  }
}
