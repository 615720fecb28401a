/*
 * Runs the export and import processes directly on a CD in drive E: and checks the files, database
 * rows and logs they leave. start builds cd-source holding readme.txt and Games/doom.wad, passes
 * it to ../stubs/cdrom.sh, and needs that script to exit 0 before the program starts on
 * processes.db with demo data off and uniqueness unchecked. run executes a process on a daemon
 * thread and fails if it is still running after twenty seconds. The tests share the CD, the
 * Settings flags and the fixture's answer field, which they set for one dialog and then restore to
 * Yes.
 */
package rjw.libcd.processes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rjw.libcd.LibraryFixture.find;
import static rjw.libcd.LibraryFixture.onEdt;
import static rjw.libcd.LibraryFixture.read;

import java.awt.Rectangle;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

import rjw.libcd.LibraryFixture;
import rjw.libcd.console.settings.SettingsImportExportPanel;
import rjw.libcd.console.software.ImportSoftwareListDialog;
import rjw.libcd.core.CDLibrary;
import rjw.libcd.core.objects.CdRom;
import rjw.libcd.settings.Settings;

public class ProcessesTest {

    private static final String DB = "processes.db";

    /** Lays a CD with readme.txt and Games/doom.wad in drive E: before the program starts. */
    @BeforeClass
    public static void start() throws Exception {
        // The Java literal reaches bash as E:\\*, which removes working-directory entries whose
        // names begin with E:\, together with the old cd-source.
        Process cd = new ProcessBuilder("bash", "-c", "rm -rf cd-source E:\\\\* && mkdir -p cd-source/Games"
                + " && touch cd-source/readme.txt cd-source/Games/doom.wad && bash ../stubs/cdrom.sh cd-source")
                .inheritIO().start();
        assertEquals(0, cd.waitFor());
        LibraryFixture.start(DB, LibraryFixture.ini(DB, 0, 1, 0));
    }

    /** Runs a process as SettingsImportExportPanel starts it and waits for its end. */
    private static void run(Thread process) throws Exception {
        // The Thread passed in serves only as a Runnable; the new thread calls its run method.
        Thread thread = new Thread(process, "process");
        thread.setDaemon(true);
        thread.start();
        // join with a timeout returns either way, so isAlive tells whether the process ended.
        thread.join(20000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void exportWritesTheFileNamesOfTheCdAndItsIif() throws Exception {
        // The CD laid out in start must appear among the drive letters CdRom reports.
        assertTrue(Arrays.asList(new CdRom().getDriveLetters()).contains("E:\\"));
        new File("export.txt").delete();

        run(new ExportSoftwareCD("E:\\", false, "export.txt", "CD7"));

        // Each file is written as its path from the CD root followed by >; only the first line
        // carries [CD7] and trailing spaces, and export.iif records Filename with >.
        assertEquals("\\readme.txt> [CD7]   \n\\Games\\doom.wad>\n", read("export.txt"));
        assertEquals("Filename<=>><=>\n", read("export.iif"));
        LibraryFixture.awaitDialog("The export process is complete");
    }

    @Test
    public void exportVerifyingDirectoriesRegistersARefusedDirectoryAsAFile() throws Exception {
        new File("verified.txt").delete();
        // The question about Games is answered No, so Games is written as an entry and doom.wad
        // never appears; answer returns to Yes once the process ends.
        LibraryFixture.answer = "No";

        run(new ExportSoftwareCD("E:\\", true, "verified.txt", "CD8"));
        LibraryFixture.answer = "Yes";

        LibraryFixture.awaitDialog("<Export> Import :E:\\Games?");
        String written = read("verified.txt");
        assertTrue(written, written.contains("\\Games>"));
        assertFalse(written, written.contains("doom.wad"));
    }

    @Test
    public void importSavesTheListedFilesOrLogsWhyNot() throws Exception {
        // Two lines with > and two without; both valid lines are saved at CD9, so the CD name on
        // the first line also applies to the second.
        LibraryFixture.write("import.txt", "\\readme.txt> [CD9]   \n\\Games\\doom.wad>\nno separator\nno separator either\n");
        LibraryFixture.write("import.iif", "Filename<=>><=>\n");
        new File("SkippedRecords.log").delete();
        Settings settings = new Settings();

        settings.setCheckForRequiredFields(false);
        run(new ImportSoftwareList("import.txt"));
        LibraryFixture.awaitValue(DB, "select count(*) from Software where Location = 'CD9'", "2");
        // The stored Filename keeps the path as written, backslashes included.
        assertEquals("\\Games\\doom.wad", LibraryFixture.value(DB,
                "select Filename from Software where Location = 'CD9' and Filename like '%doom%'"));
        // Each skipped line is logged, followed by @REASON and its reason.
        assertTrue(read("SkippedRecords.log").contains("no separator\n@REASONIIF has not been found, record is skipped\n"));
        assertTrue(read("SkippedRecords.log").contains("no separator either\n@REASONIIF has not been found, record is skipped\n"));

        new File("SkippedRecords.log").delete();
        LibraryFixture.write("import.txt", "\\setup.exe> [CD10]   \n");
        // With required fields checked, a line giving only a file name lacks Name and Description,
        // so it is logged and no CD10 row is saved.
        settings.setCheckForRequiredFields(true);
        run(new ImportSoftwareList("import.txt"));
        assertEquals("\\setup.exe> [CD10]   \n@REASONRecord Could not be saved, please fill: \nName Description \n",
                read("SkippedRecords.log"));
        // A short pause lets any background save land before the zero count is trusted.
        Thread.sleep(300);
        assertEquals("0", LibraryFixture.value(DB, "select count(*) from Software where Location = 'CD10'"));
    }

    @Test
    public void importInformationFileReadsBackTheTableItWrote() throws Exception {
        String[][] table = {{"Name", "|"}, {"Filename", ">"}};
        // The two-argument constructor writes the table for table.txt, and the one-argument
        // constructor reads the same values back.
        new ImportInformationFile(table, "table.txt");
        assertArrayEquals(table, new ImportInformationFile("table.txt").getIIFValues());

        SettingsImportExportPanel panel = find(CDLibrary.mainFrame, SettingsImportExportPanel.class);
        LibraryFixture.write("panel.txt", "");
        onEdt(() -> {
            ((JTextComponent) find(panel, "txtSourcefile", 0)).setText("panel.txt");
            // Going to 0 rows and then 3 leaves three empty rows; only row 1 is filled, and
            // panel.iif holds just that row.
            panel.tableModel.setRowCount(0);
            panel.tableModel.setRowCount(3);
            panel.table.setValueAt("Filename", 1, 0);
            panel.table.setValueAt(">", 1, 2);
            ((AbstractButton) find(panel, "btSave", 0)).doClick();
        });
        assertEquals("Filename<=>><=>\n", read("panel.iif"));
    }

    @Test
    public void importConfirmationLetsEveryIifEntryBeScrolledTo() throws Exception {
        // Twelve entries make the list taller than its view.
        String[][] entries = new String[12][];
        for (int i = 0; i < entries.length; i++) entries[i] = new String[] {"Name", "|" + i};
        // No button is named none, so the closer thread records the confirmation and leaves it
        // open unless it has an Ok button.
        LibraryFixture.answer = "none";
        // The dialog is built on a daemon thread of its own, because the program's dialogs block
        // their caller.
        Thread confirm = new Thread(() -> new ImportSoftwareListDialog("import.txt", entries));
        confirm.setDaemon(true);
        confirm.start();
        LibraryFixture.await("the confirmation", () -> LibraryFixture.showing(ImportSoftwareListDialog.class) != null);
        // Yes is restored at once; the closer answers each dialog only once, so this one stays
        // open.
        LibraryFixture.answer = "Yes";
        ImportSoftwareListDialog dialog = LibraryFixture.showing(ImportSoftwareListDialog.class);
        JEditorPane iif = find(dialog, JEditorPane.class);
        // The end of the document must lie within the editor's height, and the scroll pane must
        // show its vertical bar, so the last entry can be scrolled into view.
        Rectangle end = LibraryFixture.bounds(iif, iif.getDocument().getLength());
        assertTrue(end + " within " + iif.getSize(), end.getMaxY() <= iif.getHeight());
        assertTrue(((JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, iif)).getVerticalScrollBar().isShowing());
        onEdt(() -> ((AbstractButton) find(dialog, "btNo", 0)).doClick());
    }
}
