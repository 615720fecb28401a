/*
 * Drives the Search tab against search.db, which holds the four demo software rows. search sets
 * every condition and option through the panel's named fields, presses Find, waits for the status
 * label, and returns one column of the result table as strings. The first test checks how And/Or,
 * precise matching, type and sort order choose the rows, and that repeated searches add no table
 * model listeners. The second edits a found row in the table and then through the record form, and
 * checks that the form closes and that the search runs again.
 */
package rjw.libcd.console.software;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static rjw.libcd.LibraryFixture.await;
import static rjw.libcd.LibraryFixture.find;
import static rjw.libcd.LibraryFixture.onEdt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import rjw.libcd.LibraryFixture;
import rjw.libcd.console.RecordForm;
import rjw.libcd.core.CDLibrary;

public class SearchSoftwarePanelTest {

    private static final String DB = "search.db";
    private static SearchSoftwarePanel panel;

    @BeforeClass
    public static void start() throws Exception {
        LibraryFixture.start(DB, LibraryFixture.ini(DB, 1, 1, 1));
        panel = find(CDLibrary.mainFrame, SearchSoftwarePanel.class);
    }

    /** Fills the conditions and options as a user does, presses Find and returns the rows' column. */
    private static List<String> search(String name, String description, String type, String multiplayer,
                                     String andOr, String precise, String sortBy, int column) throws Exception {
        // The first label named lbl carries the status text that marks a finished search, so the
        // await polls it.
        JLabel status = find(panel, "lbl", 0);
        onEdt(() -> {
            ((JTextComponent) find(panel, "txtName", 0)).setText(name);
            ((JTextComponent) find(panel, "txtDescription", 0)).setText(description);
            ((JComboBox) find(panel, "Softwaretype", 0)).setSelectedItem(type);
            ((JComboBox) find(panel, "Multiplayer?", 0)).setSelectedItem(multiplayer);
            ((JComboBox) find(panel, "AndOr", 0)).setSelectedItem(andOr);
            ((JComboBox) find(panel, "PreciseSelect", 0)).setSelectedItem(precise);
            ((JComboBox) find(panel, "OrderBy", 0)).setSelectedItem(sortBy);
            ((AbstractButton) find(panel, "btFind", 0)).doClick();
        });
        await("the search results", () -> status.getText().startsWith("The search action retrieved"));
        List<String> rows = new ArrayList<String>();
        // String.valueOf turns a null cell into "null", so every row compares as text.
        for (int row = 0; row < panel.table.getRowCount(); row++) {
            rows.add(String.valueOf(panel.table.getValueAt(row, column)));
        }
        return rows;
    }

    @Test
    public void findShowsTheMatchingRowsAsTheOptionsSay() throws Exception {
        // The listener count is taken before the searches; an equal count afterwards shows Find
        // adds no listener on each run.
        int listeners = panel.tableModel.getTableModelListeners().length;
        // Microsoft in the description with Multiplayer No gives two rows under And, read here as
        // type names from column 4, while Or with the same conditions gives three names.
        assertEquals(Arrays.asList("Internet", "Editor"), search("", "Microsoft", "", "No", "And", "No", "Name", 4));
        assertEquals(Arrays.asList("Internet Explorer", "Office 97", "Windows XP"),
                search("", "Microsoft", "", "No", "Or", "No", "Name", 1));
        // With precise off, Doom matches Doom2 as a part; with precise on the whole value must
        // match, so nothing is found.
        assertEquals(Arrays.asList("Doom2"), search("Doom", "", "", "", "And", "No", "", 1));
        assertEquals(Arrays.asList(), search("Doom", "", "", "", "And", "Yes", "", 1));
        // Choosing the type 3D Shooter by name finds only Doom2.
        assertEquals(Arrays.asList("Doom2"), search("", "", "3D Shooter", "", "And", "No", "", 1));
        // Empty conditions return all four demo rows, sorted here by Location and then by Name.
        assertEquals(Arrays.asList("CD1", "CD2", "CD3", "CD4"), search("", "", "", "", "And", "No", "Location", 6));
        assertEquals(Arrays.asList("Doom2", "Internet Explorer", "Office 97", "Windows XP"),
                search("", "", "", "", "And", "No", "Name", 1));
        assertEquals(listeners, panel.tableModel.getTableModelListeners().length);
    }

    @Test
    public void saveUpdatesEditedRowsAndTheRecordFormSavesAndCloses() throws Exception {
        // In the demo data Doom2 has ID 3, and column 3 of the result table holds its file name.
        assertEquals(Arrays.asList("Doom2"), search("Doom2", "", "", "", "And", "No", "", 1));
        onEdt(() -> {
            panel.table.setRowSelectionInterval(0, 0);
            panel.table.setValueAt("Doom2.exe", 0, 3);
            ((AbstractButton) find(panel, "btSave", 0)).doClick();
        });
        // The background save is polled, and Filename || Type shows both the edit and the type ID
        // left unchanged.
        LibraryFixture.awaitValue(DB, "select Filename || Type from Software where ID = '3'", "Doom2.exe10001");

        // Open Record on the selected row opens a RecordForm whose title carries the record's ID.
        onEdt(() -> {
            panel.table.setRowSelectionInterval(0, 0);
            ((AbstractButton) find(CDLibrary.mainFrame, "btOpen Record", 0)).doClick();
        });
        RecordForm form = LibraryFixture.showing(RecordForm.class);
        assertEquals("Record 3", form.getTitle());
        onEdt(() -> {
            ((JEditorPane) find(form, "field2", 0)).setText("Shooter from id Software");
            ((AbstractButton) find(form, "btSave", 0)).doClick();
        });
        LibraryFixture.awaitValue(DB, "select Description from Software where ID = '3'", "Shooter from id Software");
        await("the form to close", () -> !form.isDisplayable());
        // Once the form has saved and closed, the search runs again, so row 0, column 2 shows the
        // new description.
        await("the search to repeat", () -> "Shooter from id Software".equals(panel.table.getValueAt(0, 2)));
        assertFalse(form.isShowing());
    }
}
