package Util;

import Application.Model.CL_Parameters;

import java.io.IOException;

/**
 * @description Calculs physiologiques (masse grasse, IMC, poids idéal)
 */
public class CL_Compute {
	
	// ********************************************************
	// **************** Calcul de la masse grasse
	// ********************************************************
	/**
	 * @description Calcule le pourcentage de masse grasse selon les paramètres spécifiés dans _strTourTaille, _strWeight, _bMan.<br>
	 * Les unités sont lues dans les paramètres WEIGHTUNIT et LONGUNIT.
	 * @param _strTourTaille Tour de taille flottant
	 * @param _strWeight Poids flottant
	 * @param _bMan True si profil homme avec calcul différent, False si profil femme
	 * @return Pourcentage correspondant
	 */ 
	public static float computeFat (String _strTourTaille, String _strWeight, boolean _bMan){
		// Dividing by 0.453592 turns kilograms into pounds, e.g. 80 kg gives about 176.4 lb.
		float m_weight = (float)(CL_Cvt.StoF(_strWeight) / 0.453592);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) m_weight = (float)(m_weight * 0.453592);
		// Dividing by 2.54 turns centimetres into inches, e.g. 90 cm gives about 35.4 in.
		float m_longueur = (float)(CL_Cvt.StoF(_strTourTaille) / 2.54);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) m_longueur = (float)(m_longueur * 2.54);
		// Worked example for a man with 35.4 in and 176.4 lb: (-98.42 + 146.9 - 14.5) / 176.4 *
		// 100 gives about 19.3 percent.
		if (_bMan) return (float)(((-98.42 + 4.15 * m_longueur - 0.082 * m_weight) / m_weight) * 100);
		else return (float)(((-76.76 + 4.15 * m_longueur - 0.082 * m_weight) / m_weight) * 100);
	}
    // ******************************************************** 
	// **************** Calcul l'IMC
	// ******************************************************** 
	/**
	 * @description Calcule l'IMC selon les paramètres spécifiés dans _strTaille, _strWeight.<br>
	 * Les calculs se font en Kg et Cm, conversions selon WEIGHTUNIT et LONGUNIT.<br>
	 * @param _strTaille Taille du sujet flottant
	 * @param _strWeight Poids du sujet flottant
	 * @return IMC correspondant
	 */ 
	public static float computeIMC (String _strTaille, String _strWeight) throws IOException {
		// Height is worked in centimetres and weight in kilograms, converted first when the units
		// differ.
		float m_longueur = CL_Cvt.StoF(_strTaille);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) m_longueur = (float)(m_longueur * 2.54);
		float fltWeight = CL_Cvt.StoF(_strWeight);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) fltWeight = (float)(fltWeight / 2.2);
		// For 180 cm and 81 kg: 81 / (1.8 * 1.8) = 25. A height of 0 yields Infinity.
		return (fltWeight / (m_longueur / 100 * m_longueur / 100));
	}	
    // ******************************************************** 
	// **************** Calcul le poids idéal selon la formule de Lorentz
	// ******************************************************** 
	/**
	 * @description Calcule le poids idéal selon la formule de Lorentz.<br>
	 * Prise en compte du sexe du patient pour les calculs.<br>
	 * Les calculs se font en Kg et Cm, conversions selon WEIGHTUNIT et LONGUNIT.<br>
	 * @param _txtTaille Taille du sujet flottant
	 * @param _radMAn True si le patient est en homme
	 * @return Poids idéal correspondant
	 */ 
	public static float computeWeightIdeal (String _txtTaille, boolean _radMAn){
		float m_weight = 0;
		float m_longueur = CL_Cvt.StoF(_txtTaille);
		// Height is converted to centimetres first, because the constants below assume
		// centimetres.
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) m_longueur = (float)(CL_Cvt.StoF(_txtTaille) * 2.54);			
		// For a 180 cm man: 180 - 100 - 30/4 = 72.5; a woman of the same height gives 180 - 100 -
		// 12 = 68.
		if (_radMAn) m_weight = (float)(m_longueur - 100 - ((m_longueur - 150)/4.0));
		else m_weight = (float)(m_longueur - 100 - ((m_longueur - 150)/2.5));
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) m_weight = (float)(m_weight * 2.2);
		return m_weight;			
	}
    // ******************************************************** 
	// **************** Calcul le poids idéal selon la formule de Creff
	// ******************************************************** 
	/**
	 * @description Calcule le poids idéal selon la formule de Creff.<br>
	 * Prise en compte de la corpulence du patient pour les calculs.<br>
	 * Les calculs se font en Kg et Cm, conversions selon WEIGHTUNIT et LONGUNIT.<br>
	 * @param _txtTaille Taille du sujet flottant
	 * @param _txtAge Age du sujet
	 * @param _radMince True si patient mince
	 * @param _radNormale True si patient corpulence normale
	 * @param _radLarge True si patient large
	 * @return Poids idéal correspondant
	 */ 
	public static float computeWeightIdealCreff (String _txtTaille, String _txtAge, boolean _radMince, boolean _radNormale, boolean _radLarge){
		float m_weight = 0;
		float m_longueur = CL_Cvt.StoF(_txtTaille);
		float m_age = CL_Cvt.StoF(_txtAge);
		// Height is converted to centimetres here; age is used as given.
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) m_longueur = (float)(CL_Cvt.StoF(_txtTaille) * 2.54);			
		// If no build flag is true, the weight stays 0, and a thin build takes priority when
		// several are set.
		if (_radMince) 
			m_weight = (float)((m_longueur - 100 +(m_age/10.0))*0.90*0.90);
		else if (_radNormale) 
			m_weight = (float)((m_longueur - 100 +(m_age/10.0))*0.90);
		else if (_radLarge) 
			m_weight = (float)((m_longueur - 100 +(m_age/10.0))*0.90*1.10);
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) m_weight = (float)(m_weight * 2.2);
		return m_weight;			
	}
    // ******************************************************** 
	// **************** Calcul le poids idéal selon la formule de Monnerot Dumaine
	// ******************************************************** 
	/**
	 * @description Calcule le poids idéal selon la formule de Monnerot Dumaine.<br>
	 * Les calculs se font en Kg et Cm, conversions selon WEIGHTUNIT et LONGUNIT.<br>
	 * @param _txtTaille Taille du sujet flottant
	 * @param _txtPoignet Tour de Poignet du sujet flottant
	 * @return Poids idéal correspondant
	 */ 
	public static float computeWeightIdealMonnerot (String _txtTaille, String _txtPoignet){
		float m_weight = 0;
		float m_longueur = CL_Cvt.StoF(_txtTaille);
		float m_poignet = CL_Cvt.StoF(_txtPoignet);
		if (!CL_Parameters.get("LONGUNIT").equals("cm")) {
			m_longueur = (float)(CL_Cvt.StoF(_txtTaille) * 2.54);
			m_poignet = (float)(CL_Cvt.StoF(_txtPoignet) * 2.54);
		}			
		// For 180 cm height and a 17 cm wrist: (180 - 100 + 68) / 2 = 74.
		m_weight = (m_longueur - 100 + (4 * m_poignet)) / 2;
		if (!CL_Parameters.get("WEIGHTUNIT").equals("kg")) m_weight = (float)(m_weight * 2.2);
		return m_weight;			
	}
}
