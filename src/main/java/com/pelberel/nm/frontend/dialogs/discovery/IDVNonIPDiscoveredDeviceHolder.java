/*
 * Puts one IDVNonIPDiscoveredDevice panel for the given MAC address in the holder as its single,
 * untitled page and builds it at once.
 */
package com.pelberel.nm.frontend.dialogs.discovery;

import java.util.Vector;

public class IDVNonIPDiscoveredDeviceHolder extends DiscoveredListHolder {

    IDVNonIPDiscoveredDevice idvNonIPDiscoveredDevice;

    public IDVNonIPDiscoveredDeviceHolder(String mac_address) {
	super();
	idvNonIPDiscoveredDevice = new IDVNonIPDiscoveredDevice(mac_address);
	addPanel("",idvNonIPDiscoveredDevice);
	create();
    }

    /**
     * Nothing is handed back to the caller: each call returns a new, empty Vector.
     */
    public java.util.Vector getResult() {
	return new Vector(0);
    }

}
