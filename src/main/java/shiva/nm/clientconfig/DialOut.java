package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;

/**
 * Dial-out: on or off and its idle timeout (minutes).
 */
public class DialOut extends ConfigObject
{
	public DialOut(DeviceObject container)
	{
		super(container);
		addParam("Enabled", new Bool((String)null));
		addParam("Timeout", new ConInt(null, 0, 65535, 10));
	}

	public DialOut()
	{
		this(null);
	}
}
