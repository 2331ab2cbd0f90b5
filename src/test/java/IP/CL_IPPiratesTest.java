/*
 * Starts the program with the stored base set to 20200101, which leads to the forced licence check
 * at start. With no licence server answering, the check ends in its message. The base then keeps
 * the value given, the tries flag reads false, no licence dialog is open and no main controller
 * was set.
 */
package IP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import Application.CL_Application;
import Application.DataFolder;
import Application.Gui;
import Application.Model.CL_Parameters;

import Licence.CL_LicenceDialog;

import java.awt.Window;

import org.junit.Test;

public class CL_IPPiratesTest {
	@Test
	public void theForcedCheckAtStartRefusesWhenTheLicenceServerDoesNotAnswer() throws Exception {
		Gui.start(DataFolder.make(), "20200101");

		// forceTest answers 1 after its three tries: the message, whose OK ends the program.
		Gui.message("The licence could not be checked: no Internet connection.", 90);
		assertEquals("20200101", CL_Parameters.get("BASE"));
		assertEquals("false", CL_Parameters.get("TRYS"));
		for (Window w : Window.getWindows())
			assertFalse(w instanceof CL_LicenceDialog);
		// A null m_controller shows that the main window's controller was never set up.
		assertNull(CL_Application.m_controller);
	}
}
