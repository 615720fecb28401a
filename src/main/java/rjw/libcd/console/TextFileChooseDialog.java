package rjw.libcd.console;

import java.awt.FileDialog;
import java.io.File;

import javax.swing.JFrame;

import rjw.libcd.console.components.ComponentFactory;
import rjw.libcd.settings.Settings;

/** This class provides the mechanism to select a file.
*
*/

public class TextFileChooseDialog extends JFrame
{
    public TextFileChooseDialog()
    {

        setTitle("Select a file");
    }

    /**
    * This method only returns a File if one is selected.
    */

    public File createFile()
    {
        chooseFile.setMode(FileDialog.SAVE);
        chooseFile.show();

        String fileName = chooseFile.getFile();
        String directoryName = chooseFile.getDirectory();

        if(fileName != null)
        {
            file = new File(directoryName + File.separator + fileName);

            return file;
        }

        return null;
    }

    /**
    * This method only returns a File if one is selected.
    */

    public File getFile()
    {
        chooseFile.setMode(FileDialog.LOAD);
        chooseFile.show();

        String fileName = chooseFile.getFile();
        String directoryName = chooseFile.getDirectory();

        if(fileName != null)
        {
            file = new File(directoryName + File.separator + fileName);

            return file;
        }

        return null;
    }

    private File file;
    private final FileDialog chooseFile = new FileDialog(this,
        "Select a file");
    private final Settings settings = new Settings();
    private static final ComponentFactory compFact = new ComponentFactory();
}
