/*
 * Provides an editable table panel for entering new software records, with buttons to save, clear,
 * add a row or delete a row, plus a status label. The table has one column per entry in
 * Library.dataBase.dbSoftColArrayPK. On save, saveValues turns each row into a Software object and
 * calls saveNew with a requestor aimed at setStatus. Pressing F12 on the table opens a RecordForm
 * pre-filled from the selected row. While ImportSoftwareList.running is true, both save and F12
 * show a lock message instead.
 */
package rjw.libcd.console.software;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ToolTipManager;

import rjw.libcd.console.MessageBox;
import rjw.libcd.console.RecordForm;
import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.console.components.TablePanel;
import rjw.libcd.core.objects.Requestor;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.core.objects.software.Software;
import rjw.libcd.library.Library;
import rjw.libcd.processes.ImportSoftwareList;
import rjw.libcd.settings.Settings;

public class InsertSoftwarePanel extends TablePanel {
	
	private Settings settings;
	private JPanel panelInput;
	private JPanel panelStatus;
	private JPanel panelTabAct;
	private JButton buttonSave;
	private JButton buttonClear;
	private JButton buttonAddRow;
	private JButton buttonRemoveRow;
	private RecordForm recordForm;

	/**
	 * Constructor
	 */
	public InsertSoftwarePanel() {
		super();

		this.buildPanel();
	}

	/**
	 * Saves all the values from the table
	 */
	public void saveValues() {
		// Uses the same column count that buildPanel gives the table model, so columns 0 to
		// columnsTot-1 are always valid.
		int columnsTot = Library.dataBase.dbSoftColArrayPK.length;
		String[] values = new String[columnsTot];

		for (int a = 0; a < table.getRowCount(); a++) {
			for (int b = 0; b < values.length; b++) {
				Object value = table.getValueAt(a, b);

				// A null or blank cell becomes "" in column 0 and the literal string "Null" in
				// every other column. For example, a row ("", "Editor", " ") gives {"", "Editor",
				// "Null"}.
				if (value == null || value.toString().trim().equals("")) {
					if (b == 0) {
						values[b] = "";
					}
					else {
						values[b] = "Null";
					}
				}
				else {
					values[b] = value.toString();
				}
			}

			// Each row is saved separately with its own Software object, reusing the same values
			// array for every row.
			Software object = new Software();
			object.setValues(values);

			// Passes a requestor that names this class's setStatus method, so saveNew can report
			// back through it.
			Requestor requestorTW = new Requestor(this.getClass(), "setStatus", null);
			RequestorCollection reqCol = new RequestorCollection();
			reqCol.addRequestor(requestorTW);

			object.saveNew(reqCol);

			// Runs once per row, so with no rows the status label is left unchanged.
			this.setStatus("The save action has been executed");
		}
	}

	/**
	 * Creates a new RecordForm that pops up to insert a new record.
	 */
	public void createRecordForm() {
		// Each model row holds [label, field type, current value] for one table column, and the
		// form reads it in that order.
		int tableColumns = table.getColumnModel().getColumnCount();
		int tableRow = table.getSelectedRow();
		Object[][] model = new Object[tableColumns][3];
		// Width and height pairs that go to RecordForm together with the model.
		int[][] dimension = new int[][] { {100, 20}, {400, 75}, {400, 75}, {400, 75}, {100, 20}, {100, 20},
			{400, 75}, {100, 20}};

		for (int i = 0; i < tableColumns; i++) {
			try {
				model[i][0] = Library.componentText.cTabelArray[i];

				// Field type per column
				if (i == Software._ID || i == Software._A_NAME || i == Software._B_DESCRIPTION || i == Software._C_FILENAME || i == Software._F_LOCATION) {
					model[i][1] = new Integer(ComponentFactory._EDITORPANE);
				}
				else if (i == Software._E_MULTI || i == Software._G_DISPOSE) {
					model[i][1] = new Integer(ComponentFactory._YESNOCOMBO);
				}
				else if (i == Software._D_TYPE) {
					model[i][1] = new Integer(ComponentFactory._TYPECOMBO);
				}

				// getSelectedRow returns -1 when no row is selected, so getValueAt throws here and
				// the catch below ends the method.
				if (table.getValueAt(tableRow, i) == null) {
					model[i][2] = "";
				}
				else {
					model[i][2] = table.getValueAt(tableRow, i);
				}

			}
			catch (Exception e) {
				// No form is created or recorded when any column lookup fails.
				new MessageBox("Please select a row in the table first", true, MessageBox._NOTIFICATION);
				return;
			}
		}

		recordForm = new RecordForm(model, dimension, RecordForm._ONELEFTONERIGHT, true, "new record", null);
		// Kept in the vRecordForms list inherited from TablePanel.
		vRecordForms.add(recordForm);
	}

	/**
	 * Creates the panel and shows the actual components that you see on the panel.
	 */
	private void buildPanel() {
		this.settings = new Settings();
		this.panelInput = new JPanel(false);
		this.panelStatus = new JPanel(false);
		this.panelTabAct = new JPanel(false);

		GridBagLayout panelInputLayout = new GridBagLayout();
		this.panelInput.setLayout(panelInputLayout);

		// Starts with one empty row, and the column count comes from the database column array
		// used by saveValues.
		this.tableModel.setRowCount(1);
		this.tableModel.setColumnCount(Library.dataBase.dbSoftColArrayPK.length);

		this.table = compFact.getTable("TblInput", this.tableModel, true);
		// The key listener opens the record form on F12.
		this.table.addKeyListener(new TableKeyListener());
		this.table.setPreferredScrollableViewportSize(new Dimension(924, 480));
		JScrollPane scrollPaneTabel = new JScrollPane(this.table);

		this.panelInput.add(scrollPaneTabel, new GridBagConstraints(
			0,
			0,
			7,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 10, 10, 10),
			0,
			0));

		GridBagLayout panelTabActLayout = new GridBagLayout();
		this.panelTabAct.setLayout(panelTabActLayout);

		this.buttonSave = this.compFact.getButton("Save", 100);
		this.buttonClear = this.compFact.getButton("Clear", 100);
		this.buttonAddRow = this.compFact.getButton("Add row", 100);
		this.buttonRemoveRow = this.compFact.getButton("Del row", 100);

		// The delete button's tooltip is set to an empty string.
		this.buttonRemoveRow.setToolTipText("");
		this.buttonSave.setToolTipText("Save all values");
		this.buttonClear.setToolTipText("Clears all data from the table");
		this.buttonAddRow.setToolTipText("Adds an empty row to the table");

		this.buttonSave.addActionListener(new InsertButtonAction());
		this.buttonClear.addActionListener(new ClearButtonAction());
		this.buttonAddRow.addActionListener(new AddRowButtonAction());
		this.buttonRemoveRow.addActionListener(new RemoveRowButtonAction());

		this.panelTabAct.add(this.buttonSave, new GridBagConstraints(
			0,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 10, 0, 5),
			0,
			0));
		this.panelTabAct.add(this.buttonClear, new GridBagConstraints(
			1,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0),
			0,
			0));
		this.panelTabAct.add(this.buttonRemoveRow, new GridBagConstraints(
			2,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 5, 0, 0),
			0,
			0));
		this.panelTabAct.add(this.buttonAddRow, new GridBagConstraints(
			3,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 5, 0, 0),
			0,
			0));

		GridBagLayout panelStatusLayout = new GridBagLayout();
		this.panelStatus.setLayout(panelStatusLayout);

		this.labelStatus = this.compFact.getLabel("", 300);

		this.panelStatus.add(this.labelStatus, new GridBagConstraints(
			0,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0),
			0,
			0));

		this.setLayout(new GridBagLayout());

		this.panelInput.setBorder(this.compFact.getBorder("Add values"));
		this.panelStatus.setBorder(this.compFact.getBorder("Status"));

		// The input panel spans 8 grid columns so the wide table is not limited by the
		// single-column button panel below it.
		this.add(this.panelInput, new GridBagConstraints(
			0,
			0,
			8,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(5, 5, 5, 5),
			0,
			0));
		this.add(this.panelTabAct, new GridBagConstraints(
			0,
			1,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 10, 5, 5),
			0,
			0));
		// The 33-pixel top inset keeps space between the buttons and the status panel, which
		// stretches horizontally along the bottom.
		this.add(this.panelStatus, new GridBagConstraints(
			0,
			2,
			8,
			1,
			0.0,
			0.0,
			GridBagConstraints.SOUTH,
			GridBagConstraints.HORIZONTAL,
			new Insets(33, 5, 5, 5),
			0,
			0));

		// Registers the table with the shared tooltip manager so it can show tooltips.
		ToolTipManager.sharedInstance().registerComponent(this.table);

	}

	/*
	 * 
	 * Below are defined ActionListener classes for all the clickable elements.
	 * The class content is self-explaining
	 * 
	 */
	private class InsertButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Saving is refused while an import runs, so table rows are not written while an
			// import is in progress.
			if (!ImportSoftwareList.running) {
				saveValues();
			}
			else {
				new MessageBox(
					"All input to the database is being locked until the import has finished",
					true,
					MessageBox._NOTIFICATION);
			}
		}
	}

	/*
	 * 
	 * Key listener for the table. Currently
	 * there is just a record form available
	 * 
	 */
	private class TableKeyListener implements KeyListener {
		/**
		 * Keys other than F12 are ignored whether or not an import is running.
		 */
		public void keyPressed(KeyEvent event) {
			// F12 = new RecordForm
			if (!ImportSoftwareList.running) {
				if (event.getKeyCode() == KeyEvent.VK_F12) {
					createRecordForm();
				}
			}
			else if (event.getKeyCode() == KeyEvent.VK_F12) {
				new MessageBox(
					"All input to the database is being locked until the import has finished",
					true,
					MessageBox._NOTIFICATION);
			}
		}

		// These methods have to be included
		public void keyReleased(KeyEvent event) {
		}

		/**
		 * Required by KeyListener. Only keyPressed does any work.
		 */
		public void keyTyped(KeyEvent event) {
		}
	}
}
