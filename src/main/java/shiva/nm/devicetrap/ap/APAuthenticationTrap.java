/*
 * Fills the AuthenticationTrap client object from the fields after "auth", together with the
 * address the datagram came from.
 */
package shiva.nm.devicetrap.ap;

import java.net.InetAddress;

import shiva.nm.clienttrap.AuthenticationTrap;
import shiva.nm.core.APSecurityMonitor;
import shiva.nm.core.TrapObject;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;

/**
 * "auth;sendResponse;title;type;text;echo1;prompt1;echo2;prompt2;echo3;prompt3": a request for
 * the user (flags 0 or 1, type as in AuthenticationTrap). The prompts may be left off.
 */
public class APAuthenticationTrap extends APTrap
{
	public APAuthenticationTrap(APSecurityMonitor monitor)
	{
		super(monitor, "auth", null);
		setClientObject(new AuthenticationTrap(this));
	}

	protected boolean fill(TrapObject client, String[] f, InetAddress from)
	{
		// The first four fields (sendResponse, title, type, text) are required; with fewer, the
		// datagram is rejected.
		if (f.length < 4)
			return false;
		AuthenticationTrap t = (AuthenticationTrap)client;
		int type;
		// A type that is not a decimal integer rejects the trap before anything on the client
		// object changes.
		try {
			type = Integer.parseInt(f[2].trim());
		}
		catch (NumberFormatException e) {
			return false;
		}
		t.setAddress(from);
		t.setSendResponse(new Bool(f[0].equals("1")));
		t.setTitle(new ConString(f[1]));
		t.setType(new ConInt(type));
		t.setMainText(new ConString(f[3]));
		// Missing prompt fields read as empty: "auth;1;T;2;Hi" gives three false echo flags and
		// three empty prompts.
		t.setEchoEdit1(new Bool(field(f, 4).equals("1")));
		t.setEditPrompt1(new ConString(field(f, 5)));
		t.setEchoEdit2(new Bool(field(f, 6).equals("1")));
		t.setEditPrompt2(new ConString(field(f, 7)));
		t.setEchoEdit3(new Bool(field(f, 8).equals("1")));
		t.setEditPrompt3(new ConString(field(f, 9)));
		return true;
	}

	static String field(String[] f, int i)
	{
		return (i < f.length) ? f[i] : "";
	}
}
