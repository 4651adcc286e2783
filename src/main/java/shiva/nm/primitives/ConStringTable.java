package shiva.nm.primitives;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A choice out of an ordered table of StringMap entries: the key is the file/wire value, the
 * map the text shown. The current choice is a position in the table (-1: none). A key read from
 * a file that the table does not hold is kept as it is and written back unchanged.
 */
public class ConStringTable extends Primitive implements StringTab
{
    protected Vector table = new Vector();
    protected int index = -1;
    /** Key read that the table does not hold (index is then -1). */
    protected String raw = null;
    protected String def = null;

    public ConStringTable()
    {
    }

    /** A table of {key, display} pairs, set to key (null: unassigned). */
    public ConStringTable(String[][] entries, String key)
    {
        for (int i = 0; i < entries.length; i++)
            add(entries[i][0], entries[i].length > 1 ? entries[i][1] : entries[i][0]);
        if (entries.length > 0)
            def = entries[0][0];
        init(key);
    }

    protected boolean parse(String text)
    {
        String key = text.trim();
        int i = getIndex(key);
        index = i;
        raw = (i < 0 && key.length() > 0) ? key : null;
        return i >= 0 || raw != null;
    }

    protected String valueText()
    {
        if (index >= 0 && index < table.size())
            return ((StringMap)table.elementAt(index)).key();
        return raw == null ? "" : raw;
    }

    // ---- table ----

    public void add(String key, String map)
    {
        table.addElement(new StringMap(key, map));
        if (def == null)
            def = key;
        if (raw != null && raw.equals(key))
        {
            index = table.size() - 1;
            raw = null;
        }
    }

    /** Removes the entry with this key; the current choice follows its entry. */
    public void remove(String key)
    {
        int i = getIndex(key);
        if (i < 0)
            return;
        String cur = (index >= 0) ? valueText() : null;
        table.removeElementAt(i);
        index = (cur == null) ? -1 : getIndex(cur);
    }

    public int size()
    {
        return table.size();
    }

    public Enumeration keys()
    {
        Vector v = new Vector(table.size());
        for (int i = 0; i < table.size(); i++)
            v.addElement(((StringMap)table.elementAt(i)).key());
        return v.elements();
    }

    /** The entries (StringMap) in order. */
    public Enumeration elements()
    {
        return table.elements();
    }

    public StringMap elementAt(int i)
    {
        return (StringMap)table.elementAt(i);
    }

    /** Position of the key, -1 when the table does not hold it. */
    public int getIndex(String key)
    {
        if (key == null)
            return -1;
        for (int i = 0; i < table.size(); i++)
            if (((StringMap)table.elementAt(i)).key().equals(key))
                return i;
        return -1;
    }

    /**
     * The entry with this key; for the unlisted key read (see parse) an entry that maps it to
     * itself followed by "?"; null for any other key.
     */
    public StringMap lookup(String key)
    {
        int i = getIndex(key);
        if (i < 0)
            return (raw != null && raw.equals(key)) ? new StringMap(raw, raw + "?") : null;
        return elementAt(i);
    }

    /** Same as lookup(key). */
    public StringMap find(String key)
    {
        return lookup(key);
    }

    // ---- current choice ----

    /** Position of the current choice, -1 when none. */
    public int getIndex()
    {
        return assigned ? index : -1;
    }

    /** Chooses the entry at position i (-1 or out of range: none). */
    public void setIndex(int i)
    {
        if (i < 0 || i >= table.size())
        {
            if (assigned)
                modified = true;
            assigned = false;
            tristate = false;
            inStar = false;
            index = -1;
            raw = null;
            return;
        }
        changed(i != getIndex() || raw != null);
        index = i;
        raw = null;
    }

    /** The current key ("" when none). */
    public String index()
    {
        return toString();
    }

    /** The current key ("" when none). */
    public String getKey()
    {
        return toString();
    }

    /** The text shown for the current choice ("" when none; the key itself when unknown). */
    public String lookup()
    {
        if (!assigned)
            return "";
        if (index >= 0 && index < table.size())
            return elementAt(index).map();
        return raw == null ? "" : raw;
    }

    /** Same as lookup(). */
    public String getValue()
    {
        return lookup();
    }

    /** Chooses by key. Returns false (nothing changed) when the table does not hold it. */
    public boolean select(String key)
    {
        int i = getIndex(key);
        if (i < 0)
            return false;
        setIndex(i);
        return true;
    }

    /**
     * Chooses by key, else by the text shown; null or "" clears the choice. A text the table
     * holds neither way is kept as it is, as parse keeps an unlisted key (shown and written as
     * itself).
     */
    public void setValue(String s)
    {
        if (s == null || s.length() == 0)
        {
            setIndex(-1);
            return;
        }
        int i = getIndex(s);
        if (i < 0)
            for (int j = 0; j < table.size(); j++)
                if (elementAt(j).map().equals(s))
                {
                    i = j;
                    break;
                }
        if (i >= 0)
            setIndex(i);
        else
        {
            changed(index >= 0 || !s.equals(raw));
            index = -1;
            raw = s;
        }
    }

    /** The default key (the first entry's unless given). */
    public String getDefault()
    {
        return def;
    }

    public void setDefault(String key)
    {
        def = key;
    }

    public String getDefaultText()
    {
        return def;
    }

    public boolean isValid(String key)
    {
        return getIndex(key) >= 0;
    }

    public Object clone()
    {
        ConStringTable t = (ConStringTable)super.clone();
        t.table = (Vector)table.clone();
        return t;
    }
}
