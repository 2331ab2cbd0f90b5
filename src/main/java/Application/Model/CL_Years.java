/*
 * Keeps a list of years in YEARS.XML: a root element holding RECORD children, each carrying a
 * YEA_YEAR. Every method reparses the file from disk instead of caching it. The writing methods
 * edit the parsed DOM and hand it to transformXml, which overwrites the same file. minYear and
 * createOneMoreYear both call maxYear, so each of them reads the file more than once. Read and
 * parse errors are shown in an error dialog, and the method then falls back to an empty list, to
 * 0, or to no change.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanYear;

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

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CL_Years implements CL_Constants
{
    /**
     * Resolved once at class load; transformXml writes back to the same path that every read uses.
     */
    private static String  XMLFILE = CL_Path.getDefault()+"XML/YEARS.XML";
    
    
    /**
     * Returns one bean per RECORD, in document order; the list is empty, not null, when the file
     * has no records or cannot be parsed.
     */
    public static ArrayList<CL_BeanYear> selectAll()
    {
        ArrayList<CL_BeanYear> al = new ArrayList<CL_BeanYear>();
        try
        {
            // The stream is handed over without an explicit encoding, so the parser detects the
            // encoding from the file itself.
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document doc = prsr.getDocument();

            NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
            for (int k = 0; k < yearsChildren.getLength(); k++ )
            {
                if (yearsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node recordNode = yearsChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes ();
                    // The bean is added even when the record has no YEA_YEAR; if a record has
                    // several, the last one's value is kept.
                    CL_BeanYear bm = new CL_BeanYear();
                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        if (recordChildren.item(l).getNodeName().equals("YEA_YEAR"))
                        {
                            bm.setYear(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                        }
                    }
                    al.add(bm);
                }
            }
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        
        return al;
    }
    
    
    public static int maxYear( )
    {
        // Starting at 0 means that a file with no years, or only years of 0 or below, yields 0.
        // Example: years 2019 and 2021 give 2021.
        int iMaxYear = 0; 
        try
        {
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document doc = prsr.getDocument();

            NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
            for (int k = 0; k < yearsChildren.getLength(); k++ )
            {
                if (yearsChildren.item(k).getNodeName().equals("RECORD"))
                {

                    Node recordNode = yearsChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes ();

                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        if (recordChildren.item(l).getNodeName().equals("YEA_YEAR"))
                        {
                            if (iMaxYear < CL_Cvt.StoI(recordChildren.item(l).getTextContent()) )
                                iMaxYear = CL_Cvt.StoI(recordChildren.item(l).getTextContent()) ;
                            
                        }
                    }
                }
            }
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}

    return iMaxYear;
    }
    
    public static int minYear( )
    {
        int iMinYear = 0; 
        try
        {
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document doc = prsr.getDocument();

            NodeList yearsChildren = doc.getDocumentElement().getChildNodes();
            // Seeded with the maximum rather than 0, because a 0 seed would never be undercut by a
            // positive year; this call reopens and reparses the file. Example: years 2021 and 2019
            // start the search at 2021 and end it at 2019; an empty file gives 0.
            iMinYear = maxYear();
            for (int k = 0; k < yearsChildren.getLength(); k++ )
            {
                if (yearsChildren.item(k).getNodeName().equals("RECORD"))
                {

                    Node recordNode = yearsChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes ();

                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        if (recordChildren.item(l).getNodeName().equals("YEA_YEAR"))
                        {
                            if (iMinYear > CL_Cvt.StoI(recordChildren.item(l).getTextContent()) )
                                iMinYear = CL_Cvt.StoI(recordChildren.item(l).getTextContent()) ;
                            
                        }
                    }
                }
            }
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}

    return iMinYear;
    }
    
    /**
     * Appends a year one greater than the current maximum, then returns the maximum read back
     * after the write.
     */
    public static int createOneMoreYear()
    {
        try
        {
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document doc = prsr.getDocument();

            Node itemChild = doc.createElement("RECORD");
            Node item  = doc.createElement("YEA_YEAR");
            itemChild.appendChild(item);
            // maxYear() still reads the file as it was before this write, so years 2020 and 2021
            // produce 2022; an empty file produces 1.
            Node value = doc.createTextNode(""+(maxYear()+1));
            item.appendChild(value);

            // The new RECORD goes under the document's first child, which is the root element only
            // while no comment or doctype precedes it.
            Node recordChild = doc.getFirstChild();
            recordChild.appendChild(itemChild);

            // normalize merges adjacent text nodes under the root before the document is
            // serialised.
            doc.getDocumentElement().normalize();
            transformXml(doc);
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        
        // Rereads the file, so if the write failed, this returns the old maximum rather than the
        // intended year.
        return maxYear();
    }
    /**
     * Appends a RECORD with the bean's year as given; there is no check for an existing equal
     * year, so the same year can be stored twice and selectAll then returns it twice.
     */
    public static void addRecord(CL_BeanYear _by)
    {
        
        try
        {
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document doc = prsr.getDocument();

            Node itemChild = doc.createElement("RECORD");
            Node item  = doc.createElement("YEA_YEAR");
            itemChild.appendChild(item);
            Node value = doc.createTextNode(""+_by.getYear());
            item.appendChild(value);

            Node recordChild = doc.getFirstChild();
            recordChild.appendChild(itemChild);

            doc.getDocumentElement().normalize();
            transformXml(doc);
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE); }
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
    }
    
    /**
     * Removes every RECORD directly under the root and saves the file; the root element and any
     * other children stay.
     */
    public static void deleteAll()
    {
        try
        {
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document doc = prsr.getDocument();
            
            NodeList connectionsChildren = doc.getDocumentElement().getChildNodes();
            // walk backwards: the node list is live and shrinks on each removal
            for (int k = connectionsChildren.getLength() - 1; k >= 0; k-- )
            {
                if (connectionsChildren.item(k).getNodeName().equals("RECORD"))
                {
                    connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
                }
            }
        
            transformXml(doc);
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE); }
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
    }
    
    /**
     * Serialises the given document into YEARS.XML, replacing the file's content, through a
     * transformer built from the XSL_STRIPSPACE stylesheet text, with indented UTF-8 output.
     */
    public static void transformXml(Document _document)
    {
        try
        {
            Source  source = new DOMSource(_document);
            File    file = new File(XMLFILE);
            Result resultat = new StreamResult(file);
            TransformerFactory fabrique = TransformerFactory.newInstance();

            // The stylesheet is read from a StringReader, so it needs no file; if the stylesheet
            // is malformed, the call fails here and the catch-all below reports it.
            Transformer transformer = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");
            // Any exception only shows a dialog, so callers get no signal that the save did not
            // complete.
            transformer.transform(source, resultat);
        }
        catch (Exception e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        
    }

}
