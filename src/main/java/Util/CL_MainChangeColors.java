/*
 * Recolours the group 1 colour records as a gradient and saves each record back. It starts at pure
 * red (255, 0, 0) and steps red by +15, green by -15 and blue by +100 per record, wrapping each
 * channel back into 0..255 with clampColor.
 */
package Util;

import Application.Model.CL_ColorsDatas;

import Bean.CL_BeanColorData;

import java.util.ArrayList;

/**
 * @description Clean la table des couleurs selon un degrader initial
 */
public class CL_MainChangeColors {
	
	// ********************************************************
	// **************** MAIN
	// ********************************************************
	public static void main(String[] args) {
		int r = 255;
		int g = 0;
		int b = 0;
		ArrayList<CL_BeanColorData> al = CL_ColorsDatas.selectByGroup(1);
		for (int i = 0; i< al.size(); i++) {
			CL_BeanColorData bc = al.get(i);
			bc.setR(r);
			bc.setG(g);
			bc.setB(b);
			CL_ColorsDatas.updateRecord(bc);
			// Blue runs 0, 100, 200, then 300 wraps to 45; green 0 wraps to -15 + 255 = 240; red
			// 270 wraps to 15.
			r = clampColor(r+15);
			g = clampColor(g-15);
			b = clampColor(b+100);
		}		
	}
	// ********************************************************
	// **************** Ramène la composante dans l'intervalle 0..255 par rebouclage
	// ********************************************************
    private static int clampColor(int _rgb) {
    	// Wraps by a single 255, not modulo 256, so 256 becomes 1 and -1 becomes 254.
    	if (_rgb > 255) 
			return _rgb - 255;
		else if (_rgb < 0) 
			return _rgb + 255;
		else
			return _rgb;
    }
}
