package shiva.nm.deviceaction.lras;

import shiva.nm.device.Device;

/**
 * ClearActivityLog of a live device: "clog=".
 */
public class LRASClearActivityLog extends LRASAction
{
	public LRASClearActivityLog(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		return command("clog=");
	}
}
