/*
 * Builds styled Swing components (buttons, check boxes, combo boxes, formatted and plain text
 * fields, labels, menus, password fields and radio buttons) through static factory methods that
 * keep no state of their own. Nearly every method creates one new component, gives it a fixed
 * preferred size, a font taken from the inherited CL_Constants fields and sometimes a blue or red
 * foreground, then returns it. Most factories also switch the component to right-to-left
 * orientation when CL_Application.m_strLang equals "ARA". That field is read at each call, so it
 * must be set before screens are built, and later changes do not reach components already made.
 * Button factories register the passed container as the click listener, so that container must
 * implement ActionListener.
 */
package Util;

import Application.CL_Application;

import Constants.CL_Constants;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.ParseException;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.text.MaskFormatter;

/**
 * Implementing CL_Constants lets every method here name the font constants, such as
 * FONT_ARIAL_PLAIN_12, without qualification. All members shown are static, so callers use the
 * class name and never need an instance.
 */
public class CL_AWT implements CL_Constants 
{
	/**
	 * The initial selection is set before _i is registered, so building the item does not deliver
	 * an ItemEvent to the listener. If those two lines were swapped, passing true would fire a
	 * selection event during construction. Making several such items mutually exclusive needs a
	 * ButtonGroup, which the caller must supply.
	 */
	static public JRadioButtonMenuItem createRadioButtonMenuItem(ItemListener _i, String _s, boolean _b)
	{
		JRadioButtonMenuItem item = new JRadioButtonMenuItem(_s);
		item.setSelected(_b);
		item.addItemListener(_i);
		item.setFont(FONT_ARIAL_PLAIN_12);
		// Orientation is decided once, at creation, from the current language. m_strLang must not
		// be null, because equals is called on it and a null field would throw
		// NullPointerException here.
		if (CL_Application.m_strLang.equals("ARA"))	item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;		
	}	
	/**
	 * The panel is cast to ActionListener, and the cast is checked only at run time. Passing a
	 * panel that does not implement the interface throws ClassCastException when the button is
	 * built, not when it is clicked. Among the 30-wide buttons, only this one is 12 pixels high
	 * with a 10-point plain font.
	 */
	static public JButton createButton30(JPanel _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(30, 12));
		// Several buttons may share the same panel as listener. Its actionPerformed must tell them
		// apart itself, for example by the event source or the action command, which defaults to
		// the button text _s.
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_10);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * A 30x23 button for a dialog, with bold 12-point blue text. The dialog is cast to
	 * ActionListener with the same run-time check as the panel overload.
	 */
	static public JButton createButton30(JDialog _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(30, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_BOLD_12);
		btn.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * Identical to the dialog overload above except that the owner is a frame. Both give a 30x23
	 * button with bold blue 12-point text.
	 */
	static public JButton createButton30(JFrame _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(30, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_BOLD_12);
		btn.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * A 50x23 button with a plain 12-point font and the default text colour, unlike the bold blue
	 * 30-wide dialog button.
	 */
	static public JButton createButton50(JDialog _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(50, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * The frame counterpart of the 50-wide dialog button: same size, same font, and the frame is
	 * cast to ActionListener.
	 */
	static public JButton createButton50(JFrame _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(50, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * An 80x20 button with an 11-point plain font. Its 20-pixel height matches the other 80-wide
	 * factories (createComboW80, createLabelW80, createFormattedTextFieldW80), so they line up in
	 * one row.
	 */
	static public JButton createButtonW80(JPanel _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(80, 20));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_11);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * A 100x20 button for panels, with a plain 12-point font.
	 */
	static public JButton createButton100(JPanel _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(100, 20));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * A 120x20 button, three pixels shorter than the 120x23 createButton120 overloads. Both use
	 * the same plain 12-point font.
	 */
	static public JButton createButtonW120(JPanel _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(120, 20));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * Across the createButton120 overloads, only the owner type differs (dialog, frame, internal
	 * frame or panel). Each builds a 120x23 plain 12-point button and casts the owner to
	 * ActionListener.
	 */
	static public JButton createButton120(JDialog _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	static public JButton createButton120(JFrame _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * An internal frame is accepted as the listener in the same way. The cast fails with
	 * ClassCastException if that internal frame does not implement ActionListener.
	 */
	static public JButton createButton120(JInternalFrame _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	static public JButton createButton120(JPanel _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * This is the only button factory here that registers no listener. The caller must call
	 * addActionListener on the result, or clicks on it do nothing.
	 */
	static public JButton createButton120(String _s) 
	{
		JButton  btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(120, 23));
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * A 140x23 dialog button with a plain 12-point font.
	 */
	static public JButton createButton140(JDialog _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(140, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * The listener is registered before the size is set. The order does not matter, because
	 * neither step reads what the other changes.
	 */
	static public JButton createButton150(JPanel _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.addActionListener((ActionListener) _j);
		btn.setPreferredSize(new Dimension(150, 23));
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * The 200x23 dialog button. The internal frame overload that follows differs only in owner
	 * type.
	 */
	static public JButton createButton200(JDialog _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(200, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	static public JButton createButton200(JInternalFrame _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(200, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * The 300x23 buttons come in dialog, internal frame and panel overloads, all with plain
	 * 12-point text and the owner cast to ActionListener.
	 */
	static public JButton createButton300(JDialog _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(300, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	static public JButton createButton300(JInternalFrame _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(300, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	static public JButton createButton300(JPanel _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(300, 23));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * A square 60x60 button with 14-point plain text, the largest button size here.
	 */
	static public JButton createButton6060(JPanel _j, String _s) 
	{
		JButton btn	= new JButton(_s);
		btn.setPreferredSize(new Dimension(60, 60));
		btn.addActionListener((ActionListener) _j);
		btn.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	btn.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return btn;		
	}
	/**
	 * A check box with no text, bold 14-point and no preferred size, so its size comes from the
	 * look and feel and the text set later. It starts unselected and has no listener attached.
	 */
	static public JCheckBox createCheckBox()
	{
		JCheckBox chk	= new JCheckBox();
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * The B variant differs only in its blue foreground, which colours the check box text.
	 */
	static public JCheckBox createCheckBoxB()
	{
		JCheckBox chk	= new JCheckBox();
		chk.setFont(FONT_ARIAL_BOLD_14);
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * Same as the no-argument version but with the label _s given at construction.
	 */
	static public JCheckBox createCheckBox(String _s)
	{
		JCheckBox chk	= new JCheckBox(_s);
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * A labelled check box with blue bold 14-point text and no fixed size.
	 */
	static public JCheckBox createCheckBoxB(String _s)
	{
		JCheckBox chk	= new JCheckBox(_s);
		chk.setFont(FONT_ARIAL_BOLD_14);
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * A labelled check box fixed at 120x23. Long labels may be cut off by layouts that honour the
	 * preferred size.
	 */
	static public JCheckBox createCheckBox120(String _c)
	{
		JCheckBox chk	= new JCheckBox(_c);
		chk.setPreferredSize(new Dimension(120, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * A 200x23 check box without text, for rows where a separate label describes it.
	 */
	static public JCheckBox createCheckBox200()
	{
		JCheckBox chk	= new JCheckBox();
		chk.setPreferredSize(new Dimension(200, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	static public JCheckBox createCheckBox200(String _c)
	{
		JCheckBox chk	= new JCheckBox(_c);
		chk.setPreferredSize(new Dimension(200, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * The foreground is set before the font here and after it in the other B variants. The two
	 * calls are independent, so the order has no effect.
	 */
	static public JCheckBox createCheckBox200B(String _c)
	{
		JCheckBox chk	= new JCheckBox(_c);
		chk.setPreferredSize(new Dimension(200, 23));
		chk.setForeground(Color.BLUE);
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * The 300x23 check box family: with or without text, default or blue foreground. All use bold
	 * 14-point.
	 */
	static public JCheckBox createCheckBox300()
	{
		JCheckBox chk	= new JCheckBox();
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	static public JCheckBox createCheckBox300B()
	{
		JCheckBox chk	= new JCheckBox();
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	static public JCheckBox createCheckBox300(String _c)
	{
		JCheckBox chk	= new JCheckBox(_c);
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	static public JCheckBox createCheckBox300B(String _c)
	{
		JCheckBox chk	= new JCheckBox(_c);
		chk.setPreferredSize(new Dimension(300, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * A 400x23 labelled check box; the 400B variant that follows adds blue text.
	 */
	static public JCheckBox createCheckBox400(String _s)
	{
		JCheckBox chk	= new JCheckBox(_s);
		chk.setPreferredSize(new Dimension(400, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	static public JCheckBox createCheckBox400B(String _s)
	{
		JCheckBox chk	= new JCheckBox(_s);
		chk.setPreferredSize(new Dimension(400, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * The narrowest labelled check box, at 50x23, so only a short label fits at the preferred
	 * size.
	 */
	static public JCheckBox createCheckBox50(String _c)
	{
		JCheckBox chk	= new JCheckBox(_c);
		chk.setPreferredSize(new Dimension(50, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	static public JCheckBox createCheckBox50B(String _c)
	{
		JCheckBox chk	= new JCheckBox(_c);
		chk.setPreferredSize(new Dimension(50, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * A 500x23 labelled check box; its B variant is blue.
	 */
	static public JCheckBox createCheckBox500(String _s)
	{
		JCheckBox chk	= new JCheckBox(_s);
		chk.setPreferredSize(new Dimension(500, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	static public JCheckBox createCheckBox500B(String _s)
	{
		JCheckBox chk	= new JCheckBox(_s);
		chk.setPreferredSize(new Dimension(500, 23));
		chk.setFont(FONT_ARIAL_BOLD_14);
		chk.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	chk.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return chk;
	}
	/**
	 * Unlike createRadioButtonMenuItem, this takes no initial state, so the item starts
	 * unselected. The listener therefore sees only toggles made after registration. It uses an
	 * 11-point plain font.
	 */
	static public JCheckBoxMenuItem createCheckBoxMenuItem(ItemListener _a, String _s)
	{
		JCheckBoxMenuItem item = new JCheckBoxMenuItem(_s);
		item.addItemListener(_a);
		item.setFont(FONT_ARIAL_PLAIN_11);
		if (CL_Application.m_strLang.equals("ARA"))	item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;	

	}
	/**
	 * An empty 80x20 combo box with plain 12-point text; entries are added later with addItem. It
	 * is 20 high to line up with the other 80-wide controls.
	 */
	static public JComboBox<String> createComboW80()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(80, 20));
		combo.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * An empty 100x23 combo box using a 14-point plain font, larger than the 80-wide one.
	 */
	static public JComboBox<String> createCombo100()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(100, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * Built from the array _s, so the first entry is selected at once when the array is non-empty.
	 * An empty array gives a combo box with no selection.
	 */
	static public JComboBox<String> createComboW80(String[] _s)
	{
		JComboBox<String> combo	= new JComboBox<String>(_s);
		combo.setPreferredSize(new Dimension(80, 20));
		combo.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * The W120 combo boxes are 20 pixels high, while createCombo120 below is 23. Both use plain
	 * 14-point text.
	 */
	static public JComboBox<String> createComboW120()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(120, 20));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	static public JComboBox<String> createCombo120()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(120, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	static public JComboBox<String> createComboW120(String[] _s)
	{
		JComboBox<String> combo	= new JComboBox<String>(_s);
		combo.setPreferredSize(new Dimension(120, 20));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * A prefilled 120x23 combo box; the first array entry starts selected.
	 */
	static public JComboBox<String> createCombo120(String[] _s)
	{
		JComboBox<String> combo	= new JComboBox<String>(_s);
		combo.setPreferredSize(new Dimension(120, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * The 150x23 combo boxes, empty or prefilled from an array.
	 */
	static public JComboBox<String> createCombo150()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(150, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	static public JComboBox<String> createCombo150(String[] _s)
	{
		JComboBox<String> combo	= new JComboBox<String>(_s);
		combo.setPreferredSize(new Dimension(150, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * An empty 200x23 combo box; this size has no array overload.
	 */
	static public JComboBox<String> createCombo200()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(200, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * At 25 pixels, this is the narrowest combo box here. Like the 50-wide ones, it uses a bold
	 * 14-point font, while the wider combo boxes use plain text.
	 */
	static public JComboBox<String> createCombo25()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(25, 23));
		combo.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	static public JComboBox<String> createCombo25(String[] _s)
	{
		JComboBox<String> combo	= new JComboBox<String>(_s);
		combo.setPreferredSize(new Dimension(25, 23));
		combo.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * The 300x23 and 400x23 combo boxes follow the same pattern: empty or built from an array,
	 * with plain 14-point text.
	 */
	static public JComboBox<String> createCombo300()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(300, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	static public JComboBox<String> createCombo300(String[] _s)
	{
		JComboBox<String> combo	= new JComboBox<String>(_s);
		combo.setPreferredSize(new Dimension(300, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	static public JComboBox<String> createCombo400()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(400, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	static public JComboBox<String> createCombo400(String[] _s)
	{
		JComboBox<String> combo	= new JComboBox<String>(_s);
		combo.setPreferredSize(new Dimension(400, 23));
		combo.setFont(FONT_ARIAL_PLAIN_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * A 50x23 combo box with a bold 14-point font; the overload below takes initial entries.
	 */
	static public JComboBox<String> createCombo50()
	{
		JComboBox<String> combo	= new JComboBox<String>();
		combo.setPreferredSize(new Dimension(50, 23));
		combo.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	static public JComboBox<String> createCombo50(String[] _s)
	{
		JComboBox<String> combo	= new JComboBox<String>(_s);
		combo.setPreferredSize(new Dimension(50, 23));
		combo.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	combo.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return combo;		
	}
	/**
	 * _dec is a DecimalFormat pattern. An invalid pattern makes the DecimalFormat constructor
	 * throw IllegalArgumentException, which is not caught here, unlike the mask factories below.
	 * No right-to-left orientation is applied to this field.
	 */
	static public JFormattedTextField createDecimal25(String _dec, String _sValue)
	{
		DecimalFormat formatter		= new DecimalFormat(_dec);
		JFormattedTextField ftxt	= new JFormattedTextField(formatter);
		ftxt.setFont(FONT_ARIAL_BOLD_14);
		ftxt.setPreferredSize(new Dimension(25, 23));	
		// The text is placed as is and is not parsed yet, so getValue stays null until an edit is
		// committed. For example, with pattern "0.00" and text "3.5", committing parses the value
		// 3.5, and the field then redisplays it as "3.50".
		ftxt.setText(_sValue);	
		return ftxt;
	}

	/**
	 * The 50-wide counterpart of createDecimal25, with the same pattern rules and the same
	 * uncommitted initial text.
	 */
	static public JFormattedTextField createDecimal50(String _dec, String _sValue)
	{
		DecimalFormat formatter		= new DecimalFormat(_dec);
		JFormattedTextField ftxt	= new JFormattedTextField(formatter);
		ftxt.setFont(FONT_ARIAL_BOLD_14);
		ftxt.setPreferredSize(new Dimension(50, 23));	
		ftxt.setText(_sValue);	
		return ftxt;
	}

	/**
	 * _m is a MaskFormatter mask: "#" accepts only a digit at that position, and literal
	 * characters such as "-" stay fixed. For example, the mask "###-####" accepts seven digits
	 * around a fixed hyphen. This field is 100x20 in bold 14-point, with no right-to-left
	 * orientation.
	 */
	static public JFormattedTextField createFormattedTextField100(String _m)
	{
		MaskFormatter m				= null;
		try {
			m = new MaskFormatter(_m);
		} catch (ParseException ex) {
			// an invalid mask leaves the field without a formatter
		}
		JFormattedTextField ftxt	= new JFormattedTextField(m);
		ftxt.setPreferredSize(new Dimension(100, 20));	
		ftxt.setFont(FONT_ARIAL_BOLD_14);
		return ftxt;
	}
	/**
	 * The same mask handling as createFormattedTextField100, but sized 120x23.
	 */
	static public JFormattedTextField createFormattedTextField120(String _m)
	{
		MaskFormatter m				= null;
		try {
			m = new MaskFormatter(_m);
		} catch (ParseException ex) {
			// an invalid mask leaves the field without a formatter
		}
		JFormattedTextField ftxt	= new JFormattedTextField(m);
		ftxt.setPreferredSize(new Dimension(120, 23));
		ftxt.setFont(FONT_ARIAL_BOLD_14);
		return ftxt;
	}
	/**
	 * A 200x23 masked field.
	 */
	static public JFormattedTextField createFormattedTextField200(String _m)
	{
		MaskFormatter m				= null;
		try {
			m = new MaskFormatter(_m);
		} catch (ParseException ex) {
			// an invalid mask leaves the field without a formatter
		}
		JFormattedTextField ftxt	= new JFormattedTextField(m);
		ftxt.setPreferredSize(new Dimension(200, 23));	
		ftxt.setFont(FONT_ARIAL_BOLD_14);
		return ftxt;
	}
	/**
	 * A 300x23 masked field.
	 */
	static public JFormattedTextField createFormattedTextField300(String _m)
	{
		MaskFormatter m				= null;
		try {
			m = new MaskFormatter(_m);
		} catch (ParseException ex) {
			// an invalid mask leaves the field without a formatter
		}
		JFormattedTextField ftxt	= new JFormattedTextField(m);
		ftxt.setPreferredSize(new Dimension(300, 23));	
		ftxt.setFont(FONT_ARIAL_BOLD_14);
		return ftxt;
	}
	/**
	 * A 50x23 masked field, suited to short masks at the preferred size.
	 */
	static public JFormattedTextField createFormattedTextField50(String _m)
	{
		MaskFormatter m				= null;
		try {
			m = new MaskFormatter(_m);
		} catch (ParseException ex) {
			// an invalid mask leaves the field without a formatter
		}
		JFormattedTextField ftxt	= new JFormattedTextField(m);
		ftxt.setPreferredSize(new Dimension(50, 23));	
		ftxt.setFont(FONT_ARIAL_BOLD_14);
		return ftxt;
	}
	/**
	 * A 70x23 masked field.
	 */
	static public JFormattedTextField createFormattedTextField70(String _m)
	{
		MaskFormatter m				= null;
		try {
			m = new MaskFormatter(_m);
		} catch (ParseException ex) {
			// an invalid mask leaves the field without a formatter
		}
		JFormattedTextField ftxt	= new JFormattedTextField(m);
		ftxt.setPreferredSize(new Dimension(70, 23));	
		ftxt.setFont(FONT_ARIAL_BOLD_14);
		return ftxt;
	}
	/**
	 * An 80x20 masked field with a bold 12-point font, smaller than the 14-point font the other
	 * masked fields use. This keeps it in line with the other 80-wide controls.
	 */
	static public JFormattedTextField createFormattedTextFieldW80(String _m)
	{
		MaskFormatter m				= null;
		try {
			m = new MaskFormatter(_m);
		} catch (ParseException ex) {
			// an invalid mask leaves the field without a formatter
		}
		JFormattedTextField ftxt	= new JFormattedTextField(m);
		ftxt.setPreferredSize(new Dimension(80, 20));	
		ftxt.setFont(FONT_ARIAL_BOLD_12);
		return ftxt;
	}
	/**
	 * A plain 12-point label with no fixed size, so its width follows the text.
	 */
	static public JLabel createLabel(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * An unsized label in 11-point italic.
	 */
	static public JLabel createLabelI(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setFont(FONT_ARIAL_ITALIC_11);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * An unsized label in bold 14-point with the default colour.
	 */
	static public JLabel createLabelB(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * JLabel.CENTER centres the text within whatever width the layout gives the label. Centring is
	 * unaffected by the right-to-left switch below.
	 */
	static public JLabel createLabelBC(String _s)
	{
		JLabel lbl	= new JLabel(_s, JLabel.CENTER);
		lbl.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * An unsized label in bold 14-point blue.
	 */
	static public JLabel createLabelBB(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * An unsized label in bold 12-point with the default colour.
	 */
	static public JLabel createLabelBW(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setFont(FONT_ARIAL_BOLD_12);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * An 80x20 label in bold 12-point. The WB80 variant below switches to blue 11-point.
	 */
	static public JLabel createLabelW80(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(80, 20));
		lbl.setFont(FONT_ARIAL_BOLD_12);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	static public JLabel createLabelWB80(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(80, 20));
		lbl.setFont(FONT_ARIAL_BOLD_11);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 100-wide blue bold 14-point label, 20 pixels high. createLabel100B is the same except that
	 * it is 23 high.
	 */
	static public JLabel createLabel100(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(100, 20));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	static public JLabel createLabel100B(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(100, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 120x20 bold label in the default colour. createLabelW120 is the same size but blue.
	 */
	static public JLabel createLabel120B20(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(120, 20));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	static public JLabel createLabelW120(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(120, 20));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * createLabel120 is blue, while createLabel120B below keeps the default colour. Both are
	 * 120x23 in bold 14-point.
	 */
	static public JLabel createLabel120(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(120, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	static public JLabel createLabel120B(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(120, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 24-point bold blue label fixed at 120x23. Other layouts, and the unsized createLabelB24
	 * variants, give the large font more room.
	 */
	static public JLabel createLabel120B24(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(120, 23));
		lbl.setFont(FONT_ARIAL_BOLD_24);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 150x23 bold 14-point label; 150B adds blue, and 150R uses red bold 12-point.
	 */
	static public JLabel createLabel150(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(150, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	static public JLabel createLabel150B(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(150, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 200x23 blue bold 14-point label.
	 */
	static public JLabel createLabel200(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * The only sized label with red text. Its bold font is 12-point.
	 */
	static public JLabel createLabel150R(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(150, 23));
		lbl.setFont(FONT_ARIAL_BOLD_12);
		lbl.setForeground(Color.RED);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}    
	/**
	 * A 220x23 label in bold 12-point with the default colour.
	 */
	static public JLabel createLabel220B(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(220, 23));
		lbl.setFont(FONT_ARIAL_BOLD_12);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}    
	/**
	 * A 200x23 blue label with a 24-point bold font.
	 */
	static public JLabel createLabel200B24(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(200, 23));
		lbl.setFont(FONT_ARIAL_BOLD_24);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 240x23 blue bold 14-point label.
	 */
	static public JLabel createLabel240(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(240, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * createLabel300 is blue; createLabel300B keeps the default colour; createLabel300B24 is blue
	 * with a 24-point font. All three are 300x23.
	 */
	static public JLabel createLabel300(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	static public JLabel createLabel300B(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	static public JLabel createLabel300B24(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(300, 23));
		lbl.setFont(FONT_ARIAL_BOLD_24);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}

	/**
	 * A 400x23 label in the default colour; 400B below is blue.
	 */
	static public JLabel createLabel400(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(400, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	static public JLabel createLabel400B(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(400, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 50x23 blue label, so only a few characters fit at the preferred size.
	 */
	static public JLabel createLabel50(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(50, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 500x23 blue bold 14-point label, the widest label here.
	 */
	static public JLabel createLabel500(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(500, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 70x23 blue bold 14-point label.
	 */
	static public JLabel createLabel70(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(70, 23));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * An unsized red 24-point bold label; its size follows its text.
	 */
	static public JLabel createLabelB24(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setFont(FONT_ARIAL_BOLD_24);
		lbl.setForeground(Color.RED);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * An unsized, centred blue 24-point label. The alignment takes effect when the layout gives it
	 * more width than the text needs.
	 */
	static public JLabel createLabelB24C(String _s)
	{
		JLabel lbl	= new JLabel(_s,JLabel.CENTER);
		lbl.setFont(FONT_ARIAL_BOLD_24);
		lbl.setForeground(Color.BLUE);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 150x20 bold label in the default colour.
	 */
	static public JLabel createLabelW150(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(150, 20));
		lbl.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A 120x23 label with a 16-point bold font, the only 16-point factory here.
	 */
	static public JLabel createLabelWB16(String _s)
	{
		JLabel lbl	= new JLabel(_s);
		lbl.setPreferredSize(new Dimension(120, 23));
		lbl.setFont(FONT_ARIAL_BOLD_16);
		if (CL_Application.m_strLang.equals("ARA"))	lbl.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return lbl;
	}
	/**
	 * A top-level menu in plain 12-point. Its items are added through addMenuItem or
	 * createMenuItem(JMenu, Action).
	 */
	static public JMenu createMenu(String _s)
	{
		JMenu menu	= new JMenu(_s);
		menu.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	menu.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return menu;
	}
	/**
	 * This appends _mi and then restyles the menu itself, not the item. The item keeps the font
	 * and orientation it was created with, and repeated calls simply reapply the same menu style.
	 */
	static public void addMenuItem(JMenu _m, JMenuItem _mi)
	{
		_m.add(_mi);
		_m.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	_m.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
	}
	/**
	 * An 11-point menu item that reports clicks to _a. The 12-point version follows.
	 */
	static public JMenuItem createMenuItem11(ActionListener _a, String _s)
	{
		JMenuItem item = new JMenuItem(_s);
		item.addActionListener(_a);
		item.setFont(FONT_ARIAL_PLAIN_11);
		if (CL_Application.m_strLang.equals("ARA"))	item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;		
	}
	static public JMenuItem createMenuItem(ActionListener _a, String _s)
	{
		JMenuItem item = new JMenuItem(_s);
		item.addActionListener(_a);
		item.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;		
	}
	/**
	 * JMenu.add(Action) builds the item from the action and appends it in one step. The returned
	 * item is already in _m, so adding it again would move or duplicate it. Action.ACCELERATOR_KEY
	 * must hold a KeyStroke or null; any other type makes the cast throw ClassCastException.
	 */
	static public JMenuItem createMenuItem(JMenu _m, Action _a)
	{
		JMenuItem item = _m.add(_a);  
		KeyStroke keyStroke = (KeyStroke) _a.getValue(Action.ACCELERATOR_KEY);
		// The accelerator is set only when the action defines one, so actions without a shortcut
		// leave the item without one.
		if (keyStroke != null)
			item.setAccelerator(keyStroke);
		item.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        return item;  
	}
	/**
	 * As with the panel buttons, _p must implement ActionListener or the cast throws
	 * ClassCastException.
	 */
	static public JMenuItem createMenuItem12(JPanel _p, String _s)
	{
		JMenuItem item = new JMenuItem(_s);
		item.addActionListener((ActionListener) _p);
		item.setFont(FONT_ARIAL_PLAIN_12);
		if (CL_Application.m_strLang.equals("ARA"))	item.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return item;		
	}
	/**
	 * Each typed character is shown as '*'. The content is read back with getPassword as a char
	 * array.
	 */
	static public JPasswordField createPasswordField150()
	{
		JPasswordField ptxt	= new JPasswordField();
		ptxt.setEchoChar('*');
		ptxt.setFont(FONT_ARIAL_BOLD_14);
		ptxt.setPreferredSize(new Dimension(150, 23));	
		if (CL_Application.m_strLang.equals("ARA"))	ptxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ptxt;
	}
	/**
	 * A 200x23 password field with the same '*' echo and bold 14-point font.
	 */
	static public JPasswordField createPasswordField200()
	{
		JPasswordField ptxt	= new JPasswordField();
		ptxt.setEchoChar('*');
		ptxt.setFont(FONT_ARIAL_BOLD_14);
		ptxt.setPreferredSize(new Dimension(200, 23));	
		if (CL_Application.m_strLang.equals("ARA"))	ptxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ptxt;
	}
	/**
	 * A 300x23 password field.
	 */
	static public JPasswordField createPasswordField300()
	{
		JPasswordField ptxt	= new JPasswordField();
		ptxt.setEchoChar('*');
		ptxt.setFont(FONT_ARIAL_BOLD_14);
		ptxt.setPreferredSize(new Dimension(300, 23));	
		if (CL_Application.m_strLang.equals("ARA"))	ptxt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return ptxt;
	}
	/**
	 * Radio buttons get no listener and no group. Mutual exclusion needs the caller to add them to
	 * a ButtonGroup, otherwise several can be selected at once.
	 */
	static public JRadioButton createRadio(String _s, boolean _b)
	{
		JRadioButton rad	= new JRadioButton(_s);
		rad.setFont(FONT_ARIAL_BOLD_14);
		rad.setSelected(_b);
		if (CL_Application.m_strLang.equals("ARA"))	rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}
	/**
	 * Unlike the other radio factories, this 120x23 one uses a plain 14-point font instead of
	 * bold.
	 */
	static public JRadioButton createRadio120(String _s, boolean _b)
	{
		JRadioButton rad	= new JRadioButton(_s);
		rad.setPreferredSize(new Dimension(120, 23));
		rad.setFont(FONT_ARIAL_PLAIN_14);
		rad.setSelected(_b);
		if (CL_Application.m_strLang.equals("ARA"))	rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}
	/**
	 * 200x23 and 300x23 radio buttons in bold 14-point, with the initial selection from _b.
	 */
	static public JRadioButton createRadio200(String _s, boolean _b)
	{
		JRadioButton rad	= new JRadioButton(_s);
		rad.setPreferredSize(new Dimension(200, 23));
		rad.setFont(FONT_ARIAL_BOLD_14);
		rad.setSelected(_b);
		if (CL_Application.m_strLang.equals("ARA"))	rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}
	static public JRadioButton createRadio300(String _s, boolean _b)
	{
		JRadioButton rad	= new JRadioButton(_s);
		rad.setPreferredSize(new Dimension(300, 23));
		rad.setFont(FONT_ARIAL_BOLD_14);
		rad.setSelected(_b);
		if (CL_Application.m_strLang.equals("ARA"))	rad.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return rad;
	}
	/**
	 * A 100x20 text field that starts with _s. It matches the 20-pixel height of the W-series
	 * controls rather than the usual 23.
	 */
	static public JTextField createTextField100(String _s)
	{
		JTextField txt	= new JTextField(_s);
		txt.setPreferredSize(new Dimension(100, 20));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}
	/**
	 * A 120x23 empty text field; the overload below starts with the text _s.
	 */
	static public JTextField createTextField120()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(120, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}
	static public JTextField createTextField120(String _s)
	{
		JTextField txt	= new JTextField(_s);
		txt.setPreferredSize(new Dimension(120, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}
	/**
	 * A 200x23 text field, empty or with initial text.
	 */
	static public JTextField createTextField200()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(200, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}
	static public JTextField createTextField200(String _s)
	{
		JTextField txt	= new JTextField(_s);
		txt.setPreferredSize(new Dimension(200, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}
	/**
	 * A 240x23 text field with initial text.
	 */
	static public JTextField createTextField240(String _s)
	{
		JTextField txt	= new JTextField(_s);
		txt.setPreferredSize(new Dimension(240, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}
	/**
	 * A 275x23 empty text field.
	 */
	static public JTextField createTextField275()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(275, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    
	/**
	 * A 300x23 empty text field that follows the language orientation.
	 */
	static public JTextField createTextField300()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(300, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    
	/**
	 * This matches createTextField300 but never applies right-to-left orientation. The field stays
	 * left-to-right even when the language is "ARA", which suits content that must read that way.
	 */
	static public JTextField createTextField300L()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(300, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		return txt;
	}    
	/**
	 * A 300x23 text field with initial text.
	 */
	static public JTextField createTextField300(String _s)
	{
		JTextField txt	= new JTextField(_s);
		txt.setPreferredSize(new Dimension(300, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}
	/**
	 * A 360x23 text field, empty or with initial text.
	 */
	static public JTextField createTextField360()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(360, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    	  
	static public JTextField createTextField360(String _s)
	{
		JTextField txt	= new JTextField(_s);
		txt.setPreferredSize(new Dimension(360, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    
	/**
	 * A 400x23 empty text field.
	 */
	static public JTextField createTextField400()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(400, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    
	/**
	 * A 485x23 empty text field.
	 */
	static public JTextField createTextField485()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(485, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    
	/**
	 * The narrowest plain text field, at 50x23.
	 */
	static public JTextField createTextField50()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(50, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    
	/**
	 * A 500x23 text field, empty or with initial text.
	 */
	static public JTextField createTextField500()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(500, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    	
	static public JTextField createTextField500(String _s)
	{
		JTextField txt	= new JTextField(_s);
		txt.setPreferredSize(new Dimension(500, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    	
	/**
	 * 600x23 and 700x23 empty text fields for long entries.
	 */
	static public JTextField createTextField600()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(600, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    
	static public JTextField createTextField700()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(700, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    	  
	/**
	 * An 850x23 text field with initial text, the widest component here.
	 */
	static public JTextField createTextField850(String _s)
	{
		JTextField txt	= new JTextField(_s);
		txt.setPreferredSize(new Dimension(850, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    	  
	/**
	 * A 90x23 empty text field in bold 14-point.
	 */
	static public JTextField createTextField90()
	{
		JTextField txt	= new JTextField();
		txt.setPreferredSize(new Dimension(90, 23));
		txt.setFont(FONT_ARIAL_BOLD_14);
		if (CL_Application.m_strLang.equals("ARA"))	txt.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
		return txt;
	}    	
}
