package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The SNMP communities.
 */
public class SNMPCommList extends ConfigList
{
	public SNMPCommList(ConfigListable container)
	{
		super(container);
		setEntryClass(SNMPCommEntry.class);
		setNameField("CommunityName");
	}

	public SNMPCommList()
	{
		this(null);
	}

	/** An entry that is already in the list: IDS_DuplicateCommunity (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateCommunity", new Object[] {ConfigUtil.text(e, "CommunityName")});
	}
}
