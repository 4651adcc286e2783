package shiva.nm.deviceaction.lras;

import shiva.nm.core.ClientObject;
import shiva.nm.core.ClientSnmpSession;
import shiva.nm.core.MIB;
import shiva.nm.device.Device;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * SetDate of a live device: when "Modified", sets its clock by SNMP
 * (timeOfDay from "DateTime", timeZone from "TimeZone").
 */
public class LRASSetDate extends LRASAction
{
	public LRASSetDate(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		ClientObject c = getClientObject();
		if (!((Bool)c.get("Modified")).isTrue())
			return true;
		ClientSnmpSession s = getLiveDevice().getSnmpSession();
		return s.setValue(MIB.oid("timeZone") + ".0", new Long(((ConInt)c.get("TimeZone")).getValue()))
			&& s.setValue(MIB.oid("timeOfDay") + ".0", new Long(((ConInt)c.get("DateTime")).getValue()));
	}
}
