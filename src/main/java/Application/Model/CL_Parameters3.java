package Application.Model;

import Constants.CL_Constants;

import Util.CL_Path;

/**
 * The new parameters file of an update, into which the existing values are carried.
 */
public class CL_Parameters3 implements CL_Constants
{
    /**
     * Built at class load, like the path of PARAMETERS.XML.
     */
    private static String  XMLFILE = CL_Path.getDefault()+"XML/PARAMETERS3.XML";

    /**
     * Changes the value of a parameter that the new file holds; the others are not added.
     */
    public static void updateRecord(String _sName, String _sValue)
    {
        // Same RECORD matching and UTF-8 rewrite as PARAMETERS.XML.
        CL_Parameters.updateRecord(XMLFILE, _sName, _sValue);
    }
}
