/*
 * Acts as the plugin entry for the call-capacity monitor, supplying the localized title, window
 * size, icon image and label, and the resource bundles the monitor uses. createRASMonFrame opens a
 * RASMonMiniframe that is given the display panel class by its full name as a string. So renaming
 * or moving CallCapacityMDP also means changing that string.
 */
package com.pelberel.nm.rasmon.callcap;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

public class CallCapacityPlugin extends BaseMonitorPlugin {
	
	//*********************************************************
	// Function    : registerMyBundles
	//*********************************************************	
	protected void registerMyBundles() {
		// Registers the shared monitor resources and the call-capacity bundle, since the title,
		// icon image and icon label below are looked up with ResUtil.get.
		ResUtil.registerBundle("com.pelberel.nm.rasmon.RASMonResources");
		ResUtil.registerBundle("com.pelberel.nm.rasmon.callcap.CallCapacityBundle");
	}
	protected String getBundleName() {
		// Same bundle name registered above and in the display panel's constructor.
		return "com.pelberel.nm.rasmon.callcap.CallCapacityBundle";
	}
	//*********************************************************
	// Function    : getDialogTitle
	//*********************************************************	
	protected String getDialogTitle() {
		return ResUtil.get("IDS_CallCapacity");
	}
	
	//*********************************************************
	// Function    : createRASMonFrame
	//*********************************************************	
	protected RASMonMiniframe createRASMonFrame(Device[] devices) {
		// The panel class is given by its full name as a string, so a rename or move of
		// CallCapacityMDP must be matched here.
		return new RASMonMiniframe(getDialogTitle(), this, devices,"com.pelberel.nm.rasmon.callcap.CallCapacityMDP");
	}
	
	//*********************************************************
	// Function    : getDialogSize
	//*********************************************************	
    protected Dimension getDialogSize() {
		// Fixed window size, larger than the dashboard's 600 by 350 chart so there is room for the
		// header and info rows.
		return new Dimension(630, 525); 
	}
	
	//*********************************************************
    // Function    : getIconImage
    //*********************************************************	
    protected String getIconImage() {
		return ResUtil.get("IDR_CallCapacity32");
	}
	
	//*********************************************************
    // Function    : getIconString
    //*********************************************************
    protected String getIconString() {
		return ResUtil.get("IDS_CallCapacityIconLabel");
	}
}
