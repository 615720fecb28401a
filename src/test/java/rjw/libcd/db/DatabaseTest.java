package rjw.libcd.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.BeforeClass;
import org.junit.Test;

import rjw.libcd.LibraryFixture;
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
        assertNull(wf.runQueryDirect(
                "insert into Software values ('5', 'Quake', 'Shooter', 'q.zip', '10001', 'Yes', 'CD5', 'Nee')"));
        assertNull(wf.runQueryDirect(Library.sql.predefinedQueries[0]));
        assertEquals("4", LibraryFixture.value(DB, "select count(*) from Software"));
        assertEquals("0", LibraryFixture.value(DB, "select count(*) from Software where Keep = 'Nee'"));

        Object count = wf.runQueryDirect(Library.sql.predefinedQueries[2]);
        assertTrue(count instanceof ResultSet);
        assertTrue(((ResultSet) count).next());
        assertEquals(4, ((ResultSet) count).getInt("AMOUNT"));

        assertTrue(wf.runQueryDirect("select * from Missing") instanceof SQLException);
    }
}
