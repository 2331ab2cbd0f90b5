/*
 * Draws one month as a Swing calendar panel and turns clicks on its days into measurement or
 * performance edits. The static CL_Day.m_bPerfs flag picks the mode: it chooses the background
 * image, the vertical caption, which popup items are enabled and what a left click does, and the
 * Switch item flips it. setMonth must supply a month before paint draws anything. The mouse
 * handler records the cursor point, and each popup action later finds the day whose bounds contain
 * that point, changes it, then either repaints through refreshMonth or has the right view
 * redisplay through displayCalendar. The same paint routine serves screen and printer, with print
 * scaling it onto a single page.
 */
package Application.View;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Calendar.CL_Day;
import Calendar.CL_DayAfter;
import Calendar.CL_DayBefore;
import Calendar.CL_Month;

import Constants.CL_Constants;

import Datas.CL_AddMensDialog;
import Datas.CL_AddPerfDialog;

import Util.CL_AWT;
import Util.CL_DATEFORMAT;
import Util.CL_Path;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.MouseInputAdapter;

/**
 * <p>Title: CL_Calendar</p>
 * <p>Description: This class implements the calendar.</p>
 */
public class CL_Calendar extends JPanel implements ActionListener, CL_Constants, Pageable, Printable
{
	private static final long serialVersionUID = 3307290273117723833L;
	
	/**
	 * Reference to the controller.
	 */
	private CL_Controller m_controller = null;
	
	/**
	 * The month to be displayed.
	 */
	private CL_Month m_month = null;
	
	/**
	 * It indicates if the calendar has to be painted.
	 */
	private boolean m_bMonthIsSetted = false;
	
	/**
	 * Position of the mouse's cursor.
	 */
	private Point m_pntCursor = null;
	
	/**
	 * The popup menu.
	 */
	private JPopupMenu m_popup = new JPopupMenu();
	
	/**
	 * Items for the popup menu.
	 */
	private JMenuItem m_mnuDelMeas = null;
	/**
	 * Toggles CL_Day.m_bPerfs between performance and measurement mode; actionPerformed tests it
	 * in its own if, ahead of the else-if chain for the other items.
	 */
	private JMenuItem m_mnuSwitch = null;
	/**
	 * The four m_mnuPerfN items, labelled with a trailing " (*)", set m_iPerf to N and select
	 * performance N on every shown day that has one.
	 */
	private JMenuItem m_mnuPerf1 = null;
	private JMenuItem m_mnuPerf2 = null;
	private JMenuItem m_mnuPerf3 = null;
	private JMenuItem m_mnuPerf4 = null;
	/**
	 * The m_mnuPerfNone items select performance N only on the day under m_pntCursor and leave
	 * m_iPerf unchanged; their labels match m_mnuPerfN apart from the missing " (*)".
	 */
	private JMenuItem m_mnuPerf1one = null;
	private JMenuItem m_mnuPerf2one = null;
	private JMenuItem m_mnuPerf3one = null;
	private JMenuItem m_mnuPerf4one = null;
	/**
	 * The m_mnuDelPerfN items delete performance N from the day under the cursor, searching only
	 * the month's main vector of days.
	 */
	private JMenuItem m_mnuDelPerf1 = null;
	private JMenuItem m_mnuDelPerf2 = null;
	private JMenuItem m_mnuDelPerf3 = null;
	private JMenuItem m_mnuDelPerf4 = null;
	
	/**
	 * Dialog for adding a new performance.
	 */
	private CL_AddPerfDialog m_addPerfDlg = null;
	
	/**
	 * Index of the performance displayed for all the days.
	 */
	public static int m_iPerf = 1;
	
	/**
	 * Constructor.
	 * 
	 * @param _controller Reference to the controller.
	 */
	public CL_Calendar(CL_Controller _controller)
	{
		// One MouseHandler is registered for both listener kinds, though only press, release and
		// click carry logic. Each menu item is built by passing this panel to
		// CL_AWT.createMenuItem11, and actionPerformed tells the items apart by comparing
		// e.getSource() with the stored fields.
		m_controller = _controller;
		MouseHandler handler = new MouseHandler();
		addMouseListener(handler);
		addMouseMotionListener(handler);
		// Labels are looked up once, by translation index in CL_Application.m_strLang, so the
		// texts are fixed when the panel is constructed.
		m_mnuSwitch = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(54, CL_Application.m_strLang)));
		m_popup.addSeparator();
		m_mnuDelMeas = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(55, CL_Application.m_strLang)));
		m_popup.addSeparator();
		m_mnuPerf1one = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(478, CL_Application.m_strLang)));
		m_mnuPerf2one = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(479, CL_Application.m_strLang)));
		m_mnuPerf3one = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(480, CL_Application.m_strLang)));
		m_mnuPerf4one = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(481, CL_Application.m_strLang)));
		m_popup.addSeparator();
		// The all-days variants reuse indexes 478 to 481 and append " (*)", so the two groups of
		// four differ only by that suffix.
		m_mnuPerf1 = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(478, CL_Application.m_strLang) + " (*)"));
		m_mnuPerf2 = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(479, CL_Application.m_strLang) + " (*)"));
		m_mnuPerf3 = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(480, CL_Application.m_strLang) + " (*)"));
		m_mnuPerf4 = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(481, CL_Application.m_strLang) + " (*)"));
		m_popup.addSeparator();
		m_mnuDelPerf1 = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(483, CL_Application.m_strLang)));
		m_mnuDelPerf2 = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(484, CL_Application.m_strLang)));
		m_mnuDelPerf3 = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(485, CL_Application.m_strLang)));
		m_mnuDelPerf4 = m_popup.add(CL_AWT.createMenuItem11(this, CL_Translations.translateByIndex(486, CL_Application.m_strLang)));
		// Icons are loaded from paths under CL_Path.getDefault(); performance.png serves all eight
		// select items and delete.png all five delete items.
		m_mnuSwitch.setIcon(new ImageIcon(CL_Path.getDefault() + "images/switch.png"));
		m_mnuDelMeas.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		m_mnuPerf1one.setIcon(new ImageIcon(CL_Path.getDefault() + "images/performance.png"));
		m_mnuPerf2one.setIcon(new ImageIcon(CL_Path.getDefault() + "images/performance.png"));
		m_mnuPerf3one.setIcon(new ImageIcon(CL_Path.getDefault() + "images/performance.png"));
		m_mnuPerf4one.setIcon(new ImageIcon(CL_Path.getDefault() + "images/performance.png"));
		m_mnuPerf1.setIcon(new ImageIcon(CL_Path.getDefault() + "images/performance.png"));
		m_mnuPerf2.setIcon(new ImageIcon(CL_Path.getDefault() + "images/performance.png"));
		m_mnuPerf3.setIcon(new ImageIcon(CL_Path.getDefault() + "images/performance.png"));
		m_mnuPerf4.setIcon(new ImageIcon(CL_Path.getDefault() + "images/performance.png"));
		m_mnuDelPerf1.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		m_mnuDelPerf2.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		m_mnuDelPerf3.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		m_mnuDelPerf4.setIcon(new ImageIcon(CL_Path.getDefault() + "images/delete.png"));
		// Adding the popup as a child is kept together with the explicit show() calls in
		// mousePressed and mouseReleased.
		add(m_popup);
		// Initial enablement follows the current mode: in performance mode only measurement
		// deletion is disabled, and in measurement mode only Switch and measurement deletion stay
		// enabled. actionPerformed repeats these two blocks, so any item added here must be
		// handled there too.
		if (CL_Day.m_bPerfs)
		{
			m_mnuDelMeas.setEnabled(false);
			m_mnuPerf1one.setEnabled(true);
			m_mnuPerf2one.setEnabled(true);
			m_mnuPerf3one.setEnabled(true);
			m_mnuPerf4one.setEnabled(true);
			m_mnuPerf1.setEnabled(true);
			m_mnuPerf2.setEnabled(true);
			m_mnuPerf3.setEnabled(true);
			m_mnuPerf4.setEnabled(true);
			m_mnuDelPerf1.setEnabled(true);
			m_mnuDelPerf2.setEnabled(true);
			m_mnuDelPerf3.setEnabled(true);
			m_mnuDelPerf4.setEnabled(true);
		}
		else
		{
			m_mnuDelMeas.setEnabled(true);
			m_mnuPerf1one.setEnabled(false);
			m_mnuPerf2one.setEnabled(false);
			m_mnuPerf3one.setEnabled(false);
			m_mnuPerf4one.setEnabled(false);
			m_mnuPerf1.setEnabled(false);
			m_mnuPerf2.setEnabled(false);
			m_mnuPerf3.setEnabled(false);
			m_mnuPerf4.setEnabled(false);
			m_mnuDelPerf1.setEnabled(false);
			m_mnuDelPerf2.setEnabled(false);
			m_mnuDelPerf3.setEnabled(false);
			m_mnuDelPerf4.setEnabled(false);
		}
	}
	
	/**
	 * paint
	 * 
	 * @param g Graphics area.
	 * 
	 * Paints the calendar.
	 */
	@Override
	public void paint(Graphics g)
	{
		// Nothing is drawn until setMonth or refreshMonth sets m_bMonthIsSetted; after that, the
		// fill and background cover an area sized from the view's calendar component rather than
		// from this panel's own size.
		Graphics2D g2D = (Graphics2D) g;
		if (m_bMonthIsSetted)
		{
			g2D.setColor(Color.WHITE);
			g2D.fillRect(0, 0, m_controller.getView().getCalendar().getWidth(), m_controller.getView().getCalendar().getHeight());
			// Both branches do the same work and differ only in the file: fond.gif in performance
			// mode, fond2.gif in measurement mode. The image is read from disk on every paint
			// call.
			if (CL_Day.m_bPerfs)
			{
				BufferedImage img = null;
				try
				{
					img = ImageIO.read(new File(CL_Path.getDefault() + "Images/fond.gif"));
				}
				catch (IOException e) {}
				int w = m_controller.getView().getCalendar().getWidth();
				int h = m_controller.getView().getCalendar().getHeight();
				// The picture is first stretched into a TYPE_INT_ARGB buffer the size of the
				// calendar, because a RescaleOp given four factors needs a four-band image.
				BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
				Graphics gr = bi.getGraphics();
				gr.drawImage(img, 0, 0, m_controller.getView().getCalendar().getWidth(), m_controller.getView().getCalendar().getHeight(), null);
				// Factors apply to red, green, blue and alpha in that order, with zero offsets, so
				// colours are kept and alpha is halved. An opaque pixel at alpha 255 drops to
				// about 127, which fades the picture against the white fill.
				float[] scales = { 1.0f, 1.0f, 1.0f, 0.5f };
				float[] offsets = new float[4];
				RescaleOp rop = new RescaleOp(scales, offsets, null);
				g2D.drawImage(bi, rop, 0, 0);
			}
			else
			{
				BufferedImage img = null;
				try
				{
					img = ImageIO.read(new File(CL_Path.getDefault() + "Images/fond2.gif"));
				}
				catch (IOException e) {}
				int w = m_controller.getView().getCalendar().getWidth();
				int h = m_controller.getView().getCalendar().getHeight();
				BufferedImage bi = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
				Graphics gr = bi.getGraphics();
				gr.drawImage(img, 0, 0, m_controller.getView().getCalendar().getWidth(), m_controller.getView().getCalendar().getHeight(), null);
				float[] scales = { 1.0f, 1.0f, 1.0f, 0.5f };
				float[] offsets = new float[4];
				RescaleOp rop = new RescaleOp(scales, offsets, null);
				g2D.drawImage(bi, rop, 0, 0);
			}
			// Drawing order matters. The month cells go on top of the faded background, and
			// drawText must stay last because it rotates g2D's transform without restoring it, so
			// anything painted after it would come out rotated.
			m_month.draw(g2D);
			drawDays(g2D);
			drawWeeks(g2D);
			// The 20 by 20 box in the top-left corner shows m_iPerf, the index last chosen for all
			// days, in white on grey.
			g2D.setFont(FONT_ARIAL_BOLD_16);
			g2D.setPaint(Color.GRAY);
			g2D.fillRect(0, 0, 20, 20);
			g2D.setPaint(Color.BLACK);
			g2D.drawRect(0, 0, 20, 20);
			g2D.setPaint(Color.WHITE);
			g2D.drawString(m_iPerf + "", 7, 15);
			drawMonthYear(g2D);
			drawText(g2D);
		}
	}
	
	/**
	 * drawMonthYear
	 * 
	 * @param g2D Graphics 2D.
	 * 
	 * Draws the month and the year of the current data on the calendar.
	 */
	private void drawMonthYear(Graphics2D g2D)
	{
		// Month and year text come from the right-hand view, not from m_month, so the two must
		// agree for the caption to match the grid; the text is anchored 250 pixels left of the
		// right edge and 20 above the bottom.
		g2D.setPaint(new Color(80, 80, 80));
		g2D.setFont(FONT_ARIAL_BOLD_24);
		g2D.drawString(m_controller.getView().getViewRight().getMonthCalendar() + " " + m_controller.getView().getViewRight().getYearCalendar(), getWidth() - 250, getHeight() - 20);
	}
	
	/**
	 * drawWeeks
	 * 
	 * @param g2D Graphics 2D.
	 * 
	 * Draws the weeks of the current month.
	 */
	private void drawWeeks(Graphics2D g2D)
	{
		g2D.setPaint(new Color(80, 80, 80));
		g2D.setFont(FONT_ARIAL_BOLD_18);
		try
		{
			// The first day of m_month is parsed through DATEFORMATddMMyyyy and then moved forward
			// 7 days per row, so each label gives the week-of-year of a date in that row.
			// Numbering follows GregorianCalendar's default-locale rules for the first day of the
			// week and the minimal days in the first week.
			GregorianCalendar calendar = new GregorianCalendar();
			// If parsing fails, the catch below skips every week label.
			calendar.setTime(DATEFORMATddMMyyyy.parse("01/" + m_month.getMonth() + "/" + m_month.getYear()));
			// Baselines are 105 pixels apart, at 92 + 105 * row: 92, 197, 302, 407 and 512 for the
			// five rows always labelled, and 617 for a sixth.
			g2D.drawString("S" + calendar.get(GregorianCalendar.WEEK_OF_YEAR), 5, 92);
			calendar.add(GregorianCalendar.DAY_OF_YEAR, 7);
			g2D.drawString("S" + calendar.get(GregorianCalendar.WEEK_OF_YEAR), 5, 197);
			calendar.add(GregorianCalendar.DAY_OF_YEAR, 7);
			g2D.drawString("S" + calendar.get(GregorianCalendar.WEEK_OF_YEAR), 5, 302);
			calendar.add(GregorianCalendar.DAY_OF_YEAR, 7);
			g2D.drawString("S" + calendar.get(GregorianCalendar.WEEK_OF_YEAR), 5, 407);
			calendar.add(GregorianCalendar.DAY_OF_YEAR, 7);
			g2D.drawString("S" + calendar.get(GregorianCalendar.WEEK_OF_YEAR), 5, 512);
			// A sixth label is drawn only when nbCases for this month and year exceeds 36; with 36
			// or fewer cases, five labels appear.
			if (m_month.nbCases(m_month.getMonth(), m_month.getYear()) > 36)
			{
				calendar.add(GregorianCalendar.DAY_OF_YEAR, 7);
				g2D.drawString("S" + calendar.get(GregorianCalendar.WEEK_OF_YEAR), 5, 617);
			}
		}
		catch (ParseException e) {}
	}
	
	/**
	 * drawText
	 * 
	 * @param g2D Graphics 2D.
	 * 
	 * Draws vertical text on the right side of the calendar.
	 */
	private void drawText(Graphics2D g2D)
	{
		// Rotating by -PI/2 about (270, 270) maps a user point (x, y) to screen (y, 540 - x). The
		// caption drawn at (0, getWidth() - 10) therefore starts 540 pixels down, reads upward,
		// and sits just left of x = getWidth() - 10.
		g2D.setFont(FONT_ARIAL_ITALIC_11);
		g2D.setPaint(Color.black);
		AffineTransform at = new AffineTransform();
		at.setToRotation(-Math.PI / 2, 270, 270);
		g2D.transform(at);
		// Both branches build the same caption and differ only in the mode title, translation 265
		// for performances or 249 for measurements. The caption adds month and year, m_bp's name
		// and the current time from getddMMyyyyHHmm, so every repaint and printout carries when it
		// was drawn.
		if (CL_Day.m_bPerfs)
		{
			g2D.drawString(" \u00a9 Perf - " + CL_Translations.translateByIndex(265, CL_Application.m_strLang) + " - " + m_controller.getView().getViewRight().getMonthCalendar() + " " + m_controller.getView().getViewRight().getYearCalendar() + " - " + CL_Application.m_bp.getName() + " - " + CL_DATEFORMAT.getddMMyyyyHHmm().format(new Date()), 0, getWidth() - 10);
		}
		else
		{
			g2D.drawString(" \u00a9 Perf - " + CL_Translations.translateByIndex(249, CL_Application.m_strLang) + " - " + m_controller.getView().getViewRight().getMonthCalendar() + " " + m_controller.getView().getViewRight().getYearCalendar() + " - " + CL_Application.m_bp.getName() + " - " + CL_DATEFORMAT.getddMMyyyyHHmm().format(new Date()), 0, getWidth() - 10);
		}
	}
	
	/**
	 * drawDays
	 * 
	 * @param g2D Graphics 2D.
	 * 
	 * Draws the names of the days of the week.
	 */
	private void drawDays(Graphics2D g2D)
	{
		// Each label starts at iInterval * 135 / 2, with iInterval running 1, 3, ..., 13, which is
		// the middle of a 135-pixel column. Integer division gives x = 67, 202, 337, 472, 607, 742
		// and 877 at baseline 30.
		g2D.setPaint(new Color(80, 80, 80));
		g2D.setFont(FONT_ARIAL_BOLD_18);
		int iInterval = 1;
		// A first-day-of-week setting of 0 draws translation indexes 56 to 62 in order. Any other
		// value moves index 62 to the first column and shifts 56 to 61 one column right; the day
		// cells drawn by m_month have to follow the same order.
		if (m_controller.getParameterDlg().getFirstDayOfWeek() == 0)
		{
			g2D.drawString(CL_Translations.translateByIndex(56, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(57, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(58, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(59, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(60, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(61, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(62, CL_Application.m_strLang), iInterval * 135 / 2, 30);
		}
		else
		{
			g2D.drawString(CL_Translations.translateByIndex(62, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(56, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(57, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(58, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(59, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(60, CL_Application.m_strLang), iInterval * 135 / 2, 30);
			iInterval += 2;
			g2D.drawString(CL_Translations.translateByIndex(61, CL_Application.m_strLang), iInterval * 135 / 2, 30);
		}
	}
	
	/**
	 * setMonth
	 * 
	 * @param _month The month to be displayed.
	 * 
	 * Sets month to be displayed.
	 */
	public void setMonth(CL_Month _month)
	{
		// Only stores the month and enables painting; it does not repaint. paint, the mouse
		// handler and every popup action dereference m_month without checks, so the month passed
		// here must not be null.
		m_month = _month;
		m_bMonthIsSetted = true;
	}
	
	/**
	 * refreshMonth
	 * 
	 * Calls the refreshMonth() method of the month and repaints the calendar.
	 */
	public void refreshMonth()
	{
		// Requires a prior setMonth, since m_month is dereferenced first. The month recomputes its
		// state before repaint queues a paint, so the next paint shows refreshed days; the Switch
		// and selection actions use this path.
		m_month.refreshMonth();
		m_bMonthIsSetted = true;
		repaint();
	}
	
	/**
	 * MouseHandler
	 * 
	 * This class implements the mouse's handling.
	 */
	class MouseHandler extends MouseInputAdapter
	{
		/**
		 * mousePressed
		 * 
		 * @param e Mouse's event.
		 * 
		 * Invoked when a mouse button has been pressed on a component.
		 */
		@Override
		public void mousePressed(MouseEvent e)
		{
			// Recording the point on press as well as on release keeps m_pntCursor current for
			// whichever event opens the popup on this platform.
			m_pntCursor = e.getPoint();
			if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
			{
				Graphics2D g2D = (Graphics2D) getGraphics();
				g2D.setXORMode(getBackground());
			}
			// Some platforms (X11) report the popup trigger on press, others on release.
			if (e.isPopupTrigger())
				m_popup.show((Component) e.getSource(), m_pntCursor.x, m_pntCursor.y);
		}
		
		/**
		 * mouseReleased
		 * 
		 * @param e Mouse's event.
		 * 
		 * Invoked when a mouse button has been released on a component.
		 */
		@Override
		public void mouseReleased(MouseEvent e)
		{
			m_pntCursor = e.getPoint();
			// The popup opens when the platform reports the event as a popup trigger.
			// m_pntCursor is recorded first, so the menu actions can locate the day under the
			// click.
			if (e.isPopupTrigger())
				m_popup.show((Component) e.getSource(), m_pntCursor.x, m_pntCursor.y);
		}
		
		/**
		 * mouseClicked
		 * 
		 * @param e Mouse's event.
		 * 
		 * Invoked when the mouse button has been clicked (pressed and released) on a component.
		 */
		@Override
		public void mouseClicked(MouseEvent e)
		{
			// A click also overwrites m_pntCursor, so a popup action chosen afterwards uses the
			// most recent pointer position.
			m_pntCursor = e.getPoint();
			if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) != 0)
			{
				// Only the month's main vector is searched, so clicking a day shown from the
				// previous or next month opens no dialog.
				Vector<CL_Day> vecMonth = m_month.getVector();
				for (int i=0; i<vecMonth.size(); i++)
				{
					CL_Day day = vecMonth.elementAt(i);
					if (day.getBounds().contains(m_pntCursor))
					{
						// In performance mode, the add dialog opens only while
						// CL_Performances.exists(day, 4) is false and CL_Sport.maxIndex() exceeds
						// 1. The dialog is kept in m_addPerfDlg so refresh() can refill its combo.
						// Otherwise translation 20011 appears as an error, or 489 as information
						// when exists(day, 4) is true.
						if (CL_Day.m_bPerfs)
						{
							if (!(CL_Performances.exists(day, 4)))
							{
								if (CL_Sport.maxIndex() > 1)
								{
									m_addPerfDlg = new CL_AddPerfDialog(m_controller, day);
									m_addPerfDlg.setLocationRelativeTo(m_controller);
									m_addPerfDlg.setVisible(true);
								}
								else
									JOptionPane.showMessageDialog(CL_Application.m_controller, CL_Translations.translateByIndex(20011, CL_Application.m_strLang), "Perf", JOptionPane.ERROR_MESSAGE);
							}
							else
								JOptionPane.showMessageDialog(CL_Application.m_controller, CL_Translations.translateByIndex(489, CL_Application.m_strLang), "Perf", JOptionPane.INFORMATION_MESSAGE);
						}
						else
						{
							// In measurement mode, the dialog opens only when exists(day, 1) is
							// false; a day that already has that record gets no response to a left
							// click, and its records are removed through the popup's delete item.
							if (!(CL_Measurements.exists(day, 1)))
							{
								CL_AddMensDialog addMensDlg = new CL_AddMensDialog(m_controller, day);
								addMensDlg.setLocationRelativeTo(m_controller);
								addMensDlg.setVisible(true);
							}
						}
					}
				}
			}
		}
		
		/**
		 * mouseMoved
		 * 
		 * @param e Mouse's event.
		 * 
		 * Invoked when the mouse cursor has been moved onto a component but no buttons have been pushed.
		 */
		@Override
		public void mouseMoved(MouseEvent e) {}
	}
	
	/**
	 * getNumberOfPages
	 * 
	 * @return Number of pages of the document.
	 * 
	 * Returns the number of pages of the document.
	 */
	@Override
	public int getNumberOfPages()
	{
		// One page, matching print, which returns NO_SUCH_PAGE for any index above 0.
		return 1;
	}
	
	/**
	 * getPageFormat
	 * 
	 * @return The page format of the document.
	 * 
	 * Returns the page format of the document.
	 */
	@Override
	public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException
	{
		// pageIndex is ignored: every index gets the printer's default page, set to landscape only
		// when the calendar component is strictly wider than it is tall. A 1000 x 700 calendar
		// gives landscape, and a square one stays portrait.
		PageFormat pageFormat = PrinterJob.getPrinterJob().defaultPage();
		Rectangle rect = m_controller.getView().getCalendar().getBounds();
		if (rect.width > rect.height)
			pageFormat.setOrientation(PageFormat.LANDSCAPE);
		else
			pageFormat.setOrientation(PageFormat.PORTRAIT);
		return pageFormat;
	}
	
	/**
	 * getPrintable
	 * 
	 * @return The printable document.
	 * 
	 * Returns the printable document.
	 */
	@Override
	public Printable getPrintable(int pageNumber) throws IndexOutOfBoundsException
	{
		// The panel itself is the Printable for every page number; print then rejects indexes
		// above 0.
		return this;
	}
	
	/**
	 * print
	 * 
	 * @param g Graphics area.
	 * @param pageFormat PageFormat object.
	 * @param pageIndex Index.
	 * 
	 * Receive the current page to print the content of the information.
	 */
	@Override
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws PrinterException
    {
		// Only page index 0 exists; any later index returns Printable.NO_SUCH_PAGE and ends the
		// print job.
		if (pageIndex > 0)
			return Printable.NO_SUCH_PAGE;
        // g2D and g are the same object, so the translation and scale applied through g2D also
        // govern the paint(g) call below.
        Graphics2D g2D = (Graphics2D) g;
		Rectangle rect = new Rectangle(m_controller.getView().getCalendar().getSize());
		g2D.translate((int) pageFormat.getImageableX(), (int) pageFormat.getImageableY());
		// One factor, the smaller of the two ratios, keeps the aspect ratio while fitting both
		// sides. With a 720 x 540 imageable area and a 1000 x 700 calendar, scaleX is 0.72 and
		// scaleY about 0.771, so 0.72 is used and the drawing fills 720 x 504.
		double scaleX = pageFormat.getImageableWidth() / rect.width;
		double scaleY = pageFormat.getImageableHeight() / rect.height;
		double scaleXY = Math.min(scaleX, scaleY); 
		g2D.scale(scaleXY, scaleXY);
		// paint works in the calendar's unscaled pixel size, which the scale above maps onto the
		// page. Before setMonth it draws nothing, yet PAGE_EXISTS is still returned.
		paint(g);
        return Printable.PAGE_EXISTS;
    }
	
	/**
	 * actionPerformed
	 * 
	 * @param e Action event.
	 * 
	 * Invoked when an action occurs.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Items are identified by reference against the stored fields. An event has one source, so
		// at most one branch below does any work.
		if (e.getSource() == m_mnuSwitch)
		{
			// The static flag is read throughout the program, so flipping it changes mode
			// everywhere at once. The enablement below must stay in step with the constructor's
			// blocks, and refreshMonth then repaints with the other background and caption.
			CL_Day.m_bPerfs = !CL_Day.m_bPerfs;
			if (CL_Day.m_bPerfs)
			{
				m_mnuDelMeas.setEnabled(false);
				m_mnuPerf1.setEnabled(true);
				m_mnuPerf2.setEnabled(true);
				m_mnuPerf3.setEnabled(true);
				m_mnuPerf4.setEnabled(true);
				m_mnuPerf1one.setEnabled(true);
				m_mnuPerf2one.setEnabled(true);
				m_mnuPerf3one.setEnabled(true);
				m_mnuPerf4one.setEnabled(true);
				m_mnuDelPerf1.setEnabled(true);
				m_mnuDelPerf2.setEnabled(true);
				m_mnuDelPerf3.setEnabled(true);
				m_mnuDelPerf4.setEnabled(true);
			}
			else
			{
				m_mnuDelMeas.setEnabled(true);
				m_mnuPerf1one.setEnabled(false);
				m_mnuPerf2one.setEnabled(false);
				m_mnuPerf3one.setEnabled(false);
				m_mnuPerf4one.setEnabled(false);
				m_mnuPerf1.setEnabled(false);
				m_mnuPerf2.setEnabled(false);
				m_mnuPerf3.setEnabled(false);
				m_mnuPerf4.setEnabled(false);
				m_mnuDelPerf1.setEnabled(false);
				m_mnuDelPerf2.setEnabled(false);
				m_mnuDelPerf3.setEnabled(false);
				m_mnuDelPerf4.setEnabled(false);
			}
			refreshMonth();
		}
		if (e.getSource() == m_mnuDelMeas)
		{
			// hasChanged is set before the search, even when no day lies under the cursor. The
			// record key joins the day's day, month and year fields with slashes, in that order.
			CL_Controller.hasChanged = true;
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
					CL_Measurements.deleteRecordFromDay(day.getDay() + "/" + day.getMonth() + "/" + day.getYear());
			}
			// The right view redisplays the calendar after the stored measurements change, instead
			// of this panel only repainting through refreshMonth.
			m_controller.getView().getViewRight().displayCalendar();
		}
		else if (e.getSource() == m_mnuPerf1one)
		{
			// A single-day selection searches all three vectors, previous-month, current and
			// next-month days, so it also works on adjacent-month cells shown in the grid. setPerf
			// runs only when that performance exists, otherwise the day keeps its current choice.
			Vector<CL_DayBefore> vecMonthBefore = m_month.getVectorBefore();
			for (int i=0; i<vecMonthBefore.size(); i++)
			{
				CL_DayBefore day = vecMonthBefore.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 1))
						day.setPerf(1);
				}
			}
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 1))
						day.setPerf(1);
				}
			}
			Vector<CL_DayAfter> vecMonthAfter = m_month.getVectorAfter();
			for (int i=0; i<vecMonthAfter.size(); i++)
			{
				CL_DayAfter day = vecMonthAfter.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 1))
						day.setPerf(1);
				}
			}
			refreshMonth();
		}
		else if (e.getSource() == m_mnuPerf2one)
		{
			// Same search as the first single-day item, with performance index 2.
			Vector<CL_DayBefore> vecMonthBefore = m_month.getVectorBefore();
			for (int i=0; i<vecMonthBefore.size(); i++)
			{
				CL_DayBefore day = vecMonthBefore.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 2))
						day.setPerf(2);
				}
			}
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 2))
						day.setPerf(2);
				}
			}
			Vector<CL_DayAfter> vecMonthAfter = m_month.getVectorAfter();
			for (int i=0; i<vecMonthAfter.size(); i++)
			{
				CL_DayAfter day = vecMonthAfter.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 2))
						day.setPerf(2);
				}
			}
			refreshMonth();
		}
		else if (e.getSource() == m_mnuPerf3one)
		{
			// Same search as the first single-day item, with performance index 3.
			Vector<CL_DayBefore> vecMonthBefore = m_month.getVectorBefore();
			for (int i=0; i<vecMonthBefore.size(); i++)
			{
				CL_DayBefore day = vecMonthBefore.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 3))
						day.setPerf(3);
				}
			}
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 3))
						day.setPerf(3);
				}
			}
			Vector<CL_DayAfter> vecMonthAfter = m_month.getVectorAfter();
			for (int i=0; i<vecMonthAfter.size(); i++)
			{
				CL_DayAfter day = vecMonthAfter.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 3))
						day.setPerf(3);
				}
			}
			refreshMonth();
		}
		else if (e.getSource() == m_mnuPerf4one)
		{
			// Same search as the first single-day item, with performance index 4.
			Vector<CL_DayBefore> vecMonthBefore = m_month.getVectorBefore();
			for (int i=0; i<vecMonthBefore.size(); i++)
			{
				CL_DayBefore day = vecMonthBefore.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 4))
						day.setPerf(4);
				}
			}
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 4))
						day.setPerf(4);
				}
			}
			Vector<CL_DayAfter> vecMonthAfter = m_month.getVectorAfter();
			for (int i=0; i<vecMonthAfter.size(); i++)
			{
				CL_DayAfter day = vecMonthAfter.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
				{
					if (CL_Performances.exists(day, 4))
						day.setPerf(4);
				}
			}
			refreshMonth();
		}
		else if (e.getSource() == m_mnuPerf1)
		{
			// m_iPerf changes first, so the corner box shows the new index even if no day has that
			// performance. Days lacking it keep their earlier selection, so afterwards the grid
			// can show a mix of indexes.
			m_iPerf = 1;
			Vector<CL_DayBefore> vecMonthBefore = m_month.getVectorBefore();
			for (int i=0; i<vecMonthBefore.size(); i++)
			{
				CL_DayBefore day = vecMonthBefore.elementAt(i);
				if (CL_Performances.exists(day, 1))
					day.setPerf(1);
			}
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (CL_Performances.exists(day, 1))
					day.setPerf(1);
			}
			Vector<CL_DayAfter> vecMonthAfter = m_month.getVectorAfter();
			for (int i=0; i<vecMonthAfter.size(); i++)
			{
				CL_DayAfter day = vecMonthAfter.elementAt(i);
				if (CL_Performances.exists(day, 1))
					day.setPerf(1);
			}
			refreshMonth();
		}
		else if (e.getSource() == m_mnuPerf2)
		{
			// Same pass as the first all-days item, with index 2.
			m_iPerf = 2;
			Vector<CL_DayBefore> vecMonthBefore = m_month.getVectorBefore();
			for (int i=0; i<vecMonthBefore.size(); i++)
			{
				CL_DayBefore day = vecMonthBefore.elementAt(i);
				if (CL_Performances.exists(day, 2))
					day.setPerf(2);
			}
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (CL_Performances.exists(day, 2))
					day.setPerf(2);
			}
			Vector<CL_DayAfter> vecMonthAfter = m_month.getVectorAfter();
			for (int i=0; i<vecMonthAfter.size(); i++)
			{
				CL_DayAfter day = vecMonthAfter.elementAt(i);
				if (CL_Performances.exists(day, 2))
					day.setPerf(2);
			}
			refreshMonth();
		}
		else if (e.getSource() == m_mnuPerf3)
		{
			// Same pass as the first all-days item, with index 3.
			m_iPerf = 3;
			Vector<CL_DayBefore> vecMonthBefore = m_month.getVectorBefore();
			for (int i=0; i<vecMonthBefore.size(); i++)
			{
				CL_DayBefore day = vecMonthBefore.elementAt(i);
				if (CL_Performances.exists(day, 3))
					day.setPerf(3);
			}
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (CL_Performances.exists(day, 3))
					day.setPerf(3);
			}
			Vector<CL_DayAfter> vecMonthAfter = m_month.getVectorAfter();
			for (int i=0; i<vecMonthAfter.size(); i++)
			{
				CL_DayAfter day = vecMonthAfter.elementAt(i);
				if (CL_Performances.exists(day, 3))
					day.setPerf(3);
			}
			refreshMonth();
		}
		else if (e.getSource() == m_mnuPerf4)
		{
			// Same pass as the first all-days item, with index 4.
			m_iPerf = 4;
			Vector<CL_DayBefore> vecMonthBefore = m_month.getVectorBefore();
			for (int i=0; i<vecMonthBefore.size(); i++)
			{
				CL_DayBefore day = vecMonthBefore.elementAt(i);
				if (CL_Performances.exists(day, 4))
					day.setPerf(4);
			}
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (CL_Performances.exists(day, 4))
					day.setPerf(4);
			}
			Vector<CL_DayAfter> vecMonthAfter = m_month.getVectorAfter();
			for (int i=0; i<vecMonthAfter.size(); i++)
			{
				CL_DayAfter day = vecMonthAfter.elementAt(i);
				if (CL_Performances.exists(day, 4))
					day.setPerf(4);
			}
			refreshMonth();
		}
		else if (e.getSource() == m_mnuDelPerf1)
		{
			// Deletion searches only the current-month vector, unlike selection. Like measurement
			// deletion, it marks the data changed and has the right view redisplay the calendar.
			CL_Controller.hasChanged = true;
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
					day.deletePerformance(1);
			}
			m_controller.getView().getViewRight().displayCalendar();
		}
		else if (e.getSource() == m_mnuDelPerf2)
		{
			// Same as the first delete item, for performance 2.
			CL_Controller.hasChanged = true;
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
					day.deletePerformance(2);
			}
			m_controller.getView().getViewRight().displayCalendar();
		}
		else if (e.getSource() == m_mnuDelPerf3)
		{
			// Same as the first delete item, for performance 3.
			CL_Controller.hasChanged = true;
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
					day.deletePerformance(3);
			}
			m_controller.getView().getViewRight().displayCalendar();
		}
		else if (e.getSource() == m_mnuDelPerf4)
		{
			// Same as the first delete item, for performance 4.
			CL_Controller.hasChanged = true;
			Vector<CL_Day> vecMonth = m_month.getVector();
			for (int i=0; i<vecMonth.size(); i++)
			{
				CL_Day day = vecMonth.elementAt(i);
				if (day.getBounds().contains(m_pntCursor))
					day.deletePerformance(4);
			}
			m_controller.getView().getViewRight().displayCalendar();
		}
	}
	
	/**
	 * refresh
	 * 
	 * Refreshes this object.
	 */
	public void refresh()
	{
		// Refills the combo of the most recently opened add-performance dialog, if one was ever
		// opened. The reference is never cleared, so fillCombo still reaches that dialog after it
		// closes.
		if (m_addPerfDlg != null)
			m_addPerfDlg.fillCombo();
	}
}
