/*
 * A settings page that shows a device's Frame Relay circuits in a three-column list and lets the
 * user add, edit or remove them. The page must be set up in order: the constructor stores the
 * device, CreateControls builds the widgets, and InitialiseControls reads the circuits from the
 * device and fills the list. Add and Edit open a modal CircuitTab dialog on one circuit, and
 * dialogDismissed applies the result to both the circuit list and the on-screen rows.
 * checkControls and OKClicked then validate the circuit list and write it back to the device.
 */
package shiva.nm.dialogs.fr;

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

import joltz.ListItem;
import joltz.MultiColumnList;

import shiva.nm.clientconfig.FRCircuit;
import shiva.nm.clientconfig.FRCircuitList;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.edit.LabelPanel;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogPanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
* Implementation of the Circuit List
*/
public class CircuitList extends DialogPanel implements DialogClient, ItemListener, ActionListener
{
	/**
	 * Set once CreateControls has built the widgets, so that a second call does nothing.
	 */
	boolean m_fInitialized = false;
	/**
	 * Static, so getErrors can return it without an instance; each checkControls call of any
	 * instance overwrites it.
	 */
	static ErrorList errorList;
	OCHDialog circuitDialog;
	CircuitTab circuitTab;
	Device dev;
	FRCircuitList frCList;
	FRCircuit fc;
	boolean adding = false;
	boolean editting = false;
	/**
	 * Blocks a second button or list action while a circuit dialog or the remove confirmation is
	 * open. dialogDismissed or the remove path clears it.
	 */
	boolean buttonClicked = false;
	/**
	 * True when the device has no circuit list; checkControls and OKClicked then skip the device.
	 */
	boolean allNull = false;
	
	PicturePanel	picturePanel;
	Image			bigImage;
	Image			smallImage;
	LabelPanel		openingMessage;

	Panel		outerPanel;
	Panel		mainPanel;
	Panel		buttonPanel;
	MultiColumnList	intList;
	Button		intAdd;
	Button		intEdit;
	Button		intRemove;

	/** Calls the dispose() methods of all sub-panels,
	* then nulls all member fields
	*@return true is the method completes fine;
	*@return false otherwise
	*/
	public boolean dispose()
	{
		// The dialog and tab are released first, because the loop below nulls the fields that
		// refer to them.
		if (circuitDialog != null)
			circuitDialog.cleanup();

		if (circuitTab != null)
			circuitTab.dispose();

		// getDeclaredFields also returns the static errorList, so that field is cleared as well.
		java.lang.reflect.Field[] refs = getClass().getDeclaredFields();
		for(int i=0; i<refs.length; i++)
		{
			try
			{
				// Boolean fields cannot hold null, so their set throws; the empty catch skips them
				// and leaves them unchanged.
				refs[i].set(this, null);
			}
			catch (Exception e) {}
		}
		return super.dispose();
	}

	/** Loads the panel images for the given device
	*@param d - the device
	*/
	public CircuitList(Device d)
	{
		// Only the device and images are set here; the widgets are not created until
		// CreateControls runs.
		dev = d;
		bigImage = DialogUtil.getImage("IDR_FRCircuit32");
		smallImage = DialogUtil.getImage("IDR_FRCircuit16");
		
	}

	/** @return false is this method has already been called for this panel
	* @return true is successful
	*/
	public boolean CreateControls()
	{
		if (m_fInitialized) return false;

		setLayout(new GridBagLayout());
		setHelpID("IDH_FRCircuitList");

		picturePanel = new PicturePanel(bigImage, StringTable.get("IDS_AddEditOrRemoveAFrameRelayCircuit"));
		
		DialogUtil.constrain(this, picturePanel, 0,0, 1,1, GridBagConstraints.HORIZONTAL, GridBagConstraints.NORTHWEST, 1.0,0, 10,10,10,10);

		outerPanel = new Panel();
		outerPanel.setLayout(new GridBagLayout());
		// The list area is in row 1 with a vertical weight of 1.0, so it takes the spare height
		// while the picture row keeps its own size.
		DialogUtil.constrain(this, outerPanel, 0,1, 1,1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0,1.0,0,10,10,10);

		mainPanel = new Panel();
		mainPanel.setLayout(new GridBagLayout());
		DialogUtil.constrain(outerPanel, mainPanel, 0,0, 1,1, GridBagConstraints.BOTH, GridBagConstraints.NORTH, 1.0, 1.0, 0,0,0,0);

		String[] listHeadings = { StringTable.get("IDS_Circuit"), StringTable.get("IDS_Name"), StringTable.get("IDS_DLCI") };
		intList = new MultiColumnList(listHeadings);
		intList.addActionListener(this);
		intList.addItemListener(this);
		// The list and the button column both span three rows, and they share the width 0.9 to
		// 0.1.
		DialogUtil.constrain(mainPanel, intList, 0,0, 1,3, GridBagConstraints.BOTH, GridBagConstraints.WEST,0.9,1.0, 0,0,0,0);

		buttonPanel = new Panel();
		// One button per row with a 10-pixel gap, in the order Add, Edit, Remove.
		buttonPanel.setLayout(new GridLayout(3,1,0,10));
		DialogUtil.constrain(mainPanel, buttonPanel, 1,0, 1,3, GridBagConstraints.HORIZONTAL,GridBagConstraints.NORTHWEST,0.1,1.0, 0,10,0,0);

		intAdd = new Button(StringTable.get("IDS_Add..."));
		buttonPanel.add(intAdd);
		intAdd.addActionListener(this);	

		intEdit = new Button(StringTable.get("IDS_Edit..."));
		buttonPanel.add(intEdit);
		intEdit.addActionListener(this);

		intRemove = new Button(StringTable.get("IDS_Remove"));
		buttonPanel.add(intRemove);
		intRemove.addActionListener(this);

		m_fInitialized = true;
		return true;
	}

		/**
		* Sets default values and greys out relevent controls
		*/
	public boolean InitialiseControls()
	{
		// Needs CreateControls to have run first, because the widgets disabled or filled below
		// must already exist.
		frCList = (FRCircuitList)dev.get("FRCircuitList");

		if (frCList == null)
		{
			// Without a circuit list the whole page is disabled, and the remaining steps of this
			// method are skipped.
			allNull = true;
			intList.setEnabled(false);
			intAdd.setEnabled(false);
			intEdit.setEnabled(false);
			intRemove.setEnabled(false);
			return true;
		}
		
		((ConfigList)frCList).readDevice();
		
		// readDevice runs first so that updateList shows what is currently on the device.
		updateList();
		
		if (intList.countItems() > 0)
			intList.select(0);

		greyRelevantButtons();
		return true;
	}

	/**
	* Collects the errors of the circuit list
	*@return always true
	*/
	public boolean checkControls()
	{
		if (!allNull)
			errorList = ((ConfigObject)frCList).whatsWrong();
		return true;
	}

	/**
	* Writes values of all controls to device
	*/
	public boolean OKClicked()
	{
		if (!allNull)
			((ConfigObject)frCList).writeDevice();

		return true;
	}

	/** Processes actions on the add, edit and remove buttons and the list, and takes the appropriate action
	* 
	*@param event - the action event to process
	*/
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == intAdd && !buttonClicked)
		{
			buttonClicked = true;
			DialogUtil.waitOn(intAdd); 
			adding = true;
			// The new circuit is not added to frCList here; dialogDismissed adds it only if the
			// dialog is not cancelled.
			fc = (FRCircuit)frCList.newEntry();
			circuitTab = new CircuitTab(dev,frCList,fc);
			// The number shown in the title is only a preview; dialogDismissed asks findFree again
			// when it assigns the number.
			String nextNumber = new Integer(frCList.findFree()).toString();
			String title = StringTable.get("IDS_AddCircuit:Circuit%1",nextNumber);
			circuitDialog = new OCHDialog(DialogUtil.getFrame(this),this,circuitTab,title,true);
			circuitDialog.setVisible(true);
		}
		else if (((event.getSource() == intEdit) || (event.getSource() == intList))  && !buttonClicked)
		{
			buttonClicked = true;
			DialogUtil.waitOn(intEdit); 
			editting = true;
			String circName = intList.getCellValue(intList.getSelectedIndex(),0);
			// The dialog edits the circuit object held by the row itself, so the changes apply
			// directly to the entry in frCList.
			fc = (FRCircuit)intList.getSelectedItem().getTagalong();
			circuitTab = new CircuitTab(dev,frCList,fc);
			String title = StringTable.get("IDS_EditCircuit:%1",circName);
			circuitDialog = new OCHDialog(DialogUtil.getFrame(this),this,circuitTab,title,true);
			circuitDialog.setVisible(true);
		}
		else if ((event.getSource() == intRemove)  && !buttonClicked)
		{
			buttonClicked = true;
			DialogUtil.waitOn(intRemove);
			
			int selected = intList.getSelectedIndex();
			FRCircuit circuitToRemove = (FRCircuit)intList.getItem(selected).getTagalong();
			
			int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(this),DialogUtil.getFrame(this),
				StringTable.get("IDS_RemoveCircuit?"),
				StringTable.get("IDS_Confirmation"),12312);
							
			// When the user declines, the guard and the wait state are reset here, because the
			// normal reset at the end of this branch is not reached.
			if (yesOrNo == MessageBox.NO)
			{
				buttonClicked = false;
				DialogUtil.waitOff(intRemove);
				return;
			}

			// The circuit is removed from both the model and the list, so that row indexes keep
			// matching the circuits.
			frCList.removeElement(circuitToRemove);
			intList.delItem(selected);

			int length = intList.countItems();
			if (length > 0)
			{
				// The selection moves up when the last row was removed. For example, with 3 rows
				// and row 2 removed, length becomes 2, 2 > 1, and row 1 is selected.
				if (selected > (length - 1))
					--selected;

				intList.select(selected);
			}
			
			intList.repaint();
			greyRelevantButtons();
			
			buttonClicked = false;
			DialogUtil.waitOff(intRemove);
		}
	}

	/** processes events coming from the list of circuits
	*@param event - the item event
	*/
	public void itemStateChanged(ItemEvent event)
	{
		if (event.getSource() == intList)
			greyRelevantButtons();
	}
		
	/** Processes OCHDialog closure events
	* @param d - the closure source
	*/
	public void dialogDismissed(Dialog d)
	{
		// Turns off the wait state on the same button that actionPerformed turned it on for.
		DialogUtil.waitOff(adding ? intAdd : intEdit); 
		intAdd.setEnabled(true);
		greyRelevantButtons();

		
		// Changes are applied only when the dialog that closed is this page's circuit dialog and
		// the user did not cancel it.
		if ((d == circuitDialog) && (!circuitDialog.wasCancelled()))
		{
			if (adding)
			{
				((ConInt)fc.get("Number")).setValue(frCList.findFree());

				frCList.addElement(fc);
				String[] itemStrings = new String[3];			

				itemStrings[0] = StringTable.get("IDS_Circuit%1",((ConInt)fc.get("Number")).toString());						
				
				ConString id = (ConString)fc.get("Name");
				itemStrings[1] = DialogUtil.getTriStateString(id);
					
				ConInt dlciNum = (ConInt)fc.get("DLCI");
				itemStrings[2] = DialogUtil.getTriStateString(dlciNum);
					
				ListItem intListItem = new ListItem(itemStrings,smallImage,fc);				
				intList.addItem(intListItem);
				
				intList.repaint();
				int length = intList.countItems();
				// The new row is at the end of the list, so it is selected and scrolled into view.
				intList.select(length-1);
				intList.makeVisible(length-1);
				greyRelevantButtons();					
			}
			else
			{
				// The columns of the selected row are rewritten in place from the edited circuit,
				// and the repaint then shows them.
				String[] itemStrings = intList.getSelectedItem().getColumns();
				itemStrings[0] = StringTable.get("IDS_Circuit%1",((ConInt)fc.get("Number")).toString());						

				ConString id = (ConString)fc.get("Name");
				itemStrings[1] = DialogUtil.getTriStateString(id);
					
				ConInt dlciNum = (ConInt)fc.get("DLCI");
				itemStrings[2] = DialogUtil.getTriStateString(dlciNum);
					
				intList.repaint();
				greyRelevantButtons();
			}	
		}
		// The flags are reset whether the dialog was accepted or cancelled, so the buttons work
		// again.
		adding = false;
		editting = false;
		buttonClicked = false;
	} // dialogDismissed
	
	/** Updates the list of circuit objects
	*/
	private void updateList()
	{
		// Add the arrays of strings for each record, into the list.
		for (int i = 0; i < frCList.size(); i++)
		{
			FRCircuit temp_fc = (FRCircuit)frCList.elementAt(i);

			String[] itemStrings = new String[3];			

			itemStrings[0] = StringTable.get("IDS_Circuit%1",((ConInt)temp_fc.get("Number")).toString());						

			ConString id = (ConString)temp_fc.get("Name");
			// A circuit with no Name or DLCI leaves that column null rather than failing.
			if (id != null)
			{
				itemStrings[1] = DialogUtil.getTriStateString(id);
			}
			
			ConInt dlciNum = (ConInt)temp_fc.get("DLCI");
			if (dlciNum != null)
			{
				itemStrings[2] = DialogUtil.getTriStateString(dlciNum);
			}
			
			ListItem intListItem = new ListItem(itemStrings,smallImage,temp_fc);
					
			intList.addItem(intListItem);
		}			
			
		intList.repaint();
	} // updateList
	
	/** @return the errors found by the last checkControls() call
	*/
	public static ErrorList getErrors() 
	{
		return errorList;
	}
	
	/** greys or enables relevant buttons depending on the current state of the system
	*/
	public void greyRelevantButtons()
	{
		// An index of -1 means no row is selected, so there is nothing to edit or remove.
		if (intList.getSelectedIndex() == -1)
		{
			intEdit.setEnabled(false);
			intRemove.setEnabled(false);
		}
		else
		{
			intEdit.setEnabled(true);
			intRemove.setEnabled(true);
		}
	} // greyRelevantButtons
} // CircuitList
