package rjw.libcd.settings;

import java.awt.Color;

import rjw.libcd.library.Library;

/**
 * Stores settings read from inifile
 */
public class Settings {

    /**
     * Every field is static, so all Settings instances, including the ones held by SettingsHandler
     * and WorkFlow, read and write the same values. Until a setter runs, maxSearchRes is 0, the
     * flags are false and the connection fields are null.
     */
    private static String sourceLocation = "SourceFile.txt";
    private static boolean loadDemoData;
    private static int maxSearchRes;
    private static boolean bCheckUniquess;
    private static boolean bCheckRequiredFields;
    /**
     * Evaluated when the class is first loaded, so Library.files must already be set by then or
     * loading Settings fails.
     */
    private static Color backGroundColor = new Color(Library.files.flBackColorRed, Library.files.flBackColorGreen, Library.files.flBackColorBlue);
    private static String connectionString;
    private static String connectionDriver;

    /**
     * Store values of settings in private variables of class
     *
     * @param location Location of the source file
     */
    public void setSourceLocation(String location) {

        // A null location throws here.
        sourceLocation = new String(location);
    }

    /**
     * Store values of settings in private variables of class
     *
     * @param loadDemoData True if demo data has to be loaded
     */
    public void setLoadDemoData(boolean loadDemoData) {
        // Although written with this, these setters update the shared static fields.
        this.loadDemoData = loadDemoData;
    }

    /**
     * Store values of settings in private variables of class
     *
     * @param maxSearchRes Maximum number of results to be shown on the screen
     */
    public void setMaxSearchRes(int maxSearchRes) {
        this.maxSearchRes = maxSearchRes;
    }

    /**
     * Store values of settings in private variables of class
     *
     * @param bCheckUniquess True if fields must e uniquely
     */
    public void setCheckForUniqueness(boolean bCheckUniquess) {
        this.bCheckUniquess = bCheckUniquess;
    }

    /**
     * Store values of settings in private variables of class
     *
     * @param bCheckRequiredFields True if required fields must be check
     */
    public void setCheckForRequiredFields(boolean bCheckRequiredFields) {
        this.bCheckRequiredFields = bCheckRequiredFields;
    }

    /**
     * Store values of settings in private variables of class
     *
     * @param red Red channel colour
     * @param green Green channel val
     * @param blue Blue channel val
     */
    public void setBackGroundColor(int red, int green, int blue) {
        // Color rejects a channel outside 0 to 255 with an IllegalArgumentException.
        backGroundColor = new Color(red, green, blue);
    }

    /**
     * Store values of settings in private variables of class
     *
     * @param connectionString Url of the datasource
     */
    public void setConnectionString(String connectionString) {
        // Stored trimmed; a null argument throws.
        this.connectionString = connectionString.trim();
    }

    /**
     * Store values of settings in private variables of class
     *
     * @param connectionDriver JDBC driver
     */
    public void setConnectionDriver(String connectionDriver) {
        // Same rule as the connection string: trimmed, and null throws.
        this.connectionDriver = connectionDriver.trim();
    }

    /**
     * Get the Value of the Connection driver
     *
     * @return Connection driver
     */
    public String getConnectionDriver() {
        return connectionDriver;
    }

    /**
     * Get the Value of the Connection string
     *
     * @return Connection string
     */
    public String getConnectionString() {
        return connectionString;
    }

    /**
     * Get the Source location
     *
     * @return Source location
     */
    public String getSourceLocation() {
        return sourceLocation;
    }

    /**
     * Get LoadDemoData (variable)
     *
     * @return LoadDemoData (variable)
     */
    public boolean getLoadDemoData() {
        return loadDemoData;
    }

    /**
     * Get the maximum number of search results
     *
     * @return Max Search res (variable)
     */
    public int getMaxSearchRes() {
        return maxSearchRes;
    }

    /**
     * Get CheckUniqness (variable)
     *
     * @return CheckUniqness (variable)
     */
    public boolean getCheckForUniqueness() {
        return bCheckUniquess;
    }

    /**
     * Get CheckRequiredFields (variable)
     *
     * @return boolean CheckRequiredFields
     */
    public boolean getCheckForRequiredFields() {
        return bCheckRequiredFields;
    }

    /**
     * Get BackgroundColor
     *
     * @return BackGround Color (variable)
     */
    public Color getBackGroundColor() {
        return backGroundColor;
    }

}
