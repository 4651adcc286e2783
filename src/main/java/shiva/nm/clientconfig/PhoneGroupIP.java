/*
 * Declares the IP dial-in, dial-out and LAN-to-LAN switches of a phone group and a list of
 * attached filter names, the list built on the container's listable form.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;

/**
 * IP permissions and filters of a phone group.
 */
public class PhoneGroupIP extends ConfigObject
{
	public PhoneGroupIP(DeviceObject container)
	{
		super(container);
		addParam("DialIn", new Bool((String)null));
		addParam("DialOut", new Bool((String)null));
		addParam("LanToLan", new Bool((String)null));
		addParam("IPFilter", new PhoneGroupIPFilters(ConfigUtil.listable(container)));
	}

	public PhoneGroupIP()
	{
		this(null);
	}
}
