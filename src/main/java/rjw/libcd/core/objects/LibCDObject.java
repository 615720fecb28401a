package rjw.libcd.core.objects;

import rjw.libcd.console.MessageBox;
import rjw.libcd.db.QueryCondition;
import rjw.libcd.db.QueryOptions;
import rjw.libcd.settings.Settings;
import rjw.libcd.wf.WorkFlow;

/**
 * This class should communicate between the database and interface
 */
public class LibCDObject 
{
	protected String[] fields;
	protected String[] values;
	protected String[] requiredFields;
	protected Settings settings = new Settings();
	
	protected String sTableName;
	
	/**
	 * Shared by every subclass that does not declare its own wf. It is created lazily by
	 * validateUniqueness.
	 */
	protected static WorkFlow wf;
	
	/**
	 * When false, both the uniqueness check and the required-field check pass without looking at
	 * the values.
	 */
	protected boolean bValidation = true;
	
	private boolean bSilence = false;
	
	/**
	 * Position 0 of values always holds the ID, so subclass column indices start at 1.
	 */
	public static final int _ID = 0;
	
	/**
	 * Returns the tablename associated with this object
	 * @return
	 */
	public String getTableName() 
	{
		return sTableName;	
	}
	
	public void setSilence( boolean _Silence	)
	{
		bSilence = _Silence;
	}
	
	public boolean getSilence()
	{
		return bSilence;
	}
	
	/**
	 * Sets a value in the according array position
	 * @param _nPos
	 * @param _Value
	 */
	public void setValue( int _nPos , String _Value )
	{
		// There is no bounds check. A position outside values throws
		// ArrayIndexOutOfBoundsException.
		values[_nPos] = _Value;
	}
	
	
	/**
	 * Returns the field value at the given array position
	 * @return A single value
	 */
	public String getValue( int _nPos )
	{
		return values[_nPos];
	}
	
	public String[] getValues()
	{
		// Returns the live array, so changes made by the caller alter this object.
		return values;
	}
	
	/**
	 * Returns the field names of this object
	 * @return An arraylist of strings
	 */
	public String[] getFields()
	{	
		return fields;
	}
	
	/**
	 * Returns the NOT NULL fields
	 * @return
	 */
	public String[] getRequiredFields()
	{
		return requiredFields;
	}
	
	/**
	 * Fills a QueryCondition object with the field names and the validated values of this object
	 * @return
	 */
	public QueryCondition toQueryCondition()
	{		
		// validateValues rewrites the values in place, so building a condition also changes this
		// object's quotes.
		return new QueryCondition( fields , validateValues() );		
	}
	
	/**
	 * Checks whether the values of the given object do not already exist in the database.
	 * @param _ToUpdate
	 */
	public boolean validateUniqueness( LibCDObject _ToUpdate , boolean _IsUpdate )
	{
		if ( bValidation == false )
		{
			return true;
		}
		
		if ( wf == null )
			wf = new WorkFlow();
		
		boolean bRet = wf.checkUniqueness( _ToUpdate , _IsUpdate );
		
		if ( bRet == false )
			new MessageBox( "The values already exist in the database. This record has not been saved", true, MessageBox._NOTIFICATION );
		
		return bRet;
		
	}
	 
	/**
	 * Goes through the current LibCDObject and lists all value fields which are necessary, but null or empty.
	 * @return
	 */
	public String getUnfilledRequiredFields()
	{
		// The names are separated by spaces with a trailing space, e.g. "NAME TYPE ". The result
		// is empty when nothing is missing.
		String sCols = "";
		
		// With no values at all, every required field counts as unfilled.
		if ( values == null )
		{
			for ( int i = 0 ; i < requiredFields.length ; i++ )
				sCols += requiredFields[i] + " ";
			return sCols;
		}//End if		
		
		for ( int i = 0 ; i < fields.length; i++ )
		{
			for ( int ii = 0 ; ii < requiredFields.length; ii++ )
			{
				// Values are matched to fields by position, so values must be at least as long as
				// fields. The literal string "Null" counts as missing, just like null or blank.
				if ( fields[i].equals( requiredFields[ii] ) && ( values[i] == null || values[i].equals( "Null" ) || values[i].trim().equals( "" ) ) )
				{
					sCols += requiredFields[ii] + " ";
				}
			}
		}
		
		return sCols;
		
	}
	
	/**
	 * Tests the LibCDObject on whether all values needed to commit an insert have been filled
	 * in the rich client interface.
	 * 
	 * @return It returns true if the LibCDObject could be updated. Otherwise false. Note; If the
	 * rich client interface requires its values, this function pops up a messagebox containing the 
	 * necessary errors and stops the event.
	 */
	public boolean validateRequiredFields()
	{
		
		// No required fields means nothing to check. The list is still built when validation is
		// off, but it is ignored.
		String sCols = requiredFields == null ? "" : this.getUnfilledRequiredFields();
		
		if (requiredFields != null && bValidation == true )
		{
			if ( sCols.trim().equals( "" ) )
			{
				return true;	
			}
			
			new MessageBox( "Record Could not be saved, please fill: \n" + sCols, true, MessageBox._NOTIFICATION );
			return false;
		}
		
		return true;
	}
	
	/**
	 * Validates the values by replacing every ' with `
	 */
	protected String[] validateValues()
	{
		if ( values != null )
		{
			for ( int i = 0; i < values.length ; i++ )
			{
				if (values[i] != null)//Go through all values and prepare them for insertion into the database
				{
					// Replaces every ' with ` until none remain, e.g. it's becomes it`s. The
					// values array is modified in place.
					while ( values[i].indexOf( "'" ) >= 0 )
					{
						int nPos = values[i].indexOf( "'" );
						
						if ( nPos == 0 )
							values[i] = "`" + values[i].substring( 1, values[i].length() );
						else if ( nPos == values[i].length() )
							values[i] = values[i].substring( 0 , values[i].length() - 1 ) + "`";
						else if ( nPos > 0 )
							values[i] = values[i].substring(0,nPos) + "`" + values[i].substring( nPos +1 , values[i].length() );
					}//End while
				}
			}
		}
		
		return values;
	}
	
	//Methods/procedures need to be overwritten by child LibCDObjects
	public void saveNew( RequestorCollection _Collection )
	{
		
	}
	
	public void saveUpdate( RequestorCollection _Collection )
	{
		
	}
	
	public void load( QueryOptions _Options , RequestorCollection _Collection )
	{
		
	}
	
	public void setValidation( boolean _bValidation )
	{
		bValidation  =_bValidation;
	}
	
}
