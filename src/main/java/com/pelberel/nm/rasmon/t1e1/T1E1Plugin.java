/*
 * Adapts the T1/E1 monitor to BaseMonitorPlugin by supplying its bundle name, window title, fixed
 * window size and icon label. It also names the panel class that RASMonMiniframe is given to
 * build.
 */
package com.pelberel.nm.rasmon.t1e1;

import com.pelberel.nm.plugins.PluggableParams;
import com.pelberel.nm.rasmon.core.RASMonMiniframe;
import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;
import java.awt.Menu;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BaseMonitorPlugin;

public class T1E1Plugin extends BaseMonitorPlugin {
//--------------------------------------------------------------------------
  protected String getBundleName()
//--------------------------------------------------------------------------
  {
    return "com.pelberel.nm.rasmon.t1e1.T1E1ResourceBundle";
  }

//--------------------------------------------------------------------------
  protected String getDialogTitle()
//--------------------------------------------------------------------------
  {
    // Resolves the IDS_T1E1Title key through ResUtil; the entry is defined in T1E1ResourceBundle.
    return ResUtil.get("IDS_T1E1Title");
  }

//--------------------------------------------------------------------------
  protected RASMonMiniframe createRASMonFrame(Device[] DevList)
//--------------------------------------------------------------------------
  {
    // T1E1MDP is passed as a fully qualified class-name string, so renaming or moving that class
    // means this string must change too.
    return new RASMonMiniframe(getDialogTitle(), this, DevList, "com.pelberel.nm.rasmon.t1e1.T1E1MDP");
  }

//--------------------------------------------------------------------------
  protected Dimension getDialogSize()
//--------------------------------------------------------------------------
  {
    // Fixed window size of 630 by 525 pixels.
    return new Dimension(630, 525);
  }

//--------------------------------------------------------------------------
  public boolean populateMenu(Menu menu, PluggableParams params)
//--------------------------------------------------------------------------
  {
    // Offered on a T1 or E1 card: the monitor reads the lines of that card.
    return selectedCardHas(params, new String[] {"t1", "e1"}) && super.populateMenu(menu, params);
  }

//--------------------------------------------------------------------------
  protected String getIconImage()
//--------------------------------------------------------------------------
  {
    // Returns no image path; only the string from getIconString identifies the icon.
    return null;
  }

//--------------------------------------------------------------------------
  protected String getIconString()
//--------------------------------------------------------------------------
  {
    return ResUtil.get("IDS_T1E1IconLabel");
  }
}
