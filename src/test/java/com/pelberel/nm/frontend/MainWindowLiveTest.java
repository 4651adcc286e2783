package com.pelberel.nm.frontend;

import static org.junit.Assert.*;

import com.pelberel.nm.frontend.devicemanager.DeviceDescriptor;
import com.pelberel.nm.frontend.devicemanager.DeviceManager;
import com.pelberel.nm.frontend.devicemanager.DeviceTreeView;
import com.pelberel.nm.deviceviews.fileview.FilePanel;
import com.pelberel.nm.frontend.commands.devicetree.devices.BackupCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.ClearActivityLogCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.ConfigurationFromFileCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.DiscoverDevicesCommand;
import com.pelberel.nm.frontend.commands.devicetree.devices.FetchConfigurationCommand;
import com.pelberel.nm.frontend.dialogs.backuptofile.BackupOptionsHolder;
import com.pelberel.nm.frontend.dialogs.discovery.AddDeviceHolder;
import com.pelberel.nm.frontend.dialogs.password.CheckPasswordDialog;
import com.pelberel.nm.frontend.dialogs.views.checkstate.CheckStateView;
import com.pelberel.nm.frontend.dialogs.views.reboot.RebootView;
import com.pelberel.nm.frontend.dialogs.discovery.CriteriaHolder;
import com.pelberel.nm.frontend.dialogs.discovery.DiscoveredListHolder;
import com.pelberel.nm.frontend.dialogs.setconfig.SetConfigHolder;
import com.pelberel.nm.frontend.menus.AutoMenuCommand;
import com.pelberel.nm.frontend.panes.device.DeviceView;

import java.awt.Component;
import java.awt.Container;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Menu;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import shiva.nm.device.files.IPFileDevice;
import shiva.nm.dialogs.controls.TSRadioButton;
import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.controls.table.Table;
import shiva.nm.dialogs.treeview.TreeNode;
import shiva.nm.dialogs.treeview.TreeNodeFolder;
import shiva.nm.dialogs.treeview.TreeViewCanvas;
import shiva.nm.dialogs.utils.ModalBox;
import shiva.nm.dialogs.utils.OCHDialog;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * The main window's jobs on a live device: the stand-in device on 127.0.0.1 (free ports, the
 * shiva.nm.*.port settings), reached through NetManager as SNMJ builds it (run under xvfb-run).
 * The runtime files of the working directory (snmj.ini, snm.dev) are kept aside and put back.
 */
public class MainWindowLiveTest
{
	static final String HOST = "127.0.0.1";
	static File saved;
	static StandinDevice standin;
	static SNMJ snmj;
	static NetManager nm;
	static DeviceManager dm;
	static DeviceTreeView tree;
	static int[] ports;

	@BeforeClass
	public static void start() throws Exception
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
		// the all-ones broadcast of discovery goes to the stand-in alone
		System.setProperty("shiva.nm.broadcast.address", HOST);
		System.setProperty("sun.awt.disableGtkFileDialogs", "true");
		StandinConfig config = StandinConfig.read("config_templates/accessswitch/factory_def_v6_e.config");
		// the address the device has is the one it is reached at
		config.set("Ethernet:IP", "Address", HOST);
		standin = new StandinDevice(config);
		standin.setPorts(snmp, acl, sftp, telnet);
		ports = new int[] {snmp, acl, sftp, telnet};
		// a password the program does not know: the first open asks for it
		standin.setPassword("secret");
		standin.start();

		saved = LaunchHarness.keepRuntimeAside("[Settings]\r\nGettingStarted=false\r\nTipOfTheDay=false\r\nDiscoveryTimeout=2\r\n"
				+ "[PasswordCache]\r\nNever=false\r\n");
		snmj = new SNMJ();
		nm = snmj.getNetManager();
		dm = nm.getDeviceManager();
		tree = dm.getDeviceTreeView();
		idle();
		select(liveNode());
		assertTrue(dm.openAsText());
		answerPassword("secret");
		waitText();
	}

	@AfterClass
	public static void stop() throws Exception
	{
		if (snmj != null) {
			// not waited for without end: a hung event thread still lets the class end
			EventQueue.invokeLater(new Runnable() { public void run() { snmj.dispose(); } });
			for (int i = 0; i < 200 && snmj.isDisplayable(); i++)
				Thread.sleep(50);
		}
		if (standin != null)
			standin.stop();
		LaunchHarness.restoreRuntime(saved);
	}

	static void idle() throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() {} });
	}

	static void select(TreeNode node) throws Exception
	{
		tree.getCanvas().selectNode(node);
		idle();
	}

	static Component find(Container c, Class type)
	{
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component k = c.getComponent(i);
			if (type.isInstance(k))
				return k;
			if (k instanceof Container && find((Container)k, type) != null)
				return find((Container)k, type);
		}
		return null;
	}

	/** @return the first device node under folder (any depth) whose name holds text */
	static TreeNode findNode(TreeNodeFolder folder, String text)
	{
		for (java.util.Enumeration e = folder.children(); e.hasMoreElements();) {
			TreeNode n = (TreeNode)e.nextElement();
			if (n instanceof TreeNodeFolder) {
				TreeNode c = findNode((TreeNodeFolder)n, text);
				if (c != null)
					return c;
			}
			else if (n.getName().indexOf(text) >= 0)
				return n;
		}
		return null;
	}

	static TreeNode waitNode(TreeNodeFolder folder, String text) throws Exception
	{
		for (int i = 0; i < 600; i++) {
			TreeNode n = findNode(folder, text);
			if (n != null)
				return n;
			Thread.sleep(50);
		}
		return null;
	}

	static OCHDialog waitDialog(Class panel) throws Exception
	{
		for (int i = 0; i < 600; i++) {
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof OCHDialog && shiva.nm.dialogs.LaunchHarness.Boxes.settled(w[k]) && panel.isInstance(((OCHDialog)w[k]).getMyPanel()))
					return (OCHDialog)w[k];
			Thread.sleep(50);
		}
		return null;
	}

	@Test(timeout = 120000)
	public void openViewNamesAreDiscoveredIntoTheirFolder() throws Exception
	{
		Vector names = new Vector();
		names.addElement(HOST);
		nm.addOVDevices(names);
		TreeNodeFolder ov = (TreeNodeFolder)tree.getDevicesTreeNode().findNode(
				com.pelberel.resources.manager.ResUtil.get("IDS_OPENVIEW"));
		assertNotNull(waitNode(ov, HOST));
		// a later hand-off uses the same folder
		assertSame(ov, tree.getOpenViewFolder());
	}

	@Test(timeout = 120000)
	public void addDeviceByAddress() throws Exception
	{
		TreeNodeFolder site = tree.addFolder(tree.getDevicesTreeNode(), "Site");
		select(site);
		new Thread() { public void run() { dm.add(); } }.start();
		final OCHDialog d = waitDialog(AddDeviceHolder.class);
		assertNotNull(d);
		final TextField address = (TextField)find(d, TextField.class);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			address.setText(HOST);
			d.OKClicked();
		} });
		assertNotNull(waitNode(site, ""));
	}

	static TreeNode liveNode() throws Exception
	{
		return liveNode(HOST);
	}

	/** @return the node of the stand-in at address, discovered into the OpenView folder if not there yet */
	static TreeNode liveNode(String address) throws Exception
	{
		TreeNode n = findNode(tree.getDevicesTreeNode(), address);
		if (n == null) {
			Vector names = new Vector();
			names.addElement(address);
			nm.addOVDevices(names);
			n = waitNode(tree.getDevicesTreeNode(), address);
		}
		return n;
	}

	static Component shownView()
	{
		DeviceView v = dm.getDeviceView();
		for (int i = v.getComponentCount() - 1; i >= 0; i--)
			if (v.getComponent(i).isVisible())
				return v.getComponent(i);
		return null;
	}

	/** Waits until the open device shows its text (the open's tasks have run). */
	static FilePanel waitText() throws Exception
	{
		for (int i = 0; i < 600 && !(shownView() instanceof FilePanel && dm.canOpen()); i++)
			Thread.sleep(50);
		assertTrue(shownWindows(), shownView() instanceof FilePanel);
		return (FilePanel)shownView();
	}

	/** The windows on screen with their titles and texts: what an open that did not end waits on. */
	static String shownWindows()
	{
		StringBuffer sb = new StringBuffer("windows shown:");
		Window[] w = Window.getWindows();
		for (int k = 0; k < w.length; k++)
			if (w[k].isVisible()) {
				sb.append(" [").append(w[k].getClass().getName());
				if (w[k] instanceof java.awt.Dialog)
					sb.append(' ').append(((java.awt.Dialog)w[k]).getTitle());
				sb.append(' ');
				LaunchHarness.Boxes.text(w[k], sb);
				sb.append(']');
			}
		return sb.toString();
	}

	/** Whether a window of the given type is on screen. */
	static boolean shown(Class type)
	{
		Window[] w = Window.getWindows();
		for (int k = 0; k < w.length; k++)
			if (type.isInstance(w[k]) && w[k].isVisible())
				return true;
		return false;
	}

	@Test(timeout = 240000)
	public void opensFetchesAppliesAndReboots() throws Exception
	{
		standin.getConfig().set("SNMP", "sysName", "Standin");
		select(liveNode());
		assertTrue(dm.openAsText());
		// the open fetched the device's configuration
		final FilePanel text = waitText();
		assertTrue(text.getText(), text.getText().indexOf("sysName=Standin") >= 0);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			text.setText(text.getText().replaceFirst("sysContact=[^\\r\\n]*", "sysContact=Operator"));
		} });
		assertTrue(dm.canCommitConfiguration());
		Object booted = field(standin, "bootTime");
		assertTrue(dm.commitConfiguration());
		assertEquals("Operator", standin.getConfig().get("SNMP", "sysContact"));
		// the change asks for a reboot: the device goes down, comes up and is shown again
		waitRebooted(booted);
		// Reboot: the same
		assertTrue(dm.canReboot());
		booted = field(standin, "bootTime");
		EventQueue.invokeAndWait(new Runnable() { public void run() { assertTrue(dm.reboot()); } });
		waitRebooted(booted);
	}

	/** Waits until the device booted again and the reboot's run has ended, then for its text. */
	static void waitRebooted(Object booted) throws Exception
	{
		waitRebootEnded(booted);
		// shown again in the view an open chooses, once its tasks have run; Text shows the configuration
		for (int i = 0; i < 600 && !(dm.hasActiveDevices() && dm.canOpen()); i++)
			Thread.sleep(50);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			assertTrue(dm.getDeviceView().canViewFile() && dm.getDeviceView().viewFile());
		} });
		assertTrue(waitText().getText().indexOf("sysContact=Operator") >= 0);
	}

	/** Waits until the device booted again and the reboot's run (its view) has ended. */
	static void waitRebootEnded(Object booted) throws Exception
	{
		for (int i = 0; i < 600 && booted.equals(field(standin, "bootTime")); i++)
			Thread.sleep(50);
		assertFalse(booted.equals(field(standin, "bootTime")));
		// the run ends once the device was seen down and running again
		for (int i = 0; i < 1200 && shown(RebootView.class); i++)
			Thread.sleep(50);
		assertFalse(shownWindows(), shown(RebootView.class));
	}

	/** Runs the command of the main window's menu item for commandClass, as a click does (modal dialogs: own thread). */
	static void runMenu(Class commandClass) throws Exception
	{
		for (int i = 0; i < nm.getMenuBar().getMenuCount(); i++) {
			Menu m = nm.getMenuBar().getMenu(i);
			for (int j = 0; j < m.getItemCount(); j++)
				if (m.getItem(j) instanceof AutoMenuCommand && ((AutoMenuCommand)m.getItem(j)).isYourCommand(commandClass)) {
					final AutoMenuCommand item = (AutoMenuCommand)m.getItem(j);
					assertTrue(item.getCommand().canExecute());
					new Thread() { public void run() { item.getCommand().execute(); } }.start();
					return;
				}
		}
		fail("no menu item for " + commandClass);
	}

	static Object field(Object o, String name) throws Exception
	{
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Test(timeout = 180000)
	public void discoverDevicesByCriteria() throws Exception
	{
		// the hosts of 127.0.0.x are probed; the stand-in answers on .1
		discover("Found", HOST);
	}

	@Test(timeout = 120000)
	public void discoverDevicesByAllOnesBroadcast() throws Exception
	{
		// the dialog's first choice: one request to the broadcast address (here the stand-in's)
		discover("Broadcast", null);
	}

	/** Discover Devices from the menu into a new folder: all-ones when address is null, else that address. */
	static void discover(String folder, final String address) throws Exception
	{
		TreeNodeFolder found = tree.addFolder(tree.getDevicesTreeNode(), folder);
		select(found);
		runMenu(DiscoverDevicesCommand.class);
		final OCHDialog d = waitDialog(CriteriaHolder.class);
		assertNotNull(d);
		final Object criteria = field(d.getMyPanel(), "criteriaDialog");
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			try {
				if (address != null) {
					((TSRadioButton)field(criteria, "addressRadio")).setState(true);
					((TextField)field(criteria, "address")).setText(address);
				}
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
			d.OKClicked();
		} });
		OCHDialog list = null;
		for (int i = 0; i < 10 && list == null; i++)
			list = waitDialog(DiscoveredListHolder.class);
		assertNotNull(list);
		final OCHDialog l = list;
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			try {
				Object panel = field(l.getMyPanel(), "listDialog");
				((ActionListener)panel).actionPerformed(new ActionEvent(field(panel, "selectAll"), ActionEvent.ACTION_PERFORMED, ""));
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
			l.OKClicked();
		} });
		assertNotNull(waitNode(found, HOST));
	}

	@Test(timeout = 180000)
	public void setConfigurationFromFile() throws Exception
	{
		File f = File.createTempFile("setconfig", ".config");
		f.deleteOnExit();
		String text = new String(Files.readAllBytes(new File("config_templates/accessswitch/factory_def_v6_e.config").toPath()));
		Files.write(f.toPath(), text.replaceFirst("sysLocation=", "sysLocation=FromFile").getBytes());
		liveNode();
		select(tree.getFilesTreeNode());
		assertTrue(tree.addDevice(new IPFileDevice(f.getPath()), false));
		// with no device open, the menu's Set Configuration from File
		closeDevice();
		runMenu(ConfigurationFromFileCommand.class);
		final OCHDialog d = waitDialog(SetConfigHolder.class);
		assertNotNull(d);
		final DeviceDescriptor[] chosen = new DeviceDescriptor[1];
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			try {
				Object panel = field(d.getMyPanel(), "setConfigDialog");
				Table files = (Table)field(panel, "sourceList"), devices = (Table)field(panel, "destList");
				for (int i = 0; i < files.countItems(); i++)
					if (((com.pelberel.nm.frontend.devicemanager.FilesDescriptor)((joltz.ListItem)files.getItem(i)).getTagalong()).getName().startsWith("setconfig"))
						files.select(i);
				for (int i = 0; i < devices.countItems(); i++)
					if (((DeviceDescriptor)((joltz.ListItem)devices.getItem(i)).getTagalong()).getIPAddress().equals(HOST)) {
						devices.select(i);
						chosen[0] = (DeviceDescriptor)((joltz.ListItem)devices.getItem(i)).getTagalong();
					}
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
			d.OKClicked();
		} });
		for (int i = 0; i < 600 && !"FromFile".equals(standin.getConfig().get("SNMP", "sysLocation")); i++)
			Thread.sleep(50);
		assertEquals("FromFile", standin.getConfig().get("SNMP", "sysLocation"));
		// the configuration it holds is the one sent: dropped, so that a later open fetches it again
		tree.resetDevices(chosen[0].getDevice());
	}

	@Test(timeout = 120000)
	public void backupConfigurationAndUsers() throws Exception
	{
		openLive();
		runMenu(BackupCommand.class);
		final OCHDialog d = waitDialog(BackupOptionsHolder.class);
		assertNotNull(d);
		// the file dialog keeps the working folder, so the file is written there
		final File f = File.createTempFile("backup", "", new File(".").getAbsoluteFile());
		f.delete();
		final File all = new File(f.getPath() + ".all");
		all.deleteOnExit();
		// OK opens the file dialog (modal) from the event thread
		EventQueue.invokeLater(new Runnable() { public void run() {
			try {
				// configuration and user list
				((TSRadioButton)field(field(d.getMyPanel(), "optionsDialog"), "configAndUsers")).setState(true);
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
			d.OKClicked();
		} });
		FileDialog fd = null;
		for (int i = 0; i < 100 && fd == null; i++) {
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof FileDialog && w[k].isShowing() && shiva.nm.dialogs.LaunchHarness.Boxes.settled(w[k]))
					fd = (FileDialog)w[k];
			Thread.sleep(50);
		}
		assertNotNull(fd);
		assertEquals("*.all", fd.getFile());
		fd.setFile(f.getName());
		fd.setVisible(false);
		// written with the .all extension, and added to the tree as a configuration file
		assertNotNull(waitNode(tree.getFilesTreeNode(), f.getName()));
		String text = new String(Files.readAllBytes(all.toPath()));
		assertTrue(text, text.indexOf("[SNMP]") >= 0 && text.indexOf("[Users]") >= 0);
	}

	static void edit(final FilePanel text, final String key, final String value) throws Exception
	{
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			text.setText(text.getText().replaceFirst(key + "=[^\\r\\n]*", key + "=" + value));
		} });
	}

	/** @return the stand-in, opened in the main window as text (what was open is closed first) */
	static FilePanel openLive() throws Exception
	{
		return openLive(HOST);
	}

	/** @return the stand-in at address, opened as text (what was open is closed first) */
	static FilePanel openLive(String address) throws Exception
	{
		closeDevice();
		select(liveNode(address));
		assertTrue(dm.openAsText());
		return waitText();
	}

	/** Selects the Files folder as a click does: the open device is closed, its changes dropped (No). */
	static void closeDevice() throws Exception
	{
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		boxes.answer = ModalBox.NO;
		try {
			// an open still running keeps the selection: its end is waited for
			java.lang.reflect.Method opening = DeviceManager.class.getDeclaredMethod("hasOpenLock");
			opening.setAccessible(true);
			for (int i = 0; i < 600 && ((Boolean)opening.invoke(dm)).booleanValue(); i++)
				Thread.sleep(50);
			if (dm.hasActiveDevices())
				click(tree.getFilesTreeNode(), boxes, -1);
			for (int i = 0; i < 600 && dm.hasActiveDevices(); i++)
				Thread.sleep(50);
		}
		finally {
			boxes.finish();
		}
	}

	/** Clicks node in the tree (selection and its item event, on the event thread); waits until boxes answered (-1: not). */
	static void click(final TreeNode node, LaunchHarness.Boxes boxes, int answered) throws Exception
	{
		final java.lang.reflect.Method fire = TreeViewCanvas.class.getDeclaredMethod("fireSelected", TreeNode.class);
		fire.setAccessible(true);
		EventQueue.invokeLater(new Runnable() { public void run() {
			tree.getCanvas().selectNode(node);
			try {
				fire.invoke(tree.getCanvas(), node);
			}
			catch (Exception e) {
				throw new RuntimeException(e);
			}
		} });
		for (int i = 0; i < 600 && boxes.texts.size() < answered; i++)
			Thread.sleep(50);
		if (answered >= 0)
			assertEquals(answered, boxes.texts.size());
		idle();
	}

	@Test(timeout = 180000)
	public void newSelectionAsksToApplyTheChanges() throws Exception
	{
		TreeNode live = liveNode();
		edit(openLive(), "sysLocation", "Reverted");
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			// Cancel: the device stays open with its changes, and selected
			boxes.answer = ModalBox.CANCEL;
			click(tree.getFilesTreeNode(), boxes, 1);
			assertTrue(dm.hasActiveDevices());
			assertTrue(tree.getCanvas().getSelectedNodes().contains(live));
			assertTrue(waitText().getText().indexOf("sysLocation=Reverted") >= 0);
			// No: closed, the changes dropped
			boxes.answer = ModalBox.NO;
			click(tree.getFilesTreeNode(), boxes, 2);
			assertFalse(dm.hasActiveDevices());
			assertTrue(openLive().getText().indexOf("sysLocation=Reverted") < 0);
			// Yes: the changes are applied to the device
			edit(waitText(), "sysLocation", "Applied");
			boxes.answer = ModalBox.YES;
			Object booted = field(standin, "bootTime");
			click(tree.getFilesTreeNode(), boxes, 3);
			assertFalse(dm.hasActiveDevices());
			assertEquals("Applied", standin.getConfig().get("SNMP", "sysLocation"));
			// the applied change asks for a reboot
			waitRebootEnded(booted);
		}
		finally {
			boxes.finish();
		}
	}

	@Test(timeout = 120000)
	public void undoAllChangesRevertsTheConfiguration() throws Exception
	{
		edit(openLive(), "sysLocation", "Undone");
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		boxes.answer = ModalBox.YES;
		try {
			runMenu(FetchConfigurationCommand.class);
			for (int i = 0; i < 600 && waitText().getText().indexOf("sysLocation=Undone") >= 0; i++)
				Thread.sleep(50);
			assertTrue(boxes.all(), waitText().getText().indexOf("sysLocation=Undone") < 0);
			// nothing is left to apply: a new selection does not ask
			assertFalse(dm.getDeviceView().isModified());
			assertFalse(dm.isModified(dm.getSelectedDevices()));
		}
		finally {
			boxes.finish();
		}
	}

	@Test(timeout = 120000)
	public void clearActivityLogEmptiesTheDeviceLog() throws Exception
	{
		openLive();
		Vector log = (Vector)field(standin, "log");
		assertTrue(log.size() > 0);
		runMenu(ClearActivityLogCommand.class);
		for (int i = 0; i < 600 && log.size() > 0; i++)
			Thread.sleep(50);
		assertEquals(0, log.size());
	}

	@Test(timeout = 180000)
	public void openAsksForAPasswordChangedOnTheDevice() throws Exception
	{
		closeDevice();
		// changed behind the program's back: the password it knows is refused
		standin.setPassword("changed");
		try {
			select(liveNode());
			assertTrue(dm.openAsText());
			answerPassword("changed");
			// the right one opens the device, and is cached
			waitText();
			assertTrue(nm.getPasswordCache().contains("changed"));
		}
		finally {
			closeDevice();
		}
	}

	/** Answers the password prompt that opens with text. */
	static void answerPassword(final String text) throws Exception
	{
		Window d = null;
		for (int i = 0; i < 1200 && d == null; i++) {
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof CheckPasswordDialog && LaunchHarness.Boxes.settled(w[k]))
					d = w[k];
			Thread.sleep(50);
		}
		assertNotNull("no password prompt", d);
		final TextField pw = (TextField)find(d, TextField.class);
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			pw.setText(text);
			pw.dispatchEvent(new ActionEvent(pw, ActionEvent.ACTION_PERFORMED, ""));
		} });
	}
}
