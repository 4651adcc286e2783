/*
 * Shows the frame relay circuit groups in the device's FRCircuitGroupList as a two-column list,
 * lets the user add, edit or remove them, and writes the list back to the device only when OK is
 * pressed. CreateControls must run before InitialiseControls, which reads the list from the device
 * and fills one row per group, with the group stored as the row's tagalong. Add and Edit build a
 * GroupTab over the shared circuits vector and open it in a modal OCHDialog, and dialogDismissed
 * folds the result back into the list. collateCircuits separately rebuilds group membership from
 * each circuit's FRInterface value.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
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
import java.util.Vector;

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.FRCGCircEntry;
import shiva.nm.clientconfig.FRCGCircList;
import shiva.nm.clientconfig.FRCctGroupIP;
import shiva.nm.clientconfig.FRCircuit;
import shiva.nm.clientconfig.FRCircuitGroup;
import shiva.nm.clientconfig.FRCircuitGroupList;
import shiva.nm.clientconfig.FRCircuitList;
import shiva.nm.clientconfig.FRInterfaceList;
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.edit.LabelPanel;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.CharSepList;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.Primitive;

/**
 * Serves as the dialog panel, as the client told when the child group dialog closes, and as the
 * listener for the list and its three buttons.
 */
public class GroupList extends DialogPanel implements DialogClient, ItemListener, ActionListener {
    // general utility variables
    boolean m_fInitialized = false;
    /**
     * Set when the device has no FRCircuitGroupList; every control is then disabled and OKClicked
     * skips the write.
     */
    boolean allNull = false;
    /**
     * adding and editting record which action opened the child dialog, so dialogDismissed knows
     * whether to append a new row or refresh the selected one.
     */
    boolean adding = false;
    boolean editting = false;
    /**
     * Re-entry guard: set when Add, Edit or Remove starts and cleared when the child dialog is
     * dismissed or the removal ends, so clicks and double-clicks in between are ignored.
     */
    boolean buttonClicked = false;
    // dialogs, global variables
    OCHDialog groupDialog;
    GroupTab groupTab;
    Device dev;
    FRCircuitGroupList frCircGroupList;
    FRCircuitGroup frCircGroup;
    /**
     * Membership list of the group being edited, read from its FRCircuits attribute.
     */
    FRCGCircList groupFrCircuit;
    /**
     * Circuit numbers as Integer objects, handed to GroupTab so its panels start from the group's
     * members; cleared or refilled before each dialog opens.
     */
    Vector circuits = new Vector();
    // UI controls and associated data
    PicturePanel picturePanel;
    Image bigImage;
    Image smallImage;
    LabelPanel openingMessage;
    Panel outerPanel;
    Panel mainPanel;
    Panel buttonPanel;
    MultiColumnList intList;
    Button intAdd;
    Button intEdit;
    Button intRemove;

  /** DialogPanel overrides */

    // removes all references
    public boolean dispose() {
	if(groupDialog != null) {
	    groupDialog.cleanup();
	}

	if(groupTab != null) {
	    groupTab.dispose();
	}

	// null out all references
	Field refs[] = this.getClass().getDeclaredFields();
	    // Sets every field declared by the runtime class to null; the boolean fields are
	    // primitives and reject null with an exception that is swallowed, so they keep their
	    // values.
	    for(int i=0; i < refs.length; i++) {
		try {
		    refs[i].set(this, null);
		} catch (Exception ignore) { } // ignore
	    }

	return super.dispose();
    }

    /**
     * Only loads the large and small group images; the controls that use them are built later by
     * CreateControls.
     */
    public GroupList(Device device) {
	dev = device;
	bigImage = DialogUtil.getImage("IDR_FRGroup32");
	smallImage = DialogUtil.getImage("IDR_FRGroup16");
    }

  /** DialogClient overrides */

    public boolean CreateControls() {
		
	// Controls are built at most once; a second call returns false and leaves the existing layout
	// alone.
	if (m_fInitialized)
	    return false;

	setLayout(new GridBagLayout());
	setHelpID("IDH_FRGroupList");
	
	// main picture panels
	picturePanel = new PicturePanel(bigImage, ResUtil.get("IDS_EditAGroupOfFrameRelayCircuits"));
	DialogUtil.constrain(this,picturePanel,0,0,1,1,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,1.0,0.0,10,10,10,10);
	outerPanel = new Panel(); // outer panel to inset the list and buttons
	outerPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(this,outerPanel,0,1,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,0,10,10,10);
	mainPanel = new Panel();
	mainPanel.setLayout(new GridBagLayout());
	DialogUtil.constrain(outerPanel,mainPanel,0,0,1,1,GridBagConstraints.BOTH,GridBagConstraints.NORTH,1.0,1.0,0,0,0,0);
		
	// list of FR groups
	String[] listHeadings = {ResUtil.get("IDS_Group"), ResUtil.get("IDS_Name")};
	intList = new MultiColumnList(listHeadings);
	intList.addActionListener(this);
	intList.addItemListener(this);
	// The list spans three grid rows beside the button column and takes most of the spare width
	// (weight 0.9 against 0.1).
	DialogUtil.constrain(mainPanel,intList,0,0,1,3,GridBagConstraints.BOTH,GridBagConstraints.NORTHWEST,0.9,1.0,0,0,0,0);
		
	// buttons to control the FR circuit groups
	buttonPanel = new Panel();
	// One row per button, in Add, Edit, Remove order, 10 pixels apart.
	buttonPanel.setLayout( new GridLayout(3,1,0,10));
	DialogUtil.constrain(mainPanel,buttonPanel,1,0,1,3,GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,0.1,1.0,0,10,0,0);

	intAdd = new Button(ResUtil.get("IDS_Add..."));
	intAdd.addActionListener(this);
	buttonPanel.add(intAdd);
	intEdit = new Button(ResUtil.get("IDS_Edit..."));
	intEdit.addActionListener(this);
	buttonPanel.add(intEdit);
	intRemove = new Button(ResUtil.get("IDS_Remove"));
	intRemove.addActionListener(this);
	buttonPanel.add(intRemove);
	
	m_fInitialized = true;
	return(true);
    }

    public boolean InitialiseControls() {
		
	// Relies on CreateControls having run, since both branches below use the controls.
	frCircGroupList = (FRCircuitGroupList)dev.get("FRCircuitGroupList");
	
	// no FRCircuitGroupList, so grey the dialog
	if(frCircGroupList == null) {
	    allNull = true;
	    intEdit.setEnabled(false);
	    intRemove.setEnabled(false);
	    intAdd.setEnabled(false);
	    intList.setEnabled(false);
	    return true;
	}
	
	// read from the device
	((ConfigList)frCircGroupList).readDevice();
	
	updateList();
		
	// Preselecting the first row lets greyRelevantButtons enable Edit and Remove at once; with an
	// empty list both stay disabled.
	if(intList.countItems() > 0) {
	    intList.select(0);
	}

	greyRelevantButtons();

	return(true);
    }

    public boolean OKClicked() {
	// Add, Edit and Remove only change the in-memory list; nothing reaches the device until this
	// write.
	if(!allNull) {
	    ((ConfigObject)frCircGroupList).writeDevice();
	}
	return(true);
    }

  /** ActionListener implementation */

    public void actionPerformed(ActionEvent event) {
	
	// add button pressed
	if (event.getSource() == intAdd && !buttonClicked) {
	    // Add creates a fresh entry that is not yet in the list; it is numbered and appended only
	    // in dialogDismissed, and only if the user does not cancel.
	    buttonClicked = true;
	    DialogUtil.waitOn(intAdd);
	    adding = true;
	    frCircGroup = (FRCircuitGroup)((ConfigList)frCircGroupList).newEntry();
	    // ensure the vector is clear here, no weird circuits show up in group otherwise
	    circuits.removeAllElements();
	    groupTab = new GroupTab(dev,frCircGroupList,circuits,frCircGroup);
	    // The title shows the number findFree gives now; findFree is called again on dismissal to
	    // number the group.
	    String nextNumber = new Integer(((ConfigList)frCircGroupList).findFree()).toString();
	    String title = ResUtil.get("IDS_AddGroupGroup:Group%1",nextNumber);
	    groupDialog = new OCHDialog(DialogUtil.getFrame(this),this,groupTab,title,true);
	    groupDialog.setVisible(true);
	} // edit button/double-click on list pressed
	else if ((event.getSource() == intEdit || event.getSource() == intList) && !buttonClicked) {
	    buttonClicked = true;
	    DialogUtil.waitOn(intEdit);
	    editting = true;
	    // Column 0 holds the group label, reused in the dialog title; the group itself comes from
	    // the selected row's tagalong.
	    String gName = intList.getCellValue(intList.getSelectedIndex(),0);
	    frCircGroup = (FRCircuitGroup)intList.getSelectedItem().getTagalong();
	    groupFrCircuit = (FRCGCircList)((ClientObject)frCircGroup).get("FRCircuits");
	    int numberOfCircuits = ((ConfigList)groupFrCircuit).size();
	    // fill the vector with circuits
	    circuits.removeAllElements();
	    // Builds the vector from each member entry's Number, in list order, so the tab panels see
	    // the group's current circuits.
	    for(int i = 0; i < numberOfCircuits; i++ )
		{
		    FRCGCircEntry tempEntry = (FRCGCircEntry)((ConfigList)groupFrCircuit).elementAt(i);
		    String nextCircuit = ((ConInt)((ClientObject)tempEntry).get("Number")).toString();
		    Integer circuitInteger = new Integer(nextCircuit);
		    circuits.addElement(circuitInteger);	
		}
	    groupTab = new GroupTab(dev,frCircGroupList,circuits,frCircGroup);
	    String title = ResUtil.get("IDS_EditGroup:%1",gName);		
	    groupDialog = new OCHDialog(DialogUtil.getFrame(this),this,groupTab,title,true);
	    groupDialog.setVisible(true);

	} // remove button pressed
	else if (event.getSource() == intRemove && !buttonClicked) {

	    buttonClicked = true;
	    DialogUtil.waitOn(intRemove);
	    // The group is taken from the row before asking, so the row index and the list entry stay
	    // paired for the removal below.
	    int selected = intList.getSelectedIndex();
	    FRCircuitGroup groupToRemove = (FRCircuitGroup)intList.getItem(selected).getTagalong();
	    int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this),
					     DialogUtil.getFrame(this),
					     ResUtil.get("IDS_RemoveGroup?"),
					     ResUtil.get("IDS_Confirmation"),
					     12312);
	    // No removes nothing, and the guard and wait state are released before
	    // returning.
	    if(yesOrNo == MessageBox.NO) {
		buttonClicked = false;
		DialogUtil.waitOff(intRemove);
		return;
	    }

	    ((ConfigList)frCircGroupList).removeElement(groupToRemove);
			
	    // The row is deleted by the same index whose tagalong was just removed from the list,
	    // keeping rows and entries aligned.
	    intList.delItem(selected);
	    ((Component)intList).repaint();
	    
	    int length = intList.countItems();
	    // Example: with three rows and index 2 removed, length becomes 2, so selected drops from 2
	    // to 1 and the new last row is selected.
	    if(length>0) {
		// if the one removed was the last one, then set selected to the one now at the end
		if(selected>length-1) 
		    selected--;
		intList.select(selected);
	    }
	    
	    // Removal opens no child dialog, so the guard and wait state are released here instead of
	    // in dialogDismissed.
	    greyRelevantButtons();
	    buttonClicked = false;
	    DialogUtil.waitOff(intRemove);
	}
    }
	
  /** Util methods */
    public void updateList() {
	// Appends one row per group in list order without clearing existing rows; InitialiseControls
	// calls it once on the freshly built list.
	for(int i=0; i < ((ConfigList)frCircGroupList).size(); i++) {
	    FRCircuitGroup tempFrCircGroup = (FRCircuitGroup)((ConfigList)frCircGroupList).elementAt(i);
	    String[] itemStrings = new String[2];
	    itemStrings[0] = ResUtil.get("IDS_Group%1",((ConInt)((ClientObject)tempFrCircGroup).get("Number")).toString());
	    itemStrings[1] = DialogUtil.getTriStateString((ConString)((ClientObject)tempFrCircGroup).get("Name"));
	    ListItem intListItem = new ListItem(itemStrings,smallImage,tempFrCircGroup);
	    intList.addItem(intListItem);
	}
	((Component)intList).repaint();
    }
	
	/** Collate circuits into groups */
	public void collateCircuits() {
		// Rebuilds membership so that group z holds exactly the circuits whose FRInterface value
		// is z + 1; returns unchanged if any of the three lists is missing, and reads only lists
		// whose getStatus is false.
		frCircGroupList = (FRCircuitGroupList)dev.get("FRCircuitGroupList");
		FRCircuitList frCList = (FRCircuitList)dev.get("FRCircuitList");
		FRInterfaceList frIntList = (FRInterfaceList)dev.get("FRInterfaceList");
		if ((frCList == null) || (frCircGroupList == null) || (frIntList ==null)) return;
		if (!((ConfigObject)frCircGroupList).getStatus())((ConfigList)frCircGroupList).readDevice();
		if (!((ConfigObject)frCList).getStatus())((ConfigList)frCList).readDevice();
		if (!((ConfigObject)frIntList).getStatus())((ConfigList)frIntList).readDevice();
		//Create strings for circuits within each group
		int grpSize = ((ConfigList)frIntList).size();
		// One comma-separated accumulator per interface, all starting empty.
		CommaSepList garray[] = new CommaSepList[grpSize];
		for (int x = 0; x<grpSize; x++) {
			garray[x] = new CommaSepList("");
		}
		// reconstruct comma separated list from circuits
		for(int y=0; y<((ConfigList)frCList).size(); y++){
			FRCircuit frCirc = (FRCircuit)((ConfigList)frCList).elementAt(y);
			ConInt tempCirc = (ConInt)((ClientObject)frCirc).get("FRInterface");
			int intr=0;
			// FRInterface counts from 1: a circuit numbered 17 on interface 2 gives intr 1 and
			// adds "17" to garray[1]; tristate values and interfaces outside 1..grpSize are
			// skipped.
			if (!((Primitive)tempCirc).isTristate()) {
				intr = tempCirc.getValue() - 1;
				if ((intr < grpSize) && (intr >= 0)) {
					int circNum = ((ConInt)((ClientObject)frCirc).get("Number")).getValue();
					((CharSepList)garray[intr]).addEntry(Integer.toString(circNum));
				}
			}
		}
		// update Groups
		int numGrp = ((ConfigList)frCircGroupList).size();
		// Groups are matched to interfaces by position: an index at or beyond the current group
		// count gets a new group, numbered by findFree and appended, while an existing group at
		// that index is emptied and refilled; groups at positions grpSize and above are left as
		// they are.
		for (int z=0; z<grpSize; z++) {
			if (z>=numGrp) {
			// add new entry for the group
				FRCircuitGroup frCircGroup = (FRCircuitGroup)((ConfigList)frCircGroupList).newEntry();
				FRCGCircList circuitsInGroup =
						    (FRCGCircList)((ClientObject)(frCircGroup)).get("FRCircuits");
				// populate group with members
				((CharSepList)(garray[z])).rewind();
				// Each token becomes a new member entry whose Number is the parsed circuit number.
				while(((CharSepList)(garray[z])).hasMoreTokens()){
					FRCGCircEntry newEntry = (FRCGCircEntry)((ConfigList)circuitsInGroup).newEntry();
					Integer valueToAdd = new Integer(((CharSepList)garray[z]).nextToken());
					((ConInt)((ClientObject)(newEntry)).get("Number")).setValue(valueToAdd.intValue());
					((ConfigList)circuitsInGroup).addElement(newEntry);
				}
				((ConInt)((ClientObject)frCircGroup).get("Number")).setValue(((ConfigList)frCircGroupList).findFree());
				((ConfigList)frCircGroupList).addElement(frCircGroup);
			} else {
				FRCircuitGroup frCircGroup = (FRCircuitGroup)((ConfigList)frCircGroupList).elementAt(z);
				FRCGCircList circuitsInGroup =
						    (FRCGCircList)((ClientObject)(frCircGroup)).get("FRCircuits");
				// clear the group's circuits
				((ConfigList)circuitsInGroup).removeAllElements();
				//add circuits to group
				((CharSepList)(garray[z])).rewind();
				while(((CharSepList)(garray[z])).hasMoreTokens()){
					FRCGCircEntry newEntry = (FRCGCircEntry)((ConfigList)circuitsInGroup).newEntry();
					Integer valueToAdd = new Integer(((CharSepList)garray[z]).nextToken());
					((ConInt)((ClientObject)(newEntry)).get("Number")).setValue(valueToAdd.intValue());
					((ConfigList)circuitsInGroup).addElement(newEntry);
				}
			}
		}
	}
  // ItemListener
    public void itemStateChanged(ItemEvent event) {
	// Every selection change in the list re-evaluates which buttons are enabled.
	if(event.getSource() == intList) {
	    greyRelevantButtons();
	}
    }

  /** DialogClient */
    public void dialogDismissed(Dialog dialog) {
	    
	DialogUtil.waitOff(intEdit);
	// A cancelled Add leaves the list as it was: the new entry from newEntry is never appended by
	// this method.
	if((dialog == groupDialog) && (!groupDialog.wasCancelled())) {
	    // A new group is numbered only now, after OK, with findFree; its IP object's Number is
	    // also set from findFree, and the group is then appended and shown as the last, selected
	    // and scrolled-to row.
	    if(adding) {
		((ConInt)((ClientObject)frCircGroup).get("Number")).setValue(((ConfigList)frCircGroupList).findFree());
		// Set the IP.Number too
		FRCctGroupIP frip = (FRCctGroupIP)((ClientObject)frCircGroup).get("IP");
		((ConInt)((ClientObject)frip).get("Number")).setValue(((ConfigList)frCircGroupList).findFree());
		((ConfigList)frCircGroupList).addElement(frCircGroup);
		String[] itemStrings = new String[2];
		itemStrings[0] = ResUtil.get("IDS_Group%1",((ConInt)((ClientObject)frCircGroup).get("Number")).toString());
		itemStrings[1] = DialogUtil.getTriStateString((ConString)((ClientObject)frCircGroup).get("Name"));
		ListItem intListItem = new ListItem(itemStrings,smallImage,frCircGroup);
		intList.addItem(intListItem);
		((Component)intList).repaint();
		int length = intList.countItems();
		intList.select(length - 1);
		intList.makeVisible(length - 1);
		greyRelevantButtons();
	    } else {
		// Editing keeps the row and writes only the group's possibly changed Name into its second
		// column; the label in column 0 is left as it was.
		String[] itemStrings = intList.getSelectedItem().getColumns();
		itemStrings[1] = DialogUtil.getTriStateString((ConString)((ClientObject)frCircGroup).get("Name"));
		((Component)intList).repaint();
		greyRelevantButtons();
	    }
	}
	// Cleared on every dismissal, cancel included, so the next action can start.
	adding = false;
	editting = false;
	buttonClicked = false;
    }
	
	
  /** Utils */
    public void greyRelevantButtons() {
	// Edit and Remove need a selected row; an index of -1 means none.
	if(intList.getSelectedIndex() == -1) {
	    intEdit.setEnabled(false);
	    intRemove.setEnabled(false);
	} else {
	    intEdit.setEnabled(true);
	    intRemove.setEnabled(true);
	}
    }


}
