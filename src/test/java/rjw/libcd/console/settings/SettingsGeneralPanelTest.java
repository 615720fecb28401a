/*
 * Drives the general settings panel through the real main window on its own database, settings.db,
 * which starts with demo data and with the required-field and uniqueness checks on. The first test
 * changes the variables and the background colour, checks that Settings and the panels show them,
 * then has SettingsHandler write LibCD.ini and compares it with the fixture's layout. The second
 * test edits the Softwaretype table and saves it. It then waits for the background saves and for
 * the refreshed CatagoryCollection, and checks that Software translates type names to IDs and
 * back. Both tests share the one panel found in start.
 */
package rjw.libcd.console.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rjw.libcd.LibraryFixture.find;
import static rjw.libcd.LibraryFixture.onEdt;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import rjw.libcd.LibraryFixture;
import rjw.libcd.console.software.SearchSoftwarePanel;
import rjw.libcd.core.CDLibrary;
import rjw.libcd.core.objects.software.CatagoryCollection;
import rjw.libcd.core.objects.software.Software;
import rjw.libcd.settings.Settings;
import rjw.libcd.settings.SettingsHandler;

public class SettingsGeneralPanelTest {

    private static final String DB = "settings.db";
    private static SettingsGeneralPanel panel;

    @BeforeClass
    public static void start() throws Exception {
        LibraryFixture.start(DB, LibraryFixture.ini(DB, 1, 1, 1));
        // The class form of find searches depth-first and returns the first SettingsGeneralPanel
        // in the main frame, or null if there is none.
        panel = find(CDLibrary.mainFrame, SettingsGeneralPanel.class);
    }

    @Test
    public void variablesAndColourAreAppliedAndWrittenToTheIni() throws Exception {
        // The edits and the click run in one invokeAndWait call, so the panel reads the new values
        // on the event thread, as it would after a user's input; index 1 picks the second combo
        // box that carries the name DemoLoad.
        onEdt(() -> {
            ((JComboBox) find(panel, "DemoLoad", 0)).setSelectedItem("0");
            ((JTextComponent) find(panel, "txtSearchRes", 0)).setText("250");
            ((JComboBox) find(panel, "DemoLoad", 1)).setSelectedItem("0");
            ((JComboBox) find(panel, "CheckVals", 0)).setSelectedItem("0");
            ((AbstractButton) find(panel, "btSave", 0)).doClick();
        });
        // The save reports through this dialog, so the settings are read only once the closer
        // thread has recorded it.
        LibraryFixture.awaitDialog("All data has been saved");
        // A fresh Settings instance still returns the values that Save applied, so they do not
        // live in this object alone.
        Settings settings = new Settings();
        assertFalse(settings.getLoadDemoData());
        assertEquals(250, settings.getMaxSearchRes());
        assertFalse(settings.getCheckForUniqueness());
        assertFalse(settings.getCheckForRequiredFields());

        onEdt(() -> ((AbstractButton) find(panel, "btChoose color", 0)).doClick());
        // showing finds the ColorForm right away, so the click must have made it visible before
        // invokeAndWait returned.
        ColorForm form = LibraryFixture.showing(ColorForm.class);
        onEdt(() -> {
            // Sets the chooser's colour directly and then applies it, without going through the
            // chooser's own controls.
            find(form, JColorChooser.class).setColor(new Color(10, 20, 30));
            ((AbstractButton) find(form, "btApply", 0)).doClick();
        });
        // Apply recolours more than its own panel: both the search panel and the settings panel
        // take 10/20/30.
        assertEquals(new Color(10, 20, 30), find(CDLibrary.mainFrame, SearchSoftwarePanel.class).getBackground());
        assertEquals(new Color(10, 20, 30), panel.getBackground());

        new SettingsHandler().createIni();
        // The expected text is the fixture's layout with demo, required and unique at 0, the only
        // 1000 replaced by 250, and 204/204/204 replaced by 10/20/30.
        assertEquals(LibraryFixture.ini(DB, 0, 0, 0).replace("1000", "250").replace("204/204/204", "10/20/30"),
                LibraryFixture.read("LibCD.ini"));
    }

    @Test
    public void softwaretypesAreInsertedUpdatedAndTranslatedAfterTheRefresh() throws Exception {
        // Find loads the stored types into panel.table, and Add row appends an empty row, which
        // becomes the last row.
        onEdt(() -> {
            ((AbstractButton) find(panel, "btFind", 0)).doClick();
            ((AbstractButton) find(panel, "btAdd row", 0)).doClick();
            int added = panel.table.getRowCount() - 1;
            panel.table.setRowSelectionInterval(added, added);
            panel.table.setValueAt("Racing", added, 1);
            panel.table.setValueAt("Yes", added, 2);
            // The scan stops before the added row and renames the type Editor to Editors,
            // selecting each row before editing it, as a click would.
            for (int row = 0; row < added; row++) {
                if ("Editor".equals(panel.table.getValueAt(row, 1))) {
                    panel.table.setRowSelectionInterval(row, row);
                    panel.table.setValueAt("Editors", row, 1);
                }
            }
            ((AbstractButton) find(panel, "btSave", 1)).doClick();
        });
        // Right after the save, 10001 still reads as 3D Shooter, and the table holds 10 rows: the
        // nine loaded by Find plus Racing.
        assertEquals("3D Shooter", CatagoryCollection.getCatagoryName("10001"));
        assertEquals(10, panel.table.getRowCount());
        // The query queue writes in the background, so both database checks poll rather than read
        // once.
        LibraryFixture.awaitValue(DB, "select Keep from Softwaretype where Name = 'Racing'", "Yes");
        LibraryFixture.awaitValue(DB, "select Name from Softwaretype where ID = '10003'", "Editors");

        // Racing's ID is generated on insert, so it is read back from the database instead of
        // assumed.
        String id = LibraryFixture.value(DB, "select ID from Softwaretype where Name = 'Racing'");
        // The collection refreshes later than the save, so this polls until it maps Racing to the
        // stored ID.
        LibraryFixture.await("the refreshed types", () -> id.equals(CatagoryCollection.getCatagoryID("Racing")));
        assertEquals("Editors", CatagoryCollection.getCatagoryName("10003"));
        Software software = new Software();
        // Setting the type by name yields its ID, and setting it by ID yields its name, which
        // shows Software translating in both directions once the refresh is done.
        software.setValue(Software._D_TYPE, "Racing");
        assertEquals(id, software.getValue(Software._D_TYPE));
        software.setValue(Software._D_TYPE, id);
        assertEquals("Racing", software.getValue(Software._D_TYPE));
        assertTrue(id.length() > 0);
    }
}
