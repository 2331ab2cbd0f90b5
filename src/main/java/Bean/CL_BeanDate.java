/*
 * Mutable day, month and year held as plain ints with no validation, so any combination, such as
 * day 31 in month 2, is stored as given.
 */
package Bean;

public class CL_BeanDate {
	private int m_intDay = 0;
	private int m_intMonth = 0;
	private int m_intYear = 0;
	
	public CL_BeanDate(int _intDay, int _intMonth, int _intYear) {
		m_intDay 	= _intDay;
		m_intMonth	= _intMonth;
		m_intYear	= _intYear;		
	}

	public int getDay() {	
		return m_intDay;
	}	
	
	public int getMonth() {	
		return m_intMonth;
	}		
	
	public int getYear() {	
		return m_intYear;
	}	
	
	public void setDay(int _intDay) {	
		m_intDay = _intDay;
	}		
	
	public void setMonth(int _intMonth) {	
		m_intMonth = _intMonth;
	}	
	
	public void setYear(int _intYear) {	
		m_intYear = _intYear;
	}	
}
