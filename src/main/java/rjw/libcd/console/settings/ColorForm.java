/*
 * Shows a non-resizable window with a Swing color chooser above an Apply button. Pressing Apply
 * runs applyBackColor. It stores the chosen color's red, green and blue parts through Settings,
 * then passes the same Color to a newly created MainFrame through setBack. Any exception raised
 * while building the window or applying the color is reported through Messages as an error and is
 * not thrown on.
 */
package rjw.libcd.console.settings;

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

import rjw.libcd.console.MainFrame;
import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.messages.Messages;
import rjw.libcd.settings.Settings;

@SuppressWarnings("serial")
public class ColorForm extends JFrame {
	private JPanel colorPanel = new JPanel(false);
	private JColorChooser colorChoose = new JColorChooser();
	private ComponentFactory compFact = new ComponentFactory();
	private JButton buttonSetBackColor;
	private Settings settings = new Settings();
	private static MainFrame main;

	public ColorForm(){
		setTitle("Choose color");
		try{
			GridBagLayout gridBagLayout1 = new GridBagLayout();
			GridBagConstraints gBConstraints = new GridBagConstraints();
			colorPanel.setLayout(gridBagLayout1);
			
			gBConstraints.fill = GridBagConstraints.HORIZONTAL;
			
			buttonSetBackColor = compFact.getButton("Apply" , 75);
			//Make the panel
			gBConstraints.gridy =0;
			gBConstraints.gridx =0;
			gBConstraints.gridwidth = 8;
			// GridBagLayout.setConstraints keeps its own copy of the constraints, so the same
			// object can be changed and reused for the button below. The chooser sits on row 0
			// spanning eight columns, and the button sits on row 1 in the first column.
			gridBagLayout1.setConstraints(colorChoose , gBConstraints);
			
			gBConstraints.gridy =1;
			gBConstraints.gridx =0;
			gBConstraints.gridwidth = 1;
			gridBagLayout1.setConstraints(buttonSetBackColor , gBConstraints);
			
			colorPanel.add(colorChoose);
			colorPanel.add(buttonSetBackColor);
			buttonSetBackColor.addActionListener(new ColorSetBackButtonAction());
			buttonSetBackColor.setToolTipText("Applies the background color on the rest of the System");
			
			this.setIconImage(new ImageIcon(".\\Images\\colorIcon.gif").getImage());
			this.getContentPane().add( colorPanel );
			this.setResizable(false);
			this.pack();
		}
		catch(Exception e){
			Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
		  }
	}
	
	protected void applyBackColor(){
		try{
			Color newColor = colorChoose.getColor();
			int red = newColor.getRed();
			int green = newColor.getGreen();
			int blue = newColor.getBlue();
			
			settings.setBackGroundColor(red, green, blue);
			
			// A new MainFrame is built on every Apply and stored in the shared static field,
			// replacing the one from any earlier click.
			main = new MainFrame();
			main.setBack(newColor);
			
		}
		catch(Exception e){
			Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
		}
	}
	
	private class ColorSetBackButtonAction implements ActionListener {
        public void actionPerformed(ActionEvent ee)
        {
        	applyBackColor();
        	
        }
	}
	
}
