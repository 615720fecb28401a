/*
 * Checks that Messages writes to LibCD.log and that the log window opened by Open Log shows every
 * line. The program starts on messages.db with demo data off, and the nanoTime suffix keeps the
 * message from matching text left by an earlier run. After one wide line and 200 more, the test
 * measures where the text area lays out its last offset and the end of the wide line, and requires
 * both to fall within its height and visible width.
 */
package rjw.libcd.messages;

import static org.junit.Assert.assertTrue;
import static rjw.libcd.LibraryFixture.find;
import static rjw.libcd.LibraryFixture.onEdt;

import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JTextArea;

import org.junit.Test;

import rjw.libcd.LibraryFixture;
import rjw.libcd.console.LogForm;
import rjw.libcd.core.CDLibrary;

public class MessagesTest {

    @Test
    public void messagesReachLibCDLogAndOpenLogShowsTheLogWindow() throws Exception {
        LibraryFixture.start("messages.db", LibraryFixture.ini("messages.db", 0, 1, 1));
        String message = "<Test> message " + System.nanoTime();
        Messages.setMessage(message, Messages._STANDARD);
        LibraryFixture.await("the message in LibCD.log",
                () -> LibraryFixture.read("LibCD.log").contains(message));

        // A LogForm is already showing after start, so it is hidden first to make the effect of
        // Open Log visible.
        LogForm log = LibraryFixture.showing(LogForm.class);
        onEdt(() -> log.setVisible(false));
        onEdt(() -> ((AbstractButton) find(CDLibrary.mainFrame, "btOpen Log", 0)).doClick());
        LibraryFixture.await("the log window", () -> log.isShowing());

        // the newest message comes first: the oldest and the widest must stay within reach
        String wide = "<Test> wide " + "x".repeat(300);
        Messages.setMessage(wide, Messages._STANDARD);
        for (int i = 0; i < 200; i++) Messages.setMessage("<Test> line " + i, Messages._STANDARD);
        JTextArea text = find(log, JTextArea.class);
        LibraryFixture.await("the lines in the log window", () -> text.getText().contains("<Test> line 199"));
        // An empty event-thread task lets pending updates to the text area run before its layout
        // is measured.
        onEdt(() -> { });
        Rectangle oldest = LibraryFixture.bounds(text, text.getDocument().getLength());
        Rectangle widest = LibraryFixture.bounds(text, text.getText().indexOf(wide) + wide.length());
        assertTrue(oldest + " within " + text.getSize(), oldest.getMaxY() <= text.getHeight());
        assertTrue(widest + " within " + text.getVisibleRect(), widest.getMaxX() <= text.getVisibleRect().getMaxX());
    }
}
