/*
 * Declares two accounting switches that start unassigned, and the RADIUS accounting servers as a
 * ClientSecurityList, which flags duplicate entries by address.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;

/**
 * Accounting: local log and RADIUS accounting with its servers.
 */
public class Accounting extends ConfigObject
{
	public Accounting(DeviceObject container)
	{
		super(container);
		addParam("LogAccounting", new Bool((String)null));
		addParam("RADIUSAccounting", new Bool((String)null));
		// The list gets the container only when it is a ConfigListable; otherwise it gets null, as
		// it does with the no-argument constructor.
		addParam("RADIUSAcctServer", new ClientSecurityList(ConfigUtil.listable(container)));
	}

	public Accounting()
	{
		this(null);
	}
}
