/*
 * Tests the BOOTP server and the firmware watcher on the loopback address. setUp picks a free
 * server port and publishes it as a property, and opens a client socket with a short receive
 * timeout. The first test loads a boot map, copies one entry into UserData, starts the server and
 * checks which requests get a reply. The second test sends boot requests until the watcher reports
 * what it saw.
 */
package shiva.nm.core.bootp2;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.core.tftp.BootMapFile;

/**
 * The BOOTP server answers the device of a boot-map entry (by MAC) with its address and files,
 * and no other device.
 */
public class BootpSubSystemTest
{
	DatagramSocket client;
	BootpSubSystem bootp;

	@Before
	public void setUp() throws Exception
	{
		// The server port is chosen by binding to port 0 and closing the socket, and is set before
		// any server is created.
		DatagramSocket s = new DatagramSocket(0);
		System.setProperty("shiva.nm.bootp.port", String.valueOf(s.getLocalPort()));
		s.close();
		client = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
		// A reply that has not arrived in 700 ms counts as no reply, which is how ask reports
		// silence.
		client.setSoTimeout(700);
	}

	@After
	public void tearDown()
	{
		// The server is made only in the first test, so tearDown checks for null.
		if (bootp != null)
			bootp.stop();
		client.close();
	}

	@Test
	public void answersTheMacOfTheBootMapWithItsAddressAndFiles() throws Exception
	{
		File dir = Files.createTempDirectory("map").toFile();
		FileWriter w = new FileWriter(new File(dir, "recover.map"));
		w.write("[dev1]\nIPAddress=10.1.2.3\nMACAddress=02:00:00:00:9C:41\nDeviceType=22\n"
			+ "VROM=null\nImage=/fw/lras.image\nConfig=/fw/lras.conf\nSlot=/fw/lras.slot\n");
		w.close();
		System.setProperty("shiva.nm.bootmap.dir", dir.getPath());
		BootMapFile map = new BootMapFile("recover.map");
		assertTrue(map.open() && map.loadFile());
		// The entry is looked up by twelve lowercase hex digits without separators, even though
		// the map writes the MAC with colons.
		BootMapEntry e = map.getEntryOnMac("020000009c41");
		assertNotNull(e);

		UserData d = new UserData();
		d.setName(e.name);
		d.setIPAddress(e.ipAddress);
		d.setVromFile(e.vromFile);
		d.setImageFile(e.imagFile);
		d.setConfigFile(e.confFile);
		d.setSlotFile(e.slotFile);
		d.setMacAddress(e.macAddress);
		bootp = new BootpSubSystemFactory().getSubSystem();
		assertNotNull(bootp);
		bootp.setUserData(d);
		assertTrue(bootp.start());

		assertNull("another device is not answered", ask("020000000001", 7));
		BootpPacket r = ask("020000009c41", 8);
		assertNotNull(r);
		assertEquals(BootpPacket.REPLY, r.op);
		// The reply echoes the request's xid and gives the map's address as yiaddr and the local
		// server as siaddr.
		assertEquals(8, r.xid);
		assertEquals("10.1.2.3", InetAddress.getByAddress(r.yiaddr).getHostAddress());
		assertEquals("127.0.0.1", InetAddress.getByAddress(r.siaddr).getHostAddress());
		assertEquals("/fw/lras.image", r.file);
		assertEquals("/fw/lras.conf", r.getOption(BootpPacket.CONFIG));
		assertEquals("/fw/lras.slot", r.getOption(BootpPacket.SLOT));
		assertNull("a file of \"null\" is not given", r.getOption(BootpPacket.VROM));

		// while it runs, the port is its own; another program's server could not have it
		assertNotNull(new BootpSubSystemFactory().getSubSystem());
		bootp.stop();
		assertNull("stopped, it answers no more", ask("020000009c41", 9));
	}

	@Test
	public void tellsWhetherTheDeviceAsksForFirmware() throws Exception
	{
		final Object[] seen = new Object[1];
		DoesIDVDeviceNeedFirmware w = new DoesIDVDeviceNeedFirmware(new MacAddress("02:00:00:00:9C:42").getBytes());
		w.addObserver(new java.util.Observer() {
			public void update(java.util.Observable o, Object arg) {
				synchronized (seen) {
					seen[0] = arg;
					seen.notifyAll();
				}
			}
		});
		w.start();
		// Requests are resent every 200 ms for up to three seconds, because the watcher may not be
		// listening yet when the first one goes out.
		long end = System.currentTimeMillis() + 3000;
		synchronized (seen) {
			while (seen[0] == null && System.currentTimeMillis() < end) {
				send("020000009c42", 3, "boot");
				seen.wait(200);
			}
		}
		assertTrue(seen[0] instanceof IDVBootpInfo);
		assertTrue(((IDVBootpInfo)seen[0]).getNeedFirmware());
		assertFalse(((IDVBootpInfo)seen[0]).getIsRemote());
	}

	/**
	 * Sends a request for the MAC and returns the parsed reply, or null if none arrives before the
	 * client timeout.
	 */
	BootpPacket ask(String mac, int xid) throws Exception
	{
		send(mac, xid, "");
		byte[] buf = new byte[1500];
		DatagramPacket p = new DatagramPacket(buf, buf.length);
		try {
			client.receive(p);
		}
		catch (SocketTimeoutException e) {
			return null;
		}
		return BootpPacket.parse(buf, p.getLength());
	}

	/**
	 * Only op, xid, the first six bytes of chaddr and the file name are set. The packet goes to
	 * the port read back from BootpSubSystem.
	 */
	void send(String mac, int xid, String file) throws Exception
	{
		BootpPacket q = new BootpPacket();
		q.op = BootpPacket.REQUEST;
		q.xid = xid;
		System.arraycopy(new MacAddress(mac).getBytes(), 0, q.chaddr, 0, 6);
		q.file = file;
		byte[] b = q.toBytes();
		client.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), BootpSubSystem.port()));
	}
}
