/*
 * Reads the language list from LANGUAGES.XML in the data folder and looks up one language by its
 * code or by its position in the combos. Each lookup calls selectAll, which parses the whole file
 * again, so nothing is cached and a change to the file is seen on the next call. Read and parse
 * errors come only from opening and parsing, before any bean is built. So a missing or malformed
 * file shows the parser's message in a box titled "Perf", and the caller then gets an empty list
 * or null.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanLanguage;

import Constants.CL_Constants;

import Util.CL_Cvt;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The languages offered: LAN_INDEX (the position in the language combos), LAN_CODE, LAN_COUNTRY, LAN_ENCODING.
 * It is read on every translation, so its errors are shown untranslated.
 */
public class CL_Languages implements CL_Constants
{
    /**
     * Built when the class loads, so the data folder must already be known by then; a folder given
     * later is not seen here.
     */
    private static String  XMLFILE = CL_Path.getDefault()+"XML/LANGUAGES.XML";

    /**
     * One bean per RECORD, in file order. On a read or parse error the beans read so far.
     */
    public static ArrayList<CL_BeanLanguage> selectAll()
    {
        ArrayList<CL_BeanLanguage> al = new ArrayList<CL_BeanLanguage>();
        try
        {
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            // Both external entity kinds are turned off, so the parser does not load files or
            // addresses named by entity declarations inside the XML.
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            prsr.parse(src);
            Document doc = prsr.getDocument();

            // Only direct children of the root named RECORD become beans; whitespace text nodes
            // and other elements between them are skipped.
            NodeList languagesChildren = doc.getDocumentElement().getChildNodes();
            for (int k = 0; k < languagesChildren.getLength(); k++ )
            {
                if (languagesChildren.item(k).getNodeName().equals("RECORD"))
                {
                    NodeList recordChildren = languagesChildren.item(k).getChildNodes ();
                    CL_BeanLanguage bl = new CL_BeanLanguage();
                    // Fields are matched by name, so their order inside a RECORD does not matter.
                    // A missing field leaves the bean's default (index 0, null strings), and a
                    // repeated field keeps its last value.
                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        String sName = recordChildren.item(l).getNodeName();
                        String sText = recordChildren.item(l).getTextContent();
                        if (sName.equals("LAN_INDEX"))    bl.setIndex(CL_Cvt.StoI(sText));
                        if (sName.equals("LAN_CODE"))     bl.setCode(sText);
                        if (sName.equals("LAN_COUNTRY"))  bl.setCountry(sText);
                        if (sName.equals("LAN_ENCODING")) bl.setEncoding(sText);
                    }
                    al.add(bl);
                }
            }
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}

        return al;
    }

    /**
     * The language of this code, or null.
     */
    public static CL_BeanLanguage selectByCode(String _sCode)
    {
        ArrayList<CL_BeanLanguage> al = selectAll();
        // The first match in file order wins, so when two records share a code the later one is
        // never returned.
        for (int i = 0; i < al.size(); i++)
            if (al.get(i).getCode().equals(_sCode)) return al.get(i);
        return null;
    }

    /**
     * The language at this position of the combos, or null.
     */
    public static CL_BeanLanguage selectByIndex(int _iIndex)
    {
        // A record without LAN_INDEX keeps index 0, so it can be the one returned for position 0.
        ArrayList<CL_BeanLanguage> al = selectAll();
        for (int i = 0; i < al.size(); i++)
            if (al.get(i).getIndex() == _iIndex) return al.get(i);
        return null;
    }
}
