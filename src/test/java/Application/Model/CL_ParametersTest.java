/*
 * Checks reading and setting parameters on a fresh data folder, and that
 * CL_Parameters3.updateRecord writes into XML/PARAMETERS3.XML, a copy of PARAMETERS.XML, while
 * CL_Parameters keeps reading its own values.
 */
package Application.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Application.DataFolder;

import Util.CL_CopyFiles;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_ParametersTest {
	private static File dir;

	@BeforeClass
	public static void folder() throws Exception {
		dir = DataFolder.make();
	}

	@Test
	public void setIsReadBackAndUnknownNamesStayUnknown() {
		assertEquals("ENG", CL_Parameters.get("LANG"));
		assertEquals("", CL_Parameters.get("PERIOD"));
		CL_Parameters.set("APPWIDTH", "900");
		assertEquals("900", CL_Parameters.get("APPWIDTH"));
		assertEquals("738", CL_Parameters.get("APPHEIGHT"));
		// Setting a name the file lacks stores nothing, so get still answers null.
		CL_Parameters.set("NOSUCHKEY", "1");
		assertNull(CL_Parameters.get("NOSUCHKEY"));
		assertEquals(89, CL_Parameters.selectAll().size());
	}

	@Test
	public void updateRecordCarriesAValueIntoTheNewFileOnly() throws Exception {
		File newFile = new File(dir, "XML/PARAMETERS3.XML");
		CL_CopyFiles.copyFile(new File(dir, "XML/PARAMETERS.XML"), newFile);
		// Swaps the copy's VALUESNULL entry for NEWKEY, so the new file holds a name the old one
		// lacks and lacks one the old one has.
		Files.writeString(newFile.toPath(), Files.readString(newFile.toPath()).replace("<PAR_NAME>VALUESNULL</PAR_NAME><PAR_VALUE>FALSE</PAR_VALUE>", "<PAR_NAME>NEWKEY</PAR_NAME><PAR_VALUE>new</PAR_VALUE>"));
		CL_Parameters3.updateRecord("SIZE", "640");
		CL_Parameters3.updateRecord("VALUESNULL", "TRUE");
		String text = Files.readString(newFile.toPath());
		assertEquals(true, text.contains("<PAR_NAME>SIZE</PAR_NAME><PAR_VALUE>640</PAR_VALUE>"));
		assertEquals(true, text.contains("<PAR_NAME>NEWKEY</PAR_NAME><PAR_VALUE>new</PAR_VALUE>"));
		// Updating VALUESNULL, which the new file no longer holds, adds no entry for it.
		assertEquals(false, text.contains("VALUESNULL"));
		// The old file's SIZE stays 760 after the new file got 640.
		assertEquals("760", CL_Parameters.get("SIZE"));
	}
}
