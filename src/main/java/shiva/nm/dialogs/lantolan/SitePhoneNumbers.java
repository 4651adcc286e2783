/*
 * Lets the user edit, in a dialog panel, one LAN-to-LAN site's ordered list of port-pool and
 * remote-phone-number pairs. Controls are built once by CreateControls, then InitialiseControls
 * copies the site's list into phoneList and shows it. The add, remove and move buttons change only
 * that copy and the on-screen rows together. OKClicked writes the copy back to the site.
 * Validation results go into a static error list that is shared by every instance and read through
 * getErrors.
 */
package shiva.nm.dialogs.lantolan;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.LtoLPortAndPhoneNumber;
import shiva.nm.clientconfig.LtoLPortAndPhoneNumberList;
import shiva.nm.clientconfig.LtoLSite;
import shiva.nm.clientconfig.LtoLSiteList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;

public class SitePhoneNumbers extends DialogPanel implements DialogClient, ActionListener, ItemListener
{
	boolean 			fInitialized = false;
	/**
	 * Set when there is no site or the site has no list; greyAll then disables every control, and
	 * checkControls, updateList and OKClicked do nothing.
	 */
	boolean				allNull = false;
	/**
	 * Static, so the latest checkControls result from any instance replaces the one before it, and
	 * getErrors returns it.
	 */
	static ErrorList 	errorList;

	/**
	 * True while a button handler runs; actionPerformed starts no other handler until it is
	 * cleared, including while a confirmation or error box is open.
	 */
	boolean buttonClicked = false;
	/**
	 * Cached list selection, refreshed after every action and item event; the remove and move
	 * handlers read this rather than asking the list.
	 */
	int selected;

	Device					dev;
	LtoLSiteList			siteList;
	LtoLSite				site;
	LtoLPortAndPhoneNumberList phoneList;

	PicturePanel 		picturePanel;
	Image 				bigImage;
	MyPanel 			controlsPanel;

	GroupPanel 			entryPanel;
	GrayLabel			labelportPool;
	TSLtdTextField		portPool;

	GrayLabel			labelphoneNumber;
	TSLtdTextField		phoneNumber;

	MyPanel				entryButtonsPanel;
	Button				add;

	MultiColumnList		list;

	MyPanel				listButtonsPanel;
	Button				moveUp;
	Button				moveDown;
	Button				remove;

	/**
	 * Disposes the shared error list, then uses reflection to null each field declared by the
	 * runtime class, statics included, and ignores any field that refuses the assignment.
	 */
	public boolean dispose() {
		if (SitePhoneNumbers.errorList != null) {
			SitePhoneNumbers.errorList.dispose();
		}

		Field[] refs = this.getClass().getDeclaredFields();
		for (int i =0;i < refs.length; i++) {
			try {
				refs[i].set(this, null);
			} catch(Exception ignore) {}
		}

		return super.dispose();
	}

	/**
	 * Keeps the device and site references; the list and its controls are built later, in
	 * CreateControls.
	 */
	public SitePhoneNumbers(Device d, LtoLSiteList sList, LtoLSite s)
	{
		dev = d;
		siteList = sList;
		site = s;

		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_LANTOLAN32")));
	}

	/**
	 * Returns false and does nothing if the controls were already built, so the layout is never
	 * added twice.
	 */
	public boolean CreateControls()
	{
		if (fInitialized) {
			return false;
		}

		setLayout(new GridBagLayout());
		setHelpID("IDH_LtLPhoneNumbers");

		//picture panel
		picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_EnterThePhoneNumbers"));

		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

//controls panel
		controlsPanel = new MyPanel();
		controlsPanel.setLayout(new GridBagLayout());

		// Row 1 of the panel holds a 2x2 grid: the entry group and the add-button column on top,
		// the list and its button column below.
		DialogUtil.constrain(this, controlsPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);


//populate ctrls panel with children

	//entry panel
		entryPanel = new GroupPanel(StringTable.get("IDS_PhoneNumberEntry"));
		entryPanel.setAlignLeft();
		entryPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(controlsPanel, entryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST, 0.8, 0.0, 0, 0, 10, 0);

//	entry panel
//		outgoing pool name label
		labelportPool = new GrayLabel(StringTable.get("IDS_Port/OutgoingPoolName:"));
		DialogUtil.constrain(entryPanel, labelportPool, 0, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 3, 0);

//		text field
		portPool = new TSLtdTextField(30, 30);
		DialogUtil.constrain(entryPanel, portPool, 1, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 3, 0);

//		phone number label
		labelphoneNumber = new GrayLabel(StringTable.get("IDS_RemotePhoneNumber:"));
		DialogUtil.constrain(entryPanel, labelphoneNumber, 0, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

//		text field
		phoneNumber = new TSLtdTextField(30, 25);
		DialogUtil.constrain(entryPanel, phoneNumber, 1, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);


//	button panel
		entryButtonsPanel = new MyPanel();
		entryButtonsPanel.setLayout(new GridLayout(3, 1, 0, 10));
		DialogUtil.constrain(controlsPanel, entryButtonsPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST, 0.2, 0.0, 0, 10, 0, 0);

//		add button
		add = new Button(StringTable.get("IDS_Add"));
		add.addActionListener(this);
		entryButtonsPanel.add(add);


	//multi column list
		String[]	listHeadings = new String[2];
		listHeadings[0] = StringTable.get("IDS_Port/OutgoingPoolName");
		listHeadings[1] = StringTable.get("IDS_RemotePhoneNumber");

		list = new MultiColumnList(listHeadings);
		list.setSortable(false);
		list.addItemListener(this);
		DialogUtil.constrain(controlsPanel, list, 0, 1, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTH, 0.8, 1.0, 0, 0, 0, 0);


	//list button panel
		listButtonsPanel = new MyPanel();
		listButtonsPanel.setLayout(new GridLayout(3, 1, 0, 10));
		DialogUtil.constrain(controlsPanel, listButtonsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 0, 0);

	//	move up button
		moveUp = new Button(StringTable.get("IDS_MoveUp"));
		moveUp.addActionListener(this);
		listButtonsPanel.add(moveUp);

	//	move down button
		moveDown = new Button(StringTable.get("IDS_MoveDown"));
		moveDown.addActionListener(this);
		listButtonsPanel.add(moveDown);

	//	remove button
		remove = new Button(StringTable.get("IDS_Remove"));
		remove.addActionListener(this);
		listButtonsPanel.add(remove);


		fInitialized = true;
		return true;
	}

	/**
	 * Works on a copy of the site's list, so cancelling the dialog leaves the site untouched; only
	 * OKClicked stores the copy.
	 */
	public boolean InitialiseControls()
	{
		if (site == null) {
			allNull = true;
			greyAll();
			return true;
		}

		LtoLPortAndPhoneNumberList realPhoneList = (LtoLPortAndPhoneNumberList)site.get("PortAndPhoneNumberList");

		// A site without a list is also greyed and sets allNull, while phoneList stays null.
		if (realPhoneList == null) {
			allNull = true;
			greyAll();
			return true;
		}

		phoneList = (LtoLPortAndPhoneNumberList) realPhoneList.copy();

		updateList();
		if (list.countItems() > 0){
			list.select(0);
		}

		// Selects the first row when there is one; otherwise selected becomes -1 and
		// greyRelevantButtons disables remove and both move buttons.
		selected = list.getSelectedIndex();
		greyRelevantButtons();
		return true;
	}

	/**
	 * Always returns true: problems are reported through the static errorList for getErrors, not
	 * through the return value.
	 */
	public boolean checkControls()
	{
		if (allNull) {
			return true;
		}

		errorList = phoneList.whatsWrong();
		return true;
	}

	public boolean OKClicked()
	{
		// allNull is tested first, so a null site never reaches site.get; the copy is stored only
		// if the site still has a list.
		if (!allNull && site.get("PortAndPhoneNumberList") != null) {
			site.set("PortAndPhoneNumberList", phoneList);
		}
		return true;
	}

	public static ErrorList getErrors()
	{
		return errorList;
	}

	public void dialogDismissed(Dialog dlg)
	{
	}

	/**
	 * Each branch also requires buttonClicked to be false; selected is refreshed even when no
	 * handler ran.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == add && !buttonClicked) {
			handleAdd();
		}
		else if (e.getSource() == remove && !buttonClicked) {
			handleRemove();
		}
		else if (e.getSource() == moveUp && !buttonClicked) {
			handleMoveUp();
		}
		else if (e.getSource() == moveDown && !buttonClicked) {
			handleMoveDown();
		}

		selected = list.getSelectedIndex();
	}

	public void itemStateChanged(ItemEvent e)
	{
		if (e.getSource() == list) {
			greyRelevantButtons();
			selected = list.getSelectedIndex();
		}
	}

	public void greyAll()
	{
		entryPanel.setEnabled(false);
		portPool.setEnabled(false);
		labelportPool.setEnabled(false);
		phoneNumber.setEnabled(false);
		labelphoneNumber.setEnabled(false);

		list.setEnabled(false);

		add.setEnabled(false);
		moveUp.setEnabled(false);
		moveDown.setEnabled(false);
		remove.setEnabled(false);
	}

	/**
	 * Rebuilds every row from phoneList and attaches each entry to its row, which lets
	 * handleRemove find the entry behind the selected row.
	 */
	public void updateList()
	{
		if (allNull) {
			return;
		}

		list.clear();
		for (int i=0; i<phoneList.size(); i++) {
			LtoLPortAndPhoneNumber entryToDisplay = (LtoLPortAndPhoneNumber)phoneList.elementAt(i);
			String portPoolString = DialogUtil.getTriStateString((ConString)entryToDisplay.get("PortPool"));
			String phoneNumberString = DialogUtil.getTriStateString((ConString)entryToDisplay.get("PhoneNumber"));

			String[] itemStrings = new String[2];
			itemStrings[0] = portPoolString;
			itemStrings[1] = phoneNumberString;

			ListItem portPhoneItem = new ListItem(itemStrings, entryToDisplay);
			list.addItem(portPhoneItem);
		}
		repaint();
	}

	/**
	 * Example with 3 rows: selecting index 2 enables remove and move-up but not move-down, because
	 * 2 is not below 3 - 1. Both entry fields are cleared in either branch, so they are also empty
	 * after an add.
	 */
	public void greyRelevantButtons()
	{
		if (list.getSelectedIndex() != -1) { //then something is highlighted
			remove.setEnabled(true);

			if (list.getSelectedIndex() > 0) { //not the first one
				moveUp.setEnabled(true);
			} else {
				moveUp.setEnabled(false);
			}

			if (list.getSelectedIndex() < list.countItems() - 1) {
				moveDown.setEnabled(true);
			} else {
				moveDown.setEnabled(false);
			}

			portPool.setText("");
			phoneNumber.setText("");

		} else {
			remove.setEnabled(false);
			moveUp.setEnabled(false);
			moveDown.setEnabled(false);

			portPool.setText("");
			phoneNumber.setText("");
		}
	}

	/**
	 * Hands out a fresh copy of the working list, so callers cannot change the dialog's list
	 * through it.
	 */
	public LtoLPortAndPhoneNumberList getPhoneList()
	{
		if (site.get("PortAndPhoneNumberList") != null)
		{
			LtoLPortAndPhoneNumberList list = (LtoLPortAndPhoneNumberList)this.phoneList.copy ();
			return list;
		}
		return null;
	}


	public void handleAdd()
	{
		buttonClicked = true;
		boolean entryAdded = false;

		LtoLPortAndPhoneNumber entryToAdd = (LtoLPortAndPhoneNumber)phoneList.newEntry();
		// The new entry is named with the number from findFree.
		entryToAdd.setName(String.valueOf(phoneList.findFree()));

		// Copies each field's text into the entry's ConString before it is checked; an invalid
		// value shows a message, keeps the entry out of the list and leaves the fields as typed.
		DialogUtil.getValue((ConString)entryToAdd.get("PortPool"), portPool);
		DialogUtil.getValue((ConString)entryToAdd.get("PhoneNumber"), phoneNumber);

		try {

			if (!DialogUtil.checkValue((ConString)entryToAdd.get("PortPool"),portPool) ){
				throw new UserException("IDS_YouHaveEnteredAnInvalidPortPool", portPool);
			}

			if (!DialogUtil.checkValue((ConString)entryToAdd.get("PhoneNumber"),phoneNumber) ){
				throw new UserException("IDS_YouHaveEnteredAnInvalidPhoneNumber", phoneNumber);
			}
		}
		catch(UserException e) {
			DialogUtil.messageBox(e);
			buttonClicked = false;
			return;
		}

	//check that entryToAdd is ok - ask user to confirm if invalid
		ErrorList tempErrorList = phoneList.whatsWrongWithEntry(entryToAdd);

		// whatsWrongWithEntry returning null means no problems. Any other ErrorBox answer than
		// IGNORE drops the entry, and entryAdded keeps it from being appended a second time below.
		if (tempErrorList != null) {
			int retCode = ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
			dev, tempErrorList, super.panelName);

			// Ignore: the user chose to keep the entry despite the errors
			if (retCode != ErrorBox.IGNORE) {
				buttonClicked = false;
				return;
			} else {
				phoneList.addElement(entryToAdd);
				entryAdded = true;
			}
		}

		if (!entryAdded) {
			phoneList.addElement(entryToAdd);
		}

	//add item to list
		String[] entryStrings = new String[2];
		// The new row shows the raw field text, while updateList shows each entry through
		// getTriStateString; rows are rebuilt that way after the next move.
		entryStrings[0] = portPool.getText();
		entryStrings[1] = phoneNumber.getText();

		ListItem newEntry = new ListItem(entryStrings, entryToAdd);
		list.addItem(newEntry);
		list.select(list.countItems() - 1);

		greyRelevantButtons();
		buttonClicked = false;
	}

	public void handleRemove()
	{
		buttonClicked = true;

		// The selection is kept so that it can be restored when the user answers NO.
		int currentIndex = selected;
		LtoLPortAndPhoneNumber entryToRemove = (LtoLPortAndPhoneNumber)list.getItem(currentIndex).getTagalong();

		int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
			StringTable.get("IDS_RemovePortAndPhone?"), StringTable.get("IDS_Confirmation"),
			12312);

		if (yesOrNo == MessageBox.NO) {
			buttonClicked = false;
			list.select(currentIndex);
			return;
		}


		phoneList.removeElement(entryToRemove); // remove from phone list
		list.delItem(currentIndex); // remove from multicolumnlist

		int length = list.countItems();

		// Example: removing index 2 of 3 leaves 2 rows, so 2 > 1 moves the selection to index 1;
		// removing index 0 selects the row that moved into index 0.
		if (length > 0) {
			if (currentIndex > length-1) {
				currentIndex--;
			}
			list.select(currentIndex); // select the entry now at this position, or the last one
		}

		greyRelevantButtons();
		buttonClicked = false;
	}

	/**
	 * Move-up is enabled only when selected > 0, so the swap stays in range. Example: selected 2
	 * swaps with 1, the rows are rebuilt in the new order, and row 1 is selected.
	 */
	public void handleMoveUp()
	{
		buttonClicked = true;

		int currentIndex = selected;
		phoneList.swap(currentIndex, currentIndex - 1);
		updateList();
		list.select(currentIndex - 1);

		greyRelevantButtons();
		buttonClicked = false;
	}

	/**
	 * Move-down is enabled only when selected is below the last index. Example: selected 0 of 3
	 * swaps with 1, and row 1 is selected after the rows are rebuilt.
	 */
	public void handleMoveDown()
	{
		buttonClicked = true;

		int currentIndex = selected;
		phoneList.swap(currentIndex, currentIndex + 1);
		updateList();
		list.select(currentIndex + 1);

		greyRelevantButtons();
		buttonClicked = false;
	}

}
