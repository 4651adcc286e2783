/*
 * Plugin hooks that tell the base plugin which resource bundle, title, icon and label to use, and
 * that build the user-list dialog panel for a device.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ResUtil;

import java.awt.Dimension;

import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.BasePlugin;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class UserListPlugin extends BasePlugin {

  protected String getBundleName() {
    return "com.pelberel.nm.frontend.dialogs.userlist.UserListBundle";
  }

  protected String getDialogTitle() {
    return ResUtil.get("IDS_USER_LIST_MAIN_TITLE");
  }

  /**
   * Stack view also requires the first device to have a "UserList" entry.
   */
  protected boolean canHandleStackView() {
    return super.canHandleStackView() && getDevices()[0].get("UserList") != null ;     
  }

  /**
   * The parameter must be a Device, or the cast throws ClassCastException.
   */
  protected TabDialogPanel createPanel(Object param) {
    return new UserListDialogPanel((Device) param);    
  }

  protected Dimension getDialogSize() {
    return null;
  }

  protected String getIconImage() {
    return ResUtil.get("IDR_USERLISTICON");
  }

  protected String getIconString() {
    return ResUtil.get("IDR_USERLISTICONLABEL");
  }
  
}
