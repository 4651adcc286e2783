/*
 * Applet entry that reads the comma-separated "files" and "versions" parameters and opens each
 * file as a Device in the format its version selects. It then shows the LAN-to-LAN launch tab
 * inside an OK/Cancel panel. Several files are grouped under one MultiDevice. When the panel
 * closes without cancel, the device's ApplyChanges action runs, and then the program exits.
 */
package shiva.nm.dialogs.lantolan;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;
import java.io.IOException;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.clientconfig.LtoL;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.LRAS4p5p7File;
import shiva.nm.device.LRAS5p2File;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.dialogs.utils.SuperLaunch;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.utilities.Trace;

public class LanToLanLaunch extends Applet implements PanelClient
{
	OCHPanel panel;
	Device device;
	String fName;

	/**
	 * Returns null when the file cannot be opened, so callers must check; the error is only
	 * traced.
	 */
	Device newDevice(String nameStr, String versionStr)
	{
		try {
			Object o;
			// Versions are compared part by part as numbers, so "5.2" and "6.0" open the 5.2 file
			// format and "4.5.7" opens the older one.
			if (SuperLaunch.versionAtLeast(versionStr, "5.2"))
				o = new LRAS5p2File(nameStr);
			else
				o = new LRAS4p5p7File(nameStr);
			return (Device) o;
		}
		catch (IOException e)
		{
			Trace.debug("Error opening file '"+nameStr+"'.");
			return null;
		}
	}

	public void init()
	{
		super.init();

		DialogUtil.setMainApplet(this);

		StringTable.selectLocale(this);
		DialogUtil.removeMenuBar(this);

		DialogUtil.setImageDirectory(StringTable.get("IDR_GIFS_PATH"));

		CommaSepList fNames = new CommaSepList(getParameter("files"));
		CommaSepList versions = new CommaSepList(getParameter("versions"));
		int nfNames = fNames.countTokens();
		int nVersions = versions.countTokens();

		// Files and versions are paired in order; extra entries in the longer list are ignored,
		// and files that fail to open are left out. For example, files "a,b,c" with versions
		// "5.2,4.5" yield a device list of at most a and b.
		if (nfNames > 1) {
			MultiDevice mDev = new MultiDevice();
			DeviceList deviceList = mDev.getDeviceList();
			while (fNames.hasMoreTokens() && versions.hasMoreTokens()) {
				String fName = fNames.nextToken();
				String version = versions.nextToken();
				Device deviceFile = newDevice(fName, version);
				if (deviceFile != null)
					deviceList.addElement(deviceFile);
			}
			device = mDev;
		}
		else if ((nfNames == 1) && (nVersions > 0))
			device = newDevice(fNames.nextToken(), versions.nextToken());
		else {
			Trace.debug("Insufficient files or versions.");
			// Reached when there is no file, or one file but no version.
			System.exit(0);
		}

		setLayout(new BorderLayout());

		// A single file that failed to open leaves the applet with an empty layout and no panel.
		if (device == null)
			return;

		LtoL lanToLan = (LtoL) device.get("LtoL");
		lanToLan.readDevice();

		LanToLanLaunchTab dlg = new LanToLanLaunchTab(device);
		panel = new OCHPanel(this, dlg);
		add("Center", panel);
	}

	public void panelDismissed(Panel p)
	{
		// Other panels are ignored. For this panel, the exit follows whether or not changes were
		// applied.
		if (p == panel) {
			if (!panel.wasCancelled()) {
				ApplyChanges apply = (ApplyChanges) device.get("ApplyChanges");
				apply.apply();
			}
			System.exit(0);
		}
	}
}
