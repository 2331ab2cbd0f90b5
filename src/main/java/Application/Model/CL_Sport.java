/*
 * Keeps a list of sports in an XML file, where each RECORD element under the root holds CAT_INDEX,
 * CAT_TEXTE, CAT_R, CAT_G, CAT_B and CAT_LIBELLE children. Each public method parses the whole
 * file from disk again, so no state is kept between calls apart from the file path. The read
 * methods scan the RECORD children and return a flag, an index, a text or sorted lists of
 * CL_BeanSport. The write methods change the parsed DOM and then pass it to transformXml, which
 * rewrites the whole file. Parse and I/O errors are shown in an error dialog titled "Perf", and
 * the method then returns its default value.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanSport;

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
import java.util.Collections;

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

public class CL_Sport implements CL_Constants {

    /**
     * Built once when the class loads and shared by every method; each call reopens this file, so
     * the next call sees any change written by transformXml.
     */
    private static String XMLFILE = CL_Path.getDefault() + "XML/CATEGORIES.XML";

    /* ///////////////////////////////////////////////
    * exist
    * //////////////////////////////////////////////
    */
    public static boolean exist(CL_BeanSport _bc) {

        // Returns true as soon as any RECORD has a CAT_TEXTE equal to the bean's text; the sport
        // is matched by its text, not by its index.
        try {

            // The file is read and parsed in full on every call, so calling this in a loop costs
            // one parse per call.
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            // These child nodes include whitespace text nodes between records, so the name check
            // below is what picks out only the RECORD elements.
            NodeList parameterChildren = doc.getDocumentElement().getChildNodes();

            for (int k = 0; k < parameterChildren.getLength(); k++) {

                if (parameterChildren.item(k).getNodeName().equals("RECORD")) {

                    Node recordNode = parameterChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();

                    for (int l = 0; l < recordChildren.getLength(); l++) {

                        if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {
                            // The comparison is exact and case-sensitive, so "Tennis" and "tennis"
                            // count as different sports.
                            if (recordChildren.item(l).getTextContent().equals(_bc.getText())) {
                                return true;
                            }
                        }
                    }
                }
            }

        }
        catch (SAXException e) {
            // After the dialog the method falls through to return false, so a missing or broken
            // file looks the same as "not found".
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }

        return false;
    }

    /* ///////////////////////////////////////////////
    * maxIndex
    * //////////////////////////////////////////////
    */
    public static int maxIndex() {

        // Starting at 0 means records with negative or zero indexes never raise the maximum, and
        // an empty file gives a result of 1.
        int iMaxIndex = 0;

        try {

            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            NodeList categoryChildren = doc.getDocumentElement().getChildNodes();

            for (int k = 0; k < categoryChildren.getLength(); k++) {

                if (categoryChildren.item(k).getNodeName().equals("RECORD")) {

                    Node recordNode = categoryChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();

                    for (int l = 0; l < recordChildren.getLength(); l++) {

                        if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {

                            // Example: indexes 3, 7 and 5 keep iMaxIndex at 3, then 7, then 7, so
                            // the method returns 8.
                            if (iMaxIndex < CL_Cvt.StoI((recordChildren.item(l).getTextContent()))) {
                                iMaxIndex = CL_Cvt.StoI((recordChildren.item(l).getTextContent()));
                            }
                        }
                    }
                }
            }
        }
        catch (SAXException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }

        // Returns one more than the largest index, which addRecord uses as the index of the new
        // record; when the file can't be parsed this is 1.
        return iMaxIndex + 1;
    }

    /* ///////////////////////////////////////////////
    * selectIndexBySport
    * //////////////////////////////////////////////
    */
    public static int selectIndexBySport(String _sSport) {

        // Holds the CAT_INDEX value seen most recently, so a match on CAT_TEXTE returns the index
        // only if CAT_INDEX comes before CAT_TEXTE inside the record, as addRecord and
        // importRecord write them.
        int iIndex = 0;

        try {

            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            NodeList categoryChildren = doc.getDocumentElement().getChildNodes();

            for (int k = 0; k < categoryChildren.getLength(); k++) {

                if (categoryChildren.item(k).getNodeName().equals("RECORD")) {

                    Node recordNode = categoryChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();

                    for (int l = 0; l < recordChildren.getLength(); l++) {

                        if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {

                            iIndex = CL_Cvt.StoI((recordChildren.item(l).getTextContent()));
                        }

                        if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {

                            // Appending "" turns a null argument into the text "null" instead of
                            // throwing, so a null sport matches nothing unless a record holds that
                            // exact text.
                            if (recordChildren.item(l).getTextContent().equals(_sSport + "")) {
                                return iIndex;
                            }
                        }
                    }
                }
            }
        }
        catch (SAXException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }

        // Not found and read failure both give 0, which callers can't tell apart from a record
        // whose index is really 0.
        return 0;
    }

    /* ///////////////////////////////////////////////
    * selectSportByIndex
    * //////////////////////////////////////////////
    */
    public static String selectSportByIndex(int _iIndex) {

        try {

            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            NodeList categoryChildren = doc.getDocumentElement().getChildNodes();

            for (int k = 0; k < categoryChildren.getLength(); k++) {

                if (categoryChildren.item(k).getNodeName().equals("RECORD")) {

                    Node recordNode = categoryChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    // Reset for each record, so a matching index in one record can never select
                    // the text of another.
                    boolean ok = false;

                    for (int l = 0; l < recordChildren.getLength(); l++) {

                        // The index is compared as decimal text, so a stored "07" or " 7" does not
                        // match 7.
                        if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")
                                && recordChildren.item(l).getTextContent().equals(_iIndex + "")) {

                            ok = true;
                        }

                        if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE") && ok) {

                            // Returns the first matching record's text; this needs CAT_INDEX to
                            // come before CAT_TEXTE in that record, otherwise the flag is still
                            // false when the text is reached.
                            return recordChildren.item(l).getTextContent();
                        }
                    }
                }
            }
        }
        catch (SAXException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }

        // An unknown index or a read failure both give the empty string.
        return "";
    }

    /* ///////////////////////////////////////////////
    * selectAll
    * //////////////////////////////////////////////
    */
    public static ArrayList<CL_BeanSport> selectAll() {

        // A parse or I/O failure happens before any record is read, so in that case an empty list
        // is returned.
        ArrayList<CL_BeanSport> al = new ArrayList<CL_BeanSport>();

        try {

            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            NodeList categoryChildren = doc.getDocumentElement().getChildNodes();

            for (int k = 0; k < categoryChildren.getLength(); k++) {

                if (categoryChildren.item(k).getNodeName().equals("RECORD")) {

                    Node recordNode = categoryChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    // A new bean per RECORD; any child element missing from the record leaves that
                    // field at the bean's default value.
                    CL_BeanSport bm = new CL_BeanSport();

                    for (int l = 0; l < recordChildren.getLength(); l++) {

                        if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
                            bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                        }

                        if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {
                            bm.setText(recordChildren.item(l).getTextContent());
                        }

                        if (recordChildren.item(l).getNodeName().equals("CAT_R")) {
                            bm.setR(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                        }

                        if (recordChildren.item(l).getNodeName().equals("CAT_G")) {
                            bm.setG(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                        }

                        if (recordChildren.item(l).getNodeName().equals("CAT_B")) {
                            bm.setB(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                        }

                        if (recordChildren.item(l).getNodeName().equals("CAT_LIBELLE")) {
                            bm.setLabel(recordChildren.item(l).getTextContent());
                        }
                    }

                    al.add(bm);
                }
            }
        }
        catch (SAXException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }

        // The order comes from CL_BeanSport's own compareTo, not from the order of the records in
        // the file.
        Collections.sort(al);

        return al;
    }

    /* ///////////////////////////////////////////////
    * selectBySport
    * //////////////////////////////////////////////
    */
    public static ArrayList<CL_BeanSport> selectBySport(String _sSport) {

        // Collects every record whose CAT_TEXTE equals the given sport exactly, so duplicate texts
        // give more than one bean.
        ArrayList<CL_BeanSport> al = new ArrayList<CL_BeanSport>();

        try {

            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            NodeList categoryChildren = doc.getDocumentElement().getChildNodes();

            for (int k = 0; k < categoryChildren.getLength(); k++) {

                // Unlike the other readers this does not check for RECORD; whitespace text nodes
                // have no children, so ok stays false and they are never added.
                Node recordNode = categoryChildren.item(k);
                NodeList recordChildren = recordNode.getChildNodes();
                CL_BeanSport bm = new CL_BeanSport();
                // Cleared for each node, so only the record whose own CAT_TEXTE matched is added.
                boolean ok = false;

                for (int l = 0; l < recordChildren.getLength(); l++) {

                    if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")) {
                        bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                    }

                    if (recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {
                        bm.setText(recordChildren.item(l).getTextContent());

                        // Fields are filled for every record, but the bean is kept only when this
                        // test passes; the order of the children doesn't matter here.
                        if (recordChildren.item(l).getTextContent().equals(_sSport)) {
                            ok = true;
                        }
                    }

                    if (recordChildren.item(l).getNodeName().equals("CAT_R")) {
                        bm.setR(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                    }

                    if (recordChildren.item(l).getNodeName().equals("CAT_G")) {
                        bm.setG(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                    }

                    if (recordChildren.item(l).getNodeName().equals("CAT_B")) {
                        bm.setB(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                    }

                    if (recordChildren.item(l).getNodeName().equals("CAT_LIBELLE")) {
                        bm.setLabel(recordChildren.item(l).getTextContent());
                    }
                }

                if (ok) {
                    al.add(bm);
                }
            }
        }
        catch (SAXException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }

        // Sorted the same way as selectAll, through CL_BeanSport's compareTo.
        Collections.sort(al);

        return al;
    }

    /* ///////////////////////////////////////////////
    * addRecord
    * //////////////////////////////////////////////
    */
    public static void addRecord(CL_BeanSport _bc) {

        try {

            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            // Builds the new RECORD with its six children in the order that selectIndexBySport and
            // selectSportByIndex need, CAT_INDEX first.
            Node itemChild = doc.createElement("RECORD");
            Node item = doc.createElement("CAT_INDEX");
            itemChild.appendChild(item);
            // maxIndex parses the file on disk again, before this document is written, so the new
            // index is one more than the largest index stored so far.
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

            // The record is attached to the document's first child, which is the root element only
            // when no comment, doctype or processing instruction comes before it.
            Node recordChild = doc.getFirstChild();
            recordChild.appendChild(itemChild);

            // Merges adjacent text nodes under the root before the document is written.
            doc.getDocumentElement().normalize();

            // Nothing is stored until this call rewrites the whole file from the changed document.
            transformXml(doc);
        }
        catch (SAXException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
    }

    /* ///////////////////////////////////////////////
    * importRecord
    * //////////////////////////////////////////////
    */
    public static void importRecord(CL_BeanSport _bc) {

        try {

            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            Node itemChild = doc.createElement("RECORD");
            Node item = doc.createElement("CAT_INDEX");
            itemChild.appendChild(item);
            // Keeps the caller's index instead of calling maxIndex, and nothing checks for an
            // existing record with the same index; the readers then stop at the first match.
            Node value = doc.createTextNode(_bc.getIndex() + "");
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

            Node recordChild = doc.getFirstChild();
            recordChild.appendChild(itemChild);

            doc.getDocumentElement().normalize();

            transformXml(doc);
        }
        catch (SAXException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
    }

    /* ///////////////////////////////////////////////
    * updateRecord
    * //////////////////////////////////////////////
    */
    public static void updateRecord(CL_BeanSport _bc) {

        try {

            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            NodeList categoryChildren = doc.getDocumentElement().getChildNodes();

            for (int k = 0; k < categoryChildren.getLength(); k++) {

                if (categoryChildren.item(k).getNodeName().equals("RECORD")) {

                    Node recordNode = categoryChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();
                    // Set when this record's CAT_INDEX matches and reset for the next record, so
                    // only fields that come after CAT_INDEX in the matching record are
                    // overwritten.
                    boolean ok = false;

                    for (int l = 0; l < recordChildren.getLength(); l++) {

                        // The index is matched as decimal text; CAT_INDEX itself is never changed,
                        // so a record can't be renumbered through this method.
                        if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")
                                && recordChildren.item(l).getTextContent().equals(_bc.getIndex() + "")) {

                            ok = true;
                        }

                        // Each field is replaced by setting its text content, which swaps out the
                        // element's existing text.
                        if (ok && recordChildren.item(l).getNodeName().equals("CAT_TEXTE")) {
                            recordChildren.item(l).setTextContent(_bc.getText());
                        }

                        if (ok && recordChildren.item(l).getNodeName().equals("CAT_R")) {
                            recordChildren.item(l).setTextContent(_bc.getR() + "");
                        }

                        if (ok && recordChildren.item(l).getNodeName().equals("CAT_G")) {
                            recordChildren.item(l).setTextContent(_bc.getG() + "");
                        }

                        if (ok && recordChildren.item(l).getNodeName().equals("CAT_B")) {
                            recordChildren.item(l).setTextContent(_bc.getB() + "");
                        }

                        if (ok && recordChildren.item(l).getNodeName().equals("CAT_LIBELLE")) {
                            recordChildren.item(l).setTextContent(_bc.getLabel());
                        }
                    }
                }
            }

            // The file is rewritten even when no record matched, so an unknown index leaves the
            // data unchanged but still rewrites the file.
            transformXml(doc);
        }
        catch (SAXException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
    }

    /* ///////////////////////////////////////////////
    * deleteByIndex
    * //////////////////////////////////////////////
    */
    public static void deleteByIndex(long _l) {

        // Removes the RECORD whose CAT_INDEX text equals the given number written in decimal, then
        // rewrites the file.
        try {

            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.parse(src);

            Document doc = prsr.getDocument();
            NodeList categoryChildren = doc.getDocumentElement().getChildNodes();

            for (int k = 0; k < categoryChildren.getLength(); k++) {

                if (categoryChildren.item(k).getNodeName().equals("RECORD")) {

                    Node recordNode = categoryChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes();

                    for (int l = 0; l < recordChildren.getLength(); l++) {

                        if (recordChildren.item(l).getNodeName().equals("CAT_INDEX")
                                && recordChildren.item(l).getTextContent().equals(_l + "")) {

                            // Detaches the whole RECORD from the root, which also shrinks
                            // categoryChildren because a DOM NodeList reflects the tree as it is
                            // now.
                            categoryChildren.item(k).getParentNode().removeChild(categoryChildren.item(k));
                        }
                    }
                }
            }

            // Nothing is removed on disk until the document is written back here.
            transformXml(doc);
        }
        catch (SAXException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
        catch (IOException e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
    }

    /* ///////////////////////////////////////////////
    * transformXml
    * //////////////////////////////////////////////
    */
    public static void transformXml(Document _document) {

        // Writes the given document over XMLFILE; every write method in the class ends by calling
        // it.
        try {

            Source source = new DOMSource(_document);
            File file = new File(XMLFILE);
            Result resultat = new StreamResult(file);

            TransformerFactory fabrique = TransformerFactory.newInstance();
            // The output goes through the stylesheet held in XSL_STRIPSPACE, which comes from the
            // CL_Constants interface that this class implements.
            Transformer transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));
            // Indented UTF-8 output keeps the file in one encoding on every rewrite.
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(source, resultat);
        }
        catch (Exception e) {
            // Catches every exception, including stylesheet and output errors, so callers are
            // never told that a write failed beyond this dialog.
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
    }
}
