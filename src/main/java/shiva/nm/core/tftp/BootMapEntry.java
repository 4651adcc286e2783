package shiva.nm.core.tftp;

/**
 * One device of a boot map: its name, addresses, type and the files it is
 * given at boot. A file of "null" means the device takes none of that kind.
 */
public class BootMapEntry
{
	public String name = "";
	public String ipAddress = "";
	/** 12 hex digits */
	public String macAddress = "";
	public int deviceType;
	public String vromFile = "";
	public String imagFile = "";
	public String confFile = "";
	public String slotFile = "";
}
