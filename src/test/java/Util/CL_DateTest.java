/*
 * Checks the date helpers after making a data folder, so that parameters can be read and set. inv
 * swaps day and month only when DATEFORMAT_IS_FR is false, and the shared format follows that
 * flag. isDateValid refuses impossible days, months, blank masks and trailing text.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Application.DataFolder;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import org.junit.BeforeClass;
import org.junit.Test;

public class CL_DateTest {
	@BeforeClass
	public static void folder() throws Exception {
		DataFolder.make();
	}

	@Test
	public void invSwapsDayAndMonthOnlyInMonthFirstMode() {
		// With DATEFORMAT_IS_FR true, dates pass through unchanged and the shared format prints
		// day first.
		CL_Parameters.set("DATEFORMAT_IS_FR", "true");
		assertEquals("05/03/2012", CL_Date.inv("05/03/2012"));
		// The Date constructor counts years from 1900 and months from 0, so 112, 2, 5 is 5 March
		// 2012.
		assertEquals("05/03/2012 14:07", CL_DATEFORMAT.getddMMyyyyHHmm().format(new java.util.Date(112, 2, 5, 14, 7)));
		CL_Parameters.set("DATEFORMAT_IS_FR", "false");
		// With the flag false, 05/03/2012 becomes 03/05/2012, and swapping twice gives back the
		// input.
		assertEquals("03/05/2012", CL_Date.inv("05/03/2012"));
		assertEquals("05/03/2012", CL_Date.inv(CL_Date.inv("05/03/2012")));
		// A blank mask has no numbers to swap and comes back unchanged.
		assertEquals("  /  /    ", CL_Date.inv("  /  /    "));
		// In month-first mode, getddMMyyyy returns the month-first constant itself.
		assertEquals(CL_Constants.DATEFORMATMMddyyyy, CL_DATEFORMAT.getddMMyyyy());
	}

	@Test
	public void isDateValidIsStrict() {
		assertTrue(CL_Date.isDateValid("29/02/2024", CL_Constants.DATEFORMATddMMyyyy));
		// 2023 is not a leap year, so 29 February is refused.
		assertFalse(CL_Date.isDateValid("29/02/2023", CL_Constants.DATEFORMATddMMyyyy));
		assertFalse(CL_Date.isDateValid("  /  /    ", CL_Constants.DATEFORMATddMMyyyy));
		// Month 13 is refused, and so is a valid date followed by extra text on the next line.
		assertFalse(CL_Date.isDateValid("12/13/2024", true, "dd/MM/yyyy"));
		assertFalse(CL_Date.isDateValid("01/01/2024x", true, "dd/MM/yyyy"));
		// the shared format stays lenient for its other users
		assertTrue(CL_Constants.DATEFORMATddMMyyyy.isLenient());
	}
}
