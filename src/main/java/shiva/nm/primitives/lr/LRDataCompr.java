package shiva.nm.primitives.lr;

import shiva.nm.primitives.ConStringTable;

/**
 * Data compression of a modem connection.
 */
public class LRDataCompr extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"1", "None"},
        {"2", "V.42bis"},
        {"3", "MNP 5"},
        {"4", "V.44"},
    };

    public LRDataCompr()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRDataCompr(String key)
    {
        super(ENTRIES, key);
    }
}
