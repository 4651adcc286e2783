package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The IP filters (IPFilterElementList) of the device or of the user list.
 */
public class IPFiltersList extends ConfigList
{
	public IPFiltersList(ConfigListable container)
	{
		super(container);
		setEntryClass(IPFilterElementList.class);
		setNameField("Name");
	}

	public IPFiltersList()
	{
		this(null);
	}

	/** A filter of the same name: IDS_DUPLICATE_FILTER (tag = that filter). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DUPLICATE_FILTER", null);
	}
}
