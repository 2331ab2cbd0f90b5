package Util;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Grows the arrays behind the tables by one row.
 */
public class CL_Array {
	/**
	 * Rows are at least this wide, whatever width the caller started from.
	 */
	private static final int MIN_WIDTH = 15;

	public static Object[][] arrayExpand(Object[][] _datas) {
		// Only the outer array is new; the existing rows are shared with _datas.
		Object[][] datas = Arrays.copyOf(_datas, _datas.length + 1);
		// At least 15 cells: from a 10-wide table the new row has 15, from a 20-wide one 20; an
		// empty table gives 15.
		int iWidth = Math.max(MIN_WIDTH, _datas.length > 0 ? _datas[0].length : 0);
		// Made with the rows' element type, so a String[][] gets a String[] row and the cast in
		// the String overload holds.
		datas[_datas.length] = (Object[]) Array.newInstance(_datas.getClass().getComponentType().getComponentType(), iWidth);
		return datas;
	}

	public static String[][] arrayExpand(String[][] _datas) {
		return (String[][]) arrayExpand((Object[][]) _datas);
	}

	public static int[] arrayExpand(int[] _datas) {
		// The new last cell is 0.
		return Arrays.copyOf(_datas, _datas.length + 1);
	}
}
