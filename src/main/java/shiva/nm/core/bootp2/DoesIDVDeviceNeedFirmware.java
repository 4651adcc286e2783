package shiva.nm.core.bootp2;

import java.net.InetAddress;
import java.util.Observable;

/**
 * Waits for the BOOTP request of one device (by MAC address) and tells its
 * observers, once, an IDVBootpInfo: whether the device is remote and
 * whether it asks for boot files (its request names a boot file). Observers
 * get null when BOOTP packets cannot be received or no request came within
 * the time of setting shiva.nm.bootp.wait (ms; default 300000).
 */
public class DoesIDVDeviceNeedFirmware extends Observable implements BootpRequestListener, Runnable
{
	protected MacAddress mac;
	protected IDVBootpInfo info;
	protected boolean done;

	public DoesIDVDeviceNeedFirmware(byte[] macAddress)
	{
		mac = new MacAddress(macAddress);
	}

	/** Starts waiting (on a thread of its own). */
	public void start()
	{
		Thread t = new Thread(this, "BOOTP wait");
		t.setDaemon(true);
		t.start();
	}

	public void run()
	{
		if (BootpSubSystem.listen(this)) {
			long end = System.currentTimeMillis() + Long.getLong("shiva.nm.bootp.wait", 300000L).longValue();
			synchronized (this) {
				while (!done && System.currentTimeMillis() < end)
					try {
						wait(Math.max(1, end - System.currentTimeMillis()));
					}
					catch (InterruptedException e) {
						break;
					}
				done = true;
			}
			BootpSubSystem.unlisten(this);
		}
		setChanged();
		notifyObservers(info);
	}

	public void bootpRequest(BootpPacket request, InetAddress from)
	{
		if (!mac.equals(request.getMacAddress()))
			return;
		synchronized (this) {
			if (done)
				return;
			info = new IDVBootpInfo(!BootpPacket.isZero(request.giaddr) || request.hops > 0,
				request.file.trim().length() > 0);
			done = true;
			notifyAll();
		}
	}
}
