package shiva.nm.device.discovery;

/**
 * Hears the end of a device discovery.
 */
public interface DiscoveryListener
{
	/**
	 * @param devicesDiscovered the IPDevices found (empty when none)
	 */
	public void discoveryFinished(DeviceDiscovery discovery, java.util.Vector devicesDiscovered);
}
