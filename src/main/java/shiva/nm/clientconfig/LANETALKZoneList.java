package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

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

	/** A zone that is already in the list: IDS_Zone%1isalreadyinthiszonelist with its name (tag = that zone). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_Zone%1isalreadyinthiszonelist", new Object[] {ConfigUtil.text(e, "Name")});
	}
}
