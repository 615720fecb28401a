/*
 * Drives the Insert tab of the main window against insert.db, which starts with demo data and with
 * both checks on. Each test fills a row, either through insert or through the record form, presses
 * Save, and then checks the database or the dialog that the closer thread recorded. Before every
 * test, clear empties the recorded dialogs and turns uniqueness checking back on, because one test
 * switches it off and all the tests share one running program and database.
 */
package rjw.libcd.console.software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static rjw.libcd.LibraryFixture.await;
import static rjw.libcd.LibraryFixture.find;
import static rjw.libcd.LibraryFixture.onEdt;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JTabbedPane;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import rjw.libcd.LibraryFixture;
import rjw.libcd.console.RecordForm;
import rjw.libcd.core.CDLibrary;
import rjw.libcd.core.objects.LibCDObject;
import rjw.libcd.settings.Settings;

public class InsertSoftwarePanelTest {

    private static final String DB = "insert.db";
    private static InsertSoftwarePanel panel;

    @BeforeClass
    public static void start() throws Exception {
        LibraryFixture.start(DB, LibraryFixture.ini(DB, 1, 1, 1));
        panel = find(CDLibrary.mainFrame, InsertSoftwarePanel.class);
    }

    @Before
    public void clear() {
        LibraryFixture.dialogs.clear();
        // Later Settings instances see this flag, so a value left off by one test would otherwise
        // carry over into the next.
        new Settings().setCheckForUniqueness(true);
    }

    /** Types one row into the Insert tab's table and presses Save. */
    private static void insert(String name, String description, String type, String location) throws Exception {
        onEdt(() -> {
            // setRowCount(1) drops any row left over from an earlier test, so setValueAt on row 0
            // always writes the row that is saved.
            panel.tableModel.setRowCount(1);
            // Eight columns in table order; by the assertions, column 1 is the name, 2 the
            // description, 4 the type and 6 the location, and the empty column 0 leaves the ID to
            // be generated.
            String[] row = {"", name, description, "", type, "No", location, "Yes"};
            for (int column = 0; column < row.length; column++) panel.table.setValueAt(row[column], 0, column);
            ((AbstractButton) find(panel, "btSave", 0)).doClick();
        });
    }

    private static String count(String name) throws Exception {
        // value returns count(*) as text, so callers compare it with "0".
        return LibraryFixture.value(DB, "select count(*) from Software where Name = '" + name + "'");
    }

    @Test
    public void saveInsertsNewRecordsWithAGeneratedId() throws Exception {
        insert("Quake", "Shooter from id", "3D Shooter", "CD5");
        // The type is typed by name but stored as its ID, so 3D Shooter gives 10001 and Type ||
        // Location reads 10001CD5.
        LibraryFixture.awaitValue(DB, "select Type || Location from Software where Name = 'Quake'", "10001CD5");
        String id = LibraryFixture.value(DB, "select ID from Software where Name = 'Quake'");
        // The generated ID has ten characters, and the saved dialog names that same ID.
        assertEquals(10, id.length());
        LibraryFixture.awaitDialog("The record with ID " + id + " has been saved");
    }

    @Test
    public void saveRefusesEmptyRequiredFields() throws Exception {
        // Description and Location are left empty, and the refusal dialog lists the unfilled
        // required fields in field order.
        insert("Tetris", "", "Puzzel", "");
        assertTrue(LibraryFixture.awaitDialog("please fill").contains("Description Location"));
        // A refusal has nothing to await, so a short pause gives any background save time to reach
        // the file before the count shows that none was made.
        Thread.sleep(300);
        assertEquals("0", count("Tetris"));

        // A plain LibCDObject passes validation, while a subclass whose Name is unfilled lists it
        // with a trailing space.
        assertTrue(new LibCDObject().validateRequiredFields());
        LibCDObject unfilled = new LibCDObject() {{
            fields = new String[] {"ID", "Name"};
            requiredFields = new String[] {"Name"};
        }};
        assertEquals("Name ", unfilled.getUnfilledRequiredFields());
    }

    @Test
    public void saveRefusesADuplicateOnlyWhenUniquenessIsChecked() throws Exception {
        // The demo data already holds a Doom2 row with these values, so the first save is refused
        // and the second, with uniqueness off, brings the count to 2.
        insert("Doom2", "Shooter from ID", "", "CD3");
        LibraryFixture.awaitDialog("The values already exist in the database");
        new Settings().setCheckForUniqueness(false);
        insert("Doom2", "Shooter from ID", "", "CD3");
        LibraryFixture.awaitValue(DB, "select count(*) from Software where Name = 'Doom2'", "2");
    }

    @Test
    public void theNewRecordFormInsertsAndCloses() throws Exception {
        // The shared Open Record button acts on the selected empty row once tab index 1 is chosen,
        // and opens a form titled new record.
        onEdt(() -> {
            panel.tableModel.setRowCount(1);
            panel.table.setRowSelectionInterval(0, 0);
            find(CDLibrary.mainFrame, JTabbedPane.class).setSelectedIndex(1);
            ((AbstractButton) find(CDLibrary.mainFrame, "btOpen Record", 0)).doClick();
        });
        RecordForm form = LibraryFixture.showing(RecordForm.class);
        assertEquals("new record", form.getTitle());
        // field1, field2, field4 and field6 take the name, description, type and location,
        // matching the table's column indexes.
        onEdt(() -> {
            ((JEditorPane) find(form, "field1", 0)).setText("Civilization");
            ((JEditorPane) find(form, "field2", 0)).setText("Strategy from Microprose");
            ((JComboBox) find(form, "field4", 0)).setSelectedItem("Strategy");
            ((JEditorPane) find(form, "field6", 0)).setText("CD6");
            ((AbstractButton) find(form, "btSave", 0)).doClick();
        });
        // Strategy is stored as 10007, and the form closes itself after saving, so the test waits
        // until it is no longer displayable.
        LibraryFixture.awaitValue(DB, "select Type || Location from Software where Name = 'Civilization'", "10007CD6");
        await("the form to close", () -> !form.isDisplayable());
    }
}
