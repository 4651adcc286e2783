package com.pelberel.nm.frontend.devicemanager;

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.plugins.LicensingScheme;

public class DeviceManagerLaunch implements LicensingScheme
{
    private NetManager netManager;
    
	public DeviceManagerLaunch(NetManager nm)
	{
		netManager = nm;
	}

	// return true if OK to go on, else false.
	public boolean isLicensed(String mod)
	{
		// Every module is reported as licensed, whatever its name.
		return true;
    }
}
