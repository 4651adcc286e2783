/*
 * Applet entry point that opens the module upgrade dialog for one device. init builds an
 * LR4p5p4Device from the host and password applet parameters, falling back to the field defaults,
 * and adds it to a MultiDevice's device list. It then applies the device's CheckPassword and
 * GetConfig actions and shows an UpgradeModulesHolder for it in an OCHDialog.
 */
package com.pelberel.nm.frontend.dialogs.upgrade;

import java.applet.Applet;
import java.awt.Dialog;
import java.awt.Frame;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.clientaction.GetConfig;
import shiva.nm.core.DeviceList;
import shiva.nm.device.LR4p5p4Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;

public class Launch_UpgradeModules extends Applet implements DialogClient {

	LR4p5p4Device lr;
	String host = "203.0.113.66";
	String community = "Configure";
	String password = "<password>";
	CheckPassword pass;
	MultiDevice mDev;

	UpgradeModulesHolder holder;

	public void init() {	

		// applet parameters host and password name the device
		if (getParameter("host") != null) host = getParameter("host");
		if (getParameter("password") != null) password = getParameter("password");
		// The device is built after the parameters are read, so a supplied parameter replaces its
		// default for this device.
		lr = new LR4p5p4Device(host, password);
		
		pass = (CheckPassword)lr.get("CheckPassword");

		mDev = new MultiDevice();
		DeviceList list = mDev.getDeviceList();
		list.addElement(lr);
		
		// CheckPassword is applied before GetConfig, and both apply calls are made before the
		// holder is built from the device.
		pass.apply();
		// the modules listed come from the device's configuration: fetched, as opening a device does
		((GetConfig)lr.get("GetConfig")).apply();
		
		Frame frame = DialogUtil.getFrame(this);

		holder = new UpgradeModulesHolder(lr);

		OCHDialog dialog = new OCHDialog(frame, this, holder, "Upgrade Modules", true);

		dialog.setVisible(true);
	}

	public void dialogDismissed(Dialog d) {
	}
}
