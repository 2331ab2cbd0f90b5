package Graphics;

import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;
import Application.Model.CL_ColorsDatas;
import Application.Model.CL_Measurements;
import Application.Model.CL_Performances;

import Bean.CL_BeanColorData;
import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.Assert;

/**
 * The graph dialog of a started program whose person has Running and Cycling performances and
 * weights on four weeks of October and of November 2026, with the reports updated.
 */
class GraphGui {
	/**
	 * days(START, END) is 60, the span that point spreads over the width.
	 */
	static final String START = "01/10/2026", END = "30/11/2026";
	/** The options dialog's check boxes, in the order it lays them out. */
	static final int DISTANCE = 0, DISTANCE_TOT = 2, PULSE = 6, WEIGHT = 32, WEIGHT_AVG = 33;

	static CL_GraphDialog open() throws Exception {
		CL_Controller main = Gui.start(DataFolder.make());
		// On the event thread, as the program's date formats are shared.
		Gui.onEdt(() -> {
			for (int m = 10; m <= 11; m++)
				for (int k = 0; k < 4; k++) {
					// October gives days 3, 10, 17 and 24, and November gives 5, 12, 19 and 26.
					// Cycling falls on the day after each.
					int day = (m == 10 ? 3 : 5) + 7 * k;
					// Running (index 1) covers 8+k km at pulse 140+5k, so 24/10 has 11 km. Cycling
					// (index 2) covers 30+5k km, so 25/10 has 45 km.
					CL_Performances.addRecord(new CL_BeanPerformance(0, date(day, m), "08:00", 8 + k, 2400, 140 + 5 * k, 1200, 600, 3, 12, 15, 1, ""));
					CL_Performances.addRecord(new CL_BeanPerformance(0, date(day + 1, m), "08:00", 30 + 5 * k, 3600, 125 + 5 * k, 1800, 800, 4, 25, 40, 2, ""));
					// Weight is 75 kg in October and 74 kg in November, less 0.5 kg each week.
					CL_Measurements.addRecord(new CL_BeanMeasurement(0, 0, date(day, m), 75 - (m - 10) - 0.5f * k, 178, 85, 23, 18, 55, 40, ""));
				}
		});
		// The monthly totals and averages are drawn from the reports, so these are updated before
		// the graphs open.
		Gui.menu(main, "Update reports");
		Gui.onEdt(() -> {});
		Gui.menu(main, "Graphs");
		return Gui.window(CL_GraphDialog.class);
	}

	/** Opens the graph dialog and draws Running and a second sport (or the dashes) by month. */
	static CL_GraphCanvas drawn(String sport2, int... boxes) throws Exception {
		CL_GraphDialog graph = open();
		draw(graph, START, END, 1, "Running", sport2, boxes);
		return Gui.all(graph, CL_GraphCanvas.class).get(0);
	}

	static String date(int day, int month) {
		return String.format("%02d/%02d/2026", day, month);
	}

	static CL_GraphOptionsDialog options(CL_GraphDialog g) throws Exception {
		Gui.click(Gui.button(g, "Options"));
		return Gui.window(CL_GraphOptionsDialog.class);
	}

	/** Fills the options (period index 0 week, 1 month, 2 year; the boxes to tick) and draws. */
	static void draw(CL_GraphDialog g, String start, String end, int period, String sport1, String sport2, int... boxes) throws Exception {
		CL_GraphOptionsDialog o = options(g);
		Gui.onEdt(() -> {
			Gui.all(o, JFormattedTextField.class).get(0).setText(start);
			Gui.all(o, JFormattedTextField.class).get(1).setText(end);
			Gui.all(o, JComboBox.class).get(0).setSelectedIndex(period);
			Gui.all(o, JComboBox.class).get(1).setSelectedItem(sport1);
			Gui.all(o, JComboBox.class).get(2).setSelectedItem(sport2);
			// Every box is cleared first, so only the boxes given are drawn.
			for (JCheckBox b : Gui.all(o, JCheckBox.class))
				b.setSelected(false);
			for (int i : boxes)
				Gui.all(o, JCheckBox.class).get(i).setSelected(true);
		});
		Gui.click(Gui.button(o, "Draw"));
		waitHidden(o);
	}

	static void waitHidden(Window w) throws Exception {
		// Polls every 100 ms for at most 10 s and returns without failing, so a dialog left open
		// shows up in a later assertion.
		for (int i = 0; i < 100 && w.isShowing(); i++)
			Thread.sleep(100);
		Gui.onEdt(() -> {});
	}

	/** Right-clicks the canvas (the popup trigger comes with the press, as on X11) and picks an entry. */
	static void popup(CL_GraphCanvas c, String entry) throws Exception {
		// The popup trigger is set on the press event.
		Gui.onEdt(() -> c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, MouseEvent.BUTTON3_DOWN_MASK, 300, 100, 1, true, MouseEvent.BUTTON3)));
		JPopupMenu menu = null;
		// The visible popup menu is searched in every window; the last one found wins.
		for (Window w : Window.getWindows())
			for (JPopupMenu p : Gui.all(w, JPopupMenu.class))
				menu = p.isVisible() ? p : menu;
		if (menu == null)
			throw new AssertionError("no popup menu");
		JPopupMenu shown = menu;
		for (JMenuItem item : Gui.all(menu, JMenuItem.class))
			if (entry.equals(item.getText())) {
				// The menu is hidden before its item is clicked.
				Gui.onEdt(() -> shown.setVisible(false));
				Gui.click(item);
				return;
			}
		throw new AssertionError("no popup entry " + entry);
	}

	/** Picks a popup entry that opens this dialog, and returns the dialog. */
	static <T extends Window> T popup(CL_GraphCanvas c, String entry, Class<T> dialog) throws Exception {
		popup(c, entry);
		return Gui.window(dialog);
	}

	/** The canvas as the user sees it. */
	static BufferedImage image(CL_GraphCanvas c) throws Exception {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Paints onto an off-screen image on the event thread.
		Gui.onEdt(() -> c.paint(image.getGraphics()));
		return image;
	}

	static int days(String from, String to) {
		DateTimeFormatter f = DateTimeFormatter.ofPattern("dd/MM/yyyy");
		return (int) ChronoUnit.DAYS.between(LocalDate.parse(from, f), LocalDate.parse(to, f));
	}

	/** Where the canvas puts a value of a day of START-END on a scale of this many units a step. */
	static Point point(CL_GraphCanvas c, String date, float value, int unit) {
		int width = c.getWidth() - 50, height = c.getHeight() - 50;
		double step = (height - 30) / 10;
		// Integer arithmetic. With a width of 630, 31/10 (30 of 60 days) gives x = 30 + 600 × 30 /
		// 60 = 330.
		return new Point(30 + (width - 30) * days(START, date) / days(START, END), height - (int) (value * step / unit));
	}

	static int color(String name) {
		// The first colour stored under that name.
		CL_BeanColorData c = CL_ColorsDatas.selectBySport(name).get(0);
		return new Color(c.getR(), c.getG(), c.getB()).getRGB();
	}

	static void assertColor(BufferedImage image, String name, Point p) {
		// Hex strings make a failed comparison show both colours readably.
		Assert.assertEquals(name + " at " + p, Integer.toHexString(color(name)), Integer.toHexString(image.getRGB(p.x, p.y)));
	}
}
