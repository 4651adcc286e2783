/*
 * Shows the device's frame relay interfaces in a three-column list and lets the user add, edit or
 * remove them. CreateControls builds the controls once, then InitialiseControls reads the slot and
 * interface lists from the device and fills the rows. Each row carries its FRInterface as
 * tag-along data. Add and Edit open an OCHDialog around an InterfaceTab, and dialogDismissed
 * applies the result to the list and its rows. Remove asks for confirmation and deletes at once.
 * OKClicked pushes both lists back through writeDevice.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.FRInterface;
import shiva.nm.clientconfig.FRInterfaceList;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConInt;

public
class
InterfaceList
	extends			DialogPanel
	implements		DialogClient, ItemListener, ActionListener
{

	/**
	 * Set by CreateControls so that a second call builds nothing and returns false.
	 */
	boolean					m_fInitialized = false;
	/**
	 * True when the device has no FRInterfaceList; then the list and buttons stay disabled,
	 * updateList does nothing and OKClicked writes nothing.
	 */
	boolean					allNull = false;

	OCHDialog				interfaceDialog;

	InterfaceTab			interfaceTab;

	Device					dev;
	FRInterfaceList			frIntList;
	/**
	 * The interface being added or edited; dialogDismissed reads it after the dialog closes.
	 */
	FRInterface				frInt;
	SlotList				slotList;

	/**
	 * adding and editting record which action opened interfaceDialog; dialogDismissed branches on
	 * adding and clears both.
	 */
	boolean					adding = false;
	boolean					editting = false;
	/**
	 * Blocks a second Add, Edit or Remove while one is in progress; cleared when the dialog is
	 * dismissed or the removal ends.
	 */
	boolean					buttonClicked = false;

	Image					bigImage;
	Image					smallImage;
	PicturePanel			picturePanel;
	Panel					outerPanel;
	Panel					mainPanel;
	Panel					buttonPanel;
	MultiColumnList			intList;
	Button					intAdd;
	Button					intEdit;
	Button					intRemove;

	/**
	 * Cleans up any open child dialog and tab, then clears this instance's references before the
	 * superclass dispose runs.
	 */
	public boolean dispose() {
		// Dispose of the dialog panels
		if (interfaceDialog != null) {
			interfaceDialog.cleanup();
		}
		if (interfaceTab != null) {
			interfaceTab.dispose();
		}

		// Sets each field declared by the runtime class to null; fields that cannot hold null,
		// such as the boolean flags, throw, and the empty catch skips them.
		Field[] refs = this.getClass().getDeclaredFields();
		for(int i=0; i<refs.length; i++) {
			try{
				refs[i].set(this, null);
			}
			catch(Exception e) {

			}
		}
		return super.dispose();
	}

	public
	InterfaceList(Device d)
	{
		dev = d;
		bigImage = DialogUtil.getImage("IDR_FRInterface32");
		smallImage = DialogUtil.getImage("IDR_FRInterface16");
	}

	public boolean
	CreateControls() {
		if (m_fInitialized) {
			return false;
		}
		setLayout(new GridBagLayout());
		setHelpID( "IDH_FRInterfaceList");

		picturePanel = new PicturePanel(bigImage,StringTable.get("IDS_AddEditOrRemoveAFrameRelayInterface"));

		DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,
										GridBagConstraints.NORTHWEST,1.0,0.0,10,10,10,10);

		outerPanel = new Panel();
		outerPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this,outerPanel,0,1,1,1,GridBagConstraints.BOTH,
										 GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);

		mainPanel = new Panel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(outerPanel,mainPanel,0,0,1,1,
								  GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,0,0,0,0);

		// The headings fix the cell order as interface, slot, line; updateList and dialogDismissed
		// fill cells in this order.
		String[]	listHeadings={StringTable.get("IDS_FRInterface"),StringTable.get("IDS_Slot#"),
											 StringTable.get("IDS_Line#")};
		intList = new MultiColumnList(listHeadings);
		// Item events re-grey the buttons, while action events from the list are handled like the
		// Edit button.
		intList.addItemListener(this);
		intList.addActionListener(this);

		DialogUtil.constrain(mainPanel,intList,0,0,1,3,GridBagConstraints.BOTH,
										GridBagConstraints.NORTHWEST,0.9,1.0,0,0,0,0);

		buttonPanel = new Panel();
		buttonPanel.setLayout(new GridLayout(3,1,0,10));

		DialogUtil.constrain(mainPanel,buttonPanel,1,0,1,3,GridBagConstraints.HORIZONTAL,
										GridBagConstraints.NORTHWEST,0.1,1.0,0,10,0,0);

		intAdd = new Button(StringTable.get("IDS_Add..."));
		intAdd.addActionListener(this);
		buttonPanel.add(intAdd);

		intEdit = new Button(StringTable.get("IDS_Edit..."));
		intEdit.addActionListener(this);
		buttonPanel.add(intEdit);

		intRemove = new Button(StringTable.get("IDS_Remove"));
		intRemove.addActionListener(this);
		buttonPanel.add(intRemove);

		m_fInitialized = true;
		return true;
	}

	public boolean
	InitialiseControls() {
		// Both lists are read fresh from the device; the slot list may be absent, but a missing
		// interface list disables the whole panel.
		slotList = (SlotList)dev.get("SlotList");
		if (slotList != null) {
			slotList.readDevice();
		}
		frIntList = (FRInterfaceList)dev.get("FRInterfaceList");
		if (frIntList != null) {
			frIntList.readDevice();
		}
		if (frIntList == null) {
			allNull = true;

			intList.setEnabled(false);
			intAdd.setEnabled(false);
			intEdit.setEnabled(false);
			intRemove.setEnabled(false);

			return true;
		}
		updateList();
		// Selecting the first row lets Edit and Remove start enabled whenever the list has rows.
		if (intList.countItems() > 0) {
			intList.select(0);
		}
		greyRelevantButtons(); // Ensure that buttons are greyed properly

		return true;
	}

	public boolean
	OKClicked() {
		if (allNull) {
			return true;
		}
		// Adds, edits and removals made in this panel change only the in-memory lists until these
		// writeDevice calls.
		if (slotList != null) {
			slotList.writeDevice();
		}
		if (frIntList != null) {
			frIntList.writeDevice();
		}
		return true;
	}

	public boolean
	checkControls() {
		return true;
	}

	public void actionPerformed(ActionEvent event) {
		if (event.getSource() == intAdd && !buttonClicked) {
			buttonClicked = true;
			DialogUtil.waitOn(intAdd);
			adding = true;
			// The new entry is not in frIntList yet; dialogDismissed adds it only if the dialog
			// was not cancelled.
			frInt = (FRInterface)frIntList.newEntry();
			interfaceTab = new InterfaceTab(dev,frIntList,frInt,slotList);

			// The title shows the number findFree returns now; dialogDismissed calls findFree
			// again to assign the real number.
			String nextInterface = new Integer(frIntList.findFree()).toString();
			String title = StringTable.get("IDS_AddInterface:Interface%1",nextInterface);

			interfaceDialog = new OCHDialog(DialogUtil.getFrame(this),this,interfaceTab,
													title,true);
			interfaceDialog.setVisible(true);
		}
		else if ((event.getSource() == intEdit || event.getSource() == intList) && !buttonClicked) {
			buttonClicked = true;
			DialogUtil.waitOn(intEdit);
			editting = true;
			// Edit works on the selected row: column 0 gives the title text, and the row's
			// tag-along gives the FRInterface that is edited in place.
			String intName = intList.getCellValue(intList.getSelectedIndex(),0);
			frInt = (FRInterface)intList.getSelectedItem().getTagalong();
			interfaceTab = new InterfaceTab(dev,frIntList,frInt,slotList);
			String title = StringTable.get("IDS_EditInterface:%1",intName);
			interfaceDialog = new OCHDialog(DialogUtil.getFrame(this),this,interfaceTab,title,true);
			interfaceDialog.setVisible(true);
		}
		else if (event.getSource() == intRemove && !buttonClicked) {
			buttonClicked = true;
			DialogUtil.waitOn(intRemove);
			int selected = intList.getSelectedIndex();
			FRInterface temp_frInt = (FRInterface)intList.getItem(selected).getTagalong();
			ConInt intNumber = (ConInt)temp_frInt.get("Number");

			int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this),DialogUtil.getFrame(this),
											 StringTable.get("IDS_RemoveFRInterface?",intNumber.toString()),
											 ResUtil.get("IDS_Confirmation"),12312);

			// Declining leaves the list untouched and releases the guard and wait state.
			if (yesOrNo == MessageBox.NO) {
				buttonClicked = false;
				DialogUtil.waitOff(intRemove);
				return;
			}
			// The entry is removed from both the model list and the visible rows, so the two stay
			// matched.
			frIntList.removeElement(temp_frInt);
			intList.delItem(selected);
			int length = intList.countItems();
			// Keeps a selection after removal: with 3 rows, removing index 2 leaves 2, so 2 > 1
			// and index 1 is selected; removing index 0 selects the row that moved up into index
			// 0.
			if (length > 0) {
				if (selected > length - 1)
					selected--;
				intList.select(selected);
			}
			intList.repaint();
			greyRelevantButtons(); // Ensure that buttons are greyed properly
			buttonClicked = false;
			DialogUtil.waitOff(intRemove);
		}
	}

	/**
	 * Appends one row per interface, in list order, after any rows intList already holds, and tags
	 * each row with its FRInterface.
	 */
	public void updateList() {
		if (allNull) {
			return;
		}
		for (int i = 0;i < frIntList.size(); i++) {
			FRInterface temp_frInt = (FRInterface)frIntList.elementAt(i);
			ConInt slot = (ConInt)temp_frInt.get("Slot");
			ConInt line = (ConInt)temp_frInt.get("Line");
			ConInt intNumber = (ConInt)temp_frInt.get("Number");

			String intrStr = new String(ResUtil.get("IDS_FRInterface%1",intNumber.toString()));

			String slotStr,lineStr;
			// Slot and line are shown only if both are assigned; otherwise both columns read as
			// not known.
			if (slot.isAssigned() && line.isAssigned()) {
				slotStr = ResUtil.get("IDS_Slot%1",DialogUtil.getTriStateString(slot));
				lineStr = ResUtil.get("IDS_Line%1",DialogUtil.getTriStateString(line));
			}
			else {
				slotStr = ResUtil.get("IDS_SlotNotKnown");
				lineStr = ResUtil.get("IDS_LineNotKnown");
			}
			String 			itemStrings[] = { intrStr, slotStr, lineStr };
			ListItem		intListItem = new ListItem(itemStrings,smallImage,temp_frInt);
			intList.addItem(intListItem);
		}
		intList.repaint();
	}

	public void
	itemStateChanged(ItemEvent event) {
		if (event.getSource() == intList) {
			greyRelevantButtons(); // Ensure that buttons are greyed properly
		}
	}

	public void
	dialogDismissed(Dialog d) {
		String slotStr,lineStr;
		DialogUtil.waitOff(intEdit);
		// Only the dialog this panel opened is handled, but the flags below are reset for any
		// dismissed dialog.
		if (d == interfaceDialog) {
			if (!interfaceDialog.wasCancelled()) {
				if (adding) {
					// The number is taken from findFree when the add completes; the entry then
					// joins the list, and a new row is appended, selected and scrolled into view.
					ConInt intNumber = (ConInt)frInt.get("Number");
					intNumber.setValue(frIntList.findFree());
					frIntList.addElement(frInt);
					String intrStr = new String(ResUtil.get("IDS_FRInterface%1",intNumber.toString()));

					ConInt slot = (ConInt)frInt.get("Slot");
					ConInt line = (ConInt)frInt.get("Line");
					if (slot.isAssigned() && line.isAssigned()) {
						slotStr = ResUtil.get("IDS_Slot%1",DialogUtil.getTriStateString(slot));
						lineStr = ResUtil.get("IDS_Line%1",DialogUtil.getTriStateString(line));
					}
					else {
						slotStr = ResUtil.get("IDS_SlotNotKnown");
						lineStr = ResUtil.get("IDS_LineNotKnown");
					}
					String 			itemStrings[] = { intrStr, slotStr, lineStr };
					ListItem		intListItem = new ListItem(itemStrings,smallImage,frInt);
					intList.addItem(intListItem);
					intList.repaint();
					int length = intList.countItems();
					intList.select(length - 1);
					intList.makeVisible(length-1);
					greyRelevantButtons(); // Ensure that buttons are greyed properly
				}
				else {
					ConInt slot = (ConInt)frInt.get("Slot");
					ConInt line = (ConInt)frInt.get("Line");
					slotStr = "";
					lineStr = "";
					if (slot.isAssigned() && line.isAssigned()) {
						slotStr = new String(ResUtil.get("IDS_Slot%1",DialogUtil.getTriStateString(slot)));
						lineStr = new String(ResUtil.get("IDS_Line%1",DialogUtil.getTriStateString(line)));
					}
					else {
						slotStr = ResUtil.get("IDS_SlotNotKnown");
						lineStr = ResUtil.get("IDS_LineNotKnown");
					}
					// The selected row's column array is changed in place, so only the slot and
					// line cells are rewritten and the interface column keeps its text.
					String[] oldColumns = intList.getSelectedItem().getColumns();
					oldColumns[1] = slotStr;
					oldColumns[2] = lineStr;
					intList.repaint();
					greyRelevantButtons(); // Ensure that buttons are greyed properly
				}
			}
			interfaceDialog.cleanup(); // Deallocate resources
		}
		adding = false;
		editting = false;
		buttonClicked = false;
	}

	// Method is called to determine that which buttons are appropriately greyed out
	public void greyRelevantButtons() {
		// Edit and Remove need a selected row, so with none they are disabled.
		if (intList.getSelectedIndex() == -1) {
			intEdit.setEnabled(false);
			intRemove.setEnabled(false);
		}
		else {
			intEdit.setEnabled(true);
			intRemove.setEnabled(true);
		}
	}
}
