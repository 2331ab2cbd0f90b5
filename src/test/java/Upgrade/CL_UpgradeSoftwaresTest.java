/*
 * Checks versionIsHigher on a temp file. 2012.10.0 is higher than 2012.9.0, and the version read
 * is kept in VERSIONUPGRADE. An equal version, a lower version and a missing file all give false.
 */
package Upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CL_UpgradeSoftwaresTest {
	@Test
	public void versionsCompareNumberByNumber() throws Exception {
		File file = File.createTempFile("perf", ".txt");
		Files.writeString(file.toPath(), "2012.10.0\n");
		// As text, 2012.10.0 would sort below 2012.9.0; the result is true only because 10 and 9
		// are compared as numbers.
		assertTrue(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2012.9.0"));
		assertEquals("2012.10.0", CL_UpgradeSoftwares.VERSIONUPGRADE);
		Files.writeString(file.toPath(), "2012.9.0");
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2012.9.0"));
		Files.writeString(file.toPath(), "2011.12.5");
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.getPath(), "2012.9.0"));
		assertFalse(CL_UpgradeSoftwares.versionIsHigher(file.getPath() + ".missing", "2012.9.0"));
	}
}
