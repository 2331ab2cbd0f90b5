/*
 * Holds one row of a measurement report: an index, seven float measures, a count, a start date and
 * an end date kept as strings, and a period number. Values come in through the full constructor or
 * the setters and go out through the getters. The only behaviour is compareTo, which orders rows
 * by start date, parsed with the DATEFORMATddMMyyyy formatter reached through CL_Constants. The
 * start date must therefore be set, in the form that formatter parses, before a list of these rows
 * is sorted.
 */
package Bean;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

/**
 * Comparable<Object> makes compareTo cast its argument to this class, so it must only be compared
 * with other CL_BeanReportMeas objects.
 */
public class CL_BeanReportMeas implements CL_Constants, Comparable<Object>
{
//------------------------------------------------------
// Constructeurs
//------------------------------------------------------
  public CL_BeanReportMeas()
  {
    // Every number starts at zero and both dates start null, so setStartDate must be called before
    // the bean takes part in a sort.
    m_intIndex      = 0;
    m_fltPoids      = 0.0f;
    m_fltTaille     = 0.0f;
    m_fltTourTaille = 0.0f;
    m_fltImc        = 0.0f;
    m_fltTgc        = 0.0f;
    m_fltH2O        = 0.0f;
    m_fltMuscles    = 0.0f;
    m_intCount      = 0;
    m_datStartDate  = null;
    m_datEndDate    = null;
    m_iPeriod       = 0;
  }

//------------------------------------------------------
  public CL_BeanReportMeas(int _iIndex,
                           float _fltPoids, float _fltTaille, float _fltTourTaille,
                           float _fltImc, float _fltTgc, float _fltH2O, float _fltMuscles,
                           int _iCount, String _dStartDate, String _dEndDate, int _iPeriod)
  {
    // Arguments are stored as given, with no checks; the date strings stay unparsed until
    // compareTo needs them.
    m_intIndex      = _iIndex;
    m_fltPoids      = _fltPoids;
    m_fltTaille     = _fltTaille;
    m_fltTourTaille = _fltTourTaille;
    m_fltImc        = _fltImc;
    m_fltTgc        = _fltTgc;
    m_fltH2O        = _fltH2O;
    m_fltMuscles    = _fltMuscles;
    m_intCount      = _iCount;
    m_datStartDate  = _dStartDate;
    m_datEndDate    = _dEndDate;
    m_iPeriod       = _iPeriod;
  }

//------------------------------------------------------
// Getters
//------------------------------------------------------
  public String getStartDate() {return m_datStartDate;}
  public String getEndDate()   {return m_datEndDate;}
  public int      getIndex()      {return m_intIndex;}
  public float  getPoids()      {return m_fltPoids;}
  public float  getTaille()     {return m_fltTaille;}
  public float  getTourTaille() {return m_fltTourTaille;}
  public float  getImc()        {return m_fltImc;}
  public float  getTgc()        {return m_fltTgc;}
  public float  getH2O()        {return m_fltH2O;}
  public float  getMuscles()    {return m_fltMuscles;}
  public int      getCount()      {return m_intCount;}
  public int      getPeriod()     {return m_iPeriod;}

//------------------------------------------------------
// Setters
//------------------------------------------------------
  public void setIndex(int _value)        {m_intIndex = _value;}
  public void setPoids(float _value)      {m_fltPoids = _value;}
  public void setTaille(float _value)     {m_fltTaille = _value;}
  public void setTourTaille(float _value) {m_fltTourTaille = _value;}
  public void setImc(float _value)        {m_fltImc = _value;}
  public void setTgc(float _value)        {m_fltTgc = _value;}
  public void setH2O(float _value)        {m_fltH2O = _value;}
  public void setMuscles(float _value)    {m_fltMuscles = _value;}
  public void setCount(int _value)          {m_intCount = _value;}
  public void setStartDate(String _value)   {m_datStartDate = _value;}
  public void setEndDate(String _value)     {m_datEndDate = _value;}
  public void setPeriod(int _value)         {m_iPeriod = _value;}

//------------------------------------------------------
// Propriétés
//------------------------------------------------------
  private int      m_intIndex;
  private float  m_fltPoids;
  private float  m_fltTaille;
  private float  m_fltTourTaille;
  private float  m_fltImc;
  private float  m_fltTgc;
  private float  m_fltH2O;
  private float  m_fltMuscles;
  private int      m_intCount;
  /**
   * The dates are held as text; only the start date is ever parsed, and only inside compareTo.
   */
  private String m_datStartDate;
  private String m_datEndDate;
  private int      m_iPeriod;

//------------------------------------------------------
  @Override
  public int compareTo(Object o)
  {
    Date date1 = null;
    Date date2 = null;

    try
      {
        // The other bean's start date goes into date1 and this bean's into date2.
        date1 = DATEFORMATddMMyyyy.parse(((CL_BeanReportMeas)o).getStartDate());
        date2 = DATEFORMATddMMyyyy.parse(getStartDate());
      }
    catch (ParseException e)
      {
        // A ParseException is printed to standard error rather than rethrown, and the matching
        // Date stays null.
        e.printStackTrace();
      }

    // This bean's date is the receiver, so a result below zero means this row starts earlier and
    // comes first in an ascending sort; equal start dates give zero.
    return date2.compareTo(date1);
  }

  //------------------------------------------------------
}
