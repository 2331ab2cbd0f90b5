/*
 * Looks up one translated text in a per-language XML file found under the default path. The file
 * TRANSLATIONS_<lang>.XML is parsed into a DOM on every call, and the root's RECORD children are
 * scanned in document order. The TRA_TEXTE of the first record whose TRA_INDEX equals the given
 * index is returned.
 */
package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CL_Translations implements CL_Constants
{
    public static String translateByIndex ( int _iIndex, String _sLang)
    {
        // The language code goes straight into the file name, so _sLang "EN" reads
        // XML/TRANSLATIONS_EN.XML.
        final String  XMLFILE = CL_Path.getDefault()+"XML/TRANSLATIONS_"+_sLang+".XML";
        boolean found = false;
        // SELECT TRANSLATION By INDEX and by Language

        try
        {
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The charset comes from the application's current language, not from _sLang, so the
            // file is decoded with that language's encoding.
            src.setEncoding(CL_Languages.selectByCode(CL_Application.m_strLang).getEncoding());
            prsr.parse(src);
            Document doc = prsr.getDocument();

            NodeList translationChildren = doc.getDocumentElement().getChildNodes();
            for (int k = 0; k < translationChildren.getLength(); k++ )
            {
                if (translationChildren.item(k).getNodeName().equals("RECORD"))
                {
                    Node recordNode = translationChildren.item(k);
                    NodeList recordChildren = recordNode.getChildNodes ();

                    // Reset for each record, so a match in one RECORD never lets a later record's
                    // TRA_TEXTE through.
                    found = false;
                    for (int l = 0; l < recordChildren.getLength(); l++)
                    {
                        // The index is compared as decimal text: 7 matches a TRA_INDEX of "7" but
                        // not "07". Only a TRA_TEXTE that comes after the matching TRA_INDEX
                        // within the same record is returned.
                        if (recordChildren.item(l).getNodeName().equals("TRA_INDEX") && recordChildren.item(l).getTextContent().equals(""+_iIndex))
                            found = true;

                        if (found)
                        {
                            if (recordChildren.item(l).getNodeName().equals("TRA_TEXTE"))
                            {
                                return recordChildren.item(l).getTextContent();
                            }
                        }
                    }
                }
            }
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}

        // Reached when no record matches, or after a parse or read error has been shown in a
        // dialog.
        return null;
    }
}
