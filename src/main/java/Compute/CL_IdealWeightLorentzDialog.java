/*
 * Modal Swing dialog that reads a height and a woman/man choice, and shows an ideal weight from
 * CL_Compute.computeWeightIdeal. The constructor builds three GridBagLayout rows (height, gender,
 * result) above a south panel of Compute and Cancel buttons, then packs the dialog and leaves it
 * hidden. In actionPerformed, Compute checks the single height field before computing, and Cancel
 * calls reset and hides the dialog.
 */
package Compute;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Compute;
import Util.CL_Path;
import Util.CL_String;
import Util.CL_TimeANDDate;
import Util.CL_Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Fenêtre de calcul du poids ideal Lorentz
 */
public class CL_IdealWeightLorentzDialog extends JDialog
implements CL_Constants, ActionListener, Serializable
{
    private static final long serialVersionUID = 4790804931016682934L;

    private JButton                m_btnCompute, m_btnCancel;
    /**
     * The only numeric input; it starts as "0,0" and its text is passed through commaToPoint
     * before parsing.
     */
    private JFormattedTextField    m_txtTaille;
    private JLabel                 m_txtWeightIdeal;
    /**
     * Grouped so only one is selected. Only m_radMan.isSelected() is passed on, as the gender
     * flag.
     */
    private JRadioButton        m_radMan, m_radWoman;

    public CL_IdealWeightLorentzDialog(CL_Controller _controller)
    {
        super();

        m_btnCompute     = null;
        m_btnCancel      = null;
        m_txtTaille      = null;
        m_txtWeightIdeal = null;
        m_radMan         = null;
        m_radWoman       = null;

        setFont(FONT_ARIAL_PLAIN_12);

        // Only the first part of the title is translated; "LORENTZ" is fixed text.
        setTitle(CL_Translations.translateByIndex(35, CL_Application.m_strLang) + " - " +
                 "LORENTZ");

        // Icone
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

        // Because the dialog is modal, showing it blocks the caller until the dialog is hidden.
        setModal(true);

        JPanel pnlC = new JPanel();
        pnlC.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();

        // Pas de re-dimensionnement
        c.fill = GridBagConstraints.NONE;
        // Ancrage a l'ouest
        c.anchor = GridBagConstraints.WEST;

        // Espace
        c.ipadx = 5;
        c.ipady = 5;

        // Taille
        c.gridx = 0; c.gridy = 0;
        // The height label carries the length unit from CL_Parameters.
        pnlC.add(CL_AWT.createLabel300B(CL_Translations.translateByIndex(117, CL_Application.m_strLang) +
                                        "(" + CL_Parameters.get("LONGUNIT") + ")"), c);
        c.gridx = 1; c.gridy = 0;
        pnlC.add(m_txtTaille = CL_AWT.createDecimal50("0.0", "0,0"), c);

        // Genre
        c.gridx = 0; c.gridy = 1;
        pnlC.add(m_radWoman = CL_AWT.createRadio200(CL_Translations.translateByIndex(124, CL_Application.m_strLang), false), c);
        c.gridx = 1; c.gridy = 1;
        // The man option is created selected, so the gender flag is set before the first Compute.
        pnlC.add(m_radMan = CL_AWT.createRadio120(CL_Translations.translateByIndex(125, CL_Application.m_strLang), true), c);

        // regroupement
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_radWoman);
        buttonGroup.add(m_radMan);

        // poids ideal
        c.gridx = 0; c.gridy = 2;
        pnlC.add(CL_AWT.createLabel300B24(CL_Translations.translateByIndex(149, CL_Application.m_strLang) +
                                          "(" + CL_Parameters.get("WEIGHTUNIT") + ") = "), c);
        c.gridx = 1; c.gridy = 2;
        pnlC.add(m_txtWeightIdeal = CL_AWT.createLabel120B24("0,0"), c);

        // ajout du tout
        getContentPane().add(pnlC, BorderLayout.CENTER);

        // Boutons
        JPanel pnlS = new JPanel();
        pnlS.add(m_btnCompute = CL_AWT.createButton120(this, CL_Translations.translateByIndex(127, CL_Application.m_strLang)));
        pnlS.add(m_btnCancel  = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
        getContentPane().add(pnlS, BorderLayout.SOUTH);

        // pack runs after every component is added and before positioning, so centring on the
        // controller uses the final size.
        pack();

        setLocationRelativeTo(_controller);
        setResizable(false);

        // The dialog is built hidden, and the holder of the instance decides when to show it.
        setVisible(false);
    }

    @Override
	public void actionPerformed(ActionEvent e)
    {
        // Calcul
        if (e.getSource() == m_btnCompute)
        {
            // Restoring white first clears a red mark left by an earlier failed check.
            m_txtTaille.setBackground(Color.WHITE);

            // Taille
            if (m_txtTaille.getText().equals(""))
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }
            // Height is accepted from 0 to 300 inclusive. For example, -1 or 300,1 turns the field
            // red, sets the result to "0,0" and returns.
            if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())) < 0.0F)
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }
            if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())) > 300.0F) 
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }

            if (CL_Util.isFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())))
            {
                // computeWeightIdeal's result is made into a string with "", passed through
                // pointToComma, then given to CL_String.maxDigits with 2. If isFloat rejects the
                // text, the label keeps its previous value.
                m_txtWeightIdeal.setText(CL_String.maxDigits(CL_TimeANDDate.pointToComma(CL_Compute.computeWeightIdeal(CL_TimeANDDate.commaToPoint(m_txtTaille.getText()),
                                                                                                                         m_radMan.isSelected()) +
                                                                                         ""), 2));
            }
        }
        else
            if (e.getSource() == m_btnCancel)
            {
                // reset runs before hiding so the next showing starts at "0,0" with a white field.
                reset();
                setVisible(false);
            }

    }

    /**
     * Remise a zero des zone de saisie et etiquettes
     */
    public void reset()
    {
        // Restores the constructor's starting state for the input and the result. The gender
        // selection is left as it was.
        m_txtTaille.setBackground(Color.WHITE);
        m_txtTaille.setText("0,0");
        m_txtWeightIdeal.setText("0,0");
    }
}
