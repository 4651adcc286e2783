package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The static IP routes.
 */
public class TCPIPRouteList extends ConfigList
{
	public TCPIPRouteList(ConfigListable container)
	{
		super(container);
		setEntryClass(TCPIPRoute.class);
		setNameField("Destination");
	}

	public TCPIPRouteList()
	{
		this(null);
	}

	/** An entry that is already in the list: IDS_DuplicateStaticRoute (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateStaticRoute", null);
	}
}
