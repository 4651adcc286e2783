/*
 * Adds an Edit item to a device menu that opens one card editor for slot 2 across every selected
 * device. On a click the task is entered, and combineEths refreshes each device's slot list,
 * checks that all devices hold the same card type and gathers their slots, filling the inherited
 * devList, selectedObjects, firstSlot and globSlot fields. The resulting slot goes to
 * SLUtil.editCard. A type clash shows an error, and a missing slot asks whether to open the front
 * end instead.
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
import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceList;
import shiva.nm.core.SelectedSlot;
import shiva.nm.core.SelectedSlotsList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.MessageBox;
import shiva.nm.primitives.ConStringTable;

public class XP16PlugIn extends CardPlugIn {

    MenuItem editCard;

    public XP16PlugIn() {
    }

    public boolean populateMenu(Menu menu, PluggableParams params) {
        this.menu       = menu;
        this.params     = params;
        this.mainFrame  = params.getFrame();

        ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");

        editCard = new MenuItem( ResUtil.get("IDS_Edit") );
        menu.add(editCard);

        editCard.addActionListener(this);

        return true;
    }

    public void actionPerformed(ActionEvent e) {

        if (editCard == e.getSource()) {

            if (params.getCallback().taskEntry(this, params, 2)) {

                DialogUtil.waitOn(mainFrame);

                Slot slot;
                // Cleared first so that a failed combine leaves no slot from an earlier edit.
                globSlot = null;
                try {
                    globSlot = slot = combineEths(params);
                } catch (DiffException e1) {
                     MessageBox.DoModal(DialogUtil.getApplet(mainFrame), mainFrame, ResUtil.get("IDS_EditOnlyCardOfSameType"), ResUtil.get("IDS_Error"), 1);
                     params.getCallback().taskExit(this, params);
                     cleanup();
                     return;
                } catch (MisMatchException e1) {
                     int yesOrNo = MessageBox.DoModal(DialogUtil.getApplet(mainFrame), mainFrame, ResUtil.get("IDS_MisMatchWarning"), ResUtil.get("IDS_Warning"), 12312);
                     // Declining ends the task; accepting opens the front end for the first device
                     // instead of the card editor.
                     if (yesOrNo == MessageBox.NO) {
                         params.getCallback().taskExit(this, params);
                         cleanup();
                         return;
                     } else {
                         launchFrontEnd(params.getDevices()[0]);
                         return;
                     }
                }
                Frame frame = params.getFrame();
                try {
                    Device dev = params.getDevices()[0];
                    CardsBundle bun = (CardsBundle)(Object)dev.get("CardsBundle");
                    editCardDialog = SLUtil.editCard(dev, slot, this, DialogUtil.getApplet(frame), frame, bun);
                } catch (EditException e1) {
                    params.getCallback().taskExit(this, params);
                    cleanup();
                    return;
                }
                // With no dialog returned the task is ended here; otherwise it stays open while
                // the editor runs.
                if (editCardDialog == null) {
                    params.getCallback().taskExit(this, params);
                    cleanup();
                }
            }


        }
    }

    /**
     * Returns slot 2 of the only device as it is, or a copy of the first device's slot merged with
     * all the others. An exception partway through leaves the devices already visited in devList,
     * in selectedObjects and in their selection lists.
     */
    private Slot combineEths(PluggableParams params ) throws DiffException, MisMatchException {
        Device[] devList = params.getDevices();
        // the devices whose slot updateAllSlots writes back; the slot of an earlier edit is no longer theirs
        this.devList = new DeviceList();
        firstSlot = null;
        String cardType = null;

        // Reused between edits, so it is emptied rather than replaced.
        if (selectedObjects == null )
            selectedObjects = new Vector();
        else
            selectedObjects.setSize(0);

        for (int x=0;x<devList.length;x++) {
            Device dev = devList[x];
            this.devList.addElement(dev);

            SlotList slotList = (SlotList)dev.get("SlotList");
            ((ConfigList)slotList).readDevice();        // make sure our slotlist has been refreshed

            SelectionInfo selectedInfo = (SelectionInfo)dev.get("SelectionInfo");
            SelectedSlotsList selectedSlotList = (SelectedSlotsList)((ClientObject)selectedInfo).get("SelectedSlotsList");
            // Throws when the SAME_TYPE flag of evaluate() is clear while the selection is not empty.
            if ( ((selectedSlotList.evaluate() & SelectedSlotsList.SAME_TYPE) == 0 ) && (selectedSlotList.getCount() != 0) ) throw new DiffException("Different Card Types on 1 device!");

            // Slot 2 is the only slot looked up; a device without it throws MisMatchException.
            Slot slot = slotList.findEntry(2);
            if (slot == null) throw new MisMatchException("Device different from Conf");
            ConStringTable cType = (ConStringTable)((ClientObject)slot).get("Card");
            String confCType = cType.index();

            // The first device sets the expected type and each later device must match it by
            // index, so types A, A, B throw at the third device.
            if (cardType == null) {
                cardType = confCType;
            } else {
                if (! cardType.equals(confCType)) {
                    throw new DiffException("Different Card Types on different devices!");
                }
            }

            if (slot != null) {
                selectedObjects.addElement(slot);
                // selected, so that updateAllSlots writes the device's slot list
                selectedSlotList.addSlot(new SelectedSlot(2, confCType));
                if (firstSlot == null)
                    firstSlot = slot; // This should be our primary
            }
        }

        // For three matching devices, selectedObjects holds three slots and the copy absorbs all
        // of them, so no real slot is touched until it is written back; a single device gets its
        // own slot to edit directly.
        if (selectedObjects.size() > 1) {
            Slot tmpSlot = (Slot)((ConfigObject)firstSlot).copy();
            ((ConfigObject)tmpSlot).combineMultiEntry(selectedObjects);
            return tmpSlot;
        } else {
            return firstSlot;
        }
    }
}
