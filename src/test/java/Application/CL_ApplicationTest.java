/*
 * Runs the whole application from main through its Swing windows, each test on a fresh data folder
 * made by DataFolder. The first test walks a first start through the language, licence and persons
 * dialogs, then checks that the calendar shows the current month and year. The second test removes
 * XML/PERF.HERE and expects a message box containing "java -jar".
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Licence.CL_LicenceDialog;

import Options.CL_StartLangDialog;

import Personnes.CL_PersonnesDialog;

import java.io.File;
import java.util.Calendar;

import org.junit.Test;

public class CL_ApplicationTest {
	@Test
	public void firstStartGoesThroughLanguageAndDemoToTheCurrentMonth() throws Exception {
		File dir = DataFolder.make();
		// Taken before main runs, so the year check handled later matches the state at start.
		boolean newYear = Gui.isNewYear();
		CL_Application.main(new String[] {dir.getPath()});

		CL_StartLangDialog lang = Gui.window(CL_StartLangDialog.class);
		Gui.click(Gui.button(lang, "Save"));
		Gui.passYearCheck(newYear);
		CL_LicenceDialog licence = Gui.window(CL_LicenceDialog.class);
		// FIRSTSTART is already false while the licence dialog is still open.
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		Gui.click(Gui.button(licence, "30 trial days left"));

		CL_PersonnesDialog persons = Gui.window(CL_PersonnesDialog.class);
		assertTrue(CL_Application.m_controller.isShowing());
		Gui.click(Gui.button(persons, "Select"));
		Gui.click(Gui.button(persons, "Close"));

		Calendar now = Calendar.getInstance();
		Gui.onEdt(() -> {
			// Month names are translations from 64 up, offset by Calendar.MONTH, which is 0 for
			// January, so March gives 66.
			assertEquals(CL_Translations.translateByIndex(64 + now.get(Calendar.MONTH), "ENG"), CL_Application.m_controller.getView().getViewRight().getMonthCalendar());
			assertEquals(now.get(Calendar.YEAR), CL_Application.m_controller.getView().getViewRight().getYearCalendar());
		});
	}

	@Test
	public void aFolderWithoutPerfHereGetsTheLaunchCommand() throws Exception {
		File dir = DataFolder.make();
		new File(dir, "XML/PERF.HERE").delete();
		// main runs on its own thread, which leaves the test thread free to find the message box.
		new Thread(() -> CL_Application.main(new String[] {dir.getPath()})).start();

		Gui.message("java -jar");
	}
}
