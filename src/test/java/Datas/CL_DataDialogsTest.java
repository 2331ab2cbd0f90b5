/*
 * Checks the performance and measurement editing dialogs while dates are shown month-first but
 * written day-first in the month files, so a stored "05/03/2024" appears in the table as
 * "03/05/2024". The setup writes the month files and starts the program once, and every test
 * shares that folder and controller. Each test goes through the menu, picks a year, edits the
 * JTable, clicks the dialog's buttons and then reads the month file back. The tests touch separate
 * years or kinds of rows, so their order does not change what they see.
 */
package Datas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Data > Edit performances and Data > Edit measurements with month-first dates (MM/dd/yyyy): the
 * tables of the current person, a changed row, a row moved to another month and a deleted row,
 * and a new performance with a wrong date.
 */
public class CL_DataDialogsTest {
	private static File dir;
	private static CL_Controller controller;

	@BeforeClass
	public static void start() throws Exception {
		dir = DataFolder.make();
		// Both parameters are set before the program starts, so the dialogs parse and show dates
		// month-first.
		CL_Parameters.set("DATES", "MM/dd/yyyy");
		CL_Parameters.set("DATEFORMAT_IS_FR", "false");
		// The second row on 20/03 is the one the change-and-delete tests remove; its date then
		// must be gone from the file.
		Gui.monthFile(dir, "PERF032024", Gui.perf(1, "05/03/2024", "10:00", "8.0", 3600, 0, 4, 1) + Gui.perf(2, "20/03/2024", "10:00", "30.0", 3600, 0, 4, 2));
		Gui.monthFile(dir, "MEAS032024", Gui.meas(1, "06/03/2024", "80.0") + Gui.meas(2, "20/03/2024", "78.0"));
		// The move test needs November and December files for two years, because a moved row
		// leaves November's file: 2023 is used with Update and 2022 with Delete, so each button
		// gets untouched rows.
		for (String year : new String[] {"2022", "2023"}) {
			Gui.monthFile(dir, "PERF11" + year, Gui.perf(1, "10/11/" + year, "10:00", "8.0", 3600, 0, 4, 1));
			Gui.monthFile(dir, "PERF12" + year, Gui.perf(1, "05/12/" + year, "10:00", "30.0", 3600, 0, 4, 2));
			Gui.monthFile(dir, "MEAS11" + year, Gui.meas(1, "10/11/" + year, "70.0"));
			Gui.monthFile(dir, "MEAS12" + year, Gui.meas(1, "05/12/" + year, "71.0"));
		}
		controller = Gui.start(dir);
	}

	@Test
	public void performanceRowsAreChangedAndDeletedInTheirMonthFile() throws Exception {
		// Column 2 of the performance table is the cell written back as PER_DISTANCE, and the date
		// sits in column 0.
		String stored = changeFirstRowDeleteSecond("Edit performances", CL_PerfDialog.class, 0, "03/05/2024", 2, "12.5", "PERF032024");
		assertTrue(stored.contains("<PER_DATE>05/03/2024</PER_DATE>"));
		assertTrue(stored.contains("<PER_DISTANCE>12.5</PER_DISTANCE>"));
	}

	@Test
	public void measurementRowsAreChangedAndDeletedInTheirMonthFile() throws Exception {
		// Measurements show their date in column 1, and column 8 is written back as MEN_POIDS.
		String stored = changeFirstRowDeleteSecond("Edit measurements", CL_MensDialog.class, 1, "03/06/2024", 8, "79.5", "MEAS032024");
		assertTrue(stored.contains("<MEN_DATE>06/03/2024</MEN_DATE>"));
		assertTrue(stored.contains("<MEN_POIDS>79.5</MEN_POIDS>"));
	}

	@Test
	public void aRowMovedToAnotherMonthLeavesItsFileAndKeepsTheRowsOfTheNewMonth() throws Exception {
		String december = moveFirstRowToDecember("Edit performances", CL_PerfDialog.class, 0, "PERF", "2023", "Update");
		// The row shown as 12/15/2023 must be stored day-first as 15/12/2023 and keep its November
		// distance of 8.0.
		assertTrue(december.contains("<PER_DATE>15/12/2023</PER_DATE>") && december.contains("<PER_DISTANCE>8.0</PER_DISTANCE>"));
		december = moveFirstRowToDecember("Edit measurements", CL_MensDialog.class, 1, "MEAS", "2023", "Update");
		assertTrue(december.contains("<MEN_DATE>15/12/2023</MEN_DATE>") && december.contains("<MEN_POIDS>70.0</MEN_POIDS>"));
		// A row whose date was changed, then deleted without an update, goes from the month it was loaded from.
		moveFirstRowToDecember("Edit performances", CL_PerfDialog.class, 0, "PERF", "2022", "Delete");
		moveFirstRowToDecember("Edit measurements", CL_MensDialog.class, 1, "MEAS", "2022", "Delete");
	}

	@Test
	public void aNewPerformanceWithAWrongDateIsShownInRedAndNotStored() throws Exception {
		JDialog dialog = open("Edit performances", CL_PerfDialog.class);
		Gui.click(Gui.button(dialog, "New"));
		CL_AddPerfDialog add = Gui.window(CL_AddPerfDialog.class);
		List<JFormattedTextField> f = Gui.all(add, JFormattedTextField.class);
		Gui.onEdt(() -> {
			// "02/30/2024" is read month-first as February 30, which does not exist; null leaves
			// that field as it is and "" empties it.
			String[] values = {"02/30/2024", "07:30", "10.00", "00:50:00", "150", "00:20:00", "600", null, "", "15.00"};
			for (int i = 0; i < values.length; i++)
				if (values[i] != null)
					f.get(i).setText(values[i]);
		});
		click(Gui.button(add, "Add"));
		// The red background marks the date field as the one rejected, and the add window stays
		// open.
		assertEquals(Color.red, f.get(0).getBackground());
		assertTrue(add.isShowing());
		// Had the date been accepted, it would have gone to a February file as 30/02/2024, so
		// neither the February file nor the March file may hold it.
		assertFalse(Gui.file(dir, "PERF022024").exists());
		assertFalse(Files.readString(Gui.file(dir, "PERF032024").toPath()).contains("30/02/2024"));
		click(Gui.button(add, "Close"));
		click(Gui.button(dialog, "Close"));
	}

	/** Opens the table of 2024, changes a cell of its first row, deletes its second row, closes it, and returns the month file. */
	private static String changeFirstRowDeleteSecond(String entry, Class<? extends JDialog> type, int dateColumn, String shownDate, int column, String value, String file) throws Exception {
		JDialog dialog = open(entry, type);
		JTable table = Gui.all(dialog, JTable.class).get(0);
		// Both March rows of 2024 are loaded, which also shows that rows are kept in the month
		// file of their date.
		assertEquals(2, table.getRowCount());
		assertEquals(shownDate, table.getValueAt(0, dateColumn));
		Gui.onEdt(() -> table.setValueAt(value, 0, column));
		click(Gui.button(dialog, "Update"));
		// Delete acts on the selected row, so row 1 is selected first.
		Gui.onEdt(() -> table.setRowSelectionInterval(1, 1));
		click(Gui.button(dialog, "Delete"));
		assertEquals(1, table.getRowCount());
		click(Gui.button(dialog, "Close"));
		assertFalse(dialog.isShowing());
		String stored = Files.readString(Gui.file(dir, file).toPath());
		assertFalse(stored.contains("20/03/2024"));
		return stored;
	}

	/**
	 * Opens the table of the year, moves its November row to December 15 and clicks the button on it,
	 * checks that November's file lost the row and December's kept its own, and returns December's file.
	 */
	private static String moveFirstRowToDecember(String entry, Class<? extends JDialog> type, int dateColumn, String file, String year, String button) throws Exception {
		JDialog dialog = open(entry, type, year);
		JTable table = Gui.all(dialog, JTable.class).get(0);
		// The November row, stored as 10/11, is the first row of its year's table.
		assertEquals("11/10/" + year, table.getValueAt(0, dateColumn));
		Gui.onEdt(() -> {
			table.setValueAt("12/15/" + year, 0, dateColumn);
			// The row is selected so that Delete, like Update, acts on the edited row.
			table.setRowSelectionInterval(0, 0);
		});
		click(Gui.button(dialog, button));
		click(Gui.button(dialog, "Close"));
		assertFalse(Files.readString(Gui.file(dir, file + "11" + year).toPath()).contains("10/11/" + year));
		String december = Files.readString(Gui.file(dir, file + "12" + year).toPath());
		// December's own row must survive either button; the tag checked depends on whether
		// performance or measurement files are used.
		assertTrue(december.contains("05/12/" + year) && december.contains(file.equals("PERF") ? "<PER_DISTANCE>30.0<" : "<MEN_POIDS>71.0<"));
		return december;
	}

	private static JDialog open(String entry, Class<? extends JDialog> type) throws Exception {
		return open(entry, type, "2024");
	}

	/**
	 * The year is picked in the dialog's combo box and Select loads that year's rows into the
	 * table.
	 */
	private static JDialog open(String entry, Class<? extends JDialog> type, String year) throws Exception {
		Gui.menu(controller, entry);
		JDialog dialog = Gui.window(type);
		Gui.onEdt(() -> Gui.combo(dialog, "*").setSelectedItem(year));
		click(Gui.button(dialog, "Select"));
		return dialog;
	}

	private static void click(AbstractButton b) throws Exception {
		Gui.click(b);
		// An empty call on the event thread waits for the work queued by the click, so the checks
		// that follow see its result.
		Gui.onEdt(() -> {});
	}
}
