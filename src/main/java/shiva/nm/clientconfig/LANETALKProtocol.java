/*
 * Holds the AppleTalk settings of one LAN port as short strings, network numbers up to five
 * characters and zone names up to 32, plus a LANETALKZoneList that shares the port's container; it
 * adds no checks of its own.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConString;

/**
 * AppleTalk (EtherTalk phase 2) on a LAN port: network range, default zone
 * and zones.
 */
public class LANETALKProtocol extends ConfigObject
{
	public LANETALKProtocol(DeviceObject container)
	{
		super(container);
		addParam("StartNet", new ConString(null, 0, 5));
		addParam("EndNet", new ConString(null, 0, 5));
		addParam("Net", new ConString(null, 0, 5));
		addParam("Locked", new Bool((String)null));
		addParam("DefaultZone", new ConString(null, 0, 32));
		addParam("Zone", new LANETALKZoneList(ConfigUtil.listable(container)));
	}

	public LANETALKProtocol()
	{
		this(null);
	}
}
