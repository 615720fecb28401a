package rjw.libcd.core.objects;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import rjw.libcd.console.GeneralDialog;
import rjw.libcd.console.MessageBox;
import rjw.libcd.messages.Messages;
import rjw.libcd.messages.MessagesWriter;

/**
 * Represents the cd drive
 */
public class CdRom 
{
	//Drive letters that are probed for an existing root directory
	private static final String[] locations = { "C:\\", "D:\\", "E:\\", "F:\\", "G:\\", "H:\\", "I:\\", "J:\\", "K:\\" , "L:\\" , "M:\\" , "N:\\" ,
									     "O:\\", "P:\\" , "Q:\\" , "R:\\" , "S:\\" , "T:\\" , "U:\\" , "V:\\" , "W:\\" , "X:\\" , "Y:\\" , "Z:\\"  };
									    
									  
	GeneralDialog dialog;
	
	private Vector vDrives = new Vector();
	
	/**
	 * Static, so one scan serves every instance for the life of the class. Drives that appear
	 * after the first call are not reported.
	 */
	private static String[] sDrives = null;
	
	/**
	 * This method scans the drive letters C to Z and returns those whose root directory exists.
	 * The result is cached after the first call.
	 * 
	 * @return the drive letters
	 */
	public String[] getDriveLetters()
	{
		if ( sDrives != null )
			return sDrives;
		
		// This array is replaced further down by one sized to the drives actually found.
		sDrives = new String[24];
		
		for ( int i = 0 ; i < locations.length ; i++ )
		{
			File file = new File( locations[i] );
			
			// Both checks are needed. A letter with no mounted root fails exists() and is left
			// out.
			if ( file.exists() && file.isDirectory() )
				vDrives.add ( locations[i] );
		}
		
		//The Vector won't cut it when it comes to assigning results to the publics array.
		//Copy the results
		int teller = 0;
		
		// Sized to the hits in probe order. For example, if only C:\, D:\ and E:\ exist, the
		// result has length 3 and starts with C:\.
		sDrives = new String[vDrives.size()];
		
		Enumeration enumEntries = vDrives.elements();		
		
		while ( enumEntries.hasMoreElements() )
		{
			sDrives[teller] = enumEntries.nextElement().toString();		
			teller++;
		}
		
		return sDrives;
	}
	
	/**
	 *  This method sorts the given cd-rw locations into directories and files.
	 *  In thorough mode the user is asked for every directory whether it should be imported
	 *  or registered as a file.
	 *
	 * @param vLocations vector containing the cd-rw locations.
	 * @return vector which consists of two vectors; the first containing the file entries and the second
	 * the directories to be read.
	 */
	public Vector getInformation( Vector vLocations, boolean _ThoroughMode )
	{
		// Holds the files at index 0 and the directories at index 1. If an exception occurs before
		// both are added, it is returned empty, so callers must check its size.
		Vector vReturn = new Vector(2);
		
		try
		{
			
		
		
		Boolean bCheck = new Boolean ( true );
		boolean bAll = _ThoroughMode;
		
		//Create vectors which hold directories and files
		Vector vDirs = new Vector( 0 );
		Vector vFiles = new Vector( 0 );//In case of where user takes the name of the directory
		
		Vector vPath = vLocations;
		
		int nDirs = 0;
		int nFiles = 0;
			
		//Walk through the given locations and sort them into directories and files
		for ( int i = 0; i < vPath.size(); i++ )
		{
			// Every entry is turned into a path via toString(). Anything that is not an existing
			// directory, including a path that does not exist, is registered as a file below.
			File fileDir = new File( vPath.elementAt(i).toString() );
		
			if ( fileDir.isDirectory() )
				{	
					// In thorough mode every directory opens its own dialog and this thread blocks
					// until the user answers.
					if ( bAll )//THOROUGH Mode is on; not ignoring filenames equals to directory names
					{
						dialog = new GeneralDialog( "<Export> Import :" + vPath.elementAt( i ).toString() + "?" ); 
						
						//Wait until the user has answered the dialog
						while (  dialog.result == null )
						{
						}
												
						// Only an answer equal to Boolean.TRUE imports the directory. Any other
						// answer registers its name as a file.
						if ( dialog.result.equals( bCheck ) )
						{
							dialog.result = null;
							
							Messages.setMessage( "<Export> Busy reading; " + vPath.elementAt( i ).toString(), Messages._STANDARD );
							vDirs.addElement( vPath.elementAt( i ) );
							nDirs++;
						}
						else
						{
							dialog.result = null;
							
							Messages.setMessage( "<Export> Registering directory name " +vPath.elementAt( i ).toString() + " as file", Messages._STANDARD );
							vFiles.addElement( vPath.elementAt( i ) );//Directory can be a filename
							nFiles++;
						}
						
						
					}//If we're not checking every filename equal to the directory, ready the new directory to be inserted into
					//the database
						else if ( bAll == false)
						{
							Messages.setMessage( "<Export> Busy reading; " + vPath.elementAt( i ).toString(), Messages._STANDARD );
							vDirs.addElement( vPath.elementAt( i ) );
							nDirs++;
						}
					
				}
				else
				{
					vFiles.addElement( vPath.elementAt( i ) );//Register the filename
					nFiles++;
				}
		}//End for NFiles/NDirs
		
		vReturn.addElement( vFiles );
		vReturn.addElement( vDirs );
		}//End try catch
		catch ( Exception e )
		{
			MessagesWriter._useLogFile = true;
			Messages.setMessage( e.fillInStackTrace().toString() , Messages._ERROR );
			new MessageBox( "Unexpected problem, process is being stopped", true, MessageBox._ERROR );
		}
		
		return vReturn;
	}
	
	
}
