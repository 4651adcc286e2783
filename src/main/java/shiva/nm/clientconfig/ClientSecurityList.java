package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;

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
}
