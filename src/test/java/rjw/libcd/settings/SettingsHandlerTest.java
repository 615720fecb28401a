package rjw.libcd.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

public class SettingsHandlerTest {

    /** A LibCD.ini that cannot be opened for writing (here a folder of that name) leaves the library's defaults. */
    @Test
    public void anIniThatCannotBeOpenedLeavesTheDefaults() throws Exception {
        File ini = new File("LibCD.ini");
        ini.delete();
        assertTrue(ini.mkdir());
        try {
            SettingsHandler handler = new SettingsHandler();
            handler.setSettings();
            assertEquals("SourceFile.txt", new Settings().getSourceLocation());
            handler.createIni();
            assertTrue(ini.isDirectory());
        } finally {
            ini.delete();
        }
    }
}
