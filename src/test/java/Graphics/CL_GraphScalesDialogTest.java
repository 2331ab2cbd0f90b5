/*
 * Opens the right-click scales dialog for a distance graph of Running and Cycling, types units for
 * distance and for height and its average, and saves them. It then checks the SCAALL parameters
 * and where a point is drawn. Ticking the first check box, automatic scales, and saving again
 * makes the step follow the largest value instead.
 */
package Graphics;

import static Graphics.GraphGui.DISTANCE;
import static Graphics.GraphGui.assertColor;
import static Graphics.GraphGui.point;
import static org.junit.Assert.assertEquals;

import Application.Gui;
import Application.Model.CL_Parameters;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;

import org.junit.Test;

public class CL_GraphScalesDialogTest {
	@Test
	public void unitsPerCurveOrAutomaticScalesAreKeptAndDrawn() throws Exception {
		// The distance of both sports is drawn by month over October and November.
		CL_GraphCanvas canvas = GraphGui.drawn("Cycling", DISTANCE);
		CL_GraphScalesDialog scales = GraphGui.popup(canvas, "Set scales", CL_GraphScalesDialog.class);
		// Unit fields in layout order: index 0 is distance, and 28 and 29 are height and its
		// average.
		List<JFormattedTextField> units = Gui.all(scales, JFormattedTextField.class);
		// Distance, then Height and its average (rows 1 and 13 of the grid).
		Gui.onEdt(() -> {
			units.get(0).setText("5");
			units.get(28).setText("7");
			units.get(29).setText("9");
		});
		Gui.click(Gui.button(scales, "Save"));
		GraphGui.waitHidden(scales);
		assertEquals("5", CL_Parameters.get("SCAALLDISTANCE"));
		assertEquals("7", CL_Parameters.get("SCAALLTAILLE"));
		assertEquals("9", CL_Parameters.get("SCAALLTAILLEMOY"));
		// Typing units and saving stores automatic scales as false.
		assertEquals("false", CL_Parameters.get("SCAALLAUTOSCALES"));
		// Running's 11 km of 24/10 at 5 km a step.
		assertColor(GraphGui.image(canvas), "distance1", point(canvas, "24/10/2026", 11, 5));

		// The dialog is reopened, and the earlier scales reference is used again for its controls.
		GraphGui.popup(canvas, "Set scales", CL_GraphScalesDialog.class);
		// The first check box switches automatic scales on.
		Gui.onEdt(() -> Gui.all(scales, JCheckBox.class).get(0).setSelected(true));
		Gui.click(Gui.button(scales, "Save"));
		GraphGui.waitHidden(scales);
		assertEquals("true", CL_Parameters.get("SCAALLAUTOSCALES"));
		// The longest distance, Cycling's 45 km of 25/10, makes the step 9 km.
		assertColor(GraphGui.image(canvas), "distance2", point(canvas, "25/10/2026", 45, 9));
	}
}
