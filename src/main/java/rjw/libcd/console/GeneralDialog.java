/*
 * Shows a small fixed-layout Yes/No question dialog and hands the answer back through the static
 * field result. The constructor builds the widgets in init, puts the caller's text on the label,
 * sizes the window and shows it. Each button's listener stores a Boolean in result and then closes
 * the window. The close box is set to do nothing, so the buttons are the only way to dismiss it.
 */
package rjw.libcd.console;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rjw.libcd.console.components.ComponentFactory;

public class GeneralDialog extends JDialog
{
    private ComponentFactory compFact = new ComponentFactory();
    private JLabel label;
    private JButton buttonYes;
    private JButton buttonNo;
    private JPanel panel = new JPanel(false);
    /**
     * Shared by every instance. It holds null until a button is first pressed, and after that it
     * holds the last answer, because the constructor never resets it.
     */
    public static volatile Object result = null;

    public GeneralDialog(String labelText)
    {
        // init has to run first because it creates the label that the next line sets text on.
        init();
        label.setText(labelText);
        // Clicking the window's close box does nothing, so no answer is recorded that way.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        // pack replaces the 100x100 size set in init with the preferred size of the components,
        // but keeps the 100,100 location.
        pack();
        setVisible(true);
        setModal(true);
        show();
    }

    private void init()
    {
        this.setResizable(false);
        getContentPane().setLayout(new GridLayout());
        
        GridBagLayout gridBagLayout = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        panel.setLayout( gridBagLayout );
        gbc.fill = GridBagConstraints.HORIZONTAL;
        
        label = compFact.getLabel("");
        buttonYes = compFact.getButton("Yes", 100);
        buttonNo = compFact.getButton("No", 100);
        buttonYes.addActionListener(new YesButtonAction());
        buttonNo.addActionListener(new NoButtonAction());
        
        gbc.insets = new Insets(5,10,0,10);
        // The label spans eight columns of row 0, so it sits above both buttons in row 1.
        gbc.gridy = 0; gbc.gridx = 0; gbc.gridwidth = 8;
        gridBagLayout.setConstraints( label, gbc );
        gbc.gridwidth = 1;
        gbc.insets = new Insets(10,10,5,10);
        gbc.gridy = 1; gbc.gridx = 0;
        gridBagLayout.setConstraints( buttonYes, gbc );
        gbc.gridy = 1; gbc.gridx = 1;
        gridBagLayout.setConstraints( buttonNo, gbc );
        
        // The order components are added in does not decide placement; the constraints set above
        // put Yes at column 0 and No at column 1.
        panel.add(label);
        panel.add(buttonNo);
        panel.add(buttonYes);
        
        this.setBounds(100,100,100,100);       
        getContentPane().add(panel);
        setTitle("Question");
    }

    public void close()
    {
        setVisible(false);
        setModal(false);
        this.dispose();
    }
    
    private class YesButtonAction implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            // The answer is stored before close() so that it is in place once the window is gone.
            GeneralDialog.result = new Boolean(true);
            close();
        }
    }

    private class NoButtonAction implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            GeneralDialog.result = new Boolean(false);
            close();
        }
    }
}
