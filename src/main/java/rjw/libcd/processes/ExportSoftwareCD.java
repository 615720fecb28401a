/*
 * Runs as a thread that walks a directory tree from a start location, gathers each directory's
 * listing through CdRom.getInformation, and appends the names to a text file tagged with a CD
 * name. run lists the start directory, then visits each queued vector of subdirectories in turn,
 * queuing any subdirectories found on the way, so the tree is covered level by level. The gathered
 * listings go to writeToFile, which writes one line per name and then builds an
 * ImportInformationFile. The static running flag is set when run starts and cleared by finishAll,
 * which also stops the thread.
 */
package rjw.libcd.processes;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Vector;

import rjw.libcd.console.MessageBox;
import rjw.libcd.core.objects.CdRom;
import rjw.libcd.messages.Messages;
import rjw.libcd.messages.MessagesWriter;
import rjw.libcd.settings.Settings;

public class ExportSoftwareCD extends Thread
{
	/**
	 * Only read in writeToFile, as the fallback target path.
	 */
	private Settings s;
	private CdRom cdRom;
	private String location;
	private boolean askPerDir;
	private String cdName; 
	private String file;
	/**
	 * Shared by all instances; true from the start of run until finishAll.
	 */
	public static boolean running = false;
	/**
	* Scans the CD-ROM from top to bottom and writes the found filenames to a file.
	*/
	public ExportSoftwareCD(String location, boolean askPerDir, String file, String cdName)
	{
		s = new Settings();
		cdRom = new CdRom();		
		this.location = "";
		this.askPerDir = false;		
		this.cdName = "";
		this.file = "";
		
		this.location = location;
		this.askPerDir = askPerDir;
		this.file = file;
		this.cdName = cdName;
	}

	public void run()
	{
		try
		{
			running = true;
			
			Vector v = new Vector(2);
			
			Vector vWrite = new Vector(0);
			Vector vD = new Vector(0);
			Vector vAll = new Vector(0);
			Vector vFAll = new Vector(0);

			String[] sDir = new File(location).list();
			vAll = convertFilenames(sDir,location);

			// The result is a pair: element 0 holds the names to write, element 1 the subdirectory
			// paths to descend into.
			v = cdRom.getInformation(vAll,askPerDir);

			vD = (Vector) v.elementAt(1);
			int j = 0, n = 0;

			// vFAll is the queue of subdirectory vectors and j is the index of the one being
			// walked.
			if (vD.size() > 0 && vD.elementAt(0) != null)
			{
				vFAll.addElement(vD);
				n++;
			}

			vWrite.addElement(v.elementAt(0));

			String s;
			Vector vTemp;

			// The loop runs one index past vD so that at i == vD.size() it moves to the next
			// queued vector and resets i to 0 in the same pass. If none is queued, elementAt(j +
			// 1) throws ArrayIndexOutOfBoundsException and the loop ends; an empty start vD ends
			// it the same way.
			mainloop : for (int i = 0; i < vD.size() + 1; i++)
			{

				try
				{
					if (i == vD.size() || vD.size() == 0)
					{

						if (vFAll.elementAt(j + 1) == null)
							break mainloop;

						vD = (Vector) vFAll.elementAt(j + 1);
						j++;
						i = 0; // to start again
					}
				} 
				
				catch (ArrayIndexOutOfBoundsException e)
				{				
					break mainloop;
				}

				if (vD.elementAt(i) != null)
				{
					s = location + "\\";

				}

				// Each child name is joined to its parent path with a backslash separator.
				vTemp = convertFilenames(new File(vD.elementAt(i).toString()).list(),vD.elementAt(i) + "\\");
				v = cdRom.getInformation(vTemp, askPerDir);

				vWrite.addElement(v.elementAt(0));

				// Only a non-null listing can add its subdirectories to the queue.
				if(v.elementAt(0) != null)
				{
					if (((Vector) v.elementAt(1)).size() != 0)
					{
						vFAll.addElement(v.elementAt(1));
						n++;
					}
				}
			}
			
			writeToFile(vWrite);			
		}
		catch(Exception e)
		{
			MessagesWriter._useLogFile = true;
			Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);			
			new MessageBox("Unexpected problem, process is being stopped", true, MessageBox._ERROR); 
			
			// finishAll stops this thread, so the completion box below is not shown after an
			// error.
			finishAll();
		}

		new MessageBox("<Export> The export process is complete", true, MessageBox._INFORMATION);
		finishAll();		
	}
	
	private Vector convertFilenames(String[] s, String s2)
	{
		Vector v = new Vector(0);
	
		for(int i = 0; i < s.length; i++)
		{
			if(s[i] != null)
			{
				v.addElement(s2 + s[i]);
			}
		}
		return v;
	}

	/**
	* Writes all filenames, without their first two characters, to a file.
	* The first filename is followed by the name of the CD. Afterwards an IIF is created.
	* <P>
	* @param        Vector : A vector with vectors of full filenames
	*/
	public void writeToFile(Vector vInput)
	{
		try
		{
	
			File f;
			try
			{
				// A null file makes trim throw, and the path from Settings is used instead.
				f = new File(file.trim());
				
			} catch (Exception e)
			{
				f = new File(s.getSourceLocation());			
			}

			new MessageBox(
				"Filenames are being written to file : " + f.getName(),
				true, 
				MessageBox._INFORMATION);

			RandomAccessFile fileAccess = new RandomAccessFile(f, "rw");

			Messages.setMessage("<Export> Information is being writing to file", Messages._STANDARD);

			int isFirst = 1;
			Vector v;

			for (int i = 0; i < vInput.size(); i++)
			{
				if (vInput.elementAt(i) != null)
				{
					v = (Vector) vInput.elementAt(i);

					for (int j = 0; j < v.size(); j++)
					{
						if (isFirst == 1)
						{
		
							// Seeking to the end once means existing content is kept and every
							// line is appended after it.
							fileAccess.seek(fileAccess.length());
							Messages.setMessage(
								"<Export> Proces writes "
									+ v.elementAt(j).toString().substring(
										2,
										v.elementAt(j).toString().length())
									+ " to target file",
								Messages._STANDARD);
							// The first two characters of each name are dropped, so "D:\a.txt" is
							// written as "\a.txt"; only the first line carries the CD name.
							fileAccess.writeBytes(
								v.elementAt(j).toString().substring(
									2,
									v.elementAt(j).toString().length())
									+ "> ["
									+ cdName
									+ "]   "
									+ "\n");
							isFirst = 0;
						} else
						{
							try
							{
								// Each line after the first waits 10 milliseconds before it is
								// written.
								sleep(10);
							} catch (InterruptedException e)
							{
							}
							Messages.setMessage(
								"<Export> Proces writes "
									 
									+ v.elementAt(j).toString().substring(
										2,
										v.elementAt(j).toString().length())
									+ " to target file",
								Messages._STANDARD);				
							fileAccess.writeBytes(
								v.elementAt(j).toString().substring(
									2,
									v.elementAt(j).toString().length())
									+ ">" + "\n");   
						}
					}
				}
			}

			Messages.setMessage("<Export> System tries to create IIF", Messages._STANDARD);
			String[][] data = {{"Filename", ">"}};
			ImportInformationFile iif = new ImportInformationFile(data, file);
			Messages.setMessage("<Export> IIF has been created", Messages._STANDARD);
			fileAccess.close();

		} catch (Exception e)
		{
			MessagesWriter._useLogFile = true;
			new MessageBox(
				"Unexpected problem, process is being stopped",
				true,
				MessageBox._ERROR);
			Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
			finishAll();
		}
	}
	private void finishAll()
	{

		
			running = false;
			
			
			try
			{
				MessagesWriter._useLogFile = true;
				Messages.setMessage(
					"<Export> The export process is being stopped",
					Messages._STANDARD);
				// Thread.stop throws ThreadDeath, an Error rather than an Exception, so the catch
				// below does not stop it from ending the thread.
				this.stop();
				
			} catch (Exception e)
			{
			}
	}
}
