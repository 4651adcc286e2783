package shiva.nm.clientstats;

import java.awt.Frame;

import shiva.nm.device.Device;

/**
 * Told when a device has reached the state a job waited for (open,
 * reboot, check), or when the wait was cancelled.
 */
public interface StateListener
{
	/** @return the frame the job's dialogs are shown over */
	public Frame getFrame();

	public void stateReached(Device device, boolean cancelled);
}
