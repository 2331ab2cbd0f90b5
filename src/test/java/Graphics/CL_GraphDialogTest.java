/*
 * Tests the graph dialog against its data: October and November 2026 performances of Running and
 * Cycling plus weights, prepared once by GraphGui.open. Tests draw through the options dialog and
 * then check canvas pixels found with GraphGui.point and colours, or check the options dialog, the
 * right-click menu, saved graph slots, export, zoom and printing. All tests share one dialog and
 * canvas, so the drawing or parameters one test leaves behind stay in place for the next.
 */
package Graphics;

import static Graphics.GraphGui.DISTANCE;
import static Graphics.GraphGui.DISTANCE_TOT;
import static Graphics.GraphGui.END;
import static Graphics.GraphGui.PULSE;
import static Graphics.GraphGui.START;
import static Graphics.GraphGui.WEIGHT;
import static Graphics.GraphGui.WEIGHT_AVG;
import static Graphics.GraphGui.assertColor;
import static Graphics.GraphGui.color;
import static Graphics.GraphGui.date;
import static Graphics.GraphGui.point;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import Application.Gui;
import Application.Model.CL_GraphicAll;
import Application.Model.CL_Parameters;

import Bean.CL_BeanGraphicAll;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_GraphDialogTest {
	/**
	 * One dialog shared by all tests, so the last drawing options carry over from test to test.
	 */
	private static CL_GraphDialog graph;
	private static CL_GraphCanvas canvas;

	@BeforeClass
	public static void open() throws Exception {
		graph = GraphGui.open();
		// The dialog's only canvas, used for pixel reads and mouse events.
		canvas = Gui.all(graph, CL_GraphCanvas.class).get(0);
	}

	@Test
	public void drawsThePulsesOfTwoSportsTheWeightsAndTheMonthlyTotalsAndAverages() throws Exception {
		// Period 1 draws by month, with the pulse of two sports, total distance, weight, and
		// average weight.
		GraphGui.draw(graph, START, END, 1, "Running", "Cycling", PULSE, DISTANCE_TOT, WEIGHT, WEIGHT_AVG);
		BufferedImage image = GraphGui.image(canvas);
		for (int m = 10; m <= 11; m++) {
			// The first week lies under the scale labels.
			for (int k = 1; k < 4; k++) {
				// Performance days run 3, 10, 17, 24 in October and 5, 12, 19, 26 in November, and
				// k starts at 1, which skips the first week.
				int day = (m == 10 ? 3 : 5) + 7 * k;
				// Pulse points use 20 units a step: Running's 140 + 5k lies on its day, and
				// Cycling's 125 + 5k on the next day.
				assertColor(image, "pulsation1", point(canvas, date(day, m), 140 + 5 * k, 20));
				assertColor(image, "pulsation2", point(canvas, date(day + 1, m), 125 + 5 * k, 20));
				// Weights start at 75 kg in October and 74 kg in November and fall 0.5 kg a week,
				// drawn at 15 units a step.
				assertColor(image, "poids", point(canvas, date(day, m), 75 - (m - 10) - 0.5f * k, 15));
			}
			// The month's total distance of Cycling (150 km) from the report, in front of Running's.
			Point total = point(canvas, date(15, m), 150, 200);
			// Cycling rides 30, 35, 40 and 45 km each month, which gives the 150 km total checked
			// here.
			assertColor(image, "distancetot2", total);
			// The pixel just above is another colour, so the total's bar ends at 150.
			assertNotEquals(color("distancetot2"), image.getRGB(total.x, total.y - 1));
			// The month's average weight (about 74 kg) from the report, behind the weight curve.
			assertColor(image, "poidsmoy", point(canvas, date(15, m), 70, 15));
			// At 78 kg, above both the average and the weight curve, the column is blank.
			assertEquals(Color.WHITE.getRGB(), image.getRGB(total.x, point(canvas, date(15, m), 78, 15).y));
		}
	}

	@Test
	public void aOneDayPeriodDrawsItsPerformanceAtTheLeft() throws Exception {
		// Start and end are the same day, with no second sport, and only pulse is ticked.
		GraphGui.draw(graph, "10/10/2026", "10/10/2026", 1, "Running", "----------", PULSE);
		// Running's pulse of that day is 145.
		assertColor(GraphGui.image(canvas), "pulsation1", new Point(33, point(canvas, START, 145, 20).y));
	}

	@Test
	public void aWrongDateOrAStartAfterTheEndTurnsRedAndKeepsTheOptionsOpen() throws Exception {
		// Opens the options without drawing, so the previous drawing's dates are in the fields.
		CL_GraphOptionsDialog options = GraphGui.options(graph);
		List<JFormattedTextField> dates = Gui.all(options, JFormattedTextField.class);
		// 31 February is no real date, so only the start field turns red, and Draw leaves the
		// dialog open.
		Gui.onEdt(() -> dates.get(0).setText("31/02/2026"));
		Gui.click(Gui.button(options, "Draw"));
		Gui.onEdt(() -> {});
		assertEquals(Color.RED, dates.get(0).getBackground());
		assertEquals(Color.WHITE, dates.get(1).getBackground());
		assertTrue(options.isShowing());

		// A start of 01/12 comes after the 30/11 end, so both fields turn red.
		Gui.onEdt(() -> dates.get(0).setText("01/12/2026"));
		Gui.click(Gui.button(options, "Draw"));
		Gui.onEdt(() -> {});
		assertEquals(Color.RED, dates.get(0).getBackground());
		assertEquals(Color.RED, dates.get(1).getBackground());
		assertTrue(options.isShowing());
		// START is put back before closing.
		Gui.onEdt(() -> dates.get(0).setText(START));
		Gui.click(Gui.button(options, "Close"));
		GraphGui.waitHidden(options);
	}

	@Test
	public void aSlotSavesAllSportsUnderTheNameGivenAndItsButtonRestoresThem() throws Exception {
		// "*" as the first sport draws all sports.
		GraphGui.draw(graph, START, END, 1, "*", "Cycling", DISTANCE);
		GraphGui.popup(canvas, "Save as graph 1");
		JDialog ask = Gui.window(JDialog.class, d -> "Save as graph 1".equals(d.getTitle()));
		Gui.onEdt(() -> Gui.all(ask, JTextField.class).get(0).setText("All and cycling"));
		Gui.click(Gui.button(ask, "OK"));
		GraphGui.waitHidden(ask);
		// The name typed in the dialog is stored as GRAPH1.
		assertEquals("All and cycling", CL_Parameters.get("GRAPH1"));
		CL_BeanGraphicAll saved = CL_GraphicAll.getBooleanValues(1).get(0);
		// The saved first sport "*" is stored as index 0, and Cycling as index 2.
		assertEquals(0, saved.getSportIndex1());
		assertEquals(2, saved.getSportIndex2());
		assertEquals(START, saved.getStartDate());
		assertEquals(1, saved.getPeriod());
		assertTrue(saved.getDistance());

		// A different drawing, by week with Running only, so restoring the slot has something to
		// change.
		GraphGui.draw(graph, "01/11/2026", END, 0, "Running", "----------", PULSE);
		// The slot's button is found by its tooltip, which is the name it was saved under.
		Gui.click(Gui.all(graph, AbstractButton.class).stream().filter(b -> "All and cycling".equals(b.getToolTipText())).findFirst().get());
		Gui.onEdt(() -> {});
		CL_GraphOptionsDialog options = GraphGui.options(graph);
		List<JComboBox> combos = Gui.all(options, JComboBox.class);
		// Restoring sets the period back to month, index 1, and also restores both sports, the
		// start date and the ticks.
		assertEquals(1, combos.get(0).getSelectedIndex());
		assertEquals("*", combos.get(1).getSelectedItem());
		assertEquals("Cycling", combos.get(2).getSelectedItem());
		assertEquals(START, Gui.all(options, JFormattedTextField.class).get(0).getText());
		assertTrue(Gui.all(options, JCheckBox.class).get(DISTANCE).isSelected());
		assertFalse(Gui.all(options, JCheckBox.class).get(PULSE).isSelected());
		Gui.click(Gui.button(options, "Close"));
		GraphGui.waitHidden(options);
	}

	@Test
	public void exportsAJpgThenAGifOfTheGraphInTheFolderLastUsed() throws Exception {
		// Exports twice into one temporary folder, first as JPEG, then as GIF, and after the first
		// export the folder must be stored as EXPORT_GRAPHIC.
		GraphGui.draw(graph, START, END, 1, "Running", "Cycling", PULSE);
		File dir = Files.createTempDirectory("export").toFile();
		export(new File(dir, "graph.jpg"));
		assertImage(new File(dir, "graph.jpg"), "JPEG");
		assertEquals(dir.getPath(), CL_Parameters.get("EXPORT_GRAPHIC"));
		// The second save dialog must open in the folder used first.
		assertEquals(dir, export(new File(dir, "graph.gif")));
		assertImage(new File(dir, "graph.gif"), "gif");
	}

	/** Exports through the save dialog into this file; returns the folder the dialog opened in. */
	private File export(File file) throws Exception {
		Gui.click(Gui.button(graph, "Export"));
		// The save dialog is the window that contains a JFileChooser.
		JDialog save = Gui.window(JDialog.class, d -> !Gui.all(d, JFileChooser.class).isEmpty());
		JFileChooser chooser = Gui.all(save, JFileChooser.class).get(0);
		File[] proposed = new File[1];
		Gui.onEdt(() -> {
			// The folder is recorded before the chooser moves to the selected file.
			proposed[0] = chooser.getCurrentDirectory();
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// Waits for the export started by approveSelection to finish before the file is read.
		Gui.onEdt(() -> {});
		return proposed[0];
	}

	private void assertImage(File file, String format) throws Exception {
		try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
			// The first ImageIO reader for the file's contents gives the format name, so the check
			// follows the bytes rather than the file name.
			ImageReader reader = ImageIO.getImageReaders(in).next();
			reader.setInput(in);
			assertEquals(format, reader.getFormatName());
			// The exported image has the canvas's size.
			assertEquals(canvas.getWidth(), reader.getWidth(0));
			assertEquals(canvas.getHeight(), reader.getHeight(0));
		}
	}

	@Test
	public void zoomTakesThePeriodBetweenTwoClicks() throws Exception {
		GraphGui.draw(graph, START, END, 1, "Running", "Cycling", PULSE);
		// This button enters zoom mode, in which the next two clicks choose the new start and end.
		Gui.click(Gui.button(graph, "<< + >>"));
		for (int day : new int[] {10, 20}) {
			// The plot is getWidth() - 80 pixels wide over the 60 days from 01/10 to 30/11, and
			// ceil puts the click on or just past the day, so day 10 gives 11/10 and day 20 gives
			// 21/10.
			int x = 30 + (int) Math.ceil(day * (canvas.getWidth() - 80) / 60.0);
			// Each click is dispatched as MOUSE_CLICKED at height 200, with button 1.
			Gui.onEdt(() -> canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, x, 200, 1, false, MouseEvent.BUTTON1)));
		}
		CL_GraphOptionsDialog options = GraphGui.options(graph);
		assertEquals("11/10/2026", Gui.all(options, JFormattedTextField.class).get(0).getText());
		assertEquals("21/10/2026", Gui.all(options, JFormattedTextField.class).get(1).getText());
		Gui.click(Gui.button(options, "Close"));
		GraphGui.waitHidden(options);
	}

	@Test
	public void theRightButtonMenuDrawsTheAverageAndTheHorizontalLines() throws Exception {
		GraphGui.draw(graph, START, END, 1, "Running", "----------", PULSE);
		// x is taken near the right of the plot, and height is the plot's baseline in the same way
		// as in GraphGui.point.
		int x = canvas.getWidth() - 60, height = canvas.getHeight() - 50;
		// The integer division of (height - 30) by 10 happens before widening, exactly as in
		// GraphGui.point.
		double step = (height - 30) / 10;
		// Running's mean pulse over the two months is 147.5.
		int average = (int) (height - 147.5 * step / 20), line = (int) (height - 3 * step);
		BufferedImage before = GraphGui.image(canvas);
		assertEquals(Color.WHITE.getRGB(), before.getRGB(x, average));
		assertEquals(Color.WHITE.getRGB(), before.getRGB(x, line));
		// The finally block hides both again, so later tests on the shared canvas draw without
		// them.
		try {
			GraphGui.popup(canvas, "Show averages");
			GraphGui.popup(canvas, "Show horizontal lines");
			BufferedImage after = GraphGui.image(canvas);
			assertEquals(color("pulsation1"), after.getRGB(x, average));
			assertEquals(Color.GRAY.getRGB(), after.getRGB(x, line));
		} finally {
			GraphGui.popup(canvas, "Hide averages");
			GraphGui.popup(canvas, "Hide horizontal lines");
		}
	}

	@Test
	public void printAsksForAPrinterAndTheGraphFillsOneLandscapePage() throws Exception {
		GraphGui.draw(graph, START, END, 1, "Running", "Cycling", PULSE);
		Gui.click(Gui.button(graph, "Print"));
		// No printer is installed here: the print dialog says so.
		Gui.click(Gui.button(Gui.message("No print service found"), "OK"));
		int[] pages = new int[2];
		// Page 0's format decides the paper image's size and is checked to be landscape.
		PageFormat page = canvas.getPageFormat(0);
		BufferedImage paper = new BufferedImage((int) page.getWidth(), (int) page.getHeight(), BufferedImage.TYPE_INT_RGB);
		Gui.onEdt(() -> {
			try {
				// Printing runs on the event thread, and pages 0 and 1 are asked for in turn: only
				// page 0 may exist.
				pages[0] = canvas.getPrintable(0).print(paper.getGraphics(), page, 0);
				pages[1] = canvas.getPrintable(1).print(paper.getGraphics(), page, 1);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		assertEquals(1, canvas.getNumberOfPages());
		assertEquals(PageFormat.LANDSCAPE, page.getOrientation());
		assertEquals(Printable.PAGE_EXISTS, pages[0]);
		assertEquals(Printable.NO_SUCH_PAGE, pages[1]);
		// At least one pixel must have Running's pulse colour, which shows the curve was printed.
		int pulse = color("pulsation1"), dots = 0;
		for (int x = 0; x < paper.getWidth(); x++)
			for (int y = 0; y < paper.getHeight(); y++)
				dots += paper.getRGB(x, y) == pulse ? 1 : 0;
		assertTrue(dots > 0);
	}
}
