/*
 * Shows a modal table of sports, with columns for label, short text, red, green and blue values,
 * and a colour swatch, and saves edits back through CL_Sport. displayAll loads the records into
 * m_objDatas, which the table model uses directly, and keeps a snapshot of them in m_objMems.
 * Update compares each row with that snapshot and writes only the rows that differ. Delete removes
 * the selected sport and its performances. Cancel hides the dialog after validation and, if there
 * are unsaved edits, a confirmation. After a button press, the calendar view and the graph options
 * are refreshed.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_Performances;
import Application.Model.CL_Sport;
import Application.Model.CL_Translations;

import Bean.CL_BeanSport;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Array;
import Util.CL_OptionPane;
import Util.CL_Path;
import Util.CL_String;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerListModel;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

public class CL_SportDialog extends JDialog implements CL_Constants, ActionListener
{
    private static final long     serialVersionUID = -7766979574375537608L;
    private CL_Controller         m_controller     = null;
    /**
     * Row counter used only while displayAll fills the arrays.
     */
    private int                   m_intLine        = 0;
    /**
     * Record index of each row, parallel to m_objDatas; Update and Delete use it to address the
     * stored sport.
     */
    private int[]                 m_iDatas         = null;
    private JButton               m_btnNew         = null;
    private JButton               m_btnUpdate      = null;
    private JButton               m_btnDelete      = null;
    private JButton               m_btnCancel      = null;
    private JScrollPane           m_scrSport       = null;
    private JTable                m_tabSport       = null;
    private AttributiveTableModel m_tabSportModel  = null;
    /**
     * This same array is held by the table model, so cell edits made through setValueAt land here
     * directly.
     */
    private Object[][]            m_objDatas       = null;
    /**
     * Snapshot of the first five columns as last loaded; comparing against it tells which rows
     * were edited.
     */
    private Object[][]            m_objMems        = null;
    /**
     * Six headers; the last is empty because that column only shows the colour swatch.
     */
    private String[]              m_strColumns     =
    {
       CL_Translations.translateByIndex(154, CL_Application.m_strLang),
       CL_Translations.translateByIndex(106, CL_Application.m_strLang),
       CL_Translations.translateByIndex(155, CL_Application.m_strLang),
       CL_Translations.translateByIndex(156, CL_Application.m_strLang),
       CL_Translations.translateByIndex(157, CL_Application.m_strLang),
       "",
    };
    /**
     * Lets the anonymous mouse listener pass the dialog as the parent of the colour chooser.
     */
    private CL_SportDialog        m_this           = null;
    
    public CL_SportDialog(CL_Controller _controller)
    {
        super();
        this.setFont(FONT_ARIAL_PLAIN_12);
        this.setTitle(CL_Translations.translateByIndex(24, CL_Application.m_strLang));
        this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf" + ".gif"));
        this.setModal(true);
   
        m_controller = _controller;
        m_this       = this;
        JPanel pnlButton = new JPanel();
        pnlButton.add(m_btnNew    = CL_AWT.createButton120(this, CL_Translations.translateByIndex(224, CL_Application.m_strLang)));
        pnlButton.add(m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(225, CL_Application.m_strLang)));
        pnlButton.add(m_btnDelete = CL_AWT.createButton120(this, CL_Translations.translateByIndex(226, CL_Application.m_strLang)));
        pnlButton.add(m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
        this.getContentPane().add(pnlButton, BorderLayout.SOUTH);
   
        // The table starts with zero rows until displayAll is called.
        m_objDatas      = new String[0][ 6];
        m_tabSportModel = new AttributiveTableModel(m_objDatas, m_strColumns);
        m_tabSport      = new JTable(m_tabSportModel);
        m_tabSport.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_tabSport.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // AbstractTableModel reports Object as the class of every column, so this renderer paints
        // all cells.
        m_tabSport.setDefaultRenderer(Object.class, new AttributiveCellRenderer());
        m_tabSport.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
               // A double-click on the swatch column (5) opens a colour chooser; showDialog
               // returns null when the user cancels, which leaves the row unchanged.
               if (e.getClickCount() == 2)
               {
                  JTable aTable = (JTable)e.getSource();
                  int iRow = aTable.rowAtPoint(e.getPoint());
                  int iColumn = aTable.columnAtPoint(e.getPoint());
                  if ((iRow >= 0) && (iColumn == 5))
                  {
                     Color color = JColorChooser.showDialog(m_this, "RVB / RGB", null);
                     if (color != null)
                     {
                        // Components are stored as decimal strings, the same form displayAll and
                        // the spinners use, so the equals checks against m_objMems and the later
                        // parseInt calls work.
                        m_objDatas[iRow][2] = color.getRed() + "";
                        m_objDatas[iRow][3] = color.getGreen() + "";
                        m_objDatas[iRow][4] = color.getBlue() + "";
                        aTable.clearSelection();
                        // The array is the same one, but firing a data change makes the table
                        // repaint the new swatch colour.
                        m_tabSportModel.setDataVector(m_objDatas, m_strColumns);
                     }
                  }
               }
            }
         });
        m_scrSport = new JScrollPane(m_tabSport);
        m_scrSport.setPreferredSize(new Dimension(600, 600));
        this.getContentPane().add(m_scrSport, BorderLayout.CENTER);
  
        // The window close button does nothing, so the dialog is only hidden through Cancel and
        // its checks.
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.pack();
        this.setResizable(false);
        this.setLocationRelativeTo(_controller);
        this.setVisible(false);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource() == m_btnNew)
        {
            CL_AddSportDialog addSportDlg = new CL_AddSportDialog(m_controller);
            addSportDlg.setLocationRelativeTo(m_controller);
            addSportDlg.setVisible(true);
        }
        else if (e.getSource() == m_btnUpdate)
        {
            // Commits a spinner or text edit still in progress into m_objDatas; without this, the
            // last edit would be missed by the comparison.
            if (m_tabSport.isEditing())
            {
                m_tabSport.getCellEditor().stopCellEditing();
            }
            if (controls() == true)
            {
                // Disables New, Update and Delete while records are being written.
                this.setMenuEnabled(false);
                if (m_objDatas != null)
                {
                    for (int i=0; i < m_objDatas.length; i++)
                    {
                        // Only rows where one of the five stored columns differs from the snapshot
                        // are written back.
                        if ((m_objDatas[i][0].equals(m_objMems[i][0]) == false)
                        ||  (m_objDatas[i][1].equals(m_objMems[i][1]) == false)
                        ||  (m_objDatas[i][2].equals(m_objMems[i][2]) == false)
                        ||  (m_objDatas[i][3].equals(m_objMems[i][3]) == false)
                        ||  (m_objDatas[i][4].equals(m_objMems[i][4]) == false))
                        {
                            CL_BeanSport bs = new CL_BeanSport();
                            bs.setIndex(m_iDatas[i]);
                            bs.setLabel(m_tabSport.getValueAt(i, 0).toString());
                            // The text is passed through CL_String.maxLetters with a limit of 8
                            // before it is stored.
                            bs.setText(CL_String.maxLetters(m_tabSport.getValueAt(i, 1).toString(), 8));
                            bs.setR(Integer.parseInt(m_tabSport.getValueAt(i, 2).toString()));
                            bs.setG(Integer.parseInt(m_tabSport.getValueAt(i, 3).toString()));
                            bs.setB(Integer.parseInt(m_tabSport.getValueAt(i, 4).toString()));
                            CL_Sport.updateRecord(bs);
                        }
                    }
                }
                this.setMenuEnabled(true);
                // Reloads from storage, which also renews the snapshot so the saved rows no longer
                // count as edited.
                displayAll();
            }
        }
        else if (e.getSource() == m_btnDelete)
        {
            // Requires exactly one selected row; the table already allows only single selection.
            if (m_tabSport.getSelectedRows().length == 1)
            {
                int n = CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(20000, CL_Application.m_strLang)), "Perf", JOptionPane.YES_NO_OPTION);
                if (n == JOptionPane.YES_OPTION)
                {
                    this.setMenuEnabled(false);
                    CL_Sport.deleteByIndex(m_iDatas[m_tabSport.getSelectedRow()]);
                    // Performances are deleted using the same sport index, so none remain for the
                    // removed sport.
                    CL_Performances.deleteBySport(m_iDatas[m_tabSport.getSelectedRow()]);
                    this.setMenuEnabled(true);
                }
                // Runs whether or not the user confirmed, so any unsaved edits in the table are
                // replaced by the stored data.
                displayAll();
            }
        }
        else if (e.getSource() == m_btnCancel)
        {
            if (controls() == true)
            {
                // A reply of 1, JOptionPane.NO_OPTION, to the unsaved-changes question keeps the
                // dialog open; the early return also skips the refreshes below.
                if ((this.isUpdated() == true) 
                &&  (1 == CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(20017, CL_Application.m_strLang)), "Perf", JOptionPane.YES_NO_OPTION)))
                {
                    return;
                }
                this.setVisible(false);
            }
            else
            {
                CL_OptionPane.showMessageDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByIndex(228, CL_Application.m_strLang)), "Perf", JOptionPane.ERROR_MESSAGE);
            }
        }
        
        // Reached after every button except a Cancel that returned early, so the other views pick
        // up new, changed or deleted sports.
        m_controller.getView().getViewRight().displayCalendar();
        m_controller.getView().getViewRight().refresh();
        m_controller.getGraphAllDlg().getOptionAllDlg().refreshSport();
    }
    
    /**
     * Validates only rows whose label or text changed: both must be non-empty. For example, if row
     * 0's label is cleared to "", the method returns false. An unchanged row that already had an
     * empty label is not rejected.
     */
    private boolean controls()
    {
        boolean bOK = true;
        
        for (int i=0; i < m_tabSport.getRowCount(); i++)
        {
            if ((m_objDatas[i][0].equals(m_objMems[i][0]) == false)
            ||  (m_objDatas[i][1].equals(m_objMems[i][1]) == false))
            {
                if (m_tabSport.getValueAt(i, 0).equals(""))
                {
                    bOK = false;
                }
                if (m_tabSport.getValueAt(i, 1).equals(""))
                {
                    bOK = false;
                }
            }
        }
        
        return bOK;
    }
    
    /**
     * Returns true as soon as any row differs from the snapshot in one of its five stored columns;
     * with no rows, it returns false.
     */
    private boolean isUpdated()
    {
        if (m_objDatas != null)
        {
            for (int i=0; i < m_objDatas.length; i++)
            {
                if ((m_objDatas[i][0].equals(m_objMems[i][0]) == false)
                ||  (m_objDatas[i][1].equals(m_objMems[i][1]) == false)
                ||  (m_objDatas[i][2].equals(m_objMems[i][2]) == false)
                ||  (m_objDatas[i][3].equals(m_objMems[i][3]) == false)
                ||  (m_objDatas[i][4].equals(m_objMems[i][4]) == false))
                {
                    return true;
                }
            }
            return false;
        }
        
        return false;
    }
    
    /**
     * Rebuilds the table from CL_Sport.selectAll, renews the snapshot, installs the RGB spinner
     * editors and sets the column widths; the dialog's later checks rely on this having run.
     */
    public void displayAll()
    {
        m_intLine  = 0;
        m_objDatas = new Object[0][6];
        m_iDatas   = new int[0];
        ArrayList<CL_BeanSport> al = CL_Sport.selectAll();
        for (int i=0; i < al.size(); i++)
        {
            // Both arrays are expanded once per record before the values are written at index
            // m_intLine.
            m_objDatas = CL_Array.arrayExpand(m_objDatas);
            m_iDatas   = CL_Array.arrayExpand(m_iDatas);
            m_iDatas[m_intLine]   = al.get(i).getIndex();
            m_objDatas[m_intLine][0] = al.get(i).getLabel();
            m_objDatas[m_intLine][1] = al.get(i).getText();
            m_objDatas[m_intLine][2] = al.get(i).getR() + "";
            m_objDatas[m_intLine][3] = al.get(i).getG() + "";
            m_objDatas[m_intLine][4] = al.get(i).getB() + "";
            // The swatch cell holds no text; the renderer paints its colour from columns 2 to 4.
            m_objDatas[m_intLine][5] = "";
            m_intLine++;
        }
        m_tabSportModel.setDataVector(m_objDatas, m_strColumns);
        
        // tableau des donnees precedentes
        m_objMems = new Object[m_objDatas.length][5];
        for (int i=0; i < m_objDatas.length; i++)
        {
            m_objMems[i][0] = m_objDatas[i][0];
            m_objMems[i][1] = m_objDatas[i][1];
            m_objMems[i][2] = m_objDatas[i][2];
            m_objMems[i][3] = m_objDatas[i][3];
            m_objMems[i][4] = m_objDatas[i][4];
        }
        
        // The list "0" to "255" limits the spinners to valid colour component values, stored as
        // strings.
        ArrayList<String> alRGB = new ArrayList<String>();
        for (int i=0; i <= 255; i++)
        {
            alRGB.add(i + "");
        }
        TableColumn colR = m_tabSport.getColumnModel().getColumn(2);
        colR.setCellEditor(new SpinnerEditor(alRGB));
        TableColumn colG = m_tabSport.getColumnModel().getColumn(3);
        colG.setCellEditor(new SpinnerEditor(alRGB));
        TableColumn colB = m_tabSport.getColumnModel().getColumn(4);
        colB.setCellEditor(new SpinnerEditor(alRGB));

        TableColumn column = null;
        // Widths are 300 for the label, 100 for the text and 50 for each of the other four
        // columns, 600 in all, the same as the scroll pane's preferred width.
        for (int i = 0; i < m_tabSport.getColumnCount(); i++)
        {
            column = m_tabSport.getColumnModel().getColumn(i);
            if (i == 0)
            {
                column.setPreferredWidth(300);
            }
            else if (i == 1)
            {
                column.setPreferredWidth(100);
            }
            else
            {
                column.setPreferredWidth(50);
            }
        }
    }
    
    /**
     * Edits a colour component with a JSpinner over the supplied string list. The value handed
     * back is the selected list item, a String, so edited cells keep the same type as the loaded
     * ones.
     */
    public class SpinnerEditor extends AbstractCellEditor implements TableCellEditor
    {
        private static final long serialVersionUID = -4511222410327788961L;
        final JSpinner spinner = new JSpinner();    
        public SpinnerEditor(ArrayList<String> items)
        {
            spinner.setModel(new SpinnerListModel(items));
        }
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
        {
            // Starts the spinner at the cell's current string, so editing begins from the stored
            // value.
            spinner.setValue(value);
            return spinner;
        }
        
        /**
         * Accepting every event means a single click is enough to start editing.
         */
        public boolean isCellEditable(EventObject evt)
        {
            return true;
        }
        
        public Object getCellEditorValue()
        {
            return spinner.getValue();
        }
    }
    
    /**
     * The Cancel button is left out, so it stays enabled while the other buttons are disabled.
     */
    private void setMenuEnabled(boolean _b)
    {
        m_btnNew.setEnabled(_b);
        m_btnUpdate.setEnabled(_b);
        m_btnDelete.setEnabled(_b);
    }
    
	/**
	 * Paints every cell with one reused JLabel. Rows alternate light gray (even) and white (odd),
	 * and a selected row is cyan. An empty label or text cell is red, even when selected. The
	 * swatch column takes the row's RGB values; for example, "255", "0", "0" paints it red.
	 */
	class AttributiveCellRenderer extends JLabel implements TableCellRenderer
    {
    	private static final long serialVersionUID = -6021478807915090L;
    	public AttributiveCellRenderer()
        {
        	super();
            setOpaque(true);
        }
        public Component getTableCellRendererComponent(JTable   table, 
                                                       Object   value, 
                                                       boolean  isSelected, 
                                                       boolean  hasFocus, 
                                                       int      row, 
                                                       int      column)
        {
            // Because one label is reused, a null value keeps whatever text the previous cell left
            // on it.
            if (value != null)
            {
                setText(value.toString());
            }
            this.setFont(FONT_ARIAL_PLAIN_12);
            
            if (row%2 == 0)
            {
                this.setBackground(Color.LIGHT_GRAY);
            }
            else
            {
                this.setBackground(Color.WHITE);    
            }
            if (isSelected)
            {
               this.setBackground(Color.CYAN);
            }
            // Marks empty required fields in red, matching the rule that controls enforces on
            // changed rows.
            if (column < 2)
            {
               if (table.getValueAt(row, column).toString().equals(""))
               {
                  this.setBackground(Color.RED);
               }
            }
            if (column == 5)
            {
               // column-3, column-2 and column-1 are columns 2, 3 and 4, the red, green and blue
               // strings of the same row.
               this.setBackground(new Color(Integer.parseInt(table.getValueAt(row, column-3).toString()),
                                            Integer.parseInt(table.getValueAt(row, column-2).toString()),
                                            Integer.parseInt(table.getValueAt(row, column-1).toString())));
            }
            return this;
        }
    }
    
	/**
	 * Table model that reads and writes the array it is given in place, without copying, so the
	 * dialog and the table share the same data.
	 */
	public class AttributiveTableModel extends AbstractTableModel
	{
		private static final long serialVersionUID = 962316206467784244L;
		Object[][] donnees = null;
		String[] titres = null;
		
		public AttributiveTableModel(Object[][] donnees, String[] titres)
		{
			this.donnees = donnees;
			this.titres = titres;
		}
		
		public int getColumnCount()
		{
			// The count is fixed at six, matching the six headers and the six values per row built
			// by displayAll.
			return 6;
		}
		
		public boolean isCellEditable(int row, int col)
		{
		   // The swatch column is not editable; its colour changes through the double-click
		   // chooser instead.
		   if (col == 5)
		   {
		      return false;
		   }
		   return true;
		}

		public String getColumnName(int _col)
		{
			return this.titres[_col];
		}
		
		public Object getValueAt(int row, int col)
		{
			return this.donnees[row][col];
		}
		
		public void setValueAt(Object obj, int row, int col)
		{
			// Writes straight into the shared array and notifies the table so the changed cell is
			// redrawn.
			this.donnees[row][col] = obj;
			fireTableCellUpdated(row, col);
		}
	
		public int getRowCount()
		{
			return this.donnees.length;
		}
		
		/**
		 * Swaps in the new array and headers, then tells the table that all rows may have changed.
		 */
		public void setDataVector(Object[][] donnees, String[] titres)
		{
			this.donnees = donnees;
			this.titres = titres;
			this.fireTableDataChanged();
		}
	}
}
