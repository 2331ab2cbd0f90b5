/*
 * Adds sports records to a separate XML file, CATEGORIES3.XML, with the same RECORD layout and six
 * CAT_ children as CL_Sport. addRecord parses the file, appends one record built from a
 * CL_BeanSport, and calls transformXml to rewrite the whole file. Errors are shown in a dialog
 * titled "Perf" and are not passed to the caller.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanSport;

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
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CL_Sport3 implements CL_Constants {

    /**
     * Set once when the class loads; every call reopens this file instead of keeping the document
     * in memory.
     */
    private static String XMLFILE = CL_Path.getDefault() + "XML/CATEGORIES3.XML";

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
            Node itemChild = doc.createElement("RECORD");
            Node item = doc.createElement("CAT_INDEX");
            itemChild.appendChild(item);
            // The caller's index is stored as given; nothing here checks that it is unused, so two
            // records can share an index.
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

            // Attaches to the document's first child, which is the root element only when nothing
            // such as a comment or doctype comes before it.
            Node recordChild = doc.getFirstChild();
            recordChild.appendChild(itemChild);

            doc.getDocumentElement().normalize();

            // The new record is saved only by this rewrite; an error while parsing leaves the file
            // unchanged.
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

        try {

            Source source = new DOMSource(_document);
            File file = new File(XMLFILE);
            Result resultat = new StreamResult(file);

            TransformerFactory fabrique = TransformerFactory.newInstance();
            // Rewrites the file through the XSL_STRIPSPACE stylesheet with indented UTF-8 output,
            // and any failure is only shown in the dialog below.
            Transformer transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(source, resultat);
        }
        catch (Exception e) {
            CL_OptionPane.showMessageDialog(
                    CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
        }
    }
}
