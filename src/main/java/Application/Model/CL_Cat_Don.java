/*
 * Keeps pairs of a sport index and a data index as RECORD elements, each holding CAT_INDEX and
 * DON_INDEX children, in one XML file. Every method reparses the whole file with a DOM parser and
 * works on that tree in memory. The writing methods then pass the changed document to
 * transformXml, which overwrites the same file. Only the file path is kept between calls, so each
 * call sees whatever the last write left on disk. Parse and read failures are shown in an error
 * dialog, not thrown to the caller.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanCatDon;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.JOptionPane;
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

public class CL_Cat_Don implements CL_Constants {

	/**
	 * Built once at class load from CL_Path.getDefault(); every method reads or writes this one
	 * file.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/CAT_DON.XML";

	/**
	 * Counts root-level RECORDs that match both indexes, comparing the text of each child with the
	 * index turned into a decimal string. For example, sport 3 and data 7 match only the text "3"
	 * and "7", not "03" or " 3".
	 */
	public static int selectCountBySportByDonnees(long _lSportIndex, int _iDonIndex) {
		boolean ok1 = false;
		boolean ok2 = false;
		int iNbLines = 0;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList parameterChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < parameterChildren.getLength(); k++) {
				if (parameterChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = parameterChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// Reset for each record so that a match in one record never carries into the
					// next.
					ok1 = false;
					ok2 = false;
					// A flag is set if any child with that name matches, so a record with two
					// CAT_INDEX children counts when either one matches.
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if ((recordChildren.item(l).getNodeName().equals("CAT_INDEX")) 
						&& (recordChildren.item(l).getTextContent().equals("" + _lSportIndex)))
							ok1 = true;
						if ((recordChildren.item(l).getNodeName().equals("DON_INDEX")) 
						&& (recordChildren.item(l).getTextContent().equals("" + _iDonIndex)))
							ok2 = true;
					}
					if (ok1 && ok2) {
						iNbLines++;
					}
				}
			}
			return iNbLines;
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		// Reached only after a caught parse or read error, which comes before any counting, so the
		// result is 0.
		return iNbLines;
	}

	/**
	 * Appends a new RECORD with the sport index first and the data index second, then rewrites the
	 * file. Pairs are not checked for duplicates, so adding the same pair twice makes its count 2.
	 */
	public static void addRecord(CL_BeanCatDon _bcd) {
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			Node itemChild = doc.createElement("RECORD");
			Node item = doc.createElement("CAT_INDEX");
			itemChild.appendChild(item);
			Node value = doc.createTextNode("" + _bcd.getSportIndex());
			item.appendChild(value);
			item = doc.createElement("DON_INDEX");
			itemChild.appendChild(item);
			value = doc.createTextNode("" + _bcd.getDonIndex());
			item.appendChild(value);
			// The new record is attached to the document's first child node.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);
			// Merges adjacent text nodes before the tree is written out.
			doc.getDocumentElement().normalize();
			transformXml(doc);
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Removes every RECORD directly under the root and keeps the root and any other children,
	 * leaving an empty container in the file.
	 */
	public static void deleteAll() {
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();
			NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
			// Walk backwards: the node list is live and shrinks on each removal
			for (int k = connectionsChildren.getLength() - 1; k >= 0; k--) {
				if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
					connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
				}
			}
			transformXml(doc);
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Writes the document over XMLFILE through a transformer built from the XSL_STRIPSPACE
	 * stylesheet, indented and in UTF-8. Any exception ends in the dialog, so callers never learn
	 * that a write failed.
	 */
	public static void transformXml(Document _document) {
		try {
			Source source = new DOMSource(_document);
			File file = new File(XMLFILE);
			Result resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			Transformer transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		} catch (Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}
}
