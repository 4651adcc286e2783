/*
 * Fills the CNDTrap client object from a cnd trap, choosing the call or the display layout by the
 * first field.
 */
package shiva.nm.devicetrap.ap;

import java.net.InetAddress;

import shiva.nm.clienttrap.CNDTrap;
import shiva.nm.core.APSecurityMonitor;
import shiva.nm.core.TrapObject;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
 * "cnd;call;port;slot;of;state;number;name" for a call, "cnd;type;port;line1;line2" for a
 * display.
 */
public class APCNDTrap extends APTrap
{
	public APCNDTrap(APSecurityMonitor monitor)
	{
		super(monitor, "cnd", null);
		setClientObject(new CNDTrap(this));
	}

	protected boolean fill(TrapObject client, String[] f, InetAddress from)
	{
		// A call needs seven fields (call, port, slot, of, state, number, name); any other type is
		// a display and needs four.
		boolean call = f.length > 0 && f[0].equals("call");
		if (f.length < (call ? 7 : 4))
			return false;
		CNDTrap t = (CNDTrap)client;
		t.setAddress(from);
		t.setType(new ConString(f[0]));
		t.setPhonePort(new ConString(f[1]));
		// The other layout's fields are reset to 0 or empty, because extract() refills the same
		// client object for every trap.
		if (call) {
			// With "cnd;call;2;x;...", parsing fails here after the address, type and port are
			// already set.
			try {
				t.setCallSlot(new ConInt(Integer.parseInt(f[2].trim())));
				t.setOf(new ConInt(Integer.parseInt(f[3].trim())));
			}
			catch (NumberFormatException e) {
				return false;
			}
			t.setCallState(new ConString(f[4]));
			t.setDirectoryNumber(new ConString(f[5]));
			t.setPartyName(new ConString(f[6]));
			t.setDisplayLine1(new ConString(""));
			t.setDisplayLine2(new ConString(""));
		}
		else {
			t.setCallSlot(new ConInt(0));
			t.setOf(new ConInt(0));
			t.setCallState(new ConString(""));
			t.setDirectoryNumber(new ConString(""));
			t.setPartyName(new ConString(""));
			t.setDisplayLine1(new ConString(f[2]));
			t.setDisplayLine2(new ConString(f[3]));
		}
		return true;
	}
}
