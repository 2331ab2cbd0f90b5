/*
 * Opens the heart rate zones dialog from the pulse graph's right-click menu and enters values in
 * one zone field. Out-of-range and empty values must turn the field red, keep the dialog open and
 * leave ZONE4H unchanged, while a valid value is stored and closes the dialog. The zones drawn
 * afterwards must match percentages of 220 minus the person's age.
 */
package Graphics;

import static Graphics.GraphGui.PULSE;
import static Graphics.GraphGui.START;
import static Graphics.GraphGui.point;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import Application.Gui;
import Application.Model.CL_Parameters;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JFormattedTextField;

import org.junit.Test;

public class CL_GraphZonesDialogTest {
	@Test
	public void zonesAreCheckedKeptAndDrawnFromThePersonsAge() throws Exception {
		// Running's pulse is drawn alone, since the dashes select no second sport.
		CL_GraphCanvas canvas = GraphGui.drawn("----------", PULSE);
		CL_GraphZonesDialog zones = GraphGui.popup(canvas, "Set heart rate zones", CL_GraphZonesDialog.class);
		// Field 7 is the one saved as ZONE4H, which holds 95 before any change.
		JFormattedTextField top = Gui.all(zones, JFormattedTextField.class).get(7);
		// 150 is refused: the field turns red, the dialog stays open, and ZONE4H keeps 95.
		Gui.onEdt(() -> top.setText("150"));
		Gui.click(Gui.button(zones, "Save"));
		Gui.onEdt(() -> {});
		assertEquals(Color.RED, top.getBackground());
		assertTrue(zones.isShowing());
		assertEquals("95", CL_Parameters.get("ZONE4H"));
		// An empty value is refused in the same way.
		Gui.onEdt(() -> top.setText(""));
		Gui.click(Gui.button(zones, "Save"));
		Gui.onEdt(() -> {});
		assertEquals(Color.RED, top.getBackground());
		assertTrue(zones.isShowing());
		assertEquals("95", CL_Parameters.get("ZONE4H"));
		// 90 is accepted, stored, and the dialog closes.
		Gui.onEdt(() -> top.setText("90"));
		Gui.click(Gui.button(zones, "Save"));
		GraphGui.waitHidden(zones);
		assertEquals("90", CL_Parameters.get("ZONE4H"));

		// The entry's text does begin with the two asterisks.
		GraphGui.popup(canvas, "**Show heart rate zones");
		BufferedImage image = GraphGui.image(canvas);
		// Born on 01/01/1980, the person is 46 over the period: 220 - 46 = 174 beats at most.
		int x = point(canvas, "31/10/2026", 0, 20).x;
		// Zone 4's top is at 0.90 × 174 = 156.6 beats and zone 1's bottom at 0.50 × 174 = 87, both
		// on the pulse scale of 20 units a step.
		int zone4Top = point(canvas, START, 0.90f * 174, 20).y, zone1Bottom = point(canvas, START, 0.50f * 174, 20).y;
		// Two pixels inside each edge are coloured, and two pixels outside are blank.
		assertNotEquals(Color.WHITE.getRGB(), image.getRGB(x, zone4Top + 2));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(x, zone4Top - 2));
		assertNotEquals(Color.WHITE.getRGB(), image.getRGB(x, zone1Bottom - 2));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(x, zone1Bottom + 2));
	}
}
