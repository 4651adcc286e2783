package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Logging priority. Keys "0" and "1" mean logging is off.
 */
public class LRASLoggingPriorities extends ConStringTable
{
    private static final String[][] ENTRIES =
    {
        {"0", "Off"},
        {"1", "None"},
        {"2", "Fatal"},
        {"3", "Critical"},
        {"4", "Error"},
        {"5", "Warning"},
        {"6", "Notice"},
        {"7", "Information"},
        {"8", "Debug"},
    };

    public LRASLoggingPriorities()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public LRASLoggingPriorities(String key)
    {
        super(ENTRIES, key);
        setDefault("0");
    }
}
