/*
 * Wraps one FirmwareRecoverDialog in a tabless dialog panel and forwards the finish callback to
 * it. Each constructor registers the upgrade bundle, sets the image directory from resources,
 * builds the inner dialog, runs its initialiseControls and then adds it under an empty title
 * before calling create.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Container;
import java.awt.Frame;

import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.NoTabDialogPanel;

/**
 * Holds the single firmware recovery panel, without tabs.
 */
public class FirmwareRecoverDialogHolder extends NoTabDialogPanel {

	/**
	 * Inner dialog that every constructor creates; installTFTPsessionFinishedMethod forwards to
	 * it.
	 */
	FirmwareRecoverDialog upgDialog; 
    Frame parent;
    BootMapEntry initialValues;

	public FirmwareRecoverDialogHolder(Frame aFrame) 
	{
		this(aFrame, (BootMapEntry)null);	// cast selects the BootMapEntry constructor
	}

	public FirmwareRecoverDialogHolder(Frame aFrame, String macAddress) {
		this.parent = aFrame;
	    // A MAC address alone gives no initial entry, so the inner dialog only prefills its MAC
	    // field.
	    initialValues = null;
	    
	    // A RuntimeException from registering the bundle is ignored, so construction carries on.
	    try {
	    	ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
	    } catch (RuntimeException e) {}
	    
	    DialogUtil.setImageDirectory(ResUtil.get("IDR_GIFS_PATH"));
	    
		upgDialog = new FirmwareRecoverDialog(aFrame, macAddress);
        upgDialog.initialiseControls();
        addPanel("", upgDialog);
        create();
	}

	public FirmwareRecoverDialogHolder(Frame aFrame, BootMapEntry entry) {
		
		this.parent = aFrame;
		
	    initialValues = entry;
	    
	    try {
	    	ResUtil.registerBundle("com.pelberel.nm.frontend.dialogs.upgrade.FirmUpgBundle");
	    } catch (RuntimeException e) {}
	    
	    
	    DialogUtil.setImageDirectory(ResUtil.get("IDR_GIFS_PATH"));
	    
		// A null entry goes to the one-argument constructor, which passes a null entry on in turn,
		// so both branches build the same kind of dialog.
		if (initialValues != null) {
			upgDialog = new FirmwareRecoverDialog(aFrame, initialValues);
		} else {
			upgDialog = new FirmwareRecoverDialog(aFrame);
		}
        upgDialog.initialiseControls();
        addPanel("", upgDialog);
        create();
	}
	
	
	
	public boolean OKClicked() {
    	return super.OKClicked();     
    }

	public void installTFTPsessionFinishedMethod(Object obj, Object meth) {
		upgDialog.installTFTPsessionFinishedMethod(obj, meth);
	}

}
