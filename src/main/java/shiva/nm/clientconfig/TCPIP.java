/*
 * Holds the device's IP settings: whether IP runs, the default route, how dial-in client addresses
 * are chosen, UDP checksum and broadcast options, RIP input, output and filtering options with a
 * password, the domain suffix, and lists of name servers, time servers, address pools and static
 * routes.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.IPAddress;

/**
 * IP settings of the device: section [TCP/IP]; addresses of dial-in
 * clients, RIP, servers, pools and static routes.
 */
public class TCPIP extends ConfigObject
{
	/**
	 * The input and output tables share the none, v1 and v2 keys but differ in the last one: both
	 * for input, compat for output.
	 */
	static final String[][] RIP_INPUT = {
		{"none", "None"}, {"v1", "RIP version 1"}, {"v2", "RIP version 2"}, {"both", "RIP versions 1 and 2"},
	};
	static final String[][] RIP_OUTPUT = {
		{"none", "None"}, {"v1", "RIP version 1"}, {"v2", "RIP version 2"}, {"compat", "RIP version 1 compatible"},
	};

	public TCPIP(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
		addParam("DefaultRoute", new IPAddress((String)null));
		addParam("AcceptClientAddr", new Bool((String)null));
		addParam("UseUserAddr", new Bool((String)null));
		addParam("UsePoolAddr", new Bool((String)null));
		addParam("NoUDPChecksums", new Bool((String)null));
		addParam("ZeroFillBroadcast", new Bool((String)null));
		addParam("RIPInput", new ConStringTable(RIP_INPUT, null));
		addParam("RIPOutput", new ConStringTable(RIP_OUTPUT, null));
		addParam("RIPAuthentication", new Bool((String)null));
		addParam("RIPPassword", new ConString(null, 0, 16));
		addParam("RIPIgnoreDefault", new Bool((String)null));
		addParam("RIPIgnoreHostRoutes", new Bool((String)null));
		addParam("RIPIgnoreNetRoutes", new Bool((String)null));
		addParam("RIPOutputNoSplit", new Bool((String)null));
		addParam("RIPOutputPoison", new Bool((String)null));
		addParam("RIPOutputHostRoutes", new Bool((String)null));
		addParam("RIPOutputNoDefault", new Bool((String)null));
		addParam("DomainNameSuffix", new ConString(null, 0, 64));
		// Both server lists share the type IPAddressList; the pool and route lists below report
		// duplicates through their own whatsWrongWithEntry, as a repeated address range or static
		// route.
		addParam("DomainNameServerList", new IPAddressList(ConfigUtil.listable(container)));
		addParam("TimeServerList", new IPAddressList(ConfigUtil.listable(container)));
		addParam("RemoteAddressPool", new TCPIPPoolList(ConfigUtil.listable(container)));
		addParam("Route", new TCPIPRouteList(ConfigUtil.listable(container)));
	}

	public TCPIP()
	{
		this(null);
	}
}
