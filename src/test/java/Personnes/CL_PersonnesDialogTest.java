/*
 * Tests the Manage people dialog on a started program. Each test opens the dialog from the menu,
 * and the add helper fills name, birth date and sort code in the New dialog and clicks Add. The
 * tests check PERSONNES.XML and the table after adding, updating, selecting and deleting a person.
 * They also check that an impossible birth date turns the field red and stores nothing, and that
 * deleting the selected person moves the selection to the first person. A last test checks that
 * with month-first dates a birth date is stored day first but shown as typed.
 */
package Personnes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.Gui;
import Application.StartedProgram;
import Application.Model.CL_Personnes;

import java.awt.Color;
import java.time.LocalDate;
import java.time.Period;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class CL_PersonnesDialogTest extends StartedProgram {
	/**
	 * Pixels of this colour in the calendar show whose running records are drawn.
	 */
	private static final Color RUNNING = new Color(200, 90, 70);

	@Test
	public void addModifySelectAndDeleteAPerson() throws Exception {
		performance(10, 1);
		CL_PersonnesDialog persons = open();
		JTable table = Gui.all(persons, JTable.class).get(0);

		add(persons, "Alice", "15/06/1990", "ALI");
		// Alice gets index 2 and is stored unselected.
		assertTrue(xml("PERSONNES.XML").contains("<PER_INDEX>2</PER_INDEX><PER_NAME>Alice</PER_NAME><PER_DATENAISSANCE>15/06/1990</PER_DATENAISSANCE><PER_TRI>ALI</PER_TRI><PER_ISSELECTED>false</PER_ISSELECTED>"));
		// Age is the number of whole years from the birth date to today, so the expected text
		// changes with the day the test runs. Someone aged 35 shows FCmax 220 - 35 = 185.
		int age = Period.between(LocalDate.of(1990, 6, 15), LocalDate.now()).getYears();
		// Column 1 shows the date followed by the age and 220 minus the age; the row returned by
		// Gui.select is the row read.
		assertEquals("15/06/1990 (Age = " + age + " / FCmax = " + (220 - age) + " bpm)", table.getValueAt(Gui.select(table, "Alice"), 1));

		Gui.click(Gui.button(persons, "Update"));
		CL_UpdatePersonneDialog update = Gui.window(CL_UpdatePersonneDialog.class);
		// Field 0 of the update dialog holds the name; date and sort code are left as they were.
		Gui.onEdt(() -> Gui.all(update, JTextField.class).get(0).setText("Alicia"));
		Gui.click(Gui.button(update, "Update"));
		Gui.onEdt(() -> {});
		assertTrue(xml("PERSONNES.XML").contains("<PER_NAME>Alicia</PER_NAME><PER_DATENAISSANCE>15/06/1990</PER_DATENAISSANCE><PER_TRI>ALI</PER_TRI>"));

		Gui.select(table, "Alicia");
		Gui.click(Gui.button(persons, "Select"));
		Gui.onEdt(() -> {});
		// The match starts at Alicia's sort code, so the true flag read is her own.
		assertTrue(xml("PERSONNES.XML").contains("<PER_TRI>ALI</PER_TRI><PER_ISSELECTED>true</PER_ISSELECTED>"));
		// Alicia has no records, so with her selected the calendar has no running pixels.
		// Selecting Default again brings the earlier performance back, at over a thousand pixels.
		assertEquals(0, Gui.pixels(controller.getView().getCalendar(), RUNNING));
		Gui.select(table, "Default");
		Gui.click(Gui.button(persons, "Select"));
		assertTrue(Gui.pixels(controller.getView().getCalendar(), RUNNING) > 1000);

		Gui.select(table, "Alicia");
		Gui.click(Gui.button(persons, "Delete"));
		// Delete asks for confirmation naming the person, and OK goes on with the deletion.
		Gui.click(Gui.button(Gui.message("Delete this person and all of their data? (Alicia)"), "OK"));
		Gui.onEdt(() -> {});
		assertFalse(xml("PERSONNES.XML").contains("Alicia"));
		// Only Default remains in the table.
		assertEquals(1, table.getRowCount());
		Gui.click(Gui.button(persons, "Close"));
	}

	@Test
	public void aWrongBirthDateIsMarkedRedAndNothingIsStored() throws Exception {
		CL_PersonnesDialog persons = open();
		String before = xml("PERSONNES.XML");
		CL_AddPersonneDialog add = add(persons, "Bob", "31/02/1990", "BOB");
		// 31/02 does not exist, so the date field turns red and the New dialog stays open.
		assertEquals(Color.RED, Gui.all(add, JTextField.class).get(1).getBackground());
		assertTrue(add.isShowing());
		Gui.click(Gui.button(add, "Close"));

		Gui.select(Gui.all(persons, JTable.class).get(0), "Default");
		Gui.click(Gui.button(persons, "Update"));
		CL_UpdatePersonneDialog update = Gui.window(CL_UpdatePersonneDialog.class);
		// Day 00 and month 13 are both out of range, so the update is refused in the same way.
		Gui.onEdt(() -> Gui.all(update, JTextField.class).get(1).setText("00/13/1980"));
		Gui.click(Gui.button(update, "Update"));
		Gui.onEdt(() -> {});
		assertEquals(Color.RED, Gui.all(update, JTextField.class).get(1).getBackground());
		assertTrue(update.isShowing());
		Gui.click(Gui.button(update, "Close"));
		// The file is compared whole with the copy taken at the start, so neither refused dialog
		// wrote anything.
		assertEquals(before, xml("PERSONNES.XML"));
		Gui.click(Gui.button(persons, "Close"));
	}

	@Test
	public void deletingTheSelectedPersonSelectsTheFirstPerson() throws Exception {
		CL_PersonnesDialog persons = open();
		JTable table = Gui.all(persons, JTable.class).get(0);
		add(persons, "Carol", "01/02/1970", "CAR");
		Gui.select(table, "Carol");
		Gui.click(Gui.button(persons, "Select"));
		Gui.select(table, "Carol");
		Gui.click(Gui.button(persons, "Delete"));
		Gui.click(Gui.button(Gui.message("(Carol)"), "OK"));
		Gui.onEdt(() -> {});
		// Carol was the selected person; after her deletion both the current user and m_bp point
		// at index 1.
		assertEquals(1, CL_Personnes.getUser().getIndex());
		assertEquals(1, CL_Application.m_bp.getIndex());
		Gui.click(Gui.button(persons, "Close"));
	}

	@Test
	public void withMonthFirstDatesTheListShowsTheRightAge() throws Exception {
		// The format in use is kept and put back in finally, so later tests start with day-first
		// dates again.
		String saved = Gui.dates("MM/dd/yyyy");
		try {
			CL_PersonnesDialog persons = open();
			add(persons, "Dana", "12/25/1992", "DAN");
			// The date typed month first as 12/25/1992 is stored day first.
			assertTrue(xml("PERSONNES.XML").contains("<PER_DATENAISSANCE>25/12/1992</PER_DATENAISSANCE>"));
			JTable table = Gui.all(persons, JTable.class).get(0);
			int age = Period.between(LocalDate.of(1992, 12, 25), LocalDate.now()).getYears();
			assertEquals("12/25/1992 (Age = " + age + " / FCmax = " + (220 - age) + " bpm)", table.getValueAt(Gui.select(table, "Dana"), 1));
			Gui.click(Gui.button(persons, "Close"));
		} finally {
			Gui.dates(saved);
		}
	}

	private static CL_PersonnesDialog open() throws Exception {
		return Gui.open(controller, "Manage people", CL_PersonnesDialog.class);
	}

	/**
	 * Returns the New dialog so a caller can check its fields after a refused entry.
	 */
	private static CL_AddPersonneDialog add(CL_PersonnesDialog persons, String name, String date, String code) throws Exception {
		Gui.click(Gui.button(persons, "New"));
		CL_AddPersonneDialog add = Gui.window(CL_AddPersonneDialog.class);
		List<JTextField> fields = Gui.all(add, JTextField.class);
		Gui.onEdt(() -> {
			// Field order: name, birth date, sort code.
			fields.get(0).setText(name);
			fields.get(1).setText(date);
			fields.get(2).setText(code);
		});
		Gui.click(Gui.button(add, "Add"));
		Gui.onEdt(() -> {});
		return add;
	}
}
