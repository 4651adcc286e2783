package com.pelberel.nm.frontend.dialogs.views.reboot;

import java.awt.Frame;

import shiva.nm.clientstats.StateListener;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;

public class RebootLauncherThread extends Thread {

	/**
	 * These fields belong to each instance, so run uses what this instance's own
	 * constructor stored.
	 */
	private StateListener _sl = null;
  private Frame _parent = null;
	private Device _device = null;
	private DeviceList _devices = null;
	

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
			// Runs even on the early return and clears this instance's fields once the model has been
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
