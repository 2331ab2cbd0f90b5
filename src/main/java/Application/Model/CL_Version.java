/*
 * Reads the program's version number from VERSION.XML under the default path. The whole file is
 * parsed on each call, and the first VER_NUMBER found among the root's RECORD children is returned
 * as an int.
 */
package Application.Model;

import Application.CL_Application;

import Constants.CL_Constants;

import Util.CL_Cvt;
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

public class CL_Version implements CL_Constants
{
    /**
     * Resolved once when the class loads, so a later change to the default path does not move this
     * file.
     */
    private static String  XMLFILE = CL_Path.getDefault()+"XML/VERSION.XML";
    
    public static int selectVersion()
    {
        try
        {
            InputSource src = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr = new DOMParser();
            // External general and parameter entities are switched off, so the parser does not
            // load outside content that the file refers to.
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
                        if (recordChildren.item(l).getNodeName().equals("VER_NUMBER"))
                        {
                            // Returns on the first VER_NUMBER met, so later records and duplicates
                            // are ignored.
                            return CL_Cvt.StoI(recordChildren.item(l).getTextContent());
                        }
                    }
                }
            }
        }
        catch (SAXException e) {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}
        catch (IOException e)  {CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(),"Perf", JOptionPane.ERROR_MESSAGE);}

        // 0 means no VER_NUMBER was found, or the file could not be read or parsed; in that second
        // case an error dialog titled "Perf" has already been shown.
        return 0;
    }

    
}
