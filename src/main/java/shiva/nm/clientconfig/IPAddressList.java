package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * A list of IP addresses (IPAddr), e.g. servers.
 */
public class IPAddressList extends ConfigList
{
	public IPAddressList(ConfigListable container)
	{
		super(container);
		setEntryClass(IPAddr.class);
		setNameField("Address");
	}

	public IPAddressList()
	{
		this(null);
	}

	/** An address already in the list: IDS_DuplicateIPAddress (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateIPAddress", null);
	}
}
