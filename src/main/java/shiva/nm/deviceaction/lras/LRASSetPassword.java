package shiva.nm.deviceaction.lras;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.device.LiveDevice;
import shiva.nm.primitives.PasswordCache;

/**
 * SetPassword of a live device: logs in with one of the "PasswordCache"
 * (else the device's current password) and sets "NewPassword"; the device
 * and its CheckPassword then use the new one.
 */
public class LRASSetPassword extends LRASAction
{
	public LRASSetPassword(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		ClientObject c = getClientObject();
		LiveDevice d = getLiveDevice();
		Object np = c.get("NewPassword");
		if (np == null)
			return false;
		String newPassword = np.toString();
		Vector candidates = new Vector();
		Object cache = c.get("PasswordCache");
		if (cache instanceof PasswordCache)
			for (Enumeration e = ((PasswordCache)cache).elements(); e.hasMoreElements();)
				LRASCheckPassword.add(candidates, e.nextElement());
		if (!(cache instanceof PasswordCache))
			LRASCheckPassword.add(candidates, d.getAddressInfo().getPassword());
		for (int i = 0; i < candidates.size(); i++) {
			if (!d.checkPassword((String)candidates.elementAt(i)))
				continue;
			if (!command("apwd=" + newPassword + ";"))
				return false;
			d.getAddressInfo().setPassword(newPassword);
			ClientObject check = d.get("CheckPassword");
			if (check != null)
				check.set("Password", newPassword);
			return true;
		}
		return false;
	}
}
