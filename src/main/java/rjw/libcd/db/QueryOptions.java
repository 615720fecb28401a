package rjw.libcd.db;

/**
 *  Defines the result ordering and selecting for queries
 */
public class QueryOptions
{
   //------------------------------------------------------------------------
   // Properties
   //------------------------------------------------------------------------

   /**
    * The field by which the resulting records should be ordered
    */
   private String sOrderByField;

   /**
    * True if only the values that matches the query exactly should be
    * be returned. Otherwise this flag should be false
    */
   private boolean bPreciseSelect;

   /**
    * True if all conditions in the query should be met. False if one
    * of the values found in the query should exist for the value to be
    * returned
    */
   private boolean bComplyToAllConditions;

   //------------------------------------------------------------------------
   // Constructors
   //------------------------------------------------------------------------


   /**
    * Creates an instance of this class with properties as defined below
	 *
	 * @param  sOrderByField		    the field by which the resulting records should be ordered
    * @param  bComplyToAllConditions  true if all conditions in the query should be met. False if one
	 *				                    of the values found in the query should exist for the value to be returned
	 * @param  bPreciseSelect		      true if only the values that matches the query exactly should be
    *                                 be returned. Otherwise this flag should be false
    */
   public QueryOptions(String sOrderByField, boolean bComplyToAllConditions,
                       boolean bPreciseSelect)
   {
      this.sOrderByField = sOrderByField;
      this.bComplyToAllConditions = bComplyToAllConditions;
      this.bPreciseSelect = bPreciseSelect;
   }

   //------------------------------------------------------------------------
   // Getters and setters.
   //------------------------------------------------------------------------

   public String getOrderByField()
   {
      return sOrderByField;
   }

   public boolean getComplyAllConditions()
   {
      return bComplyToAllConditions;
   }

   public boolean getPreciseSelect()
   {
      return bPreciseSelect;
   }

}
