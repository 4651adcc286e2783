package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;
import shiva.nm.primitives.ConString;

/**
 * An IP filter: its name and its elements, applied in order.
 */
public class IPFilterElementList extends ConfigList
{
	static final String[] KEY = {"Name"};

	public IPFilterElementList(ConfigListable container)
	{
		super(container);
		setEntryClass(IPFilterElement.class);
		addParam("Name", new ConString(null, 1, 32));
	}

	public IPFilterElementList()
	{
		this(null);
	}

	/** The same filter: same name (case ignored). */
	public boolean isSameEntry(ConfigObject e)
	{
		return ConfigUtil.same(this, e, KEY);
	}

	/** An element already in the filter: IDS_DUPLICATE_FILTER_ELEMENT (tag = that element). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DUPLICATE_FILTER_ELEMENT", null);
	}
}
