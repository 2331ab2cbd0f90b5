/*
 * Keeps person records in an XML file and offers lookup, add, update, selection and delete
 * operations on them. Each method other than transformXml parses the whole file from disk with a
 * fresh DOM parser, directly or through the methods it calls, and walks the RECORD children of the
 * root element. The writing methods change that DOM and pass it to transformXml, which rewrites
 * the whole file, so every call sees the state left by the last write. No document is kept between
 * calls. SAX and IO errors are shown in an error dialog titled "Perf". After such an error the
 * reading methods return what they had gathered, and the writing methods leave the file unwritten.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanPersonne;

import Constants.CL_Constants;

import Util.CL_Cvt;
import Util.CL_DATEFORMAT;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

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

public class CL_Personnes implements CL_Constants
{
	/**
	 * Path of the person file, built once from CL_Path.getDefault() when the class loads; every
	 * method reads this file and transformXml overwrites it.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/PERSONNES.XML";
	
	
	
	
	/**
	 * Returns true when some record other than the one with index _iIndex has a PER_TRI equal to
	 * _s. For example, with records (1, "AB") and (2, "CD"), existTri("AB", 2) is true because
	 * record 1 is another record with that value, while existTri("AB", 1) is false because record
	 * 1 is excluded and record 2 holds "CD". A read error leaves the count at zero, so the result
	 * is false.
	 */
	public static boolean existTri(String _s, int _iIndex){
		
		int ai = 0;
		
		try {
			
			InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser parser = new DOMParser();
			parser.parse(input);
			Document doc = parser.getDocument();

			//Get the root element
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			
			for (int k = 0 ; k < rootChildren.getLength();k++){
				
				if (rootChildren.item(k).getNodeName().equals("RECORD")){
					
					// item record
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					// mis sur autre que soit
					boolean ok = false;
					
					for (int l = 0; l < recordChildren.getLength(); l++){
						if (recordChildren.item(l).getNodeName().equals("PER_INDEX")){
							// The index is compared as text, so a stored "01" counts as different
							// from 1 and its record is not excluded.
							if (!recordChildren.item(l).getTextContent().equals(String.valueOf(_iIndex))){
								ok=true;
							}
						}
						if (recordChildren.item(l).getNodeName().equals("PER_TRI")){
							// ok is only set by a PER_INDEX seen earlier in the same record, so
							// PER_INDEX must come before PER_TRI for the record to count, as it
							// does in records written by addRecord.
							if (ok&recordChildren.item(l).getTextContent().equals(_s)){
								ai+=1;
							}
						}
					}
				}
			}
			
			
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		if (ai>0){
			return true;
		}
		else{
			return false;
		}
	}
	
	/**
	 * Returns one more than the largest PER_INDEX in the file. For example, indices 1, 3 and 2
	 * give 4. An empty file, or one that fails to read, gives 1.
	 */
	public static int maxIndex(){
		
		int iMaxIndex = 0;
		
		try {
			
			InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser parser = new DOMParser();
			parser.parse(input);
			Document doc = parser.getDocument();

			//Get the root element
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			
			for (int k = 0 ; k < rootChildren.getLength();k++){
				
				if (rootChildren.item(k).getNodeName().equals("RECORD")){
					
					// item record
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					for (int l = 0; l < recordChildren.getLength(); l++){
						if (recordChildren.item(l).getNodeName().equals("PER_INDEX")){
							// The value is converted with CL_Cvt.StoI both for the test and for
							// the assignment; the running maximum starts at 0, so only positive
							// indices can raise it.
							if (iMaxIndex<CL_Cvt.StoI(recordChildren.item(l).getTextContent())){
								iMaxIndex=CL_Cvt.StoI(recordChildren.item(l).getTextContent());
							}
						}
					}
				}
			}
			
			
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		return iMaxIndex+1;
	}
	
	/**
	 * Builds one bean per RECORD from its PER_ fields and returns them in the bean's natural
	 * order. Fields missing from a record keep the bean's defaults.
	 */
	public static ArrayList<CL_BeanPersonne> selectAll(){
		
		ArrayList<CL_BeanPersonne> list = new ArrayList<CL_BeanPersonne>();
		
		try {
			
			InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser parser = new DOMParser();
			parser.parse(input);
			Document doc = parser.getDocument();

			//Get the root element
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			
			for (int k = 0 ; k < rootChildren.getLength();k++){
				
				if (rootChildren.item(k).getNodeName().equals("RECORD")){
					
					// item record
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					CL_BeanPersonne bean = new CL_BeanPersonne();
					
					for (int l = 0; l < recordChildren.getLength(); l++){
						if (recordChildren.item(l).getNodeName().equals("PER_INDEX")){
							// Integer.parseInt throws NumberFormatException on a non-numeric
							// PER_INDEX; only SAX and IO errors are caught here, so that exception
							// reaches the caller.
							bean.setIndex(Integer.parseInt(recordChildren.item(l).getTextContent()));
						}
						if (recordChildren.item(l).getNodeName().equals("PER_NAME")){
							bean.setName(recordChildren.item(l).getTextContent());
						}
						if (recordChildren.item(l).getNodeName().equals("PER_DATENAISSANCE")){
							bean.setDateNaissance(recordChildren.item(l).getTextContent());
						}
						if (recordChildren.item(l).getNodeName().equals("PER_TRI")){
							bean.setTri(recordChildren.item(l).getTextContent());
						}
						if (recordChildren.item(l).getNodeName().equals("PER_ISSELECTED")){
							// Boolean.parseBoolean gives true only for "true", ignoring case; any
							// other text, including empty, gives false.
							bean.setIsSelected(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						}
					}
					list.add(bean);
				}
			}
			
			
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		Collections.sort(list);
		return list;
	}
	
	/**
	 * Returns a list with each record whose PER_INDEX text equals _iIndex, sorted like selectAll.
	 * It is empty when none matches.
	 */
	public static ArrayList<CL_BeanPersonne> selectByIndex(int _iIndex){
		
		ArrayList<CL_BeanPersonne> list = new ArrayList<CL_BeanPersonne>();
		
		try {
			
			InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser parser = new DOMParser();
			parser.parse(input);
			Document doc = parser.getDocument();

			//Get the root element
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			
			// Root children are not filtered by name. Whitespace text nodes between records have
			// no children, so ok stays false and their empty beans are dropped.
			for (int k = 0 ; k < rootChildren.getLength();k++){
				
				// item record
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				CL_BeanPersonne bean = new CL_BeanPersonne();
				
				// condition pour ajout dans la liste
				boolean ok = false;
				
				for (int l = 0; l < recordChildren.getLength(); l++){
					if (recordChildren.item(l).getNodeName().equals("PER_INDEX")){
						bean.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						// The match is textual, so a stored "07" is not found by _iIndex 7.
						if (recordChildren.item(l).getTextContent().equals(String.valueOf(_iIndex))){
							ok=true;
						}
					}
					if (recordChildren.item(l).getNodeName().equals("PER_NAME")){
						bean.setName(recordChildren.item(l).getTextContent());
					}
					if (recordChildren.item(l).getNodeName().equals("PER_DATENAISSANCE")){
						bean.setDateNaissance(recordChildren.item(l).getTextContent());
					}
					if (recordChildren.item(l).getNodeName().equals("PER_TRI")){
						bean.setTri(recordChildren.item(l).getTextContent());
					}
					if (recordChildren.item(l).getNodeName().equals("PER_ISSELECTED")){
						bean.setIsSelected(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
					}
				}
				if (ok){
					list.add(bean);
				}
				
				
			}
			
			
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		Collections.sort(list);
		return list;
	}
	
	/**
	 * Returns the first record, in file order, whose PER_ISSELECTED is set, built into a bean.
	 * Returns null when no record is selected or the file cannot be read.
	 */
	public static CL_BeanPersonne getUser(){
		
		try {
			
			InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser parser = new DOMParser();
			parser.parse(input);
			Document doc = parser.getDocument();

			//Get the root element
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			
			for (int k = 0 ; k < rootChildren.getLength();k++){
				
				// item record
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				
				CL_BeanPersonne bean = new CL_BeanPersonne();
				
				// personne sélectionnée
				boolean ok = false;
				
				for (int l = 0; l < recordChildren.getLength(); l++){
					if (recordChildren.item(l).getNodeName().equals("PER_INDEX")){
						bean.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					}
					if (recordChildren.item(l).getNodeName().equals("PER_NAME")){
						bean.setName(recordChildren.item(l).getTextContent());
					}
					if (recordChildren.item(l).getNodeName().equals("PER_DATENAISSANCE")){
						bean.setDateNaissance(recordChildren.item(l).getTextContent());
					}
					if (recordChildren.item(l).getNodeName().equals("PER_TRI")){
						bean.setTri(recordChildren.item(l).getTextContent());
					}
					if (recordChildren.item(l).getNodeName().equals("PER_ISSELECTED")){
						bean.setIsSelected(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
						// The selection test needs exactly "true", while parseBoolean above
						// ignores case, so "TRUE" marks the bean selected but does not make it the
						// returned user.
						if (recordChildren.item(l).getTextContent().equals("true")){
							ok=true;
						}
					}
				}
				if (ok){
					return bean;
				}
				
				
			}
			
			
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		return null;
	}
	
	/**
	 * Appends a new RECORD holding the bean's name, birth date, sort value and selection flag. The
	 * new record is attached to the document's first child, taken as the root, and the whole
	 * document is written back through transformXml.
	 */
	public static void addRecord(CL_BeanPersonne _bc){
		
		try {
			
			InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser parser = new DOMParser();
			parser.parse(input);
			Document doc = parser.getDocument();

			//creates
			Node itemChild = doc.createElement("RECORD");
			
			Node item = doc.createElement("PER_INDEX");
			itemChild.appendChild(item);
			// The index comes from maxIndex, which reads the file again from disk, so the new
			// record gets the saved maximum plus one. _bc.getIndex() is not used.
			Node value = doc.createTextNode(String.valueOf(CL_Personnes.maxIndex()));
			item.appendChild(value);
			
			item = doc.createElement("PER_NAME");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getName());
			item.appendChild(value);
			
			item = doc.createElement("PER_DATENAISSANCE");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getDateNaissance());
			item.appendChild(value);
			
			item = doc.createElement("PER_TRI");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getTri());
			item.appendChild(value);
			
			item = doc.createElement("PER_ISSELECTED");
			itemChild.appendChild(item);
			value = doc.createTextNode(String.valueOf(_bc.getIsSelected()));
			item.appendChild(value);

			
			
			// root
			Node recordChild = doc.getFirstChild();
			
			// attach
			recordChild.appendChild(itemChild);
			
			//normalize
			doc.getDocumentElement().normalize();

			//updage into xml
			transformXml(doc);


		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	/**
	 * Finds each record whose PER_INDEX equals _bc.getIndex() and overwrites its name, birth date,
	 * sort value and selection flag with the bean's values. The file is rewritten even when no
	 * record matches.
	 */
	public static void updateByIndex(CL_BeanPersonne _bc){
		
		try {
			
			InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser parser = new DOMParser();
			parser.parse(input);
			Document doc = parser.getDocument();

			//Get the root element
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			
			for (int k = 0 ; k < rootChildren.getLength();k++){
				
				// item record
				if (rootChildren.item(k).getNodeName().equals("RECORD")){
					
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					// record matches the index
					boolean ok = false;
					
					for (int l = 0; l < recordChildren.getLength(); l++){
						if (recordChildren.item(l).getNodeName().equals("PER_INDEX")){
							if (recordChildren.item(l).getTextContent().equals(String.valueOf(_bc.getIndex()))){
								ok=true;
							}
						}
						// ok is reset for each record and set only once PER_INDEX has matched, so
						// only fields that come after PER_INDEX in the record are rewritten.
						if (ok){
							if (recordChildren.item(l).getNodeName().equals("PER_NAME")){
								recordChildren.item(l).setTextContent(_bc.getName());
							}
							if (recordChildren.item(l).getNodeName().equals("PER_DATENAISSANCE")){
								recordChildren.item(l).setTextContent(_bc.getDateNaissance());
							}
							if (recordChildren.item(l).getNodeName().equals("PER_TRI")){
								recordChildren.item(l).setTextContent(_bc.getTri());
							}
							if (recordChildren.item(l).getNodeName().equals("PER_ISSELECTED")){
								recordChildren.item(l).setTextContent(String.valueOf(_bc.getIsSelected()));
							}
						}
						
					}
				}
			}
			
			//updage into xml
			transformXml(doc);

		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	/**
	 * Makes the record with index _i the only selected one: its PER_ISSELECTED becomes "true" and
	 * that of every other record becomes "false". For example, _i = 3 leaves only record 3 marked
	 * true. If no record matches, all are cleared.
	 */
	public static void setUserByIndex(int _i){
		
		try {
			
			InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser parser = new DOMParser();
			parser.parse(input);
			Document doc = parser.getDocument();

			//Get the root element
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			
			for (int k = 0 ; k < rootChildren.getLength();k++){
				
				// item record
				if (rootChildren.item(k).getNodeName().equals("RECORD")){
					
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					
					// record matches the index
					boolean ok = false;
					
					for (int l = 0; l < recordChildren.getLength(); l++){
						if (recordChildren.item(l).getNodeName().equals("PER_INDEX")){
							if (recordChildren.item(l).getTextContent().equals(String.valueOf(_i))){
								ok=true;
							}
						}
						if (ok){
							if (recordChildren.item(l).getNodeName().equals("PER_ISSELECTED")){
								recordChildren.item(l).setTextContent("true");
							}
						}
						// Any PER_ISSELECTED met before ok is set, including one in a record
						// placed before its own PER_INDEX, is set to "false".
						if (!ok){
							if (recordChildren.item(l).getNodeName().equals("PER_ISSELECTED")){
								recordChildren.item(l).setTextContent("false");
							}
						}
					}
				}
			}
			
			
			//updage into xml
			transformXml(doc);
			
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	/**
	 * Removes the record whose PER_INDEX text equals _iIndex and rewrites the file. Index 1 is
	 * handled separately below.
	 */
	public static void deleteByIndex(int _iIndex){
		if (_iIndex!=1){
			try {
				
				InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
				DOMParser parser = new DOMParser();
				parser.parse(input);
				Document doc = parser.getDocument();

				//Get the root element
				NodeList rootChildren = doc.getDocumentElement().getChildNodes();
				
				for (int k = 0 ; k < rootChildren.getLength();k++){
					
					// item record
					if (rootChildren.item(k).getNodeName().equals("RECORD")){
						
						Node recordNode = rootChildren.item(k);
						NodeList recordChildren = recordNode.getChildNodes();
						
						for (int l = 0; l < recordChildren.getLength(); l++){
							if (recordChildren.item(l).getNodeName().equals("PER_INDEX")){
								if (recordChildren.item(l).getTextContent().equals(String.valueOf(_iIndex))){
									// The whole RECORD is detached from the root, not only its
									// PER_INDEX child.
									rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
								}
							}
							
						}
					}
				}
				
				//updage into xml
				transformXml(doc);

			} catch (SAXException e) {
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
			} catch (IOException e) {
				CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
			}
		}
		else{
			// the first person is never removed, it is reset instead
			CL_BeanPersonne bean = new CL_BeanPersonne();
			bean.setIndex(1);
			bean.setName("Runner 1");
			// The birth date is reset to today, stored day first.
			bean.setDateNaissance(DATEFORMATddMMyyyy.format(new Date()));
			bean.setTri("");
			bean.setIsSelected(false);
			// The order matters: updateByIndex writes isSelected false, then setUserByIndex(1)
			// marks record 1 true and every other record false, so after the reset the first
			// person is the selected user.
			CL_Personnes.updateByIndex(bean);
			CL_Personnes.setUserByIndex(1);
		}
		
	}
	
	/**
	 * Removes every RECORD child of the root and rewrites the file. The root element and any
	 * children that are not RECORD elements stay.
	 */
	public static void deleteAll(){
		
		try {
			
			InputSource input = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser parser = new DOMParser();
			parser.parse(input);
			Document doc = parser.getDocument();

			//Get the root element
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			
			// backwards, the node list shrinks on each removal
			for (int k = rootChildren.getLength() - 1 ; k >= 0;k--){
				
				// item record
				if (rootChildren.item(k).getNodeName().equals("RECORD")){
					
					rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
				}
			}
			
			//updage into xml
			transformXml(doc);


		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	
	/**
	 * Writes _document over XMLFILE, passing it through the stylesheet held in XSL_STRIPSPACE,
	 * with indented UTF-8 output. Every writing method in this class ends here. Any exception,
	 * including a bad stylesheet or an unwritable file, is caught and shown in the error dialog.
	 */
	public static void transformXml(Document _document){
		
		Source source;
		File file;
		Result resultat;
		
		try{
			source = new DOMSource(_document);
			file = new File(XMLFILE);
			resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			// The transformer is built from the stylesheet text rather than as an identity copy,
			// so the saved file is the stylesheet's output for this document.
			Transformer transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));
			transformer.setOutputProperty(OutputKeys.INDENT,"yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(source, resultat);
		}
		catch(Exception e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
	}
}
