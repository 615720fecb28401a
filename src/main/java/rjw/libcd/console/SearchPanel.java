package rjw.libcd.console;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.console.components.TablePanel;
import rjw.libcd.core.objects.software.Catagory;
import rjw.libcd.core.objects.software.CatagoryCollection;
import rjw.libcd.core.objects.CdRom;
import rjw.libcd.core.objects.Requestor;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.core.objects.software.Software;
import rjw.libcd.db.QueryOptions;
import rjw.libcd.library.Library;
import rjw.libcd.processes.ImportSoftwareList;
import rjw.libcd.settings.Settings;

/**
 * The panel which contains all functionality for the user to search for Software objects.
 * 
 */
public class SearchPanel extends TablePanel {

	private Settings settings;

	/**
	 * Search-condition inputs, laid out in a two-column grid with labels in column 0 and inputs in
	 * column 1. getSearchValues reads the inputs in a fixed order to build the value array for a
	 * Software search.
	 */
	private JLabel labelName;
	private JTextField textName;
	private JLabel labelDesc;
	private JTextField textDesc;
	private JLabel labelFileName;
	private JTextField textFileName;
	private JLabel labelType;
	private JComboBox comboType;
	private JLabel labelLoc;
	private JTextField textLoc;
	private JLabel labelMulti;
	private JComboBox comboMulti;
	private JLabel labelDisp;
	private JComboBox comboDisp;

	/**
	 * Search options read by getQueryOptions. comboAndOr holds "And" and "Or", and comboOrderBy
	 * holds an empty entry followed by every software column name.
	 */
	private JComboBox comboAndOr;
	private JLabel labelAndOr;
	private JComboBox comboPrecise;
	private JLabel labelPrecise;
	private JLabel labelOrderBy;
	private JComboBox comboOrderBy;

	/**
	 * Find runs searchValues, Save runs saveUpdatedValues and Clear empties the table. Each of
	 * their listeners detaches the table model listener while it works.
	 */
	private JButton buttonSearch;
	private JButton buttonSave;
	private JButton buttonClear;

	/**
	 * Each sub-panel gets its own GridBagLayout in buildPanel and is then placed in the outer grid
	 * of this panel.
	 */
	private JPanel panelStatus;
	private JPanel panelInput;
	private JPanel panelResult;
	private JPanel panelTabAct;
	private JPanel panelSearchOpts;
	private JPanel panelSearchAct;

	private CdRom cdrom = new CdRom();
	/**
	 * Rebuilt on every search. It names this class and the method name "fillTable", and is passed
	 * to Software.load inside a RequestorCollection.
	 */
	private Requestor requestor;
	/**
	 * Only the form most recently opened by createRecordForm is kept here. closeRecordForm
	 * disposes that one.
	 */
	private RecordForm recordForm;

	/**
	 * Default constructor
	 */
	public SearchPanel() {
		// All components, layouts and listeners are created here, so the panel is complete as soon
		// as it is constructed.
		buildPanel();
	}

	/**
	 * *********************************************************************** DB
	 * Related ***********************************************************************
	 */

	/**
	 * This will do the actual search
	 */
	protected void searchValues() {
		Software soft = new Software();

		// The seven trimmed values from getSearchValues become the values of a fresh Software
		// object, which acts as the search template.
		soft.setValues(getSearchValues());

		requestor = new Requestor(getClass(), "fillTable", null);
		RequestorCollection requestors = new RequestorCollection();
		requestors.addRequestor(requestor);

		// The And/Or, precision and sort choices travel separately as a QueryOptions object,
		// alongside the requestor collection.
		soft.load(getQueryOptions(), requestors);
		// The status is set as soon as load returns, whatever the search found.
		setStatus("The search action has been executed");
	}

	/**
	 * This will get all the search condition
	 */
	private String[] getSearchValues() {
		// Slot order is name, description, filename, type, multiplayer, location, keep. This
		// matches the on-screen rows top to bottom. Empty fields give empty strings after
		// trimming.
		String[] returnString = new String[7];
		int i = 0;
		returnString[i++] = textName.getText().trim();
		returnString[i++] = textDesc.getText().trim();
		returnString[i++] = textFileName.getText().trim();
		returnString[i++] = comboType.getSelectedItem().toString().trim();
		returnString[i++] = comboMulti.getSelectedItem().toString().trim();
		returnString[i++] = textLoc.getText().trim();
		returnString[i++] = comboDisp.getSelectedItem().toString().trim();
		return returnString;
	}

	/**
	 * Gets the search options
	 */
	private QueryOptions getQueryOptions() {
		// Defaults are "and" and "not precise". Only the exact item "Or" switches to or, and only
		// "Yes" turns precision on. For example, choosing Or, Yes and no sort column gives
		// QueryOptions("", false, true).
		boolean precise = false;
		boolean and = true;
		String yes = "Yes";

		if (comboAndOr.getSelectedItem().equals("Or")) {
			and = false;
		}
		if (comboPrecise.getSelectedItem().equals(yes)) {
			precise = true;
		}

		String orderBy = "";
		// Both "nothing selected" and the blank first entry give an empty orderBy string.
		if (comboOrderBy.getSelectedItem() != null) {
			orderBy = comboOrderBy.getSelectedItem().toString();
		}

		return (new QueryOptions(orderBy, and, precise));

	}

	/**
	 * This method saves all the new values to the database
	 */
	public void saveUpdatedValues() {
		// One slot per table column, since buildPanel sets the model's column count to this same
		// length. The array is reused for every row, and each pass overwrites all of its slots.
		String[] stringArray = new String[Library.dataBase.dbSoftColArrayPK.length];

		int i = 0;
		for (Enumeration enumRows = vChangedRows.elements(); enumRows
				.hasMoreElements();) {
			// vChangedRows holds Integer row indices, and negative entries are skipped. A row
			// index listed twice is read and saved twice.
			i = ((Integer) enumRows.nextElement()).intValue();

			if (i > -1) {
				for (int col = 0; col < Library.dataBase.dbSoftColArrayPK.length; col++) {

					Object value = table.getValueAt(i, col);
					if (value != null) {
						stringArray[col] = value.toString();
					} else {
						// Empty cells are sent as the literal string "Null" rather than as null.
						stringArray[col] = "Null";
					}
				}
				// Each changed row gets its own Software object, saved with an empty requestor
				// collection.
				Software soft = new Software();

				soft.setValues(stringArray);

				soft.saveUpdate(new RequestorCollection());

				// The status is set once per saved row. If no valid rows are listed, the status
				// stays unchanged.
				setStatus("The update action has been executed");
			}
		}
		// The list is emptied after every listed row has been processed, so the next Save starts
		// fresh.
		vChangedRows.removeAllElements();
	}

	/**
	 * Does nothing when no form has been opened yet.
	 */
	public void closeRecordForm() {
		if (recordForm != null) {
			recordForm.dispose();
		}
	}

	/**
	 * This will create and open the recordform from the selected row in the
	 * table
	 */
	protected void createRecordForm() {
		// Each column gets a triple of display label, field type code and cell value. That triple
		// is what RecordForm receives as inputValues.
		int cols = table.getColumnModel().getColumnCount();
		int row = table.getSelectedRow();
		Object[][] inputValues = new Object[cols][3];

		// Width and height pairs, one per record field. There are eight pairs, lined up with the
		// eight software columns by index.
		int[][] sizes = { { 100, 20 }, // record
											// ID
				{ 400, 75 }, // Name
				{ 400, 75 }, // FileName
				{ 400, 75 }, // Description
				{ 100, 20 }, // Type
				{ 100, 20 }, // Multiplayer
				{ 400, 75 }, // Location
				{ 100, 20 } // disposable
		};
		// When no row is selected, getSelectedRow returns -1 and the cell lookup throws. The catch
		// turns that into a prompt to select a row.
		try {
			for (int col = 0; col < cols; col++) {
				// The label comes from componentText.cTabelArray at the same column index.
				inputValues[col][0] = Library.componentText.cTabelArray[col];
				// Set the correct fieldtype
				if (col == Software._ID || col == Software._A_NAME || col == Software._B_DESCRIPTION || col == Software._C_FILENAME || col == Software._F_LOCATION) {
					inputValues[col][1] = new Integer(ComponentFactory._EDITORPANE);
				} else if (col == Software._E_MULTI || col == Software._G_DISPOSE) {
					inputValues[col][1] = new Integer(ComponentFactory._YESNOCOMBO);
				} else if (col == Software._D_TYPE) {
					inputValues[col][1] = new Integer(ComponentFactory._TYPECOMBO);
				}
				// If any cell of the row is null, the method returns quietly and no form opens.
				if (table.getValueAt(row, col) == null) {
					return;
				}
				inputValues[col][2] = table.getValueAt(row, col);
			}
		} catch (Exception e) {
			new MessageBox("Please select a row in the table first", true, MessageBox._NOTIFICATION);
			return;
		}
		// The title is "Record " plus the column 0 value, and that value is also passed as a
		// string. For example, a row whose first cell is 42 gives the title "Record 42".
		recordForm = new RecordForm(inputValues, sizes, RecordForm._ONELEFTONERIGHT, true,
				"Record " + table.getValueAt(row, 0), table.getValueAt(
						row, 0).toString());
	}

	/**
	 * *********************************************************************** GUI
	 * Related ***********************************************************************
	 */

	/**
	 * Sets up all the elements for this panel
	 */
	private void buildPanel() {
		// JPanel(false) creates panels without double buffering.
		panelStatus = new JPanel(false);
		panelInput = new JPanel(false);
		panelResult = new JPanel(false);
		panelTabAct = new JPanel(false);
		panelSearchOpts = new JPanel(false);
		panelSearchAct = new JPanel(false);

		settings = new Settings();

		/************** Input Panel ***************************/
		GridBagLayout gridBag = new GridBagLayout();
		// Labels sit in column 0 and inputs in column 1, on rows 0 to 6. Only the last row has a
		// bottom inset of 5.
		panelInput.setLayout(gridBag);

		labelName = compFact.getLabel("Name", 150);
		textName = compFact.getTextField("Name", 350);
		labelDesc = compFact.getLabel("Description", 150);
		textDesc = compFact.getTextField("Description", 350);
		labelFileName = compFact.getLabel("Filename", 150);
		textFileName = compFact.getTextField("Filename", 350);
		labelType = compFact.getLabel("Softwaretype", 150);
		comboType = compFact.getTypeComboBox("Softwaretype", 125);
		labelLoc = compFact.getLabel("Location", 150);
		textLoc = compFact.getTextField("Location", 350);
		labelMulti = compFact.getLabel("Multiplayer?", 150);
		comboMulti = compFact.getYesNoCombo("Multiplayer?", 125);
		labelDisp = compFact.getLabel("Keep?", 150);
		comboDisp = compFact.getYesNoCombo("Keep?", 125);

		labelName.setToolTipText("Enter the name of the software");
		labelDesc.setToolTipText("Enter the description of the software");
		labelFileName.setToolTipText("Enter the filename of the software");
		labelType.setToolTipText("Choose a software type");
		labelLoc.setToolTipText("Enter the name of the CD on which the Software is located");
		labelMulti.setToolTipText("Is the software a multiplayer game ? (Yes/No)");
		labelDisp.setToolTipText("Is the software redundant ? (Yes/No)");

		panelInput.add(labelName, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelInput.add(textName, new GridBagConstraints(1, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelInput.add(labelDesc, new GridBagConstraints(0, 1, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelInput.add(textDesc, new GridBagConstraints(1, 1, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelInput.add(labelFileName, new GridBagConstraints(0, 2, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelInput.add(textFileName, new GridBagConstraints(1, 2, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelInput.add(labelType, new GridBagConstraints(0, 3, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelInput.add(comboType, new GridBagConstraints(1, 3, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelInput.add(labelMulti, new GridBagConstraints(0, 4, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelInput.add(comboMulti, new GridBagConstraints(1, 4, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelInput.add(labelLoc, new GridBagConstraints(0, 5, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelInput.add(textLoc, new GridBagConstraints(1, 5, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelInput.add(labelDisp, new GridBagConstraints(0, 6, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelInput.add(comboDisp, new GridBagConstraints(1, 6, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(
						0, 10, 5, 10), 0, 0));

		// Any action on the type combo rebuilds its category list through RefreshCategoriesAction.
		comboType.addActionListener(new RefreshCategoriesAction());

		/************** Search Panel ***************************/
		GridBagLayout gridBag2 = new GridBagLayout();
		panelSearchOpts.setLayout(gridBag2);

		comboAndOr = compFact.getComboBox("AndOr", 150);
		labelAndOr = compFact.getLabel("And/Or", 150);
		comboPrecise = compFact.getRealYesNoComboBox("PreciseSelect", 150);
		labelPrecise = compFact.getLabel("Precision?", 150);
		comboOrderBy = compFact.getComboBox("OrderBy", 150);
		labelOrderBy = compFact.getLabel("Sort by", 150);

		// Get all the column names and add them into a combobox
		String[] colNames = Library.dataBase.dbSoftColArray;
		// The blank first entry lets the sort be left unset, which getQueryOptions turns into an
		// empty orderBy.
		comboOrderBy.addItem("");
		for (int x = 0; x < colNames.length; x++) {
			comboOrderBy.addItem(colNames[x]);
		}

		comboAndOr.addItem("And");
		comboAndOr.addItem("Or");

		panelSearchOpts.add(labelAndOr, new GridBagConstraints(0, 0, 1, 1, 0,
				0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelSearchOpts.add(comboAndOr, new GridBagConstraints(1, 0, 1, 1, 0,
				0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelSearchOpts
				.add(labelPrecise, new GridBagConstraints(0, 1, 1, 1, 0, 0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelSearchOpts
				.add(comboPrecise, new GridBagConstraints(1, 1, 1, 1, 0, 0,
						GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelSearchOpts.add(labelOrderBy, new GridBagConstraints(0, 2, 1, 1, 0,
				0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelSearchOpts.add(comboOrderBy, new GridBagConstraints(1, 2, 1, 1, 0,
				0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
				new Insets(0, 10, 5, 10), 0, 0));

		GridBagLayout gridBag3 = new GridBagLayout();
		panelSearchAct.setLayout(gridBag3);
		buttonSearch = compFact.getButton("Find", 100);
		buttonSearch.setToolTipText("Starts the search with the conditions and options");
		buttonSearch.addActionListener(new SearchButtonAction());
		buttonSearch.setPreferredSize(new Dimension(125, 39));
		panelSearchAct.add(buttonSearch, new GridBagConstraints(0, 0, 1, 1, 0,
				0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		/******* Result Panel ****************************/
		GridBagLayout gridBag4 = new GridBagLayout();
		panelResult.setLayout(gridBag4);
		// The column count comes from dbSoftColArrayPK, the same length that saveUpdatedValues
		// loops over. The sort combo instead uses dbSoftColArray.
		tableModel.setColumnCount(Library.dataBase.dbSoftColArrayPK.length);
		table = compFact.getTable("TblResult", tableModel, true);
		table.setPreferredScrollableViewportSize(new Dimension(914, 300));
		// F12 in the table opens the record form through TableKeyListener.
		table.addKeyListener(new TableKeyListener());
		// The three button handlers remove this listener while they run and re-add it afterwards.
		// As a result, model changes made by search, save or clear do not reach it.
		tableModel.addTableModelListener(tableValueChangedAction);
		// A double click on the table also opens the record form.
		table.addMouseListener(new DblClickMouseListener());
		JScrollPane scroller = new JScrollPane(table);
		panelResult.add(scroller, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 10, 10), 0, 0));

		/******* Tab Action Panel *************************/
		GridBagLayout gridBag5 = new GridBagLayout();
		panelTabAct.setLayout(gridBag5);
		buttonSave = compFact.getButton("Save", 100);
		buttonClear = compFact.getButton("Clear", 100);
		buttonSave.setToolTipText("Save all values");
		buttonClear.setToolTipText("Clears all data from the table");
		buttonSave.addActionListener(new SaveSearchAction());
		buttonClear.addActionListener(new ClearButtonActionSearch());
		panelTabAct.add(buttonSave, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
						10, 0, 5), 0, 0));
		panelTabAct.add(buttonClear, new GridBagConstraints(1, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		/******* Status Panel ****************************/
		GridBagLayout gridBag6 = new GridBagLayout();
		panelStatus.setLayout(gridBag6);
		labelStatus = compFact.getLabel("", 300);
		panelStatus.add(labelStatus, new GridBagConstraints(0, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		setLayout(new GridBagLayout());
		// set the borders
		panelResult.setBorder(compFact.getBorder("Max results"));
		panelStatus.setBorder(compFact.getBorder("Status"));
		panelInput.setBorder(compFact.getBorder("Search conditions"));
		panelSearchOpts.setBorder(compFact.getBorder("Search option"));

		// The input panel spans rows 0 and 1 of column 0, with the options at (1,0) and the Find
		// button at (1,1). The results span both columns on row 2 and the Save/Clear buttons sit
		// on row 3. The status bar fills row 4 horizontally.
		add(panelInput, new GridBagConstraints(0, 0, 1, 2, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		add(panelSearchOpts, new GridBagConstraints(1, 0, 1, 1, 0, 0,
				GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
				new Insets(5, 5, 5, 5), 0, 0));
		add(panelSearchAct, new GridBagConstraints(1, 1, 2, 1, 0, 0,
				GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE, new Insets(
						5, 48, 5, 5), 0, 0));
		add(panelResult, new GridBagConstraints(0, 2, 2, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		add(panelTabAct, new GridBagConstraints(0, 3, 1, 1, 0, 0,
				GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0,
						10, 0, 5), 0, 0));
		add(panelStatus, new GridBagConstraints(0, 4, 2, 1, 0, 0,
				GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
				new Insets(15, 5, 5, 5), 0, 0));

		// Registering the table with the shared ToolTipManager lets its tooltips show.
		ToolTipManager.sharedInstance().registerComponent(table);
	}

	/**
	 * *********************************************************************** All
	 * LISTENER CLASSES ***********************************************************************
	 */

	/**
	 * This class will save all updated data
	 */
	private class SaveSearchAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The listener is detached before the save and re-added after the branch, on both
			// paths.
			tableModel.removeTableModelListener(tableValueChangedAction);

			// While ImportSoftwareList.running is set, saving is refused and the changed-row list
			// is left untouched for a later Save.
			if (!ImportSoftwareList.running) {
				saveUpdatedValues();
			} else {
				new MessageBox(
						"All input to the database is being locked until the import has finished",
						true, MessageBox._NOTIFICATION);
			}

			tableModel.addTableModelListener(tableValueChangedAction);
		}
	}

	/**
	 * This clear all the data from the table
	 */
	private class ClearButtonActionSearch implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Clearing with the listener detached keeps the removed rows from being reported as
			// edits.
			tableModel.removeTableModelListener(tableValueChangedAction);
			clearTable();
			tableModel.addTableModelListener(tableValueChangedAction);
		}
	}

	private class SearchButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Rows filled by the search are added while the model listener is detached.
			tableModel.removeTableModelListener(tableValueChangedAction);

			searchValues();

			tableModel.addTableModelListener(tableValueChangedAction);
		}
	}

	/**
	 * This will refresh the combobox with all the Catagory objects from the
	 * database
	 */
	private class RefreshCategoriesAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The current choice is captured first because removeAllItems clears the selection.
			Object selectedItem = comboType.getSelectedItem();

			new Catagory();
			// The category list is read again on every action, so the combo reflects the
			// categories returned at that moment.
			Vector catagories = CatagoryCollection.getCatagories();

			comboType.removeAllItems();
			// The blank first entry stands for "no type" in the search values.
			comboType.addItem("");
			Catagory cat;
			for (Enumeration enumCatagories = catagories.elements(); enumCatagories
					.hasMoreElements();) {
				cat = (Catagory) enumCatagories.nextElement();
				// Only the name value of each Catagory is shown in the combo.
				comboType.addItem(cat.getValue(Catagory._A_NAME));
			}
			try {
				// The previous choice is put back after the rebuild. Any exception from this is
				// ignored.
				comboType.setSelectedItem(selectedItem);
			} catch (Exception exc) {
			}
		}
	}

	/**
	 * Opens the record form for the selected row when F12 is pressed
	 */
	private class TableKeyListener implements KeyListener {
		/**
		 * Only F12 acts. It opens the record form when no import is running and shows a lock
		 * notice otherwise, while all other keys are ignored.
		 */
		public void keyPressed(KeyEvent e) {
			if (!ImportSoftwareList.running) {
				if (e.getKeyCode() == KeyEvent.VK_F12) {
					createRecordForm();
				}
			} else if (e.getKeyCode() == KeyEvent.VK_F12) {
				new MessageBox(
						"All input to the database is being locked until the import has finished",
						true, MessageBox._NOTIFICATION);
			}
		}

		public void keyReleased(KeyEvent e) {
		}

		public void keyTyped(KeyEvent e) {
		}

	}

	/**
	 * Will open a record form that enables the user to read the data from the
	 * selected row in a easier way (one record at a time) but also allows for
	 * editing
	 */
	private class DblClickMouseListener implements MouseListener {
		public void mouseReleased(MouseEvent e) {
		}

		public void mouseEntered(MouseEvent e) {
		}

		public void mouseExited(MouseEvent e) {
		}

		public void mousePressed(MouseEvent e) {
		}

		public void mouseClicked(MouseEvent e) {
			// Only a click count of exactly 2 acts, so single and triple clicks do nothing. During
			// an import the lock notice is shown instead of the form.
			if (e.getClickCount() == 2) {
				if (!ImportSoftwareList.running) createRecordForm();
				else new MessageBox("All input to the database is being locked until the import has finished", true, MessageBox._NOTIFICATION);
			}

		}
	}

}
