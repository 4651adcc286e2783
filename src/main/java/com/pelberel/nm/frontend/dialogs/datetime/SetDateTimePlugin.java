/*
 * Supplies the date and time dialog's bundle name, title, icon and label to the plugin base class
 * from resource keys, with a null size. createPanel builds a DateTimeTab from the parameter, which
 * must be a Device.
 */
package com.pelberel.nm.frontend.dialogs.datetime;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class SetDateTimePlugin extends BasePlugin {
	
	protected String getBundleName() {
		return "com.pelberel.nm.frontend.dialogs.datetime.DateTimeBundle";
	}

	protected String getDialogTitle() {
		return ResUtil.get("IDS_DATE_TIME_TITLE");
	}
	protected Dimension getDialogSize() {
		return null;
	}
	protected String getIconImage() {
		return ResUtil.get("IDR_DATETIMEICON");
	}
	protected String getIconString() {
		return ResUtil.get("IDR_DATETIMEICONLABEL");
	}
	
	protected TabDialogPanel createPanel(Object param) {
		return new DateTimeTab((Device) param);
	}
	
}
