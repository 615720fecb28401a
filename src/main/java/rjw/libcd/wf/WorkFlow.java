package rjw.libcd.wf;

import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.SwingUtilities;

import rjw.libcd.core.CDLibrary;
import rjw.libcd.core.objects.LibCDObject;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.core.objects.software.Catagory;
import rjw.libcd.core.objects.software.Software;
import rjw.libcd.db.Database;
import rjw.libcd.db.Query;
import rjw.libcd.db.QueryOptions;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.Settings;

/**
 * Workflow handles the connection between the database and the ui.
 */
public class WorkFlow {

    /**
     * Database object
     */
    private static Database db;

    /**
     * Settings object the stores the global settings for the library
     */
    private static final Settings settings = new Settings();


    public WorkFlow() {
    }


    /**
     * Creates the shared Database on first use; every query method calls this first, so callers
     * need no setup step. The field is static, so all WorkFlow instances use one Database.
     */
    public static void initDatabase() {
        if (WorkFlow.db == null) {
            WorkFlow.db = new Database();
        }
    }

    /**
     * Run a query on database
     *
     * @param sQuery query
     * @param reqObjects Objects wich has to be handled
     */
    public void runQuery(String sQuery, RequestorCollection reqObjects) {
        initDatabase();
        db.runQuery(sQuery, reqObjects);
    }

    /**
     * Searches all values in the database (searched by the requested object)
     *
     * @param obj requested object
     * @param options Query option the sets iflike on notlike
     * @param reqObjects objects of wich values has to be stored
     */
    public void searchValues(LibCDObject obj, QueryOptions options, RequestorCollection reqObjects) {
        initDatabase();
        db.searchValues(obj, options, reqObjects);
    }

    /**
     * Insert new values in the database (inserted by the requested
     * object)
     *
     * @param obj requested object
     * @param reqObjects objects of wich values stored
     */
    public void insertValues(LibCDObject obj, RequestorCollection reqObjects) {
        initDatabase();
        db.insertValues(obj, reqObjects);
    }


    /**
     * Update values in the database (updated by the requested
     * object)
     *
     * @param obj requested object
     * @param reqObjects objects wich values has to be stored
     */
    public void updateValues(LibCDObject obj, RequestorCollection reqObjects) {
        initDatabase();
        db.updateValues(obj, reqObjects);

    }

    /**
     * Run query directly and return the result of the database.
     *
     * @param object the object the query is built from
     * @return result of the database
     */
    public Object runQueryDirect(LibCDObject object) {
        initDatabase();
        return WorkFlow.db.runQueryDirect(object);
    }


    /**
     * Run query directly and return the result of the database.
     *
     * @param pQuery the Query class what is being run on the database
     * @return result of the database
     */
    public Object runQueryDirect(Query pQuery) {
        initDatabase();
        return WorkFlow.db.runQueryDirect(pQuery);
    }


    public Object runQueryDirect(String query) {
        initDatabase();
        return WorkFlow.db.runQueryDirect(query);
    }

    /**
     * Display results on screen
     *
     * @param rs Resultset form query
     * @param reqObjects Objects that are requested
     */
    public void displayResults(ResultSet rs, final RequestorCollection reqObjects) {
        // Without requestors there is nothing to display, so the ResultSet is not read.
        if (reqObjects == null) {
            return;
        }
        // The ResultSet is read here on the calling thread; the queued task only touches the built
        // Vector.
        final Vector vTable = createLibCDObjectArray(rs);
                // Swing components must be updated on the event dispatch thread, so the display
                // runs there later.
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        // mainFrame is checked when the task runs, not when it is queued; if it is
                        // still null the results are dropped.
                        if (CDLibrary.mainFrame == null) {
                            return;
                        }
                        if (vTable != null) {
                            CDLibrary.mainFrame.displayResults(reqObjects, vTable);
                           
                        }
                    }
                });
    }

    /**
     * Controle the uniqueness of new objects
     *
     * @param obj Object to check
     * @param commit true if record has to be inserted else update
     * @return result of the uniqueness check of the database
     */
    public boolean checkUniqueness(LibCDObject obj, boolean commit) {
        initDatabase();
        return db.uniqueValues(obj, commit);
    }

    /**
     * Create a collection of LibCDObject's from the
     * ResultSet
     *
     * @param rs Resultset from aplications
     * @return Collection of LibCDObject's
     */
    public Vector createLibCDObjectArray(ResultSet rs) {
        Vector vResults = new Vector();
        // A null ResultSet yields an empty Vector, never null.
        if (rs == null) {
            return vResults;
        }
        try {

            // The table name of column 1 decides the object type for every row; rows from any
            // other table, or an empty name, produce no objects.
            String metaDataTable = rs.getMetaData().getTableName(1);
            int metaDataCollumCount = rs.getMetaData().getColumnCount();
            String[] columnNames = new String[metaDataCollumCount];
            int index = 0;
            // JDBC columns are numbered from 1, so column i goes to columnNames[i - 1].
            for (int i = 1; i < metaDataCollumCount + 1; i++) {
                columnNames[index] = rs.getMetaData().getColumnName(i);
                index++;
            }
            //Walk through the rows
            while (rs.next()) {
                String[] data = new String[metaDataCollumCount];
                //Set the values in a stringarray
                for (int i = 0; i < metaDataCollumCount; i++) {
                    // Reading by name returns the first column with that name, so duplicate names
                    // give the same value twice.
                    data[i] = rs.getString(columnNames[i]);
                }
                //Software object
                if (metaDataTable.equals("Software")) {
                    Software oSoftware = new Software();
                    oSoftware.setValues(data);
                    vResults.add(oSoftware);
                } else if (metaDataTable.equals("Softwaretype")) {
                    Catagory cat = new Catagory();
                    cat.setValues(data);
                    vResults.add(cat);
                }
            }
        } catch (Exception e) {
            // Errors are logged and the rows converted so far are still returned.
            Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
        }

        return vResults;
    }
}
