/*
 * Keeps trial and block state in the user-root Preferences node: insertKEYS records the first-run
 * day and year once, verifyKEYS turns them into the days left, and block and resetPirate set the
 * flags the licence dialog reads.
 */
package Licence;

import Constants.CL_Constants;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

//*****************************************************************************************
//*** class CL_Registry
//*****************************************************************************************
public class CL_Registry implements CL_Constants
{
	public CL_Registry()
	{
	}

	//************************************************************************************************
	//*** RegistryUtil
	//************************************************************************************************
	public static void insertKEYS()
	{
		GregorianCalendar calendar = new GregorianCalendar();
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// STORE
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		Preferences p = Preferences.userRoot();
		// Each key is written only when absent, so later runs keep the first-run date.
		if (p.get("PFKEY", "").equals("")) p.put("PFKEY", "" + calendar.get(Calendar.DAY_OF_YEAR));
		if (p.get("PFYEARKEY", "").equals("")) p.put("PFYEARKEY", "" + calendar.get(Calendar.YEAR));
	}

	public static int verifyKEYS()
	{
		GregorianCalendar calendar = new GregorianCalendar();
		int NowDay = calendar.get(Calendar.DAY_OF_YEAR);
		Preferences p = Preferences.userRoot();
		if (p.get("PFOKKEY", "").equals("BLOCK")) return 0;
		if (calendar.get(Calendar.YEAR) == Integer.parseInt(p.get("PFYEARKEY", "")))
		{
			// Days left = 30 - today's day of year + start day; a start on day 100 checked on day
			// 110 gives 20.
			if (30 - NowDay + Integer.parseInt(p.get("PFKEY", "")) > 0)
				return 30 - NowDay + Integer.parseInt(p.get("PFKEY", ""));
		}
		else if (calendar.get(Calendar.YEAR) > Integer.parseInt(p.get("PFYEARKEY", "")))
		{
			// In any later year today is shifted by one year of 365 days; a start on day 350
			// checked on day 5 of the next year gives 30 - 370 + 350 = 10.
			if (30 - (NowDay + 365) + Integer.parseInt(p.get("PFKEY", "")) > 0)
				return 30 - (NowDay + 365) + Integer.parseInt(p.get("PFKEY", ""));
		}

		// No days left, or a current year earlier than the stored one, sets PFOKKEY to BLOCK, so
		// every later call returns 0.
		p.put("PFOKKEY", "BLOCK");
		return 0;
	}

	//************************************************************************************************
	//*** Pirate Key
	//************************************************************************************************
	public static boolean verifyPirate()
	{
		Preferences p = Preferences.userRoot();
		if (p.get("PFPIRATEKEY", "").equals("BLOCK")) return true;
		else return false;
	}
	public static void resetPirate()
	{
		Preferences p = Preferences.userRoot();
		p.put("PFPIRATEKEY", "OK");
	}
	/**
	 * Sets both flags, after which verifyKEYS returns 0 and verifyPirate returns true.
	 */
	public static void block()
	{
		Preferences p = Preferences.userRoot();
		p.put("PFOKKEY", "BLOCK");
		p.put("PFPIRATEKEY", "BLOCK");
	}
}
