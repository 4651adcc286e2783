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

import com.pelberel.nm.frontend.NetManager;
import com.pelberel.nm.frontend.SNMJ;
import com.pelberel.nm.frontend.commands.devicetree.devices.DiscoverDevicesCommand;
import com.pelberel.nm.frontend.commands.upgrade.FirmwareRecoverCommand;
import com.pelberel.nm.frontend.commands.upgrade.UpgradePortsCommand;
import com.pelberel.nm.frontend.commands.upgrade.UpgradeDeviceCommand;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.devicemanager.DeviceTreeView;
import com.pelberel.nm.frontend.dialogs.discovery.CriteriaHolder;
import com.pelberel.nm.frontend.dialogs.discovery.DiscoveredListHolder;
import com.pelberel.nm.frontend.dialogs.discovery.IDVNonIPDiscoveredDeviceHolder;
import com.pelberel.nm.frontend.menus.AutoMenuCommand;

import java.awt.EventQueue;
import java.awt.Menu;
import java.awt.TextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import Snmp.SnmpPDU;
import shiva.nm.core.MIB;
import shiva.nm.core.SNMP;
import shiva.nm.core.tftp.BootMapEntry;
import shiva.nm.core.tftp.BootMapFile;
import shiva.nm.device.LRAS5p2Device;
import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.treeview.TreeNode;
import shiva.nm.dialogs.treeview.TreeNodeFolder;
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
	int snmp, acl, sftp, telnet, tftp;
	/** one BOOTP port for the run, as the setting is: the program's BOOTP servers share one socket */
	static int bootp;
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
		if (bootp == 0)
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
	public void tearDown() throws Exception
	{
		answering = false;
		standin.stop();
		if (snmj != null)
			EventQueue.invokeAndWait(new Runnable() { public void run() { snmj.dispose(); } });
		if (saved != null)
			LaunchHarness.restoreRuntime(saved);
	}

	File saved;
	SNMJ snmj;
	NetManager nm;
	DeviceManager dm;

	/**
	 * Starts the main window as SNMJ does with the options given; the runtime files of the
	 * working folder (snmj.ini, snm.dev) are kept aside until tearDown.
	 */
	void mainWindow(String options) throws Exception
	{
		saved = LaunchHarness.keepRuntimeAside("[Settings]\r\nGettingStarted=false\r\nTipOfTheDay=false\r\nDiscoveryTimeout=2\r\n"
				+ "[PasswordCache]\r\nNever=false\r\n");
		snmj = new SNMJ(options) {};
		nm = snmj.getNetManager();
		dm = nm.getDeviceManager();
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
	}

	/** @return the device node (any depth under folder) whose name holds text, waited for */
	static TreeNode waitNode(TreeNodeFolder folder, String text) throws Exception
	{
		for (int i = 0; i < 100; i++) {
			TreeNode n = findNode(folder, text);
			if (n != null)
				return n;
			Thread.sleep(50);
		}
		return null;
	}

	static TreeNode findNode(TreeNodeFolder folder, String text)
	{
		for (java.util.Enumeration e = folder.children(); e.hasMoreElements();) {
			TreeNode n = (TreeNode)e.nextElement();
			TreeNode c = n instanceof TreeNodeFolder ? findNode((TreeNodeFolder)n, text) : n.getName().indexOf(text) >= 0 ? n : null;
			if (c != null)
				return c;
		}
		return null;
	}

	/** Runs the command of the main window's menu item for commandClass, as a click does (on a thread: its dialog is modal). */
	void runMenu(Class commandClass) throws Exception
	{
		for (int i = 0; i < nm.getMenuBar().getMenuCount(); i++) {
			Menu m = nm.getMenuBar().getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++)
				if (m.getItem(j) instanceof AutoMenuCommand && ((AutoMenuCommand)m.getItem(j)).isYourCommand(commandClass)) {
					final AutoMenuCommand item = (AutoMenuCommand)m.getItem(j);
					assertTrue(commandClass + " enabled", item.getCommand().canExecute());
					new Thread() { public void run() { item.getCommand().execute(); } }.start();
					return;
				}
		}
		fail("no menu item for " + commandClass);
	}

	/** @return the modal window (settled) of the program holding a panel of class panel */
	static OCHDialog waitDialog(Class panel) throws Exception
	{
		for (int i = 0; i < 600; i++) {
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof OCHDialog && panel.isInstance(((OCHDialog)w[k]).getMyPanel())
						&& shiva.nm.dialogs.LaunchHarness.Boxes.settled(w[k]))
					return (OCHDialog)w[k];
			Thread.sleep(50);
		}
		return null;
	}

	/**
	 * Jobs 39 and 41 from the main window: the stand-in, found and opened there, is upgraded
	 * through Upgrade > Upgrade Device with the built-in servers, then, started without firmware,
	 * recovered through Upgrade > Recover Device; it reports each new version afterwards.
	 */
	@Test(timeout = 180000)
	public void upgradeAndRecoverFromTheMainWindow() throws Exception
	{
		startInBootMap();
		mainWindow("");
		DeviceTreeView tree = dm.getDeviceTreeView();
		Vector names = new Vector();
		names.addElement("127.0.0.1");
		nm.addOVDevices(names);
		TreeNode node = waitNode(tree.getDevicesTreeNode(), "127.0.0.1");
		assertNotNull(node);
		tree.getCanvas().selectNode(node);
		assertTrue(dm.openAsText());
		for (int i = 0; i < 1200 && !dm.canOpen(); i++)
			Thread.sleep(50);

		runMenu(UpgradeDeviceCommand.class);
		final OCHDialog d = waitDialog(FirmUpgHolder.class);
		assertNotNull(d);
		EventQueue.invokeAndWait(new Runnable() { public void run() { d.OKClicked(); } });
		assertArrayEquals("boxes: " + boxes, new byte[] {6, 1, 0}, waitVersion(1));
		// the upgrade ends (its servers stopped) once the device is back: the progress window closes
		for (int i = 0; i < 100 && progressShown(); i++)
			Thread.sleep(100);
		assertFalse(progressShown());

		entry.imagFile = write("recover.image", sdat('I', "060200"));
		BootMapFile recover = new BootMapFile("recover.map");
		recover.addEntry(entry, entry.macAddress);
		assertTrue(recover.saveFile());
		standin.stop();
		standin.setRecovering(true);
		standin.start();
		runMenu(FirmwareRecoverCommand.class);
		final OCHDialog r = waitDialog(FirmwareRecoverDialogHolder.class);
		assertNotNull(r);
		final FirmwareRecoverDialog panel = ((FirmwareRecoverDialogHolder)r.getMyPanel()).upgDialog;
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			panel.macTF.setText(entry.macAddress);
			panel.actionPerformed(new ActionEvent(panel.startButton, ActionEvent.ACTION_PERFORMED, ""));
		} });
		assertTrue("servers started, boxes: " + boxes, panel.running);
		assertArrayEquals("boxes: " + boxes, new byte[] {6, 2, 0}, waitVersion(2));
		EventQueue.invokeAndWait(new Runnable() { public void run() { r.OKClicked(); } });
	}

	/** "Image and Slot File Only": the image is checked against the boot PROM version the device reports (four bytes). */
	@Test
	public void upgradeLoadsTheNewFirmwareIntoTheDevice() throws Exception
	{
		startInBootMap();
		assertArrayEquals(new byte[] {6, 0, 0}, version());

		final Vector finished = new Vector();
		LRAS5p2Device device = new LRAS5p2Device("127.0.0.1", "");
		FirmUpgHolder holder = new FirmUpgHolder(device, new UpgradeFinishedClient() {
			public void upgradeFinished(String id) {
				finished.addElement(id);
			}
		}, "dev1", true);
		holder.upgDialog.modeRB[1].setState(true);
		assertTrue(holder.OKClicked());
		long end = System.currentTimeMillis() + 30000;
		while (finished.isEmpty() && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals("dev1", finished.isEmpty() ? "not finished, boxes: " + boxes : finished.firstElement());
		assertArrayEquals(new byte[] {6, 1, 0}, version());
		// the map entry was found by the MAC read over SNMP (a byte >= 0x80 in it)
		assertEquals(entry.macAddress, FirmwareUpg.getMacAddress(device, "127.0.0.1"));
	}

	/** Upgrade Device with two devices selected (one list): BOOTP answers each in its turn, and each reports the new version. */
	@Test(timeout = 120000)
	public void upgradeOfTwoDevicesUpgradesEach() throws Exception
	{
		startInBootMap();
		StandinDevice other = new StandinDevice(StandinConfig.read(TEMPLATE));
		other.setAddress("127.0.0.2");
		other.setPorts(snmp, acl, sftp, telnet);
		other.setRebootMillis(200);
		other.setBootPorts(bootp, tftp, 100);
		other.getConfig().set("System", "Name", "Other");
		other.getConfig().set("Ethernet:IP", "Address", "127.0.0.2");
		other.start();
		try {
			BootMapEntry e = new BootMapEntry();
			e.ipAddress = "127.0.0.2";
			e.macAddress = "02000001" + String.format("%04x", snmp);
			e.deviceType = 22;
			e.vromFile = entry.vromFile;
			e.imagFile = entry.imagFile;
			e.confFile = write("other.conf", Files.readAllBytes(Paths.get(TEMPLATE)));
			e.slotFile = entry.slotFile;
			BootMapFile map = new BootMapFile();
			assertTrue(map.open() && map.loadFile());
			map.addEntry(e, "Other");
			assertTrue(map.saveFile());

			final Vector finished = new Vector();
			shiva.nm.core.DeviceList list = new shiva.nm.core.DeviceList();
			list.addElement(new LRAS5p2Device("127.0.0.1", ""));
			list.addElement(new LRAS5p2Device("127.0.0.2", ""));
			FirmUpgHolder holder = new FirmUpgHolder(new shiva.nm.device.MultiDevice(list), new UpgradeFinishedClient() {
				public void upgradeFinished(String id) {
					finished.addElement(id);
				}
			}, "two", true);
			holder.upgDialog.modeRB[1].setState(true);
			assertTrue(holder.OKClicked());
			for (long end = System.currentTimeMillis() + 90000; finished.isEmpty() && System.currentTimeMillis() < end;)
				Thread.sleep(100);
			assertArrayEquals("boxes: " + boxes, new byte[] {6, 1, 0}, version("127.0.0.1"));
			assertArrayEquals("boxes: " + boxes, new byte[] {6, 1, 0}, version("127.0.0.2"));
		}
		finally {
			other.stop();
		}
	}

	/** A device of the list given by its host name: closing the edit of its map entry finds it again. */
	@Test(timeout = 60000)
	public void editOfADeviceGivenByNameFindsItInTheList() throws Exception
	{
		startInBootMap();
		shiva.nm.core.DeviceList list = new shiva.nm.core.DeviceList();
		list.addElement(new LRAS5p2Device("localhost", ""));
		final FirmUpgHolder holder = new FirmUpgHolder(new shiva.nm.device.MultiDevice(list), null, "name", true);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			holder.upgDialog.deviceTable.select(0);
			holder.upgDialog.dialogDismissed(null);
		} });
		assertEquals(1, holder.upgDialog.deviceTable.countItems());
	}

	/** The recover.map entry of the device's MAC written, the Recover Device dialog from its launcher, once shown. */
	OCHDialog recoverDialog() throws Exception
	{
		BootMapFile map = new BootMapFile("recover.map");
		map.addEntry(entry, entry.macAddress);
		assertTrue(map.saveFile());

		new Thread() { public void run() {
			new com.pelberel.nm.frontend.AppletLauncher(new String[] {Launch_Recover.class.getName()});
		} }.start();
		OCHDialog d = waitDialog(FirmwareRecoverDialogHolder.class);
		assertNotNull(d);
		return d;
	}

	/**
	 * Job 41 from its launcher (Launch_Recover): the MAC typed, Start serves the files of its
	 * recover.map entry to the device asking for them; the last file served stops the servers.
	 */
	@Test(timeout = 40000)
	public void recoveryFromTheLauncherServesTheFirmwareToTheDeviceOfTheMac() throws Exception
	{
		standin.setRecovering(true);
		standin.start();
		final OCHDialog d = recoverDialog();
		final FirmwareRecoverDialog dialog = ((FirmwareRecoverDialogHolder)d.getMyPanel()).upgDialog;
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			dialog.macTF.setText(entry.macAddress);
			dialog.actionPerformed(new ActionEvent(dialog.startButton, ActionEvent.ACTION_PERFORMED, ""));
		} });
		assertTrue("servers started, boxes: " + boxes, dialog.running);

		long end = System.currentTimeMillis() + 20000;
		byte[] v = null;
		while ((v = version()) == null && System.currentTimeMillis() < end)
			Thread.sleep(200);
		assertArrayEquals(new byte[] {6, 1, 0}, v);
		end = System.currentTimeMillis() + 3000;
		while (!dialog.startButton.getLabel().equals("Start") && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertEquals("Start", dialog.startButton.getLabel());
		d.dispose();
	}

	/** Stop, after the MAC field was edited while the servers run, stops them all the same. */
	@Test(timeout = 40000)
	public void recoveryStopsAfterTheMacWasEdited() throws Exception
	{
		final OCHDialog d = recoverDialog();
		final FirmwareRecoverDialog dialog = ((FirmwareRecoverDialogHolder)d.getMyPanel()).upgDialog;
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			dialog.macTF.setText(entry.macAddress);
			dialog.actionPerformed(new ActionEvent(dialog.startButton, ActionEvent.ACTION_PERFORMED, ""));
			dialog.macTF.setText("02");
			dialog.actionPerformed(new ActionEvent(dialog.startButton, ActionEvent.ACTION_PERFORMED, ""));
		} });
		assertFalse("servers stopped, boxes: " + boxes, dialog.running);
		assertEquals("Start", dialog.startButton.getLabel());
		d.dispose();
	}

	/** Job 40 from its launcher (Launch_UpgradeModules): slot code sent to the modem module of the device named. */
	@Test(timeout = 120000)
	public void upgradeModulesLauncherSendsSlotCode() throws Exception
	{
		standin = new StandinDevice(StandinConfig.read("config_templates/lanrover/factory_def_v4_e.config"));
		standin.setPorts(snmp, acl, sftp, telnet);
		standin.getConfig().set("Ethernet:IP", "Address", "127.0.0.1");
		standin.getConfig().set("RealSlotList", "1.Number", "1");
		standin.getConfig().set("RealSlotList", "1.CardType", "Flash Modem");
		standin.getConfig().set("RealSlotList", "1.Card", "Flash Modem");
		standin.start();
		new Thread() { public void run() {
			new com.pelberel.nm.frontend.AppletLauncher(new String[] {Launch_UpgradeModules.class.getName(),
				"host=127.0.0.1", "password="});
		} }.start();
		final OCHDialog d = waitDialog(UpgradeModulesHolder.class);
		assertNotNull("boxes: " + boxes, d);
		sendSlotCode(((UpgradeModulesHolder)d.getMyPanel()).upgradeModules);
		d.dispose();
	}

	/** Job 39 from its launcher (Launch_BootpServer): the configuration served is the device's own, whole. */
	@Test(timeout = 60000)
	public void upgradeLauncherServesTheDevicesConfiguration() throws Exception
	{
		startInBootMap();
		new Thread() { public void run() {
			new com.pelberel.nm.frontend.AppletLauncher(new String[] {shiva.nm.core.tftp.Launch_BootpServer.class.getName(),
				"lras=127.0.0.1", "host=127.0.0.1", "password="});
		} }.start();
		final OCHDialog d = waitDialog(FirmUpgHolder.class);
		assertNotNull("boxes: " + boxes, d);
		EventQueue.invokeAndWait(new Runnable() { public void run() { d.OKClicked(); } });
		String conf = new String(Files.readAllBytes(Paths.get(entry.confFile)));
		assertTrue(conf, conf.indexOf("Address=127.0.0.1") >= 0 && conf.indexOf("[Users]") >= 0);
		assertArrayEquals("boxes: " + boxes, new byte[] {6, 1, 0}, waitVersion(1));
		for (int i = 0; i < 100 && progressShown(); i++)
			Thread.sleep(100);
	}

	/** The transfer-line console (SFTPTool): a wrong command is answered, the get after it prints the configuration. */
	@Test(timeout = 40000)
	public void transferConsoleAnswersEachCommand() throws Exception
	{
		standin.start();
		java.io.InputStream in = System.in;
		java.io.PrintStream out = System.out;
		java.io.ByteArrayOutputStream shown = new java.io.ByteArrayOutputStream();
		System.setIn(new java.io.ByteArrayInputStream("bogus\nget\ndone\n".getBytes()));
		System.setOut(new java.io.PrintStream(shown, true));
		try {
			new shiva.nm.utilities.SFTPTool().goForIt(new String[] {"127.0.0.1", "root", ""});
		}
		finally {
			System.setIn(in);
			System.setOut(out);
		}
		assertTrue(shown.toString(), shown.toString().matches("(?s)sftp> \\+ unknown command\\s+sftp> \\[DeviceTypeInfo\\].*"));
	}

	/** Sends a modem slot code file to the first module listed; the stand-in has received it. */
	void sendSlotCode(final UpgradeModules modules) throws Exception
	{
		assertEquals(1, modules.cardTable.countItems());
		final String code = write("modem.slot", "SCOD100FM000101 modem code".getBytes());
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			modules.cardTable.select(0);
			modules.fileNameTF.setText(code);
			modules.actionPerformed(new ActionEvent(modules.downloadButton, ActionEvent.ACTION_PERFORMED, ""));
		} });
		assertTrue("boxes: " + boxes, waitLog(standin, "module image received"));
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

	/**
	 * Jobs 11 and 40 from the main window: a LAN rover stand-in without an address, found by the
	 * discovery of devices without one, gets address, mask and gateway by BOOTP through Set in the
	 * results list and is re-discovered there; added and opened, its modem module gets slot code
	 * through Upgrade > Upgrade Slots.
	 */
	@Test(timeout = 240000)
	public void setAddressThenUpgradeSlotsFromTheMainWindow() throws Exception
	{
		standin.stop();
		standin = new StandinDevice(StandinConfig.read("config_templates/lanrover/factory_def_v4_e.config"));
		standin.setPorts(snmp, acl, sftp, telnet);
		standin.setBootPorts(bootp, tftp, 100);
		standin.getConfig().set("RealSlotList", "1.Number", "1");
		standin.getConfig().set("RealSlotList", "1.CardType", "Flash Modem");
		standin.getConfig().set("RealSlotList", "1.Card", "Flash Modem");
		standin.start();
		final OCHDialog l = discoverWithoutAddress();
		DeviceTreeView tree = dm.getDeviceTreeView();
		final joltz.MultiColumnList rows = setInList(l, "127.0.0.1", standin);
		assertEquals("255.0.0.0", standin.getConfig().get("Ethernet:IP", "NetMask"));
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			rows.select(0);
			l.OKClicked();
		} });
		TreeNode node = waitNode(found, "");
		assertNotNull(node);

		tree.getCanvas().selectNode(node);
		assertTrue(dm.openAsText());
		for (int i = 0; i < 1200 && !dm.canOpen(); i++)
			Thread.sleep(50);
		runMenu(UpgradePortsCommand.class);
		final OCHDialog u = waitDialog(UpgradeModulesHolder.class);
		assertNotNull("boxes: " + boxes, u);
		sendSlotCode(((UpgradeModulesHolder)u.getMyPanel()).upgradeModules);
	}

	/**
	 * Set in the results list on its first device: the address, mask 255.0.0.0 and gateway
	 * 127.0.0.254; waits until the row shows the device found at that address and the stand-in
	 * device has taken the BOOTP answer (its agent answers at the address before that).
	 * @return the list's rows
	 */
	joltz.MultiColumnList setInList(OCHDialog l, final String address, StandinDevice device) throws Exception
	{
		final Object list = field(l.getMyPanel(), "listDialog");
		final joltz.MultiColumnList rows = (joltz.MultiColumnList)field(list, "list");
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			try {
				rows.select(0);
				((TextField)field(list, "ipAddressTF")).setText(address);
				((TextField)field(list, "netMaskTF")).setText("255.0.0.0");
				((TextField)field(list, "defaultGatewayTF")).setText("127.0.0.254");
				((java.awt.event.ActionListener)list).actionPerformed(new ActionEvent(field(list, "setButton"), ActionEvent.ACTION_PERFORMED, ""));
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		} });
		for (int i = 0; i < 100 && !rows.getItem(0).getCellValue(2).equals(address); i++)
			Thread.sleep(100);
		assertEquals("boxes: " + boxes, address, rows.getItem(0).getCellValue(2));
		assertTrue(waitLog(device, "address " + address + " from BOOTP"));
		return rows;
	}

	/**
	 * The discovery of devices without an address, beside the stand-in at 127.0.0.1 that has one
	 * (it answers the broadcast with it), lists only a second stand-in, at 127.0.0.2, that asks
	 * BOOTP for an address and does not hear the broadcast; Set gives it address, mask and gateway.
	 */
	@Test(timeout = 240000)
	public void devicesWithoutAnAddressAreTheOnesAskingForOne() throws Exception
	{
		standin.getConfig().set("Ethernet:IP", "Address", "127.0.0.1");
		standin.start();
		StandinDevice other = new StandinDevice(StandinConfig.read(TEMPLATE));
		other.setAddress("127.0.0.2");
		other.setPorts(snmp, acl, sftp, telnet);
		other.setBootPorts(bootp, tftp, 100);
		other.start();
		try {
			OCHDialog l = discoverWithoutAddress();
			setInList(l, "127.0.0.2", other);
			assertEquals("127.0.0.2", other.getConfig().get("Ethernet:IP", "Address"));
			assertEquals("255.0.0.0", other.getConfig().get("Ethernet:IP", "NetMask"));
			assertEquals("127.0.0.254", other.getConfig().get("TCP/IP", "DefaultRoute"));
		}
		finally {
			other.stop();
		}
	}

	/** the folder the discovered devices go to */
	TreeNodeFolder found;

	/**
	 * From the main window, in a new folder "Found" selected: Discover Devices, devices without an
	 * address (the dialog's one minute); the broadcast goes to 127.0.0.1.
	 * @return the results list, holding one device without an address
	 */
	OCHDialog discoverWithoutAddress() throws Exception
	{
		System.setProperty("shiva.nm.broadcast.address", "127.0.0.1");
		mainWindow("");
		DeviceTreeView tree = dm.getDeviceTreeView();
		found = tree.addFolder(tree.getDevicesTreeNode(), "Found");
		tree.getCanvas().selectNode(found);
		runMenu(DiscoverDevicesCommand.class);
		final OCHDialog c = waitDialog(CriteriaHolder.class);
		assertNotNull(c);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			try {
				Object criteria = field(c.getMyPanel(), "criteriaDialog");
				// the dialog's own timeout: one minute, the least it takes
				((shiva.nm.dialogs.controls.TSRadioButton)field(criteria, "nonIPAddress")).setState(true);
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
			c.OKClicked();
		} });
		OCHDialog l = null;
		for (int i = 0; i < 3 && l == null; i++)
			l = waitDialog(DiscoveredListHolder.class);
		assertNotNull("boxes: " + boxes, l);
		joltz.MultiColumnList rows = (joltz.MultiColumnList)field(field(l.getMyPanel(), "listDialog"), "list");
		assertEquals(1, rows.countItems());
		assertEquals("-", rows.getItem(0).getCellValue(2));
		return l;
	}

	/**
	 * Job 11, recovery from the list: the stand-in without firmware (it asks BOOTP for boot files
	 * and answers no SNMP) is found by the discovery of devices without an address; Set on it asks
	 * to recover it, Yes opens Recover Device with its MAC, Start recovers it.
	 */
	@Test(timeout = 180000)
	public void recoverFromTheDiscoveredList() throws Exception
	{
		BootMapFile map = new BootMapFile("recover.map");
		map.addEntry(entry, entry.macAddress);
		assertTrue(map.saveFile());
		standin.setRecovering(true);
		standin.start();
		OCHDialog l = discoverWithoutAddress();
		final Object list = field(l.getMyPanel(), "listDialog");
		final joltz.MultiColumnList rows = (joltz.MultiColumnList)field(list, "list");
		assertEquals(entry.macAddress, rows.getItem(0).getCellValue(3));
		// Set waits in the question and the recovery dialog: not on this thread
		EventQueue.invokeLater(new Runnable() { public void run() {
			try {
				rows.select(0);
				((TextField)field(list, "ipAddressTF")).setText("127.0.0.1");
				((java.awt.event.ActionListener)list).actionPerformed(new ActionEvent(field(list, "setButton"), ActionEvent.ACTION_PERFORMED, ""));
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		} });
		final OCHDialog r = waitDialog(FirmwareRecoverDialogHolder.class);
		assertNotNull("boxes: " + boxes, r);
		assertTrue("boxes: " + boxes, boxes.toString().indexOf("boot files") >= 0);
		final FirmwareRecoverDialog panel = ((FirmwareRecoverDialogHolder)r.getMyPanel()).upgDialog;
		assertEquals(entry.macAddress, panel.macTF.getText());
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			panel.actionPerformed(new ActionEvent(panel.startButton, ActionEvent.ACTION_PERFORMED, ""));
		} });
		byte[] v = null;
		for (long end = System.currentTimeMillis() + 20000; (v = version()) == null && System.currentTimeMillis() < end;)
			Thread.sleep(200);
		assertArrayEquals("boxes: " + boxes, new byte[] {6, 1, 0}, v);
		// Close stops the servers; the list finds the device again at the address it was given (off the event thread)
		EventQueue.invokeAndWait(new Runnable() { public void run() { r.OKClicked(); } });
		for (long end = System.currentTimeMillis() + 60000; rows.getItem(0).getCellValue(2).equals("-") && System.currentTimeMillis() < end;)
			Thread.sleep(200);
		assertEquals("boxes: " + boxes, "127.0.0.1", rows.getItem(0).getCellValue(2));
	}

	/** Deselecting the only selected row of the discovered list leaves nothing to set: Set is disabled. */
	@Test(timeout = 180000)
	public void deselectingTheRowOfTheDiscoveredListDisablesSet() throws Exception
	{
		standin.setRecovering(true);
		standin.start();
		OCHDialog l = discoverWithoutAddress();
		final Object list = field(l.getMyPanel(), "listDialog");
		final joltz.MultiColumnList rows = (joltz.MultiColumnList)field(list, "list");
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			rows.select(0);
			rows.deselect(0);
			((java.awt.event.ItemListener)list).itemStateChanged(new java.awt.event.ItemEvent(rows,
				java.awt.event.ItemEvent.ITEM_STATE_CHANGED, new Integer(0), java.awt.event.ItemEvent.DESELECTED));
		} });
		assertFalse(((Button)field(list, "setButton")).isEnabled());
	}

	/**
	 * Job 2, the start bound to one device: with -mac the BOOTP request of the stand-in (no
	 * address, no files asked) opens "Set IP Address", whose Set gives it its address, mask and
	 * gateway (its default route); with -ip that device is then discovered, added and opened.
	 */
	@Test(timeout = 120000)
	public void startBoundToOneDeviceByMacThenByAddress() throws Exception
	{
		standin.start();
		System.setProperty("shiva.nm.bootp.wait", "20000");
		mainWindow("-mac " + entry.macAddress);
		final OCHDialog d = waitDialog(IDVNonIPDiscoveredDeviceHolder.class);
		assertNotNull("boxes: " + boxes, d);
		final Object panel = field(d.getMyPanel(), "idvNonIPDiscoveredDevice");
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			try {
				((TextField)field(panel, "ipAddressTF")).setText("127.0.0.1");
				((TextField)field(panel, "netMaskTF")).setText("255.0.0.0");
				((TextField)field(panel, "defaultGatewayTF")).setText("127.0.0.254");
				((java.awt.event.ActionListener)panel).actionPerformed(new ActionEvent(field(panel, "setButton"), ActionEvent.ACTION_PERFORMED, ""));
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		} });
		// the Set thread ends once the device has answered at its new address, after its first
		// pause between requests (a third of the program's 60 s)
		java.lang.reflect.Field t = com.pelberel.nm.frontend.dialogs.discovery.DiscoveredList.class.getDeclaredField("threadCache");
		t.setAccessible(true);
		((Thread)t.get(panel)).join(40000);
		assertEquals("127.0.0.1", standin.getConfig().get("Ethernet:IP", "Address"));
		assertEquals("255.0.0.0", standin.getConfig().get("Ethernet:IP", "NetMask"));
		assertEquals("127.0.0.254", standin.getConfig().get("TCP/IP", "DefaultRoute"));
		assertFalse("answered at its new address, boxes: " + boxes, ((Button)field(panel, "setButton")).isEnabled());
		EventQueue.invokeAndWait(new Runnable() { public void run() { d.OKClicked(); } });
		EventQueue.invokeAndWait(new Runnable() { public void run() { snmj.dispose(); } });
		snmj = null;

		snmj = new SNMJ("-ip 127.0.0.1") {};
		nm = snmj.getNetManager();
		dm = nm.getDeviceManager();
		assertNotNull(waitNode(dm.getDeviceTreeView().getDevicesTreeNode(), "127.0.0.1"));
		for (int i = 0; i < 200 && !dm.hasActiveDevices(); i++)
			Thread.sleep(50);
		assertTrue("opened, boxes: " + boxes, dm.hasActiveDevices());
	}

	static boolean progressShown()
	{
		Window[] w = Window.getWindows();
		for (int i = 0; i < w.length; i++)
			if (w[i] instanceof TftpProgressDialog && w[i].isVisible())
				return true;
		return false;
	}

	/** @return whether the stand-in device logs a line holding text (waited for) */
	boolean waitLog(StandinDevice device, String text) throws Exception
	{
		Vector log = (Vector)field(device, "log");
		for (int i = 0; i < 100; i++) {
			synchronized (device) {
				for (int k = 0; k < log.size(); k++)
					if (((String[])log.elementAt(k))[4].indexOf(text) >= 0)
						return true;
			}
			Thread.sleep(100);
		}
		return false;
	}

	static Object field(Object o, String name) throws Exception
	{
		for (Class c = o.getClass(); c != null; c = c.getSuperclass())
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			}
			catch (NoSuchFieldException e) {
			}
		throw new NoSuchFieldException(name);
	}

	/** Starts the stand-in at 127.0.0.1, the boot map holding its entry under its name. */
	void startInBootMap() throws Exception
	{
		standin.getConfig().set("Ethernet:IP", "Address", "127.0.0.1");
		standin.start();
		BootMapFile map = new BootMapFile();
		map.addEntry(entry, entry.name);
		assertTrue(map.saveFile());
	}

	/** @return the image version the device reports once its minor number is minor (waited for, 30 s) */
	byte[] waitVersion(int minor) throws Exception
	{
		byte[] v = null;
		for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(200))
			if ((v = version()) != null && v[1] == minor)
				break;
		return v;
	}

	/** @return the image version the device (at host) reports, null when it does not answer */
	byte[] version() throws Exception
	{
		return version("127.0.0.1");
	}

	byte[] version(String host) throws Exception
	{
		SNMP s = new SNMP();
		Snmp.SnmpSession session = s.open(host, "public", snmp);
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
			boxes.addElement(box.getTitle() + ": " + labels(box));
			box.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getLabel()));
		}
	}

	static String labels(Container c)
	{
		String s = "";
		Component[] k = c.getComponents();
		for (int i = 0; i < k.length; i++)
			s += k[i] instanceof java.awt.Label ? ((java.awt.Label)k[i]).getText() + " " : k[i] instanceof Container ? labels((Container)k[i]) : "";
		return s;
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
