package IP;

import Constants.CL_Constants;

/**
 * Traces the starts and asks whether a licence has expired, at the maker's addresses.
 */
public class CL_IPTraces implements CL_Constants
{
	/**
	 * Reports a start with the registered name and licence; says nothing when nobody answers.
	 */
	public static void insertTrace(String _sUser, String _sLicence)
	{
		// Same address as an installation, told apart by the LICENCE parameter; the answer is
		// ignored.
		CL_IP.send(URL_INSTALLED + "USER=" + CL_IP.encode(_sUser) + "&LICENCE=" + CL_IP.encode(_sLicence));
	}

	/**
	 * @return false only when the expiry address answers "false"; no answer counts as expired.
	 */
	public static boolean isExpired(String _sUser)
	{
		// send trims the line, so " false " counts too, but "False" or an empty body counts as
		// expired.
		return !"false".equals(CL_IP.send(URL_EXPIRES + "USER=" + CL_IP.encode(_sUser)));
	}
}
