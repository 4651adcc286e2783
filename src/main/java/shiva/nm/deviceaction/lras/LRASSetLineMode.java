/*
 * Sends the line mode command built from Slot, Line and Mode, each empty when unset; true only on
 * status 0.
 */
package shiva.nm.deviceaction.lras;

import shiva.nm.device.Device;

/**
 * SetLineMode of a live device: "slmd=slot;line;mode;".
 */
public class LRASSetLineMode extends LRASAction
{
	public LRASSetLineMode(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		return command("slmd=" + text("Slot") + ";" + text("Line") + ";" + text("Mode") + ";");
	}
}
