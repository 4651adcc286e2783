/*
 * One IP address row as four parameters; IPAddressTable.findEntry matches rows by the text of
 * ipAdEntAddr.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;

/**
 * One IP address of the device (ipAddrEntry).
 */
public class IPAddressEntry extends SNMPEntry
{
	public IPAddressEntry(DeviceObject container)
	{
		super(container);
		// Casting null to String selects the String constructor, as the net mask below does too.
		addParam("ipAdEntAddr", new IPAddress((String)null));
		addParam("ipAdEntIfIndex", new ConInt());
		addParam("ipAdEntNetMask", new IPNetMask((String)null));
		addParam("ipAdEntBcastAddr", new ConInt());
	}

	public IPAddressEntry()
	{
		this(null);
	}
}
