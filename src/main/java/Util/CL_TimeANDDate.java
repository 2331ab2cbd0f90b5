package Util;

import javax.swing.JComponent;
import javax.swing.JFormattedTextField;

/**
 * @description Validation des formats HH:mm, HH:mm:ss et dd/MM/yyyy
 */
public class CL_TimeANDDate {
	//********************************************************
	// **************** Validation format HH:mm  
	//********************************************************
	/**
	 * @description Validation du format HH:mm.<br>
	 * Utilisé dans le program uniquement sur les formatted_TextField, les type inputVerifier.<br>
	 * @param input Champ formaté à valider
	 * @return True si la valeur est valide
	 */
	public static boolean verifyHHmm(JComponent input)  {
		// Expects a mask of the form "HH:mm"; text shorter than five characters throws
		// StringIndexOutOfBoundsException, which is not caught here.
		boolean retcod = true;
		JFormattedTextField tf = (JFormattedTextField)input;
		try {
			int hours = CL_Cvt.StoI(tf.getText().substring(0,2));
		    // The character at index 2 is never checked, so any separator is accepted.
		    int minutes = CL_Cvt.StoI(tf.getText().substring(3,5));
			// Negative values such as "-1" pass, since only the upper bounds are tested.
			if (hours > 23 || minutes > 59) 
				retcod = false;
		} catch (NumberFormatException nfe) {
			retcod = false;
		}
		return retcod;
	}  
	//********************************************************
	// **************** Validation format HH:mm:ss  
	//********************************************************
	/**
	 * @description Validation du format HH:mm:ss.<br>
	 * Utilisé dans le program uniquement sur les formatted_TextField, les type inputVerifier.<br>
	 * @param input Champ formaté à valider
	 * @return True si la valeur est valide
	 */
	public static boolean verifyHHmmss(JComponent input)  {
		boolean retcod = true;
		JFormattedTextField tf = (JFormattedTextField)input;
		try {
			// Needs at least eight characters, in the form "HH:mm:ss".
			int hours = CL_Cvt.StoI(tf.getText().substring(0,2));
			int minutes = CL_Cvt.StoI(tf.getText().substring(3,5));
			int secondes = CL_Cvt.StoI(tf.getText().substring(6,8));
			if (hours > 23 || minutes > 59 || secondes > 59)
				retcod = false;
		} catch (NumberFormatException nfe) {
			retcod = false;
		}
		return retcod;
	}  
	//********************************************************
	// **************** Validation format dd/MM/yyyy 
	//********************************************************
	/**
	 * @description Validation du format dd/MM/yyyy.<br>
	 * Utilisé dans le program uniquement sur les formatted_TextField, les type inputVerifier.<br>
	 * @param input Champ formaté à valider
	 * @return True si la valeur est valide
	 */
	public static boolean verifyddMMyyyy(JComponent input)  {
		boolean retcod = true;
		JFormattedTextField tf = (JFormattedTextField)input;
		try {
			// Each day is allowed up to 31 whatever the month, so 31/02 passes; days and months of
			// 0 are also accepted.
			int days = CL_Cvt.StoI(tf.getText().substring(0,2));
			int months = CL_Cvt.StoI(tf.getText().substring(3,5));
			int years = CL_Cvt.StoI(tf.getText().substring(6,10));
			// The year must be 1990 or later.
			if (days > 31 || months > 12 || years < 1990) 
				retcod = false;
		} catch (NumberFormatException nfe) {
			retcod = false;
		}
		return retcod;
	}
	//********************************************************
	// **************** Remplace les virgules par des points
	//********************************************************
	public static String commaToPoint(String _strComma) {
		// Converts a decimal comma to a point so that Float.parseFloat can read it; null throws.
		return _strComma.replace(",", ".");
	}
	//********************************************************
	// **************** Remplace les points par des virgules
	//********************************************************
	public static String pointToComma(String _strComma) {
		return _strComma.replace(".", ",");
	}
}
