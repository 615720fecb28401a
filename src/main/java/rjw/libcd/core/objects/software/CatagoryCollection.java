/*
 * Caches every Catagory row in a static Vector and translates between catagory IDs and names by
 * linear search. load fills the cache by querying the table directly through a WorkFlow. refresh
 * clears the cache and asks Catagory.load to reload, with a Requestor naming setCatagories.
 * Lookups call load when the cache is null. The WorkFlow comes from the constructor, so an
 * instance must exist before load runs; Catagory's constructor ensures this on first use.
 */
package rjw.libcd.core.objects.software;

import java.sql.ResultSet;
import java.util.Enumeration;
import java.util.Vector;

import rjw.libcd.console.MessageBox;
import rjw.libcd.core.objects.Requestor;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.db.Query;
import rjw.libcd.db.QueryCondition;
import rjw.libcd.db.QueryOptions;
import rjw.libcd.db.QueryWhat;
import rjw.libcd.messages.Messages;
import rjw.libcd.wf.WorkFlow;

/**
 * This class represents a cached list with all catagories and translates between
 * catagory IDs and catagory names.
 */
public class CatagoryCollection 
{	
	/**
	 * Null until loaded, and again while a refresh is pending.
	 */
	private static Vector vCatagories;
	
	private static WorkFlow wf;
	
	public CatagoryCollection()
	{
		if ( wf == null )
			wf = new WorkFlow();
		 
		
	}
	
		
	public static void load() 
	{		
		try
		{		
			//1. Create the required objects for the query			
			
			Catagory c = new Catagory();
			QueryOptions qo = new QueryOptions( "2" , false, false );
			// The condition comes from a fresh Catagory, whose constructor sets every value to an
			// empty string.
			QueryCondition qc = c.toQueryCondition();
			QueryWhat qw = new QueryWhat( c.getFields() , c.getTableName() );
			Query q = new Query( qw , qc , qo , Query._SELECT , null, null );
			
			//2. PERFORM RUN
			
			ResultSet rs = (ResultSet)wf.runQueryDirect( q );	
			
			//3. Convert the result into catagory objects
			vCatagories = wf.createLibCDObjectArray(  rs ); 
		}
		catch( Exception e )
		{
			Messages.setMessage( e.fillInStackTrace().toString() , Messages._ERROR );
		}
	}
		
	
	public static void refresh()
	{
		// Clearing first makes the lookups reload directly and getCatagories warn until
		// setCatagories refills the cache.
		vCatagories = null;
		
		Catagory c = new Catagory();
		QueryOptions o = new QueryOptions( "2" , false , false );		
		Requestor r = new Requestor( c.getClass() , "setCatagories" , null );
		RequestorCollection rc = new RequestorCollection();
		
		rc.addRequestor( r );
		
		c.load( o, rc );		
	}
	
	private Class getClazz()
	{
		return this.getClass();
	}
	
	public static void setCatagories( Vector _Catagories )
	{
		vCatagories = _Catagories;
	}
	
	/**
	 * Returns the name of the first catagory whose ID equals _ID, or the string "Null"; e.g. "3"
	 * with a cached row ("3","Games") gives "Games".
	 */
	public static String getCatagoryName( String _ID )
	{		
		if ( vCatagories == null )
			load();
		
		Enumeration enumCatagories = vCatagories.elements();
		
		while ( enumCatagories.hasMoreElements() )
		{
			Catagory c = (Catagory)enumCatagories.nextElement();
			
			if ( _ID.equals( c.getValue( Catagory._ID ) ) )
				return c.getValue( Catagory._A_NAME );			
		}
		
		return "Null";
		
	}
	
	/**
	 * May return null, after showing the notice.
	 */
	public static Vector getCatagories()
	{
		if ( vCatagories == null )
			new MessageBox( "The catagories cached are unfresh. An update is still in queue", true, MessageBox._INFORMATION );
		
		return vCatagories;
	}
	
	/**
	 * Reverse of getCatagoryName: first ID whose name matches, else "Null".
	 */
	public static String getCatagoryID( String _Name )
	{
		if ( vCatagories == null )
			load();
		
		Enumeration enumCatagories = vCatagories.elements();
		
		while ( enumCatagories.hasMoreElements() )
		{
			Catagory c = (Catagory)enumCatagories.nextElement();
			
			if ( _Name.equals( c.getValue( Catagory._A_NAME ) ) )
				return c.getValue( Catagory._ID );
		}//end while
		
		return "Null";
		
	}
	
}
