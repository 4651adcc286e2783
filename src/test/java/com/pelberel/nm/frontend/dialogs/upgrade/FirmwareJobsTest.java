package com.pelberel.nm.frontend.dialogs.upgrade;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import Snmp.SnmpPDU;
import shiva.nm.core.ACL;
import shiva.nm.core.MIB;
import shiva.nm.core.SNMP;
import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.core.tftp.BootMapFile;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.dialogs.utils.ModalBox;
import shiva.nm.dialogs.utils.OCHDialog;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * Upgrade and recovery of the stand-in device through the program's own dialogs, with the
 * built-in BOOTP and TFTP servers on free ports of 127.0.0.1 (run under a display, e.g. Xvfb).
 * The firmware image carries version 6.1.0; the stand-in starts at 6.0.0.
 */
public class FirmwareJobsTest
{
	static final String TEMPLATE = "config_templates/accessswitch/factory_def_v6_e.config";
	int snmp, acl, sftp, telnet, bootp, tftp;
	File dir;
	StandinDevice standin;
	BootMapEntry entry;
	Vector boxes = new Vector();
	Thread answerer;
	volatile boolean answering = true;

	@Before
	public void setUp() throws Exception
	{
		snmp = udpPort();
		bootp = udpPort();
		tftp = udpPort();
		acl = tcpPort();
		sftp = tcpPort();
		telnet = tcpPort();
		System.setProperty("shiva.nm.snmp.port", String.valueOf(snmp));
		System.setProperty("shiva.nm.discovery.port", String.valueOf(snmp));
		System.setProperty("shiva.nm.acl.port", String.valueOf(acl));
		System.setProperty("shiva.nm.sftp.port", String.valueOf(sftp));
		System.setProperty("shiva.nm.telnet.port", String.valueOf(telnet));
		System.setProperty("shiva.nm.bootp.port", String.valueOf(bootp));
		System.setProperty("shiva.nm.tftp.port", String.valueOf(tftp));
		System.setProperty("shiva.nm.upgrade.wait", "20000");
		java.lang.reflect.Field f = ACL.class.getDeclaredField("closeDelay");
		f.setAccessible(true);
		f.setInt(null, 0);

		dir = Files.createTempDirectory("firmware").toFile();
		System.setProperty("shiva.nm.bootmap.dir", dir.getPath());
		entry = new BootMapEntry();
		entry.name = "Device";
		entry.ipAddress = "127.0.0.1";
		// the stand-in's MAC: 02 00 00 00, then its SNMP port (a byte >= 0x80 for most ports)
		entry.macAddress = "02000000" + String.format("%04x", snmp);
		entry.deviceType = 22;
		entry.vromFile = write("lras.vrom", sdat('V', "000000"));
		entry.imagFile = write("lras.image", sdat('I', "060100"));
		entry.confFile = write("lras.conf", Files.readAllBytes(Paths.get(TEMPLATE)));
		entry.slotFile = write("lras.slot", "slot code".getBytes());

		standin = new StandinDevice(StandinConfig.read(TEMPLATE));
		standin.setPorts(snmp, acl, sftp, telnet);
		standin.setRebootMillis(200);
		standin.setBootPorts(bootp, tftp, 100);

		answerer = new Thread() {
			public void run() {
				while (answering) {
					Window[] w = Window.getWindows();
					for (int i = 0; i < w.length; i++)
						if (w[i] instanceof ModalBox && shiva.nm.dialogs.LaunchHarness.Boxes.settled(w[i]))
							answer((ModalBox)w[i]);
					try {
						Thread.sleep(100);
					}
					catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		answerer.setDaemon(true);
		answerer.start();
	}

	@After
	public void tearDown()
	{
		answering = false;
		standin.stop();
	}

	@Test
	public void upgradeLoadsTheNewFirmwareIntoTheDevice() throws Exception
	{
		standin.getConfig().set("Ethernet:IP", "Address", "127.0.0.1");
		standin.start();
		BootMapFile map = new BootMapFile();
		map.addEntry(entry, entry.name);
		assertTrue(map.saveFile());
		assertArrayEquals(new byte[] {6, 0, 0}, version());

		final Vector finished = new Vector();
		LRAS5p2Device device = new LRAS5p2Device("127.0.0.1", "");
		FirmUpgHolder holder = new FirmUpgHolder(device, new UpgradeFinishedClient() {
			public void upgradeFinished(String id) {
				finished.addElement(id);
			}
		}, "dev1", true);
		assertTrue(holder.OKClicked());
		long end = System.currentTimeMillis() + 30000;
		while (finished.isEmpty() && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals("dev1", finished.isEmpty() ? "not finished, boxes: " + boxes : finished.firstElement());
		assertArrayEquals(new byte[] {6, 1, 0}, version());
		// the map entry was found by the MAC read over SNMP (a byte >= 0x80 in it)
		assertEquals(entry.macAddress, FirmwareUpg.getMacAddress(device, "127.0.0.1"));
	}

	@Test
	public void recoveryServesTheFirmwareToTheDeviceOfTheMac() throws Exception
	{
		standin.setRecovering(true);
		standin.start();
		BootMapFile map = new BootMapFile("recover.map");
		map.addEntry(entry, entry.macAddress);
		assertTrue(map.saveFile());

		FirmwareRecoverDialog dialog = new FirmwareRecoverDialog(new Frame(), entry);
		dialog.CreateControls();
		assertTrue(dialog.initialiseControls());
		dialog.actionPerformed(new ActionEvent(dialog.startButton, ActionEvent.ACTION_PERFORMED, ""));
		assertTrue("servers started, boxes: " + boxes, dialog.running);

		long end = System.currentTimeMillis() + 20000;
		byte[] v = null;
		while ((v = version()) == null && System.currentTimeMillis() < end)
			Thread.sleep(200);
		assertArrayEquals(new byte[] {6, 1, 0}, v);
		// the last file served ends the recovery: the servers are stopped
		end = System.currentTimeMillis() + 3000;
		while (!dialog.startButton.getLabel().equals("Start") && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals("Start", dialog.startButton.getLabel());
	}

	/** The recovery launcher's dialog holds its controls: they stand in its own window. */
	@Test(timeout = 20000)
	public void recoverDialogHoldsItsControls() throws Exception
	{
		Frame frame = new Frame();
		FirmwareRecoverDialogHolder holder = new FirmwareRecoverDialogHolder(frame);
		OCHDialog d = new OCHDialog(frame, null, holder, "Recover Device", false);
		try {
			assertSame(d, javax.swing.SwingUtilities.getWindowAncestor(holder.upgDialog.startButton));
		}
		finally {
			d.dispose();
			frame.dispose();
		}
	}

	/** @return the image version the device reports, null when it does not answer */
	byte[] version() throws Exception
	{
		SNMP s = new SNMP();
		Snmp.SnmpSession session = s.open("127.0.0.1", "public", snmp);
		SnmpPDU pdu = s.newGetReq();
		s.addOID(pdu, MIB.oid("devImageVersion") + ".0");
		try {
			SnmpPDU r = session.syncSend(pdu);
			return r == null || !(r.getValue(0) instanceof byte[]) ? null : (byte[])r.getValue(0);
		}
		catch (Snmp.SnmpException e) {
			return null;
		}
	}

	void answer(ModalBox box)
	{
		Button b = find(box, "Yes");
		if (b == null)
			b = find(box, "OK");
		if (b != null) {
			boxes.addElement(box.getTitle());
			box.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
		}
	}

	static Button find(Container c, String label)
	{
		Component[] k = c.getComponents();
		for (int i = 0; i < k.length; i++) {
			if (k[i] instanceof Button && label.equals(((Button)k[i]).getLabel()))
				return (Button)k[i];
			if (k[i] instanceof Container) {
				Button b = find((Container)k[i], label);
				if (b != null)
					return b;
			}
		}
		return null;
	}

	/** A firmware file header: SDAT, the kind at 8, hardware 0824, software BEAM, version at 29. */
	static byte[] sdat(char kind, String version)
	{
		byte[] b = new byte[66 + 200];
		String h = "SDAT0000" + kind + "0000000000" + "0824" + "BEAM  " + version + "0000" + "00000000";
		byte[] t = h.getBytes();
		System.arraycopy(t, 0, b, 0, t.length);
		return b;
	}

	String write(String name, byte[] data) throws IOException
	{
		File f = new File(dir, name);
		FileOutputStream out = new FileOutputStream(f);
		out.write(data);
		out.close();
		return f.getPath();
	}

	static int udpPort() throws IOException
	{
		DatagramSocket s = new DatagramSocket(0);
		int p = s.getLocalPort();
		s.close();
		return p;
	}

	static int tcpPort() throws IOException
	{
		ServerSocket s = new ServerSocket(0);
		int p = s.getLocalPort();
		s.close();
		return p;
	}
}
