package shiva.nm.core.bootp2;

import java.net.InetAddress;

/**
 * Told of every BOOTP request the subsystem receives.
 */
public interface BootpRequestListener
{
	public void bootpRequest(BootpPacket request, InetAddress from);
}
