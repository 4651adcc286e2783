/*
 * Wraps a FirmwareUpg panel in a NoTabDialogPanel for one device, through three constructors that
 * differ only in what they pass on. Each constructor registers FirmUpgBundle, points the dialog
 * image directory at IDR_GIFS_PATH and builds the panel. Unless the panel reports
 * deviceNotSupported, it then initialises the controls, adds the panel and calls create.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Frame;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

public class FirmUpgHolder extends NoTabDialogPanel {

    FirmwareUpg upgDialog;
    Device device;

    public FirmUpgHolder(Device dev) {

        device = dev;
        // A RuntimeException from registration is swallowed, so construction goes on even when the
        // bundle was not registered.
        try {
            ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
        } catch (RuntimeException e) {
        }
        DialogUtil.setImageDirectory(ResUtil.get("IDR_GIFS_PATH"));
        upgDialog = new FirmwareUpg(dev);
        // On an unsupported device the constructor returns early, so the panel is never added and
        // create never runs, although upgDialog is already set.
        if (upgDialog.deviceNotSupported) {
            return;
        }
        upgDialog.initialiseControls();
        addPanel("", upgDialog);
        create();
    }

    public FirmUpgHolder(Device dev, UpgradeFinishedClient obj, String ipAdd) {

        device = dev;
        try {
            ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
        } catch (RuntimeException e) {
        }
        DialogUtil.setImageDirectory(ResUtil.get("IDR_GIFS_PATH"));
        upgDialog = new FirmwareUpg(dev, obj, ipAdd);
        if (upgDialog.deviceNotSupported) {
            return;
        }
        upgDialog.initialiseControls();
        addPanel("", upgDialog);
        create();
    }

    public FirmUpgHolder(Device dev, UpgradeFinishedClient obj, String ipAdd, boolean noUpgServersPanel) {

        device = dev;
        try {
            ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
        } catch (RuntimeException e) {
        }
        DialogUtil.setImageDirectory(ResUtil.get("IDR_GIFS_PATH"));
        upgDialog = new FirmwareUpg(dev, obj, ipAdd);
        if (upgDialog.deviceNotSupported) {
            return;
        }
        // This is set before initialiseControls, and only when the device is supported.
        upgDialog.setNoUpgServersPanel(noUpgServersPanel);
        upgDialog.initialiseControls();
        addPanel("", upgDialog);
        create();
    }

    public boolean OKClicked() {
        return super.OKClicked();
    }

    /**
     * Forwards to upgDialog, which every constructor assigns before any early return, so the field
     * is set here even for an unsupported device.
     */
    public void setParent(Frame aFrame) {
        upgDialog.setParent(aFrame);
    }

}
