/*
 * Builds a settings tab with two halves, each with its own buttons. One half is a form of general
 * options (background color, demo data loading, maximum search results, uniqueness and
 * required-field checks) with a Save button. The other is an editable table of software categories
 * with Save, Find and Add row buttons. buildPanel creates every component and ends by calling
 * setValues, which copies the current Settings into the form and fills the table from the
 * CatagoryCollection cache. saveValues writes the form back to Settings, while saveCategories
 * sends each row listed in the inherited vChangedRows to a Catagory as a new record or an update.
 */
package rjw.libcd.console.settings;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.RandomAccessFile;
import java.util.Enumeration;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import rjw.libcd.console.MessageBox;
import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.console.components.TablePanel;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.core.objects.software.Catagory;
import rjw.libcd.core.objects.software.CatagoryCollection;
import rjw.libcd.library.Library;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.Settings;

@SuppressWarnings("serial")
public class SettingsGeneralPanel extends TablePanel{
	private ComponentFactory compFact;
	private Settings settings;
	/**
	 * Created once in buildPanel and reused, so each click on the color button shows the same
	 * window with its last chooser selection.
	 */
	protected ColorForm colorForm;
	
	private File iniFile;
	private RandomAccessFile fileAccess;
	
	private JPanel panelSettings;
	private JPanel panelSaveSett;
	private JPanel panelCategory;
	private JPanel panelTabAct;

	private JLabel labelDemo;
	private JLabel labelSearch;
	private JLabel labelUniqueness;
	private JLabel labelRequired;
	
	private JComboBox comboDemo;
	private JTextField textSearch;
	private JComboBox comboUniqueness;
	private JComboBox comboRequired;

	private JLabel labelColor;
	private JButton buttonColor;
	private JButton buttonSave;

	private JEditorPane textMessage;	

	private JButton buttonSaveCat;
    private JButton buttonRefresh;
    private JButton buttonAddRow;

    private JLabel labelStatus;
	
	public SettingsGeneralPanel(){
		buildPanel();
	}
	
	/**
	 * Must run after buildPanel has created the combos, text field and table, since it writes into
	 * all of them. An exception from Settings or from loading the categories is reported through
	 * Messages, and any field not yet reached is left as it was.
	 */
	private void setValues(){
		try{
		  boolean required = settings.getCheckForRequiredFields();
		  boolean uniqueness = settings.getCheckForUniqueness();
		  boolean demo = settings.getLoadDemoData();
		  int intResult = settings.getMaxSearchRes();
		  // The boolean combo boxes hold "1" for true and "0" for false
		  String boolRequired = "1", boolUniqueness = "1", boolDemo = "1";
		  String maxRes = String.valueOf(intResult);
		  
		  // Example: with required-field checking off and the other two options on, the required
		  // combo receives "0" and the uniqueness and demo combos receive "1".
		  if(required == false)
			  boolRequired = "0";
		  if(demo == false)
			  boolDemo = "0";
		  if(uniqueness == false)
			  boolUniqueness = "0";
		  
		  comboDemo.setSelectedItem(boolDemo);
		  comboRequired.setSelectedItem(boolRequired);
		  comboUniqueness.setSelectedItem(boolUniqueness);
		  textSearch.setText(maxRes);
		  
		  searchCatagories();
		}
		catch(Exception e){
		  Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
		}
	}

	
	/**
	 * Only the exact text "1" selected in a combo turns its option on; any other item turns it
	 * off. The color is not part of this save, because ColorForm stores it when its own Apply is
	 * pressed.
	 */
	public void saveValues(){
	  try{
		  // A non-numeric or empty entry such as "abc" makes Integer.valueOf throw. The catch then
		  // stores Library.files.flMaxSearchRes instead, so the boolean options below are still
		  // saved, while the text field keeps showing the bad entry.
		  settings.setMaxSearchRes(Integer.valueOf(textSearch.getText()).intValue());
	  }
	  catch(Exception e){
		  settings.setMaxSearchRes(Library.files.flMaxSearchRes);
	  }
		  
	  String boolUniqueness = comboUniqueness.getSelectedItem().toString();
	  boolean uniqueness=false;		
	  if(boolUniqueness.equals("1"))
		  uniqueness= true;
		
	  settings.setCheckForUniqueness(uniqueness);
	  
	  String boolDemo = comboDemo.getSelectedItem().toString();
	  boolean demo=false;		
	  if(boolDemo.equals("1"))
		  demo= true;
	  
	  settings.setLoadDemoData(demo);
	 
	  String boolRequired = comboRequired.getSelectedItem().toString();
	  boolean required=false;		
	  if(boolRequired.equals("1"))
		  required= true;
	  
	  settings.setCheckForRequiredFields(required);
	  
	  setStatus("Settings have been saved and applied");
	  new MessageBox("All data has been saved",true, MessageBox._INFORMATION);
	}	
	
	/**
	 * Works only through the row indexes held in vChangedRows, so rows never recorded there are
	 * not saved.
	 */
	protected void saveCategories(){
		// One array is reused for every row; the inner loop writes every column each time, so no
		// value carries over from the previous row.
		String[] values = new String[table.getColumnCount()];
		Object tempObj;
		int rowNumber;
		boolean Fout=false;
		
		Enumeration en = this.vChangedRows.elements();
		
		while(en.hasMoreElements()){
			rowNumber = ((Integer) en.nextElement()).intValue();
			// Reset per row so that one row's null cell does not make the next row count as new.
			Fout = false;
			
			for(int i=0;i<table.getColumnCount();i++){
				tempObj = table.getValueAt(rowNumber,i);
				if(tempObj != null)
					values[i] = tempObj.toString();
				else{
					// Example: a row whose Type ID is still null, with name "Games" and some Keep
					// value, becomes {"Null", "Games", <keep>} and goes to saveNew. A row with all
					// three cells set goes to saveUpdate.
					Fout = true;
					values[i] = "Null";
				}
			}
			
			// Rows with an empty cell are new rows, the others are updates
			Catagory catagory = new Catagory();
			catagory.setValues(values);
			if(Fout)
				catagory.saveNew(new RequestorCollection());
			else
				catagory.saveUpdate(new RequestorCollection());
		}
		// The cache is refreshed once all rows are written. The changed-row list is then cleared
		// so a second Save does not send the same rows again.
		CatagoryCollection.refresh();
		vChangedRows.removeAllElements();
		setStatus("The save action has been executed");
	}
	
	/**
	 * Reads the cached list without refreshing it, so the table shows what the last refresh
	 * loaded, such as the one at the end of saveCategories.
	 */
	protected void searchCatagories(){
		java.util.Vector catagories = CatagoryCollection.getCatagories();
		
		fillTable(catagories,true);
		setStatus("The table has been filled with all the cached catagories");
		// Cleared after the refill because row indexes recorded against the old contents would now
		// point at different rows.
		vChangedRows.removeAllElements();
	}
	
	/**
	 * compFact, settings and colorForm are made first because the components and listeners below
	 * need them. setValues runs last because it writes into the combos, text field and table
	 * created here.
	 */
	private void buildPanel(){
		 	compFact = new ComponentFactory();
		 	settings = new Settings();
		 	colorForm = new ColorForm();
		 	panelSettings = new JPanel(false);
		 	panelSaveSett = new JPanel(false);	
		 	panelCategory = new JPanel(false);	
		 	panelTabAct = new JPanel(false);
		 	iniFile = new File("LibCD.ini");
		  	GridBagLayout gridBagLayout1 = new GridBagLayout();
			panelSettings.setLayout(gridBagLayout1);
			
		    labelColor = compFact.getLabel("Color", 200);
		    buttonColor = compFact.getButton("Choose color", 100);	
		    labelDemo = compFact.getLabel("Load demo data", 200);
		    comboDemo = compFact.getBooleanComboBox("DemoLoad", 100);
		    labelSearch = compFact.getLabel("Max results", 200);
		    textSearch = compFact.getTextField("SearchRes", 100);
		    labelUniqueness = compFact.getLabel("Check for value uniqueness", 200);
		    comboUniqueness = compFact.getBooleanComboBox("DemoLoad", 100);
		    labelRequired = compFact.getLabel("Check for required fields", 200);
		    comboRequired = compFact.getBooleanComboBox("CheckVals", 100);
		    
		    labelColor.setToolTipText("Choose the background color for all the forms of the system");
		    buttonColor.addActionListener(new ColorButtonAction());
		    labelDemo.setToolTipText("Load demo data if the database is empty");
		    labelSearch.setToolTipText("Enter the maximum amount of rows to be displayed in Software tables");
		    labelUniqueness.setToolTipText("The system checks if the values do not exist in the database");
		    labelRequired.setToolTipText("The system checks if all required fields have been filled");
		    
		    panelSettings.add(labelColor, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		    panelSettings.add(buttonColor, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		    
		    panelSettings.add(labelDemo, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		    panelSettings.add(comboDemo, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		    
		    panelSettings.add(labelSearch, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		    panelSettings.add(textSearch, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		    
		    panelSettings.add(labelUniqueness, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		    panelSettings.add(comboUniqueness, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		    
		    panelSettings.add(labelRequired, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));
		    panelSettings.add(comboRequired, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 5, 10), 0, 0));

		    
		    GridBagLayout gridBagLayout2 = new GridBagLayout();
		    panelSaveSett.setLayout(gridBagLayout2);
		    	    
			buttonSave = compFact.getButton("Save", 100);	
			buttonSave.addActionListener(new SaveSettingsAction());
			buttonSave.setToolTipText("Save all values");
			
			panelSaveSett.add(buttonSave, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 10), 0, 0));
			
			GridBagLayout gridBagLayout3 = new GridBagLayout();
		    panelCategory.setLayout(gridBagLayout3);
		    
		    // The model gets its three columns before the table is built, and the column lookups
		    // for indexes 0 to 2 below rely on that count.
		    tableModel.setColumnCount(3);
		    table = compFact.getSimpleTable("Catagory", tableModel, true);
		    tableModel.addTableModelListener(new TablePanel.TableValueChangedAction());
		    table.setPreferredScrollableViewportSize(new Dimension(455, 91));
		    DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
		    TableColumn column;
		    
		    // Type ID uses a non-editable text field as its editor and the disabled color as its
		    // background, so it can be read but not typed into. A null ID is what marks a row as
		    // new in saveCategories.
		    column = table.getColumnModel().getColumn(0);
		    column.setHeaderValue("Type ID");
		    JTextField textField = new JTextField();
		    textField.setEditable(false);
		    column.setCellEditor(new DefaultCellEditor(textField));	
		    DefaultTableCellRenderer renderer2 = new DefaultTableCellRenderer();
		    renderer2.setBackground(compFact.getDisabledColor());
		    column.setCellRenderer(renderer2);	    
		    
		    column = table.getColumnModel().getColumn(1);
		    column.setHeaderValue("Type Naam");
		    
		    column = table.getColumnModel().getColumn(2);	    
		    column.setHeaderValue("Keep");
		    JComboBox comboBox = compFact.getYesNoCombo("ComboCell", 100);
		    column.setCellEditor(new DefaultCellEditor(comboBox));
		    column.setCellRenderer(new DefaultTableCellRenderer());
		    
		   
		    JScrollPane scrollPane = new JScrollPane(table);
		    panelCategory.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), 0, 0));
		    
		    GridBagLayout gridBagLayout4 = new GridBagLayout();
		    panelTabAct.setLayout(gridBagLayout4);
		    
		    buttonSaveCat = compFact.getButton("Save", 100);
			buttonRefresh = compFact.getButton("Find", 100);
			buttonAddRow = compFact.getButton("Add row", 100);
		    
		    buttonSaveCat.addActionListener(new SaveCatAction());
		    buttonRefresh.addActionListener(new SearchCatAction());
		    buttonAddRow.addActionListener(new TablePanel.AddRowButtonAction());
		   		    
		    panelTabAct.add(buttonSaveCat, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));
		    panelTabAct.add(buttonRefresh, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
		    // Add row is placed at gridx 3. Nothing occupies column 2, so GridBagLayout gives that
		    // column no width and the three buttons still sit side by side.
		    panelTabAct.add(buttonAddRow, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 5, 5, 0), 0, 0));
		    
		    // Two-by-two grid: the general options sit above their Save button in column 0, and
		    // the category table sits above its buttons in column 1.
		    this.setLayout(new GridBagLayout());
			panelSettings.setBorder(compFact.getBorder("Variables"));
			panelCategory.setBorder(compFact.getBorder("Softwaretypes"));
			this.add(panelSettings, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 75), 0, 0));
			this.add(panelSaveSett, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 75), 0, 0));
			
			this.add(panelCategory, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
			this.add(panelTabAct, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
		    		,GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
			
			setValues();
	}
	
	private class ColorButtonAction implements ActionListener {
        public void actionPerformed(ActionEvent ee)
        {
        	colorForm.setVisible(true);
        	
        }
	}
	
	private class SaveSettingsAction implements ActionListener {
        public void actionPerformed(ActionEvent ee)
        {
         	saveValues();	
        }
    }
	
	private class SaveCatAction implements ActionListener {
        public void actionPerformed(ActionEvent ee)
        {
        	saveCategories();
        }
    }
	
	/**
	 * Find replaces the table contents through searchCatagories, which also empties the
	 * changed-row list, so unsaved row indexes are dropped.
	 */
	private class SearchCatAction implements ActionListener {
        public void actionPerformed(ActionEvent ee)
        {
          	searchCatagories();
        	
        }
	}
	
}
