package rjw.libcd.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.LinkedBlockingDeque;

import rjw.libcd.console.MessageBox;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.Settings;
import rjw.libcd.wf.WorkFlow;

/**
 * 	A queue where queries to the database are storred before
 * 	fetching them out one at a time and executing them
 * 	in an old fashioned first-in-first-out way
 */
public class QueryQueue extends Thread
{
   /**
    * The actual list of querys to be executed by the database
    */
   private LinkedBlockingDeque lQueryQueue= new LinkedBlockingDeque();

   /**
    * If this thread is lazy
    */
   private boolean bLazy=true;

   /**
    *	The database connection
    */
   private static Connection conn;

   /**
    *  The SQL statement.
    */
   private static Statement stmt;

   /** 
    * 	The instance of the settings class
    */ 
   private final static Settings settings= new Settings();

   /** 
    * Main workflow logic instance
    */  
   private final static WorkFlow wf= new WorkFlow();

   /**
    * Creates a new query queue for executing queries to the database.
    */
   public QueryQueue(Connection c, Statement s )
   {
      // conn and stmt are static, so each new queue replaces them for every instance.
      conn = c;
      stmt = s;
   }

   /**
    *	Adds the query to the execution pool (eventually after previous
    *  queries have been executed)
    */
   public void addQuery(Query q)
   {
      // The deque is thread-safe, so callers on other threads can add while run removes.
      lQueryQueue.addLast(q);
   }

   /**
    *	Running the queue
    */	   
   public void run()
   {
      // The lock is held for the whole endless loop, so other code synchronized on this object
      // never gets it while the queue runs.
      synchronized(this)
      {
         while(true)
         {
            try
            {
               // bLazy alternates, so after each query the next pass sleeps and queries run at
               // most one per 100 ms. Five queued queries take at least 400 ms after the first
               // starts.
               if(lQueryQueue.size()> 0&&bLazy)
               {
                  bLazy=false;
                  Query q = (Query)lQueryQueue.removeFirst();
                  ResultSet r = executeQuery(q);
                  // Called for every query. Update and insert pass a null result set, as does a
                  // failed select.
                  updateUI(r,q.getRequestors());
               }
               else
               {
                  bLazy= true;
                  // Thread.sleep pauses the thread running this loop, not a started QueryQueue
                  // thread.
                  sleep(100);
               }
            }
            catch(Exception e)
            {
               // The query was already removed, so it is dropped, not retried, and the loop goes
               // on.
               Messages.setMessage(e.fillInStackTrace().toString(),
                                   Messages._ERROR);
            }
         }
      }	
   }

   //------------------------------------------------------------------------
   // Private methods
   //------------------------------------------------------------------------

   /**
    * Executes a query
    *
    * @param aQuery	The query to be executed
    * @return ResultSet If it was a Select operation, the ResultSet
    *					 from executing the query
    */
   private ResultSet executeQuery(Query aQuery)
   {
      // Case order does not matter. _UPDATE and _INSERT fall to the log below and return null,
      // _UNDEFINED has its own path, and every other type, _SELECT or _CREATE alike, goes to
      // default as a select.
      switch(aQuery.getQueryType())
      {	
         case Query._UPDATE:
            executeUpdateQuery(aQuery);
            break;
         default:
            Messages.setMessage(aQuery.getQueryString(), Messages._QUERY);
            return executeSelectQuery(aQuery);
         case Query._INSERT:
            executeInsertQuery(aQuery);
            break;
         case Query._UNDEFINED:
            Messages.setMessage(aQuery.getQueryString(),Messages._QUERY);
            return executeUndefinedQuery(aQuery);
      }
      Messages.setMessage(aQuery.getQueryString(), Messages._QUERY);
      return null;
   }

   /**
    * Executes updates using a Query object
    * @param query A Query object
    */
   private void executeUpdateQuery (Query query)
   {
      String sQueryString = query.getQueryString();
      try
      {
         stmt.executeUpdate(sQueryString); 
         if (!query.getSilence())
            new MessageBox("The record with ID " 
                           +query.getRecordID() + " has been saved",
                           true, MessageBox._INFORMATION,
                           false); 	 
      }			  
      catch(SQLException se)
      {	 
         Messages.setMessage(se.fillInStackTrace().toString(),
                             Messages._ERROR);
         if (!query.getSilence())	
            new MessageBox("Error while executing the query: \n" + 	 
                           se.fillInStackTrace().toString(),
                           true,MessageBox._ERROR,false);
      }			
   }

   /** 
    * Executes inserts using a Query object
    * @param query A Query object
    */
   private void executeInsertQuery (Query query)
   {
      String sQueryString = query.getQueryString();
      try
      {				
         // Inserts use execute() and ignore its boolean.
         stmt.execute(sQueryString);
         if (!query.getSilence())
            new MessageBox("The record with ID " + 
                           query.getRecordID() +" has been saved"
                           ,true,MessageBox._INFORMATION,false);
      }				
      catch(SQLException se)
      {				
         Messages.setMessage(se.fillInStackTrace().toString(),
                             Messages._ERROR);
         if (!query.getSilence())
            new MessageBox("Error while executing the query: \n" + 
                           se.fillInStackTrace().toString(),
                           true,MessageBox._ERROR,false);
      }					
   }

   /**
    * Executes selects
    * @param query A Query object
    */
   private ResultSet executeSelectQuery (Query query)
   {
      String sQueryString = query.getQueryString();
      ResultSet rs = null;
      try
      {			
         // The row limit stays on the shared statement, so it also applies to later queries made
         // through Database.runQueryDirect.
         stmt.setMaxRows(settings.getMaxSearchRes());
         rs = stmt.executeQuery(sQueryString);
      }	 		 	
      catch(SQLException se)
      {				

         Messages.setMessage(se.fillInStackTrace().toString(),
                             Messages._ERROR);
         // Select errors show a box whatever the query's silence flag.
         new MessageBox("Error while executing the query: \n" + 
                        se.fillInStackTrace().toString(), 
                        true, MessageBox._ERROR,false);
      }	 		 	
      return rs;
   }

   /**
    * Executes undefined queries in the queue
    * @param query A Query object
    */
   private ResultSet executeUndefinedQuery (Query query)
   {
      String sQueryString = query.getQueryString();
      ResultSet rs = null;
      try
      {			
         stmt.setMaxRows(settings.getMaxSearchRes());
         // Needs SQL that returns a result set, since executeQuery throws otherwise.
         rs = stmt.executeQuery(sQueryString);
      }	 		 	
      catch(SQLException se)
      {				

         Messages.setMessage(se.fillInStackTrace().toString(),
                             Messages._ERROR);
         new MessageBox("Error while executing the query: \n" + 
                        se.fillInStackTrace().toString(), 
                        true, MessageBox._ERROR,false);
      }	 		 	
      return rs;		
   }


   /**
    * Updates the user interface with a new resultset
    */
   private void updateUI(ResultSet rs,RequestorCollection requestors)
   {
      // Runs on the queue thread.
      wf.displayResults(rs, requestors);
   }
}
