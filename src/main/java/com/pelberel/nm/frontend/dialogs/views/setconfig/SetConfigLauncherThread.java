/*
 * Builds a MultiSetConfigModel away from the calling thread, for one device or a device list, and
 * starts it. Each constructor sets only one of the two targets, and run checks the single device
 * first. With neither target set, run returns without building anything. Whatever happens, cleanUp
 * then drops every reference the launcher held and requests a garbage collection.
 */
package com.pelberel.nm.frontend.dialogs.views.setconfig;

import com.pelberel.nm.frontend.dialogs.setconfig.SetConfigHolder;

import java.awt.Frame;

import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;

public class SetConfigLauncherThread extends Thread
{
  /**
   * Each launcher holds its own parent, holder and target.
   */
  private Frame _parent = null;
  private SetConfigHolder _configHolder = null;
  private Device _device = null;
  public SetConfigLauncherThread(
    Frame parent,
    SetConfigHolder ch,
    Device device)
  {
    super( "setConfigLauncherThread" );
    _parent = parent;
    _configHolder = ch;
    _device = device;
  }
  
  /**
   * Set only by the list constructor, just as _device is set only by the single-device one.
   */
  private DeviceList _devices = null;
  public SetConfigLauncherThread(
    Frame parent,
    SetConfigHolder ch,
    DeviceList devices)
  {
    super( "setConfigLauncherThread" );
    _parent = parent;
    _configHolder = ch;
    _devices = devices;
  }
  
  public void run()
  {
    try
    {
      MultiSetConfigModel t = null;
      if( _device != null )
      {
        t = new MultiSetConfigModel( _parent, _configHolder, _device );
      }
      else if( _devices != null )
      {
        t = new MultiSetConfigModel( _parent, _configHolder, _devices );
      }
      else
        return;

      if( t != null )
      {
        t.start();
      }
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }
    finally
    {
      // Runs even when model construction throws, so the fields hold no references after one run.
      cleanUp();   
    }
  }
  /**
   * After this both targets are null, so running again would return at once.
   */
  public void cleanUp()
  {
    _parent = null;
    _configHolder = null;
    _device = null;
    _devices = null;
    System.gc();
  }
}
