package shiva.nm.core.bootp2;

/**
 * What a device's BOOTP request tells: whether it came through a relay
 * agent (the device is on another network) and whether it asks for boot
 * files (it has no firmware to run) rather than only an address.
 */
public class IDVBootpInfo
{
	protected boolean isRemote;
	protected boolean needFirmware;

	public IDVBootpInfo(boolean isRemote, boolean needFirmware)
	{
		this.isRemote = isRemote;
		this.needFirmware = needFirmware;
	}

	public boolean getIsRemote()
	{
		return isRemote;
	}

	public boolean getNeedFirmware()
	{
		return needFirmware;
	}
}
