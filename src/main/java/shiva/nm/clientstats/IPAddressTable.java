package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPTable;

/**
 * The IP addresses of the device.
 */
public class IPAddressTable extends SNMPTable
{
	public IPAddressTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new IPAddressEntry(container));
	}

	public IPAddressTable()
	{
		this(null);
	}

	/** @return the row of the address ip, null if none */
	public IPAddressEntry findEntry(String ip)
	{
		for (int i = 0; i < size(); i++)
			if (elementAt(i).get("ipAdEntAddr").toString().equals(ip))
				return (IPAddressEntry)elementAt(i);
		return null;
	}
}
