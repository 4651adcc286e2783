package shiva.nm.deviceconfig.lras;

import shiva.nm.core.ConfigListable;
import shiva.nm.core.DeviceObject;
import shiva.nm.device.Device;

/**
 * The device side of one WAN interface (a line of a WAN card): the
 * container of a WANInterface, through which its device is reached.
 */
public class LRASWANInterface extends DeviceObject implements ConfigListable
{
	public LRASWANInterface(Device device)
	{
		super(device);
	}

	public LRASWANInterface()
	{
	}
}
