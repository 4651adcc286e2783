package shiva.nm.primitives;

/**
 * Well-known TCP services: key = port number, shown by name; "unknown" stands for any other port.
 */
public class TCPServices extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"7", "echo"},
        {"20", "ftp-data"},
        {"21", "ftp"},
        {"22", "ssh"},
        {"23", "telnet"},
        {"25", "smtp"},
        {"37", "time"},
        {"42", "nameserver"},
        {"43", "whois"},
        {"49", "tacacs"},
        {"53", "domain"},
        {"70", "gopher"},
        {"79", "finger"},
        {"80", "http"},
        {"109", "pop2"},
        {"110", "pop3"},
        {"111", "sunrpc"},
        {"113", "auth"},
        {"119", "nntp"},
        {"139", "netbios-ssn"},
        {"143", "imap"},
        {"179", "bgp"},
        {"443", "https"},
        {"513", "login"},
        {"514", "shell"},
        {"515", "printer"},
        {"6000", "x11"},
        {"unknown", "unknown"},
    };

    public TCPServices()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public TCPServices(String key)
    {
        super(ENTRIES, key);
    }
}
