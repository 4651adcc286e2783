package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Mode of a port.
 */
public class PortMode extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"async", "Asynchronous"},
        {"sync", "Synchronous"},
        {"isdn", "ISDN"},
    };

    public PortMode()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public PortMode(String key)
    {
        super(ENTRIES, key);
    }
}
