package shiva.nm.core;

import shiva.nm.device.Device;

/**
 * The device side of configuration objects and lists: what a list is
 * built on (<code>new WANInterfaceList(ConfigListable)</code>).
 */
public interface ConfigListable
{
	public Device getDevice();
}
