package shiva.nm.device;

import java.util.Vector;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;
import shiva.nm.core.ClientObject;
import shiva.nm.core.DeviceObject;

/**
 * The device side of an action of a MultiDevice: applies the same action
 * of every member.
 */
public class MultiActionDeviceObject extends DeviceObject implements Actionable
{
	protected Vector members;

	public MultiActionDeviceObject(MultiDevice device, Vector members)
	{
		super(device);
		this.members = members;
	}

	/**
	 * Copies the parameters of the client object into each member's action
	 * and applies it; the results of the first failing member (else of the
	 * first) are copied back. True only if all succeed.
	 */
	public boolean apply()
	{
		ClientObject c = getClientObject();
		boolean ok = true;
		ActionObject report = null;
		for (int i = 0; i < members.size(); i++) {
			ActionObject a = (ActionObject)members.elementAt(i);
			if (c != null)
				a.copy(c);
			if (!a.apply()) {
				if (ok)
					report = a;
				ok = false;
			}
		}
		if (report == null && !members.isEmpty())
			report = (ActionObject)members.elementAt(0);
		if (c != null && report != null)
			c.copy(report);
		return ok;
	}
}
