/*
 * Reads and rewrites graphic settings kept in one XML file: the root element holds RECORD
 * elements, and each RECORD holds GRA_* child elements whose text is a date, an integer or a
 * "true"/"false" flag, keyed by the text of GRA_INDEX. Every public method parses the whole file
 * afresh into a DOM tree and walks the root's direct children. Only RECORD children are used. The
 * methods that change data edit the tree in place and then call transformXml, which overwrites the
 * same file, so each call sees what the previous call saved. The file path is the only shared
 * state, and parse or write errors are shown in a modal dialog instead of being thrown.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanGraphicAll;

import Constants.CL_Constants;

import Util.CL_Cvt;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.swing.JOptionPane;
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
 * Implementing CL_Constants lets the class use XSL_STRIPSPACE without qualification. Every member
 * is static, so the class is used without creating an instance.
 */
public class CL_GraphicAll implements CL_Constants {
	
	/**
	 * Built once, when the class is initialised, from CL_Path.getDefault(). Every read and every
	 * write in this class goes through this one path, so changing it moves all graphic records at
	 * once.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/GRAPHICSALL.XML";
	
	/**
	 * Overwrites the fields of every RECORD whose GRA_INDEX text equals _intNumgraph, writing
	 * flags as "true"/"false" and integers in decimal. Each parameter maps to the GRA_* element of
	 * the same stem; for example, _bDistanceMoy goes to GRA_DISTANCEMOY and _intSport1 goes to
	 * GRA_CAT_INDEX1. Elements missing from a record are not created, and unknown elements are
	 * left as they are. The file is saved even when no record matches.
	 */
	public static void updateRecord (
			int _intNumgraph,
			String _datStart,
			String _datEnd,
			boolean _bDistanceMoy,
			boolean _bDistanceTot,
			boolean _bTempsMoy,
			boolean _bTempsTot,
			boolean _bPulsationMoy,
			boolean _bCibleMoy,
			boolean _bCibleTot,
			boolean _bConsomMoy,
			boolean _bConsomTot,
			boolean _bFormeMoy,
			boolean _bSpeedMoy,
			boolean _bSpeedMaxMoy,
			boolean _bDistance,
			boolean _bTemps,
			boolean _bPulsation,
			boolean _bCible,
			boolean _bConsom, 
			boolean _bForme,
			boolean _bSpeed,
			boolean _bSpeedMax,
			boolean _bImc,
			boolean _bTgc,
			boolean _bTH2O,
			boolean _bTMM,
			boolean _bTourtaille,
			boolean _bPoids,
			boolean _bImcMoy,
			boolean _bTgcMoy,
			boolean _bTH2OMoy,
			boolean _bTMMMoy,
			boolean _bTourtailleMoy,
			boolean _bPoidsMoy,
			int _intSport1, 
			int _intSport2, 
			int _intSport3, 
			int _intSport4, 
			int _intPeriod, 
			boolean _bMoys, 
			boolean _bHori, 
			boolean _bVert, 
			boolean _bFreq
	) {
		// Marks whether the record being scanned is the one to update. It is reset for each
		// RECORD, so a match in one record never spills into the next.
		boolean	ok=false;
		
       	try {
    		// The whole file is read on every call, so edits made to the file between calls are
    		// picked up.
    		InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));    		
    		DOMParser prsr = new DOMParser();
    		// These two SAX features stop the parser from loading external general and parameter
    		// entities, so only the file's own content ends up in the tree.
    		prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		prsr.parse(src);
    		
    		Document doc = prsr.getDocument();
    				

    		// The child list also holds whitespace text nodes between elements. Their node name is
    		// "#text", so the RECORD test below skips them.
    		NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
    			
    		for ( int k = 0; k < connectionsChildren.getLength(); k++ ) {
    				
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
	    			
	    			Node recordNode = connectionsChildren.item(k);

    				NodeList recordChildren = recordNode.getChildNodes();

    				// A fresh RECORD starts unmatched. Only a GRA_INDEX inside this record can
    				// switch it on.
    				ok=false;
    				
	    			// Children are visited in document order, and ok is checked as each one is
	    			// reached. Only fields that come after GRA_INDEX inside the record are
	    			// updated. For example, a GRA_STARTDATE placed before GRA_INDEX is left
	    			// unchanged, because ok is still false when it is visited.
	    			for ( int l = 0; l < recordChildren.getLength(); l++) {
	    				if (recordChildren.item(l).getNodeName().equals("GRA_INDEX")) {
		    				// The index is compared as a string, so the stored text must match
		    				// exactly. With _intNumgraph 3, the text "3" matches, but "03" or " 3"
		    				// do not.
		    				if (recordChildren.item(l).getTextContent().equals(_intNumgraph+"")) {
		    					ok=true;
		    				}
	    				}
	    				
	    				// Dates are stored as the caller's strings without any check or
	    				// reformatting. getBooleanValues hands them back in the same form.
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_STARTDATE")) {
		    				recordChildren.item(l).setTextContent(_datStart);
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_ENDDATE")) {
		    				recordChildren.item(l).setTextContent(_datEnd);
	    				}
	    				// Flags go through BooleanToString, so the file only ever gets lowercase
	    				// "true" or "false". Boolean.parseBoolean in getBooleanValues reads these
	    				// back.
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_DISTANCE")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bDistance));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TEMPS")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTemps));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_PULSATION")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bPulsation));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CIBLE")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bCible));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CONSOM")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bConsom));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_FORME")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bForme));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_SPEED")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bSpeed));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_SPEEDMAX")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bSpeedMax));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_IMC")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bImc));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TGC")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTgc));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TH2O")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTH2O));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TMM")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTMM));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TOURTAILLE")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTourtaille));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_POIDS")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bPoids));
	    				}
	    				// Sport indexes are written by string concatenation. For example,
	    				// _intSport1 of 12 becomes the text "12".
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX1")) {
	    					recordChildren.item(l).setTextContent(_intSport1+"");
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX2")) {
	    					recordChildren.item(l).setTextContent(_intSport2+"");
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX3")) {
	    					recordChildren.item(l).setTextContent(_intSport3+"");
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX4")) {
	    					recordChildren.item(l).setTextContent(_intSport4+"");
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_MOYS")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bMoys));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_HORI")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bHori));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_VERT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bVert));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_FREQ")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bFreq));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_DISTANCEMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bDistanceMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TEMPSMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTempsMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_PULSATIONMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bPulsationMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CIBLEMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bCibleMoy));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CONSOMMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bConsomMoy));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_FORMEMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bFormeMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_SPEEDMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bSpeedMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_SPEEDMAXMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bSpeedMaxMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_IMCMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bImcMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TGCMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTgcMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TH2OMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTH2OMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TMMMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTMMMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TOURTAILLEMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTourtailleMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_POIDSMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bPoidsMoy));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_DISTANCETOT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bDistanceTot));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TEMPSTOT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bTempsTot));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CIBLETOT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bCibleTot));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CONSOMTOT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bConsomTot));
	    				}
	    				// The period is stored as decimal text, like the sport indexes. It is read
	    				// back with CL_Cvt.StoI.
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_PERIOD")) {
	    					recordChildren.item(l).setTextContent(_intPeriod+"");
	    				}
		   			}
				}
    		}
		   // The save runs after the full scan, whether or not any record matched. The file is
		   // rewritten each time, and its layout is reformatted by transformXml.
		   transformXml(doc);    

    	} catch (SAXException e) {
			// The error is only shown, with the controller as parent and "Perf" as title. The
			// method then returns normally, so the caller gets no sign that nothing was saved.
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Does the same matching and writing as the many-parameter updateRecord, but takes every value
	 * from the bean. The index to match comes from _bg.getIndex(). Some getters have different
	 * stems from their elements: GRA_TEMPS comes from getTime, GRA_PULSATION from getPulse, and
	 * GRA_CONSOM from getConso. The same rule applies here: only fields that come after GRA_INDEX
	 * in a record are changed.
	 */
	public static void updateRecord (CL_BeanGraphicAll _bg) {
		boolean	ok=false;
		
       	try {
    		InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));    		
    		DOMParser prsr = new DOMParser();
    		prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		prsr.parse(src);
    		
    		Document doc = prsr.getDocument();
    				

    		NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
    			
    		for ( int k = 0; k < connectionsChildren.getLength(); k++ ) {
    				
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
	    			
	    			Node recordNode = connectionsChildren.item(k);

    				NodeList recordChildren = recordNode.getChildNodes();

    				// The flag is reset for each record, as in the other overload, so only records
    				// whose own GRA_INDEX matches are edited.
    				ok=false;
    				
	    			for ( int l = 0; l < recordChildren.getLength(); l++) {
	    				if (recordChildren.item(l).getNodeName().equals("GRA_INDEX")) {
		    				// The bean's index is turned into text and compared exactly. An index
		    				// of 5 only matches the element text "5".
		    				if (recordChildren.item(l).getTextContent().equals(_bg.getIndex()+"")) {
		    					ok=true;
		    				}
	    				}
	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_STARTDATE")) {
		    				recordChildren.item(l).setTextContent(_bg.getStartDate());
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_ENDDATE")) {
		    				recordChildren.item(l).setTextContent(_bg.getEndDate());
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_DISTANCE")) {
	    					// A bean getter that returns a null Boolean would fail when
	    					// BooleanToString unboxes it. That NullPointerException is not among
	    					// the caught exceptions.
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getDistance()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TEMPS")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTime()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_PULSATION")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getPulse()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CIBLE")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getCible()));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CONSOM")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getConso()));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_FORME")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getForme()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_SPEED")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getSpeed()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_SPEEDMAX")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getSpeedMax()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_IMC")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getImc()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TGC")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTgc()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TH2O")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTH2O()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TMM")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTMM()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TOURTAILLE")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTourTaille()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_POIDS")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getPoids()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX1")) {
	    					// Sport indexes from the bean are written as decimal text, matching
	    					// how getBooleanValues reads them back with CL_Cvt.StoI.
	    					recordChildren.item(l).setTextContent(_bg.getSportIndex1()+"");
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX2")) {
	    					recordChildren.item(l).setTextContent(_bg.getSportIndex2()+"");
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX3")) {
	    					recordChildren.item(l).setTextContent(_bg.getSportIndex3()+"");
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX4")) {
	    					recordChildren.item(l).setTextContent(_bg.getSportIndex4()+"");
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_MOYS")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getMoys()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_HORI")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getHori()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_VERT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getVert()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_FREQ")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getFreq()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_DISTANCEMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getDistanceMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TEMPSMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTimeMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_PULSATIONMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getPulseMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CIBLEMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getCibleMoy()));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CONSOMMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getConsoMoy()));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_FORMEMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getFormeMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_SPEEDMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getSpeedMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_SPEEDMAXMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getSpeedMaxMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_IMCMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getImcMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TGCMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTgcMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TH2OMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTH2OMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TMMMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTMMMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TOURTAILLEMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTourTailleMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_POIDSMOY")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getPoidsMoy()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_DISTANCETOT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getDistanceTot()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_TEMPSTOT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getTimeTot()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CIBLETOT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getCibleTot()));
	    				}	    				
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_CONSOMTOT")) {
	    					recordChildren.item(l).setTextContent(BooleanToString(_bg.getConsoTot()));
	    				}
	    				if (ok && recordChildren.item(l).getNodeName().equals("GRA_PERIOD")) {
	    					recordChildren.item(l).setTextContent(_bg.getPeriod()+"");
	    				}
		   			}
				}
    		}
		   // The modified tree is written back over XMLFILE, even when no record had the bean's
		   // index.
		   transformXml(doc);    

    	} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		}
	}
	
	/**
	 * Returns a bean for every RECORD whose GRA_INDEX text equals _intGraphic, in document order.
	 * Usually this is zero or one, but duplicate indexes give several beans. Unlike updateRecord,
	 * ok is only checked after the record has been fully read. This means field order inside a
	 * record does not matter here. An empty list comes back when nothing matches or when reading
	 * fails.
	 */
	public static ArrayList<CL_BeanGraphicAll> getBooleanValues (int _intGraphic) {
		ArrayList<CL_BeanGraphicAll> al = new ArrayList<CL_BeanGraphicAll> ();
		
       	try {
    		InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));    		
    		DOMParser prsr = new DOMParser();
    		prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		prsr.parse(src);
    		
    		Document doc = prsr.getDocument();
    				
    		NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
    			
    		for ( int k = 0; k < connectionsChildren.getLength(); k++ ) {
    			// A new bean is made for every child node, including whitespace text nodes. It is
    			// only kept when the child is a matching RECORD.
    			CL_BeanGraphicAll bm = new CL_BeanGraphicAll();

    			if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
	    			
	    			Node recordNode = connectionsChildren.item(k);

    				NodeList recordChildren = recordNode.getChildNodes();

    				// The flag is declared inside the record branch, so each record is judged only
    				// by its own GRA_INDEX.
    				boolean	ok=false;
    				
    				
    	    		for ( int l = 0; l < recordChildren.getLength(); l++) {

	    				if (recordChildren.item(l).getNodeName().equals("GRA_INDEX")) {
		   					// The bean's index is filled even for records that do not match. This
		   					// is harmless, because those beans are thrown away at the end.
		   					bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
		    				// This uses the same exact string comparison as the updates. A stored
		    				// "03" does not match a requested 3.
		    				if (recordChildren.item(l).getTextContent().equals(_intGraphic+"")) {
		    					ok=true;
		    				}
    	    			}
	    				
	    				if (recordChildren.item(l).getNodeName().equals("GRA_STARTDATE")) {
		   					bm.setStartDate(recordChildren.item(l).getTextContent());
    	    			}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_ENDDATE")) {
		   					bm.setEndDate(recordChildren.item(l).getTextContent());
    	    			}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_DISTANCE")) {
		   					// Boolean.parseBoolean returns true only for "true" in any letter
		   					// case. Any other text, including an empty element, gives false.
		   					bm.setDistance(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TEMPS")) {
		   					bm.setTime(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_PULSATION")) {
		   					bm.setPulse(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CIBLE")) {
		   					bm.setCible(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CONSOM")) {
		   					bm.setConso(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}	    				
	    				if (recordChildren.item(l).getNodeName().equals("GRA_FORME")) {
		   					bm.setForme(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_SPEED")) {
		   					bm.setSpeed(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_SPEEDMAX")) {
		   					bm.setSpeedMax(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_IMC")) {
		   					bm.setImc(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TGC")) {
		   					bm.setTgc(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TH2O")) {
		   					bm.setTH2O(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TMM")) {
		   					bm.setTMM(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TOURTAILLE")) {
		   					bm.setTourTaille(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_POIDS")) {
		   					bm.setPoids(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX1")) {
		   					// CL_Cvt.StoI turns the element text into the sport index. The same
		   					// conversion is used for GRA_INDEX and GRA_PERIOD.
		   					bm.setSportIndex1(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX2")) {
		   					bm.setSportIndex2(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX3")) {
		   					bm.setSportIndex3(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
		   				}	
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CAT_INDEX4")) {
		   					bm.setSportIndex4(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
		   				}	
	    				if (recordChildren.item(l).getNodeName().equals("GRA_MOYS")) {
		   					bm.setMoys(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}	
	    				if (recordChildren.item(l).getNodeName().equals("GRA_HORI")) {
		   					bm.setHori(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}	
	    				if (recordChildren.item(l).getNodeName().equals("GRA_VERT")) {
		   					bm.setVert(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}	
	    				if (recordChildren.item(l).getNodeName().equals("GRA_FREQ")) {
		   					bm.setFreq(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}	
	    				if (recordChildren.item(l).getNodeName().equals("GRA_DISTANCEMOY")) {
		   					bm.setDistanceMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
    	    			}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TEMPSMOY")) {
		   					bm.setTimeMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_PULSATIONMOY")) {
		   					bm.setPulseMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CIBLEMOY")) {
		   					bm.setCibleMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CONSOMMOY")) {
		   					bm.setConsoMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}	    				
	    				if (recordChildren.item(l).getNodeName().equals("GRA_FORMEMOY")) {
		   					bm.setFormeMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_SPEEDMOY")) {
		   					bm.setSpeedMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_SPEEDMAXMOY")) {
		   					bm.setSpeedMaxMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_IMCMOY")) {
		   					bm.setImcMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TGCMOY")) {
		   					bm.setTgcMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TH2OMOY")) {
		   					bm.setTH2OMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TMMMOY")) {
		   					bm.setTMMMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TOURTAILLEMOY")) {
		   					bm.setTourTailleMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_POIDSMOY")) {
		   					bm.setPoidsMoy(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
		   				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_DISTANCETOT")) {
		   					bm.setDistanceTot(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
    	    			}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_TEMPSTOT")) {
		   					bm.setTimeTot(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CIBLETOT")) {
		   					bm.setCibleTot(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}
	    				if (recordChildren.item(l).getNodeName().equals("GRA_CONSOMTOT")) {
		   					bm.setConsoTot(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
	    				}	    				
	    				if (recordChildren.item(l).getNodeName().equals("GRA_PERIOD")) {
		   					bm.setPeriod(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
		   				}
		    		}
    	    		
    				// The match is decided after every child has been read, so the bean is
    				// complete before it is added.
    				if (ok) {
	   					al.add(bm);
	   				}
				}
    		}
	    } catch (SAXException e) {
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		} catch (DOMException e) {
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		}

       	// After an error, the list holds the beans already collected when the exception was
       	// thrown.
       	return al;
	}
	
	/**
	 * Removes every RECORD element directly under the root, then saves. Other children of the
	 * root, and the root itself, are kept. The file therefore stays valid XML with an empty root
	 * element.
	 */
	public static void deleteAll() {
		
       	try {
    		InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));    		
    		DOMParser prsr = new DOMParser();
    		prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
    		prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    		prsr.parse(src);
    		
    		Document doc = prsr.getDocument();
    				

    		NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
    			
    		for ( int k = 0; k < connectionsChildren.getLength(); k++ ) {
				// Non-RECORD children, such as the whitespace text nodes, are stepped over and
				// stay in the tree.
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {

					// The node is removed through its own parent, which here is always the root
					// element, because the list holds the root's children.
					connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
					// the node list is live, so the next node has moved into position k
					k--;
				}
    		}

		   // The emptied tree overwrites the file. After this call, getBooleanValues returns an
		   // empty list for any index.
		   transformXml(doc);    
		   
    	} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Serialises the given document over XMLFILE, using a transformer built from the
	 * XSL_STRIPSPACE stylesheet. Both updateRecord overloads and deleteAll save through this
	 * method. It can also be called from outside with any document, which will then replace the
	 * file's contents.
	 */
	public static void transformXml(Document _document)	{
        try {

			Source source = new DOMSource(_document);
	        File file=new File(XMLFILE);
	        // A StreamResult on the File writes to that path and replaces the earlier contents.
	        Result resultat = new StreamResult(file);
	        TransformerFactory fabrique = TransformerFactory.newInstance();
	        // The stylesheet text is read from the constant through a StringReader, so no separate
	        // stylesheet file is needed. A fresh factory and transformer are made on every save.
	        Transformer      transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));
	        // Indented output with UTF-8 encoding keeps the saved file readable and its encoding
	        // explicit. Each save reformats the whole file the same way.
	        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
	        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
	        // The transform applies the stylesheet to the in-memory tree and writes the result in
	        // one step.
	        transformer.transform(source, resultat);
	        
		} catch (Exception e) {
			// Catching Exception covers a stylesheet that will not compile as well as errors
			// during the write. Either way the failure is only shown to the user, and the method
			// returns normally.
			CL_OptionPane.showMessageDialog(
					CL_Application.m_controller,
					e.getMessage(),
					"Perf",
					JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Turns a flag into the lowercase text stored in the file. true gives "true", and false gives
	 * "false". The parameter is a boxed Boolean and is unboxed by the if test, so passing null
	 * throws a NullPointerException.
	 */
	private static String BooleanToString (Boolean _b) {
		if (_b) {
			return "true";
		}
		else {
			return "false";
		}
	}
}
