/*
 * A Swing panel that holds a status label and a public component factory, both created with the
 * panel.
 */
package rjw.libcd.console.components;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class LibCDPanel extends JPanel    {

	protected JLabel labelStatus = new JLabel();
	
	public ComponentFactory compFact = new ComponentFactory();
 
	public LibCDPanel() {
		super();
	 
	}

	/**
	 * Overwrites the status label's whole text with the given string.
	 */
	public void setStatus(String status) {
		labelStatus.setText(status);
	}

}
