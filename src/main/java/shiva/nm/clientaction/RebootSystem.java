package shiva.nm.clientaction;

import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import shiva.nm.core.ActionObject;
import shiva.nm.core.Actionable;
import shiva.nm.primitives.Bool;

/**
 * Reboots the device. With setCheck(true) only when its RebootFlag asks
 * for it. The lock tells that a reboot is under way or must not happen
 * (a monitor is open): each change of it ("reboot.lock") may be vetoed by
 * the vetoable change listeners, and then does not happen.
 */
public class RebootSystem extends ActionObject
{
	public static final String LOCK_PROPERTY = "reboot.lock";

	protected boolean locked;
	protected VetoableChangeSupport vetoSupport = new VetoableChangeSupport(this);

	public RebootSystem(Actionable container)
	{
		super(container);
		init();
	}

	public RebootSystem()
	{
		init();
	}

	private void init()
	{
		addParam("Check", new Bool(true));
	}

	/** true: reboot only when the device's RebootFlag is set */
	public void setCheck(boolean b)
	{
		((Bool)get("Check")).setValue(b);
	}

	public boolean getCheck()
	{
		return ((Bool)get("Check")).isTrue();
	}

	public synchronized boolean isLocked()
	{
		return locked;
	}

	/** Changes the lock unless a listener vetoes it. */
	public void setLocked(boolean b)
	{
		synchronized (this) {
			if (b == locked)
				return;
		}
		try {
			vetoSupport.fireVetoableChange(LOCK_PROPERTY, new Boolean(!b), new Boolean(b));
		}
		catch (PropertyVetoException e) {
			return;
		}
		synchronized (this) {
			locked = b;
		}
	}

	public void addVetoableChangeListener(VetoableChangeListener l)
	{
		vetoSupport.addVetoableChangeListener(l);
	}

	public void removeVetoableChangeListener(VetoableChangeListener l)
	{
		vetoSupport.removeVetoableChangeListener(l);
	}

	public Object clone()
	{
		RebootSystem r = (RebootSystem)super.clone();
		r.vetoSupport = new VetoableChangeSupport(r);
		return r;
	}
}
