package rjw.libcd;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

import rjw.libcd.console.MainFrame;
import rjw.libcd.core.CDLibrary;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.SettingsHandler;

/**
 * Starts the program the way CDLibrary.main does, behind the Connection dialog,
 * against a SQLite file of the test's own in the working directory (target/).
 */
public class LibraryFixture {

    /** The dialogs closed so far: title, then their texts. */
    public static final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());

    /** The button pressed on a dialog that has no Ok button. */
    public static volatile String answer = "Yes";

    /** LibCD.ini in the layout SettingsHandler.createIni writes. */
    public static String ini(String database, int demo, int required, int unique) {
        return "[SETTINGS]\n"
                + "IMPORTSOURCEFILELOCATION      = SourceFile.txt\n"
                + "LOADDEMODATA                  = " + demo + "\n"
                + "MAXSEARCHRESULTS              = 1000\n"
                + "CHECKREQUIREDFIELDS           = " + required + "\n"
                + "CHECKUNIQUENESS               = " + unique + "\n"
                + "BACKGROUNDCOLOR               = 204/204/204\n"
                + "CONNECTIONSTRING              = jdbc:sqlite:" + database + "\n"
                + "CONNECTIONDRIVER              = org.sqlite.JDBC\n";
    }

    /** Writes the ini, reads it and opens the main window on a new database file. */
    public static void start(String database, String ini) throws Exception {
        // A new file on every start, so rows from an earlier run cannot change the counts the
        // tests assert.
        new File(database).delete();
        // The ini has to be on disk before SettingsHandler reads it two steps later.
        write("LibCD.ini", ini);
        // The closer runs before the frame opens. A dialog shown while starting would otherwise
        // block this thread with nobody to answer it.
        closeDialogs();
        new Messages();
        new SettingsHandler().setSettings();
        CDLibrary.mainFrame = new MainFrame();
        CDLibrary.mainFrame.setVisible(true);
    }

    /** The program's dialogs block their caller: this answers each one once, from another thread. */
    private static void closeDialogs() {
        Thread closer = new Thread("dialogCloser") {
            public void run() {
                // Weak keys let closed dialogs be collected. The set makes each dialog get
                // answered once, even if it is still showing on the next pass.
                Set<Window> done = Collections.newSetFromMap(new WeakHashMap<Window, Boolean>());
                while (true) {
                    for (Window window : Window.getWindows()) {
                        // done.add comes last, so a dialog is only marked once it shows; one seen
                        // before that is picked up on a later pass.
                        if (window instanceof JDialog && window.isShowing() && done.add(window)) {
                            StringBuilder text = new StringBuilder(((JDialog) window).getTitle());
                            List<AbstractButton> buttons = new ArrayList<AbstractButton>();
                            read(window, text, buttons);
                            dialogs.add(text.toString());
                            for (AbstractButton button : buttons) {
                                // The first button in component order labelled Ok or the current
                                // answer is pressed. A dialog with neither stays open, which is
                                // how answer "none" keeps one up.
                                if (button.getText().equals("Ok") || button.getText().equals(answer)) {
                                    // invokeLater lets the click run on the event thread without
                                    // this thread waiting inside the dialog's modal loop.
                                    SwingUtilities.invokeLater(button::doClick);
                                    break;
                                }
                            }
                        }
                    }
                    // Polls every 50 ms; an interrupt ends the thread.
                    try { sleep(50); } catch (InterruptedException e) { return; }
                }
            }
        };
        // Daemon, so the endless loop does not keep the JVM alive once the tests end.
        closer.setDaemon(true);
        closer.start();
    }

    /**
     * Walks depth first, adding every label and text component's text after " | " and collecting
     * every button, including those nested in panels.
     */
    private static void read(Container container, StringBuilder text, List<AbstractButton> buttons) {
        for (Component component : container.getComponents()) {
            if (component instanceof JLabel) text.append(" | ").append(((JLabel) component).getText());
            if (component instanceof JTextComponent) text.append(" | ").append(((JTextComponent) component).getText());
            if (component instanceof AbstractButton) buttons.add((AbstractButton) component);
            if (component instanceof Container) read((Container) component, text, buttons);
        }
    }

    public interface Check {
        boolean holds() throws Exception;
    }

    /** Waits up to ten seconds for the check to hold. */
    public static void await(String what, Check check) throws Exception {
        // 200 tries with 50 ms sleeps give the ten seconds, plus whatever time the checks
        // themselves take.
        for (int i = 0; i < 200; i++) {
            if (check.holds()) return;
            Thread.sleep(50);
        }
        // An AssertionError, so a timeout fails the test the way a failed assert does.
        throw new AssertionError("waited in vain for " + what);
    }

    /** Waits for a dialog whose texts hold the given part and returns them. */
    public static String awaitDialog(String part) throws Exception {
        // A one-element array, because the lambda can only capture effectively final locals.
        final String[] found = new String[1];
        await("a dialog with \"" + part + "\"", () -> {
            synchronized (dialogs) {
                for (String dialog : dialogs) {
                    // The last match wins, so when texts repeat the newest dialog is returned.
                    if (dialog.contains(part)) found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits until a query gives the expected value (the query queue saves in the background). */
    public static void awaitValue(String database, String sql, String expected) throws Exception {
        try {
            await(sql, () -> expected.equals(value(database, sql)));
        } catch (AssertionError e) {
            // After a timeout, assertEquals reports the expected value and the last value read,
            // not just the wait's message.
            assertEquals(sql, expected, value(database, sql));
        }
    }

    /** Runs a user's action on the event thread, as a click does. */
    public static void onEdt(Runnable action) throws Exception {
        // invokeAndWait returns only after the action has run. Calling it from the event thread
        // itself throws an Error.
        SwingUtilities.invokeAndWait(action);
    }

    /** The index-th component with that name (ComponentFactory names them "bt" + text, "txt" + name, ...). */
    public static <T extends Component> T find(Container container, String name, int index) {
        List<Component> found = new ArrayList<Component>();
        collect(container, name, found);
        @SuppressWarnings("unchecked")
        T component = (T) found.get(index);
        return component;
    }

    private static void collect(Container container, String name, List<Component> found) {
        for (Component component : container.getComponents()) {
            if (name.equals(component.getName())) found.add(component);
            if (component instanceof Container) collect((Container) component, name, found);
        }
    }

    /** The first component of that type. */
    public static <T> T find(Container container, Class<T> type) {
        // Pre-order search: the first match in the walk is returned, and a matching component is
        // not searched inside.
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) return type.cast(component);
            if (component instanceof Container) {
                T found = find((Container) component, type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The window of that type that shows, or null. */
    public static <T extends Window> T showing(Class<T> type) {
        for (Window window : Window.getWindows()) {
            // The first match in Window.getWindows order; hidden windows of the type are passed
            // over.
            if (type.isInstance(window) && window.isShowing()) return type.cast(window);
        }
        return null;
    }

    /** Where the text component shows the given offset, read on the event thread after its layout. */
    public static Rectangle bounds(JTextComponent text, int offset) throws Exception {
        Rectangle[] bounds = new Rectangle[1];
        onEdt(() -> {
            try {
                // Run on the event thread, so earlier queued layout has happened. The offset must
                // lie from 0 to the document length, or the test fails.
                bounds[0] = text.modelToView2D(offset).getBounds();
            } catch (BadLocationException e) {
                throw new AssertionError(e);
            }
        });
        return bounds[0];
    }

    public static String read(String file) throws Exception {
        // Decoded with the platform default charset.
        return new String(Files.readAllBytes(Paths.get(file)));
    }

    public static void write(String file, String text) throws Exception {
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }

    /** The first column of the first row, read through a connection of its own. */
    public static String value(String database, String sql) throws Exception {
        // A separate connection sees only what the program has already written to the file.
        Connection connection = DriverManager.getConnection("jdbc:sqlite:" + database);
        try {
            ResultSet rs = connection.createStatement().executeQuery(sql);
            // null when the query gives no row.
            return rs.next() ? rs.getString(1) : null;
        } finally {
            connection.close();
        }
    }
}
