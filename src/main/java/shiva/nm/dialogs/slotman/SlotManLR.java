/*
 * Applet entry point that opens the configuration files in the "files" parameter as LRFile devices
 * and shows a SlotMan dialog for them inside an OCHPanel. It follows SlotManApplet: several files
 * are combined in a MultiDevice and one is used directly, but a failed open is dropped without any
 * log. On dismissal it exits, applying changes through the device's "ApplyChanges" object unless
 * cancelled.
 */
package shiva.nm.dialogs.slotman;

import com.pelberel.nm.util.FileUtil;
import com.pelberel.resources.manager.ResUtil;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;

import shiva.nm.clientaction.ApplyChanges;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;
import shiva.nm.device.LRFile;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.primitives.CommaSepList;

public class SlotManLR extends Applet  implements PanelClient
{
    OCHPanel pan;
    LRFile 	dev;
	MultiDevice			mDev;
	Device				realDevice;
	String fName;

    public void init()
    {
        super.init();

		DialogUtil.setMainApplet(this);

        FileUtil.setModemFile(this);
        ResUtil.registerBundle(this);
        DialogUtil.setImageDirectory(StringTable.get("IDR_GIFS_PATH"));

		CommaSepList fNames = new CommaSepList (this.getParameter("files"));

		// With two or more names each file is opened separately, and one that throws is skipped
		// silently, so the MultiDevice may hold fewer devices than names.
		if (fNames.countTokens() > 1)
		{
			mDev = new MultiDevice ();
			DeviceList deviceList = mDev.getDeviceList();
			while (fNames.hasMoreTokens())
			{
				String fName = fNames.nextToken ();

				try
				{
					LRFile dev = new LRFile(fName);
					deviceList.addElement(dev);
				}
				catch (Exception ex) {}
			}
			realDevice = mDev;
		}
		else
		{
			try
			{
				dev = new LRFile(fNames.nextToken ());
			}
			catch (Exception ex) {}
			// If the single file fails to open, the program ends.
			realDevice = dev;
			if (realDevice == null)
				System.exit (0);
		}

        this.setLayout (new BorderLayout());

        SlotMan slotMan = new SlotMan(realDevice);

        pan = new OCHPanel(this, slotMan);
        this.add("Center", pan);
		slotMan.addToolTips ();
    }
	/**
	 * Handles only this applet's panel. Cancel exits at once, and any other dismissal applies
	 * changes and then exits.
	 */
	public void panelDismissed (Panel panel)
	{
		if (panel == pan)
		{
			if (pan.wasCancelled ())
				System.exit (0);
			else
			{
				ApplyChanges apply = (ApplyChanges) realDevice.get ("ApplyChanges");
				apply.apply ();
				System.exit (0);
			}
		}
	}

}
