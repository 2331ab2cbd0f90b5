/*
 * Builds a window that shows a translated warning: a bold title on top, then an image on the left
 * and read-only wrapped text on the right. The constructor sizes and centres the window but does
 * not show it.
 */
package Pirates;

import Application.CL_Application;
import Application.Model.CL_Translations;

import Util.CL_Path;

import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class CL_PiratesDlg extends JFrame {
	private static final long	serialVersionUID	= 1L;

	public CL_PiratesDlg() {
		setTitle("xxx PIRATE xxx");
		setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

		// The title-bar close button is ignored, so only code can hide or dispose this window.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		JPanel pnl = new JPanel();
		{
			pnl.setLayout(new GridBagLayout());

			GridBagConstraints c = new GridBagConstraints();
			c.fill = GridBagConstraints.HORIZONTAL;

			c.ipadx = 5;
			c.ipady = 5;

			c.gridx = 0;
			c.gridy = 0;

			JLabel lblTitle = new JLabel(CL_Translations.translateByIndex(16000, CL_Application.m_strLang));

			lblTitle.setFont(new Font("Arial Unicode MS", Font.BOLD, 20));
			pnl.add(lblTitle, c);

			c.gridx = 0;
			c.gridy = 1;

			JLabel lblImg = new JLabel(new ImageIcon(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/pirate.gif")));
			// The image gets a fixed 130 by 130 area whatever the loaded picture's size.
			lblImg.setPreferredSize(new Dimension(130, 130));
			pnl.add(lblImg, c);

			c.gridx = 1;
			c.gridy = 1;

			JTextArea taa = new JTextArea(CL_Translations.translateByIndex(16001, CL_Application.m_strLang));
			// Only the "ARA" language code switches the text to right-to-left.
			if (CL_Application.m_strLang.equals("ARA")) {
				taa.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
			}
			taa.setEditable(false);
			taa.setLineWrap(true);

			JScrollPane scroll = new JScrollPane(taa);
			// The scroll pane holds the text at 500 by 100. With line wrap on, longer text scrolls
			// vertically.
			scroll.setPreferredSize(new Dimension(500, 100));

			pnl.add(scroll, c);

			getContentPane().add(pnl);
		}
		pack();

		this.setResizable(false);
		// Passing null centres the window on the screen.
		this.setLocationRelativeTo(null);

	}

}
