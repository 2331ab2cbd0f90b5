package Upgrade;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads a file over HTTP.
 */
public class CL_HTTPGetFile {
	/**
	 * Copies the document at _sUrl into the file _sPath, creating its folder.
	 * @return false on any failure, an HTTP error included.
	 */
	public static boolean getFile(String _sUrl, String _sPath) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(_sUrl).openConnection();
			// Ten seconds to connect and ten for each read.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Any status but 200 gives false before the file or its folder is touched.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return false;
			File file = new File(_sPath);
			// A bare file name has no parent and goes to the current folder.
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
			try (InputStream in = connection.getInputStream()) {
				// An existing file is replaced; an error while copying gives false.
				Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
