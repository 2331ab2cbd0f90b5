/*
 * Modal Swing dialog that reads a height, an age and one of three build options, and shows an
 * ideal weight from CL_Compute.computeWeightIdealCreff. The constructor stacks label/value rows in
 * a GridBagLayout: height, age, three radio buttons in column 1 under one criterion label, then
 * the result. Compute and Cancel buttons sit in a south panel. The constructor packs the dialog
 * and leaves it hidden. In actionPerformed, Compute checks height, then age, stopping at the first
 * failure; Cancel calls reset and hides the dialog.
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
 * Fenetre de calcul du poids ideal Creff
 */
public class CL_IdealWeightCreffDialog extends JDialog
implements CL_Constants, ActionListener, Serializable
{
    private static final long serialVersionUID = 4790804931016682934L;

    private JButton                m_btnCompute, m_btnCancel;
    /**
     * The height input starts as "0,0" and the age input as "0", and reset restores the same
     * defaults.
     */
    private JFormattedTextField    m_txtTaille, m_txtAge;
    /**
     * Result label; every failed check sets it back to "0,0".
     */
    private JLabel                 m_txtWeightIdeal;
    /**
     * All three options share one ButtonGroup. Their three isSelected flags are passed separately
     * to the computation, in the order thin option, normal option, large option.
     */
    private JRadioButton        m_radMince, m_radNormale, m_radLarge;

    public CL_IdealWeightCreffDialog(CL_Controller _controller)
    {
        super();

        m_btnCompute     = null;
        m_btnCancel      = null;
        m_txtTaille      = null;
        m_txtAge         = null;
        m_txtWeightIdeal = null;
        m_radMince       = null;
        m_radNormale     = null;
        m_radLarge       = null;

        setFont(FONT_ARIAL_PLAIN_12);

        // Only the first part of the title is translated; the "CREFF" suffix is fixed text.
        setTitle(CL_Translations.translateByIndex(35, CL_Application.m_strLang) + " - " +
                 "CREFF");

        // Icone
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

        // Because the dialog is modal, showing it blocks the caller until Cancel hides it or it is
        // closed.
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
        // The height label has the length unit from CL_Parameters appended; the age label has no
        // unit.
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(117, CL_Application.m_strLang) +
                                       "(" + CL_Parameters.get("LONGUNIT") + ")"), c);
        c.gridx = 1; c.gridy = 0;
        pnlC.add(m_txtTaille = CL_AWT.createDecimal50("0.0", "0,0"), c);

        // Age
        c.gridx = 0; c.gridy = 1;
        pnlC.add(CL_AWT.createLabel300(CL_Translations.translateByIndex(605, CL_Application.m_strLang)), c);
        c.gridx = 1; c.gridy = 1;
        pnlC.add(m_txtAge = CL_AWT.createDecimal50("0", "0"), c);

        // Critere
        JLabel txt = CL_AWT.createLabel300(CL_Translations.translateByIndex(601, CL_Application.m_strLang));
        // The criterion label is in row 2 of column 0 only. The radio buttons take rows 2 to 4 of
        // column 1, so they line up under each other beside the label.
        c.gridx = 0; c.gridy = 2;
        pnlC.add(txt, c);

        c.gridx = 1; c.gridy = 2;
        pnlC.add(m_radMince = CL_AWT.createRadio120(CL_Translations.translateByIndex(602, CL_Application.m_strLang), false), c);
        c.gridx = 1; c.gridy = 3;
        // The middle option is the only one created with true, so a build is already selected
        // before the first Compute.
        pnlC.add(m_radNormale = CL_AWT.createRadio120(CL_Translations.translateByIndex(603, CL_Application.m_strLang), true), c);
        c.gridx = 1; c.gridy = 4;
        pnlC.add(m_radLarge = CL_AWT.createRadio120(CL_Translations.translateByIndex(604, CL_Application.m_strLang), false), c);

        // regroupement
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_radMince);
        buttonGroup.add(m_radNormale);
        buttonGroup.add(m_radLarge);

        // poids ideal
        c.gridx = 0; c.gridy = 5;
        // The result label takes row 5, after the three radio rows, and shows the weight unit from
        // CL_Parameters.
        pnlC.add(CL_AWT.createLabel300B24(CL_Translations.translateByIndex(149, CL_Application.m_strLang) +
                                          "(" + CL_Parameters.get("WEIGHTUNIT") + ") = "), c);
        c.gridx = 1; c.gridy = 5;
        pnlC.add(m_txtWeightIdeal = CL_AWT.createLabel120B24("0,0"), c);

        // ajout du tout
        getContentPane().add(pnlC, BorderLayout.CENTER);

        // Boutons
        JPanel pnlS = new JPanel();
        pnlS.add(m_btnCompute = CL_AWT.createButton120(this, CL_Translations.translateByIndex(127, CL_Application.m_strLang)));
        pnlS.add(m_btnCancel  = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
        getContentPane().add(pnlS, BorderLayout.SOUTH);

        // pack runs after all components are added and before setLocationRelativeTo, so centring
        // on the controller uses the final size.
        pack();

        setLocationRelativeTo(_controller);
        setResizable(false);

        setVisible(false);
    }

    @Override
	public void actionPerformed(ActionEvent e)
    {
        // The source is read once and compared by reference with the two buttons.
        Object source = e.getSource();

        // Calcul
        if (source == m_btnCompute)
        {
            // Both backgrounds are reset first, so a field marked red earlier clears once it
            // passes.
            m_txtTaille.setBackground(Color.WHITE);
            m_txtAge.setBackground(Color.WHITE);

            // Taille
            if (m_txtTaille.getText().equals(""))
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }

            // Height is accepted from 0 to 300 inclusive. Outside that range, the field turns red,
            // the result becomes "0,0" and the method returns without checking the age.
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

            // Age
            if (m_txtAge.getText().equals(""))
            {
                m_txtAge.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }
            // Age is accepted from 0 to 120 inclusive. For example, 121 turns the age field red
            // and resets the result.
            if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtAge.getText())) < 0.0F)
            {
                m_txtAge.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }
            if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtAge.getText())) > 120.0F)
            {
                m_txtAge.setBackground(Color.RED);
                m_txtWeightIdeal.setText("0,0");
                return;
            }

            // Only the height text is checked with CL_Util.isFloat here, and the age text is
            // passed on after the same commaToPoint conversion. The returned number becomes a
            // string, goes back through pointToComma and is passed to CL_String.maxDigits with 2.
            if (CL_Util.isFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())))
                m_txtWeightIdeal.setText(CL_String.maxDigits(CL_TimeANDDate.pointToComma(CL_Compute.computeWeightIdealCreff(CL_TimeANDDate.commaToPoint(m_txtTaille.getText()),
                															 CL_TimeANDDate.commaToPoint(m_txtAge.getText()),
                                                                             m_radMince.isSelected(),
                                                                             m_radNormale.isSelected(),
                                                                             m_radLarge.isSelected()) +
                                                    ""), 2));

        }
        else
            if (source == m_btnCancel)
            {
                // Clearing before hiding means the next showing starts with default inputs and
                // white fields.
                reset();
                setVisible(false);
            }

    }

    /**
     * Remise a zero des zone de saisie et etiquettes
     */
    public void reset()
    {
        // Restores both backgrounds and the constructor's starting texts ("0,0", "0", "0,0"). The
        // build selection is not changed.
        m_txtTaille.setBackground(Color.WHITE);
        m_txtAge.setBackground(Color.WHITE);

        m_txtTaille.setText("0,0");
        m_txtAge.setText("0");
        m_txtWeightIdeal.setText("0,0");
    }
}
