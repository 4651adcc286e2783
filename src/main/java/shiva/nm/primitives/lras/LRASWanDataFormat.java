package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Data format of a WAN interface.
 */
public class LRASWanDataFormat extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"inverted", "Inverted HDLC"},
        {"normal", "Normal HDLC"},
    };

    public LRASWanDataFormat()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASWanDataFormat(String key)
    {
        super(ENTRIES, key);
        setDefault("normal");
    }
}
