package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Kind of a slot line.
 */
public class LRASSlotLineTypes extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"0", "Unknown"},
        {"1", "Ethernet"},
        {"2", "Token Ring"},
        {"3", "Serial"},
        {"4", "Modem"},
        {"5", "ISDN BRI"},
        {"6", "T1"},
        {"7", "E1"},
        {"8", "Digital modem"},
    };

    public LRASSlotLineTypes()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASSlotLineTypes(String key)
    {
        super(ENTRIES, key);
    }
}
