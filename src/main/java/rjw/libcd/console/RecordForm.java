/*
 * Builds a non-resizable window from a field table: each row of currentFields gives a label text,
 * a component type code and an initial value, and each row of sizes gives that field's preferred
 * width and height. The constructor makes one input component per row, wraps it in a scroll pane
 * with no scrollbars, and lays labels and panes out in panelInput, with a Close button and an
 * optional Save button in panelAction below. The position of a component in vectComps matches its
 * row in currentFields, and setData and getData rely on that to cast and read each component.
 * Saving reads the values into a Software object and saves it as new when sID is null, otherwise
 * as an update.
 */
package rjw.libcd.console;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.console.software.SearchSoftwarePanel;
import rjw.libcd.core.objects.Requestor;
import rjw.libcd.core.objects.RequestorCollection;
import rjw.libcd.core.objects.software.Software;

/**
 * This class creates a window within which the user can create records.
 * <br><br> The fields of the form are described by the array passed
 * in.<br><br><p> The layout of the records in the form can be in
 * two layout options ONEABOVETHEOTHER and ONELEFTONERIGHT.
 */

public class RecordForm extends JFrame
{
    /**
    *This constant represents the first of the layout option.
    */
    public static final int _ONEABOVETHEOTHER = 0;

    /**
    *This constant represents the second of the layout option.
    */
    public static final int _ONELEFTONERIGHT = 1;

    /**
     * Holds the input component for each field in row order, so element i always belongs to
     * currentFields[i] and is cast by that row's type code.
     */
    private Vector vectComps = new Vector();

    //This is an object array to hold the types of content of each field
    //in the interface.

    private Object[][] currentFields;

    /**
     * Each of labels and scrollPanes is sized to the number of rows, and entry i belongs to row i.
     */
    private JLabel[] labels;
    private JButton buttonClose;
    private JButton buttonSave;
    private JScrollPane[] scrollPanes;

    private ComponentFactory compFact = new ComponentFactory();

    private JPanel panelInput = new JPanel(false);
    private JPanel panelAction = new JPanel(false);

    /**
     * Set by the constructor and by setData; saveValues only tests whether it is null to choose
     * between insert and update, so an empty string counts as an update.
     */
    private String sID = "";
    private String sFormID = "";

    /**
     * Static counter shared by every form in the process; each save takes the current value and
     * then increments it, so successive saves get "0", "1", "2" whichever form they come from.
     */
    private static int iFormID = 0;

    /** This is the base constructor for the class.
    * @param currentFields This Object array holds the name of the field as one
    * of the elements. The other element holds the type of the component that
    * is to represent this field. The third element is text representation of
    * a value for the field.
    */
    public RecordForm(Object[][] currentFields, int[][] sizes,
                      int layoutMode, boolean withSave,
                      String title, String sID)
    {
        setTitle(title);
        this.sID = sID;

        // sizes must have at least this many rows with two entries each, or the size lookup in the
        // loop throws ArrayIndexOutOfBoundsException.
        int len = currentFields.length;

        labels = new JLabel[len];
        scrollPanes = new JScrollPane[len];

        this.currentFields = currentFields;

        setIconImage(new ImageIcon(".\\Images\\recordForm.gif").getImage());
        setResizable(false);

        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout gbl = new GridBagLayout();

        getContentPane().setLayout(gbl);

        // The outer panels fill vertically in the content pane, while the field labels and panes
        // fill horizontally inside panelInput.
        gbc.fill = GridBagConstraints.VERTICAL;

        GridBagLayout panelLayout = new GridBagLayout();
        GridBagConstraints panelGbc = new GridBagConstraints();

        panelInput.setLayout(panelLayout);
        panelGbc.fill = GridBagConstraints.HORIZONTAL;

        GridBagLayout actionDialogLayout = new GridBagLayout();
        GridBagConstraints actionGBC = new GridBagConstraints();

        panelAction.setLayout(actionDialogLayout);
        actionGBC.fill = GridBagConstraints.HORIZONTAL;

        for(int i = 0; i < len; i++)
        {
            labels[i] = compFact.getLabel(this.currentFields[i][0].toString(),
                                          100);

            // The type code is unboxed from an Integer, so a row whose second element is another
            // type throws ClassCastException and a null one throws NullPointerException; codes
            // matching no case fall to the default editor pane.
            switch((Integer)this.currentFields[i][1])
            {
                case ComponentFactory._TYPECOMBO:
                    JComboBox cmbBox = compFact.getTypeComboBox("field" + i,
                                                                100);

                    // Every branch calls toString on the third element, so each row needs a
                    // non-null initial value.
                    cmbBox.setSelectedItem(this.currentFields[i][2].toString());
                    scrollPanes[i] = new JScrollPane(cmbBox);

                    vectComps.addElement(cmbBox);
                    break;
                case ComponentFactory._EDITORPANE:
                    JEditorPane edPane = compFact.getEditorPane("field" + i);

                    // The first field is always the ID field so set this
                    // to false and change the background colour.

                    if(i == Software._ID)
                    {
                        edPane.setEditable(false);
                        edPane.setBackground(compFact.getDisabledColor());
                    }

                    edPane.setText(this.currentFields[i][2].toString());
                    scrollPanes[i] = new JScrollPane(edPane);

                    vectComps.addElement(edPane);
                    break;
                case ComponentFactory._YESNOCOMBO:
                    JComboBox yesNoCmbBox = compFact.getYesNoCombo("field" + i,
                                                                   100);

                    yesNoCmbBox.setSelectedItem(
                        this.currentFields[i][2].toString());
                    scrollPanes[i] = new JScrollPane(yesNoCmbBox);

                    vectComps.addElement(yesNoCmbBox);
                    break;
                case ComponentFactory._TEXTFIELD:
                JTextField txtField = compFact.getTextField("field" + i, 150);

                txtField.setText(this.currentFields[i][2].toString());
                scrollPanes[i] = new JScrollPane(txtField);

                vectComps.addElement(txtField);
                break;
                default:
                    // Builds an editor pane like the _EDITORPANE case but without the read-only
                    // treatment for the ID row.
                    JEditorPane edPane1 = compFact.getEditorPane("Field" + i);

                    scrollPanes[i] = new JScrollPane(edPane1);
                    edPane1.setText(this.currentFields[i][2].toString());

                    vectComps.addElement(edPane1);
                    break;
            }

            // Width comes from sizes[i][0] and height from sizes[i][1]; with both scrollbar
            // policies set to never, content larger than this size gets no scrollbars.
            scrollPanes[i].setPreferredSize(new Dimension(sizes[i][0],
                                                          sizes[i][1]));
            scrollPanes[i].setHorizontalScrollBarPolicy(
                ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
            scrollPanes[i].setVerticalScrollBarPolicy(
                ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        }

        panelGbc.insets = new Insets(5, 5, 2, 5);
        panelGbc.anchor = GridBagConstraints.NORTH;

        // Any layoutMode other than _ONEABOVETHEOTHER takes the side-by-side branch.
        if(layoutMode == _ONEABOVETHEOTHER)
        {
            int gridy = 0;
            int gridx = 0;

            // Row i's label goes at grid (0, 2i) and its pane at (0, 2i+1), so three fields use
            // grid rows 0 to 5 in a single column.
            for(int i = 0; i < len; i++)
            {
                panelGbc.gridwidth = 1;
                panelGbc.gridx = gridx;
                panelGbc.gridy = gridy;

                panelLayout.setConstraints(labels[i], panelGbc);
                gridy++;

                panelGbc.gridwidth = 10;
                panelGbc.gridx = gridx;
                panelGbc.gridy = gridy;

                panelLayout.setConstraints(scrollPanes[i], panelGbc);
                gridx = 0;
                gridy++;
                panelInput.add(labels[i]);
                panelInput.add(scrollPanes[i]);
            }
        }
        else
        {
            int gridy = 0;
            int gridx = 0;

            // Row i's label goes at grid (0, i) and its pane at (1, i) spanning ten columns, so
            // three fields use grid rows 0 to 2.
            for(int i = 0; i < len; i++)
            {
                panelGbc.gridwidth = 1;
                panelGbc.gridx = gridx;
                panelGbc.gridy = gridy;

                panelLayout.setConstraints(labels[i], panelGbc);
                gridx++;

                panelGbc.gridx = gridx;
                panelGbc.gridy = gridy;
                panelGbc.gridwidth = 10;

                panelLayout.setConstraints(scrollPanes[i], panelGbc);
                gridx = 0;
                gridy++;
                panelInput.add(labels[i]);
                panelInput.add(scrollPanes[i]);
            }
        }

        // The Save button is always created and given its listener, but it only appears on the
        // form when withSave is true.
        buttonClose = compFact.getButton("Close", 75);
        buttonSave = compFact.getButton("Save", 75);

        actionGBC.anchor = GridBagConstraints.NORTH;
        actionGBC.insets = new Insets(10, 5, 10, 5);
        actionGBC.gridx = 0;
        actionGBC.gridy = 0;

        actionDialogLayout.setConstraints(buttonClose, actionGBC);

        buttonClose.addActionListener(new ExitAction());
        buttonSave.addActionListener(new SaveAction());

        panelAction.add(buttonClose);

        if(withSave)
        {
            // Places Save in column 1, to the right of Close in column 0.
            actionGBC.gridx = 1;
            actionGBC.gridy = 0;

            actionDialogLayout.setConstraints(buttonSave, actionGBC);
            panelAction.add(buttonSave);
        }

        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = new Insets(10, 5, 10, 5);
        gbc.gridx = 0;
        gbc.gridy = 0;
        // The input panel spans ten columns on row 0, and the action panel sits on row 1, both
        // anchored to the top.
        gbc.gridwidth = 10;

        gbl.setConstraints(panelInput, gbc);

        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.gridwidth = 1;

        gbl.setConstraints(panelAction, gbc);

        getContentPane().add(panelInput);
        getContentPane().add(panelAction);

        // pack sizes the window from the preferred sizes set above, and the form is shown as soon
        // as it is constructed.
        pack();
        setVisible(true);

    }

    /**
     * Replaces sID and puts values[i] into component i according to row i's type code; values
     * needs at least as many entries as there are components.
     */
    public void setData(String[] values, String sID)
    {
        this.sID = sID;

        for(int i = 0; i < vectComps.size(); i++)
        {
            switch((Integer)currentFields[i][1])
            {
                case ComponentFactory._TYPECOMBO:
                    JComboBox cmbBox = (JComboBox)vectComps.elementAt(i);

                    cmbBox.setSelectedItem(values[i]);
                    break;
                case ComponentFactory._EDITORPANE:
                    JEditorPane edPane = (JEditorPane)vectComps.elementAt(i);

                    edPane.setText(values[i]);
                    break;
                case ComponentFactory._YESNOCOMBO:
                    JComboBox yesNoCmbBox = (JComboBox)vectComps.elementAt(i);

                    yesNoCmbBox.setSelectedItem(values[i]);
                    break;
                case ComponentFactory._TEXTFIELD:
                JTextField txtField = (JTextField)vectComps.elementAt(i);

                txtField.setText(values[i]);
                break;

                default:
                    JEditorPane edPane1 = (JEditorPane)vectComps.elementAt(i);

                    edPane1.setText(values[i]);
                    break;
            }
        }
    }

    /**
     * Returns one string per component, each passed through getValue, so blank or missing text
     * becomes "Null"; with no components the check on values[0] throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] getData()
    {
        String[] values = new String[vectComps.size()];

        for(int i = 0; i < vectComps.size(); i++)
        {
            switch((Integer)currentFields[i][1])
            {
                case ComponentFactory._TYPECOMBO:
                    JComboBox cmbBox = (JComboBox)vectComps.elementAt(i);

                    // Combo values need a selected item, since toString is called on
                    // getSelectedItem directly.
                    values[i] = getValue(cmbBox.getSelectedItem().toString());
                    vectComps.setElementAt(cmbBox, i);
                    break;
                case ComponentFactory._EDITORPANE:
                    JEditorPane edPane = (JEditorPane)vectComps.elementAt(i);

                    values[i] = getValue(edPane.getText());
                    vectComps.setElementAt(edPane, i);
                    break;
                case ComponentFactory._YESNOCOMBO:
                    JComboBox yesNoCmbBox = (JComboBox)vectComps.elementAt(i);

                    values[i] = getValue(
                        yesNoCmbBox.getSelectedItem().toString());
                    vectComps.setElementAt(yesNoCmbBox, i);
                    break;
                case ComponentFactory._TEXTFIELD:
                JTextField txtField = (JTextField)vectComps.elementAt(i);

                values[i] = getValue(txtField.getText());
                vectComps.setElementAt(txtField, i);
                break;

                default:
                    JEditorPane edPane1 = (JEditorPane)vectComps.elementAt(i);

                    values[i] = getValue(edPane1.getText());
                    vectComps.setElementAt(edPane1, i);
                    break;
            }
        }

        // When creating a new software make sure that a null id is not set

        if (values[0].equals("Null"))
            values[0] = "";

        // Example: an ID field of "  " becomes "Null" in getValue and then "" above, while any
        // other blank field is returned as the text "Null".
        return values;
    }

    /**
     * Returns "Null" for null or whitespace-only text, otherwise the trimmed text; "  abc " gives
     * "abc", and a field whose text is literally Null cannot be told apart from an empty one.
     */
    private String getValue(String value)
    {
        if(value == null)
        {
            return "Null";
        }

        if(value.trim().equals(""))
        {
            return "Null";
        }

        return value.trim();
    }

    /**
     * Called by saveValues before the requestors are built, so getFormID then returns the id of
     * the latest save.
     */
    public void setFormID(String sFormID)
    {
        this.sFormID = sFormID;
    }

    public String getFormID()
    {
        return sFormID;
    }

    protected void saveValues(ActionEvent e)
    {
        // Post-increment means the first save in the process uses "0" and the next uses "1".
        setFormID(String.valueOf(iFormID++));

        Software software = new Software();
        // The array from getData is handed over in field order, so the row order of currentFields
        // must match what Software.setValues expects.
        software.setValues(getData());

        // A null sID means a new record: the only requestor names this class's close method with
        // the arguments "InsertPanel" and the form id.
        if (sID == null)
        {
            String aClassNames[] = {"InsertPanel", getFormID()};

            Requestor aInsertPanelRequestor =
                new Requestor(RecordForm.class, "close", aClassNames);

            RequestorCollection aRequestors = new RequestorCollection();

            aRequestors.addRequestor(aInsertPanelRequestor);

            software.saveNew(aRequestors);
        }
        else
        {
            String aClassNames[] = {"SearchPanel", getFormID()};

            Requestor aSearchPanelRequestor =
                new Requestor(RecordForm.class, "close", aClassNames);

            // For an update the search requestor is added before the close requestor, so the
            // collection holds them in that order.
            Requestor aSearchForActionRequestor =
                new Requestor(SearchSoftwarePanel.class, "searchValues", null);

            RequestorCollection aRequestors = new RequestorCollection();

            aRequestors.addRequestor(aSearchForActionRequestor);
            aRequestors.addRequestor(aSearchPanelRequestor);

            software.saveUpdate(aRequestors);
        }
    }

    /**
     * Only hides the window without disposing of it, so the same form and its components can be
     * shown again and refilled with setData.
     */
    public void close()
    {
        setVisible(false);
    }

    /**
     * Bound to the Close button; it hides the form and saves nothing.
     */
    private class ExitAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            close();
        }
    }

    /**
     * Bound to the Save button; it passes the event on to saveValues, which reads the fields and
     * saves them as a new or updated record.
     */
    private class SaveAction implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            saveValues(e);
        }
    }
}
