/*
 * Represents a calendar cell for a day of the previous month, shown before the first day of the
 * current month. Its constructor fills the inherited CL_Day fields and loads either performances
 * or measurements. draw paints the normal cell, never marked as today, then covers it with a black
 * outline and a translucent grey fill.
 */
package Calendar;

import Application.Controller.CL_Controller;

import java.awt.Color;
import java.awt.Graphics2D;

public class CL_DayBefore extends CL_Day
{
//------------------------------------------------------
// Constructeur
//------------------------------------------------------
  public CL_DayBefore(CL_Controller _controller, int _intDay, int _intDaysInMonth, int _intMonth, int _intYear, int _intWidth, int _intHeight)
  {
    m_controller = _controller;
    // The position comes from the shared static counter, which CL_Month resets to 0 before
    // building these cells. Each new cell increments it, so cells get positions 1, 2, 3 in
    // creation order.
    m_intCaseDay++;
    m_intDay       = _intDay;
    m_intYear      = _intYear;
    m_intMonth     = _intMonth;
    m_intWidth     = _intWidth;
    m_intHeight    = _intHeight;

    computeLevel();

    // When m_bPerfs is true, performances are loaded; otherwise measurements are loaded.
    if (m_bPerfs == true)
      retrievePerformance();
    else
      retrieveMensuration();
  }

//------------------------------------------------------
  @Override
  public void refresh()
  {
    if (m_bPerfs == true)
      retrievePerformance();
    else
      retrieveMensuration();
  }

//------------------------------------------------------
  @Override
  public void draw(Graphics2D g2D)
  {
    // Today highlighting is switched off before the base drawing, so a cell outside the month is
    // never painted as today.
    super.setToday(false);
    super.draw(g2D);

    g2D.setPaint(Color.black);
    g2D.drawRect(m_pntP1.x + 45, m_pntP1.y + 35 + 5, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);

    // Painted after super.draw so it lies on top of the cell; an alpha of 150 out of 255 leaves
    // the cell partly visible.
    g2D.setPaint(new Color(92,92,92,150));
    g2D.fillRect(m_pntP1.x + 45, m_pntP1.y + 35 + 5, m_pntP2.x - m_pntP1.x, m_pntP2.y - m_pntP1.y);
  }

//------------------------------------------------------
}
