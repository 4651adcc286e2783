package shiva.nm.core.bootp2;

/**
 * What the BOOTP server answers one device (by MAC address): its address,
 * mask and gateway, name and boot files (vrom, image, config, slot; a file
 * of "null" or "" is not given).
 */
public class UserData implements Cloneable
{
	protected String name = "";
	protected String ipAddress = "";
	protected String subnetMask = "";
	protected String gateway = "";
	protected String vromFile = "", imageFile = "", configFile = "", slotFile = "";
	protected MacAddress macAddress = new MacAddress("");

	public void setName(String s) { name = s == null ? "" : s; }
	public void setIPAddress(String s) { ipAddress = s == null ? "" : s.trim(); }
	public void setSubnetMask(String s) { subnetMask = s == null ? "" : s.trim(); }
	public void setGateway(String s) { gateway = s == null ? "" : s.trim(); }
	public void setVromFile(String s) { vromFile = s; }
	public void setImageFile(String s) { imageFile = s; }
	public void setConfigFile(String s) { configFile = s; }
	public void setSlotFile(String s) { slotFile = s; }
	public void setMacAddress(String s) { macAddress = new MacAddress(s); }

	public String getName() { return name; }
	public String getIPAddress() { return ipAddress; }
	public String getSubnetMask() { return subnetMask; }
	public String getGateway() { return gateway; }
	public MacAddress getMacAddress() { return macAddress; }

	/** @return a copy holding these values */
	public UserData copy()
	{
		try {
			return (UserData)clone();
		}
		catch (CloneNotSupportedException e) {
			return this;
		}
	}

	/** @return the MAC address as 12 hex digits */
	public String getMacAddressString()
	{
		return macAddress.toString();
	}

	/** @return the boot files given, in the order vrom, image, config, slot (null where none) */
	public String[] getFiles()
	{
		String[] f = {vromFile, imageFile, configFile, slotFile};
		for (int i = 0; i < f.length; i++)
			if (f[i] == null || f[i].length() == 0 || f[i].equalsIgnoreCase("null"))
				f[i] = null;
		return f;
	}
}
