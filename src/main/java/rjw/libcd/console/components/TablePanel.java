/*
 * Base panel holding a DefaultTableModel and a JTable, with methods to fill and clear rows and
 * button listeners that clear, add and remove rows. TableValueChangedAction records the indexes of
 * edited or inserted rows in vChangedRows. The table field must be assigned before these listeners
 * fire. vRecordForms is static, so every panel shares one list of open record forms;
 * closeRecordForm disposes the forms that match an ID.
 */
package rjw.libcd.console.components;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableModel;

import rjw.libcd.console.RecordForm;
import rjw.libcd.core.objects.LibCDObject;

public class TablePanel extends rjw.libcd.console.components.LibCDPanel {

	protected RecordForm recordForm;
	/**
	 * Static, so it is shared by every TablePanel instance.
	 */
	protected static Vector vRecordForms = new Vector();

	public DefaultTableModel tableModel = new DefaultTableModel();
	public JTable table;
	
	/**
	 * Integer row indexes, each stored at most once.
	 */
	protected Vector vChangedRows = new Vector();
	protected TableValueChangedAction tableValueChangedAction = new TableValueChangedAction();
	
	protected int succSaved = 0;
	protected int failedSaved = 0;


   /**
    * Adds one row per object, taken from getValues. If an exception occurs, rows added before it
    * remain and the status message is not set.
    */
   public void fillTable(Vector vFoundItems, boolean tableType) {

		clearTable();

		try {

			LibCDObject cdObject = null;

			String[] values;

			for (Enumeration cdObjects = vFoundItems.elements(); cdObjects.hasMoreElements();) {
				cdObject = (LibCDObject)cdObjects.nextElement();				

				values = cdObject.getValues();
				tableModel.addRow(values);

			}

			setStatus("The search action retrieved " + vFoundItems.size() + " records");

		} catch (Exception e) {
			rjw.libcd.messages.Messages.setMessage(e.fillInStackTrace().toString(), rjw.libcd.messages.Messages._ERROR);
		}
	}

	public void clearTable() {

		// Removes all rows but keeps the columns.
		tableModel.setRowCount(0);
		setStatus("All values form the Table on screen have been cleared");
	}



	public void closeRecordForm(String formID) {
		
						Enumeration eForms = vRecordForms.elements();
		
						for (; eForms.hasMoreElements();) {
							recordForm = (RecordForm)eForms.nextElement();
							if (recordForm != null)
								if (recordForm.getFormID().equals(formID)) {
		
									recordForm.dispose();
									vRecordForms.remove(recordForm);
		
								}
						}

	}


	public class TableValueChangedAction implements TableModelListener {
		public void tableChanged(TableModelEvent tModelEv) {

			// Uses the selected row, not the event's row range. -1 means nothing is selected, and
			// such updates are not recorded.
			Integer iChangedRow = new Integer(table.getSelectedRow());

			if ((tModelEv.getType() == TableModelEvent.UPDATE || tModelEv.getType() == TableModelEvent.INSERT)) {
				if (!vChangedRows.contains(iChangedRow)) {
					if (iChangedRow.intValue() != -1) {

						vChangedRows.addElement(iChangedRow);

					}
				}
			}
		}
	}

	public class ClearButtonAction implements java.awt.event.ActionListener {

		public void actionPerformed(java.awt.event.ActionEvent e) {

			clearTable();

		}
	}

	public class RemoveRowButtonAction implements java.awt.event.ActionListener {

		public void actionPerformed(java.awt.event.ActionEvent e) {
			if (tableModel.getRowCount() < 1) {
				return;
			}
			int[] rows = table.getSelectedRows();

			if (rows.length != 0) {

				// getSelectedRows is ascending, so removing from the end keeps the lower indexes
				// valid: rows {1,3} removes 3, then 1.
				for (int x = rows.length; x > 0; x--) {
					tableModel.removeRow(rows[x - 1]);

				}
			} else {
				// With no selection the last row is removed; the earlier count check keeps this
				// index from being -1.
				tableModel.removeRow(tableModel.getRowCount() - 1);

			}

		}
	}

	public class AddRowButtonAction implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent ePerform) {

			// An empty Vector gives a blank row, because DefaultTableModel pads it with nulls to
			// the column count.
			Vector vAddRow = new Vector();
			tableModel.addRow(vAddRow);

		}
	}


}
