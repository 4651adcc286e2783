package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Administrative state of a slot line. The key is the position, so setIndex(DOWN) gives key "2".
 */
public class LRASSlotLineAdminStates extends ConStringTable
{
    public static final int UNKNOWN = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int GRACEFULDOWN = 3;

    private static final String[][] ENTRIES =
    {
        {"0", "Unknown"},
        {"1", "Up"},
        {"2", "Down"},
        {"3", "Busied out"},
    };

    public LRASSlotLineAdminStates()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASSlotLineAdminStates(String key)
    {
        super(ENTRIES, key);
    }
}
