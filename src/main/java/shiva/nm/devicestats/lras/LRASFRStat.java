package shiva.nm.devicestats.lras;

import shiva.nm.core.ClientSnmpSession;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.MIB;
import shiva.nm.core.StatsObject;
import shiva.nm.core.StatsReader;
import shiva.nm.device.Device;
import shiva.nm.device.LiveDevice;
import shiva.nm.primitives.Bool;

/**
 * FRStat of a live device: sets the slot, line, DLCI and whether the
 * interface (rather than the circuit) is to be checked by SNMP, then reads
 * the device's report into "frOutput".
 */
public class LRASFRStat extends DeviceObject implements StatsReader
{
	public LRASFRStat(Device device)
	{
		super(device);
	}

	public boolean read(StatsObject obj)
	{
		ClientSnmpSession s = ((LiveDevice)getDevice()).getSnmpSession();
		Bool check = (Bool)obj.get("frCheckInterface");
		if (!s.setValue(MIB.oid("frSlot") + ".0", number(obj.get("frSlot")))
				|| !s.setValue(MIB.oid("frLine") + ".0", number(obj.get("frLine")))
				|| !s.setValue(MIB.oid("frDLCI") + ".0", number(obj.get("frDLCI")))
				|| !s.setValue(MIB.oid("frCheckInterface") + ".0", new Long(check.isTrue() ? 1 : 0)))
			return false;
		String out = s.getString(MIB.oid("frOutput") + ".0");
		obj.set("frOutput", out);
		return out != null;
	}

	/** @return the decimal text o as a Long, 0 when it is none */
	static Long number(Object o)
	{
		try {
			return new Long(Long.parseLong(String.valueOf(o).trim()));
		}
		catch (NumberFormatException e) {
			return new Long(0);
		}
	}
}
