/*
 * Sends the session command built from sessIdentifier and sessStatus, each empty when unset; true
 * only on status 0.
 */
package shiva.nm.deviceaction.lras;

import shiva.nm.device.Device;

/**
 * ManageSession of a live device: "sess=identifier;status;".
 */
public class LRASManageSession extends LRASAction
{
	public LRASManageSession(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		return command("sess=" + text("sessIdentifier") + ";" + text("sessStatus") + ";");
	}
}
