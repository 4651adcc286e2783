/*
 * Adds an Edit item to a card menu and, when it is chosen, collects the slot 3 configuration from
 * each selected device, checks that the card types agree, and opens the card edit dialog on the
 * result. actionPerformed drives the flow: it enters the task, calls createCombinedSlot, and turns
 * each outcome into an error box, a mismatch prompt or the dialog. createCombinedSlot refills the
 * inherited devList, selectedObjects and firstSlot fields on every call, so they reflect only the
 * latest edit.
 */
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
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceList;
import shiva.nm.core.SelectedSlot;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConStringTable;

public class BRIRoverBRIPlugIn extends CardPlugIn {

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
		// Nothing happens unless the callback accepts the task; once taskEntry returns true, each
		// branch that gives up below pairs it with taskExit and then cleanup.
		if ((editCard == e.getSource ()) && params.getCallback ().taskEntry
			(this, params, 2)) {
			DialogUtil.waitOn (mainFrame);

			Slot slot = null;
			// Cleared first so that after a failed build globSlot is null rather than the slot
			// from an earlier edit.
			globSlot = null;
			try {
				slot = createCombinedSlot (params);

				globSlot = slot;
			} catch (DiffException diffe) {
				MessageBox.DoModal (DialogUtil.getApplet (mainFrame),
					mainFrame, ResUtil.get ("IDS_EditOnlyCardOfSameType"),
					ResUtil.get ("IDS_Error"), 1);
				params.getCallback ().taskExit (this, params);
				cleanup ();
				return;
			} catch (MisMatchException me) {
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
	 * For a stack the devices come from the MultiDevice's own list; otherwise devList is emptied
	 * and holds just the one device. Example: a stack of two devices whose slot 3 holds the same
	 * card gives a combined copy of the first slot, while a single device gives its slot object
	 * itself. The result is null when no selected slot is occupied.
	 */
	protected Slot createCombinedSlot (PluggableParams params) throws DiffException,
		MisMatchException {
		Slot s = null;

		if (params.isStack ()) {
			devList = ((MultiDevice) params.getDevice ()).
				getDeviceList ();
		}
		else {
			if (devList != null) {
				devList.setSize (0);
			}
			else {
				devList = new DeviceList ();
			}
			devList.addElement (params.getDevice ());
		}

		String cardType = null;
		firstSlot = null;

		if (selectedObjects == null) {
			selectedObjects = new Vector ();
		}
		else {
			selectedObjects.setSize (0);
		}

		for (int x = 0; x < devList.size (); x++) {
			Device dev = (Device) (devList.elementAt (x));

			SlotList slotList = (SlotList) (dev.get ("SlotList"));

			slotList.readDevice ();

			Slot slot = null;

			// See if all the slots are the same card type.
			// Also check if they match the conf if we're not the
			// first device
			slot = slotList.findEntry (3);
			// An unoccupied slot 3 is recorded under the name "Empty", so it still takes part in
			// the type comparisons below.
			String CardStringFromDev = "Empty";
			if (slot != null) {
				ConStringTable CardTypeFromDev = (ConStringTable)
					slot.get ("Card");
				CardStringFromDev = CardTypeFromDev.index ();
			}
			SelectionInfo selectedInfo = (SelectionInfo)
				dev.get ("SelectionInfo");
			SelectedSlotsList selectedSlotList =
				(SelectedSlotsList) selectedInfo.get ("SelectedSlotsList");
			selectedSlotList.addSlot (
				new SelectedSlot (3, CardStringFromDev));
			// If the SAME_TYPE bit is clear while the list has entries, the slots selected on this
			// one device disagree in type.
			if ( ((selectedSlotList.evaluate () & SelectedSlotsList.SAME_TYPE)
				== 0) && selectedSlotList.getCount () != 0) {
				throw new DiffException ("Different Card Types on 1 device!");
			}

			Enumeration sl = selectedSlotList.elements ();
			while (sl.hasMoreElements ()) {
				SelectedSlot selSlot = (SelectedSlot) sl.nextElement ();
				int selSlotNum = selSlot.getNumber ();
				slot = slotList.findEntry (selSlotNum);
		
				// The first selected name seen on any device becomes the reference, and every
				// later name on this or another device must equal it.
				if (cardType == null) {
					cardType = selSlot.getName ();
				}
				else {
					if (!cardType.equals (selSlot.getName ())) {
						throw new DiffException
							("Different Card Types on different devices!");
					}
				}

				String confCType = null;
				if (slot == null) {
					confCType = "Empty";
				} else {
					ConStringTable cType = (ConStringTable) slot.get ("Card");
					confCType = cType.index ();
				}

				// Each selected slot's configured card must match its selected name, with an empty
				// entry compared as "Empty". The slot 3 entry was named from this same slot list,
				// so it matches itself.
				if ((confCType == null)
				||  (!confCType.equals (selSlot.getName ()))) {
					throw new MisMatchException ("Device different from Conf");
				} else {
					if (slot != null) {
						if (slot.get ("CardObject") != null) {
							SLUtil.renumberWANInterfaces (slot);
						}
						selectedObjects.addElement (slot);

						if (firstSlot == null) {
							firstSlot = slot;
						}
					}
					// If slot is null, we had an empty slot;
					// that's ok.
				}
			}
		}

		// combineMultiEntry works on a copy of the first slot, not on firstSlot itself.
		if (selectedObjects.size () > 1) {
			s = (Slot) ((ConfigObject) firstSlot).copy ();
			s.combineMultiEntry (selectedObjects);
		}
		else {
			s = firstSlot;	// Right back where we started from.
		}

		if (s != null) {
			s.setTag (selectedObjects);
		}

		return (s);
	}
}
