/*
 * Edits the phone numbers and number ranges of one phone group as a tab panel. CreateControls
 * builds the entry fields, the Add and Remove buttons and a two-column list. InitialiseControls
 * then copies the group's "PhoneNumber" collection into groupPhoneNumbers, and every add or remove
 * changes that copy and the list together. checkControls stores the copy's errors in the static
 * errorList, which the tab holder reads through getErrors, and OKClicked writes the copy back to
 * the group. When there is no group or no "PhoneNumber" value, allNull is set, every control is
 * disabled, and checkControls and OKClicked do nothing.
 */
package shiva.nm.dialogs.pg;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.PhoneGroupPhoneNumber;
import shiva.nm.clientconfig.PhoneGroupPhoneNumbers;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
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

/**
* Phone  Groups  Phone  Numbers event
* handler class.  Handles the "Phone  Groups  Phone Numbers" dialog.
*/

public class PGPhoneNumbers extends DialogPanel
	implements DialogClient,
			   ActionListener,
			   ItemListener {

	/**
	 * Set by CreateControls, so a second call builds nothing and returns false.
	 */
	boolean	fInitialized = false;
	/**
	 * True when InitialiseControls found no group or no phone numbers; groupPhoneNumbers then
	 * stays unset, so every method that reads it must first check this flag.
	 */
	boolean allNull = false;

	/**
	 * Static, so it holds the result of the last checkControls run by any instance; it keeps its
	 * previous value when allNull is true.
	 */
	static ErrorList errorList;

	/**
	 * Set at the start of handleAdd and handleRemove and cleared on each of their exits, so
	 * actionPerformed ignores Add and Remove while one is still running, for example while its
	 * modal box is open.
	 */
	boolean buttonClicked; // when buttonClicked, we can't click any more

	Device dev;
	PhoneGroupList groupList;
	PhoneGroup group;
	Image bigImage;
	/**
	 * Working copy of the group's numbers; edits go here and reach the group only in OKClicked.
	 */
	PhoneGroupPhoneNumbers groupPhoneNumbers;

	PicturePanel picturePanel;
	MyPanel mainPanel;
	GroupPanel entryPanel;

	GrayLabel labelstartNumber;
	TSLtdTextField startNumber;
	GrayLabel labelendNumber;
	TSLtdTextField endNumber;

	MyPanel topButtonPanel; // so there aren't 2 huge buttons
	Button add;
	MultiColumnList list;
	Button remove;

	/**
	 * Sets every field declared by the runtime class to null through reflection. Primitive fields
	 * such as the booleans reject null, and that exception is swallowed, so they keep their
	 * values. When the runtime class is PGPhoneNumbers, the static errorList is among these fields
	 * and is cleared too.
	 */
	public boolean dispose(){

		Field[] refs;
		refs = getClass().getDeclaredFields();
		for (int i = 0; i < refs.length; i++){
			try {
				refs[i].set(this, null);
			}
			catch (Exception e){}
		}
		return super.dispose();
	}

	/**
	 * Only stores the arguments and starts loading the group image; the controls are built later
	 * by CreateControls.
	 */
	public PGPhoneNumbers(Device d, PhoneGroupList gList, PhoneGroup g) {

		dev = d;
		groupList = gList;
		group = g;
		bigImage = Toolkit.getDefaultToolkit().getImage(
				   DialogUtil.getImageURL(StringTable.get("IDR_PGroup32")));
		}

	public boolean CreateControls() {

	   if (fInitialized) {
		  return false;
	   }
	   // The picture panel goes in row 0 of this panel and mainPanel in row 1. Inside mainPanel,
	   // the entry panel and the Add button share row 0, and the list and the Remove button share
	   // row 1; weights .8 and .2 split the width between the two columns.
	   this.setLayout(new GridBagLayout());

	   super.setHelpID("IDH_PGPhoneNumbers");

	   picturePanel = new PicturePanel(bigImage,
			StringTable.get("IDS_EnterPhoneNumbersForThisPhoneGroup"));
	   DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE,
						GridBagConstraints.NORTHWEST, 1.0, 0,
						10, 10, 10, 10);

	   mainPanel = new MyPanel();
	   mainPanel.setLayout(new GridBagLayout());
	   DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
						GridBagConstraints.NORTH, 1.0, 1.0, 0,
						10, 10, 10);

	   // entry panel

	   entryPanel = new GroupPanel(StringTable.get("IDS_PhoneNumberEntry"));
	   entryPanel.setAlignLeft();
	   entryPanel.setLayout(new GridBagLayout());
	   DialogUtil.constrain(mainPanel, entryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
						GridBagConstraints.NORTHWEST, .8, 0,
						0, 0, 10, 0);

	   // entry panel contents

	   labelstartNumber = new
		GrayLabel(StringTable.get("IDS_StartNumber:"));
	   DialogUtil.constrain(entryPanel, labelstartNumber, 0, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 0, 1, 0, 10, 0, 0);
	   startNumber = new TSLtdTextField(17, 17,
			LtdTextField.DIGITS, true);
	   DialogUtil.constrain(entryPanel, startNumber, 1, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

	   labelendNumber = new
		 GrayLabel(StringTable.get("IDS_EndNumber:"));
	   DialogUtil.constrain(entryPanel, labelendNumber, 0, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 0, 1, 0, 10, 0, 0);
	   endNumber = new TSLtdTextField(17, 17,
			LtdTextField.DIGITS, true);
	   DialogUtil.constrain(entryPanel, endNumber, 1, 1, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

	   // top button panel

	   topButtonPanel  = new MyPanel();
	   topButtonPanel.setLayout(new GridLayout(1, 1, 0, 10));
	   DialogUtil.constrain(mainPanel, topButtonPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
						GridBagConstraints.NORTHWEST, .2, 0,
						0, 10, 0, 0);

	   // top button panel contents
	   add = new Button(StringTable.get("IDS_Add"));
	   add.addActionListener(this);
	   topButtonPanel.add(add);

	   // list
	   String[] listHeadings = { StringTable.get("IDS_StartNumber"),
								 StringTable.get("IDS_EndNumber")};
	   list = new MultiColumnList(listHeadings);
	   // Selection changes reach itemStateChanged, which updates the Remove button and clears the
	   // entry fields.
	   list.addItemListener(this);
	   DialogUtil.constrain(mainPanel, list, 0, 1, 1, 1, GridBagConstraints.BOTH,
							GridBagConstraints.NORTHWEST, .8, 1,
							0, 0, 0, 0);

	   // remove button
	   remove = new Button(StringTable.get("IDS_Remove"));
	   remove.addActionListener(this);
	   DialogUtil.constrain(mainPanel, remove, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
						GridBagConstraints.NORTHWEST, .2, 1,
						0, 10, 0, 0);

	   fInitialized = true;
	   return true;
	}

	// Read values from DB to controls

	public boolean InitialiseControls() {

		if (group == null){
			allNull = true;
			greyAll();  // lots of things are greyed sometimes
			return true;
		}
		PhoneGroupPhoneNumbers realGroupPhoneNumbers
			= (PhoneGroupPhoneNumbers) group.get("PhoneNumber");
		if (realGroupPhoneNumbers == null){
			allNull = true;
			greyAll();  // lots of things are greyed sometimes
			return true;
		}
		// Edits are made on this copy, so the group keeps its old numbers until OKClicked replaces
		// them.
		groupPhoneNumbers = (PhoneGroupPhoneNumbers)
									realGroupPhoneNumbers.copy();
		updateList();
		// select first entry
		if (list.countItems() > 0){
			list.select(0);
		}
		// Runs after the first row is selected, so Remove starts enabled whenever the list has
		// rows.
		greyRelevantButtons();
		return true;
	}

	public boolean checkControls() {

		if (allNull){
			return true;
		}
		// Only records the errors and always returns true; the tab holder's crossCheck decides
		// whether they stop the save.
		errorList = groupPhoneNumbers.whatsWrong();
		return true;
	}


	// Write changed values back to the phone group


	public boolean OKClicked() {

		if (allNull){
			return true;
		}
		group.set("PhoneNumber", groupPhoneNumbers);
		return true;
	}

	/**
	 * Read by PGTabHolderBase.crossCheck after every panel's checkControls has run.
	 */
	public static ErrorList getErrors(){

		return errorList;
	}

	public void dialogDismissed(Dialog d){}

	public void actionPerformed(ActionEvent event){

		if (event.getSource() == add && !buttonClicked) {
			handleAdd();
		}
		else if (event.getSource() == remove && !buttonClicked) {
			handleRemove();
		}
	}

	public void itemStateChanged(ItemEvent event){
		if (event.getSource() == list){
			greyRelevantButtons();
		}
	}

	// helper methods

	public void greyRelevantButtons(){

		// handles the enable/disable state of the remove button
		// and clears the entry fields

		// if no item is selected, remove button greyed
		if (list.getSelectedIndex() == -1){
			remove.setEnabled(false);
		}
		else {
			remove.setEnabled(true);
		}
		startNumber.setText("");
		endNumber.setText("");
	}


	/**
	 * Appends one row per entry and does not clear existing rows. Each row carries its entry as
	 * the tagalong object that handleRemove reads back.
	 */
	public void updateList(){
		PhoneGroupPhoneNumber entryToDisplay;
		String[] itemStrings;
		ListItem phoneItem;

		for (int i = 0; i < groupPhoneNumbers.size(); i++) {
			entryToDisplay
				= (PhoneGroupPhoneNumber) groupPhoneNumbers.elementAt(i);
			// Each entry holds ConString values under "StartNumber" and "EndNumber"; handleAdd and
			// findEntry read the same keys.
			String startString = ((ConString)
			entryToDisplay.get("StartNumber"))
								.getValue();
			String endString = ((ConString)
			entryToDisplay.get("EndNumber"))
								.getValue();
			itemStrings = new String[2];
			itemStrings[0] = startString;
			itemStrings[1] = endString;
			phoneItem = new ListItem(itemStrings, entryToDisplay);
			list.addItem(phoneItem);
		}
		((Component)list).repaint();
	}


	// add button clicking, number entry line -> Add
	// we add to database, and add to list

	public void handleAdd(){

		// Set when the overlap box is ignored, because that branch already adds the entry and the
		// later addElement must then be skipped.
		boolean entryAdded = false; // did we amend rather than add?
		buttonClicked = true;

		PhoneGroupPhoneNumber entryToAdd = (PhoneGroupPhoneNumber)
											   groupPhoneNumbers.newEntry();

		// set up name
		String startNumStr = startNumber.getText();
		String endNumStr = endNumber.getText();
		// For example, start "5551000" and end "5551099" give the name "5551000-99", and an empty
		// end gives just "5551000".
		if (endNumStr.equals("")){
			entryToAdd.setName(startNumStr);
		}
		else {
			entryToAdd.setName(startNumStr + "-"
				+ nameHelper(startNumStr, endNumStr));
		}

		// set up values
		ConString additionStart = (ConString)
				  entryToAdd.get("StartNumber");
		ConString additionEnd = (ConString)
				  entryToAdd.get("EndNumber");
		DialogUtil.getValue(additionStart, startNumber);

		// no end number provided = single number
		if (endNumber.getText().equals("")){
			// Copies the start text into EndNumber, so a single number is stored as a range from
			// itself to itself.
			DialogUtil.getValue(additionEnd, startNumber);
		}
		else {
			DialogUtil.getValue(additionEnd, endNumber);
		}

		// basic errors

		try {
			// The field checks run first; any failure shows a message, redisplays the panel and
			// returns with nothing added.
			if(!DialogUtil.checkValue(additionStart, startNumber)){
				throw new UserException("IDS_YouHaveEnteredAnInvalidStartNumber",
					startNumber);
			}
			if(!DialogUtil.checkValue(additionEnd, endNumber)){
				throw new UserException("IDS_YouHaveEnteredAnInvalidEndNumber",
					endNumber);
			}
			// Then the entry's own validation runs, and only its first error is shown.
			ErrorList tempErrorList = entryToAdd.whatsWrong();
			if (tempErrorList != null) {
				throw new UserException(tempErrorList.elementAt(0)
					 .getError().map(), endNumber);
			}
		}
		catch (UserException e){
			DialogUtil.messageBox(e);
			this.showMe();
			buttonClicked = false;
			return;
		}

		//  overlap or double number errors

		ErrorList tempErrorList = groupPhoneNumbers.
									whatsWrongWithEntry(entryToAdd);
		if (tempErrorList != null){
			// Any choice but IGNORE abandons the add. IGNORE keeps the new entry and drops the
			// entries that removeDuplicates selects.
			if (ErrorBox.ShowErrors(DialogUtil.getApplet(this),
				DialogUtil.getFrame(this), dev, tempErrorList, panelName)
				!= ErrorBox.IGNORE) {
					buttonClicked = false;
					return;
			}
			else {
				groupPhoneNumbers.removeDuplicates(entryToAdd);
				groupPhoneNumbers.addElement(entryToAdd);
				// Deletes every list row whose start and end text equal the new entry's. The new
				// row is added only after this loop, so the loop cannot delete it.
				int duplicate = findEntry(entryToAdd);
				while (duplicate != -1){
					list.delItem(duplicate);
					duplicate = findEntry(entryToAdd);
				}
				entryAdded = true;
			}
		}

		// if not amending

		if (!entryAdded){
			groupPhoneNumbers.addElement(entryToAdd);
			}

		// add it

		String[] itemStrings = new String[2];
		itemStrings[0] = additionStart.getValue();
		itemStrings[1] = additionEnd.getValue();
		ListItem item = new ListItem(itemStrings, entryToAdd);
		list.addItem(item);
		((Component)list).repaint();

		// selected entry = the one just added

		int length = list.countItems();
		list.select(length - 1);
		list.makeVisible(length - 1);
		greyRelevantButtons();
		buttonClicked = false;
	}


	// Remove button clicking, Number entry line -> Remove,

	public void handleRemove(){

		buttonClicked = true;
		int selected = list.getSelectedIndex();
		// The tagalong is the entry object stored when the row was added, so the same instance is
		// removed from groupPhoneNumbers.
		PhoneGroupPhoneNumber entryToRemove = (PhoneGroupPhoneNumber)
			list.getSelectedItem().getTagalong();

		// confirmation dialog

		int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this),
							DialogUtil.getFrame(this),
							StringTable.get("IDS_RemovePhoneNumber?"),
							StringTable.get("IDS_Confirmation"),
							12312);
		// Only a NO answer cancels; any other result goes on to remove the entry.
		if (yesOrNo == MessageBox.NO) {
			buttonClicked = false;
			return;
		}

		// remove it
		groupPhoneNumbers.removeElement(entryToRemove);

		// remove from list
		list.delItem(selected);

		// selected entry = closest above the one removed
		int length = list.countItems();
		if (length > 0){
			if (selected > length - 1){
				selected--;
			}
			list.select(selected);
		}
		greyRelevantButtons();
		buttonClicked = false;
	}

	/**
	 * Disables every control, including the list and both buttons; InitialiseControls calls it
	 * when allNull is set.
	 */
	public void greyAll(){

		// all the lot
		entryPanel.setEnabled(false);
		labelstartNumber.setEnabled(false);
		startNumber.setEnabled(false);
		labelendNumber.setEnabled(false);
		endNumber.setEnabled(false);
		add.setEnabled(false);
		list.setEnabled(false);
		remove.setEnabled(false);
	}

	// string to string equality of a (already constructed) list entry
	// with a PhoneGroupPhoneNumber
	public int findEntry(PhoneGroupPhoneNumber objPassedIn){
		// Matching uses the displayed column text, not object identity, so any row with equal
		// start and end strings matches. The method returns the first such index, or -1.
		String start = ((ConString)objPassedIn
								.get("StartNumber"))
								.getValue();
		String end = ((ConString)objPassedIn
								.get("EndNumber"))
								.getValue();

		for (int i = 0; i < list.countItems(); i++) {
			ListItem current = list.getItem(i);
			String[] displayedStrings = current.getColumns();
			if (displayedStrings[0].equals(start) &&
					displayedStrings[1].equals(end)){
					return i;
			}
		}
		return -1;
	}

	public String nameHelper(String start, String end){

		// used when adding a new object with a range of numbers
		// generates a name from the part of the end number that differs,
		// for example "5550100" -> "5550199" gives a name of "99"

		int i;

		// Returns the tail of end, starting at the first index where the two strings differ;
		// "2000" and "2999" differ first at index 1, giving "999". Empty strings or unequal
		// lengths give "", and equal strings also give "" because the loop runs to the end.
		if (start.equals("") || end.equals("")
			|| start.length() != end.length()){
			return "";
		}
		else {
			for (i = 0; i < start.length(); i++){
				Character startChar = new Character(start.charAt(i));
				Character endChar = new Character(end.charAt(i));
				if (!startChar.equals(endChar)){
					break;
				}
			}
			return end.substring(i);
		}
	}
}
