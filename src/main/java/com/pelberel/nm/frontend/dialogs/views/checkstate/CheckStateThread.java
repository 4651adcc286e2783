/*
 * Job thread that MultiCheckStateModel creates to check one device at a time. The start is the
 * same as the plain password check, with two differences. A password result of 3 reports 512 when
 * the model still has the device at -1, and 513 after that, so the first failure asks for a
 * password. The polling loop sleeps for getSleepDelay() between reads and returns as soon as the
 * state reads 2.
 */
package com.pelberel.nm.frontend.dialogs.views.checkstate;

import com.pelberel.nm.frontend.dialogs.views.ControllerThread;
import com.pelberel.nm.frontend.dialogs.views.IFCheckPassword;
import com.pelberel.nm.frontend.dialogs.views.IFMultiDeviceStateModel;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.DeviceState;
import shiva.nm.device.Device;

/**
 * Job thread for MultiCheckStateModel objects.  
 */
public class CheckStateThread extends ControllerThread {

    private IFCheckPassword chkPwd;
    private DeviceInfo deviceInfo;
    private int lastState;



    // package access for factory method
    CheckStateThread(ThreadGroup tGroup, 
			String name,
			IFMultiDeviceStateModel model,
			IFCheckPassword chkPwd) {
	super(tGroup, name, model);
	this.chkPwd = chkPwd;
    }

    protected boolean doJob() {
	DeviceState deviceState = null;
	
	deviceState = (DeviceState)(Object)((Device)getCurrentObject()).get(
	    "DeviceState");
	if (deviceState == null) {
	    // no state available for this device
	    setState(530);
	    return false;
	}

	Device device = (Device)getCurrentObject();
	// Results other than 3 and 4 fall through to the polling loop.
	switch(chkPwd.checkPassword(device)) {
	case 3:
	    // first failure only asks for a password, later ones are reported as failed
	    if (getModel().getState(device) == -1)
		setState(512);
	    else
		setState(513);
	    return true;
	case 4:
	    // not responding
	    setState(2);
	    return true;
	}
	
       int state;
	// For example, reads of 4, 4 and then 1 report 4 twice, with a sleep after each read, then
	// report 1 and leave the loop. A read of 2 reports 2 and returns at once.
	do {
	    state=deviceState.getState();
	    switch (state) {
	    case 1:
		setState(1);
		break;
		
	    case 2:
		setState(2);
		return true;
		
	    case 4:
		setState(4);
		break;
	    
	    default:
		break;
	    }
	    
	    try {
		Thread.sleep(getSleepDelay());
	    } catch (InterruptedException ie) { }
	} while ((!isStopped()) && (state != 1));
	
	deviceState=null;
	return true;
    }

    /**
     * Sends the code to the model for the current device, and the model may react to it, for
     * instance by detaching views on 2 or 513.
     */
    private void setState(int state) {
	getModel().setState((Device)getCurrentObject(), state);
	lastState = state;
    }

    protected void cleanUp() {
	deviceInfo=null;
	chkPwd=null;
	super.cleanUp();
    }
}
