/*
 * Tests the calendar export and printing of the main frame, with one application started for the
 * whole class. Export opens the "Export calendar" menu, drives its file chooser on the event
 * thread, then reads the file back with ImageIO. It checks the image size against the calendar on
 * screen and the JPEG or GIF signature of the file. Printing asks the calendar, as a Pageable, for
 * its pages and renders them through Gui.print.
 */
package Application.Controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.DataFolder;
import Application.Gui;
import Application.Model.CL_Parameters;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.print.Pageable;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_ControllerTest {
	/**
	 * Set once in start and shared by both tests, which run against the same data folder and
	 * parameters.
	 */
	private static CL_Controller frame;
	private static File dir;

	@BeforeClass
	public static void start() throws Exception {
		dir = DataFolder.make();
		frame = Gui.start(dir);
	}

	/** Opens Calendar > Export calendar and returns its file chooser. */
	private static JFileChooser exportChooser() throws Exception {
		Gui.menu(frame, "Export calendar");
		// Takes the first dialog that holds a JFileChooser and returns that chooser.
		return Gui.all(Gui.window(JDialog.class, d -> !Gui.all(d, JFileChooser.class).isEmpty()), JFileChooser.class).get(0);
	}

	private static BufferedImage export(JFileChooser chooser, File file) throws Exception {
		Gui.onEdt(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		// An empty task on the event thread runs after the work queued by approveSelection, so the
		// file exists before ImageIO reads it.
		Gui.onEdt(() -> {});
		return ImageIO.read(file);
	}

	@Test
	public void exportWritesTheCalendarAsJpgOrGifAndTheNextExportOpensInTheSameFolder() throws Exception {
		File out = new File(dir, "exports");
		out.mkdir();
		Rectangle calendar = frame.getView().getCalendar().getBounds();

		BufferedImage jpg = export(exportChooser(), new File(out, "month.jpg"));
		assertEquals(calendar.width, jpg.getWidth());
		assertEquals(calendar.height, jpg.getHeight());
		byte[] head = Files.readAllBytes(new File(out, "month.jpg").toPath());
		// 0xFFD8 is the JPEG start-of-image marker, so the file is JPEG data and not just named
		// .jpg.
		assertEquals(0xFFD8, ((head[0] & 0xff) << 8) | (head[1] & 0xff));
		// The folder of the export is saved as EXPORT_CALENDAR, and the next chooser is expected
		// to open there.
		assertEquals(out.getPath(), CL_Parameters.get("EXPORT_CALENDAR"));

		JFileChooser chooser = exportChooser();
		// Canonical files are compared, so two spellings of the same path still match.
		assertEquals(out.getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
		BufferedImage gif = export(chooser, new File(out, "month.gif"));
		assertEquals(calendar.width, gif.getWidth());
		// Every GIF file starts with GIF8, followed by 7a or 9a.
		assertEquals("GIF8", new String(Files.readAllBytes(new File(out, "month.gif").toPath()), 0, 4, "US-ASCII"));
	}

	@Test
	public void printHandsTheCalendarToThePrinterAsOnePage() throws Exception {
		Pageable calendar = frame.getView().getCalendar();
		assertEquals(1, calendar.getNumberOfPages());
		// More than 1000 inked pixels shows that page 0 actually drew the calendar.
		assertTrue(Gui.inked(Gui.print(calendar.getPrintable(0), calendar.getPageFormat(0), 0)) > 1000);
		// Index 1 is past the single page, so printing it is expected to give null.
		assertNull(Gui.print(calendar.getPrintable(1), calendar.getPageFormat(0), 1));
	}
}
