package Util;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JLabel;

/**
 * A label that opens its http: link in the browser, or its mailto: link in the mail program, when clicked.
 */
public class CL_LinkLabel extends JLabel {
	private static final long serialVersionUID = 1L;

	public CL_LinkLabel(String _sText, final String _sUri) {
		// _sText is put into the HTML as it is, so any markup in it takes effect.
		super("<html><u><font color=\"blue\">" + _sText + "</font></u></html>");
		setToolTipText(_sUri);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				try {
					// Anything not starting with mailto: goes to the browser; a malformed URI or
					// missing desktop support only prints its trace.
					if (_sUri.startsWith("mailto:"))
						Desktop.getDesktop().mail(new URI(_sUri));
					else
						Desktop.getDesktop().browse(new URI(_sUri));
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		});
	}
}
