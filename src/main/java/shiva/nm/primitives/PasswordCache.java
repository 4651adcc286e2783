package shiva.nm.primitives;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The passwords the user has entered in this session, tried first before asking again. Newest
 * first, no duplicates.
 */
public class PasswordCache
{
    protected Vector passwords = new Vector();

    public synchronized void add(String password)
    {
        if (password == null)
            return;
        passwords.removeElement(password);
        passwords.insertElementAt(password, 0);
    }

    public synchronized void remove(String password)
    {
        passwords.removeElement(password);
    }

    public synchronized boolean contains(String password)
    {
        return passwords.contains(password);
    }

    public synchronized void clear()
    {
        passwords.removeAllElements();
    }

    public synchronized int size()
    {
        return passwords.size();
    }

    /** The passwords (String), newest first; a snapshot. */
    public synchronized Enumeration elements()
    {
        return ((Vector)passwords.clone()).elements();
    }
}
