package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;

/**
 * The AppleTalk zones of a LAN port.
 */
public class LANETALKZoneList extends ConfigList
{
	public LANETALKZoneList(ConfigListable container)
	{
		super(container);
		setEntryClass(LANETALKZone.class);
		setNameField("Name");
	}

	public LANETALKZoneList()
	{
		this(null);
	}
}
