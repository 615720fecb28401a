package rjw.libcd.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import rjw.libcd.console.MessageBox;
import rjw.libcd.messages.Messages;
import rjw.libcd.messages.MessagesWriter;
import rjw.libcd.settings.Settings;

/**
 *  The connector to the database
 */
public class DatabaseConnection
{

   /**
    *	True if there is a connection with a database
    **/
   public static boolean bConnected = false;

   /**
    *	The logwriter
    **/
   private static MessagesWriter logWriter =  new MessagesWriter();

   /**
    * The object where all settings are stored.
    */
   private static Settings settings = new Settings();

   /**
    *  Connects to the database
    *
    * @return null if the connection wasn't successful
    */
   public static Connection connect()
   {
      Connection c = null;
      try
      {
         // Load the database driver
         Class.forName(settings.getConnectionDriver());
      }
      catch(ClassNotFoundException cne)
      {
         Messages.setMessage(cne.fillInStackTrace().toString(),
                             Messages._ERROR);

         MessageBox mb = new MessageBox("The driver does not exist", true,
                                        Messages._ERROR);
         // Spins until the box is closed, then returns null so the caller opens the login dialog.
         while(MessageBox.getVisible()) {}  // wait until the message box is closed
         return c;
      }
      // The URL comes from Settings, and user and password are each a single space.
      try
      {
         // Create a connection to the database
         c = DriverManager.getConnection(settings.getConnectionString(), " " , " " );
      }
      catch(SQLException se)
      {
         Messages.setMessage(se.fillInStackTrace().toString(),
                             Messages._ERROR);
         // Unlike the driver case, this does not wait for the box to close before returning null.
         MessageBox mb = new MessageBox("The database does not exist", true,
                                        Messages._ERROR);
         return null;
      }
      // Set only on success, and never reset here.
      bConnected = true;
      return c;
   }
}
