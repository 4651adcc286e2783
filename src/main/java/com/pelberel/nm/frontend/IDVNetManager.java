package com.pelberel.nm.frontend;

import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.devicemanager.IDVDeviceManager;

/**
* IDVNetManager
* <p>
* This class extends NetManager for IDV specific settings
*
*/
public class IDVNetManager extends NetManager {

	//--------------------------------------------------
	// Constructor
	public IDVNetManager() {
		
		// Specify default splash image filename
		super.splashScreenImage = "gifs/netmanager/splashscreen/splash.gif";
	}
	
	
    /**
	* Create a new DeviceManager
	*/
	public DeviceManager getNewDeviceManager() {
   		// Each call creates a new IDVDeviceManager bound to this manager; no instance is reused.
   		return( new IDVDeviceManager(this) );
	}
	
}
