package shiva.nm.device.bootpdevicediscovery;

import java.net.InetAddress;

import shiva.nm.core.bootp2.BootpSubSystem;
import shiva.nm.core.bootp2.UserData;

/**
 * Gives a device without an IP address (by MAC address) its address, mask
 * and default gateway: the BOOTP server answers the device's next request
 * with them. It stays ready for that request, on a thread of its own, until
 * the device is answered or the time of setting shiva.nm.bootp.setwait
 * (ms; default 60000) is over.
 */
public class deviceBPSetIPAddr
{
	protected String macAddress;

	public deviceBPSetIPAddr(String macAddress)
	{
		this.macAddress = macAddress;
	}

	/** Offers the addresses (a null mask or gateway is not given); false when BOOTP cannot be served. */
	public boolean bootpSetIPaddr(InetAddress address, InetAddress netMask, InetAddress gateway)
	{
		if (address == null)
			return false;
		UserData d = new UserData();
		d.setMacAddress(macAddress);
		d.setIPAddress(address.getHostAddress());
		if (netMask != null)
			d.setSubnetMask(netMask.getHostAddress());
		if (gateway != null)
			d.setGateway(gateway.getHostAddress());
		final BootpSubSystem bootp = new BootpSubSystem();
		bootp.setUserData(d);
		if (!bootp.start()) {
			bootp.stop();
			return false;
		}
		final long end = System.currentTimeMillis() + Long.getLong("shiva.nm.bootp.setwait", 60000L).longValue();
		Thread t = new Thread("BOOTP set address") {
			public void run() {
				try {
					while (bootp.getAnswered() == 0 && System.currentTimeMillis() < end)
						Thread.sleep(100);
				}
				catch (InterruptedException e) {
				}
				bootp.stop();
			}
		};
		t.setDaemon(true);
		t.start();
		return true;
	}
}
