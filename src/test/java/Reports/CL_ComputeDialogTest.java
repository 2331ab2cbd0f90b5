/*
 * Runs the "Update reports" menu on records of two sports over two months and checks the week,
 * month and year reports computed for performances and measurements. The started program, its
 * controller and its data folder come from StartedProgram. Reports are read back through
 * CL_ReportPerf and CL_ReportMeas on the event thread, and a second update is checked to rewrite
 * the report files instead of growing them.
 */
package Reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Gui;
import Application.StartedProgram;
import Application.Model.CL_ReportMeas;
import Application.Model.CL_ReportPerf;

import Bean.CL_BeanReportMeas;
import Bean.CL_BeanReportPerf;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_ComputeDialogTest extends StartedProgram {
	@BeforeClass
	public static void records() throws Exception {
		Gui.twoSportsTwoMonths();
	}

	@Test
	public void updateReportsStoresTheWeekMonthAndYearFiguresOfPerformancesAndMeasurements() throws Exception {
		AtomicBoolean shown = new AtomicBoolean();
		// The listener is added before the update because the dialog is hidden again by the time
		// the update returns, so only the flag shows that it was displayed.
		controller.getComputReportDlg().addComponentListener(new ComponentAdapter() {
			public void componentShown(ComponentEvent e) {
				shown.set(true);
			}
		});

		updateReports();
		assertTrue(shown.get());
		assertFalse(controller.getComputReportDlg().isVisible());

		String stored = Files.readString(new File(dir, "XML/REPORTMEAS.XML").toPath());
		// The model is read on the event thread, where the program reads it.
		Gui.onEdt(() -> {
			ArrayList<CL_BeanReportPerf> running = CL_ReportPerf.selectByPeriodBySport(1, "Running");
			assertEquals(2, running.size());
			// The two month reports are not assumed to be in any order; March is picked by its
			// start date.
			CL_BeanReportPerf march = running.get(running.get(0).getStartDate().equals("01/03/2025") ? 0 : 1);
			assertEquals("31/03/2025", march.getEndDate());
			// An average of 11.35 over a total of 45.4 means four March runs, since 45.4 / 11.35 =
			// 4.
			assertEquals(11.35, march.getDistanceMoy(), 0.001);
			assertEquals(45.4, march.getDistanceTot(), 0.001);
			assertEquals(12000, march.getTimeTot(), 0.001);
			assertEquals(7, march.getFormeMoy(), 0.001);
			// Period 0 gives eight Running rows, period 1 one row per month, and period 2 a report
			// starting on 01/01.
			assertEquals(8, CL_ReportPerf.selectByPeriodBySport(0, "Running").size());
			CL_BeanReportPerf year = CL_ReportPerf.selectByPeriodBySport(2, "Cycling").get(0);
			assertEquals("01/01/2025", year.getStartDate());
			assertEquals(428, year.getDistanceTot(), 0.001);

			ArrayList<CL_BeanReportMeas> months = CL_ReportMeas.selectByPeriod(1);
			assertEquals(2, months.size());
			for (CL_BeanReportMeas m : months) {
				boolean isMarch = m.getStartDate().equals("01/03/2025");
				assertEquals(isMarch ? 79 : 77, m.getPoids(), 0.001);
				assertEquals(isMarch ? 57 : 59, m.getH2O(), 0.001);
			}
			// Reports are found by their start date, the year's own on 01/01 too.
			assertEquals(stored.split("<RAP_STARTDATE>../../2025<").length - 1, CL_ReportMeas.countByYear(2025));
			assertEquals(79, CL_ReportMeas.selectByDay("01/03/2025").getPoids(), 0.001);
		});
	}

	@Test
	public void updatingTheReportsAgainWritesFilesOfTheSameSize() throws Exception {
		File perf = new File(dir, "XML/REPORTPERF.XML"), meas = new File(dir, "XML/REPORTMEAS.XML");
		updateReports();
		long perfSize = perf.length(), measSize = meas.length();
		updateReports();
		// Equal sizes after a second run show that reports are replaced, not added again.
		assertEquals(perfSize, perf.length());
		assertEquals(measSize, meas.length());
		// With (?s) a dot also matches line breaks, so the pattern finds any line holding only
		// whitespace between two newlines.
		assertFalse(Files.readString(perf.toPath()).matches("(?s).*\\n\\s*\\n.*"));
	}

	private static void updateReports() throws Exception {
		Gui.menu(controller, "Update reports");
		// The update runs within the click on the event thread; the second wait lets its window
		// events through.
		Gui.onEdt(() -> {});
		Gui.onEdt(() -> {});
	}
}
