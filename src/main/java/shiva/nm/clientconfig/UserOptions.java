package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConInt;

/**
 * Options that apply to every user of the user list.
 */
public class UserOptions extends ConfigObject
{
	public UserOptions(DeviceObject container)
	{
		super(container);
		addParam("ExpireDays", new ConInt(null, 0, 365));
		addParam("GraceLogins", new ConInt(null, 0, 255));
		addParam("PWAttempts", new ConInt(null, 0, 255));
	}

	public UserOptions()
	{
		this(null);
	}
}
