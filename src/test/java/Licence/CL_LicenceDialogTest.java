/*
 * Starts the program with base 20090101 so the licence dialog opens, types a licence and a code,
 * and saves. The licence server not answering leads to the refusal message. Afterwards nothing is
 * registered: name and licence are empty, the base and tries flag read 20090101 and false,
 * verifyPirate gives false and no main controller exists.
 */
package Licence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import Application.CL_Application;
import Application.DataFolder;
import Application.Gui;
import Application.Model.CL_Parameters;

import java.util.List;

import javax.swing.JTextField;

import org.junit.Test;

public class CL_LicenceDialogTest {
	@Test
	public void saveEndsInTheRefusalWhenTheLicenceServerDoesNotAnswer() throws Exception {
		Gui.start(DataFolder.make(), "20090101");
		CL_LicenceDialog licence = Gui.window(CL_LicenceDialog.class);
		List<JTextField> fields = Gui.all(licence, JTextField.class);
		// The fields are changed on the event thread; field 0 takes the licence and field 1 the
		// code.
		Gui.onEdt(() -> {
			fields.get(0).setText("PF12-ENG-012026");
			fields.get(1).setText("1-2-3-4");
		});
		Gui.click(Gui.button(licence, "Save"));

		// forceTest answers 1 after its three tries: the message, whose OK ends the program.
		Gui.message("The licence could not be checked: no Internet connection.", 90);
		assertEquals("", CL_RegistryUser.getName());
		assertEquals("", CL_RegistryUser.getLicence());
		assertEquals("20090101", CL_Parameters.get("BASE"));
		assertEquals("false", CL_Parameters.get("TRYS"));
		assertFalse(CL_Registry.verifyPirate());
		assertNull(CL_Application.m_controller);
	}
}
