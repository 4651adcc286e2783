/*
 * Holds a session's status as one key from a fixed table of codes "1" to "5", each shown by name;
 * both constructors hand ConStringTable that table.
 */
package shiva.nm.primitives.lras;

import shiva.nm.primitives.ConStringTable;

/**
 * Status of a session.
 */
public class SessionStatusStates extends ConStringTable
{
    /**
     * Numbering starts at 1, so "4" (Disconnected) sits at 0-based position 3.
     */
    private static final String[][] ENTRIES =
    {
        {"1", "Connected"},
        {"2", "Authenticating"},
        {"3", "Disconnecting"},
        {"4", "Disconnected"},
        {"5", "Virtual"},
    };

    public SessionStatusStates()
    {
        this(null);
    }

    /** key null leaves the choice unassigned. */
    public SessionStatusStates(String key)
    {
        super(ENTRIES, key);
    }
}
