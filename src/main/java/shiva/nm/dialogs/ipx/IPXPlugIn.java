/*
 * Plugin hooks that give the IPX resource bundle, title and icon, and a fixed 430 by 290 dialog
 * whose content is an IPXTabHolder built from the plugin parameter.
 */
package shiva.nm.dialogs.ipx;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class IPXPlugIn extends BasePlugin
{
  protected String getBundleName()
  {
    return "shiva.nm.resources.IPXBundle";
  }

  protected String getDialogTitle()
  {
    return ResUtil.get("IDS_IPX");
  }

  /**
   * The parameter must be a Device; any other type fails the cast.
   */
  protected TabDialogPanel createPanel(Object param)
  {
    return new IPXTabHolder((Device)param);
  }

  protected Dimension getDialogSize()
  {
    return new Dimension(430, 290);
  }

  protected String getIconImage()
  {
    return ResUtil.get("IDR_IPX32");
  }

  protected String getIconString()
  {
    return ResUtil.get("IDS_IPX");
  }
}
