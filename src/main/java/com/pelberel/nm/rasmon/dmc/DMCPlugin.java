/*
 * Plugs the DMC monitor into the monitor framework through BaseMonitorPlugin hooks: the bundle
 * name, localized title and icon label, a 630 by 525 dialog, and a RASMonMiniframe handed DMCMDP
 * by its fully qualified class name.
 */
package com.pelberel.nm.rasmon.dmc;

import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;
import java.awt.Menu;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

public class DMCPlugin extends BaseMonitorPlugin
{
    protected String getBundleName()
    {
      return (("com.pelberel.nm.rasmon.dmc.DMCResourceBundle"));
    }


   protected String getDialogTitle()
    {
        return (ResUtil.get("IDS_DMCTitle"));
    }

  protected RASMonMiniframe createRASMonFrame(Device[] devices)
    {
         // The panel class is named by a string, so renaming or moving DMCMDP needs this literal
         // changed too, and the compiler will not catch it.
         return (new RASMonMiniframe(
                    getDialogTitle(),
                    this,
                    devices,
                    "com.pelberel.nm.rasmon.dmc.DMCMDP"));
      }

    protected Dimension getDialogSize()
      {
	return (new Dimension(630,525));
      }



  /**
   * The && short-circuits, so the superclass adds its entry only after the card check succeeds.
   */
  public boolean populateMenu(Menu menu, PluggableParams params)
    {
      // Offered on a digital modem card: the monitor reads the modems of that card.
      return selectedCardHas(params, new String[] {"dmc"}) && super.populateMenu(menu, params);
    }

   protected String getIconImage()
    {
      return null;
    }

  protected String getIconString()
    {
      return (ResUtil.get("IDS_DMCIconLabel"));
    }
}
