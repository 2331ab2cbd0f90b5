/*
 * Mutable pair of a month label and its day count, null and 0 until the setters are called.
 */
package Bean;

public class CL_BeanMonth {
	private String m_strLabel	= null;	
	private int m_intNbDays 	= 0;
	
	public String getLabel() {
		return m_strLabel;
	}	
	
	public void setLabel(String _strLabel) {
		m_strLabel = _strLabel;
	}	
	
	public int getNbDays() {
		return m_intNbDays;
	}	
	
	public void setNbDays(int _intValue) {
		m_intNbDays = _intValue;
	}	
}
