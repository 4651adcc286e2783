package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConTime;

/**
 * When the user list of the device was last changed.
 */
public class UsersEntry extends SNMPEntry
{
	public UsersEntry(DeviceObject container)
	{
		super(container);
		addParam("userListModificationTime", new ConTime());
	}

	public UsersEntry()
	{
		this(null);
	}
}
