/*
 * Collects the program's shared settings as public static final fields of one interface with no
 * methods: AWT fonts and colors, SimpleDateFormat patterns, address and file-name strings, integer
 * codes for actions and measured parameters, default step values, and preference key names.
 * Nothing is computed at call time. Each field is set once when the interface is initialized, and
 * the two file paths are built at that moment from CL_Path.getDefault(). The String and int fields
 * made only of literals, including the keys joined to PREFIX, are compile-time constants that Java
 * copies into the classes reading them, so changing one means recompiling those classes.
 */
package Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * <b>CL_Constants permet à tous les utilitaires d'accéder aux constantes globales de configuration.</b>
 * <p>
 * 
 * <table width=90% align=center cellpadding=5 cellspacing=8>
 * <tr><td><code>Cette classe ne dispose d'aucune méthode.</code><br>
 *         <code>Elle ne sert qu'à la consultation de ces constantes.</code><br></td></tr>
 * </table>
 * <br>
 *
 */

public interface CL_Constants 
{
// **********************************************************************************************************
// ************************************ D É F I N I T I O N S   L I É E S   A U   L O G I C I E L ***********
// **********************************************************************************************************

    // Numéro de version
    public static final    String VERSION              = "2012.9.0";
    
    // Nom du software
    public static final    String SOFTWARE             = "Perf";
    
    // Préfixe du software
    public static final    String PREFIX               = "PF";
    
// **********************************************************************************************************
// ************* D É F I N I T I O N   D E S   S T Y L E S   E T   C U L T U R E   D E   M E S S A G E S *****
// **********************************************************************************************************
    
    // Fontes d'écriture
    // ---------------------------------------------------------------------------------------------        Plain
    public static final    Font        FONT_ARIAL_PLAIN_10         = new Font ("Arial Unicode MS", Font.PLAIN, 10);
    /**
     * Every font asks for the face "Arial Unicode MS". When no installed font has that name,
     * java.awt.Font falls back to the Dialog logical font, so size and style still apply but the
     * glyphs differ. The plain series runs 10, 11, 12, 14, 16, with no 13 or 15.
     */
    public static final    Font        FONT_ARIAL_PLAIN_11         = new Font ("Arial Unicode MS", Font.PLAIN, 11);
    public static final    Font        FONT_ARIAL_PLAIN_12         = new Font ("Arial Unicode MS", Font.PLAIN, 12);
    public static final    Font        FONT_ARIAL_PLAIN_14         = new Font ("Arial Unicode MS", Font.PLAIN, 14);
    public static final    Font        FONT_ARIAL_PLAIN_16         = new Font ("Arial Unicode MS", Font.PLAIN, 16);
    
    // ---------------------------------------------------------------------------------------------          Bold
    public static final    Font        FONT_ARIAL_BOLD_10          = new Font ("Arial Unicode MS", Font.BOLD, 10);
    /**
     * Bold goes further than plain: sizes 10, 11, 12, 14, 16, then 18 to 24 in steps of two, nine
     * fonts in all.
     */
    public static final    Font        FONT_ARIAL_BOLD_11          = new Font ("Arial Unicode MS", Font.BOLD, 11);
    public static final    Font        FONT_ARIAL_BOLD_12          = new Font ("Arial Unicode MS", Font.BOLD, 12);
    public static final    Font        FONT_ARIAL_BOLD_14          = new Font ("Arial Unicode MS", Font.BOLD, 14);
    public static final    Font        FONT_ARIAL_BOLD_16          = new Font ("Arial Unicode MS", Font.BOLD, 16);
    public static final    Font        FONT_ARIAL_BOLD_18          = new Font ("Arial Unicode MS", Font.BOLD, 18);
    public static final    Font        FONT_ARIAL_BOLD_20          = new Font ("Arial Unicode MS", Font.BOLD, 20);
    public static final    Font        FONT_ARIAL_BOLD_22          = new Font ("Arial Unicode MS", Font.BOLD, 22);
    public static final    Font        FONT_ARIAL_BOLD_24          = new Font ("Arial Unicode MS", Font.BOLD, 24);

    // ---------------------------------------------------------------------------------------------        Italics
    public static final    Font        FONT_ARIAL_ITALIC_10        = new Font ("Arial Unicode MS", Font.ITALIC, 10);
    /**
     * Only two italic sizes exist, 10 and 11; any other italic size has to be made from one of
     * these, for example with Font.deriveFont.
     */
    public static final    Font        FONT_ARIAL_ITALIC_11        = new Font ("Arial Unicode MS", Font.ITALIC, 11);
    
    // Formats de dates
    public static final    DateFormat  DATEFORMATHHmm              = new SimpleDateFormat ("HH:mm");
    /**
     * HH is the 0 to 23 hour and mm the minute, so 2:05:09 in the afternoon gives "14:05:09" here
     * and "14:05" with the pattern above.
     */
    public static final    DateFormat  DATEFORMATHHmmss            = new SimpleDateFormat ("HH:mm:ss");
    public static final    DateFormat  DATEFORMATyyyy              = new SimpleDateFormat ("yyyy");
    /**
     * Month comes before year with no separator: March 2012 gives "032012", six characters for a
     * four-digit year since MM pads the month to two digits.
     */
    public static final    DateFormat  DATEFORMATMMyyyy            = new SimpleDateFormat ("MMyyyy");
    /**
     * Text in this form sorts in the same order as the dates it holds; 15 March 2012 gives
     * "20120315".
     */
    public static final    DateFormat  DATEFORMATyyyyMMdd          = new SimpleDateFormat ("yyyyMMdd");
    /**
     * Here the day comes before the month, so 15 March 2012 gives "20121503" and sorting such
     * strings does not follow date order; parsing with the wrong one of these two patterns swaps
     * day and month.
     */
    public static final    DateFormat  DATEFORMATyyyyddMM          = new SimpleDateFormat ("yyyyddMM");
    /**
     * SimpleDateFormat is lenient unless setLenient(false) is called, so parsing "13/01/2012" with
     * this month-first pattern does not fail but rolls month 13 over into January 2013.
     */
    public static final    DateFormat  DATEFORMATMMddyyyy          = new SimpleDateFormat ("MM/dd/yyyy");
    /**
     * Day-first counterpart of the pattern above: "03/04/2012" reads as 3 April here and 4 March
     * there.
     */
    public static final    DateFormat  DATEFORMATddMMyyyy          = new SimpleDateFormat ("dd/MM/yyyy");
    public static final    DateFormat  DATEFORMATMMddyyyyHHmm      = new SimpleDateFormat ("MM/dd/yyyy HH:mm");
    public static final    DateFormat  DATEFORMATddMMyyyyHHmm      = new SimpleDateFormat ("dd/MM/yyyy HH:mm");
    /**
     * The seconds-level forms keep the same month-first and day-first pairing as the minute-level
     * ones above.
     */
    public static final    DateFormat  DATEFORMATMMddyyyyHHmmss    = new SimpleDateFormat ("MM/dd/yyyy HH:mm:ss");
    public static final    DateFormat  DATEFORMATddMMyyyyHHmmss    = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss");
    /**
     * Compact forms without separators: 15 March 2012 at 14:05 gives "201203151405", twelve
     * characters, and the seconds form two lines below adds two more.
     */
    public static final    DateFormat  DATEFORMATyyyyMMddHHmm      = new SimpleDateFormat ("yyyyMMddHHmm");
    /**
     * The day-before-month order carries into the timestamp forms, giving "201215031405" for the
     * same moment.
     */
    public static final    DateFormat  DATEFORMATyyyyddMMHHmm      = new SimpleDateFormat ("yyyyddMMHHmm");
    public static final    DateFormat  DATEFORMATyyyyMMddHHmmss    = new SimpleDateFormat ("yyyyMMddHHmmss");
    public static final    DateFormat  DATEFORMATyyyyddMMHHmmss    = new SimpleDateFormat ("yyyyddMMHHmmss");

    // Images
    public static final    String      DEFAULT_FILENAME_CALENDAR   = "calendar.gif";
    /**
     * Both image entries are bare file names with no folder part.
     */
    public static final    String      DEFAULT_FILENAME_GRAPHIC    = "graphic.gif";
    
// **********************************************************************************************************
// ****************************************** U R L   I N T E R N E T ***************************************
// **********************************************************************************************************

    // Installations
    public static final   String       URL_INSTALLED               = "http://www.vendor.example/IP/installations.aspx?";

    // Expiration
    public static final   String       URL_EXPIRES                 = "http://www.vendor.example/IP/expires.aspx?";

    // Site de l'éditeur
    public static final   String       URL_EUROPESOFTWARES         = "http://www.vendor.example/default.aspx?l=";

    // Software
    public static final   String       URL_SOFTWARE                = "http://www.vendor.example/perf/perf.aspx?l=";

    // Pirates
    public static final   String        URL_PIRATES                = "http://www.vendor.example/pirates/PFPIRATES.XML";

    // Upgrade
    public static final   String       URL_UPGRADE                 = "http://www.vendor.example/upgrade/perf.txt";


// **********************************************************************************************************
// ********************************************** F I C H I E R S *******************************************
// **********************************************************************************************************

    // Pirates
    public static final   String       PATH_PIRATES                = CL_Path.getDefault() + "XML/CONFIGURATIONS.XML";
    
    // Upgrade
    public static final   String       PATH_UPGRADE                = CL_Path.getDefault() + "Upgrade/perf.txt";

    // Writing the XML files: a copy that leaves out the whitespace-only text nodes it is given, so
    // that the indentation added on output replaces the old one and a file keeps its size.
    public static final   String       XSL_STRIPSPACE              = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\">"
                                                                   + "<xsl:strip-space elements=\"*\"/><xsl:template match=\"@*|node()\">"
                                                                   + "<xsl:copy><xsl:apply-templates select=\"@*|node()\"/></xsl:copy></xsl:template></xsl:stylesheet>";

// **********************************************************************************************************
// ************************************************* D A T E S **********************************************
// **********************************************************************************************************

    public static final   long          ONEDAYINMILLISECONDS       = 86400000L;

// **********************************************************************************************************
// *************************************** A C T I O N S   P E R F O R M *************************** *****
// **********************************************************************************************************

    public static final   int          ADDPERF                     = 101;
    /**
     * Codes for the PERF group sit in 101 to 104 in the order ADD, MOD, SUP, VIS, so the last
     * digit gives the position in that order.
     */
    public static final   int          MODPERF                     = 102;
    public static final   int          SUPPERF                     = 103;
    public static final   int          VISPERF                     = 104;
    
    /**
     * The TYPE group mirrors the PERF group plus 10, for example MODTYPE 112 against MODPERF 102;
     * the tens digit tells the groups apart and the last digit keeps the same meaning in both.
     */
    public static final   int          ADDTYPE                     = 111;
    public static final   int          MODTYPE                     = 112;
    public static final   int          SUPTYPE                     = 113;
    public static final   int          VISTYPE                     = 114;

// **********************************************************************************************************
// ***************************************** P A R A M E T R E S  ET UNITES *************************** *****
// **********************************************************************************************************

    // Général
    // ---------------------------------------------------------------------------------------------
    public static final   Color         DEFAULT_COLOR_BACKGROUND   = Color.white;
    /**
     * java.awt.Color objects are immutable, so these shared instances can be handed to any number
     * of components; Color.white, Color.cyan and Color.green are the library's own static
     * constants.
     */
    public static final   Color         DEFAULT_COLOR_CALENDAR     = Color.cyan;
    public static final   Color         DEFAULT_COLOR_FOREGROUND   = Color.green;
    /**
     * Width and height go together as a pair, 135 by 105.
     */
    public static final   int           DEFAULT_DAY_WIDTH          = 135;
    public static final   int           DEFAULT_DAY_HEIGHT         = 105;

    // Unités de Paramètres
    // ---------------------------------------------------------------------------------------------
    public static final   int           DEFAULT_DISTANCE_UNIT      = 200;
    /**
     * Every entry in this group has a matching _MOY_ entry further down with the same value, the
     * one exception being TAILLE: 5 here against 15 there.
     */
    public static final   int           DEFAULT_TIME_UNIT          = 5;
    public static final   int           DEFAULT_PULSATION_UNIT     = 20;
    public static final   int           DEFAULT_CIBLE_UNIT         = 5;
    public static final   int           DEFAULT_KCAL_UNIT          = 100;
    public static final   int           DEFAULT_FORME_UNIT         = 1;
    public static final   int           DEFAULT_VITESSE_UNIT       = 1;
    
    /**
     * VITMAX is set off from the block above only by a blank line; its value matches the other
     * single-step entries, FORME and VITESSE.
     */
    public static final   int           DEFAULT_VITMAX_UNIT        = 1;

    public static final   int           DEFAULT_IMC_UNIT           = 5;
    public static final   int           DEFAULT_TGC_UNIT           = 5;    
    public static final   int           DEFAULT_TH2O_UNIT          = 5;
    public static final   int           DEFAULT_TMM_UNIT           = 5;
    public static final   int           DEFAULT_TAILLE_UNIT        = 5;
    public static final   int           DEFAULT_TOURTAILLE_UNIT    = 15;
    /**
     * The average group names this entry DEFAULT_WEIGHT_MOY_UNIT rather than using POIDS, so a
     * search by the same word misses it; both hold 15.
     */
    public static final   int           DEFAULT_POIDS_UNIT         = 15;
    
    // Unités de Paramètres Moyens
    // ---------------------------------------------------------------------------------------------
    public static final   int           DEFAULT_IMC_MOY_UNIT           = 5;
    public static final   int           DEFAULT_TGC_MOY_UNIT           = 5;    
    public static final   int           DEFAULT_TH2O_MOY_UNIT          = 5;
    public static final   int           DEFAULT_TMM_MOY_UNIT           = 5;
    /**
     * TAILLE is the one entry whose value differs between the base and average groups: 15 here, 5
     * in DEFAULT_TAILLE_UNIT.
     */
    public static final   int           DEFAULT_TAILLE_MOY_UNIT        = 15;
    public static final   int           DEFAULT_TOURTAILLE_MOY_UNIT    = 15;
    public static final   int           DEFAULT_WEIGHT_MOY_UNIT        = 15;    
    
    /**
     * From here the average group repeats the activity entries with the base group's values: 200,
     * 5, 20, 5, 100, then 1 for the last three.
     */
    public static final   int           DEFAULT_DISTANCE_MOY_UNIT      = 200;
    public static final   int           DEFAULT_TIME_MOY_UNIT          = 5;
    public static final   int           DEFAULT_PULSATION_MOY_UNIT     = 20;
    public static final   int           DEFAULT_CIBLE_MOY_UNIT         = 5;
    public static final   int           DEFAULT_KCAL_MOY_UNIT          = 100;
    public static final   int           DEFAULT_FORME_MOY_UNIT         = 1;
    public static final   int           DEFAULT_VITESSE_MOY_UNIT       = 1;
    public static final   int           DEFAULT_VITMAX_MOY_UNIT        = 1;

    // Unités de Paramètres Totaux
    // ---------------------------------------------------------------------------------------------
    public static final   int           DEFAULT_DISTANCE_TOT_UNIT  = 200;
    /**
     * Totals exist only for DISTANCE, TIME, CIBLE and KCAL, each with the same value as its base
     * and average entries; there is no total for PULSATION, FORME, VITESSE or VITMAX.
     */
    public static final   int           DEFAULT_TIME_TOT_UNIT      = 5;
    public static final   int           DEFAULT_CIBLE_TOT_UNIT     = 5;
    public static final   int           DEFAULT_KCAL_TOT_UNIT      = 100;

    // Valeurs de Paramètres
    // ---------------------------------------------------------------------------------------------
    public static final   int           DEFAULT_FMAX               = 184;
    /**
     * The zone bounds chain: each zone's upper value equals the next zone's lower one (60, 70,
     * 85), so the four zones cover 50 to 95 without a gap, and a value such as 70 lies on the edge
     * of both zone 2 and zone 3.
     */
    public static final   int           DEFAULT_ZONE1B             = 50;    
    public static final   int           DEFAULT_ZONE1H             = 60;
    public static final   int           DEFAULT_ZONE2B             = 60;
    public static final   int           DEFAULT_ZONE2H             = 70;
    public static final   int           DEFAULT_ZONE3B             = 70;
    public static final   int           DEFAULT_ZONE3H             = 85;
    public static final   int           DEFAULT_ZONE4B             = 85;
    /**
     * The last zone ends at 95, so a value above 95 or below 50 falls outside every zone defined
     * here.
     */
    public static final   int           DEFAULT_ZONE4H             = 95;
    
    // Paramètres de périodes
    // ---------------------------------------------------------------------------------------------
    public static final   int           DISTANCE                   = 1;
    /**
     * Codes 1 to 8 pick which period quantity is meant. They are plain ints rather than an enum,
     * so the compiler does not stop any other int from reaching code that compares against them.
     */
    public static final   int           TIME                       = 2;
    public static final   int           PULSE                      = 3;
    public static final   int           ZONECIBLE                  = 4;
    public static final   int           CONSO                      = 5;
    public static final   int           FORM                       = 6;
    public static final   int           SPEED                      = 7;
    public static final   int           SPEEDMAX                   = 8;
    
    // Paramètres Physiques
    // ---------------------------------------------------------------------------------------------
    public static final   int           IMC                        = 1;
    /**
     * These codes reuse 1 to 7, the same numbers as the period codes above (IMC and DISTANCE are
     * both 1), so a code only has meaning together with the set it came from.
     */
    public static final   int           TFAT                       = 2;
    public static final   int           TH2O                       = 3;
    public static final   int           TMUSCLES                   = 4;
    public static final   int           TAILLE                     = 5;
    public static final   int           TOURTAILLE                 = 6;
    public static final   int           WEIGHT                     = 7;

// **********************************************************************************************************
// ********************************************* P R E F E R E N C E *****************************************
// **********************************************************************************************************

    public static final   String       KEY                         = PREFIX + "KEY";
    /**
     * Each key is PREFIX joined to a fixed word, "PF" + "YEARKEY" giving "PFYEARKEY". A change to
     * PREFIX renames all seven keys at once.
     */
    public static final   String       YEARKEY                     = PREFIX + "YEARKEY";
    public static final   String       OKKEY                       = PREFIX + "OKKEY";
    public static final   String       NAMEKEY                     = PREFIX + "NAMEKEY";
    public static final   String       LICENCEKEY                  = PREFIX + "LICENCEKEY";
    public static final   String       PIRATEKEY                   = PREFIX + "PIRATEKEY";
    public static final   String       DECLAREDKEY                 = PREFIX + "DECLAREDKEY";

// **********************************************************************************************************
// *********************************************  F I N  ****************************************************
// **********************************************************************************************************

}
