package Bean;

/**
 * A user name of the configurations file; "" until set.
 */
public class CL_BeanPirate
{
  /**
   * Starts as "" so getUser gives null only after setUser(null).
   */
  private String m_strUser = "";

//------------------------------------------------------
  public String getUser()            {return m_strUser;}
  public void   setUser(String _value) {m_strUser = _value;}
}
