/*
 * Swing panel for exporting a CD location listing to a target file, starting a software-list
 * import from a source file, and editing the import information table that describes that source
 * file's columns. buildPanel creates every widget and wiring, then calls setValues, which puts the
 * saved source location into both file fields and fills the table from it. The table has three
 * columns: a field name, a fixed "Ends with" label kept current by tableChanged through
 * setEndsWith, and a separator; saving drops the label column and compacts the rows with cleanUp.
 * Import and export each show a confirmation dialog, read that dialog's static result, and run
 * their process on a daemon thread at minimum priority, and the button actions refuse to start
 * either while either process reports it is running.
 */
package rjw.libcd.console.settings;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.RandomAccessFile;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import rjw.libcd.console.MessageBox;
import rjw.libcd.console.TextFileChooseDialog;
import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.console.components.TablePanel;
import rjw.libcd.console.software.ExportSoftwareCDDialog;
import rjw.libcd.console.software.ImportSoftwareListDialog;
import rjw.libcd.core.objects.CdRom;
import rjw.libcd.messages.Messages;
import rjw.libcd.messages.MessagesWriter;
import rjw.libcd.processes.ExportSoftwareCD;
import rjw.libcd.processes.ImportInformationFile;
import rjw.libcd.processes.ImportSoftwareList;
import rjw.libcd.settings.Settings;

/**
 * This class is used to handle all data connected to the import and export of data<br>
 * 
 */
public class SettingsImportExportPanel extends TablePanel implements TableModelListener {

	/**
	 * Supplies every label, field, button, border and table here, and also the field-name combo
	 * box used as column 0's cell editor.
	 */
	private ComponentFactory compFact;
	/**
	 * Source of the saved source location read by setValues and the target of saveValues.
	 */
	private Settings settings;
	private ColorForm colorForm;

	private java.io.File iniFile;
	private java.io.RandomAccessFile fileAccess;

	private JPanel panelExportActions, panelImportActions, panelExportCD, 
					panelImportFile, panelImportSettings, panelTabAct;
	private JButton buttonSaveTable, buttonLoadTable, buttonAddRow, buttonRemoveRow, 
					buttonFileImport;
	private JLabel labelSource;
	private JTextField textImportFile, textExportFile, textCDName;
	private JLabel labelCDName, labelFile, labelQuestions, labelLocation;
	private JButton buttonImpFile, buttonExpFile, buttonFilChoose, buttonCDExport;
	private java.io.File selectedDir;
	private JComboBox comboLoc, comboQuestions;
	private JLabel labelStatus;

	/** Constructor */
	public SettingsImportExportPanel() { buildPanel(); }

	/** Action for <code>buttonFileImport</code> */
	protected void importFile() {

		// Compared with the dialog's static result further down, so that only an explicit true
		// counts as confirmation and null or false are both ignored.
		Boolean expected = new Boolean(true);
		// getImportFile returns "" for a missing file, and new File("") does not exist, so a
		// missing or unset source reaches the notification below.
		File file = new File(getImportFile());
		
		if (!file.exists()) {
			new MessageBox("Please select a source file for the import", true, MessageBox._NOTIFICATION);
			return;
		}
		
		// The IIF values read from the source file are handed to the confirmation dialog so the
		// user sees the column layout that will drive the import.
		ImportInformationFile importInfo = new ImportInformationFile(getImportFile());
		new ImportSoftwareListDialog(getImportFile(), importInfo.getIIFValues());

		// The result is read right after the dialog is constructed, so this check depends on
		// ImportSoftwareListDialog.result already holding the user's choice at this point.
		if (rjw.libcd.console.software.ImportSoftwareListDialog.result != null && 
			rjw.libcd.console.software.ImportSoftwareListDialog.result.equals(expected)){
			Messages.setMessage("<Import> The import process has been started", Messages._STANDARD);
			MessagesWriter._useLogFile = false;
			// The import runs off the event thread, so the panel stays responsive. As a daemon
			// thread it does not keep the JVM alive if the application exits mid-import.
			Thread thrd = new Thread(new ImportSoftwareList(getImportFile()), "ImportFile");
			thrd.setDaemon(true);
			thrd.setPriority(Thread.MIN_PRIORITY);
			thrd.start();
			// The two MessagesWriter flags are set only after the thread has started and the start
			// message is queued.
			MessagesWriter._windowToFront = true;
			MessagesWriter._windowShow = true;
		}
	}

	/** Action for <code>buttonCDExport</code> */
	protected void startCDExport() {

		String location = comboLoc.getSelectedItem().toString();
		String questions = comboQuestions.getSelectedItem().toString();
		// The export process takes a boolean, while the dialog receives the combo's text. Only the
		// exact item text "Yes" turns verification on; any other item leaves it false.
		boolean vragen = false;
		String name = textCDName.getText().trim();
		
		if (questions.equals("Yes")) { vragen = true; }

		// Validation order: CD name, then target path, then writability. The first failure shows
		// its box and stops, so later checks never run.
		if (name.equals("")) {
			new MessageBox("Enter the CD name", true, MessageBox._INFORMATION);
			return;
		}

		if (getExportFile().equals("")) {
			new MessageBox("Select a target file for the export process", true, MessageBox._INFORMATION);
			return;
		}

		try{
			File file = new File(getExportFile());
			// Opening in "rw" mode and closing at once is the writability probe. RandomAccessFile
			// creates the file if it is absent, so a successful check leaves an empty file behind.
			new RandomAccessFile(file, "rw").close();
		}
		catch (Exception e) {
			new MessageBox("The file is not available for write actions", true, MessageBox._INFORMATION);
			return;
		}
		
		Boolean expected = new Boolean(true);
		new ExportSoftwareCDDialog(location, questions, getExportFile(), name);
		
		// Same confirmation pattern as importFile: proceed only when the dialog's static result is
		// Boolean true, never on null.
		if(ExportSoftwareCDDialog.result != null && ExportSoftwareCDDialog.result.equals(expected)){	
			Messages.setMessage("<Export> Export to the target file has started", Messages._STANDARD);
			MessagesWriter._useLogFile = false;
			Thread thrd = new Thread(new ExportSoftwareCD(location, vragen, getExportFile(), name), "ExportCD-Prio5");
			thrd.setPriority(Thread.MIN_PRIORITY);
			thrd.setDaemon(true);
			thrd.start();
			MessagesWriter._windowToFront = true;
			MessagesWriter._windowShow = true;		}
	}

	/** This method fills the drive combobox with all available drives */
	private void fillFileComboBox() {	

		// Clearing first keeps repeated calls from stacking duplicate drive entries.
		comboLoc.removeAllItems();

		CdRom cdRom = new CdRom();
		String[] driveString = cdRom.getDriveLetters();
		 
		for (int teller = 0; teller < driveString.length; teller++) {
			// getDriveLetters may leave null slots. Only non-null entries become combo items, so
			// the combo can hold fewer items than the array's length.
			if (!(driveString[teller] == null)) {
				comboLoc.addItem(driveString[teller]);
			}
		}
	}

	/** This method sets the different fields with their saved values */
	private void setValues() {

		String sourceLocation = settings.getSourceLocation().trim();
		File file = new File(sourceLocation);

		// A saved location that no longer exists is replaced by a relative default name. If that
		// file is absent too, getImportFile later returns "" and fillTable leaves the table
		// cleared.
		if(!file.exists()){sourceLocation = "SourceFile.txt";}
			
		// Both file fields start from the same saved path; the export field can then be changed
		// only through the save dialog, because buildPanel makes it read-only.
		textImportFile.setText(sourceLocation);
		textExportFile.setText(sourceLocation);
		// Editors and renderers must be installed before rows are added, so the table shows the
		// loaded rows with its column styling.
		setTableMode(true);
		fillTable();
	}

	/** This method fills the table with all values in the selected import file */
	protected void fillTable() {

		// The table is cleared even when no usable source file is set, so a bad path leaves an
		// empty table rather than stale rows.
		clearTable();
		String[][] db = null;
		
		if (!(getImportFile().equals(""))){
			
			ImportInformationFile importInfo = new ImportInformationFile(getImportFile());
			
			if(importInfo != null){
				// Each IIF row is read as [name, separator]. Only indexes 0 and 1 are used, and
				// the fixed label is put between them.
				db = importInfo.getIIFValues();}
				if(db == null){ return; }

			if(db.length <= 0 ){ return; }
			
			String[] values;
				for(int rows = 0; rows < db.length; rows++) {

					// Row width follows the model's column count, three as set in buildPanel. For
					// example, the row {"Size", ";"} becomes {"Size", "Ends with", ";"}.
					values = new String[tableModel.getColumnCount()];
					values[0] = db[rows][0];
					values[1] = "Ends with";
					values[2] = db[rows][1];
					tableModel.addRow(values);
				}
		}
	}

	/** 
	 * This method gets the name of the export target file and returns
	 * a <code>String</code> containing the name and location of the file
	 */
	 private String getExportFile(){

		// A null field text is mapped to "", so callers can test emptiness with equals("") without
		// a null check.
		if(textExportFile.getText() == null){
			return "";
		}else{
			return textExportFile.getText().trim();
		}
	}

	 /** 
	  * This method gets the name of the import source file.
	  * It returns a <code>String</code> containing the name and location of the file,
	  * or an empty <code>String</code> if the file does not exist.
	  */
	 private String getImportFile(){

		// Any failure here, including a missing file, yields "". Callers therefore treat "" as
		// meaning no usable import source.
		try{
			String file = textImportFile.getText().trim();
			File f = new File(file);

			if(f.exists()){
				return file;

			}else{
				return "";
			}
		}catch(Exception e){
			return "";
		}
	}

	/** This method saves the source location to the settings */
	private void saveValues() {

		// Stores the export target field, not the import field, as the settings' source location.
		settings.setSourceLocation(textExportFile.getText().trim());
	}

	/**
	 * This method is coupled to the FileChooserButton "..".<br>
	 * It sets the file from the FileChooser dialog in the textfield <code>textExportFile</code>
	 * and checks that the file can be written.
	 */
	protected void showFileSaveDialog() {
		
		TextFileChooseDialog dialog = new TextFileChooseDialog();
		File thisFile = dialog.createFile();
		
		if(thisFile != null){

			try {
				textExportFile.setText(thisFile.toString());
				// The path is put in the field before the writability probe, so it stays displayed
				// even when the probe fails and only the error messages report the problem.
				new RandomAccessFile(thisFile, "rw").close();

			} catch (Exception e){
				MessageBox message = new MessageBox("Only reading is allowed on the selected drive", true, MessageBox._ERROR);
				Messages.setMessage("Only reading is allowed on the selected drive", Messages._ERROR);
				Messages.setMessage(e.getMessage(), Messages._ERROR);
			}
		}
	}
	
	/**
	 * This method loops through all table cells in order to get all possible values and returns the
	 * <code>String</code> values (columns 0 and 2) in a matrix usable for further use, like saving the
	 * displayed data to the import file.
	 */
	private String[][] getAllTableValues() {

		int row, column;
		// One column fewer than the table because column 1 only holds the derived "Ends with"
		// label. Table column 2 lands at index 1, so each row becomes [name, separator].
		String[][] return_String = new String[table.getRowCount()][table.getColumnCount()-1];

		for (row = 0; row < table.getRowCount(); row++) {
			for (column = 0; column < table.getColumnCount(); column++) {

				if(column == 1) {continue;}

				Object cellValue = table.getValueAt(row, column);

				if(cellValue != null) {

					String stringValue = cellValue.toString();
					
					// Empty strings stay null, like empty cells, so cleanUp can treat both the
					// same when it drops blank rows.
					if(stringValue.equals("")){continue;}
					
					if(column > 1) { return_String[row][column-1] = stringValue; } 
					else { return_String[row][column] = stringValue; }
				}
			}
		}
		
		// Without compaction the matrix would keep all 15 initial rows, blank ones included.
		return_String = cleanUp(return_String);
		return return_String;
	}

	/** This method saves the values (all) in the <code>table</code> to the selected import file */
	protected void saveAllTableValues() {

		// getImportFile already returns "" for a missing file, so the exists test below only
		// matters if the file disappears between the two checks.
		String file = getImportFile().trim();
		
		if(file.equals("")) {
			new MessageBox("Please select a source file for the import", true, MessageBox._NOTIFICATION);
			return;
		}
		
		File fileTest = new File(file.trim());
		
		if(!fileTest.exists()) {
			new MessageBox("Please select a source file for the import", true, MessageBox._NOTIFICATION);
			return;
		}
		
		String[][] values = getAllTableValues();
		// The two-argument ImportInformationFile constructor receives the compacted matrix and the
		// path. The confirmation box that follows is shown without checking any result from it.
		new ImportInformationFile(values, file);

		new MessageBox("All data has been saved", true, MessageBox._INFORMATION);
	}

	/**
	 * This method is coupled to the FileChooserButton ...<br>
	 * It sets the file from the FileChooser dialog in the textfield <code>textImportFile</code>.
	 */
	protected void showFileOpenDialog() {

		TextFileChooseDialog dialog = new TextFileChooseDialog();
		File thisFile = dialog.getFile();
		
		if(thisFile != null){

			// Picking a file reloads the table from it at once, replacing any unsaved edits in the
			// table.
			this.textImportFile.setText(thisFile.toString());
			fillTable();
			setTableMode(true);
		}
	}

	/** 
	 * This method sets the text in column 1 of the selected row to "Ends with" if 
	 * columns 0 and 2 are both filled, otherwise to "".
	 */	
	private void setEndsWith() {

		int row = table.getSelectedRow();

		if(row == -1) { return; }

		// setValueAt below fires a model event that would call tableChanged and so this method
		// again. Detaching the listener for the update stops that loop, and it is added back at
		// the end.
		table.getModel().removeTableModelListener(this);
		boolean firstColumn = false;
		boolean thirdColumn = false;

		Object o = table.getValueAt(row, 0);

		if(o != null) {

			String column0 = o.toString().trim();

			if(!column0.equals("")) {
				firstColumn = true;
			}
		}

		o = table.getValueAt(row, 2);

		if(o != null) {

			String column2 = o.toString().trim();

			if(!column2.equals("")) {
				thirdColumn = true;
			}
		}

		// The label appears only when both the name and the separator are non-blank after
		// trimming, e.g. "Size" and ";" give "Ends with", while "Size" and "  " give "".
		if((firstColumn) && (thirdColumn)) { table.setValueAt("Ends with", row, 1); } 
		else { table.setValueAt("", row, 1); }

		table.getModel().addTableModelListener(this);
	}

	/**
	 * This method is a <code>TableModelListener</code> and updates column 1 of the selected row
	 * whenever a cell in the table is changed.
	 */
	public void tableChanged(TableModelEvent tcE) { setEndsWith(); }

	/**
	 * This method builds the table cell special behaviour.<br>
	 * @param editable If this <code>boolean</code> variable is <code>true</code> the fields are 
	 * editable otherwise not. 
	 */
	private void setTableMode(boolean editable) {

		table.getModel().addTableModelListener(this);
		// The same text field is reused below as column 1's editor after being made read-only, so
		// column 1 cannot be edited in either mode.
		JTextField single = compFact.getTextField("EndsWith", 150);
		DefaultTableCellRenderer gray = new DefaultTableCellRenderer();
		Color backgroundColor;

		if(editable){
			// In editable mode the renderer keeps its default background; otherwise columns 0 and
			// 2 take the factory's disabled colour. Column 1 is always grey.
			backgroundColor = gray.getBackground();
		} else {
			backgroundColor = compFact.getDisabledColor();
		}

		single.setEditable(editable);
		TableColumn column = table.getColumnModel().getColumn(0);
		// Column 0 is edited through the factory's field-name combo, so names are chosen from that
		// list rather than typed freely.
		DefaultCellEditor cellEditor = new DefaultCellEditor(compFact.getFieldsComboBox("dbFields"));
		gray.setBackground(backgroundColor);
		column.setCellEditor(cellEditor);
		column.setCellRenderer(gray);
		
		single.setEditable(false);
		gray = new DefaultTableCellRenderer();
		column = table.getColumnModel().getColumn(1);
		gray.setBackground(new Color(204,204,204));
		cellEditor = new DefaultCellEditor(single);
		column.setCellEditor(cellEditor);
		column.setCellRenderer(gray);
		
		// Column 2 gets a fresh text field so its editability does not depend on the read-only
		// field now owned by column 1.
		single = compFact.getTextField("EndsWith", 150);
		single.setEditable(editable);
		gray = new DefaultTableCellRenderer();
		gray.setBackground(backgroundColor);
		column = table.getColumnModel().getColumn(2);
		cellEditor = new DefaultCellEditor(single);
		column.setCellEditor(cellEditor);
		column.setCellRenderer(gray);
	}

	/**
	 * This method shrinks the input <code>String[][]</code> to the number of rows holding values
	 * and the width of the widest of them, and returns the new <code>String[][]</code> table.
	 * @param inString This <code>String[][]</code> table contains all values before 'clean up'.
	 * @return This method returns a new <code>String[][]</code> table, or the input on error.
	 */
	private String[][] cleanUp(String[][] inString){
			 
		int cols = 0;
		int rows = 0;
		int currentCol = 0;
		
		String[][] newString = null;
		 
		try {
			
			// First pass: rows counts entries with at least one non-null cell, and cols is the
			// largest number of non-null cells in any single row.
			for(int x = 0; x < inString.length; x++){
				
				currentCol = 0;
				
				for(int y = 0; y < inString[x].length; y++){
					
					if(inString[x][y] != null){
						
						if(currentCol == 0){
							rows++;
						}
						
						currentCol++;
						
						if(currentCol != 0){
							if(currentCol > cols){
								cols = currentCol;
							}
						}
					}
				}
			}
			
			// Second pass: copies non-blank rows in order, skipping all-null ones. The first cols
			// entries are copied by position, not packed. Example:
			// {{"Name","|"},{null,null},{"Size",";"}} gives rows=2, cols=2 and
			// {{"Name","|"},{"Size",";"}}.
			newString = new String[rows][cols];
			int x = 0;
			
			for(int a = 0; a < newString.length; a++, x++){
				
				// Skips whole rows that contain only nulls. Array equality against a new array of
				// the same length is what tests the row for all nulls.
				while(java.util.Arrays.equals(inString[x], new String[inString[x].length])){ x++; }
				
				for(int b = 0; b < newString[a].length; b++){
					
					newString[a][b] = inString[x][b];
				}
			}
			
		} catch (Exception ex){
			// On any exception the uncompacted input is returned, so callers always receive a
			// matrix. All-blank input gives rows=0 and a 0x0 result rather than an error.
			return inString;
		}
		
		return newString;
	}

	/** This method creates all GUI components for this panel */
	private void buildPanel(){

		// The factory, settings and colour form are created first because every widget below and
		// setValues at the end depend on them.
		compFact = new ComponentFactory();
		settings = new Settings();
		colorForm = new ColorForm();

		panelImportSettings = new JPanel(false);
		panelImportFile = new JPanel(false);
		panelExportCD = new JPanel(false);
		panelTabAct = new JPanel(false);
		panelExportActions = new JPanel(false);
		panelImportActions = new JPanel(false);

		//ExportSoftwareCD
		GridBagLayout panelExpCDLayout = new GridBagLayout();
		panelExportCD.setLayout(panelExpCDLayout);

		labelLocation = compFact.getLabel("CD Location", 200);
		comboLoc = compFact.getComboBox("SelectLoc", 100);
		buttonExpFile = compFact.getButton("..", 20);
		labelQuestions = compFact.getLabel("Verify directories", 200);
		comboQuestions = compFact.getRealYesNoComboBox("AskForImp", 100);
		labelFile = compFact.getLabel("Target file", 200);
		textExportFile = compFact.getTextField("ToFile", 100);
		buttonFilChoose = compFact.getButton("..", 20);
		labelCDName = compFact.getLabel("Location Name", 200);
		textCDName = compFact.getTextField("CDName", 100);

		//Default disabled fields and actions
		buttonExpFile.addActionListener(new SelectALocation());
		// The export path can only be set through the ".." button's save dialog, which also probes
		// the file for writing.
		textExportFile.setEditable(false);
		textExportFile.setBackground(new Color(204,204,204));
		fillFileComboBox();

		panelExportCD.add(labelLocation, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 0, 10), 0, 0));
		panelExportCD.add(comboLoc, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 0, 10), 0, 0));
		panelExportCD.add(labelQuestions, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 0, 10), 0, 0));
		panelExportCD.add(comboQuestions, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 0, 10), 0, 0));
		panelExportCD.add(labelFile, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 0, 10), 0, 0));
		panelExportCD.add(textExportFile, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 0, 10), 0, 0));
		panelExportCD.add(buttonExpFile, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 0, 10), 0, 0));
		panelExportCD.add(labelCDName, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 5, 10), 0, 0));
		panelExportCD.add(textCDName, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 5, 10), 0, 0));

		//ButtonExport
		GridBagLayout panelExpActLayout = new GridBagLayout();
		panelExportActions.setLayout(panelExpActLayout);
		
		buttonCDExport = compFact.getButton("Start", 100);
		buttonCDExport.addActionListener(new ExportCDButtonAction());
		panelExportActions.add(buttonCDExport, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 5, 10), 0, 0));

		//ImportFile
		GridBagLayout panelImpFileLayout = new GridBagLayout();
		panelImportFile.setLayout(panelImpFileLayout);

		labelSource = compFact.getLabel("Bron bestand", 200);
		textImportFile = compFact.getTextField("Sourcefile", 100);
		buttonImpFile = compFact.getButton("..", 20);

		//Default disabled fields and actions
		textImportFile.setEditable(false);
		textImportFile.setBackground(new Color(204,204,204));
		buttonImpFile.addActionListener(new SelectAFile());
		labelSource.setToolTipText("Choose a source file for the import");

		panelImportFile.add(labelSource, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 5, 10), 0, 0));
		panelImportFile.add(textImportFile, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 5, 10), 0, 0));
		panelImportFile.add(buttonImpFile, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 5, 10), 0, 0));

		//Button Import
		GridBagLayout panelImpActLayout = new GridBagLayout();
		panelImportActions.setLayout(panelImpActLayout);
		
		buttonFileImport = compFact.getButton("Start", 100);
		buttonFileImport.addActionListener(new ImportFileButtonAction());
		panelImportActions.add(buttonFileImport, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 5, 10), 0, 0));

		//Import information
		GridBagLayout layoutImpSettings = new GridBagLayout();
		panelImportSettings.setLayout(layoutImpSettings);
		
		// Column and row counts must be set before the table is built from the model. The three
		// columns match the indexes used in fillTable, setEndsWith and setTableMode.
		tableModel.setColumnCount(3);
		tableModel.setRowCount(15);
		table = compFact.getSimpleTable("ImpSettings", tableModel, false);
		
		table.setPreferredScrollableViewportSize(new Dimension(455, 165));
		JScrollPane jspTable = new JScrollPane(table);
		table.getColumnModel().getColumn(0).setHeaderValue("Column name");
		table.getColumnModel().getColumn(1).setHeaderValue("");
		table.getColumnModel().getColumn(2).setHeaderValue("Separator");
		// setEndsWith removes and re-adds this listener, which relies on the panel being
		// registered on the model from here on.
		table.getModel().addTableModelListener(this);

		panelImportSettings.add(jspTable, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 5, 5, 5), 0, 0));

		//ButtonACTionPanel for Import information
		GridBagLayout panelTabActLayout = new GridBagLayout();
		panelTabAct.setLayout(panelTabActLayout);
		
		buttonSaveTable = compFact.getButton("Save", 100);
		buttonLoadTable = compFact.getButton("Load", 100);
		buttonRemoveRow = compFact.getButton("Del row", 100);
		buttonAddRow = compFact.getButton("Add row", 100);

		buttonSaveTable.addActionListener(new SaveTableButtonAction());
		buttonLoadTable.addActionListener(new LoadTableButtonAction());
		buttonAddRow.addActionListener(new AddRowButtonAction());
		buttonRemoveRow.addActionListener(new RemoveRowButtonAction());
 
		panelTabAct.add(buttonSaveTable, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 0, 5), 0, 0));
		panelTabAct.add(buttonLoadTable, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 0, 0, 5), 0, 0));
		panelTabAct.add(buttonRemoveRow, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 0, 0, 5), 0, 0));
		panelTabAct.add(buttonAddRow, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 0, 0, 10), 0, 0));
		
		//Settings panel
		this.setLayout(new GridBagLayout());
		
		panelImportSettings.setBorder(compFact.getBorder("Import Information File"));
		panelImportFile.setBorder(compFact.getBorder("Import File"));
		panelExportCD.setBorder(compFact.getBorder("Export CD"));
		
		this.add(panelExportCD, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 5, 10), 0, 0));
		this.add(panelExportActions, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 10, 0, 10), 0, 0));
		this.add(panelImportFile, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(5, 10, 0, 10), 0, 0));
		this.add(panelImportActions, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(5, 10, 15, 10), 0, 0));
		this.add(panelImportSettings, new GridBagConstraints(1, 0, 1, 3, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 36, 0, 10), 0, 0));
		this.add(panelTabAct, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(5, 36, 0, 10), 0, 0));

		// Runs last because it writes to both file fields and calls setTableMode and fillTable,
		// which need compFact, the text fields and the table to exist already.
		setValues();
	}

	/** Action class for <code>buttonImpFile</code> */
	private class SelectAFile implements ActionListener {

		public void actionPerformed(ActionEvent actionEvent) { showFileOpenDialog(); }
	}

	/** Action class for <code>buttonExpFile</code> */
	private class SelectALocation implements ActionListener {

		public void actionPerformed(ActionEvent actionEvent) { showFileSaveDialog(); }
	}

	/** Action class for <code>buttonLoadTable</code> */
	private class LoadTableButtonAction implements ActionListener {

		public void actionPerformed(ActionEvent actionEvent) { fillTable(); }
	}

	/** Action class for <code>buttonFileImport</code> */
	private class ImportFileButtonAction implements ActionListener {

		/**
		 * Both process classes' static running flags are checked, so neither import nor export
		 * starts while either one reports it is running.
		 */
		public void actionPerformed(ActionEvent actionEvent) {

			if(!(rjw.libcd.processes.ExportSoftwareCD.running || 
					rjw.libcd.processes.ImportSoftwareList.running)){ importFile();
			} else {
				new MessageBox("Another process is already running", true, MessageBox._INFORMATION);
			}
		}
	}

	/** Action class for <code>buttonCDExport</code> */
	private class ExportCDButtonAction implements ActionListener {

		/**
		 * Same guard as the import button: a running import also blocks starting an export.
		 */
		public void actionPerformed(ActionEvent actionEvent) {

			if(!(rjw.libcd.processes.ExportSoftwareCD.running || 
					rjw.libcd.processes.ImportSoftwareList.running)){ startCDExport();
			} else {
				new MessageBox("Another process is already running", true, MessageBox._INFORMATION);
			}
		}
	}

	/** Action class for <code>buttonSaveTable</code> */
	private class SaveTableButtonAction implements ActionListener {

		/**
		 * Saves to the current import source file, so the user must pick one with the ".." button
		 * before this can succeed.
		 */
		public void actionPerformed(ActionEvent aE) { saveAllTableValues(); }
	}

}
