package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Line termination of a WAN interface.
 */
public class LRASWanTermination extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"120", "120 Ohm"},
        {"75", "75 Ohm"},
    };

    public LRASWanTermination()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASWanTermination(String key)
    {
        super(ENTRIES, key);
    }
}
