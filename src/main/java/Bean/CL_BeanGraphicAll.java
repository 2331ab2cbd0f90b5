/*
 * Mutable settings holder for a chart: start and end date strings, a year and period, four sport
 * index slots and a set of boolean switches, each turning on one measure. Performance measures
 * (distance, time, pulse, cible, conso, forme, speed, speed max) each have a plain flag and a Moy
 * flag. Distance, time, cible and conso also have a Tot flag. Body measures (imc, tgc, TH2O, TMM,
 * tour taille, poids) have plain and Moy flags. Every field starts at 0, null or false, and only
 * the implicit no-argument constructor exists.
 */
package Bean;

public class CL_BeanGraphicAll {
	/**
	 * A plain int with no link to the other fields; the class never reads it.
	 */
	private int 	m_intIndex		= 0;
	/**
	 * Both dates are kept as strings with no parsing here, so nothing checks their format or that
	 * the start comes before the end.
	 */
	private String	m_datStart 		= null;
	private String	m_datEnd 		= null;
	/**
	 * Moy and Tot flags are independent of each other and of the plain flags declared further
	 * down; setting one never changes another.
	 */
	private boolean m_bDistanceMoy 	= false;
	private boolean m_bDistanceTot 	= false;
	private boolean m_bTimeMoy		= false;
	private boolean	m_bTimeTot		= false;
	private boolean m_bPulseMoy		= false;
	private boolean m_bCibleMoy		= false;
	private boolean m_bCibleTot		= false;
	private boolean m_bConsoMoy		= false;
	private boolean m_bConsoTot		= false;
	private boolean m_bFormeMoy		= false;
	private boolean m_bSpeedMoy		= false;
	private boolean m_bSpeedMaxMoy	= false;
	/**
	 * All four sport slots default to 0, and the class has no other marker for an unused slot, so
	 * a caller cannot tell an empty slot from a sport whose index is 0.
	 */
	private int		m_intSportIndex1	= 0;
	private int		m_intSportIndex2	= 0;
	private int		m_intSportIndex3	= 0;
	private int		m_intSportIndex4	= 0;	
	/**
	 * Year and period are stored as given, with no range check.
	 */
	private int 	m_intYear 		= 0;	
	private int 	m_intPeriod 	= 0;	
	/**
	 * Moy flags for the body measures, which have no Tot variants.
	 */
	private boolean m_bImcMoy		= false;
	private boolean m_bTgcMoy		= false;
	private boolean m_bTH2OMoy		= false;
	private boolean m_bTMMMoy		= false;
	private boolean	m_bTourTailleMoy= false;
	private boolean m_bPoidsMoy		= false;
	/**
	 * Plain per-measure flags. Their getters and setters sit after the Moy, Tot and layout
	 * accessors, not beside the fields above.
	 */
	private boolean	m_bDistance 	= false;
	private boolean	m_bTime 		= false;
	private boolean	m_bPulse 		= false;
	private boolean	m_bCible 		= false;
	private boolean	m_bConso 		= false;
	private boolean	m_bForme 		= false;
	private boolean	m_bSpeed 		= false;
	private boolean	m_bSpeedMax 	= false;
	private boolean	m_bImc 			= false;
	private boolean	m_bTgc 			= false;
	private boolean	m_bTH2O 		= false;
	private boolean	m_bTMM 			= false;
	private boolean	m_bTourTaille 	= false;
	private boolean	m_bPoids 		= false;	
	/**
	 * Moys, Hori, Vert and Freq are standalone switches with no link to the measure flags.
	 */
	private boolean	m_bMoys 		= false;
	private boolean	m_bHori 		= false;
	private boolean	m_bVert 		= false;
	private boolean	m_bFreq 		= false;
	
	
	
	
	public int getIndex() {
		return m_intIndex;
	}	


	
	/**
	 * Returns the stored string unchanged, which is null until setStartDate is called; the same
	 * holds for getEndDate.
	 */
	public String getStartDate() {
		return m_datStart;
	}	
	
	public String getEndDate() {
		return m_datEnd;
	}	
	
	public boolean getDistanceMoy() {
		return m_bDistanceMoy;
	}	
	
	public boolean getDistanceTot() {
		return m_bDistanceTot;
	}	
	
	public boolean getTimeMoy() {
		return m_bTimeMoy;
	}	
	
	public boolean getTimeTot() {
		return m_bTimeTot;
	}	
	
	public boolean getPulseMoy() {
		return m_bPulseMoy;
	}
	
	public boolean getCibleMoy() {
		return m_bCibleMoy;
	}	
	
	public boolean getCibleTot() {
		return m_bCibleTot;
	}	
	
	public boolean getConsoMoy() {
		return m_bConsoMoy;
	}	
	
	public boolean getConsoTot() {
		return m_bConsoTot;
	}	
	
	public boolean getFormeMoy() {
		return m_bFormeMoy;
	}	
	
	public boolean getSpeedMoy() {
		return m_bSpeedMoy;
	}	
	
	public boolean getSpeedMaxMoy() {
		return m_bSpeedMaxMoy;
	}	
	
	/**
	 * Each slot getter returns its own field; the slots are not kept in an array, so adding a
	 * fifth slot needs a new field and accessor pair.
	 */
	public int getSportIndex1() {
		return m_intSportIndex1;
	}	
	
	public int getSportIndex2() {
		return m_intSportIndex2;
	}
	
	public int getSportIndex3() {
		return m_intSportIndex3;
	}	
	
	public int getSportIndex4() {
		return m_intSportIndex4;
	}	


	public int getYear() {
		return m_intYear;
	}
	
	public int getPeriod() {
		return m_intPeriod;
	}		
	
	public boolean getImcMoy() {
		return m_bImcMoy;
	}		
	
	public boolean getTgcMoy() {
		return m_bTgcMoy;
	}		
	
	public boolean getTH2OMoy() {
		return m_bTH2OMoy;
	}				

	public boolean getTMMMoy() {
		return m_bTMMMoy;
	}		

	public boolean getTourTailleMoy() {
		return m_bTourTailleMoy;
	}		
	
	public boolean getPoidsMoy() {
		return m_bPoidsMoy;
	}	
	
	/**
	 * Boolean accessors use the get prefix throughout, not is, so callers must use these exact
	 * names.
	 */
	public boolean getMoys() {
		return m_bMoys;
	}		
	
	public boolean getHori() {
		return m_bHori;
	}		
	
	public boolean getVert() {
		return m_bVert;
	}	
	
	public boolean getFreq() {
		return m_bFreq;
	}		
		
	public void setIndex(int _value) { 
		m_intIndex = _value;
	}	
	
	public void setStartDate(String _value) {
		m_datStart = _value;
	}	

	public void setEndDate(String _value) {
		m_datEnd = _value;
	}	

	/**
	 * Setters only assign; no setter clears or enables a related flag, so callers must set each
	 * needed flag themselves.
	 */
	public void setDistanceMoy(boolean _value) {
		m_bDistanceMoy = _value;
	}	
	
	public void setDistanceTot(boolean _value) {
		m_bDistanceTot = _value;
	}	

	public void setTimeMoy(boolean _value) {
		m_bTimeMoy = _value;
	}	
	
	public void setTimeTot(boolean _value) {
		m_bTimeTot = _value;
	}	

	public void setPulseMoy(boolean _value) {
		m_bPulseMoy = _value;
	}	

	public void setCibleMoy(boolean _value) {
		m_bCibleMoy = _value;
	}	
	
	public void setCibleTot(boolean _value) {
		m_bCibleTot = _value;
	}	

	public void setConsoMoy(boolean _value) {
		m_bConsoMoy = _value;
	}	
	
	public void setConsoTot(boolean _value) {
		m_bConsoTot = _value;
	}	

	public void setFormeMoy(boolean _value) {
		m_bFormeMoy = _value;
	}	
	
	public void setSpeedMoy(boolean _value) {
		m_bSpeedMoy = _value;
	}	
	
	public void setSpeedMaxMoy(boolean _value) {
		m_bSpeedMaxMoy = _value;
	}	

	public void setSportIndex1(int _value) {
		m_intSportIndex1 = _value;
	}		
	
	public void setSportIndex2(int _value) {
		m_intSportIndex2 = _value;
	}	
	
	public void setSportIndex3(int _value) {
		m_intSportIndex3 = _value;
	}	

	public void setSportIndex4(int _value) {
		m_intSportIndex4 = _value;
	}	
	
	public void setYear(int _value) {
		m_intYear = _value;
	}		
	
	public void setPeriod(int _value) {
		m_intPeriod = _value;
	}		
	
	public void setImcMoy(boolean _value) {
		m_bImcMoy = _value;
	}	
	
	public void setTgcMoy(boolean _value) {
		m_bTgcMoy = _value;
	}	
		
	public void setTH2OMoy(boolean _value) {
		m_bTH2OMoy = _value;
	}	
		
	public void setTMMMoy(boolean _value) {
		m_bTMMMoy = _value;
	}	
	
	public void setTourTailleMoy(boolean _value) {
		m_bTourTailleMoy = _value;
	}	
	
	public void setPoidsMoy(boolean _value) {
		m_bPoidsMoy = _value;
	}	
	
	public void setMoys(boolean _value) {
		m_bMoys = _value;
	}	
	
	public void setHori(boolean _value) {
		m_bHori = _value;
	}	
	
	public void setVert(boolean _value) {
		m_bVert = _value;
	}	
	
	public void setFreq(boolean _value) {
		m_bFreq = _value;
	}	
	
	

	/**
	 * Getters for the plain measure flags, matching the fields declared after the body-measure Moy
	 * flags.
	 */
	public boolean getDistance() {
		return m_bDistance;
	}	
	
	public boolean getTime() {
		return m_bTime;
	}	
	
	public boolean getPulse() {
		return m_bPulse;
	}		
	
	public boolean getCible() {
		return m_bCible;
	}	
		
	public boolean getConso() {
		return m_bConso;
	}	
	
	public boolean getForme() {
		return m_bForme;
	}		
	public boolean getSpeed() {
		return m_bSpeed;
	}	
	
	public boolean getSpeedMax() {
		return m_bSpeedMax;
	}		
	
	public boolean getImc() {
		return m_bImc;
	}		
	
	public boolean getTgc() {
		return m_bTgc;
	}		
	
	public boolean getTH2O() {
		return m_bTH2O;
	}	
	
	public boolean getTMM() {
		return m_bTMM;
	}
	
	public boolean getTourTaille() {
		return m_bTourTaille;
	}		
	
	public boolean getPoids() {
		return m_bPoids;
	}		
	
	
	
	/**
	 * Setters for the plain measure flags; like the rest, they assign without any checks.
	 */
	public void setDistance(boolean _value) {
		m_bDistance = _value;
	}	
	
	public void setTime(boolean _value) {
		m_bTime = _value;
	}	
	
	public void setPulse(boolean _value) {
		m_bPulse = _value;
	}	
		
	public void setCible(boolean _value) {
		m_bCible = _value;
	}	
	
	public void setConso(boolean _value) {
		m_bConso = _value;
	}	
	
	public void setForme(boolean _value) {
		m_bForme = _value;
	}	

	public void setSpeed(boolean _value) {
		m_bSpeed = _value;
	}	
	
	public void setSpeedMax(boolean _value) {
		m_bSpeedMax = _value;
	}	
	public void setImc(boolean _value) {
		m_bImc = _value;
	}		
	
	public void setTgc(boolean _value) {
		m_bTgc = _value;
	}		
	
	public void setTH2O(boolean _value) {
		m_bTH2O = _value;
	}		
	
	public void setTMM(boolean _value) {
		m_bTMM = _value;
	}			
	
	public void setTourTaille(boolean _value) {
		m_bTourTaille = _value;
	}		
	
	public void setPoids(boolean _value) {
		m_bPoids = _value;
	}		
}
