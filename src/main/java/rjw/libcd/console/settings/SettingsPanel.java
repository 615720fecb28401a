package rjw.libcd.console.settings;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.console.components.LibCDPanel;
import rjw.libcd.messages.Messages;

/**
 * This class is the main panel containing all the main blocks for the settings<br>
 * console section. It contains the <code>importExportPanel</code>, the
 * <code>generalSettingsPanel</code> and a status panel.
 */
public class SettingsPanel extends LibCDPanel {

	/**
	 * These fields are public, so other classes can reach the sub-panels directly.
	 */
	public SettingsImportExportPanel importExportPanel;
	public SettingsGeneralPanel generalSettingsPanel;

	private JPanel panelStatus;
	private JLabel labelStatus;

	private ComponentFactory compFact;

	/** Constructor */
	public SettingsPanel() { buildPanel(); }

	/** Create all components to build the <code>SettingsPanel</code> */
	private void buildPanel() {

		compFact = new ComponentFactory();
		panelStatus = new JPanel(false);

		// Status panel
		GridBagLayout panelStatLayout = new GridBagLayout();
		panelStatus.setLayout(panelStatLayout);

		labelStatus = compFact.getLabel("", 300);
		panelStatus.add(labelStatus, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
											GridBagConstraints.NORTHWEST, 
											GridBagConstraints.NONE, 
											new Insets(0, 0, 0, 0), 0, 0));

		// SettingsPanel
		setLayout(new GridBagLayout());
		// Both sub-panels are fully built in their constructors before they get borders here.
		importExportPanel = new SettingsImportExportPanel();
		generalSettingsPanel = new SettingsGeneralPanel();
		panelStatus.setBorder(compFact.getBorder("Status"));
		importExportPanel.setBorder(compFact.getBorder("Export CD & Import File"));
		generalSettingsPanel.setBorder(compFact.getBorder("Settings"));
		this.add(generalSettingsPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, 
										GridBagConstraints.NORTHWEST, 
										GridBagConstraints.NONE, 
										new Insets(5, 10, 30, 10), 0, 0));
		this.add(importExportPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, 
										GridBagConstraints.NORTHWEST, 
										GridBagConstraints.NONE, 
										new Insets(0, 10, 5, 10), 0, 0));
		// The status panel is anchored south and stretches horizontally. The top inset of 68
		// spaces it below the other blocks.
		this.add(panelStatus, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, 
										GridBagConstraints.SOUTH, 
										GridBagConstraints.HORIZONTAL, 
										new Insets(68, 10, 5, 10), 0, 0));
	}

	/**
	 * This recolours this panel, both sub-panels and their direct children only. Nested components
	 * keep their own colours.
	 */
	public void setBackgrounds(Color inColors) {

		setBackground(inColors);
		importExportPanel.setBackground(inColors);
		generalSettingsPanel.setBackground(inColors);

		try {

			setCompBackColors(importExportPanel.getComponents(), inColors);
			setCompBackColors(generalSettingsPanel.getComponents(), inColors);

		} catch (Exception e) { Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR); }
	}

	/** 
	 * Sets all colors in the input <code>Component[]</code> to a <code>Color</code>
	 * @param inComp Component[] with all the <code>Components</code> to process
	 * @param inColor Color This is  <code>Color</code> value which will be used to set all 
	 * <code>Components</code> to
	 */
	private void setCompBackColors(Component[] inComp, Color inColor) {

		try {
			// An exception stops the loop at that component. Components earlier in the array keep
			// the new colour, and the error is only logged.
			for(int i=0; i < inComp.length; i++) { inComp[i].setBackground(inColor); }
		} catch (Exception e){ Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR); }
	}

}
