package shiva.nm.deviceaction.lras;

import shiva.nm.clientaction.RebootSystem;
import shiva.nm.clientstats.RebootFlag;
import shiva.nm.device.Device;

/**
 * RebootSystem of a live device: restarts it (when checking, only if its
 * RebootFlag is set); the flag is then cleared.
 */
public class LRASRebootSystem extends LRASAction
{
	public LRASRebootSystem(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		RebootSystem rs = (RebootSystem)getClientObject();
		RebootFlag flag = (RebootFlag)getDevice().get("RebootFlag");
		if (rs.getCheck() && flag != null && !flag.getRebootFlag())
			return true;
		if (!getLiveDevice().reboot())
			return false;
		if (flag != null)
			flag.setRebootFlag(false);
		return true;
	}
}
