package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * A list of ClientSecurityEntry servers.
 */
public class ClientSecurityList extends ConfigList
{
	public ClientSecurityList(ConfigListable container)
	{
		super(container);
		setEntryClass(ClientSecurityEntry.class);
		setNameField("IPAddress");
	}

	public ClientSecurityList()
	{
		this(null);
	}

	/** A server whose address is already in the list: IDS_DuplicateIPAddress (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateIPAddress", null);
	}
}
