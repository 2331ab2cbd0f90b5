/*
 * Checks a user name and code pair: the code must equal four checksums of the name's characters,
 * and a matching name then decides between accepting, denying as expired, or treating the user as
 * a pirate. The pirate path sets TRYS, records the name, blocks the registry, shows CL_PiratesDlg
 * for thirty seconds and ends the process. It is called from the dialog's Save button and, with a
 * null dialog, from CL_RegistryUser on the stored keys.
 */
package Licence;

import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import IP.CL_IP;
import IP.CL_IPTraces;

import Pirates.CL_PiratesDlg;

import Util.CL_Base;

import java.util.Calendar;
import java.util.GregorianCalendar;

//*****************************************************************************************
//*** class CL_Licence
//*****************************************************************************************
public class CL_Licence implements CL_Constants
{
	public CL_Licence()
	{
	}

	//************************************************************************************************
	//*** control licence
	//************************************************************************************************
	public static boolean controlLicence(CL_LicenceDialog _licenceDlg, String _user, String _code) 
	{
		int l_j;
		int intCodeEntered1 = 0;
		int intCodeEntered2 = 0;
		int intCodeEntered3 = 0;
		int intCodeEntered4 = 0;
		String strCodeEntered;
		String strCode;

		// Controle User
		if (_user.length() > 10)
		{
			// Each of the four loops sums a different linear function of every character code; for
			// example each 'A' (65) adds 3*65-3 = 192 to the first sum. The sums are joined with
			// dashes and compared as text with the entered code.
			for (int i = 0; i < _user.length(); i++)
			{
				char c = _user.charAt(i);
				l_j = c;
				intCodeEntered1 += (3 * l_j) - 3;
			}
			for (int i = 0; i < _user.length(); i++)
			{
				char c = _user.charAt(i);
				l_j = c;
				intCodeEntered2 += (5 * l_j) + 97;
			}
			for (int i = 0; i < _user.length(); i++)
			{
				char c = _user.charAt(i);
				l_j = c;
				intCodeEntered3 += (4 * l_j) + 54;
			}
			for (int i = 0; i < _user.length(); i++)
			{
				char c = _user.charAt(i);
				l_j = c;
				intCodeEntered4 += (5 * l_j) + 86;
			}
			strCodeEntered = intCodeEntered1 + "-" + intCodeEntered2 + "-" + intCodeEntered3 + "-" + intCodeEntered4;
			strCode = _code + "";

			if (strCode.equals(strCodeEntered))
			{
				try
				{
					// A matching code whose name lacks the "PF" prefix is treated as a pirate.
					if (!_user.startsWith("PF"))
					{
						CL_Parameters.set("TRYS", "true");
						CL_IP.insertIP(_user, "PIRATE");
						CL_Registry.block();
						if (_licenceDlg != null) _licenceDlg.setVisible(false);
						CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
						piratesDlg.setVisible(true);
						piratesDlg.update(piratesDlg.getGraphics());
						try
						{
							Thread.sleep(30000L);
						}
						catch (InterruptedException e)
						{
						}
						piratesDlg.setVisible(false);
						System.exit(0);
						return(true);
					}
					// The text from position 2 up to the first dash selects the branch; with no
					// dash in the name substring throws and the catch below takes the pirate path.
					if (_user.substring(2, _user.indexOf("-")).equals("GR") || _user.substring(2, _user.indexOf("-")).equals("EN") || _user.substring(2, _user.indexOf("-")).equals("SI"))
					{
						GregorianCalendar calendar = new GregorianCalendar();
						try
						{
							// The last six characters are parsed with DATEFORMATMMyyyy; if parsing
							// fails the licence is accepted.
							calendar.setTime(DATEFORMATMMyyyy.parse(_user.substring(_user.length() - 6))); 
						}
						catch (Exception e)
						{
							return(true);
						}
						// Rolls the start date forward whole years until it is no longer before
						// CL_Base.getMaxDate(), then steps back a month; a June 2020 start with a
						// max date in mid-May 2023 gives June 2023, then 1 May 2023, which is
						// before the max date, so insertIP2 is called.
						while (calendar.getTime().before(CL_Base.getMaxDate()))
						{
							calendar.add(Calendar.YEAR, 1);
						}
						calendar.add(Calendar.MONTH, -1);
						if (calendar.getTime().before(CL_Base.getMaxDate()))
						{
							CL_IP.insertIP2(_user);
						}
						if (CL_IPTraces.isExpired(_user))
						{
							CL_Registry.block();
							return(false);
						}
						else return(true);
					}
					// Otherwise the segment is read as a number, from position 3 when that part
					// starts with "0" and from position 2 otherwise; a positive number goes to the
					// expiry check, zero takes the pirate path, and non-numeric text throws into
					// the catch.
					if (_user.substring(3, _user.indexOf("-")).startsWith("0"))
					{
						if (Integer.parseInt(_user.substring(3, _user.indexOf("-"))) > 0)
						{
							if (CL_IPTraces.isExpired(_user))
							{
								CL_Registry.block();
								return(false);
							}
							else return(true);
						}
						else
						{
							CL_Parameters.set("TRYS", "true");
							CL_IP.insertIP(_user, "PIRATE");
							CL_Registry.block();
							if (_licenceDlg != null) _licenceDlg.setVisible(false);
							CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
							piratesDlg.setVisible(true);
							piratesDlg.update(piratesDlg.getGraphics());
							try
							{
								Thread.sleep(30000L);
							}
							catch (InterruptedException e)
							{
							}
							piratesDlg.setVisible(false);
							System.exit(0);
							return(true);
						}
					}
					else
					{
						if (Integer.parseInt(_user.substring(2, _user.indexOf("-"))) > 0)
						{
							if (CL_IPTraces.isExpired(_user))
							{
								CL_Registry.block();
								return(false);
							}
							else return(true);
						}
						else
						{
							CL_Parameters.set("TRYS", "true");
							CL_IP.insertIP(_user, "PIRATE");
							CL_Registry.block();
							if (_licenceDlg != null) _licenceDlg.setVisible(false);
							CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
							piratesDlg.setVisible(true);
							piratesDlg.update(piratesDlg.getGraphics());
							try
							{
								Thread.sleep(30000L);
							}
							catch (InterruptedException e)
							{
							}
							piratesDlg.setVisible(false);
							System.exit(0);
							return(true);
						}
					}
				}
				catch (Exception e)
				{
					// Any exception raised in the checks above lands here and takes the same
					// pirate path, ending the process.
					CL_Parameters.set("TRYS", "true");
					CL_IP.insertIP(_user, "PIRATE");
					CL_Registry.block();
					if (_licenceDlg != null) _licenceDlg.setVisible(false);
					CL_PiratesDlg piratesDlg = new CL_PiratesDlg();
					piratesDlg.setVisible(true);
					piratesDlg.update(piratesDlg.getGraphics());
					try
					{
						Thread.sleep(30000L);
					}
					catch (InterruptedException e1)
					{
					}
					piratesDlg.setVisible(false);
					System.exit(0);
					return(true);
				}
			}
			else return false;
		}
		else return false;
	}
}
