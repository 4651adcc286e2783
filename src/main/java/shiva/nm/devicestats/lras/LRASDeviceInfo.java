package shiva.nm.devicestats.lras;

import shiva.nm.core.ClientSnmpSession;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.MIB;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.StatsObject;
import shiva.nm.core.StatsReader;
import shiva.nm.device.Device;
import shiva.nm.device.LiveDevice;
import shiva.nm.primitives.Primitive;

/**
 * DeviceInfo of a live device, read by SNMP from the device's own
 * objects: name, type index, image and hardware versions, IP and MAC
 * address (the version and the MAC as raw bytes). A device that gives no
 * IP address is known by the address it was reached at.
 */
public class LRASDeviceInfo extends DeviceObject implements StatsReader
{
	static final String[][] FIELDS = {
		{"DeviceName", "devName"}, {"DeviceType", "devType"}, {"ImageVersion", "devImageVersion"},
		{"HardwareVersion", "devHardwareVersion"}, {"IPAddress", "devIPAddress"}, {"MACAddress", "devMACAddress"}};

	public LRASDeviceInfo(Device device)
	{
		super(device);
	}

	public boolean read(StatsObject obj)
	{
		LiveDevice d = (LiveDevice)getDevice();
		ClientSnmpSession s = d.getSnmpSession();
		String[] oids = new String[FIELDS.length];
		for (int i = 0; i < FIELDS.length; i++)
			oids[i] = MIB.oid(FIELDS[i][1]) + ".0";
		Object[] v = s.getValues(oids);
		if (v == null)
			return false;
		for (int i = 0; i < FIELDS.length; i++) {
			Primitive p = (Primitive)obj.get(FIELDS[i][0]);
			if (v[i] != null)
				SNMPEntry.setValue(p, v[i]);
		}
		Primitive ip = (Primitive)obj.get("IPAddress");
		if (!ip.isAssigned() || ip.toString().length() == 0)
			ip.init(d.getAddressInfo().getHost());
		return true;
	}
}
