/*
 * Stores the licensed name and code in the user-root Preferences node and rechecks them with
 * CL_Licence.controlLicence, passing no dialog.
 */
package Licence;

import Constants.CL_Constants;

import java.util.prefs.Preferences;

//*****************************************************************************************
//*** class CL_RegistryUser
//*****************************************************************************************
public class CL_RegistryUser implements CL_Constants
{
	public CL_RegistryUser()
	{
	}
	//************************************************************************************************
	//*** RegistryUtil
	//************************************************************************************************
	public static void insertKEYS(String _strName, String _strLicence)
	{
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// STORE
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		Preferences p = Preferences.userRoot();
		p.put("PFNAMEKEY", _strName);
		p.put("PFLICENCEKEY", _strLicence);
	}

	public static boolean verifyKEYS()
	{
		Preferences p = Preferences.userRoot();
		// Missing keys read as empty strings, which controlLicence rejects by length; a stored
		// name that fails the later checks makes this call end the process.
		return CL_Licence.controlLicence(null, p.get("PFNAMEKEY", ""), p.get("PFLICENCEKEY", ""));
	}

	public static String getName()
	{
		Preferences p = Preferences.userRoot();
		return p.get("PFNAMEKEY", "");
	}

	public static String getLicence()
	{
		Preferences p = Preferences.userRoot();
		return p.get("PFLICENCEKEY", "");
	}
}
