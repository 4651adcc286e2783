package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;

/**
 * Permissions and IP filters of one protocol on a serial line.
 */
public class SerialProtocol extends ConfigObject
{
	public SerialProtocol(DeviceObject container)
	{
		super(container);
		addParam("DialIn", new Bool((String)null));
		addParam("DialOut", new Bool((String)null));
		addParam("LantoLan", new Bool((String)null));
		addParam("IPFilter", new ProtocolIPFilterList(ConfigUtil.listable(container)));
	}

	public SerialProtocol()
	{
		this(null);
	}
}
