/*
 * Declares the single NetBEUI dial-in switch of a phone group, with no checks.
 */
package shiva.nm.clientconfig;

import shiva.nm.core.ConfigObject;
import shiva.nm.core.DeviceObject;
import shiva.nm.primitives.Bool;

/**
 * NetBEUI permission of a phone group.
 */
public class PhoneGroupNetBEUI extends ConfigObject
{
	public PhoneGroupNetBEUI(DeviceObject container)
	{
		super(container);
		addParam("DialIn", new Bool((String)null));
	}

	public PhoneGroupNetBEUI()
	{
		this(null);
	}
}
