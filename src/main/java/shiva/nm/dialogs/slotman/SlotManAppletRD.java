/*
 * Applet that builds its device through DeviceLoader, either from files or from live device names,
 * given as parallel comma-separated parameters. Files take priority: the device list is used only
 * when no files are named, and with no usable input the program exits before any UI is built. The
 * device, combined in a MultiDevice when there are several, is shown in a SlotMan dialog.
 * Dismissing the dialog ends the program, applying changes first unless it was cancelled.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.nm.util.DeviceLoader;
import com.pelberel.nm.util.FileUtil;
import com.pelberel.resources.manager.ResUtil;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.primitives.CommaSepList;

public class SlotManAppletRD extends Applet  implements PanelClient
{
    OCHPanel pan;
	Device			device;

    public void init()
    {
        super.init();

		DialogUtil.setMainApplet(this);
		DialogUtil.removeMenuBar(this);

        FileUtil.setModemFile(this);
        ResUtil.registerBundle(this);
        DialogUtil.setImageDirectory(StringTable.get("IDR_GIFS_PATH"));

		// The lists are matched by position: the nth file or device pairs with the nth version,
		// device type and password.
		CommaSepList devices   = new CommaSepList (this.getParameter("devices"));
		CommaSepList versions  = new CommaSepList (this.getParameter("versions"));
		CommaSepList fnames  = new CommaSepList (this.getParameter("files"));
		CommaSepList types	= new CommaSepList (this.getParameter("devtypes"));
		CommaSepList passwords	= new CommaSepList (this.getParameter("passwords"));

		int numDevices = devices.countTokens();
		int numVersions = versions.countTokens();
		int numFiles = fnames.countTokens();
		// These two counts are computed and then discarded.
		types.countTokens();
		passwords.countTokens();


		// always process files first
		if (numFiles != 0)
		{
			// Several files give a MultiDevice. One file needs at least one version, otherwise the
			// program exits.
			if (numFiles > 1)
			{
				MultiDevice	mDev = new MultiDevice ();
				DeviceList deviceList = mDev.getDeviceList();

				// The loop stops when either files or versions run out, and one device type is
				// read for each pair. A file the loader cannot open (null) is skipped, not added.
				while (fnames.hasMoreTokens () && versions.hasMoreTokens ())
				{
					String filename = fnames.nextToken ();
					String version = versions.nextToken ();
 					String type = types.nextToken ();

					Device newdevice = DeviceLoader.newDeviceFile(filename, version, type);

					if (newdevice != null)
						deviceList.addElement(newdevice);
				}
				device = mDev;
			}
			else if  (numFiles == 1 && numVersions > 0 )
			{
				// The loader returns null for a file it cannot open; the program then ends.
				device = DeviceLoader.newDeviceFile (fnames.nextToken(), versions.nextToken(), types.nextToken());
				if (device == null)
					System.exit (0);
			}
			else
			{
				System.exit (0);
			}
		}
		else if (numDevices > 1)
		{
			MultiDevice	mDev = new MultiDevice ();
			DeviceList deviceList = mDev.getDeviceList();
			while (devices.hasMoreTokens () && versions.hasMoreTokens ())
			{
				String devicename = devices.nextToken ();
				String version = versions.nextToken ();
				String type = types.nextToken ();
				String pass = passwords.nextToken();
				// The literal text "null" in the passwords list stands for no password and becomes
				// a Java null.
				if (pass.equals("null"))
				    pass  = null;
				// newDevice takes the version before the device name, while newDeviceFile takes
				// the file name first; every device gets the fixed string "public" as its third
				// argument.
				Device newdevice = DeviceLoader.newDevice(version, devicename, "public", pass, type);
				if (newdevice != null)
					deviceList.addElement(newdevice);
			}
			device = mDev;
		}
		else if (numDevices == 1 &&  numVersions > 0 )
        {
            String pass = passwords.nextToken();
            if (pass.equals("null"))
                pass  = null;

            // A single device is loaded from the first token of each list, with the same "null"
            // password rule as the loop above.
            device = DeviceLoader.newDevice(versions.nextToken(), devices.nextToken(), "public", pass, types.nextToken());
        }
        else
        {
            System.exit(0);
        }

        this.setLayout(new BorderLayout());
        SlotMan slotMan = new SlotMan(device);
        pan = new OCHPanel(this, slotMan);
        this.add("Center", pan);
		slotMan.addToolTips ();
    }
	/**
	 * Handles only this applet's panel, and exits in both cases, after apply when not cancelled.
	 */
	public void panelDismissed (Panel panel)
	{
		if (panel == pan)
		{
			if (pan.wasCancelled ())
				System.exit (0);
			else
			{
                ApplyChanges apply = (ApplyChanges) device.get ("ApplyChanges");
                apply.apply ();
                System.exit (0);
			}
		}
	}

}
