package rjw.libcd;

import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import rjw.libcd.console.MainFrame;
import rjw.libcd.core.CDLibrary;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.SettingsHandler;

/**
 * Starts the program the way CDLibrary.main does, behind the Connection dialog,
 * against a SQLite file of the test's own in the working directory (target/).
 */
public class LibraryFixture {

    /** LibCD.ini in the layout SettingsHandler.createIni writes. */
    public static String ini(String database, int demo, int required, int unique) {
        return "[SETTINGS]\n"
                + "IMPORTSOURCEFILELOCATION      = SourceFile.txt\n"
                + "LOADDEMODATA                  = " + demo + "\n"
                + "MAXSEARCHRESULTS              = 1000\n"
                + "CHECKREQUIREDFIELDS           = " + required + "\n"
                + "CHECKUNIQUENESS               = " + unique + "\n"
                + "BACKGROUNDCOLOR               = 204/204/204\n"
                + "CONNECTIONSTRING              = jdbc:sqlite:" + database + "\n"
                + "CONNECTIONDRIVER              = org.sqlite.JDBC\n";
    }

    /** Writes the ini, reads it and opens the main window on a new database file. */
    public static void start(String database, String ini) throws Exception {
        new File(database).delete();
        write("LibCD.ini", ini);
        new Messages();
        new SettingsHandler().setSettings();
        CDLibrary.mainFrame = new MainFrame();
        CDLibrary.mainFrame.setVisible(true);
    }

    public static void write(String file, String text) throws Exception {
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }

    /** The first column of the first row, read through a connection of its own. */
    public static String value(String database, String sql) throws Exception {
        Connection connection = DriverManager.getConnection("jdbc:sqlite:" + database);
        try {
            ResultSet rs = connection.createStatement().executeQuery(sql);
            return rs.next() ? rs.getString(1) : null;
        } finally {
            connection.close();
        }
    }
}
