/*
 * Drives Options > Settings from start to end. The test sets each of the nine combos in order,
 * saves, confirms the restart message, and checks the stored parameters, the date format in use
 * and the dialog's first day of week. It then reopens the dialog, changes the weight combo and
 * cancels, and checks that both the combo and the stored value are back to the saved choice. The
 * combos must appear in the dialog in the same order as the choices array.
 */
package Options;

import static org.junit.Assert.assertEquals;

import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Util.CL_DATEFORMAT;

import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Test;

/**
 * Options > Settings: Save stores every combo, Cancel puts the stored values back.
 */
public class CL_ParametersDialogTest {
	@Test
	public void saveStoresTheChoicesAndCancelRestoresThem() throws Exception {
		CL_Controller frame = Gui.start(DataFolder.make());
		Gui.menu(frame, "Settings");
		CL_ParametersDialog dialog = Gui.window(CL_ParametersDialog.class);
		@SuppressWarnings("rawtypes")
		List<JComboBox> combos = Gui.all(dialog, JComboBox.class);
		// first day, calendar at start, distance, weight, speed, length, language, style, dates
		Object[] choices = {"Sunday", "Measurements", "mil", "lbs", "mph", "inch", "Français", "Motif", "MM/dd/yyyy"};
		Gui.onEdt(() -> {
			for (int i = 0; i < choices.length; i++)
				combos.get(i).setSelectedItem(choices[i]);
		});
		Gui.click(Gui.button(dialog, "Save"));
		Gui.click(Gui.button(Gui.message("Restart the program to apply all changes."), "OK"));

		// Keys and expected values alternate, so the loop steps by two and passes the key as the
		// assertion message. Sunday is stored as 1, Measurements as MODE false, Français as FRA,
		// and the month-first date choice sets DATEFORMAT_IS_FR to false.
		String[] stored = {"FIRSTDAY", "1", "MODE", "false", "DISTANCEUNIT", "mil", "WEIGHTUNIT", "lbs", "SPEEDUNIT", "mph", "LONGUNIT", "inch", "LANG", "FRA", "STYLE", "Motif", "DATES", "MM/dd/yyyy", "DATEFORMAT_IS_FR", "false"};
		for (int i = 0; i < stored.length; i += 2)
			assertEquals(stored[i], stored[i + 1], CL_Parameters.get(stored[i]));
		// GregorianCalendar counts months from 0, so month 2 is March and 25 March 2026 formats as
		// 03/25/2026, showing that the shared format follows the saved month-first choice.
		assertEquals("03/25/2026", CL_DATEFORMAT.getddMMyyyy().format(new GregorianCalendar(2026, 2, 25).getTime()));
		assertEquals(1, frame.getParameterDlg().getFirstDayOfWeek());

		Gui.menu(frame, "Settings");
		// Index 3 is the weight combo; it is changed to kg and then cancelled.
		Gui.onEdt(() -> combos.get(3).setSelectedItem("kg"));
		Gui.click(Gui.button(Gui.window(CL_ParametersDialog.class), "Cancel"));
		// The combo list from the first opening is checked again, so this relies on the same
		// dialog instance being shown again.
		Gui.onEdt(() -> assertEquals("lbs", combos.get(3).getSelectedItem()));
		assertEquals("lbs", CL_Parameters.get("WEIGHTUNIT"));
	}
}
