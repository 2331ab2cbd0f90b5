/*
 * Builds and holds the cells of one month grid in three vectors: CL_Day cells for the month's own
 * days, CL_DayBefore cells for the last days of the previous month, and CL_DayAfter cells for the
 * first days of the next month. The constructor resets the shared static CL_Day.m_intCaseDay
 * counter before each group, because CL_DayBefore increments it to place its cells. refreshMonth
 * and draw walk the vectors in one fixed order: previous month, then next month, then the current
 * month. The getters hand out the stored vectors themselves.
 */
package Calendar;

import Application.Controller.CL_Controller;

import Constants.CL_Constants;

import Util.CL_Util;

import java.awt.Graphics2D;
import java.util.Vector;

public class CL_Month implements CL_Constants
{
  private CL_Controller   m_controller = null;

  private int m_iMonth;
  private int m_iYear;

  private Vector<CL_DayBefore> m_vecMonthBefore = null;
  private Vector<CL_Day> m_vecMonth = null;
  private Vector<CL_DayAfter> m_vecMonthAfter = null;

//------------------------------------------------------
// Constructeur
//------------------------------------------------------
  public CL_Month(CL_Controller _controller, int _intMonth, int _intYear)
  {
    m_controller = _controller;

    m_iMonth = _intMonth;
    m_iYear  = _intYear;

    CL_Day day;

    int intMonth = _intMonth;
    int intYear  = _intYear;

    //***********************************************
    // Initialisation du vecteur de jours du mois
    //***********************************************
    CL_Day.m_intCaseDay = 0;

    m_vecMonth = new Vector<CL_Day>();
    for (int i = 1; i <= CL_Util.getNumberOfDaysInMonth(_intMonth, _intYear); i++)
      {
        // Every cell is 135 by 105, the same size given to the cells before and after the month.
        day = new CL_Day(m_controller, i, _intMonth, _intYear, 135, 105);
        m_vecMonth.add(day);
      }

    //***********************************************
    // Initialisation du vecteur de jours avant le mois
    //***********************************************
    intYear  = _intYear;
    // Steps back one month, wrapping January to December of the previous year.
    intMonth = _intMonth - 1;

    if (intMonth == 0)
      {
        intYear--;
        intMonth = 12;
      }

    // Reset again, so CL_DayBefore cells number themselves from 1.
    CL_Day.m_intCaseDay = 0;

    m_vecMonthBefore = new Vector<CL_DayBefore>();
    // Builds m_intDayOfWeek - 1 cells ending on the previous month's last day. Example: a 31-day
    // previous month with offset 4 gives days 29, 30 and 31.
    for (int i = CL_Util.getNumberOfDaysInMonth(intMonth,intYear) - CL_Day.m_intDayOfWeek + 1 + 1; i < CL_Util.getNumberOfDaysInMonth(intMonth,intYear) + 1; i++)
      {
        CL_DayBefore dayBefore = new CL_DayBefore(m_controller, i, CL_Util.getNumberOfDaysInMonth(intMonth,intYear), intMonth, intYear, 135, 105);
        m_vecMonthBefore.add(dayBefore);
      }

    //***********************************************
    // Initialisation du vecteur de jours après le mois
    //***********************************************
    intYear  = _intYear;
    // Steps forward one month, wrapping December to January of the next year.
    intMonth = _intMonth + 1;

    if (intMonth == 13)
      {
        intYear++;
        intMonth = 1;
      }

    CL_Day.m_intCaseDay = 0;

    m_vecMonthAfter = new Vector<CL_DayAfter>();
    // Builds nbCases minus the month's days minus the offset cells. Example: a 30-day month with
    // offset 4 gives 36 - 30 - 4 = 2 cells, for a total of 3 + 30 + 2 = 35 cells.
    for (int i = 1; i < nbCases(_intMonth,_intYear) - CL_Util.getNumberOfDaysInMonth(_intMonth, _intYear) - CL_Day.m_intDayOfWeek + 1; i++)
      {
        // The current month's day count is passed so that CL_DayAfter places these cells after the
        // month's own days, while the month and year passed are those of the next month.
        CL_DayAfter dayAfter = new CL_DayAfter(m_controller, i, CL_Util.getNumberOfDaysInMonth(_intMonth,_intYear), intMonth,  intYear, 135, 105);
        m_vecMonthAfter.add(dayAfter);
      }
  }

//------------------------------------------------------
// Retourne le nombre de cases à afficher pour le mois en param.
//------------------------------------------------------
  public int nbCases(int _iMonth, int _iYear)
  {
    // Returns one more than the grid's cell count, which matches the strict < in the after-days
    // loop: 43 for 42 cells, otherwise 36 for 35. Example: 31 days with offset 6 gives 37, which
    // exceeds 36, so the result is 43.
    if (CL_Util.getNumberOfDaysInMonth(_iMonth,_iYear) + CL_Day.m_intDayOfWeek > 36)
      return 43;
    else
      return 36;
  }

//------------------------------------------------------
  public void refreshMonth()
  {
    // Every cell reloads its data in the same order that draw uses.
    for (int i = 0; i < m_vecMonthBefore.size(); i++)
      {
        CL_DayBefore dayBefore;
        dayBefore = m_vecMonthBefore.elementAt(i);
        dayBefore.refresh();
      }

    for (int i = 0; i < m_vecMonthAfter.size(); i++)
      {
        CL_DayAfter dayAfter;
        dayAfter = m_vecMonthAfter.elementAt(i);
        dayAfter.refresh();
      }

    for (int i = 0; i < m_vecMonth.size(); i++)
      {
        CL_Day day;
        day = m_vecMonth.elementAt(i);
        day.refresh();
      }
  }

//------------------------------------------------------
  public void draw(Graphics2D g2D)
  {
    for (int i = 0; i < m_vecMonthBefore.size(); i++)
      {
        CL_DayBefore dayBefore;
        dayBefore = m_vecMonthBefore.elementAt(i);
        dayBefore.draw(g2D);
      }

    for (int i = 0; i < m_vecMonthAfter.size(); i++)
      {
        CL_DayAfter dayAfter;
        dayAfter = m_vecMonthAfter.elementAt(i);
        dayAfter.draw(g2D);
      }

    // The month's own days are drawn last, so they land on top wherever cells overlap.
    for (int i = 0; i < m_vecMonth.size(); i++)
      {
        CL_Day day;
        day = m_vecMonth.elementAt(i);
        day.draw(g2D);
      }
  }

//------------------------------------------------------
  public Vector<CL_Day> getVector()
  {
    // Returns the stored vector itself, not a copy, so changes made by the caller affect
    // refreshMonth and draw.
    return m_vecMonth;
  }

//------------------------------------------------------
  public Vector<CL_DayBefore> getVectorBefore()
  {
    return m_vecMonthBefore;
  }

//------------------------------------------------------
  public Vector<CL_DayAfter> getVectorAfter()
  {
    return m_vecMonthAfter;
  }

//------------------------------------------------------
  public int getMonth()
  {
    return m_iMonth;
  }

//------------------------------------------------------
  public int getYear()
  {
    return m_iYear;
  }

//------------------------------------------------------
}
