/*
 * Edits a device's SNMP community table. CreateControls builds an entry area (name field, access
 * combo, Add button), a two-column list and a Remove button, and must run before
 * InitialiseControls, which uses those controls. InitialiseControls reads SNMPConf from the device
 * and keeps the result of copy() on its SNMPCommList in communityList. Add and Remove change only
 * communityList and the list box; OKClicked stores communityList back under "SNMPCommList". When
 * the device has no SNMPConf, allNull is set and every control is greyed, and checkControls,
 * OKClicked and updateList then return at once.
 */
package shiva.nm.dialogs.snmp;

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

import joltz.GroupPanel;
import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.SNMPCommEntry;
import shiva.nm.clientconfig.SNMPCommList;
import shiva.nm.clientconfig.SNMPConf;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.LtdTextField;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSComboBox;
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
import shiva.nm.primitives.Primitive;
import shiva.nm.primitives.lras.v4p5p7.LRASSNMPCommAccessv4p5p7;

public class SNMPCommunities extends DialogPanel implements DialogClient, ActionListener, ItemListener {
	
	/**
	 * fInitialized stops CreateControls from building the controls twice. allNull records that the
	 * device had no SNMPConf.
	 */
	boolean fInitialized = false, allNull = false;
	static ErrorList errorList = null;
	/**
	 * Set while an Add or Remove action is running, so that a second Add or Remove event is
	 * ignored until it finishes. Every exit path of actionPerformed clears it.
	 */
	boolean buttonClicked = false;
	
	Device dev;
	SNMPConf snmpConf;
	SNMPCommList communityList;
	
	ConString communityEntryName;
	LRASSNMPCommAccessv4p5p7 communityEntryAccess;

	PicturePanel picturePanel;
	Image bigImage;
	
	MyPanel mainPanel;
	
	GroupPanel entryPanel;
	GrayLabel labelcommunityName;
	TSLtdTextField communityName;
	GrayLabel labelcommunityAccess;
	TSComboBox communityAccess;
	
	MyPanel entryButtonsPanel;
	Button add;
	
	MultiColumnList list;
	
	MyPanel listButtonsPanel;
	Button remove;
	
	public SNMPCommunities(Device d) {
		dev = d;
		
		bigImage = Toolkit.getDefaultToolkit().getImage(DialogUtil.getImageURL(StringTable.get("IDR_SNMP32")));
	}
	
	public boolean CreateControls() {
		
		// A repeat call leaves the existing controls in place and reports false.
		if (fInitialized == true) {
			return false;
		}		

		setLayout(new GridBagLayout());
		setHelpID("IDH_SNMPCommunities");
		
		picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_CommunityTabBlurb"));
		DialogUtil.constrain(this, picturePanel, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
			1.0, 0.0, 10, 10, 20, 10);

		mainPanel = new MyPanel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(this, mainPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, GridBagConstraints.NORTH,
					1.0, 1.0, 0, 0, 10, 0);

		entryPanel = new GroupPanel(StringTable.get("IDS_CommunityEntry"));
		entryPanel.setAlignLeft();
		entryPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(mainPanel, entryPanel, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST, 0.8, 0.0, 0, 10, 10, 0);	

		labelcommunityName = new GrayLabel(StringTable.get("IDS_SNMP_Name:"));
		DialogUtil.constrain(entryPanel, labelcommunityName, 0, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			0.0, 1.0, 0, 10, 0, 0);	
		communityName = new TSLtdTextField(15, 256);

		DialogUtil.constrain(entryPanel, communityName, 1, 0, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			1.0, 1.0, 0, 10, 10, 0);	
		labelcommunityAccess = new GrayLabel(StringTable.get("IDS_Access"));
		DialogUtil.constrain(entryPanel, labelcommunityAccess, 0, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			0.0, 1.0, 0, 10, 0, 0);	
		communityAccess = new TSComboBox();
		// itemStateChanged reacts only to the list, so selecting a different access value triggers
		// nothing.
		communityAccess.addItemListener(this);
		DialogUtil.constrain(entryPanel, communityAccess, 1, 1, 1, 1, GridBagConstraints.NONE, GridBagConstraints.WEST,
			1.0, 1.0, 0, 10, 0, 0);	

		entryButtonsPanel = new MyPanel();
		entryButtonsPanel.setLayout(new GridLayout(2, 1, 0, 10));
		DialogUtil.constrain(mainPanel, entryButtonsPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST, 0.2, 0.0, 0, 10, 0, 10);
		add = new Button(StringTable.get("IDS_Add"));
		add.addActionListener(this);
		entryButtonsPanel.add(add);	

		String[] listHeadings = {
			StringTable.get("IDS_CommunityName"),
			StringTable.get("IDS_CommunityAccess")
		}; 

		list = new MultiColumnList(listHeadings);
		list.addItemListener(this);
		// actionPerformed matches only the add and remove buttons, so action events coming from
		// the list are ignored.
		list.addActionListener(this);
				
		DialogUtil.constrain(mainPanel, list, 0, 1, 1, 1, GridBagConstraints.BOTH, 
			GridBagConstraints.NORTH, 0.8, 1.0, 0, 10, 0, 0);

		listButtonsPanel = new MyPanel();
		listButtonsPanel.setLayout(new GridLayout(1, 1, 0, 0));
		DialogUtil.constrain(mainPanel, listButtonsPanel, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTHWEST, 0.2, 1.0, 0, 10, 0, 10);
		remove = new Button(StringTable.get("IDS_Remove"));
		remove.addActionListener(this);
		listButtonsPanel.add(remove);	

		fInitialized = true;
		
		return (true);
	
	}
	
	public boolean InitialiseControls() {
		snmpConf = (SNMPConf) dev.get("SNMPConf");
		if (snmpConf == null) {
			allNull = true;
			greyAll();
			return true;
		}
		
		SNMPCommList realCommList = (SNMPCommList) ((ClientObject) snmpConf).get("SNMPCommList");
		if (realCommList != null) {
		
			// The panel edits this copy rather than the list held in snmpConf; the config sees the
			// changes only when OKClicked calls set.
			communityList = (SNMPCommList) ((ConfigObject) realCommList).copy();
			updateList();
			greyAndFill();

		} 
		else {
			// With no community list, every control is disabled and communityList stays null.
			entryPanel.setEnabled(false);
			labelcommunityName.setEnabled(false);
			communityName.setEnabled(false);
			labelcommunityAccess.setEnabled(false);
			communityAccess.setEnabled(false);
			add.setEnabled(false);
			
			list.setEnabled(false);
			
			remove.setEnabled(false);
			
		}
				
		// This runs on both branches, so the access combo is set from a freshly built access value
		// even when the list is disabled.
		LRASSNMPCommAccessv4p5p7 dummy = new LRASSNMPCommAccessv4p5p7(null);
		DialogUtil.setValue(dummy, communityAccess);

		return (true);
	}
	
	public boolean checkControls() {
		// No field is validated here; both paths return true.
		if (allNull)
			return (true);

		return true;
	}

	public boolean OKClicked() {
		if (allNull)
			return true;
		
		if (snmpConf != null) {
			((ClientObject) snmpConf).set("SNMPCommList", communityList);
		}
		return true;
	}
		
	public static ErrorList getErrors() {
		return (errorList);
	}
	
	public void dialogDismissed(Dialog d) {
	}
	
	/**
	 * Each branch brackets its work with waitOn/waitOff on its button. Every early return also
	 * calls waitOff and clears buttonClicked, so the panel is not left waiting.
	 */
	public void actionPerformed(ActionEvent event) {
		
		// add button clicked
		if ((event.getSource() == add) && (buttonClicked == false)) {

			buttonClicked = true;
			boolean entryAdded = false;
			DialogUtil.waitOn(add);
				
			// get a new entry for the list.
			SNMPCommEntry entryToAdd = (SNMPCommEntry) communityList.newEntry();
				
			// copy the entered values into the new entry
			DialogUtil.getValue((ConString) entryToAdd.get("CommunityName"), communityName);
				
			// Values are copied into the new entry before validation; a rejected entry was never
			// added to communityList, so it is simply dropped.
			DialogUtil.getValue((LRASSNMPCommAccessv4p5p7) entryToAdd.get("CommunityAccess"), communityAccess);

			try {
				if (!DialogUtil.checkValue((ConString) entryToAdd.get("CommunityName"), communityName)) {
					throw new UserException("IDS_YouHaveEnteredAnInvalidCommunityName", communityName);
				}
			} catch (UserException e)	{
				DialogUtil.messageBox(e);
				buttonClicked = false;
				DialogUtil.waitOff(add);
				return;
			}

			// The stored name is the typed text in lower case. For example, typing "Public" stores
			// "public".
			entryToAdd.setName(communityName.getText().toLowerCase());
			// A null result means the entry has no problem. Otherwise ErrorBox shows the errors.
			// IGNORE drops any duplicates and then adds the entry, which is the overwrite
			// described by IDS_DuplicateCommunity. Any other choice abandons the add.
			ErrorList tempErrorList = communityList.whatsWrongWithEntry(entryToAdd);
			
			if (tempErrorList != null) { // there is an error
				if (ErrorBox.ShowErrors(DialogUtil.getApplet(this), DialogUtil.getFrame(this), dev, tempErrorList, panelName) == ErrorBox.IGNORE) {
					communityList.removeDuplicates(entryToAdd);
					communityList.addElement(entryToAdd);
					entryAdded = true;
				} else {
					buttonClicked = false;
					DialogUtil.waitOff(add);
					return;
				}
			}
			// Prevents the entry from being added a second time after the IGNORE path has already
			// added it.
			if (!entryAdded)
				communityList.addElement(entryToAdd);	
	
			updateList();

			// Selects the last row, which updateList builds from the last element of
			// communityList.
			if (list.countItems() > 0)
				list.select(list.countItems() - 1);

			// A row is selected here, so greyAndFill enables Remove and clears the name field for
			// the next entry.
			greyAndFill();	
			buttonClicked = false;	
			DialogUtil.waitOff(add);

		}
			
		// remove button clicked
		else if ((event.getSource() == remove) && (buttonClicked == false)) {
			buttonClicked = true;
			DialogUtil.waitOn(remove);
			int selected = list.getSelectedIndex();
			// This relies on Remove being enabled only while a row is selected (see greyAndFill);
			// with no selection, getSelectedItem would have nothing to return.
			SNMPCommEntry entryToRemove = (SNMPCommEntry) list.getSelectedItem().getTagalong();
  			
			int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this), DialogUtil.getFrame(this), StringTable.get("IDS_RemoveCommunity"), 
								StringTable.get("IDS_Confirmation"), 12312);

			// Only a NO answer cancels; any other result goes on to remove the entry.
			if (yesOrNo == MessageBox.NO) {
				buttonClicked = false;
				DialogUtil.waitOff(remove);
				return;
			}
			
			// The entry is removed from both communityList and the list box directly, without
			// rebuilding through updateList, so their row order stays aligned.
			communityList.removeElement(entryToRemove);
			list.delItem(selected);

			if (list.countItems() > 0) {
				
				// if user deleted the last entery in the list, select the item above the deleted entry,
				if (selected > (list.countItems() - 1))
					selected = selected - 1;
				list.select(selected);
			}
					
			greyAndFill();		
			buttonClicked = false;	
			DialogUtil.waitOff(remove);

		}
	}
	
	/**
	 * A selection change in the list re-evaluates Remove and also clears any name that has been
	 * typed.
	 */
	public void itemStateChanged(ItemEvent event) {
			
		// selected a different item in the list
		if (event.getSource() == list)	{
			greyAndFill();			
		}	
	}
		
	/**
	 * Rebuilds every row from communityList. Each ListItem carries its SNMPCommEntry as the
	 * tagalong, which Remove reads to find the entry to delete.
	 */
	public void updateList() {
		if (allNull)
			return;

		list.clear();
		for (int i = 0; i< communityList.size(); i++)  {

			// get the entry
			SNMPCommEntry entryToDisplay = (SNMPCommEntry) communityList.elementAt(i);

			// create the text to put in each column
			String[] itemStrings = new String[2];

			itemStrings[0] = DialogUtil.getTriStateString( (Primitive) entryToDisplay.get("CommunityName"));

			itemStrings[1] = DialogUtil.getTriStateString( (Primitive) entryToDisplay.get("CommunityAccess"));

			// add it to the list box
			ListItem communityItem = new ListItem(itemStrings, entryToDisplay);
			list.addItem(communityItem);
		}
		this.repaint();
	}
	
	/**
	 * Disables mainPanel as well as each control. Used only when the device has no SNMPConf.
	 */
	public void greyAll() {
		mainPanel.setEnabled(false);
		entryPanel.setEnabled(false);
		labelcommunityName.setEnabled(false);
		communityName.setEnabled(false);
		labelcommunityAccess.setEnabled(false);
		communityAccess.setEnabled(false);
		add.setEnabled(false);
		list.setEnabled(false);
		remove.setEnabled(false);
	}
	
	/**
	 * Besides setting Remove's state, this always empties the name field, including on every list
	 * selection change.
	 */
	public void greyAndFill() {
			
		// remove is only enabled while an item is selected
		if (list.getSelectedIndex() == (-1)) {
			remove.setEnabled(false);
		} else {
			remove.setEnabled(true);
		}
		
		((LtdTextField) communityName).setText("");
	}
}
