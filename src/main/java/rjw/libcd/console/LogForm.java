/*
 * Builds a fixed-size log window that stacks a logo image, a read-only scrolling text area and
 * three product-info lines from top to bottom. The constructor lays out all components once
 * through buildPanel and leaves the window hidden. Callers then call logToFront to show or hide
 * the window and writeToScreen to add text. Each message is inserted at the start of the text
 * area, so the newest output is at the top.
 */
package rjw.libcd.console;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import rjw.libcd.console.components.ComponentFactory;

public class LogForm extends JFrame 
{
    /**
     * Log text area. writeToScreen inserts every message at offset 0, so the text reads newest
     * first.
     */
    private JTextArea       text;
    private JLabel          labelPicture;
    private JLabel          labelVersion;
    private JLabel          labelProductName;
    private JLabel          labelLastUpd;
    private JPanel          panelLogging;
    private JPanel          panelPicture;
    private JPanel          panelProductInfo;
    /**
     * Supplies the text area's background color and the three product-info labels, so their look
     * matches the other forms built with the same factory.
     */
    private ComponentFactory compFact = new ComponentFactory();
    private StringBuffer     sBuffer = new StringBuffer("");

    /**
     * Only builds the components. The window stays hidden until logToFront(true) is called.
     */
    public LogForm()
    {
        buildPanel();
    }

    /**
     * Builds the three panels, places each in its own row of the content pane (picture 0, log 1,
     * product info 2), then sizes the window to fit.
     */
    private void buildPanel()
    {
        // JPanel(false) turns off double buffering for these three container panels. The text area
        // turns it on for itself further down.
        panelLogging      = new JPanel(false);
        panelPicture      = new JPanel(false);
        panelProductInfo  = new JPanel(false);
        
        panelPicture.setLayout(new GridBagLayout());
        // The image path is relative to the process working directory and uses Windows-style
        // separators, so the logo only appears when the program starts from the folder that holds
        // Images.
        labelPicture = new JLabel(new ImageIcon(".\\Images\\logo.jpg"));
        labelPicture.setPreferredSize(new Dimension(620, 200));
        
        // Cell (0,0) with HORIZONTAL fill and zero weights: the 620x200 label fills its cell's
        // width, with 5 pixels of space on the left and right.
        panelPicture.add(labelPicture, new GridBagConstraints
                    ( 0
                     ,0
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTH
                     ,GridBagConstraints.HORIZONTAL
                     ,new Insets(0,5,0,5) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        panelPicture.setLayout(new GridBagLayout());
        text = new JTextArea();
        text.setMargin(new Insets(10,0,10,0));
        text.setEditable(false);
        text.setDoubleBuffered(true);
        // Line wrap on with word wrapping off breaks long lines at any character, not only at
        // spaces. With the horizontal scrollbar disabled below, long messages wrap instead of
        // scrolling sideways.
        text.setWrapStyleWord(false);
        text.setLineWrap(true);
        text.setBackground(compFact.getTableColor());
      
        JScrollPane scrollPane = new JScrollPane(text);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        // Fixes the visible log area at 610x300. As messages pile up, the text area grows and the
        // scroll pane scrolls it vertically.
        scrollPane.setPreferredSize(new Dimension(610, 300));
        panelLogging.add(scrollPane, new GridBagConstraints
                    ( 0
                     ,0
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(0,5,0,5) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        
        panelProductInfo.setLayout(new GridBagLayout());
        // The factory is given a width of 200, but the setPreferredSize calls below replace that
        // preferred size with 615x16, so each line spans almost the full window width.
        labelProductName = compFact.getLabel("Product name CD Library", 200);
        labelVersion     = compFact.getLabel("Version number 2.11 *final*", 200);
        labelLastUpd     = compFact.getLabel("Last changes to the system on January 6 2003", 200);
        labelProductName.setPreferredSize(new Dimension(615, 16));
        labelVersion.    setPreferredSize(new Dimension(615, 16));
        labelLastUpd.    setPreferredSize(new Dimension(615, 16));
        
        // The three labels take rows 0, 1 and 2 of column 0, left-aligned with a 5-pixel left
        // inset, so they stack as a block of text.
        panelProductInfo.add(labelProductName, new GridBagConstraints
                    ( 0
                     ,0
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
        
        panelProductInfo.add(labelVersion, new GridBagConstraints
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
        
        panelProductInfo.add(labelLastUpd, new GridBagConstraints
                    ( 0
                     ,2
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
        getContentPane().setLayout(new GridBagLayout());
                
        // Title and icon are set here, after the panels are built. The icon image is loaded from
        // the same working-directory-relative Images folder as the logo.
        setTitle("Occurences");
        // The window cannot be resized, so the size computed by pack below is the size the user
        // always sees.
        setResizable(false);
        setIconImage(new ImageIcon(".\\Images\\logIcon.gif").getImage());
        getContentPane().add(panelPicture, new GridBagConstraints
                    ( 0
                     ,0
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(0,0,0,0) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        getContentPane().add(panelLogging, new GridBagConstraints
                    ( 0
                     ,1
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(0,0,0,0) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        // The product-info row alone gets a 5-pixel bottom inset, which leaves a small margin
        // under the last label.
        getContentPane().add(panelProductInfo, new GridBagConstraints
                    ( 0
                     ,2
                     ,1
                     ,1
                     ,0  // weightx
                     ,0  // weighty
                     ,GridBagConstraints.NORTHWEST
                     ,GridBagConstraints.NONE
                     ,new Insets(0,0,5,0) // insets
                     ,0  // x padding
                     ,0  // y padding
                    ));
        // setBounds places the window at (100,100). The pack that follows replaces the 100x100
        // size with the layout's preferred size, so only the position remains.
        setBounds(100, 100, 100, 100);
        pack();
    }

    /**
     * Passing false hides the window. Passing true shows it and then raises it above other
     * windows. toFront comes after setVisible so that the window is on screen when it is raised.
     */
    public void logToFront(boolean isVisible)
    {
        this.setVisible(isVisible);
        if(isVisible)
        {
            toFront();
        }
    }

    /**
     * No separator is added. Inserting "a\n" and then "b\n" gives "b\na\n", so callers must end
     * each message with a line break to keep entries apart.
     */
    public void writeToScreen(String message)
    {
        text.insert(message , 0);
    }
}
