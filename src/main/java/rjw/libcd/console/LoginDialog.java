/*
 * Asks for a database connection string and a driver class name, then writes the choices into a
 * Settings object shared by the class. The fields are pre-filled from those Settings. OK copies
 * the entries back, raises the static done flag and closes the window. Cancel or the window's
 * close box ends the whole JVM. buildDialog must run before verifyConnection, because it creates
 * the fields that verifyConnection reads.
 */
package rjw.libcd.console;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.settings.Settings;

public class LoginDialog extends JDialog
{
    /**
     * Set to true only after OK has copied the entries into settings; reset to false by each new
     * instance.
     */
    public static volatile boolean done = false;
    private ComponentFactory compFact = new ComponentFactory();
    private JTextField textDB;
    private JLabel     labelDB;
    private JComboBox  comboDriver;
    private JLabel     labelDriver;
    /**
     * Static, so every LoginDialog reads and writes the same Settings instance, and values entered
     * in one dialog pre-fill the next.
     */
    private static Settings settings = new Settings();
    private JButton buttonOK;
    private JButton buttonCancel;
    private JPanel panelInput = new JPanel(false);
    private JPanel panelActions = new JPanel(false);

    public LoginDialog()
    {
        // Clears any true left over from an earlier dialog before this one is shown.
        done = false;
        buildDialog();
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // Set after buildDialog, so this title replaces the "Question" title set there.
        setTitle("Connection specification");
        // The default close does nothing, but this listener exits the JVM when the close box is
        // clicked, the same as Cancel.
        this.addWindowListener(new WindowAdapter(){
            public void windowClosing(WindowEvent we){System.exit(0);}
        });
        pack();
        setVisible(true);
        setModal(true);
        show();
    }

    public void close()
    {
        setVisible(false);
        setModal(false);
        this.dispose();
    }

    /**
     * Copies each non-empty entry, trimmed, into the shared settings; an empty entry leaves the
     * stored value unchanged. Then it marks the dialog done and closes it.
     */
    protected void verifyConnection(ActionEvent ae)
    {
        // Blank text is skipped, so clearing the field cannot wipe a stored connection string.
        if( this.textDB.getText()!=null && !this.textDB.getText().equals("") )
        {
            LoginDialog.settings.setConnectionString(this.textDB.getText().trim());
        }
        if((this.comboDriver.getSelectedItem().toString() != null && !this.comboDriver.getSelectedItem().toString().equals("")))
        {
            LoginDialog.settings.setConnectionDriver(this.comboDriver.getSelectedItem().toString().trim());
        }
        // done is set only after both settings writes, so code that sees done as true sees the
        // updated values.
        LoginDialog.done = true;
        close();
    }

    private void buildDialog()
    {
        GridBagLayout gridBagLayout = new GridBagLayout();
        panelInput.setLayout(gridBagLayout);
        
        labelDB = compFact.getLabel("Database name", 150);
        textDB = compFact.getTextField("enterDBConnect", 250);
        labelDriver = compFact.getLabel("Database driver", 150);
        comboDriver = compFact.getComboBox("enterDBDriver", 250);
        
        // Pre-fills the field with the stored connection string.
        textDB.setText(LoginDialog.settings.getConnectionString());
        // The stored driver is always the first, and so the selected, combo item.
        comboDriver.addItem(LoginDialog.settings.getConnectionDriver());
        
        // Each fixed driver name is added only if it differs from the trimmed stored driver, to
        // avoid duplicates. For example, if the stored driver is the first fixed name, the combo
        // holds two items instead of three.
        if(!LoginDialog.settings.getConnectionDriver().trim().equals("sun.jdbc.odbc.JdbcOdbcDriver"))
        {
            comboDriver.addItem("sun.jdbc.odbc.JdbcOdbcDriver");
        }
        
        if(!LoginDialog.settings.getConnectionDriver().trim().equals("com.ms.jdbc.odbc.JdbcOdbcDriver"))
        {
            comboDriver.addItem("com.ms.jdbc.odbc.JdbcOdbcDriver");
        }
        
        // The input panel is a 2x2 grid with labels in column 0 and the inputs in column 1;
        // weights are 0 and fill is NONE, so cells keep their preferred sizes.
        panelInput.add(labelDB, new GridBagConstraints
                    ( 0
                     ,0
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(0,10,0,10) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        panelInput.add(textDB, new GridBagConstraints
                    ( 1
                     ,0
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(0,10,0,10) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        
        panelInput.add(labelDriver, new GridBagConstraints
                    ( 0
                     ,1
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(0,10,0,10) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        panelInput.add(comboDriver, new GridBagConstraints
                    ( 1
                     ,1
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(0,10,0,10) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        
        GridBagLayout gridBagLayout1 = new GridBagLayout();
        panelActions.setLayout( gridBagLayout1 );
        
        buttonOK = compFact.getButton("Ok", 100);
        buttonCancel = compFact.getButton("Cancel", 100);
        buttonOK.addActionListener(new YesButtonAction());
        buttonCancel.addActionListener(new CancelButtonAction());
        
        // gridy 2 is the only row used in panelActions, so both buttons sit side by side in a
        // single row.
        panelActions.add(buttonOK, new GridBagConstraints
                    ( 0
                     ,2
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(20,10,10,0) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        panelActions.add(buttonCancel, new GridBagConstraints
                    ( 1
                     ,2
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(20,5,10,10) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        
        this.setResizable(false);
        getContentPane().setLayout(new GridBagLayout());
        // The content pane stacks the input panel in row 0 above the button panel in row 1.
        getContentPane().add(panelInput, new GridBagConstraints
                    ( 0
                     ,0
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(10,10,0,0) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        getContentPane().add(panelActions, new GridBagConstraints
                    ( 0
                     ,1
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(0,5,0,0) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        
        // pack in the constructor later replaces this 100x100 size with the preferred size but
        // keeps the 150,300 location.
        setBounds(150,300,100,100);
        setTitle("Question");
    }

    private class YesButtonAction implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            verifyConnection(ae);
        }
    }

    private class CancelButtonAction implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            System.exit(0);
        }
    }
}
