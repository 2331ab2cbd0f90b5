/*
 * Stores performance report records as child elements of the root of an XML file and reads them
 * back as CL_BeanReportPerf beans. Each query method parses the whole file again, treats every
 * direct child of the root as a possible record, copies each known RAP_ element into a fresh bean
 * through its setter, and keeps the bean only when all of that method's match flags end true.
 * addRecord and deleteAll change the parsed tree in memory and then pass it to transformXml, which
 * overwrites the same file. The file is the only state shared between calls, so a write is seen by
 * the next read. On any handled error a dialog titled Perf is shown, and a query returns whatever
 * it had gathered before the failure.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanReportPerf;

import Constants.CL_Constants;

import Util.CL_Cvt;
import Util.CL_OptionPane;
import Util.CL_Path;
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

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Holds only static methods and no instance state. It implements CL_Constants so that
 * DATEFORMATddMMyyyy and XSL_STRIPSPACE can be used without qualification.
 */
public class CL_ReportPerf implements CL_Constants
{
	/**
	 * Set once, when the class is loaded, so a later change in what CL_Path.getDefault returns is
	 * not picked up. Every read and every write in this class uses this one path.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/REPORTPERF.XML";

    /**
     * Returns every candidate that contains a RAP_PERIOD element, with no other filter. It applies
     * the same parse-and-copy pattern that every query below repeats.
     */
    public static ArrayList<CL_BeanReportPerf> selectAll()
    {
		// Records are added as they pass, so if an exception cuts the scan short the caller still
		// gets the records collected so far.
		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
    	try
		{
			// A new stream is opened on every call. If the file is missing, FileNotFoundException,
			// a subclass of IOException, is handled by the IOException catch below and the list
			// comes back empty.
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			// These three features stop the parser from resolving external general or parameter
			// entities and from loading an external DTD, so only the file's own content is parsed.
			// setFeature can throw SAXNotRecognizedException, a SAXException, which the same catch
			// handles.
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// Only the direct children of the root are visited. Each one is treated as a record
			// candidate whatever its node name, so the RECORD name itself is never checked by the
			// queries.
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				// For a whitespace text node between records this list is empty, so no setter runs
				// and the flag below stays false.
				NodeList recordChildren = recordNode.getChildNodes();
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				// Set true only when the candidate has a RAP_PERIOD child, whatever its value.
				// This is what drops text nodes and any other child that is not a record.
				boolean ok = false;
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					// Children are matched by exact, case-sensitive element name, so their order
					// in the file does not matter. If a name appears twice, the later value
					// overwrites the earlier one. getTextContent returns all the text inside the
					// element, and numeric fields pass through CL_Cvt.StoI or StoF first.
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE")) bm.setStartDate(recordChildren.item(l).getTextContent());
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE")) bm.setEndDate(recordChildren.item(l).getTextContent());
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX")) bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT"))	bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD")) ok = true;
				}
				// A candidate without RAP_PERIOD still had a bean filled in, but that bean is
				// discarded here.
				if(ok) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			// Handles parse errors and setFeature errors. The message is shown in an error dialog
			// parented to CL_Application.m_controller, and the scan is abandoned.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			// Handles errors while opening or reading the file. When the file cannot be opened at
			// all, the list returned below is empty.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			// Handles DOM errors raised while reading node names or text.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		// The result is never null. An empty list means either that nothing matched or that the
		// method failed before the first match.
		return al;
	}

	/**
	 * Keeps the candidates whose RAP_CAT_INDEX text equals the index CL_Sport gives for _sSport
	 * and whose RAP_PERIOD text equals _iPeriod. Both conditions must hold for the same record.
	 */
	public static ArrayList<CL_BeanReportPerf> selectByPeriodBySport(int _iPeriod,String _sSport)
    {
    	boolean ok1;
    	boolean ok2;

		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
    	try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				// Both flags are reset for each candidate, so a match in one record never carries
				// over into the next.
				ok1 = false;
				ok2 = false;
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE")) bm.setStartDate(recordChildren.item(l).getTextContent());
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE")) bm.setEndDate(recordChildren.item(l).getTextContent());
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						// This is a string comparison against the index turned into text. For
						// example, if the lookup yields 3, only the exact text 3 matches, and 03
						// or 3 with surrounding spaces does not. The lookup is repeated for every
						// record, and CL_Sport decides what it returns for an unknown name.
						if(recordChildren.item(l).getTextContent().equals(CL_Sport.selectIndexBySport(_sSport)+""))
							ok1 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT")) bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
					{
						// The period is compared the same way: with _iPeriod 2 the element text
						// must be exactly 2.
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+""))
							ok2 = true;
				    }
				}
				// If a record lacks either element, its flag stays false and the record is left
				// out.
				if(ok1 && ok2) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Keeps the candidates whose RAP_PERIOD text equals _iPeriod, whatever their sport or dates.
	 */
	public static ArrayList<CL_BeanReportPerf> selectByPeriod(int _iPeriod)
	{
		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				// The flag starts false and is set only by an exact period match. A record with no
				// RAP_PERIOD, or with a different value, is dropped.
				boolean ok = false;
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE")) bm.setStartDate(recordChildren.item(l).getTextContent());
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE")) bm.setEndDate(recordChildren.item(l).getTextContent());
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX")) bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT"))	bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
					{
						// Because the comparison is on text, the stored period must be written as
						// a plain integer, which is the form addRecord writes.
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+""))
							ok = true;
				    }
				}
				// Only exact period matches reach the list, in the order they appear in the file.
				if(ok) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Keeps the candidates whose RAP_CAT_INDEX text equals the index of _sSport. Unlike the other
	 * queries, it checks no RAP_PERIOD element, so every period is included.
	 */
	public static ArrayList<CL_BeanReportPerf> selectBySport(String _sSport)
	{
		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				boolean ok = false;
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE")) bm.setStartDate(recordChildren.item(l).getTextContent());
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE")) bm.setEndDate(recordChildren.item(l).getTextContent());
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						// The same exact text comparison as in selectByPeriodBySport, with the
						// index looked up again for each record.
						if(recordChildren.item(l).getTextContent().equals(CL_Sport.selectIndexBySport(_sSport)+""))
							ok = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT"))	bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
				}
				// Any root child that has a matching RAP_CAT_INDEX is accepted here, whether or
				// not it has a period element.
				if(ok) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Keeps the records of period _iPeriod that lie wholly inside the range from _sDate1 to
	 * _sDate2, with both ends included. Both date arguments must parse with DATEFORMATddMMyyyy.
	 */
	public static ArrayList<CL_BeanReportPerf> searchRecordNearDay(String _sDate1,String _sDate2,int _iPeriod)
    {
    	boolean ok1;
    	boolean ok2;
    	boolean ok3;

		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
    	try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				// The three flags stand for the start bound, the end bound and the period. Each is
				// reset for every candidate.
				ok1 = false;
				ok2 = false;
				ok3 = false;
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
					{
						bm.setStartDate(recordChildren.item(l).getTextContent());
						// after combined with equals gives "on or after". A record that starts on
						// _sDate1 itself passes through the equals test, and one that starts a day
						// earlier fails. _sDate1 is parsed again for every record.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1))||
						    DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate1)))
							ok1 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(l).getTextContent());
						// The end bound is the mirror case, "on or before" _sDate2. A record that
						// ends the day after _sDate2 fails, so a record that crosses either bound
						// is left out.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate2))||
						   DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate2)))
							ok2 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX")) bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT"))	bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
					{
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+""))
							ok3 = true;
				    }
				}
				// A record is kept only when it has both date elements, both are inside the range,
				// and its period text matches.
				if(ok1 && ok2 && ok3) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(ParseException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Works like searchRecordNearDay with the sport filter of selectBySport added, so four flags
	 * must all end true.
	 */
	public static ArrayList<CL_BeanReportPerf> searchRecordNearDayBySport(String _sDate1,String _sDate2,int _iPeriod,String _sSport)
    {
    	boolean ok1;
    	boolean ok2;
    	boolean ok3;
    	boolean ok4;

		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
    	try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				ok1 = false;
				ok2 = false;
				ok3 = false;
				ok4 = false;
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
					{
						bm.setStartDate(recordChildren.item(l).getTextContent());
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1))||
						    DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate1)))
							ok1 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(l).getTextContent());
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate2))||
						   DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate2)))
							ok2 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						// The sport index for _sSport is looked up again for each record and
						// compared as text.
						if(recordChildren.item(l).getTextContent().equals(CL_Sport.selectIndexBySport(_sSport)+""))
							ok3 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT"))	bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
					{
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+""))
							ok4 = true;
				    }
				}
				// The record must fall inside the range, be of the requested sport and have the
				// requested period.
				if(ok1 && ok2 && ok3 && ok4) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(ParseException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Works like the String overload, but accepts a record whose sport index text equals any of
	 * the entries in _iSportIndex.
	 */
	public static ArrayList<CL_BeanReportPerf> searchRecordNearDayBySport(String _sDate1,String _sDate2,int _iPeriod,int[] _iSportIndex)
    {
    	boolean ok1;
    	boolean ok2;
    	boolean ok3;
    	boolean ok4;

		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
    	try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				ok1 = false;
				ok2 = false;
				ok3 = false;
				ok4 = false;
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
					{
						bm.setStartDate(recordChildren.item(l).getTextContent());
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1))||
						    DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate1)))
							ok1 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(l).getTextContent());
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate2))||
						   DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse(_sDate2)))
							ok2 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						// Exactly the first four entries are compared, so the array must hold at
						// least four. A shorter array throws ArrayIndexOutOfBoundsException, which
						// none of these catches handles. For example, {1, 4, 4, 4} accepts the
						// texts 1 and 4.
						for(int o=0; o<4; o++)
						{
							if(recordChildren.item(l).getTextContent().equals(_iSportIndex[o]+""))
								ok3 = true;
						}
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT"))	bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
					{
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+""))
							ok4 = true;
				    }
				}
				// Any single matching sport entry is enough, but all the date and period
				// conditions must still hold.
				if(ok1 && ok2 && ok3 && ok4) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(ParseException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Keeps the records of period _iPeriod whose span strictly contains _sDate1, meaning they
	 * start before it and end after it.
	 */
	public static ArrayList<CL_BeanReportPerf> searchRecordInDay(String _sDate1,int _iPeriod)
    {
    	boolean ok1;
    	boolean ok2;
    	boolean ok4;

		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
    	try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				ok1 = false;
				ok2 = false;
				ok4 = false;
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
					{
						bm.setStartDate(recordChildren.item(l).getTextContent());
						// The test is strict: a record that starts on _sDate1 itself fails. So
						// does a one-day record whose start and end both equal _sDate1.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate1)))
							ok1 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(l).getTextContent());
						// Also strict: the end date must be later than _sDate1, not equal to it.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
							ok2 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX")) bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT"))	bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
					{
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+""))
							ok4 = true;
				    }
				}
				// Three flags are enough here because this method has no sport condition.
				if(ok1 && ok2 && ok4) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(ParseException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Combines the strict containment test of searchRecordInDay with the four-entry sport list of
	 * the int[] overload above.
	 */
	public static ArrayList<CL_BeanReportPerf> searchRecordInDayBySport(String _sDate1,
						                                                int _iPeriod,int[] _iSportIndex)
    {
    	boolean ok1;
    	boolean ok2;
    	boolean ok3;
    	boolean ok4;

		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
    	try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				ok1 = false;
				ok2 = false;
				ok3 = false;
				ok4 = false;
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
					{
						bm.setStartDate(recordChildren.item(l).getTextContent());
						// The same strict "before" test on the start date, with _sDate1 parsed
						// again for each record.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse(_sDate1)))
							ok1 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(l).getTextContent());
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse(_sDate1)))
							ok2 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						// As in the other int[] overload, exactly four entries are read, so the
						// array must have at least that many.
						for(int o=0; o<4; o++)
						{
							if(recordChildren.item(l).getTextContent().equals(_iSportIndex[o]+""))
								ok3 = true;
						}
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT"))	bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD"))
					{
						if(recordChildren.item(l).getTextContent().equals(_iPeriod+""))
							ok4 = true;
				    }
				}
				// A record is kept only when it contains _sDate1 strictly, matches one of the
				// sport entries and has the requested period.
				if(ok1 && ok2 && ok3 && ok4) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(ParseException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Appends one record built from the arguments and writes the whole file back. The file must
	 * already exist and have a root element, because the current content is parsed first and the
	 * new record is added to it.
	 */
	public static void addRecord(String _sStartDate,String _sEndDate,int _iSport,
                                 float _fltDistanceMoy,float _fltDistanceTot,
                                 float _fltTimeMoy,float _fltTimeTot,
                                 float _fltPulsationMoy,float _fltCibleMoy,
                                 float _fltCibleTot,float _fltConsoMoy,
			                     float _fltConsoTot,float _fltFormeMoy,
			                     float _fltVitesseMoy,float _fltVitMaxMoy,
			                     int _iPeriod)
    {
		try
		{
			// Reading first keeps the existing records. If the file cannot be opened, the
			// IOException catch below runs and nothing is written.
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			// The new element is built while detached from the tree. Its children follow the
			// element names the readers recognise, and each child gets one text node.
			Node itemChild = doc.createElement("RECORD");
			Node item = doc.createElement("RAP_STARTDATE");
			itemChild.appendChild(item);
			Node value = doc.createTextNode(_sStartDate);
			item.appendChild(value);
			item = doc.createElement("RAP_ENDDATE");
			itemChild.appendChild(item);
			value = doc.createTextNode(_sEndDate);
			item.appendChild(value);
			item = doc.createElement("RAP_CAT_INDEX");
			itemChild.appendChild(item);
			// The sport index is written as plain integer text, which is what the sport filters
			// compare against when reading.
			value = doc.createTextNode(_iSport+"");
			item.appendChild(value);
			item = doc.createElement("RAP_DISTANCEMOY");
			itemChild.appendChild(item);
			// CL_Util.saveNumber decides the stored form of each float, and +"" turns its result
			// into text. The readers parse that text back with CL_Cvt.StoF.
			value = doc.createTextNode(CL_Util.saveNumber(_fltDistanceMoy)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_DISTANCETOT");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltDistanceTot)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_DUREE_TIMEMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltTimeMoy)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_DUREE_TIMETOT");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltTimeTot)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_PULSATIONMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltPulsationMoy)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_DUREE_CIBLEMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltCibleMoy)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_DUREE_CIBLETOT");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltCibleTot)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_CONSOMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltConsoMoy)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_CONSOTOT");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltConsoTot)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_FORMEMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltFormeMoy)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_VITESSEMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltVitesseMoy)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_VITMAXMOY");
			itemChild.appendChild(item);
			value = doc.createTextNode(CL_Util.saveNumber(_fltVitMaxMoy)+"");
			item.appendChild(value);
			item = doc.createElement("RAP_PERIOD");
			itemChild.appendChild(item);
			// The period is written as plain integer text, so the exact text comparison in the
			// period filters matches the same _iPeriod on a later read.
			value = doc.createTextNode(_iPeriod+"");
			item.appendChild(value);
			// getFirstChild is the root element only when nothing such as a comment, processing
			// instruction or doctype comes before it in the file. The file must keep that layout
			// for the record to land under the root, after its existing children.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);
			// Merges adjacent text nodes under the root and removes empty ones before the tree is
			// written.
			doc.getDocumentElement().normalize();
	 		// Nothing reaches the disk until this call. If an exception is thrown earlier, the
	 		// file is left as it was.
	 		transformXml(doc);
		}
		catch(SAXException e)
		{
			// Only SAX and IO errors are caught here. A DOMException from the tree edits
			// propagates to the caller.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
    }

	/**
	 * Selects the records of one sport that lie within the year _sYear. Its period condition
	 * requires only that a RAP_PERIOD element be present, whatever its value.
	 */
	public static ArrayList<CL_BeanReportPerf> getPoints(int _iPeriod,String _sYear,String _sSport)
    {
    	boolean ok1;
    	boolean ok2;
    	boolean ok3;
    	boolean ok4;

		ArrayList<CL_BeanReportPerf> al = new ArrayList<CL_BeanReportPerf>();
    	try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for(int k=0; k<rootChildren.getLength(); k++)
			{
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				ok1 = false;
				ok2 = false;
				ok3 = false;
				ok4 = false;
				CL_BeanReportPerf bm = new CL_BeanReportPerf();
				for(int l=0; l<recordChildren.getLength(); l++)
				{
					if(recordChildren.item(l).getNodeName().equals("RAP_STARTDATE"))
					{
						bm.setStartDate(recordChildren.item(l).getTextContent());
						// The bound is the string built from 01/01/ and _sYear. The test is
						// strictly "after", so a record that starts on that first day fails, and
						// _sYear must parse inside that pattern or ParseException ends the scan.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse("01/01/"+_sYear)))
							ok1 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_ENDDATE"))
					{
						bm.setEndDate(recordChildren.item(l).getTextContent());
						// The end bound is built the same way from 31/12/ and _sYear and is tested
						// strictly "before", so a record that ends on that last day fails.
						if(DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse("31/12/"+_sYear)))
							ok2 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_CAT_INDEX"))
					{
						bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						// The sport is matched as in selectBySport, by comparing text with the
						// looked-up index.
						if(recordChildren.item(l).getTextContent().equals(CL_Sport.selectIndexBySport(_sSport)+""))
							ok3 = true;
					}
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCEMOY")) bm.setDistanceMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DISTANCETOT")) bm.setDistanceTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMEMOY")) bm.setTimeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_TIMETOT")) bm.setTimeTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_PULSATIONMOY")) bm.setPulsationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLEMOY")) bm.setCibleMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_DUREE_CIBLETOT")) bm.setCibleTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOMOY")) bm.setConsommationMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_CONSOTOT")) bm.setConsommationTot(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_FORMEMOY")) bm.setFormeMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITESSEMOY")) bm.setVitesseMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					if(recordChildren.item(l).getNodeName().equals("RAP_VITMAXMOY")) bm.setVitMaxMoy(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
					// Here presence alone sets the flag, with no comparison of the element text.
					if(recordChildren.item(l).getNodeName().equals("RAP_PERIOD")) ok4 = true;
				}
				// A record needs both year bounds, the sport match and a RAP_PERIOD element to be
				// returned.
				if(ok1 && ok2 && ok3 && ok4) al.add(bm);
			}
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(org.w3c.dom.DOMException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
	    catch(ParseException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Removes every RECORD child of the root and rewrites the file, leaving the root element in
	 * place so addRecord can append to it again.
	 */
	public static void deleteAll()
	{
		try
		{
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			// The child list is live, so walk it backwards while removing nodes
			for(int k=rootChildren.getLength()-1; k>=0; k--)
			{
				// Only children named RECORD are removed. Other root children, such as whitespace
				// text, stay and are written back.
				if(rootChildren.item(k).getNodeName().equals("RECORD"))
					rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
			}
			// The emptied tree overwrites the file. After this, every query returns an empty list
			// until addRecord runs.
			transformXml(doc);
		}
		catch(SAXException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
		catch(IOException e)
		{
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", CL_OptionPane.ERROR_MESSAGE);
		}
    }

	/**
	 * Writes _document over the file at XMLFILE. Both addRecord and deleteAll go through this
	 * method, so every change to the file passes here.
	 */
	public static void transformXml(Document _document)
    {
		try
		{
            Source source = new DOMSource(_document);
            File file = new File(XMLFILE);
            Result resultat = new StreamResult(file);
            TransformerFactory fabrique = TransformerFactory.newInstance();
            // A new factory and transformer are created on each call. The tree passes through the
            // stylesheet held in XSL_STRIPSPACE, so the file holds that stylesheet's output rather
            // than a plain copy of the tree.
            Transformer transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));
            // Indented output and UTF-8 encoding apply to every write, whatever the file used
            // before.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
            // A StreamResult built on the File replaces the file's content at the same path that
            // the readers open.
            transformer.transform(source, resultat);
        }
        catch (Exception e)
		{
			// Catches every Exception, including transformer configuration errors and stylesheet
			// errors, and reports it through the same dialog. The calling method is not told that
			// the write failed.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf",CL_OptionPane.ERROR_MESSAGE);
		}
    }
}
