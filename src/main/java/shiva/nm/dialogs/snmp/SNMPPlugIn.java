/*
 * Plugs the SNMP dialog into the base plugin by supplying its bundle name, localized title and
 * icon strings, a fixed 440 by 420 size, and an SNMPLaunchTab built for the given device.
 */
package shiva.nm.dialogs.snmp;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class SNMPPlugIn extends BasePlugin {

    protected String getBundleName() {
        return "shiva.nm.dialogs.snmp.SNMPBundle";
    }

    protected String getDialogTitle() {
        return ResUtil.get("IDS_SNMPDialogTitle");
    }

    protected TabDialogPanel createPanel(Object device) {
        // Any object that is not a Device fails this cast with a ClassCastException.
        return new SNMPLaunchTab((Device) device);
    }

    protected Dimension getDialogSize() {
        return new Dimension(440, 420);
    }

    protected String getIconImage() {
        return ResUtil.get("IDR_SNMP32");
    }

    protected String getIconString() {
        return ResUtil.get("IDS_SNMPDialogTitle");
    }
}
