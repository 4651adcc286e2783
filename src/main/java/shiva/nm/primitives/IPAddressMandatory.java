package shiva.nm.primitives;

/**
 * An IP address that must be given: empty text is not valid.
 */
public class IPAddressMandatory extends IPAddress
{
    public IPAddressMandatory()
    {
        this(null);
    }

    public IPAddressMandatory(String v)
    {
        super(v);
    }

    public boolean isValid(String text)
    {
        return text != null && inetaddr(text) != -1;
    }
}
