/*
 * Compares the Displayed data dialog with the stored field list and with the calendar. The test
 * adds a performance and counts the calendar's pixels in the running colour. It then toggles
 * Distance and Speed on the Running tab and saves. CAT_DON.XML must then lack the pairs for
 * category 1 with fields 2 and 8 and keep field 4 of category 1 and field 9 of category 2. The
 * calendar must also show more running-colour pixels than before.
 */
package Options;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Gui;
import Application.StartedProgram;

import java.awt.Color;

import javax.swing.JTabbedPane;

import org.junit.Test;

public class CL_DisplayDialogTest extends StartedProgram {
	@Test
	public void theChosenFieldsAreStoredAndTheCalendarRedrawsWithThem() throws Exception {
		performance(10, 1);
		Gui.onEdt(() -> controller.getView().getViewRight().displayCalendar());
		Color running = new Color(200, 90, 70);
		// This count is the baseline; the last assertion only needs the count to grow after the
		// save.
		int before = Gui.pixels(controller.getView().getCalendar(), running);

		CL_DisplayDialog display = Gui.open(controller, "Displayed data", CL_DisplayDialog.class);
		JTabbedPane tabs = Gui.all(display, JTabbedPane.class).get(0);
		// The tab is looked up by its title, so the Running panel is found whatever the tab order.
		CL_pnlCheck checks = (CL_pnlCheck) tabs.getComponentAt(tabs.indexOfTab("Running"));
		Gui.click(Gui.button(checks, "Distance"));
		Gui.click(Gui.button(checks, "Speed"));
		Gui.click(Gui.button(display, "Save"));
		Gui.onEdt(() -> {});
		// Save closes the dialog before the stored file is read.
		assertFalse(display.isShowing());

		String fields = xml("CAT_DON.XML");
		assertFalse(fields.contains("<CAT_INDEX>1</CAT_INDEX><DON_INDEX>2</DON_INDEX>"));
		assertFalse(fields.contains("<CAT_INDEX>1</CAT_INDEX><DON_INDEX>8</DON_INDEX>"));
		assertTrue(fields.contains("<CAT_INDEX>1</CAT_INDEX><DON_INDEX>4</DON_INDEX>"));
		assertTrue(fields.contains("<CAT_INDEX>2</CAT_INDEX><DON_INDEX>9</DON_INDEX>"));
		assertTrue(Gui.pixels(controller.getView().getCalendar(), running) > before);
	}
}
