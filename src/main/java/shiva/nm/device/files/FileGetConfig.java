package shiva.nm.device.files;

import shiva.nm.core.Actionable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.device.FileDevice;
import shiva.nm.primitives.Bool;

/**
 * GetConfig of a file device: reads the file again into the working
 * configuration and the backup ("ConfigFileBackup").
 */
public class FileGetConfig extends DeviceObject implements Actionable
{
	public FileGetConfig(FileDevice device)
	{
		super(device);
	}

	public void setClientObject(Object c)
	{
		super.setClientObject(c);
		if (c instanceof ClientObject)
			((ClientObject)c).set("ConfigFileBackup", ((FileDevice)getDevice()).getBackupConfigFile());
	}

	public boolean apply()
	{
		return ((FileDevice)getDevice()).reload();
	}

	/** Sets the Bool parameter name of c to b (added when absent). */
	static void setBool(ClientObject c, String name, boolean b)
	{
		if (c == null)
			return;
		Object o = c.get(name);
		if (o instanceof Bool)
			((Bool)o).setValue(b);
		else
			c.set(name, new Bool(b));
	}
}
