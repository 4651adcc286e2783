package shiva.nm.clientaction;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;

/**
 * Empties the activity log of the device.
 */
public class ClearActivityLog extends ActionObject
{
	public ClearActivityLog(Actionable container)
	{
		super(container);
	}

	public ClearActivityLog()
	{
	}
}
