/*
 * Syslog tab of the logging dialog, editing the device Log's list of syslog hosts (address plus
 * priority) and its tag base choice. CreateControls builds the layout once. InitialiseControls
 * copies the Log's SyslogHostList into a working list and shows each entry as a MultiColumnList
 * row whose tagalong is that entry. Add and Remove change the working list and the rows together,
 * greyAndFill resets the entry fields after each change, and OKClicked stores the working list
 * back into the Log. If the Log or its host list is missing, allNull makes OKClicked do nothing.
 */
package shiva.nm.dialogs.logging;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Field;

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.Log;
import shiva.nm.clientconfig.SyslogHostEntry;
import shiva.nm.clientconfig.SyslogHostList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSComboBox;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.ErrorBox;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.MyPanel;
import shiva.nm.dialogs.utils.UserException;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IPAddress;

public class LoggingSyslog
	extends DialogPanel
	implements ActionListener
{

	/**
	 * Set at the end of CreateControls so that later calls return false without rebuilding the
	 * controls.
	 */
	boolean					fInitialized = false;

	/**
	 * True when the device has no Log or the Log has no SyslogHostList; the controls are then
	 * disabled and nothing is written back.
	 */
	boolean					allNull = false;

	ErrorList				errorList;

	/**
	 * Set while handleAdd or handleRemove runs so that actionPerformed ignores further button
	 * events; each return path of both handlers clears it again.
	 */
	boolean					buttonClicked = false;

	Device					dev;
	Log						log;

	/**
	 * The Log's TagBase value, shown in the tagBase combo and read back from it in OKClicked.
	 */
	ConStringTable				syslogTagBase;
	/**
	 * Working copy of the Log's host list; the Log only receives it in OKClicked.
	 */
	SyslogHostList				syslogHostList;

	PicturePanel		 		picturePanel;
        Image 					bigImage;

	MyPanel					generalPanel;
	
	MyPanel					mainPanel;
	MyPanel					listPanel;
	GroupPanel				entryPanel;
	GrayLabel				labeladdr;
	TSLtdTextField				addr;
	GrayLabel				labelprio;
	TSComboBox				prio;
	Button					add;
	/**
	 * One row per working entry: column 0 is the address text, column 1 the priority text, and the
	 * tagalong is the SyslogHostEntry itself.
	 */
	MultiColumnList				list;
	Button					remove;
	MyPanel					tagBasePanel;
	GrayLabel				labeltagBase;
	TSComboBox				tagBase;




	public boolean dispose()
	{

		 // Clears each field declared on the runtime class by reflection; exceptions are ignored,
		 // so a field that refuses null, such as a boolean, keeps its value.
		 Field[] refs = getClass().getDeclaredFields();
		 for (int i = 0; i < refs.length; i++){
                 try {refs[i].set(this, null);}
                 catch (  Exception ex ){}
                 }

		return super.dispose();
	}



	public LoggingSyslog(Device device)
	{
		super();

		dev = device;

		// Loaded here because CreateControls hands it to the PicturePanel.
		bigImage = DialogUtil.getImage("IDR_LOGGING32");

	}



	public boolean CreateControls()
	{
		if (fInitialized)
			return false;

		setLayout(new GridBagLayout());

		setHelpID("IDH_LoggingSyslog");

		// Row 0 holds the picture and blurb; mainPanel below takes all remaining space.
		picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_LoggingSyslogTabBlurb"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST, 1.0, 0.0, 10, 10, 20, 10);

		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);

		listPanel = new MyPanel();
		listPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel, listPanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
				GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);


		entryPanel = new GroupPanel(ResUtil.get("IDS_SyslogHostEntry"));
		entryPanel.setAlignLeft();
		entryPanel.setLayout(new GridBagLayout());
		// Inside listPanel, the entry fields and the list take 0.8 of the width and the Add and
		// Remove buttons on their right take 0.2.
		DialogUtil.constrain(listPanel, entryPanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
				GridBagConstraints.WEST, 0.8, 0.0, 0, 0, 10, 0);

		labeladdr = new GrayLabel(ResUtil.get("IDS_Log_IPAddress:"));
		DialogUtil.constrain(entryPanel, labeladdr, 0, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		addr = new TSLtdTextField(16, 16, LtdTextField.IP_DIGITS, true);
		DialogUtil.constrain(entryPanel, addr, 1, 0, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		labelprio = new GrayLabel(ResUtil.get("IDS_Log_Priority:"));
		DialogUtil.constrain(entryPanel, labelprio, 0, 1, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 0.0, 1.0, 0, 10, 0, 0);

		prio = new TSComboBox();
		DialogUtil.constrain(entryPanel, prio, 1, 1, 1, 1, GridBagConstraints.NONE,
				GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);

		add = new Button(ResUtil.get("IDS_Add"));
		add.addActionListener(this);
		DialogUtil.constrain(listPanel, add, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.NORTHWEST, 0.2, 0.0, 0, 10, 0, 0);

		String[] listHeaders = { ResUtil.get("IDS_Log_IPAddress"), ResUtil.get("IDS_Log_Priority")};
		list = new MultiColumnList(listHeaders);
		DialogUtil.constrain(listPanel, list, 0, 1, 1, 1, GridBagConstraints.BOTH,
				GridBagConstraints.WEST, 0.8, 1.0, 0, 0, 0, 0);

		remove = new Button(ResUtil.get("IDS_Remove"));
		remove.addActionListener(this);
		DialogUtil.constrain(listPanel, remove, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
				GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 0, 0);

		tagBasePanel = new MyPanel();
		tagBasePanel.setLayout(new GridBagLayout());
		// The tag base row sits below the host list inside mainPanel.
		DialogUtil.constrain(mainPanel, tagBasePanel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST, 1.0, 0.0, 0, 10, 0, 0);

		labeltagBase = new GrayLabel(ResUtil.get("IDS_SL_SyslogMessageAddition:"));
		DialogUtil.constrain(tagBasePanel, labeltagBase, 0, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 0.0, 1.0, 0, 0, 0, 0);

		tagBase = new TSComboBox();
		DialogUtil.constrain(tagBasePanel, tagBase, 1, 0, 1, 1, GridBagConstraints.NONE,
			GridBagConstraints.WEST, 1.0, 1.0, 0, 10, 0, 0);


		// all done

		fInitialized = true;
		return true;
	}



	public boolean InitialiseControls()
	{
		// get hold of real Log
		log = (Log) this.dev.get("Log");

		// check conf
		if (log == null)
		{
			// greyAll leaves the tag base combo and its label as they are.
			allNull = true;
			greyAll();
			return true;
		}

		SyslogHostList realSyslogHostList = (SyslogHostList) log.get("SyslogHostList");

		if (realSyslogHostList == null)
		{
			allNull = true;
			greyAll();
			return true;
		}

		// Edits act on this copy, so the Log's own list stays unchanged until OKClicked.
		syslogHostList = (SyslogHostList) realSyslogHostList.copy();

		// fill the list from a copy of the existing entries

		for (int i = 0; i < this.syslogHostList.size(); i++)
		{
			SyslogHostEntry entry = (SyslogHostEntry) syslogHostList.elementAt(i);

			// make sure columns have appropriate strings

			String[] entryStrings = new String[2];

			entryStrings[0] = entry.get("Addr").toString();
			// The priority column text comes from DialogUtil.getTriStateString here, while
			// handleAdd fills it with lookup().
			entryStrings[1] = DialogUtil.getTriStateString((ConStringTable) entry.get("SyslogPrio"));

			ListItem displayEntry = new ListItem(entryStrings, entry);

			list.addItem(displayEntry);

		}

		// Selecting the first row lets greyAndFill enable Remove when entries exist.
		int length = list.countItems();
		if (length > 0)
			list.select(0);

		// Runs only after the working copy exists, because greyAndFill asks it for a new entry.
		greyAndFill();
		list.repaint();

		syslogTagBase = (ConStringTable) log.get("TagBase");
		DialogUtil.setValue(syslogTagBase, tagBase, labeltagBase);

		return true;
	}


	public boolean checkControls()
	{
		if (allNull)
			return true;

		return true;
	}



	public boolean OKClicked()
	{
		if (allNull)
			return true;

		// Copies the combo choice into syslogTagBase before the host list is stored on the Log.
		DialogUtil.getValue(syslogTagBase, tagBase);

		log.set("SyslogHostList", syslogHostList);

		return true;
	}


	public void actionPerformed(ActionEvent event)
	{
		// Clicks that arrive while a handler is still running are dropped.
		if ((event.getSource() == add) && (!buttonClicked))
			handleAdd();
		else
			if ((event.getSource() == remove) && (!buttonClicked))
				handleRemove();
	}


	public void handleAdd()
	{
		// Builds an entry from the fields, checks it against the working list, then appends both
		// the entry and a matching row.
		buttonClicked = true;

		// create entry

		SyslogHostEntry entryToAdd = (SyslogHostEntry) syslogHostList.newEntry();

		// set values from dialog

		IPAddress addrPrimitive = (IPAddress) entryToAdd.get("Addr");
		ConStringTable prioPrimitive = (ConStringTable) entryToAdd.get("SyslogPrio");

		try
		{
			// The address text must parse into the IPAddress primitive; if not, a message is shown
			// and nothing is added.
			if (!DialogUtil.checkValue(addrPrimitive, addr))
				throw new UserException(ResUtil.get("IDS_Log_InvalidAddr"), addr);
		}
		catch (UserException e) 
		{
			DialogUtil.messageBox(e);
				
			buttonClicked = false;
			return;
		}

		// The values are copied only after validation, and the entry is then named after the typed
		// address.
		DialogUtil.getValue(addrPrimitive, addr);
		DialogUtil.getValue(prioPrimitive, prio);

		// force new addr as name

		entryToAdd.setName(addr.getText());

		// check for problems with entry

		ErrorList tempErrorList = syslogHostList.whatsWrongWithEntry(entryToAdd);

		boolean entryAdded = false;

		// A null ErrorList means there are no problems and the entry is added directly below.
		if (tempErrorList != null)
		{
			// Choosing IGNORE keeps the entry and replaces any duplicates; any other choice
			// abandons the add.
			if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
				dev, tempErrorList, super.panelName) == ErrorBox.IGNORE)
			{
				syslogHostList.removeDuplicates(entryToAdd);

				syslogHostList.addElement(entryToAdd);

				// Rows whose first column equals the new address are deleted, and the search
				// restarts from row 0 each time because indices shift. For example, if rows 0 and
				// 2 match, row 0 goes, the old row 2 is found again at index 1 and deleted, and
				// the next search returns -1.
				int duplicate = findEntry(entryToAdd);

				while (duplicate != -1)
				{
					// remove item from list

					list.delItem(duplicate);

					// any more duplicates ?

					duplicate = findEntry(entryToAdd);
				}

				// Marks the entry as already appended so the step below does not add it twice.
				entryAdded = true;
		}
		else
		{
			buttonClicked = false;
			return;
			}

		}	// whatsWrong

		// if not already added at call to whatsWrong, add to list now

		if (!entryAdded)
			syslogHostList.addElement(entryToAdd);

		// display in list

		String[] itemStrings = new String[2];

		// The new row is appended last, then selected and scrolled into view.
		itemStrings[0] = addrPrimitive.toString();
		itemStrings[1] = prioPrimitive.lookup();

		ListItem item = new ListItem(itemStrings, entryToAdd);

		list.addItem(item);
		list.repaint();

		int length = list.countItems();
		list.select(length - 1);
		list.makeVisible(length - 1);

		// Resets the entry fields to defaults and enables Remove now that a row is selected.
		greyAndFill();

		buttonClicked = false;

	}	// handleAdd



	public void handleRemove()
	{
		buttonClicked = true;

		// Needs a selection; greyAndFill keeps Remove disabled while none exists.
		int selected = list.getSelectedIndex();

		SyslogHostEntry entryToRemove = (SyslogHostEntry) list.getSelectedItem().getTagalong();

		int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this),
				StringTable.get("IDS_RemoveSyslogHost?"), StringTable.get("IDS_Confirmation"), 12312);

		// anything but a refusal removes the entry
		if (yesOrNo != MessageBox.NO)
		{
			syslogHostList.removeElement(entryToRemove);

			// The row is removed by its index, and the entry by identity through the tagalong.
			list.delItem(selected);

			if (list.countItems() > 0)
			{
				// Keeps the selection inside the shorter list: with 3 rows, removing index 2
				// leaves 2 rows, 2 is greater than 1, so index 1 is selected; otherwise the same
				// index picks the row that followed.
				if (selected > (list.countItems() - 1))
					selected--;

				list.select(selected);
			}

			greyAndFill();
		}

		buttonClicked = false;

	}	// handleRemove



	public void greyAll()
	{
		// Used when no host list exists, so Add and Remove cannot act on a null working list.
		entryPanel.setEnabled(false);
		labeladdr.setEnabled(false);
		addr.setEnabled(false);
		labelprio.setEnabled(false);
		prio.setEnabled(false);
		list.setEnabled(false);
		add.setEnabled(false);
		remove.setEnabled(false);
	}



	public void greyAndFill()
	{
		// remove
		if (list.getSelectedIndex() == -1)
			remove.setEnabled(false);
		else
			remove.setEnabled(true);

		// put defaults into edit boxes

		SyslogHostEntry dummy = (SyslogHostEntry) syslogHostList.newEntry();

		// A fresh entry from the working list supplies the default address and priority; only
		// those two values are read from it.
		DialogUtil.setValue((IPAddress) dummy.get("Addr"), addr);
		DialogUtil.setValue((ConStringTable) dummy.get("SyslogPrio"), prio);
	}



	public int findEntry(SyslogHostEntry objPassedIn)
	{
		// look for addr
		String addrStr = ((ConString) objPassedIn.get("Addr")).getValue();

		// Linear scan of the displayed rows, comparing column 0 by exact string equality with the
		// entry's Addr value.
		for (int i = 0; i < list.countItems(); i++)
		{
			ListItem current = list.getItem(i);

			String[] displayedStrings = current.getColumns();

			if (displayedStrings[0].equals(addrStr))
				return i;
		}

		// -1 means no row shows that address; otherwise the first matching index is returned.
		return -1;

	}	// findEntry

};
