package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.IPAddressMandatory;
import shiva.nm.primitives.lras.LRASLoggingPriorities;

/**
 * A syslog host and the lowest priority it is sent.
 */
public class SyslogHostEntry extends ConfigObject
{
	public SyslogHostEntry(DeviceObject container)
	{
		super(container);
		addParam("Addr", new IPAddressMandatory((String)null));
		addParam("SyslogPrio", new LRASLoggingPriorities(null));
	}

	public SyslogHostEntry()
	{
		this(null);
	}

	/** Two hosts are the same when their addresses are equal. */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof SyslogHostEntry && ConfigUtil.same(this, e, new String[] {"Addr"});
	}
}
