/*
 * Describes one sport with an index, a text, three integers R, G and B, and a label, all set
 * through the constructor or the setters. compareTo orders sports by the text field alone, so
 * sorting a list of them arranges it by that text in String order.
 */
package Bean;

/**
 * compareTo casts its argument, so it must only be compared with other CL_BeanSport objects.
 */
public class CL_BeanSport implements Comparable<Object>
{
//------------------------------------------------------
// Constructeurs
//------------------------------------------------------
  public CL_BeanSport()
  {
    // Text and label start null, so setText must be called before the bean takes part in a sort.
    m_intIndex  = 0;
    m_strText   = null;
    m_intR      = 0;
    m_intG      = 0;
    m_intB      = 0;
    m_strLabel  = null;
  }

//------------------------------------------------------
  public CL_BeanSport(int _iIndex, String _sText, int _iR, int _iG, int _iB, String _sLabel)
  {
    m_intIndex  = _iIndex;
    m_strText   = _sText;
    m_intR      = _iR;
    m_intG      = _iG;
    m_intB      = _iB;
    m_strLabel  = _sLabel;
  }

//------------------------------------------------------
// Getters
//------------------------------------------------------
  public int      getIndex() {return m_intIndex;}
  public String getText()   {return m_strText;}
  public int      getR()     {return m_intR;}
  public int      getG()     {return m_intG;}
  public int      getB()     {return m_intB;}
  public String getLabel() {return m_strLabel;}

//------------------------------------------------------
// Setters
//------------------------------------------------------
  public void setIndex(int _value)      {m_intIndex = _value;}
  public void setText(String _value)    {m_strText = _value;}
  public void setR(int _value)          {m_intR = _value;}
  public void setG(int _value)          {m_intG = _value;}
  public void setB(int _value)          {m_intB = _value;}
  public void setLabel(String _value)   {m_strLabel = _value;}

//------------------------------------------------------
// Propriétés
//------------------------------------------------------
  private int      m_intIndex;
  private String m_strText;
  private int      m_intR;
  private int      m_intG;
  private int      m_intB;
  private String m_strLabel;

//------------------------------------------------------
  @Override
  public int compareTo(Object other) {
      // String.compareTo compares by UTF-16 code unit and is case-sensitive, so "B" sorts before
      // "a".
      String text1 = ((CL_BeanSport) other).getText();
      String text2 = getText();

      // This bean's text is the receiver, so a negative result puts this sport first.
      return text2.compareTo(text1);
  }

  //------------------------------------------------------
}
