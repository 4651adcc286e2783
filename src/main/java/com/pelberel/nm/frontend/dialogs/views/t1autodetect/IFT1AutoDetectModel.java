/*
 * Declares what the T1 auto-detect view needs from its model: the interfaces to list, the cached
 * device info for each, whether any detection is still running, and state callbacks.
 */
package com.pelberel.nm.frontend.dialogs.views.t1autodetect;

import com.pelberel.nm.frontend.dialogs.views.IFMultiStateModel;

import java.util.Enumeration;

import shiva.nm.clientconfig.WANInterface;

/**
 * Clients of this interface can receive T1 AutoDetect object
 * information.
 */
public interface IFT1AutoDetectModel extends IFMultiStateModel {
	
	 boolean keepViewAlive();
	 boolean getWaitState();
	 void fireStateReached(Object lockable, boolean state);
	 T1AutoDetectDeviceInfo getDeviceInfo(WANInterface wi);
	 Enumeration wanInterfaces();

	 
}
