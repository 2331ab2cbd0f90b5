package Util;

/**
 * Cuts texts and numbers for display.
 */
public class CL_String {
	/**
	 * Keeps at most _iDigits decimals ('.' or ',' as the mark); 0 keeps the integer part alone.
	 */
	public static String maxDigits(String _sValue, int _iDigits) {
		// The later of '.' and ',' is the mark: in "1.234,56" it is the comma.
		// maxDigits("3.14159", 2) gives "3.14".
		int iMark = Math.max(_sValue.indexOf('.'), _sValue.indexOf(','));
		if (iMark < 0)
			return _sValue;
		if (_iDigits == 0)
			return _sValue.substring(0, iMark);
		return _sValue.substring(0, Math.min(_sValue.length(), iMark + 1 + _iDigits));
	}

	/**
	 * Keeps at most _iLetters characters.
	 */
	public static String maxLetters(String _sValue, int _iLetters) {
		// _iLetters must not be negative; substring throws then.
		return _sValue.length() > _iLetters ? _sValue.substring(0, _iLetters) : _sValue;
	}
}
