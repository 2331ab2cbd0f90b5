/*
 * Stores body measurements as XML, one file per person and month in the default path's XML folder.
 * Each file name is built from the person's tri code, "MEAS", the month and the year, and each
 * file holds RECORD elements whose MEN_* children carry the index, moment, date, weight, height,
 * waist and the other measures. Reading methods build file names for a year, a range or a date,
 * parse each existing file with a DOM parser, copy the MEN_* texts into CL_BeanMeasurement objects
 * and keep those whose MEN_DATE passes the method's filter. Writing methods parse a file, edit its
 * DOM and save it through transformXml; the add paths first create a missing month file from the
 * MEASEMPTY template. Most methods act on the person held in CL_Application.m_bp, so that must be
 * set before they run. Parse, I/O and date errors are shown in an error dialog, and the method
 * then returns what it has gathered so far or its default.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanPersonne;

import Calendar.CL_Day;

import Constants.CL_Constants;

import Maintenance.CL_MaintenanceDialog;

import Util.CL_CopyFiles;
import Util.CL_Cvt;
import Util.CL_Date;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_String;
import Util.CL_Util;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CL_Measurements implements CL_Constants{

	/**
	 * Template copied into place when addRecord, addRecordInFile or maxIndex needs a month file
	 * that does not exist yet, so new month files created here all start from the same root
	 * element.
	 */
	private static String XMLEMPTY =  CL_Path.getDefault() + "XML/MEASEMPTY.XML";

	/**
	 * Removes whole month files, not just their records, for the given tri code across every month
	 * of every year from CL_Years.minYear() to maxYear() inclusive; months with no file are
	 * skipped. It takes the tri code as an argument instead of reading CL_Application.m_bp, so it
	 * can clear data for any person.
	 */
	public static void deleteAllFiles(String _sTri) {
		
		for (int year = CL_Years.minYear() ; year <= CL_Years.maxYear() ; year++) {
			for (int month = 1 ; month <= 12 ; month++) {
				// Same name scheme as the DATEFORMATMMyyyy-based names in addRecord and
				// selectByDay, so CL_Util.addZero and that format must yield the same month text
				// for both paths to reach the same file.
				String XMLFILE = CL_Path.getDefault() + "XML/"+_sTri+"MEAS"+CL_Util.addZero(month)+year+".XML";
				if (new File(XMLFILE).exists()) {
					new File(XMLFILE).delete();
				}
			}
		}
	}
	
	/**
	 * Renumbers MEN_INDEX in every person's month files. Each existing file is read, deleted and
	 * rebuilt record by record with indexes 1, 2, 3 and so on, in the order returned by
	 * selectAllFromFile, which sorts by the bean's natural ordering. For example, a month holding
	 * indexes 3, 7 and 8 comes back as 1, 2 and 3. Files are addressed by explicit path from each
	 * person's tri code, so it does not depend on CL_Application.m_bp.
	 */
	public static void reIndexAll() {
		
		ArrayList<CL_BeanPersonne>alPers = CL_Personnes.selectAll();
		
		// The progress dialog's step total comes from the person count, the span between the first
		// and last years, and 12 months; inc() is called once per month visited below.
		CL_MaintenanceDialog m = new CL_MaintenanceDialog(alPers.size() * ((CL_Years.maxYear()-CL_Years.minYear())*12));
		m.setVisible(true);
		
		for (int p = 0 ; p < alPers.size() ; p++) {
			for (int year = CL_Years.minYear() ; year <= CL_Years.maxYear() ; year++) {
				for (int month = 1 ; month <= 12 ; month++) {
					m.inc();
					// The title shows the person's name and the month file being processed, so the
					// user can follow progress.
					m.setTheTitle("Perf - " + alPers.get(p).getName() + " - MEAS"+CL_Util.addZero(month)+year+".XML");
					String XMLFILE = CL_Path.getDefault() + "XML/"+alPers.get(p).getTri()+"MEAS"+CL_Util.addZero(month)+year+".XML";
					if (new File(XMLFILE).exists()) {
						// The records are read fully into memory before the file is deleted,
						// because addRecordInFile then recreates the file from XMLEMPTY and
						// appends to it; deleting first would lose the data.
						ArrayList<CL_BeanMeasurement> al = selectAllFromFile(XMLFILE);
						if (al.size() > 0) {
							new File(XMLFILE).delete();
							for (int i = 0 ; i < al.size() ; i++) {
								// i+1 makes the new numbering start at 1, matching what maxIndex
								// returns for an empty month.
								addRecordInFile(XMLFILE,i+1,al.get(i));
							}
						} else {
							// A file that yields no records is deleted rather than kept empty;
							// that includes a file whose parse failed, since selectAllFromFile
							// then reports the error and returns an empty list.
							new File(XMLFILE).delete();
						}
					}
				}
			}
		}
		
		// Hides the progress dialog once every person and month has been processed.
		m.setVisible(false);
	}
	
	/**
	 * Returns one more than the largest MEN_INDEX in the current person's file for one month, i.e.
	 * the next index to use. _iMonthYear is the month-and-year text placed straight into the file
	 * name, as addRecord produces it with DATEFORMATMMyyyy. With indexes 1, 2 and 5 it returns 6;
	 * with no records it returns 1. Numbering is per month file, since only that one file is
	 * scanned.
	 */
	public static int maxIndex(String _iMonthYear) {
		String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + _iMonthYear + ".XML";
		// Creating the file from the template is a side effect: even a lookup leaves an empty
		// month file behind when none existed.
		if (!new File(XMLFILE).exists()) {
			CL_CopyFiles.copyFile(new File(XMLEMPTY),new File(XMLFILE));
		}
		
		int iMaxIndex = 0;
		
        try{
    		// DOMParser is the JDK's internal Xerces parser; getDocument returns the tree built by
    		// the preceding parse call, so parse must run first.
    		InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
		  	// Only direct children of the root named RECORD are examined; whitespace text nodes
		  	// between records are passed over by the name test.
		  	NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
		  	for (int k = 0; k < yearsChildren.getLength(); k++) {
				 if (yearsChildren.item(k).getNodeName().equals("RECORD")){
					 Node recordNode = yearsChildren.item(k);
					 NodeList recordChildren = recordNode.getChildNodes();
					 
					 for (int l = 0 ; l < recordChildren.getLength() ; l++) {
						 if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
							 // The highest value is kept, not the count or the last record's
							 // index, so gaps left by deletions are not reused and the result
							 // stays above every existing index.
							 if (iMaxIndex < CL_Cvt.StoI(recordChildren.item(l).getTextContent())) {
								 iMaxIndex  = CL_Cvt.StoI(recordChildren.item(l).getTextContent());
							 }
						 }
					 }
					 
				 }
		  	}
        }
		 catch(SAXException e) {
			 // After a parse or read error the dialog is shown and the method still returns
			 // iMaxIndex+1 from what was scanned, which is 1 when the parse itself failed.
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
        
		return iMaxIndex+1;
	}
	
	/**
	 * Counts the current person's records dated in the given calendar year, reading only that
	 * year's twelve month files. Child nodes are not filtered to RECORD; nodes without a MEN_DATE
	 * child add nothing to the count.
	 */
	public static int countByYear(int _iYear) {
		int i = 0;
		
		try {
			for (int month = 1 ; month <= 12 ; month++) {
				String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Util.addZero(month) + _iYear + ".XML";
				if (new File(XMLFILE).exists()) {

					InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
					DOMParser prsr = new DOMParser();
					prsr.parse(src);
					Document doc = prsr.getDocument();
			    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			    	
			    	for (int k = 0; k < rootChildren.getLength(); k++) {
			    		Node recordNode = rootChildren.item(k);
			    		NodeList recordChildren = recordNode.getChildNodes();
					 
			    		for (int l = 0 ; l < recordChildren.getLength() ; l++) {
			    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
			    				// The three tests split the year into disjoint cases: strictly
			    				// between 1 January and 31 December, exactly 1 January, exactly 31
			    				// December, so each matching date is counted once. For _iYear
			    				// 2023, a record dated 31/12/2023 fails the first test, being not
			    				// before 31/12/2023, and is counted by the third.
			    				if (DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse("01/01/"+_iYear))
			    						&& DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse("31/12/"+_iYear))) {
			    					i++;
			    				}
			    				if (DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse("01/01/"+_iYear))) {
			    					i++;
			    				}				    				
			    				if (DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse("31/12/"+_iYear))) {
			    					i++;
			    				}
			    			}
						}					 
					}
				}
			}

		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}

		// On an error the count gathered up to that point is returned after the dialog.
		return i;
	}
	
	/**
	 * Reports whether the current person has exactly _i records on the given day, counting
	 * MEN_DATE matches in that day's month file. It is true only when the count equals _i: with
	 * two records that day, exists(day, 1) is false and exists(day, 2) is true. With _i of 0 it is
	 * true when the day has no record, including when the month file does not exist.
	 */
	public static boolean exists(CL_Day _day , int _i) {
		int i = 0;
		
		try {
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Util.addZero(_day.getMonth()) + _day.getYear() + ".XML";
			if (new File(XMLFILE).exists()) {

				InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
				DOMParser prsr = new DOMParser();
				prsr.parse(src);
				Document doc = prsr.getDocument();
		    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    	
		    	for (int k = 0; k < rootChildren.getLength(); k++) {
		    		if (rootChildren.item(k).getNodeName().equals("RECORD")) {
		    			Node recordNode = rootChildren.item(k);
		    			NodeList recordChildren = recordNode.getChildNodes();
					 
		    			for (int l = 0 ; l < recordChildren.getLength() ; l++) {
		    				if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
		    					// The comparison date is assembled from the CL_Day fields as
		    					// day/month/year joined with slashes and parsed with the same
		    					// format as the stored text, so both sides are compared as Date
		    					// values rather than as strings.
		    					if (DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_day.getDay()+"/"+_day.getMonth()+"/"+_day.getYear()))) {
		    						i++;
		    					}
		    				}
		    			}					 
		    		}
		    	}
			}

			// Reached after the scan, also when the file is missing, in which case the count is 0.
			if (i == _i) 
				return true;
			else 
				return false;

		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}

		// Reached only after an exception, so every error path reports false.
		return false;
	}
	
	/**
	 * Loads every record of the current person from all month files between CL_Years.minYear() and
	 * maxYear(), with no date filter, and sorts them by the bean's natural ordering. It has no
	 * ParseException branch because MEN_DATE is copied as text and never parsed here.
	 */
	public static ArrayList<CL_BeanMeasurement> selectAll() {
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		try {
			for (int year = CL_Years.minYear() ; year <= CL_Years.maxYear() ; year++) {
				for (int month = 1 ; month <= 12 ; month++) {
							
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS"+CL_Util.addZero(month)+year+".XML";
					if (new File(XMLFILE).exists()) {

						InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
						DOMParser prsr = new DOMParser();
						prsr.parse(src);
						Document doc = prsr.getDocument();
				    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
				    	
				    	for (int k = 0; k < rootChildren.getLength(); k++) {
				    		if (rootChildren.item(k).getNodeName().equals("RECORD")) {
				    			Node recordNode = rootChildren.item(k);
				    			NodeList recordChildren = recordNode.getChildNodes();
								 
				    			CL_BeanMeasurement bm = new CL_BeanMeasurement();
					 
				    			for (int l = 0 ; l < recordChildren.getLength() ; l++) {
					    			// Fields are matched by element name, so their order inside a
					    			// RECORD does not matter; a field missing from a record keeps
					    			// the value a new CL_BeanMeasurement starts with.
					    			if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
					    				bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					    			}
					    			if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
					    				// Integer.parseInt throws NumberFormatException on empty
					    				// or non-numeric text; none of the catch clauses below
					    				// handle it, so it reaches the caller.
					    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
					    			}
					    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
					    				bm.setDate(recordChildren.item(l).getTextContent());
					    			}
					    			
					    			if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
					    				bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
					    				bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}

									if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
					    				bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
					    				bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
					    				bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
					    				bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
					    				bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
				    				if (recordChildren.item(l).getNodeName().equals("MEN_COMMENT")){
					    				bm.setComment(recordChildren.item(l).getTextContent());
					    			}
					 
				    			}
								 
				    			// One bean is added per RECORD element, whether or not it carried
				    			// every field.
				    			al.add(bm);
				    		}
				    	}
					}
				}
			}

		} catch (SAXException e) {
			 // An error ends the whole scan: records from files read before the failing one are
			 // still sorted and returned, and later files are not read.
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}

		Collections.sort(al);
		
		return al;
	}
	
	/**
	 * Same field mapping as selectAll, applied to one file given by path, so it works for any
	 * person's file; reIndexAll reads each month through it. A missing file yields an empty list.
	 */
	public static ArrayList<CL_BeanMeasurement> selectAllFromFile(String _xmlFile) {
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();

		try {
			if (new File(_xmlFile).exists()) {

				InputSource src = new InputSource(new FileInputStream(new File(_xmlFile)));
        		DOMParser prsr = new DOMParser();
        		prsr.parse(src);
        		Document doc = prsr.getDocument();
		    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    	
		    	for (int k = 0; k < rootChildren.getLength(); k++) {
		    		if (rootChildren.item(k).getNodeName().equals("RECORD")) {
		    			Node recordNode = rootChildren.item(k);
		    			NodeList recordChildren = recordNode.getChildNodes();
					 
		    			CL_BeanMeasurement bm = new CL_BeanMeasurement();
				 
		    			for (int l = 0 ; l < recordChildren.getLength() ; l++) {
			    			if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
			    				bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
			    			}
			    			if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
			    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
			    			}
			    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
			    				bm.setDate(recordChildren.item(l).getTextContent());
			    			}
			    			
			    			if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
			    				bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
			    				bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}

							if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
			    				bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
			    				bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
			    				bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
			    				bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
			    				bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
		    				if (recordChildren.item(l).getNodeName().equals("MEN_COMMENT")){
			    				bm.setComment(recordChildren.item(l).getTextContent());
			    			}
				 
		    			}
					 
		    			al.add(bm);
		    		}
		    	}
			}

		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}

		Collections.sort(al);
		
		return al;
	}

	/**
	 * Reads the single MEASUREMENTS.XML in the XML folder, a file whose name carries neither tri
	 * code nor month, using the same RECORD and MEN_* mapping as selectAll, and returns its
	 * records sorted.
	 */
	public static ArrayList<CL_BeanMeasurement> selectAllOld() {
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		try {
			String XMLFILE = CL_Path.getDefault() +  "XML/MEASUREMENTS.XML";
			if (new File(XMLFILE).exists()) {

				InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
				DOMParser prsr = new DOMParser();
				prsr.parse(src);
				Document doc = prsr.getDocument();
		    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    	
		    	for (int k = 0; k < rootChildren.getLength(); k++) {
		    		if (rootChildren.item(k).getNodeName().equals("RECORD")) {
		    			Node recordNode = rootChildren.item(k);
		    			NodeList recordChildren = recordNode.getChildNodes();
					 
		    			CL_BeanMeasurement bm = new CL_BeanMeasurement();
					 
		    			for (int l = 0 ; l < recordChildren.getLength() ; l++) {
			    			if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
			    				bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
			    			}
			    			if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
			    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
			    			}
			    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
			    				bm.setDate(recordChildren.item(l).getTextContent());
			    			}
			    			
			    			if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
			    				bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
			    				bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}

							if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
			    				bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
			    				bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
			    				bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
			    				bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
			    				bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
		    				if (recordChildren.item(l).getNodeName().equals("MEN_COMMENT")){
			    				bm.setComment(recordChildren.item(l).getTextContent());
			    			}
					 
		    			}
					 
		    			al.add(bm);
		    		}
		    	}
			}

		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}

		Collections.sort(al);
		
		return al;
	}
	
	
		
	/**
	 * Returns the current person's records dated within _sYear, sorted. It reads only the twelve
	 * month files of that year and then also checks each MEN_DATE, so a record stored in one of
	 * those files but dated in another year is left out.
	 */
	public static ArrayList<CL_BeanMeasurement> selectAllByYear(String _sYear) {
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		try {
			for (int month = 1 ; month <= 12 ; month++) {
							
				String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Util.addZero(month) + _sYear + ".XML";
				if (new File(XMLFILE).exists()) {

					InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
					DOMParser prsr = new DOMParser();
					prsr.parse(src);
					Document doc = prsr.getDocument();
			    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			    	
			    	for (int k = 0; k < rootChildren.getLength(); k++) {
			    		// Child nodes are not filtered by name here; a node without a MEN_DATE
			    		// child leaves ok false and is dropped, which keeps whitespace text nodes
			    		// out of the result.
			    		Node recordNode = rootChildren.item(k);
			    		NodeList recordChildren = recordNode.getChildNodes();
			    		
			    		CL_BeanMeasurement bm = new CL_BeanMeasurement();
			    		
			    		boolean ok = false;
						 
			    		for (int l = 0 ; l < recordChildren.getLength() ; l++) {
			    			if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
			    				bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
			    			}
			    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
			    				bm.setDate(recordChildren.item(l).getTextContent());
			    				// Same inclusive year test as countByYear, written as a range
			    				// branch and an endpoint branch; either one sets ok. For _sYear
			    				// "2023", 01/01/2023 passes through the endpoint branch and
			    				// 15/06/2023 through the range branch.
			    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse("01/01/"+_sYear))
			    						&& DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse("31/12/"+_sYear))) {
			    					ok = true;
			    				}
			    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse("01/01/"+_sYear)) 
			    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse("31/12/"+_sYear))) {
			    					ok = true;
			    				}
							}
					    			
			    			if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
			    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
			    			}
			    			if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
			    				bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
			    				bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}

							if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
			    				bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
			    				bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
			    				bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
			    				bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
							if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
			    				bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    			}
		    				if (recordChildren.item(l).getNodeName().equals("MEN_COMMENT")){
			    				bm.setComment(recordChildren.item(l).getTextContent());
			    			}
						}
			    		
			    		// The decision comes after the whole record is read, since MEN_DATE need
			    		// not be the first field and the bean must be complete when added.
			    		if (ok) {
			    			al.add(bm);
			    		}
			    	}
				}
			}

		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}

		Collections.sort(al);
		
		return al;
	}
	
	/**
	 * Returns the current person's first record, in file order, whose MEN_DATE equals _sDate in
	 * dd/MM/yyyy, looking only in that date's month file. When nothing matches, when the file is
	 * missing, or on any caught error, it returns a new, unfilled CL_BeanMeasurement.
	 */
	public static CL_BeanMeasurement selectByDay(String _sDate) {
		// One bean is created before the loop and refilled for each record node in turn; it is
		// returned as soon as a node sets ok.
		CL_BeanMeasurement bm = new CL_BeanMeasurement();
		
		try {
			
			// The month file is chosen by reformatting the parsed date with DATEFORMATMMyyyy, the
			// same scheme addRecord uses to place a record, so a record added for a date is looked
			// up in the same file.
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS"+DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_sDate))+".XML";
			if (new File(XMLFILE).exists()) {

				InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
				DOMParser prsr = new DOMParser();
				prsr.parse(src);
				Document doc = prsr.getDocument();
		    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
		    	
		    	for (int k = 0; k < rootChildren.getLength(); k++) {
		    		Node recordNode = rootChildren.item(k);
		    		NodeList recordChildren = recordNode.getChildNodes();
		    		
		    		boolean ok = false;
		    		 
		    		for (int l = 0 ; l < recordChildren.getLength() ; l++) {
			    		if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
			    			bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
			    		}
			    		if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
			    			bm.setDate(recordChildren.item(l).getTextContent());
			    			if (DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate))) {
			    				ok = true;
			    			}
						}
			    		if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
		    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
		    			}
			    		if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
			    			bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    		}
						if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
			    			bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    		}

						if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
			    			bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    		}
						if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
			    			bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    		}
						if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
			    			bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    		}
						if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
			    			bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    		}
						if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
			    			bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
			    		}
			    		if (recordChildren.item(l).getNodeName().equals("MEN_COMMENT")){
			    			bm.setComment(recordChildren.item(l).getTextContent());
			    		}
					}
		    		
		    		// Returning inside the loop stops at the first match; later records on the
		    		// same day are not looked at.
		    		if (ok)
		    			return bm;
		    	}
			}

		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		return new CL_BeanMeasurement();
	}
	
	/**
	 * Collects the current person's records whose MEN_DATE lies in the inclusive range _sDate1 to
	 * _sDate2, sorted. It scans every month of every year from _sDate1's year to _sDate2's year
	 * and then filters by exact date: for 15/11/2022 to 10/02/2023 it opens up to 24 files,
	 * January 2022 to December 2023, and keeps only dates from 15 November to 10 February. If
	 * _sDate1's year is after _sDate2's, the loop does not run and the list is empty.
	 */
	public static ArrayList<CL_BeanMeasurement> searchRecordNearDay(String _sDate1 , String _sDate2) {
		
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
		
		try {
			for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) ; year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ; year++) {
				for (int month = 1 ; month <= 12 ; month++) {
							
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS"+CL_Util.addZero(month)+year+".XML";
					if (new File(XMLFILE).exists()) {
	
						InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
						DOMParser prsr = new DOMParser();
						prsr.parse(src);
						Document doc = prsr.getDocument();
				    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
				    	
				    	for (int k = 0; k < rootChildren.getLength(); k++) {
				    		Node recordNode = rootChildren.item(k);
				    		NodeList recordChildren = recordNode.getChildNodes();
				    		
				    		// ok1 marks a date on or after the start and ok2 a date on or before
				    		// the end; both must hold for the record to be kept.
				    		boolean ok1 = false;
				    		boolean ok2 = false;
				    		
				    		CL_BeanMeasurement bm = new CL_BeanMeasurement();
						 
				    		for (int l = 0 ; l < recordChildren.getLength() ; l++) {
				    			if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
				    				bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
				    				bm.setDate(recordChildren.item(l).getTextContent());
				    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
				    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))) {
				    					ok1 = true;
				    				}
				    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
				    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))) {
				    					ok2 = true;
				    				}
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
				    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
				    				bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
				    				bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
	
				    			if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
				    				bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
				    				bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
				    				bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
				    				bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
				    				bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_COMMENT")){
				    				bm.setComment(recordChildren.item(l).getTextContent());
				    			}
				    			
							}
				    		
				    		if (ok1 && ok2) {
				    			al.add(bm);
				    		}
						}
					}
				}
			}

		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		Collections.sort(al);
		
		return al;
	}
	
	/**
	 * Appends a new RECORD for the current person to the month file of the bean's date, which must
	 * be in dd/MM/yyyy form, creating that file from XMLEMPTY if absent. The bean's own index is
	 * not used: MEN_INDEX comes from maxIndex, one above the largest index already in that month.
	 * MEN_INDEX is written as the first child, which updateRecord relies on when it updates the
	 * fields that follow it.
	 */
	public static void addRecord(CL_BeanMeasurement _bm) {
		try{
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bm.getDate())) + ".XML";
			if (!new File(XMLFILE).exists()) {
				CL_CopyFiles.copyFile(new File(XMLEMPTY),new File(XMLFILE));
			}
			
      		InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
		  	
		  	Node itemChild = doc.createElement("RECORD");
		  	Node item = doc.createElement("MEN_INDEX");
		  	itemChild.appendChild(item);
		  	// maxIndex reopens the same file from disk; the new record has not been saved yet, so
		  	// it is not counted. Existing indexes 1 and 4 give MEN_INDEX 5.
		  	Node value = doc.createTextNode(""+maxIndex(DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bm.getDate()))));
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_MOMENT");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(""+_bm.getMoment());
		  	item.appendChild(value);

		  	item = doc.createElement("MEN_DATE");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(_bm.getDate());
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_POIDS");
		  	itemChild.appendChild(item);
		  	// Each measure passes through CL_Util.saveNumber and then CL_String.maxDigits with 2
		  	// before being stored as text, and the same conversion is used for every numeric field
		  	// below.
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getPoids()),2));
		  	item.appendChild(value);
	
		  	item = doc.createElement("MEN_TAILLE");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getTaille()),2));
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_TOURTAILLE");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getTourTaille()),2));
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_IMC");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getImc()),2));
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_TGC");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getTgc()),2));
		  	item.appendChild(value);

		  	item = doc.createElement("MEN_H2O");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getH2O()),2));
		  	item.appendChild(value);

		  	item = doc.createElement("MEN_MUSCLES");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getMuscles()),2));
		  	item.appendChild(value);

		  	item = doc.createElement("MEN_COMMENT");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(_bm.getComment());
		  	item.appendChild(value);

		  	// The record is appended to the document's first child, which is the root element as
		  	// long as nothing such as a comment precedes it in the file.
		  	Node recordChild = doc.getFirstChild();
		  	recordChild.appendChild(itemChild);
		  	// normalize() merges adjacent text nodes under the root before the tree is saved.
		  	doc.getDocumentElement().normalize();
			
		  	// Nothing reaches disk until transformXml overwrites the whole file with the edited
		  	// DOM.
		  	transformXml(doc,XMLFILE);
	  	}
		catch( SAXException e){
			// A date that does not parse fails before the file name is known, so no file is
			// created or changed.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
   		} catch (IOException e) {
   			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Appends a record to the file at the given path with the caller's index, creating the file
	 * from XMLEMPTY if needed. reIndexAll calls it once per record after deleting the file,
	 * passing 1, 2, 3 and so on. It parses no date, which is why it has no ParseException branch
	 * and why the bean's date text is stored as given.
	 */
	public static void addRecordInFile(String _xmlFile ,int _iIndex, CL_BeanMeasurement _bm) {
		try{
			if (!new File(_xmlFile).exists()) {
				CL_CopyFiles.copyFile(new File(XMLEMPTY),new File(_xmlFile));
			}
			
      		InputSource src = new InputSource(new FileInputStream(new File(_xmlFile)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
		  	
		  	Node itemChild = doc.createElement("RECORD");
		  	Node item = doc.createElement("MEN_INDEX");
		  	itemChild.appendChild(item);
		  	Node value = doc.createTextNode(""+_iIndex);
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_MOMENT");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(""+_bm.getMoment());
		  	item.appendChild(value);

		  	item = doc.createElement("MEN_DATE");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(_bm.getDate());
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_POIDS");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getPoids()),2));
		  	item.appendChild(value);
	
		  	item = doc.createElement("MEN_TAILLE");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getTaille()),2));
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_TOURTAILLE");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getTourTaille()),2));
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_IMC");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getImc()),2));
		  	item.appendChild(value);
		  	
		  	item = doc.createElement("MEN_TGC");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getTgc()),2));
		  	item.appendChild(value);

		  	item = doc.createElement("MEN_H2O");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getH2O()),2));
		  	item.appendChild(value);

		  	item = doc.createElement("MEN_MUSCLES");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getMuscles()),2));
		  	item.appendChild(value);

		  	item = doc.createElement("MEN_COMMENT");
		  	itemChild.appendChild(item);
		  	value = doc.createTextNode(_bm.getComment());
		  	item.appendChild(value);

		  	Node recordChild = doc.getFirstChild();
		  	recordChild.appendChild(itemChild);
		  	doc.getDocumentElement().normalize();
			
		  	transformXml(doc,_xmlFile);
	  	}
		catch( SAXException e){
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
   		} catch (IOException e) {
   			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Adds a record that keeps the bean's own MEN_INDEX instead of asking maxIndex, so the index
	 * carried by the bean is preserved even when it equals one already in the file. Unlike
	 * addRecord it does nothing when the target month file does not exist, so the record is only
	 * written into a month file that is already there.
	 */
	public static void importRecord(CL_BeanMeasurement _bm) {
		try{
			String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bm.getDate())) + ".XML";
			if (new File(XMLFILE).exists()) {

				InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
				DOMParser prsr = new DOMParser();
				prsr.parse(src);
				Document doc = prsr.getDocument();
			  	
			  	Node itemChild = doc.createElement("RECORD");
			  	Node item = doc.createElement("MEN_INDEX");
			  	itemChild.appendChild(item);
			  	Node value = doc.createTextNode(""+_bm.getIndex());
			  	item.appendChild(value);
			  	
			  	item = doc.createElement("MEN_MOMENT");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(""+_bm.getMoment());
			  	item.appendChild(value);
	
			  	item = doc.createElement("MEN_DATE");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(_bm.getDate());
			  	item.appendChild(value);
			  	
			  	item = doc.createElement("MEN_POIDS");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getPoids()),2));
			  	item.appendChild(value);
	
			  	item = doc.createElement("MEN_TAILLE");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getTaille()),2));
			  	item.appendChild(value);
			  	
			  	item = doc.createElement("MEN_TOURTAILLE");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getTourTaille()),2));
			  	item.appendChild(value);
			  	
			  	item = doc.createElement("MEN_IMC");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getImc()),2));
			  	item.appendChild(value);
			  	
			  	item = doc.createElement("MEN_TGC");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getTgc()),2));
			  	item.appendChild(value);
	
			  	item = doc.createElement("MEN_H2O");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getH2O()),2));
			  	item.appendChild(value);
	
			  	item = doc.createElement("MEN_MUSCLES");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(CL_String.maxDigits(""+CL_Util.saveNumber(_bm.getMuscles()),2));
			  	item.appendChild(value);
	
			  	item = doc.createElement("MEN_COMMENT");
			  	itemChild.appendChild(item);
			  	value = doc.createTextNode(_bm.getComment());
			  	item.appendChild(value);
	
			  	Node recordChild = doc.getFirstChild();
			  	recordChild.appendChild(itemChild);
			  	doc.getDocumentElement().normalize();
				
			  	transformXml(doc,XMLFILE);
			}
	  	}
		catch( SAXException e){
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
   		} catch (IOException e) {
   			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * The bean's date, and _sDate, the date the record was loaded with, are in the reverse order of
	 * the stored dd/MM/yyyy form. CL_Date.inv converts them to locate the month files and to store
	 * MEN_DATE. A record moved to another month leaves its file and is added to the new month's.
	 */
	public static void updateRecord(CL_BeanMeasurement _bm, String _sDate) {
        try{
        	// XMLFILE is the month the record was loaded from, found by converting _sDate with
        	// CL_Date.inv and reformatting it as month and year.
        	String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(CL_Date.inv(_sDate))) + ".XML";
        	// bMoved compares only the month-and-year suffix: a change from 15/03/2023 to
        	// 28/03/2023 stays in the same file, while 15/03/2023 to 02/04/2023 moves the record
        	// from the 032023 file to the 042023 one.
        	boolean bMoved = !XMLFILE.endsWith(DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(CL_Date.inv(_bm.getDate()))) + ".XML");
			if (new File(XMLFILE).exists()) {

				InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
				DOMParser prsr = new DOMParser();
				prsr.parse(src);
		        Document doc = prsr.getDocument();
			  	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			  	for (int k = 0; k < rootChildren.getLength(); k++) {
			  		if (rootChildren.item(k).getNodeName().equals("RECORD")){
			  			Node recordNode = rootChildren.item(k);
			  			NodeList recordChildren = recordNode.getChildNodes();
			  			// ok is reset for each RECORD and turns true at a matching MEN_INDEX; only
			  			// elements after MEN_INDEX in document order are updated, which covers
			  			// every field because the add methods write MEN_INDEX first.
			  			boolean ok = false;
			  			for (int l = 0; l < recordChildren.getLength(); l++) {
			  				// The index is compared as text with the bean's index, so stored "5"
			  				// matches index 5 but a stored "05" would not.
			  				if (recordChildren.item(l).getNodeName().equals("MEN_INDEX") && recordChildren.item(l).getTextContent().equals(""+_bm.getIndex())){
			  					 ok = true;
			  				}
			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
			  					 recordChildren.item(l).setTextContent(""+_bm.getMoment());
			  				}
			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_DATE")){
			 					// MEN_DATE is kept in dd/MM/yyyy, so the bean's reversed date is
			 					// converted back with CL_Date.inv before it is stored.
			 					recordChildren.item(l).setTextContent(CL_Date.inv(_bm.getDate()));
			  				}

			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_IMC")){
			  					 // These measures are written as Java's default float text,
			  					 // without the saveNumber and maxDigits step that the add methods
			  					 // apply.
			  					 recordChildren.item(l).setTextContent(""+_bm.getImc());
			  				}
			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_TGC")){
			  					 recordChildren.item(l).setTextContent(""+_bm.getTgc());
			  				}
			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_H2O")){
			  					 recordChildren.item(l).setTextContent(""+_bm.getH2O());
			  				}
			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
			  					 recordChildren.item(l).setTextContent(""+_bm.getMuscles());
			  				}
			  				
			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
			  					 recordChildren.item(l).setTextContent(""+_bm.getTaille());
			  				}
			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
			  					 recordChildren.item(l).setTextContent(""+_bm.getTourTaille());
			  				}
			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
			  					 recordChildren.item(l).setTextContent(""+_bm.getPoids());
			  				}
			  				if (ok && recordChildren.item(l).getNodeName().equals("MEN_COMMENT")){
			  					recordChildren.item(l).setTextContent(_bm.getComment());
			  				}
			  			}
			  			// For a move, the matched node is removed from this month's file after its
			  			// fields were updated; the new copy is added to the other month below.
			  			if (ok && bMoved)
			  				recordNode.getParentNode().removeChild(recordNode);
			  		}
			  	}
		        // The source month file is rewritten before the add, so a moved record leaves the
		        // old file before it appears in the new one.
		        transformXml(doc,XMLFILE);
		        if (bMoved) {
		        	// addRecord parses the bean's date as dd/MM/yyyy, so the date is converted
		        	// first; the moved record also gets a fresh index from the destination month's
		        	// maxIndex instead of keeping its old one.
		        	_bm.setDate(CL_Date.inv(_bm.getDate()));
		        	addRecord(_bm);
		        }
			}
      	}
        catch( SAXException e){
        	// An unparsable _sDate or bean date fails while computing XMLFILE or bMoved, before
        	// any file is read or written.
        	CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
       	} catch (IOException e) {
       		 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Deletes the records behind the table's selected rows from the current person's files. Column
	 * 1 of each selected row holds the date in reversed form, which CL_Date.inv turns into
	 * dd/MM/yyyy to find the month file, and _lTable maps a table row number to that record's
	 * MEN_INDEX. Each row's file is parsed, edited and rewritten on its own, so several selected
	 * rows in one month are handled one after another.
	 */
	public static void deleteRecord(JTable _table , int[] _lTable) {
		
        try{
        	for (int row = 0 ; row < _table.getSelectedRowCount() ; row++) {
				String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(CL_Date.inv((String) _table.getValueAt(_table.getSelectedRows()[row] , 1)))) + ".XML";
				if (new File(XMLFILE).exists()) {

					InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
					DOMParser prsr = new DOMParser();
					prsr.parse(src);
			        Document doc = prsr.getDocument();
				  	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
				  	for (int k = 0; k < rootChildren.getLength(); k++) {
				  		if (rootChildren.item(k).getNodeName().equals("RECORD")){
				  			Node recordNode = rootChildren.item(k);
				  			NodeList recordChildren = recordNode.getChildNodes();
	
				  			for (int l = 0; l < recordChildren.getLength(); l++) {
				  				// A record is removed when its MEN_INDEX text equals the index
				  				// held in _lTable for that row; since indexes are numbered per
				  				// month, the date column is what ties the match to one file.
				  				if (recordChildren.item(l).getNodeName().equals("MEN_INDEX") && recordChildren.item(l).getTextContent().equals(""+_lTable[_table.getSelectedRows()[row]])){
				  					rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
				  				}
				  			}
				  		}
				  	}
			        transformXml(doc,XMLFILE);
				}
	      	}
        }
        catch(SAXException e){
        	CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
       	} catch (IOException e) {
       		 // An error ends the row loop: rows after the failing one are not deleted, while files
       		 // already rewritten keep their deletions.
       		 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Removes the current person's records whose MEN_DATE equals _sDate, given as dd/MM/yyyy, from
	 * that date's month file and rewrites it; when the file is missing there is nothing to do.
	 */
	public static void deleteRecordFromDay(String _sDate) {
        try{
        	String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_sDate)) + ".XML";
			if (new File(XMLFILE).exists()) {

				InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
				DOMParser prsr = new DOMParser();
				prsr.parse(src);
		        Document doc = prsr.getDocument();
			  	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			  	for (int k = 0; k < rootChildren.getLength(); k++) {
			  		if (rootChildren.item(k).getNodeName().equals("RECORD")){
			  			Node recordNode = rootChildren.item(k);
			  			NodeList recordChildren = recordNode.getChildNodes();

			  			for (int l = 0; l < recordChildren.getLength(); l++) {
			  				// Dates are compared as parsed values, so the stored text and _sDate
			  				// need only parse to the same day.
			  				if (recordChildren.item(l).getNodeName().equals("MEN_DATE") && DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate))){
			  					rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
			  				}
			  			}
			  		}
			  	}
		        transformXml(doc,XMLFILE);
			}
      	}
        catch(SAXException e){
        	CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
       	} catch (IOException e) {
       		CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Averages each measure over the current person's records dated in the inclusive range _sDate1
	 * to _sDate2 and returns the averages in a bean whose count is the number of records in range.
	 * Each measure has its own sum and counter and counts only records where it is above 0, so an
	 * empty value does not lower the average: weights 80, 0 and 82 give 162 / 2 = 81. Returns null
	 * after any caught error.
	 */
	public static CL_BeanMeasurement getStats(String _sDate1 , String _sDate2) {
		int iImcCount = 0;
		int iTgcCount = 0;
		int iTh2OCount = 0;
		int iTmmCount = 0;
		int iWeightCount = 0;
		int iWaistCount = 0;
		int iTailleCount = 0;
		
		float fSUMImc = 0;
		float fSUMTgc = 0;
		float fSUMTH2O = 0;
		float fSUMTMM = 0;
		float fSUMWeight = 0;
		float fSUMWaist = 0;
		float fSUMTaille = 0;
		
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();

		try {
			for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) ; year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ; year++) {
				for (int month = 1 ; month <= 12 ; month++) {
							
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS"+CL_Util.addZero(month)+year+".XML";
					if (new File(XMLFILE).exists()) {
	
						InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
						DOMParser prsr = new DOMParser();
						prsr.parse(src);
						Document doc = prsr.getDocument();
				    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
				    	
				    	for (int k = 0; k < rootChildren.getLength(); k++) {
				    		// Child nodes are not filtered to RECORD; a node without MEN_DATE
				    		// leaves ok1 and ok2 false and is not counted.
				    		Node recordNode = rootChildren.item(k);
				    		NodeList recordChildren = recordNode.getChildNodes();
				    		
				    		CL_BeanMeasurement bm = new CL_BeanMeasurement();
				    		
				    		boolean ok1 = false;
				    		boolean ok2 = false;
							 
				    		for (int l = 0 ; l < recordChildren.getLength() ; l++) {
				    			if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
				    				bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
				    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
				    			}
				    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
				    				bm.setDate(recordChildren.item(l).getTextContent());
				    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
				    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))) {
				    					ok1 = true;
				    				}
				    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
				    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))) {
				    					ok2 = true;
				    				}
								}
						    			
				    			if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
				    				bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
								if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
				    				bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}

								if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
				    				bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}	
								if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
				    				bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
								if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
				    				bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
								if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
				    				bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
								if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
				    				bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				    			}
							}
				    		
				    		if (ok1 && ok2) {
				    			al.add(bm);
				    		}
				    	}
					}
				}
			}
			
			// Zero or negative values are skipped per measure, so different measures may average
			// over different numbers of records.
			for (int i = 0 ; i < al.size() ; i++) {
				if (al.get(i).getPoids() > 0) {
					fSUMWeight =  al.get(i).getPoids() + fSUMWeight;
					iWeightCount++;
				}
				if (al.get(i).getTaille() > 0) {
					fSUMTaille =  al.get(i).getTaille() + fSUMTaille;
					iTailleCount++;
				}
								
				if (al.get(i).getTourTaille() > 0) {
					fSUMWaist =  al.get(i).getTourTaille() + fSUMWaist;
					iWaistCount++;
				}
				if (al.get(i).getImc() > 0) {
					fSUMImc =  al.get(i).getImc() + fSUMImc;
					iImcCount++;
				}
				if (al.get(i).getTgc() > 0) {
					fSUMTgc =  al.get(i).getTgc() + fSUMTgc;
					iTgcCount++;
				}
				if (al.get(i).getH2O() > 0) {
					fSUMTH2O =  al.get(i).getH2O() + fSUMTH2O;
					iTh2OCount++;
				}
				if (al.get(i).getMuscles() > 0) {
					fSUMTMM =  al.get(i).getMuscles() + fSUMTMM;
					iTmmCount++;
				}
			}
			
			CL_BeanMeasurement stats = new CL_BeanMeasurement();
			
			// When no record in range has a positive value for a measure, this is 0f divided by 0,
			// which in float arithmetic yields NaN instead of throwing.
			stats.setPoids(fSUMWeight / iWeightCount);
			stats.setTaille(fSUMTaille / iTailleCount);
			
			stats.setTourTaille(fSUMWaist / iWaistCount);
					
			stats.setImc(fSUMImc / iImcCount);
			stats.setTgc(fSUMTgc / iTgcCount);
			stats.setH2O(fSUMTH2O / iTh2OCount);
			stats.setMuscles(fSUMTMM / iTmmCount);
			
			// count is al.size(), every record in range, not any of the per-measure counters.
			stats.setCount(al.size());
			
			return stats;
			
		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		// Reached only after an exception; callers get null here, whereas selectByDay, getBetter
		// and getWorse return an empty bean on failure.
		return null;
	}
	
	/**
	 * Returns the current person's record in the inclusive date range with the highest positive
	 * value of one measure chosen by _iMensuration: 1 Imc, 2 Tgc, 3 H2O, 4 Muscles, 5 Taille, 6
	 * TourTaille, 7 Poids. Any other code, an empty range, or a range with no positive value for
	 * that measure returns a new empty bean.
	 */
	public static CL_BeanMeasurement getBetter(String _sDate1 , String _sDate2 , int _iMensuration){
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();

		try {
			for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) ; year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ; year++) {
				for (int month = 1 ; month <= 12 ; month++) {
							
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS"+CL_Util.addZero(month)+year+".XML";
					if (new File(XMLFILE).exists()) {

						InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
						DOMParser prsr = new DOMParser();
						prsr.parse(src);
						Document doc = prsr.getDocument();
				    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
				    	
				    	for (int k = 0; k < rootChildren.getLength(); k++) {
				    		if (rootChildren.item(k).getNodeName().equals("RECORD")) {
				    			Node recordNode = rootChildren.item(k);
				    			NodeList recordChildren = recordNode.getChildNodes();
				    		
				    			boolean ok1 = false;
				    			boolean ok2 = false;
				    			
				    			CL_BeanMeasurement bm = new CL_BeanMeasurement();
					 
				    			for (int l = 0 ; l < recordChildren.getLength() ; l++) {
					    			if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
					    				bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					    			}
					    			if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
					    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
					    			}
					    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
					    				bm.setDate(recordChildren.item(l).getTextContent());
					    				
					    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
					    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))) {
					    					ok1 = true;
					    				}
					    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
					    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))) {
					    					ok2 = true;
					    				}
									}
							    			
					    			if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
					    				bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
					    				bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}

									if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
					    				bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
					    				bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
					    				bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
					    				bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
					    				bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
								}
					 
				    			if (ok1 && ok2) {
				    				al.add(bm);
				    			}
				    		}
				    	}
					}
				}
			}
			
			// iIndex stays -1 until a qualifying value is found, which the check below uses to
			// tell that nothing qualified.
			int iIndex = -1;
			
			if (_iMensuration == 1) {
				float fMax = 0;
				for (int i = 0 ; i < al.size() ; i++) {
					// The strict comparison keeps the first record on ties, and records are in
					// file order (year, month, then position in the file) since al is not sorted.
					// Values 0, 24.5, 26.1 and 26.1 select the third record.
					if (al.get(i).getImc() > fMax && al.get(i).getImc() > 0){
						fMax = al.get(i).getImc();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 2) {
				float fMax = 0;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getTgc() > fMax && al.get(i).getTgc() > 0){
						fMax = al.get(i).getTgc();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 3) {
				float fMax = 0;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getH2O() > fMax && al.get(i).getH2O() > 0){
						fMax = al.get(i).getH2O();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 4) {
				float fMax = 0;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getMuscles() > fMax && al.get(i).getMuscles() > 0){
						fMax = al.get(i).getMuscles();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 5) {
				float fMax = 0;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getTaille() > fMax && al.get(i).getTaille() > 0){
						fMax = al.get(i).getTaille();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 6) {
				float fMax = 0;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getTourTaille() > fMax && al.get(i).getTourTaille() > 0){
						fMax = al.get(i).getTourTaille();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 7) {
				float fMax = 0;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getPoids() > fMax && al.get(i).getPoids() > 0){
						fMax = al.get(i).getPoids();
						iIndex = i;
					}
				}
			}
			
			// iIndex above -1 means a value qualified, so the get stays within the list.
			if (al.size() > 0 && iIndex > -1) {
				return al.get(iIndex);
			}
				
		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		return new CL_BeanMeasurement();
	}

	/**
	 * Mirror of getBetter that picks the lowest positive value, with the same _iMensuration codes
	 * and the same empty-bean result when nothing qualifies.
	 */
	public static CL_BeanMeasurement getWorse(String _sDate1 , String _sDate2 , int _iMensuration){
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();

		try {
			for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) ; year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ; year++) {
				for (int month = 1 ; month <= 12 ; month++) {
							
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS"+CL_Util.addZero(month)+year+".XML";
					if (new File(XMLFILE).exists()) {

						InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
						DOMParser prsr = new DOMParser();
						prsr.parse(src);
						Document doc = prsr.getDocument();
				    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
				    	
				    	for (int k = 0; k < rootChildren.getLength(); k++) {
				    		if (rootChildren.item(k).getNodeName().equals("RECORD")) {
				    			Node recordNode = rootChildren.item(k);
				    			NodeList recordChildren = recordNode.getChildNodes();
				    		
				    			boolean ok1 = false;
				    			boolean ok2 = false;
				    			
				    			CL_BeanMeasurement bm = new CL_BeanMeasurement();
					 
				    			for (int l = 0 ; l < recordChildren.getLength() ; l++) {
					    			if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
					    				bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					    			}
					    			if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
					    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
					    			}
					    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
					    				bm.setDate(recordChildren.item(l).getTextContent());
					    				
					    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
					    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))) {
					    					ok1 = true;
					    				}
					    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
					    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))) {
					    					ok2 = true;
					    				}
									}
							    			
					    			if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
					    				bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
					    				bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}

									if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
					    				bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
					    				bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
					    				bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
					    				bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
									if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
					    				bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					    			}
								}
				    			if (ok1 && ok2) {
				    				al.add(bm);
				    			}
				    		}
				    	}
					}
				}
			}
			
			int iIndex = -1;
			
			if (_iMensuration == 1) {
				// fMin starts at 999999, so only values below it can be picked, and the > 0 test
				// excludes empty values. Weights 0, 81.2, 79.8 and 79.8 select the third record,
				// the first of the tied lows.
				float fMin = 999999;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getImc() < fMin && al.get(i).getImc() > 0){
						fMin = al.get(i).getImc();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 2) {
				float fMin = 999999;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getTgc() < fMin && al.get(i).getTgc() > 0){
						fMin = al.get(i).getTgc();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 3) {
				float fMin = 999999;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getH2O() < fMin && al.get(i).getH2O() > 0){
						fMin = al.get(i).getH2O();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 4) {
				float fMin = 999999;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getMuscles() < fMin && al.get(i).getMuscles() > 0){
						fMin = al.get(i).getMuscles();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 5) {
				float fMin = 999999;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getTaille() < fMin && al.get(i).getTaille() > 0){
						fMin = al.get(i).getTaille();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 6) {
				float fMin = 999999;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getTourTaille() < fMin && al.get(i).getTourTaille() > 0){
						fMin = al.get(i).getTourTaille();
						iIndex = i;
					}
				}
			}
			else if (_iMensuration == 7) {
				float fMin = 999999;
				for (int i = 0 ; i < al.size() ; i++) {
					if (al.get(i).getPoids() < fMin && al.get(i).getPoids() > 0){
						fMin = al.get(i).getPoids();
						iIndex = i;
					}
				}
			}
			
			if (al.size() > 0 && iIndex > -1) {
				return al.get(iIndex);
			}
				
		} catch (SAXException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		return new CL_BeanMeasurement();
	}
	
	 /**
	  * Lists the current person's records in the inclusive date range whose comment equals
	  * _sComment once both are trimmed; the test is an exact, case-sensitive equality, not a
	  * substring search. The result is not sorted and keeps file order: year, then month, then
	  * position in the file.
	  */
	 public static ArrayList<CL_BeanMeasurement> searchComment(String _sDate1  , String _sDate2 , String _sComment) {
			ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();
			
			try {
				for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) ; year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ; year++) {
					for (int month = 1 ; month <= 12 ; month++) {
								
						String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS"+CL_Util.addZero(month)+year+".XML";
						if (new File(XMLFILE).exists()) {

							InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
							DOMParser prsr = new DOMParser();
							prsr.parse(src);
							Document doc = prsr.getDocument();
					    	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
					    	
					    	for (int k = 0; k < rootChildren.getLength(); k++) {
					    		if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					    			Node recordNode = rootChildren.item(k);
					    			NodeList recordChildren = recordNode.getChildNodes();
					    		
					    			boolean ok1 = false;
					    			boolean ok2 = false;
					    			boolean ok3 = false;
					    			
					    			CL_BeanMeasurement bm = new CL_BeanMeasurement();
						 
					    			for (int l = 0 ; l < recordChildren.getLength() ; l++) {
						    			if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")){
						    				bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						    			}
						    			if (recordChildren.item(l).getNodeName().equals("MEN_MOMENT")){
						    				bm.setMoment(Integer.parseInt(recordChildren.item(l).getTextContent()));
						    			}
						    			if (recordChildren.item(l).getNodeName().equals("MEN_DATE")){
						    				bm.setDate(recordChildren.item(l).getTextContent());
						    				
						    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
						    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))) {
						    					ok1 = true;
						    				}
						    				if (DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
						    						|| DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))) {
						    					ok2 = true;
						    				}
										}
								    			
						    			if (recordChildren.item(l).getNodeName().equals("MEN_POIDS")){
						    				bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
						    			}
										if (recordChildren.item(l).getNodeName().equals("MEN_TAILLE")){
						    				bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
						    			}

										if (recordChildren.item(l).getNodeName().equals("MEN_TOURTAILLE")){
						    				bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
						    			}
										if (recordChildren.item(l).getNodeName().equals("MEN_IMC")){
						    				bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
						    			}
										if (recordChildren.item(l).getNodeName().equals("MEN_TGC")){
						    				bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
						    			}
										if (recordChildren.item(l).getNodeName().equals("MEN_H2O")){
						    				bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
						    			}
										if (recordChildren.item(l).getNodeName().equals("MEN_MUSCLES")){
						    				bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
						    			}
										if (recordChildren.item(l).getNodeName().equals("MEN_COMMENT")){
						    				bm.setComment(recordChildren.item(l).getTextContent());
						    				// A record without a MEN_COMMENT element never sets
						    				// ok3 and is never returned; a stored "  run " matches
						    				// a search for "run".
						    				if (bm.getComment().trim().equals(_sComment.trim())) {
						    					ok3 = true;
						    				}
										}									
									}
					    			
					    			if (ok1 && ok2 && ok3) {
					    				al.add(bm);
					    			}
					    		}
					    	}
						}
					}
				}
					
			} catch (SAXException e) {
				 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
			} catch (DOMException e) {
				 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
			} catch (ParseException e) {
				 CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
			}
			
			return al;
	  }

	/**
	 * Empties the current person's month files for every year from CL_Years.minYear() to
	 * maxYear(): RECORD elements are removed and the file is rewritten, but unlike deleteAllFiles
	 * the file itself, with its root element, stays in place.
	 */
	public static void deleteAll() {
		try{
			for (int year = CL_Years.minYear() ; year <= CL_Years.maxYear() ; year++) {
				for (int month = 1 ; month <= 12 ; month++) {
					String XMLFILE = CL_Path.getDefault() + "XML/" + CL_Application.m_bp.getTri() + "MEAS" + CL_Util.addZero(month) + year + ".XML";
					if (new File(XMLFILE).exists()) {

						InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
						DOMParser prsr = new DOMParser();
						prsr.parse(src);
				        Document doc = prsr.getDocument();
					  	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
					  	for (int k = 0; k < rootChildren.getLength(); k++) {
					  		if (rootChildren.item(k).getNodeName().equals("RECORD")){
					  			rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
					  		}
					  	}
				        transformXml(doc,XMLFILE);
					}
				}
			}
      	}
        catch(SAXException e){
        	CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
       	} catch (IOException e) {
       		CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Same record removal as deleteAll, applied to one file given by path; a missing file is left
	 * alone.
	 */
	public static void deleteAllFromFile(String _xmlFile) {
        try{
			if (new File(_xmlFile).exists()) {			
        		InputSource src = new InputSource(new FileInputStream(new File(_xmlFile)));
        		DOMParser prsr = new DOMParser();
        		prsr.parse(src);
		        Document doc = prsr.getDocument();
			  	NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			  	for (int k = 0; k < rootChildren.getLength(); k++) {
			  		if (rootChildren.item(k).getNodeName().equals("RECORD")){
			  			rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
			  		}
			  	}
		        transformXml(doc,_xmlFile);
			}
      	}
        catch(SAXException e){
        	CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
       	} catch (IOException e) {
       		CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Writes a DOM back over the given file, replacing its previous content; every add, update and
	 * delete in this class saves through it. The document goes through the stylesheet text in the
	 * XSL_STRIPSPACE constant from CL_Constants and is output with indentation in UTF-8.
	 */
	public static void transformXml(Document _document , String _XMLFILE) {
		try{
			Source source = new DOMSource(_document);
			File file = new File(_XMLFILE);
			Result resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			// The stylesheet is read from a string through a StringReader, so no stylesheet file
			// is needed at run time.
			Transformer transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING,	"UTF-8");
			transformer.transform(source, resultat);
		}
		catch (Exception ex)
		{
			// Any exception, including a failure to write the file, is only shown in the dialog;
			// callers are not told and carry on as if the save had happened.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, ex.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}
}
