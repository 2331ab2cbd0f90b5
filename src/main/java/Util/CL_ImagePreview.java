/*
 * Shows a thumbnail of the file selected in a JFileChooser. The component listens for selection
 * changes, loads the selected file as an image and paints it 5 px in from the top left of a 100 by
 * 100 area.
 */
package Util;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * A file chooser accessory that shows the selected image, reduced to its width.
 */
public class CL_ImagePreview extends JComponent implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;
	private static final int WIDTH = 100;
	private Image m_image = null;

	public CL_ImagePreview(JFileChooser _jfc) {
		setPreferredSize(new Dimension(WIDTH, 100));
		_jfc.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
	}

	public void propertyChange(PropertyChangeEvent e) {
		File file = (File) e.getNewValue();
		m_image = null;
		// Folders, a cleared selection and files that don't load as an image all leave m_image
		// null, so the repaint clears the preview.
		if (file != null && file.isFile()) {
			ImageIcon icon = new ImageIcon(file.getPath());
			// Images wider than 100 px are scaled to 100 px wide, and the height of -1 keeps the
			// proportions, so 400x300 becomes 100x75. Smaller images are drawn as they are.
			if (icon.getIconWidth() > 0)
				m_image = icon.getIconWidth() > WIDTH ? icon.getImage().getScaledInstance(WIDTH, -1, Image.SCALE_DEFAULT) : icon.getImage();
		}
		repaint();
	}

	protected void paintComponent(Graphics g) {
		if (m_image != null)
			g.drawImage(m_image, 5, 5, this);
	}
}
