/*
 * Mutable record of one measurement entry: a date string with a moment, a set of float readings, a
 * count and a comment, ordered by its date. The full constructor fills every field except the
 * count, which stays 0 until setCount is called. Each comparison parses both date strings again
 * with the shared DATEFORMATddMMyyyy format from CL_Constants, so sorting n entries parses on
 * every comparison rather than once per entry.
 */
package Bean;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

public class CL_BeanMeasurement implements CL_Constants, Comparable<Object> {
	private int m_intIndex 		= 0;
	private int m_iMoment 		= 0;
	private String m_datDate 	= null;
	private float m_fltPoids	= 0;
	private float m_fltTaille	= 0;
	private float m_fltTourTaille = 0;
	private float m_fltImc 		  = 0;
	private float m_fltTgc 		  = 0;
	private float m_fltH2O 		  = 0;
	private float m_fltMuscles 	  = 0;
	/**
	 * Neither constructor sets this; only setCount changes it from 0.
	 */
	private int m_intCount 		  = 0;
	/**
	 * Starts as an empty string with the no-argument constructor, but the full constructor stores
	 * whatever it receives, null included.
	 */
	private String m_sComment	  = "";
	
	public CL_BeanMeasurement() {
	}

	/**
	 * The float readings are stored as given; none is derived from another here, so an imc value
	 * is not recomputed from poids and taille.
	 */
	public CL_BeanMeasurement(int _iIndex, int _iMoment, String _dDate, float _fltPoids, float _fltTaille, 
			float _fltTourTaille, float _fltImc, float _fltTgc, float _fltH2O, float _fltMuscles, String _sComment) {
		m_intIndex 		= _iIndex;
		m_iMoment		= _iMoment;
		m_datDate 		= _dDate;
		m_fltPoids 		= _fltPoids; 
		m_fltTaille 	= _fltTaille;
		m_fltTourTaille	= _fltTourTaille;
		m_fltImc 		= _fltImc;
		m_fltTgc 		= _fltTgc;
		m_fltH2O 		= _fltH2O;
		m_fltMuscles 	= _fltMuscles;
		m_sComment 		= _sComment;
	}

	public int getIndex() {
		return m_intIndex;
	}	
	
	public int getMoment() {
		return m_iMoment;
	}
	
	public String getDate() {	
		return m_datDate;
	}	
	
	public float getPoids() {	
		return m_fltPoids;
	}	
	
	public float getTaille() {	
		return m_fltTaille;
	}	
	
	public float getTourTaille() {	
		return m_fltTourTaille;
	}	
	
	public float getImc() {	
		return m_fltImc;
	}		
	
	public float getTgc() {	
		return m_fltTgc;
	}		

	public float getH2O() {	
		return m_fltH2O;
	}	
	
	public float getMuscles() {	
		return m_fltMuscles;
	}	
	
	public int getCount() {	
		return m_intCount;
	}	
	
	public String getComment() {	
		return m_sComment;
	}	


	public void setIndex(int _value) {
		m_intIndex = _value;
	}	
	
	public void setMoment(int _value) {
		m_iMoment = _value;
	}
	
	public void setDate(String _value) {
		m_datDate = _value;
	}	
	
	public void setPoids(float _value) {
		m_fltPoids = _value;
	}	
	
	public void setTaille(float _value) {
		m_fltTaille = _value;
	}	
		
	public void setTourTaille(float _value) {
		m_fltTourTaille = _value;
	}	

	public void setImc(float _value) {
		m_fltImc = _value;
	}		
	
	public void setTgc(float _value) {
		m_fltTgc = _value;
	}	

	public void setH2O(float _value) {
		m_fltH2O = _value;
	}	
	
	public void setMuscles(float _value) {
		m_fltMuscles = _value;
	}		
	
	public void setCount(int _value) {
		m_intCount = _value;
	}	
	
	public void setComment(String _value) {
		m_sComment = _value;
	}		

	/**
	 * Sorts ascending by date: this entry's date is compared with the other's, so earlier dates
	 * come first. Entries on the same day compare equal.
	 */
	@Override
	public int compareTo(Object o) {
		Date date1=null, date2=null;
		try {
			// The cast runs first, so an argument that is not a CL_BeanMeasurement throws
			// ClassCastException before any parsing.
			date1 = DATEFORMATddMMyyyy.parse(((CL_BeanMeasurement) o).getDate());
			date2 = DATEFORMATddMMyyyy.parse(getDate());
		} catch (ParseException e) {
			// A parse failure is only printed. If either parse fails, date2 stays null and the
			// return line throws NullPointerException, so an unparseable date on either side still
			// aborts the sort.
			e.printStackTrace();
		}
		return date2.compareTo(date1);
	}
}
