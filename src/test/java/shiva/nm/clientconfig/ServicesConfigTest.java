/*
 * Tests DHCP, dial-in IPX, logging, accounting, key server settings, the Ethernet card's LAN port
 * and modem defaults on file devices opened through IPFileDevice from copies of the shipped
 * templates. Each test changes values, checks the error key that refuses a bad or duplicate entry,
 * calls writeDevice on each changed object, and then uses reopen. reopen saves the file and builds
 * a new device from the same path, so the asserts after it see only what was written.
 */
package shiva.nm.clientconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.pelberel.nm.util.FileUtil;

import shiva.nm.core.ConfigFile;
import shiva.nm.core.ConfigObject;
import shiva.nm.core.ConfigList;
import shiva.nm.core.ErrorList;
import shiva.nm.device.Device;
import shiva.nm.device.FileDevice;
import shiva.nm.device.files.IPFileDevice;
import shiva.nm.primitives.Bool;
import shiva.nm.primitives.ConInt;
import shiva.nm.primitives.ConString;
import shiva.nm.primitives.ConStringTable;
import shiva.nm.primitives.HexAddress;
import shiva.nm.primitives.IPAddress;

/**
 * DHCP, dial-in IPX, logging, accounting, key server security, the LAN port
 * of a card and the modem defaults, through file devices opened from the
 * shipped templates: read, change, the rule that refuses, write back, reopen.
 */
public class ServicesConfigTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Copies the named template into the temporary folder, opens it, and fails the test at once if
	 * no device could be made from it.
	 */
	Device open(String template) throws Exception
	{
		File f = tmp.newFile("dev.config");
		Files.copy(new File("config_templates/" + template).toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		Device dev = new IPFileDevice(f.getPath()).getDevice();
		assertNotNull(dev);
		return dev;
	}

	/**
	 * Saves first, so the new device reads the file as written. Objects not passed to writeDevice
	 * before this call do not reach the saved file.
	 */
	static Device reopen(Device dev)
	{
		assertTrue(((FileDevice)dev).save());
		return new IPFileDevice(((FileDevice)dev).getPath()).getDevice();
	}

	static boolean has(ErrorList l, String key)
	{
		return l != null && l.indexOf(key) >= 0;
	}

	static ConfigList list(ConfigObject o, String field)
	{
		return (ConfigList)o.get(field);
	}

	/**
	 * Makes an address entry through the list without adding it, for use both as an added entry
	 * and as a duplicate candidate.
	 */
	static IPAddr address(ConfigList l, String a)
	{
		IPAddr e = (IPAddr)l.newEntry();
		((IPAddress)e.get("Address")).setValue(a);
		return e;
	}

	/**
	 * The ten second limit keeps a device that blocks from stalling the whole run.
	 */
	@Test(timeout = 10000)
	public void dhcpServersAndDialInIPX() throws Exception
	{
		Device dev = open("accessswitch/factory_def_v5_e.config");
		DHCP dhcp = (DHCP)dev.get("DHCP");
		assertFalse(((Bool)dhcp.get("Enabled")).isTrue());
		assertEquals(60, ((ConInt)dhcp.get("LeaseTime")).getValue());
		((Bool)dhcp.get("Enabled")).setValue(true);
		((ConInt)dhcp.get("LeaseTime")).setValue(120);
		ConfigList servers = list(dhcp, "DHCPServer");
		IPAddr first = address(servers, "127.0.0.1");
		servers.addElement(first);
		// The duplicate error is tagged with the server already in the list, so a caller can point
		// at it. A different address is accepted.
		ErrorList dup = servers.whatsWrongWithEntry(address(servers, "127.0.0.1"));
		assertTrue(has(dup, "IDS_DuplicateIPAddress"));
		assertSame(first, dup.tag());
		assertNull(servers.whatsWrongWithEntry(address(servers, "127.0.0.2")));
		servers.addElement(address(servers, "127.0.0.2"));
		dhcp.writeDevice();

		DialIn dialIn = (DialIn)dev.get("DialIn");
		// "IPX" and "DialInIPX" return the same object, so changes made through one name are read
		// through the other.
		assertSame(dialIn.get("IPX"), dialIn.get("DialInIPX"));
		HexAddress net = (HexAddress)((DialInIPX)dialIn.get("IPX")).get("Network");
		// Nine hex digits are refused as a network number, while the eight digits set next are
		// accepted.
		assertFalse(net.isValid("123456789"));
		net.setValue("00C0FFEE");
		((ConInt)dialIn.get("Timeout")).setValue(30);
		dialIn.writeDevice();

		Device again = reopen(dev);
		DHCP d2 = (DHCP)again.get("DHCP");
		assertTrue(((Bool)d2.get("Enabled")).isTrue());
		assertEquals(120, ((ConInt)d2.get("LeaseTime")).getValue());
		assertEquals(2, list(d2, "DHCPServer").size());
		assertEquals("127.0.0.2", list(d2, "DHCPServer").elementAt(1).get("Address").toString());
		DialIn i2 = (DialIn)again.get("DialIn");
		// The hex value is upper-cased before comparing, so the test does not depend on the case
		// in which it is stored.
		assertEquals("00C0FFEE", ((DialInIPX)i2.get("DialInIPX")).get("Network").toString().toUpperCase());
		assertEquals(30, ((ConInt)i2.get("Timeout")).getValue());
	}

	@Test(timeout = 10000)
	public void syslogHostsAndAccountingServers() throws Exception
	{
		Device dev = open("lanrover/factory_def_v5_e.config");
		Log log = (Log)dev.get("Log");
		assertEquals("5", ((ConStringTable)log.get("InternalPrio")).getKey());
		ConfigList hosts = list(log, "SyslogHostList");
		SyslogHostEntry h = (SyslogHostEntry)hosts.newEntry();
		((IPAddress)h.get("Addr")).setValue("127.0.0.1");
		((ConStringTable)h.get("SyslogPrio")).setValue("4");
		hosts.addElement(h);
		SyslogHostEntry same = (SyslogHostEntry)hosts.newEntry();
		((IPAddress)same.get("Addr")).setValue("127.0.0.1");
		ErrorList dup = hosts.whatsWrongWithEntry(same);
		assertTrue(has(dup, "IDS_DuplicateSyslogHost"));
		assertSame(h, dup.tag());
		log.writeDevice();

		Accounting acct = (Accounting)dev.get("Accounting");
		((Bool)acct.get("RADIUSAccounting")).setValue(true);
		ConfigList radius = list(acct, "RADIUSAcctServer");
		ConfigObject s = radius.newEntry();
		((IPAddress)s.get("IPAddress")).setValue("127.0.0.1");
		((ConInt)s.get("PortNumber")).setValue(1646);
		((ConString)s.get("Secret")).setValue("secret");
		radius.addElement(s);
		// the accounting tab offers to replace the server of the same address and port
		ConfigObject s2 = radius.newEntry();
		((IPAddress)s2.get("IPAddress")).setValue("127.0.0.1");
		((ConInt)s2.get("PortNumber")).setValue(1646);
		// The second entry with the same address and port is reported against the first.
		// removeDuplicates drops the first, so adding the second leaves a single server.
		ErrorList d = radius.whatsWrongWithEntry(s2);
		assertNotNull(d);
		assertSame(s, d.tag());
		radius.removeDuplicates(s2);
		radius.addElement(s2);
		assertEquals(1, radius.size());
		((ConInt)s2.get("PortNumber")).setValue(1813);
		acct.writeDevice();

		Device again = reopen(dev);
		ConfigList h2 = list((Log)again.get("Log"), "SyslogHostList");
		assertEquals(1, h2.size());
		assertEquals("4", ((ConStringTable)h2.elementAt(0).get("SyslogPrio")).getKey());
		Accounting a2 = (Accounting)again.get("Accounting");
		assertTrue(((Bool)a2.get("RADIUSAccounting")).isTrue());
		assertEquals(1813, ((ConInt)list(a2, "RADIUSAcctServer").elementAt(0).get("PortNumber")).getValue());
		// s2 never had a secret set and s, which had one, was removed, so the reopened server has
		// no secret assigned.
		assertFalse(((ConString)list(a2, "RADIUSAcctServer").elementAt(0).get("Secret")).isAssigned());
	}

	@Test(timeout = 10000)
	public void keyServerNeedsAServer() throws Exception
	{
		Device dev = open("vpac/factory_def.config");
		DigitalPathways dp = (DigitalPathways)dev.get("DigitalPathways");
		// The template is valid as shipped. Enabling the feature without a server is then refused.
		assertNull(dp.whatsWrong());
		((Bool)dp.get("Enabled")).setValue(true);
		((ConString)dp.get("AgentID")).setValue("agent");
		assertTrue(has(dp.whatsWrong(), "IDS_MustHaveADPServer"));

		DigPathServerList servers = (DigPathServerList)dp.get("Server");
		DigPathServer ip = (DigPathServer)servers.newEntry();
		((IPAddress)ip.get("IPAddress")).setValue("127.0.0.1");
		((ConInt)ip.get("IPPort")).setValue(5500);
		servers.addElement(ip);
		assertNull(dp.whatsWrong());
		DigPathServer ip2 = (DigPathServer)servers.newEntry();
		((IPAddress)ip2.get("IPAddress")).setValue("127.0.0.1");
		((ConInt)ip2.get("IPPort")).setValue(5500);
		// Same address and port as the stored server is a duplicate.
		assertTrue(has(servers.whatsWrongWithEntry(ip2), "IDS_DuplicateDPEntry"));
		// an IPX server is told by its IPX address
		DigPathServer ipx = (DigPathServer)servers.newEntry();
		((ConStringTable)ipx.get("ProtocolType")).setValue("IPX");
		((HexAddress)ipx.get("IPXNetwork")).setValue("0000ABCD");
		assertNull(servers.whatsWrongWithEntry(ipx));
		servers.addElement(ipx);
		dp.writeDevice();

		DigitalPathways d2 = (DigitalPathways)reopen(dev).get("DigitalPathways");
		assertTrue(((Bool)d2.get("Enabled")).isTrue());
		assertEquals("agent", d2.get("AgentID").toString());
		assertEquals(2, ((ConfigList)d2.get("Server")).size());
		assertEquals("IPX", ((ConStringTable)((ConfigList)d2.get("Server")).elementAt(1).get("ProtocolType")).getKey());
		assertNull(d2.whatsWrong());
	}

	@Test(timeout = 10000)
	public void lanPortOfTheEthernetCard() throws Exception
	{
		Device dev = open("d56/factory_def_v61.config");
		SlotList slots = (SlotList)dev.get("SlotList");
		// the slot of the card the device reports in slot 2, as provisioning adds it where there is none
		slots.removeElement(slots.findEntry(2));
		((ConStringTable)slots.get("NewCardType")).setValue(((ConStringTable)((RealSlotList)dev.get("RealSlotList"))
				.findEntry(2).get("Card")).getKey());
		Slot slot = (Slot)slots.newEntry();
		((ConInt)slot.get("Number")).setValue(2);
		// The card type copied from RealSlotList makes the new slot an Ethernet card, which builds
		// one port in EthLines.
		assertTrue(slot.isEthernetCard());
		slots.addElement(slot);
		LANList ports = (LANList)((Card)slot.get("CardObject")).get("EthLines");
		assertEquals(1, ports.size());
		LANIPProtocol ip = (LANIPProtocol)((LAN)ports.elementAt(0)).get("IP");
		IPAddress addr = (IPAddress)ip.get("Address");
		// An empty address is not valid for the port.
		assertFalse(addr.isValid(""));
		addr.setValue("127.0.0.9");
		((ConString)ip.get("NetMask")).setValue("255.0.0.0");
		slots.writeDevice();

		Device again = reopen(dev);
		// Reads the raw file section, so the port's address is checked under the Ethernet:IP key
		// where it is written, not only through the objects.
		assertEquals("127.0.0.9", ((ConfigFile)again.get("ConfigFile")).getExistingSection("Ethernet:IP").getValue("Address"));
		Slot s2 = ((SlotList)again.get("SlotList")).findEntry(2);
		assertTrue(s2.isEthernetCard());
		LAN port = (LAN)((ConfigList)((Card)s2.get("CardObject")).get("EthLines")).elementAt(0);
		assertEquals("255.0.0.0", ((ConfigObject)port.get("IP")).get("NetMask").toString());
	}

	@Test(timeout = 10000)
	public void modemDefaultsFromTheShippedModemFile()
	{
		// Loads the shipped modem file before the lookup. An unknown modem name gives null rather
		// than an error.
		FileUtil.setModemFile("modems.snm", true);
		DefaultModem m = FileUtil.getDefaultModem("Generic 14400");
		assertNotNull(m);
		assertEquals("AT&F&C1&D2", m.get("InitString").toString());
		assertEquals("38400", ((ConStringTable)m.get("BPSRate")).getKey());
		assertFalse(((Bool)m.get("ARAv1")).isTrue());
		assertFalse(((ConString)m.get("InitString56K")).isAssigned());
		assertNull(FileUtil.getDefaultModem("No such modem"));
	}
}
