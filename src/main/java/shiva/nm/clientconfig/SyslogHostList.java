package shiva.nm.clientconfig;

import shiva.nm.core.ConfigList;
import shiva.nm.core.ConfigListable;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ErrorList;

/**
 * The syslog hosts log messages are sent to.
 */
public class SyslogHostList extends ConfigList
{
	public SyslogHostList(ConfigListable container)
	{
		super(container);
		setEntryClass(SyslogHostEntry.class);
		setNameField("Addr");
	}

	public SyslogHostList()
	{
		this(null);
	}

	/** An entry that is already in the list: IDS_DuplicateSyslogHost (tag = that entry). */
	public ErrorList whatsWrongWithEntry(ConfigObject e)
	{
		return ConfigUtil.duplicate(this, e, "IDS_DuplicateSyslogHost", new Object[] {ConfigUtil.text(e, "Addr")});
	}
}
