/*
 * Tests the right panel of one started program. Period fields and the sport combo are set on the
 * event thread, a best-record criterion is chosen from the menu bar, Calculate is pressed, and the
 * results are read back from the labels of titled panels. The February cycling record falls
 * outside March but inside a February-to-March period, which makes it the best by distance there.
 */
package Application.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.DataFolder;
import Application.Gui;
import Application.Controller.CL_Controller;

import java.awt.Color;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Calendar;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The right panel: month navigation, period presets, Compute with the [+/-] criteria, the jump
 * buttons and the sport filter, on March 2024 (three runs) and a cycling record on 29/02/2024.
 */
public class CL_ViewRightTest {
	private static CL_Controller controller;
	private static CL_ViewRight view;
	/**
	 * The split pane that holds the combos, date fields, buttons and result panels.
	 */
	private static Container right;

	@BeforeClass
	public static void start() throws Exception {
		File dir = DataFolder.make();
		// 50 km, the longest distance of all records here.
		Gui.monthFile(dir, "PERF022024", Gui.perf(1, "29/02/2024", "10:00", "50.0", 7200, 0, 3, 2));
		// distance, time, zone and form ties: 05/03 and 19/03 share the longest time, 05/03 and
		// 12/03 the longest zone time, 12/03 and 19/03 the best form
		Gui.monthFile(dir, "PERF032024", Gui.perf(1, "05/03/2024", "10:00", "8.0", 3600, 900, 4, 1)
				+ Gui.perf(2, "12/03/2024", "10:00", "5.0", 1800, 900, 5, 1) + Gui.perf(3, "19/03/2024", "10:00", "10.0", 3600, 600, 5, 1));
		Gui.monthFile(dir, "MEAS032024", Gui.meas(1, "06/03/2024", "80.0") + Gui.meas(2, "20/03/2024", "78.0"));
		controller = Gui.start(dir);
		view = controller.getView().getViewRight();
		right = view.getSplitPaneV();
	}

	@Test
	public void computeGivesAveragesTotalsAndBestByTheMenuCriteriaWithTies() throws Exception {
		// "*" takes every sport.
		period("01/03/2024", "31/03/2024", "*");
		// 05/03 and 19/03 tie at 3600 s, and 19/03 wins with 10 km against 8.
		assertTrue(best("[+] Time ([+] Distance)").startsWith("19/03/2024"));
		assertTrue(shows("(n: 3)"));
		// Total distance 8 + 5 + 10 = 23.0, and the average weight (80 + 78) / 2 = 79.0.
		assertTrue(Gui.texts(right).contains("23.0"));
		assertTrue(Gui.texts(right).contains("79.0"));
		assertTrue(panel("[-] Worst performance").startsWith("12/03/2024    >>  5.0 km"));
		assertTrue(panel("[+] Highest measurement").startsWith("06/03/2024") && panel("[+] Highest measurement").endsWith("80.0 kg"));
		// The 900 s zone tie between 05/03 and 12/03 goes to 05/03, whose 3600 s beats 1800.
		assertTrue(best("[+] In zone ([+] Time)").startsWith("05/03/2024"));
		// The form-5 tie between 12/03 and 19/03 goes to 19/03, whose 3600 s beats 1800.
		assertTrue(best("[+] Form ([+] Time)").startsWith("19/03/2024"));

		period("01/03/2024", "31/03/2024", "Running");
		assertTrue(best("[+] Time ([+] Distance)").startsWith("19/03/2024"));
		period("01/03/2024", "31/03/2024", "Cycling");
		click(Gui.button(right, "Calculate"));
		// March holds no Cycling record, so the count is zero.
		assertTrue(shows("(n: 0)"));
	}

	@Test
	public void theJumpButtonsShowTheRecordsMonthAndABestRecordInAGreyCellIsMarked() throws Exception {
		// Starts from January, so each jump has to change the shown month.
		Gui.showMonth(controller, 1, 2024);
		period("01/02/2024", "31/03/2024", "*");
		assertTrue(best("[+] Distance ([-] Time)").startsWith("29/02/2024"));
		// The best record lies in February and the worst in March, so the two jumps land on
		// different months.
		click(jump("[+] Best performance"));
		assertEquals("February", view.getMonthCalendar());
		click(jump("[-] Worst performance"));
		assertEquals("March", view.getMonthCalendar());
		assertEquals(2024, view.getYearCalendar());

		// March 2024 shows 29/02 as a grey cell of the previous month
		assertTrue(best("[+] Distance ([-] Time)").startsWith("29/02/2024"));
		// Paints the calendar once offscreen while March shows 29/02 as a grey cell; after that
		// the best record's jump button is expected disabled.
		Gui.onEdt(() -> controller.getView().getCalendar().paint(new BufferedImage(1000, 700, BufferedImage.TYPE_INT_ARGB).getGraphics()));
		assertFalse(jump("[+] Best performance").isEnabled());
	}

	@Test
	public void navigationStaysWithinTheStoredYearsAndTodayShowsTheCurrentMonth() throws Exception {
		// The navigation buttons' parent, where "<", ">" and Today are looked up.
		Container coord = Gui.button(right, "<").getParent();
		Gui.showMonth(controller, 1, 2010);
		click(Gui.button(coord, "<"));
		assertEquals("December 2009", view.getMonthCalendar() + " " + view.getYearCalendar());
		Gui.showMonth(controller, 1, 2009);
		// From January 2009, the year the test takes as the first stored one, "<" leaves the month
		// unchanged.
		click(Gui.button(coord, "<"));
		assertEquals("January 2009", view.getMonthCalendar() + " " + view.getYearCalendar());
		JComboBox<?> years = Gui.combo(right, "2009");
		// The year combo's last item; ">" from its December is expected to stay put.
		String last = String.valueOf(years.getItemAt(years.getItemCount() - 1));
		Gui.showMonth(controller, 12, Integer.parseInt(last));
		click(Gui.button(coord, ">"));
		assertEquals("December " + last, view.getMonthCalendar() + " " + view.getYearCalendar());

		Calendar now = Calendar.getInstance();
		Calendar previous = Calendar.getInstance();
		previous.add(Calendar.MONTH, -1);
		Gui.onEdt(() -> Gui.combo(right, "Last month").setSelectedItem("Last month"));
		// The preset fills in the first and last days of the previous month; getActualMaximum
		// gives that last day, 28 or 29 for February.
		assertEquals(String.format("01/%1$tm/%1$tY %2$d/%1$tm/%1$tY", previous, previous.getActualMaximum(Calendar.DAY_OF_MONTH)), dates().get(0).getText() + " " + dates().get(1).getText());
		Gui.showMonth(controller, 3, 2024);
		click(Gui.button(coord, "Today"));
		// The expected name is the month combo's item at the current month's index.
		assertEquals(Gui.combo(right, "January").getItemAt(now.get(Calendar.MONTH)), view.getMonthCalendar());
		assertEquals(now.get(Calendar.YEAR), view.getYearCalendar());
		Gui.onEdt(() -> Gui.combo(right, "Last month").setSelectedItem("This year"));
		assertEquals("01/01/" + now.get(Calendar.YEAR) + " 31/12/" + now.get(Calendar.YEAR), dates().get(0).getText() + " " + dates().get(1).getText());

		// a wrong date is shown in red and computes nothing
		period("31/02/2024", "31/03/2024", "*");
		click(Gui.button(right, "Calculate"));
		assertEquals(Color.RED, dates().get(0).getBackground());
		assertEquals(Color.WHITE, dates().get(1).getBackground());
	}

	private static void click(AbstractButton b) throws Exception {
		Gui.click(b);
		// Waits until the click has run on the event thread before results are read.
		Gui.onEdt(() -> {});
	}

	private static boolean shows(String text) {
		return Gui.texts(right).stream().anyMatch(t -> t.contains(text));
	}

	private static List<JFormattedTextField> dates() {
		return Gui.all(right, JFormattedTextField.class);
	}

	private static void period(String start, String end, String sport) throws Exception {
		Gui.onEdt(() -> {
			dates().get(0).setText(start);
			dates().get(1).setText(end);
			// The sport combo is found by its "*" item.
			Gui.combo(right, "*").setSelectedItem(sport);
		});
	}

	/** Chooses the best-performance criterion in Calculations > [+/-], computes, and returns the best record's line. */
	private static String best(String criterion) throws Exception {
		// CL_Controller is used here as the frame whose menu bar holds the criteria.
		Gui.menu(controller, criterion);
		click(Gui.button(right, "Calculate"));
		return panel("[+] Best performance");
	}

	/** The texts of the coloured panel under this title, after the title. */
	private static String panel(String title) {
		for (JLabel l : Gui.all(right, JLabel.class))
			if (title.equals(l.getText())) {
				// Every label under the title's parent; the first is taken as the title and
				// skipped, and the remaining texts are joined and trimmed.
				List<JLabel> labels = Gui.all(l.getParent(), JLabel.class);
				return String.join("", labels.subList(1, labels.size()).stream().map(JLabel::getText).toArray(String[]::new)).trim();
			}
		throw new AssertionError("no panel " + title);
	}

	private static AbstractButton jump(String title) {
		for (JLabel l : Gui.all(right, JLabel.class))
			if (title.equals(l.getText()))
				return Gui.all(l.getParent(), AbstractButton.class).get(0);
		throw new AssertionError("no panel " + title);
	}
}
