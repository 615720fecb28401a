package rjw.libcd.messages;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;

public class Messages
{

	private static String newMessage = "";
	private static LinkedList lMessagePool = new LinkedList();
	public static boolean isNew = false;
	private static Thread writeToLog;

	/**
	* Starts the daemon thread which writes the pooled messages
	*/

	public Messages()
	{
		Messages.writeToLog = new Thread(new MessagesWriter());	
		writeToLog.setDaemon(true);
		writeToLog.start();
	}
	
	/**
	* Static fields which are used as parameter for setMessage
	*/

	public final static int _STANDARD = 0;
	public final static int _LEAVEDATELESS = 1;
	public final static int _SIMPLE = 2;
	public final static int _QUERY = 3;
	public final static int _TABLESS = 4;
	public final static int _ERROR = 5;

	

	/**
	 * Used to set a message to be processed
	 * Messages are stored in a linked list, this way they can be processed FIFO
	 * @param message : The message to deliver
	 * @param type : How to parse the message.
	 *
	 */


	public synchronized static void setMessage(String message, int type)
	{

		switch (type)
		{

			case _STANDARD:
				message = "   " + getCurrentTime() + " -- " + message + '\n';
				break;

			case _LEAVEDATELESS:
				message = "   " + message + '\n';
				break;

			case _QUERY:
				message = '\n' + message + '\n' + '\n';
				break;
			case _TABLESS:
				message = message;
				break;
			case _ERROR:
				message = "\n" + "      ERROR : " + message + '\n' + '\n';
				break;

			default:
				message = "   " + message + '\n';
				break;

		}

		lMessagePool.add(message);
		Messages.isNew = true;
		
	}

	/**
	* Returns a message at the moment the method is called
	* <P>
	* @return String : The message to write
	*/

	public synchronized static String getNewMessages()
	{
		String sMessage = null;

		if (lMessagePool.size() > 0)
		{
			sMessage = lMessagePool.removeFirst().toString();
		}	 
		else
		{
			Messages.isNew = false;
			return null;
		}

		return sMessage;
	}

	/**
	* Returns the current system time in a specific format
	* <P>
	* @return String : The formatted time
	*/

	private static String getCurrentTime()
	{
		Calendar currentTime = Calendar.getInstance();
		Date date = currentTime.getTime();

		String formatDate = date.toLocaleString();

		return formatDate;

	}

}
