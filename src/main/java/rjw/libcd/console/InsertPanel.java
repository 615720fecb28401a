/*
 * Shows an editable table of software columns with Save, Clear, Del row and Add row buttons and a
 * status label. Save turns each table row into a Software object and calls saveNew on it with a
 * requestor collection that names setStatus. Pressing F12 in the table opens a RecordForm for the
 * selected row, and closeRecordForm disposes the latest one. Save and F12 are both refused with a
 * notification while ImportSoftwareList.running is set. The constructor runs buildPanel, which
 * sets up the table, model and status label that every other method relies on.
 */
package rjw.libcd.console;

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

import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.console.components.TablePanel;
import rjw.libcd.core.objects.Requestor;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.core.objects.software.Software;
import rjw.libcd.library.Library;
import rjw.libcd.processes.ImportSoftwareList;
import rjw.libcd.settings.Settings;

/**
 * De insert-panel die alle componenten bevat die nodig zijn om
 * een nieuw Record in de database toe te voegen
 */
public class InsertPanel extends TablePanel {

	private Settings settings;

	private JPanel panelInput;
	private JPanel panelStatus;
	private JPanel panelTabAct;

	private JButton buttonSave;
	private JButton buttonClear;
	private JButton buttonAddRow;
	private JButton buttonRemoveRow;

	// Voor het tonen van de Record in tabelvorm
	private RecordForm rForm;

	protected InsertPanel() {
		buildPanel();
	}

	/**
	 * Slaat de gevonden waarden op in de DataBase
	 */
	public void saveValues() {
		// The buffer length comes from the database's PK column array, not from the table's column
		// count. buildPanel sizes the model to that same length, so index j maps to table column
		// j. One array is reused for every row, and every slot is rewritten for each row before
		// setValues reads it.
		String sValues[] = new String[Library.dataBase.dbSoftColArrayPK.length];

		for (int i = 0; i < this.table.getRowCount(); i++) {
			for (int j = 0; j < sValues.length; j++) {
				Object temp = this.table.getValueAt(i, j);

				// A cell that is null or only whitespace counts as empty: column 0 becomes an
				// empty string and every other column becomes the text "Null", while a non-empty
				// value is kept untrimmed. Example: cells "", "Editor", null, " x " give "",
				// "Editor", "Null", " x ".
				if ( (temp != null) && (!temp.toString().trim().equals("")) )
					sValues[j] = temp.toString();
				else if (j == 0)
					sValues[j] = "";
				else
					sValues[j] = "Null";
			}

			Software cd = new Software();
			cd.setValues(sValues);

			// Maak een Requestor aan die een reactie verzorgt nadat de gegevens
			// dieper in het systeem naar de database zijn verstuurt
			Requestor requestor = new Requestor(this.getClass(), "setStatus", null);

			RequestorCollection collStatusRequest = new RequestorCollection();
			collStatusRequest.addRequestor(requestor);

			// Rows are saved one at a time, so three rows mean three saveNew calls, each with its
			// own requestor collection, and the status message is set after each call. With zero
			// rows nothing is saved and no message appears.
			cd.saveNew(collStatusRequest);

			// Stel een bericht in
			setStatus("The save action has been executed");
		}
	}

	/**
	 * Collects the header text, an editor type code and the selected row's value for every table
	 * column, then opens a RecordForm with them and keeps it in rForm.
	 */
	protected void createRecordForm() {
		int tCols = this.table.getColumnModel().getColumnCount();
		// With no row selected this is -1, and the code counts on the value lookup for that row
		// throwing. That exception ends in the catch below, so no RecordForm opens.
		int curRow = this.table.getSelectedRow();

		// --------------------------------------------------------------
		// Maak een Object array om de naam, type en waarde
		// te verwerken. In een specifieke RecordForm
		// --------------------------------------------------------------
		Object[][] colInfo = new Object[tCols][3];

		// ---------------------------------
		// Nu de maximale waarden voor
		// de verschillende kolommen
		// ---------------------------------
		int[][] valueSize = new int[][] { { 100, 20 }, { 400, 75 }, { 400, 75 }, { 400, 75 },
		        { 100, 20 }, { 100, 20 }, { 400, 75 }, { 100, 20 } };

		for (int i = 0; i < tCols; i++) {
			// Each colInfo row holds the column header, a ComponentFactory type code and the cell
			// value. A column matching none of the Software constants below keeps a null type, and
			// a null cell becomes an empty string.
			try
			{
				// --------------------------
				// Kolom Naam in de tabel
				// --------------------------
				colInfo[i][0] = Library.componentText.cTabelArray[i];

				// ---------------------------------------------
				// De kolom datatypen voor de RecordForm
				// ---------------------------------------------
				if ((i == Software._ID) || (i == Software._A_NAME) || (i == Software._B_DESCRIPTION) || (i == Software._C_FILENAME) || (i == Software._F_LOCATION))
					colInfo[i][1] = new Integer(ComponentFactory._EDITORPANE);
				else if ((i == Software._E_MULTI) || (i == Software._G_DISPOSE))
					colInfo[i][1] = new Integer(ComponentFactory._YESNOCOMBO);
				else if (i == Software._D_TYPE)
					colInfo[i][1] = new Integer(ComponentFactory._TYPECOMBO);

				// ---------------------------------------------
				// het is nu belangrijk dat er eerst een regel
				// moet zijn geselecteerd (Muis)
				// ---------------------------------------------
				if (this.table.getValueAt(curRow, i) == null)
					colInfo[i][2] = "";
				else colInfo[i][2] = this.table.getValueAt(curRow, i);
			}
			catch (Exception e)
			{
				// Any exception in the loop, not only a missing selection, ends here, and the
				// early return leaves rForm unchanged.
				new MessageBox("Please select a row in the table first", true, MessageBox._NOTIFICATION);
				return;
			}
		}

		// Opening another form replaces this reference, so closeRecordForm disposes only the
		// newest one.
		this.rForm = new RecordForm(colInfo, valueSize, RecordForm._ONELEFTONERIGHT, true, "new record", null);
	}

	public void closeRecordForm() {
		if (this.rForm != null)
			this.rForm.dispose();
	}

	/**
	 * Builds the input panel
	 */
	private void buildPanel() {

		// Load the settings object
		settings = new Settings();

		this.panelInput = new JPanel(false);
		this.panelStatus = new JPanel(false);
		this.panelTabAct = new JPanel(false);

		GridBagLayout layoutInputPanel = new GridBagLayout();
		this.panelInput.setLayout(layoutInputPanel);

		/** Tabel-gegevens * */
		this.tableModel.setRowCount(1);
		// The model starts with one empty row and one column per entry of the PK column array,
		// which saveValues relies on when it reads cells by the same index.
		this.tableModel.setColumnCount(Library.dataBase.dbSoftColArrayPK.length);

		this.table = compFact.getTable("TblInput", tableModel, true);

		// F12 handling depends on this listener, so it only fires while the table has keyboard
		// focus.
		table.addKeyListener(new TableKeyListener());

		this.table.setPreferredScrollableViewportSize(new Dimension(924, 480));
		JScrollPane tableScrollPane = new JScrollPane(table);

		// --------------------------------------------
		// Voeg alle component toe aan het Invoer-panel
		// --------------------------------------------
		this.panelInput.add(tableScrollPane, new GridBagConstraints(0, 0, 7, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));

		GridBagLayout layoutTabActKnoppen = new GridBagLayout();
		this.panelTabAct.setLayout(layoutTabActKnoppen);

		this.buttonSave = compFact.getButton("Save", 100);
		this.buttonClear = compFact.getButton("Clear", 100);
		this.buttonAddRow = compFact.getButton("Add row", 100);
		this.buttonRemoveRow = compFact.getButton("Del row", 100);

		buttonRemoveRow.setToolTipText("");
		buttonSave.setToolTipText("Save all values");
		buttonClear.setToolTipText("Clears all data from the table");
		buttonAddRow.setToolTipText("Adds an empty row to the table");

		buttonSave.addActionListener(new InsertButtonAction());
		buttonClear.addActionListener(new ClearButtonAction());
		buttonAddRow.addActionListener(new AddRowButtonAction());
		buttonRemoveRow.addActionListener(new RemoveRowButtonAction());

		this.panelTabAct.add(this.buttonSave, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 10, 0, 5), 0, 0));
		this.panelTabAct.add(this.buttonClear, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));
		this.panelTabAct.add(this.buttonRemoveRow, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));
		this.panelTabAct.add(this.buttonAddRow, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 5, 0, 0), 0, 0));

		GridBagLayout layoutStatusPanelKnoppen = new GridBagLayout();
		this.panelStatus.setLayout(layoutStatusPanelKnoppen);

		this.labelStatus = compFact.getLabel("", 300);

		this.panelStatus.add(this.labelStatus, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 0, 0, 0), 0, 0));


		// -------------------------------------------
		// Voeg al het nog te gebruiken eenvoudige
		// components toe aan het Invoer Panel
		// -------------------------------------------
		this.setLayout(new GridBagLayout());

		this.panelInput.setBorder(compFact.getBorder("Add values"));
		this.panelStatus.setBorder(compFact.getBorder("Status"));

		this.add(this.panelInput, new GridBagConstraints(0, 0, 8, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
		this.add(this.panelTabAct, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 10, 5, 5), 0, 0));
		// The status panel goes in row 2 under the button row, spans eight columns with horizontal
		// fill, and has a 33-pixel top inset.
		this.add(this.panelStatus, new GridBagConstraints(0, 2, 8, 1, 0.0, 0.0,
				GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
				new Insets(33, 5, 5, 5), 0, 0));

		// -------------------------
		// Stel de ToolTips in
		// -------------------------
		ToolTipManager.sharedInstance().registerComponent(table);
	}

	// ------------------------------------
	// Button Actions
	// ------------------------------------

	private class InsertButtonAction implements ActionListener {
		/**
		 * The import flag is checked at click time, so while an import runs Save only shows the
		 * notice and writes nothing.
		 */
		public void actionPerformed(ActionEvent e) {

			if (ImportSoftwareList.running) 
				new MessageBox("All input to the database is being locked until the import has finished", true, MessageBox._NOTIFICATION);
			else
				saveValues();

		}
	}

	private class TableKeyListener implements KeyListener {
		public void keyPressed(KeyEvent e) {

			// Only F12 reacts: during an import it gets the same lock notice as Save, and
			// otherwise it opens the record form. Every other key has no effect.
			if (ImportSoftwareList.running && e.getKeyCode() == KeyEvent.VK_F12) 
				new MessageBox("All input to the database is being locked until the import has finished", true, MessageBox._NOTIFICATION);
			else {

				// F12 opens the record form
				if (e.getKeyCode() == KeyEvent.VK_F12)
					createRecordForm();

			}

		}

		public void keyReleased(KeyEvent e) { }
		public void keyTyped(KeyEvent e) { }
	}
}
