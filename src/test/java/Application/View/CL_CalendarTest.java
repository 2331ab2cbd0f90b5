/*
 * Drives one started program's calendar with synthesized mouse events and checks the dialogs that
 * open, the month files written under XML and the colour painted in day cells. The month files are
 * written before the start, so the program loads them. All tests share the program, the calendar
 * and its popup, and the performance/measurement mode lives in the static CL_Day.m_bPerfs, so each
 * test first sets the mode it needs. A day's position comes from a CL_Month built for the month
 * and year the combos show.
 */
package Application.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;

import Calendar.CL_Day;
import Calendar.CL_Month;

import Datas.CL_AddMensDialog;
import Datas.CL_AddPerfDialog;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The calendar: a click on a day adds a performance or a measurement, the right-click menu
 * switches, shows and deletes. Each test works on its own month of 2024.
 */
public class CL_CalendarTest {
	/**
	 * Colours expected at a day's bottom-left corner: sport 1, 2 and 3 (Running, Cycling, Swimming
	 * in these tests) and a measurement day.
	 */
	private static final Color RUNNING = new Color(200, 90, 70), CYCLING = new Color(70, 130, 180), SWIMMING = new Color(0, 150, 160), MEASUREMENT = new Color(90, 130, 190);
	private static File dir;
	private static CL_Controller controller;
	private static CL_Calendar calendar;
	private static JPopupMenu popup;

	@BeforeClass
	public static void start() throws Exception {
		dir = DataFolder.make();
		// The 14th of March already holds three performances, so one more reaches the limit of
		// four.
		Gui.monthFile(dir, "PERF032024", Gui.perf(1, "14/03/2024", "07:00", "5.0", 1800, 0, 3, 1) + Gui.perf(2, "14/03/2024", "12:00", "20.0", 3600, 0, 3, 2)
				+ Gui.perf(3, "14/03/2024", "18:00", "1.0", 1800, 0, 3, 3));
		Gui.monthFile(dir, "PERF052024", Gui.perf(1, "15/05/2024", "07:00", "5.0", 1800, 0, 3, 1) + Gui.perf(2, "15/05/2024", "18:00", "20.0", 3600, 0, 3, 2)
				+ Gui.perf(3, "16/05/2024", "07:00", "1.0", 1800, 0, 3, 3));
		Gui.monthFile(dir, "MEAS052024", Gui.meas(1, "20/05/2024", "80.0") + Gui.meas(2, "21/05/2024", "79.0"));
		// Data > Performances > New has no limit of four a day.
		String five = "";
		// i % 2 + 1 gives sports 2, 1, 2, 1, 2, so the first record of the 12th, at 01:00, is a
		// Cycling one.
		for (int i = 1; i <= 5; i++)
			five += Gui.perf(i, "12/06/2024", "0" + i + ":00", "5.0", 1800, 0, 3, i % 2 + 1);
		Gui.monthFile(dir, "PERF062024", five);
		controller = Gui.start(dir);
		calendar = controller.getView().getCalendar();
		// The calendar's first popup menu serves every right-click item of the tests.
		popup = Gui.all(calendar, JPopupMenu.class).get(0);
	}

	@Test
	public void aClickOnADayAddsAPerformanceUpToFourADay() throws Exception {
		CL_AddPerfDialog add = open(true, 3, 5, CL_AddPerfDialog.class);
		List<JFormattedTextField> f = Gui.all(add, JFormattedTextField.class);
		assertEquals("05/03/2024", f.get(0).getText());
		assertFalse(f.get(0).isEnabled());
		// hour, distance, time, pulse, zone time, calories, (form), speed left empty, max speed
		Gui.onEdt(() -> {
			// Fields go by position, null keeps a field and "" empties it; the speed is left
			// empty, so the stored speed is worked out from distance and time.
			fill(f, null, "07:30", "10.00", "00:50:00", "150", "00:20:00", "600", null, "", "15.00");
			Gui.combo(add, "Cycling").setSelectedItem("Cycling");
		});
		String stored = add(add, "PERF032024");
		assertTrue(stored.contains("<PER_DATE>05/03/2024</PER_DATE>"));
		// 00:50:00 is stored as 3000 s, and 10 km in 50 min gives 10 / (50 / 60) = 12.0 km/h.
		assertTrue(stored.contains("<PER_DUREE_TIME>3000.0</PER_DUREE_TIME>"));
		assertTrue(stored.contains("<PER_VITESSE>12.0</PER_VITESSE>"));
		assertTrue(stored.contains("<PER_CAT_INDEX>2</PER_CAT_INDEX>"));
		assertEquals(CYCLING, cell(5));

		// a fourth performance on the 14th, then no more
		click(14, MouseEvent.MOUSE_CLICKED);
		// The predicate skips the earlier dialog object, so only the newly opened one is taken.
		CL_AddPerfDialog fourth = Gui.window(CL_AddPerfDialog.class, d -> d != add);
		Gui.onEdt(() -> fill(Gui.all(fourth, JFormattedTextField.class), null, "20:00", "3.00", "00:40:00", "100", "00:00:00", "200", null, "", "6.00"));
		// Splitting on the date yields one more piece than it has occurrences: three set up plus
		// the one added make four.
		assertEquals(4, add(fourth, "PERF032024").split("<PER_DATE>14/03/2024<").length - 1);
		click(14, MouseEvent.MOUSE_CLICKED);
		JDialog full = Gui.message("This day already has 4 performances");
		Gui.click(Gui.button(full, "OK"));
	}

	@Test
	public void inMeasurementModeAClickAddsAMeasurementWithItsBodyMassIndexAndFat() throws Exception {
		CL_AddMensDialog add = open(false, 4, 10, CL_AddMensDialog.class);
		// date, fat, waist, water, muscles, height, weight
		Gui.onEdt(() -> {
			// Fat and muscles stay empty and height and weight are given, so BMI and fat are
			// stored as the program works them out.
			fill(Gui.all(add, JFormattedTextField.class), null, "", "90", "55", "", "180", "81");
			Gui.all(add, JComboBox.class).get(0).setSelectedIndex(1);
			Gui.button(add, "Man").doClick();
		});
		String stored = add(add, "MEAS042024");
		assertTrue(stored.contains("<MEN_DATE>10/04/2024</MEN_DATE>"));
		assertTrue(stored.contains("<MEN_POIDS>81.0</MEN_POIDS>"));
		// 81 kg at 1.80 m gives 81 / 3.24 = 25.0.
		assertTrue(stored.contains("<MEN_IMC>25.0</MEN_IMC>"));
		assertTrue(stored.contains("<MEN_TGC>19.03</MEN_TGC>"));
		assertTrue(stored.contains("<MEN_H2O>55.0</MEN_H2O>"));
		assertEquals(MEASUREMENT, cell(10));
	}

	@Test
	public void theRightClickMenuSwitchesShowsAndDeletes() throws Exception {
		mode(true);
		Gui.showMonth(controller, 5, 2024);
		click(15, MouseEvent.MOUSE_PRESSED);
		assertTrue(popup.isVisible());
		item("Show performance 2");
		assertEquals(CYCLING, cell(15));
		click(15, MouseEvent.MOUSE_PRESSED);
		item("Show performance 1 (*)");
		assertEquals(RUNNING, cell(15));
		assertEquals(SWIMMING, cell(16));
		click(15, MouseEvent.MOUSE_PRESSED);
		// Deleting the first record leaves the second, a Cycling one, as the colour of the 15th.
		item("Delete performance 1");
		String stored = Files.readString(Gui.file(dir, "PERF052024").toPath());
		assertFalse(stored.contains("<PER_COMMENT>c1<"));
		assertTrue(stored.contains("<PER_COMMENT>c2<"));
		assertEquals(CYCLING, cell(15));

		mode(false);
		assertEquals(MEASUREMENT, cell(20));
		click(20, MouseEvent.MOUSE_PRESSED);
		// Only the 20th's record leaves the file; the 21st keeps its measurement colour.
		item("Delete this day's measurement");
		stored = Files.readString(Gui.file(dir, "MEAS052024").toPath());
		assertFalse(stored.contains("20/05/2024"));
		assertTrue(stored.contains("21/05/2024"));
		assertTrue(MEASUREMENT.equals(cell(21)) && !MEASUREMENT.equals(cell(20)));
	}

	@Test
	public void aDayWithFivePerformancesShowsTheFirst() throws Exception {
		mode(true);
		Gui.showMonth(controller, 6, 2024);
		assertEquals(CYCLING, cell(12));
	}

	/** The dialog that a click on a day of a month of 2024 opens, in one mode. */
	private static <T extends JDialog> T open(boolean performances, int month, int day, Class<T> type) throws Exception {
		mode(performances);
		Gui.showMonth(controller, month, 2024);
		click(day, MouseEvent.MOUSE_CLICKED);
		return Gui.window(type);
	}

	/** Performances or measurements, through the right-click menu's switch. */
	private static void mode(boolean performances) throws Exception {
		// The menu item flips the mode, so it is used only when the static mode differs from the
		// one wanted.
		if (CL_Day.m_bPerfs != performances) {
			click(1, MouseEvent.MOUSE_PRESSED);
			item("Switch between performances and measurements");
		}
	}

	/** A left click (MOUSE_CLICKED) or a right press (MOUSE_PRESSED) on a day of the shown month. */
	private static void click(int day, int id) throws Exception {
		Rectangle r = bounds(day);
		boolean right = id == MouseEvent.MOUSE_PRESSED;
		// A left click is sent as MOUSE_CLICKED with button 1, a right press as MOUSE_PRESSED with
		// button 3 and popupTrigger set, 20 pixels into the cell; invokeLater keeps a modal dialog
		// it opens from blocking the test.
		SwingUtilities.invokeLater(() -> calendar.dispatchEvent(new MouseEvent(calendar, id, System.currentTimeMillis(), right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK,
				r.x + 20, r.y + 20, 1, right, right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1)));
		// Returns once the queued event has been handled on the event thread.
		Gui.onEdt(() -> {});
	}

	private static void item(String text) throws Exception {
		for (JMenuItem i : Gui.all(popup, JMenuItem.class))
			if (text.equals(i.getText())) {
				Gui.click(i);
				// Queued after the click, so the item acts first; the popup is then left hidden
				// for the next right press.
				Gui.onEdt(() -> popup.setVisible(false));
				return;
			}
		throw new AssertionError("no menu item " + text);
	}

	private static Rectangle bounds(int day) throws Exception {
		Rectangle[] r = new Rectangle[1];
		CL_ViewRight right = controller.getView().getViewRight();
		// The month combo's index plus one and the view's year pick the month, and entry day - 1
		// is taken as that day's cell.
		Gui.onEdt(() -> r[0] = new CL_Month(controller, Gui.combo(right.getSplitPaneV(), "January").getSelectedIndex() + 1, right.getYearCalendar()).getVector().get(day - 1).getBounds());
		return r[0];
	}

	/** The colour the calendar paints at the bottom left of a day's cell. */
	private static Color cell(int day) throws Exception {
		Rectangle r = bounds(day);
		BufferedImage image = new BufferedImage(calendar.getWidth(), calendar.getHeight(), BufferedImage.TYPE_INT_RGB);
		Gui.onEdt(() -> calendar.paint(image.getGraphics()));
		// Two pixels in from the left edge and three up from the bottom of the cell.
		return new Color(image.getRGB(r.x + 2, r.y + r.height - 3));
	}

	/** Clicks Add and returns the month file. */
	private static String add(JDialog dialog, String file) throws Exception {
		Gui.click(Gui.button(dialog, "Add"));
		// Waits for Add to finish on the event thread before the file is read.
		Gui.onEdt(() -> {});
		return Files.readString(Gui.file(dir, file).toPath());
	}

	private static void fill(List<JFormattedTextField> fields, String... values) {
		for (int i = 0; i < values.length; i++)
			if (values[i] != null)
				fields.get(i).setText(values[i]);
	}
}
