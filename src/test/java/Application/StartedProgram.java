package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Performances;

import Bean.CL_BeanPerformance;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;

import org.junit.BeforeClass;

/**
 * Base of the test classes that drive the program: once per test JVM, a copy of the data folder
 * and the program started on it as on a later start, up to its main window.
 */
public abstract class StartedProgram {
	protected static File dir;
	protected static CL_Controller controller;

	@BeforeClass
	public static void startProgram() throws Exception {
		dir = DataFolder.make();
		controller = Gui.start(dir);
	}

	/** A file of the XML folder, without the indentation between its elements. */
	protected static String xml(String name) throws Exception {
		// Only whitespace between tags goes, so tests can compare one-line strings. Text inside
		// elements is kept.
		return Files.readString(new File(dir, "XML/" + name).toPath()).replaceAll(">\\s+<", "><");
	}

	/** Stores, as the program does, a performance of the selected person on a day of this month; returns "MM/yyyy". */
	protected static String performance(int day, int sport) {
		Calendar now = Calendar.getInstance();
		// Calendar.MONTH counts from 0, e.g. March 2025 gives "03/2025".
		String month = String.format("%02d/%d", now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
		// The day must exist in the current month.
		CL_Performances.addRecord(new CL_BeanPerformance(0, String.format("%02d/", day) + month, "08:00", 10.5f, 55, 150, 0, 600, 3, 11.4f, 14, sport, "easy"));
		return month;
	}
}
