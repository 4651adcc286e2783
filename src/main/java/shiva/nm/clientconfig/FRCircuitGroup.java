/*
 * Describes a circuit group by number, name, enabled flag, its member circuits and an FRCctGroupIP
 * for its IP settings, and checks that all members sit on one frame relay interface. Members are
 * held by number only; their interfaces come from the device's FRCircuitList.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ClientObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
 * A group of frame relay circuits sharing one IP network.
 */
public class FRCircuitGroup extends ConfigObject
{
	public FRCircuitGroup(DeviceObject container)
	{
		super(container);
		addParam("Number", new ConInt(null, 1, 65535));
		addParam("Name", new ConString(null, 0, 32));
		addParam("Enabled", new Bool((String)null));
		addParam("FRCircuits", new FRCGCircList(ConfigUtil.listable(container)));
		addParam("IP", new FRCctGroupIP(container));
	}

	public FRCircuitGroup()
	{
		this(null);
	}

	/**
	 * The circuits of a group must all be on one interface
	 * (IDS_TheCircuitsInAGroup); circuits are looked up in the device's
	 * FRCircuitList.
	 */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		Object cl = get("FRCircuits");
		Device d = getDevice();
		ClientObject all = d == null ? null : d.get("FRCircuitList");
		if (cl instanceof ConfigList && all instanceof ConfigList) {
			ConfigList circs = (ConfigList)cl;
			// -1 means that no interface has been seen yet; FRInterface values start at 0, so -1
			// never clashes with a real one.
			int intf = -1;
			for (int i = 0; i < circs.size(); i++) {
				ConfigObject c = ((ConfigList)all).findEntry(ConfigUtil.intValue(circs.elementAt(i), "Number"));
				// A member number that is absent from the device's list is skipped rather than
				// reported.
				if (c == null)
					continue;
				int n = ConfigUtil.intValue(c, "FRInterface");
				// Interfaces 2, 2, 3 pass the first two members and fail at the third; one error
				// is added and the scan stops.
				if (intf != -1 && n != intf) {
					ConfigUtil.add(l, "IDS_TheCircuitsInAGroup");
					break;
				}
				intf = n;
			}
		}
		return ConfigUtil.result(l);
	}
}
