package Util;

public class CL_Scales {
	// ********************************************************
	// **************** Voici une formule simple pour déterminer l'unité de chaque graduation en fonction du nombre obtenu :
	// **************** 1.D'abord on cherche pour le nombre le plus élevé, le plus petit multiple de l'unité supérieur ou égal
	// **************** 2. On divise ce multiple par 5 pour obtenir l'unité d'une division
	// ****************    Ex : Si le nombre le plus élevé est 100 et l'unité 100, les divisions seront de : unit = 100 * 1 / 5 = 20
	// ********************************************************
	/**
	 * @description Trouver la graduation vertical des graphiques
	 * @param _intPoint Valeur entière la plus élevée à graduer
	 * @param _intUnit Valeur entière correspondant à l'unité recherché (1, 10, 100, 1000, ...)
	 * @return Entier correspondant à la valeur entière de la graduation
	 */
	public static int autoScale(int _intPoint, int _intUnit) {
		// For _intPoint 7100 and unit 1000 this gives i = 8 and 1600. A unit of 0 or less never
		// ends the loop when _intPoint is above 0.
		int i = 0;
		// **************** Le nombre le plus élevé est _intPoint
		// **************** Rechercher le plus petit multiple de _intUnit supérieur ou égal
		// **************** _intUnit = 1, 10, 100, 1 000, 10 000,  100 000, 1 000 000...
		// **************** ex : _intPoint = 7100, _intUnit = 1000, i = 8
		while (_intUnit * i < _intPoint) i = i + 1;
		// **************** Calculer la graduation à 1/5 soit : _intUnit * i / 5
		// **************** ex : _intPoint = 7100, _intUnit = 1000, i = 8, gradu = 1000 * 8 / 5 = 1600
		int newScale = (_intUnit * i) / 5;
		// **************** Pb si c'est 0
		if (newScale <= 0) newScale = 1;
		// Returns at least 1 so a caller dividing by the step never gets 0.
		return newScale;
	}
}
