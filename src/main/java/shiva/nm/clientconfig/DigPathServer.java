/*
 * Describes one key server entry whose identifying fields depend on ProtocolType, which defaults
 * to IP from the protocol table shared with DigitalPathways; DigPathServerList uses isSameEntry to
 * reject duplicates.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.HexAddress;
import shiva.nm.primitives.IPAddress;

/**
 * A Digital Pathways server, reached by IP (address, port) or by IPX
 * (network, node, socket).
 */
public class DigPathServer extends ConfigObject
{
	/**
	 * The protocol is part of each key, so an entry set to IP never matches one set to IPX.
	 */
	static final String[] IP_KEY = {"ProtocolType", "IPAddress", "IPPort"};
	static final String[] IPX_KEY = {"ProtocolType", "IPXNetwork", "IPXNode", "IPXSocket"};

	public DigPathServer(DeviceObject container)
	{
		super(container);
		ConStringTable t = new ConStringTable(DigitalPathways.PROTOCOLS, null);
		t.setDefault("IP");
		addParam("ProtocolType", t);
		addParam("IPAddress", new IPAddress(null));
		addParam("IPPort", new ConInt(null, 1, 65535));
		addParam("IPXNetwork", new HexAddress(null, 8, ""));
		addParam("IPXNode", new HexAddress(null, 12, ""));
		addParam("IPXSocket", new HexAddress(null, 4, ""));
	}

	public DigPathServer()
	{
		this(null);
	}

	/** The same server: same protocol and address. */
	public boolean isSameEntry(ConfigObject e)
	{
		// The key follows this entry's protocol text, and an unassigned ProtocolType reads as "",
		// which selects IP_KEY; two IPX servers with the same network and node but different
		// sockets are different entries.
		return ConfigUtil.same(this, e, "IPX".equalsIgnoreCase(ConfigUtil.text(this, "ProtocolType")) ? IPX_KEY : IP_KEY);
	}
}
