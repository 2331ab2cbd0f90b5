/*
 * Mutable record of one performance entry: date and hour strings, float and int readings, a sport
 * index and a comment, ordered by its date. The full constructor sets every field. The no-argument
 * constructor leaves the date and hour null and the comment empty. Each comparison parses both
 * date strings again with the shared DATEFORMATddMMyyyy format from CL_Constants.
 */
package Bean;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

public class CL_BeanPerformance implements CL_Constants, Comparable<Object> {
	private int m_intIndex 		= 0;
	private String m_sDate 		= null;
	/**
	 * Kept apart from the date and ignored by compareTo. With a stable sort such as
	 * Collections.sort, same-day entries keep their existing relative order instead of being
	 * ordered by hour.
	 */
	private String m_strHour	= null;
	private float m_fltDistance	= 0;
	/**
	 * Readings mix types: distance, time, cible, speed and speed max are floats, while pulse,
	 * conso and forme are ints, so fractional values cannot be held there.
	 */
	private float m_fltTime		= 0;
	private int m_intPulse 		= 0;
	private float m_fltCible	= 0;
	private int m_intConso		= 0;
	private int m_intForme		= 0;
	private float m_fltSpeed	= 0;
	private float m_fltSpeedMax	= 0;
	/**
	 * A plain int, while CL_BeanCatDon holds its sport index as a long, so moving a value from
	 * there to here needs a narrowing cast.
	 */
	private int m_intSportIndex	= 0;
	/**
	 * Empty with the no-argument constructor, but the full constructor stores its argument as is,
	 * null included.
	 */
	private String m_sComment	= "";
	
	public CL_BeanPerformance() {
	}

	public CL_BeanPerformance(int _iIndex, String _sDate, String _sHour, float _fltDistance, float _fltTime, 
			int _iPulse, float _fltCible, int _iConso, int _iForme, float _fltSpeed, float _fltSpeedMax, int _iSportIndex, String _Comment) {
		m_intIndex 		= _iIndex;
		m_sDate 		= _sDate;
		m_strHour 		= _sHour; 
		m_fltDistance 	= _fltDistance; 
		m_fltTime 		= _fltTime;
		m_intPulse 		= _iPulse;
		m_fltCible 		= _fltCible;
		m_intConso 		= _iConso;
		m_intForme 		= _iForme;
		m_fltSpeed 		= _fltSpeed;
		m_fltSpeedMax	= _fltSpeedMax;
		m_intSportIndex	= _iSportIndex;
		m_sComment		= _Comment;
	}

	public int getIndex() {
		return m_intIndex;
	}	


	
	public String getDate() {	
		return m_sDate;
	}	
	
	public String getHour() {	
		return m_strHour;
	}	
	
	public float getDistance() {	
		return m_fltDistance;
	}	
	
	public float getTime() {	
		return m_fltTime;
	}	
	
	public int getPulse() {	
		return m_intPulse;
	}	
	
	public float getCible() {	
		return m_fltCible;
	}		
	
	public int getConso() {	
		return m_intConso;
	}	

	public int getForme() {	
		return m_intForme;
	}	
	
	public float getSpeed() {	
		return m_fltSpeed;
	}		
	
	public float getSpeedMax() {	
		return m_fltSpeedMax;
	}	
	
	public int getSportIndex() {	
		return m_intSportIndex;
	}	
	
	public String getComment() {	
		return m_sComment;
	}	
	


	public void setIndex(int _value) {
		m_intIndex = _value;
	}	
	
	public void setDate(String _value) {
		m_sDate = _value;
	}	
	
	public void setHour(String _value) {
		m_strHour = _value;
	}		
	
	public void setDistance(float _value) {
		m_fltDistance = _value;
	}	
	
	public void setTime(float _value) {
		m_fltTime = _value;
	}	
		
	public void setPulse(int _value) {
		m_intPulse = _value;
	}	

	public void setCible(float _value) {
		m_fltCible = _value;
	}		
	
	public void setConso(int _value) {
		m_intConso = _value;
	}	

	public void setForme(int _value) {
		m_intForme = _value;
	}	
	
	public void setSpeed(float _value) {
		m_fltSpeed = _value;
	}	
	
	public void setSpeedMax(float _value) {
		m_fltSpeedMax = _value;
	}		
	
	public void setSportIndex(int _value) {
		m_intSportIndex = _value;
	}	
	
	public void setComment(String _value) {
		m_sComment = _value;
	}	
	

	/**
	 * Sorts ascending by date, so earlier dates come first. The hour is not compared, so entries on
	 * the same day compare equal.
	 */
	@Override
	public int compareTo(Object o) {
		Date date1=null, date2=null;
		try {
			// The cast runs first, so an argument that is not a CL_BeanPerformance throws
			// ClassCastException before any parsing.
			date1 = DATEFORMATddMMyyyy.parse(((CL_BeanPerformance) o).getDate());
			date2 = DATEFORMATddMMyyyy.parse(getDate());
		} catch (ParseException e) {
			// A parse failure is only printed. If either parse fails, date2 stays null and the
			// return line throws NullPointerException, so one unparseable date stops the whole
			// sort.
			e.printStackTrace();
		}
		return date2.compareTo(date1);
	}
}
