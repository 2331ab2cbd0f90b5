/*
 * Orders report rows for a sortable table by a selected column, handling both performance report
 * rows and measurement report rows. setColumn picks the column and flips the direction when the
 * same column is chosen again. compare then takes that column's value from both rows and compares
 * them with the second row first, so the default direction puts the newest date or the larger
 * value on top. Rows of different kinds, or a column with no case, compare as equal.
 */
package Reports;

import Application.Model.CL_Sport;

import Bean.CL_BeanReportMeas;
import Bean.CL_BeanReportPerf;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

public class CL_Comparator implements CL_Constants , Comparator<Object> {
	
  /**
   * Starts at 0, so a first setColumn(0) call flips to the reversed direction instead of keeping
   * the default.
   */
  private int column = 0;
  private boolean ascending = true;

  /**
   * Choosing the current column toggles the direction, and choosing another resets it to the
   * default. For example, column 3 then 3 gives reversed order, and then 5 gives the default
   * again.
   */
  public void setColumn(int column) {
    if (column == this.column) {
      ascending = !ascending;
    } else {
      this.column = column;
      ascending = true;
    }
  }

  public int getColumn() {
    return column;
  }

  // Returns -1, 0, or 1 based on the state of the two object
  public int compare(Object o1, Object o2) {
	  
	// Stays 0 when the two objects are not both of one handled type or the column has no case,
	// which leaves their order unchanged in a stable sort.
	int res = 0;
	Date date1 = null, date2 = null;
	String s1 = null, s2 = null;
	
	if ( o1 instanceof CL_BeanReportPerf && o2 instanceof CL_BeanReportPerf) {
		CL_BeanReportPerf art1 = (CL_BeanReportPerf) o1;
	    CL_BeanReportPerf art2 = (CL_BeanReportPerf) o2;
    
	    switch (column) {
	      case 0: // Start Date
	    	  
	    	try {
		      date1 = DATEFORMATddMMyyyy.parse(art1.getStartDate());
		      date2 = DATEFORMATddMMyyyy.parse(art2.getStartDate());
	    	} catch (ParseException e) { e.printStackTrace(); }
	        // The arguments are swapped, so the later date sorts first while ascending is true.
	        res = date2.compareTo(date1);
	        break;
	        
	      case 1: // End Date
	    	  
	    	 try {
	  	      date1 = DATEFORMATddMMyyyy.parse(art1.getEndDate());
	  	      date2 = DATEFORMATddMMyyyy.parse(art2.getEndDate());
	        } catch (ParseException e) { e.printStackTrace(); }
	    	 res = date2.compareTo(date1);
	         break;	         
	         
	      case 2: // Sport
	          s1 = CL_Sport.selectSportByIndex(art1.getSportIndex());
	          s2 = CL_Sport.selectSportByIndex(art2.getSportIndex());
	          
	          // Compares sport names as strings in reverse, so names later in string order come
	          // first.
	          res = s2.compareTo(s1);
	          break;	
	      case 3: 
	    	  // The numeric columns return 0 for equal values; a larger value sorts first.
	    	  res = Double.compare(art2.getDistanceMoy(), art1.getDistanceMoy());
	          break;
	      case 4: 
	    	  res = Double.compare(art2.getDistanceTot(), art1.getDistanceTot());
	          break;
	      case 5:
	    	  res = Double.compare(art2.getTimeMoy(), art1.getTimeMoy());
	          break;
	      case 6: 
	    	  res = Double.compare(art2.getTimeTot(), art1.getTimeTot());
	          break;
	      case 7:
	    	  res = Double.compare(art2.getPulsationMoy(), art1.getPulsationMoy());
	          break;
	      case 8:
	    	  res = Double.compare(art2.getCibleMoy(), art1.getCibleMoy());
	          break;
	      case 9: 
	    	  res = Double.compare(art2.getCibleTot(), art1.getCibleTot());
	          break;
	      case 10: 
	    	  res = Double.compare(art2.getConsommationMoy(), art1.getConsommationMoy());
	          break;	          
	      case 11: 
	    	  res = Double.compare(art2.getConsommationTot(), art1.getConsommationTot());
	          break;
	      case 12: 
	    	  res = Double.compare(art2.getFormeMoy(), art1.getFormeMoy());
	          break;
	      case 13: 
	    	  res = Double.compare(art2.getVitesseMoy(), art1.getVitesseMoy());
	          break;
	      case 14: 
	    	  res = Double.compare(art2.getVitMaxMoy(), art1.getVitMaxMoy());
	          break;
	    }
	}
	
	if ( o1 instanceof CL_BeanReportMeas && o2 instanceof CL_BeanReportMeas) {
		CL_BeanReportMeas art1 = (CL_BeanReportMeas) o1;
	    CL_BeanReportMeas art2 = (CL_BeanReportMeas) o2;

	    switch (column) {
	      case 0: // Start Date
	    	  
	    	try {
		      date1 = DATEFORMATddMMyyyy.parse(art1.getStartDate());
		      date2 = DATEFORMATddMMyyyy.parse(art2.getStartDate());
	    	} catch (ParseException e) { e.printStackTrace(); }
	        res = date2.compareTo(date1);
	        break;
	        
	      case 1: // End Date
	    	  
	    	 try {
	  	      date1 = DATEFORMATddMMyyyy.parse(art1.getEndDate());
	  	      date2 = DATEFORMATddMMyyyy.parse(art2.getEndDate());
	        } catch (ParseException e) { e.printStackTrace(); }
	    	 res = date2.compareTo(date1);
	         break;	
	    
	      // Measurement columns are numbered differently from performance columns: here 2 is
	      // getImc, not the sport.
	      case 2: 
	    	  res = Double.compare(art2.getImc(), art1.getImc());
	          break;
	      case 3: 
	    	  res = Double.compare(art2.getTgc(), art1.getTgc());
	          break;
	      case 4: 
	    	  res = Double.compare(art2.getH2O(), art1.getH2O());
	          break;
	      case 5: 
	    	  res = Double.compare(art2.getMuscles(), art1.getMuscles());
	          break;
	      case 6: 
	    	  res = Double.compare(art2.getTaille(), art1.getTaille());
	          break; 
	      case 7: 
	    	  res = Double.compare(art2.getTourTaille(), art1.getTourTaille());
	          break;  
	      case 8: 
	    	  res = Double.compare(art2.getPoids(), art1.getPoids());
	          break;  
	    }
	}
	
	// Negates the result when the direction is toggled. For example, distances 5 and 10 in column
	// 3 give Double.compare(10, 5) = 1, which places 10 first; reversed, -1 places 5 first.
	return ascending ? res : -res;
  }
}
