package shiva.nm.deviceaction.lras;

import java.util.Enumeration;
import java.util.Vector;

import shiva.nm.clientaction.CheckPassword;
import shiva.nm.core.ClientObject;
import shiva.nm.device.Device;
import shiva.nm.device.LiveDevice;
import shiva.nm.primitives.PasswordCache;

/**
 * SetPassword of a live device: logs in with one of the "PasswordCache"
 * (without one, the device's current password; when refused and the device's
 * CheckPassword prompts, what it accepts, asking the user) and sets "NewPassword"; the device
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
		CheckPassword check = (CheckPassword)d.get("CheckPassword");
		boolean in = false;
		for (int i = 0; i < candidates.size() && !in; i++)
			in = d.checkPassword((String)candidates.elementAt(i));
		if (!in && check != null && check.getPasswordPrompt()) {
			// none taken: the device's CheckPassword asks for its own (its PasswordPrompt is set for several devices)
			check.set("DialogParent", c.get("DialogParent"));
			in = check.apply();
		}
		if (!in || !command("apwd=" + newPassword + ";"))
			return false;
		d.getAddressInfo().setPassword(newPassword);
		if (check != null)
			check.set("Password", newPassword);
		return true;
	}
}
