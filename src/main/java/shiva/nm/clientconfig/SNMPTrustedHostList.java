package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The hosts trusted for SNMP requests.
 */
public class SNMPTrustedHostList extends ConfigList
{
	public SNMPTrustedHostList(ConfigListable container)
	{
		super(container);
		setEntryClass(SNMPTrustedHostEntry.class);
	}

	public SNMPTrustedHostList()
	{
		this(null);
	}

	/** An entry that is already in the list: IDS_DuplicateIPAddress (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateIPAddress", null);
	}
}
