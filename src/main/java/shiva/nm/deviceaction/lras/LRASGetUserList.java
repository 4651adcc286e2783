package shiva.nm.deviceaction.lras;

import shiva.nm.device.Device;

/**
 * GetUserList of a live device: fetches the user list sections into the
 * working configuration and the backup.
 */
public class LRASGetUserList extends LRASAction
{
	public LRASGetUserList(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		return getLiveDevice().fetchUserList();
	}
}
