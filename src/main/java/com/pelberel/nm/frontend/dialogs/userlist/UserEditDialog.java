/*
 * Wraps a UserEditTabDialogPanel for one user of a UserList in an OCHDialog. It then makes the
 * dialog non-resizable, centres it on screen and shows it, all from the constructor.
 */
package com.pelberel.nm.frontend.dialogs.userlist;

import java.awt.Frame;

import shiva.nm.clientconfig.User;
import shiva.nm.clientconfig.UserList;
import shiva.nm.device.Device;
import shiva.nm.dialogs.utils.DialogClient;
import shiva.nm.dialogs.utils.DialogUtil;
import shiva.nm.dialogs.utils.OCHDialog;

class UserEditDialog extends OCHDialog {
  public UserEditDialog(Frame parent, String title, DialogClient dClient,
    UserList userList, User user, Device device)
  {
    super(
      parent,
      dClient,
      new UserEditTabDialogPanel(device, userList, user),
      title,
      true);

    this.setResizable(false);
    DialogUtil.centerOnScreen(this);
    this.setVisible(true);
  }
}
