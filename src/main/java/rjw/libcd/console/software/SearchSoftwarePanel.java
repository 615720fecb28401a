/*
 * Swing search screen for software records, built on TablePanel, which supplies the table, its
 * model, the change listener, the changed-row list and the status label. The user fills seven
 * conditions and three options. Find copies them into a Software object and calls load with a
 * QueryOptions, passing a Requestor that names this class and "fillTable". Edited rows collected
 * in vChangedRows are written back by Save, one Software update per row. Double-click or F12 opens
 * a RecordForm for the selected row. While ImportSoftwareList.running is set, the record form and
 * Save are refused with a message.
 */
package rjw.libcd.console.software;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;

import rjw.libcd.console.MessageBox;
import rjw.libcd.console.RecordForm;
import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.console.components.TablePanel;
import rjw.libcd.core.objects.CdRom;
import rjw.libcd.core.objects.Requestor;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.core.objects.software.Catagory;
import rjw.libcd.core.objects.software.CatagoryCollection;
import rjw.libcd.core.objects.software.Software;
import rjw.libcd.db.QueryOptions;
import rjw.libcd.library.Library;
import rjw.libcd.processes.ImportSoftwareList;
import rjw.libcd.settings.Settings;

public class SearchSoftwarePanel extends TablePanel {
    
    private CdRom cdrom = new CdRom();
    private Settings settings;
    
    private JLabel labelName;
    private JTextField textName;
    private JLabel labelDesc;
    private JTextField textDesc;
    private JLabel labelFileName;
    private JTextField textFileName;
    private JLabel labelType;
    private JComboBox comboType;
    private JLabel labelLoc;
    private JTextField textLoc;
    private JLabel labelMulti;
    private JComboBox comboMulti;
    private JLabel labelDisp;
    private JComboBox comboDisp;
    private JComboBox comboAndOr;
    private JLabel labelAndOr;
    private JComboBox comboPrecise;
    private JLabel labelPrecise;
    private JLabel labelOrderBy;
    private JComboBox comboOrderBy;
    
    private JButton buttonSearch;
    private JButton buttonClear;
    private JButton buttonSave;
    
    private JPanel panelStatus;
    private JPanel panelInput;
    private JPanel panelResult;
    private JPanel panelTabAct;
    private JPanel panelSearchOpts;
    private JPanel panelSearchAct;
    
    /**
     * Replaced on every search; it names this class and "fillTable" as the requestor of the load.
     */
    private Requestor requestor;
    
    public SearchSoftwarePanel() {
        buildPanel();
    }
    
    /**
     * Builds a fresh Software from the on-screen conditions and loads it with the options from
     * getQueryOptions. The status text is set right after load returns, so it reports that the
     * search ran, not how many rows were found.
     */
    public void searchValues() {
        Software software = new Software();
        software.setValues(getSearchValues());
        // The third argument is null; the requestor carries only the class and the method name
        // "fillTable".
        requestor = new Requestor(this.getClass(), "fillTable", null);
        RequestorCollection rc = new RequestorCollection();
        rc.addRequestor(requestor);
        software.load(getQueryOptions(), rc);
        setStatus("The search action has been executed");
    }
    
    private String[] getSearchValues() {
        // The seven slots follow the order of the condition rows on screen: name, description,
        // filename, type, multiplayer, location, keep. Software.setValues reads them by position,
        // so adding a field means changing this order and the array size together.
        String[] values = new String[7];
        int index = 0;
        values[index++] = textName.getText().trim();
        values[index++] = textDesc.getText().trim();
        values[index++] = textFileName.getText().trim();
        // The type combo starts with a blank entry, so choosing nothing sends "" for this
        // condition.
        values[index++] = comboType.getSelectedItem().toString().trim();
        values[index++] = comboMulti.getSelectedItem().toString().trim();
        values[index++] = textLoc.getText().trim();
        values[index++] = comboDisp.getSelectedItem().toString().trim();
        
        return values;
    }
    
    /**
     * Maps the three option combos to a QueryOptions. For example, "Or", "Yes" and "Name" give
     * orderBy "Name", and false, precise true.
     */
    private QueryOptions getQueryOptions() {
        boolean precise = false;
        // AND is the default; only the exact item "Or" switches it off, and "And" is the first
        // item added in buildPanel.
        boolean and = true;
        String yes = "Yes";
        if (comboAndOr.getSelectedItem().equals("Or")) {
            and = false;
        }
        // Precision is on only when the item equals "Yes"; any other entry leaves it off.
        if (comboPrecise.getSelectedItem().equals(yes)) {
            precise = true;
        }
        String orderBy = "";
        // The blank first entry of the sort combo also yields "", the same as having no selection.
        if (comboOrderBy.getSelectedItem() != null) {
            orderBy = comboOrderBy.getSelectedItem().toString();
        }
        return new QueryOptions(orderBy, and, precise);
    }
    
    /**
     * Writes back every row recorded in vChangedRows. For each row it reads as many columns as
     * dbSoftColArrayPK holds, which matches the column count set on the table model in buildPanel,
     * and saves them through a new Software. The array is reused across rows, but each pass
     * overwrites every slot, so no value carries over from the row before.
     */
    public void saveUpdatedValues() {
        String[] values = new String[Library.dataBase.dbSoftColArrayPK.length];
        int row = 0;
        Enumeration en = vChangedRows.elements();
        while (en.hasMoreElements()) {
            Object rowNumber = en.nextElement();
            row = ((Integer)rowNumber).intValue();
            // Entries below zero are not real table rows and are skipped.
            if (row > -1) {
                for (int i=0; i<Library.dataBase.dbSoftColArrayPK.length; i++) {
                    Object value = table.getValueAt(row, i);
                    if (value != null) {
                        values[i] = value.toString();
                        // Empty or all-space cells are stored as the string "Null". For example, a
                        // description of "  " is saved as "Null", not as an empty value.
                        if (values[i].trim().equals("")) {
                            values[i] = "Null";
                        }
                    } else {
                        values[i] = "Null";
                    }
                }
                Software software = new Software();
                software.setValues(values);
                // Each row gets its own update with an empty requestor collection, so nothing is
                // called back after the save.
                software.saveUpdate(new RequestorCollection());
                setStatus("The update action has been executed");
            }
        }
        // Clearing the list after the loop means a row is written once per Save, even if it was
        // edited several times.
        vChangedRows.removeAllElements();
    }
    
    /** creates the recordform for editting the current database record */
    public void createRecordForm() {
        // Builds one entry per table column: its label, the editor kind and the current cell
        // value. These are passed to a RecordForm laid out one-left-one-right.
        int cols = table.getColumnModel().getColumnCount();
        // If no row is selected this is -1, and getValueAt below throws; the catch turns that into
        // the "select a row" message.
        int row = table.getSelectedRow();

        Object[][] inputValues = new Object[cols][3];
        // One width and height pair per field, eight in all, in column order; the wider, taller
        // boxes go to the free-text fields.
        int[][] sizes = {{100, 20}, {400, 75}, {400, 75},
                            {400, 75}, {100, 20}, {100, 20},
                            {400, 75}, {100, 20}};
        for (int i=0; i<cols; i++) {
            try {
                // The field label comes from the shared cTabelArray, indexed like the table
                // columns.
                inputValues[i][0] = Library.componentText.cTabelArray[i];
                
                // The id, name, description, filename and location columns are edited in an editor
                // pane. The multiplayer and keep columns use a yes/no combo, and the type column
                // uses the category combo.
                if (i == Software._ID || i == Software._A_NAME|| i == Software._B_DESCRIPTION|| i == Software._C_FILENAME|| i == Software._F_LOCATION) {
                    inputValues[i][1] = new Integer(ComponentFactory._EDITORPANE);
                } else if (i == Software._E_MULTI || i == Software._G_DISPOSE) {
                    inputValues[i][1] = new Integer(ComponentFactory._YESNOCOMBO);
                } else if (i == Software._D_TYPE) {
                    inputValues[i][1] = new Integer(ComponentFactory._TYPECOMBO);
                }

                // A null cell in the selected row ends the method with no form and no message, so
                // every column must hold a value before a form opens.
                if (table.getValueAt(row, i) != null) {
                    inputValues[i][2] = table.getValueAt(row, i);
                } else {
                    return;
                }
            } catch (Exception e) {
                new MessageBox("Please select a row in the table first", true, MessageBox._NOTIFICATION);
                return;
            }
        }
        // The first column's value becomes both the title text, such as "Record 42", and the
        // form's key string.
        recordForm = new RecordForm(inputValues, sizes, RecordForm._ONELEFTONERIGHT, true, "Record " + table.getValueAt(row, 0), table.getValueAt(row, 0).toString());
        // The form is kept in vRecordForms so the panel keeps a reference to each form it has
        // opened.
        vRecordForms.add(recordForm);
    }
    
    /**
     * F12 on the table opens the record form for the selected row. Every other key is ignored.
     */
    private class TableKeyListener implements KeyListener {

        public void keyPressed(KeyEvent k) {
            if (!ImportSoftwareList.running)
            {
                if (k.getKeyCode() == KeyEvent.VK_F12) {
                    createRecordForm();
                }
            }
            else if (k.getKeyCode() == KeyEvent.VK_F12)
                new MessageBox("All input to the database is being locked until the import has finished", true, MessageBox._NOTIFICATION);
        }
        public void keyReleased(KeyEvent k) {}
        public void keyTyped(KeyEvent k) {}
    }
    
    /**
     * Only mouseClicked acts; the other four callbacks are required by MouseListener and left
     * empty.
     */
    private class DblClickMouseListener implements MouseListener {
 
        public void mouseReleased(MouseEvent m) {}
        public void mouseEntered(MouseEvent m) {}
        public void mouseExited(MouseEvent m) {}
        public void mousePressed(MouseEvent m) {}
        
        public void mouseClicked(MouseEvent m) {
            // Exactly two clicks open the form; a triple click reports a count of 3 and does
            // nothing.
            if (m.getClickCount() == 2)
            {
                if (!ImportSoftwareList.running) createRecordForm();
                else new MessageBox("All input to the database is being locked until the import has finished", true, MessageBox._NOTIFICATION);
            }
        }
    }
    
    /**
     * The model's change listener is detached while results load, so the rows the search writes
     * into the table are not reported to it. It is attached again afterwards.
     */
    private class SearchButtonAction implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            tableModel.removeTableModelListener(tableValueChangedAction);
            searchValues();
            tableModel.addTableModelListener(tableValueChangedAction);
        }
    }
    
    /**
     * Runs on every action of the type combo. It rebuilds the item list from CatagoryCollection so
     * new categories appear, then puts back the selection the user had.
     */
    private class RefreshCategoriesAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // The selection is saved first because removeAllItems clears it.
            Object o = comboType.getSelectedItem();
            Catagory cat = new Catagory();
            Vector vCategories = CatagoryCollection.getCatagories();
            comboType.removeAllItems();
            // The blank first entry lets the type condition stay empty.
            comboType.addItem("");
            
            Enumeration en = vCategories.elements();
            while (en.hasMoreElements()) {
                cat = (Catagory)en.nextElement();
                comboType.addItem(cat.getValue(Catagory._A_NAME));
            }
            // Restoring the selection is attempted silently; any exception is swallowed and the
            // combo is left as it is.
            try {
                comboType.setSelectedItem(o);
            } catch (Exception ex) {}
        }
    }
    
    /**
     * Empties the result table with the change listener detached, so clearing the rows does not
     * reach that listener.
     */
    private class ClearButtonActionSearch implements ActionListener {

        public void actionPerformed(ActionEvent e) {
            tableModel.removeTableModelListener(tableValueChangedAction);
            clearTable();
            tableModel.addTableModelListener(tableValueChangedAction);
        }
    }
    
    /**
     * Saves the edited rows unless an import is running. The change listener is detached for the
     * whole action either way and attached again at the end.
     */
    private class SaveSearchAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            tableModel.removeTableModelListener(tableValueChangedAction);
            if (!ImportSoftwareList.running)
            {
                saveUpdatedValues();
            }
            else
                new MessageBox("All input to the database is being locked until the import has finished", true, MessageBox._NOTIFICATION);
            tableModel.addTableModelListener(tableValueChangedAction);
        }
    }
    
    /** The method for creating the display of the panel */
    private void buildPanel() {
        
        // The six sub-panels are laid out in a grid. Conditions sit on the left over two rows,
        // options and the Find button on the right, then results, the Save and Clear buttons, and
        // the status bar below.
        panelStatus = new JPanel(false);
        panelInput = new JPanel(false);
        panelResult = new JPanel(false);
        panelTabAct = new JPanel(false);
        panelSearchOpts = new JPanel(false);
        panelSearchAct = new JPanel(false);
        
        settings = new Settings();
        
        GridBagLayout inputLayout = new GridBagLayout();
        panelInput.setLayout(inputLayout);

        // Labels are 150 wide. Text fields are 350 wide and combos 125; the name given to each
        // factory call is the same caption shown on its label.
        labelName = compFact.getLabel("Name",150);
        textName = compFact.getTextField("Name", 350);
        labelDesc = compFact.getLabel("Description",150);
        textDesc = compFact.getTextField("Description",350);
        labelFileName = compFact.getLabel("Filename",150);
        textFileName = compFact.getTextField("Filename", 350);
        labelType = compFact.getLabel("Softwaretype",150);
        comboType = compFact.getTypeComboBox("Softwaretype", 125);
        labelLoc = compFact.getLabel("Location",150);
        textLoc = compFact.getTextField("Location", 350);
        labelMulti = compFact.getLabel("Multiplayer?",150);
        comboMulti = compFact.getYesNoCombo("Multiplayer?", 125);
        labelDisp = compFact.getLabel("Keep?", 150);
        comboDisp = compFact.getYesNoCombo("Keep?", 125);
        
        labelName.setToolTipText("Enter the name of the software");
        labelDesc.setToolTipText("Enter the description of the software");
        labelFileName.setToolTipText("Enter the filename of the software");
        labelType.setToolTipText("Choose a software type");
        labelLoc.setToolTipText("Enter the name of the CD on which the Software is located");
        labelMulti.setToolTipText("Is the software a multiplayer game ? (Yes/No)");
        labelDisp.setToolTipText("Is the software redundant ? (Yes/No)");
        
        // Each condition takes one grid row: the label in column 0 and the input in column 1, in
        // the same order getSearchValues reads them.
        panelInput.add(labelName, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(textName, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(labelDesc, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(textDesc, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(labelFileName, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(textFileName, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(labelType, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(comboType, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(labelMulti,new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(comboMulti, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(labelLoc, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(textLoc, new GridBagConstraints(1, 5, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelInput.add(labelDisp, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        // Only the last row gets a bottom inset of 5, which leaves a gap above the panel border.
        panelInput.add(comboDisp, new GridBagConstraints(1, 6, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 5, 10), 0, 0));

        // Hooking the refresh to the type combo itself means the category list is reloaded
        // whenever the user picks in it.
        comboType.addActionListener(new RefreshCategoriesAction());
        
        GridBagLayout searchOptsLayout = new GridBagLayout();
        panelSearchOpts.setLayout(searchOptsLayout);
        comboAndOr = compFact.getComboBox("AndOr", 150);
        labelAndOr = compFact.getLabel("And/Or", 150);
        comboPrecise = compFact.getRealYesNoComboBox("PreciseSelect", 150);
        labelPrecise = compFact.getLabel("Precision?", 150);
        comboOrderBy = compFact.getComboBox("OrderBy", 150);
        labelOrderBy = compFact.getLabel("Sort by", 150);
        // The sort choices are the column names of dbSoftColArray, after a blank entry that means
        // no ordering.
        String[] colNames = Library.dataBase.dbSoftColArray;
        
        comboOrderBy.addItem("");
        for (int i=0; i<colNames.length; i++) {
            comboOrderBy.addItem(colNames[i]);
        }
        // "And" is added first, so it is the initial selection and the default join.
        comboAndOr.addItem("And");
        comboAndOr.addItem("Or");
        panelSearchOpts.add(labelAndOr,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelSearchOpts.add(comboAndOr,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelSearchOpts.add(labelPrecise,
                new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelSearchOpts.add(comboPrecise,
                new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelSearchOpts.add(labelOrderBy,
                new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        panelSearchOpts.add(comboOrderBy,
                new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 5, 10), 0, 0));
        
        GridBagLayout searchActLayout = new GridBagLayout();
        panelSearchAct.setLayout(searchActLayout);
        buttonSearch = compFact.getButton("Find", 100);
        buttonSearch.setToolTipText("Starts the search with the conditions and options");
        buttonSearch.addActionListener(new SearchButtonAction());
        // The Find button is given its own preferred size of 125 by 39, larger than the 100 passed
        // to the factory.
        buttonSearch.setPreferredSize(new Dimension(125, 39));
        panelSearchAct.add(buttonSearch,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 10), 0, 0));
        
        GridBagLayout resultLayout = new GridBagLayout();
        panelResult.setLayout(resultLayout);
        // The column count must match dbSoftColArrayPK, because saveUpdatedValues reads that many
        // columns from each changed row.
        tableModel.setColumnCount(Library.dataBase.dbSoftColArrayPK.length);
        table = compFact.getTable("TblResult", tableModel, true);
        table.setPreferredScrollableViewportSize(new Dimension(914, 300));
        // The key, model and mouse listeners are all attached here. The table model listener is
        // what the button actions detach and reattach.
        table.addKeyListener(new TableKeyListener());
        tableModel.addTableModelListener(tableValueChangedAction);
        table.addMouseListener(new DblClickMouseListener());
        JScrollPane jsp = new JScrollPane(table);
        panelResult.add(jsp, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 10, 10), 0, 0));
        
        
        GridBagLayout tabActLayout = new GridBagLayout();
        panelTabAct.setLayout(tabActLayout);
        buttonSave = compFact.getButton("Save", 100);
        buttonClear = compFact.getButton("Clear", 100);
        buttonSave.setToolTipText("Save all values");
        buttonClear.setToolTipText("Clears all data from the table");
        buttonSave.addActionListener(new SaveSearchAction());
        buttonClear.addActionListener(new ClearButtonActionSearch());
        panelTabAct.add(buttonSave,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 5), 0, 0));
        panelTabAct.add(buttonClear,
                new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 0), 0, 0));
        
        GridBagLayout statusLayout = new GridBagLayout();
        panelStatus.setLayout(statusLayout);
        labelStatus = compFact.getLabel("", 300);
        panelStatus.add(labelStatus,
                new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 0, 0, 0), 0, 0));
        
        setLayout(new GridBagLayout());
        panelResult.setBorder(compFact.getBorder("Seach results"));
        panelStatus.setBorder(compFact.getBorder("Status"));
        panelInput.setBorder(compFact.getBorder("Search conditions"));
        panelSearchOpts.setBorder(compFact.getBorder("Search options"));
        
        add(panelInput, new GridBagConstraints(0, 0, 1, 2, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(5, 5, 5, 5), 0, 0));
        add(panelSearchOpts, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHEAST, GridBagConstraints.NONE,
                                    new Insets(5, 5, 5, 5), 0, 0));
        // The search button spans two columns, and its left inset of 48 moves it right under the
        // options panel.
        add(panelSearchAct, new GridBagConstraints(1, 1, 2, 1, 0.0, 0.0,
                                    GridBagConstraints.SOUTHWEST, GridBagConstraints.NONE,
                                    new Insets(5, 48, 5, 5), 0, 0));
        // Results span both grid columns, below the conditions and the options.
        add(panelResult, new GridBagConstraints(0, 2, 2, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(5, 5, 5, 5), 0, 0));
        add(panelTabAct, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                                    GridBagConstraints.NORTHWEST, GridBagConstraints.NONE,
                                    new Insets(0, 10, 0, 5), 0, 0));
        // The status bar is the only part that fills horizontally, so it stretches to the full
        // panel width.
        add(panelStatus, new GridBagConstraints(0, 4, 2, 1, 0.0, 0.0,
                                    GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL,
                                    new Insets(15, 5, 5, 5), 0, 0));

        // Registering the table with the shared ToolTipManager lets it show tooltips.
        ToolTipManager.sharedInstance().registerComponent(table);
    }
}
