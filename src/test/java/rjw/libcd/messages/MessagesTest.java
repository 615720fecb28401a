package rjw.libcd.messages;

import static rjw.libcd.LibraryFixture.find;
import static rjw.libcd.LibraryFixture.onEdt;

import javax.swing.AbstractButton;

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

        LogForm log = LibraryFixture.showing(LogForm.class);
        onEdt(() -> log.setVisible(false));
        onEdt(() -> ((AbstractButton) find(CDLibrary.mainFrame, "btOpen Log", 0)).doClick());
        LibraryFixture.await("the log window", () -> log.isShowing());
    }
}
