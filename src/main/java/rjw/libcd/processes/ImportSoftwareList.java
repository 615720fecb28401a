/*
 * Imports a text file into the software database on its own thread. Each line is split using the
 * separators from the file's IIF and mapped onto database columns to fill a Software. Depending on
 * Settings, the record is checked for uniqueness and required fields, then saved. Rejected lines
 * and their reasons go to SkippedRecords.log. The static running flag is true while the import is
 * under way, and finishAll resets it, closes both files and stops the thread.
 */
package rjw.libcd.processes;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import rjw.libcd.console.MessageBox;
import rjw.libcd.core.objects.Requestor;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.core.objects.software.Software;
import rjw.libcd.library.Library;
import rjw.libcd.messages.Messages;
import rjw.libcd.messages.MessagesWriter;
import rjw.libcd.settings.Settings;
import rjw.libcd.wf.WorkFlow;

/**
* Class for converting text files to a filled out database. Checks for uniqueness and
* required fields are done based on the settings.
*/
public class ImportSoftwareList extends Thread
{
	private Settings s;
	private RandomAccessFile source;
	private File sourceFile;
	private File temp;
	private RandomAccessFile temporary;
	private String accessMode = "rw";
	private String location = "Null";
	private String sSourceFile = "";
	private long filePointer = 0;
	/**
	 * Static, so it is shared by every instance.
	 */
	private static long fileLength;
	private String[] dataFields = null;
	private Requestor requestor;
	private WorkFlow wf;
	/**
	 * Each row pairs a database column index [0] with a parsed field index [1]; it is built once
	 * by convertIIFtoDB and read by toStandardFormat.
	 */
	private int[][] mappingInfo = null;
	public static boolean running = false;

	public ImportSoftwareList(String sSourceFile)
	{	
		wf = new WorkFlow();
		
		requestor = new Requestor(getClass(),"writeToLog", null);
						
		this.sSourceFile = sSourceFile;	 
		s = new Settings();
		// Opened in "rw" mode without truncation, so earlier entries stay and new ones are
		// appended.
		temp = new File("SkippedRecords.log");
	}

	public void run()
	{
		boolean bCheckRequired = s.getCheckForRequiredFields();
		boolean bCheckUniqueness = s.getCheckForUniqueness();
		running = true;

		sourceFile = new File(sSourceFile);

		if (!sourceFile.exists())
		{
			Messages.setMessage(
				"<Import> The source file is not available for this process.\n"
					+ "         Try and restart the process with a valid sourcefile",
				Messages._STANDARD);
			new MessageBox(
				"Source file could not be read. Stopping the process", 
				true, 
				MessageBox._ERROR);
			running = false;
			return;
		}

		try
		{
			try
			{
				temporary = new RandomAccessFile(temp, accessMode);
				source = new RandomAccessFile(sourceFile, accessMode);

			} catch (Exception e)
			{
				MessagesWriter._useLogFile = true;
				Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
				
				new MessageBox(
					"The file is not available for write actions", 
					true, 
					MessageBox._ERROR);
				
				// finishAll closes the files and calls stop(), which throws ThreadDeath in this
				// thread; being an Error, it passes the catch in finishAll and ends run.
				finishAll();
			}

			
			
			fileLength = source.length();

			// The loop runs while the pointer is below the length taken at the start, with a 50 ms
			// pause before each line.
			while (filePointer < fileLength)
			{
				try
				{
					sleep(50);
					
				} catch (InterruptedException e)
				{				
				}
		
				String line = source.readLine();

				if (line != null)
				{					
					try
					{
						String[] sFiller = null;
						
						try
						{
							// If convertLine throws (no IIF, or a missing separator), the line is
							// logged with the message and sFiller stays null, so the record is
							// skipped. Lines starting with "@", such as the "@REASON" lines of the
							// skip log, also give null but are not logged.
							sFiller = convertLine(line);
							
						}
						catch(Exception e)
						{
							writeToErrorLog(line, e.getMessage());
						}							
		
						if(sFiller != null)
						{	
							Software software = new Software();
							software.setValues(sFiller);
							software.setValidation(false);
							
							boolean bUnique = true;
							boolean bHasRequired = true;
							
							// Both checks run independently, so one line can be logged twice with
							// two reasons.
							if (bCheckUniqueness)
							{								
								if (!wf.checkUniqueness(software, false))
								{
									bUnique = false;
									writeToErrorLog(
										line,
										"The values already exist in the database. "
											+ "This record has not been saved");
								}
							}
		
							if (bCheckRequired)
							{
								String sFinalMessage = software.getUnfilledRequiredFields();
		
								if (sFinalMessage.trim().length() > 0)
								{
									bHasRequired = false;
									writeToErrorLog(
										line,
										"Record Could not be saved, please fill: \n"														+ sFinalMessage);
								}
							}
							
							if (bUnique && bHasRequired)
							{
								RequestorCollection rColl = new RequestorCollection();
								rColl.addRequestor(requestor);
								software.setSilence(true);
								software.saveNew(rColl);
									
							}
						}
							
						// The pointer is advanced after each processed line so the loop condition
						// tracks progress.
						filePointer = source.getFilePointer();
						
					} catch (IOException e)
					{
						MessagesWriter._useLogFile = true;
						Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);				
						new MessageBox(
							"Unexpected problem, process is being stopped", 
							true, 
							MessageBox._ERROR);	
						
						finishAll();
					}
				} else
				{
	
					filePointer = source.getFilePointer();
				}
			}
		} catch (IOException e)
		{
			MessagesWriter._useLogFile = true;
			Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);				
			new MessageBox(
				"Unexpected problem, process is being stopped", 
				true, 
				MessageBox._ERROR);
			finishAll();
		}

		new MessageBox(	
			"The proces has been stopped. Check SkippedRecords.log for failures",
			true, 
			MessageBox._INFORMATION);
		
		Messages.setMessage(
			"<Import> Import process has finished."														+ " Take a look at SkippedRecords.log for skipped records and failures",
			Messages._STANDARD);
		
		finishAll();		
	}


	private void writeToErrorLog(String line, String reason) throws IOException
	{
		temporary.seek(temporary.length());

		// Blank lines are not written to the skip log.
		if(line.trim().equals(""))
		{
		}
		else
		{
			temporary.seek(temporary.length());
			temporary.writeBytes(line + '\n');	
			temporary.seek(temporary.length());
			// The reason is appended right after "@REASON", with no space between them.
			temporary.writeBytes("@REASON" + reason + '\n');
		}
	}


	private void finishAll()
	{

		try
		{
			MessagesWriter._useLogFile = true;
			running = false;
			temporary.close();
			source.close();
			this.stop();
		} catch (Exception e)
		{
		}
	}

	/**
	* Returns an array filled with values of a line in a text file
	* In order to do so an IIF has to be available with values for every field. This 
	* makes it possible to store every format as long as everey seperator is unique.
	* <P>
	* Lines starting with "@" return null. If no IIF can be found, an exception is thrown.
	*/
	private String[] convertLine(String line) throws Exception
	{
		if(line.startsWith("@"))
		{
			return null;
		}

		int j = 0;
		
		// Moving to the end makes the writeBytes below append to the skip log.
		temporary.seek(temporary.length());

		String[] sFilling = new String[Library.dataBase.dbSoftColArray.length]; 
		// The IIF is read again for every line.
		String[][] sSep = new ImportInformationFile(sSourceFile).getIIFValues();
		int k = 0;
		
		if(sSep == null)
			throw new Exception("IIF not avilable. Stopping the process");
			
		if(dataFields == null)
		{
			// The column mapping is built only on the first converted line.
			convertIIFtoDB(sSep);
		}
		
		for (int i = 0; i < sSep.length; i++)
		{
		
			// Each IIF row needs at least a field name [0] and a separator [1].
			if(sSep[i].length < 2)
				throw new Exception("IIF not avilable. Stopping the process");	
				
						
			// Value i is the text before the first occurrence of separator i; the line is then cut
			// just past it. With the separators ";" and "|", "Word;Office|" yields "Word" and
			// "Office". A missing separator writes the line here, and run then logs it again with
			// the exception message.
			k = line.indexOf(sSep[i][1]);
		
			if(k >= 0)
			{			
				sFilling[i] =
					line.substring(j, k).trim();
			}
				
			else if (k == -1)
			{
				temporary.writeBytes(line + '\n');
				throw new Exception("IIF has not been found, record is skipped");
								
			}
			
			line = line.substring(
					k + sSep[i][1].length(),
					line.length());							
		}
		
		String[] sTemp = toStandardFormat(sFilling);
		// Column 5 of the standard row, when "Null" or empty, is taken from a bracketed part of
		// the text left after the last separator, or from the last location seen; otherwise it
		// becomes the remembered location.
		if(sTemp[5].trim().equals("Null") ||
			sTemp[5].trim().equals(""))
		{
			sTemp[5] = getLocation(line);
		}		

		else
		{
			location = sTemp[5];
		}
		
		return sTemp;
	}
	
	private void convertIIFtoDB(String[][] sSep)
	{
		dataFields = new String[sSep.length];		
		mappingInfo = new int[sSep.length][2];
		
		for(int i = 0; i < sSep.length; i++)
		{						
			if(sSep[i][0] != null)
			{
				for(int j = 0; j < Library.dataBase.dbSoftColArray.length; j++)
				{
					// IIF field names match column names without regard to case; a row with no
					// match maps to the column at its own index.
					if(sSep[i][0].equalsIgnoreCase(Library.dataBase.dbSoftColArray[j]))
					{
						dataFields[i] = Library.dataBase.dbSoftColArray[j];
						mappingInfo[i][0] = j;
						mappingInfo[i][1] = i;		
					}		
				}
			}				
				if(dataFields[i] == null)
				{
					dataFields[i] =  Library.dataBase.dbSoftColArray[i];		
					mappingInfo[i][0] = i;
					mappingInfo[i][1] = i;			
				}
		}						
	}

	private String getLocation(String line)
	{
		int beginDir = line.indexOf("[");
		int endDir = line.indexOf("]");

		// Both brackets must be present and in order, so "[apps]" gives "apps". Otherwise the
		// previous location is returned unchanged.
		if(beginDir < 0 || endDir < 0 || beginDir > endDir)
		{
			return location;
		}

		location = line.substring(beginDir + 1, endDir);
		return location;
	}
	
	

	private String[] toStandardFormat(String[] s)
	{
		String[] sFilled = new String[Library.dataBase.dbSoftColArray.length];
			
		for(int i = 0; i < sFilled.length; i++)
		{
			// Columns that no mapping covers keep "Null", the same value convertLine treats as an
			// empty location.
			sFilled[i] = "Null";
		}
		
		for(int i = 0; i < mappingInfo.length; i++)
		{
			sFilled[mappingInfo[i][0]] = s[mappingInfo[i][1]];
		}					
		
		return sFilled;
	}
	
}
