/*
 * A value object pairing a device with one set-configuration state code. The view turns each code
 * below into a status text.
 */
package com.pelberel.nm.frontend.dialogs.views.setconfig;

import shiva.nm.device.Device;

public class SetConfigStateUpdate
{
  private Device device;
  private int state;
  
  /**
   * The five codes are distinct, so the view's switch can tell them apart.
   */
  public static final int SENDING =     1280;
  public static final int DONE =        1281;
  public static final int SAVING =      1282;
  public static final int ERROR_SAVE =  1288;
  public static final int ERROR_APPLY = 1289;
 
  public SetConfigStateUpdate( Device device, int stateKey )
  {
    this.device = device;
    state = stateKey;
  }
 
  public Device getDevice()
  {
    return device;
  }
  
  public int getStateUpdate()
  {
    return state;
  }
}
