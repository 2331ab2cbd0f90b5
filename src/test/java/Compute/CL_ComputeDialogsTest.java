/*
 * Drives the Compute menu's dialogs through the running program, started once on a newly made data
 * folder. Each test first stores the weight and length units in CL_Parameters and then calls
 * compute, which opens a dialog from its menu entry, fills its fields in order, optionally clicks
 * a radio button, presses Calculate, reads the last label and the first field's background, and
 * closes the dialog. Results are compared as shown text, with a decimal comma.
 */
package Compute;

import static org.junit.Assert.assertEquals;

import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import java.awt.Color;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Compute menu's dialogs, opened from the main window, filled and computed as a user does.
 */
public class CL_ComputeDialogsTest {
	/**
	 * The one main window shared by every test, so units stored by one test stay in the parameters
	 * until the next test sets its own.
	 */
	private static CL_Controller frame;

	@BeforeClass
	public static void start() throws Exception {
		// Started once for the class, because each test only opens and closes dialogs from the
		// same menu bar.
		frame = Gui.start(DataFolder.make());
	}

	@Test
	public void metricResults() throws Exception {
		// Units are set before the dialog opens, so the dialog is shown with them from the start.
		units("kg", "cm");
		// 70 / 1.75² is 22.857, and the expected text is 22,85: two decimals are kept without
		// rounding up.
		assertEquals("22,85", compute("Body mass index (BMI)", CL_ImcDialog.class, null, "175", "70"));
		assertEquals("19,37", compute("Body fat - YMCA formula", CL_FatDialog.class, "Man", "90", "80"));
		// For a man, 180 - 100 - (180 - 150) / 4 = 72.5 kg.
		assertEquals("72,5", compute("Ideal weight - LORENTZ", CL_IdealWeightLorentzDialog.class, "Man", "180"));
		// With a medium build, (175 - 100 + 40 / 10) × 0.9 = 71.1 kg.
		assertEquals("71,1", compute("Ideal weight - CREFF", CL_IdealWeightCreffDialog.class, "Medium", "175", "40"));
		// (175 - 100 + 4 × 17) / 2 = 71.5 kg, with 17 as the second field.
		assertEquals("71,5", compute("Ideal weight - MONNEROT-DUMAINE", CL_IdealWeightMonnerotDialog.class, null, "175", "17"));
	}

	@Test
	public void imperialResults() throws Exception {
		// Fields now hold inches and pounds, and results come back in pounds.
		units("lbs", "inch");
		// 70 inches are 177.8 cm, 154 lbs are 70 kg (the code's factor 2.2), 176.4 lbs 80 kg.
		assertEquals("22,14", compute("Body mass index (BMI)", CL_ImcDialog.class, null, "70", "154"));
		// The 35.4 and 176.4 inputs are the imperial forms of the metric figures, so the result
		// stays close to the 19,37 of the metric test.
		assertEquals("19,28", compute("Body fat - YMCA formula", CL_FatDialog.class, "Man", "35.4", "176.4"));
		// 177.8 - 100 - 27.8 / 4 = 70.85 kg, and 70.85 × 2.2 = 155.87 lbs.
		assertEquals("155,87", compute("Ideal weight - LORENTZ", CL_IdealWeightLorentzDialog.class, "Man", "70"));
		// (77.8 + 40 / 10) × 0.9 = 73.62 kg, and 73.62 × 2.2 = 161.964, shown as 161,96.
		assertEquals("161,96", compute("Ideal weight - CREFF", CL_IdealWeightCreffDialog.class, "Medium", "70", "40"));
		// The 7 inches give 17.78 cm, so (77.8 + 71.12) / 2 = 74.46 kg, and 74.46 × 2.2 = 163.81
		// lbs.
		assertEquals("163,81", compute("Ideal weight - MONNEROT-DUMAINE", CL_IdealWeightMonnerotDialog.class, null, "70", "7"));
	}

	@Test
	public void aHeightOutOfRangeTurnsRedAndGivesNoResult() throws Exception {
		units("kg", "cm");
		// A height of 301 cm is refused: the result label stays at 0,0 and the height field turns
		// red.
		assertEquals("0,0 red", compute("Body mass index (BMI)", CL_ImcDialog.class, null, "301", "70"));
	}

	/**
	 * Stores the units under WEIGHTUNIT and LONGUNIT, and must be called before compute opens a
	 * dialog.
	 */
	private static void units(String weight, String length) {
		CL_Parameters.set("WEIGHTUNIT", weight);
		CL_Parameters.set("LONGUNIT", length);
	}

	/**
	 * Opens the dialog from its menu entry, picks the radio button, fills the fields in order,
	 * clicks Calculate and closes it; returns the result shown, with " red" when the first field
	 * was refused.
	 */
	private static String compute(String entry, Class<? extends JDialog> type, String radio, String... values) throws Exception {
		Gui.menu(frame, entry);
		JDialog dialog = Gui.window(type);
		// Fields are taken in component order, so values[i] lands in the i-th formatted field of
		// the dialog.
		List<JFormattedTextField> fields = Gui.all(dialog, JFormattedTextField.class);
		// Only the content pane's labels are searched, and the result is expected in the last of
		// them.
		List<JLabel> labels = Gui.all(dialog.getContentPane(), JLabel.class);
		// Texts and the radio click go through the event thread in one task, so the dialog sees
		// all inputs before Calculate is pressed.
		Gui.onEdt(() -> {
			for (int i = 0; i < values.length; i++)
				fields.get(i).setText(values[i]);
			if (radio != null)
				Gui.button(dialog, radio).doClick();
		});
		Gui.click(Gui.button(dialog, "Calculate"));
		// A one-element array lets the event-thread lambda hand its reading back to this thread.
		String[] shown = new String[1];
		// Label text and field colour are read on the event thread after the click, and " red" is
		// appended only when the first field's background equals Color.RED.
		Gui.onEdt(() -> shown[0] = labels.get(labels.size() - 1).getText() + (Color.RED.equals(fields.get(0).getBackground()) ? " red" : ""));
		Gui.click(Gui.button(dialog, "Close"));
		// An empty event-thread task waits until the Close click has been handled, so the next
		// call cannot find this dialog still open.
		Gui.onEdt(() -> {});
		return shown[0];
	}
}
