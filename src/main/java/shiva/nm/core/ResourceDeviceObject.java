package shiva.nm.core;

import shiva.nm.device.Device;

/**
 * Device side of a resource object (views, bundles, selection) that lives
 * on the client only.
 */
public class ResourceDeviceObject extends DeviceObject
{
	public ResourceDeviceObject(Device device)
	{
		super(device);
	}
}
