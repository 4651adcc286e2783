package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The LAN-to-LAN sites.
 */
public class LtoLSiteList extends ConfigList
{
	public LtoLSiteList(ConfigListable container)
	{
		super(container);
		setEntryClass(LtoLSite.class);
		setNameField("SiteName");
	}

	public LtoLSiteList()
	{
		this(null);
	}

	/**
	 * The candidate site against the others (the edited one and e left out):
	 * a site of the same name: IDS_DuplicateSiteName (tag = that site). The
	 * site's own errors are asked for by the caller.
	 */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		ErrorList l = new ErrorList();
		ConfigObject d = findDuplicate(e);
		if (d != null) {
			ConfigUtil.add(l, "IDS_DuplicateSiteName", null, new Object[] {ConfigUtil.text(e, "SiteName")});
			l.setTag(d);
		}
		return ConfigUtil.result(l);
	}
}
