package shiva.nm.devicestats.lras;

import shiva.nm.core.ClientSnmpSession;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.MIB;
import shiva.nm.core.StatsObject;
import shiva.nm.core.StatsReader;
import shiva.nm.device.Device;
import shiva.nm.device.LiveDevice;
import shiva.nm.primitives.ConInt;

/**
 * GetDate of a live device: its clock by SNMP, timeOfDay (seconds since
 * 1970, GMT) into "DateTime" and timeZone (offset from GMT, s) into
 * "TimeZone".
 */
public class LRASGetDate extends DeviceObject implements StatsReader
{
	public LRASGetDate(Device device)
	{
		super(device);
	}

	public boolean read(StatsObject obj)
	{
		ClientSnmpSession s = ((LiveDevice)getDevice()).getSnmpSession();
		Object[] v = s.getValues(new String[] {MIB.oid("timeOfDay") + ".0", MIB.oid("timeZone") + ".0"});
		if (v == null || v[0] == null || v[1] == null)
			return false;
		try {
			((ConInt)obj.get("DateTime")).setValue((int)Long.parseLong(v[0].toString()));
			((ConInt)obj.get("TimeZone")).setValue((int)Long.parseLong(v[1].toString()));
		}
		catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
}
