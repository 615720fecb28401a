/*
 * Builds the main application window: a row of menu buttons above a tabbed pane with search,
 * insert, maintenance and query panels, all given one background color from the settings. The
 * panels, settings and tabbed pane are static fields, and a static firstTime flag means only the
 * first MainFrame ever built does any setup; any later instance skips it and gets no content.
 * displayResults is the path by which query results reach the UI. It matches each requestor by
 * fully qualified class name and method string, then hands the shared data vector to the matching
 * panel or static setter. Closing the window writes the settings to the ini file and exits the
 * process.
 */
package rjw.libcd.console;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;

import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.console.settings.ColorForm;
import rjw.libcd.console.settings.SettingsPanel;
import rjw.libcd.console.software.InsertSoftwarePanel;
import rjw.libcd.console.software.SearchSoftwarePanel;
import rjw.libcd.console.sql.SQLPanel;
import rjw.libcd.core.objects.Requestor;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.core.objects.software.CatagoryCollection;
import rjw.libcd.messages.Messages;
import rjw.libcd.messages.MessagesWriter;
import rjw.libcd.settings.Settings;
import rjw.libcd.settings.SettingsHandler;

public class MainFrame extends JFrame
{
    /**
     * Per-instance reference, set only when the first frame is built. The window-closing listener
     * uses it to write the ini file.
     */
    protected SettingsHandler iniSettings;
    /**
     * Static, so the inner RecordFormMenuAction and displayResults reach the same tabbed pane and
     * panels whichever instance they run through.
     */
    private static JTabbedPane tabbedPane;
    private static Settings settings;
    private static SearchSoftwarePanel searchPanel;
    private static SettingsPanel settingsPanel;
    private static ColorForm colorForm;
    private static SQLPanel sqlPanel;
    private static JMenuBar menuBar;
    private static InsertSoftwarePanel insertPanel;
    private static ComponentFactory compFact = new ComponentFactory();

    /**
     * Cleared at the end of the first constructor run. It guards against building the panels and
     * listeners a second time.
     */
    private static boolean firstTime = true;

    public MainFrame()
    {
        if(firstTime)
        {
            GridBagConstraints gbc = new GridBagConstraints();
             
            GridBagLayout gridBagLayout = new GridBagLayout();
            getContentPane().setLayout( gridBagLayout );
            
            gbc.fill = GridBagConstraints.BOTH;

            // Settings is created before any panel so that its background color is ready for
            // setBack at the end of the constructor.
            MainFrame.settings  = new Settings();
            Messages.setMessage("<system> Settings have been applied", Messages._STANDARD);
            
            this.iniSettings    = new SettingsHandler();
            Messages.setMessage("<system> Settingshandler has been initialized", Messages._STANDARD);
            
            MainFrame.tabbedPane     = new JTabbedPane();
            // All panels, plus the color form (which is never added as a tab), are created before
            // the try block, so setBack can reach every one of them even if the tab layout below
            // fails.
            MainFrame.searchPanel    = new SearchSoftwarePanel();
            Messages.setMessage("<UI> Search panel has been created", Messages._STANDARD);
            
            MainFrame.settingsPanel  = new SettingsPanel();
            Messages.setMessage("<UI> Maintenance panel has been created", Messages._STANDARD);
            
            MainFrame.colorForm = new ColorForm();
            Messages.setMessage("<UI> Color form has been created", Messages._STANDARD);
            
            MainFrame.insertPanel = new InsertSoftwarePanel();
            Messages.setMessage("<UI> Insert panel has been created", Messages._STANDARD);
            
            MainFrame.sqlPanel = new SQLPanel();
            Messages.setMessage("<UI> SQL form has been created", Messages._STANDARD);

            // Catches only Error. An Error here is logged, and the constructor still goes on to
            // apply the background and clear firstTime. Exceptions are not caught and leave the
            // constructor.
            try
            {   
                setTitle("CD Library");
                this.setResizable(false);
                this.addWindowListener(new WindowAdapter() {
                    // The ini file is written before System.exit, because nothing runs after exit.
                    // Swapping the order would lose the current settings.
                    public void windowClosing(WindowEvent e) 
                    {
                        Messages.setMessage("<System> Session has been interupted. Shutting down.", Messages._STANDARD);
                        iniSettings.createIni();
                        System.exit(0);
                    }}
                );
                setIconImage(new ImageIcon(".\\Images\\mainIcon.gif").getImage());
                
                // The order in which tabs are added fixes their indices: 0 Search, 1 Insert, 2
                // Maintenance, 3 Query. RecordFormMenuAction switches on these indices.
                MainFrame.tabbedPane.addTab( "Search" , MainFrame.searchPanel);
                MainFrame.tabbedPane.addTab( "Insert" , MainFrame.insertPanel);
                MainFrame.tabbedPane.addTab( "Maintenance"  , MainFrame.settingsPanel);
                MainFrame.tabbedPane.addTab( "Query"  , MainFrame.sqlPanel);
                MainFrame.searchPanel.setBorder(BorderFactory.createRaisedBevelBorder());
                MainFrame.insertPanel.setBorder(BorderFactory.createRaisedBevelBorder());
                MainFrame.settingsPanel.setBorder(BorderFactory.createRaisedBevelBorder());
                MainFrame.sqlPanel.setBorder(BorderFactory.createRaisedBevelBorder());
                // Index 0 is selected, so the window opens on the Search tab.
                MainFrame.tabbedPane.setSelectedIndex(0);
                
                MainFrame.menuBar = createMenuBar();

                // The menu bar is added as an ordinary component in grid row 0, not through
                // setJMenuBar, so it sits in the content pane directly above the tabbed pane in
                // row 1.
                getContentPane().add(MainFrame.menuBar, new GridBagConstraints
                            ( 0
                             ,0
                             ,1
                             ,1
                             ,0   // weightx
                             ,0   // weighty
                             ,GridBagConstraints.NORTHWEST
                             ,GridBagConstraints.NONE
                             ,new Insets(0,0,0,0) // insets
                             ,0   // x padding
                             ,0   // y padding
                            ));
                getContentPane().add(MainFrame.tabbedPane, new GridBagConstraints
                            ( 0
                             ,1
                             ,1
                             ,1
                             ,0   // weightx
                             ,0   // weighty
                             ,GridBagConstraints.NORTHWEST
                             ,GridBagConstraints.NONE
                             ,new Insets(0,0,0,0) // insets
                             ,0   // x padding
                             ,0   // y padding
                            ));
                
                // Only the (50,50) position survives. pack on the next line replaces the size with
                // the layout's preferred size.
                this.setBounds(50, 50, 50, 50);

                pack();
                Messages.setMessage("<UI> Main form  has been created" , Messages._STANDARD);
            }
            catch(Error error)
            {
                Messages.setMessage(error.getMessage(), Messages._STANDARD);
            }
            
            // Runs outside the try, so the background is applied even after a logged Error, as
            // long as the panels were constructed.
            this.setBack(MainFrame.settings.getBackGroundColor());

            MainFrame.firstTime = false;
        }
    }

    /**
     * Builds a bar with two factory-styled buttons. Open Log raises the log-window flags, and Open
     * Record opens a record form for the selected tab.
     */
    private JMenuBar createMenuBar()
    {
        JButton openLogForm = compFact.getButton("Open Log", 100);
        JButton openRecordForm = compFact.getButton("Open Record", 100);
        openLogForm.setFont(compFact.getMenuBarFont());
        openRecordForm.setFont(compFact.getMenuBarFont());
        openLogForm.addActionListener(new LogFormMenuAction());
        openRecordForm.addActionListener(new RecordFormMenuAction());
        JMenuBar menuBar = compFact.getMenuBar("");
        menuBar.add(openLogForm);
        menuBar.add(openRecordForm);
        return menuBar;
    }

    /**
     * Colors the five panels, then the direct children of each panel and of the frame. Only one
     * level of children is reached, so nested components keep their own color. The first exception
     * stops all remaining steps and is logged at error level. For example, if this is called
     * before any frame has built the panels, the first line fails and nothing is recolored.
     */
    public void setBack(Color backGroundColor)
    {
        try
        {
            MainFrame.searchPanel.setBackground(backGroundColor);
            MainFrame.insertPanel.setBackground(backGroundColor);
            // The maintenance panel uses its own setBackgrounds method rather than the standard
            // setBackground.
            MainFrame.settingsPanel.setBackgrounds(backGroundColor);
            MainFrame.colorForm.setBackground(backGroundColor);
            MainFrame.sqlPanel.setBackground(backGroundColor);
            this.setCompBackColors(MainFrame.searchPanel.getComponents(), backGroundColor);
            this.setCompBackColors(MainFrame.insertPanel.getComponents(), backGroundColor);
            this.setCompBackColors(MainFrame.settingsPanel.getComponents(), backGroundColor);
            this.setCompBackColors(MainFrame.sqlPanel.getComponents(), backGroundColor);
            // A JFrame's direct child is its root pane, so this call recolors only the root pane,
            // not the content pane's children.
            this.setCompBackColors(this.getComponents(), backGroundColor);
            this.setCompBackColors(MainFrame.colorForm.getComponents(), backGroundColor);
        }
        catch(Exception ex)
        {
            // The logged text is the exception's class name and message. No stack frames are
            // included.
            Messages.setMessage(ex.fillInStackTrace().toString(), Messages._ERROR);
        }

    }

    /**
     * Sets the color on each element in array order. If element i throws, elements 0 to i-1 keep
     * the new color and the rest keep the old one.
     */
    private void setCompBackColors(Component[] comp, Color backGroundColor)
    {
        try
        {
            for(int i = 0; i < comp.length; i++)
            {
                comp[i].setBackground(backGroundColor);
            }
        }
        catch(Exception ex)
        {
            Messages.setMessage(ex.fillInStackTrace().toString(), Messages._ERROR);
        }
    }

    /**
     * Goes through every requestor and checks all six class-name tests for each. Several handlers
     * can run in one call, and each gets the same data vector. A name or method that matches
     * nothing is ignored without a message.
     */
    public void displayResults(RequestorCollection requestorsHandle, Vector data)
    {
        Requestor[] requests = requestorsHandle.toRequestorArray();
        for(int i = 0; i < requests.length; i++)
        {
            Requestor req = requests[i];
            Class requestor = req.getClazz();
            String method = req.getMethod();
            String[] parameters = req.getParameters();

            // Display data
            if(requestor.getName().equals("rjw.libcd.console.software.SearchSoftwarePanel"))
            {
                // fillTable passes the data with false, while searchValues ignores the data and
                // has the search panel run its own search.
                if(method.equals("fillTable"))
                {   
                    searchPanel.fillTable(data, false);
                    Messages.setMessage("Data has been passed to the UI by the QueryQueue", Messages._STANDARD);
                }
                if(method.equals("searchValues"))
                {
                    searchPanel.searchValues();
                    Messages.setMessage("Data has been passed to the UI by the QueryQueue", Messages._STANDARD);
                }
            }
            // Close RecordForm
            if(requestor.getName().equals("rjw.libcd.console.RecordForm"))
            {
                // The parameters must be non-null and the first element non-null. When the first
                // element is SearchPanel or InsertPanel, a second element must also exist, because
                // it is passed to closeRecordForm. Any other first value is ignored.
                if(method.equals("close") && parameters != null && parameters[0] != null)
                {
                    if(parameters[0].equals("SearchPanel"))
                    {
                        searchPanel.closeRecordForm(parameters[1]);
                    }
                    else if(parameters[0].equals("InsertPanel"))
                    {
                        insertPanel.closeRecordForm(parameters[1]);
                    }
                }
            }
            if(requestor.getName().equals("rjw.libcd.console.settings.SettingsGeneralPanel"))
            {    
                if(method.equals("fillTable"))
                {   
                    // Same data vector as the search case, but passed with true to the
                    // general-settings table reached through the maintenance panel's public field.
                    settingsPanel.generalSettingsPanel.fillTable(data, true);
                }
            }
            if(requestor.getName().equals("rjw.libcd.console.components.ComponentFactory"))
            {    
                if(method.equals("fillCatagories"))
                {   
                    compFact.fillCatagories();
                }
            }
            if(requestor.getName().equals("rjw.libcd.core.objects.software.Catagory"))
            {    
                if(method.equals("setCatagories"))
                {   
                    // Stores the data in the static category collection, not in any panel.
                    CatagoryCollection.setCatagories(data);
                }
            }
            if(requestor.getName().equals("rjw.libcd.console.software.InsertSoftwarePanel"))
            {    
                if(method.equals("setStatus"))
                {   
                    // The data is ignored. The insert panel always receives the same fixed status
                    // string.
                    insertPanel.setStatus("AllDataHasBeenSaved");
                }
            }
        }
    }

    /**
     * Only sets the two static MessagesWriter flags for showing and raising the log window.
     * Nothing in this class opens the window directly.
     */
    private class LogFormMenuAction implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            MessagesWriter._windowShow = true;
            MessagesWriter._windowToFront = true;
        }
    }

    private class RecordFormMenuAction implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            // Only the Search (0) and Insert (1) tabs can open a record form. On Maintenance or
            // Query the button does nothing.
            switch(MainFrame.tabbedPane.getSelectedIndex())
            {
                case 0:  searchPanel.createRecordForm(); break;
                case 1:  insertPanel.createRecordForm(); break;
            }
        }
    }
}
