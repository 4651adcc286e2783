/*
 * Holds the kind of a slot line as one key from a fixed table of numeric codes, each shown with a
 * readable name, and passes that table to ConStringTable.
 */
package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Kind of a slot line.
 */
public class LRASSlotLineTypes extends ConStringTable
{
    /**
     * Codes 5 and 10 are absent, so past "4" a key is not its table position: "6" sits at position
     * 5, so look entries up by key.
     */
    private static final String[][] ENTRIES =
    {
        {"0", "Unknown"},
        {"1", "Ethernet"},
        {"2", "Token Ring"},
        {"3", "Serial"},
        {"4", "Modem"},
        {"6", "ISDN BRI"},
        {"7", "T1"},
        {"8", "E1"},
        {"9", "Synchronous serial"},
        {"11", "Digital modem"},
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
