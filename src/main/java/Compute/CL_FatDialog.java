/*
 * Modal Swing dialog that reads a height, a weight and a woman/man choice, and shows a fat
 * percentage computed by CL_Compute.computeFat. The constructor lays out four label/value rows in
 * a GridBagLayout panel and adds a south panel with Compute and Cancel buttons, then packs the
 * dialog and leaves it hidden. actionPerformed tells the two buttons apart by event source.
 * Compute checks height, then weight, stops at the first bad field, and only then formats the
 * result. Cancel calls reset and hides the dialog, so each reopening starts from "0,0".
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
 * Fenêtre de calcul de la masse grasse
 */
public class CL_FatDialog extends JDialog
implements CL_Constants, ActionListener, Serializable
{
    private static final long serialVersionUID = 4790804931016682934L;

    /**
     * Both buttons lead to actionPerformed, which identifies them by comparing the event source
     * with these references.
     */
    private JButton                m_btnCompute, m_btnCancel;
    /**
     * Height and weight inputs start as "0,0"; their text goes through CL_TimeANDDate.commaToPoint
     * before every Float.parseFloat or CL_Util.isFloat call.
     */
    private JFormattedTextField    m_txtTaille, m_txtWeight;
    /**
     * Result label; every failed check sets it back to "0,0".
     */
    private JLabel                 m_txtFat;
    /**
     * Kept in one ButtonGroup so only one can be selected. Only m_radMan.isSelected() is read, as
     * the gender flag passed to the computation.
     */
    private JRadioButton        m_radMan, m_radWoman;

    public CL_FatDialog(CL_Controller _controller)
    {
        super();

        m_btnCompute = null;
        m_btnCancel  = null;
        m_txtTaille  = null;
        m_txtWeight  = null;
        m_txtFat     = null;
        m_radMan     = null;
        m_radWoman   = null;

        setFont(FONT_ARIAL_PLAIN_12);

        setTitle(CL_Translations.translateByIndex(121, CL_Application.m_strLang) +
                 " - "                                                            +
                 CL_Translations.translateByIndex(100, CL_Application.m_strLang));

        // Icone
        setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));

        // Because the dialog is modal, setVisible(true) blocks the calling code until the dialog
        // is hidden again, for example by Cancel.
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
        // Column 0 holds the labels and column 1 the inputs. The unit from CL_Parameters is
        // appended so the label shows the unit the number is read in.
        pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(118, CL_Application.m_strLang) +
                                       "(" + CL_Parameters.get("LONGUNIT") + ")"), c);
        c.gridx = 1; c.gridy = 0;
        pnlC.add(m_txtTaille = CL_AWT.createDecimal50("0.0", "0,0"), c);
        // Poids
        c.gridx = 0; c.gridy = 1;
        pnlC.add(CL_AWT.createLabel200(CL_Translations.translateByIndex(116, CL_Application.m_strLang) +
                                       "(" + CL_Parameters.get("WEIGHTUNIT") + ")"), c);
        c.gridx = 1; c.gridy = 1;
        pnlC.add(m_txtWeight = CL_AWT.createDecimal50("0.0", "0,0"), c);
        // Genre
        c.gridx = 0; c.gridy = 2;
        // The man option starts selected (second argument true), so a gender is already chosen
        // before the first Compute.
        pnlC.add(m_radWoman = CL_AWT.createRadio120(CL_Translations.translateByIndex(124, CL_Application.m_strLang), false), c);
        c.gridx = 1; c.gridy = 2;
        pnlC.add(m_radMan = CL_AWT.createRadio120(CL_Translations.translateByIndex(125, CL_Application.m_strLang), true), c);
        // regroupement
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(m_radWoman);
        buttonGroup.add(m_radMan);
        // Masse grasse
        c.gridx = 0; c.gridy = 3;
        pnlC.add(CL_AWT.createLabel200B24(CL_Translations.translateByIndex(119, CL_Application.m_strLang) +
                                          "(%)="), c);
        c.gridx = 1; c.gridy = 3;
        pnlC.add(m_txtFat = CL_AWT.createLabel120B24("0,0"), c);
        // ajout du tout
        getContentPane().add(pnlC, BorderLayout.CENTER);

        // Boutons
        JPanel pnlS = new JPanel();
        // The dialog itself is passed to the button factory, and clicks are told apart in
        // actionPerformed by reference.
        pnlS.add(m_btnCompute = CL_AWT.createButton120(this, CL_Translations.translateByIndex(127, CL_Application.m_strLang)));
        pnlS.add(m_btnCancel  = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
        getContentPane().add(pnlS, BorderLayout.SOUTH);

        // pack sizes the window from the components' preferred sizes, so it runs after every
        // component is added and before setLocationRelativeTo, which then centres using the final
        // size.
        pack();

        setLocationRelativeTo(_controller);
        setResizable(false);

        // The dialog is built hidden, and the holder of the instance decides when to show it.
        setVisible(false);

        // This is the same white background that reset and each Compute restore, so a red field
        // always reflects the latest check.
        m_txtTaille.setBackground(Color.WHITE);
        m_txtWeight.setBackground(Color.WHITE);
    }

    @Override
	public void actionPerformed(ActionEvent e)
    {
        // Calcul
        if (e.getSource() == m_btnCompute)
        {
            // Clearing both colours first lets a field marked red by an earlier failed Compute
            // return to white once it passes.
            m_txtTaille.setBackground(Color.WHITE);
            m_txtWeight.setBackground(Color.WHITE);

            // Taille
            if (m_txtTaille.getText().equals(""))
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtFat.setText("0,0");
                return;
            }
            // The bounds are strict comparisons, so 0 and 300 are accepted. A height of 300,5
            // turns the field red, sets the result to "0,0" and returns before the weight is
            // looked at.
            if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())) < 0.0F)
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtFat.setText("0,0");
                return;
            }
            if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText())) > 300.0F) 
            {
                m_txtTaille.setBackground(Color.RED);
                m_txtFat.setText("0,0");
                return;
            }

            // Poids
            if (m_txtWeight.getText().equals(""))
            {
                m_txtWeight.setBackground(Color.RED);
                m_txtFat.setText("0,0");
                return;
            }
            // Weight is accepted from 0 through 500 inclusive; for example, 500,1 fails the next
            // test.
            if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtWeight.getText())) < 0.0F)
            {
                m_txtWeight.setBackground(Color.RED);
                m_txtFat.setText("0,0");
                return;
            }
            if (Float.parseFloat(CL_TimeANDDate.commaToPoint(m_txtWeight.getText())) > 500.0F)
            {
                m_txtWeight.setBackground(Color.RED);
                m_txtFat.setText("0,0");
                return;
            }

            // The computeFat result is made into a string by concatenating it with "". It is then
            // passed through pointToComma and CL_String.maxDigits with 2. If either isFloat check
            // fails, the label keeps its previous text.
            if (CL_Util.isFloat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText()))   &&
                CL_Util.isFloat(CL_TimeANDDate.commaToPoint(m_txtWeight.getText()))
               )
                m_txtFat.setText(CL_String.maxDigits(CL_TimeANDDate.pointToComma(CL_Compute.computeFat(CL_TimeANDDate.commaToPoint(m_txtTaille.getText()),
                                                                                                       CL_TimeANDDate.commaToPoint(m_txtWeight.getText()),
                                                                                                       m_radMan.isSelected()) + "")
                                                    , 2));
        }
        else
            if (e.getSource() == m_btnCancel)
            {
                // reset runs before hiding, so the next showing starts with "0,0" values and white
                // fields.
                reset();
                setVisible(false);
            }

    }

    /**
     * Remise a zero des zone de saisie et etiquettes
     */
    public void reset()
    {
        // Restores the state the constructor builds: white inputs and "0,0" in both inputs and the
        // result label. The gender selection is left as it was.
        m_txtTaille.setBackground(Color.WHITE);
        m_txtWeight.setBackground(Color.WHITE);

        m_txtTaille.setText("0,0");
        m_txtWeight.setText("0,0");
        m_txtFat.setText("0,0");
    }
}
