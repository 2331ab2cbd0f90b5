/*
 * Shows save dialogs on a JFileChooser passed in by the caller and returns the chosen File, or
 * null when the dialog is not approved. The directory helpers only let a folder be picked. The
 * image helpers add a preview accessory and preselect the filter that matches the proposed file's
 * extension. They also add a listener that rewrites the file name's extension when the user
 * switches to a jpg or gif filter. The JFrame and JDialog overloads are identical apart from the
 * dialog's parent.
 */
package Util;

import Constants.CL_Constants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * @description Boite de sauvegarde de système.
 */
public class CL_OptionSavePane implements CL_Constants {
	// ********************************************************
	 // **************** showSaveDialog avec filter sur Directory
	// ********************************************************
	public static File showSaveDialogDirectory(JFrame _frame, JFileChooser _jfc, String _sTitle, String _sButton, File _fDir) {
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		// With DIRECTORIES_ONLY, an approved result is a folder, never a plain file.
		_jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		_jfc.setCurrentDirectory(_fDir);
		// Refreshes the listing so the dialog shows what is on disk now.
		_jfc.rescanCurrentDirectory();
		int resultat = _jfc.showSaveDialog(_frame);
		// Cancel and error results both give null, so callers must check for null before using the
		// result.
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}
	/**
	 * Same steps as the JFrame overload, with the dialog parented to the JDialog.
	 */
	public static File showSaveDialogDirectory(JDialog _dialog, JFileChooser _jfc, String _sTitle, String _sButton, File _fDir) {
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		_jfc.setCurrentDirectory(_fDir);
		_jfc.rescanCurrentDirectory();
		int resultat = _jfc.showSaveDialog(_dialog);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}
	// ********************************************************
	 // **************** showSaveDialog avec moteur de filter
	// ********************************************************
	public static File showSaveDialogFileForImages(JFrame _frame, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile) {
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		_jfc.setAccessory(new CL_ImagePreview(_jfc));
		// _fFile may be null, which leaves no name proposed and skips the filter preselection
		// below.
		_jfc.setSelectedFile(_fFile);
		_jfc.setAcceptAllFileFilterUsed(true);
		if (_fFile != null) {
			// Non-matching filters are set first and matching ones last, so a filter that matches
			// stays active. For "photo.gif" with "JPG…" and "GIF…" filters, the GIF filter ends up
			// selected. Each filter description needs at least three characters, and a file with
			// no extension matches no filter.
			for (int i = 0; i < _alFilters.size(); i++)
				if (!_alFilters.get(i).getDescription().substring(0, 3).toLowerCase().equals(CL_Util.getExtension(_fFile)))
					_jfc.setFileFilter(_alFilters.get(i));
			for (int i = 0; i < _alFilters.size(); i++)
				if (_alFilters.get(i).getDescription().substring(0, 3).toLowerCase().equals(CL_Util.getExtension(_fFile)))
					_jfc.setFileFilter(_alFilters.get(i));
		}
		_jfc.rescanCurrentDirectory();
		_jfc.addPropertyChangeListener(new PropertyChangeListener() {
	        public void propertyChange(PropertyChangeEvent e) {
	            if (e.getPropertyName().equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY)) {
	            	// Takes the extension from the first three letters of the description,
	            	// lowercased: "GIF images" gives "gif".
	            	String sExt = _jfc.getFileFilter().getDescription().substring(0, 3).toLowerCase();
	            	boolean isOk = false;
					// Only jpg and gif filters rename the file; any other filter leaves the name
					// unchanged.
					if (sExt.equals("jpg")) 
						isOk = true;
					else if (sExt.equals("gif")) 
						isOk = true;
	            	if (isOk) {
						if (_jfc.getSelectedFile() != null) {
							// Keeps the text before the first dot, so "a.b.jpg" becomes "a.gif". A
							// name with no dot, or one starting with a dot, gets the extension
							// appended instead.
							if (_jfc.getSelectedFile().getName().indexOf(".") > 0) {
								String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
								_jfc.setSelectedFile(new File(sRacine + "." + sExt));
							} else
								_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName() + "." + sExt));
						} else if (_fFile != null) {
							// With no current selection, the name falls back to _fFile when one
							// was given.
							if (_fFile.getName().indexOf(".") > 0) {
								String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
								_jfc.setSelectedFile(new File(sRacine + "." + sExt));
							} else
								_jfc.setSelectedFile(new File(_fFile.getName() + "." + sExt));
						}
	            	}
	            }
	        }
        });
		// The dialog is modal, so this call blocks until the user approves or closes it.
		int resultat = _jfc.showSaveDialog(_frame);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}
	/**
	 * Same steps as the JFrame overload, with the dialog parented to the JDialog.
	 */
	public static File showSaveDialogFileForImages(JDialog _dialog, JFileChooser _jfc, ArrayList<CL_Filter> _alFilters, String _sTitle, String _sButton, File _fFile) {
		_jfc.setFont(FONT_ARIAL_PLAIN_12);
		_jfc.setDialogTitle(_sTitle);
		_jfc.setApproveButtonText(_sButton);
		_jfc.setApproveButtonToolTipText(_sTitle);
		_jfc.setFileSelectionMode(JFileChooser.FILES_ONLY);
		_jfc.setAccessory(new CL_ImagePreview(_jfc));
		_jfc.setSelectedFile(_fFile);
		_jfc.setAcceptAllFileFilterUsed(true);
		if (_fFile != null) {
			// Filter order matters here: a filter whose first three letters match the extension is
			// set last, so it stays the active one.
			for (int i = 0; i < _alFilters.size(); i++)
				if (!_alFilters.get(i).getDescription().substring(0, 3).toLowerCase().equals(CL_Util.getExtension(_fFile)))
					_jfc.setFileFilter(_alFilters.get(i));
			for (int i = 0; i < _alFilters.size(); i++)
				if (_alFilters.get(i).getDescription().substring(0, 3).toLowerCase().equals(CL_Util.getExtension(_fFile)))
					_jfc.setFileFilter(_alFilters.get(i));
		}
		_jfc.rescanCurrentDirectory();
		_jfc.addPropertyChangeListener(new PropertyChangeListener() {
	        public void propertyChange(PropertyChangeEvent e) {
	            if (e.getPropertyName().equals(JFileChooser.FILE_FILTER_CHANGED_PROPERTY)) {
	            	String sExt = _jfc.getFileFilter().getDescription().substring(0, 3).toLowerCase();
	            	boolean isOk = false;
					if (sExt.equals("jpg")) 
						isOk = true;
					else if (sExt.equals("gif")) 
						isOk = true;
	            	if (isOk) {
						if (_jfc.getSelectedFile() != null) {
							if (_jfc.getSelectedFile().getName().indexOf(".") > 0) {
								String sRacine = _jfc.getSelectedFile().getName().substring(0, _jfc.getSelectedFile().getName().indexOf("."));
								_jfc.setSelectedFile(new File(sRacine + "." + sExt));
							} else
								_jfc.setSelectedFile(new File(_jfc.getSelectedFile().getName() + "." + sExt));
						} else if (_fFile != null) {
							// The fallback to _fFile follows the same dot rule as the current
							// selection.
							if (_fFile.getName().indexOf(".") > 0) {
								String sRacine = _fFile.getName().substring(0, _fFile.getName().indexOf("."));
								_jfc.setSelectedFile(new File(sRacine + "." + sExt));
							} else
								_jfc.setSelectedFile(new File(_fFile.getName() + "." + sExt));
						}
	            	}
	            }
	        }
       });
		int resultat = _jfc.showSaveDialog(_dialog);
		return (resultat == JFileChooser.APPROVE_OPTION) ? _jfc.getSelectedFile() : null;
	}
}
