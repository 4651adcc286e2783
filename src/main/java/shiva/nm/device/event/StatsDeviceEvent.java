package shiva.nm.device.event;

import java.util.EventObject;

import shiva.nm.core.ClientObject;

/**
 * Sent to StatsDeviceEventListeners when a statistics object has been read.
 */
public class StatsDeviceEvent extends EventObject
{
	public StatsDeviceEvent(ClientObject source)
	{
		super(source);
	}

	/** @return the object that was read */
	public ClientObject getClientObject()
	{
		return (ClientObject)getSource();
	}
}
