package Prints;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Prints a component as one page of a Book, at its preferred size, scaled down to the page when it is larger.
 */
public class CL_BookComponentPrintable implements Printable {
	private Component m_component;

	public CL_BookComponentPrintable(Component _component) {
		m_component = _component;
	}

	public int print(Graphics _g, PageFormat _pf, int _iPageIndex) {
		Graphics2D g2D = (Graphics2D) _g;
		// The component is never laid out on screen, so it takes its preferred size here.
		m_component.setSize(m_component.getPreferredSize());
		// Translated before scaling, so the page margins are not scaled.
		g2D.translate(_pf.getImageableX(), _pf.getImageableY());
		// Only shrinks: 1000 wide on 500 imageable gives 0.5, 300 wide stays 1.0. A zero side
		// divides to infinity, so the other side or 1.0 decides.
		double scale = Math.min(1.0, Math.min(_pf.getImageableWidth() / m_component.getWidth(), _pf.getImageableHeight() / m_component.getHeight()));
		g2D.scale(scale, scale);
		m_component.paint(g2D);
		return PAGE_EXISTS;
	}
}
