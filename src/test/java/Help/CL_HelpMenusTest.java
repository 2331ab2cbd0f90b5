/*
 * Starts the program once on a fresh data folder and shares it between both tests. One test opens
 * About from the menu bar, checks the version text and the tooltips of its link labels in display
 * order, then closes the dialog. The other test clicks every item of the Training menu and counts
 * them. Anything thrown off the test thread during those clicks is caught through the default
 * uncaught-exception handler.
 */
package Help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;

import Util.CL_LinkLabel;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The ? menu's About dialog, and the pages that the online help and the Training menu open.
 */
public class CL_HelpMenusTest {
	private static CL_Controller frame;

	@BeforeClass
	public static void start() throws Exception {
		frame = Gui.start(DataFolder.make());
	}

	@Test
	public void aboutShowsTheVersionAndBothLinks() throws Exception {
		Gui.menu(frame, "About");
		CL_AboutDialog about = Gui.window(CL_AboutDialog.class);
		assertTrue(Gui.texts(about).contains("Version 2012.9.0"));
		List<String> links = new ArrayList<String>();
		for (CL_LinkLabel link : Gui.all(about, CL_LinkLabel.class))
			links.add(link.getToolTipText());
		// List.of compares in order, so the web link label must come before the mail link label.
		assertEquals(List.of("http://www.vendor.example/default.aspx?l=ENG", "mailto:support@vendor.example"), links);
		Gui.click(Gui.button(about, "Close"));
		Gui.onEdt(() -> {});
		assertTrue(!about.isShowing());
	}

	/** Desktop.open throws IllegalArgumentException, uncaught, for a file that doesn't exist. */
	@Test
	public void theHelpAndTrainingPagesExist() throws Exception {
		List<Throwable> thrown = new ArrayList<Throwable>();
		// The default handler also receives exceptions that escape the event thread, which would
		// not fail the test on their own; collecting them lets the last assertion see them.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
		Gui.menu(frame, "Help");
		// The Training menu sits at index 7 of the menu bar and its label reads Advice.
		JMenu training = frame.getJMenuBar().getMenu(7);
		assertEquals("Advice", training.getText());
		int documents = 0;
		// Separators and other components that are not items are skipped, so the count of 13
		// covers only clickable entries.
		for (Component c : training.getMenuComponents())
			if (c instanceof JMenuItem) {
				Gui.click((JMenuItem) c);
				documents++;
			}
		Gui.onEdt(() -> {});
		assertEquals(13, documents);
		// An empty list means no click threw, so every page the menu opens was found.
		assertEquals(List.of(), thrown);
	}
}
