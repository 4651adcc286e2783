package shiva.nm.clientstats;

import java.util.Vector;

import shiva.nm.core.DeviceList;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.StatsObject;
import shiva.nm.device.Device;
import shiva.nm.device.MultiDevice;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * The clock of the device: DateTime in seconds since 1970 (GMT), TimeZone
 * the offset from GMT in seconds; OK tells whether the read succeeded.
 * Of several devices (a MultiDevice): DateTime and TimeZone are Vectors
 * holding each member's value (a ConInt), in the order of its device list;
 * OK only when every member was read.
 */
public class GetDate extends StatsObject
{
	public GetDate(DeviceObject container)
	{
		super(container);
		addParam("OK", new Bool(false));
		addParam("DateTime", new ConInt());
		addParam("TimeZone", new ConInt());
	}

	public GetDate()
	{
		this(null);
	}

	protected boolean readStats()
	{
		boolean ok = getDevice() instanceof MultiDevice ? readMembers((MultiDevice)getDevice()) : super.readStats();
		((Bool)get("OK")).setValue(ok);
		return ok;
	}

	private boolean readMembers(MultiDevice multi)
	{
		Vector times = new Vector();
		Vector zones = new Vector();
		boolean ok = true;
		DeviceList l = multi.getDeviceList();
		for (int i = 0; i < l.size(); i++) {
			Device d = (Device)l.elementAt(i);
			GetDate g = d == null ? null : (GetDate)d.get("GetDate");
			if (g == null || !g.readDevice()) {
				ok = false;
				times.addElement(new ConInt());
				zones.addElement(new ConInt());
			}
			else {
				times.addElement(((ConInt)g.get("DateTime")).copy());
				zones.addElement(((ConInt)g.get("TimeZone")).copy());
			}
		}
		set("DateTime", times);
		set("TimeZone", zones);
		return ok;
	}
}
