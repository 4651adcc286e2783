package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;

/**
 * WAN lines: those of a WAN card, or every WAN interface of the device.
 */
public class WANInterfaceList extends ConfigList
{
	public WANInterfaceList(ConfigListable container)
	{
		super(container);
		setEntryClass(WANInterface.class);
	}

	public WANInterfaceList()
	{
		this(null);
	}

	/** @return the line whose Slot and Line are slot and line, null if none */
	public WANInterface findSlotAndLine(int slot, int line)
	{
		for (int i = 0; i < size(); i++) {
			WANInterface w = (WANInterface)elementAt(i);
			if (ConfigUtil.intValue(w, "Slot") == slot && ConfigUtil.intValue(w, "Line") == line)
				return w;
		}
		return null;
	}
}
