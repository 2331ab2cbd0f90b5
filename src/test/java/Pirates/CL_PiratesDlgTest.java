/*
 * Starts the program with a base that cannot be read. Instead of the main window, this sets TRYS
 * to true and shows the unauthorised-copy window. The test checks the flag, the window's text and
 * the start of its message, and that no controller exists.
 */
package Pirates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import Application.CL_Application;
import Application.DataFolder;
import Application.Gui;
import Application.Model.CL_Parameters;

import javax.swing.JTextArea;

import org.junit.Test;

public class CL_PiratesDlgTest {
	@Test
	public void anUnreadableBaseSetsTrysAndLocksTheProgramOut() throws Exception {
		Gui.start(DataFolder.make(), "x");

		// The window stays thirty seconds, then the program exits; this JVM ends first.
		CL_PiratesDlg lockOut = Gui.window(CL_PiratesDlg.class);
		assertEquals("true", CL_Parameters.get("TRYS"));
		assertTrue(Gui.texts(lockOut).contains("Unauthorised copy"));
		// The first text area holds the message shown to the user.
		assertTrue(Gui.all(lockOut, JTextArea.class).get(0).getText().startsWith("This licence has been reported"));
		assertNull(CL_Application.m_controller);
	}
}
