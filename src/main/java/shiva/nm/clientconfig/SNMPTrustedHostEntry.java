package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.IPAddress;
import shiva.nm.primitives.lras.LRASSNMPTrustedHostTypes;

/**
 * A host whose SNMP requests the device answers.
 */
public class SNMPTrustedHostEntry extends ConfigObject
{
	public SNMPTrustedHostEntry(DeviceObject container)
	{
		super(container);
		addParam("AddrType", new LRASSNMPTrustedHostTypes());
		addParam("IPAddress", new IPAddress((String)null));
	}

	public SNMPTrustedHostEntry()
	{
		this(null);
	}

	/** Names the entry by its address; entries with the same name are the same host. */
	public void encodeAddress()
	{
		setName(ConfigUtil.text(this, "IPAddress"));
	}
}
