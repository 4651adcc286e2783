package shiva.nm.dialogs.slotman;

import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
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
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConStringTable;

/** Card plug-in for ConfiguratorOCH which always takes the card
  * found in slot 1 of each device as the selected card.
  */
public class BRIRoverUARTPlugIn extends CardPlugIn {
	/** This menu item opens the card editor. */
	MenuItem editCard;
	
	/** Adds the edit menu item for this plug-in to the given menu
	  * and stores the plug-in parameters.
	  */
	public boolean populateMenu(Menu menu, PluggableParams params) {
		// The parameters are stored first so that actionPerformed and the callbacks can reach the
		// frame and device later.
		this.menu= menu; 
		this.params= params;
		mainFrame= params.getFrame();

		//Register resource bundle to have access to proper selected language
		ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");

		//create menu item, add it to menu, and then register for its events
		editCard= new MenuItem(ResUtil.get("IDS_Edit"));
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
			
			Slot slot = null;
			globSlot = null;
			try {
				slot = createCombinedSlot(params);
				// The slot is kept in globSlot so that the inherited dialogDismissed and
				// panelDismissed write it back to every device.
				globSlot = slot;

			} catch (DiffException diffEx)  {
				MessageBox.DoModal(DialogUtil.getApplet(mainFrame), mainFrame, 
						ResUtil.get("IDS_EditOnlyCardOfSameType"), ResUtil.get("IDS_Error"), 
						1);
				params.getCallback().taskExit(this, params);
				cleanup();
				return;
			} catch (MisMatchException mismatchEx) {
				int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(mainFrame), mainFrame, 
						ResUtil.get("IDS_MisMatchWarning"), ResUtil.get("IDS_Warning"), 
						12312);
				
				// A reply of 16 ends the task. Any other reply opens the slot manager instead of
				// the editor.
				if(yesOrNo == MessageBox.NO) {
					params.getCallback().taskExit(this, params);
					cleanup();
					return;
				} else {
					// Unlike the base class, this opens the first entry of getDevices() rather
					// than getDevice().
					launchFrontEnd(params.getDevices()[0]);
					return;
				}
			}
			
			Frame frame = params.getFrame();
			try {
				Device dev = params.getDevices()[0];
				CardsBundle bun = 
					(CardsBundle) dev.get("CardsBundle");
				editCardDialog = SLUtil.editCard(dev, slot, this, 
						DialogUtil.getApplet(frame), frame, bun);
			} catch (EditException editEx) {
				// clean up memory and do callback 
				params.getCallback().taskExit(this, params);
				cleanup();
				return;
			}
			// A null dialog means no editor is showing, so the task has to end here;
			// dialogDismissed will never run.
			if (editCardDialog == null) {
				params.getCallback().taskExit(this, params);
				cleanup();
			}
			return;
		}
	}
	
	/**
	 * Same as the base version, except that each device first gets a selection for slot 1 holding
	 * the card type read from the device. That slot then goes through the same type and mismatch
	 * checks.
	 */
	protected Slot createCombinedSlot(PluggableParams params) 
		throws DiffException, MisMatchException 
	{
		if (params.isStack()) {
			devList = ((MultiDevice)params.getDevice()).
					getDeviceList();

		} else {
			if (devList!=null) devList.setSize(0);
			else devList = new DeviceList();
			devList.addElement(params.getDevice());
		}
		String cardType = null;
		firstSlot = null;
		if (selectedObjects==null) selectedObjects = new Vector();
		else selectedObjects.setSize(0);
		for (int x=0; x<devList.size(); x++) {
			// Retrieve slot information
			Device dev = (Device) devList.elementAt(x);
			SlotList slotList = (SlotList) dev.get("SlotList");
			((ConfigList) slotList).readDevice();

			Slot slot;

			// The card type read here becomes the selection name. Slot 1 therefore matches its own
			// configuration unless readDevice and the selection list disagree.
			slot = slotList.findEntry(1); // Always select the first slot

			ConStringTable CardTypeFromDev = (ConStringTable)slot.get("Card");
			String CardStringFromDev  = CardTypeFromDev.index();


			// Retrieve the selected slots
			SelectionInfo selectedInfo = 
					(SelectionInfo) dev.get("SelectionInfo");
			SelectedSlotsList selectedSlotList = 
					(SelectedSlotsList) selectedInfo.get(
							"SelectedSlotsList");

			//Now create a selected slot and add it to the SelectedSlotsList

			SelectedSlot selectedSlot = new SelectedSlot(1,CardStringFromDev);
			// The selection is added before the same-type check, so it counts toward that device's
			// evaluate() result.
			selectedSlotList.addSlot(selectedSlot);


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
				if (slot == null){
					confCType = "Empty";
				} else {
					ConStringTable cType = (ConStringTable)slot.get("Card");
					confCType = cType.index();
				}
				if ((confCType==null) || (!confCType.equals(selSlot.getName())))
					throw new MisMatchException("Device different from Conf");
				
				if (slot!=null) {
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
		if (selectedObjects.size()>1){
			returnedSlot = (Slot)firstSlot.copy();
			returnedSlot.combineMultiEntry(selectedObjects);
		} else returnedSlot =  firstSlot;
		if (returnedSlot!=null)returnedSlot.setTag(selectedObjects);
		return returnedSlot;
		
	}

	
	
}
