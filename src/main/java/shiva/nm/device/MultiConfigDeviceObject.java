package shiva.nm.device;

import java.util.Vector;

import shiva.nm.core.ConfigDeviceObject;
import shiva.nm.core.ConfigObject;

/**
 * The device side of a configuration object of a MultiDevice: it holds
 * the same object of every member.
 */
public class MultiConfigDeviceObject extends ConfigDeviceObject
{
	protected Vector members;

	public MultiConfigDeviceObject(MultiDevice device, String name, Vector members)
	{
		super(device, name);
		this.members = members;
	}

	/** @return the member objects */
	public Vector getMembers()
	{
		return members;
	}

	/** Re-reads every member, then takes the first's values combined with the others'. */
	public boolean readObject(ConfigObject o, String prefix)
	{
		boolean ok = true;
		for (int i = 0; i < members.size(); i++)
			ok &= ((ConfigObject)members.elementAt(i)).readDevice();
		if (members.isEmpty())
			return false;
		o.copy((ConfigObject)members.elementAt(0));
		o.setAllModified(false);
		o.combineMultiEntry(members);
		return ok;
	}

	/**
	 * Stores the changed, non-tristate fields into every member (a list:
	 * the entries added, removed or changed) and writes each member.
	 */
	public boolean writeObject(ConfigObject o)
	{
		boolean ok = true;
		o.updateMultiEntry(members);
		for (int i = 0; i < members.size(); i++)
			ok &= ((ConfigObject)members.elementAt(i)).writeDevice();
		return ok;
	}
}
