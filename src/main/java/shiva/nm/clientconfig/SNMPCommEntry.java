package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.lras.v4p5p7.LRASSNMPCommAccessv4p5p7;

/**
 * An SNMP community and its access.
 */
public class SNMPCommEntry extends ConfigObject
{
	public SNMPCommEntry(DeviceObject container)
	{
		super(container);
		addParam("CommunityName", new ConString(null, 1, 32));
		addParam("CommunityAccess", new LRASSNMPCommAccessv4p5p7());
	}

	public SNMPCommEntry()
	{
		this(null);
	}

	/** Two communities are the same when their names are equal (case ignored). */
	public boolean isSameEntry(ConfigObject e)
	{
		return e instanceof SNMPCommEntry && ConfigUtil.same(this, e, new String[] {"CommunityName"});
	}
}
