/*
 * Wraps a single BackupOptions page in a panel without tabs and keeps the title it was given.
 * Device and choice queries are forwarded to that page, so callers never reach it directly. The
 * page is added before create() is called.
 */
package com.pelberel.nm.frontend.dialogs.backuptofile;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.NoTabDialogPanel;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class BackupOptionsHolder extends NoTabDialogPanel{

    BackupOptions optionsDialog;
    String title;
    public BackupOptionsHolder(Device dev, String title){
        this.title=title;
        optionsDialog=new BackupOptions(dev);
        addPanel("",optionsDialog);
        create();
    }

    public String getTitle(){
        return title;
    }

    public Device getDevice() {
		return optionsDialog.getDevice();
	}
    public boolean getUserListOnly(){
        return optionsDialog.getUserListOnly();
    }
    public boolean getConfigOnly(){
        return optionsDialog.getConfigOnly();
    }

}
