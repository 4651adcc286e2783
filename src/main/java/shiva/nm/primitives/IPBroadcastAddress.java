package shiva.nm.primitives;

/**
 * The broadcast address of a network.
 */
public class IPBroadcastAddress extends IPAddress
{
    public IPBroadcastAddress()
    {
        this(null);
    }

    public IPBroadcastAddress(String v)
    {
        super(v);
    }
}
