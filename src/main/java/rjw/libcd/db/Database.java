package rjw.libcd.db;

import java.io.File;
import java.io.RandomAccessFile;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

import rjw.libcd.console.LoginDialog;
import rjw.libcd.core.objects.LibCDObject;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.library.Library;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.Settings;

/**
 *  The interface to the Database.
 */
public class Database
{
   //-------------------------------------------------------------------------
   // Properties
   //-------------------------------------------------------------------------

   /**
    *  The name of the data source .
    */
   private File sourceFile;

   /**
    *  The access type used.
    */
   private String accessType = "rw";

   /**
    *  The line height of the printed text
    */
   private final int lineHeight = 26;

   /**
    *  The random access to the database.
    */
   private RandomAccessFile access;

   /**
    *  The SQL statement.
    */
   private Statement stmt;

   /**
    * The connection that will be established with the database.
    */
   private DatabaseConnection dbConnection;

   /**
    * The connection that will be established with the database.
    */
   private Connection conn;

   /** 
    * The object where all settings are stored. 
    */
   private Settings settings;

   /** 
    * The query queue 
    */
   private QueryQueue queue;

   /** 
    * True if the software table exists 
    */
   private static boolean bSoftwareTableExist = false;

   /** 
    * True if the categories table exists 
    */
   private static boolean bCategoryTableExist = false;

   //-------------------------------------------------------------------------
   // Constructors
   //-------------------------------------------------------------------------

   /**
    * Creates the database and executes the basic internal initialization 
    * process.  
    */
   public Database()
   {
      // init runs from the constructor, so a new Database opens the connection and starts a queue
      // thread before it returns.
      init();
   }

   /**
    * Initializes the database by creating the default table 
    * and populate the categories table 
    */
   public void init()
   {
      settings =  new Settings();
      dbConnection = new DatabaseConnection();
      if (conn == null)
      {
         sourceFile = new File(
            Library.dataBase.dBSoftTableName.trim()
            + ".mdb");
         // The demo flag only matters when a table turns out to be missing and gets created.
         initializeDatabase(settings.getLoadDemoData()); // get from settings
      }

      // The queue is built after initializeDatabase so it gets the statement made there; stmt is
      // still null if no statement could be created.
      queue = new QueryQueue(conn, stmt);
      // start the query queue thread
      Thread t = new Thread(queue, "queryQueue");
      // QueryQueue runs through a wrapping Thread. Its loop never ends, so each call of init adds
      // another consumer thread, and all of them share the static connection and statement in
      // QueryQueue.
      t.setPriority(Thread.NORM_PRIORITY); 
      t.start();
   }

   //-------------------------------------------------------------------------
   // Public Database methods 
   //-------------------------------------------------------------------------

   /**
    *  Runs a query and populates the request with the result set
    *
    * @param queryString the query string to execute
    * @param requestor the object that has led to this query for the result
    *                  of this query
    **/
   public void runQuery(String queryString,RequestorCollection requestor)
   {
      // _UNDEFINED routes the query to executeUndefinedQuery, which uses executeQuery, so the
      // string must return a result set.
      Query query= new Query(null,null,null,Query._UNDEFINED,requestor,null);
      query.setQueryString(queryString);
      putQueryInQueue(query);
   }

   /**
    * Puts a queuery in the query queue for execution
    *
    * @param query The query to be put in the queue
    */
   private void putQueryInQueue(Query query)
   {
      // Returns at once. The query runs later on the queue thread, in FIFO order, and its result
      // goes to the requestors.
      queue.addQuery(query);
   }

   /**
    *  Runs a query directly and returns the result.
    *
    * @param queryString the query string to execute
    */
   public Object runQueryDirect(String queryString)
   {
      ResultSet rs;
      try
      {
         // Runs on the caller's thread with the same Statement the queue thread uses, so a queued
         // query on that statement closes a ResultSet returned here. execute() is true only when a
         // result set came back, so updates and DDL give null. A row limit set by the queue also
         // applies here.
         rs = stmt.execute(queryString) ? stmt.getResultSet() : null;
      }
      catch(SQLException se)
      {
         boolean showReport= true;
         // This message means the statement ran but had no result set. It is not reported, but the
         // exception is still returned.
         if(se.getMessage().equals("No ResultSet was produced"))
         {
            rs=null;
            showReport= false;
         }
         if(showReport)
            Messages.setMessage(se.fillInStackTrace().toString(),Messages._ERROR);
         // Errors are returned, not thrown, so callers get a ResultSet, null or an SQLException
         // and must check the type.
         return se;
      }
      // The query is logged only when it succeeded.
      Messages.setMessage(queryString, Messages._QUERY);
      return rs;
   }

   /**
    * Runs a query directly depending on the object passed.
    * @param object A LibCDObject object from which the query is built
    */
   public Object runQueryDirect(LibCDObject object)
   {
      QueryWhat qw = new QueryWhat(object.getFields(),object.getTableName());
      Query q = new Query(qw,object.toQueryCondition(),null,Query._SELECT,null,null);
      // Logged here before running, and again inside runQueryDirect on success.
      Messages.setMessage(q.getQueryString(), Messages._QUERY);
      return runQueryDirect (q.getQueryString());
   }

   /**
    * Runs a query using a Query object
    * @param query A Query object
    */
   public Object runQueryDirect (Query query)
   {
      return runQueryDirect(query.getQueryString());
   }

   /**
    * Searches values based on the object passed
    * @param object A LibCDObject object from which the query is built
    */
   public void searchValues(LibCDObject object,QueryOptions options,RequestorCollection requestor)
   {
      QueryWhat qw = new QueryWhat(object.getFields(),object.getTableName());
      Query q = new Query(qw,object.toQueryCondition(),options,Query._SELECT,requestor,null);
      q.setSilence(object.getSilence());
      putQueryInQueue(q);
   }	

   /**
    * Updates values in the database.
    *
    * @param object The object containing the columns and the values to search for.
    */
   public void updateValues(LibCDObject object,RequestorCollection requestor)
   {
      // The ID is read before queuing so the saved message can name the record.
      String id = object.getValue(LibCDObject._ID);
      QueryWhat qw = new QueryWhat(object.getFields(),object.getTableName());
      Query q= new Query(qw,object.toQueryCondition(),null,Query._UPDATE,requestor,id);	
      // Silence suppresses the saved and error message boxes when the queue runs the update.
      q.setSilence(object.getSilence());
      putQueryInQueue(q);
   }

   /**
    * Inserts values in the database.
    *
    * @param object The object containing the columns and the values to search for.
    */
   public void insertValues(LibCDObject object,RequestorCollection requestor)
   {
      // Generate a new ID for the record
      String id = getUniqueID(object.getTableName());
      // The new ID is stored on the object before getFields and toQueryCondition are read, so it
      // is part of the INSERT.
      object.setValue(LibCDObject._ID,id);
      QueryWhat qw = new QueryWhat(object.getFields(),object.getTableName());
      Query q= new Query(qw,object.toQueryCondition(),null,Query._INSERT,requestor,id);	
      q.setSilence(object.getSilence());
      putQueryInQueue(q);
   }

   /**
    * Returns a new ID for the the specified table
    * @param tableName the table for which the new ID should be returned
    * @return the new ID
    */
   private String getUniqueID(String tableName)
   {
      // get a random generator
      Random random = new Random();

      // get current date
      Date today = Calendar.getInstance().getTime();
      // Day of month, hour, minute and second, unpadded, then the random double's text. Example:
      // day 5, 14:03:09 and random 0.7308781907032909 give "514390.7308781907032909"; the last 10
      // characters, "1907032909", come from the random part alone.
      String uniqueID = String.valueOf(today.getDate()) +   
         String.valueOf(today.getHours()) +
         String.valueOf(today.getMinutes()) +
         String.valueOf(today.getSeconds()) +
         random.nextDouble();

      // Keeps the tail, so the ID is at most 10 characters. When the random text is short, such as
      // "0.25" or an exponent form, the tail can hold date digits, the point or an 'E'.
      if(uniqueID.length() > 10) uniqueID = uniqueID.substring(uniqueID.length()-10, uniqueID.length() );

      return uniqueID;


   }

   /**
    * This function checks to see if there is a row
    * that equals to the specified object (for the specified columns/rows)     
    * @param obj the LibCDobject containing values and columns to look for
    * @param bRequireAll if true, all conditions on the object have to be met
    *                    to make the values NOT unique. In other words,
    *                    only if there is one record containing all the values
    *                    the values are not unique.
    *                    If bRequireAll is false, then there has to be only
    *                    one requirement met(i.e. a certain values exist
    *                    in the table)
    * @return true if the validation succeeds and there are no diplicate records
    */
   public boolean uniqueValues(LibCDObject obj, boolean bRequireAll)
   {
      String id = obj.getValue(LibCDObject._ID);
      String[] uniqueFields = obj.getRequiredFields();
      String[] allColumns = obj.getFields();
      String[] allValues = obj.getValues();

      // Slots follow the order of getRequiredFields. A required field that getFields does not list
      // leaves its slot null.
      String[] uniqueColumns = new String[uniqueFields.length];
      String[] uniqueValues = new String[uniqueFields.length];
      for (int i=0; i<allColumns.length; i++)
      {
         for (int j=0; j<uniqueFields.length; j++)
         {
            if (allColumns[i].equals(uniqueFields[j]))
            {
               uniqueColumns[j] = uniqueFields[j];
               uniqueValues[j] = allValues[i];

            }

         }
      }

      QueryCondition qc = new QueryCondition(uniqueColumns, uniqueValues);
      QueryOptions qo = new QueryOptions(null, true,true);
      QueryWhat qw = new QueryWhat(obj.getFields(),obj.getTableName());
      // The object's own ID goes with the query as the record ID.
      Query q= new Query(qw,qc,qo,Query._SELECT,null,id);	

      ResultSet r = null;

      // execute query
      try
      {
         // On failure runQueryDirect returns the SQLException. The cast then throws, the catch
         // logs it, r stays null and the values count as unique.
         r = (ResultSet) runQueryDirect(q.getQueryString());

      }
      catch (Exception e)
      {
         Messages.setMessage(e.fillInStackTrace().toString(),Messages._ERROR);
      }

      // without a result set there is nothing to compare against
      if(r == null)return true;

      int nrOfDuplicates = 0;

      try
      {
         // count the rows that belong to another record
         while (r.next()) 
         {

            // Rows carrying the object's own ID are skipped, so a record being updated does not
            // clash with itself. The result column must be named ID.
            if (!id.equals(r.getString("ID"))) nrOfDuplicates++;
         }

      }
      catch (SQLException se)
      {
         Messages.setMessage(se.fillInStackTrace().toString(), Messages._ERROR);
      }

      // if all of the columns must be equal and there were more than one
      // hit which means that all the columns
      // match something in the database the error message is set
      if( bRequireAll&&(nrOfDuplicates >= 1))
      {
         return false;
      }

      // if not all of the columns must be equal and there is more than one
      // (any of the) hit(s) match something in the database the error
      // message is set
      else if(!bRequireAll&&(nrOfDuplicates > 0))
      {
         return false;
      }

      return true;
   }	

   //-------------------------------------------------------------------------
   // Private methods.      
   //-------------------------------------------------------------------------

   /**
    * Initializes the database connection and the internal statement.
    */
   private synchronized void initializeDatabase(
	  boolean bInitWithDemoData)
   {

      try
      {
         // connect() returns null after a missing driver or a failed connection.
         Connection connection = DatabaseConnection.connect();
         if(connection== null)
         {
            // Waits in a busy loop, holding this object's lock, until LoginDialog.done is set,
            // then retries. There is no retry limit, and each failed attempt opens another dialog.
            new LoginDialog();
            while(!LoginDialog.done);
            initializeDatabase(bInitWithDemoData);
            return;
         }
         try
         {
            stmt = connection.createStatement();
         }
         catch(Exception e)
         {
            // On failure stmt is left as it was, null on a first start, and the queue is built
            // with it.
            return;
         }
         // A new statement reports 0, meaning no row limit, so the table checks normally run. A
         // positive limit skips them and the tables are taken to exist.
         if (stmt.getMaxRows() <= 0)
         {
            try  // Try to call the tables
            {
               // Any SQLException from this probe, not only a missing table, leads to creating the
               // table.
               stmt.executeQuery("select * from Softwaretype ");
               bCategoryTableExist = true;
            }
            catch(SQLException se)
            {
               // If it fails, create all
               initializeNewDatabase(bInitWithDemoData, " Softwaretype ");
               // The probe's exception is logged as an error even though the table was then
               // created.
               Messages.setMessage(se.fillInStackTrace().toString(),
                                   Messages._ERROR);
               Messages.setMessage(Library.LogMessages.logDBCatCreated,
                                   Messages._STANDARD);
            }
            try  // Try to call the tables
            {
               stmt.executeQuery("select * from Software ");
               Messages.setMessage(Library.LogMessages.logDBFound,
                                   Messages._STANDARD);
               bSoftwareTableExist = true;
            }
            catch(SQLException se)
            {
               // If it fails, create all
               initializeNewDatabase(bInitWithDemoData, " Software ");
               Messages.setMessage(se.fillInStackTrace().toString(),
                                   Messages._ERROR);
               Messages.setMessage(Library.LogMessages.logDBCreated,
                                   Messages._STANDARD);
            }
         }
         else
            Messages.setMessage(Library.LogMessages.logDBFound,
                                Messages._STANDARD);
      }
      catch(SQLException se)
      {
         // Failures of calls such as getMaxRows end here, and stmt may already be set.
         Messages.setMessage(se.fillInStackTrace().toString(),
                             Messages._ERROR);
      }
   }

   /**
    * Creates the specified table. A description 
    * of the fields are found in Library.
    * - Software
    * - Softwaretype
    *
    * @param bLoadDemoData Take from the Settings,
    *	        should the database be initialized with demo values or not
    * @param tableName the table to create
    */
   private void initializeNewDatabase(boolean bLoadDemoData,
                                      String tableName)
   {
      // The names are compared with their surrounding spaces; any other string creates nothing.
      if(tableName.equals(" Software "))
      {
         // create an empty software table
         QueryWhat qWhat = new QueryWhat(Library.dataBase.dbSoftArrayCreate,
                                         " Software ");
         Query q = new Query(qWhat,null,null,Query._CREATE,null,null);
         // runQueryDirect returns rather than throws on failure, so the flag below is set whatever
         // the outcome.
         runQueryDirect(q.getQueryString()); // create the table

         // Set table exist
         bSoftwareTableExist = true;
         // Load the application with demo data

         if( bLoadDemoData )
         {
            // Demo rows are added only to a newly created table. Each row runs on its own, so a
            // failing row does not stop the rest.
            for(int i=0;i < Library.dataBase.dBDemoDataSoftware.length;i++)
            {
               runQueryDirect(Library.dataBase.dBDemoDataSoftware[i]);
            }
         }
      }

      if(tableName.equals(" Softwaretype "))
      {
         // create an empty category table
         QueryWhat qWhat = new QueryWhat(Library.dataBase.dbCatArrayCreate, 
                                         " Softwaretype ");
         Query q = new Query(qWhat,null,null,Query._CREATE,null,null);
         runQueryDirect(q.getQueryString()); // create the table

         // Set table exist
         bCategoryTableExist = true;

         // populate the table with demo data
         if( bLoadDemoData )
         {
            for(int i=0;i<Library.dataBase.dbDemoDataCatagories.length;i++)
            {
               runQueryDirect(Library.dataBase.dbDemoDataCatagories[i]);
            }
         } 
      }
   }
}
