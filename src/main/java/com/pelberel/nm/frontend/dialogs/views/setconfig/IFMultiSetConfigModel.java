/*
 * The model a set-configuration run reads from. It says which of the device's current IP address,
 * netmask, default router and name to keep, and whether to send the configuration, send users,
 * merge, or save. It also gives the save directory and the files to apply.
 */
package com.pelberel.nm.frontend.dialogs.views.setconfig;

import com.pelberel.nm.frontend.dialogs.views.IFMultiDeviceStateModel;

import shiva.nm.core.ConfigFile;

public interface IFMultiSetConfigModel extends IFMultiDeviceStateModel
{
  public boolean isRetainIPAddress();
  public boolean isRetainNetmask();
  public boolean isRetainDefRouter();
  public boolean isRetainName();
  
  public boolean sendConfig();
  public boolean sendUsers();
  public boolean mergeFile();
  public boolean saveConfigToFile();
  
  public String getDirName();
  
  public ConfigFile getFileToSet();
  public ConfigFile getUsersToSet();
  
  public ConfigFile splitConfigFile(ConfigFile entireFile);
}
