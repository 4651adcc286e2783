/*
 * Sets "State" to running or not responding from whether the device's SNMP session holds a
 * session.
 */
package shiva.nm.devicestats.lras;

import shiva.nm.clientstats.DeviceState;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.StatsObject;
import shiva.nm.core.StatsReader;
import shiva.nm.device.Device;
import shiva.nm.device.LiveDevice;
import shiva.nm.primitives.ConInt;

/**
 * DeviceState of a live device: running while it answers SNMP, not
 * responding otherwise.
 */
public class LRASDeviceState extends DeviceObject implements StatsReader
{
	public LRASDeviceState(Device device)
	{
		super(device);
	}

	public boolean read(StatsObject obj)
	{
		// Only the session's presence is checked and no value is read from the device, so read()
		// returns true in both states.
		boolean up = ((LiveDevice)getDevice()).getSnmpSession().hasSession();
		((ConInt)obj.get("State")).setValue(up ? DeviceState.RUNNING : DeviceState.NOT_RESPONDING);
		return true;
	}
}
