/*
 * Shows a small dialog with a read-only message and an optional Ok button, titled according to one
 * of three message-type constants. Each constructor builds the components, sets modality and shows
 * the dialog at once. Either constructor that ends up modal blocks until the box is closed. A
 * static volatile flag is shared by all boxes: it is set when any box is shown and cleared when
 * any box closes, and getVisible reads it.
 */
package rjw.libcd.console;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import rjw.libcd.console.components.ComponentFactory;

public class MessageBox extends JDialog
{
    /**
     * Shared by every MessageBox instance, so it reflects the last show or close call, not a
     * particular box.
     */
    private static volatile boolean isVisible = true;
    private ComponentFactory compFact = new ComponentFactory();
    private JEditorPane textMessage;
    private JButton buttonClose;
    private JPanel panel = new JPanel(false);
    
    /**
     * Passed as messageType to pick the title. Any other value keeps the default title.
     */
    public static int _ERROR = 1;
    public static int _NOTIFICATION = 2;
    public static int _INFORMATION = 3;
    
    /**
     * Modality is set before display because display calls setVisible(true). A modal box therefore
     * blocks this constructor until it is closed.
     */
    public MessageBox(String message, boolean closeButton, int messageType, boolean isModal)
    {
        init(closeButton);
        setModal(isModal);
        display(message, messageType);
    }

    /**
     * Always modal, so this constructor returns only after the user closes the box.
     */
    public MessageBox(String message, boolean closeButton, int messageType)
    {
        init(closeButton);
        setModal(true);
        display(message, messageType);
    }

    private void display(String message, int messageType)
    {
        // The flag is set before setVisible, because on a modal box that call does not return
        // until the box is closed again.
        isVisible = true;
        
        this.textMessage.setText(message);
        // Default title. For example, messageType 0 matches none of the branches below and keeps
        // it.
        this.setTitle("For your information");
        if(messageType == _ERROR)
        {
            this.setTitle("An error occured");
        }
        else if(messageType == _NOTIFICATION)
        {
            this.setTitle("Please take note");
        }
        else if(messageType == _INFORMATION)
        {
            this.setTitle("For your information");
        }

        this.setBounds(100,100,100,100);
        pack();
        this.toFront();
        this.setVisible(true);
    }

    private void init(boolean closeButton)
    {
        this.setResizable(false);
        // Closing the window runs close(), so the shared flag is reset just as it is when Ok is
        // pressed.
        this.addWindowListener(new java.awt.event.WindowAdapter(){
            public void windowClosing(java.awt.event.WindowEvent we){close();}
        });
        getContentPane().setLayout(new GridBagLayout());
        
        setBounds(100,100,100,100);
        
        textMessage = new JEditorPane();
        textMessage.setBackground(super.getBackground());
        textMessage.setEditable(false);
        textMessage.setPreferredSize(new Dimension(350, 70));
        textMessage.setBackground(compFact.getDisabledColor());
        
        JScrollPane scrollPane = new JScrollPane(textMessage);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Both scrollbars are off, so text that does not fit the 350x70 area is cut off and cannot
        // be scrolled into view.
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.setPreferredSize(new Dimension(350, 70));
        
        buttonClose = compFact.getButton("Ok", 100);
        buttonClose.addActionListener(new MessageButtonAction());
        
        panel.add( scrollPane );
        // Without the Ok button, only the window's close control dismisses the box.
        if(closeButton)
            panel.add( buttonClose );
        
        getContentPane().add(panel);
    }

    /**
     * Clears the shared flag, hides and un-modals the dialog, then disposes it. The box cannot be
     * shown again after this.
     */
    public void close()
    {
        isVisible = false;
        setVisible(false);
        setModal(false);
        this.dispose();
    }
    
    public static boolean getVisible()
    {
        return isVisible;
    }

    private class MessageButtonAction implements ActionListener
    {
        public void actionPerformed(ActionEvent ae)
        {
            close();
        }
    }
}
