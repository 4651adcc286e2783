package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Source of an activity log message.
 */
public class LRASLogBufferFacilities extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"0", "Kernel"},
        {"1", "System"},
        {"2", "Security"},
        {"3", "Accounting"},
        {"4", "Network"},
        {"5", "Modem"},
        {"6", "WAN"},
        {"7", "Other"},
    };

    public LRASLogBufferFacilities()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASLogBufferFacilities(String key)
    {
        super(ENTRIES, key);
    }
}
