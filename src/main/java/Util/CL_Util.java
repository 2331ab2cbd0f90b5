package Util;

import Constants.CL_Constants;

import java.io.File;
import java.text.ParseException;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * @description Classe Utilitaires diverse.
 */
public class CL_Util implements CL_Constants {
	// ********************************************************
    // **************** Substring personnalisée
    // ********************************************************
	public static String subStr(String _str, int _start, int _end) {
		// If the string is shorter than _end, the whole string is returned and _start is ignored.
		if (_str.length() >= _end)
            return _str.substring(_start,_end );
        else
        	return _str;
	}
	// ********************************************************
    // **************** Ajoute un 0 devant la valeur entré si besoin
    // ********************************************************
	public static String addZero(int iValue) {
		// Negative numbers are padded as well, so -5 becomes "0-5".
		if (iValue < 10) 
			return "0" + iValue;
		else 
			return iValue + "";
	}
    // ********************************************************
    // **************** Test si l'année spécifiée est bissextile
    // ********************************************************
    public static boolean Bisextile(int _intYear) {
    	if  ( // multiple de 4 mais non multiple de 100, ou multiple de 400
    			(_intYear % 4 == 0) && (_intYear % 100 != 0) || (_intYear % 400 == 0)
	    	) return true;
    	else return false;
    }	    
    // ********************************************************
    // **************** Retourne le nombre de jour du mois (1 à 12) et de l'année spécifiés
    // ********************************************************
    public static int getNumberOfDaysInMonth(int _intMonth, int _intYear) {
    	// Months are numbered 1 to 12; any other value gives 0.
    	switch (_intMonth) {
	        case 1:
	                return 31;
	        case 2:
	                if (Bisextile(_intYear)) return 29;
	                else return 28;
	        case 3:
	                return 31;
	        case 4:
	                return 30;
	        case 5:
	                return 31;
	        case 6:
	                return 30;
	        case 7:
	                return 31;
	        case 8:
	                return 31;
	        case 9:
	                return  30;
	        case 10:
	                return 31;
	        case 11:
	                return 30;
	        case 12:
	                return 31;
	        default:
	                return 0;
    	} 
    }
    // ********************************************************
    // **************** Retourner le mois d'avant
    // ********************************************************
    public static int monthBefore(int _intDay, int _intMonth, int _intYear) {
		Calendar calendar = new GregorianCalendar();
		try {
			// If parsing fails, the exception is ignored and the calendar keeps the current date.
			calendar.setTime(DATEFORMATddMMyyyy.parse(_intDay + "/" + _intMonth + "/" + _intYear));		// Initialiser le calendrier aux dates selectionnées
		} catch (ParseException e) { }
		// Month arithmetic wraps the year, so January minus one gives 12.
		calendar.add(Calendar.MONTH, -1);																// Retourner une période en arrière
		// Calendar.MONTH counts from 0, so 1 is added to return 1 to 12.
		return (calendar.get(Calendar.MONTH) + 1);														// Retourner le mois recherché
    }
    // ********************************************************
    // **************** Retourner le mois d'après
    // ********************************************************
    public static int monthAfter(int _intDay, int _intMonth, int _intYear) {
		Calendar calendar = new GregorianCalendar();
		try {
			calendar.setTime(DATEFORMATddMMyyyy.parse(_intDay + "/" + _intMonth + "/" + _intYear));		// Initialiser le calendrier aux dates selectionnées
		} catch (ParseException e) { }
		calendar.add(Calendar.MONTH, 1);																// Avancer d'une période
		return (calendar.get(Calendar.MONTH) + 1);														// Retourner le mois recherché
    }
    // ********************************************************;**************** Transformer une chaine en float
    // **************** (15:30:50) --> (15 * 3600 + 30 * 60 + 50 = 55850)
    // ********************************************************;
    public static float hhmmssToFloat(String _hhmmss) {
    	// Only the first two characters after the first colon are read as minutes, so "1:5:07"
    	// misreads the minutes. Input with no colon throws.
    	return (
        		(CL_Cvt.StoF(_hhmmss.substring(0, _hhmmss.indexOf(":"))) * 3600) +
        		(CL_Cvt.StoF(_hhmmss.substring(_hhmmss.indexOf(":") + 1, _hhmmss.indexOf(":") + 1 + 2)) * 60) +
        		(CL_Cvt.StoF(_hhmmss.substring(_hhmmss.lastIndexOf(":") + 1, _hhmmss.length())))
           );
    }
    // ********************************************************;**************** Transformer une chaine en float
    // **************** (30:50) --> (30 * 60 + 50 = 1850)
    // ********************************************************;
    public static float mmssToFloat(String _mmss) {
    	return (
        		(CL_Cvt.StoF(_mmss.substring(0, _mmss.indexOf(":"))) * 60) +
        		(CL_Cvt.StoF(_mmss.substring(_mmss.indexOf(":") + 1, _mmss.length())))
           );
    }
    // ********************************************************
    // **************** Transformer un float en String
    // **************** (55850) --> (15:30:50 = 55850 / 3600 + 55850 % 3600 / 60 + 55850 % 60)
    // ********************************************************;
    public static String floatTohhmmss(float _value) {
    	// The hours are not reduced modulo 24, so 90000 gives "25:00:00".
    	return (
				addZero((int)(_value / 3600)) + ":" +
				addZero((int)((_value % 3600) / 60)) + ":" +
				addZero((int)(_value % 60))
    		);
    }
    // ********************************************************
    // **************** Transformer un float en String
    // **************** (1850) --> (30:50 = 1850 / 60 + 1850 % 60)
    // ********************************************************;
    public static String floatTommss(float _value) {
    	// The minutes are not capped, so 4000 gives "66:40".
    	return (
				addZero((int)(_value / 60)) + ":" +
				addZero((int)(_value % 60))
    		);
    }
	// ********************************************************
	// **************** Retourne l'extension du fichier en minuscules, ou null s'il n'en a pas
	// ********************************************************
    public static String getExtension(File f) {
        String ext = null;
        String s = f.getName();
        int i = s.lastIndexOf('.');
        // A name that starts with a dot, or ends with one, counts as having no extension.
        if (i > 0 &&  i < s.length() - 1) 
            ext = s.substring(i+1).toLowerCase();
        return ext;
    }
	// ********************************************************
	// **************** Remplace un nombre invalide (NaN) ou négatif par 0
	// ********************************************************
    public static float saveNumber(float _fltValue) {
        // Infinity is passed through unchanged; only NaN and negative values are turned into 0.
        if (Double.isNaN(_fltValue)) 																	// Vérifier si le nombre n'est pas (NaN)
    		return 0;						
        else if (_fltValue < 0) 																		// Vérifier si le nombre n'est pas strict inférieur à 0
    		return 0;						
        else
    		return _fltValue;
    }
    // ********************************************************;**************** Teste si la chaine est bien un entier
    // ********************************************************;
	/**
	 * @description Teste si la chaine est bien un entier
	 * @param _strTest Valeur de la chaine à tester
	 * @return True si c'est un entier.
	 */
    public static boolean isInteger(String _strTest) {
        try {
            // Decimals and a null string both return false.
            Integer.parseInt(_strTest);
            return true;
        } catch (Exception e) {
            return false;
        }
	}
    // ********************************************************;**************** Teste si la chaine est bien un float
    // ********************************************************;
	/**
	 * @description Teste si la chaine est bien un float
	 * @param _strTest Valeur de la chaine à tester
	 * @return True si c'est un float.
	 */
    public static boolean isFloat(String _strTest) {
        try {
            Float.parseFloat(_strTest);
            return true;
        } catch (Exception e) {
            return false;
        }
	}
}
