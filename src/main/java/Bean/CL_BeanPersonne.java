/*
 * Mutable person entry with an index, a name, a DateNaissance string, a tri string and a selection
 * flag. Entries are ordered by index, with larger indexes first.
 */
package Bean;

public class CL_BeanPersonne implements Comparable<Object> {
	private int m_intIndex	=0;	
	private String m_sName	=null;
	private String m_sDateNaissance	=null;
	/**
	 * Stored only; compareTo ignores it and orders by index alone.
	 */
	private String m_sTri	=null;
	/**
	 * Starts false and changes only through setIsSelected.
	 */
	private boolean m_isSelected	=false;
	
	public int getIndex() {
		return m_intIndex;
	}	

	public String getName() {
		return m_sName;
	}	
	
	public String getDateNaissance() {
		return m_sDateNaissance;
	}	
	
	public String getTri() {
		return m_sTri;
	}		
	
	public boolean getIsSelected() {
		return m_isSelected;
	}	
	
	public void setIndex(int _value) {
		m_intIndex = _value;
	}	
	
	public void setName(String _value) {
		m_sName = _value;
	}	
	
	public void setDateNaissance(String _value) {
		m_sDateNaissance = _value;
	}	
	
	public void setTri(String _value) {
		m_sTri = _value;
	}		
	
	public void setIsSelected(boolean _value) {
		m_isSelected = _value;
	}		

	/**
	 * Returns -1 when this index is greater and 1 otherwise, so equal indexes give 1 and the
	 * result is never 0.
	 */
	@Override
	public int compareTo(Object other) {
		int i1 = ((CL_BeanPersonne) other).getIndex();
		int i2 = getIndex();
		// Example: indexes 2, 7 and 5 sort as 7, 5, 2. Because equal indexes never give 0,
		// comparing an entry with itself gives 1.
		return i2>i1?-1:1;
	}
}
