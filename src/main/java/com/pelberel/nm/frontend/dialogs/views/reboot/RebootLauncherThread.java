package com.pelberel.nm.frontend.dialogs.views.reboot;

import java.awt.Frame;

import shiva.nm.clientstats.StateListener;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;

public class RebootLauncherThread extends Thread {

	/**
	 * These fields are static, so every instance shares them and run uses whatever the last
	 * constructor stored.
	 */
	private static StateListener _sl = null;
  private static Frame _parent = null;
	private static Device _device = null;
	private static DeviceList _devices = null;
	

  public RebootLauncherThread(Frame parent, Device device, StateListener sl) {
    super("setConfigLauncherThread");
  	_parent = parent;
  	_device = device;
    _sl = sl;
  }
  
  
  public RebootLauncherThread(Frame parent, DeviceList devices, StateListener sl) {
    super("setConfigLauncherThread");
  	_parent = parent;
  	_devices = devices;
    _sl = sl;
  }  

  public void run() {

    try {

			MultiRebootModel t = null;
			
			// A single device takes precedence over a list; with neither set, nothing is started.
			if (_device != null) {
				t = new MultiRebootModel(_parent, _device, _sl);
			} else {
				if (_devices != null) {
					t = new MultiRebootModel(_parent, _devices, _sl);
				} else {
					return;
				}
			}
			
			if (t != null) {
				t.start();		
 			}
       		
		} finally {
			// Runs even on the early return and clears the shared fields once the model has been
			// started.
			cleanUp();
		}
  }	
	
	public void cleanUp() {
		_parent = null;
		_device = null;
		_devices = null;
  	_sl = null;
		System.gc();
	}
}
