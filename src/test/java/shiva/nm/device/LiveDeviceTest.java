package shiva.nm.device;

import static org.junit.Assert.*;

import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.DeviceObject;
import shiva.nm.core.SNMPEntry;
import shiva.nm.core.SNMPTable;
import shiva.nm.device.discovery.DeviceDiscovery;
import shiva.nm.device.discovery.DiscoveryListener;
import shiva.nm.device.discovery.IPDevice;
import shiva.nm.primitives.ConLong;
import shiva.nm.primitives.ConString;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * A live device against the stand-in device on 127.0.0.1 (free ports): discovery, password,
 * configuration fetch / change / apply, reboot, a statistics table.
 */
public class LiveDeviceTest
{
	static StandinDevice standin;
	static final String HOST = "127.0.0.1";

	@BeforeClass
	public static void startStandin() throws Exception
	{
		int snmp, acl, sftp, telnet;
		// Each port is found by binding to port 0, reading the port the system chose and closing
		// the socket again, so the StandinDevice can bind it next. SNMP needs a UDP port; the
		// other three need TCP ports.
		DatagramSocket u = new DatagramSocket(0);
		snmp = u.getLocalPort();
		u.close();
		ServerSocket a = new ServerSocket(0), b = new ServerSocket(0), c = new ServerSocket(0);
		acl = a.getLocalPort();
		sftp = b.getLocalPort();
		telnet = c.getLocalPort();
		a.close();
		b.close();
		c.close();
		// These properties must be set before any client object is built. Each one matches the
		// same port passed to setPorts below.
		System.setProperty("shiva.nm.snmp.port", String.valueOf(snmp));
		System.setProperty("shiva.nm.acl.port", String.valueOf(acl));
		System.setProperty("shiva.nm.sftp.port", String.valueOf(sftp));
		System.setProperty("shiva.nm.telnet.port", String.valueOf(telnet));
		standin = new StandinDevice(StandinConfig.read("config_templates/accessswitch/factory_def_v6_e.config"));
		standin.setPorts(snmp, acl, sftp, telnet);
		// This is the password the tests log in with and the one checkPassword must accept.
		standin.setPassword("secret");
		// silent for longer than one SNMP request and its retry (3 s), so the reboot test sees it down
		standin.setRebootMillis(5000);
		standin.start();
	}

	@AfterClass
	public static void stopStandin()
	{
		standin.stop();
	}

	@Test
	public void discoverOpensTheDeviceOfItsType() throws Exception
	{
		final Vector result = new Vector();
		// The listener may be called on another thread. It adds the found vector and wakes the
		// waiting test under the same lock.
		DeviceDiscovery d = new DeviceDiscovery(null, new DiscoveryListener() {
			public void discoveryFinished(DeviceDiscovery dd, Vector found) {
				synchronized (result) {
					result.addElement(found);
					result.notifyAll();
				}
			}
		});
		// The discovery timeout. The test itself waits at most 10 s for the listener.
		d.setTimeout(3000);
		d.discoverDevice(HOST, "public");
		// Checking isEmpty under the lock keeps a result that was already posted from being
		// missed. The wait bounds the test if no result ever comes.
		synchronized (result) {
			if (result.isEmpty())
				result.wait(10000);
		}
		// elementAt(0) throws if the listener never reported, and that throw fails the test.
		Vector found = (Vector)result.elementAt(0);
		assertEquals(1, found.size());
		IPDevice ip = (IPDevice)found.elementAt(0);
		// 22 is the DeviceType that the template's [DeviceTypeInfo] section holds, as
		// fetchChangeApplyAndFetchBack also asserts.
		assertEquals(22, ip.getDeviceType().getType());
		assertEquals(HOST, ip.getIPAddress());
		assertTrue(ip.getMACAddress().startsWith("02000000"));
		Device dev = ip.getDevice("public");
		assertTrue(dev instanceof LRAS5p2Device);
		assertTrue(ip.isOfType(dev));
	}

	@Test
	public void discoveryWithAWrongCommunityFindsNothing() throws Exception
	{
		final Vector result = new Vector();
		DeviceDiscovery d = new DeviceDiscovery(null, new DiscoveryListener() {
			public void discoveryFinished(DeviceDiscovery dd, Vector found) {
				synchronized (result) {
					result.addElement(found);
					result.notifyAll();
				}
			}
		});
		// A short timeout is enough here, because the StandinDevice sends no answer for the wrong
		// community.
		d.setTimeout(600);
		d.discoverDevice(HOST, "other");
		synchronized (result) {
			if (result.isEmpty())
				result.wait(10000);
		}
		// The listener still reports, but with an empty vector.
		assertTrue(((Vector)result.elementAt(0)).isEmpty());
	}

	@Test
	public void checkPassword()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST);
		assertFalse(dev.checkPassword("wrong"));
		assertTrue(dev.checkPassword("secret"));
		// After a successful check, the accepted password is stored in the device's AddressInfo.
		assertEquals("secret", dev.getAddressInfo().getPassword());
	}

	/** A rejected password does not replace the password the session logs in with. */
	@Test
	public void aRejectedPasswordLeavesTheSessionPassword()
	{
		assertTrue(new LRAS5p2Device(HOST).checkPassword("secret"));
		LRAS5p2Device dev = new LRAS5p2Device(HOST);
		assertFalse(dev.checkPassword("wrong"));
		// dev was created without a password and its only check was rejected. A reply here shows
		// the command session did not take up the rejected password.
		assertNotNull(dev.aclCommand("clog="));
	}

	@Test
	public void fetchChangeApplyAndFetchBack()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		assertTrue(dev.fetchConfig());
		ConfigFile f = dev.getConfigFile();
		assertEquals("22", f.getExistingSection("DeviceTypeInfo").getValue("DeviceType"));
		// A configuration fetched fresh leaves the device unmodified.
		assertFalse(dev.isModified());

		f.getSection("System").addPair("Name", "Changed");
		assertTrue(dev.putConfig(f.getSectionAsByte("System"), true));
		// The backup holds the configuration as it was before putConfig, where the System Name is
		// Device.
		assertEquals("Device", dev.getBackupConfigFile().getExistingSection("System").getValue("Name"));

		// A second device fetches independently, so the change is confirmed on the StandinDevice
		// and not only in dev's copy.
		LRAS5p2Device other = new LRAS5p2Device(HOST, "secret");
		assertTrue(other.fetchConfig());
		assertEquals("Changed", other.getConfigFile().getExistingSection("System").getValue("Name"));
		// a section sent empty is removed, the others stay
		assertTrue(other.putConfig("[UserOptions]\r\n".getBytes(), true));
		assertTrue(other.fetchConfig());
		assertNull(other.getConfigFile().getExistingSection("UserOptions"));
		assertNotNull(other.getConfigFile().getExistingSection("TCP/IP"));
		// Sends back the whole configuration from dev's backup, so later tests find the template
		// values again.
		assertTrue(other.putConfig(dev.getBackupConfigFile().getFileAsByte(), false));
	}

	@Test
	public void rebootAndWaitUntilItAnswers()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		// Makes sure the device answers before rebooting, so that going down afterwards can only
		// come from the reboot.
		assertTrue(dev.waitUntilAnswers(2000));
		assertTrue(dev.reboot());
		// The reboot drops the SNMP session.
		assertFalse(dev.getSnmpSession().hasSession());
		assertTrue(dev.waitUntilAnswers(15000));
		// sysUpTime (1.3.6.1.2.1.1.3.0) counts hundredths of a second, so a value below 1000 means
		// less than 10 s since the restart. That shows the device really rebooted.
		long up = ((Long)dev.getSnmpSession().getValue("1.3.6.1.2.1.1.3.0")).longValue();
		assertTrue(up < 1000);
		// the next command session waits for the device to come back
		assertNotNull(dev.aclCommand("clog="));
	}

	@Test
	public void readAStatisticsTable()
	{
		LRAS5p2Device dev = new LRAS5p2Device(HOST, "secret");
		SNMPEntry row = new SNMPEntry() {
			{
				addParam("ifIndex", new ConLong());
				addParam("ifDescr", new ConString());
				addParam("ifInOctets", new ConLong());
			}
		};
		// The table reads rows shaped like the row prototype, with columns named after its params.
		// The StandinDevice reports one interface.
		SNMPTable t = new SNMPTable(new DeviceObject(dev), row);
		assertTrue(t.readDevice());
		assertEquals(1, t.size());
		SNMPEntry e = (SNMPEntry)t.elementAt(0);
		// The row's ident is its index, 1, which matches the single interface.
		assertEquals("1", e.getIdent());
		assertEquals("Ethernet (0,1)", ((ConString)e.get("ifDescr")).getValue());
		assertTrue(((ConLong)e.get("ifInOctets")).getValue() >= 0);
	}
}
