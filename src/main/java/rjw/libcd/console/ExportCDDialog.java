/*
 * Shows a modal confirmation dialog that lists four export settings as label/value rows and
 * records the user's Yes or No in the static result field. The constructor builds the components
 * in buildPanel, fills in the label texts, then blocks inside setVisible(true) until a button
 * handler stores a Boolean and calls close. Callers therefore read result once the constructor
 * returns. The window's own close control does nothing, so only the two buttons end the dialog.
 */
package rjw.libcd.console;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import rjw.libcd.console.components.ComponentFactory;

public class ExportCDDialog extends JDialog {

	private ComponentFactory compFact = new ComponentFactory();

	private JPanel panelVerificatie;
	private JPanel panelActions;

	private JLabel labelLocation;
	private JLabel labelAskPerDir;
	private JLabel labelToFile;
	private JLabel labelCDName;

	private JLabel labelLocationValue;
	private JLabel labelAskPerDirValue;
	private JLabel labelToFileValue;
	private JLabel labelCDNameValue;

	private JButton buttonYes;
	private JButton buttonNo;

	/**
	 * Shared by every instance and not reset here, so it holds Boolean true after Yes and false
	 * after No, and null only if no dialog has stored an answer yet.
	 */
	public static Object result = null;

	/**
	 * Does not return until the dialog is closed, because showing a modal dialog blocks the
	 * calling thread.
	 */
	public ExportCDDialog(String source, String verifyDirs, String targetFile, String cdName) {
		// Must run first, since the labels written below are created here and would still be null
		// otherwise.
		buildPanel();

		labelLocation.setText("Source");
		labelAskPerDir.setText("Verify directories");
		labelToFile.setText("Target file");
		labelCDName.setText("Location Name");

		labelLocationValue.setText(source);
		labelAskPerDirValue.setText(verifyDirs);
		labelToFileValue.setText(targetFile);
		labelCDNameValue.setText(cdName);

		// Ignores the title-bar close button, which forces the user to answer through Yes or No so
		// that result gets set.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// Sizes the dialog to its components' preferred sizes, replacing the 100x100 size from
		// buildPanel while keeping its position.
		pack();
		this.setModal(true);
		this.setVisible(true);
	}

	/**
	 * Hiding and disposing the modal dialog lets the blocked setVisible(true) call in the
	 * constructor return.
	 */
	public void close() {
		this.setVisible(false);
		this.setModal(false);
		this.dispose();
	}

	/**
	 * Creates the label pairs and buttons and lays them out in a grid: captions 200 wide in column
	 * 0, values 100 wide in column 1, rows 0 to 3, with the Yes/No row below.
	 */
	private void buildPanel() {
		panelVerificatie = new JPanel(false);
		panelActions = new JPanel(false);

		GridBagLayout layout = new GridBagLayout();
		panelVerificatie.setLayout(layout);

		labelLocation = compFact.getLabel("", 200);
		labelLocationValue = compFact.getLabel("", 100);

		labelAskPerDir = compFact.getLabel("", 200);
		labelAskPerDirValue = compFact.getLabel("", 100);

		labelToFile = compFact.getLabel("", 200);
		labelToFileValue = compFact.getLabel("", 100);

		labelCDName = compFact.getLabel("", 200);
		labelCDNameValue = compFact.getLabel("", 100);


		panelVerificatie.add(this.labelLocation, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelVerificatie.add(this.labelLocationValue, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelVerificatie.add(this.labelAskPerDir, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelVerificatie.add(this.labelAskPerDirValue, new GridBagConstraints(1, 1, 1, 1, 0.0,
		        0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelVerificatie.add(this.labelToFile, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelVerificatie.add(this.labelToFileValue, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));

		panelVerificatie.add(this.labelCDName, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));
		panelVerificatie.add(this.labelCDNameValue, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), 0, 0));


		GridBagLayout layoutActions = new GridBagLayout();
		panelActions.setLayout(layoutActions);

		buttonYes = compFact.getButton("Yes", 100);
		buttonNo = compFact.getButton("No", 100);

		buttonNo.addActionListener(new NoButtonAction());
		buttonYes.addActionListener(new YesButtonAction());

		panelActions.add(this.buttonYes, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 5), 0, 0));
		panelActions.add(this.buttonNo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));


		getContentPane().setLayout(new GridBagLayout());

		this.setResizable(false);
		// Only the 100,100 location lasts, because pack() in the constructor resets the size.
		this.setBounds(100, 100, 100, 100);
		this.setTitle("Verification");

		this.getContentPane().add(panelVerificatie, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
		this.getContentPane().add(panelActions, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
		        GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0, 0));
	}

	// ----------------------------
	// Button actions
	// ----------------------------

	private class NoButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			// Stores the answer before close(), so it is already set when the blocked constructor
			// returns to the caller.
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
