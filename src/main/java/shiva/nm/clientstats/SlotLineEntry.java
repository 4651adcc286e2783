/*
 * Six parameters describe one line of a slot: slot and line numbers, interface index, and type,
 * operational and administrative states decoded by lras lookup types.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.lras.LRASSlotLineAdminStates;
import shiva.nm.primitives.lras.LRASSlotLineOperStates;
import shiva.nm.primitives.lras.LRASSlotLineTypes;

/**
 * One line of a slot: its interface and states.
 */
public class SlotLineEntry extends com.pelberel.nm.clientstats.SlotLineEntry
{
	public SlotLineEntry(DeviceObject container)
	{
		super(container);
		// SlotLineTable.findEntry casts slSlot and slLine to ConInt, so both must stay ConInt.
		addParam("slSlot", new ConInt());
		addParam("slLine", new ConInt());
		addParam("slIfIndex", new ConInt());
		addParam("slType", new LRASSlotLineTypes());
		addParam("slOperStatus", new LRASSlotLineOperStates());
		addParam("slAdminStatus", new LRASSlotLineAdminStates());
	}

	public SlotLineEntry()
	{
		this(null);
	}
}
