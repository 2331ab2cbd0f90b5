package Reports;

import Application.Model.CL_Sport;

import Bean.CL_BeanReportMeas;
import Bean.CL_BeanReportPerf;

import Constants.CL_Constants;

import java.text.ParseException;
import java.util.Comparator;
import java.util.Date;

/**
 * Sorts report rows by the selected column, for both performance and measurement beans. Mixed or
 * other types compare as 0.
 */
public class CL_Comparator implements CL_Constants , Comparator<Object> {
	
  private int column = 0;
  private boolean ascending = true;

  /**
   * Clicking the same column again reverses the order; a new column starts ascending.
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
	        // With the arguments swapped, "ascending" really puts the latest dates first. If
	        // either date fails to parse, the matching variable stays null and this line throws
	        // NullPointerException.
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
	          
	          // Compares the sport names in reverse alphabetical order, again with the arguments
	          // swapped.
	          res = s2.compareTo(s1);
	          break;	
	      case 3: 
	    	  // The numeric columns never return 0, so equal values come out as -1 in both
	    	  // directions; a larger value sorts first.
	    	  res = art1.getDistanceMoy() < art2.getDistanceMoy() ? 1 : -1;
	          break;
	      case 4: 
	    	  res = art1.getDistanceTot() < art2.getDistanceTot() ? 1 : -1;
	          break;
	      case 5:
	    	  res = art1.getTimeMoy() < art2.getTimeMoy() ? 1 : -1;
	          break;
	      case 6: 
	    	  res = art1.getTimeTot() < art2.getTimeTot() ? 1 : -1;
	          break;
	      case 7:
	    	  res = art1.getPulsationMoy() < art2.getPulsationMoy() ? 1 : -1;
	          break;
	      case 8:
	    	  res = art1.getCibleMoy() < art2.getCibleMoy() ? 1 : -1;
	          break;
	      case 9: 
	    	  res = art1.getCibleTot() < art2.getCibleTot() ? 1 : -1;
	          break;
	      case 10: 
	    	  res = art1.getConsommationMoy() < art2.getConsommationMoy() ? 1 : -1;
	          break;	          
	      case 11: 
	    	  res = art1.getConsommationTot() < art2.getConsommationTot() ? 1 : -1;
	          break;
	      case 12: 
	    	  res = art1.getFormeMoy() < art2.getFormeMoy() ? 1 : -1;
	          break;
	      case 13: 
	    	  res = art1.getVitesseMoy() < art2.getVitesseMoy() ? 1 : -1;
	          break;
	      case 14: 
	    	  res = art1.getVitMaxMoy() < art2.getVitMaxMoy() ? 1 : -1;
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
	    
	      case 2: 
	    	  res = art1.getImc() < art2.getImc() ? 1 : -1;
	          break;
	      case 3: 
	    	  res = art1.getTgc() < art2.getTgc() ? 1 : -1;
	          break;
	      case 4: 
	    	  res = art1.getH2O() < art2.getH2O() ? 1 : -1;
	          break;
	      case 5: 
	    	  res = art1.getMuscles() < art2.getMuscles() ? 1 : -1;
	          break;
	      case 6: 
	    	  res = art1.getTaille() < art2.getTaille() ? 1 : -1;
	          break; 
	      case 7: 
	    	  res = art1.getTourTaille() < art2.getTourTaille() ? 1 : -1;
	          break;  
	      case 8: 
	    	  res = art1.getPoids() < art2.getPoids() ? 1 : -1;
	          break;  
	    }
	}
	
	// A column number with no case leaves res at 0, which stays 0 when negated.
	return ascending ? res : -res;
  }
}
