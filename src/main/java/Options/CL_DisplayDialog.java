/*
 * A modal dialog with one tab per sport, each holding a CL_pnlCheck panel, and a single save
 * button. Tab position i always corresponds to entry i of CL_Sport.selectAll(). The restore, save
 * and validation methods each re-query that list and pair its sport index with the panel at the
 * same position. Saving validates every panel first, writes all panels only if every check passes,
 * then redraws the controller's calendar and hides the dialog.
 */
package Options;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Cat_Don;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class  CL_DisplayDialog extends JDialog implements CL_Constants, ActionListener, Serializable {

	private static final long serialVersionUID = 4790804931016682934L;

	private 		 CL_Controller      m_controller = null;
	
	// BUTTON
	private JButton m_btnSave  = null;

	private JTabbedPane m_pnlDatas = null;
	
	private ArrayList<CL_BeanSport> m_alSport = null;
	
	public CL_DisplayDialog(CL_Controller _controller) {
		this.setFont(FONT_ARIAL_PLAIN_12);

		// informations
		this.setTitle(CL_Translations.translateByIndex(283, CL_Application.m_strLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		this.setModal(true);
		
		m_controller = _controller;
		
		m_pnlDatas = new JTabbedPane();
		m_pnlDatas.setFont(FONT_ARIAL_PLAIN_12);
		
		// Tabs are added in list order. Every later lookup by position assumes selectAll still
		// returns the same sports, in the same order and count, as it did here.
		m_alSport = CL_Sport.selectAll();
		
		for (int i = 0; i < m_alSport.size(); i++)
			m_pnlDatas.addTab(m_alSport.get(i).getText(), null, new CL_pnlCheck(), null);
		
		this.getContentPane().add(m_pnlDatas, BorderLayout.CENTER);
		
		// Buttons
		JPanel pnlButtons = new JPanel();
	
		pnlButtons.add(m_btnSave   = CL_AWT.createButton120(this, CL_Translations.translateByIndex(52, CL_Application.m_strLang)));
	
		this.getContentPane().add(pnlButtons, BorderLayout.SOUTH);
		
		// Restore all
		allRestore();
		
		// Configuration	
		this.pack();
		this.setVisible(false);
	}
	
	/**
	 * Loads each panel's state using the index of the sport at the same tab position.
	 */
	private void allRestore() {
		ArrayList<CL_BeanSport> alSport = CL_Sport.selectAll();

		for (int i = 0; i < alSport.size(); i++) {
			int cat_index = alSport.get(i).getIndex();
			((CL_pnlCheck)m_pnlDatas.getComponentAt(i)).restore(cat_index);
		}
	}
	
	private void allSave() {
		// CL_Cat_Don.deleteAll runs before any panel saves, so the panel writes that follow must
		// come after it and not before.
		CL_Cat_Don.deleteAll();
		
		ArrayList<CL_BeanSport> alSport = CL_Sport.selectAll();

		for (int j = 0; j < alSport.size(); j++) {
			int cat_index = alSport.get(j).getIndex();
			((CL_pnlCheck)m_pnlDatas.getComponentAt(j)).save(cat_index);
		}
	}
	
	private boolean allControls() {
		boolean bOK = true;
		String cat_texte = "";

		ArrayList<CL_BeanSport> alSport = CL_Sport.selectAll();

		for (int j = 0; j < alSport.size(); j++) {
			((CL_pnlCheck)m_pnlDatas.getComponentAt(j)).setColorBLACK();
			if (!((CL_pnlCheck)m_pnlDatas.getComponentAt(j)).controls()) {
				cat_texte += alSport.get(j).getText() + ", ";
						
				// When several panels fail, selection moves on each failure, so the last failing
				// tab ends up selected.
				m_pnlDatas.setSelectedIndex(j);
				((CL_pnlCheck)m_pnlDatas.getComponentAt(j)).setColorRED();
				
				bOK = false;
			}
		} // for
		
		// At this point at least one "name, " has been appended, so dropping the last two
		// characters is in range. For example, "Run, Bike, " becomes the title "Run, Bike".
		if (!bOK)
			JOptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(477, CL_Application.m_strLang)), cat_texte.substring(0, cat_texte.length() - 2), JOptionPane.ERROR_MESSAGE);
		
		return bOK;
	}
	
	// ACTION PERFORMED
	public void actionPerformed(ActionEvent e) {
		// If any check fails, nothing is saved and the dialog stays open with the failing tabs
		// marked.
		if (e.getSource() == m_btnSave) {
			// controls
			if (allControls()) {
				// save operations
				allSave();
	
				// redisplay
				m_controller.getView().getViewRight().displayCalendar();
				this.setVisible(false);
			}
		}
	}

	public void setSelected(String _s) {
		// get all sports
		ArrayList<CL_BeanSport> alSport = CL_Sport.selectAll();
		
		// If no sport name matches, the selection is left unchanged. If names repeat, the last
		// match wins.
		for (int i = 0; i < alSport.size(); i++)
			if (alSport.get(i).getText().equals(_s))
				m_pnlDatas.setSelectedIndex(i);
	}
	
} // class
