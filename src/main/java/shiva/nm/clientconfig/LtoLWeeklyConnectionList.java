package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The weekly connections of a site.
 */
public class LtoLWeeklyConnectionList extends ConfigList
{
	public LtoLWeeklyConnectionList(ConfigListable container)
	{
		super(container);
		setEntryClass(LtoLWeeklyConnection.class);
	}

	public LtoLWeeklyConnectionList()
	{
		this(null);
	}

	/** The same times again: IDS_DuplicateWeeklyConnection (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateWeeklyConnection", null);
	}
}
