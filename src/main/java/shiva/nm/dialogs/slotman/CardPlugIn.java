package shiva.nm.dialogs.slotman;

import com.pelberel.nm.plugins.ConfiguratorPlugin;
import com.pelberel.nm.plugins.IconDefinition;
import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.clientresource.SelectionInfo;
import shiva.nm.core.ConfigList;
import shiva.nm.core.DeviceList;
import shiva.nm.core.SelectedSlot;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.dialogs.utils.OCHDialog;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.primitives.ConStringTable;

/** Card plug-in for ConfiguratorOCH.
  * It edits the cards in the selected slots of one or more devices.
  */
public class CardPlugIn implements ConfiguratorPlugin, ActionListener, DialogClient, PanelClient {
	/** This is menu which user selects to run the plug-in.
	  * It is provided as parameter to populateMenu method. */
	protected Menu menu;
	
	/** This variable stores the plug-in parameters.
	  * It is provided as parameter to populateMenu method. */
	protected PluggableParams params;
	
	protected MenuItem menuItem;
	
	/** Slots selected for editing. */
	protected Vector selectedObjects;
	
	/** This menu item opens the card editor. */
	protected MenuItem editCard;
	
	/** This is edit card dialog. */
	protected OCHDialog editCardDialog;
	
	/**
	 * The first slot found by createCombinedSlot is set only while null. It must be cleared before
	 * each build, or a slot from an earlier run is reused as the combine template.
	 */
	protected Slot firstSlot;
	/**
	 * The slot shown in the editor. It is written back by updateAllSlots when the editor or
	 * front-end closes without cancelling.
	 */
	protected Slot globSlot;
	
	/** This is the main front-end for the plug-in. */
	protected OCHPanel pan;
	
	/** This is frame for main front-end. */
	protected Frame dialogFrame;
	
	/** This is main configurator frame. */
	protected Frame mainFrame;
	
	/** Devices list. */
	protected DeviceList devList;
	

	
	/** Adds the edit menu item for this plug-in to the given menu
	  * and stores the plug-in parameters.
	  */
	public boolean populateMenu(Menu menu, PluggableParams params) {
		this.menu= menu; 
		this.params= params;
		mainFrame= params.getFrame();

		//Register resource bundle to have access to proper selected language
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");

		//create menu item, add it to menu, and then register for its events
		editCard= new MenuItem(ResUtil.get("IDS_Edit..."));
		menu.add(editCard);
		editCard.addActionListener(this);
		return true;
	}
	
	/** This is ActionListener interface method, which handles the edit
	  * menu item and opens the card editor.
	  */
	public void actionPerformed(ActionEvent event) {
		if (editCard==event.getSource()) {
			if (!params.getCallback().
				taskEntry(this, params, 2)) return;
			DialogUtil.waitOn(mainFrame);
			
			// Cleared because createCombinedSlot assigns firstSlot only when it is null.
			firstSlot = null;
			globSlot = null;
			try {
				globSlot = createCombinedSlot(params);
			} catch (DiffException diffEx)  {
				MessageBox.DoModal(DialogUtil.getApplet(mainFrame), mainFrame, 
						ResUtil.get("IDS_EditOnlyCardOfSameType"), ResUtil.get("IDS_Error"), 
						8193);
				params.getCallback().taskExit(this, params);
				cleanup();
				return;
			} catch (MisMatchException mismatchEx) {
				int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(mainFrame), mainFrame, 
						ResUtil.get("IDS_MisMatchWarning"), ResUtil.get("IDS_Warning"), 
						12312);
				
				// A reply of 16 ends the task. Any other reply opens the slot manager for the
				// device despite the mismatch.
				if(yesOrNo == MessageBox.NO) {
					params.getCallback().taskExit(this, params);
					cleanup();
					return;
				} else {
					launchFrontEnd(params.getDevice());
					return;
				}
			}
			
			handleEdit(params.getDevice(), globSlot, params.getFrame());
		}
	}
	
	/**
	 * Opens the card editor for the slot. The task ends at once when the editor cannot be created;
	 * otherwise it ends in dialogDismissed.
	 */
	private void handleEdit(Device dev, Slot slot, Frame frame) {
		try {
			CardsBundle bun = 
				(CardsBundle) dev.get("CardsBundle");
			editCardDialog = SLUtil.editCard(dev, slot, this, DialogUtil.getApplet(frame), 
					frame, bun);
		} catch (EditException editEx) {
			// clean up memory and do callback 
			params.getCallback().taskExit(this, params);
			cleanup();
			return;
		}
		
		if (editCardDialog == null) {
			params.getCallback().taskExit(this, params);
			cleanup();
			return;
		}		
	}
	
	
	
	/**
	 * Collects the selected slots of one device, or of every device in a stack, into one slot to
	 * edit.
	 */
	protected Slot createCombinedSlot(PluggableParams params) 
		throws DiffException, MisMatchException 
	{
		if (params.isStack()) {
			devList = ((MultiDevice)params.getDevice()).
					getDeviceList();

		} else {
			// The list is reused between runs, so devices from a previous call are dropped first.
			if (devList!=null) devList.setSize(0);
			else devList = new DeviceList();
			devList.addElement(params.getDevice());
		}
		String cardType = null;
		// Emptied so that slots from an earlier edit are never combined into this one.
		if (selectedObjects==null) selectedObjects = new Vector();
		else selectedObjects.setSize(0);
		for (int x=0; x<devList.size(); x++) {
			// Retrieve slot information
			Device dev = (Device) devList.elementAt(x);
			// readDevice refreshes the slot list from the device before the configuration is
			// compared against it.
			SlotList slotList = (SlotList) dev.get("SlotList");
			((ConfigList) slotList).readDevice();

			Slot slot;

			// Retrieve the selected slots
			SelectionInfo selectedInfo = 
					(SelectionInfo) dev.get("SelectionInfo");
			SelectedSlotsList selectedSlotList = 
					(SelectedSlotsList) selectedInfo.get(
							"SelectedSlotsList");

			// All selected slots on a device must hold the same card type
			if (((selectedSlotList.evaluate() & SelectedSlotsList.SAME_TYPE)==0)
					&& (selectedSlotList.getCount()!=0)) {
				// Cannot edit multiple different types of
				// slots
				throw new DiffException
						("Different Card Types on 1 device!");
			}
			Enumeration sl = selectedSlotList.elements();
			while (sl.hasMoreElements()) {
				SelectedSlot selSlot = (SelectedSlot)sl.nextElement();
				int selSlotNum = selSlot.getNumber();
				
				// Retrieve the selected slot from the SlotsList
				slot = slotList.findEntry(selSlotNum);
				
				if (cardType==null){
					// This should be first time here ...
					cardType = selSlot.getName();
				} else  if(!cardType.equals(selSlot.getName())) {
					throw new DiffException("Different Card Types on different devices!");
				}
				String confCType = "";
				// A slot missing from the device counts as "Empty". It matches only a selection
				// with that name and is never added to selectedObjects.
				if (slot == null){
					confCType = "Empty";
				} else {
					ConStringTable cType = (ConStringTable)slot.get("Card");
					confCType = cType.index();
				}
				if ((confCType==null) || (!confCType.equals(selSlot.getName())))
					throw new MisMatchException("Device different from Conf");
				
				if (slot!=null) {
					// WAN interfaces are renumbered only for slots that carry a card object.
					if (slot.get("CardObject")!=null){
						// Handle WAN Port numbering
						SLUtil.renumberWANInterfaces(slot);
					}
					selectedObjects.addElement(slot);
					if (firstSlot==null) firstSlot = slot;
				}
			
		}
		}
		Slot returnedSlot;
		// With several slots, a copy of the first is edited and the changes are spread to the
		// originals by updateAllSlots. A single slot is edited directly.
		if (selectedObjects.size()>1){
			returnedSlot = (Slot)firstSlot.copy();
			returnedSlot.combineMultiEntry(selectedObjects);
		} else returnedSlot =  firstSlot;
		// No configured card selected (e.g. the LAN connector of a device whose LAN is no card
		// it lists): the configuration does not match the device.
		if (returnedSlot==null) throw new MisMatchException("Device different from Conf");
		// The tag carries the list of underlying slots along with the edited slot.
		if (returnedSlot!=null)returnedSlot.setTag(selectedObjects);
		return returnedSlot;
		
	}
	
	/**
	 * Does nothing for null. With several slots, the combined edit is copied into each of them.
	 * Then only devices with at least one selected slot get their slot list written back.
	 */
	protected void updateAllSlots(Slot slot)
	{
		if(slot == null)
			return;
		if (selectedObjects!=null && selectedObjects.size()>1){
			slot.updateMultiEntry(selectedObjects);
		}
		for (int x=0; x<devList.size(); x++) {
			Device dev = (Device) devList.elementAt(x);
			SelectionInfo selectedInfo = 
					(SelectionInfo) dev.get("SelectionInfo");
			SelectedSlotsList selectedSlotList = 
					(SelectedSlotsList) 
					selectedInfo.get("SelectedSlotsList");
			if (selectedSlotList.getCount()>0) {
				SlotList slotList = (SlotList) dev.get("SlotList");				
				slotList.writeDevice();
			}
		}
	}
	
	/** This method opens the slot manager front-end for the given device. */
	protected void launchFrontEnd(Device device) {
		dialogFrame= new Frame(ResUtil.get("IDS_SlotManDialog"));
		//create panel and fill it with controls - resources
		pan= new OCHPanel(this, new SlotMan(device));
		//do not forget to add panel to frame and pack frame
		dialogFrame.add(pan);
		dialogFrame.pack();
		// Setting the size after pack overrides the packed size with a fixed 630x525 window.
		dialogFrame.setSize(new Dimension(630,525));

		// The wait cursor set in actionPerformed is removed before the front-end appears.
		DialogUtil.waitOff(mainFrame);
		dialogFrame.setVisible(true);
	}
	
	/** This method is called on mainframe termination. */
	public boolean taskTerminate() {
		// Cleanup is needed only if the front-end frame is still open.
		if (dialogFrame!=null) {
			cleanup();
		}
		System.gc();
		return true;
	}
	
	/** This method overides Object.toString. */
	public String toString() {
		return this.getClass().getName();
	}

	/** This method handles dismissal of the edit dialog. */
	public void dialogDismissed(Dialog dialog) {
		// Changes are written to the devices only when the editor was closed without cancelling.
		// The task ends either way.
		if (!((OCHDialog)dialog).wasCancelled()) {
			// Update ALL slots
			updateAllSlots(globSlot);
		}
		params.getCallback().taskExit(this, params);
		cleanup();
	}
	
	public com.pelberel.nm.plugins.IconDefinition[] getIcons(PluggableParams params)
	{
	    // This plug-in supplies no icons.
	    return null;
	}
	
	/** This method handles dismissal of the front-end panel. */
	public void panelDismissed(Panel panel) {
		// Panels other than this plug-in's front-end are ignored.
		if (panel==pan) {
			if (!pan.wasCancelled()) {
				updateAllSlots(globSlot);
			}
			params.getCallback().taskExit(this, params);
			cleanup();
		}
	}
	
	/** This method cleans up plug-in variables. */
	protected void cleanup() {
		pan= null;
		if (dialogFrame!=null) {
			dialogFrame.setVisible(false);
			dialogFrame.dispose();
			dialogFrame= null;
		}
		if (editCardDialog!=null) {
			editCardDialog.setVisible(false);
			editCardDialog.dispose();
			editCardDialog= null;
		}
		if(mainFrame != null)  {
			DialogUtil.waitOff(mainFrame);
		}
	}
}
