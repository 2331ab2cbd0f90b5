package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Licence.CL_LicenceDialog;
import Licence.CL_Registry;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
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
import javax.swing.SwingUtilities;

/**
 * Finds the program's windows and components and clicks them as a user would, from a test thread.
 */
public class Gui {
	/** Waits up to 20 s for a showing window that the predicate accepts. */
	public static <T extends Window> T window(Class<T> type, Predicate<T> accept) throws InterruptedException {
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
		return window(JDialog.class, d -> texts(d).stream().anyMatch(t -> t.contains(text)));
	}

	/** The components of a type under a container, in order. */
	public static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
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
		throw new AssertionError("no button " + text + " in " + texts(root));
	}

	/** Clicks later on the event thread, so that a modal dialog it opens doesn't block the test. */
	public static void click(AbstractButton b) {
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Runs on the event thread and waits, for reading or setting what the user would. */
	public static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Starts the program on a data folder (made by DataFolder) as on a later start, goes through
	 * the licence dialog's trial button, and waits for the main window.
	 */
	public static CL_Controller start(File dir) throws Exception {
		CL_Parameters.set("FIRSTSTART", "false");
		CL_Application.main(new String[] {dir.getPath()});
		CL_LicenceDialog licence = window(CL_LicenceDialog.class);
		click(button(licence, CL_Registry.verifyKEYS() + " " + CL_Translations.translateByIndex(51, "ENG")));
		return window(CL_Controller.class);
	}

	/** Clicks the menu entry of the frame's menu bar with this text, at any depth. */
	public static void menu(JFrame frame, String text) {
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
			combo(right, "January").setSelectedIndex(month - 1);
			combo(right, "" + year).setSelectedItem("" + year);
			button(right, "Refresh").doClick();
		});
	}

	/** Writes a month file of the default person (tri DEF), e.g. name "PERF032024", before the start. */
	public static void monthFile(File dir, String name, String records) throws IOException {
		String root = name.startsWith("PERF") ? "PERFORMANCES" : "MEASUREMENTS";
		Files.writeString(file(dir, name).toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + root + ">" + records + "</" + root + ">");
	}

	public static File file(File dir, String name) {
		return new File(dir, "XML/DEF" + name + ".XML");
	}

	/** A stored performance: time and target zone time in seconds, sport = CAT_INDEX. */
	public static String perf(int index, String date, String hour, String distance, int time, int zone, int form, int sport) {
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
}
