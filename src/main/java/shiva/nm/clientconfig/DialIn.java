package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * Dial-in: on or off, idle timeout and virtual connections (minutes), and
 * the IPX settings of dial-in clients ("IPX", also named "DialInIPX").
 */
public class DialIn extends ConfigObject
{
	public DialIn(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
		addParam("Timeout", new ConInt(null, 0, 65535, 10));
		addParam("VirtualConnections", new Bool((String)null));
		addParam("VirtualConnectionTimeout", new ConInt(null, 0, 65535, 10));
		addParam("VirtualSuspendEnabled", new Bool((String)null));
		addParam("IPX", new DialInIPX(container));
		addAlias("DialInIPX", "IPX");
	}

	public DialIn()
	{
		this(null);
	}
}
