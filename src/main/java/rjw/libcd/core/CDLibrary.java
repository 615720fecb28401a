package rjw.libcd.core;

import rjw.libcd.console.LoginDialog;
import rjw.libcd.console.MainFrame;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.Settings;
import rjw.libcd.settings.SettingsHandler;

/**
 * Class to hold the Main Application process. Controls the start-up
 * of the CDLibrary Application
 *
 */
public class CDLibrary {

    // The main Window of the CDLibrary application:
    public static MainFrame mainFrame;

    // settingHandler to initialize settings:
    private SettingsHandler settingHandler;

    // Settings
    private Settings settings;

    // messages
    private Messages messages;

    public static void main(String args[]) {
        CDLibrary cd = new CDLibrary();
        cd.messages = new Messages();
        Messages.setMessage(""
                + "[>-----------------------------------------------------<]\n"
                + "   New Session; the program is initializing\n"
                + "   [>-----------------------------------------------------<]",
                Messages._SIMPLE);
        Messages.setMessage("<System> System is being started", Messages._STANDARD);

        // Initializes the Settings for this session:
        cd.settingHandler = new SettingsHandler();
        // Settings are loaded before the login dialog opens.
        cd.settingHandler.setSettings();

        // init a new LoginDialog:
        LoginDialog loginDialog = new LoginDialog();

        loginDialog.show(true);

        // The loop below spins without sleeping until LoginDialog.done becomes true, so the main
        // frame is only created after the login has finished.
        loginDialog.setModal(true);
        // run until done = true:
        while (LoginDialog.done == false) {
        }

        // A failure while building the main frame is only logged, at standard level, and main then
        // returns.
        try {

            // initialize the main frame:
            cd.initialize();
        } catch (Exception e) {
            Messages.setMessage(e.fillInStackTrace().toString(),
                    Messages._STANDARD);
        }
    }

    /** Initilizes the Main Frame, that handles the rest of the application: */
    private void initialize() {
        mainFrame = new MainFrame();
        mainFrame.setVisible(true);
    }
}
