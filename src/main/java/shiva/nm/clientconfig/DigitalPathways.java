/*
 * Holds the key-server security settings and checks one rule over them: when Enabled is set, the
 * Server list must not be empty. The protocol table is shared with DigPathServer's ProtocolType.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.HexAddress;

/**
 * Security by a Digital Pathways key server: agent identity and key, the
 * protocol used and the servers.
 */
public class DigitalPathways extends ConfigObject
{
	/**
	 * Shared by DigPathServer; both tables built from it are given "IP" as their default.
	 */
	static final String[][] PROTOCOLS = {{"IP", "IP"}, {"IPX", "IPX"}};

	public DigitalPathways(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
		addParam("AgentID", new ConString(null, 0, 32));
		addParam("AgentKey", new HexAddress(null, 16, ""));
		ConStringTable p = new ConStringTable(PROTOCOLS, null);
		p.setDefault("IP");
		addParam("Protocol", p);
		addParam("Server", new DigPathServerList(ConfigUtil.listable(container)));
	}

	public DigitalPathways()
	{
		this(null);
	}

	/** Enabled without a server: IDS_MustHaveADPServer. */
	public ErrorList whatsWrong()
	{
		ErrorList l = new ErrorList();
		Object s = get("Server");
		// An unset or unassigned Enabled reads as false, so it adds no error; a Server value that
		// is not a DigPathServerList counts as empty.
		if (ConfigUtil.isTrue(this, "Enabled") && (!(s instanceof DigPathServerList) || ((DigPathServerList)s).size() == 0))
			ConfigUtil.add(l, "IDS_MustHaveADPServer");
		return ConfigUtil.result(l);
	}
}
