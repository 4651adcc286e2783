/*
 * Declares the accelerator settings as four parameters: two on/off flags that start unassigned,
 * and the PowerSurf refresh count and interval as bounded integers.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * The acceleration settings (PowerBurst, PowerSurf).
 */
public class Accelerators extends ConfigObject
{
	public Accelerators(DeviceObject container)
	{
		super(container);
		addParam("PowerBurstEnabled", new Bool((String)null));
		addParam("PowerSurf_Enabled", new Bool((String)null));
		// The count is bounded to 1..100 and the interval to 1..3600.
		addParam("PowerSurf_Refresh_Count", new ConInt(null, 1, 100, 5));
		addParam("PowerSurf_Refresh_Interval", new ConInt(null, 1, 3600, 60));
	}

	public Accelerators()
	{
		this(null);
	}
}
