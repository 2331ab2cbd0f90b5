package Bean;

/**
 * A language: its position in the language combos, its code (file suffix), the name shown and the encoding of its translations.
 */
public class CL_BeanLanguage
{
  /**
   * 0 until set, which is also the first combo position, so a RECORD without LAN_INDEX reads as
   * the first language.
   */
  private int    m_intIndex;
  /**
   * The texts stay null until set.
   */
  private String m_strCode;
  private String m_strCountry;
  private String m_strEncoding;

//------------------------------------------------------
  public int    getIndex()    {return m_intIndex;}
  public String getCode()     {return m_strCode;}
  public String getCountry()  {return m_strCountry;}
  public String getEncoding() {return m_strEncoding;}

//------------------------------------------------------
  public void setIndex(int _value)       {m_intIndex = _value;}
  public void setCode(String _value)     {m_strCode = _value;}
  public void setCountry(String _value)  {m_strCountry = _value;}
  public void setEncoding(String _value) {m_strEncoding = _value;}
}
