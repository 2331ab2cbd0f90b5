/*
 * Checks the string helpers that cut decimals and letters, and the array helpers that grow an
 * array by one row or one slot.
 */
package Util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CL_UtilClassesTest {
	@Test
	public void maxDigitsKeepsAtMostTheDecimalsAsked() {
		// Extra decimals are cut, not rounded: 12.34567 kept to 3 decimals gives 12.345, not
		// 12.346.
		assertEquals("12.345", CL_String.maxDigits("12.34567", 3));
		assertEquals("12.3", CL_String.maxDigits("12.3", 3));
		// With zero decimals the point goes too, and 12.9 gives 12, not 13.
		assertEquals("12", CL_String.maxDigits("12.9", 0));
		// A comma works as the decimal separator as well.
		assertEquals("7,25", CL_String.maxDigits("7,2545", 2));
		assertEquals("150", CL_String.maxDigits("150", 2));
		assertEquals(12.345f, Float.parseFloat(CL_String.maxDigits("12.34567", 3)), 0f);
		assertEquals("Distan", CL_String.maxLetters("Distance", 6));
		assertEquals("Kcal", CL_String.maxLetters("Kcal", 6));
	}

	@Test
	public void arrayExpandAddsOneRowWideEnough() {
		// The array starts with no rows; each call adds one row, wide enough for index 9 to be
		// set.
		Object[][] rows = new String[0][9];
		rows = CL_Array.arrayExpand(rows);
		rows[0][9] = "comment";
		rows = CL_Array.arrayExpand(rows);
		assertEquals(2, rows.length);
		assertEquals("comment", rows[0][9]);
		// Old rows keep their values, and the new row starts empty.
		assertNull(rows[1][0]);
		assertTrue(rows[1].length >= 15);
		// The int overload also adds one slot after the existing values.
		int[] ints = CL_Array.arrayExpand(new int[] {4});
		assertEquals(2, ints.length);
		assertEquals(4, ints[0]);
	}
}
