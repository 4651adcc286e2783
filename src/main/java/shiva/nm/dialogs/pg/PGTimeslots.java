package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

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

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.PhoneGroup;
import shiva.nm.clientconfig.PhoneGroupList;
import shiva.nm.clientconfig.PhoneGroupWANInterface;
import shiva.nm.clientconfig.PhoneGroupWANInterfaces;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
* A DialogPanel which allows the user to view, add, edit and remove Timeslots
* from a Phone Group entry.
* <p>
* An OCHDialog is used when an entry is added or edited, and the data is taken
* from a <code>TimeslotTabHolder</code>.
*/

public class PGTimeslots extends DialogPanel implements DialogClient,
														ActionListener,
														ItemListener
{	
	/**
	 * allNull is set once by InitialiseControls and turns checkControls and OKClicked into no-ops.
	 */
	boolean				fInitialized = false, allNull = false;
	
	// OCHDialog for adding and editing
	OCHDialog timeslotDialog;
	// TimeslotTabHolder for adding and editing
	TimeslotTabHolder timeslotTabHolder;
	/**
	 * Static, so it is shared by all instances and holds the result of whichever checkControls ran
	 * last; it is null before the first check.
	 */
	static ErrorList errorList;
	// indicates if we are adding an entry
	boolean adding = false;
	// indicates if we are editing an entry
	boolean editing = false;
	/**
	 * Set while an Add, Edit or Remove is in progress so that further clicks are ignored; it is
	 * cleared again in dialogDismissed and at the end of handleRemove.
	 */
	boolean buttonClicked = false;
	
	Device dev; 		// device in use
	SlotList slotList;	// The slot list of the device
	PhoneGroupList groupList;	// The group list of the group (to check duplicates)
	PhoneGroup group;	// The group selected for this dialog
	Image bigImage, smallImage;
	PhoneGroupWANInterfaces groupWANInterfaceList;	// This groups Timeslot list
	PhoneGroupWANInterface groupWANInterface;		// The current selected timeslot entry
	
	PicturePanel picturePanel;	// Top line
	MyPanel mainPanel;			// Everything else; includes list and buttons
	MyPanel buttonPanel;		// Holds the buttons
		Button add, edit, remove;	// The 3 embedded buttons
		MultiColumnList  list;		// MultiColumnList
	
	/**
	* Cleans up timeslotDialog and disposes timeslotTabHolder, then sets all
	* member variables to null using reflection, and finally calls dispose in
	* our superclass.
	*/
	
	public boolean dispose()
	{
		// Both helpers are released before the reflection loop nulls the fields that point at
		// them.
		if(timeslotDialog != null)
			timeslotDialog.cleanup();
		if(timeslotTabHolder != null)
			timeslotTabHolder.dispose();

		// Only fields declared in this class are cleared; superclass fields are left to
		// super.dispose(). The static errorList is declared here, so it is also set to null, which
		// is visible to every instance and to getErrors().
		Field refs[] = getClass().getDeclaredFields();
		for( int i=0; i<refs.length; i++)
		{
			// this should be clearing all the object type members
			// (but NOT the primitive ones, which throw and are skipped).
			try
			{
				// Setting null on a primitive field throws IllegalArgumentException, which the
				// empty catch swallows, so flags such as fInitialized keep their values.
				refs[i].set(this, (Object)null);
			}
			catch(Exception e)
			{
			}
		}
		// Called last, after this class's references are gone.
		return super.dispose();
	}
	
	/**
	* The class constructor, which does not do much
	* <p>
	* @param d 		The Device object for which we are displaying the data.
	* @param sList 	The SlotList from which the Timeslot entries are supposed to
	*				be made.
	* @param gList	Entire list of Phone Groups, used for duplicate checking.
	* @param g 		The current Phone Group being set up.
	*/
	
	public PGTimeslots(Device d, SlotList sList, PhoneGroupList gList, PhoneGroup g)
	{
		dev = d;
		slotList = sList;
		groupList=gList;
		group = g;
		
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_PGroup32")));
		smallImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_CARD16")));
	}
	
	/**
	* Creates the controls for this panel.
	*/
	
	public boolean CreateControls()
	{
		// A second call returns false so the controls are not added to the panel twice.
		if (fInitialized)
		{	// should only ever need to be done once
			return false;
		}
		this.setLayout(new GridBagLayout () );
		setHelpID("IDH_PGTimeslots");
		
		picturePanel = new PicturePanel(bigImage,
									StringTable.get("IDS_EnterTimeslotsForThisPhoneGroup") );

		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1,
							 GridBagConstraints.NONE,
							 GridBagConstraints.NORTHWEST,
							 1.0, 0.0, 10, 10, 10, 10);

		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout() );
		
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1,
							 GridBagConstraints.BOTH,
							 GridBagConstraints.NORTH,
							 1.0, 1.0, 0, 10, 10, 10);
		
		String listHeadings[] = { StringTable.get("IDS_Slot#"),
								  StringTable.get("IDS_Line#"),
								  StringTable.get("IDS_Timeslots") };
		
		// making the list control
		list=new MultiColumnList(listHeadings);
		DialogUtil.constrain(mainPanel, list, 0, 0, 1, 1,
							  GridBagConstraints.BOTH,
							  GridBagConstraints.NORTHWEST,
							  0.9, 1.0, 0, 0, 10, 0);
		list.addActionListener(this);
		list.addItemListener(this);
		
		// All three columns sort numerically rather than as text.
		list.setNumberSort(0, true);
		list.setNumberSort(1, true);
		list.setNumberSort(2, true);
		
		// Making the buttons
		buttonPanel = new MyPanel();
		buttonPanel.setLayout(new GridLayout(3, 1, 0, 10));
		
		DialogUtil.constrain(mainPanel, buttonPanel, 1, 0, 1, 1,
							  GridBagConstraints.HORIZONTAL,
							  GridBagConstraints.NORTHWEST,
							  0.1, 1.0, 0, 10, 10, 0);
		
		add=new Button(StringTable.get("IDS_Add..."));
		add.addActionListener(this);
		
		edit=new Button(StringTable.get("IDS_Edit..."));
		edit.addActionListener(this);
		
		remove=new Button(StringTable.get("IDS_Remove"));
		remove.addActionListener(this);
		
		buttonPanel.add(add);
		buttonPanel.add(edit);
		buttonPanel.add(remove);
		
		fInitialized = true;
		return true;
	}
	
	/**
	* Initialises the control values.
	* <p>
	* If the group or its WAN interface list is found to be <code>null</code>,
	* the allNull flag is set to <code>true</code>, all controls are greyed out
	* and the check and OK handlers do nothing.
	*/
	
	public boolean InitialiseControls()
	{
		// greyAll needs the buttons and list, so CreateControls must already have run.
		if(group == null)
		{
			allNull = true;
			greyAll();
			return true;
		}
		
		// The object to make a copy of
		PhoneGroupWANInterfaces realWANInterfaceList = (PhoneGroupWANInterfaces)group.get("WANInterface");
		if(realWANInterfaceList != null)
		{
			// The dialog works on a copy; the group itself is only changed in OKClicked.
			groupWANInterfaceList = (PhoneGroupWANInterfaces)realWANInterfaceList.copy();
			updateList();
		
			if(list.countItems() > 0)
				list.select(0);
			greyRelevantButtons();
			return true;
		}
		
		// something failed
		allNull = true;
		greyAll();
		return true;
	}
	
	/**
	* Checks the current configuration, and sets the static errorList to its output.
	* @returns true 	It always performs this check
	*/
	
	public boolean checkControls()
	{
		if(allNull)
			return true;
		
		// A throwaway copy of the group carries the working list, so the duplicate check against
		// groupList sees the proposed timeslots without touching the real group.
		PhoneGroup testGroup = (PhoneGroup) ((ConfigObject)group).copy();
		((ClientObject)testGroup).set("WANInterface", groupWANInterfaceList);
		
		ErrorList[] errorListArray =
							{
							 ((ConfigObject)groupWANInterfaceList).whatsWrong(),
							 ((ConfigList) groupList).whatsWrongWithEntry(testGroup)
							};
		
		errorList = DialogUtil.joinErrorLists(errorListArray);
		return true;
	}
	
	/**
	* Makes the new list the Interface value of the Phone Group being edited.
	*/
	
	public boolean OKClicked()
	{
		if(allNull)
			return true;
		// The list is only written back when the group already had a WANInterface value.
		if(group.get("WANInterface") != null)
			group.set("WANInterface", groupWANInterfaceList);
		return true;
	}
	
	/**
	* Allows others to access the <code>ErrorList</code> object which is made in
	* checkControls().
	* @return The <code>ErrorList</code> object
	*/
	
	public static ErrorList getErrors()
	{
		return errorList;
	}
	
	/**
	* If the timeslotDialog was the OCHDialog that was just dismissed, check that
	* it wasn't Cancelled. If it is still applicable, then processing of the
	* slot is done in timeslotOKed() which will add the entry to the list and
	* so on.
	* @param d 	The OCHDialog that was just dismissed
	*/
	
	public void dialogDismissed(Dialog d)
	{
		// Only an OK from our own timeslot dialog applies changes. The flags are cleared on every
		// dismissal, including Cancel.
		if ( (d == timeslotDialog) && !timeslotDialog.wasCancelled())
			timeslotOKed();
		adding=false;
		editing=false;
		buttonClicked=false;
	}
	
	/**
	* When either the Add button, Edit button or the multi-column list is
	* clicked, we have to carry out the appropriate action. Then when the
	* Remove button is clicked, the selected item has to be removed after
	* user confirmation.
	*/
	
	public void actionPerformed(ActionEvent event)
	{
		// While buttonClicked is true, every source is ignored. A double click on the list is
		// treated the same as Edit.
		if(event.getSource() == add && !buttonClicked)
			handleAdd();
		else if((event.getSource() == edit || event.getSource() == list) && !buttonClicked)
			handleEdit();
		else if(event.getSource() == remove && !buttonClicked)
			handleRemove();
	}
	
	/**
	* We need to <code>itemStateChanges</code> for when the items are selected in
	* the <code>MultiColumnList</code>, so that we can then determine which buttons
	* to enable or disable for the current selection.
	*/
	
	public void itemStateChanged(ItemEvent event)
	{
		if (event.getSource() == list)
			greyRelevantButtons();
	}
	
	/**
	* Enables or disables the Edit and Remove buttons based on the selection.
	*/
	
	public void greyRelevantButtons()
	{
		int index=list.getSelectedIndex();
		if (index==-1)
		{	// nothing selected
			edit.setEnabled(false);
			remove.setEnabled(false);
		}
		else
		{	// *something* is selected so we should have lots of choices
			edit.setEnabled(true);
			remove.setEnabled(true);
		}
	}
	
	/**
	* Constructs the OCHDialog and its content the TimeslotTabHolder. The data
	* is taken from a new <code>PhoneGroupWANInterface</code> object, where we
	* store all the data which we put in it.
	*/
	
	public void handleAdd()
	{
		buttonClicked=true;
		
		adding = true;
		
		groupWANInterface = (PhoneGroupWANInterface) groupWANInterfaceList.newEntry();
		timeslotTabHolder = new TimeslotTabHolder(dev, slotList, groupWANInterfaceList, groupWANInterface);
		
		// making a (hopefully) sensible title
		String title;
		title = ResUtil.get("IDS_AddTimeslotEntry", super.panelName);
		
		timeslotDialog = new OCHDialog(DialogUtil.getFrame(this), this, timeslotTabHolder, title, true);
		timeslotDialog.setVisible(true);
	}
	
	/**
	* Constructs the OCHDialog and its content the TimeslotTabHolder. The data
	* is taken from the object which is selected in the list.
	*/
	
	public void handleEdit()
	{
		buttonClicked=true;
		
		editing = true;
		
		// The row's tagalong is the entry object in the working list, so the tab holder edits that
		// entry in place.
		groupWANInterface = (PhoneGroupWANInterface) list.getSelectedItem().getTagalong();
		
		timeslotTabHolder = new TimeslotTabHolder(dev, slotList, groupWANInterfaceList, groupWANInterface);
		
		ConInt slot,line;
		slot=(ConInt)groupWANInterface.get("Slot");
		line=(ConInt)groupWANInterface.get("Line");
		
		Object objArray[] = new Object[2];
		
		// need to handle the not-assigned case
		if(slot.isAssigned() && line.isAssigned() )
		{
			objArray[0] = ResUtil.get("IDS_Slot%1", slot.toString() );
			objArray[1] = ResUtil.get("IDS_Line%1", line.toString() );
		}
		else
		{
			objArray[0] = ResUtil.get("IDS_SlotNotKnown");
			objArray[1] = ResUtil.get("IDS_LineNotKnown");
		}
		
		String title;
		title = ResUtil.get("IDS_EditTimeslotEntry:%1%2", objArray);
		
		timeslotDialog = new OCHDialog(DialogUtil.getFrame(this), this, timeslotTabHolder, title, true);
		timeslotDialog.setVisible(true);
	}

	public void handleRemove()
	{
		buttonClicked=true;
		PhoneGroupWANInterface temp;
		
		int selectedIndex=list.getSelectedIndex();
		if (selectedIndex!=-1)
		{
			temp= (PhoneGroupWANInterface) list.getSelectedItem().getTagalong();
			
			String prompt	= StringTable.get("IDS_RemoveSelectedTimeslotEntry?");
			int yesOrNo=MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), prompt, StringTable.get("IDS_Confirmation"),12312);
			
			// A reply of 16 from the message box leaves the entry in place.
			if (yesOrNo==MessageBox.NO)
			{	// Don't delete
				buttonClicked=false;
				return;
			}
			
			groupWANInterfaceList.removeElement(temp);
			list.delItem(selectedIndex);
			int numberInList=list.countItems();
			if (numberInList>0)
			{	// there are some more items
				// If the last row was removed, select the new last row. For example, with 3 rows
				// and index 2 removed, 2 rows remain and row 1 is selected.
				if (selectedIndex>(numberInList-1) )
					selectedIndex--;
				list.select(selectedIndex);
			}
			greyRelevantButtons();
		}
		
		buttonClicked=false;
	}
	
	/**
	* Greys out all of the controls when an impossible situation occurs.
	*/
	
	public void greyAll()
	{
		add.setEnabled(false);
		edit.setEnabled(false);
		remove.setEnabled(false);
		list.setEnabled(false);
	}
	
	/**
	* Called when OK is clicked in the dialog after adding or editing.
	* <p>For the Adding we will add the Timeslot list entry to the List at the
	* `bottom', remove all displayed entries with the same slot and line, and
	* make that row be selected.
	* <p>For the Editing, if the edited entry duplicates another one, the
	* duplicates are removed from both the data list and the displayed list,
	* keeping the edited one. The edited row is then updated and selected.
	*/
	
	public void timeslotOKed()
	{
		int entryIndex=0;
		
		if(adding)
		{
			// Adding path
			groupWANInterfaceList.removeDuplicates(groupWANInterface);
			groupWANInterfaceList.addElement(groupWANInterface);
			
			entryIndex = findEntry(groupWANInterface);
			
			// Every displayed row with the same slot and line text is deleted. The match ignores
			// the timeslots column.
			while(entryIndex != -1)
			{
				list.delItem(entryIndex);
				entryIndex = findEntry(groupWANInterface);
			}
			
			// Makes a ListItem with the visible entries
			String strArray[] = new String[3];
			strArray[0] = ResUtil.get("IDS_Slot%1",
									  ((ConInt)groupWANInterface.get("Slot")).toString() );
			strArray[1] = ResUtil.get("IDS_Line%1",
									  ((ConInt)groupWANInterface.get("Line")).toString() );

			ConString timeslotStr = (ConString)groupWANInterface.get("Timeslots");
			if (timeslotStr!=null)
			{
				// A null or empty, non-tristate timeslot string is shown as "All". The same rule
				// is used in the edit path and in updateList.
				if (timeslotStr.isTristate() || !timeslotStr.getValue().equals(""))
					strArray[2] = DialogUtil.getTriStateString(timeslotStr);
				else
					strArray[2] = ResUtil.get("IDS_All");
			}
			else
				strArray[2] = ResUtil.get("IDS_All");
			
			ListItem addition = new ListItem(strArray, smallImage, groupWANInterface);
			
			list.addItem(addition);
			
			list.repaint();
			
			// The new row is the last one. For example, with 4 rows the selected index is 3.
			int listIndexOfAdditon=list.countItems();
			list.select(listIndexOfAdditon-1);
			list.makeVisible(listIndexOfAdditon-1);
			
		}
		else
		{
			// Editing path
			if ( timeslotTabHolder.isDuplicateTimeslot() )
			{
				// the edited object stays at its position
				groupWANInterfaceList.removeDuplicates(groupWANInterface);
				
				// remove the displayed duplicates, keeping the edited row
				int duplicateCount=countEntries(groupWANInterface);
				
				// Rows are deleted from the first match onwards. The loop stops when one match is
				// left and that match is the row whose edit flag is set. If the last match is not
				// the edited row, it is deleted as well.
				while (duplicateCount>0)
				{
					entryIndex = findEntry(groupWANInterface);
					int editedIndex=findEditedEntry();
					
					if (duplicateCount==1)
					{
						if (entryIndex==editedIndex)
							break;
					}
					list.delItem(entryIndex);
					duplicateCount--;
				}
			}
			
			// This depends on the edited entry's edit flag being set; findEditedEntry returns the
			// first flagged row.
			int listIndexOfEdit = findEditedEntry();
			ListItem editedListItem = list.getItem(listIndexOfEdit);
			
			String strings[] = editedListItem.getColumns();
			
			strings[0] = ResUtil.get("IDS_Slot%1",
									  ((ConInt)groupWANInterface.get("Slot")).toString() );
			strings[1]= ResUtil.get("IDS_Line%1",
									  ((ConInt)groupWANInterface.get("Line")).toString() );
			
			ConString timeslotStr = (ConString)groupWANInterface.get("Timeslots");
			if (timeslotStr!=null)
			{
				if (timeslotStr.isTristate() || !timeslotStr.getValue().equals(""))
					strings[2] = DialogUtil.getTriStateString(timeslotStr);
				else
					strings[2] = ResUtil.get("IDS_All");
			}
			else
				strings[2] = ResUtil.get("IDS_All");
			
			list.repaint();
			list.select(listIndexOfEdit);
		}
		greyRelevantButtons();
	}
	
	/**
	* Searches for the first entry in the MultiColumnList, if any, whose text is
	* identical to the text expected to be generated by the current entry.
	* @param entry	The <code>PhoneGroupWANInterface</code> entry you are looking for
	*				the equivalent of in the MultiColumnList.
	* @return The `index' of the first entry with the correct configuration.
	* If the entry configuration cannot be found, -1 will be returned instead.
	*/
	
	public int findEntry(PhoneGroupWANInterface entry)
	{
		// Rows are matched on their formatted slot and line text only.
		String slotStr = ResUtil.get("IDS_Slot%1", ((ConInt)groupWANInterface.get("Slot")).toString() );
		String lineStr = ResUtil.get("IDS_Line%1", ((ConInt)groupWANInterface.get("Line")).toString() );
		for (int i=0; i<list.countItems(); i++)
		{
			ListItem displayed = list.getItem(i);
			String itemStrings[] = displayed.getColumns();
			if(slotStr.equals(itemStrings[0]) && lineStr.equals(itemStrings[1]))
				return i;
		}
		
		return -1;
	}
	
	/**
	* Counts through the entire list, checking to see how many times the entry
	* configuration given by the <code>PhoneGroupWANInterface</code> is matched.
	* @param entry The entry's configuration we are looking for duplicates of.
	* @return The number of entries whose text is identical to the text expected
	* from entry.
	*/
	
	public int countEntries(PhoneGroupWANInterface entry)
	{
		String slotStr = ResUtil.get("IDS_Slot%1", ((ConInt)groupWANInterface.get("Slot")).toString() );
		String lineStr = ResUtil.get("IDS_Line%1", ((ConInt)groupWANInterface.get("Line")).toString() );
		int counter=0;
		for (int i=0; i<list.countItems(); i++)
		{
			ListItem displayed = list.getItem(i);
			String itemStrings[] = displayed.getColumns();
			if(slotStr.equals(itemStrings[0]) && lineStr.equals(itemStrings[1]))
				counter+=1;
		}
		
		return counter;
	}

	/**
	* Finds the edited item in the MultiColumnList by looking for any whose
	* edit flag is set. If none can be found, -1 is returned.
	* @return The index of the edited item in the list, or -1 if it was not found.
	*/
	
	public int findEditedEntry()
	{
		for (int i=0; i<list.countItems(); i++)
		{
			PhoneGroupWANInterface entryToCheck;
			entryToCheck=(PhoneGroupWANInterface)list.getItem(i).getTagalong();
			// This returns the first row whose tagalong has its edit flag set.
			if ( ((ConfigObject)entryToCheck).getEditFlag() )
				return i;
		}
		return -1;
	}

	/**
	* Takes the current <code>PhoneGroupWANInterfaces</code> list, and adds icons
	* and data into the MultiColumnList, for display.
	*/
	
	public void updateList()
	{
		for(int i=0; i<groupWANInterfaceList.size(); i++ )
		{
			PhoneGroupWANInterface entryToAdd = (PhoneGroupWANInterface)groupWANInterfaceList.elementAt(i);
			String[] itemStrings;
			itemStrings = new String[3];
			
			ConInt slot,line;
			slot=(ConInt)entryToAdd.get("Slot");
			line=(ConInt)entryToAdd.get("Line");
			
			// An unassigned slot or line is shown as "not known" instead of a number.
			if (slot.isAssigned())
				itemStrings[0]= ResUtil.get("IDS_Slot%1", slot.toString() );
			else
				itemStrings[0]=ResUtil.get("IDS_SlotNotKnown");
			
			if (line.isAssigned())
				itemStrings[1]= ResUtil.get("IDS_Line%1", line.toString() );
			else
				itemStrings[1]=ResUtil.get("IDS_LineNotKnown");
			
			ConString timeslotStr = (ConString)entryToAdd.get("Timeslots");
			if (timeslotStr != null)
			{
				if (timeslotStr.isTristate() || !timeslotStr.getValue().equals(""))
					itemStrings[2] = DialogUtil.getTriStateString(timeslotStr);
				else
					itemStrings[2] = ResUtil.get("IDS_All");
			}
			else
				itemStrings[2] = ResUtil.get("IDS_All");
				
			// Each row carries its entry object as its tagalong, which Edit and Remove read back.
			ListItem item = new ListItem(itemStrings, smallImage, entryToAdd);
			list.addItem(item);
		}
		
		list.repaint();
	}
}
