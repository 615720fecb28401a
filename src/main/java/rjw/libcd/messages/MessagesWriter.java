/*
 * Drains the messages pooled by Messages on a polling loop, appending each one to the LibCD.log
 * file and showing it in a LogForm window. The static block builds the window, creates a Messages
 * (whose constructor starts a writer thread) and opens the log file. The run loop first acts on
 * the window flags that other code sets, then pulls one message whenever Messages.isNew is set,
 * and otherwise sleeps briefly. The log file handle and the window are static and shared by every
 * instance.
 */
package rjw.libcd.messages;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import rjw.libcd.console.LogForm;

public final class MessagesWriter extends Thread
{

	/**
	 * Opened in setWriter and left null if opening fails; write checks for null, so screen output
	 * still works without a file.
	 */
	private static RandomAccessFile fileAccess;
	private static final String accessMode = "rw";
	protected static LogForm logForm;
	public static boolean _windowToFront = false;
	public static boolean _windowShow = true;
	public static boolean _useLogFile = true;

	private static Messages m;

	static
	{
		logForm = new LogForm();
		m = new Messages();
		setWriter(new File("LibCD.log"));
	}

	/**
	 * Immediately sets the writer to the file. A file which exceeds the
	 * maximum size is deleted and created again.
	 *
	 * @param	file	The file to write to.
	 */
	private final static void setWriter(File file)
	{

		try
		{
			// A file above this fixed byte limit is deleted and reopened empty; a smaller file is
			// kept, and its content survives because write always seeks to the end before writing.
			if (file.length() > 1014220)
			{
				file.delete();
				File fileName = new File("LibCD.log");
				fileAccess = new RandomAccessFile(fileName, accessMode);
				m.setMessage(
					"<System> Log file has been cleared. The size exceeded the hardcoded maximum",
					m._STANDARD);
			} else
			{
				fileAccess = new RandomAccessFile(file, accessMode);
			}

			logForm.setVisible(true);
		} catch (IOException e)
		{
			m.setMessage(e.fillInStackTrace().toString(), m._ERROR);

		}
	}

	public MessagesWriter()
	{
		logForm.addWindowListener(new WindowAdapter()
		{
			// Clearing _windowShow here stops the run loop from showing the window again until
			// _windowToFront is set.
			public void windowClosing(WindowEvent e)
			{
				MessagesWriter._windowShow = false;
				logForm.logToFront(false);

			}

		});
	}

	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run()
	{

		String message = "";

		for (;;)
		{

			// _windowToFront wins over _windowShow, and both branches clear both flags, so each
			// request shows the window once rather than on every pass.
			if (_windowToFront)
			{
				logForm.setVisible(true);
				logForm.toFront();
				_windowToFront = false;
				_windowShow = false;

			} else if (_windowShow)
			{
				logForm.setVisible(true);
				_windowToFront = false;
				_windowShow = false;
			}

			// isNew is only cleared by getNewMessages once the pool is empty, so the loop takes
			// one message per pass without sleeping until the pool runs dry.
			if (m.isNew)
			{
				message = m.getNewMessages();

				if (message != null)
				{
					write(message);
				}		
			}
						
			else
			{
				try
				{
					sleep(75);
				}catch(InterruptedException e)
				{
					
				}
			}

		}
	}

	/**
	 * The output method to the log file and the console area.
	 */
	public synchronized void write(String text)
	{
		try
		{

			if (_useLogFile && fileAccess != null)
			{
				// Seeking to the current length makes every write an append.
				fileAccess.seek(fileAccess.length());
				fileAccess.write(text.getBytes("UTF-8"));
			}

			logForm.writeToScreen(text);

		} catch (IOException e)
		{
			
		}

	}

}
