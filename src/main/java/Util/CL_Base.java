package Util;

import java.util.Date;

/**
 * The date against which the licence and the forced check are measured.
 */
public class CL_Base {
	/**
	 * @return Now.
	 */
	public static Date getMaxDate() {
		// A new Date on each call; nothing is cached.
		return new Date();
	}
}
