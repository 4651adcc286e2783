/*
 * Declares the three AppleTalk switches of a phone group, dial-in, dial-out and LAN-to-LAN, with
 * nothing derived or checked.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;

/**
 * AppleTalk permissions of a phone group.
 */
public class PhoneGroupAT extends ConfigObject
{
	public PhoneGroupAT(DeviceObject container)
	{
		super(container);
		addParam("DialIn", new Bool((String)null));
		addParam("DialOut", new Bool((String)null));
		addParam("LanToLan", new Bool((String)null));
	}

	public PhoneGroupAT()
	{
		this(null);
	}
}
