/*
 * Builds the main window layout inside the controller's content pane. A scrollable calendar sits
 * on the left and the right-hand view's vertical split pane on the right, joined by a horizontal
 * split pane placed in the center, with the status bar in the south. The divider position is read
 * from the stored SIZE parameter when the view is built. saveSize writes the current position
 * back, so a moved divider is restored only if saveSize runs before the next construction.
 */
package Application.View;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;

import Constants.CL_Constants;

import Util.CL_Cvt;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ScrollPaneConstants;

public class CL_View implements CL_Constants {	
	private CL_ViewRight m_viewRight 	= null;
	private CL_Calendar m_calendar 		= null;
	private CL_StatusBar m_statusBar 	= null;
	private JSplitPane m_splitPane	 	= null;
	
	public CL_View(CL_Controller _controller) 
	{
		m_calendar = new CL_Calendar(_controller);
		// The fixed preferred size is larger than a narrow left pane, so the scroll pane shows
		// scrollbars instead of shrinking the calendar.
		m_calendar.setPreferredSize(new Dimension(1020,675));	
		m_viewRight = new CL_ViewRight(_controller);	
		
		JScrollPane scrollpane = new JScrollPane(m_calendar,  ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		
		m_splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, scrollpane, m_viewRight.getSplitPaneV()); 
		m_splitPane.setDividerSize(10);
		m_splitPane.setOneTouchExpandable(true);
		m_splitPane.setDividerLocation(CL_Cvt.StoI(CL_Parameters.get("SIZE")));
			
		_controller.getContentPane().add(m_splitPane, BorderLayout.CENTER);
		
		// Statut Bar (sud)
		m_statusBar = new CL_StatusBar();
		_controller.getContentPane().add(m_statusBar, BorderLayout.SOUTH);
	}

	public CL_ViewRight getViewRight()
	{
		return m_viewRight;
	}
	
	public CL_Calendar getCalendar()
	{
		return m_calendar;
	}
	
	public CL_StatusBar getStatusBar()
	{
		return m_statusBar;
	}	
	
	public void saveSize()
	{
		// The position is stored as a decimal string so the constructor can read it back through
		// CL_Cvt.StoI.
		CL_Parameters.set("SIZE", "" + m_splitPane.getDividerLocation());
	}	
}
