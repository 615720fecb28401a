/*
 * Swing panel that lets the user type an SQL statement, run it through a WorkFlow and see any
 * returned rows in a table, while keeping a history of statements in a combo box stored in
 * LibCDQueries.txt. The constructor calls buildPanel, which lays out five stacked sub-panels and
 * fills the combo box from that file or, when loading leaves the combo box empty, from the
 * library's predefined queries. The Run button leads to runQuery, which acts on the kind of object
 * returned, refills the table through fillTable and, on success, adds the statement to the history
 * and rewrites the file. Picking a combo entry copies it into the input pane, and the Clear button
 * empties both the input and the table.
 */
package rjw.libcd.console.sql;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.RandomAccessFile;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.ToolTipManager;
import javax.swing.table.TableColumn;

import rjw.libcd.console.components.TablePanel;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.Settings;
import rjw.libcd.wf.WorkFlow;

/**
 * Uses the tableModel, table and compFact members inherited from TablePanel, none of which are
 * declared here.
 */
public class SQLPanel extends TablePanel {
    // panels
    private JPanel panelComm;
    private JPanel panelSQL;
    private JPanel panelOut;
    private JPanel panelExtra;
    private JPanel panelStatus;

    // settings
    private Settings settings = new Settings();

    // text input/output
    private JEditorPane textInput;

    // buttons
    private JButton buttonRunSql;
    private JButton buttonClear;

    // combo boxes
    private JComboBox comboSQLCommands;

    // labels
    private JLabel labelSQLCommands;
    private JLabel labelStatus;

    /**
     * Static, so one list is shared by every SQLPanel instance; addQueryToComboBox checks it to
     * skip statements already recorded.
     */
    private static Vector vQueries = new Vector(0);

    /**
     * runQueryDirect's return value (null, an SQLException or a ResultSet) decides which branch
     * runQuery takes.
     */
    private WorkFlow wf = new WorkFlow();

    public SQLPanel() {
        // Field initialisers such as wf have already run here; buildPanel creates textInput and
        // the combo box that runQuery and setQuery use.
        buildPanel();
    }

    /** Fills the table: */
    private void fillTable(ResultSet set) throws Exception {
        // clear the table:
        clearTable();

        // MetaData stores the column count:
        int iColCount = set.getMetaData().getColumnCount();

        // 1st step: add the needed count of columns:
        for (int i = 0; i < iColCount; i++) {
            // clearTable has just set the column count to zero, so these are the only columns,
            // e.g. 3 for a three-column select.
            TableColumn temp = new TableColumn();
            tableModel.addColumn(temp);
        }

        // 2:nd step: set the names of the columns
        for (int i = 0; i < iColCount; i++) {
            // JDBC numbers columns from 1 while the Swing column model counts from 0, hence i + 1:
            // table column 0 gets the name of result column 1.
            table.getColumnModel().getColumn(i).setHeaderValue(set.getMetaData().getColumnName(i + 1));
        }

        // One array sized to the column count holds each row's values as strings.
        String[] row = new String[iColCount];

        // fill the table with the data:
        while (set.next()) {
            for (int i = 0; i < iColCount; i++) {
                // getString returns null for an SQL NULL value, and that null goes into the row.
                row[i] = set.getString(i + 1);
            }
            tableModel.addRow(row);
        }
        // Reached only when reading the whole result set threw nothing; otherwise runQuery's catch
        // reports the error and the status keeps its old text.
        setStatus("The table has been filled");
    }

    /** Runs the Query as entered in the text input field: */
    protected void runQuery() {
        // Trimming first means input of only spaces or newlines counts as empty and is refused
        // before reaching the database.
        String sInput = textInput.getText().trim();
        if (sInput.equals("")) {
            new rjw.libcd.console.MessageBox("Please enter a query for execution in the input field", true,
                    rjw.libcd.console.MessageBox._NOTIFICATION);
            return;
        }
        // null is handled as a successful statement without rows, an SQLException as a failure, a
        // ResultSet as selected data; any other type matches no branch and nothing is shown.
        Object result = wf.runQueryDirect(sInput);
        if (result == null) {

            // the query executed was an update/insert or delete query
            new rjw.libcd.console.MessageBox(
                    "The update query/select/insert query was successfull. \n"
                    + "No errors occured. No data was retrieved", true, rjw.libcd.console.MessageBox._NOTIFICATION);
            // Only statements that ran without error enter the history, after which the whole
            // combo box is written to the file.
            addQueryToComboBox(sInput);
            saveDataToFile();
        }
        else if (result instanceof SQLException) {

            // an error occured:
            new rjw.libcd.console.MessageBox(((SQLException) result).fillInStackTrace().toString(), true,
                    rjw.libcd.console.MessageBox._ERROR);
        }
        else if (result instanceof ResultSet) {

            // the query executed was a select query, and some data was retrieved
            try {
                fillTable((ResultSet) result);
                // The history is updated only after the table has filled, so a failure while
                // reading rows keeps the statement out of it.
                addQueryToComboBox(sInput);
                saveDataToFile();
            }
            catch (Exception e) {
                // The error goes both to the message log and to a dialog.
                Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
                new rjw.libcd.console.MessageBox(e.fillInStackTrace().toString(), true,
                        rjw.libcd.console.MessageBox._ERROR);
            }
        }
    }

    /** Adds the last queries to the Combo Box, and vQueries */
    private void addQueryToComboBox(String sQuery) {
        // Trimming makes " SELECT 1 " and "SELECT 1" the same entry, and the check against
        // vQueries keeps a recorded statement from being added to the combo box twice.
        String sQry = sQuery.trim();
        if (!vQueries.contains(sQry)) {
            vQueries.add(sQry);
            comboSQLCommands.addItem(sQry);
        }
    }

    /** Reads in all the queries from file to the comboBox: */
    private void fillQueryComboBox() {
        // Relative path, so the file is looked up in the process's working directory.
        File file = new File("LibCDQueries.txt");
        if (file.exists()) {
            String sTemp = null;
            try {
                RandomAccessFile ra_fl = new RandomAccessFile(file, "rw");
                long iPos = 0;
                long length = file.length();
                // Comparing the file pointer with the length stops after the last line, so
                // readLine never returns null here; an empty file skips the loop.
                while (iPos < length) {
                    // readLine turns each byte into one char, so re-encoding as ISO-8859-1
                    // recovers the raw bytes, which are then decoded as the UTF-8 that
                    // saveDataToFile wrote; e.g. the bytes C3 A9 become the single character é.
                    sTemp = new String(ra_fl.readLine().getBytes("ISO-8859-1"), "UTF-8").trim();
                    addQueryToComboBox(sTemp);
                    iPos = ra_fl.getFilePointer();
                    vQueries.addElement(sTemp.trim());
                }
                ra_fl.close();
            }
            catch (Exception e) {
                Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
            }
            // A file that exists but gives no items, or fails before the first one, falls through
            // to the predefined queries below like a missing file.
            if (comboSQLCommands.getItemCount() > 0) {
                return;
            }
        }

        // Load the queries from Library
        Messages.setMessage("<System> Could not find the file: LibCDQueries.txt. "
                + "Loading the data from the library", Messages._ERROR);
        // This blank entry goes straight into the combo box, not through addQueryToComboBox, so
        // vQueries does not hold it, yet saveDataToFile writes it as an empty line.
        comboSQLCommands.addItem("");
        for (int i = 0; i < rjw.libcd.library.Library.sql.predefinedQueries.length; i++) {
            addQueryToComboBox(rjw.libcd.library.Library.sql.predefinedQueries[i]);
            vQueries.addElement(rjw.libcd.library.Library.sql.predefinedQueries[i]);
        }
        // Writes the defaults out so the next start finds the file.
        saveDataToFile();
    }

    /** Causes to store the data in memory to the files */
    protected void saveDataToFile() {
        // save the queries:
        File file = new File("LibCDQueries.txt");
        // RandomAccessFile in "rw" mode does not truncate an existing file, so deleting it first
        // keeps a shorter list from leaving old bytes at the end.
        if (file.exists()) {
            file.delete(); // delete the old file
            file = new File("LibCDQueries.txt"); // and create a new file
        }
        try {
            RandomAccessFile ra_fl = new RandomAccessFile(file, "rw");
            // The file is rebuilt from the combo box items, not from vQueries, one UTF-8 line per
            // item in combo box order.
            for (int i = 0; i < comboSQLCommands.getItemCount(); i++) {
                if (comboSQLCommands.getItemAt(i) != null) {
                    String sTemp = comboSQLCommands.getItemAt(i).toString();
                    ra_fl.write((sTemp + '\n').getBytes("UTF-8"));
                }
            }
            ra_fl.close();
        }
        catch (Exception e) {
            Messages.setMessage("<System> An error occured while writing to file: LibCDQueries.txt", Messages._ERROR);
            Messages.setMessage(e.getMessage(), Messages._ERROR);
        }
        Messages.setMessage("<System> Data has been saved to file :LibCDQueries.txt", Messages._STANDARD);
    }

    // Clear the values from the table:
    private void clearValues() {
        // Same reset as clearTable in the opposite order, plus a status message.
        tableModel.setColumnCount(0);
        tableModel.setRowCount(0);
        setStatus("All values form the Table on screen have been cleared");
    }

    // Set's the text into the label::
    public void setStatus(String sText) {
        labelStatus.setText(sText);
    }

    // Set the query from comboBox to txtInput:
    protected void setQuery() {
        // A selection change fires once for the deselected entry and once for the selected one;
        // both calls read the current selection, so the input ends with the new query. Null occurs
        // when nothing is selected.
        if (comboSQLCommands.getSelectedItem() != null) {
            textInput.setText(comboSQLCommands.getSelectedItem().toString());
        }
    }

    // clear the info on the panel:
    protected void clearPanel() {
        // Clears the input:
        textInput.setText("");

        // Clears the output:
        clearTable();
    }

    // Clears the table
    public void clearTable() {
        // Emptying rows and columns of the model leaves no header, ready for fillTable to rebuild
        // it.
        tableModel.setRowCount(0);
        tableModel.setColumnCount(0);
    }

    /** Builds all the components of the panel */
    private void buildPanel() {
        // JPanel(false) creates each sub-panel without double buffering.
        panelComm = new JPanel(false);
        panelSQL = new JPanel(false);
        panelOut = new JPanel(false);
        panelExtra = new JPanel(false);
        panelStatus = new JPanel(false);

        // Status panel begins:
        GridBagLayout gbStatus = new GridBagLayout();
        panelStatus.setLayout(gbStatus);

        // Label status
        labelStatus = compFact.getLabel("", 300);
        panelStatus.add(labelStatus, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        // SQL Panel begins here
        GridBagLayout gbSql = new GridBagLayout();
        panelSQL.setLayout(gbSql);

        // Text Input
        textInput = compFact.getEditorPane("sqlInput");
        textInput.setPreferredSize(new Dimension(928, 70));
        JScrollPane scrollPane = new JScrollPane(textInput);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrollPane.setPreferredSize(new Dimension(928, 70));
        panelSQL.add(scrollPane, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));

        // Extra Panel begins here
        GridBagLayout gbExtra = new GridBagLayout();
        panelExtra.setLayout(gbExtra);

        // Label sql diverse options
        labelSQLCommands = compFact.getLabel("SQL commandos", 150);

        // ComboBox diverse options
        comboSQLCommands = compFact.getComboBox("SQLCommands", 759);
        // The listener is attached before fillQueryComboBox runs, so any selection change caused
        // while loading already reaches setQuery, which needs the textInput created above.
        comboSQLCommands.addItemListener(new PredefineQueryAction());
        fillQueryComboBox();
        panelExtra.add(labelSQLCommands, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 10, 15, 10), 0, 0));
        panelExtra.add(comboSQLCommands, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(5, 10, 15, 10), 0, 0));

        // Output Panel begins here
        GridBagLayout gbOut = new GridBagLayout();
        panelOut.setLayout(gbOut);

        // Table out:
        table = compFact.getSimpleTable("tabelOut", tableModel, true);
        // Results are shown in a 928 by 300 scroll pane, so wide or long results scroll instead of
        // stretching the panel.
        JScrollPane outputScroll = new JScrollPane(table);
        outputScroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        outputScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
        outputScroll.setPreferredSize(new Dimension(928, 300));
        panelOut.add(outputScroll, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(10, 10, 10, 10), 0, 0));

        // Commands Panel begins here
        GridBagLayout gbComm = new GridBagLayout();
        panelComm.setLayout(gbComm);

        buttonRunSql = compFact.getButton("Run", 100);
        buttonClear = compFact.getButton("Clear", 100);

        // add action listeners to buttons
        buttonRunSql.addActionListener(new QueryButtonAction());
        buttonClear.addActionListener(new ClearButtonAction());

        // set tooltips
        buttonRunSql.setToolTipText("Runs the SQL query as entered in the SQL Input field");
        buttonClear.setToolTipText("Clears all data from the table");

        // Add buttons to panelComm
        panelComm.add(buttonRunSql, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 5, 0, 5), 0, 0));
        panelComm.add(buttonClear, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 5), 0, 0));

        // Add everything to this panel:
        setLayout(new GridBagLayout());
        panelStatus.setBorder(compFact.getBorder("Status"));
        panelSQL.setBorder(compFact.getBorder("Query input"));
        panelOut.setBorder(compFact.getBorder("Query result"));
        // Rows 0 to 4 stack input, history combo, results, buttons and status; every row but the
        // buttons spans 10 grid columns.
        add(panelSQL, new GridBagConstraints(0, 0, 10, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        add(panelExtra, new GridBagConstraints(0, 1, 10, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), 0, 0));
        add(panelOut, new GridBagConstraints(0, 2, 10, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        add(panelComm, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                new Insets(5, 10, 0, 0), 0, 0));
        // The status bar is anchored to the bottom, stretches horizontally and sits 63 pixels
        // below the buttons.
        add(panelStatus, new GridBagConstraints(0, 4, 10, 1, 0.0, 0.0, GridBagConstraints.SOUTH,
                GridBagConstraints.HORIZONTAL, new Insets(63, 0, 0, 0), 0, 0));
        // Registering with the shared ToolTipManager enables tooltips for the table although no
        // tooltip text is set on it here.
        ToolTipManager.sharedInstance().registerComponent(table);
    }

    /** Listens to events made to Run Query button */
    private class QueryButtonAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Runs on the event dispatch thread, so the query and the table fill block the window
            // until they finish.
            runQuery();
        }
    }

    /** Listens to events made to Clear button */
    private class ClearButtonAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Clears input and results only; the query history and its file stay as they are.
            clearPanel();
        }
    }

    /** Listens to selections made in the SQL commands combo box: */
    private class PredefineQueryAction implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            setQuery();
        }
    }
}
