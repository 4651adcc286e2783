package shiva.nm.core;

/**
 * The ports at which a device answers each protocol. Each is a setting
 * (a system property, read at every connect) with the protocol's default:
 * shiva.nm.snmp.port (161), shiva.nm.acl.port (2101), shiva.nm.sftp.port
 * (2102), shiva.nm.telnet.port (23); and the port the program receives the devices' traps
 * at, shiva.nm.trap.port (9897).
 */
public class DevicePorts
{
	public static final int SNMP_DEFAULT = 161;
	public static final int ACL_DEFAULT = 2101;
	public static final int SFTP_DEFAULT = 2102;
	public static final int TELNET_DEFAULT = 23;
	public static final int TRAP_DEFAULT = 9897;

	public static int snmp()   { return get("shiva.nm.snmp.port", SNMP_DEFAULT); }
	public static int acl()    { return get("shiva.nm.acl.port", ACL_DEFAULT); }
	public static int sftp()   { return get("shiva.nm.sftp.port", SFTP_DEFAULT); }
	public static int telnet() { return get("shiva.nm.telnet.port", TELNET_DEFAULT); }
	public static int trap()   { return get("shiva.nm.trap.port", TRAP_DEFAULT); }

	static int get(String name, int def)
	{
		try {
			String s = System.getProperty(name);
			return s == null ? def : Integer.parseInt(s.trim());
		}
		catch (RuntimeException e) {
			return def;
		}
	}
}
