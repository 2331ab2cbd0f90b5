/*
 * Draws one day cell of a month calendar grid, showing either the selected performance of that day
 * or its body measurements, depending on the shared static flag m_bPerfs. The constructor works
 * out the cell's grid slot from the static weekday of the month's first day, turns that slot into
 * corner points in computeLevel, and then loads the day's data with retrievePerformance or
 * retrieveMensuration. Day 1 of a month must be built before the other days, because only that
 * call sets m_intDayOfWeek, and every later day reads it. draw paints the cell from the loaded
 * fields. It also frames the cell if it is today's date or matches a date marked in CL_ViewRight
 * or CL_SearchDialog. After framing a match, it clears that static marker.
 */
package Calendar;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Cat_Don;
import Application.Model.CL_ColorsDatas;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;
import Application.View.CL_ViewRight;

import Bean.CL_BeanColorData;
import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;
import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Search.CL_SearchDialog;

import Util.CL_String;
import Util.CL_Util;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Classe d'un jour.
 * 
 */
public class CL_Day implements CL_Constants {

    // Contrôleur
    protected CL_Controller m_controller = null;

    /* Mensurations */
    protected int m_iMoment = 0;
    /**
     * Day, month and year are joined into "d/M/yyyy" strings so they can be parsed for date
     * comparisons, and into zero-padded "dd/MM/yyyy" strings for the database queries.
     */
    protected int m_intDay = 0; // jour
    protected int m_intMonth = 0; // mois
    protected int m_intYear = 0; // année

    /**
     * Size in pixels of one grid cell. computeLevel multiplies the column and row indexes by these
     * values to get the corner points.
     */
    protected int m_intWidth = 0;
    protected int m_intHeight = 0;

    /**
     * Grid row chosen by computeLevel from m_intCaseDay: 1 for slots 1–7, 2 for slots 8–14, and so
     * on up to 6 for slots 36–42.
     */
    protected int m_intLevel = 0; // niveau (1 à 6)

    /**
     * Top-left (P1) and bottom-right (P2) corners of the cell in grid coordinates. Every drawing
     * call adds the same fixed offsets (45 in x, about 40 in y) to place the grid inside the
     * panel.
     */
    protected Point m_pntP1 = null;
    protected Point m_pntP2 = null;

    /* Performances */
    protected float m_fltDistance = 0; // distance
    /**
     * Duration stored as a float and shown through CL_Util.floatTohhmmss. The target-zone value
     * m_fltCible is formatted the same way.
     */
    protected float m_fltTime = 0; // temps
    /**
     * Hour of the selected performance, drawn as text without further formatting.
     */
    protected String m_strHour = null; // hour
    protected String m_sCommentP = null; // comment
    protected int m_intPulsation = 0; // fréquence cardiaque
    protected float m_fltCible = 0; // fc cible
    protected int m_intConsom = 0; // Kcal
    protected float m_fltVitesse = 0; // vitesse
    protected float m_fltVitMax = 0; // vitesse max
    /**
     * Name of the selected performance's sport. retrievePerformance sets it to null when the day
     * has no performance, and draw then skips the whole performance block and the sport squares.
     */
    protected String m_strSport = null; // sport
    protected int m_intForme = 0; // forme

    /* Mensurations */
    protected float m_fltPoids = 0; // poids
    protected float m_fltTaille = 0; // taille
    protected float m_fltTourTaille = 0; // tour de taille
    protected float m_fltTgc = 0; // tgc
    protected float m_fltImc = 0; // imc
    protected float m_fltH2O = 0; // h2o
    protected float m_fltMuscles = 0; // muscles
    protected String m_sCommentM = null; // measurements comment

    /**
     * Slot of this day in the 6×7 grid, numbered from 1. It is static but is recomputed in each
     * constructor just before computeLevel reads it.
     */
    protected static int m_intCaseDay = 0;

    /**
     * Weekday slot of the month's first day, kept static so that days 2..n built afterwards can
     * use the value set while building day 1.
     */
    public static int m_intDayOfWeek = 0;

    // true = performances, false = mensurations
    public static boolean m_bPerfs = true;

    // numéro de la performance
    protected int m_intNumPerf = 1;

    // sports
    private String[] m_strPerf;

    // nb de performances
    private int m_intNBPerfs = 0;

    /**
     * Enables the "today" check in draw. The constructor sets it to true, and setToday can turn it
     * off.
     */
    private boolean m_bToday = false;

    /**
     * Constructeur vide
     */
    public CL_Day() {
    }

    /**
     * Constructeur
     * 
     * @param _controller controlleur
     * @param _intDay à dessiner
     * @param _intMonth à dessiner
     * @param _intYear à dessiner
     * @param _intWidth du jour
     * @param _intHeight du jour
     */
    public CL_Day(CL_Controller _controller, int _intDay, int _intMonth, int _intYear, int _intWidth, int _intHeight) {

        // The cell starts in "today-capable" mode with a 4-slot sport array. retrievePerformance
        // replaces that array with one sized to the day's actual performances.
        m_controller = _controller;
        
        // permet de déterminer s'il s'agit d'aujourd'hui, d'un jour antérieur ou postérieur
        m_bToday = true; 
        
        // tableau contenant l'ensemble des sports d'une date
        m_strPerf = new String[4];

        // premier jour du mois
        if (_intDay == 1) {
            // Only day 1 computes the weekday. If the date fails to parse, the exception is
            // ignored and m_intDayOfWeek keeps the value left by the previous month.
            try {
                GregorianCalendar calendar = new GregorianCalendar();
                calendar.setTime(DATEFORMATddMMyyyy.parse(_intDay + "/" + _intMonth + "/" + _intYear));
                // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7. For a Wednesday it gives 4,
                // which becomes 3 after the decrement. If getFirstDayOfWeek() returns 1, it is
                // incremented back to 4.
                m_intDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                // de 0 à 6
                m_intDayOfWeek--;
                // si le 1er jour de la semaine est lundi
                if (m_controller.getParameterDlg().getFirstDayOfWeek() == 1)
                    // de 1 à 7
                    m_intDayOfWeek++;
                // A result of 0, which happens for a Sunday when there is no increment, is moved
                // to slot 7, so the first-day slot always falls in 1..7.
                if (m_intDayOfWeek == 0)
                    m_intDayOfWeek = 7;
            }
            catch (ParseException e) { }
        }

        m_intDay = _intDay;
        // The slot counts on from the first day's slot. For example, with the first day in slot 3,
        // day 10 lands in slot 3 + 10 − 1 = 12.
        m_intCaseDay = m_intDayOfWeek + m_intDay - 1;

        m_intMonth = _intMonth;
        m_intYear = _intYear;

        m_intWidth = _intWidth;
        m_intHeight = _intHeight;

        // on détermine le niveau et les coordonnées
        computeLevel();

        // The selection restarts at the first performance whenever a cell is built. refresh does
        // not reset it, so a choice made with setPerf survives a refresh.
        if (m_bPerfs) {
            m_intNumPerf = 1;
            retrievePerformance();
        }
        else
            retrieveMensuration();
    }

    /**
     * Prise en compte de la sélection des données
     * 
     */
    public void refresh() {
        // Reloads data for the current mode without recomputing position, so the cell keeps its
        // slot and only its fields change.
        if (m_bPerfs) {
            retrievePerformance();
        }
        else
            retrieveMensuration();
    }

    /**
     * Switching this off stops draw from comparing the cell's date with the current date.
     */
    public void setToday(boolean _b) {
        m_bToday = _b;
    }
    /**
     * Affichage d'un jour
     * 
     * @param g2D Graphics2D
     */
    public void draw(Graphics2D g2D) {

        /* Performances */
        if (m_bPerfs) {

            // couleurs des fonds par sport
                if (m_strSport != null) {
                    // Each color row returned for the sport fills the same rectangle, so only the
                    // last color is visible.
                    ArrayList<CL_BeanSport> alColor = CL_Sport.selectBySport(m_strSport);

                    // Background rectangle inset 5 px from the frame's left and top. It is 15 px
                    // narrower than the cell so the sport squares on the right stay visible.
                    for (int i = 0; i < alColor.size(); i++) {
                        Color color = new Color(
                                alColor.get(i).getR(),
                                alColor.get(i).getG(),
                                alColor.get(i).getB());
                        g2D.setPaint(color);
                        g2D.fillRect(m_pntP1.x + 5 + 40, m_pntP1.y + 35 + 5, m_pntP2.x - m_pntP1.x - 15, m_pntP2.y - m_pntP1.y);
                    }

                    // écriture du contenu
                    g2D.setPaint(Color.black);

                    g2D.setFont(FONT_ARIAL_PLAIN_11);
                    // Only the first row is used. Its index identifies the sport category, and
                    // each detail line below is checked against that category.
                    ArrayList<CL_BeanSport> alIndex = CL_Sport.selectBySport(m_strSport);

                    // index du sport associé à la performance
                    int cat_index = alIndex.get(0).getIndex();

                    // hauteur en Y initiale
                    int coordY = 17;
                    // eg. "sport"
                    g2D.setFont(FONT_ARIAL_ITALIC_11);
                    // Labels sit at x = P1.x + 50 and values at x = P1.x + 100. The baseline is
                    // P1.y + 38 + coordY, so the first line is at P1.y + 55 and each shown line
                    // moves the next down 12 px.
                    g2D.drawString(cut(CL_Translations.translateByIndex(106, CL_Application.m_strLang),7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                    // nom du sport
                    g2D.setPaint(Color.white);
                    g2D.setFont(FONT_ARIAL_BOLD_11);
                    // The sport name is cut to 11 characters plus a trailing dot and drawn in
                    // white bold so it stands out from the black italic label.
                    g2D.drawString(cut(m_strSport,11), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                    g2D.setPaint(Color.black);

                    // hour
                    coordY = coordY + 12;
                    // Each detail line appears only when CL_Cat_Don reports exactly one entry for
                    // the category and field number (1 to 10 in order). coordY advances only for
                    // lines actually drawn, so there are no gaps.
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 1) == 1) {
                        // eg. "hour"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        g2D.drawString(cut(CL_Translations.translateByIndex(107, CL_Application.m_strLang),7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        // hh:mm
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        // The hour string is drawn as stored, so a null hour from the database
                        // would reach drawString unchanged.
                        g2D.drawString(m_strHour, m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }

                    // distance
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 2) == 1) {
                        // eg. "distance"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        g2D.drawString(cut(CL_Translations.translateByIndex(90, CL_Application.m_strLang),8), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        // xxx m-km-mi
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        // The distance is followed by the unit text read from the DISTANCEUNIT
                        // parameter. The value itself goes through CL_String.maxDigits with 3.
                        g2D.drawString(CL_String.maxDigits(m_fltDistance + "", 3) + " " + CL_Parameters.get("DISTANCEUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }

                    // time
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 3) == 1) {
                        // eg. "time"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        g2D.drawString(cut(CL_Translations.translateByIndex(91, CL_Application.m_strLang),7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        // hh:mm:ss
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        g2D.drawString(CL_Util.floatTohhmmss(m_fltTime), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }

                    // fréquence cardiaque
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 4) == 1) {
                        // eg. "heart rate"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        g2D.drawString(cut(CL_Translations.translateByIndex(92, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        // xxx
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        // Heart rate is an int printed with no unit.
                        g2D.drawString(m_intPulsation + "", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        // pas d'unité
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }

                    // zone cible
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 5) == 1) {
                        // eg. "target zone"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        g2D.drawString(cut(CL_Translations.translateByIndex(93, CL_Application.m_strLang),7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        // hh:mm:ss
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        g2D.drawString(CL_Util.floatTohhmmss(m_fltCible), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }

                    // consommation
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 6) == 1) {
                        // eg. "consumption"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        g2D.drawString(cut(CL_Translations.translateByIndex(94, CL_Application.m_strLang),7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        // xxx Kcal
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        g2D.drawString(m_intConsom + " kcal", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }

                    // forme
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 7) == 1) {
                        // eg. "health"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        g2D.drawString(cut(CL_Translations.translateByIndex(95, CL_Application.m_strLang),7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        // xxx
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        g2D.drawString(m_intForme + "", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }

                    // vitesse
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 8) == 1) {
                        // The float text is cut to its first 5 characters before formatting. For
                        // example, 12.345678 becomes "12.34" and 8.5 stays "8.5".
                        String strVitesse = m_fltVitesse + "";
                        if (strVitesse.length() > 5)
                            strVitesse = strVitesse.substring(0, 5);
                        // eg. "speed"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        g2D.drawString(cut(CL_Translations.translateByIndex(96, CL_Application.m_strLang),7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        // xxx km/h
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        g2D.drawString(CL_String.maxDigits(strVitesse + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }

                    // vitesse max
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 9) == 1) {
                        // eg. "speed max"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        g2D.drawString(cut(CL_Translations.translateByIndex(97, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        // xxx km/h
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        g2D.drawString(CL_String.maxDigits(m_fltVitMax + "", 3) + " " + CL_Parameters.get("SPEEDUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }
                    
                    // comment
                    if (CL_Cat_Don.selectCountBySportByDonnees(cat_index, 10) == 1) {
                        // eg. "comment"
                        g2D.setFont(FONT_ARIAL_ITALIC_11);
                        // The comment line uses translation index 20010, the same one the
                        // measurements view uses for its comment label.
                        g2D.drawString(cut(CL_Translations.translateByIndex(20010, CL_Application.m_strLang),7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setFont(FONT_ARIAL_PLAIN_11);
                        g2D.setPaint(Color.white);
                        // The performance comment is drawn in full, without cut, so long text can
                        // run past the cell's right edge.
                        g2D.drawString(m_sCommentP, m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + coordY + 28);
                        g2D.setPaint(Color.black);

                        coordY = coordY + 12;
                    }
                }

            // intervalle en Y initial
            int intY = 0;

            // affichage d'un rectangle colorisé et de la première
            // lettre du sport de chaque performance à cette date
            if (m_strSport != null) {
                // One 16×16 colored square is drawn per performance of the day, stacked downward
                // along the right edge of the cell in the order retrievePerformance stored them.
                for (int i = 0; i < m_intNBPerfs; i++) {
                    // The square takes the first color row of the sport, unlike the background
                    // fill, which goes through all rows.
                    ArrayList<CL_BeanSport> alColor = CL_Sport.selectBySport(m_strPerf[i]);
                    Color color = new Color(
                            alColor.get(0).getR(),
                            alColor.get(0).getG(),
                            alColor.get(0).getB());

                    // performance non sélectionnée : lettre en italique
                    if (m_intNBPerfs > 0 && m_intNumPerf != (i + 1)) {
                        g2D.setPaint(color);
                        // x = cell right edge − 15, y = P1.y + 46 − intY. With intY at 0, −16 and
                        // −32, the first three squares start at P1.y + 46, + 62 and + 78.
                        g2D.fillRect(m_pntP1.x + 45 + (m_pntP2.x - m_pntP1.x) - 16 + 1, m_pntP1.y + 5 + 5 + 35 - intY + 1, 16, 16);
                        g2D.setFont(FONT_ARIAL_ITALIC_10);
                        g2D.setPaint(Color.BLACK);
                        // Only the first letter of the sport name is shown. The unselected
                        // performances use italic and the one at m_intNumPerf uses bold, so the
                        // user can see which one the details describe.
                        g2D.drawString(m_strPerf[i].substring(0, 1), m_pntP1.x + 45 + (m_pntP2.x - m_pntP1.x) - 15 + 2, m_pntP1.y + 5 + 5 + 35 - intY + 13);
                    }
                    // performance sélectionnée : lettre en gras
                    if (m_intNBPerfs > 0 && m_intNumPerf == (i + 1)) {
                        g2D.setPaint(color);
                        g2D.fillRect(m_pntP1.x + 45 + (m_pntP2.x - m_pntP1.x) - 16 + 1, m_pntP1.y + 5 + 5 + 35 - intY + 1, 16, 16);
                        g2D.setFont(FONT_ARIAL_BOLD_10);
                        g2D.setPaint(Color.BLACK);
                        g2D.drawString(m_strPerf[i].substring(0, 1), m_pntP1.x + 45 + (m_pntP2.x - m_pntP1.x) - 15 + 2, m_pntP1.y + 5 + 5 + 35 - intY + 13);
                    }

                    // Decreasing intY moves the next square down by exactly one square height,
                    // because the y formula subtracts it.
                    intY = intY - 16;
                }
            }
        }
        /* Mensurations */
        else if (m_fltPoids > 0) {
            // Measurements are drawn only when a weight above 0 was loaded. Each color row
            // configured under "mensurations" fills the whole cell, and the last one drawn covers
            // the others.
            ArrayList<CL_BeanColorData> alColor = CL_ColorsDatas.selectBySport("mensurations");

            for (int i = 0; i < alColor.size(); i++) {
                Color color = new Color(
                        alColor.get(i).getR(),
                        alColor.get(i).getG(),
                        alColor.get(i).getB());
                g2D.setPaint(color);
                // This fill uses the same rectangle as the day frame, with no inset, unlike the
                // performance background.
                g2D.fillRect(m_pntP1.x + 45, m_pntP1.y + 5 + 35, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
            }

            g2D.setPaint(Color.black);

            // on sauvegarde le contexte
            Font myFont = g2D.getFont();

            g2D.setFont(FONT_ARIAL_ITALIC_11);

            // hauteur en Y initiale
            int iIntervalY = 17;

            // moment
            if (m_iMoment > 0 ) {
                // eg. moment
                g2D.drawString(cut(CL_Translations.translateByIndex(7000, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
                // The optional rows (moment, tgc, h2o, muscles, waist) add 12 px only when their
                // value is above 0. The value pass below must make the same increments under the
                // same conditions, or labels and values fall out of line.
                iIntervalY = iIntervalY + 12;
            }
            
            // eg. "bmi"
            g2D.drawString(cut(CL_Translations.translateByIndex(120, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);

            // tgc
            if (m_fltTgc > 0 ) {
                iIntervalY = iIntervalY + 12;
                // eg. "tgc"
                g2D.drawString(cut(CL_Translations.translateByIndex(119, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
            }

            // h2o
            if (m_fltH2O > 0 ) {
                // eg. "h2o"
                iIntervalY = iIntervalY + 12;
                g2D.drawString(cut(CL_Translations.translateByIndex(514, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
            }

            // muscles
            if (m_fltMuscles > 0) {
                // eg. "muscles"
                iIntervalY = iIntervalY + 12;
                g2D.drawString(cut(CL_Translations.translateByIndex(515, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
            }

            // tour de taille
            if (m_fltTourTaille > 0 ) {
                // eg. "waist"
                iIntervalY = iIntervalY + 12;
                g2D.drawString(cut(CL_Translations.translateByIndex(118, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);
            }

            // taille
            iIntervalY = iIntervalY + 12;
            // eg. "height"
            g2D.drawString(cut(CL_Translations.translateByIndex(117, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);

            // poids
            iIntervalY = iIntervalY + 12;
            // eg. "weight"
            g2D.drawString(cut(CL_Translations.translateByIndex(116, CL_Application.m_strLang),9), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);

            // commentaire
            iIntervalY = iIntervalY + 12;
            // eg. "comment"
            g2D.drawString(cut(CL_Translations.translateByIndex(20010, CL_Application.m_strLang),7), m_pntP1.x + 5 + 45, m_pntP1.y + 5 + 5 + iIntervalY + 28);

            // hauteur en Y initiale
            iIntervalY = 17;

            // moment
            if (m_iMoment > 0) {
                // Second pass: the baseline resets to 17 and the values are drawn in white at x +
                // 55, one per label row from the first pass.
                g2D.setFont(FONT_ARIAL_PLAIN_11);
                g2D.setPaint(Color.white);
                g2D.drawString(cboToText(m_iMoment), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
                g2D.setPaint(Color.black);

                iIntervalY = iIntervalY + 12;
            }

            // imc
            g2D.setFont(FONT_ARIAL_PLAIN_11);
            g2D.setPaint(Color.white);
            // BMI always has a row, even when it is 0, because it is the anchor line after the
            // optional moment row.
            g2D.drawString(CL_String.maxDigits(m_fltImc + "", 2), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
            g2D.setPaint(Color.black);

            // tgc
            if (m_fltTgc > 0) {
                iIntervalY = iIntervalY + 12;
                // xx %
                g2D.setFont(FONT_ARIAL_PLAIN_11);
                g2D.setPaint(Color.white);
                g2D.drawString(CL_String.maxDigits(m_fltTgc + "", 2) + " %", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
                g2D.setPaint(Color.black);
            }

            // h2o
            if (m_fltH2O > 0) {
                iIntervalY = iIntervalY + 12;
                // xx %
                g2D.setFont(FONT_ARIAL_PLAIN_11);
                g2D.setPaint(Color.white);
                g2D.drawString(CL_String.maxDigits(m_fltH2O + "", 2) + " %", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
                g2D.setPaint(Color.black);
            }

            // muscles
            if (m_fltMuscles > 0) {
                iIntervalY = iIntervalY + 12;
                // xx %
                g2D.setFont(FONT_ARIAL_PLAIN_11);
                g2D.setPaint(Color.white);
                g2D.drawString(CL_String.maxDigits(m_fltMuscles + "", 2) + " %", m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
                g2D.setPaint(Color.black);
            }

            // tour de taille
            if (m_fltTourTaille > 0) {
                iIntervalY = iIntervalY + 12;
                // xx cm-in
                g2D.setFont(FONT_ARIAL_PLAIN_11);
                g2D.setPaint(Color.white);
                g2D.drawString(CL_String.maxDigits(m_fltTourTaille + "", 2) + " " + CL_Parameters.get("LONGUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
                g2D.setPaint(Color.black);
            }

            // taille
            iIntervalY = iIntervalY + 12;
            // xx cm-in
            g2D.setFont(FONT_ARIAL_PLAIN_11);
            g2D.setPaint(Color.white);
            g2D.drawString(CL_String.maxDigits(m_fltTaille + "", 2) + " " + CL_Parameters.get("LONGUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
            g2D.setPaint(Color.black);

            // poids
            iIntervalY = iIntervalY + 12;
            // xx kg-lb
            g2D.setFont(FONT_ARIAL_PLAIN_11);
            g2D.setPaint(Color.white);
            // Weight is always shown here, since this whole branch runs only when it is above 0.
            // Its unit comes from the WEIGHTUNIT parameter.
            g2D.drawString(CL_String.maxDigits(m_fltPoids + "", 2) + " " + CL_Parameters.get("WEIGHTUNIT"), m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
            g2D.setPaint(Color.black);

            // commentaire
            iIntervalY = iIntervalY + 12;
            g2D.setFont(FONT_ARIAL_PLAIN_11);
            g2D.setPaint(Color.white);
            // The measurement comment is drawn uncut. The font saved before the branch is restored
            // right after.
            g2D.drawString(m_sCommentM, m_pntP1.x + 5 + 45 + 55, m_pntP1.y + 5 + 5 + iIntervalY + 28);
            g2D.setPaint(Color.black);

            // on restitue le contexte
            g2D.setFont(myFont);
        }

        /* Dessin du jour */
        g2D.setPaint(Color.black);
        // Cell frame at P1 + (45, 40), with the width and height of the cell. getBounds returns
        // the same rectangle, so hit tests match what is drawn.
        g2D.drawRect(m_pntP1.x + 45, m_pntP1.y + 5 + 35, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);

        // fond du numéro du jour
        g2D.setPaint(new Color(120, 120, 120));
        // Gray 13×12 box for the day number in the cell's bottom-right corner: x from P2.x + 28 to
        // P2.x + 41, inside the frame's right edge at P2.x + 45.
        g2D.fillRect(m_pntP2.x + 10 + 15 + 3, m_pntP2.y + 15 + 5 + 5, 13, 12);

        // numéro du jour
        g2D.setPaint(Color.WHITE);
        g2D.setFont(FONT_ARIAL_BOLD_11);
        
        // addBlank permet d'injecter un espace si le chiffre est sur un caractère
        g2D.drawString(addBlank(m_intDay), m_pntP2.x + 30 - 2, m_pntP2.y + 35);

        // today
        if (m_bToday) {
            Date datToday;
            try {
                datToday = new Date();
                // new Date() includes the time of day, while the parsed cell date is midnight.
                // calculateDifference compares by year and day-of-year, so any time on the same
                // date still gives 0.
                if ( calculateDifference(datToday, DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear)) == 0) {
                    ArrayList<CL_BeanColorData> alColor = CL_ColorsDatas.selectBySport("datedujour");

                    for (int i = 0; i < alColor.size(); i++) {
                        Color color = new Color(
                                alColor.get(i).getR(),
                                alColor.get(i).getG(),
                                alColor.get(i).getB());
                        g2D.setPaint(color);
                        // A 5 px stroke marks today in each configured "datedujour" color. The
                        // stroke goes back to 1 px after each rectangle so later outlines are not
                        // thickened.
                        g2D.setStroke(new BasicStroke(5.0f));
                        g2D.drawRect(m_pntP1.x + 45, m_pntP1.y + 35 + 5, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
                        g2D.setStroke(new BasicStroke(1.0f));
                    }
                }
            }
            catch (ParseException e) { }
        }

        // si on recherche une performance ou des mensurations
        try {

            /* Performances */
            if (m_bPerfs) {
                // pour la performance la plus lente
                if (CL_ViewRight.bpLess != null && CL_ViewRight.bpLess.getDate() != null) {
                    // The marked dates come in "d/M/yyyy"-parseable form. A 4 px inset frame (3 px
                    // in, 5 px smaller) is drawn over the normal frame so both stay visible.
                    if (calculateDifference(DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear), DATEFORMATddMMyyyy.parse(CL_ViewRight.bpLess.getDate())) == 0) {
                        Color color = new Color(255, 130, 130);
                        g2D.setPaint(color);
                        g2D.setStroke(new BasicStroke(4.0f));
                        g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 35 + 5 + 3, (m_pntP2.x - m_pntP1.x) - 5, m_pntP2.y - m_pntP1.y - 5);
                        g2D.setStroke(new BasicStroke(1.0f));

                        // Clearing the marker makes the highlight a one-time paint: the next
                        // repaint of any cell no longer matches, and the view's toggle button is
                        // switched off. retrievePerformance must read the same marker before this
                        // point to select the matching performance.
                        CL_ViewRight.bpLess = null;
                        m_controller.getView().getViewRight().setBtnLessPerf(false);
                    }
                }

                // pour la performance la plus rapide
                if (CL_ViewRight.bpMost != null && CL_ViewRight.bpMost.getDate() != null) {
                    // The fastest-performance marker is checked after the slowest one, so if both
                    // fall on this day the green frame is painted over the red one.
                    if (calculateDifference(DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear), DATEFORMATddMMyyyy.parse(CL_ViewRight.bpMost.getDate())) == 0) {
                        Color color = new Color(153, 255, 153);
                        g2D.setPaint(color);
                        g2D.setStroke(new BasicStroke(4.0f));
                        g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 35 + 5 + 3, (m_pntP2.x - m_pntP1.x) - 5, m_pntP2.y - m_pntP1.y - 5);
                        g2D.setStroke(new BasicStroke(1.0f));

                        CL_ViewRight.bpMost = null;
                        m_controller.getView().getViewRight().setBtnMostPerf(false);
                    }
                }

                // pour une recherche par l'intermédiaire de la recherche avancée
                if (CL_SearchDialog.m_bp != null && CL_SearchDialog.m_bp.getDate() != null) {
                    // The advanced-search result is checked last and painted yellow. Unlike the
                    // other two markers, clearing it does not reset a button.
                    if (calculateDifference(DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear), DATEFORMATddMMyyyy.parse(CL_SearchDialog.m_bp.getDate())) == 0) {
                        // jaune
                        g2D.setPaint(Color.YELLOW);
                        g2D.setStroke(new BasicStroke(4.0f));
                        g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 35 + 5 + 3, (m_pntP2.x - m_pntP1.x) - 5, m_pntP2.y - m_pntP1.y - 5);
                        g2D.setStroke(new BasicStroke(1.0f));
                        
                        // Once cleared, the search highlight disappears on the next repaint, even
                        // if the search dialog still shows its result.
                        CL_SearchDialog.m_bp = null;
                    }
                }
            }
            /* Mensurations */
            else {
                // pour le poids le plus faible
                if (CL_ViewRight.bmLess != null && CL_ViewRight.bmLess.getDate() != null) {
                    // Measurement mode uses the same frame geometry and colors as performance
                    // mode, keyed on the lowest and highest weight markers.
                    if (calculateDifference(DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear), DATEFORMATddMMyyyy.parse(CL_ViewRight.bmLess.getDate())) == 0) {
                        // rouge
                        Color color = new Color(255, 130, 130);
                        g2D.setPaint(color);
                        g2D.setStroke(new BasicStroke(4.0f));
                        g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 35 + 5 + 3, (m_pntP2.x - m_pntP1.x) - 5, m_pntP2.y - m_pntP1.y - 5);
                        g2D.setStroke(new BasicStroke(1.0f));
                        
                        CL_ViewRight.bmLess = null;
                        m_controller.getView().getViewRight().setBtnLessWeight(false);
                    }
                }

                // pour le poids le plus élevé
                if (CL_ViewRight.bmMost != null && CL_ViewRight.bmMost.getDate() != null) {
                    if (calculateDifference(DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear), DATEFORMATddMMyyyy.parse(CL_ViewRight.bmMost.getDate())) == 0) {
                        // vert
                        Color color = new Color(153, 255, 153);
                        g2D.setPaint(color);
                        g2D.setStroke(new BasicStroke(4.0f));
                        g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 35 + 5 + 3, (m_pntP2.x - m_pntP1.x) - 5, m_pntP2.y - m_pntP1.y - 5);
                        g2D.setStroke(new BasicStroke(1.0f));
                        
                        CL_ViewRight.bmMost = null;
                        m_controller.getView().getViewRight().setBtnMostWeight(false);
                    }
                }

                // pour une recherche par l'intermédiaire de la recherche avancée
                if (CL_SearchDialog.m_bm != null && CL_SearchDialog.m_bm.getDate() != null) {
                    // The measurement search marker is cleared the same way as the performance
                    // one, after a single paint.
                    if (calculateDifference(DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear), DATEFORMATddMMyyyy.parse(CL_SearchDialog.m_bm.getDate())) == 0) {
                        // jaune
                        g2D.setPaint(Color.YELLOW);
                        g2D.setStroke(new BasicStroke(4.0f));
                        g2D.drawRect(m_pntP1.x + 45 + 3, m_pntP1.y + 35 + 5 + 3, (m_pntP2.x - m_pntP1.x) - 5, m_pntP2.y - m_pntP1.y - 5);
                        g2D.setStroke(new BasicStroke(1.0f));
                        
                        CL_SearchDialog.m_bm = null;
                    }
                }
            }
        }
        catch (ParseException e) {
            // ignore
        }
    }

    /**
     * ajout d'un espace si le numéro du jour est sur un seul caractère
     * 
     */
    private String addBlank(int _i) {
        // A single-digit day gets a leading space, so "5" becomes " 5" and lines up on the right
        // with two-digit days inside the fixed 13 px box.
        if (_i < 10)
            return " " + _i;
        else
            return _i + "";
    }
    /**
     * @return Rectangle du jour
     */
    public Rectangle getBounds() {
        // correction du rectangle afin d'inclure dans le bloc du jour l'affichage des données
        Rectangle rect = new Rectangle(m_pntP1.x+45, m_pntP1.y + 5 + 35, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
        // The rectangle is shifted by the same 45/40 offsets as the drawn frame, so a mouse point
        // can be tested against the visible cell.
        return rect;
    }

    /**
     * Détermination du niveau et des coordonnées en fonction du jour.
     * 
     */
    protected void computeLevel() {
        /* 1ère ligne */
        if (m_intCaseDay >= 1 && m_intCaseDay < 8) {
            // Row 1 covers slots 1–7, and the column is slot − 1. Slot 3 with 100×80 cells gives
            // P1 = (200, 0) and P2 = (300, 80).
            m_intLevel = 1;
            m_pntP1 = new Point((m_intCaseDay - 1) * m_intWidth, (m_intLevel - 1) * m_intHeight);
            m_pntP2 = new Point((m_intCaseDay) * m_intWidth, (m_intLevel) * m_intHeight);
        }

        /* 2ème ligne */
        if (m_intCaseDay >= 8 && m_intCaseDay < 15) {
            m_intLevel = 2;
            // Each later row takes 7 more from the slot. Slot 12 gives column 12 − 1 − 7 = 4, so
            // P1.x = 4w, P2.x = 5w, and y runs from h to 2h.
            m_pntP1 = new Point((m_intCaseDay - 1 - 7) * m_intWidth, (m_intLevel - 1) * m_intHeight);
            m_pntP2 = new Point((m_intCaseDay - 7) * m_intWidth, (m_intLevel) * m_intHeight);
        }

        /* 3ème ligne */
        if (m_intCaseDay >= 15 && m_intCaseDay < 22) {
            m_intLevel = 3;
            m_pntP1 = new Point((m_intCaseDay - 1 - 14) * m_intWidth, (m_intLevel - 1) * m_intHeight);
            m_pntP2 = new Point((m_intCaseDay - 14) * m_intWidth, (m_intLevel) * m_intHeight);
        }

        /* 4ème ligne */
        if (m_intCaseDay >= 22 && m_intCaseDay < 29) {
            m_intLevel = 4;
            m_pntP1 = new Point((m_intCaseDay - 1 - 21) * m_intWidth, (m_intLevel - 1) * m_intHeight);
            m_pntP2 = new Point((m_intCaseDay - 21) * m_intWidth, (m_intLevel) * m_intHeight);
        }

        /* 5ème ligne */
        if (m_intCaseDay >= 29 && m_intCaseDay < 36) {
            m_intLevel = 5;
            m_pntP1 = new Point((m_intCaseDay - 1 - 28) * m_intWidth, (m_intLevel - 1) * m_intHeight);
            m_pntP2 = new Point((m_intCaseDay - 28) * m_intWidth, (m_intLevel) * m_intHeight);
        }

        /* 6ème ligne */
        if (m_intCaseDay >= 36 && m_intCaseDay < 43) {
            // Slots above 42 match no row, and the points keep their previous value, which is null
            // for a freshly built cell.
            m_intLevel = 6;
            m_pntP1 = new Point((m_intCaseDay - 1 - 35) * m_intWidth, (m_intLevel - 1) * m_intHeight);
            m_pntP2 = new Point((m_intCaseDay - 35) * m_intWidth, (m_intLevel) * m_intHeight);
        }
    }

    /**
     * Obtention de la performance numéro "m_intNumPerf"
     * à la date en cours
     * 
     */
    protected void retrievePerformance() {

        // The count restarts at zero and goes up once per row loaded, so it always equals the
        // length of m_strPerf after a successful query.
        m_intNBPerfs = 0;

        try {
            // The query key is zero-padded ("05/03/yyyy" form), unlike the unpadded string used
            // for date parsing in this class.
            ArrayList<CL_BeanPerformance> al = CL_Performances.selectByDay(CL_Util.addZero(m_intDay) + "/" + CL_Util.addZero(m_intMonth) + "/" + m_intYear);
            // The array is rebuilt on every call, sized to the day's performances, so sports from
            // an earlier refresh don't remain.
            m_strPerf = new String[al.size()];

            // conservation des sports pour la journée
            for (int i = 0; i < al.size(); i++) {
                // libellé du sport
                m_strPerf[i] = CL_Sport.selectSportByIndex(al.get(i).getSportIndex());
                // Sport names are kept in query order. The squares in draw and the 1-based
                // m_intNumPerf both follow this order.
                m_intNBPerfs++;
            }

            // si le jour est un jour de la performance la plus rapide
            if (CL_ViewRight.bpMost != null && CL_ViewRight.bpMost.getDate() != null) {
                // If the day holds the fastest performance, the performance whose hour equals the
                // marker's hour becomes selected. When several share that hour, the last one wins.
                if (calculateDifference(DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear), DATEFORMATddMMyyyy.parse(CL_ViewRight.bpMost.getDate())) == 0) {
                    // on repositionne la heure
                    for (int i = 0; i < al.size(); i++) {
                        // de 01 à n
                        if (al.get(i).getHour().equals(CL_ViewRight.bpMost.getHour())) {
                            // Selection numbers are 1-based, so list index i becomes perf i + 1.
                            setPerf(i + 1);
                        }
                    }
                }
            }

            // si le jour est un jour de la performance la plus lente
            if (CL_ViewRight.bpLess != null && CL_ViewRight.bpLess.getDate() != null) {
                if (calculateDifference(DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear), DATEFORMATddMMyyyy.parse(CL_ViewRight.bpLess.getDate())) == 0) {
                    // on repositionne la heure
                    for (int i = 0; i < al.size(); i++) {
                        // de 01 à n
                        if (al.get(i).getHour().equals(CL_ViewRight.bpLess.getHour())) {
                            setPerf(i + 1);
                        }
                    }
                }
            }

            // si le jour est un jour d'une performance trouvée par la recherche avancée
            if (CL_SearchDialog.m_bp != null && CL_SearchDialog.m_bp.getDate() != null) {
                // The checks run in the order fastest, slowest, then search, so a search match on
                // the same day overrides the other two selections.
                if (calculateDifference(DATEFORMATddMMyyyy.parse(m_intDay + "/" + m_intMonth + "/" + m_intYear), DATEFORMATddMMyyyy.parse(CL_SearchDialog.m_bp.getDate())) == 0) {
                    // on repositionne la heure
                    for (int i = 0; i < al.size(); i++) {
                        // de 01 à n
                        if (al.get(i).getHour().equals(CL_SearchDialog.m_bp.getHour())) {
                            setPerf(i + 1);
                        }
                    }
                }
            }

            // si la page contient des données
            if (al.size() > 0) {
                // An out-of-range performance number goes back to the first performance.
                if (m_intNumPerf > al.size())
                    m_intNumPerf = 1;
                // After the reset above, this holds whenever the number is at least 1. Asking for
                // perf 5 on a day with 3 performances loads perf 1.
                if (m_intNumPerf <= al.size()) {
                    // The fields are copied from the selected row. When the day is empty they are
                    // left as they were and only the sport is set to null, which is enough to hide
                    // them in draw.
                    m_strHour = al.get(m_intNumPerf - 1).getHour() + "";
                    m_intForme = al.get(m_intNumPerf - 1).getForme();
                    m_fltDistance = al.get(m_intNumPerf - 1).getDistance();
                    m_fltTime = al.get(m_intNumPerf - 1).getTime();
                    m_intPulsation = al.get(m_intNumPerf - 1).getPulse();
                    m_fltCible = al.get(m_intNumPerf - 1).getCible();
                    m_intConsom = al.get(m_intNumPerf - 1).getConso();
                    m_fltVitesse = al.get(m_intNumPerf - 1).getSpeed();
                    m_fltVitMax = al.get(m_intNumPerf - 1).getSpeedMax();
                    m_strSport = CL_Sport.selectSportByIndex(al.get(m_intNumPerf - 1).getSportIndex());
                    m_sCommentP = al.get(m_intNumPerf - 1).getComment();
                }
            }
            else
                m_strSport = null;
        }
        catch (NumberFormatException | ParseException e) { }
    }

    /**
     * Obtention de la mensuration
     * à la date en cours
     * 
     */
    protected void retrieveMensuration() {
        try {
            // One measurement record is read per day with the zero-padded date. Only a
            // NumberFormatException is caught, and the fields are then left unchanged.
            CL_BeanMeasurement bm = CL_Measurements.selectByDay( CL_Util.addZero(m_intDay) + "/" + CL_Util.addZero(m_intMonth) + "/" + m_intYear);
            
            // All measurement fields are overwritten together. draw decides what to show from
            // these values being above 0, with weight gating the whole block.
            m_iMoment = bm.getMoment();
            
            m_fltPoids = bm.getPoids();
            m_fltTaille = bm.getTaille();
            m_fltTourTaille = bm.getTourTaille();
            m_fltTgc = bm.getTgc();
            m_fltImc = bm.getImc();
            m_fltH2O = bm.getH2O();
            m_fltMuscles = bm.getMuscles();
            m_sCommentM = bm.getComment();
        }
        catch (NumberFormatException e) {
        }
    }

    /**
     * Suppression d'une performance
     */
    public void deletePerformance(int _intPerf) {
        // suppression dans la table
        CL_Performances.deleteRecordFromDayAndPerf(m_intDay + "/" + m_intMonth + "/" + m_intYear, _intPerf);

        // décrémentation
        m_intNBPerfs--;
    }

    /**
     * @return DAY
     */
    public int getDay() {
        return m_intDay;
    }

    /**
     * @return MONTH
     */
    public int getMonth() {
        return m_intMonth;
    }

    /**
     * @return YEAR
     */
    public int getYear() {
        return m_intYear;
    }

    /**
     * @return DISTANCE
     */
    public float getDistance() {
        return m_fltDistance;
    }

    /**
     * @return TIME
     */
    public float getTime() {
        return m_fltTime;
    }

    /**
     * @return "HR"
     */
    public int getPulsation() {
        return m_intPulsation;
    }

    /**
     * @return TARGET ZONE
     */
    public float getCible() {
        return m_fltCible;
    }

    /**
     * @return "C"
     */
    public int getKcal() {
        return m_intConsom;
    }

    /**
     * @return SPORT
     */
    public String getSport() {
        // Returns null when the day has no performance, the same signal draw uses.
        return m_strSport;
    }

    /**
     * Changement de la distance.
     * 
     * @param _fltDistance distance
     */
    public void setDistance(float _fltDistance) {
        m_fltDistance = _fltDistance;
    }

    /**
     * Changement de la hour.
     * 
     * @param _strHour hour
     */
    public void setHour(String _strHour) {
        m_strHour = _strHour;
    }

    /**
     * Changement du temps.
     * 
     * @param _fltTime time
     */
    public void setTime(float _fltTime) {
        m_fltTime = _fltTime;
    }

    /**
     * Changement de "HR".
     * 
     * @param _intPulsation "HR"
     */
    public void setPulsation(int _intPulsation) {
        m_intPulsation = _intPulsation;
    }

    /**
     * Changement de "HR cible".
     * 
     * @param _fltCible "HR cible"
     */
    public void setCible(float _fltCible) {
        m_fltCible = _fltCible;
    }

    /**
     * Changement du kcal.
     * 
     * @param _intConsom kcal
     */
    public void setKcal(int _intConsom) {
        m_intConsom = _intConsom;
    }

    /**
     * Changement de la forme générale
     * 
     * @param _intForme
     */
    public void setForme(int _intForme) {
        m_intForme = _intForme;
    }

    /**
     * Changement de la vitesse.
     * 
     * @param _fltVitesse vitesse
     */
    public void setSpeed(float _fltVitesse) {
        m_fltVitesse = _fltVitesse;
    }

    /**
     * Changement de la vitesse max.
     * 
     * @param _fltVitMax vitesse max
     */
    public void setSpeedMax(float _fltVitMax) {
        m_fltVitMax = _fltVitMax;
    }

    /**
     * Changement du sport.
     * 
     * @param _strSport sport
     */
    public void setSport(String _strSport) {
        // A non-null sport makes draw show the performance details and queries CL_Sport with this
        // name, which must then match a known sport.
        m_strSport = _strSport;
    }
    
    //----Mensurations

    /**
     * Changement de la taille.
     * 
     * @param _fltTaille taille
     */
    public void setTaille(float _fltTaille) {
        m_fltTaille = _fltTaille;
    }

    /**
     * Changement du poids.
     * 
     * @param _fltPoids poids
     */
    public void setPoids(float _fltPoids) {
        // A weight of 0 or less hides the whole measurement block in draw.
        m_fltPoids = _fltPoids;
    }

    /**
     * Changement du tour de taille.
     * 
     * @param _fltTourTaille tour de taille
     */
    public void setTourTaille(float _fltTourTaille) {
        m_fltTourTaille = _fltTourTaille;
    }

    /**
     * Changement du tgc.
     * 
     * @param _fltTgc tgc
     */
    public void setTGC(float _fltTgc) {
        m_fltTgc = _fltTgc;
    }

    /**
     * Changement du imc.
     * 
     * @param _fltImc imc
     */
    public void setIMC(float _fltImc) {
        m_fltImc = _fltImc;
    }
    
    /**
     * Changement du h2o.
     * 
     * @param _fltH2O h2o
     */
    public void setH2O(float _fltH2O) {
        m_fltH2O = _fltH2O;
    }

    /**
     * Changement du muscles.
     * 
     * @param _fltMuscles muscles
     */
    public void setMuscles(float _fltMuscles) {
        m_fltMuscles = _fltMuscles;
    }

    /**
     * Changement du moment.
     * 
     * @param _value moment
     */
    public void setMoment(int _value) {
        m_iMoment = _value;
    }
    
    /**
     * Changement de la performance
     * 
     * @param _intPerf
     */
    public void setPerf(int _intPerf) {
        // Takes a 1-based number. It only takes effect on the next retrievePerformance, through
        // refresh, which clamps values above the day's count back to 1.
        m_intNumPerf = _intPerf;
    }

    /**
     * Obtention du nombre de performances
     * 
     * @return int
     */
    public int getNBPerfs() {
        // Equals the number of rows loaded by the last retrievePerformance and gives the count of
        // squares draw stacks on the right.
        return m_intNBPerfs;
    }
    
    /**
     * Suppression du(des) caractère(s) supérieurs à une limite.
     * 
     * @param _strText entrée
     * @param _intLength limite
     * @return _strText
     */
    private String cut(String _strText, int _intLength) {
        // Text longer than the limit keeps that many characters plus a dot, so a 10-character
        // label with limit 7 becomes 8 characters. Text at or under the limit is returned
        // unchanged.
        if (_strText.length()>_intLength) {
            return _strText.substring(0,_intLength) + ".";
        } else {
            return _strText;
        }
    }
    
    /**
     * Conversion d'un code "cboMoments" en "texte".
     * 
     * @return String
     */
    private String cboToText(int _value) {
        // Code 0 gives an empty string, 1 and 2 give their translations, and any other value,
        // including negatives, falls through to the third translation.
        if (_value == 0)
            return "";
        else if (_value == 1)
            return CL_Translations.translateByIndex(7001, CL_Application.m_strLang);
        else if (_value == 2)
            return CL_Translations.translateByIndex(7002, CL_Application.m_strLang);
        else
            return CL_Translations.translateByIndex(7003, CL_Application.m_strLang);
            
    }
    
    /**
     * Détermination du nombre de jours entre deux dates.
     * 
     * @return Nombre de jours entre
     */
    private int calculateDifference(Date _datFirst, Date _datSecond) {
        // Returns the number of days between the two dates in absolute value, whichever comes
        // first. Callers in this class only test it for 0, meaning the same calendar day.
        int tempDifference = 0;
        int difference = 0;
        Calendar earlier = Calendar.getInstance();
        Calendar later = Calendar.getInstance();

        // The dates are swapped when needed, so the arithmetic below always moves the earlier date
        // forward.
        if (_datFirst.compareTo(_datSecond) < 0) {
            earlier.setTime(_datFirst);
            later.setTime(_datSecond);
        }
        else {
            earlier.setTime(_datSecond);
            later.setTime(_datFirst);
        }

        // While the years differ, 365 days per year of difference are added to both the total and
        // the earlier date. From 30 Dec 2023 to 2 Jan 2024 this adds 365 and moves the earlier
        // date to 29 Dec 2024, because 2024 has 366 days.
        while (earlier.get(Calendar.YEAR) != later.get(Calendar.YEAR)) {
            tempDifference = 365 * (later.get(Calendar.YEAR) - earlier.get(Calendar.YEAR));
            difference += tempDifference;

            earlier.add(Calendar.DAY_OF_YEAR, tempDifference);
        }

        // With the years aligned, the day-of-year gap corrects the total. In the example above, 2
        // − 364 = −362, so the total is 365 − 362 = 3 days.
        if (earlier.get(Calendar.DAY_OF_YEAR) != later.get(Calendar.DAY_OF_YEAR)) {
            tempDifference = later.get(Calendar.DAY_OF_YEAR) - earlier.get(Calendar.DAY_OF_YEAR);
            difference += tempDifference;
        }

        // Two dates on the same day give 0 here without entering either branch, whatever their
        // time of day.
        return difference;
    }
}
