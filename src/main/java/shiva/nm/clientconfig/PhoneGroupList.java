package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The phone groups of the device.
 */
public class PhoneGroupList extends ConfigList
{
	public PhoneGroupList(ConfigListable container)
	{
		super(container);
		setEntryClass(PhoneGroup.class);
		setNameField("PhoneGroupName");
	}

	public PhoneGroupList()
	{
		this(null);
	}

	/**
	 * A line (timeslot entry) of group e that another group also has:
	 * IDS_SlotLineEntriesMustBeUnique, naming that group and the line. The
	 * group being edited (edit flag, or its number: the dialogs check a copy
	 * of it) and e itself are not compared.
	 */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		ErrorList l = new ErrorList();
		Object mine = e.get("WANInterface");
		if (!(mine instanceof ConfigList))
			return null;
		ConfigList lines = (ConfigList)mine;
		for (int i = 0; i < size(); i++) {
			ConfigObject g = elementAt(i);
			if (ConfigUtil.edited(g, e))
				continue;
			ConfigList other = (ConfigList)g.get("WANInterface");
			for (int j = 0; j < lines.size(); j++)
				for (int k = 0; other != null && k < other.size(); k++)
					if (lines.elementAt(j).isSameEntry(other.elementAt(k)))
						ConfigUtil.add(l, "IDS_SlotLineEntriesMustBeUnique", null, new Object[] {
							ConfigUtil.text(g, "PhoneGroupName"), ((PhoneGroupWANInterface)lines.elementAt(j)).lineKey()});
		}
		return ConfigUtil.result(l);
	}
}
