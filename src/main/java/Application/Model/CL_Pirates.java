/*
 * Reads the configuration XML file and returns one bean per RECORD, whose user value is taken from
 * the CFG_USER child after passing it through CL_Crypto.decr with the key value 24. A record
 * without CFG_USER still yields a bean with no user set. A SAX or IO error is shown in an error
 * dialog, and the records read before it are returned.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Util.CL_Crypto;
import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CL_Pirates implements CL_Constants
{
	/**
	 * Path of the configuration file, fixed when the class loads.
	 */
	private static String XMLFILE = CL_Path.getDefault() + "XML/CONFIGURATIONS.XML";
	
	public static ArrayList<CL_BeanPirate> selectAll(){
		
		ArrayList<CL_BeanPirate> list = new ArrayList<CL_BeanPirate>();
		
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
					
					CL_BeanPirate bc = new CL_BeanPirate();
					
					for (int l = 0; l < recordChildren.getLength(); l++){
						if (recordChildren.item(l).getNodeName().equals("CFG_USER")){
							bc.setUser(CL_Crypto.decr(recordChildren.item(l).getTextContent(),24));
						}
					}
					list.add(bc);
				}
			}
			
			return list;
			
		} catch (SAXException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		} catch (IOException e) {
			CL_OptionPane.showMessageDialog(CL_Application.m_controller, e.getMessage(), "Perf", JOptionPane.ERROR_MESSAGE);
		}
		
		// Reached only after a SAX or IO error; the list then holds any records read before the
		// failure.
		return list;
		
	}

}
