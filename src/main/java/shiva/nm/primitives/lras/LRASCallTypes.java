package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Kind of calls a phone group takes.
 */
public class LRASCallTypes extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"any", "Any"},
        {"analog", "Analog"},
        {"digital", "Digital"},
        {"modem", "Modem"},
        {"isdn", "ISDN"},
    };

    public LRASCallTypes()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASCallTypes(String key)
    {
        super(ENTRIES, key);
    }
}
