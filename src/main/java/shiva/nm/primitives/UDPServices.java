package shiva.nm.primitives;

/**
 * Well-known UDP services: key = port number, shown by name; "unknown" stands for any other port.
 */
public class UDPServices extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"7", "echo"},
        {"37", "time"},
        {"42", "nameserver"},
        {"49", "tacacs"},
        {"53", "domain"},
        {"67", "bootps"},
        {"68", "bootpc"},
        {"69", "tftp"},
        {"111", "sunrpc"},
        {"123", "ntp"},
        {"137", "netbios-ns"},
        {"138", "netbios-dgm"},
        {"161", "snmp"},
        {"162", "snmptrap"},
        {"513", "who"},
        {"514", "syslog"},
        {"520", "route"},
        {"1645", "radius"},
        {"1646", "radacct"},
        {"1812", "radius"},
        {"1813", "radius-acct"},
        {"unknown", "unknown"},
    };

    public UDPServices()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public UDPServices(String key)
    {
        super(ENTRIES, key);
    }
}
