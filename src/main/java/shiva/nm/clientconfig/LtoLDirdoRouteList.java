/*
 * Holds DIRDO routes as LtoLDirdoRoute entries and reports a candidate route that repeats one
 * already listed.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The DIRDO routes of a site.
 */
public class LtoLDirdoRouteList extends ConfigList
{
	public LtoLDirdoRouteList(ConfigListable container)
	{
		super(container);
		setEntryClass(LtoLDirdoRoute.class);
	}

	public LtoLDirdoRouteList()
	{
		this(null);
	}

	/** The same route again: IDS_DuplicateDirdoRoute (tag = that route). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		// The four field texts are passed as message arguments, so the error shows which
		// destination, netmask, next hop and metric repeat.
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateDirdoRoute", new Object[] {
				ConfigUtil.text(e, "Destination"), ConfigUtil.text(e, "Netmask"),
				ConfigUtil.text(e, "NextHop"), ConfigUtil.text(e, "Metric")});
	}
}
