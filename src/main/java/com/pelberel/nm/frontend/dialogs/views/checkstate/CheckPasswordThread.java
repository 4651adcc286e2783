/*
 * Checks one device on a worker thread and reports each result to the model as a status code
 * through setState. A device with no "DeviceState" entry gets 530, and the job returns false.
 * Otherwise the password is checked first: result 3 reports 513 and result 4 reports 2, and both
 * end the job. Any other result leads to polling the device state until it reads 1 or the thread
 * is stopped. Each reported code is kept in lastState and written to the trace.
 */
package com.pelberel.nm.frontend.dialogs.views.checkstate;

import com.pelberel.nm.frontend.dialogs.views.ControllerThread;
import com.pelberel.nm.frontend.dialogs.views.IFCheckPassword;
import com.pelberel.nm.frontend.dialogs.views.IFMultiDeviceStateModel;

import shiva.nm.clientstats.DeviceInfo;
import shiva.nm.clientstats.DeviceState;
import shiva.nm.device.Device;
import shiva.nm.utilities.Trace;

public class CheckPasswordThread extends ControllerThread {

    private IFCheckPassword chkPwd;
    private DeviceInfo deviceInfo;
    private int lastState;



    // package access
    CheckPasswordThread(ThreadGroup tGroup, 
			String name,
			IFMultiDeviceStateModel model,
			IFCheckPassword chkPwd) {
	super(tGroup, name, model);
	this.chkPwd = chkPwd;
    }

    protected boolean doJob() {
	DeviceState deviceState = null;
	
	Trace.debug(new StringBuffer("do job ").append(getName()).toString());
	
	Device device = (Device)getCurrentObject();
	deviceState = (DeviceState)(Object)device.get(
	    "DeviceState");
	if (deviceState == null) {
	    // no state available for this device
	    setState(530);
	    return false;
	}
	
	// Results other than 3 and 4 skip the switch and go on to the polling loop below.
	switch(chkPwd.checkPassword(device)) {
	case 3:
	    // authentication failed
	    setState(513);
	    return true;
	case 4:
	    // not responding
	    setState(2);
	    return true;
	}
	
        int state;
	// The loop ends only when the state reads 1 or the thread is stopped. States 2 and 4 are
	// reported again on each pass, and other values are read but not reported.
	do {
	    state=deviceState.getState();
	    switch (state) {
	    case 1:
		setState(1);
		break;
		
	    case 2:
		setState(2);
		break;
		
	    case 4:
		setState(4);
		break;
	    
	    default:
		break;
	    }
	} while ((!isStopped()) && (state != 1));
	
	deviceState=null;
	return true;
    }

    /**
     * Passes the code to the model for the device this thread holds, then records it locally and
     * traces it.
     */
    private void setState(int state) {
	getModel().setState((Device)getCurrentObject(), state);
	lastState = state;
	Trace.debug(new StringBuffer("setState() ").append(state).toString());
    }  

    protected void cleanUp() {
	deviceInfo=null;
	chkPwd=null;
	super.cleanUp();
    }
}
