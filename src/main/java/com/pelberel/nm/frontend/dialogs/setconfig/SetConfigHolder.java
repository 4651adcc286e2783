/*
 * Wraps a single SetConfig page in a tabless dialog panel and exposes the page's settings as
 * public methods, which SetConfig's package-private accessors are not. Each method forwards
 * straight to the page.
 */
package com.pelberel.nm.frontend.dialogs.setconfig;

import com.pelberel.nm.frontend.devicemanager.DeviceManager;

import java.util.Vector;

import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class SetConfigHolder extends NoTabDialogPanel {

    SetConfig setConfigDialog;

    public SetConfigHolder( DeviceManager deviceManager )
    {
        setConfigDialog = new SetConfig(deviceManager);
        addPanel("", setConfigDialog);
        create();
    }

    public boolean retainIPAddress() {
        return setConfigDialog.retainIPAddress();
    }

    public boolean retainNetmask() {
        return setConfigDialog.retainNetmask();
    }

    public boolean retainDefRouter() {
        return setConfigDialog.retainDefRouter();
    }

    public boolean retainName() {
        return setConfigDialog.retainName();
    }

    public boolean sendConfig() {
        return setConfigDialog.sendConfig();
    }

    public boolean sendUsers() {
        return setConfigDialog.sendUsers();
    }

    public boolean mergeFile() {
        return setConfigDialog.mergeFile();
    }

    public String getFilename() {
        return setConfigDialog.getFilename();
    }

    public Vector getDevices() {
        // Returns the page's descriptor vector, which is empty rather than null when no device is
        // selected.
        return setConfigDialog.getDevices();
    }

    public boolean saveConfigToFile() {
        return setConfigDialog.saveConfigToFile();
    }


}
