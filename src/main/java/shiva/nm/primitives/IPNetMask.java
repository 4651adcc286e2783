package shiva.nm.primitives;

/**
 * A network mask: an IP address whose one bits are contiguous from the top
 * (255.255.255.0 is, 255.0.255.0 is not). Empty text is valid.
 */
public class IPNetMask extends IPAddress
{
    public IPNetMask()
    {
        this(null);
    }

    public IPNetMask(String v)
    {
        super(v);
    }

    public boolean isValid(String text)
    {
        if (text == null)
            return false;
        if (text.trim().length() == 0)
            return true;
        long a = inetaddr(text);
        if (a == -1)
            return false;
        long inv = (~a) & 0xFFFFFFFFL;
        // the zero bits must be one block at the bottom: inv + 1 is a power of two
        return ((inv + 1) & inv) == 0;
    }
}
