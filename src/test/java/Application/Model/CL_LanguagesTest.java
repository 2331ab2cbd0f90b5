/*
 * Checks, on a fresh copy of the shipped data folder, that the two stored languages are found by
 * code and by combo position, and that each lookup agrees with the other.
 */
package Application.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import Application.DataFolder;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_LanguagesTest {
	@BeforeClass
	public static void folder() throws Exception {
		DataFolder.make();
	}

	@Test
	public void codesAndComboPositionsLeadToEachOther() {
		assertEquals(2, CL_Languages.selectAll().size());
		assertEquals(1, CL_Languages.selectByCode("FRA").getIndex());
		assertEquals("Français", CL_Languages.selectByIndex(1).getCountry());
		assertEquals("ENG", CL_Languages.selectByIndex(0).getCode());
		assertEquals("UTF-8", CL_Languages.selectByCode("ENG").getEncoding());
		// An unknown code and a position past the last entry both give null.
		assertNull(CL_Languages.selectByCode("ARA"));
		assertNull(CL_Languages.selectByIndex(2));
	}
}
