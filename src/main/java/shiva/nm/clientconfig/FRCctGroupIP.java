/*
 * Holds the IP settings of a frame relay circuit group as named parameters and checks them in
 * whatsWrong. The constructor registers each parameter with its type and range. The two RIP fields
 * take fresh tables from ripInput and ripOutput, and the remote addresses go in a
 * FRCGIPRemAddrList that shares the group's container. whatsWrong reads these parameters back by
 * name, so a renamed parameter must change in both places.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.IPNetMask;

/**
 * The IP settings of a frame relay circuit group: its address, RIP and
 * the addresses of the remote ends (by DLCI).
 */
public class FRCctGroupIP extends ConfigObject
{
	/**
	 * The first column is the stored key, the value that setDefault and whatsWrong compare; the
	 * second column is the label.
	 */
	static final String[][] RIP_INPUT = {
		{"off", "Off"}, {"v1", "V1"}, {"v2", "V2"}, {"v1v2", "V1 and V2"},
	};
	static final String[][] RIP_OUTPUT = {
		{"off", "Off"}, {"v1", "V1"}, {"v2c", "V2C (V1 compatible)"}, {"v2", "V2"},
	};

	/** @return a table of the RIP versions received */
	static ConStringTable ripInput()
	{
		// Each call builds a new table, so every group owns its own RIP field, and both input and
		// output default to v1.
		ConStringTable t = new ConStringTable(RIP_INPUT, null);
		t.setDefault("v1");
		return t;
	}

	/** @return a table of the RIP versions sent */
	static ConStringTable ripOutput()
	{
		ConStringTable t = new ConStringTable(RIP_OUTPUT, null);
		t.setDefault("v1");
		return t;
	}

	public FRCctGroupIP(DeviceObject container)
	{
		super(container);
		addParam("Number", new ConInt(null, 1, 65535));
		addParam("Enabled", new Bool((String)null));
		addParam("Address", new IPAddress(null));
		addParam("Netmask", new IPNetMask(null));
		addParam("Broadcast", new ConString(null, 0, 15));
		addParam("BroadcastEmulation", new Bool((String)null));
		addParam("RetryCount", new ConInt(null, 0, 255, 3));
		addParam("RIPInput", ripInput());
		addParam("RIPOutput", ripOutput());
		addParam("RIPAuthentication", new Bool((String)null));
		addParam("RIPPassword", new ConString(null, 0, 16));
		addParam("RIPIgnoreDefault", new Bool((String)null));
		addParam("RIPIgnoreHostRoutes", new Bool((String)null));
		addParam("RIPIgnoreNetRoutes", new Bool((String)null));
		addParam("RIPOutputHostRoutes", new Bool((String)null));
		addParam("RIPOutputNoDefault", new Bool((String)null));
		addParam("RIPOutputNoSplit", new Bool((String)null));
		addParam("RIPOutputPoison", new Bool((String)null));
		addParam("RemoteAddress", new FRCGIPRemAddrList(ConfigUtil.listable(container)));
	}

	public FRCctGroupIP()
	{
		this(null);
	}

	/**
	 * IP on without an address: IDS_AGroupMustHaveAnIPAddress; ignoring host
	 * routes needs input V1: IDS_RipIgnoreHostRoutesSet; advertising host
	 * routes needs output V1 or V2C: IDS_RipOutputHostRoutes; a remote
	 * address outside the group's network: IDS_RemoteAddress%1IsNotOnSameNetwork.
	 */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		// A disabled group is not checked at all and returns null rather than an empty list.
		if (!ConfigUtil.isTrue(this, "Enabled"))
			return null;
		String addr = ConfigUtil.text(this, "Address");
		if (addr.length() == 0)
			ConfigUtil.add(l, "IDS_AGroupMustHaveAnIPAddress");
		// Only input v1 allows ignoring host routes; v2 or v1v2 with this flag set is reported.
		if (ConfigUtil.isTrue(this, "RIPIgnoreHostRoutes") && !"v1".equalsIgnoreCase(ConfigUtil.text(this, "RIPInput")))
			ConfigUtil.add(l, "IDS_RipIgnoreHostRoutesSet", "RipIgnoreHostRoutesSet", null);
		String out = ConfigUtil.text(this, "RIPOutput");
		// Host routes may be advertised only with output v1 or v2c, compared without regard to
		// case.
		if (ConfigUtil.isTrue(this, "RIPOutputHostRoutes") && !"v1".equalsIgnoreCase(out) && !"v2c".equalsIgnoreCase(out))
			ConfigUtil.add(l, "IDS_RipOutputHostRoutes", "RipOutputHostRoutesSet", null);
		long a = IPAddress.inetaddr(addr);
		long m = IPAddress.inetaddr(ConfigUtil.text(this, "Netmask"));
		Object rl = get("RemoteAddress");
		// The remote check runs only when the group's address and mask both parse to something
		// other than -1 and the parameter is a FRCGIPRemAddrList; a remote that parses to -1 is
		// skipped.
		if (a != -1 && m != -1 && rl instanceof FRCGIPRemAddrList) {
			FRCGIPRemAddrList list = (FRCGIPRemAddrList)rl;
			for (int i = 0; i < list.size(); i++) {
				String r = ConfigUtil.text(list.elementAt(i), "Address");
				long ra = IPAddress.inetaddr(r);
				if (ra != -1 && (ra & m) != (a & m))
					ConfigUtil.add(l, "IDS_RemoteAddress%1IsNotOnSameNetwork", null, new Object[] {r});
			}
		}
		return ConfigUtil.result(l);
	}
}
