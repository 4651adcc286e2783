package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The hosts SNMP traps are sent to.
 */
public class SNMPTrapHostList extends ConfigList
{
	public SNMPTrapHostList(ConfigListable container)
	{
		super(container);
		setEntryClass(SNMPTrapHostEntry.class);
	}

	public SNMPTrapHostList()
	{
		this(null);
	}

	/** An entry that is already in the list: IDS_DuplicateTrapHost (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateTrapHost", null);
	}
}
