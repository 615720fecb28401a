/*
 * Opens a fixed-size window holding a Swing color chooser with an Apply button under it. Pressing
 * Apply goes through the inner listener to applyBackColor. That method stores the chosen color's
 * red, green and blue in the settings and hands the color to a MainFrame. Exceptions while
 * building the window or applying a color are reported through Messages at the _ERROR level rather
 * than thrown.
 */
package rjw.libcd.console;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JPanel;

import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.Settings;

public class ColorForm extends JFrame {

	private ComponentFactory compFact;
	private Settings settings;

	private JPanel colorPanel = new JPanel(false);
	private JColorChooser colorChoose = new JColorChooser();
	private JButton buttonSetBackColor;
	/**
	 * Static, so it holds the MainFrame from the most recent Apply and is shared by every
	 * ColorForm instance.
	 */
	private static MainFrame main;

	protected ColorForm() {
		compFact = new ComponentFactory();
		settings = new Settings();
		this.setTitle("Choose color");

		try {
			// Construct a layout
			GridBagLayout gridbag = new GridBagLayout();
			GridBagConstraints c = new GridBagConstraints();

			// Set the layout of the panel
			this.colorPanel.setLayout(gridbag);

			c.fill = GridBagConstraints.HORIZONTAL;

			this.buttonSetBackColor = compFact.getButton("Apply", 75);

			// Position the color chooser and the button in the panel
			c.gridy = 0;
			c.gridx = 0;
			// The chooser spans eight grid columns in row 0, so the one-column button placed in
			// row 1 at gridx 0 sits under the chooser's left edge.
			c.gridwidth = 8;
			gridbag.setConstraints(this.colorChoose, c);

			c.gridy = 1;
			c.gridx = 0;

			c.gridwidth = 1;
			gridbag.setConstraints(this.buttonSetBackColor, c);

			this.colorPanel.add(this.colorChoose);
			this.colorPanel.add(this.buttonSetBackColor);

			buttonSetBackColor.addActionListener(new ColorSetBackButtonAction());
			buttonSetBackColor.setToolTipText("Applies the background color on the rest of the System");

			// Add the icon
			this.setIconImage(new ImageIcon(".\\Images\\colorIcon.gif").getImage());

			getContentPane().add(this.colorPanel);

			this.setResizable(false);
			this.pack();
		}
		catch (Exception e) {
			Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
		}

	}

	protected void applyBackColor() {
		try {
			Color color = this.colorChoose.getColor();
			int red = color.getRed();
			int green = color.getGreen();
			int blue = color.getBlue();

			// Only the red, green and blue components are passed on, so any alpha the chooser
			// reports is not stored.
			settings.setBackGroundColor(red, green, blue);

			// Each Apply creates a new MainFrame and replaces the static field before the color is
			// set on it.
			main = new MainFrame();
			main.setBack(color);
		}
		catch (Exception e) {
			Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
		}

	}

	private class ColorSetBackButtonAction implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			applyBackColor();
		}
	}
	
}
