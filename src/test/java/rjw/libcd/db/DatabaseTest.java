/*
 * Runs SQL against database.db in two ways: directly through WorkFlow.runQueryDirect, and through
 * the Query tab's SQLPanel, as a user would. By the assertions, runQueryDirect returns null after
 * a statement, a ResultSet for a query, and the SQLException for a statement that fails. The
 * second test also checks the Query tab's command list, the LibCDQueries.txt history file, and
 * that no descriptor for that file stays open.
 */
package rjw.libcd.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static rjw.libcd.LibraryFixture.find;
import static rjw.libcd.LibraryFixture.onEdt;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;

import org.junit.BeforeClass;
import org.junit.Test;

import rjw.libcd.LibraryFixture;
import rjw.libcd.console.sql.SQLPanel;
import rjw.libcd.core.CDLibrary;
import rjw.libcd.library.Library;
import rjw.libcd.wf.WorkFlow;

public class DatabaseTest {

    private static final String DB = "database.db";

    @BeforeClass
    public static void start() throws Exception {
        LibraryFixture.start(DB, LibraryFixture.ini(DB, 1, 1, 1));
    }

    @Test
    public void queryTabRunsStatementsQueriesAndReportsErrors() throws Exception {
        WorkFlow wf = new WorkFlow();
        // The inserted fifth row has Keep set to No; after predefinedQueries[0] the table is back
        // to four rows with no Keep = 'No' row.
        assertNull(wf.runQueryDirect(
                "insert into Software values ('5', 'Quake', 'Shooter', 'q.zip', '10001', 'Yes', 'CD5', 'No')"));
        assertNull(wf.runQueryDirect(Library.sql.predefinedQueries[0]));
        assertEquals("4", LibraryFixture.value(DB, "select count(*) from Software"));
        assertEquals("0", LibraryFixture.value(DB, "select count(*) from Software where Keep = 'No'"));

        // predefinedQueries[2] returns a ResultSet whose AMOUNT column counts the four remaining
        // rows.
        Object count = wf.runQueryDirect(Library.sql.predefinedQueries[2]);
        assertTrue(count instanceof ResultSet);
        assertTrue(((ResultSet) count).next());
        assertEquals(4, ((ResultSet) count).getInt("AMOUNT"));

        // A query on an unknown table returns the SQLException instead of throwing it.
        assertTrue(wf.runQueryDirect("select * from Missing") instanceof SQLException);
    }

    @Test
    public void queryTabShowsEveryColumnAndKeepsTheCommandAsTyped() throws Exception {
        SQLPanel panel = find(CDLibrary.mainFrame, SQLPanel.class);
        // Both tables have an ID column, and row 0 shows 3 and 10001 side by side, so neither
        // column hides the other.
        String query = "select s.ID, t.ID, t.Name from Software s, Softwaretype t where s.Type = t.ID and s.Name = 'Doom2'";
        onEdt(() -> {
            ((JEditorPane) find(panel, "sqlInput", 0)).setText(query);
            ((AbstractButton) find(panel, "btRun", 0)).doClick();
        });
        assertEquals(Arrays.asList("3", "10001", "3D Shooter"), Arrays.asList(
                panel.table.getValueAt(0, 0), panel.table.getValueAt(0, 1), panel.table.getValueAt(0, 2)));

        JComboBox commands = find(panel, "SQLCommands", 0);
        // The typed command becomes the last item of SQLCommands and is appended to
        // LibCDQueries.txt with a newline.
        assertEquals(query, commands.getItemAt(commands.getItemCount() - 1));
        assertTrue(LibraryFixture.read("LibCDQueries.txt").contains(query + "\n"));
        // On Linux, /proc/self/fd lists this process's open descriptors as links, and none may
        // point at LibCDQueries.txt; a descriptor that closes during the listing throws and is
        // skipped.
        assertEquals(0, Files.list(Paths.get("/proc/self/fd")).filter(fd -> {
            try {
                return Files.readSymbolicLink(fd).toString().contains("LibCDQueries.txt");
            } catch (Exception closed) {
                return false;
            }
        }).count());
    }
}
