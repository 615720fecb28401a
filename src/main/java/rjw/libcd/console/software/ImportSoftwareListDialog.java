/*
 * Shows a modal Yes/No confirmation dialog for a software-list import, with the source file path
 * and a read-only text listing of the import entries. The constructor builds the components, fills
 * both fields, then blocks in setVisible until the user picks a button. Each button handler stores
 * a Boolean in the static result field and closes the dialog, so the caller reads
 * ImportSoftwareListDialog.result once the constructor returns.
 */
package rjw.libcd.console.software;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.settings.Settings;

public class ImportSoftwareListDialog extends JDialog {
	
	private ComponentFactory compFact = new ComponentFactory();
	private Settings settings = new Settings();
	private JPanel panelInput;
	private JPanel panelActions;
	private JTextField textSource;
	private JLabel labelSource;
	private JLabel labelIIF;
	private JEditorPane textIIF;
	private JButton buttonYes;
	private JButton buttonNo;
	/**
	 * Shared across all instances: set to Boolean true or false by the Yes or No handler and read
	 * by the caller after the modal dialog closes.
	 */
	public static Object result = null;

	/**
	 * Constructor
	 */
	public ImportSoftwareListDialog(String sourceFile, String[][] entries) {
		super();

		// Must run before the setText calls below, because buildPanel creates textSource and
		// textIIF.
		this.buildPanel();

		this.textSource.setText(sourceFile);

		// Joins each entry row into text: element 0 is followed by "  Ends with  " and every later
		// element ends with a newline. For example {{" a.exe ", "x"}} gives "a.exe  Ends with
		// x\n". A row with one element adds no newline, so the next row continues on the same
		// line. Null entries leave the pane empty.
		String text = "";
		if (entries != null) {
			for (int a = 0; a < entries.length; a++) {
				for (int b = 0; b < entries[a].length; b++) {
					if (b == 0) {
						text = text + entries[a][b].trim() + "  " + "Ends with" + "  ";
					}
					else {
						text = text + entries[a][b].trim() + '\n';
					}
				}
			}
		}

		this.textIIF.setText(text);

		// pack sizes the dialog to its preferred layout and replaces the 100x100 size from
		// buildPanel. setModal must come before setVisible so that setVisible blocks until close
		// hides the dialog.
		this.pack();
		this.setModal(true);
		this.setVisible(true);
	}

	/**
	 * Builds the panel that pops up when importing software.
	 */
	private void buildPanel() {
		this.panelInput = new JPanel(false);
		this.panelActions = new JPanel(false);

		GridBagLayout panelInputLayout = new GridBagLayout();
		this.panelInput.setLayout(panelInputLayout);

		this.labelSource = this.compFact.getLabel("Bron bestand", 250);
		this.textSource = this.compFact.getTextField("SourceFile", 250);
		this.labelIIF = this.compFact.getLabel("Import Information File", 250);
		this.textIIF = new JEditorPane();

		this.textSource.setEditable(false);
		this.textIIF.setEditable(false);

		this.textSource.setBackground(this.compFact.getDisabledColor());
		this.textIIF.setBackground(this.compFact.getDisabledColor());

		// The entries pane is shown at a fixed 250x70 with no horizontal bar, so long lines wrap
		// and extra lines scroll vertically.
		JScrollPane scrollIIF = new JScrollPane(this.textIIF);

		scrollIIF.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollIIF.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollIIF.setPreferredSize(new Dimension(250,70));

		this.panelInput.add(this.labelSource, new GridBagConstraints(
			0,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 10, 0, 10),
			0,
			0));
		this.panelInput.add(this.textSource, new GridBagConstraints(
			0,
			1,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 10, 0, 10),
			0,
			0));
		this.panelInput.add(this.labelIIF, new GridBagConstraints(
			0,
			2,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 10, 0, 10),
			0,
			0));
		this.panelInput.add(scrollIIF, new GridBagConstraints(
			0,
			3,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 10, 0, 10),
			0,
			0));

		GridBagLayout panelActionsLayout = new GridBagLayout();
		this.panelActions.setLayout(panelActionsLayout);

		this.buttonYes = this.compFact.getButton("Yes", 100);
		this.buttonNo = this.compFact.getButton("No", 100);

		this.buttonNo.addActionListener(new NoButtonAction());
		this.buttonYes.addActionListener(new YesButtonAction());

		this.panelActions.add(this.buttonYes, new GridBagConstraints(
			0,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(5, 10, 0, 5),
			0,
			0));
		this.panelActions.add(this.buttonNo, new GridBagConstraints(
			1,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(5, 0, 0, 10),
			0,
			0));

		this.getContentPane().setLayout(new GridBagLayout());
		this.setResizable(false);
		// Only the 100,100 position lasts, because pack in the constructor resets the size
		// afterwards.
		this.setBounds(100, 100, 100, 100);
		this.setTitle("Verification");

		this.getContentPane().add(this.panelInput, new GridBagConstraints(
			0,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(5, 0, 5, 0),
			0,
			0));
		this.getContentPane().add(this.panelActions, new GridBagConstraints(
			0,
			1,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(10, 0, 10, 0),
			0,
			0));
	}

	/*
	 * 
	 * Below are defined ActionListener classes for all the clickable elements The class content is self-explaining
	 * 
	 */
	private class YesButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Stored before close so the value is in place when the blocked setVisible call in the
			// constructor returns.
			result = new Boolean(true);
			close();
		}
	}

	private class NoButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			result = new Boolean(false);
			close();
		}
	}

	/**
	 * Closes the window and kills it.
	 */
	public void close() {
		// Hiding releases the modal block in the constructor, and dispose frees the window's
		// native resources.
		this.setVisible(false);
		this.setModal(false);
		this.dispose();
	}
}
