package shiva.nm.deviceaction.lras;

import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;

/**
 * GetConfig of a live device: fetches its configuration into the working
 * configuration and the backup, which the client holds as "ConfigFileBackup".
 */
public class LRASGetConfig extends LRASAction
{
	public LRASGetConfig(Device device)
	{
		super(device);
	}

	public void setClientObject(Object c)
	{
		super.setClientObject(c);
		if (c instanceof ClientObject)
			((ClientObject)c).set("ConfigFileBackup", getLiveDevice().getBackupConfigFile());
	}

	public boolean apply()
	{
		return getLiveDevice().fetchConfig();
	}
}
