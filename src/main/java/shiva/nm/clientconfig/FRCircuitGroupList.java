package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The frame relay circuit groups.
 */
public class FRCircuitGroupList extends ConfigList
{
	public FRCircuitGroupList(ConfigListable container)
	{
		super(container);
		setEntryClass(FRCircuitGroup.class);
		setNameField("Number");
	}

	public FRCircuitGroupList()
	{
		this(null);
	}

	/**
	 * A circuit of the candidate group that is also in another group (the
	 * edited one, by its edit flag or its number: the dialog checks a copy of
	 * it, and e left out): IDS_Circuit%1IsAlsoInGroup%2.
	 */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		ErrorList l = new ErrorList();
		Object ec = e.get("FRCircuits");
		if (!(ec instanceof ConfigList))
			return null;
		ConfigList mine = (ConfigList)ec;
		for (int i = 0; i < size(); i++) {
			ConfigObject g = elementAt(i);
			if (ConfigUtil.edited(g, e)
					|| !(g.get("FRCircuits") instanceof ConfigList))
				continue;
			ConfigList theirs = (ConfigList)g.get("FRCircuits");
			for (int j = 0; j < mine.size(); j++) {
				int n = ConfigUtil.intValue(mine.elementAt(j), "Number");
				if (theirs.findEntry(n) != null)
					ConfigUtil.add(l, "IDS_Circuit%1IsAlsoInGroup%2", null,
							new Object[] {String.valueOf(n), ConfigUtil.text(g, "Name")});
			}
		}
		return ConfigUtil.result(l);
	}
}
