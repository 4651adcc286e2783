/*
 * Applet entry point that reads the comma-separated "files" and "versions" parameters and opens
 * each file as a device, choosing the file format from its version. When several files are given,
 * it wraps them in a MultiDevice. It shows an IPXTabHolder inside an OCHPanel; when that panel is
 * dismissed without cancelling, it applies the changes, and it exits the VM either way.
 */
package shiva.nm.dialogs.ipx;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Panel;
import java.io.IOException;

import shiva.nm.clientaction.ApplyChanges;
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

public class IPXLaunch extends Applet implements PanelClient
{
  OCHPanel panel;
  Device device;

  String fName;

  /**
   * Returns null after printing a message when the file cannot be opened, so callers must check
   * the result.
   */
  Device newDevice(String nameStr, String versionStr)
  {
    Device result;

    try
    {
      // Versions compare part by part as numbers: "5.3" and "10.0" pick the 5.2 format, "4.5.7"
      // the older one.
      if (SuperLaunch.versionAtLeast(versionStr, "5.2"))
      {
        result = new LRAS5p2File(nameStr);
      }
      else
      {
        result = new LRAS4p5p7File(nameStr);
      }

    } catch (IOException e) {
      System.out.println("Error opening file '" + nameStr + "'.");
      return null;
    }
    return result;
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

    Device deviceFile;

    int nfNames = fNames.countTokens();
    int nVersions = versions.countTokens();

    // Files and versions pair up in order and stop at the shorter list; for example, files "a,b,c"
    // with versions "5.2,4.5" only try a and b. Files that fail to open are left out of the
    // MultiDevice.
    if (nfNames > 1)
    {
      MultiDevice mDev = new MultiDevice();

      DeviceList deviceList = mDev.getDeviceList();

      while (fNames.hasMoreTokens() && versions.hasMoreTokens())
      {
        String fName = fNames.nextToken();
        String version = versions.nextToken();

        deviceFile = newDevice(fName, version);

        if (deviceFile != null)
        {
          deviceList.addElement(deviceFile);
        }
      }
      device = mDev;
    }
    else if (nfNames == 1 && nVersions > 0)
    {
      // A single file needs at least one version; any extra version tokens are ignored.
      device = newDevice(fNames.nextToken(), versions.nextToken());
    }
    else
    {
      // Reached when no file is given, or when one file is given with no version.
      System.out.println("Insufficient files or versions.");
      System.exit(0);
    }
    this.setLayout(new BorderLayout());

    // A single file that failed to open leaves the applet empty.
    if (device == null)
      return;

    IPXTabHolder dlg = new IPXTabHolder(device);

    panel = new OCHPanel(this, dlg);

    this.add("Center", panel);
  }

  /**
   * Reacts only to its own panel; the ApplyChanges object from the device pushes the edits when
   * the user did not cancel.
   */
  public void panelDismissed(Panel p)
  {
    if (p == panel)
    {
      if (!panel.wasCancelled())
      {
        ApplyChanges apply = (ApplyChanges)device.get("ApplyChanges");
        apply.apply();
      }
      System.exit(0);
    }
  }
}
