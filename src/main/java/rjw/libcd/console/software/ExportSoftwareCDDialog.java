/*
 * Shows a modal confirmation window that lists four export settings as caption/value rows, with
 * Yes and No buttons beneath them. The constructor builds the components through buildPanel, fills
 * the value labels from its arguments and then shows the dialog. Because the dialog is modal, the
 * constructor does not return until a button handler calls close. Each handler stores its answer
 * as a Boolean in the static result field before closing, so a caller reads result after
 * construction completes.
 */
package rjw.libcd.console.software;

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

public class ExportSoftwareCDDialog extends JDialog {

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
	 * Holds the answer of the last clicked button, true for Yes and false for No. It is static, so
	 * all instances share it, and it is read after the constructor returns.
	 */
	public static Object result = null;

	/**
	 * Constructor
	 */
	public ExportSoftwareCDDialog(String source, String verifyDirs, String targetFile, String cdName) {
		super();

		// buildPanel must run first because the setText calls below dereference the label fields
		// it creates; without it they would throw NullPointerException.
		buildPanel();

		labelLocation.setText("Source");
		labelAskPerDir.setText("Verify directories");
		labelToFile.setText("Target file");
		labelCDName.setText("Location Name");

		labelLocationValue.setText(source);
		labelAskPerDirValue.setText(verifyDirs);
		labelToFileValue.setText(targetFile);
		labelCDNameValue.setText(cdName);

		// The window's own close control is ignored, so the Yes or No button is the only way to
		// dismiss the dialog, and each of them sets result.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		// pack runs after the texts are set, so the dialog is sized to fit the passed strings; the
		// 100,100 location from setBounds in buildPanel is kept.
		this.pack();
		// Modality is set before showing, so setVisible blocks until close hides the dialog.
		this.setModal(true);
		this.setVisible(true);
	}

	/**
	 * Closes the window and kills it.
	 */
	public void close() {
		// Hiding the dialog is what lets the blocked setVisible call in the constructor return;
		// dispose then releases the window's native resources.
		this.setVisible(false);
		this.setModal(false);
		this.dispose();
	}

	/**
	 * Builds the verification panel that pops up when exporting software.
	 */
	private void buildPanel() {
		this.panelVerificatie = new JPanel(false);
		this.panelActions = new JPanel(false);

		GridBagLayout panelVerificatieLayout = new GridBagLayout();
		this.panelVerificatie.setLayout(panelVerificatieLayout);

		this.labelLocation = this.compFact.getLabel("", 200);
		this.labelLocationValue = this.compFact.getLabel("", 100);
		this.labelAskPerDir = this.compFact.getLabel("", 200);
		this.labelAskPerDirValue = this.compFact.getLabel("", 100);
		this.labelToFile = this.compFact.getLabel("", 200);
		this.labelToFileValue = this.compFact.getLabel("", 100);
		this.labelCDName = this.compFact.getLabel("", 200);
		this.labelCDNameValue = this.compFact.getLabel("", 100);

		// Each row puts a caption in column 0 and its value in column 1; rows 0 to 3 hold source,
		// verify directories, target file and location name.
		this.panelVerificatie.add(this.labelLocation, new GridBagConstraints(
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
		this.panelVerificatie.add(this.labelLocationValue, new GridBagConstraints(
			1,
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
		this.panelVerificatie.add(this.labelAskPerDir, new GridBagConstraints(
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
		this.panelVerificatie.add(this.labelAskPerDirValue, new GridBagConstraints(
			1,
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
		this.panelVerificatie.add(this.labelToFile, new GridBagConstraints(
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
		this.panelVerificatie.add(this.labelToFileValue, new GridBagConstraints(
			1,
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
		this.panelVerificatie.add(this.labelCDName, new GridBagConstraints(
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
		this.panelVerificatie.add(this.labelCDNameValue, new GridBagConstraints(
			1,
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

		// Yes has insets of 10 left and 5 right, and No has 0 left and 10 right, which leaves a
		// 5-pixel gap between the buttons and 10 pixels at each outer edge.
		this.panelActions.add(this.buttonYes, new GridBagConstraints(
			0,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 10, 0, 5),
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
			new Insets(0, 0, 0, 10),
			0,
			0));

		this.getContentPane().setLayout(new GridBagLayout());
		this.setResizable(false);
		// Only the 100,100 location lasts; pack in the constructor replaces the 100 by 100 size.
		this.setBounds(100, 100, 100, 100);
		this.setTitle("Verification");

		// The settings panel fills row 0 and the button panel row 1, which has 10 pixels of space
		// above and below.
		this.getContentPane().add(this.panelVerificatie, new GridBagConstraints(
			0,
			0,
			1,
			1,
			0.0,
			0.0,
			GridBagConstraints.NORTHWEST,
			GridBagConstraints.NONE,
			new Insets(0, 0, 0, 0),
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
			// Set before close, so result already holds the answer when the constructor's
			// setVisible call returns.
			result = new Boolean(true);
			close();
		}
	}

	private class NoButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			// Same order as the Yes handler, storing false instead.
			result = new Boolean(false);
			close();
		}
	}
}
