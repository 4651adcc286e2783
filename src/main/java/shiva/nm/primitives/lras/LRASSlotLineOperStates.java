package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Operational state of a slot line. The key is the position, so setIndex(UP) gives key "1".
 */
public class LRASSlotLineOperStates extends ConStringTable
{
    public static final int UNKNOWN = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int TESTING = 3;
    public static final int DORMANT = 4;

    private static final String[][] ENTRIES =
    {
        {"0", "Unknown"},
        {"1", "Up"},
        {"2", "Down"},
        {"3", "Testing"},
        {"4", "Dormant"},
    };

    public LRASSlotLineOperStates()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASSlotLineOperStates(String key)
    {
        super(ENTRIES, key);
    }
}
