package Util;

public class CL_Cvt {
	// ********************************************************
    // **************** Convertir une chaine en Float
    // ********************************************************
	/**
	 * @param _sValue Valeur de la chaine à convertir
	 * @return Valeur float
	 * */
	public static float StoF(String _sValue) {
        if (_sValue == null)
            return 0.0f;
        else
        if (_sValue.equals(""))
        	return 0.0f;
        else
        	return Float.parseFloat(_sValue);
    }
    // ********************************************************
    // **************** Convertir une chaine en Integer
    // ********************************************************
	/**
	 * @param _sValue Valeur de la chaine à convertir
	 * @return Valeur entière
	 * */
	public static int StoI(String _sValue) {
        // Null and "" both give 0; text that is not an integer throws NumberFormatException.
        if (_sValue == null)
            return 0;
        else
        if (_sValue.equals(""))
            return 0;
        else
        	return Integer.parseInt(_sValue);
    }
}
