package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The special connections and disconnections of a site.
 */
public class LtoLSpecialConnectionList extends ConfigList
{
	public LtoLSpecialConnectionList(ConfigListable container)
	{
		super(container);
		setEntryClass(LtoLSpecialConnection.class);
	}

	public LtoLSpecialConnectionList()
	{
		this(null);
	}

	/** The same date and times again: IDS_DuplicateSpecial (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateSpecial", null);
	}
}
