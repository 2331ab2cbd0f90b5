/*
 * Ten translated check boxes let the user pick which kinds of data are tied to a given index. The
 * choices are stored through CL_Cat_Don as pairs of that index and a fixed code from 1 to 10.
 * restore loads the boxes from those records, and save writes a record for each checked box; both
 * are keyed by the same long index. controls limits how many boxes may be checked, and setColorRED
 * and setColorBLACK mark or clear the checked boxes, so a caller can validate, highlight and then
 * persist the choice.
 */
package Options;

import Application.CL_Application;
import Application.Model.CL_Cat_Don;
import Application.Model.CL_Translations;

import Bean.CL_BeanCatDon;

import Util.CL_AWT;

import java.awt.Color;
import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CL_pnlCheck extends JPanel{

	private static final long serialVersionUID = 6040558798982267093L;

		/**
		 * Each box maps to one fixed code, used the same way in restore and save: Time 1, Distance
		 * 2, ElapsedTime 3, Pulse 4, Cible 5, Consom 6, Forme 7, AverageSpeed 8, SpeedMax 9,
		 * Comment 10. Changing a code in one method but not the other breaks the round trip.
		 */
		private JCheckBox m_chkTime = null;
		private JCheckBox m_chkDistance = null;
		private JCheckBox m_chkElapsedTime = null;
		private JCheckBox m_chkConsom = null;
		private JCheckBox m_chkCible = null;
		private JCheckBox m_chkForme = null;
		private JCheckBox m_chkAverageSpeed = null;
		private JCheckBox m_chkSpeedMax = null;
		private JCheckBox m_chkPulse = null;
		private JCheckBox m_chkComment = null;

	public CL_pnlCheck(){
		// Boxes fill the six-by-two grid row by row in the order they are added, so Time and
		// Distance share the first row, SpeedMax and Comment share the fifth, and the sixth stays
		// empty; the add order, not the field order, sets the layout.
		this.setLayout(new GridLayout(6,2,3,3));
		this.add(m_chkTime = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(107,CL_Application.m_strLang)));
		this.add(m_chkDistance = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(90,CL_Application.m_strLang)));
		this.add(m_chkElapsedTime = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(91,CL_Application.m_strLang)));
		this.add(m_chkPulse = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(92,CL_Application.m_strLang)));
		this.add(m_chkCible = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(93,CL_Application.m_strLang)));
		this.add(m_chkConsom = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(94,CL_Application.m_strLang)));
		this.add(m_chkForme = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(95,CL_Application.m_strLang)));
		this.add(m_chkAverageSpeed = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(96,CL_Application.m_strLang)));
		this.add(m_chkSpeedMax = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(97,CL_Application.m_strLang)));
		this.add(m_chkComment = CL_AWT.createCheckBox200(CL_Translations.translateByIndex(20010,CL_Application.m_strLang)));
	
	}
			
	/**
	 * Every box is set to true or false, so no state from an earlier index survives. A box is
	 * checked only when the count for its code is exactly 1, so a count of 0, or of 2 or more,
	 * leaves it unchecked.
	 */
	public void restore(long _lngIndex){
		m_chkTime.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 1) == 1);
		m_chkDistance.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 2) == 1);
		m_chkElapsedTime.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 3) == 1);
		m_chkPulse.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 4) == 1);
		m_chkCible.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 5) == 1);
		m_chkConsom.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 6) == 1);
		m_chkForme.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 7) == 1);
		m_chkAverageSpeed.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 8) == 1);
		m_chkSpeedMax.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 9) == 1);
		m_chkComment.setSelected(CL_Cat_Don.selectCountBySportByDonnees(_lngIndex, 10) == 1);
	}

	/**
	 * Only checked boxes produce an addRecord call, one per box, in code order 1 to 10; unchecked
	 * boxes issue no call here.
	 */
	public void save(long _lngIndex){
		if(m_chkTime.isSelected()) CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 1));
		if(m_chkDistance.isSelected()) CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 2));
		if(m_chkElapsedTime.isSelected())CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 3));
		if(m_chkPulse.isSelected())	CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 4));
		if(m_chkCible.isSelected())	CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 5));
		if(m_chkConsom.isSelected()) CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 6));
		if(m_chkForme.isSelected())	CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 7));
		if(m_chkAverageSpeed.isSelected())CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 8));
		if(m_chkSpeedMax.isSelected())CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 9));
		if(m_chkComment.isSelected())CL_Cat_Don.addRecord(new CL_BeanCatDon(_lngIndex, 10));
	}
	
	/**
	 * Counts the checked boxes one at a time and accepts the selection when at most seven are
	 * checked.
	 */
	public boolean controls(){
	
	int intN = 0;
	
		if(m_chkTime.isSelected()) intN++;
		if(m_chkDistance.isSelected()) intN++;;
		if(m_chkElapsedTime.isSelected()) intN++;;
		if(m_chkPulse.isSelected()) intN++;;
		if(m_chkCible.isSelected()) intN++;;
		if(m_chkConsom.isSelected()) intN++;;
		if(m_chkForme.isSelected()) intN++;;
		if(m_chkAverageSpeed.isSelected()) intN++;;
		if(m_chkSpeedMax.isSelected()) intN++;;
		if(m_chkComment.isSelected()) intN++;;
	
		
		// For example, eight checked boxes give intN 8 and false, while seven give true; no boxes
		// checked is also accepted.
		if(intN > 7) { 
			return false;
		}
		else return true;
	}
	
	/**
	 * Only checked boxes turn red and unchecked ones keep their current colour, so calling
	 * setColorBLACK first clears red left from an earlier call.
	 */
	public void setColorRED(){
	
			if(m_chkTime.isSelected())
				m_chkTime.setForeground(Color.RED);
			if(m_chkDistance.isSelected())
				m_chkDistance.setForeground(Color.RED);
			if(m_chkElapsedTime.isSelected())
				m_chkElapsedTime.setForeground(Color.RED);
			if(m_chkPulse.isSelected())
				m_chkPulse.setForeground(Color.RED);
			if(m_chkCible.isSelected())
				m_chkCible.setForeground(Color.RED);
			if(m_chkConsom.isSelected())
				m_chkConsom.setForeground(Color.RED);
			if(m_chkForme.isSelected())
				m_chkForme.setForeground(Color.RED);
			if(m_chkAverageSpeed.isSelected())
				m_chkAverageSpeed.setForeground(Color.RED);
			if(m_chkSpeedMax.isSelected())
				m_chkSpeedMax.setForeground(Color.RED);
			if(m_chkComment.isSelected())
				m_chkComment.setForeground(Color.RED);
	}
	
	/**
	 * Resets all ten boxes to black, whether or not they are checked.
	 */
	public void setColorBLACK(){
		m_chkTime.setForeground(Color.BLACK);
		m_chkDistance.setForeground(Color.BLACK);
		m_chkElapsedTime.setForeground(Color.BLACK);
		m_chkPulse.setForeground(Color.BLACK);
		m_chkCible.setForeground(Color.BLACK);
		m_chkConsom.setForeground(Color.BLACK);
		m_chkForme.setForeground(Color.BLACK);
		m_chkAverageSpeed.setForeground(Color.BLACK);
		m_chkSpeedMax.setForeground(Color.BLACK);
		m_chkComment.setForeground(Color.BLACK);
	}

	
}
