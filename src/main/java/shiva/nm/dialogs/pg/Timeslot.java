/*
 * Lets the user pick a slot/line row and choose either all timeslots or a typed range for one
 * PhoneGroupWANInterface, then checks and writes those choices back. CreateControls builds the
 * layout once. InitialiseControls fills the list from the device's slots and selects the row
 * matching the entry's Slot and Line. The item listeners keep the attached label and the range
 * field in step with the user. checkControls validates the input and stores errors for a trial
 * copy in the static errorList that getErrors exposes; OKClicked then writes the selection into
 * the entry's own Slot, Line and Timeslots values.
 */
package shiva.nm.dialogs.pg;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.util.EventObject;

import joltz.ListItem;
import joltz.MultiColumnList;

import jclass.bwt.JCCheckbox;
import jclass.bwt.JCItemEvent;
import jclass.bwt.JCItemListener;
import shiva.nm.clientconfig.PhoneGroupWANInterface;
import shiva.nm.clientconfig.PhoneGroupWANInterfaces;
import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.controls.TSRadioButtonGroup;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.Primitive;

////////////////////////////////////////////////////////////////////
//	Class:										Timeslot
//	Base Class:								DialogPanel
//	Description:
//			Tab dialog that allows user to enter a PhoneGroupWANInterface object in a dialog
////////////////////////////////////////////////////////////////////


public class Timeslot extends DialogPanel implements ItemListener, JCItemListener
{
	/**
	 * Set once CreateControls has built the controls, so a repeat call builds nothing and returns
	 * false.
	 */
	boolean fInitialized = false ;
	/**
	 * True when no entry was given; checkControls and OKClicked then return true without touching
	 * anything.
	 */
	boolean allNull = false;
	/**
	 * Static, so getErrors returns the errors from the last checkControls run on any instance; it
	 * is null until a checkControls call gets past validation.
	 */
	static ErrorList errorList;
	
	//Data
	Device dev;
	PhoneGroupWANInterfaces timeslotList;
	PhoneGroupWANInterface timeslot;
	Image bigImage;
	/**
	 * timeslotSlot, timeslotLine and timeslotRange hold the entry's own values, fetched in
	 * InitialiseControls and written in OKClicked; timeslotRange may be null, which disables the
	 * timeslot controls.
	 */
	ConString timeslotRange;
	ConInt timeslotSlot;
	ConInt timeslotLine;
	SlotList slotList;
	/**
	 * slot, slotNumber and cardName are scratch values overwritten on each pass of fillList.
	 */
	Slot slot;
	ConInt slotNumber;
	ConStringTable cardName;

	//Controls
	PicturePanel picturePanel;
	MyPanel mainPanel;
	GrayLabel labellist;
	MultiColumnList list;
	MyPanel attachedPanel;
	GrayLabel labelattachedSlotLine;
	GrayLabel attachedSlotLine;
	MyPanel timeslotPanel;
	TSRadioButtonGroup timeslotRadios;
	TSRadioButton all;
	TSRadioButton range;
	TSLtdTextField timeslots;

	/**
	 * Nulls every field this class declares and skips any field that cannot be set, then lets the
	 * base class dispose. The static errorList is cleared too, because Field.set ignores the
	 * target object for static fields.
	 */
	public boolean dispose()
	{
		Field[] refs = getClass().getDeclaredFields();
		for (int i=0; i<refs.length; i++)
		{
			try{ refs[i].set(this,null);} catch (Exception dontCare) { }
		}

		return super.dispose(); // this appears after clearing the fields
	}
	

	public Timeslot(Device device, SlotList slots, PhoneGroupWANInterfaces timeslotEntries, PhoneGroupWANInterface timeslotEntry)
		{
			super();
			dev = device;
			slotList = slots;
			timeslotList = timeslotEntries;
			timeslot = timeslotEntry;
			// Only the image handle is obtained here; the controls are built later in
			// CreateControls.
			bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(ResUtil.get("IDR_CARD32")));	
		}

	public boolean CreateControls()
	{
		if( fInitialized )
			return false ;

		setLayout(new GridBagLayout());
		setHelpID("IDH_PGTSEntry");

		////////////////////////////////////////////////////
		// Top panel - space for instructions and picture picturePanel
		////////////////////////////////////////////////////
		picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_EnterTimeslotEntryDetailsForThisPhoneGroup"));
		// Row 0 holds the picture and instructions with no vertical weight, so extra height goes
		// to mainPanel in row 1.
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 10, 10);

		mainPanel = new MyPanel ();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);
		
		labellist = new GrayLabel(StringTable.get("IDS_Slots/Lines:"));
		DialogUtil.constrain(mainPanel, labellist, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.SOUTHWEST, 1.0, 0.0, 0, 0, 0, 0);
		String[] listHeadings = { StringTable.get("IDS_CardType"), StringTable.get("IDS_Slot#"), StringTable.get("IDS_Line#") };
		// The columns are card type, slot and line; later code reads the slot and line text back
		// from columns 1 and 2.
		list = new MultiColumnList(listHeadings);
		list.addItemListener(this);
		DialogUtil.constrain(mainPanel, list, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0 , 0, 0, 10, 0);

		attachedPanel = new MyPanel();
		attachedPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel, attachedPanel, 0, 2, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 10, 0);
		labelattachedSlotLine = new GrayLabel(StringTable.get("IDS_AttachedSlot/Line:"));
		DialogUtil.constrain(attachedPanel, labelattachedSlotLine, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 0, 0, 0);
		attachedSlotLine = new GrayLabel("");
		DialogUtil.constrain(attachedPanel, attachedSlotLine, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 1.0 , 0, 10, 0, 0);

		timeslotPanel = new MyPanel();
		timeslotPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel, timeslotPanel, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 1.0, 0.0, 0, 0, 0, 0);
		all = new TSRadioButton(StringTable.get("IDS_AttachAllTimeslots"));
		all.addItemListener(this);
		range = new TSRadioButton(StringTable.get("IDS_AttachTimeslotRange:"));
		range.addItemListener(this);
		timeslotRadios = new TSRadioButtonGroup();
		timeslotRadios.setOrientation(TSRadioButtonGroup.VERTICAL);
		DialogUtil.constrain(timeslotPanel, timeslotRadios, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0, 1.0, 0, 0, 0, 0);
		timeslotRadios.add(all);
		timeslotRadios.add(range);
		// Index 0 is the all-timeslots button, so the range field starts disabled below.
		timeslotRadios.setIndex(0, true); // set "All Timeslots" to default alternative
		timeslots = new TSLtdTextField(20,62,LtdTextField.PHONE_DIGITS,true);
		DialogUtil.constrain(timeslotPanel, timeslots, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.SOUTHWEST, 1.0, 1.0 , 0, 10, 0, 0);
		timeslots.setEnabled(false);
		
		fInitialized = true;
		return true;
	}

	public boolean InitialiseControls()
	{
		// With no entry there is nothing to show or save, so every control is greyed and the list
		// is left empty.
		if (timeslot == null)
		{
			allNull = true;	
			greyAll();
			return true;
		}
		fillList();
		timeslotSlot = (ConInt) timeslot.get("Slot");
		timeslotLine = (ConInt) timeslot.get("Line");
		timeslotRange = (ConString) timeslot.get("Timeslots");

		// findEntry returns -1 when the entry's slot and line match no listed row, leaving nothing
		// selected and the label blank; checkControls then asks for a selection.
		int found = findEntry(timeslotSlot, timeslotLine);
		if (found != -1)
		{
			list.select(found);	
			String slotStr = list.getCellValue(found, 1);
			String lineStr = list.getCellValue(found, 2);
			Object[] objArray = {slotStr, lineStr};
			String slotLineStr = ResUtil.get ("IDS_%1/%2", objArray);
			attachedSlotLine.setText(slotLineStr);
		}
		
		if (timeslotRange != null)
		{
			// A tristate range puts the radio group into its tristate state; checkControls and
			// OKClicked then leave the range value unchanged.
			if (timeslotRange.isTristate())
			{
				timeslotRadios.setTristate();
				timeslots.setEnabled(false);
			}
			else if (timeslotRange.getValue().equals(""))
			{
				// An empty range value means all timeslots are attached.
				all.setState(true);
				timeslots.setEnabled(false);
			}
			else
			{	
				// Any other text is shown in the enabled range field for editing.
				range.setState(true);
				timeslots.setText(timeslotRange.getValue());
				timeslots.setEnabled(true);
			}	
		}
		else
		{
			// The entry has no Timeslots value, so neither choice can be made.
			timeslotRadios.setEnabled(false);	
			timeslots.setEnabled(false);
		}
		return true;
	}

	public boolean checkControls()
	{
		if (allNull)
			return true;

		//validate controls, first keys in, then values
		try 
		{
			//check list
			if (list.getSelectedIndex() == -1)
				throw new UserException ("IDS_YouMustSelectASlotLine", list);
			// The typed range is checked whenever the all button is not on.
			if (!all.isTrue())
			{
				if (!DialogUtil.checkValue(timeslotRange, timeslots))
					throw new UserException ("IDS_YouHaveEnteredAnInvalidTimeslotRange", timeslots);
			}
		}
		catch (UserException e)
		{
			// The message box reports the failed check and showMe brings this tab forward;
			// returning false stops the OK sequence.
			DialogUtil.messageBox(e);
			showMe();
			return false;
		}
			
		int selected = list.getSelectedIndex();
		String slotStr = list.getCellValue(selected, 1);		
		String lineStr = list.getCellValue(selected, 2);
		// Takes the text after the first space as the number, so a cell reading "Slot 3" yields 3.
		// With no space, indexOf gives -1 and the whole text is parsed.
		int slotNum = new Integer(slotStr.substring(slotStr.indexOf(" ")+1)).intValue();
		int lineNum = new Integer(lineStr.substring(lineStr.indexOf(" ")+1)).intValue();

		//make sure theres an object in the table, othewise set name and it will get added
		if (timeslot.getName() == null)
		{
			timeslot.setName(new StringBuffer(String.valueOf(slotNum)).append(",").append(lineNum).toString());
		}
	
		//set edit flags for timeslot int the list
		//we must do this by setting an edit flag in the checked timeslot, there is no other way to do it!
		//first clear edit flag in list
		((ConfigList)timeslotList).clearEditFlags();
		//set the timeslot's edit flag and create a copy of it
		timeslot.setEditFlag(true);	
		// The dialog's choices are applied to, and checked on, the object that copy returns; the
		// entry's fetched values are set only in OKClicked.
		PhoneGroupWANInterface checkedTimeslot = (PhoneGroupWANInterface) timeslot.copy();
	
		//set slot and line values
		ConInt slotToCheck = (ConInt) checkedTimeslot.get("Slot");
		slotToCheck.setValue(slotNum);
		ConInt lineToCheck = (ConInt) checkedTimeslot.get("Line");
		lineToCheck.setValue(lineNum);
		//set time slot range
		ConString rangeToCheck = (ConString) checkedTimeslot.get("Timeslots");
		if (rangeToCheck != null) 
		{
			// In the tristate state the copy keeps its existing range.
			if (!timeslotRadios.isTristate())
			{
				if (all.isTrue())
					rangeToCheck.setValue("");	
				else
					DialogUtil.getValue(rangeToCheck,timeslots);	
			}
		}
		
		// whatsWrong checks the copy alone and whatsWrongWithEntry checks it against the list's
		// entries. Both results are joined into the static list that TimeslotTabHolder reads
		// through getErrors.
		ErrorList errorList1 = checkedTimeslot.whatsWrong();
		ErrorList errorList2 = ((ConfigList)timeslotList).whatsWrongWithEntry(checkedTimeslot);	
		ErrorList [] errorListArray =  {errorList1, errorList2};
		errorList = DialogUtil.joinErrorLists(errorListArray);

		// Returns true even when errors were found; the caller decides whether they block OK.
		return true;
	}

	public boolean OKClicked()
	{
		if (allNull)
			return true;

		// Assumes checkControls has passed, so a row is selected; slot and line are parsed the
		// same way as there.
		int selected = list.getSelectedIndex();
		String slotStr = list.getCellValue(selected, 1);
		String lineStr = list.getCellValue(selected, 2);
		int slotNum = new Integer(slotStr.substring(slotStr.indexOf(" ")+1)).intValue();
		int lineNum = new Integer(lineStr.substring(lineStr.indexOf(" ")+1)).intValue();
		
		timeslotSlot.setValue(slotNum);
		timeslotLine.setValue(lineNum);
		//set timeslot range
		if (timeslotRange != null) 
		{
			if (!timeslotRadios.isTristate())
			{
				// The range leaves the tristate state and takes either the empty all-timeslots
				// value or the typed text.
				timeslotRange.setTristate(false);
				if (all.isTrue())
					timeslotRange.setValue("");	
				else
					DialogUtil.getValue(timeslotRange,timeslots);	
			}
		}
		return true;
	}

	public static ErrorList getErrors()
	{
		return errorList;
	}

	public void itemStateChanged(ItemEvent e)
	{
		// Only list selection changes update the attached slot/line label; an index of -1 leaves
		// the previous text.
		if (e.getSource() == list)
		{
			int selected = list.getSelectedIndex();
			if (selected != -1)
			{
				String slotStr = list.getCellValue(selected, 1);		
				String lineStr = list.getCellValue(selected, 2);
				Object[] objArray = {slotStr, lineStr};
				String slotLineStr = ResUtil.get ("IDS_%1/%2", objArray);
				attachedSlotLine.setText(slotLineStr);
			}
		}
	}

	public void itemStateChanged(JCItemEvent e)
	{
		// Choosing range enables the field and moves focus into it; choosing all disables the
		// field but keeps its text.
		if (e.getSource() == range)
		{
			timeslots.setEnabled(true);
			timeslots.requestFocus();
		}
		else if (e.getSource() == all)
		{
			timeslots.setEnabled(false);
		}
	}


	public void greyAll()
	{
		labellist.setEnabled(false);
		list.setEnabled(false);
		labelattachedSlotLine.setEnabled(false);
		attachedSlotLine.setEnabled(false);
		timeslotPanel.setEnabled(false);
		all.setEnabled(false);
		range.setEnabled(false);
		timeslots.setEnabled(false);
	}

	public void fillList()
	{
		for (int i=0; i < slotList.size(); i++)
		{
			slot = (Slot) slotList.elementAt(i);
			slotNumber = (ConInt) slot.get("Number");
			cardName = (ConStringTable) slot.get("Card");
			// A slot adds rows only when its card is set, not tristate and of card type 1.
			if (!cardName.isTristate() && !cardName.equals(ResUtil.get("IDS_Empty")) && slot.getCardType() == 1)
			{
				CardsBundle bun = ((CardsBundle)dev.get("CardsBundle"));
				String temp = bun.getLineClassName (cardName.index());
				int numberOfLines = new Integer(temp.substring(temp.lastIndexOf(",")+1)).intValue();
				for (int j=0; j < numberOfLines; j++)
				{
					String [] itemStrings = new String[3];
					itemStrings[0] = cardName.lookup();
					// These formatted strings must match those built in findEntry, which compares
					// them column by column.
					itemStrings[1] = ResUtil.get ("IDS_Slot%1", slotNumber.toString());
					String numStr = String.valueOf(j+1);
					itemStrings[2] = ResUtil.get ("IDS_Line%1", numStr);
					ListItem item = new ListItem(itemStrings, null);
					list.addItem(item);
				}
			}
		}
		list.repaint();
	}

	//finds index in list of slot and line
	public int findEntry(ConInt slotNum, ConInt lineNum)
	{
		// Returns the first row whose slot and line columns equal these strings, or -1.
		String slotStr = ResUtil.get ("IDS_Slot%1", slotNum.toString());
		String lineStr = ResUtil.get ("IDS_Line%1", lineNum.toString());
			
		for (int i=0; i < list.countItems(); i++)
		{
			ListItem item = list.getItem(i);	
			String[] itemStrings = item.getColumns();
			if (itemStrings[1].equals(slotStr) && itemStrings[2].equals(lineStr))
				return i;	
		}
		return -1;
	}

} // end of class Timeslot
