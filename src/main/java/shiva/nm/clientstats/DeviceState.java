package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.StatsObject;
import shiva.nm.primitives.ConInt;

/**
 * The state of a device: 1 running, 2 not responding, 4 initialising.
 * Each getState() asks the device again.
 */
public class DeviceState extends StatsObject
{
	public static final int RUNNING = 1;
	public static final int NOT_RESPONDING = 2;
	public static final int INITIALISING = 4;

	public DeviceState(DeviceObject container)
	{
		super(container);
		addParam("State", new ConInt());
	}

	public DeviceState()
	{
		this(null);
	}

	/** @return the current state; not responding when it cannot be read */
	public int getState()
	{
		if (!readDevice())
			return NOT_RESPONDING;
		ConInt s = (ConInt)get("State");
		return s.isAssigned() ? s.getValue() : NOT_RESPONDING;
	}
}
