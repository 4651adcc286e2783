package shiva.nm.deviceaction.lras;

import shiva.nm.core.ACLResponse;
import shiva.nm.core.Actionable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.device.Device;
import shiva.nm.device.LiveDevice;

/**
 * The device side of an action of a live device; a subclass runs it in
 * apply() through the device's transports.
 */
public abstract class LRASAction extends DeviceObject implements Actionable
{
	public LRASAction(Device device)
	{
		super(device);
	}

	protected LiveDevice getLiveDevice()
	{
		return (LiveDevice)getDevice();
	}

	/** @return the parameter name of the client object as text, "" when unset */
	protected String text(String name)
	{
		ClientObject c = getClientObject();
		Object o = c == null ? null : c.get(name);
		return o == null ? "" : o.toString();
	}

	/** @return true when the device ran the ACL command (status 0) */
	protected boolean command(String cmd)
	{
		ACLResponse r = getLiveDevice().aclCommand(cmd);
		return r != null && "0".equals(r.getStatus());
	}
}
