package shiva.nm.core.bootp2;

/**
 * Hands out BOOTP subsystems, when this program can receive BOOTP packets.
 */
public class BootpSubSystemFactory
{
	/** @return a new subsystem, null when the BOOTP port cannot be had (in use or not allowed) */
	public BootpSubSystem getSubSystem()
	{
		return BootpSubSystem.canReceive() ? new BootpSubSystem() : null;
	}
}
