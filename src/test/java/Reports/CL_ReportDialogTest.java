/*
 * Checks the View reports dialog on the data from Gui.twoSportsTwoMonths. The open helper picks
 * rubric, period and sport in combos 0, 2 and 3. Select fills the table, and the column helper
 * reads one column as strings on the event thread. One test checks a running report by month,
 * sorts all sports by a column and prints it on one page. The other checks that changing the
 * rubric puts the year, period and sport combos back to their first entry, and that each column
 * puts its larger values first.
 */
package Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;

import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_ReportDialogTest {
	private static CL_Controller frame;

	@BeforeClass
	public static void startWithRecords() throws Exception {
		frame = Gui.start(DataFolder.make());
		Gui.twoSportsTwoMonths();
	}

	/** Opens View reports (which updates the reports after the entries) and picks rubric, period and sport. */
	private static CL_ReportDialog open(int rubric, String period, String sport) throws Exception {
		Gui.menu(frame, "View reports");
		CL_ReportDialog dlg = Gui.window(CL_ReportDialog.class);
		Gui.onEdt(() -> {
			// Combo 1, the year, is left alone here; one test sets it to 2025.
			combos(dlg).get(0).setSelectedIndex(rubric);
			combos(dlg).get(2).setSelectedItem(period);
			combos(dlg).get(3).setSelectedItem(sport);
		});
		return dlg;
	}

	@SuppressWarnings("unchecked")
	private static List<JComboBox<String>> combos(CL_ReportDialog dlg) {
		List<JComboBox<String>> combos = new ArrayList<JComboBox<String>>();
		for (JComboBox<?> c : Gui.all(dlg, JComboBox.class))
			combos.add((JComboBox<String>) c);
		return combos;
	}

	private static List<String> column(JTable table, int column) throws Exception {
		List<String> values = new ArrayList<String>();
		// The table is read on the event thread so the values are not read while Swing changes
		// them.
		Gui.onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++)
				values.add(table.getValueAt(row, column).toString());
		});
		return values;
	}

	/** Double-clicks a cell of the column, as a user sorts the table. */
	private static void sortBy(JTable table, int column) throws Exception {
		// The event carries click count 2 at five pixels into the column's first cell and y 5, so
		// the table receives a double click in that column.
		Gui.onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
				table.getCellRect(0, column, true).x + 5, 5, 2, false)));
	}

	private static void select(CL_ReportDialog dlg) throws Exception {
		Gui.click(Gui.button(dlg, "Select"));
		Gui.onEdt(() -> {});
	}

	@Test
	public void reportListsThePeriodFiguresOfASportSortsByAColumnAndPrints() throws Exception {
		CL_ReportDialog dlg = open(0, "Month", "Running");
		select(dlg);
		JTable table = Gui.all(dlg, JTable.class).get(0);
		// Two months of running give one row each, dated on the first of the month.
		assertEquals(List.of("01/03/2025", "01/04/2025"), column(table, 0));
		assertEquals(List.of("Running", "Running"), column(table, 2));
		assertEquals(List.of("11.35 km", "11.35 km"), column(table, 3));
		assertEquals(List.of("45.4 km", "45.4 km"), column(table, 4));
		Gui.text(dlg, "2 lignes");

		// Index 0 of the sport combo covers every sport, giving four rows.
		Gui.onEdt(() -> combos(dlg).get(3).setSelectedIndex(0));
		select(dlg);
		sortBy(table, 3);
		// After sorting on column 3, the cycling rows come first.
		assertEquals(List.of("Cycling", "Cycling", "Running", "Running"), column(table, 2));

		assertTrue(Gui.inked(Gui.print(dlg, new PageFormat(), 0)) > 1000);
		// A null result for page 1 shows the report prints on a single page.
		assertNull(Gui.print(dlg, new PageFormat(), 1));
		Gui.click(Gui.button(dlg, "Close"));
	}

	@Test
	public void changingTheRubricResetsTheFiltersAndEachMeasurementColumnSortsByItsOwnField() throws Exception {
		CL_ReportDialog dlg = open(0, "Month", "Running");
		Gui.onEdt(() -> combos(dlg).get(1).setSelectedItem("2025"));
		// Switching the rubric after a year was picked must put combos 1 to 3 back to index 0.
		Gui.onEdt(() -> combos(dlg).get(0).setSelectedIndex(1));
		Gui.onEdt(() -> {
			assertEquals(0, combos(dlg).get(1).getSelectedIndex());
			assertEquals(0, combos(dlg).get(2).getSelectedIndex());
			assertEquals(0, combos(dlg).get(3).getSelectedIndex());
			combos(dlg).get(2).setSelectedItem("Month");
		});
		select(dlg);
		JTable table = Gui.all(dlg, JTable.class).get(0);
		// Column 4 holds one percentage for each of the two months.
		assertEquals(List.of("57.0 %", "59.0 %"), column(table, 4));

		// A first click on a column puts its larger values first.
		for (int c = 2; c <= 8; c++) {
			sortBy(table, c);
			List<String> values = column(table, c);
			// Splitting on the space drops the unit, so 57.0 % reads as 57.0.
			float first = Float.parseFloat(values.get(0).split(" ")[0]), second = Float.parseFloat(values.get(1).split(" ")[0]);
			assertTrue("column " + c + ": " + values, first >= second);
		}
		Gui.click(Gui.button(dlg, "Close"));
	}
}
