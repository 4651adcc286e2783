package shiva.nm.deviceaction.lras;

import shiva.nm.device.Device;

/**
 * BootUpgrade of a live device: tells it to restart and load new firmware,
 * "rebt=how;time;why;who;comment;serial;confChecksum;codeChecksum;", then
 * waits until it answers again with its new firmware.
 */
public class LRASBootUpgrade extends LRASAction
{
	static final String[] FIELDS = {"How Reboot", "RebootTime", "Why Reboot", "Who Reboot", "Reboot Comment",
		"Serial Number", "confChecksum", "codeChecksum"};

	public LRASBootUpgrade(Device device)
	{
		super(device);
	}

	public boolean apply()
	{
		StringBuffer cmd = new StringBuffer("rebt=");
		for (int i = 0; i < FIELDS.length; i++)
			cmd.append(text(FIELDS[i])).append(';');
		if (!command(cmd.toString()))
			return false;
		getLiveDevice().getACL().setRebooting(true);
		// the device loads its new firmware and comes back; setting shiva.nm.upgrade.wait (ms)
		return getLiveDevice().waitUntilAnswers(Long.getLong("shiva.nm.upgrade.wait", 600000L).longValue());
	}
}
