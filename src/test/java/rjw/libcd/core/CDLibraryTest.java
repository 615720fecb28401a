/*
 * Starts the program on start.db with demo data on, the required-field check off and 250 search
 * results. It checks the demo rows created and the settings read from LibCD.ini, then writes the
 * ini back through createIni and expects the very same text.
 */
package rjw.libcd.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import rjw.libcd.LibraryFixture;
import rjw.libcd.settings.Settings;
import rjw.libcd.settings.SettingsHandler;

public class CDLibraryTest {

    @Test
    public void startCreatesTheTablesWithDemoRowsAndWritesTheIniBack() throws Exception {
        // replace swaps the only 1000 in the text, the search-result limit, for 250.
        String ini = LibraryFixture.ini("start.db", 1, 0, 1).replace("1000", "250");
        LibraryFixture.start("start.db", ini);

        // Demo data gives four Software rows and nine Softwaretype rows, with Doom2 at ID 3.
        assertEquals("4", LibraryFixture.value("start.db", "select count(*) from Software"));
        assertEquals("9", LibraryFixture.value("start.db", "select count(*) from Softwaretype"));
        assertEquals("Doom2", LibraryFixture.value("start.db", "select Name from Software where ID = '3'"));

        Settings settings = new Settings();
        assertEquals(250, settings.getMaxSearchRes());
        assertEquals(false, settings.getCheckForRequiredFields());
        assertEquals("SourceFile.txt", settings.getSourceLocation());

        new SettingsHandler().createIni();
        assertEquals(ini, LibraryFixture.read("LibCD.ini"));
    }
}
