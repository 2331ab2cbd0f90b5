/*
 * Holds one row of a performance report over a date range: a sport index, float figures in Moy and
 * Tot variants, body-measure figures and a row count. Besides plain getters and setters, each bean
 * carries its own sort state. setColumn chooses the key that compareTo uses and flips the
 * direction when the same key is chosen twice. compareTo reads only this bean's column and
 * ascending fields and ignores the other bean's, so the caller must set the same column on every
 * bean in a list before sorting it.
 */
package Bean;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Date;

/**
 * compareTo casts its argument to this class, so it must only be compared with other
 * CL_BeanReportPerf objects.
 */
public class CL_BeanReportPerf implements CL_Constants, Comparable<Object>
{
//------------------------------------------------------
// Constructeur
//------------------------------------------------------
  public CL_BeanReportPerf()
  {
    // Dates start null and must be set before sorting on column 0 or 1.
    m_datStartDate    = null;
    m_datEndDate      = null;

    m_intSportIndex   = 0;
    m_fltDistanceMoy     = 0.0f;
    m_fltDistanceTot     = 0.0f;
    m_fltConsommationMoy = 0.0f;
    m_fltConsommationTot = 0.0f;
    m_fltCibleMoy = 0.0f;
    m_fltCibleTot = 0.0f;
    m_fltPulsationMoy = 0.0f;
    m_fltTimeMoy  = 0.0f;
    m_fltTimeTot  = 0.0f;
    m_fltFormeMoy = 0.0f;
    m_fltVitesseMoy = 0.0f;
    m_fltVitMaxMoy = 0.0f;
    m_intCount    = 0;

  m_fltImcMoy        = 0.0f;
  m_fltTgcMoy        = 0.0f;
  m_fltTourTailleMoy = 0.0f;
  m_fltPoidsMoy      = 0.0f;
  m_fltH2OMoy        = 0.0f;
  m_fltMusclesMoy    = 0.0f;
  }

//------------------------------------------------------
// Getters
//------------------------------------------------------
  public String getStartDate() {return m_datStartDate;}
  public String getEndDate()   {return m_datEndDate;}
  public float getDistanceMoy() {return m_fltDistanceMoy;}
  public int getSportIndex() {return m_intSportIndex;}
  public float getDistanceTot() {return m_fltDistanceTot;}
  public float getConsommationMoy() {return m_fltConsommationMoy;}
  public float getConsommationTot() {return m_fltConsommationTot;}
  public float getCibleMoy() {return m_fltCibleMoy;}
  public float getCibleTot() {return m_fltCibleTot;}
  public float getPulsationMoy() {return m_fltPulsationMoy;}
  public float getTimeMoy()  {return m_fltTimeMoy;}
  public float getTimeTot()  {return m_fltTimeTot;}
  public float getFormeMoy() {return m_fltFormeMoy;}
  public float getVitesseMoy() {return m_fltVitesseMoy;}
  public float getVitMaxMoy() {return m_fltVitMaxMoy;}
  public int   getCount()    {return m_intCount;}

  public float  getImcMoy()        {return m_fltImcMoy;}
  public float  getTgcMoy()        {return m_fltTgcMoy;}
  public float  getTourTailleMoy() {return m_fltTourTailleMoy;}
  public float  getPoidsMoy()      {return m_fltPoidsMoy;}
  public float  getH2OMoy()        {return m_fltH2OMoy;}
  public float  getMusclesMoy()    {return m_fltMusclesMoy;}

//------------------------------------------------------
// Setters
//------------------------------------------------------
  public void setStartDate(String _value)   {m_datStartDate = _value;}
  public void setEndDate(String _value)     {m_datEndDate = _value;}
  public void setSportIndex(int _value) {m_intSportIndex = _value;}
  public void setDistanceTot (float _fltValue) {m_fltDistanceTot = _fltValue;}
  public void setDistanceMoy(float _fltValue) {m_fltDistanceMoy = _fltValue;}
  public void setConsommationTot(float _fltValue) {m_fltConsommationTot = _fltValue;}
  public void setConsommationMoy(float _fltValue) {m_fltConsommationMoy = _fltValue;}
  public void setCibleTot(float _fltValue) {m_fltCibleTot = _fltValue;}
  public void setCibleMoy(float _fltValue) {m_fltCibleMoy = _fltValue;}
  public void setPulsationMoy(float _fltValue) {m_fltPulsationMoy = _fltValue;}
  public void setTimeTot(float _fltValue) {m_fltTimeTot = _fltValue;}
  public void setTimeMoy(float _fltValue) {m_fltTimeMoy = _fltValue;}
  public void setFormeMoy(float _fltValue) {m_fltFormeMoy = _fltValue;}
  public void setVitesseMoy(float _fltValue) {m_fltVitesseMoy = _fltValue;}
  public void setVitMaxMoy(float _fltValue) {m_fltVitMaxMoy = _fltValue;}
  public void setCount(int _intCount) {m_intCount = _intCount;}

  public void setImcMoy(float _fltValue) {m_fltImcMoy = _fltValue;}
  public void setTgcMoy(float _fltValue) {m_fltTgcMoy = _fltValue;}
  public void setTourTailleMoy(float _fltValue) {m_fltTourTailleMoy = _fltValue;}
  public void setPoidsMoy(float _fltValue) {m_fltPoidsMoy = _fltValue;}
  public void setH2OMoy(float _fltValue) {m_fltH2OMoy = _fltValue;}
  public void setMusclesMoy(float _fltValue) {m_fltMusclesMoy = _fltValue;}

//------------------------------------------------------
// Propriétés
//------------------------------------------------------
  private String m_datStartDate;
  /**
   * Both dates stay as text and are parsed with DATEFORMATddMMyyyy only when sorting on column 0
   * or 1.
   */
  private String m_datEndDate;

  private int     m_intSportIndex;
  private float m_fltDistanceMoy;
  private float m_fltDistanceTot;
  private float m_fltConsommationMoy;
  private float m_fltConsommationTot;
  private float m_fltCibleMoy;
  private float m_fltCibleTot;
  private float m_fltPulsationMoy;
  private float m_fltTimeMoy;
  private float m_fltTimeTot;
  private float m_fltFormeMoy;
  private float m_fltVitesseMoy;
  private float m_fltVitMaxMoy;
  private int     m_intCount;

  private float m_fltImcMoy;
  private float m_fltTgcMoy;
  private float m_fltTourTailleMoy;
  private float m_fltPoidsMoy;
  private float m_fltH2OMoy;
  private float m_fltMusclesMoy;

//------------------------------------------------------
// Tri
//------------------------------------------------------
  private int column = 0;
  /**
   * When false, compareTo negates its result to reverse the order.
   */
  private boolean ascending = true;

  /**
   * Choosing the current column again toggles the direction, while a new column resets it to
   * ascending. Example: from column 0 ascending, setColumn(0) gives descending, setColumn(0) again
   * gives ascending, and setColumn(2) gives column 2 ascending.
   */
  public void setColumn(int column)
  {
    if (column == this.column)
      {
        ascending = !ascending;
      }
    else
      {
        this.column = column;
        ascending = true;
      }
  }

//------------------------------------------------------
  public int getColumn()
  {
    return column;
  }

//------------------------------------------------------
  @Override
  public int compareTo(Object o)
  {
    // Stays 0 when column matches none of the cases.
    int res=0;

    Date date1 = null;
    Date date2 = null;

    int i1 = 0;
    int i2 = 0;

    switch (column)
      {
        case 0: // Date de début
          try
            {
              // The other bean's date goes into date1 and this bean's into date2; a ParseException
              // is only printed and leaves that Date null.
              date1 = DATEFORMATddMMyyyy.parse(((CL_BeanReportPerf)o).getStartDate());
              date2 = DATEFORMATddMMyyyy.parse(getStartDate());
            }
          catch (ParseException e)
            {
              e.printStackTrace();
            }
          // This bean's date is the receiver, so an earlier start date here gives a negative
          // result and comes first while ascending.
          res = date2.compareTo(date1);
        break;

        case 1: // Date de fin
          try
            {
              // The end date is parsed and compared the same way as the start date in case 0.
              date1 = DATEFORMATddMMyyyy.parse(((CL_BeanReportPerf)o).getEndDate());
              date2 = DATEFORMATddMMyyyy.parse(getEndDate());
            }
          catch (ParseException e)
            {
              e.printStackTrace();
            }
          res = date2.compareTo(date1);
        break;

        case 2: // Index (pour la colonne sport)
          i1 = ((CL_BeanReportPerf)o).getSportIndex();
          i2 = getSportIndex();
          // Plain subtraction of the two sport indexes: this index 3 against the other's 5 gives
          // -2, so the lower index comes first while ascending.
          res = i2 - i1;
        break;

      }
    // Descending only flips the sign, so -2 becomes 2 and the order for the chosen column is
    // reversed.
    return ascending ? res : -res;
  }
  //------------------------------------------------------
}
