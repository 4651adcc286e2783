/*
 * Supplies the base monitor plugin with the log table's resource bundle, title, icon and a fixed
 * 630 by 525 window size. It creates a RASMonMiniframe that names LogTableMDP as the panel class
 * to show for the chosen devices.
 */
package com.pelberel.nm.rasmon.logtable;

import com.pelberel.nm.rasmon.core.RASMonMiniframe;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

/**
 * Monitor plugin that opens the log table display.
 */
public class LogTablePlugin extends BaseMonitorPlugin {
	
	protected String getBundleName() {
		return "com.pelberel.nm.rasmon.logtable.LogTableBundle";
	}
	
	protected String getDialogTitle() {
		return com.pelberel.resources.manager.ResUtil.get("IDS_LogTable");
	}
	
	protected RASMonMiniframe createRASMonFrame(Device[] devices) {
		return new RASMonMiniframe(getDialogTitle(), this, devices, "com.pelberel.nm.rasmon.logtable.LogTableMDP");
	}
	
	protected java.awt.Dimension getDialogSize() {
		return new java.awt.Dimension( 630, 525 );
	}
	
	protected String getIconImage() {
		return com.pelberel.resources.manager.ResUtil.get("IDR_LogTable32");
	}
	
	protected String getIconString() {
		return com.pelberel.resources.manager.ResUtil.get("IDS_LogTableIconLabel");
	}
	
}
