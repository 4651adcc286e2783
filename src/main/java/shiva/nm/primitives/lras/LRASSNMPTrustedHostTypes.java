package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Address kind of an SNMP trusted host.
 */
public class LRASSNMPTrustedHostTypes extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"ip", "IP"},
        {"ipx", "IPX"},
    };

    public LRASSNMPTrustedHostTypes()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASSNMPTrustedHostTypes(String key)
    {
        super(ENTRIES, key);
    }
}
