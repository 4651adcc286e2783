package shiva.nm.primitives;

import java.util.Vector;

/**
 * A list of text entries separated by a character ("a,b,c"). Reads like a StringTokenizer
 * (rewind starts again) and grows with addEntry. Entries are trimmed; empty text is an empty
 * list, and a separator at the end adds no empty entry.
 */
public class CharSepList
{
    protected Vector entries = new Vector();
    protected String sep;
    protected int pos = 0;

    public CharSepList(String text, String sep)
    {
        this.sep = sep;
        if (text == null)
            return;
        int start = 0;
        if (text.trim().length() == 0)
            return;
        while (true)
        {
            int i = text.indexOf(sep, start);
            if (i < 0)
            {
                // "a,b," ends with a separator: there is no empty last entry
                if (start < text.length())
                    entries.addElement(text.substring(start).trim());
                break;
            }
            entries.addElement(text.substring(start, i).trim());
            start = i + sep.length();
        }
    }

    public int countTokens()
    {
        return entries.size() - pos;
    }

    public boolean hasMoreTokens()
    {
        return pos < entries.size();
    }

    /** The next entry, null at the end. */
    public String nextToken()
    {
        if (pos >= entries.size())
            return null;
        return (String)entries.elementAt(pos++);
    }

    public void rewind()
    {
        pos = 0;
    }

    public void addEntry(String entry)
    {
        entries.addElement(entry);
    }

    public int size()
    {
        return entries.size();
    }

    public String elementAt(int i)
    {
        return (String)entries.elementAt(i);
    }

    /** The entries joined by the separator. */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < entries.size(); i++)
        {
            if (i > 0)
                sb.append(sep);
            sb.append(entries.elementAt(i));
        }
        return sb.toString();
    }
}
