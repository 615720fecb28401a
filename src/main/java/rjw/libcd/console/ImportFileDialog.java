/*
 * Shows a modal dialog with the imported source file name and the Import Information File entries
 * in read-only fields, and records the user's Yes or No in the static result field. The
 * constructor builds the components in buildPanel, turns the entry table into text, then blocks
 * inside setVisible(true) until a button handler stores a Boolean and calls close.
 */
package rjw.libcd.console;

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

/**
 * Dit form geeft de bestand-naam aan van het bestand dat is
 * geimporteerd
 */
public class ImportFileDialog extends JDialog {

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
	 * Static and not reset here, so closing the window through its title bar leaves whatever value
	 * an earlier dialog stored, or null if none did.
	 */
	public static Object result = null;

	/**
	 * Blocks until the dialog is closed; a null iifEntries yields an empty entries field.
	 */
	public ImportFileDialog(String sourceFile, String[][] iifEntries) {
		buildPanel();

		textSource.setText(sourceFile);

		String iifText = "";

		if ( iifEntries != null ) {
			for ( int i = 0 ; i < iifEntries.length; i++ ) {
				for ( int j = 0 ; j < iifEntries[i].length; j++ ) {
					// The first entry of a row gets the "  Ends with  " separator and each later
					// entry ends with a newline, so {"abc ", " .txt"} becomes "abc  Ends with
					// .txt\n", and a third entry would go on its own line.
					if ( j == 0 )
						iifText += iifEntries[i][j].trim() + "  " + "Ends with" + "  ";
					else
						iifText += iifEntries[i][j].trim() + '\n';
				}
			}
		}

		// Set after buildPanel, because textIIF only exists from that point on.
		textIIF.setText(iifText);

		pack();
		this.setModal(true);
		this.setVisible(true);
	}

	private void buildPanel() {
		panelInput = new JPanel(false);
		panelActions = new JPanel(false);

		GridBagLayout layout = new GridBagLayout();
		panelInput.setLayout(layout);

		labelSource = compFact.getLabel("Bron bestand", 250);
		textSource = compFact.getTextField("SourceFile", 250);

		labelIIF = compFact.getLabel("Import Information File", 250);
		textIIF = new JEditorPane();

		textSource.setEditable(false);
		textIIF.setEditable(false);

		textSource.setBackground(compFact.getDisabledColor());
		textIIF.setBackground(compFact.getDisabledColor());

		// The editor and its scroll pane are both fixed at 250x70, so that area is all the entry
		// text gets.
		textIIF.setPreferredSize(new Dimension(250, 70));
		JScrollPane scrollIIF = new JScrollPane(textIIF);
		// With both scroll bars disabled, text beyond the 250x70 area cannot be scrolled into
		// view.
		scrollIIF.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		scrollIIF.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		scrollIIF.setPreferredSize(new Dimension(250, 70));

		panelInput.add(labelSource, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelInput.add(textSource, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelInput.add(labelIIF, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelInput.add(scrollIIF, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		GridBagLayout layoutActions = new GridBagLayout();
		panelActions.setLayout(layoutActions);

		buttonYes = compFact.getButton("Yes", 100);
		buttonNo = compFact.getButton("No", 100);

		buttonNo.addActionListener(new NoButtonAction());
		buttonYes.addActionListener(new YesButtonAction());

		panelActions.add(this.buttonYes, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 10, 0, 5), 0, 0));
		panelActions.add(this.buttonNo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 10), 0, 0));


		getContentPane().setLayout(new GridBagLayout());

		this.setResizable(false);
		// pack() in the constructor overrides this size, so only the 100,100 location remains.
		this.setBounds(100, 100, 100, 100);
		this.setTitle("Verification");

		this.getContentPane().add(panelInput, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
		this.getContentPane().add(panelActions, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
	}

	/**
	 * Hiding and disposing the dialog releases the setVisible(true) call that is blocking in the
	 * constructor.
	 */
	public void close() {
		this.setVisible(false);
		this.setModal(false);
		this.dispose();
	}

	// ----------------------------
	// Button actions
	// ----------------------------

	private class NoButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// The answer is stored before close(), so it is already available when the constructor
			// returns.
			result = new Boolean(false);
			close();
		}
	}

	private class YesButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			result = new Boolean(true);
			close();
		}
	}
}
