package shiva.nm.device.files;

import shiva.nm.core.Actionable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.device.FileDevice;
import shiva.nm.primitives.Bool;

/**
 * ApplyChanges of a file device: writes the working configuration back to
 * the file and reports it in "Success".
 */
public class FileApplyChanges extends DeviceObject implements Actionable
{
	public FileApplyChanges(FileDevice device)
	{
		super(device);
	}

	public boolean apply()
	{
		boolean ok = ((FileDevice)getDevice()).save();
		FileGetConfig.setBool(getClientObject(), "Success", ok);
		return ok;
	}
}
