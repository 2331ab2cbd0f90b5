/*
 * Mutable record of an index, a text, red, green and blue components, a category group and a
 * label. Components are stored as given, with no range check. Ordering uses the text alone, so
 * sorting a list puts entries in ascending text order.
 */
package Bean;

public class CL_BeanColorData implements Comparable<Object> {
	private int m_intIndex = 0;
	private String m_strText = null;
	private int m_intR = 0;
	private int m_intG = 0;
	private int m_intB = 0;
	private int m_intCatGroup = 0;
	private String m_strLabel = null;
	
	public CL_BeanColorData() {
	}

	public CL_BeanColorData(int _iIndex, String _sText, int _iR, int _iG, int _iB, int _iCatGroup, String _sLabel) {
		m_intIndex 		= _iIndex;
		m_strText 		= _sText;
		m_intR 			= _iR;
		m_intG 			= _iG; 
		m_intB 			= _iB;
		m_intCatGroup	= _iCatGroup;
		m_strLabel		= _sLabel;
	}

	public int getIndex() {
		return m_intIndex;
	}

	public String getText() {
		return m_strText;
	}
	
	public int getR() {
		return m_intR;
	}	
	
	public int getG() {	
		return m_intG;
	}	
	
	public int getB() {	
		return m_intB;
	}	
	
	public int getCatGroup() {	
		return m_intCatGroup;
	}	
	
	public String getLabel() {	
		return m_strLabel;
	}		
	
	public void setIndex(int _value) {
		m_intIndex = _value;
	}	
	
	public void setText(String _value) {	
		m_strText = _value;
	}
	
	public void setR(int _value) {
		m_intR = _value;
	}	
	
	public void setG(int _value) {	
		m_intG = _value;
	}	

	public void setB(int _value) {	
		m_intB = _value;
	}	
	
	public void setCatGroup(int _value) {	
		m_intCatGroup = _value;
	}	
	
	public void setLabel(String _value) {	
		m_strLabel = _value;
	}		
	
	@Override
	public int compareTo(Object o) {
		// Compares this text against the other's with String.compareTo, which orders by character
		// values. For example, "apple" comes before "banana", and "Zeta" comes before "alpha"
		// because uppercase letters sort first. A null text on either side throws
		// NullPointerException. An argument that is not a CL_BeanColorData throws
		// ClassCastException.
		String s1 = ((CL_BeanColorData) o).getText();
		String s2 = getText();
		return s2.compareTo(s1);
		}
}
