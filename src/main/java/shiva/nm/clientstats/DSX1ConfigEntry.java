/*
 * One row of DSX1ConfigTable: the line index, interface index and signal mode of a T1/E1 line, all
 * kept as plain integers rather than named choices.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;

/**
 * The configuration of one T1/E1 line (dsx1ConfigEntry).
 */
public class DSX1ConfigEntry extends SNMPEntry
{
	public DSX1ConfigEntry(DeviceObject container)
	{
		super(container);
		addParam("dsx1LineIndex", new ConInt());
		addParam("dsx1IfIndex", new ConInt());
		addParam("dsx1SignalMode", new ConInt());
	}

	public DSX1ConfigEntry()
	{
		this(null);
	}
}
