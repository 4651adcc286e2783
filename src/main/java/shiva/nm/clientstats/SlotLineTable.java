package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;

/**
 * The lines of all slots.
 */
public class SlotLineTable extends com.pelberel.nm.clientstats.SlotLineTable
{
	public SlotLineTable(DeviceObject container)
	{
		super(container);
		setEntryPrototype(new SlotLineEntry(container));
	}

	public SlotLineTable()
	{
		this(null);
	}

	/** @return the row of line of slot, null if none */
	public SlotLineEntry findEntry(int slot, int line)
	{
		for (int i = 0; i < size(); i++) {
			SlotLineEntry e = (SlotLineEntry)elementAt(i);
			if (((ConInt)e.get("slSlot")).getValue() == slot
					&& ((ConInt)e.get("slLine")).getValue() == line)
				return e;
		}
		return null;
	}
}
