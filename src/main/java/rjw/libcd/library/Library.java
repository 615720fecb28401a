/*
 * Collects the program's fixed values into nested static holder classes: tab positions, on-screen
 * text, canned SQL, table layout and demo rows, ini file keys and defaults, separators, status
 * texts, dialog messages, log lines and tooltips. Every field is final and static, so nothing here
 * changes at run time and the holders carry no other state. Several constants are built from
 * others: column definition arrays join a column name with its type string, the default ini text
 * joins keys with their default values, and a number of log lines embed file names from files or
 * table names from dataBase. Changing one base constant therefore changes every string built from
 * it.
 */
package rjw.libcd.library;

/**
 * The library contains all the static values for all the variables used in this project
	The use of a Library is necesary to give the process a more maintable architecture. A lot
	of effort has been given to eliminate all the hardcoded (temp- and)values and replacing it by
	dynamic values. Another advantage of using a Library lies within the simplicity to for instance
	change the language of the System. One single change in one programming file accomplishes this.
	
 */
public final class Library{

	
	
	/**
	 * The ui class reveals the setup of the tabs used
		in the UI (TabPannels).
   */
	public final static class ui{
		/**
		 * Zero-based tab positions: _TABSELECT (0) is the first tab and _TABSETTINGS (3) the
		 * fourth. The four values are distinct and consecutive, so inserting a tab in between
		 * means renumbering the ones after it.
		 */
		public final static int _TABSELECT = 0;
		public final static int _TABUPDATE = 1;
		public final static int _TABINSERT = 2;
		public final static int _TABSETTINGS = 3;
	}
	
	
	
/**
 * This is the componentText class
	Text used on components in the user interface are listed in this class.
	*/
public final static class componentText{
	//button names
  public final static String cSave = "Save";
  /**
   * Button captions. Each is plain display text, so it can be changed here without touching the
   * code that reads it.
   */
  public final static String cSearch = "Find";
  public final static String cAddRow = "Add row";
  public final static String cRemoveRow = "Del row";
  public final static String cClear = "Clear";
  
  //label names
  public final static String cName = "Name";
  /**
   * Field labels. These are display text only; the real column names used in SQL are kept
   * separately in dataBase, so renaming a label leaves the database untouched.
   */
  public final static String cDescription = "Description";
  public final static String cType = "Softwaretype";
  public final static String cFileName = "Filename";
  public final static String cDispose = "Keep?";
  public final static String cMulti = "Multiplayer?";
  public final static String cLocation = "Location";
  public final static String cAndOrSelect = "And/Or";
  public final static String cPreciseSelect = "Precision?";
  public final static String cOrderBy = "Sort by";
  public final static String cAnd = "And";
  public final static String cOr = "Or";
  /**
   * "Yes" and "No" are the same words stored in the Keep and Multiplayer columns of the demo rows
   * and matched by the predefined delete queries. Changing them here alone would leave the stored
   * data and those queries on the old words.
   */
  public final static String cYes = "Yes";
  public final static String cNo = "No";
  public final static String cStatus = "Status";
  public final static String cSearchCond = "Search conditions";
  public final static String cSearchResult = "Seach results";
  public final static String cSearchOpts = "Search options";
  /**
   * Ends with a space, so a number appended to it reads "Record 3" and not "Record3".
   */
  public final static String cRecord = "Record ";
  public final static String cApply = "Apply";
  public final static String cFromLocation = "Source";
  public final static String cAskPerDir = "Verify directories";
  public final static String cToFile = "Target file";
  public final static String cCDLocation = "CD Location";
  public final static String cCDExpSession = "CD Export Session";
  public final static String cStart = "Start";
  public final static String cToExpFile = "Target file";
  public final static String cLocationName = "Location Name";
  public final static String cSourceFile = "Bron bestand";
  public final static String cFileImpSession = "CD Import Session";
  public final static String cLoad = "Load";
  public final static String cExportaCD  = "Export CD";
  public final static String cImportaFile = "Import File";
  public final static String cImportFileSett = "Import Information File (IIF)";
  public final static String cImportAndExport = "Export CD & Import File";
  public final static String cGeneralSettings = "Settings";
  public final static String cEndsWith = "Ends with";
  public final static String cIIFData = "Import Information File";
  public final static String cInsert = "Add values";
  public final static String cNewRecord = "new record";
  public final static String cLogEvent = "Occurences";
  public final static String cLibCDVersion = "Version number 2.11 *final*";
  public final static String cLibCDFullName = "Product name CD Library";
  public final static String cLibCDDate = "Last changes to the system on January 6 2003";
  
  /**
   * Startup and build messages carry a bracketed tag, "<system>" or "<UI>", naming the part of the
   * program that produced them.
   */
  public final static String cInitAppliSetts   	= "<system> Settings have been applied";
  public final static String cInitSettHandler  	= "<system> Settingshandler has been initialized";
  public final static String cInitSearch       	= "<UI> Search panel has been created";
	public final static String cInitSettings     	= "<UI> Maintenance panel has been created";
	public final static String cInitColor        	= "<UI> Color form has been created"; 
	public final static String cInitInsert       	= "<UI> Insert panel has been created"; 
	public final static String cInitSQL          	= "<UI> SQL form has been created";
	public final static String cInitExport       	= "<UI> Import/Export form has been created";
	public final static String cMainTitle        	= "CD Library";
	public final static String cTabSearch        	= "Search";
	public final static String cTabInsert        	= "Insert";
	public final static String cTabSettings      	= "Maintenance";
	public final static String cTabSQL           	= "Query";
	public final static String cInitAllDone       = "<UI> Main form  has been created";
	public final static String cOpenRecord        = "Open Record";
	public final static String cOpenLog           = "Open Log";
	public final static String cOK                = "Ok";
	public final static String cCancel            = "Cancel";
	public final static String cChooseColor       = "Choose color";
	public final static String cColor             = "Color";
	public final static String cLoadDemoData      = "Load demo data";
	/**
	 * Caption for the maximum search result setting, whose default, 1000, is files.flMaxSearchRes
	 * and whose ini key is files.stMaxSearchRes.
	 */
	public final static String cSearchResults     = "Max results";
	public final static String cUniqueness        = "Check for value uniqueness";
	public final static String cRequired          = "Check for required fields";
	public final static String cColumnCatID       = "Type ID";
	public final static String cColumnCatName     = "Type Naam";
	public final static String cColumnDispose     = "Keep";
	public final static String cSettings          = "Variables";
	public final static String cCategories        = "Softwaretypes";
	public final static String sSelectAFile       = "Select a file";
	public final static String cStoredSQL         = "SQL commandos";
	public final static String cRun               = "Run";
	public final static String cQueryIn           = "Query input";
	public final static String cQueryOut          = "Query result";
	/**
	 * Ends with a space, so appended text reads "ERROR : <text>".
	 */
	public final static String cError             = "ERROR : ";
	public final static String cConnection        = "Connection specification";
	public final static String cEnterConnection   = "Database name";
	public final static String cSelectDriver      = "Database driver";
	
	/**
	 * Eight column headings in the same order as dataBase.dbSoftColArrayPK: ID, Name, Description,
	 * Filename, Type, Multiplayer, Location, Keep. Position i here labels column i there, so both
	 * arrays must be reordered together.
	 */
	public final static String[] cTabelArray = {"ID", "Name", "Description", "Filename", "Type", "Multiplayer", "Location", "Keep"};

  //tabs querry defaults
  public final static String cColumnTables = "Column name";
  /**
   * Headings for the column name and separator columns of the query defaults.
   */
  public final static String cColumnSep = "Separator";
}




	/**
	 * This is the sql class 
	 * Contains static values of predefined SQL queries
	 * 
	 */
	public final static class sql{
		/**
		 * Six fixed SQL statements. The first two delete every row whose Keep column holds 'No',
		 * the same word as componentText.cNo. The two COUNT queries alias the count as AMOUNT, so
		 * each returns a single column with that name. The table names match dBSoftTableName and
		 * dBCatTableName once trimmed.
		 */
		public final static String[] predefinedQueries =
		{
		"Delete from Software where Keep = 'No'",
		"Delete from Softwaretype where Keep = 'No'",
		
		"Select COUNT(ID)AS AMOUNT from Software ",
		"Select COUNT(ID)AS AMOUNT from Softwaretype ",
		"Select DISTINCT Type from Software ",
		"Select DISTINCT Name from Software "
		};
}



/**
 * This is the dataBase class 
 	Static values used to create, fill, manipulate and use the database can be found
 	here. Changing an field in the table, can char be accomplished by simply changing 
 	the name/values here. Database version control and requirements are also included.
 	
 *
 */
public final static class dataBase{
	public final static String dBVersion = "2.11";							//version requirement of the database
	/**
	 * dBEmptyValue is the four-letter Java string "Null", while dBRealEmptyValue is the
	 * zero-length string. The two are different values and cannot be swapped for each other.
	 */
	public final static String dBEmptyValue = "Null";					 	//the value inserted in enpty fields
	public final static String dBRealEmptyValue = "";             //blank string
	
	/**
	 * Table names are padded with a space on each side, so they can sit directly between SQL
	 * words: "select * from" + dBCatTableName + "where" gives "select * from Softwaretype where".
	 * Call trim() wherever the bare name is needed, as files.flLibraryFile does.
	 */
	public final static String dBCatTableName = " Softwaretype ";         //Catagories/Type table name             
    
    /**
     * Column names of the category table, in the order ID, Name, Keep. The create array and the
     * demo inserts below use this same order.
     */
    public final static String dBCatColID = "ID"; 									//tablefields of the Softwaretype table
    public final static String dBCatColName = "Name";
    public final static String dBCatColDisp = "Keep";
    
    public final static String dBSoftTableName = " Software ";       							//tablenam of the software Table
    /**
     * Column names of the software table. Keep and Multiplayer hold the words Yes or No, and Type
     * holds a category ID such as '10003'.
     */
    public final static String dBSoftColPrimary = "ID";														//tablefields in the Software table
    public final static String dBSoftColName = "Name";
    public final static String dBSoftColFileName = "Filename";
    public final static String dBSoftColType = "Type";
    public final static String dBSoftColMulti = "Multiplayer";
    public final static String dBSoftColDesc = "Description";
    public final static String dBSoftColLoc = "Location";
    public final static String dBSoftColDispose = "Keep"; 
    
    /**
     * The PK arrays list every column with the ID first: three for the category table and eight
     * for the software table.
     */
    public final static String[] dbCatColArrayPK = {dBCatColID, dBCatColName, dBCatColDisp}; 					//columns in Softwaretype table
    public final static String[] dbSoftColArrayPK = {dBSoftColPrimary, dBSoftColName, dBSoftColDesc, dBSoftColFileName, dBSoftColType, dBSoftColMulti, dBSoftColLoc, dBSoftColDispose}; //All columns as known in the table
    /**
     * The editable arrays are the PK arrays without their first element, the ID. An entry at index
     * i here is therefore at index i + 1 in the matching PK array, e.g. dBSoftColName is 0 here
     * and 1 in dbSoftColArrayPK.
     */
    public final static String[] dbCatColArray = {dBCatColName, dBCatColDisp}; 									//all editable columns in Softwaretype 
    public final static String[] dbSoftColArray = {dBSoftColName, dBSoftColDesc, dBSoftColFileName, dBSoftColType, dBSoftColMulti, dBSoftColLoc, dBSoftColDispose}; //All editable columns in the Softwaretable
    
    /**
     * Every type string starts with a space, so joining it to a name gives "ID varchar(20)". All
     * columns are varchar, so IDs and the Type reference are stored and compared as text.
     */
    public final static String dBCatColIDTp = " varchar(20)";							//datatypes of the table columns
    /**
     * Category names allow 10 characters. The longest demo category, '3D Shooter', is exactly 10,
     * so shortening this size would reject that demo row.
     */
    public final static String dBCatColNameTp = " varchar(10)";						//every column has its own datatype
    /**
     * Four characters hold "Yes" (3) or "No" (2) with room to spare.
     */
    public final static String dBCatColDispTp = " varchar(4)";
    public final static String dBSoftColPrimaryTp = " varchar(20)";
    public final static String dBSoftColNameTp = " varchar(120)";
    public final static String dBSoftColTypeTp = " varchar(20)";
    public final static String dBSoftColMultiTp = " varchar(4)";
    public final static String dBSoftColDescTp = " varchar(255)";
    /**
     * Location allows 10 characters, enough for demo values such as 'CD1'.
     */
    public final static String dBSoftColLocTp = " varchar(10)";
    public final static String dBSoftColDisposeTp = " varchar(4)"; 
    public final static String dBSoftColFileNameTp = " varchar(50)"; 
    
    /**
     * Columns that must be filled before a software row is saved: Name, Description and Location.
     * All three also appear in dbSoftColArray, the editable column list.
     */
    public final static String[] dBSoftRequiredCols = {dBSoftColName, 
                                dBSoftColDesc, 
                                dBSoftColLoc};								    //columns that are required to be filled before inserting or updating
    
    /**
     * Only the category name is required. The ID is not listed here and does not appear in the
     * editable array either.
     */
    public final static String[] dBCatRequiredCols = {dBCatColName};	 	//columns in Softwaretype that cannot be empty
    
    /**
     * Each entry is a full column definition, built as name plus type, giving "ID varchar(20)",
     * "Name varchar(10)" and "Keep varchar(4)". The order follows dbCatColArrayPK.
     */
    public final static String[] dbCatArrayCreate = 
    { 
        dBCatColID + dBCatColIDTp,
        dBCatColName + dBCatColNameTp,
        dBCatColDisp + dBCatColDispTp       
    };
    
    /**
     * Eight column definitions in the order of dbSoftColArrayPK. The demo inserts supply their
     * values by position with no column list, so this order decides which value lands in which
     * column.
     */
    public final static String[] dbSoftArrayCreate =
    {
        dBSoftColPrimary + dBSoftColPrimaryTp,
        dBSoftColName + dBSoftColNameTp,
        dBSoftColDesc + dBSoftColDescTp,
        dBSoftColFileName + dBSoftColFileNameTp,
        dBSoftColType + dBSoftColTypeTp,
        dBSoftColMulti + dBSoftColMultiTp,
        dBSoftColLoc + dBSoftColLocTp,
        dBSoftColDispose + dBSoftColDisposeTp
    };
    
    //demo datalines to be inserted in database
    public final static String[] dbDemoDataCatagories =
    {
        "insert into Softwaretype values ('10001', '3D Shooter', 'Yes');",
        "insert into Softwaretype values ('10002', 'Vechtspel', 'Yes');",
        "insert into Softwaretype values ('10003', 'Editor', 'Yes');",
        "insert into Softwaretype values ('10004', 'Puzzel', 'Yes');",
        "insert into Softwaretype values ('10005', 'Platform', 'Yes');",
        "insert into Softwaretype values ('10006', 'OS', 'Yes');",
        "insert into Softwaretype values ('10007', 'Strategy', 'Yes');",
        "insert into Softwaretype values ('10016', 'Muziek', 'Yes');",
        "insert into Softwaretype values ('10017', 'Internet', 'Yes');"
    };
    
    
    /**
     * Positional inserts matching dbSoftArrayCreate: ID, Name, Description, Filename, Type,
     * Multiplayer, Location, Keep. The Type values point at category IDs; for example '10003' in
     * the first row equals the ID of the 'Editor' row in dbDemoDataCatagories. Every row has Keep
     * 'Yes', so the predefined Keep = 'No' deletes leave the demo data in place.
     */
    public final static String[] dBDemoDataSoftware =
    {
         "insert into Software values ('1', 'Office 97', 'Editor created by Microsoft', 'Off97.zip','10003', 'No', 'CD1', 'Yes');",
         "insert into Software values ('2', 'Windows XP', 'Operating system from Microsoft', 'WinXP.zip', '10006', 'Yes', 'CD2', 'Yes');",
         "insert into Software values ('3', 'Doom2', 'Shooter from ID', 'Doom2.zip', '10001', 'Yes', 'CD3', 'Yes');", 
         "insert into Software values ('4', 'Internet Explorer', 'Internet browser from Microsoft', 'Explorer.zip', '10017', 'No', 'CD4', 'Yes');"
    };
}




	/**
	 * The files class contains all the static values used for ini file management.
	 
 	*
 	*/
	public final static class files{
	
	/**
	 * Section header, written as the first line of flIniFileLayout.
	 */
	public final static String stHeader = "[SETTINGS]";
	/**
	 * Ini keys carry trailing spaces, and those spaces are part of each key line written to the
	 * default ini text.
	 */
	public final static String stMaxSearchRes = "MAXSEARCHRESULTS             ";
	public final static String stImport = "IMPORTSOURCEFILELOCATION     ";
	public final static String stDemo = "LOADDEMODATA                 ";
	public final static String stCheckUniqueness = "CHECKUNIQUENESS              ";
	public final static String stCheckRequiredFields = "CHECKREQUIREDFIELDS          ";
	public final static String stBackColor = "BACKGROUNDCOLOR              ";
	public final static String stConnection = "CONNECTIONSTRING             ";
	public final static String stDriver = "CONNECTIONDRIVER             ";
	
	/**
	 * Defaults for the ini settings. The flags are the strings "0" and "1": demo data loading is
	 * off, and the uniqueness and required field checks are on.
	 */
	public final static String flDemoData = "0";
	/**
	 * Default row limit, stored as an int. It is written into the ini text as 1000.
	 */
	public final static int flMaxSearchRes =  1000;
	public final static String flUniqueness = "1";
	public final static String flLogFile = "LibCD.log";
	public final static String flSourceFile = "SourceFile.txt";
	public final static String flIIFExtension = ".iif";
	public final static String flQueryFile = "LibCDQueries.txt";
	public final static String flIniFile = "LibCD.ini";
	public final static String flImportTemp = "SkippedRecords.log";
	/**
	 * Derived from the software table name, so it evaluates to "Software". Renaming that table
	 * also changes this value and the log lines that embed it.
	 */
	public final static String flLibraryFile = dataBase.dBSoftTableName.trim();
	public final static String flCheckRequired = "1";
	/**
	 * Each color component defaults to 204. flIniFileLayout joins them as "204/204/204".
	 */
	public final static int flBackColorRed = 204;
	public final static int flBackColorGreen = 204;
	public final static int flBackColorBlue = 204;
	/**
	 * ODBC connection URL naming the data source LibCD. flDriver1, the JDBC-ODBC bridge driver
	 * class, is the driver written into the default ini text; flDriver2 is a second class name
	 * that the layout does not use.
	 */
	public final static String flConnection = "jdbc:odbc:LibCD";
  public final static String flDriver1 = "sun.jdbc.odbc.JdbcOdbcDriver";
  public final static String flDriver2 = "com.ms.jdbc.odbc.JdbcOdbcDriver";
	
	/**
	 * Default ini content, one "key = value" line per setting under the header. For example,
	 * stMaxSearchRes + " = " + 1000 gives the padded key, then " = 1000", then a newline. The
	 * lines follow the order import source, demo data, max results, uniqueness, required fields,
	 * color, connection and driver, and the last line also ends with a newline.
	 */
	public final static String flIniFileLayout = 	stHeader + "\n"
																								+ stImport + " = " + flSourceFile + "\n"
																								+ stDemo + " = " + flDemoData + "\n"
																								+ stMaxSearchRes + " = " + flMaxSearchRes + "\n"
																								+ stCheckUniqueness + " = "  + flUniqueness + "\n"
																								+ stCheckRequiredFields + " = " + flCheckRequired + "\n"
																								+ stBackColor + " = " + flBackColorRed + "/" + flBackColorGreen + "/" + flBackColorBlue + "\n"
																								+ stConnection + " = " + flConnection + "\n"
																								+ stDriver + " = " + flDriver1 + "\n";
																								
																							
}



/**
 * Label values used for buttons
 
 *
 *
 */
public final static class lables{
	
	/**
	 * Same texts as componentText.cOK, cCancel and cChooseColor. Changing one copy does not change
	 * the other.
	 */
	public final static String lblOK = "Ok";
	public final static String lblCancel = "Cancel";
	public final static String lblColorForm = "Choose color";

}




/**
 * Operators used in the process
 
 *
 *
 */
public final static class operators{
	
	/**
	 * opTab is three spaces, not a tab character. opIIFsep, "<=>", is a three-character string
	 * rather than a single character.
	 */
	public final static String opIIFsep = "<=>";
	public final static String opTab = "   ";
	/**
	 * Padded with a space on each side, so joining "a" and "b" with it gives "a -- b".
	 */
	public final static String opSeparator = " -- ";
	public final static String opImpSeperator = ">";
	public final static String opImpSeperator2 = "/";
	/**
	 * A begin and end pair: wrapping "CD1" with them gives "[CD1]".
	 */
	public final static String opImpLocBegin = "[";
	public final static String opImpLocEnd = "]";
}





/**
 * The status class makes it easy to generate a status line in the UI that helps
	better understanding the process.
 

 *
 *
 */
public final static class status{
	
	/**
	 * Begin and end pieces of one sentence: Begin + 4 + End reads "The search action retrieved 4
	 * records".
	 */
	public final static String stsSearchResultedBegin = "The search action retrieved ";
	public final static String stsSearchResultedEnd = " records";
	public final static String stsSearchHasBeenExecuted = "The search action has been executed";
	public final static String stsSearchTableHasBeenFilled = "The table has been filled with the values of the search action";
	public final static String stsCatTableHasBeenFilled = "The table has been filled with all the cached catagories";
	public final static String stsTableCleared = "All values form the Table on screen have been cleared";
	public final static String stsUpdateHasBeenExecuted = "The update action has been executed";
	public final static String stsSaveHasBeenExecuted = "The save action has been executed";
	public final static String stsSettingsSaved = "Settings have been saved and applied";
	public final static String stsSQLTableHasBeenFilled = "The table has been filled";
	
	/**
	 * Confirmation texts for a new record and for an updated record.
	 */
	public final static String msgNewDataSaved = "The new record was saved succesfully";
	public final static String msgDataUpdated = "The record was updated succesfully";
}






/**
 * To enable the user to comprehend the step by step operations of the system,
	all the messaged that can occur are printed on the UI. Not all the messageas are
	used, the list does provide an clear understanding of the story that the user will
	see during the existence of the program.
 

 *
 *
 */
public final static class messages{
	
	/**
	 * Dialog texts. msgSysError, msgSysInfo and msgSysNotif read as short titles, while the other
	 * entries are full sentences.
	 */
	public final static String msgSourceNotFound = "Source file could not be read. Stopping the process";
	public final static String msgProcessCrash = "Unexpected problem, process is being stopped";
	public final static String msgImportCompleted = "The proces has been stopped. Check SkippedRecords.log for failures";
	public final static String msgNoSepException = "IIF not avilable. Stopping the process";
	/**
	 * Ends with a line break, so any text appended to it starts on a new line.
	 */
	public final static String msgDataNotSaved = "Record Could not be saved, please fill: \n";
	public final static String msgSomeDataNotSaved = "Not all records could be saved";
	public final static String msgDataSaved = "All data has been saved";
	/**
	 * Sentence for an IIF that lists more fields than the database has.
	 */
	public final static String msgImpOutOfSync = "The IIF is out of sync, it contains more fields then the database";
	public final static String msgSepNotFound = "IIF has not been found, record is skipped";
	public final static String msgDataExists = "The values already exist in the database. This record has not been saved";
	public final static String msgSysError = "An error occured";
	public final static String msgSysInfo = "For your information";
	public final static String msgSysNotif = "Please take note";
	public final static String msgNoInput = "Please enter a query for execution in the input field";
	public final static String msgSettingsNotSaved = "Settings could not be saved because of an error";
	public final static String msgWriteToFile = "Filenames are being written to file : ";
	public final static String msgQuestion = "Question";
	public final static String msgActionCompleted = "Action completed";
	public final static String msgNoFileSelected = "Please select a source file";
	public final static String msgImportWithThese = "Verification";
	public final static String msgProcessRunsAlready = "Another process is already running";
	public final static String msgFileCouldNotbeCreated = "Only reading is allowed on the selected drive";
	public final static String msgSavingJobRunning = "All input to the database is being locked until the import has finished";
	public final static String msgFileExistsUpdate = "The chosen file already exists.\nData will be added after the old data";
	public final static String msgIIFSelectImpFile = "Please select a source file for the import";
	public final static String msgEnterCDName = "Enter the CD name";
	public final static String msgEnterFilename = "Select a target file for the export process";
	public final static String msgInvalidFileName = "The file is not available for write actions";
	public final static String msgReason = "REASON";
	public final static String msgDrvDoesNotExists = "The driver does not exist";
	public final static String msgDBDoesNotExists = "The database does not exist";
	
	public final static String msgWritingFilesToFile = " to target file";
	public final static String msgResultPassedToUI = "Data has been passed to the UI by the QueryQueue";
  public final static String msgInvalidArray = "The array is not compatible with this LibCDObject";
  public final static String msgUnfreshCatagories = "The catagories cached are unfresh. An update is still in queue";
  /**
   * Contains an embedded line break, so the second sentence shows on its own line.
   */
  public final static String msgQueryWasSuccessFull = "The update query/select/insert query was successfull. \nNo errors occured. No data was retrieved";
  public final static String msgQueryError = "Error while executing the query: \n";
  /**
   * Begin + id + end reads "The record with ID 3 has been saved".
   */
  public final static String msgRecSavedIDbegin = "The record with ID ";
  public final static String msgRecSavedIDend = " has been saved"; 
}




/**
 * The LogMessage class used by the Opperator to record all the events

 *
 *
 */
public final static class LogMessages{
	
	/**
	 * A three-line banner: the separator line, the session text and a second separator line.
	 */
	public final static String logStart = "[>-----------------------------------------------------<]\n   New Session; the program is initializing\n   "
																				+ "[>-----------------------------------------------------<]";
	public final static String logApplicationStarts = "<System> System is being started";
	public final static String logApplicationStops = "<System> Session has been interupted. Shutting down.";
	public final static String logImportStarts = "<Import> The import process has been started";
	/**
	 * Embeds files.flImportTemp, which is "SkippedRecords.log". messages.msgImportCompleted spells
	 * that same file name out literally, so renaming flImportTemp changes only this line.
	 */
	public final static String logImportStops = "<Import> Import process has finished. Take a look at " + files.flImportTemp + " for skipped records and failures";
	public final static String logSourceNotFound = "<Import> The source file is not available for this process.\n"
																							 + "         Try and restart the process with a valid sourcefile";
	public final static String logExportStops = "<Export> The export process is being stopped";
	public final static String logExportCompleted = "<Export> The export process is complete";
	/**
	 * Both lines give a bare table name. logDBCreated gets "Software" through files.flLibraryFile,
	 * and logDBCatCreated gets "Softwaretype" by trimming dBCatTableName itself.
	 */
	public final static String logDBCreated = "<DataBase> No table found with the following name: " + files.flLibraryFile + " . System will create a new table with this name";
	public final static String logDBCatCreated = "<DataBase> No table found with the following name: " + dataBase.dBCatTableName.trim() + " . System will create a new table with this name";
	public final static String logDBFound = "<DataBase> Database has been found (" + files.flLibraryFile + ")";
	public final static String logDBDataLoaded = "<DataBase> Demo data is being loaded into the empty database";
	public final static String logDBNotInserted = "<DataBase> Record not saved. The data already exists in the database";
	public final static String logDBInsertFailed = "<DataBase> Record has not been saved due to an unexpected error";
	public final static String logDBKeyNotUnique = "<DataBase> The ID is not unique. Please check the database for inconsistencies";
	public final static String logDBInsertCatError = "<DataBase> Failure while saving the software catagories";
	public final static String logNewLogUsed = "<System> Log file has been cleared. The size exceeded the hardcoded maximum";
	/**
	 * Embeds files.flQueryFile, so these lines name "LibCDQueries.txt".
	 */
	public final static String logFileSaveError = "<System> An error occured while writing to file: " + files.flQueryFile;
	public final static String logFileSaved = "<System> Data has been saved to file :" + files.flQueryFile;
	public final static String logFileNotFound = "<System> Could not find the file: " + files.flQueryFile + ". Loading the data from the library";
	/**
	 * Lists the same defaults as flIniFileLayout apart from the driver. The color components are
	 * joined with a single backslash each, which gives 204\204\204 in the log.
	 */
	public final static String logIniNotFound = "<System> Could not find the ini file " + files.flIniFile + ". Creating new:"
																								+ "\n"
																								+ "      Import source file    : " + files.flSourceFile + "\n"
																								+ "      load demo data        : " + files.flDemoData + "\n"
																								+ "      Check Uniqueness      : " + files.flUniqueness + "\n"
																								+ "      Check Required Fields : " + files.flCheckRequired + "\n"
																								+ "      Connection String     : " + files.flConnection + "\n"
																								+ "      Max search result     : " + files.flMaxSearchRes + "\n"
																								+ "      Background color      : " + files.flBackColorRed + "\\" + files.flBackColorGreen + "\\" + files.flBackColorBlue;
	public final static String logIniFound = "<System> Ini file has been found; loading settings";
	public final static String logIniLoadNew = "<System> The settings are been read from the new ini file";
	public final static String logIniFailure = "<System> Ini file cannot be created. Settings are read from the library";
	public final static String logValueFailure = "<System> Value of the setting vannot be read/used. Will Use the default value";
	public final static String logExportStarts = "<Export> Export to the target file has started";
	public final static String logIIFReadError = "<IFF> Failure while reading IIF; Trying to import with standard separators";
	public final static String logIIFError = "<IFF> IIF cannot be created due to errors";
	public final static String logIIFGetInfo = "<IFF> Trying to read the separators from the IIF";
	public final static String logIIFInfoGotten = "<IIF> IIF delivered the information to the process";
	/**
	 * Fragments that are joined with other text. logToFile starts with a space so it can follow a
	 * file name.
	 */
	public final static String logImport = "<Export> Import :";
	public final static String logReadingFrom = "<Export> Busy reading; ";
	public final static String logRegDirName = "<Export> Registering directory name ";
	public final static String logWritingInfo = "<Export> Information is being writing to file";
	public final static String logWriting = "<Export> Proces writes ";
	public final static String logToFile = " to file";
	public final static String logCreatingIIF = "<Export> System tries to create IIF";
	public final static String logCreatedIIF = "<Export> IIF has been created";
}
																						

	
	/**
	 * The toolTips class contains the hover messages of the components in the system
		Not only buttons and fields have hover message, but also menu's and Checkboxes.
	
 

 *
 *
 */
public final static class toolTips{
	
	/**
	 * Hover texts, one per component. The Yes/No hints in tpMulti and tpDispose match the words
	 * stored in those columns.
	 */
	public final static String tpAddRow 			= "Adds an empty row to the table";
	public final static String tpRequiredFields = "The system checks if all required fields have been filled";
	public final static String tpUniqueness     = "The system checks if the values do not exist in the database";
	public final static String tpSourceFile     = "Choose a source file for the import";
	public final static String tpBackColor      = "Choose the background color for all the forms of the system";
	public final static String tpDemoData       = "Load demo data if the database is empty";
	public final static String tpSearchRes      = "Enter the maximum amount of rows to be displayed in Software tables";
	public final static String tpRunSQL         = "Runs the SQL query as entered in the SQL Input field";
	public final static String tpClear          = "Clears all data from the table";
	public final static String tpSave           = "Save all values";
	public final static String tpName           = "Enter the name of the software";
	public final static String tpDescript       = "Enter the description of the software";
	public final static String tpFileName       = "Enter the filename of the software";
	public final static String tpType           = "Choose a software type";
	public final static String tpLoc            = "Enter the name of the CD on which the Software is located";
	public final static String tpMulti          = "Is the software a multiplayer game ? (Yes/No)";
	public final static String tpDispose        = "Is the software redundant ? (Yes/No)";
	public final static String tpSearch         = "Starts the search with the conditions and options";
	public final static String tpBackColSet        = "Applies the background color on the rest of the System";
  /**
   * Tooltip for the button that starts the import.
   */
  public final static String tpFileImport         = "Start the import process. Values from the source file are imported to the database";
}

}
