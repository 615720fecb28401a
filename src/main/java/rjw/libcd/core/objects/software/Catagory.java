package rjw.libcd.core.objects.software;

import rjw.libcd.core.objects.LibCDObject;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.db.QueryOptions;
import rjw.libcd.library.Library;
import rjw.libcd.messages.Messages;
import rjw.libcd.wf.WorkFlow;

/**
 * Defines a Catagory table object
 */
public class Catagory extends LibCDObject
{
	public static final int _A_NAME = 1;
	public static final int _B_DISPOSE = 2;
	
	/**
	 * Hides LibCDObject.wf. Insert, update and search below use this one.
	 */
	private static WorkFlow wf;

	public Catagory()
	{
		//Instead of loading this object all the times from the database, load the catagories and store them statically
		if ( wf == null )
		{
			wf = new WorkFlow();
			new CatagoryCollection();
			CatagoryCollection.load();
		}
		
		// These are the columns including the primary key, so position 0 is the ID.
		fields = Library.dataBase.dbCatColArrayPK;
		values = new String[Library.dataBase.dbCatColArrayPK.length];
		sTableName = Library.dataBase.dBCatTableName.trim();
		requiredFields = Library.dataBase.dBCatRequiredCols;
		
		// Values start as "" rather than null.
		if ( values != null )
			for ( int i = 0 ; i < values.length ; i++ )
				values[i] = "";
	}
	
	/**
	 * With this function you can easily set the values of this catagory. The array needs at least
	 * as many entries as the table columns; the ID is read first when it holds the primary key column too
	 * @param _Values
	 */
	public void setValues( String[] _Values )
	{		
		try
		{
			int c = 0;
			
			// Arrays shorter than the non-key column list are rejected. Only an array of exactly
			// the key-inclusive length supplies the ID. Any other accepted length starts at the
			// name and leaves the ID unchanged.
			if ( _Values.length < Library.dataBase.dbCatColArray.length )//Might be equal to but will throw for smaller values which most definitely would cause problems
			{
				throw new Exception( "The array is not compatible with this LibCDObject" );
			}
			else if ( _Values.length == Library.dataBase.dbCatColArrayPK.length )
				setValue( Catagory._ID ,  _Values[c++] );
			
			this.setValue( Catagory._A_NAME ,  _Values[c++] );				
			this.setValue( Catagory._B_DISPOSE ,  _Values[c++] );
		}
		catch( Exception e )
		{
			// Errors are only logged. Values already set before the failure stay set.
			Messages.setMessage( e.fillInStackTrace().toString() , Messages._ERROR );
		}
	}	
	
	/**
	 * Runs a controlled NEW insert on the database
	 */
	public void saveNew( RequestorCollection _Collection )
	{
		// Quotes are replaced before the checks, so uniqueness is tested against the stored form.
		validateValues();
		
		boolean 
			bRequiredFields = true, 
			bUniqueness = true;
		
		
		// Both checks run even if the first one fails, so the user may see two message boxes.
		if ( settings.getCheckForRequiredFields() )
			bRequiredFields = this.validateRequiredFields();
		
		if ( settings.getCheckForUniqueness() )
			bUniqueness = this.validateUniqueness( this , false );
		
		if ( bRequiredFields && bUniqueness )
			wf.insertValues( this , _Collection );
			
	}
	
	
	
	/**
	 * Runs a controlled UPDATE on the database
	 */
	public void saveUpdate( RequestorCollection _Collection )
	{
		validateValues();
		
		boolean 
			bRequiredFields = true, 
			bUniqueness = true;
		
		if ( settings.getCheckForRequiredFields() )
			bRequiredFields = this.validateRequiredFields();
		
		if ( settings.getCheckForUniqueness() )
			bUniqueness = this.validateUniqueness( this , true );
		
		if ( bRequiredFields && bUniqueness )
			wf.updateValues( this , _Collection );
	}
	
	/**
	 * Loads values using its applied values as search conditions
	 */
	public void load( QueryOptions _Options , RequestorCollection _Collection )
	{
		wf.searchValues( this , _Options , _Collection );		
	}

}
