package com.pelberel.nm.frontend.dialogs.views.checkstate;

import java.awt.Frame;

import shiva.nm.clientstats.StateListener;
import shiva.nm.device.Device;

/**
 * Starts a MultiCheckStateModel on its own thread. Each launcher holds its own parent, device and
 * listener.
 */
public class CheckStateLauncherThread extends Thread {
    private StateListener _sl = null;
    private Frame _parent = null;
    private Device _device = null;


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
	    // failures while starting the check are reported on standard error and to the listener
	    e.printStackTrace();
	    if (_sl != null)
		_sl.stateReached(_device, true);
	} finally {
	    // Runs whether or not the model started, so the references never outlive run().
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
