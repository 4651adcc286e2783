/*
 * Applet entry point that opens the configuration files named in the "files" parameter as
 * LRAS5p2File devices and shows a SlotMan dialog for them inside an OCHPanel. Two or more files
 * are combined into a MultiDevice, and a single file is used directly. When the panel is dismissed
 * the program exits, first applying changes through the device's "ApplyChanges" object unless the
 * user cancelled.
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
import shiva.nm.device.LRAS5p2File;
import shiva.nm.device.MultiDevice;
import shiva.nm.dialogs.locale.StringTable;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHPanel;
import shiva.nm.dialogs.utils.PanelClient;
import shiva.nm.primitives.CommaSepList;
import shiva.nm.utilities.Trace;

public class SlotManApplet extends Applet  implements PanelClient
{
    OCHPanel pan;
    LRAS5p2File 	dev;
	MultiDevice			mDev;
	Device				realDevice;
	String fName;

    public void init()
    {
        super.init();

		// The applet, resource bundle and image directory are registered before SlotMan is built,
		// because its controls fetch strings through ResUtil.get.
		DialogUtil.setMainApplet(this);

        FileUtil.setModemFile(this);
        ResUtil.registerBundle(this);
        DialogUtil.setImageDirectory(StringTable.get("IDR_GIFS_PATH"));

		CommaSepList fNames = new CommaSepList (this.getParameter("files"));

		// With two or more names, each file is opened on its own; a file that throws is logged and
		// skipped, so the combined device can end up with fewer entries, or none.
		if (fNames.countTokens() > 1)
		{
			mDev = new MultiDevice ();
			DeviceList deviceList = mDev.getDeviceList();
			while (fNames.hasMoreTokens())
			{
				String fName = fNames.nextToken ();

				try
				{
					LRAS5p2File dev = new LRAS5p2File(fName);
					deviceList.addElement(dev);
				}
				catch (Exception ex) { Trace.debug ("Error opening file"); }
			}
			realDevice = mDev;
		}
		else
		{
			// With one file, a failed open ends the program.
			try
			{
				dev = new LRAS5p2File(fNames.nextToken ());
			}
			catch (Exception ex) { Trace.debug ("Error opening file"); }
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
	 * Only dismissal of this applet's own panel is handled, and both outcomes end the program.
	 */
	public void panelDismissed (Panel panel)
	{
		if (panel == pan)
		{
			if (pan.wasCancelled ())
				System.exit (0);
			else
			{
				Trace.debug ("Applychanges called");
				ApplyChanges apply = (ApplyChanges) realDevice.get ("ApplyChanges");
				apply.apply ();
				System.exit (0);
			}
		}
	}
}
