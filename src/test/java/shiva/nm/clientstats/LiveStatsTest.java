/*
 * Tests statistics objects of a live device against a StandinDevice running on the local host,
 * started once for the whole class. start picks free UDP and TCP ports and publishes them as
 * system properties before the device begins, so each LRAS5p2Device made in a test talks to it.
 * The tests read the interface table, device info, device state and the device clock. The last
 * test sends requests to a socket that never answers and restores the port property afterwards.
 */
package shiva.nm.clientstats;

import static org.junit.Assert.*;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import shiva.nm.device.LRAS5p2Device;
import shiva.nm.device.event.StatsDeviceEvent;
import shiva.nm.device.event.StatsDeviceEventListener;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * Statistics objects of a live device read from the stand-in device on
 * 127.0.0.1 (free ports).
 */
public class LiveStatsTest
{
	/**
	 * Every test connects to this address with the password that startStandin gives to the device.
	 */
	static final String HOST = "127.0.0.1";
	static StandinDevice standin;

	@BeforeClass
	public static void startStandin() throws Exception
	{
		standin = start("secret");
	}

	/** Starts a stand-in device on free ports and points the program at them. */
	public static StandinDevice start(String password) throws Exception
	{
		DatagramSocket u = new DatagramSocket(0);
		int snmp = u.getLocalPort();
		u.close();
		ServerSocket a = new ServerSocket(0), b = new ServerSocket(0), c = new ServerSocket(0);
		int acl = a.getLocalPort(), sftp = b.getLocalPort(), telnet = c.getLocalPort();
		a.close();
		b.close();
		c.close();
		System.setProperty("shiva.nm.snmp.port", String.valueOf(snmp));
		System.setProperty("shiva.nm.acl.port", String.valueOf(acl));
		System.setProperty("shiva.nm.sftp.port", String.valueOf(sftp));
		System.setProperty("shiva.nm.telnet.port", String.valueOf(telnet));
		StandinDevice s = new StandinDevice(StandinConfig.read("config_templates/accessswitch/factory_def_v6_e.config"));
		s.setPorts(snmp, acl, sftp, telnet);
		s.setPassword(password);
		// A short reboot time keeps any test that reboots the device quick.
		s.setRebootMillis(1500);
		s.start();
		return s;
	}

	@AfterClass
	public static void stopStandin()
	{
		standin.stop();
	}

	@Test
	public void readTheInterfaceTable()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		IfTable t = (IfTable)dev.get("IfTable");
		// get returns the same object each time, so a table read once stays read for later
		// callers.
		assertSame(t, dev.get("IfTable"));
		assertTrue(t.readDevice());
		assertEquals(1, t.size());
		// rows are in ifIndex order: callers take the row of ifIndex n at n-1
		IfEntry e = (IfEntry)t.elementAt(0);
		assertEquals(1, ((ConInt)e.get("ifIndex")).getValue());
		assertEquals("Ethernet (0,1)", ((ConString)e.get("ifDescr")).getValue());
		assertEquals("Up", ((shiva.nm.primitives.ConStringTable)e.get("ifOperStatus")).lookup());
		assertEquals(10000000L, ((ConLong)e.get("ifSpeed")).getValue());
		// findType returns the rows of the given interface type. The row's own type matches one
		// row, and type "32" matches none.
		assertEquals(1, t.findType(new shiva.nm.primitives.lras.IfTypes(
			((shiva.nm.primitives.ConStringTable)e.get("ifType")).getKey())).size());
		assertEquals(0, t.findType(new shiva.nm.primitives.lras.IfTypes("32")).size());
		// slot and line from the end of the description
		Vector sl = e.getSlotAndLine();
		assertEquals("0", sl.elementAt(0));
		assertEquals("1", sl.elementAt(1));
	}

	@Test
	public void deviceInfoIsReadOnceAndTellsItsListeners()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		DeviceInfo di = (DeviceInfo)dev.get("DeviceInfo");
		final Vector events = new Vector();
		di.addDeviceEventListener(new StatsDeviceEventListener() {
			public void processStatsDeviceEvent(StatsDeviceEvent e) {
				events.addElement(e.getClientObject());
			}
		});
		// The read flag is false until readDevice succeeds. A single read fires exactly one event,
		// whose client object is the DeviceInfo itself.
		assertFalse(di.getReadFlag());
		assertTrue(di.readDevice());
		assertTrue(di.getReadFlag());
		assertEquals(1, events.size());
		assertSame(di, events.elementAt(0));
		assertEquals("Device", ((ConString)di.get("DeviceName")).getValue());
		assertEquals(22, ((ConLong)di.get("DeviceType")).getValue());
		// The test expects state 1 from a device that answers. The test at the end expects 2 from
		// one that does not.
		assertEquals(1, ((DeviceState)dev.get("DeviceState")).getState());
	}

	@Test
	public void getDateReadsTheDeviceClock()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		GetDate gd = (GetDate)dev.get("GetDate");
		assertTrue(gd.readDevice());
		assertTrue(((shiva.nm.primitives.Bool)gd.get("OK")).isTrue());
		// DateTime is in seconds, so the current time is divided by 1000. Five seconds allows for
		// the round trip.
		long now = System.currentTimeMillis() / 1000;
		assertTrue(Math.abs(((ConInt)gd.get("DateTime")).getValue() - now) < 5);
	}

	@Test
	public void aDeviceThatDoesNotAnswerIsNotResponding() throws Exception
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		String port = System.getProperty("shiva.nm.snmp.port");
		// The socket is bound but never replies, so requests time out. The port property is
		// restored in finally, so later tests still reach the shared device.
		DatagramSocket u = new DatagramSocket(0);
		try {
			System.setProperty("shiva.nm.snmp.port", String.valueOf(u.getLocalPort()));
			assertEquals(2, ((DeviceState)dev.get("DeviceState")).getState());
			GetDate gd = (GetDate)dev.get("GetDate");
			assertFalse(gd.readDevice());
			assertFalse(((shiva.nm.primitives.Bool)gd.get("OK")).isTrue());
		}
		finally {
			System.setProperty("shiva.nm.snmp.port", port);
			u.close();
		}
	}
}
