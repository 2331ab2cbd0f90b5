/*
 * Opens the Data colours dialog in the program that StartedProgram started, edits colour cells in
 * its table, and checks what Update writes to DATAS.XML. The same test also checks that a value
 * still held by a cell's spinner editor is saved, and that Close asks for confirmation while edits
 * are unsaved.
 */
package Datas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Gui;
import Application.StartedProgram;

import javax.swing.JSpinner;
import javax.swing.JTable;

import org.junit.Test;

public class CL_ColorsDatasDialogTest extends StartedProgram {
	@Test
	public void aChangedColourIsSavedAndCloseAsksBeforeDroppingChanges() throws Exception {
		CL_ColorsDatasDialog colours = Gui.open(controller, "Data colours", CL_ColorsDatasDialog.class);
		JTable table = Gui.all(colours, JTable.class).get(0);
		// Row 0 is the distance curve of sport 1, whose record is checked in the file as
		// distance1.
		assertEquals("Graph - distance (sport 1)", table.getValueAt(0, 0));
		// Column 1 is the red component, saved as CAT_R, while green 70 and blue 200 must be kept.
		Gui.onEdt(() -> table.setValueAt("3", 0, 1));
		Gui.click(Gui.button(colours, "Update"));
		// Waits for the Update click to be handled before the file is read.
		Gui.onEdt(() -> {});
		assertTrue(xml("DATAS.XML").contains("<CAT_TEXTE>distance1</CAT_TEXTE><CAT_R>3</CAT_R><CAT_G>70</CAT_G><CAT_B>200</CAT_B>"));
		// A value still in its cell's spinner is saved too.
		Gui.onEdt(() -> {
			// The green cell's spinner is left in edit mode and never committed, so Update has to
			// take the editor's value itself.
			table.editCellAt(0, 2);
			((JSpinner) table.getEditorComponent()).setValue("71");
		});
		Gui.click(Gui.button(colours, "Update"));
		Gui.onEdt(() -> {});
		assertTrue(xml("DATAS.XML").contains("<CAT_TEXTE>distance1</CAT_TEXTE><CAT_R>3</CAT_R><CAT_G>71</CAT_G><CAT_B>200</CAT_B>"));

		// This row 1 edit is left unsaved, which is what makes Close ask.
		Gui.onEdt(() -> table.setValueAt("43", 1, 2));
		Gui.click(Gui.button(colours, "Close"));
		// Answering No must keep the dialog open.
		Gui.click(Gui.button(Gui.message("Your changes have not been saved. Close anyway?"), "No"));
		Gui.onEdt(() -> {});
		assertTrue(colours.isShowing());
		Gui.click(Gui.button(colours, "Close"));
		Gui.click(Gui.button(Gui.message("Your changes have not been saved. Close anyway?"), "Yes"));
		Gui.onEdt(() -> {});
		assertFalse(colours.isShowing());
		// distance2 still has green 42, so the 43 was dropped when Close was confirmed with Yes.
		assertTrue(xml("DATAS.XML").contains("<CAT_TEXTE>distance2</CAT_TEXTE><CAT_R>0</CAT_R><CAT_G>42</CAT_G><CAT_B>120</CAT_B>"));
	}
}
