package shiva.nm.clientstats;

import shiva.nm.core.DeviceObject;
import shiva.nm.core.StatsObject;
import shiva.nm.primitives.Bool;

/**
 * Whether the device must be rebooted for changes sent to it to take
 * effect. Set when configuration changes are applied, cleared by a reboot
 * or by the user.
 */
public class RebootFlag extends StatsObject
{
	public RebootFlag(DeviceObject container)
	{
		super(container);
		addParam("RebootFlag", new Bool(false));
	}

	public RebootFlag()
	{
		this(null);
	}

	public boolean getRebootFlag()
	{
		return ((Bool)get("RebootFlag")).isTrue();
	}

	public void setRebootFlag(boolean b)
	{
		((Bool)get("RebootFlag")).setValue(b);
	}

	/** The flag is kept here; a device reader may set it as well. */
	protected boolean readStats()
	{
		super.readStats();
		return true;
	}
}
