package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Logging tag of a phone group.
 */
public class LRASTagIDs extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"none", "None"},
        {"1", "Tag 1"},
        {"2", "Tag 2"},
        {"3", "Tag 3"},
        {"4", "Tag 4"},
        {"5", "Tag 5"},
        {"6", "Tag 6"},
        {"7", "Tag 7"},
        {"8", "Tag 8"},
    };

    public LRASTagIDs()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASTagIDs(String key)
    {
        super(ENTRIES, key);
    }
}
