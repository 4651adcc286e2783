package shiva.nm.core.tftp;

/**
 * One host line of a bootptab: name and tags (ht, ha, ip, hd, bf, ...).
 */
public class BootpEntry
{
	public String name = "";
	public String hardwareAddress = "";
	public String ipAddress = "";
	public String homeDirectory = "";
	public String line = "";
}
