package shiva.nm.primitives;

import java.util.Enumeration;

/**
 * An ordered table of StringMap entries.
 */
public interface StringTab
{
    public int size();

    /** The keys in table order. */
    public Enumeration keys();

    public StringMap elementAt(int index);
}
