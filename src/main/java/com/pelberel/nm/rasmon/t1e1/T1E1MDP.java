/*
 * Builds the monitor panel for T1/E1 cards: a dashboard fills the centre of the client area, and a
 * picture header sits above it when its image is found. The header text is the localized icon
 * label, followed by the device name only when exactly one device is passed. The constructor
 * registers the T1/E1 resource bundle with ResUtil. dispose drops the dashboard and device
 * references after the superclass has disposed.
 */
package com.pelberel.nm.rasmon.t1e1;

import com.pelberel.nm.rasmon.core.ModularDisplayPanel;
import com.pelberel.nm.rasmon.core.RASMonMiniframeInterface;
import com.pelberel.resources.manager.ResUtil;
import com.pelberel.tools.GridBagShortcuts;

import gjt.Assert;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Image;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.dialogs.controls.PicturePanel;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.primitives.ConString;
import shiva.nm.utilities.Trace;

public class T1E1MDP extends ModularDisplayPanel implements GridBagShortcuts {
    T1E1Dash T1E1Dash;
    Device dev;

    public T1E1MDP(RASMonMiniframeInterface ifc, Device[] DevList) {
        super(ifc, DevList);
        setHelpReference("IDH_T1E1");
        T1E1Dash = new T1E1Dash(this, DevList);
        Assert.notNull(T1E1Dash);

        Container Cont = getClientArea();

        /* If there's only one device, keep it so its name can be shown
           in the title */
        if (DevList.length == 1)
            dev = DevList[0];

        ResourceBundle T1E1ResourceBundle = ResourceBundle.getBundle("com.pelberel.nm.rasmon.t1e1.T1E1ResourceBundle");
        ResUtil.registerBundle(T1E1ResourceBundle);

        // Stays empty unless there is exactly one device, so with several devices the header shows
        // the bare label; otherwise it reads e.g. "T1/E1 Card - " plus the device name.
        String dName = "";
        if (dev != null) {
            DeviceInfo dInfo = (DeviceInfo) dev.get("DeviceInfo");
            dName = " - " + ((ConString) ((ClientObject) dInfo).get("DeviceName")).toString();
        }

        // The key itself is the fallback, so a bundle without this entry leaves the raw key text
        // in the header.
        String str = new String("IDS_T1E1IconLabel");

        /* Replace a resource string with a localized version if a definition
           is found in the resource file */

        try {
            str = T1E1ResourceBundle.getString("IDS_T1E1IconLabel");

        } catch (MissingResourceException e) {
        }

        Image lines = DialogUtil.getImage("IDR_T1E1Icon");
        Cont.setLayout(new BorderLayout());
        Cont.add("Center", T1E1Dash);

        // A null image means no header at all, not a header with text only.
        if (lines != null) {
            PicturePanel picPanel = new PicturePanel(lines,
                    (new StringBuffer(String.valueOf(str))).append(dName).toString());
            Cont.add("North", picPanel);
        }
    }

    public void dispose() {
        Trace.debug(this, "dispose()");
        super.dispose();
        T1E1Dash = null;
        dev = null;
    }
}
