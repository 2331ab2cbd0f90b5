/*
 * A modal table editor for stored colour entries, where each row shows a label, its R, G and B
 * values and a colour swatch. displayAll() loads the records into m_objDatas, keeps a copy of the
 * loaded values in m_objMems and the record indexes in m_iDatas; all three arrays line up row for
 * row. R, G and B are edited with spinners limited to 0..255, and a double-click on the swatch
 * column opens a colour chooser; both edits change m_objDatas, which the table model shares.
 * Update writes back only the rows that differ from the copy and then reloads. Cancel asks for
 * confirmation first if anything changed.
 */
package Datas;

import Application.CL_Application;
import Application.Controller.CL_Controller;
import Application.Model.CL_ColorsDatas;
import Application.Model.CL_Translations;

import Bean.CL_BeanColorData;

import Constants.CL_Constants;

import Util.CL_AWT;
import Util.CL_Array;
import Util.CL_OptionPane;
import Util.CL_Path;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.EventObject;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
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

public class CL_ColorsDatasDialog extends JDialog implements CL_Constants, ActionListener
{
	private static final long serialVersionUID = -7766979574375537608L;
	private CL_ColorsDatasDialog m_this = null;
	/**
	 * Row counter used while displayResultSet fills the arrays.
	 */
	private int m_intLine = 0;
	/**
	 * Record index for each table row, in the same order as m_objDatas, used when writing updates.
	 */
	private int[] m_iDatas = null;
	private JButton m_btnUpdate = null;
	private JButton m_btnCancel = null;
	private JScrollPane m_scrColorsDatas = null;
	private JTable m_tabColorsDatas = null;
	private AttributiveTableModel m_tabColorsDatasModel = null;
	/**
	 * The same array the table model reads and writes, so edits in the table land here directly.
	 */
	private Object[][] m_objDatas = null;
	/**
	 * Loaded values of columns 0 to 3, kept to detect which rows the user changed.
	 */
	private Object[][] m_objMems = null;
	/**
	 * The fifth column has an empty title; it holds the swatch painted by AttributiveCellRenderer.
	 */
	private String[] m_strColumns = 
		{
			CL_Translations.translateByIndex(154, CL_Application.m_strLang),
			CL_Translations.translateByIndex(155, CL_Application.m_strLang),
			CL_Translations.translateByIndex(156, CL_Application.m_strLang),
			CL_Translations.translateByIndex(157, CL_Application.m_strLang),
			""
		};

	public CL_ColorsDatasDialog(CL_Controller _controller)
	{
		super();
		this.setFont(FONT_ARIAL_PLAIN_12);
		this.setTitle(CL_Translations.translateByIndex(23, CL_Application.m_strLang));
		this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/perf.gif"));
		this.setModal(true);
		this.m_this = this;

		//
		// pnl south
		//
		JPanel pnlButton = new JPanel();
		pnlButton.add(this.m_btnUpdate = CL_AWT.createButton120(this, CL_Translations.translateByIndex(225, CL_Application.m_strLang)));
		pnlButton.add(this.m_btnCancel = CL_AWT.createButton120(this, CL_Translations.translateByIndex(128, CL_Application.m_strLang)));
		this.getContentPane().add(pnlButton, BorderLayout.SOUTH);

		//
		// datas
		//
		this.m_objDatas = new String[0][5];
		this.m_tabColorsDatasModel = new AttributiveTableModel(this.m_objDatas, this.m_strColumns);
		this.m_tabColorsDatas = new JTable(this.m_tabColorsDatasModel);
		this.m_tabColorsDatas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.m_tabColorsDatas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		this.m_tabColorsDatas.setDefaultRenderer(Object.class, new AttributiveCellRenderer());
		this.m_tabColorsDatas.addMouseListener(new MouseAdapter()
		{
			public void mouseClicked(MouseEvent e)
			{
				// Only a double-click reacts, and only on the swatch column (4). The model does
				// not allow editing that column, so the chooser is the only way to change it. A
				// click outside any row gives -1 and is ignored.
				if (e.getClickCount() == 2)
				{
					JTable aTable = (JTable) e.getSource();
					int iRow = aTable.rowAtPoint(e.getPoint());
					int iColumn = aTable.columnAtPoint(e.getPoint());
					
					if (iRow >= 0)
					{
						if (iColumn == 4)
						{
							Color color = JColorChooser.showDialog(m_this, "RVB / RGB", null);
							if (color != null)
							{
								// Stores strings in the same form as loaded values, so the
								// comparison with m_objMems still works; for example, choosing
								// pure red sets "255", "0", "0".
								m_objDatas[iRow][1] = color.getRed() + "";
								m_objDatas[iRow][2] = color.getGreen() + "";
								m_objDatas[iRow][3] = color.getBlue() + "";

								aTable.clearSelection();
								// Fires a full data change so the row, including its swatch,
								// repaints with the new values.
								m_tabColorsDatasModel.setDataVector(m_objDatas, m_strColumns);
							}
						}
					}
				}
			}
		}
		);
		
		this.m_scrColorsDatas = new JScrollPane(this.m_tabColorsDatas);
		this.m_scrColorsDatas.setPreferredSize(new Dimension(520, 600));
		this.getContentPane().add(this.m_scrColorsDatas, BorderLayout.CENTER);

		// The window close button does nothing, so the dialog can only be closed through Cancel,
		// which runs the unsaved-changes prompt.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		this.pack();
		this.setResizable(false);
		this.setLocationRelativeTo(_controller);
		this.setVisible(false);
	}
	
	public void displayAll()
	{
		// If loading throws SQLException, the table keeps whatever it showed before.
		try
		{
			this.displayResultSet(CL_ColorsDatas.selectAll());
		}
		catch (SQLException e)
		{
		}
	}
	
	/**
	 * ActionListener :<br>
	 * - _btnUpdate<br>
	 * - _btnCancel<br>
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == this.m_btnUpdate)
		{
			//
			// update changed color(s)
			//
			this.setMenuEnabled(false);
			// Commits a spinner that is still open into the model; without this, the last edit
			// would not be seen by the comparison below.
			if (this.m_tabColorsDatas.isEditing())
			{
				this.m_tabColorsDatas.getCellEditor().stopCellEditing();
			}

			for (int i = 0; i < this.m_objDatas.length; i++)
			{
				// A row counts as changed when any of its R, G or B strings differs from the copy;
				// for example, G going from "128" to "129" causes that row to be written.
				if (!this.m_objDatas[i][1].equals(this.m_objMems[i][1])
					||	!this.m_objDatas[i][2].equals(this.m_objMems[i][2])
					||	!this.m_objDatas[i][3].equals(this.m_objMems[i][3]))
				{
					CL_BeanColorData bc = new CL_BeanColorData();
					bc.setIndex(this.m_iDatas[i]);
					bc.setR(Integer.parseInt(this.m_tabColorsDatas.getValueAt(i, 1).toString()));
					bc.setG(Integer.parseInt(this.m_tabColorsDatas.getValueAt(i, 2).toString()));
					bc.setB(Integer.parseInt(this.m_tabColorsDatas.getValueAt(i, 3).toString()));
					CL_ColorsDatas.updateRecord(bc);
				}
			}
			
			this.setMenuEnabled(true);
			// Reloading makes the values just written the new baseline in m_objMems.
			this.displayAll();
		}
		else if (e.getSource() == this.m_btnCancel)
		{
			//
			// dialog & stop operation
			//
			if (this.isUpdated())
			{
				int iRes = CL_OptionPane.showConfirmDialog(CL_Application.m_controller,
						CL_AWT.createLabel(CL_Translations.translateByIndex(20017, CL_Application.m_strLang)),
						"Perf",
						CL_OptionPane.YES_NO_OPTION);
				
				if (iRes == CL_OptionPane.NO_OPTION)
				{
					return;
				}
			}
			
			m_this.setVisible(false);
		}
	}
	
	/**
	 * controls when cells are changed
	 * @return true / false if changed
	 */
	private boolean isUpdated()
	{
		// Only columns 1 to 3 are compared, since the label and swatch columns cannot be edited.
		if (this.m_objDatas != null)
		{
			for (int i = 0; i < this.m_objDatas.length; i++)
			{
				if (!this.m_objDatas[i][1].equals(this.m_objMems[i][1])
					||	!this.m_objDatas[i][2].equals(this.m_objMems[i][2])
						||	!this.m_objDatas[i][3].equals(this.m_objMems[i][3]))
				{
					return true;
				}
			}

			return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * loads and displays datas
	 * 
	 * @param al color datas
	 * @throws SQLException
	 */
	private void displayResultSet(ArrayList<CL_BeanColorData> al) throws SQLException
	{
		// Rebuilds all three arrays from scratch, growing them with CL_Array.arrayExpand before
		// each row is filled.
		this.m_intLine = 0;
		this.m_objDatas = new Object[0][5];
		this.m_iDatas = new int[0];

		for (int i = 0; i < al.size(); i++)
		{
			this.m_objDatas = CL_Array.arrayExpand(this.m_objDatas);
			this.m_iDatas = CL_Array.arrayExpand(this.m_iDatas);
			
			this.m_iDatas[this.m_intLine] = al.get(i).getIndex();
			this.m_objDatas[this.m_intLine][0] = al.get(i).getLabel();
			this.m_objDatas[this.m_intLine][1] = al.get(i).getR() + "";
			this.m_objDatas[this.m_intLine][2] = al.get(i).getG() + "";
			this.m_objDatas[this.m_intLine][3] = al.get(i).getB() + "";
			// Column 4 holds no value of its own; the renderer paints it from columns 1 to 3.
			this.m_objDatas[this.m_intLine][4] = "";
			
			this.m_intLine++;
		}

		
		this.m_tabColorsDatasModel.setDataVector(this.m_objDatas, this.m_strColumns);
		
		// Copies references to the loaded strings. Edits replace array elements rather than
		// changing the strings, so this copy keeps the old values.
		this.m_objMems = new Object[this.m_objDatas.length][4];
		for (int i = 0; i < this.m_objDatas.length; i++)
		{
			this.m_objMems[i][0] = this.m_objDatas[i][0];
			this.m_objMems[i][1] = this.m_objDatas[i][1];
			this.m_objMems[i][2] = this.m_objDatas[i][2];
			this.m_objMems[i][3] = this.m_objDatas[i][3];
		}
		
		// The list "0" to "255" is shared by all three spinner editors. A SpinnerListModel offers
		// only its listed items, so edited values stay in range.
		ArrayList<String> alRGB = new ArrayList<String>();
		for (int i = 0; i <= 255; i++)
		{
			alRGB.add(i + "");
		}

		TableColumn colR = this.m_tabColorsDatas.getColumnModel().getColumn(1);
		colR.setCellEditor(new SpinnerEditor(alRGB));
		TableColumn colG = this.m_tabColorsDatas.getColumnModel().getColumn(2);
		colG.setCellEditor(new SpinnerEditor(alRGB));
		TableColumn colB = this.m_tabColorsDatas.getColumnModel().getColumn(3);
		colB.setCellEditor(new SpinnerEditor(alRGB));

		// Label column 300 pixels wide, every other column 50.
		this.setTableColumnsSize();
	}
	
	private void setTableColumnsSize()
	{
    	TableColumn column = null;
		for (int i = 0; i < this.m_tabColorsDatas.getColumnCount(); i++)
		{
			column = this.m_tabColorsDatas.getColumnModel().getColumn(i);
			if (i == 0)
			{
				column.setPreferredWidth(300);
			}
			else
			{
				column.setPreferredWidth(50);
			}
		}
	}
	
	private void setMenuEnabled(boolean _b)
	{
		this.m_btnUpdate.setEnabled(_b);
	}

	/**
	 * Paints even rows light gray and odd rows white, and selected rows cyan. The swatch column is
	 * always painted in the row's own colour; for example, a row with "255", "0", "0" shows red
	 * even when selected.
	 */
	class AttributiveCellRenderer extends JLabel implements TableCellRenderer
	{
		private static final long serialVersionUID = -6021478807915090L;

			public AttributiveCellRenderer()
			{
				setOpaque(true);
			}
			
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
					if (value != null)
					{
							setText(value.toString());
					}
					
					setFont(FONT_ARIAL_PLAIN_12);
					
					if ((row % 2) == 0)
					{
							setBackground(Color.LIGHT_GRAY);
					}
					else
					{
							setBackground(Color.WHITE);
					}
					
					if (isSelected)
					{
							setBackground(Color.CYAN);
					}
					
					if (column == 4)
					{
						// column - 3, - 2 and - 1 point back to the R, G and B columns 1, 2 and 3
						// of the same row.
						setBackground(new Color(Integer.parseInt(table.getValueAt(row, column - 3).toString()),
								Integer.parseInt(table.getValueAt(row, column - 2).toString()),
								Integer.parseInt(table.getValueAt(row, column - 1).toString())));
					}

					return this;
			}
	}

	/**
	 * Reports exactly 5 columns whatever the title array holds. Only columns 1 to 3 can be edited.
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
					return 5;
			}

			public String getColumnName(int _col)
			{
					return this.titres[_col];
			}

			public boolean isCellEditable(int row, int col)
			{
				if (col == 0)
				{
					return false;
				}

				if (col == 4)
				{
					return false;
				}

				return true;
			}

			public Object getValueAt(int row, int col)
			{
					return this.donnees[row][col];
			}

			public void setValueAt(Object obj, int row, int col)
			{
					// Writes into the shared array, which is m_objDatas after any load, and
					// notifies the table to repaint that cell.
					this.donnees[row][col] = obj;
					fireTableCellUpdated(row, col);
			}

			public int getRowCount()
			{
					return this.donnees.length;
			}
			
			/**
			 * Swaps in new arrays and fires a full data change so the table rereads every row.
			 */
			public void setDataVector(Object[][] donnees, String[] titres)
			{
				this.donnees = donnees;
				this.titres = titres;
				fireTableDataChanged();
			}
	}

	/**
	 * Edits a cell with a JSpinner over a fixed list of strings. getCellEditorValue returns the
	 * chosen item, a string such as "128", so stored values keep the form that the change check
	 * compares.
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
			// SpinnerListModel accepts only values from its list. Loaded values are "0" to "255"
			// strings, so they match.
			spinner.setValue(value);
			return spinner;
		}
  		
  	public boolean isCellEditable(EventObject evt)
  	{
  		return true;
  	}

      public Object getCellEditorValue()
      {
      	return spinner.getValue();
      }
	}
}
