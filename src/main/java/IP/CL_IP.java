package IP;

import Constants.CL_Constants;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Reports an installation to the maker's installations address; says nothing when nobody answers.
 */
public class CL_IP implements CL_Constants
{
	public static void insertIP(String _sUser, String _sCode)
	{
		// URL_INSTALLED is the prefix of a query: "USER=" is appended to it directly.
		send(URL_INSTALLED + "USER=" + encode(_sUser) + "&CODE=" + encode(_sCode));
	}

	public static void insertIP2(String _sUser)
	{
		send(URL_INSTALLED + "USER=" + encode(_sUser));
	}

	static String encode(String _sText)
	{
		// null is sent as an empty value. UTF-8 form encoding turns a space into + and & into %26,
		// so a name can't add parameters of its own.
		return URLEncoder.encode(_sText == null ? "" : _sText, StandardCharsets.UTF_8);
	}

	/**
	 * @return The first line of the answer, or null when nothing answers.
	 */
	static String send(String _sUrl)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(_sUrl).openConnection();
			// Bounds the wait on a missing server to seconds instead of the platform default.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			// Any status but 200 counts as no answer.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream())))
			{
				String sLine = reader.readLine();
				// An empty body gives "", kept apart from null so callers can tell an answer from
				// a failure.
				return sLine == null ? "" : sLine.trim();
			}
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
