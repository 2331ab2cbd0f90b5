/*
 * Stores a person's sport performance records as XML, one file per month, and reads, filters,
 * ranks and rewrites them through the DOM. Most methods name files as the data folder plus a
 * person prefix, PERF, the month and the year; selectAllOld reads a single file without a month in
 * its name. Readers parse each file with a fresh DOMParser and turn each RECORD element's PER_
 * children into a CL_BeanPerformance. Searches and statistics then keep the beans whose date,
 * sport or comment pass inclusive tests. Methods that edit records change the parsed Document and
 * hand it to transformXml, which rewrites the whole file. Checked errors show a dialog titled
 * Perf, and the method returns what it has gathered or a default.
 */
package Application.Model;

import Application.CL_Application;

import Bean.CL_BeanPerformance;
import Bean.CL_BeanPersonne;
import Bean.CL_BeanReportPerf;

import Calendar.CL_Day;

import Constants.CL_Constants;

import Maintenance.CL_MaintenanceDialog;

import Util.CL_CopyFiles;
import Util.CL_Cvt;
import Util.CL_Date;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_String;
import Util.CL_Util;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;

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

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implementing CL_Constants brings DATEFORMATddMMyyyy, DATEFORMATMMyyyy, DATEFORMATyyyy and
 * XSL_STRIPSPACE into scope without qualification. Every method is static and works on files, so
 * the class keeps no instance state. The values it shares between methods are XMLEMPTY and the
 * fields it reads from CL_Application: m_bp for the file prefix and m_controller as the parent of
 * every error dialog.
 */
public class CL_Performances implements CL_Constants {

  /**
   * Path of the template that is copied into place when addRecord, addRecordInFile or maxIndex
   * need a month file that does not exist yet. It is computed once, when the class loads, from
   * CL_Path.getDefault(). A later change of that default path is therefore not seen here, while
   * the file names built inside the methods call getDefault() each time and do follow it.
   */
  private static String XMLEMPTY = CL_Path.getDefault()+"XML/PERFEMPTY.XML";

  /**
   ** SUPPRESSION DE TOUS LES FICHIERS DE PERFORMANCES D'UNE PERSONNE
   **/
  public static void deleteAllFiles(String _sTri) {
    // Removes whole month files, not just their records, for the prefix _sTri. It covers every
    // year from CL_Years.minYear() to maxYear() inclusive and months 1 to 12. Months with no file
    // are skipped by the exists test. The boolean returned by delete() is not checked, so a file
    // that cannot be removed stays in place and no message is shown.
    for (int year = CL_Years.minYear() ;year <= CL_Years.maxYear() ;year++) {
      for (int month = 1 ;month <= 12 ;month++) {
        // The name joins the data folder, the prefix, PERF, the month passed through
        // CL_Util.addZero, the year and .XML. It must produce the same text as the name addRecord
        // builds with DATEFORMATMMyyyy; otherwise files written by addRecord are never found by
        // the loops that build names this way.
        String XMLFILE  = CL_Path.getDefault()+"XML/"+ _sTri +"PERF"+CL_Util.addZero(month)+year+".XML";
        if (new File(XMLFILE).exists()) {
          new File(XMLFILE).delete();
        }
      }
    }
  }  
   
  /**
   * Renumbers the PER_INDEX values in the stored month files of every person returned by
   * CL_Personnes.selectAll(). For each existing file it reads all records through
   * selectAllFromFile, which sorts them, and deletes the file. It then writes the records back one
   * at a time through addRecordInFile with indexes 1, 2, 3 and so on. Afterwards each month's
   * indexes run without gaps in the beans' sorted order. For example, a file holding indexes 2, 5
   * and 9 ends up with 1, 2 and 3.
   */
  public static void reIndexAll() { 
    ArrayList<CL_BeanPersonne> alPers = CL_Personnes.selectAll();
    // The dialog's step count is the number of persons times the year span times twelve. inc() is
    // called once for each person, year and month visited by the loops below.
    CL_MaintenanceDialog m = new CL_MaintenanceDialog(alPers.size()*(CL_Years.maxYear()-CL_Years.minYear())*12);
    m.setVisible(true);
    for (int p=0;p<alPers.size();p++) {
      for (int year = CL_Years.minYear() ;year <= CL_Years.maxYear() ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          m.inc();
          m.setTheTitle("Perf - "+alPers.get(p).getName()+" - PERF"+CL_Util.addZero(month)+year+".XML");
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ alPers.get(p).getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {        
            // The records must be read before the deletion on the next lines. Once the file is
            // gone, addRecordInFile finds no file and recreates it from XMLEMPTY, so the rebuilt
            // file holds only the records read here, in sorted order.
            ArrayList<CL_BeanPerformance> al = selectAllFromFile(XMLFILE);
            if (al.size() > 0) { 
              new File(XMLFILE).delete();
              for (int i=0;i<al.size();i++) { 
                // i+1 gives the first record index 1. The index is passed explicitly instead of
                // coming from maxIndex because maxIndex builds its file name from
                // CL_Application.m_bp's prefix, not from the prefix of the person being processed
                // here.
                addRecordInFile(XMLFILE, i+1, al.get(i));          
              }
            } else {
              // A month file for which selectAllFromFile returns an empty list is deleted and not
              // recreated. After reindexing, such a month therefore has no file at all rather than
              // an empty one.
              new File(XMLFILE).delete();
            }
          }
        }
      }
    } 
    m.setVisible(false); 
  }  
  
  /**
   * Reports whether any record, in the files of CL_Application.m_bp's prefix for any year from
   * CL_Years.minYear() to maxYear(), has a PER_CAT_INDEX whose text equals _sSportIndex. It
   * returns true at the first match. If a parse or read error occurs, a dialog is shown and false
   * is returned, even when a later file would have matched.
   */
  public static boolean existOneSport(String _sSportIndex){
    try {
      for (int year = CL_Years.minYear() ;year <= CL_Years.maxYear() ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          // The prefix comes from CL_Application.m_bp, not from a parameter, so the answer
          // concerns only the files of that prefix.
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList yearsChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<yearsChildren.getLength();k++) {
              if (yearsChildren.item(k).getNodeName().equals("RECORD")) {
                Node recordNode          = yearsChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                for (int l=0;l<recordChildren.getLength();l++) {
                  // The comparison is on raw text. _sSportIndex must therefore be written the way
                  // addRecord writes getSportIndex(), as plain decimal digits: 3 matches a stored
                  // 3 but not 03, nor a 3 with spaces around it.
                  if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")
                  &&  recordChildren.item(l).getTextContent().equals(_sSportIndex))
                    return true;
                }
              }
            }
          }
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    return false;
  }
  
  /**
   * Returns one more than the largest PER_INDEX in the month file named by _iMonthYear under
   * m_bp's prefix. _iMonthYear is the month-and-year text that addRecord produces with
   * DATEFORMATMMyyyy. addRecord calls this to number a new record, so indexes in a month grow from
   * the current maximum. An index freed by a delete is reused only if it was the highest one.
   */
  public static int maxIndex(String _iMonthYear) {
    String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+_iMonthYear+".XML";
    // A missing month file is created here as a copy of XMLEMPTY before it is read. Calling
    // maxIndex therefore leaves an empty month file on disk even if nothing is added afterwards.
    if (!new File(XMLFILE).exists()) 
      CL_CopyFiles.copyFile(new File(XMLEMPTY),new File(XMLFILE)); 
    int iMaxIndex = 0; 
    try
    {
      InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
      DOMParser prsr            = new DOMParser();
      prsr.parse(src);
      Document doc              = prsr.getDocument();
      NodeList yearsChildren    = doc.getDocumentElement().getChildNodes();
      for (int k=0;k<yearsChildren.getLength();k++) {
        if (yearsChildren.item(k).getNodeName().equals("RECORD")) {
          Node recordNode          = yearsChildren.item(k);
          NodeList recordChildren  = recordNode.getChildNodes();
          for (int l=0;l<recordChildren.getLength();l++) {
            // Only PER_INDEX children of RECORD elements count. Each text goes through CL_Cvt.StoI
            // and replaces the running maximum when it is larger, so the order of the records in
            // the file does not affect the result.
            if (recordChildren.item(l).getNodeName().equals("PER_INDEX") 
            && iMaxIndex < CL_Cvt.StoI(recordChildren.item(l).getTextContent())) { 
              iMaxIndex = CL_Cvt.StoI(recordChildren.item(l).getTextContent());
            }
          }
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    // With indexes 1, 4 and 2 the maximum is 4 and 5 is returned. With no records, or after a
    // parse or read error shown in a dialog, the maximum stays 0 and 1 is returned.
    return iMaxIndex+1;
  }
  
  /** 
   ** COMPTER LE NOMBRE DE PERFORMANCES POUR UNE ANNEE 
   **/
  public static int countByYear(int _iYear) {
    // Counts the records dated within _iYear across the twelve month files of m_bp's prefix for
    // that year. Each PER_DATE is parsed and compared with the first and last day of the year,
    // built as text. A record stored in a file of that year whose date lies in another year is
    // therefore not counted. Any caught exception stops the count, shows a dialog and returns the
    // total reached so far.
    int i = 0;
    try
    {
      for (int month = 1 ;month <= 12 ;month++) {      
        String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+_iYear+".XML";
        if (new File(XMLFILE).exists()) {
          InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
          DOMParser prsr            = new DOMParser();
          prsr.parse(src);
          Document doc              = prsr.getDocument();
          NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
          // Unlike most readers here, this loop does not check for RECORD. Every child of the root
          // is scanned, and a text node or any node without PER_DATE children adds nothing.
          for (int k=0;k<CategoriessChildren.getLength();k++) { 
            Node recordNode          = CategoriessChildren.item(k);
            NodeList recordChildren  = recordNode.getChildNodes();
            for (int l=0;l<recordChildren.getLength();l++) {
              if (recordChildren.item(l).getNodeName().equals("PER_DATE")) {
                // The three tests never overlap. A date strictly between 01/01 and 31/12 of the
                // year adds one through the first test, and a date equal to 01/01 or to 31/12 adds
                // one through the second or third. Each record dated in the year therefore adds
                // exactly one.
                if (    DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).after(DATEFORMATddMMyyyy.parse("01/01/"+_iYear))
                     && DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).before(DATEFORMATddMMyyyy.parse("31/12/"+_iYear))
                               ) { 
                   i++;
                }   
                if (DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse("01/01/"+_iYear))) { 
                  i++;
                }   
                if (DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(DATEFORMATddMMyyyy.parse("31/12/"+_iYear))) {
                  i++;
                }   
              }
            }
          }  
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    return i;
  }

  /**
   * Returns true when the month file of _day, under m_bp's prefix, holds at least _i records whose
   * PER_DATE falls on that day. The count is compared only after the whole file is read. With _i
   * of 0 or less the result is true even when the file is missing. A parse or date error shows a
   * dialog and returns false.
   */
  public static boolean exists(CL_Day _day, int _i) {
    int i = 0;
    try
    { 
      // The month comes from _day.getMonth() through CL_Util.addZero, the same naming the
      // year-wide loops use.
      String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(_day.getMonth())+_day.getYear()+".XML";
      if (new File(XMLFILE).exists()) {
        InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
        DOMParser prsr            = new DOMParser();
        prsr.parse(src);
        Document doc              = prsr.getDocument();
        NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
        for (int k=0;k<CategoriessChildren.getLength();k++) { 
          if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
            Node recordNode          = CategoriessChildren.item(k);
            NodeList recordChildren  = recordNode.getChildNodes();
            for (int l=0;l<recordChildren.getLength();l++) {
              // _day is rebuilt as day/month/year text and parsed with DATEFORMATddMMyyyy. Both
              // sides of the comparison are parsed date values rather than the stored text.
              if (recordChildren.item(l).getNodeName().equals("PER_DATE") 
              && DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(
                                             DATEFORMATddMMyyyy.parse(_day.getDay()+"/"+_day.getMonth()+"/"+_day.getYear()))) { i++; }   
                
            }
          }
        }  
      }
      if (i >= _i) return true; else return false;
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    return false;
  }
  
  /** 
   ** VERIFIER QU'UN JOUR A AU MOINS _i PERFORMANCES 
   **/
  public static boolean getPerfsFromDay(CL_Day _day, int _i) {
    // Computes the same count as exists, over the same month file and with the same day test, and
    // returns whether at least _i records fall on _day. The two bodies are the same, so the same
    // arguments give the same result from either method.
    int i = 0;
    try
    { 
      String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(_day.getMonth())+_day.getYear()+".XML";
      if (new File(XMLFILE).exists()) {
        InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
        DOMParser prsr            = new DOMParser();
        prsr.parse(src);
        Document doc              = prsr.getDocument();
        NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
        for (int k=0;k<CategoriessChildren.getLength();k++) { 
          if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
            Node recordNode          = CategoriessChildren.item(k);
            NodeList recordChildren  = recordNode.getChildNodes();
            for (int l=0;l<recordChildren.getLength();l++) {
              if (recordChildren.item(l).getNodeName().equals("PER_DATE") 
              && DATEFORMATddMMyyyy.parse(recordChildren.item(l).getTextContent()).equals(
                                             DATEFORMATddMMyyyy.parse(_day.getDay()+"/"+_day.getMonth()+"/"+_day.getYear()))) { i++; }   
                
            }
          }
        }  
      }
      if (i >= _i) return true; else return false;
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    return false;
  }
  
  /** 
   ** RECUPERER TOUTES LES PERFORMANCES  
   **/
  public static ArrayList<CL_BeanPerformance> selectAll() {
    // Collects every record of m_bp's prefix from all month files between CL_Years.minYear() and
    // maxYear(), with no date or sport filter. A read or parse error shows a dialog, stops the
    // scan and returns the records gathered before it, still sorted.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      for (int year = CL_Years.minYear() ;year <= CL_Years.maxYear() ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
                Node recordNode          = CategoriessChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                // A new bean is created for each RECORD. Each PER_ child sets one field, with
                // numbers converted through CL_Cvt.StoI or StoF. A field whose element is absent
                // keeps the value CL_BeanPerformance starts with, and elements with other names
                // are ignored. A new field written by addRecord therefore needs a matching branch
                // here and in every other reader before it is loaded.
                CL_BeanPerformance bm    = new CL_BeanPerformance();     
                for (int l=0;l<recordChildren.getLength();l++) {
                  if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                    bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                    bm.setDate(recordChildren.item(l).getTextContent());
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                    bm.setHour(recordChildren.item(l).getTextContent());
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                    bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                    bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                    bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                    bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                    bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                    bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                    bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                    bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                    bm.setComment(recordChildren.item(l).getTextContent());
                  }
                }
                al.add(bm);
              }
            }
          }
        }  
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    // Collections.sort requires CL_BeanPerformance to be Comparable. The order of the result
    // therefore comes from its compareTo, not from file or month order.
    Collections.sort(al); 
    return al;
  }
  
  /** 
   ** RECUPERER TOUTES LES PERFORMANCES D'UN FICHIER  
   **/
  public static ArrayList<CL_BeanPerformance> selectAllFromFile(String _xmlFile) {
    // Reads every RECORD of one file given by full path, whatever its prefix or month, and returns
    // the beans sorted. reIndexAll relies on this to capture a file's contents before deleting the
    // file. A missing file gives an empty list; a read error gives a partial list after a dialog.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      if (new File(_xmlFile).exists()) {
        InputSource src           = new InputSource(new FileInputStream(new File(_xmlFile)));
        DOMParser prsr            = new DOMParser();
        prsr.parse(src);
        Document doc              = prsr.getDocument();
        NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
        for (int k=0;k<CategoriessChildren.getLength();k++) {
          if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
            Node recordNode          = CategoriessChildren.item(k);
            NodeList recordChildren  = recordNode.getChildNodes();
            CL_BeanPerformance bm    = new CL_BeanPerformance();     
            for (int l=0;l<recordChildren.getLength();l++) {
              if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                bm.setDate(recordChildren.item(l).getTextContent());
              }
              if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                bm.setHour(recordChildren.item(l).getTextContent());
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                bm.setComment(recordChildren.item(l).getTextContent());
              }
            }
            al.add(bm);
          }
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    Collections.sort(al); 
    return al;
  }
  
  /**
   * Reads the single file PERFORMANCES.XML in the data folder, whose name has no person prefix and
   * no month. It uses the same field mapping and sorting as selectAll and returns an empty list
   * when that file does not exist.
   */
  public static ArrayList<CL_BeanPerformance> selectAllOld() {
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      String XMLFILE  = CL_Path.getDefault()+"XML/PERFORMANCES.XML";
      if (new File(XMLFILE).exists()) {
        InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
        DOMParser prsr            = new DOMParser();
        prsr.parse(src);
        Document doc              = prsr.getDocument();
        NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
        for (int k=0;k<CategoriessChildren.getLength();k++) {
          if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
            Node recordNode          = CategoriessChildren.item(k);
            NodeList recordChildren  = recordNode.getChildNodes();
            CL_BeanPerformance bm    = new CL_BeanPerformance();     
            for (int l=0;l<recordChildren.getLength();l++) {
              if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                bm.setDate(recordChildren.item(l).getTextContent());
              }
              if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                bm.setHour(recordChildren.item(l).getTextContent());
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                bm.setComment(recordChildren.item(l).getTextContent());
              }
            }
            al.add(bm);
          }
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    Collections.sort(al); 
    return al;
  }
      
  /** 
   ** RECUPERER LES PERFORMANCES D'UNE ANNEE  
   **/
  public static ArrayList<CL_BeanPerformance> selectAllByYear(String _sYear) {
    // Returns, sorted, the records of the twelve month files for year _sYear whose own PER_DATE
    // lies in that year, from the first to the last day inclusive. _sYear is used both in the file
    // names and in the boundary dates, so it must be the same year text the files were named with.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      for (int month = 1 ;month <= 12 ;month++) {
        String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+_sYear+".XML";
        if (new File(XMLFILE).exists()) {
          InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
          DOMParser prsr            = new DOMParser();
          prsr.parse(src);
          Document doc              = prsr.getDocument();
          NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
          for (int k=0;k<CategoriessChildren.getLength();k++) {
            // There is no RECORD check here. A whitespace text node between records has no
            // children, so ok stays false and nothing is added for it.
            Node recordNode          = CategoriessChildren.item(k);
            NodeList recordChildren  = recordNode.getChildNodes();
            CL_BeanPerformance bm    = new CL_BeanPerformance();     
            boolean ok = false;
            for (int l=0;l<recordChildren.getLength();l++) {
              if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                bm.setDate(recordChildren.item(l).getTextContent());
                // The inclusive year test is split in two: strictly between the first and last
                // day, or equal to one of them. A record dated 31/12 of the year passes only
                // through the second test.
                if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse("01/01/"+_sYear))
                     && DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse("31/12/"+_sYear)) ) { ok = true; }    
                if (    DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse("01/01/"+_sYear))
                     || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse("31/12/"+_sYear)) ) 
                { ok = true; }
              }
              if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                bm.setHour(recordChildren.item(l).getTextContent());
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
              }
              if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                bm.setComment(recordChildren.item(l).getTextContent());
              }
            }
            // Records whose PER_DATE is missing or lies outside the year are dropped, even though
            // their file name carries this year.
            if (ok) al.add(bm);
          }
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    Collections.sort(al); 
    return al;
  }
  
  /** 
   ** RECUPERER LES PERFORMANCES D'UNE DATE  
   **/
  public static ArrayList<CL_BeanPerformance> selectByDay(String _sDate) {
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      // _sDate selects the month file, through parsing and DATEFORMATMMyyyy, and is then used as
      // the day filter. Only records in that file dated exactly _sDate are returned, sorted. An
      // unparsable _sDate raises ParseException before any file is opened, which shows a dialog
      // and returns an empty list.
      String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_sDate))+".XML";
      if (new File(XMLFILE).exists()) {
        InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
        DOMParser prsr            = new DOMParser();
        prsr.parse(src);
        Document doc              = prsr.getDocument();
        NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
        for (int k=0;k<CategoriessChildren.getLength();k++) {
          Node recordNode          = CategoriessChildren.item(k);
          NodeList recordChildren  = recordNode.getChildNodes();
          CL_BeanPerformance bm    = new CL_BeanPerformance();     
          boolean ok = false;
          for (int l=0;l<recordChildren.getLength();l++) {
            if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
              bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
              bm.setDate(recordChildren.item(l).getTextContent());
              if (DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate))) { ok = true; } 
            }
            if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
              bm.setHour(recordChildren.item(l).getTextContent());
            }
            if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
              bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
              bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
              bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
              bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
              bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
              bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
              bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
              bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
              bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
            }
            if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
              bm.setComment(recordChildren.item(l).getTextContent());
            }
          }
          if (ok) al.add(bm);
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    
    // deleteRecordFromDayAndPerf refers to records by their position in this sorted list, so the
    // sort order decides which record a given position names.
    Collections.sort(al); 
    return al;
  }
     
  /** 
   ** RECHERCHE D'UN ENSEMBLE DE PERFORMANCES ENTRE 2 DATES  
   **/
  public static ArrayList<CL_BeanPerformance> searchRecordNearDay(String _sDate1, String _sDate2){
     
    // Returns, sorted, the records dated from _sDate1 to _sDate2 with both ends included. It opens
    // all twelve month files of every year from the year of _sDate1 to the year of _sDate2 and
    // filters on each record's PER_DATE, so months outside the range are read and then filtered
    // out. If _sDate1 falls in a later year than _sDate2, the year loop does not run and the list
    // is empty.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {  
      // Each year bound comes from formatting the parsed date with DATEFORMATyyyy and parsing that
      // text back as an int. Both bounds are recomputed on every test of the loop condition.
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              Node recordNode          = CategoriessChildren.item(k);
              NodeList recordChildren  = recordNode.getChildNodes();
              boolean ok1 = false;
              boolean ok2 = false;
              CL_BeanPerformance bm    = new CL_BeanPerformance();     
              for (int l=0;l<recordChildren.getLength();l++) {
                if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                  bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                  bm.setDate(recordChildren.item(l).getTextContent());
                  // ok1 and ok2 make both bounds inclusive: on or after the start, and on or
                  // before the end. With _sDate1 equal to _sDate2, only records of that single day
                  // pass.
                  if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
                       || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1)) )
                  { ok1 = true; }    
                  if (    DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
                       || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2)) ) 
                  { ok2 = true; }
                }
                if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                  bm.setHour(recordChildren.item(l).getTextContent());
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                  bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                  bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                  bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                  bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                  bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                  bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                  bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                  bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                  bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                  bm.setComment(recordChildren.item(l).getTextContent());
                }
              }
              // A record with no PER_DATE leaves both flags false and is never returned.
              if (ok1 && ok2) al.add(bm);
            }
          }
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    
    Collections.sort(al); 
    return al;
  }
  
  /** 
   ** RECHERCHE D'UN ENSEMBLE DE PERFORMANCES ENTRE 2 DATES POUR 1/2/3/4 SPORTS 
   **/
  public static ArrayList<CL_BeanPerformance> searchRecordNearDayBySport(String _sDate1, String _sDate2, int[] _iSportIndex){
    // Works like searchRecordNearDay but also keeps a record only when its PER_CAT_INDEX equals
    // one of the positive values in _iSportIndex. Unlike most list searches here, it returns the
    // records in file order, year by year and month by month, without sorting them.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {  
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              Node recordNode          = CategoriessChildren.item(k);
              NodeList recordChildren  = recordNode.getChildNodes();
              CL_BeanPerformance bm    = new CL_BeanPerformance();
              boolean ok1 = false;
              boolean ok2 = false;
              boolean ok3 = false;
              for (int l=0;l<recordChildren.getLength();l++) {
                if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                  bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                  bm.setDate(recordChildren.item(l).getTextContent());
                  if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
                       || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1)) )
                  { ok1 = true; }    
                  if (    DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
                       || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2)) ) 
                  { ok2 = true; }
                }
                if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                  bm.setHour(recordChildren.item(l).getTextContent());
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                  bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                  bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                  bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                  bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                  bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                  bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                  bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                  bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                  bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  // Exactly four slots are read, so _iSportIndex must have at least four entries.
                  // A slot of 0 or less stands for no choice. With {2, 5, 0, 0}, records of sports
                  // 2 and 5 set ok3 and every other sport leaves it false.
                  for (int o=0;o<4;o++) { 
                    if ( _iSportIndex[o] > 0
                    && bm.getSportIndex() == _iSportIndex[o]) { ok3 = true; }
                  }
                }
                if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                  bm.setComment(recordChildren.item(l).getTextContent());
                }
              }
              if (ok1 && ok2 && ok3) al.add(bm);
            }
          }
        }
      } 
      // The list is returned from inside the try block. After a caught exception, execution falls
      // through to the return after the handlers, which returns whatever was collected before the
      // error.
      return al;
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    return al;
  }  
    
  /** 
   ** RECHERCHE D'UN ENSEMBLE DE PERFORMANCES ENTRE 2 DATES POUR UN SEUL SPORT 
   **/
  public static ArrayList<CL_BeanPerformance> searchRecordNearDayBySport(String _sDate1, String _sDate2, String _sSport){
    // Keeps the records in the inclusive date range whose PER_CAT_INDEX equals the index
    // CL_Sport.selectIndexBySport returns for the name _sSport. Like the array version, it returns
    // them unsorted, in file order.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {  
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              Node recordNode          = CategoriessChildren.item(k);
              NodeList recordChildren  = recordNode.getChildNodes();
              CL_BeanPerformance bm    = new CL_BeanPerformance();
              boolean ok1 = false;
              boolean ok2 = false;
              boolean ok3 = false;
              for (int l=0;l<recordChildren.getLength();l++) {
                if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                  bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                  bm.setDate(recordChildren.item(l).getTextContent());
                  if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
                       || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1)) )
                  { ok1 = true; }    
                  if (    DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
                       || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2)) ) 
                  { ok2 = true; }
                }
                if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                  bm.setHour(recordChildren.item(l).getTextContent());
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                  bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                  bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                  bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                  bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                  bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                  bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                  bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                  bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                }
                if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                  bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  // selectIndexBySport is called again for every record that has a PER_CAT_INDEX,
                  // because its result is not stored outside the loops. If it returns a value that
                  // no record carries, the list is empty.
                  if ( bm.getSportIndex() == CL_Sport.selectIndexBySport(_sSport)) { ok3 = true; }
                }
                if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                  bm.setComment(recordChildren.item(l).getTextContent());
                }
              }
              if (ok1 && ok2 && ok3) al.add(bm);
            }
          }
        }
      } 
      return al;
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    return al;
  }    
        
  /** 
   ** AJOUT D'UN ENREGISTREMENT  
   **/
  public static void addRecord(CL_BeanPerformance _bp){
    try
    {
      // Appends _bp as a new RECORD in the month file of its date under m_bp's prefix.
      // _bp.getDate() must be text that DATEFORMATddMMyyyy parses directly, not the reversed form
      // updateRecord receives. The month file's name comes from DATEFORMATMMyyyy applied to that
      // parsed date.
      String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bp.getDate()))+".XML";
      // The template is copied first so that a month with no file yet gets one with the template's
      // structure, which the record is then appended to.
      if (!new File(XMLFILE).exists()) CL_CopyFiles.copyFile(new File(XMLEMPTY),new File(XMLFILE)); 
      
      InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
      DOMParser prsr            = new DOMParser();
      prsr.parse(src);
      Document doc              = prsr.getDocument();
	
      // The RECORD is built detached and receives its PER_ children in a fixed order, with
      // PER_INDEX first. updateRecord rewrites only the fields that come after the matching
      // PER_INDEX in a record, so PER_INDEX must remain the first child written.
      Node itemChild    = doc.createElement("RECORD");
  	  
      Node item = doc.createElement("PER_INDEX");
      itemChild.appendChild(item);
      // maxIndex parses the month file again from disk. The file has not yet been rewritten with
      // the record being built, so the new record gets one more than the largest index already
      // stored: 4 when the file holds 1, 2 and 3.
      Node value = doc.createTextNode(maxIndex(DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bp.getDate())))+"");
      item.appendChild(value);
      
      item = doc.createElement("PER_DATE");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getDate());
      item.appendChild(value);
      
      item = doc.createElement("PER_HEURE");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getHour());
      item.appendChild(value);

      item = doc.createElement("PER_DISTANCE");
      itemChild.appendChild(item);
      // Distance, speed and maximum speed go through CL_Util.saveNumber and then
      // CL_String.maxDigits with 3 before being stored. The readers turn this text back into
      // numbers with CL_Cvt.StoF, so any new formatting must stay readable by it.
      value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bp.getDistance())+"",3));
      item.appendChild(value);
    
      item = doc.createElement("PER_DUREE_TIME");
      itemChild.appendChild(item);
      // Time, pulse, cible, conso, forme and sport index are stored as the plain string
      // concatenation of the bean's values.
      value = doc.createTextNode(_bp.getTime()+"");
      item.appendChild(value);
        
      item = doc.createElement("PER_PULSATION");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getPulse()+"");
      item.appendChild(value);
    
      item = doc.createElement("PER_DUREE_CIBLE");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getCible()+"");
      item.appendChild(value);
      
      item = doc.createElement("PER_CONSOM");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getConso()+"");
      item.appendChild(value);
      item.appendChild(value);
      
      item = doc.createElement("PER_FORME");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getForme()+"");
      item.appendChild(value);

      item = doc.createElement("PER_VITESSE");
      itemChild.appendChild(item);
      value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bp.getSpeed())+"",3));
      item.appendChild(value);

      item = doc.createElement("PER_VITMAX");
      itemChild.appendChild(item);
      value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bp.getSpeedMax())+"",3));
      item.appendChild(value);
      
      item = doc.createElement("PER_CAT_INDEX");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getSportIndex()+"");
      item.appendChild(value);
      
      item = doc.createElement("PER_COMMENT");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getComment());
      item.appendChild(value);
      
      // getFirstChild is used as the parent for the new record. The code relies on the root
      // element being the first node of the template and of every month file, since the record is
      // appended to whatever node comes first.
      Node recordChild = doc.getFirstChild();
      recordChild.appendChild(itemChild);
	  
      // normalize merges adjacent text nodes and removes empty ones under the root before
      // serialization.
      doc.getDocumentElement().normalize();
	   
      // Nothing reaches disk until transformXml rewrites the whole file from this Document. An
      // exception before this point leaves the file as it was, apart from any template copy made
      // above.
      transformXml(doc, XMLFILE);	 
	  
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
  }

  /**
   * Uses the same RECORD layout as addRecord, but the caller supplies the target path and the
   * PER_INDEX instead of having them derived from the date and maxIndex. reIndexAll uses it to
   * rebuild a file with indexes 1 to n. Nothing here looks for an existing record with _iIndex, so
   * keeping indexes distinct is the caller's responsibility.
   */
  public static void addRecordInFile(String _xmlFile, int _iIndex, CL_BeanPerformance _bp){
    try
    {
      if (!new File(_xmlFile).exists()) CL_CopyFiles.copyFile(new File(XMLEMPTY),new File(_xmlFile)); 
      
      InputSource src           = new InputSource(new FileInputStream(new File(_xmlFile)));
      DOMParser prsr            = new DOMParser();
      prsr.parse(src);
      Document doc              = prsr.getDocument();
	
      Node itemChild    = doc.createElement("RECORD");
      
      Node item = doc.createElement("PER_INDEX");
      itemChild.appendChild(item);
      // _iIndex is written exactly as given, so the value passed becomes the record's PER_INDEX.
      Node value = doc.createTextNode(_iIndex+"");
      item.appendChild(value);
      
      item = doc.createElement("PER_DATE");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getDate());
      item.appendChild(value);
      
      item = doc.createElement("PER_HEURE");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getHour());
      item.appendChild(value);

      item = doc.createElement("PER_DISTANCE");
      itemChild.appendChild(item);
      value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bp.getDistance())+"",3));
      item.appendChild(value);
    
      item = doc.createElement("PER_DUREE_TIME");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getTime()+"");
      item.appendChild(value);
        
      item = doc.createElement("PER_PULSATION");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getPulse()+"");
      item.appendChild(value);
    
      item = doc.createElement("PER_DUREE_CIBLE");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getCible()+"");
      item.appendChild(value);
      
      item = doc.createElement("PER_CONSOM");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getConso()+"");
      item.appendChild(value);
      item.appendChild(value);
      
      item = doc.createElement("PER_FORME");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getForme()+"");
      item.appendChild(value);

      item = doc.createElement("PER_VITESSE");
      itemChild.appendChild(item);
      value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bp.getSpeed())+"",3));
      item.appendChild(value);

      item = doc.createElement("PER_VITMAX");
      itemChild.appendChild(item);
      value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bp.getSpeedMax())+"",3));
      item.appendChild(value);
      
      item = doc.createElement("PER_CAT_INDEX");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getSportIndex()+"");
      item.appendChild(value);
      
      item = doc.createElement("PER_COMMENT");
      itemChild.appendChild(item);
      value = doc.createTextNode(_bp.getComment());
      item.appendChild(value);
      
      Node recordChild = doc.getFirstChild();
      recordChild.appendChild(itemChild);
	  
      doc.getDocumentElement().normalize();
	   
      transformXml(doc, _xmlFile);	 
	  
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
  }  
    
  /** 
   ** IMPORT D'UN ENREGISTREMENT AVEC SON INDEX  
   **/
  public static void importRecord(CL_BeanPerformance _bp){
    try
    {
      // Writes _bp into the month file of its date with its own getIndex() as PER_INDEX, keeping
      // the indexes carried by the imported beans. Unlike addRecord, it writes nothing when that
      // month file does not exist, and it does not check whether the index is already used in the
      // file.
      String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bp.getDate()))+".XML";
      if (new File(XMLFILE).exists()) {
        InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
        DOMParser prsr            = new DOMParser();
        prsr.parse(src);
        Document doc              = prsr.getDocument();
  	  
        Node itemChild    = doc.createElement("RECORD");
      
        Node item = doc.createElement("PER_INDEX");
        itemChild.appendChild(item);
        // The imported bean's index is stored as is, so records imported into a file that already
        // has records can share an index with them.
        Node value = doc.createTextNode(_bp.getIndex()+"");
        item.appendChild(value);
        
        item = doc.createElement("PER_DATE");
        itemChild.appendChild(item);
        value = doc.createTextNode(_bp.getDate());
        item.appendChild(value);
        
        item = doc.createElement("PER_HEURE");
        itemChild.appendChild(item);
        value = doc.createTextNode(_bp.getHour());
        item.appendChild(value);

        item = doc.createElement("PER_DISTANCE");
        itemChild.appendChild(item);
        value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bp.getDistance())+"",3));
        item.appendChild(value);
      
        item = doc.createElement("PER_DUREE_TIME");
        itemChild.appendChild(item);
        value = doc.createTextNode(_bp.getTime()+"");
        item.appendChild(value);
          
        item = doc.createElement("PER_PULSATION");
        itemChild.appendChild(item);
        value = doc.createTextNode(_bp.getPulse()+"");
        item.appendChild(value);
      
        item = doc.createElement("PER_DUREE_CIBLE");
        itemChild.appendChild(item);
        value = doc.createTextNode(_bp.getCible()+"");
        item.appendChild(value);
        
        item = doc.createElement("PER_CONSOM");
        itemChild.appendChild(item);
        value = doc.createTextNode(_bp.getConso()+"");
        item.appendChild(value);
        item.appendChild(value);
        
        item = doc.createElement("PER_FORME");
        itemChild.appendChild(item);
        value = doc.createTextNode(_bp.getForme()+"");
        item.appendChild(value);
  
        item = doc.createElement("PER_VITESSE");
        itemChild.appendChild(item);
        value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bp.getSpeed())+"",3));
        item.appendChild(value);
  
        item = doc.createElement("PER_VITMAX");
        itemChild.appendChild(item);
        value = doc.createTextNode(CL_String.maxDigits(CL_Util.saveNumber(_bp.getSpeedMax())+"",3));
        item.appendChild(value);
        
        item = doc.createElement("PER_CAT_INDEX");
        itemChild.appendChild(item);
        value = doc.createTextNode(_bp.getSportIndex()+"");
        item.appendChild(value);
        
        item = doc.createElement("PER_COMMENT");
        itemChild.appendChild(item);
        value = doc.createTextNode(_bp.getComment());
        item.appendChild(value);
        
        Node recordChild = doc.getFirstChild();
        recordChild.appendChild(itemChild);
    	  
        doc.getDocumentElement().normalize();
    	   
        transformXml(doc, XMLFILE);	 
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
  }  
  
  /** 
   ** MISE A JOUR D'UN ENREGISTREMENT  
   **/
  public static void updateRecord(CL_BeanPerformance _bp, String _sDate){
    try
    {
      // The bean's date, and _sDate, the date the record was loaded with, go through CL_Date.inv
      // before parsing, so updateRecord expects them in the reversed order compared with addRecord.
      // The file chosen is the month of _sDate; a record moved to another month leaves that file
      // and is added to the new month's file.
      String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(CL_Date.inv(_sDate)))+".XML";
      // bMoved compares the end of the old file's name with the month and year of the new date. A
      // record loaded from a month-3 file and given a date in month 4 produces a different suffix,
      // so bMoved is true. A new day in the same month keeps it false, and the record is edited in
      // place.
      boolean bMoved  = !XMLFILE.endsWith(DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(CL_Date.inv(_bp.getDate())))+".XML");
      // When the old month file does not exist, nothing is written at all, whether the record
      // moved or not.
      if (new File(XMLFILE).exists()) {
        InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
        DOMParser prsr            = new DOMParser();
        prsr.parse(src);
        Document doc              = prsr.getDocument();
        NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
        for (int k=0;k<messagesChildren.getLength();k++) {
          if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
            Node recordNode          = messagesChildren.item(k);
            NodeList recordChildren  = recordNode.getChildNodes();
            boolean ok = false;
            for (int l=0;l<recordChildren.getLength();l++) {
              // ok becomes true at the record whose PER_INDEX text equals the bean's index and
              // stays true for the rest of that record's children, so only fields after PER_INDEX
              // are rewritten. ok is reset for every record, so other records are left untouched.
              if (    recordChildren.item(l).getNodeName().equals("PER_INDEX") 
                   && recordChildren.item(l).getTextContent().equals(_bp.getIndex()+"")){ ok = true; }
              if (ok && recordChildren.item(l).getNodeName().equals("PER_DATE")) 
                recordChildren.item(l).setTextContent((CL_Date.inv(_bp.getDate())));
              if (ok && recordChildren.item(l).getNodeName().equals("PER_HEURE")) 
                recordChildren.item(l).setTextContent(_bp.getHour());
              // Distance, speed and maximum speed go through CL_String.maxDigits only here,
              // without CL_Util.saveNumber as in addRecord. The stored text of an edited record
              // can therefore differ in form from that of a newly added one.
              if (ok && recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) 
                recordChildren.item(l).setTextContent(CL_String.maxDigits(_bp.getDistance()+"",3));
              if (ok && recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) 
                recordChildren.item(l).setTextContent(_bp.getTime()+"");
              if (ok && recordChildren.item(l).getNodeName().equals("PER_PULSATION")) 
                recordChildren.item(l).setTextContent(_bp.getPulse()+"");
              if (ok && recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) 
                recordChildren.item(l).setTextContent(_bp.getCible()+"");
              if (ok && recordChildren.item(l).getNodeName().equals("PER_CONSOM")) 
                recordChildren.item(l).setTextContent(_bp.getConso()+"");
              if (ok && recordChildren.item(l).getNodeName().equals("PER_FORME")) 
                recordChildren.item(l).setTextContent(_bp.getForme()+"");
              if (ok && recordChildren.item(l).getNodeName().equals("PER_VITESSE")) 
                recordChildren.item(l).setTextContent(CL_String.maxDigits(_bp.getSpeed()+"",3));
              if (ok && recordChildren.item(l).getNodeName().equals("PER_VITMAX")) 
                recordChildren.item(l).setTextContent(CL_String.maxDigits(_bp.getSpeedMax()+"",3));
              if (ok && recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) 
                recordChildren.item(l).setTextContent(_bp.getSportIndex()+"");
              if (ok && recordChildren.item(l).getNodeName().equals("PER_COMMENT")) 
                recordChildren.item(l).setTextContent(_bp.getComment());
            }
            // For a moved record, the node is removed from the old month's Document. The edits
            // made to it just above are removed with it, and the data is written again by
            // addRecord below.
            if (ok && bMoved) recordNode.getParentNode().removeChild(recordNode);
          }
        }
        // The old month file is rewritten whether or not the record moved, so the edit or the
        // removal reaches disk before the new month's file is touched.
        transformXml(doc, XMLFILE);  
        if (bMoved) {
          // The bean's date is converted back to the form addRecord parses directly, so the bean
          // passed in is modified by this call. addRecord numbers the record through maxIndex of
          // the new month, so a moved record gets a new PER_INDEX and loses its old one.
          _bp.setDate(CL_Date.inv(_bp.getDate()));
          addRecord(_bp);
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
  }
  
  /** 
   ** SUPPRESSION DE PLUSIEURS ENREGISTREMENTS  
   **/
  public static void deleteRecord(JTable _table, int[] _lTable){
    try
    {
      // For each selected row of _table, deletes the record whose PER_INDEX equals the _lTable
      // entry at that row's position. _lTable must map table rows to stored indexes in the same
      // order as the rows. Each row reopens and rewrites its month file, so two selected rows in
      // the same month each see the file as the previous row left it.
      for (int row=0;row<_table.getSelectedRowCount();row++) {
        // Column 0 of the selected row holds the date in reversed form, so it passes through
        // CL_Date.inv before parsing to select the month file. The value is cast to String, so
        // that column must hold String values.
        String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(CL_Date.inv((String)_table.getValueAt(_table.getSelectedRows()[row],0))))+".XML";
        if (new File(XMLFILE).exists()) {
          InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
          DOMParser prsr            = new DOMParser();
          prsr.parse(src);
          Document doc              = prsr.getDocument();
          NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
          for (int k=0;k<messagesChildren.getLength();k++) {
            if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
              Node recordNode          = messagesChildren.item(k);
              NodeList recordChildren  = recordNode.getChildNodes();
              for (int l=0;l<recordChildren.getLength();l++) {
                // The selected row number indexes _lTable. With rows 2 and 5 selected, the records
                // with PER_INDEX equal to _lTable[2] and _lTable[5] are removed from the month
                // files of those rows' dates.
                if (    recordChildren.item(l).getNodeName().equals("PER_INDEX") 
                     && recordChildren.item(l).getTextContent().equals(_lTable[_table.getSelectedRows()[row]]+"")) { 
                  messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
                }
              }
            }
          }
          transformXml(doc, XMLFILE);  
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
  }

  /** 
   ** SUPPRESSION D'UN ENREGISTREMENT  
   **/
  public static void deleteRecordByIndex(CL_BeanPerformance _bp){
    try
    {
      // Removes from the month file of _bp's date the RECORD elements whose PER_INDEX text equals
      // _bp.getIndex(). Unlike deleteRecord and updateRecord, the date is parsed as it is, without
      // CL_Date.inv. The bean must therefore carry the stored date form, as the beans returned by
      // the select methods do.
      String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+DATEFORMATMMyyyy.format(DATEFORMATddMMyyyy.parse(_bp.getDate()))+".XML";
      if (new File(XMLFILE).exists()) {
        InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
        DOMParser prsr            = new DOMParser();
        prsr.parse(src);
        Document doc              = prsr.getDocument();
        NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
        for (int k=0;k<messagesChildren.getLength();k++) {
          if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
            Node recordNode          = messagesChildren.item(k);
            NodeList recordChildren  = recordNode.getChildNodes();
            for (int l=0;l<recordChildren.getLength();l++) {
              if (    recordChildren.item(l).getNodeName().equals("PER_INDEX") 
                   && recordChildren.item(l).getTextContent().equals(_bp.getIndex()+"")) { 
                messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
              }
            }
          }
        }
        // The file is rewritten even when no record matched.
        transformXml(doc, XMLFILE);  
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
  }

  /** 
   ** SUPPRESSION DES ENREGISTREMENTS D'UN SPORT  
   **/
  public static void deleteBySport(long _l){
    try
    {
      for (int year = CL_Years.minYear() ;year <= CL_Years.maxYear() ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          // Removes, from every month file of m_bp's prefix across the whole CL_Years range, the
          // records whose PER_CAT_INDEX text equals the decimal text of _l. Every existing file is
          // rewritten whether or not anything was removed. No dates are parsed here, so only SAX
          // and IO errors are caught.
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList messagesChildren = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<messagesChildren.getLength();k++) {
              if (messagesChildren.item(k).getNodeName().equals("RECORD")) {
                Node recordNode          = messagesChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                for (int l=0;l<recordChildren.getLength();l++) {
                  // _l is a long but is compared as text, so a stored 7 matches an _l of 7 only
                  // when the stored value has no padding.
                  if (    recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX") 
                       && recordChildren.item(l).getTextContent().equals(_l+"")) {
                    messagesChildren.item(k).getParentNode().removeChild(messagesChildren.item(k));
                  }
                }
              }
            }
            // Each month file is written as soon as it has been processed, so an error in a later
            // file leaves the earlier files already changed on disk.
            transformXml(doc, XMLFILE);  
          }
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
  }
  
  /** 
   ** SUPPRESSION D'UN ENREGISTREMENT AVEC LA DATE ET L'INDEX  
   **/
  public static void deleteRecordFromDayAndPerf(String _sDate, int _iPerf){
    // _iPerf is a 1-based position in the sorted list selectByDay returns for _sDate, not a stored
    // PER_INDEX. With three records on that day, _iPerf 2 deletes al.get(1), the second in sort
    // order, through deleteRecordByIndex. A position beyond the list size deletes nothing, and
    // _iPerf must be at least 1 for get to receive a valid position.
    ArrayList<CL_BeanPerformance> al = selectByDay(_sDate);
    if (al != null && al.size()>0) { 
      if (al.size()>= _iPerf) {
        deleteRecordByIndex(al.get(_iPerf-1));
      }
    }
  }
 
  /** 
   ** STATISTIQUES  
   **/
  public static CL_BeanReportPerf getStats(int _iSport, String _sDate1, String _sDate2){
    // Builds a CL_BeanReportPerf of totals and averages for the records dated from _sDate1 to
    // _sDate2 inclusive, for sport _iSport, or for every sport when _iSport is 0. Each average
    // divides a sum by the number of records whose value is above zero, so records with an empty
    // or zero field do not pull the mean down.
    int iDistanceCount       = 0; 
    int iConsomCount         = 0; 
    int iCibleCount          = 0; 
    int iPulsationCount      = 0;
    int iTimeCount           = 0; 
    int iFormeCount          = 0;
    int iSpeedCount          = 0;
    int iSpeedMaxCount       = 0;
    
    // The sums are float, so the int pulse, conso and forme values are widened as they are added.
    float fSUMDistance       = 0; 
    float fSUMConsom         = 0; 
    float fSUMCible          = 0; 
    float fSUMPulsation      = 0;
    float fSUMTime           = 0; 
    float fSUMForme          = 0;
    float fSUMSpeed          = 0;
    float fSUMSpeedMax       = 0;
    
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {  
      // The year range and the inclusive date tests work as in searchRecordNearDay: every month of
      // every year between the two dates' years is opened, and each record is then filtered by its
      // PER_DATE.
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              // Only RECORD elements are read here, so text nodes between records never reach the
              // bean-building code.
              if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {            
                Node recordNode          = CategoriessChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                CL_BeanPerformance bp    = new CL_BeanPerformance();     
                boolean ok1 = false;
                boolean ok2 = false;
                boolean ok3 = false;
                for (int l=0;l<recordChildren.getLength();l++) {
                  if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                    bp.setDate(recordChildren.item(l).getTextContent());
                    if (    DATEFORMATddMMyyyy.parse(bp.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1))
                         || DATEFORMATddMMyyyy.parse(bp.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1))) { ok1 = true; }    
                    if (    DATEFORMATddMMyyyy.parse(bp.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2))
                         || DATEFORMATddMMyyyy.parse(bp.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2))) { ok2 = true; }   
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                    bp.setHour(recordChildren.item(l).getTextContent());
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                    bp.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                    bp.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                    bp.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                    bp.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                    bp.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                    bp.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                    bp.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                    bp.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                    bp.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                    // An _iSport of 0 accepts any sport index; any other value must equal the
                    // record's PER_CAT_INDEX.
                    if (bp.getSportIndex() == _iSport || _iSport == 0) { ok3 = true; }
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                    bp.setComment(recordChildren.item(l).getTextContent());
                  }
                }
                if (ok1 && ok2 && ok3) al.add(bp);
              }
            }
          }
        }
      }
      
      // With distances 10, 0 and 20 in range, fSUMDistance is 30 and iDistanceCount is 2, giving a
      // total of 30 and an average of 15. The zero-distance record still counts in the value
      // passed to setCount.
      for (int i=0;i<al.size();i++) {
        if (al.get(i).getDistance() > 0) {
          fSUMDistance = al.get(i).getDistance() + fSUMDistance;
          iDistanceCount++;
        }
        if (al.get(i).getTime() > 0) {
          fSUMTime = al.get(i).getTime() + fSUMTime;
          iTimeCount++;
        }
        if (al.get(i).getPulse() > 0) {
          fSUMPulsation = al.get(i).getPulse() + fSUMPulsation;
          iPulsationCount++;
        }
        if (al.get(i).getCible() > 0) {
          fSUMCible = al.get(i).getCible() + fSUMCible;
          iCibleCount++;
        }
        if (al.get(i).getConso() > 0) {
          fSUMConsom = al.get(i).getConso() + fSUMConsom;
          iConsomCount++;
        }
        if (al.get(i).getForme() > 0) {
          fSUMForme = al.get(i).getForme() + fSUMForme;
          iFormeCount++;
        }
        if (al.get(i).getSpeed() > 0) {
          fSUMSpeed = al.get(i).getSpeed() + fSUMSpeed;
          iSpeedCount++;
        }
        if (al.get(i).getSpeedMax() > 0) {
          fSUMSpeedMax = al.get(i).getSpeedMax() + fSUMSpeedMax;
          iSpeedMaxCount++;
        }
      }
      CL_BeanReportPerf stats = new CL_BeanReportPerf();
      // When no record has a positive value for a field, its sum and its count are both 0. Float
      // 0/0 then gives NaN as that average instead of throwing. A zero count with a positive sum
      // cannot occur, because both grow together.
      stats.setDistanceMoy(fSUMDistance/iDistanceCount);
      stats.setDistanceTot(fSUMDistance);
      stats.setTimeMoy(fSUMTime/iTimeCount);
      stats.setTimeTot(fSUMTime);
      // Pulse, forme, speed and maximum speed get only an average, with no total.
      stats.setPulsationMoy(fSUMPulsation/iPulsationCount);
      stats.setCibleMoy(fSUMCible/iCibleCount);
      stats.setCibleTot(fSUMCible);
      stats.setConsommationMoy(fSUMConsom/iConsomCount);
      stats.setConsommationTot(fSUMConsom);
      stats.setFormeMoy(fSUMForme/iFormeCount);
      stats.setVitesseMoy(fSUMSpeed/iSpeedCount);
      stats.setVitMaxMoy(fSUMSpeedMax/iSpeedMaxCount);
      // setCount receives the number of records that passed the date and sport filters, including
      // records whose fields are all zero.
      stats.setCount(al.size());
      
      return stats;
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
    // null is returned only after an exception has been caught and shown, so callers must handle
    // it, unlike the empty results of the list methods.
    return null;
  }
  
  /** 
   ** RECHERCHER LE MEILLEUR ENREGISTREMENT SI AUCUN SPORT SELECTIONNE
   **/
  public static CL_BeanPerformance getBetter(String _sDate1, String _sDate2, int _iSport){ 
    // Picks the best record dated from _sDate1 to _sDate2 inclusive, over all sports. _iSport
    // selects the ranking criterion, not a sport: 1 distance, 2 time, 3 pulse, 4 cible, 5 conso, 6
    // forme, 7 speed, 8 maximum speed, each taking the highest value, with tie rules for 1, 2, 4
    // and 6. Any other value, no record in range, or a caught error returns a new empty
    // CL_BeanPerformance rather than null.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
                Node recordNode          = CategoriessChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                CL_BeanPerformance bm    = new CL_BeanPerformance();     
                boolean ok1 = false;
                boolean ok2 = false;
                for (int l=0;l<recordChildren.getLength();l++) {
                  if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                    bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                    bm.setDate(recordChildren.item(l).getTextContent());
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1)) ) { ok1 = true; }    
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2)) ) { ok2 = true; }    
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                    bm.setHour(recordChildren.item(l).getTextContent());
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                    bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                    bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                    bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  // A PER_PULSATIONMOY element is also read into the pulse field; no write method
                  // in this class produces that name. When a record has both elements, whichever
                  // appears later among its children sets the pulse.
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                    bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                    bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                    bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                    bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                    bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                    bm.setComment(recordChildren.item(l).getTextContent());
                  }
                }
                if (ok1 && ok2) al.add(bm);
              }
            }
          }
        }
      }
    
      // RECHERCHE DU MEILLEUR AVEC PRIORITES
      int iIndex = -1;
      // Criterion 1 takes the largest distance, keeping the first record on ties because the
      // comparison is strict. Among records with that distance, it then takes the smallest time
      // below 9999. With distances 10, 12, 12 and times 50, 45, 40, the first pass stops at index
      // 1 and the second moves to index 2, the record with 12 and 40. If every distance is 0, the
      // second pass still compares all records and picks the quickest.
      if (_iSport == 1) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (fMax < al.get(i).getDistance()) { fMax = al.get(i).getDistance(); iIndex = i; } }
        float fMinTime = 9999; for (int i=0;i<al.size();i++) { if (fMax == al.get(i).getDistance() && al.get(i).getTime() < fMinTime) { fMinTime =  al.get(i).getTime(); iIndex = i; } }    
      } else if (_iSport == 2) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (fMax < al.get(i).getTime()) { fMax = al.get(i).getTime(); iIndex = i; } }
        // Criterion 2 keeps the longest time. Ties are broken by the longest distance, as in
        // getBetterBySport.
        float fMax2 = 0; for (int i=0;i<al.size();i++) { if (fMax == al.get(i).getTime() && fMax2 < al.get(i).getDistance()) { fMax2 =  al.get(i).getDistance(); iIndex = i; } }
      } else if (_iSport == 3) {
        // Criteria 3, 5, 7 and 8 have a single pass. The first record with the highest positive
        // value wins, and with no positive value iIndex stays -1.
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getPulse() > fMax && al.get(i).getPulse() > 0) {  fMax = al.get(i).getPulse(); iIndex = i; } }
      } else if (_iSport == 4) {
        // Criteria 4 and 6 break ties on the highest value by taking the longest time. If no
        // record has a positive value, fMax stays 0 and the tie pass still chooses among the
        // records whose value is 0, by longest positive time.
        float fMax = 0; for (int i=0;i<al.size();i++) { if (fMax < al.get(i).getCible()) { fMax = al.get(i).getCible(); iIndex = i; } }
        float fMax2 = 0; for (int i=0;i<al.size();i++) { if (fMax == al.get(i).getCible() && fMax2 < al.get(i).getTime()) { fMax2 =  al.get(i).getTime(); iIndex = i; } }
      } else if (_iSport == 5) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getConso() > fMax && al.get(i).getConso() > 0) {  fMax = al.get(i).getConso(); iIndex = i; } }
      } else if (_iSport == 6) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getForme() > fMax && al.get(i).getForme() > 0) {  fMax = al.get(i).getForme(); iIndex = i; } }
        float fMax2 = 0; for (int i=0;i<al.size();i++) { if (fMax == al.get(i).getForme() && fMax2 < al.get(i).getTime()) { fMax2 = al.get(i).getTime(); iIndex = i; }  }
      } else if (_iSport == 7) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getSpeed() > fMax && al.get(i).getSpeed() > 0) {  fMax = al.get(i).getSpeed(); iIndex = i; } }
      } else if (_iSport == 8) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getSpeedMax() > fMax && al.get(i).getSpeedMax() > 0) {  fMax = al.get(i).getSpeedMax(); iIndex = i; } }
      }
      // iIndex is -1 when no pass selected a record. With an empty list or an unknown criterion,
      // this leads to the empty bean below.
      if (al.size() > 0 && iIndex > -1) return al.get(iIndex);
    }
    catch (SAXException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }

    // Callers receive a bean with default fields instead of null. They can read it without a null
    // check, but they must tell it apart from a real record themselves.
    return new CL_BeanPerformance();
  }

  /** 
   ** RECHERCHER LE MEILLEUR ENREGISTREMENT SI UN SPORT SELECTIONNE
   **/
  public static CL_BeanPerformance getBetterBySport(String _sSport, String _sDate1, String _sDate2, int _iSport){ 
    // Applies the same ranking as getBetter, with criteria 1 to 8 chosen by _iSport, but only over
    // records whose PER_CAT_INDEX equals CL_Sport.selectIndexBySport(_sSport). Here _sSport is the
    // sport filter and _iSport the criterion.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
                Node recordNode          = CategoriessChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                CL_BeanPerformance bm    = new CL_BeanPerformance();     
                boolean ok1 = false;
                boolean ok2 = false;
                boolean ok3 = false;
                for (int l=0;l<recordChildren.getLength();l++) {
                  if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                    bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                    bm.setDate(recordChildren.item(l).getTextContent());
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1)) ) { ok1 = true; }    
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2)) ) { ok2 = true; }    
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                    bm.setHour(recordChildren.item(l).getTextContent());
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                    bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                    bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                    bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                    bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                    bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                    bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                    bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                    bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                    if ( bm.getSportIndex() == CL_Sport.selectIndexBySport(_sSport)) { ok3 = true; }
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                    bm.setComment(recordChildren.item(l).getTextContent());
                  }
                }
                if (ok1 && ok2 && ok3) al.add(bm);
              }
            }
          }
        }
      }
    
      // RECHERCHE DU MEILLEUR AVEC PRIORITES
      int iIndex = -1;
      // The criteria and tie rules below match getBetter line for line, so any change to one
      // ranking needs the same change in the other to keep both results consistent.
      if (_iSport == 1) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (fMax < al.get(i).getDistance()) { fMax = al.get(i).getDistance(); iIndex = i; } }
        float fMinTime = 9999; for (int i=0;i<al.size();i++) { if (fMax == al.get(i).getDistance() && al.get(i).getTime() < fMinTime) { fMinTime =  al.get(i).getTime(); iIndex = i; } }    
      } else if (_iSport == 2) {
        // Criterion 2 takes the longest time and, among records with that time, the longest
        // distance. With times 30, 40, 40 and distances 5, 6, 8, the first pass picks index 1 and
        // the second moves to index 2.
        float fMax = 0; for (int i=0;i<al.size();i++) { if (fMax < al.get(i).getTime()) { fMax = al.get(i).getTime(); iIndex = i; } }
        float fMax2 = 0; for (int i=0;i<al.size();i++) { if (fMax == al.get(i).getTime() && fMax2 < al.get(i).getDistance()) { fMax2 =  al.get(i).getDistance(); iIndex = i; } }
      } else if (_iSport == 3) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getPulse() > fMax && al.get(i).getPulse() > 0) {  fMax = al.get(i).getPulse(); iIndex = i; } }
      } else if (_iSport == 4) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (fMax < al.get(i).getCible()) { fMax = al.get(i).getCible(); iIndex = i; } }
        float fMax2 = 0; for (int i=0;i<al.size();i++) { if (fMax == al.get(i).getCible() && fMax2 < al.get(i).getTime()) { fMax2 =  al.get(i).getTime(); iIndex = i; } }
      } else if (_iSport == 5) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getConso() > fMax && al.get(i).getConso() > 0) {  fMax = al.get(i).getConso(); iIndex = i; } }
      } else if (_iSport == 6) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getForme() > fMax && al.get(i).getForme() > 0) {  fMax = al.get(i).getForme(); iIndex = i; } }
        float fMax2 = 0; for (int i=0;i<al.size();i++) { if (fMax == al.get(i).getForme() && fMax2 < al.get(i).getTime()) { fMax2 = al.get(i).getTime(); iIndex = i; }  }
      } else if (_iSport == 7) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getSpeed() > fMax && al.get(i).getSpeed() > 0) {  fMax = al.get(i).getSpeed(); iIndex = i; } }
      } else if (_iSport == 8) {
        float fMax = 0; for (int i=0;i<al.size();i++) { if (al.get(i).getSpeedMax() > fMax && al.get(i).getSpeedMax() > 0) {  fMax = al.get(i).getSpeedMax(); iIndex = i; } }
      }
      if (al.size() > 0 && iIndex > -1) return al.get(iIndex);
    }
    catch (SAXException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }

    return new CL_BeanPerformance();
  }

  
  /** 
   ** RECHERCHER LE PLUS MAUVAIS ENREGISTREMENT SI AUCUN SPORT SELECTIONNE
   **/
  public static CL_BeanPerformance getWorse(String _sDate1, String _sDate2, int _iSport){
    // Mirrors getBetter: the records dated from _sDate1 to _sDate2 inclusive, over all sports, are
    // ranked by criterion _iSport from 1 to 8, but the lowest value is kept. Criteria 3, 5, 6, 7
    // and 8 ignore values of 0 or less, while 1, 2 and 4 do not, so a record with no distance,
    // time or cible ranks worst for those criteria. Any other criterion, no match, or a caught
    // error returns a new empty bean.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
                Node recordNode          = CategoriessChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                CL_BeanPerformance bm    = new CL_BeanPerformance();     
                boolean ok1 = false;
                boolean ok2 = false;
                for (int l=0;l<recordChildren.getLength();l++) {
                  if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                    bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                    bm.setDate(recordChildren.item(l).getTextContent());
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1)) ) { ok1 = true; }    
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2)) ) { ok2 = true; }    
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                    bm.setHour(recordChildren.item(l).getTextContent());
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                    bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                    bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                    bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                    bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                    bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                    bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                    bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                    bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                    bm.setComment(recordChildren.item(l).getTextContent());
                  }
                }
                if (ok1 && ok2) al.add(bm);
              }
            }
          }
        }
      }
      
      // RECHERCHE DU MAUVAIS AVEC PRIORITES
      int iIndex = -1;
      // Criterion 1 keeps the shortest distance and, among records with that distance, the longest
      // time. With distances 8, 5, 5 and times 30, 50, 70, the first pass stops at index 1 and the
      // second moves to index 2, the record with 5 and 70.
      if (_iSport == 1) {
        // The starting value 999999999 is held in a float, which cannot represent it exactly and
        // stores 1.0E9. The first pass therefore never picks a value of 1.0E9 or more.
        float fMin = 999999999; for (int i=0;i<al.size();i++) { if (fMin > al.get(i).getDistance()) { fMin = al.get(i).getDistance(); iIndex = i; } }
        float fMax = 0; for (int i=0;i<al.size();i++) { if (fMin == al.get(i).getDistance() && al.get(i).getTime() > fMax) { fMax =  al.get(i).getTime(); iIndex = i; } }    
      } else if (_iSport == 2) {
        // Criterion 2 keeps the shortest time, then among equal times the shortest distance. A
        // record with a time of 0 counts as the shortest.
        float fMin = 999999999; for (int i=0;i<al.size();i++) { if (fMin > al.get(i).getTime()) { fMin = al.get(i).getTime(); iIndex = i; } }
        float fMin2 = 999999999; for (int i=0;i<al.size();i++) { if (fMin == al.get(i).getTime() && al.get(i).getDistance() < fMin2) { fMin2 =  al.get(i).getDistance(); iIndex = i; } }
      } else if (_iSport == 3) {
        // Criteria 3, 5, 6, 7 and 8 start from 999999 and accept only positive values below it.
        // With no such value, the first pass leaves iIndex at -1.
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getPulse() < fMin && al.get(i).getPulse() > 0) {  fMin = al.get(i).getPulse(); iIndex = i; } }
      } else if (_iSport == 4) {
        // Criterion 4 keeps the lowest cible, zero included, then among equal values the shortest
        // time.
        float fMin = 999999999; for (int i=0;i<al.size();i++) { if (fMin > al.get(i).getCible()) { fMin = al.get(i).getCible(); iIndex = i; } }
        float fMin2 = 999999999; for (int i=0;i<al.size();i++) { if (fMin == al.get(i).getCible() && al.get(i).getTime() < fMin2) { fMin2 =  al.get(i).getTime(); iIndex = i; } }
      } else if (_iSport == 5) {
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getConso() < fMin && al.get(i).getConso() > 0) {  fMin = al.get(i).getConso(); iIndex = i; } }
      } else if (_iSport == 6) {
        // Criterion 6 keeps the lowest positive forme, then among records with that forme the
        // shortest time.
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getForme() < fMin && al.get(i).getForme() > 0) {  fMin = al.get(i).getForme(); iIndex = i; } }
        float fMin2 = 999999999; for (int i=0;i<al.size();i++) { if (fMin == al.get(i).getForme() && al.get(i).getTime() < fMin2) { fMin2 = al.get(i).getTime(); iIndex = i; } }
      } else if (_iSport == 7) {
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getSpeed() < fMin && al.get(i).getSpeed() > 0) {  fMin = al.get(i).getSpeed(); iIndex = i; } }
      } else if (_iSport == 8) {
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getSpeedMax() < fMin && al.get(i).getSpeedMax() > 0) {  fMin = al.get(i).getSpeedMax(); iIndex = i; } }
      }
      if (al.size() > 0 && iIndex > -1) return al.get(iIndex);
    }
    catch (SAXException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }

    return new CL_BeanPerformance();
  }    
   
  /** 
   ** RECHERCHER LE PLUS MAUVAIS ENREGISTREMENT SI UN SPORT SELECTIONNE
   **/
  public static CL_BeanPerformance getWorseBySport(String _sSport, String _sDate1, String _sDate2, int _iSport){
    // Applies the same ranking as getWorse, with _iSport as the criterion, restricted to records
    // whose PER_CAT_INDEX equals CL_Sport.selectIndexBySport(_sSport). It returns the empty bean
    // when no record of that sport lies in the range.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
                Node recordNode          = CategoriessChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                CL_BeanPerformance bm    = new CL_BeanPerformance();     
                boolean ok1 = false;
                boolean ok2 = false;
                boolean ok3 = false;
                for (int l=0;l<recordChildren.getLength();l++) {
                  if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                    bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                    bm.setDate(recordChildren.item(l).getTextContent());
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1)) ) { ok1 = true; }    
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2)) ) { ok2 = true; }    
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                    bm.setHour(recordChildren.item(l).getTextContent());
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                    bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                    bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                    bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                    bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                    bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                    bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                    bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                    bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                    if ( bm.getSportIndex() == CL_Sport.selectIndexBySport(_sSport)) { ok3 = true; }
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                    bm.setComment(recordChildren.item(l).getTextContent());
                  }
                }
                if (ok1 && ok2 && ok3) al.add(bm);
              }
            }
          }
        }
      }
      
      // RECHERCHE DU MAUVAIS AVEC PRIORITES
      int iIndex = -1;
      // The minimum passes and their sentinel values repeat getWorse exactly, including the 1.0E9
      // and 999999 bounds.
      if (_iSport == 1) {
        float fMin = 999999999; for (int i=0;i<al.size();i++) { if (fMin > al.get(i).getDistance()) { fMin = al.get(i).getDistance(); iIndex = i; } }
        float fMax = 0; for (int i=0;i<al.size();i++) { if (fMin == al.get(i).getDistance() && al.get(i).getTime() > fMax) { fMax =  al.get(i).getTime(); iIndex = i; } }    
      } else if (_iSport == 2) {
        float fMin = 999999999; for (int i=0;i<al.size();i++) { if (fMin > al.get(i).getTime()) { fMin = al.get(i).getTime(); iIndex = i; } }
        float fMin2 = 999999999; for (int i=0;i<al.size();i++) { if (fMin == al.get(i).getTime() && al.get(i).getDistance() < fMin2) { fMin2 =  al.get(i).getDistance(); iIndex = i; } }
      } else if (_iSport == 3) {
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getPulse() < fMin && al.get(i).getPulse() > 0) {  fMin = al.get(i).getPulse(); iIndex = i; } }
      } else if (_iSport == 4) {
        float fMin = 999999999; for (int i=0;i<al.size();i++) { if (fMin > al.get(i).getCible()) { fMin = al.get(i).getCible(); iIndex = i; } }
        float fMin2 = 999999999; for (int i=0;i<al.size();i++) { if (fMin == al.get(i).getCible() && al.get(i).getTime() < fMin2) { fMin2 =  al.get(i).getTime(); iIndex = i; } }
      } else if (_iSport == 5) {
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getConso() < fMin && al.get(i).getConso() > 0) {  fMin = al.get(i).getConso(); iIndex = i; } }
      } else if (_iSport == 6) {
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getForme() < fMin && al.get(i).getForme() > 0) {  fMin = al.get(i).getForme(); iIndex = i; } }
        float fMin2 = 999999999; for (int i=0;i<al.size();i++) { if (fMin == al.get(i).getForme() && al.get(i).getTime() < fMin2) { fMin2 = al.get(i).getTime(); iIndex = i; } }
      } else if (_iSport == 7) {
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getSpeed() < fMin && al.get(i).getSpeed() > 0) {  fMin = al.get(i).getSpeed(); iIndex = i; } }
      } else if (_iSport == 8) {
        float fMin = 999999; for (int i=0;i<al.size();i++) { if (al.get(i).getSpeedMax() < fMin && al.get(i).getSpeedMax() > 0) {  fMin = al.get(i).getSpeedMax(); iIndex = i; } }
      }
      if (al.size() > 0 && iIndex > -1) return al.get(iIndex);
    }
    catch (SAXException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (DOMException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (ParseException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }

    return new CL_BeanPerformance();
  }    
  
  

  /** 
   ** RECHERCHER UN ENREGISTREMENT PAR SES COMMENTAIRES
   **/
  public static ArrayList<CL_BeanPerformance> searchComment(String _sDate1, String _sDate2, String _sComment){
    // Returns the records dated from _sDate1 to _sDate2 inclusive whose comment equals _sComment
    // once both are trimmed, in file order without sorting. The match covers the whole comment and
    // is case-sensitive, so a comment that merely contains the search text among other words does
    // not match.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
                Node recordNode          = CategoriessChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                CL_BeanPerformance bm    = new CL_BeanPerformance();     
                boolean ok1 = false;
                boolean ok2 = false;
                boolean ok3 = false;
                for (int l=0;l<recordChildren.getLength();l++) {
                  if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                    bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                    bm.setDate(recordChildren.item(l).getTextContent());
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1)) ) { ok1 = true; }    
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2)) ) { ok2 = true; }    
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                    bm.setHour(recordChildren.item(l).getTextContent());
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                    bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                    bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                    bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                    bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                    bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                    bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                    bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                    bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                    bm.setComment(recordChildren.item(l).getTextContent());
                    // A record with no PER_COMMENT element cannot match. An empty _sComment
                    // matches records whose comment is empty or only spaces.
                    if (bm.getComment().trim().equals(_sComment.trim())) { ok3 = true; }   
                  }
                }
                if (ok1 && ok2 && ok3) al.add(bm);
              }
            }
          }
        }
      }
      return al;
    }
    catch (SAXException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE); } 
    catch (IOException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE); } 
    catch (DOMException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE); } 
    catch (ParseException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE); } 
    return al;
  }

  /** 
   ** RECHERCHER UN ENREGISTREMENT PAR SES COMMENTAIRES POUR UN SPORT
   **/
  public static ArrayList<CL_BeanPerformance> searchCommentBySport(String _sSport, String _sDate1, String _sDate2, String _sComment){
    // Adds the sport test of the by-sport searches to searchComment's filters. All four flags must
    // be set: the start date, the end date, the sport index from
    // CL_Sport.selectIndexBySport(_sSport), and the trimmed comment.
    ArrayList<CL_BeanPerformance> al = new ArrayList<CL_BeanPerformance>();
    try
    {
      for (int year = Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate1))) 
               ;year <= Integer.parseInt(DATEFORMATyyyy.format(DATEFORMATddMMyyyy.parse(_sDate2))) ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList CategoriessChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<CategoriessChildren.getLength();k++) {
              if (CategoriessChildren.item(k).getNodeName().equals("RECORD")) {
                Node recordNode          = CategoriessChildren.item(k);
                NodeList recordChildren  = recordNode.getChildNodes();
                CL_BeanPerformance bm    = new CL_BeanPerformance();     
                boolean ok1 = false;
                boolean ok2 = false;
                boolean ok3 = false;
                boolean ok4 = false;
                for (int l=0;l<recordChildren.getLength();l++) {                 
                  if (recordChildren.item(l).getNodeName().equals("PER_INDEX")) { 
                    bm.setIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DATE")) { 
                    bm.setDate(recordChildren.item(l).getTextContent());
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).after(DATEFORMATddMMyyyy.parse(_sDate1)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate1)) ) { ok1 = true; }    
                    if (    DATEFORMATddMMyyyy.parse(bm.getDate()).before(DATEFORMATddMMyyyy.parse(_sDate2)) 
                         || DATEFORMATddMMyyyy.parse(bm.getDate()).equals(DATEFORMATddMMyyyy.parse(_sDate2)) ) { ok2 = true; }    
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_HEURE")) { 
                    bm.setHour(recordChildren.item(l).getTextContent());
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DISTANCE")) { 
                    bm.setDistance(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_TIME")) { 
                    bm.setTime(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATION")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_DUREE_CIBLE")) { 
                    bm.setCible(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_PULSATIONMOY")) { 
                    bm.setPulse(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CONSOM")) { 
                    bm.setConso(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_FORME")) { 
                    bm.setForme(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITESSE")) { 
                    bm.setSpeed(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_VITMAX")) { 
                    bm.setSpeedMax(CL_Cvt.StoF(recordChildren.item(l).getTextContent()));
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_CAT_INDEX")) { 
                    bm.setSportIndex(CL_Cvt.StoI(recordChildren.item(l).getTextContent()));
                    if ( bm.getSportIndex() == CL_Sport.selectIndexBySport(_sSport)) { ok3 = true; }
                  }
                  if (recordChildren.item(l).getNodeName().equals("PER_COMMENT")) { 
                    bm.setComment(recordChildren.item(l).getTextContent());
                    if (bm.getComment().trim().equals(_sComment.trim())) { ok4 = true; }   
                  }
                }
                // The flags are checked only after all of a record's children have been read, so
                // the order of the elements within a RECORD does not affect the result.
                if (ok1 && ok2 && ok3 && ok4) al.add(bm);
              }
            }
          }
        }
      }
      return al;
    }
    catch (SAXException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE); } 
    catch (IOException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE); } 
    catch (DOMException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE); } 
    catch (ParseException e) {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE); } 
    return al;
  } 

  
  /** 
   ** SUPPRESSION DE TOUS LES ENREGISTREMENTS  
   **/
  public static void deleteAll(){
    // Empties every month file of m_bp's prefix in the CL_Years range by removing its RECORD
    // elements and rewriting it. The files themselves remain, unlike deleteAllFiles, which removes
    // the files of a given prefix.
    try
    {
      for (int year = CL_Years.minYear() ;year <= CL_Years.maxYear() ;year++) {
        for (int month = 1 ;month <= 12 ;month++) {
          String XMLFILE  = CL_Path.getDefault()+"XML/"+ CL_Application.m_bp.getTri() +"PERF"+CL_Util.addZero(month)+year+".XML";
          if (new File(XMLFILE).exists()) {
            InputSource src           = new InputSource(new FileInputStream(new File(XMLFILE)));
            DOMParser prsr            = new DOMParser();
            prsr.parse(src);
            Document doc              = prsr.getDocument();
            NodeList connectionsChildren    = doc.getDocumentElement().getChildNodes();
            for (int k=0;k<connectionsChildren.getLength();k++) {
              if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
                // Only RECORD elements are removed; any other children of the root stay in the
                // rewritten file.
                connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
              }
            }
            transformXml(doc, XMLFILE);    
          }
        }
      }
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
  }

  /** 
   ** SUPPRESSION DE TOUS LES ENREGISTREMENTS D'UN FICHIER  
   **/
  public static void deleteAllFromFile(String _xmlFile){
    try
    {
      // Does the same as deleteAll for the single file at _xmlFile, whatever its prefix or month.
      // A missing file stays missing, with no template copy.
      if (new File(_xmlFile).exists()) {
        InputSource src           = new InputSource(new FileInputStream(new File(_xmlFile)));
        DOMParser prsr            = new DOMParser();
        prsr.parse(src);
        Document doc              = prsr.getDocument();
        NodeList connectionsChildren    = doc.getDocumentElement().getChildNodes();
        for (int k=0;k<connectionsChildren.getLength();k++) {
          if (connectionsChildren.item(k).getNodeName().equals("RECORD")) {
            connectionsChildren.item(k).getParentNode().removeChild(connectionsChildren.item(k));
          }
        }
        transformXml(doc, _xmlFile);    
      }  
    }
    catch (SAXException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
    catch (IOException e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    } 
  }

  
  /**
   **
   ** DEBUT DU BLOC /  PROCEDURES COMMUNES
   **
   **/
  public static void transformXml(Document _document, String _XMLFILE)
  {
    // Serializes _document over _XMLFILE, replacing the file's whole content. Every method here
    // that edits records reaches disk only through this call. Any exception, from building the
    // transformer to writing, is caught and shown in a dialog, and the caller receives no return
    // value or exception to test.
    try {
      // CREATE A DOM SOURCE FOR TRANSFORMATION FROM MEMORY
      Source source     = new DOMSource(_document);

      // CREATE A STREAM RESULT FOR THE DESTINATION FILE
      File file           = new File(_XMLFILE);
      Result resultat           = new StreamResult(file);

      // SETUP A TRANSFORMER
      TransformerFactory fabrique     = TransformerFactory.newInstance();
      // The transformer is built from the stylesheet text in XSL_STRIPSPACE rather than as a plain
      // copy, so that stylesheet controls how the DOM is turned into output. A new factory and a
      // new transformer are created for every write.
      Transformer transformer         = fabrique.newTransformer(new StreamSource(new StringReader(XSL_STRIPSPACE)));

      // ADD AN INDENTED STRUCTURE
      transformer.setOutputProperty(OutputKeys.INDENT,"yes");
      // INDENT and ENCODING are set on top of the stylesheet, so each saved file is written as
      // indented UTF-8 whatever the platform's default charset is.
      transformer.setOutputProperty(OutputKeys.ENCODING,"UTF-8");

      // IMPLEMENT THE SOURCE AT THE DESTINATION
      transformer.transform(source, resultat);
    }
    catch (Exception e)
    {
      CL_OptionPane.showMessageDialog(CL_Application.m_controller,e.getMessage(),"Perf",JOptionPane.ERROR_MESSAGE);
    }
  } 
/**  
 **
 ** FIN DU BLOC /  PROCEDURES COMMUNES
 **
 **/
}
