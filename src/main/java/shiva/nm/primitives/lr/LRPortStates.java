package shiva.nm.primitives.lr;

import shiva.nm.primitives.ConStringTable;

/**
 * State of a serial port.
 */
public class LRPortStates extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"1", "Idle"},
        {"2", "Connected"},
        {"3", "Dialing"},
        {"4", "Answering"},
        {"5", "Disabled"},
        {"6", "Error"},
    };

    public LRPortStates()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRPortStates(String key)
    {
        super(ENTRIES, key);
    }
}
