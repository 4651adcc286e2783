/*
 * Edits one frame relay circuit group: whether it is enabled, its name, and which circuits belong
 * to it. The constructor only stores the device, the group and the vector of member circuit
 * numbers. CreateControls builds the AWT layout once, and InitialiseControls fills the available
 * and attached lists. The arrow buttons then move rows between the lists while editing a copy of
 * the group's circuit list. checkControls validates the name, OKClicked writes the enabled flag,
 * name and edited list back into the group, and getGroup returns a copy carrying the edited list.
 */
package shiva.nm.dialogs.fr;

import com.pelberel.resources.manager.ResUtil;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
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
import shiva.nm.clientconfig.FRCircuit;
import shiva.nm.clientconfig.FRCircuitGroup;
import shiva.nm.clientconfig.FRCircuitGroupList;
import shiva.nm.clientconfig.FRCircuitList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.GrayLabel;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.controls.TSCheckBoxPanel;
import shiva.nm.dialogs.controls.TSLtdTextField;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/* FRC - Circuit Groups */

public class GroupGeneral extends DialogPanel
	implements DialogClient, ItemListener, ActionListener
{
	/**
	 * Set at the end of CreateControls so that a second call builds nothing and returns false.
	 */
	boolean m_fInitialized = false;
	
	/**
	 * True when the page was given no group; checkControls and OKClicked then return true without
	 * touching any data.
	 */
	boolean allNull = false;
	
	static ErrorList errorList;
	
	Device dev;
	
	FRCircuitGroupList frCircGroupList;
	
	/**
	 * Holds Integer circuit numbers, as cast in InitialiseControls; it decides which circuits
	 * start in the attached list.
	 */
	Vector circuitVector;
	
	FRCircuitGroup frCircGroup;
	
	ConString groupIdent;
	Bool groupEnabled;
	
	/**
	 * A copy of the group's FRCircuits list, edited by the arrow buttons and written back only by
	 * OKClicked or getGroup.
	 */
	FRCGCircList groupFrCircuit;
	
	FRCircuitList frCircList;
	
	PicturePanel picturePanel;
	Image bigImage;
	
	TSCheckBoxPanel outerPanel;
	Panel mainPanel;
	Panel hiddenPanel;
	Panel northPanel;
	Panel centerPanel;
	GrayLabel labelident;
	TSLtdTextField ident;
	
	Panel p1;
	Panel p2;
	Panel p3;
	Panel p4;

	GrayLabel labelfrCircuits;
	/**
	 * Static, so every instance shares this list, and the static getAttachedCircuitList reads
	 * whichever instance last ran CreateControls.
	 */
	static MultiColumnList frCircuits;
	Button doRmvCirc;	
	Button doAddCirc;
	GrayLabel labelavailFrCircuits;
	MultiColumnList availFrCircuits;
	
	// This procedure exists to facilitate garbage collection
	public boolean dispose()
	{
		// Sets every field declared by the runtime class to null, including the static list shared
		// with other instances; fields whose set call throws are skipped silently.
		Field[] refs = this.getClass().getDeclaredFields();
		for (int i=0; i<refs.length; i++) {
			try { refs[i].set(this,null); }
			catch (Exception e) {}
		}
		return super.dispose();
	}
	
	/**
	 * Builds no controls; CreateControls and then InitialiseControls must run before any handler
	 * or getter that uses the lists.
	 */
	public GroupGeneral(Device device, FRCircuitGroupList groupList, 
			Vector circuits, FRCircuitGroup group)
	{	
		dev = device;
		frCircGroupList = groupList;
		circuitVector = circuits;
		frCircGroup = group;
		
		// Pictures	
		bigImage = DialogUtil.getImage("IDR_FRGroup32");
	}

	public boolean CreateControls()
	{
		if (m_fInitialized)
		  return false;
		
		setLayout(new GridBagLayout());
		
		setHelpID("IDH_FRGroupGeneral");
	

		// Picture
		picturePanel = new PicturePanel(bigImage,
			ResUtil.get ("IDS_SpecifyWhichFrameRelayCircuits"));
		// The picture sits in row 0 with no vertical weight, while the outer check box panel in
		// row 1 has weight 1.0 both ways, so only the outer panel grows with the dialog.
		DialogUtil.constrain (this, picturePanel,
			0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.WEST, 1.0, 0.0, 10, 10, 10, 10);
			
		// Outer Panel (group enabled)
		outerPanel = new TSCheckBoxPanel (ResUtil.get ("IDS_GroupEnabled"), true);
		outerPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain (this, outerPanel,
			0, 1, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTH, 1.0, 1.0, 0, 10, 10, 10);
		
		// Main Panel
		mainPanel = new Panel();
		mainPanel.setLayout(new BorderLayout());
		DialogUtil.constrain (outerPanel, mainPanel,
			0, 0, 1, 1, GridBagConstraints.BOTH,
			GridBagConstraints.NORTH, 1.0, 1.0, 0, 0, 0, 0);

		// Main Panel Subpanels

		// North Panel
		northPanel = new Panel();
		northPanel.setLayout(new GridBagLayout());
		mainPanel.add ("North", northPanel);
		
		// Center Panel
		centerPanel = new Panel();
		GridBagLayout layout = new GridBagLayout();
		centerPanel.setLayout(layout);
		mainPanel.add ("Center", centerPanel);
		
		
		// Sub Panels
		p1 = new Panel();
		p2 = new Panel();
		p3 = new Panel();
		p1.setLayout(new BorderLayout());
		p2.setLayout(new BorderLayout());
		p3.setLayout(new BorderLayout());

		p4 = new Panel();
		p4.setLayout(new BorderLayout());
		
		// Controls 

		// North Panel
		labelident = new GrayLabel (ResUtil.get ("IDS_GroupName:"));
		DialogUtil.constrain (northPanel, labelident,
			0, 0, 1, 1, GridBagConstraints.NONE, 
			GridBagConstraints.WEST, 0.0, 1.0, 5, 10, 5, 0);
		
		ident = new TSLtdTextField(40, 40);
		DialogUtil.constrain (northPanel, ident,
			1, 0, 1, 1, GridBagConstraints.NONE, 
			GridBagConstraints.WEST, 1.0, 1.0, 5, 10, 5, 0);		

		// Sub Panel 1 - Available Circuits

		labelavailFrCircuits = new GrayLabel (ResUtil.get ("IDS_AvailableCircuits"));
		p1.add ("North", labelavailFrCircuits);
		

		// Both lists share these three headings, so a row moved between them keeps its circuit,
		// name and interface columns aligned.
		String [] listHeadings = {ResUtil.get ("IDS_Circuit"), 
			ResUtil.get ("IDS_Name"), ResUtil.get ("IDS_FRInterface")};
		
		availFrCircuits = new MultiColumnList (listHeadings); 
		p1.add ("Center", availFrCircuits);
		availFrCircuits.addItemListener(this);
	
		
		// Sub Panel 2 - Add Circuits Arrow

		doAddCirc = new Button (ResUtil.get ("IDS_AddArrow"));
		p2.add("South", doAddCirc);
		doAddCirc.addActionListener(this);
	
		// Sub Panel 3 - Remove Circuits Arrow
		
		doRmvCirc = new Button (ResUtil.get ("IDS_RemoveArrow"));
		p3.add("North", doRmvCirc);	
		doRmvCirc.addActionListener(this);
		
		// Sub Panel 4 - Circuits in this group
		
		labelfrCircuits = new GrayLabel (ResUtil.get ("IDS_CircuitsinThisGroup"));
		p4.add ("North", labelfrCircuits);
		
		frCircuits = new MultiColumnList (listHeadings);
		p4.add ("Center", frCircuits);
		frCircuits.addItemListener(this);
		
		
		
		// Center Panel Constraints
		
		DialogUtil.constrain(centerPanel, p1,
			0, 0, 1, 2, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST, 0.5, 1.0, 5, 10, 5, 5);

		// p2 and p3 stack in column 1 between the two lists, which span both rows; p2 anchors
		// south and p3 north, so the two arrows meet at the vertical middle.
		DialogUtil.constrain(centerPanel, p2,
			1, 0, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.SOUTH, 0.0, 0.5, 0, 0, 0, 0);

		DialogUtil.constrain(centerPanel, p3,
			1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
			GridBagConstraints.NORTH, 0.0, 0.5, 0, 0, 0, 0);
	
		DialogUtil.constrain(centerPanel, p4,
			2, 0, 1, 2, GridBagConstraints.BOTH,
			GridBagConstraints.NORTHWEST, 0.5, 1.0, 5, 5, 5, 5);
		
		m_fInitialized = true;
		return true;
	
	}

	public boolean InitialiseControls()
	{
		// With no group, the inputs are disabled and allNull is set; the arrow buttons are left as
		// created because greyRelevantButton is not called on this path.
		if (frCircGroup == null)
		{
			allNull = true;
			
			outerPanel.setEnabled(false);
			ident.setEnabled(false);
			availFrCircuits.setEnabled(false);
			frCircuits.setEnabled(false);
			
			return true;
		}
	
		groupEnabled = (Bool)frCircGroup.get("Enabled");
		groupIdent = (ConString)frCircGroup.get("Name");
		
		FRCGCircList realGroupFrCircuit = 
				(FRCGCircList)frCircGroup.get("FRCircuits");
		
		// Editing a copy keeps the group's own circuit list unchanged if the dialog is cancelled.
		groupFrCircuit = (FRCGCircList)realGroupFrCircuit.copy();
		
		DialogUtil.setValue (groupEnabled, outerPanel);
		DialogUtil.setValue (groupIdent, ident, labelident);
	
		
		// If the device has no circuit list, both lists stay empty and the buttons are not
		// regreyed.
		frCircList = (FRCircuitList)dev.get("FRCircuitList");
		
		if (frCircList == null)
			return true;
		
		
		// Initialise the lists of circuits
		
		// Work out which circuits are already attached to the group and list them 
		// in the "circuits" box.
	
		int innerCircuitNum = 0;
		String innerIntStr = "";
		String innerNameStr = "";

		// Each number in circuitVector yields one attached row; if the device has no circuit with
		// that number, the row shows only the circuit label and carries a null circuit.
		for (int j=0; j<circuitVector.size(); j++)
		{
			innerCircuitNum = ((Integer) circuitVector.elementAt(j)).intValue();
			innerIntStr = "";
			innerNameStr = "";
			
			// For circuit number 7 the first column is the IDS_Circuit%1 text filled with "7"; the
			// name and interface columns stay empty unless found below.
			String innerCircStr = ResUtil.get("IDS_Circuit%1","" + new Integer(innerCircuitNum).toString());

			FRCircuit innerTmpCirc = (FRCircuit)frCircList.findEntry(innerCircuitNum);
			
			if (innerTmpCirc != null)
			{
				ConInt innerAttachedInt = (ConInt)innerTmpCirc.get("FRInterface");
		
				if (innerAttachedInt != null)
					if (innerAttachedInt.isAssigned()) 				
						innerIntStr = ResUtil.get("IDS_Interface%1",""
								+DialogUtil.getTriStateString(innerAttachedInt));
				
				
				ConString innerTmpNameStr = (ConString)innerTmpCirc.get("Name");
				
				if (innerTmpNameStr != null)					
					innerNameStr = DialogUtil.getTriStateString(innerTmpNameStr);
			}
			
			String [] itemStrings = new String[3];
			itemStrings[0] = innerCircStr;
			itemStrings[1] = innerNameStr;
			itemStrings[2] = innerIntStr;
			ListItem innerCircListItem = new ListItem (itemStrings, innerTmpCirc);
						
			frCircuits.addItem (innerCircListItem);
		}
		
		
		// Now get any other circuits that are not in this group 
		// and list them in the "available circuits" box.
		
		boolean inGroup = false;
		
		int outerCircuitNum = 0;
		String outerIntStr = "";
		String outerNameStr = "";
				
		// Each device circuit whose Number matches no entry in circuitVector is listed as
		// available, so the two lists together cover every device circuit plus any unmatched group
		// numbers.
		for (int i=0; i<frCircList.size(); i++)
		{
			FRCircuit outerTmpCirc = (FRCircuit)frCircList.elementAt(i);
			outerCircuitNum = ((ConInt)outerTmpCirc.get("Number")).getValue();
			for (int j=0; j<circuitVector.size(); j++)
			{ 
				innerCircuitNum = ((Integer) circuitVector.elementAt(j)).intValue();
				if (innerCircuitNum == outerCircuitNum)
				{
					inGroup = true;
					break;
				}				
			}					
					
			if (inGroup == false)
			{
				outerIntStr = "";
				outerNameStr = "";

				String outerCircStr = new String(ResUtil.get("IDS_Circuit%1",
							""+new Integer(outerCircuitNum).toString()));
				
				ConString outerTmpNameStr = (ConString)outerTmpCirc.get("Name");
				
				if (outerTmpNameStr != null)
				outerNameStr = DialogUtil.getTriStateString(outerTmpNameStr);
				
				ConInt outerAttachedInt = (ConInt)outerTmpCirc.get("FRInterface");
				
				if (outerAttachedInt != null)
					if (outerAttachedInt.isAssigned())
					outerIntStr = ResUtil.get("IDS_Interface%1",""
								+DialogUtil.getTriStateString(outerAttachedInt));
		
						
				String [] itemStrings = new String[3];
				itemStrings[0] = outerCircStr;
				itemStrings[1] = outerNameStr;
				itemStrings[2] = outerIntStr;
				
				ListItem outerCircListItem = new ListItem (itemStrings, outerTmpCirc);										
								
				availFrCircuits.addItem (outerCircListItem);
			}
			
			// Reset per circuit; otherwise one match would keep every later circuit out of the
			// available list.
			inGroup = false;
		}
		frCircuits.repaint();
		availFrCircuits.repaint();
		
		// Preferring the first available row, then the first attached row, leaves one arrow
		// enabled whenever either list has rows.
		if (availFrCircuits.countItems() > 0)
			availFrCircuits.select(0);
		else
		{
			if (frCircuits.countItems() > 0)
				frCircuits.select(0);
		}			
					
		greyRelevantButton();
		
		return true;
	}

	public boolean checkControls()
	{
		if (allNull == true) 
			return true;
		
		// On a bad name, shows an error box, brings this page forward and focuses the field, then
		// returns false so the dialog stays open.
		if (!DialogUtil.checkValue (groupIdent, ident))
		{
			MessageBox.DoModal(
				DialogUtil.getApplet(this),
				DialogUtil.getFrame(this),
				ResUtil.get ("IDS_YouHaveEnteredAnInvalidName"),
				ResUtil.get ("IDS_Error"),
				8193);

			this.showMe();
			ident.requestFocus();
			return false;
		}
		return true;
	}

	public boolean OKClicked()
	{		
		if (allNull == true)
			return true;
		// The enabled flag and name are copied from the controls into the values read from the
		// group at initialisation, and the edited circuit list then replaces the group's own.
		DialogUtil.getValue(groupEnabled, outerPanel);
		DialogUtil.getValue(groupIdent, ident);
		frCircGroup.set("FRCircuits", groupFrCircuit);
      return true;
	}

  	public void itemStateChanged(ItemEvent e)
	{
		int i;
		// Selecting in one list clears the other list's selection, so at most one arrow is enabled
		// after greyRelevantButton.
		if (e.getSource() == availFrCircuits)
		{
			i = frCircuits.getSelectedIndex();
			if (i != -1) 
			{
				frCircuits.deselect(i);
			}
		}
		else if (e.getSource() == frCircuits)
		{
			i = availFrCircuits.getSelectedIndex();
			if (i != -1) 
			{
				availFrCircuits.deselect(i);
			}
		}
		
		greyRelevantButton();
	}
	
	public void actionPerformed(ActionEvent e)
	{
		FRCircuit availCircuit, attachedCirc;
		
		if (e.getSource() == doAddCirc)
		{
			int selected;
			ListItem selectedItem;
		
			selected = availFrCircuits.getSelectedIndex(); 
		

			if (selected != -1)
			{									
				selectedItem = availFrCircuits.getItem(selected);
				
				availCircuit = (FRCircuit)selectedItem.getTagalong();
				
				// The new entry gets the circuit number both as its Number value and as its name;
				// for circuit 12 the entry is named "12".
				int circNum = ((ConInt)availCircuit.get("Number")).getValue();	
				
				FRCGCircEntry entryToAdd = 
					(FRCGCircEntry)groupFrCircuit.newEntry();
				
				((ConInt)entryToAdd.get("Number")).setValue(circNum);				
				
				entryToAdd.setName(String.valueOf(circNum));
				
				groupFrCircuit.addElement(entryToAdd);
				
				// The same ListItem, with its circuit still attached, moves to the end of the
				// attached list and is selected and scrolled into view.
				availFrCircuits.delItem(selected);
				
				frCircuits.addItem(selectedItem);
				
				int length = frCircuits.countItems();
				
				frCircuits.select(length-1);
				frCircuits.makeVisible(length-1);						
			}
			
		}
		else if (e.getSource() == doRmvCirc)
		{
			int selected;
			ListItem selectedItem;
				
			selected = frCircuits.getSelectedIndex();

			if (selected != -1)
			{				
				selectedItem = frCircuits.getItem(selected);
				attachedCirc = (FRCircuit)selectedItem.getTagalong();
				
				int circNum = ((ConInt)attachedCirc.get("Number")).getValue();				
								
				// The group entry is found by the number of the circuit carried by the selected
				// row, then removed from the edited copy.
				FRCGCircEntry entryToRemove = 
						(FRCGCircEntry)groupFrCircuit.findEntry(circNum);
					
				groupFrCircuit.removeElement(entryToRemove);
				
				frCircuits.delItem(selected);	
				
				// The row is appended to the available list, not returned to its old position, and
				// becomes the selection.
				availFrCircuits.addItem(selectedItem);
				
				int length = availFrCircuits.countItems();
								
				availFrCircuits.select(length-1);
				availFrCircuits.makeVisible(length-1);	
			}						
		}
				
		greyRelevantButton();
	}
	
	static public ListItem[] getAttachedCircuitList()
	{	
		// Reads the static list, so CreateControls must have run on some instance and dispose must
		// not have cleared it.
		int numberOfItems = frCircuits.countItems();
		
		ListItem [] returnList = new ListItem[numberOfItems];
		
		for (int i=0; i<numberOfItems; i++)
		{			
			returnList[i] = frCircuits.getItem(i);
		}					
	
		return returnList;
	}
	
  	static public ErrorList getErrors() 
	{
		return errorList;
	}
	
	public void dialogDismissed(Dialog d)
	{
	}
	
	/**
	 * Each arrow is enabled only while its source list has a selection, so the add and remove
	 * handlers rarely see an index of -1.
	 */
	public void greyRelevantButton()
	{				
		int available, attached;
		
		available = availFrCircuits.getSelectedIndex(); 
		
		if (available == -1)
			doAddCirc.setEnabled(false);
		else
			doAddCirc.setEnabled(true);		
		

		attached = frCircuits.getSelectedIndex();
		
		if (attached == -1)
			doRmvCirc.setEnabled(false);
		else
			doRmvCirc.setEnabled(true);		
	}
	
	public FRCircuitGroup getGroup()
	{
		// Copies the group and attaches the edited circuit list; the name and enabled values typed
		// into the controls are not applied here, and frCircGroup must not be null.
		FRCircuitGroup tempGroup = (FRCircuitGroup)frCircGroup.copy();
			
		tempGroup.set("FRCircuits", groupFrCircuit);
		
		return tempGroup;
	}
}
