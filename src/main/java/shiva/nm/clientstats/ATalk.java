/*
 * Holds one AppleTalk value of the device, tNBPDeviceSocket, as an integer parameter that the
 * inherited SNMPEntry reading fills.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;

/**
 * The AppleTalk figures of the device.
 */
public class ATalk extends SNMPEntry
{
	public ATalk(DeviceObject container)
	{
		super(container);
		addParam("tNBPDeviceSocket", new ConInt());
	}

	public ATalk()
	{
		this(null);
	}
}
