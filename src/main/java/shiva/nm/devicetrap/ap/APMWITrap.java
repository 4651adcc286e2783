/*
 * Sets the MWITrap's message-waiting flag from the first field, together with the sender's
 * address.
 */
package shiva.nm.devicetrap.ap;

import java.net.InetAddress;

import shiva.nm.clienttrap.MWITrap;
import shiva.nm.core.APSecurityMonitor;
import shiva.nm.core.TrapObject;
import shiva.nm.primitives.Bool;

/**
 * "mwi;1" (a message is waiting) or "mwi;0".
 */
public class APMWITrap extends APTrap
{
	public APMWITrap(APSecurityMonitor monitor)
	{
		super(monitor, "mwi", null);
		setClientObject(new MWITrap(this));
	}

	protected boolean fill(TrapObject client, String[] f, InetAddress from)
	{
		if (f.length < 1)
			return false;
		MWITrap t = (MWITrap)client;
		t.setAddress(from);
		// Only "1", ignoring surrounding spaces, means waiting; "0" or any other text clears the
		// flag.
		t.setMessageWaiting(new Bool(f[0].trim().equals("1")));
		return true;
	}
}
