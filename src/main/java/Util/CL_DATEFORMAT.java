package Util;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import java.text.DateFormat;

/**
 * The date formats the user sees: day first when DATEFORMAT_IS_FR is true, month first otherwise.
 */
public class CL_DATEFORMAT implements CL_Constants {
	public static DateFormat getddMMyyyy() {
		// The formats are the shared CL_Constants instances; CL_Date.isDateValid clones before
		// changing leniency.
		return isDayFirst() ? DATEFORMATddMMyyyy : DATEFORMATMMddyyyy;
	}

	public static DateFormat getddMMyyyyHHmm() {
		return isDayFirst() ? DATEFORMATddMMyyyyHHmm : DATEFORMATMMddyyyyHHmm;
	}

	static boolean isDayFirst() {
		// Any value but "false", a missing parameter included, means day first; the file is read
		// on every call.
		return !"false".equals(CL_Parameters.get("DATEFORMAT_IS_FR"));
	}
}
