/*
 * Stores and retrieves color records in one XML file, where each RECORD element under the root
 * holds CAT_INDEX, CAT_TEXTE, CAT_R, CAT_G, CAT_B, CAT_LIBELLE and CAT_GROUPE children. Every
 * method except transformXml parses the whole file afresh with a DOM parser and walks the root's
 * children. It then either builds CL_BeanColorData beans from the records or edits the tree.
 * Editing methods finish by passing the Document to transformXml, which rewrites the complete
 * file, so the file on disk is the only state shared between calls. addRecord numbers new records
 * through maxIndex and writes CAT_INDEX first, which is the order that the index-keyed lookup and
 * update depend on. Parse and I/O failures show an error dialog, after which the method returns
 * its fallback value or simply ends.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanColorData;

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
import javax.swing.JTable;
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

public class CL_ColorsDatas implements CL_Constants {
	/**
	 * Built once when the class loads, from CL_Path.getDefault(). Every read and every rewrite in
	 * this class uses this same path, so a change here moves all the data together.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/DATAS.XML";

	/**
	 * méthode static qui contrôle l'existence ou non d'un enregistrement
	 * portant le même texte dans le fichier XML
	 * 
	 * @return boolean
	 * @param _bc
	 *            objet de la classe CL_BeanColorData à vérifier
	 */
	public static boolean exist(CL_BeanColorData _bc) {
		try {
			// The file is opened and parsed in full on each call, so a caller sees any change
			// written by an earlier addRecord, updateRecord or delete call.
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList parameterChildren = doc.getDocumentElement().getChildNodes();

			// Only direct children of the root named RECORD are examined. Whitespace text nodes
			// and any other elements are skipped by the name test.
			for (int k = 0; k < parameterChildren.getLength(); k++) {
				if (parameterChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = parameterChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {
							// The match is exact and case-sensitive through String.equals. For
							// example, "Tennis" matches a CAT_TEXTE of "Tennis" but not "tennis"
							// or " Tennis". The first match stops the scan.
							if (recordChildren.item(l).getTextContent().equals(_bc.getText()))
								return true;
						}
					}
				}
			}
			// An empty file body or a file with no matching text gives false, the same result as a
			// parse or read failure after its dialog.
			return false;
		} catch (SAXException e) {
			// The dialog uses CL_Application.m_controller as its parent window and "Perf" as its
			// title, the same pattern every method in this class follows.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		return false;
	}

	/**
	 * méthode static qui renvoie l'index suivant le plus grand index présent
	 * dans le fichier XML
	 * 
	 * @return int
	 */
	public static int maxIndex() {
		// Starts at 0, so with no records, or when parsing fails, the method returns 1.
		int iMaxIndex = 0;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();
			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
							// Keeps the largest CAT_INDEX found. For example, records with indexes
							// 3, 7 and 5 leave iMaxIndex at 7, so the method returns 8.
							if (iMaxIndex < CL_Cvt.StoI(recordChildren.item(l).getTextContent()))
								iMaxIndex = CL_Cvt.StoI(recordChildren.item(l).getTextContent());
						}
					}
				}
			}
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		// Returns one above the highest index rather than the highest index itself, which gives
		// addRecord a number no existing record uses as long as the indexes stay distinct and
		// numeric.
		return iMaxIndex + 1;
	}

	/**
	 * Fonction qui récupère la couleur et le libellé des enregistrements d'un
	 * groupe
	 * 
	 * @return ArrayList<CL_BeanColorData>
	 * @param _iGroupe
	 *            représente le groupe dont on souhaite récupérer les
	 *            enregistrements
	 */
	public static ArrayList<CL_BeanColorData> selectByGroup(int _iGroupe) {
		// The list is created before the try block, so a parse or read failure still returns a
		// list, empty or partly filled.
		ArrayList<CL_BeanColorData> al = new ArrayList<CL_BeanColorData>();
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					CL_BeanColorData bc = new CL_BeanColorData();
					// Set only when this record's CAT_GROUPE equals the requested group. A record
					// is kept or dropped as a whole after all of its children have been read.
					boolean ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CAT_GROUPE")) {
							// The group is compared as text, so 3 matches a stored "3" but not
							// "03" or " 3". These beans get a label but no CAT_TEXTE value.
							if (recordChildren.item(l).getTextContent().equals(_iGroupe + "")) {
								bc.setCatGroup(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
								ok = true;
							}
						}

						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX"))
							bc.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("CAT_R"))
							bc.setR(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("CAT_G"))
							bc.setG(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("CAT_B"))
							bc.setB(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("CAT_LIBELLE"))
							bc.setLabel(recordChildren.item(l).getTextContent());
					}
					// A bean is added only after the inner loop, so all its fields are filled
					// whatever order the child elements appear in.
					if (ok)
						al.add(bc);
				}
			}

			return al;
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * Fonction select l'index du sport sur lequel on travaille récupère l'index
	 * du sport sur lequel on travaille
	 * 
	 * @return int
	 * @param _sSport
	 *            représente le sport dont on souhaite récupérer l'index
	 */
	public static int selectIndexBySport(String _sSport) {
		// Holds the most recent CAT_INDEX seen while scanning. If an error dialog is shown, this
		// last value is what the method returns.
		int iIndex = 0;
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();

					for (int l = 0; l < recordChildren.getLength(); l++) {
						// The index must appear before CAT_TEXTE in the same record to be paired
						// with it. addRecord writes them in that order.
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX"))
							iIndex = CL_Cvt.StoI(recordChildren.item(l).getTextContent());

						if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {
							// Appending an empty string leaves _sSport unchanged when it is
							// non-null and turns null into the text "null". The first record whose
							// CAT_TEXTE matches decides the result.
							if (recordChildren.item(l).getTextContent().equals(_sSport + ""))
								return iIndex;
						}
					}
				}

			}

			// With no match, or when there are no records, this returns 0.
			return 0;
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		return iIndex;
	}

	/**
	 * Fonction select le sport sur lequel on travaille récupère le sport sur
	 * lequel on travaille
	 * 
	 * @return String
	 * @param _iIndex
	 *            représente l'index dont on souhaite récupérer le sport associé
	 */
	public static String selectSportByIndex(int _iIndex) {
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// Reset for each record, so an index match in one record cannot carry over to
					// the text of another.
					boolean ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
							// The requested index is turned into text and compared with the stored
							// text, so 12 matches "12" but not "012".
							if (recordChildren.item(l).getTextContent().equals(_iIndex + ""))
								ok = true;
						}

						if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {
							// Returns CAT_TEXTE only when CAT_INDEX matched earlier in the same
							// record. This relies on CAT_INDEX coming first within the record, as
							// addRecord writes it.
							if (ok)
								return recordChildren.item(l).getTextContent();
						}
					}
				}
			}

			// Null means no record carries the requested index, the same result as a failed parse.
			return null;

		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		return null;
	}

	/**
	 * méthode static qui renvoie la liste de l'ensemble des records du fichier
	 * XML
	 * 
	 * @return ArrayList<CL_BeanColorData>
	 */
	public static ArrayList<CL_BeanColorData> selectAll() {
		// Like the other list readers, the list exists before parsing so an empty list is returned
		// on failure.
		ArrayList<CL_BeanColorData> al = new ArrayList<CL_BeanColorData>();
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// A fresh bean is made for each RECORD. Fields whose element is missing keep
					// whatever default CL_BeanColorData gives them.
					CL_BeanColorData bm = new CL_BeanColorData();
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX"))
							bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE"))
							bm.setText(recordChildren.item(l).getTextContent());
						if (recordChildren.item(l).getNodeName().equals("CAT_R"))
							bm.setR(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("CAT_G"))
							bm.setG(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("CAT_B"))
							bm.setB(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("CAT_GROUPE"))
							bm.setCatGroup(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
						if (recordChildren.item(l).getNodeName().equals("CAT_LIBELLE"))
							bm.setLabel(recordChildren.item(l).getTextContent());
					}
					// Every RECORD is added, in file order, with no filtering.
					al.add(bm);
				}
			}
			return al;
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * method static pour consituer la liste de l'ensemble des records du
	 * fichier XML correspondant au sport
	 * 
	 * @return ArrayList<CL_BeanColorData>
	 */
	public static ArrayList<CL_BeanColorData> selectBySport(String _sSport) {
		// Results are collected here and returned even if parsing fails partway.
		ArrayList<CL_BeanColorData> al = new ArrayList<CL_BeanColorData>();
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				// Unlike the other readers, this loop has no RECORD name test, so every child node
				// of the root goes through the field checks.
				Node recordNode = rootChildren.item(k);
				NodeList recordChildren = recordNode.getChildNodes();
				CL_BeanColorData bm = new CL_BeanColorData();
				boolean ok = false;
				for (int l = 0; l < recordChildren.getLength(); l++) {

					if (recordChildren.item(l).getNodeName().equals("CAT_INDEX"))
						bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE"))
						bm.setText(recordChildren.item(l).getTextContent());

					// The flag is set when the text content of any child equals _sSport, whatever
					// that child's element name is, so a match is not limited to CAT_TEXTE.
					if (recordChildren.item(l).getTextContent().equals(_sSport))
						ok = true;

					if (recordChildren.item(l).getNodeName().equals("CAT_R"))
						bm.setR(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("CAT_G"))
						bm.setG(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("CAT_B"))
						bm.setB(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("CAT_GROUPE"))
						bm.setCatGroup(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
					if (recordChildren.item(l).getNodeName().equals("CAT_LIBELLE"))
						bm.setLabel(recordChildren.item(l).getTextContent());
				}
				// The bean is added only after all of the node's children have been checked, once
				// a match has been seen.
				if (ok)
					al.add(bm);
			}
			return al;
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		return al;
	}

	/**
	 * méthode static qui crée un nouvel enregistrement dans le fichier XML
	 * 
	 * @param _bc
	 *            objet de la classe CL_BeanColorData qui contient les
	 *            informations du nouvel enregistrement
	 */
	public static void addRecord(CL_BeanColorData _bc) {
		// The new record goes into a freshly parsed tree. The whole tree, including the new
		// record, is then written back over the file.
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);
			Document doc = prsr.getDocument();

			// Children are appended in a fixed order: CAT_INDEX, CAT_TEXTE, CAT_R, CAT_G, CAT_B,
			// CAT_LIBELLE, CAT_GROUPE. selectSportByIndex and updateRecord depend on CAT_INDEX
			// preceding the fields they pair with it.
			Node itemChild = doc.createElement("RECORD");
			Node item = doc.createElement("CAT_INDEX");
			itemChild.appendChild(item);
			// maxIndex parses the file separately, before this record is saved. For example, with
			// stored indexes 2 and 5 the new record gets 6. Any index set on _bc is not used.
			Node value = doc.createTextNode(maxIndex() + "");
			item.appendChild(value);
			item = doc.createElement("CAT_TEXTE");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getText());
			item.appendChild(value);
			item = doc.createElement("CAT_R");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getR() + "");
			item.appendChild(value);
			item = doc.createElement("CAT_G");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getG() + "");
			item.appendChild(value);
			item = doc.createElement("CAT_B");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getB() + "");
			item.appendChild(value);
			item = doc.createElement("CAT_LIBELLE");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getLabel());
			item.appendChild(value);
			item = doc.createElement("CAT_GROUPE");
			itemChild.appendChild(item);
			value = doc.createTextNode(_bc.getCatGroup() + "");
			item.appendChild(value);

			// The record is appended under the document's first child node, which is expected to
			// be the root element that the readers scan for RECORD children.
			Node recordChild = doc.getFirstChild();
			recordChild.appendChild(itemChild);

			// Normalizing merges adjacent text nodes under the root before the tree is serialized.
			doc.getDocumentElement().normalize();
			// Nothing reaches disk until this call rewrites the whole file.
			transformXml(doc);

		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Methode static update le XML en fonction de l'index modifié
	 *
	 * @param _bc
	 *            objet de la classe CL_BeanColorData qui contient l'index et
	 *            les nouvelles composantes R, G, B
	 */
	public static void updateRecord(CL_BeanColorData _bc) {
		// Only CAT_R, CAT_G and CAT_B are changed. The text, label and group of the matched record
		// stay as stored.
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					Node recordNode = rootChildren.item(k);
					NodeList recordChildren = recordNode.getChildNodes();
					// Reset for each record, so only the fields that follow a matching CAT_INDEX
					// in the same record are rewritten.
					boolean ok = false;
					for (int l = 0; l < recordChildren.getLength(); l++) {
						if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
							if (recordChildren.item(l).getTextContent().equals(_bc.getIndex() + ""))
								ok = true;
						}

						// setTextContent replaces the element's content with the new number as
						// text. For example, an R of 255 stores "255".
						if (ok && recordChildren.item(l).getNodeName().equals("CAT_R"))
							recordChildren.item(l).setTextContent(_bc.getR() + "");
						if (ok && recordChildren.item(l).getNodeName().equals("CAT_G"))
							recordChildren.item(l).setTextContent(_bc.getG() + "");
						if (ok && recordChildren.item(l).getNodeName().equals("CAT_B"))
							recordChildren.item(l).setTextContent(_bc.getB() + "");
					}
				}
			}

			// The file is rewritten even when no record matched the index, leaving the same
			// records reformatted by the transformer.
			transformXml(doc);
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * fonction de suppression d'enregistrements dans le fichier XML
	 * à partir d'une JTable.
	 * @param _table JTable contenant la liste des enregistrements
	 * @param _lTable Table de Long contenant les index des enregistrements à supprimer
	 */
	public static void deleteRecord(JTable _table, long[] _lTable) {
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			// Runs once per selected table row. getSelectedRows returns view row positions, and
			// each position is used as an offset into _lTable.
			for (int i = 0; i < _table.getSelectedRowCount(); i++) {
				for (int k = 0; k < rootChildren.getLength(); k++) {
					if (rootChildren.item(k).getNodeName().equals("RECORD")) {
						Node recordNode = rootChildren.item(k);
						NodeList recordChildren = recordNode.getChildNodes();

						for (int l = 0; l < recordChildren.getLength(); l++) {
							if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
								// The value at that offset is compared with CAT_INDEX as text. For
								// example, with rows 0 and 2 selected and _lTable holding 4, 9 and
								// 12, the records indexed "4" and "12" are targeted.
								if (recordChildren.item(l).getTextContent().equals(_lTable[_table.getSelectedRows()[i]] + ""))
									rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
							}
						}

					}
				}
			}

			// Removals exist only in the parsed tree until this rewrite saves them.
			transformXml(doc);
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * fonction de suppression de l'ensemble des enregistrements du fichier XML
	 */
	public static void deleteAll() {
		try {
			InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
			DOMParser prsr = new DOMParser();
			prsr.parse(src);

			Document doc = prsr.getDocument();
			NodeList rootChildren = doc.getDocumentElement().getChildNodes();

			// rootChildren is a live DOM list, so each removal shifts the later nodes down one
			// position.
			for (int k = 0; k < rootChildren.getLength(); k++) {
				if (rootChildren.item(k).getNodeName().equals("RECORD")) {
					rootChildren.item(k).getParentNode().removeChild(rootChildren.item(k));
					// la liste est vivante : le noeud suivant prend la place du noeud supprimé
					k--;
				}
			}

			// The saved file keeps the root element and any non-RECORD children but has no records
			// left.
			transformXml(doc);
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}

	}

	/**
	 * fonction qui lance la transformation xml afin de mettre à jour le
	 * fichier xml
	 * 
	 * @return void
	 * @param _document
	 *            document contenant l'ensemble des éléments modifiés
	 */
	public static void transformXml(Document _document) {

		try {
			// The DOM tree in memory is the source, and the target is the same file the readers
			// parse. The file's previous content is fully replaced.
			Source source = new DOMSource(_document);
			File file = new File(XMLFILE);
			Result resultat = new StreamResult(file);
			TransformerFactory fabrique = TransformerFactory.newInstance();
			// The transformer is built from the stylesheet held in XSL_STRIPSPACE, which comes
			// from CL_Constants. Its output rules apply to every save made through this method.
			Transformer transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));
			// Indented output keeps each element on its own line. Together with the stylesheet,
			// this determines how the saved file looks.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			// Serializes the entire tree in one pass. A failure partway can leave the file only
			// partly written.
			transformer.transform(source, resultat);

		} catch (Exception e) {
			// Any exception from building the transformer or writing the file is caught here and
			// shown in the same "Perf" dialog, so callers are never told that a save failed.
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}

	}
}
