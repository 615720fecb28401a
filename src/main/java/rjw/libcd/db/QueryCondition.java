package rjw.libcd.db;

import java.util.Vector;

/**
 *  Keeps a vector of columns and values used in queries. 
 *  The columns are mapped to the values in the same vector position
 */
public class QueryCondition
{
   //------------------------------------------------------------------------
   // Properties
   //------------------------------------------------------------------------

   /**
    *  The vector collection of columns
    */
   private Vector vColumns = new Vector();

   /**
    *  The vector collection of values
    */
   private Vector vValues = new Vector();


   //------------------------------------------------------------------------
   // Constructors
   //------------------------------------------------------------------------

   /**
    * Creates a new query condition with the columns and 
    * values sent in through the string arrays
    *
    * @param sColumns the columns that were specified
    * @param sValues the values that were specified
    */
   public QueryCondition(String[] sColumns, String[] sValues)
   {
      if( sValues != null )
      {
         for(int i=0; i<sValues.length;i++)
         {
            String sValue = sValues[i];
            if( sValue != null )
               if(!(sValue.trim().equals("")))
               {
                  vValues.add(sValue); // Add the value
                  vColumns.add(sColumns[i]); // Add the column
               }
         }
      }
      else if( sColumns !=null )
         for(int i=0; i<sColumns.length;i++)
            vColumns.add(sColumns[i].trim());
   }


   //------------------------------------------------------------------------
   // Getters and setters.
   //------------------------------------------------------------------------

   public Vector getColumns()
   {
      return vColumns;
   }

   public Vector getValues()
   {
      return vValues;
   }

}
