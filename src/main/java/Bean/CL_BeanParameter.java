package Bean;

/**
 * A parameter: its name and its value as text.
 */
public class CL_BeanParameter
{
  /**
   * Both stay null until set; CL_Parameters.get calls equals on the wanted name, so a null name
   * here never matches.
   */
  private String m_strName;
  private String m_strValue;

//------------------------------------------------------
  public String getName()  {return m_strName;}
  public String getValue() {return m_strValue;}

//------------------------------------------------------
  public void setName(String _value)  {m_strName = _value;}
  public void setValue(String _value) {m_strValue = _value;}
}
