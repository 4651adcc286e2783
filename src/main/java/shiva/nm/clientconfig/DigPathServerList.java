package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The Digital Pathways servers.
 */
public class DigPathServerList extends ConfigList
{
	public DigPathServerList(ConfigListable container)
	{
		super(container);
		setEntryClass(DigPathServer.class);
	}

	public DigPathServerList()
	{
		this(null);
	}

	/** A server already in the list: IDS_DuplicateDPEntry (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateDPEntry", null);
	}
}
