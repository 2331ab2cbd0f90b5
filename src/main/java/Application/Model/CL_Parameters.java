/*
 * Keeps the program's name/value settings in PARAMETERS.XML and offers a full read, a lookup by
 * name and an in-place update. All three go through parse, and an update also goes through
 * transformXml, which writes the whole DOM back over the file. Nothing is cached: get parses the
 * file on every call, and set parses, changes one node and rewrites the file, so the next get sees
 * the new value. updateRecord takes the file as an argument, so CL_Parameters3 applies the same
 * edit to its own file. Errors show a "Perf" message box; reads then return empty results, and
 * writes change nothing.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The program's settings: one RECORD per parameter, PAR_NAME and PAR_VALUE, read again on every call.
 */
public class CL_Parameters implements CL_Constants
{
    /**
     * Fixed when the class loads, so the data folder must already be set before the first use.
     */
    private static String  XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS.XML";

    /**
     * One bean per RECORD, in file order. On a read or parse error the beans read so far.
     */
    public static ArrayList<CL_BeanParameter> selectAll()
    {
        ArrayList<CL_BeanParameter> al = new ArrayList<CL_BeanParameter>();
        Document doc = parse(XMLFILE);
        // A missing or malformed file gives an empty list, and get then returns null for every
        // name.
        if (doc == null) return al;

        NodeList parametersChildren = doc.getDocumentElement().getChildNodes();
        for (int k = 0; k < parametersChildren.getLength(); k++ )
        {
            if (parametersChildren.item(k).getNodeName().equals("RECORD"))
            {
                NodeList recordChildren = parametersChildren.item(k).getChildNodes ();
                CL_BeanParameter bp = new CL_BeanParameter();
                for (int l = 0; l < recordChildren.getLength(); l++)
                {
                    // A RECORD without PAR_NAME or PAR_VALUE still yields a bean, with null in the
                    // missing field.
                    if (recordChildren.item(l).getNodeName().equals("PAR_NAME"))
                        bp.setName(recordChildren.item(l).getTextContent());
                    if (recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
                        bp.setValue(recordChildren.item(l).getTextContent());
                }
                al.add(bp);
            }
        }
        return al;
    }

    /**
     * The value of the parameter, or null when there is no such parameter.
     */
    public static String get(String _sName)
    {
        ArrayList<CL_BeanParameter> al = selectAll();
        for (int i = 0; i < al.size(); i++)
        {
            // Called on _sName, so beans with a null name are skipped and _sName itself must not
            // be null. With duplicate names the first record in the file wins.
            if (_sName.equals(al.get(i).getName()))
                return al.get(i).getValue();
        }
        return null;
    }

    /**
     * Changes the value of an existing parameter; an unknown name changes nothing.
     */
    public static void set(String _sName, String _sValue)
    {
        updateRecord(XMLFILE, _sName, _sValue);
    }

    /**
     * Writes _sValue into the PAR_VALUE of the RECORD whose PAR_NAME is _sName, in _sFile.
     */
    static void updateRecord(String _sFile, String _sName, String _sValue)
    {
        Document doc = parse(_sFile);
        if (doc == null) return;

        NodeList parametersChildren = doc.getDocumentElement().getChildNodes();
        // Stops at the first RECORD that matches, so with duplicate names only the first one
        // changes, and the file is rewritten only when a value was actually set.
        for (int k = 0; k < parametersChildren.getLength(); k++ )
        {
            if (parametersChildren.item(k).getNodeName().equals("RECORD"))
            {
                NodeList recordChildren = parametersChildren.item(k).getChildNodes ();
                Node value = null;
                boolean found = false;
                for (int l = 0; l < recordChildren.getLength(); l++)
                {
                    // Both elements are noted in one pass, so PAR_VALUE may come before or after
                    // PAR_NAME. A record counts only when it has both a matching name and a
                    // PAR_VALUE element.
                    if (recordChildren.item(l).getNodeName().equals("PAR_NAME") && recordChildren.item(l).getTextContent().equals(_sName))
                        found = true;
                    if (recordChildren.item(l).getNodeName().equals("PAR_VALUE"))
                        value = recordChildren.item(l);
                }
                if (found && value != null)
                {
                    // setTextContent replaces every child of PAR_VALUE with one text node holding
                    // _sValue.
                    value.setTextContent(_sValue);
                    // The whole document is written back, so every other record in the file is
                    // kept.
                    transformXml(doc, _sFile);
                    return;
                }
            }
        }
    }

    /**
     * Returns the full DOM of _sFile, or null after a message box when the file can't be opened or
     * parsed.
     */
    private static Document parse(String _sFile)
    {
        try
        {
            InputSource src = new InputSource(new FileInputStream(new File(_sFile)));
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            return prsr.getDocument();
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        return null;
    }

    private static void transformXml(Document _document, String _sFile)
    {
        try
        {
            Source source = new DOMSource(_document);
            Result resultat = new StreamResult(new File(_sFile));

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            // Output is written and declared as UTF-8, whatever encoding the file was read in.
            transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
            transformer.transform(source, resultat);
        }
        catch (Exception e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
    }
}
