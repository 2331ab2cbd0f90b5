package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Measurements;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Translations;
import Application.Model.CL_Years;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPerformance;

import Licence.CL_LicenceDialog;
import Licence.CL_Registry;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Finds the program's windows and components and clicks them as a user would, from a test thread.
 */
public class Gui {
	/** Waits up to 20 s for a showing window that the predicate accepts. */
	public static <T extends Window> T window(Class<T> type, Predicate<T> accept) throws InterruptedException {
		// 200 tries of 100 ms give the 20 s wait.
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing() && accept.test(type.cast(w)))
					return type.cast(w);
			Thread.sleep(100);
		}
		throw new AssertionError("no window " + type.getSimpleName());
	}

	public static <T extends Window> T window(Class<T> type) throws InterruptedException {
		return window(type, w -> true);
	}

	/** The showing message box (a JOptionPane's dialog) whose text holds the given text. */
	public static JDialog message(String text) throws InterruptedException {
		// Any showing JDialog whose texts contain the given text matches, and the first one found
		// is returned.
		return window(JDialog.class, d -> texts(d).stream().anyMatch(t -> t.contains(text)));
	}

	/** The components of a type under a container, in order. */
	public static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		// Depth first, a parent before its children. A container of the wanted type is searched
		// too.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				found.add(type.cast(c));
			if (c instanceof Container)
				found.addAll(all((Container) c, type));
		}
		return found;
	}

	/** Every text shown by labels, buttons and option panes under a container. */
	public static List<String> texts(Container root) {
		List<String> texts = new ArrayList<String>();
		// String.valueOf turns a null text into "null", so the list never holds null.
		for (JLabel l : all(root, JLabel.class))
			texts.add(String.valueOf(l.getText()));
		for (AbstractButton b : all(root, AbstractButton.class))
			texts.add(String.valueOf(b.getText()));
		for (JOptionPane p : all(root, JOptionPane.class))
			texts.add(String.valueOf(p.getMessage()));
		return texts;
	}

	public static AbstractButton button(Container root, String text) {
		for (AbstractButton b : all(root, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		// The failure lists what the container does show.
		throw new AssertionError("no button " + text + " in " + texts(root));
	}

	/** Clicks later on the event thread, so that a modal dialog it opens doesn't block the test. */
	public static void click(AbstractButton b) {
		// Returns at once. doClick runs later on the event thread.
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Runs on the event thread and waits, for reading or setting what the user would. */
	public static void onEdt(Runnable r) throws Exception {
		// invokeAndWait throws an Error when called on the event thread, so this must only be
		// called from the test thread.
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Starts the program on a data folder (made by DataFolder) as on a later start, goes through
	 * the licence dialog's trial button, and waits for the main window.
	 */
	public static CL_Controller start(File dir) throws Exception {
		// Must be set before main, so the start takes the later-start path.
		CL_Parameters.set("FIRSTSTART", "false");
		// Read before main, because the start adds the year, and afterwards maxYear() would no
		// longer show it.
		boolean newYear = isNewYear();
		CL_Application.main(new String[] {dir.getPath()});
		passYearCheck(newYear);
		CL_LicenceDialog licence = window(CL_LicenceDialog.class);
		// The button is matched by its whole text, so both parts must stay built as the dialog
		// builds them.
		click(button(licence, CL_Registry.verifyKEYS() + " " + CL_Translations.translateByIndex(51, "ENG")));
		CL_Controller controller = window(CL_Controller.class);
		// An empty invokeAndWait returns only after everything queued before it has run.
		onEdt(() -> {}); // the start goes on, on the event thread, after the window shows
		return controller;
	}

	/** Whether this year lies beyond YEARS.XML, so that the start will add it. */
	public static boolean isNewYear() {
		return Calendar.getInstance().get(Calendar.YEAR) > CL_Years.maxYear();
	}

	/** On a start in a year beyond YEARS.XML, the program adds the year and says so: answers OK. */
	public static void passYearCheck(boolean newYear) throws InterruptedException {
		if (newYear)
			click(button(message(CL_Translations.translateByIndex(494, "ENG")), "OK"));
	}

	/** Clicks the menu entry of the frame's menu bar with this text, at any depth. */
	public static void menu(JFrame frame, String text) {
		// Only the frame's menu bar is searched, and the frame must have one.
		for (int i = 0; i < frame.getJMenuBar().getMenuCount(); i++) {
			JMenuItem item = find(frame.getJMenuBar().getMenu(i), text);
			if (item != null) {
				click(item);
				return;
			}
		}
		throw new AssertionError("no menu entry " + text);
	}

	private static JMenuItem find(JMenu menu, String text) {
		// JMenu is a JMenuItem, so a submenu with that text matches once its own entries don't.
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof JMenu) {
				JMenuItem item = find((JMenu) c, text);
				if (item != null)
					return item;
			}
			if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText()))
				return (JMenuItem) c;
		}
		return null;
	}

	/**
	 * Stores, as the entry dialogs do (on the event thread, where the calendar shares the model's
	 * date formats), on the 3rd, 10th, 17th and 24th of March and April 2025 a Running (sport 1,
	 * "easy run", 10.3 to 12.4 km) and a Cycling performance (sport 2, "hills", 43 to 64 km), and
	 * two measurements a month ("scale"), on the 5th and the 20th.
	 */
	public static void twoSportsTwoMonths() throws Exception {
		onEdt(() -> {
			for (int month = 3; month <= 4; month++) {
				for (int day = 3; day <= 24; day += 7) {
					// dd/MM/yyyy, e.g. day 3 of month 3 gives "03/03/2025".
					String date = String.format("%02d/%02d/2025", day, month);
					// Distance 10 + day/10: 10.3 km on the 3rd, 12.4 km on the 24th. Cycling is 40
					// + day: 43 to 64 km.
					CL_Performances.addRecord(new CL_BeanPerformance(0, date, "08:00", 10 + day / 10f, 3000, 140, 600, 500, 7, 12, 20, 1, "easy run"));
					CL_Performances.addRecord(new CL_BeanPerformance(0, date, "18:00", 40 + day, 6000, 125, 600, 400, 6, 25, 40, 2, "hills"));
				}
				// April has the lower BMI, muscle, waist and weight, the higher fat and water.
				float m = month - 3;
				// "0" + month holds only for one-digit months.
				CL_Measurements.addRecord(new CL_BeanMeasurement(0, 0, "05/0" + month + "/2025", 80 - 2 * m, 180, 86 - 2 * m, 24.7f - m, 18 + 2 * m, 56 + 2 * m, 41 - 2 * m, "scale"));
				CL_Measurements.addRecord(new CL_BeanMeasurement(0, 0, "20/0" + month + "/2025", 78 - 2 * m, 180, 84 - 2 * m, 24.1f - m, 20 + 2 * m, 58 + 2 * m, 39 - 2 * m, "scale"));
			}
			CL_Controller.hasChanged = true;
		});
	}

	/** Sets the date order as Options > Settings stores it; returns the order it replaces. */
	public static String dates(String pattern) {
		String before = CL_Parameters.get("DATES");
		CL_Parameters.set("DATES", pattern);
		// Stored as "true" or "false": true exactly when the day comes first.
		CL_Parameters.set("DATEFORMAT_IS_FR", "" + pattern.startsWith("dd"));
		return before;
	}

	/** Waits up to 20 s until a label, button or option pane under the container shows this text. */
	public static void text(Container root, String text) throws Exception {
		for (int i = 0; i < 200; i++) {
			List<String> shown = new ArrayList<String>();
			// The texts are read on the event thread, then the list is checked on the test thread.
			onEdt(() -> shown.addAll(texts(root)));
			if (shown.contains(text))
				return;
			Thread.sleep(100);
		}
		throw new AssertionError("no text " + text + " in " + texts(root));
	}

	/**
	 * Prints a page on the event thread into a white image of the page's size, as a printer would
	 * get it; null when the Printable answers NO_SUCH_PAGE.
	 */
	public static BufferedImage print(Printable printable, PageFormat format, int page) throws Exception {
		// The page size is truncated to whole pixels, e.g. A4 at 595.28 x 841.89 gives 595 x 841.
		BufferedImage image = new BufferedImage((int) format.getWidth(), (int) format.getHeight(), BufferedImage.TYPE_INT_RGB);
		// A one-element array lets the lambda hand back the result.
		int[] result = new int[1];
		onEdt(() -> {
			Graphics2D g = image.createGraphics();
			g.setColor(Color.WHITE);
			// With a white page, inked() counts only what the Printable drew.
			g.fillRect(0, 0, image.getWidth(), image.getHeight());
			try {
				result[0] = printable.print(g, format, page);
			} catch (Exception e) {
				// Runnable cannot throw a checked PrinterException. invokeAndWait passes the error
				// back wrapped in an InvocationTargetException.
				throw new AssertionError(e);
			}
		});
		return result[0] == Printable.PAGE_EXISTS ? image : null;
	}

	/** The number of pixels of the image that are not white. */
	public static int inked(BufferedImage image) {
		int inked = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if ((image.getRGB(x, y) & 0xffffff) != 0xffffff)
					inked++;
		return inked;
	}

	/** Selects, as a click would, the first row of the table with a cell holding this text; returns it. */
	public static int select(JTable table, String text) throws Exception {
		int[] row = {-1};
		onEdt(() -> {
			// Scanning from the last row up leaves the lowest matching index in row[0].
			for (int r = table.getRowCount() - 1; r >= 0; r--)
				for (int c = 0; c < table.getColumnCount(); c++)
					if (text.equals(String.valueOf(table.getValueAt(r, c))))
						row[0] = r;
			if (row[0] >= 0)
				table.setRowSelectionInterval(row[0], row[0]);
		});
		if (row[0] < 0)
			throw new AssertionError("no row " + text);
		return row[0];
	}

	/** Paints the component as the screen shows it and counts its pixels of one colour. */
	public static int pixels(Component c, Color color) throws Exception {
		int[] n = {0};
		onEdt(() -> {
			// A component with zero width or height makes BufferedImage throw, so it must be laid
			// out first.
			BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
			c.paint(image.getGraphics());
			for (int x = 0; x < image.getWidth(); x++)
				for (int y = 0; y < image.getHeight(); y++)
					if (image.getRGB(x, y) == color.getRGB())
						n[0]++;
		});
		return n[0];
	}

	/** Clicks the menu entry of the frame and waits for the window it opens. */
	public static <T extends Window> T open(JFrame frame, String entry, Class<T> type) throws InterruptedException {
		menu(frame, entry);
		return window(type);
	}

	/** The combo box under a container that lists this item. */
	public static JComboBox<?> combo(Container root, String item) {
		for (JComboBox<?> c : all(root, JComboBox.class))
			for (int i = 0; i < c.getItemCount(); i++)
				if (item.equals(String.valueOf(c.getItemAt(i))))
					return c;
		throw new AssertionError("no combo with " + item);
	}

	/** Shows a month of the calendar as a user does: the month and year combos, then Refresh. */
	public static void showMonth(CL_Controller c, int month, int year) throws Exception {
		Container right = c.getView().getViewRight().getSplitPaneV();
		onEdt(() -> {
			// The month combo is found by "January". The index is month - 1, so month runs 1 to
			// 12.
			combo(right, "January").setSelectedIndex(month - 1);
			// The year combo is found by the year itself, so the year must be listed.
			combo(right, "" + year).setSelectedItem("" + year);
			button(right, "Refresh").doClick();
		});
	}

	/** Writes a month file of the default person (tri DEF), e.g. name "PERF032024", before the start. */
	public static void monthFile(File dir, String name, String records) throws IOException {
		// Any name not starting with PERF is written as measurements.
		String root = name.startsWith("PERF") ? "PERFORMANCES" : "MEASUREMENTS";
		// Replaces any file of that name. It must be written before the start for the program to
		// read it.
		Files.writeString(file(dir, name).toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + ">" + records + "</" + root + ">");
	}

	public static File file(File dir, String name) {
		return new File(dir, "XML/DEF" + name + ".XML");
	}

	/** A stored performance: time and target zone time in seconds, sport = CAT_INDEX. */
	public static String perf(int index, String date, String hour, String distance, int time, int zone, int form, int sport) {
		// Time and zone get ".0", e.g. 1800 becomes "1800.0". The comment "c" + index lets tests
		// find a record.
		return "<RECORD><PER_INDEX>" + index + "</PER_INDEX><PER_DATE>" + date + "</PER_DATE><PER_HEURE>" + hour + "</PER_HEURE><PER_DISTANCE>" + distance
				+ "</PER_DISTANCE><PER_DUREE_TIME>" + time + ".0</PER_DUREE_TIME><PER_PULSATION>140</PER_PULSATION><PER_DUREE_CIBLE>" + zone
				+ ".0</PER_DUREE_CIBLE><PER_CONSOM>500</PER_CONSOM><PER_FORME>" + form + "</PER_FORME><PER_VITESSE>10.0</PER_VITESSE><PER_VITMAX>15.0</PER_VITMAX><PER_CAT_INDEX>"
				+ sport + "</PER_CAT_INDEX><PER_COMMENT>c" + index + "</PER_COMMENT></RECORD>";
	}

	/** A stored measurement of 180 cm. */
	public static String meas(int index, String date, String weight) {
		return "<RECORD><MEN_INDEX>" + index + "</MEN_INDEX><MEN_MOMENT>1</MEN_MOMENT><MEN_DATE>" + date + "</MEN_DATE><MEN_POIDS>" + weight
				+ "</MEN_POIDS><MEN_TAILLE>180.0</MEN_TAILLE><MEN_TOURTAILLE>0.0</MEN_TOURTAILLE><MEN_IMC>24.0</MEN_IMC><MEN_TGC>0.0</MEN_TGC><MEN_H2O>0.0</MEN_H2O><MEN_MUSCLES>0.0</MEN_MUSCLES><MEN_COMMENT>m"
				+ index + "</MEN_COMMENT></RECORD>";
	}

	/** The message box holding that text, waited for up to about the given seconds (answers that come after retries). */
	public static JDialog message(String text, int seconds) throws InterruptedException {
		// Each message() call waits up to 20 s. With seconds = 50 it tries three times, about 60
		// s. With 20 or less it tries once.
		for (int waited = 20; ; waited += 20) {
			try {
				return message(text);
			} catch (AssertionError e) {
				if (waited >= seconds)
					throw e;
			}
		}
	}

	/** Starts the program on its own thread as on a later start, with this BASE, for the starts that stop at a licence check. */
	public static void start(File dir, String base) {
		CL_Parameters.set("FIRSTSTART", "false");
		CL_Parameters.set("BASE", base);
		// On its own thread, so the test thread stays free to answer the dialogs. There is no year
		// check or licence step here.
		new Thread(() -> CL_Application.main(new String[] {dir.getPath()})).start();
	}
}
