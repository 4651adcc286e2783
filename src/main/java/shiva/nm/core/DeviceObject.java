package shiva.nm.core;

import shiva.nm.device.Device;

/**
 * The device side of a ClientObject: one per registry name and device.
 * It knows how its device holds the object (file section, wire format)
 * and builds the client object the dialogs see.
 */
public class DeviceObject
{
	private Object clientObject;
	private Device ownerDevice;

	public DeviceObject()
	{
	}

	public DeviceObject(Device device)
	{
		ownerDevice = device;
	}

	public void setClientObject(Object clientObject)
	{
		this.clientObject = clientObject;
	}

	public ClientObject getClientObject()
	{
		return (ClientObject)clientObject;
	}

	public Device getDevice()
	{
		return ownerDevice;
	}

	public void setDevice(Device device)
	{
		ownerDevice = device;
	}
}
