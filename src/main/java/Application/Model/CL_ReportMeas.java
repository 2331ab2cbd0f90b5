/*
 * Keeps report-measurement records as child elements of the root of one XML file, whose path is
 * the static XMLFILE field, and offers queries and updates on them. Each query or update method
 * opens and parses the whole file again with a DOM parser, walks the root's children and their
 * child elements by tag name, and either copies values into beans or edits the tree. The two
 * writers, addRecord and deleteAll, pass the edited document to transformXml, which rewrites the
 * whole file, so every later call sees what that write left on disk. The checked errors a method
 * catches are shown in an error dialog over CL_Application.m_controller, and the method then
 * returns its default result instead of throwing.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanMeasurement;
import Bean.CL_BeanReportMeas;

import Calendar.CL_Day;

import Constants.CL_Constants;

import Util.CL_Cvt;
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

/**
 * Class of Report Measurements:
 * Reads and writes the report measurements XML file.
 */
public class CL_ReportMeas implements CL_Constants {

	// STRING: Path of the XML file:
	private static String			XMLFILE			= CL_Path.getDefault() + "XML/REPORTMEAS.XML";

	/**
	 * Method Max Index:
	 * Returns the max index.
	 * 
	 * @return int: Number
	 */
	public static int maxIndex() {

		// Starts at 0, so an empty file, a file with no MEN_INDEX elements, or a parse that fails
		// before the loop makes the method return 1.
		int iMaxIndex = 0;

		try {

			// InputSource / FileInputStream / File / DOMParser / Document / NodeList:
			InputSource	src					= new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser	prsr				= new DOMParser();

			// The document is rebuilt from disk on every call; nothing parsed here is kept for the
			// other methods.
			prsr.parse(src);

			Document	doc					= prsr.getDocument();

			// Only direct children of the root are scanned, so MEN_INDEX elements nested deeper
			// than a RECORD's own children are never seen.
			NodeList	yearsChildren		= doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < yearsChildren.getLength(); ++k) {

				// Unlike the other queries, this one filters on the RECORD tag, so other elements
				// under the root never add to the maximum.
				if (yearsChildren.item(k).getNodeName().equals("RECORD")) {

					Node	recordNode		= yearsChildren.item(k);

					NodeList recordChildren	= recordNode.getChildNodes();

					for (int l = 0; l < recordChildren.getLength(); ++l) {

						if (recordChildren.item(l).getNodeName().equals("MEN_INDEX")) {

							// Keeps a running maximum; for records with indexes 3, 7 and 5 the
							// value becomes 3, then 7, and stays 7.
							if (iMaxIndex < CL_Cvt.StoI(recordChildren.item(l).getTextContent())) {

								iMaxIndex = CL_Cvt.StoI(recordChildren.item(l).getTextContent());
							}
						}
					}
				}
			}

		} catch (SAXException e) {

			// After a parse or I/O failure the maximum found so far, or 0, is still used for the
			// return below.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}

		// Returns one past the largest index, so the example above gives 8 as the next free index.
		return iMaxIndex + 1;
	}

	/**
	 * Method Count By Year:
	 * Returns the count of records in the year.
	 * 
	 * @param _iYear int: Year.
	 * @return int: Count.
	 */
	public static int countByYear(int _iYear) {
		// Count of matching records; it is returned as is even when an error stops the scan part
		// way.
		int i = 0;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));

			DOMParser prsr = new DOMParser();

			prsr.parse(src);

			Document doc = prsr.getDocument();
			// Every child of the root is visited, not only RECORD elements; whitespace text
			// children have no child nodes, so their inner loop does nothing.
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < CategoriessChildren.getLength(); k++) {
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				for (int l = 0; l < recordChildren.getLength(); l++) {
					// Both bounds are inclusive: a date on the first or the last day of _iYear
					// passes because the test is "not before the first day and not after the last
					// day". The stored text must parse with DATEFORMATddMMyyyy, or a
					// ParseException ends the scan.
					if (recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
						if (!DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent())
								.before(DATEFORMATddMMyyyy.parse("01/01/" + _iYear))
								&& !DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(
										DATEFORMATddMMyyyy.parse("31/12/" + _iYear)))
							++i;
				}
			}

		} catch (SAXException e) {
			// The dialog is shown and the method then returns the count gathered before the
			// failure, which is 0 if parsing the file failed.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);

		}
		return i;
	}

	/**
	 * Method Exists:
	 * Returns whether more than the given number of records have the day's date.
	 * 
	 * @param _day CL_Day: Day.
	 * @param _iNB int: Number.
	 * @return boolean: Exists.
	 */
	public static boolean exists(CL_Day _day, int _iNB) {
		// Matches are counted across all children of the root.
		int i = 0;
		// The file is parsed once per call and the root's children are scanned in document order
		// so that the method can return as soon as the threshold is passed.
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));

			DOMParser prsr = new DOMParser();

			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();

			// Every child of the root is examined:
			for (int k = 0; k < CategoriessChildren.getLength(); k++) {
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				for (int l = 0; l < recordChildren.getLength(); l++) {
					// Parsed values are compared rather than text, so the unpadded day/month/year
					// string built from _day can match the stored text whenever both parse to the
					// same value.
					if (recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
						if (DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(
								DATEFORMATddMMyyyy.parse(_day.getDay() + "/" + _day.getMonth() + "/" + _day.getYear())))
							++i;
				}
				// The test is strict and runs after each root child: with _iNB at 0 the first
				// matching record returns true, with _iNB at 1 a second match is needed.
				if (i > _iNB)
					return true;
			}

		} catch (SAXException e) {
			// Any caught failure ends the scan and reports false, whatever was counted before it.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
			return false;
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
			return false;
		} catch (DOMException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
			return false;
		} catch (ParseException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
			return false;
		}
		// Reached when the matches never exceed _iNB, including when the file has no matching
		// record.
		return false;
	}

	/**
	 * Method Select All By Date:
	 * Returns measurements by date.
	 * 
	 * @param _sYear String: Year.
	 * @return ArrayList: Beans.
	 */
	public static ArrayList<CL_BeanMeasurement> selectAllByDate(String _sYear) {

		// Filled in document order; this list, partly built or empty, is returned even after an
		// error.
		ArrayList<CL_BeanMeasurement> al = new ArrayList<CL_BeanMeasurement>();

		try {

			// InputSource / FileInputStream / File / DOMParser / Document / NodeList:
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();

			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < CategoriessChildren.getLength(); k++) {
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				// A fresh bean per root child, so values from one record never carry over into the
				// next.
				CL_BeanMeasurement bm = new CL_BeanMeasurement();
				// Set only by the year test below, so the field elements may appear in any order
				// inside a record.
				boolean ok = false;
				for (int l = 0; l < recordChildren.getLength(); l++) {
					// Tag names are tested one after another without else, so each child element
					// fills at most the one bean field whose tag it carries.
					if (recordChildren.item(l).getNodeName().equals("MEN_INDEX"))
						bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_STARTDATE")) {
						bm.setDate(recordChildren.item(l).getTextContent());
						// The year bounds are built by joining "01/01/" and "31/12/" with the
						// _sYear text, so _sYear must be a year that DATEFORMATddMMyyyy can parse
						// in that position; the bounds are inclusive as in countByYear.
						if (!DATEFORMATddMMyyyy.parse(bm.getDate())
								.before(DATEFORMATddMMyyyy.parse("01/01/" + _sYear))
								&& !DATEFORMATddMMyyyy.parse(bm.getDate()).after(
										DATEFORMATddMMyyyy.parse("31/12/" + _sYear)))
							ok = true;
					}
					// RAP_WEIGHTMOY fills the weight, RAP_TAILLEMOY the height, RAP_WAISTMOY the
					// waist, then the body-mass, adipose, H2O and muscle averages, each converted
					// with CL_Cvt.StoF.
					if (recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
						bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
						bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
						bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
						bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
						bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_H20MOY"))
						bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
						bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));

				}
				// Only records whose date passed the year test are returned; a record with no
				// RAP_STARTDATE is never added.
				if (ok)
					al.add(bm);
			}

		} catch (SAXException e) {

			// After any caught failure the records accepted before it are still returned.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Method Select By Day:
	 * Returns measurement by date.
	 * 
	 * @param _sDate String: Date.
	 * @return CL_BeanMeasurement: Bean.
	 */
	public static CL_BeanMeasurement selectByDay(String _sDate) {

		// One bean is created before the loop and is filled by every record scanned until one
		// matches, so it is the same object for all records.
		CL_BeanMeasurement bm = new CL_BeanMeasurement();

		try {

			// InputSource / FileInputStream / File / DOMParser / Document / NodeList:
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();

			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < CategoriessChildren.getLength(); k++) {
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				// Reset for each record, so only the date of the record being read decides whether
				// the bean is returned.
				boolean ok = false;
				for (int l = 0; l < recordChildren.getLength(); l++) {
					if (recordChildren.item(l).getNodeName().equals("MEN_INDEX"))
						bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_STARTDATE")) {
						bm.setDate(recordChildren.item(l).getTextContent());
						// _sDate must parse with the same DATEFORMATddMMyyyy as the stored dates;
						// an unparsable value stops the search with a dialog.
						if (DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate)))
							ok = true;
					}
					if (recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
						bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
						bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
						bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
						bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
						bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_H20MOY"))
						bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
						bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));

				}
				// The first matching record in document order wins; later records with the same
				// date are not looked at.
				if (ok)
					return bm;
			}

		} catch (SAXException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		// Reached both when no record has the date and after a caught error, so callers must
		// handle null.
		return null;
	}

	/**
	 * Method Select Record Near by dates:
	 * Returns reports within the dates.
	 * 
	 * @param _sDate1 String: Date.
	 * @param _sDate2 String: Date.
	 * @param _iPeriod int: Period
	 * @return ArrayList: Beans.
	 */
	public static ArrayList<CL_BeanReportMeas> searchRecordNearDay(String _sDate1, String _sDate2, int _iPeriod) {

		// Holds every record lying inside the given window with the given period, in document
		// order.
		ArrayList<CL_BeanReportMeas> al = new ArrayList<CL_BeanReportMeas>();

		try {

			// InputSource / FileInputStream / File / DOMParser / Document / NodeList:
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();

			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < CategoriessChildren.getLength(); k++) {
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				CL_BeanReportMeas bm = new CL_BeanReportMeas();

				// ok1 means the start is on or after _sDate1, ok2 the end is on or before _sDate2,
				// ok3 the period equals _iPeriod; all three start false for each record.
				boolean ok1 = false;
				boolean ok2 = false;
				boolean ok3 = false;
				for (int l = 0; l < recordChildren.getLength(); l++) {
					if (recordChildren.item(l).getNodeName().equals("RAP_STARTDATE")) {
						bm.setStartDate(recordChildren.item(l).getTextContent());
						// Inclusive lower bound: "after or equal" makes a start equal to _sDate1
						// pass.
						if (DATEFORMATddMMyyyy.parse(bm.getStartDate()).after(DATEFORMATddMMyyyy.parse(_sDate1))
								|| DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(
										DATEFORMATddMMyyyy.parse(_sDate1)))
							ok1 = true;
					}
					if (recordChildren.item(l).getNodeName().equals("RAP_ENDDATE")) {
						bm.setEndDate(recordChildren.item(l).getTextContent());
						// Inclusive upper bound: a record whose start equals _sDate1 and whose end
						// equals _sDate2 is kept.
						if (DATEFORMATddMMyyyy.parse(bm.getEndDate()).before(DATEFORMATddMMyyyy.parse(_sDate2))
								|| DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(
										DATEFORMATddMMyyyy.parse(_sDate2)))
							ok2 = true;
					}
					if (recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
						bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
						bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_H20MOY"))
						bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
						bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
						bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
						bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
						bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					// The period is compared as text against _iPeriod plus an empty string, so 7
					// matches only the exact text "7" and not "07" or text with spaces.
					if (recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
						if (recordChildren.item(l).getTextContent().equals(_iPeriod + ""))
							ok3 = true;
				}
				// A record lacking RAP_STARTDATE, RAP_ENDDATE or RAP_PERIOD leaves its flag false
				// and is never returned.
				if (ok1 && ok2 && ok3)
					al.add(bm);
			}

		} catch (SAXException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}

		return al;
	}

	/**
	 * Method Search Record In Day:
	 * Returns the reports covering the date.
	 * 
	 * @param _sDate1 String: Date.
	 * @param _iPeriod int: Period.
	 * @return ArrayList: Beans.
	 */
	public static ArrayList<CL_BeanReportMeas> searchRecordInDay(String _sDate1, int _iPeriod) {

		// Holds every record with the given period whose start-to-end span contains _sDate1.
		ArrayList<CL_BeanReportMeas> al = new ArrayList<CL_BeanReportMeas>();

		try {

			// InputSource / FileInputStream / File / DOMParser / Document / NodeList:
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();

			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < CategoriessChildren.getLength(); k++) {
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				boolean ok1 = false;
				boolean ok2 = false;
				boolean ok3 = false;
				CL_BeanReportMeas bm = new CL_BeanReportMeas();
				for (int l = 0; l < recordChildren.getLength(); l++) {

					if (recordChildren.item(l).getNodeName().equals("RAP_STARTDATE")) {
						bm.setStartDate(recordChildren.item(l).getTextContent());
						// ok1 holds when the start is on or before _sDate1.
						if (DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(
								DATEFORMATddMMyyyy.parse(_sDate1))
								|| DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(
										DATEFORMATddMMyyyy.parse(_sDate1)))
							ok1 = true;
					}
					if (recordChildren.item(l).getNodeName().equals("RAP_ENDDATE")) {
						bm.setEndDate(recordChildren.item(l).getTextContent());
						// ok2 holds when the end is on or after _sDate1; with ok1 this means the
						// record covers the day, both ends included, so a record starting and
						// ending on _sDate1 qualifies.
						if (DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(
								DATEFORMATddMMyyyy.parse(_sDate1))
								|| DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(
										DATEFORMATddMMyyyy.parse(_sDate1)))
							ok2 = true;
					}
					if (recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
						bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
						bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_H20MOY"))
						bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
						bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
						bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
						bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
						bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					// Same text comparison of the period as in searchRecordNearDay.
					if (recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
						if (recordChildren.item(l).getTextContent().equals(_iPeriod + ""))
							ok3 = true;
				}
				// All three flags are needed, so a record covering the day but with another period
				// is left out.
				if (ok1 && ok2 && ok3)
					al.add(bm);
			}

		} catch (SAXException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (ParseException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}

		return al;
	}

	/**
	 * Method Select All:
	 * Returns all reports records with a weight.
	 * 
	 * @return ArrayList: Beans.
	 */
	public static ArrayList<CL_BeanReportMeas> selectAll() {

		// No date is parsed here; start and end dates stay as the stored text, which is why
		// ParseException is not caught.
		ArrayList<CL_BeanReportMeas> al = new ArrayList<CL_BeanReportMeas>();

		try {

			// InputSource / FileInputStream / File / DOMParser / Document / NodeList:
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();

			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < CategoriessChildren.getLength(); k++) {
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				CL_BeanReportMeas bm = new CL_BeanReportMeas();

				for (int l = 0; l < recordChildren.getLength(); l++) {

					if (recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
						bm.setStartDate(recordChildren.item(l).getTextContent());
					if (recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
						bm.setEndDate(recordChildren.item(l).getTextContent());
					if (recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
						bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
						bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_H20MOY"))
						bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
						bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
						bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
						bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
						bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				}
				// Weight is the only filter: a record is kept when its parsed weight is above
				// zero, whatever its dates or period.
				if (bm.getPoids() > 0)
					al.add(bm);
			}

		} catch (SAXException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}

		return al;
	}

	/**
	 * Method Select By Period:
	 * Returns all reports by period.
	 * 
	 * @param _iPeriod int: Period.
	 * @return ArrayList: Bean.
	 */
	public static ArrayList<CL_BeanReportMeas> selectByPeriod(int _iPeriod) {

		ArrayList<CL_BeanReportMeas> al = new ArrayList<CL_BeanReportMeas>();

		try {

			// InputSource / FileInputStream / File / DOMParser / Document / NodeList:
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();

			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList CategoriessChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < CategoriessChildren.getLength(); k++) {
				Node recordNode = CategoriessChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				CL_BeanReportMeas bm = new CL_BeanReportMeas();

				// Set only when RAP_PERIOD matches, so a record without a period element is never
				// returned.
				boolean ok1 = false;
				for (int l = 0; l < recordChildren.getLength(); l++) {

					if (recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
						bm.setStartDate(recordChildren.item(l).getTextContent());
					if (recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
						bm.setEndDate(recordChildren.item(l).getTextContent());
					if (recordChildren.item(l).getNodeName().equals("RAP_IMCMOY"))
						bm.setImc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TGCMOY"))
						bm.setTgc(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_H20MOY"))
						bm.setH2O(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TMMMOY"))
						bm.setMuscles(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_TAILLEMOY"))
						bm.setTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WAISTMOY"))
						bm.setTourTaille(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("RAP_WEIGHTMOY"))
						bm.setPoids(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					// Text comparison as in the search methods: _iPeriod 3 matches only the exact
					// text "3".
					if (recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
						if (recordChildren.item(l).getTextContent().equals(_iPeriod + ""))
							ok1 = true;

				}
				// Dates and averages are copied as they are; only the period decides inclusion.
				if (ok1)
					al.add(bm);
			}

		} catch (SAXException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}

		return al;
	}

	/**
	 * Method Add Record:
	 * Adds a report measurement.
	 * 
	 * @param _bm CL_BeanReportMeas: Bean.
	 */
	public static void addRecord(CL_BeanReportMeas _bm) {

		try {

			// The current file is parsed so that the new record is appended to the existing ones
			// and the whole document can be written back.
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();

			prsr.parse(src);

			Document doc = prsr.getDocument();
			// The new RECORD is built detached and attached to the tree only once all its children
			// exist.
			Node itemChild = doc.createElement("RECORD");

			// Start Date:
			Node item = doc.createElement("RAP_STARTDATE");
			// Each field is an element holding one text node; the queries read it back with
			// getTextContent.
			itemChild.appendChild(item);
			// Dates are stored as the given text, so they must be in the form DATEFORMATddMMyyyy
			// parses, or later date queries stop with a ParseException dialog.
			Node value = doc.createTextNode(_bm.getStartDate());
			item.appendChild(value);

			// End Date:
			item = doc.createElement("RAP_ENDDATE");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bm.getEndDate());
			item.appendChild(value);

			// Weight Average:
			item = doc.createElement("RAP_WEIGHTMOY");
			itemChild.appendChild(item);
			// Each average goes through CL_Util.saveNumber, then CL_String.maxDigits with 2,
			// before being stored as text; the queries read it back with CL_Cvt.StoF.
			value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bm.getPoids()) + "", 2));
			item.appendChild(value);

			// Height Average:
			item = doc.createElement("RAP_TAILLEMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bm.getTaille()) + "", 2));
			item.appendChild(value);

			// Waist Average:
			item = doc.createElement("RAP_WAISTMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bm.getTourTaille()) + "", 2));
			item.appendChild(value);

			// Bodymass Average:
			item = doc.createElement("RAP_IMCMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bm.getImc()) + "", 2));
			item.appendChild(value);

			// Adipose Average:
			item = doc.createElement("RAP_TGCMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bm.getTgc()) + "", 2));
			item.appendChild(value);

			// H2O Average:
			item = doc.createElement("RAP_H20MOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bm.getH2O()) + "", 2));
			item.appendChild(value);

			// Muscles Average:
			item = doc.createElement("RAP_TMMMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bm.getMuscles()) + "", 2));
			item.appendChild(value);

			// Period:
			item = doc.createElement("RAP_PERIOD");
			itemChild.appendChild(item);
			// The period is written as plain integer text, the same form the period filters build
			// from _iPeriod.
			value = doc.createTextNode(_bm.getPeriod() + "");
			item.appendChild(value);

			// The record is attached to the document's first child, which is the root element only
			// when nothing such as a comment or doctype precedes the root in the file.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);

			// Merges adjacent text nodes under the root before writing.
			doc.getDocumentElement().normalize();

			// The file is rewritten only after the record is in the tree; if the parse above
			// fails, this is never reached and the file is left as it was.
			transformXml(doc);

		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Method Delete All:
	 * Deletes all records.
	 */
	public static void deleteAll() {

		try {

			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			// Document:
			Document doc = prsr.getDocument();
			// The list is live, so it shrinks as RECORD children are removed.
			NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();

			// Only RECORD children are removed; the root element and any other children stay in
			// the file.
			for (int k = 0; k < connectionsChildren.getLength(); ++k)
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
					// The node list is live: stay on the same index after a removal.
					--k;
				}

			// Writes the emptied document back, replacing the file's content.
			transformXml(doc);

		} catch (SAXException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		} catch (IOException e) {

			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Method Transform Xml:
	 * Writes a document to the XML file.
	 * 
	 * @param _document Document: Doc to transform
	 * 
	 */
	public static void transformXml(Document _document) {

		try {

			// Source / File / Result / TransformerFactory / Transformer:
			Source source = new DOMSource(_document);
			// The output always goes to XMLFILE, the same path every reader parses.
			File file = new File(XMLFILE);
			// StreamResult on the File writes the whole document to that file.
			Result resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			// The transformer applies the stylesheet text held in XSL_STRIPSPACE from
			// CL_Constants, so the file holds that stylesheet's output for the document rather
			// than a plain copy of it.
			Transformer transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));

			// Indentation:
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");

			// Encoding:
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");

			// Transformation:
			transformer.transform(source, resultat);

		} catch (Exception e) {
			// Every exception, from building the transformer or from writing, is shown in a dialog
			// and not passed on, so addRecord and deleteAll cannot tell whether the write
			// succeeded.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	}
}
