/*
 * An applet that reads comma-separated "devices" and "versions" parameters, builds a device object
 * for each name, and opens a SetPasswordDialog on the result. More than one name gives a
 * MultiDevice that holds one device for each name and version pair. Exactly one name with at least
 * one version gives a single device. Any other input prints a message and ends the JVM.
 */
package com.pelberel.nm.frontend.dialogs.password;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;

import shiva.nm.clientconfig.Log;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS4p5p7Device;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.dialogs.utils.SuperLaunch;
import shiva.nm.primitives.CommaSepList;

public class PasswordLaunch extends Applet implements PanelClient {

    OCHPanel panel;
    Device device;
    String fName;
    Log log;

    /**
     * Versions are compared part by part as numbers, so "5.2", "6.0" or "10.0" gives LRAS5p2Device
     * and "4.5" gives LRAS4p5p7Device. Any exception, including a null version, returns null.
     */
    Device newDevice(String nameStr, String versionStr) {
	try {
	    Object o;
	    if (SuperLaunch.versionAtLeast(versionStr, "5.2"))
		o = new LRAS5p2Device(nameStr);
	    else
		o = new LRAS4p5p7Device(nameStr);
	    return (Device)o;
	}
	catch (Exception e) {
	    System.out.println("Error creating device"+e);
	}
	return null;
    }

    public void init() {
	super.init();

	DialogUtil.setMainApplet(this);

	StringTable.selectLocale(this);
	DialogUtil.removeMenuBar(this);

	DialogUtil.setImageDirectory(StringTable.get("IDR_GIFS_PATH"));

	// A name and a version are paired by their position in the two lists.
	CommaSepList fNames=new CommaSepList(getParameter("devices"));
	CommaSepList versions=new CommaSepList(getParameter("versions"));

	int nfNames = fNames.countTokens();
	int nVersions = versions.countTokens();

	if (nfNames > 1) {		// we have a multidevice
	    MultiDevice mDev = new MultiDevice();
	    DeviceList deviceList = mDev.getDeviceList();

	    // The loop stops at the shorter list, so "a,b,c" with "5.2,4.5" adds two devices. Pairs
	    // whose device can't be built are skipped, so the list may end up short or empty.
	    while (fNames.hasMoreTokens() && versions.hasMoreTokens()) {
		String fName = fNames.nextToken();
		String version = versions.nextToken();
		Device deviceFile = newDevice(fName, version);
		if (deviceFile != null)
		    deviceList.addElement(deviceFile);
	    }
	    // In this branch device is never null, even if the list is empty.
	    device = mDev;
	}
	else if (nfNames == 1 && nVersions > 0) {
	    device = newDevice(fNames.nextToken(), versions.nextToken()); 
	}
	else {
	    // One name with no versions also ends up here, as does zero names.
	    System.out.println("Insufficient files or versions.");
	    System.exit(0);
	}

        setLayout(new BorderLayout());

	// device is null only when the single device could not be built. In that case no dialog opens.
	if (device == null)
	    return;

	// The dialog shows itself from its constructor, so the reference isn't kept.
	new SetPasswordDialog(DialogUtil.getFrame(this), device); 
    }

    public void panelDismissed(Panel p) {
    }

}
