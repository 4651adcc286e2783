/*
 * Adds one slot manager item to a device menu and, when it is chosen, opens the front end for the
 * first device if the callback lets the task start.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;

import shiva.nm.dialogs.utils.DialogUtil;

public class TriStatePlugIn extends CardPlugIn {

    MenuItem slotMan;

    public TriStatePlugIn() {
    }

    public boolean populateMenu(Menu menu, PluggableParams params) {
        this.menu       = menu;
        this.params     = params;
        this.mainFrame  = params.getFrame();

        ResUtil.registerBundle("shiva.nm.dialogs.slotman.SlotManBundle");

        slotMan = new MenuItem( ResUtil.get("IDS_Slot_Manager...") );
        menu.add(slotMan);

        slotMan.addActionListener(this);

        return true;
    }

    public void actionPerformed(ActionEvent e) {

        if (slotMan == e.getSource()) {

            // A false taskEntry leaves the frame as it is; otherwise the frame is set waiting
            // before launchFrontEnd runs.
            if (params.getCallback().taskEntry(this, params, 2)) {

                DialogUtil.waitOn(mainFrame);

                launchFrontEnd(params.getDevices()[0]);
            }
        }
    }

}
