/*
 * Adds an Edit item and, when it is chosen, gathers the slot 2 entry from each device passed in
 * the params and opens the card edit dialog on it, combining entries when there are several.
 * combineEths takes the device array directly from params, with no stack handling, and skips
 * devices whose slot 2 is empty. Every occupied slot 2 must hold the same card type. Unlike the
 * other edit paths, it neither adds to the selection lists nor tags or stores the resulting slot.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.util.Vector;

import shiva.nm.clientconfig.Slot;
import shiva.nm.clientconfig.SlotList;
import shiva.nm.clientresource.CardsBundle;
import shiva.nm.clientresource.SelectionInfo;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConStringTable;

public class BRIRoverPlugIn extends CardPlugIn {

	MenuItem editCard;

	public boolean populateMenu (Menu menu, PluggableParams params) {
		this.menu = menu;
		this.params = params;
		this.mainFrame = params.getFrame ();

		ResUtil.registerBundle ("shiva.nm.dialogs.slotman.SlotManBundle");

		editCard = new MenuItem (ResUtil.get ("IDS_Edit"));
		menu.add (editCard);

		editCard.addActionListener (this);

		return (true);
	}

	public void actionPerformed (ActionEvent e) {
		// Nothing happens unless the callback accepts the task; once it does, each failure branch
		// below pairs it with taskExit and cleanup.
		if ((editCard == e.getSource ()) && params.getCallback ().taskEntry
			(this, params, 2)) {
			DialogUtil.waitOn (mainFrame);

			Slot slot = null;
			try {
				slot = combineEths (params);
			} catch (DiffException diffe) {
				MessageBox.DoModal (DialogUtil.getApplet (mainFrame),
					mainFrame, ResUtil.get ("IDS_EditOnlyCardOfSameType"),
					ResUtil.get ("IDS_Error"), 1);
				params.getCallback ().taskExit (this, params);
				cleanup ();
				return;
			} catch (MisMatchException me) {
				// On a mismatch, No ends the task; any other answer passes the first device to
				// launchFrontEnd and returns without opening the dialog.
				int yesOrNo = MessageBox.DoModal (DialogUtil.getApplet
					(mainFrame), mainFrame,
					ResUtil.get ("IDS_MisMatchWarning"),
					ResUtil.get ("IDS_Warning"),
					12312);
				if (yesOrNo == MessageBox.NO) {
					params.getCallback ().taskExit (this, params);
					cleanup ();
					return;
				}

				launchFrontEnd (params.getDevices () [0]);

				return;
			}

			Frame frame = params.getFrame ();

			try {
				Device dev = params.getDevices () [0];
				CardsBundle bun = (CardsBundle) (Object) dev.get ("CardsBundle");
				editCardDialog =
				SLUtil.editCard (dev, slot, this, DialogUtil.getApplet (frame),
					frame, bun);
			} catch (EditException ee) {
				params.getCallback ().taskExit (this, params);
				cleanup ();
				return;
			}
			if (editCardDialog == null) {
				// If we get here, something is grossly wrong.
				params.getCallback ().taskExit (this, params);
				cleanup ();
			}
		}
	}

	/**
	 * Example: with three devices where the second has slot 2 empty, the result is a copy of the
	 * first slot merged with the first and third; when every slot 2 is empty, it returns null.
	 */
	private Slot combineEths (PluggableParams params) throws
		DiffException, MisMatchException {
		Device[] devList = params.getDevices ();

		String cardType = null;
		firstSlot = null;

		if (selectedObjects == null) {
			selectedObjects = new Vector ();
		}
		else {
			selectedObjects.setSize (0);
		}

		for (int x = 0; x < devList.length ; x++) {
			Device dev = devList[x];

			SlotList slotList = (SlotList) dev.get ("SlotList");
			slotList.readDevice ();

			SelectionInfo selectedInfo =
				(SelectionInfo) (dev.get ("SelectionInfo"));
			SelectedSlotsList selectedSlotList =
				(SelectedSlotsList) (selectedInfo.get ("SelectedSlotsList"));
			// Each device's existing selection must be of one type, but that selection is never
			// compared with slot 2 itself.
			if ( ((selectedSlotList.evaluate () & SelectedSlotsList.SAME_TYPE) == 0) &&
				selectedSlotList.getCount () != 0) {
				throw new DiffException ("Different Card Types on 1 device!");
			}

			Slot slot = slotList.findEntry (2);
			if (slot == null) {
				// An empty slot 2 is skipped, so it neither sets nor breaks the reference card
				// type.
				continue;
			}
			
			ConStringTable cType = (ConStringTable) slot.get ("Card");
			String confCType = cType.index ();

			// The ethernet card type must match across all devices
			if (cardType == null) {
				cardType = confCType;
			}
			else {
				if (!cardType.equals (confCType)) {
					throw new DiffException
						("Different Card Types on different devices!");
				}
			}

			if (slot != null) {
				selectedObjects.addElement (slot);
				if (firstSlot == null) {
					firstSlot = slot;
				}
			}
		}

		// combineMultiEntry runs on a copy of the first slot; a single collected slot is returned
		// itself.
		if (selectedObjects.size () > 1) {
			Slot tmpSlot = (Slot) ((ConfigObject) firstSlot).copy ();
			tmpSlot.combineMultiEntry (selectedObjects);
			return (tmpSlot);
		}
		else {
			return (firstSlot);
		}
	}

}
