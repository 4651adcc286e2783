/*
 * Holds a single on/off parameter, "Enabled", which starts unassigned; the no-argument constructor
 * builds it with no container.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;

/**
 * AppleTalk routing on or off.
 */
public class AppleTalk extends ConfigObject
{
	public AppleTalk(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
	}

	public AppleTalk()
	{
		this(null);
	}
}
