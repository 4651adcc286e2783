package com.pelberel.nm.frontend.dialogs.views.checkstate;

import java.awt.Frame;

import shiva.nm.clientstats.StateListener;
import shiva.nm.device.Device;

/**
 * Starts a MultiCheckStateModel on its own thread. The fields are static, so a second launcher
 * built before the first one runs replaces the first one's parent, device and listener.
 */
public class CheckStateLauncherThread extends Thread {
    private static StateListener _sl = null;
    private static Frame _parent = null;
    private static Device _device = null;


    public CheckStateLauncherThread(Frame parent, Device device,
				    StateListener sl) {
	super("checkStateLauncherThread");
	_parent = parent;
	_device = device;
	_sl = sl;
    }

    public void run() {
	try {
	    MultiCheckStateModel model = null;
	    if (_device != null) {
		model = new MultiCheckStateModel(_parent, _device, _sl);
				
		if (model != null)
		    model.start();
	    }
	} catch (Exception e) {
	    // failures while starting the check are ignored
	} finally {
	    // Runs whether or not the model started, so the static references never outlive run().
	    cleanUp();
	}
    }


    public void cleanUp() {
	_parent = null;
	_device = null;
	_sl = null;
	System.gc();
    }
}
