package com.pelberel.nm.frontend;

import static com.pelberel.nm.frontend.MainWindowLiveTest.*;
import static org.junit.Assert.*;

import com.pelberel.nm.frontend.dialogs.views.checkstate.CheckStateView;
import com.pelberel.nm.frontend.dialogs.views.reboot.RebootLauncherThread;

import java.awt.EventQueue;
import java.awt.Window;
import java.util.Vector;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import shiva.nm.dialogs.LaunchHarness;
import shiva.nm.dialogs.treeview.TreeNode;
import standin.device.StandinConfig;
import standin.device.StandinDevice;

/**
 * The main window on two stand-ins at once, in a JVM of its own: the main window and the first
 * stand-in are started as in MainWindowLiveTest.
 */
public class MainWindowTwoDevicesTest
{
	@BeforeClass
	public static void start() throws Exception
	{
		MainWindowLiveTest.start();
	}

	@AfterClass
	public static void stop() throws Exception
	{
		MainWindowLiveTest.stop();
	}

	/**
	 * A second stand-in at 127.0.0.2 (same ports, its own password): both selected open together.
	 * It answers only once the checking-state view shows, which goes on showing its states.
	 */
	@Test(timeout = 180000)
	public void opensTwoDevicesSelectedTogether() throws Exception
	{
		closeDevice();
		StandinDevice other = LaunchHarness.secondStandin(ports, "other");
		try {
			TreeNode second = liveNode("127.0.0.2");
			select(liveNode());
			tree.getCanvas().addToSelection(second);
			idle();
			other.stop();
			assertTrue(dm.openAsGraph());
			boolean shown = false;
			for (int i = 0; i < 300 && !shown; i++) {
				Window[] w = Window.getWindows();
				for (int k = 0; k < w.length; k++)
					shown |= w[k] instanceof CheckStateView && w[k].isShowing();
				Thread.sleep(50);
			}
			assertTrue(shown);
			other.start();
			answerPassword("other");
			for (int i = 0; i < 1200 && !(dm.canOpen() && nm.getPasswordCache().contains("other")); i++)
				Thread.sleep(50);
			assertTrue(dm.getSelectedDevices() instanceof shiva.nm.device.MultiDevice);
			// each keeps its own address
			assertNotNull(findNode(tree.getDevicesTreeNode(), "(127.0.0.1)"));
			assertNotNull(findNode(tree.getDevicesTreeNode(), "(127.0.0.2)"));
		}
		finally {
			forgetSecond(other);
		}
	}

	/**
	 * The second stand-in, started from its template (no address in the file; the password of the
	 * first), opened and rebooted from the main window: the reboot takes the address from the
	 * device's configuration, and the device stays at 127.0.0.2.
	 */
	@Test(timeout = 180000)
	public void rebootKeepsTheAddressOfADeviceStartedFromItsTemplate() throws Exception
	{
		closeDevice();
		StandinDevice other = LaunchHarness.secondStandin(ports, "secret");
		try {
			openLive("127.0.0.2");
			Object booted = field(other, "bootTime");
			EventQueue.invokeAndWait(new Runnable() { public void run() { assertTrue(dm.reboot()); } });
			for (int i = 0; i < 600 && booted.equals(field(other, "bootTime")); i++)
				Thread.sleep(50);
			assertEquals("127.0.0.2", ((shiva.nm.device.AddressInfo)dm.getSelectedDevices().get("AddressInfo")).getHost());
			assertNotNull(findNode(tree.getDevicesTreeNode(), "(127.0.0.2)"));
		}
		finally {
			forgetSecond(other);
		}
	}

	/** Two reboot launchers built together, one for each stand-in: each reboots its own device. */
	@Test(timeout = 180000)
	public void rebootsLaunchedTogetherEachRebootTheirOwnDevice() throws Exception
	{
		closeDevice();
		StandinDevice other = LaunchHarness.secondStandin(ports, "secret");
		try {
			openBoth();
			shiva.nm.core.DeviceList both = ((shiva.nm.device.MultiDevice)dm.getSelectedDevices()).getDeviceList();
			Object booted = field(standin, "bootTime"), bootedOther = field(other, "bootTime");
			shiva.nm.clientstats.StateListener none = new shiva.nm.clientstats.StateListener() {
				public java.awt.Frame getFrame() { return null; }
				public void stateReached(shiva.nm.device.Device d, boolean cancelled) {}
			};
			Thread a = new RebootLauncherThread(null, (shiva.nm.device.Device)both.elementAt(0), none);
			Thread b = new RebootLauncherThread(null, (shiva.nm.device.Device)both.elementAt(1), none);
			a.start();
			b.start();
			for (int i = 0; i < 600 && (booted.equals(field(standin, "bootTime")) || bootedOther.equals(field(other, "bootTime"))); i++)
				Thread.sleep(50);
			assertFalse(booted.equals(field(standin, "bootTime")));
			assertFalse(bootedOther.equals(field(other, "bootTime")));
		}
		finally {
			forgetSecond(other);
		}
	}

	/**
	 * IP Filters on both stand-ins opened together: the list shows the filters of both; a filter
	 * added reaches both when the changes are applied, and each keeps its own.
	 */
	@Test(timeout = 180000)
	public void ipFiltersOfTwoDevicesKeepEachOnesOwn() throws Exception
	{
		closeDevice();
		StandinDevice other = LaunchHarness.secondStandin(ports, "secret");
		StandinDevice[] devs = { standin, other };
		String[][] names = { { "alpha", "shared" }, { "bravo", "shared" } };
		for (int d = 0; d < 2; d++)
			for (int i = 0; i < 2; i++) {
				devs[d].getConfig().set("IPFiltersList", (i + 1) + ".Name", names[d][i]);
				devs[d].getConfig().set("IPFiltersList", (i + 1) + ".1.Permission", "PermitIn");
			}
		LaunchHarness.Boxes boxes = new LaunchHarness.Boxes();
		try {
			java.awt.Dialog filters = configureBoth("IP Filters");
			final shiva.nm.dialogs.utils.OCHPanel och = (shiva.nm.dialogs.utils.OCHPanel)find(filters, shiva.nm.dialogs.utils.OCHPanel.class);
			joltz.MultiColumnList list = (joltz.MultiColumnList)find(och, joltz.MultiColumnList.class);
			assertEquals(3, list.countItems());
			assertEquals("shared", list.getItem(1).getCellValue(0));
			shiva.nm.dialogs.utils.OCHDialog filter = shiva.nm.dialogs.DeviceWideLaunchTest.open(shiva.nm.dialogs.DeviceWideLaunchTest.button(och, "Add..."));
			((java.awt.TextField)find(filter, java.awt.TextField.class)).setText("echo");
			shiva.nm.dialogs.DeviceWideLaunchTest.open(shiva.nm.dialogs.DeviceWideLaunchTest.button(filter, "Add...")).OKClicked();
			filter.OKClicked();
			EventQueue.invokeAndWait(new Runnable() { public void run() { och.OKClicked(); } });
			// the changes applied to both as the main window asks on a new selection
			boxes.answer = shiva.nm.dialogs.utils.ModalBox.YES;
			click(tree.getFilesTreeNode(), boxes, 1);
			String[][] kept = { { "alpha", "echo" }, { "bravo", "echo" } };
			for (int d = 0; d < 2; d++) {
				for (int i = 0; i < 600 && !kept[d][1].equals(devs[d].getConfig().get("IPFiltersList", "3.Name")); i++)
					Thread.sleep(50);
				assertEquals(kept[d][0], devs[d].getConfig().get("IPFiltersList", "1.Name"));
				assertEquals("shared", devs[d].getConfig().get("IPFiltersList", "2.Name"));
				assertEquals(kept[d][1], devs[d].getConfig().get("IPFiltersList", "3.Name"));
			}
		}
		finally {
			boxes.finish();
			forgetSecond(other);
		}
	}

	/**
	 * Slots on both stand-ins opened together: the discovered-card column shows "?" for a slot
	 * whose discovered cards differ.
	 */
	@Test(timeout = 180000)
	public void slotsOfTwoDevicesShowAQuestionMarkWhereTheDiscoveredCardsDiffer() throws Exception
	{
		closeDevice();
		StandinDevice other = LaunchHarness.secondStandin(ports, "secret");
		StandinDevice[] devs = { standin, other };
		String[] cards = { "shiva_t1_v1", "shiva_duale1" };
		for (int d = 0; d < 2; d++) {
			devs[d].getConfig().set("RealSlotList", "1.Number", "3");
			devs[d].getConfig().set("RealSlotList", "1.Card", cards[d]);
		}
		try {
			final java.awt.Dialog slots = configureBoth("Slots");
			assertEquals("?", ((joltz.MultiColumnList)find(slots, joltz.MultiColumnList.class)).getItem(2).getCellValue(2));
			EventQueue.invokeAndWait(new Runnable() { public void run() {
				((shiva.nm.dialogs.utils.OCHPanel)find(slots, shiva.nm.dialogs.utils.OCHPanel.class)).CancelClicked();
			} });
		}
		finally {
			standin.getConfig().merge("[RealSlotList]\r\n".getBytes());
			forgetSecond(other);
		}
	}

	/** Both stand-ins selected and opened together, once open. */
	void openBoth() throws Exception
	{
		TreeNode second = liveNode("127.0.0.2");
		select(liveNode());
		tree.getCanvas().addToSelection(second);
		idle();
		assertTrue(dm.openAsText());
		for (int i = 0; i < 1200 && !(dm.canOpen() && dm.getSelectedDevices() instanceof shiva.nm.device.MultiDevice); i++)
			Thread.sleep(50);
	}

	/** Both stand-ins selected and opened together; the dialog of the Configure item chosen, once shown. */
	java.awt.Dialog configureBoth(String item) throws Exception
	{
		openBoth();
		final java.awt.PopupMenu configure = new java.awt.PopupMenu();
		EventQueue.invokeAndWait(new Runnable() { public void run() {
			dm.getPluginManager().populateMenu(configure, com.pelberel.nm.plugins.PluginManager.strConfigure);
		} });
		MainWindowTest.choose(MainWindowTest.findItem(configure, item));
		for (int i = 0; i < 600; i++, Thread.sleep(50)) {
			Window[] w = Window.getWindows();
			for (int k = 0; k < w.length; k++)
				if (w[k] instanceof java.awt.Dialog && item.equals(((java.awt.Dialog)w[k]).getTitle()) && LaunchHarness.Boxes.settled(w[k]))
					return (java.awt.Dialog)w[k];
		}
		throw new AssertionError("no dialog " + item);
	}

	/**
	 * The second stand-in (a byte of its MAC, its SNMP port's high byte, is 0x80 or more), opened
	 * and removed to the Recycle Bin, is there after the main window is started again, and
	 * Restore brings it back under Devices with its MAC.
	 */
	@Test(timeout = 180000)
	public void aRecycledDeviceComesBackAfterARestart() throws Exception
	{
		closeDevice();
		StandinDevice other = LaunchHarness.secondStandin(ports, "secret");
		try {
			openLive("127.0.0.2");
			closeDevice();
			select(liveNode("127.0.0.2"));
			assertTrue(tree.deleteSelected());
			// what File > Exit does before the process ends: the tree is written to snm.dev
			assertTrue(dm.cleanup());
			EventQueue.invokeAndWait(new Runnable() { public void run() { snmj.dispose(); } });
			snmj = new SNMJ();
			nm = snmj.getNetManager();
			dm = nm.getDeviceManager();
			tree = dm.getDeviceTreeView();
			nm.getPasswordCache().add("secret");
			select(findNode(tree.getBinTreeNode(), "127.0.0.2"));
			assertTrue(tree.restoreSelected());
			TreeNode back = findNode(tree.getDevicesTreeNode(), "127.0.0.2");
			assertEquals("02000001" + String.format("%04x", ports[0]),
					((com.pelberel.nm.frontend.devicemanager.DeviceDescriptor)back.getTagalong()).getMACAddress());
		}
		finally {
			forgetSecond(other);
		}
	}

	/**
	 * Names handed over together by the network-map link (no device open), each discovered on a
	 * thread of its own, all go into the OpenView folder, and nothing throws meanwhile.
	 */
	@Test(timeout = 120000)
	public void namesHandedOverTogetherAllGoIntoTheOpenViewFolder() throws Exception
	{
		Vector names = new Vector(), others = new Vector();
		final Vector nodes = new Vector();
		closeDevice();
		LaunchHarness.Thrown thrown = new LaunchHarness.Thrown();
		try {
			for (int i = 3; i < 13; i++) {
				StandinDevice d = new StandinDevice(StandinConfig.read("config_templates/accessswitch/factory_def_v6_e.config"));
				d.setAddress("127.0.0." + i);
				d.setPorts(ports[0], ports[1], ports[2], ports[3]);
				d.start();
				others.addElement(d);
				names.addElement("127.0.0." + i);
			}
			nm.addOVDevices(names);
			for (int i = 0; i < names.size(); i++) {
				TreeNode n = waitNode(tree.getDevicesTreeNode(), "(" + names.elementAt(i) + ")");
				nodes.addElement(n);
				assertSame(n.getName(), tree.getOpenViewFolder(), n.getParent());
			}
			assertEquals("thrown: " + thrown, 0, thrown.size());
		}
		finally {
			thrown.finish();
			EventQueue.invokeAndWait(new Runnable() { public void run() { tree.removeNodes(nodes); } });
			for (int i = 0; i < others.size(); i++)
				((StandinDevice)others.elementAt(i)).stop();
		}
	}

	/** The second device leaves the tree before its stand-in stops, so nothing goes on asking it. */
	void forgetSecond(StandinDevice other) throws Exception
	{
		closeDevice();
		final Vector gone = new Vector();
		gone.addElement(findNode(tree.getDevicesTreeNode(), "127.0.0.2"));
		EventQueue.invokeAndWait(new Runnable() { public void run() { tree.removeNodes(gone); } });
		other.stop();
	}
}
