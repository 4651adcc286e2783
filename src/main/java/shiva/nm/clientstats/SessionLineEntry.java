/*
 * Twelve parameters describe one line a session uses: the owning session, line type, slot and
 * channel plus their sessLineLog counterparts, physical port, interface index, speed, packet
 * counts in and out as ConLong, and a dial-back number as text.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;

/**
 * One line used by a session.
 */
public class SessionLineEntry extends com.pelberel.nm.clientstats.SessionLineEntry
{
	public SessionLineEntry(DeviceObject container)
	{
		super(container);
		addParam("sessLineSession", new ConInt());
		addParam("sessLineType", new ConInt());
		addParam("sessLineSlot", new ConInt());
		addParam("sessLineChan", new ConInt());
		addParam("sessLineLogSlot", new ConInt());
		addParam("sessLineLogChan", new ConInt());
		addParam("sessLinePhysPort", new ConInt());
		addParam("sessLineIfIndex", new ConInt());
		addParam("sessLineSpeed", new ConInt());
		addParam("sessLinePktsIn", new ConLong());
		addParam("sessLinePktsOut", new ConLong());
		addParam("sessLineDialBackNumber", new ConString());
	}

	public SessionLineEntry()
	{
		this(null);
	}
}
