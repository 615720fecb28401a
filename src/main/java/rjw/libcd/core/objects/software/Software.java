package rjw.libcd.core.objects.software;

import rjw.libcd.core.objects.LibCDObject;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.db.QueryOptions;
import rjw.libcd.library.Library;
import rjw.libcd.messages.Messages;
import rjw.libcd.wf.WorkFlow;

/**
 * Represents the Software table object and extends the library objects.
 */
public class Software extends LibCDObject
{
	public static final int _A_NAME = 1;
	public static final int _B_DESCRIPTION= 2;
	public static final int _C_FILENAME = 3;
	public static final int _D_TYPE = 4;
	public static final int _E_MULTI = 5;
	public static final int _F_LOCATION = 6;
	public static final int _G_DISPOSE = 7;
	
	/**
	 * Hides LibCDObject.wf. It is created by the first Software constructor.
	 */
	private static WorkFlow wf;

	public Software()
	{
		if ( wf == null )
			wf = new WorkFlow();
		
		values = new String[Library.dataBase.dbSoftColArrayPK.length];
		sTableName = Library.dataBase.dBSoftTableName.trim();
		requiredFields = Library.dataBase.dBSoftRequiredCols;
		fields = Library.dataBase.dbSoftColArrayPK;
				
		if ( values != null )
			for ( int i = 0 ; i < values.length ; i++ )
				values[i] = "";
	}
	
	/**
	 * With this function you can easily set the values of this software object. The array needs at least
	 * as many entries as the table columns; the ID is read first when it holds the primary key column too
	 * @param _Values
	 */
	public void setValues( String[] _Values )
	{		
		try
		{
			int c = 0;
			
			// Same length rule as Catagory.setValues. Here the key-inclusive form supplies eight
			// values, the ID followed by seven columns.
			if ( _Values.length < Library.dataBase.dbSoftColArray.length )//Might be equal to but will throw for smaller values which most definitely would cause problems
			{
				throw new Exception( "The array is not compatible with this LibCDObject" );
			}
			else if ( _Values.length == Library.dataBase.dbSoftColArrayPK.length )
				setValue( Software._ID ,  _Values[c++] );
			
			this.setValue( Software._A_NAME ,  _Values[c++] );				
			this.setValue( Software._B_DESCRIPTION ,  _Values[c++] );
			this.setValue( Software._C_FILENAME ,  _Values[c++] );				
			this.setValue( Software._D_TYPE ,  _Values[c++] );
			this.setValue( Software._E_MULTI ,  _Values[c++] );
			this.setValue( Software._F_LOCATION ,  _Values[c++] );				
			// These calls go through the overriding setValue below, so the type gets translated
			// here too.
			this.setValue( Software._G_DISPOSE ,  _Values[c++] );
		}
		catch( Exception e )
		{
			Messages.setMessage( e.fillInStackTrace().toString() , Messages._ERROR );
		}
	}
	
	public void setValue( int _nPos , String _Value )
	{
		//The type (Catagory) value is translated via the catagory collection:
		//a numeric ID becomes the catagory name, a name becomes the catagory ID.
		//Empty type values are ignored.
		
		if ( _nPos == Software._D_TYPE )
		{
			// A null or blank type leaves the previous value, "" from the constructor, unchanged.
			if ( _Value != null && _Value.trim().equals( "" ) == false )
			{
				//If the value is convertible into a long, set the catagory to the one stipulated in the collection.
				//else, get the ID
				try
				{
					// Numeric input is treated as an ID and replaced by its name. Anything
					// Long.parseLong rejects, including digits beyond the long range, is looked up
					// as a name and replaced by its ID. When there is no match, "Null" is stored,
					// which counts as a missing required field.
					Long.parseLong( _Value );
					_Value = CatagoryCollection.getCatagoryName( _Value );
				}
				catch ( Exception e )
				{
					_Value =CatagoryCollection.getCatagoryID(  _Value );					
				}
				
				super.setValue( _nPos , _Value );
			}
		}	
		else
			super.setValue( _nPos , _Value );
	}//End setValue
	
	public void saveNew( RequestorCollection _Collection )
	{
		// The result is discarded. The call only ensures the catagory cache is loaded before
		// saving.
		CatagoryCollection.getCatagoryName( this.getValue( Software._D_TYPE ) );
		
		validateValues();
		
		// Runs both the required-field check and the uniqueness check. Inserting needs both to
		// pass.
		boolean bState = checkIntegrity( false );
		
		if ( bState )
			wf.insertValues( this , _Collection );
	}
	
	private boolean checkIntegrity( boolean _Update )
	{
		boolean 
			bRequiredFields = true, 
			bUniqueness = true;		
		
		if ( settings.getCheckForRequiredFields() )
			bRequiredFields = this.validateRequiredFields();
		
		if ( settings.getCheckForUniqueness() ) 
			bUniqueness = this.validateUniqueness( this , _Update );
		
		if ( bRequiredFields && bUniqueness )
			return true;
			
		return false;
	}
	
	public void saveUpdate( RequestorCollection _Collection )
	{
		CatagoryCollection.getCatagoryName( this.getValue( Software._D_TYPE ) );
		
		validateValues();
		
		boolean bState = checkIntegrity( true );
		
		if ( bState )
			wf.updateValues( this , _Collection );
	}
	
	public void load( QueryOptions _Options , RequestorCollection _Collection )
	{
		// As in saveNew, this only ensures the catagory cache is loaded before searching.
		CatagoryCollection.getCatagoryName( this.getValue( Software._D_TYPE ) );
		wf.searchValues( this , _Options , _Collection );		
	}

}
