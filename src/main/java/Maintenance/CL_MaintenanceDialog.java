/*
 * Shows a fixed-size progress bar in its own dialog for a long-running task. The caller sets the
 * maximum step count at construction, shows the dialog, and calls inc() once per step. The dialog
 * starts hidden and ignores the window's close button, so the caller must hide it when the work
 * ends.
 */
package Maintenance;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class CL_MaintenanceDialog extends JDialog implements ChangeListener, CL_Constants
{
	private static final long serialVersionUID = 4217886936314738368L;

	private int 			   m_intProgress = 0;
	private JProgressBar 	   m_progressBar = null;
	
	public CL_MaintenanceDialog(int _iProgressMax) {
		this.setFont(FONT_ARIAL_PLAIN_12);

		// informations
		this.setTitle("Perf");
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		
		// PROGRESS BAR
		m_progressBar = new JProgressBar(0, _iProgressMax);
		m_progressBar.   setPreferredSize(new Dimension(500, 30));
		m_intProgress = 0;
		m_progressBar.   setValue(m_intProgress);
		m_progressBar.   setStringPainted(true);
		// The dialog listens to its own bar, so each setValue from inc() passes through
		// stateChanged and refreshes the percentage text.
		m_progressBar.addChangeListener(this);

		// --- CONTENT PANE ---
		this.getContentPane().add(m_progressBar);

		// configuration
		this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		this.pack();
		this.setLocationRelativeTo(null);
		this.setResizable(false);
		this.setVisible(false);
	}
	
	public void setTheTitle(String _s) {
		this.setTitle(_s);
	}
	
	public void inc() {
		m_progressBar.setValue(m_intProgress ++);
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		// The int cast truncates the percentage. For example, a value of 25 with a maximum of 200
		// gives 0.125, so the bar shows "12%".
		m_progressBar.setString(((int)(m_progressBar.getPercentComplete() * 100)) + "%");
	}

}
