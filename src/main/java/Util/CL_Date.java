package Util;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

/**
 * Dates are stored as dd/MM/yyyy and shown in the user's order (CL_DATEFORMAT).
 */
public class CL_Date {
	// ********************************************************
	// **************** Inversion jour / mois
	// ********************************************************
	/**
	 * Turns a stored date into the date the user sees, and back: unchanged when the day comes
	 * first, day and month swapped otherwise. Text that is not a date is returned as it is.
	 */
	public static String inv(String _sDate) {
		// Only text with '/' at positions 2 and 5 is swapped: "25/12/2020" becomes "12/25/2020"
		// and back, while "5/12/2020" is returned as it is. The length test keeps charAt(5) in
		// range.
		if (CL_DATEFORMAT.isDayFirst() || _sDate == null || _sDate.length() < 6 || _sDate.charAt(2) != '/' || _sDate.charAt(5) != '/')
			return _sDate;
		return _sDate.substring(3, 5) + "/" + _sDate.substring(0, 2) + _sDate.substring(5);
	}

	// ********************************************************
	// **************** Validité d'une date
	// ********************************************************
	public static boolean isDateValid(String _sDate, DateFormat _df) {
		// Cloned so the leniency of the shared format is left as it was.
		DateFormat df = (DateFormat) _df.clone();
		df.setLenient(false);
		return parses(_sDate, df);
	}

	public static boolean isDateValid(String _sDate, boolean _bStrict, String _sPattern) {
		DateFormat df = new SimpleDateFormat(_sPattern);
		df.setLenient(!_bStrict);
		return parses(_sDate, df);
	}

	private static boolean parses(String _sDate, DateFormat _df) {
		if (_sDate == null)
			return false;
		ParsePosition pos = new ParsePosition(0);
		// The whole text must be consumed: "25/12/2020x" parses up to the x and is still refused.
		// This parse gives null instead of throwing.
		return _df.parse(_sDate, pos) != null && pos.getIndex() == _sDate.length();
	}
}
