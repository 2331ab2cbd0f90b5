/*
 * Checks the print selection dialog and its preview. Before the tests, the program starts on a
 * fresh folder with the data from Gui.twoSportsTwoMonths. It then adds records for May and updates
 * the reports, so the performance list runs past one page. The preview helper opens a print entry,
 * types the start and end dates, sets as many combos as it is given and clicks Preview. The tests
 * read the page counter and row range in the preview, print single pages and a book to an image,
 * and check that bad dates are marked red.
 */
package Prints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;

import Bean.CL_BeanPerformance;

import java.awt.Color;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_PrintSelectDialogTest {
	private static CL_Controller frame;

	@BeforeClass
	public static void startWithRecordsAndReports() throws Exception {
		frame = Gui.start(DataFolder.make());
		Gui.twoSportsTwoMonths();
		// May gets a record of each sport every day, so that the performances fill two pages.
		Gui.onEdt(() -> {
			for (int day = 1; day <= 31; day++)
				for (int sport = 1; sport <= 2; sport++)
					CL_Performances.addRecord(new CL_BeanPerformance(0, String.format("%02d/05/2025", day), "07:00", 10 * sport, 3600, 130, 0, 400, 5, 10, 15, sport, ""));
		});
		// Reports are rebuilt once after the new records, before any test reads them.
		Gui.menu(frame, "Update reports");
		Gui.onEdt(() -> {});
	}

	/** Opens a print entry, fills the dates and the sport and period combos it has, and clicks Preview. */
	private static CL_PrintSelectDialog preview(String entry, String start, String end, String... combos) throws Exception {
		Gui.menu(frame, entry);
		CL_PrintSelectDialog select = Gui.window(CL_PrintSelectDialog.class);
		Gui.onEdt(() -> {
			Gui.all(select, JFormattedTextField.class).get(0).setText(start);
			Gui.all(select, JFormattedTextField.class).get(1).setText(end);
			// Combos are filled in dialog order, so entries with fewer combos pass fewer strings.
			for (int i = 0; i < combos.length; i++)
				Gui.all(select, JComboBox.class).get(i).setSelectedItem(combos[i]);
		});
		Gui.click(Gui.button(select, "Preview"));
		return select;
	}

	private static void close(CL_PrintViewDialog view) throws Exception {
		Gui.click(Gui.button(view, "Close"));
		Gui.onEdt(() -> {});
	}

	@Test
	public void performancesPreviewPagesThroughAndEachPageIsPrintable() throws Exception {
		// From March to May with every sport (*), the 78 rows fill two pages of 50 and 28.
		preview("Performances", "01/03/2025", "31/05/2025", "*");
		CL_PrintViewDialog view = Gui.window(CL_PrintViewDialog.class);
		Gui.text(view, "1/2");
		Gui.text(view, "(1 - 50)");
		// The preview stores the start date it was given as a parameter.
		assertEquals("01/03/2025", CL_Parameters.get("STARTDATE"));
		Gui.click(Gui.button(view, "Next page"));
		Gui.text(view, "2/2");
		Gui.text(view, "(51 - 78)");
		Gui.click(Gui.button(view, "Previous page"));
		Gui.text(view, "1/2");

		// Print prints the page shown, Print all a book of one new canvas a page.
		CL_PrintCanvas shown = view.getCanvas();
		// The shown canvas reports one page, and printing page 0 must ink over a thousand pixels.
		assertEquals(1, shown.getNumberOfPages());
		assertTrue(Gui.inked(Gui.print(shown.getPrintable(0), shown.getPageFormat(0), 0)) > 1000);
		List<CL_PrintCanvas> second = new ArrayList<CL_PrintCanvas>();
		// The new canvas is built on the event thread for the same records, with 2 as its last
		// argument.
		Gui.onEdt(() -> second.add(new CL_PrintCanvas(view, CL_PrintSelectDialog.PRINT_PERF,
				CL_Performances.searchRecordNearDay("01/03/2025", "31/05/2025"), null, null, null, 2)));
		assertTrue(Gui.inked(Gui.print(new CL_BookComponentPrintable(second.get(0)), new PageFormat(), 0)) > 1000);
		close(view);
	}

	@Test
	public void averagesByPeriodKeepOnlyThePeriodsBetweenTheChosenDates() throws Exception {
		// April by month gives two rows for every sport but one for Cycling alone; measurement
		// averages take only the period combo and give one row.
		preview("Performance averages", "01/04/2025", "30/04/2025", "*", "Month");
		CL_PrintViewDialog view = Gui.window(CL_PrintViewDialog.class);
		Gui.text(view, "(1 - 2)");
		close(view);
		preview("Performance averages", "01/04/2025", "30/04/2025", "Cycling", "Month");
		view = Gui.window(CL_PrintViewDialog.class);
		Gui.text(view, "(1 - 1)");
		close(view);
		preview("Measurement averages", "01/04/2025", "30/04/2025", "Month");
		view = Gui.window(CL_PrintViewDialog.class);
		Gui.text(view, "(1 - 1)");
		close(view);
	}

	@Test
	public void aWrongDateOrAStartAfterTheEndIsMarkedRedAndNotPreviewed() throws Exception {
		// Kept so the test can show that neither refused preview stores a start date.
		String saved = CL_Parameters.get("STARTDATE");
		// 31/02 is impossible, so only the start field turns red and the dialog stays open.
		CL_PrintSelectDialog select = preview("Measurements", "31/02/2025", "30/04/2025");
		Gui.onEdt(() -> {
			assertEquals(Color.RED, Gui.all(select, JFormattedTextField.class).get(0).getBackground());
			assertEquals(Color.WHITE, Gui.all(select, JFormattedTextField.class).get(1).getBackground());
			assertTrue(select.isShowing());
			Gui.all(select, JFormattedTextField.class).get(0).setText("30/04/2025");
			// The start date now comes after the end date, so both fields turn red on the next
			// Preview.
			Gui.all(select, JFormattedTextField.class).get(1).setText("01/03/2025");
		});
		Gui.click(Gui.button(select, "Preview"));
		Gui.onEdt(() -> {
			assertEquals(Color.RED, Gui.all(select, JFormattedTextField.class).get(0).getBackground());
			assertEquals(Color.RED, Gui.all(select, JFormattedTextField.class).get(1).getBackground());
			assertTrue(select.isShowing());
		});
		assertEquals(saved, CL_Parameters.get("STARTDATE"));
		Gui.click(Gui.button(select, "Close"));
		Gui.onEdt(() -> {});
	}
}
