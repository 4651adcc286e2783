/*
 * Builds the logging section as named parameters: two priority settings, a syslog facility chosen
 * from FACILITIES that starts at local0, and a list of syslog hosts built on the container's
 * listable form.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.lras.LRASLoggingPriorities;

/**
 * Logging: the internal and syslog priorities, the syslog facility and
 * the syslog hosts.
 */
public class Log extends ConfigObject
{
	/**
	 * Pairs of stored value and shown label for the eight local facilities; setDefault below names
	 * a first element of one pair, so renaming these values means updating that default too.
	 */
	static final String[][] FACILITIES = {
		{"local0", "Local 0"}, {"local1", "Local 1"}, {"local2", "Local 2"}, {"local3", "Local 3"},
		{"local4", "Local 4"}, {"local5", "Local 5"}, {"local6", "Local 6"}, {"local7", "Local 7"},
	};

	public Log(DeviceObject container)
	{
		super(container);
		addParam("InternalPrio", new LRASLoggingPriorities(null));
		addParam("ExternalPrio", new LRASLoggingPriorities(null));
		ConStringTable tag = new ConStringTable(FACILITIES, null);
		tag.setDefault("local0");
		addParam("TagBase", tag);
		addParam("SyslogHostList", new SyslogHostList(ConfigUtil.listable(container)));
	}

	public Log()
	{
		this(null);
	}
}
