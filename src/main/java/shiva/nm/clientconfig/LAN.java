package shiva.nm.clientconfig;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.ParamObject;
import shiva.nm.core.ParamObjects;

/**
 * A LAN port and its protocols. Each protocol is kept in a section of its
 * own named after the port and the protocol, e.g. [Ethernet:IP],
 * [Ethernet:IPX_8022], [Token_Ring:ETALK2].
 */
public class LAN extends ConfigObject
{
	public LAN(DeviceObject container)
	{
		super(container);
		addParam("IP", new LANIPProtocol(container));
		addParam("IPX_8022", new LANIPXProtocol(container));
		addParam("IPX_8023", new LANIPXProtocol(container));
		addParam("IPX_ETHERII", new LANIPXProtocol(container));
		addParam("IPX_SNAP", new LANIPXProtocol(container));
		addParam("ETALK2", new LANETALKProtocol(container));
	}

	public LAN()
	{
		this(null);
	}

	/** Reads the protocols from the sections port:protocol of f (missing section: unassigned). */
	public void readPort(ConfigFile f, String port)
	{
		ParamObjects p = getParamObjects();
		for (int i = 0; i < p.size(); i++) {
			ParamObject po = (ParamObject)p.elementAt(i);
			if (po.getParam() instanceof ConfigObject)
				((ConfigObject)po.getParam()).readSection(f.getExistingSection(port + ":" + po.getIdent()), "");
		}
	}

	/** Writes the protocols into the sections port:protocol of f. */
	public void writePort(ConfigFile f, String port)
	{
		ParamObjects p = getParamObjects();
		for (int i = 0; i < p.size(); i++) {
			ParamObject po = (ParamObject)p.elementAt(i);
			if (po.getParam() instanceof ConfigObject) {
				ConfigObject o = (ConfigObject)po.getParam();
				String name = port + ":" + po.getIdent();
				if (f.getExistingSection(name) != null || o.isModified())
					o.writeSection(f.getSection(name), "");
			}
		}
	}
}
