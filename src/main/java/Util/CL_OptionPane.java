package Util;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * The program's message boxes: JOptionPane, plus an input box with a title and a length limit.
 */
public class CL_OptionPane extends JOptionPane {
	private static final long serialVersionUID = 1L;

	// ********************************************************
	// **************** Saisie d'un texte
	// ********************************************************
	/**
	 * @return The text entered, cut to _iMaxLength characters, or null when the box is cancelled.
	 */
	public static String showInputDialog(Component _parent, String _sTitle, Object _message, String _sInitial, int _iMaxLength) {
		// No choices are passed, so the box shows a text field preset with _sInitial.
		Object answer = JOptionPane.showInputDialog(_parent, _message, _sTitle, JOptionPane.QUESTION_MESSAGE, null, null, _sInitial);
		if (answer == null)
			return null;
		// Cut after entry, not while typing: 12 letters with a limit of 10 give the first 10; an
		// empty entry gives "", not null.
		return CL_String.maxLetters(answer.toString(), _iMaxLength);
	}
}
