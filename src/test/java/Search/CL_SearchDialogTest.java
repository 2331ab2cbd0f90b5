/*
 * Checks the comment search dialog, opened once for all tests on the data from
 * Gui.twoSportsTwoMonths. The search helper fills the start, end and comment fields, picks the
 * calendar type and the sport, and clicks Search. The result label shows the hit count, and the <
 * and > buttons step through the hits, moving the main calendar to each hit's month. The tests
 * cover stepping across March and April, changing the type without searching again, month-first
 * dates, and refused dates.
 */
package Search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import Application.CL_Application;
import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import java.awt.Color;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_SearchDialogTest {
	private static CL_Controller frame;
	/**
	 * Every test shares this one dialog, so each search replaces the previous hits.
	 */
	private static CL_SearchDialog dlg;

	@BeforeClass
	public static void startWithRecords() throws Exception {
		frame = Gui.start(DataFolder.make());
		Gui.twoSportsTwoMonths();
		Gui.menu(frame, "Search comments");
		dlg = Gui.window(CL_SearchDialog.class);
	}

	/** Fills start, end, calendar (0 performances, 1 measurements), sport and comment, and clicks the button. */
	private static void search(String start, String end, int type, String sport, String comment) throws Exception {
		Gui.onEdt(() -> {
			List<JTextField> fields = Gui.all(dlg, JTextField.class);
			fields.get(0).setText(start);
			fields.get(1).setText(end);
			fields.get(2).setText(comment);
			Gui.all(dlg, JComboBox.class).get(0).setSelectedIndex(type);
			Gui.all(dlg, JComboBox.class).get(1).setSelectedItem(sport);
		});
		click("Search");
	}

	private static void click(String text) throws Exception {
		Gui.click(Gui.button(dlg, text));
		Gui.onEdt(() -> {});
	}

	private static void assertCalendar(int month) throws Exception {
		Gui.onEdt(() -> {
			// The expected month text is the translation at 64 + month - 1, so March (3) reads
			// index 66; the year must be 2025.
			assertEquals(CL_Translations.translateByIndex(64 + month - 1, "ENG"), frame.getView().getViewRight().getMonthCalendar());
			assertEquals(2025, frame.getView().getViewRight().getYearCalendar());
		});
	}

	@Test
	public void searchFindsTheCommentedRecordsOfASportAndSteppingMovesTheCalendar() throws Exception {
		search("01/03/2025", "30/04/2025", 0, "Cycling", "hills");
		// The label starts with the hit count: eight cycling hits for hills over March and April.
		Gui.text(dlg, "8 " + CL_Translations.translateByIndex(104, CL_Application.m_strLang));
		// The hits come by date: four in March, then four in April.
		assertCalendar(3);
		// At the first hit, < is disabled.
		assertFalse(Gui.button(dlg, "<").isEnabled());
		// Four steps from the first hit reach the fifth, the first one in April.
		for (int i = 0; i < 4; i++)
			click(">");
		assertCalendar(4);
		click("<");
		assertCalendar(3);
		// From the fourth hit, four more steps land on the eighth and last hit, where > is
		// disabled.
		for (int i = 0; i < 4; i++)
			click(">");
		assertCalendar(4);
		assertFalse(Gui.button(dlg, ">").isEnabled());

		// Type 1 searches the measurement calendar, and sport * covers all sports.
		search("01/03/2025", "31/03/2025", 1, "*", "scale");
		Gui.text(dlg, "2 " + CL_Translations.translateByIndex(104, CL_Application.m_strLang));
		assertCalendar(3);
	}

	@Test
	public void changingTheTypeWithoutSearchingAgainStepsThroughTheSameHits() throws Exception {
		search("01/03/2025", "30/04/2025", 0, "Cycling", "hills");
		// Only the combo changes, so the steps still walk the eight performance hits.
		Gui.onEdt(() -> Gui.all(dlg, JComboBox.class).get(0).setSelectedIndex(1));
		for (int i = 0; i < 4; i++)
			click(">");
		assertCalendar(4);
	}

	@Test
	public void withMonthFirstDatesAHitMovesTheCalendarToItsMonth() throws Exception {
		String saved = Gui.dates("MM/dd/yyyy");
		try {
			// The first hit is stored 10/03/2025: read month first it would be October.
			search("03/05/2025", "04/30/2025", 0, "Cycling", "hills");
			// Read month first, 03/05 is 5 March, so one March hit drops out and seven remain.
			Gui.text(dlg, "7 " + CL_Translations.translateByIndex(104, CL_Application.m_strLang));
			assertCalendar(3);
		} finally {
			Gui.dates(saved);
		}
	}

	@Test
	public void aWrongDateOrAStartAfterTheEndIsMarkedRedAndNotSearched() throws Exception {
		// Kept so the test can show that refused searches store no start date.
		String saved = CL_Parameters.get("SEARCHSTARTDATE");
		// 31/02 is impossible, so only the start field turns red.
		search("31/02/2025", "30/04/2025", 0, "*", "easy run");
		Gui.onEdt(() -> {
			assertEquals(Color.RED, Gui.all(dlg, JTextField.class).get(0).getBackground());
			assertEquals(Color.WHITE, Gui.all(dlg, JTextField.class).get(1).getBackground());
		});
		// The start comes after the end, so both fields turn red.
		search("30/04/2025", "01/03/2025", 0, "*", "easy run");
		Gui.onEdt(() -> {
			assertEquals(Color.RED, Gui.all(dlg, JTextField.class).get(0).getBackground());
			assertEquals(Color.RED, Gui.all(dlg, JTextField.class).get(1).getBackground());
		});
		assertEquals(saved, CL_Parameters.get("SEARCHSTARTDATE"));
	}
}
