/*
 * Supplies BasePlugin with the IP filter dialog's resource bundle name, a title and icon label
 * from the same resource key, a fixed 470 by 370 size, the icon image, and an IPFiltersDlg built
 * for the device passed in.
 */
package shiva.nm.dialogs.ipfilter;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

/**
   Plugin that creates the IP filters dialog.
*/


public class IPFilterPlugIn  extends BasePlugin
{
      protected String getBundleName()
        {
         return "shiva.nm.dialogs.ipfilter.IPFilterBundle";
        }

      protected String getDialogTitle()
        {

              return ResUtil.get("IDS_IPFilterIconLabel");
        }

      protected TabDialogPanel  createPanel(Object obj)
        {
           // The object passed in must be a Device, or the cast throws ClassCastException.
           return new IPFiltersDlg((Device)obj);
        }

      protected Dimension getDialogSize()
        {
              return new Dimension(470,370);
        }

      protected String getIconImage()
        {
             return ResUtil.get("IDR_IPFILTERGIF");
        }

      protected String getIconString()
        {
             return ResUtil.get("IDS_IPFilterIconLabel");
        }
}
