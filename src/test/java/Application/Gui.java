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
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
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

	/** The message box holding that text, waited for up to about the given seconds (answers that come after retries). */
	public static JDialog message(String text, int seconds) throws InterruptedException {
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
		new Thread(() -> CL_Application.main(new String[] {dir.getPath()})).start();
	}
}
