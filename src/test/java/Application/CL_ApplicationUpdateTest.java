/*
 * Checks that a start with an unpacked update in XMLNEW merges it into XML and then removes
 * XMLNEW. The test builds XMLNEW from the current parameters plus a NEWKEY record, the current
 * categories, and empty category, data and period files. It then gives the user a changed
 * APPWIDTH, an extra sport and a month file of performances. After the start it asserts that the
 * new key arrived, that the user's values, sports and DATAS.XML survived, that the month file was
 * renumbered by date, and that the maintenance dialog's progress bar moved.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.Model.CL_Parameters;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;

import Maintenance.CL_MaintenanceDialog;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import javax.swing.JProgressBar;

import org.junit.Test;

public class CL_ApplicationUpdateTest {
	/**
	 * One performance record with its index and date left as %d and %s for String.format; every
	 * other field is fixed.
	 */
	private static final String PERF = "<RECORD><PER_INDEX>%d</PER_INDEX><PER_DATE>%s</PER_DATE><PER_HEURE>10:00</PER_HEURE>"
			+ "<PER_DISTANCE>5.0</PER_DISTANCE><PER_DUREE_TIME>1.0</PER_DUREE_TIME><PER_PULSATION>120</PER_PULSATION>"
			+ "<PER_DUREE_CIBLE>0.5</PER_DUREE_CIBLE><PER_CONSOM>300</PER_CONSOM><PER_FORME>3</PER_FORME><PER_VITESSE>5.0</PER_VITESSE>"
			+ "<PER_VITMAX>6.0</PER_VITMAX><PER_CAT_INDEX>5</PER_CAT_INDEX><PER_COMMENT>c</PER_COMMENT></RECORD>";

	@Test
	public void anUnpackedUpdateAddsItsParameterAndKeepsTheUsersValuesSportsAndFiles() throws Exception {
		File dir = DataFolder.make();
		Path xml = dir.toPath().resolve("XML");
		Path xmlNew = Files.createDirectory(dir.toPath().resolve("XMLNEW"));
		Files.writeString(xmlNew.resolve("PARAMETERS.XML"), Files.readString(xml.resolve("PARAMETERS.XML"))
				.replace("</PARAMETERS>", "<RECORD><PAR_NAME>NEWKEY</PAR_NAME><PAR_VALUE>new</PAR_VALUE></RECORD></PARAMETERS>"));
		Files.copy(xml.resolve("CATEGORIES.XML"), xmlNew.resolve("CATEGORIES.XML"));
		Files.writeString(xmlNew.resolve("CATEGORYEMPTY.XML"), "<CATEGORIES></CATEGORIES>");
		Files.writeString(xmlNew.resolve("DATAS.XML"), "<DATAS></DATAS>");
		Files.writeString(xmlNew.resolve("PERIODS.XML"), "<PERIODS></PERIODS>");
		// Read before the start, so the last check proves that DATAS.XML was not replaced by the
		// empty one from XMLNEW.
		String datas = Files.readString(xml.resolve("DATAS.XML"));

		// The user's own values, sport and a month file with gaps in its indexes.
		CL_Parameters.set("APPWIDTH", "1000");
		// Sport index 5 matches the PER_CAT_INDEX of the performance records written below.
		Files.writeString(xml.resolve("CATEGORIES.XML"), Files.readString(xml.resolve("CATEGORIES.XML")).replace("</CATEGORIES>",
				"<RECORD><CAT_INDEX>5</CAT_INDEX><CAT_TEXTE>Rowing</CAT_TEXTE><CAT_R>1</CAT_R><CAT_G>2</CAT_G><CAT_B>3</CAT_B><CAT_LIBELLE>Boat</CAT_LIBELLE></RECORD></CATEGORIES>"));
		String month = xml.resolve("DEFPERF032020.XML").toString();
		// Index 9 dated 20/03 comes before index 4 dated 02/03. The later check expects 1 for
		// 02/03 and 2 for 20/03, so the records end up sorted by date and renumbered from 1.
		Files.writeString(Path.of(month), "<PERFORMANCES>" + String.format(PERF, 9, "20/03/2020") + String.format(PERF, 4, "02/03/2020") + "</PERFORMANCES>");

		Gui.start(dir);

		assertFalse(Files.exists(xmlNew));
		assertEquals("new", CL_Parameters.get("NEWKEY"));
		assertEquals("1000", CL_Parameters.get("APPWIDTH"));
		assertEquals("false", CL_Parameters.get("FIRSTSTART"));
		// Rowing, present only in the user's CATEGORIES.XML, must still be listed after the
		// update.
		assertEquals("Cycling Rowing Running Swimming Walking", CL_Sport.selectAll().stream().map(s -> s.getText()).collect(Collectors.joining(" ")));
		assertTrue(Files.exists(xml.resolve("PERIODS.XML")));
		assertEquals(datas, Files.readString(xml.resolve("DATAS.XML")));
		assertEquals("1 02/03/2020 2 20/03/2020", CL_Performances.selectAllFromFile(month).stream().map(p -> p.getIndex() + " " + p.getDate()).collect(Collectors.joining(" ")));
		// Finds the maintenance dialog among all open windows and takes its first progress bar; a
		// value above 0 shows the update ran through it.
		JProgressBar progress = Arrays.stream(Window.getWindows()).filter(w -> w instanceof CL_MaintenanceDialog)
				.map(w -> Gui.all((CL_MaintenanceDialog) w, JProgressBar.class).get(0)).findFirst().get();
		assertTrue(progress.getValue() > 0);
	}
}
