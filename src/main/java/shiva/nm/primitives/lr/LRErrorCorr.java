package shiva.nm.primitives.lr;

import shiva.nm.primitives.ConStringTable;

/**
 * Error correction of a modem connection.
 */
public class LRErrorCorr extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"1", "None"},
        {"2", "V.42 LAPM"},
        {"3", "MNP"},
        {"4", "V.42"},
    };

    public LRErrorCorr()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRErrorCorr(String key)
    {
        super(ENTRIES, key);
    }
}
