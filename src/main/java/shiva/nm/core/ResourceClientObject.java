package shiva.nm.core;

/**
 * A client object holding resources of a device (views, bundles,
 * selection); it is not stored on the device.
 */
public class ResourceClientObject extends ClientObject
{
	public ResourceClientObject(ResourceDeviceObject container)
	{
		super(container);
	}
}
