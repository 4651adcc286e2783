/*
 * Tab dialog for one device that refreshes its user-list data, then builds a users tab and an
 * options tab and creates the dialog.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import com.pelberel.resources.manager.ResUtil;

import shiva.nm.clientaction.GetUserList;
import shiva.nm.clientconfig.IPFiltersList;
import shiva.nm.clientconfig.UserList;
import shiva.nm.clientconfig.UserOptions;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.TabDialogPanel;

public class UserListTabDialogPanel
    extends TabDialogPanel {

  /**
   * Each tab is disposed once and its field nulled, so a repeated dispose skips it; the device
   * reference is dropped first.
   */
  public boolean dispose() {
    dev = null;

    if (userListMain != null) {
      userListMain.dispose();
      userListMain = null;
    }

    if (userListOptions != null) {
      userListOptions.dispose();
      userListOptions = null;
    }

    return super.dispose();
  }

  Device            dev;
  UserListMainTab   userListMain;
  UserListOptionsTab userListOptions;   

  /**
   * Device reads run before the tabs are built so both see fresh data; GetUserList is applied only
   * when present and its status is false. A missing UserOptions is logged and passed on as null,
   * sending the options tab down its all-null path. create() runs after both tabs are added, Users
   * first.
   */
  public UserListTabDialogPanel(Device device) {
    this.dev = device;
    GetUserList getUserList = (GetUserList) dev.get("GetUserList");
    if ( getUserList != null && ! getUserList.getStatus())
      getUserList.apply();

    UserOptions options = (UserOptions) device.get("UserOptions");
    if (options != null)
      options.readDevice();
    else
      System.out.println("UserOptions == null");
    UserList tmpList = (UserList) device.get("UserList");
    if (tmpList != null) {
      tmpList.readDevice();
    }
    IPFiltersList allFilters = (IPFiltersList) device.get("UserListIPFiltersList");
    if (allFilters != null)
      allFilters.readDevice();

    this.userListMain = new UserListMainTab(device);
    this.userListOptions = new UserListOptionsTab(options);  
    
    addPanel(ResUtil.get("IDS_UsersPanelTitle"), userListMain);
    addPanel(ResUtil.get("IDS_OptionsPanelTitle"), userListOptions);
    create();    
  }

}
