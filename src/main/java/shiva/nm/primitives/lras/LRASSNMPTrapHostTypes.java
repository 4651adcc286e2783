package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Address kind of an SNMP trap host.
 */
public class LRASSNMPTrapHostTypes extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"ip", "IP"},
        {"ipx", "IPX"},
    };

    public LRASSNMPTrapHostTypes()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASSNMPTrapHostTypes(String key)
    {
        super(ENTRIES, key);
    }
}
