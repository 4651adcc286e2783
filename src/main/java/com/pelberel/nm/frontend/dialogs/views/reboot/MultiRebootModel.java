package com.pelberel.nm.frontend.dialogs.views.reboot;

import com.pelberel.nm.frontend.dialogs.views.AbstractView;
import com.pelberel.nm.frontend.dialogs.views.ControllerThread;
import com.pelberel.nm.frontend.dialogs.views.MultiThreadedModel;
import com.pelberel.nm.frontend.dialogs.views.ViewControlEvent;

import java.awt.Frame;
import java.beans.PropertyChangeEvent;

import shiva.nm.clientstats.StateListener;
import shiva.nm.core.DeviceList;
import shiva.nm.device.Device;

/**
 * The model of a reboot of one or more devices: a {@link RebootThread} per device (at most five
 * at once) sends the reboot and polls the device until it runs again; the {@link RebootView}
 * lists each device's state. An error keeps the view open.
 */
public class MultiRebootModel extends MultiThreadedModel implements IFMultiRebootModel
{
	private int localThreadsNumber;

	public MultiRebootModel(Frame parent, Device device, StateListener sl)
	{
		super(parent, device, "MultiReboot", sl);
	}

	public MultiRebootModel(Frame parent, DeviceList devices, StateListener sl)
	{
		super(parent, devices, "MultiReboot", sl);
	}

	protected AbstractView newDefaultView()
	{
		if (_parent == null)
			return null;
		return new RebootView(_parent, this);
	}

	protected ControllerThread newThread()
	{
		return new RebootThread(_tGroup, "reboot " + Integer.toString(localThreadsNumber++), this);
	}

	/** A reboot asked for is sent whether or not the device needs one. */
	public boolean isCheckRebootNecessity(Device d)
	{
		return false;
	}

	/** The reboot is done when the device runs again. */
	public int getStateToWaitFor()
	{
		return RebootStateUpdate.RUN_AFTER_REBOOT;
	}

	/** Hands a device no thread has worked on yet to thread. */
	public synchronized Object lockFree(ControllerThread thread)
	{
		for (int i = 0; i < _assigned.length; i++) {
			if (_states[i] == -1 && _assigned[i] == null) {
				_assigned[i] = thread;
				return getLockables()[i];
			}
		}
		return null;
	}

	public synchronized void unlock(ControllerThread thread, Object lockable)
	{
		for (int i = 0; i < getLockables().length; i++)
			if (getLockables()[i] == lockable && _assigned[i] == thread)
				_assigned[i] = null;
	}

	/** An error state marks the reboot failed and keeps the view open. */
	public void setState(Object lockable, int state)
	{
		super.setState(lockable, state);
		if (state >= RebootStateUpdate.ERROR_APPLY) {
			_isSuccessfull = false;
			_isKeepViewAlive = true;
		}
	}

	/** Closing the view stops the reboots still running. */
	public void viewEventOccurred(ViewControlEvent e)
	{
		stop();
	}

	public void propertyChange(PropertyChangeEvent e)
	{
	}
}
