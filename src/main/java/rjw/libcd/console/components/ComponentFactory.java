/*
 * Builds Swing components with a shared look (mostly 23-pixel-high preferred sizes, names prefixed
 * from their text) and sets up the software records table. The first ComponentFactory constructed
 * installs a skin look and feel from two theme packs. Each getter stores its new component in an
 * instance field, so a field holds the most recent component of its kind. getTypeComboBox stores
 * its combo in typeComboBox, which fillCatagories and RefreshCategories then refill from
 * CatagoryCollection. getTable matches column indexes to Software constants and uses getYesNoCombo
 * and getTypeComboBox as cell editors.
 */
package rjw.libcd.console.components;

import com.l2fprod.gui.plaf.skin.CompoundSkin;
import com.l2fprod.gui.plaf.skin.SkinLookAndFeel;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import rjw.libcd.core.objects.software.Catagory;
import rjw.libcd.core.objects.software.CatagoryCollection;
import rjw.libcd.core.objects.software.Software;
import rjw.libcd.library.Library;
import rjw.libcd.messages.Messages;

/**
 * Used for creating common GUI components
 */

public class ComponentFactory {

	/**
	 * Target of fillCatagories; it is reassigned by getTypeComboBox and by RefreshCategories to
	 * whichever combo fired the event.
	 */
	private JComboBox typeComboBox;
	private JComboBox fieldsComboBox;		
	private JComboBox comboBox;
	private JButton button;
	private JLabel label;	
	private JTabbedPane tabbedPane;
	private ImageIcon icon;
	private JTextField textField;
	private JLabel specialLabel;
	private JCheckBox checkBox;
	private JEditorPane editorPane;
	private JProgressBar progressBar;
	private javax.swing.border.TitledBorder border;
	private JMenuBar menuBar;

	public static final int _TYPECOMBO = 0;
	public static final int _EDITORPANE = 1;	 
	public static final int _YESNOCOMBO = 2;	
	public static final int _TEXTFIELD = 3;	
 
	/**
	 * Static, so the skin is installed by only the first instance created in the class's lifetime.
	 */
	private static boolean bFirstTime = true;
	
	public ComponentFactory() {

		// The flag is cleared before the try, so if loading the skin fails, later instances do not
		// try again.
		if (bFirstTime) {
			bFirstTime = false;
		try {
			SkinLookAndFeel.setSkin(
				new CompoundSkin(
					SkinLookAndFeel.loadThemePack(
							"LibCDTheme1.zip"),
					SkinLookAndFeel.loadThemePack(
								"LibCDTheme2.zip")));

			UIManager.setLookAndFeel(
				"com.l2fprod.gui.plaf.skin.SkinLookAndFeel");

		} catch (Exception e) {
			// On failure the error is reported and construction continues under whatever look and
			// feel was already active.
			Messages.setMessage(e.fillInStackTrace().toString(), Messages._ERROR);
		}
		}

	}  

	/**
	 * A blank entry goes first, so index 0, the default selection, is blank; the database column
	 * names follow, trimmed.
	 */
	public javax.swing.JComboBox getFieldsComboBox(String sName) {

		String fieldNames[] = Library.dataBase.dbSoftColArray;
		fieldsComboBox = new JComboBox();
		fieldsComboBox.addItem(" ");
		for (int i = 0; i < fieldNames.length; i++) {
			fieldsComboBox.addItem(fieldNames[i].trim());
		}
		fieldsComboBox.setName(sName);
		return fieldsComboBox;
	}

	/**
	 * The blank item added here is cleared and re-added by fillCatagories; the listener refills
	 * the list on each action event.
	 */
	public javax.swing.JComboBox getTypeComboBox(String sName, int width) {

		typeComboBox = new JComboBox();
		typeComboBox.addItem("");
		typeComboBox.setPreferredSize(new java.awt.Dimension(width, 23));

		// fillCatagories reads the typeComboBox field, so it must be assigned before this call;
		// calling fillCatagories first would dereference null.
		fillCatagories();

		typeComboBox.setName(sName);
		typeComboBox.setSelectedIndex(0);
		typeComboBox.addActionListener(new RefreshCategories());
		return typeComboBox;
	}

	/**
	 * Rebuilds the list as a blank entry plus each category name, then reselects the earlier item.
	 * If that item is gone, a non-editable combo ignores setSelectedItem, so the blank entry stays
	 * selected.
	 */
	public void fillCatagories() {

		Object selectedItem;
		Catagory catagory;
		Vector catagories;
		java.util.Enumeration items;

		selectedItem = typeComboBox.getSelectedItem();
		catagory = new Catagory();
		catagories = CatagoryCollection.getCatagories();
		typeComboBox.removeAllItems();
		typeComboBox.addItem("");
		for (items = catagories.elements(); items.hasMoreElements();) {
			catagory = (Catagory) items.nextElement();
			typeComboBox.addItem(catagory.getValue(Catagory._A_NAME));
		}

		// Failures while restoring the selection are ignored, and the rebuilt list keeps its
		// current selection.
		try {
			typeComboBox.setSelectedItem(selectedItem);
		} catch (Exception e) {
		}
	}

	public javax.swing.JComboBox getComboBox(String name, int width) {
		comboBox = new JComboBox();
		comboBox.setName(name);
		comboBox.setPreferredSize(new java.awt.Dimension(width, 23));
		return comboBox;
	}

	/**
	 * "No" is added first, so it is the default selection, unlike getYesNoCombo, which starts
	 * blank.
	 */
	public javax.swing.JComboBox getRealYesNoComboBox(String name, int width) {

		comboBox = new JComboBox();
		comboBox.setName(name);
		comboBox.addItem("No");
		comboBox.addItem("Yes");
		comboBox.setPreferredSize(new java.awt.Dimension(width, 23));

		return comboBox;
	}

	/**
	 * Values are the strings "0" and "1"; "0" is selected by default.
	 */
	public javax.swing.JComboBox getBooleanComboBox(String name, int width) {
		comboBox = new JComboBox();
		comboBox.addItem("0");
		comboBox.addItem("1");
		comboBox.setName(name);
		comboBox.setPreferredSize(new java.awt.Dimension(width, 23));
		return comboBox;
	}

	public JCheckBox getCheckBox(String aText) {

		checkBox = new JCheckBox(aText);		
		return checkBox;
	}

	/**
	 * The name is "bt" plus the text, so the text "Save" gives "btSave".
	 */
	public JButton getButton(String text, int width) {

		button = new JButton();
		button.setName("bt" + text);
		button.setPreferredSize(new java.awt.Dimension(width, 23));
		button.setText(text);

		return button;
	}

	/**
	 * Fixed 20x20 size with no content fill, so only the icon is drawn.
	 */
	public JButton getButton(Icon icon) {

		button = new JButton(icon);
		button.setPreferredSize(new Dimension(20, 20));
		button.setContentAreaFilled(false);

		return button;
	}

	/**
	 * Named "lbl" plus the text, and it cannot request focus, so clicking it does not take focus.
	 */
	public javax.swing.JLabel getLabel(String text, int width) {
		label = new JLabel();
		label.setText(text);
		label.setRequestFocusEnabled(false);
		label.setName("lbl" + text);	
		label.setPreferredSize(new java.awt.Dimension(width, 23));

		return label;
	}

	public javax.swing.JLabel getLabel(String text) {
		label = new JLabel();
		label.setText(text);
		label.setRequestFocusEnabled(false);
		label.setName("lbl" + text);	
		return label;
	}

	public JEditorPane getEditorPane(String name) {

		editorPane = new JEditorPane();
		editorPane.setName(name);
		return editorPane;
	}

	/**
	 * Named "txt" plus the given name.
	 */
	public javax.swing.JTextField getTextField(String name, int width) {
		textField = new JTextField();
		textField.setName("txt" + name);
		textField.setPreferredSize(new java.awt.Dimension(width, 23));

		return textField;
	}

	public javax.swing.JTabbedPane getTabbedPane(String name) {

		tabbedPane = new JTabbedPane();
		tabbedPane.setName(name);

		return tabbedPane;
	}

	public Icon getIcon(String aPath) {

		icon = new javax.swing.ImageIcon(aPath);
		return icon;
	}

	public javax.swing.JMenuBar getMenuBar(String name) {

		menuBar = new JMenuBar();
		menuBar.setName(name);

		return menuBar;
	}

	/**
	 * The blank first entry is the default, so a cell can show no value until Yes or No is picked.
	 */
	public javax.swing.JComboBox getYesNoCombo(
		String name,
		int iWidth) {

		comboBox = new JComboBox();
		comboBox.addItem("");
		comboBox.addItem("Yes");
		comboBox.addItem("No");
		comboBox.setPreferredSize(new java.awt.Dimension(iWidth, 23));		
		comboBox.setName(name);
 

		return comboBox;
	}

	/**
	 * Columns are set up by index, for as many entries as dbSoftColArrayPK holds. The model needs
	 * at least that many columns, or getColumn throws. Headers come from cTabelArray at the same
	 * index.
	 */
	public JTable getTable(String name,  DefaultTableModel tModel, boolean autoScroll) {

		JTable jTable = new JTable(tModel);
		jTable.setBackground(getTableColor());
		jTable.setAutoscrolls(autoScroll);
		jTable.setDefaultRenderer(Object.class, new MyTableCellRenderer(this));
	 
 

		for (int i = 0; i < Library.dataBase.dbSoftColArrayPK.length   ; i++) {

			TableColumn column = jTable.getColumnModel().getColumn(i);
			column.setHeaderValue(Library.componentText.cTabelArray[i]);

			// The ID column gets a non-editable text editor and a grey renderer from
			// getDisabledColor.
			if (i == Software._ID) { //softID

				JTextField tField = new JTextField();
				tField.setEditable(false);
				column.setCellEditor(new DefaultCellEditor(tField));
				DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
				renderer = new DefaultTableCellRenderer();
				renderer.setBackground(getDisabledColor());
				column.setCellRenderer(renderer);

			} else if (i == Software._A_NAME || i == Software._B_DESCRIPTION ) {  // progName //progDesc				

				column.setPreferredWidth(150);				

			} else if (i == Software._E_MULTI || i == Software._G_DISPOSE ) {
				// isCurrentVersion //  isScripted

				JComboBox jCombo = getYesNoCombo("ComboCell", 25);
				// Yes/No columns edit through a combo 25 pixels wide.
				column.setPreferredWidth(25);
				column.setCellEditor(new DefaultCellEditor(jCombo));
				column.setCellRenderer(new DefaultTableCellRenderer());

			} else if (i == Software._D_TYPE) {  // softCatagory

				// This call also replaces the typeComboBox field with the cell's combo. With the
				// added listener, each action refills the list twice.
				JComboBox jCombo = getTypeComboBox("CellCombo", 50);

				jCombo.addActionListener(new RefreshCategories());
				column.setPreferredWidth(50);
				column.setCellEditor(new DefaultCellEditor(jCombo));
	 
				column.setCellRenderer(new DefaultTableCellRenderer());
	 

			} else { 
				column.setPreferredWidth(50);
			}

		}

		// Row, column and single-cell selection are all enabled together.
		jTable.setRowSelectionAllowed(true);
		jTable.setColumnSelectionAllowed(true);
		jTable.setCellSelectionEnabled(true);
		jTable.setRequestFocusEnabled(true);
		jTable.setAlignmentY(JTable.TOP_ALIGNMENT);
		jTable.setName(name);
		

		return jTable;
	}

	/**
	 * Gives the same colour and tooltips as getTable without per-column setup, so it accepts any
	 * TableModel.
	 */
	public JTable getSimpleTable(String aName, javax.swing.table.TableModel tModel, boolean autoScroll) {

		JTable jTable = new JTable(tModel);
		jTable.setBackground(getTableColor());
		jTable.setAutoscrolls(autoScroll);
		jTable.setColumnSelectionAllowed(true);
		jTable.setCellSelectionEnabled(true);
		jTable.setRequestFocusEnabled(true);
		jTable.setAlignmentY(JTable.TOP_ALIGNMENT);
		jTable.setName(aName);
		jTable.setDefaultRenderer(Object.class, new MyTableCellRenderer(this));

 
		return jTable;
	}

	/**
	 * Etched border with a bold 11-point black title.
	 */
	public javax.swing.border.TitledBorder getBorder(String text) {
		border = new javax.swing.border.TitledBorder(
			new javax.swing.border.EtchedBorder(),
			text);
		border.setTitleFont(new java.awt.Font("Comic Sans MS", java.awt.Font.BOLD, 11));
		border.setTitleColor(new java.awt.Color(0, 0, 0));
		return border;
	}

	public java.awt.Font getMenuBarFont() {

		return new java.awt.Font("Comic Sans MS", java.awt.Font.BOLD, 9);
	}

	public java.awt.Font getStandardFont() {

		return new java.awt.Font("Verdana", java.awt.Font.PLAIN, 12);

	}

	/**
	 * Each call returns a new Color instance.
	 */
	public java.awt.Color getDisabledColor() {
		return new java.awt.Color(204, 204, 204);
	}

	public java.awt.Color getTableColor() {

		return new java.awt.Color(246, 246, 230);
	}

	/**
	 * Points the factory at the combo that fired the event before refilling it. Later
	 * fillCatagories calls then act on that combo.
	 */
	private class RefreshCategories implements java.awt.event.ActionListener {

		public void actionPerformed(java.awt.event.ActionEvent e) {
			typeComboBox = (JComboBox) e.getSource();
			fillCatagories();
		}
	}

	
	/**
	 * Sets each non-null cell value as that cell's tooltip, so the full text shows on hover.
	 */
	private static class MyTableCellRenderer extends DefaultTableCellRenderer {

		private final ComponentFactory componentFactory;

		private MyTableCellRenderer(ComponentFactory componentFactory) {
			this.componentFactory = componentFactory;
		}

		public Component getTableCellRendererComponent(JTable table,
			Object value, boolean isSelected, boolean hasFocus, int row,
			int column) {
			Component c = super.getTableCellRendererComponent(table, value,
				isSelected, hasFocus, row, column);
			// instanceof is false for null, so empty cells skip setting the tooltip.
			if (value instanceof Object) {
				JComponent jc = (JComponent) c;
				jc.setToolTipText((String) value);

			}
			return c;
		}
	}
	
}
