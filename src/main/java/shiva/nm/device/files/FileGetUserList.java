package shiva.nm.device.files;

import shiva.nm.core.Actionable;
import shiva.nm.core.DeviceObject;
import shiva.nm.device.FileDevice;

/**
 * GetUserList of a file device: the user list is part of the file, so
 * there is nothing to fetch.
 */
public class FileGetUserList extends DeviceObject implements Actionable
{
	public FileGetUserList(FileDevice device)
	{
		super(device);
	}

	public boolean apply()
	{
		return true;
	}
}
