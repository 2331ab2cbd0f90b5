/*
 * Wraps a single int year that starts at 0 in the constructor and changes only through setYear.
 */
package Bean;

public class CL_BeanYear
{
  private int m_intYear;

//------------------------------------------------------
  public int getYear() 
  {
    return m_intYear;
  }

//------------------------------------------------------
  public void setYear(int _year) 
  {
    m_intYear = _year;
  }

//------------------------------------------------------
  //****** CONSTRUCTEUR ********
//------------------------------------------------------
  public CL_BeanYear()
  {
    m_intYear = 0;
  }
}
