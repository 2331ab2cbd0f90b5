package Upgrade;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Compares the version published on the update server with the installed one.
 */
public class CL_UpgradeSoftwares {
	/**
	 * The version read by the last versionIsHigher call.
	 */
	public static String VERSIONUPGRADE = "";

	/**
	 * Reads the version on the first line of _sFile and compares it, number by number, with
	 * _sCurrent (2012.10.0 is higher than 2012.9.0).
	 * @return false when the file can't be read or holds no higher version.
	 */
	public static boolean versionIsHigher(String _sFile, String _sCurrent) {
		try (BufferedReader reader = new BufferedReader(new FileReader(_sFile))) {
			String sLine = reader.readLine();
			if (sLine == null)
				return false;
			// Set before the comparison, so it holds the read version even when that is not higher
			// or fails to parse.
			VERSIONUPGRADE = sLine.trim();
			String[] upgrade = VERSIONUPGRADE.split("\\.");
			String[] current = _sCurrent.split("\\.");
			// A missing part counts as 0: 2012.10 equals 2012.10.0, and 2012.10.1 is higher than
			// 2012.10.
			for (int i = 0; i < Math.max(upgrade.length, current.length); i++) {
				// A part that is not a whole number, as in 2012.10a, ends in the catch and gives
				// false.
				int iUpgrade = i < upgrade.length ? Integer.parseInt(upgrade[i]) : 0;
				int iCurrent = i < current.length ? Integer.parseInt(current[i]) : 0;
				if (iUpgrade != iCurrent)
					return iUpgrade > iCurrent;
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}
}
