/*
 * Exercises the Sports dialog from a started program through a whole life cycle. Adding a sport
 * through New opens the display options on its tab and writes it to CATEGORIES.XML. Then the
 * sport's label and red value are changed with Update, performances are added through the
 * performance helper, and Delete with confirmation removes the sport together with its
 * performances.
 */
package Datas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Gui;
import Application.StartedProgram;

import Options.CL_DisplayDialog;

import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class CL_SportDialogTest extends StartedProgram {
	@Test
	public void addChangeAndDeleteASportWithItsPerformances() throws Exception {
		CL_SportDialog sports = Gui.open(controller, "Sports", CL_SportDialog.class);
		JTable table = Gui.all(sports, JTable.class).get(0);
		// New opens the add dialog, whose first five text fields are filled with the label, short
		// name, red, green and blue.
		Gui.click(Gui.button(sports, "New"));
		CL_AddSportDialog add = Gui.window(CL_AddSportDialog.class);
		List<JTextField> fields = Gui.all(add, JTextField.class);
		Gui.onEdt(() -> {
			fields.get(0).setText("Rowing on water");
			fields.get(1).setText("Rowing");
			fields.get(2).setText("120");
			fields.get(3).setText("60");
			fields.get(4).setText("140");
		});
		Gui.click(Gui.button(add, "Add"));
		// Adding a sport opens the display options dialog, with the new sport's tab already
		// selected.
		CL_DisplayDialog display = Gui.window(CL_DisplayDialog.class);
		JTabbedPane tabs = Gui.all(display, JTabbedPane.class).get(0);
		assertEquals("Rowing", tabs.getTitleAt(tabs.getSelectedIndex()));
		// The new sport gets index 5, with both names and colour stored in one RECORD.
		assertTrue(xml("CATEGORIES.XML").contains("<RECORD><CAT_INDEX>5</CAT_INDEX><CAT_TEXTE>Rowing</CAT_TEXTE><CAT_R>120</CAT_R><CAT_G>60</CAT_G><CAT_B>140</CAT_B><CAT_LIBELLE>Rowing on water</CAT_LIBELLE></RECORD>"));
		Gui.click(Gui.button(display, "Save"));

		// Gui.select gives the table row found for the short name, and later edits use that row.
		int row = Gui.select(table, "Rowing");
		Gui.onEdt(() -> {
			// Column 0 holds the long label, CAT_LIBELLE, and column 2 the red value.
			table.setValueAt("Rowing indoors", row, 0);
			table.setValueAt("125", row, 2);
		});
		Gui.click(Gui.button(sports, "Update"));
		Gui.onEdt(() -> {});
		assertTrue(xml("CATEGORIES.XML").contains("<CAT_TEXTE>Rowing</CAT_TEXTE><CAT_R>125</CAT_R><CAT_G>60</CAT_G><CAT_B>140</CAT_B><CAT_LIBELLE>Rowing indoors</CAT_LIBELLE>"));

		// The month returned by the last call names the performance file that is checked after the
		// delete.
		performance(3, 5);
		performance(4, 5);
		String month = performance(10, 1);
		Gui.select(table, "Rowing");
		Gui.click(Gui.button(sports, "Delete"));
		// Delete only goes ahead after Yes on this confirmation.
		Gui.click(Gui.button(Gui.message("Delete this sport and all of its performances?"), "Yes"));
		Gui.onEdt(() -> {});
		assertFalse(xml("CATEGORIES.XML").contains("Rowing"));
		// DEFPERF followed by the month without its slashes names the month's performance file.
		String performances = xml("DEFPERF" + month.replace("/", "") + ".XML");
		// Records of sport 5 are removed, while those of sport 1 in the same file stay.
		assertFalse(performances.contains("<PER_CAT_INDEX>5</PER_CAT_INDEX>"));
		assertTrue(performances.contains("<PER_CAT_INDEX>1</PER_CAT_INDEX>"));
		// After the delete, the table has four rows left.
		assertEquals(4, table.getRowCount());
		Gui.click(Gui.button(sports, "Close"));
	}
}
