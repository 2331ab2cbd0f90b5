/*
 * Downloads a pirate list over HTTP to PATH_PIRATES and checks a user name against it, returning a
 * status the licence dialog acts on: 0 when the name is not listed, 1 when the download fails, 2
 * when the name matches. Any earlier file at that path is deleted before the download, so an old
 * list is not read in its place.
 */
package IP;

import Application.Model.CL_Pirates;

import Bean.CL_BeanPirate;

import Constants.CL_Constants;

import Licence.CL_Registry;

import Upgrade.CL_HTTPGetFile;

import java.io.File;
import java.util.ArrayList;

//*****************************************************************************************
//*** class CL_IPPirates
//*****************************************************************************************
public class CL_IPPirates implements CL_Constants
{
	public CL_IPPirates()
	{
	}

	//************************************************************************************************
	//*** force test
	//************************************************************************************************
	public static int forceTest(String _sText)
	{
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// IMPORTATION of Pirates in Internet
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		if (new File(PATH_PIRATES).exists()) new File(PATH_PIRATES).delete();
		boolean bOK = false;
		int iCount = 0;
		// Up to three attempts, each followed by a five-second pause, so a download that keeps
		// failing costs about fifteen seconds before 1 is returned.
		while (!bOK && iCount < 3)
		{
			bOK = CL_HTTPGetFile.getFile("http://www.vendor.example/pirates/PFPIRATES.XML", PATH_PIRATES);
			iCount++;
			try
			{
				Thread.sleep(5000L);
			}
			catch (InterruptedException e)
			{
			}
		}
		if (!bOK)
		{
			// Whatever exists at the path after the failed attempts is removed before returning 1.
			if (new File(PATH_PIRATES).exists()) new File(PATH_PIRATES).delete();
			return 1;
		}

		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		// TEST of Pirates
		// - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
		ArrayList<CL_BeanPirate> alPirates = CL_Pirates.selectAll();
		// Every entry is scanned, even after a match; each match blocks the registry and records
		// the name as PIRATE, and clearing bOK turns the result into 2.
		for (int i = 0; i < alPirates.size(); i++)
		{
			if (alPirates.get(i).getUser().equals(_sText))
			{
				CL_Registry.block();
				CL_IP.insertIP(_sText, "PIRATE");
				bOK = false;
			}
		}
		if (bOK)
		{
			// Only a clean check clears the pirate flag; PFOKKEY, which block also sets, is left
			// as it is.
			CL_Registry.resetPirate();
			return 0;
		}
		else
		{
			CL_Registry.block();
			return 2;
		}
	}
}
