/*
 * Writes and reads a separator file that sits beside an import file, with the same base name and
 * the extension .iif. Each line holds values that each end in "<=>". The array constructor writes
 * a String[][] in that format, and the single-argument constructor opens the file so getIIFValues
 * can parse it back into rows and trim the unused columns. Failures are reported through Messages,
 * never thrown; if iif stays null, getIIFValues ends up returning null.
 */
package rjw.libcd.processes;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

import rjw.libcd.messages.Messages;

public class ImportInformationFile
{
	private RandomAccessFile iif;
	
		public ImportInformationFile(String fileName)
		{
			try
			{
				iif = new RandomAccessFile(getIIFFile(fileName), "rw");
				
			}catch(Exception e)
			{
				Messages.setMessage("<IFF> Failure while reading IIF; Trying to import with standard separators", Messages._ERROR);
				Messages.setMessage(e.getMessage(), Messages._ERROR);
				
			}
		}
	
	/**
	* @param String[][] : A filled String[][] which will function as an IIF
	* @param String : File name of the file which will be used as IIF
	*/
	public ImportInformationFile(String[][] s, String fileName)
	{	
		String sWrite = "";
		
		try
		{	
			File f = getIIFFile(fileName);
			
			if(f != null)
			{
				if (f.exists())
				{
					// An existing file is truncated to zero length first, so the new rows replace
					// the old content.
					RandomAccessFile rfReset = new RandomAccessFile(f, "rw");
					rfReset.setLength(0);
					rfReset.close();			
					f = getIIFFile(fileName);			
				}		
			}
			
			iif = new RandomAccessFile(getIIFFile(fileName), "rw");	

			for(int j = 0; j < s.length; j++)
			{
				for(int i = 0 ; i < s[j].length; i++)
				{
					if (s[j][i] == null)
					{
						s[j][i] = "";
					}
					
					// Every value, the last one included, is followed by "<=>", and the last also
					// gets a newline. For example, {"Title", ";"} is written as "Title<=>;<=>\n",
					// and null entries become "".
					if(s[j].length - i > 1)
					{
						sWrite = sWrite + s[j][i] + "<=>";
					}
	
					else
					{			
						sWrite = sWrite + s[j][i] + "<=>" + "\n";
					}	
				}
				iif.writeBytes(sWrite);
				sWrite = "";
			}
			iif.close();
			
		}catch(Exception e)
		{
			Messages.setMessage("<IFF> IIF cannot be created due to errors", Messages._ERROR);
			Messages.setMessage(e.getMessage(), Messages._ERROR);		
		}		
	}
	
	/**
	* Returns a two-dimensional array with all the separators for every field
	* <P>
	* @return String[][]
	*/
	
	public String[][] getIIFValues()
	{
		Vector vReadValues = new Vector();
		String[][] sSep = null;
		
		Messages.setMessage("<IFF> Trying to read the separators from the IIF", Messages._STANDARD);
		
		try
		{		
			long lFileSize = iif.length();		
			long lFilePointer = 0; 
		
			// Lines are read until the pointer reaches the length that was taken before the loop.
			while(lFilePointer < lFileSize)
			{
				vReadValues.addElement(iif.readLine());
				lFilePointer = iif.getFilePointer();			
			}
			iif.close();
			
			// Each row has room for ten values; an eleventh raises an index exception, which the
			// catch below handles.
			sSep = new String[vReadValues.size()][10];
		
			for(int i = 0; i < vReadValues.size(); i++)
			{
				int isAtEndOfLine = 1;
				String sTempLine = vReadValues.elementAt(i).toString();			
				int n = 0;
				int k = 0;
				
				while(isAtEndOfLine == 1)
				{	
					// n stays 0 because the consumed text is cut off each time. Each value is
					// therefore the text before the next "<=>", and the rest is trimmed.
					// "Title<=>;<=>" yields "Title" and then ";", while text after the last "<=>"
					// is dropped.
					int j = sTempLine.indexOf("<=>");
					
					if(j >= 0)
					{
						sSep[i][k] = sTempLine.substring(n, j);
						sTempLine = sTempLine.substring(j + "<=>".length(), sTempLine.length()).trim();
					}
					else if(j == -1)
					{
						isAtEndOfLine = 0;
					}
					
					k++;
				}	
					
			
			}
		}catch(Exception e)
		{
			Messages.setMessage("<IFF> Failure while reading IIF; Trying to import with standard separators", Messages._ERROR);
			Messages.setMessage(e.getMessage(), Messages._ERROR);
		}
				
		Messages.setMessage("<IIF> IIF delivered the information to the process", Messages._STANDARD);
		return cleanUp(sSep);		
	}

	/**
	* Returns the IIF file 
	* <P>
	* @return File
	*/
	
	private File getIIFFile(String fileName) throws Exception
	{
		String sIIF = "";
		int i = fileName.lastIndexOf(".");

		// The extension is stripped only when the dot comes after the last path separator and not
		// at index 0. So "dir/list.txt" becomes "dir/list.iif", and ".hidden" becomes
		// ".hidden.iif".
		if(i > 0 && i > fileName.lastIndexOf(File.separator))
		{
			fileName = fileName.substring(0, i);	
			sIIF = fileName + ".iif";
		}
		else
		{
			fileName = fileName + ".iif";
			sIIF = fileName;
		}
	
		File f = new File(sIIF);	
		
		return f;	
	}
	
	/**
	* Removes all unused columns from the array which is provided
	* <P>
	* @param String[][] : The array to delete any unused fields
	* @return String[][] : The filled array
	*/
	
	private String[][] cleanUp(String[][] input)
	{
		
		int n = 0;
	
		
	 	try
		{
		
			// The column count comes from the non-null values of row 0, and the first n columns of
			// every row are copied. A null or empty input throws here and is returned unchanged.
			for(int i = 0; i < input[0].length; i++)
			{
				if(input[0][i] != null)
				{
					n++;
				}
			}
			
			
			
			String[][] sOutput = new String[input.length][n];
		
			for(int i = 0; i < sOutput.length; i++)
			{
				for(int j = 0; j < sOutput[i].length; j++)
				{
					sOutput[i][j] = input[i][j];
				}
			}
			return sOutput;
			
		
		}catch(Exception e)
		{
		 	return input;
		}
	}
}
