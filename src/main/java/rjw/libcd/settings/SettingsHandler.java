/*
 * Loads the program settings from LibCD.ini into a Settings object, creating a file of defaults
 * when none exists, and can write the current settings back. setSettings drives the load:
 * setIniFile opens the file, or has createStandardIniFile write defaults and then re-enters
 * setSettings to open it. readIni then splits the lines into parallel key and value arrays, and
 * setAppliSettings matches known keys and calls the Settings setters, falling back to defaults for
 * empty or unparsable values. The file handle, path, read position and found flag are static, so
 * all instances share them and they persist between calls. createIni depends on a handle opened by
 * an earlier setSettings.
 */
package rjw.libcd.settings;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import rjw.libcd.library.Library;
import rjw.libcd.messages.Messages;

/**
 * Handles the settings in the ini file and the global setting for the program.
 *
 */
public class SettingsHandler {

    /**
     * Settings keeps its values in static fields, so whatever this handler sets is also returned
     * by every other Settings instance, such as the one WorkFlow holds.
     */
    private Settings settings;

    /**
     * The inifile to be used
     */
    private static File iniFile;

    /**
     * RandomAccess to the ini file
     */
    private static RandomAccessFile fileAccess;

    /**
     * The access mode ison ly read/write;
     */
    private static final String accessMode = "rw";

    /**
     * Position of fileAccess within the file
     */
    private static long filePointer = 0;

    /**
     * Total length of the file
     */
    private static long fileLength = 0;

    /**
     * True if settings have been found in the ini file else value predefined values wil be used
     */
    private static boolean iniFound = false;

    /**
     * Constuctor of the class
     */
    public SettingsHandler() {
        settings = new Settings();
        // The path is relative, so the file is looked up and created in the process working
        // directory; each constructor call resets the shared static field to this same path.
        iniFile = new File("LibCD.ini");
    }

    /**
     * Set settings in the memory
     */
    public void setSettings() {
        String[][] settingsTable = new String[2][];
        // Once a read has succeeded, iniFound stays true, so later calls neither reopen nor reread
        // the file.
        if (!iniFound) {
            setIniFile();
            // When setIniFile had to create the file, it has already re-entered setSettings and
            // applied the settings; this read then starts at the static filePointer left at end of
            // file, skips its loop and returns tables of nulls, which setAppliSettings skips.
            settingsTable = readIni();
        }
        if (iniFound) {
            setAppliSettings(settingsTable);
        }
    }

    /**
     * Creates the standard iniFile, when not found.
     */
    private void createStandardIniFile() {
        String SectionName = "[SETTINGS]\n";
        String SourceFile = "IMPORTSOURCEFILELOCATION      = SourceFile.txt\n";
        String LoadDemoData = "LOADDEMODATA                  = 0\n";
        String MaxSearchResults = "MAXSEARCHRESULTS              = 1000\n";
        String CheckUniqueness = "CHECKUNIQUENESS               = 1\n";
        String CheckRequireds = "CHECKREQUIREDFIELDS           = 1\n";
        String BackGroundColor = "BACKGROUNDCOLOR               = 204/204/204\n";
        String ConnectionString = "CONNECTIONSTRING              = jdbc:odbc:LibCD\n";
        String ConnectionDriver = "CONNECTIONDRIVER              = sun.jdbc.odbc.JdbcOdbcDriver\n";
        // One key per line in KEY = value form, which is the layout readIni splits on the first
        // "=".
        String newLine = SectionName + SourceFile + LoadDemoData + MaxSearchResults + CheckUniqueness + CheckRequireds
                + BackGroundColor + ConnectionString + ConnectionDriver;
        try {
            fileAccess = new RandomAccessFile(iniFile, accessMode);
            // writeBytes writes only the low byte of each character, which is enough for this
            // ASCII text.
            fileAccess.writeBytes(newLine);
            fileAccess.close();
            // The handle is closed and iniFound left false so that setIniFile's follow-up call to
            // setSettings reopens the file through the found path; after success fileAccess is
            // non-null, which is what allows that call.
            iniFound = false;
        } catch (IOException e) {
            Messages.setMessage(e.fillInStackTrace().toString(), Messages._STANDARD);
            Messages.setMessage("<System> Ini file cannot be created. Settings are read from the library", Messages._TABLESS);
            // When the open itself failed, fileAccess can still be null, so setIniFile skips the
            // re-entry and no settings are applied from a file.
            iniFound = false;
        }
    }

    /**
     * Read the ini file
     *
     * @return Table with the keys en the values of the settings
     */
    private String[][] readIni() {

        String currentLine = "";
        // Both tables start with 20 slots; slots past the last line stay null and are skipped
        // later.
        String[] keyTable = new String[20];
        String[] valueTable = new String[20];
        String[][] result = new String[2][];
        String key = "";
        String value = "";
        int equalSymPos = -1;
        int keyTableCounter = 0;
        int valueTableCounter = 0;
        // Each line from the current file position is stored as a key and a value at the same
        // index; for example, "MAXSEARCHRESULTS              = 1000" gives the key
        // "MAXSEARCHRESULTS" and the value " 1000", which is left untrimmed here.
        try {
            fileLength = fileAccess.length();
            // filePointer is only updated after the loop, so the loop really ends when readLine
            // returns null at end of file; the check only skips the loop when an earlier read
            // already reached the end.
            while (filePointer < fileLength) {
                currentLine = fileAccess.readLine();
                if (currentLine == null) {
                    break;
                }
                equalSymPos = currentLine.indexOf("=");
                // Only an "=" after at least one character splits the line; a line such as
                // "[SETTINGS]", or one that starts with "=", becomes a key as a whole.
                if (equalSymPos > 0) {
                    key = currentLine.substring(0, equalSymPos).trim();
                } else {
                    key = currentLine;
                }
                // Lines without a key/value pair keep the previous value
                if (equalSymPos <= currentLine.length() && equalSymPos > 0) {
                    value = currentLine.substring(equalSymPos + 1);
                }
                // When the tables are full, both arrays are doubled together, for example from 20
                // to 40 slots, so keys and values keep matching indexes.
                if (keyTableCounter == keyTable.length) {
                    keyTable = java.util.Arrays.copyOf(keyTable, keyTableCounter * 2);
                    valueTable = java.util.Arrays.copyOf(valueTable, keyTableCounter * 2);
                }
                keyTable[keyTableCounter++] = key;
                valueTable[valueTableCounter++] = value;
            }
            // Saving the position makes a later readIni on the same handle continue from here
            // instead of rereading the file.
            filePointer = fileAccess.getFilePointer();
        } catch (Exception e) {
            // A read error is only reported; the lines read so far are still returned.
            Messages.setMessage(e.fillInStackTrace().toString(), Messages._STANDARD);
        }
        int countKeys = 0;
        for (int x = 0; x < keyTable.length; x++) {
            if (keyTable[x] != null) {
                countKeys++;
            }
        }
        // Row 0 holds the keys and row 1 holds the values at the same indexes.
        result[0] = keyTable;
        result[1] = valueTable;
        return result;
    }

    /**
     * Splits settingstable in loadable objects
     *
     * @param settingsTable values to set
     */
    private void setAppliSettings(String[][] settingsTable) {
        String currentKey = "";
        String currentValue = "";
        // Keys are compared exactly and case-sensitively after readIni's trim; unknown keys,
        // including the section header, match no branch and are ignored, and for a key that
        // appears twice the later line wins.
        for (int i = 0; i < settingsTable[0].length; i++) {
            currentKey = settingsTable[0][i];
            currentValue = settingsTable[1][i];
            // The null entries are the unused slots at the end of the tables.
            if(currentKey == null || currentValue == null ){
                continue;
            }


            if (currentKey.equals("IMPORTSOURCEFILELOCATION")) {
                // Only a value with nothing after "=" counts as empty; a value of spaces is
                // trimmed to an empty string and stored as it is.
                if (currentValue.equals("")) {
                    settings.setSourceLocation("SourceFile.txt");
                } else {
                    settings.setSourceLocation(currentValue.trim());
                }
            }


            //LoadDemoData //LOADDEMODATA
            if (currentKey.equals("LOADDEMODATA")) {
                // Only "1" turns a flag on; any other text, "true" or "yes" included, leaves it
                // off.
                if (currentValue.trim().equals("1")) {
                    settings.setLoadDemoData(true);
                } else {
                    settings.setLoadDemoData(false);
                }
            }

            //ConnectionString
            if (currentKey.equals("CONNECTIONSTRING")) {
                if (currentValue.equals("")) {
                    settings.setConnectionString("jdbc:odbc:LibCD");
                } else {
                    settings.setConnectionString(currentValue.trim());
                }
            }
            //ConnectionDriver
            if (currentKey.equals("CONNECTIONDRIVER")) {
                if (currentValue.equals("")) {
                    settings.setConnectionDriver("sun.jdbc.odbc.JdbcOdbcDriver");
                } else {
                    settings.setConnectionDriver(currentValue.trim());
                }
            }

            //Max Search results
            if (currentKey.equals("MAXSEARCHRESULTS")) {
                if (currentValue.equals("")) {
                    // An empty value falls back to Library.files.flMaxSearchRes.
                    settings.setMaxSearchRes(Library.files.flMaxSearchRes);
                } else {
                    currentValue = currentValue.trim();
                    try {
                        // A value that is not a plain decimal int, such as "1,000" or a number
                        // beyond int range, throws NumberFormatException, and the fallback below
                        // applies.
                        int maxValue = (Integer.valueOf(currentValue)).intValue();
                        settings.setMaxSearchRes(maxValue);
                    } catch (Exception e) {
                        Messages.setMessage(
                                e.fillInStackTrace().toString(),
                                Messages._STANDARD);
                        Messages.setMessage("<System> Value of the setting vannot be read/used. Will Use the default value", Messages._STANDARD);
                        settings.setMaxSearchRes(Library.files.flMaxSearchRes);
                    }
                }
            }
            //CheckUniqness
            if (currentKey.equals("CHECKUNIQUENESS")) {
                if (currentValue.trim().equals("1")) {
                    settings.setCheckForUniqueness(true);
                } else {
                    settings.setCheckForUniqueness(false);
                }
            }
            //RequiredFields
            if (currentKey.equals("CHECKREQUIREDFIELDS")) {
                if (currentValue.trim().equals("1")) {
                    settings.setCheckForRequiredFields(true);
                } else {
                    settings.setCheckForRequiredFields(false);
                }
            }

            //BackGroundColor
            if (currentKey.equals("BACKGROUNDCOLOR")) {
                if (currentValue.equals("")) {
                    settings.setBackGroundColor(Library.files.flBackColorRed, Library.files.flBackColorGreen, Library.files.flBackColorBlue);
                } else {
                    currentValue = currentValue.trim();
                    try {
                        int red;
                        int green;
                        int blue;
                        String redString = "";
                        String greenString = "";
                        String blueString = "";
                        String temp = "";
                        // The value is split at two "/" characters: for "204/204/204" the first
                        // "/" sits at index 3, giving red "204" and the rest "204/204", which the
                        // second "/" splits into green and blue.
                        int divisionSymPos = currentValue.indexOf("/");
                        String valueRed = currentValue.substring(0, divisionSymPos);
                        temp = currentValue.substring(divisionSymPos + 1,
                                currentValue.length());
                        divisionSymPos = temp.indexOf("/");
                        String valueGreen = temp.substring(0, divisionSymPos);
                        String valueBlue = temp.substring(divisionSymPos + 1,
                                temp.length());
                        red = Integer.valueOf(valueRed).intValue();
                        green = Integer.valueOf(valueGreen).intValue();
                        blue = Integer.valueOf(valueBlue).intValue();
                        // A missing "/" makes substring throw, and a channel outside 0 to 255
                        // makes the Color constructor throw; both are caught below, and the
                        // Library.files color is used instead.
                        settings.setBackGroundColor(red, green, blue);
                    } catch (Exception e) {
                        Messages.setMessage(
                                e.fillInStackTrace().toString(),
                                Messages._STANDARD);
                        Messages.setMessage("<System> Value of the setting vannot be read/used. Will Use the default value", Messages._STANDARD);
                        settings.setBackGroundColor(Library.files.flBackColorRed, Library.files.flBackColorGreen, Library.files.flBackColorBlue);
                    }
                }
            }
        }
    }

    /**
     * Loads the inifile
     */
    private void setIniFile() {
        if (iniFile.exists()) {
            try {
                // Mode "rw" opens the existing file without truncating it.
                fileAccess = new RandomAccessFile(iniFile, accessMode);
                Messages.setMessage("<System> Ini file has been found; loading settings", Messages._STANDARD);
                iniFound = true;
            } catch (IOException e) {
                Messages.setMessage(
                        e.fillInStackTrace().toString(),
                        Messages._STANDARD);
                // If the existing file cannot be opened, defaults are written through
                // createStandardIniFile and setSettings is re-entered to read them.
                createStandardIniFile();
                if (fileAccess != null) setSettings();
            }
        } else {
            Messages.setMessage("<System> Could not find the ini file LibCD.ini. Creating new:\n"
                    + "      Import source file    : " + "SourceFile.txt\n"
                    + "      load demo data        : 0\n"
                    + "      Check Uniqueness      : 1\n"
                    + "      Check Required Fields : 1\n"
                    + "      Connection String     : jdbc:odbc:LibCD\n"
                    + "      Max search result     : 1000\n"
                    + "      Background color      : 204\\204\\204",
                    Messages._STANDARD);
            createStandardIniFile();
            Messages.setMessage("<System> The settings are been read from the new ini file", Messages._STANDARD);
            // The null check stops the re-entry when creating the file failed; otherwise
            // setSettings runs once more, finds the file, then reads and applies it.
            if (fileAccess != null) setSettings();
        }
    }

    /**
     * New ini file
     *
     */
    public void createIni() {
        // Without a handle from an earlier setSettings, nothing is written.
        if (fileAccess == null) return;
        if (iniFile.exists()) {
            iniFile.delete();
        }
        try {
            fileAccess.close();
            File iniFile = new File("LibCD.ini");
            fileAccess = new RandomAccessFile(iniFile, accessMode);
            // setLength(0) empties the file even if delete left it in place, so no tail of older,
            // longer content survives after the new text.
            fileAccess.setLength(0);
        } catch (IOException e) {
            Messages.setMessage(e.fillInStackTrace().toString(), Messages._STANDARD);
            Messages.setMessage("<System> Ini file cannot be created. Settings are read from the library", Messages._STANDARD);
            iniFound = false;
        }
        //Set Settings of ini
        boolean loadDemoData = settings.getLoadDemoData();
        // Booleans are written as "1" or "0", the only forms setAppliSettings reads back as on and
        // off.
        String sLoadDemodata = "0";
        if (loadDemoData) {
            sLoadDemodata = "1";
        }
        boolean checkForUniqueness = settings.getCheckForUniqueness();
        String sCheckForUniqueness = "1";
        if (!checkForUniqueness) {
            sCheckForUniqueness = "0";
        }
        //CHECKREQUIREDFIELDS
        boolean checkRequiredFieldsn = settings.getCheckForRequiredFields();
        String sCheckForRequiredFields = "1";
        if (!checkRequiredFieldsn) {
            sCheckForRequiredFields = "0";
        }
        String connectionString = settings.getConnectionString();
        String connectionDriver = settings.getConnectionDriver();
        try {
            //Set ini-file the settings
            String newIni = "[SETTINGS]\n"
                    + "IMPORTSOURCEFILELOCATION     " + " = " + settings.getSourceLocation().trim() + '\n'
                    + "LOADDEMODATA                 " + " = " + sLoadDemodata + '\n'
                    + "MAXSEARCHRESULTS             " + " = " + settings.getMaxSearchRes() + '\n'
                    + "CHECKREQUIREDFIELDS          " + " = " + sCheckForRequiredFields + '\n'
                    + "CHECKUNIQUENESS              " + " = " + sCheckForUniqueness + '\n'
                    + "BACKGROUNDCOLOR              " + " = "
                    + settings.getBackGroundColor().getRed() + "/"
                    + settings.getBackGroundColor().getGreen() + "/"
                    + settings.getBackGroundColor().getBlue() + '\n'
                    + "CONNECTIONSTRING             " + " = " + connectionString + '\n'
                    + "CONNECTIONDRIVER             " + " = " + connectionDriver + '\n';

            // The handle stays open after writing, positioned at the end of the new text.
            fileAccess.writeBytes(newIni);
        } catch (IOException e) {
            Messages.setMessage(e.fillInStackTrace().toString(), Messages._STANDARD);
        }
    }
}
