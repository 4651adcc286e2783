/*
 * Five parameters describe a logged message: a sequence number, a priority and a facility decoded
 * by their lras lookup types, a time of day as a ConInt, and the message text.
 */
package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lras.LRASLogBufferFacilities;
import shiva.nm.primitives.lras.LRASLoggingPriorities;

/**
 * One message of the activity log buffer.
 */
public class LogBufferEntry extends SNMPEntry
{
	public LogBufferEntry(DeviceObject container)
	{
		super(container);
		addParam("logBufferSequence", new ConInt());
		addParam("logBufferPriority", new LRASLoggingPriorities());
		addParam("logBufferFacility", new LRASLogBufferFacilities());
		addParam("logBufferTimeOfDay", new ConInt());
		addParam("logBufferText", new ConString());
	}

	public LogBufferEntry()
	{
		this(null);
	}
}
