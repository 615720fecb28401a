package rjw.libcd.db;

import java.util.Enumeration;
import java.util.Vector;

import rjw.libcd.core.objects.RequestorCollection;

/**
 *	Defines the attributes for a query to the database
 *
 *	Query Creation
 *	1 UPDATE
 *	2 CREATE
 *	3 INSERT
 *	4 SELECT
 **/
public class Query
{
   //------------------------------------------------------------------------
   // Query operation types
   //------------------------------------------------------------------------

   public static final int _UNDEFINED = 0;
   public static final int _UPDATE = 1;
   public static final int _CREATE = 2;
   public static final int _INSERT = 3;
   public static final int _SELECT = 4;
   private static final int _SELECTPRECISE = 5;
   private static final int _SELECTOR = 6;
   private static final int _SELECTPRECISEOR = 7;

   private static final String sSelect = "SELECT ";
   private static final String sUpdate = "UPDATE ";
   private static final String sCreate = "CREATE TABLE ";
   private static final String sInsert = "INSERT INTO ";
   private static final String sFrom = "FROM ";
   private static final String sWhere = "WHERE ";
   private static final String sAnd = " AND ";
   private static final String sOr = " OR ";
   private static final String sValues = " VALUES ";
   private static final String sSet = " SET ";
   private static final String sLikeBegin  = " LIKE '%";
   private static final String sLikeEnd  = "%'";
   private static final String sClose = " ;";
   private static final String sOrderBy = " ORDER BY ";

   //------------------------------------------------------------------------
   // Properties
   //------------------------------------------------------------------------


   /**
    * The RequestorCollection that have created/made this query
    */
   private RequestorCollection requestors;

   /**
    * The type of this query (uses the query operation types defined above).
    */
   private int iQueryType;	

   /**
    * The columns of this query
    */
   private Vector vColumns;

   /**
    * The columns used in the conditions
    */
   private Vector vConditionColumns;

   /**
    * The values used in the conditions
    */
   private Vector vConditionValues;  

   /**
    * True if the conditions should match the values exactly
    */
   private boolean bPreciseSelect = false;

   /**
    * True if all conditions have to be met
    */
   private boolean bComplyToAllConditions = true;

   /**
    * The field by which the results are ordered
    */
   private String sOrderByField;

   /**
    * The table this query works on
    */
   private String sTableName;	

   /**
    * The ID of the record involved with this query
    */
   private String sID;

   /**
    * The entire query string
    */
   private String sQuery = "";

   /**
    *	If true, window updates and error popups on queries will be suppressed
    */
   private boolean bSilence = false;

   //------------------------------------------------------------------------
   // StringBuffers.
   //------------------------------------------------------------------------
   private final StringBuffer sbCols = new StringBuffer(" ");
   private final StringBuffer sbVals = new StringBuffer(" ");
   private final StringBuffer sbColIsVal = new StringBuffer(" ");
   private final StringBuffer sbColIsValUpd = new StringBuffer(" ");
   private final StringBuffer sbColLikeVal = new StringBuffer(" ");
   private final StringBuffer sbColLikeValOR = new StringBuffer(" ");
   private final StringBuffer sbColIsValOR = new StringBuffer(" ");
   private final StringBuffer sbOrderBy = new StringBuffer(" ");

   //------------------------------------------------------------------------
   // Constructors
   //------------------------------------------------------------------------

   /**
    * Creates a new query with properties as defined below
    *
    * @param queryWhat The table to use
    * @param queryCondition The conditions for this query. NULL may be sent if
    *			 there are no conditions for this query. 
    * @param queryOptions The options to use when excuting this query (that is
    *                     ordering and returning a unique set)
    * @param iQueryType The current type of query to create (see the static final
    *						          variables defined above)
    * @param requestors the object that is responsible for making the 
    *        original request for this query NULL if this query is internal
    * @param sID	The ID of the entry in the database that is involved with
    *							this query
    */
   public Query(QueryWhat queryWhat,QueryCondition queryCondition, 
                QueryOptions queryOptions, int iQueryType , 
                RequestorCollection requestors, String sID)
   {
      if (queryCondition != null)
      {
         vConditionColumns = queryCondition.getColumns();
         vConditionValues = queryCondition.getValues();
      }

      if (queryOptions != null)
      {
         bPreciseSelect = queryOptions.getPreciseSelect();
         bComplyToAllConditions = queryOptions.getComplyAllConditions();
         sOrderByField = queryOptions.getOrderByField();
      }

      if (queryWhat != null)
      {
         sTableName = queryWhat.getTableName();
         vColumns = queryWhat.getColumns();
      }

      this.sID = sID;
      this.requestors = requestors;
      this.iQueryType = iQueryType;

      if (this.iQueryType == _SELECT)
      {
         // see if the select should be limited to the exact values the user
         // entered or try to be as broad as possible
         if (bPreciseSelect && !bComplyToAllConditions)
         {
            this.iQueryType = _SELECTPRECISEOR;
         }
         else if( bPreciseSelect )
         {
            this.iQueryType = _SELECTPRECISE;
         }
         else if (!bComplyToAllConditions)
         {
            this.iQueryType = _SELECTOR;
         }

      }

   }

   //------------------------------------------------------------------------
   // Getters and setters.
   //------------------------------------------------------------------------

   /**
    * Returns the ID of the record that is involved with this query
    */
   public String getRecordID()
   {
      return sID;
   }

   /**
    * Set the query string yourself
    * @param queryString The entire query string
    */
   public void setQueryString(String queryString)
   {
      sQuery = queryString;
   }

   /**
    * Returns the current type of query this instance is
    * @return the current query type
    */
   public int getQueryType()
   {
      return this.iQueryType;
   }

   /**
    * Returns boolean for this query for suppressing UI updates and error popups
    */
   public boolean getSilence()
   {
      return this.bSilence;
   }	
   /**
	 * Sets whether UI updates and error popups are suppressed for this query
	 * @param bEnabled true to suppress UI updates and error popups
	 */
   public void setSilence(boolean bEnabled)
   {
      this.bSilence = bEnabled;
   }	

   /**
    * Returns the reference to the RequestorCollection that have made this
    * query for the results
    */
   public RequestorCollection getRequestors()
   {
      return requestors;
   }

   /**
    *  Returns the query string defined by this instance
    *
    * @return the query string that will be used in the execution
    */
   public String getQueryString()
   {
      if(sQuery.equals(""))
         sQuery = createQuery();

      return sQuery;
   }

   /**
    *  Builds the query string from the columns, conditions and options
    *  of this instance
    */
   private String createQuery()
   {
      //------------------------------------------------------------------------
      // General query specific definitions
      //------------------------------------------------------------------------
      /**
       *	Defines if the current query has defined one or more conditions
       */
      boolean bHasCondition = false;
      if( vConditionValues != null )
      {
         if( vConditionValues.size() > 0 )
            bHasCondition = true;
      }

      //----------------------------------------------------------------
      // Building the condition strings
      //----------------------------------------------------------------   
      if( bHasCondition )
      {
         int i = 0;
         String sCurrentColumn = "";
         String sCurrentValue = "";
         Enumeration vColElements = vConditionColumns.elements();
         Enumeration vValElements = vConditionValues.elements();
         while( vValElements.hasMoreElements() )
         {
            // double single quotes so a value cannot end the SQL string literal
            sCurrentValue = ((String)vValElements.nextElement()).replace("'", "''");
            sCurrentColumn = (String)vColElements.nextElement();
            if( i<vConditionValues.size()-1 )
            {
               sbVals.append("'" + sCurrentValue + "', "); 
               sbColLikeVal.append(sCurrentColumn + sLikeBegin +  
                                   sCurrentValue + sLikeEnd + sAnd + '\n' );
               sbColLikeValOR.append(sCurrentColumn  + sLikeBegin  +  
                                     sCurrentValue + sLikeEnd + sOr + '\n' );
               sbColIsVal.append(sCurrentColumn  + " = "  +  
                                 "'" + sCurrentValue  + "'" + sAnd + '\n' );
               sbColIsValOR.append(sCurrentColumn  + " = "  +  
                                   "'" + sCurrentValue  + "'" + sOr + '\n' );
               sbColIsValUpd.append(sCurrentColumn  + " = "  +  
                                    "'" + sCurrentValue  + "', " + '\n' );
            }
            else
            {
               sbVals.append("'" + sCurrentValue + "'"); 
               sbColLikeVal.append(sCurrentColumn + sLikeBegin + 
                                   sCurrentValue + sLikeEnd );
               sbColLikeValOR.append(sCurrentColumn  + sLikeBegin  +  
                                     sCurrentValue + sLikeEnd );
               sbColIsVal.append(sCurrentColumn  + " = "  + 
                                 "'" + sCurrentValue  + "'" );
               sbColIsValOR.append(sCurrentColumn  + " = "  +  
                                   "'" + sCurrentValue  + "'" );
               sbColIsValUpd.append(sCurrentColumn + " = "  + 
                                    "'" + sCurrentValue + "'");
            }
            i++;
         }
      }

      //----------------------------------------------------------------
      // Building the order by string
      //----------------------------------------------------------------	
      if( sOrderByField!=null
        && !sOrderByField.trim().equals("") )
         sbOrderBy.append(sOrderBy + sOrderByField);

      int i = 0;
      String sCurrentColumn = "";
      Enumeration vColElements = vColumns.elements();
      while( vColElements.hasMoreElements() )
      {
         sCurrentColumn = (String)vColElements.nextElement();
         if( i<vColumns.size()-1 )
            sbCols.append(sCurrentColumn + ", ");
         else
            sbCols.append(sCurrentColumn);
         i++;
      }



      /**
       * Defines a temporary values string
       */
      String sVals = sbVals.toString();
      /**
       * Defines a temporary columns string
       */
      String sCols = sbCols.toString(); 
      /**
       * Defines a temporary columns=value string
       */
      String sColsIsVal = sbColIsVal.toString();

      /**
       * Defines a temporary columns=value string (for Update)
       */
      String sColsIsValUpd = sbColIsValUpd.toString();

      /**
       * Defines a temporary columns=value string
       */
      String sColLikeVal = sbColLikeVal.toString(); 
      /**
       * Defines a temporary columns=value string
       */
      String sColsIsValOR = sbColIsValOR.toString();

      /**
       * Defines a temporary columns=value string
       */
      String sColLikeValOR = sbColLikeValOR.toString();
      /**
       * Defines a temporary order by string
       */
      String sOrderBy = sbOrderBy.toString();


      //----------------------------------------------------------------
      // Creating the query string
      //----------------------------------------------------------------			
      // Different query strings depending on the query type
      switch (iQueryType)
      {
         case _UNDEFINED:
            break;	

         case _INSERT: 
            sQuery = sInsert + sTableName + " (" + sCols 
               + ") "  + '\n' +  sValues + "(" + sVals + ")" + sClose;
            break;

         case _UPDATE: 
            sQuery =  sUpdate + sTableName + '\n' + sSet 
               + sColsIsValUpd + '\n' + sWhere  + 
               "ID"
               + "=" + "'" +  sID  + "'" +  sClose;
            break;

         case _CREATE:
            sQuery =  sCreate + sTableName 
               + '\n' + "(" +  sCols + ")" 
               + sClose;
            break;

         case _SELECT:  // Use LIKE
            if( bHasCondition ) // Consider if there is a unique condition
               sQuery = sSelect + sCols + '\n' + sFrom + sTableName + '\n'
                  + sWhere + sColLikeVal + sOrderBy + sClose;
            else
               sQuery = sSelect + sCols + '\n' + sFrom + sTableName 
                  + sOrderBy + sClose;
            break;

         case _SELECTPRECISE:  // Use =
            if( bHasCondition ) // Consider if there is a unique condition
               sQuery = sSelect + sCols + '\n' + sFrom + sTableName + '\n'
                  + sWhere + sColsIsVal + sOrderBy + sClose;
            else
               sQuery = sSelect + sCols + '\n' + sFrom + sTableName 
                  + sOrderBy + sClose;
            break;

         case _SELECTOR:  // Use LIKE and OR
            if( bHasCondition ) // Consider if there is a unique condition
               sQuery = sSelect + sCols + '\n' + sFrom + sTableName + '\n'
                  + sWhere + sColLikeValOR + sOrderBy + sClose; 
            else
               sQuery = sSelect + sCols + '\n' + sFrom + sTableName + sOrderBy 
                  + sClose;
            break;

         case _SELECTPRECISEOR:  // Use = and OR
            if( bHasCondition ) // Consider if there is a unique condition
               sQuery = sSelect + sCols + '\n' + sFrom + sTableName + '\n'
                  + sWhere + sColsIsValOR + sOrderBy + sClose;
            else
               sQuery = sSelect + sCols + '\n' + sFrom + sTableName + sOrderBy 
                  + sClose;
            break;
      }

      return sQuery;
   }
}
