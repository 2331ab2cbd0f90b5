/*
 * Mutable pair of long values, a sport index and a don index, both 0 when built with the
 * no-argument constructor.
 */
package Bean;

public class CL_BeanCatDon {
	private long m_intSportIndex = 0;
	private long m_intDonIndex = 0;
	
	public CL_BeanCatDon() {
	}

	public CL_BeanCatDon(long _iSportIndex, long _iDonIndex) {
		m_intSportIndex = _iSportIndex;
		m_intDonIndex = _iDonIndex; 
	}

	public long getSportIndex() {
		return m_intSportIndex;
	}

	public long getDonIndex() {
		return m_intDonIndex;
	}	
	
	public void setSportIndex(long _value) {
		m_intSportIndex = _value;
	}	
	
	public void setDonIndex(long _value) {	
		m_intDonIndex = _value;
	}	
	
}
