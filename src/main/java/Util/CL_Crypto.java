package Util;

/**
 * Decodes the user names of the downloaded configurations file: each character is stored shifted by the key.
 */
public class CL_Crypto {
	public static String decr(String _sText, int _iKey) {
		StringBuilder sb = new StringBuilder(_sText.length());
		// The subtraction wraps within 16-bit char: with key 3, 'D' (68) gives 'A' (65), and a
		// char below the key comes out near 65535.
		for (int i = 0; i < _sText.length(); i++)
			sb.append((char) (_sText.charAt(i) - _iKey));
		return sb.toString();
	}
}
