package shiva.nm.deviceaction.lras;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.device.Device;
import shiva.nm.device.LiveDevice;
import shiva.nm.primitives.PasswordCache;

/**
 * CheckPassword of a live device: logs in with the client's "Password"
 * (when none is given, the device's current password) and each of the
 * "PasswordCache" in turn;
 * the first accepted becomes "Password" (and the device's). Refused: error
 * 3, or 4 when the device does not answer at all.
 */
public class LRASCheckPassword extends LRASAction
{
	public LRASCheckPassword(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		CheckPassword c = (CheckPassword)getClientObject();
		LiveDevice d = getLiveDevice();
		Vector tried = new Vector();
		Vector candidates = new Vector();
		add(candidates, c.get("Password"));
		if (candidates.isEmpty())
			add(candidates, d.getAddressInfo().getPassword());
		Object cache = c.get("PasswordCache");
		if (cache instanceof PasswordCache)
			for (Enumeration e = ((PasswordCache)cache).elements(); e.hasMoreElements();)
				add(candidates, e.nextElement());
		if (candidates.isEmpty())
			candidates.addElement("");
		for (int i = 0; i < candidates.size(); i++) {
			String pw = (String)candidates.elementAt(i);
			if (tried.contains(pw))
				continue;
			tried.addElement(pw);
			if (d.checkPassword(pw)) {
				c.set("Password", pw);
				c.setErrorCode(CheckPassword.OK);
				return true;
			}
		}
		c.setErrorCode(d.getSnmpSession().hasSession() ? CheckPassword.WRONG_PASSWORD : CheckPassword.NO_ANSWER);
		return false;
	}

	static void add(Vector v, Object pw)
	{
		if (pw != null && !v.contains(pw.toString()))
			v.addElement(pw.toString());
	}
}
